/*
 * Holds the database connection and the general transaction parameters that an action works with.
 * Both are supplied through the constructor. From those parameters it tells whether a transaction
 * number is currently set.
 */
package base.ejb;

import general.dao.TransaccionDAO;

import java.sql.Connection;

import utileria.Constantes;

public class BaseAccion implements Constantes
{
  private Connection         conexion;
  private TransaccionDAO     parametrosGenerales;

  public BaseAccion(Connection conn, TransaccionDAO parametrosGenerales)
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

  /**
   * Returns true only when the transaction number is not the empty string. parametrosGenerales
   * must be non-null before the call, because its number is read without a check.
   */
  public boolean transaccionAbierta()
  {
    boolean abierta = false;
    if( !getParametrosGenerales().getNumeroTransaccion().equalsIgnoreCase("") )
    {
      abierta = true;
    }
    return abierta;
  }
}
