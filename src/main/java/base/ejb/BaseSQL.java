/*
 * Keeps the database connection and the general transaction parameters that SQL classes share.
 * Both are set in the constructor through the public setters, which can later replace either one.
 */
package base.ejb;

import general.dao.TransaccionDAO;

import java.io.Serializable;
import java.sql.Connection;

import utileria.Constantes;

public class BaseSQL implements Constantes,Serializable
{
  private Connection         conexion;
  private TransaccionDAO     parametrosGenerales;

  /**
   * Stores both arguments as given, without checks, so a null value shows up only when a caller
   * uses it.
   */
  public BaseSQL(Connection conn, TransaccionDAO parametrosGenerales)
  {
    setConexion(conn);
    setParametrosGenerales(parametrosGenerales);
  }

  public Connection getConexion()
  {
    return conexion;
  }

  public TransaccionDAO getParametrosGenerales()
  {
    return parametrosGenerales;
  }

  public void setConexion(Connection connection)
  {
    conexion = connection;
  }

  public void setParametrosGenerales(TransaccionDAO transaccionDAO)
  {
    parametrosGenerales = transaccionDAO;
  }
}
