/*
 * The application's main MDI window. It holds a menu bar, a tree of screens, a vertical bar of
 * shortcut buttons and a desktop pane where screens open as internal frames. When the window
 * opens, a background worker loads the user's screen list into pantallas; then, on the event
 * thread, the tree, the Menu menu and the saved shortcuts are built from that list, in that order.
 * A tree double-click or Enter, a menu item click, and the shortcut-bar code all reach
 * abreVentana. abreVentana either reselects an open frame of the same class or creates one and
 * places it with posicionaFrame. Shared listeners keep the Ventana menu, the button borders and
 * focus in step with open frames, and shortcuts are saved on close.
 */
package principal;

import base.swing.BaseFrame;
import base.swing.Frames;
import base.swing.PanelTransparente;

import control.Radio;
import control.RadioFrame;

import general.Aplicacion;
import general.interfaces.AplicacionSesion;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.HierarchyBoundsAdapter;
import java.awt.event.HierarchyEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.Beans;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.swing.BorderFactory;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.XMPPConnection;

import seguridad.BRPASPAN;
import seguridad.bean.Perfil;
import seguridad.bean.Usuario;
import seguridad.bean.UsuarioMensajesCima;
import seguridad.dao.PantallaDAO;
import seguridad.dao.UsuarioMensajesCimaDAO;

import utileria.Constantes;
import utileria.Fechas;
import utileria.Strings;
import utileria.swing.Mensaje;
import utileria.swing.SwingWorker;
import utileria.swing.Utilerias;

public class MenuPrincipal extends JFrame implements Constantes {

	private static final String TITULO_MENU = "Menu Principal";
	private static final String TITULO_MENU_ARCHIVO = "Archivo";
	private static final String TITULO_MENU_ARCHIVO_SALIR = "Salir";
	private static final String TITULO_MENU_VER = "Ver";
	private static final String TITULO_MENU_VER_MENU = "Menu";
	private static final String TITULO_MENU_VER_ACCESOS = "Accesos";
	private static final String TITULO_MENU_VENTANA = "Ventana";
	private static final String TITULO_MENU_MENU = "Menu";
	private static final String TITULO_MENU_AGREGA_ACCESO = "Agrega Acceso";
	
	private static final String MENSAJE_CARGANDO_ACCESOS = "Cargando accesos...";
	private static final String MENSAJE_CONFIGURA_MENU = "Configurando menu...";
	private static final String MENSAJE_CONFIGURA_MENU_ARBOL = "Configurando menu arbol...";
	
	private static final String PANTALLA_PASSWORD_ESPECIAL = "seguridad.BRPASPAN";
	private static final String PLATAFORMA_JAVA = "1";
	
	private JPanel panel = null;
	private MDIDesktopPane panelPrincipal = null;
	private JScrollPane scrollPanel = null;
	private JMenuBar barraMenu = null;
	private JMenu menuArchivo = null;
	private JMenu menuVentana = null;
	private JMenu menuMenu = null;
	private JMenu menuVer = null;
	private JMenuItem menuArchivoSalir = null;
	private JCheckBoxMenuItem menuVerMenu = null;
	private JCheckBoxMenuItem menuVerAcceso = null;
	private JTree  menuTree = null;
	private JToolBar barraAccesos = null;
	private JScrollPane scrollMenuTree = null;
	private JScrollPane scrollBarraAccesos = null;
	private JSplitPane splitPrincipal = null;
	private BarraEstado barraEstado = null;
	private BarraCintillaInformativa barraCintillaInformativa = null;
	private JSplitPane splitSecundario = null;
	private JPopupMenu menuPop = null;
	private JMenuItem menuPopAgregar = null;
	private InternalFrameListener internalFrameListener = null;
	private FocusListener focusListener = null;
	/**
	 * Shared Ctrl+Z handler. It is attached to the tree, to the desktop and to every control of
	 * each opened frame, and removed from those controls when the frame closes.
	 */
	private KeyAdapter keyAdapter = null; 
	/**
	 * Parent container of the component that last lost focus. component_focusGained compares it
	 * with panelSiguiente to detect a move into a different container.
	 */
	private Container panelAnterior = null;
	private Container panelSiguiente = null;
	/**
	 * Root of the screen tree. configuraMenuTree hangs screens with an empty dependencia directly
	 * under it; its own user object is a plain String, not an InformacionNodo.
	 */
	private DefaultMutableTreeNode menuFrame = new DefaultMutableTreeNode(TITULO_MENU);
	private BotonMenu botonAgregar = new BotonMenu();
	/**
	 * Parallel to relacionItem: items[k] is the k-th leaf menu item built by configuraMenu, and
	 * relacionItem[k] is that screen's index in pantallas.
	 */
	private JMenuItem[] items;
	private LoginFrame loginFrame = null;
	private Usuario usuarioBean = null;
	private Perfil perfilBean = null;
	/**
	 * Buttons to persist through BotonMenu.grabaAccesos. Every add to or remove from barraAccesos
	 * is mirrored here.
	 */
	private List botonesAcceso = new ArrayList();
	private int[] relacionItem;
	/**
	 * Null until the window-open worker fills it. configuraMenuTree, configuraMenu, cargaAccesos,
	 * agrega and the tree's right-click handler all read it.
	 */
	private List pantallas = null;
	private AplicacionSesion aplicacionSesion = null;
	/**
	 * Screen width captured in initialize. It must be set before getPanel runs, because the
	 * scrolling banner is sized from it there.
	 */
	private int tamañoPantalla;
	private String textoCintilla = "Banco Ejemplo, Tu mundo más fácil";
	
	
	public MenuPrincipal() {
		super();
		Aplicacion.setPrincipalFrame(this);
		// The adapter must exist before initialize. getMenuTree and getPanelPrincipal, reached
		// through getPanel, attach this same instance.
		keyAdapter = new KeyAdapter(){
			public void keyPressed(KeyEvent e) {
				// Ctrl+Z envia la alarma de la sucursal
				if(e.getModifiers() == InputEvent.CTRL_MASK && e.getKeyCode() == KeyEvent.VK_Z){
					alarma();
				}
			}
		};
		usuarioBean = new Usuario();
		usuarioBean.setPadre(this);
		perfilBean = new Perfil(0, 5, 1);
		perfilBean.setPadre(this);
		initialize();
		
		/* Colocacion de la barra en el pie de forma.
		 */
		Utilerias.setMensajePrincipal(getBarraEstado().getMensajeLbl());
		// Registers the status bar's label and progress bar with Utilerias, so other code can
		// report progress here. The bar already exists because initialize built it.
		Utilerias.setBarraPrincipal(getBarraEstado().getBarraProgreso());
	}
	
	private void initialize() {
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// Set before setContentPane(getPanel()) so the banner built inside getPanel gets the real
		// width.
		tamañoPantalla = screenSize.width;
		this.setContentPane(getPanel());
		// The transparent glass pane sits over the whole window; it is installed before the menus
		// are added.
		this.setGlassPane(new PanelTransparente());
		this.setJMenuBar(getBarraMenu());
		this.setIconImage(ICO_PRINCIPAL.getImage());
		this.setTitle("Sibamex 2.1");
		this.setName("MenuPrincipal");
		
		// Saves the shortcut bar when the window is closing. processWindowEvent then calls
		// finaliza, which saves it again and exits.
		this.addWindowListener(new WindowAdapter(){
			public void windowClosing(WindowEvent e) {
				BotonMenu.grabaAccesos(botonesAcceso);
			}
			public void windowOpened(WindowEvent e) {
				// With no application DAO yet, a login frame is shown before the profile is
				// loaded.
				if(Aplicacion.getAppDAO() == null){
					loginFrame = new LoginFrame();
					loginFrame.show();				
				}
				// The profile load runs in a SwingWorker so the window can paint while it works.
				SwingWorker proceso = new SwingWorker(){
					public Object construct(){
						Utilerias.avisoProceso(true, MENSAJE_CARGANDO_ACCESOS, MenuPrincipal.this);
						try{
							// Any failure getting the session or the screen list is fatal: the
							// user is told, and the process exits.
							aplicacionSesion = Conexiones.getAplicacionSesion();
							pantallas = aplicacionSesion.getPerfil();
						} catch(Exception ex){
							Mensaje.mensaje("No fue posible accesar al perfil de usuario", Mensaje.TIPO.Error, MenuPrincipal.this);
							ex.printStackTrace();
							System.exit(0);
						}
						// Order matters. configuraMenuTree renames screens from their parameters
						// before configuraMenu reads the names, and cargaAccesos matches saved
						// buttons against those same names. The tree, the menus and the bars are
						// built on the event thread.
						SwingUtilities.invokeLater(new Runnable(){ public void run(){
						getBarraEstado().setMensaje(MENSAJE_CONFIGURA_MENU_ARBOL);
						configuraMenuTree();
						getBarraEstado().setMensaje(MENSAJE_CONFIGURA_MENU);
				 	  	configuraMenu();
				 	  	getBarraEstado().setMensaje(MENSAJE_CARGANDO_ACCESOS);
				 	  	cargaAccesos();
				 	  	getBarraEstado().setMensaje("Sibamex 2.1");
				 	  	getBarraEstado().setServidor(Aplicacion.getServidor());
				 	  	// These lines assume that by now Aplicacion.getAppDAO() returns a DAO with
				 	  	// a branch, a user and parameters.
				 	  	getBarraEstado().setSucursal( Aplicacion.getAppDAO().getSucursal().getNombre());
				 	  	getBarraEstado().setUsuario( Aplicacion.getAppDAO().getUsuario().getClave());
				 	  	/*Capturamos la fecha para su mostracion.*/
				 	  	getBarraEstado().setFecha( Fechas.convierteStr( Aplicacion.getAppDAO().getParametros().getFecha() ) );
						Utilerias.avisoProceso(false, "Sibamex 2.1", MenuPrincipal.this);
						// On the server named PRODUCCION, both the tree and the shortcut bar start
						// hidden, with their Ver check items cleared. The user can still bring
						// them back through the Ver menu, whose actions restore the dividers.
						if(Aplicacion.getServidor().equalsIgnoreCase("PRODUCCION")){
							menuVerMenu.setSelected(false);
							menuVerAcceso.setSelected(false);
							splitSecundario.setDividerLocation(0);
							splitSecundario.setDividerSize(0);
							splitSecundario.getLeftComponent().setEnabled(false);
							splitSecundario.getLeftComponent().setVisible(false);
							splitPrincipal.setDividerLocation(0);
							splitPrincipal.setDividerSize(0);
							splitPrincipal.getLeftComponent().setEnabled(false);
							splitPrincipal.getLeftComponent().setVisible(false);
						}
						}});
						return null;
					} 
				};
				// Starts the worker. The code above runs off the event thread until the
				// invokeLater block.
				proceso.start();
			}
		});
		// The listener is kept in a field so abreVentana can attach this same instance to frame
		// controls and internalFrame_Closed can remove it.
		this.addFocusListener(focusListener = new FocusListener(){
			public void focusGained(FocusEvent e) {
				MenuPrincipal.this.component_focusGained(e);
			}
			public void focusLost(FocusEvent e) {
				component_focusLost(e);
			}
		});
		// One listener instance serves every internal frame. posicionaFrame attaches it and
		// internalFrame_Closed detaches it.
		this.internalFrameListener = new InternalFrameAdapter(){
			public void internalFrameActivated(InternalFrameEvent e) {
				internalFrame_Activated(e);
			}
			public void internalFrameClosing(InternalFrameEvent e) {
				internalFrame_Closing(e);
			}
			public void internalFrameClosed(InternalFrameEvent e) {
				internalFrame_Closed(e);
			}
		};
		this.menuPop = getMenuPop();
		// Outside a GUI designer, the window takes the usable screen area, which excludes areas
		// such as taskbars.
		if(!Beans.isDesignTime()){
			this.setBounds(GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds());
		}
	}
	
	/**
	 * Lazily built layout: the banner is at the top, the split panes are in the center and the
	 * status bar is at the bottom. A resize listener re-fits the split and the status bar.
	 */
	private JPanel getPanel() {
		if (panel == null) {
			panel = new JPanel();
			panel.setLayout(new BorderLayout());
			panel.add(getSplitPrincipal(), BorderLayout.CENTER);
			panel.add(getBarraEstado(), BorderLayout.SOUTH);
			panel.add(getBarraCintillaInformativa(), BorderLayout.NORTH);
			panel.addHierarchyBoundsListener(new HierarchyBoundsAdapter(){
				public void ancestorResized(HierarchyEvent e) {
					panel_ancestorResized(e);
				}
			});
		}
		return panel;
	}
	/**
	 * The outer split has the shortcut bar on the left and the inner split on the right. It opens
	 * at 80 pixels; getMenuVerAcceso restores it to 85.
	 */
	private JSplitPane getSplitPrincipal() {
		if (splitPrincipal == null) {
			splitPrincipal = new JSplitPane();
			splitPrincipal.setLeftComponent(getScrollBarraAccesos());
			splitPrincipal.setRightComponent(getSplitSecundario());
			splitPrincipal.setDividerLocation(80);
		}
		return splitPrincipal;
	}
	public BarraEstado getBarraEstado() {
		if (barraEstado == null) {
			barraEstado = new BarraEstado();
			barraEstado.setMensaje("Sibamex 2.1");
			// Only the height of 17 matters here; BorderLayout stretches the south component to
			// the full width.
			barraEstado.setPreferredSize(new java.awt.Dimension(1,17));
		}
		return barraEstado;
	}
	private BarraCintillaInformativa getBarraCintillaInformativa() {
		if (barraCintillaInformativa == null) {
			barraCintillaInformativa = new BarraCintillaInformativa(tamañoPantalla);
			barraCintillaInformativa.setTexto(textoCintilla);
		}
		return barraCintillaInformativa;
	}
	private JScrollPane getScrollBarraAccesos() {
		if (scrollBarraAccesos == null) {
			scrollBarraAccesos = new JScrollPane();
			scrollBarraAccesos.setViewportView(getBarraAccesos());
		}
		return scrollBarraAccesos;
	}
	/**
	 * Only BotonMenu instances are added to this bar, which activaBordeBoton relies on when it
	 * casts every component.
	 */
	private JToolBar getBarraAccesos() {
		if (barraAccesos == null) {
			barraAccesos = new JToolBar();
			barraAccesos.setOrientation(javax.swing.SwingConstants.VERTICAL);
			barraAccesos.setAutoscrolls(true);
			barraAccesos.setFloatable(false);
		}
		return barraAccesos;
	}
	/**
	 * The inner split has the screen tree on the left and the desktop on the right. Its 110-pixel
	 * divider matches the value getMenuVerMenu restores.
	 */
	private JSplitPane getSplitSecundario() {
		if (splitSecundario == null) {
			splitSecundario = new JSplitPane();
			splitSecundario.setLeftComponent(getScrollMenuTree());
			splitSecundario.setRightComponent(getScrollPanel());
			splitSecundario.setDividerLocation(110);
		}
		return splitSecundario;
	}
	private JScrollPane getScrollMenuTree() {
		if (scrollMenuTree == null) {
			scrollMenuTree = new JScrollPane();
			scrollMenuTree.setViewportView(getMenuTree());
		}
		return scrollMenuTree;
	}
	/**
	 * The tree's handlers open a screen on double-click or Enter over a leaf, and offer the
	 * add-shortcut popup on right-click.
	 */
	private JTree getMenuTree() {
		if (menuTree == null) {
			menuTree = new JTree(menuFrame);
			menuTree.setSelectionRow(0);
			menuTree.setAutoscrolls(true);
			menuTree.addKeyListener(keyAdapter);
			menuTree.addMouseListener(new MouseAdapter(){
				public void mouseClicked(MouseEvent e) {
					DefaultMutableTreeNode nodo = (DefaultMutableTreeNode)menuTree.getLastSelectedPathComponent();
					// Both variables start at the selected node. nodoPadre climbs toward the root
					// to build the path text, while nodo stays on the chosen screen.
					DefaultMutableTreeNode nodoPadre = (DefaultMutableTreeNode)menuTree.getLastSelectedPathComponent();
					Object nodoInformacion;
					String rutaPantalla = "";
					// When nothing is selected, the count is 0. The double-click branch then
					// returns early.
					int numeroHijos = nodo == null ? 0 : nodo.getChildCount();
					
					/*Entra si se da doble click en el menutree*/
					if(e.getClickCount() == 2) {

						if (nodo == null) {
							return;
						}
						nodoInformacion = nodo.getUserObject(); 
						
						// The loop stops at the root, so the root's String user object is never
						// cast. For example, the path Menu > Cajas > Depositos gives
						// "Cajas->Depositos".
						while(nodoPadre.getParent() != null){
			    			rutaPantalla = 
			    				((InformacionNodo) nodoPadre.getUserObject()).nombre+ (rutaPantalla.length() == 0 ? "" : "->") + rutaPantalla;
		    				nodoPadre = (DefaultMutableTreeNode) nodoPadre.getParent();		    			
		    			}
						// Only leaves open screens; a double-click on a group just expands or
						// collapses it, using JTree's own handling.
						if (nodo.isLeaf()) {
							InformacionNodo nodoEscogido = (InformacionNodo) nodoInformacion;
							abreVentana(nodoEscogido.pantallaAbrir, nodoEscogido.parametros,nodoEscogido.nombre,nodoEscogido.numero,nodoEscogido.modulo,nodoEscogido.passEspecial,rutaPantalla);
						}
						
					}  					
					
					
					/*Entra si se da click derecho sobre una hoja del arbol*/
					if(e.getModifiers() == InputEvent.BUTTON3_MASK && numeroHijos==0) {
						menuTree.add(menuPop);
						String titulo = menuTree.getLastSelectedPathComponent().toString();
						Iterator it = pantallas.iterator();
						while(it.hasNext()){
							PantallaDAO pantalla = (PantallaDAO)it.next();
							if(titulo.equals(pantalla.getTitulo())){
								menuPop.show(menuTree, e.getX(), e.getY());
							}
						}
					}
				}
			});
			menuTree.addKeyListener(new KeyAdapter(){
				public void keyPressed(KeyEvent e) {
					DefaultMutableTreeNode nodo = (DefaultMutableTreeNode)menuTree.getLastSelectedPathComponent();
					DefaultMutableTreeNode nodoPadre = (DefaultMutableTreeNode)menuTree.getLastSelectedPathComponent();
					Object nodoInformacion;
					String rutaPantalla = "";
					// Ejecuta opcion
					if(e.getKeyChar() == '\n') {
						
						if (nodo == null) {
							return;
						}
						nodoInformacion = nodo.getUserObject(); 
						while(nodoPadre.getParent() != null){
			    			rutaPantalla = 
			    				((InformacionNodo) nodoPadre.getUserObject()).nombre+ (rutaPantalla.length() == 0 ? "" : "->") + rutaPantalla;
		    				nodoPadre = (DefaultMutableTreeNode) nodoPadre.getParent();		    			
		    			}
						if (nodo.isLeaf()) {
							InformacionNodo nodoEscogido = (InformacionNodo) nodoInformacion;
							abreVentana(nodoEscogido.pantallaAbrir, nodoEscogido.parametros,nodoEscogido.nombre,nodoEscogido.numero,nodoEscogido.modulo,nodoEscogido.passEspecial,rutaPantalla);
						}
							return;
					}
				}
			});
			// Single selection lets agrega and the path walks rely on a single lead path.
			menuTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);

		}
		return menuTree;
	}
	private JScrollPane getScrollPanel() {
		if (scrollPanel == null) {
			scrollPanel = new JScrollPane();
			scrollPanel.setViewportView(getPanelPrincipal());
		}
		return scrollPanel;
	}
	private JDesktopPane getPanelPrincipal() {
		if (panelPrincipal == null) {
			panelPrincipal = new MDIDesktopPane();
			panelPrincipal.setAutoscrolls(true);
			// The desktop is focusable so it can receive Ctrl+Z when no frame is open, and so
			// internalFrame_Closed can give it focus.
			panelPrincipal.setFocusable(true);
			panelPrincipal.addKeyListener(keyAdapter);
		}
		return panelPrincipal;
	}
	private JMenuBar getBarraMenu() {
		if (barraMenu == null) {
			barraMenu = new JMenuBar();
			barraMenu.add(getMenuArchivo());
			barraMenu.add(getMenuVer());
			barraMenu.add(getMenuVentana());
			barraMenu.add(getMenuMenu());
		}
		return barraMenu;
	}
	private JMenu getMenuArchivo() {
		if (menuArchivo == null) {
			menuArchivo = new JMenu();
			menuArchivo.add(getMenuArchivoSalir());
			menuArchivo.setText(TITULO_MENU_ARCHIVO);
			menuArchivo.setMnemonic(KeyEvent.VK_A);
		}
		return menuArchivo;
	}
	private JMenuItem getMenuArchivoSalir() {
		if (menuArchivoSalir == null) {
			menuArchivoSalir = new JMenuItem();
			menuArchivoSalir.setText(TITULO_MENU_ARCHIVO_SALIR);
			menuArchivoSalir.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e) {
					finaliza();
				}
			});
		}
		return menuArchivoSalir;
	}
	private JMenu getMenuVer() {
		if (menuVer == null) {
			menuVer = new JMenu();
			menuVer.add(getMenuVerMenu());
			menuVer.add(getMenuVerAcceso());
			menuVer.setText(TITULO_MENU_VER);
			menuVer.setMnemonic(KeyEvent.VK_V);
		}
		return menuVer;
	}
	
	/**
	 * Unchecking collapses the tree's divider to 0 and hides the tree. Checking restores the
	 * 110-pixel position and a 5-pixel divider.
	 */
	private JCheckBoxMenuItem getMenuVerMenu() {
		if (menuVerMenu == null) {
			menuVerMenu = new JCheckBoxMenuItem();
			menuVerMenu.setText(TITULO_MENU_VER_MENU);
			menuVerMenu.setSelected(true);
			menuVerMenu.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e) {
					if(!menuVerMenu.isSelected()){
						splitSecundario.setDividerLocation(0);
						splitSecundario.setDividerSize(0);
						splitSecundario.getLeftComponent().setEnabled(false);
						splitSecundario.getLeftComponent().setVisible(false);
					} else {
						splitSecundario.setDividerLocation(110);
						splitSecundario.setDividerSize(5);
						splitSecundario.getLeftComponent().setEnabled(true);
						splitSecundario.getLeftComponent().setVisible(true);
					}
				}
			});
		}
		return menuVerMenu;
	}
	/**
	 * This is the same toggle for the shortcut bar on the outer split; it restores an 85-pixel
	 * divider.
	 */
	private JCheckBoxMenuItem getMenuVerAcceso() {
		if (menuVerAcceso == null) {
			menuVerAcceso = new JCheckBoxMenuItem();
			menuVerAcceso.setText(TITULO_MENU_VER_ACCESOS);
			menuVerAcceso.setSelected(true);
			menuVerAcceso.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e) {
					if(!menuVerAcceso.isSelected()){
						splitPrincipal.setDividerLocation(0);
						splitPrincipal.setDividerSize(0);
						splitPrincipal.getLeftComponent().setEnabled(false);
						splitPrincipal.getLeftComponent().setVisible(false);
					} else {
						splitPrincipal.setDividerLocation(85);
						splitPrincipal.setDividerSize(5);
						splitPrincipal.getLeftComponent().setEnabled(true);
						splitPrincipal.getLeftComponent().setVisible(true);
					}
				}
			});
		}
		return menuVerAcceso;
	}
	/**
	 * Starts empty. posicionaFrame adds one item per opened frame, and internalFrame_Closed
	 * removes items whose text matches a closed frame's title.
	 */
	private JMenu getMenuVentana() {
		if (menuVentana == null) {
			menuVentana = new JMenu();
			menuVentana.setText(TITULO_MENU_VENTANA);
			menuVentana.setMnemonic(KeyEvent.VK_E);
		}
		return menuVentana;
	}
	/**
	 * Starts empty. configuraMenu fills it with the top-level groups from the user's screen list.
	 */
	private JMenu getMenuMenu() {
		if (menuMenu == null) {
			menuMenu = new JMenu();
			menuMenu.setText(TITULO_MENU_MENU);
			menuMenu.setMnemonic(KeyEvent.VK_M);
		}
		return menuMenu;
	}
	private JPopupMenu getMenuPop() {
		if (menuPop == null) {
			menuPop = new JPopupMenu();
			menuPop.add(getMenuPopAgregar());
		}
		return menuPop;
	}
	private JMenuItem getMenuPopAgregar() {
		if (menuPopAgregar == null) {
			menuPopAgregar = new JMenuItem();
			menuPopAgregar.setText(TITULO_MENU_AGREGA_ACCESO);
			menuPopAgregar.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e) {
					agrega();
				}
			});
		}
		return menuPopAgregar;
	}
	
	/**
	 * Fits the outer split to the panel, less 7 pixels of width and 26 of height. The status bar
	 * is placed 24 pixels high directly below the split, as wide as the desktop.
	 */
	private void panel_ancestorResized(HierarchyEvent e) {
		splitPrincipal.setSize(panel.getWidth() - 7, panel.getHeight() - 26);
		barraEstado.setBounds(0, splitPrincipal.getY() + splitPrincipal.getHeight(), panelPrincipal.getWidth(),24);
		panel.validate();
	}
	
	/**
	 * Opens the screen whose class name is abre. If a frame of that class is already on the
	 * desktop, that frame is reused; otherwise a new frame is built and placed.
	 */
	protected void abreVentana(String abre, String parametros, String titulo, String numero, String modulo, String passEspecial,String ruta){
		  
		BRPASPAN pantallaPass = new BRPASPAN(titulo,numero);
		// The profile is queried again on every call, so access rules reflect the current profile
		// of the logged-in user.
		perfilBean.consulta(String.valueOf(Aplicacion.getAppDAO().getUsuario().getPerfilID()));
		/*Siempre y cuando se realice la apertura se puede entrar a cualquier opcion pero si no se ha realizado no */
		if(Aplicacion.getAppDAO().getAccesandoSinAperturar()){
			if(!abre.equalsIgnoreCase("es.ESAPEINI") && perfilBean.getPerfil().getAcceso().equalsIgnoreCase("N")){
				Mensaje.mensaje("No se ha realizado la apertura del día, no se puede accesar a la pantalla: "+titulo, Mensaje.TIPO.Aviso);
				return;
			}
		}
		Aplicacion.getAppDAO().setModulo(modulo);
		// The wait cursor is set only after the access check, and each path after this resets it
		// to the default.
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		// Screens flagged S first show the password screen. Whether or not it was shown, opening
		// goes on only when getExito returns true.
		if(passEspecial.equalsIgnoreCase("S")){
			pantallaPass.show();
		}
		if(pantallaPass.getExito()){
			// An open frame of the same class is reselected and shown with the new module. Its
			// parameters and title are left as they were.
			JInternalFrame[] frames = panelPrincipal.getAllFrames();
			for(int i=0; i<frames.length; i++){
				if(frames[i].getClass().getName().equals(abre)){
					try{
						if(frames[i] instanceof BaseFrame){
							((BaseFrame)frames[i]).setModuloFrame(modulo);
						}
						frames[i].setSelected(true);
					} catch(Exception e){
						setCursor(Cursor.getDefaultCursor());
						e.printStackTrace();
					}
					frames[i].setVisible(true);
					setCursor(Cursor.getDefaultCursor());
					return;
				}
			}
			// A new frame is built from the class name, the parameters, the title and the number;
			// a null result is reported as an error.
			JInternalFrame frameAbrir = Frames.nombreFrame(abre, parametros,titulo,numero);
			if(frameAbrir!=null){
				if(frameAbrir instanceof BaseFrame){
					((BaseFrame)frameAbrir).setModuloFrame(modulo);
					((BaseFrame)frameAbrir).setRutaDeAcceso(ruta);
				}
				posicionaFrame(frameAbrir);
				// Every control of the frame's first child gets the shared focus and key
				// listeners. This makes Ctrl+Z and radio-group focus work inside the screen.
				Vector controlesVec = Frames.controlesPanel((Container)frameAbrir.getComponent(0));
				for(int i=0; i<controlesVec.size(); i++){
					((Component)controlesVec.get(i)).addFocusListener(focusListener);
					((Component)controlesVec.get(i)).addKeyListener(keyAdapter);
				}
			} else {
				Mensaje.mensaje("Error al intentar mostrar la pantalla", Mensaje.TIPO.Error, this);
				setCursor(Cursor.getDefaultCursor());
			}
		} else {
			setCursor(Cursor.getDefaultCursor());
		}
	}
	/**
	 * Shows a frame that is already on the desktop. Otherwise it adds, selects and cascades the
	 * frame, registers a Ventana item for it, and attaches the shared listener.
	 */
	private void posicionaFrame(JInternalFrame frame){
		// The frame list is taken before the add, so frames[0] below is one of the frames already
		// open.
		JInternalFrame[] frames = panelPrincipal.getAllFrames();
		for(int i=0; i<frames.length; i++){
			if(frames[i].equals(frame)){
				frame.show();	// En el mejor de los casos solo cambia el color de estado activo.
				setCursor(Cursor.getDefaultCursor());
				return;
			}
		}
		frame.setVisible(true);
		panelPrincipal.add(frame);
		try{
			frame.setSelected(true);
		} catch(Exception e){
			setCursor(Cursor.getDefaultCursor());
			e.printStackTrace();
		}
		if(frames.length > 0){
			// Cascades 10 pixels right and down from the first listed frame, and wraps to 0 if the
			// frame would pass the main window's edge. For example, with frames[0] at x 600, a
			// 500-wide frame and a 1024-wide window, 610+500 exceeds 1024, so x becomes 0.
			int x = frames[0].getX() + 10;
			int y = frames[0].getY() + 10;
			if(x + frame.getWidth() > getWidth()){
				x = 0;
			}
			if(y + frame.getHeight() > getHeight()){
				y = 0;
			}
			frame.setLocation(x, y);
		} else {
			frame.setLocation(0, 0);
		}
		// The item is matched by title, ignoring case, so clicking it selects every open frame
		// with that title.
		JMenuItem menuVentanaNuevo = new JMenuItem(frame.getTitle());
		menuVentana.add(menuVentanaNuevo);
		menuVentanaNuevo.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				JMenuItem menuVentanaPaso = (JMenuItem)e.getSource();
				for(int i=0; i<panelPrincipal.getAllFrames().length; i++){
					if(panelPrincipal.getAllFrames()[i].getTitle().equalsIgnoreCase(menuVentanaPaso.getText())){
						try{
							panelPrincipal.getAllFrames()[i].setSelected(true);
						} catch(Exception ex){
							setCursor(Cursor.getDefaultCursor());
						}
					}
				}
			}
		});
		frame.addInternalFrameListener(internalFrameListener);
		setCursor(Cursor.getDefaultCursor());
	}
	/**
	 * When focus enters a RadioFrame different from the container it just left, focus goes to the
	 * radio whose value is true. Nothing happens until a first focus loss has set panelAnterior.
	 */
	private void component_focusGained(FocusEvent e) {
		if(panelAnterior == null){
			return;
		}
		panelSiguiente = (Container)e.getComponent().getParent();
		if(panelAnterior != panelSiguiente && panelSiguiente instanceof RadioFrame){
			Radio radio;
			Enumeration enumRadios;
			enumRadios = ((RadioFrame)panelSiguiente).get_Grupo().getElements();
			while(enumRadios.hasMoreElements()){
				radio = (Radio)(enumRadios.nextElement());
				if(radio.get_Valor()){
					radio.set_Foco();
					break;
				}
			}
		}
	}
	private void component_focusLost(FocusEvent e) {
		panelAnterior = (Container)e.getComponent().getParent();
	}
	public void internalFrame_Activated(InternalFrameEvent e) {
		activaBordeBoton(e.getInternalFrame().getTitle());
	}
	
	public void internalFrame_Closing(InternalFrameEvent e) {
		// Focus is passed on before the frame goes away, so it is not left on a closing component.
		e.getInternalFrame().transferFocus();
	}
	
	/**
	 * Undoes what abreVentana and posicionaFrame attached, drops the matching Ventana items, and
	 * then chooses what gets focus next.
	 */
	public void internalFrame_Closed(InternalFrameEvent e) {
		Vector controlesVec = Frames.controlesPanel((Container)e.getInternalFrame().getComponent(0));
		try{
			getBarraEstado().setMensaje("Sibamex 2.1");
			for(int i=0; i<controlesVec.size(); i++){
				((Component)controlesVec.get(i)).removeFocusListener(focusListener);
				((Component)controlesVec.get(i)).removeKeyListener(keyAdapter);
			}
			for(int i=0; i<menuVentana.getItemCount(); i++){
				if(menuVentana.getItem(i).getText().equalsIgnoreCase(e.getInternalFrame().getTitle())){
					menuVentana.remove(i);
				}
			}
			// If at least two frames are listed and the second is visible, it is selected. With
			// exactly one visible frame, that frame is selected. Otherwise all button borders are
			// cleared, and focus goes to the tree if it is shown, or else to the desktop.
			if(panelPrincipal.getAllFrames().length >= 2 && panelPrincipal.getAllFrames()[1].isVisible()){
				panelPrincipal.getAllFrames()[1].setSelected(true);
				panelPrincipal.getAllFrames()[1].moveToBack();
			} else if(panelPrincipal.getAllFrames().length == 1 && panelPrincipal.getAllFrames()[0].isVisible()){
				panelPrincipal.getAllFrames()[0].setSelected(true);
				panelPrincipal.getAllFrames()[0].moveToBack();
			} else {
				activaBordeBoton("");
				if(splitSecundario.getLeftComponent().isVisible()){
					menuTree.grabFocus();
				} else {
					panelPrincipal.grabFocus();
				}
			}
			e.getInternalFrame().removeInternalFrameListener(internalFrameListener);
			e.getInternalFrame().setClosed(false);
		} catch(Exception ex){
			ex.printStackTrace();
		}
	}
	/**
	 * Gives the button whose title matches, ignoring case, a lowered bevel, and all others a flat
	 * 2-pixel border in the control color; entro mirrors this. An empty title clears every button
	 * that has a non-empty title.
	 */
	protected void activaBordeBoton(String titulo){
		for(int i=0; i<barraAccesos.getComponentCount(); i++){
			BotonMenu boton = (BotonMenu)barraAccesos.getComponent(i);
			if(boton.getTitulo().equalsIgnoreCase(titulo)){
				boton.setBorder(BorderFactory.createLoweredBevelBorder());
				boton.entro = true;
			} else {
				boton.setBorder(BorderFactory.createLineBorder(SystemColor.control, 2));
				boton.entro = false;
			}
		}
	}
	/**
	 * Builds a shortcut button for the selected tree node and adds it to the bar and to
	 * botonesAcceso, unless a button with the same number is already there.
	 */
	private void agrega(){
		
		boolean seEncontro = false;
		int espacios = 0;
		int iniciaPar = 0;
		String parametros = "";
		String nombre = "";
		
		botonAgregar = new BotonMenu() {
			// Removing a button takes it out of the bar and out of the saved list. It then grows
			// the panel by one pixel and shrinks it back, so the layout is redone.
			public void remueve(BotonMenu boton) {
				barraAccesos.remove(boton);
				botonesAcceso.remove(boton);
				panel.setSize(panel.getWidth() + 1, panel.getHeight() + 1);
				panel.setSize(panel.getWidth() - 1, panel.getHeight() - 1);
				panel.validate();
			}
		};	
		TreePath menuTreePath;
		menuTreePath = menuTree.getSelectionPath();	
		if(menuTreePath != null){

			Object[] nodos = menuTreePath.getPath();
			Iterator it = pantallas.iterator();
			// i is the screen's 1-based position in pantallas. It becomes the button number
			// through Strings.cerosIzq with a width of 4.
			int i=0;
			while(it.hasNext()){
				++i;
				PantallaDAO pantalla = (PantallaDAO)it.next();
				if(pantalla.getTitulo() == nodos[menuTreePath.getPathCount()-1].toString()){
					botonAgregar.setTitulo(pantalla.getTitulo());
					botonAgregar.setHabilitado(true);		
					String titulo = menuTree.getLeadSelectionPath().getLastPathComponent().toString();
					String ruta = "";
					TreePath treePath = menuTree.getSelectionModel().getLeadSelectionPath();
					// Builds the path from the lead selection up to, but not including, the root,
					// joined with "->".
					while(treePath.getParentPath()!=null){
						ruta = treePath.getLastPathComponent().toString() + (ruta.length() == 0 ? "" : "->") + ruta;
						treePath = treePath.getParentPath();
					}
					// Pads the title toward a 16-character width. Each pass adds one space on both
					// sides; for example, "Depositos" (9 characters) gets (16-9)/2 = 3 passes,
					// giving 15 characters. Titles of 16 characters or more are left as they are.
					espacios = (16 - titulo.length())/2;
					for(int j=0; j<espacios; j++){
						titulo = " " + titulo + " ";
					}
					// The parameters are what follows the word WITH. For example, "ABCD1234 WITH
					// X" has WITH at 9, so the substring starts at 13 and gives " X". A WITH at
					// index 0 counts as having no parameters.
					iniciaPar = pantalla.getParametros().toUpperCase().indexOf("WITH");
					
					if(iniciaPar>0){
						parametros = pantalla.getParametros().trim().substring(iniciaPar+4);
					}else
						parametros ="";

					// The module picks the package: SO maps to soporte, SA to seguridad, and any
					// other module is lowercased and used as the package.
					if(pantalla.getModulo().equalsIgnoreCase("SO")){
						nombre = "soporte." + pantalla.getNombre();
					} else if(pantalla.getModulo().equalsIgnoreCase("SA")){
						nombre = "seguridad." + pantalla.getNombre();	
					} else
						nombre = pantalla.getModulo().toLowerCase() + "." + pantalla.getNombre();
					
					botonAgregar.setNombreCorto(titulo);
					botonAgregar.setToolTipText(titulo);
					botonAgregar.setParametros(parametros);
					botonAgregar.setNombre(nombre);
					botonAgregar.setNumero(Strings.cerosIzq(i,4));
					botonAgregar.setModulo(pantalla.getModulo());
					botonAgregar.setPassEspecial(pantalla.getPasswordEspecial());
					botonAgregar.setRutaDeAcceso(ruta);
				}
			}
		}
		
		botonAgregar.setSize(80, 60);
		
		// Duplicates are detected by number alone, so the same screen cannot be added twice.
		Object[] botonesExistentes = barraAccesos.getComponents();
		for(int i=0; i<botonesExistentes.length; i++){
			if(((BotonMenu)botonesExistentes[i]).getNumero().equals(botonAgregar.getNumero())){
				seEncontro = true;
			}
		}
		if(!seEncontro){
			// botonesAcceso is the list that gets saved.
			botonesAcceso.add(botonAgregar);
			barraAccesos.add(botonAgregar,null);
		}
		seEncontro = false;
		// Cleared so the next agrega starts from a fresh anonymous button.
		botonAgregar = null;
		
		panel.validate();
	}
	/**
	 * Builds the tree from pantallas and, as a side effect, renames each screen to the first 8
	 * uppercased characters of its parameters. This happens when the parameters contain WITH, or
	 * when they are at least 8 characters long; configuraMenu and cargaAccesos then read those
	 * names.
	 */
	protected void configuraMenuTree(){
		int i=0;
		int iniciaPar = 0;
		DefaultMutableTreeNode[] nodosMenu = new DefaultMutableTreeNode[pantallas.size()];
		String[][] posicion = new String[pantallas.size()][2];
		
		Iterator it = pantallas.iterator();
			while(it.hasNext()){
				PantallaDAO pantalla = (PantallaDAO)it.next();
				iniciaPar = pantalla.getParametros().toUpperCase().indexOf("WITH");
				String parametros;
				if(iniciaPar>0){
					parametros = pantalla.getParametros().trim().substring(iniciaPar+4);
					pantalla.setNombre(pantalla.getParametros().toUpperCase().substring(0, 8));
				}else{
					parametros="";

					if(pantalla.getParametros().length()>=8){
						pantalla.setNombre(pantalla.getParametros().toUpperCase().substring(0, 8));
					}
				}
				
				String pantallaAbrir;

				// A dependencia of at most 2 characters marks a group, whose target stays the bare
				// name. All other screens get a package-qualified class name.
				if(pantalla.getDependencia().length() <=2){
					pantallaAbrir = pantalla.getNombre();
				}
				else if(pantalla.getModulo().equalsIgnoreCase("SO")){
					pantallaAbrir = "soporte." + pantalla.getNombre();
				} else if(pantalla.getModulo().equalsIgnoreCase("SA")){
					pantallaAbrir = "seguridad." + pantalla.getNombre();	
				} else
					pantallaAbrir = pantalla.getModulo().toLowerCase() + "." + pantalla.getNombre();
				

				// The node number is the 0-based position in pantallas, formatted with
				// Strings.cerosIzq and a width of 4.
				nodosMenu[i] = new DefaultMutableTreeNode(new InformacionNodo(pantalla.getTitulo(),pantallaAbrir ,parametros,Strings.cerosIzq(i,4), pantalla.getModulo(), pantalla.getPasswordEspecial()));

						if(pantalla.getDependencia().length() == 0){
							menuFrame.add(nodosMenu[i]);
						}
						posicion[i][0] = pantalla.getNombre();
						posicion[i][1] = pantalla.getDependencia();
					i++;
			}
		
		// Nests node j under node i when j's dependencia equals i's name, checking all n×n pairs.
		// DefaultMutableTreeNode.add detaches a node from its old parent, so if two screens share
		// a name, the last match keeps the child. A non-empty dependencia that matches no name
		// leaves the node outside the tree.
		for(i=0; i<posicion.length; i++){
			for(int j=0; j<posicion.length; j++){
				
				if(posicion[i][0].equals(posicion[j][1])){
					nodosMenu[i].add(nodosMenu[j]);
				}
			}
		}
		
		
	
	}
	/**
	 * Rebuilds the saved shortcut buttons. A button is kept only if some current screen matches
	 * both its name and its parameters, so buttons for screens removed from the profile are
	 * dropped.
	 */
	protected void cargaAccesos(){
		
		
		PantallaDAO pantallaDAO = null;
		List botones = BotonMenu.cargaAccesos();
		for(int i=0; i<botones.size(); i++){
			
			BotonMenu boton = new BotonMenu() {
				public void remueve(BotonMenu boton) {
					barraAccesos.remove(boton);
					botonesAcceso.remove(boton);
					panel.setSize(panel.getWidth() + 1, panel.getHeight() + 1);
					panel.setSize(panel.getWidth() - 1, panel.getHeight() - 1);
					panel.validate();
				}
			};
			boton.setSize(80, 60);
			boton.setTitulo(((BotonMenu)botones.get(i)).getTitulo());
			boton.setToolTipText(((BotonMenu)botones.get(i)).getToolTipText());
			boton.setNombreCorto(((BotonMenu)botones.get(i)).getNombreCorto());
			boton.setNombre(((BotonMenu)botones.get(i)).getNombre());
			boton.setNumero(((BotonMenu)botones.get(i)).getNumero());
			boton.setParametros(((BotonMenu)botones.get(i)).getParametros());
			boton.setModulo(((BotonMenu)botones.get(i)).getModulo());
			/*Capturamos la ruta del acceso a la pantalla.*/
			boton.setRutaDeAcceso(((BotonMenu)botones.get(i)).getRutaDeAcceso());
			boton.setPassEspecial(((BotonMenu)botones.get(i)).getPassEspecial());
			
			boolean encontrado = false;
			for(int j=0;!encontrado && j<pantallas.size(); j++){
				pantallaDAO = (PantallaDAO)pantallas.get(j);
				
				// The screen name is what follows the package in the full class name.
				if(pantallaDAO.getNombre().equalsIgnoreCase(boton.getNombre().substring(boton.getNombre().lastIndexOf(".")+1))){
									
					encontrado = true;
					
					// This WITH test is case-sensitive. If it matches, only the text after WITH is
					// compared with the saved parameters; otherwise the whole trimmed parameter
					// string is compared.
					if(pantallaDAO.getParametros().indexOf("WITH")>0){

						if(!boton.getParametros().equalsIgnoreCase(pantallaDAO.getParametros().split("WITH")[1].trim())){
							encontrado=false;
						}
						
					}else
					if(!boton.getParametros().equalsIgnoreCase(pantallaDAO.getParametros().trim())){
						encontrado=false;
					}
				}
					
				// The add sits inside the inner loop, but the loop condition stops right after the
				// first full match, so each button is added at most once.
				if(encontrado){
					barraAccesos.add(boton);
					botonesAcceso.add(boton);
				}
			}
		}
	}
	protected void processWindowEvent(WindowEvent e) {
		// super dispatches WINDOW_CLOSING to the listeners first, including the shortcut save;
		// finaliza then runs and exits.
		super.processWindowEvent(e);
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			finaliza();
		}
	}
	/**
	 * Builds the Menu menu. Screens with a dependencia of at most 2 characters become submenus,
	 * and the rest become items. Top-level submenus have an empty dependencia, and children are
	 * nested by matching dependencia to name, as the tree does.
	 */
	protected void configuraMenu(){
		int tamanoArrayPosicion = 0;
		int contador = 0;
		int numeroMenu = 0;
		int numeroMenuItem = 0;
		Iterator it = pantallas.iterator();
			while(it.hasNext()){
				PantallaDAO pantalla = (PantallaDAO)it.next();
				if(pantalla.getDependencia().length() <=2){
					tamanoArrayPosicion++;
				}
			}
		String[][] posicion = new String[tamanoArrayPosicion][2];
		// Item arrays hold the remaining screens. relacionItemEntPosicion[k] records, through
		// contador, the pantallas index of the k-th item; for example, a list of group, item, item
		// gives 1 and 2.
		String[][] posicionItem = new String[pantallas.size() - tamanoArrayPosicion][2];
		int[] relacionItemEntPosicion = new int[pantallas.size() - tamanoArrayPosicion];
		
		JMenu[] menu = new JMenu[tamanoArrayPosicion];
		JMenuItem[] menuItem = new JMenuItem[pantallas.size() - tamanoArrayPosicion];
		
		it = pantallas.iterator();
			while(it.hasNext()){
				PantallaDAO pantalla = (PantallaDAO)it.next();
				if(pantalla.getDependencia().length() <=2){
					menu[numeroMenu] = new JMenu(pantalla.getTitulo());
					if(pantalla.getDependencia().length() == 0){
						menuMenu.add(menu[numeroMenu]);
					}
					posicion[numeroMenu][0] = pantalla.getNombre();
					posicion[numeroMenu][1] = pantalla.getDependencia();
					numeroMenu++;
				}else{
					
					menuItem[numeroMenuItem]= new JMenuItem(pantalla.getTitulo());
					relacionItemEntPosicion[numeroMenuItem] = contador;
					posicionItem[numeroMenuItem][0] = pantalla.getNombre();
					posicionItem[numeroMenuItem][1] = pantalla.getDependencia();
					numeroMenuItem++;
					
				}
				contador++;
			}
		
		// Container.add moves a component out of its previous parent, so a submenu whose
		// dependencia matches several names ends up under the last one.
		for(int i=0; i<posicion.length; i++){
			for(int j=0; j<posicion.length; j++){
				if(posicion[i][0].equals(posicion[j][1])){
					menu[i].add(menu[j]);
				}
			}
		}
		
		for(int i=0;i<posicionItem.length;i++){
			for(int j=0;j<posicion.length;j++){
				if(posicionItem[i][1].equals(posicion[j][0])){
					menu[j].add(menuItem[i]);
					final AccessibleContext accessibleContextItem = menuItem[i].getAccessibleContext();
					menuItem[i].addActionListener(new ActionListener(){
						
						public void actionPerformed(ActionEvent e) {
							int iniciaPar = 0;
							String nombre;
							String parametros;
							String ruta;

							// The source is found by scanning the items field at click time, which
							// is why assigning items after the loop still works.
							for(int i=0;i<items.length;i++){
								
								if(e.getSource() == items[i] && items[i].isArmed()){
									
									// Ojo la linea de arriba desactiva el acceso al menu con las teclas Alt
									items[i].setArmed(true);
									PantallaDAO pant = (PantallaDAO)pantallas.get(relacionItem[i]);
									// Re-derives the parameters and the 8-character name exactly
									// as configuraMenuTree does, using the screen at
									// relacionItem[i].
									iniciaPar = pant.getParametros().toUpperCase().indexOf("WITH");
									
									if(iniciaPar>0){
										parametros = pant.getParametros().trim().substring(iniciaPar+4);
										pant.setNombre(pant.getParametros().toUpperCase().substring(0, 8));
									}else
									{
										parametros="";
										if(pant.getParametros().length()>=8){
											pant.setNombre(pant.getParametros().toUpperCase().substring(0, 8));
										}
									}
									
									AccessibleContext accessibleContext;
									Accessible accessible;
									ruta = "";
									accessibleContext = accessibleContextItem;
									
									// Builds the path from the accessible names of the item and
									// its ancestors, stopping at the first ancestor without a
									// name, and joins them with "->".
									while(accessibleContext.getAccessibleName() != null){
										ruta = accessibleContext.getAccessibleName() + (ruta.length() == 0 ? "" : "->") + ruta;	  
										accessible = accessibleContext.getAccessibleParent();
										accessibleContext = accessible.getAccessibleContext();
									}
									
									if(pant.getModulo().equalsIgnoreCase("SO")){
										nombre = "soporte." + pant.getNombre();
										// Unlike the tree, this path passes the screen's name, not
										// a padded index, as the number argument of abreVentana.
										abreVentana(nombre,parametros,pant.getTitulo(),pant.getNombre(),pant.getModulo(),pant.getPasswordEspecial(),ruta);
									} else if(pant.getModulo().equalsIgnoreCase("SA")){
										nombre = "seguridad." + pant.getNombre();	
										abreVentana(nombre,parametros,pant.getTitulo(),pant.getNombre(),pant.getModulo(),pant.getPasswordEspecial(),ruta);
									} else{
										nombre = pant.getModulo().toLowerCase() + "." + pant.getNombre();
										abreVentana(nombre,parametros,pant.getTitulo(),pant.getNombre(),pant.getModulo(),pant.getPasswordEspecial(),ruta);
									}
								}
							}
						} 
					});
				}
			}
		}
		// Published only after every item has been built and linked, so both arrays have the same
		// length.
		items = menuItem;
		relacionItem = relacionItemEntPosicion;
	}
	public void finaliza(){ 
		// Records the logout for the current user number, with an empty session IP and update type
		// S, before saving the shortcuts, clearing the DAO and exiting.
		usuarioBean.getUsuario().setNumero(Aplicacion.getAppDAO().getUsuario().getNumero());
		usuarioBean.getUsuario().setIpSesion("");
		usuarioBean.getUsuario().setTipoActualizacion("S");
		usuarioBean.actualizaFechaUltimoAcceso();
		BotonMenu.grabaAccesos(botonesAcceso);
		Aplicacion.setAppDAO(null);
		System.exit(0);
	}
	
	
	/**
	 * Sends an alarm chat message naming the branch and the local IP to every address returned by
	 * the query. A failure is shown in a message.
	 */
	void alarma( ) {
		
		XMPPConnection connection = null;
		String mensaje = "";
		UsuarioMensajesCima usuarioMensajesBean = new UsuarioMensajesCima();
		UsuarioMensajesCimaDAO destinatarioDAO = new UsuarioMensajesCimaDAO();
		List direcciones = new ArrayList();
		Object valor = null;
		
		try {
			connection = new XMPPConnection("chat.example");
			connection.login("<XMPP_USUARIO>","<XMPP_PASSWORD>");
			// The message names the branch number and the machine's local address. If the address
			// lookup fails, the catch below reports a generic failure.
			mensaje = "ALARMA EN LA SUCURSAL: "+Aplicacion.getAppDAO().getSucursal().getNumero()+ "!!!";
			mensaje = mensaje + "\nMAQUINA: " +InetAddress.getLocalHost().getHostAddress();
			// Recipients are the list produced by the bean's query with query type 0 and a null
			// value. Each entry's getDirecc address gets its own chat.
			usuarioMensajesBean.setTipoConsulta(0);
			if(usuarioMensajesBean.consulta(valor)){
				direcciones = usuarioMensajesBean.getUsuariosMensajes();
				for(Iterator it = direcciones.listIterator(); it.hasNext();){
					destinatarioDAO = (UsuarioMensajesCimaDAO) it.next();
					Chat chat = connection.createChat(destinatarioDAO.getDirecc());
					chat.sendMessage(mensaje);
				}	
			}
		} catch( Exception e ) {
			Mensaje.mensaje("No fue posible enviar la alarma", Mensaje.TIPO.Error, this);
		}
		
	}
	
}
