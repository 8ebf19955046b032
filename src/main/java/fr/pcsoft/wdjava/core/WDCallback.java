/*
 * Wraps a CallbackReference so a stored procedure can be run with parameters. call builds the
 * wrapper and runs it at once, passing the array straight to the reference.
 */
package fr.pcsoft.wdjava.core;

/**
 * Appel d'une procédure rappelée.
 */
public class WDCallback
{
	private final CallbackReference reference;

	private WDCallback(CallbackReference reference)
	{
		this.reference = reference;
	}

	public static WDCallback create(CallbackReference reference, int nbParametres, boolean bThread)
	{
		return new WDCallback(reference);
	}

	public static WDObjet call(CallbackReference reference, WDObjet[] parametres)
	{
		return create(reference, parametres.length, false).execute(parametres);
	}

	public WDObjet execute(WDObjet[] parametres)
	{
		return reference.executer(parametres);
	}
}
