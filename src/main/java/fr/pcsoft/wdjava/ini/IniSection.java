/*
 * Stores the entries of one named INI section in a map keyed by IniFile.normalizeKey, fills it
 * from a reader line by line, and writes it back as one "key = value" line per entry. load stops
 * at the next '[' header and rewinds the reader so that header can be read again. setEntry either
 * updates the existing IniEntry or adds a new one. release empties everything, so the section
 * cannot be used afterwards.
 */
package fr.pcsoft.wdjava.ini;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class IniSection
{
	private static final char commentChar = ';';

	/**
	 * load marks the reader with this limit before each line; a line longer than this may make the
	 * reset back to a section header fail.
	 */
	private static final int READ_AHEAD_LIMIT = 1024;

	private static final char equalsChar = '=';

	private static final String ENTRY_SEPARATOR = decodeXor(toCharsForDecode(""));

	public static final char SECTION_END = ']';
	public static final char SECTION_START = '[';

	private static final char sectionBrackets[] = {SECTION_START, SECTION_END};

	private String name;
	/**
	 * Maps each normalized key to its IniEntry; as a HashMap its iteration order, and so the order
	 * of toText and save output, is unspecified.
	 */
	private Map entries;

	public IniSection(String name)
	{
		if (!isValidName(name))
		{
			name = "";
		}
		this.name = name;

		entries = new HashMap();
	}

	private String toHeader()
	{
		return "[" + name.trim() + "]";
	}

	private IniEntry getEntry(String p_sKey)
	{
		return (IniEntry) entries.get(p_sKey);
	}

	/**
	 * Rejects blank names and names holding '[' or ']'; the constructor turns such names into "".
	 */
	private static boolean isValidName(String key)
	{
		if (key.trim().equals(""))
		{
			return false;
		}

		for (int i = 0; i < sectionBrackets.length; i++)
		{
			if (key.indexOf(sectionBrackets[i]) >= 0)
			{
				return false;
			}
		}
		return true;
	}

	private static String decodeXor(char[] data)
	{
		int dataLength = data.length;
		int changes[] = {'?','R',29,'e','\''};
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

	// Converti une chaine de caractere en une chaine de caractere
	// compatible avec le decryptage
	private static char[] toCharsForDecode(String s)
	{
		char data[] = s.toCharArray();
		if (data.length == 1)
		{
			data[0] ^= 0x27;
		}
		return data;
	}

	/**
	 * Lists only the trimmed keys, each followed by ENTRY_SEPARATOR, including the last one.
	 */
	public String toText()
	{
		StringBuffer buffer = new StringBuffer("");

		IniEntry entry;
		for (Iterator it = entries.values().iterator(); it.hasNext();)
		{
			entry = (IniEntry) it.next();
			buffer.append(entry.getKey().trim());
			buffer.append(ENTRY_SEPARATOR);
		}

		return buffer.toString();
	}

	/**
	 * Reads until the reader reports not ready, reaches its end, or meets a line starting with
	 * '['. For example, "name=a=b" gives key "name" and value "a=b", and "flag" gives value "".
	 * Lines "=x" and those starting with ';' are skipped.
	 */
	public void load(BufferedReader br) throws IOException
	{
		String key;
		while (br.ready())
		{
			br.mark(READ_AHEAD_LIMIT);
			String line = br.readLine();

			if (line == null)
			{
				break;
			}

			int length = (line = line.trim()).length();

			if (length > 0 && line.charAt(0) == SECTION_START)
			{
				// Rewinds to the mark so the header line stays unread for the next reader of br.
				br.reset();
				break;
			}

			if (line.equals(""))
			{
				continue;
			}

			char ch = line.charAt(0);

			if (ch == commentChar)
			{
				continue;
			}

			length = line.length();
			int equalsIndex = -1;

			// Stops at the first '=', so any later ones stay in the value.
			for (int index = 0; index < length && equalsIndex < 0; index++)
			{
				if (line.charAt(index) == equalsChar)
				{
					equalsIndex = index;
				}
			}

			if (equalsIndex == 0)
				continue;
			if (equalsIndex < 0)
			{
				setEntry(line, "");
				continue;
			}
			key = line.substring(0, equalsIndex);
			setEntry(key, line.substring(equalsIndex + 1));
		}
	}

	public void save(PrintWriter p_pPrintWriter) throws IOException
	{
		for (Iterator it = entries.values().iterator(); it.hasNext();)
		{
			p_pPrintWriter.println(((IniEntry) it.next()).toString());
		}

		// PrintWriter does not throw on write failures, so its error flag is checked to report
		// them as IOException.
		if (p_pPrintWriter.checkError())
		{
			throw new IOException();
		}
	}

	public boolean hasEntry(String p_sKey)
	{
		return entries.containsKey(IniFile.normalizeKey(p_sKey));
	}

	/**
	 * An existing entry keeps its original key and only gets the new value. A new entry is stored
	 * under the normalized key but keeps p_sKey as written, which is what save prints.
	 */
	public boolean setEntry(String p_sKey, String p_sValue)
	{
		String key = IniFile.normalizeKey(p_sKey);

		if (hasEntry(key))
		{
			return getEntry(key).setValue(p_sValue);
		}

		IniEntry entry = new IniEntry(p_sKey, p_sValue);
		entries.put(key, entry);

		return true;
	}

	public String getName()
	{
		return name;
	}

	public boolean removeEntry(String p_sKey)
	{
		String key = IniFile.normalizeKey(p_sKey);

		if (hasEntry(key))
		{
			entries.remove(key);
			return true;
		}
		return false;
	}

	/**
	 * Returns null both for a missing key and for an entry whose value is null.
	 */
	public String getEntryValue(String p_sKey)
	{
		String key = IniFile.normalizeKey(p_sKey);

		if (hasEntry(key))
		{
			return getEntry(key).getValue();
		}

		return null;
	}

	/**
	 * Sets entries to null, so every other method on this section fails afterwards.
	 */
	public void release()
	{
		name = null;

		if (entries != null)
		{
			IniEntry entry;
			for (Iterator it = entries.values().iterator(); it.hasNext();)
			{
				entry = (IniEntry) it.next();

				if (entry != null)
				{
					entry.clear();
				}
			}

			entries.clear();
			entries = null;
		}
	}
}
