/*
 * Writes the log entry for one DAO on its own thread. It opens a MySQL connection, gets parameter
 * objects from BitacoraSistemaAccion and runs each through BaseStore.ejecutaStoreProcedureMySQL.
 * Two fixed screen codes write a screen-specific entry before the general one; other screens write
 * only the general entry. Errors are printed, not rethrown, and the connection is closed at the
 * end.
 */
package base.ejb;

import general.dao.TransaccionDAO;

import java.sql.Connection;

import sy.accion.BitacoraSistemaAccion;

import utileria.ejb.Conexion;

class RunnableConection implements Runnable {

	
	/**
	 * Null after construction, so each run opens a new connection, which the finally block closes.
	 */
	private Connection conn; 
	private TransaccionDAO parametrosGenerales;
	private BaseDAO dao;
	
	private BaseParametrosStore paramMySQL;
	private BaseParametrosStore paramMySQL2;
	
	/**
	 * Screen codes compared, ignoring case, with the DAO's screen name.
	 */
	private String pantallaUsuarioAlta="SOUSUARC";
	private String pantallaSucursalAlta="SOSUCURC";
	private BitacoraSistemaAccion bitacoraAccion = null;
	private BaseStore store= null;

	
	RunnableConection(TransaccionDAO parametrosGenerales, BaseDAO dao) {
		super();
		this.parametrosGenerales = parametrosGenerales;
		this.dao = dao;
	}
	
	@Override
	public void run() {
		try {
			
			if(conn==null) {
				this.conn = Conexion.getConexionMySQL();
				// A fresh BaseStore suffices because the MySQL call takes its connection from the
				// parameter object, not from the store's parametros.
				store = new BaseStore();
			}
				
				
				bitacoraAccion= new BitacoraSistemaAccion(conn, parametrosGenerales); 
				
				// The specific entry is written first; if it throws, the general entry for that
				// screen is skipped.
				if (dao.getBitacoraPantalla().equalsIgnoreCase(pantallaUsuarioAlta))
				{				
					
					paramMySQL = bitacoraAccion.guardar_UsuarioAlta(dao);
					store.ejecutaStoreProcedureMySQL(paramMySQL);
					paramMySQL = bitacoraAccion.guardar(dao);
					store.ejecutaStoreProcedureMySQL(paramMySQL);		
				}
				
				
				else if (dao.getBitacoraPantalla().equalsIgnoreCase(pantallaSucursalAlta))
				{				
					
					paramMySQL = bitacoraAccion.guardar_SucursalAlta(dao);
					store.ejecutaStoreProcedureMySQL(paramMySQL);
					paramMySQL = bitacoraAccion.guardar(dao);
					store.ejecutaStoreProcedureMySQL(paramMySQL);				
				}
				
				else {
					paramMySQL = bitacoraAccion.guardar(dao);
					store.ejecutaStoreProcedureMySQL(paramMySQL);
				}
			
				
			}catch(Exception e) {
				e.printStackTrace();
			} finally {
				if(conn != null) {
					try {
						Conexion.cierraConexion(conn);
					}catch(Exception e) {
						e.printStackTrace();
					}
				}
			}
			
	}	


}
