/*
 * Comparator that orders AmortizacionPagareDAO objects in the natural order of their
 * getFechaVencimiento values; any other element type fails with ClassCastException, and equals is
 * true only for the same instance.
 */
package utileria;

import cr.dao.AmortizacionPagareDAO;

import java.util.Comparator;

public class CompararFecha implements Comparator {
  @Override
  public int compare(Object objetoUno, Object objetoDos) {
    AmortizacionPagareDAO daoUno  = (AmortizacionPagareDAO)objetoUno;
    AmortizacionPagareDAO daoDos  = (AmortizacionPagareDAO)objetoDos;
    
    return daoUno.getFechaVencimiento().compareTo(daoDos.getFechaVencimiento());
  }
  
  @Override
  public boolean equals(Object objetoIgual) {
    if (this == objetoIgual)
      return true;
    else
      return false;
    
  }
}
