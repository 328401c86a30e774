package control;

import java.awt.Font;

import javax.swing.JTextArea;

import utileria.Constantes;

/**
 * Area de texto de varios renglones; set_Longitud limita el texto y set_Minusculas lo convierte a
 * minusculas.
 */
public class Edicion extends JTextArea {
  private String campo = "";
  /**
   * Uses the same filter as Texto. The length counts the whole area, line breaks included.
   */
  private Texto.Documento documento = new Texto.Documento();

  public Edicion() {
    setDocument(documento);
    setFont(Constantes.FUE_DEFAULT);
  }

  public void set_Longitud(int longitud) {
    documento.longitud = longitud;
  }

  public void set_Minusculas(boolean minusculas) {
    documento.minusculas = minusculas;
  }

  /** Ajusta los renglones al ancho del area, cortando entre palabras. */
  public void set_AutoEdita(boolean autoEdita) {
    // Both flags go together; wrapping without the word style would cut words in the middle.
    setLineWrap(autoEdita);
    setWrapStyleWord(autoEdita);
  }

  public void set_Fuente(Font fuente) {
    setFont(fuente);
  }

  /** Un valor null deja el area vacia. */
  public void set_Valor(String valor) {
    setText(valor == null ? "" : valor);
  }

  public String get_Campo() {
    return campo;
  }

  public void set_Campo(String campo) {
    this.campo = campo;
  }
}
