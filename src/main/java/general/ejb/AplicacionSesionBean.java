/*
 * Server-side session logic over plain JDBC. Each public method opens its own connection from
 * Conexion.getConexion and closes it with try-with-resources. Statements are built through the
 * sentencia helper, so every value is bound as a parameter. login builds a new AplicacionDAO and
 * keeps it in appDAO. getPerfil and getAccionesPerfil read the profile id from that stored object,
 * so login or ejbCreate with a filled DAO must run first. The other methods are independent
 * single-query lookups or updates.
 */
package general.ejb;

import general.dao.AplicacionDAO;
import general.dao.ParametrosDAO;
import general.dao.SucursalDAO;
import general.dao.TransaccionDAO;
import general.interfaces.AplicacionSesion;

import in.dao.BitacoraArchivosInversionesDAO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import seguridad.dao.PantallaDAO;
import seguridad.dao.ParametrosSeguridadDAO;
import seguridad.dao.PerfilDAO;
import seguridad.dao.UsuarioDAO;
import seguridad.dao.UsuarioMensajesCimaDAO;

import utileria.ejb.Conexion;

/**
 * Sesion de la aplicacion: firma del usuario y las consultas y actualizaciones de la base de datos
 * principal que piden los beans del cliente.
 */
public class AplicacionSesionBean implements AplicacionSesion {
  /**
   * Session data, set by ejbCreate and replaced by each successful login; getPerfil and
   * getAccionesPerfil read perfilID from it.
   */
  private AplicacionDAO appDAO;

  public void ejbCreate(AplicacionDAO appDAO) {
    this.appDAO = appDAO;
  }

  /** Prepara la sentencia con sus parametros en orden. */
  private static PreparedStatement sentencia(Connection conexion, String sql, Object... valores) throws Exception {
    PreparedStatement sentencia = conexion.prepareStatement(sql);
    // JDBC parameter indexes start at 1, so valores[0] binds to the first "?". With no values the
    // statement is returned with nothing bound, as for "select getdate()".
    for (int i = 0; i < valores.length; i++)
      sentencia.setObject(i + 1, valores[i]);
    return sentencia;
  }

  private static int actualiza(String sql, Object... valores) throws Exception {
    // The connection and the statement are both closed when the update returns or throws. The
    // result is the affected row count, which callers test with > 0.
    try (Connection conexion = Conexion.getConexion(); PreparedStatement sentencia = sentencia(conexion, sql, valores)) {
      return sentencia.executeUpdate();
    }
  }

  public AplicacionDAO login(String usuario, String password, String sucursal, String sucursalOrigen, String servidor) throws Exception {
    // Built fresh, and appDAO is replaced only at the end, so a login that throws leaves the
    // previous session data as it was.
    AplicacionDAO aplicacion = new AplicacionDAO();
    try (Connection conexion = Conexion.getConexion()) {
      try (ResultSet rs = sentencia(conexion, "select numero, clave, password, activo, dispositivoActivo, dispositivoAcceso, "
          + "fechaActualizacionPassword, perfilID from usuarios where clave = ?", usuario).executeQuery()) {
        // No row means an unknown clave. The method throws before the branch is read, and the
        // message names the user.
        if (!rs.next())
          throw new Exception("El usuario " + usuario + " no existe");
        UsuarioDAO usuarioDAO = aplicacion.getUsuario();
        usuarioDAO.setNumero(rs.getString("numero"));
        usuarioDAO.setClave(rs.getString("clave"));
        usuarioDAO.setPassword(rs.getString("password"));
        usuarioDAO.setActivo(rs.getString("activo"));
        usuarioDAO.setDispositivoActivo(rs.getString("dispositivoActivo"));
        usuarioDAO.setDispositivoAcceso(rs.getString("dispositivoAcceso"));
        usuarioDAO.setFechaActualizacionPassword(rs.getDate("fechaActualizacionPassword"));
        // getInt returns 0 when perfilID is SQL NULL.
        usuarioDAO.setPerfilID(rs.getInt("perfilID"));
      }
      // The branch must also exist. It is looked up only after the user lookup has succeeded.
      try (ResultSet rs = sentencia(conexion, "select numero, nombre from sucursales where numero = ?", sucursal).executeQuery()) {
        if (!rs.next())
          throw new Exception("La sucursal " + sucursal + " no existe");
        SucursalDAO sucursalDAO = aplicacion.getSucursal();
        sucursalDAO.setNumero(rs.getString("numero"));
        sucursalDAO.setNombre(rs.getString("nombre"));
      }
      // Server date with the time cut off by the cast. A select with no FROM returns exactly one
      // row, so rs.next() is not checked.
      try (ResultSet rs = sentencia(conexion, "select cast(getdate() as date)").executeQuery()) {
        rs.next();
        aplicacion.getParametros().setFecha(rs.getDate(1));
      }
      try (ResultSet rs = sentencia(conexion, "select tiempoMaximoCambioDePassword from parametrosSeguridad").executeQuery()) {
        // Optional: if parametrosSeguridad has no rows, the security parameter keeps the value it
        // had on the new ParametrosSeguridadDAO.
        if (rs.next())
          aplicacion.getParametrosSeguridad().setTiempoMaximoCambioDePassword(rs.getInt(1));
      }
    }
    TransaccionDAO transaccion = aplicacion.getParametrosTransaccion();
    transaccion.setNumeroTransaccion("");
    // Uses the clave as stored in the database, not the usuario argument.
    transaccion.setUsuario(aplicacion.getUsuario().getClave());
    transaccion.setSucursalOrigen(sucursalOrigen);
    // Reached only after every query has succeeded.
    appDAO = aplicacion;
    return aplicacion;
  }

  public void registraIntentoLogin(String usuario, String sucursal, String ip, Date fecha) throws Exception {
    // Passed as a Timestamp so the time of day is kept, not just the date.
    actualiza("insert into intentosLogin (usuario, sucursal, ip, fecha) values (?, ?, ?, ?)", usuario, sucursal, ip,
        new Timestamp(fecha.getTime()));
  }

  public List getPerfil() throws Exception {
    List pantallas = new ArrayList();
    try (Connection conexion = Conexion.getConexion();
        ResultSet rs = sentencia(conexion, "select titulo, nombre, parametros, dependencia, modulo, passwordEspecial "
            + "from perfilPantallas where perfilID = ? order by orden", appDAO.getUsuario().getPerfilID()).executeQuery()) {
      while (rs.next()) {
        PantallaDAO pantalla = new PantallaDAO();
        pantalla.setTitulo(rs.getString("titulo"));
        pantalla.setNombre(rs.getString("nombre"));
        pantalla.setParametros(rs.getString("parametros"));
        pantalla.setDependencia(rs.getString("dependencia"));
        pantalla.setModulo(rs.getString("modulo"));
        pantalla.setPasswordEspecial(rs.getString("passwordEspecial"));
        pantallas.add(pantalla);
      }
    }
    return pantallas;
  }

  /** U: firma (ultimo acceso e ip de la sesion), S: salida (borra la ip), I: desactiva al usuario. */
  public boolean actualizaUsuario(UsuarioDAO usuario) throws Exception {
    // The key is numero when it is non-null and non-empty, otherwise clave. For example, numero ""
    // with clave "ABC" updates the row where clave = 'ABC'. Only these two fixed column names are
    // put into the SQL text; the key value itself is always bound.
    String llave = usuario.getNumero() != null && !usuario.getNumero().equals("") ? "numero" : "clave";
    Object valorLlave = llave.equals("numero") ? usuario.getNumero() : usuario.getClave();
    String tipo = usuario.getTipoActualizacion();
    // The type is compared ignoring case. Null or any other letter returns false without touching
    // the database.
    if ("U".equalsIgnoreCase(tipo))
      return actualiza("update usuarios set fechaUltimoAcceso = getdate(), ipSesion = ? where " + llave + " = ?",
          usuario.getIpSesion(), valorLlave) > 0;
    if ("S".equalsIgnoreCase(tipo))
      return actualiza("update usuarios set ipSesion = '' where " + llave + " = ?", valorLlave) > 0;
    if ("I".equalsIgnoreCase(tipo))
      return actualiza("update usuarios set activo = 'N' where " + llave + " = ?", valorLlave) > 0;
    return false;
  }

  public boolean cambiaPassword(String clave, String password, Date fecha) throws Exception {
    // Stores only the date part of fecha, through java.sql.Date. Returns true when the clave
    // matched a row.
    return actualiza("update usuarios set password = ?, fechaActualizacionPassword = ? where clave = ?", password,
        new java.sql.Date(fecha.getTime()), clave) > 0;
  }

  public boolean validaPassword(String clave, String password) throws Exception {
    // Applies upper to both sides, so "abc" validates against a stored "ABC". count(*) always
    // returns one row, which is why rs.next() is not checked.
    try (Connection conexion = Conexion.getConexion();
        ResultSet rs = sentencia(conexion, "select count(*) from usuarios where clave = ? and upper(password) = upper(?)",
            clave, password).executeQuery()) {
      rs.next();
      return rs.getInt(1) > 0;
    }
  }

  public PerfilDAO consultaPerfil(String perfilID) throws Exception {
    try (Connection conexion = Conexion.getConexion();
        ResultSet rs = sentencia(conexion, "select acceso from perfiles where perfilID = ?", perfilID).executeQuery()) {
      // An unknown perfilID gives null, not an exception.
      if (!rs.next())
        return null;
      PerfilDAO perfil = new PerfilDAO();
      perfil.setAcceso(rs.getString("acceso"));
      return perfil;
    }
  }

  public String[][] getAccionesPerfil() throws Exception {
    List acciones = new ArrayList();
    try (Connection conexion = Conexion.getConexion();
        ResultSet rs = sentencia(conexion, "select pantalla, boton from perfilBotones where perfilID = ?",
            appDAO.getUsuario().getPerfilID()).executeQuery()) {
      while (rs.next())
        acciones.add(new String[] {rs.getString("pantalla"), rs.getString("boton")});
    }
    return (String[][])acciones.toArray(new String[acciones.size()][]);
  }

  public Date fechaBD() throws Exception {
    try (Connection conexion = Conexion.getConexion(); ResultSet rs = sentencia(conexion, "select getdate()").executeQuery()) {
      rs.next();
      // Full timestamp including the time of day, unlike the date-only value that login stores.
      return new Date(rs.getTimestamp(1).getTime());
    }
  }

  public boolean esDiaFestivo(Date fecha) throws Exception {
    try (Connection conexion = Conexion.getConexion();
        ResultSet rs = sentencia(conexion, "select count(*) from diasFestivos where fecha = ?",
            new java.sql.Date(fecha.getTime())).executeQuery()) {
      rs.next();
      return rs.getInt(1) > 0;
    }
  }

  public List consultaUsuariosMensajes() throws Exception {
    List usuarios = new ArrayList();
    try (Connection conexion = Conexion.getConexion();
        ResultSet rs = sentencia(conexion, "select direcc from usuariosMensajes order by id").executeQuery()) {
      while (rs.next()) {
        UsuarioMensajesCimaDAO usuario = new UsuarioMensajesCimaDAO();
        usuario.setDirecc(rs.getString("direcc"));
        usuarios.add(usuario);
      }
    }
    return usuarios;
  }

  public BitacoraArchivosInversionesDAO consultaBitacoraArchivosInversiones(BitacoraArchivosInversionesDAO bitacora) throws Exception {
    try (Connection conexion = Conexion.getConexion();
        ResultSet rs = sentencia(conexion, "select fechaArchivo, sucursal, tipoArchivo, statusArchivo from bitacoraArchivosInversiones "
            + "where fechaArchivo = ? and sucursal = ? and tipoArchivo = ?", new java.sql.Date(bitacora.getFechaArchivo().getTime()),
            bitacora.getSucursal(), bitacora.getTipoArchivo()).executeQuery()) {
      if (!rs.next())
        return null;
      BitacoraArchivosInversionesDAO registro = new BitacoraArchivosInversionesDAO();
      registro.setFechaArchivo(rs.getDate("fechaArchivo"));
      registro.setSucursal(rs.getString("sucursal"));
      registro.setTipoArchivo(rs.getString("tipoArchivo"));
      registro.setStatusArchivo(rs.getString("statusArchivo"));
      return registro;
    }
  }
}
