package general.interfaces;

import general.dao.AplicacionDAO;

import in.dao.BitacoraArchivosInversionesDAO;

import java.util.Date;
import java.util.List;

import seguridad.dao.PerfilDAO;
import seguridad.dao.UsuarioDAO;

/**
 * Sesion de la aplicacion en el servidor: firma del usuario y consultas y actualizaciones que
 * piden las pantallas y los beans del cliente.
 */
public interface AplicacionSesion {
  /** Firma al usuario en la sucursal; un usuario o una sucursal inexistente lanza la excepcion. */
  AplicacionDAO login(String usuario, String password, String sucursal, String sucursalOrigen, String servidor) throws Exception;

  /** Registra un intento fallido de firma. */
  void registraIntentoLogin(String usuario, String sucursal, String ip, Date fecha) throws Exception;

  /** Las pantallas (PantallaDAO) del perfil del usuario firmado, en el orden del menu. */
  List getPerfil() throws Exception;

  /** Aplica la actualizacion del usuario segun su tipoActualizacion (U, S, I). */
  boolean actualizaUsuario(UsuarioDAO usuario) throws Exception;

  /** Guarda la clave cifrada del usuario con su fecha de cambio. */
  boolean cambiaPassword(String clave, String password, Date fecha) throws Exception;

  /** Verdadero cuando la clave cifrada es la del usuario. */
  boolean validaPassword(String clave, String password) throws Exception;

  /**
   * Perfil.consulta reads a null result as a profile that does not exist and keeps its previous
   * perfil. The id goes as a String, while UsuarioDAO keeps perfilID as an int, so callers convert
   * it.
   */
  PerfilDAO consultaPerfil(String perfilID) throws Exception;

  /** Los botones (pantalla, boton) permitidos al perfil del usuario firmado. */
  String[][] getAccionesPerfil() throws Exception;

  /** La fecha de la base de datos. */
  Date fechaBD() throws Exception;

  /** Verdadero cuando la fecha es dia festivo. */
  boolean esDiaFestivo(Date fecha) throws Exception;

  /** Los destinatarios (UsuarioMensajesCimaDAO) de la alarma. */
  List consultaUsuariosMensajes() throws Exception;

  /** El registro de la bitacora para la fecha, sucursal y tipo del DAO, o null si no existe. */
  BitacoraArchivosInversionesDAO consultaBitacoraArchivosInversiones(BitacoraArchivosInversionesDAO bitacora) throws Exception;
}
