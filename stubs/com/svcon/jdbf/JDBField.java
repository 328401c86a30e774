/*
 * STAND-IN de la biblioteca DBF com.svcon.jdbf (no se distribuye en Maven Central): definición de un
 * campo (nombre, tipo C/N/F/D/L, longitud, decimales), validada y guardada como campo de javadbf.
 */
package com.svcon.jdbf;

import com.linuxense.javadbf.DBFDataType;
import com.linuxense.javadbf.DBFField;

public class JDBField {

	private final DBFField campo;

	public JDBField(String nombre, char tipo, int longitud, int decimales) throws JDBFException {
		try {
			campo = new DBFField(nombre, DBFDataType.fromCode(tipo), longitud, decimales);
		} catch (RuntimeException e) {
			throw new JDBFException(e);
		}
	}

	JDBField(DBFField campo) {
		this.campo = campo;
	}

	DBFField getCampo() {
		return campo;
	}

	public String getName() {
		return campo.getName();
	}

	public char getType() {
		return campo.getType().getCharCode();
	}

	public int getLength() {
		return campo.getLength();
	}

	public int getDecimalCount() {
		return campo.getDecimalCount();
	}
}
