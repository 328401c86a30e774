/*
 * Logs in through the session object Conexiones returns and checks what login, the profile calls
 * and the login-attempt log give back from the configured database. Login returns a filled
 * AplicacionDAO; the profile test stores it in Aplicacion before calling getPerfil, which takes no
 * user, and the attempt test reads its row back over a direct Conexion.
 */
package general.ejb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import general.Aplicacion;
import general.dao.AplicacionDAO;
import general.interfaces.AplicacionSesion;

import java.io.FileInputStream;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import org.junit.BeforeClass;
import org.junit.Test;

import principal.Conexiones;

import seguridad.dao.PantallaDAO;

import utileria.ejb.Conexion;

/** La sesion, pedida como la pide el cliente (contexto de nombres de la configuracion), contra la base real. */
public class AplicacionSesionBeanTest {
  @BeforeClass
  public static void configuracion() throws Exception {
    Properties propiedades = new Properties();
    propiedades.load(new FileInputStream("config/sibamex.linux.cfg"));
    Aplicacion.setPropiedades(propiedades);
    Aplicacion.setAppDAO(null);
  }

  @Test
  public void loginLlenaLaSesion() throws Exception {
    AplicacionDAO app = Conexiones.getAplicacionSesion().login("VIEJO", "VIEJO1", "001", "001", "DESARROLLO");
    assertEquals("0002", app.getUsuario().getNumero());
    // The stored form of the password comes back, a 32-digit hex string, not the one typed.
    assertEquals("2D384A02912A1E43A8A708AAB0068B7E", app.getUsuario().getPassword());
    // java.sql.Date prints as yyyy-mm-dd, so this compares the day only.
    assertEquals("2020-01-01", app.getUsuario().getFechaActualizacionPassword().toString());
    assertEquals("Matriz", app.getSucursal().getNombre());
    assertEquals(java.sql.Date.class, app.getParametros().getFecha().getClass());
    assertTrue(app.getParametros().getFecha().toString().matches("\\d{4}-\\d{2}-\\d{2}"));
    assertEquals(30, app.getParametrosSeguridad().getTiempoMaximoCambioDePassword());
    assertEquals("VIEJO", app.getParametrosTransaccion().getUsuario());
    assertEquals("001", app.getParametrosTransaccion().getSucursalOrigen());
    assertEquals("", app.getParametrosTransaccion().getNumeroTransaccion());
    // A user with an access device logs in with an empty password and gets its device state and
    // identifier loaded.
    app = Conexiones.getAplicacionSesion().login("TOKEN", "", "001", "001", "DESARROLLO");
    assertEquals("S", app.getUsuario().getDispositivoActivo());
    assertEquals("TOKEN0001", app.getUsuario().getDispositivoAcceso());
  }

  @Test
  public void usuarioOSucursalInexistente() throws Exception {
    AplicacionSesion sesion = Conexiones.getAplicacionSesion();
    try {
      // Each failure is an exception whose message names the missing user or branch; fail()
      // catches a login that returns.
      sesion.login("NADIE", "X", "001", "001", "DESARROLLO");
      fail();
    } catch (Exception e) {
      assertEquals("El usuario NADIE no existe", e.getMessage());
    }
    try {
      sesion.login("DEMO", "X", "999", "999", "DESARROLLO");
      fail();
    } catch (Exception e) {
      assertEquals("La sucursal 999 no existe", e.getMessage());
    }
  }

  @Test
  public void perfilEnOrdenDeMenuYBotones() throws Exception {
    // A fresh session object is fetched after this, yet getPerfil still sees the stored DAO.
    Aplicacion.setAppDAO(Conexiones.getAplicacionSesion().login("DEMO", "", "001", "001", "DESARROLLO"));
    AplicacionSesion sesion = Conexiones.getAplicacionSesion();
    List pantallas = sesion.getPerfil();
    String[] titulos = {"Caja", "Operaciones", "Pantalla Base", "Depositos", "Pantalla Supervisada"};
    // Titles are compared by position, so the order of the list matters.
    assertEquals(titulos.length, pantallas.size());
    for (int i = 0; i < titulos.length; i++)
      assertEquals(titulos[i], ((PantallaDAO)pantallas.get(i)).getTitulo());
    PantallaDAO supervisada = (PantallaDAO)pantallas.get(4);
    // Fields joined with | so one assert covers five values; the empty segment is the parameters
    // field.
    assertEquals("BaseFrame|BASE.SWING||CAJAOPER|S", supervisada.getNombre() + "|" + supervisada.getModulo() + "|"
        + supervisada.getParametros() + "|" + supervisada.getDependencia() + "|" + supervisada.getPasswordEspecial());
    String[][] acciones = sesion.getAccionesPerfil();
    // Each row pairs a screen name with a control name; this profile has one.
    assertEquals(1, acciones.length);
    assertEquals("BaseFrame aceptarBtn", acciones[0][0] + " " + acciones[0][1]);
  }

  @Test
  public void registraIntentoLogin() throws Exception {
    // The address varies with nanoTime, so the query below is unlikely to match a row from an
    // earlier run.
    String ip = "10.9." + (System.nanoTime() % 250) + ".1";
    Conexiones.getAplicacionSesion().registraIntentoLogin("DEMO", "001", ip, new Date());
    try (Connection conexion = Conexion.getConexion();
        ResultSet rs = conexion.createStatement().executeQuery("select usuario, sucursal, fecha from intentosLogin where ip = '" + ip + "'")) {
      assertTrue(rs.next());
      assertEquals("DEMO001", rs.getString(1) + rs.getString(2));
      // Within a minute of now, so the time of day of the Date passed in is kept, not only the
      // day.
      assertTrue(Math.abs(rs.getTimestamp(3).getTime() - System.currentTimeMillis()) < 60000);
    }
  }
}
