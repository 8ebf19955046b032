/*
 * Declares a WDStructure record of sixteen typed fields (text, integer, boolean, numeric and array
 * values), plus lookups that return those field objects by lowercase name or by ordinal. Both
 * lookups cover the same sixteen fields, and ordinals 0 to 15 follow the declaration order. Any
 * name or ordinal they do not match goes to WDStructure. Property lookups add nothing of their own
 * and delegate unchanged. The lookups return the field objects themselves, so a change made
 * through a returned reference is a change to the field.
 */
package info.zentalin.backoffice_lvc.wdgen;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDPropriete;
import fr.pcsoft.wdjava.core.poo.WDStructure;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.WDNumerique;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;

// Structure <<Operation>>
class GWDCOperation extends  WDStructure{
	// attributs de la structure
	public  WDObjet mWD_ID = new WDEntier4();
	public  WDObjet mWD_Nom = new WDChaineU();
	public  WDObjet mWD_Type = new WDChaineU();
	/**
	 * DateDebut and DateFin are WDChaineU text holders rather than WDDate, so whatever form a
	 * caller stores in them is kept as a string.
	 */
	public  WDObjet mWD_DateDebut = new WDChaineU();
	public  WDObjet mWD_DateFin = new WDChaineU();
	public  WDObjet mWD_Cumulable = new WDBooleen();
	public  WDObjet mWD_CarteFideliteRequise = new WDBooleen();
	/**
	 * Created as an empty one-dimension array; mWD_ChoixProduitGratuit is built with exactly the
	 * same arguments.
	 */
	public  WDObjet mWD_ProduitsConcernes = new WDTableauSimple(1,new int[]{0},0,16);
	public  WDObjet mWD_NbProduitsRequis = new WDEntier4();
	/**
	 * MontantMinimum and Bonus take identical WDNumerique(32,6) arguments, so both amounts share
	 * one numeric format.
	 */
	public  WDObjet mWD_MontantMinimum = new WDNumerique(32,6);
	public  WDObjet mWD_Bonus = new WDNumerique(32,6);
	public  WDObjet mWD_ChoixProduitGratuit = new WDTableauSimple(1,new int[]{0},0,16);
	public  WDObjet mWD_Message = new WDChaineU();
	public  WDObjet mWD_EnCours = new WDBooleen();
	/**
	 * NbDeclenchementsMax and NbDeclenchementsAtteint are independent integer holders; nothing in
	 * this class compares them or changes the reached count.
	 */
	public  WDObjet mWD_NbDeclenchementsMax = new WDEntier4();
	public  WDObjet mWD_NbDeclenchementsAtteint = new WDEntier4();
	
	/**
	 * All state comes from the field initializers above, which run before this empty body, so a
	 * new instance starts with every holder freshly allocated.
	 */
	public GWDCOperation(){}

	// récupération du membre de la structure par son nom
	protected  WDObjet getMembreByName(String pNom){
		// Every key is lowercase and String.equals is case-sensitive, so callers must pass the
		// name already lowercased. "nom" returns mWD_Nom, while "Nom" matches no test and falls
		// through to the superclass.
		if (pNom.equals("id")){
			return mWD_ID;
		}
		if (pNom.equals("nom")){
			return mWD_Nom;
		}
		if (pNom.equals("type")){
			return mWD_Type;
		}
		if (pNom.equals("datedebut")){
			return mWD_DateDebut;
		}
		if (pNom.equals("datefin")){
			return mWD_DateFin;
		}
		if (pNom.equals("cumulable")){
			return mWD_Cumulable;
		}
		if (pNom.equals("cartefideliterequise")){
			return mWD_CarteFideliteRequise;
		}
		if (pNom.equals("produitsconcernes")){
			return mWD_ProduitsConcernes;
		}
		if (pNom.equals("nbproduitsrequis")){
			return mWD_NbProduitsRequis;
		}
		if (pNom.equals("montantminimum")){
			return mWD_MontantMinimum;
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
		if (pNom.equals("encours")){
			return mWD_EnCours;
		}
		if (pNom.equals("nbdeclenchementsmax")){
			return mWD_NbDeclenchementsMax;
		}
		if (pNom.equals("nbdeclenchementsatteint")){
			return mWD_NbDeclenchementsAtteint;
		}
		// Any name not tested above, including any member WDStructure may hold itself, is resolved
		// by the superclass; the result for an unknown name is decided there.
		return super.getMembreByName(pNom);	
	}

	// récupération du membre de la structure par son ordinal
	protected boolean getMembreByIndex(int pIndex, WDClasse.Membre pRefMembre) {
		// Ordinals 0 to 15 follow the field declaration order. Inserting a field means adding a
		// case, renumbering the cases after it, adding a name test above, and raising the offset
		// in the default branch.
		switch(pIndex) {
		// Each case fills the caller's Membre in place and returns true. m_refMembre is the field
		// object itself, m_strNomMembre is the Java field name, and m_strNomMembreWL is that name
		// without the mWD_ prefix. Every member is marked non-static and serialisable, with no
		// serialisation name or mapping set.
		case 0 :		pRefMembre.m_refMembre = mWD_ID;
						pRefMembre.m_strNomMembre = "mWD_ID";
						pRefMembre.m_bStatique = false;
						pRefMembre.m_strNomMembreWL = "ID";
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

		case 2 :		pRefMembre.m_refMembre = mWD_Type;
						pRefMembre.m_strNomMembre = "mWD_Type";
						pRefMembre.m_bStatique = false;
						pRefMembre.m_strNomMembreWL = "Type";
						pRefMembre.m_bSerialisable = true;
						pRefMembre.m_strNomSerialisation = null;
						pRefMembre.m_strMapping = null;
						return true;

		case 3 :		pRefMembre.m_refMembre = mWD_DateDebut;
						pRefMembre.m_strNomMembre = "mWD_DateDebut";
						pRefMembre.m_bStatique = false;
						pRefMembre.m_strNomMembreWL = "DateDebut";
						pRefMembre.m_bSerialisable = true;
						pRefMembre.m_strNomSerialisation = null;
						pRefMembre.m_strMapping = null;
						return true;

		case 4 :		pRefMembre.m_refMembre = mWD_DateFin;
						pRefMembre.m_strNomMembre = "mWD_DateFin";
						pRefMembre.m_bStatique = false;
						pRefMembre.m_strNomMembreWL = "DateFin";
						pRefMembre.m_bSerialisable = true;
						pRefMembre.m_strNomSerialisation = null;
						pRefMembre.m_strMapping = null;
						return true;

		case 5 :		pRefMembre.m_refMembre = mWD_Cumulable;
						pRefMembre.m_strNomMembre = "mWD_Cumulable";
						pRefMembre.m_bStatique = false;
						pRefMembre.m_strNomMembreWL = "Cumulable";
						pRefMembre.m_bSerialisable = true;
						pRefMembre.m_strNomSerialisation = null;
						pRefMembre.m_strMapping = null;
						return true;

		case 6 :		pRefMembre.m_refMembre = mWD_CarteFideliteRequise;
						pRefMembre.m_strNomMembre = "mWD_CarteFideliteRequise";
						pRefMembre.m_bStatique = false;
						pRefMembre.m_strNomMembreWL = "CarteFideliteRequise";
						pRefMembre.m_bSerialisable = true;
						pRefMembre.m_strNomSerialisation = null;
						pRefMembre.m_strMapping = null;
						return true;

		case 7 :		pRefMembre.m_refMembre = mWD_ProduitsConcernes;
						pRefMembre.m_strNomMembre = "mWD_ProduitsConcernes";
						pRefMembre.m_bStatique = false;
						pRefMembre.m_strNomMembreWL = "ProduitsConcernes";
						pRefMembre.m_bSerialisable = true;
						pRefMembre.m_strNomSerialisation = null;
						pRefMembre.m_strMapping = null;
						return true;

		case 8 :		pRefMembre.m_refMembre = mWD_NbProduitsRequis;
						pRefMembre.m_strNomMembre = "mWD_NbProduitsRequis";
						pRefMembre.m_bStatique = false;
						pRefMembre.m_strNomMembreWL = "NbProduitsRequis";
						pRefMembre.m_bSerialisable = true;
						pRefMembre.m_strNomSerialisation = null;
						pRefMembre.m_strMapping = null;
						return true;

		case 9 :		pRefMembre.m_refMembre = mWD_MontantMinimum;
						pRefMembre.m_strNomMembre = "mWD_MontantMinimum";
						pRefMembre.m_bStatique = false;
						pRefMembre.m_strNomMembreWL = "MontantMinimum";
						pRefMembre.m_bSerialisable = true;
						pRefMembre.m_strNomSerialisation = null;
						pRefMembre.m_strMapping = null;
						return true;

		case 10 :		pRefMembre.m_refMembre = mWD_Bonus;
						pRefMembre.m_strNomMembre = "mWD_Bonus";
						pRefMembre.m_bStatique = false;
						pRefMembre.m_strNomMembreWL = "Bonus";
						pRefMembre.m_bSerialisable = true;
						pRefMembre.m_strNomSerialisation = null;
						pRefMembre.m_strMapping = null;
						return true;

		case 11 :		pRefMembre.m_refMembre = mWD_ChoixProduitGratuit;
						pRefMembre.m_strNomMembre = "mWD_ChoixProduitGratuit";
						pRefMembre.m_bStatique = false;
						pRefMembre.m_strNomMembreWL = "ChoixProduitGratuit";
						pRefMembre.m_bSerialisable = true;
						pRefMembre.m_strNomSerialisation = null;
						pRefMembre.m_strMapping = null;
						return true;

		case 12 :		pRefMembre.m_refMembre = mWD_Message;
						pRefMembre.m_strNomMembre = "mWD_Message";
						pRefMembre.m_bStatique = false;
						pRefMembre.m_strNomMembreWL = "Message";
						pRefMembre.m_bSerialisable = true;
						pRefMembre.m_strNomSerialisation = null;
						pRefMembre.m_strMapping = null;
						return true;

		case 13 :		pRefMembre.m_refMembre = mWD_EnCours;
						pRefMembre.m_strNomMembre = "mWD_EnCours";
						pRefMembre.m_bStatique = false;
						pRefMembre.m_strNomMembreWL = "EnCours";
						pRefMembre.m_bSerialisable = true;
						pRefMembre.m_strNomSerialisation = null;
						pRefMembre.m_strMapping = null;
						return true;

		case 14 :		pRefMembre.m_refMembre = mWD_NbDeclenchementsMax;
						pRefMembre.m_strNomMembre = "mWD_NbDeclenchementsMax";
						pRefMembre.m_bStatique = false;
						pRefMembre.m_strNomMembreWL = "NbDeclenchementsMax";
						pRefMembre.m_bSerialisable = true;
						pRefMembre.m_strNomSerialisation = null;
						pRefMembre.m_strMapping = null;
						return true;

		case 15 :		pRefMembre.m_refMembre = mWD_NbDeclenchementsAtteint;
						pRefMembre.m_strNomMembre = "mWD_NbDeclenchementsAtteint";
						pRefMembre.m_bStatique = false;
						pRefMembre.m_strNomMembreWL = "NbDeclenchementsAtteint";
						pRefMembre.m_bSerialisable = true;
						pRefMembre.m_strNomSerialisation = null;
						pRefMembre.m_strMapping = null;
						return true;

		// Ordinals beyond this class's sixteen members are rebased before delegating, so index 16
		// reaches the superclass as 0 and index 18 as 2. A negative index also lands here, shifted
		// further below zero.
		default :		return super.getMembreByIndex(pIndex-16, pRefMembre);
		}
	}

	// récupération de la propriété de la structure par son nom
	protected  WDPropriete getProprieteByName(String pNom){
		// No properties are declared here, so property lookup by name is left entirely to the
		// superclass.
		return super.getProprieteByName(pNom);
	}

	// récupération de la propriété de la structure par son ordinal
	protected  WDPropriete getProprieteByIndex(int pIndex){
		// The offset is 0 because this structure adds no properties, so property ordinals pass
		// through unchanged.
		return super.getProprieteByIndex(pIndex+0);
	}

}
