package info.zentalin.backoffice_lvc.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPIPersist;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;
import fr.pcsoft.wdjava.ui.champs.saisie.WDChampSaisie;

public class GWDFFEN_Installation extends WDFenetre
{
	public GWDSAI_Login mWD_SAI_Login;
	public GWDSAI_MotDePasse mWD_SAI_MotDePasse;
	public GWDBTN_Magasin mWD_BTN_Magasin;
	public GWDBTN_Valider mWD_BTN_Valider;
	public GWDLIB_Magasin mWD_LIB_Magasin;

	/**
	 * Once the till is installed (INSTALL saved as the text of Vrai, as initProjet reads it), the
	 * start goes straight on to the main window.
	 */
	@Override
	public void declarerGlobale(WDObjet [] params)
	{
		super.declarerGlobale(params);
		if ((WDAPIPersist.chargeParametre("INSTALL", new WDBooleen(false).getString())).getBoolean() == true)
		{
			WDAPIFenetre.ouvreFille(GWDPBack_Office_LVC.ms_Project.mWD_FEN_Main, new WDObjet[0]);
			WDAPIFenetre.ferme(WDContexte.getMoiMeme());
		}
	}

	@Override
	protected void creerChamps()
	{
		mWD_SAI_Login = new GWDSAI_Login();
		mWD_SAI_MotDePasse = new GWDSAI_MotDePasse();
		mWD_BTN_Magasin = new GWDBTN_Magasin();
		mWD_BTN_Valider = new GWDBTN_Valider();
		mWD_LIB_Magasin = new GWDLIB_Magasin();
	}

	@Override
	public void initialiserObjet()
	{
		super.setNom("FEN_Installation");
		super.setCouleurFond(15790320);
		super.setTailleInitiale(325, 404);
		super.setTitre("Installation");
		mWD_SAI_Login.initialiserObjet();
		super.ajouter("SAI_Login", mWD_SAI_Login);
		mWD_SAI_MotDePasse.initialiserObjet();
		super.ajouter("SAI_MotDePasse", mWD_SAI_MotDePasse);
		mWD_BTN_Magasin.initialiserObjet();
		super.ajouter("BTN_Magasin", mWD_BTN_Magasin);
		mWD_BTN_Valider.initialiserObjet();
		super.ajouter("BTN_Valider", mWD_BTN_Valider);
		mWD_LIB_Magasin.initialiserObjet();
		super.ajouter("LIB_Magasin", mWD_LIB_Magasin);
		super.terminerInitialisation();
	}

	public static class WDActiviteFenetre extends WDActivite
	{
		@Override
		protected WDFenetre getFenetre()
		{
			return GWDPBack_Office_LVC.ms_Project.mWD_FEN_Installation;
		}
	}

	class GWDSAI_Login extends WDChampSaisie
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Installation.this.getWDFenetreThis());
			super.setNom("SAI_Login");
			super.setLibelle("Identifiant du magasin");
			super.setPositionInitiale(8, 8);
			super.setTailleInitiale(309, 44);
			super.terminerInitialisation();
		}
	}

	class GWDSAI_MotDePasse extends WDChampSaisie
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Installation.this.getWDFenetreThis());
			super.setNom("SAI_MotDePasse");
			super.setLibelle("Mot de passe");
			super.setMotDePasse(true);
			super.setPositionInitiale(8, 60);
			super.setTailleInitiale(309, 44);
			super.terminerInitialisation();
		}
	}

	/**
	 * Shows what the server answers for the login and password typed, before the till is created.
	 */
	class GWDBTN_Magasin extends WDBouton
	{
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			mWD_LIB_Magasin.setValeur(GWDPBack_Office_LVC.ms_Project.vWD_gclApiCM.checkType(GWDCClassApiCM.class).fWD_recupAdressMag(mWD_SAI_Login, mWD_SAI_MotDePasse));
		}
		public void activerEcoute()
		{
			super.activerEcouteurClic();
		}
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Installation.this.getWDFenetreThis());
			super.setNom("BTN_Magasin");
			super.setLibelle("Magasin");
			super.setPositionInitiale(8, 112);
			super.setTailleInitiale(150, 36);
			activerEcoute();
			super.terminerInitialisation();
		}
	}

	/**
	 * Creates the till for the store: on an OK reply the flag INSTALL is saved and the main window
	 * opens; any other reply is shown.
	 */
	class GWDBTN_Valider extends WDBouton
	{
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			WDObjet sReponse = new WDChaineU();
			sReponse.setValeur(GWDPBack_Office_LVC.ms_Project.vWD_gclApiCM.checkType(GWDCClassApiCM.class).fWD_creerCaisseApi(mWD_SAI_Login, mWD_SAI_MotDePasse));
			if (WDAPIChaine.extraitChaine(sReponse, 1, new WDChaineU("\r\n")).opEgal("OK"))
			{
				WDAPIPersist.sauveParametre("INSTALL", new WDBooleen(true).getString());
				WDAPIFenetre.ouvreFille(GWDPBack_Office_LVC.ms_Project.mWD_FEN_Main, new WDObjet[0]);
				WDAPIFenetre.ferme(WDContexte.getMoiMeme());
			}
			else
			{
				WDAPIDialogue.erreur(sReponse.getString());
			}
		}
		public void activerEcoute()
		{
			super.activerEcouteurClic();
		}
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Installation.this.getWDFenetreThis());
			super.setNom("BTN_Valider");
			super.setLibelle("Valider");
			super.setPositionInitiale(167, 112);
			super.setTailleInitiale(150, 36);
			activerEcoute();
			super.terminerInitialisation();
		}
	}

	class GWDLIB_Magasin extends WDLibelle
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Installation.this.getWDFenetreThis());
			super.setNom("LIB_Magasin");
			super.setLibelle("");
			super.setPositionInitiale(8, 156);
			super.setTailleInitiale(309, 100);
			super.terminerInitialisation();
		}
	}
}
