package base.ejb;

import general.dao.TransaccionDAO;

import java.sql.Connection;

import sy.accion.BitacoraSistemaAccion;

import utileria.ejb.Conexion;

/**
 * Writes one audit entry on its own MySQL connection, which is always closed when run ends.
 */
class RunnableConection implements Runnable {

	
	private Connection conn; 
	private TransaccionDAO parametrosGenerales;
	private BaseDAO dao;
	
	private BaseParametrosStore paramMySQL;
	private BaseParametrosStore paramMySQL2;
	
	private String pantalla="SOUSUARC";
	private String pantalla2="SOSUCURC";
	private BitacoraSistemaAccion bsa = null;
	private BaseStore base= null;

	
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
				// A fresh BaseStore is used only to run the MySQL procedures; its own parameters
				// are never set.
				base = new BaseStore();
			}
				
				
				bsa= new BitacoraSistemaAccion(conn, parametrosGenerales); 
				
				// The two named screens first write a dedicated record and then the general one;
				// every other screen writes only the general record.
				if (dao.getBitacoraPantalla().equalsIgnoreCase(pantalla))
				{				
					
					paramMySQL = bsa.guardar_UsuarioAlta(dao);
					base.ejecutaStoreProcedureMySQL(paramMySQL);
					paramMySQL = bsa.guardar(dao);
					base.ejecutaStoreProcedureMySQL(paramMySQL);		
				}
				
				
				else if (dao.getBitacoraPantalla().equalsIgnoreCase(pantalla2))
				{				
					
					paramMySQL = bsa.guardar_SucursalAlta(dao);
					base.ejecutaStoreProcedureMySQL(paramMySQL);
					paramMySQL = bsa.guardar(dao);
					base.ejecutaStoreProcedureMySQL(paramMySQL);				
				}
				
				else {
					paramMySQL = bsa.guardar(dao);
					base.ejecutaStoreProcedureMySQL(paramMySQL);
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
