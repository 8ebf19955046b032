package fr.pcsoft.wdjava.ui.value;

/**
 * Valeur de propri\u00e9t\u00e9 de style ; r\u00e9solvable quand elle d\u00e9pend du style qui la porte.
 */
public interface StyleValue
{
	/**
	 * True when the value must be resolved against the style carrying it before it is used.
	 */
	boolean isResolvable();
}
