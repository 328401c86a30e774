/*
 * Drives the sign-in dialogs against the real database, with a local encryption server started
 * once before all tests. One test fills the login dialog by component position and clicks it
 * through. Others check the password-change validation messages and the stored hash, the
 * supervisor password screen, and device-code checks through LoginTokenPrueba. Tests that change
 * the database put the old values back in finally.
 */
package seguridad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cifrado.ServidorCifrado;
import cifrado.ServidorCifradoLocal;

import control.Boton;
import control.Combo;
import control.Password;
import control.Texto;

import general.Aplicacion;

import java.awt.Component;
import java.io.File;
import java.io.FileInputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Properties;

import org.junit.BeforeClass;
import org.junit.Test;

import principal.Conexiones;
import principal.LoginFrame;
import principal.LoginTokenPrueba;

import utileria.Strings;
import utileria.ejb.Conexion;

/** Los dialogos de la firma: cambio de clave, clave de supervisor y codigo del dispositivo. */
public class DialogosSeguridadTest {
  @BeforeClass
  public static void configuracion() throws Exception {
    // Started once for the whole class, before the properties are loaded and any dialog is built.
    ServidorCifradoLocal.inicia();
    Properties propiedades = new Properties();
    propiedades.load(new FileInputStream("config/sibamex.linux.cfg"));
    Aplicacion.setPropiedades(propiedades);
  }

  @Test
  public void firmaPorElDialogo() throws Exception {
    Properties usuario = new Properties();
    usuario.load(new FileInputStream("config/sibamex.linux.usuario.cfg"));
    // The user file names someone else, so the later check that DEMO was saved shows the dialog
    // wrote the name typed in.
    usuario.setProperty("sibamex.usuario", "OTRO");
    Aplicacion.setPropiedadesUsuario(usuario);
    // The session is cleared so the assertion after sign-in proves the dialog itself set it.
    Aplicacion.setAppDAO(null);
    File grabado = new File("sibamex.linux.usuario.cfg");
    LoginFrame login = new LoginFrame();
    try {
      // Non-modal, so setVisible returns and the test thread can fill the controls and click.
      login.setModal(false);
      login.setVisible(true);
      // Controls are reached by position: 1 user, 3 password, 5 combo, 8 button. Any change to the
      // dialog's layout order breaks this test.
      Component[] controles = login.getContentPane().getComponents();
      // Waits up to 5 s until the combo has items before typing.
      for (int i = 0; i < 50 && ((Combo)controles[5]).getItemCount() == 0; i++)
        Thread.sleep(100);
      ((Texto)controles[1]).set_Valor("DEMO");
      ((Password)controles[3]).setText("DEMO1");
      ((Boton)controles[8]).doClick();
      // Waits up to 20 s for the dialog to close, which marks a finished sign-in.
      for (int i = 0; i < 200 && login.isDisplayable(); i++)
        Thread.sleep(100);
      assertEquals("DEMO", Aplicacion.getAppDAO().getUsuario().getClave());
      Properties guardado = new Properties();
      guardado.load(new FileInputStream(grabado));
      assertEquals("DEMO", guardado.getProperty("sibamex.usuario"));
    } finally {
      login.dispose();
      // Removes the user file the dialog saved in the working directory.
      grabado.delete();
    }
  }

  @Test
  public void cambioDeClaveGuardaLaNuevaCifrada() throws Exception {
    Aplicacion.setAppDAO(Conexiones.getAplicacionSesion().login("VIEJO", "", "001", "001", "DESARROLLO"));
    // Keeps the old hash so the finally block can restore VIEJO's password.
    String anterior = Aplicacion.getAppDAO().getUsuario().getPassword();
    CambioPassword cambio = new CambioPassword();
    try {
      // Blank input counts as no password. An empty return string means the change was accepted.
      assertEquals("Capture la clave nueva", cambio.guardaPassword(" ", " "));
      assertEquals("La clave y su confirmación no coinciden", cambio.guardaPassword("nueva7", "nueva8"));
      assertEquals("", cambio.guardaPassword("nueva7", "nueva7"));
      // la siguiente firma compara con la clave tecleada en mayusculas y cifrada
      assertEquals(Strings.cifraPassword("NUEVA7"),
          Conexiones.getAplicacionSesion().login("VIEJO", "", "001", "001", "DESARROLLO").getUsuario().getPassword());
    } finally {
      cambio.dispose();
      // Restores the password and resets fechaActualizacionPassword so every run starts from the
      // same row.
      try (Connection conexion = Conexion.getConexion();
          PreparedStatement sentencia = conexion.prepareStatement(
              "update usuarios set password = ?, fechaActualizacionPassword = '2020-01-01' where clave = 'VIEJO'")) {
        sentencia.setString(1, anterior);
        sentencia.executeUpdate();
      }
    }
  }

  @Test
  public void claveDeSupervisor() throws Exception {
    // A fresh screen reports success until a wrong password is entered. After a failure, a correct
    // password still validates.
    BRPASPAN pantalla = new BRPASPAN("Pantalla Supervisada", "0004");
    assertTrue(pantalla.getExito());
    assertFalse(pantalla.validaClave("DEMO1"));
    assertFalse(pantalla.getExito());
    assertTrue(pantalla.validaClave("super1"));
    pantalla.dispose();
  }

  @Test
  public void codigoDelDispositivo() throws Exception {
    // A malformed code is rejected. The current code for TOKEN0001 is accepted, but only for that
    // device.
    assertFalse(LoginTokenPrueba.valida("TOKEN0001", "000000x"));
    assertTrue(LoginTokenPrueba.valida("TOKEN0001", ServidorCifrado.codigoVigente("TOKEN0001")));
    assertFalse(LoginTokenPrueba.valida("OTRO0001", ServidorCifrado.codigoVigente("TOKEN0001")));
  }
}
