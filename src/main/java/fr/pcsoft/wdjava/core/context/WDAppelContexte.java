/*
 * Per-thread stack of WDContexte frames linked through appelant. debutTraitement pushes a frame
 * onto the current one, and finTraitement returns to its caller.
 */
package fr.pcsoft.wdjava.core.context;

/**
 * Pile des traitements en cours, par thread.
 */
public class WDAppelContexte
{
	private static final ThreadLocal<WDContexte> courant = new ThreadLocal<WDContexte>()
	{
		@Override
		protected WDContexte initialValue()
		{
			return new WDContexte("", null);
		}
	};

	public static WDContexte getContexte()
	{
		return courant.get();
	}

	public static void debutTraitement(String nom)
	{
		courant.set(new WDContexte(nom, courant.get()));
	}

	public static void finTraitement()
	{
		WDContexte c = courant.get();
		// The root frame has no caller and is never popped, so an unmatched finTraitement leaves
		// the stack unchanged.
		if (c.appelant != null)
			courant.set(c.appelant);
	}
}
