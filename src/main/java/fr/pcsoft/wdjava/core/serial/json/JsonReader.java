/*
 * Random-access JSON reading for marshallers: count array items, read an int field, and bind an
 * array item or a named field into a target.
 */
package fr.pcsoft.wdjava.core.serial.json;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.serial.Reader;
import fr.pcsoft.wdjava.core.serial.SerialException;

public interface JsonReader extends Reader {
	int size() throws SerialException;

	int getInt(String name) throws SerialException;

	void readIndex(int index, WDObjet dest) throws SerialException;

	void readField(String fieldName, WDObjet dest) throws SerialException;
}
