/*
 * Exercises the main window with a real DEMO session. Class setup loads the Linux config, signs in
 * and builds one MenuPrincipal that every test shares, and teardown disposes it. Tests put a user
 * profile in place by writing a list of PantallaDAO into the private "pantallas" field through
 * reflection. They then call the menu-building methods and read private fields to check the tree,
 * menus, desktop and shortcut toolbar. Because the instance is shared, opened frames and toolbar
 * contents carry over from one test to the next. The alarm test also starts the chat server on a
 * daemon thread and captures System.out to see what it prints.
 */
package principal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import base.swing.Frames;

import control.Boton;

import general.Aplicacion;

import chat.ServidorChat;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

import seguridad.bean.UsuarioMensajesCima;
import seguridad.dao.PantallaDAO;
import seguridad.dao.UsuarioMensajesCimaDAO;

/** La ventana principal armada con el perfil del usuario, como la arma el programa despues del login. */
public class MenuPrincipalTest {
  /**
   * One window shared by all tests. Nothing resets it between them, so frames opened or profiles
   * set by one test are still there for the next.
   */
  private static MenuPrincipal menu;

  @BeforeClass
  public static void firma() throws Exception {
    Properties propiedades = new Properties();
    propiedades.load(new FileInputStream("config/sibamex.linux.cfg"));
    Aplicacion.setPropiedades(propiedades);
    // The global session is set before the window is constructed on the next line, so the window
    // is built with DEMO's session already in place.
    Aplicacion.setAppDAO(Conexiones.getAplicacionSesion().login("DEMO", "", "001", "001", "DESARROLLO"));
    menu = new MenuPrincipal();
  }

  @AfterClass
  public static void cierra() {
    menu.dispose();
    // Clears the global reference so the disposed window can no longer be reached through
    // Aplicacion afterward.
    Aplicacion.setPrincipalFrame(null);
  }

  /**
   * Reads a private field of the shared window by name. Renaming that field in MenuPrincipal makes
   * this throw NoSuchFieldException and the calling test fail.
   */
  private static Object campo(String nombre) throws Exception {
    Field campo = MenuPrincipal.class.getDeclaredField(nombre);
    campo.setAccessible(true);
    return campo.get(menu);
  }

  /** El perfil del usuario, como lo deja el proceso de la ventana al firmarse. */
  private static void perfil(PantallaDAO... pantallas) throws Exception {
    Field campo = MenuPrincipal.class.getDeclaredField("pantallas");
    campo.setAccessible(true);
    // Arrays.asList gives a fixed-size list, so it is copied into an ArrayList, which can grow and
    // shrink.
    campo.set(menu, new ArrayList(Arrays.asList(pantallas)));
  }

  /**
   * Builds one profile row. "dependencia" holds the nombre of the parent entry and is empty for a
   * top-level module. passwordEspecial is always "N" here.
   */
  private static PantallaDAO pantalla(String nombre, String titulo, String modulo, String parametros, String dependencia) {
    PantallaDAO pantalla = new PantallaDAO();
    pantalla.setNombre(nombre);
    pantalla.setTitulo(titulo);
    pantalla.setModulo(modulo);
    pantalla.setParametros(parametros);
    pantalla.setDependencia(dependencia);
    pantalla.setPasswordEspecial("N");
    return pantalla;
  }

  @Test
  public void arbolYMenuSeArmanDelPerfil() throws Exception {
    // The hierarchy is CA at the top, CAJAOPER under CA, and BaseFrame and XX under CAJAOPER. So
    // the tree should have one module holding one group with two screens.
    perfil(
        pantalla("CA", "Caja", "CA", "", ""),
        pantalla("CAJAOPER", "Operaciones", "CA", "", "CA"),
        pantalla("BaseFrame", "Pantalla Base", "BASE.SWING", "", "CAJAOPER"),
        pantalla("XX", "Retiros", "CA", "caretiro WITH 'abc',2", "CAJAOPER"));
    // The tree and the menu bar are both built from the same injected profile.
    menu.configuraMenuTree();
    menu.configuraMenu();

    DefaultMutableTreeNode raiz = (DefaultMutableTreeNode)campo("menuFrame");
    assertEquals(1, raiz.getChildCount());
    // The path runs root, then the CA module, then the Operaciones group.
    DefaultMutableTreeNode operaciones = (DefaultMutableTreeNode)raiz.getChildAt(0).getChildAt(0);
    assertEquals("Operaciones", operaciones.toString());
    InformacionNodo base = (InformacionNodo)((DefaultMutableTreeNode)operaciones.getChildAt(0)).getUserObject();
    // The class to open is the module lowercased as a package plus the screen name: "BASE.SWING"
    // and "BaseFrame" give base.swing.BaseFrame.
    assertEquals("base.swing.BaseFrame", base.pantallaAbrir);
    InformacionNodo retiros = (InformacionNodo)((DefaultMutableTreeNode)operaciones.getChildAt(1)).getUserObject();
    // el nombre sale de los parametros, y lo que sigue a WITH son los argumentos
    assertEquals("ca.CARETIRO", retiros.pantallaAbrir);
    // The space before the first argument is kept, because everything after the word WITH is taken
    // as it stands.
    assertEquals(" 'abc',2", retiros.parametros);

    // The first entry under menuMenu is the Caja menu, and its first entry is the Operaciones
    // submenu holding both screens.
    JMenu caja = (JMenu)((JMenu)campo("menuMenu")).getMenuComponent(0);
    JMenu submenu = (JMenu)caja.getMenuComponent(0);
    assertEquals("Operaciones", submenu.getText());
    assertEquals(2, submenu.getMenuComponentCount());
  }

  @Test
  public void opcionDelMenuAbreSuPantallaAunqueOtraNoTengaMenu() throws Exception {
    // CAHUERFA depends on NOEXISTE, which is not in the profile, so it gets no menu entry. The
    // test still expects the second entry in "items" to open BaseFrame.
    perfil(
        pantalla("CA", "Caja", "CA", "", ""),
        pantalla("CAJAOPER", "Operaciones", "CA", "", "CA"),
        pantalla("CAHUERFA", "Sin menu", "CA", "", "NOEXISTE"),
        pantalla("BaseFrame", "Pantalla Base", "BASE.SWING", "", "CAJAOPER"));
    menu.configuraMenu();
    JMenuItem[] items = (JMenuItem[])campo("items");
    items[1].doClick();
    // Opening the same screen twice does not add a frame. So the count stays one whichever of the
    // two tests that open BaseFrame runs first on the shared desktop.
    JInternalFrame[] frames = ((MDIDesktopPane)campo("panelPrincipal")).getAllFrames();
    assertEquals(1, frames.length);
    assertEquals("Pantalla Base", frames[0].getTitle());
  }

  @Test
  public void pantallaSeAbreUnaVezConSuTitulo() throws Exception {
    menu.abreVentana("base.swing.BaseFrame", "", "Pantalla Base", "BaseFrame", "BASE.SWING", "N", "Caja->Pantalla Base");
    // A second identical call must bring back the frame that is already open rather than create
    // another.
    menu.abreVentana("base.swing.BaseFrame", "", "Pantalla Base", "BaseFrame", "BASE.SWING", "N", "Caja->Pantalla Base");
    JInternalFrame[] frames = ((MDIDesktopPane)campo("panelPrincipal")).getAllFrames();
    assertEquals(1, frames.length);
    assertEquals("Pantalla Base", frames[0].getTitle());
    // The Window menu holds one entry, for the single open frame.
    assertEquals(1, ((JMenu)campo("menuVentana")).getItemCount());
  }

  @Test
  public void accesosDirectosSeGrabanYSeRecuperan() throws Exception {
    // Only the first shortcut has every field filled. The other two leave fields such as
    // nombreCorto and numero unset, so saving must still succeed with them missing.
    BotonMenu boton = new BotonMenu();
    boton.setTitulo("Depositos");
    boton.setNombreCorto("Depositos");
    boton.setNombre("ca.CADEPOSI");
    boton.setNumero("0004");
    boton.setParametros("");
    boton.setModulo("CA");
    boton.setPassEspecial("N");
    boton.setRutaDeAcceso("Caja->Depositos");
    BotonMenu otro = new BotonMenu();
    otro.setTitulo("Retiros");
    otro.setNombre("ca.CARETIRO");
    otro.setParametros("'abc'");
    BotonMenu base = new BotonMenu();
    base.setNombre("base.swing.BaseFrame");
    base.setParametros("");
    // The test expects the shortcuts to be written to demo.acc in the working directory, and it
    // deletes that file in finally so each run starts without it.
    File archivo = new File("demo.acc");
    try {
      BotonMenu.grabaAccesos(Arrays.asList(boton, otro, base));
      List botones = BotonMenu.cargaAccesos();
      assertEquals(3, botones.size());
      BotonMenu leido = (BotonMenu)botones.get(0);
      assertEquals("ca.CADEPOSI", leido.getNombre());
      assertEquals("", leido.getParametros());
      assertEquals("Caja->Depositos", leido.getRutaDeAcceso());
      // Quotes inside the parameters survive the save and reload unchanged.
      assertEquals("'abc'", ((BotonMenu)botones.get(1)).getParametros());

      // Al volver a entrar solo regresan los accesos cuya pantalla esta en el perfil, sea cual sea
      // el largo del paquete
      perfil(pantalla("CADEPOSI", "Depositos", "CA", "", "CAJAOPER"),
          pantalla("BaseFrame", "Pantalla Base", "BASE.SWING", "", "CAJAOPER"));
      // ca.CADEPOSI matches profile entry CADEPOSI and base.swing.BaseFrame matches BaseFrame.
      // ca.CARETIRO has no profile entry and is dropped, which leaves 2 buttons.
      menu.cargaAccesos();
      JToolBar barra = (JToolBar)campo("barraAccesos");
      assertEquals(2, barra.getComponentCount());
      assertEquals("ca.CADEPOSI", ((BotonMenu)barra.getComponent(0)).getNombre());
      assertEquals("base.swing.BaseFrame", ((BotonMenu)barra.getComponent(1)).getNombre());
    } finally {
      archivo.delete();
    }
  }

  @Test
  public void botonesDelPerfilSeHabilitan() throws Exception {
    // A bare frame to hold two buttons whose access depends on DEMO's permissions.
    JInternalFrame frame = Frames.nombreFrame("base.swing.BaseFrame", "", "Pantalla Base", "BaseFrame");
    JPanel panel = new JPanel();
    Boton aceptar = new Boton();
    aceptar.setName("aceptarBtn");
    // Both buttons start disabled with set_Acceso(false). Afterwards only aceptarBtn is expected
    // to be enabled, so the permission data grants that button name and not cancelarBtn.
    aceptar.set_Acceso(false);
    Boton cancelar = new Boton();
    cancelar.setName("cancelarBtn");
    cancelar.set_Acceso(false);
    panel.add(aceptar);
    panel.add(cancelar);
    frame.getContentPane().add(panel);
    Frames.accesosUsuarios(frame);
    assertTrue(aceptar.isEnabled());
    assertFalse(cancelar.isEnabled());
    // Two calls return the same object, so the actions are loaded once and reused.
    assertSame(Frames.getAcciones(), Frames.getAcciones());
  }

  @Test
  public void alarmaLlegaACadaDestinatario() throws Exception {
    // If something already accepts connections on the chat port, the test is skipped. The
    // assumption failure is not an IOException, so it passes through the catch. A refused
    // connection lands in the catch and the test goes on.
    try (Socket ocupado = new Socket("127.0.0.1", ServidorChat.PUERTO)) {
      Assume.assumeTrue("el puerto del chat ya esta ocupado", false);
    } catch (java.io.IOException libre) {
    }
    UsuarioMensajesCima destinatarios = new UsuarioMensajesCima();
    // The recipients come from the database. There must be exactly two for the message checks
    // below.
    assertTrue(destinatarios.consulta(null));
    List direcciones = destinatarios.getUsuariosMensajes();
    assertEquals(2, direcciones.size());
    String esperado = ": ALARMA EN LA SUCURSAL: 001!!!\nMAQUINA: " + InetAddress.getLocalHost().getHostAddress();
    ByteArrayOutputStream salida = new ByteArrayOutputStream();
    PrintStream consola = System.out;
    // The chat server's output goes to stdout, so it is captured with autoflush and searched for
    // one message per recipient.
    System.setOut(new PrintStream(salida, true));
    try {
      Thread chat = new Thread(() -> {
        try {
          ServidorChat.main(new String[0]);
        } catch (Exception e) {
          e.printStackTrace();
        }
      });
      // Daemon, so the server's loop does not keep the JVM alive after the tests end.
      chat.setDaemon(true);
      chat.start();
      // Gives the server half a second to start listening before the alarm is sent.
      Thread.sleep(500);
      menu.alarma();
      // Polls every 100 ms for at most 10 s. With 2 recipients, two "ALARMA" occurrences split the
      // text into 3 pieces, 3 > 2 ends the loop.
      for (int i = 0; i < 100 && salida.toString().split("ALARMA").length <= direcciones.size(); i++)
        Thread.sleep(100);
    } finally {
      // stdout is put back in finally even if the alarm or the wait throws.
      System.setOut(consola);
    }
    // Each recipient must have its own line: "mensaje para", its address, then the alarm text with
    // this machine's IP.
    for (int i = 0; i < direcciones.size(); i++)
      assertTrue(salida.toString(), salida.toString().contains("mensaje para " + ((UsuarioMensajesCimaDAO)direcciones.get(i)).getDirecc() + esperado));
  }
}
