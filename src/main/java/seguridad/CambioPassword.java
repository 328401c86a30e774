/*
 * Modal dialog shown when the user's key has expired: it takes the new key twice, ciphers it,
 * saves it through the session with a change date, and copies the new cipher and date into the
 * signed-in user's UsuarioDAO. guardaPassword runs the checks and the save and returns an error
 * text, empty on success. The Accept handler shows either that error and returns focus to the
 * first field, or a confirmation and closes. Cancel closes without changes.
 */
package seguridad;

import base.swing.BaseDialog;

import control.Boton;
import control.Password;

import general.Aplicacion;
import general.bean.Utileria;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import principal.Conexiones;

import utileria.Strings;
import utileria.swing.Mensaje;

/**
 * Cambio de la clave del usuario cuando vence su vigencia.
 */
public class CambioPassword extends BaseDialog {
  private Password nuevaTxt = null;
  private Password confirmacionTxt = null;

  public CambioPassword() {
    super(Aplicacion.getPrincipalFrame(), "Cambio de Clave", true);
    JPanel panel = new JPanel(null);
    JLabel avisoLbl = new JLabel("Su clave ha vencido, capture una nueva.");
    avisoLbl.setFont(Aplicacion.FONT_DEFAULT);
    avisoLbl.setBounds(10, 10, 240, 17);
    JLabel nuevaLbl = new JLabel("Clave nueva:");
    nuevaLbl.setFont(Aplicacion.FONT_DEFAULT);
    nuevaLbl.setBounds(10, 30, 90, 17);
    nuevaTxt = new Password();
    nuevaTxt.setBounds(105, 30, 120, 17);
    nuevaTxt.set_Longitud(15);
    JLabel confirmacionLbl = new JLabel("Confirmación:");
    confirmacionLbl.setFont(Aplicacion.FONT_DEFAULT);
    confirmacionLbl.setBounds(10, 50, 90, 17);
    confirmacionTxt = new Password();
    confirmacionTxt.setBounds(105, 50, 120, 17);
    confirmacionTxt.set_Longitud(15);
    Boton aceptarBtn = new Boton();
    aceptarBtn.set_Titulo("Aceptar");
    aceptarBtn.setBounds(40, 75, 90, 25);
    aceptarBtn.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        String error = guardaPassword(nuevaTxt.get_Valor(), confirmacionTxt.get_Valor());
        if (error.equals("")) {
          Mensaje.mensaje("La clave fue actualizada", JOptionPane.INFORMATION_MESSAGE, CambioPassword.this);
          dispose();
        } else {
          Mensaje.mensaje(error, JOptionPane.ERROR_MESSAGE, CambioPassword.this);
          nuevaTxt.set_Foco();
        }
      }
    });
    Boton cancelarBtn = new Boton();
    cancelarBtn.set_Titulo("Cancelar");
    cancelarBtn.setBounds(135, 75, 90, 25);
    cancelarBtn.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        dispose();
      }
    });
    panel.add(avisoLbl);
    panel.add(nuevaLbl);
    panel.add(nuevaTxt);
    panel.add(confirmacionLbl);
    panel.add(confirmacionTxt);
    panel.add(aceptarBtn);
    panel.add(cancelarBtn);
    setContentPane(panel);
    setSize(265, 140);
    setResizable(false);
    setLocationRelativeTo(Aplicacion.getPrincipalFrame());
  }

  /**
   * Cifra la clave nueva y la guarda con la fecha de la base de datos como fecha de cambio.
   * Regresa el mensaje de error, o vacio cuando se guardo.
   */
  String guardaPassword(String nueva, String confirmacion) {
    // A key of only spaces counts as empty, but a key with spaces around text is kept as typed.
    if (nueva.trim().equals(""))
      return "Capture la clave nueva";
    // Compared before uppercasing, so case must match: abc against ABC is rejected although both
    // would give the same cipher.
    if (!nueva.equals(confirmacion))
      return "La clave y su confirmación no coinciden";
    String cifrado = Strings.cifraPassword(nueva.toUpperCase());
    // A blank cipher stops here, before the session is called.
    if (cifrado.trim().equals(""))
      return "Error al encriptar la clave del usuario.";
    try {
      // The same date goes to the server and into the local user, so both copies agree.
      Date fecha = Utileria.fechaBD(this);
      // The user is identified by the signed-in user's getClave; a false result returns before the
      // local user is changed.
      if (!Conexiones.getAplicacionSesion().cambiaPassword(Aplicacion.getAppDAO().getUsuario().getClave(), cifrado, fecha))
        return "No se pudo actualizar la clave";
      // The local copy changes only after the server accepted the key, so the in-memory user keeps
      // matching the stored one.
      Aplicacion.getAppDAO().getUsuario().setPassword(cifrado);
      Aplicacion.getAppDAO().getUsuario().setFechaActualizacionPassword(fecha);
    } catch (Exception e) {
      // An exception from fechaBD or from the session call returns the generic message before the
      // local user is touched.
      e.printStackTrace();
      return "No se pudo actualizar la clave";
    }
    return "";
  }
}
