/*
 * Internal-frame base for the application's windows. Every constructor ends in initialize, which
 * sets the shared focus policy and a PanelTransparente glass pane and listens to frame events. On
 * activation it tells the application DAO which module is current, taken from moduloFrame.
 * Closing, iconifying or deactivating hides the glass pane. rutaDeAcceso is only stored for
 * callers.
 */
package base.swing;

import general.Aplicacion;

import javax.swing.JInternalFrame;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

import utileria.Constantes;
import utileria.swing.PoliticaFoco;

/**
 * Clase padre de las ventanas de la aplicacion.
 */
@SuppressWarnings("serial")
public class BaseFrame extends JInternalFrame implements Constantes
{
	/**
	 * Module name handed to Aplicacion's DAO each time the frame is activated.
	 */
	private String moduloFrame;
   private String rutaDeAcceso;

	/**
	 * Constructor padre.
	 */
	public BaseFrame()
	{
		super ();
		initialize();
	}

	/**
	 * Constructor padre.
	 */
	public BaseFrame( String title)
	{
		super ( title);
		initialize();
	}

	/**
	 * Constructor padre.
	 */
	public BaseFrame( String title, boolean resizable)
	{
		super ( title, resizable);
		initialize();
	}

	/**
	 * Constructor padre.
	 */
	public BaseFrame( String title, boolean resizable, boolean closable)
	{
		super ( title, resizable, closable);
		initialize();
	}

	/**
	 * Constructor padre.
	 */
	public BaseFrame( String title, boolean resizable, boolean closable, boolean maximizable)
	{
		super ( title, resizable, closable, maximizable);
		initialize();
	}

	/**
	 * Constructor padre.
	 */
	public BaseFrame( String title, boolean resizable, boolean closable, boolean maximizable, boolean iconifiable)
	{
		super ( title, resizable, closable, maximizable, iconifiable);
		initialize();
	}

	public String getModuloFrame()
	{
		return moduloFrame;
	}

	public void setModuloFrame(String string)
	{
		moduloFrame = string;
	}

	/**
	 * Instancia los objetos utilizados en la aplicacion
	 */
	private void initialize()
	{
		this.setFocusTraversalPolicy( new PoliticaFoco());
		this.setGlassPane( new PanelTransparente());
		this.addInternalFrameListener( new InternalFrameAdapter() {
			public void internalFrameClosed( InternalFrameEvent e)
			{
				// The three handlers together keep the glass pane from staying visible once the
				// frame is closed, iconified or no longer active.
				getGlassPane().setVisible( false);
			}
			public void internalFrameIconified( InternalFrameEvent e)
			{
				getGlassPane().setVisible( false);
			}
			public void internalFrameDeactivated( InternalFrameEvent e)
			{
				getGlassPane().setVisible( false);
			}
			public void internalFrameActivated( InternalFrameEvent e)
			{
				// moduloFrame should be set before the frame is first activated; until then this
				// passes null as the module.
				Aplicacion.getAppDAO().setModulo( getModuloFrame());
			}
		} );
	}

   public String getRutaDeAcceso()
   {
      return rutaDeAcceso;
   }

   public void setRutaDeAcceso(String rutaDeAcceso)
   {
      this.rutaDeAcceso = rutaDeAcceso;
   }
}
