/*
 * Numeric length with a unit, px unless given; toPixels treats referenceValue as pixels per inch,
 * so 12pt at 96 gives 12*96/72 = 16.
 */
package fr.pcsoft.wdjava.ui.svg;

public final class SvgLength
{

	private float value=0;
	private LengthUnit unit=LengthUnit.px;

	public SvgLength(float value)
	{
		super();
		this.value = value;
	}

	public SvgLength(float value,LengthUnit unit)
	{
		super();
		this.value = value;
		this.unit=unit;
	}
	
	public final float toPixels(float referenceValue)
	{
		// px and any unit not listed return the value unchanged; after clear the null unit makes
		// this switch throw NullPointerException.
		switch (unit)
		{
			case in:
				return value*referenceValue;
			case cm:
				return value*referenceValue/2.54f;
			case mm:
				return value*referenceValue/25.4f;
			case pt:
				return value*referenceValue/72;
			case pc:
				return value*referenceValue/6;
		}
		return value;
	}
	
	public final LengthUnit getUnit()
	{
		return unit;
	}

	public final float getValue()
	{
		return value;
	}

	public void clear()
	{
		unit=null;
	}
}
