package fr.pcsoft.wdjava.core.application;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.types.WDVariant;

/**
 * Réception des paramètres d'un traitement : passés par référence, un paramètre absent se lit vide.
 */
public class WDParametre
{
	public static WDObjet traiterParametre(WDObjet param, int rang, boolean local, int typeWL)
	{
		// A missing parameter becomes a new empty WDVariant; rang, local and typeWL are not used.
		return param != null ? param : new WDVariant();
	}

	/** Le paramètre, qui doit être une instance de la classe attendue. */
	public static WDObjet traiterParametreClasse(WDObjet param, int rang, boolean local, Class classe, int typeWL)
	{
		// raiseError throws, so a wrong parameter never reaches the return.
		if (param == null || param.checkType(classe) == null)
			WDErreurManager.raiseError("Paramètre " + rang + " : " + classe.getSimpleName() + " attendu");
		return param;
	}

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
