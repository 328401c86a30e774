package general.interfaces;

import general.dao.AplicacionDAO;

/**
 * Home de la sesion de la aplicacion, publicado como ejb/general/AplicacionSesion.
 */
public interface AplicacionSesionHome {
  /**
   * Creates the session from the given application data.
   */
  AplicacionSesion create(AplicacionDAO appDAO) throws Exception;
}
