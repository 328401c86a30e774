/*
 * Turns bank deposit files into lists of DepositoTransferenciaDAO records. The caller either calls
 * a reader directly or goes through ejecutaRutina, which finds a public static reader with three
 * String parameters by name through reflection. Of the two readers, one splits comma-separated
 * lines and the other cuts fixed character positions, keeping only lines whose flag column equals
 * abono. Both require the first accepted row's transaction date to be the business day before the
 * load date; otherwise they close the file, show an error dialog and return null. Working values
 * such as the current line, lengths, dates and mensaje live in static fields shared by every call.
 */
package utileria.swing;

import ch.dao.DepositoTransferenciaDAO;

import general.Aplicacion;
import general.bean.Utileria;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import utileria.Fechas;

public class LeeArchivo {   
	private static String abono = "0";
	private static String cadena = "";
	private static String sinUso = null;
	private static String mensaje = null;
	private static int primerCaracter = 0;
	private static int numeroCaracteres = 0;
	private static String fechaSinFormato = null;
	private static String fechaConFormato = null;
	private static String separadorCadenaRemesas = "^";
	
	private static final int COL_CLIENTE_NEGAFI = 1;
	private static final int COL_CENTRO_FOCAL = 2;
	private static final int COL_REFERENCIA = 3;
	private static final int COL_MONTO = 5;
	private static final int COL_FECHA_TRANSACCION = 6;
	private static final int COL_CHEQUE = 7;
	
	private static final String CLAVE_FINCOMUN_REMESAS = "505";
	/**
	 * Built once when the class is initialized, so Aplicacion's properties must be loaded before
	 * LeeArchivo is first used.
	 */
	private static String strPathRemesas = new StringBuilder().append( Aplicacion.getPropiedades().getProperty( "sibamex.pathRemesasRespuesta" ) ).append( System.getProperty( "file.separator" ) ).toString();
	
	//Invoca por reflexion la rutina de lectura indicada
	public static List ejecutaRutina( String nombreRutina, String nombreArchivo, String valorCampoClave, String fecha )	{
		List datos							= null;
		Class[] tipoParametros					= null;
		Object[] valorParametros				= null;
		try	{
			tipoParametros = new Class[3];
			valorParametros = new Object[3];
			tipoParametros[0] 	= String.class;
			tipoParametros[1] 	= String.class;
			tipoParametros[2] 	= String.class;
			// new String(null) throws NullPointerException, which the catch turns into a null
			// result.
			valorParametros[0]	= new String( nombreArchivo );
			valorParametros[1]	= new String( valorCampoClave );
			valorParametros[2]	= new String( fecha );
			Method rutina			= LeeArchivo.class.getMethod( nombreRutina.trim(), tipoParametros );
			datos = ( List )rutina.invoke( null, valorParametros );
		}
		catch( Exception ex )	{
			mensaje = "Problemas al procesar el archivo.";
			ex.printStackTrace();
		}
		return datos;
	}

	
	/**
	 * Returns an empty list when the file does not exist, and null when a line cannot be parsed or
	 * the first date check fails.
	 */
	public static List rutinaHSBCReferencia( String nombreArchivo, String tipoDeposito, String fechaCarga ) {
		DepositoTransferenciaDAO depositoTransferencia;
		List listaReferencias		= new ArrayList();
		File f = new File( nombreArchivo );
		
		int x = 0;
		BufferedReader br1 = null;
		
		if( f.exists() ) {
			try	{
				FileReader fr = new FileReader( nombreArchivo );
				br1 = new BufferedReader( fr );
				String [] arreglo;
				while( ( cadena = br1.readLine() ) != null ) {
					depositoTransferencia = new DepositoTransferenciaDAO();
					arreglo = cadena.split( "," );
					// Rows whose amount in column 4 is zero are skipped. A non-numeric value
					// there, such as a header line, throws and makes the whole read return null.
					if(Double.parseDouble( arreglo[ 4 ].trim() )!= 0){
											
						fechaSinFormato = arreglo[ 0 ].trim();
						fechaConFormato = Fechas.aplicaFormatoValido( fechaSinFormato, " " );
						
						depositoTransferencia.setTipoDeposito( tipoDeposito );
						depositoTransferencia.setFechaCarga( Fechas.convierteDate( fechaCarga, "yyyy-MM-dd" ) );
						depositoTransferencia.setFechaTransaccion( Fechas.convierteDate( fechaConFormato, "yyyy-MM-dd" ) );
						depositoTransferencia.setCheque( "" );
						
						numeroCaracteres = arreglo[ 2 ].length();
						// Drops the first and last character of column 2, so "\"PAGO 1\"" becomes
						// "PAGO 1". The column needs at least two characters or substring throws;
						// column 9 below is handled the same way.
						depositoTransferencia.setDescripcionMovimiento( arreglo[ 2 ].substring( 1, numeroCaracteres - 1 ).trim() ); 
						depositoTransferencia.setMonto( Double.parseDouble( arreglo[ 4 ].trim() ) );
						depositoTransferencia.setFolio( arreglo[ 7 ].trim() );
						
						numeroCaracteres = arreglo[ 9 ].length();
						depositoTransferencia.setReferencia( arreglo[ 9 ].substring( 1, numeroCaracteres - 1 ).trim() );
						
						depositoTransferencia.setFechaAplicacion( Fechas.fechaVacia() );
						depositoTransferencia.setUsuario( "" );					
						numeroCaracteres = 0;
						
						//El primer movimiento debe corresponder al dia habil anterior a la fecha de carga
						if( x == 0) {
							Date fechaHoy = depositoTransferencia.getFechaCarga();
				            Date fechaAnt = Utileria.anteriorFechaHabil( fechaHoy, 1, false, null );
				            if (depositoTransferencia.getFechaTransaccion().compareTo(fechaAnt) != 0) {
				            	Archivo.cierraArchivoEntrada( br1 );
				            	Mensaje.mensaje( "El archivo no corresponde con la fecha esperada", Mensaje.TIPO.Error, null );
				            	return null;
				            }
				            x++;
						}
						
						listaReferencias.add( depositoTransferencia ); 			   
					}
				} Archivo.cierraArchivoEntrada( br1 );
			}
			catch( Exception e ) {
				// Any exception, including a line with fewer than ten fields, throws away the rows
				// read so far.
				if( br1 != null ) Archivo.cierraArchivoEntrada( br1 );
				listaReferencias = null;
				e.printStackTrace();
				return listaReferencias ;
			} 
		}
		return listaReferencias ;	
	}
	
	/**
	 * Returns an empty list for a missing file and null on a parse error or a failed date check.
	 * Lines are cut by fixed positions, so each accepted line needs at least 123 characters.
	 */
	public static List rutinaBancomerRefere( String nombreArchivo, String tipoDeposito, String fechaCarga ) {
		DepositoTransferenciaDAO depositoTransferencia;
		List listaReferencias		= new ArrayList();
		String strCadena	= "";
		File f = new File( nombreArchivo );
		
		int x = 0;
		BufferedReader br1 = null;
		
		if( f.exists() ) {
			try	{
				FileReader fr = new FileReader( nombreArchivo );
				br1 = new BufferedReader( fr );
				while( ( cadena = br1.readLine() ) != null ) {
					
					depositoTransferencia = new  DepositoTransferenciaDAO();
					// Character 64, trimmed, must equal abono ("0"). A line shorter than 65
					// characters throws here and aborts the whole read.
					if( cadena.substring( 64, 65 ).trim().equals( abono ) )	{
						depositoTransferencia.setTipoDeposito( tipoDeposito );
						depositoTransferencia.setFechaCarga( Fechas.convierteDate( fechaCarga, "yyyy-MM-dd" ) );
						// Characters 18-27 hold the transaction date as yyyy-MM-dd, and characters
						// 28-33 hold the folio.
						depositoTransferencia.setFechaTransaccion( Fechas.convierteDate( cadena.substring( 18, 28 ), "yyyy-MM-dd" ) );				
						depositoTransferencia.setFolio( cadena.substring( 28, 34 ).trim() );
						strCadena = cadena.substring( 34, 64 ).trim();
						numeroCaracteres = strCadena.length();
						// Keeps the last 16 characters of the trimmed field at positions 34-63.
						// For example, a 20-character field gives primerCaracter 4, and the
						// reference is characters 4-19. Math.max keeps a field shorter than 16
						// characters whole.
						primerCaracter = Math.max( numeroCaracteres - 16, 0 );
						
						depositoTransferencia.setReferencia( strCadena.substring( primerCaracter ).trim() );
						// The amount sits at positions 65-80 and the description at 93-122.
						depositoTransferencia.setMonto( Double.parseDouble( cadena.substring( 65, 81 ).trim() ) );
						depositoTransferencia.setDescripcionMovimiento( cadena.substring( 93, 123 ).trim() );
						depositoTransferencia.setFechaAplicacion( Fechas.fechaVacia() );
						depositoTransferencia.setUsuario( "" );	
						
						//El primer movimiento debe corresponder al dia habil anterior a la fecha de carga
						if(x == 0) {
							Date fechaHoy = depositoTransferencia.getFechaCarga();
				            Date fechaAnt = Utileria.anteriorFechaHabil( fechaHoy, 1, false, null );
				            if (depositoTransferencia.getFechaTransaccion().compareTo(fechaAnt) != 0) {
				            	Archivo.cierraArchivoEntrada( br1 );
				            	Mensaje.mensaje( "El archivo no corresponde con la fecha esperada", Mensaje.TIPO.Error, null );
				            	return null;
				            }
				            x++;
						}
						
						listaReferencias.add( depositoTransferencia );
					}
				} Archivo.cierraArchivoEntrada( br1 );
			}
			catch( Exception e ) {
				if( br1 != null ) Archivo.cierraArchivoEntrada( br1 );
				listaReferencias = null;
				e.printStackTrace();
				return listaReferencias;
			} 
		}
		return listaReferencias ;	
	}
	
}
