/*
 * Interface whose implementations create WDObjet values through creerInstance.
 */
package fr.pcsoft.wdjava.core.allocation;

import fr.pcsoft.wdjava.core.WDObjet;

public interface IWDAllocateur
{
	boolean isDynamique();

	int getTypeWL();

	WDObjet creerInstance();

	Class getClasseWD();
}
