package general.bean;

import general.interfaces.AplicacionSesion;

import java.awt.Component;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JOptionPane;

import principal.Conexiones;

import utileria.swing.Mensaje;

/**
 * Fecha de la base de datos y calculo de dias habiles: no son habiles los sabados, los domingos
 * ni los dias festivos de la base de datos.
 */
public class Utileria {
  /** La fecha de la base de datos, o null si no se pudo consultar. */
  public static Date fechaBD(Component padre) {
    // Errors are shown to the user and give null, so callers must handle null.
    try {
      return Conexiones.getAplicacionSesion().fechaBD();
    } catch (Exception e) {
      e.printStackTrace();
      Mensaje.mensaje(e.getMessage(), JOptionPane.ERROR_MESSAGE, padre);
      return null;
    }
  }

  /**
   * El dia habil que esta dias habiles despues de la fecha; con 0 dias, la misma fecha si es habil o
   * el siguiente dia habil. Todos los llamados envian false en el indicador, que no cambia el calculo.
   */
  public static Date siguienteFechaHabil(Date fecha, int dias, boolean indicador, Component padre) {
    return recorreDiasHabiles(fecha, dias, 1, padre);
  }

  /** Como siguienteFechaHabil, hacia atras. */
  public static Date anteriorFechaHabil(Date fecha, int dias, boolean indicador, Component padre) {
    return recorreDiasHabiles(fecha, dias, -1, padre);
  }

  private static Date recorreDiasHabiles(Date fecha, int dias, int sentido, Component padre) {
    try {
      AplicacionSesion sesion = Conexiones.getAplicacionSesion();
      Calendar calendario = Calendar.getInstance();
      // A null fecha throws here; the catch shows the error and returns null.
      calendario.setTime(fecha);
      // With 0 days the start date itself moves until it is a business day. For example, a
      // Saturday becomes Monday going forward and Friday going back, if neither is a holiday.
      while (dias == 0 && !esDiaHabil(calendario, sesion))
        calendario.add(Calendar.DAY_OF_MONTH, sentido);
      // Each day moves at least once and then skips non-business days, so Friday plus 1 is Monday.
      // Negative days return the date unchanged.
      for (int i = 0; i < dias; i++) {
        do {
          calendario.add(Calendar.DAY_OF_MONTH, sentido);
        } while (!esDiaHabil(calendario, sesion));
      }
      return calendario.getTime();
    } catch (Exception e) {
      e.printStackTrace();
      Mensaje.mensaje(e.getMessage(), JOptionPane.ERROR_MESSAGE, padre);
      return null;
    }
  }

  private static boolean esDiaHabil(Calendar calendario, AplicacionSesion sesion) throws Exception {
    int dia = calendario.get(Calendar.DAY_OF_WEEK);
    // Weekends are checked first, so the database is queried only for weekdays, once per weekday
    // visited.
    return dia != Calendar.SATURDAY && dia != Calendar.SUNDAY && !sesion.esDiaFestivo(calendario.getTime());
  }
}
