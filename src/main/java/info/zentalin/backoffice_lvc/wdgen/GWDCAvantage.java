package info.zentalin.backoffice_lvc.wdgen;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDPropriete;
import fr.pcsoft.wdjava.core.poo.WDStructure;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDNumerique;

/**
  * <p>Connecteur WebDev vers Java de la classe : cAvantage...
  */
class GWDCAvantage extends WDStructure
{
	/**
	  * Liste des données membres, sous le format d'objets WebDev
	  */
	public WDObjet mWD_Code = new WDChaineU();
	public WDObjet mWD_Valeur = new WDNumerique(32,6);
	public WDObjet mWD_Type = new WDChaineU();
	public WDObjet mWD_DateLimite = new WDChaineU();
	public WDObjet mWD_MinimumAchat = new WDNumerique(32,6);

	/**
	  * Constructeur
	  */
	public GWDCAvantage()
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
		if (strNameWL.equals("code"))
			return mWD_Code; // code
		if (strNameWL.equals("valeur"))
			return mWD_Valeur; // valeur
		if (strNameWL.equals("type"))
			return mWD_Type; // type
		if (strNameWL.equals("datelimite"))
			return mWD_DateLimite; // dateLimite
		if (strNameWL.equals("minimumachat"))
			return mWD_MinimumAchat; // minimumAchat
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
			case 0:
				membre.m_refMembre = mWD_Code;
				membre.m_strNomMembre = "";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "Code";
				membre.m_bSerialisable = true;
				membre.m_strNomSerialisation = null;
				membre.m_strMapping = null;
				return true;
			case 1: // mWD_Valeur
				membre.m_refMembre = mWD_Valeur;
				membre.m_strNomMembre = "mWD_Valeur";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "Valeur";
				membre.m_bSerialisable = true;
				membre.m_strNomSerialisation = null;
				membre.m_strMapping = null;
				return true;
			case 2:
				membre.m_refMembre = mWD_Type;
				membre.m_strNomMembre = "";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "Type";
				membre.m_bSerialisable = true;
				membre.m_strNomSerialisation = null;
				membre.m_strMapping = null;
				return true;
			case 3: // mWD_DateLimite
				membre.m_refMembre = mWD_DateLimite;
				membre.m_strNomMembre = "mWD_DateLimite";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "DateLimite";
				membre.m_bSerialisable = true;
				membre.m_strNomSerialisation = null;
				membre.m_strMapping = null;
				return true;
			case 4: // mWD_MinimumAchat
				membre.m_refMembre = mWD_MinimumAchat;
				membre.m_strNomMembre = "mWD_MinimumAchat";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "MinimumAchat";
				membre.m_bSerialisable = true;
				membre.m_strNomSerialisation = null;
				membre.m_strMapping = null;
				return true;
		}
		return super.getMembreByIndex(nNumChamp - 5, membre);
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
