package ve.dao;

import java.io.Serializable;

/**
 * Parametros de cambios de ventanilla.
 */
public class ParametroCambiosDAO implements Serializable {
}
