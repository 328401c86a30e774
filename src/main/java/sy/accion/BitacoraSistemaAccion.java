package sy.accion;

import base.ejb.BaseAccion;
import base.ejb.BaseDAO;
import base.ejb.BaseParametrosStore;

import general.dao.TransaccionDAO;

import java.sql.Connection;

import sy.store.SYBITALTSUC;
import sy.store.SYBITALTUSU;
import sy.store.SYBITSISTEM;

/**
 * Arma los parametros de los procedimientos de la bitacora con los datos de bitacora del DAO y la
 * conexion de la accion.
 */
public class BitacoraSistemaAccion extends BaseAccion {
  public BitacoraSistemaAccion(Connection conn, TransaccionDAO parametrosGenerales) {
    super(conn, parametrosGenerales);
  }

  /** Registro general de la operacion. */
  public BaseParametrosStore guardar(BaseDAO dao) {
    return conConexion(new SYBITSISTEM(dao));
  }

  /** Registro del alta de usuarios (pantalla SOUSUARC). */
  public BaseParametrosStore guardar_UsuarioAlta(BaseDAO dao) {
    return conConexion(new SYBITALTUSU(dao));
  }

  /** Registro del alta de sucursales (pantalla SOSUCURC). */
  public BaseParametrosStore guardar_SucursalAlta(BaseDAO dao) {
    return conConexion(new SYBITALTSUC(dao));
  }

  /**
   * Attaches the action's connection so the procedure runs on it; the store is only built here,
   * and the caller executes it.
   */
  private BaseParametrosStore conConexion(BaseParametrosStore parametros) {
    parametros.setConn(getConexion());
    return parametros;
  }
}
