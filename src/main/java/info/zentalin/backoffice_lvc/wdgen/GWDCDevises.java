package info.zentalin.backoffice_lvc.wdgen;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDPropriete;
import fr.pcsoft.wdjava.core.poo.WDStructure;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDNumerique;

/**
 * Structure for one currency: code, name, symbol and rate.
 */
class GWDCDevises extends WDStructure
{
	public WDObjet mWD_Code              = new WDChaineU();
	public WDObjet mWD_Nom               = new WDChaineU();
	public WDObjet mWD_Symbole           = new WDChaineU();
	/**
	 * Rate uses 32 digits with 6 decimals, so a value such as 1.085432 is held exactly, while a
	 * seventh decimal place cannot be kept.
	 */
	public WDObjet mWD_Taux              = new WDNumerique(32, 6);

	/**
	 * Constructeur de la classe.
	 */
	public GWDCDevises()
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
		// Lowercase keys only; any other name is resolved by the parent.
		if( p_strNomMembre.equals("code") )
		{
			return mWD_Code;
		}
		else if( p_strNomMembre.equals("nom") )
		{
			return mWD_Nom;
		}
		else if( p_strNomMembre.equals("symbole") )
		{
			return mWD_Symbole;
		}
		else if( p_strNomMembre.equals("taux") )
		{
			return mWD_Taux;
		}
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
		// Cases 0 to 3 match the declaration order; the default branch removes these 4 before
		// asking the parent.
		switch( p_nIndex )
		{
			case 0:
			{
				p_aInfosMembre.m_refMembre       = mWD_Code;
				p_aInfosMembre.m_strNomMembre    = "mWD_Code";
				p_aInfosMembre.m_bStatique       = false;
				p_aInfosMembre.m_strNomMembreWL  = "Code";
				p_aInfosMembre.m_bSerialisable   = true;
				p_aInfosMembre.m_strNomSerialisation = null;
				p_aInfosMembre.m_strMapping      = null;
				return true;
			}
			case 1:
			{
				p_aInfosMembre.m_refMembre       = mWD_Nom;
				p_aInfosMembre.m_strNomMembre    = "mWD_Nom";
				p_aInfosMembre.m_bStatique       = false;
				p_aInfosMembre.m_strNomMembreWL  = "Nom";
				p_aInfosMembre.m_bSerialisable   = true;
				p_aInfosMembre.m_strNomSerialisation = null;
				p_aInfosMembre.m_strMapping      = null;
				return true;
			}
			case 2:
			{
				p_aInfosMembre.m_refMembre       = mWD_Symbole;
				p_aInfosMembre.m_strNomMembre    = "mWD_Symbole";
				p_aInfosMembre.m_bStatique       = false;
				p_aInfosMembre.m_strNomMembreWL  = "Symbole";
				p_aInfosMembre.m_bSerialisable   = true;
				p_aInfosMembre.m_strNomSerialisation = null;
				p_aInfosMembre.m_strMapping      = null;
				return true;
			}
			case 3:
			{
				p_aInfosMembre.m_refMembre       = mWD_Taux;
				p_aInfosMembre.m_strNomMembre    = "mWD_Taux";
				p_aInfosMembre.m_bStatique       = false;
				p_aInfosMembre.m_strNomMembreWL  = "Taux";
				p_aInfosMembre.m_bSerialisable   = true;
				p_aInfosMembre.m_strNomSerialisation = null;
				p_aInfosMembre.m_strMapping      = null;
				return true;
			}
			default:
			{
				// Index 4 becomes the parent's index 0.
				return super.getMembreByIndex(p_nIndex - 4, p_aInfosMembre);
			}
		}
	}

	protected WDPropriete getProprieteByName(String p_strNomPropriete)
	{
		return super.getProprieteByName(p_strNomPropriete);
	}

	protected WDPropriete getProprieteByIndex(int p_nIndex)
	{
		// Adding 0 passes property indexes to the parent unchanged, since no properties are
		// declared here.
		return super.getProprieteByIndex(p_nIndex + 0);
	}

}
