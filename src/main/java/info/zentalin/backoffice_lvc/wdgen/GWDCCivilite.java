/*
 * Keeps a three-member record, two strings and one integer, reachable by lowercase name or by
 * position 0 to 2; anything else is passed on to the superclass.
 */
package info.zentalin.backoffice_lvc.wdgen;

import fr.pcsoft.wdjava.core.WDObjet;

class GWDCCivilite extends fr.pcsoft.wdjava.core.poo.WDStructure
{
	public WDObjet mWD_Code = new fr.pcsoft.wdjava.core.types.WDChaineU();
	public WDObjet mWD_Valeur = new fr.pcsoft.wdjava.core.types.WDChaineU();
	public WDObjet mWD_Tri = new fr.pcsoft.wdjava.core.types.WDEntier4();

	protected WDObjet getMembreByName(String p_strNomMembre)
	{
		// Keys are exact and case-sensitive, so "Tri" does not match "tri" and goes to the
		// superclass.
		if ( p_strNomMembre.equals("code") )
		{
			return mWD_Code;
		}
		if ( p_strNomMembre.equals("valeur") )
		{
			return mWD_Valeur;
		}
		if ( p_strNomMembre.equals("tri") )
		{
			return mWD_Tri;
		}
		return super.getMembreByName(p_strNomMembre);
	}
	
	protected boolean getMembreByIndex(int p_iIndice, fr.pcsoft.wdjava.core.poo.WDClasse.Membre p_membre)
	{
		switch (p_iIndice)
		{
			case 0 :
				p_membre.m_refMembre = mWD_Code;
				p_membre.m_strNomMembre = "mWD_Code";
				p_membre.m_bStatique = false;
				p_membre.m_strNomMembreWL = "Code";
				p_membre.m_bSerialisable = true;
				p_membre.m_strNomSerialisation = null;
				p_membre.m_strMapping = null;
				return true;
			case 1 :
				p_membre.m_refMembre = mWD_Valeur;
				p_membre.m_strNomMembre = "mWD_Valeur";
				p_membre.m_bStatique = false;
				p_membre.m_strNomMembreWL = "Valeur";
				p_membre.m_bSerialisable = true;
				p_membre.m_strNomSerialisation = null;
				p_membre.m_strMapping = null;
				return true;
			case 2 :
				// mWD_Tri is the only integer member; like the others it is serialisable with no
				// mapping.
				p_membre.m_refMembre = mWD_Tri;
				p_membre.m_strNomMembre = "mWD_Tri";
				p_membre.m_bStatique = false;
				p_membre.m_strNomMembreWL = "Tri";
				p_membre.m_bSerialisable = true;
				p_membre.m_strNomSerialisation = null;
				p_membre.m_strMapping = null;
				return true;
		}
		// Indices from 3 upward reach the superclass shifted down by the three local members:
		// index 3 becomes 0, and index 5 becomes 2.
		return super.getMembreByIndex( p_iIndice - 3, p_membre );
	}

	protected fr.pcsoft.wdjava.core.poo.WDPropriete getProprieteByName(String p_strNom)
	{
		return super.getProprieteByName(p_strNom);
	}

	protected fr.pcsoft.wdjava.core.poo.WDPropriete getProprieteByIndex(int p_iIndice)
	{
		// Adding 0 leaves property indices unchanged, since no properties are declared here.
		return super.getProprieteByIndex(p_iIndice + 0);
	}
	
	public GWDCCivilite()
	{
		super();
	}
}
