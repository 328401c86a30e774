/*
 * Exercises Archivo's file helpers against real files in a per-test temporary folder. The tests
 * cover a plain copy, replacing an older file with a newer one judged by modification time,
 * buffered text reading and writing with pipe spacing, and SCP copies in both directions. Files
 * are written and read as ISO-8859-1 through two helpers, so accented text compares byte for byte.
 * The SCP test starts an in-process SSH server on local port 22 with password login and an SCP
 * command handler. That test is skipped, not failed, when the server cannot start.
 */
package utileria.swing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import org.apache.sshd.common.NamedFactory;
import org.apache.sshd.common.kex.BuiltinDHFactories;
import org.apache.sshd.scp.server.ScpCommandFactory;
import org.apache.sshd.server.ServerBuilder;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ArchivoTest {

  @Rule
  public TemporaryFolder carpeta = new TemporaryFolder();

  /**
   * Writes the content as ISO-8859-1, so each accented letter becomes one byte, matching how lee
   * decodes it.
   */
  private File archivo(String nombre, String contenido) throws Exception {
    File f = new File(carpeta.getRoot(), nombre);
    Files.write(f.toPath(), contenido.getBytes("ISO-8859-1"));
    return f;
  }

  private static String lee(File f) throws Exception {
    return new String(Files.readAllBytes(f.toPath()), "ISO-8859-1");
  }

  @Test
  public void copiaArchivoCopiaElContenido() throws Exception {
    File origen = archivo("origen.txt", "línea 1\nlínea 2");
    File destino = new File(carpeta.getRoot(), "destino.txt");
    // The accented lines must come back unchanged, so the copy has to keep every byte.
    Archivo.copiaArchivo(origen.getPath(), destino.getPath());
    assertEquals("línea 1\nlínea 2", lee(destino));
  }

  @Test
  public void reemplazaPorFechaCopiaSoloElMasNuevo() throws Exception {
    File nuevo = archivo("nuevo.jar", "version 2");
    File viejo = archivo("viejo.jar", "version 1");
    // nuevo gets the larger millisecond timestamp, so the first call must copy it over viejo and
    // carry its modification time along.
    nuevo.setLastModified(2000000000000L);
    viejo.setLastModified(1000000000000L);
    Archivo.reemplazaPorFecha(nuevo.getPath(), viejo.getPath());
    assertEquals("version 2", lee(viejo));
    assertEquals(nuevo.lastModified(), viejo.lastModified());
    // El destino más reciente no se toca
    Files.write(viejo.toPath(), "local".getBytes());
    // The destination is now newer than the source, so the second call must leave the local
    // content in place.
    viejo.setLastModified(2100000000000L);
    Archivo.reemplazaPorFecha(nuevo.getPath(), viejo.getPath());
    assertEquals("local", lee(viejo));
  }

  @Test
  public void reemplazaPorFechaSinArchivos() throws Exception {
    File viejo = archivo("viejo.jar", "version 1");
    String faltante = new File(carpeta.getRoot(), "faltante.jar").getPath();
    Archivo.reemplazaPorFecha(faltante, viejo.getPath()); // sin origen se conserva el que hay
    assertEquals("version 1", lee(viejo));
    try {
      // With neither the source nor the destination present there is nothing to keep, so the call
      // throws with the missing source path in its message.
      Archivo.reemplazaPorFecha(faltante, new File(carpeta.getRoot(), "otro.jar").getPath());
      fail("Sin ningún archivo debe avisar");
    } catch (Exception e) {
      assertEquals("No existe el archivo ejecutable en el servidor, " + faltante, e.getMessage());
    }
  }

  @Test
  public void lecturaYEscrituraDeTexto() throws Exception {
    String ruta = new File(carpeta.getRoot(), "texto.txt").getPath();
    // Opening a missing file for reading returns null instead of throwing.
    assertNull(Archivo.abreEntrada(ruta));
    BufferedWriter salida = Archivo.abreSalida(ruta);
    salida.write("a|b|c\n");
    Archivo.cierraArchivoSalida(salida);
    // The append opener writes after the first line instead of truncating what abreSalida wrote.
    salida = Archivo.abreSalidaAppend(ruta);
    salida.write("d\nsin fin");
    Archivo.cierraArchivoSalida(salida);
    BufferedReader entrada = Archivo.abreEntrada(ruta);
    // leelineaPipe puts a space before each pipe, turning a|b|c into "a |b |c". It returns null
    // once the input is exhausted.
    assertEquals("a |b |c", Archivo.leelineaPipe(entrada));
    assertEquals("d", Archivo.leelineaPipe(entrada));
    assertEquals("sin fin", Archivo.leelineaPipe(entrada)); // la última línea no necesita salto de línea
    assertNull(Archivo.leelineaPipe(entrada));
    Archivo.cierraArchivoEntrada(entrada);
    // Opening a directory for writing yields null rather than an exception.
    assertNull(Archivo.abreSalida(carpeta.getRoot().getPath()));
  }

  // Archivo abre la conexión al puerto 22 del host (trilead): el servidor SSH de prueba escucha ahí
  @Test
  public void copiaPorScpEnAmbosSentidos() throws Exception {
    // The server offers only the key exchange, host key, cipher and MAC algorithms set below, so
    // the client has to negotiate within that set.
    SshServer sshd = SshServer.setUpDefaultServer();
    sshd.setHost("127.0.0.1");
    sshd.setPort(22);
    SimpleGeneratorHostKeyProvider llaves = new SimpleGeneratorHostKeyProvider();
    llaves.setAlgorithm("RSA");
    llaves.setKeySize(2048);
    sshd.setKeyPairProvider(llaves);
    sshd.setKeyExchangeFactories(NamedFactory.setUpTransformedFactories(false,
        List.of(BuiltinDHFactories.dhg14, BuiltinDHFactories.dhg1), ServerBuilder.DH2KEX));
    sshd.setSignatureFactoriesNames("ssh-rsa");
    sshd.setCipherFactoriesNames("aes128-ctr", "aes128-cbc");
    sshd.setMacFactoriesNames("hmac-sha1");
    // Only user prueba with password clave is accepted. The last copy relies on this to fail with
    // a different password.
    sshd.setPasswordAuthenticator((usuario, password, sesion) -> usuario.equals("prueba") && password.equals("clave"));
    sshd.setCommandFactory(new ScpCommandFactory());
    try {
      sshd.start();
    } catch (Exception e) {
      // If the server cannot bind port 22, the assumption skips the test instead of reporting a
      // failure.
      Assume.assumeNoException("El puerto 22 local no está disponible", e);
    }
    try {
      File remoto = carpeta.newFolder("remoto");
      File local = carpeta.newFolder("local");
      File archivoRemoto = archivo("remoto/datos.txt", "datos remotos");
      // The first copy pulls a file from the server path into a local folder, and the second
      // pushes a local file into the server folder. Each is checked by reading the file under its
      // own name in the target folder.
      new Archivo().copiaArchvioLinuxToWin(archivoRemoto.getPath(), local.getPath(), "127.0.0.1", "prueba", "clave");
      assertEquals("datos remotos", lee(new File(local, "datos.txt")));
      File archivoLocal = archivo("local/envio.txt", "datos locales");
      new Archivo().copiaArchivoWinToLinux(archivoLocal.getPath(), remoto.getPath(), "127.0.0.1", "prueba", "clave");
      assertEquals("datos locales", lee(new File(remoto, "envio.txt")));
      try {
        new Archivo().copiaArchivoWinToLinux(archivoLocal.getPath(), remoto.getPath(), "127.0.0.1", "prueba", "otra");
        fail("Con una clave equivocada la copia debe fallar");
      } catch (IllegalStateException e) {
        // trilead rechaza abrir la sesión sin login
      }
    } finally {
      // Stopping immediately in finally frees port 22 even when an assertion fails.
      sshd.stop(true);
    }
  }
}
