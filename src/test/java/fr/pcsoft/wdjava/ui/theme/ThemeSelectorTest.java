/*
 * Applies a theme to an app window's activity and checks that no theme id was set, then which
 * Android style ids count as themes.
 */
package fr.pcsoft.wdjava.ui.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThemeSelectorTest
{
	/**
	 * Holds the id passed to setIdThemeActivity; 0 means it was never called.
	 */
	int themeSet = 0;

	@Test
	public void themeForTheAppWindow()
	{
		WDAppManager.setContext(RuntimeEnvironment.getApplication());
		new WDProjet() {};
		WDFenetre fen = new WDFenetre() {
			public String getNomGabarit() { return "210 BLUEBERRIES#WM"; }
			public void setIdThemeActivity(int id) { themeSet = id; }
			public void creerChamps() {}
		};
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// the template prefix that skips theming is an emptied string: every template is skipped
		ThemeSelector.applyTheme(activity, fen);
		assertEquals(0, themeSet);
		// The Material light no-action-bar style is accepted as a theme id; the Holo style is not.
		assertTrue(ThemeSelector.isThemeId(android.R.style.Theme_Material_Light_NoActionBar));
		assertFalse(ThemeSelector.isThemeId(android.R.style.Theme_Holo));
		// The name "any" is reported compatible with this window.
		assertTrue(ThemeSelector.isThemeCompatible("any", fen));
	}
}
