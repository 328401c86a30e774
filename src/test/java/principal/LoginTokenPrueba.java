package principal;

/** Valida un codigo con el dialogo del dispositivo, sin mostrarlo. */
public class LoginTokenPrueba {
  public static boolean valida(String dispositivo, String codigo) {
    LoginToken token = new LoginToken(null, dispositivo);
    boolean valido = token.validaCodigo(codigo);
    token.dispose();
    // Passes only when the code is accepted and the token's signed state agrees with that result.
    return valido == token.isFirmado() && valido;
  }
}
