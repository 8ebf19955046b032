/*
 * Holds one fixed integer colour; releasing it frees nothing.
 */
package fr.pcsoft.wdjava.ui.svg;

class RgbColor implements Releasable
{
	private final int rgb;

	RgbColor(int p_rgb)
	{
		rgb = p_rgb;
	}

	public final int getRgb()
	{
		return rgb;
	}

	@Override
	public void release()
	{
	}
}
