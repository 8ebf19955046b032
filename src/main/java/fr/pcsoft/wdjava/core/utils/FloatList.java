/*
 * Growable list of primitive floats that avoids boxing; the array doubles when full.
 */
package fr.pcsoft.wdjava.core.utils;

import java.util.Arrays;

public class FloatList
{
	private float[] values;
	private int size = 0;

	public FloatList(int capacity)
	{
		// At least one slot, so doubling a full array always makes it grow.
		values = new float[Math.max(capacity, 1)];
	}

	public void add(float value)
	{
		if (size == values.length)
		{
			values = Arrays.copyOf(values, size * 2);
		}
		values[size++] = value;
	}

	public float get(int index)
	{
		return values[index];
	}

	public int size()
	{
		return size;
	}
}
