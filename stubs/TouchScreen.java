// Stand-in for the touch screen: runs the app under Robolectric, with the stand-in loyalty server, and reads commands one
// a line from standard input: tap NAME | type NAME TEXT | answer BUTTON | back | show. After each it prints the window's
// title, its visible controls (name: text), the open dialog and its buttons, a new toast and intents for other apps.
package stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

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
		try (Socket s = new Socket("127.0.0.1", 443))
		{
		}
		catch (IOException e)
		{
			serveur = LoyaltyServer.demarre();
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
			catch (RuntimeException e)
			{
				System.out.println("! " + e);
			}
			attend();
		}
		if (serveur != null)
			serveur.stop();
	}

	private void commande(String ligne)
	{
		String[] m = ligne.split("\\s+", 2);
		String reste = m.length > 1 ? m[1] : "";
		Activity a = pile.peek().get();
		switch (m[0])
		{
			case "tap":
				vue(a, reste).performClick();
				break;
			case "type":
				String[] t = reste.split("\\s+", 2);
				((EditText) vue(a, t[0])).setText(t.length > 1 ? t[1] : "");
				break;
			case "answer":
				AlertDialog d = dialogue();
				for (int id : BOUTONS)
					if (d != null && d.getButton(id) != null && reste.equals(d.getButton(id).getText().toString()))
					{
						d.getButton(id).performClick();
						return;
					}
				throw new IllegalArgumentException("no dialog button " + reste);
			case "back":
				a.onBackPressed();
				break;
			case "show":
			case "":
				break;
			default:
				throw new IllegalArgumentException("tap NAME | type NAME TEXT | answer BUTTON | back | show");
		}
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

	private static View vue(Activity a, String nom)
	{
		View v = a.getWindow().getDecorView().findViewWithTag(nom);
		if (v == null)
			throw new IllegalArgumentException("no control " + nom);
		return v;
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

	/** Runs the main looper until the app is quiet (workers may post to it), launches and closes activities, then prints the screen. */
	private void attend() throws InterruptedException
	{
		ShadowLooper l = shadowOf(Looper.getMainLooper());
		Application app = RuntimeEnvironment.getApplication();
		for (int calme = 0; calme < 5; Thread.sleep(40))
		{
			boolean rien = l.isIdle();
			l.idleFor(Duration.ofMillis(40));
			for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; rien = false)
				lance(i);
			for (; !pile.isEmpty() && pile.peek().get().isFinishing(); rien = false)
			{
				pile.pop().pause().stop().destroy();
				if (!pile.isEmpty())
					pile.peek().restart().resume();
			}
			calme = rien ? calme + 1 : 0;
		}
		if (pile.isEmpty())
		{
			System.out.println("(app closed)");
			return;
		}
		Activity a = pile.peek().get();
		System.out.println("== " + a.getTitle());
		controles(a.getWindow().getDecorView(), "  ");
		AlertDialog d = dialogue();
		if (d != null)
		{
			StringBuilder s = new StringBuilder("[dialog] " + shadowOf(d).getMessage());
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
		if (v.getTag() instanceof String)
		{
			System.out.println(retrait + v.getTag() + (v instanceof TextView ? ": " + ((TextView) v).getText() : ""));
			retrait += "  ";
		}
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				controles(((ViewGroup) v).getChildAt(i), retrait);
	}
}
