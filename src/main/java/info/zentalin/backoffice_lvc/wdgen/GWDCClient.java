/*
 * Keeps a twelve-member record in a structure addressable by lowercase name or by position 0 to
 * 11, with each lookup returning the field instance owned by the object. Eleven members are
 * strings, including Ddn and DateDernierAchat, which are held as text rather than as a date type.
 * Points is the lone numeric member. Name keys, switch cases and field declarations share one
 * order, and the superclass answers for anything not matched locally.
 */
package info.zentalin.backoffice_lvc.wdgen;

import fr.pcsoft.wdjava.core.WDObjet;

class GWDCClient extends fr.pcsoft.wdjava.core.poo.WDStructure
{
	public WDObjet mWD_Carte = new fr.pcsoft.wdjava.core.types.WDChaineU();
	public WDObjet mWD_Civilite = new fr.pcsoft.wdjava.core.types.WDChaineU();
	public WDObjet mWD_Nom = new fr.pcsoft.wdjava.core.types.WDChaineU();
	public WDObjet mWD_Prenom = new fr.pcsoft.wdjava.core.types.WDChaineU();
	public WDObjet mWD_NomDest = new fr.pcsoft.wdjava.core.types.WDChaineU();
	public WDObjet mWD_PrenomDest = new fr.pcsoft.wdjava.core.types.WDChaineU();
	public WDObjet mWD_Ddn = new fr.pcsoft.wdjava.core.types.WDChaineU();
	public WDObjet mWD_CodePostal = new fr.pcsoft.wdjava.core.types.WDChaineU();
	public WDObjet mWD_Commune = new fr.pcsoft.wdjava.core.types.WDChaineU();
	/**
	 * Created with two constructor arguments, unlike the no-argument string members, so its value
	 * is numeric rather than text.
	 */
	public WDObjet mWD_Points = new fr.pcsoft.wdjava.core.types.WDNumerique(32,6);
	/**
	 * Held as a string like the other text members, not as a date type.
	 */
	public WDObjet mWD_DateDernierAchat = new fr.pcsoft.wdjava.core.types.WDChaineU();
	public WDObjet mWD_LieuDernierAchat = new fr.pcsoft.wdjava.core.types.WDChaineU();

	/**
	 * Checks twelve exact lowercase keys one after another with equals, so a mixed-case name such
	 * as "CodePostal" misses here and is passed to the superclass; a null name throws
	 * NullPointerException on the first equals call.
	 */
	protected WDObjet getMembreByName(String p_strNomMembre)
	{
		if ( p_strNomMembre.equals("carte") )
		{
			return mWD_Carte;
		}
		if ( p_strNomMembre.equals("civilite") )
		{
			return mWD_Civilite;
		}
		if ( p_strNomMembre.equals("nom") )
		{
			return mWD_Nom;
		}
		if ( p_strNomMembre.equals("prenom") )
		{
			return mWD_Prenom;
		}
		// nomdest and prenomdest are keys separate from nom and prenom; equals matches whole
		// strings, so "nom" never returns mWD_NomDest.
		if ( p_strNomMembre.equals("nomdest") )
		{
			return mWD_NomDest;
		}
		if ( p_strNomMembre.equals("prenomdest") )
		{
			return mWD_PrenomDest;
		}
		if ( p_strNomMembre.equals("ddn") )
		{
			return mWD_Ddn;
		}
		if ( p_strNomMembre.equals("codepostal") )
		{
			return mWD_CodePostal;
		}
		if ( p_strNomMembre.equals("commune") )
		{
			return mWD_Commune;
		}
		if ( p_strNomMembre.equals("points") )
		{
			return mWD_Points;
		}
		if ( p_strNomMembre.equals("datedernierachat") )
		{
			return mWD_DateDernierAchat;
		}
		if ( p_strNomMembre.equals("lieudernierachat") )
		{
			return mWD_LieuDernierAchat;
		}
		return super.getMembreByName(p_strNomMembre);
	}
	
	/**
	 * Fills p_membre for position p_iIndice and returns true for 0 to 11; the positions follow the
	 * field declaration order.
	 */
	protected boolean getMembreByIndex(int p_iIndice, fr.pcsoft.wdjava.core.poo.WDClasse.Membre p_membre)
	{
		switch (p_iIndice)
		{
			case 0 :
				p_membre.m_refMembre = mWD_Carte;
				p_membre.m_strNomMembre = "mWD_Carte";
				p_membre.m_bStatique = false;
				p_membre.m_strNomMembreWL = "Carte";
				// Every member is marked serialisable, with no serialisation name and no mapping
				// set.
				p_membre.m_bSerialisable = true;
				p_membre.m_strNomSerialisation = null;
				p_membre.m_strMapping = null;
				return true;
			case 1 :
				p_membre.m_refMembre = mWD_Civilite;
				p_membre.m_strNomMembre = "mWD_Civilite";
				p_membre.m_bStatique = false;
				p_membre.m_strNomMembreWL = "Civilite";
				p_membre.m_bSerialisable = true;
				p_membre.m_strNomSerialisation = null;
				p_membre.m_strMapping = null;
				return true;
			case 2 :
				p_membre.m_refMembre = mWD_Nom;
				p_membre.m_strNomMembre = "mWD_Nom";
				p_membre.m_bStatique = false;
				p_membre.m_strNomMembreWL = "Nom";
				p_membre.m_bSerialisable = true;
				p_membre.m_strNomSerialisation = null;
				p_membre.m_strMapping = null;
				return true;
			case 3 :
				p_membre.m_refMembre = mWD_Prenom;
				p_membre.m_strNomMembre = "mWD_Prenom";
				p_membre.m_bStatique = false;
				p_membre.m_strNomMembreWL = "Prenom";
				p_membre.m_bSerialisable = true;
				p_membre.m_strNomSerialisation = null;
				p_membre.m_strMapping = null;
				return true;
			case 4 :
				p_membre.m_refMembre = mWD_NomDest;
				p_membre.m_strNomMembre = "mWD_NomDest";
				p_membre.m_bStatique = false;
				p_membre.m_strNomMembreWL = "NomDest";
				p_membre.m_bSerialisable = true;
				p_membre.m_strNomSerialisation = null;
				p_membre.m_strMapping = null;
				return true;
			case 5 :
				p_membre.m_refMembre = mWD_PrenomDest;
				p_membre.m_strNomMembre = "mWD_PrenomDest";
				p_membre.m_bStatique = false;
				p_membre.m_strNomMembreWL = "PrenomDest";
				p_membre.m_bSerialisable = true;
				p_membre.m_strNomSerialisation = null;
				p_membre.m_strMapping = null;
				return true;
			case 6 :
				p_membre.m_refMembre = mWD_Ddn;
				p_membre.m_strNomMembre = "mWD_Ddn";
				p_membre.m_bStatique = false;
				p_membre.m_strNomMembreWL = "Ddn";
				p_membre.m_bSerialisable = true;
				p_membre.m_strNomSerialisation = null;
				p_membre.m_strMapping = null;
				return true;
			case 7 :
				p_membre.m_refMembre = mWD_CodePostal;
				p_membre.m_strNomMembre = "mWD_CodePostal";
				p_membre.m_bStatique = false;
				p_membre.m_strNomMembreWL = "CodePostal";
				p_membre.m_bSerialisable = true;
				p_membre.m_strNomSerialisation = null;
				p_membre.m_strMapping = null;
				return true;
			case 8 :
				p_membre.m_refMembre = mWD_Commune;
				p_membre.m_strNomMembre = "mWD_Commune";
				p_membre.m_bStatique = false;
				p_membre.m_strNomMembreWL = "Commune";
				p_membre.m_bSerialisable = true;
				p_membre.m_strNomSerialisation = null;
				p_membre.m_strMapping = null;
				return true;
			case 9 :
				// Position 9 is the numeric Points member; every other position describes a string
				// member.
				p_membre.m_refMembre = mWD_Points;
				p_membre.m_strNomMembre = "mWD_Points";
				p_membre.m_bStatique = false;
				p_membre.m_strNomMembreWL = "Points";
				p_membre.m_bSerialisable = true;
				p_membre.m_strNomSerialisation = null;
				p_membre.m_strMapping = null;
				return true;
			case 10 :
				p_membre.m_refMembre = mWD_DateDernierAchat;
				p_membre.m_strNomMembre = "mWD_DateDernierAchat";
				p_membre.m_bStatique = false;
				p_membre.m_strNomMembreWL = "DateDernierAchat";
				p_membre.m_bSerialisable = true;
				p_membre.m_strNomSerialisation = null;
				p_membre.m_strMapping = null;
				return true;
			case 11 :
				p_membre.m_refMembre = mWD_LieuDernierAchat;
				p_membre.m_strNomMembre = "mWD_LieuDernierAchat";
				p_membre.m_bStatique = false;
				p_membre.m_strNomMembreWL = "LieuDernierAchat";
				p_membre.m_bSerialisable = true;
				p_membre.m_strNomSerialisation = null;
				p_membre.m_strMapping = null;
				return true;
		}
		// Positions past the twelve local members go to the superclass shifted by 12, so index 12
		// becomes 0 and index 15 becomes 3; adding a member here means adding both a name key and
		// a case, and raising this constant.
		return super.getMembreByIndex( p_iIndice - 12, p_membre );
	}

	protected fr.pcsoft.wdjava.core.poo.WDPropriete getProprieteByName(String p_strNom)
	{
		// No properties are declared here, so both property lookups just delegate: by name as
		// given, and by index unchanged (plus 0).
		return super.getProprieteByName(p_strNom);
	}

	protected fr.pcsoft.wdjava.core.poo.WDPropriete getProprieteByIndex(int p_iIndice)
	{
		return super.getProprieteByIndex(p_iIndice + 0);
	}
	
	public GWDCClient()
	{
		super();
	}
}
