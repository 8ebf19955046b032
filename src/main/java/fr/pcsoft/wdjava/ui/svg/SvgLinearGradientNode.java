/*
 * Stores the x1, y1, x2 and y2 lengths of a gradient node on top of SvgGradientElement.
 * applyAttribute maps PropertyIndex.attributeOrdinals indices 12 to 15 onto these four fields, and
 * each later value replaces the earlier one. detach releases the parent state first, then clears
 * and nulls each length that was set.
 */
package fr.pcsoft.wdjava.ui.svg;

import fr.pcsoft.wdjava.core.debug.DebugLog;

/**
 * Nœud SVG porteur de quatre longueurs supplémentaires.
 *
 * @see SvgGradientElement
 *
 */

final class SvgLinearGradientNode extends SvgGradientElement {
	/**
	 * The log prefix for an attribute this node does not handle.
	 */
	private static final String label = decodeString(toKeyChars(""));
	public SvgLength x1;
	public SvgLength y1;
	public SvgLength x2;
	public SvgLength y2;

	/**
	 * Constructeur par défaut.
	 */
	public SvgLinearGradientNode() {
		super();
		x1 = null;
		y1 = null;
		x2 = null;
		y2 = null;
	}

	/**
	 * Déchiffre une chaîne masquée par un XOR cyclique sur cinq valeurs.
	 */
	private static String decodeString(char[] array) {
		// XORs each character in place with a mask chosen by position modulo 5, then returns the
		// interned string.
		int len = array.length;

		for (int i = 0; len > i; ++i) {
			char ch = array[i];
			char mask;
			switch (i % 5) {
				case 0:
					mask = 29;
					break;
				case 1:
					mask = 80;
					break;
				case 2:
					mask = 42;
					break;
				case 3:
					mask = 126;
					break;
				default:
					mask = 63;
			}

			array[i] = (char) (ch ^ mask);
		}

		return new String(array).intern();
	}

	/**
	 * Only a one-character key is XORed, with 63; other keys are returned unchanged.
	 */
	private static char[] toKeyChars(String key) {
		char[] array = key.toCharArray();
		if (array.length == 1) {
			array[0] = (char) (array[0] ^ 63);
		}

		return array;
	}

	/* (non-Javadoc)
	 * @see fr.pcsoft.wdjava.ui.svg.SvgGroup#applyAttribute(fr.pcsoft.wdjava.ui.svg.PropertyKey, fr.pcsoft.wdjava.ui.svg.SvgLength)
	 */
	@Override
	public void applyAttribute(PropertyKey cleParam, SvgLength objSvgLength) throws SvgParseException {
		// Each handled case returns at once, so the log line below is reached only for indices
		// other than 12 to 15.
		switch (PropertyIndex.attributeOrdinals[cleParam.ordinal()]) {
		case 12:
			this.x1 = objSvgLength;
			return;
		case 13:
			this.y1 = objSvgLength;
			return;
		case 14:
			this.x2 = objSvgLength;
			return;
		case 15:
			this.y2 = objSvgLength;
			return;
		}
		DebugLog.log(label + cleParam.name());
	}

	/* (non-Javadoc)
	 * @see fr.pcsoft.wdjava.ui.svg.SvgGroup#detach()
	 */
	@Override
	public void detach() {
		// The parent is detached first; fields that are still null are skipped.
		super.detach();
		if (this.x1 != null) {
			this.x1.clear();
			this.x1 = null;
		}

		if (this.y1 != null) {
			this.y1.clear();
			this.y1 = null;
		}

		if (this.x2 != null) {
			this.x2.clear();
			this.x2 = null;
		}

		if (this.y2 != null) {
			this.y2.clear();
			this.y2 = null;
		}
	}
}
