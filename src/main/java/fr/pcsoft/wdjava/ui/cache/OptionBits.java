package fr.pcsoft.wdjava.ui.cache;

public final class OptionBits
{
	/** Octet de value commen\u00e7ant au bit shift. */
	public static byte extractByte(long value, int shift)
	{
		// Example: value 0x1234 with shift 8 gives 0x12. Results above 0x7F come back negative as
		// a byte.
		return (byte) ((value >> shift) & 0xFF);
	}
}
