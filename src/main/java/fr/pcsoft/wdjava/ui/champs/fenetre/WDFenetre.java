package fr.pcsoft.wdjava.ui.champs.fenetre;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.thread.ThreadDispatcher;
import fr.pcsoft.wdjava.ui.actionbar.WDActionBar;
import fr.pcsoft.wdjava.ui.cadre.Cadre;
import fr.pcsoft.wdjava.ui.champs.Champ;
import fr.pcsoft.wdjava.ui.champs.WDChamp;
import fr.pcsoft.wdjava.ui.champs.WDConteneur;
import fr.pcsoft.wdjava.ui.menu.WDMenuPrincipal;

/**
 * Fenêtre : une activité (la classe imbriquée WDActiviteFenetre) dont le contenu est fait des vues de ses champs.
 * Le code de la fenêtre (ouverture, clics, menus, fermeture des filles) s'exécute l'un après l'autre dans un thread
 * à part, pour que les boîtes de dialogue puissent attendre la réponse de l'utilisateur.
 */
public abstract class WDFenetre extends WDConteneur implements IWDFenetre, Fenetre
{
	/**
	 * One thread for all windows, so code from any two windows never runs at the same time.
	 * Daemon, so it does not keep the process alive.
	 */
	private static final ExecutorService threadCode = Executors.newSingleThreadExecutor(new ThreadFactory()
	{
		@Override
		public Thread newThread(Runnable r)
		{
			Thread t = new Thread(r, "WDFenetre");
			t.setDaemon(true);
			return t;
		}
	});
	/**
	 * Incremented before submitting, so queued tasks count too. isCodeEnCours reads it.
	 */
	private static final AtomicInteger traitementsEnCours = new AtomicInteger();
	private static WDFenetre fenetreEnCours;

	private String titre = "";
	/**
	 * -1 keeps the default background.
	 */
	private int couleurFond = -1;
	/**
	 * Reset to 1 at each opening.
	 */
	private int planFenetre = 1;
	private WDObjet valeurRenvoyee = new WDChaineU("");
	private WDObjet[] parametres;
	private WDFenetre mere;
	private WDFenetre filleFermee;
	private Activity activite;
	private WDActionBar actionBar;
	private WDMenuPrincipal menu;
	private boolean ouverte;

	protected abstract void creerChamps();

	public WDFenetre getWDFenetreThis()
	{
		return this;
	}

	/** Code d'ouverture : la fenêtre garde les paramètres reçus. */
	public void declarerGlobale(WDObjet[] params)
	{
		// ouvrirDans calls this on the code thread with the parameters given to ouvrir.
		parametres = params;
	}

	public WDObjet[] getParametres()
	{
		return parametres;
	}

	private int idThemeActivity;

	public void fermetureFenetreFille()
	{
	}

	public boolean isAvecBarreDeTitre() { return true; }
	public boolean isMaximisee() { return true; }
	public boolean isAvecAscenseurAuto() { return false; }
	public int getModeBarreSysteme() { return 0; }
	public int getModeActionBar() { return 0; }
	public boolean isThemeDark() { return false; }
	public boolean isMasquageAutomatiqueActionBar() { return false; }
	public String getNomGabarit() { return ""; }
	public boolean isAvecActionBarExt() { return false; }

	@Override
	public boolean isFenetre()
	{
		return true;
	}

	@Override
	public Champ getChampNavigableSuivant()
	{
		return getChampNavigable(1);
	}

	@Override
	public Champ getChampNavigablePrecedent()
	{
		return getChampNavigable(-1);
	}

	/** Le champ navigable qui suit (sens 1) ou précède (sens -1) celui qui a le focus, en revenant au début après le dernier. */
	private Champ getChampNavigable(int sens)
	{
		List<WDChamp> champs = getChampsNavigables();
		int n = champs.size();
		if (n == 0)
			return null;
		// With no focused field, sens 1 gives index 0 and sens -1 gives n - 1. Adding n keeps the
		// modulo positive. Example: n = 3, focus at 0, sens -1 gives (0 - 1 + 3) % 3 = 2.
		int courant = sens > 0 ? -1 : n;
		for (int i = 0; i < n; i++)
		{
			// Fields with no view yet are skipped. If several views have focus, the last one wins.
			if (champs.get(i).getVue() != null && champs.get(i).getVue().hasFocus())
				courant = i;
		}
		return champs.get((courant + sens + n) % n);
	}
	public void setIdThemeActivity(int idTheme) { this.idThemeActivity = idTheme; }
	public boolean isUniteAffichageLogique() { return false; }

	public void setTitre(String titre)
	{
		this.titre = titre;
	}

	public String getTitre()
	{
		return titre;
	}

	public void setCouleurFond(int couleur)
	{
		couleurFond = couleur;
	}

	// Réglages de l'éditeur sans effet sur cet affichage.
	public void setCouleur(int couleur) {}
	public void setPositionFenetre(int position) {}
	public void setGFI(boolean gfi) {}
	public void setAnimationFenetre(int animation) {}
	public void setImageFond(String image, int a, int b, int c) {}
	public void setCouleurTexteAutomatique(int couleur) {}
	public void setCouleurBarreSysteme(int couleur) {}
	public void setModeClavierCompat22() {}

	public void ajouter(String nom, WDChamp champ)
	{
		// The name is not used. The order of addition is the child order.
		fils.add(champ);
	}

	public void ajouterActionBar(WDActionBar actionBar)
	{
		this.actionBar = actionBar;
	}

	public void ajouterMenuPrincipal(WDMenuPrincipal menu)
	{
		this.menu = menu;
	}

	public WDActionBar getActionBar()
	{
		return actionBar;
	}

	public WDMenuPrincipal getMenuPrincipal()
	{
		return menu;
	}

	public void ajouterVariableGlobale(String nom, WDObjet variable)
	{
	}

	protected void initExecProcLocale(String nom)
	{
		WDAppelContexte.debutTraitement(nom);
	}

	protected void finExecProcLocale()
	{
		WDAppelContexte.finTraitement();
	}

	protected void erreurPassageParametreFenetre(int recus, int attendus)
	{
		WDErreurManager.raiseError(nom + " : " + attendus + " paramètre(s) attendu(s), " + recus + " reçu(s)");
	}

	/** Vérifie que la fenêtre est ouverte avant qu'on s'en serve. */
	public void verifierOuverte()
	{
		if (!ouverte)
			WDErreurManager.raiseError("La fenêtre " + nom + " n'est pas ouverte");
	}

	public int getPlan()
	{
		return planFenetre;
	}

	@Override
	public WDObjet getProp(EWDPropriete prop)
	{
		switch (prop)
		{
			case PROP_PLAN:
				return new WDEntier4(planFenetre);
			case PROP_VALEURRENVOYEE:
				// Returns the held object itself.
				return valeurRenvoyee;
			default:
				return super.getProp(prop);
		}
	}

	@Override
	public void setProp(EWDPropriete prop, WDObjet valeur)
	{
		switch (prop)
		{
			case PROP_PLAN:
				planFenetre = valeur.getInt();
				// Every field re-checks isAffiche against the new plan.
				majTout();
				break;
			case PROP_VALEURRENVOYEE:
				// A clone, so later changes to the variable do not change the returned value.
				valeurRenvoyee = valeur.getClone();
				break;
			default:
				super.setProp(prop, valeur);
		}
	}

	@Override
	public boolean isAffiche()
	{
		// Always shown, whatever visible or plan hold.
		return true;
	}

	/** La fenêtre dont le code s'exécute, ou à défaut la dernière ouverte. */
	public static WDFenetre getFenetreEnCours()
	{
		return fenetreEnCours;
	}

	/** La fille dont la fermeture est en cours de traitement. */
	public WDFenetre getFilleFermee()
	{
		return filleFermee;
	}

	/** Ouvre la fenêtre (fille de la fenêtre en cours) avec ses paramètres : démarre son activité. */
	public void ouvrir(WDFenetre mere, WDObjet[] parametres)
	{
		this.mere = mere;
		this.parametres = parametres;
		// Read on the caller's thread, before the start is posted to the UI thread.
		final Activity depuis = mere != null ? mere.activite : null;
		ThreadDispatcher.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				Intent intent = new Intent(WDAppManager.getContext(), getClasseActivite());
				// Started from the mother's activity it joins her task. From the application
				// context, Android requires FLAG_ACTIVITY_NEW_TASK.
				if (depuis != null)
					depuis.startActivity(intent);
				else
					WDAppManager.getContext().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			}
		});
	}

	/** Ferme la fenêtre : termine son activité. */
	public void fermer()
	{
		ThreadDispatcher.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				// Nothing happens if the activity is already gone.
				if (activite != null)
					activite.finish();
			}
		});
	}

	Class<?> getClasseActivite()
	{
		try
		{
			// The concrete window must have a nested class WDActiviteFenetre. Otherwise
			// IllegalStateException is thrown.
			return Class.forName(getClass().getName() + "$WDActiviteFenetre");
		}
		catch (ClassNotFoundException e)
		{
			throw new IllegalStateException(e);
		}
	}

	/** Crée les champs et la vue de la fenêtre dans l'activité, puis exécute son code d'ouverture. */
	public void ouvrirDans(Activity activite)
	{
		// Counted once per opening. A new activity for a window that is already open does not
		// count again.
		if (!ouverte)
			nbFenetresOuvertes++;
		this.activite = activite;
		fenetreEnCours = this;
		// Reopening starts from scratch: creerChamps rebuilds the children.
		fils.clear();
		planFenetre = 1;
		valeurRenvoyee = new WDChaineU("");
		creerChamps();
		initialiserObjet();
		// Set before the opening code runs, so verifierOuverte passes inside it.
		ouverte = true;
		activite.setTitle(titre);
		if (actionBar != null)
			actionBar.appliquer(activite.getActionBar());
		// The density turns points into pixels.
		View contenu = creerVue(activite, activite.getResources().getDisplayMetrics().density);
		if (couleurFond != -1)
			contenu.setBackgroundColor(Cadre.couleur(couleurFond));
		activite.setContentView(contenu, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		// The opening code runs later on the code thread, after this method returns.
		final WDObjet[] p = parametres;
		executer(new Runnable()
		{
			@Override
			public void run()
			{
				declarerGlobale(p);
			}
		});
	}

	/** Fenêtres ouvertes : le projet se termine quand la dernière se ferme. */
	private static int nbFenetresOuvertes;

	/** L'activité est détruite : la mère exécute sa fermeture de fille. */
	public void fermee(Activity activite)
	{
		// The end of an activity that was already replaced is ignored, so the count is not
		// decremented twice.
		if (this.activite != activite)
			return;
		this.activite = null;
		ouverte = false;
		final WDFenetre m = mere;
		// The mother's code runs only while she is open. filleFermee is set for the length of the
		// call and cleared even if it throws.
		if (m != null && m.ouverte)
		{
			m.executer(new Runnable()
			{
				@Override
				public void run()
				{
					m.filleFermee = WDFenetre.this;
					try
					{
						m.fermetureFenetreFille();
					}
					finally
					{
						m.filleFermee = null;
					}
				}
			});
		}
		// The current window passes back to the mother, which may be null.
		if (fenetreEnCours == this)
			fenetreEnCours = m;
		// Closing the last open window ends the project.
		if (--nbFenetresOuvertes == 0)
			fr.pcsoft.wdjava.core.application.WDProjet.getInstance().fermerProjet();
	}

	/** Exécute du code de la fenêtre dans le thread du code. */
	public void executer(final Runnable code)
	{
		traitementsEnCours.incrementAndGet();
		threadCode.execute(new Runnable()
		{
			@Override
			public void run()
			{
				// Not restored afterwards, so it stays on the last window that ran code.
				fenetreEnCours = WDFenetre.this;
				try
				{
					code.run();
				}
				catch (RuntimeException e)
				{
					// RuntimeException is logged, so later tasks still run. Errors are not caught.
					DebugLog.logError(nom, e);
				}
				finally
				{
					// In finally, so the count returns to zero even when the code fails.
					traitementsEnCours.decrementAndGet();
				}
			}
		});
	}

	/** Vrai tant que du code de fenêtre est en attente ou en cours (boîte de dialogue ouverte comprise). */
	public static boolean isCodeEnCours()
	{
		// Queued tasks count, not only the one running.
		return traitementsEnCours.get() > 0;
	}
}
