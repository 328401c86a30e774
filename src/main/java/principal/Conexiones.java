package principal;

import general.Aplicacion;
import general.Contexto;
import general.interfaces.AplicacionSesion;
import general.interfaces.AplicacionSesionHome;

import javax.naming.InitialContext;

public class Conexiones
{
  /**
   * Regresa el bean AplicacionSesion
   *
   * @return AplicacionSesion
   */
  public static AplicacionSesion getAplicacionSesion()
  throws Exception
  { AplicacionSesion           appSesion = null;
    InitialContext             context   = Contexto.inicializaContexto();
    AplicacionSesionHome       home      = (AplicacionSesionHome)context.lookup("ejb/general/AplicacionSesion");
    appSesion = home.create(Aplicacion.getAppDAO());
    return appSesion;
  }
}
