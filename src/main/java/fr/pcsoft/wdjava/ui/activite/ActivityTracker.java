/*
 * Tracks the resumed Activity through lifecycle callbacks registered once per Application.
 * register installs them and clears the current activity when it is given a new Application.
 * onActivityResumed records the activity, and onActivityDestroyed clears it only if it is still
 * the one recorded.
 */
package fr.pcsoft.wdjava.ui.activite;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * Suit l'activité au premier plan, à partir des rappels de cycle de vie de l'application.
 */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks
{
	private static Application application;
	private static Activity current;

	public static void register(Context context)
	{
		// A context that is not an Application, or the same Application again, is ignored, so the
		// callbacks are not registered twice.
		if (context instanceof Application && context != application)
		{
			application = (Application) context;
			current = null;
			application.registerActivityLifecycleCallbacks(new ActivityTracker());
		}
	}

	public static Activity getCurrentActivity()
	{
		return current;
	}

	@Override
	public void onActivityResumed(Activity activity)
	{
		current = activity;
	}

	@Override
	public void onActivityDestroyed(Activity activity)
	{
		// A late destroy of an older activity must not clear the newer one.
		if (current == activity)
		{
			current = null;
		}
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle state)
	{
	}

	@Override
	public void onActivityStarted(Activity activity)
	{
	}

	@Override
	public void onActivityPaused(Activity activity)
	{
	}

	@Override
	public void onActivityStopped(Activity activity)
	{
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle state)
	{
	}
}
