package general.dao;

import java.io.Serializable;

/**
 * Sucursal con la que el usuario entro al sistema.
 */
public class SucursalDAO implements Serializable {
  /**
   * Branch number as text; login matches it against sucursales.numero.
   */
  private String numero;
  private String nombre;

  public String getNumero() {
    return numero;
  }

  public void setNumero(String numero) {
    this.numero = numero;
  }

  public String getNombre() {
    return nombre;
  }

  public void setNombre(String nombre) {
    this.nombre = nombre;
  }
}
