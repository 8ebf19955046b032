/*
 * SVG length units, with "%" written as percent; lookup matches the constant name exactly.
 */
package fr.pcsoft.wdjava.ui.svg;

public enum LengthUnit
{
	px, em, ex, in, cm, mm, pt, pc, percent;

	static LengthUnit getUnitFromName(String p_name)
	{
		for (LengthUnit unit : values())
		{
			if (unit.name().equals(p_name))
			{
				return unit;
			}
		}
		// An unknown name, or "%" spelled as is, gives null.
		return null;
	}
}
