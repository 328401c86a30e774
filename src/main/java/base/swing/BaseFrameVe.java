package base.swing;

import general.Aplicacion;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;

import utileria.Constantes;
import utileria.swing.PoliticaFoco;

import ve.ConstantesVe;
import ve.dao.ParametroCambiosDAO;

/**
 * Clase padre de ventanas modales
 */
@SuppressWarnings("serial")
public class BaseFrameVe extends JDialog implements ConstantesVe, Constantes
{
	/**
	 * Naturaleza de la pantalla: operacion o informativa
	 */
	private String naturaleza = null;

	/**
	 * Número de opcion de la pantalla
	 */
	private String numeroOpcion = null;

	/**
	 * Grupo dentro del menu del sistema para ver de donde salio
	 */
	private String grupo = null;

	/**
	 * Accion que se ejecuto en la pantalla para mandar a consultar
	 */
	private String accion = null;


	/**
	 * Complemento de la accion para amarre de pantallas
	 */
	private String complementoAccion = null;

	/**
	 * Procedimiento de impresion de la operacion a la que corresponde la pantalla
	 */
	private String procedimientoImpresion = null;

	/**
	 * Pantalla a la cual regresa para completar la operacion
	 */
	private String pantallaPreliminar = null;

	/**
	 * Parametros de la pantalla a la cual regresar, se guardan
	 * separados por pipes
	 */
	private String parametrosPantallaPreliminar = null;

    /**
     * parametroCambios and montoTotal are only held here, for subclasses and callers to share
     * within one operation.
     */
    private ParametroCambiosDAO parametroCambios = null;

    private double montoTotal = 0;

	/**
	 * Direccion: Para controlar el frame padre.
	 */
	private Window padre = null;

	/**
	 * Constructor padre.
	 */
	public BaseFrameVe( JFrame  frame, boolean modal)
	{
		super( frame, modal);
		// Keeps the owner window. The JDialog constructor also records the owner, so padre
		// duplicates that value for this class.
		this.padre = frame;
		this.initialize();
	}

	/**
	 * Constructor padre.
	 */
	public BaseFrameVe( JDialog dialogo, boolean modal)
	{
		super( dialogo, modal);
		this.padre = dialogo;
		this.initialize();
	}

	public String getNumeroOpcion()
	{
		return numeroOpcion;
	}

	public void setNumeroOpcion(String string)
	{
		numeroOpcion = string;
	}

	public String getNaturaleza()
	{
		return naturaleza;
	}

	public void setNaturaleza(String string)
	{
		naturaleza = string;
	}

	/**
	 * Instancia los objetos utilizados en la aplicacion
	 */
	private void initialize()
	{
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
				Aplicacion.setDialogoActivo( BaseFrameVe.this);
			}
			public void windowOpened( WindowEvent e)
			{
				Aplicacion.setDialogoActivo( BaseFrameVe.this);
			}
		} );
	}

	public String getAccion()
	{
		return accion;
	}

	public void setAccion(String string)
	{
		accion = string;
	}

	public String getComplementoAccion()
	{
		return complementoAccion;
	}

	public void setComplementoAccion(String string)
	{
		complementoAccion = string;
	}

	public String getProcedimientoImpresion()
	{
		return procedimientoImpresion;
	}

	public void setProcedimientoImpresion(String string)
	{
		procedimientoImpresion = string;
	}
	
	/**
	 * Empty hooks that subclasses override to respond to the keys bound in AgregaListener.
	 */
	public void salida()
	{
		
	}
	
	public void cambioMoneda()
	{
		
	}
	
	public void finTransaccion()
	{
	}
    
    public void cambioTipoDeOperacion()
    {
        
    }
	
	public void inicializaInformacion()
	{
	}
    
	

	/**
	 * @param pantalla
	 * Agrega KeyListener a la ventana
	 */
	public static void AgregaListener( final BaseFrameVe pantalla, JComponent inicialCom)
	{
		Vector controlesVector = Frames.controlesPanel( (Container)pantalla.getComponent( 0));
		for ( int i = 0; i < controlesVector.size(); i++)
		{
			final Component controlComponente = (Component)controlesVector.get( i);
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
						else if ( e.getKeyCode() == KeyEvent.VK_F11)
						{
							pantalla.cambioMoneda();
						}
						else if ( e.getKeyCode() == KeyEvent.VK_F9)
						{
							pantalla.cambioTipoDeOperacion();
						}
						else if ( e.getKeyCode() == KeyEvent.VK_END)
						{
							pantalla.finTransaccion();
						}
						else if ( e.getKeyCode() == KeyEvent.VK_I 
								 && e.getModifiers() == KeyEvent.ALT_MASK)
						{
							pantalla.inicializaInformacion();
						}
					}
				});
			}
		}
		pantalla.repaint();
	}

	public String getPantallaPreliminar()
	{
		return pantallaPreliminar;
	}


	public String getParametrosPantallaPreliminar()
	{
		return parametrosPantallaPreliminar;
	}

	public void setPantallaPreliminar(String string)
	{
		pantallaPreliminar = string;
	}

	/**
	 * Keeps the given text as is; it holds the preliminary screen's parameters separated by pipes,
	 * as described on the field.
	 */
	public void setParametrosPantallaPreliminar(String string)
	{
		parametrosPantallaPreliminar = string;
    }

    
    /**
     * Metodo para obtener la instancia del objeto ParametroCambioDAO
     * @return dao instancia del objeto ParametroCambiosDAO 
     * */
    public ParametroCambiosDAO getParametroCambios()
    {
        return parametroCambios;
    }


    /**
     * Metodo para establecer la instancia del objeto ParametrosCambiosDAO
     * @param pcDAO instancia del objeto con los parametros de cambios
     **/
    public void setParametroCambios(ParametroCambiosDAO pcDAO)
    {
        this.parametroCambios = pcDAO;
    }


    /**
     * Metodo para obtener el monto total de la operacion
     * @return montoTotal monto total de la operacion
     * */
    public double getMontoTotal()
    {
        return montoTotal;
    }


    /**
     * Metodo para establecer el monto total de la operacion
     * @param montoTotal monto total de la operacion
     * */
    public void setMontoTotal(double montoTotal)
    {
        this.montoTotal = montoTotal;
    }

	public String getGrupo()
	{
		return grupo;
	}

	public void setGrupo(String string)
	{
		grupo = string;
	}


}
