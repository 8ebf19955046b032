/*
 * Builds three lookup tables that turn the ordinal of a LineJoin, LineCap or LengthUnit constant
 * into a fixed number counted from 1. Code that switches on these numbers therefore keeps working
 * whatever order the enums declare their constants in. Each table is sized from its enum's
 * values() and filled once, when the class first loads, and any slot not listed keeps the array
 * default 0.
 */
package fr.pcsoft.wdjava.ui.svg;

import fr.pcsoft.wdjava.ui.dessin.style.LineCap;
import fr.pcsoft.wdjava.ui.dessin.style.LineJoin;

/* package */ class StrokeEnumIndex
{
	/* package */ static final int[] lineJoinMap = new int[LineJoin.values().length];
	/* package */ static final int[] lineCapMap;
	/* package */ static final int[] unitMap;
	/**
	 * Each assignment has its own try block that swallows NoSuchFieldError, so a constant absent
	 * from the enum at run time leaves only its own slot at 0 while the other entries are still
	 * filled.
	 */
	static
	{
		try
		{
			// MITER, ROUND and BEVEL get 1, 2 and 3; for example, if BEVEL were declared first,
			// lineJoinMap[0] would become 3.
			lineJoinMap[LineJoin.MITER.ordinal()] = 1;
		}
		catch(java.lang.NoSuchFieldError localNoSuchFieldError)
		{}

		try
		{
			lineJoinMap[LineJoin.ROUND.ordinal()] = 2;
		}
		catch(java.lang.NoSuchFieldError localNoSuchFieldError)
		{}

		try
		{
			lineJoinMap[LineJoin.BEVEL.ordinal()] = 3;
		}
		catch(java.lang.NoSuchFieldError localNoSuchFieldError)
		{}

		// The array is created here, not at its declaration, yet its length still follows
		// LineCap.values() at load time.
		lineCapMap = new int[LineCap.values().length];

		try
		{
			lineCapMap[LineCap.BUTT.ordinal()] = 1;
		}
		catch(java.lang.NoSuchFieldError localNoSuchFieldError)
		{}

		try
		{
			lineCapMap[LineCap.ROUNDED.ordinal()] = 2;
		}
		catch(java.lang.NoSuchFieldError localNoSuchFieldError)
		{}

		try
		{
			lineCapMap[LineCap.SQUARE.ordinal()] = 3;
		}
		catch(java.lang.NoSuchFieldError localNoSuchFieldError)
		{}

		// LengthUnit numbering runs from px = 1 to percent = 9, in the order of the blocks below.
		unitMap = new int[LengthUnit.values().length];

		try
		{
			unitMap[LengthUnit.px.ordinal()] = 1;
		}
		catch(java.lang.NoSuchFieldError localNoSuchFieldError)
		{}

		try
		{
			unitMap[LengthUnit.em.ordinal()] = 2;
		}
		catch(java.lang.NoSuchFieldError localNoSuchFieldError)
		{}

		try
		{
			unitMap[LengthUnit.ex.ordinal()] = 3;
		}
		catch(java.lang.NoSuchFieldError localNoSuchFieldError)
		{}

		try
		{
			unitMap[LengthUnit.in.ordinal()] = 4;
		}
		catch(java.lang.NoSuchFieldError localNoSuchFieldError)
		{}

		try
		{
			unitMap[LengthUnit.cm.ordinal()] = 5;
		}
		catch(java.lang.NoSuchFieldError localNoSuchFieldError)
		{}

		try
		{
			unitMap[LengthUnit.mm.ordinal()] = 6;
		}
		catch(java.lang.NoSuchFieldError localNoSuchFieldError)
		{}

		try
		{
			unitMap[LengthUnit.pt.ordinal()] = 7;
		}
		catch(java.lang.NoSuchFieldError localNoSuchFieldError)
		{}

		try
		{
			unitMap[LengthUnit.pc.ordinal()] = 8;
		}
		catch(java.lang.NoSuchFieldError localNoSuchFieldError)
		{}

		try
		{
			unitMap[LengthUnit.percent.ordinal()] = 9;
		}
		catch(java.lang.NoSuchFieldError localNoSuchFieldError)
		{}
	}
}
