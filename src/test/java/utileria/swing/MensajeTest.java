/*
 * Checks that a question dialog opened with no active window blocks its caller until answered, and
 * that closing it through the window system gives NO.
 */
package utileria.swing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import general.Aplicacion;

import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.WindowEvent;

import org.junit.Test;

public class MensajeTest {

  /** Sin ventana activa la pregunta espera la respuesta; cerrarla desde su barra de titulo es NO. */
  @Test
  public void preguntaSinVentanaEsperaYCerrarlaEsNo() throws Exception {
    // A one-element array lets the lambda on the other thread store the answer, and -1 marks that
    // no answer arrived.
    final int[] respuesta = {-1};
    Thread hilo = new Thread(() -> respuesta[0] = Mensaje.mensaje("Continuar?", Mensaje.TIPO.Pregunta));
    hilo.start();
    Mensaje dialogo = null;
    // Polls every 50 ms for up to 100 rounds, about five seconds, until a Mensaje window is
    // showing.
    for (int i = 0; i < 100 && dialogo == null; i++) {
      Thread.sleep(50);
      for (Window ventana : Window.getWindows())
        if (ventana instanceof Mensaje && ventana.isShowing())
          dialogo = (Mensaje) ventana;
    }
    assertNotNull(dialogo);
    try {
      Thread.sleep(200);
      assertTrue("regreso sin respuesta", hilo.isAlive());
      // Posting WINDOW_CLOSING on the event queue imitates the title-bar close button rather than
      // calling a Mensaje method.
      Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(new WindowEvent(dialogo, WindowEvent.WINDOW_CLOSING));
      hilo.join(5000);
      assertEquals(Mensaje.NO_OPTION, respuesta[0]);
    } finally {
      dialogo.dispose();
      // Clears the active dialog so it does not carry over to later tests.
      Aplicacion.setDialogoActivo(null);
    }
  }
}
