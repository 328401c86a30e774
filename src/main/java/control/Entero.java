/*
 * Text field for whole numbers. It is right-aligned and starts at 0. Its document rejects any
 * insert that is not digits, and get_Valor reads the text back as a long.
 */
package control;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

import utileria.Constantes;
import utileria.Strings;

/**
 * Campo numerico entero: solo acepta digitos (y un signo al inicio).
 */
public class Entero extends JTextField {
  private String campo = "";

  public Entero() {
    setDocument(new PlainDocument() {
      public void insertString(int posicion, String texto, AttributeSet atributos) throws BadLocationException {
        // Each insert is either kept whole or dropped whole. A minus sign is allowed only when the
        // text goes in at position 0. For example, pasting "-12" at position 0 is kept, but typing
        // "-" after "5" is dropped. Null text is dropped.
        if (texto != null && texto.matches(posicion == 0 ? "-?[0-9]*" : "[0-9]*"))
          super.insertString(posicion, texto, atributos);
      }
    });
    setHorizontalAlignment(RIGHT);
    setFont(Constantes.FUE_DEFAULT);
    // Shows "0" from the start, so the field is never empty when first shown.
    set_Valor(0);
  }

  /** Un campo vacio o no numerico vale 0. */
  public long get_Valor() {
    return Strings.valorLong(getText().trim());
  }

  public void set_Valor(long valor) {
    setText(String.valueOf(valor));
  }

  public String get_Campo() {
    return campo;
  }

  public void set_Campo(String campo) {
    this.campo = campo;
  }
}
