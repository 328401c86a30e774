/*
 * Bean that loads the alarm recipients from the session into a list, which is kept until the next
 * successful query.
 */
package seguridad.bean;

import base.swing.BaseBean;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

import principal.Conexiones;

import utileria.swing.Mensaje;

/**
 * Destinatarios (UsuarioMensajesCimaDAO) de la alarma; con tipoConsulta 0 se consultan todos.
 */
public class UsuarioMensajesCima extends BaseBean {
  private List usuariosMensajes = new ArrayList();

  public boolean consulta(Object valor) {
    // Any other tipoConsulta returns false without querying and keeps the current list.
    if (getTipoConsulta() != 0)
      return false;
    try {
      usuariosMensajes = Conexiones.getAplicacionSesion().consultaUsuariosMensajes();
      return true;
    } catch (Exception e) {
      e.printStackTrace();
      Mensaje.mensaje(e.getMessage(), JOptionPane.ERROR_MESSAGE, getPadre());
      return false;
    }
  }

  public List getUsuariosMensajes() {
    return usuariosMensajes;
  }
}
