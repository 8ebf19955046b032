/*
 * Two-way contract for objects that write themselves to JSON text or binary output, and rebuild
 * themselves from a JSON reader or binary input.
 */
package fr.pcsoft.wdjava.core.serial;

import fr.pcsoft.wdjava.core.serial.binary.BinaryInput;
import fr.pcsoft.wdjava.core.serial.binary.BinaryOutput;
import fr.pcsoft.wdjava.core.serial.json.JsonReader;
import fr.pcsoft.wdjava.core.serial.json.JsonWriter;

import java.io.IOException;

public interface Marshaller {
	void deserialize(JsonReader reader) throws SerialException;

	void deserialize(BinaryInput input) throws SerialException;

	void serialize(JsonWriter writer) throws SerialException;

	void serialize(BinaryOutput output) throws IOException;
}
