/*
 * Runs Utileria's business-day helpers, two LeeArchivo bank reference routines and an investment
 * file log lookup against the database named in the Linux configuration file. In each reference
 * test the processing date is a Monday whose previous business day, once the weekend and the
 * Friday holiday are skipped, is the movement date written in the file.
 */
package general.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import ch.dao.DepositoTransferenciaDAO;

import general.Aplicacion;

import in.bean.BitacoraArchivosInversiones;
import in.dao.BitacoraArchivosInversionesDAO;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import org.junit.BeforeClass;
import org.junit.Test;

import utileria.Fechas;
import utileria.swing.LeeArchivo;

/** Dias habiles con los festivos de la base (25/12/2026 y 01/01/2027) y quienes los usan. */
public class UtileriaTest {
  @BeforeClass
  public static void configuracion() throws Exception {
    Properties propiedades = new Properties();
    propiedades.load(new FileInputStream("config/sibamex.linux.cfg"));
    Aplicacion.setPropiedades(propiedades);
    // Aplicacion keeps this statically; clearing it stops a DAO set by another test class from
    // leaking in.
    Aplicacion.setAppDAO(null);
  }

  private static Date f(String fecha) {
    return Fechas.convierteDate(fecha);
  }

  @Test
  public void fechaDeLaBase() {
    assertTrue(Math.abs(Utileria.fechaBD(null).getTime() - System.currentTimeMillis()) < 60000);
  }

  @Test
  public void diasHabilesSaltanFinesDeSemanaYFestivos() {
    // From the Thursday before the Friday holiday, zero days returns that Thursday and one day
    // skips the holiday and the weekend to Monday.
    assertEquals(f("24/12/2026"), Utileria.siguienteFechaHabil(f("24/12/2026"), 0, false, null));
    assertEquals(f("28/12/2026"), Utileria.siguienteFechaHabil(f("24/12/2026"), 1, false, null));
    assertEquals(f("28/12/2026"), Utileria.siguienteFechaHabil(f("26/12/2026"), 0, false, null));
    // From the Wednesday, Thursday counts as one day and the next Monday as two.
    assertEquals(f("04/01/2027"), Utileria.siguienteFechaHabil(f("30/12/2026"), 2, false, null));
    assertEquals(f("31/12/2026"), Utileria.anteriorFechaHabil(f("04/01/2027"), 1, false, null));
    // From a Sunday, zero and one day both give the Thursday: the first business day reached
    // walking back counts as the single step.
    assertEquals(f("24/12/2026"), Utileria.anteriorFechaHabil(f("27/12/2026"), 0, false, null));
    assertEquals(f("24/12/2026"), Utileria.anteriorFechaHabil(f("27/12/2026"), 1, false, null));
    assertEquals(f("23/12/2026"), Utileria.anteriorFechaHabil(f("28/12/2026"), 2, false, null));
  }

  private static String archivo(String contenido) throws Exception {
    File archivo = File.createTempFile("referencias", ".txt");
    archivo.deleteOnExit();
    try (FileWriter escritor = new FileWriter(archivo)) {
      escritor.write(contenido);
    }
    return archivo.getPath();
  }

  @Test
  public void referenciasHSBCDelDiaHabilAnterior() throws Exception {
    String linea = "\"24 Dic 2026\",1,\"DEPOSITO SPEI\",3,1500.50,5,6,F00123,8,\"REF0001\"\n";
    List referencias = LeeArchivo.ejecutaRutina("rutinaHSBCReferencia", archivo(linea + linea.replace("1500.50", "0")), "H", "2026-12-28");
    // Of the two lines, identical except that the second has amount 0, one deposit comes back.
    assertEquals(1, referencias.size());
    DepositoTransferenciaDAO deposito = (DepositoTransferenciaDAO)referencias.get(0);
    assertEquals("REF0001", deposito.getReferencia());
    assertEquals(f("24/12/2026"), deposito.getFechaTransaccion());
  }

  @Test
  public void referenciasBancomerDelDiaHabilAnterior() throws Exception {
    // Fixed-width record: bank name in 18 columns, date, a six-digit number, a 30-column client
    // field, a flag, a 16-column amount, 12 blanks and a 30-column description.
    String linea = String.format("%-18s%s%s%30s%s%16s%12s%-30s", "BANCOMER", "2026-12-31", "000123",
        "CLIENTE 0000000000000123456789", "0", "2500.00", "", "ABONO TRANSFERENCIA");
    List referencias = LeeArchivo.ejecutaRutina("rutinaBancomerRefere", archivo(linea + "\n"), "B", "2027-01-04");
    assertEquals(1, referencias.size());
    DepositoTransferenciaDAO deposito = (DepositoTransferenciaDAO)referencias.get(0);
    // The reference is the last 16 characters of the client field, whose 22 digits keep only their
    // last 16.
    assertEquals("0000000123456789", deposito.getReferencia());
    assertEquals("ABONO TRANSFERENCIA", deposito.getDescripcionMovimiento());
  }

  @Test
  public void bitacoraDeArchivosDeInversiones() {
    BitacoraArchivosInversiones bitacora = new BitacoraArchivosInversiones();
    BitacoraArchivosInversionesDAO llave = new BitacoraArchivosInversionesDAO();
    llave.setFechaArchivo(Utileria.fechaBD(null));
    llave.setSucursal("001");
    llave.setTipoArchivo("I");
    bitacora.setBitacoraAperturaSucursalesDAO(llave);
    assertTrue(bitacora.consultarRegistro(null));
    assertEquals("S", bitacora.getBitacoraAperturaSucursalesDAO().getStatusArchivo());
    llave.setTipoArchivo("M");
    bitacora.setBitacoraAperturaSucursalesDAO(llave);
    // Type M also returns true but leaves the DAO null, so true does not mean a row was found.
    assertTrue(bitacora.consultarRegistro(null));
    assertNull(bitacora.getBitacoraAperturaSucursalesDAO());
  }
}
