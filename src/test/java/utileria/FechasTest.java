/*
 * Pins the formatting, parsing, date arithmetic and HSBC-date cleanup of Fechas, plus sorting with
 * CompararFecha. Each test runs under a fixed US locale and the Mexico City time zone, set before
 * it and restored after it. So English month names and day counts across daylight-saving changes
 * come out the same on any machine. Expected dates are built with f, which parses in that zone.
 */
package utileria;

import static org.junit.Assert.assertEquals;

import cr.dao.AmortizacionPagareDAO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class FechasTest {

  private Locale locale;
  private TimeZone zona;

  @Before
  public void fija() {
    // The JVM defaults are saved before being overwritten so @After can restore them even when a
    // test fails.
    locale = Locale.getDefault();
    zona = TimeZone.getDefault();
    Locale.setDefault(Locale.US);
    TimeZone.setDefault(TimeZone.getTimeZone("America/Mexico_City"));
  }

  @After
  public void restaura() {
    Locale.setDefault(locale);
    TimeZone.setDefault(zona);
  }

  private static Date f(String fecha) throws Exception {
    // Parses in the default zone set by fija, so f is only meaningful inside a test, after @Before
    // has run.
    return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(fecha);
  }

  @Test
  public void formatosDeFecha() throws Exception {
    Date fecha = f("2010-03-05 14:07");
    assertEquals("05/03/2010", Fechas.convierteStr(fecha));
    assertEquals("05/Mar/2010", Fechas.convierteStr(fecha, Fechas.FORMATO.DDMMMAAAA));
    // The month name comes from the US locale, between Spanish connecting words.
    assertEquals("05 de March del 2010", Fechas.convierteStr(fecha, Fechas.FORMATO.DDMMMMAAAA));
    assertEquals("20100305", Fechas.convierteStr(fecha, Fechas.FORMATO.AAAAMMDD));
    assertEquals("14:07", Fechas.hora(fecha));
    assertEquals(f("2010-03-05 00:00"), Fechas.convierteDate("05/03/2010"));
    // Parsing with AAAAMMDD accepts dashes, although formatting with it gives none, as in 20100305
    // above.
    assertEquals(f("2010-03-05 00:00"), Fechas.convierteDate("2010-03-05", Fechas.FORMATO.AAAAMMDD));
    // Una fecha imposible da la fecha vacia.
    assertEquals(Fechas.fechaVacia(), Fechas.convierteDate("30/02/2010"));
  }

  @Test
  public void agregaCruzaMesesYAnios() throws Exception {
    // 2010 is not a leap year: 27 February plus 2 days is 1 March.
    assertEquals(f("2010-03-01 00:00"), Fechas.agregaDias(f("2010-02-27 00:00"), 2));
    // 31 January plus one month is clamped to 28 February.
    assertEquals(f("2010-02-28 00:00"), Fechas.agregaMeses(f("2010-01-31 00:00"), 1));
    // 29 February plus one year is clamped to 28 February 2013.
    assertEquals(f("2013-02-28 00:00"), Fechas.agregaAnios(f("2012-02-29 00:00"), 1L));
    assertEquals(f("2010-03-06 01:00"), Fechas.agregaHoras(f("2010-03-05 23:00"), 2));
    assertEquals(f("2010-03-05 00:10"), Fechas.agregaMinutos(f("2010-03-04 23:50"), 20L));
  }

  @Test
  public void diferenciaEnDias() throws Exception {
    // The result is the first date minus the second, counted in days, so swapping the arguments
    // flips the sign.
    assertEquals(2, Fechas.diferenciaEnDias(f("2010-03-03 00:00"), f("2010-03-01 00:00")));
    assertEquals(-2, Fechas.diferenciaEnDias(f("2010-03-01 00:00"), f("2010-03-03 00:00")));
    // Cruza el cambio al horario de verano (4 de abril de 2010) y el fin de mes.
    assertEquals(45, Fechas.diferenciaEnDias(f("2010-04-15 00:00"), f("2010-03-01 00:00")));
  }

  @Test
  public void aplicaFormatoValidoDeLaFechaHSBC() {
    // La fecha llega entre comillas desde el archivo de HSBC.
    assertEquals("2010-03-05", Fechas.aplicaFormatoValido("\"05 Mar 2010\"", " "));
    assertEquals("2010-03-05", Fechas.aplicaFormatoValido("\"5 Mar 2010\"", " "));
    assertEquals("2010-08-17", Fechas.aplicaFormatoValido("\"17 Aug 2010\"", " "));
    assertEquals("2010-12-17", Fechas.aplicaFormatoValido("\"17 Diciembre 2010\"", " "));
  }

  @Test
  public void compararFechaOrdenaPorVencimiento() throws Exception {
    List lista = new ArrayList();
    String[] fechas = {"2010-05-01 00:00", "2010-03-01 00:00", "2010-04-01 00:00"};
    for (int i = 0; i < fechas.length; i++) {
      AmortizacionPagareDAO dao = new AmortizacionPagareDAO();
      dao.setFechaVencimiento(f(fechas[i]));
      lista.add(dao);
    }
    // Sorts by fechaVencimiento in ascending order: March, April, May.
    Collections.sort(lista, new CompararFecha());
    assertEquals(f(fechas[1]), ((AmortizacionPagareDAO)lista.get(0)).getFechaVencimiento());
    assertEquals(f(fechas[2]), ((AmortizacionPagareDAO)lista.get(1)).getFechaVencimiento());
    assertEquals(f(fechas[0]), ((AmortizacionPagareDAO)lista.get(2)).getFechaVencimiento());
  }
}
