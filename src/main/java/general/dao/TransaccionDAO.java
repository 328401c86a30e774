/*
 * Serializable data about the signed-in user's current transaction: number, user, origin branch
 * and last transaction date. AplicacionSesionBean.login fills the first three and sets the number
 * to an empty string.
 */
package general.dao;

import java.io.Serializable;
import java.util.Date;

/**
 * Datos de la transaccion en curso del usuario firmado.
 */
public class TransaccionDAO implements Serializable {
  private String numeroTransaccion;
  private String usuario;
  private String sucursalOrigen;
  /**
   * login does not set this date, so it stays null until a caller sets it.
   */
  private Date fechaUltimaTransaccion;

  public String getNumeroTransaccion() {
    return numeroTransaccion;
  }

  public void setNumeroTransaccion(String numeroTransaccion) {
    this.numeroTransaccion = numeroTransaccion;
  }

  public String getUsuario() {
    return usuario;
  }

  public void setUsuario(String usuario) {
    this.usuario = usuario;
  }

  public String getSucursalOrigen() {
    return sucursalOrigen;
  }

  public void setSucursalOrigen(String sucursalOrigen) {
    this.sucursalOrigen = sucursalOrigen;
  }

  public Date getFechaUltimaTransaccion() {
    return fechaUltimaTransaccion;
  }

  public void setFechaUltimaTransaccion(Date fechaUltimaTransaccion) {
    this.fechaUltimaTransaccion = fechaUltimaTransaccion;
  }
}
