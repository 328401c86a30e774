package principal;

import java.awt.Component;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;

/**
 * Escritorio de la ventana principal donde se abren las pantallas.
 */
public class MDIDesktopPane extends JDesktopPane {
  /** Una pantalla que llega sin tamaño toma la mitad del escritorio, para que se vea. */
  public Component add(Component componente) {
    // Example: on an 800x600 desktop, a frame with zero width or height opens at 400x300.
    if (componente instanceof JInternalFrame && (componente.getWidth() == 0 || componente.getHeight() == 0))
      componente.setSize(getWidth() / 2, getHeight() / 2);
    return super.add(componente);
  }
}
