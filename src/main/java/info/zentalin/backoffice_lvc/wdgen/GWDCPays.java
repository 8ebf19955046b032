/*
 * Declares a WDStructure record of four fields (two text values, a numeric value and a boolean),
 * plus lookups that return those field objects by lowercase name or by ordinal 0 to 3. Anything
 * unmatched goes to WDStructure, with ordinals rebased by 4. Property lookups delegate unchanged.
 */
package info.zentalin.backoffice_lvc.wdgen;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDPropriete;
import fr.pcsoft.wdjava.core.poo.WDStructure;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDNumerique;

// Structure <<Pays>>
class GWDCPays extends  WDStructure{
	// attributs de la structure
	public  WDObjet mWD_Code = new WDChaineU();
	public  WDObjet mWD_Nom = new WDChaineU();
	/**
	 * CpLongueurMin takes WDNumerique(32,6), the same type as the amounts in GWDCOperation, rather
	 * than the WDEntier4 integer type used for counts there.
	 */
	public  WDObjet mWD_CpLongueurMin = new WDNumerique(32,6);
	public  WDObjet mWD_CpRemplaceAuto = new WDBooleen();
	
	public GWDCPays(){}

	// récupération du membre de la structure par son nom
	protected  WDObjet getMembreByName(String pNom){
		// Keys are lowercase and equals is case-sensitive, so "cplongueurmin" finds
		// mWD_CpLongueurMin while "CpLongueurMin" goes to the superclass.
		if (pNom.equals("code")){
			return mWD_Code;
		}
		if (pNom.equals("nom")){
			return mWD_Nom;
		}
		if (pNom.equals("cplongueurmin")){
			return mWD_CpLongueurMin;
		}
		if (pNom.equals("cpremplaceauto")){
			return mWD_CpRemplaceAuto;
		}
		return super.getMembreByName(pNom);	
	}

	// récupération du membre de la structure par son ordinal
	protected boolean getMembreByIndex(int pIndex, WDClasse.Membre pRefMembre) {
		// Ordinals follow the declaration order. Adding a field needs a new case here, a new name
		// test above, and a larger offset in the default branch.
		switch(pIndex) {
		// Each case fills the caller's Membre with the field object, its Java name and its name
		// without the mWD_ prefix, marks it non-static and serialisable, and returns true.
		case 0 :		pRefMembre.m_refMembre = mWD_Code;
						pRefMembre.m_strNomMembre = "mWD_Code";
						pRefMembre.m_bStatique = false;
						pRefMembre.m_strNomMembreWL = "Code";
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

		case 2 :		pRefMembre.m_refMembre = mWD_CpLongueurMin;
						pRefMembre.m_strNomMembre = "mWD_CpLongueurMin";
						pRefMembre.m_bStatique = false;
						pRefMembre.m_strNomMembreWL = "CpLongueurMin";
						pRefMembre.m_bSerialisable = true;
						pRefMembre.m_strNomSerialisation = null;
						pRefMembre.m_strMapping = null;
						return true;

		case 3 :		pRefMembre.m_refMembre = mWD_CpRemplaceAuto;
						pRefMembre.m_strNomMembre = "mWD_CpRemplaceAuto";
						pRefMembre.m_bStatique = false;
						pRefMembre.m_strNomMembreWL = "CpRemplaceAuto";
						pRefMembre.m_bSerialisable = true;
						pRefMembre.m_strNomSerialisation = null;
						pRefMembre.m_strMapping = null;
						return true;

		// The offset equals the four cases above, so index 4 reaches the superclass as 0 and index
		// 5 as 1.
		default :		return super.getMembreByIndex(pIndex-4, pRefMembre);
		}
	}

	// récupération de la propriété de la structure par son nom
	protected  WDPropriete getProprieteByName(String pNom){
		// No properties are declared in this structure, so property names resolve only in the
		// superclass.
		return super.getProprieteByName(pNom);
	}

	// récupération de la propriété de la structure par son ordinal
	protected  WDPropriete getProprieteByIndex(int pIndex){
		// The offset is zero because this structure adds no properties.
		return super.getProprieteByIndex(pIndex+0);
	}

}
