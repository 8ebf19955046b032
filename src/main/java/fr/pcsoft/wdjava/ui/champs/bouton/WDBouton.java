/*
 * Button field: creerVue builds an Android Button with caps, padding and minimum heights cleared,
 * an optional click handler and an optional left icon, then applies the shared text, colour,
 * alignment, font and frame through majVueUI. The rest-state label and frame setters fill the
 * WDChamp fields; the hover and pressed setters are ignored.
 */
package fr.pcsoft.wdjava.ui.champs.bouton;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import java.io.IOException;


import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.ressources.ResourceHelper;
import fr.pcsoft.wdjava.ui.cache.DecodeOptions;
import fr.pcsoft.wdjava.ui.cache.DrawableDecoder;
import fr.pcsoft.wdjava.ui.cadre.Cadre;
import fr.pcsoft.wdjava.ui.champs.WDChamp;
import fr.pcsoft.wdjava.ui.champs.WDPolice;

/**
 * Champ bouton : un clic exécute clicSurBoutonGauche dans le thread du code de la fenêtre.
 */
public class WDBouton extends WDChamp
{
	/**
	 * Set by activerEcouteurClic, which must run before creerVue, since the listener is only
	 * attached there.
	 */
	private boolean ecouteClic;
	private String image = "";

	public void clicSurBoutonGauche()
	{
	}

	public void activerEcouteurClic()
	{
		ecouteClic = true;
	}

	public void setStyleLibelleRepos(int couleur, WDPolice police, int a, int b)
	{
		couleurTexte = couleur;
		this.police = police;
	}

	public void setCadreRepos(Cadre cadre)
	{
		this.cadre = cadre;
	}

	public void setLibelleHAlign(int cadrage)
	{
		// Maps the project alignment to cadrageH: 5 centres (1), 6 aligns right (2), any other
		// value aligns left (0).
		cadrageH = cadrage == 5 ? 1 : cadrage == 6 ? 2 : 0;
	}

	// Réglages d'états et d'images sans effet sur cet affichage.
	public void setStyleLibelleSurvol(int couleur, WDPolice police, int a, int b) {}
	public void setStyleLibelleEnfonce(int couleur, WDPolice police, int a, int b) {}
	public void setCadreSurvol(Cadre cadre) {}
	public void setCadreEnfonce(Cadre cadre) {}
	public void setLibelleVAlign(int cadrage) {}
	/** Pictogramme du bouton, une image déclarée du projet. */
	public void setImage(String image, int a, int b, int c, Object d, Object e, Object f)
	{
		this.image = image;
	}

	public void setImageEtat(int etat) {}
	public void setImageFondEtat(int etat) {}
	public void setImageFond9Images(int[] mode, int a, int b, int c, int d) {}
	public void setImageFond9Images() {}
	public void setImageFond(String image, int a, int b, int c, int d) {}
	public void setTypeBouton(int type) {}
	public void setTypeActionPredefinie(int type) {}
	public void setBoutonOnOff(boolean onOff) {}

	@Override
	public View creerVue(Context c, float densite)
	{
		Button b = new Button(c);
		// Clears Android's default uppercase text, padding and minimum heights so the button keeps
		// the field's size and its text as written.
		b.setAllCaps(false);
		b.setPadding(0, 0, 0, 0);
		b.setMinHeight(0);
		b.setMinimumHeight(0);
		vue = b;
		b.setTag(nom);
		if (ecouteClic)
		{
			b.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// The click is handed to the window's code thread, so clicSurBoutonGauche runs
					// in turn with the window's other code and not on the UI thread.
					fenetre.executer(new Runnable()
					{
						@Override
						public void run()
						{
							clicSurBoutonGauche();
						}
					});
				}
			});
		}
		// An empty name skips the lookup; both -1 and 0 mean no icon.
		int idImage = image.length() > 0 ? ResourceHelper.getResourceId(image) : -1;
		if (idImage > 0)
		{
			DecodeOptions options = DrawableDecoder.createDefaultOptions();
			options.setFlag(DecodeOptions.FLAG_CACHE, true);
			try
			{
				b.setCompoundDrawablesWithIntrinsicBounds(DrawableDecoder.decodeSource(image, options), null, null, null);
			}
			catch (IOException e)
			{
				// A decoding failure is only logged; the button keeps no icon.
				DebugLog.logError(image, e);
			}
		}
		// Runs after the listener and icon are set, to apply visibility, text, colour, alignment,
		// font and frame.
		majVueUI();
		return b;
	}
}
