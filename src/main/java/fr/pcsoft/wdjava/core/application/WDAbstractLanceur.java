package fr.pcsoft.wdjava.core.application;

import android.app.Activity;
import android.os.Bundle;

/**
 * Activité de démarrage de l'application : init() prépare le projet, run() le lance (ouvre sa première fenêtre).
 */
public abstract class WDAbstractLanceur extends Activity
{
	public abstract void init();

	public abstract void run();

	@Override
	protected void onCreate(Bundle etat)
	{
		super.onCreate(etat);
		// The context is set before init, so the project code can reach resources and settings.
		WDAppManager.setContext(getApplication());
		init();
		run();
		// The launcher activity finishes as soon as run returns.
		finish();
	}
}
