package control;

import javax.swing.JComboBox;

import utileria.Constantes;

/**
 * Lista desplegable.
 */
public class Combo extends JComboBox<Object> {
  private String campo = "";

  public Combo() {
    setFont(Constantes.FUE_DEFAULT);
  }

  public void set_Visible(boolean visible) {
    setVisible(visible);
  }

  /** Selecciona el primer elemento, o ninguno si la lista esta vacia. */
  public void inicializa() {
    // setSelectedIndex(0) on an empty list would throw, so -1 is used instead.
    setSelectedIndex(getItemCount() > 0 ? 0 : -1);
  }

  public String get_Campo() {
    return campo;
  }

  public void set_Campo(String campo) {
    this.campo = campo;
  }
}
