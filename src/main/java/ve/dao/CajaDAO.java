package ve.dao;

import java.io.Serializable;

/**
 * Caja de ventanilla con el usuario que la opera.
 */
public class CajaDAO implements Serializable {
  /**
   * The only state of the cash box; null until setUsuario is called.
   */
  private String usuario;

  public String getUsuario() {
    return usuario;
  }

  public void setUsuario(String usuario) {
    this.usuario = usuario;
  }
}
