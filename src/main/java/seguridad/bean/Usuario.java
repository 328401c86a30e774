package seguridad.bean;

import base.swing.BaseBean;

import javax.swing.JOptionPane;

import principal.Conexiones;

import seguridad.dao.UsuarioDAO;

import utileria.swing.Mensaje;

/**
 * Usuario que se actualiza en la base de datos a traves de la sesion, segun su tipoActualizacion:
 * U al firmarse, S al salir, I al desactivarlo.
 */
public class Usuario extends BaseBean {
  private UsuarioDAO usuario = new UsuarioDAO();

  public UsuarioDAO getUsuario() {
    return usuario;
  }

  /**
   * Both methods send the same request. The caller first sets tipoActualizacion (U, S or I) on
   * getUsuario(), and that value decides the update.
   */
  public boolean actualizaFechaUltimoAcceso() {
    return actualiza();
  }

  public boolean desActiva() {
    return actualiza();
  }

  private boolean actualiza() {
    try {
      return Conexiones.getAplicacionSesion().actualizaUsuario(usuario);
    } catch (Exception e) {
      e.printStackTrace();
      Mensaje.mensaje(e.getMessage(), JOptionPane.ERROR_MESSAGE, getPadre());
      return false;
    }
  }
}
