package utileria.swing;

import com.trilead.ssh2.Connection;
import com.trilead.ssh2.SCPClient;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Static helpers for local file copies and text readers and writers, plus instance methods that
 * move files over SCP.
 */
public class Archivo {

    /**
     * reemplazaPorFecha
     *
     * @param nuevo String
     * @param viejo String
     */
    public static void reemplazaPorFecha(String nuevo, String viejo) throws Exception {
        File archivoNuevo = new File(nuevo);
        File archivoViejo = new File(viejo);

        // Copies only when the source is strictly newer; equal timestamps leave the target
        // untouched. lastModified returns 0 for a missing file, so a missing source never triggers
        // a copy.
        if (archivoNuevo.lastModified() > archivoViejo.lastModified()) {
            FileInputStream in = new FileInputStream(archivoNuevo);
            // Opening the output truncates the target before any byte is copied, so a failure
            // mid-loop leaves a partial file.
            FileOutputStream out = new FileOutputStream(archivoViejo);

            int len;

            byte[] buffer = new byte[1024];

            try {
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            } finally {
                out.close();
                in.close();
            }

            // The target gets the source's timestamp so a later call with the same pair sees equal
            // times and skips the copy.
            archivoViejo.setLastModified(archivoNuevo.lastModified());
        } else if (archivoViejo.lastModified() <= 0) {
            // Reached only when the source is not newer and the target's timestamp is 0 or less,
            // meaning the target is missing or unreadable.
            throw new Exception("No existe el archivo ejecutable en el servidor, " + archivoNuevo);
        }
    }

    /**
     * copiaArchivo
     *
     * @param archivoOrigen String
     * @param archivoDestino String
     */
    public static void copiaArchivo(String archivoOrigen, String archivoDestino) throws Exception {
        File origen = new File(archivoOrigen);
        File destino = new File(archivoDestino);
        FileInputStream flujoEntrada = null;
        FileOutputStream flujoSalida = null;
        byte[] buffer = new byte[1024];
        int datos;

        try {
            flujoEntrada = new FileInputStream(origen);
            flujoSalida = new FileOutputStream(destino);

            while ((datos = flujoEntrada.read(buffer)) != -1) {
                flujoSalida.write(buffer, 0, datos);
            }
        } catch (Exception e) {
            throw e;
        } finally {
            // The input stream is closed first; if that close throws, the output stream is never
            // closed.
            try {
                if (flujoEntrada != null) {
                    flujoEntrada.close();
                }

                if (flujoSalida != null) {
                    flujoSalida.close();
                }
            } catch (Exception ex) {
                throw ex;
            }
        }
    }

    /**
     * Prepara para lectura un archivo de texto que sea pasado como nombre de archivo.
     *
     * @param nomArchivo String Nombre del archivo para crear un ojbeto de tipo File.
     * @return BufferedReader Son los datos del archivo.
     */
    public static BufferedReader abreEntrada(String nomArchivo) {
        // Returns null instead of throwing when the file cannot be opened; callers must check
        // before reading.
        BufferedReader entrada = null;

        try {
            entrada = new BufferedReader(new FileReader(new File(nomArchivo)));
        } catch (FileNotFoundException e) {
            System.out.println("No se pudo leer la entrada. " + nomArchivo + " Error =  " + e.getMessage());

            return null;
        }

        return entrada;
    }

    /**
     * Prepara para salida un archivo de texto que sea pasado como nombre de archivo.
     *
     * @param nomArchivo String Nombre del archivo para crear un ojbeto de tipo File.
     * @return BufferedWriter Escritor sobre el archivo.
     */
    public static BufferedWriter abreSalida(String nomArchivo) {
        BufferedWriter salida = null;

        try {
            salida = new BufferedWriter(new FileWriter(new File(nomArchivo)));
        } catch (IOException e) {
            System.out.println("No se pudo generar la salida. " + nomArchivo + " Error =  " + e.getMessage() + "\n");
            e.printStackTrace();
            return null;
        }

        return salida;
    }

    /**
     * Prepara para salida un archivo de texto que sea pasado como nombre de archivo, agregando al final.
     *
     * @param nomArchivo String Nombre del archivo para crear un ojbeto de tipo File.
     * @return BufferedWriter Escritor sobre el archivo.
     */
    public static BufferedWriter abreSalidaAppend(String nomArchivo) {
        BufferedWriter salida = null;

        try {
            // The true flag appends to the existing file. On failure null is returned, just as in
            // abreSalida.
            salida = new BufferedWriter(new FileWriter(nomArchivo, true));
        } catch (IOException e) {
            System.out.println("No se pudo generar la salida. " + nomArchivo + " Error =  " + e.getMessage());
        }

        return salida;
    }

    /**
     * Libera el objeto BufferedReader que fue creado al pasarle un archivo como entrada.
     *
     * @param arch BufferedReader Objeto del archivo.
     */
    public static void cierraArchivoEntrada(BufferedReader arch) {
        // Throws NullPointerException when given the null that abreEntrada returns on failure.
        try {
            arch.close();
        } catch (IOException e) {
            System.out.println("Error al cerrar el archivo. " + e.getMessage());
        }
    }

    /**
     * Libera el objeto BufferedWriter que fue creado al pasarle un archivo como salida.
     *
     * @param arch BufferedWriter Objeto del archivo.
     */
    public static void cierraArchivoSalida(BufferedWriter arch) {
        // Closing flushes buffered characters; output not closed here may never reach the file.
        try {
            arch.close();
        } catch (IOException e) {
            System.out.println("Error al cerrar el archivo de salida. " + e.getMessage());
        }
    }

    /**
     * Lee los caracteres hasta encontrar un salto de linea ('\n') como delimitador;
     * cada pipe se antepone con un espacio.
     *
     * @param arch BufferedReader Objeto del archivo.
     * @return String Cadena de caracteres leída, o null al llegar al fin del archivo.
     */
    public static String leelineaPipe(BufferedReader arch) {
        String cad = "";
        char caracter;
        int x;

        try {
            // Reads one character at a time, so the delimiter is only '\n'. A '\r' before it stays
            // at the end of the returned string.
            while ((x = arch.read()) != -1) {
                caracter = (char) x;

                if (caracter == '\n') {
                    return cad;
                } else if (caracter == '|') {
                    // Each pipe becomes " |", so "a|b" is returned as "a |b".
                    cad += " |";
                } else {
                    cad += caracter;
                }
            }

            // A last line without '\n' is returned as it is; null marks end of file.
            return cad.length() > 0 ? cad : null;
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Only reached after an IOException, returning whatever was collected up to that point.
        return cad;
    }

    public void copiaArchvioLinuxToWin(String rutaOrigen, String rutaDestino, String HOST, String USER, String USER_PASS)
            throws IOException {
        Connection conn = null;
        SCPClient cliente = null;
        conn = new Connection(HOST);
        conn.connect();

        // The boolean result is not checked; a rejected login shows up as a failure in the SCP
        // transfer that follows.
        conn.authenticateWithPassword(USER, USER_PASS);

        cliente = new SCPClient(conn);
        // get copies the remote file into the local directory rutaDestino. If it throws,
        // conn.close is skipped.
        cliente.get(rutaOrigen, rutaDestino);

        conn.close();
    }

    public void copiaArchivoWinToLinux(String rutaOrigen, String rutaDestino, String HOST, String USER, String USER_PASS)
            throws IOException {
        Connection conn = null;
        SCPClient cliente = null;
        conn = new Connection(HOST);
        conn.connect();
        conn.authenticateWithPassword(USER, USER_PASS);
        cliente = new SCPClient(conn);
        // put copies the local file into the remote directory rutaDestino. If it throws,
        // conn.close is skipped.
        cliente.put(rutaOrigen, rutaDestino);
        conn.close();
    }
}
