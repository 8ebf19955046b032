/*
 * Stores the cx, cy, r, fx and fy lengths of a radial gradient node on top of SvgGradientElement.
 * applyAttribute maps indices 9, 10, 11, 19 and 20 from PropertyIndex.attributeOrdinals onto these
 * fields and logs any other key. A negative r aborts with an exception. detach releases the parent
 * state, then clears and nulls each stored length.
 */
package fr.pcsoft.wdjava.ui.svg;

import fr.pcsoft.wdjava.core.debug.DebugLog;

/**
 * Nœud SVG porteur de cinq longueurs, dont l'une ne peut pas être négative.
 *
 * @see SvgGradientElement
 *
 */

final class SvgRadialGradientNode extends SvgGradientElement {
	/**
	 * Entry 0 is the log prefix for an unhandled attribute, and entry 1 is the exception message
	 * for a negative radius.
	 */
	private final static String[]	labels	= new String[] {
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")) };
	public SvgLength		cx;
	public SvgLength		cy;
	public SvgLength		r;
	public SvgLength		fx;
	public SvgLength		fy;

	/**
	 * Constructeur par défaut.
	 */
	public SvgRadialGradientNode() {
		super();
		cx = null;
		cy = null;
		r = null;
		fx = null;
		fy = null;
	}

	/**
	 * Déchiffre une chaîne masquée par un XOR cyclique sur cinq valeurs.
	 */
	private static String decodeString(char[] array) {
		// XORs each character in place with a mask chosen by position modulo 5, then interns the
		// result.
		int len = array.length;

		for (int i = 0; len > i; ++i) {
			char ch = array[i];
			char mask;
			switch (i % 5) {
				case 0:
					mask = 19;
					break;
				case 1:
					mask = 22;
					break;
				case 2:
					mask = 5;
					break;
				case 3:
					mask = 85;
					break;
				default:
					mask = 52;
			}

			array[i] = (char) (ch ^ mask);
		}

		return new String(array).intern();
	}

	/**
	 * Only a one-character key is XORed, with 52; other keys are returned unchanged.
	 */
	private static char[] toKeyChars(String key) {
		char[] array = key.toCharArray();
		if (array.length == 1) {
			array[0] = (char) (array[0] ^ 52);
		}

		return array;
	}

	/* (non-Javadoc)
	 * @see fr.pcsoft.wdjava.ui.svg.SvgGroup#applyAttribute(fr.pcsoft.wdjava.ui.svg.PropertyKey, fr.pcsoft.wdjava.ui.svg.SvgLength)
	 */
	@Override
	public void applyAttribute(PropertyKey clePropriete, SvgLength svgLength) throws SvgParseException {
		// Index 9 sets cx, 10 sets cy, 11 sets r, 19 sets fx and 20 sets fy; every handled case
		// returns, so only other indices reach the log line.
		switch (PropertyIndex.attributeOrdinals[clePropriete.ordinal()]) {
        case 9:
            cx = svgLength;
            return;
        case 10:
            cy = svgLength;
            return;
        case 11:
            // The check runs before the assignment, so a negative radius leaves r at its earlier
            // value; zero is accepted.
            if (svgLength.getValue() < 0.0F)
                throw new SvgParseException(labels[1]);
            r = svgLength;
            return;
        case 19:
            fx = svgLength;
            return;
        case 20:
            fy = svgLength;
            return;
        }
      DebugLog.log(labels[0] + clePropriete.name());
    }

	/* (non-Javadoc)
	 * @see fr.pcsoft.wdjava.ui.svg.SvgGroup#detach()
	 */
	@Override
	public void detach() {
		// The parent is detached first, then each of the five lengths that is set is cleared and
		// nulled.
		super.detach();
		if (this.cx != null) {
			this.cx.clear();
			this.cx = null;
		}
		if (this.cy != null) {
			this.cy.clear();
			this.cy = null;
		}
		if (this.r != null) {
			this.r.clear();
			this.r = null;
		}
		if (this.fx != null) {
			this.fx.clear();
			this.fx = null;
		}
		if (this.fy != null) {
			this.fy.clear();
			this.fy = null;
		}
	}
}
