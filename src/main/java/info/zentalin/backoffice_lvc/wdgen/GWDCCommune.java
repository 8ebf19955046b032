/*
 * Keeps a record of three strings addressable by lowercase name (codepostal, nom, cedex) or by
 * position 0 to 2; it returns the field instances the object owns and delegates anything else to
 * the superclass.
 */
package info.zentalin.backoffice_lvc.wdgen;

import fr.pcsoft.wdjava.core.WDObjet;

class GWDCCommune extends fr.pcsoft.wdjava.core.poo.WDStructure
{
	public WDObjet mWD_CodePostal = new fr.pcsoft.wdjava.core.types.WDChaineU();
	public WDObjet mWD_Nom = new fr.pcsoft.wdjava.core.types.WDChaineU();
	public WDObjet mWD_Cedex = new fr.pcsoft.wdjava.core.types.WDChaineU();

	protected WDObjet getMembreByName(String p_strNomMembre)
	{
		// Keys are case-sensitive, so "CodePostal" is not matched here and is resolved by the
		// superclass.
		if ( p_strNomMembre.equals("codepostal") )
		{
			return mWD_CodePostal;
		}
		if ( p_strNomMembre.equals("nom") )
		{
			return mWD_Nom;
		}
		if ( p_strNomMembre.equals("cedex") )
		{
			return mWD_Cedex;
		}
		return super.getMembreByName(p_strNomMembre);
	}
	
	protected boolean getMembreByIndex(int p_iIndice, fr.pcsoft.wdjava.core.poo.WDClasse.Membre p_membre)
	{
		switch (p_iIndice)
		{
			case 0 :
				p_membre.m_refMembre = mWD_CodePostal;
				p_membre.m_strNomMembre = "mWD_CodePostal";
				p_membre.m_bStatique = false;
				p_membre.m_strNomMembreWL = "CodePostal";
				// Each of the three members is serialisable, with a null serialisation name and a
				// null mapping.
				p_membre.m_bSerialisable = true;
				p_membre.m_strNomSerialisation = null;
				p_membre.m_strMapping = null;
				return true;
			case 1 :
				p_membre.m_refMembre = mWD_Nom;
				p_membre.m_strNomMembre = "mWD_Nom";
				p_membre.m_bStatique = false;
				p_membre.m_strNomMembreWL = "Nom";
				p_membre.m_bSerialisable = true;
				p_membre.m_strNomSerialisation = null;
				p_membre.m_strMapping = null;
				return true;
			case 2 :
				p_membre.m_refMembre = mWD_Cedex;
				p_membre.m_strNomMembre = "mWD_Cedex";
				p_membre.m_bStatique = false;
				p_membre.m_strNomMembreWL = "Cedex";
				p_membre.m_bSerialisable = true;
				p_membre.m_strNomSerialisation = null;
				p_membre.m_strMapping = null;
				return true;
		}
		// An index of 3 or more is shifted down by the three local members before the superclass
		// sees it: index 4 arrives as 1.
		return super.getMembreByIndex( p_iIndice - 3, p_membre );
	}

	protected fr.pcsoft.wdjava.core.poo.WDPropriete getProprieteByName(String p_strNom)
	{
		return super.getProprieteByName(p_strNom);
	}

	protected fr.pcsoft.wdjava.core.poo.WDPropriete getProprieteByIndex(int p_iIndice)
	{
		// No properties are declared locally, so the index is passed on as is.
		return super.getProprieteByIndex(p_iIndice + 0);
	}
	
	public GWDCCommune()
	{
		super();
	}
}
