package control;

import java.awt.Font;

import javax.swing.JButton;

import utileria.Constantes;

/**
 * Boton. Frames.accesosUsuarios lo habilita con set_Acceso cuando el perfil del usuario lo permite.
 */
public class Boton extends JButton {

  /**
   * Every button starts with the common font, so set_Fuente is needed only to differ from it.
   */
  public Boton() {
    setFont(Constantes.FUE_DEFAULT);
  }

  public void set_Titulo(String titulo) {
    setText(titulo);
  }

  public void set_Mnemonic(char tecla) {
    setMnemonic(tecla);
  }

  /** Con false el boton no toma el foco al oprimirlo con el raton. */
  public void set_FocoAutomatico(boolean focoAutomatico) {
    setRequestFocusEnabled(focoAutomatico);
  }

  public void set_Fuente(Font fuente) {
    setFont(fuente);
  }

  public void set_Foco() {
    requestFocus();
  }

  /**
   * Only enables or disables the button; a disabled button still shows its title.
   */
  public void set_Acceso(boolean acceso) {
    setEnabled(acceso);
  }
}
