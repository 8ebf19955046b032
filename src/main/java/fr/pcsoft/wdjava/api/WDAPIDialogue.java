/*
 * Shows Android alert dialogs built from a message, button labels and codes, and returns the code
 * of the clicked button; numbered questions defined in the project go to WDProjet instead. The
 * dialog is always built on the main thread. A caller on another thread posts the build there and
 * blocks on a latch until a click releases it. The title comes from WDAPIFenetre's one-shot next
 * title and is consumed at each display. The input variant passes a WDObjet that receives the
 * typed text.
 */
package fr.pcsoft.wdjava.api;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;

import java.util.concurrent.CountDownLatch;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.ui.activite.ActivityTracker;

/**
 * Boîtes de dialogue Android. Appelées hors du thread de l'interface, elles attendent la réponse de l'utilisateur.
 */
public class WDAPIDialogue
{
	public static void erreur(String message)
	{
		// erreur and info show a single OK button whose code is 1, with an alert or info icon.
		afficher(message, new String[] {"OK"}, new int[] {1}, android.R.drawable.ic_dialog_alert);
	}

	public static void info(String message)
	{
		afficher(message, new String[] {"OK"}, new int[] {1}, android.R.drawable.ic_dialog_info);
	}

	/** La question nID du projet ; renvoie le code du bouton choisi. */
	public static WDObjet dialogue(int nID)
	{
		return WDProjet.getInstance().afficherDialogue(nID);
	}

	public static WDObjet dialogue(String message, String[] boutons, int[] codes, int defaut, int annulation, int icone, String titre, int b, int idRaw, String... filtre)
	{
		return new WDEntier4(afficher(message, boutons, codes, android.R.drawable.ic_dialog_info));
	}

	private static int afficher(final String message, final String[] boutons, final int[] codes, final int icone)
	{
		return afficher(message, boutons, codes, icone, null);
	}

	/** Avec saisie non null, la boîte montre un champ de saisie, qui reçoit le texte tapé. */
	private static int afficher(final String message, final String[] boutons, final int[] codes, final int icone, final WDObjet saisie)
	{
		// Taken on the calling thread and consumed there, so any later dialog gets an empty title
		// unless a new one is set.
		final String titre = WDAPIFenetre.prendreTitreSuivant();
		// The one-element array lets the click listener write the answer, and the latch lets the
		// waiting caller read it only after that write.
		final int[] reponse = {0};
		final CountDownLatch fin = new CountDownLatch(1);
		Runnable montre = new Runnable()
		{
			@Override
			public void run()
			{
				Context c = ActivityTracker.getCurrentActivity() != null ? ActivityTracker.getCurrentActivity() : WDAppManager.getContext();
				// Not cancelable, so only a button click closes the dialog and counts down the
				// latch.
				AlertDialog.Builder b = new AlertDialog.Builder(c).setTitle(titre).setMessage(message).setIcon(icone).setCancelable(false);
				final EditText champ = saisie != null ? new EditText(c) : null;
				if (champ != null)
				{
					champ.setText(saisie.getString());
					b.setView(champ);
				}
				// Shows at most three buttons, mapped to positive, negative and neutral; codes
				// needs an entry for each shown button.
				for (int i = 0; i < boutons.length && i < 3; i++)
				{
					final int code = codes[i];
					DialogInterface.OnClickListener clic = new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface d, int which)
						{
							reponse[0] = code;
							if (champ != null)
								saisie.setValeur(champ.getText().toString());
							fin.countDown();
						}
					};
					// '&' marks are dropped from the labels.
					String texte = boutons[i].replace("&", "");
					if (i == 0)
						b.setPositiveButton(texte, clic);
					else if (i == 1)
						b.setNegativeButton(texte, clic);
					else
						b.setNeutralButton(texte, clic);
				}
				b.show();
			}
		};
		// On the main thread the dialog is shown and the method returns without waiting, because
		// blocking there would stop the looper that delivers the clicks.
		if (Looper.myLooper() == Looper.getMainLooper())
		{
			montre.run();
			return reponse[0];
		}
		new Handler(Looper.getMainLooper()).post(montre);
		try
		{
			fin.await();
		}
		catch (InterruptedException e)
		{
			// Restores the interrupt flag; the answer stays 0 if no button was clicked.
			Thread.currentThread().interrupt();
		}
		return reponse[0];
	}

	/** La question de saisie nID du projet ; valeur reçoit le texte tapé, renvoie le code du bouton choisi. */
	public static WDObjet saisie(int nID, WDObjet valeur)
	{
		return WDProjet.getInstance().afficherSaisie(nID, valeur);
	}

	public static WDObjet saisie(String message, String[] boutons, int[] codes, int defaut, int annulation, int icone, String titre, int b, int idRaw, WDObjet valeur, String... filtre)
	{
		return new WDEntier4(afficher(message, boutons, codes, android.R.drawable.ic_dialog_info, valeur));
	}
}
