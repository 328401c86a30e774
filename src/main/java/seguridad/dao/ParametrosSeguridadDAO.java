package seguridad.dao;

import java.io.Serializable;

/**
 * Parametros de seguridad: los dias que una clave puede usarse antes de cambiarla.
 */
public class ParametrosSeguridadDAO implements Serializable {
  /**
   * When never set, it reads 0.
   */
  private int tiempoMaximoCambioDePassword;

  public int getTiempoMaximoCambioDePassword() {
    return tiempoMaximoCambioDePassword;
  }

  public void setTiempoMaximoCambioDePassword(int tiempoMaximoCambioDePassword) {
    this.tiempoMaximoCambioDePassword = tiempoMaximoCambioDePassword;
  }
}
