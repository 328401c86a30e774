package base.ejb;

import general.Aplicacion;
import general.dao.TransaccionDAO;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Date;

import utileria.Fechas;
import utileria.swing.InfoLocalHost;

import ve.AplicacionVe;
import ve.dao.CajaDAO;

/**
 * Clase Base que contiene variables o atributos comunes de la bitacora que seran utilizados en cada una de las acciones
 */

public class BaseDAO implements Serializable
{
  private String    bitacoraUsuario;           // usuario / Usuario que realiza la operacion en el sistema
  private Date      bitacoraFechaHora;         // fechahora / Fecha de ejecucion de la operacion
  private String    bitacoraIP;                // ip / IP de Usuario Conectado.
  private String    bitacoraMAC;               // mac / MAC del equipo del usuario conectado.
  private String    bitacoraPantalla;          // pantalla / Clave de la pantalla de la ventana
  private String    bitacoraSucursal;          // sucursal / Código de la sucursal del cliente usuario.
  private String    bitacoraOperacion;         // operacion / Operación que realiza el usuario. (Consulta, Alta, Baja, etc.)
  private String    bitacoraAplicacion;        // aplicacion / Nombre del sistema al que pertenece el usuario.
  private String    bitacoraProducto;          // producto / Nombre del producto del sistema donde tuvo el movimiento.
  private String    bitacoraInformacionEnviada;// informacionEnviada / Datos enviados por el usuario.
  private String    bitacoraProcedimientoEjecutado; // Nombre del procedimiento o servicio ejecutado, (SP).
  private String    bitacoraMetodo;            // Nombre del proceso que registra el uso en la bitacora

  // Ruta accedida previamente
  private String bitacoraRutaAcceso;//Ruta de acceso previa - Ejemplo:  Cuentas - Saldo y Movimientos

  //Variables utilizada para registar el perfil del usuario
  private String bitacoraPerfilUsuario;

  //Variables a del usuario
  private String bitacoraNumeroUsuario;
  private String bitacoraNombreUsuario;
  private String bitacoraClaveUsuario;
  private String bitacoraSucursalUsuario;
  private String bitacoraUsuarioPerfil;
  private String bitacoraStatusUsuario;
  private String bitacoraActivoUsuario; // Activo:S o N

  /**
   * Metodo estatico que se encarga de hacer el reset de los valores de las variables de la clase DAO
   * @param dao Objeto que se enviara para reset de variables.
   */
  public static void inicializaDAO(Object dao)
  {
    // A null object is ignored, so callers may reset without checking first.
    if(dao == null)
    {
      return;
    }

    // getDeclaredFields returns only fields declared by the object's own class. Inherited fields,
    // such as this class's bitacora fields in a subclass, are not reset.
    Field[] propiedades = dao.getClass().getDeclaredFields();

    for(int i=0; i<propiedades.length; i++)
    {
      // Solo procesa los atributos de TIPO PRIVATE
      if(propiedades[i].getModifiers() == Modifier.PRIVATE)
      {
        // Builds the setter name by upper-casing the first letter, e.g. "monto" gives "setMonto".
        // The field needs a public setter with exactly that name and the field's type as its one
        // parameter.
        StringBuilder metodoStr = new StringBuilder("set").append(propiedades[i].getName().substring(0,1).toUpperCase()).append(propiedades[i].getName().substring(1, propiedades[i].getName().length()));
        // A failed lookup or call is printed, and the loop goes on with the next field. One bad
        // field does not stop the reset of the others.
        try
        {
          // Types not listed here, including wrappers such as Integer and other objects, are left
          // as they are.
          if(propiedades[i].getType().getName().equalsIgnoreCase("java.lang.String"))
          {
            Class[] claseArgumentos = new Class[] { String.class };
            Object[] argumentos = new Object[] { "" };
            dao.getClass().getMethod(metodoStr.toString(), claseArgumentos).invoke(dao, argumentos);
          }
          else if(propiedades[i].getType().getName().equalsIgnoreCase("float"))
          {
            Class[] claseArgumentos = new Class[] { float.class };
            Object[] argumentos = new Object[] { new Float(0.0F) };
            dao.getClass().getMethod(metodoStr.toString(), claseArgumentos).invoke(dao, argumentos);
          }
          else if(propiedades[i].getType().getName().equalsIgnoreCase("double"))
          {
            Class[] claseArgumentos = new Class[] { double.class };
            Object[] argumentos = new Object[] { new Double(0.0) };
            dao.getClass().getMethod(metodoStr.toString(), claseArgumentos).invoke(dao, argumentos);
          }
          else if(propiedades[i].getType().getName().equalsIgnoreCase("char"))
          {
            Class[] claseArgumentos = new Class[] { char.class };
            Object[] argumentos = new Object[] { new Character(' ') };
            dao.getClass().getMethod(metodoStr.toString(), claseArgumentos).invoke(dao, argumentos);
          }
          else if(propiedades[i].getType().getName().equalsIgnoreCase("int"))
          {
            Class[] claseArgumentos = new Class[] { int.class };
            Object[] argumentos = new Object[] { new Integer(0) };
            dao.getClass().getMethod(metodoStr.toString(), claseArgumentos).invoke(dao, argumentos);
          }
          else if(propiedades[i].getType().getName().equalsIgnoreCase("boolean"))
          {
            Class[] claseArgumentos = new Class[] { boolean.class };
            Object[] argumentos = new Object[] { new Boolean(false) };
            dao.getClass().getMethod(metodoStr.toString(), claseArgumentos).invoke(dao, argumentos);
          }
          else if(propiedades[i].getType().getName().equalsIgnoreCase("java.util.Date"))
          {
            Class[] claseArgumentos = new Class[] { java.util.Date.class };
            // Dates get the value from Fechas.fechaVacia() rather than null.
            Object[] argumentos = new Object[] { Fechas.fechaVacia() };
            dao.getClass().getMethod(metodoStr.toString(), claseArgumentos).invoke(dao, argumentos);
          }
        }
        catch(Exception ex)
        {
          ex.printStackTrace();
        }
      }
    }
  }

  /**
   * Takes the MAC and IP from the local host, and the method name from the given stack frame. A
   * null frame or any lookup failure is printed. Fields already assigned before the failure keep
   * their new values.
   */
  public void ObtenerMACIPMetodo(StackTraceElement proceso)
  {
    try
    {
      bitacoraMAC = InfoLocalHost.getMacAddress();
      bitacoraIP = InfoLocalHost.getIP();
      bitacoraMetodo = proceso.getMethodName();
    }
    catch(Exception ex)
    {
      ex.printStackTrace();
    }
  }

  /**
   * <b>Get de datos enviados.</b><p>
   * Solo consulta los datos envíados por el usuario.
   * @return getInformacionEnviada
   */
  public String getBitacoraInformacionEnviada()
  {
    return bitacoraInformacionEnviada;
  }

  /**
   * <b>Set de datos enviados.</b><p>
   * Solo registra los datos envíados por el usuario.
   * @param bitacoraInformacionEnviada Variable con los datos a registrar.
   */
  public void setBitacoraInformacionEnviada(String bitacoraInformacionEnviada)
  {
    this.bitacoraInformacionEnviada = bitacoraInformacionEnviada;
  }

  /**
   * <b>Get de tipo de la operacion realizada.</b><p>
   * Solo consulta el tipo de operacion realizada.
   * @return getOperacion
   */
  public String getBitacoraOperacion()
  {
    return bitacoraOperacion;
  }

  /**
   * <b>Set de tipo de la operacion realizada.</b><p>
   * Solo registra el tipo operacion que se realizo.
   * @param bitacoraOperacion Variable con tipo de operacion a registrar.
   */
  public void setBitacoraOperacion(String bitacoraOperacion)
  {
    this.bitacoraOperacion = bitacoraOperacion;
  }

  /**
   * Primer tipo de Get de pantalla afectada.<p>
   * Consulta la pantalla afectada por la operacion.
   * @return bitacoraPantalla
   */
  public String getBitacoraPantalla()
  {
    return bitacoraPantalla;
  }

  /**
   * Primer tipo de Set de pantalla afectada.<p>
   * Establece la pantalla afectada ya sea por nombre o mediante el nombre de una clase.
   * @param bitacoraPantalla Variable con el nombre de la pantalla afectada.
   * @param clase Nombre de la clase que fue utilizada.
   */
  public void setBitacoraPantalla(String bitacoraPantalla, String clase)
  {
    // Priority: explicit screen name first, then class name, and "Error" when both are null.
    if(bitacoraPantalla != null)
    {
      this.bitacoraPantalla = bitacoraPantalla;//Valor enviado desde acciones
    }
    // Valor enviado de forma predefinida
    else if(clase != null)
    {
      this.bitacoraPantalla = clase;
    }
    else
    {
      this.bitacoraPantalla = "Error";
    }

    // Datos para la bitacora (Aplicacion Escritorio)
    try
    {
      // A main frame means the desktop application, so user and origin branch come from its
      // transaction parameters. Without one, the Ventanilla branch reads the user from CajaDAO,
      // and the branch number from the application's sucursal.
      if(Aplicacion.getPrincipalFrame() != null)
      {
        TransaccionDAO dao = Aplicacion.getParametrosTransaccion();
        this.bitacoraUsuario = dao.getUsuario();//Bitacora por usuario
        this.bitacoraFechaHora = Aplicacion.getAppDAO().getParametros().getFecha();//Bitacora fechaHora
        this.bitacoraSucursal = dao.getSucursalOrigen();
        this.bitacoraAplicacion = "Sibamex_21";
      }
      //Aplicacion VE (AplicacionVe>cajaDAO)
      else
      {
        CajaDAO dao = AplicacionVe.getCajaDAO();
        this.bitacoraUsuario = dao.getUsuario();//Bitacora por usuario
        // Both branches take the date from the application parameters, not from the local clock.
        this.bitacoraFechaHora = Aplicacion.getAppDAO().getParametros().getFecha();//Bitacora fechaHora
        this.bitacoraSucursal = Aplicacion.getAppDAO().getSucursal().getNumero();
        this.bitacoraAplicacion = "Ventanilla";
      }
    }
    catch(Exception ex)
    {
      // If reading the session data fails, the screen name stays set, but user, date, branch and
      // application may be only partly filled.
      ex.printStackTrace();
    }
  }

  /**
   * Segundo tipo de Set de pantalla afectada.<p>
   * Establece la pantalla afectada ya sea por nombre o mediante el nombre de una clase en el cual
   * ocupamos asignar la pantalla pero el caso es inicio de sesion donde el usuario ya sabe la pantalla pero no esta registrado.
   * @param bitacoraPantalla Variable con el nombre de la pantalla afectada.
   * @param clase Nombre de la clase que fue utilizada.
   */
  public void setBitacoraPantalla_IntentoLogin(String bitacoraPantalla, String clase)
  {
    // Same choice of screen name as setBitacoraPantalla, but it never reads session data. This
    // lets a login attempt be logged before any user is registered.
    if(bitacoraPantalla != null)
    {
      this.bitacoraPantalla = bitacoraPantalla;//Valor enviado desde acciones
    }
    // Valor enviado de forma predefinida
    else if(clase != null)
    {
      this.bitacoraPantalla = clase;
    }
    else
    {
      this.bitacoraPantalla = "Error";
    }
  }

  /**
   * <b>Get de procedimiento ejecutado.</b><p>
   * Solo consulta el procedimiento ó servicio ejecutado.
   * @return getProcedimientoEjecutado
   */
  public String getBitacoraProcedimientoEjecutado()
  {
    return bitacoraProcedimientoEjecutado;
  }

  /**
   * <b>Set de procedimiento ejecutado.</b><p>
   * Solo registra el procedimiento ó servicio ejecutado.
   * @param bitacoraProcedimientoEjecutado Variable con procedimiento ejecutado a registrar.
   */
  public void setBitacoraProcedimientoEjecutado(String bitacoraProcedimientoEjecutado)
  {
    this.bitacoraProcedimientoEjecutado = bitacoraProcedimientoEjecutado;
  }

  /**
   * <b>Get de producto afectado.</b><p>
   * Solo consulta el producto afectado.
   * @return getProducto
   */
  public String getBitacoraProducto()
  {
    return bitacoraProducto;
  }

  /**
   * <b>Set de producto afectado.</b><p>
   * Solo registra el producto afectado por la operacion.
   * @param bitacoraProducto Variable con producto a registrar.
   */
  public void setBitacoraProducto(String bitacoraProducto)
  {
    this.bitacoraProducto = bitacoraProducto;
  }

  /**
   * <b>Get de la aplicacion.</b><p>
   * Solo consulta el nombre de la aplicacion.
   * @return getAplicacion
   */
  public String getBitacoraAplicacion()
  {
    return bitacoraAplicacion;
  }

  /**
   * <b>Get de fecha.</b><p>
   * Solo consulta fecha dada.
   * @return getFechaHora
   */
  public Date getBitacoraFechaHora()
  {
    return bitacoraFechaHora;
  }

  /**
   * <b>Get de IP.</b><p>
   * Solo consulta la IP del usuario.
   * @return getIP
   */
  public String getBitacoraIP()
  {
    return bitacoraIP;
  }

  /**
   * <b>Get de MAC.</b><p>
   * Solo consulta la MAC del usuario.
   * @return getMAC
   */
  public String getBitacoraMAC()
  {
    return bitacoraMAC;
  }

  /**
   * <b>Get de numero de sucursal.</b><p>
   * Solo consulta el numero de sucursal del usuario.
   * @return getSucursal
   */
  public String getBitacoraSucursal()
  {
    return bitacoraSucursal;
  }

  /**
   * <b>Get de usuario.</b><p>
   * Solo consulta el nombre del usuario.
   * @return getUsuario
   */
  public String getBitacoraUsuario()
  {
    return bitacoraUsuario;
  }

  /**
   * <b>Get de proceso.</b><p>
   * Solo consulta el nombre del proceso al que actualmente se accede.
   * @return getMetodo
   */
  public String getBitacoraMetodo()
  {
    return bitacoraMetodo;
  }

  /**
   * Metodo publico que copia los valores de la bitacora desde otro objeto.
   * @param dao Objeto del que se copiaran los valores de la bitacora.
   * @param producto Producto
   * @param informacionEnviada Informacion enviada para determinar de que tipo fue.
   *
   */
  public void copiaValoresBitacora(Object dao, String producto, String informacionEnviada)
  {
    // dao must be a BaseDAO, or a ClassCastException is thrown; null throws NullPointerException.
    BaseDAO bDao = (BaseDAO)dao;
    bitacoraUsuario = bDao.getBitacoraUsuario();
    bitacoraFechaHora = bDao.getBitacoraFechaHora();
    bitacoraIP = bDao.getBitacoraIP();
    bitacoraMAC = bDao.getBitacoraMAC();
    bitacoraPantalla = bDao.getBitacoraPantalla();
    bitacoraSucursal = bDao.getBitacoraSucursal();
    bitacoraOperacion = bDao.getBitacoraOperacion();
    bitacoraAplicacion = bDao.getBitacoraAplicacion();
    // Product and sent data come from the parameters, not from the source object.
    bitacoraProducto = producto;
    bitacoraInformacionEnviada = informacionEnviada;
    bitacoraProcedimientoEjecutado = bDao.getBitacoraProcedimientoEjecutado();
    bitacoraMetodo = bDao.getBitacoraMetodo();

    bitacoraRutaAcceso = bDao.getBitacoraRutaAcceso();

    // The user detail fields, number, name, key, branch, status and active, are not copied.
    bitacoraPerfilUsuario = bDao.getBitacoraPerfilUsuario();
  }

  /**
   * Get de ruta de acceso.
   * @return bitacoraRutaAcceso
   */
  public String getBitacoraRutaAcceso()
  {
    return bitacoraRutaAcceso;
  }

  /**
   * Set de ruta de acceso.
   * @param bitacoraRutaAcceso Ruta de acceso previa
   */
  public void setBitacoraRutaAcceso(String bitacoraRutaAcceso)
  {
    this.bitacoraRutaAcceso = bitacoraRutaAcceso;
  }

  /**
   * Set de usuario.
   * @param bitacoraUsuario Login del usuario.
   */
  public void setBitacoraUsuario(String bitacoraUsuario)
  {
    this.bitacoraUsuario = bitacoraUsuario;
  }

  /**
   * Set de sucursal.
   * @param bitacoraSucursal Sucursal del usuario.
   */
  public void setBitacoraSucursal(String bitacoraSucursal)
  {
    this.bitacoraSucursal = bitacoraSucursal;
  }

  /**
   * Get de perfil del usuario.
   * @return bitacoraPerfilUsuario
   */
  public String getBitacoraPerfilUsuario()
  {
    return bitacoraPerfilUsuario;
  }

  /**
   * Set de perfil del usuario
   * @param bitacoraPerfilUsuario Perfil del usuario
   */
  public void setBitacoraPerfilUsuario(String bitacoraPerfilUsuario)
  {
    this.bitacoraPerfilUsuario = bitacoraPerfilUsuario;
  }

  /**
   * Get de numero de usuario
   * @return bitacoraNumeroUsuario
   */
  public String getBitacoraNumeroUsuario()
  {
    return bitacoraNumeroUsuario;
  }

  /**
   * Set de numero de usuario
   * @param bitacoraNumeroUsuario Usuario
   */
  public void setBitacoraNumeroUsuario(String bitacoraNumeroUsuario)
  {
    this.bitacoraNumeroUsuario = bitacoraNumeroUsuario;
  }

  /**
   * Get de nombre de usuario
   * @return bitacoraNombreUsuario
   */
  public String getBitacoraNombreUsuario()
  {
    return bitacoraNombreUsuario;
  }

  /**
   * Set de nombre de usuario
   * @param bitacoraNombreUsuario Usuario
   */
  public void setBitacoraNombreUsuario(String bitacoraNombreUsuario)
  {
    this.bitacoraNombreUsuario = bitacoraNombreUsuario;
  }

  /**
   * Get de la clave usuario
   * @return bitacoraClaveUsuario
   */
  public String getBitacoraClaveUsuario()
  {
    return bitacoraClaveUsuario;
  }

  /**
   * Set de clave del usuario
   * @param bitacoraClaveUsuario Usuario
   */
  public void setBitacoraUsuClave(String bitacoraClaveUsuario)
  {
    this.bitacoraClaveUsuario = bitacoraClaveUsuario;
  }

  /**
   * Get de sucursal
   * @return bitacoraSucursalUsuario
   */
  public String getBitacoraSucursalUsuario()
  {
    return bitacoraSucursalUsuario;
  }

  /**
   * Set de sucursal
   * @param bitacoraSucursalUsuario Usuario
   */
  public void setBitacoraSucursalUsuario(String bitacoraSucursalUsuario)
  {
    this.bitacoraSucursalUsuario = bitacoraSucursalUsuario;
  }

  /**
   * Get de usuario perfil.
   * @return bitacoraUsuarioPerfil
   */
  public String getBitacoraUsuarioPerfil()
  {
    return bitacoraUsuarioPerfil;
  }

  /**
   * Set de usuario perfil.
   * @param bitacoraUsuarioPerfil Perfil asociado.
   */
  public void setBitacoraUsuarioPerfil(String bitacoraUsuarioPerfil)
  {
    this.bitacoraUsuarioPerfil = bitacoraUsuarioPerfil;
  }

  /**
   * Get de status usuario.
   * @return bitacoraStatusUsuario
   */
  public String getBitacoraStatusUsuario()
  {
    return bitacoraStatusUsuario;
  }

  /**
   * Set de status usuario.
   * @param bitacoraStatusUsuario Status usuario.
   */
  public void setBitacoraStatusUsuario(String bitacoraStatusUsuario)
  {
    this.bitacoraStatusUsuario = bitacoraStatusUsuario;
  }

  /**
   * Get de activo usuario.
   * @return bitacoraActivoUsuario
   */
  public String getBitacoraActivoUsuario()
  {
    return bitacoraActivoUsuario;
  }

  /**
   * Set de activo usuario.
   * @param bitacoraActivoUsuario Activo usuario.
   */
  public void setBitacoraActivoUsuario(String bitacoraActivoUsuario)
  {
    this.bitacoraActivoUsuario = bitacoraActivoUsuario;
  }

}
