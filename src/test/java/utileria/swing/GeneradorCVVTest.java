/*
 * Checks GeneradorCVV against the local encryption server. It generates CVV, CVV2 and iCVV and
 * their result codes, then validates a generated code against a different one. Results are read
 * from the generator's getters after each call, and every request gets a fresh connection from
 * conexion.
 */
package utileria.swing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cifrado.ServidorCifradoLocal;
import org.junit.BeforeClass;
import org.junit.Test;

public class GeneradorCVVTest {

  private static final String TARJETA = "4213160012345678";
  private final GeneradorCVV generador = new GeneradorCVV();

  @BeforeClass
  public static void inicia() throws Exception {
    ServidorCifradoLocal.inicia();
  }

  // El servidor atiende una petición por conexión
  private static TcpSocket conexion() {
    TcpSocket socket = new TcpSocket();
    // creaConexionSocket returns 0 when the connection opens. Any other value fails the test here.
    assertEquals(0, socket.creaConexionSocket(ServidorCifradoLocal.SERVIDOR, ServidorCifradoLocal.PUERTO));
    return socket;
  }

  private static String otro(String cvv) {
    // Adds one modulo 1000 and keeps three digits, so the result always differs from the input:
    // 999 becomes 000.
    return String.format("%03d", (Integer.parseInt(cvv) + 1) % 1000);
  }

  @Test
  public void generaLosTresCodigos() {
    generador.generaCVV(conexion(), "27", "05", "101", TARJETA);
    assertTrue(generador.getCvvGenerado().matches("\\d{3}"));
    assertTrue(generador.getDigitoVerificador().matches("\\d"));
    generador.generaCVV2(conexion(), "27", "05", TARJETA);
    assertTrue(generador.getCvv2Generado().matches("\\d{3}"));
    generador.generaICVV(conexion(), "27", "05", TARJETA);
    assertTrue(generador.getIcvvGenerado().matches("\\d{3}"));
    // After a successful generation the code is 00.
    assertEquals("00", generador.getCodigo());
  }

  @Test
  public void validaAceptaElGeneradoYRechazaOtro() {
    generador.generaCVV(conexion(), "27", "05", "101", TARJETA);
    String cvv = generador.getCvvGenerado();
    assertTrue(generador.validaCVV(conexion(), "27", "05", "101", TARJETA, cvv));
    assertFalse(generador.validaCVV(conexion(), "27", "05", "101", TARJETA, otro(cvv)));
    // A rejected validation leaves the code at 01.
    assertEquals("01", generador.getCodigo());
    generador.generaCVV2(conexion(), "27", "05", TARJETA);
    String cvv2 = generador.getCvv2Generado();
    assertTrue(generador.validaCVV2(conexion(), "27", "05", TARJETA, cvv2));
    assertFalse(generador.validaCVV2(conexion(), "27", "05", TARJETA, otro(cvv2)));
  }
}
