package fr.pcsoft.wdjava.core.context;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Contexte d'exécution d'un traitement (procédure, méthode) : son mode de gestion des erreurs.
 */
public class WDContexte
{
	private final String nom;
	final WDContexte appelant;
	private boolean gestionErreurNonFatale;
	private WDObjet valeurRetourErreur;

	WDContexte(String nom, WDContexte appelant)
	{
		this.nom = nom;
		this.appelant = appelant;
	}

	public String getNom()
	{
		return nom;
	}

	/** Après cet appel, une erreur d'exécution du traitement est levée en WDErreurNonFatale portant valRet. */
	public void activerGestionAutoErreurNonFatale(int mode, WDObjet valRet)
	{
		// mode is not used; only the flag and the return value are kept.
		gestionErreurNonFatale = true;
		valeurRetourErreur = valRet;
	}

	public WDObjet getValeurRetourErreur()
	{
		return valeurRetourErreur;
	}

	/** Le traitement le plus proche (celui-ci ou un appelant) qui gère les erreurs non fatales, ou null. */
	public WDContexte getContexteGestionErreur()
	{
		// The search walks up through the callers and the first match wins, so an inner handler
		// takes precedence over outer ones.
		for (WDContexte c = this; c != null; c = c.appelant)
		{
			if (c.gestionErreurNonFatale)
				return c;
		}
		return null;
	}

	/** La fenêtre en cours ; sans fenêtre ouverte, Null. */
	public static WDObjet getMaFenetre()
	{
		fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre f = fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre.getFenetreEnCours();
		return f != null ? f : WDObjet.NULL;
	}

	private fr.pcsoft.wdjava.ui.UiComponent composantUi;
	private Object contexteExterne;
	private int etats;

	/** Élément d'interface dont le code s'exécute. */
	public fr.pcsoft.wdjava.ui.UiComponent getUiComponent()
	{
		return composantUi;
	}

	public Object getExternalContext()
	{
		return contexteExterne;
	}

	public boolean hasState(int etat, fr.pcsoft.wdjava.ui.UiComponent composant)
	{
		// True only when a bit of etat is set and composant is the very same instance as the
		// current component.
		return (etats & etat) != 0 && composant == composantUi;
	}

	/** La fenêtre dont le code s'exécute (MoiMême dans une procédure de fenêtre). */
	public static WDObjet getMoiMeme()
	{
		return getMaFenetre();
	}

	/** La fenêtre fille qui vient de se fermer. */
	public static WDObjet getMaFenetreFille()
	{
		fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre f = fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre.getFenetreEnCours();
		return f != null && f.getFilleFermee() != null ? f.getFilleFermee() : WDObjet.NULL;
	}
}
