/*
 * Serializable payment order data: number, currency, beneficiary, amount, order date, account,
 * identification number and reference. Every setter stores its argument unchanged and every getter
 * returns it, so nothing is validated or derived.
 */
package ch.dao;

import java.io.Serializable;
import java.util.Date;

/**
 * Orden de pago que se envia al banco corresponsal.
 */
public class OrdenPagoDAO implements Serializable {
  private String numero;
  private String moneda;
  private String nombreBeneficiario;
  /**
   * Holds 0.0 until set; the amount has no unit of its own, and its currency is kept separately in
   * moneda.
   */
  private double monto;
  /**
   * setFechaOrden keeps the caller's Date reference, so changing that Date afterwards also changes
   * the order.
   */
  private Date fechaOrden;
  private String cuenta;
  private String numeroIdentificacion;
  private String referencia;

  public String getNumero() {
    return numero;
  }

  public void setNumero(String numero) {
    this.numero = numero;
  }

  public String getMoneda() {
    return moneda;
  }

  public void setMoneda(String moneda) {
    this.moneda = moneda;
  }

  public String getNombreBeneficiario() {
    return nombreBeneficiario;
  }

  public void setNombreBeneficiario(String nombreBeneficiario) {
    this.nombreBeneficiario = nombreBeneficiario;
  }

  public double getMonto() {
    return monto;
  }

  public void setMonto(double monto) {
    this.monto = monto;
  }

  public Date getFechaOrden() {
    return fechaOrden;
  }

  public void setFechaOrden(Date fechaOrden) {
    this.fechaOrden = fechaOrden;
  }

  public String getCuenta() {
    return cuenta;
  }

  public void setCuenta(String cuenta) {
    this.cuenta = cuenta;
  }

  public String getNumeroIdentificacion() {
    return numeroIdentificacion;
  }

  public void setNumeroIdentificacion(String numeroIdentificacion) {
    this.numeroIdentificacion = numeroIdentificacion;
  }

  public String getReferencia() {
    return referencia;
  }

  public void setReferencia(String referencia) {
    this.referencia = referencia;
  }
}
