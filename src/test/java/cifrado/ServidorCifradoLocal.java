package cifrado;

import java.net.Socket;

/** Arranca una sola vez, dentro del proceso de pruebas, el stand-in del servidor de cifrado en 127.0.0.1:8950. */
public class ServidorCifradoLocal {

  public static final String SERVIDOR = "127.0.0.1";
  public static final int PUERTO = ServidorCifrado.PUERTO;
  /**
   * Read and written only under the class lock; true only once a connection has succeeded.
   */
  private static boolean iniciado = false;

  public static synchronized void inicia() throws Exception {
    if (iniciado) {
      return;
    }
    Thread hilo = new Thread(() -> {
      try {
        ServidorCifrado.main(new String[0]);
      } catch (Exception e) {
        // The exception is only printed; the probe loop below decides whether a server answers.
        System.out.println("Servidor de cifrado no iniciado: " + e); // puerto ocupado: se usa el que ya escucha
      }
    });
    // Daemon, so the server thread does not keep the test process alive.
    hilo.setDaemon(true);
    hilo.start();
    // Up to 50 attempts 100 ms apart, about 5 seconds. A server already listening on the port also
    // counts.
    for (int i = 0; i < 50 && !iniciado; i++) {
      try (Socket prueba = new Socket(SERVIDOR, PUERTO)) {
        iniciado = true;
      } catch (Exception e) {
        Thread.sleep(100);
      }
    }
    if (!iniciado) {
      throw new IllegalStateException("El servidor de cifrado no escucha en el puerto " + PUERTO);
    }
  }
}
