package sy.store;

import base.ejb.BaseDAO;
import base.ejb.BaseParametrosStore;

import java.util.Date;

/**
 * Parametros del procedimiento SYBITALTSUC (bitacora del alta de sucursales), tomados del DAO en
 * el orden de sus nombres getParNN.
 */
public class SYBITALTSUC extends BaseParametrosStore {
  private BaseDAO dao;

  public SYBITALTSUC(BaseDAO dao) {
    this.dao = dao;
  }

  /**
   * The NN in each name sets the parameter position. Values are read from the DAO on each call,
   * not copied at construction.
   */
  public String getPar01Usuario() { return dao.getBitacoraUsuario(); }
  public Date getPar02FechaHora() { return dao.getBitacoraFechaHora(); }
  public String getPar03IP() { return dao.getBitacoraIP(); }
  public String getPar04Pantalla() { return dao.getBitacoraPantalla(); }
  public String getPar05Sucursal() { return dao.getBitacoraSucursal(); }
  public String getPar06Operacion() { return dao.getBitacoraOperacion(); }
  public String getPar07InformacionEnviada() { return dao.getBitacoraInformacionEnviada(); }
}
