package base.ejb;

import general.dao.TablasDAO;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Date;

/**
 * Parameter holder for stored procedure calls. It is Serializable, but it holds a Connection,
 * which must be set again after deserialization before getFechaBD is used.
 */
public class BaseParametrosStore implements Serializable
{
  private Connection        conn;         // Variable con la Conexion
  private TablasDAO         tablas;       // Objeto de conexion para compatibilidad
  private int               nestLevel;    // Variable con el Nivel o Parametro 1
  private String            nomResult;    // Variable con Nombre de resultSet
  private int               numResult;    // Variable con Numero de resultSet
  private String            numTransac;   // Variable con Número de transacción
  private String            transaccio;   // Variable con Transaccion
  private String            usuario;      // Variable con Usuario que realiza la operación
  private Date              fechaSis;     // Variable con Fecha del Sistema obtenida de la base de datos
  private String            sucOrigen;    // Variable con Sucursal Origen
  private String            sucDestino;   // Variable con Sucursal Destino
  private String            modulo;       // Variable con el Modulo

  /**
   * Get de la conexion
   * @return conn
   */
  public Connection getConn()
  {
    return conn;
  }

  /**
   * Set de la conexion
   * @param value Conexion de la base de datos
   */
  public void setConn(Connection value)
  {
    conn = value;
  }

  /**
   * Get de TablasDAO
   * @return Objeto de conexion para compatibilidad
   */
  public TablasDAO getTablas()
  {
    return tablas;
  }

  /**
   * Set de TablasDAO
   * @param tablas Objeto de conexion para compatibilidad
   */
  public void setTablas(TablasDAO tablas)
  {
    this.tablas = tablas;
  }

  /**
   * Get de nivel o parametro 1
   * @return nestLevel
   */
  public int getNestLevel()
  {
    return nestLevel;
  }

  /**
   * Set del nivel o parametro 1
   * @param value Nivel
   */
  public void setNestLevel(int value)
  {
    nestLevel = value;
  }

  /**
   * Get del nombre del resultSet
   * @return nomResult
   */
  public String getNomResult()
  {
    return nomResult;
  }

  /**
   * Set del nombre del resultSet
   * @param value Nombre del resultSet
   */
  public void setNomResult(String value)
  {
    nomResult = value;
  }

  /**
   * Get de la numero del resultSet
   * @return numResult
   */
  public int getNumResult()
  {
    return numResult;
  }

  /**
   * Set del numero del resultSet
   * @param value Numero del resultSet
   */
  public void setNumResult(int value)
  {
    numResult = value;
  }

  /**
   * Get del numero de transaccion del resultSet
   * @return numTransac
   */
  public String getNumTransac()
  {
    return numTransac;
  }

  /**
   * Set del numero de transaccion del resultSet
   * @param value Numero de transaccion del resultSet
   */
  public void setNumTransac(String value)
  {
    numTransac = value;
  }

  /**
   * Get de la transaccion
   * @return transaccio
   */
  public String getTransaccio()
  {
    return transaccio;
  }

  /**
   * Set del la transaccion
   * @param value Transaccion del resultSet
   */
  public void setTransaccio(String value)
  {
    transaccio = value;
  }

  /**
   * Get del usuario
   * @return usuario
   */
  public String getUsuario()
  {
    return usuario;
  }

  /**
   * Set del usuario
   * @param value Usuario
   */
  public void setUsuario(String value)
  {
    usuario = value;
  }

  /**
   * Get fecha del sistema.
   */
  public Date getFechaSis()
  {
    return fechaSis;
  }

  /**
   * Set fecha del sistema.
   * @param value Fecha del sistema
   */
  public void setFechaSis(Date value)
  {
    fechaSis = value;
  }

  /**
   * Get de la sucursal origen
   * @return sucOrigen
   */
  public String getSucOrigen()
  {
    return sucOrigen;
  }

  /**
   * Set de la sucursal origen
   * @param value Sucursal origen
   */
  public void setSucOrigen(String value)
  {
    sucOrigen = value;
  }

  /**
   * Get de la sucursal destino
   * @return sucDestino
   */
  public String getSucDestino()
  {
    return sucDestino;
  }

  /**
   * Set de la sucursal destino
   * @param value Sucursal Destino
   */
  public void setSucDestino(String value)
  {
    sucDestino = value;
  }

  /**
   * Get del Modulo
   * @return modulo
   */
  public String getModulo()
  {
    return modulo;
  }

  /**
   * Set de Modulo
   * @param value Modulo
   */
  public void setModulo(String value)
  {
    modulo = value;
  }

  /**
   * Metodo encargado de obtener la fecha de la base de datos.
   * @return fecha Fecha de la base de datos
   */
  public Date getFechaBD()
  {
    String sqlStr = new String();
    PreparedStatement prepSta = null;
    ResultSet resultSet = null;

    Date fecha = null;
    try
    {
      // The database's current time, so all workstations share one clock.
      sqlStr = "select getDate()";
      // A scrollable cursor is requested so that first() can be used on the result.
      prepSta = getConn().prepareStatement(sqlStr,
                                 ResultSet.TYPE_SCROLL_INSENSITIVE,
                                 ResultSet.CONCUR_READ_ONLY);
      resultSet = prepSta.executeQuery();
      // fechaSis changes only when a row is read. On any error, null is returned and the previous
      // fechaSis stays.
      if (resultSet.first())
      {
        // Converts the Timestamp to java.util.Date, keeping milliseconds since the epoch.
        fecha = new Date(resultSet.getTimestamp(1).getTime());
        fechaSis=fecha;
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    finally
    {
      // Closing the statement also closes its result set.
      try { if (prepSta != null) prepSta.close(); } catch (Exception e) {}
    }
    return fecha;
  }

  /**
   * Metodo encargado de obtener la fecha de la base de datos (MySQL).
   * @return fecha Fecha de la base de datos
   */
  public Date getFechaBDMySQL()
  {
    String sqlStr = new String();
    PreparedStatement prepSta = null;
    ResultSet resultSet = null;

    Date fecha = null;
    try
    {
      // Same as getFechaBD, but with the function name the MySQL dialect uses.
      sqlStr = "select NOW()";
      prepSta = getConn().prepareStatement(sqlStr,
                                 ResultSet.TYPE_SCROLL_INSENSITIVE,
                                 ResultSet.CONCUR_READ_ONLY);
      resultSet = prepSta.executeQuery();
      if (resultSet.first())
      {
        fecha = new Date(resultSet.getTimestamp(1).getTime());
        fechaSis=fecha;
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    finally
    {
      try { if (prepSta != null) prepSta.close(); } catch (Exception e) {}
    }
    return fecha;
  }

}
