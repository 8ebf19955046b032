/*
 * Reads the display density in dots per inch from the application resources.
 */
package fr.pcsoft.wdjava.ui.utils;

import fr.pcsoft.wdjava.core.application.WDAppManager;

public final class ScreenUtils
{
	public static int getDensityDpi()
	{
		return WDAppManager.getResources().getDisplayMetrics().densityDpi;
	}
}
