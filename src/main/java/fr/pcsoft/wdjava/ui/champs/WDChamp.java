/*
 * Holds a field's state (name, position, size, text, visibility, plane, frame, font, alignment),
 * filled by setup calls and project code, and mirrors it onto an Android view. creerVue builds the
 * view when the window opens. After that, setValeur and setProp change the state on the caller's
 * thread, and majVue posts majVueUI to the UI thread, which rereads the whole state. getPlacement
 * turns logical coordinates into pixel margins. Window lookups go through the reference given to
 * setFenetre.
 */
package fr.pcsoft.wdjava.ui.champs;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.thread.ThreadDispatcher;
import fr.pcsoft.wdjava.ui.UiComponent;
import fr.pcsoft.wdjava.ui.cadre.Cadre;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/**
 * Base des champs d'une fenêtre : nom, position, taille, texte, visibilité et plan, et la vue Android qui les montre.
 * Le code du projet modifie le champ depuis son thread ; la vue est mise à jour sur le thread de l'interface.
 */
public abstract class WDChamp extends WDObjet implements Champ
{
	protected String nom = "";
	protected WDFenetre fenetre;
	protected WDGroupe groupe;
	protected int x, y, largeur, hauteur;
	protected boolean visible = true;
	protected int plan;
	protected String texte = "";
	/**
	 * May stay null; then majVueUI leaves the view's background as it is.
	 */
	protected Cadre cadre;
	protected WDPolice police;
	protected int couleurTexte = 0;
	/**
	 * Read by majVueUI: 1 centres, 2 aligns right, any other value aligns left.
	 */
	protected int cadrageH;
	/**
	 * Null until creerVue runs; majVue does nothing while it is null.
	 */
	protected View vue;
	/**
	 * navigable and numTab are read by WDConteneur.getChampsNavigables, which keeps navigable
	 * shown fields and sorts them by ascending numTab.
	 */
	protected boolean navigable;
	protected int numTab;

	public void initialiserObjet()
	{
	}

	public void activerEcoute()
	{
	}

	public void terminerInitialisation()
	{
	}

	public void setFenetre(WDFenetre fenetre)
	{
		this.fenetre = fenetre;
	}

	public void setGroupe(WDGroupe groupe)
	{
		this.groupe = groupe;
	}

	public void setNom(String nom)
	{
		this.nom = nom;
	}

	public String getNom()
	{
		return nom;
	}

	public void setPositionInitiale(int x, int y)
	{
		this.x = x;
		this.y = y;
	}

	public void setTailleInitiale(int largeur, int hauteur)
	{
		this.largeur = largeur;
		this.hauteur = hauteur;
	}

	public int getLargeur()
	{
		return largeur;
	}

	public int getHauteur()
	{
		return hauteur;
	}

	public void setVisibleInitial(boolean visible)
	{
		this.visible = visible;
	}

	public void setPlan(int plan)
	{
		this.plan = plan;
	}

	public void setLibelle(String libelle)
	{
		texte = libelle;
	}

	public void setCadreExterieur(Cadre cadre, int a, int b, int c, int d)
	{
		this.cadre = cadre;
	}

	public void setCadrageHorizontal(int cadrage)
	{
		cadrageH = cadrage;
	}

	public WDPolice creerPolice_GEN(String nom, double taille, int style)
	{
		return new WDPolice(nom, taille, style);
	}

	// Réglages de l'éditeur sans effet sur cet affichage.
	public void setType(int type) {}
	public void setQuid(long quid) {}
	public void setChecksum(String checksum) {}
	public void setBulle(String bulle) {}
	public void setNote(String note, String note2) {}
	public void setMenuContextuel(Object menu) {}
	public void setMenuContextuelSysteme() {}
	public void setCurseurSouris(int curseur) {}
	public void setEtatInitial(int etat) {}
	public void setTailleMin(int l, int h) {}
	public void setTailleMax(int l, int h) {}
	public void setAltitude(int altitude) {}
	public void setAncrageInitial(int a, int b, int c, int d, int e, int f) {}
	public void setTauxParallaxe(int a, int b) {}
	public void setPresenceLibelle(boolean presence) {}
	public void setNavigable(boolean navigable) { this.navigable = navigable; }
	public void setNumTab(int num) { this.numTab = num; }
	public void setLettreAppel(int lettre) {}
	public void setModeAscenseur(int horizontal, int vertical) {}
	public void setCadrageVertical(int cadrage) {}
	public void setEllipse(int ellipse) {}
	public void setPersistant(boolean persistant) {}

	/** Affiché : visible et dans le plan de la fenêtre (le plan 0 est sur tous). */
	public boolean isAffiche()
	{
		// With the window on plane 1, a field on plane 2 is hidden, one on plane 0 is shown, and
		// one with no window is shown whatever its plane.
		return visible && (plan == 0 || fenetre == null || fenetre.getPlan() == plan);
	}

	@Override
	public String getString()
	{
		return texte;
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		// Keeps only the string form of the value, then refreshes the view.
		texte = valeur.getString();
		majVue();
	}

	@Override
	public WDObjet getProp(EWDPropriete prop)
	{
		switch (prop)
		{
			case PROP_VISIBLE:
				return new WDBooleen(visible);
			case PROP_LIBELLE:
				return new WDChaineU(texte);
			default:
				return super.getProp(prop);
		}
	}

	@Override
	public void setProp(EWDPropriete prop, WDObjet valeur)
	{
		switch (prop)
		{
			case PROP_VISIBLE:
				visible = valeur.getBoolean();
				majVue();
				break;
			case PROP_LIBELLE:
				// Goes through setValeur, so a subclass that overrides setValeur handles the label
				// too: WDCombo turns it into a line index.
				setValeur(valeur);
				break;
			default:
				super.setProp(prop, valeur);
		}
	}

	/** La vue du champ, créée à l'ouverture de la fenêtre et placée à sa position. */
	public View creerVue(Context c, float densite)
	{
		// The base view is a TextView tagged with the field name. majVueUI is called directly
		// here, not through majVue.
		vue = new TextView(c);
		vue.setTag(nom);
		majVueUI();
		return vue;
	}

	public View getVue()
	{
		return vue;
	}

	public FrameLayout.LayoutParams getPlacement(float densite)
	{
		// Sizes and offsets are logical units times the density, truncated by the cast: width 13
		// at density 1.5 gives 19 px.
		FrameLayout.LayoutParams p = new FrameLayout.LayoutParams((int) (largeur * densite), (int) (hauteur * densite));
		p.leftMargin = (int) (x * densite);
		p.topMargin = (int) (y * densite);
		return p;
	}

	protected void majVue()
	{
		if (vue != null)
		{
			// Android views may only be touched on the UI thread, so the refresh is posted rather
			// than run on the caller's thread.
			ThreadDispatcher.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					majVueUI();
				}
			});
		}
	}

	/** Met la vue à jour ; sur le thread de l'interface. */
	protected void majVueUI()
	{
		// GONE also frees the field's space in the layout, unlike INVISIBLE.
		vue.setVisibility(isAffiche() ? View.VISIBLE : View.GONE);
		if (vue instanceof TextView)
		{
			TextView t = (TextView) vue;
			t.setText(getTexteAffiche());
			t.setTextColor(Cadre.couleur(couleurTexte));
			t.setGravity(Gravity.CENTER_VERTICAL | (cadrageH == 1 ? Gravity.CENTER_HORIZONTAL : cadrageH == 2 ? Gravity.RIGHT : Gravity.LEFT));
			if (police != null)
				police.appliquer(t);
		}
		if (cadre != null)
			vue.setBackground(cadre.creerFond(vue.getResources().getDisplayMetrics().density));
	}

	/**
	 * Hook for the text put in the view; the base returns texte unchanged.
	 */
	protected String getTexteAffiche()
	{
		return texte;
	}

	@Override
	public String getName()
	{
		return nom;
	}

	@Override
	public void prendreFocus()
	{
		// Posted to the UI thread like majVue; vue must already exist when the runnable runs.
		ThreadDispatcher.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				vue.requestFocus();
			}
		});
	}

	@Override
	public <T> T getObjOrParentOfType(Class<T> type)
	{
		// Returns the field itself when it matches, else asks its window. Asking a button for
		// WDFenetre returns its window; with no window the result is null.
		return type.isInstance(this) ? type.cast(this) : fenetre != null ? fenetre.getObjOrParentOfType(type) : null;
	}

	@Override
	public boolean isFenetre()
	{
		return false;
	}

	@Override
	public UiComponent getFenetreMere()
	{
		return fenetre;
	}
}
