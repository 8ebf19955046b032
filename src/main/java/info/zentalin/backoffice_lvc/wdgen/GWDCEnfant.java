/*
 * A WDStructure with five string members that callers reach by a lowercase name through
 * getMembreByName or by a position through getMembreByIndex. Anything not matched here goes to
 * WDStructure, with the name unchanged or the index shifted down by five. Property lookups are
 * forwarded as they are.
 */
package info.zentalin.backoffice_lvc.wdgen;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDPropriete;
import fr.pcsoft.wdjava.core.poo.WDStructure;
import fr.pcsoft.wdjava.core.types.WDChaineU;

class GWDCEnfant extends WDStructure
{
	/**
	 * Both lookups hand out these field objects themselves, so if a field is reassigned, later
	 * lookups return the new object.
	 */
	public WDObjet mWD_Prenom = new WDChaineU();
	public WDObjet mWD_Ddn = new WDChaineU();
	public WDObjet mWD_Nom = new WDChaineU();
	public WDObjet mWD_Sexe = new WDChaineU();
	public WDObjet mWD_LienParente = new WDChaineU();
	
	public GWDCEnfant()
	{
	}
	protected WDObjet getMembreByName(String pNom)
	{
		// String.equals is exact and case-sensitive, so "prenom" matches but "Prenom" falls
		// through to the superclass; a null pNom throws here.
		if( pNom.equals( "prenom" ) )
			return  mWD_Prenom;
		else if( pNom.equals( "ddn" ) )
			return  mWD_Ddn;
		else if( pNom.equals( "nom" ) )
			return  mWD_Nom;
		else if( pNom.equals( "sexe" ) )
			return  mWD_Sexe;
		else if( pNom.equals( "lienparente" ) )
			return  mWD_LienParente;
		else			
			return super.getMembreByName( pNom );
	}

	protected boolean getMembreByIndex( int i, WDClasse.Membre pDescription )
	{
		// Positions 0 to 4 follow declaration order, and each filled description returns true.
		switch( i )
		{
			case 0 :
				pDescription.m_refMembre     	= mWD_Prenom ;
				pDescription.m_strNomMembre  = "mWD_Prenom" ;
				pDescription.m_bStatique     = false;
				pDescription.m_strNomMembreWL = "Prenom";
				pDescription.m_bSerialisable = true;
				pDescription.m_strNomSerialisation = null ;
				pDescription.m_strMapping = null;
				return true;
			case 1 :
				pDescription.m_refMembre     	= mWD_Ddn ;
				pDescription.m_strNomMembre  = "mWD_Ddn" ;
				pDescription.m_bStatique     = false;
				pDescription.m_strNomMembreWL = "Ddn";
				pDescription.m_bSerialisable = true;
				pDescription.m_strNomSerialisation = null ;
				pDescription.m_strMapping = null;
				return true;
			case 2 :
				pDescription.m_refMembre     	= mWD_Nom ;
				pDescription.m_strNomMembre  = "mWD_Nom" ;
				pDescription.m_bStatique     = false;
				pDescription.m_strNomMembreWL = "Nom";
				pDescription.m_bSerialisable = true;
				pDescription.m_strNomSerialisation = null ;
				pDescription.m_strMapping = null;
				return true;
			case 3 :
				pDescription.m_refMembre     	= mWD_Sexe ;
				pDescription.m_strNomMembre  = "mWD_Sexe" ;
				pDescription.m_bStatique     = false;
				pDescription.m_strNomMembreWL = "Sexe";
				pDescription.m_bSerialisable = true;
				pDescription.m_strNomSerialisation = null ;
				pDescription.m_strMapping = null;
				return true;
			case 4 :
				pDescription.m_refMembre     	= mWD_LienParente ;
				pDescription.m_strNomMembre  = "mWD_LienParente" ;
				pDescription.m_bStatique     = false;
				pDescription.m_strNomMembreWL = "LienParente";
				pDescription.m_bSerialisable = true;
				pDescription.m_strNomSerialisation = null ;
				pDescription.m_strMapping = null;
				return true;
		}
		// Inherited members are numbered after the five local ones, so i = 7 asks the superclass
		// for its index 2.
		return super.getMembreByIndex( i - 5, pDescription );
	}
	protected WDPropriete getProprieteByName( String pNom )
	{
		return super.getProprieteByName( pNom );
	}
	protected WDPropriete getProprieteByIndex( int p )
	{
		// No properties are declared here, so the offset is zero and every index passes through
		// unchanged.
		return super.getProprieteByIndex( p + 0 );
	}
}
