/*
 * Modal dialog that asks for the supervisor key before a screen with a special password opens.
 * exito starts true, is forced false once the window opens, and only a key that the session's
 * validaPassword accepts for USUARIO_SUPERVISOR sets it true again. Accept always closes the
 * dialog, showing an error first on a wrong key; Cancel closes it with exito false. The caller
 * reads getExito after the modal dialog returns.
 */
package seguridad;

import base.swing.BaseDialog;

import control.Boton;
import control.Password;

import general.Aplicacion;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import principal.Conexiones;

import utileria.Strings;
import utileria.swing.Mensaje;

/**
 * Pide la clave del supervisor antes de abrir una pantalla con password especial.
 */
public class BRPASPAN extends BaseDialog {
  private boolean exito = true;
  private Password claveTxt = null;

  public BRPASPAN(String titulo, String numero) {
    super(Aplicacion.getPrincipalFrame(), "Clave de Supervisor", true);
    JPanel panel = new JPanel(null);
    JLabel pantallaLbl = new JLabel(titulo);
    pantallaLbl.setFont(Aplicacion.FONT_DEFAULT);
    pantallaLbl.setBounds(10, 10, 220, 17);
    JLabel claveLbl = new JLabel("Clave " + USUARIO_SUPERVISOR + ":");
    claveLbl.setFont(Aplicacion.FONT_DEFAULT);
    claveLbl.setBounds(10, 30, 110, 17);
    claveTxt = new Password();
    claveTxt.setBounds(120, 30, 105, 17);
    // Fifteen characters, the same limit CambioPassword puts on new keys.
    claveTxt.set_Longitud(15);
    Boton aceptarBtn = new Boton();
    aceptarBtn.set_Titulo("Aceptar");
    aceptarBtn.setBounds(40, 55, 90, 25);
    aceptarBtn.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        if (!validaClave(claveTxt.get_Valor()))
          Mensaje.mensaje("Clave Incorrecta", JOptionPane.ERROR_MESSAGE, BRPASPAN.this);
        // Closes on both outcomes; a wrong key gets no retry here, and the caller sees exito
        // false.
        dispose();
      }
    });
    Boton cancelarBtn = new Boton();
    cancelarBtn.set_Titulo("Cancelar");
    cancelarBtn.setBounds(135, 55, 90, 25);
    cancelarBtn.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        exito = false;
        dispose();
      }
    });
    panel.add(pantallaLbl);
    panel.add(claveLbl);
    panel.add(claveTxt);
    panel.add(aceptarBtn);
    panel.add(cancelarBtn);
    setContentPane(panel);
    setSize(245, 120);
    setResizable(false);
    setLocationRelativeTo(Aplicacion.getPrincipalFrame());
    addWindowListener(new WindowAdapter() {
      public void windowOpened(WindowEvent e) {
        // Mostrado, solo una clave valida permite abrir la pantalla.
        exito = false;
      }
    });
  }

  /** Cifra la clave y la valida como la del supervisor. */
  boolean validaClave(String clave) {
    try {
      // The key is uppercased before cifraPassword, as CambioPassword does when storing it, so abc
      // and ABC give the same cipher.
      exito = Conexiones.getAplicacionSesion().validaPassword(USUARIO_SUPERVISOR, Strings.cifraPassword(clave.toUpperCase()));
    } catch (Exception e) {
      e.printStackTrace();
      // A failed session call counts the same as a wrong key.
      exito = false;
    }
    return exito;
  }

  /** Verdadero si el dialogo no se mostro o si la clave fue valida. */
  public boolean getExito() {
    return exito;
  }
}
