package fr.pcsoft.wdjava.ui.svg;

import fr.pcsoft.wdjava.core.debug.DebugLog;

/**
 * Nœud SVG porteur de quatre longueurs supplémentaires.
 *
 * @see SvgGradientElement
 *
 */

final class SvgLinearGradientNode extends SvgGradientElement {
	private static final String label2 = decodeString(toKeyChars(""));
	public SvgLength strokeNode;
	public SvgLength fillNode;
	public SvgLength clipNode;
	public SvgLength maskNode;

	/**
	 * Constructeur par défaut.
	 */
	public SvgLinearGradientNode() {
		super();
		strokeNode = null;
		fillNode = null;
		clipNode = null;
		maskNode = null;
	}

	/**
	 * Déchiffre une chaîne masquée par un XOR cyclique sur cinq valeurs.
	 */
	private static String decodeString(char[] array) {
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
		switch (PropertyIndex.attributeOrdinals[cleParam.ordinal()]) {
		case 12:
			this.strokeNode = objSvgLength;
			return;
		case 13:
			this.fillNode = objSvgLength;
			return;
		case 14:
			this.clipNode = objSvgLength;
			return;
		case 15:
			this.maskNode = objSvgLength;
			return;
		}
		DebugLog.log(label2 + cleParam.name());
	}

	/* (non-Javadoc)
	 * @see fr.pcsoft.wdjava.ui.svg.SvgGroup#detach()
	 */
	@Override
	public void detach() {
		super.detach();
		if (this.strokeNode != null) {
			this.strokeNode.clear();
			this.strokeNode = null;
		}

		if (this.fillNode != null) {
			this.fillNode.clear();
			this.fillNode = null;
		}

		if (this.clipNode != null) {
			this.clipNode.clear();
			this.clipNode = null;
		}

		if (this.maskNode != null) {
			this.maskNode.clear();
			this.maskNode = null;
		}
	}
}
