/*
 * Subclasses describe their members by overriding getMembreByName, keyed by lower-case WL name,
 * and getMembreByIndex, which fills a Membre and returns false after the last index. Copying and
 * JSON serialization walk indices from 0 until that false. Binary serialization always fails.
 * Constructors and methods are bracketed with init/fin pairs on WDAppelContexte.
 */
package fr.pcsoft.wdjava.core.poo;

import java.io.IOException;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.serial.Marshaller;
import fr.pcsoft.wdjava.core.serial.SerialException;
import fr.pcsoft.wdjava.core.serial.binary.BinaryInput;
import fr.pcsoft.wdjava.core.serial.binary.BinaryOutput;
import fr.pcsoft.wdjava.core.serial.json.JsonReader;
import fr.pcsoft.wdjava.core.serial.json.JsonWriter;

/**
 * Base des classes du projet : membres par nom WL (en minuscules) et par indice ; sérialisés dans l'ordre des indices.
 */
public abstract class WDClasse extends WDObjet implements Marshaller
{
	public static class Membre
	{
		public WDObjet m_refMembre;
		public String m_strNomMembre;
		public boolean m_bStatique;
		public String m_strNomMembreWL;
		public boolean m_bSerialisable;
		public String m_strNomSerialisation;
		public String m_strMapping;

		String getNomSerialisation()
		{
			// The serialization name falls back to the WL name when none is set.
			return m_strNomSerialisation != null ? m_strNomSerialisation : m_strNomMembreWL;
		}
	}

	protected WDObjet getMembreByName(String nomMembreWL)
	{
		return null;
	}

	protected boolean getMembreByIndex(int indice, Membre membre)
	{
		return false;
	}

	protected WDPropriete getProprieteByName(String nomProprieteWL)
	{
		return null;
	}

	protected WDPropriete getProprieteByIndex(int indice)
	{
		return null;
	}

	protected void destructeur()
	{
	}

	protected void initExecConstructeurClasse()
	{
		WDAppelContexte.debutTraitement(getClass().getSimpleName());
	}

	protected void finExecConstructeurClasse()
	{
		WDAppelContexte.finTraitement();
	}

	protected void initExecMethodeClasse(String nomMethodeWL)
	{
		WDAppelContexte.debutTraitement(nomMethodeWL);
	}

	protected void finExecMethodeClasse()
	{
		WDAppelContexte.finTraitement();
	}

	@Override
	public WDObjet getElement(String nom)
	{
		// The name is lower-cased so lookup ignores case; an unknown name falls through to the
		// base class, which raises an error.
		WDObjet m = getMembreByName(nom.toLowerCase());
		return m != null ? m : super.getElement(nom);
	}

	/** Copie membre à membre depuis un objet de la même classe. */
	@Override
	public void setValeur(WDObjet v)
	{
		// isInstance accepts the same class or a subclass of it; any other value goes to the base
		// setValeur, which raises an error.
		WDClasse source = v.checkType(getClass());
		if (source == null)
		{
			super.setValeur(v);
			return;
		}
		// Assigning an object to itself changes nothing.
		if (source == this)
			return;
		Membre m = new Membre();
		Membre s = new Membre();
		// Stops at the first index missing on either side; each member's own setValeur performs
		// the copy.
		for (int i = 0; getMembreByIndex(i, m) && source.getMembreByIndex(i, s); i++)
			m.m_refMembre.setValeur(s.m_refMembre);
	}

	@Override
	public void serialize(JsonWriter writer) throws SerialException
	{
		writer.beginObject();
		Membre m = new Membre();
		// Only serialisable members are written, in index order.
		for (int i = 0; getMembreByIndex(i, m); i++)
		{
			if (m.m_bSerialisable)
				writer.writeField(m.getNomSerialisation(), m.m_refMembre);
		}
		writer.endObject();
	}

	/** Remplit les membres présents dans le JSON ; les autres gardent leur valeur. */
	@Override
	public void deserialize(JsonReader reader) throws SerialException
	{
		Membre m = new Membre();
		// Each serialisable member is passed to readField under its serialization name.
		for (int i = 0; getMembreByIndex(i, m); i++)
		{
			if (m.m_bSerialisable)
				reader.readField(m.getNomSerialisation(), m.m_refMembre);
		}
	}

	@Override
	public void deserialize(BinaryInput input) throws SerialException
	{
		// Binary reading is not supported and always throws.
		throw new SerialException("");
	}

	@Override
	public void serialize(BinaryOutput output) throws IOException
	{
		throw new IOException();
	}
}
