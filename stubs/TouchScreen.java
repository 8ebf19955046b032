// Stand-in for the touch screen: runs the app under Robolectric, with the stand-in loyalty server, and reads commands one
// a line from standard input (see README). After each it prints the window's title, its visible controls (name: text),
// its menu, the open dialog and its buttons, a new toast and the intents started for other apps.
package stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.BindException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;
import java.util.Objects;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner.class)
public class TouchScreen
{
	private static final int[] BOUTONS = {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL};
	private final Deque<ActivityController<? extends Activity>> pile = new ArrayDeque<>();
	private int toasts;

	public static void main(String[] args)
	{
		Result r = JUnitCore.runClasses(TouchScreen.class);
		r.getFailures().forEach(f -> System.err.println(f.getTrace()));
		System.exit(r.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() throws Exception
	{
		LoyaltyServer serveur = null;
		for (long fin = System.currentTimeMillis() + 300000; ; Thread.sleep(1000))
		{
			try (SSLSocket s = (SSLSocket) SSLSocketFactory.getDefault().createSocket("127.0.0.1", 443))
			{
				s.startHandshake();
				break;
			}
			catch (IOException e)
			{
				try
				{
					serveur = LoyaltyServer.demarre();
					break;
				}
				catch (BindException b)
				{
					if (System.currentTimeMillis() > fin)
						throw b;
					if (fin - System.currentTimeMillis() > 299000)
						System.err.println("Port 443 is held by another server; waiting.");
				}
			}
		}
		Application app = RuntimeEnvironment.getApplication();
		lance(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		attend();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String ligne; !pile.isEmpty() && (ligne = in.readLine()) != null; )
		{
			System.out.println("> " + ligne);
			try
			{
				commande(ligne.trim());
			}
			catch (Exception e)
			{
				System.out.println("! " + e);
			}
			attend();
		}
		if (serveur != null)
			serveur.stop();
	}

	private void commande(String ligne) throws Exception
	{
		String[] m = ligne.split("\\s+", 2);
		String reste = m.length > 1 ? m[1] : "";
		String[] t = reste.split("\\s+", 2);
		String texte = t.length > 1 ? t[1] : "";
		Activity a = pile.peek().get();
		AlertDialog d = dialogue();
		switch (m[0])
		{
			case "tap":
				// performClick calls the view's click listener directly, without the touch events
				// a finger sends, so touch listeners and the pressed state that a real tap
				// triggers are not run.
				if (a.getWindow().getDecorView().findViewWithTag(reste) != null)
					a.getWindow().getDecorView().findViewWithTag(reste).performClick();
				else if (!shadowOf(a).clickMenuItem(reste.equals("home") ? android.R.id.home : option(a, reste).getItemId()))
					throw new IllegalArgumentException("nothing done by " + reste);
				break;
			// setText replaces the field's whole content in one call, where a keyboard enters it
			// one key at a time, so key listeners get no key events and text watchers see a single
			// change.
			case "type":
				View v = t[0].equals("dialog") ? (d != null ? champ(d.getWindow().getDecorView()) : null) : a.getWindow().getDecorView().findViewWithTag(t[0]);
				if (!(v instanceof EditText))
					throw new IllegalArgumentException("no edit field " + t[0]);
				// a touch gives the field the focus, and takes it from the field left, which runs its exit code
				v.requestFocus();
				((EditText) v).setText(texte);
				break;
			case "choose":
				View l = a.getWindow().getDecorView().findViewWithTag(t[0]);
				if (!(l instanceof Spinner))
					throw new IllegalArgumentException("no drop-down list " + t[0]);
				for (int i = 0; i < ((Spinner) l).getCount(); i++)
					if (String.valueOf(((Spinner) l).getItemAtPosition(i)).equals(texte))
					{
						// as a touch on a row of the drop-down does
						((Spinner) l).setSelection(i);
						return;
					}
				throw new IllegalArgumentException("no row " + texte + " in " + t[0]);
			case "answer":
				for (int id : BOUTONS)
					if (d != null && d.getButton(id).getVisibility() == View.VISIBLE && reste.equals(d.getButton(id).getText().toString()))
					{
						d.getButton(id).performClick();
						return;
					}
				throw new IllegalArgumentException("no dialog button " + reste);
			// onBackPressed is called on the activity directly, even while a dialog is open,
			// whereas Android sends the back key to the dialog first and dispatches a key event
			// that onKeyDown would see.
			case "back":
				a.onBackPressed();
				break;
			case "show":
			case "":
				break;
			default:
				throw new IllegalArgumentException("tap NAME|home | type NAME|dialog TEXT | choose NAME TEXT | answer BUTTON | back | show");
		}
	}

	private static MenuItem option(Activity a, String titre)
	{
		Menu menu = menu(a);
		for (int i = 0; i < menu.size(); i++)
			if (menu.getItem(i).isVisible() && titre.equals(String.valueOf(menu.getItem(i).getTitle())))
				return menu.getItem(i);
		throw new IllegalArgumentException("no control or menu option " + titre);
	}

	/**
	 * Only onCreateOptionsMenu fills this fresh menu; Android also calls onPrepareOptionsMenu
	 * before showing the menu, so items changed there keep their created state here.
	 */
	private static Menu menu(Activity a)
	{
		Menu m = new RoboMenu(a);
		a.onCreateOptionsMenu(m);
		return m;
	}

	private static EditText champ(View v)
	{
		if (v instanceof EditText)
			return (EditText) v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			if (champ(((ViewGroup) v).getChildAt(i)) != null)
				return champ(((ViewGroup) v).getChildAt(i));
		return null;
	}

	/** The open dialog shown last. */
	private static AlertDialog dialogue()
	{
		AlertDialog d = null;
		for (Dialog x : ShadowDialog.getShownDialogs())
			if (x instanceof AlertDialog && x.isShowing())
				d = (AlertDialog) x;
		return d;
	}

	private void lance(Intent i)
	{
		Class<? extends Activity> cls;
		try
		{
			cls = Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class);
		}
		catch (ClassNotFoundException | NullPointerException e)
		{
			System.out.println("[intent] " + i.toUri(0));
			return;
		}
		if (!pile.isEmpty())
			pile.peek().pause().stop();
		pile.push(Robolectric.buildActivity(cls, i).setup());
	}

	/** Runs the UI until the window's code has ended or waits in a dialog, launching and closing activities; prints the screen. */
	private void attend() throws InterruptedException
	{
		ShadowLooper l = shadowOf(Looper.getMainLooper());
		Application app = RuntimeEnvironment.getApplication();
		for (long fin = System.currentTimeMillis() + 30000; System.currentTimeMillis() < fin; Thread.sleep(10))
		{
			l.idleFor(Duration.ofMillis(10));
			boolean calme = true;
			for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; calme = false)
				lance(i);
			ActivityController<? extends Activity> haut = pile.peek();
			for (Iterator<ActivityController<? extends Activity>> it = pile.iterator(); it.hasNext(); )
			{
				ActivityController<? extends Activity> c = it.next();
				if (c.get().isFinishing())
				{
					it.remove();
					(c == haut ? c.pause().stop() : c).destroy();
					calme = false;
				}
			}
			if (!pile.isEmpty() && pile.peek() != haut)
				pile.peek().restart().resume();
			AlertDialog d = dialogue();
			boolean attendReponse = d != null && (d.getButton(BOUTONS[0]).getVisibility() == View.VISIBLE || d.getButton(BOUTONS[1]).getVisibility() == View.VISIBLE);
			if (calme && l.isIdle() && (attendReponse || !WDFenetre.isCodeEnCours()))
				break;
		}
		if (pile.isEmpty())
		{
			System.out.println("(app closed)");
			return;
		}
		Activity a = pile.peek().get();
		System.out.println("== " + a.getTitle());
		controles(a.getWindow().getDecorView(), "  ");
		Menu menu = menu(a);
		for (int i = 0; i < menu.size(); i++)
			if (menu.getItem(i).isVisible())
				System.out.println("  [menu] " + menu.getItem(i).getTitle());
		AlertDialog d = dialogue();
		if (d != null)
		{
			CharSequence titre = shadowOf(d).getTitle();
			StringBuilder s = new StringBuilder("[dialog] " + (titre != null && titre.length() > 0 ? titre + ": " : "") + String.valueOf(shadowOf(d).getMessage()).replaceAll("\\r?\\n", " / "));
			if (champ(d.getWindow().getDecorView()) != null)
				s.append(" {").append(champ(d.getWindow().getDecorView()).getText()).append('}');
			for (int id : BOUTONS)
			{
				Button b = d.getButton(id);
				if (b != null && b.getVisibility() == View.VISIBLE)
					s.append(" [").append(b.getText()).append(']');
			}
			System.out.println(s);
		}
		if (ShadowToast.shownToastCount() > toasts)
			System.out.println("[toast] " + ShadowToast.getTextOfLatestToast());
		toasts = ShadowToast.shownToastCount();
	}

	private static void controles(View v, String retrait)
	{
		if (v.getVisibility() != View.VISIBLE)
			return;
		if (v.getTag() instanceof String && !v.getTag().equals(""))
		{
			System.out.println(retrait + v.getTag() + (v instanceof TextView ? ": " + ((TextView) v).getText().toString().replaceAll("\\r?\\n", " / ")
				: v instanceof Spinner ? ": " + Objects.toString(((Spinner) v).getSelectedItem(), "") : ""));
			retrait += "  ";
		}
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				controles(((ViewGroup) v).getChildAt(i), retrait);
	}
}
