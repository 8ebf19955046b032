/*
 * Picks the encoder or reader for a format code. The JSON code gives the JSON classes and the
 * invalid code raises an error. Every other code, including the default one, gives the binary
 * classes. The error message key is decoded once when the class loads and is shared by both
 * factory methods.
 */
package fr.pcsoft.wdjava.core.serial;

import fr.pcsoft.wdjava.core.serial.binary.BinaryChannel;
import fr.pcsoft.wdjava.core.serial.binary.BinaryCodec;
import fr.pcsoft.wdjava.core.serial.json.JsonStringWriter;
import fr.pcsoft.wdjava.core.serial.json.JsonTreeReader;
import fr.pcsoft.wdjava.core.ressources.messages.MessageBundle;

public class SerialFactory {
	public static final int TYPE_JSON = 1024;
	public static final int TYPE_DEFAULT = 512;
	public static final int TYPE_INVALID = 256;

	private final static String key = decrypt(toKeyChars(""));

	public static final Codec createCodec(int codecType) throws SerialException {
		switch (codecType) {
			// Unrecognised codes fall through to the binary case, so only TYPE_INVALID raises an
			// error.
			default:
			case TYPE_DEFAULT:
				return new BinaryCodec();
			case TYPE_JSON:
				return new JsonStringWriter();
			case TYPE_INVALID:
				throw new SerialException(MessageBundle.getFormattedFileMessage(key));
		}
	}

	public static final Reader createReader(int readerType) throws SerialException {
		switch (readerType) {
			default:
			case TYPE_DEFAULT:
				return new BinaryChannel();
			case TYPE_JSON:
				return new JsonTreeReader();
			case TYPE_INVALID:
				throw new SerialException(MessageBundle.getFormattedFileMessage(key));
		}
	}

	// XOR-decodes the characters with a cyclic five-value key.
	private static final String decrypt(char[] keyArray) {
		final int len = keyArray.length;
		for (int i = 0; i < len; i++) {
			final char c = keyArray[i];
			int key;
			// The key cycles with the index: for example, index 7 gives 7 % 5 = 2 and uses 'r'.
			switch (i % 5) {
				case 0:
					key = '^';
					break;
				case 1:
					key = '[';
					break;
				case 2:
					key = 'r';
					break;
				case 3:
					key = 31;
					break;
				default:
					key = '8';
					break;
			}
			keyArray[i] = (char) (c ^ key);
		}
		// The array is changed in place, and the result is interned so that equal decoded strings
		// share one instance.
		return (new String(keyArray)).intern();
	}

	private static final char[] toKeyChars(String keyString) {
		final char[] cle = keyString.toCharArray();
		// A one-character input is first XORed with the same value that the decoder uses at index
		// 4.
		if (cle.length == 1)
			cle[0] = (char) (cle[0] ^ '8');
		return cle;
	}
}
