/*
 * Builds JSON text step by step in one JSONStringer, which marshallers drive through the begin,
 * end and field calls. A nested value that is a marshaller serializes itself into the same writer,
 * so its output lands inside the enclosing container. Other values are written as their JSON
 * scalar, and absent or unallocated values as JSON null. Every library error is rethrown as a
 * SerialException with one shared message. load runs a whole serialization, then stores the
 * normalized text in the destination, tagged with this codec's name.
 */
package fr.pcsoft.wdjava.core.serial.json;

import fr.pcsoft.wdjava.core.NameUtils;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.serial.Marshaller;
import fr.pcsoft.wdjava.core.serial.SerialException;
import fr.pcsoft.wdjava.core.ressources.messages.MessageBundle;
import fr.pcsoft.wdjava.json.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public class JsonStringWriter implements JsonWriter {
	/**
	 * Entry 0 is the shared error message, and entry 1 is the name returned by getName.
	 */
	private static final String[] messages = new String[]{
			decrypt(toKeyChars("")),
			decrypt(toKeyChars(""))};

	/**
	 * Holds the partial JSON. release sets it to null, after which no writing method can be used.
	 */
	private JSONStringer stringer;

	public JsonStringWriter() {
		stringer = new JSONStringer();
	}

	// XOR-decodes the characters with a cyclic five-value key.
	private final static String decrypt(char[] cle) {
		final int len = cle.length;
		for (int i = 0; i < len; i++) {
			final char c = cle[i];
			int key;
			// For example, index 5 gives 5 % 5 = 0 and uses '<'.
			switch (i % 5) {
				case 0:
					key = '<';
					break;
				case 1:
					key = '4';
					break;
				case 2:
					key = 'E';
					break;
				case 3:
					key = 'X';
					break;
				default:
					key = 'V';
					break;
			}
			cle[i] = (char) (c ^ key);
		}
		return (new String(cle)).intern();
	}

	private static final char[] toKeyChars(String keyString) {
		final char[] cle = keyString.toCharArray();
		if (cle.length == 1)
			cle[0] = (char) (cle[0] ^ 'V');
		return cle;
	}

	@Override
	public final void writeValue(WDObjet value) throws SerialException {
		try {
			// Unset or unallocated values become JSON null instead of failing.
			if (value == null || !value.isAllloue()) {
				stringer.value(JSONObject.NULL);
			} else {
				final Marshaller object;
				if ((object = value.checkType(Marshaller.class)) != null) {
					// The recursion writes the nested value's containers and fields straight into
					// this writer's stream.
					object.serialize(this);
				} else {
					stringer.value(value.getJSONValue());
				}
			}
		} catch (JSONException e) {
			throw new SerialException(MessageBundle.getFormattedFileMessage(messages[0]), e.getMessage());
		}
	}

	@Override
	public void load(Marshaller source, WDObjet dest) throws SerialException {
		// The source must open and close its own outer container, and toString then reads the
		// finished text.
		source.serialize(this);
		dest.setValeur(NameUtils.toSerializedValue(this.toString(), getName()));
	}

	@Override
	public void writeIntField(String fieldName, int value) throws SerialException {
		try {
			// JSONStringer accepts a key only inside an open object, so a call made anywhere else
			// raises the wrapped error.
			stringer.key(fieldName);
			stringer.value(value);
		} catch (JSONException e) {
			throw new SerialException(MessageBundle.getFormattedFileMessage(messages[0]), e.getMessage());
		}
	}

	@Override
	public void writeField(String fieldName, WDObjet value) throws SerialException {
		try {
			// The key is written before the value, so a nested marshaller's begin call opens its
			// container as this field's value.
			stringer.key(fieldName);
			if (value == null || !value.isAllloue()) {
				stringer.value(JSONObject.NULL);
			} else {
				final Marshaller object;
				if ((object = value.checkType(Marshaller.class)) != null) {
					object.serialize(this);
				} else {
					stringer.value(value.getJSONValue());
				}
			}
		} catch (JSONException e) {
			throw new SerialException(MessageBundle.getFormattedFileMessage(messages[0]), e
					.getMessage());
		}
	}

	@Override
	public void release() {
		stringer = null;
	}

	@Override
	public final void beginArray() throws SerialException {
		try {
			// Each array or object must be closed by the matching end call, in reverse order of
			// opening, or the library raises an error.
			stringer.array();
		} catch (JSONException e) {
			throw new SerialException(MessageBundle.getFormattedFileMessage(messages[0]), e
					.getMessage());
		}
	}

	@Override
	public void beginObject() throws SerialException {
		try {
			stringer.object();
		} catch (JSONException e) {
			throw new SerialException(MessageBundle.getFormattedFileMessage(messages[0]), e
					.getMessage());
		}
	}

	@Override
	public void endObject() throws SerialException {
		try {
			stringer.endObject();
		} catch (JSONException e) {
			throw new SerialException(MessageBundle.getFormattedFileMessage(messages[0]), e
					.getMessage());
		}
	}

	@Override
	public void endArray() throws SerialException {
		try {
			stringer.endArray();
		} catch (JSONException e) {
			throw new SerialException(MessageBundle.getFormattedFileMessage(messages[0]), e
					.getMessage());
		}
	}

	@Override
	public String toString() {
		return JsonUtils.normalize(stringer.toString());
	}

	@Override
	public String getName() {
		// This name tags the serialized value that load stores.
		return messages[1];
	}
}
