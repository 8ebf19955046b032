/*
 * Parses JSON text into a tree with org.json, then lets marshallers pull values out through a
 * stack of containers whose top is the current read position. read parses the source and pushes
 * the root. readIndex and readField fetch an item from the top array or object and bind it into a
 * target. A nested array or object is pushed while a nested marshaller decodes it, then popped.
 * Binding maps JSON null to a reset or null value, allocates unallocated object instances and
 * passes scalars to the target as JSON text.
 */
package fr.pcsoft.wdjava.core.serial.json;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.serial.Marshaller;
import fr.pcsoft.wdjava.core.serial.SerialException;
import fr.pcsoft.wdjava.core.poo.PooObject;
import fr.pcsoft.wdjava.core.types.WDNull;
import fr.pcsoft.wdjava.core.types.ResettableVariable;
import fr.pcsoft.wdjava.core.ressources.messages.MessageBundle;
import fr.pcsoft.wdjava.json.JsonUtils;

import java.util.Iterator;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JsonTreeReader implements JsonReader {
	/**
	 * Entry 0 reports a top that is not an array and entry 2 a top that is not an object. Entry 1
	 * covers parse, lookup and type-mismatch errors.
	 */
	private static final String[] messages = new String[]{
			decrypt(toKeyChars("")),
			decrypt(toKeyChars("")),
			decrypt(toKeyChars(""))};

	/**
	 * Containers being read, newest first, so peek gives the current one.
	 */
	private LinkedList<Object> stack;

	public JsonTreeReader() {
		stack = new LinkedList<Object>();
	}

	private final void bindValue(Object value, WDObjet dest) throws SerialException {
		if (value == JSONObject.NULL) {
			// Variables that can be reset are cleared instead of being assigned the null instance.
			final ResettableVariable varCpx = dest.checkType(ResettableVariable.class);
			if (varCpx != null)
				varCpx.razVariable();
			else
				dest.setValeur(WDNull.getInstance());
		} else {
			final PooObject objetPOO;
			// The object instance is created before decoding so that the marshaller has something
			// to fill.
			if ((objetPOO = dest.checkType(PooObject.class)) != null) {
				if (!objetPOO.isAllloue())
					objetPOO.allocate();
			}
			final Marshaller decoder;
			if ((decoder = dest.checkType(Marshaller.class)) != null) {
				if (value instanceof JSONArray || value instanceof JSONObject) {
					// The nested container becomes the current read position while it is decoded.
					stack.addFirst(value);
					decoder.deserialize(this);
					stack.removeFirst();
				} else {
					// A marshaller target can be filled only from an array or an object; for
					// example, a JSON number here raises an error.
					throw new SerialException(MessageBundle.getFormattedFileMessage(messages[1]));
				}
			} else
				dest.setJSONValue(value.toString());
		}
	}

	// XOR-decodes the characters with a cyclic five-value key.
	private final static String decrypt(char[] cle) {
		final int len = cle.length;
		for (int i = 0; i < len; i++) {
			final char c = cle[i];
			int key;
			// For example, index 3 gives 3 % 5 = 3 and uses 39, the same as index 1.
			switch (i % 5) {
				case 0:
					key = ';';
					break;
				case 1:
					key = 39;
					break;
				case 2:
					key = '\n';
					break;
				case 3:
					key = 39;
					break;
				default:
					key = 30;
					break;
			}
			cle[i] = (char) (c ^ key);
		}
		return (new String(cle)).intern();
	}

	private static final char[] toKeyChars(String keyString) {
		final char[] cle = keyString.toCharArray();
		if (cle.length == 1)
			cle[0] = (char) (cle[0] ^ 30);
		return cle;
	}

	@Override
	public final int size() throws SerialException {
		// Valid only while an array is on top; an object on top raises an error.
		return currentArray().length();
	}

	@Override
	public int getInt(String name) throws SerialException {
		try {
			// JSONObject.getInt fails on a missing key or on a value that is not a number, and
			// that failure is rethrown.
			return currentObject().getInt(name);
		} catch (JSONException e) {
			throw new SerialException(MessageBundle.getFormattedFileMessage(messages[1], e
					.getMessage()));
		}
	}

	@Override
	public final void readIndex(final int index, WDObjet dest) throws SerialException {
		try {
			// An index outside the array makes the library throw, and that is rethrown.
			final Object value = currentArray().get(index);
			bindValue(value, dest);
		} catch (JSONException e) {
			throw new SerialException(MessageBundle.getFormattedFileMessage(messages[1], e
					.getMessage()));
		}
	}

	@Override
	public void read(WDObjet source, Marshaller dest) throws SerialException {
		try {
			// Only the first JSON value in the text is read, and it stays on the stack as the
			// outermost container.
			JSONTokener jTok = new JSONTokener(JsonUtils.toText(source));
			Object jsonObject = jTok.nextValue();
			stack.addFirst(jsonObject);
			dest.deserialize(this);
		} catch (JSONException e) {
			throw new SerialException(MessageBundle.getFormattedFileMessage(messages[1]), e
					.getMessage());
		}
	}

	@Override
	public final void readField(String propertyName, WDObjet dest) throws SerialException {
		try {
			final JSONObject object = currentObject();
			// An exact key match wins. Otherwise the first key that is equal ignoring case, in the
			// object's iteration order, is used; if none matches, dest is left unchanged.
			if (object.has(propertyName)) {
				final Object value = object.get(propertyName);
				bindValue(value, dest);
			} else {
				Iterator<String> keys = object.keys();
				while(keys.hasNext()) {
					String key = keys.next();
					if (key.equalsIgnoreCase(propertyName)) {
						final Object value = object.get(key);
						bindValue(value, dest);
						break;
					}
				}
			}
		} catch (JSONException e) {
			throw new SerialException(MessageBundle.getFormattedFileMessage(messages[1], e
					.getMessage()));
		}
	}

	public final JSONObject currentObject() throws SerialException {
		// A null or empty stack means no read has started, so both cases raise the not-an-object
		// error.
		if (stack != null && !stack.isEmpty()) {
			final Object value = stack.peek();
			if (value instanceof JSONObject)
				return (JSONObject) value;
		}
		throw new SerialException(MessageBundle.getFormattedFileMessage(messages[2]));
	}

	public final JSONArray currentArray() throws SerialException {
		if (stack != null && !stack.isEmpty()) {
			final Object value = stack.peek();
			if (value instanceof JSONArray)
				return (JSONArray) value;
		}
		throw new SerialException(MessageBundle.getFormattedFileMessage(messages[0]));
	}

}
