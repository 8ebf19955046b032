package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;

/**
 * Fonctions de la machine virtuelle.
 */
public class WDAPIVM
{
	/** Fixe le nombre d'éléments du tableau (une dimension). */
	public static void dimension(WDObjet tableau, int[] dimensions)
	{
		// Only the first dimension is used; any others are ignored.
		getTableau(tableau).redimensionner(dimensions[0]);
	}

	/** Le message de la dernière erreur. */
	public static WDObjet erreurInfo(int info)
	{
		// The info code is ignored: every value gives the last message.
		return new WDChaineU(WDErreurManager.getMessageDerniereErreur());
	}

	/** Faux : le programme tourne sur l'appareil, pas dans le simulateur de l'atelier. */
	public static WDObjet enModeSimulateur()
	{
		return new WDBooleen(false);
	}

	static WDTableauSimple getTableau(WDObjet tableau)
	{
		WDTableauSimple t = tableau.checkType(WDTableauSimple.class);
		// If raiseError returns, the caller gets null.
		if (t == null)
			WDErreurManager.raiseError("Tableau attendu : " + tableau.getNomType());
		return t;
	}

	/** Exécute un traitement de la fenêtre : celle-ci n'a de code que pour son ouverture et la fermeture de ses filles, rien d'autre ne s'exécute. */
	public static void executeTraitement(WDObjet fenetre, int traitement)
	{
	}
}
