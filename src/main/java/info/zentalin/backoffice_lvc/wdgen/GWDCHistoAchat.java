/*
 * A WDStructure holding eight members of three kinds: two WDEntier4, four WDNumerique and two
 * WDChaineU. getMembreByName resolves a lowercase key to one of these fields and getMembreByIndex
 * describes positions 0 to 7. Both fall back to WDStructure, and the index fallback is shifted by
 * eight so inherited members follow the local ones. Property lookups add nothing and go straight
 * to the superclass.
 */
package info.zentalin.backoffice_lvc.wdgen;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDPropriete;
import fr.pcsoft.wdjava.core.poo.WDStructure;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.WDNumerique;

class GWDCHistoAchat extends WDStructure
{
	/**
	 * The members at positions 0 and 6 use WDEntier4, while the others are numeric or string
	 * objects.
	 */
	public WDObjet mWD_IdTransaction = new WDEntier4();
	public WDObjet mWD_Date = new WDChaineU();
	/**
	 * The four WDNumerique members at positions 2 to 5 are all constructed with the same two
	 * arguments.
	 */
	public WDObjet mWD_Montant = new WDNumerique(32, 6);
	public WDObjet mWD_AncienSolde = new WDNumerique(32, 6);
	public WDObjet mWD_NouveauSolde = new WDNumerique(32, 6);
	public WDObjet mWD_Avantage = new WDNumerique(32, 6);
	public WDObjet mWD_CodeAction = new WDEntier4();
	public WDObjet mWD_Magasin = new WDChaineU();
	
	public GWDCHistoAchat()
	{
	}
	protected WDObjet getMembreByName(String pNom)
	{
		// The chain tests keys in declaration order and stops at the first match; matching is
		// case-sensitive, so "idtransaction" works and "IdTransaction" does not.
		if( pNom.equals( "idtransaction" ) )
			return  mWD_IdTransaction;
		else if( pNom.equals( "date" ) )
			return  mWD_Date;
		else if( pNom.equals( "montant" ) )
			return  mWD_Montant;
		else if( pNom.equals( "anciensolde" ) )
			return  mWD_AncienSolde;
		else if( pNom.equals( "nouveausolde" ) )
			return  mWD_NouveauSolde;
		else if( pNom.equals( "avantage" ) )
			return  mWD_Avantage;
		else if( pNom.equals( "codeaction" ) )
			return  mWD_CodeAction;
		else if( pNom.equals( "magasin" ) )
			return  mWD_Magasin;
		else			
			return super.getMembreByName( pNom );
	}

	protected boolean getMembreByIndex( int i, WDClasse.Membre pDescription )
	{
		// The position order here must stay in step with the field declaration order. Anything
		// that walks indexes from 0 upward sees the members in this sequence.
		switch( i )
		{
			case 0 :
				// The description keeps a reference to the live field object, not a value read
				// from it at this moment.
				pDescription.m_refMembre     	= mWD_IdTransaction ;
				pDescription.m_strNomMembre  = "mWD_IdTransaction" ;
				pDescription.m_bStatique     = false;
				pDescription.m_strNomMembreWL = "IdTransaction";
				pDescription.m_bSerialisable = true;
				// No separate serialisation name or mapping is set, and every member is flagged
				// serialisable and non-static.
				pDescription.m_strNomSerialisation = null ;
				pDescription.m_strMapping = null;
				return true;
			case 1 :
				pDescription.m_refMembre     	= mWD_Date ;
				pDescription.m_strNomMembre  = "mWD_Date" ;
				pDescription.m_bStatique     = false;
				pDescription.m_strNomMembreWL = "Date";
				pDescription.m_bSerialisable = true;
				pDescription.m_strNomSerialisation = null ;
				pDescription.m_strMapping = null;
				return true;
			case 2 :
				pDescription.m_refMembre     	= mWD_Montant ;
				pDescription.m_strNomMembre  = "mWD_Montant" ;
				pDescription.m_bStatique     = false;
				pDescription.m_strNomMembreWL = "Montant";
				pDescription.m_bSerialisable = true;
				pDescription.m_strNomSerialisation = null ;
				pDescription.m_strMapping = null;
				return true;
			case 3 :
				pDescription.m_refMembre     	= mWD_AncienSolde ;
				pDescription.m_strNomMembre  = "mWD_AncienSolde" ;
				pDescription.m_bStatique     = false;
				pDescription.m_strNomMembreWL = "AncienSolde";
				pDescription.m_bSerialisable = true;
				pDescription.m_strNomSerialisation = null ;
				pDescription.m_strMapping = null;
				return true;
			case 4 :
				pDescription.m_refMembre     	= mWD_NouveauSolde ;
				pDescription.m_strNomMembre  = "mWD_NouveauSolde" ;
				pDescription.m_bStatique     = false;
				pDescription.m_strNomMembreWL = "NouveauSolde";
				pDescription.m_bSerialisable = true;
				pDescription.m_strNomSerialisation = null ;
				pDescription.m_strMapping = null;
				return true;
			case 5 :
				pDescription.m_refMembre     	= mWD_Avantage ;
				pDescription.m_strNomMembre  = "mWD_Avantage" ;
				pDescription.m_bStatique     = false;
				pDescription.m_strNomMembreWL = "Avantage";
				pDescription.m_bSerialisable = true;
				pDescription.m_strNomSerialisation = null ;
				pDescription.m_strMapping = null;
				return true;
			case 6 :
				pDescription.m_refMembre     	= mWD_CodeAction ;
				pDescription.m_strNomMembre  = "mWD_CodeAction" ;
				pDescription.m_bStatique     = false;
				pDescription.m_strNomMembreWL = "CodeAction";
				pDescription.m_bSerialisable = true;
				pDescription.m_strNomSerialisation = null ;
				pDescription.m_strMapping = null;
				return true;
			case 7 :
				pDescription.m_refMembre     	= mWD_Magasin ;
				pDescription.m_strNomMembre  = "mWD_Magasin" ;
				pDescription.m_bStatique     = false;
				pDescription.m_strNomMembreWL = "Magasin";
				pDescription.m_bSerialisable = true;
				pDescription.m_strNomSerialisation = null ;
				pDescription.m_strMapping = null;
				return true;
		}
		// For i = 9 the superclass receives index 1. Adding or removing a case means changing this
		// constant to match the new member count.
		return super.getMembreByIndex( i - 8, pDescription );
	}
	/**
	 * This structure declares no properties, so name lookups depend entirely on WDStructure.
	 */
	protected WDPropriete getProprieteByName( String pNom )
	{
		return super.getProprieteByName( pNom );
	}
	protected WDPropriete getProprieteByIndex( int p )
	{
		// Adding zero keeps property indexes identical to the superclass numbering.
		return super.getProprieteByIndex( p + 0 );
	}
}
