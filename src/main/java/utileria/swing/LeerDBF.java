/*
 * Reads a whole DBF file in the constructor, storing each field descriptor as a CampoDBF and each
 * record as an Object[] held in memory, with a count of the records. existe reports whether
 * loading finished. On failure the exception is printed and the object keeps whatever it read up
 * to that point. The other methods index into these cached lists, and cerrar releases the reader.
 */
package utileria.swing;

import com.svcon.jdbf.DBFReader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LeerDBF	{
	
	private DBFReader archivo			= null;
	private List informacion			= new ArrayList();
	private List campos						= new ArrayList();
	private int numeroRegistros		= 0;
	private boolean existe				= false;
	
	//Constructor
	public LeerDBF( String nombreArchivo ) {
		CampoDBF campo		= null;
		
		try	{
			archivo = new DBFReader( nombreArchivo );

			campos.clear();
			// numeroCampos asks archivo directly, so if the DBFReader could not be created this
			// throws NullPointerException, which the catch absorbs.
			for( int i = 0; i < numeroCampos(); i++ ) {
				campo = new CampoDBF( archivo.getField( i ).getName(), archivo.getField( i ).getType(), archivo.getField( i ).getLength(), archivo.getField( i ).getDecimalCount() );
				campos.add( campo );
			}
			informacion.clear();
			while( archivo.hasNextRecord() )	{
				informacion.add( archivo.nextRecord() );
				numeroRegistros++;
			}
			existe = true;
		}
		catch( Exception e ) {
			e.printStackTrace();
		}
	}
	
	
	//Métodos públicos
	public boolean existe()	{
		return existe;
	}
	
	public List getCampos() {
		return campos;
	}
	
	/**
	 * Throws NullPointerException when the constructor failed to create archivo; getCampo depends
	 * on it too.
	 */
	public int numeroCampos() {
		return archivo.getFieldCount();
	}
	
	public CampoDBF getCampo( int indice ) throws Exception {
		// Only the upper bound is checked here; a negative index fails inside List.get with
		// IndexOutOfBoundsException instead.
		if( indice >= numeroCampos() ) {
			throw new Exception( "Indice de campo fuera de rango" );
		}
		return ( CampoDBF )campos.get( indice );
	}
	
	public int numeroRegistros() {
		return numeroRegistros;
	}
  
  public List registros() {
    return informacion;
  }
	
	public Object[] primerRegistro() {
		return ( informacion.size() > 0 ) ? ( Object[] )informacion.get( 0 ) : null;
	}
	
	public Object[] ultimoRegistro() {
    return ( informacion.size() > 0 ) ? ( Object[] )informacion.get( informacion.size() - 1 ) : null;
  }
	
	/**
	 * close is tried a second time in finally, and errors from that attempt are ignored.
	 */
	public void cerrar() {
		try	{
			if( archivo != null )
				archivo.close();
		}
		catch( Exception e ) {
			e.printStackTrace();
		}
		finally	{
			try	{
				if( archivo != null )
          archivo.close();
			}
			catch( Exception e1 ) {}
		}
	}
	
	/**
	 * Any failure, including a bad record index, is reported with the field-out-of-range message.
	 */
	public Object get_Valor( int registro, int campo ) throws Exception {
		Object valor = null;
		
		try {
			valor = ( ( Object[] ) informacion.get( registro ) )[ campo ];
		}
		catch( Exception e ) {
			throw new Exception( "Indice de campo fuera de rango" );
		}
		return valor;
	}
	
	/**
	 * Parses the value's toString strictly as yyyy-MM-dd, so "2023-02-30" is rejected. A null
	 * value raises NullPointerException, which is reported as a bad date format.
	 */
	public Date get_Valor_Fecha( int registro, int campo ) throws Exception {
		Date valor		= null;
		SimpleDateFormat df = new SimpleDateFormat( "yyyy-MM-dd" );
		
		try {
			df.setLenient( false );
			valor = df.parse( ( ( Object[] ) informacion.get( registro ) )[ campo ].toString() );
		}
		catch( IndexOutOfBoundsException e )	{
			throw new Exception( "Indice de campo fuera de rango" );
		}
		catch( Exception e ) {
			throw new Exception( "Formato de fecha incorrecto" );
		}
		
		return valor;
	}
}
