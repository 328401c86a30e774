/*
 * Exercises Frames against a plain JPanel holding five controls in the order text, number, date,
 * check and a last text. Each test sets known values first and checks which controls a call
 * changes, so the asserts show the range rule: from a start control to an end control, both
 * included. Date controls reset to the application date, which is why the setup stores an
 * AplicacionDAO whose parameters hold it.
 */
package base.swing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import ch.dao.OrdenPagoDAO;

import control.Check;
import control.Entero;
import control.Fecha;
import control.Texto;

import general.Aplicacion;
import general.dao.AplicacionDAO;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Date;

import javax.swing.JInternalFrame;
import javax.swing.JPanel;

import org.junit.Before;
import org.junit.Test;

import utileria.Fechas;

public class FramesTest {

  /** Pantalla de prueba con un constructor de cada tipo de argumento que nombreFrame conoce. */
  public static class PantallaPrueba extends BaseFrame {
    Object[] argumentos;
    /**
     * Its parameter types are the ones nombreFrame must produce from the argument string for this
     * constructor to match.
     */
    public PantallaPrueba(String texto, boolean logico, double real, int entero) {
      argumentos = new Object[] {texto, Boolean.valueOf(logico), Double.valueOf(real), Integer.valueOf(entero)};
    }
  }

  private final Date hoy = Fechas.convierteDate("05/03/2010");
  private JPanel panel;
  private Texto nombre;
  private Entero plazo;
  private Fecha fecha;
  private Check activo;
  private Texto fuera;

  @Before
  public void panel() {
    AplicacionDAO app = new AplicacionDAO();
    app.getParametros().setFecha(hoy);
    Aplicacion.setAppDAO(app);
    panel = new JPanel();
    nombre = new Texto();
    plazo = new Entero();
    fecha = new Fecha();
    activo = new Check();
    fuera = new Texto();
    panel.add(nombre);
    panel.add(plazo);
    panel.add(fecha);
    panel.add(activo);
    panel.add(fuera);
    nombre.set_Valor("JUAN");
    plazo.set_Valor(28);
    fecha.set_Valor(Fechas.convierteDate("01/01/2009"));
    activo.set_Valor(true);
    fuera.set_Valor("FUERA");
  }

  @Test
  public void nombreFrameCreaLaPantallaConArgumentosTipificados() {
    // The class name is trimmed; in the arguments a quoted item becomes a String, .T. a boolean,
    // 2.5 a double and 7 an int, with spaces after commas ignored. The last argument is stored in
    // Frames.numFrame.
    JInternalFrame frame = Frames.nombreFrame(" base.swing.FramesTest$PantallaPrueba ", "'abc', .T.,2.5,7", "Titulo", "12");
    assertEquals("Titulo", frame.getTitle());
    Object[] esperados = {"abc", Boolean.TRUE, Double.valueOf(2.5), Integer.valueOf(7)};
    assertEquals(java.util.Arrays.asList(esperados), java.util.Arrays.asList(((PantallaPrueba)frame).argumentos));
    assertEquals("12", Frames.numFrame);
  }

  @Test
  public void nombreFrameSinArgumentosOConErrorRegresaNull() {
    assertEquals(BaseFrame.class, Frames.nombreFrame("base.swing.BaseFrame", "", "Base", "1").getClass());
    // Argumentos que no empatan con ningun constructor, o una clase que no es BaseFrame.
    assertNull(Frames.nombreFrame("base.swing.FramesTest$PantallaPrueba", "'abc',.F.", "T", "1"));
    // A class that is not a BaseFrame, or one that does not exist, gives null rather than an
    // exception.
    assertNull(Frames.nombreFrame("javax.swing.JPanel", "", "T", "1"));
    assertNull(Frames.nombreFrame("no.Existe", "", "T", "1"));
  }

  @Test
  public void inicializaValoresPanelLimpiaElRango() {
    Frames.inicializaValoresPanel(panel, nombre, activo, false);
    assertEquals("", nombre.get_Valor());
    assertEquals(0L, plazo.get_Valor());
    // The date control inside the range returns to the application date, not to an empty date.
    assertEquals(hoy, fecha.get_Valor());
    assertFalse(activo.isSelected());
    assertEquals("FUERA", fuera.get_Valor());
  }

  @Test
  public void inicializaValoresPanelConControlesFueraDelPanel() {
    // Sin el control final no limpia nada; sin el inicial empieza en el primero.
    Frames.inicializaValoresPanel(panel, nombre, new Texto(), false);
    assertEquals("JUAN", nombre.get_Valor());
    // The start control is not in the panel, so clearing begins at the first component and stops
    // after the end control, leaving the check selected.
    Frames.inicializaValoresPanel(panel, new Texto(), plazo, false);
    assertEquals("", nombre.get_Valor());
    assertEquals(0L, plazo.get_Valor());
    assertTrue(activo.isSelected());
    // Con un solo control limpia desde el hasta el final.
    Frames.inicializaValoresPanel(panel, activo);
    assertFalse(activo.isSelected());
    assertEquals("", fuera.get_Valor());
  }

  @Test
  public void asignaValoresPanelLeeElDatoDeCadaCampo() {
    OrdenPagoDAO orden = new OrdenPagoDAO();
    orden.setNombreBeneficiario("PEDRO");
    orden.setMonto(1500);
    nombre.set_Campo("NombreBeneficiario");
    plazo.set_Campo("Monto");
    fecha.set_Campo("FechaOrden");
    // Each control in the range with a campo name gets the DAO value of that name: the amount set
    // as 1500 reads back as 1500 in the integer control.
    Frames.asignaValoresPanel(panel, orden, nombre, fuera);
    assertEquals("PEDRO", nombre.get_Valor());
    assertEquals(1500L, plazo.get_Valor());
    // Un dato null limpia el control; un control sin campo no se toca.
    assertEquals(hoy, fecha.get_Valor());
    assertTrue(activo.isSelected());
    assertEquals("FUERA", fuera.get_Valor());
  }

  @Test
  public void salidaConEscapeLimpiaYCierraDesdeElControlInicial() {
    final boolean[] foco = {false};
    Texto inicial = new Texto() {
      public boolean hasFocus() {
        return foco[0];
      }
    };
    // Inserted at index 2, between the number and date controls, so clearing from it leaves the
    // first two alone.
    panel.add(inicial, 2);
    inicial.set_Valor("X");
    BaseFrame frame = new BaseFrame();
    frame.getContentPane().add(panel);
    Frames.salida(frame, inicial);
    // Escape on another control while the start control lacks focus clears from the start control
    // to the last control and keeps the frame open.
    escape(nombre);
    assertEquals("JUAN", nombre.get_Valor());
    assertEquals("", inicial.get_Valor());
    assertEquals(hoy, fecha.get_Valor());
    assertEquals("", fuera.get_Valor());
    assertFalse(frame.isClosed());
    foco[0] = true;
    // With focus on the start control, Escape closes the frame instead.
    escape(inicial);
    assertTrue(frame.isClosed());
  }

  private static void escape(java.awt.Component control) {
    KeyEvent evento = new KeyEvent(control, KeyEvent.KEY_PRESSED, 0L, 0, KeyEvent.VK_ESCAPE, KeyEvent.CHAR_UNDEFINED);
    // Listeners are called directly, so no visible window or event queue is needed.
    KeyListener[] oyentes = control.getKeyListeners();
    for (int i = 0; i < oyentes.length; i++)
      oyentes[i].keyPressed(evento);
  }
}
