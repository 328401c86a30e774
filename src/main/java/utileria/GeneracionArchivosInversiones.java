/*
 * Converts three tab-separated text exports into .xls workbooks with Apache POI, and checks a
 * per-type log record before any conversion. Each cargar method reads its .TXT line by line from a
 * directory named in the application properties. It turns every line into one sheet row, parsing
 * fixed columns as text, double or long, and writes a same-named .xls beside the input. It records
 * success in one of three boolean flags that the getters expose. Each genera method builds a log
 * query from a date, the getSucursal() number and a one-letter type, asks the shared
 * BitacoraArchivosInversiones instance for the record, and stops early when its status says the
 * file is being generated or already generated. The parent component, null until setPadre is
 * called, is passed to every dialog and log call.
 */
package utileria;

import general.Aplicacion;
import general.bean.Utileria;

import in.bean.BitacoraArchivosInversiones;
import in.dao.BitacoraArchivosInversionesDAO;

import java.awt.Component;
import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.util.Properties;
import java.util.StringTokenizer;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

import utileria.swing.Mensaje;

/**
 * Holds the state its methods share: three success flags, one log object reused by every genera
 * call, a scratch DAO slot and the dialog parent.
 */
public class GeneracionArchivosInversiones
{
	/**
	 * True only after cargarInformacionInversiones has written PMINVEDI.xls; each call resets it
	 * to false first, so a failure or a missing .TXT leaves it false.
	 */
	private boolean		archivoInversiones				= false;
	/**
	 * Same rule for MDTMPLIQ.xls and cargarInformacionMesaDinero.
	 */
	private boolean		archivoMesaDinero				= false;
	/**
	 * Same rule for CETMPLIQ.xls and cargarInformacionInversionesCedes.
	 */
	private boolean		archivoInversionesCedes			= false;

	/**
	 * Created once in the constructor and reused by all three genera methods; each call hands it a
	 * fresh query DAO before consulting it.
	 */
	private BitacoraArchivosInversiones	bitacoraArchivos;
	/**
	 * Scratch slot: holds the query DAO while it is built, is cleared before the query, then holds
	 * the DAO read back from the log object.
	 */
	BitacoraArchivosInversionesDAO	bitacoraArchivosDAO				= null;

	private Component padre = null;

	public GeneracionArchivosInversiones()
	{
		this.bitacoraArchivos = new BitacoraArchivosInversiones();
	}

	public Component getPadre()
	{
		return this.padre;
	}

	public void setPadre(Component padre)
	{
		this.padre = padre;
	}

	public boolean getInformacionInversiones()
	{
		return this.archivoInversiones;
	}
	public boolean getInformacionMesaDinero()
	{
		return this.archivoMesaDinero;
	}
	public boolean getInformacionInversionesCedes()
	{
		return this.archivoInversionesCedes;
	}

	/**
	 * Codes shared with the log: the one-letter strings pick the file type of a log query, and the
	 * status letters are compared with the status of the record it returns.
	 */
	public interface ARCHIVOS
	{
		public static final int	InformacionInversiones = 1;
		public static final int	InformacionMesaDinero = 2;
		public static final int	InformacionInversionesCedes = 3;

		public static final String		Inversiones = "I";
		public static final String		MesaDinero = "M";
		public static final String		InversionesCedes = "C";

		/**
		 * Only S and G are checked by the genera methods; any other status, N included, lets them
		 * continue past the status checks.
		 */
		public static final String		StatusGenerado = "S";
		public static final String		StatusNoGenerado = "N";
		public static final String		StatusGenerandose = "G";
	}

	/**
	 * Converts PMINVEDI.TXT into PMINVEDI.xls in the directory from property sibamex.pathPm. A
	 * missing .TXT is not an error: the method returns normally with the flag false. Any failure
	 * leaves the flag false and is rethrown as a plain Exception that carries only the original
	 * message, or its toString when the message is null, with no cause attached.
	 */
	public void cargarInformacionInversiones () throws Exception
	{
		this.archivoInversiones = false;

		Properties propiedades = Aplicacion.getPropiedades();
		// An unset property makes String.valueOf produce a directory literally named null.
		// Example: with pathPm /data/pm and separator /, input is /data/pm/PMINVEDI.TXT and output
		// /data/pm/PMINVEDI.xls.
		String nombreArchivoTxt = new StringBuilder(String.valueOf(propiedades.getProperty("sibamex.pathPm"))).append(System.getProperty("file.separator")).append("PMINVEDI.TXT").toString();
		String nombreArchivoXls = new StringBuilder(String.valueOf(propiedades.getProperty("sibamex.pathPm"))).append(System.getProperty("file.separator")).append("PMINVEDI.xls").toString();

		File archivoTxt = new File (nombreArchivoTxt);
		File archivoXls = null;

		RandomAccessFile lectorArchivo = null;
		FileOutputStream archivoSalida = null;

		HSSFWorkbook libro = null;
		HSSFSheet hoja = null;
		HSSFRow renglon = null;

		String linea = null;
		StringTokenizer stringTokenizer = null;
		int indiceRenglon = 0;

		try
		{
			if (archivoTxt.exists())
			{
				archivoXls = new File (nombreArchivoXls);
				// The old .xls is removed before any line is read, and the stream below creates a
				// new empty file at once; if conversion later fails, that empty file is what
				// remains.
				if (archivoXls.exists())
					archivoXls.delete();

				archivoSalida = new FileOutputStream(archivoXls);

				// RandomAccessFile.readLine turns each byte into one char and ends a line at \n,
				// \r or \r\n, so text in a multi-byte encoding is not decoded into single
				// characters.
				lectorArchivo = new RandomAccessFile(archivoTxt, "r");
				libro = new HSSFWorkbook();
				hoja = libro.createSheet();

				// Line n of the text becomes row n-1 of the single sheet. A blank line has no
				// tokens, so its first nextToken throws NoSuchElementException and aborts the
				// whole file.
				while ((linea = lectorArchivo.readLine()) != null)
				{
					// StringTokenizer merges runs of tabs and never returns empty tokens, so each
					// empty field is first given a single blank; every value keeps its column.
					stringTokenizer = new StringTokenizer(linea.replaceAll("(?<=^|\t)(?=\t)", " "), "\t");

					// The blank goes in only before a tab, so a\t\tb gives the three tokens a,
					// blank and b, while a line ending in a tab yields no token for that final
					// empty field.
					renglon = hoja.createRow(indiceRenglon);

					// Needs at least 37 tokens; any after column 36 are ignored. Text cells keep
					// the token as it is, so an empty field is stored as a single blank.
					renglon.createCell((short)0).setCellValue(stringTokenizer.nextToken());
					renglon.createCell((short)1).setCellValue(stringTokenizer.nextToken());
					renglon.createCell((short)2).setCellValue(stringTokenizer.nextToken());
					renglon.createCell((short)3).setCellValue(stringTokenizer.nextToken());
					renglon.createCell((short)4).setCellValue(stringTokenizer.nextToken());
					renglon.createCell((short)5).setCellValue(stringTokenizer.nextToken());
					// Columns 6 to 14 and 21 must parse as double, and 15, 16, 35 and 36 as long.
					// Double.parseDouble trims the blank of an empty field and fails on what is
					// left, and Long.parseLong rejects the blank, so an empty numeric field throws
					// NumberFormatException and aborts the file.
					renglon.createCell((short)6).setCellValue(Double.parseDouble(stringTokenizer.nextToken()));
					renglon.createCell((short)7).setCellValue(Double.parseDouble(stringTokenizer.nextToken()));
					renglon.createCell((short)8).setCellValue(Double.parseDouble(stringTokenizer.nextToken()));
					renglon.createCell((short)9).setCellValue(Double.parseDouble(stringTokenizer.nextToken()));
					renglon.createCell((short)10).setCellValue(Double.parseDouble(stringTokenizer.nextToken()));
					renglon.createCell((short)11).setCellValue(Double.parseDouble(stringTokenizer.nextToken()));
					renglon.createCell((short)12).setCellValue(Double.parseDouble(stringTokenizer.nextToken()));
					renglon.createCell((short)13).setCellValue(Double.parseDouble(stringTokenizer.nextToken()));
					renglon.createCell((short)14).setCellValue(Double.parseDouble(stringTokenizer.nextToken()));
					// The long is widened to double by setCellValue, so values above 2^53 are
					// stored rounded, as 9007199254740993 becomes 9007199254740992.
					renglon.createCell((short)15).setCellValue(Long.parseLong(stringTokenizer.nextToken()));
					renglon.createCell((short)16).setCellValue(Long.parseLong(stringTokenizer.nextToken()));
					renglon.createCell((short)17).setCellValue(stringTokenizer.nextToken());
					renglon.createCell((short)18).setCellValue(stringTokenizer.nextToken());
					renglon.createCell((short)19).setCellValue(stringTokenizer.nextToken());
					renglon.createCell((short)20).setCellValue(stringTokenizer.nextToken());
					renglon.createCell((short)21).setCellValue(Double.parseDouble(stringTokenizer.nextToken()));
					renglon.createCell((short)22).setCellValue(stringTokenizer.nextToken());
					renglon.createCell((short)23).setCellValue(stringTokenizer.nextToken());
					renglon.createCell((short)24).setCellValue(stringTokenizer.nextToken());
					renglon.createCell((short)25).setCellValue(stringTokenizer.nextToken());
					renglon.createCell((short)26).setCellValue(stringTokenizer.nextToken());
					renglon.createCell((short)27).setCellValue(stringTokenizer.nextToken());
					renglon.createCell((short)28).setCellValue(stringTokenizer.nextToken());
					renglon.createCell((short)29).setCellValue(stringTokenizer.nextToken());
					renglon.createCell((short)30).setCellValue(stringTokenizer.nextToken());
					renglon.createCell((short)31).setCellValue(stringTokenizer.nextToken());
					renglon.createCell((short)32).setCellValue(stringTokenizer.nextToken());
					renglon.createCell((short)33).setCellValue(stringTokenizer.nextToken());
					renglon.createCell((short)34).setCellValue(stringTokenizer.nextToken());
					renglon.createCell((short)35).setCellValue(Long.parseLong(stringTokenizer.nextToken()));
					renglon.createCell((short)36).setCellValue(Long.parseLong(stringTokenizer.nextToken()));

					indiceRenglon++;
				}
				// The workbook is written once, after every line has converted, so the .xls is
				// either complete or left empty; the flag turns true only after write returns.
				libro.write(archivoSalida);
				libro = null;

				this.archivoInversiones = true;
			}
			else
			{
				// A missing .TXT ends normally: no .xls is deleted or created.
				this.archivoInversiones = false;
			}
		}
		catch (Exception e)
		{
			this.archivoInversiones = false;
			if(e.getMessage() == null) throw new Exception(e.toString());
			throw new Exception(e.getMessage());
		}
		finally
		{
			try
			{
				// Errors closing the reader are ignored.
				if (lectorArchivo != null)
					lectorArchivo.close();
			}
			catch (Exception ex){
			}
			try
			{
				if (archivoSalida != null)
					archivoSalida.close();
			}
			catch (Exception ex){
				// A close failure on the output is thrown from finally, replacing any exception
				// already leaving the catch block, so the caller may see the close error instead
				// of the conversion error.
				if(ex.getMessage() == null) throw new Exception(ex.toString());
				throw new Exception(ex.getMessage());
			}
			finally
			{
				archivoSalida = null;
			}
		}
	}

	/**
	 * Same conversion for MDTMPLIQ.TXT under property sibamex.pathMesaDinero, producing
	 * MDTMPLIQ.xls. There is no else branch, but the flag was reset above, so a missing .TXT still
	 * returns normally with it false.
	 */
	public void cargarInformacionMesaDinero () throws Exception
	{
		this.archivoMesaDinero = false;

		Properties propiedades = Aplicacion.getPropiedades();
		// Example: pathMesaDinero /data/md gives /data/md/MDTMPLIQ.TXT and /data/md/MDTMPLIQ.xls;
		// an unset property again yields a directory named null.
		String nombreArchivoTxt = new StringBuilder(String.valueOf(propiedades.getProperty("sibamex.pathMesaDinero"))).append(System.getProperty("file.separator")).append("MDTMPLIQ.TXT").toString();
		String nombreArchivoXls = new StringBuilder(String.valueOf(propiedades.getProperty("sibamex.pathMesaDinero"))).append(System.getProperty("file.separator")).append("MDTMPLIQ.xls").toString();

		File archivoTxt = new File (nombreArchivoTxt);
		File archivoXls = null;

		RandomAccessFile lectorArchivo = null;
		FileOutputStream archivoSalida = null;

		HSSFWorkbook libro = null;
		HSSFSheet hoja = null;
		HSSFRow renglon = null;

		String linea = null;
		StringTokenizer stringTokenizer = null;
		int indiceRenglon = 0;

		try
		{
			if (archivoTxt.exists())
			{
				archivoXls = new File (nombreArchivoXls);
				// As for PMINVEDI, the old .xls is gone and an empty one created before the first
				// line is read.
				if (archivoXls.exists())
					archivoXls.delete();

				archivoSalida = new FileOutputStream(archivoXls);

				lectorArchivo = new RandomAccessFile(archivoTxt, "r");
				libro = new HSSFWorkbook();
				hoja = libro.createSheet();

				while ((linea = lectorArchivo.readLine()) != null)
				{
					// Same blank padding as for PMINVEDI, with the same trailing-tab case.
					stringTokenizer = new StringTokenizer(linea.replaceAll("(?<=^|\t)(?=\t)", " "), "\t");

					renglon = hoja.createRow(indiceRenglon);

					// Each line needs at least 29 tab-separated tokens. Columns 8, 12, 14, 15, 21,
					// 22 and 24 must parse as double, and columns 11 and 19 as long. Empty fields
					// are kept as described for PMINVEDI.
					renglon.createCell((short)0).setCellValue(stringTokenizer.nextToken());
					renglon.createCell((short)1).setCellValue(stringTokenizer.nextToken());
					renglon.createCell((short)2).setCellValue(stringTokenizer.nextToken());
					renglon.createCell((short)3).setCellValue(stringTokenizer.nextToken());
					renglon.createCell((short)4).setCellValue(stringTokenizer.nextToken());
					renglon.createCell((short)5).setCellValue(stringTokenizer.nextToken());
					renglon.createCell((short)6).setCellValue(stringTokenizer.nextToken());
					renglon.createCell((short)7).setCellValue(stringTokenizer.nextToken());
					renglon.createCell((short)8).setCellValue(Double.parseDouble(stringTokenizer.nextToken()));
					renglon.createCell((short)9).setCellValue(stringTokenizer.nextToken());
					renglon.createCell((short)10).setCellValue(stringTokenizer.nextToken());
					// Long columns are widened to double by setCellValue, as in PMINVEDI.
					renglon.createCell((short)11).setCellValue(Long.parseLong(stringTokenizer.nextToken()));
					renglon.createCell((short)12).setCellValue(Double.parseDouble(stringTokenizer.nextToken()));
					renglon.createCell((short)13).setCellValue(stringTokenizer.nextToken());
					renglon.createCell((short)14).setCellValue(Double.parseDouble(stringTokenizer.nextToken()));
					renglon.createCell((short)15).setCellValue(Double.parseDouble(stringTokenizer.nextToken()));
					renglon.createCell((short)16).setCellValue(stringTokenizer.nextToken());
					renglon.createCell((short)17).setCellValue(stringTokenizer.nextToken());
					renglon.createCell((short)18).setCellValue(stringTokenizer.nextToken());
					renglon.createCell((short)19).setCellValue(Long.parseLong(stringTokenizer.nextToken()));
					renglon.createCell((short)20).setCellValue(stringTokenizer.nextToken());
					renglon.createCell((short)21).setCellValue(Double.parseDouble(stringTokenizer.nextToken()));
					renglon.createCell((short)22).setCellValue(Double.parseDouble(stringTokenizer.nextToken()));
					renglon.createCell((short)23).setCellValue(stringTokenizer.nextToken());
					renglon.createCell((short)24).setCellValue(Double.parseDouble(stringTokenizer.nextToken()));
					renglon.createCell((short)25).setCellValue(stringTokenizer.nextToken());
					renglon.createCell((short)26).setCellValue(stringTokenizer.nextToken());
					renglon.createCell((short)27).setCellValue(stringTokenizer.nextToken());
					renglon.createCell((short)28).setCellValue(stringTokenizer.nextToken());

					indiceRenglon++;
				}
				// Written once after the loop, so any bad line leaves the .xls empty and the flag
				// false.
				libro.write(archivoSalida);
				libro = null;

				this.archivoMesaDinero = true;
			}
		}
		catch (Exception e)
		{
			this.archivoMesaDinero = false;
			if(e.getMessage() == null) throw new Exception(e.toString());
			throw new Exception(e.getMessage());
		}
		finally
		{
			try
			{
				if (lectorArchivo != null)
					lectorArchivo.close();
			}
			catch (Exception ex){
			}
			try
			{
				if (archivoSalida != null)
					archivoSalida.close();
			}
			catch (Exception ex){
				// As in PMINVEDI, a close failure here replaces any exception from the catch
				// block.
				if(ex.getMessage() == null) throw new Exception(ex.toString());
				throw new Exception(ex.getMessage());
			}
			finally
			{
				archivoSalida = null;
			}
		}
	}

	/**
	 * Same conversion for CETMPLIQ.TXT under property sibamex.pathCedes into CETMPLIQ.xls; the
	 * flag, missing-file and error rules match the MDTMPLIQ method.
	 */
	public void cargarInformacionInversionesCedes () throws Exception
	{
		this.archivoInversionesCedes = false;

		Properties propiedades = Aplicacion.getPropiedades();
		// Example: pathCedes /data/ce gives /data/ce/CETMPLIQ.TXT and /data/ce/CETMPLIQ.xls.
		String nombreArchivoTxt = new StringBuilder(String.valueOf(propiedades.getProperty("sibamex.pathCedes"))).append(System.getProperty("file.separator")).append("CETMPLIQ.TXT").toString();
		String nombreArchivoXls = new StringBuilder(String.valueOf(propiedades.getProperty("sibamex.pathCedes"))).append(System.getProperty("file.separator")).append("CETMPLIQ.xls").toString();

		File archivoTxt = new File (nombreArchivoTxt);
		File archivoXls = null;

		RandomAccessFile lectorArchivo = null;
		FileOutputStream archivoSalida = null;

		HSSFWorkbook libro = null;
		HSSFSheet hoja = null;
		HSSFRow renglon = null;

		String linea = null;
		StringTokenizer stringTokenizer = null;
		int indiceRenglon = 0;

		try
		{
			if (archivoTxt.exists())
			{
				archivoXls = new File (nombreArchivoXls);
				if (archivoXls.exists())
					archivoXls.delete();

				archivoSalida = new FileOutputStream(archivoXls);

				lectorArchivo = new RandomAccessFile(archivoTxt, "r");
				libro = new HSSFWorkbook();
				hoja = libro.createSheet();

				while ((linea = lectorArchivo.readLine()) != null)
				{
					// Same blank padding as for PMINVEDI; a line ending in a tab loses that final
					// empty field.
					stringTokenizer = new StringTokenizer(linea.replaceAll("(?<=^|\t)(?=\t)", " "), "\t");

					renglon = hoja.createRow(indiceRenglon);

					// Each line needs at least 19 tab-separated tokens. Columns 7, 12 and 15-17
					// must parse as double. Empty fields keep their column as for PMINVEDI.
					renglon.createCell((short)0).setCellValue(stringTokenizer.nextToken());
					renglon.createCell((short)1).setCellValue(stringTokenizer.nextToken());
					renglon.createCell((short)2).setCellValue(stringTokenizer.nextToken());
					renglon.createCell((short)3).setCellValue(stringTokenizer.nextToken());
					renglon.createCell((short)4).setCellValue(stringTokenizer.nextToken());
					renglon.createCell((short)5).setCellValue(stringTokenizer.nextToken());
					renglon.createCell((short)6).setCellValue(stringTokenizer.nextToken());
					// Example: the token 1500.75 becomes the numeric cell 1500.75, while the blank
					// from an empty field throws NumberFormatException and stops the conversion.
					renglon.createCell((short)7).setCellValue(Double.parseDouble(stringTokenizer.nextToken()));
					renglon.createCell((short)8).setCellValue(stringTokenizer.nextToken());
					renglon.createCell((short)9).setCellValue(stringTokenizer.nextToken());
					renglon.createCell((short)10).setCellValue(stringTokenizer.nextToken());
					renglon.createCell((short)11).setCellValue(stringTokenizer.nextToken());
					renglon.createCell((short)12).setCellValue(Double.parseDouble(stringTokenizer.nextToken()));
					renglon.createCell((short)13).setCellValue(stringTokenizer.nextToken());
					renglon.createCell((short)14).setCellValue(stringTokenizer.nextToken());
					renglon.createCell((short)15).setCellValue(Double.parseDouble(stringTokenizer.nextToken()));
					renglon.createCell((short)16).setCellValue(Double.parseDouble(stringTokenizer.nextToken()));
					renglon.createCell((short)17).setCellValue(Double.parseDouble(stringTokenizer.nextToken()));
					renglon.createCell((short)18).setCellValue(stringTokenizer.nextToken());

					indiceRenglon++;
				}

				// Written only after every line converted; a failure before this leaves
				// CETMPLIQ.xls empty.
				libro.write(archivoSalida);
				libro = null;

				this.archivoInversionesCedes = true;
			}
		}
		catch (Exception e)
		{
			this.archivoInversionesCedes = false;
			if(e.getMessage() == null) throw new Exception(e.toString());
			throw new Exception(e.getMessage());
		}
		finally
		{
			try
			{
				if (lectorArchivo != null)
					lectorArchivo.close();
			}
			catch (Exception ex){
			}
			try
			{
				if (archivoSalida != null)
					archivoSalida.close();
			}
			catch (Exception ex){
				// As in the other two methods, a close failure here replaces any exception from
				// the catch block.
				if(ex.getMessage() == null) throw new Exception(ex.toString());
				throw new Exception(ex.getMessage());
			}
			finally
			{
				archivoSalida = null;
			}
		}
	}

	void generaInformacionInversiones ()
	{
		// La carga automatica esta deshabilitada: cargar nunca cambia a true
		boolean cargar = false;

		this.bitacoraArchivosDAO = new BitacoraArchivosInversionesDAO();
		this.bitacoraArchivosDAO.setFechaArchivo(Utileria.fechaBD(null));
		// Aplicacion.getAppDAO() and its getSucursal() must both be non-null, or this throws
		// before the log is consulted.
		this.bitacoraArchivosDAO.setSucursal(Aplicacion.getAppDAO().getSucursal().getNumero());
		this.bitacoraArchivosDAO.setTipoArchivo(ARCHIVOS.Inversiones);
		this.bitacoraArchivos.setBitacoraAperturaSucursalesDAO(this.bitacoraArchivosDAO);

		this.bitacoraArchivos.setPadre(getPadre());
		// Cleared so that after the query the field holds only what the log object hands back, not
		// the DAO built above.
		this.bitacoraArchivosDAO = null;
		// The parent is passed here as well as through setPadre.
		if (this.bitacoraArchivos.consultarRegistro(getPadre()) == true)
		{
			this.bitacoraArchivosDAO = this.bitacoraArchivos.getBitacoraAperturaSucursalesDAO();
			// A successful lookup that yields no DAO ends the method without any message.
			if (this.bitacoraArchivosDAO == null)
				return;

			// The status must be non-null, since equals is called on it; G shows a notice, S
			// returns quietly, and any other value continues.
			if (this.bitacoraArchivosDAO.getStatusArchivo().equals(ARCHIVOS.StatusGenerandose))
			{
				Mensaje.mensaje("La informacion de las inversiones, se esta generando", Mensaje.TIPO.Aviso, getPadre());
				return;
			}
			else if (this.bitacoraArchivosDAO.getStatusArchivo().equals(ARCHIVOS.StatusGenerado))
				return;

			if (cargar == true)
			{
				try
				{
					cargarInformacionInversiones();
				}
				catch(Exception ex)
				{
					Mensaje.mensaje("Error al generar la información de las inversiones", Mensaje.TIPO.Error, getPadre());
					ex.printStackTrace();
				}

				if (this.archivoInversiones == false)
					Mensaje.mensaje("Error al generar la información de las inversiones", Mensaje.TIPO.Error, getPadre());
			}
		}
		else
			Mensaje.mensaje("Error al consultar bitacora de archivos de inversiones", Mensaje.TIPO.Error, getPadre());
	}

	/**
	 * Same log check for type M; a failed lookup returns without a message.
	 */
	void generaInformacionMesaDinero ()
	{
		// La carga automatica esta deshabilitada: cargar nunca cambia a true
		boolean cargar = false;

		this.bitacoraArchivosDAO = new BitacoraArchivosInversionesDAO();
		// fechaBD receives the parent here, where the other two genera methods pass null.
		this.bitacoraArchivosDAO.setFechaArchivo(Utileria.fechaBD(getPadre()));
		this.bitacoraArchivosDAO.setSucursal(Aplicacion.getAppDAO().getSucursal().getNumero());
		this.bitacoraArchivosDAO.setTipoArchivo(ARCHIVOS.MesaDinero);

		this.bitacoraArchivos.setPadre(getPadre());
		this.bitacoraArchivos.setBitacoraAperturaSucursalesDAO(this.bitacoraArchivosDAO);

		this.bitacoraArchivosDAO = null;
		// A false result simply skips the block; nothing is shown.
		if (this.bitacoraArchivos.consultarRegistro(getPadre()) == true)
		{
			this.bitacoraArchivosDAO = this.bitacoraArchivos.getBitacoraAperturaSucursalesDAO();
			if (this.bitacoraArchivosDAO == null)
				return;

			if (this.bitacoraArchivosDAO.getStatusArchivo().equals(ARCHIVOS.StatusGenerandose))
			{
				Mensaje.mensaje("La informacion de las liquidaciones de MD, se esta generando", Mensaje.TIPO.Aviso, getPadre());
				return;
			}
			else if (this.bitacoraArchivosDAO.getStatusArchivo().equals(ARCHIVOS.StatusGenerado))
				return;

			if (cargar == true)
			{
				try
				{
					cargarInformacionMesaDinero();
				}
				catch(Exception ex)
				{
					Mensaje.mensaje("Error al generar la información de las liquidaciones de MD", Mensaje.TIPO.Error, getPadre());
					ex.printStackTrace();
				}

				if (this.archivoMesaDinero == false)
					Mensaje.mensaje("Error al generar la información de las liquidaciones de MD", Mensaje.TIPO.Error, getPadre());
			}
		}
	}

	/**
	 * Same log check for type C with the date from Utileria.fechaBD(null); as for type M, a failed
	 * lookup returns without a message.
	 */
	void generaInformacionInversionesCedes ()
	{
		// La carga automatica esta deshabilitada: cargar nunca cambia a true
		boolean cargar = false;

		this.bitacoraArchivosDAO = new BitacoraArchivosInversionesDAO();
		this.bitacoraArchivosDAO.setFechaArchivo(Utileria.fechaBD(null));
		this.bitacoraArchivosDAO.setSucursal(Aplicacion.getAppDAO().getSucursal().getNumero());
		this.bitacoraArchivosDAO.setTipoArchivo(ARCHIVOS.InversionesCedes);
		this.bitacoraArchivos.setPadre(getPadre());
		this.bitacoraArchivos.setBitacoraAperturaSucursalesDAO(this.bitacoraArchivosDAO);

		this.bitacoraArchivosDAO = null;
		if (this.bitacoraArchivos.consultarRegistro(getPadre()) == true)
		{
			this.bitacoraArchivosDAO = this.bitacoraArchivos.getBitacoraAperturaSucursalesDAO();
			if (this.bitacoraArchivosDAO == null)
				return;

			// The status must be non-null; G shows a notice, S returns quietly, and any other
			// value continues.
			if (this.bitacoraArchivosDAO.getStatusArchivo().equals(ARCHIVOS.StatusGenerandose))
			{
				Mensaje.mensaje("La informacion de las liquidaciones de CE, se esta generando", Mensaje.TIPO.Aviso, getPadre());
				return;
			}
			else if (this.bitacoraArchivosDAO.getStatusArchivo().equals(ARCHIVOS.StatusGenerado))
				return;

			if (cargar == true)
			{
				try
				{
					cargarInformacionInversionesCedes();
				}
				catch(Exception ex)
				{
					Mensaje.mensaje("Error al generar la información de las liquidaciones de CE", Mensaje.TIPO.Error, getPadre());
					ex.printStackTrace();
				}

				if (this.archivoInversionesCedes == false)
					Mensaje.mensaje("Error al generar la información de las liquidaciones de CE", Mensaje.TIPO.Error, getPadre());
			}
		}
	}
}
