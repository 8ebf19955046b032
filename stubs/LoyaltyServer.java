// Stand-in for the loyalty web service that GWDCClassApiCM calls: the JSON API at https://backend.example/back/api/,
// the store login at https://backend.example/back/cmws/initclient.aspx and the probe at https://status.example.
// State in memory, seeded from stubs/loyalty-data.json. Start: java stubs/LoyaltyServer.java <server.p12> [data] [port]
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class LoyaltyServer
{
	private final Map<String, Object> data;
	private final Map<String, Map<String, Object>> porteurs = new LinkedHashMap<>();
	private final Map<String, Map<String, Object>> terminaux = new HashMap<>();
	private final Map<String, Object> tickets = new HashMap<>();
	private final String keyStore;
	private final int port;
	private long dernierId;
	private HttpsServer server;

	@SuppressWarnings("unchecked")
	public LoyaltyServer(String keyStore, String dataFile, int port) throws IOException
	{
		this.keyStore = keyStore;
		this.port = port;
		data = (Map<String, Object>) parse(Files.readString(Path.of(dataFile)));
		for(Object o : list(data.get("porteurs")))
		{
			Map<String, Object> p = (Map<String, Object>) o;
			porteurs.put((String) p.get("Carte"), p);
			for(Object h : list(p.get("Historique")))
				dernierId = Math.max(dernierId, (long) num(((Map<?, ?>) h).get("IdTransaction")));
		}
	}

	public static void main(String[] args) throws Exception
	{
		new LoyaltyServer(args[0], args.length > 1 ? args[1] : "stubs/loyalty-data.json", args.length > 2 ? Integer.parseInt(args[2]) : 443).start();
	}

	/** Starts the server for the tests, with the key store that the build made. */
	public static LoyaltyServer demarre() throws Exception
	{
		LoyaltyServer s = new LoyaltyServer(System.getProperty("stub.keystore"), "stubs/loyalty-data.json", 443);
		s.start();
		return s;
	}

	public void start() throws Exception
	{
		KeyStore ks = KeyStore.getInstance("PKCS12");
		try(FileInputStream in = new FileInputStream(keyStore))
		{
			ks.load(in, "changeit".toCharArray());
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
		kmf.init(ks, "changeit".toCharArray());
		SSLContext ssl = SSLContext.getInstance("TLS", "SunJSSE");
		ssl.init(kmf.getKeyManagers(), null, null);
		server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(ssl));
		server.createContext("/back/api/", e -> traite(e, true));
		server.createContext("/back/cmws/initclient.aspx", e -> traite(e, false));
		server.createContext("/", e -> envoie(e, 200, "text/plain", "OK"));
		server.start();
	}

	public void stop()
	{
		server.stop(0);
	}

	private synchronized void traite(HttpExchange e, boolean api) throws IOException
	{
		if(!api)
		{
			envoie(e, 200, "text/plain; charset=utf-8", initClient(query(e.getRequestURI().getRawQuery())));
			return;
		}
		Map<String, String> p = query(new String(e.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
		String action = p.get("action");
		Map<String, Object> rep = new LinkedHashMap<>();
		rep.put("action", action);
		Map<String, Object> magasin = terminaux.get(e.getRequestHeaders().getFirst("cm-identite"));
		int code = 200;
		try
		{
			if(magasin == null)
			{
				code = 403;
				throw new IllegalStateException("Terminal inconnu");
			}
			Object reponse = action(action, p, magasin);
			rep.put("statut", "ok");
			rep.put("reponse", reponse);
		}
		catch(IllegalStateException ex)
		{
			rep.put("statut", "erreur");
			rep.put("message", ex.getMessage());
		}
		envoie(e, code, "application/json; charset=utf-8", json(rep));
	}

	// lgn + pwd (+ tablette=1): issues a terminal id; lgn + pwd alone: the store's address
	private String initClient(Map<String, String> q)
	{
		for(Object o : list(data.get("magasins")))
		{
			@SuppressWarnings("unchecked")
			Map<String, Object> m = (Map<String, Object>) o;
			if(!m.get("Login").equals(q.get("lgn")) || !m.get("MotDePasse").equals(q.get("pwd")))
				continue;
			Map<?, ?> detail = (Map<?, ?>) m.get("Detail");
			if(!"1".equals(q.get("tablette")))
			{
				Map<?, ?> a = (Map<?, ?>) detail.get("Adresse");
				return "OK\r\n" + detail.get("Nom") + "\r\n" + a.get("NumVoie") + " " + a.get("Ligne3") + "\r\n" + a.get("CodePostal") + " " + a.get("Commune") + "\r\n";
			}
			String terminal = m.get("StoreID") + "-" + (terminaux.size() + 1) + "-" + q.get("ucm");
			terminaux.put(terminal, m);
			return "OK\r\n" + m.get("StoreID") + "\r\n" + terminal + "\r\n";
		}
		return "ERREUR\r\nIdentifiant ou mot de passe incorrect\r\n";
	}

	@SuppressWarnings("unchecked")
	private Object action(String action, Map<String, String> p, Map<String, Object> magasin)
	{
		Map<?, ?> detail = (Map<?, ?>) magasin.get("Detail");
		switch(String.valueOf(action))
		{
			case "client_details":
				return details(porteur(p.get("carte")));
			case "client_infos":
				return infos(porteur(p.get("carte")));
			case "client_histo":
				return porteur(p.get("carte")).get("Historique");
			case "client_bonsachat":
				return porteur(p.get("carte")).get("Bons");
			case "client_rechercher":
				List<Object> trouves = new ArrayList<>();
				for(Map<String, Object> h : porteurs.values())
				{
					Map<?, ?> a = (Map<?, ?>) h.get("Adresse");
					if(contient(p.get("carte"), h.get("Carte")) && contient(p.get("nom"), h.get("Nom")) && contient(p.get("prenom"), h.get("Prenom"))
						&& (contient(p.get("cpville"), a.get("CodePostal")) || contient(p.get("cpville"), a.get("Commune")))
						&& contient(p.get("email"), h.get("Email")) && (contient(p.get("tel"), h.get("Telephone")) || contient(p.get("tel"), h.get("Mobile"))))
						trouves.add(infos(h));
				}
				return trouves;
			case "client_creer":
				Map<String, Object> nouveau = (Map<String, Object>) parse(p.get("client"));
				dateDeNaissance(nouveau);
				String carte = String.valueOf(nouveau.get("Carte"));
				if(carte.isEmpty() || porteurs.containsKey(carte))
					throw new IllegalStateException("Carte déjà attribuée ou absente : " + carte);
				nouveau.put("Points", 0);
				nouveau.put("DateCreation", LocalDateTime.now().toLocalDate().toString());
				nouveau.putIfAbsent("CodeMagasin", magasin.get("Login"));
				nouveau.putIfAbsent("Adresse", new LinkedHashMap<>());
				nouveau.put("Historique", new ArrayList<>());
				nouveau.put("Bons", new ArrayList<>());
				porteurs.put(carte, nouveau);
				return details(nouveau);
			case "client_modifier":
				Map<String, Object> modif = (Map<String, Object>) parse(p.get("client"));
				dateDeNaissance(modif);
				Map<String, Object> h = porteur(String.valueOf(modif.get("Carte")));
				modif.keySet().removeAll(List.of("Carte", "Points", "Historique", "Bons"));
				h.putAll(modif);
				return details(h);
			case "carte_echanger":
				Map<String, Object> ech = porteur(p.get("actuelle"));
				String nouvelle = p.getOrDefault("nouvelle", "");
				if(nouvelle.isEmpty() || porteurs.containsKey(nouvelle))
					throw new IllegalStateException("Nouvelle carte déjà attribuée ou absente : " + nouvelle);
				porteurs.remove(p.get("actuelle"));
				ech.put("Carte", nouvelle);
				for(Object b : list(ech.get("Bons")))
					((Map<String, Object>) b).put("Carte", nouvelle);
				porteurs.put(nouvelle, ech);
				return details(ech);
			case "ticket_valider":
				Map<String, Object> t = (Map<String, Object>) parse(p.get("ticket"));
				double montant = num(t.get("Total"));
				for(Object a : montant == 0 ? list(t.get("Achats")) : List.of())
					montant += num(((Map<?, ?>) a).get("PrixUnitaire")) * (((Map<?, ?>) a).get("Quantite") == null ? 1 : num(((Map<?, ?>) a).get("Quantite")));
				if(montant <= 0)
					throw new IllegalStateException("Montant du ticket invalide : " + montant);
				// The store credits TauxCagnottage per cent of the amount, in hundredths as the balance is
				Map<String, Object> credit = mouvement(porteur(p.get("carte")), Math.round(montant * num(detail.get("TauxCagnottage"))), montant, 176, detail);
				tickets.put(String.valueOf(credit.get("IdTransaction")), t.get("Achats"));
				return credit;
			case "client_retrancherpoints":
				Map<String, Object> debiteur = porteur(p.get("carte"));
				long valeur = Math.round(num(p.get("valeur")));
				if(valeur <= 0 || valeur > (long) num(debiteur.get("Points")))
					throw new IllegalStateException("Montant supérieur à la cagnotte ou invalide : " + p.get("valeur"));
				return mouvement(debiteur, -valeur, 0, 290, detail);
			case "client_tickethisto":
				Object achats = tickets.get(p.get("id_transaction"));
				if(achats == null)
					throw new IllegalStateException("Transaction inconnue : " + p.get("id_transaction"));
				List<Object> lignes = new ArrayList<>();
				for(Object o : list(achats))
				{
					Map<?, ?> a = (Map<?, ?>) o;
					double q = a.get("Quantite") == null ? 1 : num(a.get("Quantite"));
					lignes.add(map("Codebarres", a.get("Codebarres"), "Jcu", "", "Libelle", a.get("Libelle"), "PrixUnitaire", num(a.get("PrixUnitaire")), "Quantite", q,
						"Total", q * num(a.get("PrixUnitaire")), "TauxRemise", 0, "Avantage", 0));
				}
				return lignes;
			case "liste_pays":
			case "liste_civilites":
			case "liste_liensparente":
				return data.get(action.substring(6));
			case "liste_communes":
				List<Object> communes = new ArrayList<>();
				for(Object o : list(data.get("communes")))
				{
					Map<?, ?> c = (Map<?, ?>) o;
					if(c.get("Pays").toString().equalsIgnoreCase(p.get("pays")) && c.get("CodePostal").toString().startsWith(p.getOrDefault("cp", "")))
						communes.add(map("CodePostal", c.get("CodePostal"), "Nom", c.get("Nom"), "Cedex", c.get("Cedex")));
				}
				return communes;
			case "info_magasin":
				return map("CodeMagasin", magasin.get("Login"), "StoreID", magasin.get("StoreID"), "Nom", detail.get("Nom"));
			case "info_magasin_detail":
				return detail;
			default:
				throw new IllegalStateException("Action inconnue : " + action);
		}
	}

	// Credits (or debits) the balance in hundredths and adds a history line with the amount of the purchase
	private Map<String, Object> mouvement(Map<String, Object> h, long centimes, double montant, int codeAction, Map<?, ?> magasin)
	{
		long ancien = (long) num(h.get("Points"));
		String date = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"));
		h.put("Points", ancien + centimes);
		Map<String, Object> ligne = map("IdTransaction", ++dernierId, "Date", date, "Montant", montant, "AncienSolde", ancien,
			"NouveauSolde", ancien + centimes, "Avantage", codeAction == 176 ? 0 : -centimes / 100.0, "CodeAction", codeAction, "Magasin", magasin.get("Nom"));
		@SuppressWarnings("unchecked")
		List<Object> histo = (List<Object>) h.get("Historique");
		histo.add(ligne);
		if(codeAction == 176)
		{
			h.put("DateDernierAchat", date);
			h.put("LieuDernierAchat", magasin.get("Nom"));
		}
		return map("IdTransaction", dernierId, "NouveauSolde", ancien + centimes);
	}

	// The service keeps the date of birth as a date (AAAA-MM-JJ), whatever time it is sent with
	private static void dateDeNaissance(Map<String, Object> h)
	{
		String d = String.valueOf(h.getOrDefault("Ddn", ""));
		if(d.contains("T"))
			h.put("Ddn", d.substring(0, d.indexOf('T')));
	}

	private Map<String, Object> porteur(String carte)
	{
		Map<String, Object> h = porteurs.get(carte);
		if(h == null)
			throw new IllegalStateException("Carte inconnue : " + carte);
		return h;
	}

	private static Map<String, Object> details(Map<String, Object> h)
	{
		Map<String, Object> d = new LinkedHashMap<>(h);
		d.remove("Historique");
		d.remove("Bons");
		return d;
	}

	private static Map<String, Object> infos(Map<String, Object> h)
	{
		Map<?, ?> a = (Map<?, ?>) h.get("Adresse");
		Map<String, Object> c = new LinkedHashMap<>();
		for(String k : List.of("Carte", "Civilite", "Nom", "Prenom", "NomDest", "PrenomDest", "Ddn"))
			c.put(k, h.get(k));
		c.put("CodePostal", a.get("CodePostal"));
		c.put("Commune", a.get("Commune"));
		for(String k : List.of("Points", "DateDernierAchat", "LieuDernierAchat"))
			c.put(k, h.get(k));
		return c;
	}

	private static boolean contient(String critere, Object valeur)
	{
		return critere == null || critere.isEmpty() || (valeur != null && valeur.toString().toLowerCase().contains(critere.toLowerCase()));
	}

	private static Map<String, String> query(String q)
	{
		Map<String, String> m = new HashMap<>();
		for(String part : q == null ? new String[0] : q.split("&"))
		{
			int i = part.indexOf('=');
			if(i > 0)
				m.put(part.substring(0, i), URLDecoder.decode(part.substring(i + 1), StandardCharsets.UTF_8));
		}
		return m;
	}

	private static void envoie(HttpExchange e, int code, String type, String texte) throws IOException
	{
		byte[] b = texte.getBytes(StandardCharsets.UTF_8);
		e.getResponseHeaders().set("Content-Type", type);
		e.sendResponseHeaders(code, b.length);
		try(OutputStream out = e.getResponseBody())
		{
			out.write(b);
		}
	}

	private static Map<String, Object> map(Object... kv)
	{
		Map<String, Object> m = new LinkedHashMap<>();
		for(int i = 0; i < kv.length; i += 2)
			m.put((String) kv[i], kv[i + 1]);
		return m;
	}

	private static List<?> list(Object o)
	{
		return o instanceof List ? (List<?>) o : List.of();
	}

	private static double num(Object o)
	{
		return o instanceof Number ? ((Number) o).doubleValue() : o == null || o.toString().isBlank() ? 0 : Double.parseDouble(o.toString().trim().replace(',', '.'));
	}

	// A small JSON reader and writer (objects keep their key order)
	static Object parse(String s)
	{
		return valeur(s, new int[] {0});
	}

	private static Object valeur(String s, int[] i)
	{
		while(Character.isWhitespace(s.charAt(i[0])))
			i[0]++;
		char c = s.charAt(i[0]);
		if(c == '{' || c == '[')
		{
			Map<String, Object> m = new LinkedHashMap<>();
			List<Object> l = new ArrayList<>();
			i[0]++;
			while(Character.isWhitespace(s.charAt(i[0])))
				i[0]++;
			if(s.charAt(i[0]) == (c == '{' ? '}' : ']'))
				i[0]++;
			else
				do
				{
					if(c == '{')
					{
						String k = (String) valeur(s, i);
						while(s.charAt(i[0]++) != ':')
							;
						m.put(k, valeur(s, i));
					}
					else
						l.add(valeur(s, i));
					while(Character.isWhitespace(s.charAt(i[0])))
						i[0]++;
				}
				while(s.charAt(i[0]++) == ',');
			return c == '{' ? m : l;
		}
		if(c == '"')
		{
			StringBuilder b = new StringBuilder();
			i[0]++;
			while((c = s.charAt(i[0]++)) != '"')
			{
				if(c == '\\')
				{
					c = s.charAt(i[0]++);
					c = c == 'n' ? '\n' : c == 'r' ? '\r' : c == 't' ? '\t' : c == 'b' ? '\b' : c == 'f' ? '\f' : c;
					if(c == 'u')
					{
						c = (char) Integer.parseInt(s.substring(i[0], i[0] + 4), 16);
						i[0] += 4;
					}
				}
				b.append(c);
			}
			return b.toString();
		}
		for(Object mot : new Object[] {true, false, null})
			if(s.startsWith(String.valueOf(mot), i[0]))
			{
				i[0] += String.valueOf(mot).length();
				return mot;
			}
		int debut = i[0];
		while(i[0] < s.length() && "+-0123456789.eE".indexOf(s.charAt(i[0])) >= 0)
			i[0]++;
		String n = s.substring(debut, i[0]);
		return n.matches("-?\\d+") ? (Object) Long.valueOf(n) : (Object) Double.valueOf(n);
	}

	static String json(Object o)
	{
		if(o instanceof Map)
		{
			StringJoiner j = new StringJoiner(",", "{", "}");
			((Map<?, ?>) o).forEach((k, v) -> j.add(json(k) + ":" + json(v)));
			return j.toString();
		}
		if(o instanceof List)
		{
			StringJoiner j = new StringJoiner(",", "[", "]");
			((List<?>) o).forEach(v -> j.add(json(v)));
			return j.toString();
		}
		if(o instanceof String)
		{
			StringBuilder b = new StringBuilder("\"");
			for(char c : ((String) o).toCharArray())
				b.append(c == '"' || c == '\\' ? "\\" + c : c < ' ' ? String.format("\\u%04x", (int) c) : String.valueOf(c));
			return b.append('"').toString();
		}
		if(o instanceof Double && (Double) o == Math.rint((Double) o))
			return String.valueOf(((Double) o).longValue());
		return String.valueOf(o);
	}
}
