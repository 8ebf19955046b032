package fr.pcsoft.wdjava.core;

public enum EWDPropriete
{
	PROP_VALEUR,
	PROP_PLAN,
	PROP_VISIBLE,
	PROP_LIBELLE,
	PROP_VALEURRENVOYEE,
	PROP_ENTETE,
	PROP_CONTENU,
	PROP_URL,
	PROP_CONTENTTYPE,
	PROP_CODEETAT,
	PROP_JOUR,
	PROP_MOIS,
	PROP_ANNEE;

	/** La propriété de ce nom (sans le préfixe, casse indifférente), ou null. */
	public static EWDPropriete getPropByName(String nom)
	{
		for (EWDPropriete p : values())
		{
			// substring(5) drops the "PROP_" prefix, so every constant must start with it. "
			// valeur " matches PROP_VALEUR.
			if (p.name().substring(5).equalsIgnoreCase(nom.trim()))
				return p;
		}
		return null;
	}
}
