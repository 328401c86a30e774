/*
 * Checks GeneracionExcel, which builds one HSSF workbook in memory through a set sequence of
 * calls: a title and file name, free text rows, column headings, then detail rows typed by value.
 * The tests inspect the package-visible hojaMov and libro fields instead of saving, because
 * guardaArchivo shows a modal message. escribeExcelPoliza writes a file from a list of DAOs
 * instead, and the tests reopen that file with POI.
 */
package utileria.swing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ch.dao.ChequePorCuentaNostroDAO;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import org.apache.poi.hssf.usermodel.HSSFDateUtil;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import utileria.Fechas;

public class GeneracionExcelTest {

  @Rule
  public TemporaryFolder carpeta = new TemporaryFolder();

  @Test
  public void reporteConTituloFilasColumnasYDetalle() throws Exception {
    GeneracionExcel excel = new GeneracionExcel("Reporte");
    Date fecha = Fechas.convierteDate("05/03/2010");
    // Each step returns true and advances the current row: the title goes on row 0, the text rows
    // on 1 and 2, the headings on 3, and the details from row 4.
    assertTrue(excel.escribeEncabezadoExcel("SALDOS", new File(carpeta.getRoot(), "saldos.xls").getPath()));
    assertTrue(excel.escribeFilasExcel(new String[] {"Sucursal 001", "Al 05/03/2010"}));
    assertTrue(excel.escribeColumnas(new String[] {"Cuenta", "Fecha", "Saldo", "Plazo"}));
    // Cell types follow the value: a String becomes text, a Date a date-formatted cell, and a
    // Double or Integer a number.
    assertTrue(excel.escribeDetalles(new ArrayList(Arrays.asList(new Object[] {"4012", fecha, Double.valueOf(1234.5), Integer.valueOf(28)})), ""));
    // The S argument gives this row a top border with code 2.
    assertTrue(excel.escribeDetalles(new ArrayList(Arrays.asList(new Object[] {"4013"})), "S"));
    // guardaArchivo avisa con un mensaje modal: se revisa la hoja en memoria.
    HSSFSheet hoja = excel.hojaMov;
    // The title sits in column 10 of row 0, whose last cell number is 21.
    assertEquals("SALDOS", hoja.getRow(0).getCell(10).getStringCellValue());
    assertEquals(21, hoja.getRow(0).getLastCellNum());
    assertEquals("Sucursal 001", hoja.getRow(1).getCell(0).getStringCellValue());
    assertEquals("Al 05/03/2010", hoja.getRow(2).getCell(0).getStringCellValue());
    assertEquals("Plazo", hoja.getRow(3).getCell(3).getStringCellValue());
    HSSFRow detalle = hoja.getRow(4);
    assertEquals("4012", detalle.getCell(0).getStringCellValue());
    assertTrue(HSSFDateUtil.isCellDateFormatted(detalle.getCell(1)));
    assertEquals(fecha, detalle.getCell(1).getDateCellValue());
    assertEquals(1234.5, detalle.getCell(2).getNumericCellValue(), 0);
    assertEquals(28, detalle.getCell(3).getNumericCellValue(), 0);
    assertEquals("4013", hoja.getRow(5).getCell(0).getStringCellValue());
    assertEquals(2, hoja.getRow(5).getCell(0).getCellStyle().getBorderTop());
  }

  @Test
  public void escribeExcelPolizaUnRenglonPorDAO() throws Exception {
    ChequePorCuentaNostroDAO cheque = new ChequePorCuentaNostroDAO();
    cheque.setCuentaCorresponsal("CORR1");
    cheque.setNumeroCheque("0007");
    cheque.setMonto(250.75);
    String archivo = new File(carpeta.getRoot(), "poliza.xls").getPath();
    GeneracionExcel excel = new GeneracionExcel("Poliza");
    excel.escribeEncabezadoExcel("POLIZA", archivo);
    // Row 0 gets the DAO's field names as titles, and each DAO gets one data row after it. This
    // class gives five columns, and its unset text field is written as an empty string.
    assertEquals(archivo, excel.escribeExcelPoliza(new ArrayList(Arrays.asList(new Object[] {cheque})), "", archivo, "",
        "ch.dao.ChequePorCuentaNostroDAO", "Poliza"));
    HSSFSheet hoja = new HSSFWorkbook(new FileInputStream(archivo)).getSheet("Poliza");
    assertEquals("cuentaCorresponsal", hoja.getRow(0).getCell(0).getStringCellValue());
    assertEquals(5, hoja.getRow(0).getLastCellNum());
    assertEquals("0007", hoja.getRow(1).getCell(1).getStringCellValue());
    assertEquals(250.75, hoja.getRow(1).getCell(2).getNumericCellValue(), 0);
    assertEquals("", hoja.getRow(1).getCell(3).getStringCellValue());
    assertEquals(1, hoja.getLastRowNum());
  }

  /** Un DAO con una constante, que no tiene getter. */
  public static class PolizaDAO implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * The field is set by its initializer and has no setter. The test expects its value back in
     * column 1 of the data row.
     */
    private String cuenta = "4012";

    public String getCuenta() {
      return cuenta;
    }
  }

  @Test
  public void escribeExcelPolizaConConstanteEnElDAO() throws Exception {
    String archivo = new File(carpeta.getRoot(), "constante.xls").getPath();
    GeneracionExcel excel = new GeneracionExcel("Poliza");
    excel.escribeEncabezadoExcel("POLIZA", archivo);
    excel.escribeExcelPoliza(new ArrayList(Arrays.asList(new Object[] {new PolizaDAO()})), "", archivo, "",
        PolizaDAO.class.getName(), "Poliza");
    HSSFSheet hoja = new HSSFWorkbook(new FileInputStream(archivo)).getSheet("Poliza");
    assertEquals("4012", hoja.getRow(1).getCell(1).getStringCellValue());
  }

  @Test
  public void escribeDetallesNoCreaEstilosPorRenglon() {
    GeneracionExcel excel = new GeneracionExcel("Detalle");
    ArrayList renglon = new ArrayList(Arrays.asList(new Object[] {"4012", Double.valueOf(1.5)}));
    assertTrue(excel.escribeDetalles(renglon, "P"));
    // Counts the styles after the first P row. The ten S rows that follow must reuse them, since
    // an .xls workbook holds a limited number of cell styles and one per row would run out on
    // large reports.
    int estilos = excel.libro.getNumCellStyles();
    for (int i = 0; i < 10; i++)
      assertTrue(excel.escribeDetalles(renglon, "S"));
    assertEquals(estilos, excel.libro.getNumCellStyles());
    // With no title section the first detail lands on row 1, so the eleventh call fills row 11,
    // and that row must still carry the S border.
    assertEquals(2, excel.hojaMov.getRow(11).getCell(0).getCellStyle().getBorderTop());
  }
}
