/*
 * Runs the security beans against the real database, signed in as DEMO. usuarioDemo reads one
 * column of DEMO's row to confirm what each bean wrote. Class teardown sets DEMO active again
 * because one test deactivates it, and other classes here sign in as DEMO.
 */
package seguridad.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import general.Aplicacion;

import java.io.FileInputStream;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.List;
import java.util.Properties;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import principal.Conexiones;

import seguridad.dao.UsuarioMensajesCimaDAO;

import utileria.ejb.Conexion;

/** Los beans de seguridad, como los usan LoginFrame y MenuPrincipal, contra la base real. */
public class SeguridadBeansTest {
  @BeforeClass
  public static void configuracion() throws Exception {
    Properties propiedades = new Properties();
    propiedades.load(new FileInputStream("config/sibamex.linux.cfg"));
    Aplicacion.setPropiedades(propiedades);
    Aplicacion.setAppDAO(Conexiones.getAplicacionSesion().login("DEMO", "", "001", "001", "DESARROLLO"));
  }

  @AfterClass
  public static void reactiva() throws Exception {
    try (Connection conexion = Conexion.getConexion()) {
      // Undoes the deactivation made by usuarioFirmaSaleYSeDesactiva, leaving activo = 'S'.
      conexion.createStatement().executeUpdate("update usuarios set activo = 'S' where clave = 'DEMO'");
    }
  }

  /**
   * Returns the first column of DEMO's row. The column text goes into the SQL as it stands and
   * comes only from these tests.
   */
  private static String usuarioDemo(String columnas) throws Exception {
    try (Connection conexion = Conexion.getConexion();
        ResultSet rs = conexion.createStatement().executeQuery("select " + columnas + " from usuarios where clave = 'DEMO'")) {
      rs.next();
      return rs.getString(1);
    }
  }

  @Test
  public void usuarioFirmaSaleYSeDesactiva() throws Exception {
    Usuario usuario = new Usuario();
    // Number 0001 selects DEMO's row. Update type "U" stamps the session IP and the last-access
    // date.
    usuario.getUsuario().setNumero("0001");
    usuario.getUsuario().setTipoActualizacion("U");
    usuario.getUsuario().setIpSesion("10.1.2.3");
    assertTrue(usuario.actualizaFechaUltimoAcceso());
    assertEquals("10.1.2.3", usuarioDemo("ipSesion"));
    assertNotNull(usuarioDemo("fechaUltimoAcceso"));

    usuario.getUsuario().setIpSesion("");
    // Type "S" writes the empty IP, so the stored ipSesion becomes "".
    usuario.getUsuario().setTipoActualizacion("S");
    assertTrue(usuario.actualizaFechaUltimoAcceso());
    assertEquals("", usuarioDemo("ipSesion"));

    // El tercer intento fallido desactiva por la clave, sin numero.
    Usuario intento = new Usuario();
    intento.getUsuario().setClave("DEMO");
    // Type "I" with only the key set is expected to set activo to "N".
    intento.getUsuario().setTipoActualizacion("I");
    assertTrue(intento.desActiva());
    assertEquals("N", usuarioDemo("activo"));
  }

  @Test
  public void perfilConsultado() {
    Perfil perfil = new Perfil(0, 5, 1);
    // Asking for "1" finds a row with access "S", and "77" finds nothing.
    assertTrue(perfil.consulta("1"));
    assertEquals("S", perfil.getPerfil().getAcceso());
    assertFalse(perfil.consulta("77"));
  }

  @Test
  public void destinatariosDeLaAlarma() {
    UsuarioMensajesCima mensajes = new UsuarioMensajesCima();
    // With query type 0 the alarm recipients come back: two rows, ordered so the security address
    // is first.
    mensajes.setTipoConsulta(0);
    assertTrue(mensajes.consulta(null));
    List usuarios = mensajes.getUsuariosMensajes();
    assertEquals(2, usuarios.size());
    assertEquals("seguridad@chat.example", ((UsuarioMensajesCimaDAO)usuarios.get(0)).getDirecc());
  }
}
