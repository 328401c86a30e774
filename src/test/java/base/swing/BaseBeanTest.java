package base.swing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import control.Entero;
import control.Texto;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class BaseBeanTest {

  /** Bean de prueba: consulta encuentra los valores dados; errorValida solo se cuenta. */
  static class BeanPrueba extends BaseBean {
    List existentes;
    List consultados = new ArrayList();
    int errores = 0;
    BeanPrueba(int tipoDato, int tipoAlta, Object[] existentes) {
      setTipoDato(tipoDato);
      setTipoAlta(tipoAlta);
      this.existentes = Arrays.asList(existentes);
    }
    public boolean consulta(Object valor) {
      consultados.add(valor);
      // Matching uses equals, so the padded text and the Long values must match exactly.
      return existentes.contains(valor);
    }
    public void errorValida() {
      errores++;
    }
  }

  private static Texto texto(String valor, int longitud) {
    Texto texto = new Texto();
    texto.set_Longitud(longitud);
    texto.set_Valor(valor);
    return texto;
  }

  private static Entero entero(long valor) {
    Entero entero = new Entero();
    entero.set_Valor(valor);
    return entero;
  }

  @Test
  public void validaAltaRellenaLaLlaveYLaEncuentra() {
    // Type 2 pads "42" with zeros to the length 5, giving "00042", which is what consulta finds.
    BeanPrueba bean = new BeanPrueba(2, 2, new Object[] {"00042"});
    Texto llave = texto("42", 5);
    assertEquals(2, bean.ValidaAlta(llave));
    assertEquals("00042", llave.get_Valor());
    assertEquals(0, bean.errores);
  }

  @Test
  public void validaAltaDeTextoSegunTipoAlta() {
    // Alta tipo 1: vacio es nuevo y no se consulta; uno que no existe es error.
    BeanPrueba alta1 = new BeanPrueba(1, 1, new Object[] {"7"});
    // "000" counts as empty for type 1. The result is 1 without calling consulta.
    assertEquals(1, alta1.ValidaAlta(texto("000", 5)));
    assertTrue(alta1.consultados.isEmpty());
    assertEquals(3, alta1.ValidaAlta(texto("8", 5)));
    assertEquals(1, alta1.errores);
    // Alta tipo 2: uno que no existe es nuevo; vacio es error.
    BeanPrueba alta2 = new BeanPrueba(1, 2, new Object[] {"7"});
    assertEquals(1, alta2.ValidaAlta(texto("8", 5)));
    assertEquals(3, alta2.ValidaAlta(texto("", 5)));
    assertEquals(1, alta2.errores);
    // Tipo de dato 5: vacio pasa como nuevo tambien con alta tipo 2, sin rellenar con ceros.
    BeanPrueba alfa = new BeanPrueba(5, 2, new Object[] {"7", "ABC"});
    // Type 5 accepts an empty key even with alta 2, where type 1 rejects it.
    assertEquals(1, alfa.ValidaAlta(texto("", 5)));
    Texto existente = texto("7", 5);
    assertEquals(2, alfa.ValidaAlta(existente));
    assertEquals("7", existente.get_Valor());
    // Una llave de solo letras no es vacia: se consulta.
    assertEquals(2, alfa.ValidaAlta(texto("ABC", 5)));
    // Un tipo de dato desconocido no pasa ni muestra error.
    BeanPrueba otro = new BeanPrueba(9, 1, new Object[0]);
    // An unknown type returns 3 without calling errorValida.
    assertEquals(3, otro.ValidaAlta(texto("", 5)));
    assertEquals(0, otro.errores + alfa.errores);
  }

  @Test
  public void validaAltaDeEntero() {
    BeanPrueba bean = new BeanPrueba(3, 1, new Object[] {Long.valueOf(7)});
    // Zero is taken as empty: the result is 1, and nothing is looked up.
    assertEquals(1, bean.ValidaAlta(entero(0)));
    assertEquals(2, bean.ValidaAlta(entero(7)));
    // Only 7 reached consulta, already converted to Long.
    assertEquals(Arrays.asList(new Object[] {Long.valueOf(7)}), bean.consultados);
    assertEquals(3, bean.ValidaAlta(entero(8)));
    assertEquals(1, bean.errores);
  }

  @Test
  public void validaExistencia() {
    // ValidaExistencia pads type 2 keys too, so the control is left holding "00042".
    BeanPrueba llave = new BeanPrueba(2, 0, new Object[] {"00042"});
    Texto texto = texto("42", 5);
    assertTrue(llave.ValidaExistencia(texto));
    assertEquals("00042", texto.get_Valor());
    BeanPrueba numero = new BeanPrueba(3, 0, new Object[] {Long.valueOf(7)});
    assertTrue(numero.ValidaExistencia(entero(7)));
    // A missing key calls errorValida exactly once.
    assertFalse(numero.ValidaExistencia(entero(8)));
    assertEquals(1, numero.errores);
    BeanPrueba otro = new BeanPrueba(0, 0, new Object[0]);
    // Type 0 gives false without reporting an error.
    assertFalse(otro.ValidaExistencia(texto("42", 5)));
    assertEquals(0, otro.errores + llave.errores);
  }
}
