package fr.pcsoft.wdjava.ui.markup;

/** Reçoit le texte et les attributs lus par MarkupParser. */
public interface MarkupHandler
{
	void onText(String texte);

	/**
	 * Each overload gets one MarkupAttribute together with the value type that attribute carries.
	 */
	void onAttribute(MarkupAttribute attribut, String[] valeurs);

	void onAttribute(MarkupAttribute attribut, int couleur);

	void onAttribute(MarkupAttribute attribut, String valeur);

	void onAttribute(MarkupAttribute attribut, boolean actif);

	void onAttribute(MarkupAttribute attribut, double taille);
}
