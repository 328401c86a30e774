/*
 * Checks audit-log writes on the MySQL connection through BaseStore, and the values
 * BaseParametrosStore reads from the main database. A dynamic proxy around a Connection records
 * each prepare's SQL text and every Statement it returns. Tests can therefore count the statements
 * and assert that all were closed. Written rows carry a unique screen name so the read-back
 * queries find only this run's rows.
 */
package sy.accion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import base.ejb.BaseDAO;
import base.ejb.BaseParametrosStore;
import base.ejb.BaseStore;

import general.Aplicacion;
import general.dao.TablasDAO;
import general.dao.TransaccionDAO;

import java.io.FileInputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import org.junit.BeforeClass;
import org.junit.Test;

import sy.dao.PantallasRegistroBitacoraDAO;

import utileria.ejb.Conexion;

/** La bitacora en MariaDB por el camino de BaseStore, y lo que BaseStore lee de la base principal. */
public class BitacoraSistemaAccionTest {
  @BeforeClass
  public static void configuracion() throws Exception {
    Properties propiedades = new Properties();
    propiedades.load(new FileInputStream("config/sibamex.linux.cfg"));
    Aplicacion.setPropiedades(propiedades);
  }

  /**
   * Runs a one-parameter query on a new MySQL connection. Returns the first column of the first
   * row, or null when no row matches.
   */
  private static String consulta(String sql, String valor) throws Exception {
    try (Connection conexion = Conexion.getConexionMySQL(); PreparedStatement sentencia = conexion.prepareStatement(sql)) {
      sentencia.setString(1, valor);
      ResultSet rs = sentencia.executeQuery();
      return rs.next() ? rs.getString(1) : null;
    }
  }

  /** La conexion dada, anotando el texto de cada prepare y la sentencia que regresa. */
  private static Connection registra(Connection conexion, List textos, List sentencias) {
    return (Connection)Proxy.newProxyInstance(Connection.class.getClassLoader(), new Class[] {Connection.class}, (proxy, metodo, args) -> {
      // For prepareStatement and prepareCall the first argument is the SQL text.
      if (metodo.getName().startsWith("prepare"))
        textos.add(args[0]);
      try {
        Object resultado = metodo.invoke(conexion, args);
        // Only Statement results are kept, including prepared and callable ones. Results of other
        // calls, such as close, are not.
        if (resultado instanceof Statement)
          sentencias.add(resultado);
        return resultado;
      } catch (InvocationTargetException e) {
        // Reflective calls wrap the driver's exception, so the cause is rethrown and callers see
        // the original SQLException.
        throw e.getCause();
      }
    });
  }

  /**
   * Fails on the first statement the code under test left open.
   */
  private static void assertCerradas(List sentencias) throws Exception {
    for (int i = 0; i < sentencias.size(); i++)
      assertTrue(((Statement)sentencias.get(i)).isClosed());
  }

  /** Store sin parametros: el procedimiento es lo que sigue a "store" y un separador, la funcion getdate. */
  public static class Prueba_store_getdate extends BaseStore {
    /**
     * Set by the test before ejecuta. getParametros puts it into fresh parameters on every call,
     * so all SQL goes through the recording proxy.
     */
    Connection conexion;
    public BaseParametrosStore getParametros() {
      BaseParametrosStore parametros = new BaseParametrosStore();
      parametros.setConn(conexion);
      return parametros;
    }
  }

  @Test
  public void procedimientosGuardanElRegistro() throws Exception {
    // The nanoTime suffix makes the screen name unique, so leftover rows from earlier runs do not
    // match.
    String pantalla = "PRUEBA" + System.nanoTime();
    BaseDAO dao = new BaseDAO();
    dao.setBitacoraPantalla_IntentoLogin(pantalla, null);
    dao.setBitacoraUsuario("DEMO");
    dao.setBitacoraSucursal("001");
    dao.setBitacoraOperacion("Alta");
    dao.setBitacoraInformacionEnviada("sucursal 002");
    dao.setBitacoraNumeroUsuario("0009");
    dao.setBitacoraUsuClave("NUEVO");
    dao.setBitacoraActivoUsuario("S");
    Connection conexion = Conexion.getConexionMySQL();
    List sentencias = new ArrayList();
    // The action prepares its calls on the recording proxy. Each guardar result is then run by
    // BaseStore.
    BitacoraSistemaAccion accion = new BitacoraSistemaAccion(registra(conexion, new ArrayList(), sentencias), new TransaccionDAO());
    BaseStore store = new BaseStore();
    store.ejecutaStoreProcedureMySQL(accion.guardar(dao));
    store.ejecutaStoreProcedureMySQL(accion.guardar_UsuarioAlta(dao));
    store.ejecutaStoreProcedureMySQL(accion.guardar_SucursalAlta(dao));
    // One statement per guardar call, and BaseStore must close all three.
    assertEquals(3, sentencias.size());
    assertCerradas(sentencias);
    // Closed before the checks, which read back through new connections in consulta.
    Conexion.cierraConexion(conexion);
    // concat_ws joins with single spaces and skips NULL columns, so a field left NULL would
    // disappear from the string rather than show up as a gap.
    assertEquals("DEMO 001 Alta sucursal 002 1900-01-01 00:00:00", consulta("select concat_ws(' ', usuario, sucursal, operacion, "
        + "informacionEnviada, fechaHora) from bitacoraSistema where pantalla = ?", pantalla));
    assertEquals("0009 NUEVO S", consulta("select concat_ws(' ', numeroUsuario, claveUsuario, activoUsuario) "
        + "from bitacoraUsuarios where pantalla = ?", pantalla));
    assertEquals("001 sucursal 002", consulta("select concat_ws(' ', sucursal, informacionEnviada) from bitacoraSucursales "
        + "where pantalla = ?", pantalla));
  }

  @Test
  public void pantallasAuditadasYFechaDeLaBase() throws Exception {
    assertTrue(PantallasRegistroBitacoraDAO.getPantallas().contains("SOUSUARC"));
    assertTrue(PantallasRegistroBitacoraDAO.getPantallas().contains("SOSUCURC"));
    BaseParametrosStore parametros = new BaseParametrosStore();
    List sentencias = new ArrayList();
    parametros.setConn(registra(Conexion.getConexion(), new ArrayList(), sentencias));
    // The database date must be within a minute of this machine's clock. getFechaSis must equal
    // it, and the MySQL date must be within a minute of it.
    Date fecha = parametros.getFechaBD();
    assertTrue(Math.abs(fecha.getTime() - System.currentTimeMillis()) < 60000);
    assertEquals(fecha, parametros.getFechaSis());
    assertTrue(Math.abs(parametros.getFechaBDMySQL().getTime() - fecha.getTime()) < 60000);
    // The three date calls produce only two statements on the recorded connection, and both must
    // be closed.
    assertEquals(2, sentencias.size());
    assertCerradas(sentencias);
    Conexion.cierraConexion(parametros.getConn());
  }

  @Test
  public void procedimientoSinParametrosConservaSuNombre() throws Exception {
    List textos = new ArrayList();
    List sentencias = new ArrayList();
    // Per its class name, the procedure to call is getdate with no parameters.
    Prueba_store_getdate store = new Prueba_store_getdate();
    try (Connection conexion = Conexion.getConexion()) {
      store.conexion = registra(conexion, textos, sentencias);
      try {
        store.ejecuta();
      } catch (Exception e) {
        // getdate no regresa un estado entero y el driver no acepta la llamada "rollback".
      }
      // The call keeps its full name with a return slot and no argument list, and is followed by a
      // prepare of "rollback".
      assertEquals(Arrays.asList(new Object[] {"{? = call getdate}", "rollback"}), textos);
      assertCerradas(sentencias);
    }
  }

  @Test
  public void resultadosGuardadosPorNombreEnTablasDAO() throws Exception {
    BaseParametrosStore parametros = new BaseParametrosStore();
    parametros.setTablas(new TablasDAO());
    parametros.setNomResult("Usuarios");
    try (Connection conexion = Conexion.getConexion()) {
      String sql = "select clave as Usuario from usuarios order by numero";
      // Both results are stored under the name "Usuarios". The connection closes at the end of the
      // try, so the stored results must be cached copies.
      new BaseStore().agregaResultadoCached(conexion.createStatement().executeQuery(sql), parametros);
      new BaseStore().agregaResultadoCached(conexion.createStatement().executeQuery(sql), parametros);
    }
    // The first result is under "Usuarios" and the second under "Usuario1", and the count is 2.
    // The cursor on the first starts at DEMO, the lowest numero.
    ResultSet primera = parametros.getTablas().getTabla("Usuarios");
    assertTrue(primera.next());
    assertEquals("DEMO", primera.getString("Usuario"));
    assertTrue(parametros.getTablas().getTabla("Usuario1").next());
    assertEquals(2, parametros.getNumResult());
  }
}
