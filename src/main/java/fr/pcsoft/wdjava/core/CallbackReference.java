package fr.pcsoft.wdjava.core;

/**
 * Procédure désignée pour être rappelée.
 */
public interface CallbackReference
{
	/**
	 * Runs the procedure with the given parameters and returns its result.
	 */
	WDObjet executer(WDObjet... parametres);
}
