/*
 * Process-wide static state and the program entry point. main loads the configuration through
 * Propiedades.cargar and then shows a new MenuPrincipal. The session DAO, properties, main frame,
 * server name and active dialog are static fields that other classes set and read through these
 * accessors. All of them start null. getParametrosTransaccion reads through appDAO, so setAppDAO
 * must run before it.
 */
package general;

import general.dao.AplicacionDAO;
import general.dao.TransaccionDAO;

import java.awt.Font;
import java.util.Properties;

import javax.swing.JDialog;

import principal.MenuPrincipal;
import principal.Propiedades;

import utileria.Constantes;

/**
 * Datos globales de la aplicacion (sesion, configuracion, ventana principal) y su arranque.
 */
public class Aplicacion implements Constantes {
  /**
   * Same Font object as Constantes.FUE_DEFAULT, reachable here because the class implements
   * Constantes.
   */
  public static final Font FONT_DEFAULT = FUE_DEFAULT;

  private static AplicacionDAO appDAO = null;
  private static Properties propiedades = null;
  private static Properties propiedadesUsuario = null;
  private static MenuPrincipal principalFrame = null;
  private static String servidor = null;
  /**
   * Holds whichever dialog was last passed to setDialogoActivo; nothing here clears it.
   */
  private static JDialog dialogoActivo = null;

  public static void main(String[] args) throws Exception {
    // Runs before the menu is built, so what it loads is in place by the time MenuPrincipal is
    // created.
    Propiedades.cargar();
    new MenuPrincipal().setVisible(true);
  }

  public static AplicacionDAO getAppDAO() {
    return appDAO;
  }

  public static void setAppDAO(AplicacionDAO appDAO) {
    Aplicacion.appDAO = appDAO;
  }

  /** Los parametros de transaccion de la sesion firmada. */
  public static TransaccionDAO getParametrosTransaccion() {
    // Throws NullPointerException while appDAO is still null, that is, before setAppDAO has been
    // given a session.
    return getAppDAO().getParametrosTransaccion();
  }

  public static Properties getPropiedades() {
    return propiedades;
  }

  public static void setPropiedades(Properties propiedades) {
    Aplicacion.propiedades = propiedades;
  }

  public static Properties getPropiedadesUsuario() {
    return propiedadesUsuario;
  }

  public static void setPropiedadesUsuario(Properties propiedadesUsuario) {
    Aplicacion.propiedadesUsuario = propiedadesUsuario;
  }

  public static MenuPrincipal getPrincipalFrame() {
    return principalFrame;
  }

  public static void setPrincipalFrame(MenuPrincipal principalFrame) {
    Aplicacion.principalFrame = principalFrame;
  }

  public static String getServidor() {
    return servidor;
  }

  public static void setServidor(String servidor) {
    Aplicacion.servidor = servidor;
  }

  public static JDialog getDialogoActivo() {
    return dialogoActivo;
  }

  public static void setDialogoActivo(JDialog dialogoActivo) {
    Aplicacion.dialogoActivo = dialogoActivo;
  }
}
