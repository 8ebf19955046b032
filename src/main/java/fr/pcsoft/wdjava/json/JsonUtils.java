package fr.pcsoft.wdjava.json;

import java.nio.charset.StandardCharsets;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBuffer;

public class JsonUtils
{
	/** Retire l'échappement des '/' que JSONStringer ajoute. */
	public static String normalize(String json)
	{
		// Only this two-character sequence changes; other escapes stay as they are.
		return json.replace("\\/", "/");
	}

	/** Texte JSON d'une valeur ; un buffer est lu en UTF-8. */
	public static String toText(WDObjet valeur)
	{
		if (valeur instanceof WDBuffer)
			return new String(valeur.getBytes(), StandardCharsets.UTF_8);
		return valeur.getString();
	}
}
