/*
 * Parses a source object's content and hands it to a marshaller, which rebuilds itself from it.
 */
package fr.pcsoft.wdjava.core.serial;

import fr.pcsoft.wdjava.core.WDObjet;

public interface Reader {
	void read(WDObjet source, Marshaller marshaller) throws SerialException;
}
