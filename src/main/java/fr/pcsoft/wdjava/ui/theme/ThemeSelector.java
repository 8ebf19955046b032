/*
 * Chooses and applies an activity theme for a window. The choice depends on the Android version,
 * the project's Material Design setting, and the window's template name, dark flag, maximised
 * state and action-bar option. applyTheme takes a Material id from ThemeIds, or otherwise a Holo
 * id or an app style looked up by name, then sets it on the activity and records it on the window.
 * isThemeId recognises the Material ids, and isThemeCompatible checks a prefix against the
 * window's template. The string constants are built at class initialisation by passing a fresh
 * array from encodeToChars to decryptToString.
 */
package fr.pcsoft.wdjava.ui.theme;

import android.app.Activity;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.utils.DirectoryUtils;
import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.core.version.AndroidVersion;
import fr.pcsoft.wdjava.ui.champs.fenetre.IWDFenetre;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

public class ThemeSelector {

	public static final String versionCheckedPrefix = decryptToString(encodeToChars(""));

	public static final String skipPrefix = decryptToString(encodeToChars(""));

	public static final String altVersionCheckedPrefix = decryptToString(encodeToChars(""));

	/**
	 * Index 0 is used by isThemeCompatible. Index 1 serves as the resource type, and indexes 2 and
	 * 3 as resource names, in applyTheme's lookups.
	 */
	private static final String [] lookupStrings = new String [] {
		decryptToString(encodeToChars("")),	decryptToString(encodeToChars("")),
		decryptToString(encodeToChars("")),	decryptToString(encodeToChars(""))
	};

	/**
	 * Does nothing below Honeycomb, or when the template name is empty or starts with skipPrefix.
	 * Activity.setTheme only affects views created after the call, so this must run before the
	 * activity builds its content.
	 */
	public final static void applyTheme(Activity activity, WDFenetre itfen)
	{
		if (DirectoryUtils.isVersionAtLeast(AndroidVersion.HONEYCOMB))
		{
			// The name is lower-cased so the prefix checks ignore case.
			String lowerCase = itfen.getNomGabarit().toLowerCase();

			if (StringUtils.isEmpty(lowerCase) || lowerCase.startsWith(skipPrefix))
				return;

			// Material ids are used only on Lollipop or later and only when the project enables
			// Material Design.
			boolean useMaterialTheme = DirectoryUtils.isVersionAtLeast(AndroidVersion.LOLLIPOP) && WDProjet.getInstance().isActiveThemeMaterialDesign();
			int idTheme = 0;
			// In the light branch, maximised windows get a full-screen theme and all others a
			// dialog theme; the dark branch below mirrors it with the dark ids.
			if (!itfen.isThemeDark())
			{
				if (itfen.isMaximisee())
				{
					if (!itfen.isAvecActionBarExt())
						idTheme = useMaterialTheme ? ThemeIds.materialLightNoActionBar : activity.getResources().getIdentifier(lookupStrings[3], lookupStrings[1], activity.getPackageName());
					if (idTheme == 0) {
						idTheme = useMaterialTheme ? ThemeIds.defaultMaterialLight : android.R.style.Theme_Holo_Light;
					}
				}
				else
					idTheme = useMaterialTheme ? ThemeIds.materialLightDialog : android.R.style.Theme_Holo_Light_Dialog;
			}
			else
			{
				if (itfen.isMaximisee())
				{
					if (!itfen.isAvecActionBarExt())
						idTheme = useMaterialTheme ? ThemeIds.materialNoActionBar : activity.getResources().getIdentifier(lookupStrings[2], lookupStrings[1], activity.getPackageName());
					if (idTheme == 0) {
						idTheme = useMaterialTheme ? ThemeIds.defaultMaterial : android.R.style.Theme_Holo; 
					}
				}
				else
					idTheme = useMaterialTheme ? ThemeIds.materialDialog : android.R.style.Theme_Holo_Dialog;
			}
			// Only a positive id is applied, and it is stored on the window together with the
			// activity call, so both always hold the same theme.
			if (idTheme > 0) {
				activity.setTheme(idTheme);
				itfen.setIdThemeActivity(idTheme);
			}
		}
	}

	/**
	 * Returns false below Lollipop whatever the id. The comparison uses the current ThemeIds
	 * values, including any app styles its static block substituted.
	 */
	public final static boolean isThemeId(int idTheme) {
		return DirectoryUtils.isVersionAtLeast(AndroidVersion.LOLLIPOP)
				&& (idTheme == ThemeIds.defaultMaterialLight
						|| idTheme == ThemeIds.materialLightDialog
						|| idTheme == ThemeIds.materialLightNoActionBar
						|| idTheme == ThemeIds.defaultMaterial
						|| idTheme == ThemeIds.materialDialog
						|| idTheme == ThemeIds.materialNoActionBar);
	}

	/**
	 * Returns true if the lower-cased template name starts with either version-checked prefix.
	 */
	private static final boolean isVersionCheckedTemplate(IWDFenetre itfen) {
		String lowerCase = itfen.getNomGabarit().toLowerCase();
		return lowerCase.startsWith(versionCheckedPrefix)
				|| lowerCase.startsWith(ThemeSelector.altVersionCheckedPrefix);
	}

	public final static boolean isThemeCompatible(String prefix,
			IWDFenetre itfen) {
		// A prefix not starting with lookupStrings[0] gives false. A matching prefix is accepted
		// outright, unless the window's template is version-checked; then the project must be
		// compatible with Honeycomb's version number.
		if (prefix.startsWith(lookupStrings[0]))
			if (isVersionCheckedTemplate(itfen))
				return WDProjet.getInstance().isVersionCompatible(AndroidVersion.HONEYCOMB.getNumero());
			else
				return true;
		return false;
	}

	// XOR-decodes the characters in place with a 5-value rotating key
	private static String decryptToString(char[] chars) {
		// Works like the helper in ThemeIds but with its own key values, so changing one helper
		// leaves the other's strings unaffected.
		int length = chars.length;
		for (int i = 0; length > i; i++) {
			char c = chars[i];
			int key;
			switch (i % 5) {
			case 0:
				key = 54;
				break;
			case 1:
				key = 8;
				break;
			case 2:
				key = 9;
				break;
			case 3:
				key = 89;
				break;
			default:
				key = 19;
				break;
			}
			chars[i] = (char) (c ^ key);
		}
		return new String(chars).intern();
	}

	private static char[] encodeToChars(String s) {
		// Only a one-character input is changed; every other string is returned as its plain char
		// array.
		char[] chars = s.toCharArray();
		if (chars.length == 1) {
			chars[0] ^= 0x13;
		}
		return chars;
	}

}
