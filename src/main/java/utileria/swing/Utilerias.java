package utileria.swing;

import general.Aplicacion;

import java.awt.Component;
import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

/**
 * Utilerias de la interfaz: aviso de proceso en la barra de estado principal y la ventana activa.
 */
public class Utilerias {
  /**
   * Set by the setters below; until then avisoProceso only toggles the glass pane.
   */
  private static JLabel mensajePrincipal = null;
  private static JProgressBar barraPrincipal = null;

  /**
   * Muestra (o quita) el panel transparente de la ventana, que bloquea la captura mientras dura el
   * proceso, y pone el mensaje y la barra de progreso en la barra de estado principal.
   */
  public static void avisoProceso(boolean activo, String mensaje, Window ventana) {
    // Only a JFrame or JDialog gets its glass pane shown. Any other window, or null, gets only the
    // status bar update.
    Component panel = null;
    if (ventana instanceof JFrame)
      panel = ((JFrame)ventana).getGlassPane();
    else if (ventana instanceof JDialog)
      panel = ((JDialog)ventana).getGlassPane();
    if (panel != null)
      panel.setVisible(activo);
    // Called with activo false at the end of a process, this also replaces the message, for
    // example with an empty one.
    if (mensajePrincipal != null)
      mensajePrincipal.setText(mensaje);
    if (barraPrincipal != null)
      barraPrincipal.setIndeterminate(activo);
  }

  public static void setMensajePrincipal(JLabel mensaje) {
    mensajePrincipal = mensaje;
  }

  public static void setBarraPrincipal(JProgressBar barra) {
    barraPrincipal = barra;
  }

  /** El dialogo activo o, si no hay, la ventana principal. */
  public static Window getVentanaActiva() {
    // A dialog takes priority, so an active dialog is blocked instead of the frame behind it.
    if (Aplicacion.getDialogoActivo() != null)
      return Aplicacion.getDialogoActivo();
    return Aplicacion.getPrincipalFrame();
  }
}
