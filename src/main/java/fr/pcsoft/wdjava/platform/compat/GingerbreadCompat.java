/*
 * Returns the application's native library directory from ApplicationInfo instead of throwing
 * ContextException.
 */
package fr.pcsoft.wdjava.platform.compat;

import android.content.pm.ApplicationInfo;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.error.ContextException;

public class GingerbreadCompat extends FroyoCompat {
	@Override
	public String getNativeLibraryDir() throws ContextException {
		// Starts empty so that a null ApplicationInfo yields an empty result rather than null.
		String result = "";

		ApplicationInfo ai = WDAppManager.getContext().getApplicationInfo();
		if (ai != null) {
			result = ai.nativeLibraryDir;
		}

		return result;
	}
}
