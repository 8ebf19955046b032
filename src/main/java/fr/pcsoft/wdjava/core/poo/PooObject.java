package fr.pcsoft.wdjava.core.poo;

/**
 * Objet alloué à la demande.
 */
public interface PooObject
{
	/**
	 * The name matches WDObjet.isAllloue, so a WDObjet subclass satisfies it by inheritance.
	 */
	boolean isAllloue();

	void allocate();
}
