/*
 * Holds one purchase-history line for the WinDev runtime as eight WDObjet members: three text
 * values, a WDEntier4 quantity and four numerics. The runtime finds them by lowercase name through
 * getMembreByName, or by position 0 to 7 through getMembreByIndex, which fills a WDClasse.Membre
 * descriptor. Anything unrecognised goes to WDStructure. No code here derives the total, discount
 * rate or advantage from price and quantity; each member is set independently.
 */
package info.zentalin.backoffice_lvc.wdgen;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDPropriete;
import fr.pcsoft.wdjava.core.poo.WDStructure;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.WDNumerique;

/**
 * Uses the same member-lookup pattern as the client-detail structure, so a new field needs a name
 * branch, a case at its position, and an offset raised to 9.
 */
class GWDCDetailHistoAchat extends WDStructure
{
	public WDObjet mWD_Codebarres        = new WDChaineU();
	public WDObjet mWD_Jcu               = new WDChaineU();
	public WDObjet mWD_Libelle           = new WDChaineU();
	/**
	 * Price-like members use the same (32, 6) numeric arguments as the client points member.
	 */
	public WDObjet mWD_PrixUnitaire      = new WDNumerique(32, 6);
	/**
	 * The only integer member; the quantity is not multiplied into the total anywhere in this
	 * structure.
	 */
	public WDObjet mWD_Quantite          = new WDEntier4();
	public WDObjet mWD_Total             = new WDNumerique(32, 6);
	public WDObjet mWD_TauxRemise        = new WDNumerique(32, 6);
	public WDObjet mWD_Avantage          = new WDNumerique(32, 6);

	/**
	 * Constructeur de la classe.
	 */
	public GWDCDetailHistoAchat()
	{
		super();

	}

	/**
	 * Renvoie l'objet WDObjet associé au membre de la classe.
	 * 
	 * @param p_strNomMembre
	 *            La chaîne identifiant le membre de la classe.
	 * @return L'objet WDObjet associé au membre de la classe, sinon le résultat de la classe parente.
	 */
	protected WDObjet getMembreByName(String p_strNomMembre)
	{
		// Comparison uses String.equals, so only exact lowercase names match; "Libelle", for
		// example, falls through to the parent, and a null name throws NullPointerException here.
		if( p_strNomMembre.equals("codebarres") )
		{
			return mWD_Codebarres;
		}
		else if( p_strNomMembre.equals("jcu") )
		{
			return mWD_Jcu;
		}
		else if( p_strNomMembre.equals("libelle") )
		{
			return mWD_Libelle;
		}
		else if( p_strNomMembre.equals("prixunitaire") )
		{
			return mWD_PrixUnitaire;
		}
		else if( p_strNomMembre.equals("quantite") )
		{
			return mWD_Quantite;
		}
		else if( p_strNomMembre.equals("total") )
		{
			return mWD_Total;
		}
		else if( p_strNomMembre.equals("tauxremise") )
		{
			return mWD_TauxRemise;
		}
		else if( p_strNomMembre.equals("avantage") )
		{
			return mWD_Avantage;
		}
		// Unmatched names are resolved by WDStructure.
		return super.getMembreByName(p_strNomMembre);
	}

	/**
	 * Renvoie une structure objet "Membre" associée au membre d'indice donné.
	 * 
	 * @param p_nIndex
	 *            L'indice du membre (commence à 0).
	 * @param p_aInfosMembre
	 *            Conteneur d'informations associée au membre à remplir.
	 * @return <code>true</code> si le membre correspondant à l'indice a été trouvé. <code>false</code> sinon.
	 */
	protected boolean getMembreByIndex(int p_nIndex, WDClasse.Membre p_aInfosMembre)
	{
		// Cases 0 to 7 follow field declaration order, from Codebarres to Avantage, and fill the
		// same seven descriptor slots: reference, Java name, unprefixed name, non-static,
		// serialisable, and null serialisation name and mapping.
		switch( p_nIndex )
		{
			case 0:
			{
				p_aInfosMembre.m_refMembre       = mWD_Codebarres;
				p_aInfosMembre.m_strNomMembre    = "mWD_Codebarres";
				p_aInfosMembre.m_bStatique       = false;
				p_aInfosMembre.m_strNomMembreWL  = "Codebarres";
				p_aInfosMembre.m_bSerialisable   = true;
				p_aInfosMembre.m_strNomSerialisation = null;
				p_aInfosMembre.m_strMapping      = null;
				return true;
			}
			case 1:
			{
				p_aInfosMembre.m_refMembre       = mWD_Jcu;
				p_aInfosMembre.m_strNomMembre    = "mWD_Jcu";
				p_aInfosMembre.m_bStatique       = false;
				p_aInfosMembre.m_strNomMembreWL  = "Jcu";
				p_aInfosMembre.m_bSerialisable   = true;
				p_aInfosMembre.m_strNomSerialisation = null;
				p_aInfosMembre.m_strMapping      = null;
				return true;
			}
			case 2:
			{
				p_aInfosMembre.m_refMembre       = mWD_Libelle;
				p_aInfosMembre.m_strNomMembre    = "mWD_Libelle";
				p_aInfosMembre.m_bStatique       = false;
				p_aInfosMembre.m_strNomMembreWL  = "Libelle";
				p_aInfosMembre.m_bSerialisable   = true;
				p_aInfosMembre.m_strNomSerialisation = null;
				p_aInfosMembre.m_strMapping      = null;
				return true;
			}
			case 3:
			{
				p_aInfosMembre.m_refMembre       = mWD_PrixUnitaire;
				p_aInfosMembre.m_strNomMembre    = "mWD_PrixUnitaire";
				p_aInfosMembre.m_bStatique       = false;
				p_aInfosMembre.m_strNomMembreWL  = "PrixUnitaire";
				p_aInfosMembre.m_bSerialisable   = true;
				p_aInfosMembre.m_strNomSerialisation = null;
				p_aInfosMembre.m_strMapping      = null;
				return true;
			}
			case 4:
			{
				p_aInfosMembre.m_refMembre       = mWD_Quantite;
				p_aInfosMembre.m_strNomMembre    = "mWD_Quantite";
				p_aInfosMembre.m_bStatique       = false;
				p_aInfosMembre.m_strNomMembreWL  = "Quantite";
				p_aInfosMembre.m_bSerialisable   = true;
				p_aInfosMembre.m_strNomSerialisation = null;
				p_aInfosMembre.m_strMapping      = null;
				return true;
			}
			case 5:
			{
				p_aInfosMembre.m_refMembre       = mWD_Total;
				p_aInfosMembre.m_strNomMembre    = "mWD_Total";
				p_aInfosMembre.m_bStatique       = false;
				p_aInfosMembre.m_strNomMembreWL  = "Total";
				p_aInfosMembre.m_bSerialisable   = true;
				p_aInfosMembre.m_strNomSerialisation = null;
				p_aInfosMembre.m_strMapping      = null;
				return true;
			}
			case 6:
			{
				p_aInfosMembre.m_refMembre       = mWD_TauxRemise;
				p_aInfosMembre.m_strNomMembre    = "mWD_TauxRemise";
				p_aInfosMembre.m_bStatique       = false;
				p_aInfosMembre.m_strNomMembreWL  = "TauxRemise";
				p_aInfosMembre.m_bSerialisable   = true;
				p_aInfosMembre.m_strNomSerialisation = null;
				p_aInfosMembre.m_strMapping      = null;
				return true;
			}
			case 7:
			{
				p_aInfosMembre.m_refMembre       = mWD_Avantage;
				p_aInfosMembre.m_strNomMembre    = "mWD_Avantage";
				p_aInfosMembre.m_bStatique       = false;
				p_aInfosMembre.m_strNomMembreWL  = "Avantage";
				p_aInfosMembre.m_bSerialisable   = true;
				p_aInfosMembre.m_strNomSerialisation = null;
				p_aInfosMembre.m_strMapping      = null;
				return true;
			}
			default:
			{
				// Subtracting 8, the number of cases above, renumbers parent members from 0; index
				// 10, for example, asks WDStructure for its member 2.
				return super.getMembreByIndex(p_nIndex - 8, p_aInfosMembre);
			}
		}
	}

	/**
	 * No properties are declared here, so both property lookups delegate unchanged.
	 */
	protected WDPropriete getProprieteByName(String p_strNomPropriete)
	{
		return super.getProprieteByName(p_strNomPropriete);
	}

	protected WDPropriete getProprieteByIndex(int p_nIndex)
	{
		// The offset of 0 reflects that this structure adds no properties ahead of the parent's.
		return super.getProprieteByIndex(p_nIndex + 0);
	}

}
