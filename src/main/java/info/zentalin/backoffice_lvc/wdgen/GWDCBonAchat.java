package info.zentalin.backoffice_lvc.wdgen;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDPropriete;
import fr.pcsoft.wdjava.core.poo.WDStructure;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDNumerique;

/**
  * <p>Connecteur WebDev vers Java de la classe : cBonAchat...
  */
class GWDCBonAchat extends WDStructure
{
	/**
	  * Liste des données membres, sous le format d'objets WebDev
	  */
	public WDObjet mWD_Codebarres = new WDChaineU();
	public WDObjet mWD_Carte = new WDChaineU();
	public WDObjet mWD_DateDebut = new WDChaineU();
	public WDObjet mWD_DateFin = new WDChaineU();
	public WDObjet mWD_Montant = new WDNumerique(32,6);
	public WDObjet mWD_Utilise = new WDBooleen();

	/**
	  * Constructeur
	  */
	public GWDCBonAchat()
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
		if (strNameWL.equals("codebarres"))
			return mWD_Codebarres; // codebarres
		if (strNameWL.equals("carte"))
			return mWD_Carte; // carte
		if (strNameWL.equals("datedebut"))
			return mWD_DateDebut; // dateDebut
		if (strNameWL.equals("datefin"))
			return mWD_DateFin; // dateFin
		if (strNameWL.equals("montant"))
			return mWD_Montant; // montant
		if (strNameWL.equals("utilise"))
			return mWD_Utilise; // utilise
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
			case 0: // mWD_Codebarres
				membre.m_refMembre = mWD_Codebarres;
				membre.m_strNomMembre = "mWD_Codebarres";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "Codebarres";
				membre.m_bSerialisable = true;
				membre.m_strNomSerialisation = null;
				membre.m_strMapping = null;
				return true;
			case 1: // mWD_Carte
				membre.m_refMembre = mWD_Carte;
				membre.m_strNomMembre = "mWD_Carte";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "Carte";
				membre.m_bSerialisable = true;
				membre.m_strNomSerialisation = null;
				membre.m_strMapping = null;
				return true;
			case 2: // mWD_DateDebut
				membre.m_refMembre = mWD_DateDebut;
				membre.m_strNomMembre = "mWD_DateDebut";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "DateDebut";
				membre.m_bSerialisable = true;
				membre.m_strNomSerialisation = null;
				membre.m_strMapping = null;
				return true;
			case 3:
				membre.m_refMembre = mWD_DateFin;
				membre.m_strNomMembre = "";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "";
				membre.m_bSerialisable = true;
				membre.m_strNomSerialisation = null;
				membre.m_strMapping = null;
				return true;
			case 4: // mWD_Montant
				membre.m_refMembre = mWD_Montant;
				membre.m_strNomMembre = "mWD_Montant";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "Montant";
				membre.m_bSerialisable = true;
				membre.m_strNomSerialisation = null;
				membre.m_strMapping = null;
				return true;
			case 5: // mWD_Utilise
				membre.m_refMembre = mWD_Utilise;
				membre.m_strNomMembre = "mWD_Utilise";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "Utilise";
				membre.m_bSerialisable = true;
				membre.m_strNomSerialisation = null;
				membre.m_strMapping = null;
				return true;
		}
		return super.getMembreByIndex(nNumChamp - 6, membre);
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
