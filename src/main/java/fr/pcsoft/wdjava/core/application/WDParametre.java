package fr.pcsoft.wdjava.core.application;

import fr.pcsoft.wdjava.core.WDObjet;

public class WDParametre
{
	/**
	 * Les paramètres d'un traitement différé sont détachés des variables de l'appelant.
	 */
	public static void traiterParametreTraitementNonBloquant(WDObjet[] parametres)
	{
		for (int i = 0; i < parametres.length; i++)
		{
			if (parametres[i] != null)
				parametres[i] = parametres[i].getClone();
		}
	}
}
