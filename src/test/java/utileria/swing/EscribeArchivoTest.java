/*
 * Checks the fixed-width, CSV and Excel writers in EscribeArchivo against exact file content.
 * Before the class runs, the configuration file is loaded and its output folders are pointed at
 * one shared temporary folder, because EscribeArchivo reads them when it loads. Layout tests build
 * payment orders with the orden helper and call a routine directly or by name through the
 * dispatcher. They compare the returned path and each line, then check through /proc/self/fd that
 * the file is no longer open. Spreadsheet tests reopen the .xls with POI and inspect its cells.
 */
package utileria.swing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import ch.dao.ChequePorCuentaNostroDAO;
import ch.dao.OrdenPagoDAO;

import general.Aplicacion;
import general.dao.AplicacionDAO;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import org.apache.poi.hssf.usermodel.HSSFDateUtil;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import utileria.Fechas;

public class EscribeArchivoTest {

  @ClassRule
  public static TemporaryFolder carpeta = new TemporaryFolder();

  /** EscribeArchivo lee sus carpetas al cargarse: las propiedades van antes. */
  @BeforeClass
  public static void propiedades() throws Exception {
    Properties propiedades = new Properties();
    // The path is relative, so it resolves against the working directory, which must contain the
    // config folder.
    FileInputStream entrada = new FileInputStream("config/sibamex.linux.cfg");
    propiedades.load(entrada);
    entrada.close();
    String ruta = carpeta.getRoot().getPath();
    propiedades.setProperty("sibamex.pathCheques", ruta);
    propiedades.setProperty("sibamex.pathRemesasConsulta", ruta);
    // La carpeta de banca electronica se toma tal como la da la configuracion, dentro de la temporal.
    propiedades.setProperty("sibamex.pathBancaElectronica", ruta + File.separator + propiedades.getProperty("sibamex.pathBancaElectronica"));
    // This must happen before any test first touches EscribeArchivo.
    Aplicacion.setPropiedades(propiedades);
  }

  /**
   * Every order gets the same number, date, account, identification and reference. Only the
   * currency, beneficiary and amount vary between tests.
   */
  private static OrdenPagoDAO orden(String moneda, String nombre, double monto) {
    OrdenPagoDAO orden = new OrdenPagoDAO();
    orden.setNumero("000123");
    orden.setMoneda(moneda);
    orden.setNombreBeneficiario(nombre);
    orden.setMonto(monto);
    orden.setFechaOrden(Fechas.convierteDate("01/03/2010"));
    orden.setCuenta("4012345678");
    orden.setNumeroIdentificacion("ID77");
    orden.setReferencia("REF9");
    return orden;
  }

  /**
   * Wraps the array in an ArrayList, so the routines receive a modifiable raw List.
   */
  private static List lista(Object[] elementos) {
    return new ArrayList(Arrays.asList(elementos));
  }

  private static List lineas(String ruta) throws Exception {
    return Files.readAllLines(Paths.get(ruta));
  }

  /**
   * Left-aligns the value and pads it with spaces to longitud, like the text fields of the
   * layouts. It never truncates.
   */
  private static String texto(String valor, int longitud) {
    return String.format("%-" + longitud + "s", valor);
  }

  /** Si este proceso aun tiene abierto el archivo (Linux: /proc/self/fd). */
  private static boolean abierto(String ruta) throws Exception {
    // Real paths are compared because each /proc/self/fd entry is a symbolic link to the resolved
    // file. Entries whose link cannot be read are skipped.
    Path archivo = Paths.get(ruta).toRealPath();
    for (File fd : new File("/proc/self/fd").listFiles()) {
      try {
        if (archivo.equals(Files.readSymbolicLink(fd.toPath()))) {
          return true;
        }
      } catch (Exception e) {
      }
    }
    return false;
  }

  @Test
  public void rutinaHSBCOrdenPagoEscribeElLayout() throws Exception {
    String ruta = EscribeArchivo.rutinaHSBCOrdenPago(lista(new Object[] {orden("01", "JUAN PEREZ", 1234.5)}),
        "12345", "OP", "2010-03-05", "", "1");
    // The name is built from the folder, a fixed prefix, the type code, the run date and the
    // consecutive, joined as shown.
    assertEquals(new File(carpeta.getRoot(), "MXFINCOMUNDEL-OP2010-03-05-1.txt").getPath(), ruta);
    // The fields, in order, are: the account zero-padded to 10, then 1, then the currency, then
    // the name padded to 40. Next come the amount in cents as 15 digits (1234.5 gives 123450) and
    // the order number without its leading zeros, padded to 30. Then the order date, the run date
    // and the run date plus seven days. The rest are the last eight account digits, fixed fillers,
    // the account followed by four zeros, and fixed trailing fields.
    assertEquals(Arrays.asList(new String[] {"0000012345" + "1" + "01" + texto("JUAN PEREZ", 40) + "000000000123450"
        + texto("123", 30) + "20100301" + "20100305" + "20100312" + "12345678" + "08000" + "40123456780000"
        + "02000000" + "29     " + "0000000000" + "0"}), lineas(ruta));
    // This fails if the routine returns while still holding the file open.
    assertFalse(abierto(ruta));
  }

  @Test
  public void rutinaHSBCOrdenPagoCortaNombreYMontoSinPunto() throws Exception {
    String nombre = "BENEFICIARIO CON UN NOMBRE DE MAS DE CUARENTA LETRAS";
    String ruta = EscribeArchivo.rutinaHSBCOrdenPago(lista(new Object[] {orden("01", nombre, 1234.56), orden("01", "ANA", 100)}),
        "12345", "OP", "2010-03-05", "", "2");
    List lineas = lineas(ruta);
    // Columns 13 to 68 hold the 40-character name and the 15-digit amount. The long name is cut at
    // 40, 1234.56 becomes 123456 with no decimal point, and 100 becomes 10000.
    assertEquals(nombre.substring(0, 40) + "000000000123456", ((String)lineas.get(0)).substring(13, 68));
    assertEquals(texto("ANA", 40) + "000000000010000", ((String)lineas.get(1)).substring(13, 68));
    // Una moneda de menos de dos caracteres aborta el archivo: solo regresa la carpeta.
    assertEquals(carpeta.getRoot().getPath() + File.separator,
        EscribeArchivo.rutinaHSBCOrdenPago(lista(new Object[] {orden("1", "ANA", 1)}), "12345", "OP", "2010-03-05", "", "3"));
  }

  @Test
  public void rutinaBancomerOrdPagPorElDespachador() throws Exception {
    // The routine name arrives padded with spaces and must still be found. Note that the
    // dispatcher takes its arguments in a different order from the direct routine.
    String ruta = EscribeArchivo.ejecutaRutinaEscritura(lista(new Object[] {orden("01", "JUAN PEREZ", 1234.5)}),
        " rutinaBancomerOrdPag ", "12345", "PEJU800101AB1", "BC", "2010-03-05", "2");
    // Here the name is just the type code, the run date and the consecutive, with no fixed prefix.
    assertEquals(new File(carpeta.getRoot(), "BC2010-03-05-2.txt").getPath(), ruta);
    // The layout is: 0012, the identification padded to 19, 0, and the first eight account digits
    // padded to 13. Then the run date plus seven days and the amount with a decimal point in 16
    // characters. Then the name padded to 30, the order number zero-padded to 12 and the reference
    // padded to 30. Last come the second text after the routine name, padded to 13, and the
    // consecutive.
    assertEquals(Arrays.asList(new String[] {"0012" + texto("ID77", 19) + "0" + texto("40123456", 13) + "20100312"
        + "0000000001234.50" + texto("JUAN PEREZ", 30) + "000000000123" + texto("REF9", 30)
        + texto("PEJU800101AB1", 13) + "2"}), lineas(ruta));
    assertFalse(abierto(ruta));
    // Una rutina que no existe no regresa la ruta de la llamada anterior.
    assertNull(EscribeArchivo.ejecutaRutinaEscritura(lista(new Object[0]), "rutinaInexistente", "", "", "BC", "2010-03-05", "3"));
  }

  @Test
  public void folioNipBancaElectronicaDentroDeSuCarpeta() throws Exception {
    // The configured banking folder resolves inside the temporary folder, and the test creates
    // this subfolder there before writing.
    File banca = new File(carpeta.getRoot(), "archivos/banca");
    banca.mkdirs();
    AplicacionDAO aplicacion = new AplicacionDAO();
    // The file name takes its date from the application parameters, so a known date is set. The
    // name is that date written as yyyymmdd, followed by the first and last folio.
    aplicacion.getParametros().setFecha(java.sql.Date.valueOf("2026-03-10"));
    Aplicacion.setAppDAO(aplicacion);
    String ruta = EscribeArchivo.folioNipBancaElectronica(lista(new Object[] {"0001|1234", "0002|5678"}), "0001", "0002");
    // Both sides pass through File.getPath, so differences in separators do not break the
    // comparison.
    assertEquals(new File(banca, "20260310-0001-0002.txt").getPath(), new File(ruta).getPath());
    // Each list element is written as its own line, unchanged.
    assertEquals(Arrays.asList(new String[] {"0001|1234", "0002|5678"}), lineas(ruta));
    assertFalse(abierto(ruta));
  }

  @Test
  public void rutinaChequesLiberadEscribeYCierraLaHoja() throws Exception {
    ChequePorCuentaNostroDAO cheque = new ChequePorCuentaNostroDAO();
    cheque.setCuentaCorresponsal("4012");
    cheque.setNumeroCheque("77");
    cheque.setMonto(1234.5);
    cheque.setNombreCompletoCliente("JUAN PEREZ");
    cheque.setSucursal("001");
    // The name is the type code, the run date, the consecutive and the .xls extension.
    String ruta = EscribeArchivo.rutinaChequesLiberad(lista(new Object[] {cheque}), "", "CH", "2010-03-05", "", "1");
    assertEquals(new File(carpeta.getRoot(), "CH2010-03-05-1.xls").getPath(), ruta);
    assertFalse(abierto(ruta));
    // The first row holds data directly, with the amount in column 2 and the client name in column
    // 3.
    HSSFRow renglon = new HSSFWorkbook(new FileInputStream(ruta)).getSheetAt(0).getRow(0);
    assertEquals("JUAN PEREZ", renglon.getCell(3).getStringCellValue());
    assertEquals(1234.5, renglon.getCell(2).getNumericCellValue(), 0);
  }

  @Test
  public void escribeCSVConTitulosEnSuRenglon() throws Exception {
    OrdenPagoDAO orden = orden("01", "JUAN PEREZ", 1234.5);
    // A null reference must come out as an empty field.
    orden.setReferencia(null);
    List ordenes = lista(new Object[] {orden, orden("01", "ANA", 2)});
    String[] campos = {"numero", "monto", "fechaOrden", "referencia"};
    String archivo = new File(carpeta.getRoot(), "ordenes.csv").getPath();
    EscribeArchivo.escribeCSV(archivo, "", ordenes, new String[] {"Numero", "Monto", "Fecha", "Referencia"}, campos, OrdenPagoDAO.class, "|");
    // Dates are written as day/month/year. The amount 2 prints as 2, while 1234.5 keeps its
    // decimal.
    assertEquals(Arrays.asList(new String[] {"Numero|Monto|Fecha|Referencia", "000123|1234.5|01/03/2010|",
        "000123|2|01/03/2010|REF9"}), lineas(archivo));
    // An empty titles array writes no header row, and the file is rewritten rather than appended,
    // so only the two data lines remain.
    EscribeArchivo.escribeCSV(archivo, "", ordenes, new String[0], campos, OrdenPagoDAO.class, ",");
    assertEquals(2, lineas(archivo).size());
  }

  @Test
  public void escribeExcelUnaColumnaPorCampoDelDAO() throws Exception {
    OrdenPagoDAO orden = orden("01", "JUAN PEREZ", 1234.5);
    orden.setReferencia(null);
    String archivo = new File(carpeta.getRoot(), "ordenes.xls").getPath();
    // Given a class name instead of a field list, every property of the DAO becomes a column
    // titled with its name. The call returns the path it wrote.
    assertEquals(archivo, EscribeArchivo.escribeExcel(lista(new Object[] {orden}), "", archivo, "", "ch.dao.OrdenPagoDAO", "Ordenes"));
    HSSFSheet hoja = new HSSFWorkbook(new FileInputStream(archivo)).getSheet("Ordenes");
    HSSFRow titulos = hoja.getRow(0);
    HSSFRow datos = hoja.getRow(1);
    // There are eight columns. The fourth holds the amount as a number, and the fifth holds the
    // order date as a date-formatted cell that reads back equal to the original Date. Column 7
    // reads as an empty string.
    assertEquals(8, titulos.getLastCellNum());
    assertEquals("numero", titulos.getCell(0).getStringCellValue());
    assertEquals("fechaOrden", titulos.getCell(4).getStringCellValue());
    assertEquals("000123", datos.getCell(0).getStringCellValue());
    assertEquals(1234.5, datos.getCell(3).getNumericCellValue(), 0);
    assertTrue(HSSFDateUtil.isCellDateFormatted(datos.getCell(4)));
    assertEquals(orden.getFechaOrden(), datos.getCell(4).getDateCellValue());
    assertEquals("", datos.getCell(7).getStringCellValue());
  }

  @Test
  public void escribeExcelConCamposSinTitulosEmpiezaEnElRenglonCero() throws Exception {
    String archivo = new File(carpeta.getRoot(), "campos.xls").getPath();
    List ordenes = lista(new Object[] {orden("01", "ANA", 2)});
    EscribeArchivo.escribeExcel(archivo, "H", ordenes, new String[] {"Nombre"}, new String[] {"nombreBeneficiario"}, OrdenPagoDAO.class);
    HSSFSheet hoja = new HSSFWorkbook(new FileInputStream(archivo)).getSheet("H");
    assertEquals("Nombre", hoja.getRow(0).getCell(0).getStringCellValue());
    assertEquals("ANA", hoja.getRow(1).getCell(0).getStringCellValue());
    // Without titles the data starts at row 0 and the sheet has a single row. The same file is
    // overwritten.
    EscribeArchivo.escribeExcel(archivo, "H", ordenes, new String[0], new String[] {"nombreBeneficiario"}, OrdenPagoDAO.class);
    hoja = new HSSFWorkbook(new FileInputStream(archivo)).getSheet("H");
    assertEquals("ANA", hoja.getRow(0).getCell(0).getStringCellValue());
    assertEquals(0, hoja.getLastRowNum());
  }
}
