package general;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Contexto de nombres del servidor de aplicaciones, armado con la configuracion: la fabrica
 * (java.naming.factory.initial) y los beans publicados (sibamex.ejb.*).
 */
public class Contexto {
  public static InitialContext inicializaContexto() throws NamingException {
    Properties propiedades = Aplicacion.getPropiedades();
    Hashtable ambiente = new Hashtable();
    // propertyNames also lists keys that come from the defaults of the Properties.
    for (Enumeration claves = propiedades.propertyNames(); claves.hasMoreElements();) {
      String clave = (String)claves.nextElement();
      // Only the factory key and keys under sibamex.ejb. go into the naming environment; other
      // configuration stays out.
      if (clave.equals(Context.INITIAL_CONTEXT_FACTORY) || clave.startsWith("sibamex.ejb."))
        ambiente.put(clave, propiedades.getProperty(clave));
    }
    // Throws NullPointerException if Aplicacion.setPropiedades has not run.
    return new InitialContext(ambiente);
  }
}
