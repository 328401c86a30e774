/*
 * Exposes a jdbf field definition through Spanish-named getters that delegate to JDBField; the
 * three constants are the type codes (character, numeric, date) that record-blanking code switches
 * on.
 */
package utileria.swing;

import com.svcon.jdbf.JDBFException;
import com.svcon.jdbf.JDBField;

public class CampoDBF extends JDBField {

    public static final char TIPO_CARACTER = 'C';
    public static final char TIPO_NUMERICO = 'N';
    public static final char TIPO_FECHA = 'D';

    public CampoDBF(String nombre, char tipo, int longitud, int numeroDecimales) throws JDBFException {
        super(nombre, tipo, longitud, numeroDecimales);
    }

    public String getNombre() {
        return getName();
    }

    public char getTipo() {
        return getType();
    }

    public int getLongitud() {
        return getLength();
    }

    public int getNumeroDecimales() {
        return getDecimalCount();
    }
}
