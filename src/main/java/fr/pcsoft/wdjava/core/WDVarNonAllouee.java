package fr.pcsoft.wdjava.core;

/**
 * Variable déclarée mais pas encore allouée : se lit vide, refuse l'affectation.
 */
public final class WDVarNonAllouee extends WDObjet
{
	public static final WDVarNonAllouee ref = new WDVarNonAllouee();

	private WDVarNonAllouee()
	{
	}

	@Override
	public boolean isAllloue()
	{
		return false;
	}

	@Override
	public WDObjet getProp(EWDPropriete prop)
	{
		// Every property read returns this same unallocated object rather than raising an error.
		return this;
	}
}
