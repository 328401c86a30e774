/*
 * Loads two Properties sets from config files in the working directory, hands them to Aplicacion,
 * and writes the user set back to its file. grabar stores whatever Aplicacion currently holds as
 * the user set, and cargar is what fills that set here. The os.name test picks the Linux or the
 * Windows pair of file paths from Constantes.
 */
package principal;

import general.Aplicacion;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

import utileria.Constantes;

public class Propiedades implements Constantes {
  public static void cargar() throws Exception {
    Properties propiedades                 = new Properties();
    Properties propiedadesUsuario         = new Properties();
    FileInputStream flujoEntrada         = null;
    
    // Only an os.name equal to Linux, ignoring case, picks the Linux files; every other system
    // uses the Windows names. A missing file throws before the setters run, so Aplicacion receives
    // neither set.
    if (System.getProperty(PROP_SISTEMA_OPERATIVO).equalsIgnoreCase(SISTEMA_OPERATIVO_LINUX)) {
      flujoEntrada = new FileInputStream(STR_ARCH_CONFIG_USUARIO_LINUX);  
      propiedades.load(flujoEntrada);    
      flujoEntrada.close();
       
      flujoEntrada       = new FileInputStream(STR_ARCH_CONFIG_USUARIO_LINUX);
      propiedadesUsuario.load(flujoEntrada);
      flujoEntrada.close();
      
      // The general file is loaded last into propiedades, so for a key found in both files its
      // value replaces the user one; propiedadesUsuario gets only the user file.
      flujoEntrada = new FileInputStream(STR_ARCH_CONFIG_LINUX);
      propiedades.load(flujoEntrada);
      flujoEntrada.close();
    } else {
      flujoEntrada = new FileInputStream(STR_ARCH_CONFIG_USUARIO_WINDOWS);  
      propiedades.load(flujoEntrada);     
      flujoEntrada.close();
      
      flujoEntrada       = new FileInputStream(STR_ARCH_CONFIG_USUARIO_WINDOWS);
      propiedadesUsuario.load(flujoEntrada);
      flujoEntrada.close();

      flujoEntrada = new FileInputStream(STR_ARCH_CONFIG_WINDOWS);
      propiedades.load(flujoEntrada);
      flujoEntrada.close();      
    }
    Aplicacion.setPropiedades(propiedades);
    Aplicacion.setPropiedadesUsuario(propiedadesUsuario);
  }
  
  public static void grabar() throws Exception {
    if (System.getProperty(PROP_SISTEMA_OPERATIVO).equalsIgnoreCase(SISTEMA_OPERATIVO_LINUX))
      try (FileOutputStream flujoSalida = new FileOutputStream(STR_ARCH_CONFIG_USUARIO_LINUX)) {
        Aplicacion.getPropiedadesUsuario().store(flujoSalida,null);
      }
    else
      try (FileOutputStream flujoSalida = new FileOutputStream(STR_ARCH_CONFIG_USUARIO_WINDOWS)) {
        Aplicacion.getPropiedadesUsuario().store(flujoSalida,null);
      }
  }  
}
