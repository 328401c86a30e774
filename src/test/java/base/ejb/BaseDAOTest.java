/*
 * Checks BaseDAO.inicializaDAO on a DAO whose own private fields all start at non-default values:
 * after the reset, text is empty, numbers are zero, the char is a space, the boolean is false and
 * the date equals Fechas.fechaVacia, while the fields it must leave alone keep their starting
 * values.
 */
package base.ejb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Date;

import org.junit.Test;

import utileria.Fechas;

public class BaseDAOTest {

  /** DAO de prueba con un campo privado de cada tipo que el reinicio conoce. */
  public static class PruebaDAO extends BaseDAO {
    /**
     * Has no setter, unlike its neighbours, which shows the reset works through the setters.
     */
    private String sinSetter = "s";
    private String nombre = "x";
    private int plazo = 7;
    private double monto = 1.5;
    private float tasa = 2.5F;
    private char tipo = 'A';
    private boolean activo = true;
    /**
     * The epoch, which differs from the empty date, so a field the reset skipped would fail the
     * assert.
     */
    private Date fecha = new Date(0);
    private Integer folio = Integer.valueOf(9);
    protected String protegido = "p";
    public String getNombre() { return nombre; }
    public void setNombre(String v) { nombre = v; }
    public int getPlazo() { return plazo; }
    public void setPlazo(int v) { plazo = v; }
    public double getMonto() { return monto; }
    public void setMonto(double v) { monto = v; }
    public float getTasa() { return tasa; }
    public void setTasa(float v) { tasa = v; }
    public char getTipo() { return tipo; }
    public void setTipo(char v) { tipo = v; }
    public boolean getActivo() { return activo; }
    public void setActivo(boolean v) { activo = v; }
    public Date getFecha() { return fecha; }
    public void setFecha(Date v) { fecha = v; }
    public Integer getFolio() { return folio; }
    public void setFolio(Integer v) { folio = v; }
    public void setProtegido(String v) { protegido = v; }
  }

  @Test
  public void inicializaDAOLimpiaLosCamposPrivados() {
    PruebaDAO dao = new PruebaDAO();
    // Set on an inherited field before the reset, so the test can check afterwards that it
    // survived.
    dao.setBitacoraUsuario("USR");
    BaseDAO.inicializaDAO(dao);
    assertEquals("", dao.getNombre());
    assertEquals(0, dao.getPlazo());
    assertEquals(0.0, dao.getMonto(), 0);
    assertEquals(0.0F, dao.getTasa(), 0);
    assertEquals(' ', dao.getTipo());
    assertFalse(dao.getActivo());
    assertEquals(Fechas.fechaVacia(), dao.getFecha());
    // Sin setter el campo sigue (y los demas se limpian); los envoltorios, los no privados y los
    // heredados no se tocan.
    assertEquals("s", dao.sinSetter);
    assertEquals(Integer.valueOf(9), dao.getFolio());
    assertEquals("p", dao.protegido);
    assertEquals("USR", dao.getBitacoraUsuario());
    // A null DAO must return quietly; there is no assert, so any exception fails the test.
    BaseDAO.inicializaDAO(null);
  }
}
