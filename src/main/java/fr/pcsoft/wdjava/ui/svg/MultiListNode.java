/*
 * Holds the x, y, dx and dy length lists for a node that accepts only TextPart children, on top of
 * SvgGroup's child handling. applyAttribute sorts each incoming length by the index that
 * PropertyIndex.attributeOrdinals gives for its key, then appends it to the matching list, which
 * it creates on first use. Each list therefore keeps values in the order the calls arrived. detach
 * releases the parent state first, then clears every stored length and sets each list back to
 * null.
 */
package fr.pcsoft.wdjava.ui.svg;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import fr.pcsoft.wdjava.core.debug.DebugLog;

/**
 * Nœud SVG accumulant quatre listes de longueurs ; seuls des enfants
 * {@link TextPart} sont acceptés.
 *
 * @see SvgGroup
 *
 */

abstract class MultiListNode extends SvgGroup {
	/**
	 * Built once at class load: entry 0 is the prefix of the log line for an unhandled attribute,
	 * and entry 1 is the exception message for a rejected child.
	 */
	private final static String[] messages = new String[] {
			decodeString(toKeyChars("")),
			decodeString(toKeyChars("")) };
	/**
	 * Each of the four lists stays null until its first value arrives, so a reader must treat null
	 * as no value given.
	 */
	public List<SvgLength> y;
	public List<SvgLength> dx;
	public List<SvgLength> dy;
	public List<SvgLength> x;

	/**
	 * Déchiffre une chaîne masquée par un XOR cyclique sur cinq valeurs.
	 */
	private static String decodeString(char[] array) {
		// XORs each character in place with a mask picked by its position modulo 5, so positions
		// 0, 5 and 10 share a mask, then returns the interned result.
		int len = array.length;

		for (int i = 0; len > i; ++i) {
			char ch = array[i];
			char mask;
			switch (i % 5) {
				case 0:
					mask = 85;
					break;
				case 1:
					mask = 108;
					break;
				case 2:
					mask = 59;
					break;
				case 3:
					mask = 56;
					break;
				default:
					mask = 63;
			}

			array[i] = (char) (ch ^ mask);
		}

		return new String(array).intern();
	}

	/**
	 * Only a one-character key is altered, XORed with 63; empty and longer keys come back as their
	 * plain character arrays.
	 */
	private static char[] toKeyChars(String key) {
		char[] array = key.toCharArray();
		if (array.length == 1) {
			array[0] = (char) (array[0] ^ 63);
		}

		return array;
	}

	/* (non-Javadoc)
	 * @see fr.pcsoft.wdjava.ui.svg.SvgGroup#addChild(fr.pcsoft.wdjava.ui.svg.SvgElement)
	 */
	@Override
	public void addChild(SvgElement enfant) throws SvgParseException {
        // The check runs before super.addChild, so a child of any other type never reaches the
        // parent's list.
        if (!(enfant instanceof TextPart))
            throw new SvgParseException(messages[1]);
        super.addChild(enfant);
    }

	/* (non-Javadoc)
	 * @see fr.pcsoft.wdjava.ui.svg.SvgGroup#applyAttribute(fr.pcsoft.wdjava.ui.svg.PropertyKey, fr.pcsoft.wdjava.ui.svg.SvgLength)
	 */
	@Override
	public void applyAttribute(PropertyKey clePropriete, SvgLength longueur) throws SvgParseException {
		// Index 1 goes to x, 2 to y, 3 to dx and 4 to dy; any other index is only logged with the
		// key name, and the length is dropped without an exception.
		switch (PropertyIndex.attributeOrdinals[clePropriete.ordinal()]) {
        case 1:
            if (x == null)
                x = new LinkedList<SvgLength>();
            // Repeated keys accumulate: two x values give a two-element list in arrival order.
            x.add(longueur);
            break;
        case 2:
            if (y == null)
                y = new LinkedList<SvgLength>();
            y.add(longueur);
            break;
        case 3:
            if (dx == null)
                dx = new LinkedList<SvgLength>();
            dx.add(longueur);
            break;
        case 4:
            if (dy == null)
                dy = new LinkedList<SvgLength>();
            dy.add(longueur);
            break;
        default:
        DebugLog.log(messages[0] + clePropriete.name());
      	}
    }

	/* (non-Javadoc)
	 * @see fr.pcsoft.wdjava.ui.svg.SvgGroup#detach()
	 */
	@Override
	public void detach() {
		// The four lists are emptied and nulled after the parent detaches, so a second detach
		// finds them null and skips them.
		super.detach();
		if (this.x != null) {
			Iterator<SvgLength> itr = this.x.iterator();
			while (itr.hasNext()) {
				(itr.next()).clear();
			}
			this.x.clear();
			this.x = null;
		}
		if (this.y != null) {
			Iterator<SvgLength> itr = this.y.iterator();
			while (itr.hasNext()) {
				(itr.next()).clear();
			}
			this.y.clear();
			this.y = null;
		}
		if (this.dx != null) {
			Iterator<SvgLength> itr = this.dx.iterator();
			while (itr.hasNext()) {
				(itr.next()).clear();
			}
			this.dx.clear();
			this.dx = null;
		}
		if (this.dy != null) {
			Iterator<SvgLength> itr = this.dy.iterator();
			while (itr.hasNext()) {
				(itr.next()).clear();
			}
			this.dy.clear();
			this.dy = null;
		}
	}
}
