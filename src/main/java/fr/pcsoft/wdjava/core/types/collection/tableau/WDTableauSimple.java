/*
 * One-dimensional array indexed from 1. Each element is created by the allocator when one is
 * given, otherwise according to typeWL. Assignment, ajouter and JSON reading each create the
 * array's own elements first and then fill them. JSON writing and reading go element by element;
 * the binary format always fails.
 */
package fr.pcsoft.wdjava.core.types.collection.tableau;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.allocation.IWDAllocateur;
import fr.pcsoft.wdjava.core.serial.Marshaller;
import fr.pcsoft.wdjava.core.serial.SerialException;
import fr.pcsoft.wdjava.core.serial.binary.BinaryInput;
import fr.pcsoft.wdjava.core.serial.binary.BinaryOutput;
import fr.pcsoft.wdjava.core.serial.json.JsonReader;
import fr.pcsoft.wdjava.core.serial.json.JsonWriter;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDVariant;

/**
 * Tableau à une dimension, indices 1-based ; les éléments sont créés par l'allocateur ou selon le type WL.
 */
public class WDTableauSimple extends WDObjet implements Marshaller
{
	/**
	 * typeWL value that selects WDChaineU elements; any other typeWL without an allocator gives
	 * WDVariant elements.
	 */
	private static final int TYPE_CHAINE = 16;

	private final IWDAllocateur allocateur;
	private final int typeWL;
	private final List<WDObjet> elements = new ArrayList<WDObjet>();

	public WDTableauSimple(int nbDimensions, int[] dimensions, int options, IWDAllocateur allocateur)
	{
		this.allocateur = allocateur;
		this.typeWL = allocateur.getTypeWL();
		// Only the first size is used; nbDimensions and options are ignored.
		redimensionner(dimensions[0]);
	}

	public WDTableauSimple(int nbDimensions, int[] dimensions, int options, int typeWL)
	{
		this.allocateur = null;
		this.typeWL = typeWL;
		redimensionner(dimensions[0]);
	}

	private WDObjet creerElement()
	{
		if (allocateur != null)
			return allocateur.creerInstance();
		return typeWL == TYPE_CHAINE ? new WDChaineU() : new WDVariant();
	}

	public int getOccurrence()
	{
		return elements.size();
	}

	/** Fixe le nombre d'éléments : les nouveaux sont créés vides, ceux en trop supprimés. */
	public void redimensionner(int taille)
	{
		// Removes from the end so the remaining elements keep their indices; e.g. going from 5 to
		// 3 drops elements 4 and 5.
		while (elements.size() > taille)
			elements.remove(elements.size() - 1);
		while (elements.size() < taille)
			elements.add(creerElement());
	}

	public void ajouter(WDObjet valeur)
	{
		WDObjet e = creerElement();
		e.setValeur(valeur);
		elements.add(e);
	}

	@Override
	public WDObjet get(int indice)
	{
		if (indice < 1 || indice > elements.size())
			return super.get(indice);
		return elements.get(indice - 1);
	}

	@Override
	public void setValeur(WDObjet v)
	{
		// checkType also finds an array held inside a variant; any other value goes to the
		// inherited assignment.
		WDTableauSimple source = v.checkType(WDTableauSimple.class);
		if (source == null)
		{
			super.setValeur(v);
			return;
		}
		// Needed because clearing first would empty the source before it is copied.
		if (source == this)
			return;
		elements.clear();
		for (WDObjet e : source.elements)
			ajouter(e);
	}

	@Override
	public void serialize(JsonWriter writer) throws SerialException
	{
		writer.beginArray();
		for (WDObjet e : elements)
			writer.writeValue(e);
		writer.endArray();
	}

	@Override
	public void deserialize(JsonReader reader) throws SerialException
	{
		int n = reader.size();
		// Clearing before resizing makes every element new, so no value from before the read is
		// left over.
		elements.clear();
		redimensionner(n);
		for (int i = 0; i < n; i++)
			reader.readIndex(i, elements.get(i));
	}

	@Override
	public void deserialize(BinaryInput input) throws SerialException
	{
		throw new SerialException("");
	}

	@Override
	public void serialize(BinaryOutput output) throws IOException
	{
		throw new IOException();
	}
}
