/*
 * Stores what a referenced-image node carries: an href string, a transform matrix, and x, y, width
 * and height lengths. String attributes accept only href, while length attributes are routed by
 * their PropertyIndex.attributeOrdinals index, and a negative width or height is rejected with an
 * exception. Unhandled keys of either kind are only logged. detach clears the parent state first,
 * then drops the matrix and href and clears each stored length.
 */
package fr.pcsoft.wdjava.ui.svg;

import android.graphics.Matrix;

import fr.pcsoft.wdjava.core.debug.DebugLog;

/**
 * Nœud SVG portant un attribut 'href', une matrice de transformation et
 * quatre longueurs.
 *
 * @see SvgGroup
 *
 */

final class SvgImageNode extends SvgGroup implements Transformable {
	/**
	 * Entry 0 is the message for a negative height, entry 1 the message for a negative width, and
	 * entry 2 the log prefix for an unhandled attribute.
	 */
	private final static String[] messages = new String[] {
			decodeString(toKeyChars("")),
			decodeString(toKeyChars("")),
			decodeString(toKeyChars("")) };
	/**
	 * Stays null until setTransform is called, so getTransform may return null.
	 */
	private Matrix matrix;
	private String href;
	SvgLength x;
	SvgLength height;
	SvgLength y;
	SvgLength width;

	/** Constructeur par défaut. */
	SvgImageNode() {
		super();
		this.matrix = null;
		this.href = null;
	}

	/**
	 * Déchiffre une chaîne masquée par un XOR cyclique sur cinq valeurs.
	 */
	private static String decodeString(char[] array) {
		// XORs each character in place with one of five masks chosen by position modulo 5, then
		// interns the result.
		int len = array.length;

		for (int i = 0; len > i; ++i) {
			char ch = array[i];
			char mask;
			switch (i % 5) {
				case 0:
					mask = 44;
					break;
				case 1:
					mask = 86;
					break;
				case 2:
					mask = 127;
					break;
				case 3:
					mask = 23;
					break;
				default:
					mask = 28;
			}

			array[i] = (char) (ch ^ mask);
		}

		return new String(array).intern();
	}

	/**
	 * Only a one-character key is XORed, with 28; other keys pass through unchanged.
	 */
	private static char[] toKeyChars(String key) {
		char[] array = key.toCharArray();
		if (array.length == 1) {
			array[0] = (char) (array[0] ^ 28);
		}

		return array;
	}

	/* (non-Javadoc)
	 * @see fr.pcsoft.wdjava.ui.svg.Transformable#setTransform(android.graphics.Matrix)
	 */
	@Override
	public void setTransform(Matrix matrix) {
		this.matrix = matrix;
	}

	/* (non-Javadoc)
	 * @see fr.pcsoft.wdjava.ui.svg.SvgGroup#applyAttribute(fr.pcsoft.wdjava.ui.svg.PropertyKey, fr.pcsoft.wdjava.ui.svg.SvgLength)
	 */
	@Override
	public void applyAttribute(PropertyKey cleParam, SvgLength objSvgLength) throws SvgParseException {
		// Index 1 sets x, 2 sets y, 5 sets width and 6 sets height; any other index is only
		// logged.
		switch (PropertyIndex.attributeOrdinals[cleParam.ordinal()]) {
        case 1:
            x = objSvgLength;
            break;
        case 2:
            y = objSvgLength;
            break;
        case 5:
            width = objSvgLength;
            // A width of zero is accepted; only a value below zero throws, and height follows the
            // same check.
            if (objSvgLength.getValue() < 0.0F)
                throw new SvgParseException(messages[1]);
            break;
        case 6:
            height = objSvgLength;
            if (objSvgLength.getValue() < 0.0F)
                throw new SvgParseException(messages[0]);
            break;
        default:
        DebugLog.log(messages[2] + cleParam.name());
      	}
    }

	/* (non-Javadoc)
	 * @see fr.pcsoft.wdjava.ui.svg.SvgGroup#applyAttribute(fr.pcsoft.wdjava.ui.svg.PropertyKey, java.lang.String)
	 */
	@Override
	public void applyAttribute(PropertyKey clePropriete, String valeur) throws SvgParseException {
		// href is the only string attribute stored; any other key is logged with its name and
		// ignored.
		if (clePropriete == PropertyKey.href) {
			this.href = valeur;
			return;
		}
		DebugLog.log(messages[2] + clePropriete.name());
	}

	/* (non-Javadoc)
	 * @see fr.pcsoft.wdjava.ui.svg.SvgGroup#detach()
	 */
	@Override
	public void detach() {
		// Each length is cleared before its field is nulled, so a later detach skips fields that
		// are already null.
		super.detach();
		this.matrix = null;
		this.href = null;
		if (this.x != null) {
			this.x.clear();
			this.x = null;
		}
		if (this.y != null) {
			this.y.clear();
			this.y = null;
		}
		if (this.width != null) {
			this.width.clear();
			this.width = null;
		}
		if (this.height != null) {
			this.height.clear();
			this.height = null;
		}
	}

	/* (non-Javadoc)
	 * @see fr.pcsoft.wdjava.ui.svg.Transformable#getTransform()
	 */
	@Override
	public Matrix getTransform() {
		return this.matrix;
	}

	public final String getHref() {
		return this.href;
	}
}
