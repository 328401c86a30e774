-- Bases de datos de Sibamex 2.1 en MariaDB: sibamex (principal) y bitacora (auditoria).
-- Se puede cargar las veces que sea: borra y vuelve a crear todo, con los datos iniciales.

DROP DATABASE IF EXISTS sibamex;
DROP DATABASE IF EXISTS bitacora;
CREATE DATABASE sibamex CHARACTER SET utf8mb4;
CREATE DATABASE bitacora CHARACTER SET utf8mb4;

DROP USER IF EXISTS 'sibamex'@'%';
DROP USER IF EXISTS 'sibamex'@'localhost';
CREATE USER 'sibamex'@'%' IDENTIFIED BY 'sibamex';
CREATE USER 'sibamex'@'localhost' IDENTIFIED BY 'sibamex';
GRANT ALL PRIVILEGES ON sibamex.* TO 'sibamex'@'%';
GRANT ALL PRIVILEGES ON bitacora.* TO 'sibamex'@'%';
GRANT ALL PRIVILEGES ON sibamex.* TO 'sibamex'@'localhost';
GRANT ALL PRIVILEGES ON bitacora.* TO 'sibamex'@'localhost';

USE sibamex;

-- La fecha del servidor, con el nombre que usa el codigo (select getDate()).
CREATE FUNCTION getdate() RETURNS DATETIME NOT DETERMINISTIC RETURN NOW();

CREATE TABLE sucursales (
  numero CHAR(3) NOT NULL PRIMARY KEY,
  nombre VARCHAR(60) NOT NULL
);

CREATE TABLE perfiles (
  perfilID INT NOT NULL PRIMARY KEY,
  descripcion VARCHAR(60) NOT NULL,
  acceso CHAR(1) NOT NULL DEFAULT 'N'          -- S: entra sin la apertura del dia
);

CREATE TABLE usuarios (
  numero VARCHAR(10) NOT NULL PRIMARY KEY,
  clave VARCHAR(20) NOT NULL UNIQUE,
  nombre VARCHAR(60) NOT NULL,
  password VARCHAR(32) NOT NULL,               -- clave cifrada por el servidor de cifrado
  activo CHAR(1) NOT NULL DEFAULT 'S',
  dispositivoActivo CHAR(1) NOT NULL DEFAULT 'N',
  dispositivoAcceso VARCHAR(20) NOT NULL DEFAULT '',
  fechaActualizacionPassword DATE NOT NULL,
  perfilID INT NOT NULL,
  ipSesion VARCHAR(40) NOT NULL DEFAULT '',
  fechaUltimoAcceso DATETIME NULL,
  FOREIGN KEY (perfilID) REFERENCES perfiles (perfilID)
);

-- Parametros de seguridad: dias que una clave puede usarse antes de cambiarla.
CREATE TABLE parametrosSeguridad (
  tiempoMaximoCambioDePassword INT NOT NULL
);

-- Pantallas de cada perfil en el orden del menu; dependencia de 2 caracteres o menos es un menu.
CREATE TABLE perfilPantallas (
  perfilID INT NOT NULL,
  orden INT NOT NULL,
  nombre VARCHAR(30) NOT NULL,
  titulo VARCHAR(60) NOT NULL,
  modulo VARCHAR(20) NOT NULL,
  parametros VARCHAR(100) NOT NULL DEFAULT '',
  dependencia VARCHAR(30) NOT NULL DEFAULT '',
  passwordEspecial CHAR(1) NOT NULL DEFAULT 'N',
  PRIMARY KEY (perfilID, orden),
  FOREIGN KEY (perfilID) REFERENCES perfiles (perfilID)
);

-- Botones permitidos a cada perfil en cada pantalla.
CREATE TABLE perfilBotones (
  perfilID INT NOT NULL,
  pantalla VARCHAR(30) NOT NULL,
  boton VARCHAR(30) NOT NULL,
  PRIMARY KEY (perfilID, pantalla, boton),
  FOREIGN KEY (perfilID) REFERENCES perfiles (perfilID)
);

CREATE TABLE intentosLogin (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  usuario VARCHAR(20) NOT NULL,
  sucursal VARCHAR(3) NOT NULL,
  ip VARCHAR(40) NOT NULL,
  fecha DATETIME NOT NULL
);

CREATE TABLE diasFestivos (
  fecha DATE NOT NULL PRIMARY KEY,
  descripcion VARCHAR(60) NOT NULL
);

-- Destinatarios de la alarma de la sucursal.
CREATE TABLE usuariosMensajes (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  direcc VARCHAR(80) NOT NULL
);

-- Bitacora de archivos de inversiones (I, M, C); status S generado, N no generado, G generandose.
CREATE TABLE bitacoraArchivosInversiones (
  fechaArchivo DATE NOT NULL,
  sucursal CHAR(3) NOT NULL,
  tipoArchivo CHAR(1) NOT NULL,
  statusArchivo CHAR(1) NOT NULL,
  PRIMARY KEY (fechaArchivo, sucursal, tipoArchivo)
);

-- Pantallas cuyas operaciones se registran en la bitacora.
CREATE TABLE pantallasRegistroBitacora (
  pantalla VARCHAR(30) NOT NULL PRIMARY KEY
);

INSERT INTO sucursales VALUES ('001', 'Matriz');

INSERT INTO perfiles VALUES (1, 'Todos los usuarios', 'S');

INSERT INTO parametrosSeguridad VALUES (30);

-- Claves: DEMO1, VIEJO1, TOKEN1, INACTIVO1, SA1, SUPER1 (cifradas).
INSERT INTO usuarios (numero, clave, nombre, password, activo, dispositivoActivo, dispositivoAcceso, fechaActualizacionPassword, perfilID) VALUES
  ('0001', 'DEMO', 'Usuario de demostracion', '42FD097EC1E390B6997AAF4996AE768A', 'S', 'N', '', CURRENT_DATE, 1),
  ('0002', 'VIEJO', 'Usuario con clave vencida', '2D368C54E351CA941A10843E93048F0C', 'S', 'N', '', '2020-01-01', 1),
  ('0003', 'TOKEN', 'Usuario con dispositivo', '8479F8DA687033C52C05FDCD8BD4B073', 'S', 'S', 'TOKEN0001', CURRENT_DATE, 1),
  ('0004', 'INACTIVO', 'Usuario inactivo', 'EFB3CEC57BC99D503F8A23A9C1915047', 'N', 'N', '', CURRENT_DATE, 1),
  ('0005', 'sa', 'Administrador', '42A6BCB809A9E87D13683936BEA614DF', 'S', 'N', '', CURRENT_DATE, 1),
  ('0006', 'SUPERVISOR', 'Supervisor de la sucursal', '313E8B337EEFCC058819DCD80B23CBA0', 'S', 'N', '', CURRENT_DATE, 1);

INSERT INTO perfilPantallas (perfilID, orden, nombre, titulo, modulo, parametros, dependencia, passwordEspecial) VALUES
  (1, 1, 'CA', 'Caja', 'CA', '', '', 'N'),
  (1, 2, 'CAJAOPER', 'Operaciones', 'CA', '', 'CA', 'N'),
  (1, 3, 'BaseFrame', 'Pantalla Base', 'BASE.SWING', '', 'CAJAOPER', 'N'),
  (1, 4, 'CADEPOSI', 'Depositos', 'CA', '', 'CAJAOPER', 'N'),
  (1, 5, 'BaseFrame', 'Pantalla Supervisada', 'BASE.SWING', '', 'CAJAOPER', 'S');

INSERT INTO perfilBotones VALUES (1, 'BaseFrame', 'aceptarBtn');

INSERT INTO diasFestivos VALUES
  ('2026-09-16', 'Dia de la Independencia'),
  ('2026-11-16', 'Dia de la Revolucion'),
  ('2026-12-25', 'Navidad'),
  ('2027-01-01', 'Anio Nuevo');

INSERT INTO usuariosMensajes (direcc) VALUES ('seguridad@chat.example'), ('gerencia@chat.example');

INSERT INTO bitacoraArchivosInversiones VALUES (CURRENT_DATE, '001', 'I', 'S');

INSERT INTO pantallasRegistroBitacora VALUES ('SOUSUARC'), ('SOSUCURC'), ('CADEPOSI');

USE bitacora;

CREATE TABLE bitacoraSistema (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  usuario VARCHAR(20),
  fechaHora DATETIME,
  ip VARCHAR(40),
  mac VARCHAR(40),
  pantalla VARCHAR(60),
  sucursal VARCHAR(10),
  operacion VARCHAR(60),
  aplicacion VARCHAR(30),
  producto VARCHAR(60),
  informacionEnviada TEXT,
  procedimientoEjecutado TEXT,
  metodo VARCHAR(60),
  rutaAcceso VARCHAR(200),
  perfilUsuario VARCHAR(30),
  fechaRegistro TIMESTAMP NOT NULL DEFAULT CURRENT_TIMESTAMP
);

CREATE TABLE bitacoraUsuarios (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  usuario VARCHAR(20),
  fechaHora DATETIME,
  pantalla VARCHAR(60),
  operacion VARCHAR(60),
  numeroUsuario VARCHAR(10),
  nombreUsuario VARCHAR(60),
  claveUsuario VARCHAR(20),
  sucursalUsuario VARCHAR(10),
  usuarioPerfil VARCHAR(30),
  statusUsuario VARCHAR(10),
  activoUsuario CHAR(1),
  fechaRegistro TIMESTAMP NOT NULL DEFAULT CURRENT_TIMESTAMP
);

CREATE TABLE bitacoraSucursales (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  usuario VARCHAR(20),
  fechaHora DATETIME,
  ip VARCHAR(40),
  pantalla VARCHAR(60),
  sucursal VARCHAR(10),
  operacion VARCHAR(60),
  informacionEnviada TEXT,
  fechaRegistro TIMESTAMP NOT NULL DEFAULT CURRENT_TIMESTAMP
);

-- Procedimientos con el nombre de las clases de parametros sy.store.*, en el orden de sus getPar.
CREATE PROCEDURE SYBITSISTEM(pUsuario VARCHAR(20), pFechaHora DATETIME, pIP VARCHAR(40), pMAC VARCHAR(40),
    pPantalla VARCHAR(60), pSucursal VARCHAR(10), pOperacion VARCHAR(60), pAplicacion VARCHAR(30), pProducto VARCHAR(60),
    pInformacionEnviada TEXT, pProcedimientoEjecutado TEXT, pMetodo VARCHAR(60), pRutaAcceso VARCHAR(200), pPerfilUsuario VARCHAR(30))
  INSERT INTO bitacoraSistema (usuario, fechaHora, ip, mac, pantalla, sucursal, operacion, aplicacion, producto,
      informacionEnviada, procedimientoEjecutado, metodo, rutaAcceso, perfilUsuario)
    VALUES (pUsuario, pFechaHora, pIP, pMAC, pPantalla, pSucursal, pOperacion, pAplicacion, pProducto,
      pInformacionEnviada, pProcedimientoEjecutado, pMetodo, pRutaAcceso, pPerfilUsuario);

CREATE PROCEDURE SYBITALTUSU(pUsuario VARCHAR(20), pFechaHora DATETIME, pPantalla VARCHAR(60), pOperacion VARCHAR(60),
    pNumeroUsuario VARCHAR(10), pNombreUsuario VARCHAR(60), pClaveUsuario VARCHAR(20), pSucursalUsuario VARCHAR(10),
    pUsuarioPerfil VARCHAR(30), pStatusUsuario VARCHAR(10), pActivoUsuario CHAR(1))
  INSERT INTO bitacoraUsuarios (usuario, fechaHora, pantalla, operacion, numeroUsuario, nombreUsuario, claveUsuario,
      sucursalUsuario, usuarioPerfil, statusUsuario, activoUsuario)
    VALUES (pUsuario, pFechaHora, pPantalla, pOperacion, pNumeroUsuario, pNombreUsuario, pClaveUsuario,
      pSucursalUsuario, pUsuarioPerfil, pStatusUsuario, pActivoUsuario);

CREATE PROCEDURE SYBITALTSUC(pUsuario VARCHAR(20), pFechaHora DATETIME, pIP VARCHAR(40), pPantalla VARCHAR(60),
    pSucursal VARCHAR(10), pOperacion VARCHAR(60), pInformacionEnviada TEXT)
  INSERT INTO bitacoraSucursales (usuario, fechaHora, ip, pantalla, sucursal, operacion, informacionEnviada)
    VALUES (pUsuario, pFechaHora, pIP, pPantalla, pSucursal, pOperacion, pInformacionEnviada);
