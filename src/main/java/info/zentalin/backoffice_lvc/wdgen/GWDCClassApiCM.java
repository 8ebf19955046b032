/*
 * Wraps an HTTP loyalty and store-account API, turning each operation into a URL-encoded key=value
 * body and parsing the JSON reply into a variant. Most API methods go through fWD_request, which
 * sends nothing unless a TerminalID has been persisted, so fWD_creerCaisseApi must succeed first:
 * it registers the device with a login and password, then saves CodeMagasin, StoreID and
 * TerminalID. fWD_getsn supplies a device GUID, persisted on first use, which is sent at
 * registration and in every request header. The other methods are string helpers for date formats
 * and for building a printable address, plus hooks that expose the six members to WLangage by name
 * and by index.
 */
package info.zentalin.backoffice_lvc.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIDivers;
import fr.pcsoft.wdjava.api.WDAPIDiversSTD;
import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPIHttp;
import fr.pcsoft.wdjava.api.WDAPINet;
import fr.pcsoft.wdjava.api.WDAPIPersist;
import fr.pcsoft.wdjava.api.WDAPISerialise;
import fr.pcsoft.wdjava.api.WDAPISys;
import fr.pcsoft.wdjava.api.WDAPIToast;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.api.WDAPIVariant;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurNonFatale;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDInstance;
import fr.pcsoft.wdjava.core.poo.WDPropriete;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDDuree;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.WDVariant;
import fr.pcsoft.wdjava.core.types.WDVoid;
import fr.pcsoft.wdjava.net.http.WDHTTPReponse;
import fr.pcsoft.wdjava.net.http.WDHTTPRequete;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class GWDCClassApiCM extends WDClasse
{
	// *******************************************************
	// * MEMBRES
	// *******************************************************
	public WDObjet mWD_gsAddrcm = new WDChaineU("https://backend.example/back/api/");

	/**
	 * Registration endpoint, used by fWD_creerCaisseApi and fWD_recupAdressMag with query-string
	 * parameters appended; fWD_request sends to mWD_gsAddrcm instead.
	 */
	public WDObjet mWD_gsAddrcmcreamag = new WDChaineU("https://backend.example/back/cmws/initclient.aspx");

	/**
	 * Starts unallocated and is replaced in the constructor; fWD_getinfomagasin deserialises the
	 * store-detail reply into it.
	 */
	public WDObjet mWD_gstInfomagdetail = WDVarNonAllouee.ref;

	/**
	 * Filled only by a successful fWD_creerCaisseApi. fWD_request does not read this field: it
	 * loads the persisted TerminalID parameter, so the saved value decides whether requests are
	 * sent.
	 */
	public WDObjet mWD_TerminalID = new WDChaineU();

	/**
	 * Set to the login passed to fWD_creerCaisseApi when registration answers OK, and persisted
	 * under the same name.
	 */
	public WDObjet mWD_CodeMagasin = new WDChaineU();

	/**
	 * Taken from the second line of a successful registration reply; see fWD_creerCaisseApi.
	 */
	public WDObjet mWD_StoreID = new WDChaineU();

	// *******************************************************
	// * PROPRIETES
	// *******************************************************
	// *******************************************************
	// * CONSTRUCTEUR
	// *******************************************************
	public GWDCClassApiCM()
	{
		super();
		// Allocates the store-detail object before the runtime's constructor bookkeeping runs, so
		// the member holds a real GWDCInfomagasindetail rather than the unallocated reference it
		// was declared with.
		mWD_gstInfomagdetail = new GWDCInfomagasindetail();
		initExecConstructeurClasse();
		finExecConstructeurClasse();
	}

	@Override
	protected void destructeur()
	{
	}

	// *******************************************************
	// * INTERROGATION DE MEMBRE PAR LE NOM EN WLangage
	// *******************************************************
	protected WDObjet getMembreByName(String nomMembreWL)
	{
		// Gestion des membres
		if(nomMembreWL.equals("gsaddrcm"))
		return mWD_gsAddrcm;
		if(nomMembreWL.equals("gsaddrcmcreamag"))
		return mWD_gsAddrcmcreamag;
		if(nomMembreWL.equals("gstinfomagdetail"))
		return mWD_gstInfomagdetail;
		if(nomMembreWL.equals("terminalid"))
		return mWD_TerminalID;
		if(nomMembreWL.equals("codemagasin"))
		return mWD_CodeMagasin;
		if(nomMembreWL.equals("storeid"))
		return mWD_StoreID;
		// Names match only in this exact lowercase form; any other name, or another casing, is
		// resolved by the base class.
		return super.getMembreByName(nomMembreWL);
	}

	// *******************************************************
	// * INTERROGATION DE MEMBRE
	// *******************************************************
	// Cette méthode permet de récupérer les informations d'un membre à partir de son indice
	protected boolean getMembreByIndex(int indiceMembre, WDClasse.Membre membre)
	{
		// Indices 0 to 5 map to the six members in declaration order; each is non-static and
		// serialisable, with the default serialisation name and no mapping.
		switch(indiceMembre) {
			case 0 :
				membre.m_refMembre = mWD_gsAddrcm;
				membre.m_strNomMembre = "mWD_gsAddrcm";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "gsAddrcm";
				membre.m_bSerialisable = true;
				membre.m_strNomSerialisation = null;
				membre.m_strMapping = null;
				return true;
			case 1 :
				membre.m_refMembre = mWD_gsAddrcmcreamag;
				membre.m_strNomMembre = "mWD_gsAddrcmcreamag";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "gsAddrcmcreamag";
				membre.m_bSerialisable = true;
				membre.m_strNomSerialisation = null;
				membre.m_strMapping = null;
				return true;
			case 2 :
				membre.m_refMembre = mWD_gstInfomagdetail;
				membre.m_strNomMembre = "mWD_gstInfomagdetail";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "gstInfomagdetail";
				membre.m_bSerialisable = true;
				membre.m_strNomSerialisation = null;
				membre.m_strMapping = null;
				return true;
			case 3 :
				membre.m_refMembre = mWD_TerminalID;
				membre.m_strNomMembre = "mWD_TerminalID";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "TerminalID";
				membre.m_bSerialisable = true;
				membre.m_strNomSerialisation = null;
				membre.m_strMapping = null;
				return true;
			case 4 :
				membre.m_refMembre = mWD_CodeMagasin;
				membre.m_strNomMembre = "mWD_CodeMagasin";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "CodeMagasin";
				membre.m_bSerialisable = true;
				membre.m_strNomSerialisation = null;
				membre.m_strMapping = null;
				return true;
			case 5 :
				membre.m_refMembre = mWD_StoreID;
				membre.m_strNomMembre = "mWD_StoreID";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "StoreID";
				membre.m_bSerialisable = true;
				membre.m_strNomSerialisation = null;
				membre.m_strMapping = null;
				return true;
		}
		// Shifts the index past this class's six members so the base class sees its own numbering;
		// for example, index 7 reaches the base as 1.
		return super.getMembreByIndex(indiceMembre - 6, membre);
	}

	// *******************************************************
	// * INTERROGATION DE PROPRIETE PAR LE NOM
	// *******************************************************
	protected WDPropriete getProprieteByName(String nomProprieteWL)
	{
		// No properties are declared here, so every name lookup goes to the base class.
		return super.getProprieteByName(nomProprieteWL);
	}

	// *******************************************************
	// * INTERROGATION DE PROPRIETE PAR L'INDICE
	// *******************************************************
	// Cette méthode permet de récupérer une propriété à partir de son indice
	protected WDPropriete getProprieteByIndex(int indicePropriete)
	{
		// The offset is zero because this class adds no properties of its own.
		return super.getProprieteByIndex(indicePropriete + 0);
	}

	// *******************************************************
	// * CODE WLANGAGE ENCAPSULE
	// *******************************************************
	// Envoie une action à l'API et renvoie la réponse JSON
	public WDObjet fWD_request(WDObjet _dWDpprm1_)
	{
		// Each method brackets its body with initExecMethodeClasse and finExecMethodeClasse, with
		// the latter in a finally block so it runs on every return and exception.
		initExecMethodeClasse("request");
		// Set up before the try so that non-fatal errors inside it can end in the
		// WDErreurNonFatale catch at the bottom, which returns the error's value instead of a JSON
		// string.
		WDAppelContexte.getContexte().activerGestionAutoErreurNonFatale(5, WDObjet.NULL);
		try
		{
			// Déclaration des paramètres
			WDObjet dWDVAR_npprm1 = WDVarNonAllouee.ref;

			// Déclaration des variables
			WDObjet dWDVAR_npprm1_detail = new WDChaineU();
			WDObjet dWDVAR_reqhttp = WDVarNonAllouee.ref;
			WDObjet dWDVAR_réponsehttp = WDVarNonAllouee.ref;

			// The action is a string such as client_infos&carte=123 whose values the caller has
			// already URL-encoded; only the action name and the keys are literal.
			dWDVAR_npprm1 = WDParametre.traiterParametre(_dWDpprm1_, 1, false, 16);
			if(WDAPINet.internetConnecte().getBoolean())
			{
				// récupération du terminal ID
				if(WDAPIChaine.taille(dWDVAR_npprm1).opSup(0))
				{
					// The terminal identifier comes from persisted parameters with an empty
					// default, so it exists only after fWD_creerCaisseApi has saved it, and it is
					// gone after fWD_deleteapp.
					dWDVAR_npprm1_detail.setValeur(WDAPIPersist.chargeParametre("TerminalID", ""));
					// An empty identifier means the device was never registered, so the
					// not-installed error JSON is returned without any network call.
					if(WDAPIChaine.taille(dWDVAR_npprm1_detail).opSup(0))
					{
						// Prefixes the key so the body reads, for example,
						// action=client_infos&carte=123, with the caller's extra parameters
						// following.
						dWDVAR_npprm1.setValeur(new WDChaineU("action=").opPlus(dWDVAR_npprm1));
						// A fresh request is built on every call; the headers identify the
						// terminal, the device GUID, fixed client and caller versions, and the
						// accepted languages.
						dWDVAR_reqhttp = new WDInstance(new WDHTTPRequete());
						// cm-identite carries the persisted terminal identifier, not the
						// mWD_TerminalID member.
						dWDVAR_reqhttp.getProp(EWDPropriete.PROP_ENTETE).get("cm-identite").setValeur(dWDVAR_npprm1_detail);
						// Sends the same persisted GUID that registration sent as the ucm
						// parameter.
						dWDVAR_reqhttp.getProp(EWDPropriete.PROP_ENTETE).get("cm-mfp").setValeur(fWD_getsn());
						dWDVAR_reqhttp.getProp(EWDPropriete.PROP_ENTETE).get("cm-clver").setValeur("1.0.0.1");
						dWDVAR_reqhttp.getProp(EWDPropriete.PROP_ENTETE).get("cm-caller").setValeur("BackOffice La Carte");
						dWDVAR_reqhttp.getProp(EWDPropriete.PROP_ENTETE).get("cm-callerver").setValeur("1.0.0.1");
						dWDVAR_reqhttp.getProp(EWDPropriete.PROP_ENTETE).get("Accept-Language").setValeur("fr-FR,fr;q=0.8,en-US;q=0.6,en;q=0.4");
						// The body is converted to UTF-8 before sending, and on success the reply
						// is converted back from UTF-8, so callers always receive a Unicode
						// string.
						dWDVAR_reqhttp.setProp(EWDPropriete.PROP_CONTENU, WDAPIChaine.chaineVersUTF8(dWDVAR_npprm1));
						// Every action goes to the same base URL; the action key in the body
						// selects the operation.
						dWDVAR_reqhttp.setProp(EWDPropriete.PROP_URL, mWD_gsAddrcm);
						dWDVAR_réponsehttp = new WDInstance(new WDHTTPReponse());

						// Probes a fixed status URL first; if the probe fails, the call stops with
						// a connection error before the API is contacted.
						if(fWD_testinternet().getBoolean())
						{
							// Set after the probe, because fWD_testinternet leaves its own timeout
							// value in place when it returns.
							WDAPIHttp.HTTPTimeout(new WDDuree("0001500000"));
							// HTTPEnvoie fills the response instance; the ErreurDetectee check
							// right after it reports a failed send.
							dWDVAR_réponsehttp.setValeur(WDAPIHttp.HTTPEnvoie(dWDVAR_reqhttp));
							if(WDObjet.ErreurDetectee.getBoolean())
							{
								// On a failed send the user sees an error box with the runtime's
								// error text, and the caller still receives parseable error JSON.
								WDAPIDialogue.erreur(WDAPIVM.erreurInfo(19).getString());
								return new WDChaineU("{\"Statut\":\"erreur\",\"message\":\"Service Fidélité non installé\"}");
							}

							// code état > 400 : pas de service installé sur le compte du magasin
							if(dWDVAR_réponsehttp.getProp(EWDPropriete.PROP_CODEETAT).opSup(400))
							{
								// Only status codes strictly above 400 map to the not-installed
								// message; a 400 or any lower code falls through and its body is
								// returned as it is.
								return new WDChaineU("{\"Statut\":\"erreur\",\"message\":\"Service Fidélité non installé\"}");
							}

							// Success path: the raw response body decoded from UTF-8, whatever its
							// shape; callers parse it with jsonVersVariant.
							return WDAPIChaine.UTF8VersUnicode(dWDVAR_réponsehttp.getProp(EWDPropriete.PROP_CONTENU));
						}
						else
						{
							// This error string and the one below have a CRLF between the two
							// keys; that whitespace is still valid JSON for the callers' parser.
							return new WDChaineU("{\"Statut\":\"erreur\",\r\n\"message\":\"connexion serveur impossible\"}");
						}
					}
					else
					{
						return new WDChaineU("{\"Statut\":\"erreur\",\r\n\"message\":\"Service Fidélité non installé\"}");
					}
				}
				else
				{
					// An empty action gets the same error JSON as an unregistered terminal, so
					// callers cannot tell the two cases apart from the reply.
					return new WDChaineU("{\"Statut\":\"erreur\",\"message\":\"Service Fidélité non installé\"}");
				}
			}
			else
			{
				// When offline, no request is built: the user sees a toast and the method returns
				// a void value rather than JSON.
				WDAPIToast.toastAffiche("Internet non connecté", 1, 2, 1);
				return new WDVoid("fWD_request");
			}
		}
		catch(WDErreurNonFatale e)
		{
			// Non-fatal errors raised inside the try end here, returning the value set by the
			// error handling enabled above.
			return e.getValeurRetour();
		}
		finally
		{
			finExecMethodeClasse();
		}
	}

	public WDObjet fWD_getnomapp()
	{
		// Builds a device label from two system-information fields and replaces or removes spaces,
		// plus signs, slashes and backslashes; fWD_creerCaisseApi sends it as ucc.
		initExecMethodeClasse("getnomapp");
		WDAppelContexte.getContexte().activerGestionAutoErreurNonFatale(0, null);
		try
		{
			// Déclaration des variables
			WDObjet dWDVAR_nret = new WDChaineU();

			try
			{
				// In the simulator a fixed label is returned and no system information is read.
				if(WDAPIVM.enModeSimulateur().getBoolean())
				{
					return new WDChaineU("EnModeSimulateur");
				}

				dWDVAR_nret.setValeur(WDAPISys.sysInfoAppareil(2));
				// If the first field is empty, the fixed unknown-hardware label is returned and
				// the second field is never read.
				if(WDAPIChaine.taille(dWDVAR_nret).opEgal(0))
				{
					return new WDChaineU("Matériel_inconnue");
				}

				// Joins the two fields with a dash before cleaning; for example, Tab A/7 and 12
				// Pro give Tab A/7-12 Pro.
				dWDVAR_nret.setValeur(dWDVAR_nret.opPlus("-").opPlus(WDAPISys.sysInfoAppareil(1)));

				// The four replacements run in order: spaces become underscores, plus signs become
				// dashes, and slashes and backslashes are removed, so the example ends as
				// Tab_A7-12_Pro.
				dWDVAR_nret.setValeur(WDAPIChaine.remplace(dWDVAR_nret, new WDChaineU(" "), new WDChaineU("_")));
				dWDVAR_nret.setValeur(WDAPIChaine.remplace(dWDVAR_nret, new WDChaineU("+"), new WDChaineU("-")));
				dWDVAR_nret.setValeur(WDAPIChaine.remplace(dWDVAR_nret, new WDChaineU("/"), new WDChaineU("")));
				dWDVAR_nret.setValeur(WDAPIChaine.remplace(dWDVAR_nret, new WDChaineU("\\"), new WDChaineU("")));

				return dWDVAR_nret;
			}
			catch(WDErreurNonFatale e)
			{
				// Any error while reading system information yields the unknown-hardware label
				// instead of propagating.
				return new WDChaineU("Matériel_inconnu");
			}
			catch(WDException e)
			{
				return new WDChaineU("Matériel_inconnu");
			}
		}
		finally
		{
			finExecMethodeClasse();
		}
	}

	public WDObjet fWD_creerCaisseApi(WDObjet _dWDpprm1_, WDObjet _dWDpprm2_)
	{
		// Registers this device at the registration endpoint with a store login and password. On
		// an OK reply it stores CodeMagasin, StoreID and TerminalID in the members and in
		// persisted parameters, which is what lets fWD_request send; any reply is returned as a
		// Unicode string, and failures return ERROR followed by CRLF.
		initExecMethodeClasse("CreerCaisseApi");
		WDAppelContexte.getContexte().activerGestionAutoErreurNonFatale(0, null);
		try
		{
			// Déclaration des variables
			WDObjet dWDVAR_requete = WDVarNonAllouee.ref;
			WDObjet dWDVAR_reponseRequete = WDVarNonAllouee.ref;
			WDObjet dWDVAR_npprm1 = WDVarNonAllouee.ref;
			WDObjet dWDVAR_npprm2 = WDVarNonAllouee.ref;

			dWDVAR_npprm1 = WDParametre.traiterParametre(_dWDpprm1_, 1, false, 16);
			dWDVAR_npprm2 = WDParametre.traiterParametre(_dWDpprm2_, 2, false, 16);
			try
			{
				dWDVAR_requete = new WDInstance(new WDHTTPRequete());
				// Login and password are URL-encoded, while the GUID from fWD_getsn and the label
				// from fWD_getnomapp are appended as they are; the label has already had spaces,
				// plus signs and slashes replaced.
				dWDVAR_requete.setProp(EWDPropriete.PROP_URL, mWD_gsAddrcmcreamag.opPlus("?lgn=").opPlus(encoderParametreURL(dWDVAR_npprm1)).opPlus("&pwd=").opPlus(encoderParametreURL(dWDVAR_npprm2)).opPlus("&ucm=").opPlus(fWD_getsn()).opPlus(
				"&ucc=").opPlus(fWD_getnomapp()).opPlus("&tablette=1"));
				dWDVAR_requete.setProp(EWDPropriete.PROP_CONTENTTYPE, "text/xml");
				WDAPIDivers.fenAttenteDebut("Patienter");
				dWDVAR_reponseRequete = new WDInstance(new WDHTTPReponse());
				// The wait window opened just before is closed right after the send and again on
				// every exit path below, so no branch leaves it open.
				dWDVAR_reponseRequete.setValeur(WDAPIHttp.HTTPEnvoie(dWDVAR_requete));
				WDAPIDivers.fenAttenteFin();
				if(WDObjet.ErreurDetectee.getBoolean())
				{
					WDAPIDivers.fenAttenteFin();
					WDAPIDialogue.erreur(WDAPIVM.erreurInfo(19).getString());
					return new WDChaineU("ERROR\r\n");
				}

				WDAPIDivers.fenAttenteFin();
				if(WDAPIChaine.extraitChaine(WDAPIChaine.UTF8VersAnsi(dWDVAR_reponseRequete.getProp(EWDPropriete.PROP_CONTENU)), 1, new WDChaineU("\r\n")).opEgal("OK"))
				{
					// CodeMagasin is the login the caller passed in, not a value taken from the
					// reply.
					mWD_CodeMagasin.setValeur(dWDVAR_npprm1);
					// Each extraction decodes the body from UTF-8 to ANSI again before splitting
					// it.
					mWD_StoreID.setValeur(WDAPIChaine.extraitChaine(WDAPIChaine.UTF8VersAnsi(dWDVAR_reponseRequete.getProp(EWDPropriete.PROP_CONTENU)), 2, new WDChaineU("\r\n")));
					mWD_TerminalID.setValeur(WDAPIChaine.extraitChaine(WDAPIChaine.UTF8VersAnsi(dWDVAR_reponseRequete.getProp(EWDPropriete.PROP_CONTENU)), 3, new WDChaineU("\r\n")));

					// Persisting these values is what later lets fWD_request find a TerminalID;
					// fWD_deleteapp removes the same three keys.
					WDAPIPersist.sauveParametre("CodeMagasin", mWD_CodeMagasin.getString());
					WDAPIPersist.sauveParametre("StoreID", mWD_StoreID.getString());
					WDAPIPersist.sauveParametre("TerminalID", mWD_TerminalID.getString());
					return WDAPIChaine.UTF8VersUnicode(dWDVAR_reponseRequete.getProp(EWDPropriete.PROP_CONTENU));
				}
				else
				{
					// A reply whose first line is not OK is returned unchanged and nothing is
					// stored.
					return WDAPIChaine.UTF8VersUnicode(dWDVAR_reponseRequete.getProp(EWDPropriete.PROP_CONTENU));
				}

			}
			catch(WDErreurNonFatale e)
			{
				// Exceptions are handled like a failed send: close the wait window, show the error
				// text and return ERROR with CRLF.
				WDAPIDivers.fenAttenteFin();
				WDAPIDialogue.erreur(WDAPIVM.erreurInfo(19).getString());
				return new WDChaineU("ERROR\r\n");
			}
			catch(WDException e)
			{
				WDAPIDivers.fenAttenteFin();
				WDAPIDialogue.erreur(WDAPIVM.erreurInfo(19).getString());
				return new WDChaineU("ERROR\r\n");
			}
		}
		finally
		{
			finExecMethodeClasse();
		}
	}

	public WDObjet fWD_recupAdressMag(WDObjet _dWDpprm1_, WDObjet _dWDpprm2_)
	{
		// Sends the same login and password to the registration endpoint, without the device
		// parameters, and returns the raw reply decoded from UTF-8; nothing is parsed or stored.
		initExecMethodeClasse("RecupAdressMag");
		WDAppelContexte.getContexte().activerGestionAutoErreurNonFatale(0, null);
		try
		{
			// Déclaration des variables
			WDObjet dWDVAR_requete = WDVarNonAllouee.ref;
			WDObjet dWDVAR_reponseRequete = WDVarNonAllouee.ref;
			WDObjet dWDVAR_npprm1 = WDVarNonAllouee.ref;
			WDObjet dWDVAR_npprm2 = WDVarNonAllouee.ref;

			dWDVAR_npprm1 = WDParametre.traiterParametre(_dWDpprm1_, 1, false, 16);
			dWDVAR_npprm2 = WDParametre.traiterParametre(_dWDpprm2_, 2, false, 16);
			try
			{
				dWDVAR_requete = new WDInstance(new WDHTTPRequete());
				dWDVAR_requete.setProp(EWDPropriete.PROP_URL, mWD_gsAddrcmcreamag.opPlus("?lgn=").opPlus(encoderParametreURL(dWDVAR_npprm1)).opPlus("&pwd=").opPlus(encoderParametreURL(dWDVAR_npprm2)));
				dWDVAR_requete.setProp(EWDPropriete.PROP_CONTENTTYPE, "text/xml");
				WDAPIDivers.fenAttenteDebut("Patientez...");
				dWDVAR_reponseRequete = new WDInstance(new WDHTTPReponse());
				dWDVAR_reponseRequete.setValeur(WDAPIHttp.HTTPEnvoie(dWDVAR_requete));
				WDAPIDivers.fenAttenteFin();
				// A failed send shows the error and returns ERROR with CRLF, as fWD_creerCaisseApi
				// does.
				if(WDObjet.ErreurDetectee.getBoolean())
				{
					WDAPIDialogue.erreur(WDAPIVM.erreurInfo(19).getString());
					return new WDChaineU("ERROR\r\n");
				}

				return WDAPIChaine.UTF8VersUnicode(dWDVAR_reponseRequete.getProp(EWDPropriete.PROP_CONTENU));

			}
			catch(WDErreurNonFatale e)
			{
				// Exceptions return a void value instead of the ERROR string, and no error box is
				// shown.
				WDAPIDivers.fenAttenteFin();
				return new WDVoid("fWD_recupAdressMag");
			}
			catch(WDException e)
			{
				WDAPIDivers.fenAttenteFin();
				return new WDVoid("fWD_recupAdressMag");
			}
		}
		finally
		{
			finExecMethodeClasse();
		}
	}

	public WDObjet fWD_getinfomagasin()
	{
		// Loads the store's account details into mWD_gstInfomagdetail. Returns true only when the
		// reply's statut is ok and deserialisation succeeds; any other reply or error returns
		// false.
		initExecMethodeClasse("getinfomagasin");
		WDAppelContexte.getContexte().activerGestionAutoErreurNonFatale(0, null);
		try
		{
			WDObjet dWDVAR_ajsonCM = new WDVariant();
			try
			{
				// The Unicode reply from fWD_request is converted to UTF-8 before JSON parsing, as
				// most wrappers here do.
				dWDVAR_ajsonCM.setValeur(WDAPIVariant.jsonVersVariant(WDAPIChaine.chaineVersUTF8(fWD_request(new WDChaineU("info_magasin_detail")))));

				// The error JSON built by fWD_request never carries ok, so a refused or failed
				// request always ends in a false result.
				if(dWDVAR_ajsonCM.get("statut").opEgal("ok"))
				{
					// Only the reponse sub-object is turned back into JSON and deserialised into
					// the member.
					WDAPISerialise.deserialise(mWD_gstInfomagdetail, WDAPIVariant.variantVersJSON(dWDVAR_ajsonCM.get("reponse")), 1024);
					// A deserialisation failure shows the runtime's error text and returns false.
					if(WDObjet.ErreurDetectee.getBoolean())
					{
						WDAPIDialogue.erreur(WDAPIVM.erreurInfo(19).getString());
						return new WDBooleen(false);
					}

					return new WDBooleen(true);
				}
				else
				{
					return new WDBooleen(false);
				}

			}
			catch(WDErreurNonFatale e)
			{
				return new WDBooleen(false);
			}
			catch(WDException e)
			{
				return new WDBooleen(false);
			}
		}
		finally
		{
			finExecMethodeClasse();
		}
	}

	// Recherche un client (carte, nom, prénom, code postal/ville, email, téléphone)
	public WDObjet fWD_client_rechercher(WDObjet _dWDpprm1_, WDObjet _dWDpprm2_, WDObjet _dWDpprm3_, WDObjet _dWDpprm4_, WDObjet _dWDpprm5_, WDObjet _dWDpprm6_)
	{
		initExecMethodeClasse("client_rechercher");
		try
		{
			// Déclaration des variables
			WDObjet dWDVAR_npprm1 = WDVarNonAllouee.ref;
			WDObjet dWDVAR_npprm2 = WDVarNonAllouee.ref;
			WDObjet dWDVAR_npprm3 = WDVarNonAllouee.ref;
			WDObjet dWDVAR_npprm4 = WDVarNonAllouee.ref;
			WDObjet dWDVAR_npprm5 = WDVarNonAllouee.ref;
			WDObjet dWDVAR_npprm6 = WDVarNonAllouee.ref;

			dWDVAR_npprm1 = WDParametre.traiterParametre(_dWDpprm1_, 1, false, 16);
			dWDVAR_npprm2 = WDParametre.traiterParametre(_dWDpprm2_, 2, false, 16);
			dWDVAR_npprm3 = WDParametre.traiterParametre(_dWDpprm3_, 3, false, 16);
			dWDVAR_npprm4 = WDParametre.traiterParametre(_dWDpprm4_, 4, false, 16);
			dWDVAR_npprm5 = WDParametre.traiterParametre(_dWDpprm5_, 5, false, 16);
			dWDVAR_npprm6 = WDParametre.traiterParametre(_dWDpprm6_, 6, false, 16);
			// Each value is URL-encoded separately, so a value like a b&c travels as a+b%26c and
			// cannot start a new parameter; all six keys are sent even when their values are
			// empty.
			return WDAPIVariant.jsonVersVariant(WDAPIChaine.chaineVersUTF8(fWD_request(new WDChaineU("client_rechercher&carte=").opPlus(encoderParametreURL(dWDVAR_npprm1)).opPlus("&nom=").opPlus(encoderParametreURL(dWDVAR_npprm2)).opPlus(
			"&prenom=").opPlus(encoderParametreURL(dWDVAR_npprm3)).opPlus("&cpville=").opPlus(encoderParametreURL(dWDVAR_npprm4)).opPlus("&email=").opPlus(encoderParametreURL(dWDVAR_npprm5)).opPlus("&tel=").opPlus(encoderParametreURL(dWDVAR_npprm6)))));
		}
		finally
		{
			finExecMethodeClasse();
		}
	}

	// Echange une carte de fidélité d'un client
	public WDObjet fWD_carte_echanger(WDObjet _dWDpprm1_, WDObjet _dWDpprm2_)
	{
		initExecMethodeClasse("carte_echanger");
		try
		{
			// Déclaration des variables
			WDObjet dWDVAR_npprm1 = WDVarNonAllouee.ref;
			WDObjet dWDVAR_npprm2 = WDVarNonAllouee.ref;

			dWDVAR_npprm1 = WDParametre.traiterParametre(_dWDpprm1_, 1, false, 16);
			dWDVAR_npprm2 = WDParametre.traiterParametre(_dWDpprm2_, 2, false, 16);
			// Sends both card numbers; the reply is parsed into a variant and returned without
			// checking its status.
			return WDAPIVariant.jsonVersVariant(WDAPIChaine.chaineVersUTF8(fWD_request(new WDChaineU("carte_echanger&actuelle=").opPlus(encoderParametreURL(dWDVAR_npprm1)).opPlus("&nouvelle=").opPlus(encoderParametreURL(dWDVAR_npprm2)))));
		}
		finally
		{
			finExecMethodeClasse();
		}
	}

	// Renvoie les informations d'un client via son numéro de carte
	public WDObjet fWD_client_infos(WDObjet _dWDpprm1_)
	{
		// Same pattern as the other single-card lookups: encode the card, call fWD_request and
		// parse the reply.
		initExecMethodeClasse("client_infos");
		try
		{
			// Déclaration des variables
			WDObjet dWDVAR_npprm1 = WDVarNonAllouee.ref;

			dWDVAR_npprm1 = WDParametre.traiterParametre(_dWDpprm1_, 1, false, 16);
			return WDAPIVariant.jsonVersVariant(WDAPIChaine.chaineVersUTF8(fWD_request(new WDChaineU("client_infos&carte=").opPlus(encoderParametreURL(dWDVAR_npprm1)))));
		}
		finally
		{
			finExecMethodeClasse();
		}
	}

	// Renvoie l'historique d'un client via son numéro de carte
	public WDObjet fWD_client_histo(WDObjet _dWDpprm1_)
	{
		initExecMethodeClasse("client_histo");
		try
		{
			// Déclaration des variables
			WDObjet dWDVAR_npprm1 = WDVarNonAllouee.ref;

			dWDVAR_npprm1 = WDParametre.traiterParametre(_dWDpprm1_, 1, false, 16);
			// Returns the parsed reply as it is, including the error JSON when the terminal is not
			// registered.
			return WDAPIVariant.jsonVersVariant(WDAPIChaine.chaineVersUTF8(fWD_request(new WDChaineU("client_histo&carte=").opPlus(encoderParametreURL(dWDVAR_npprm1)))));
		}
		finally
		{
			finExecMethodeClasse();
		}
	}

	// Renvoie les détails d'un client via son numéro de carte
	public WDObjet fWD_client_details(WDObjet _dWDpprm1_)
	{
		initExecMethodeClasse("client_details");
		try
		{
			// Déclaration des variables
			WDObjet dWDVAR_npprm1 = WDVarNonAllouee.ref;

			dWDVAR_npprm1 = WDParametre.traiterParametre(_dWDpprm1_, 1, false, 16);
			// Same single-card pattern; only the action name differs.
			return WDAPIVariant.jsonVersVariant(WDAPIChaine.chaineVersUTF8(fWD_request(new WDChaineU("client_details&carte=").opPlus(encoderParametreURL(dWDVAR_npprm1)))));
		}
		finally
		{
			finExecMethodeClasse();
		}
	}

	// Convertit une date AAAA-MM-JJ au format JJ/MM/AAAA
	public WDObjet fWD_extractdate(WDObjet _dWDpprm1_)
	{
		initExecMethodeClasse("extractdate");
		try
		{
			// Déclaration des variables
			WDObjet dWDVAR_npprm1 = WDVarNonAllouee.ref;

			dWDVAR_npprm1 = WDParametre.traiterParametre(_dWDpprm1_, 1, false, 16);
			// Splits on dashes and reverses the three parts, so a-b-c gives c/b/a. Any time part
			// stays attached to the third part; fWD_extractdateutc avoids this by cutting at T
			// first.
			return WDAPIChaine.extraitChaine(dWDVAR_npprm1, 3, new WDChaineU("-"), 0).opPlus("/").opPlus(WDAPIChaine.extraitChaine(dWDVAR_npprm1, 2, new WDChaineU("-"), 0)).opPlus("/").opPlus(
			WDAPIChaine.extraitChaine(dWDVAR_npprm1, 1, new WDChaineU("-"), 0));
		}
		finally
		{
			finExecMethodeClasse();
		}
	}

	// Renvoie les bon d'achats d'un client via son numéro de carte
	public WDObjet fWD_client_bonsachat(WDObjet _dWDpprm1_)
	{
		initExecMethodeClasse("client_bonsachat");
		try
		{
			// Déclaration des variables
			WDObjet dWDVAR_npprm1 = WDVarNonAllouee.ref;

			dWDVAR_npprm1 = WDParametre.traiterParametre(_dWDpprm1_, 1, false, 16);
			// Unlike the other wrappers, the reply is converted with UnicodeVersAnsi rather than
			// chaineVersUTF8 before parsing.
			return WDAPIVariant.jsonVersVariant(WDAPIChaine.UnicodeVersAnsi(fWD_request(new WDChaineU("client_bonsachat&carte=").opPlus(encoderParametreURL(dWDVAR_npprm1)))));
		}
		finally
		{
			finExecMethodeClasse();
		}
	}

	// Renvoie le ticket à partir de l'id de la transaction
	public WDObjet fWD_client_tickethisto(WDObjet _dWDpprm1_)
	{
		initExecMethodeClasse("client_tickethisto");
		try
		{
			// Déclaration des variables
			WDObjet dWDVAR_npprm1 = WDVarNonAllouee.ref;

			dWDVAR_npprm1 = WDParametre.traiterParametre(_dWDpprm1_, 1, false, 16);
			// The transaction id, not a card number, is the only parameter sent.
			return WDAPIVariant.jsonVersVariant(WDAPIChaine.chaineVersUTF8(fWD_request(new WDChaineU("client_tickethisto&id_transaction=").opPlus(encoderParametreURL(dWDVAR_npprm1)))));
		}
		finally
		{
			finExecMethodeClasse();
		}
	}

	// Liste des communes d'un pays pour un code postal
	public WDObjet fWD_liste_communes(WDObjet _dWDpprm1_, WDObjet _dWDpprm2_)
	{
		initExecMethodeClasse("liste_communes");
		try
		{
			// Déclaration des variables
			WDObjet dWDVAR_npprm1 = WDVarNonAllouee.ref;
			WDObjet dWDVAR_npprm2 = WDVarNonAllouee.ref;

			dWDVAR_npprm1 = WDParametre.traiterParametre(_dWDpprm1_, 1, false, 16);
			dWDVAR_npprm2 = WDParametre.traiterParametre(_dWDpprm2_, 2, false, 16);
			// Sends the country and the postcode as two encoded parameters.
			return WDAPIVariant.jsonVersVariant(WDAPIChaine.chaineVersUTF8(fWD_request(new WDChaineU("liste_communes&pays=").opPlus(encoderParametreURL(dWDVAR_npprm1)).opPlus("&cp=").opPlus(encoderParametreURL(dWDVAR_npprm2)))));
		}
		finally
		{
			finExecMethodeClasse();
		}
	}

	// Création d'un client fidélité via l'API
	public WDObjet fWD_client_creer(WDObjet _dWDpprm1_, WDObjet _dWDpprm2_)
	{
		initExecMethodeClasse("client_creer");
		try
		{
			// Déclaration des variables
			WDObjet dWDVAR_npprm1 = WDVarNonAllouee.ref;
			WDObjet dWDVAR_npprm2 = WDVarNonAllouee.ref;

			dWDVAR_npprm1 = WDParametre.traiterParametre(_dWDpprm1_, 1, false, 16);
			dWDVAR_npprm2 = WDParametre.traiterParametre(_dWDpprm2_, 2, false, 16);
			// Both the client data and the operation are passed through as encoded text; this
			// class does not build or check them.
			return WDAPIVariant.jsonVersVariant(WDAPIChaine.chaineVersUTF8(fWD_request(new WDChaineU("client_creer&client=").opPlus(encoderParametreURL(dWDVAR_npprm1)).opPlus("&operation=").opPlus(encoderParametreURL(dWDVAR_npprm2)))));
		}
		finally
		{
			finExecMethodeClasse();
		}
	}

	// Convertit une date UTC AAAA-MM-JJThh:mm:ss au format JJ/MM/AAAA
	public WDObjet fWD_extractdateutc(WDObjet _dWDpprm1_)
	{
		initExecMethodeClasse("extractdateutc");
		try
		{
			// Déclaration des variables
			WDObjet dWDVAR_npprm1 = WDVarNonAllouee.ref;

			dWDVAR_npprm1 = WDParametre.traiterParametre(_dWDpprm1_, 1, false, 16);
			// Keeps only the text before the first T, then reorders it like fWD_extractdate, so
			// a-b-cTtime gives c/b/a.
			return WDAPIChaine.extraitChaine(WDAPIChaine.extraitChaine(dWDVAR_npprm1, 1, new WDChaineU("T")), 3, new WDChaineU("-")).opPlus("/").opPlus(WDAPIChaine.extraitChaine(WDAPIChaine.extraitChaine(dWDVAR_npprm1, 1, new WDChaineU("T")), 2, new WDChaineU("-"))).opPlus("/").opPlus(WDAPIChaine.extraitChaine(WDAPIChaine.extraitChaine(dWDVAR_npprm1, 1, new WDChaineU("T")), 1, new WDChaineU("-")));
		}
		finally
		{
			finExecMethodeClasse();
		}
	}

	// listes des pays
	public WDObjet fWD_liste_pays()
	{
		initExecMethodeClasse("liste_pays");
		try
		{
			// Takes no parameters; the action name alone forms the body.
			return WDAPIVariant.jsonVersVariant(WDAPIChaine.chaineVersUTF8(fWD_request(new WDChaineU("liste_pays"))));
		}
		finally
		{
			finExecMethodeClasse();
		}
	}

	// Converti une date au format AAAAMMJJ dans le format iso UTC AAAA-MM-JJT00:00:00Z
	public WDObjet fWD_datetoisoutc(WDObjet _dWDpprm1_)
	{
		initExecMethodeClasse("datetoisoutc");
		try
		{
			// Déclaration des variables
			WDObjet dWDVAR_npprm1 = WDVarNonAllouee.ref;

			dWDVAR_npprm1 = WDParametre.traiterParametre(_dWDpprm1_, 1, false, 16);
			// Works by position, not by separators: the first four characters, then the first two
			// of the last four, then the last two. For the eight characters abcdefgh this gives
			// abcd-ef-ghT00:00:00Z, and the time part is always zero.
			return WDAPIChaine.gauche(dWDVAR_npprm1, 4).opPlus("-").opPlus(WDAPIChaine.gauche(WDAPIChaine.droite(dWDVAR_npprm1, 4), 2)).opPlus("-").opPlus(WDAPIChaine.droite(dWDVAR_npprm1, 2)).opPlus("T00:00:00Z");
		}
		finally
		{
			finExecMethodeClasse();
		}
	}

	// Information sur le magasin
	public WDObjet fWD_info_magasin()
	{
		initExecMethodeClasse("info_magasin");
		try
		{
			return WDAPIVariant.jsonVersVariant(WDAPIChaine.chaineVersUTF8(fWD_request(new WDChaineU("info_magasin"))));
		}
		finally
		{
			finExecMethodeClasse();
		}
	}

	// Obtention des details du compte du magasin
	public WDObjet fWD_info_magasin_detail()
	{
		initExecMethodeClasse("info_magasin_detail");
		try
		{
			// Sends the same action as fWD_getinfomagasin, but returns the parsed variant
			// directly, without checking statut or filling mWD_gstInfomagdetail.
			return WDAPIVariant.jsonVersVariant(WDAPIChaine.chaineVersUTF8(fWD_request(new WDChaineU("info_magasin_detail"))));
		}
		finally
		{
			finExecMethodeClasse();
		}
	}

	// Extraction et formatage de la date au format AAAAMMJJ
	public WDObjet fWD_extractdatetoamj(WDObjet _dWDpprm1_)
	{
		initExecMethodeClasse("extractdatetoamj");
		try
		{
			// Déclaration des variables
			WDObjet dWDVAR_npprm1 = WDVarNonAllouee.ref;

			dWDVAR_npprm1 = WDParametre.traiterParametre(_dWDpprm1_, 1, false, 16);
			// Joins the three dash-separated parts with no separator, so a-b-c gives abc.
			return WDAPIChaine.extraitChaine(dWDVAR_npprm1, 1, new WDChaineU("-"), 0).opPlus(WDAPIChaine.extraitChaine(dWDVAR_npprm1, 2, new WDChaineU("-"), 0)).opPlus(WDAPIChaine.extraitChaine(dWDVAR_npprm1, 3, new WDChaineU("-"), 0));
		}
		finally
		{
			finExecMethodeClasse();
		}
	}

	// Modification des informations du compte client
	public WDObjet fWD_client_modifier(WDObjet _dWDpprm1_)
	{
		initExecMethodeClasse("client_modifier");
		try
		{
			// Déclaration des variables
			WDObjet dWDVAR_npprm1 = WDVarNonAllouee.ref;

			dWDVAR_npprm1 = WDParametre.traiterParametre(_dWDpprm1_, 1, false, 16);
			// The whole client value is sent as a single encoded parameter.
			return WDAPIVariant.jsonVersVariant(WDAPIChaine.chaineVersUTF8(fWD_request(new WDChaineU("client_modifier&client=").opPlus(encoderParametreURL(dWDVAR_npprm1)))));
		}
		finally
		{
			finExecMethodeClasse();
		}
	}

	// Identifiant persistant de l'appareil (GUID généré au premier appel)
	public WDObjet fWD_getsn()
	{
		// Returns the same GUID on every call once one exists, because the first call saves it
		// under IOUUID; fWD_deleteapp does not remove that key, so the device identity survives a
		// reset.
		initExecMethodeClasse("getsn");

		try
		{
			// Déclaration des variables
			WDObjet dWDVAR_nret = new WDChaineU();

			dWDVAR_nret.setValeur(WDAPIPersist.chargeParametre("IOUUID", ""));
			// An empty stored value, as on first run, triggers generation.
			if(WDAPIChaine.taille(dWDVAR_nret).opEgal(0))
			{
				dWDVAR_nret.setValeur(WDAPIDiversSTD.donneGUID(1));

				// Saved at once, so later calls, including the request header and the ucm
				// registration parameter, send the same identifier.
				WDAPIPersist.sauveParametre("IOUUID", dWDVAR_nret.getString());
			}

			return dWDVAR_nret;
		}

		finally

		{
			finExecMethodeClasse();
		}

	}

	public void fWD_scannerCB()

	{

		initExecMethodeClasse("ScannerCB");

		finExecMethodeClasse();
	}

	public WDObjet fWD_adresseinteligible(WDObjet _dWDpprm1_)
	{
		// Builds a multi-line postal address from a GWDCAdresse, with lines joined by CRLF, using
		// a field only when it is non-empty and not the string 0. The street number serves only as
		// a prefix for Ligne3 and the postcode only as a prefix for Commune, so each is dropped
		// when its companion is missing; the country is added unless it is exactly FRANCE.
		initExecMethodeClasse("Adresseinteligible");

		try
		{
			// Déclaration des variables
			WDObjet dWDVAR_adresse = new WDChaineU();
			WDObjet dWDVAR_ligne = new WDChaineU();
			// The parameter is checked as a GWDCAdresse through checkType at each field access
			// below.
			WDObjet dWDVAR_npprm1 = WDParametre.traiterParametreClasse(_dWDpprm1_, 1, false, GWDCAdresse.class, 36);

			dWDVAR_adresse.setValeur("");

			// Ligne1 starts the result directly, since nothing comes before it.
			if(WDAPIChaine.taille(dWDVAR_npprm1.checkType(GWDCAdresse.class).mWD_Ligne1).opSup(0) && !dWDVAR_npprm1.checkType(GWDCAdresse.class).mWD_Ligne1.opEgal("0"))
			{
				dWDVAR_adresse.setValeur(dWDVAR_npprm1.checkType(GWDCAdresse.class).mWD_Ligne1);
			}

			if(WDAPIChaine.taille(dWDVAR_npprm1.checkType(GWDCAdresse.class).mWD_Ligne2).opSup(0) && !dWDVAR_npprm1.checkType(GWDCAdresse.class).mWD_Ligne2.opEgal("0"))
			{
				// A separator is added only when something has already been written, so the result
				// never starts with CRLF.
				if(WDAPIChaine.taille(dWDVAR_adresse).opSup(0))
				{
					dWDVAR_adresse.setValeur(dWDVAR_adresse.opPlus("\r\n"));
				}

				dWDVAR_adresse.setValeur(dWDVAR_adresse.opPlus(dWDVAR_npprm1.checkType(GWDCAdresse.class).mWD_Ligne2));
			}

			dWDVAR_ligne.setValeur("");

			// The number is kept with a trailing space and is used only in the Ligne3 step.
			if(WDAPIChaine.taille(dWDVAR_npprm1.checkType(GWDCAdresse.class).mWD_NumVoie).opSup(0) && !dWDVAR_npprm1.checkType(GWDCAdresse.class).mWD_NumVoie.opEgal("0"))
			{
				dWDVAR_ligne.setValeur(dWDVAR_npprm1.checkType(GWDCAdresse.class).mWD_NumVoie.opPlus(" "));
			}
			if(WDAPIChaine.taille(dWDVAR_npprm1.checkType(GWDCAdresse.class).mWD_Ligne3).opSup(0) && !dWDVAR_npprm1.checkType(GWDCAdresse.class).mWD_Ligne3.opEgal("0"))
			{
				if(WDAPIChaine.taille(dWDVAR_adresse).opSup(0))
				{
					dWDVAR_adresse.setValeur(dWDVAR_adresse.opPlus("\r\n"));
				}

				// For number N and Ligne3 L the line becomes N L; if Ligne3 is empty or 0, the
				// number is not written at all.
				dWDVAR_adresse.setValeur(dWDVAR_adresse.opPlus(dWDVAR_ligne).opPlus(dWDVAR_npprm1.checkType(GWDCAdresse.class).mWD_Ligne3));
			}

			if(WDAPIChaine.taille(dWDVAR_npprm1.checkType(GWDCAdresse.class).mWD_Ligne4).opSup(0) && !dWDVAR_npprm1.checkType(GWDCAdresse.class).mWD_Ligne4.opEgal("0"))
			{
				if(WDAPIChaine.taille(dWDVAR_adresse).opSup(0))
				{
					dWDVAR_adresse.setValeur(dWDVAR_adresse.opPlus("\r\n"));
				}

				dWDVAR_adresse.setValeur(dWDVAR_adresse.opPlus(dWDVAR_npprm1.checkType(GWDCAdresse.class).mWD_Ligne4));
			}

			// Cleared so the street number does not carry over into the postcode line.
			dWDVAR_ligne.setValeur("");

			if(WDAPIChaine.taille(dWDVAR_npprm1.checkType(GWDCAdresse.class).mWD_CodePostal).opSup(0) && !dWDVAR_npprm1.checkType(GWDCAdresse.class).mWD_CodePostal.opEgal("0"))
			{
				dWDVAR_ligne.setValeur(dWDVAR_npprm1.checkType(GWDCAdresse.class).mWD_CodePostal.opPlus(" "));
			}

			if(WDAPIChaine.taille(dWDVAR_npprm1.checkType(GWDCAdresse.class).mWD_Commune).opSup(0) && !dWDVAR_npprm1.checkType(GWDCAdresse.class).mWD_Commune.opEgal("0"))
			{
				if(WDAPIChaine.taille(dWDVAR_adresse).opSup(0))
				{
					dWDVAR_adresse.setValeur(dWDVAR_adresse.opPlus("\r\n"));
				}

				// With postcode P and commune C this line reads P C; a postcode without a commune
				// is discarded.
				dWDVAR_adresse.setValeur(dWDVAR_adresse.opPlus(dWDVAR_ligne).opPlus(dWDVAR_npprm1.checkType(GWDCAdresse.class).mWD_Commune));
			}

			// The comparison with FRANCE is exact, so only that exact value is skipped; any other
			// non-empty value that is not 0 is appended.
			if(!dWDVAR_npprm1.checkType(GWDCAdresse.class).mWD_Pays.opEgal("FRANCE") && WDAPIChaine.taille(dWDVAR_npprm1.checkType(GWDCAdresse.class).mWD_Pays).opSup(0) && !dWDVAR_npprm1.checkType(GWDCAdresse.class).mWD_Pays.opEgal("0"))
			{
				if(WDAPIChaine.taille(dWDVAR_adresse).opSup(0))
				{
					dWDVAR_adresse.setValeur(dWDVAR_adresse.opPlus("\r\n"));
				}

				dWDVAR_adresse.setValeur(dWDVAR_adresse.opPlus(dWDVAR_npprm1.checkType(GWDCAdresse.class).mWD_Pays));
			}

			// Final guard that turns a result of exactly 0 into an empty string.
			if(dWDVAR_adresse.opEgal("0"))
			{
				dWDVAR_adresse.setValeur("");
			}

			return dWDVAR_adresse;
		}
		finally
		{
			finExecMethodeClasse();
		}
	}

	public WDObjet fWD_ticket_valider(WDObjet _dWDpprm1_, WDObjet _dWDpprm2_)
	{
		// Validates a ticket for a card: the GWDCTicket is serialised, converted to Unicode and
		// URL-encoded, then sent with the card and fixed till and cashier numbers.
		initExecMethodeClasse("ticket_valider");
		try
		{
			// Déclaration des variables
			WDChaineA dWDVAR_npprmTicket2 = new WDChaineA();
			WDObjet dWDVAR_npprmTicket = new WDChaineU();
			WDObjet dWDVAR_npprm1 = WDVarNonAllouee.ref;
			WDObjet dWDVAR_npprm2 = WDVarNonAllouee.ref;

			dWDVAR_npprm1 = WDParametre.traiterParametre(_dWDpprm1_, 1, false, 16);
			dWDVAR_npprm2 = WDParametre.traiterParametreClasse(_dWDpprm2_, 2, false, GWDCTicket.class, 36);

			// Serialises into an ANSI string buffer; ansiVersUnicode then converts the buffer
			// before it is encoded.
			WDAPISerialise.serialise(dWDVAR_npprm2, dWDVAR_npprmTicket2, 1024);

			dWDVAR_npprmTicket.setValeur(WDAPIChaine.ansiVersUnicode(dWDVAR_npprmTicket2));

			// numcaisse and numcaissier are always the literal value 1, not parameters.
			return WDAPIVariant.jsonVersVariant(WDAPIChaine.chaineVersUTF8(fWD_request(new WDChaineU("ticket_valider&carte=").opPlus(encoderParametreURL(dWDVAR_npprm1)).opPlus("&ticket=").opPlus(encoderParametreURL(dWDVAR_npprmTicket)).opPlus(
			"&numcaisse=1&numcaissier=1"))));
		}
		finally
		{
			finExecMethodeClasse();
		}
	}

	public WDObjet fWD_client_retrancherpoints(WDObjet _dWDpprm1_, WDObjet _dWDpprm2_)
	{
		initExecMethodeClasse("client_retrancherpoints");
		try
		{
			// Déclaration des variables
			WDObjet dWDVAR_npprm1 = WDVarNonAllouee.ref;
			WDObjet dWDVAR_npprm2 = WDVarNonAllouee.ref;

			dWDVAR_npprm1 = WDParametre.traiterParametre(_dWDpprm1_, 1, false, 16);
			dWDVAR_npprm2 = WDParametre.traiterParametre(_dWDpprm2_, 2, false, 16);
			// The card and the point value are both encoded as text; the value's sign or range is
			// not checked here.
			return WDAPIVariant.jsonVersVariant(WDAPIChaine.chaineVersUTF8(fWD_request(new WDChaineU("client_retrancherpoints&carte=").opPlus(encoderParametreURL(dWDVAR_npprm1)).opPlus("&valeur=").opPlus(encoderParametreURL(dWDVAR_npprm2)))));
		}
		finally
		{
			finExecMethodeClasse();
		}
	}

	public void fWD_deleteapp()
	{
		// Resets the device registration after a confirmation dialogue. Choice 1 deletes the
		// persisted INSTALL, CodeMagasin, StoreID and TerminalID parameters, asks the user to
		// restart and closes the current window; choice 2 or any other answer changes nothing.
		initExecMethodeClasse("deleteapp");

		try
		{
			WDObjet dWDVAR_choix = WDAPIDialogue.dialogue(0);
			if(dWDVAR_choix.opEgal(1))
			{
				// Removing TerminalID makes fWD_request return the not-installed error until
				// fWD_creerCaisseApi runs again; the IOUUID device GUID is kept.
				WDAPIPersist.supprimeParametre("INSTALL");
				WDAPIPersist.supprimeParametre("CodeMagasin");
				WDAPIPersist.supprimeParametre("StoreID");
				WDAPIPersist.supprimeParametre("TerminalID");
				WDAPIDialogue.info("Veuillez redémarrer l'application !");
				// The in-memory members are not cleared here; only the persisted values are
				// removed.
				WDAPIFenetre.ferme(WDContexte.getMaFenetre());

			}
			else if(dWDVAR_choix.opEgal(2))
			{
				return;
			}

		}
		finally

		{
			finExecMethodeClasse();
		}
	}

	public WDObjet fWD_liste_civilites()
	{
		initExecMethodeClasse("liste_civilites");
		try
		{
			// The reply is parsed and returned without checking its status.
			return WDAPIVariant.jsonVersVariant(WDAPIChaine.chaineVersUTF8(fWD_request(new WDChaineU("liste_civilites"))));
		}
		finally
		{
			finExecMethodeClasse();
		}
	}

	public WDObjet fWD_liste_liensparente()
	{
		initExecMethodeClasse("liste_liensparente");
		try
		{
			// Same no-parameter pattern as fWD_liste_civilites.
			return WDAPIVariant.jsonVersVariant(WDAPIChaine.chaineVersUTF8(fWD_request(new WDChaineU("liste_liensparente"))));
		}
		finally
		{
			finExecMethodeClasse();
		}
	}

	/**
	 * Percent-encodes a value as UTF-8 form data for each parameter value the wrappers append
	 * after an equals sign; for example, a space becomes + and é becomes %C3%A9. It is static and
	 * does not use the method bracketing.
	 */
	private static WDObjet encoderParametreURL(WDObjet valeur)
	{
		try
		{
			return new WDChaineU(URLEncoder.encode(valeur.getString(), "UTF-8"));
		}
		catch(UnsupportedEncodingException e)
		{
			// UTF-8 is a charset every Java platform must support, so this fallback to the
			// unencoded value is not expected to run.
			return valeur;
		}
	}

	/**
	 * Checks reachability with one HTTP request to a fixed status URL and returns its boolean
	 * result, or false on any error.
	 */
	public WDObjet fWD_testinternet()
	{
		initExecMethodeClasse("testinternet");
		WDAppelContexte.getContexte().activerGestionAutoErreurNonFatale(0, null);
		try
		{
			// Déclaration des variables
			WDObjet dWDVAR_retour = new WDBooleen();

			try
			{
				// A smaller timeout value is used for the probe and a larger one is set
				// afterwards. If the probe throws, the restore line is skipped and the smaller
				// value stays in effect until the next HTTPTimeout call.
				WDAPIHttp.HTTPTimeout(new WDEntier4(50000));
				dWDVAR_retour.setValeur(WDAPIHttp.HTTPRequete("https://status.example"));
				WDAPIHttp.HTTPTimeout(new WDEntier4(9000000));
			}
			catch(WDErreurNonFatale e)
			{
				// The non-fatal path also closes any wait window before returning false; the other
				// exception path does not.
				WDAPIDivers.fenAttenteFin();
				return new WDBooleen(false);
			}
			catch(WDException e)
			{
				return new WDBooleen(false);
			}

			return dWDVAR_retour;
		}
		finally
		{
			finExecMethodeClasse();
		}
	}
}
