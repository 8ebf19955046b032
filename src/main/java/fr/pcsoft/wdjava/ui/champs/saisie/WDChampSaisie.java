package fr.pcsoft.wdjava.ui.champs.saisie;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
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
	private boolean majEnCours;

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
	protected void majVueUI()
	{
		majEnCours = true;
		try
		{
			super.majVueUI();
		}
		finally
		{
			majEnCours = false;
		}
	}

	@Override
	public View creerVue(Context c, float densite)
	{
		final EditText e = new EditText(c);
		e.setSingleLine(true);
		e.setPadding(4, 0, 4, 0);
		if (motDePasse)
			e.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		if (masque != null)
		{
			// Le masque met en forme chaque frappe à sa position : ce qu'il renvoie remplace le texte tapé ("" le refuse).
			e.setFilters(new InputFilter[] {new InputFilter()
			{
				@Override
				public CharSequence filter(CharSequence source, int debut, int fin, Spanned dest, int dDebut, int dFin)
				{
					return majEnCours ? null : masque.format(source.subSequence(debut, fin).toString(), dDebut, WDChampSaisie.this);
				}
			}});
		}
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
				texte = s.toString();
				int[] selection = InputMask.selectionBounds;
				if (masque != null && !majEnCours && selection[0] >= 0 && selection[1] <= texte.length())
					e.setSelection(selection[0], selection[1]);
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
