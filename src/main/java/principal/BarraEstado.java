package principal;

import general.Aplicacion;

import java.awt.FontMetrics;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.border.Border;
import javax.swing.border.SoftBevelBorder;

import utileria.Constantes;

/**
 * Status bar with absolute layout: the fixed-size labels are stacked from the right edge and the
 * message label gets whatever width is left.
 */
public class BarraEstado extends JPanel implements Constantes
{
  private Border bordeMensajes = new SoftBevelBorder(SoftBevelBorder.LOWERED);
  private JLabel mensajeLbl;
  private JProgressBar barraProgreso;
  private JLabel usuarioLbl;
  private JLabel sucursalLbl;
  private JLabel servidorLbl;
  private JLabel fechaLbl;

  public BarraEstado()
  {
    super();
    initialize();
  }

  private void initialize()
  {
    // A null layout means positions come only from this_componentResized(); nothing moves unless
    // that runs.
    this.setLayout(null);
    this.add(getMensajeLbl(), null);
    this.add(getBarraProgreso(), null);
    this.add(getUsuarioLbl(), null);
    this.add(getSucursalLbl(), null);
    this.add(getServidorLbl(), null);
    this.add(getFechaLbl(), null);
    this.addComponentListener(new ComponentAdapter()
        {
          public void componentResized(ComponentEvent e)
          { this_componentResized();
          }
        });
  }

  public JLabel getMensajeLbl()
  { if(mensajeLbl==null)
    { mensajeLbl = new JLabel();
      mensajeLbl.setBorder(bordeMensajes);
      mensajeLbl.setFont(Aplicacion.FONT_DEFAULT);
    }
    return mensajeLbl;
  }

  /**
   * Coloca en la barra el mensaje indicado en el parámetro.
   *
   * @param mensaje
   */
  public void setMensaje(String mensaje)
  { mensajeLbl.setText(mensaje);
    // Each setter recalculates the layout, because label widths depend on the length of the text.
    this_componentResized();
  }

  /**
   * Regresa el mensaje actual.
   */
  public String getMensaje()
  { return mensajeLbl.getText();
  }

  public JProgressBar getBarraProgreso()
  { if(barraProgreso==null)
    { barraProgreso = new JProgressBar();
      barraProgreso.setBorder(bordeMensajes);
      barraProgreso.setFont(Aplicacion.FONT_DEFAULT);
    }
    return barraProgreso;
  }

  /**
   * Coloca un valor a la barra de progreso
   *
   * @param valor
   */
  public void setBarraProgresoValor(int valor)
  { barraProgreso.setValue(valor);
  }

  /**
   * Regresa el valor actual de la barra de progreso
   */
  public int getBarraProgresoValor()
  { return barraProgreso.getValue();
  }

  /**
   * Coloca el valor m&aacute;ximo de la barra del progreso
   *
   * @param valorMaximo
   */
  public void setBarraProgresoValorMaximo(int valorMaximo)
  { barraProgreso.setMaximum(valorMaximo);
  }

  /**
   * Regresa el valor m&aacute;ximo de la barra de progreso.
   */
  public int getBarraProgresoValorMaximo()
  { return barraProgreso.getMaximum();
  }

  /**
   * Coloca el valor m&iacute;nimo de la barra del progreso
   *
   * @param valorMinimo
   */
  public void setBarraProgresoValorMinimo(int valorMinimo)
  { barraProgreso.setMinimum(valorMinimo);
  }

  /**
   * Regresa el valor m&iacute;nimo de la barra de progreso.
   */
  public int getBarraProgresoValorMinimo()
  { return barraProgreso.getMinimum();
  }

  public JLabel getUsuarioLbl()
  { if(usuarioLbl==null)
    { usuarioLbl = new JLabel();
      usuarioLbl.setBorder(bordeMensajes);
      usuarioLbl.setFont(Aplicacion.FONT_DEFAULT);
    }
    return usuarioLbl;
  }

  /**
   * Coloca el nombre de usuario indicado en el par&aacute;metro en la barra
   * de usuario.
   *
   * @param usuario
   */
  public void setUsuario(String usuario)
  { usuarioLbl.setText(usuario);
    this_componentResized();
  }

  /**
   * Regresa el nombre de usuario actual.
   */
  public String getUsuario()
  { return usuarioLbl.getText();
  }

  public JLabel getSucursalLbl()
  { if(sucursalLbl==null)
    { sucursalLbl = new JLabel();
      sucursalLbl.setBorder(bordeMensajes);
      sucursalLbl.setFont(Aplicacion.FONT_DEFAULT);
    }
    return sucursalLbl;
  }

  /**
   * Coloca en la etiqueta de sucursal el valor indicado en el par&aacute;metro.
   *
   * @param sucursal
   */
  public void setSucursal(String sucursal)
  { sucursalLbl.setText(sucursal);
    this_componentResized();
  }

  /**
   * Regresa el valor actual de la etiqueta de sucursal.
   */
  public String getSucursal()
  { return sucursalLbl.getText();
  }

  public JLabel getServidorLbl()
  { if(servidorLbl==null)
    { servidorLbl = new JLabel();
      servidorLbl.setBorder(bordeMensajes);
      servidorLbl.setFont(Aplicacion.FONT_DEFAULT);
    }
    return servidorLbl;
  }

  /**
   * Coloca en la etiqueta de servidor el valor indicado en el par&aacute;metro.
   *
   * @param servidor
   */
  public void setServidor(String servidor)
  { servidorLbl.setText(servidor);
    this_componentResized();
  }

  /**
   * Regresa el valor actual de la etiqueta de servidor.
   */
  public String getServidor()
  { return servidorLbl.getText();
  }

  public JLabel getFechaLbl()
  { if(fechaLbl==null)
    { fechaLbl = new JLabel();
      fechaLbl.setBorder(bordeMensajes);
      fechaLbl.setFont(Aplicacion.FONT_DEFAULT);
    }
    return fechaLbl;
  }

  /**
   * Coloca en la etiqueta de fecha el valor indicado en el par&aacute;metro.
   *
   * @param fecha
   */
  public void setFecha(String fecha)
  { fechaLbl.setText(fecha);
    this_componentResized();
  }

  /**
   * Regresa el valor actual de la etiqueta de fecha.
   */
  public String getFecha()
  { return fechaLbl.getText();
  }

  /**
   * Reacomoda tamaño, altura y posiciones en X's los componentes de la
   * barra de estado al ser redimensionado el panel.
   */
  private void this_componentResized()
  { FontMetrics medidorFuente = mensajeLbl.getFontMetrics(Aplicacion.FONT_DEFAULT);
    // Each label gets its text width plus 6 px for the bevel border; the height is fixed at 17 px.
    int longitudFecha         = medidorFuente.stringWidth(fechaLbl.getText())+6;
    int longitudAcumulada     = longitudFecha;
    // Labels are placed right to left: each x is the right edge minus the accumulated width.
    fechaLbl.setBounds(this.getWidth()-longitudAcumulada, 0, longitudFecha, 17);
    int longitudServidor      = medidorFuente.stringWidth(servidorLbl.getText())+6;
    longitudAcumulada        += longitudServidor;
    servidorLbl.setBounds(this.getWidth()-longitudAcumulada, 0, longitudServidor, 17);
    int longitudSucursal      = medidorFuente.stringWidth(sucursalLbl.getText())+6;
    longitudAcumulada        += longitudSucursal;
    sucursalLbl.setBounds(this.getWidth()-longitudAcumulada, 0, longitudSucursal, 17);
    int longitudUsuario       = medidorFuente.stringWidth(usuarioLbl.getText())+6;
    longitudAcumulada        += longitudUsuario;
    usuarioLbl.setBounds(this.getWidth()-longitudAcumulada, 0, longitudUsuario, 17);
    int longitudBarraProgreso = 100;
    longitudAcumulada        += longitudBarraProgreso;
    barraProgreso.setBounds(this.getWidth()-longitudAcumulada, 0, longitudBarraProgreso, 17);
    // The message takes the remainder; if the right-hand items are wider than the panel, this
    // width is negative.
    int longitudMensaje       = this.getWidth()-longitudAcumulada;
    mensajeLbl.setBounds(0, 0, longitudMensaje, 17);
  }
}
