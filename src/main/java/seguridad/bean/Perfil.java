package seguridad.bean;

import base.swing.BaseBean;

import javax.swing.JOptionPane;

import principal.Conexiones;

import seguridad.dao.PerfilDAO;

import utileria.swing.Mensaje;

/**
 * Perfil del usuario, consultado por su numero a traves de la sesion.
 */
public class Perfil extends BaseBean {
  /**
   * Never null: it starts empty and is replaced only by a profile that was found.
   */
  private PerfilDAO perfil = new PerfilDAO();

  public Perfil(int tLlaveEnu, int tConsultaEnu, int tDatoEnu) {
    super(tLlaveEnu, tConsultaEnu);
    setTipoLlave(tLlaveEnu);
    setTipoConsulta(tConsultaEnu);
    setTipoDato(tDatoEnu);
  }

  /** Verdadero cuando el perfil existe; queda en getPerfil(). */
  public boolean consulta(String perfilId) {
    try {
      PerfilDAO consultado = Conexiones.getAplicacionSesion().consultaPerfil(perfilId);
      // A missing profile returns false without a message and keeps the previous perfil.
      if (consultado == null)
        return false;
      perfil = consultado;
      return true;
    } catch (Exception e) {
      e.printStackTrace();
      Mensaje.mensaje(e.getMessage(), JOptionPane.ERROR_MESSAGE, getPadre());
      return false;
    }
  }

  public PerfilDAO getPerfil() {
    return perfil;
  }
}
