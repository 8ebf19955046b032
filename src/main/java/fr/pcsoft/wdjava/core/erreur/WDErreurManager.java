package fr.pcsoft.wdjava.core.erreur;

import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.context.WDContexte;

public class WDErreurManager
{
	private static volatile String derniereErreur = "";

	/**
	 * Lève une erreur d'exécution : non fatale si un traitement en cours a activé sa gestion, WDException sinon.
	 */
	public static void raiseError(String message)
	{
		// The message is stored before throwing, so getMessageDerniereErreur returns it even after
		// the exception is caught.
		derniereErreur = message;
		WDContexte ctx = WDAppelContexte.getContexte().getContexteGestionErreur();
		// The nearest handling context supplies the return value carried by the exception.
		if (ctx != null)
			throw new WDErreurNonFatale(message, ctx.getValeurRetourErreur());
		throw new WDException(message);
	}

	/** Retient l'erreur d'une fonction qui signale son échec par ErreurDetectee, sans la lever. */
	public static void signalerErreur(String message)
	{
		// A null message stores an empty string, so readers never get null.
		derniereErreur = message == null ? "" : message;
	}

	public static String getMessageDerniereErreur()
	{
		return derniereErreur;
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
		// Runtime exceptions, including WDException, pass through unchanged; checked exceptions
		// become runtime errors through raiseError.
		if (e instanceof RuntimeException)
			throw (RuntimeException) e;
		raiseError(e.getMessage());
	}

	public static void showError(String message)
	{
		fr.pcsoft.wdjava.core.debug.DebugLog.log(message);
	}
}
