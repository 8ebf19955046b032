package info.zentalin.backoffice_lvc.wdgen;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDPropriete;
import fr.pcsoft.wdjava.core.poo.WDStructure;
import fr.pcsoft.wdjava.core.types.WDChaineU;

/**
  * <p>Connecteur WebDev vers Java de la classe : cAdresse...
  */
class GWDCAdresse extends WDStructure
{
	/**
	  * Liste des données membres, sous le format d'objets WebDev
	  */
	public WDObjet mWD_Ligne1 = new WDChaineU();
	public WDObjet mWD_Ligne2 = new WDChaineU();
	public WDObjet mWD_NumVoie = new WDChaineU();
	public WDObjet mWD_Ligne3 = new WDChaineU();
	public WDObjet mWD_Ligne4 = new WDChaineU();
	public WDObjet mWD_CodePostal = new WDChaineU();
	public WDObjet mWD_Commune = new WDChaineU();
	public WDObjet mWD_Cedex = new WDChaineU();
	public WDObjet mWD_Pays = new WDChaineU();

	/**
	  * Constructeur
	  */
	public GWDCAdresse()
	{
		super();
	}

	/**
	  * Cette méthode retourne un membre désigné par son nom WebLangage.
	  *
	  * @param strNameWL Chaîne UNICODE
	  */
	@Override
	protected WDObjet getMembreByName(String strNameWL)
	{
		if (strNameWL.equals("ligne1"))
			return mWD_Ligne1; // ligne1
		if (strNameWL.equals("ligne2"))
			return mWD_Ligne2; // ligne2
		if (strNameWL.equals(""))
			return mWD_NumVoie;
		if (strNameWL.equals("ligne3"))
			return mWD_Ligne3; // ligne3
		if (strNameWL.equals("ligne4"))
			return mWD_Ligne4; // ligne4
		if (strNameWL.equals("codepostal"))
			return mWD_CodePostal; // codePostal
		if (strNameWL.equals("commune"))
			return mWD_Commune; // commune
		if (strNameWL.equals("cedex"))
			return mWD_Cedex; // cedex
		if (strNameWL.equals("pays"))
			return mWD_Pays; // pays
		return super.getMembreByName(strNameWL);
	}

	/**
	  * Cette méthode retourne un membre par son index.<br>
	  * Les index au-delà des membres de la classe sont transmis à la classe parente.
	  *
	  * @param nNumChamp Entier
	  */
	@Override
	protected boolean getMembreByIndex(int nNumChamp, WDClasse.Membre membre)
	{
		switch(nNumChamp)
		{
			case 0: // mWD_Ligne1
				membre.m_refMembre = mWD_Ligne1;
				membre.m_strNomMembre = "mWD_Ligne1";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "Ligne1";
				membre.m_bSerialisable = true;
				membre.m_strNomSerialisation = null;
				membre.m_strMapping = null;
				return true;
			case 1: // mWD_Ligne2
				membre.m_refMembre = mWD_Ligne2;
				membre.m_strNomMembre = "mWD_Ligne2";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "Ligne2";
				membre.m_bSerialisable = true;
				membre.m_strNomSerialisation = null;
				membre.m_strMapping = null;
				return true;
			case 2: // mWD_NumVoie
				membre.m_refMembre = mWD_NumVoie;
				membre.m_strNomMembre = "mWD_NumVoie";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "NumVoie";
				membre.m_bSerialisable = true;
				membre.m_strNomSerialisation = null;
				membre.m_strMapping = null;
				return true;
			case 3: // mWD_Ligne3
				membre.m_refMembre = mWD_Ligne3;
				membre.m_strNomMembre = "mWD_Ligne3";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "Ligne3";
				membre.m_bSerialisable = true;
				membre.m_strNomSerialisation = null;
				membre.m_strMapping = null;
				return true;
			case 4: // mWD_Ligne4
				membre.m_refMembre = mWD_Ligne4;
				membre.m_strNomMembre = "mWD_Ligne4";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "Ligne4";
				membre.m_bSerialisable = true;
				membre.m_strNomSerialisation = null;
				membre.m_strMapping = null;
				return true;
			case 5: // mWD_CodePostal
				membre.m_refMembre = mWD_CodePostal;
				membre.m_strNomMembre = "mWD_CodePostal";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "CodePostal";
				membre.m_bSerialisable = true;
				membre.m_strNomSerialisation = null;
				membre.m_strMapping = null;
				return true;
			case 6: // mWD_Commune
				membre.m_refMembre = mWD_Commune;
				membre.m_strNomMembre = "mWD_Commune";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "Commune";
				membre.m_bSerialisable = true;
				membre.m_strNomSerialisation = null;
				membre.m_strMapping = null;
				return true;
			case 7: // mWD_Cedex
				membre.m_refMembre = mWD_Cedex;
				membre.m_strNomMembre = "mWD_Cedex";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "Cedex";
				membre.m_bSerialisable = true;
				membre.m_strNomSerialisation = null;
				membre.m_strMapping = null;
				return true;
			case 8:
				membre.m_refMembre = mWD_Pays;
				membre.m_strNomMembre = "";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "Pays";
				membre.m_bSerialisable = true;
				membre.m_strNomSerialisation = null;
				membre.m_strMapping = null;
				return true;
		}
		return super.getMembreByIndex(nNumChamp - 9, membre);
	}

	/**
	  * Cette méthode retourne une propriété d'une classe par son nom WebLangage.
	  *
	  *
	  * @param strNameWL Chaîne UNICODE
	  */
	@Override
	protected WDPropriete getProprieteByName(String strNameWL)
	{
		return super.getProprieteByName(strNameWL);
	}

	/**
	  * Cette méthode retourne une propriété d'une classe par son index.
	  *
	  * @param index Entier
	  */
	@Override
	protected WDPropriete getProprieteByIndex(int index)
	{
		return super.getProprieteByIndex(index + 0);
	}

}
