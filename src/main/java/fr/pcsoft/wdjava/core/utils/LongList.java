package fr.pcsoft.wdjava.core.utils;

/**
 * Pile de long sans bo\u00eetage.
 */
public final class LongList
{
	private long[] values;
	private int size = 0;

	public LongList(int capacity)
	{
		values = new long[Math.max(1, capacity)];
	}

	public void add(long value)
	{
		if (size == values.length)
		{
			values = java.util.Arrays.copyOf(values, size * 2);
		}
		values[size++] = value;
	}

	/** Retire et retourne le dernier \u00e9l\u00e9ment ajout\u00e9. */
	public long remove()
	{
		// Call only when size() > 0; the slot is not cleared, just reused later.
		return values[--size];
	}

	public int size()
	{
		return size;
	}
}
