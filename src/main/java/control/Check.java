/*
 * Checkbox that uses the default font and carries a campo string naming the data it holds.
 */
package control;

import javax.swing.JCheckBox;

import utileria.Constantes;

/**
 * Casilla de verificacion.
 */
public class Check extends JCheckBox {
  /**
   * Starts as "" rather than null.
   */
  private String campo = "";

  public Check() {
    setFont(Constantes.FUE_DEFAULT);
  }

  public void set_Valor(boolean valor) {
    setSelected(valor);
  }

  /** Deja la casilla sin marcar. */
  public void inicializa() {
    // Clears the box by calling set_Valor(false), which uses setSelected.
    set_Valor(false);
  }

  public String get_Campo() {
    return campo;
  }

  public void set_Campo(String campo) {
    this.campo = campo;
  }
}
