package fr.pcsoft.wdjava.ui.champs.saisie;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.ui.champs.ChampTexte;
import fr.pcsoft.wdjava.ui.champs.WDChamp;
import fr.pcsoft.wdjava.ui.champs.WDPolice;
import fr.pcsoft.wdjava.ui.format.InputMask;

/**
 * Champ de saisie : un texte que l'utilisateur tape, mis en forme à chaque frappe par son masque de saisie.
 */
public class WDChampSaisie extends WDChamp implements ChampTexte
{
	private InputMask masque;
	private boolean motDePasse;
	private String libelle = "";

	public void setTypeSaisie(int typeSaisie)
	{
	}

	public void setMasqueSaisie(WDObjet masque)
	{
		this.masque = new InputMask(masque.getString());
	}

	public void setMotDePasse(boolean motDePasse)
	{
		this.motDePasse = motDePasse;
	}

	public void setStyleSaisie(int couleur, int couleurFond, WDPolice police)
	{
		couleurTexte = couleur;
		this.police = police;
	}

	@Override
	public WDObjet getValeur()
	{
		return new WDChaineU(texte);
	}

	@Override
	public String getTexteAffiche()
	{
		return texte;
	}

	@Override
	public int getDebutSelection()
	{
		return vue == null ? texte.length() : ((EditText) vue).getSelectionStart();
	}

	@Override
	public int getFinSelection()
	{
		return vue == null ? texte.length() : ((EditText) vue).getSelectionEnd();
	}

	@Override
	public void modifValeurInterne(String valeur)
	{
		texte = valeur;
	}

	@Override
	public View creerVue(Context c, float densite)
	{
		final EditText e = new EditText(c);
		e.setSingleLine(true);
		e.setPadding(4, 0, 4, 0);
		if (motDePasse)
			e.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		e.setHint(libelle);
		e.setTag(nom);
		vue = e;
		majVueUI();
		e.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence s, int debut, int nb, int apres) {}

			@Override
			public void onTextChanged(CharSequence s, int debut, int avant, int nb) {}

			@Override
			public void afterTextChanged(Editable s)
			{
				String saisie = s.toString();
				texte = masque == null ? saisie : masque.format(saisie, e.getSelectionEnd(), WDChampSaisie.this);
				if (!texte.equals(saisie))
				{
					e.setText(texte);
					int fin = InputMask.selectionBounds[1];
					e.setSelection(fin >= 0 && fin <= texte.length() ? fin : texte.length());
				}
			}
		});
		return e;
	}

	/** Le libellé d'un champ de saisie est montré dans le champ tant qu'il est vide ; il n'est pas sa valeur. */
	@Override
	public void setLibelle(String libelle)
	{
		this.libelle = libelle;
	}
}
