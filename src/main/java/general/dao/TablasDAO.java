package general.dao;

import java.io.Serializable;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Map;

/**
 * Tablas de resultados de un procedimiento almacenado, guardadas por nombre.
 */
public class TablasDAO implements Serializable {
  /**
   * Stores the ResultSet itself, which can be read only while its statement and connection stay
   * open. A repeated name replaces the earlier table, and an unknown name gives null.
   */
  private Map tablas = new HashMap();

  public void agregaTabla(String nombre, ResultSet tabla) {
    tablas.put(nombre, tabla);
  }

  public ResultSet getTabla(String nombre) {
    return (ResultSet)tablas.get(nombre);
  }
}
