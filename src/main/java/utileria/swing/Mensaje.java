/*
 * Shows a modal message dialog of one of four kinds (error, notice, question, authorization) and
 * returns which button closed it. The static mensaje method picks the active window as owner and
 * builds a dialog whose constructors call initialize, which lays out a read-only text field in a
 * scroll pane, an icon, and one or two buttons chosen by kind. Each button handler stores
 * YES_OPTION or NO_OPTION in respuesta and disposes the dialog, and Escape on a button stores
 * NO_OPTION. While active, the dialog registers itself with Aplicacion, and a second activation
 * listener moves focus to the default button.
 */
package utileria.swing;

import control.Boton;
import control.Edicion;

import general.Aplicacion;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FocusTraversalPolicy;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class Mensaje extends JDialog
{
	/**
	 * YES_OPTION (0) and NO_OPTION (1) are the only values the handlers write into respuesta, so
	 * mensaje returns one of them.
	 */
	public static final int			YES_OPTION				= 0;
	public static final int			NO_OPTION				= 1;
	/**
	 * Screen size read in initialize only for the first centering, which mensaje later replaces
	 * through setLocationRelativeTo.
	 */
	private Dimension				medidaPantalla			= null;
	private JScrollPane				scrollDescripcion		= null;
	private JPanel					jContentPane			= null;
	private Boton					botonYes				= null;
	private Boton					botonNo					= null;
	/**
	 * Starts at NO_OPTION, so closing the window from its title bar, where no button handler runs,
	 * answers as Escape does.
	 */
	private int						respuesta				= NO_OPTION;
	private Edicion					mensajeCtl				= null;
	private JLabel					jLabelIcono				= null;
	/**
	 * Expected to be a TIPO constant; any other value gives an empty title, no buttons and no
	 * icon.
	 */
	private int						tipoMensaje				= 0;
	private String					mensajeStr				= " ";

	/**
	 * Constants accepted as tipoMensaje; Autorizacion is the one known kind that gets no icon in
	 * getJLabelIcono.
	 */
	public interface	TIPO
	{
		public static final int	Error			= 0;
		public static final int	Aviso			= 1;
		public static final int	Pregunta		= 2;
		public static final int	Autorizacion	= 3;
	}

	/**
	 * @param padre
	 * @param tipoMensaje
	 * @param mensajeStr
	 */
	private Mensaje(Frame padre, int tipoMensaje, String mensajeStr)
	{
		// Modal, so show() in mensaje blocks until a handler disposes the dialog.
		super(padre, true);
		this.tipoMensaje = tipoMensaje;
		this.mensajeStr = mensajeStr;
		initialize();
	}

	/**
	 * @param padre
	 * @param tipoMensaje
	 * @param mensajeStr
	 */
	private Mensaje(Dialog padre, int tipoMensaje, String mensajeStr)
	{
		super(padre, true);
		this.tipoMensaje = tipoMensaje;
		this.mensajeStr = mensajeStr;
		initialize();
	}

   /**
    * Ownerless variant used when there is no active frame or dialog; it is modal like the others.
    */
   private Mensaje(int tipoMensaje, String mensajeStr)
   {
		super((Frame) null, true);
		this.tipoMensaje = tipoMensaje;
		this.mensajeStr = mensajeStr;
		initialize();
   }

	/**
	 * This method initializes this
	 * 
	 */
	private void initialize()
	{
		// PoliticaFoco adds nothing to DefaultFocusTraversalPolicy, so traversal follows the order
		// in which components were added to the content pane.
		FocusTraversalPolicy fp = new PoliticaFoco();
		this.setSize(403, 153);
		medidaPantalla = Toolkit.getDefaultToolkit().getScreenSize();
		String titulo = "";
		// Centers the fixed 403x153 size on screen; on a 1920x1080 screen this gives (758, 463) by
		// integer division.
		setLocation((medidaPantalla.width - getSize().width) / 2, (medidaPantalla.height - getSize().height) / 2);
		// The content pane must exist before the switch below, because the agrega methods add
		// their buttons straight to jContentPane and would fail on null.
		this.setContentPane(getJContentPane());
		// Keeps Aplicacion's active dialog pointing at this one while it has activation and clears
		// it on deactivation.
		addWindowListener(new WindowAdapter()
		{
			public void windowActivated(WindowEvent e)
			{
				Aplicacion.setDialogoActivo(Mensaje.this);
			}

			public void windowOpened(WindowEvent e)
			{
				Aplicacion.setDialogoActivo(Mensaje.this);
			}

			public void windowDeactivated(WindowEvent e)
			{
				Aplicacion.setDialogoActivo(null);
			}
		});

		switch (tipoMensaje)
		{
			case TIPO.Error:
				titulo = "Error";
				agregabotonAceptar();
				break;
			case TIPO.Aviso:
				titulo = "Aviso";
				agregabotonAceptar();
				break;
			case TIPO.Pregunta:
				titulo = "Pregunta";
				agregabotonesSiNo();
				break;
			case TIPO.Autorizacion:
				titulo = "Autorización";
				agregabotonesAceptarCancelar();
				break;
			default:
				break;
		}
		setTitle(titulo);
		this.setFocusTraversalPolicy(fp);
		// Runs on every activation, so focus returns to the default button each time: No for a
		// question, the accept button for the other kinds.
		addWindowListener(new WindowAdapter()
		{
			public void windowActivated(WindowEvent e)
			{
				switch (tipoMensaje)
				{
					case TIPO.Error:
						botonYes.set_Foco();
						break;
					case TIPO.Aviso:
						botonYes.set_Foco();
						break;
					case TIPO.Pregunta:
						botonNo.set_Foco();
						break;
					case TIPO.Autorizacion:
						botonYes.set_Foco();
						break;
					default:
						break;
				}
			}
		});
	}

	/**
	 * Guarded by the botonYes null check, so a repeated call adds no second button; x=180 places
	 * the single button alone.
	 */
	private void agregabotonAceptar()
	{
		if (botonYes == null)
		{
			botonYes = new Boton();
			botonYes.setSize(84, 25);
			botonYes.setLocation(180, 85);
			botonYes.setText("Aceptar");
			botonYes.set_FocoAutomatico(false);
			botonYes.set_Fuente(new Font("SansSerif Bold", Font.PLAIN, 11));
			botonYes.addActionListener(new java.awt.event.ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					setRespuesta(YES_OPTION);
					dispose();
				}
			});
			
			// Escape answers NO_OPTION even though only Aceptar is shown, so Error and Aviso
			// return 1 when dismissed with Escape.
			botonYes.addKeyListener(new KeyAdapter()
			{
				public void keyPressed(KeyEvent e)
				{
					if (e.getKeyCode() == KeyEvent.VK_ESCAPE){
						setRespuesta(NO_OPTION);
						dispose();
					}
				}
			});
			
			jContentPane.add(botonYes, null);
		}
	}

	/**
	 * Yes/No pair at x=136 and x=231; with width 84 the first ends at 220, leaving an 11 px gap.
	 */
	private void agregabotonesSiNo()
	{
		if (botonYes == null)
		{
			botonYes = new Boton();
			botonYes.setSize(84, 25);
			botonYes.setLocation(136, 85);
			botonYes.setText("Si");
			botonYes.set_FocoAutomatico(false);
			botonYes.set_Fuente(new Font("SansSerif Bold", Font.PLAIN, 11));
			botonYes.addActionListener(new java.awt.event.ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					setRespuesta(YES_OPTION);
					dispose();
				}
			});
			
			botonYes.addKeyListener(new KeyAdapter()
			{
				public void keyPressed(KeyEvent e)
				{
					if (e.getKeyCode() == KeyEvent.VK_ESCAPE){
						setRespuesta(NO_OPTION);
						dispose();	
					}
				}
			});
			botonNo = new Boton();
			botonNo.setSize(84, 25);
			botonNo.setLocation(231, 85);
			botonNo.setText("No");
			botonNo.set_FocoAutomatico(false);
			botonNo.set_Fuente(new Font("SansSerif Bold", Font.PLAIN, 11));
			botonNo.addActionListener(new java.awt.event.ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					setRespuesta(NO_OPTION);
					dispose();
				}
			});
			
			botonNo.addKeyListener(new KeyAdapter()
			{
				public void keyPressed(KeyEvent e)
				{
					if (e.getKeyCode() == KeyEvent.VK_ESCAPE){
						setRespuesta(NO_OPTION);
						dispose();
					}
				}
			});

			// No is added before Si, and the inherited container-order policy makes Tab move from
			// No to Si.
			jContentPane.add(botonNo, null);
			jContentPane.add(botonYes, null);
		}
	}

	/**
	 * Same layout and handlers as the Si/No pair, relabelled Aceptar and Cancelar; Cancelar and
	 * Escape both give NO_OPTION.
	 */
	private void agregabotonesAceptarCancelar()
	{
		if (botonYes == null)
		{
			botonYes = new Boton();
			botonYes.setSize(84, 25);
			botonYes.setLocation(136, 85);
			botonYes.setText("Aceptar");
			botonYes.set_FocoAutomatico(false);
			botonYes.set_Fuente(new Font("SansSerif Bold", Font.PLAIN, 11));
			botonYes.addActionListener(new java.awt.event.ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					setRespuesta(YES_OPTION);
					dispose();
				}
			});
			
			botonYes.addKeyListener(new KeyAdapter()
			{
				public void keyPressed(KeyEvent e)
				{
					if (e.getKeyCode() == KeyEvent.VK_ESCAPE){
						setRespuesta(NO_OPTION);
						dispose();	
					}
				}
			});
			botonNo = new Boton();
			botonNo.setSize(84, 25);
			botonNo.setLocation(231, 85);
			botonNo.setText("Cancelar");
			botonNo.set_FocoAutomatico(false);
			botonNo.set_Fuente(new Font("SansSerif Bold", Font.PLAIN, 11));
			botonNo.addActionListener(new java.awt.event.ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					setRespuesta(NO_OPTION);
					dispose();
				}
			});
			
			botonNo.addKeyListener(new KeyAdapter()
			{
				public void keyPressed(KeyEvent e)
				{
					if (e.getKeyCode() == KeyEvent.VK_ESCAPE){
						setRespuesta(NO_OPTION);
						dispose();
					}
				}
			});

			jContentPane.add(botonNo, null);
			jContentPane.add(botonYes, null);
		}
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane()
	{
		if (jContentPane == null)
		{
			// Assigned before the child getters run, because getMensajeCtl reads jContentPane's
			// background while the scroll pane is being built.
			jContentPane = new JPanel();
			// Null layout: every child relies on the absolute bounds and locations set in its
			// getter.
			jContentPane.setLayout(null);
			jContentPane.add(getScrollDescripcion(), null);
			jContentPane.add(getJLabelIcono(), null);
		}
		return jContentPane;
	}

	/**
	 * This method initializes scrollDescripcion
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getScrollDescripcion()
	{
		if (scrollDescripcion == null)
		{
			scrollDescripcion = new JScrollPane();
			// Placed to the right of the icon at x=15 and above the buttons at y=85.
			scrollDescripcion.setBounds(65, 15, 313, 48);
			scrollDescripcion.getViewport().add(getMensajeCtl());
			scrollDescripcion.setBorder(null);
		}
		return scrollDescripcion;
	}

	/**
	 * This method initializes mensajeCtl
	 * 
	 * @return control.Edicion
	 */
	private Edicion getMensajeCtl()
	{
		if (mensajeCtl == null)
		{
			mensajeCtl = new Edicion();
			mensajeCtl.set_Longitud(250);
			mensajeCtl.set_Minusculas(false);
			mensajeCtl.set_AutoEdita(true);
			mensajeCtl.setAutoscrolls(true);
			mensajeCtl.set_Fuente(new Font("SansSerif Bold", Font.PLAIN, 11));
			// Disabled so the text is display-only; the disabled text color set below keeps it
			// black and readable.
			mensajeCtl.setEnabled(false);
			// A null or blank message shows empty text rather than the raw string.
			if(mensajeStr == null || mensajeStr.trim().equalsIgnoreCase(""))
			{
				mensajeCtl.set_Valor("");
			}
			else
			{
				mensajeCtl.set_Valor(mensajeStr);
			}
			// Caret at 0 so a long message shows from its beginning.
			mensajeCtl.setCaretPosition(0);
			mensajeCtl.setDisabledTextColor(Color.BLACK);
			// Foreground and background take the panel's color so the field blends into the
			// dialog.
			mensajeCtl.setForeground(jContentPane.getBackground());
			mensajeCtl.setBackground(jContentPane.getBackground());
			// Passes focus on at once, so keyboard traversal never rests on the message text.
			mensajeCtl.addFocusListener(new FocusAdapter()
			{
				public void focusGained(FocusEvent e)
				{
					mensajeCtl.transferFocus();
				}
			});
		}
		return mensajeCtl;
	}

	/**
	 * This method initializes jLabelIcono
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getJLabelIcono()
	{
		if (jLabelIcono == null)
		{
			jLabelIcono = new JLabel();
			jLabelIcono.setBounds(15, 15, 53, 36);
			// Autorizacion and unknown kinds fall to default and show no icon.
			switch (tipoMensaje)
			{
				case TIPO.Error:
					jLabelIcono.setIcon(new ImageIcon(Mensaje.class.getResource("/imagenes/Error.gif")));
					break;
				case TIPO.Aviso:
					jLabelIcono.setIcon(new ImageIcon(Mensaje.class.getResource("/imagenes/Aviso.gif")));
					break;
				case TIPO.Pregunta:
					jLabelIcono.setIcon(new ImageIcon(Mensaje.class.getResource("/imagenes/Pregunta.gif")));
					break;
				default:
					break;
			}

		}
		return jLabelIcono;
	}
	/**
	 * Muestra el dialogo de mensaje según su tipo; el padre recibido no se utiliza
	 * @param mensaje Mensaje del dialogo
	 * @param tipoMensaje tipo de mensaje (Error, Aviso, Pregunta, Autorización)
	 * @param padre Control padre del mensaje (ignorado)
	 * @return Regresa la respuesta seleccionada (YES_OPTION o NO_OPTION)
	 */
	public static int mensaje(String mensaje, int tipoMensaje, java.awt.Component padre)
	{
		return mensaje(mensaje, tipoMensaje);
	}
	
	/**
	 * Holds the last created dialog; each mensaje call replaces it with a new instance.
	 */
	private static Mensaje dialgoMensaje 				= null;
	public static String   naturaleza					= "";
	/**
	 * Muestra el dialogo de mensaje según su tipo sobre la ventana activa
	 * @param mensaje Mensaje del dialogo
	 * @param tipoMensaje tipo de mensaje (Error, Aviso, Pregunta, Autorización)
	 * @return Regresa la respuesta seleccionada (YES_OPTION o NO_OPTION)
	 */
	public static int mensaje(String mensaje, int tipoMensaje)
	{
		// A JFrame or JDialog active window becomes the owner; anything else, including null, uses
		// the ownerless constructor.
		Window window = Utilerias.getVentanaActiva();
		if (window instanceof JFrame)
			dialgoMensaje = new Mensaje((JFrame)window, tipoMensaje, mensaje);
		else if (window instanceof JDialog)
			dialgoMensaje = new Mensaje((JDialog)window, tipoMensaje, mensaje);
		else
			dialgoMensaje = new Mensaje(tipoMensaje, mensaje);
		
		// With a null window this centers the dialog on screen.
		dialgoMensaje.setLocationRelativeTo(window);
		// show() blocks until the dialog is closed, so getRespuesta returns the button's answer.
		dialgoMensaje.show();
		return dialgoMensaje.getRespuesta();
	}
	
	/**
	 * @return Returns the respuesta.
	 */
	public int getRespuesta()
	{
		return respuesta;
	}

	/**
	 * @param respuesta
	 *            The respuesta to set.
	 */
	public void setRespuesta(int respuesta)
	{
		this.respuesta = respuesta;
	}

	/**
	 * Draws an etched frame: a gray line and rectangle, then white copies shifted 1 px down and
	 * right, giving a separator at y=100/101 above the button row.
	 */
	public void paint(Graphics g)
	{
		super.paint(g);
		Graphics2D      graphics    = (Graphics2D) g;
		Line2D.Double   linea       = null;
		Rectangle2D     rectangulo  = null; 
		
		graphics.setColor(Color.GRAY);
		linea       = new Line2D.Double(10, 100, 390, 100);
		rectangulo  = new Rectangle2D.Double(10, 30, 380, 110);
		graphics.draw(linea);
		graphics.draw(rectangulo);
		graphics.setColor(Color.WHITE);
		rectangulo  = new Rectangle2D.Double(11, 31, 380, 110);
		linea       = new Line2D.Double(10, 101, 390, 101);
		graphics.draw(linea);
		graphics.draw(rectangulo);
	}
}
