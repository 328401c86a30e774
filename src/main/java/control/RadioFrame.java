package control;

import java.awt.Component;
import java.util.Enumeration;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;

/**
 * Panel que agrupa sus Radio en un ButtonGroup, de modo que solo uno queda seleccionado.
 */
public class RadioFrame extends JPanel {
  private ButtonGroup grupo = new ButtonGroup();

  public ButtonGroup get_Grupo() {
    return grupo;
  }

  /** Selecciona el primer Radio del grupo. */
  public void inicializa() {
    // The group keeps the order in which Radios were added, so the first one added is selected. An
    // empty group is left untouched.
    Enumeration<AbstractButton> radios = grupo.getElements();
    if (radios.hasMoreElements())
      radios.nextElement().setSelected(true);
  }

  /**
   * All Container.add variants end here, so a Radio joins the group however it is added. Removing
   * it does not take it out of the group.
   */
  protected void addImpl(Component componente, Object restricciones, int indice) {
    super.addImpl(componente, restricciones, indice);
    if (componente instanceof Radio)
      grupo.add((Radio)componente);
  }
}
