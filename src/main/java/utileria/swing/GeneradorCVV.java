/*
 * Builds fixed-width requests for a card-verification service reached through a TcpSocket the
 * caller opens and closes, sends them, and reads 18-character replies to generate or check CVV,
 * CVV2 and iCVV values. Generation and validation share one request layout: they differ in the
 * leading two-letter command and in what fills the slot after the product code, either the literal
 * "cvv" or the value being checked. Every request is padded with spaces to 72 characters. Results
 * and the reply's two-character status are kept in StringBuffer fields read through the getters.
 */
package utileria.swing;

import utileria.Constantes;

public class GeneradorCVV implements Constantes {
	//CVV - Card Verification Value
	//icvv - integrated Chip Verification Value
	//cvv2 - Card Verification Value 2
	
	private StringBuffer codigo				                    = new StringBuffer( "" );
	private StringBuffer cvvGenerado			                  = new StringBuffer( "" );
	private StringBuffer cvv2Generado			                 = new StringBuffer( "" );
	/**
	 * Set only when a generation reply carries "00", so after a failed request it still holds the
	 * value from an earlier success, or stays empty.
	 */
	private StringBuffer digitoVerificador		              = new StringBuffer( "" );
	private StringBuffer icvvGenerado			                 = new StringBuffer( "" );
	
	private void setCodigo( String codigo )	{
		this.codigo = new StringBuffer( codigo );
	}
	
	public String getCodigo()	{
		return codigo.toString();
	}

	private void setCvvGenerado( String cvvGenerado )	{
		this.cvvGenerado = new StringBuffer( cvvGenerado );
	}
	
	public String getCvvGenerado()	{
		return cvvGenerado.toString();
	}

	private void setCvv2Generado( String cvv2Generado )	{
		this.cvv2Generado = new StringBuffer( cvv2Generado );
	}
	
	public String getCvv2Generado()	{
		return cvv2Generado.toString();
	}

	private void setDigitoVerificador( String digitoVerificador )	{
		this.digitoVerificador = new StringBuffer( digitoVerificador );
	}
	
	public String getDigitoVerificador()	{
		return digitoVerificador.toString();
	}

	private void setIcvvGenerado( String icvvGenerado )	{
		this.icvvGenerado = new StringBuffer( icvvGenerado );
	}
	
	public String getIcvvGenerado()	{
		return icvvGenerado.toString();
	}
	
	/**
	 * The value stored in cvvGenerado is empty when the service answers with anything other than
	 * "00".
	 */
	public void generaCVV( TcpSocket socket, String anio, String mes, String producto, String tarjeta )	{
		setCvvGenerado( generaCVVInterno( socket, anio, mes, producto, tarjeta ) );
	}
	
	/**
	 * The reply is read as characters 0-1 status, 2-4 the three-digit value and 5 the check digit.
	 * For example, a reply starting "009874" gives codigo "00", cvv "987" and check digit "4". A
	 * successful reply shorter than six characters would make substring throw.
	 */
	private String generaCVVInterno( TcpSocket socket, String anio, String mes, String producto, String tarjeta )	{
		String cvv						                  = "";
		String peticionSocket			                = "";
		String respuestaSocket		                = "";
		
		peticionSocket = new StringBuilder().append( "FP" ).append( anio ).append( mes ).append( producto ) //Dato numérico de tres caracteres (000 CVV2, 999 iCVV)
    .append( "cvv" ).append( tarjeta ).append( "xx" ).append( "123456" ).toString();
		// A request longer than 72 characters makes mascaraCaracteres throw instead of truncating
		// it.
		peticionSocket = mascaraCaracteres( peticionSocket, " ", 72 );
		socket.enviaMensaje( peticionSocket );
		respuestaSocket = socket.recibeMensaje( 18 );
		
		setCodigo( respuestaSocket.substring( 0, 2 ) );
		// For any status other than "00", cvv stays empty and digitoVerificador keeps its previous
		// value.
		if( getCodigo().equals( "00" ) )	{
			cvv = respuestaSocket.substring( 2, 5 );
			setDigitoVerificador( respuestaSocket.substring( 5, 6 ) );
		}
		return cvv;
	}
	
	/**
	 * Sends the "EP" command with the value to check in the slot that generation fills with "cvv".
	 * Any status other than "00" gives false, and codigo keeps that status so the caller can tell
	 * why.
	 */
	public boolean validaCVV( TcpSocket socket, String anio, String mes, String producto, String tarjeta, String cvv )	{
		String peticionSocket			= "";
		String respuestaSocket		= "";
		boolean validaBln					= false;
		
		peticionSocket = new StringBuilder().append( "EP" ).append( anio ).append( mes ).append( producto ) //Dato numérico de tres caracteres (000 CVV2, 999 iCVV)
    .append( cvv ).append( tarjeta ).append( "xx" ).append( "123456" ).toString();
		peticionSocket = mascaraCaracteres( peticionSocket, " ", 72 );
		socket.enviaMensaje( peticionSocket );
		respuestaSocket = socket.recibeMensaje( 18 );
		
		setCodigo( respuestaSocket.substring( 0, 2 ) );
		if( getCodigo().equals( "00" ) )	{
			validaBln = true;
		}
		else {
			validaBln = false;
		}
		return validaBln;
	}
	
	public void generaCVV2( TcpSocket socket, String anio, String mes, String tarjeta )	{
		// Product code "000" selects CVV2, following the inline note on the request layout.
		setCvv2Generado( generaCVVInterno( socket, mes, anio, "000", tarjeta ) );
	}
	
	public boolean validaCVV2( TcpSocket socket, String anio, String mes, String tarjeta, String CVV2 )	{
		return validaCVV( socket, mes, anio, "000", tarjeta, CVV2 );
	}
	
	public void generaICVV( TcpSocket socket, String anio, String mes, String tarjeta )	{
		// Product code "999" selects iCVV; the result goes to icvvGenerado.
		setIcvvGenerado( generaCVVInterno( socket, anio, mes, "999", tarjeta ) );
	}
	
	//Completa la cadena con el caracter indicado hasta la longitud dada
	private String mascaraCaracteres( String cadena, String caracter, int longitud )	{
		String mascara	= "";
		
		for( int i = 0; i < longitud; i++ )	{
			mascara = new StringBuilder().append( mascara ).append( caracter ).toString();
		}
		mascara = mascara.substring( 0, mascara.length() - cadena.length() );
		cadena = new StringBuilder().append( cadena ).append( mascara ).toString();
		return cadena;
	}
	
}
