package utileria;

/**
 * Operaciones numericas.
 */
public class Operaciones {
  /** Corta (sin redondear) el numero a los decimales dados. */
  public static double cortaDecimales(double numero, int decimales) {
    // DOWN truncates toward zero, so -1.239 with 2 decimals gives -1.23, not -1.24.
    return new java.math.BigDecimal(Double.toString(numero)).setScale(decimales, java.math.RoundingMode.DOWN).doubleValue();
  }
}
