/*
 * Drives GeneracionNip against a local encryption server started once for the class. It checks
 * that a generated NIP turns into an offset and back, that the natural and reissue modes agree
 * with the bulk path, and that an unreachable port yields an empty result. Offsets are four digits
 * followed by twelve F characters.
 */
package utileria.swing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cifrado.ServidorCifradoLocal;
import java.net.ServerSocket;
import org.junit.BeforeClass;
import org.junit.Test;

public class GeneracionNipTest {

  private static final String SERVIDOR = ServidorCifradoLocal.SERVIDOR;
  private static final int PUERTO = ServidorCifradoLocal.PUERTO;
  private static final String TARJETA = "4213160012345678";

  @BeforeClass
  public static void inicia() throws Exception {
    ServidorCifradoLocal.inicia();
  }

  @Test
  public void nipGeneradoSeCifraYSeRecupera() {
    String nip = GeneracionNip.rutinaGeneraNip(TARJETA);
    assertTrue(nip, nip.matches("\\d{4}"));
    String offset = GeneracionNip.cifraNipMasivo(SERVIDOR, PUERTO, nip, TARJETA);
    // Mode O reverses the bulk encryption, returning the NIP with the same F padding.
    assertTrue(offset, offset.matches("\\d{4}F{12}"));
    assertEquals(nip + "FFFFFFFFFFFF", GeneracionNip.cifraNip(SERVIDOR, PUERTO, offset, TARJETA, 'O'));
  }

  @Test
  public void nipsGeneradosNoSeLimitanACienValores() {
    java.util.Set nips = new java.util.HashSet();
    // More than 400 distinct values in 500 draws rules out a generator limited to 100 NIPs.
    for (int i = 0; i < 500; i++)
      nips.add(GeneracionNip.rutinaGeneraNip(TARJETA));
    assertTrue(nips.size() + " NIP distintos", nips.size() > 400);
  }

  @Test
  public void altaNuevaYReimpresionDanOffsets() {
    // Alta nueva: el offset 0000 corresponde al NIP natural de la tarjeta
    String natural = GeneracionNip.cifraNip(SERVIDOR, PUERTO, "", TARJETA, 'N');
    assertEquals("0000FFFFFFFFFFFF", natural);
    // Recovering the NIP behind the natural offset and encrypting it again must give the same
    // offset. Mode R given an offset's digits must return the offset unchanged.
    String nip = GeneracionNip.cifraNip(SERVIDOR, PUERTO, natural, TARJETA, 'O').substring(0, 4);
    assertEquals(natural, GeneracionNip.cifraNipMasivo(SERVIDOR, PUERTO, nip, TARJETA));
    String offset = GeneracionNip.cifraNipMasivo(SERVIDOR, PUERTO, "1234", TARJETA);
    assertEquals(offset, GeneracionNip.cifraNip(SERVIDOR, PUERTO, offset.substring(0, 4), TARJETA, 'R'));
  }

  @Test
  public void sinServidorRegresaVacio() throws Exception {
    int cerrado;
    // Binding port 0 picks a free port, and closing it leaves nothing listening there. Both calls
    // then fail to connect and return "".
    try (ServerSocket libre = new ServerSocket(0)) {
      cerrado = libre.getLocalPort();
    }
    assertEquals("", GeneracionNip.cifraNipMasivo(SERVIDOR, cerrado, "1234", TARJETA));
    assertEquals("", GeneracionNip.cifraNip(SERVIDOR, cerrado, "0000", TARJETA, 'R'));
  }
}
