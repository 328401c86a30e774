/*
 * STAND-IN: servidor de cifrado (módulo de seguridad de hardware, un dispositivo) al que el cliente
 * se conecta por TCP (srvcifrado.example:8950). No es el dispositivo real: calcula cada respuesta a
 * partir de la petición con llaves propias de este stand-in. Una petición por conexión:
 *   HP + password(16) + 12 X + 12 blancos    -> 00 + hex de los primeros 16 bytes de SHA-256 del password
 *   PP + nip + " " + tarjeta                  -> 00 + offset(16) (estilo IBM-3624)
 *   LL + offset(16) + " " + tarjeta           -> 00 + offset(16) (0000FFFFFFFFFFFF = NIP natural)
 *   SS + offset + " " + tarjeta               -> 00 + NIP en claro (16, completado con F)
 *   FP + anio(2) mes(2) producto(3) "cvv" tarjeta xx123456 (72) -> 00 + CVV(3) + dígito verificador
 *   EP + anio(2) mes(2) producto(3) cvv(3) tarjeta xx123456 (72)  -> 00 si el CVV es válido, 01 si no
 *   TK + dispositivo(16) + código(8)          -> 00 si el código del token es el vigente, 01 si no
 * Petición mal formada: 15. Uso: java cifrado.ServidorCifrado [puerto] [dispositivo ...]
 */
package cifrado;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class ServidorCifrado {

	public static final int PUERTO = 8950;

	private static final String ERROR_FORMATO = "15";
	private static final String NO_VALIDO = "01";
	private static final String CORRECTO = "00";
	private static final byte[] LLAVE_NIP = "LLAVE-PVK-STANDIN".getBytes(StandardCharsets.ISO_8859_1);
	private static final byte[] LLAVE_CVV = "LLAVE-CVK-STANDIN".getBytes(StandardCharsets.ISO_8859_1);
	private static final int ESPERA_PETICION = 10000;
	private static final int ESPERA_RESTO = 300;

	public static void main(String[] args) throws Exception {
		int puerto = args.length > 0 ? Integer.parseInt(args[0]) : PUERTO;
		final String[] dispositivos = Arrays.copyOfRange(args, Math.min(args.length, 1), args.length);
		ServerSocket servidor = new ServerSocket(puerto);
		System.out.println("Servidor de cifrado (stand-in) en el puerto " + puerto);
		if (dispositivos.length > 0) {
			Thread pantalla = new Thread(() -> muestraCodigos(dispositivos), "pantalla-tokens");
			pantalla.setDaemon(true);
			pantalla.start();
		}
		while (true) {
			final Socket cliente = servidor.accept();
			Thread hilo = new Thread(() -> atiende(cliente), "cifrado-cliente");
			hilo.setDaemon(true);
			hilo.start();
		}
	}

	/** El código que muestra ahora la pantalla del token del dispositivo. */
	public static String codigoVigente(String dispositivo) {
		return codigoToken(dispositivo, System.currentTimeMillis() / 60000);
	}

	// Muestra, al iniciar y cada minuto, el código de cada dispositivo como lo haría su pantalla
	private static void muestraCodigos(String[] dispositivos) {
		while (true) {
			for (String dispositivo : dispositivos) {
				System.out.println("dispositivo " + dispositivo + ": codigo " + codigoVigente(dispositivo));
			}
			try {
				Thread.sleep(60000 - System.currentTimeMillis() % 60000);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	private static void atiende(Socket cliente) {
		try (Socket s = cliente) {
			String respuesta = responde(leePeticion(s));
			s.getOutputStream().write(respuesta.getBytes(StandardCharsets.ISO_8859_1));
			s.getOutputStream().flush();
		} catch (Exception e) {
			System.out.println("Error al atender la petición: " + e);
		}
	}

	// Lee hasta la longitud fija del comando, o hasta que el cliente deja de enviar
	private static String leePeticion(Socket s) throws Exception {
		InputStream entrada = s.getInputStream();
		ByteArrayOutputStream leido = new ByteArrayOutputStream();
		byte[] buffer = new byte[256];
		int datos;
		s.setSoTimeout(ESPERA_PETICION);
		try {
			while (!completa(leido.toString(StandardCharsets.ISO_8859_1)) && (datos = entrada.read(buffer)) != -1) {
				leido.write(buffer, 0, datos);
				s.setSoTimeout(ESPERA_RESTO);
			}
		} catch (SocketTimeoutException e) {
			// El cliente dejó de enviar: se atiende lo recibido
		}
		return leido.toString(StandardCharsets.ISO_8859_1);
	}

	private static boolean completa(String peticion) {
		String comando = peticion.length() < 2 ? "" : peticion.substring(0, 2);
		switch (comando) {
			case "HP": return peticion.length() >= 42;
			case "FP": case "EP": return peticion.length() >= 72;
			case "TK": return peticion.length() >= 26;
			case "PP": case "LL": case "SS": return peticion.matches("(?s)..\\S+ \\S+ {37}");
			default: return false;
		}
	}

	static String responde(String peticion) throws Exception {
		String comando = peticion.length() < 2 ? "" : peticion.substring(0, 2);
		switch (comando) {
			case "HP": return cifraPassword(peticion);
			case "PP": case "LL": case "SS": return operaNip(comando, peticion.substring(2));
			case "FP": case "EP": return operaCvv(comando, peticion);
			case "TK": return validaToken(peticion);
			default: return ERROR_FORMATO;
		}
	}

	private static String cifraPassword(String peticion) throws Exception {
		if (peticion.length() != 42 || !peticion.substring(18, 30).equals("XXXXXXXXXXXX")) {
			return ERROR_FORMATO;
		}
		byte[] hash = MessageDigest.getInstance("SHA-256").digest(peticion.substring(2, 18).getBytes(StandardCharsets.ISO_8859_1));
		StringBuilder hex = new StringBuilder(CORRECTO);
		for (int i = 0; i < 16; i++) {
			hex.append(String.format("%02X", hash[i] & 0xff));
		}
		return hex.toString();
	}

	// NIP estilo IBM-3624: offset = (NIP - NIP natural de la tarjeta) mod 10 por dígito
	private static String operaNip(String comando, String datos) throws Exception {
		String[] partes = datos.trim().split(" +");
		if (partes.length != 2 || !partes[1].matches("\\d{12,19}")
				|| !partes[0].matches(comando.equals("PP") ? "\\d{4,12}" : "\\d{4,12}F*") || partes[0].length() > 28) {
			return ERROR_FORMATO;
		}
		String digitos = partes[0].replace("F", "");
		// The natural PIN here is an HMAC-SHA256 of the card number, with digits taken before
		// letters; IBM 3624 instead encrypts the validation data under the PVK and maps each hex
		// digit in place through a decimalization table.
		String natural = decimaliza(hmac("HmacSHA256", LLAVE_NIP, partes[1].getBytes(StandardCharsets.ISO_8859_1)), digitos.length());
		StringBuilder resultado = new StringBuilder();
		for (int i = 0; i < digitos.length(); i++) {
			int d = digitos.charAt(i) - '0', n = natural.charAt(i) - '0';
			resultado.append(comando.equals("PP") ? (d - n + 10) % 10 : comando.equals("SS") ? (d + n) % 10 : d);
		}
		while (resultado.length() < 16) {
			resultado.append('F');
		}
		return CORRECTO + resultado;
	}

	// FP genera el CVV (producto 000 CVV2, 999 iCVV), EP lo verifica contra el que daría FP
	private static String operaCvv(String comando, String peticion) throws Exception {
		if (peticion.length() != 72) {
			return ERROR_FORMATO;
		}
		String resto = peticion.substring(12).trim();
		String fecha = peticion.substring(2, 6), producto = peticion.substring(6, 9), cvv = peticion.substring(9, 12);
		if (!resto.endsWith("xx123456") || !fecha.matches("\\d{4}") || !producto.matches("\\d{3}")
				|| !(comando.equals("FP") ? cvv.equals("cvv") : cvv.matches("\\d{3}"))) {
			return ERROR_FORMATO;
		}
		String tarjeta = resto.substring(0, resto.length() - 8);
		if (!tarjeta.matches("\\d{12,19}")) {
			return ERROR_FORMATO;
		}
		// The CVV here is an HMAC-SHA256 of card, date and product reduced to 3 digits; the Visa
		// method instead encrypts these fields with a DES key pair.
		String calculado = decimaliza(hmac("HmacSHA256", LLAVE_CVV, (tarjeta + fecha + producto).getBytes(StandardCharsets.ISO_8859_1)), 3);
		if (comando.equals("EP")) {
			return cvv.equals(calculado) ? CORRECTO : NO_VALIDO;
		}
		return CORRECTO + calculado + digitoLuhn(calculado) + "            ";
	}

	private static String validaToken(String peticion) throws Exception {
		String dispositivo = peticion.length() == 26 ? peticion.substring(2, 18).trim() : "";
		if (dispositivo.isEmpty()) {
			return ERROR_FORMATO;
		}
		String codigo = peticion.substring(18).trim();
		long minuto = System.currentTimeMillis() / 60000;
		return codigo.equals(codigoToken(dispositivo, minuto)) || codigo.equals(codigoToken(dispositivo, minuto - 1)) ? CORRECTO : NO_VALIDO;
	}

	// HMAC-SHA1 del minuto con la llave del dispositivo, truncado dinámico a 6 dígitos
	private static String codigoToken(String dispositivo, long minuto) {
		try {
			byte[] mac = hmac("HmacSHA1", dispositivo.getBytes(StandardCharsets.ISO_8859_1), ByteBuffer.allocate(8).putLong(minuto).array());
			int inicio = mac[19] & 0xf;
			int binario = ((mac[inicio] & 0x7f) << 24) | ((mac[inicio + 1] & 0xff) << 16) | ((mac[inicio + 2] & 0xff) << 8) | (mac[inicio + 3] & 0xff);
			return String.format("%06d", binario % 1000000);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static byte[] hmac(String algoritmo, byte[] llave, byte[] mensaje) throws Exception {
		Mac mac = Mac.getInstance(algoritmo);
		mac.init(new SecretKeySpec(llave, algoritmo));
		return mac.doFinal(mensaje);
	}

	// Tabla de decimalización: primero los dígitos del hexadecimal, después las letras menos 10
	private static String decimaliza(byte[] datos, int longitud) {
		StringBuilder hex = new StringBuilder();
		for (byte b : datos) {
			hex.append(String.format("%02X", b & 0xff));
		}
		StringBuilder digitos = new StringBuilder(hex.toString().replaceAll("[A-F]", ""));
		for (char c : hex.toString().replaceAll("[0-9]", "").toCharArray()) {
			digitos.append((char) (c - 'A' + '0'));
		}
		return digitos.substring(0, longitud);
	}

	private static int digitoLuhn(String numero) {
		int suma = 0;
		for (int i = numero.length() - 1, doble = 1; i >= 0; i--, doble ^= 1) {
			int d = (numero.charAt(i) - '0') * (doble + 1);
			suma += d > 9 ? d - 9 : d;
		}
		return (10 - suma % 10) % 10;
	}
}
