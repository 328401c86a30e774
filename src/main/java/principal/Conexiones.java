/*
 * Looks up the AplicacionSesion home interface by its JNDI name and creates a session bean from
 * the application's data-access object.
 */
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
  { InitialContext             context   = Contexto.inicializaContexto();
    // Lookup or cast failures are not caught here; they propagate to the caller through throws
    // Exception.
    AplicacionSesionHome       home      = (AplicacionSesionHome)context.lookup("ejb/general/AplicacionSesion");
    return home.create(Aplicacion.getAppDAO());
  }
}
