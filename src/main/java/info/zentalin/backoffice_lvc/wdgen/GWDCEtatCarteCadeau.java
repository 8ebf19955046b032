/*
 * A WDStructure with four members: two strings and two WDNumerique values built with identical
 * arguments. It exposes them by lowercase name and by position 0 to 3, and hands any other name or
 * position to WDStructure. Property lookups are simply forwarded.
 */
package info.zentalin.backoffice_lvc.wdgen;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDPropriete;
import fr.pcsoft.wdjava.core.poo.WDStructure;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDNumerique;

class GWDCEtatCarteCadeau extends WDStructure
{
	public WDObjet mWD_Etat = new WDChaineU();
	/**
	 * The members at positions 1 and 2 are WDNumerique rather than WDChaineU, so they hold numeric
	 * values while the members at positions 0 and 3 hold strings.
	 */
	public WDObjet mWD_MontantInitial = new WDNumerique(32, 6);
	public WDObjet mWD_Solde = new WDNumerique(32, 6);
	public WDObjet mWD_DateFinValidite = new WDChaineU();
	
	public GWDCEtatCarteCadeau()
	{
	}
	protected WDObjet getMembreByName(String pNom)
	{
		// Keys must be the exact lowercase forms, for example "montantinitial"; "MontantInitial"
		// does not match and goes to the superclass.
		if( pNom.equals( "etat" ) )
			return  mWD_Etat;
		else if( pNom.equals( "montantinitial" ) )
			return  mWD_MontantInitial;
		else if( pNom.equals( "solde" ) )
			return  mWD_Solde;
		else if( pNom.equals( "datefinvalidite" ) )
			return  mWD_DateFinValidite;
		else			
			return super.getMembreByName( pNom );
	}

	protected boolean getMembreByIndex( int i, WDClasse.Membre pDescription )
	{
		// Each case records the field object, its Java field name and its WL name, marks the
		// member non-static and serialisable, and leaves the serialisation name and mapping null.
		switch( i )
		{
			case 0 :
				pDescription.m_refMembre     	= mWD_Etat ;
				pDescription.m_strNomMembre  = "mWD_Etat" ;
				pDescription.m_bStatique     = false;
				pDescription.m_strNomMembreWL = "Etat";
				pDescription.m_bSerialisable = true;
				pDescription.m_strNomSerialisation = null ;
				pDescription.m_strMapping = null;
				return true;
			case 1 :
				pDescription.m_refMembre     	= mWD_MontantInitial ;
				pDescription.m_strNomMembre  = "mWD_MontantInitial" ;
				pDescription.m_bStatique     = false;
				pDescription.m_strNomMembreWL = "MontantInitial";
				pDescription.m_bSerialisable = true;
				pDescription.m_strNomSerialisation = null ;
				pDescription.m_strMapping = null;
				return true;
			case 2 :
				pDescription.m_refMembre     	= mWD_Solde ;
				pDescription.m_strNomMembre  = "mWD_Solde" ;
				pDescription.m_bStatique     = false;
				pDescription.m_strNomMembreWL = "Solde";
				pDescription.m_bSerialisable = true;
				pDescription.m_strNomSerialisation = null ;
				pDescription.m_strMapping = null;
				return true;
			case 3 :
				pDescription.m_refMembre     	= mWD_DateFinValidite ;
				pDescription.m_strNomMembre  = "mWD_DateFinValidite" ;
				pDescription.m_bStatique     = false;
				pDescription.m_strNomMembreWL = "DateFinValidite";
				pDescription.m_bSerialisable = true;
				pDescription.m_strNomSerialisation = null ;
				pDescription.m_strMapping = null;
				return true;
		}
		// Subtracting four makes the superclass count its own members from zero, so i = 4 becomes
		// index 0 there.
		return super.getMembreByIndex( i - 4, pDescription );
	}
	protected WDPropriete getProprieteByName( String pNom )
	{
		return super.getProprieteByName( pNom );
	}
	protected WDPropriete getProprieteByIndex( int p )
	{
		// With no local properties, the offset of zero leaves the index unchanged.
		return super.getProprieteByIndex( p + 0 );
	}
}
