/*
 * Base for data beans that check a key value typed into a Swing control against stored data before
 * creating or looking it up. ValidaAlta and ValidaExistencia choose the control type from
 * tipoDato, cast the component to match, may rewrite its text, and then ask consulta whether the
 * value exists. In this class consulta, graba and elimina just return true. Every failed check
 * goes through errorValida, which shows one fixed error message over padre. Of the tipo fields,
 * only tipoDato and tipoAlta steer the checks here; the others are stored for callers.
 */
package base.swing;

import control.Entero;
import control.Fecha;
import control.Texto;

import java.awt.Component;

import javax.swing.JComponent;

import utileria.Constantes;
import utileria.Strings;
import utileria.swing.Mensaje;

public  class BaseBean implements Constantes{
	
	/**
	 * Text shown by errorValida on every failed check, whatever the data type.
	 */
	private static String         MSG_ERR_VALIDA = "No Existe";

	/** Almacena el tipo de dato aplicado */
	private int tipoDato;
	/** Almacena el tipo de alta aplicada */
	private int tipoAlta;
	/** Almacena el tipo de llave aplicada */
	private int tipoLlave;
	/** Almacena el tipo de consulta aplicada */
	private int tipoConsulta;
	/** Almacena el tipo de lista aplicada */
	private int tipoLista;
	/** Almacena el tipo de creación */
	private int tipoCreacion;

	/**
	 * Window that errorValida's message is shown over; it stays null until setPadre is called.
	 */
	private Component padre;

	public BaseBean()
	{
	}

	public BaseBean( int tLlaveEnu, int tConsultaEnu)
	{
	}

	protected void setTipoLlave( int new_TipoLlave)
	{
		tipoLlave = new_TipoLlave;
	}

	public int getTipoLlave()
	{
		return tipoLlave;
	}

	protected void setTipoAlta( int new_TipoAlta)
	{
		tipoAlta = new_TipoAlta;
	}

	public int getTipoAlta()
	{
		return tipoAlta;
	}

	public void setTipoConsulta( int new_TipoConsulta)
	{
		tipoConsulta = new_TipoConsulta;
	}

	public int getTipoConsulta()
	{
		return tipoConsulta;
	}

	protected void setTipoDato( int new_TipoDato)
	{
		tipoDato = new_TipoDato;
	}

	public int getTipoDato()
	{
		return tipoDato;
	}

	public void setTipoLista( int new_TipoLista)
	{
		tipoLista = new_TipoLista;
	}

	public int getTipoLista()
	{
		return tipoLista;
	}

	protected void setTipoCreacion( int new_TipoCreacion)
	{
		tipoCreacion = new_TipoCreacion;
	}

	public int getTipoCreacion()
	{
		return tipoCreacion;
	}

	/**
	 * Returns true without looking anything up. Because both validation methods call it, a class
	 * extending this one that does not override it makes every non-empty value count as existing.
	 */
	public boolean consulta( Object valorObj)
	{
		return true;
	}

	public boolean graba( int tGrabaEnu)
	{
		return true;
	}

	public boolean elimina()
	{
		return true;
	}

	/**
	 * Returns 1 when the value may be created, 2 when consulta finds it, and 3 otherwise. It also
	 * returns 3 after errorValida has shown its message, and when tipoDato is not 1 to 5. With
	 * tipoAlta 1 only an empty value (zero, or blank for type 5) passes as 1. With tipoAlta 2 only
	 * a non-empty value that consulta does not find passes as 1.
	 */
	public int ValidaAlta(JComponent controlCom)
	{
		// Starting at NoExiste lets every branch that only calls errorValida fall through and
		// return that value unchanged.
		int validaAltaEnu = TIPO_VALIDA.NoExiste;
		// The cast in each branch ties tipoDato to the component type: Texto for String,
		// Str_Numero and AlfaNumerico, Entero for Numero, Fecha for Fecha. A mismatch throws
		// ClassCastException.
		if ( getTipoDato() == TIPO_DATO.String || getTipoDato() == TIPO_DATO.Str_Numero)
		{
			Texto txtTexto = (Texto)controlCom;
			// For String and Str_Numero, emptiness is judged by the number Strings.valorLong reads
			// from the text, not by its length as in the AlfaNumerico branch.
			if ( Strings.valorLong( txtTexto.get_Valor()) == 0L)
			{
				if ( getTipoAlta() == TIPO_ALTA.Vacio)
				{
					validaAltaEnu = TIPO_VALIDA.Alta;
				}
				else
				{
					errorValida();
				}
			}
			else
			{
				if ( getTipoDato() == TIPO_DATO.Str_Numero)
				{
					// Writes the Strings.cerosIzq form of the text, sized by the control's length,
					// back into the control, so consulta and any later reader of the control see
					// that form.
					txtTexto.set_Valor( Strings.cerosIzq( txtTexto.get_Valor(), txtTexto.get_Longitud()));
				}
				if ( consulta( txtTexto.get_Valor()))
				{
					validaAltaEnu = TIPO_VALIDA.Existe;
				}
				else
				{
					if ( getTipoAlta() == TIPO_ALTA.NoExistencia)
					{
						validaAltaEnu = TIPO_VALIDA.Alta;
					}
					else
					{
						errorValida();
					}
				}
			}
		}
		else
		{
			if ( getTipoDato() == TIPO_DATO.Numero)
			{
				Entero entEntero = (Entero)controlCom;
				if ( entEntero.get_Valor() == 0L)
				{
					if ( getTipoAlta() == TIPO_ALTA.Vacio)
					{
						validaAltaEnu = TIPO_VALIDA.Alta;
					}
					else
					{
						errorValida();
					}
				}
				else
				{
					// The long is boxed because consulta takes an Object.
					if ( consulta( new Long( entEntero.get_Valor())))
					{
						validaAltaEnu = TIPO_VALIDA.Existe;
					}
					else
					{
						if ( getTipoAlta() == TIPO_ALTA.NoExistencia)
						{
							validaAltaEnu = TIPO_VALIDA.Alta;
						}
						else
						{
							errorValida();
						}
					}
				}
			}
			else
			{
				if ( getTipoDato() == TIPO_DATO.Fecha)
				{
					Fecha fecFecha = (Fecha)controlCom;
					if ( fecFecha.esVacio())
					{
						if ( getTipoAlta() == TIPO_ALTA.Vacio)
						{
							validaAltaEnu = TIPO_VALIDA.Alta;
						}
						else
						{
							errorValida();
						}
					}
					else
					{
						if ( consulta( fecFecha.get_Valor()))
						{
							validaAltaEnu = TIPO_VALIDA.Existe;
						}
						else
						{
							if ( getTipoAlta() == TIPO_ALTA.NoExistencia)
							{
								validaAltaEnu = TIPO_VALIDA.Alta;
							}
							else
							{
								errorValida();
							}
						}
					}
				}
				else //caracter
				{
					if ( getTipoDato() == TIPO_DATO.AlfaNumerico)
					{
						Texto alfaNumerico = (Texto)controlCom;
						if ( alfaNumerico.get_Valor().trim().length() == 0)
						{
							if ( getTipoAlta() == TIPO_ALTA.Vacio)
							{
								validaAltaEnu = TIPO_VALIDA.Alta;
							}
							else if (getTipoAlta()==TIPO_ALTA.NoExistencia)
							{
								validaAltaEnu = TIPO_VALIDA.Alta;
							}
							else
							{
								errorValida();
							}
						}
						else
						{
							if ( getTipoDato() == TIPO_DATO.Str_Numero)
							{
								alfaNumerico.set_Valor( Strings.cerosIzq( alfaNumerico.get_Valor(), alfaNumerico.get_Longitud()));
							}
							if ( consulta( alfaNumerico.get_Valor()))
							{
								validaAltaEnu = TIPO_VALIDA.Existe;
							}
							else
							{
								if ( getTipoAlta() == TIPO_ALTA.NoExistencia)
								{
									validaAltaEnu = TIPO_VALIDA.Alta;
								}
								else
								{
									errorValida();
								}
							}
						}
					}
				}
			}
		}
		return validaAltaEnu;
	}

	public boolean ValidaExistencia(JComponent controlCom)
	{
		boolean validaExistencia = false;
		// Unlike ValidaAlta, no value is treated as empty here; it goes straight to consulta. It
		// returns true only when consulta finds the value. A tipoDato outside String, Str_Numero,
		// Numero and Fecha, AlfaNumerico included, returns false without a message.
		if ( getTipoDato() == TIPO_DATO.String || getTipoDato() == TIPO_DATO.Str_Numero)
		{
			Texto txtTexto = (Texto)controlCom;
			if ( getTipoDato() == TIPO_DATO.Str_Numero)
			{
				txtTexto.set_Valor( Strings.cerosIzq( txtTexto.get_Valor(), txtTexto.get_Longitud()));
			}
			if ( consulta( txtTexto.get_Valor()))
			{
				validaExistencia = true;
			}
			else
			{
				errorValida();
			}
		}
		else
		{
			if ( getTipoDato() == TIPO_DATO.Numero)
			{
				Entero entero = (Entero)controlCom;
				if ( consulta( new Long( entero.get_Valor())))
				{
					validaExistencia = true;
				}
				else
				{
					errorValida();
				}
			}
			else
			{
				if ( getTipoDato() == TIPO_DATO.Fecha)
				{
					Fecha fecha = (Fecha)controlCom;
					if ( consulta( fecha.get_Valor()))
					{
						validaExistencia = true;
					}
					else
					{
						errorValida();
					}
				}
			}
		}
		return validaExistencia;
	}

	public void errorValida()
	{
		// Shows the message as an error through Mensaje, parented to padre.
		Mensaje.mensaje( MSG_ERR_VALIDA, Mensaje.TIPO.Error, padre);
	}

	public Component getPadre()
	{
		return padre;
	}

	public void setPadre(Component component)
	{
		padre = component;
	}

}
