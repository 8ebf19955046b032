package fr.pcsoft.wdjava.core.utils;

public class TextUtils {
	/** Approximate bytes a string takes in memory: object header plus two bytes a char. */
	public static int getMemorySize(String s) {
		// "abc" gives 46; null gives 0.
		return s == null ? 0 : 40 + 2 * s.length();
	}
}
