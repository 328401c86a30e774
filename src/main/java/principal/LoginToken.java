/*
 * Modal dialog that asks for the code shown by the user's access device and checks it with the
 * encryption server over a TCP socket. Accept keeps the dialog open and shows an error until a
 * code checks out, then closes it; Cancel closes it with firmado unchanged. The caller opens the
 * dialog and then reads isFirmado.
 */
package principal;

import base.swing.BaseDialog;

import control.Boton;
import control.Texto;

import general.Aplicacion;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import utileria.Strings;
import utileria.swing.Mensaje;
import utileria.swing.TcpSocket;

/**
 * Pide el codigo que muestra el dispositivo (token) del usuario y lo valida con el servidor de
 * cifrado.
 */
public class LoginToken extends BaseDialog {
  private String dispositivo = "";
  /**
   * Only a server reply of 00 sets this true; it is read after the modal dialog closes.
   */
  private boolean firmado = false;
  private Texto codigoTxt = null;

  public LoginToken(JDialog padre, String dispositivo) {
    super(padre, "Dispositivo de acceso", true);
    this.dispositivo = dispositivo;
    JPanel panel = new JPanel(null);
    JLabel codigoLbl = new JLabel("Código del dispositivo " + dispositivo.trim() + ":");
    codigoLbl.setFont(Aplicacion.FONT_DEFAULT);
    codigoLbl.setBounds(10, 10, 220, 17);
    codigoTxt = new Texto();
    codigoTxt.setBounds(10, 30, 100, 17);
    // Eight characters, the same width the request justifies the code to.
    codigoTxt.set_Longitud(8);
    Boton aceptarBtn = new Boton();
    aceptarBtn.set_Titulo("Aceptar");
    aceptarBtn.setBounds(40, 55, 90, 25);
    aceptarBtn.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        if (validaCodigo(codigoTxt.get_Valor())) {
          dispose();
        } else {
          Mensaje.mensaje("Código incorrecto", JOptionPane.ERROR_MESSAGE, LoginToken.this);
        }
      }
    });
    Boton cancelarBtn = new Boton();
    cancelarBtn.set_Titulo("Cancelar");
    cancelarBtn.setBounds(135, 55, 90, 25);
    cancelarBtn.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        dispose();
      }
    });
    panel.add(codigoLbl);
    panel.add(codigoTxt);
    panel.add(aceptarBtn);
    panel.add(cancelarBtn);
    setContentPane(panel);
    setSize(245, 120);
    setResizable(false);
    setLocationRelativeTo(padre);
  }

  /** Valida el codigo con el servidor de cifrado; firma al usuario cuando es el vigente. */
  boolean validaCodigo(String codigo) {
    TcpSocket socket = new TcpSocket();
    // A nonzero result means no connection: nothing is sent and firmado keeps its previous value.
    if (socket.creaConexionSocket("srvcifrado.example", 8950) == 0) {
      // Fixed-width request: the TK prefix, then the device justified to 16 and the code justified
      // to 8.
      socket.enviaMensaje("TK" + Strings.justificaDerecha(dispositivo, 16) + Strings.justificaDerecha(codigo, 8));
      // The reply read with recibeMensaje(2) must equal 00; any other reply sets firmado false.
      firmado = socket.recibeMensaje(2).equals("00");
      socket.cierraConexionSocket();
    }
    return firmado;
  }

  public boolean isFirmado() {
    return firmado;
  }
}
