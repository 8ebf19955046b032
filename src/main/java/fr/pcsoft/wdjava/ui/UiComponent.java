package fr.pcsoft.wdjava.ui;

/**
 * Élément d'interface (champ, fenêtre...).
 */
public interface UiComponent
{
	String getName();

	void prendreFocus();

	/**
	 * @return l'élément lui-même ou son premier parent du type donné, sinon null
	 */
	<T> T getObjOrParentOfType(Class<T> type);

	/**
	 * True for a window itself; other elements reach theirs through getFenetreMere.
	 */
	boolean isFenetre();

	/** @return la fenêtre qui contient l'élément */
	UiComponent getFenetreMere();
}
