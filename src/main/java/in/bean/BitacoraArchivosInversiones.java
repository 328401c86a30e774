package in.bean;

import base.swing.BaseBean;

import in.dao.BitacoraArchivosInversionesDAO;

import java.awt.Component;

import principal.Conexiones;

/**
 * Consulta de la bitacora de archivos de inversiones para la fecha, sucursal y tipo de su DAO.
 * Quien la llama decide si avisa de una consulta fallida.
 */
public class BitacoraArchivosInversiones extends BaseBean {
  private BitacoraArchivosInversionesDAO bitacoraAperturaSucursalesDAO;

  public BitacoraArchivosInversionesDAO getBitacoraAperturaSucursalesDAO() {
    return bitacoraAperturaSucursalesDAO;
  }

  public void setBitacoraAperturaSucursalesDAO(BitacoraArchivosInversionesDAO bitacoraAperturaSucursalesDAO) {
    this.bitacoraAperturaSucursalesDAO = bitacoraAperturaSucursalesDAO;
  }

  /** Deja en el DAO el registro encontrado (null si no existe); falso cuando la consulta falla. */
  public boolean consultarRegistro(Component padre) {
    try {
      // The DAO is replaced by the result, so after a missing record the field is null and must be
      // set again before another query.
      bitacoraAperturaSucursalesDAO = Conexiones.getAplicacionSesion().consultaBitacoraArchivosInversiones(bitacoraAperturaSucursalesDAO);
      return true;
    } catch (Exception e) {
      // A failure is only printed; the DAO keeps its previous value and the caller decides whether
      // to warn.
      e.printStackTrace();
      return false;
    }
  }
}
