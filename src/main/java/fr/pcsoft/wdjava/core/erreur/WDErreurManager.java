package fr.pcsoft.wdjava.core.erreur;

public class WDErreurManager
{
	/**
	 * Lève une erreur d'exécution.
	 */
	public static void raiseError(String message)
	{
		throw new RuntimeException(message);
	}
}
