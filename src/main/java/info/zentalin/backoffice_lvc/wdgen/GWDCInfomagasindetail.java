/*
 * A WDStructure with seven members: four scalars, a nested GWDCAdresse, and two WDTableauSimple
 * arrays whose elements are GWDCContacts and GWDCInfos. The field initialisers run first and build
 * each array with an allocator that tells the array which class to create and report. The
 * constructor then replaces the placeholder address with a real GWDCAdresse. After that,
 * getMembreByName and getMembreByIndex expose all seven fields, and anything else is delegated to
 * WDStructure.
 */
package info.zentalin.backoffice_lvc.wdgen;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.allocation.IWDAllocateur;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDPropriete;
import fr.pcsoft.wdjava.core.poo.WDStructure;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDNumerique;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;

class GWDCInfomagasindetail extends WDStructure
{
	public WDObjet mWD_CodeExterne = new WDChaineU();
	public WDObjet mWD_Nom = new WDChaineU();
	public WDObjet mWD_TauxCagnottage = new WDNumerique(32, 6);
	public WDObjet mWD_EnvoiLogRequis = new WDBooleen();
	/**
	 * The field starts as the shared WDVarNonAllouee.ref and is replaced in the constructor body,
	 * which runs after all field initialisers.
	 */
	public WDObjet mWD_Adresse = WDVarNonAllouee.ref;
	/**
	 * The array gets an anonymous IWDAllocateur. The array relies on it to learn the element class
	 * and to create new elements when it needs them.
	 */
	public WDObjet mWD_tabContacts = new WDTableauSimple(1, new int[] { 0 }, 0, new IWDAllocateur()
	{
		// Each call returns a fresh GWDCContacts, so no two elements share an instance.
		public WDObjet creerInstance()
		{
			return new GWDCContacts();
		}
		public Class getClasseWD()
		{
			return GWDCContacts.class;
		}
		public int getTypeWL()
		{
			// WL type code of a structure
			return 36;
		}
		// Returning false marks the elements as non-dynamic, the same setting the tabInfos
		// allocator below uses.
		public boolean isDynamique()
		{
			return false;
		}
	} );
	/**
	 * This array is built the same way as tabContacts, but its allocator produces GWDCInfos
	 * objects.
	 */
	public WDObjet mWD_tabInfos = new WDTableauSimple(1, new int[] { 0 }, 0, new IWDAllocateur()
	{
		public WDObjet creerInstance()
		{
			return new GWDCInfos();
		}
		public Class getClasseWD()
		{
			return GWDCInfos.class;
		}
		public int getTypeWL()
		{
			// WL type code of a structure
			return 36;
		}
		public boolean isDynamique()
		{
			return false;
		}
	} );
	
	
	public GWDCInfomagasindetail()
	{
		// After construction, both lookups return this GWDCAdresse rather than the unallocated
		// placeholder. Code that assigns a new object to the field changes what later lookups
		// return.
		mWD_Adresse = new GWDCAdresse();
		
	}
	protected WDObjet getMembreByName(String pNom)
	{
		// Keys are exact lowercase strings, so the array members are reached as "tabcontacts" and
		// "tabinfos"; any other spelling goes to the superclass.
		if( pNom.equals( "codeexterne" ) )
			return  mWD_CodeExterne;
		else if( pNom.equals( "nom" ) )
			return  mWD_Nom;
		else if( pNom.equals( "tauxcagnottage" ) )
			return  mWD_TauxCagnottage;
		else if( pNom.equals( "envoilogrequis" ) )
			return  mWD_EnvoiLogRequis;
		else if( pNom.equals( "adresse" ) )
			return  mWD_Adresse;
		else if( pNom.equals( "tabcontacts" ) )
			return  mWD_tabContacts;
		else if( pNom.equals( "tabinfos" ) )
			return  mWD_tabInfos;
		else			
			return super.getMembreByName( pNom );
	}

	protected boolean getMembreByIndex( int i, WDClasse.Membre pDescription )
	{
		switch( i )
		{
			case 0 :
				pDescription.m_refMembre     	= mWD_CodeExterne ;
				pDescription.m_strNomMembre  = "mWD_CodeExterne" ;
				pDescription.m_bStatique     = false;
				pDescription.m_strNomMembreWL = "CodeExterne";
				pDescription.m_bSerialisable = true;
				pDescription.m_strNomSerialisation = null ;
				pDescription.m_strMapping = null;
				return true;
			case 1 :
				pDescription.m_refMembre     	= mWD_Nom ;
				pDescription.m_strNomMembre  = "mWD_Nom" ;
				pDescription.m_bStatique     = false;
				pDescription.m_strNomMembreWL = "Nom";
				pDescription.m_bSerialisable = true;
				pDescription.m_strNomSerialisation = null ;
				pDescription.m_strMapping = null;
				return true;
			case 2 :
				pDescription.m_refMembre     	= mWD_TauxCagnottage ;
				pDescription.m_strNomMembre  = "mWD_TauxCagnottage" ;
				pDescription.m_bStatique     = false;
				pDescription.m_strNomMembreWL = "TauxCagnottage";
				pDescription.m_bSerialisable = true;
				pDescription.m_strNomSerialisation = null ;
				pDescription.m_strMapping = null;
				return true;
			case 3 :
				pDescription.m_refMembre     	= mWD_EnvoiLogRequis ;
				pDescription.m_strNomMembre  = "mWD_EnvoiLogRequis" ;
				pDescription.m_bStatique     = false;
				pDescription.m_strNomMembreWL = "EnvoiLogRequis";
				pDescription.m_bSerialisable = true;
				pDescription.m_strNomSerialisation = null ;
				pDescription.m_strMapping = null;
				return true;
			// Position 4 reads mWD_Adresse when the method is called, so it reports whatever
			// object the field holds at that moment.
			case 4 :
				pDescription.m_refMembre     	= mWD_Adresse ;
				pDescription.m_strNomMembre  = "mWD_Adresse" ;
				pDescription.m_bStatique     = false;
				pDescription.m_strNomMembreWL = "Adresse";
				pDescription.m_bSerialisable = true;
				pDescription.m_strNomSerialisation = null ;
				pDescription.m_strMapping = null;
				return true;
			case 5 :
				pDescription.m_refMembre     	= mWD_tabContacts ;
				pDescription.m_strNomMembre  = "mWD_tabContacts" ;
				pDescription.m_bStatique     = false;
				pDescription.m_strNomMembreWL = "tabContacts";
				pDescription.m_bSerialisable = true;
				pDescription.m_strNomSerialisation = null ;
				pDescription.m_strMapping = null;
				return true;
			case 6 :
				pDescription.m_refMembre     	= mWD_tabInfos ;
				pDescription.m_strNomMembre  = "mWD_tabInfos" ;
				pDescription.m_bStatique     = false;
				pDescription.m_strNomMembreWL = "tabInfos";
				pDescription.m_bSerialisable = true;
				pDescription.m_strNomSerialisation = null ;
				pDescription.m_strMapping = null;
				return true;
		}
		// Seven local members occupy positions 0 to 6, so i = 8 asks the superclass for its index
		// 1.
		return super.getMembreByIndex( i - 7, pDescription );
	}
	protected WDPropriete getProprieteByName( String pNom )
	{
		return super.getProprieteByName( pNom );
	}
	/**
	 * No properties are declared, so the index passes through with zero offset.
	 */
	protected WDPropriete getProprieteByIndex( int p )
	{
		return super.getProprieteByIndex( p + 0 );
	}
}
