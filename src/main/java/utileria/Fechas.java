/*
 * Static date helpers built on SimpleDateFormat and Calendar in the JVM default time zone and
 * locale: formatting Dates as text, parsing text into Dates, adding calendar units, reading date
 * parts and turning month names into numbers. In the converters, a failure inside the try block is
 * swallowed. String results then fall back to the empty string and parsed dates to fechaVacia(),
 * the 01/01/1900 marker, so callers test for those values rather than catch exceptions. Every
 * method creates its own formatter or calendar, so calls share nothing but constants. The FORMATO
 * patterns select the special cases in the two-argument converters.
 */
package utileria;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Fechas implements Constantes {
  /**
   * Empty-date markers: FEC_VACIA is the text fechaVacia parses; FEC_STR_VACIA is a blank
   * dd/MM/yyyy mask of spaces and separators; FEC_MES_VACIA is the marker with a month
   * abbreviation.
   */
  public static final String FEC_VACIA                         = "01/01/1900";
  public static final String FEC_STR_VACIA                      = "  /  /    ";
  public static final String FEC_MES_VACIA                     = "01/Ene/1900";
  /**
   * Computed once when Fechas is initialized, so it keeps that day's date for the rest of the run,
   * even past midnight.
   */
  public static final String FEC_ACTUAL                          = new SimpleDateFormat("dd/MM/yyyy").format(new Date()); 
  
  /**
   * Values for the tipoMes argument of nombreMes.
   */
  public static final int MES_LARGO                             = 0;
  public static final int MES_CORTO                              = 1;
  
  //fecha vacia
  public static Date fechaVacia() {
    Date fecha                                                     = null;
    SimpleDateFormat df                                            = new SimpleDateFormat("dd/MM/yyyy");

    try {
      // A fresh parse on every call gives each caller its own mutable Date, so changing one result
      // cannot alter another.
      fecha                                                         = df.parse(FEC_VACIA);
    } catch (Exception e) {
    } 

    return fecha;
  } 

  //devolver String
  public static String convierteStr(Date fecha) {
    SimpleDateFormat df                                            = new SimpleDateFormat("dd/MM/yyyy");
    String fechaStr                                                = STR_VACIO;

    // Leniency matters only when parsing; for format, a null fecha is the case that reaches the
    // catch and yields the empty string.
    df.setLenient(false);
    try {
      fechaStr                                                      = df.format(fecha);
    } catch (Exception e) {
    }
    return fechaStr;
  }
  
  //devolver String
  public static String convierteStr(Date fecha, String formato) {
    // Built outside the try, so a null or malformed pattern throws to the caller instead of
    // returning empty.
    SimpleDateFormat df                                            = new SimpleDateFormat(formato);
    String fechaStr                                                = STR_VACIO;

    df.setLenient(false);
    try {
      if (formato.equalsIgnoreCase(FORMATO.DDMMMAAAA)) {
        // Keeps characters 0-1 (day), upper-cases character 3 and keeps 4-5, then keeps 7-10
        // (year), rebuilding the slashes. This assumes the month text sits at 3-5; for example
        // "05/mar/2024" becomes "05/Mar/2024".
        fechaStr                                                  = df.format(fecha).substring(0,2)+"/"+
                                                                    df.format(fecha).substring(3,4).toUpperCase()+df.format(fecha).substring(4,6)+"/"+
                                                                    df.format(fecha).substring(7,11);
      } else if (formato.equalsIgnoreCase(FORMATO.DDMMMMAAAA)) {
        fechaStr                                                  = df.format(fecha);
        // For "05 de marzo del 2024", character 6 is the month's first letter and is upper-cased.
        // The slice from 7 up to the last 8 characters is "arzo " (trailing space included), and
        // Strings.stringDerecha is given those last 8.
        fechaStr                                                  = Strings.stringIzquierda(fechaStr,6)+fechaStr.substring(6,7).toUpperCase()+fechaStr.substring(7,fechaStr.length()-8)+Strings.stringDerecha(fechaStr,8);
      } else if (formato.equalsIgnoreCase(FORMATO.AAAAMMDD)) {
        // Formats as yyyy-MM-dd and drops both hyphens by slicing: "2024-03-05" becomes
        // "20240305".
        fechaStr                                                  = df.format(fecha).substring(0,4)+df.format(fecha).substring(5,7)+df.format(fecha).substring(8,10);
      } else {
        fechaStr                                                  = df.format(fecha);
      }
    } catch (Exception e) {
    }
    return fechaStr;
  }

  //devolver String
  public static String convierteStr(java.sql.Date fecha) {
    // Same as the java.util.Date overload; Java picks this one at compile time when the argument's
    // declared type is java.sql.Date.
    SimpleDateFormat df                                            = new SimpleDateFormat("dd/MM/yyyy");
    String fechaStr                                                = STR_VACIO;

    df.setLenient(false);
    try {
      fechaStr                                                      = df.format(fecha);
    } catch (Exception e) {
    }
    return fechaStr;
  }
  //Convertir a Date
  public static Date convierteDate(String fechaStr) {
    SimpleDateFormat df                                            = new SimpleDateFormat("dd/MM/yyyy");
    Date fecha                                                     = fechaVacia();

    df.setLenient(false);
    try {
      // Strict parsing rejects impossible days, so "31/02/2024" returns the fechaVacia marker, as
      // does null. DateFormat.parse(String) stops after a valid prefix, so trailing text is
      // ignored.
      fecha                                                         = df.parse(fechaStr);
    } catch (Exception e) {
    }
    return fecha;
  }
  
  //Convertir a Date
  public static Date convierteDate(String fechaStr, String formato) {
    SimpleDateFormat df                                            = null;
    Date fecha                                                     = fechaVacia();

    try {
      // Only the yyyy-MM-dd pattern sets df; with any other formato, setLenient runs on null and
      // the marker date is returned.
      if (formato.equalsIgnoreCase(FORMATO.AAAAMMDD)) {
        df                                                          = new SimpleDateFormat(FORMATO.AAAAMMDD);
      } 
      
      df.setLenient(false);
      fecha                                                         = df.parse(fechaStr);
    } catch (Exception e) {
    }
    return fecha;
  }
  
  //Devolver nombre del mes [0.-largo, 1.-corto]
  public static String nombreMes(int mes, int tipoMes) {
    // Index 0 repeats Diciembre, so both 0 and 12 give December, while 1 to 12 follow the usual
    // numbering.
    String arrayMes[]                                              = {"Diciembre","Enero","Febrero","Marzo","Abril","Mayo","Junio","Julio","Agosto","Septiembre","Octubre","Noviembre","Diciembre"};
    
    
    if (mes >= 0 && mes <= 12) {
      if (tipoMes == MES_LARGO) {
        return arrayMes[mes];        
      } else {
        // Short form is the first three letters: 9 gives "Sep", and 0 or 12 gives "Dic".
        return arrayMes[mes].substring(0,3);
      }
    } else {
      return STR_VACIO;    
    }
  }
    
  //agregar minutos
  public static Date agregaMinutos(Date fecha, long minutosLng) {
    // The long overloads cast to int, so counts outside the int range wrap before they are added.
    return agregaMinutos(fecha,(int)minutosLng);
  }

  public static Date agregaMinutos(Date fecha, int minutosEnt) {
    Calendar calendario                                            = Calendar.getInstance();

    calendario.clear();
    calendario.setTime(fecha);
    calendario.setLenient(false);
    // add carries into larger fields: 90 minutes added to 23:00 lands on 00:30 of the next day;
    // negative counts subtract.
    calendario.add(Calendar.MINUTE, minutosEnt);
    return (calendario.getTime());
  }

  //agregar horas
  public static Date agregaHoras(Date fecha, long horasLng) {
    return agregaHoras(fecha,(int)horasLng);
  }

  public static Date agregaHoras(Date fecha, int horasEnt) {
    Calendar calendario                                            = Calendar.getInstance();

    calendario.clear();
    calendario.setTime(fecha);
    calendario.setLenient(false);
    calendario.add(Calendar.HOUR, horasEnt);
    return (calendario.getTime());
  }

  //agregar días
  public static Date agregaDias(Date fecha, long diasLng) {
    return agregaDias(fecha,(int)diasLng);
  }

  public static Date agregaDias(Date fecha, int diasEnt) {
    Calendar calendario                                            = Calendar.getInstance();

    calendario.clear();
    calendario.setTime(fecha);
    calendario.setLenient(false);
    // Days carry across month and year ends: 3 days after 30 December is 2 January of the next
    // year.
    calendario.add(Calendar.DATE, diasEnt);
    return (calendario.getTime());
  }

  //agregar meses
  public static Date agregaMeses(Date fecha, long mesesLng) {
    return agregaMeses(fecha, (int) mesesLng);
  }

  public static Date agregaMeses(Date fecha, int mesesEnt) {
    Calendar calendario                                            = Calendar.getInstance();

    calendario.clear();
    calendario.setTime(fecha);
    calendario.setLenient(false);
    // Adding months keeps the day of month when it exists and otherwise uses the month's last day,
    // so one month after 31 January is the last day of February.
    calendario.add(Calendar.MONTH, mesesEnt);
    return (calendario.getTime());
  }

  //agregar años
  public static Date agregaAnios(Date fecha, long aniosLng) {
    return agregaAnios(fecha, (int) aniosLng);
  }

  public static Date agregaAnios(Date fecha, int aniosEnt) {
    Calendar calendario                                            = Calendar.getInstance();

    calendario.clear();
    calendario.setTime(fecha);
    calendario.setLenient(false);
    // A 29 February plus one year becomes 28 February, since the target year has no 29th.
    calendario.add(Calendar.YEAR, aniosEnt);
    return (calendario.getTime());
  }

  //devolver día
  public static int dia(Date fecha) {
    Calendar calendario                                            = Calendar.getInstance();

    calendario.clear();
    calendario.setTime(fecha);
    calendario.setLenient(false);
    return calendario.get(Calendar.DAY_OF_MONTH);
  }

  //devolver mes
  public static int mes(Date fecha) {
    Calendar calendario                                            = Calendar.getInstance();

    calendario.clear();
    calendario.setTime(fecha);
    calendario.setLenient(false);
    // Calendar.MONTH counts from 0, so the +1 returns 1 for January through 12 for December.
    return (calendario.get(Calendar.MONTH) + 1);
  }

  //devolver año
  public static int anio(Date fecha) {
    Calendar calendario                                            = Calendar.getInstance();

    calendario.clear();
    calendario.setTime(fecha);
    calendario.setLenient(false);
    return calendario.get(Calendar.YEAR);
  }

  //devolver la diferencia en días
  public static int diferenciaEnDias(Date fechaFinal, Date fechaInicial) {
    // Obtener los valores en milisegundos
    Calendar calendarioIni                                           = Calendar.getInstance();
    Calendar calendarioFin                                           = Calendar.getInstance();
    
    calendarioIni.clear();
    calendarioIni.setTime(fechaInicial);
    calendarioIni.setLenient(false);
    // When a date falls in daylight time, its DST savings are added, which takes the one-hour
    // shift out of the difference between a summer date and a winter date.
    if (calendarioIni.getTimeZone().inDaylightTime(fechaInicial))
      calendarioIni.add(Calendar.MILLISECOND,calendarioIni.getTimeZone().getDSTSavings());
    
    calendarioFin.clear();
    calendarioFin.setTime(fechaFinal);
    calendarioFin.setLenient(false);
    if (calendarioFin.getTimeZone().inDaylightTime(fechaFinal))
      calendarioFin.add(Calendar.MILLISECOND,calendarioFin.getTimeZone().getDSTSavings());
    
    // Dividing by the milliseconds in a day and rounding absorbs leftover hours: 239 hours gives
    // 9.96, which rounds to 10. A fechaFinal before fechaInicial gives a negative count.
    return (int)Math.round((calendarioFin.getTimeInMillis() - calendarioIni.getTimeInMillis())/86400000.0);
  }
  
  //regresa la hora como string
  public static String hora(Date fecha) {
    Calendar calendario                                          = Calendar.getInstance();
    String horaStr                                                = STR_VACIO;
    // These start values are replaced inside the try; if fecha is null the result stays the empty
    // string.
    String hora                                                  = Strings.cerosIzq(STR_VACIO,2);
    String minutos                                                = Strings.cerosIzq(STR_VACIO,2);
    
    try {
      calendario.clear();
      calendario.setTime(fecha);
      calendario.setLenient(false);
      // HOUR_OF_DAY runs from 0 to 23, so the text is in 24-hour form, with each part passed to
      // Strings.cerosIzq at width 2: 14:07 gives "14:07".
      hora                                                          = Strings.cerosIzq(calendario.get(Calendar.HOUR_OF_DAY),2);
      minutos                                                       = Strings.cerosIzq(calendario.get(Calendar.MINUTE),2);
      horaStr                                                       = hora+":"+minutos;
    } catch (Exception e) {
    }
    return horaStr;
  }
  
  //regresa el día de la semana [1.-Domingo, 2.-Lunes, ...]
  public static int diaSemana(Date fecha) {
    Calendar calendario                                            = Calendar.getInstance();

    calendario.clear();
    calendario.setTime(fecha);
    calendario.setLenient(false);
    // Calendar numbering: 1 is Sunday through 7 is Saturday.
    return calendario.get(Calendar.DAY_OF_WEEK);
  }
  
  public interface FORMATO {
    public static final String DDMMAAAA                            = "dd/MM/yyyy";
    public static final String DDMMMAAAA                        = "dd/MMM/yyyy";
    /**
     * Four or more M letters print the full month name, and the quoted de and del are copied
     * literally.
     */
    public static final String DDMMMMAAAA                       = "dd 'de' MMMMM 'del' yyyy";
    public static final String HHmmss                           = "HH:mm:ss";
    /**
     * SS is the millisecond field; values above 99 print in full.
     */
    public static final String HHmmssSS                           = "HH:mm:ss:SS";
    public static final String AAAAMMDD                        = "yyyy-MM-dd";
  }
  
  /**
   * Reads the current time in the default time zone, giving 0 to 86399 seconds since midnight:
   * 13:05:20 gives 46800 + 300 + 20 = 47120.
   */
  public static int segundosMediaNoche() {
    int hora                                                    = 0;
    int minutos                                                 = 0;
    int segundos                                                = 0;
    int segundosTotales                                         = 0;
    Calendar calendario                                           = Calendar.getInstance();

    //extraer hora y minutos, segundos
    hora                                                        = calendario.get(Calendar.HOUR_OF_DAY);
    minutos                                                        = calendario.get(Calendar.MINUTE);
    segundos                                                       = calendario.get(Calendar.SECOND);

    //obtener los segundos desde el inicio del día
    segundosTotales                                             = (hora*60*60);
    segundosTotales                                          += (minutos*60);
    segundosTotales                                          += segundos;
    
    return segundosTotales;
  }
  
  //valida el formato de la fecha
  public static String aplicaFormatoValido(String fechaStr, String separador){
    String    dia                                               = null;
    // split takes a regular expression, so a separator such as "." must be escaped. The text must
    // yield at least three parts, in the order day, month, year.
    String    arreglo[]                                         = fechaStr.split(separador);
    // Si se muestra con los nombres del mes o en número se procede a convertirlo al formato de inserción y existencia
      fechaStr = arreglo[2].trim();
      // The year is the first four characters of the trimmed third part, and a shorter part throws
      // StringIndexOutOfBoundsException.
      fechaStr = fechaStr.substring(0,4);
      // The month goes through numeroMes, so an unknown name leaves an empty month between the
      // hyphens.
      fechaStr = fechaStr + "-" + numeroMes(arreglo[1].trim());   
      
      dia = arreglo[0].trim();
    // A three-character day keeps its last two characters, and a two-character day becomes 0 plus
    // its second character. For example "05/Mar/2024" with "/" gives "2024-03-05".
    if(dia.length() == 3){
      dia = dia.substring(1,3);
    } else if(dia.length() == 2){
      dia = "0" + dia.substring(1,2);
    }
      fechaStr = fechaStr + "-" + dia;   
    return fechaStr;
  }
  
  //regresa el número conforme al mes (cadena)
  public static String numeroMes(String strMes){
    // Accepts Spanish and English names or abbreviations, ignoring case, and returns a two-digit
    // month or the empty string. Shared forms such as May, Mar, Sep, Jun and Jul match once, and a
    // null strMes throws NullPointerException.
    if(
        strMes.equalsIgnoreCase("Ene")||strMes.equalsIgnoreCase("Enero")||
        strMes.equalsIgnoreCase("Jan")||strMes.equalsIgnoreCase("January")
      )
      return "01";
    else if(
            strMes.equalsIgnoreCase("Feb")||strMes.equalsIgnoreCase("Febrero")||
             strMes.equalsIgnoreCase("February")
          )
      return "02";
    else if(
            strMes.equalsIgnoreCase("Mar")||strMes.equalsIgnoreCase("Marzo")||
            strMes.equalsIgnoreCase("March")
            )
      return "03";
    else if(
            strMes.equalsIgnoreCase("Abr")||strMes.equalsIgnoreCase("Abril")||
            strMes.equalsIgnoreCase("Apr")||strMes.equalsIgnoreCase("April")
          )
      return "04";
    else if(strMes.equalsIgnoreCase("May")||strMes.equalsIgnoreCase("Mayo"))  
      return "05";
    else if(strMes.equalsIgnoreCase("Jun")||strMes.equalsIgnoreCase("Junio")||
            strMes.equalsIgnoreCase("June"))  
      return "06";
    else if(strMes.equalsIgnoreCase("Jul")||strMes.equalsIgnoreCase("Julio")||
            strMes.equalsIgnoreCase("July"))  
      return "07";
    else if(
            strMes.equalsIgnoreCase("Ago")||strMes.equalsIgnoreCase("Agosto")||
            strMes.equalsIgnoreCase("Aug")||strMes.equalsIgnoreCase("August")
      )   
      return "08";
    else if (strMes.equalsIgnoreCase("Sep")||strMes.equalsIgnoreCase("Septiembre")||
            strMes.equalsIgnoreCase("September")
          )       
      return "09";
    else if(strMes.equalsIgnoreCase("Oct")||strMes.equalsIgnoreCase("Octubre")||
           strMes.equalsIgnoreCase("October")
           
          )  
    return "10";
    else if(
              strMes.equalsIgnoreCase("Nov")||strMes.equalsIgnoreCase("Noviembre")||
              strMes.equalsIgnoreCase("November")
        )      
      return "11";
    else if(
            strMes.equalsIgnoreCase("Dic")||strMes.equalsIgnoreCase("Diciembre")||
            strMes.equalsIgnoreCase("Dec")||strMes.equalsIgnoreCase("December")
          ) 
      return "12";
    else
      return "";
  }
  
}
