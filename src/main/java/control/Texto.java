package control;

import java.util.Vector;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

import utileria.Constantes;

/**
 * Campo de texto. set_Longitud limita lo que se teclea; los ValidaListener se ejecutan cuando el
 * foco sale del campo y, si alguno regresa false, el foco se queda en el.
 */
public class Texto extends JTextField {
  private String campo = "";
  /** Tipo de lista de consulta (Constantes.LCON_*). */
  private int listaCon = 0;
  private Documento documento = new Documento();
  /**
   * Listeners run in the order they were added.
   */
  private Vector validaListeners = new Vector();

  public Texto() {
    setDocument(documento);
    setFont(Constantes.FUE_DEFAULT);
  }

  public String get_Valor() {
    return getText();
  }

  /** Un valor null deja el campo vacio. */
  public void set_Valor(String valor) {
    setText(valor == null ? "" : valor);
  }

  public int get_Longitud() {
    return documento.longitud;
  }

  public void set_Longitud(int longitud) {
    documento.longitud = longitud;
  }

  public void set_ListaCon(int listaCon) {
    this.listaCon = listaCon;
  }

  public void set_Habilitado(boolean habilitado) {
    setEnabled(habilitado);
  }

  public void set_Foco() {
    requestFocus();
  }

  /** Ruta del dato del control, p. ej. "Cliente.Nombre" (Frames.asignaValoresPanel). */
  public String get_Campo() {
    return campo;
  }

  public void set_Campo(String campo) {
    this.campo = campo;
  }

  public void addValidaListener(ValidaListener listener) {
    validaListeners.add(listener);
    // Only one verifier is installed; later listeners join the same list.
    if (getInputVerifier() == null) {
      setInputVerifier(new InputVerifier() {
        public boolean verify(JComponent control) {
          // verify always passes. The check runs in shouldYieldFocus, so it happens only when
          // focus is about to leave.
          return true;
        }

        public boolean shouldYieldFocus(JComponent control, JComponent destino) {
          for (int i = 0; i < validaListeners.size(); i++) {
            // Stops at the first false; the listeners after it do not run.
            if (!((ValidaListener)validaListeners.get(i)).valida())
              return false;
          }
          return true;
        }
      });
    }
  }

  /**
   * Documento que corta lo que pase de la longitud (0 sin limite) y, con minusculas, convierte
   * el texto a minusculas.
   */
  static class Documento extends PlainDocument {
    int longitud = 0;
    boolean minusculas = false;

    public void insertString(int posicion, String texto, AttributeSet atributos) throws BadLocationException {
      if (texto == null)
        return;
      // Text is lowercased before cutting, so the limit counts the converted text.
      if (minusculas)
        texto = texto.toLowerCase();
      // Example: with longitud 5 and 3 characters present, pasting "abcd" keeps "ab". Math.max
      // covers a document already longer than the limit, such as text set before set_Longitud.
      if (longitud > 0 && getLength() + texto.length() > longitud)
        texto = texto.substring(0, Math.max(0, longitud - getLength()));
      super.insertString(posicion, texto, atributos);
    }
  }
}
