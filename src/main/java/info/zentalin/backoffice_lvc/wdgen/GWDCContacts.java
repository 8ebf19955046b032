/*
 * Keeps a contact record of six string members, reachable by exact lowercase name or by position 0
 * to 5 through the structure base class. Both lookups return the same field instances, created
 * once per object. Any name or position beyond these six is passed to the superclass.
 */
package info.zentalin.backoffice_lvc.wdgen;

import fr.pcsoft.wdjava.core.WDObjet;

class GWDCContacts extends fr.pcsoft.wdjava.core.poo.WDStructure
{
	public WDObjet mWD_Nom = new fr.pcsoft.wdjava.core.types.WDChaineU();
	public WDObjet mWD_Fonction = new fr.pcsoft.wdjava.core.types.WDChaineU();
	public WDObjet mWD_Profil = new fr.pcsoft.wdjava.core.types.WDChaineU();
	/**
	 * Tel, Fax and Email are plain strings; nothing here checks their format.
	 */
	public WDObjet mWD_Tel = new fr.pcsoft.wdjava.core.types.WDChaineU();
	public WDObjet mWD_Fax = new fr.pcsoft.wdjava.core.types.WDChaineU();
	public WDObjet mWD_Email = new fr.pcsoft.wdjava.core.types.WDChaineU();

	/**
	 * Tries the six lowercase keys in order with equals; "Email" or "EMAIL" misses and is looked
	 * up in the superclass, and a null name throws NullPointerException at the first test.
	 */
	protected WDObjet getMembreByName(String p_strNomMembre)
	{
		if ( p_strNomMembre.equals("nom") )
		{
			return mWD_Nom;
		}
		if ( p_strNomMembre.equals("fonction") )
		{
			return mWD_Fonction;
		}
		if ( p_strNomMembre.equals("profil") )
		{
			return mWD_Profil;
		}
		if ( p_strNomMembre.equals("tel") )
		{
			return mWD_Tel;
		}
		if ( p_strNomMembre.equals("fax") )
		{
			return mWD_Fax;
		}
		if ( p_strNomMembre.equals("email") )
		{
			return mWD_Email;
		}
		return super.getMembreByName(p_strNomMembre);
	}
	
	/**
	 * For 0 to 5, fills p_membre with the field reference, its Java name, its capitalized name and
	 * its serialisation flags, then returns true.
	 */
	protected boolean getMembreByIndex(int p_iIndice, fr.pcsoft.wdjava.core.poo.WDClasse.Membre p_membre)
	{
		switch (p_iIndice)
		{
			case 0 :
				p_membre.m_refMembre = mWD_Nom;
				p_membre.m_strNomMembre = "mWD_Nom";
				p_membre.m_bStatique = false;
				p_membre.m_strNomMembreWL = "Nom";
				p_membre.m_bSerialisable = true;
				p_membre.m_strNomSerialisation = null;
				p_membre.m_strMapping = null;
				return true;
			case 1 :
				p_membre.m_refMembre = mWD_Fonction;
				p_membre.m_strNomMembre = "mWD_Fonction";
				p_membre.m_bStatique = false;
				p_membre.m_strNomMembreWL = "Fonction";
				p_membre.m_bSerialisable = true;
				p_membre.m_strNomSerialisation = null;
				p_membre.m_strMapping = null;
				return true;
			case 2 :
				p_membre.m_refMembre = mWD_Profil;
				p_membre.m_strNomMembre = "mWD_Profil";
				p_membre.m_bStatique = false;
				p_membre.m_strNomMembreWL = "Profil";
				p_membre.m_bSerialisable = true;
				p_membre.m_strNomSerialisation = null;
				p_membre.m_strMapping = null;
				return true;
			case 3 :
				p_membre.m_refMembre = mWD_Tel;
				p_membre.m_strNomMembre = "mWD_Tel";
				p_membre.m_bStatique = false;
				p_membre.m_strNomMembreWL = "Tel";
				p_membre.m_bSerialisable = true;
				p_membre.m_strNomSerialisation = null;
				p_membre.m_strMapping = null;
				return true;
			case 4 :
				p_membre.m_refMembre = mWD_Fax;
				p_membre.m_strNomMembre = "mWD_Fax";
				p_membre.m_bStatique = false;
				p_membre.m_strNomMembreWL = "Fax";
				p_membre.m_bSerialisable = true;
				p_membre.m_strNomSerialisation = null;
				p_membre.m_strMapping = null;
				return true;
			case 5 :
				p_membre.m_refMembre = mWD_Email;
				p_membre.m_strNomMembre = "mWD_Email";
				p_membre.m_bStatique = false;
				p_membre.m_strNomMembreWL = "Email";
				p_membre.m_bSerialisable = true;
				p_membre.m_strNomSerialisation = null;
				p_membre.m_strMapping = null;
				return true;
		}
		// Indices from 6 upward reach the superclass minus the six local members, so 6 becomes 0
		// and 8 becomes 2; this 6 must match the number of cases.
		return super.getMembreByIndex( p_iIndice - 6, p_membre );
	}

	protected fr.pcsoft.wdjava.core.poo.WDPropriete getProprieteByName(String p_strNom)
	{
		// No properties are declared here, so property lookups by name and by index go straight to
		// the superclass.
		return super.getProprieteByName(p_strNom);
	}

	protected fr.pcsoft.wdjava.core.poo.WDPropriete getProprieteByIndex(int p_iIndice)
	{
		return super.getProprieteByIndex(p_iIndice + 0);
	}
	
	public GWDCContacts()
	{
		super();
	}
}
