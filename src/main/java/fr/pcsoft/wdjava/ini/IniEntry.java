/*
 * Holds one key/value pair of an INI section. The constructor blanks out an invalid key and passes
 * the value through setValue, which trims it and strips every character listed in delimiters.
 * toString renders the pair as a "key = value" line.
 */
package fr.pcsoft.wdjava.ini;

import java.util.StringTokenizer;

class IniEntry
{
	private static final char equalsSign = '=';

	/**
	 * Built once at class load by toCharsForDecode and then decodeXor; setValue removes each of
	 * its characters from values.
	 */
	private static final String delimiters = decodeXor(toCharsForDecode(""));

	private String key;
	private String value;

	public IniEntry(String key, String value)
	{
		// A key that is blank or contains '=' is stored as ""; a null key makes isValidKey throw.
		if (!isValidKey(key))
		{
			key = "";
		}

		this.key = key;
		this.value = value;
		setValue(value);
	}

	private static boolean isValidKey(String key)
	{
		if (key.trim().equals(""))
		{
			return false;
		}

		return key.indexOf(equalsSign) < 0;
	}

	/**
	 * XORs each character in place with the mask value at index i % 5 and returns the interned
	 * string.
	 */
	private static String decodeXor(char[] data)
	{
		int dataLength = data.length;
		int changes[] = {'8','X','@',13,'('};
		int changeLength = changes.length;
		char cipherLength = 0;
		for (int i = 0; dataLength > i; i++)
		{
			cipherLength = data[i];
			cipherLength ^= changes[i % changeLength];
			data[i] = cipherLength;
		}
		return new String(data).intern();
	}

	private static char[] toCharsForDecode(String s)
	{
		char data[] = s.toCharArray();
		if (data.length == 1)
		{
			data[0] ^= 0x28;
		}
		return data;
	}

	public String getValue()
	{
		return value;
	}

	public void clear()
	{
		key = null;
		value = null;
	}

	/**
	 * Splitting on delimiters and joining the tokens drops every delimiter character, not only
	 * those at the ends. A null value is stored unchanged, and the result is always true.
	 */
	public boolean setValue(String p_sValue)
	{
		if (p_sValue != null)
		{
			StringTokenizer st = new StringTokenizer(p_sValue.trim(), delimiters);

			StringBuffer stringBfr = new StringBuffer();

			while (st.hasMoreTokens())
			{
				stringBfr.append(st.nextToken());
			}
			p_sValue = stringBfr.toString();
		}

		value = p_sValue;

		return true;
	}

	public String getKey()
	{
		return key;
	}

  /**
   * Needs a non-null key and value, so it throws after clear or when the value is null.
   */
  @Override
  public String toString()
  {
    return key.trim() + " = " + value.trim();
  }
}
