package fr.pcsoft.wdjava.ui.svg;

import java.util.Collections;
import java.util.List;

import fr.pcsoft.wdjava.core.debug.DebugLog;

/**
 * Nœud SVG feuille porteur d'une valeur de décalage (offset) ; les éléments
 * enfants sont ignorés.
 *
 * @see SvgGroup
 *
 */

final class SvgStopNode extends SvgGroup {
	/**
	 * Prefix of the log line written for unhandled keys.
	 */
	private static final String	label	= decodeString(toKeyChars(""));
	public float				offset	= 0.0F;

	/**
	 * Déchiffre une chaîne masquée par un XOR cyclique sur cinq valeurs.
	 */
	private static String decodeString(char[] array) {
		// Works in place: the array passed in is overwritten with the result.
		int len = array.length;

		for (int i = 0; len > i; ++i) {
			char ch = array[i];
			char mask;
			switch (i % 5) {
				case 0:
					mask = 88;
					break;
				case 1:
					mask = 118;
					break;
				case 2:
					mask = 121;
					break;
				case 3:
					mask = 99;
					break;
				default:
					mask = 12;
			}

			array[i] = (char) (ch ^ mask);
		}

		return new String(array).intern();
	}

	private static char[] toKeyChars(String key) {
		char[] array = key.toCharArray();
		// A one-character key is XORed with 12 here, then again with 88 at position 0 in
		// decodeString.
		if (array.length == 1) {
			array[0] = (char) (array[0] ^ 12);
		}

		return array;
	}

	/* (non-Javadoc)
	 * @see fr.pcsoft.wdjava.ui.svg.SvgGroup#applyAttribute(fr.pcsoft.wdjava.ui.svg.PropertyKey, float)
	 */
	@Override
	public void applyAttribute(PropertyKey clePropriete, float valeur) throws SvgParseException {
		// Only offset is stored. SvgParser has already turned a percentage into a fraction, and no
		// clamping is done here.
		if (clePropriete == PropertyKey.offset) {
			this.offset = valeur;
			return;
		}
		DebugLog.log(label + clePropriete.name());
	}

	/* (non-Javadoc)
	 * @see fr.pcsoft.wdjava.ui.svg.SvgGroup#addChild(fr.pcsoft.wdjava.ui.svg.SvgElement)
	 */
	@Override
	public void addChild(SvgElement enfant) throws SvgParseException {
	}

	/* (non-Javadoc)
	 * @see fr.pcsoft.wdjava.ui.svg.SvgGroup#getChildren()
	 */
	@Override
	public List<SvgElement> getChildren() {
		// Always empty, because addChild discards every child. Collections.EMPTY_LIST is
		// immutable, so callers cannot add to it.
		return Collections.EMPTY_LIST;
	}
}
