/*
 * Serializable holder for one value, the due date of a promissory note installment, stored as the
 * Date reference given.
 */
package cr.dao;

import java.io.Serializable;
import java.util.Date;

/**
 * Amortizacion de un pagare.
 */
public class AmortizacionPagareDAO implements Serializable {
  private Date fechaVencimiento;

  public Date getFechaVencimiento() {
    return fechaVencimiento;
  }

  public void setFechaVencimiento(Date fechaVencimiento) {
    this.fechaVencimiento = fechaVencimiento;
  }
}
