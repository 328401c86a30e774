package control;

import javax.swing.JRadioButton;

import utileria.Constantes;

/**
 * Opcion de un RadioFrame; al agregarse al RadioFrame entra en su grupo.
 */
public class Radio extends JRadioButton {
  private String campo = "";

  public Radio() {
    setFont(Constantes.FUE_DEFAULT);
  }

  /**
   * Inside a RadioFrame, at most one Radio returns true.
   */
  public boolean get_Valor() {
    return isSelected();
  }

  public void set_Foco() {
    requestFocus();
  }

  public String get_Campo() {
    return campo;
  }

  public void set_Campo(String campo) {
    this.campo = campo;
  }
}
