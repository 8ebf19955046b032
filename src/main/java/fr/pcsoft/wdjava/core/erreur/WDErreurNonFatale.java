package fr.pcsoft.wdjava.core.erreur;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Erreur levée dans un traitement qui a activé la gestion automatique des erreurs non fatales.
 */
public class WDErreurNonFatale extends RuntimeException
{
	private final WDObjet valeurRetour;

	public WDErreurNonFatale(String message, WDObjet valeurRetour)
	{
		super(message);
		// This is the value given to activerGestionAutoErreurNonFatale by the context that handles
		// the error.
		this.valeurRetour = valeurRetour;
	}

	public WDObjet getValeurRetour()
	{
		return valeurRetour;
	}
}
