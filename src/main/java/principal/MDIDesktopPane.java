package principal;

import javax.swing.JDesktopPane;

/**
 * Escritorio de la ventana principal donde se abren las pantallas.
 */
public class MDIDesktopPane extends JDesktopPane {
}
