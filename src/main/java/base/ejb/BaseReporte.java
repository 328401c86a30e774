package base.ejb;

import com.inet.report.Engine;

import java.sql.Connection;
import java.sql.ResultSet;

/**
 * Clase base para reportes.
 */
public class BaseReporte
{

  private Connection conexion = null;

  /**
   * Constructor normal.
   */
  public BaseReporte()
  {
  }

  /**
   * Get de objeto Conexion.
   * @return conexion
   */
  public Connection getConexion()
  {
    return conexion;
  }

  /**
   * Set de objeto Conexion.
   * @param conexion Conexion
   */
  public void setConexion(Connection conexion)
  {
    this.conexion = conexion;
  }

  /**
   * Prepara la informacion para la generacion del reporte, clases hijas deben sobreescribir este metodo.
   * @param resultSet Resultado de la consulta
   * @param resultado String resultado
   * @param engine Variable del Reporte
   */
  public void preparaInformacion(ResultSet resultSet, String resultado, Engine engine)
  {

  }

}
