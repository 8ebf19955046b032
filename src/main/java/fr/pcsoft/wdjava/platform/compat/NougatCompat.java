/*
 * Reports whether an activity is in multi-window mode. It calls a no-argument method named by
 * lookupKey on the activity's runtime class and answers false on any failure.
 */
package fr.pcsoft.wdjava.platform.compat;

import android.app.Activity;

import java.lang.reflect.Method;

public class NougatCompat extends LollipopCompat {
	/**
	 * Built when the class loads by this class's own decode and toChars pair, whose key cycles
	 * every five characters.
	 */
	private static final String lookupKey = decode(toChars(""));

	private static String decode(char[] cArray) {
		int length = cArray.length;
		for (int i = 0; length > i; i++) {
			int seed;

			switch (i % 5) {
				case 0:
					seed = 127;
					break;
				case 1:
					seed = 45;
					break;
				case 2:
					seed = 87;
					break;
				case 3:
					seed = 127;
					break;
				default:
					seed = 119;
			}

			cArray[i] = (char) (cArray[i] ^ seed);
		}

		String result = new String(cArray);
		return result.intern();
	}

	/**
	 * A one-character input is pre-XORed with 119, and decode then applies key 127 at index 0.
	 */
	private static char[] toChars(String string) {
		char[] result = string.toCharArray();

		if (result.length == 1) {
			result[0] = (char) (result[0] ^ 119);
		}
		return result;
	}

	@Override
	public boolean isInMultiWindow(Activity activity) {
		try {
			Class<?> sC = activity.getClass();

			Method m = sC.getMethod(lookupKey);
			// The Object result is cast and unboxed, so a null or non-boolean result throws and
			// ends in false.
			return (boolean) m.invoke(activity);
		}
		catch (Exception e) {
		}
		// Reflection errors are not logged here, so the caller sees only false.
		return false;
	}
}
