package control;

/**
 * Validacion de un control: Texto la ejecuta cuando el foco sale del campo.
 */
public interface ValidaListener {
  /** Regresa false para que el foco se quede en el control. */
  boolean valida();
}
