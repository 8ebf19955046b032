package fr.pcsoft.wdjava.sessions;

import fr.pcsoft.wdjava.core.application.ApplicationListener;

/**
 * Ferme les sessions ouvertes quand le projet se termine.
 */
final class ProjectListener implements ApplicationListener
{
	@Override
	public void onChangementTitre(String titre)
	{
	}

	@Override
	public void onCharsetChanged(String charset)
	{
	}

	@Override
	public void onFermetureProjet()
	{
		// Only project close acts; the other events are ignored.
		ConnectionRegistry.closeAll();
	}

	@Override
	public void onLowMemory()
	{
	}
}
