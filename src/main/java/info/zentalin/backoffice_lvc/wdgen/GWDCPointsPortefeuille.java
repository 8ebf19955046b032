package info.zentalin.backoffice_lvc.wdgen;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDPropriete;
import fr.pcsoft.wdjava.core.poo.WDStructure;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDNumerique;

// Structure <<PointsPortefeuille>>
class GWDCPointsPortefeuille extends  WDStructure{
	// attributs de la structure
	public  WDObjet mWD_Portefeuille = new WDChaineU();
	public  WDObjet mWD_Points = new WDNumerique(32,6);
	
	public GWDCPointsPortefeuille(){}

	// récupération du membre de la structure par son nom
	protected  WDObjet getMembreByName(String pNom){
		// Keys are matched exactly and are case-sensitive and lowercase only. A null name throws
		// NullPointerException, and unknown names go to WDStructure.
		if (pNom.equals("portefeuille")){
			return mWD_Portefeuille;
		}
		if (pNom.equals("points")){
			return mWD_Points;
		}
		return super.getMembreByName(pNom);	
	}

	// récupération du membre de la structure par son ordinal
	protected boolean getMembreByIndex(int pIndex, WDClasse.Membre pRefMembre) {
		// Case 0 is Portefeuille and case 1 is Points, in declaration order.
		switch(pIndex) {
		case 0 :		pRefMembre.m_refMembre = mWD_Portefeuille;
						pRefMembre.m_strNomMembre = "mWD_Portefeuille";
						pRefMembre.m_bStatique = false;
						pRefMembre.m_strNomMembreWL = "Portefeuille";
						pRefMembre.m_bSerialisable = true;
						pRefMembre.m_strNomSerialisation = null;
						pRefMembre.m_strMapping = null;
						return true;

		case 1 :		pRefMembre.m_refMembre = mWD_Points;
						pRefMembre.m_strNomMembre = "mWD_Points";
						pRefMembre.m_bStatique = false;
						pRefMembre.m_strNomMembreWL = "Points";
						pRefMembre.m_bSerialisable = true;
						pRefMembre.m_strNomSerialisation = null;
						pRefMembre.m_strMapping = null;
						return true;

		// The offset 2 equals the member count above, so the parent's members are numbered from 0.
		default :		return super.getMembreByIndex(pIndex-2, pRefMembre);
		}
	}

	// récupération de la propriété de la structure par son nom
	protected  WDPropriete getProprieteByName(String pNom){
		return super.getProprieteByName(pNom);
	}

	// récupération de la propriété de la structure par son ordinal
	protected  WDPropriete getProprieteByIndex(int pIndex){
		// No properties are declared here, so the ordinal is passed on unchanged.
		return super.getProprieteByIndex(pIndex+0);
	}

}
