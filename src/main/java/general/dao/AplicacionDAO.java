/*
 * Serializable state for a signed-in user's session. The five nested DAOs are created empty
 * together with this object, so their getters return non-null until a setter replaces one.
 * AplicacionSesionBean.login fills the user, branch, date, security and transaction data on a new
 * instance. The String fields start null and the two flags start false.
 */
package general.dao;

import java.io.Serializable;

import seguridad.dao.ParametrosSeguridadDAO;
import seguridad.dao.UsuarioDAO;

/**
 * Datos de la sesion del usuario firmado: usuario, sucursal y parametros que la sesion llena al
 * firmarse, y los datos de operacion que el cliente agrega despues.
 */
public class AplicacionDAO implements Serializable {
  /**
   * Created eagerly so login can fill them through getUsuario().setX and similar calls without
   * building the objects first.
   */
  private UsuarioDAO usuario = new UsuarioDAO();
  private SucursalDAO sucursal = new SucursalDAO();
  /**
   * login fills only the date here, using the server's date with no time part; tipoFecha is left
   * unset.
   */
  private ParametrosDAO parametros = new ParametrosDAO();
  private ParametrosSeguridadDAO parametrosSeguridad = new ParametrosSeguridadDAO();
  /**
   * login sets the transaction number to "", the user to the clave read from the database, and the
   * origin branch to its sucursalOrigen argument.
   */
  private TransaccionDAO parametrosTransaccion = new TransaccionDAO();
  /**
   * modulo, modoOperacion and password are not filled by login; they stay null until a caller sets
   * them.
   */
  private String modulo;
  private String modoOperacion;
  private String password;
  private boolean origenSucursal;
  private boolean accesandoSinAperturar;

  public UsuarioDAO getUsuario() {
    return usuario;
  }

  public void setUsuario(UsuarioDAO usuario) {
    this.usuario = usuario;
  }

  public SucursalDAO getSucursal() {
    return sucursal;
  }

  public void setSucursal(SucursalDAO sucursal) {
    this.sucursal = sucursal;
  }

  public ParametrosDAO getParametros() {
    return parametros;
  }

  public void setParametros(ParametrosDAO parametros) {
    this.parametros = parametros;
  }

  public ParametrosSeguridadDAO getParametrosSeguridad() {
    return parametrosSeguridad;
  }

  public void setParametrosSeguridad(ParametrosSeguridadDAO parametrosSeguridad) {
    this.parametrosSeguridad = parametrosSeguridad;
  }

  public TransaccionDAO getParametrosTransaccion() {
    return parametrosTransaccion;
  }

  public void setParametrosTransaccion(TransaccionDAO parametrosTransaccion) {
    this.parametrosTransaccion = parametrosTransaccion;
  }

  public String getModulo() {
    return modulo;
  }

  public void setModulo(String modulo) {
    this.modulo = modulo;
  }

  public String getModoOperacion() {
    return modoOperacion;
  }

  public void setModoOperacion(String modoOperacion) {
    this.modoOperacion = modoOperacion;
  }

  public String getPassword() {
    return password;
  }

  public void setPassword(String password) {
    this.password = password;
  }

  public boolean getOrigenSucursal() {
    return origenSucursal;
  }

  public void setOrigenSucursal(boolean origenSucursal) {
    this.origenSucursal = origenSucursal;
  }

  public boolean getAccesandoSinAperturar() {
    return accesandoSinAperturar;
  }

  public void setAccesandoSinAperturar(boolean accesandoSinAperturar) {
    this.accesandoSinAperturar = accesandoSinAperturar;
  }
}
