/*
 * A JDialog base whose constructors all end in initialize, which installs the shared focus policy
 * and a PanelTransparente glass pane. It also keeps Aplicacion's active dialog in step with this
 * window.
 */
package base.swing;

import general.Aplicacion;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;

import utileria.Constantes;
import utileria.swing.PoliticaFoco;

@SuppressWarnings("serial")
public class BaseDialog extends JDialog implements Constantes{

	public BaseDialog()
	{
		super();
		initialize();
	}

	public BaseDialog( JFrame frame, boolean modal)
	{
		super ( frame, modal);
		initialize();
	}

	public BaseDialog( JFrame frame, String titulo, boolean modal)
	{
		super ( frame, titulo, modal);
		initialize();
	}

	public BaseDialog( BaseDialog dialog, boolean modal)
	{
		super( dialog, modal);
		initialize();
	}

	public BaseDialog( BaseDialog dialog, String titulo, boolean modal)
	{
		super( dialog, titulo, modal);
		initialize();
	}

	public BaseDialog( JDialog dialog, boolean modal)
	{
		super( dialog, modal);
		initialize();
	}

	public BaseDialog( JDialog dialog, String titulo, boolean modal)
	{
		super( dialog, titulo, modal);
		initialize();
	}

	private void initialize()
	{
		this.setFocusTraversalPolicy( new PoliticaFoco());
		this.setGlassPane( new PanelTransparente());
		// Activation and first opening register this dialog as active. Deactivation sets the
		// active dialog to null without checking whether it still pointed here.
		this.addWindowListener( new WindowAdapter()
		{
			public void windowDeactivated( WindowEvent e)
			{
				Aplicacion.setDialogoActivo( null);
			}

			public void windowActivated( WindowEvent e)
			{
				Aplicacion.setDialogoActivo( BaseDialog.this);
			}
			public void windowOpened( WindowEvent e)
			{
				Aplicacion.setDialogoActivo( BaseDialog.this);
			}
		} );
	}
}
