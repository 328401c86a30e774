package utileria.swing;

/**
 * Ejecuta un proceso largo fuera del hilo de eventos: start() corre construct() en un hilo nuevo.
 */
public abstract class SwingWorker {
  private Object valor = null;

  /** El proceso a ejecutar; su resultado queda en get(). */
  public abstract Object construct();

  public Object get() {
    return valor;
  }

  public void start() {
    new Thread(new Runnable() {
      public void run() {
        valor = construct();
      }
    }).start();
  }
}
