package principal;

import utileria.Constantes;

/**
 * Holds the data of a menu tree node; toString supplies the label shown by the tree.
 */
public class InformacionNodo implements Constantes
{
  /* Información del nodo */
  String nombre   = "";
  String pantallaAbrir = "";
  String parametros    = "";
  String numero        = "";
  String modulo        = "";
  String passEspecial  = "";

  /**
   * Constructor de la clase
   *
   * @param nombre - Nombre del nodo a almacenar
   * @param ventanaDestino - Destino del nodo
   * @param parametros - Parametros del nodo
   * @param numero - Número del nodo
   * @param modulo - Módulo al que pertence el nodo
   * @param passEspecial - Password especial del nodo
   */
  public InformacionNodo(String nombre, String ventanaDestino, String parametros, String numero, String modulo, String passEspecial)
  { this.nombre = nombre;
    this.numero = numero;
    this.pantallaAbrir = ventanaDestino;
    this.parametros    = parametros;
    this.modulo        = modulo;
    this.passEspecial  = passEspecial;
  }

  /**
   * Redefinición del metodo toString, regresa el nombre del nodo
   */
  public String toString()
  { return this.nombre;
  }
}
