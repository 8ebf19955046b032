package fr.pcsoft.wdjava.ui.utils;

import fr.pcsoft.wdjava.core.application.WDAppManager;

public final class UiUtils {
	/** dp en pixels, au moins minPx. */
	public static int dpToPx(int dp, int minPx)
	{
		// Rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5, so 5. minPx wins when it is
		// larger.
		return Math.max(minPx, Math.round(dp * WDAppManager.getResources().getDisplayMetrics().density));
	}
}
