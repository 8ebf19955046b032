/*
 * Keeps one record of eight values in a structure whose members can be reached either by lowercase
 * name or by position. Both lookups return the field instances the object creates at construction,
 * so a caller that assigns through a returned reference changes this record. The name keys, the
 * switch cases and the declaration order all list the fields in the same sequence. Names or
 * positions not matched here are passed on to the superclass.
 */
package info.zentalin.backoffice_lvc.wdgen;

import fr.pcsoft.wdjava.core.WDObjet;

class GWDCBonAchatFournisseur extends fr.pcsoft.wdjava.core.poo.WDStructure
{
	/**
	 * Every member is a fresh instance for each record; seven are string values, while Valeur is
	 * numeric and Utilise is boolean.
	 */
	public WDObjet mWD_Portefeuille = new fr.pcsoft.wdjava.core.types.WDChaineU();
	public WDObjet mWD_Codebarres = new fr.pcsoft.wdjava.core.types.WDChaineU();
	public WDObjet mWD_Carte = new fr.pcsoft.wdjava.core.types.WDChaineU();
	public WDObjet mWD_DateDebut = new fr.pcsoft.wdjava.core.types.WDChaineU();
	public WDObjet mWD_DateFin = new fr.pcsoft.wdjava.core.types.WDChaineU();
	public WDObjet mWD_Type = new fr.pcsoft.wdjava.core.types.WDChaineU();
	public WDObjet mWD_Valeur = new fr.pcsoft.wdjava.core.types.WDNumerique(32,6);
	public WDObjet mWD_Utilise = new fr.pcsoft.wdjava.core.types.WDBooleen();

	/**
	 * Compares with equals, so keys are exact and case-sensitive: "valeur" finds mWD_Valeur, but
	 * "Valeur" falls through to the superclass, as does any unknown name; a null name throws
	 * NullPointerException at the first comparison.
	 */
	protected WDObjet getMembreByName(String p_strNomMembre)
	{
		if ( p_strNomMembre.equals("portefeuille") )
		{
			return mWD_Portefeuille;
		}
		if ( p_strNomMembre.equals("codebarres") )
		{
			return mWD_Codebarres;
		}
		if ( p_strNomMembre.equals("carte") )
		{
			return mWD_Carte;
		}
		if ( p_strNomMembre.equals("datedebut") )
		{
			return mWD_DateDebut;
		}
		if ( p_strNomMembre.equals("datefin") )
		{
			return mWD_DateFin;
		}
		if ( p_strNomMembre.equals("type") )
		{
			return mWD_Type;
		}
		if ( p_strNomMembre.equals("valeur") )
		{
			return mWD_Valeur;
		}
		if ( p_strNomMembre.equals("utilise") )
		{
			return mWD_Utilise;
		}
		return super.getMembreByName(p_strNomMembre);
	}
	
	/**
	 * Writes the descriptor for position p_iIndice into the caller-supplied p_membre and returns
	 * true; the Java field name and the capitalized name differ only by the mWD_ prefix.
	 */
	protected boolean getMembreByIndex(int p_iIndice, fr.pcsoft.wdjava.core.poo.WDClasse.Membre p_membre)
	{
		switch (p_iIndice)
		{
			case 0 :
				p_membre.m_refMembre = mWD_Portefeuille;
				p_membre.m_strNomMembre = "mWD_Portefeuille";
				p_membre.m_bStatique = false;
				p_membre.m_strNomMembreWL = "Portefeuille";
				// All eight members are marked serialisable, with a null serialisation name and a
				// null mapping.
				p_membre.m_bSerialisable = true;
				p_membre.m_strNomSerialisation = null;
				p_membre.m_strMapping = null;
				return true;
			case 1 :
				p_membre.m_refMembre = mWD_Codebarres;
				p_membre.m_strNomMembre = "mWD_Codebarres";
				p_membre.m_bStatique = false;
				p_membre.m_strNomMembreWL = "Codebarres";
				p_membre.m_bSerialisable = true;
				p_membre.m_strNomSerialisation = null;
				p_membre.m_strMapping = null;
				return true;
			case 2 :
				p_membre.m_refMembre = mWD_Carte;
				p_membre.m_strNomMembre = "mWD_Carte";
				p_membre.m_bStatique = false;
				p_membre.m_strNomMembreWL = "Carte";
				p_membre.m_bSerialisable = true;
				p_membre.m_strNomSerialisation = null;
				p_membre.m_strMapping = null;
				return true;
			case 3 :
				p_membre.m_refMembre = mWD_DateDebut;
				p_membre.m_strNomMembre = "mWD_DateDebut";
				p_membre.m_bStatique = false;
				p_membre.m_strNomMembreWL = "DateDebut";
				p_membre.m_bSerialisable = true;
				p_membre.m_strNomSerialisation = null;
				p_membre.m_strMapping = null;
				return true;
			case 4 :
				p_membre.m_refMembre = mWD_DateFin;
				p_membre.m_strNomMembre = "mWD_DateFin";
				p_membre.m_bStatique = false;
				p_membre.m_strNomMembreWL = "DateFin";
				p_membre.m_bSerialisable = true;
				p_membre.m_strNomSerialisation = null;
				p_membre.m_strMapping = null;
				return true;
			case 5 :
				p_membre.m_refMembre = mWD_Type;
				p_membre.m_strNomMembre = "mWD_Type";
				p_membre.m_bStatique = false;
				p_membre.m_strNomMembreWL = "Type";
				p_membre.m_bSerialisable = true;
				p_membre.m_strNomSerialisation = null;
				p_membre.m_strMapping = null;
				return true;
			case 6 :
				p_membre.m_refMembre = mWD_Valeur;
				p_membre.m_strNomMembre = "mWD_Valeur";
				p_membre.m_bStatique = false;
				p_membre.m_strNomMembreWL = "Valeur";
				p_membre.m_bSerialisable = true;
				p_membre.m_strNomSerialisation = null;
				p_membre.m_strMapping = null;
				return true;
			case 7 :
				p_membre.m_refMembre = mWD_Utilise;
				p_membre.m_strNomMembre = "mWD_Utilise";
				p_membre.m_bStatique = false;
				p_membre.m_strNomMembreWL = "Utilise";
				p_membre.m_bSerialisable = true;
				p_membre.m_strNomSerialisation = null;
				p_membre.m_strMapping = null;
				return true;
		}
		// Positions past the eight local members are renumbered for the superclass, so index 8
		// reaches it as 0 and index 10 as 2; the subtracted 8 must stay equal to the number of
		// cases whenever a member is added.
		return super.getMembreByIndex( p_iIndice - 8, p_membre );
	}

	protected fr.pcsoft.wdjava.core.poo.WDPropriete getProprieteByName(String p_strNom)
	{
		return super.getProprieteByName(p_strNom);
	}

	protected fr.pcsoft.wdjava.core.poo.WDPropriete getProprieteByIndex(int p_iIndice)
	{
		// No properties are declared here, so the index is handed on unchanged.
		return super.getProprieteByIndex(p_iIndice + 0);
	}
	
	public GWDCBonAchatFournisseur()
	{
		super();
	}
}
