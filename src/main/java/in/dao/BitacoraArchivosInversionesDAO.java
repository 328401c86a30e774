/*
 * Serializable record that carries the lookup key (file date, branch and file type) to the
 * session's bitacora query and comes back filled, with its status, as the record found.
 */
package in.dao;

import java.io.Serializable;
import java.util.Date;

/**
 * Registro de la bitacora de archivos de inversiones (I, M, C) por fecha y sucursal.
 */
public class BitacoraArchivosInversionesDAO implements Serializable {
  /**
   * Together with sucursal and tipoArchivo, forms the key the query matches on.
   */
  private Date fechaArchivo;
  private String sucursal;
  private String tipoArchivo;
  /**
   * Comes filled only in a record returned by the query; the request needs just the three key
   * fields.
   */
  private String statusArchivo;

  public Date getFechaArchivo() {
    return fechaArchivo;
  }

  public void setFechaArchivo(Date fechaArchivo) {
    this.fechaArchivo = fechaArchivo;
  }

  public String getSucursal() {
    return sucursal;
  }

  public void setSucursal(String sucursal) {
    this.sucursal = sucursal;
  }

  public String getTipoArchivo() {
    return tipoArchivo;
  }

  public void setTipoArchivo(String tipoArchivo) {
    this.tipoArchivo = tipoArchivo;
  }

  public String getStatusArchivo() {
    return statusArchivo;
  }

  public void setStatusArchivo(String statusArchivo) {
    this.statusArchivo = statusArchivo;
  }
}
