/*
 * Platform helpers: the device's API level, comparing it with an AndroidVersion, and the shared
 * storage directory.
 */
package fr.pcsoft.wdjava.core.utils;

import android.os.Build;
import android.os.Environment;

import fr.pcsoft.wdjava.core.version.AndroidVersion;

import java.io.File;

public final class DirectoryUtils
{
	public static int getSdkVersion()
	{
		return Build.VERSION.SDK_INT;
	}

	public static boolean isVersionAtLeast(AndroidVersion version)
	{
		// True when the device's API level is equal to or above the version's level.
		return getSdkVersion() >= version.getNumero();
	}

	/** Répertoire de stockage partagé de l'appareil. */
	public static File getSharedDirectory()
	{
		return Environment.getExternalStorageDirectory();
	}
}
