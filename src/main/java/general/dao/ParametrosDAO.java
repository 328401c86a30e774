package general.dao;

import java.io.Serializable;
import java.util.Date;

/**
 * Parametros generales del sistema: la fecha de la base de datos y si es dia habil (H) o inhabil (I).
 */
public class ParametrosDAO implements Serializable {
  private Date fecha;
  /**
   * Expected to be H or I; any other text is stored as given.
   */
  private String tipoFecha;

  public Date getFecha() {
    return fecha;
  }

  public void setFecha(Date fecha) {
    this.fecha = fecha;
  }

  public String getTipoFecha() {
    return tipoFecha;
  }

  public void setTipoFecha(String tipoFecha) {
    this.tipoFecha = tipoFecha;
  }
}
