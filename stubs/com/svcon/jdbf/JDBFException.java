/*
 * STAND-IN de la biblioteca DBF com.svcon.jdbf (no se distribuye en Maven Central): la excepción de
 * sus operaciones. La lectura y la escritura reales las hace javadbf (com.linuxense.javadbf).
 */
package com.svcon.jdbf;

public class JDBFException extends Exception {

	public JDBFException(Throwable causa) {
		super(causa.getMessage(), causa);
	}
}
