/*
 * Writes DBF tables with EscribirDBF and reads them back with LeerDBF. It checks that field
 * definitions, typed values, blank records, deletions and error messages survive a full close and
 * reopen. The writer keeps records in memory and puts them on disk in cerrar, so each writer is
 * closed before a reader opens the same path.
 */
package utileria.swing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.util.Arrays;
import java.util.Date;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import utileria.Fechas;

public class DBFTest {

  @Rule
  public TemporaryFolder carpeta = new TemporaryFolder();

  @Test
  public void escribeYLeeUnDBF() throws Exception {
    String archivo = new File(carpeta.getRoot(), "CUENTAS.DBF").getPath();
    Date fecha = Fechas.convierteDate("05/03/2010");
    EscribirDBF escribir = new EscribirDBF(archivo);
    // The table file does not exist until creaEstrucura writes the structure.
    assertFalse(escribir.existe());
    escribir.creaEstrucura(new CampoDBF[] {new CampoDBF("CUENTA", 'C', 10, 0), new CampoDBF("SALDO", 'N', 12, 2),
        new CampoDBF("PLAZO", 'N', 5, 0), new CampoDBF("FECHA", 'D', 8, 0)});
    assertTrue(escribir.existe());
    // Two records are added, both starting clean. Only record 0 is filled afterwards, leaving
    // record 1 to show what an empty record reads back as.
    escribir.agregarRegistro();
    escribir.agregarRegistro(escribir.limpiaRegistro(null), 0);
    escribir.set_Valor("4012", 0, 0);
    // Numeric fields read back according to their decimals: SALDO, with 2 decimals, returns the
    // Double 1234.5, and PLAZO, with 0, returns the Long 28L.
    escribir.set_Valor(Double.valueOf(1234.5), 0, 1);
    escribir.set_Valor(Long.valueOf(28), 0, 2);
    escribir.set_Valor(fecha, 0, 3);
    // Nothing is on disk until this close writes the records.
    escribir.cerrar();

    LeerDBF leer = new LeerDBF(archivo);
    assertEquals(2, leer.numeroRegistros());
    CampoDBF saldo = leer.getCampo(1);
    assertEquals(Arrays.asList(new Object[] {"SALDO", Character.valueOf('N'), 12, 2}),
        Arrays.asList(new Object[] {saldo.getNombre(), saldo.getTipo(), saldo.getLongitud(), saldo.getNumeroDecimales()}));
    assertEquals(Arrays.asList(new Object[] {"4012", 1234.5, 28L}), Arrays.asList(leer.primerRegistro()).subList(0, 3));
    assertEquals(fecha, leer.get_Valor_Fecha(0, 3));
    // El registro limpio: texto vacio, ceros y la fecha vacia.
    assertEquals(Arrays.asList(new Object[] {"", 0.0, 0L}), Arrays.asList(leer.ultimoRegistro()).subList(0, 3));
    // An empty date field reads back as Fechas.fechaVacia rather than null.
    assertEquals(Fechas.fechaVacia(), leer.get_Valor_Fecha(1, 3));
    leer.cerrar();

    // Abrir el archivo existente, quitar un registro y reescribirlo.
    escribir = new EscribirDBF(archivo);
    // Opening an existing file loads its records into memory, so both are listed before any
    // change.
    assertEquals(2, escribir.registros().size());
    escribir.eliminarRegistro(1);
    // The close rewrites the table without the removed record, leaving only record 0.
    escribir.cerrar();
    leer = new LeerDBF(archivo);
    assertEquals(1, leer.numeroRegistros());
    assertEquals("4012", leer.get_Valor(0, 0));
    leer.cerrar();
  }

  @Test
  public void indicesYFormatosInvalidos() throws Exception {
    String archivo = new File(carpeta.getRoot(), "VACIO.DBF").getPath();
    EscribirDBF escribir = new EscribirDBF(archivo);
    escribir.creaEstrucura(new CampoDBF[] {new CampoDBF("NOMBRE", 'C', 10, 0)});
    escribir.agregarRegistro();
    escribir.cerrar();
    LeerDBF leer = new LeerDBF(archivo);
    String[] mensajes = new String[4];
    // A record index past the end reports the same out-of-range message as a bad field index.
    try { escribir.set_Valor("X", 5, 0); } catch (Exception e) { mensajes[0] = e.getMessage(); }
    try { leer.getCampo(1); } catch (Exception e) { mensajes[1] = e.getMessage(); }
    try { leer.get_Valor(0, 1); } catch (Exception e) { mensajes[2] = e.getMessage(); }
    // Asking for a date from the character field NOMBRE gives the date format error.
    try { leer.get_Valor_Fecha(0, 0); } catch (Exception e) { mensajes[3] = e.getMessage(); }
    leer.cerrar();
    assertEquals(Arrays.asList(new String[] {"Indice de campo fuera de rango", "Indice de campo fuera de rango",
        "Indice de campo fuera de rango", "Formato de fecha incorrecto"}), Arrays.asList(mensajes));
  }

  @Test
  public void fallasAlEscribirLleganAlLlamador() throws Exception {
    CampoDBF[] saldo = {new CampoDBF("SALDO", 'N', 12, 2)};
    try {
      // The parent folder does not exist, so creating the structure throws to the caller.
      new EscribirDBF(new File(carpeta.getRoot(), "NOEXISTE/SALDOS.DBF").getPath()).creaEstrucura(saldo);
      fail("Sin carpeta la tabla no se crea");
    } catch (Exception e) {
    }
    String archivo = new File(carpeta.getRoot(), "SALDOS.DBF").getPath();
    EscribirDBF escribir = new EscribirDBF(archivo);
    escribir.creaEstrucura(saldo);
    escribir.agregarRegistro();
    // The text is accepted in memory and only fails when cerrar writes it into the numeric field.
    escribir.set_Valor("mil", 0, 0);
    try {
      escribir.cerrar();
      fail("Un texto en un campo numerico no se escribe");
    } catch (Exception e) {
    }
    // El registro sigue en memoria: corregido, se escribe.
    escribir.set_Valor(Double.valueOf(1000), 0, 0);
    escribir.cerrar();
    LeerDBF leer = new LeerDBF(archivo);
    assertEquals(1000.0, leer.get_Valor(0, 0));
    leer.cerrar();
  }
}
