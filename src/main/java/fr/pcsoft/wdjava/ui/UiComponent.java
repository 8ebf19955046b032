package fr.pcsoft.wdjava.ui;

/**
 * Élément d'interface (champ, fenêtre...).
 */
public interface UiComponent
{
	void prendreFocus();

	boolean isFenetre();

	/** @return la fenêtre qui contient l'élément */
	UiComponent getFenetreMere();
}
