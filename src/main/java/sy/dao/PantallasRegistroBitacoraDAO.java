/*
 * Reads the names of the screens to log, building a new list on every call.
 */
package sy.dao;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import utileria.ejb.Conexion;

/**
 * Pantallas cuyas operaciones se registran en la bitacora del sistema.
 */
public class PantallasRegistroBitacoraDAO {
  public static List getPantallas() throws Exception {
    List pantallas = new ArrayList();
    // Try-with-resources closes the result set and the connection even when reading throws, and
    // the exception goes to the caller.
    try (Connection conexion = Conexion.getConexion();
        ResultSet rs = conexion.prepareStatement("select pantalla from pantallasRegistroBitacora").executeQuery()) {
      while (rs.next())
        pantallas.add(rs.getString(1));
    }
    return pantallas;
  }
}
