/*
 * Looper control: each line shows every model control filled with that line's values. A line
 * stores only the values assigned to it and falls back to the model's own text otherwise. Any
 * change to the lines (add, clear, value, visibility) calls majVue, and majVueUI rebuilds every
 * line view from scratch. Line indices seen from outside start at 1. A touched line runs
 * selectionLigne through the window's executer after recording its index.
 */
package fr.pcsoft.wdjava.ui.champs.zr;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.ui.cadre.Cadre;
import fr.pcsoft.wdjava.ui.champs.WDChamp;
import fr.pcsoft.wdjava.ui.champs.WDPolice;

/**
 * Zone répétée : une liste de lignes, chacune montrant les champs modèles avec les valeurs de la ligne.
 */
public class WDZoneRepetee extends WDChamp
{
	/**
	 * Insertion order decides the order in which model views are added to each line's frame.
	 */
	private final Map<String, WDChamp> modeles = new LinkedHashMap<String, WDChamp>();
	/**
	 * Iteration over a CopyOnWriteArrayList works on a snapshot taken when the loop starts.
	 */
	private final List<Ligne> lignes = new java.util.concurrent.CopyOnWriteArrayList<Ligne>();
	private int hauteurLigne = 20;
	private int hauteurTitre;
	private LinearLayout vueLignes;
	private float densite;
	private boolean ecouteSelection;
	/**
	 * 1-based index of the selected line; -1 means no selection, and this is what getString
	 * returns.
	 */
	private int ligneSelectionnee = -1;

	public void initialiserSousObjets()
	{
	}

	public void ajouterChamp(String nom, WDChamp modele)
	{
		modeles.put(nom, modele);
	}

	public void setParamAffichage(int a, int b, int c, int largeurLigne, int hauteurLigne)
	{
		this.hauteurLigne = hauteurLigne;
	}

	public void setRectLibelle(int x, int y, int l, int h)
	{
		hauteurTitre = h;
	}

	public void setStyleLibelle(int couleur, WDPolice police, int a, int b, int c)
	{
		couleurTexte = couleur;
		this.police = police;
	}

	// Réglages de l'éditeur sans effet sur cet affichage.
	public void creerAttributAuto() {}
	public void setRectCompPrincipal(int x, int y, int l, int h) {}
	public void setValeurInitiale(String valeur) {}
	public void setModeSelection(int mode) {}
	public void setSaisieEnCascade(boolean b) {}
	public void setEnregistrementSortieLigne(boolean b) {}
	public void setBtnEnrouleDeroule(boolean b) {}
	public void setScrollRapide(boolean b, Object o) {}
	public void setDeplacementParDnd(int mode) {}
	public void setSwipe(int a, String b, boolean c, boolean d, String e, boolean f, boolean g) {}
	public void setRecyclageChamp(boolean b) {}
	public void setStyleSeparateurVerticaux(boolean b, int couleur) {}
	public void setStyleSeparateurHorizontaux(int mode, int couleur) {}
	public void setDessinerLigneVide(boolean b) {}
	public void setCouleurCellule(int a, int b, int c, int d, int e) {}
	public void setCadreFondLigne(Cadre cadre) {}
	public void setImagePlusMoins(String image) {}

	public void ajouterLigne()
	{
		lignes.add(new Ligne());
		majVue();
	}

	public void supprimerTout()
	{
		lignes.clear();
		// Clearing the lines also clears the selection, so it never points at a removed line.
		ligneSelectionnee = -1;
		majVue();
	}

	public int getNbLignes()
	{
		return lignes.size();
	}

	/** La ligne d'indice donné (à partir de 1). */
	@Override
	public WDObjet get(int indice)
	{
		// Valid indices run from 1 to the line count; with 2 lines, get(3) raises an error and
		// returns null.
		if (indice < 1 || indice > lignes.size())
		{
			WDErreurManager.raiseError("Ligne " + indice + " inexistante dans " + nom);
			return null;
		}
		return lignes.get(indice - 1);
	}

	/** Code de sélection d'une ligne touchée ; la zone vaut alors l'indice de la ligne. */
	public void selectionLigne()
	{
	}

	public void activerEcouteurSelectionLigne()
	{
		ecouteSelection = true;
	}

	/** La valeur de la zone : l'indice de la ligne sélectionnée, -1 sans sélection. */
	@Override
	public String getString()
	{
		return String.valueOf(ligneSelectionnee);
	}

	@Override
	public View creerVue(Context c, float densite)
	{
		this.densite = densite;
		LinearLayout l = new LinearLayout(c);
		l.setOrientation(LinearLayout.VERTICAL);
		TextView titre = new TextView(c);
		titre.setText(texte);
		titre.setTextColor(Cadre.couleur(couleurTexte));
		if (police != null)
			police.appliquer(titre);
		// Title height is given in dp and scaled by the density, for example 20 × 2.0 gives 40 px.
		l.addView(titre, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (hauteurTitre * densite)));
		ScrollView s = new ScrollView(c);
		vueLignes = new LinearLayout(c);
		vueLignes.setOrientation(LinearLayout.VERTICAL);
		s.addView(vueLignes);
		// Height 0 with weight 1 lets the scroll view take all the height left under the title.
		l.addView(s, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		vue = l;
		l.setTag(nom);
		// vueLignes must exist before majVueUI runs, because it fills it.
		majVueUI();
		return l;
	}

	@Override
	protected void majVueUI()
	{
		// Each call drops and rebuilds every line view, so its cost grows with lines × models.
		vue.setVisibility(isAffiche() ? View.VISIBLE : View.GONE);
		if (cadre != null)
			vue.setBackground(cadre.creerFond(densite));
		Context c = vue.getContext();
		vueLignes.removeAllViews();
		for (int i = 0; i < lignes.size(); i++)
		{
			Ligne ligne = lignes.get(i);
			FrameLayout f = new FrameLayout(c);
			View.OnClickListener clic = null;
			if (ecouteSelection)
			{
				// The 1-based index is fixed per row when the listener is built.
				final int indice = i + 1;
				clic = new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						// The selection is stored before selectionLigne runs, so getString inside
						// that code already returns the touched line.
						fenetre.executer(new Runnable()
						{
							@Override
							public void run()
							{
								ligneSelectionnee = indice;
								selectionLigne();
							}
						});
					}
				};
				f.setOnClickListener(clic);
			}
			for (Map.Entry<String, WDChamp> m : modeles.entrySet())
			{
				WDChamp modele = m.getValue();
				// One model control serves every line: its text is saved, replaced by the line's
				// value while its view is built, and restored afterwards.
				String texteModele = modele.getString();
				modele.setLibelle(ligne.valeur(m.getKey()));
				View vueModele = modele.creerVue(c, densite);
				// Un champ de la ligne touché sélectionne aussi la ligne.
				if (clic != null)
					vueModele.setOnClickListener(clic);
				f.addView(vueModele, modele.getPlacement(densite));
				modele.setLibelle(texteModele);
			}
			// A hidden line stays in the list but takes no space.
			f.setVisibility(ligne.visible ? View.VISIBLE : View.GONE);
			// Each line gets the line height scaled by the density, for example 20 × 1.5 = 30 px.
			vueLignes.addView(f, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (hauteurLigne * densite)));
		}
	}

	/** Une ligne : la valeur de chaque champ modèle (son texte initial tant qu'elle n'est pas donnée) et sa visibilité. */
	public class Ligne extends WDObjet
	{
		/**
		 * Holds only the values assigned to this line; the others come from the model's text.
		 */
		private final Map<String, String> valeurs = new java.util.concurrent.ConcurrentHashMap<String, String>();
		boolean visible = true;

		String valeur(String champ)
		{
			String v = valeurs.get(champ);
			return v != null ? v : modeles.get(champ).getString();
		}

		@Override
		public WDObjet get(final String champ)
		{
			// Names that are not models go to the inherited lookup.
			if (!modeles.containsKey(champ))
				return super.get(champ);
			// The returned string writes back: setting it stores the new text in this line and
			// rebuilds the view.
			return new WDChaineU(valeur(champ))
			{
				@Override
				public void setValeur(WDObjet v)
				{
					super.setValeur(v);
					valeurs.put(champ, v.getString());
					majVue();
				}
			};
		}

		@Override
		public void setProp(EWDPropriete prop, WDObjet valeur)
		{
			// Only visibility is handled here; every other property goes to the inherited
			// handling.
			if (prop != EWDPropriete.PROP_VISIBLE)
			{
				super.setProp(prop, valeur);
				return;
			}
			visible = valeur.getBoolean();
			majVue();
		}
	}
}
