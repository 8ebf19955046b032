package fr.pcsoft.wdjava.ui.champs;

/**
 * Champ de saisie de texte, tel que les masques de saisie le voient.
 */
public interface ChampTexte
{
	public String getTexteAffiche();

	public int getDebutSelection();

	public int getFinSelection();

	public void modifValeurInterne(String valeur);
}
