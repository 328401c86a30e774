/*
 * STAND-IN de la biblioteca DBF com.svcon.jdbf (no se distribuye en Maven Central): escritor de un
 * archivo DBF nuevo (lo reemplaza) sobre javadbf; los registros se escriben al cerrar.
 */
package com.svcon.jdbf;

import java.io.FileOutputStream;

import com.linuxense.javadbf.DBFField;

public class DBFWriter {

	private final com.linuxense.javadbf.DBFWriter escritor;
	private boolean cerrado = false;

	public DBFWriter(String archivo, JDBField[] campos) throws JDBFException {
		DBFField[] definicion = new DBFField[campos.length];
		for (int i = 0; i < campos.length; i++) {
			definicion[i] = campos[i].getCampo();
		}
		try {
			escritor = new com.linuxense.javadbf.DBFWriter(new FileOutputStream(archivo));
			escritor.setFields(definicion);
		} catch (Exception e) {
			throw new JDBFException(e);
		}
	}

	public void addRecord(Object[] registro) throws JDBFException {
		try {
			escritor.addRecord(registro);
		} catch (RuntimeException e) {
			throw new JDBFException(e);
		}
	}

	public void close() throws JDBFException {
		if (cerrado) {
			return;
		}
		cerrado = true;
		try {
			escritor.close();
		} catch (RuntimeException e) {
			throw new JDBFException(e);
		}
	}
}
