package principal;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

import utileria.Constantes;

/**
 * Scrolling banner: the text is rendered once into an image, and a background thread advances an
 * offset that paint() uses to slide two copies of that image leftwards.
 */
public class BarraCintillaInformativa extends JPanel implements Constantes
{
    private BufferedImage imagen;
    private Dimension	  tamañoImagen;
    /**
     * Written by the scroll thread and read by paint() on the event thread; volatile so each paint
     * sees the latest offset. Stays in [0, tamañoImagen.width).
     */
    private volatile int  contador;
    private Thread		  threadSistema;
    /**
     * True means keep scrolling; detieneProceso() sets it to false to end the loop in
     * rotacionInformacion().
     */
    private volatile boolean continuaRotacion;
    /**
     * Minimum width of the rendered strip; zero when the no-argument constructor is used, so the
     * strip is then only as wide as the text plus padding.
     */
    private int tamañoVentana;
    private String  texto = "Banco Ejemplo, Tu mundo más fácil";

    /**
     * Constructor de la clase
     *
     */
	public BarraCintillaInformativa()
	{
		super();
		initialize();
    }

    /**
     *            tamaño de la ventana donde será mostrada la cintilla
     * Constructor de la clase
     */
    public BarraCintillaInformativa(int  tamañoVentana )
    {
        super();
        // Must be set before initialize(), because crearImagen() reads it while building the first
        // image.
        this.tamañoVentana = tamañoVentana ;
        initialize();
    }

    /**
     * Método para inicializar la clase
     *
     */
	private void initialize()
	{
		this.setLayout(null);
        this.inicializaCintilla();
				this.addComponentListener(new ComponentAdapter()
		{
			public void componentResized(ComponentEvent e)
			{
				this_componentResized();
			}
		});
    }

    /**
     * Método para inicializar los valores para que el componente pueda
     * desplegar el mensaje y se mueva en rotación.
     *
     */
    private void inicializaCintilla()
	{
        contador      = 0;
        crearImagen(texto);
        this.setMinimumSize(tamañoImagen);
        this.setPreferredSize(tamañoImagen);
        this.setMaximumSize(tamañoImagen);
        this.setSize(tamañoImagen);
        // Must be true before the thread starts, or rotacionInformacion() would exit at once.
        continuaRotacion = true;
        Runnable r = new Runnable()
		{
            public void run()
			{
                try
				{
                    rotacionInformacion();
                }
				catch(Exception x)
				{
                    x.printStackTrace();
                }
            }
        };
        // The thread starts inside the constructor and only stops through detieneProceso(); every
        // instance therefore owns one running thread until then.
        threadSistema = new Thread(r, "ScrollText");
        threadSistema.start();

	}
/**
     *            tamaño de la ventana donde será mostrada la cintilla
     * Método para asignar el tamaño de la ventana donde deberá estar contenida
     * la cintilla
     *
     */
    public void setTamañoVentana(int tamañoVentana)
	{
        // Takes effect only at the next crearImagen(), which the resize listener triggers; the
        // current image is not rebuilt here.
        this.tamañoVentana = tamañoVentana;
    }
    /**
     *            texto a mostrar
     * Método para darle al componente un nuevo texto a desplegar
     *
     */
    public void setTexto(String texto)
	{
        // Like setTamañoVentana, the new text appears only after the next resize rebuilds the
        // image.
        this.texto = texto;
	}

    /**
     * Método ejecutado cuando la ventana donde está contenida la cintilla se
     * redimensiona.
     *
     */
	private void this_componentResized()
	{
        // An empty or null text falls back to the default message, since TextLayout rejects an
        // empty string.
        if(texto==null || texto.equalsIgnoreCase(""))
		{
            texto = "Banco Ejemplo, Tu mundo más fácil";
        }
        // tamañoImagen is replaced here while the scroll thread may be dividing by its width; the
        // offset is reduced modulo the new width on its next step.
        crearImagen(texto);
        repaint();
    }

    /**
     *            mensaje a ser transformado en una imágen
     * Método para crear una imágen a partir de un mensaje dado
     *
     */
	public void crearImagen(String mensaje)
	{
            /*
             * ***********************************************************
             * Un objeto de "RenderingHints" define la calidad de acabado
             * para nuestra imágen, este tipo de objetos en general lo
             * utiliza toda la librería java.awt para valores de acabados
             * como calidad, estilo, antialiasing entre otras cosas
             */
            RenderingHints rendereo = new RenderingHints(
            RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
            rendereo.put(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
            /*
             * ******************************************************
             * Creación de una imágen inicial en donde aplicar el texto,
             * con esta imágen se logran tomar las dimensiones para dibujar
             * definitivo.
             */
            BufferedImage imagenInicial = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB);
            /*
             * ***************************************************
             * Creación de el objeto que interviene en la escritura de el
             * texto sobre el objeto de imágen inicial
             */
            Graphics2D imagen2D = imagenInicial.createGraphics();
            /*
             * ***************************************************
             * Se aplica el objeto de "RenderingHints" al objeto
             * que controlará la imágen
             */
            imagen2D.setRenderingHints(rendereo);
            /*
             * *************************************************
             * Definición de la fuente a utilizar
             */
            Font fuente = new Font("Arial", Font.BOLD, 11);
            /*
             * *************************************************
             * Obtención del contexto tipográfico para la fuente
             */
            FontRenderContext frc = imagen2D.getFontRenderContext();
            /*
             * ***********************************************
             * Definición de cómo se dibujará el texto, éste tomará en cuenta
             * la fuente a utilizar, el mensaje y el contexto en el que se
             * dibujará
             */
            TextLayout layoutTexto = new TextLayout(mensaje, fuente, frc);
            /*
             * ************************************************
             * Toma de las medidas de ancho y altura que necesitará el mensaje
             * ya dibujado
             */
            Rectangle2D cuadroTexto = layoutTexto.getBounds();

            /* Anchos y altos utilizados en todo el método*/
            int anchoTexto = (int)Math.ceil(cuadroTexto.getWidth());
            // Sizes come from the visual bounds of the glyphs, not the font's ascent plus descent.
            int altoTexto  = (int)Math.ceil(cuadroTexto.getHeight());
            int padHorizontal = 10;
            int padVertical   = 6;
            /*
             * Revisión de que el tamaño de la ventana no sea mayor que el
             * de el mensaje, en caso de serlo el tamaño de la ventana
             * sustituirá al de el mensaje, esto con el fin de que la cintilla
             * esté todo el tiempo pegada a ambos bordes de la ventana
             */
            if((anchoTexto+padHorizontal)< tamañoVentana)
			{
                // Widens the right padding so the strip reaches at least the window width; e.g.
                // text 200 px wide in a 500 px window gives padding 300 and an image 500 px wide.
                padHorizontal = tamañoVentana-anchoTexto;
            }
            /*
             * *******************************
             * Obtención de las medidas que realmente debe tener la imágen.
             */
            tamañoImagen  = new Dimension(anchoTexto+padHorizontal, altoTexto+padVertical);
            /*
             * ************************************************************
             * Creación de todo el objeto imágen "imagen", incluye ancho y
             * alto así como la calidad de los pixeles que debe tener. El
             * tipo de calidad está dado por el tipo de pixeles y su método
             * de codificación
             * "BufferedImage.TYPE_INT_RGB"
             * 		"TYPE_INT" = pixeles de 32-bits de 8-bits para cada canal
             * 					 el Rojo (R), Verde (G) y Azul (B)
             * 		"RGB"      = espacio de color estándar uno
             */
            imagen = new BufferedImage(tamañoImagen.width, tamañoImagen.height, BufferedImage.TYPE_INT_RGB);
            /*
             * ************************************************************
             * Dibujado de el objeto de imágen.
             */
            Graphics2D g2 = imagen.createGraphics();
            /*
             * **************************************************************
             * Requerimos la calidad de aspecto, estilo, y acabado para
             * nuestro objeto imagen, por lo tanto se lo aplicamos.
             */
            g2.setRenderingHints(rendereo);
            /*
             * **************************************************************
             * El texto debe dibujarse justo en medio de la imágen, es decir
             * hay que dejar un margen igual por arriba y por abajo.
             */
            int baselineOffset = padVertical/2 - (int) cuadroTexto.getY();
            /*
             * *******************************************************
             * Definimos el color de fondo
             */
            g2.setColor(Color.white);
            /*
             * ****************************************************
             * Rellenamos todo el objeto "Imagen" con un rectángulo
             * del tamaño que tiene. Se inicia en coordenada 0,0 y se
             * define su ancho y alto.
             */
            g2.fillRect(0, 0, tamañoImagen.width, tamañoImagen.height);
            /*
             * ************************************************************
             * Cambiamos el color para dibujar el mensaje en color negro
             */
            g2.setColor(Color.black);
            /*
             * ***************************************************************
             * Dibujamos el texto "layoutTexto" en la coordenada x=0 sobre
             * nuestro objeto "g2" que a su vez contiene la imágen con las
             * medidas del texto.
             */
            layoutTexto.draw(g2, 0, baselineOffset);
            /* desechamos los objetos que hemos utilizado en esta función*/
            imagen2D.dispose();
            // imagenInicial exists only to obtain a FontRenderContext; it and its Graphics are
            // released here.
            imagenInicial.flush();
            g2.dispose();
	}

    /**
     *            gráfico extraído para desplegar uno de los textos de la
     *            cintilla
     * Método ejecutado para dibujar todo el listado de textos con los que se
     * forma la cintilla informativa.
     *
     */
	public void paint(Graphics g)
	{
        /* Definición de el área en donde se pintará a nuestro objeto imagen */
        g.setClip(0, 0, tamañoImagen.width, tamañoImagen.height);
        // Read once so both drawImage calls use the same offset even if the thread advances it
        // mid-paint.
        int localOffset = contador;
        /*
         * ***************************************************************
         * Corrimiento del objeto imagen, el signo (-) indica que el
         * corrimiento será de derecha a izquierda.
         */
        g.drawImage(imagen, -localOffset, 0, this);
        /*
         * *************************************************************
         * Una segunda copia de la imagen se dibuja a continuación de la
         * primera para cubrir el espacio que ésta deja libre
         */
        g.drawImage(imagen, tamañoImagen.width - localOffset, 0, this);
        /*
         * ***********************************************************
         * Marcamos los bordes de la ventana con un marco de color negro
         */
        g.setColor(Color.black);
        // The width and height are reduced by one so the right and bottom edges of the frame fall
        // inside the clip.
        g.drawRect(0, 0, tamañoImagen.width-1, tamañoImagen.height-1);
    }
    /**
     * Método para ejecutar la destrucción del proceso que actualiza el listado
     * de textos en la cintilla
     *
     */
	public void detieneProceso()
	{
        // Clearing the flag ends the loop; interrupt() wakes the thread if it is inside sleep().
        continuaRotacion = false;
        threadSistema.interrupt();
	}

    /**
     * Método que retorna el estado del proceso encargado de desplegar los
     * textos de la cintilla
     *
     */
	public boolean procesoVivo()
	{
        // After detieneProceso() this may still return true briefly, until the thread leaves its
        // current iteration.
        return threadSistema.isAlive();
	}
    /**
     * Método encargado de realizar la actualización del listado de los textos
     * a mostrar por el componente cintilla
     *
     */
	public void rotacionInformacion()
	{
        while(continuaRotacion)
		{
            try
			{
                Thread.sleep(20);
                // Advances one pixel every 20 ms, about 50 px per second, wrapping at the image
                // width so the two copies in paint() always cover the visible area.
                contador = (contador + 1) % tamañoImagen.width;
                repaint();
            }
			catch(InterruptedException x)
			{
                // Restores the interrupt status and lets the loop check continuaRotacion again;
                // the thread exits only once that flag is false.
                Thread.currentThread().interrupt();
            }
        }
	}
}
