/*
 * Encoder contract: load writes a marshaller's content into a destination object, and release
 * frees its resources.
 */
package fr.pcsoft.wdjava.core.serial;

import fr.pcsoft.wdjava.core.WDObjet;

public interface Codec {
	void load(Marshaller marshaller, WDObjet dest) throws SerialException;

	String getName();

	void release();
}
