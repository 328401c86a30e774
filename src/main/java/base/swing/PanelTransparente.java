/*
 * A see-through layer that blocks input to its window while shown: it shows the wait cursor, takes
 * mouse events through an empty listener and, while visible, has the toolkit pass it every key
 * event so it can consume those from its own window.
 */
package base.swing;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;


public class PanelTransparente extends JComponent implements AWTEventListener {
  Window ventanaPadre;

  public PanelTransparente() {
    this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    this.setOpaque(false);
    // An empty listener is enough for Swing to deliver mouse events here instead of to components
    // beneath.
    this.addMouseListener( new MouseAdapter(){
    });
  }

  public void setVisible(boolean visible) {
    super.setVisible(visible);
    if (visible && this.isShowing()) {
      if (ventanaPadre == null) {
        // The window is captured the first time the panel shows and then kept.
        ventanaPadre = SwingUtilities.windowForComponent(this);
      }
      Toolkit.getDefaultToolkit().addAWTEventListener(this, AWTEvent.KEY_EVENT_MASK);
    }
    else {
      Toolkit.getDefaultToolkit().removeAWTEventListener(this);
    }
  }

  /** Back in a window while still visible (the window shown again): the listener comes back. */
  public void addNotify() {
    super.addNotify();
    if (isVisible()) {
      Toolkit.getDefaultToolkit().addAWTEventListener(this, AWTEvent.KEY_EVENT_MASK);
    }
  }

  /** Removed from its window while showing (window disposed, glass pane replaced): the listener goes too. */
  public void removeNotify() {
    Toolkit.getDefaultToolkit().removeAWTEventListener(this);
    super.removeNotify();
  }

  public void eventDispatched(AWTEvent evento) {
    if (evento instanceof KeyEvent && evento.getSource() instanceof Component
        && SwingUtilities.windowForComponent(((Component)evento.getSource())) == ventanaPadre) {
      ((KeyEvent)evento).consume();
    }
  }
}
