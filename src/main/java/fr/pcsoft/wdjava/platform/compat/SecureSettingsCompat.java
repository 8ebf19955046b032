/*
 * Reads the secure setting as an integer instead of the base class's string test, treating any
 * nonzero value as set. Everything else is inherited from JellyBeanMr1Compat, and the class keeps
 * its own lookupKeys and decode pair.
 */
package fr.pcsoft.wdjava.platform.compat;

import android.annotation.TargetApi;
import android.os.Build;
import android.provider.Settings;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.debug.DebugLog;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class SecureSettingsCompat extends JellyBeanMr1Compat {
	/**
	 * Index 0 names the setting; index 1 is the log text for a missing one.
	 */
	private static final String lookupKeys[] = {decode(toChars("")), decode(toChars(""))};

	/**
	 * Uses the same positional XOR as the other compat classes with its own five keys. For
	 * example, index 3 uses 116.
	 */
	private static String decode(char[] cArray) {
		int length = cArray.length;
		for (int i = 0; length > i; i++) {
			int seed;

			switch (i % 5) {
				case 0:
					seed = 19;
					break;
				case 1:
					seed = 44;
					break;
				case 2:
					seed = 17;
					break;
				case 3:
					seed = 116;
					break;
				default:
					seed = 126;
			}

			cArray[i] = (char) (cArray[i] ^ seed);
		}

		String result = new String(cArray);
		return result.intern();
	}

	private static char[] toChars(String string) {
		char[] result = string.toCharArray();

		if (result.length == 1) {
			result[0] = (char) (result[0] ^ 126);
		}
		return result;
	}

	@Override
	public boolean isSecureSettingSet() {
		// The default 0 makes a missing setting read as unset.
		int value = 0;
		try {
			// getInt throws SettingNotFoundException when the setting is absent or cannot be read
			// as an int.
			value = Settings.Secure.getInt(WDAppManager.getContentResolver(), lookupKeys[0]);
		}
		catch (Settings.SettingNotFoundException e) {
			DebugLog.logError(lookupKeys[1], e);
		}

		// For example, 1 or -1 give true and 0 gives false.
		return value != 0;
	}
}
