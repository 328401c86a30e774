/*
 * Starts the local encryption server, then checks that Strings.cifraPassword gives 32 uppercase
 * hex characters, the same value for the same password and a different one for another.
 */
package utileria.swing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import cifrado.ServidorCifradoLocal;
import org.junit.Test;
import utileria.Strings;

public class TcpSocketTest {

  // cifraPassword se conecta a srvcifrado.example:8950 (config/hosts lo apunta a 127.0.0.1)
  @Test
  public void cifraPasswordPorElServidorDeCifrado() throws Exception {
    ServidorCifradoLocal.inicia();
    String cifrado = Strings.cifraPassword("secreto");
    assertTrue(cifrado, cifrado.matches("[0-9A-F]{32}"));
    assertEquals(cifrado, Strings.cifraPassword("secreto"));
    assertNotEquals(cifrado, Strings.cifraPassword("secreta"));
  }
}
