package fr.pcsoft.wdjava.core.utils;

import android.os.Build;

import fr.pcsoft.wdjava.core.version.AndroidVersion;

public final class DirectoryUtils
{
	public static int getSdkVersion()
	{
		return Build.VERSION.SDK_INT;
	}

	public static boolean isVersionAtLeast(AndroidVersion version)
	{
		return getSdkVersion() >= version.getNumero();
	}
}
