/*
 * Serializable holder for one cheque drawn on a correspondent's nostro account: account, cheque
 * number, amount, client name and branch. Each setter stores its argument as given and each getter
 * returns it unchanged, with no checks or derived values.
 */
package ch.dao;

import java.io.Serializable;

/**
 * Cheque librado por la cuenta nostro de un corresponsal.
 */
public class ChequePorCuentaNostroDAO implements Serializable {
  /**
   * The String fields stay null until their setters run, and getters return null until then.
   */
  private String cuentaCorresponsal;
  private String numeroCheque;
  /**
   * Holds 0.0 until setMonto is called.
   */
  private double monto;
  private String nombreCompletoCliente;
  private String sucursal;

  public String getCuentaCorresponsal() {
    return cuentaCorresponsal;
  }

  public void setCuentaCorresponsal(String cuentaCorresponsal) {
    this.cuentaCorresponsal = cuentaCorresponsal;
  }

  public String getNumeroCheque() {
    return numeroCheque;
  }

  public void setNumeroCheque(String numeroCheque) {
    this.numeroCheque = numeroCheque;
  }

  public double getMonto() {
    return monto;
  }

  public void setMonto(double monto) {
    this.monto = monto;
  }

  public String getNombreCompletoCliente() {
    return nombreCompletoCliente;
  }

  public void setNombreCompletoCliente(String nombreCompletoCliente) {
    this.nombreCompletoCliente = nombreCompletoCliente;
  }

  public String getSucursal() {
    return sucursal;
  }

  public void setSucursal(String sucursal) {
    this.sucursal = sucursal;
  }
}
