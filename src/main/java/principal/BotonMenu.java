package principal;

import general.Aplicacion;

import java.awt.Dimension;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.JButton;

import utileria.Constantes;

/**
 * Shortcut button for a menu option; also saves and loads the user's set of shortcuts as a
 * properties file.
 */
public class BotonMenu extends JButton implements Constantes
{
  /* Atributos */
  private static final String MENSAJE_REMOVER    = "Remover Acceso Directo";
  private static final String PROPIEDAD_TITULO         = "accesoTitulo";
  private static final String PROPIEDAD_NOMBRE_CORTO   = "accesoNombreCorto";
  private static final String PROPIEDAD_NOMBRE         = "accesoNombre";
  private static final String PROPIEDAD_NUMERO         = "accesoNumero";
  private static final String PROPIEDAD_PARAMETROS     = "accesoParametros";
  private static final String PROPIEDAD_MODULO         = "accesoModulo";
  private static final String PROPIEDAD_PASSESPECIAL   = "accesoPassEspecial";
  private static final String PROPIEDAD_RUTADEACCESO   = "accesoRuta";

  private String numero;
  private String titulo;
  private String nombre;
  private String modulo;
  private String parametros;
  private String passEspecial;

  private PopupMenu menuPop = new PopupMenu();
  private MenuItem  menuPopRemover = new MenuItem();
  private String rutaDeAcceso;
  /**
   * Taken once when the button is built; the main frame must already exist at that point.
   */
  MenuPrincipal menuPrincipal    = Aplicacion.getPrincipalFrame();
  /**
   * Never set to true in this class, so the hover border is always switched by the default-button
   * check alone.
   */
  boolean entro = false;

  /**
   * Constructor de la clase
   *
   */
  public BotonMenu()
  { super();
    initialize();
  }

  /**
   * Inicializa la apariencia, el menú emergente y los eventos del botón.
   */
  private void initialize()
  { this.setSize(80, 60);
    this.setMaximumSize(new Dimension(75, 60));
    this.setPreferredSize(new Dimension(75, 60));
    this.setSelected(true);
    this.setFont(Aplicacion.FONT_DEFAULT);
    this.setVerticalTextPosition(BOTTOM);
    this.setHorizontalTextPosition(CENTER);
    this.setBorder(BorderFactory.createLineBorder(SystemColor.control,2));
    this.setIcon(ICO_ACCESO);

    /* *******************CARGAR EL MENU DE OPCIONES*****************************/
    this.menuPop.add(this.menuPopRemover);
    this.menuPopRemover.setLabel(MENSAJE_REMOVER);
    this.menuPopRemover.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        menuPopRemover_actionPerformed();
      }
    });
    this.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
          this_actionPerformed();
      }
    });
    this.addMouseListener(new MouseAdapter()
        {
          public void mouseEntered(MouseEvent e)
          {
            this_mouseEntered();
          }
          public void mouseExited(MouseEvent e)
          {
            this_mouseExited();
          }
          public void mouseClicked(MouseEvent e)
          { /* Si se presionó el botón derecho, emerge el menú de opciones */
            this_mouseClicked(e);
          }
        });
    }

    /**
     * Almacena internamente el número de la opción.
     */
    public void setNumero(String numero)
    { this.numero = numero;
    }

    public String getNumero()
    { return this.numero;
    }

    /**
     * Almacena internamente el título de la opción seleccionada
     *
     * @param titulo - título a almacenar en el componente
     */
    public void setTitulo(String titulo)
    { this.titulo = titulo;
    }

    public String getTitulo()
    { return this.titulo;
    }

    /**
     * Guarda el nombre de la ventana que se abrirá.
     *
     * @param nombre - nombre de la clase a abrir
     */
    public void setNombre(String nombre)
    { this.nombre = nombre;
    }

    public String getNombre()
    { return this.nombre;
    }

    /**
     * Almacena el nombre del módulo al que pretenece esta instancia
     *
     * @param modulo - nombre del módulo
     */
    public void setModulo(String modulo)
    { this. modulo = modulo;
    }

    public String getModulo()
    { return this.modulo;
    }

    /**
     * Guarda internamente los parámetros que se pasarán al abrir la nueva ventana.
     *
     * @param parametros - variables a pasarse a la siguiente ventana
     */
    public void setParametros(String parametros)
    { this.parametros = parametros;
    }

    public String getParametros()
    { return this.parametros;
    }

    /**
     * Coloca el nombre corto asignado a este componente.
     *
     * @param nombreCorto - nombre corto a mostrar en el componente
     */
    public void setNombreCorto(String nombreCorto)
    { this.setText(nombreCorto);
    }

    public String getNombreCorto()
    { return this.getText();
    }

    /**
     * Método para asignar la password opcional de la opción vigiliada
     *
     * @param passEspecial - password especial de autorización
     */
    public void setPassEspecial(String passEspecial)
    { this.passEspecial = passEspecial;
    }

    public String getPassEspecial()
    { return this.passEspecial;
    }

    /**
     * Método para asignar si es HABILITADA
     *
     * @param habilitado - bandera para asignar si es habilitado o inhibirdo
     */
    public void setHabilitado(boolean habilitado)
    { this.setEnabled(habilitado);
    }

    public boolean isHabilitado()
    { return this.isEnabled();
    }

  /**
   * Evento de la opción "Remover" del menú emergente.
   */
  private void menuPopRemover_actionPerformed()
  { remueve(this);
  }

  /**
   * Abre la ventana asociada al botón.
   */
  private void this_actionPerformed()
  { menuPrincipal.activaBordeBoton(titulo);
    // getParametros() must not be null; cargaAccesos() sets it to at least "".
    menuPrincipal.abreVentana(this.getNombre(), this.getParametros().trim(), this.getTitulo(), this.getNumero(), this.getModulo(), this.getPassEspecial(), this.getRutaDeAcceso());
  }

  /**
   * Evento generado cuando el mouse entra sobre un botón, si no se ha
   * seleccionado la opción enviada por él, entonces se colocará el borde
   * realzado a sus orillas.
   */
  private void this_mouseEntered()
  { if(!entro)
    { if(!this.isDefaultButton())
      { this.setBorder(BorderFactory.createRaisedBevelBorder());
      }
    }
  }

  /**
   * Evento generado cuando el mouse sale del área gráfica del botón, si no se
   * a seleccionado tal, entonces el borde que tenga en ese momento se convertirá
   * a plano.
   */
  private void this_mouseExited()
  { if(!entro){
  	if(!this.isDefaultButton())
  	{
        this.setBorder(BorderFactory.createLineBorder(SystemColor.control,2));
  	}
  }
  }

  /**
   * Evento, al dar clic al menú, si fue dado con el botón derecho, entonces
   * saldrán las opciones del menú emergente.
   */
  private void this_mouseClicked(MouseEvent e)
  {	if(e.getModifiers()==InputEvent.BUTTON3_MASK)
    { this.add(menuPop);
      menuPop.show(this,e.getX(),e.getY());
  	}
  }

  /**
   * Remoción del acceso directo; sin implementación en esta clase.
   */
  public void remueve(BotonMenu boton)
  {
  }

  /**
   * Graba la lista de los objetos que guardan información de la opción
   * seleccionada por el usuario pra acceder a alguna función más rápido.
   *
   */
  public static void grabaAccesos(List botonesAcceso)
  { Properties accesos = new Properties();
    String titulos        = "";
    String nombresCortos  = "";
    String nombres        = "";
    String numeros        = "";
    String parametros     = "";
    String modulos        = "";
    String passEspeciales = "";
    String rutaAcceso     = "";

    try
    { /* Obtiene todos los datos de los botones de acceso y los almacena para
         grabarlos ordernadamente */
      for(int i=0; i<botonesAcceso.size(); i++)
      { BotonMenu boton = (BotonMenu)botonesAcceso.get(i);
        titulos += boton.getTitulo()+";";
        nombresCortos += boton.getNombreCorto()+";";
        nombres += boton.getNombre()+";";
        numeros += boton.getNumero()+";";

        // An empty parameter is saved as a space, because StringTokenizer skips empty tokens and
        // would otherwise misalign later entries; cargaAccesos() trims it back.
        if(!boton.getParametros().equalsIgnoreCase(""))
        { parametros += boton.getParametros()+";";
        }
        else
        { parametros += " ;";
        }
        modulos += boton.getModulo()+";";
        passEspeciales += boton.getPassEspecial()+";";
        rutaAcceso     += boton.getRutaDeAcceso()+";";
      }
      // Removes the trailing ';' only when there was at least one button; with an empty list every
      // property is written as "".
      if(!titulos.equalsIgnoreCase(""))
      { // Quita el último pto y coma ';' de la cadena
        titulos = titulos.substring(0, titulos.length()-1);
        nombresCortos = nombresCortos.substring(0, nombresCortos.length()-1);
        nombres = nombres.substring(0, nombres.length()-1);
        numeros = numeros.substring(0, numeros.length()-1);
        parametros = parametros.substring(0, parametros.length()-1);
        modulos = modulos.substring(0, modulos.length()-1);
        passEspeciales = passEspeciales.substring(0, passEspeciales.length()-1);
        rutaAcceso = rutaAcceso.substring(0, rutaAcceso.length()-1);
      }
      accesos.put(PROPIEDAD_TITULO, titulos);
      accesos.put(PROPIEDAD_NOMBRE_CORTO, nombresCortos);
      accesos.put(PROPIEDAD_NOMBRE, nombres);
      accesos.put(PROPIEDAD_NUMERO, numeros);
      accesos.put(PROPIEDAD_PARAMETROS, parametros);
      accesos.put(PROPIEDAD_MODULO, modulos);
      accesos.put(PROPIEDAD_PASSESPECIAL, passEspeciales);
      accesos.put(PROPIEDAD_RUTADEACCESO, rutaAcceso);

      // Graba la información en el archivo
      try (FileOutputStream flujoSalida = new FileOutputStream( System.getProperty("user.dir") +
                                          System.getProperty("file.separator") +
                                          Aplicacion.getAppDAO().getUsuario().getClave().toLowerCase() + "." + STR_EXT_ARCH_ACCESO ))
      { accesos.store(flujoSalida, null);
      }
    }
    catch(Exception e)
    { e.printStackTrace();
    }
  }

  /**
   * Recupera del archivo la lista de accesos para poder restaurarlos en el
   * menú principal.
   *
   */
  public static List cargaAccesos()
  { Properties accesos   = new Properties();
    List botonesAcceso   = new ArrayList();

    try
    { FileInputStream flujoEntrada = new FileInputStream( System.getProperty("user.dir") +
                                                          System.getProperty("file.separator") +
                                                          Aplicacion.getAppDAO().getUsuario().getClave().toLowerCase() + "." + STR_EXT_ARCH_ACCESO );
      try
      { accesos.load(flujoEntrada);
      }
      finally
      { flujoEntrada.close();
      }
      // getProperty returns null when a key is absent, and StringTokenizer then throws; that is
      // caught below and returns whatever was loaded so far.
      StringTokenizer tokenizerTitulo        = new StringTokenizer(accesos.getProperty(PROPIEDAD_TITULO), ";");
      StringTokenizer tokenizerNombreCorto   = new StringTokenizer(accesos.getProperty(PROPIEDAD_NOMBRE_CORTO), ";");
      StringTokenizer tokenizerNombre        = new StringTokenizer(accesos.getProperty(PROPIEDAD_NOMBRE), ";");
      StringTokenizer tokenizerNumero        = new StringTokenizer(accesos.getProperty(PROPIEDAD_NUMERO), ";");
      StringTokenizer tokenizerParametros    = new StringTokenizer(accesos.getProperty(PROPIEDAD_PARAMETROS), ";");
      StringTokenizer tokenizerModulos       = new StringTokenizer(accesos.getProperty(PROPIEDAD_MODULO), ";");
      StringTokenizer tokenizerPassEspeciales = new StringTokenizer(accesos.getProperty(PROPIEDAD_PASSESPECIAL), ";");
      StringTokenizer tokenizerRutaDeAcceso = new StringTokenizer(accesos.getProperty(PROPIEDAD_RUTADEACCESO), ";");

      //Se tienen en el archivo los parámetros y demás datos de cada uno de los botones
      while(tokenizerTitulo.hasMoreTokens())
      {
        // All fields are defaulted first, so a shorter token list leaves them empty rather than
        // null.
        BotonMenu  boton   = new BotonMenu();
        boton.setTitulo("");
        boton.setToolTipText("");
        boton.setNombreCorto("");
        boton.setNombre("");
        boton.setNombre("");
        boton.setNumero("");
        boton.setParametros("");
        boton.setParametros("");
        boton.setModulo("");
        boton.setPassEspecial("");
        boton.setRutaDeAcceso("");

        if(tokenizerTitulo.hasMoreTokens())
          boton.setTitulo(tokenizerTitulo.nextToken());
        boton.setToolTipText(boton.getTitulo());
        if(tokenizerNombreCorto.hasMoreTokens())
          boton.setNombreCorto(tokenizerNombreCorto.nextToken());
        if(tokenizerNombre.hasMoreTokens())
          boton.setNombre(tokenizerNombre.nextToken());
        if(tokenizerNumero.hasMoreTokens())
          boton.setNumero(tokenizerNumero.nextToken());
        if(tokenizerParametros.hasMoreTokens())
          boton.setParametros(tokenizerParametros.nextToken().trim());
        if(tokenizerModulos.hasMoreTokens())
          boton.setModulo(tokenizerModulos.nextToken());
        if(tokenizerPassEspeciales.hasMoreTokens())
          boton.setPassEspecial(tokenizerPassEspeciales.nextToken());
        if(tokenizerRutaDeAcceso.hasMoreTokens())
          boton.setRutaDeAcceso(tokenizerRutaDeAcceso.nextToken());

        botonesAcceso.add(boton);
      }
    }
    catch(FileNotFoundException e)
    { // Si no se encontró el archivo no hay accesos guardados
    }
    catch(Exception e)
    { e.printStackTrace();
    }
    return botonesAcceso;

  }

  public String getRutaDeAcceso()
  {
    return rutaDeAcceso;
  }

  public void setRutaDeAcceso(String ruta)
  {
    rutaDeAcceso = ruta;
  }

}
