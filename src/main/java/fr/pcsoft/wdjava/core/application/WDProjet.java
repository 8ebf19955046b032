package fr.pcsoft.wdjava.core.application;

/**
 * Base du projet généré : une seule instance, créée au démarrage de l'application.
 */
public abstract class WDProjet
{
	private static WDProjet instance;

	protected WDProjet()
	{
		// Each construction replaces the instance, so getInstance returns the last project built.
		instance = this;
	}

	public static WDProjet getInstance()
	{
		return instance;
	}

	/** Question nIDQuestion ; le projet généré redéfinit cette méthode pour ses questions. */
	public fr.pcsoft.wdjava.core.WDObjet afficherDialogue(int nIDQuestion, String... filtre)
	{
		// By default, every question answers 0.
		return new fr.pcsoft.wdjava.core.types.WDEntier4(0);
	}

	private int[] paletteCouleurGabarit = new int[0];

	public void setPaletteCouleurGabarit(int[] palette)
	{
		paletteCouleurGabarit = palette;
	}

	public int[] getPaletteCouleurGabarit()
	{
		return paletteCouleurGabarit;
	}

	public boolean isActiveThemeMaterialDesign()
	{
		return true;
	}

	/** Vrai si la version minimale d'Android du projet est au moins version. */
	public boolean isVersionCompatible(int version)
	{
		// This throws NullPointerException before the launcher has set the context.
		return WDAppManager.getContext().getApplicationInfo().minSdkVersion >= version;
	}

	private final java.util.ArrayList<ApplicationListener> ecouteursProjet = new java.util.ArrayList<ApplicationListener>();

	public void ajouterEcouteurProjet(ApplicationListener ecouteur)
	{
		ecouteursProjet.add(ecouteur);
	}

	/**
	 * Fin du projet : chaque écouteur en est averti (sessions fermées, threads arrêtés).
	 */
	public void fermerProjet()
	{
		// The loop runs over a copy, so a listener may add listeners while the project closes;
		// listeners added then are not notified.
		for (ApplicationListener ecouteur : ecouteursProjet.toArray(new ApplicationListener[0]))
		{
			ecouteur.onFermetureProjet();
		}
	}

	/**
	 * Keys ignore case, so "Total" and "TOTAL" name the same variable and a later put replaces the
	 * earlier one.
	 */
	private final java.util.Map<String, fr.pcsoft.wdjava.core.WDObjet> variablesGlobales = new java.util.TreeMap<String, fr.pcsoft.wdjava.core.WDObjet>(String.CASE_INSENSITIVE_ORDER);

	/** Variable globale du projet, trouvée ensuite par son nom (sans distinction de casse). */
	public void ajouterVariableGlobale(String nom, fr.pcsoft.wdjava.core.WDObjet variable)
	{
		variablesGlobales.put(nom, variable);
	}

	public fr.pcsoft.wdjava.core.WDObjet getVariableGlobale(String nom)
	{
		return variablesGlobales.get(nom);
	}

	/** Fichier livré dans les ressources de l'application sous l'identifiant donné, exporté vers la sortie si elle est donnée. */
	public void ajouterFichierAssocie(String chemin, int idRessource, String sortie)
	{
		fr.pcsoft.wdjava.core.ressources.ResourceHelper.registerResource(chemin, idRessource, sortie);
	}

	public String getPackageRacine()
	{
		return WDAppManager.getContext().getPackageName();
	}

	/** Code ISO 639-1 de la langue courante. */
	public String getLangueCourante()
	{
		return java.util.Locale.getDefault().getLanguage();
	}

	/** Masque des dates du projet. */
	public String getFormatMasqueDate()
	{
		return "DD/MM/YYYY";
	}

	/** Masque des heures du projet. */
	public String getFormatMasqueHeure()
	{
		return "HH:mm";
	}

	/** Texte de la durée relative d'identifiant donné, null pour celui par défaut. */
	public String getFormatMasqueDureeRelative(int id)
	{
		return null;
	}

	public String getNomApplication()
	{
		return "";
	}

	public String getNomAPK()
	{
		return getNomApplication();
	}

	private final java.util.List<fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre> fenetres = new java.util.ArrayList<fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre>();
	private String[] collectionsProcedures = new String[0];

	public void ajouterFenetre(String nom, fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre fenetre)
	{
		// The name is not kept, and the first window added is the one lancerProjet opens.
		fenetres.add(fenetre);
	}

	public void setNomCollectionProcedure(String[] noms)
	{
		collectionsProcedures = noms;
	}

	public void setLangueProjet(int[] langues, int[] alphabets, int langueDefaut, boolean b) {}


	protected void declarerRessources()
	{
	}

	public void initProjet()
	{
	}

	/** Démarrage : ressources déclarées, collections de procédures chargées, puis code d'initialisation du projet. */
	public void initialiserProjet(String nom, String type, String[] chaConnect)
	{
		// Set again here so getInstance returns this project while its initialisation code runs.
		instance = this;
		declarerRessources();
		for (String collection : collectionsProcedures)
		{
			try
			{
				// Loading the class by name runs its static initialisers; each collection must be
				// in the same package as the project class.
				Class.forName(getClass().getPackage().getName() + "." + collection);
			}
			catch (ClassNotFoundException e)
			{
				// A missing collection is logged and skipped, and the others still load.
				fr.pcsoft.wdjava.core.debug.DebugLog.logError(collection, e);
			}
		}
		initProjet();
	}

	/** Ouvre la première fenêtre du projet. */
	public void lancerProjet()
	{
		// This throws IndexOutOfBoundsException if no window was added.
		fenetres.get(0).ouvrir(null, new fr.pcsoft.wdjava.core.WDObjet[0]);
	}

	/** Question de saisie nIDQuestion ; le projet généré redéfinit cette méthode pour ses questions. */
	public fr.pcsoft.wdjava.core.WDObjet afficherSaisie(int nIDQuestion, fr.pcsoft.wdjava.core.WDObjet param, String... filtre)
	{
		return new fr.pcsoft.wdjava.core.types.WDEntier4(0);
	}

	public int getInfoPlateforme(EWDInfoPlateforme info)
	{
		return 0;
	}
}
