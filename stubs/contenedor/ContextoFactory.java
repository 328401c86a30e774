/*
 * Sustituto del servidor de aplicaciones (contenedor EJB) con que el cliente se conectaba a la
 * sesion de la aplicacion. Es la fabrica del contexto de nombres: el contexto solo responde
 * lookup("ejb/general/AplicacionSesion") con un home cuyo create(AplicacionDAO) crea la clase de
 * sesion nombrada en sibamex.ejb.AplicacionSesion, le llama ejbCreate(AplicacionDAO) y la regresa
 * como AplicacionSesion. Ningun otro comportamiento del contenedor existe aqui.
 */
package contenedor;

import general.dao.AplicacionDAO;
import general.interfaces.AplicacionSesion;
import general.interfaces.AplicacionSesionHome;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;
import javax.naming.spi.InitialContextFactory;

public class ContextoFactory implements InitialContextFactory {
  public static final String NOMBRE_SESION = "ejb/general/AplicacionSesion";

  public Context getInitialContext(Hashtable ambiente) throws NamingException {
    final String claseSesion = (String)ambiente.get("sibamex.ejb.AplicacionSesion");
    final AplicacionSesionHome home = (AplicacionDAO appDAO) -> {
      Object bean = Class.forName(claseSesion).getConstructor().newInstance();
      bean.getClass().getMethod("ejbCreate", AplicacionDAO.class).invoke(bean, appDAO);
      return (AplicacionSesion)bean;
    };
    return (Context)Proxy.newProxyInstance(ContextoFactory.class.getClassLoader(), new Class[] {Context.class},
        (Object contexto, Method metodo, Object[] args) -> {
          if (metodo.getDeclaringClass() == Object.class)
            return metodo.invoke(this, args);
          if (metodo.getName().equals("lookup") && NOMBRE_SESION.equals(args[0]))
            return home;
          // Every other Context method, close included, throws here, whereas a container's naming
          // context implements them.
          throw new OperationNotSupportedException(metodo.getName() + " " + (args == null ? "" : args[0]));
        });
  }
}
