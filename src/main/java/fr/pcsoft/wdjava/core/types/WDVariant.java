/*
 * Variant with three layouts: a held value, a map of named members, or a list of elements. When a
 * value is held, reads and member or index access are passed to it; otherwise reads give empty
 * defaults. Assignment from another variant takes its value, map and list references, so both then
 * share the same members and elements.
 */
package fr.pcsoft.wdjava.core.types;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Variant : vide, une valeur, un objet (membres nommés) ou un tableau (indices 1-based).
 * Sur un tableau, le membre "Occurrence" donne le nombre d'éléments.
 */
public class WDVariant extends WDObjet
{
	private WDObjet valeur;
	private Map<String, WDVariant> membres;
	private List<WDVariant> elements;

	public WDVariant()
	{
	}

	public WDVariant(WDObjet valeur)
	{
		setValeur(valeur);
	}

	public static WDVariant creerObjet()
	{
		WDVariant v = new WDVariant();
		v.membres = new LinkedHashMap<String, WDVariant>();
		return v;
	}

	public static WDVariant creerTableau()
	{
		WDVariant v = new WDVariant();
		v.elements = new ArrayList<WDVariant>();
		return v;
	}

	public boolean isVide()
	{
		return valeur == null && membres == null && elements == null;
	}

	public WDObjet getValeur()
	{
		return valeur;
	}

	public Map<String, WDVariant> getMembres()
	{
		return membres;
	}

	public List<WDVariant> getElements()
	{
		return elements;
	}

	public void ajouter(WDVariant element)
	{
		// Requires a list, as set up by creerTableau or by assignment from a table variant.
		elements.add(element);
	}

	@Override
	public void setValeur(WDObjet v)
	{
		WDVariant source = v instanceof WDVariant ? (WDVariant) v : null;
		if (source == this)
			return;
		// For any value that is not a variant, its clone is stored.
		valeur = source != null ? source.valeur : v.getClone();
		membres = source != null ? source.membres : null;
		elements = source != null ? source.elements : null;
	}

	@Override
	public WDObjet getElement(String nom)
	{
		if (valeur != null)
			return valeur.get(nom);
		// "Occurrence" is matched ignoring case, but a member stored under exactly that name takes
		// precedence; e.g. a table of 3 elements returns 3, and an empty variant returns 0 without
		// creating members.
		if (nom.equalsIgnoreCase("Occurrence") && (membres == null || !membres.containsKey(nom)))
			return new WDEntier4(elements != null ? elements.size() : 0);
		if (membres == null)
			membres = new LinkedHashMap<String, WDVariant>();
		WDVariant m = membres.get(nom);
		if (m == null)
		{
			m = new WDVariant();
			membres.put(nom, m);
		}
		return m;
	}

	@Override
	public WDObjet get(int indice)
	{
		if (valeur != null)
			return valeur.get(indice);
		// Indices start at 1; when the index is out of range or there is no list, the inherited
		// get answers.
		if (elements == null || indice < 1 || indice > elements.size())
			return super.get(indice);
		return elements.get(indice - 1);
	}

	@Override
	public WDObjet getProp(EWDPropriete prop)
	{
		return valeur != null ? valeur.getProp(prop) : super.getProp(prop);
	}

	@Override
	public <T> T checkType(Class<T> classe)
	{
		// A caller asking for WDVariant gets this variant; any other type is looked for in the
		// held value, else the result is null.
		if (classe.isInstance(this))
			return classe.cast(this);
		return valeur != null ? valeur.checkType(classe) : null;
	}

	@Override
	public boolean isNumerique()
	{
		return valeur != null && valeur.isNumerique();
	}

	@Override
	public String getString()
	{
		return valeur != null ? valeur.getString() : "";
	}

	@Override
	public BigDecimal getBigDecimal()
	{
		return valeur != null ? valeur.getBigDecimal() : BigDecimal.ZERO;
	}

	@Override
	public boolean getBoolean()
	{
		return valeur != null && valeur.getBoolean();
	}

	@Override
	public byte[] getBytes()
	{
		return valeur != null ? valeur.getBytes() : new byte[0];
	}

	@Override
	public Object getJSONValue()
	{
		return valeur != null ? valeur.getJSONValue() : org.json.JSONObject.NULL;
	}
}
