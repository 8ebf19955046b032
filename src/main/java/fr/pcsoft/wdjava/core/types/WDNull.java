/*
 * Null value that is written to JSON as a JSON null.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * La valeur Null.
 */
public class WDNull extends WDObjet
{
	public static WDNull getInstance()
	{
		// The cast requires the shared WDObjet.NULL to be a WDNull.
		return (WDNull) WDObjet.NULL;
	}

	@Override
	public Object getJSONValue()
	{
		return org.json.JSONObject.NULL;
	}
}
