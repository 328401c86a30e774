/*
 * Focus policy for Mensaje; keeps DefaultFocusTraversalPolicy behavior unchanged.
 */
package utileria.swing;

import java.awt.DefaultFocusTraversalPolicy;

public class PoliticaFoco extends DefaultFocusTraversalPolicy
{
}
