/*
 * Password field with the default font. It shares Texto.Documento so set_Longitud can cap what is
 * typed, and get_Valor returns the typed characters as a String.
 */
package control;

import javax.swing.JPasswordField;

import utileria.Constantes;

/**
 * Campo de clave; set_Longitud limita lo que se teclea.
 */
public class Password extends JPasswordField {
  private String campo = "";
  /**
   * Uses the same Documento as Texto: longitud 0 means no limit, so the field takes any length
   * until set_Longitud is called.
   */
  private Texto.Documento documento = new Texto.Documento();

  public Password() {
    setDocument(documento);
    setFont(Constantes.FUE_DEFAULT);
  }

  public String get_Valor() {
    // Builds a new String from the char array that getPassword returns.
    return new String(getPassword());
  }

  public void set_Longitud(int longitud) {
    documento.longitud = longitud;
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
