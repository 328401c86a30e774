/*
 * Shows a modal login dialog that prefills the user, server list and branch from the application's
 * properties when it opens, then runs the login on a worker when Accept is pressed. The worker
 * gets a session from Conexiones and logs in. For ordinary users it also compares the stored
 * password with the cipher of the typed one. It then configures and publishes the DAO on
 * Aplicacion and writes the entered values back to the user properties. Later checks cover a
 * possible access-device token, the business-date type, the last-access update, password expiry
 * and the profile's day-opening rule, and the dialog is disposed only when every check passes.
 * Failed password attempts accumulate in a field across presses, and Exit ends the whole process.
 */
package principal;

import base.swing.BaseDialog;

import control.Boton;
import control.Combo;
import control.Password;
import control.Texto;
import control.ValidaListener;

import general.Aplicacion;
import general.bean.Utileria;
import general.dao.AplicacionDAO;
import general.interfaces.AplicacionSesion;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.InetAddress;
import java.util.Date;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import seguridad.CambioPassword;
import seguridad.bean.Perfil;
import seguridad.bean.Usuario;

import utileria.Constantes;
import utileria.Fechas;
import utileria.Strings;
import utileria.swing.Mensaje;
import utileria.swing.SwingWorker;
import utileria.swing.Utilerias;

public class LoginFrame extends BaseDialog implements Constantes {
  private static final String TITULO_LOGIN = "Login";
  private JPanel panel = null;
  private JLabel usuarioLbl = null;
  private Texto usuarioTxt = null;
  private JLabel claveLbl = null;
  private Password clavePwd = null;
  private JLabel servidorBDLbl = null;
  private Combo servidorBDCbo = null;
  private JLabel sucursalLbl = null;
  private Texto sucursalTxt = null;
  private Boton aceptarBtn = null;
  private Boton salirBtn = null;
  private Perfil perfilBean = null;
  private Usuario usuarioBean = null;
  private Properties propiedades = null;
  private Properties propiedadesUsuario = null;
  private AplicacionSesion aplicacionSesion = null;
  private AplicacionDAO appDAO = null;
  /**
   * Set by the worker from the typed values. The password is always uppercased before use, so the
   * login, the cipher comparison and the DAO all see the same form.
   */
  private String usuario = "";
  private String password = "";
  /**
   * Cleared at the start of every attempt. When it is non-empty after the login step, it is shown
   * as the reason the connection failed.
   */
  private String mensajeError = "";
  /**
   * Counts wrong-password results for the dialog's lifetime and is never reset, so the third
   * failure triggers deactivation even if other attempts happened in between.
   */
  private int intentos = 0;
  private Date fechaBD = null;

  /**
   * Modal and owned by the main frame, so the rest of the application is blocked until this dialog
   * is disposed or the process exits. The close box does nothing, which leaves Accept and Exit as
   * the only ways out.
   */
  public LoginFrame() {
    super(Aplicacion.getPrincipalFrame(), TITULO_LOGIN, true);
    this.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
    initialize();
  }

  /**
   * Sizes the dialog before centring it, because the centring arithmetic reads the current size.
   * For example, on a 1920x1080 screen the origin is ((1920-194)/2, (1080-149)/2) = (863, 465)
   * with integer division.
   */
  private void initialize() {
    setSize(194, 149);
    Dimension tamanioPantalla = Toolkit.getDefaultToolkit().getScreenSize();
    this.setLocation( (tamanioPantalla.width - this.getSize().width) / 2,
                     (tamanioPantalla.height - this.getSize().height) / 2);
    this.setContentPane(getPanel());
    this.setResizable(false);

    // The fields are filled on first display rather than here, so the property values are read
    // when the dialog is shown.
    this.addWindowListener(new WindowAdapter() {
      public void windowOpened(WindowEvent e) {
        this_windowOpened();
      }
    });
  }

  private JPanel getPanel() {
    if (panel == null) {
      panel = new JPanel();
      // Absolute layout with rows at y 10, 30, 50 and 70 and the buttons at 92. The
      // production-mode compaction depends on this 20-pixel row spacing.
      panel.setLayout(null);
      panel.add(getUsuarioLbl(), null);
      panel.add(getUsuarioTxt(), null);
      panel.add(getClaveLbl(), null);
      panel.add(getClavePwd(), null);
      panel.add(getServidorBDLbl(), null);
      panel.add(getServidorBDCbo(), null);
      panel.add(getSucursalLbl(), null);
      panel.add(getSucursalTxt(), null);
      panel.add(getAceptarBtn(), null);
      panel.add(getSalirBtn(), null);
    }
    return panel;
  }

  private JLabel getUsuarioLbl() {
    if (usuarioLbl == null) {
      usuarioLbl = new JLabel();
      usuarioLbl.setText("Usuario:");
      usuarioLbl.setBounds(10, 10, 42, 17);
      usuarioLbl.setFont(Aplicacion.FONT_DEFAULT);
    }
    return usuarioLbl;
  }

  private Texto getUsuarioTxt() {
    if (usuarioTxt == null) {
      usuarioTxt = new Texto();
      usuarioTxt.setBounds(69, 10, 112, 17);
      usuarioTxt.set_Longitud(50);
      usuarioTxt.set_ListaCon(LCON_BARRA);
    }
    return usuarioTxt;
  }

  private JLabel getClaveLbl() {
    if (claveLbl == null) {
      claveLbl = new JLabel();
      claveLbl.setText("Clave:");
      claveLbl.setBounds(10, 30, 31, 17);
      claveLbl.setFont(Aplicacion.FONT_DEFAULT);
    }
    return claveLbl;
  }

  private Password getClavePwd() {
    if (clavePwd == null) {
      clavePwd = new Password();
      clavePwd.setBounds(69, 30, 112, 17);
      // At most 15 characters are accepted for the password.
      clavePwd.set_Longitud(15);
    }
    return clavePwd;
  }

  private JLabel getSucursalLbl() {
    if (sucursalLbl == null) {
      sucursalLbl = new JLabel();
      sucursalLbl.setText("Sucursal:");
      sucursalLbl.setBounds(10, 70, 48, 17);
      sucursalLbl.setFont(Aplicacion.FONT_DEFAULT);
    }
    return sucursalLbl;
  }

  private Texto getSucursalTxt() {
    if (sucursalTxt == null) {
      sucursalTxt = new Texto();
      sucursalTxt.setBounds(69, 70, 25, 17);
      // Three characters, matching the width that the validation pads to.
      sucursalTxt.set_Longitud(3);
      sucursalTxt.addValidaListener(new ValidaListener() {
        public boolean valida()
        {
          return sucursalTxt_valida();
        }
      });
    }
    return sucursalTxt;
  }

  private JLabel getServidorBDLbl() {
    if (servidorBDLbl == null) {
      servidorBDLbl = new JLabel();
      servidorBDLbl.setText("Serv. B.D.:");
      servidorBDLbl.setBounds(10, 50, 56, 17);
      servidorBDLbl.setFont(Aplicacion.FONT_DEFAULT);
    }
    return servidorBDLbl;
  }

  private Combo getServidorBDCbo() {
    if (servidorBDCbo == null) {
      servidorBDCbo = new Combo();
      // Left empty here; the items are loaded from the comma-separated server property when the
      // window opens.
      servidorBDCbo.setBounds(69, 50, 112, 17);
    }
    return servidorBDCbo;
  }

  private Boton getAceptarBtn() {
    if (aceptarBtn == null) {
      aceptarBtn = new Boton();
      aceptarBtn.setSize(73, 25);
      aceptarBtn.set_Titulo("Aceptar");
      aceptarBtn.set_Mnemonic('A');
      aceptarBtn.setLocation(50, 92);
      aceptarBtn.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          aceptarBtn_actionPerformed();
        }
      });
    }
    return aceptarBtn;
  }

  private Boton getSalirBtn() {
    if (salirBtn == null) {
      salirBtn = new Boton();
      salirBtn.setSize(55, 25);
      salirBtn.set_Titulo("Salir");
      salirBtn.set_Mnemonic('S');
      salirBtn.setLocation(126, 92);
      salirBtn.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          salirBtn_actionPerformed();
        }
      });
    }
    return salirBtn;
  }

  /**
   * Runs once when the window opens. It creates the user bean used later for deactivation and
   * last-access updates, caches both property sets for the worker, and fills the fields from the
   * saved values of the previous successful login.
   */
  private void this_windowOpened() {
    usuarioBean = new Usuario();
    usuarioBean.setPadre(this);

    propiedades = Aplicacion.getPropiedades();
    propiedadesUsuario = Aplicacion.getPropiedadesUsuario();

    usuarioTxt.set_Valor(propiedadesUsuario.getProperty("sibamex.usuario"));
    // Each comma-separated token becomes one combo item, so a value "A,B" yields the items A and B
    // in that order.
    StringTokenizer servidoresBD = new StringTokenizer(propiedades.getProperty("sibamex.servidoresBD"),",");
    while(servidoresBD.hasMoreTokens())
      servidorBDCbo.addItem(servidoresBD.nextToken());
    // Reselects the server saved by the last successful login. Because the login stores the same
    // name under the mode key, that choice also controls the production layout below.
    servidorBDCbo.setSelectedItem(propiedadesUsuario.getProperty("sibamex.servidorBD"));

    sucursalTxt.set_Valor(propiedadesUsuario.getProperty("sibamex.sucursal"));
    // The branch field is editable only when the enable flag equals "true" in any case. A missing
    // flag or any other value leaves the branch read-only with its saved value.
    if (propiedadesUsuario.getProperty("sibamex.habilitaSucursal") != null) {
    	if (propiedadesUsuario.getProperty("sibamex.habilitaSucursal").equalsIgnoreCase("true")) {
            sucursalTxt.set_Habilitado(true);
    	} else {
    		sucursalTxt.set_Habilitado(false);
    	}    	
    } else {
        sucursalTxt.set_Habilitado(false);
    }

    
    // Focus starts on the password because the user name is normally prefilled.
    clavePwd.set_Foco();
    
    // En produccion se oculta la seleccion de servidor y se compacta la ventana
    if (propiedadesUsuario.getProperty("sibamex.modo") != null) {
      // Hides the server row and moves each later row up by one row height. For example, the
      // branch row moves from y=70 to 50, the buttons from 92 to 72, and the dialog from 149 to
      // 129 pixels tall. The hidden combo still supplies the selected server to the login.
      if (propiedadesUsuario.getProperty("sibamex.modo").equalsIgnoreCase("PRODUCCION")) {
    	  servidorBDLbl.setVisible(false);
    	  servidorBDCbo.set_Visible(false);
    	  sucursalLbl.setLocation(sucursalLbl.getX(), sucursalLbl.getY()-20);
    	  sucursalTxt.setLocation(sucursalTxt.getX(), sucursalTxt.getY()-20);
    	  aceptarBtn.setLocation(aceptarBtn.getX(), aceptarBtn.getY()-20);
    	  salirBtn.setLocation(salirBtn.getX(), salirBtn.getY()-20);
    	  this.setSize(this.getWidth(), this.getHeight()-20);
      }
    }    
  }

  /**
   * Rewrites the branch through Strings.cerosIzq with width 3 and always reports the value as
   * valid.
   */
  private boolean sucursalTxt_valida() {
    boolean validaBln = true;
    sucursalTxt.set_Valor(Strings.cerosIzq(sucursalTxt.get_Valor(), 3));
    return validaBln;
  }

  /**
   * Runs the whole login sequence inside the worker's construct(), which is started at the end of
   * this method. Progress and results are reported through avisoProceso and message boxes attached
   * to this dialog.
   */
  private void aceptarBtn_actionPerformed() {
    SwingWorker proceso = new SwingWorker() {
      public Object construct() {
        boolean conectadoBln = false;
        boolean usuarioAutorizadoBln = true;
        CambioPassword cambioPassword = null;
        String passwordCifrado = "";

        // Reset so that a DAO or message left by an earlier press cannot be mistaken for this
        // attempt's result.
        appDAO = null;
        mensajeError = "";

        Utilerias.avisoProceso(true, "Conectando...", LoginFrame.this);

        try {
        	  // Los usuarios "sa" y "JAVA" solo pueden entrar a los servidores que no son de produccion
        	  if (!usuarioTxt.get_Valor().toLowerCase().equalsIgnoreCase("sa") && !usuarioTxt.get_Valor().toLowerCase().equalsIgnoreCase("JAVA")) {
        		  // Ordinary users keep their name exactly as typed.
        		  usuario = usuarioTxt.get_Valor();
        		  password = clavePwd.get_Valor().toUpperCase();
        	  } else if ((servidorBDCbo.getSelectedItem().toString().equalsIgnoreCase("DESARROLLO")) || (servidorBDCbo.getSelectedItem().toString().equalsIgnoreCase("PREPRODUCCION")) || (servidorBDCbo.getSelectedItem().toString().equalsIgnoreCase("BRLAB")) || (servidorBDCbo.getSelectedItem().toString().equalsIgnoreCase("RESREPOR"))) {
        		  // sa is normalised to lower case and JAVA to upper case, so the later account
        		  // checks match either spelling.
        		  usuario = usuarioTxt.get_Valor().toLowerCase().equalsIgnoreCase("sa")?"sa":usuarioTxt.get_Valor().toUpperCase();
                  password = clavePwd.get_Valor().toUpperCase(); 
        	  } else {
        		  Mensaje.mensaje("Usuario no Autorizado: " + servidorBDCbo.getSelectedItem().toString(), JOptionPane.ERROR_MESSAGE, LoginFrame.this);
        		  usuarioAutorizadoBln = false;
        	  }
          // When the user is refused, appDAO stays null and mensajeError stays empty, so only the
          // "No conectado" notice is shown without a second error box.
          if (usuarioAutorizadoBln) {
        	  aplicacionSesion = Conexiones.getAplicacionSesion();
              // The branch value is passed in two argument positions, and the selected server name
              // is passed as the last argument.
              appDAO = aplicacionSesion.login(usuario, password, sucursalTxt.get_Valor(), sucursalTxt.get_Valor(), (String)servidorBDCbo.getSelectedItem());
          }
	    } catch (Exception e) {
	    	// Some exceptions carry a null message, so their toString() is used instead to keep
	    	// the later check from reading null.
	    	mensajeError = e.getMessage() != null ? e.getMessage() : e.toString();
	    	e.printStackTrace();
	    	appDAO = null;
	    }
        try {
          if (appDAO == null) {
            Utilerias.avisoProceso(false, "No conectado", LoginFrame.this);
            if(!mensajeError.equalsIgnoreCase("")) {
              Mensaje.mensaje(mensajeError, JOptionPane.ERROR_MESSAGE, LoginFrame.this);
            }
          } else {
        	  // An empty cipher result is treated as a ciphering failure and the attempt ends with
        	  // that message.
        	  passwordCifrado = Strings.cifraPassword(password);
        	  if (!passwordCifrado.trim().equalsIgnoreCase("")) {
        		// Ordinary users pass only if the stored password equals the cipher of the
        		// uppercased typed password, ignoring case. sa and JAVA skip this comparison and
        		// rely on the login call alone.
        		if (!usuario.equalsIgnoreCase("sa") && !usuario.equalsIgnoreCase("JAVA") && appDAO.getUsuario().getPassword().equalsIgnoreCase(passwordCifrado)) {
        			conectadoBln = true;
        			Utilerias.avisoProceso(false, "Conectado", LoginFrame.this);
        			appDAO.setModoOperacion((String)servidorBDCbo.getSelectedItem());
                    appDAO.setPassword(password);
                    // The branch-origin flag defaults to true when the property is absent. Any
                    // value other than "true" turns it off.
                    if (propiedadesUsuario.getProperty("sibamex.origenSucursal") != null) {
                    	if (propiedadesUsuario.getProperty("sibamex.origenSucursal").equalsIgnoreCase("true")) {
                    		appDAO.setOrigenSucursal(true);
                    	} else {
                    		appDAO.setOrigenSucursal(false);
                    	}                    	
                    } else {
                    	appDAO.setOrigenSucursal(true);
                    }                    
           		                	                    
                    Aplicacion.setAppDAO(appDAO);
                    Aplicacion.setServidor((String)servidorBDCbo.getSelectedItem());
                    //Grabar en el archivo .properties lo capturado
                    propiedadesUsuario.put("sibamex.usuario", usuario);
                    propiedadesUsuario.put("sibamex.servidorBD", (String)servidorBDCbo.getSelectedItem());
                    propiedadesUsuario.put("sibamex.modo", (String)servidorBDCbo.getSelectedItem());
                    propiedadesUsuario.put("sibamex.sucursal", sucursalTxt.get_Valor());
                    Aplicacion.setPropiedadesUsuario(propiedadesUsuario);
                    Propiedades.grabar();
                    
        		} else if (usuario.equalsIgnoreCase("sa") || usuario.equalsIgnoreCase("JAVA")) {
        				conectadoBln = true;
        				Utilerias.avisoProceso(false, "Conectado", LoginFrame.this);
        				appDAO.setModoOperacion((String)servidorBDCbo.getSelectedItem());
                        appDAO.setPassword(password);
                        if (propiedadesUsuario.getProperty("sibamex.origenSucursal") != null) {
                        	if (propiedadesUsuario.getProperty("sibamex.origenSucursal").equalsIgnoreCase("true")) {
                        		appDAO.setOrigenSucursal(true);
                        	} else {
                        		appDAO.setOrigenSucursal(false);
                        	}                    	
                        } else {
                        	appDAO.setOrigenSucursal(true);
                        }                  
        				Aplicacion.setAppDAO(appDAO);
        				Aplicacion.setServidor((String)servidorBDCbo.getSelectedItem());
        				propiedadesUsuario.put("sibamex.usuario", usuario);
        				propiedadesUsuario.put("sibamex.servidorBD", (String)servidorBDCbo.getSelectedItem());
        				propiedadesUsuario.put("sibamex.modo", (String)servidorBDCbo.getSelectedItem());
        				propiedadesUsuario.put("sibamex.sucursal", sucursalTxt.get_Valor());
        				Aplicacion.setPropiedadesUsuario(propiedadesUsuario);
        				Propiedades.grabar();
        		} else {
        			// Reached when an ordinary user's password does not match. The attempt is
        			// recorded and the dialog stays open for a retry.
        			Utilerias.avisoProceso(false, "No conectado", LoginFrame.this);
        			Mensaje.mensaje("Usuario o Clave Incorrecta", JOptionPane.ERROR_MESSAGE, LoginFrame.this);
                    clavePwd.set_Foco();
                    intentos++;
                    
                    aplicacionSesion = Conexiones.getAplicacionSesion();
                    // Logs the failed attempt with the user, branch, local host address and
                    // current time. An unknown local host raises an exception that the outer catch
                    // reports.
                    aplicacionSesion.registraIntentoLogin(usuario, sucursalTxt.get_Valor(), InetAddress.getLocalHost().getHostAddress(), new Date());
                    
                    // Al tercer intento fallido se desactiva el usuario
                    if(intentos >= 3) {
                      appDAO.setModoOperacion((String)servidorBDCbo.getSelectedItem());
                      appDAO.setPassword(password);
                      Aplicacion.setAppDAO(appDAO);
                      Aplicacion.setServidor((String)servidorBDCbo.getSelectedItem());
                      
                      usuarioBean.getUsuario().setClave(Aplicacion.getAppDAO().getUsuario().getClave());
                      usuarioBean.getUsuario().setTipoActualizacion("I");
                      usuarioBean.getUsuario().setIpSesion(InetAddress.getLocalHost().getHostAddress());
                      Aplicacion.getAppDAO().getParametrosTransaccion().setFechaUltimaTransaccion(new Date());
                      // The process exits only when deactivation reports success. Otherwise the
                      // dialog remains, and every later failure retries the deactivation because
                      // intentos stays at 3 or more.
                      if (usuarioBean.desActiva()) {
                        Mensaje.mensaje("El Usuario ya fue Desactivado", JOptionPane.INFORMATION_MESSAGE, LoginFrame.this);
                        System.exit(0);
                      }
                    }
        		}
        	  } else {
        		  Utilerias.avisoProceso(false, "No conectado", LoginFrame.this);
        		  Mensaje.mensaje("Error al encriptar la clave del usuario.", JOptionPane.ERROR_MESSAGE, LoginFrame.this);
                  clavePwd.set_Foco();
        	  }
      	  
            // A second factor is requested only when the user's device flag is "S" and a device
            // identifier is set. The token dialog's signed result then decides whether the login
            // continues.
            if (conectadoBln && appDAO.getUsuario().getDispositivoActivo().equalsIgnoreCase("S") && !appDAO.getUsuario().getDispositivoAcceso().equalsIgnoreCase("")) {
            	LoginToken token = new LoginToken(LoginFrame.this, appDAO.getUsuario().getDispositivoAcceso());
            	token.show();
            	conectadoBln = token.isFirmado();
            	if (!conectadoBln) {
          		  Mensaje.mensaje("Error al encriptar la clave del usuario.", JOptionPane.ERROR_MESSAGE, LoginFrame.this);
            	}
            }
              
            if (conectadoBln) {
              perfilBean = new Perfil(0, 5, 1);
              perfilBean.setPadre(LoginFrame.this);
              Utilerias.avisoProceso(true, "Conectando...", LoginFrame.this);
              fechaBD = Utileria.fechaBD(LoginFrame.this);
              // When the next business day from the database date with offset 0 is that same date,
              // the date is typed "H". Otherwise it is typed "I", for example when the database
              // date falls on a non-business day.
              if(Utileria.siguienteFechaHabil(fechaBD, 0, false, LoginFrame.this).compareTo(fechaBD) == 0)
                Aplicacion.getAppDAO().getParametros().setTipoFecha("H");
              else
                Aplicacion.getAppDAO().getParametros().setTipoFecha("I");

              // An inactive user is refused after the password has already matched, and the dialog
              // stays open.
              if (Aplicacion.getAppDAO().getUsuario().getActivo().equalsIgnoreCase("N")) {
                Mensaje.mensaje("Usuario Inactivo...", JOptionPane.INFORMATION_MESSAGE, LoginFrame.this);
                conectadoBln = false;
              } else {
                usuarioBean.getUsuario().setNumero(Aplicacion.getAppDAO().getUsuario().getNumero());
                usuarioBean.getUsuario().setTipoActualizacion("U");
                usuarioBean.getUsuario().setIpSesion(InetAddress.getLocalHost().getHostAddress());
                Aplicacion.getAppDAO().getParametrosTransaccion().setFechaUltimaTransaccion(new Date());
                // The expiry and profile checks run only when the last-access update succeeds. The
                // sa account skips both.
                if (usuarioBean.actualizaFechaUltimoAcceso()) {
                  if (!usuario.equalsIgnoreCase("sa")) {
                	// The password counts as expired when its last change plus the maximum number
                	// of days is on or before the parameter date. For example, a change on day 1
                	// with a 30-day limit forces the change dialog from day 31.
                	if (Fechas.agregaDias(Aplicacion.getAppDAO().getUsuario().getFechaActualizacionPassword(), Aplicacion.getAppDAO().getParametrosSeguridad().getTiempoMaximoCambioDePassword()).
                			compareTo(Aplicacion.getAppDAO().getParametros().getFecha()) <= 0) {
                		cambioPassword = new CambioPassword();
                        cambioPassword.show();
                    }                  
                    if(perfilBean.consulta(String.valueOf(Aplicacion.getAppDAO().getUsuario().getPerfilID()))) {
                    	Aplicacion.getAppDAO().setAccesandoSinAperturar(false);
                    	// A profile with access "N" cannot log in while the parameter date is
                    	// still before today, because the day has not been opened, and the process
                    	// exits. Access "S" on PRODUCCION is allowed in the same case but is
                    	// flagged as accessing without opening.
                    	if (perfilBean.getPerfil().getAcceso().equalsIgnoreCase("N") && Aplicacion.getAppDAO().getParametros().getFecha().compareTo(Fechas.convierteDate(Fechas.FEC_ACTUAL)) < 0) {
                    		Mensaje.mensaje("No se ha realizado la apertura del día...", JOptionPane.INFORMATION_MESSAGE , LoginFrame.this);
                    		salirBtn_actionPerformed();
                    	} else if (perfilBean.getPerfil().getAcceso().equalsIgnoreCase("S") && Aplicacion.getServidor().equalsIgnoreCase("PRODUCCION") && Aplicacion.getAppDAO().getParametros().getFecha().compareTo(Fechas.convierteDate(Fechas.FEC_ACTUAL)) < 0) {
                    		Aplicacion.getAppDAO().setAccesandoSinAperturar(true);
                    	}
                    } else {
                      Mensaje.mensaje("No se pudo consultar el perfil", JOptionPane.ERROR_MESSAGE, LoginFrame.this);
                      salirBtn_actionPerformed();
                    }
                  }
                } else {
                  Mensaje.mensaje("Error al actualizar la fecha de último acceso", JOptionPane.ERROR_MESSAGE, LoginFrame.this);
                  conectadoBln = false;
                }
              }
            }
            // Only a fully successful attempt disposes the dialog. Every failure leaves it open,
            // so the user can press Accept again.
            if (conectadoBln) {
              LoginFrame.this.dispose();
              Utilerias.avisoProceso(false, "Conectado", LoginFrame.this);
            } else
              Utilerias.avisoProceso(false, "No conectado", LoginFrame.this);
          }
        } catch (Exception e) {
          // Catches failures from any later step, including host-address lookups, profile queries
          // and the date helpers. The error is shown and the dialog remains open.
          Utilerias.avisoProceso(false, "No conectado", LoginFrame.this);
          Mensaje.mensaje(e.getMessage(), JOptionPane.ERROR_MESSAGE, LoginFrame.this);
          e.printStackTrace();
        }

        return null;
      }
    };
    proceso.start();
  }

  private void salirBtn_actionPerformed() {
    // Terminates the whole application, not just this dialog. It is also used by the worker when
    // the profile or day-opening checks refuse access.
    System.exit(0);
  }
}
