package utileria;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import utileria.swing.TcpSocket;

/**
 * Implements Constantes so TIPO_FORMATO_NUMERO, CHR_ESPACIO and CHR_COMA can be used unqualified.
 */
public class Strings implements Constantes{

	/**
	 * Método estático que determina si una cadena es <code>null</code>
	 * o es vacía.
	 * @param valorStr :  <code>String</code> a analizar.
	 * @return boolean :  Si <code>valor</code> es <code>null</code>
	 * o es vacía regresa <b>true</b> de otro modo <b>false</b>.
	 */	
	public static boolean esVacio(String valorStr){
		// Whitespace-only strings are not treated as empty.
		if(valorStr==null || valorStr.equalsIgnoreCase("")) return true;
		return false;
	}

	public static boolean in(String busquedaStr,String cadenaStr){
		// Argument order is (what to find, where to look). An empty busquedaStr always matches
		// because indexOf returns 0.
		if (cadenaStr.indexOf(busquedaStr)>=0) return true;
		return false;
	}
	
	/**
	 * Método estático que coloca ceros a la izquierda.
	 * @param valorStr :  <code>String</code> a modificar.
	 * @param longitudEnt :  Longitud final del <code>String</code>.
	 * @return String :  Un <code>String</code> con ceros a la izquierda.
	 */
	public static String cerosIzq(String valorStr,int longitudEnt){
		String cerosStr = "";
		// Pads up to longitudEnt only. A value already that long or longer comes back unchanged,
		// not cut.
		for (int i=valorStr.length();i<longitudEnt;i++){
			cerosStr += "0";
		}//Termina for
		cerosStr += valorStr;
		return cerosStr;
	}
	
	/**
	 * Método estático que coloca ceros a la izquierda.
	 * @param numeroLng :  Número a modificar.
	 * @param longitudEnt :  Longitud final del <code>String</code>.
	 * @return String :  Un <code>String</code> con ceros a la izquierda.
	 */
	public static String cerosIzq(long numeroLng,int longitudEnt){
		String cerosStr = "";
		for (int i=0;i<longitudEnt;i++){
			cerosStr += "0";
		}//Termina for
		cerosStr += String.valueOf(numeroLng).trim();
		// Keeps only the last longitudEnt characters, so a longer number loses its leading digits.
		// 12345 with width 3 gives "345".
		cerosStr = cerosStr.substring(cerosStr.length()-longitudEnt,cerosStr.length());
		return cerosStr;
	}
	
	/**
	 * Método estático que coloca ceros a la izquierda.
	 * @param numeroEnt :  Número a modificar.
	 * @param longitudEnt :  Longitud final del <code>String</code>.
	 * @return String :  Un <code>String</code> con ceros a la izquierda.
	 */
	public static String cerosIzq(int numeroEnt,int longitudEnt){
		return cerosIzq((long)numeroEnt,longitudEnt);
	}
	
	/**
	 * Método estático que convierte a un long el parámetro String
	 * @param valorStr :  <code>String</code> a convertir
	 * @return long :  El valor convertido.
	 */
	public static long valorLong(String valorStr){
		long valorLng;
		try{
			valorLng = Long.parseLong(valorStr);
		}catch (Exception e){
			valorLng = 0 ;
		}//Termina try-catch
		return valorLng;
	}
	
	/**
	 * Método estático que convierte a un double el parámetro String
	 * @param valorStr :  <code>String</code> a convertir
	 * @return double :  El valor convertido.
	 */
	public static double valorDouble(String valorStr){
		double valorDbl;
		try{
			valorDbl = Double.parseDouble(valorStr);
		}catch (Exception e){
			valorDbl = 0 ;
		}//Termina try-catch
		return valorDbl;
	}
	
	/**
	 * Método estático que encripta el pasword con 5 posiciones más.
	 * @param passwordStr : <code>String</code> a encriptar.
	 * @return String : El <code>String</code> encriptado.
	 */
	public static String encriptaPassword(String passwordStr){
		int codigoEnt = 0;
		int pasoEnt = 0;
		StringBuffer passwordEncriptado = new StringBuffer();
		for (int i=0;i<passwordStr.length();i++){
			codigoEnt = 0;
			codigoEnt = passwordStr.substring(i).charAt(0)+5;
			if (Character.isLetter(passwordStr.substring(i).charAt(0))){
				// Uppercase letters wrap from 'Z' (90) back to 'A' (65). 'X' (88) + 5 = 93 becomes
				// 65 + 3 - 1 = 67, which is 'C'.
				if (codigoEnt>90){
					pasoEnt = 65+Math.abs(90-codigoEnt)-1;
					codigoEnt = pasoEnt;
				}//Termina if
			}else{
				if (Character.isDigit(passwordStr.substring(i).charAt(0))){
					// Digits wrap from '9' to '0'. '7' (55) + 5 = 60 becomes 48 + 3 - 1 = 50,
					// which is '2'.
					if (codigoEnt>57){
						pasoEnt = 48+Math.abs(57-codigoEnt)-1;
						codigoEnt = pasoEnt;
					}//Termina if	
				}//Termina if
			}//Termina if-else
			passwordEncriptado.append((char)codigoEnt);
		}//Termina for
		return passwordEncriptado.toString();
	}
	
	/**
	 * Método estático que desencripta el pasword con 5 posiciones menos.
	 * @param passwordStr : <code>String</code> a desencriptar.
	 * @return String : El <code>String</code> desencriptado.
	 */
	public static String desencriptaPassword(String passwordStr){
		int codigoEnt = 0;
		int pasoEnt = 0;
		StringBuffer passwordDesencriptado = new StringBuffer();
		for (int i=0;i<passwordStr.length();i++){
			codigoEnt = 0;
			codigoEnt = passwordStr.substring(i).charAt(0)-5;
			if (Character.isLetter(passwordStr.substring(i).charAt(0))){
				// Reverses the shift for uppercase letters: 'C' (67) - 5 = 62 becomes 90 - 3 + 1 =
				// 88, which is 'X'.
				if (codigoEnt<65){
					pasoEnt = 90-Math.abs(codigoEnt-65)+1;
					codigoEnt = pasoEnt;
				}//Termina if
			}else{
				if (Character.isDigit(passwordStr.substring(i).charAt(0))){
					// Reverses the shift for digits: '2' (50) - 5 = 45 becomes 57 - 3 + 1 = 55,
					// which is '7'.
					if (codigoEnt<48){
						pasoEnt = 57-Math.abs(codigoEnt-48)+1;
						codigoEnt = pasoEnt;
					}//Termina if	
				}//Termina if
			}//Termina if-else
			passwordDesencriptado.append((char)codigoEnt);
		}//Termina for
		return passwordDesencriptado.toString();
	}
	
	/**
	 * Método estático que cifra el password por medio del servidor de cifrado.
	 * @param password : <code>String</code> a cifrar.
	 * @return String : El <code>String</code> cifrado, o vacío si no hubo conexión.
	 */
	public static String cifraPassword(String password){
		TcpSocket socket = new TcpSocket();
		String passwordEncriptado = "";
		String passwordCifrado = "";
		String mensaje = "";
		int respuesta = 0;
		// Pads to 16 characters with spaces. A longer password gets no padding, and only its first
		// 16 characters are used by encriptarPassword.
		password = password + repiteCaracterString(16-password.length()," ");
		passwordEncriptado = encriptarPassword(password,16);
		respuesta = socket.creaConexionSocket("srvcifrado.example",8950);
		// A message is sent only when the connection call returns 0. Any other value returns an
		// empty string.
		if (respuesta==0){
			// The message is "HP", then 16 encrypted characters, then 12 'X', then 12 spaces, for
			// 42 characters in all.
			mensaje = "HP"+passwordEncriptado+repiteCaracterString(12,"X")+repiteCaracterString(12," ");
			socket.enviaMensaje(mensaje);
			// Asks for 34 characters of reply and drops the first two, leaving 32.
			passwordCifrado = socket.recibeMensaje(34).substring(2);
			socket.cierraConexionSocket();
		}//Termina if
		return passwordCifrado;
	}
	
	/**
	 * Método estático que encripta el password con XOR.
	 * @param password : <code>String</code> a encriptar.
	 * @param longitud : Número de caracteres del password a encriptar.
	 * @return String : El <code>String</code> encriptado.
	 */
	public static String encriptarPassword(String password, int longitud) {
		// The result is always 16 characters long and is filled from the right. Positions at or
		// beyond longitud stay as spaces.
		StringBuffer passwordEncriptado = new StringBuffer(repiteCaracterString(16," "));
		StringBuffer cadena = new StringBuffer("<CLAVE_16_CHARS>");
		char caracter = ' ';
		for (int i=longitud;i>0;i--){
			// The character at index 11 of the key is incremented before each position, so every
			// character is combined with a different key. The change carries over from one
			// position to the next.
			caracter = cadena.charAt(11);
			caracter++;
			cadena.replace(11,12,String.valueOf(caracter));
			caracter = xor(password.charAt(i-1),cadena.toString());
			passwordEncriptado.replace(i-1,i,String.valueOf(caracter));
		}//Termina for
		return passwordEncriptado.toString();
	}
	
	/**
	 * Método estático que opera un caracter con cada uno de los caracteres de la cadena.
	 * @param caracter : <code>Char</code>.
	 * @param cadena : <code>String</code>.
	 * @return Char : Resultado de la operación.
	 */
	private static char xor(char caracter, String cadena) {
		// Because XOR is associative, the result equals caracter XOR-ed with the XOR of all
		// characters of cadena. An empty cadena returns caracter unchanged.
		int i=0;
		while (i<cadena.length()){
			caracter = (char)(caracter ^ cadena.charAt(i++));
		}//Termina while
		return caracter;
	}
	
	/**
	 * Método estático que repite la cadena la cantidad de veces indicada por el parámetro enviado.
	 * @param repeticionEnt : <code>int</code> número de veces que se repetira la cadena.
	 * @param caracterStr : Cadena a repetir.
	 * @return String : El <code>String</code> con la cadena repetida.
	 */
	public static String repiteCaracterString(int repeticionEnt,String caracterStr){
		StringBuffer caracterRepetidoStr = new StringBuffer();
		// A count of zero or less returns "".
		for (int i=0;i<repeticionEnt;i++){
			caracterRepetidoStr.append(caracterStr);
		}//Termina for
		return caracterRepetidoStr.toString(); 
	}
	
	/**
	 * Método estático que justifica a la izquierda una cadena.
	 * @param cadenaOriginal : <code>String</code> de referencia.
	 * @param numeroCaracteres : Cantidad de caracteres en los que se justificará a la izquierda la cadena.
	 * @param caracterStr : Caracter para justificar.
	 * @return String : El <code>String</code> justificado a la izquierda.
	 */
	public static String justificaIzquierda(String cadenaOriginal, int numeroCaracteres, String caracterStr){
		if (cadenaOriginal==null){
			return "";
		}//Termina if
		if (numeroCaracteres<0){
			return "";
		}//Termina if
		
		StringBuffer caracterRepetido = new StringBuffer();
		for (int i=0;i<numeroCaracteres;i++){
			caracterRepetido.append(caracterStr);
		}//Termina for
		
		String cadenaResultado = caracterRepetido.toString() + cadenaOriginal.trim();
		
		// Keeps the rightmost numeroCaracteres, so text longer than the width loses its start.
		// "abcdef" with 3 gives "def".
		return cadenaResultado.substring(cadenaResultado.length()-numeroCaracteres,cadenaResultado.length());
	}
	
	/**
	 * Método estático que justifica a la izquierda una cadena.
	 * @param cadenaOriginal : <code>String</code> de referencia.
	 * @param numeroCaracteres : Cantidad de caracteres en los que se justificará a la izquierda la cadena.
	 * @return String : El <code>String</code> justificado a la izquierda.
	 */
	public static String justificaIzquierda(String cadenaOriginal, int numeroCaracteres){
		return justificaIzquierda(cadenaOriginal,numeroCaracteres," ");
	}
	
	/**
	 * Método estático que justifica a la derecha una cadena.
	 * @param cadenaOriginal : <code>String</code> de referencia.
	 * @param numeroCaracteres : Cantidad de caracteres en los que se justificará a la derecha la cadena.
	 * @param caracterStr : Caracter para justificar.
	 * @return String : El <code>String</code> justificado a la derecha.
	 */
	public static String justificaDerecha(String cadenaOriginal, int numeroCaracteres, String caracterStr){
		if (cadenaOriginal==null){
			return "";
		}//Termina if
		if (numeroCaracteres<0){
			return "";
		}//Termina if
		
		StringBuffer caracterRepetido = new StringBuffer();
		for (int i=0;i<numeroCaracteres;i++){
			caracterRepetido.append(caracterStr);
		}//Termina for
		
		String cadenaResultado = cadenaOriginal.trim() + caracterRepetido.toString();
		
		// Keeps the leftmost numeroCaracteres, so "abcdef" with 3 gives "abc". The trim removes
		// leading spaces as well.
		return cadenaResultado.substring(0,numeroCaracteres);
	}
	
	/**
	 * Método estático que justifica a la derecha una cadena.
	 * @param cadenaOriginal : <code>String</code> de referencia.
	 * @param numeroCaracteres : Cantidad de caracteres en los que se justificará a la derecha la cadena.
	 * @return String : El <code>String</code> justificado a la derecha.
	 */
	public static String justificaDerecha(String cadenaOriginal, int numeroCaracteres){
		return justificaDerecha(cadenaOriginal,numeroCaracteres," ");
	}
	
	/**
	 * Método estático que justifica al centro una cadena.
	 * @param cadenaOriginal : <code>String</code> de referencia.
	 * @param numeroCaracteres : Cantidad de caracteres en los que se justificará al centro la cadena.
	 * @param caracterStr : Caracter para justificar.
	 * @return String : El <code>String</code> justificado al centro.
	 */
	public static String justificaCentro(String cadenaOriginal, int numeroCaracteres, String caracterStr){
		if (cadenaOriginal==null){
			return "";
		}//Termina if
		
		// Unlike the other justify methods, this one does not trim. Text as long as the width or
		// longer is cut from its start.
		if (numeroCaracteres<=cadenaOriginal.length()){
			if (numeroCaracteres>0){
				return cadenaOriginal.substring(0,numeroCaracteres);
			}else{
				return "";
			}//Termina if
		}//Termina if
		
		int caracteresAgregar = numeroCaracteres - cadenaOriginal.length();
		// An odd number of padding characters puts the extra one on the right. "ab" in 7 gives 2
		// on the left and 3 on the right.
		int caracteresIzq = caracteresAgregar / 2;
		int caracteresDer = caracteresAgregar - caracteresIzq;
		
		return 	repiteCaracterString(caracteresIzq,caracterStr) +
				cadenaOriginal + 
				repiteCaracterString(caracteresDer,caracterStr);
	}
	
	/**
	 * Método estático que justifica al centro una cadena.
	 * @param cadenaOriginal : <code>String</code> de referencia.
	 * @param numeroCaracteres : Cantidad de caracteres en los que se justificará al centro la cadena.
	 * @return String : El <code>String</code> justificado al centro.
	 */
	public static String justificaCentro(String cadenaOriginal, int numeroCaracteres){
		return justificaCentro(cadenaOriginal, numeroCaracteres, " ");
	}

	/**
	 * Método estático que divide un <code>String</code> en <code>n</code> Strings y los almacena
	 * en un <code>ArrayList</code>.
	 * @param cadenaOriginal : <code>String</code> de referencia.
	 * @param longitudDivision : Longitud de las subcadenas (excepto la última)
	 * @return ArrayList : Colecci&oacute;n con las subcadenas generadas.
	 */
	public static ArrayList divideString(String cadenaOriginal, int longitudDivision){
		ArrayList divideString = new ArrayList();
		String subcadena;
		int longitudCadena = cadenaOriginal.length();
		int inicioSubstring = 0;
		
		if (cadenaOriginal==null){
			return divideString;
		}//Termina if
		
		do{
			if (longitudCadena<longitudDivision){
				longitudDivision = longitudCadena;
			}//Termina if
			// Every piece except the last has longitudDivision characters before trimming.
			// Example: "abcdefg" with 3 gives "abc", "def", "g". An empty string gives one empty
			// piece.
			subcadena = cadenaOriginal.substring(inicioSubstring,inicioSubstring+longitudDivision);
			subcadena = subcadena.trim();
			divideString.add(subcadena);
			inicioSubstring+=longitudDivision;
			longitudCadena-=longitudDivision;
		}while(longitudCadena>0);
		return divideString;
	}
	
	/**
	 * Método estático que divide un <code>String</code> original palabra por palabra en subcadenas
	 * cada una cuya longitud es menor a la solicitada. Esto no rompe palabras sino que busca el 
	 * espacio anterior (el más cercano) para que la palabra quede completa. Las subcadenas generadas
	 * las almacena en una colección de tipo <code>ArrayList</code>
	 * @param cadenaOriginal : <code>String</code> de referencia.
	 * @param longitudDivision : Longitud de las subcadenas (excepto la última)
	 * @return ArrayList : Colecci&oacute;n con las subcadenas generadas.
	 */
	public static ArrayList divideStringEnPalabras(String cadenaOriginal, int longitudDivision){
		//Inicializa las variables
		ArrayList divideString = new ArrayList();
		StringTokenizer palabrasST = new StringTokenizer(cadenaOriginal," ");
		String cadena = "";
		String token = "";
		
		//Recorre las palabras separadas por espacio
		while(palabrasST.hasMoreTokens()){
			// Each word carries its trailing space, and that space counts toward the width, so
			// every piece ends with a space. Example: "uno dos tres" with width 8 gives "uno dos "
			// and "tres ".
			token = palabrasST.nextToken()+" ";
			//Agrega la palabra a la cadena actual si cabe
			if(cadena.length()+token.length() <= longitudDivision){
				cadena += token;
			}else{
				// A piece is added only if it fits. A word is kept only when its length plus one
				// is at most longitudDivision.
				if(cadena.length() <= longitudDivision){
					divideString.add(cadena);
				}//Termina if
				cadena = token;
			}//Termina if-else            	
		}// Termina while
		
		if(cadena.length() <= longitudDivision){
			divideString.add(cadena);
		}//Termina if
		
	    return divideString;
	}

	
	/**
	 * Applies specified pattern to double number.
	 * @param valor double Number to apply pattern
	 * @param formato int code of the pattern to apply
	 * @return String with double number formated
	 */
	public static String convierteStr(double valor, int formato){
		
		// DecimalFormat() uses the default locale, so ',' and '.' in the patterns print as that
		// locale's grouping and decimal separators. An unknown formato keeps the locale's default
		// pattern.
		DecimalFormat formateador = new DecimalFormat();
		switch (formato){
			case TIPO_FORMATO_NUMERO.MONEDA:
				// Two decimals with grouping. 1234567.891 prints as 1,234,567.89 in a locale using
				// those symbols.
				formateador.applyPattern("#,###,###,##0.00;-#,###,###,##0.00");
				break;
			case TIPO_FORMATO_NUMERO.TIPO_CAMBIO:
				formateador.applyPattern("##,##0.000000;##,##0.000000");
				break;
			case TIPO_FORMATO_NUMERO.TIPO_VENTANILLA:
				formateador.applyPattern("##,###,###,##0.00");
				break;
			case TIPO_FORMATO_NUMERO.TIPO_CAMBIO_VENTANILLA:
				formateador.applyPattern("##,##0.0000;##,##0.0000");
				break;
			default:
				break;
		}//Termina switch
		return formateador.format(valor);
		
	}
	
	/**
	 * Gets ASCII decimal code of specified char.
	 * @param caracter char for which its ASCII code is wanted
	 * @return <code>int</code> ASCII code
	 */
	public static int numeroASCII(char caracter) {
		// Returns the UTF-16 code unit, which matches the ASCII code only below 128.
		return (int)caracter;
	}
	
	
	/**
	 * Convierte un dato <code>String</code> source al tipo <code>long</code>.
	 * @param cadena : <code>source</code> para convertir.
	 * @return long : Cantidad convertida.
	 */
	public static long convierteLng(String cadena){
		// Unlike valorLong, invalid or null input throws NumberFormatException.
		return Long.parseLong(cadena);
	}
	
	/**
	 * Gets characters until determined number (length) from the left. 
	 * In case <code>length</code> is greater than <code>cadena</code>'s length, all 
	 * <code>cadena</code> is returned
	 * @param cadena : <code>String</code> source
	 * @param longitud <code>int</code> number of characters wanted from the left
	 * @return String with substring
	 */
	public static String stringIzquierda(String cadena, int longitud) {
		return cadena.trim().substring(0,(longitud>cadena.length()?cadena.length():longitud));
	}
	
	/**
	 * Gets characters until determined number (length) from the right. 
	 * In case <code>length</code> is greater than <code>cadena</code>'s length, an empty
	 * <code>String</code> is returned
	 * @param cadena : <code>String</code> source
	 * @param longitud <code>int</code> number of characters wanted from the right
	 * @return <code>String</code> with substring
	 */
	public static String stringDerecha(String cadena, int longitud) {
		String stringDerecha=null;
		if (longitud<=cadena.length()) 
			stringDerecha = cadena.trim().substring(cadena.length()-longitud,cadena.length());
		else 
			stringDerecha = "";
		return stringDerecha;
	}
	
	/**
	* Returns a substring of the source <code>cadena</code>
	* beginning subs with the character at position posicionInicio and ends 
	* subs until posicionFin. In case this substring is not ok,
	* returns empty String
	* 
	* @param cadena <code>String</code> the source from where substring is wanted
	* @param posicionInicio <code>int</code> start position 
	* @param posicionFin <code>int</code> end position 
	* @return <code>String</code> with substring or "" if an error occurs
	*/
	public static String substring(String cadena, int posicionInicio, int posicionFin){
		String stringResultado = "";
		try{
			// Any out-of-range index or a null cadena returns "" instead of throwing.
			stringResultado = cadena.substring(posicionInicio,posicionFin);
		}catch (Exception e){
			stringResultado = "";
		}
		return stringResultado;
	}
	
	/**
	 * Deletes specified character from specified String
	 * @param cadena String source to delete
	 * @param caracterEliminar char character to delete
	 * @return <code>String</code> with character deleted
	 */
	public static String eliminaCaracter(String cadena, char caracterEliminar){
		char caracter;
		String resultado = "";
		for (int i=0;i<cadena.length();i++){
			caracter = cadena.charAt(i);
			if (caracter!=caracterEliminar) resultado +=caracter;
		}
		return resultado;
	}
	
	/**
	 * Gets a string representation of double number. This method converts not so far large double numbers
	 * @param cantidad double to convert to string
	 * @param abreviacionStr String abbreviation for currency. (M.N., USD, etc.)
	 * @param monedaDescrpcion String description of currency ex. PESOS, DOLARES
	 * @return String with double number converted.
	 */
	public static String deNumerosALetras(double cantidad, String abreviacionStr, String monedaDescrpcion){
		String cantidadEnLetras = "";
		String strCien = null;
		String strDiez = null;
		String strUno = null;
		long centavos = 0;
		long unidades = 0;
		long diez = 0;
		long cien = 0;
		long milesMill = 0;
	
		int i=0;
		long numero=0;
		try{
			// Amounts above 999,999,999,999.99 return this text without the "***(" and ")***"
			// markers.
			if (cantidad > 999999999999.99D) {
				cantidadEnLetras = "Error numero muy Grande";
				return cantidadEnLetras;
			}//Termina if
	
			// The amount is read in four groups of three digits: thousands of millions, millions,
			// thousands and units, one per pass of the loop below (i = 1 to 4). Example: 1234.5
			// gives "***(UN MIL DOSCIENTOS TREINTA Y CUATRO PESOS 50/100 M.N.)***".
			numero = (long)(cantidad/1e9);
			cantidadEnLetras = "***(";        
			
			ciclo:
			do	{
				i++;
				strCien = "";
				strDiez = "";
				strUno = "";
				if (numero != 0) {
					// Splits the current group into digits. For 345, cien is 3, diez is 4 and
					// unidades is 5.
					cien = numero / 100;
					diez = (numero - (cien * 100)) / 10 ;
					unidades = numero - (numero / 10) * 10;
	
					strCien = "";
					switch ((int) cien) {
						case 0:
							strCien = "";
							break;
						case 1:
							if ((diez == 0 && unidades == 0) ) {
								strCien = "CIEN ";
							}else{
								strCien = "CIENTO ";
							}//Termina if-else
							break;
						case 2:
							strCien = "DOSCIENTOS ";
							break;
						case 3:
							strCien = "TRESCIENTOS ";
							break;
						case 4:
							strCien = "CUATROCIENTOS ";
							break;
						case 5:
							strCien = "QUINIENTOS ";
							break;
						case 6:
							strCien = "SEISCIENTOS ";
							break;
						case 7:
							strCien = "SETECIENTOS ";
							break;
						case 8:
							strCien = "OCHOCIENTOS ";
							break;
						case 9:
							strCien = "NOVECIENTOS ";
							break;
					}//Termina switch
	
					strDiez = "";
					switch ((int) diez) {
						case 0:
							strDiez = "";
							break;
						case 1:
							// Only 11 to 15 have their own words; 16 to 19 are built as "DIEZ Y "
							// plus the unit.
							if (unidades <= 5 && unidades > 0) {
								switch ((int) unidades) {
									case 1:
										strDiez = "ONCE ";
										break;
									case 2:
										strDiez = "DOCE ";
										break;
									case 3:
										strDiez = "TRECE ";
										break;
									case 4:
										strDiez = "CATORCE ";
										break;
									case 5:
										strDiez = "QUINCE ";
										break;
								}//Termina switch
							}else{
								strDiez = "DIEZ ";
							}//Termina if-else
							break;
						case 2:
							// For 21 to 29 the unit is glued on with no space, as in "VEINTIUN ".
							if (unidades > 0) {
								strDiez = "VEINTI";
							}else{
								strDiez = "VEINTE ";
							}//Termina if-else
							break;
						case 3:
							strDiez = "TREINTA ";
							break;
						case 4:
							strDiez = "CUARENTA "; 
							break;
						case 5:
							strDiez = "CINCUENTA "; 
							break;
						case 6:
							strDiez = "SESENTA "; 
							break;
						case 7:
							strDiez = "SETENTA "; 
							break;
						case 8:
							strDiez = "OCHENTA "; 
							break;
						case 9:
							strDiez = "NOVENTA ";
							break;
					}//Termina switch
					if (diez == 1) {
						if (unidades > 5) {
							strDiez += "Y ";
						}//Termina if
					}//Termina if
					
					// "Y" joins tens and units only from 31 upward, as in "TREINTA Y CUATRO"; 20
					// to 29 use the VEINTI form instead.
					if (diez > 2) {
						if (unidades != 0) {
							strDiez += "Y ";
						}//Termina if
					}//Termina if
					
					strUno = "";
					if (diez == 1 && unidades <= 5 && unidades > 0) {
						strUno = "";
					}else{
						switch ((int) unidades){
							case 0:
								strUno = "";
								break;
							case 1:
								strUno = "UN ";
								break;
							case 2:
								strUno = "DOS ";
								break;
							case 3:
								strUno = "TRES ";
								break;
							case 4:
								strUno = "CUATRO ";
								break;
							case 5:
								strUno = "CINCO ";
								break;
							case 6:
								strUno = "SEIS ";
								break;
							case 7:
								strUno = "SIETE ";
								break;
							case 8:
								strUno = "OCHO ";
								break;
							case 9:
								strUno = "NUEVE ";
								break;
						}//Termina switch
					}//Termina if-else
				}//Termina if
				
				switch (i){
					case 1:
						if (numero > 0) {
							cantidadEnLetras += strCien + strDiez + strUno + "MIL ";
							// The flag makes the millions word print even when the millions group
							// is zero. 5,000,000,000 reads "CINCO MIL MILLONES".
							milesMill = 1;
						}//Termina if
						cantidad = cantidad - (numero*1000000000L);
						numero = ((long)cantidad/1000000L);
						break;
					case 2:
						if (numero > 0 || milesMill==1){
							cantidadEnLetras += strCien + strDiez + strUno + "MILLON";
							if (numero <= 1 && milesMill!=1){
								// When the amount holds nothing below the millions, "DE" is added,
								// as in "UN MILLON DE PESOS". Otherwise only a space or "ES "
								// follows.
								if (((double)(numero*1000000L)-cantidad)!=0){
									cantidadEnLetras+= " ";
								}else{
									cantidadEnLetras+= " DE ";
								}//termina if-else
							}else{
								if (((double)(numero*1000000L)-cantidad)!=0){
									cantidadEnLetras+= "ES ";
								}else{
									cantidadEnLetras+= "ES DE ";
								}//termina if-else
							}//termina if-else
						}//Termina if
						cantidad = cantidad - (numero*1000000L);
						numero = (long) (cantidad/1000D);
						break;
					case 3:
						if (numero > 0) {
							cantidadEnLetras += strCien + strDiez + strUno + "MIL ";
						}//Termina if
						cantidad = cantidad - (numero*1000L);
						numero = (long) (cantidad/1D);
						break;
					case 4:
						if(!monedaDescrpcion.equalsIgnoreCase("USD")){
							// An empty monedaDescrpcion prints "PESOS". Only "USD" switches to
							// "DOLARES", and the default abbreviation becomes "DLLS" instead of
							// "M.N.".
							cantidadEnLetras += strCien + strDiez + strUno + (monedaDescrpcion.equalsIgnoreCase("")?"PESOS ":monedaDescrpcion.trim()+" ");
						}else{
							cantidadEnLetras += strCien + strDiez + strUno + " DOLARES";
						}//Termina if-else
						cantidad -= ((double)numero);
						// Rounds the fraction to whole cents. 0.5 left over gives 50, which is
						// padded to two digits below.
						centavos = (long)((Math.round(cantidad*100D * Math.pow(10,0))/ Math.pow(10,0)));
						break ciclo;
				}//Termina switch
			}while (true);
			if(!monedaDescrpcion.equalsIgnoreCase("USD")){
				if (centavos == 0){
					if(!abreviacionStr.equalsIgnoreCase("")){
						cantidadEnLetras += "00/100 " + abreviacionStr;
					}else{
						cantidadEnLetras += "00/100 M.N.";
					}//Termina if-else
				}else{
					if(!abreviacionStr.equalsIgnoreCase("")){
						cantidadEnLetras += cerosIzq(String.valueOf(centavos),2) + "/100 " + abreviacionStr; 
					}else{
						cantidadEnLetras += cerosIzq(String.valueOf(centavos),2) + "/100 M.N.";
					}//Termina if-else
				}//Termina if-else
			}else{
				if (centavos == 0){
					if(!abreviacionStr.equalsIgnoreCase("")){
						cantidadEnLetras += " " + "00/100 " + abreviacionStr;
					}else{
						cantidadEnLetras += " " + "00/100 DLLS";
					}//Termina if-else
				}else{
					if(!abreviacionStr.equalsIgnoreCase("")){
						cantidadEnLetras += " " + cerosIzq(String.valueOf(centavos),2) + "/100 " + abreviacionStr; 
					}else{
						cantidadEnLetras += " " + cerosIzq(String.valueOf(centavos),2) + "/100 DLLS";
					}//Termina if-else
				}//Termina if-else
			}//Termina if-else
		}catch (Exception ex){
			// Any exception is printed, and the partial text is still returned with the closing
			// ")***".
			ex.printStackTrace();
		}//Termina try-catch
		cantidadEnLetras +=  ")***";
		return cantidadEnLetras;
	}
	
	/**
	 * Gets a string representation of double number. This method converts not so far large double numbers in pesos
	 * @param cantidad double to convert to string
	 * @return String with double number converted.
	 */
	public static String deNumerosALetras(double cantidad){
		return deNumerosALetras(cantidad,"","");
	}
	
	/**
	 * Gets string with specified separation
	 * @param Str_Origen String source to separate
	 * @param Int_Espacios <code>int</code> number of spaces separation
	 * @return String with spaces separation
	 */
	public static String agregaEspacios(String Str_Origen, int Int_Espacios){
		
		String Str_Retorno = "";
		String letra = "";
		String cadenaEspacio = repiteCaracterString(Int_Espacios," ");
		int longitud = Str_Origen.length();

		for (int x = 0; x < longitud; x++) {
			letra = Str_Origen.substring(x, x + 1);
			Str_Retorno = Str_Retorno + letra + cadenaEspacio;
		}
		// The trim removes the separation after the last character. "abc" with 1 gives "a b c".
		Str_Retorno = Str_Retorno.trim();
		return (Str_Retorno);
		
	}
	
	/**
	 * Regresa la posición siguiente al primer espacio o coma encontrado a partir
	 * de posicionInicial, o 0 si no se encuentra.
	 */
	public static int getDamePosicionPalabra(String frase, int posicionInicial) {
		int posicionFinalEspacio = 0;
		int posicionFinalComa = 0;
		int posicionFinal = 0;

		// Returns the index just past the separator, so the separator stays with the word. When
		// the separator is not found, -1 + 1 gives 0.
		posicionFinalEspacio = frase.indexOf(CHR_ESPACIO, posicionInicial) + 1;
		posicionFinalComa = frase.indexOf(CHR_COMA, posicionInicial) + 1;

		if (posicionFinalEspacio < 0) {
			posicionFinal = posicionFinalComa;
		} else {
			if (posicionFinalComa < 0) {
				posicionFinal = posicionFinalEspacio;
			} else {
				if (posicionFinalEspacio < posicionFinalComa) {
					posicionFinal = posicionFinalEspacio;
				} else {
					posicionFinal = posicionFinalComa;
				}
			}
		}

		return posicionFinal;
	}

	public static List getDameFrase(String frase, int longitudMaxima) {

		int laPos = 0;
		int posFin = 0;
		String palabraXPalabra = "";
		String palabraObtenida = "";
		ArrayList lista = new ArrayList();

		// The list receives the fitted text and, as a string, the index where the next word
		// starts. It stays empty when the whole phrase fits within longitudMaxima.
		while (laPos <= frase.length()) {
			posFin = getDamePosicionPalabra(frase, laPos);
			if (posFin > 0) {
				palabraObtenida = frase.substring(laPos, posFin);

				if (!palabraObtenida.trim().equalsIgnoreCase("")) {
					if (palabraXPalabra.length() + palabraObtenida.length() > longitudMaxima) {
						lista.add(palabraXPalabra);
						lista.add(String.valueOf(laPos));
						break;
					} else {
						palabraXPalabra = palabraXPalabra + palabraObtenida;
						// A word ending in a comma gets an extra space after it, and that space
						// counts toward the length of the next check.
						if (palabraObtenida.endsWith(",")) {
							palabraXPalabra = palabraXPalabra + " ";
						}
					}
				}
				laPos = posFin;

			} else { // regresa 0 (cero)
				if (posFin < frase.length()) {
					palabraObtenida = frase.substring(laPos, frase.length());
					if (!palabraObtenida.trim().equalsIgnoreCase("")) {
						if (palabraXPalabra.length() + palabraObtenida.length() > longitudMaxima) {
							lista.add(palabraXPalabra);
							lista.add(String.valueOf(laPos));
						} else {
							palabraXPalabra = palabraXPalabra + " " + palabraObtenida;
							if (palabraObtenida.endsWith(",")) {
								palabraXPalabra = palabraXPalabra + " ";
							}
						}
					}
				}
				break;
			}
		}
		return lista;
	}

	public static String getCapital(String cadena) {

		String cadenaCapital = "";

		cadena = cadena.trim();

		// Capitalizes the first letter and every letter after a space, and lowercases the rest.
		// "hola MUNDO" gives "Hola Mundo".
		for (int i = 0; i < cadena.toCharArray().length - 1; i++) {
			if (i == 0) {
				if (Character.isLetter(cadena.toCharArray()[i])) {
					cadenaCapital += Character.toUpperCase(cadena.toCharArray()[i]);
				}
			}
			if (cadena.toCharArray()[i] == ' ') {
				if (cadena.toCharArray()[i + 1] != ' ' && Character.isLetter(cadena.toCharArray()[i + 1])) {
					cadenaCapital += Character.toUpperCase(cadena.toCharArray()[i + 1]);
				} else {
					cadenaCapital += Character.toLowerCase(cadena.toCharArray()[i + 1]);
				}
			} else {
				cadenaCapital += Character.toLowerCase(cadena.toCharArray()[i + 1]);
			}
		}

		return cadenaCapital;
	}

}
