/*
 * Edits a DBF table in memory and writes it back whole. The LeerDBF reader holds the field
 * definitions and the record list; every add, insert, set, remove and clear works directly on that
 * list through registros(). Nothing reaches disk until cerrar() rebuilds the file with DBFWriter
 * from those fields and records. creaEstrucura replaces the file with an empty table of new
 * fields.
 */
package utileria.swing;

import com.svcon.jdbf.DBFWriter;

import java.util.List;

import utileria.Fechas;

public class EscribirDBF {

    private LeerDBF leerDBF = null;
    private String nombreArchivo = null;

    public EscribirDBF(String nombreArchivo) {
        leerDBF = new LeerDBF(nombreArchivo);
        this.nombreArchivo = nombreArchivo;
    }

    public void creaEstrucura(CampoDBF arregloCampos[]) throws Exception {
        DBFWriter escribirDBF = null;

        try {
            // The reader is closed before DBFWriter opens the same file, and a new LeerDBF is made
            // afterwards so later records follow the new fields.
            leerDBF.cerrar();
            escribirDBF = new DBFWriter(nombreArchivo, arregloCampos);

            escribirDBF.close();
            leerDBF = new LeerDBF(nombreArchivo);

        } catch (Exception e) {
            throw e;
        } finally {
            try {
                if (escribirDBF != null) {
                    escribirDBF.close();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * A null argument gets a new array sized to the field count. Example: a numeric field with 2
     * decimals becomes Double 0, one with 0 decimals becomes Long 0. Fields of other types keep
     * their old value.
     */
    public Object[] limpiaRegistro(Object registro[]) {
        try {
            registro = (registro != null) ? registro : new Object[leerDBF.numeroCampos()];

            for (int i = 0; i < leerDBF.numeroCampos(); i++) {
                switch (leerDBF.getCampo(i).getTipo()) {
                    case CampoDBF.TIPO_CARACTER:
                        registro[i] = "";

                        break;

                    case CampoDBF.TIPO_FECHA:
                        registro[i] = Fechas.fechaVacia();

                        break;

                    case CampoDBF.TIPO_NUMERICO:

                        if (leerDBF.getCampo(i).getNumeroDecimales() > 0) {
                            registro[i] = new Double(0);
                        } else {
                            registro[i] = new Long(0);
                        }

                        break;

                    default:
                        break;
                }
            }
        } catch (Exception ex) {
            // Errors are only printed, so the array is still returned, possibly only partly
            // blanked.
            ex.printStackTrace();
        }

        return registro;
    }

    /**
     * Appends a blank record at the end of the in-memory list.
     */
    public void agregarRegistro() {
        Object registro[] = new Object[leerDBF.numeroCampos()];

        registro = limpiaRegistro(registro);
        agregarRegistro(registro);
    }

    public void agregarRegistro(Object registro[]) {
        registros().add(registro);
    }

    /**
     * Inserts at indice, shifting later records down one position.
     */
    public void agregarRegistro(Object registro[], int indice) {
        registros().add(indice, registro);
    }
    
    public void set_Valor(Object valor, int indice, int campo) throws Exception {
    	try {
            ((Object[]) registros().get(indice))[campo] = valor;
        } catch (Exception ex) {
            // Any failure, whether a bad record index, a bad field index or a non-array entry, is
            // reported with this one message.
            throw new Exception("Indice de campo fuera de rango");
        }
    }

    public boolean existe() {
        return leerDBF.existe();
    }

    public List registros() {
        return leerDBF.registros();
    }

    public void eliminarRegistro(int indice) {
        registros().remove(indice);
    }

    public void limpiar() {
        registros().clear();
    }

    /**
     * Rewrites the whole file from the in-memory state. Each record must be an Object[] in field
     * order. The reader is left closed afterwards.
     */
    public void cerrar() throws Exception {
        List campos = null;
        List registros = null;
        DBFWriter escribirDBF = null;
        CampoDBF arregloCampos[] = null;

        campos = leerDBF.getCampos();
        registros = registros();
        arregloCampos = new CampoDBF[campos.size()];

        for (int i = 0; i < campos.size(); i++) {
            arregloCampos[i] = (CampoDBF) campos.get(i);
        }

        leerDBF.cerrar();

        try {
            escribirDBF = new DBFWriter(nombreArchivo, arregloCampos);

            for (int i = 0; i < registros.size(); i++) {
                escribirDBF.addRecord((Object[]) registros.get(i));
            }
        } catch (Exception e) {
            throw e;
        } finally {
            try {
                if (escribirDBF != null) {
                    escribirDBF.close();
                }
            } catch (Exception e) {
            }
        }
    }
}
