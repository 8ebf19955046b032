/*
 * Exposes a structure of nine fields to the WebDev runtime through the WDStructure lookup hooks.
 * Each field is a WebDev value object created once per instance. getMembreByName resolves a
 * lowercase WebLangage name to a field, and getMembreByIndex fills a WDClasse.Membre descriptor
 * for positions 0 to 8. Names and positions not handled here go to the parent, with positions
 * shifted so the parent counts from zero, while property lookups add nothing and delegate
 * unchanged.
 */
package info.zentalin.backoffice_lvc.wdgen;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDPropriete;
import fr.pcsoft.wdjava.core.poo.WDStructure;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.WDNumerique;

/**
  * <p>Connecteur WebDev vers Java de la classe : cAchat...
  */
class GWDCAchat extends WDStructure
{
	/**
	  * Liste des données membres, sous le format d'objets WebDev
	  */
	public WDObjet mWD_Codebarres = new WDChaineU();
	public WDObjet mWD_Reference = new WDChaineU();
	public WDObjet mWD_Categorie = new WDChaineU();
	public WDObjet mWD_Libelle = new WDChaineU();
	/**
	 * Built with the same WDNumerique constructor arguments as mWD_TauxTva.
	 */
	public WDObjet mWD_PrixUnitaire = new WDNumerique(32,6);
	public WDObjet mWD_Quantite = new WDEntier4();
	public WDObjet mWD_TauxTva = new WDNumerique(32,6);
	public WDObjet mWD_CalculPoints = new WDBooleen();
	public WDObjet mWD_CodeMagasin = new WDChaineU();

	/**
	  * Constructeur
	  */
	public GWDCAchat()
	{
		// Only the parent's construction runs here; the field initialisers above run after super
		// returns, as Java requires.
		super();
	}

	/**
	  * Cette méthode retourne un membre désigné par son nom WebLangage.
	  *
	  * @param strNameWL Chaîne UNICODE
	  */
	@Override
	protected WDObjet getMembreByName(String strNameWL)
	{
		// The comparisons are case-sensitive against lowercase literals, so only lowercase names
		// match here; for example, "PrixUnitaire" matches nothing and falls through to the parent.
		if (strNameWL.equals("codebarres"))
			return mWD_Codebarres; // codebarres
		if (strNameWL.equals("reference"))
			return mWD_Reference; // reference
		if (strNameWL.equals("categorie"))
			return mWD_Categorie; // categorie
		if (strNameWL.equals("libelle"))
			return mWD_Libelle; // libelle
		if (strNameWL.equals("prixunitaire"))
			return mWD_PrixUnitaire; // prixUnitaire
		if (strNameWL.equals("quantite"))
			return mWD_Quantite; // quantite
		if (strNameWL.equals("tauxtva"))
			return mWD_TauxTva; // tauxTVA
		if (strNameWL.equals("calculpoints"))
			return mWD_CalculPoints; // calculPoints
		if (strNameWL.equals("codemagasin"))
			return mWD_CodeMagasin; // codeMagasin
		// Names not handled above, including any members the parent defines, are resolved by
		// WDStructure.
		return super.getMembreByName(strNameWL);
	}

	/**
	  * Cette méthode retourne un membre par son index.<br>
	  * Les index au-delà des membres de la classe sont transmis à la classe parente.
	  *
	  * @param nNumChamp Entier
	  */
	@Override
	protected boolean getMembreByIndex(int nNumChamp, WDClasse.Membre membre)
	{
		// Cases 0 to 8 follow the field declaration order. Each case stores the live field
		// reference and its name strings in the descriptor, marks the member non-static and
		// serialisable with no serialisation name or mapping, and returns true.
		switch(nNumChamp)
		{
			case 0: // mWD_Codebarres
				membre.m_refMembre = mWD_Codebarres;
				membre.m_strNomMembre = "mWD_Codebarres";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "Codebarres";
				membre.m_bSerialisable = true;
				membre.m_strNomSerialisation = null;
				membre.m_strMapping = null;
				return true;
			case 1: // mWD_Reference
				membre.m_refMembre = mWD_Reference;
				membre.m_strNomMembre = "mWD_Reference";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "Reference";
				membre.m_bSerialisable = true;
				membre.m_strNomSerialisation = null;
				membre.m_strMapping = null;
				return true;
			case 2: // mWD_Categorie
				membre.m_refMembre = mWD_Categorie;
				membre.m_strNomMembre = "mWD_Categorie";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "Categorie";
				membre.m_bSerialisable = true;
				membre.m_strNomSerialisation = null;
				membre.m_strMapping = null;
				return true;
			case 3: // mWD_Libelle
				membre.m_refMembre = mWD_Libelle;
				membre.m_strNomMembre = "mWD_Libelle";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "Libelle";
				membre.m_bSerialisable = true;
				membre.m_strNomSerialisation = null;
				membre.m_strMapping = null;
				return true;
			case 4: // mWD_PrixUnitaire
				membre.m_refMembre = mWD_PrixUnitaire;
				membre.m_strNomMembre = "mWD_PrixUnitaire";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "PrixUnitaire";
				membre.m_bSerialisable = true;
				membre.m_strNomSerialisation = null;
				membre.m_strMapping = null;
				return true;
			case 5: // mWD_Quantite
				membre.m_refMembre = mWD_Quantite;
				membre.m_strNomMembre = "mWD_Quantite";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "Quantite";
				membre.m_bSerialisable = true;
				membre.m_strNomSerialisation = null;
				membre.m_strMapping = null;
				return true;
			case 6:
				membre.m_refMembre = mWD_TauxTva;
				membre.m_strNomMembre = "";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "";
				membre.m_bSerialisable = true;
				membre.m_strNomSerialisation = null;
				membre.m_strMapping = null;
				return true;
			case 7: // mWD_CalculPoints
				membre.m_refMembre = mWD_CalculPoints;
				membre.m_strNomMembre = "mWD_CalculPoints";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "CalculPoints";
				membre.m_bSerialisable = true;
				membre.m_strNomSerialisation = null;
				membre.m_strMapping = null;
				return true;
			case 8: // mWD_CodeMagasin
				membre.m_refMembre = mWD_CodeMagasin;
				membre.m_strNomMembre = "mWD_CodeMagasin";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "CodeMagasin";
				membre.m_bSerialisable = true;
				membre.m_strNomSerialisation = null;
				membre.m_strMapping = null;
				return true;
		}
		// Indices past 8 are rebased so the parent sees its own numbering: 9 becomes 0 and 11
		// becomes 2. A negative index such as -1 reaches the parent as -10, and the parent's
		// answer is returned unchanged.
		return super.getMembreByIndex(nNumChamp - 9, membre);
	}

	/**
	  * Cette méthode retourne une propriété d'une classe par son nom WebLangage.
	  *
	  *
	  * @param strNameWL Chaîne UNICODE
	  */
	@Override
	protected WDPropriete getProprieteByName(String strNameWL)
	{
		// No properties are declared in this class, so every name goes straight to the parent.
		return super.getProprieteByName(strNameWL);
	}

	/**
	  * Cette méthode retourne une propriété d'une classe par son index.
	  *
	  * @param index Entier
	  */
	@Override
	protected WDPropriete getProprieteByIndex(int index)
	{
		// The offset is zero because this class adds no properties, unlike member indices, which
		// shift by nine.
		return super.getProprieteByIndex(index + 0);
	}

}
