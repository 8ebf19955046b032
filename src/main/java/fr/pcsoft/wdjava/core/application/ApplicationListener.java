/*
 * Callbacks for project events; WDProjet.fermerProjet calls onFermetureProjet on each listener.
 */
package fr.pcsoft.wdjava.core.application;

public interface ApplicationListener
{
	void onChangementTitre(String titre);

	void onCharsetChanged(String charset);

	void onFermetureProjet();

	void onLowMemory();
}
