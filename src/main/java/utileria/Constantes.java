/*
 * Shared constants, reached by implementing the interface (as Propiedades and Fechas do) or by
 * qualified name: icons, config file paths, text tokens, messages, font settings, two reference
 * dates and nested groups of integer codes. The int, char, long, double and literal String fields
 * are compile-time constants, so classes using them keep the values inline and must be recompiled
 * when a value changes. The icons, paths, dates and font are instead computed once, when the
 * interface is initialized.
 */
package utileria;

import java.awt.Font;
import java.util.Date;

import javax.swing.ImageIcon;

public interface Constantes {
  //icono principal
  public static final ImageIcon ICO_PRINCIPAL                  = new ImageIcon(Constantes.class.getResource("/imagenes/brsis.jpg"));
  
  /**
   * Both icons are read from /imagenes on the classpath once, at interface initialization, and the
   * same ImageIcon instance is shared by every user of the field.
   */
  public static final ImageIcon ICO_ACCESO                  = new ImageIcon(Constantes.class.getResource("/imagenes/lapiz.gif"));
  
  //archivo de configuración
  public static final String STR_ARCH_CONFIG_WINDOWS              = System.getProperty("user.dir")+System.getProperty("file.separator")+"sibamex.windows.cfg";
  /**
   * Each path is the working directory (user.dir) joined with the platform separator and a fixed
   * file name, fixed at initialization. Propiedades chooses the Linux or Windows pair, reads both
   * files of the pair, and writes back only the usuario file.
   */
  public static final String STR_ARCH_CONFIG_USUARIO_WINDOWS  = System.getProperty("user.dir")+System.getProperty("file.separator")+"sibamex.windows.usuario.cfg";
  public static final String STR_ARCH_CONFIG_LINUX                = System.getProperty("user.dir")+System.getProperty("file.separator")+"sibamex.linux.cfg";
  public static final String STR_ARCH_CONFIG_USUARIO_LINUX    = System.getProperty("user.dir")+System.getProperty("file.separator")+"sibamex.linux.usuario.cfg";
  public static final String STR_TITULO                        = "Sibamex 2.1";
  public static final String STR_TITULO_VENTANILLA             = "VENTANILLA";
  public static final String STR_EXT_ARCH_ACCESO               = "acc";
  
  /**
   * Operation-mode names kept as literal upper-case text.
   */
  public static final String MOD_OPE_DESARROLLO                 = "DESARROLLO";
  public static final String MOD_OPE_PREPRODUCCION             = "PREPRODUCCION";
  public static final String MOD_OPE_REPORTES                  = "REPORTES";
  public static final String MOD_OPE_PRODUCCION                 = "PRODUCCION";
  public static final String MOD_OPE_BREGIONAL                  = "BREGIONAL";
  public static final String MOD_OPE_HISTORICO                  = "BRHISTOR";
  
  public static final String USUARIO_SA                      = "sa";   
  public static final String USUARIO_SUPERVISOR                 = "SUPERVISOR";
  
  /**
   * Key passed to System.getProperty, and the value Propiedades compares it with, ignoring case.
   */
  public static final String PROP_SISTEMA_OPERATIVO         = "os.name";   
  public static final String SISTEMA_OPERATIVO_LINUX         = "Linux";   
  public static final String PREFIJO_USUARIO_JAVA                = "BRM";
  
  public static final String STR_GUION                        = "-";   
  public static final String STR_COMA                        = ",";   
  public static final String STR_VACIO                        = "";   
  public static final String STR_PORCENTAJE                    = "%";
  public static final String STR_PUNTO                        = ".";  
  public static final String STR_COMILLA                    = "'";   
  /**
   * STR_COMILLAS is two single-quote characters, not one double quote; STR_COMILLA above is a
   * single quote.
   */
  public static final String STR_COMILLAS                        = "''";   
  public static final String STR_ESPACIO                    = " ";
  public static final String STR_ASTERISCO                    = "*";   
  public static final String STR_DIAGONAL                     = "/";   
  public static final String STR_PARENTESIS_ABRE                = "(";
  public static final String STR_PARENTESIS_CIERRA            = ")";
  public static final String STR_CORCHETE_ABRE                = "[";
  public static final String STR_CORCHETE_CIERRA                = "]";
  public static final String STR_PUNTO_COMA                    = ";";
  public static final String STR_SIGNO_SUMA                  = "+";
  /**
   * These two are char values for char comparisons, separate from the String forms STR_ESPACIO and
   * STR_COMA.
   */
  public static final char CHR_ESPACIO                        = ' ';
  public static final char CHR_COMA                            = ',';
  /**
   * Despite the CHR prefix these two are Strings: a line feed and a carriage return.
   */
  public static final String CHR_SIG_RENGLON                  = "\n";
  public static final String CHR_RET_CARRO                     = "\r";
  
  /**
   * If given to TimeZone.getTimeZone, a custom GMT-prefixed ID like this yields a fixed offset six
   * hours behind GMT, with no daylight-saving rule.
   */
  public final static String ZONA_HORARIA_MEXICO               = "GMT-6";
  public static final long LONG_CERO                        = 0;
  public static final double DOUBLE_CERO                     = 0.00;
  
  /**
   * Built by the strict dd/MM/yyyy parse in Fechas.convierteDate, so each holds midnight of its
   * day in the default time zone at initialization.
   */
  public static final Date FEC_INI_CONTRATO_UNICO             = Fechas.convierteDate("22/09/2003");
  public static final Date FEC_MAXIMA_SYBASE                  = Fechas.convierteDate("01/01/2079");
  
  /**
   * Three distinct codes, 0, 1 and 2, with no other link between them in this file.
   */
  public static final int LCON_AMBAS                        = 0;
  public static final int LCON_BARRA                        = 1;
  public static final int LCON_CARACTER                        = 2;
  
  /**
   * User-facing messages, shown as written.
   */
  public static final String MEN_LISTA_VACIA               = "No se encontraron resultados";
  public static final String MEN_AGREGA                    = "Registro Agregado";
  public static final String MEN_MODIFICA                     = "Registro Modificado";
  public static final String MEN_ELIMINA                    = "Registro Eliminado";
  public static final String MEN_CANCELA                    = "Registro Cancelado";
  public static final String MEN_AYUDA_AGREGA                = "Teclee cero para agregar";
  
  public static final String LEYENDA_INVERSION_INTERESANTE  = "Cete de 28 días vigente al inicio de la Inversión. La Tasa Base se modificará cada 28 días de acuerdo a la subasta semanal que realiza Banco de México.";
  public static final String LEYENDA_BANCO                    = "INSTITUCION DE BANCA MULTIPLE";
  
  public static final String FUE_TIPO                                   = "SansSerif";
  public static final int FUE_ESTILO                                     = Font.PLAIN;
  public static final int FUE_TAMANIO                                = 11;
  /**
   * Built from the three fields above: a plain 11-point font of the SansSerif logical family.
   */
  public static final Font FUE_DEFAULT                                 = new Font(FUE_TIPO, FUE_ESTILO, FUE_TAMANIO);
    
  
  //tipo de formato de la llave para busqueda e interfaz
  public interface TIPO_FORMATO_LLAVE {
    /**
     * Nested interfaces are implicitly static, so callers write
     * Constantes.TIPO_FORMATO_LLAVE.CUENTA, or TIPO_FORMATO_LLAVE.CUENTA from an implementing
     * class.
     */
    public static final int CUENTA                            = 1;
    public static final int CLIENTE                         = 2;
    public static final int TARJETA                        = 3;
  }
  
  //tipo de dato para llenado de componentes de búsqueda
  public interface TIPO_DATO {
    /**
     * A field named String is legal because field names and type names are kept apart;
     * TIPO_DATO.String is the int 1, while a bare String still names the type.
     */
    public static final int String                            = 1;
    public static final int Str_Numero                        = 2;
    public static final int Numero                            = 3;
    public static final int Fecha                            = 4;
    public static final int AlfaNumerico                    = 5;
  }
        
  //tipo de columna de la matriz de búsqueda [1.-Normal, 2.-Especial]  
  public interface TIPO_COLUMNA {
    public static final int Normal                       = 1;
    public static final int Especial                     = 2;
  }

  //tipo de formato de número
  public interface TIPO_FORMATO_NUMERO {
    /**
     * Six number-format codes, numbered 1 to 6 without gaps.
     */
    public static final int ENTERO                = 1;
    public static final int ENTERO_MILES          = 2;
    public static final int MONEDA                = 3;
    public static final int TIPO_CAMBIO           = 4;
    public static final int TIPO_VENTANILLA         = 5;
    public static final int TIPO_CAMBIO_VENTANILLA    = 6;
  }    

  //tipo de validación para alta (1.-Vacía, 2.-NoExiste)
  public interface TIPO_ALTA {  
    /**
     * TIPO_ALTA and TIPO_VALIDA both use 1 and 2 with different meanings, so a bare code does not
     * show which group it came from.
     */
    public static final int Vacio                            = 1;
    public static final int NoExistencia                     = 2;
  }
  
  //tipo de validación (1.-Alta, 2.-Existe, 3.-NoExiste)
  public interface TIPO_VALIDA {    
    public static final int Alta                                = 1;
    public static final int Existe                            = 2;
    public static final int NoExiste                        = 3;
  }
  
  //tipo de Llave
  public interface TIPO_LLAVE {    
    /**
     * Unlike the other groups, these codes start at 0.
     */
    public static final int Foranea                                = 0;
    public static final int Principal                            = 1;
  }  

}
