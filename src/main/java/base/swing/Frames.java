/*
 * Static helpers for the application's Swing screens: a frame is built by reflection from a class
 * name and a comma-separated literal list. controlesPanel gathers a panel's controls depth-first,
 * and the other helpers pick a range in that order between a start and an end control. Over that
 * range they reset each control by its type name, fill it from getters named by its get_Campo
 * text, or attach Escape handlers that reset and then close. Buttons are enabled from a profile
 * table that getAcciones caches for all screens. That table is matched against the screen number
 * that the last nombreFrame call left in numFrame, so accesosUsuarios relies on that call coming
 * first.
 */
package base.swing;

import control.Boton;
import control.Check;
import control.Combo;
import control.Controles;
import control.Grid;
import control.OpcionLista;
import control.RadioFrame;

import general.Aplicacion;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;

import principal.Conexiones;

import utileria.Constantes;
import utileria.Fechas;

public class Frames implements Constantes {
  /**
   * Parameter tokens, compared ignoring case, that nombreFrame turns into boolean true and false
   * constructor arguments.
   */
  private static String  TRUE_FOX = ".T.";
  private static String  FALSE_FOX = ".F.";
  private static List stAccesoAccion;
  /**
   * Access table cached by getAcciones for every frame: each row holds a screen number at index 0
   * and a button name at index 1.
   */
  private static String[][] estructura;
  /**
   * Screen number of the frame most recently built by nombreFrame; accesosUsuarios matches rows
   * against it, so it belongs to whichever frame was created last.
   */
  static String numFrame;
  
  public Frames() {
    super();
  }
  
  /**
   * Each comma-separated token picks both a parameter type and an argument: quoted text becomes a
   * String without its first and last character, .T./.F. a boolean, text with a dot a double,
   * anything else an int. Example: "'Pagos', .T., 2.5, 3" looks up a constructor (String, boolean,
   * double, int) and passes "Pagos", true, 2.5, 3. numFrame is set before anything can fail; any
   * failure, including a class that is not a BaseFrame, is printed and null is returned.
   */
  public static JInternalFrame nombreFrame( String nombreFrame, String parametros, String tituloFrame, String numeroFrame) {
    Object regreso = null;
    BaseFrame frame = null;
    // Splitting on commas alone means a quoted String argument cannot itself contain a comma.
    StringTokenizer par = new StringTokenizer( parametros, "," );
    String sigParametro = null;
    Constructor constructor = null;
    Object[] parametrosFrame = null;
    Class[] tipoDeParametros = null;
    int i = 0;
    numFrame = numeroFrame;
    nombreFrame = nombreFrame.trim();
    try {
      if (parametros.length() !=0 ) {
        // countTokens is read before any nextToken, so both arrays get one slot per token.
        tipoDeParametros = new Class[par.countTokens()];
        parametrosFrame = new Object[par.countTokens()];
        while ( par.hasMoreTokens() ) {
          sigParametro = par.nextToken().trim();
          // A token of only spaces trims to empty and makes substring throw, which ends in the
          // catch and a null result.
          if ( sigParametro.substring( 0, 1 ).equals( "'" ) ) {
            tipoDeParametros[i] = String.class;
            parametrosFrame[i] = new String( sigParametro.substring( 1, sigParametro.length() - 1 ) );
          } else {
            if ( sigParametro.equalsIgnoreCase( TRUE_FOX ) ) {
              // Primitive types are needed because getConstructor matches parameter types exactly;
              // newInstance unwraps the Boolean, Double and Integer boxes into them.
              tipoDeParametros[i] = Boolean.TYPE;
              parametrosFrame[i] = new Boolean( Boolean.TRUE.booleanValue() );
            } else {
              if ( sigParametro.equalsIgnoreCase( FALSE_FOX ) ) {
                tipoDeParametros[i] = Boolean.TYPE;
                parametrosFrame[i] = new Boolean( Boolean.FALSE.booleanValue() );
              } else {
                // The .T. and .F. checks must run before this dot test, since both tokens contain
                // dots.
                if ( sigParametro.indexOf( "." ) >= 0 ) {
                  tipoDeParametros[i] = Double.TYPE;
                  parametrosFrame[i] = new Double( sigParametro.trim() );
                } else {
                  tipoDeParametros[i] = Integer.TYPE;
                  parametrosFrame[i] = new Integer( sigParametro.trim() );
                }
              }
            }
          }
          i++;
        }
        constructor = Class.forName( nombreFrame ).getConstructor( tipoDeParametros );
        regreso = constructor.newInstance( parametrosFrame );
      } else {
        regreso = Class.forName( nombreFrame ).newInstance();
      }
      frame = (BaseFrame)regreso;
      frame.setTitle( tituloFrame );
    } catch( Exception e ) {
      e.printStackTrace();
    }
    return frame;
  }

  /**
   * Returns every component under panel, not panel itself, depth-first, each followed directly by
   * all its descendants; since every JComponent is a Container, this also reaches the inner parts
   * of compound controls. Example: a panel holding A (which holds A1) and then B gives [A, A1, B].
   */
  public static Vector controlesPanel( Container panel ) {
    Component[] componentes = panel.getComponents();
    Vector controlesPanel = new Vector();
    int i;
    for ( i = 0; i < componentes.length; i++ ) {
      controlesPanel.add( componentes[i] );
      if ( componentes[i] instanceof Container )
        controlesPanel.addAll( controlesPanel( (Container)componentes[i] ) );
    }
    return controlesPanel;
  }

  /**
   * Resets controls from controlIniCom through controlFinCom inclusive: control.Texto,
   * control.Edicion and control.Password get "", control.Entero and control.Moneda get "0",
   * control.Fecha the application parameter date, and Check, RadioFrame, Combo, Grid and
   * OpcionLista their own reset call; other types are untouched. With focoCtlIni the start control
   * grabs focus, so it must be in the panel, as get(-1) throws.
   */
  public static void inicializaValoresPanel( Container panel, JComponent controlIniCom, JComponent controlFinCom, boolean focoCtlIni ) {
    int indiceCtlIni = 0;
    int indiceCtlFin = 0;
    String tControl = null;
    Vector controlesVec = controlesPanel( panel );
    // A start not found gives -1, so the range begins at the first control; an end not found gives
    // -1 and nothing is reset.
    if ( controlIniCom == controlFinCom ) {
      indiceCtlIni = controlesVec.indexOf( controlIniCom );
      indiceCtlFin = indiceCtlIni;
    } else {
      indiceCtlIni = controlesVec.indexOf( controlIniCom );
      indiceCtlFin = controlesVec.indexOf( controlFinCom );
    }
    for ( int i = 0; i < controlesVec.size(); i++ ) {
      // Example: with controls [a, b, c, d], start b and end c give indexes 1 and 2, so only b and
      // c are reset.
      if ( i >= indiceCtlIni && i <= indiceCtlFin ) {
        tControl = Controles.tipoControl( (Component)controlesVec.get( i ) );
        if ( tControl.equals( "control.Texto" ) ) {
          Controles.asignaValorControl( (Component)controlesVec.get( i ), "" );
        } else if ( tControl.equals( "control.Entero" ) ) {
          Controles.asignaValorControl( (Component)controlesVec.get( i ), "0" );
        } else if ( tControl.equals( "control.Fecha" ) ) {
          Controles.asignaValorControl( (Component)controlesVec.get( i ), Aplicacion.getAppDAO().getParametros().getFecha() );
        } else if ( tControl.equals( "control.Check" ) ) {
          Check chkCheck = (Check)controlesVec.get( i );
          chkCheck.inicializa();
        } else if ( tControl.equals( "control.RadioFrame" ) ) {
          RadioFrame radFrame = (RadioFrame)controlesVec.get( i );
          radFrame.inicializa();
        } else if ( tControl.equals( "control.Edicion" ) ) {
          Controles.asignaValorControl( (Component)controlesVec.get( i ), "" );
        } else if ( tControl.equals( "control.Grid" ) ) {
          Grid grdGrid = (Grid)controlesVec.get( i );
          grdGrid.limpiaGrid();
        } else if ( tControl.equals( "control.Password" ) ) {
          Controles.asignaValorControl( (Component)controlesVec.get( i ), "" );
        } else if ( tControl.equals( "control.Moneda" ) ) {
          Controles.asignaValorControl( (Component)controlesVec.get( i ), "0" );
        } else if ( tControl.equals( "control.Combo" ) ) {
          Combo cboCombo = (Combo)controlesVec.get( i );
          cboCombo.inicializa();
        } else if ( tControl.equals( "control.OpcionLista" ) ) {
          OpcionLista opcionLista = (OpcionLista)controlesVec.get( i );
          opcionLista.eliminaElementos();
        }
      }
    }
    if ( focoCtlIni )
      ( (JComponent)controlesVec.get( indiceCtlIni ) ).grabFocus();
  }

  /**
   * The frame's first child component is walked, not the frame itself.
   */
  public static void inicializaValoresFrame( JInternalFrame frame, JComponent controlIniCom, JComponent controlFinCom, boolean focoCtlIni ) {
    inicializaValoresPanel( (Container)frame.getComponent(0), controlIniCom, controlFinCom, focoCtlIni );
  } 

  /**
   * Resets from controlIniCom to the last control with the same per-type values, then always
   * focuses controlIniCom. The end index is the list size, so it never cuts the loop short; a
   * start not in the panel resets everything and then get(-1) throws.
   */
  public static void inicializaValoresPanel( Container panel, JComponent controlIniCom ) {
    int indiceCtlIni = 0;
    int indiceCtlFin = 0;
    String tControlStr = null;
    Vector controlesVec = controlesPanel( panel );
    indiceCtlIni = controlesVec.indexOf( controlIniCom );
    indiceCtlFin = controlesVec.size();
    for ( int i = 0; i < controlesVec.size(); i++ ) {
      if ( i >= indiceCtlIni && i <= indiceCtlFin ) {
        tControlStr = Controles.tipoControl( (Component)controlesVec.get( i ) );
        if ( tControlStr.equals( "control.Texto" ) ) {
          Controles.asignaValorControl( (Component)controlesVec.get( i ), "" );
        } else if ( tControlStr.equals( "control.Entero" ) ) {
          Controles.asignaValorControl( (Component)controlesVec.get( i ), "0" );
        } else if ( tControlStr.equals( "control.Fecha" ) ) {
          Controles.asignaValorControl( (Component)controlesVec.get( i ), Aplicacion.getAppDAO().getParametros().getFecha() );
        } else if ( tControlStr.equals( "control.Check" ) ) {
          Check chkCheck = (Check)controlesVec.get( i );
          chkCheck.inicializa();
        } else if ( tControlStr.equals( "control.RadioFrame" ) ) {
          RadioFrame radFrame = (RadioFrame)controlesVec.get( i );
          radFrame.inicializa();
        } else if ( tControlStr.equals( "control.Edicion" ) ) {
          Controles.asignaValorControl( (Component)controlesVec.get( i ), "" );
        } else if ( tControlStr.equals( "control.Grid" ) ) {
          Grid grdGrid = (Grid)controlesVec.get( i );
          grdGrid.limpiaGrid();
        } else if ( tControlStr.equals( "control.Password" ) ) {
          Controles.asignaValorControl( (Component)controlesVec.get( i ), "" );
        } else if ( tControlStr.equals( "control.Moneda" ) ) {
          Controles.asignaValorControl( (Component)controlesVec.get( i ), "0" );
        } else if ( tControlStr.equals( "control.Combo" ) ) {
          Combo cboCombo = (Combo)controlesVec.get( i );
          cboCombo.inicializa();
        } else if ( tControlStr.equals( "control.OpcionLista" ) ) {
          OpcionLista opcionLista = (OpcionLista)controlesVec.get( i );
          opcionLista.eliminaElementos();
        }
      }
    }
    ( (JComponent)controlesVec.get( indiceCtlIni ) ).grabFocus();
  }

  public static void inicializaValoresFrame( JInternalFrame frame, JComponent controlIniCom ) {
    inicializaValoresPanel( (Container)frame.getComponent(0), controlIniCom );
  }

  public static void inicializaValoresFrame( BaseDialog dialogo, JComponent controlIniCom ) {
    inicializaValoresPanel( (Container)dialogo.getComponent(0), controlIniCom );
  }

  /**
   * Fills controls in the range from claseObj: each control's no-argument get_Campo names a dotted
   * path, and for each segment a no-argument get<segment> getter is looked up and invoked. The
   * last value goes to the control through Controles.asignaValorControl; when a getter is missing,
   * throws or returns null, the control is reset alone instead. Controls without get_Campo, or
   * whose call throws, are skipped.
   */
  public static void asignaValoresPanel( Container panel, Object claseObj, JComponent controlIniCom, JComponent controlFinCom ) {
    int indiceCtlIni = 0;
    int indiceCtlFin = 0;
    String metodoStr = "";
    Object valorObj = null;
    Object campoObj = null;
    Method metodo = null;
    Vector controlesVec = controlesPanel( panel );
    if ( controlIniCom == controlFinCom ) {
      indiceCtlIni = controlesVec.indexOf( controlIniCom );
      indiceCtlFin = indiceCtlIni;
    } else {
      indiceCtlIni = controlesVec.indexOf( controlIniCom );
      indiceCtlFin = controlesVec.indexOf( controlFinCom );
    }

    for ( int i = 0; i < controlesVec.size(); i++ ) {
      if ( i >= indiceCtlIni && i <= indiceCtlFin ) {
        String propiedad = "";
        try {
          propiedad = controlesVec.get(i).getClass().getMethod( "get_Campo", null ).invoke( controlesVec.get(i), null ).toString().trim();
        } catch( Exception e ) {}
        if ( propiedad != "" ) {
          valorObj = null;
          // Example: "Cliente.Nombre" gives metodoStr "Cliente" and propiedad "Nombre"; a path
          // without a dot leaves propiedad empty, which ends the loop after one pass.
          if ( propiedad.indexOf( "." ) > 0 ) {
            metodoStr = propiedad.substring( 0, propiedad.indexOf(".") );
            propiedad = propiedad.substring( propiedad.indexOf( "." ) + 1, propiedad.length() );
          } else {
            metodoStr = propiedad;
            propiedad = "";
          }
          campoObj = claseObj;
          while ( metodoStr.length() > 0 ) {
            metodo = null;
            try {
              metodo = campoObj.getClass().getMethod( "get" + metodoStr, null );
            } catch( Exception e ) {}
            if ( metodo != null && metodo.getReturnType().getName().length() >= 7 && metodo.getReturnType().getName().substring( 0, 7 ).equalsIgnoreCase( "Sibamex 2.1" ) ) {
              try {
                valorObj = metodo.invoke( campoObj, null );
              } catch( Exception e ) {}
              campoObj = valorObj;
              valorObj = null;
            } else {
              // A null metodo makes invoke throw; the swallowed exception leaves valorObj null.
              valorObj = null;
              try {
                valorObj = metodo.invoke( campoObj, null );
              } catch( Exception e ) {}
            }
            if ( propiedad.indexOf( "." ) > 0 ) {
              metodoStr = propiedad.substring( 0, propiedad.indexOf(".") );
              propiedad = propiedad.substring( propiedad.indexOf( "." ) + 1, propiedad.length() );
            } else {
              metodoStr = propiedad;
              propiedad = "";
            }
          }
          if ( valorObj != null ) {
            Controles.asignaValorControl( (Component)controlesVec.get( i ), valorObj );
          } else {
            // Passing the control as both start and end resets only that control, without moving
            // focus.
            inicializaValoresPanel( panel, (JComponent)controlesVec.get( i ), (JComponent)controlesVec.get( i ), false );
          }
        }
      }
    }
  }

  public static void asignaValoresFrame( JInternalFrame frame,Object claseObj, JComponent controlIniCom, JComponent controlFinCom ) {
    asignaValoresPanel( (Container)frame.getComponent(0), claseObj, controlIniCom, controlFinCom );
  }

  /**
   * Resets every public field, inherited ones included: "" for String, zero for float, double and
   * int, a space for char, false for boolean, null for other types. Each field has its own try, so
   * one that cannot be set is printed and the rest are still reset. The parameter hides the static
   * estructura cache, which is not touched.
   */
  public static void inicializaEstructura( Object estructura ) {
    if ( estructura != null ) {
      Field[] elementos = estructura.getClass().getFields();
      for ( int i = 0; i < elementos.length; i++ ) {
        try {  
          if ( elementos[i].getType().getName().equalsIgnoreCase( "java.lang.String" ) ) {
            elementos[i].set( estructura, "" );
          } else if ( elementos[i].getType().getName().equalsIgnoreCase( "float" ) ) {
            elementos[i].setFloat( estructura, 0.00F );
          } else if ( elementos[i].getType().getName().equalsIgnoreCase( "double" ) ) {
            elementos[i].setDouble( estructura, 0.00 );
          } else if ( elementos[i].getType().getName().equalsIgnoreCase( "char" ) ) {
            elementos[i].setChar( estructura, ' ' );
          } else if ( elementos[i].getType().getName().equalsIgnoreCase( "int" ) ) {
            elementos[i].setInt( estructura, 0 );
          } else if ( elementos[i].getType().getName().equalsIgnoreCase( "boolean" ) ) {
            elementos[i].setBoolean( estructura, false );
          } else {
            elementos[i].set( estructura, null );
          }
        } catch( Exception ex ) {
          ex.printStackTrace();
        }
      }
    }
  }

  /**
   * Resets private fields declared in the object's own class through their setters: set plus the
   * name with its first letter upper-cased, e.g. importe gives setImporte, looked up with the
   * field's type. Values match inicializaEstructura, plus Fechas.fechaVacia() for Date; other
   * types are skipped, and a missing setter is printed before the next field.
   */
  public static void inicializaDAO( Object dao ) {
    if ( dao != null ) {
      Field[] propiedades = dao.getClass().getDeclaredFields();
      for ( int i = 0; i < propiedades.length; i++ ) {
        // The modifiers must equal PRIVATE exactly, so private static or private final fields are
        // left out.
        if ( propiedades[i].getModifiers() == Modifier.PRIVATE ) {
          String metodoStr = "set" + propiedades[i].getName().substring(0, 1).toUpperCase() + propiedades[i].getName().substring( 1, propiedades[i].getName().length() );
          try {  
            if ( propiedades[i].getType().getName().equalsIgnoreCase( "java.lang.String" ) ) {
              Class[] claseArgumentos = { String.class };
              Object[] argumentos = { "" };
              dao.getClass().getMethod( metodoStr, claseArgumentos ).invoke( dao, argumentos );
            } else if ( propiedades[i].getType().getName().equalsIgnoreCase( "float" ) ) {
              Class[] claseArgumentos = { float.class };
              Object[] argumentos = { new Float( 0.00F ) };
              dao.getClass().getMethod( metodoStr, claseArgumentos ).invoke( dao, argumentos );
            } else if ( propiedades[i].getType().getName().equalsIgnoreCase( "double" ) ) {
              Class[] claseArgumentos = { double.class };
              Object[] argumentos = { new Double( 0.00 ) };
              dao.getClass().getMethod( metodoStr, claseArgumentos ).invoke( dao, argumentos );
            } else if ( propiedades[i].getType().getName().equalsIgnoreCase( "char" ) ) {
              Class[] claseArgumentos = { char.class };
              Object[] argumentos = { new Character( ' ' ) };
              dao.getClass().getMethod( metodoStr, claseArgumentos ).invoke( dao, argumentos );
            } else if ( propiedades[i].getType().getName().equalsIgnoreCase( "int" ) ) {
              Class[] claseArgumentos = { int.class };
              Object[] argumentos = { new Integer( 0 ) };
              dao.getClass().getMethod( metodoStr, claseArgumentos ).invoke( dao, argumentos );
            } else if ( propiedades[i].getType().getName().equalsIgnoreCase( "boolean" ) ) {
              Class[] claseArgumentos = { boolean.class };
              Object[] argumentos = { new Boolean( false ) };
              dao.getClass().getMethod( metodoStr, claseArgumentos ).invoke( dao, argumentos );
            } else if ( propiedades[i].getType().getName().equalsIgnoreCase( "java.util.Date" ) ) {
              Class[] claseArgumentos = { Date.class };
              Object[] argumentos = { Fechas.fechaVacia() };
              dao.getClass().getMethod( metodoStr, claseArgumentos ).invoke( dao, argumentos );
            }
          } catch( Exception ex ) {
            ex.printStackTrace();
          }
        }
      }
    }
  }

  /**
   * Each control.Boton, or direct subclass, among the direct children of the content pane's first
   * component gets set_Acceso(true) when a row has numFrame at index 0 and the button's name at
   * index 1. Deeper buttons are not reached and unmatched ones are not changed. Example: row
   * {"12", "btnA"} with numFrame "12" enables the button named btnA.
   */
  public static void accesosUsuarios( JInternalFrame frame ) {
    String[][] accesos = Frames.getAcciones();
    JPanel pnlPanel = (JPanel)frame.getContentPane().getComponent(0);
    for( int i = 0; i < pnlPanel.getComponentCount(); i++ ) {
      Component controlBoton = pnlPanel.getComponent( i );
      if ( controlBoton.getClass().getName().equals( "control.Boton" ) || controlBoton.getClass().getSuperclass().getName().equals( "control.Boton" )) {
        for ( int j = 0; j < accesos.length; j++ ) {
          // A null numFrame matches no row.
          if ( accesos[j][0].equals( numFrame ) ) {
              if ( accesos[j][1].equals( controlBoton.getName() ) ) {
                  Boton boton = (Boton)pnlPanel.getComponent( i );
                  boton.set_Acceso( true );
              }
          }
        }
      }
    }
  }

  /**
   * The buttons (screen, button name) allowed to the user's profile, read once through the
   * session.
   */
  public static String[][] getAcciones() {
    // Loaded on first use and then kept; on failure the empty array returned is not cached, so the
    // next call tries again.
    if ( estructura == null ) {
      try {
        estructura = Conexiones.getAplicacionSesion().getAccionesPerfil();
      } catch( Exception e ) {
        e.printStackTrace();
        return new String[0][2];
      }
    }
    return estructura;
  }

  /**
   * Escape on any focusable control resets from controlInicial to the end and focuses it; if
   * controlInicial already had focus, the frame is also disposed. So a first Escape clears and
   * returns to the start, and a second closes. Each call adds another listener to every control.
   */
  public static void salida( final JInternalFrame frame, final JComponent controlInicial ) {
    Vector controlesVec = controlesPanel( (Container)frame.getComponent(0) );
    for ( int i = 0; i < controlesVec.size(); i++ ) {
      Component controlComponente = (Component)controlesVec.get( i );
      if( controlComponente.isFocusable() ) {
        controlComponente.addKeyListener( new KeyAdapter() {
            public void keyPressed( KeyEvent e ) { 
              if ( e.getKeyCode() == KeyEvent.VK_ESCAPE ) {
                if ( controlInicial.hasFocus() ) {
                  inicializaValoresFrame( frame, controlInicial );
                  frame.dispose();
                } else {
                  inicializaValoresFrame( frame, controlInicial );
                }
              }                  
            }
          });
      }
    }
  }

  /**
   * Same Escape handling for a BaseDialog, which is disposed when Escape comes while
   * controlInicial has focus.
   */
  public static void salida( final BaseDialog dialogo, final JComponent controlInicial ) {
    Vector controlesVec = controlesPanel( (Container)dialogo.getComponent(0) );
    for ( int i = 0; i < controlesVec.size(); i++ ) {
      Component controlComponente = (Component)controlesVec.get( i );    
      if ( controlComponente.isFocusable() ) {
        controlComponente.addKeyListener( new KeyAdapter() {
            public void keyPressed( KeyEvent e ) { 
              if ( e.getKeyCode() == KeyEvent.VK_ESCAPE ) {
                if ( controlInicial.hasFocus() ) {
                  inicializaValoresFrame( dialogo, controlInicial );
                  dialogo.dispose();
                } else {
                  inicializaValoresFrame( dialogo, controlInicial );
                }
              }                  
            }
          });
      }
    }
  }

  public static void salida( final JPanel panel, final JComponent controlInicial ) {
    salida( panel, controlInicial, null, null );
  }

  public static void salida( final JPanel panelPrincipal, final JComponent controlInicial, final JInternalFrame frame ) {
    salida( panelPrincipal, controlInicial, null, frame );
  }

  public static void salida( final JPanel panel, final JComponent controlInicial, final JComponent controlFinal ) {
    salida( panel, controlInicial, controlFinal, null );
  }

  /**
   * Without controlFinal the reset runs from controlInicial to the end, otherwise over the range
   * with focus on controlInicial. A given frame is itself passed as the container to walk, instead
   * of panel, and is disposed if controlInicial has focus after the reset.
   */
  public static void salida( final JPanel panel, final JComponent controlInicial, final JComponent controlFinal, final JInternalFrame frame ) {
    Vector controlesVec = controlesPanel( panel );
    for ( int i = 0; i < controlesVec.size(); i++ ) {
      Component controlComponente = (Component)controlesVec.get( i );
      if( controlComponente.isFocusable() ) {
        controlComponente.addKeyListener( new KeyAdapter() {
            public void keyPressed( KeyEvent e ) { 
              if ( e.getKeyCode() == KeyEvent.VK_ESCAPE ) {
                if( controlFinal==null ) {
                  if ( frame==null ) {
                    inicializaValoresPanel( panel, controlInicial );
                  } else {
                    inicializaValoresPanel( frame, controlInicial );
                  }
                } else {
                  if ( frame==null ) {
                    inicializaValoresPanel( panel, controlInicial, controlFinal, true );
                  } else {
                    inicializaValoresPanel( frame, controlInicial, controlFinal, true );
                  }
                }
                if ( controlInicial.hasFocus() && frame != null ) {
                  frame.dispose();
                }
              }                  
            }
          });
      }
    }
  }

  /**
   * Focus is requested only when control is one of panel's descendants and is focusable; otherwise
   * nothing happens.
   */
  public static void posicionaFoco( JPanel panel, JComponent control ) {
    Vector controlesVec = controlesPanel( panel );
    for ( int i = 0; i < controlesVec.size(); i++ ) {
      Component controlComponente = (Component)controlesVec.get( i );    
      if ( controlComponente.equals( control ) && controlComponente.isFocusable() ) {
        control.requestFocus();
        break;
      }
    }
  }
}
