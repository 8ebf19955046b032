/*
 * Supplies the theme resource ids used when choosing an activity theme. The two default Material
 * ids start as framework styles. When the class is first initialised, a static block looks up the
 * application's own style resources through WDAppManager and substitutes any that it finds. That
 * block calls WDAppManager's resources and context, so they must be available before this class is
 * first used.
 */
package fr.pcsoft.wdjava.ui.theme;

import android.content.res.Resources;

import fr.pcsoft.wdjava.core.application.WDAppManager;

public class ThemeIds {

	/**
	 * Not final and declared before the static block, so its framework default is assigned first
	 * and the block may then replace it.
	 */
	public static int defaultMaterialLight = android.R.style.Theme_Material_Light;
	public static int defaultMaterial = android.R.style.Theme_Material;

	// The application's own theme resources replace the default Material themes when they exist
	static {
		Resources res = WDAppManager.getResources();
		String packageName = WDAppManager.getContext().getPackageName();
		int idThemeTmp = res.getIdentifier(
				decryptToString(encodeToChars("")),
				decryptToString(encodeToChars("")), packageName);
		// getIdentifier returns 0 when no resource matches, so in that case the framework default
		// is kept.
		if (idThemeTmp > 0)
			ThemeIds.defaultMaterialLight = idThemeTmp;
		idThemeTmp = res.getIdentifier(
				decryptToString(encodeToChars("")),
				decryptToString(encodeToChars("")), packageName);
		if (idThemeTmp > 0)
			ThemeIds.defaultMaterial = idThemeTmp;
	}

	public static final int materialLightNoActionBar = android.R.style.Theme_Material_Light_NoActionBar;
	public static final int materialLightDialog = android.R.style.Theme_Material_Light_Dialog;
	public static final int materialNoActionBar = android.R.style.Theme_Material_NoActionBar;
	public static final int materialDialog = android.R.style.Theme_Material_Dialog;

	// XOR-decodes the characters in place with a 5-value rotating key
	private static String decryptToString(char[] chars) {
		// The caller's array is changed in place as well as turned into a string, so each call
		// needs a fresh array. Interning the result means that equal texts share one String
		// instance.
		int length = chars.length;
		for (int i = 0; length > i; i++) {
			char c = chars[i];
			int key;
			switch (i % 5) {
			case 0:
				key = 97;
				break;
			case 1:
				key = 22;
				break;
			case 2:
				key = 7;
				break;
			case 3:
				key = 35;
				break;
			default:
				key = 118;
				break;
			}
			chars[i] = (char) (c ^ key);
		}
		return new String(chars).intern();
	}

	private static char[] encodeToChars(String s) {
		// Only a one-character input is altered; an empty or longer string comes back as its plain
		// char array.
		char[] chars = s.toCharArray();
		if (chars.length == 1) {
			chars[0] ^= 0x76;
		}
		return chars;
	}

}
