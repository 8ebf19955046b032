/*
 * Contract of a window field: a UI component that also gives its text.
 */
package fr.pcsoft.wdjava.ui.champs;

import fr.pcsoft.wdjava.ui.UiComponent;

public interface Champ extends UiComponent
{
	String getString();
}
