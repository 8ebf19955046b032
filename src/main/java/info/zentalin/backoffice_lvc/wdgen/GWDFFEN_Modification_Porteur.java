/*
 * Form for editing an existing card holder. The window receives the holder's detail structure,
 * fills its lists from the server and copies each field of the structure into the controls. The
 * save button writes the controls back into the same structure, serialises it and sends it to the
 * server. Civility and country come from server lists through fWD_remplitliste. The town list
 * depends on both the chosen country and the typed postcode, so it is reloaded whenever either one
 * changes, and once at opening after both are set. Each list must be filled before the holder's
 * value is searched in it, which fixes the order of the steps in declarerGlobale.
 */
package info.zentalin.backoffice_lvc.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPISerialise;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.WDVariant;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;
import fr.pcsoft.wdjava.ui.champs.combo.WDCombo;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;
import fr.pcsoft.wdjava.ui.champs.saisie.WDChampSaisie;

public class GWDFFEN_Modification_Porteur extends WDFenetre
{


	/**
	 * Starts as the unallocated reference and is replaced in declarerGlobale by the parameter
	 * object itself. The save button's writes therefore land in the caller's object.
	 */
	public WDObjet vWD_gstPorteur = WDVarNonAllouee.ref;
	/**
	 * Adds to the list one row per element of a list reply: the member sLibelle shown, the member
	 * sValeur stored.
	 */
	public void fWD_remplitliste(WDCombo combo, WDObjet wReponse, String sLibelle, String sValeur)
	{
		// The begin and end calls bracket the procedure. The finally block makes sure the end call
		// runs even if reading a reply member throws.
		initExecProcLocale("remplitliste");
		try {
			// The list is cleared first, so a reload replaces the old rows. When statut is not
			// "ok", the list stays empty.
			combo.supprimerTout();
			if (wReponse.get("statut").opEgal("ok"))
			{
				// Occurrence gives the element count, and elements are indexed from 1. With 3
				// elements, the loop runs for 1, 2 and 3 and stops when the counter reaches 4.
				// With 0 elements, no row is added.
				WDEntier4 cpt = new WDEntier4(wReponse.get("reponse").get("Occurrence"));
				WDObjet boucle_pour0_cpt = new WDEntier4(1);
				while (boucle_pour0_cpt.opInfEgal(cpt))
				{
					// Members are read by the names passed in. For civilities "Valeur" is shown
					// and "Code" stored. For countries "Nom" is shown and "Code" stored, and for
					// towns "Nom" is shown and "CodePostal" stored.
					combo.ajouter(wReponse.get("reponse").get(boucle_pour0_cpt).get(sLibelle), wReponse.get("reponse").get(boucle_pour0_cpt).get(sValeur));
					boucle_pour0_cpt.opInc();
				}
			}
		}
		finally
		{
			finExecProcLocale();
		}
	}
	/**
	 * The towns of the chosen country for the postcode typed.
	 */
	public void fWD_chargecommunes()
	{
		initExecProcLocale("chargecommunes");
		try {
			// The country list's stored value, its code, is sent with the postcode field. Each
			// call rebuilds the town list from scratch.
			fWD_remplitliste(mWD_COMBO_Commune, GWDPBack_Office_LVC.ms_Project.vWD_gclApiCM.checkType(GWDCClassApiCM.class).fWD_liste_communes(mWD_COMBO_Pays.getValeurMemorisee(), mWD_SAI_CodePostal), "Nom", "CodePostal");
		}
		finally
		{
			finExecProcLocale();
		}
	}


	public GWDLIB_Carte mWD_LIB_Carte;
	public GWDCOMBO_Civilite mWD_COMBO_Civilite;
	public GWDCOMBO_Sexe mWD_COMBO_Sexe;
	public GWDSAI_Nom mWD_SAI_Nom;
	public GWDSAI_Prenom mWD_SAI_Prenom;
	public GWDSAI_Ddn mWD_SAI_Ddn;
	public GWDSAI_Telephone mWD_SAI_Telephone;
	public GWDSAI_Mobile mWD_SAI_Mobile;
	public GWDSAI_Email mWD_SAI_Email;
	public GWDSAI_NumVoie mWD_SAI_NumVoie;
	public GWDSAI_Ligne3 mWD_SAI_Ligne3;
	public GWDSAI_Ligne2 mWD_SAI_Ligne2;
	public GWDSAI_CodePostal mWD_SAI_CodePostal;
	public GWDCOMBO_Pays mWD_COMBO_Pays;
	public GWDCOMBO_Commune mWD_COMBO_Commune;
	public GWDBTN_Enregistrer mWD_BTN_Enregistrer;



	/**
	 * Takes one required parameter, the holder's details (the caller's structure, which the form
	 * then updates).
	 */
	@Override
	public void declarerGlobale(WDObjet [] params)
	{
		super.declarerGlobale(params);
		
		// With no parameter, the structure is set to null. erreurPassageParametreFenetre then
		// receives the count received (0 for a null array) and the 1 expected.
		if(params != null && params.length > 0)
		{
			vWD_gstPorteur = params[0];
		}
		else
		{
			vWD_gstPorteur = null;
			erreurPassageParametreFenetre(params == null ? 0 : params.length, 1);
		}
		
		
		super.ajouterVariableGlobale("gstPorteur", vWD_gstPorteur);
		// Holds each search result in turn below.
		WDObjet nIndice = new WDEntier4();
		// The sex list is fixed, showing "Homme" and "Femme" and storing "M" and "F". It is filled
		// here, before the holder's sex is searched in it.
		mWD_COMBO_Sexe.ajouter(new WDChaineU("Homme"), new WDChaineU("M"));
		mWD_COMBO_Sexe.ajouter(new WDChaineU("Femme"), new WDChaineU("F"));
		// Both server lists are loaded before any holder value is searched in them further down.
		fWD_remplitliste(mWD_COMBO_Civilite, GWDPBack_Office_LVC.ms_Project.vWD_gclApiCM.checkType(GWDCClassApiCM.class).fWD_liste_civilites(), "Valeur", "Code");
		fWD_remplitliste(mWD_COMBO_Pays, GWDPBack_Office_LVC.ms_Project.vWD_gclApiCM.checkType(GWDCClassApiCM.class).fWD_liste_pays(), "Nom", "Code");
		mWD_LIB_Carte.setValeur(new WDChaineU("N° Carte : ").opPlus(vWD_gstPorteur.checkType(GWDCDetailClient.class).mWD_Carte));
		// A value not in a list leaves its first row chosen.
		nIndice.setValeur(mWD_COMBO_Civilite.chercher(vWD_gstPorteur.checkType(GWDCDetailClient.class).mWD_Civilite, true));
		// Only a positive index selects a row. Any other result skips the assignment, so the list
		// keeps whatever selection it already had.
		if (nIndice.opSup(0))
		{
			mWD_COMBO_Civilite.setValeur(nIndice);
		}
		mWD_SAI_Nom.setValeur(vWD_gstPorteur.checkType(GWDCDetailClient.class).mWD_Nom);
		mWD_SAI_Prenom.setValeur(vWD_gstPorteur.checkType(GWDCDetailClient.class).mWD_Prenom);
		nIndice.setValeur(mWD_COMBO_Sexe.chercher(vWD_gstPorteur.checkType(GWDCDetailClient.class).mWD_Sexe, true));
		if (nIndice.opSup(0))
		{
			mWD_COMBO_Sexe.setValeur(nIndice);
		}
		// The service sends AAAA-MM-JJ; the field holds AAAAMMJJ.
		if (WDAPIChaine.taille(vWD_gstPorteur.checkType(GWDCDetailClient.class).mWD_Ddn).opSup(0))
		{
			// Only a date longer than 0 characters is converted. An empty date leaves the field as
			// it was.
			mWD_SAI_Ddn.setValeur(GWDPBack_Office_LVC.ms_Project.vWD_gclApiCM.checkType(GWDCClassApiCM.class).fWD_extractdatetoamj(vWD_gstPorteur.checkType(GWDCDetailClient.class).mWD_Ddn));
		}
		mWD_SAI_Telephone.setValeur(vWD_gstPorteur.checkType(GWDCDetailClient.class).mWD_Telephone);
		mWD_SAI_Mobile.setValeur(vWD_gstPorteur.checkType(GWDCDetailClient.class).mWD_Mobile);
		mWD_SAI_Email.setValeur(vWD_gstPorteur.checkType(GWDCDetailClient.class).mWD_Email);
		mWD_SAI_NumVoie.setValeur(vWD_gstPorteur.checkType(GWDCDetailClient.class).mWD_Adresse.checkType(GWDCAdresse.class).mWD_NumVoie);
		mWD_SAI_Ligne3.setValeur(vWD_gstPorteur.checkType(GWDCDetailClient.class).mWD_Adresse.checkType(GWDCAdresse.class).mWD_Ligne3);
		mWD_SAI_Ligne2.setValeur(vWD_gstPorteur.checkType(GWDCDetailClient.class).mWD_Adresse.checkType(GWDCAdresse.class).mWD_Ligne2);
		mWD_SAI_CodePostal.setValeur(vWD_gstPorteur.checkType(GWDCDetailClient.class).mWD_Adresse.checkType(GWDCAdresse.class).mWD_CodePostal);
		// The country is kept by name.
		nIndice.setValeur(mWD_COMBO_Pays.chercher(vWD_gstPorteur.checkType(GWDCDetailClient.class).mWD_Adresse.checkType(GWDCAdresse.class).mWD_Pays, false));
		if (nIndice.opSup(0))
		{
			mWD_COMBO_Pays.setValeur(nIndice);
		}
		// Towns depend on the country just selected and the postcode set above, so they load only
		// now, and before the holder's town is searched.
		fWD_chargecommunes();
		// The structure holds the town's displayed name, as the save button writes it from
		// getValeurAffichee, while the list stores postcodes.
		nIndice.setValeur(mWD_COMBO_Commune.chercher(vWD_gstPorteur.checkType(GWDCDetailClient.class).mWD_Adresse.checkType(GWDCAdresse.class).mWD_Commune, false));
		if (nIndice.opSup(0))
		{
			mWD_COMBO_Commune.setValeur(nIndice);
		}
	}
	@Override
	public void activerEcoute()
	{
	}


	@Override
	protected void creerChamps()
	{
		mWD_LIB_Carte = new GWDLIB_Carte();
		mWD_COMBO_Civilite = new GWDCOMBO_Civilite();
		mWD_COMBO_Sexe = new GWDCOMBO_Sexe();
		mWD_SAI_Nom = new GWDSAI_Nom();
		mWD_SAI_Prenom = new GWDSAI_Prenom();
		mWD_SAI_Ddn = new GWDSAI_Ddn();
		mWD_SAI_Telephone = new GWDSAI_Telephone();
		mWD_SAI_Mobile = new GWDSAI_Mobile();
		mWD_SAI_Email = new GWDSAI_Email();
		mWD_SAI_NumVoie = new GWDSAI_NumVoie();
		mWD_SAI_Ligne3 = new GWDSAI_Ligne3();
		mWD_SAI_Ligne2 = new GWDSAI_Ligne2();
		mWD_SAI_CodePostal = new GWDSAI_CodePostal();
		mWD_COMBO_Pays = new GWDCOMBO_Pays();
		mWD_COMBO_Commune = new GWDCOMBO_Commune();
		mWD_BTN_Enregistrer = new GWDBTN_Enregistrer();
	}

	@Override
	public void initialiserObjet()
	{
		super.setNom("FEN_Modification_Porteur");
		super.setCouleurFond(15790320);
		super.setTailleInitiale(325, 404);
		super.setTitre("Modification porteur");
		activerEcoute();
		mWD_LIB_Carte.initialiserObjet();
		super.ajouter("LIB_Carte", mWD_LIB_Carte);
		mWD_COMBO_Civilite.initialiserObjet();
		super.ajouter("COMBO_Civilite", mWD_COMBO_Civilite);
		mWD_COMBO_Sexe.initialiserObjet();
		super.ajouter("COMBO_Sexe", mWD_COMBO_Sexe);
		mWD_SAI_Nom.initialiserObjet();
		super.ajouter("SAI_Nom", mWD_SAI_Nom);
		mWD_SAI_Prenom.initialiserObjet();
		super.ajouter("SAI_Prenom", mWD_SAI_Prenom);
		mWD_SAI_Ddn.initialiserObjet();
		super.ajouter("SAI_Ddn", mWD_SAI_Ddn);
		mWD_SAI_Telephone.initialiserObjet();
		super.ajouter("SAI_Telephone", mWD_SAI_Telephone);
		mWD_SAI_Mobile.initialiserObjet();
		super.ajouter("SAI_Mobile", mWD_SAI_Mobile);
		mWD_SAI_Email.initialiserObjet();
		super.ajouter("SAI_Email", mWD_SAI_Email);
		mWD_SAI_NumVoie.initialiserObjet();
		super.ajouter("SAI_NumVoie", mWD_SAI_NumVoie);
		mWD_SAI_Ligne3.initialiserObjet();
		super.ajouter("SAI_Ligne3", mWD_SAI_Ligne3);
		mWD_SAI_Ligne2.initialiserObjet();
		super.ajouter("SAI_Ligne2", mWD_SAI_Ligne2);
		mWD_SAI_CodePostal.initialiserObjet();
		super.ajouter("SAI_CodePostal", mWD_SAI_CodePostal);
		mWD_COMBO_Pays.initialiserObjet();
		super.ajouter("COMBO_Pays", mWD_COMBO_Pays);
		mWD_COMBO_Commune.initialiserObjet();
		super.ajouter("COMBO_Commune", mWD_COMBO_Commune);
		mWD_BTN_Enregistrer.initialiserObjet();
		super.ajouter("BTN_Enregistrer", mWD_BTN_Enregistrer);
		super.terminerInitialisation();
	}
	
	public static class WDActiviteFenetre extends WDActivite
	{
		@Override
		protected WDFenetre getFenetre()
		{
			return GWDPBack_Office_LVC.ms_Project.mWD_FEN_Modification_Porteur;
		}
	}
	class GWDLIB_Carte extends WDLibelle
	{
		
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Modification_Porteur.this.getWDFenetreThis());
			super.setNom("LIB_Carte");
			super.setPositionInitiale(4, 4);
			super.setTailleInitiale(317, 30);
			super.terminerInitialisation();
		}
	}
	class GWDCOMBO_Civilite extends WDCombo
	{
		
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Modification_Porteur.this.getWDFenetreThis());
			super.setNom("COMBO_Civilite");
			super.setPositionInitiale(4, 36);
			super.setTailleInitiale(150, 30);
			super.terminerInitialisation();
		}
	}
	class GWDCOMBO_Sexe extends WDCombo
	{
		
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Modification_Porteur.this.getWDFenetreThis());
			super.setNom("COMBO_Sexe");
			super.setPositionInitiale(160, 36);
			super.setTailleInitiale(161, 30);
			super.terminerInitialisation();
		}
	}
	class GWDSAI_Nom extends WDChampSaisie
	{
		
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Modification_Porteur.this.getWDFenetreThis());
			super.setNom("SAI_Nom");
			super.setLibelle("Nom");
			super.setPositionInitiale(4, 68);
			super.setTailleInitiale(156, 30);
			super.terminerInitialisation();
		}
	}
	class GWDSAI_Prenom extends WDChampSaisie
	{
		
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Modification_Porteur.this.getWDFenetreThis());
			super.setNom("SAI_Prenom");
			super.setLibelle("Prénom");
			super.setPositionInitiale(164, 68);
			super.setTailleInitiale(157, 30);
			super.terminerInitialisation();
		}
	}
	class GWDSAI_Ddn extends WDChampSaisie
	{
		
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Modification_Porteur.this.getWDFenetreThis());
			super.setNom("SAI_Ddn");
			super.setLibelle("Date de naissance (AAAAMMJJ)");
			// An eight-character mask, matching the AAAAMMJJ form given in the label and used by
			// the date converters.
			super.setMasqueSaisie(new WDChaineU("99999999"));
			super.setPositionInitiale(4, 100);
			super.setTailleInitiale(156, 30);
			super.terminerInitialisation();
		}
	}
	class GWDSAI_Telephone extends WDChampSaisie
	{
		
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Modification_Porteur.this.getWDFenetreThis());
			super.setNom("SAI_Telephone");
			super.setLibelle("Téléphone");
			super.setPositionInitiale(4, 132);
			super.setTailleInitiale(156, 30);
			super.terminerInitialisation();
		}
	}
	class GWDSAI_Mobile extends WDChampSaisie
	{
		
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Modification_Porteur.this.getWDFenetreThis());
			super.setNom("SAI_Mobile");
			super.setLibelle("Mobile");
			super.setPositionInitiale(164, 132);
			super.setTailleInitiale(157, 30);
			super.terminerInitialisation();
		}
	}
	class GWDSAI_Email extends WDChampSaisie
	{
		
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Modification_Porteur.this.getWDFenetreThis());
			super.setNom("SAI_Email");
			super.setLibelle("E-mail");
			super.setPositionInitiale(4, 164);
			super.setTailleInitiale(317, 30);
			super.terminerInitialisation();
		}
	}
	class GWDSAI_NumVoie extends WDChampSaisie
	{
		
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Modification_Porteur.this.getWDFenetreThis());
			super.setNom("SAI_NumVoie");
			super.setLibelle("N°");
			super.setPositionInitiale(4, 196);
			super.setTailleInitiale(60, 30);
			super.terminerInitialisation();
		}
	}
	class GWDSAI_Ligne3 extends WDChampSaisie
	{
		
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Modification_Porteur.this.getWDFenetreThis());
			super.setNom("SAI_Ligne3");
			super.setLibelle("Voie");
			super.setPositionInitiale(68, 196);
			super.setTailleInitiale(253, 30);
			super.terminerInitialisation();
		}
	}
	class GWDSAI_Ligne2 extends WDChampSaisie
	{
		
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Modification_Porteur.this.getWDFenetreThis());
			super.setNom("SAI_Ligne2");
			super.setLibelle("Complément d'adresse");
			super.setPositionInitiale(4, 228);
			super.setTailleInitiale(317, 30);
			super.terminerInitialisation();
		}
	}
	class GWDSAI_CodePostal extends WDChampSaisie
	{
		
		/**
		 * Leaving the postcode reloads the towns of the country for it.
		 */
		public void sortieChamp()
		{
			super.sortieChamp();
			// Runs on every exit from the field, even when the postcode has not changed, and
			// rebuilds the town list, so the user must choose the town again after editing the
			// postcode.
			fWD_chargecommunes();
		}
		public void activerEcoute()
		{
			super.activerEcouteurSortie();
		}
		
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Modification_Porteur.this.getWDFenetreThis());
			super.setNom("SAI_CodePostal");
			super.setLibelle("Code postal");
			super.setPositionInitiale(4, 260);
			super.setTailleInitiale(100, 30);
			activerEcoute();
			super.terminerInitialisation();
		}
	}
	class GWDCOMBO_Pays extends WDCombo
	{
		
		/**
		 * Choosing another country reloads its towns for the postcode.
		 */
		public void selectionLigne()
		{
			// The base handler runs first, so the new selection is in place when
			// fWD_chargecommunes reads the country's stored value.
			super.selectionLigne();
			fWD_chargecommunes();
		}
		public void activerEcoute()
		{
			super.activerEcouteurSelection();
		}
		
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Modification_Porteur.this.getWDFenetreThis());
			super.setNom("COMBO_Pays");
			super.setPositionInitiale(108, 260);
			super.setTailleInitiale(213, 30);
			activerEcoute();
			super.terminerInitialisation();
		}
	}
	class GWDCOMBO_Commune extends WDCombo
	{
		
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Modification_Porteur.this.getWDFenetreThis());
			super.setNom("COMBO_Commune");
			super.setPositionInitiale(4, 292);
			super.setTailleInitiale(317, 30);
			super.terminerInitialisation();
		}
	}
	class GWDBTN_Enregistrer extends WDBouton
	{
		
		/**
		 * Writes the form into the holder's details, asks the three opt-in questions and saves
		 * them; on success the window closes with no returned value, so the caller keeps the card.
		 */
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			WDObjet sClient = new WDChaineU();
			WDObjet wReponse = new WDVariant();
			// Civility and sex are written as the lists' stored values (for example "M"). Town and
			// country further down are written as their displayed text.
			vWD_gstPorteur.checkType(GWDCDetailClient.class).mWD_Civilite.setValeur(mWD_COMBO_Civilite.getValeurMemorisee());
			vWD_gstPorteur.checkType(GWDCDetailClient.class).mWD_Nom.setValeur(mWD_SAI_Nom);
			vWD_gstPorteur.checkType(GWDCDetailClient.class).mWD_Prenom.setValeur(mWD_SAI_Prenom);
			vWD_gstPorteur.checkType(GWDCDetailClient.class).mWD_Sexe.setValeur(mWD_COMBO_Sexe.getValeurMemorisee());
			// The date is cleared first, so an emptied field sends an empty value instead of the
			// previous date. A typed date such as 19800315 is converted by fWD_datetoisoutc.
			vWD_gstPorteur.checkType(GWDCDetailClient.class).mWD_Ddn.setValeur("");
			if (WDAPIChaine.taille(mWD_SAI_Ddn).opSup(0))
			{
				vWD_gstPorteur.checkType(GWDCDetailClient.class).mWD_Ddn.setValeur(GWDPBack_Office_LVC.ms_Project.vWD_gclApiCM.checkType(GWDCClassApiCM.class).fWD_datetoisoutc(mWD_SAI_Ddn));
			}
			vWD_gstPorteur.checkType(GWDCDetailClient.class).mWD_Telephone.setValeur(mWD_SAI_Telephone);
			vWD_gstPorteur.checkType(GWDCDetailClient.class).mWD_Mobile.setValeur(mWD_SAI_Mobile);
			vWD_gstPorteur.checkType(GWDCDetailClient.class).mWD_Email.setValeur(mWD_SAI_Email);
			vWD_gstPorteur.checkType(GWDCDetailClient.class).mWD_Adresse.checkType(GWDCAdresse.class).mWD_NumVoie.setValeur(mWD_SAI_NumVoie);
			vWD_gstPorteur.checkType(GWDCDetailClient.class).mWD_Adresse.checkType(GWDCAdresse.class).mWD_Ligne3.setValeur(mWD_SAI_Ligne3);
			vWD_gstPorteur.checkType(GWDCDetailClient.class).mWD_Adresse.checkType(GWDCAdresse.class).mWD_Ligne2.setValeur(mWD_SAI_Ligne2);
			vWD_gstPorteur.checkType(GWDCDetailClient.class).mWD_Adresse.checkType(GWDCAdresse.class).mWD_CodePostal.setValeur(mWD_SAI_CodePostal);
			// Town and country are stored as shown text, the same form that declarerGlobale
			// searches when the window opens again.
			vWD_gstPorteur.checkType(GWDCDetailClient.class).mWD_Adresse.checkType(GWDCAdresse.class).mWD_Commune.setValeur(mWD_COMBO_Commune.getValeurAffichee());
			vWD_gstPorteur.checkType(GWDCDetailClient.class).mWD_Adresse.checkType(GWDCAdresse.class).mWD_Pays.setValeur(mWD_COMBO_Pays.getValeurAffichee());
			// Each opt-in is true only when answer 1 is chosen. Dialogues 1, 2 and 3 are asked in
			// that order on every click, before the server call, even if the save then fails.
			vWD_gstPorteur.checkType(GWDCDetailClient.class).mWD_AccepteEmail.setValeur(WDAPIDialogue.dialogue(1).opEgal(1));
			vWD_gstPorteur.checkType(GWDCDetailClient.class).mWD_AccepteSMS.setValeur(WDAPIDialogue.dialogue(2).opEgal(1));
			vWD_gstPorteur.checkType(GWDCDetailClient.class).mWD_AccepteCourrierPostal.setValeur(WDAPIDialogue.dialogue(3).opEgal(1));
			// The whole structure, address included, is serialised into sClient with mode 1024.
			// That text is what fWD_client_modifier receives.
			WDAPISerialise.serialise(vWD_gstPorteur, sClient, 1024);
			wReponse.setValeur(GWDPBack_Office_LVC.ms_Project.vWD_gclApiCM.checkType(GWDCClassApiCM.class).fWD_client_modifier(sClient));
			// The structure was already modified before the call. On failure, the caller's object
			// still holds the edited values even though the server refused them.
			if (wReponse.get("statut").opEgal("ok"))
			{
				// getMaFenetre is the window that owns this button, so only the edit form closes.
				WDAPIFenetre.ferme(WDContexte.getMaFenetre());
			}
			else
			{
				// Gives the error box that follows the same title as the window.
				WDAPIFenetre.titreSuivant("Modification porteur");
				// Only the reply's message member is shown, not the whole reply, and the form
				// stays open for another attempt.
				WDAPIDialogue.erreur(wReponse.get("message").getString());
			}
		}
		public void activerEcoute()
		{
			super.activerEcouteurClic();
		}
		
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Modification_Porteur.this.getWDFenetreThis());
			super.setNom("BTN_Enregistrer");
			super.setLibelle("Enregistrer");
			super.setPositionInitiale(104, 330);
			super.setTailleInitiale(117, 32);
			activerEcoute();
			super.terminerInitialisation();
		}
	}
}
