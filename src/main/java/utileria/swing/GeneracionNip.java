package utileria.swing;

import java.security.SecureRandom;

import utileria.Constantes;
import utileria.Strings;

public class GeneracionNip implements Constantes {
	
	private static final char TIPO_GENERACION_NIP_NUEVO = 'N';
	private static final char TIPO_GENERACION_NIP_REIMPRESION = 'R';
	private static final char OBTENER_NIP_EN_CLARO = 'O';
	
	//**********************************************************************************************************************
	//Genera un NIP aleatorio de cuatro digitos, desplazado por los ultimos digitos de la tarjeta
	//**********************************************************************************************************************
	public static String rutinaGeneraNip( String tarjetaCliente ) {
		int NumeroTarjeta				= 0;
		double NumeroAleatorio		= 0;
		double CalculoBaseNip		= 0;
		String NipGenerado			= "";
		String NipTarjeta				= "";
		
		// Takes everything from index 12 on, so the card must have more than 12 characters and
		// that tail must be all digits or parseInt throws; a 16-digit card gives its last four
		// digits.
		NumeroTarjeta = Integer.parseInt( tarjetaCliente.substring( 12 ) ); //Se obtienen los digitos a partir de la posicion 12
		// nextInt(10000) returns 0 to 9999.
		NumeroAleatorio = new SecureRandom().nextInt( 10000 ); //Se obtiene un numero aleatorio de cuatro digitos
		
		// The modulo keeps the result at four digits or fewer, e.g. 9876 + 345 = 10221, and 10221
		// % 10000 = 221.
		CalculoBaseNip = ( NumeroAleatorio + NumeroTarjeta ) % 10000;
		
		NipGenerado = String.valueOf( CalculoBaseNip ).trim(); //se castea double -> String
		// String.valueOf(221.0) gives "221.0", so cutting at the dot leaves "221". This holds
		// because values under 10000 never print in exponent form.
		NipGenerado = NipGenerado.substring( 0, NipGenerado.indexOf( "." ) ); //indexOf() regresa el valor de la pos. de ".", substring() trabaja
												  //sobre el valor regresado por indexOf()
		
		NipGenerado = Strings.cerosIzq( NipGenerado, 4 ); //Se completan ceros a la izquierda hasta cuatro caracteres
		NipTarjeta = Strings.stringDerecha( NipGenerado, 4 ); //Se obtienen los últimos 4 DIGITOS del NIP generado
		return NipTarjeta; //Se regresa el NIP
	}
										
	
	public static String cifraNip( String nameServer, long puerto, String offSetNIP, String tarjeta, char tipoNip ) {
		// status starts at 1, so the catch closes the socket only if creaConexionSocket returned
		// 0.
		int status							= 1;
		String mensaje						= "";
		String respuesta					= "";
		
		//Altas nuevas
		String offSetNatural		= "LL0000FFFFFFFFFFFF ";
		TcpSocket socket				= new TcpSocket();
		
		try	{
			status = socket.creaConexionSocket( nameServer.trim(), (int)puerto );
			if( status == 0 )	{
				switch( tipoNip )	{
					case TIPO_GENERACION_NIP_NUEVO:
						mensaje = new StringBuilder().append( offSetNatural ).append( tarjeta )
            .append("                                     ").toString();
						break;
					case OBTENER_NIP_EN_CLARO:
						mensaje = new StringBuilder().append( "SS" ).append( offSetNIP ).append( " " )
            .append( tarjeta ).append("                                     ").toString();
						break;
					case TIPO_GENERACION_NIP_REIMPRESION:
				      mensaje = new StringBuilder().append( "LL" ).append( offSetNIP )
            .append( "FFFFFFFFFFFF " ).append( tarjeta ).append("                                     ").toString();
						break;
					// An unknown tipoNip leaves mensaje empty, and the empty message is still
					// sent.
					default:
						break;
				}
				socket.enviaMensaje( mensaje );
				// Reads 18 characters and drops the first two. The result stays "" if the
				// connection fails or anything throws.
				respuesta = socket.recibeMensaje( 18 ).substring( 2 );
				socket.cierraConexionSocket();
			}
		}
		catch( Exception ex )	{
			ex.printStackTrace();
			if( status == 0 )	{
				socket.cierraConexionSocket();
			}
		}
		
		return respuesta;
	}
	
	public static String cifraNipMasivo( String nameServer, long puerto, String nip, String tarjeta ) {
		TcpSocket socket				= new TcpSocket();
		int status = 0;
		String mensaje					= "";
		String offSet						= "";
				
		try	{
			status = socket.creaConexionSocket( nameServer.trim(), (int)puerto );
			if( status == 0 )	{
        mensaje = new StringBuilder().append( "PP" ).append( nip ).append( " " )
        .append( tarjeta ).append("                                     ").toString();
				socket.enviaMensaje( mensaje );
				// Same 18-character reply as cifraNip; the first two characters are dropped and
				// the rest is returned as the offset.
				offSet = socket.recibeMensaje( 18 ).substring( 2 );
				socket.cierraConexionSocket();
			}
		}
		catch( Exception ex )	{
			ex.printStackTrace();
			if( status == 0 )	{
				socket.cierraConexionSocket();
			}
		}
		return offSet;
	}
	
	//Algoritmo mediante el cual el NIP es encriptado
	public static String encriptaNip( String nip, int longitud ) {
		// The result is always 16 characters. Only positions 0 to longitud-1 are replaced, so
		// longitud must not exceed 16 or nip.length().
		StringBuffer cadenaEncriptada	= new StringBuffer( Strings.repiteCaracterString( 16, " " ) );
		StringBuffer cadena						= new StringBuffer( "85C2DCA4CBCED3DF" );
		char caracter = ' ';
		
		// Runs right to left, bumping the character at index 11 of the key before each XOR, so
		// each position uses a different key state. The key is rebuilt on every call.
		for( int i = longitud; i > 0; i-- )	{
			caracter = cadena.charAt( 11 );
			caracter++;
			cadena.replace( 11, 12, String.valueOf( caracter ) );
			caracter = xor( nip.charAt( i - 1 ), cadena.toString() );
			cadenaEncriptada.replace( i - 1, i, String.valueOf( caracter ) );
		}
		return cadenaEncriptada.toString();
	}
	
	//************************************************************************************************************************************
	//Recibe una cadena y la regresa con el paso de encriptación aplicado.
	//************************************************************************************************************************************
	public static String encriptaNip( String passwordStr ) {
    int contadorEnt	= 0;
		int pasoEnt = 0;
		StringBuffer passwordEncriptado = new StringBuffer();
		
		//Sumar 5 siempre y cuando no rebase los parametros establecidos para cada caso
		for( int i = 0; i < passwordStr.length(); i++ ) {
			contadorEnt = 0;
			// Shifts by 5 and wraps inside 'A'-'Z' or '0'-'9', e.g. 'X' (88) becomes 93, then 65 +
			// 3 - 1 = 67 ('C'), and '7' becomes 60, then 48 + 3 - 1 = 50 ('2'). Other characters
			// are shifted by 5 with no wrap.
			contadorEnt = passwordStr.substring( i ).charAt( 0 ) + 5;
			if( Character.isLetter( passwordStr.substring( i ).charAt( 0 ) ) ) {
        if( contadorEnt > 90 ) {
					pasoEnt = 65 + ( Math.abs( 90 - contadorEnt ) ) - 1;
					contadorEnt = pasoEnt;
				}
			}
			else {
        if( Character.isDigit( passwordStr.substring( i ).charAt( 0 ) ) ) {
          if( contadorEnt > 57 ) {
						pasoEnt = 48 + ( Math.abs( 57 - contadorEnt ) ) - 1;
						contadorEnt = pasoEnt;
					}
				}
			}
			passwordEncriptado.append( ( char )contadorEnt );
		}
		return passwordEncriptado.toString();
	}
	
	//Algoritmo xor
	private static char xor( char caracter, String cadena ) {
		// Folds every character of cadena into caracter with XOR.
		for( int i = 0; i < cadena.length(); ) {
      caracter ^= cadena.charAt( i++ );
		}
		return caracter;
	}

}
