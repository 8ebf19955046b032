/*
 * Holds one static Android Context for the whole process. setContext keeps the application
 * context, or the given context if that is null, and registers it with ActivityTracker. Only
 * getContext tolerates an unset context and returns null; every other accessor dereferences it and
 * throws NullPointerException if setContext has not run.
 */
package fr.pcsoft.wdjava.core.application;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;

import java.io.File;

/**
 * Accès au contexte Android de l'application, donné par le lanceur au démarrage.
 */
public final class WDAppManager
{
	private static Context context;

	private WDAppManager()
	{
	}

	public static void setContext(Context contexte)
	{
		context = contexte.getApplicationContext() != null ? contexte.getApplicationContext() : contexte;
		fr.pcsoft.wdjava.ui.activite.ActivityTracker.register(context);
	}

	public static Context getContext()
	{
		return context;
	}

	public static Resources getResources()
	{
		return context.getResources();
	}

	public static AssetManager getAssets()
	{
		return context.getAssets();
	}

	public static ContentResolver getContentResolver()
	{
		return context.getContentResolver();
	}

	public static File getDatabaseDirectory()
	{
		// getDatabasePath only builds a path, without creating any file; its parent is the
		// database directory.
		return context.getDatabasePath("x").getParentFile();
	}

	public static File getDefaultDirectory()
	{
		return context.getFilesDir();
	}

	public static File getSecondaryDirectory()
	{
		// Android returns null here when external storage is not available.
		return context.getExternalFilesDir(null);
	}

	public static File getInstallDirectory()
	{
		// The parent folder of the installed APK file.
		return new File(context.getApplicationInfo().sourceDir).getParentFile();
	}

	public static void checkPermissions(String[] permissions) throws PermissionException
	{
		// Permissions are checked in order and the first denied one is thrown; an empty array
		// passes.
		for (String permission : permissions)
		{
			if (context.checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED)
			{
				throw new PermissionException(permission);
			}
		}
	}
}
