package fr.pcsoft.wdjava.core.serial.json;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.serial.Codec;
import fr.pcsoft.wdjava.core.serial.SerialException;

/**
 * Event-style JSON output: marshallers open and close arrays and objects, and in between write
 * named int or object fields or bare values.
 */
public interface JsonWriter extends Codec {
	void writeIntField(String fieldName, int value) throws SerialException;

	void writeField(String fieldName, WDObjet value) throws SerialException;

	void writeValue(WDObjet value) throws SerialException;

	void beginArray() throws SerialException;

	void beginObject() throws SerialException;

	void endArray() throws SerialException;

	void endObject() throws SerialException;
}
