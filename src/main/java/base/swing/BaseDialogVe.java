/*
 * Modal dialog base whose constructors all end in initialize, which makes the dialog
 * non-resizable, sets the focus policy and glass pane, and reports the window to Aplicacion as the
 * active dialog. AgregaListener wires Escape to salida and End to finTransaccion on the dialog's
 * focusable controls; both hooks do nothing here, so any effect comes from an override.
 * soloUnaOperacion, salioConEscape and informacionPantalla are plain state that callers read and
 * write between screens.
 */
package base.swing;

import general.Aplicacion;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JFrame;

import utileria.Constantes;
import utileria.swing.PoliticaFoco;

import ve.ConstantesVe;

/**
 * Clase padre de ventanas modales
 */
@SuppressWarnings("serial")
public class BaseDialogVe extends JDialog implements ConstantesVe, Constantes
{
	private boolean soloUnaOperacion = false;
	private boolean salioConEscape = false;

	/**
	 * Direccion: Para intercambiar informacion entre pantallas.
	 */
     private ArrayList informacionPantalla = null;

	private Window padre = null;

	/**
	 * Constructor padre.
	 */
	public BaseDialogVe()
	{
		super();
		initialize();
	}

	/**
	 * Constructor padre.
	 */
	public BaseDialogVe( BaseFrameVe pantalla, boolean modal)
	{
		super ( pantalla, modal);
		initialize();
	}

	/**
	 * Constructor padre.
	 */
	public BaseDialogVe( BaseFrameVe pantalla, String titulo, boolean modal)
	{
		super ( pantalla, titulo, modal);
		initialize();
	}

	/**
	 * Constructor padre.
	 */
	public BaseDialogVe( BaseDialogVe pantalla, boolean modal)
	{
		super ( pantalla, modal);
		initialize();
	}

	/**
	 * Constructor padre.
	 */
	public BaseDialogVe( BaseDialogVe pantalla, String titulo, boolean modal)
	{
		super ( pantalla, titulo, modal);
		initialize();
	}

	/**
	 * Constructor padre.
	 */
	public BaseDialogVe( JFrame frame, boolean modal)
	{
		super ( frame, modal);
		initialize();
	}

	/**
	 * Constructor padre.
	 */
	public BaseDialogVe( JFrame frame, String titulo, boolean modal)
	{
		super ( frame, titulo, modal);
		initialize();
	}

	/**
	 * Instancia los objetos utilizados en la aplicacion
	 */
	private void initialize()
	{
		// setDefaultLookAndFeelDecorated is a static JDialog setting, so it applies to JDialogs
		// created after this call rather than to this instance.
		this.setDefaultLookAndFeelDecorated( false);
		this.setFocusTraversalPolicy( new PoliticaFoco());
		this.setResizable( false);
		this.setGlassPane( new PanelTransparente());
		this.addWindowListener( new WindowAdapter()
		{
			public void windowDeactivated( WindowEvent e)
			{
				Aplicacion.setDialogoActivo( null);
			}
			public void windowActivated( WindowEvent e)
			{
				Aplicacion.setDialogoActivo( BaseDialogVe.this);
			}
			public void windowOpened( WindowEvent e)
			{
				Aplicacion.setDialogoActivo( BaseDialogVe.this);
			}
		} );
	}

	public void finTransaccion()
	{
	}
	
	public boolean isSoloUnaOperacion() 
	{
		return soloUnaOperacion;
	}

	public void setSoloUnaOperacion(boolean b) 
	{
		this.soloUnaOperacion = b;
	}

	public boolean isSalioConEscape()
    {
        return salioConEscape;
    }

    public void setSalioConEscape(boolean salioConEscape)
    {
        this.salioConEscape = salioConEscape;
    }
	
	public void salida()
	{
	}

	/**
	 * Agrega KeyListener a la ventana
	 * @param pantalla Objeto con la pantalla que es la raiz por donde
	 * se ingresa a los controles
	 */
	public static void AgregaListener( final BaseDialogVe pantalla)
	{
		// In a JDialog, component 0 is the root pane, so controls are collected from the whole
		// dialog. Calling this twice adds a second listener to each control, and each key then
		// runs its hook twice.
		Vector controlesVector = Frames.controlesPanel( (Container)pantalla.getComponent( 0));
		for ( int i = 0; i < controlesVector.size(); i++)
		{
			final Component controlComponente = (Component)controlesVector.get( i);
			// Only focusable controls get the listener, since key events reach only the component
			// that holds focus.
			if ( controlComponente.isFocusable())
			{
				controlComponente.addKeyListener( new KeyAdapter()
				{
					public void keyPressed( KeyEvent e)
					{
						if ( e.getKeyCode() == KeyEvent.VK_ESCAPE)
						{
							pantalla.salida();
						}
						else if ( e.getKeyCode() == KeyEvent.VK_END)
						{
							pantalla.finTransaccion();
						}
					}
				});
			}
		}
		// Repaints once after all listeners are attached.
		pantalla.repaint();
	}


	public ArrayList getInformacionPantalla()
	{
		return informacionPantalla;
	}

	public void setInformacionPantalla(ArrayList informacionPantalla)
	{
		this.informacionPantalla = informacionPantalla;
	}

}
