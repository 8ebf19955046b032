/*
 * Shows the details of one card holder, looked up from a card number that arrives as the window's
 * first parameter. declarerGlobale stores that number, builds the window-level holder structure
 * and history arrays, then calls fWD_chargeinfos. fWD_chargeinfos fetches the holder's details and
 * purchase history through the project's shared API object, deserialises them into those
 * variables, and fills the labels, contact buttons, points label and history repeating zone from
 * them. Button handlers read the same shared structure to dial, text or mail the holder, exchange
 * the card, or withdraw from or add to the balance. Successful balance changes and the closing of
 * any child window rerun fWD_chargeinfos, so the display follows the server state. creerChamps
 * must run before initialiserObjet, because initialiserObjet dereferences every field that
 * creerChamps allocates.
 */
package info.zentalin.backoffice_lvc.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIDivers;
import fr.pcsoft.wdjava.api.WDAPIDiversSTD;
import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPINum;
import fr.pcsoft.wdjava.api.WDAPIPersist;
import fr.pcsoft.wdjava.api.WDAPISMS;
import fr.pcsoft.wdjava.api.WDAPISerialise;
import fr.pcsoft.wdjava.api.WDAPITableau;
import fr.pcsoft.wdjava.api.WDAPITel;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.api.WDAPIVariant;
import fr.pcsoft.wdjava.api.WDAPIZoneRepetee;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.allocation.IWDAllocateur;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurNonFatale;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.WDNumerique;
import fr.pcsoft.wdjava.core.types.WDVariant;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;
import fr.pcsoft.wdjava.ui.actionbar.WDActionBar;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.cadre.WDCadreFactory;
import fr.pcsoft.wdjava.ui.champs.WDGroupe;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.layout.WDCellule;
import fr.pcsoft.wdjava.ui.champs.layout.WDChampDisposition;
import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;
import fr.pcsoft.wdjava.ui.champs.zr.WDZoneRepetee;
import fr.pcsoft.wdjava.ui.menu.WDMenuPrincipal;
import fr.pcsoft.wdjava.ui.menu.WDOptionMenu;

/**
 * Window class. It holds the shared holder state and the loader that fills it, and it declares one
 * inner class per control, each configuring itself in its own initialiserObjet.
 */
public class GWDFFEN_Informations_porteurs extends WDFenetre
{


	/**
	 * Card number to look up, taken from the first window parameter. When a child window returns a
	 * non-empty value, fermetureFenetreFille overwrites it in place, so the next load queries the
	 * new card.
	 */
	public WDObjet vWD_gsNumcarte = WDVarNonAllouee.ref;
	/**
	 * Holder details as a GWDCDetailClient. Each successful load overwrites it from the details
	 * response, and the labels, buttons, menu option and both balance buttons read it.
	 */
	public WDObjet vWD_gstPorteur = WDVarNonAllouee.ref;
	/**
	 * Purchase history of GWDCHistoAchat elements, indexed from 1. A successful history call
	 * resizes it to the response's "Occurrence" count before filling it.
	 */
	public WDObjet vWD_gtabHistoPorteur = WDVarNonAllouee.ref;
	/**
	 * Array of GWDCBonAchat, created empty in declarerGlobale and registered as the window global
	 * "gtabBonactifs".
	 */
	public WDObjet vWD_gtabBonactifs = WDVarNonAllouee.ref;
	/**
	 * Loads the holder and the holder's history, then rebuilds the whole display. Two API calls
	 * run in sequence: the history request takes its card number from the details just received,
	 * so it must come second. Each response is a variant whose "statut" must equal "ok"; on
	 * success "reponse" carries the data, and otherwise "message" carries the text shown to the
	 * user. Any non-fatal runtime error closes the wait window and this window. Callers are
	 * declarerGlobale, fermetureFenetreFille and the two balance buttons.
	 */
	public void fWD_chargeinfos()
	{
		// Opens the local procedure context. The finally block closes it with finExecProcLocale,
		// so the context is released even when an exception escapes the inner try.
		initExecProcLocale("chargeinfos");
		WDAppelContexte.getContexte().activerGestionAutoErreurNonFatale(0, null );
		try {
			{
				// One variant holds both responses in turn. The history call overwrites the
				// details response once the details have been deserialised.
				WDObjet wReponse = new WDVariant();
				try {
					// Every field here is configured with setPlan(1), so showing plan 0 keeps them
					// out of view while the data is fetched and rewritten. The last step of the
					// try sets plan 1 again.
					WDContexte.getMaFenetre().setProp(EWDPropriete.PROP_PLAN, 0);
					// Modal wait window for the network calls. The success path, the error branch
					// and the catch block each end it with fenAttenteFin.
					WDAPIDivers.fenAttenteDebut("Récupération des informations" );
					
					// Details request for the current card number. Only a "statut" equal to "ok"
					// is treated as success.
					wReponse.setValeur(GWDPBack_Office_LVC.ms_Project.vWD_gclApiCM.checkType(GWDCClassApiCM.class).fWD_client_details(vWD_gsNumcarte));
					if (wReponse.get("statut").opEgal("ok"))
					{
						// Turns the "reponse" member into JSON text and deserialises it into the
						// holder structure, replacing the fields left by any earlier load.
						WDAPISerialise.deserialise(vWD_gstPorteur, WDAPIVariant.variantVersJSON(wReponse.get("reponse")), 1024);
						
						// The history request uses mWD_Carte from the freshly deserialised
						// details, not gsNumcarte. It therefore depends on the details step having
						// succeeded.
						wReponse.setValeur(GWDPBack_Office_LVC.ms_Project.vWD_gclApiCM.checkType(GWDCClassApiCM.class).fWD_client_histo(vWD_gstPorteur.checkType(GWDCDetailClient.class).mWD_Carte));
						// If the history status is not "ok", the array is not resized and keeps
						// whatever an earlier load put in it. On the first load that is nothing.
						if (wReponse.get("statut").opEgal("ok"))
						{
							// Sizes the array before filling it, so each 1-based index used below
							// exists. For example, an "Occurrence" of 3 gives elements 1, 2 and 3.
							WDAPIVM.dimension(vWD_gtabHistoPorteur, new int[] {wReponse.get("reponse").get("Occurrence").getInt()});
							WDEntier4 cpt = new WDEntier4(wReponse.get("reponse").get("Occurrence"));
							WDObjet boucle_pour0_cpt = new WDEntier4(1);
							// Inclusive loop from 1 to the count. With an "Occurrence" of 0 the
							// body never runs and the array stays empty.
							while (boucle_pour0_cpt.opInfEgal(cpt))
							{
								// Element i of "reponse" is converted to JSON and deserialised
								// into element i of the history array, so both sides use the same
								// 1-based index.
								WDAPISerialise.deserialise(vWD_gtabHistoPorteur.get(boucle_pour0_cpt), WDAPIVariant.variantVersJSON(wReponse.get("reponse").get(boucle_pour0_cpt)), 1024);
								boucle_pour0_cpt.opInc();
							}
						}
						
					}
					else
					{
						// Error branch of the details call: it stops the wait window, shows the
						// server's "message" under a fixed title, and closes this window.
						WDAPIDivers.fenAttenteFin();
						// titreSuivant only sets the title of the next dialog box, so it has to
						// come immediately before the erreur call.
						WDAPIFenetre.titreSuivant("BackOffice La Carte");
						WDAPIDialogue.erreur(wReponse.get("message").getString());
						WDAPIFenetre.ferme(WDContexte.getMoiMeme());
					}
					
					
					// The wait window is closed before the display is rebuilt from the structure.
					WDAPIDivers.fenAttenteFin();
					// Shows the card number from the details response rather than the requested
					// gsNumcarte.
					mWD_DISP_SansNom1.mWD_LIB_NumCarte.setValeur(new WDChaineU("N° Carte : ").opPlus(vWD_gstPorteur.checkType(GWDCDetailClient.class).mWD_Carte));
					// Full name is the first name, one space, then the last name.
					mWD_DISP_SansNom1.mWD_LIB_Porteur.setValeur(vWD_gstPorteur.checkType(GWDCDetailClient.class).mWD_Prenom.opPlus(" ").opPlus(vWD_gstPorteur.checkType(GWDCDetailClient.class).mWD_Nom));
					// The API object's fWD_adresseinteligible turns the structured address into
					// the label text.
					mWD_DISP_SansNom1.mWD_LIB_Adresses.setValeur(GWDPBack_Office_LVC.ms_Project.vWD_gclApiCM.checkType(GWDCClassApiCM.class).fWD_adresseinteligible(vWD_gstPorteur.checkType(GWDCDetailClient.class).mWD_Adresse));
					// Points are held in hundredths and divided by 100 for display. For example,
					// 12345 points show as 123.45 in the money-masked points label.
					mWD_LIB_Points.setValeur(vWD_gstPorteur.checkType(GWDCDetailClient.class).mWD_Points.opDiv(100));
					// Tests the two recipient name parts concatenated, so one non-empty part is
					// enough. For example, a recipient first name "A" with an empty last name has
					// length 1 > 0, and the label becomes "A \r\n" followed by the address.
					if (WDAPIChaine.taille(vWD_gstPorteur.checkType(GWDCDetailClient.class).mWD_PrenomDest.opPlus(vWD_gstPorteur.checkType(GWDCDetailClient.class).mWD_NomDest)).opSup(0))
					{
						// Prepends the recipient line to the address text that was just computed,
						// so the address must be set first.
						mWD_DISP_SansNom1.mWD_LIB_Adresses.setValeur(vWD_gstPorteur.checkType(GWDCDetailClient.class).mWD_PrenomDest.opPlus(" ").opPlus(vWD_gstPorteur.checkType(GWDCDetailClient.class).mWD_NomDest).opPlus("\r\n").opPlus(mWD_DISP_SansNom1.mWD_LIB_Adresses));
					}
					
					// Only an exact "M" selects the male texts. Any other value, including an
					// empty one, selects "Femme" and "Née le : ".
					if (vWD_gstPorteur.checkType(GWDCDetailClient.class).mWD_Sexe.opEgal("M"))
					{
						mWD_DISP_SansNom1.mWD_LIB_Sexe.setValeur("Homme");
						mWD_DISP_SansNom1.mWD_LIB_DDN.setValeur("Né le : ");
					}
					else
					{
						mWD_DISP_SansNom1.mWD_LIB_Sexe.setValeur("Femme");
						mWD_DISP_SansNom1.mWD_LIB_DDN.setValeur("Née le : ");
					}
					
					// Appends the date formatted by fWD_extractdate to the gendered prefix set
					// just above. The prefix must be written first, because this line concatenates
					// onto the label's current value.
					mWD_DISP_SansNom1.mWD_LIB_DDN.setValeur(mWD_DISP_SansNom1.mWD_LIB_DDN.opPlus(GWDPBack_Office_LVC.ms_Project.vWD_gclApiCM.checkType(GWDCClassApiCM.class).fWD_extractdate(vWD_gstPorteur.checkType(GWDCDetailClient.class).mWD_Ddn)));
					// Visibility depends on the raw Ddn string. With no date, the label still
					// holds the prefix but is hidden.
					if (WDAPIChaine.taille(vWD_gstPorteur.checkType(GWDCDetailClient.class).mWD_Ddn).opSup(0))
					{
						mWD_DISP_SansNom1.mWD_LIB_DDN.setProp(EWDPropriete.PROP_VISIBLE, true);
					}
					else
					{
						mWD_DISP_SansNom1.mWD_LIB_DDN.setProp(EWDPropriete.PROP_VISIBLE, false);
					}
					
					// Each contact button follows the same rule: a non-empty value sets the
					// caption to a prefix plus the value and shows the button, and an empty value
					// hides it. This also guards the click handlers, which use these values.
					if (WDAPIChaine.taille(vWD_gstPorteur.checkType(GWDCDetailClient.class).mWD_Email).opSup(0))
					{
						mWD_DISP_SansNom1.mWD_BTN_Email.setProp(EWDPropriete.PROP_LIBELLE, new WDChaineU("E-mail : ").opPlus(vWD_gstPorteur.checkType(GWDCDetailClient.class).mWD_Email));
						mWD_DISP_SansNom1.mWD_BTN_Email.setProp(EWDPropriete.PROP_VISIBLE, true);
					}
					else
					{
						mWD_DISP_SansNom1.mWD_BTN_Email.setProp(EWDPropriete.PROP_VISIBLE, false);
					}
					
					if (WDAPIChaine.taille(vWD_gstPorteur.checkType(GWDCDetailClient.class).mWD_Telephone).opSup(0))
					{
						mWD_DISP_SansNom1.mWD_BTN_Tel.setProp(EWDPropriete.PROP_LIBELLE, new WDChaineU("Tel : ").opPlus(vWD_gstPorteur.checkType(GWDCDetailClient.class).mWD_Telephone));
						mWD_DISP_SansNom1.mWD_BTN_Tel.setProp(EWDPropriete.PROP_VISIBLE, true);
					}
					else
					{
						mWD_DISP_SansNom1.mWD_BTN_Tel.setProp(EWDPropriete.PROP_VISIBLE, false);
					}
					
					if (WDAPIChaine.taille(vWD_gstPorteur.checkType(GWDCDetailClient.class).mWD_Mobile).opSup(0))
					{
						mWD_DISP_SansNom1.mWD_BTN_Mobile.setProp(EWDPropriete.PROP_LIBELLE, new WDChaineU("Mobile : ").opPlus(vWD_gstPorteur.checkType(GWDCDetailClient.class).mWD_Mobile));
						mWD_DISP_SansNom1.mWD_BTN_Mobile.setProp(EWDPropriete.PROP_VISIBLE, true);
					}
					else
					{
						mWD_DISP_SansNom1.mWD_BTN_Mobile.setProp(EWDPropriete.PROP_VISIBLE, false);
					}
					
					// Removes every row first, so a reload never appends to the rows of the
					// previous load.
					WDAPIZoneRepetee.zoneRepeteeSupprimeTout(mWD_DISP_SansNom1.mWD_ZR_HistoAchats);
					// With an empty history the zone is hidden and no rows are added.
					if (WDAPITableau.tableauOccurrence(vWD_gtabHistoPorteur).opEgal(0))
					{
						mWD_DISP_SansNom1.mWD_ZR_HistoAchats.setProp(EWDPropriete.PROP_VISIBLE, false);
					}
					else
					{
						mWD_DISP_SansNom1.mWD_ZR_HistoAchats.setProp(EWDPropriete.PROP_VISIBLE, true);
						{
							// Rows are filled in order while the history array is read from its last element down to the first
							WDObjet nLigne = new WDEntier4();
							// Row counter in the repeating zone. It advances on each element,
							// whether or not the row is shown.
							nLigne.setValeur(1);
							// Starts at the array size and counts down to 1, matching the order
							// described above.
							WDObjet nIndice = new WDEntier4(WDAPITableau.tableauOccurrence(vWD_gtabHistoPorteur));
							while (nIndice.opSupEgal(1))
							{
								// Every history element gets a row, which starts hidden and
								// becomes visible only for a handled action code. For example,
								// with codes 176, 100 and 290 at indices 1, 2 and 3: row 1 comes
								// from index 3 and shows Avantage, row 2 from index 2 stays
								// hidden, and row 3 from index 1 shows Montant.
								WDAPIZoneRepetee.zoneRepeteeAjoute(mWD_DISP_SansNom1.mWD_ZR_HistoAchats);
								mWD_DISP_SansNom1.mWD_ZR_HistoAchats.get(nLigne).setProp(EWDPropriete.PROP_VISIBLE, false);
								// Child controls of a row are looked up by the names given in
								// ZR_HistoAchats.initialiserSousObjets ("LIB_Date", "LIB_NomMag",
								// "LIB_Montant"), so those strings must stay in step.
								WDObjet vtSelonExpression1 = vWD_gtabHistoPorteur.get(nIndice).checkType(GWDCHistoAchat.class).mWD_CodeAction;
								// Code 176 shows the date converted by fWD_extractdateutc, the
								// store, and mWD_Montant followed by " €".
								if (vtSelonExpression1.opEgal(176))
								{
									mWD_DISP_SansNom1.mWD_ZR_HistoAchats.get(nLigne).get("LIB_Date").setValeur(GWDPBack_Office_LVC.ms_Project.vWD_gclApiCM.checkType(GWDCClassApiCM.class).fWD_extractdateutc(vWD_gtabHistoPorteur.get(nIndice).checkType(GWDCHistoAchat.class).mWD_Date));
									mWD_DISP_SansNom1.mWD_ZR_HistoAchats.get(nLigne).get("LIB_NomMag").setValeur(vWD_gtabHistoPorteur.get(nIndice).checkType(GWDCHistoAchat.class).mWD_Magasin);
									mWD_DISP_SansNom1.mWD_ZR_HistoAchats.get(nLigne).get("LIB_Montant").setValeur(WDAPINum.numeriqueVersChaine(vWD_gtabHistoPorteur.get(nIndice).checkType(GWDCHistoAchat.class).mWD_Montant, "5,2f").opPlus(" €"));
									mWD_DISP_SansNom1.mWD_ZR_HistoAchats.get(nLigne).setProp(EWDPropriete.PROP_VISIBLE, true);
								}
								else 
								{
									// Code 290 uses the same date and store columns but shows
									// mWD_Avantage instead of the amount. Codes other than 176 and
									// 290 leave the row hidden.
									if (vtSelonExpression1.opEgal(290))
									{
										mWD_DISP_SansNom1.mWD_ZR_HistoAchats.get(nLigne).get("LIB_Date").setValeur(GWDPBack_Office_LVC.ms_Project.vWD_gclApiCM.checkType(GWDCClassApiCM.class).fWD_extractdateutc(vWD_gtabHistoPorteur.get(nIndice).checkType(GWDCHistoAchat.class).mWD_Date));
										mWD_DISP_SansNom1.mWD_ZR_HistoAchats.get(nLigne).get("LIB_NomMag").setValeur(vWD_gtabHistoPorteur.get(nIndice).checkType(GWDCHistoAchat.class).mWD_Magasin);
										mWD_DISP_SansNom1.mWD_ZR_HistoAchats.get(nLigne).get("LIB_Montant").setValeur(WDAPINum.numeriqueVersChaine(vWD_gtabHistoPorteur.get(nIndice).checkType(GWDCHistoAchat.class).mWD_Avantage, "5,2f").opPlus(" €"));
										mWD_DISP_SansNom1.mWD_ZR_HistoAchats.get(nLigne).setProp(EWDPropriete.PROP_VISIBLE, true);
									}
								}
								nLigne.opInc();
								nIndice.setValeur(nIndice.opPlus(-1));
							}
						}
					}
					
					// Brings the plan-1 fields back into view once every label and row is set.
					WDContexte.getMaFenetre().setProp(EWDPropriete.PROP_PLAN, 1);
				}
				catch (WDErreurNonFatale erreur)
				{
					WDAPIDivers.fenAttenteFin();
					WDAPIFenetre.ferme(WDContexte.getMoiMeme());
				}
			}
		}
		finally
		{
			// Paired with initExecProcLocale at the start of the method.
			finExecProcLocale();
		}
	}


	/**
	 * Group assigned through setGroupe to the labels and buttons in the layout and to the points
	 * label. It is initialised before them in initialiserObjet.
	 */
	public WDGroupe mWD_GR_Infos;
	/**
	 * Layout with two cells: identity and contact fields in the first, purchase history in the
	 * second. chargeinfos reaches most controls through it.
	 */
	public GWDDISP_SansNom1 mWD_DISP_SansNom1;
	/**
	 * Withdraws an amount from the holder's balance after checking it against the displayed
	 * balance.
	 */
	public GWDBTN_retrancher mWD_BTN_retrancher;
	/**
	 * Records a single-line ticket for an entered amount.
	 */
	public GWDBTN_Ajt mWD_BTN_Ajt;
	/**
	 * Shows the balance as points divided by 100.
	 */
	public GWDLIB_Points mWD_LIB_Points;
	/**
	 * Action bar whose left button closes the window.
	 */
	public GWDACTB_ActionBar mWD_ACTB_ActionBar;
	/**
	 * Main menu holding the single option that opens the holder edit window.
	 */
	public GWDM_Menu mWD__Menu;



	/**
	 * Runs when the window opens with its parameters. It fills and registers every window global
	 * under its script name, then loads the data. The load must stay last, because fWD_chargeinfos
	 * reads all four globals.
	 */
	@Override
	public void declarerGlobale(WDObjet [] params)
	{
		super.declarerGlobale(params);
		
		// Parameter checking: with no array or an empty one, the card number becomes null and
		// erreurPassageParametreFenetre reports that 1 parameter was expected. Any parameters
		// beyond the first are ignored.
		if(params != null)
		{
			int nNbr = params.length;
			if(nNbr > 0) { vWD_gsNumcarte = params[0]; } else { vWD_gsNumcarte = null; erreurPassageParametreFenetre(nNbr, 1); }
		}
		else
		{
			vWD_gsNumcarte = null;
			erreurPassageParametreFenetre(0, 1);
		}
		
		
		super.ajouterVariableGlobale("gsNumcarte", vWD_gsNumcarte);
		// Passes the raw parameter through WDParametre.traiterParametre before it is used for the
		// details lookup.
		vWD_gsNumcarte = WDParametre.traiterParametre(vWD_gsNumcarte, 1, false, 16);
		// A fresh structure is created each time this runs. fWD_chargeinfos then overwrites it
		// field by field.
		vWD_gstPorteur = new GWDCDetailClient();
		super.ajouterVariableGlobale("gstPorteur", vWD_gstPorteur);
		// One-dimensional array of initial size 0. Its allocator creates a new GWDCHistoAchat for
		// each element when WDAPIVM.dimension grows the array during a load.
		vWD_gtabHistoPorteur = new WDTableauSimple(1,new int[]{0},0,new IWDAllocateur()
		{
			@Override
			public boolean isDynamique()
			{
				return false;
			}
			@Override
			public int getTypeWL()
			{
				return 36;
			}
			@Override
			public WDObjet creerInstance()
			{
				return new GWDCHistoAchat();
			}
			@Override
			public Class getClasseWD()
			{
				return GWDCHistoAchat.class;
			}
		});
		super.ajouterVariableGlobale("gtabHistoPorteur", vWD_gtabHistoPorteur);
		// Same one-dimensional, initially empty layout as the history array, but its allocator
		// builds GWDCBonAchat elements.
		vWD_gtabBonactifs = new WDTableauSimple(1,new int[]{0},0,new IWDAllocateur()
		{
			@Override
			public boolean isDynamique()
			{
				return false;
			}
			@Override
			public int getTypeWL()
			{
				return 36;
			}
			@Override
			public WDObjet creerInstance()
			{
				return new GWDCBonAchat();
			}
			@Override
			public Class getClasseWD()
			{
				return GWDCBonAchat.class;
			}
		});
		super.ajouterVariableGlobale("gtabBonactifs", vWD_gtabBonactifs);
		
		
		
		// The first load happens here, so the window opens with its data already fetched or
		// already closed by an error.
		fWD_chargeinfos();		
	}
	/**
	 * Runs when a child window of this one closes: the card exchange window opened by BTN_Echanger
	 * or the edit window opened from the menu. A non-empty returned value becomes the new card
	 * number. The window is then reloaded in every case.
	 */
	@Override
	public void fermetureFenetreFille()
	{
		super.fermetureFenetreFille();
		
		
		
		// The empty check is a flexible comparison against "". The length test on the copied
		// string then confirms there is at least one character before the card number is replaced.
		if ( ! WDContexte.getMaFenetreFille().getProp(EWDPropriete.PROP_VALEURRENVOYEE).opEgalSouple(""))
		{
			WDObjet sCarte = new WDChaineU();
			sCarte.setValeur(WDContexte.getMaFenetreFille().getProp(EWDPropriete.PROP_VALEURRENVOYEE));
			if (WDAPIChaine.taille(sCarte).opSup(0))
			{
				// Updates the existing variable's value rather than its reference, so
				// fWD_chargeinfos, which reads vWD_gsNumcarte, sees the new card.
				vWD_gsNumcarte.setValeur(sCarte);
			}
		}
		// Runs the window processing numbered 14 on the project's instance of this window before
		// the reload.
		WDAPIVM.executeTraitement(GWDPBack_Office_LVC.ms_Project.mWD_FEN_Informations_porteurs, 14 );
		// Reloads even when the child returned nothing, so edits made in the edit window show up.
		fWD_chargeinfos();
	}
	/**
	 * The window itself registers no listeners. Each control activates its own in its own
	 * activerEcoute.
	 */
	@Override
	public void activerEcoute()
	{
	}

	/**
	 * Fixed display settings for this window: a title bar, maximised, no automatic scrollbar, and
	 * the named template.
	 */
	@Override
	public boolean isAvecBarreDeTitre()
	{
		return true;
	}
	@Override
	public boolean isMaximisee()
	{
		return true;
	}
	@Override
	public boolean isAvecAscenseurAuto()
	{
		return false;
	}
	@Override
	public int getModeBarreSysteme()
	{
		return 1;
	}
	@Override
	public int getModeActionBar()
	{
		return 1;
	}
	@Override
	public boolean isThemeDark()
	{
		return false;
	}
	@Override
	public boolean isMasquageAutomatiqueActionBar()
	{
		return false;
	}
	@Override
	public String getNomGabarit()
	{
		return "210 BLUEBERRIES#WM";
	}
	@Override
	public boolean isUniteAffichageLogique()
	{
		return true;
	}


	/**
	 * Allocates the top-level controls only. Their properties are set later in initialiserObjet,
	 * which would fail on null fields if this had not run.
	 */
	@Override
	protected void creerChamps()
	{
		mWD_GR_Infos = new WDGroupe();
		mWD_DISP_SansNom1 = new GWDDISP_SansNom1();
		mWD_BTN_retrancher = new GWDBTN_retrancher();
		mWD_BTN_Ajt = new GWDBTN_Ajt();
		mWD_LIB_Points = new GWDLIB_Points();
		mWD_ACTB_ActionBar = new GWDACTB_ActionBar();
		mWD__Menu = new GWDM_Menu();
	}

	/**
	 * Sets the window's own properties, then initialises and registers each control in turn. The
	 * group is initialised before the controls that join it with setGroupe. terminerInitialisation
	 * closes the sequence.
	 */
	@Override
	public void initialiserObjet()
	{
		super.setQuid(3085891361939664913L);
		super.setChecksum("921834682");
		super.setNom("FEN_Informations_porteurs");
		super.setType(1);
		super.setBulle("");
		super.setMenuContextuel(null);
		super.setCurseurSouris(0);
		super.setNote("", "");
		super.setCouleur(0);
		super.setCouleurFond(15790320);
		super.setPositionInitiale(0, 0);
		super.setTailleInitiale(325, 404);
		super.setTitre("Informations porteurs");
		super.setTailleMin(-1, -1);
		super.setTailleMax(20000, 20000);
		super.setVisibleInitial(true);
		super.setPositionFenetre(2);
		// Marks the window as persistent. The history zone sets its own persistence to false.
		super.setPersistant(true);
		super.setGFI(true);
		super.setAnimationFenetre(0);
		super.setImageFond("", 1, 0, 1);
		super.setCouleurTexteAutomatique(-201326592);
		super.setCouleurBarreSysteme(-16777215);
		super.setModeClavierCompat22();
		activerEcoute();
		mWD_GR_Infos.init("GR_Infos");
		this.ajouter("GR_Infos", mWD_GR_Infos);
		// Initialising the layout also initialises both of its cells and every field inside them.
		// Those fields are therefore never added to the window directly, only through the layout.
		mWD_DISP_SansNom1.initialiserObjet();
		super.ajouter("DISP_SansNom1", mWD_DISP_SansNom1);
		mWD_BTN_retrancher.initialiserObjet();
		super.ajouter("BTN_retrancher", mWD_BTN_retrancher);
		mWD_BTN_Ajt.initialiserObjet();
		super.ajouter("BTN_Ajt", mWD_BTN_Ajt);
		mWD_LIB_Points.initialiserObjet();
		super.ajouter("LIB_Points", mWD_LIB_Points);
		mWD_ACTB_ActionBar.initialiserObjet();
		// The action bar and the main menu are attached with their own dedicated methods rather
		// than ajouter.
		super.ajouterActionBar(mWD_ACTB_ActionBar);
		mWD__Menu.initialiserObjet();
		super.ajouterMenuPrincipal(mWD__Menu);
		super.terminerInitialisation();
	}
	
	/**
	 * Activity for this window. It returns the project's single instance, the same one that the
	 * action bar closes and that fermetureFenetreFille reprocesses.
	 */
	public static class WDActiviteFenetre extends WDActivite
	{
		@Override
		protected WDFenetre getFenetre()
		{
			return GWDPBack_Office_LVC.ms_Project.mWD_FEN_Informations_porteurs;
		}
	}
	/**
	 * Layout control. Its constructor allocates every child field up front, because the two cell
	 * classes reach these fields through the enclosing instance when they initialise them.
	 */
	class GWDDISP_SansNom1 extends WDChampDisposition 
	{
		public GWDLIB_NumCarte mWD_LIB_NumCarte;
		public GWDBTN_Echanger mWD_BTN_Echanger;
		public GWDLIB_Porteur mWD_LIB_Porteur;
		public GWDLIB_Sexe mWD_LIB_Sexe;
		public GWDLIB_DDN mWD_LIB_DDN;
		public GWDBTN_Email mWD_BTN_Email;
		public GWDBTN_Mobile mWD_BTN_Mobile;
		public GWDBTN_Tel mWD_BTN_Tel;
		public GWDLIB_Adresses mWD_LIB_Adresses;
		public GWDDISP_SansNom1_Cell1 mWD_DISP_SansNom1_Cell1;
		public GWDZR_HistoAchats mWD_ZR_HistoAchats;
		public GWDDISP_SansNom1_Cell2 mWD_DISP_SansNom1_Cell2;
		
		
		public GWDDISP_SansNom1()
		{
			super();
			mWD_LIB_NumCarte = new GWDLIB_NumCarte();
			mWD_BTN_Echanger = new GWDBTN_Echanger();
			mWD_LIB_Porteur = new GWDLIB_Porteur();
			mWD_LIB_Sexe = new GWDLIB_Sexe();
			mWD_LIB_DDN = new GWDLIB_DDN();
			mWD_BTN_Email = new GWDBTN_Email();
			mWD_BTN_Mobile = new GWDBTN_Mobile();
			mWD_BTN_Tel = new GWDBTN_Tel();
			mWD_LIB_Adresses = new GWDLIB_Adresses();
			mWD_DISP_SansNom1_Cell1 = new GWDDISP_SansNom1_Cell1();
			mWD_ZR_HistoAchats = new GWDZR_HistoAchats();
			mWD_DISP_SansNom1_Cell2 = new GWDDISP_SansNom1_Cell2();
		}
		
		public void activerEcoute()
		{
			
		}
		/**
		 * Cells are added in order: identity and contact cell first, then history cell.
		 */
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
			mWD_DISP_SansNom1_Cell1.initialiserObjet();
			super.ajouterCellule(mWD_DISP_SansNom1_Cell1);
			mWD_DISP_SansNom1_Cell2.initialiserObjet();
			super.ajouterCellule(mWD_DISP_SansNom1_Cell2);
		}
		/**
		 * Applies the layout's own settings before initialiserSousObjets, so the cells are
		 * initialised inside a configured container.
		 */
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Informations_porteurs.this.getWDFenetreThis());
			super.setQuid(3085950323129624505L);
			super.setChecksum("796460961");
			super.setNom("DISP_SansNom1");
			super.setType(126);
			super.setBulle("");
			super.setNote("", "");
			super.setMenuContextuelSysteme();
			super.setEtatInitial(0);
			super.setPositionInitiale(6, 1);
			super.setTailleInitiale(313, 310);
			super.setTailleMin(0, 0);
			super.setTailleMax(java.lang.Integer.MAX_VALUE, java.lang.Integer.MAX_VALUE);
			super.setVisibleInitial(true);
			super.setPlan(1);
			super.setAltitude(1);
			super.setAncrageInitial(10, 1000, 1000, 1000, 1000, 0);
			super.setTauxParallaxe(0, 0);
			super.setParamDisposition(1, 0, 3, 6, false);
			super.setIndiceCelluleAncree(2);
			super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1, -251658240, -218103808, -1, 2.0, 2.0, 1, 1), 0, 0, 0, 0);
			activerEcoute();
			initialiserSousObjets();
			super.terminerInitialisation();
		}
	
		
		/**
		 * Multi-line address label. fWD_chargeinfos replaces its initial text with the formatted
		 * address, optionally preceded by a recipient line.
		 */
		class GWDLIB_Adresses extends WDLibelle 
		{
			
			public void activerEcoute()
			{
				
			}
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setFenetre(GWDFFEN_Informations_porteurs.this.getWDFenetreThis());
				super.setGroupe(mWD_GR_Infos);
				super.setQuid(3085904444584798161L);
				super.setChecksum("1092223719");
				super.setNom("LIB_Adresses");
				super.setType(3);
				super.setBulle("");
				super.setTypeSaisie(0);
				super.setMasqueSaisie(new WDChaineU("0"));
				super.setLibelle("N + Ligne3\r\nLigne4\r\nCP VILLE\r\nPAYS");
				super.setNote("", "");
				super.setCurseurSouris(0);
				super.setEtatInitial(0);
				super.setPositionInitiale(2, 116);
				super.setTailleInitiale(309, 85);
				super.setPlan(1);
				super.setCadrageHorizontal(0);
				super.setCadrageVertical(1);
				super.setTailleMin(0, 0);
				super.setTailleMax(134217727, 134217727);
				super.setVisibleInitial(true);
				super.setAltitude(9);
				super.setAncrageInitial(8, 1000, 1000, 1000, 1000, 0);
				super.setEllipse(0);
				super.setTauxParallaxe(0, 0);
				super.setPresenceLibelle(true);
				super.setStyleLibelle(2171169, -1, creerPolice_GEN("Roboto", -13.0, 0), 3, 0, 8421504);
				super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1, 14737632, 8421504, -1, 2.0, 2.0, 0, 1), 0, 0, 0, 0);
				activerEcoute();
				super.terminerInitialisation();
			}
		}
		/**
		 * Birth date label. fWD_chargeinfos sets it to a gendered prefix plus the date and hides
		 * it when the date is empty.
		 */
		class GWDLIB_DDN extends WDLibelle 
		{
			
			public void activerEcoute()
			{
				
			}
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setFenetre(GWDFFEN_Informations_porteurs.this.getWDFenetreThis());
				super.setGroupe(mWD_GR_Infos);
				super.setQuid(3085904706578978798L);
				super.setChecksum("1093399361");
				super.setNom("LIB_DDN");
				super.setType(3);
				super.setBulle("");
				super.setTypeSaisie(0);
				super.setMasqueSaisie(new WDChaineU("0"));
				super.setLibelle("Né(e) le : ");
				super.setNote("", "");
				super.setCurseurSouris(0);
				super.setEtatInitial(0);
				super.setPositionInitiale(2, 56);
				super.setTailleInitiale(183, 20);
				super.setPlan(1);
				super.setCadrageHorizontal(0);
				super.setCadrageVertical(1);
				super.setTailleMin(0, 0);
				super.setTailleMax(134217727, 134217727);
				super.setVisibleInitial(true);
				super.setAltitude(5);
				super.setAncrageInitial(8, 1000, 1000, 1000, 1000, 0);
				super.setEllipse(0);
				super.setTauxParallaxe(0, 0);
				super.setPresenceLibelle(true);
				super.setStyleLibelle(2171169, -1, creerPolice_GEN("Roboto", -13.0, 0), 3, 0, 8421504);
				super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1, 14737632, 8421504, -1, 2.0, 2.0, 0, 1), 0, 0, 0, 0);
				activerEcoute();
				super.terminerInitialisation();
			}
		}
		/**
		 * Label showing "Homme" or "Femme", chosen from the holder's Sexe value.
		 */
		class GWDLIB_Sexe extends WDLibelle 
		{
			
			public void activerEcoute()
			{
				
			}
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setFenetre(GWDFFEN_Informations_porteurs.this.getWDFenetreThis());
				super.setGroupe(mWD_GR_Infos);
				super.setQuid(3085904848313849851L);
				super.setChecksum("1094349679");
				super.setNom("LIB_Sexe");
				super.setType(3);
				super.setBulle("");
				super.setTypeSaisie(0);
				super.setMasqueSaisie(new WDChaineU("0"));
				super.setLibelle("Homme");
				super.setNote("", "");
				super.setCurseurSouris(0);
				super.setEtatInitial(0);
				super.setPositionInitiale(208, 56);
				super.setTailleInitiale(103, 20);
				super.setPlan(1);
				super.setCadrageHorizontal(2);
				super.setCadrageVertical(1);
				super.setTailleMin(0, 0);
				super.setTailleMax(134217727, 134217727);
				super.setVisibleInitial(true);
				super.setAltitude(4);
				super.setAncrageInitial(4, 1000, 1000, 1000, 1000, 0);
				super.setEllipse(0);
				super.setTauxParallaxe(0, 0);
				super.setPresenceLibelle(true);
				super.setStyleLibelle(2171169, -1, creerPolice_GEN("Roboto", -13.0, 0), 3, 0, 8421504);
				super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1, 14737632, 8421504, -1, 2.0, 2.0, 0, 1), 0, 0, 0, 0);
				activerEcoute();
				super.terminerInitialisation();
			}
		}
		/**
		 * Label receiving the holder's first and last names, in a larger font than its neighbours.
		 */
		class GWDLIB_Porteur extends WDLibelle 
		{
			
			public void activerEcoute()
			{
				
			}
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setFenetre(GWDFFEN_Informations_porteurs.this.getWDFenetreThis());
				super.setGroupe(mWD_GR_Infos);
				super.setQuid(3085903980725994219L);
				super.setChecksum("1089887637");
				super.setNom("LIB_Porteur");
				super.setType(3);
				super.setBulle("");
				super.setTypeSaisie(0);
				super.setMasqueSaisie(new WDChaineU("0"));
				super.setLibelle("PRENOM NOM");
				super.setNote("", "");
				super.setCurseurSouris(0);
				super.setEtatInitial(0);
				super.setPositionInitiale(2, 36);
				super.setTailleInitiale(309, 20);
				super.setPlan(1);
				super.setCadrageHorizontal(0);
				super.setCadrageVertical(1);
				super.setTailleMin(0, 0);
				super.setTailleMax(134217727, 134217727);
				super.setVisibleInitial(true);
				super.setAltitude(3);
				super.setAncrageInitial(8, 1000, 1000, 1000, 1000, 0);
				super.setEllipse(0);
				super.setTauxParallaxe(0, 0);
				super.setPresenceLibelle(true);
				super.setStyleLibelle(2171169, -1, creerPolice_GEN("Roboto", -16.0, 0), 3, 0, 8421504);
				super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1, 14737632, 8421504, -1, 2.0, 2.0, 0, 1), 0, 0, 0, 0);
				activerEcoute();
				super.terminerInitialisation();
			}
		}
		/**
		 * Card exchange button. A confirmation dialog runs first, and only a result of 1 opens the
		 * exchange child window with the current card. The new card comes back through
		 * fermetureFenetreFille.
		 */
		class GWDBTN_Echanger extends WDBouton 
		{
			
			public void clicSurBoutonGauche()
			{
				super.clicSurBoutonGauche();
				WDAPIFenetre.titreSuivant("Échange de carte" );
				if (WDAPIDialogue.dialogue(5).opEgal(1))
				{
					// Passes mWD_Carte from the loaded details as the child window's only
					// parameter.
					WDAPIFenetre.ouvreFille(GWDPBack_Office_LVC.ms_Project.mWD_FEN_Echange_de_carte, new WDObjet[] {vWD_gstPorteur.checkType(GWDCDetailClient.class).mWD_Carte});
				}
				
			}
			public void activerEcoute()
			{
				super.activerEcouteurClic();
			}
			
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setFenetre(GWDFFEN_Informations_porteurs.this.getWDFenetreThis());
				super.setGroupe(mWD_GR_Infos);
				super.setQuid(3085892925321034920L);
				super.setChecksum("930746124");
				super.setNom("BTN_Echanger");
				super.setType(4);
				super.setBulle("");
				super.setLibelle("Échanger");
				super.setMenuContextuel(null);
				super.setNote("", "");
				super.setCurseurSouris(0);
				super.setNavigable(true);
				super.setEtatInitial(0);
				super.setPositionInitiale(193, 4);
				super.setTailleInitiale(117, 32);
				super.setPlan(1);
				super.setImageEtat(1);
				super.setImageFondEtat(5);
				super.setTailleMin(0, 0);
				super.setTailleMax(java.lang.Integer.MAX_VALUE, java.lang.Integer.MAX_VALUE);
				super.setVisibleInitial(true);
				super.setAltitude(2);
				super.setAncrageInitial(4, 1000, 1000, 1000, 1000, 0);
				super.setNumTab(0x0001);
				super.setLettreAppel(65535);
				super.setTypeBouton(0);
				super.setTypeActionPredefinie(0);
				super.setBoutonOnOff(false);
				super.setTauxParallaxe(0, 0);
				super.setLibelleVAlign(1);
				super.setLibelleHAlign(5);
				super.setPresenceLibelle(true);
				super.setImage("C:\\Mes Projets Mobile\\Back Office LVC\\Gabarits\\WM\\210 Blueberries\\Blueberries_Pict_Cancel_16_5@dpi160.png", 0, 1, 1, null, null, null);
				super.setStyleLibelleRepos(16777215, creerPolice_GEN("Roboto", -13.0, 0), 0, 5000268);
				super.setStyleLibelleSurvol(16777215, creerPolice_GEN("Roboto", -13.0, 0), 0, 5000268);
				super.setStyleLibelleEnfonce(16777215, creerPolice_GEN("Roboto", -13.0, 0), 0, 5000268);
				super.setCadreRepos(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN(2, 8075648, 0, 8075648, 2.0, 2.0, 1, 1));
				super.setCadreSurvol(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN(2, 8075648, 0, 8075648, 2.0, 2.0, 1, 1));
				super.setCadreEnfonce(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN(2, 8075648, 0, 8075648, 2.0, 2.0, 1, 1));
				super.setImageFond9Images(new int[] {1, 2, 1, 2, 2, 2, 1, 2, 1}, 10, 10, 10, 10);
				super.setImageFond("C:\\Mes Projets Mobile\\Back Office LVC\\Gabarits\\WM\\210 Blueberries\\Blueberries_Btn_Menu@dpi160.png?E5_3NP_10_10_10_10", 1, 0, 1, 1);
				activerEcoute();
				super.terminerInitialisation();
			}
		}
		/**
		 * Label receiving "N° Carte : " followed by the card number from the details response.
		 */
		class GWDLIB_NumCarte extends WDLibelle 
		{
			
			public void activerEcoute()
			{
				
			}
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setFenetre(GWDFFEN_Informations_porteurs.this.getWDFenetreThis());
				super.setGroupe(mWD_GR_Infos);
				super.setQuid(3085892779290802308L);
				super.setChecksum("929401086");
				super.setNom("LIB_NumCarte");
				super.setType(3);
				super.setBulle("");
				super.setTypeSaisie(0);
				super.setMasqueSaisie(new WDChaineU("0"));
				super.setLibelle("N° de Carte : 1234567890123");
				super.setNote("", "");
				super.setCurseurSouris(0);
				super.setEtatInitial(0);
				super.setPositionInitiale(2, 7);
				super.setTailleInitiale(183, 28);
				super.setPlan(1);
				super.setCadrageHorizontal(0);
				super.setCadrageVertical(1);
				super.setTailleMin(0, 0);
				super.setTailleMax(134217727, 134217727);
				super.setVisibleInitial(true);
				super.setAltitude(1);
				super.setAncrageInitial(8, 1000, 1000, 1000, 1000, 0);
				super.setEllipse(0);
				super.setTauxParallaxe(0, 0);
				super.setPresenceLibelle(true);
				super.setStyleLibelle(2171169, -1, creerPolice_GEN("Roboto", -13.0, 0), 3, 0, 8421504);
				super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1, 14737632, 8421504, -1, 2.0, 2.0, 0, 1), 0, 0, 0, 0);
				activerEcoute();
				super.terminerInitialisation();
			}
		}
		/**
		 * E-mail button. It is shown only when an e-mail is present, and its caption is set by
		 * fWD_chargeinfos.
		 */
		class GWDBTN_Email extends WDBouton 
		{
			
			/**
			 * Asks through dialog 6. A result of 1 opens the application associated with a
			 * "mailto:" URI built from the holder's e-mail. A result of 2, or any other value,
			 * does nothing.
			 */
			public void clicSurBoutonGauche()
			{
				super.clicSurBoutonGauche();
				WDObjet nBtn = WDAPIDialogue.dialogue(6);
				WDObjet vtSelonExpression1 = nBtn;
				if (vtSelonExpression1.opEgal(1))
				{
					// Rechecks that the e-mail is non-empty before building the URI, so an empty
					// value never launches the mail application.
					if (WDAPIChaine.taille(vWD_gstPorteur.checkType(GWDCDetailClient.class).mWD_Email).opSup(0))
					{
						WDAPIDiversSTD.lanceAppliAssociee(new WDChaineU("mailto:").opPlus(vWD_gstPorteur.checkType(GWDCDetailClient.class).mWD_Email).getString());
					}
					
				}
				else 
				{
					if (vtSelonExpression1.opEgal(2))
					{
					}
				}
				
			}
			public void activerEcoute()
			{
				super.activerEcouteurClic();
			}
			
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setFenetre(GWDFFEN_Informations_porteurs.this.getWDFenetreThis());
				super.setGroupe(mWD_GR_Infos);
				super.setQuid(3085922591265071127L);
				super.setChecksum("1535675766");
				super.setNom("BTN_Email");
				super.setType(4);
				super.setBulle("");
				super.setLibelle("adressemail@mail.example");
				super.setMenuContextuel(null);
				super.setNote("", "");
				super.setCurseurSouris(32649);
				super.setNavigable(false);
				super.setEtatInitial(0);
				super.setPositionInitiale(2, 76);
				super.setTailleInitiale(309, 20);
				super.setPlan(1);
				super.setImageEtat(5);
				super.setImageFondEtat(2);
				super.setTailleMin(0, 0);
				super.setTailleMax(134217727, 134217727);
				super.setVisibleInitial(true);
				super.setAltitude(6);
				super.setAncrageInitial(8, 1000, 1000, 1000, 1000, 0);
				super.setNumTab(-1);
				super.setLettreAppel(65535);
				super.setTypeBouton(0);
				super.setTypeActionPredefinie(0);
				super.setBoutonOnOff(false);
				super.setTauxParallaxe(0, 0);
				super.setLibelleVAlign(1);
				super.setLibelleHAlign(4);
				super.setPresenceLibelle(true);
				super.setImage("C:\\Mes Projets Mobile\\Back Office LVC\\FLS05070_16_5@dpi1x.png?E5", 0, 1, 5, null, null, null);
				super.setStyleLibelleRepos(0, creerPolice_GEN("Roboto", -13.0, 4), 0, 5000268);
				super.setStyleLibelleSurvol(0, creerPolice_GEN("Roboto", -13.0, 4), 0, 5000268);
				super.setStyleLibelleEnfonce(0, creerPolice_GEN("Roboto", -13.0, 4), 0, 5000268);
				super.setCadreRepos(WDCadreFactory.creerCadre_GEN(1, 15592941, 7171437, -1, 2.0, 2.0, 0, 1));
				super.setCadreSurvol(WDCadreFactory.creerCadre_GEN(1, 15592941, 7171437, -1, 2.0, 2.0, 0, 1));
				super.setCadreEnfonce(WDCadreFactory.creerCadre_GEN(1, 15592941, 7171437, -1, 2.0, 2.0, 0, 1));
				super.setImageFond9Images();
				super.setImageFond("", 1, 0, 1, 1);
				activerEcoute();
				super.terminerInitialisation();
			}
		}
		/**
		 * Mobile number button, shown only when a mobile number is present.
		 */
		class GWDBTN_Mobile extends WDBouton 
		{
			
			/**
			 * Dialog 7 offers two actions: a result of 1 dials the mobile number, and a result of
			 * 2 prepares a text message to it. Any other result does nothing.
			 */
			public void clicSurBoutonGauche()
			{
				super.clicSurBoutonGauche();
				WDObjet nBtn = WDAPIDialogue.dialogue(7);
				WDObjet vtSelonExpression1 = nBtn;
				if (vtSelonExpression1.opEgal(1))
				{
					WDAPITel.telDialerCompose(vWD_gstPorteur.checkType(GWDCDetailClient.class).mWD_Mobile.getString());
				}
				else 
				{
					if (vtSelonExpression1.opEgal(2))
					{
						// Number and message are set on WDAPISMS before smsLanceAppli, which
						// launches the messaging application with them. The message greets the
						// holder and names the store, using mWD_Nom of the API object's store
						// details.
						WDAPISMS.Numero.setValeur(vWD_gstPorteur.checkType(GWDCDetailClient.class).mWD_Mobile);
						WDAPISMS.Message.setValeur(new WDChaineU("Bonjour,\r\nMagasin ").opPlus(GWDPBack_Office_LVC.ms_Project.vWD_gclApiCM.checkType(GWDCClassApiCM.class).mWD_gstInfomagdetail.checkType(GWDCInfomagasindetail.class).mWD_Nom));
						WDAPISMS.smsLanceAppli();
					}
				}
				
			}
			public void activerEcoute()
			{
				super.activerEcouteurClic();
			}
			
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setFenetre(GWDFFEN_Informations_porteurs.this.getWDFenetreThis());
				super.setGroupe(mWD_GR_Infos);
				super.setQuid(3085924146057029768L);
				super.setChecksum("1549473617");
				super.setNom("BTN_Mobile");
				super.setType(4);
				super.setBulle("");
				super.setLibelle("0601020304");
				super.setMenuContextuel(null);
				super.setNote("", "");
				super.setCurseurSouris(32649);
				super.setNavigable(false);
				super.setEtatInitial(0);
				super.setPositionInitiale(147, 96);
				super.setTailleInitiale(164, 20);
				super.setPlan(1);
				super.setImageEtat(5);
				super.setImageFondEtat(2);
				super.setTailleMin(0, 0);
				super.setTailleMax(134217727, 134217727);
				super.setVisibleInitial(true);
				super.setAltitude(7);
				super.setAncrageInitial(4, 1000, 1000, 1000, 1000, 0);
				super.setNumTab(-1);
				super.setLettreAppel(65535);
				super.setTypeBouton(0);
				super.setTypeActionPredefinie(0);
				super.setBoutonOnOff(false);
				super.setTauxParallaxe(0, 0);
				super.setLibelleVAlign(1);
				super.setLibelleHAlign(4);
				super.setPresenceLibelle(true);
				super.setImage("C:\\Mes Projets Mobile\\Back Office LVC\\FLS12155_16_5@dpi1x.png?E5", 0, 1, 5, null, null, null);
				super.setStyleLibelleRepos(0, creerPolice_GEN("Roboto", -13.0, 4), 0, 5000268);
				super.setStyleLibelleSurvol(0, creerPolice_GEN("Roboto", -13.0, 4), 0, 5000268);
				super.setStyleLibelleEnfonce(0, creerPolice_GEN("Roboto", -13.0, 4), 0, 5000268);
				super.setCadreRepos(WDCadreFactory.creerCadre_GEN(1, 15592941, 7171437, -1, 2.0, 2.0, 0, 1));
				super.setCadreSurvol(WDCadreFactory.creerCadre_GEN(1, 15592941, 7171437, -1, 2.0, 2.0, 0, 1));
				super.setCadreEnfonce(WDCadreFactory.creerCadre_GEN(1, 15592941, 7171437, -1, 2.0, 2.0, 0, 1));
				super.setImageFond9Images();
				super.setImageFond("", 1, 0, 1, 1);
				activerEcoute();
				super.terminerInitialisation();
			}
		}
		/**
		 * Landline button, shown only when a telephone number is present.
		 */
		class GWDBTN_Tel extends WDBouton 
		{
			
			/**
			 * Dialog 8. Only a result of 1 acts, by dialling the landline number.
			 */
			public void clicSurBoutonGauche()
			{
				super.clicSurBoutonGauche();
				WDObjet nBtn = WDAPIDialogue.dialogue(8);
				WDObjet vtSelonExpression1 = nBtn;
				if (vtSelonExpression1.opEgal(1))
				{
					WDAPITel.telDialerCompose(vWD_gstPorteur.checkType(GWDCDetailClient.class).mWD_Telephone.getString());
				}
				else 
				{
					if (vtSelonExpression1.opEgal(2))
					{
					}
				}
				
			}
			public void activerEcoute()
			{
				super.activerEcouteurClic();
			}
			
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setFenetre(GWDFFEN_Informations_porteurs.this.getWDFenetreThis());
				super.setGroupe(mWD_GR_Infos);
				super.setQuid(3085923725148628635L);
				super.setChecksum("1547867394");
				super.setNom("BTN_Tel");
				super.setType(4);
				super.setBulle("");
				super.setLibelle("0100000000");
				super.setMenuContextuel(null);
				super.setNote("", "");
				super.setCurseurSouris(32649);
				super.setNavigable(false);
				super.setEtatInitial(0);
				super.setPositionInitiale(2, 96);
				super.setTailleInitiale(145, 20);
				super.setPlan(1);
				super.setImageEtat(5);
				super.setImageFondEtat(2);
				super.setTailleMin(0, 0);
				super.setTailleMax(134217727, 134217727);
				super.setVisibleInitial(true);
				super.setAltitude(8);
				super.setAncrageInitial(0, 1000, 1000, 1000, 1000, 0);
				super.setNumTab(-1);
				super.setLettreAppel(65535);
				super.setTypeBouton(0);
				super.setTypeActionPredefinie(0);
				super.setBoutonOnOff(false);
				super.setTauxParallaxe(0, 0);
				super.setLibelleVAlign(1);
				super.setLibelleHAlign(4);
				super.setPresenceLibelle(true);
				super.setImage("C:\\Mes Projets Mobile\\Back Office LVC\\FLS13165_16_5@dpi1x.png?E5", 0, 1, 5, null, null, null);
				super.setStyleLibelleRepos(0, creerPolice_GEN("Roboto", -13.0, 4), 0, 5000268);
				super.setStyleLibelleSurvol(0, creerPolice_GEN("Roboto", -13.0, 4), 0, 5000268);
				super.setStyleLibelleEnfonce(0, creerPolice_GEN("Roboto", -13.0, 4), 0, 5000268);
				super.setCadreRepos(WDCadreFactory.creerCadre_GEN(1, 15592941, 7171437, -1, 2.0, 2.0, 0, 1));
				super.setCadreSurvol(WDCadreFactory.creerCadre_GEN(1, 15592941, 7171437, -1, 2.0, 2.0, 0, 1));
				super.setCadreEnfonce(WDCadreFactory.creerCadre_GEN(1, 15592941, 7171437, -1, 2.0, 2.0, 0, 1));
				super.setImageFond9Images();
				super.setImageFond("", 1, 0, 1, 1);
				activerEcoute();
				super.terminerInitialisation();
			}
		}
		/**
		 * History repeating zone with three columns per row: date, store and amount. Rows are
		 * added and filled by fWD_chargeinfos, not by this class.
		 */
		class GWDZR_HistoAchats extends WDZoneRepetee 
		{
			public GWDLIB_Montant mWD_LIB_Montant;
			public GWDLIB_Date mWD_LIB_Date;
			public GWDLIB_NomMag mWD_LIB_NomMag;
			
			
			public GWDZR_HistoAchats()
			{
				super();
				mWD_LIB_Montant = new GWDLIB_Montant();
				mWD_LIB_Date = new GWDLIB_Date();
				mWD_LIB_NomMag = new GWDLIB_NomMag();
			}
			
			public void activerEcoute()
			{
				
			}
			/**
			 * The names passed to ajouterChamp are the keys fWD_chargeinfos uses with get on each
			 * row, so renaming a column means changing both places.
			 */
			public void initialiserSousObjets()
			{
				super.initialiserSousObjets();
				mWD_LIB_Montant.initialiserObjet();
				super.ajouterChamp("LIB_Montant", mWD_LIB_Montant);
				
				mWD_LIB_Date.initialiserObjet();
				super.ajouterChamp("LIB_Date", mWD_LIB_Date);
				
				mWD_LIB_NomMag.initialiserObjet();
				super.ajouterChamp("LIB_NomMag", mWD_LIB_NomMag);
				
				// creerAttributAuto runs after all three columns are registered.
				creerAttributAuto();
			}
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setFenetre(GWDFFEN_Informations_porteurs.this.getWDFenetreThis());
				super.setRectLibelle(0, 0, 309, 19);
				super.setRectCompPrincipal(1, 19, 307, 20);
				super.setQuid(3085912600991605599L);
				super.setChecksum("1356151465");
				super.setNom("ZR_HistoAchats");
				super.setType(30);
				super.setBulle("");
				super.setLibelle("Historique des achats : ");
				super.setMenuContextuel(null);
				super.setNote("", "");
				super.setCurseurSouris(0);
				super.setNavigable(false);
				super.setEtatInitial(1);
				super.setPositionInitiale(2, 0);
				super.setTailleInitiale(309, 103);
				super.setValeurInitiale("");
				super.setPlan(1);
				super.setTailleMin(0, 0);
				super.setTailleMax(java.lang.Integer.MAX_VALUE, java.lang.Integer.MAX_VALUE);
				super.setVisibleInitial(true);
				super.setAltitude(1);
				super.setAncrageInitial(10, 1000, 1000, 1000, 1000, 0);
				super.setNumTab(-1);
				super.setModeAscenseur(1, 1);
				super.setModeSelection(99);
				super.setSaisieEnCascade(false);
				super.setLettreAppel(65535);
				super.setEnregistrementSortieLigne(false);
				super.setPersistant(false);
				super.setParamAffichage(0, 0, 1, 304, 20);
				super.setBtnEnrouleDeroule(true);
				super.setScrollRapide(false, null);
				super.setDeplacementParDnd(0);
				super.setSwipe(0, "", false, false, "", false, false);
				super.setRecyclageChamp(true);
				super.setTauxParallaxe(0, 0);
				super.setPresenceLibelle(true);
				super.setStyleLibelle(5000268, creerPolice_GEN("Roboto", -13.0, 0), 0, 0, 5000268);
				super.setCadreExterieur(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN(2, 15592941, 7171437, -1, 2.0, 2.0, 1, 1), 0, 0, 0, 0);
				super.setStyleSeparateurVerticaux(true, 15592941);
				super.setStyleSeparateurHorizontaux(3, 15592941);
				super.setDessinerLigneVide(false);
				super.setCouleurCellule(15790320, 15790320, 5000268, 15329789, 15790320);
				super.setCadreFondLigne(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN("", new int[] {1, 4, 1, 2, 2, 2, 1, 4, 1}, new int[] {4, 4, 4, 4}, -1, 0, 5));
				super.setImagePlusMoins("C:\\Mes Projets Mobile\\Back Office LVC\\Gabarits\\WM\\210 Blueberries\\Blueberries_Break_Pict@dpi160.png?E2_");
				activerEcoute();
				initialiserSousObjets();
				super.terminerInitialisation();
			}
			
			/**
			 * Right-aligned amount column. It receives either the purchase amount or the
			 * advantage, followed by " €".
			 */
			class GWDLIB_Montant extends WDLibelle 
			{
				
				public void activerEcoute()
				{
					
				}
				public void initialiserObjet()
				{
					super.initialiserObjet();
					super.setFenetre(GWDFFEN_Informations_porteurs.this.getWDFenetreThis());
					super.setQuid(3085925894122167889L);
					super.setChecksum("1562922217");
					super.setNom("LIB_Montant");
					super.setType(3);
					super.setBulle("");
					super.setTypeSaisie(0);
					super.setMasqueSaisie(new WDChaineU("0"));
					super.setLibelle("9999.99 €");
					super.setNote("", "");
					super.setCurseurSouris(0);
					super.setEtatInitial(0);
					super.setPositionInitiale(229, 0);
					super.setTailleInitiale(64, 20);
					super.setPlan(1);
					super.setCadrageHorizontal(2);
					super.setCadrageVertical(1);
					super.setTailleMin(0, 0);
					super.setTailleMax(134217727, 134217727);
					super.setVisibleInitial(true);
					super.setAltitude(1);
					super.setAncrageInitial(4, 1000, 1000, 1000, 1000, 0);
					super.setEllipse(0);
					super.setTauxParallaxe(0, 0);
					super.setPresenceLibelle(true);
					super.setStyleLibelle(2171169, -1, creerPolice_GEN("Roboto", -13.0, 0), 3, 0, 8421504);
					super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1, 14737632, 8421504, -1, 2.0, 2.0, 0, 1), 0, 0, 0, 0);
					activerEcoute();
					super.terminerInitialisation();
				}
			}
			/**
			 * Date column, filled with the history date converted by fWD_extractdateutc.
			 */
			class GWDLIB_Date extends WDLibelle 
			{
				
				public void activerEcoute()
				{
					
				}
				public void initialiserObjet()
				{
					super.initialiserObjet();
					super.setFenetre(GWDFFEN_Informations_porteurs.this.getWDFenetreThis());
					super.setQuid(3085925945662377046L);
					super.setChecksum("1563523834");
					super.setNom("LIB_Date");
					super.setType(3);
					super.setBulle("");
					super.setTypeSaisie(0);
					super.setMasqueSaisie(new WDChaineU("0"));
					super.setLibelle("15/04/2015");
					super.setNote("", "");
					super.setCurseurSouris(0);
					super.setEtatInitial(0);
					super.setPositionInitiale(4, 0);
					super.setTailleInitiale(72, 20);
					super.setPlan(1);
					super.setCadrageHorizontal(0);
					super.setCadrageVertical(1);
					super.setTailleMin(0, 0);
					super.setTailleMax(134217727, 134217727);
					super.setVisibleInitial(true);
					super.setAltitude(2);
					super.setAncrageInitial(0, 1000, 1000, 1000, 1000, 0);
					super.setEllipse(0);
					super.setTauxParallaxe(0, 0);
					super.setPresenceLibelle(true);
					super.setStyleLibelle(2171169, -1, creerPolice_GEN("Roboto", -13.0, 0), 3, 0, 8421504);
					super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1, 14737632, 8421504, -1, 2.0, 2.0, 0, 1), 0, 0, 0, 0);
					activerEcoute();
					super.terminerInitialisation();
				}
			}
			/**
			 * Store name column. It is the only column configured with setEllipse(32768).
			 */
			class GWDLIB_NomMag extends WDLibelle 
			{
				
				public void activerEcoute()
				{
					
				}
				public void initialiserObjet()
				{
					super.initialiserObjet();
					super.setFenetre(GWDFFEN_Informations_porteurs.this.getWDFenetreThis());
					super.setQuid(3085926632861105853L);
					super.setChecksum("1567485441");
					super.setNom("LIB_NomMag");
					super.setType(3);
					super.setBulle("");
					super.setTypeSaisie(0);
					super.setMasqueSaisie(new WDChaineU("0"));
					super.setLibelle("NOM DU MAGASIN");
					super.setNote("", "");
					super.setCurseurSouris(0);
					super.setEtatInitial(0);
					super.setPositionInitiale(88, 0);
					super.setTailleInitiale(136, 20);
					super.setPlan(1);
					super.setCadrageHorizontal(0);
					super.setCadrageVertical(1);
					super.setTailleMin(0, 0);
					super.setTailleMax(134217727, 134217727);
					super.setVisibleInitial(true);
					super.setAltitude(3);
					super.setAncrageInitial(8, 1000, 1000, 1000, 1000, 0);
					super.setEllipse(32768);
					super.setTauxParallaxe(0, 0);
					super.setPresenceLibelle(true);
					super.setStyleLibelle(2171169, -1, creerPolice_GEN("Roboto", -13.0, 0), 3, 0, 8421504);
					super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1, 14737632, 8421504, -1, 2.0, 2.0, 0, 1), 0, 0, 0, 0);
					activerEcoute();
					super.terminerInitialisation();
				}
			}
		}
		/**
		 * First layout cell. It initialises and adds the nine identity and contact fields in
		 * order; the fields were already allocated by the layout's constructor.
		 */
		class GWDDISP_SansNom1_Cell1 extends WDCellule 
		{
			
			public void initialiserSousObjets()
			{
				super.initialiserSousObjets();
				mWD_LIB_NumCarte.initialiserObjet();
				super.ajouterChamp(mWD_LIB_NumCarte);
				
				mWD_BTN_Echanger.initialiserObjet();
				super.ajouterChamp(mWD_BTN_Echanger);
				
				mWD_LIB_Porteur.initialiserObjet();
				super.ajouterChamp(mWD_LIB_Porteur);
				
				mWD_LIB_Sexe.initialiserObjet();
				super.ajouterChamp(mWD_LIB_Sexe);
				
				mWD_LIB_DDN.initialiserObjet();
				super.ajouterChamp(mWD_LIB_DDN);
				
				mWD_BTN_Email.initialiserObjet();
				super.ajouterChamp(mWD_BTN_Email);
				
				mWD_BTN_Mobile.initialiserObjet();
				super.ajouterChamp(mWD_BTN_Mobile);
				
				mWD_BTN_Tel.initialiserObjet();
				super.ajouterChamp(mWD_BTN_Tel);
				
				mWD_LIB_Adresses.initialiserObjet();
				super.ajouterChamp(mWD_LIB_Adresses);
				
			}
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setTailleInitiale(313, 201);
				super.setVisibleInitial(true);
				super.setTailleMax(java.lang.Integer.MAX_VALUE, java.lang.Integer.MAX_VALUE);
				initialiserSousObjets();
				super.terminerInitialisation();
			}
		}
		/**
		 * Second layout cell. It holds only the history zone.
		 */
		class GWDDISP_SansNom1_Cell2 extends WDCellule 
		{
			
			public void initialiserSousObjets()
			{
				super.initialiserSousObjets();
				mWD_ZR_HistoAchats.initialiserObjet();
				super.ajouterChamp(mWD_ZR_HistoAchats);
				
			}
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setTailleInitiale(313, 103);
				super.setVisibleInitial(true);
				super.setTailleMax(java.lang.Integer.MAX_VALUE, java.lang.Integer.MAX_VALUE);
				initialiserSousObjets();
				super.terminerInitialisation();
			}
		}
	}
	/**
	 * Withdraws an amount from the balance. It is placed outside the layout, next to the points
	 * label.
	 */
	class GWDBTN_retrancher extends WDBouton 
	{
		
		/**
		 * Reads an amount through input dialog 9, accepting a comma or a dot as the decimal
		 * separator, and rejects amounts above the balance shown (points / 100). The request sends
		 * the amount in hundredths. For example, "12,5" becomes 12.5; with 2000 points the balance
		 * is 20.00, so it passes, and "1250" is sent. On success the window reloads, shows the new
		 * balance and closes itself. On failure it shows the server message.
		 */
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			WDChaineU sMontant = new WDChaineU();
			WDAPIFenetre.titreSuivant("Retrait du portefeuille" );
			WDObjet nBtnUsed = WDAPIDialogue.saisie(9, sMontant);
			if (nBtnUsed.opEgal(1))
			{
				WDObjet nMontant = new WDNumerique(32,6);
				// The comma is replaced by a dot before WDAPIChaine.val, so "12,5" parses as 12.5.
				nMontant.setValeur(WDAPIChaine.val(WDAPIChaine.remplace(sMontant, new WDChaineU(","), new WDChaineU("."))));
				if (WDAPIChaine.val(nMontant).opSup(vWD_gstPorteur.checkType(GWDCDetailClient.class).mWD_Points.opDiv(100)))
				{
					WDAPIDialogue.info("Montant supérieur à la cagnotte disponible ! " );
				}
				else
				{
					WDObjet wReponse = new WDVariant();
					// Multiplies by 100 to go back to the unit in which mWD_Points is stored, then
					// sends the result as text with the card number.
					wReponse.setValeur(GWDPBack_Office_LVC.ms_Project.vWD_gclApiCM.checkType(GWDCClassApiCM.class).fWD_client_retrancherpoints(vWD_gstPorteur.checkType(GWDCDetailClient.class).mWD_Carte, WDAPINum.numeriqueVersChaine(nMontant.opMult(100))));
					if (wReponse.get("statut").opEgal("ok"))
					{
						// The reload has to come before the message so that the balance shown is
						// the server's new value.
						fWD_chargeinfos();
						WDAPIFenetre.titreSuivant("Retrait du portefeuille" );
						WDAPIDialogue.info(new WDChaineU("La transaction est enregistré !\r\nNouveau solde : ").opPlus(WDAPINum.numeriqueVersChaine(vWD_gstPorteur.checkType(GWDCDetailClient.class).mWD_Points.opDiv(100), "5.2f")).opPlus(" €").getString());
						// Unlike the add button, a successful withdrawal closes this window.
						WDAPIFenetre.ferme(WDContexte.getMaFenetre());
					}
					else
					{
						WDAPIFenetre.titreSuivant("Retrait du portefeuille" );
						WDAPIDialogue.erreur(wReponse.get("message").getString());
					}
					
				}
				
			}
			else 
			{
				if (nBtnUsed.opEgal(2))
				{
				}
			}
			
		}
		public void activerEcoute()
		{
			super.activerEcouteurClic();
		}
		
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Informations_porteurs.this.getWDFenetreThis());
			super.setQuid(3137104544263342714L);
			super.setChecksum("1805503888");
			super.setNom("BTN_retrancher");
			super.setType(4);
			super.setBulle("");
			super.setLibelle("Retrancher");
			super.setMenuContextuelSysteme();
			super.setNote("", "");
			super.setCurseurSouris(0);
			super.setNavigable(true);
			super.setEtatInitial(0);
			super.setPositionInitiale(24, 351);
			super.setTailleInitiale(117, 32);
			super.setPlan(1);
			super.setImageEtat(5);
			super.setImageFondEtat(5);
			super.setTailleMin(0, 0);
			super.setTailleMax(134217727, 134217727);
			super.setVisibleInitial(true);
			super.setAltitude(2);
			super.setAncrageInitial(5, 0, 1000, 500, 1000, 0);
			super.setNumTab(0x0002);
			super.setLettreAppel(65535);
			super.setTypeBouton(1);
			super.setTypeActionPredefinie(0);
			super.setBoutonOnOff(false);
			super.setTauxParallaxe(0, 0);
			super.setLibelleVAlign(1);
			super.setLibelleHAlign(4);
			super.setPresenceLibelle(true);
			super.setImage("C:\\Mes Projets Mobile\\Back Office LVC\\WPS01600_24_5@dpi1x.png?E5", 0, 1, 5, null, null, null);
			super.setStyleLibelleRepos(16777215, creerPolice_GEN("Roboto", -13.0, 0), 0, 5000268);
			super.setStyleLibelleSurvol(16777215, creerPolice_GEN("Roboto", -13.0, 0), 0, 5000268);
			super.setStyleLibelleEnfonce(16777215, creerPolice_GEN("Roboto", -13.0, 0), 0, 5000268);
			super.setCadreRepos(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN(2, 8075648, 0, 8075648, 2.0, 2.0, 1, 1));
			super.setCadreSurvol(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN(2, 8075648, 0, 15255216, 2.0, 2.0, 1, 1));
			super.setCadreEnfonce(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN(2, 8075648, 0, 15329789, 2.0, 2.0, 1, 1));
			super.setImageFond9Images(new int[] {1, 2, 1, 2, 2, 2, 1, 2, 1}, 8, 8, 8, 8);
			super.setImageFond("C:\\Mes Projets Mobile\\Back Office LVC\\Gabarits\\WM\\210 Blueberries\\Blueberries_Btn_Cancel@dpi160.png?E5_3NP_8_8_8_8", 1, 0, 1, 1);
			activerEcoute();
			super.terminerInitialisation();
		}
	}
	/**
	 * Records a transaction for an entered amount as a one-line ticket.
	 */
	class GWDBTN_Ajt extends WDBouton 
	{
		
		/**
		 * Builds a GWDCTicket whose order number is the persisted "NUMORDRE" parameter plus 1,
		 * with one purchase line priced at the entered amount. It then submits the ticket for the
		 * current card. Only on an "ok" status is the new order number saved; the window then
		 * reloads and shows the new balance. A failed call saves nothing, so the next attempt
		 * reuses the same order number.
		 */
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			WDChaineU sMontant = new WDChaineU();
			WDAPIFenetre.titreSuivant("Ajout de transaction" );
			WDObjet nBtnUsed = WDAPIDialogue.saisie(10, sMontant);
			if (nBtnUsed.opEgal(1))
			{
				WDObjet wReponse = new WDVariant();
				WDVarNonAllouee pas_de_parametre0 = WDVarNonAllouee.ref;
				WDObjet tabAchats = new GWDCTicket();
				// The stored value defaults to "0" when absent, so the first ticket gets order
				// number 1. For example, a stored "41" gives 42.
				tabAchats.checkType(GWDCTicket.class).mWD_NumeroOrder.setValeur(WDAPIPersist.chargeParametre("NUMORDRE", new WDEntier4(0).getString()).opPlus(1));
				// The purchase list is sized to exactly one element, which the following lines
				// fill.
				WDAPIVM.dimension(tabAchats.checkType(GWDCTicket.class).mWD_Achats, new int[] {1});
				tabAchats.checkType(GWDCTicket.class).mWD_Achats.get(1).checkType(GWDCAchat.class).mWD_Codebarres.setValeur("9999999999994");
				tabAchats.checkType(GWDCTicket.class).mWD_Achats.get(1).checkType(GWDCAchat.class).mWD_Libelle.setValeur("Passage en magasin");
				// Unit price comes from the input text with its comma turned into a dot, so "7,90"
				// becomes 7.9. With a quantity of 1, this one line carries the whole ticket
				// amount.
				tabAchats.checkType(GWDCTicket.class).mWD_Achats.get(1).checkType(GWDCAchat.class).mWD_PrixUnitaire.setValeur(WDAPIChaine.val(WDAPIChaine.remplace(sMontant, new WDChaineU(","), new WDChaineU("."))));
				tabAchats.checkType(GWDCTicket.class).mWD_Achats.get(1).checkType(GWDCAchat.class).mWD_Quantite.setValeur(1);
				tabAchats.checkType(GWDCTicket.class).mWD_Achats.get(1).checkType(GWDCAchat.class).mWD_Reference.setValeur("99999");
				tabAchats.checkType(GWDCTicket.class).mWD_Achats.get(1).checkType(GWDCAchat.class).mWD_TauxTva.setValeur(0);
				tabAchats.checkType(GWDCTicket.class).mWD_Achats.get(1).checkType(GWDCAchat.class).mWD_CalculPoints.setValeur(true);
				tabAchats.checkType(GWDCTicket.class).mWD_Achats.get(1).checkType(GWDCAchat.class).mWD_Categorie.setValeur("LACARTE");
				tabAchats.checkType(GWDCTicket.class).mWD_Achats.get(1).checkType(GWDCAchat.class).mWD_CodeMagasin.setValeur("");
				// Sends the card from the loaded details together with the whole ticket object.
				wReponse.setValeur(GWDPBack_Office_LVC.ms_Project.vWD_gclApiCM.checkType(GWDCClassApiCM.class).fWD_ticket_valider(vWD_gstPorteur.checkType(GWDCDetailClient.class).mWD_Carte, tabAchats));
				if (wReponse.get("statut").opEgal("ok"))
				{
					// Persisting only after success keeps the stored counter equal to the last
					// accepted order number.
					WDAPIPersist.sauveParametre("NUMORDRE", tabAchats.checkType(GWDCTicket.class).mWD_NumeroOrder.getString());
					fWD_chargeinfos();
					WDAPIFenetre.titreSuivant("Ajout de transaction" );
					WDAPIDialogue.info(new WDChaineU("La transaction est enregistré !\r\nNouveau solde : ").opPlus(WDAPINum.numeriqueVersChaine(vWD_gstPorteur.checkType(GWDCDetailClient.class).mWD_Points.opDiv(100), "5.2f")).opPlus(" €").getString());
				}
				else
				{
					WDAPIFenetre.titreSuivant("Ajout de transaction" );
					WDAPIDialogue.erreur(wReponse.get("message").getString());
				}
				
			}
			else 
			{
				if (nBtnUsed.opEgal(2))
				{
				}
			}
			
		}
		public void activerEcoute()
		{
			super.activerEcouteurClic();
		}
		
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Informations_porteurs.this.getWDFenetreThis());
			super.setQuid(3137104544263473801L);
			super.setChecksum("1805634975");
			super.setNom("BTN_Ajt");
			super.setType(4);
			super.setBulle("");
			super.setLibelle("Ajouter");
			super.setMenuContextuel(null);
			super.setNote("", "");
			super.setCurseurSouris(0);
			super.setNavigable(true);
			super.setEtatInitial(0);
			super.setPositionInitiale(183, 351);
			super.setTailleInitiale(117, 32);
			super.setPlan(1);
			super.setImageEtat(5);
			super.setImageFondEtat(5);
			super.setTailleMin(0, 0);
			super.setTailleMax(134217727, 134217727);
			super.setVisibleInitial(true);
			super.setAltitude(3);
			super.setAncrageInitial(5, 0, 1000, 500, 1000, 0);
			super.setNumTab(0x0003);
			super.setLettreAppel(65535);
			super.setTypeBouton(1);
			super.setTypeActionPredefinie(0);
			super.setBoutonOnOff(false);
			super.setTauxParallaxe(0, 0);
			super.setLibelleVAlign(1);
			super.setLibelleHAlign(5);
			super.setPresenceLibelle(true);
			super.setImage("C:\\Mes Projets Mobile\\Back Office LVC\\WPS01043a_24_5@dpi1x.png?E5", 0, 1, 5, null, null, null);
			super.setStyleLibelleRepos(16777215, creerPolice_GEN("Roboto", -13.0, 0), 0, 5000268);
			super.setStyleLibelleSurvol(16777215, creerPolice_GEN("Roboto", -13.0, 0), 0, 5000268);
			super.setStyleLibelleEnfonce(16777215, creerPolice_GEN("Roboto", -13.0, 0), 0, 5000268);
			super.setCadreRepos(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN(2, 8075648, 0, 8075648, 2.0, 2.0, 1, 1));
			super.setCadreSurvol(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN(2, 8075648, 0, 8075648, 2.0, 2.0, 1, 1));
			super.setCadreEnfonce(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN(2, 8075648, 0, 8075648, 2.0, 2.0, 1, 1));
			super.setImageFond9Images(new int[] {1, 2, 1, 2, 2, 2, 1, 2, 1}, 10, 10, 10, 10);
			super.setImageFond("C:\\Mes Projets Mobile\\Back Office LVC\\Gabarits\\WM\\210 Blueberries\\Blueberries_Btn_Menu3@dpi160.png?E5_3NP_10_10_10_10", 1, 0, 1, 1);
			activerEcoute();
			super.terminerInitialisation();
		}
	}
	/**
	 * Balance label with a money input mask. fWD_chargeinfos sets it to points divided by 100.
	 */
	class GWDLIB_Points extends WDLibelle 
	{
		
		public void activerEcoute()
		{
			
		}
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Informations_porteurs.this.getWDFenetreThis());
			super.setGroupe(mWD_GR_Infos);
			super.setQuid(3085904139640083549L);
			super.setChecksum("1090187052");
			super.setNom("LIB_Points");
			super.setType(3);
			super.setBulle("");
			super.setTypeSaisie(4);
			super.setMasqueSaisie(new WDChaineU("MoneySystemMask$"));
			super.setLibelle("0.0");
			super.setNote("", "");
			super.setCurseurSouris(0);
			super.setEtatInitial(0);
			super.setPositionInitiale(81, 314);
			super.setTailleInitiale(162, 33);
			super.setPlan(1);
			super.setCadrageHorizontal(1);
			super.setCadrageVertical(1);
			super.setTailleMin(0, 0);
			super.setTailleMax(134217727, 134217727);
			super.setVisibleInitial(true);
			super.setAltitude(4);
			super.setAncrageInitial(5, 1000, 1000, 1000, 1000, 0);
			super.setEllipse(0);
			super.setTauxParallaxe(0, 0);
			super.setPresenceLibelle(true);
			super.setStyleLibelle(4338885, -1, creerPolice_GEN("Roboto", -18.0, 1), 3, 0x0009, 16711679);
			super.setCadreExterieur(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN(1, 5000268, 5000268, -1, 2.0, 2.0, 0, 1), 0, 0, 0, 0);
			activerEcoute();
			super.terminerInitialisation();
		}
	}
	/**
	 * Main menu. Its constructor creates the single Modifier option, and initialiserObjet
	 * configures the menu before initialiserSousObjets adds the option.
	 */
	class GWDM_Menu extends WDMenuPrincipal 
	{
		public GWDMOPT_Modifier mWD_OPT_Modifier;
		
		public GWDM_Menu()
		{
			super();
			mWD_OPT_Modifier = new GWDMOPT_Modifier(true);
		}
		public void initialiserSousObjets()
		{
			mWD_OPT_Modifier.initialiserObjet();
			super.ajouterMenu(mWD_OPT_Modifier);
			
		}
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Informations_porteurs.this.getWDFenetreThis());
			super.setQuid(3085891361940385809L);
			super.setNom("_Menu");
			super.setType(40001);
			super.setStyleOptionRepos(-150994944, -16777215, GWDFFEN_Informations_porteurs.this.creerPolice_GEN("Tahoma", -11.0, 0));
			super.setStyleOptionSurvol(-150994944, -16777215, GWDFFEN_Informations_porteurs.this.creerPolice_GEN("Tahoma", -11.0, 0));
			GWDFFEN_Informations_porteurs.this.activerEcoute();
			initialiserSousObjets();
		}
		/**
		 * Menu option that opens the edit child window. It also appears in the action bar.
		 */
		class GWDMOPT_Modifier extends WDOptionMenu 
		{
			
			public GWDMOPT_Modifier(boolean bGrise)
			{
				super(bGrise, true);
			}
			
			/**
			 * Passes the whole holder structure to the edit window. When that window closes,
			 * fermetureFenetreFille reloads the data.
			 */
			public void selectionOptionMenu()
			{
				super.selectionOptionMenu();
				WDAPIFenetre.ouvreFille(GWDPBack_Office_LVC.ms_Project.mWD_FEN_Modification_Porteur, new WDObjet[] {vWD_gstPorteur});
			}
			public void activerEcoute()
			{
				activerEcouteurSelectionMenu();
			}
			
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setFenetre(GWDFFEN_Informations_porteurs.this.getWDFenetreThis());
				super.setConteneurMenu(GWDM_Menu.this);
				super.setQuid(3085955585060657361L);
				super.setNom("OPT_Modifier");
				super.setType(40001);
				super.setLibelle("Modifier");
				super.setEtat(0);
				super.setImage("C:\\Mes Projets Mobile\\Back Office LVC\\FLS01062_22_1@dpi1x.png");
				super.setVisible(true);
				super.setCochee(false);
				super.setNumero(1);
				super.setAffichageDansActionBar(true);
				super.setIconePredefinie(5);
				activerEcoute();
			}
		}
	}
	/**
	 * Action bar. Only its left button is enabled, and clicking it closes the window.
	 */
	class GWDACTB_ActionBar extends WDActionBar 
	{
		
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			// Closes the project's instance of this window, the same instance that
			// WDActiviteFenetre returns.
			WDAPIFenetre.ferme(GWDPBack_Office_LVC.ms_Project.mWD_FEN_Informations_porteurs);
		}
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Informations_porteurs.this.getWDFenetreThis());
			super.setNom("ACTB_ActionBar");
			super.setNote("", "");
			super.setParamBoutonGauche(true, 1, "  ", "");
			super.setParamBoutonDroit(false, 0, "", "");
			super.setStyleActionBar(16777215, 8075648, true);
			super.setImageFond("");
			super.terminerInitialisation();
		}
	}

}
