package seguridad.dao;

import java.io.Serializable;

/**
 * Perfil de usuarios; acceso S permite entrar sin la apertura del dia.
 */
public class PerfilDAO implements Serializable {
  /**
   * Serializable so that consultaPerfil can return it across the session.
   */
  private String acceso;

  public String getAcceso() {
    return acceso;
  }

  public void setAcceso(String acceso) {
    this.acceso = acceso;
  }
}
