package fr.pcsoft.wdjava.ui.cache;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.platform.compat.ApiCompat;
import fr.pcsoft.wdjava.ui.activite.ActivityTracker;
import fr.pcsoft.wdjava.ui.utils.DisplayUtils;

import java.util.concurrent.RejectedExecutionException;

/**
 * 
 * <p>
 * Classe abstraite définissant une tache asynchrone pour charger une image. Cette tache permet d'afficher une moulinette ainsi que la possibilité d'annuler la tache en cours.
 * </p>
 * 
 */
public abstract class DrawableLoadTask extends AsyncTask<Object, Void, Drawable>
{
	private static final String logTag = decodeChars(toCharArrayKey(""));

	/**
	 * barre de progression pour l'indicateur de chargement
	 */
	private ProgressBar progressBar = null;
	/**
	 * Contexte de chargement de l'image
	 */
	private DrawableLoader loader = null;

	/**
	 * <p>
	 * Constructeur par defaut
	 * </p>
	 * 
	 */
	public DrawableLoadTask(DrawableLoader loader)
	{
		super();

		this.loader = loader;
	}

	private static String decodeChars(char[] chars)
	{
		int length = chars.length;
		char c;
		for (int i = 0; i < length; i++) {
			c = chars[i];
			switch (i % 5) {
			case 0:
				c = (char)(c ^ 0x75);
				break;
			case 1:
				c = (char)(c ^ 0x45);
				break;
			case 2:
				c = (char)(c ^ 0x6f);
				break;
			case 3:
				c = (char)(c ^ 0x53);
				break;
			default:
				c = (char)(c ^ 0x7f);
			}
			chars[i] = c;
		}
		return (new String(chars)).intern();
	}

	private static char[] toCharArrayKey(String key) {
		char[] cArray = key.toCharArray();
		if (cArray.length == 1) {
			cArray[0] ^= 0x7f; 
		}
		return cArray;
	}


	/**
	 * <p>
	 * Affiche la moulinette de chargement
	 * </p>
	 */
	private final void attachProgressView()
	{
		try
		{
			if (progressBar != null)
			{
				if (progressBar.getParent() == null)
				{
					// On attache la moulinette
					addProgressView(progressBar);
				}
				// On l'affiche
				showProgressView(progressBar);
			}
		}
		catch (RejectedExecutionException e)
		{
			throw e;
		}
	}

	@Override
	protected Drawable doInBackground(Object... params)
	{
		if (loader == null)
			return null;

		// On lance la tache de lecture asynchrone
		loader.run();

		try
		{
			// On retourne la valeur du Runnable
			return loader.getResult();
		}
		catch (Exception e)
		{
			DebugLog.logError(logTag, e);
		}
		return null;
	}

	/**
	 * Interruption de la lectrure
	 */
	public final void cancelLoad()
	{
		removeProgressView();
		cancel(true);
	}

	/**
	 * Ajoute la moulinette de chargement dans la vue parent
	 * 
	 * @param progress
	 */
	protected abstract void addProgressView(ProgressBar progress);

	/**
	 * <p>
	 * Lance le chargement de l'image
	 * </p>
	 * 
	 * @param showProgress afficher l'indicateur de progression
	 */
	public final void load(boolean showProgress)
	{
		if (showProgress)
		{
			// On cree une nouvelle moulinette de chargement
			if (progressBar == null)
			{
				progressBar = new RoundedProgressBar(this, ActivityTracker.getCurrentActivity(), null, android.R.attr.progressBarStyle);
				int margin = DisplayUtils.DEFAULT_SPACING;
				progressBar.setPadding(margin, margin, margin, margin);
			}
		}

		try
		{
			// et on lance la tache
			ApiCompat.getInstance().executeOnThreadPool(this, new Object[0]);
		}
		catch (RejectedExecutionException e)
		{
			// Si l'execution en asynchrone n'est pas possible, on l'execute en synchrone !!!
			loader.run();
		}

	}

	/**
	 * Supprime la moulinette de chargement de la vue parent
	 */
	public final void removeProgressView()
	{
		try
		{
			if (progressBar != null)
			{
				if (progressBar.getParent() != null)
				{
					((ViewGroup) progressBar.getParent()).removeView(progressBar);
				}
			}
			progressBar = null;
		}
		catch (RejectedExecutionException e)
		{
			throw e;
		}
	}

	/**
	 * Methode de configuration de la moulinette de chargement
	 * 
	 * @param progress
	 */
	protected abstract void showProgressView(ProgressBar progress);

	/**
	 * <p>
	 * Retourne la source de donnée utilisée par le chargeur d'image
	 * </p>
	 * 
	 * @return la source de l'image ou <code>null</code> si ce n'est pas support&eacute;
	 */
	public final String getSourceName()
	{
		try
		{
			return loader != null ? loader.getSourceName() : null;
		}
		catch (RejectedExecutionException e)
		{
			throw e;
		}
	}

	/**
	 * <p>
	 * Mise à jour de la position de la moulinette de chargement
	 * </p>
	 */
	public final void updateProgressView()
	{
		try
		{
			if (progressBar != null)
				showProgressView(progressBar);
		}
		catch (RejectedExecutionException e)
		{
			throw e;
		}
	}

  protected void release()
  {
    loader = null;
    removeProgressView();
  }

	@Override
	protected void onCancelled()
	{
		release();
	}

	@Override
	protected void onPostExecute(Drawable result)
	{
		release();
	}

	@Override
	protected void onPreExecute()
	{
		attachProgressView();
	}

}
