/*
 * Serializable record of one screen of the user's profile, as it comes in the list from the
 * session's getPerfil. It holds six string fields with plain getters and setters and no checks or
 * defaults, so any field the session leaves unset reads as null. Whoever builds the tree, menu or
 * shortcuts reads these values as they stand.
 */
package seguridad.dao;

import java.io.Serializable;

/**
 * Pantalla del perfil del usuario, tal como la arman el arbol, el menu y los accesos directos.
 */
public class PantallaDAO implements Serializable {
  private String titulo;
  private String nombre;
  private String parametros;
  private String dependencia;
  private String modulo;
  private String passwordEspecial;

  public String getTitulo() {
    return titulo;
  }

  public void setTitulo(String titulo) {
    this.titulo = titulo;
  }

  public String getNombre() {
    return nombre;
  }

  public void setNombre(String nombre) {
    this.nombre = nombre;
  }

  public String getParametros() {
    return parametros;
  }

  public void setParametros(String parametros) {
    this.parametros = parametros;
  }

  public String getDependencia() {
    return dependencia;
  }

  public void setDependencia(String dependencia) {
    this.dependencia = dependencia;
  }

  public String getModulo() {
    return modulo;
  }

  public void setModulo(String modulo) {
    this.modulo = modulo;
  }

  public String getPasswordEspecial() {
    return passwordEspecial;
  }

  public void setPasswordEspecial(String passwordEspecial) {
    this.passwordEspecial = passwordEspecial;
  }
}
