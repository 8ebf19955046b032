/*
 * Maps SvgTagType and PropertyKey constants to fixed numbers through two int arrays indexed by
 * ordinal. Tags get 1 to 18 and attributes 1 to 54, and no number is used twice. Both arrays are
 * built in the static initializer when the class is first used. A constant left out of the table
 * keeps 0, so 0 reads as "not mapped". A lookup reads tagIndex[t.ordinal()] or
 * attributeIndex[k.ordinal()] and gets a number that does not move when enum constants are
 * reordered.
 */
package fr.pcsoft.wdjava.ui.svg;

/* package */class SvgEnumIndex
{
	/* package */static final int[] tagIndex;
	/* package */static final int[] attributeIndex;
	/**
	 * Every entry catches NoSuchFieldError, which is raised when a referenced enum constant no
	 * longer exists at run time; only that entry is skipped and the rest of the table is still
	 * built.
	 */
	static
	{
		// The length equals the number of SvgTagType constants, so every ordinal has a slot,
		// including tags not listed below.
		tagIndex = new int[SvgTagType.values().length];

		try
		{
			// The structural SVG elements svg, g, a and defs take 1 to 4, in that order; for
			// example, a constant with ordinal 3 mapped to 5 gives tagIndex[3] == 5.
			tagIndex[SvgTagType.svg.ordinal()] = 1;
		}
		catch(java.lang.NoSuchFieldError localNoSuchFieldError)
		{
		}

		try
		{
			tagIndex[SvgTagType.g.ordinal()] = 2;
		}
		catch(java.lang.NoSuchFieldError localNoSuchFieldError)
		{
		}

		try
		{
			tagIndex[SvgTagType.a.ordinal()] = 3;
		}
		catch(java.lang.NoSuchFieldError localNoSuchFieldError)
		{
		}

		try
		{
			tagIndex[SvgTagType.defs.ordinal()] = 4;
		}
		catch(java.lang.NoSuchFieldError localNoSuchFieldError)
		{
		}

		try
		{
			// The basic SVG shapes path, rect, circle, ellipse, line, polyline and polygon follow
			// as 5 to 11.
			tagIndex[SvgTagType.path.ordinal()] = 5;
		}
		catch(java.lang.NoSuchFieldError localNoSuchFieldError)
		{
		}

		try
		{
			tagIndex[SvgTagType.rect.ordinal()] = 6;
		}
		catch(java.lang.NoSuchFieldError localNoSuchFieldError)
		{
		}

		try
		{
			tagIndex[SvgTagType.circle.ordinal()] = 7;
		}
		catch(java.lang.NoSuchFieldError localNoSuchFieldError)
		{
		}

		try
		{
			tagIndex[SvgTagType.ellipse.ordinal()] = 8;
		}
		catch(java.lang.NoSuchFieldError localNoSuchFieldError)
		{
		}

		try
		{
			tagIndex[SvgTagType.line.ordinal()] = 9;
		}
		catch(java.lang.NoSuchFieldError localNoSuchFieldError)
		{
		}

		try
		{
			tagIndex[SvgTagType.polyline.ordinal()] = 10;
		}
		catch(java.lang.NoSuchFieldError localNoSuchFieldError)
		{
		}

		try
		{
			tagIndex[SvgTagType.polygon.ordinal()] = 11;
		}
		catch(java.lang.NoSuchFieldError localNoSuchFieldError)
		{
		}

		try
		{
			// The text content elements text and tspan take 12 and 13.
			tagIndex[SvgTagType.text.ordinal()] = 12;
		}
		catch(java.lang.NoSuchFieldError localNoSuchFieldError)
		{
		}

		try
		{
			tagIndex[SvgTagType.tspan.ordinal()] = 13;
		}
		catch(java.lang.NoSuchFieldError localNoSuchFieldError)
		{
		}

		try
		{
			// The two gradient kinds and their stop children take 14 to 16, and image takes 17.
			tagIndex[SvgTagType.linearGradient.ordinal()] = 14;
		}
		catch(java.lang.NoSuchFieldError localNoSuchFieldError)
		{
		}

		try
		{
			tagIndex[SvgTagType.radialGradient.ordinal()] = 15;
		}
		catch(java.lang.NoSuchFieldError localNoSuchFieldError)
		{
		}

		try
		{
			tagIndex[SvgTagType.stop.ordinal()] = 16;
		}
		catch(java.lang.NoSuchFieldError localNoSuchFieldError)
		{
		}

		try
		{
			tagIndex[SvgTagType.image.ordinal()] = 17;
		}
		catch(java.lang.NoSuchFieldError localNoSuchFieldError)
		{
		}

		try
		{
			// UNSUPPORTED takes the last tag number, 18, which keeps it distinct from the 0 left
			// in any unmapped slot.
			tagIndex[SvgTagType.UNSUPPORTED.ordinal()] = 18;
		}
		catch(java.lang.NoSuchFieldError localNoSuchFieldError)
		{
		}

		// Sized from PropertyKey.values().length, so every key ordinal has a slot and keys not
		// listed below read 0.
		attributeIndex = new int[PropertyKey.values().length];

		try
		{
			// id is 1, and the fill, stroke and opacity presentation keys follow from 2 to 12.
			attributeIndex[PropertyKey.id.ordinal()] = 1;
		}
		catch(java.lang.NoSuchFieldError localNoSuchFieldError)
		{
		}

		try
		{
			attributeIndex[PropertyKey.fill.ordinal()] = 2;
		}
		catch(java.lang.NoSuchFieldError localNoSuchFieldError)
		{
		}

		try
		{
			attributeIndex[PropertyKey.fill_opacity.ordinal()] = 3;
		}
		catch(java.lang.NoSuchFieldError localNoSuchFieldError)
		{
		}

		try
		{
			// The eight stroke keys, from stroke to stroke_dashoffset, hold the unbroken range 4
			// to 11.
			attributeIndex[PropertyKey.stroke.ordinal()] = 4;
		}
		catch(java.lang.NoSuchFieldError localNoSuchFieldError)
		{
		}

		try
		{
			attributeIndex[PropertyKey.stroke_opacity.ordinal()] = 5;
		}
		catch(java.lang.NoSuchFieldError localNoSuchFieldError)
		{
		}

		try
		{
			attributeIndex[PropertyKey.stroke_width.ordinal()] = 6;
		}
		catch(java.lang.NoSuchFieldError localNoSuchFieldError)
		{
		}

		try
		{
			attributeIndex[PropertyKey.stroke_linecap.ordinal()] = 7;
		}
		catch(java.lang.NoSuchFieldError localNoSuchFieldError)
		{
		}

		try
		{
			attributeIndex[PropertyKey.stroke_linejoin.ordinal()] = 8;
		}
		catch(java.lang.NoSuchFieldError localNoSuchFieldError)
		{
		}

		try
		{
			attributeIndex[PropertyKey.stroke_miterlimit.ordinal()] = 9;
		}
		catch(java.lang.NoSuchFieldError localNoSuchFieldError)
		{
		}

		try
		{
			attributeIndex[PropertyKey.stroke_dasharray.ordinal()] = 10;
		}
		catch(java.lang.NoSuchFieldError localNoSuchFieldError)
		{
		}

		try
		{
			attributeIndex[PropertyKey.stroke_dashoffset.ordinal()] = 11;
		}
		catch(java.lang.NoSuchFieldError localNoSuchFieldError)
		{
		}

		try
		{
			attributeIndex[PropertyKey.opacity.ordinal()] = 12;
		}
		catch(java.lang.NoSuchFieldError localNoSuchFieldError)
		{
		}

		try
		{
			// color takes 13, just after the general opacity key.
			attributeIndex[PropertyKey.color.ordinal()] = 13;
		}
		catch(java.lang.NoSuchFieldError localNoSuchFieldError)
		{
		}

		try
		{
			// The font keys, from font to font_weight, take 14 to 18, and text_anchor follows at
			// 19.
			attributeIndex[PropertyKey.font.ordinal()] = 14;
		}
		catch(java.lang.NoSuchFieldError localNoSuchFieldError)
		{
		}

		try
		{
			attributeIndex[PropertyKey.font_family.ordinal()] = 15;
		}
		catch(java.lang.NoSuchFieldError localNoSuchFieldError)
		{
		}

		try
		{
			attributeIndex[PropertyKey.font_size.ordinal()] = 16;
		}
		catch(java.lang.NoSuchFieldError localNoSuchFieldError)
		{
		}

		try
		{
			attributeIndex[PropertyKey.font_style.ordinal()] = 17;
		}
		catch(java.lang.NoSuchFieldError localNoSuchFieldError)
		{
		}

		try
		{
			attributeIndex[PropertyKey.font_weight.ordinal()] = 18;
		}
		catch(java.lang.NoSuchFieldError localNoSuchFieldError)
		{
		}

		try
		{
			attributeIndex[PropertyKey.text_anchor.ordinal()] = 19;
		}
		catch(java.lang.NoSuchFieldError localNoSuchFieldError)
		{
		}

		try
		{
			// display and visibility take 20 and 21.
			attributeIndex[PropertyKey.display.ordinal()] = 20;
		}
		catch(java.lang.NoSuchFieldError localNoSuchFieldError)
		{
		}

		try
		{
			attributeIndex[PropertyKey.visibility.ordinal()] = 21;
		}
		catch(java.lang.NoSuchFieldError localNoSuchFieldError)
		{
		}

		try
		{
			// stop_color and stop_opacity take 22 and 23.
			attributeIndex[PropertyKey.stop_color.ordinal()] = 22;
		}
		catch(java.lang.NoSuchFieldError localNoSuchFieldError)
		{
		}

		try
		{
			attributeIndex[PropertyKey.stop_opacity.ordinal()] = 23;
		}
		catch(java.lang.NoSuchFieldError localNoSuchFieldError)
		{
		}

		try
		{
			// style, transform and gradientTransform take 24 to 26.
			attributeIndex[PropertyKey.style.ordinal()] = 24;
		}
		catch(java.lang.NoSuchFieldError localNoSuchFieldError)
		{
		}

		try
		{
			attributeIndex[PropertyKey.transform.ordinal()] = 25;
		}
		catch(java.lang.NoSuchFieldError localNoSuchFieldError)
		{
		}

		try
		{
			attributeIndex[PropertyKey.gradientTransform.ordinal()] = 26;
		}
		catch(java.lang.NoSuchFieldError localNoSuchFieldError)
		{
		}

		try
		{
			// points, href, offset, pathLength, gradientUnits and spreadMethod take 27 to 32.
			attributeIndex[PropertyKey.points.ordinal()] = 27;
		}
		catch(java.lang.NoSuchFieldError localNoSuchFieldError)
		{
		}

		try
		{
			attributeIndex[PropertyKey.href.ordinal()] = 28;
		}
		catch(java.lang.NoSuchFieldError localNoSuchFieldError)
		{
		}

		try
		{
			attributeIndex[PropertyKey.offset.ordinal()] = 29;
		}
		catch(java.lang.NoSuchFieldError localNoSuchFieldError)
		{
		}

		try
		{
			attributeIndex[PropertyKey.pathLength.ordinal()] = 30;
		}
		catch(java.lang.NoSuchFieldError localNoSuchFieldError)
		{
		}

		try
		{
			attributeIndex[PropertyKey.gradientUnits.ordinal()] = 31;
		}
		catch(java.lang.NoSuchFieldError localNoSuchFieldError)
		{
		}

		try
		{
			attributeIndex[PropertyKey.spreadMethod.ordinal()] = 32;
		}
		catch(java.lang.NoSuchFieldError localNoSuchFieldError)
		{
		}

		try
		{
			// The coordinate keys run from x at 33 to r at 47 in pairs: x/y, dx/dy, x1/y1, x2/y2,
			// fx/fy, rx/ry and cx/cy, with r alone at the end.
			attributeIndex[PropertyKey.x.ordinal()] = 33;
		}
		catch(java.lang.NoSuchFieldError localNoSuchFieldError)
		{
		}

		try
		{
			attributeIndex[PropertyKey.y.ordinal()] = 34;
		}
		catch(java.lang.NoSuchFieldError localNoSuchFieldError)
		{
		}

		try
		{
			attributeIndex[PropertyKey.dx.ordinal()] = 35;
		}
		catch(java.lang.NoSuchFieldError localNoSuchFieldError)
		{
		}

		try
		{
			attributeIndex[PropertyKey.dy.ordinal()] = 36;
		}
		catch(java.lang.NoSuchFieldError localNoSuchFieldError)
		{
		}

		try
		{
			attributeIndex[PropertyKey.x1.ordinal()] = 37;
		}
		catch(java.lang.NoSuchFieldError localNoSuchFieldError)
		{
		}

		try
		{
			attributeIndex[PropertyKey.y1.ordinal()] = 38;
		}
		catch(java.lang.NoSuchFieldError localNoSuchFieldError)
		{
		}

		try
		{
			attributeIndex[PropertyKey.x2.ordinal()] = 39;
		}
		catch(java.lang.NoSuchFieldError localNoSuchFieldError)
		{
		}

		try
		{
			attributeIndex[PropertyKey.y2.ordinal()] = 40;
		}
		catch(java.lang.NoSuchFieldError localNoSuchFieldError)
		{
		}

		try
		{
			attributeIndex[PropertyKey.fx.ordinal()] = 41;
		}
		catch(java.lang.NoSuchFieldError localNoSuchFieldError)
		{
		}

		try
		{
			attributeIndex[PropertyKey.fy.ordinal()] = 42;
		}
		catch(java.lang.NoSuchFieldError localNoSuchFieldError)
		{
		}

		try
		{
			attributeIndex[PropertyKey.rx.ordinal()] = 43;
		}
		catch(java.lang.NoSuchFieldError localNoSuchFieldError)
		{
		}

		try
		{
			attributeIndex[PropertyKey.ry.ordinal()] = 44;
		}
		catch(java.lang.NoSuchFieldError localNoSuchFieldError)
		{
		}

		try
		{
			attributeIndex[PropertyKey.cx.ordinal()] = 45;
		}
		catch(java.lang.NoSuchFieldError localNoSuchFieldError)
		{
		}

		try
		{
			attributeIndex[PropertyKey.cy.ordinal()] = 46;
		}
		catch(java.lang.NoSuchFieldError localNoSuchFieldError)
		{
		}

		try
		{
			attributeIndex[PropertyKey.r.ordinal()] = 47;
		}
		catch(java.lang.NoSuchFieldError localNoSuchFieldError)
		{
		}

		try
		{
			// width and height take 48 and 49, followed by viewBox 50, d 51, version 52 and claxx
			// 53.
			attributeIndex[PropertyKey.width.ordinal()] = 48;
		}
		catch(java.lang.NoSuchFieldError localNoSuchFieldError)
		{
		}

		try
		{
			attributeIndex[PropertyKey.height.ordinal()] = 49;
		}
		catch(java.lang.NoSuchFieldError localNoSuchFieldError)
		{
		}

		try
		{
			attributeIndex[PropertyKey.viewBox.ordinal()] = 50;
		}
		catch(java.lang.NoSuchFieldError localNoSuchFieldError)
		{
		}

		try
		{
			attributeIndex[PropertyKey.d.ordinal()] = 51;
		}
		catch(java.lang.NoSuchFieldError localNoSuchFieldError)
		{
		}

		try
		{
			attributeIndex[PropertyKey.version.ordinal()] = 52;
		}
		catch(java.lang.NoSuchFieldError localNoSuchFieldError)
		{
		}

		try
		{
			attributeIndex[PropertyKey.claxx.ordinal()] = 53;
		}
		catch(java.lang.NoSuchFieldError localNoSuchFieldError)
		{
		}

		try
		{
			// UNSUPPORTED closes the attribute range at 54, so it never collides with the 0 of an
			// unmapped key.
			attributeIndex[PropertyKey.UNSUPPORTED.ordinal()] = 54;
		}
		catch(java.lang.NoSuchFieldError localNoSuchFieldError)
		{
		}
	}
}
