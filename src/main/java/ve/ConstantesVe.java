package ve;

/**
 * Constantes de ventanilla.
 */
public interface ConstantesVe {
}
