/*
 * Static factory that wraps a Java string in a new WDChaine; it has no instances.
 */
package fr.pcsoft.wdjava.core.allocation;

import fr.pcsoft.wdjava.core.types.WDChaine;

public final class ChaineAllocator
{
	private ChaineAllocator()
	{
	}

	public static WDChaine allocate(String valeur)
	{
		return new WDChaine(valeur);
	}
}
