package fr.pcsoft.wdjava.core.erreur;

/**
 * Erreur d'exécution hors gestion des erreurs non fatales.
 */
public class WDException extends RuntimeException
{
	/**
	 * It is unchecked, so it propagates through generated code without throws clauses.
	 */
	public WDException(String message)
	{
		super(message);
	}
}
