package seguridad.dao;

import java.io.Serializable;

/**
 * Destinatario de los mensajes de alarma de la sucursal.
 */
public class UsuarioMensajesCimaDAO implements Serializable {
  /**
   * Serializable because the session returns these in a list.
   */
  private String direcc;

  public String getDirecc() {
    return direcc;
  }

  public void setDirecc(String direcc) {
    this.direcc = direcc;
  }
}
