package fr.pcsoft.wdjava.core.utils;

import java.util.concurrent.Callable;

/**
 * T\u00e2che ex\u00e9cut\u00e9e par run() (dans le thread qui l'appelle) dont getResult() rend le r\u00e9sultat ou l'erreur de call().
 * Si call() \u00e9choue, fallback() peut faire le travail autrement. run() r\u00e9veille ceux qui attendent sur la t\u00e2che.
 */
public abstract class BlockingCallable<V> implements Callable<V>, Runnable
{
	private V result;
	private Throwable error;

	@Override
	public abstract V call() throws Exception;

	@Override
	public void run()
	{
		try
		{
			result = call();
		}
		catch (Throwable e)
		{
			error = e;
			try
			{
				fallback();
				// A fallback that returns cleanly clears the error; call's result was never set.
				error = null;
			}
			catch (Throwable ignored)
			{
			}
		}
		onDone();
		// onDone runs before waiters wake; they must wait on this object's monitor.
		synchronized (this)
		{
			notifyAll();
		}
	}

	/** Par d\u00e9faut, pas de repli : l'erreur reste. */
	protected void fallback() throws Throwable
	{
		throw error;
	}

	protected void onDone()
	{
	}

	public V getResult() throws Exception
	{
		// Does not wait; call it once run has finished.
		if (error instanceof Exception)
		{
			throw (Exception) error;
		}
		if (error != null)
		{
			throw (Error) error;
		}
		return result;
	}
}
