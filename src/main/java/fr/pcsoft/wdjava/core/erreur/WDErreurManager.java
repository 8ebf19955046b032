package fr.pcsoft.wdjava.core.erreur;

import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.context.WDContexte;

public class WDErreurManager
{
	/**
	 * Lève une erreur d'exécution : non fatale si un traitement en cours a activé sa gestion, WDException sinon.
	 */
	public static void raiseError(String message)
	{
		WDContexte ctx = WDAppelContexte.getContexte().getContexteGestionErreur();
		if (ctx != null)
			throw new WDErreurNonFatale(message, ctx.getValeurRetourErreur());
		throw new WDException(message);
	}
}
