/*
 * Label control whose displayed text passes through an optional display mask. Only the mask and
 * the text colour and font from the style are kept.
 */
package fr.pcsoft.wdjava.ui.champs.libelle;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.ui.champs.WDChamp;
import fr.pcsoft.wdjava.ui.champs.WDPolice;
import fr.pcsoft.wdjava.ui.format.InputMask;

/**
 * Champ libellé : un texte, montré à travers son masque d'affichage.
 */
public class WDLibelle extends WDChamp
{
	private InputMask masque;

	public void setTypeSaisie(int typeSaisie)
	{
	}

	public void setMasqueSaisie(WDObjet masque)
	{
		this.masque = new InputMask(masque.getString());
	}

	public void setStyleLibelle(int couleur, int couleurFond, WDPolice police, int a, int b, int c)
	{
		couleurTexte = couleur;
		this.police = police;
	}

	@Override
	protected String getTexteAffiche()
	{
		// Without a mask the raw text is shown; the money mask shows, for example, "3.5" as
		// "3.50".
		return masque == null ? texte : masque.formatValeur(texte);
	}
}
