/*
 * Text value that never holds null, because a null string becomes empty. It can also be built from
 * raw bytes, in which case the bytes are kept beside their ISO-8859-1 text and the value reports
 * itself as a binary memo.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Chaîne de caractères.
 */
public class WDChaine extends WDObjet
{
	protected String valeur;

	public WDChaine()
	{
		this("");
	}

	public WDChaine(String valeur)
	{
		this.valeur = valeur == null ? "" : valeur;
	}

	@Override
	public String getString()
	{
		return valeur;
	}

	@Override
	public void setValeur(WDObjet v)
	{
		valeur = v.getString();
	}

	@Override
	public WDObjet getClone()
	{
		return new WDChaineU(valeur);
	}

	@Override
	public String toString()
	{
		return valeur;
	}

	private byte[] donneeBinaire;

	public WDChaine(byte[] donnee)
	{
		this(donnee == null ? "" : new String(donnee, java.nio.charset.StandardCharsets.ISO_8859_1));
		donneeBinaire = donnee;
	}

	@Override
	public boolean isMemoBinaire()
	{
		return donneeBinaire != null;
	}

	@Override
	public byte[] getDonneeBinaire()
	{
		return donneeBinaire != null ? donneeBinaire : super.getDonneeBinaire();
	}

	public int getMemorySize()
	{
		// Rough memory cost: 16 plus the byte count for binary data, else 40 plus two bytes a
		// char, e.g. 60 for a ten-char text.
		return donneeBinaire != null ? 16 + donneeBinaire.length : 40 + 2 * valeur.length();
	}
}
