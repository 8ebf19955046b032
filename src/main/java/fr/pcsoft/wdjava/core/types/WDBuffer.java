/*
 * Byte sequence read as text through ISO-8859-1, so each byte becomes one char with the same code,
 * and converting that text back gives the same bytes.
 */
package fr.pcsoft.wdjava.core.types;

import java.nio.charset.StandardCharsets;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Suite d'octets ; lue comme texte, chaque octet donne un caractère.
 */
public class WDBuffer extends WDObjet
{
	private byte[] octets;

	public WDBuffer(byte[] octets)
	{
		this.octets = octets;
	}

	@Override
	public byte[] getBytes()
	{
		return octets;
	}

	@Override
	public String getString()
	{
		return new String(octets, StandardCharsets.ISO_8859_1);
	}

	@Override
	public void setValeur(WDObjet v)
	{
		// A WDBuffer source hands over its own array through getBytes, and it is stored without a
		// copy; any other value is turned into bytes char by char.
		octets = v instanceof WDBuffer ? v.getBytes() : v.getString().getBytes(StandardCharsets.ISO_8859_1);
	}

	@Override
	public WDObjet getClone()
	{
		return new WDBuffer(octets.clone());
	}
}
