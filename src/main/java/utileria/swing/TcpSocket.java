package utileria.swing;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Conexión TCP con el servidor de cifrado: los mensajes viajan como bytes ISO-8859-1.
 * Ningún método lanza excepciones; los errores se imprimen.
 */
public class TcpSocket {
	
	/**
	 * This applies to connect and to each read. A read that waits longer fails, and recibeMensaje
	 * returns what had arrived.
	 */
	private static final int TIEMPO_ESPERA = 10000; //Milisegundos para conectar y para cada lectura
	
	private Socket socket				= null;
	private InputStream entrada		= null;
	private OutputStream salida		= null;
	
	//Regresa 0 si se conectó, 1 en otro caso
	public int creaConexionSocket( String servidor, int puerto ) {
		try	{
			socket = new Socket();
			socket.connect( new InetSocketAddress( servidor, puerto ), TIEMPO_ESPERA );
			// Set after connecting, so the limit applies to every read call, not to the whole
			// message.
			socket.setSoTimeout( TIEMPO_ESPERA );
			entrada = socket.getInputStream();
			salida = socket.getOutputStream();
			return 0;
		}
		catch( Exception e )	{
			System.out.println( "No se pudo conectar con " + servidor + ":" + puerto + " Error = " + e.getMessage() );
			// Closes the partly opened socket and nulls the streams. Later sends and reads then
			// fail inside their own catch and only print.
			cierraConexionSocket();
			return 1;
		}
	}
	
	public void enviaMensaje( String mensaje ) {
		try	{
			// One byte per character; characters outside ISO-8859-1 are sent as '?'.
			salida.write( mensaje.getBytes( StandardCharsets.ISO_8859_1 ) );
			salida.flush();
		}
		catch( Exception e )	{
			e.printStackTrace();
		}
	}
	
	//Lee exactamente longitud caracteres, o los que lleguen antes del fin de la conexión o del tiempo de espera
	public String recibeMensaje( int longitud ) {
		byte[] buffer	= new byte[ longitud ];
		int leidos		= 0;
		int datos			= 0;
		
		try	{
			// read may return fewer bytes than requested, so the loop runs until longitud bytes
			// arrive or the stream ends (-1).
			while( leidos < longitud && ( datos = entrada.read( buffer, leidos, longitud - leidos ) ) != -1 ) {
				leidos += datos;
			}
		}
		catch( Exception e )	{
			e.printStackTrace();
		}
		// Only the bytes read count: with longitud 10 and 4 bytes before the timeout, the result
		// is a 4-character string.
		return new String( buffer, 0, leidos, StandardCharsets.ISO_8859_1 );
	}
	
	public void cierraConexionSocket() {
		try	{
			if( socket != null ) {
				socket.close();
			}
		}
		catch( Exception e )	{
			e.printStackTrace();
		}
		// Cleared even if close fails, so the same object can connect again.
		socket = null;
		entrada = null;
		salida = null;
	}
}
