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

	/**
	 * Signale une erreur sans interrompre le traitement.
	 */
	public static void reportError(String message)
	{
		fr.pcsoft.wdjava.core.debug.DebugLog.fail(message);
	}

	public static void handleException(Exception e)
	{
		if (e instanceof RuntimeException)
			throw (RuntimeException) e;
		raiseError(e.getMessage());
	}
}
