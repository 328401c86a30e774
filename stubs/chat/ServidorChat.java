/*
 * STAND-IN: servidor de chat XMPP (chat.example:5222) al que la alarma de MenuPrincipal envía sus
 * mensajes con Smack 2.2.1. Habla solo lo que Smack usa para entrar y enviar: el encabezado del
 * stream sin versión (autenticación no-SASL jabber:iq:auth, que acepta cualquier usuario), el
 * roster vacío, y los mensajes, que imprime con su destinatario (to) en lugar de entregarlos.
 * Uso: java chat.ServidorChat [puerto]
 */
package chat;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ServidorChat {

	public static final int PUERTO = 5222;

	private static final Pattern ATRIBUTO = Pattern.compile("([\\w:.-]+)\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)')");
	private static final Pattern CUERPO = Pattern.compile("(?s)<body>(.*?)</body>");

	public static void main(String[] args) throws Exception {
		int puerto = args.length > 0 ? Integer.parseInt(args[0]) : PUERTO;
		ServerSocket servidor = new ServerSocket(puerto);
		System.out.println("Servidor de chat (stand-in) en el puerto " + puerto);
		while (true) {
			final Socket cliente = servidor.accept();
			Thread hilo = new Thread(() -> atiende(cliente), "chat-cliente");
			hilo.setDaemon(true);
			hilo.start();
		}
	}

	// Lee el stream etiqueta por etiqueta; cada estrofa de primer nivel (iq, message, presence) se responde al cerrarse.
	// Una etiqueta de cierre cierra también las que quedaron abiertas dentro (Smack no escapa el nombre de usuario).
	private static void atiende(Socket cliente) {
		try (Socket s = cliente) {
			Reader entrada = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
			Writer salida = new OutputStreamWriter(s.getOutputStream(), StandardCharsets.UTF_8);
			Deque<String> abiertas = new ArrayDeque<>();
			StringBuilder estrofa = new StringBuilder();
			StringBuilder texto = new StringBuilder();
			int c;
			while ((c = entrada.read()) != -1) {
				if (c != '<') {
					texto.append((char) c);
					continue;
				}
				if (abiertas.size() > 1) {
					estrofa.append(texto);
				}
				texto.setLength(0);
				String etiqueta = leeEtiqueta(entrada);
				String nombre = etiqueta.replaceAll("(?s)^</?\\s*([^\\s/>]*).*$", "$1");
				if (etiqueta.startsWith("<?") || etiqueta.startsWith("<!")) {
					continue;
				} else if (etiqueta.startsWith("</")) {
					if (nombre.equals("stream:stream")) {
						responde(salida, "</stream:stream>");
						return;
					}
					estrofa.append(etiqueta);
					while (abiertas.contains(nombre) && !abiertas.pop().equals(nombre)) {
					}
				} else if (nombre.equals("stream:stream")) {
					abiertas.clear();
					abiertas.push(nombre);
					String dominio = atributo(etiqueta, "to");
					responde(salida, "<?xml version='1.0' encoding='UTF-8'?><stream:stream xmlns='jabber:client' "
							+ "xmlns:stream='http://etherx.jabber.org/streams' id='" + UUID.randomUUID().toString().substring(0, 8)
							+ "' from='" + (dominio.isEmpty() ? "chat.example" : dominio) + "'>");
					continue;
				} else {
					estrofa.append(etiqueta);
					if (!etiqueta.endsWith("/>")) {
						abiertas.push(nombre);
					}
				}
				if (abiertas.size() == 1 && estrofa.length() > 0) {
					atiendeEstrofa(estrofa.toString(), salida);
					estrofa.setLength(0);
				}
			}
		} catch (Exception e) {
			System.out.println("Conexión de chat terminada: " + e);
		}
	}

	private static String leeEtiqueta(Reader entrada) throws Exception {
		StringBuilder etiqueta = new StringBuilder("<");
		char comilla = 0;
		int c;
		while ((c = entrada.read()) != -1) {
			etiqueta.append((char) c);
			if (comilla != 0) {
				comilla = c == comilla ? 0 : comilla;
			} else if (c == '"' || c == '\'') {
				comilla = (char) c;
			} else if (c == '>') {
				break;
			}
		}
		return etiqueta.toString();
	}

	private static void atiendeEstrofa(String estrofa, Writer salida) throws Exception {
		String inicio = estrofa.substring(0, estrofa.indexOf('>') + 1);
		String id = atributo(inicio, "id"), tipo = atributo(inicio, "type");
		if (inicio.startsWith("<iq") && (tipo.equals("get") || tipo.equals("set"))) {
			if (estrofa.contains("jabber:iq:auth") && tipo.equals("get")) {
				responde(salida, "<iq type='result' id='" + id + "'><query xmlns='jabber:iq:auth'><username/><password/><resource/></query></iq>");
			} else if (estrofa.contains("jabber:iq:roster") && tipo.equals("get")) {
				responde(salida, "<iq type='result' id='" + id + "'><query xmlns='jabber:iq:roster'/></iq>");
			} else {
				// Any other get or set iq, including the authentication set, gets an empty result
				// here, whereas an XMPP server answers an error for a namespace it does not
				// support.
				responde(salida, "<iq type='result' id='" + id + "'/>");
			}
		} else if (inicio.startsWith("<message")) {
			Matcher cuerpo = CUERPO.matcher(estrofa);
			System.out.println("mensaje para " + atributo(inicio, "to") + ": " + (cuerpo.find() ? desescapa(cuerpo.group(1)) : ""));
		}
	}

	private static String atributo(String etiqueta, String nombre) {
		Matcher m = ATRIBUTO.matcher(etiqueta);
		while (m.find()) {
			if (m.group(1).equals(nombre)) {
				return desescapa(m.group(2) != null ? m.group(2) : m.group(3));
			}
		}
		return "";
	}

	private static String desescapa(String texto) {
		return texto.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'").replace("&amp;", "&");
	}

	private static void responde(Writer salida, String xml) throws Exception {
		salida.write(xml);
		salida.flush();
	}
}
