/*
 * Converts between JSON text and WDVariant trees. jsonVersVariant parses with org.json, and
 * versVariant maps objects, arrays, null, booleans, numbers and other values onto variants
 * recursively. variantVersJSON walks the variant with versJSON back into org.json values and
 * prints them. Parse errors are raised through WDErreurManager, and null is returned.
 */
package fr.pcsoft.wdjava.api;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDVariant;
import fr.pcsoft.wdjava.json.JsonUtils;

/**
 * Conversions entre JSON et variant.
 */
public class WDAPIVariant
{
	/** Le variant décrit par le JSON (un buffer est lu en UTF-8) ; un texte vide donne un variant vide. */
	public static WDObjet jsonVersVariant(WDObjet json)
	{
		String texte = JsonUtils.toText(json).trim();
		if (texte.isEmpty())
			return new WDVariant();
		try
		{
			// nextValue reads the first JSON value of the text.
			return versVariant(new JSONTokener(texte).nextValue());
		}
		catch (JSONException e)
		{
			WDErreurManager.raiseError("JSON invalide : " + e.getMessage());
			return null;
		}
	}

	private static WDVariant versVariant(Object o) throws JSONException
	{
		if (o instanceof JSONObject)
		{
			JSONObject obj = (JSONObject) o;
			WDVariant v = WDVariant.creerObjet();
			for (Iterator<String> it = obj.keys(); it.hasNext();)
			{
				String cle = it.next();
				v.getMembres().put(cle, versVariant(obj.get(cle)));
			}
			return v;
		}
		if (o instanceof JSONArray)
		{
			JSONArray tab = (JSONArray) o;
			WDVariant v = WDVariant.creerTableau();
			for (int i = 0; i < tab.length(); i++)
				v.ajouter(versVariant(tab.get(i)));
			return v;
		}
		if (o == JSONObject.NULL)
			return new WDVariant();
		if (o instanceof Boolean)
			return new WDVariant(new WDBooleen((Boolean) o));
		if (o instanceof Number)
			return new WDVariant(WDObjet.nombre(new BigDecimal(o.toString())));
		return new WDVariant(new WDChaineU(o.toString()));
	}

	/** Le texte JSON du variant. */
	public static WDObjet variantVersJSON(WDObjet variant)
	{
		try
		{
			Object json = versJSON(variant);
			// A bare string is quoted with JSONObject.quote so the result is a JSON string
			// literal; objects and arrays print themselves.
			return new WDChaineU(JsonUtils.normalize(json instanceof String ? JSONObject.quote((String) json) : json.toString()));
		}
		catch (JSONException e)
		{
			WDErreurManager.raiseError("JSON invalide : " + e.getMessage());
			return null;
		}
	}

	private static Object versJSON(WDObjet o) throws JSONException
	{
		WDVariant v = o.checkType(WDVariant.class);
		// Members are checked before elements, so a variant with members always becomes a JSON
		// object.
		if (v != null && v.getMembres() != null)
		{
			JSONObject obj = new JSONObject();
			for (Map.Entry<String, WDVariant> e : v.getMembres().entrySet())
				obj.put(e.getKey(), versJSON(e.getValue()));
			return obj;
		}
		if (v != null && v.getElements() != null)
		{
			JSONArray tab = new JSONArray();
			for (WDVariant e : v.getElements())
				tab.put(versJSON(e));
			return tab;
		}
		// Scalars and empty variants give their own JSON value.
		return o.getJSONValue();
	}
}
