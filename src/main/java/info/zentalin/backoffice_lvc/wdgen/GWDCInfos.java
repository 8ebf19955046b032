/*
 * A two-string WDStructure that exposes its members as "cle" and "valeur" by name, or as positions
 * 0 and 1. Every other name or index, and every property lookup, goes to WDStructure.
 */
package info.zentalin.backoffice_lvc.wdgen;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDPropriete;
import fr.pcsoft.wdjava.core.poo.WDStructure;
import fr.pcsoft.wdjava.core.types.WDChaineU;

class GWDCInfos extends WDStructure
{
	public WDObjet mWD_Cle = new WDChaineU();
	public WDObjet mWD_Valeur = new WDChaineU();
	
	
	public GWDCInfos()
	{
	}
	protected WDObjet getMembreByName(String pNom)
	{
		// A case-sensitive match is required, so "Cle" is not found here and goes to the
		// superclass.
		if( pNom.equals( "cle" ) )
			return  mWD_Cle;
		else if( pNom.equals( "valeur" ) )
			return  mWD_Valeur;
		else			
			return super.getMembreByName( pNom );
	}

	protected boolean getMembreByIndex( int i, WDClasse.Membre pDescription )
	{
		// Both cases mark their member serialisable and non-static, with null serialisation name
		// and mapping.
		switch( i )
		{
			case 0 :
				pDescription.m_refMembre     	= mWD_Cle ;
				pDescription.m_strNomMembre  = "mWD_Cle" ;
				pDescription.m_bStatique     = false;
				pDescription.m_strNomMembreWL = "Cle";
				pDescription.m_bSerialisable = true;
				pDescription.m_strNomSerialisation = null ;
				pDescription.m_strMapping = null;
				return true;
			case 1 :
				pDescription.m_refMembre     	= mWD_Valeur ;
				pDescription.m_strNomMembre  = "mWD_Valeur" ;
				pDescription.m_bStatique     = false;
				pDescription.m_strNomMembreWL = "Valeur";
				pDescription.m_bSerialisable = true;
				pDescription.m_strNomSerialisation = null ;
				pDescription.m_strMapping = null;
				return true;
		}
		// The two local positions are subtracted, so i = 2 maps to the superclass index 0.
		return super.getMembreByIndex( i - 2, pDescription );
	}
	protected WDPropriete getProprieteByName( String pNom )
	{
		return super.getProprieteByName( pNom );
	}
	protected WDPropriete getProprieteByIndex( int p )
	{
		// A zero offset keeps property indexes identical to the superclass ones.
		return super.getProprieteByIndex( p + 0 );
	}
}
