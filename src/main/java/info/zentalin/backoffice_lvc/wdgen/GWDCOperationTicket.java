/*
 * Declares a WDStructure record of six fields: a text identifier, a name, an array of
 * GWDCProduitQuantite elements, a numeric bonus, a second array, and a message. Lookups return
 * these field objects themselves by lowercase name or by ordinal 0 to 5. Higher ordinals are
 * rebased by 6 for the superclass. Unmatched names, and all property lookups, go straight to
 * WDStructure.
 */
package info.zentalin.backoffice_lvc.wdgen;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.allocation.IWDAllocateur;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDPropriete;
import fr.pcsoft.wdjava.core.poo.WDStructure;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDNumerique;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;

// Structure <<OperationTicket>>
class GWDCOperationTicket extends  WDStructure{
	// attributs de la structure
	public  WDObjet mWD_IDTicket = new WDChaineU();
	public  WDObjet mWD_Nom = new WDChaineU();
	/**
	 * Unlike the plain arrays, this one is given an allocator. creerInstance builds a new
	 * GWDCProduitQuantite on each call and getClasseWD names the same class, so the two must
	 * change together.
	 */
	public  WDObjet mWD_ProduitsConcernes = new WDTableauSimple(1,new int[]{0},0,new IWDAllocateur(){
		public WDObjet creerInstance(){
			return new GWDCProduitQuantite();
		}
		public Class getClasseWD(){
			return GWDCProduitQuantite.class;
		}
		public int getTypeWL(){
			return 36;
		}	
		public boolean isDynamique(){
			return false;
		}
	});
	public  WDObjet mWD_Bonus = new WDNumerique(32,6);
	/**
	 * Built with the same arguments as mWD_ChoixProduitGratuit in GWDCOperation, with no
	 * allocator.
	 */
	public  WDObjet mWD_ChoixProduitGratuit = new WDTableauSimple(1,new int[]{0},0,16);
	public  WDObjet mWD_Message = new WDChaineU();
	
	public GWDCOperationTicket(){}

	// récupération du membre de la structure par son nom
	protected  WDObjet getMembreByName(String pNom){
		// Matching uses case-sensitive equals against lowercase keys, so "idticket" finds
		// mWD_IDTicket while "IDTicket" falls through to the superclass.
		if (pNom.equals("idticket")){
			return mWD_IDTicket;
		}
		if (pNom.equals("nom")){
			return mWD_Nom;
		}
		if (pNom.equals("produitsconcernes")){
			return mWD_ProduitsConcernes;
		}
		if (pNom.equals("bonus")){
			return mWD_Bonus;
		}
		if (pNom.equals("choixproduitgratuit")){
			return mWD_ChoixProduitGratuit;
		}
		if (pNom.equals("message")){
			return mWD_Message;
		}
		return super.getMembreByName(pNom);	
	}

	// récupération du membre de la structure par son ordinal
	protected boolean getMembreByIndex(int pIndex, WDClasse.Membre pRefMembre) {
		// Ordinals 0 to 5 mirror the declaration order. Each case fills the Membre with the field
		// reference, its Java name and its name without the mWD_ prefix, then returns true.
		switch(pIndex) {
		case 0 :		pRefMembre.m_refMembre = mWD_IDTicket;
						pRefMembre.m_strNomMembre = "mWD_IDTicket";
						pRefMembre.m_bStatique = false;
						pRefMembre.m_strNomMembreWL = "IDTicket";
						pRefMembre.m_bSerialisable = true;
						pRefMembre.m_strNomSerialisation = null;
						pRefMembre.m_strMapping = null;
						return true;

		case 1 :		pRefMembre.m_refMembre = mWD_Nom;
						pRefMembre.m_strNomMembre = "mWD_Nom";
						pRefMembre.m_bStatique = false;
						pRefMembre.m_strNomMembreWL = "Nom";
						pRefMembre.m_bSerialisable = true;
						pRefMembre.m_strNomSerialisation = null;
						pRefMembre.m_strMapping = null;
						return true;

		case 2 :		pRefMembre.m_refMembre = mWD_ProduitsConcernes;
						pRefMembre.m_strNomMembre = "mWD_ProduitsConcernes";
						pRefMembre.m_bStatique = false;
						pRefMembre.m_strNomMembreWL = "ProduitsConcernes";
						pRefMembre.m_bSerialisable = true;
						pRefMembre.m_strNomSerialisation = null;
						pRefMembre.m_strMapping = null;
						return true;

		case 3 :		pRefMembre.m_refMembre = mWD_Bonus;
						pRefMembre.m_strNomMembre = "mWD_Bonus";
						pRefMembre.m_bStatique = false;
						pRefMembre.m_strNomMembreWL = "Bonus";
						pRefMembre.m_bSerialisable = true;
						pRefMembre.m_strNomSerialisation = null;
						pRefMembre.m_strMapping = null;
						return true;

		case 4 :		pRefMembre.m_refMembre = mWD_ChoixProduitGratuit;
						pRefMembre.m_strNomMembre = "mWD_ChoixProduitGratuit";
						pRefMembre.m_bStatique = false;
						pRefMembre.m_strNomMembreWL = "ChoixProduitGratuit";
						pRefMembre.m_bSerialisable = true;
						pRefMembre.m_strNomSerialisation = null;
						pRefMembre.m_strMapping = null;
						return true;

		case 5 :		pRefMembre.m_refMembre = mWD_Message;
						pRefMembre.m_strNomMembre = "mWD_Message";
						pRefMembre.m_bStatique = false;
						pRefMembre.m_strNomMembreWL = "Message";
						pRefMembre.m_bSerialisable = true;
						pRefMembre.m_strNomSerialisation = null;
						pRefMembre.m_strMapping = null;
						return true;

		// The offset equals the six cases above, so index 6 reaches the superclass as 0 and index
		// 7 as 1.
		default :		return super.getMembreByIndex(pIndex-6, pRefMembre);
		}
	}

	// récupération de la propriété de la structure par son nom
	protected  WDPropriete getProprieteByName(String pNom){
		return super.getProprieteByName(pNom);
	}

	// récupération de la propriété de la structure par son ordinal
	protected  WDPropriete getProprieteByIndex(int pIndex){
		// The offset is zero because no properties are declared here.
		return super.getProprieteByIndex(pIndex+0);
	}

}
