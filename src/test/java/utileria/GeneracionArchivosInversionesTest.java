/*
 * Runs the three text-to-Excel conversions on files written into a temporary folder. All three
 * path properties point at that folder. txt writes two tab-separated rows whose values equal their
 * column index. revisa opens the resulting sheet and checks that the listed columns are numbers
 * and the rest are text. The global properties are replaced before each test and restored after
 * it.
 */
package utileria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import general.Aplicacion;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Properties;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GeneracionArchivosInversionesTest {

  @Rule
  public TemporaryFolder carpeta = new TemporaryFolder();

  private Properties anteriores;
  private GeneracionArchivosInversiones generacion;

  @Before
  public void propiedades() {
    // The global properties are saved so @After can restore them for other test classes.
    anteriores = Aplicacion.getPropiedades();
    Properties propiedades = new Properties();
    // All three paths point at the same temporary folder, which JUnit deletes after each test.
    propiedades.setProperty("sibamex.pathPm", carpeta.getRoot().getPath());
    propiedades.setProperty("sibamex.pathMesaDinero", carpeta.getRoot().getPath());
    propiedades.setProperty("sibamex.pathCedes", carpeta.getRoot().getPath());
    Aplicacion.setPropiedades(propiedades);
    generacion = new GeneracionArchivosInversiones();
  }

  @After
  public void restaura() {
    Aplicacion.setPropiedades(anteriores);
  }

  /** Dos renglones separados por tabuladores cuyo valor en cada columna es su numero. */
  private void txt(String nombre, int columnas) throws Exception {
    StringBuilder linea = new StringBuilder();
    // For 3 columns the line is "0\t1\t2\t", with a trailing tab.
    for (int i = 0; i < columnas; i++)
      linea.append(i).append('\t');
    FileWriter escritor = new FileWriter(new File(carpeta.getRoot(), nombre));
    // The second row adds an extra field after the last tab. revisa expects exactly "columnas"
    // cells, so that field must be ignored. Both rows end in CRLF.
    escritor.write(linea + "\r\n" + linea + "extra\r\n");
    escritor.close();
  }

  /** Las columnas numericas quedan como numero y las demas como texto. */
  private void revisa(String nombre, int columnas, int[] numericas) throws Exception {
    HSSFSheet hoja = new HSSFWorkbook(new FileInputStream(new File(carpeta.getRoot(), nombre))).getSheetAt(0);
    // getLastRowNum is 0-based, so 1 means two rows. Row 1 is the one with the extra field.
    assertEquals(1, hoja.getLastRowNum());
    HSSFRow renglon = hoja.getRow(1);
    // getLastCellNum is one past the last index, so it equals the column count.
    assertEquals(columnas, renglon.getLastCellNum());
    for (int i = 0; i < columnas; i++) {
      HSSFCell celda = renglon.getCell(i);
      // binarySearch needs "numericas" sorted in ascending order, as every caller passes it.
      if (Arrays.binarySearch(numericas, i) >= 0)
        assertEquals("columna " + i, i, celda.getNumericCellValue(), 0);
      else
        assertEquals("columna " + i, String.valueOf(i), celda.getStringCellValue());
    }
  }

  @Test
  public void cargarInformacionInversiones() throws Exception {
    txt("PMINVEDI.TXT", 37);
    generacion.cargarInformacionInversiones();
    assertTrue(generacion.getInformacionInversiones());
    // Of the 37 columns in the investment file, these indexes must be numeric.
    revisa("PMINVEDI.xls", 37, new int[] {6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 21, 35, 36});
  }

  @Test
  public void cargarInformacionMesaDinero() throws Exception {
    txt("MDTMPLIQ.TXT", 29);
    generacion.cargarInformacionMesaDinero();
    assertTrue(generacion.getInformacionMesaDinero());
    revisa("MDTMPLIQ.xls", 29, new int[] {8, 11, 12, 14, 15, 19, 21, 22, 24});
  }

  @Test
  public void cargarInformacionInversionesCedes() throws Exception {
    txt("CETMPLIQ.TXT", 19);
    generacion.cargarInformacionInversionesCedes();
    assertTrue(generacion.getInformacionInversionesCedes());
    revisa("CETMPLIQ.xls", 19, new int[] {7, 12, 15, 16, 17});
  }

  @Test
  public void campoVacioNoRecorreLasColumnas() throws Exception {
    txt("CETMPLIQ.TXT", 19);
    File txt = new File(carpeta.getRoot(), "CETMPLIQ.TXT");
    // Every "\t1\t" is replaced with "\t\t", which empties column 1 in both rows.
    String contenido = new String(Files.readAllBytes(txt.toPath())).replace("\t1\t", "\t\t");
    Files.write(txt.toPath(), contenido.getBytes());
    generacion.cargarInformacionInversionesCedes();
    HSSFRow renglon = new HSSFWorkbook(new FileInputStream(new File(carpeta.getRoot(), "CETMPLIQ.xls"))).getSheetAt(0).getRow(0);
    // Cell 1 is blank. Cell 2 still holds "2", so the empty field did not shift the later columns
    // left. Numeric and text columns keep their types.
    assertEquals("", renglon.getCell(1).getStringCellValue().trim());
    assertEquals("2", renglon.getCell(2).getStringCellValue());
    assertEquals(7, renglon.getCell(7).getNumericCellValue(), 0);
    assertEquals("18", renglon.getCell(18).getStringCellValue());
  }

  @Test
  public void renglonIncompletoOArchivoFaltanteNoGeneran() throws Exception {
    txt("CETMPLIQ.TXT", 19);
    generacion.cargarInformacionInversionesCedes();
    // Un renglon corto aborta toda la carga: el aviso es el texto de la falla y el .xls queda vacio.
    txt("CETMPLIQ.TXT", 12);
    try {
      generacion.cargarInformacionInversionesCedes();
      fail();
    } catch (Exception e) {
      assertEquals("java.util.NoSuchElementException", e.getMessage());
    }
    assertFalse(generacion.getInformacionInversionesCedes());
    assertEquals(0, new File(carpeta.getRoot(), "CETMPLIQ.xls").length());
    // Sin el .TXT no hay error ni archivo.
    generacion.cargarInformacionInversiones();
    assertFalse(generacion.getInformacionInversiones());
    assertFalse(new File(carpeta.getRoot(), "PMINVEDI.xls").exists());
  }
}
