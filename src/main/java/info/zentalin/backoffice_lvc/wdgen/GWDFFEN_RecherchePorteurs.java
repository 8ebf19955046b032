/*
 * Search window for card holders. Six inputs take a card number, last name, first name, postcode
 * or town, e-mail and phone, and the matches are listed as rows of a repeated zone. The search
 * button passes the six input controls to the project's API object and fills the window global
 * gtabPorteurs with one GWDCClient per returned item. It then writes each item's card, full name,
 * and postcode plus town into that row's labels. Touching a row opens the holder information
 * window for that row's card. Controls are built in creerChamps, then configured and registered by
 * name in initialiserObjet, and the names registered there must match the strings the handlers
 * look up.
 */
package info.zentalin.backoffice_lvc.wdgen;

import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPISerialise;
import fr.pcsoft.wdjava.api.WDAPITableau;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.api.WDAPIVariant;
import fr.pcsoft.wdjava.api.WDAPIZoneRepetee;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.allocation.IWDAllocateur;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.WDVariant;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;
import fr.pcsoft.wdjava.ui.champs.saisie.WDChampSaisie;
import fr.pcsoft.wdjava.ui.champs.zr.WDZoneRepetee;

public class GWDFFEN_RecherchePorteurs extends WDFenetre
{
	/**
	 * Holds the search results; it stays unallocated until declarerGlobale replaces it, and it is
	 * resized on each successful search.
	 */
	public WDObjet vWD_gtabPorteurs = WDVarNonAllouee.ref;

	public GWDSAI_Carte mWD_SAI_Carte;
	public GWDSAI_Nom mWD_SAI_Nom;
	public GWDSAI_Prenom mWD_SAI_Prenom;
	public GWDSAI_CPVille mWD_SAI_CPVille;
	public GWDSAI_Email mWD_SAI_Email;
	public GWDSAI_Tel mWD_SAI_Tel;
	public GWDBTN_Rechercher mWD_BTN_Rechercher;
	public GWDZR_Porteurs mWD_ZR_Porteurs;

	@Override
	public void declarerGlobale(WDObjet [] params)
	{
		super.declarerGlobale(params);
		// Replaces the unallocated reference with an array whose elements the allocator creates as
		// GWDCClient instances, so each slot can receive a deserialised holder.
		vWD_gtabPorteurs = new WDTableauSimple(1,new int[]{0},0,new IWDAllocateur()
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
				return new GWDCClient();
			}
			@Override
			public Class getClasseWD()
			{
				return GWDCClient.class;
			}
		});
		// Registering it under the name gtabPorteurs lets code that resolves window globals by
		// name reach this same array object.
		super.ajouterVariableGlobale("gtabPorteurs", vWD_gtabPorteurs);
	}

	@Override
	protected void creerChamps()
	{
		// Only constructs the controls; initialiserObjet dereferences these fields to configure
		// and register them, so it depends on this having run first.
		mWD_SAI_Carte = new GWDSAI_Carte();
		mWD_SAI_Nom = new GWDSAI_Nom();
		mWD_SAI_Prenom = new GWDSAI_Prenom();
		mWD_SAI_CPVille = new GWDSAI_CPVille();
		mWD_SAI_Email = new GWDSAI_Email();
		mWD_SAI_Tel = new GWDSAI_Tel();
		mWD_BTN_Rechercher = new GWDBTN_Rechercher();
		mWD_ZR_Porteurs = new GWDZR_Porteurs();
	}

	@Override
	public void initialiserObjet()
	{
		super.setNom("FEN_RecherchePorteurs");
		super.setCouleurFond(15790320);
		// Inputs are 313 wide at x 6, which leaves a 6-pixel margin on each side of this 325
		// width; the repeated zone ends at 258 + 140 = 398, inside the 404 height.
		super.setTailleInitiale(325, 404);
		super.setTitre("Recherche porteurs");
		// Each control is configured before it is added under its name, and the names given here
		// are what lookups by name rely on; terminerInitialisation comes after the last one.
		mWD_SAI_Carte.initialiserObjet();
		super.ajouter("SAI_Carte", mWD_SAI_Carte);
		mWD_SAI_Nom.initialiserObjet();
		super.ajouter("SAI_Nom", mWD_SAI_Nom);
		mWD_SAI_Prenom.initialiserObjet();
		super.ajouter("SAI_Prenom", mWD_SAI_Prenom);
		mWD_SAI_CPVille.initialiserObjet();
		super.ajouter("SAI_CPVille", mWD_SAI_CPVille);
		mWD_SAI_Email.initialiserObjet();
		super.ajouter("SAI_Email", mWD_SAI_Email);
		mWD_SAI_Tel.initialiserObjet();
		super.ajouter("SAI_Tel", mWD_SAI_Tel);
		mWD_BTN_Rechercher.initialiserObjet();
		super.ajouter("BTN_Rechercher", mWD_BTN_Rechercher);
		mWD_ZR_Porteurs.initialiserObjet();
		super.ajouter("ZR_Porteurs", mWD_ZR_Porteurs);
		super.terminerInitialisation();
	}

	public static class WDActiviteFenetre extends WDActivite
	{
		@Override
		protected WDFenetre getFenetre()
		{
			// The activity does not build its own window: it returns the single instance held by
			// the project.
			return GWDPBack_Office_LVC.ms_Project.mWD_FEN_RecherchePorteurs;
		}
	}
	class GWDSAI_Carte extends WDChampSaisie
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_RecherchePorteurs.this.getWDFenetreThis());
			super.setNom("SAI_Carte");
			super.setLibelle("N° de carte");
			super.setStyleSaisie(2171169, 16777215, creerPolice_GEN("Roboto", -13.0, 0));
			// The six inputs are stacked at y 4, 40, 76, 112, 148 and 184, each 32 high with a
			// 4-pixel gap, so the last one ends at 216, above the button at 222.
			super.setPositionInitiale(6, 4);
			super.setTailleInitiale(313, 32);
			super.setPlan(1);
			super.terminerInitialisation();
		}
	}
	class GWDSAI_Nom extends WDChampSaisie
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_RecherchePorteurs.this.getWDFenetreThis());
			super.setNom("SAI_Nom");
			super.setLibelle("Nom");
			super.setStyleSaisie(2171169, 16777215, creerPolice_GEN("Roboto", -13.0, 0));
			super.setPositionInitiale(6, 40);
			super.setTailleInitiale(313, 32);
			super.setPlan(1);
			super.terminerInitialisation();
		}
	}
	class GWDSAI_Prenom extends WDChampSaisie
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_RecherchePorteurs.this.getWDFenetreThis());
			super.setNom("SAI_Prenom");
			super.setLibelle("Prénom");
			super.setStyleSaisie(2171169, 16777215, creerPolice_GEN("Roboto", -13.0, 0));
			super.setPositionInitiale(6, 76);
			super.setTailleInitiale(313, 32);
			super.setPlan(1);
			super.terminerInitialisation();
		}
	}
	class GWDSAI_CPVille extends WDChampSaisie
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_RecherchePorteurs.this.getWDFenetreThis());
			super.setNom("SAI_CPVille");
			super.setLibelle("CP ou ville");
			super.setStyleSaisie(2171169, 16777215, creerPolice_GEN("Roboto", -13.0, 0));
			super.setPositionInitiale(6, 112);
			super.setTailleInitiale(313, 32);
			super.setPlan(1);
			super.terminerInitialisation();
		}
	}
	class GWDSAI_Email extends WDChampSaisie
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_RecherchePorteurs.this.getWDFenetreThis());
			super.setNom("SAI_Email");
			super.setLibelle("E-mail");
			super.setStyleSaisie(2171169, 16777215, creerPolice_GEN("Roboto", -13.0, 0));
			super.setPositionInitiale(6, 148);
			super.setTailleInitiale(313, 32);
			super.setPlan(1);
			super.terminerInitialisation();
		}
	}
	class GWDSAI_Tel extends WDChampSaisie
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_RecherchePorteurs.this.getWDFenetreThis());
			super.setNom("SAI_Tel");
			super.setLibelle("Téléphone");
			super.setStyleSaisie(2171169, 16777215, creerPolice_GEN("Roboto", -13.0, 0));
			super.setPositionInitiale(6, 184);
			super.setTailleInitiale(313, 32);
			super.setPlan(1);
			super.terminerInitialisation();
		}
	}
	class GWDBTN_Rechercher extends WDBouton
	{
		/**
		 * Searches the holders matching the six criteria and lists them, one row each.
		 */
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			WDObjet wReponse = new WDVariant();
			// The six input controls themselves are passed, not their text, and the result is held
			// in a variant so that its statut, reponse and message members can be read by name.
			wReponse.setValeur(GWDPBack_Office_LVC.ms_Project.vWD_gclApiCM.checkType(GWDCClassApiCM.class).fWD_client_rechercher(mWD_SAI_Carte, mWD_SAI_Nom, mWD_SAI_Prenom, mWD_SAI_CPVille, mWD_SAI_Email, mWD_SAI_Tel));
			// Rows are cleared before the status check, so a failed search leaves an empty list
			// rather than the previous results.
			WDAPIZoneRepetee.zoneRepeteeSupprimeTout(mWD_ZR_Porteurs);
			if (wReponse.get("statut").opEgal("ok"))
			{
				// gtabPorteurs is resized to the item count that reponse reports; with zero items
				// the loop below never runs.
				WDAPIVM.dimension(vWD_gtabPorteurs, new int[] {wReponse.get("reponse").get("Occurrence").getInt()});
				// Indices are 1-based: the loop runs from 1 to the array's occurrence count,
				// matching the rows as they are added one by one.
				WDObjet nIndice = new WDEntier4(1);
				while (nIndice.opInfEgal(WDAPITableau.tableauOccurrence(vWD_gtabPorteurs)))
				{
					// Each response item is turned back into JSON and deserialised into the
					// GWDCClient at the same index.
					WDAPISerialise.deserialise(vWD_gtabPorteurs.get(nIndice), WDAPIVariant.variantVersJSON(wReponse.get("reponse").get(nIndice)), 1024);
					// The row must exist before its labels are written; since all rows were
					// cleared earlier, the row just added has index nIndice.
					WDAPIZoneRepetee.zoneRepeteeAjoute(mWD_ZR_Porteurs);
					mWD_ZR_Porteurs.get(nIndice).get("LIB_Carte").setValeur(vWD_gtabPorteurs.get(nIndice).checkType(GWDCClient.class).mWD_Carte);
					// The second line joins first name, a space and last name; for example, first
					// name A and last name B give "A B".
					mWD_ZR_Porteurs.get(nIndice).get("LIB_Porteur").setValeur(vWD_gtabPorteurs.get(nIndice).checkType(GWDCClient.class).mWD_Prenom.opPlus(" ").opPlus(vWD_gtabPorteurs.get(nIndice).checkType(GWDCClient.class).mWD_Nom));
					// Postcode and town are joined the same way, with one space between them.
					mWD_ZR_Porteurs.get(nIndice).get("LIB_Commune").setValeur(vWD_gtabPorteurs.get(nIndice).checkType(GWDCClient.class).mWD_CodePostal.opPlus(" ").opPlus(vWD_gtabPorteurs.get(nIndice).checkType(GWDCClient.class).mWD_Commune));
					nIndice.opInc();
				}
			}
			else
			{
				// The title has to be set before erreur shows the dialog it applies to.
				WDAPIFenetre.titreSuivant("BackOffice La Carte");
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
			super.setFenetre(GWDFFEN_RecherchePorteurs.this.getWDFenetreThis());
			super.setNom("BTN_Rechercher");
			super.setLibelle("Rechercher");
			// x 104 centres the 117-wide button in the 325-wide window: (325 - 117) / 2 = 104.
			super.setPositionInitiale(104, 222);
			super.setTailleInitiale(117, 32);
			super.setPlan(1);
			super.setLibelleHAlign(5);
			super.setStyleLibelleRepos(16777215, creerPolice_GEN("Roboto", -13.0, 0), 0, 5000268);
			super.setCadreRepos(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN(2, 8075648, 0, 8075648, 2.0, 2.0, 1, 1));
			// Enables the click listener that the handler above relies on.
			activerEcoute();
			super.terminerInitialisation();
		}
	}
	class GWDZR_Porteurs extends WDZoneRepetee
	{
		public GWDLIB_Carte mWD_LIB_Carte;
		public GWDLIB_Porteur mWD_LIB_Porteur;
		public GWDLIB_Commune mWD_LIB_Commune;

		public GWDZR_Porteurs()
		{
			super();
			mWD_LIB_Carte = new GWDLIB_Carte();
			mWD_LIB_Porteur = new GWDLIB_Porteur();
			mWD_LIB_Commune = new GWDLIB_Commune();
		}

		/**
		 * Opens the holder window on the card of the row touched.
		 */
		public void selectionLigne()
		{
			super.selectionLigne();
			// Indexing the zone by the zone itself picks the touched row; that row's LIB_Carte is
			// the only parameter given to the holder information window, which opens as a child.
			WDAPIFenetre.ouvreFille(GWDPBack_Office_LVC.ms_Project.mWD_FEN_Informations_porteurs, new WDObjet[] {mWD_ZR_Porteurs.get(mWD_ZR_Porteurs).get("LIB_Carte")});
		}
		public void activerEcoute()
		{
			super.activerEcouteurSelectionLigne();
		}
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
			// The names given to ajouterChamp are the ones the search handler looks up in each
			// row, so renaming one here breaks those lookups.
			mWD_LIB_Carte.initialiserObjet();
			super.ajouterChamp("LIB_Carte", mWD_LIB_Carte);
			mWD_LIB_Porteur.initialiserObjet();
			super.ajouterChamp("LIB_Porteur", mWD_LIB_Porteur);
			mWD_LIB_Commune.initialiserObjet();
			super.ajouterChamp("LIB_Commune", mWD_LIB_Commune);
		}
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_RecherchePorteurs.this.getWDFenetreThis());
			super.setRectLibelle(0, 0, 313, 19);
			super.setNom("ZR_Porteurs");
			super.setLibelle("Porteurs trouvés : ");
			super.setPositionInitiale(6, 258);
			super.setTailleInitiale(313, 140);
			super.setPlan(1);
			super.setParamAffichage(0, 0, 1, 313, 40);
			super.setStyleLibelle(5000268, creerPolice_GEN("Roboto", -13.0, 0), 0, 0, 5000268);
			// Listening is enabled and the sub-controls are added before terminerInitialisation
			// closes the setup.
			activerEcoute();
			initialiserSousObjets();
			super.terminerInitialisation();
		}

		class GWDLIB_Carte extends WDLibelle
		{
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setFenetre(GWDFFEN_RecherchePorteurs.this.getWDFenetreThis());
				super.setNom("LIB_Carte");
				// Each row has two 20-pixel lines: LIB_Carte (x 4 to 154) and LIB_Commune (x 158
				// to 309) share the top line, and LIB_Porteur spans x 4 to 309 on the second.
				super.setPositionInitiale(4, 0);
				super.setTailleInitiale(150, 20);
				super.setStyleLibelle(2171169, -1, creerPolice_GEN("Roboto", -13.0, 0), 3, 0, 8421504);
				super.terminerInitialisation();
			}
		}
		class GWDLIB_Porteur extends WDLibelle
		{
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setFenetre(GWDFFEN_RecherchePorteurs.this.getWDFenetreThis());
				super.setNom("LIB_Porteur");
				super.setPositionInitiale(4, 20);
				super.setTailleInitiale(305, 20);
				super.setStyleLibelle(2171169, -1, creerPolice_GEN("Roboto", -13.0, 1), 3, 0, 8421504);
				super.terminerInitialisation();
			}
		}
		class GWDLIB_Commune extends WDLibelle
		{
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setFenetre(GWDFFEN_RecherchePorteurs.this.getWDFenetreThis());
				super.setNom("LIB_Commune");
				super.setPositionInitiale(158, 0);
				super.setTailleInitiale(151, 20);
				super.setCadrageHorizontal(2);
				super.setStyleLibelle(2171169, -1, creerPolice_GEN("Roboto", -13.0, 0), 3, 0, 8421504);
				super.terminerInitialisation();
			}
		}
	}
}
