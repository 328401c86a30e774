package control;

import javax.swing.DefaultListModel;
import javax.swing.JList;

import utileria.Constantes;

/**
 * Lista de opciones.
 */
public class OpcionLista extends JList<Object> {

  public OpcionLista() {
    super(new DefaultListModel<Object>());
    setFont(Constantes.FUE_DEFAULT);
  }

  /** Elimina todos los elementos de la lista. */
  public void eliminaElementos() {
    if (getModel() instanceof DefaultListModel)
      ((DefaultListModel<Object>)getModel()).removeAllElements();
    else
      setListData(new Object[0]);
  }
}
