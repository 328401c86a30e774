package control;

import java.text.ParseException;
import java.util.Date;

import javax.swing.JFormattedTextField;
import javax.swing.text.MaskFormatter;

import utileria.Constantes;
import utileria.Fechas;

/**
 * Campo de fecha dd/MM/yyyy. Vacio se muestra como Fechas.FEC_STR_VACIA y vale la fecha vacia
 * (Fechas.fechaVacia, 01/01/1900).
 */
public class Fecha extends JFormattedTextField {
  private String campo = "";

  public Fecha() {
    super(mascara());
    setFont(Constantes.FUE_DEFAULT);
  }

  private static MaskFormatter mascara() {
    try {
      MaskFormatter mascara = new MaskFormatter("##/##/####");
      // Blanks act as the placeholder, so an empty field reads as spaces and slashes.
      mascara.setPlaceholderCharacter(' ');
      return mascara;
    } catch (ParseException e) {
      // The mask is a fixed pattern; this is reached only if the pattern itself is made invalid.
      throw new IllegalArgumentException(e);
    }
  }

  /** Una fecha incompleta o invalida vale la fecha vacia. */
  public Date get_Valor() {
    return Fechas.convierteDate(getText());
  }

  /** null o la fecha vacia dejan el campo vacio. */
  public void set_Valor(Date fecha) {
    String fechaStr = fecha == null ? Fechas.FEC_VACIA : Fechas.convierteStr(fecha);
    // setValue(null) clears the field instead of showing the empty date as text.
    setValue(fechaStr.equals(Fechas.FEC_VACIA) ? null : fechaStr);
  }

  public boolean esVacio() {
    // Compares through text, so the empty date counts as empty whatever its time of day.
    return Fechas.convierteStr(get_Valor()).equals(Fechas.FEC_VACIA);
  }

  public String get_Campo() {
    return campo;
  }

  public void set_Campo(String campo) {
    this.campo = campo;
  }
}
