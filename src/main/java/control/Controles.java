package control;

import java.awt.Component;
import java.util.Date;

import utileria.Fechas;
import utileria.Strings;

/**
 * Utilerias comunes a los controles del paquete.
 */
public class Controles {

  /**
   * Nombre completo de la clase de control del componente ("control.Texto"...): para una subclase,
   * el del control del que desciende; para otro componente, el de su clase.
   */
  public static String tipoControl(Component control) {
    // Walks up the class chain, so a subclass declared elsewhere reports the control it extends.
    // For example, a subclass of Texto gives "control.Texto".
    for (Class clase = control.getClass(); clase != null; clase = clase.getSuperclass()) {
      if (clase.getPackageName().equals(Controles.class.getPackageName()))
        return clase.getName();
    }
    return control.getClass().getName();
  }

  /**
   * Asigna el valor al control segun su tipo. El valor puede ser un String ("" o "0"), una fecha o
   * cualquier objeto leido de un DAO; null deja el control vacio.
   */
  public static void asignaValorControl(Component control, Object valor) {
    // A control of any other type is ignored without error.
    if (control instanceof Texto) {
      ((Texto)control).set_Valor(texto(valor));
    } else if (control instanceof Password) {
      ((Password)control).setText(texto(valor));
    } else if (control instanceof Edicion) {
      ((Edicion)control).set_Valor(texto(valor));
    } else if (control instanceof Entero) {
      ((Entero)control).set_Valor(valor instanceof Number ? ((Number)valor).longValue() : Strings.valorLong(texto(valor).trim()));
    } else if (control instanceof Fecha) {
      ((Fecha)control).set_Valor(valor instanceof Date ? (Date)valor : Fechas.convierteDate(texto(valor)));
    } else if (control instanceof Check) {
      ((Check)control).set_Valor(logico(valor));
    } else if (control instanceof Radio) {
      ((Radio)control).setSelected(logico(valor));
    } else if (control instanceof Combo) {
      ((Combo)control).setSelectedItem(valor);
    }
  }

  private static String texto(Object valor) {
    if (valor == null)
      return "";
    // Dates become text through Fechas.convierteStr, so text controls show the same format that
    // Fecha reads back.
    return valor instanceof Date ? Fechas.convierteStr((Date)valor) : valor.toString();
  }

  /** Boolean, o los textos "S" y "true". */
  private static boolean logico(Object valor) {
    if (valor instanceof Boolean)
      return ((Boolean)valor).booleanValue();
    // Any other value, including null, gives false.
    return texto(valor).trim().equalsIgnoreCase("S") || texto(valor).trim().equalsIgnoreCase("true");
  }
}
