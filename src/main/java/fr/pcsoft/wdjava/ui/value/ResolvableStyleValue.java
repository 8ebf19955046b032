/*
 * A style value that yields a concrete StyleValue for a given Style.
 */
package fr.pcsoft.wdjava.ui.value;

import fr.pcsoft.wdjava.ui.style.Style;

public interface ResolvableStyleValue extends StyleValue
{
	StyleValue resolve(Style style);
}
