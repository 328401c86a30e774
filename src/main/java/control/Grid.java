package control;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import utileria.Constantes;

/**
 * Tabla de datos.
 */
public class Grid extends JTable {

  public Grid() {
    setFont(Constantes.FUE_DEFAULT);
  }

  /** Elimina todos los renglones de la tabla. */
  public void limpiaGrid() {
    // Only a DefaultTableModel is emptied; any other model is left as it is.
    if (getModel() instanceof DefaultTableModel)
      ((DefaultTableModel)getModel()).setRowCount(0);
  }
}
