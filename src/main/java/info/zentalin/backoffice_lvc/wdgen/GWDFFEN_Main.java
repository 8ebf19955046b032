/*
 * Main window of the back office. It shows the store name, takes a card number and opens either
 * the holder window or, after a confirmation, the holder-creation window. It also opens holder
 * search, new-holder creation and the about window. Every server call goes through the project's
 * shared API object. declarerGlobale must call fWD_getinfomagasin before it reads the store detail
 * held by that object. A main menu with a single reset option is attached through
 * ajouterMenuPrincipal rather than ajouter.
 */
package info.zentalin.backoffice_lvc.wdgen;

import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDVariant;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;
import fr.pcsoft.wdjava.ui.champs.saisie.WDChampSaisie;
import fr.pcsoft.wdjava.ui.menu.WDMenuPrincipal;
import fr.pcsoft.wdjava.ui.menu.WDOptionMenu;

public class GWDFFEN_Main extends WDFenetre
{
	/**
	 * Each control is created in creerChamps and initialised, in declaration order, in
	 * initialiserObjet.
	 */
	public GWDLIB_Magasin mWD_LIB_Magasin;
	public GWDSAI_Carte mWD_SAI_Carte;
	public GWDBTN_Carte mWD_BTN_Carte;
	public GWDBTN_Recherche mWD_BTN_Recherche;
	public GWDBTN_Creation mWD_BTN_Creation;
	public GWDBTN_APropos mWD_BTN_APropos;
	public GWDM_Menu mWD__Menu;

	/**
	 * Loads the store's details, which also gives the store name that the holder window's SMS
	 * text uses, and shows the name.
	 */
	@Override
	public void declarerGlobale(WDObjet [] params)
	{
		super.declarerGlobale(params);
		// The return value is not used. The name on the next line comes from the detail structure
		// that this call leaves on the API object.
		GWDPBack_Office_LVC.ms_Project.vWD_gclApiCM.checkType(GWDCClassApiCM.class).fWD_getinfomagasin();
		mWD_LIB_Magasin.setValeur(GWDPBack_Office_LVC.ms_Project.vWD_gclApiCM.checkType(GWDCClassApiCM.class).mWD_gstInfomagdetail.checkType(GWDCInfomagasindetail.class).mWD_Nom);
	}

	@Override
	protected void creerChamps()
	{
		mWD_LIB_Magasin = new GWDLIB_Magasin();
		mWD_SAI_Carte = new GWDSAI_Carte();
		mWD_BTN_Carte = new GWDBTN_Carte();
		mWD_BTN_Recherche = new GWDBTN_Recherche();
		mWD_BTN_Creation = new GWDBTN_Creation();
		mWD_BTN_APropos = new GWDBTN_APropos();
		mWD__Menu = new GWDM_Menu();
	}

	@Override
	public void initialiserObjet()
	{
		super.setNom("FEN_Main");
		super.setCouleurFond(15790320);
		super.setTailleInitiale(325, 404);
		super.setTitre("Back Office LVC");
		mWD_LIB_Magasin.initialiserObjet();
		super.ajouter("LIB_Magasin", mWD_LIB_Magasin);
		mWD_SAI_Carte.initialiserObjet();
		super.ajouter("SAI_Carte", mWD_SAI_Carte);
		mWD_BTN_Carte.initialiserObjet();
		super.ajouter("BTN_Carte", mWD_BTN_Carte);
		mWD_BTN_Recherche.initialiserObjet();
		super.ajouter("BTN_Recherche", mWD_BTN_Recherche);
		mWD_BTN_Creation.initialiserObjet();
		super.ajouter("BTN_Creation", mWD_BTN_Creation);
		mWD_BTN_APropos.initialiserObjet();
		super.ajouter("BTN_APropos", mWD_BTN_APropos);
		// The menu is initialised last and registered as the main menu, not as an ordinary
		// control, before terminerInitialisation closes the setup.
		mWD__Menu.initialiserObjet();
		super.ajouterMenuPrincipal(mWD__Menu);
		super.terminerInitialisation();
	}

	public static class WDActiviteFenetre extends WDActivite
	{
		@Override
		protected WDFenetre getFenetre()
		{
			return GWDPBack_Office_LVC.ms_Project.mWD_FEN_Main;
		}
	}

	class GWDLIB_Magasin extends WDLibelle
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Main.this.getWDFenetreThis());
			super.setNom("LIB_Magasin");
			super.setLibelle("");
			super.setPositionInitiale(8, 8);
			super.setTailleInitiale(309, 32);
			super.setCadrageHorizontal(1);
			super.setStyleLibelle(4338885, -1, creerPolice_GEN("Roboto", -16.0, 1), 3, 0x0009, 16711679);
			super.terminerInitialisation();
		}
	}

	class GWDSAI_Carte extends WDChampSaisie
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Main.this.getWDFenetreThis());
			super.setNom("SAI_Carte");
			super.setLibelle("N° de carte");
			super.setPositionInitiale(8, 52);
			super.setTailleInitiale(213, 44);
			super.terminerInitialisation();
		}
	}

	/**
	 * A card the server knows opens the holder window; an unknown one offers to create the holder
	 * with that card.
	 */
	class GWDBTN_Carte extends WDBouton
	{
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			WDObjet wReponse = new WDVariant();
			// The reply is read as a variant with a statut member. Only the exact value "ok"
			// counts as a known card.
			wReponse.setValeur(GWDPBack_Office_LVC.ms_Project.vWD_gclApiCM.checkType(GWDCClassApiCM.class).fWD_client_infos(mWD_SAI_Carte));
			if (wReponse.get("statut").opEgal("ok"))
			{
				// The typed card number is passed as the single parameter of the holder window.
				WDAPIFenetre.ouvreFille(GWDPBack_Office_LVC.ms_Project.mWD_FEN_Informations_porteurs, new WDObjet[] {mWD_SAI_Carte.getValeur()});
			}
			else if (WDAPIDialogue.dialogue(11).opEgal(1))
			{
				WDAPIFenetre.ouvreFille(GWDPBack_Office_LVC.ms_Project.mWD_FEN_Creation_Porteur, new WDObjet[] {mWD_SAI_Carte.getValeur()});
			}
		}
		public void activerEcoute()
		{
			super.activerEcouteurClic();
		}
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Main.this.getWDFenetreThis());
			super.setNom("BTN_Carte");
			super.setLibelle("OK");
			super.setPositionInitiale(229, 56);
			super.setTailleInitiale(88, 36);
			activerEcoute();
			super.terminerInitialisation();
		}
	}

	class GWDBTN_Recherche extends WDBouton
	{
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			// Opened with no parameters, unlike the card and creation buttons.
			WDAPIFenetre.ouvreFille(GWDPBack_Office_LVC.ms_Project.mWD_FEN_RecherchePorteurs, new WDObjet[0]);
		}
		public void activerEcoute()
		{
			super.activerEcouteurClic();
		}
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Main.this.getWDFenetreThis());
			super.setNom("BTN_Recherche");
			super.setLibelle("Rechercher un porteur");
			super.setPositionInitiale(8, 112);
			super.setTailleInitiale(309, 40);
			activerEcoute();
			super.terminerInitialisation();
		}
	}

	class GWDBTN_Creation extends WDBouton
	{
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			// An empty string is passed in place of a typed card, so the same creation window
			// serves both this button and the unknown-card path.
			WDAPIFenetre.ouvreFille(GWDPBack_Office_LVC.ms_Project.mWD_FEN_Creation_Porteur, new WDObjet[] {new WDChaineU("")});
		}
		public void activerEcoute()
		{
			super.activerEcouteurClic();
		}
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Main.this.getWDFenetreThis());
			super.setNom("BTN_Creation");
			super.setLibelle("Nouveau porteur");
			super.setPositionInitiale(8, 160);
			super.setTailleInitiale(309, 40);
			activerEcoute();
			super.terminerInitialisation();
		}
	}

	class GWDBTN_APropos extends WDBouton
	{
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			WDAPIFenetre.ouvreFille(GWDPBack_Office_LVC.ms_Project.mWD_FEN_A_propos, new WDObjet[0]);
		}
		public void activerEcoute()
		{
			super.activerEcouteurClic();
		}
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Main.this.getWDFenetreThis());
			super.setNom("BTN_APropos");
			super.setLibelle("À propos");
			super.setPositionInitiale(8, 208);
			super.setTailleInitiale(309, 40);
			activerEcoute();
			super.terminerInitialisation();
		}
	}

	class GWDM_Menu extends WDMenuPrincipal
	{
		public GWDMOPT_RAZ mWD_OPT_RAZ;

		/**
		 * The option is built in the menu's constructor, so it already exists when
		 * initialiserSousObjets initialises and adds it.
		 */
		public GWDM_Menu()
		{
			super();
			mWD_OPT_RAZ = new GWDMOPT_RAZ();
		}
		public void initialiserSousObjets()
		{
			mWD_OPT_RAZ.initialiserObjet();
			super.ajouterMenu(mWD_OPT_RAZ);
		}
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Main.this.getWDFenetreThis());
			super.setNom("_Menu");
			// Sub-options are added only after the menu has its window and name set.
			initialiserSousObjets();
		}

		/**
		 * Resets the application after question 0: the saved installation is deleted and the
		 * window closes, so the next start installs again.
		 */
		class GWDMOPT_RAZ extends WDOptionMenu
		{
			public GWDMOPT_RAZ()
			{
				super(false, true);
			}
			public void selectionOptionMenu()
			{
				super.selectionOptionMenu();
				// The whole reset is left to fWD_deleteapp. No control of this window is changed
				// here.
				GWDPBack_Office_LVC.ms_Project.vWD_gclApiCM.checkType(GWDCClassApiCM.class).fWD_deleteapp();
			}
			public void activerEcoute()
			{
				// Attaches the selection listener that drives selectionOptionMenu.
				activerEcouteurSelectionMenu();
			}
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setFenetre(GWDFFEN_Main.this.getWDFenetreThis());
				super.setNom("OPT_RAZ");
				super.setLibelle("Remise à zéro");
				super.setVisible(true);
				activerEcoute();
			}
		}
	}
}
