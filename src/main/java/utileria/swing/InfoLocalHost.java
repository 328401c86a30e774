package utileria.swing;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

/**
 * Datos de red del equipo local para la bitacora.
 */
public class InfoLocalHost {
  /** La direccion IP del equipo. */
  public static String getIP() throws Exception {
    // The address comes from resolving the local host name and can be a loopback address.
    return InetAddress.getLocalHost().getHostAddress();
  }

  /** La direccion MAC (XX-XX-...) de la primera interfaz que tenga una, o vacio. */
  public static String getMacAddress() throws Exception {
    // Interfaces are taken in the order the platform lists them. Loopback usually has no hardware
    // address and is skipped.
    for (Enumeration interfaces = NetworkInterface.getNetworkInterfaces(); interfaces.hasMoreElements();) {
      byte[] mac = ((NetworkInterface)interfaces.nextElement()).getHardwareAddress();
      if (mac != null && mac.length > 0) {
        StringBuilder direccion = new StringBuilder();
        for (int i = 0; i < mac.length; i++)
          direccion.append(i == 0 ? "" : "-").append(String.format("%02X", mac[i]));
        return direccion.toString();
      }
    }
    return "";
  }
}
