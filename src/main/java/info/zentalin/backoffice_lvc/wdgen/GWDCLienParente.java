/*
 * A WDStructure with two WDChaineU members and one WDEntier4 member. They are found by lowercase
 * name or by positions 0 to 2, and the remaining names, positions and properties are delegated to
 * WDStructure. The index fallback subtracts three so inherited members are numbered after these.
 */
package info.zentalin.backoffice_lvc.wdgen;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDPropriete;
import fr.pcsoft.wdjava.core.poo.WDStructure;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;

class GWDCLienParente extends WDStructure
{
	public WDObjet mWD_Code = new WDChaineU();
	public WDObjet mWD_Valeur = new WDChaineU();
	/**
	 * The member at position 2 is the only WDEntier4 here; the other two hold strings.
	 */
	public WDObjet mWD_Tri = new WDEntier4();
	
	public GWDCLienParente()
	{
	}
	protected WDObjet getMembreByName(String pNom)
	{
		// Equality is exact, so "tri" matches but "Tri" goes to the superclass lookup.
		if( pNom.equals( "code" ) )
			return  mWD_Code;
		else if( pNom.equals( "valeur" ) )
			return  mWD_Valeur;
		else if( pNom.equals( "tri" ) )
			return  mWD_Tri;
		else			
			return super.getMembreByName( pNom );
	}

	protected boolean getMembreByIndex( int i, WDClasse.Membre pDescription )
	{
		// Positions follow declaration order, and each case fills the description with the field
		// reference, its Java name and its WL name.
		switch( i )
		{
			case 0 :
				pDescription.m_refMembre     	= mWD_Code ;
				pDescription.m_strNomMembre  = "mWD_Code" ;
				pDescription.m_bStatique     = false;
				pDescription.m_strNomMembreWL = "Code";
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
			case 2 :
				pDescription.m_refMembre     	= mWD_Tri ;
				pDescription.m_strNomMembre  = "mWD_Tri" ;
				pDescription.m_bStatique     = false;
				pDescription.m_strNomMembreWL = "Tri";
				pDescription.m_bSerialisable = true;
				pDescription.m_strNomSerialisation = null ;
				pDescription.m_strMapping = null;
				return true;
		}
		// For example, i = 5 asks the superclass for its index 2, because three local members come
		// first.
		return super.getMembreByIndex( i - 3, pDescription );
	}
	protected WDPropriete getProprieteByName( String pNom )
	{
		return super.getProprieteByName( pNom );
	}
	protected WDPropriete getProprieteByIndex( int p )
	{
		// With no local properties declared, the offset is zero.
		return super.getProprieteByIndex( p + 0 );
	}
}
