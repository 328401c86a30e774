package ve;

import ve.dao.CajaDAO;

/**
 * Datos globales de la aplicacion de ventanilla.
 */
public class AplicacionVe {
  /**
   * Null until setCajaDAO is called; one instance shared by the whole application.
   */
  private static CajaDAO cajaDAO = null;

  public static CajaDAO getCajaDAO() {
    return cajaDAO;
  }

  public static void setCajaDAO(CajaDAO cajaDAO) {
    AplicacionVe.cajaDAO = cajaDAO;
  }
}
