package utileria.swing;

/**
 * Ejecuta un proceso largo fuera del hilo de eventos: start() corre construct() en un hilo nuevo.
 */
public abstract class SwingWorker {
  /** El proceso a ejecutar. */
  public abstract Object construct();

  public void start() {
    new Thread(new Runnable() {
      public void run() {
        // The result of construct is discarded, and nothing is run back on the event thread
        // afterwards.
        construct();
      }
    }).start();
  }
}
