package utileria.swing;

import ch.dao.ChequePorCuentaNostroDAO;
import ch.dao.OrdenPagoDAO;

import general.Aplicacion;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFDataFormat;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;

import utileria.Fechas;
import utileria.Strings;

/**
 * Static helpers that write bank and report files. All methods share the static fields below, so
 * each call overwrites the values the previous call left, including strPathArchivo.
 */
public class EscribeArchivo {

   private static int punto;
   private static String cadena;
   private static String mensaje = null;
   private static Date valorDate = null;
   private static String strValor = null;
   private static String strMonto = null;
   private static PrintStream ps = null;
   private static FileOutputStream os = null;
   private static String strPathArchivo = null;
   private static String separadorCadenaRemesas = "^";
   private static final String HSBC_STA_TRANSITO = "01";
   private static final String HSBC_FOLIO_ORDEN = "02000000";
   private static final String HSBC_USUARIO_ORDEN = "12345678";
   private static final String HSBC_SUCURSAL_ORDEN = "08000";
   private static final String HSBC_SERVICIO_ORDEN = "29";
   private static final String HSBC_NOMBRE_ARCHIVO = "MXFINCOMUNDEL-";
   private static final String NUMERO_BANCO_BANCOMER = "0012";
   private static final String CODIGO_INSTRUCCION_BANCOMER = "0";
   private static final String TIPO_IDENTIFICACION_BANCOMER = "2";
   private static final String CLAVE_FINCOMUN_REMESAS = "505";
   private static final String FIN_CADENA_CONSULTA_REMESAS = "000";
   /**
    * The folders are read from the application properties once, when the class loads. A later
    * change to the properties does not affect them.
    */
   private static String strPathCheques = Aplicacion.getPropiedades().getProperty("sibamex.pathCheques") +
   System.getProperty("file.separator");
   private static String strPathRemesas = Aplicacion.getPropiedades().getProperty("sibamex.pathRemesasConsulta") +
   System.getProperty("file.separator");
   private static String strPathBancaElectronica = Aplicacion.getPropiedades().getProperty("sibamex.pathBancaElectronica");


   /**
    * Dispatches by name to a public static method of this class that takes (List, String, String,
    * String, String, String).
    */
   public static String ejecutaRutinaEscritura( List listaMovimientos, String nombreRutina, String valorCampoClave,
                                                String valorCampoReferencia, String nombreArchivo, String fecha,
                                                String consecutivo ){
      try{
         Class[] tipoParametros     = null;
         Object[] valorParametros   = null;

         tipoParametros    = new Class[6];
         valorParametros   = new Object[6];

         tipoParametros[0] = List.class;
         tipoParametros[1] = String.class;
         tipoParametros[2] = String.class;
         tipoParametros[3] = String.class;
         tipoParametros[4] = String.class;
         tipoParametros[5] = String.class;

         // The values are passed in a different order than this method receives them: clave,
         // archivo, fecha, referencia, consecutivo. A routine's second parameter therefore gets
         // valorCampoClave, and its fifth gets valorCampoReferencia.
         valorParametros[0]  = listaMovimientos;
         // new String(null) throws NullPointerException. A null argument ends up in the catch
         // block and no routine runs.
         valorParametros[1]  = new String( valorCampoClave );
         valorParametros[2]  = new String( nombreArchivo );
         valorParametros[3]  = new String( fecha );
         valorParametros[4]  = new String( valorCampoReferencia );
         valorParametros[5]  = new String( consecutivo );

         // The name is trimmed, so padded names stored elsewhere still resolve. An unknown name
         // throws NoSuchMethodException, which is caught below.
         Method rutina = EscribeArchivo.class.getMethod( nombreRutina.trim(), tipoParametros );

         // The target is static, so invoke receives null as its instance.
         strPathArchivo = (String)rutina.invoke( null, valorParametros );
      }catch(Exception ex){
         mensaje = "Problemas al procesar el archivo.";
         strPathArchivo = null;
         ex.printStackTrace();
      }
      // On failure this returns null, never the path a previous call stored.
      return strPathArchivo;
   }

   /**
	 * Ejecuta la rutina para generar el archivo de excel
	 * @param informacion
	 * @param numeroPromot
	 * @param nombreArchivo
	 * @param fecha
	 * @param classDAO
	 * @param nombreHoja
	 * @return nombre archivo de excel
	 * @throws Exception
	 */
	public static String escribeExcel( List informacion, String numeroPromot, String nombreArchivo, String fecha, String classDAO, String nombreHoja )
	                                                                                                                                              throws Exception {
		// Builds the header from the fields declared in classDAO, in reflection order, and fills
		// one row per element of informacion.
		File archivoFile = null;
		FileOutputStream archivoSalida = null;
		HSSFWorkbook libro = null;
		HSSFSheet hojaMov = null;
		HSSFRow renglonMov = null;

		archivoFile = new File(nombreArchivo);
		if(archivoFile.exists()){
			archivoFile.delete();
		}
		archivoSalida = new FileOutputStream(archivoFile);

		/* Creamos el libro de trabajo/archivo excel */
		libro = new HSSFWorkbook();

		/* Crear la hoja y ponerle nombre */
		hojaMov = libro.createSheet(nombreHoja);

		/* Creamos el renglon 0 de la hoja (Cabecera) */
		// Los renglones se empieza a contar en 0
		renglonMov = hojaMov.createRow(0);

		/* Creamos el estilo para la cabecera */
		HSSFCellStyle tituloStyle = libro.createCellStyle();
		tituloStyle.setFillForegroundColor(HSSFColor.GREY_25_PERCENT.index);
		tituloStyle.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
		// Ponemos una borde hacia abajo en las celdas del titulo
		tituloStyle.setBorderBottom(HSSFCellStyle.BORDER_MEDIUM);

		/* Creamos el estilo para dar formato m/d/yy a las celdas tipo Date */
		HSSFCellStyle dateStyle = libro.createCellStyle();
		dateStyle.setDataFormat(HSSFDataFormat.getBuiltinFormat("m/d/yy"));

		/* Creamos el estilo para dar formato numerico con dos decimales */
		HSSFCellStyle doubleStyle = libro.createCellStyle();
		doubleStyle.setDataFormat(HSSFDataFormat.getBuiltinFormat("#,##0.00"));

		/* Obtenemos la clase por su nombre */
		Class c = Class.forName(classDAO);
		// Extraemos los campos (atributos) del objeto
		Field[] campos = c.getDeclaredFields();
		// Usaremos la longitud de los nombres de los atributos para
		// ponerles como titulo a las columnas del excel
		// y darle el ancho adecuado a las columnas posteriormente
		Method[] meth = new Method[campos.length];

		String aux = "";
		// Creamos la cabecera con los "nombres" de las columnas del excel
		renglonMov = hojaMov.createRow(0);
		/* Array donde se almacena el ancho optimo para las columnas */
		int[] columnSize = new int[campos.length];
		// Cabecera de las columnas
		for(int i = 0; i < campos.length; i++){
			HSSFCell cell = renglonMov.createCell((short) i);
			// Le ponemos la cadena que se llama igual al atributo (cambiamos la cadena )
			cell.setCellValue(campos[i].getName().replace( '_',' ' ));
			// le ponemos el estilo para el titulo de las celdas
			cell.setCellStyle(tituloStyle);
			try{
				// le agregamos get al nombre del campo ej. getRfcCliente
				aux = campos[i].getName().substring(0, 1).toUpperCase();
				// Builds the getter name from the field name, for example rfcCliente becomes
				// getRfcCliente. If no such getter exists, meth[i] stays null and the first data
				// row throws when it is invoked.
				meth[i] = c.getMethod("get" + aux + campos[i].getName().substring(1), null);
			}catch (SecurityException e){
				e.printStackTrace();
			}catch (NoSuchMethodException e){
				e.printStackTrace();
			}
			// Para el tamanio de las columnas do debe tomar en cuenta
			// el tamanio del campo, tambien se necesita el tamanio del
			// campo en si, entonces se lo agregamos
			columnSize[i] = campos[i].getName().length() + 5;
		}
		// Ahora ya ponemos los datos el excel
		// Rellenamos el excel renglon a renglon
		for(int i = 0; i < informacion.size(); i++){
			// Se necesita la clase porque con ella ejecutamos los metodos get
			Object daoGenerico = c.newInstance();
			// informacion tiene el objeto con los datos
			daoGenerico = informacion.get(i);
			// Data starts on row 1 because row 0 holds the header.
			renglonMov = hojaMov.createRow(i + 1);
			for(int j = 0; j < meth.length; j++){
				// Invocamos el metodo y ponemos su valor en obj
				Object obj = meth[j].invoke(daoGenerico, null);
				// Creamos la columna en la posicion indicada por j
				HSSFCell cell = renglonMov.createCell((short) j);
				Class returnType = meth[j].getReturnType();
				if(obj != null){
					// Ponemos el valor de la celda de acuerdo al tipo java del dato
					if(returnType == java.util.Date.class){
						// Escribe la fecha con el formato dado en fecha
						cell.setCellValue((java.util.Date) obj);
						// y le damos el estilo para el formato de las fechas
						cell.setCellStyle(dateStyle);
					}else if(returnType == int.class){
						// Creamos el valor dependiendo de su tipo de dato
						int value = Integer.parseInt(obj.toString());
						// y se lo ponemos a la celda
						cell.setCellValue(value);
					}else if(returnType == float.class || returnType == double.class){
						// Creamos el valor dependiendo de su tipo de dato
						double value = Double.parseDouble(obj.toString());
						// y se lo ponemos a la celda
						cell.setCellValue(value);
						// y le ponemos el estilo para el formato del tipo double
						cell.setCellStyle(doubleStyle);
					}else{
						// Creamos el valor dependiendo de su tipo de dato
						String value = obj.toString();
						if(value.length() > columnSize[j]){
							columnSize[j] = value.length();
						}
						// se lo ponemos a la celda
						cell.setCellValue(value);
						// el tipo de la celda ahora es tipo String
						cell.setCellType(HSSFCell.CELL_TYPE_STRING);
					}
				}else{
					// pone una celda vacia
					cell.setCellValue("");
				}
			}
		}
		// Ponemos el ancho de la columna dependiendo del tamanio maximo
		// si se paso de 255 lo reducimos al maximo permitido que es 255
		for(int i = 0; i < columnSize.length; i++){
			int size = (columnSize[i] > 255) ? 255 : columnSize[i];
			// POI column width is measured in 1/256 of a character, hence the multiplication by
			// 256.
			hojaMov.setColumnWidth((short) i, (short) (size * 256));
		}
		libro.write(archivoSalida);
		archivoSalida.close();

		strPathArchivo = nombreArchivo;

		return strPathArchivo;
	}

	/**
	 * Same as the reflective version, but the caller picks the getters through campos and the
	 * titles through columnas.
	 */
	public static void escribeExcel(String nombreArchivo,
			String nombreHoja,
			List informacion, String[] columnas, String[] campos, Class c) throws Exception{
		File archivoFile = null;
		FileOutputStream archivoSalida = null;
		HSSFWorkbook libro = null;
		HSSFSheet hojaMov = null;
		HSSFRow renglonMov = null;

		archivoFile = new File(nombreArchivo);
		if(archivoFile.exists()){
			archivoFile.delete();
		}
		archivoSalida = new FileOutputStream(archivoFile);

		/* Creamos el libro de trabajo/archivo excel */
		libro = new HSSFWorkbook();

		/* Crear la hoja y ponerle nombre */
		hojaMov = libro.createSheet(nombreHoja);

		/* Creamos el renglon 0 de la hoja (Cabecera) */
		// Los renglones se empieza a contar en 0
		renglonMov = hojaMov.createRow(0);

		/* Creamos el estilo para la cabecera */
		HSSFCellStyle tituloStyle = libro.createCellStyle();
		tituloStyle.setFillForegroundColor(HSSFColor.GREY_25_PERCENT.index);
		tituloStyle.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
		// Ponemos una borde hacia abajo en las celdas del titulo
		tituloStyle.setBorderBottom(HSSFCellStyle.BORDER_MEDIUM);

		/* Creamos el estilo para dar formato m/d/yy a las celdas tipo Date */
		HSSFCellStyle dateStyle = libro.createCellStyle();
		dateStyle.setDataFormat(HSSFDataFormat.getBuiltinFormat("m/d/yy"));

		/* Creamos el estilo para dar formato numerico con dos decimales */
		HSSFCellStyle doubleStyle = libro.createCellStyle();
		doubleStyle.setDataFormat(HSSFDataFormat.getBuiltinFormat("#,##0.00"));

		Method[] meth = new Method[campos.length];

		String aux = "";
		// Creamos la cabecera con los "nombres" de las columnas del excel
		// Array donde se almacena el ancho optimo para las columnas */
		int[] columnSize = new int[campos.length];
		// Cabecera de las columnas
		for(int i = 0; i < campos.length; i++){
			HSSFCell cell = renglonMov.createCell((short) i);
			// Le ponemos el titulo de la columna si se proporcionaron titulos
			if(columnas.length>0)
				cell.setCellValue(columnas[i]);
			// le ponemos el estilo para el titulo de las celdas
			cell.setCellStyle(tituloStyle);
			try{
				// le agregamos get al nombre del campo ej. getRfcCliente
				aux = campos[i].substring(0, 1).toUpperCase();
				meth[i] = c.getMethod("get" + aux + campos[i].substring(1), null);
			}catch (SecurityException e){
				e.printStackTrace();
			}catch (NoSuchMethodException e){
				e.printStackTrace();
			}
			// Para el tamanio de las columnas do debe tomar en cuenta
			// el tamanio del campo, tambien se necesita el tamanio del
			// campo en si, entonces se lo agregamos
			columnSize[i] = campos[i].length() + 5;
		}
		// Ahora ya ponemos los datos el excel
		// Rellenamos el excel renglon a renglon
		for(int i = 0; i < informacion.size(); i++){
			// Se necesita la clase porque con ella ejecutamos los metodos get
			Object daoGenerico = c.newInstance();
			// informacion tiene el objeto con los datos
			daoGenerico = informacion.get(i);
			// Without titles, data starts on row 0. createRow(0) then replaces the styled, empty
			// header row created above.
			if(columnas.length>0)
				renglonMov = hojaMov.createRow(i + 1);
			else renglonMov = hojaMov.createRow(i);
						
			for(int j = 0; j < meth.length; j++){
				// Invocamos el metodo y ponemos su valor en obj
				Object obj = meth[j].invoke(daoGenerico, null);
				// Creamos la columna en la posicion indicada por j
				HSSFCell cell = renglonMov.createCell((short) j);
				Class returnType = meth[j].getReturnType();
				if(obj != null){
					// Ponemos el valor de la celda de acuerdo al tipo java del dato
					if(returnType == java.util.Date.class){
						// Escribe la fecha con el formato dado en fecha
						cell.setCellValue((java.util.Date) obj);
						// y le damos el estilo para el formato de las fechas
						cell.setCellStyle(dateStyle);
					}else if(returnType == int.class){
						// Creamos el valor dependiendo de su tipo de dato
						int value = Integer.parseInt(obj.toString());
						// y se lo ponemos a la celda
						cell.setCellValue(value);
					}else if(returnType == float.class || returnType == double.class){
						// Creamos el valor dependiendo de su tipo de dato
						double value = Double.parseDouble(obj.toString());
						// y se lo ponemos a la celda
						cell.setCellValue(value);
						// y le ponemos el estilo para el formato del tipo double
						cell.setCellStyle(doubleStyle);
					}else{
						// Creamos el valor dependiendo de su tipo de dato
						String value = obj.toString();
						if(value.length() > columnSize[j]){
							columnSize[j] = value.length();
						}
						// se lo ponemos a la celda
						cell.setCellValue(value);
						// el tipo de la celda ahora es tipo String
						cell.setCellType(HSSFCell.CELL_TYPE_STRING);
					}
				}else{
					// pone una celda vacia
					cell.setCellValue("");
				}
			}
		}
		// Ponemos el ancho de la columna dependiendo del tamanio maximo
		// si se paso de 255 lo reducimos al maximo permitido que es 255
		for(int i = 0; i < columnSize.length; i++){
			int size = (columnSize[i] > 255) ? 255 : columnSize[i];
			hojaMov.setColumnWidth((short) i, (short) (size * 256));
		}
		libro.write(archivoSalida);
		archivoSalida.close();
	}
	
	/**
	 * Writes one line per element, after a line with the titles if any. Values are joined by
	 * separador.
	 */
	public static void escribeCSV(String nombreArchivo, String nombreHoja,
			List informacion, String[] columnas, String[] campos, Class c,String separador) throws Exception{
		String nuevaLinea="\n";
		// Numbers print with up to four decimals and no grouping: 1234.5 prints as "1234.5" and
		// 2.0 as "2".
		DecimalFormat decf=new DecimalFormat("####.####");
		File archivoFile = null;
		archivoFile = new File(nombreArchivo);
		if(archivoFile.exists()){
			archivoFile.delete();
		}
		BufferedWriter bw=new BufferedWriter(new FileWriter(archivoFile));
		StringBuffer lineaBuffer=new StringBuffer(1024);
		Method[] meth = new Method[campos.length];
		
		String aux = "";
		// Array donde se almacena el ancho optimo para las columnas */
		int[] columnSize = new int[campos.length];
		// Cabecera de las columnas
		for(int i = 0; i < campos.length; i++){
//			 Le ponemos el titulo de la columna si se proporcionaron titulos
			if(columnas.length>0){
				lineaBuffer.append(columnas[i]);
				lineaBuffer.append(separador);
			}
			try{
//				 le agregamos get al nombre del campo ej. getRfcCliente
				aux = campos[i].substring(0, 1).toUpperCase();
				meth[i] = c.getMethod("get" + aux + campos[i].substring(1), null);
			}catch (SecurityException e){
				e.printStackTrace();
			}catch (NoSuchMethodException e){
				e.printStackTrace();
			}
//			 Para el tamanio de las columnas do debe tomar en cuenta
//			 el tamanio del campo, tambien se necesita el tamanio del
//			 campo en si, entonces se lo agregamos
			columnSize[i] = campos[i].length() + 5;
		}
		if(columnas.length>0){
			bw.write(lineaBuffer.substring(0, lineaBuffer.length()-separador.length()) + nuevaLinea);
			lineaBuffer.delete(0, lineaBuffer.length());
		}
//		 Ahora ya ponemos los datos en el archivo
//		 Rellenamos el archivo renglon a renglon
		for(int i = 0; i < informacion.size(); i++){
//			 Se necesita la clase porque con ella ejecutamos los metodos get
			Object daoGenerico = c.newInstance();
//			 informacion tiene el objeto con los datos
			daoGenerico = informacion.get(i);
			for(int j = 0; j < meth.length; j++){
//				 Invocamos el metodo y ponemos su valor en obj
				Object obj = meth[j].invoke(daoGenerico, null);
				Class returnType = meth[j].getReturnType();
				if(obj != null){
//					 Ponemos el valor de acuerdo al tipo java del dato
					if(returnType == java.util.Date.class){
//						 Escribe la fecha con el formato dd/MM/yyyy
						lineaBuffer.append(Fechas.convierteStr((java.util.Date) obj, "dd/MM/yyyy"));
					}else if(returnType == int.class){
						lineaBuffer.append(obj.toString());
					}else if(returnType == float.class || returnType == double.class){
						lineaBuffer.append(decf.format(obj));
					}else{
//						 Creamos el valor dependiendo de su tipo de dato
						String value = obj.toString();
						if(value.length() > columnSize[j]){
							columnSize[j] = value.length();
						}
						lineaBuffer.append(value);
					}
				}else{
//					 pone un valor vacio
					lineaBuffer.append("");
				}
				lineaBuffer.append(separador);
			}
			// Drops the trailing separator added after the last value. This assumes at least one
			// column; with none, substring gets a negative end.
			bw.write(lineaBuffer.substring(0, lineaBuffer.length()-separador.length()) + nuevaLinea);
			lineaBuffer.delete(0, lineaBuffer.length());
		}
		bw.close();
	}
   
   
   /**
    * @param informacion
    * @param folioInicial
    * @param folioFinal
    * @return
    */
   public static String folioNipBancaElectronica( List informacion, String folioInicial, String folioFinal ){

      String nombreArchivo = null;

      // The name is the parameter date without dashes, then the first and last folio, joined by
      // "-".
      nombreArchivo = Aplicacion.getAppDAO().getParametros().getFecha().toString().replaceAll( "-", "" ) + "-" + folioInicial + "-" + folioFinal;
      nombreArchivo += ".txt";
      File archivoTxt = new File( strPathBancaElectronica + nombreArchivo );

      String cadena = "";

      if( archivoTxt.exists() ){
         archivoTxt.delete();
      }

      try{
         cadena = "";
         int size = informacion.size();

         // The stream is opened in append mode, but the file was deleted just above, so each run
         // starts from an empty file.
         os = new FileOutputStream( strPathBancaElectronica + nombreArchivo, true );
         ps = new PrintStream( os );

         for( int i = 0 ; i < size ; i++ ){
            // Each element is written through its toString, one per line.
            cadena = informacion.get( i ).toString();
            ps.println( cadena );
         }
      }catch( Exception e ){
         // On error the returned path is just the folder.
         nombreArchivo = "";
         e.printStackTrace();
      }finally{
         if( ps != null ) ps.close();
         os = null;
         ps = null;
      }

      strPathArchivo = strPathBancaElectronica + nombreArchivo;
      return strPathArchivo;
   }
   
   /**
    * @param informacion
    * @param cuentaDispersora
    * @param nombreArchivo
    * @param fechaEnvio
    * @param rfc
    * @param consecutivo
    * @return
    */
   public static String rutinaChequesLiberad( List informacion, String cuentaDispersora, String nombreArchivo,
                                              String fechaEnvio, String rfc, String consecutivo ){

      // The name becomes nombreArchivo + fechaEnvio + "-" + consecutivo + ".xls", and the file is
      // written to the cheques folder.
      nombreArchivo += fechaEnvio + "-" + consecutivo + ".xls";
      File archivoFile = null;
      FileOutputStream archivoSalida = null;
      HSSFWorkbook libro = null;
      HSSFSheet hoja = null;
      HSSFRow renglon = null;

      try{
         archivoFile = new File( strPathCheques + nombreArchivo );
         if( archivoFile.exists() ){
            archivoFile.delete();
         }

         archivoSalida = new FileOutputStream( archivoFile );
         libro = new HSSFWorkbook();

         hoja = libro.createSheet();

         renglon = hoja.createRow(0);

         for( int i = 0 ; i < informacion.size() ; i++ ){
            ChequePorCuentaNostroDAO chequeCuentaNostro = new ChequePorCuentaNostroDAO();
            chequeCuentaNostro = (ChequePorCuentaNostroDAO)informacion.get( i );

            // There is no header. The row created before the loop is replaced when i is 0.
            renglon = hoja.createRow( i );
            renglon.createCell( (short)0 ).setCellValue( chequeCuentaNostro.getCuentaCorresponsal() );
            renglon.createCell( (short)1 ).setCellValue( chequeCuentaNostro.getNumeroCheque() );
            renglon.createCell( (short)2 ).setCellValue( chequeCuentaNostro.getMonto() );
            renglon.createCell( (short)3 ).setCellValue( chequeCuentaNostro.getNombreCompletoCliente() );
            renglon.createCell( (short)4 ).setCellValue( chequeCuentaNostro.getSucursal() );
         }
         libro.write( archivoSalida );
      }catch( Exception e ){
         nombreArchivo = "";
         e.printStackTrace();
      }finally{
         try{
            if( archivoSalida != null ) archivoSalida.close();
         }catch( IOException e ){
            System.out.println( "Error: " + e.toString() );
         }
      }

      strPathArchivo = strPathCheques + nombreArchivo;

      return strPathArchivo;
   }
   
   /**
    * @param informacion
    * @param cuentaDispersora
    * @param nombreArchivo
    * @param fechaEnvio
    * @param rfc
    * @param consecutivo
    * @return
    */
   public static String rutinaHSBCOrdenPago( List informacion, String cuentaDispersora, String nombreArchivo,
                                              String fechaEnvio, String rfc, String consecutivo ){

      // The name becomes the HSBC prefix + nombreArchivo + fechaEnvio + "-" + consecutivo +
      // ".txt". An existing file is overwritten.
      nombreArchivo = HSBC_NOMBRE_ARCHIVO + nombreArchivo + fechaEnvio + "-" + consecutivo + ".txt";

      try{
         os = new FileOutputStream( strPathCheques + nombreArchivo );
         ps = new PrintStream( os );

         for( int i = 0 ; i < informacion.size() ; i++ ){
            OrdenPagoDAO ordenPago = new OrdenPagoDAO();
            ordenPago = (OrdenPagoDAO)informacion.get( i );

            strValor  = "";
            strMonto  = "";
            int numeroOrdenPago = 0;

            /* CUENTA CARGO */
            cadena     = Strings.eliminaCaracter( Strings.cerosIzq( cuentaDispersora, 10 ), ' ' );
            // This takes the second character of the currency code. A code shorter than 2
            // characters throws, the catch empties the name, and only the folder is returned.
            strValor   = ordenPago.getMoneda().substring( 1, 2 );
            cadena    += strValor;
            cadena    += HSBC_STA_TRANSITO;
            /* CUENTA CARGO */
            
            /* NOMBRE BENEFICIARIO */
            strValor = "";
            // The beneficiary name always ends up as a 40-character field. Longer names are cut at
            // 40.
            if( ordenPago.getNombreBeneficiario().length() < 40 ){
               
               strValor = Strings.justificaDerecha( ordenPago.getNombreBeneficiario(), 40, " " );
            }else{
               
               strValor = ordenPago.getNombreBeneficiario().substring( 0, 40 );
               strValor = Strings.justificaDerecha( strValor, 40, " " );
            }
            cadena += strValor;
            /* NOMBRE BENEFICIARIO */

            /* MONTO */
            strValor  = "";
            // The amount becomes cents with no decimal point. For example, 1234.5 gives "1234.5",
            // then "1234.50", then "123450", which is left-padded with zeros to 15.
            strMonto  = String.valueOf( ordenPago.getMonto() );
            punto     = strMonto.lastIndexOf( '.' );
            strValor  = strMonto.substring( punto + 1 );
            if( strValor.length() == 1 ){
               strMonto += "0";
            }
            strMonto = strMonto.replaceAll( "[.]", "" );

            cadena += Strings.cerosIzq( strMonto, 15 );
            /* MONTO */
            
            /* REFERENCIA */
            strValor = "";
            // Parsing drops leading zeros ("000123" becomes "123") and fails on non-numeric
            // numbers.
            numeroOrdenPago = Integer.parseInt( ordenPago.getNumero() );
            strValor = Strings.justificaDerecha( String.valueOf( numeroOrdenPago ), 30, " " );
            cadena += strValor;
            /* REFERENCIA */
            
            /* FECHA EMISION */
            strValor = "";
            // The issue date is written as yyyyMMdd.
            valorDate = ordenPago.getFechaOrden();
            strValor = Fechas.convierteStr( ordenPago.getFechaOrden(), "yyyy-MM-dd" );
            strValor = strValor.replaceAll( "-", "" );
            cadena += strValor;
            /* FECHA EMISION */
            
            /* FECHA PAGO */
            strValor = "";
            // fechaEnvio must be yyyy-MM-dd; removing the dashes gives the payment date.
            cadena += fechaEnvio.replaceAll( "-", "" );
            /* FECHA PAGO */
            
            /* FECHA VENCIMIENTO */
            strValor = "";
            // The due date is the send date plus 7 days, written as yyyyMMdd.
            valorDate = Fechas.agregaDias( Fechas.convierteDate( fechaEnvio, "yyyy-MM-dd" ), 7 );
            strValor  = Fechas.convierteStr( valorDate, "yyyy-MM-dd" );
            strValor  = strValor.replaceAll( "-", "" );
            cadena   += strValor;
            /* FECHA VENCIMIENTO */
            
            cadena += HSBC_USUARIO_ORDEN;
            cadena += HSBC_SUCURSAL_ORDEN;
            /* NUMERO CUENTA */
            cadena += Strings.justificaDerecha( ordenPago.getCuenta(), 14, "0" );
            /* NUMERO CUENTA */
            
            cadena += HSBC_FOLIO_ORDEN;
            cadena += Strings.justificaDerecha( HSBC_SERVICIO_ORDEN, 7 );
            cadena += Strings.cerosIzq( "", 10 );
            cadena += Strings.cerosIzq( "", 1 );

            ps.println( cadena );
            // Cleared because cadena is a shared static field.
            cadena = "";
            
         }
      }catch( Exception e ){
         nombreArchivo = "";
         e.printStackTrace();
      }finally{
         if( ps != null ) ps.close();
         os = null;
         ps = null;
      }

      strPathArchivo = strPathCheques + nombreArchivo;

      return strPathArchivo;
   }
   
   /**
    * @param informacion
    * @param cuentaDispersora
    * @param nombreArchivo
    * @param fechaEnvio
    * @param rfc
    * @param consecutivo
    * @return
    */
   public static String rutinaBancomerOrdPag( List informacion, String cuentaDispersora, String nombreArchivo,
                                              String fechaEnvio, String rfc, String consecutivo ){

      // The name becomes nombreArchivo + fechaEnvio + "-" + consecutivo + ".txt" in the cheques
      // folder.
      nombreArchivo += fechaEnvio + "-" + consecutivo + ".txt";

      try{
         os = new FileOutputStream( strPathCheques + nombreArchivo );
         ps = new PrintStream( os );

         for( int i = 0 ; i < informacion.size() ; i++ ){
            OrdenPagoDAO ordenPago = new OrdenPagoDAO();
            ordenPago = (OrdenPagoDAO)informacion.get( i );

            strValor  = "";
            strMonto  = "";

            cadena     = NUMERO_BANCO_BANCOMER;

            strValor = Strings.justificaDerecha( ordenPago.getNumeroIdentificacion(), 19, " " );
            cadena += strValor;
            cadena += CODIGO_INSTRUCCION_BANCOMER;

            strValor = "";
            // Only the first 8 characters of the account are used, so the account must have at
            // least 8. The field is then widened to 13.
            strValor = ordenPago.getCuenta().substring( 0, 8 );
            strValor = Strings.justificaDerecha( strValor, 13, " " );
            cadena += strValor;

            strValor = "";
            // The date is again the send date plus 7 days, but here it keeps the yyyy-MM-dd
            // dashes, unlike the HSBC layout.
            valorDate = Fechas.agregaDias( Fechas.convierteDate( fechaEnvio, "yyyy-MM-dd" ), 7 );
            strValor  = Fechas.convierteStr( valorDate, "yyyy-MM-dd" );
            cadena   += strValor;

            strValor = "";
            
            // Unlike the HSBC layout, the decimal point is kept. For example, 1234.5 becomes
            // "1234.50" before it is padded to 16.
            strMonto  = String.valueOf( ordenPago.getMonto() );
            punto     = strMonto.lastIndexOf( '.' );
            strValor  = strMonto.substring( punto + 1 );
            
            if( strValor.length() == 1 ){
               strMonto += "0";
            }
            
            cadena += Strings.cerosIzq( strMonto, 16 );

            strValor = "";
            // The name is fixed to 30 characters here, not 40.
            if( ordenPago.getNombreBeneficiario().length() < 30 ){
               
               strValor = Strings.justificaDerecha( ordenPago.getNombreBeneficiario(), 30, " " );
            }else{
               
               strValor = ordenPago.getNombreBeneficiario().substring( 0, 30 );
               strValor = Strings.justificaDerecha( strValor, 30, " " );
            }
            cadena += strValor;
            cadena += Strings.cerosIzq( ordenPago.getNumero(), 12 );
            
            strValor = "";
            strValor = Strings.justificaDerecha( ordenPago.getReferencia(), 30, " " );
            cadena += strValor;
            
            strValor = "";
            // rfc comes from the dispatcher's valorCampoReferencia argument.
            strValor = Strings.justificaDerecha( rfc, 13, " " );
            cadena += strValor;
            
            cadena += TIPO_IDENTIFICACION_BANCOMER;
            
            ps.println( cadena );
            cadena = "";
            
         }
      }catch( Exception e ){
         nombreArchivo = "";
         e.printStackTrace();
      }finally{
         if( ps != null ) ps.close();
         os = null;
         ps = null;
      }

      strPathArchivo = strPathCheques + nombreArchivo;

      return strPathArchivo;
   }

   /**
    * @param informacion
    * @param referenciaRemesa
    * @param codigoOperacion
    * @param fechaEnvio
    * @param claveSucursal
    * @param claveUsuario
    * @return
    */
   public static String consultaRemesa( List informacion, String referenciaRemesa, String codigoOperacion, String fechaEnvio,
                                        String claveSucursal, String claveUsuario ){

      // The request file is named after the reference, so a second query for the same reference
      // overwrites it.
      String nombreArchivo = referenciaRemesa + ".sol";

      try{
         os = new FileOutputStream( strPathRemesas + nombreArchivo );
         ps = new PrintStream( os );

         // The fields are separated by "^": operation code, clave, branch, user, reference, then a
         // closing "000".
         cadena = codigoOperacion + separadorCadenaRemesas;
         cadena += CLAVE_FINCOMUN_REMESAS + separadorCadenaRemesas;
         cadena += claveSucursal + separadorCadenaRemesas;
         cadena += claveUsuario + separadorCadenaRemesas;

         cadena += referenciaRemesa + separadorCadenaRemesas;
         cadena += FIN_CADENA_CONSULTA_REMESAS;

         ps.println( cadena );
         cadena = "";
         
      }catch( Exception e ){
         nombreArchivo = "";
         e.printStackTrace();
      }finally{
         try{
            // Closing happens in finally, so the file is closed whether the line was written or
            // not; a stream that this call did not open is left alone.
            if( os != null ) os.close();
            if( ps != null ) ps.close();
         }catch( IOException e ){
            System.out.println( "Error: " + e.toString() );
         }
         os = null;
         ps = null;
      }

      strPathArchivo = strPathRemesas + nombreArchivo;

      return strPathArchivo;
   }
   
   /**
    * 
    * @param informacion
    * @param referenciaRemesa
    * @param codigoOperacion
    * @param fechaEnvio
    * @param claveSucursal
    * @param claveUsuario
    * @return
    */
   public static String confirmaPagoRemesa( List informacion, String referenciaRemesa, String codigoOperacion, String fechaEnvio,
                                            String claveSucursal, String claveUsuario ){

      // Shares the .sol name with consultaRemesa, so a confirmation replaces a pending query for
      // the same reference.
      String nombreArchivo = referenciaRemesa + ".sol";

      try{
         os = new FileOutputStream( strPathRemesas + nombreArchivo );
         ps = new PrintStream( os );

         strValor = "";
         
         cadena = codigoOperacion + separadorCadenaRemesas;
         cadena += CLAVE_FINCOMUN_REMESAS + separadorCadenaRemesas;
         cadena += claveSucursal + separadorCadenaRemesas;
         cadena += claveUsuario + separadorCadenaRemesas;
         cadena += referenciaRemesa + separadorCadenaRemesas;
         // Ends in three blanks where the query ends in "000".
         strValor = Strings.justificaDerecha( "", 3, " " );
         cadena += strValor;

         ps.println( cadena );
         cadena = "";
         
      }catch( Exception e ){
         nombreArchivo = "";
         e.printStackTrace();
      }finally{
         try{
            if( os != null ) os.close();
            if( ps != null ) ps.close();
         }catch( IOException e ){
            System.out.println( "Error: " + e.toString() );
         }
         os = null;
         ps = null;
      }

      strPathArchivo = strPathRemesas + nombreArchivo;

      return strPathArchivo;
   }
}
