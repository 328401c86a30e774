package control;

import javax.swing.DefaultListModel;
import javax.swing.JList;

import utileria.Constantes;

/**
 * Lista de opciones.
 */
public class OpcionLista extends JList {

  public OpcionLista() {
    super(new DefaultListModel());
    setFont(Constantes.FUE_DEFAULT);
  }

  /** Elimina todos los elementos de la lista. */
  public void eliminaElementos() {
    // Any other model installed later is replaced by an empty one instead of being cleared.
    if (getModel() instanceof DefaultListModel)
      ((DefaultListModel)getModel()).removeAllElements();
    else
      setListData(new Object[0]);
  }
}
