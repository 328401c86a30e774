/*
 * Runs a stored procedure whose name comes from the runtime class name and whose arguments come
 * from the parameter object's getters, which are found by reflection. Getters whose names contain
 * "getPar" are sorted by name to fix the placeholder order, and their values are bound according
 * to return type. Those with "Output" in the name are also registered as outputs and, when the
 * return code is 0, copied back through the matching setters. Each result set the call produces is
 * copied into the parameter object's tables; on failure a rollback runs and a one-row error table
 * is added instead. ejecuta with a DAO then decides whether to log the call, and hands logging to
 * a thread that runs a MySQL procedure built the same way.
 */
package base.ejb;

import com.sun.rowset.CachedRowSetImpl;

import general.dao.TransaccionDAO;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Types;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

import javax.sql.RowSetMetaData;

import sy.dao.PantallasRegistroBitacoraDAO;

import utileria.Constantes;
import utileria.ejb.Sql;

public class BaseStore implements Serializable, Constantes
{
	/**
	 * Supplies the connection, parameter values and result tables; when null, ejecuta fills it by
	 * invoking the runtime class's no-argument getParametros through reflection.
	 */
	protected BaseParametrosStore parametros;
	/**
	 * Shared with agregaResultadoError, which stores the error query's result here; the failure
	 * path closes it afterwards.
	 */
	private ResultSet resultSet;
	/**
	 * Readable "exec name args" text of the last call, printed to the console and handed to the
	 * DAO as the logged procedure.
	 */
	private String executaSybase = "";
	/**
	 * Readable text of the last MySQL log call, reset at the start of each
	 * ejecutaStoreProcedureMySQL call.
	 */
	private String executaMySQL = "";
	/**
	 * Last logging thread started; each logged call replaces it and nothing waits for it to
	 * finish.
	 */
	private Thread worker;	
	/**
	 * Returns the procedure's return code, or 1 when the call threw; the log decision is made
	 * whatever that code is.
	 */
	public int ejecuta(Object objeto, Connection conn, TransaccionDAO parametrosGenerales) throws Exception {
		
		int exito = 0;

		// getMethod throws NoSuchMethodException if the runtime class has no public getParametros,
		// so a subclass must provide one returning a BaseParametrosStore.
		if(parametros == null){
			this.parametros = (BaseParametrosStore) this.getClass().getMethod("getParametros", null).invoke(this, null);
		}			
		
		exito = ejecutaStoreProcedure();
		
		
		// objeto must be a BaseDAO or the cast throws; its screen and application names drive the
		// log decision.
		BaseDAO dao = (BaseDAO)objeto;			
			
				// The DAO receives the exec text even when no log entry is written.
				dao.setBitacoraProcedimientoEjecutado(executaSybase);
				boolean regBitacora = false;
				List pantallas = PantallasRegistroBitacoraDAO.getPantallas();
				
				// Logging is considered only for a non-empty screen name. It is chosen if any of
				// these holds: the trimmed screen matches a registered name; a registered name
				// equals the upper-cased application prefix; the screen is "Error"; the screen is
				// longer than eight characters under one fixed application name; or the
				// application is a second fixed name.
				if (dao.getBitacoraPantalla()!= null && !dao.getBitacoraPantalla().equals(""))
				{
					for (int i=0; i<pantallas.size(); i++) 
					{
						if (((String)pantallas.get(i)).trim().equals(dao.getBitacoraPantalla().trim()))
						{
							regBitacora = true;
							break;
						}	
					}
					
					// Compares against the first eight characters of the trimmed, upper-cased
					// application name, so "abcdefghij" gives "ABCDEFGH"; an application name
					// shorter than eight characters makes substring throw.
					for (int i=0; i<pantallas.size(); i++) 
					{
						if (((String)pantallas.get(i)).trim().equals(dao.getBitacoraAplicacion().trim().toUpperCase().substring(0,8)))
						{
							regBitacora = true;
							break;
						}
					}
					
					if (dao.getBitacoraPantalla().trim().equals("Error"))
						regBitacora= true;
					if(dao.getBitacoraPantalla().trim().length() > 8 && 
					   dao.getBitacoraAplicacion().trim().equals("Sibamex_21")){
						regBitacora= true;
					}
					
					if (dao.getBitacoraAplicacion().equals("Ventanilla"))
						regBitacora= true;
				}
			
				// The entry is written on a new thread with its own connection, so ejecuta returns
				// without waiting and a failing log write is only printed by that thread.
				if (regBitacora)
				{
					// The log entry is written to MySQL on a separate thread
					RunnableConection connThread = new RunnableConection(parametrosGenerales,dao);
					worker = new Thread(connThread);
					worker.start();	
					
				}
			 	
		
		return exito;
	}
	
	/**
	 * Same procedure run as the other ejecuta, without the log decision.
	 */
	public int ejecuta() throws Exception {
		
		int exito = 0;
		
		
		if(parametros==null){
			this.parametros = (BaseParametrosStore)this.getClass().getMethod("getParametros", null).invoke(this, null);
		}			 		
		
		exito = ejecutaStoreProcedure();
		
		return exito;
	} 
	
	
	
	
	/**
	 * Builds and runs "{call name( ?, ...)}" on the parameter object's own connection. There is no
	 * return-value slot, so arguments start at index 1, and no results or output values are read
	 * back. Any failure closes the statement and is reported as a generic exception.
	 */
	public void ejecutaStoreProcedureMySQL(BaseParametrosStore paramMySQL) throws Exception
	{
		String sqlStr = new String();
		CallableStatement prepSta = null;
		String nombreStore = null;
		Method[] metodosPar = null;
		List nombreMetodos = new ArrayList();
		Method metodo =null;
		Object valor = null;
		boolean resultado = false;
		SimpleDateFormat df = null;
		String fechaStr="";
		executaMySQL="";
		
		try 
		{	
			nombreStore = paramMySQL.getClass().getName();
			// The name runs from one character after "store" up to character index 20 of the full
			// class name. For example, "a.store.SpLogAlta12345" has "store" at index 2, so
			// substring(8, 20) gives "SpLogAlta123".
			nombreStore = nombreStore.substring(nombreStore.indexOf("store")+6, 20);
			sqlStr = new StringBuilder("{call ").append(nombreStore).append("(").toString();

			// Each public method whose name contains "getPar" adds one " ?," placeholder; the sort
			// below fixes which value goes where.
			metodosPar = paramMySQL.getClass().getMethods();
			
			for(int i=0; i<metodosPar.length; i++)
				if(metodosPar[i].getName().indexOf("getPar") >= 0){
					nombreMetodos.add(metodosPar[i].getName());
					sqlStr = new StringBuilder(sqlStr).append(" ?,").toString();					
				}
			
			// Sorting by name sets the argument order, so "getPar10" binds before "getPar2"; the
			// getter names must sort like the procedure's parameters.
			nombreMetodos = ordena(nombreMetodos);
			
			// Drops the last comma and closes the list: two getters give "{call name( ?, ?)}".
			sqlStr = new StringBuilder(sqlStr.substring(0,sqlStr.length()-1)).append(")}").toString();
			
			
			for(int i = 0; i < nombreMetodos.size(); i++)	
			{
				metodo = paramMySQL.getClass().getMethod(nombreMetodos.get(i).toString(), null);
				valor = metodo.invoke(paramMySQL, null);
				
				// This first pass only builds the readable argument text. Strings and dates are
				// quoted, a null string or date gives '', null numbers give 0.00 or 0, and the
				// last argument is followed by ")".
				if(metodo.getReturnType().getName().equalsIgnoreCase("java.lang.String")){
					if(valor == null){
						 executaMySQL = new StringBuilder(executaMySQL).append("''").toString();						 
					}else {
						 executaMySQL = new StringBuilder(executaMySQL).append("'").append( valor.toString() ).append("'").toString();				 									 
					}
				} else if (metodo.getReturnType().getName().equalsIgnoreCase("double")){
					if(valor == null){
						executaMySQL = new StringBuilder(executaMySQL).append("0.00").toString();						
					}else {
						executaMySQL = new StringBuilder(executaMySQL).append(valor.toString()).toString();												
					}
				} else if (metodo.getReturnType().getName().equalsIgnoreCase("long")){
					if(valor == null){
						executaMySQL = new StringBuilder(executaMySQL).append("0").toString();										
					}else {
						executaMySQL = new StringBuilder(executaMySQL).append(valor.toString()).toString();					 									 					
					}
				} else if (metodo.getReturnType().getName().equalsIgnoreCase("java.util.Date")){
					if (valor == null) {
						executaMySQL =  new StringBuilder(executaMySQL).append("''").toString();						
					} else {
						// Dates are shown as yyyy-MM-dd HH:mm:ss; a format failure leaves an empty
						// quoted value.
						df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
						fechaStr="";
						df.setLenient(false);
						
						try {
							fechaStr = df.format(valor);
						} catch (Exception e) {
							fechaStr = "";
						}	
						executaMySQL =  new StringBuilder(executaMySQL).append("'").append( fechaStr ).append("'").toString();	
					}
											
				}
				
				if( (i+1) < nombreMetodos.size()){
					executaMySQL =  new StringBuilder(executaMySQL).append(",").toString();
				}
				else{
					executaMySQL =  new StringBuilder(executaMySQL).append(")").toString();
				}
				
			}
			
			prepSta = paramMySQL.getConn().prepareCall(sqlStr);
																	
			for(int i = 0; i < nombreMetodos.size(); i++)	
			{
				metodo = paramMySQL.getClass().getMethod(nombreMetodos.get(i).toString(), null);
				valor = metodo.invoke(paramMySQL, null);
				
				// A getter with "Output" in its name is registered as an output with the SQL type
				// matching its return type, and is still bound as an input below.
				if( metodo.getName().indexOf("Output") >= 0){
					if(metodo.getReturnType().getName().equalsIgnoreCase("java.lang.String"))
						prepSta.registerOutParameter(i + 1, Types.VARCHAR);
					else if(metodo.getReturnType().getName().equalsIgnoreCase("java.util.Date"))
							prepSta.registerOutParameter(i + 1, Types.TIMESTAMP);
					else if(metodo.getReturnType().getName().equalsIgnoreCase("double"))
							prepSta.registerOutParameter(i + 1, Types.DOUBLE);
					else if(metodo.getReturnType().getName().equalsIgnoreCase("long"))
							prepSta.registerOutParameter(i + 1, Types.INTEGER);
				}
				
				// For these four return types a null is bound as "", Sql.fechaVacia(), or zero.
				if(metodo.getReturnType().getName().equalsIgnoreCase("java.lang.String")){
					if(valor == null){
						Sql.setValue(prepSta, i + 1, "");
					}else {
						Sql.setValue(prepSta, i + 1, (String)valor);						
					}
				} else if (metodo.getReturnType().getName().equalsIgnoreCase("java.util.Date")){
					if (valor == null) {
						Sql.setValue(prepSta, i + 1, Sql.fechaVacia());						
					} else {
						Sql.setValue(prepSta, i + 1, (Date)valor);						
					}									
				} else if (metodo.getReturnType().getName().equalsIgnoreCase("double")){
					if(valor == null){
						Sql.setValue(prepSta, i + 1, (double) 0);						
					}else {
						Sql.setValue(prepSta, i + 1, Double.parseDouble(valor.toString()));						 									 					
					}
				} else if(metodo.getReturnType().getName().equalsIgnoreCase("long")){
					if(valor == null){
						Sql.setValue(prepSta, i + 1, (long) 0);												
					}else {
						Sql.setValue(prepSta, i + 1, Long.parseLong(valor.toString()));						 									 					
					}
				} 				
			}
			
			
			if(!executaMySQL.equalsIgnoreCase(""))
			{	
				// Characters 1 to 17 of the call text are used, i.e. "call " and the next twelve
				// characters.
				executaMySQL =  new StringBuilder("MySQL ").append(sqlStr.substring(1,18)).append(" ").append(executaMySQL).toString();	
				System.out.println(executaMySQL);
			}
			
			
			resultado = prepSta.execute();
			prepSta.close();
		} catch (Exception e) {
			// The argument text is still printed before the generic exception is thrown.
			if (prepSta != null)
				prepSta.close();
				if(!executaMySQL.equalsIgnoreCase("")){	
					executaMySQL =  new StringBuilder("MySQL ").append(sqlStr.substring(1,18)).append(" ").append(executaMySQL).toString();																																							
					System.out.println(executaMySQL);
				}
			throw new Exception("Error al tratar de insertar la bitácora");
		} 
	}
	
	/**
	 * Builds and runs "{? = call name ?, ...}" on the connection of parametros and returns its
	 * integer status. Placeholder 1 is the status, so the i-th getter in sorted order binds to
	 * index i + 2.
	 */
	private int ejecutaStoreProcedure() throws Exception 
	{
		String sqlStr = new String();
		CallableStatement prepSta = null;
		String nombreStore = null;
		Method[] metodosPar = null;
		List nombreMetodos = new ArrayList();
		String nombreMetodo = null;
		Method metodo =null;
		Object valor = null;
		Object[] valores = new Object[1];
		Class[] tipoDeParametros = new Class[1];
		boolean resultado = false;
		int modificados = -1;
		int exito = 0;
		executaSybase = "";
		SimpleDateFormat df = null;
		String fechaStr="";
		
		
		try 
		{	
			// The procedure name is taken from the class name after the "store" package
			nombreStore = this.getClass().getName();
			// For example, "x.store.SpAltaCliente" has "store" at index 2, so the name starts at
			// index 8 and is "SpAltaCliente"; the +6 skips "store" and the following dot.
			nombreStore = nombreStore.substring(nombreStore.indexOf("store")+6);
			
			
			// Two getters give "{? = call name ?, ?}"; with none the text is "{? = call name}".
			sqlStr =  new StringBuilder("{? = call ").append(nombreStore).toString();

			metodosPar = parametros.getClass().getMethods();
			
			for(int i=0; i<metodosPar.length; i++)
				if(metodosPar[i].getName().indexOf("getPar") >= 0){
					nombreMetodos.add(metodosPar[i].getName());
					sqlStr = new StringBuilder(sqlStr).append(" ?,").toString();
				}
			
			nombreMetodos = ordena(nombreMetodos);
			
			// The trailing comma, if any "getPar" getter added one, is cut off.
			sqlStr = new StringBuilder(nombreMetodos.isEmpty() ? sqlStr : sqlStr.substring(0,sqlStr.length()-1)).append("}").toString();
			
			prepSta = parametros.getConn().prepareCall(sqlStr, ResultSet.TYPE_SCROLL_INSENSITIVE, 
				    														  ResultSet.CONCUR_READ_ONLY);

			// The status is read with getInt(1) only after every result has been drained.
			prepSta.registerOutParameter(1, Types.INTEGER);
	
			for(int i = 0; i < nombreMetodos.size(); i++)	
			{
				metodo = parametros.getClass().getMethod(nombreMetodos.get(i).toString(), null);
				valor = metodo.invoke(parametros, null);
				
				// Output getters are registered at i + 2 with the type matching their return type,
				// and are also bound as inputs.
				if( metodo.getName().indexOf("Output") >= 0){
					if(metodo.getReturnType().getName().equalsIgnoreCase("java.lang.String"))
						prepSta.registerOutParameter(i + 2, Types.VARCHAR);
					else if(metodo.getReturnType().getName().equalsIgnoreCase("java.util.Date"))
							prepSta.registerOutParameter(i + 2, Types.TIMESTAMP);
					else if(metodo.getReturnType().getName().equalsIgnoreCase("double"))
							prepSta.registerOutParameter(i + 2, Types.DOUBLE);
					else if(metodo.getReturnType().getName().equalsIgnoreCase("long"))
							prepSta.registerOutParameter(i + 2, Types.INTEGER);
				}
				
				if(metodo.getReturnType().getName().equalsIgnoreCase("java.lang.String")){
					if(valor == null){
						Sql.setValue(prepSta, i + 2, "");
					}else {
						Sql.setValue(prepSta, i + 2, (String)valor);						
					}
				} else if (metodo.getReturnType().getName().equalsIgnoreCase("java.util.Date")){
					if (valor == null) {
						Sql.setValue(prepSta, i + 2, Sql.fechaVacia());						
					} else {
						Sql.setValue(prepSta, i + 2, (Date)valor);						
					}									
				} else if (metodo.getReturnType().getName().equalsIgnoreCase("double")){
					if(valor == null){
						Sql.setValue(prepSta, i + 2, (double) 0);						
					}else {
						Sql.setValue(prepSta, i + 2, Double.parseDouble(valor.toString()));						 									 					
					}
				} else if(metodo.getReturnType().getName().equalsIgnoreCase("long")){
					if(valor == null){
						Sql.setValue(prepSta, i + 2, (long) 0);												
					}else {
						Sql.setValue(prepSta, i + 2, Long.parseLong(valor.toString()));						 									 					
					}
				} 
					
				// This block builds only the readable exec text, with the same null and quoting
				// rules as the MySQL log, but no closing ")".
				if(metodo.getReturnType().getName().equalsIgnoreCase("java.lang.String")){
					if(valor == null){
						executaSybase = new StringBuilder(executaSybase).append("''").toString();						 
					}else {
						executaSybase = new StringBuilder(executaSybase).append("'").append(valor.toString()).append("'").toString();												 									 
					}
				} else if (metodo.getReturnType().getName().equalsIgnoreCase("double")){
					if(valor == null){
						executaSybase = new StringBuilder(executaSybase).append("0.00").toString();			
					}else {
						executaSybase = new StringBuilder(executaSybase).append(valor.toString()).toString();								 									 					
					}
				} else if (metodo.getReturnType().getName().equalsIgnoreCase("long")){
					if(valor == null){
						executaSybase = new StringBuilder(executaSybase).append("0").toString();		
					}else {
						executaSybase = new StringBuilder(executaSybase).append(valor.toString()).toString();
					}
				} else if (metodo.getReturnType().getName().equalsIgnoreCase("java.util.Date")){
					if (valor == null) {
						executaSybase =  new StringBuilder(executaSybase).append("''").toString();						
					} else {
						df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
						fechaStr="";
						df.setLenient(false);
						try {
							fechaStr = df.format(valor);
						} catch (Exception e)
						{
							
						}
						executaSybase = new StringBuilder(executaSybase).append("'").append(fechaStr).append("'").toString();

					}
					
				}
				
				if( (i+1) < nombreMetodos.size()){
					executaSybase = new StringBuilder(executaSybase).append(",").toString();									
				}
				
			}
			// With no getters the text stays empty, so nothing is printed and the DAO receives "".
			if(!executaSybase.equalsIgnoreCase("")){	
				executaSybase =  new StringBuilder(" exec ").append(nombreStore).append(" ").append(executaSybase).toString();																							
				System.out.println(executaSybase);
			}	
			
			
			resultado = prepSta.execute();
			
			
			
			// The loop runs while the current result is a result set or an update count. It stops
			// once getMoreResults returns false and getUpdateCount is -1. Each result set is
			// copied and then closed; update counts are skipped.
			while(resultado || prepSta.getUpdateCount() != -1){
				resultSet = prepSta.getResultSet();
				if(resultSet!= null){
					agregaResultadoCached(resultSet, parametros);
					resultSet.close();
				}
					
				resultado = prepSta.getMoreResults();
			}
			// Output values are read after all results are consumed, since JDBC drivers may only
			// supply them at that point.
			exito = prepSta.getInt(1);
		
			// Any non-zero code leaves the parameter object's output fields unchanged.
			if (exito == 0)
			{
				for(int i = 0; i < nombreMetodos.size(); i++)	
				{
					if( nombreMetodos.get(i).toString().indexOf("Output") >= 0)
					{
						metodo = parametros.getClass().getMethod(nombreMetodos.get(i).toString(), null);
						tipoDeParametros[0] = metodo.getReturnType();	  
						// The "get" prefix is swapped, so "getParOutputFolio" becomes
						// "setParOutputFolio". The setter is then looked up with the getter's
						// return type as its only parameter type.
						nombreMetodo = new StringBuilder("set").append(nombreMetodos.get(i).toString().substring(3)).toString();
					
						if(metodo.getReturnType().getName().equalsIgnoreCase("java.lang.String"))
							valores[0] = prepSta.getString(i + 2);
						else if(metodo.getReturnType().getName().equalsIgnoreCase("java.util.Date"))
								valores[0] = prepSta.getTimestamp(i + 2);
						else if(metodo.getReturnType().getName().equalsIgnoreCase("double"))
								valores[0] = new Double( prepSta.getDouble(i + 2) );
						else if(metodo.getReturnType().getName().equalsIgnoreCase("long"))
								valores[0] = new Long( prepSta.getLong(i + 2) );
					
						// For a long or double getter the setter takes the primitive; reflection
						// unboxes the Long or Double held in valores.
						metodo = parametros.getClass().getMethod(nombreMetodo, tipoDeParametros);
						metodo.invoke(parametros, valores);
					}
				}
			}
			
			prepSta.close();
			return exito;
			
		} catch (Exception e) {
			if(prepSta!=null)
				prepSta.close();
			// A rollback runs on the same connection, then the error is recorded as a table. An
			// exception from either step escapes to the caller instead of 1 being returned.
			sqlStr = "rollback";
			prepSta = parametros.getConn().prepareCall(sqlStr, ResultSet.TYPE_SCROLL_INSENSITIVE, 
				    														  ResultSet.CONCUR_READ_ONLY);
			prepSta.execute();
			agregaResultadoError(e, parametros);

			if(prepSta!=null)
				prepSta.close();
			if(resultSet!=null)
				resultSet.close();
			
			// Returned for any exception thrown in the block above.
			return 1;			
		} 
	}	
	 


	
	/**
	 * Does nothing and returns 0 in this class; being protected, a subclass may override it.
	 */
	protected int ejecutaStoreConvertido() throws Exception {
		return 0;
	} 
	
	/**
	 * Empty in this class; a subclass may override it.
	 */
	protected void borraTablasTemporales() throws Exception {
	}
	
	/**
	 * Copies a result set into a CachedRowSetImpl so the table stays readable after the source is
	 * closed. It is stored in par's tables under a name built from par's result name and counter,
	 * and the counter is then incremented.
	 */
	public void agregaResultadoCached(ResultSet rowSet, BaseParametrosStore par) throws Exception {
				
		RowSetMetaData rowSetMetaData = null;
		ResultSetMetaData resultSetMetaData = null;
		String nombreStr;
		try {
				nombreStr = par.getNomResult();
				  
				CachedRowSetImpl impl;
				impl = new CachedRowSetImpl();
				

				// "Clientes" with counter 0 stays "Clientes"; counter 1 gives "Cliente1" and 12
				// gives "Cliente12". Null or empty becomes "DbResult", then "DbResul1". A name of
				// seven or fewer characters gets no suffix, so "Datos" stays "Datos" on every
				// call.
				if(nombreStr==null || nombreStr.equalsIgnoreCase("")) 
					nombreStr = "DbResult";
			     
				if(nombreStr.length()>8)
			    	 nombreStr = nombreStr.substring(0,8);
			    
				if(par.getNumResult()>0 && nombreStr.length()>7){
			    	 nombreStr = nombreStr.substring(0,7);
			    	 nombreStr = new StringBuilder(nombreStr).append(String.valueOf(par.getNumResult())).toString(); 
				}
			    
				// populate reads every row into memory, which is what allows the caller to close
				// the source afterwards.
				impl.populate(rowSet);
				
				rowSetMetaData = (RowSetMetaData)impl.getMetaData();				
				resultSetMetaData = rowSet.getMetaData();



				// Column names are replaced by the source's column labels, so SQL aliases such as
				// Err_Mensaj become the names readers see.
				for(int i=0; i<rowSetMetaData.getColumnCount(); i++){
					rowSetMetaData.setColumnName(i+1,resultSetMetaData.getColumnLabel(i+1));        				        	
					
				}
				
								
		
		    // The counter moves only after the table is stored, so a failure leaves it unchanged.
		    par.getTablas().agregaTabla(nombreStr, impl);
		    par.setNumResult(par.getNumResult()+1);				
		    
		} catch (Exception e) {
				// The original exception is printed, then rethrown as a plain Exception carrying
				// only its message.
				e.printStackTrace(); 
		    throw new Exception(e.getMessage());
        }
	} 
	

	    
	/**
	 * Uses the same naming and counter rules as agregaResultadoCached but stores the live
	 * ResultSet uncopied, so it is readable only while its statement stays open.
	 */
	public void agregaResultado(ResultSet rowSet, BaseParametrosStore par) throws Exception {
			
		String nombreStr;
		
   		try {
			
					nombreStr = par.getNomResult();
					if(nombreStr==null || nombreStr.equalsIgnoreCase("")) 
						nombreStr = "DbResult";
				     
					if(nombreStr.length()>8)
				    	 nombreStr = nombreStr.substring(0,8);
				    
					if(par.getNumResult()>0 && nombreStr.length()>7){
				    	 nombreStr = nombreStr.substring(0,7);
				    	 nombreStr = new StringBuilder(nombreStr).append(String.valueOf(par.getNumResult())).toString();
					}
				    
				    par.getTablas().agregaTabla(nombreStr, rowSet);
				    par.setNumResult(par.getNumResult()+1);
						    
				} catch (Exception e) {
						e.printStackTrace(); 
				    throw new Exception(e.getMessage());
                }
		
	} 
	
	/**
	 * Adds a one-row table with column Err_Mensaj holding the exception text, queried on the
	 * connection of parametros. Clearing the result name makes the table "DbResult", or "DbResul"
	 * plus the counter when tables exist, e.g. "DbResul2" after two.
	 */
	protected void agregaResultadoError(Exception e, BaseParametrosStore par) throws Exception {
		
		PreparedStatement prepSta = null;
		String sqlStr = "";
		String mensaje = "";
       	
		try {
				e.printStackTrace();
        		
			    par.setNomResult("");

				// Single quotes are removed so the message can be placed inside a quoted SQL
				// literal. An exception without a message gives its class name.
				mensaje = (e.getMessage() == null ? e.toString() : e.getMessage()).trim().replaceAll("'", "");
			    
			    // For example, the message "can't insert" becomes select Err_Mensaj = 'cant
			    // insert'.
			    sqlStr = new StringBuilder("select Err_Mensaj = '").append(mensaje).append("'").toString();

				prepSta = parametros.getConn().prepareStatement(sqlStr, ResultSet.TYPE_SCROLL_INSENSITIVE, 
		    														ResultSet.CONCUR_READ_ONLY);
				
				// The shared field then holds the error query's result set, which
				// ejecutaStoreProcedure closes after this returns.
				resultSet = null;
				
				prepSta.execute();
				resultSet = prepSta.getResultSet();
				
				// A copy is kept, so the table outlives its statement.
				agregaResultadoCached(resultSet, par);
				prepSta.close();
			    
			} catch (Exception ex) {
				ex.printStackTrace(); 
				throw new Exception(ex.getMessage());
            }	
				
	}
	
	
	/**
	 * Sorts names in String order; the TreeMap keys drop duplicates, so overloaded getters sharing
	 * a name give one placeholder.
	 */
	private List ordena (List metodos)
	{

		List metodosOrdenados = new ArrayList();
		String metodo = null;
		TreeMap mapa = new TreeMap();

		for(int i=0; i< metodos.size(); i++)
		{
		 metodo = (String)metodos.get(i);
		 mapa.put(metodo, metodo);	
		}
        metodosOrdenados.addAll(mapa.values());
		return metodosOrdenados; 	
	}
	
}
