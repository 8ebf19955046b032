/*
 * Reads application meta-data from the manifest under the key "section.key". getValue returns null
 * when no context has been set, the bundle is absent, the key is missing or the package is not
 * found, and the typed getters then return the caller's default. getBoolean treats any stored text
 * other than "true" (in any case) as false.
 */
package fr.pcsoft.wdjava.core.application;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Réglages de l'application, lus dans les meta-data du manifeste sous la clé "section.clé".
 */
public final class AppSettings
{
	private AppSettings()
	{
	}

	private static Object getValue(String section, String key)
	{
		Context context = WDAppManager.getContext();
		if (context == null)
		{
			return null;
		}
		try
		{
			// The package manager is queried on every call; nothing is cached.
			Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
			return metaData != null ? metaData.get(section + "." + key) : null;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			return null;
		}
	}

	public static String getString(String section, String key, String defaultValue)
	{
		Object value = getValue(section, key);
		return value != null ? value.toString() : defaultValue;
	}

	public static boolean getBoolean(String section, String key, boolean defaultValue)
	{
		Object value = getValue(section, key);
		return value != null ? Boolean.parseBoolean(value.toString()) : defaultValue;
	}
}
