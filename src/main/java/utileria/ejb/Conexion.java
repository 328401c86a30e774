package utileria.ejb;

import general.Aplicacion;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

/**
 * Conexiones a la base de datos principal y a la de bitacora, con la url, el usuario y la clave
 * de la configuracion (sibamex.bd.* y sibamex.bitacora.*).
 */
public class Conexion {
  public static Connection getConexion() throws SQLException {
    return conecta("sibamex.bd");
  }

  public static Connection getConexionMySQL() throws SQLException {
    return conecta("sibamex.bitacora");
  }

  /**
   * A null connection is ignored, so this can run in a finally block whether or not the connection
   * was opened.
   */
  public static void cierraConexion(Connection conexion) throws SQLException {
    if (conexion != null)
      conexion.close();
  }

  /**
   * Keys are built as base plus ".url", ".usuario" and ".password"; a missing key is passed on as
   * null.
   */
  private static Connection conecta(String base) throws SQLException {
    Properties propiedades = Aplicacion.getPropiedades();
    return DriverManager.getConnection(propiedades.getProperty(base + ".url"),
        propiedades.getProperty(base + ".usuario"), propiedades.getProperty(base + ".password"));
  }
}
