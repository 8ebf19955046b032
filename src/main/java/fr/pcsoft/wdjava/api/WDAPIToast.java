package fr.pcsoft.wdjava.api;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import fr.pcsoft.wdjava.core.application.WDAppManager;

public class WDAPIToast
{
	/** Affiche le message en toast : court pour la durée 1, long sinon. */
	public static void toastAffiche(final String message, final int duree, int cadrageH, int cadrageV)
	{
		// Always posted, even from the main thread, so the toast shows after the current code. The
		// application context lets it show with no activity. The alignment parameters have no
		// effect.
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			@Override
			public void run()
			{
				Toast.makeText(WDAppManager.getContext(), message, duree == 1 ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG).show();
			}
		});
	}
}
