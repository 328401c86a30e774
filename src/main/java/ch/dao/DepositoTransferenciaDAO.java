/*
 * Serializable record for one deposit or transfer: its type, load, transaction and application
 * dates, cheque, movement description, amount, folio, reference and user. Setters store each value
 * exactly as given and getters hand it back, so nothing is parsed, validated or computed here.
 * Until set, the String and Date fields read null and the amount reads 0.0.
 */
package ch.dao;

import java.io.Serializable;
import java.util.Date;

/**
 * Deposito o transferencia leido del archivo de referencias del banco.
 */
public class DepositoTransferenciaDAO implements Serializable {
  private String tipoDeposito;
  /**
   * The Date setters keep the reference they receive, so changing that Date object later also
   * changes this record.
   */
  private Date fechaCarga;
  private Date fechaTransaccion;
  private String cheque;
  private String descripcionMovimiento;
  /**
   * Holds 0.0 until setMonto is called; the currency is not stored in this record.
   */
  private double monto;
  private String folio;
  private String referencia;
  /**
   * Set on its own, separately from fechaCarga and fechaTransaccion; none of the three dates is
   * derived from another.
   */
  private Date fechaAplicacion;
  private String usuario;

  public String getTipoDeposito() {
    return tipoDeposito;
  }

  public void setTipoDeposito(String tipoDeposito) {
    this.tipoDeposito = tipoDeposito;
  }

  public Date getFechaCarga() {
    return fechaCarga;
  }

  public void setFechaCarga(Date fechaCarga) {
    this.fechaCarga = fechaCarga;
  }

  public Date getFechaTransaccion() {
    return fechaTransaccion;
  }

  public void setFechaTransaccion(Date fechaTransaccion) {
    this.fechaTransaccion = fechaTransaccion;
  }

  public String getCheque() {
    return cheque;
  }

  public void setCheque(String cheque) {
    this.cheque = cheque;
  }

  public String getDescripcionMovimiento() {
    return descripcionMovimiento;
  }

  public void setDescripcionMovimiento(String descripcionMovimiento) {
    this.descripcionMovimiento = descripcionMovimiento;
  }

  public double getMonto() {
    return monto;
  }

  public void setMonto(double monto) {
    this.monto = monto;
  }

  public String getFolio() {
    return folio;
  }

  public void setFolio(String folio) {
    this.folio = folio;
  }

  public String getReferencia() {
    return referencia;
  }

  public void setReferencia(String referencia) {
    this.referencia = referencia;
  }

  public Date getFechaAplicacion() {
    return fechaAplicacion;
  }

  public void setFechaAplicacion(Date fechaAplicacion) {
    this.fechaAplicacion = fechaAplicacion;
  }

  public String getUsuario() {
    return usuario;
  }

  public void setUsuario(String usuario) {
    this.usuario = usuario;
  }
}
