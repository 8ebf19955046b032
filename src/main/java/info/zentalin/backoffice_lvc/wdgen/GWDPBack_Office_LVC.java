/*
 * Builds and configures the Android back-office project object: one instance, created in the
 * static block, owns an object for each window, registers each one under a string name, and
 * answers the runtime's queries about resources, screen metrics, dialog texts and application
 * identity. WDLanceur drives it: init calls GWDPBack_Office_LVC_InitProjet, which hands ms_Project
 * to initialiserProjet, and run then calls lancerProjet. initProjet creates the shared gclApiCM
 * instance and, when the persisted INSTALL flag is true, fills its store and terminal fields from
 * saved parameters. afficherDialogue and afficherSaisie map the same twelve question numbers to
 * the same texts and buttons; saisie also passes param.
 */
package info.zentalin.backoffice_lvc.wdgen;

public class GWDPBack_Office_LVC extends fr.pcsoft.wdjava.core.application.WDProjet
{
	/**
	 * One object per window, created in the constructor, so none is null once construction
	 * finishes; the matching getter calls verifierOuverte before handing the object back, and
	 * direct field access skips that call.
	 */
	public GWDFFEN_Installation mWD_FEN_Installation;
    public GWDFFEN_Creation_Porteur mWD_FEN_Creation_Porteur;
    public GWDFFEN_Informations_porteurs mWD_FEN_Informations_porteurs;
    public GWDFFEN_Modification_Porteur mWD_FEN_Modification_Porteur;
    public GWDFFEN_RecherchePorteurs mWD_FEN_RecherchePorteurs;
    public GWDFFEN_Main mWD_FEN_Main;
    public GWDFFEN_A_propos mWD_FEN_A_propos;
    public GWDFFEN_Echange_de_carte mWD_FEN_Echange_de_carte;
	/**
	 * Static, so every instance shares it; it holds the runtime's unallocated reference from class
	 * load until initProjet replaces it, and code that reads it earlier gets that placeholder, not
	 * a GWDCClassApiCM.
	 */
	public static fr.pcsoft.wdjava.core.WDObjet vWD_gclApiCM = fr.pcsoft.wdjava.core.WDVarNonAllouee.ref;
	/**
	 * The single project instance: the static block sets it when the class loads, and
	 * GWDPBack_Office_LVC_TermineProjet clears it to null; both launcher hooks dereference it.
	 */
	public static GWDPBack_Office_LVC ms_Project;
	/**
	 * Every getter below follows the same pattern: it calls verifierOuverte on its window, then
	 * returns the same object the constructor stored, never a new one.
	 */
	public GWDFFEN_Installation getFEN_Installation()
	{
		mWD_FEN_Installation.verifierOuverte();
		return mWD_FEN_Installation;
	}
	public GWDFFEN_Creation_Porteur getFEN_Creation_Porteur()
	{
		mWD_FEN_Creation_Porteur.verifierOuverte();
		return mWD_FEN_Creation_Porteur;
	}
	public GWDFFEN_Informations_porteurs getFEN_Informations_porteurs()
	{
		mWD_FEN_Informations_porteurs.verifierOuverte();
		return mWD_FEN_Informations_porteurs;
	}
	public GWDFFEN_Modification_Porteur getFEN_Modification_Porteur()
	{
		mWD_FEN_Modification_Porteur.verifierOuverte();
		return mWD_FEN_Modification_Porteur;
	}
	public GWDFFEN_RecherchePorteurs getFEN_RecherchePorteurs()
	{
		mWD_FEN_RecherchePorteurs.verifierOuverte();
		return mWD_FEN_RecherchePorteurs;
	}
	public GWDFFEN_Main getFEN_Main()
	{
		mWD_FEN_Main.verifierOuverte();
		return mWD_FEN_Main;
	}
	public GWDFFEN_A_propos getFEN_A_propos()
	{
		mWD_FEN_A_propos.verifierOuverte();
		return mWD_FEN_A_propos;
	}
	public GWDFFEN_Echange_de_carte getFEN_Echange_de_carte()
	{
		mWD_FEN_Echange_de_carte.verifierOuverte();
		return mWD_FEN_Echange_de_carte;
	}
	/**
	 * Creates all eight windows before registering any, so each ajouterFenetre call gets a fully
	 * built object; windows are registered under their FEN_ names, not under the m-prefixed field
	 * names.
	 */
	public GWDPBack_Office_LVC()
	{
		super();
		mWD_FEN_Installation = new GWDFFEN_Installation();
		mWD_FEN_Creation_Porteur = new GWDFFEN_Creation_Porteur();
		mWD_FEN_Informations_porteurs = new GWDFFEN_Informations_porteurs();
		mWD_FEN_Modification_Porteur = new GWDFFEN_Modification_Porteur();
		mWD_FEN_RecherchePorteurs = new GWDFFEN_RecherchePorteurs();
		mWD_FEN_Main = new GWDFFEN_Main();
		mWD_FEN_A_propos = new GWDFFEN_A_propos();
		mWD_FEN_Echange_de_carte = new GWDFFEN_Echange_de_carte();
		ajouterFenetre("FEN_Installation", mWD_FEN_Installation);
		ajouterFenetre("FEN_Creation_Porteur", mWD_FEN_Creation_Porteur);
		ajouterFenetre("FEN_Informations_porteurs", mWD_FEN_Informations_porteurs);
		ajouterFenetre("FEN_Modification_Porteur", mWD_FEN_Modification_Porteur);
		ajouterFenetre("FEN_RecherchePorteurs", mWD_FEN_RecherchePorteurs);
		ajouterFenetre("FEN_Main", mWD_FEN_Main);
		ajouterFenetre("FEN_A_propos", mWD_FEN_A_propos);
		// The registered name here has an accented É while the field and class names do not, so a
		// lookup of this window by name must use the accented spelling.
		ajouterFenetre("FEN_Échange_de_carte", mWD_FEN_Echange_de_carte);
	}
	public void initProjet()
	{
		// Replaces the static placeholder with a new wrapped instance and publishes that same
		// object as the global gclApiCM, so the field and the global name point to one instance.
		vWD_gclApiCM = new fr.pcsoft.wdjava.core.poo.WDInstance(new GWDCClassApiCM());
		super.ajouterVariableGlobale("gclApiCM",vWD_gclApiCM);
		// The default passed to chargeParametre is the text form of a false boolean. If INSTALL
		// was never saved, the test fails and the three fields below keep whatever the class's own
		// construction gave them. If INSTALL was saved as true, each field is loaded from its own
		// parameter, with an empty string as the default.
		if((fr.pcsoft.wdjava.api.WDAPIPersist.chargeParametre("INSTALL",new fr.pcsoft.wdjava.core.types.WDBooleen(false).getString())).getBoolean()==true)
		{
			// checkType casts the global to GWDCClassApiCM for each field in turn; all three calls
			// reach the one instance created above.
			vWD_gclApiCM.checkType(GWDCClassApiCM.class).mWD_CodeMagasin.setValeur(fr.pcsoft.wdjava.api.WDAPIPersist.chargeParametre("CodeMagasin",""));
			vWD_gclApiCM.checkType(GWDCClassApiCM.class).mWD_StoreID.setValeur(fr.pcsoft.wdjava.api.WDAPIPersist.chargeParametre("StoreID",""));
			vWD_gclApiCM.checkType(GWDCClassApiCM.class).mWD_TerminalID.setValeur(fr.pcsoft.wdjava.api.WDAPIPersist.chargeParametre("TerminalID",""));
		}
	}
	/**
	 * Pairs each design-time image key with its packaged drawable resource ID and passes an empty
	 * third argument every time. A key with a suffix after a question mark maps to a resource
	 * whose name ends in _selector, and the suffix digits carry into that name: for example,
	 * 10_10_10_10 on the standard blueberries button becomes np3_10_10_10_10_selector.
	 */
	protected void declarerRessources()
	{
		super.ajouterFichierAssocie ( "C:\\MES PROJETS MOBILE\\BACK OFFICE LVC\\GABARITS\\WM\\210 BLUEBERRIES\\BLUEBERRIES_PICT_NAVIGFORWARD_16_5.PNG" , info.zentalin.backoffice_lvc.R.drawable.blueberries_pict_navigforward_16_5_51 , "" ) ;
		super.ajouterFichierAssocie ( "C:\\MES PROJETS MOBILE\\BACK OFFICE LVC\\GABARITS\\WM\\210 BLUEBERRIES\\BLUEBERRIES_PICT_DETAIL_16_5.PNG" , info.zentalin.backoffice_lvc.R.drawable.blueberries_pict_detail_16_5_50 , "" ) ;
		super.ajouterFichierAssocie ( "C:\\MES PROJETS MOBILE\\BACK OFFICE LVC\\GABARITS\\WM\\210 BLUEBERRIES\\BLUEBERRIES_BTN_STD.PNG?E5_3NP_10_10_10_10" , info.zentalin.backoffice_lvc.R.drawable.blueberries_btn_std_49_np3_10_10_10_10_selector , "" ) ;
		super.ajouterFichierAssocie ( "C:\\MES PROJETS MOBILE\\BACK OFFICE LVC\\FLS15020_27_1.PNG" , info.zentalin.backoffice_lvc.R.drawable.fls15020_27_1_48 , "" ) ;
		super.ajouterFichierAssocie ( "C:\\MES PROJETS MOBILE\\BACK OFFICE LVC\\FLS12448_27_1.PNG" , info.zentalin.backoffice_lvc.R.drawable.fls12448_27_1_47 , "" ) ;
		super.ajouterFichierAssocie ( "C:\\MES PROJETS MOBILE\\BACK OFFICE LVC\\FLS05070_27_1.PNG" , info.zentalin.backoffice_lvc.R.drawable.fls05070_27_1_46 , "" ) ;
		super.ajouterFichierAssocie ( "C:\\MES PROJETS MOBILE\\BACK OFFICE LVC\\GABARITS\\WM\\210 BLUEBERRIES\\BLUEBERRIES_BTN_MENU2.PNG?E5_3NP_10_10_10_10" , info.zentalin.backoffice_lvc.R.drawable.blueberries_btn_menu2_45_np3_10_10_10_10_selector , "" ) ;
		super.ajouterFichierAssocie ( "C:\\MES PROJETS MOBILE\\BACK OFFICE LVC\\FLS12440_512_1.PNG" , info.zentalin.backoffice_lvc.R.drawable.fls12440_512_1_43 , "" ) ;
		super.ajouterFichierAssocie ( "C:\\MES PROJETS MOBILE\\BACK OFFICE LVC\\FLS12120_512_1.PNG" , info.zentalin.backoffice_lvc.R.drawable.fls12120_512_1_42 , "" ) ;
		super.ajouterFichierAssocie ( "C:\\MES PROJETS MOBILE\\BACK OFFICE LVC\\FLS01043B_512_1.PNG" , info.zentalin.backoffice_lvc.R.drawable.fls01043b_512_1_41 , "" ) ;
		super.ajouterFichierAssocie ( "C:\\MES PROJETS MOBILE\\BACK OFFICE LVC\\CARTE_PASS_2018_REC.PNG" , info.zentalin.backoffice_lvc.R.drawable.carte_pass_2018_rec_40 , "" ) ;
		super.ajouterFichierAssocie ( "C:\\MES PROJETS MOBILE\\BACK OFFICE LVC\\IMAGES\\BOLVC.PNG" , info.zentalin.backoffice_lvc.R.drawable.bolvc_39 , "" ) ;
		super.ajouterFichierAssocie ( "C:\\MES PROJETS MOBILE\\BACK OFFICE LVC\\GABARITS\\WM\\210 MATERIAL DESIGN BLUE\\MATERIAL DESIGN BLUE_PICT_SAVE_16_5.PNG" , info.zentalin.backoffice_lvc.R.drawable.material_design_blue_pict_save_16_5_38 , "" ) ;
		super.ajouterFichierAssocie ( "C:\\MES PROJETS MOBILE\\BACK OFFICE LVC\\GABARITS\\WM\\210 MATERIAL DESIGN BLUE\\MATERIAL DESIGN BLUE_PICT_CANCEL_16_5.PNG" , info.zentalin.backoffice_lvc.R.drawable.material_design_blue_pict_cancel_16_5_37 , "" ) ;
		super.ajouterFichierAssocie ( "C:\\MES PROJETS MOBILE\\BACK OFFICE LVC\\GABARITS\\WM\\210 MATERIAL DESIGN BLUE\\MATERIAL DESIGN BLUE_EDT.PNG?E5_3NP_8_8_8_8" , info.zentalin.backoffice_lvc.R.drawable.material_design_blue_edt_36_np3_8_8_8_8_selector , "" ) ;
		super.ajouterFichierAssocie ( "C:\\MES PROJETS MOBILE\\BACK OFFICE LVC\\GABARITS\\WM\\210 MATERIAL DESIGN BLUE\\MATERIAL DESIGN BLUE_BTN_STD.PNG?E5_3NP_10_10_10_10" , info.zentalin.backoffice_lvc.R.drawable.material_design_blue_btn_std_35_np3_10_10_10_10_selector , "" ) ;
		super.ajouterFichierAssocie ( "C:\\MES PROJETS MOBILE\\BACK OFFICE LVC\\GABARITS\\WM\\210 MATERIAL DESIGN BLUE\\MATERIAL DESIGN BLUE_BTN_CANCEL.PNG?E5_3NP_8_8_8_8" , info.zentalin.backoffice_lvc.R.drawable.material_design_blue_btn_cancel_34_np3_8_8_8_8_selector , "" ) ;
		super.ajouterFichierAssocie ( "C:\\MES PROJETS MOBILE\\BACK OFFICE LVC\\WPS01600_24_5.PNG?E5" , info.zentalin.backoffice_lvc.R.drawable.wps01600_24_5_27_selector , "" ) ;
		super.ajouterFichierAssocie ( "C:\\MES PROJETS MOBILE\\BACK OFFICE LVC\\WPS01043A_24_5.PNG?E5" , info.zentalin.backoffice_lvc.R.drawable.wps01043a_24_5_26_selector , "" ) ;
		super.ajouterFichierAssocie ( "C:\\MES PROJETS MOBILE\\BACK OFFICE LVC\\GABARITS\\WM\\210 BLUEBERRIES\\BLUEBERRIES_ROLLOVER.PNG" , info.zentalin.backoffice_lvc.R.drawable.blueberries_rollover_25 , "" ) ;
		super.ajouterFichierAssocie ( "C:\\MES PROJETS MOBILE\\BACK OFFICE LVC\\GABARITS\\WM\\210 BLUEBERRIES\\BLUEBERRIES_PICT_CANCEL_16_5.PNG" , info.zentalin.backoffice_lvc.R.drawable.blueberries_pict_cancel_16_5_24 , "" ) ;
		super.ajouterFichierAssocie ( "C:\\MES PROJETS MOBILE\\BACK OFFICE LVC\\GABARITS\\WM\\210 BLUEBERRIES\\BLUEBERRIES_BTN_MENU.PNG?E5_3NP_10_10_10_10" , info.zentalin.backoffice_lvc.R.drawable.blueberries_btn_menu_23_np3_10_10_10_10_selector , "" ) ;
		super.ajouterFichierAssocie ( "C:\\MES PROJETS MOBILE\\BACK OFFICE LVC\\GABARITS\\WM\\210 BLUEBERRIES\\BLUEBERRIES_BREAK_PICT.PNG?E2_" , info.zentalin.backoffice_lvc.R.drawable.blueberries_break_pict_22_selector , "" ) ;
		super.ajouterFichierAssocie ( "C:\\MES PROJETS MOBILE\\BACK OFFICE LVC\\GABARITS\\WM\\210 BLUEBERRIES\\BLUEBERRIES_BREAK.PNG" , info.zentalin.backoffice_lvc.R.drawable.blueberries_break_21 , "" ) ;
		super.ajouterFichierAssocie ( "C:\\MES PROJETS MOBILE\\BACK OFFICE LVC\\FLS12155_16_5.PNG?E5" , info.zentalin.backoffice_lvc.R.drawable.fls12155_16_5_20_selector , "" ) ;
		super.ajouterFichierAssocie ( "C:\\MES PROJETS MOBILE\\BACK OFFICE LVC\\FLS05070_16_5.PNG?E5" , info.zentalin.backoffice_lvc.R.drawable.fls05070_16_5_19_selector , "" ) ;
		super.ajouterFichierAssocie ( "C:\\MES PROJETS MOBILE\\BACK OFFICE LVC\\FLS01062_22_1.PNG" , info.zentalin.backoffice_lvc.R.drawable.fls01062_22_1_18 , "" ) ;
		super.ajouterFichierAssocie ( "C:\\MES PROJETS MOBILE\\BACK OFFICE LVC\\GABARITS\\WM\\210 BLUEBERRIES\\BLUEBERRIES_RADIO.PNG?E12_Radio" , info.zentalin.backoffice_lvc.R.drawable.blueberries_radio_13_selector , "" ) ;
		super.ajouterFichierAssocie ( "C:\\MES PROJETS MOBILE\\BACK OFFICE LVC\\GABARITS\\WM\\210 BLUEBERRIES\\BLUEBERRIES_PICT_SAVE_16_5.PNG" , info.zentalin.backoffice_lvc.R.drawable.blueberries_pict_save_16_5_12 , "" ) ;
		super.ajouterFichierAssocie ( "C:\\MES PROJETS MOBILE\\BACK OFFICE LVC\\GABARITS\\WM\\210 BLUEBERRIES\\BLUEBERRIES_EDT.PNG?E5_3NP_8_8_8_8" , info.zentalin.backoffice_lvc.R.drawable.blueberries_edt_11_np3_8_8_8_8_selector , "" ) ;
		super.ajouterFichierAssocie ( "C:\\MES PROJETS MOBILE\\BACK OFFICE LVC\\GABARITS\\WM\\210 BLUEBERRIES\\BLUEBERRIES_COMBO.PNG?E5_3NP_32_6_42_6" , info.zentalin.backoffice_lvc.R.drawable.blueberries_combo_10_np3_32_6_42_6_selector , "" ) ;
		super.ajouterFichierAssocie ( "C:\\MES PROJETS MOBILE\\BACK OFFICE LVC\\GABARITS\\WM\\210 BLUEBERRIES\\BLUEBERRIES_BTN_MENU3.PNG?E5_3NP_10_10_10_10" , info.zentalin.backoffice_lvc.R.drawable.blueberries_btn_menu3_9_np3_10_10_10_10_selector , "" ) ;
		super.ajouterFichierAssocie ( "C:\\MES PROJETS MOBILE\\BACK OFFICE LVC\\KIINLINE2018BLANC.PNG" , info.zentalin.backoffice_lvc.R.drawable.kiinline2018blanc_8 , "" ) ;
		super.ajouterFichierAssocie ( "C:\\MES PROJETS MOBILE\\BACK OFFICE LVC\\GABARITS\\WM\\210 BLUEBERRIES\\BLUEBERRIES_PICT_DELETE_16_5.PNG" , info.zentalin.backoffice_lvc.R.drawable.blueberries_pict_delete_16_5_7 , "" ) ;
		super.ajouterFichierAssocie ( "C:\\MES PROJETS MOBILE\\BACK OFFICE LVC\\GABARITS\\WM\\210 BLUEBERRIES\\BLUEBERRIES_BTN_CANCEL.PNG?E5_3NP_8_8_8_8" , info.zentalin.backoffice_lvc.R.drawable.blueberries_btn_cancel_6_np3_8_8_8_8_selector , "" ) ;
		super.ajouterFichierAssocie ( "C:\\MES PROJETS MOBILE\\BACK OFFICE LVC\\FLS13165_16_5.PNG?E5" , info.zentalin.backoffice_lvc.R.drawable.fls13165_16_5_5_selector , "" ) ;
		super.ajouterFichierAssocie ( "C:\\MES PROJETS MOBILE\\BACK OFFICE LVC\\FLS05050_16_5.PNG?E5" , info.zentalin.backoffice_lvc.R.drawable.fls05050_16_5_4_selector , "" ) ;
		// These last two keys are bare picture names without a folder, unlike the full paths
		// above, and each still maps to its own drawable ID.
		super.ajouterFichierAssocie ( "KiInline2018.wdpic" , info.zentalin.backoffice_lvc.R.drawable.kiinline2018_2 , "" ) ;
		super.ajouterFichierAssocie ( "bandeau_bg.wdpic" , info.zentalin.backoffice_lvc.R.drawable.bandeau_bg_1 , "" ) ;
	}
	/**
	 * Returns fixed reference metrics instead of reading the device: a 320 by 480 screen at 160
	 * DPI, an action bar of 48, title and system bars of 25 each, and a bottom bar of 0.
	 */
	public int getInfoPlateforme(fr.pcsoft.wdjava.core.application.EWDInfoPlateforme eID)
	{
		switch (eID)
		{
			case HAUTEUR_ACTION_BAR :
			{
				return (48);
			}
			case HAUTEUR_ECRAN :
			{
				return (480);
			}
			case LARGEUR_ECRAN :
			{
				return (320);
			}
			case DPI_ECRAN :
			{
				return (160);
			}
			case HAUTEUR_BARRE_TITRE :
			{
				return (25);
			}
			case HAUTEUR_BARRE_SYSTEME :
			{
				return (25);
			}
			case HAUTEUR_BARRE_BAS :
			{
				return (0);
			}
		}
		// Any ID not listed also yields 0, so a caller cannot tell an unknown ID from the
		// zero-height bottom bar.
		return (0);
	}
	/**
	 * Picks a prebuilt question by nIDQuestion, from 0 to 11, and passes its text, button labels,
	 * button return values and raw resource ID, together with filtre, to WDAPIDialogue.dialogue;
	 * that call's result is returned unchanged. For example, ID 11 asks whether to create a new
	 * card holder when a card is not found, with Oui returning 1 and Non returning 2.
	 */
	public fr.pcsoft.wdjava.core.WDObjet afficherDialogue(final int nIDQuestion, java.lang.String ... filtre)
	{
		switch(nIDQuestion)
		{
			case 0:
				return fr.pcsoft.wdjava.api.WDAPIDialogue.dialogue("Remise à zéro de l'application ?" , new String [] { "Oui" , "Non" } , new int [] { 1 , 2 } , 0 , 1 ,	1 , "" , 1 , info.zentalin.backoffice_lvc.R.raw.question_1984238057251209485_1_3 , filtre) ;
			case 1:
				return fr.pcsoft.wdjava.api.WDAPIDialogue.dialogue("Accepte les mails ?" , new String [] { "Oui" , "Non" } , new int [] { 1 , 2 } , 0 , 1 ,	1 , "" , 1 , info.zentalin.backoffice_lvc.R.raw.question_1991173029152347379_1_14 , filtre) ;
			case 2:
				return fr.pcsoft.wdjava.api.WDAPIDialogue.dialogue("Accepte les SMS ?" , new String [] { "Oui" , "Non" } , new int [] { 1 , 2 } , 0 , 1 ,	1 , "" , 1 , info.zentalin.backoffice_lvc.R.raw.question_1991173269677454017_1_15 , filtre) ;
			case 3:
				return fr.pcsoft.wdjava.api.WDAPIDialogue.dialogue("Accepte les courriers postal ?" , new String [] { "Oui" , "Non" } , new int [] { 1 , 2 } , 0 , 1 ,	1 , "" , 1 , info.zentalin.backoffice_lvc.R.raw.question_1991173450073200446_1_16 , filtre) ;
			case 4:
				return fr.pcsoft.wdjava.api.WDAPIDialogue.dialogue("Création porteur réussie,\r\nAjouter une transaction ?" , new String [] { "&Ajouter" , "&Ne pas ajouter" } , new int [] { 1 , 2 } , 0 , 1 ,	1 , "" , 1 , info.zentalin.backoffice_lvc.R.raw.question_1991173703488978014_1_17 , filtre) ;
			case 5:
				return fr.pcsoft.wdjava.api.WDAPIDialogue.dialogue("Voulez-vous échanger la carte?" , new String [] { "&Changer" , "&Ne pas changer" } , new int [] { 1 , 2 } , 0 , 1 ,	1 , "" , 1 , info.zentalin.backoffice_lvc.R.raw.question_1990863190228017973_1_28 , filtre) ;
			case 6:
				return fr.pcsoft.wdjava.api.WDAPIDialogue.dialogue("Envoyer un mail ?" , new String [] { "&Envoyer" , "&Ne pas envoyer" } , new int [] { 1 , 2 } , 0 , 1 ,	1 , "" , 1 , info.zentalin.backoffice_lvc.R.raw.question_1990864663456932566_1_29 , filtre) ;
			case 7:
				// The only three-button case: Appeler, SMS and Annuler return 1, 2 and 3, and the
				// argument after the 0 is 2 here, where every other case passes 1.
				return fr.pcsoft.wdjava.api.WDAPIDialogue.dialogue("Appeler le client ou envoyer un sms ?" , new String [] { "&Appeler" , "&SMS" , "&Annuler" } , new int [] { 1 , 2 , 3 } , 0 , 2 ,	1 , "" , 1 , info.zentalin.backoffice_lvc.R.raw.question_1990864452991885705_1_30 , filtre) ;
			case 8:
				return fr.pcsoft.wdjava.api.WDAPIDialogue.dialogue("Appeler le client ?" , new String [] { "&Appeler" , "&Ne pas appeler" } , new int [] { 1 , 2 } , 0 , 1 ,	1 , "" , 1 , info.zentalin.backoffice_lvc.R.raw.question_1990864190981321147_1_31 , filtre) ;
			case 9:
				// Cases 9 and 10, the two that ask for an amount, pass 3 in the argument after the
				// button values, where every other case passes 1.
				return fr.pcsoft.wdjava.api.WDAPIDialogue.dialogue("Indiquez le montant à retrancher de la cagnotte\r\n" , new String [] { "&Valider" , "&Annuler" } , new int [] { 1 , 2 } , 0 , 1 ,	3 , "" , 1 , info.zentalin.backoffice_lvc.R.raw.question_1984197370977285928_1_32 , filtre) ;
			case 10:
				return fr.pcsoft.wdjava.api.WDAPIDialogue.dialogue("Entrez la valeur TTC de l'achat :" , new String [] { "&Ok" , "&Annuler" } , new int [] { 1 , 2 } , 0 , 1 ,	3 , "" , 1 , info.zentalin.backoffice_lvc.R.raw.question_1984185984987824447_1_33 , filtre) ;
			case 11:
				return fr.pcsoft.wdjava.api.WDAPIDialogue.dialogue("Carte non trouvé, créer un nouveau porteur ?" , new String [] { "&Oui" , "&Non" } , new int [] { 1 , 2 } , 0 , 1 ,	1 , "" , 1 , info.zentalin.backoffice_lvc.R.raw.question_1984141008078387365_1_44 , filtre) ;
		}
		// IDs outside 0 to 11, negatives included, fall through to the base class with the same
		// arguments.
		return super.afficherDialogue(nIDQuestion, filtre);
	}
	/**
	 * The same table as afficherDialogue, case for case, but calling saisie and also passing
	 * param; when a question changes, edit both switches together so an ID keeps the same text,
	 * buttons and resource on either path.
	 */
	public fr.pcsoft.wdjava.core.WDObjet afficherSaisie(final int nIDQuestion, final fr.pcsoft.wdjava.core.WDObjet param, java.lang.String ... filtre)
	{
		switch(nIDQuestion)
		{
			case 0:
				return fr.pcsoft.wdjava.api.WDAPIDialogue.saisie("Remise à zéro de l'application ?" , new String [] { "Oui" , "Non" } , new int [] { 1 , 2 } , 0 , 1 ,	1 , "" , 1 , info.zentalin.backoffice_lvc.R.raw.question_1984238057251209485_1_3 , param , filtre);
			case 1:
				return fr.pcsoft.wdjava.api.WDAPIDialogue.saisie("Accepte les mails ?" , new String [] { "Oui" , "Non" } , new int [] { 1 , 2 } , 0 , 1 ,	1 , "" , 1 , info.zentalin.backoffice_lvc.R.raw.question_1991173029152347379_1_14 , param , filtre);
			case 2:
				return fr.pcsoft.wdjava.api.WDAPIDialogue.saisie("Accepte les SMS ?" , new String [] { "Oui" , "Non" } , new int [] { 1 , 2 } , 0 , 1 ,	1 , "" , 1 , info.zentalin.backoffice_lvc.R.raw.question_1991173269677454017_1_15 , param , filtre);
			case 3:
				return fr.pcsoft.wdjava.api.WDAPIDialogue.saisie("Accepte les courriers postal ?" , new String [] { "Oui" , "Non" } , new int [] { 1 , 2 } , 0 , 1 ,	1 , "" , 1 , info.zentalin.backoffice_lvc.R.raw.question_1991173450073200446_1_16 , param , filtre);
			case 4:
				return fr.pcsoft.wdjava.api.WDAPIDialogue.saisie("Création porteur réussie,\r\nAjouter une transaction ?" , new String [] { "&Ajouter" , "&Ne pas ajouter" } , new int [] { 1 , 2 } , 0 , 1 ,	1 , "" , 1 , info.zentalin.backoffice_lvc.R.raw.question_1991173703488978014_1_17 , param , filtre);
			case 5:
				return fr.pcsoft.wdjava.api.WDAPIDialogue.saisie("Voulez-vous échanger la carte?" , new String [] { "&Changer" , "&Ne pas changer" } , new int [] { 1 , 2 } , 0 , 1 ,	1 , "" , 1 , info.zentalin.backoffice_lvc.R.raw.question_1990863190228017973_1_28 , param , filtre);
			case 6:
				return fr.pcsoft.wdjava.api.WDAPIDialogue.saisie("Envoyer un mail ?" , new String [] { "&Envoyer" , "&Ne pas envoyer" } , new int [] { 1 , 2 } , 0 , 1 ,	1 , "" , 1 , info.zentalin.backoffice_lvc.R.raw.question_1990864663456932566_1_29 , param , filtre);
			case 7:
				return fr.pcsoft.wdjava.api.WDAPIDialogue.saisie("Appeler le client ou envoyer un sms ?" , new String [] { "&Appeler" , "&SMS" , "&Annuler" } , new int [] { 1 , 2 , 3 } , 0 , 2 ,	1 , "" , 1 , info.zentalin.backoffice_lvc.R.raw.question_1990864452991885705_1_30 , param , filtre);
			case 8:
				return fr.pcsoft.wdjava.api.WDAPIDialogue.saisie("Appeler le client ?" , new String [] { "&Appeler" , "&Ne pas appeler" } , new int [] { 1 , 2 } , 0 , 1 ,	1 , "" , 1 , info.zentalin.backoffice_lvc.R.raw.question_1990864190981321147_1_31 , param , filtre);
			case 9:
				return fr.pcsoft.wdjava.api.WDAPIDialogue.saisie("Indiquez le montant à retrancher de la cagnotte\r\n" , new String [] { "&Valider" , "&Annuler" } , new int [] { 1 , 2 } , 0 , 1 ,	3 , "" , 1 , info.zentalin.backoffice_lvc.R.raw.question_1984197370977285928_1_32 , param , filtre);
			case 10:
				return fr.pcsoft.wdjava.api.WDAPIDialogue.saisie("Entrez la valeur TTC de l'achat :" , new String [] { "&Ok" , "&Annuler" } , new int [] { 1 , 2 } , 0 , 1 ,	3 , "" , 1 , info.zentalin.backoffice_lvc.R.raw.question_1984185984987824447_1_33 , param , filtre);
			case 11:
				return fr.pcsoft.wdjava.api.WDAPIDialogue.saisie("Carte non trouvé, créer un nouveau porteur ?" , new String [] { "&Oui" , "&Non" } , new int [] { 1 , 2 } , 0 , 1 ,	1 , "" , 1 , info.zentalin.backoffice_lvc.R.raw.question_1984141008078387365_1_44 , param , filtre);
		}
		// Unknown IDs go to the base class with param and filtre unchanged.
		return super.afficherSaisie(nIDQuestion, param, filtre);
	}
	/**
	 * Passes the project name, a type label and the connection strings to initialiserProjet;
	 * WDLanceur.init sends null for those strings.
	 */
	static void GWDPBack_Office_LVC_InitProjet(final String [] chaConnect)
	{
		ms_Project.initialiserProjet ( "Back Office LVC" , "Application Android" , chaConnect ) ;
	}
	/**
	 * Clears the singleton; after this, WDLanceur.run and GWDPBack_Office_LVC_InitProjet would
	 * dereference null, so it has to come after both.
	 */
	protected static void GWDPBack_Office_LVC_TermineProjet()
	{
		ms_Project = null ;
	}
	/**
	 * Runtime entry hooks: init prepares ms_Project through GWDPBack_Office_LVC_InitProjet with no
	 * connection strings, and run starts it with lancerProjet; both rely on the static block
	 * having already set ms_Project.
	 */
	public static class WDLanceur extends fr.pcsoft.wdjava.core.application.WDAbstractLanceur
	{
		public void init()
		{
			GWDPBack_Office_LVC.GWDPBack_Office_LVC_InitProjet(null);
		}
		public void run()
		{
			GWDPBack_Office_LVC.ms_Project.lancerProjet ( ) ;
		}
	}
	/**
	 * Runs once when the class loads, after vWD_gclApiCM has received its placeholder, so the
	 * constructor and all eight windows exist before any launcher hook runs; language, procedure
	 * collection and colour palette are set here on the instance, not inside the constructor.
	 */
	static
	{
		ms_Project = new GWDPBack_Office_LVC();
		ms_Project.setLangueProjet( new int [] {1} , new int [] {0} , 1 , false );
		ms_Project.setNomCollectionProcedure( new String [] {"GWDCPCOL_ProceduresGlobales"} );
		ms_Project.setPaletteCouleurGabarit( new int [] {3754721,2531578,7191649,8759296,13806676,13206059,11099384,12084626,12012126,6639172,10855829} );
	}
	/**
	 * Identity values handed to the runtime, each a constant: the APK name, then the application
	 * name and icon as resource IDs, and the root package.
	 */
	public String getNomAPK()
	{
		return ("BackOfficeLVC");
	}
	public String getAdresseEmail()
	{
		return ("contact@editeur.example");
	}
	public int getIdNomApplication()
	{
		return (info.zentalin.backoffice_lvc.R.string.app_name);
	}
	public int getIdIconeApplication()
	{
		return (info.zentalin.backoffice_lvc.R.drawable.logo10241024_0);
	}
	public String getPackageRacine()
	{
		return ("info.zentalin.backoffice_lvc");
	}
	public String getNomSociete()
	{
		return ("Societe Exemple");
	}
	public String getVersionApplication()
	{
		return ("0.9.23.0");
	}
	/**
	 * Runtime option flags, each a fixed constant with no logic; changing the value is the only
	 * way to alter them.
	 */
	public boolean isAssistanceAutoHFActive()
	{
		return (true);
	}
	public boolean isModeAnsi()
	{
		return (false);
	}
	public boolean isAffectationTableauParCopie()
	{
		return (true);
	}
	public boolean isUniteAffichageLogique()
	{
		return (false);
	}
	public boolean isActiveThemeMaterialDesign()
	{
		return true;
	}
	/**
	 * Returns null, so no WDM file name is supplied.
	 */
	public String getFichierWDM()
	{
		return null;
	}
	public boolean isIgnoreErreurCertificatHTTPS()
	{
		return (false);
	}
}
