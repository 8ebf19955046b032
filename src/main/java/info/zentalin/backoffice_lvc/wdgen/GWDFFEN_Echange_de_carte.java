/*
 * Builds the card exchange window: it takes the current card number as a required parameter, shows
 * it in a label and offers a field for the new number. The button asks the project's API object to
 * move the holder from the current card to the typed one. creerChamps must run before
 * initialiserObjet and declarerGlobale, because both use the control fields it assigns. The nested
 * activity class returns the window instance held by the project.
 */
package info.zentalin.backoffice_lvc.wdgen;

import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDVariant;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;
import fr.pcsoft.wdjava.ui.champs.saisie.WDChampSaisie;

public class GWDFFEN_Echange_de_carte extends WDFenetre
{
	/**
	 * Current card number; it stays the framework's unallocated reference until declarerGlobale
	 * runs, and the exchange call reads it.
	 */
	public WDObjet vWD_gsCarte = WDVarNonAllouee.ref;

	public GWDLIB_Carte mWD_LIB_Carte;
	public GWDSAI_NouvelleCarte mWD_SAI_NouvelleCarte;
	public GWDBTN_Echanger mWD_BTN_Echanger;

	/**
	 * Takes one required parameter, the current card number.
	 */
	@Override
	public void declarerGlobale(WDObjet [] params)
	{
		super.declarerGlobale(params);
		if(params != null && params.length > 0)
		{
			vWD_gsCarte = params[0];
		}
		else
		{
			// Without a parameter the card is set to null and erreurPassageParametreFenetre gets
			// the count received, 0 here, and the count expected, 1.
			vWD_gsCarte = null;
			erreurPassageParametreFenetre(params == null ? 0 : params.length, 1);
		}
		super.ajouterVariableGlobale("gsCarte", vWD_gsCarte);
		// The converted value replaces the field before the label is built from it.
		vWD_gsCarte = WDParametre.traiterParametre(vWD_gsCarte, 1, false, 16);
		// The label joins a fixed prefix and the card, so card 1234 shows as Carte actuelle :
		// 1234.
		mWD_LIB_Carte.setValeur(new WDChaineU("Carte actuelle : ").opPlus(vWD_gsCarte));
	}

	@Override
	protected void creerChamps()
	{
		mWD_LIB_Carte = new GWDLIB_Carte();
		mWD_SAI_NouvelleCarte = new GWDSAI_NouvelleCarte();
		mWD_BTN_Echanger = new GWDBTN_Echanger();
	}

	@Override
	public void initialiserObjet()
	{
		super.setNom("FEN_Échange_de_carte");
		super.setCouleurFond(15790320);
		super.setTailleInitiale(325, 404);
		super.setTitre("Échange de carte");
		// Each control is initialised before ajouter registers it under the name it sets for
		// itself; terminerInitialisation comes after the last one.
		mWD_LIB_Carte.initialiserObjet();
		super.ajouter("LIB_Carte", mWD_LIB_Carte);
		mWD_SAI_NouvelleCarte.initialiserObjet();
		super.ajouter("SAI_NouvelleCarte", mWD_SAI_NouvelleCarte);
		mWD_BTN_Echanger.initialiserObjet();
		super.ajouter("BTN_Echanger", mWD_BTN_Echanger);
		super.terminerInitialisation();
	}

	public static class WDActiviteFenetre extends WDActivite
	{
		@Override
		protected WDFenetre getFenetre()
		{
			return GWDPBack_Office_LVC.ms_Project.mWD_FEN_Echange_de_carte;
		}
	}
	class GWDLIB_Carte extends WDLibelle
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Echange_de_carte.this.getWDFenetreThis());
			super.setNom("LIB_Carte");
			super.setPositionInitiale(6, 8);
			super.setTailleInitiale(313, 28);
			super.setPlan(1);
			super.setStyleLibelle(2171169, -1, creerPolice_GEN("Roboto", -13.0, 0), 3, 0, 8421504);
			super.terminerInitialisation();
		}
	}
	class GWDSAI_NouvelleCarte extends WDChampSaisie
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Echange_de_carte.this.getWDFenetreThis());
			super.setNom("SAI_NouvelleCarte");
			super.setLibelle("Nouvelle carte");
			// The field sits under the label, which ends at 8 + 28 = 36, and the button follows at
			// y = 84, which is 44 + 32 + 8.
			super.setPositionInitiale(6, 44);
			super.setTailleInitiale(313, 32);
			super.setPlan(1);
			super.setStyleSaisie(2171169, 16777215, creerPolice_GEN("Roboto", -13.0, 0));
			super.terminerInitialisation();
		}
	}
	class GWDBTN_Echanger extends WDBouton
	{
		/**
		 * Moves the holder to the new card; on success the window closes returning the new card, which the parent
		 * then shows. A refused exchange shows the server's message and the window stays open.
		 */
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			WDObjet wReponse = new WDVariant();
			// Sends the current card held by the window and the new number as typed; the reply is
			// judged only by its statut member.
			wReponse.setValeur(GWDPBack_Office_LVC.ms_Project.vWD_gclApiCM.checkType(GWDCClassApiCM.class).fWD_carte_echanger(vWD_gsCarte, mWD_SAI_NouvelleCarte));
			if (wReponse.get("statut").opEgal("ok"))
			{
				// The returned value is set before ferme runs, so the window hands back the new
				// card number when it closes.
				WDContexte.getMaFenetre().setProp(EWDPropriete.PROP_VALEURRENVOYEE, mWD_SAI_NouvelleCarte.getValeur());
				WDAPIFenetre.ferme(WDContexte.getMoiMeme());
			}
			else
			{
				// Sets the title for the error box that follows, so the server's message appears
				// under the window's name.
				WDAPIFenetre.titreSuivant("Échange de carte");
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
			super.setFenetre(GWDFFEN_Echange_de_carte.this.getWDFenetreThis());
			super.setNom("BTN_Echanger");
			super.setLibelle("Échanger");
			// x = 104 with width 117 centres the button in the 325-unit window, leaving 104 units
			// on each side.
			super.setPositionInitiale(104, 84);
			super.setTailleInitiale(117, 32);
			super.setPlan(1);
			super.setLibelleHAlign(5);
			super.setStyleLibelleRepos(16777215, creerPolice_GEN("Roboto", -13.0, 0), 0, 5000268);
			super.setCadreRepos(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN(2, 8075648, 0, 8075648, 2.0, 2.0, 1, 1));
			// Registers the click listener; without it clicSurBoutonGauche is never wired and the
			// exchange cannot be started.
			activerEcoute();
			super.terminerInitialisation();
		}
	}
}
