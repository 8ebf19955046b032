package fr.pcsoft.wdjava.core.utils;

/**
 * Traitement exécuté par run() (par exemple sur le thread UI) dont le résultat est attendu ailleurs.
 */
public abstract class BlockingCallable<T> implements Runnable
{
	private T result;
	private Exception error;

	public abstract T call() throws Exception;

	@Override
	public void run()
	{
		try
		{
			result = call();
		}
		catch (Exception e)
		{
			error = e;
		}
		synchronized (this)
		{
			notifyAll();
		}
	}

	public T getResult() throws Exception
	{
		if (error != null)
		{
			throw error;
		}
		return result;
	}
}
