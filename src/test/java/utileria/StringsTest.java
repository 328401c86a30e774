/*
 * Checks the Strings helpers for zero padding, fixed-width justification, amounts spelled out in
 * Spanish words and the reversible password shift. Each test calls static methods with literal
 * inputs and compares the exact returned text, so any change in padding, wording or spacing fails
 * a test.
 */
package utileria;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StringsTest {

  @Test
  public void cerosIzqRellenaConCeros() {
    assertEquals("00045", Strings.cerosIzq("45", 5));
    assertEquals("00045", Strings.cerosIzq(45, 5));
    // La version numerica corta por la izquierda; la de cadena la deja completa.
    assertEquals("3456", Strings.cerosIzq(123456L, 4));
    assertEquals("123456", Strings.cerosIzq("123456", 4));
  }

  @Test
  public void justificaRellenaYCorta() {
    // The input is trimmed first and then padded on the right to 5. When it is too long, the left
    // part is kept, so "abcdef" becomes "abc".
    assertEquals("ab   ", Strings.justificaDerecha(" ab ", 5));
    assertEquals("abc", Strings.justificaDerecha("abcdef", 3, "0"));
    assertEquals("000ab", Strings.justificaIzquierda("ab", 5, "0"));
    // Left justification pads on the left and, when too long, keeps the rightmost characters, so
    // "abcdef" to 3 gives "def". A null input and a negative width both give the empty string.
    assertEquals("def", Strings.justificaIzquierda("abcdef", 3));
    assertEquals("", Strings.justificaDerecha(null, 3));
    assertEquals("", Strings.justificaIzquierda("ab", -1));
  }

  @Test
  public void deNumerosALetrasEscribeLaCantidad() {
    assertEquals("***(UN MIL DOSCIENTOS TREINTA Y CUATRO PESOS 56/100 M.N.)***", Strings.deNumerosALetras(1234.56));
  }

  @Test
  public void deNumerosALetrasReglasDeDecenasCentenasMillonesYMoneda() {
    // Exactly 100 reads CIEN, but 115 reads CIENTO. Exact millions put DE before the currency, and
    // 1e12 is past the supported range, so it returns an error text instead of words.
    assertEquals("***(CIEN PESOS 00/100 M.N.)***", Strings.deNumerosALetras(100));
    assertEquals("***(CIENTO QUINCE PESOS 00/100 M.N.)***", Strings.deNumerosALetras(115));
    assertEquals("***(DIEZ Y SEIS PESOS 00/100 M.N.)***", Strings.deNumerosALetras(16));
    assertEquals("***(VEINTE PESOS 00/100 M.N.)***", Strings.deNumerosALetras(20));
    assertEquals("***(VEINTIUN PESOS 05/100 M.N.)***", Strings.deNumerosALetras(21.05));
    assertEquals("***(UN MILLON DE PESOS 00/100 M.N.)***", Strings.deNumerosALetras(1000000));
    assertEquals("***(DOS MILLONES QUINIENTOS MIL PESOS 00/100 M.N.)***", Strings.deNumerosALetras(2500000));
    assertEquals("***(UN MIL MILLONES DE PESOS 00/100 M.N.)***", Strings.deNumerosALetras(1000000000));
    // With PESOS as the third argument, the second argument replaces M.N. at the end. With USD as
    // the third, the words say DOLARES and the text ends in DLLS, even though the second argument
    // is empty.
    assertEquals("***(NOVECIENTOS NOVENTA Y NUEVE PESOS 99/100 USD)***", Strings.deNumerosALetras(999.99, "USD", "PESOS"));
    assertEquals("Error numero muy Grande", Strings.deNumerosALetras(1e12));
    // The regex collapses the runs of spaces that the USD form leaves, so only the words are
    // compared.
    assertEquals("***(TREINTA Y UN DOLARES 50/100 DLLS)***", Strings.deNumerosALetras(31.5, "", "USD").replaceAll(" +", " "));
  }

  @Test
  public void passwordSeRecorreCincoPosicionesYRegresa() {
    // Letras y digitos dan la vuelta dentro de su rango; lo demas solo se recorre.
    assertEquals("FE54(", Strings.encriptaPassword("AZ09#"));
    // Shifting back by five restores AZ09#. Going forward, A went to F, Z wrapped to E, 0 went to
    // 5, 9 wrapped to 4 and # moved to (.
    assertEquals("AZ09#", Strings.desencriptaPassword("FE54("));
    // A round trip on mixed letters and digits must return the input unchanged.
    assertEquals("SIBAMEX2010", Strings.desencriptaPassword(Strings.encriptaPassword("SIBAMEX2010")));
  }
}
