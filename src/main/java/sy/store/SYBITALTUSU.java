/*
 * Parameter holder for the SYBITALTUSU procedure: each getParNN reads one bitacora value from the
 * wrapped DAO at call time, so the values are whatever the DAO holds when the parameters are read.
 * BitacoraSistemaAccion.guardar_UsuarioAlta builds it and sets its connection.
 */
package sy.store;

import base.ejb.BaseDAO;
import base.ejb.BaseParametrosStore;

import java.util.Date;

/**
 * Parametros del procedimiento SYBITALTUSU (bitacora del alta de usuarios), tomados del DAO en el
 * orden de sus nombres getParNN.
 */
public class SYBITALTUSU extends BaseParametrosStore {
  /**
   * Kept by reference, so changes to the DAO after construction show up in the parameters.
   */
  private BaseDAO dao;

  public SYBITALTUSU(BaseDAO dao) {
    this.dao = dao;
  }

  /**
   * NN gives the parameter order; the new user's fields start at 05, whereas in SYBITALTSUC
   * position 03 is the IP.
   */
  public String getPar01Usuario() { return dao.getBitacoraUsuario(); }
  public Date getPar02FechaHora() { return dao.getBitacoraFechaHora(); }
  public String getPar03Pantalla() { return dao.getBitacoraPantalla(); }
  public String getPar04Operacion() { return dao.getBitacoraOperacion(); }
  public String getPar05NumeroUsuario() { return dao.getBitacoraNumeroUsuario(); }
  public String getPar06NombreUsuario() { return dao.getBitacoraNombreUsuario(); }
  public String getPar07ClaveUsuario() { return dao.getBitacoraClaveUsuario(); }
  public String getPar08SucursalUsuario() { return dao.getBitacoraSucursalUsuario(); }
  public String getPar09UsuarioPerfil() { return dao.getBitacoraUsuarioPerfil(); }
  public String getPar10StatusUsuario() { return dao.getBitacoraStatusUsuario(); }
  public String getPar11ActivoUsuario() { return dao.getBitacoraActivoUsuario(); }
}
