package fr.pcsoft.wdjava.ui.activite;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.focus.FocusNavigator;
import fr.pcsoft.wdjava.ui.menu.WDOptionMenu;
import fr.pcsoft.wdjava.ui.theme.ThemeSelector;

/**
 * Activité qui montre une fenêtre ; chaque fenêtre en déclare une (sa classe WDActiviteFenetre).
 */
public abstract class WDActivite extends Activity
{
	protected abstract WDFenetre getFenetre();

	@Override
	protected void onCreate(Bundle etat)
	{
		// Sets the application context if none is set yet, before anything below runs.
		if (WDAppManager.getContext() == null)
			WDAppManager.setContext(getApplication());
		// The theme goes on before super.onCreate, as Android needs for it to take effect.
		ThemeSelector.applyTheme(this, getFenetre());
		super.onCreate(etat);
		getFenetre().ouvrirDans(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		if (getFenetre().getMenuPrincipal() != null)
			getFenetre().getMenuPrincipal().remplir(menu);
		// Always true, so the menu is shown even without a main menu.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		final WDFenetre f = getFenetre();
		if (item.getItemId() == android.R.id.home && f.getActionBar() != null)
		{
			// The left button handler runs through f.executer, like the menu options below.
			f.executer(new Runnable()
			{
				@Override
				public void run()
				{
					f.getActionBar().clicSurBoutonGauche();
				}
			});
			return true;
		}
		final WDOptionMenu option = f.getMenuPrincipal() != null ? f.getMenuPrincipal().getOption(item.getItemId()) : null;
		if (option == null)
			return super.onOptionsItemSelected(item);
		f.executer(new Runnable()
		{
			@Override
			public void run()
			{
				option.selectionOptionMenu();
			}
		});
		return true;
	}

	/** La fenêtre au premier plan est celle où le focus passe d'un champ navigable à l'autre. */
	@Override
	protected void onResume()
	{
		super.onResume();
		FocusNavigator.getInstance().setOwner(getFenetre());
	}

	/** La fenêtre se ferme (par le code ou le bouton retour) : la fenêtre mère en est avertie. */
	@Override
	public void finish()
	{
		// The window is told before super.finish runs.
		getFenetre().fermee(this);
		super.finish();
	}
}
