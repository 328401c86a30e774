/*
 * Supplies the fourteen parameters of the SYBITSISTEM log procedure, each one read from the
 * bitacora fields of the DAO handed to the constructor.
 */
package sy.store;

import base.ejb.BaseDAO;
import base.ejb.BaseParametrosStore;

import java.util.Date;

/**
 * Parametros del procedimiento SYBITSISTEM (bitacora general), tomados del DAO en el orden de sus
 * nombres getParNN.
 */
public class SYBITSISTEM extends BaseParametrosStore {
  /**
   * Kept as given: each getter reads the DAO when it is called, so values set on the DAO after
   * construction are the ones passed, and a null DAO fails only when a getter runs.
   */
  private BaseDAO dao;

  public SYBITSISTEM(BaseDAO dao) {
    this.dao = dao;
  }

  public String getPar01Usuario() { return dao.getBitacoraUsuario(); }
  /**
   * The only parameter that is not text: date and time travel together in one Date.
   */
  public Date getPar02FechaHora() { return dao.getBitacoraFechaHora(); }
  public String getPar03IP() { return dao.getBitacoraIP(); }
  public String getPar04MAC() { return dao.getBitacoraMAC(); }
  public String getPar05Pantalla() { return dao.getBitacoraPantalla(); }
  public String getPar06Sucursal() { return dao.getBitacoraSucursal(); }
  public String getPar07Operacion() { return dao.getBitacoraOperacion(); }
  public String getPar08Aplicacion() { return dao.getBitacoraAplicacion(); }
  public String getPar09Producto() { return dao.getBitacoraProducto(); }
  public String getPar10InformacionEnviada() { return dao.getBitacoraInformacionEnviada(); }
  public String getPar11ProcedimientoEjecutado() { return dao.getBitacoraProcedimientoEjecutado(); }
  public String getPar12Metodo() { return dao.getBitacoraMetodo(); }
  public String getPar13RutaAcceso() { return dao.getBitacoraRutaAcceso(); }
  public String getPar14PerfilUsuario() { return dao.getBitacoraPerfilUsuario(); }
}
