/*
 * Makes HTTP calls on HttpURLConnection. HTTPEnvoie and HTTPRequete both clear ErreurDetectee and
 * open the connection through ouvre, which percent-encodes the URL and applies the shared timeout.
 * They then read the whole reply with lit. Any IOException or RuntimeException goes to echec. The
 * static timeout, set by either HTTPTimeout, applies to every connection opened afterwards.
 */
package fr.pcsoft.wdjava.api;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDDuree;
import fr.pcsoft.wdjava.core.types.WDVariant;
import fr.pcsoft.wdjava.net.http.WDHTTPReponse;
import fr.pcsoft.wdjava.net.http.WDHTTPRequete;

/**
 * Fonctions HTTP, sur HttpURLConnection : POST quand la requête a un contenu, GET sinon.
 * Un envoi qui échoue positionne ErreurDetectee ; ErreurInfo en donne la raison.
 */
public class WDAPIHttp
{
	/**
	 * In milliseconds, used for both the connect and the read limits; 20 seconds until HTTPTimeout
	 * changes it.
	 */
	private static int timeout = 20000;

	/** Délai (connexion et lecture) en millisecondes. */
	public static void HTTPTimeout(WDObjet millisecondes)
	{
		timeout = millisecondes.getInt();
	}

	/** Délai donné en durée : chiffres HHMMSSCCC (heures, minutes, secondes, millisecondes). */
	public static void HTTPTimeout(WDDuree duree)
	{
		String s = duree.getString();
		int n = s.length();
		// Needs at least seven digits, or substring throws. Example "000130500": 500 ms + 30 s + 1
		// min = 90500 ms.
		long ms = Long.parseLong(s.substring(n - 3)) + 1000L * Long.parseLong(s.substring(n - 5, n - 3)) + 60000L * Long.parseLong(s.substring(n - 7, n - 5));
		// Digits before the last seven are hours; the total is capped at Integer.MAX_VALUE so the
		// int cast cannot wrap.
		timeout = (int) Math.min(Integer.MAX_VALUE, ms + (n > 7 ? 3600000L * Long.parseLong(s.substring(0, n - 7)) : 0));
	}

	public static WDObjet HTTPEnvoie(WDObjet requete)
	{
		WDHTTPRequete r = requete.checkType(WDHTTPRequete.class);
		// Cleared first so an earlier failure does not carry over into this call.
		WDObjet.ErreurDetectee.setValeur(false);
		try
		{
			HttpURLConnection c = ouvre(r.getURL());
			for (Map.Entry<String, WDVariant> e : r.getEntete().getMembres().entrySet())
				c.setRequestProperty(e.getKey(), e.getValue().getString());
			// Set after the header loop, so it overrides any Content-Type entry in the header.
			if (!r.getContentType().isEmpty())
				c.setRequestProperty("Content-Type", r.getContentType());
			byte[] corps = r.getContenu();
			// With an empty body the connection keeps its default GET method.
			if (corps.length > 0)
			{
				c.setRequestMethod("POST");
				c.setDoOutput(true);
				try (OutputStream out = c.getOutputStream())
				{
					out.write(corps);
				}
			}
			int code = c.getResponseCode();
			// getResponseCode sends the request; replies with status 400 or above carry their body
			// on the error stream.
			return new WDHTTPReponse(code, lit(code >= 400 ? c.getErrorStream() : c.getInputStream()));
		}
		catch (IOException | RuntimeException e)
		{
			echec(r.getURL(), e);
			return new WDHTTPReponse();
		}
	}

	/** GET de l'URL : vrai si le serveur a répondu. */
	public static WDObjet HTTPRequete(String url)
	{
		WDObjet.ErreurDetectee.setValeur(false);
		try
		{
			HttpURLConnection c = ouvre(url);
			// The body is read and discarded; any status, 4xx or 5xx included, counts as an
			// answer.
			lit(c.getResponseCode() >= 400 ? c.getErrorStream() : c.getInputStream());
			return new WDBooleen(true);
		}
		catch (IOException | RuntimeException e)
		{
			echec(url, e);
			return new WDBooleen(false);
		}
	}

	private static HttpURLConnection ouvre(String url) throws IOException
	{
		HttpURLConnection c = (HttpURLConnection) new URL(encodeURL(url)).openConnection();
		c.setConnectTimeout(timeout);
		c.setReadTimeout(timeout);
		return c;
	}

	/** Encode en %XX les caractères qu'une URL ne peut pas porter (accolades, espaces, non ASCII...), comme le client HTTP d'Android. */
	private static String encodeURL(String url)
	{
		StringBuilder b = new StringBuilder();
		for (byte o : url.getBytes(StandardCharsets.UTF_8))
		{
			int c = o & 0xFF;
			// Each UTF-8 byte is kept only if it is printable ASCII outside the listed chars, so a
			// space becomes %20 and 'é' becomes %C3%A9; '%' passes through, so text already
			// encoded stays as it is.
			if (c > ' ' && c < 0x7F && "{}|\\^`\"<>".indexOf(c) < 0)
				b.append((char) c);
			else
				b.append(String.format("%%%02X", c));
		}
		return b.toString();
	}

	private static byte[] lit(InputStream in) throws IOException
	{
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		// getErrorStream can return null, and the result is then an empty array.
		if (in != null)
		{
			try (InputStream i = in)
			{
				byte[] tampon = new byte[8192];
				for (int n; (n = i.read(tampon)) > 0;)
					b.write(tampon, 0, n);
			}
		}
		return b.toByteArray();
	}

	private static void echec(String url, Exception e)
	{
		WDObjet.ErreurDetectee.setValeur(true);
		WDErreurManager.signalerErreur("Echec de la requête HTTP vers " + url + " : " + e);
	}
}
