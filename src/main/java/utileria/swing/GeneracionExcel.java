package utileria.swing;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFDataFormat;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;

/**
 * Builds one HSSF sheet. The row counter renglones is shared across methods, so the call order
 * decides which row each write lands on.
 */
public class GeneracionExcel {

    String STR_VACIO = "";
    /**
     * Static, so the path is shared by every instance; guardaArchivo reports the path set by the
     * most recent call.
     */
    private static String strPathArchivo = null;
    Object daoGenerico;
    
    File archivoFile = null; //archivo donde se escribira
    FileOutputStream archivoSalida = null; //inicializa el archivo donde se colocaran los datos.
    HSSFWorkbook libro = null; //sirve para crear un libro en excel
    HSSFSheet hojaMov = null; //sirve para crear una hoja en el libro
    HSSFRow renglonMov = null; //son los renglones del archivo
    
    //Formatos
    HSSFCellStyle tituloStyle = null;
    HSSFCellStyle dateStyle = null;
    HSSFCellStyle doubleStyle = null;
    HSSFCellStyle secundarioStyle = null;
    HSSFCellStyle principalStyle = null;
    HSSFCellStyle diferenciStyle = null;
    int renglones = 0;

    public GeneracionExcel() {
    }

    /**
     * The no-argument constructor leaves libro and hojaMov null, and every writing method then
     * fails.
     */
    public GeneracionExcel(String nombreHoja) {
        libro = new HSSFWorkbook();

        hojaMov = libro.createSheet(nombreHoja);
    }

    public boolean escribeEncabezadoExcel(String titulo, String rutaNombreArchivo) {
        boolean exito = false; //variable auxiliar para saber si se realizo todo el proceso de forma adecuada
        int posicionTitulo = 10; //posicion del titulo en la columna dentro del encabezado        
        //try para generar el archivo y el encabezado del documento
        try {
        	strPathArchivo = rutaNombreArchivo;
        	
        	//CREA EL ARCHIVO
            archivoFile = new File(strPathArchivo); //crea el archivo
            // Any existing file is deleted before opening so the workbook replaces it rather than
            // mixing with old content.
            if(archivoFile.exists()) archivoFile.delete();
            archivoSalida = new FileOutputStream(archivoFile); //prepara el archivo para hacer la escritura
            
            //CREA LA FILA SOBRE LA QUE SE PONDRAN LOS DATOS
            renglonMov = hojaMov.createRow(renglones); //crea un nuevo renglon sobre el cual se agregara el encabezado

            //Formatos
            tituloStyle = libro.createCellStyle();
            // These styles are kept in fields because later methods reuse them; call this method
            // first or those styles stay null.
            tituloStyle.setFillForegroundColor(HSSFColor.GREY_25_PERCENT.index);
            tituloStyle.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
            tituloStyle.setBorderBottom(HSSFCellStyle.BORDER_MEDIUM);

            dateStyle = libro.createCellStyle();
            dateStyle.setDataFormat(HSSFDataFormat.getBuiltinFormat("m/d/yy"));

            doubleStyle = libro.createCellStyle();
            doubleStyle.setDataFormat(HSSFDataFormat.getBuiltinFormat("#,##0.00"));

            renglonMov = hojaMov.createRow(0); //crea un renglon sobre el cual se agregara el titulo de la hoja

            HSSFCell cell = null;

            //para generar un espacio a lo largo del renglon
            for (int i = 0; i < posicionTitulo; i++) {
                cell = renglonMov.createCell((short) i);
                cell.setCellValue(STR_VACIO); //inicializa la celda con un espacio vacio
                cell.setCellStyle(tituloStyle);
            }

            //coloca el titulo en la celda indicada
            cell = renglonMov.createCell((short) posicionTitulo);
            cell.setCellValue(titulo);
            cell.setCellStyle(tituloStyle);

            //para generar un espacio a lo largo del renglon
            for (int i = 0; i < posicionTitulo; i++) {
                cell = renglonMov.createCell((short) (posicionTitulo + (i + 1)));
                cell.setCellValue(STR_VACIO); //inicializa la celda con un espacio vacio
                cell.setCellStyle(tituloStyle);
            }
            exito = true; //muestra que se realizo de forma exitosa la generacion del archivo y el encabezado
        }
        catch (SecurityException e) {
            Mensaje.mensaje(e.getMessage(), Mensaje.TIPO.Error);
        }
        catch (FileNotFoundException e) {
            Mensaje.mensaje(e.getMessage(), Mensaje.TIPO.Error);
        }

        return exito;
    }

    public boolean escribeFilasExcel(String[] filas) {
        boolean exito = false; //variable auxiliar para saber si se realizo todo el proceso de forma adecuada
        try {
            for (int i = 0; i < filas.length; i++) {
                // Rows are numbered from 1 no matter what renglones held before, so these lines
                // overwrite rows from earlier calls and leave renglones at filas.length.
                renglones = i + 1;
                renglonMov = hojaMov.createRow(renglones);

                HSSFCell cell = renglonMov.createCell((short) 0);
                cell.setCellValue(filas[i]);
            }
            exito = true; //muestra que se agregaron las filas de forma exitosa
        }
        catch (SecurityException e) {
            Mensaje.mensaje(e.getMessage(), Mensaje.TIPO.Error);
        }
        catch (Exception e) {
            Mensaje.mensaje(e.getMessage(), Mensaje.TIPO.Error);
        }
        return exito;
    }

    public boolean escribeColumnas(String[] columnas) {
        boolean exito = false; //variable auxiliar para saber si se realizo todo el proceso de forma adecuada
        try {
            //Formatos
            HSSFCellStyle tituloStyle = libro.createCellStyle();
            tituloStyle.setFillForegroundColor(HSSFColor.GREY_25_PERCENT.index);
            tituloStyle.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
            tituloStyle.setBorderBottom(HSSFCellStyle.BORDER_MEDIUM);

            // Pre-increments, so the header lands on the row after the last written row.
            renglones++;
            renglonMov = hojaMov.createRow(renglones);

            for (int i = 0; i < columnas.length; i++) {
                HSSFCell cell = renglonMov.createCell((short) i);
                cell.setCellValue(columnas[i]);
                cell.setCellStyle(tituloStyle);
            }
            exito = true;
        }
        catch (SecurityException e) {
            Mensaje.mensaje(e.getMessage(), Mensaje.TIPO.Error);
        }
        catch (Exception e) {
            Mensaje.mensaje(e.getMessage(), Mensaje.TIPO.Error);
        }
        return exito;
    }

    public boolean escribeDetalles(ArrayList detalles, String tipos) {
        boolean exito = false; //variable auxiliar para saber si se realizo todo el proceso de forma adecuada
        try {
            renglones++;
            renglonMov = hojaMov.createRow(renglones);
            HSSFCell cell = null;
            Object obj;

            // The font and styles are made on the first call only and kept in the fields, so the
            // workbook does not gain new styles with every row; dateStyle comes from the field.
            if (secundarioStyle == null) {
                HSSFFont font = libro.createFont();
                font.setFontName("Arial");
                font.setFontHeightInPoints((short) 12);
                font.setBoldweight(HSSFFont.BOLDWEIGHT_NORMAL);

                doubleStyle = libro.createCellStyle();
                doubleStyle.setDataFormat(HSSFDataFormat.getBuiltinFormat("#,##0.00"));

                secundarioStyle = libro.createCellStyle();
                secundarioStyle.setFont(font);
                secundarioStyle.setBorderTop(HSSFCellStyle.BORDER_MEDIUM);
                secundarioStyle.setBorderBottom(HSSFCellStyle.BORDER_MEDIUM);

                principalStyle = libro.createCellStyle();
                principalStyle.setFont(font);

                diferenciStyle = libro.createCellStyle();
                diferenciStyle.setFont(font);
            }

            for (int i = 0; i < detalles.size(); i++) {
                cell = renglonMov.createCell((short) i);

                obj = detalles.get(i);

            //Verifica si el dato es numero o cadena para ponerlo y formatearlo
                if (detalles.get(i).getClass() == java.util.Date.class) {
                	cell.setCellValue((Date) obj); //si es fecha
                    cell.setCellStyle(dateStyle);
                }
                else
                    if (detalles.get(i).getClass() == Integer.class) {
                        int value = Integer.parseInt(obj.toString()); //si es integer
                        cell.setCellValue(value);
                    }
                    else
                        if (detalles.get(i).getClass() == Float.class ||
                            detalles.get(i).getClass() == Double.class) {
                            double value = Double.parseDouble(obj.toString()); //si es Float o Double
                            cell.setCellValue(value);
                            cell.setCellStyle(doubleStyle);
                        }
                        else {
                            String value = obj.toString(); //si es cadena
                            cell.setCellValue(value);
                            cell.setCellType(HSSFCell.CELL_TYPE_STRING);
                        }

                // A style from tipos replaces the date or number style set above, so with "S", "P"
                // or "D" those formats are lost.
                if (tipos.equalsIgnoreCase("S")) //que estilo se ponen a las celdas
                    cell.setCellStyle(secundarioStyle);
                else
                    if (tipos.equalsIgnoreCase("P"))
                        cell.setCellStyle(principalStyle);
                    else
                        if (tipos.equalsIgnoreCase("D"))
                            cell.setCellStyle(diferenciStyle);
            }
            exito = true;
        }
        catch (SecurityException e) {
            Mensaje.mensaje(e.getMessage(), Mensaje.TIPO.Error);
        }
        catch (Exception e) {
            Mensaje.mensaje(e.getMessage(), Mensaje.TIPO.Error);
        }
        return exito;
    }

    public void ajustaColumna(String[] columnas) {
        try {
            // Only column 8 is widened. Widths are in 1/256 of a character, so 5 * 2048 is about
            // 40 characters.
            hojaMov.setColumnWidth((short) 8, (short) (5 * 2048));
        }
        catch (SecurityException e) {
            Mensaje.mensaje(e.getMessage(), Mensaje.TIPO.Error);
        }
        catch (Exception e) {
            Mensaje.mensaje(e.getMessage(), Mensaje.TIPO.Error);
        }
    }

    public void ajustaColumna(String[] columnas, int[] ancho) {
        try {
            for (int i = 0; i < columnas.length; i++) {
                // 256 units equal one character width, so ancho 12 gives 3072. ancho must have at
                // least as many entries as columnas.
                hojaMov.setColumnWidth((short) i, (short) (ancho[i] * 256));
            }

            return;
        }
        catch (SecurityException e) {
            Mensaje.mensaje(e.getMessage(), Mensaje.TIPO.Error);
        }
        catch (Exception e) {
            Mensaje.mensaje(e.getMessage(), Mensaje.TIPO.Error);
        }
    }

    public void guardaArchivo() {
        try {
            libro.write(archivoSalida); //hace la escritura en el documento
            archivoSalida.close(); //cierra el archivo que fue abierto
            Mensaje.mensaje("Archivo Generado Con Exito en \n" + strPathArchivo, Mensaje.TIPO.Aviso); //mensaje
        }
        catch (SecurityException e) {
            Mensaje.mensaje(e.getMessage(), Mensaje.TIPO.Error);
        }
        catch (Exception e) {
            Mensaje.mensaje(e.getMessage(), Mensaje.TIPO.Error);
        }
    }

    public String escribeExcelPoliza(List informacion, String numeroPromot, String nombreArchivo, String fecha,String classDAO,String nombreHoja) throws Exception{

        Class c = Class.forName(classDAO);
        Field[] campos = c.getDeclaredFields();// son las variables del DAO para obtener el nombre de la variable
        Method[] meth = new Method[campos.length]; //Metodos para obtener valores de las variables del DAO
        String aux = "";
        // Row 0 is rebuilt for the field-name header, replacing any title row from
        // escribeEncabezadoExcel in this sheet.
        this.renglonMov = hojaMov.createRow(0);
        int[] columnSize = new int[campos.length];

        for(int i=0; i<campos.length; i++){
            //Agrega la cabecera
            HSSFCell cell =  renglonMov.createCell((short)i);                
            cell.setCellValue ( campos[i].getName().replace('_',' ') );
            cell.setCellStyle(this.tituloStyle);                      
            //obteniendo los metodos de la clase del DAO
            try {
                    // Getters are found by convention: field "monto" maps to getMonto. If one is
                    // missing (a constant such as serialVersionUID), meth[i] stays null and that
                    // column is left empty below.
                    aux = campos[i].getName().substring(0,1).toUpperCase();
                    meth[i] = c.getMethod("get"+aux+campos[i].getName().substring(1),null);
            } catch (SecurityException e) {
                            e.printStackTrace();
            } catch (NoSuchMethodException e) {
                            e.printStackTrace();
            }
            // columnSize tracks the widest text per column, but it is never applied to the sheet.
            columnSize[i] = campos[i].getName().length()+5;
    }

    for(int i = 0; i < informacion.size(); i++) {
            Object obj;
            // The new instance is thrown away at once; the list element is used. The call still
            // requires a public no-argument constructor.
            daoGenerico = c.newInstance();
            daoGenerico = informacion.get(i);
            this.renglonMov =  hojaMov.createRow(i+1);


            for (int j=0; j<meth.length; j++){
                    if (meth[j] == null)
                        continue;
                    obj = meth[j].invoke(daoGenerico, null); //obtenienedo el objeto pero con su tipo de datos 
                    HSSFCell cell =  renglonMov.createCell((short)j); //inicializa una celda dentro del renglonMov

                    Class returnType = meth[j].getReturnType();
                    if (obj!=null) {
                        if( returnType==java.util.Date.class){
                            cell.setCellValue( (Date)obj ); //si es fecha
                            cell.setCellStyle(this.dateStyle);
                        }
                        else if(obj instanceof Integer || obj instanceof Long) {
                            long value = Long.parseLong(obj.toString());
                            cell.setCellValue( value );					
                        }
                        else if(obj instanceof Float || obj instanceof Double) {
                            double value = Double.parseDouble(obj.toString());
                            cell.setCellValue( value );
                            cell.setCellStyle(this.doubleStyle);						
                        }
                        else {
                            String value = obj.toString(); //si es cadena                        
                            if (value.length()>columnSize[j])
                                    columnSize[j]=value.length();
                            cell.setCellValue(value);						
                            cell.setCellType(HSSFCell.CELL_TYPE_STRING);
                        }
                    }else{
                        cell.setCellValue("");
                    }
            }
    }

    // Writes to the stream opened by escribeEncabezadoExcel, so that method must run first. The
    // stream is closed afterward, so a second write fails.
    this.libro.write( this.archivoSalida ); //hace la escritura en el documento
    this.archivoSalida.close(); //cierra el archivo que fue abierto
    strPathArchivo = nombreArchivo;
    return strPathArchivo;
}
}
