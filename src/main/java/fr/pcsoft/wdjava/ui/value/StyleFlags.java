/*
 * withFlags returns a new instance holding exactly the given mask; it does not combine it with the
 * current one, and isResolvable is always false.
 */
package fr.pcsoft.wdjava.ui.value;

/**
 * Options d'un style (masque de bits), valeur non modifiable.
 */
public final class StyleFlags implements StyleValue
{
	private final int flags;

	private StyleFlags(int flags)
	{
		this.flags = flags;
	}

	public static StyleFlags createDefault()
	{
		return new StyleFlags(0);
	}

	public int getFlags()
	{
		return flags;
	}

	public StyleFlags withFlags(int flags)
	{
		return new StyleFlags(flags);
	}

	@Override
	public boolean isResolvable()
	{
		return false;
	}
}
