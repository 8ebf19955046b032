/*
 * Holds two lookup tables that turn a LengthUnit or PropertyKey constant into a small case number,
 * indexed by the constant's ordinal. Listed constants get numbers from 1 upward in the order
 * shown, and any other constant keeps 0. Both tables are filled once, in static initializers, when
 * the class loads.
 */
package fr.pcsoft.wdjava.ui.svg;

class PropertyIndex
{
	/**
	 * Sized to the enum's full count so any ordinal is a valid index; for example,
	 * unitOrdinals[LengthUnit.px.ordinal()] is 6.
	 */
	static final int[]		unitOrdinals			= new int[LengthUnit.values().length];
	static
	{

		// Each store is guarded: a constant missing from LengthUnit at run time raises
		// NoSuchFieldError, which is swallowed and leaves that slot at 0 rather than failing class
		// loading.
		try
		{
			unitOrdinals[LengthUnit.in.ordinal()] = 1;
		}
		catch(NoSuchFieldError e)
		{
		}
		try
		{
			unitOrdinals[LengthUnit.cm.ordinal()] = 2;
		}
		catch(NoSuchFieldError e)
		{
		}
		try
		{
			unitOrdinals[LengthUnit.mm.ordinal()] = 3;
		}
		catch(NoSuchFieldError e)
		{
		}
		try
		{
			unitOrdinals[LengthUnit.pt.ordinal()] = 4;
		}
		catch(NoSuchFieldError e)
		{
		}
		try
		{
			unitOrdinals[LengthUnit.pc.ordinal()] = 5;
		}
		catch(NoSuchFieldError e)
		{
		}
		try
		{
			unitOrdinals[LengthUnit.px.ordinal()] = 6;
		}
		catch(NoSuchFieldError e)
		{
		}
		try
		{
			unitOrdinals[LengthUnit.em.ordinal()] = 7;
		}
		catch(NoSuchFieldError e)
		{
		}
		try
		{
			unitOrdinals[LengthUnit.ex.ordinal()] = 8;
		}
		catch(NoSuchFieldError e)
		{
		}
		try
		{
			// percent maps to 9, the highest unit number.
			unitOrdinals[LengthUnit.percent.ordinal()] = 9;
		}
		catch(NoSuchFieldError e)
		{
		}
	}
	/**
	 * Same scheme for PropertyKey: x maps to 1 and fy to 20, and keys not set here stay 0.
	 */
	static final int[]		attributeOrdinals		= new int[PropertyKey.values().length];
	static
	{

		// As above, a key absent from PropertyKey at run time is skipped without breaking the rest
		// of the table.
		try
		{
			attributeOrdinals[PropertyKey.x.ordinal()] = 1;
		}
		catch(NoSuchFieldError e)
		{
		}
		try
		{
			attributeOrdinals[PropertyKey.y.ordinal()] = 2;
		}
		catch(NoSuchFieldError e)
		{
		}
		try
		{
			attributeOrdinals[PropertyKey.dx.ordinal()] = 3;
		}
		catch(NoSuchFieldError e)
		{
		}
		try
		{
			attributeOrdinals[PropertyKey.dy.ordinal()] = 4;
		}
		catch(NoSuchFieldError e)
		{
		}
		try
		{
			attributeOrdinals[PropertyKey.width.ordinal()] = 5;
		}
		catch(NoSuchFieldError e)
		{
		}
		try
		{
			attributeOrdinals[PropertyKey.height.ordinal()] = 6;
		}
		catch(NoSuchFieldError e)
		{
		}
		try
		{
			attributeOrdinals[PropertyKey.rx.ordinal()] = 7;
		}
		catch(NoSuchFieldError e)
		{
		}
		try
		{
			attributeOrdinals[PropertyKey.ry.ordinal()] = 8;
		}
		catch(NoSuchFieldError e)
		{
		}
		try
		{
			attributeOrdinals[PropertyKey.cx.ordinal()] = 9;
		}
		catch(NoSuchFieldError e)
		{
		}
		try
		{
			attributeOrdinals[PropertyKey.cy.ordinal()] = 10;
		}
		catch(NoSuchFieldError e)
		{
		}
		try
		{
			attributeOrdinals[PropertyKey.r.ordinal()] = 11;
		}
		catch(NoSuchFieldError e)
		{
		}
		try
		{
			attributeOrdinals[PropertyKey.x1.ordinal()] = 12;
		}
		catch(NoSuchFieldError e)
		{
		}
		try
		{
			attributeOrdinals[PropertyKey.y1.ordinal()] = 13;
		}
		catch(NoSuchFieldError e)
		{
		}
		try
		{
			attributeOrdinals[PropertyKey.x2.ordinal()] = 14;
		}
		catch(NoSuchFieldError e)
		{
		}
		try
		{
			attributeOrdinals[PropertyKey.y2.ordinal()] = 15;
		}
		catch(NoSuchFieldError e)
		{
		}
		try
		{
			attributeOrdinals[PropertyKey.gradientUnits.ordinal()] = 16;
		}
		catch(NoSuchFieldError e)
		{
		}
		try
		{
			attributeOrdinals[PropertyKey.spreadMethod.ordinal()] = 17;
		}
		catch(NoSuchFieldError e)
		{
		}
		try
		{
			attributeOrdinals[PropertyKey.href.ordinal()] = 18;
		}
		catch(NoSuchFieldError e)
		{
		}
		try
		{
			attributeOrdinals[PropertyKey.fx.ordinal()] = 19;
		}
		catch(NoSuchFieldError e)
		{
		}
		try
		{
			attributeOrdinals[PropertyKey.fy.ordinal()] = 20;
		}
		catch(NoSuchFieldError e)
		{
		}
	}
}
