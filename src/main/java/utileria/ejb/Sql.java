/*
 * Binds values to numbered PreparedStatement parameters, one overload per Java type, with indexes
 * counted from 1 as JDBC requires.
 */
package utileria.ejb;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;

/**
 * Asignacion de parametros a sentencias.
 */
public class Sql {
  public static void setValue(PreparedStatement sentencia, int indice, String valor) throws SQLException {
    sentencia.setString(indice, valor);
  }

  /** Las fechas se pasan con su hora. */
  public static void setValue(PreparedStatement sentencia, int indice, java.util.Date valor) throws SQLException {
    // A null date throws NullPointerException at getTime; fechaVacia below gives a non-null value
    // to use for an empty date.
    sentencia.setTimestamp(indice, new Timestamp(valor.getTime()));
  }

  public static void setValue(PreparedStatement sentencia, int indice, double valor) throws SQLException {
    sentencia.setDouble(indice, valor);
  }

  public static void setValue(PreparedStatement sentencia, int indice, long valor) throws SQLException {
    sentencia.setLong(indice, valor);
  }

  /** La fecha vacia: 01/01/1900. */
  public static java.util.Date fechaVacia() {
    return utileria.Fechas.fechaVacia();
  }
}
