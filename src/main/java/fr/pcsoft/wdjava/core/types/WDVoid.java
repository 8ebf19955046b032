package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Absence de valeur renvoyée par un traitement : se lit vide.
 */
public class WDVoid extends WDObjet
{
	private final String nomTraitement;

	public WDVoid(String nomTraitement)
	{
		this.nomTraitement = nomTraitement;
	}

	@Override
	public String getNomType()
	{
		// Returns the procedure name given at construction, not a type name.
		return nomTraitement;
	}
}
