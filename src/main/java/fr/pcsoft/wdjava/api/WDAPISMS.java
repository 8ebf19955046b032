package fr.pcsoft.wdjava.api;

import android.content.Intent;
import android.net.Uri;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.thread.ThreadDispatcher;
import fr.pcsoft.wdjava.ui.activite.ActivityTracker;

/**
 * La variable SMS (numéro et message) et l'envoi par l'application de SMS.
 */
public class WDAPISMS
{
	/**
	 * Shared by all callers, and read only when smsLanceAppli runs.
	 */
	public static final WDObjet Numero = new WDChaineU();
	public static final WDObjet Message = new WDChaineU();

	/** Ouvre l'application de SMS avec le numéro et le message de la variable SMS. */
	public static void smsLanceAppli()
	{
		// The number is encoded so '+', spaces and other reserved chars survive inside the smsto:
		// URI.
		final Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + Uri.encode(Numero.getString())));
		intent.putExtra("sms_body", Message.getString());
		ThreadDispatcher.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				// Started on the UI thread; the method returns before the SMS app opens.
				ActivityTracker.getCurrentActivity().startActivity(intent);
			}
		});
	}
}
