/*
 * Shows and closes one waiting dialog with a spinner and a message. The static fenAttente links
 * the two calls: fenAttenteDebut stores the dialog it shows, and fenAttenteFin dismisses and
 * clears it. Both calls route their work through surInterface, so the field is only touched on the
 * main thread.
 */
package fr.pcsoft.wdjava.api;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.ui.activite.ActivityTracker;

public class WDAPIDivers
{
	private static AlertDialog fenAttente;

	/** Ouvre la fenêtre d'attente (un sablier et le message). */
	public static void fenAttenteDebut(final String message)
	{
		surInterface(new Runnable()
		{
			@Override
			public void run()
			{
				Context c = ActivityTracker.getCurrentActivity() != null ? ActivityTracker.getCurrentActivity() : WDAppManager.getContext();
				fenAttente = new AlertDialog.Builder(c).setMessage(message).setView(new ProgressBar(c)).setCancelable(false).show();
			}
		});
	}

	/** Ferme la fenêtre d'attente, s'il y en a une. */
	public static void fenAttenteFin()
	{
		surInterface(new Runnable()
		{
			@Override
			public void run()
			{
				if (fenAttente != null)
					fenAttente.dismiss();
				fenAttente = null;
			}
		});
	}

	/**
	 * Runs the task at once when already on the main thread; otherwise posts it to the main
	 * looper.
	 */
	private static void surInterface(Runnable r)
	{
		if (Looper.myLooper() == Looper.getMainLooper())
			r.run();
		else
			new Handler(Looper.getMainLooper()).post(r);
	}
}
