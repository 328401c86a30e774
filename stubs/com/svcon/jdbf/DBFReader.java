/*
 * STAND-IN de la biblioteca DBF com.svcon.jdbf (no se distribuye en Maven Central): lector de un
 * archivo DBF sobre javadbf. Los registros son Object[]: C como String, N/F como Long (sin
 * decimales) o Double, D como java.sql.Date (su toString es yyyy-MM-dd), L como Boolean.
 */
package com.svcon.jdbf;

import java.io.FileInputStream;
import java.math.BigDecimal;

public class DBFReader {

	private final com.linuxense.javadbf.DBFReader lector;
	private Object[] siguiente;

	public DBFReader(String archivo) throws JDBFException {
		try {
			lector = new com.linuxense.javadbf.DBFReader(new FileInputStream(archivo));
			siguiente = lector.nextRecord();
		} catch (Exception e) {
			throw new JDBFException(e);
		}
	}

	public int getFieldCount() {
		return lector.getFieldCount();
	}

	public JDBField getField(int indice) throws JDBFException {
		try {
			return new JDBField(lector.getField(indice));
		} catch (RuntimeException e) {
			throw new JDBFException(e);
		}
	}

	public boolean hasNextRecord() {
		return siguiente != null;
	}

	public Object[] nextRecord() throws JDBFException {
		Object[] registro = siguiente;
		try {
			siguiente = lector.nextRecord();
		} catch (RuntimeException e) {
			throw new JDBFException(e);
		}
		for (int i = 0; registro != null && i < registro.length; i++) {
			if (registro[i] instanceof BigDecimal) {
				BigDecimal numero = (BigDecimal) registro[i];
				registro[i] = lector.getField(i).getDecimalCount() > 0 ? (Object) numero.doubleValue() : (Object) numero.longValue();
			} else if (registro[i] instanceof java.util.Date) {
				registro[i] = new java.sql.Date(((java.util.Date) registro[i]).getTime());
			}
		}
		return registro;
	}

	public void close() throws JDBFException {
		lector.close();
	}
}
