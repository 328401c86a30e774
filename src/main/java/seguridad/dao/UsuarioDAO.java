/*
 * Serializable record of a system user, carried between client and session. The beans set
 * tipoActualizacion before handing the record to actualizaUsuario, and CambioPassword writes the
 * new cipher and change date into the signed-in user's copy after the server accepts them. Plain
 * getters and setters with no checks; the String and Date fields start null and perfilID starts at
 * 0.
 */
package seguridad.dao;

import java.io.Serializable;
import java.util.Date;

/**
 * Usuario del sistema; tipoActualizacion indica la actualizacion que aplica la sesion (U firma, S salida, I desactivacion).
 */
public class UsuarioDAO implements Serializable {
  private String numero;
  /**
   * Sent as the user key to cambiaPassword when the key changes.
   */
  private String clave;
  /**
   * Holds the ciphered form, the result of Strings.cifraPassword on the uppercased key, not the
   * typed text.
   */
  private String password;
  private String activo;
  private String dispositivoActivo;
  private String dispositivoAcceso;
  /**
   * Set to the same date that was sent with the new key, so the local copy matches the stored one.
   */
  private Date fechaActualizacionPassword;
  /**
   * An int here, while consultaPerfil takes the profile id as a String.
   */
  private int perfilID;
  private String tipoActualizacion;
  private String ipSesion;

  public String getNumero() {
    return numero;
  }

  public void setNumero(String numero) {
    this.numero = numero;
  }

  public String getClave() {
    return clave;
  }

  public void setClave(String clave) {
    this.clave = clave;
  }

  public String getPassword() {
    return password;
  }

  public void setPassword(String password) {
    this.password = password;
  }

  public String getActivo() {
    return activo;
  }

  public void setActivo(String activo) {
    this.activo = activo;
  }

  public String getDispositivoActivo() {
    return dispositivoActivo;
  }

  public void setDispositivoActivo(String dispositivoActivo) {
    this.dispositivoActivo = dispositivoActivo;
  }

  public String getDispositivoAcceso() {
    return dispositivoAcceso;
  }

  public void setDispositivoAcceso(String dispositivoAcceso) {
    this.dispositivoAcceso = dispositivoAcceso;
  }

  public Date getFechaActualizacionPassword() {
    return fechaActualizacionPassword;
  }

  public void setFechaActualizacionPassword(Date fechaActualizacionPassword) {
    this.fechaActualizacionPassword = fechaActualizacionPassword;
  }

  public int getPerfilID() {
    return perfilID;
  }

  public void setPerfilID(int perfilID) {
    this.perfilID = perfilID;
  }

  public String getTipoActualizacion() {
    return tipoActualizacion;
  }

  public void setTipoActualizacion(String tipoActualizacion) {
    this.tipoActualizacion = tipoActualizacion;
  }

  public String getIpSesion() {
    return ipSesion;
  }

  public void setIpSesion(String ipSesion) {
    this.ipSesion = ipSesion;
  }
}
