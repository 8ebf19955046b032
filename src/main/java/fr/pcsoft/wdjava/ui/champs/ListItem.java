/*
 * One list row holding its stored value, null until set.
 */
package fr.pcsoft.wdjava.ui.champs;

import fr.pcsoft.wdjava.core.WDObjet;

public class ListItem {
	public WDObjet storedValue;
}
