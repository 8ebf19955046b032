/*
 * Holds one client-detail record for the WinDev runtime as 25 public WDObjet members: text values,
 * one numeric, six flags, a nested address structure and an array of child structures. The runtime
 * reaches these members through two lookups. getMembreByName maps an all-lowercase member name to
 * its field. getMembreByIndex fills a WDClasse.Membre descriptor for positions 0 to 24. Anything
 * either lookup does not recognise goes to WDStructure. The field list and both lookups must stay
 * in step: each member needs its own name branch and its own case at its declaration position, and
 * the default branch's offset must equal the member count.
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

/**
 * Extends WDStructure so the runtime can read and write the members below by name or by index;
 * every field is typed WDObjet, so one lookup path serves text, numeric, flag, nested and array
 * members alike.
 */
class GWDCDetailClient extends WDStructure
{
	/**
	 * Declaration order here is the index order used in getMembreByIndex, starting with Carte at
	 * index 0.
	 */
	public WDObjet mWD_Carte                  = new WDChaineU();
	public WDObjet mWD_Civilite               = new WDChaineU();
	public WDObjet mWD_Nom                    = new WDChaineU();
	public WDObjet mWD_Prenom                 = new WDChaineU();
	public WDObjet mWD_NomDest                = new WDChaineU();
	public WDObjet mWD_PrenomDest             = new WDChaineU();
	public WDObjet mWD_Ddn                    = new WDChaineU();
	public WDObjet mWD_Sexe                   = new WDChaineU();
	public WDObjet mWD_Telephone              = new WDChaineU();
	public WDObjet mWD_Mobile                 = new WDChaineU();
	public WDObjet mWD_Email                  = new WDChaineU();
	/**
	 * Holds the shared WDVarNonAllouee.ref only until the constructor body runs; after
	 * construction each instance owns its own GWDCAdresse.
	 */
	public WDObjet mWD_Adresse                = WDVarNonAllouee.ref;
	/**
	 * Array member whose allocator decides what each element is: creerInstance and getClasseWD
	 * both name GWDCEnfant, so they must be changed together or the array would report one class
	 * while creating another.
	 */
	public WDObjet mWD_Enfants                = new WDTableauSimple(1, new int[] {0}, 0, new IWDAllocateur()
	{
		public WDObjet creerInstance()
		{
			// Each call builds a new GWDCEnfant, so no two elements share one object.
			return new GWDCEnfant();
		}
		public Class getClasseWD()
		{
			return GWDCEnfant.class;
		}
		public int getTypeWL()
		{
			return 36;
		}
		public boolean isDynamique()
		{
			return false;
		}
	});
	/**
	 * The only numeric member; it is built with the same (32, 6) arguments as the numeric members
	 * of the purchase-history structure in this package.
	 */
	public WDObjet mWD_Points                 = new WDNumerique(32, 6);
	public WDObjet mWD_DateDernierAchat       = new WDChaineU();
	public WDObjet mWD_LieuDernierAchat       = new WDChaineU();
	public WDObjet mWD_DateCreation           = new WDChaineU();
	/**
	 * Flag members, each a WDBooleen, occupying indices 17 to 22 in getMembreByIndex.
	 */
	public WDObjet mWD_NPAI                   = new WDBooleen();
	public WDObjet mWD_CnilOptIn              = new WDBooleen();
	public WDObjet mWD_AccepteSMS             = new WDBooleen();
	public WDObjet mWD_AccepteEmail           = new WDBooleen();
	public WDObjet mWD_Employe                = new WDBooleen();
	public WDObjet mWD_AccepteCourrierPostal  = new WDBooleen();
	/**
	 * The last two members take indices 23 and 24; a member added after them would take index 25
	 * and would raise the default offset in getMembreByIndex to 26.
	 */
	public WDObjet mWD_PreferenceAnniversaire = new WDChaineU();
	public WDObjet mWD_CodeMagasin            = new WDChaineU();

	/**
	 * Constructeur de la classe.
	 */
	public GWDCDetailClient()
	{
		// Java runs super() first, then the field initialisers above, then the rest of this body.
		super();

		// Runs after every field initialiser and overwrites the placeholder, so once construction
		// ends both getMembreByName("adresse") and index 11 return this GWDCAdresse rather than
		// WDVarNonAllouee.ref.
		mWD_Adresse = new GWDCAdresse();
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
		// Matching uses String.equals, so it is case-sensitive: "nom" returns mWD_Nom while "Nom"
		// falls through to the parent. A null name throws NullPointerException here, before the
		// parent is consulted. Branches are tried in declaration order, so a name takes at most 25
		// comparisons.
		if( p_strNomMembre.equals("carte") )
		{
			return mWD_Carte;
		}
		else if( p_strNomMembre.equals("civilite") )
		{
			return mWD_Civilite;
		}
		else if( p_strNomMembre.equals("nom") )
		{
			return mWD_Nom;
		}
		else if( p_strNomMembre.equals("prenom") )
		{
			return mWD_Prenom;
		}
		else if( p_strNomMembre.equals("nomdest") )
		{
			return mWD_NomDest;
		}
		else if( p_strNomMembre.equals("prenomdest") )
		{
			return mWD_PrenomDest;
		}
		else if( p_strNomMembre.equals("ddn") )
		{
			return mWD_Ddn;
		}
		else if( p_strNomMembre.equals("sexe") )
		{
			return mWD_Sexe;
		}
		else if( p_strNomMembre.equals("telephone") )
		{
			return mWD_Telephone;
		}
		else if( p_strNomMembre.equals("mobile") )
		{
			return mWD_Mobile;
		}
		else if( p_strNomMembre.equals("email") )
		{
			return mWD_Email;
		}
		else if( p_strNomMembre.equals("adresse") )
		{
			// Returns the field's current value, which after construction is the GWDCAdresse
			// object itself, so callers change this record's address directly through it.
			return mWD_Adresse;
		}
		else if( p_strNomMembre.equals("enfants") )
		{
			// Returns the array object itself, so elements added through the result belong to this
			// record.
			return mWD_Enfants;
		}
		else if( p_strNomMembre.equals("points") )
		{
			return mWD_Points;
		}
		else if( p_strNomMembre.equals("datedernierachat") )
		{
			return mWD_DateDernierAchat;
		}
		else if( p_strNomMembre.equals("lieudernierachat") )
		{
			return mWD_LieuDernierAchat;
		}
		else if( p_strNomMembre.equals("datecreation") )
		{
			return mWD_DateCreation;
		}
		else if( p_strNomMembre.equals("npai") )
		{
			return mWD_NPAI;
		}
		else if( p_strNomMembre.equals("cniloptin") )
		{
			return mWD_CnilOptIn;
		}
		else if( p_strNomMembre.equals("acceptesms") )
		{
			return mWD_AccepteSMS;
		}
		else if( p_strNomMembre.equals("accepteemail") )
		{
			return mWD_AccepteEmail;
		}
		else if( p_strNomMembre.equals("employe") )
		{
			return mWD_Employe;
		}
		else if( p_strNomMembre.equals("acceptecourrierpostal") )
		{
			return mWD_AccepteCourrierPostal;
		}
		else if( p_strNomMembre.equals("preferenceanniversaire") )
		{
			return mWD_PreferenceAnniversaire;
		}
		else if( p_strNomMembre.equals("codemagasin") )
		{
			return mWD_CodeMagasin;
		}
		// Any name not matched above, including wrong-case spellings, is resolved by WDStructure,
		// which alone decides what an unknown name yields.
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
		// Index i from 0 to 24 describes the i-th declared field. Each case fills the same seven
		// descriptor slots: the field reference, its Java name, its name without the mWD_ prefix,
		// non-static, serialisable, and a null serialisation name and mapping.
		switch( p_nIndex )
		{
			case 0:
			{
				p_aInfosMembre.m_refMembre       = mWD_Carte;
				// The Java field name; the m_strNomMembreWL assignment two lines below carries the
				// same name without the mWD_ prefix, and both must follow a rename.
				p_aInfosMembre.m_strNomMembre    = "mWD_Carte";
				p_aInfosMembre.m_bStatique       = false;
				p_aInfosMembre.m_strNomMembreWL  = "Carte";
				p_aInfosMembre.m_bSerialisable   = true;
				// Every case sets these two slots to null and marks the member serialisable; a
				// member that needs different handling would set them in its own case.
				p_aInfosMembre.m_strNomSerialisation = null;
				p_aInfosMembre.m_strMapping      = null;
				return true;
			}
			case 1:
			{
				p_aInfosMembre.m_refMembre       = mWD_Civilite;
				p_aInfosMembre.m_strNomMembre    = "mWD_Civilite";
				p_aInfosMembre.m_bStatique       = false;
				p_aInfosMembre.m_strNomMembreWL  = "Civilite";
				p_aInfosMembre.m_bSerialisable   = true;
				p_aInfosMembre.m_strNomSerialisation = null;
				p_aInfosMembre.m_strMapping      = null;
				return true;
			}
			case 2:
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
			case 3:
			{
				p_aInfosMembre.m_refMembre       = mWD_Prenom;
				p_aInfosMembre.m_strNomMembre    = "mWD_Prenom";
				p_aInfosMembre.m_bStatique       = false;
				p_aInfosMembre.m_strNomMembreWL  = "Prenom";
				p_aInfosMembre.m_bSerialisable   = true;
				p_aInfosMembre.m_strNomSerialisation = null;
				p_aInfosMembre.m_strMapping      = null;
				return true;
			}
			case 4:
			{
				p_aInfosMembre.m_refMembre       = mWD_NomDest;
				p_aInfosMembre.m_strNomMembre    = "mWD_NomDest";
				p_aInfosMembre.m_bStatique       = false;
				p_aInfosMembre.m_strNomMembreWL  = "NomDest";
				p_aInfosMembre.m_bSerialisable   = true;
				p_aInfosMembre.m_strNomSerialisation = null;
				p_aInfosMembre.m_strMapping      = null;
				return true;
			}
			case 5:
			{
				p_aInfosMembre.m_refMembre       = mWD_PrenomDest;
				p_aInfosMembre.m_strNomMembre    = "mWD_PrenomDest";
				p_aInfosMembre.m_bStatique       = false;
				p_aInfosMembre.m_strNomMembreWL  = "PrenomDest";
				p_aInfosMembre.m_bSerialisable   = true;
				p_aInfosMembre.m_strNomSerialisation = null;
				p_aInfosMembre.m_strMapping      = null;
				return true;
			}
			case 6:
			{
				p_aInfosMembre.m_refMembre       = mWD_Ddn;
				p_aInfosMembre.m_strNomMembre    = "mWD_Ddn";
				p_aInfosMembre.m_bStatique       = false;
				p_aInfosMembre.m_strNomMembreWL  = "Ddn";
				p_aInfosMembre.m_bSerialisable   = true;
				p_aInfosMembre.m_strNomSerialisation = null;
				p_aInfosMembre.m_strMapping      = null;
				return true;
			}
			case 7:
			{
				p_aInfosMembre.m_refMembre       = mWD_Sexe;
				p_aInfosMembre.m_strNomMembre    = "mWD_Sexe";
				p_aInfosMembre.m_bStatique       = false;
				p_aInfosMembre.m_strNomMembreWL  = "Sexe";
				p_aInfosMembre.m_bSerialisable   = true;
				p_aInfosMembre.m_strNomSerialisation = null;
				p_aInfosMembre.m_strMapping      = null;
				return true;
			}
			case 8:
			{
				p_aInfosMembre.m_refMembre       = mWD_Telephone;
				p_aInfosMembre.m_strNomMembre    = "mWD_Telephone";
				p_aInfosMembre.m_bStatique       = false;
				p_aInfosMembre.m_strNomMembreWL  = "Telephone";
				p_aInfosMembre.m_bSerialisable   = true;
				p_aInfosMembre.m_strNomSerialisation = null;
				p_aInfosMembre.m_strMapping      = null;
				return true;
			}
			case 9:
			{
				p_aInfosMembre.m_refMembre       = mWD_Mobile;
				p_aInfosMembre.m_strNomMembre    = "mWD_Mobile";
				p_aInfosMembre.m_bStatique       = false;
				p_aInfosMembre.m_strNomMembreWL  = "Mobile";
				p_aInfosMembre.m_bSerialisable   = true;
				p_aInfosMembre.m_strNomSerialisation = null;
				p_aInfosMembre.m_strMapping      = null;
				return true;
			}
			case 10:
			{
				p_aInfosMembre.m_refMembre       = mWD_Email;
				p_aInfosMembre.m_strNomMembre    = "mWD_Email";
				p_aInfosMembre.m_bStatique       = false;
				p_aInfosMembre.m_strNomMembreWL  = "Email";
				p_aInfosMembre.m_bSerialisable   = true;
				p_aInfosMembre.m_strNomSerialisation = null;
				p_aInfosMembre.m_strMapping      = null;
				return true;
			}
			case 11:
			{
				// Reads the field when called, so the descriptor points at the GWDCAdresse created
				// in the constructor.
				p_aInfosMembre.m_refMembre       = mWD_Adresse;
				p_aInfosMembre.m_strNomMembre    = "mWD_Adresse";
				p_aInfosMembre.m_bStatique       = false;
				p_aInfosMembre.m_strNomMembreWL  = "Adresse";
				p_aInfosMembre.m_bSerialisable   = true;
				p_aInfosMembre.m_strNomSerialisation = null;
				p_aInfosMembre.m_strMapping      = null;
				return true;
			}
			case 12:
			{
				// The descriptor refers to the array object itself, so it sees the elements
				// present at the time of use.
				p_aInfosMembre.m_refMembre       = mWD_Enfants;
				p_aInfosMembre.m_strNomMembre    = "mWD_Enfants";
				p_aInfosMembre.m_bStatique       = false;
				p_aInfosMembre.m_strNomMembreWL  = "Enfants";
				p_aInfosMembre.m_bSerialisable   = true;
				p_aInfosMembre.m_strNomSerialisation = null;
				p_aInfosMembre.m_strMapping      = null;
				return true;
			}
			case 13:
			{
				p_aInfosMembre.m_refMembre       = mWD_Points;
				p_aInfosMembre.m_strNomMembre    = "mWD_Points";
				p_aInfosMembre.m_bStatique       = false;
				p_aInfosMembre.m_strNomMembreWL  = "Points";
				p_aInfosMembre.m_bSerialisable   = true;
				p_aInfosMembre.m_strNomSerialisation = null;
				p_aInfosMembre.m_strMapping      = null;
				return true;
			}
			case 14:
			{
				p_aInfosMembre.m_refMembre       = mWD_DateDernierAchat;
				p_aInfosMembre.m_strNomMembre    = "mWD_DateDernierAchat";
				p_aInfosMembre.m_bStatique       = false;
				p_aInfosMembre.m_strNomMembreWL  = "DateDernierAchat";
				p_aInfosMembre.m_bSerialisable   = true;
				p_aInfosMembre.m_strNomSerialisation = null;
				p_aInfosMembre.m_strMapping      = null;
				return true;
			}
			case 15:
			{
				p_aInfosMembre.m_refMembre       = mWD_LieuDernierAchat;
				p_aInfosMembre.m_strNomMembre    = "mWD_LieuDernierAchat";
				p_aInfosMembre.m_bStatique       = false;
				p_aInfosMembre.m_strNomMembreWL  = "LieuDernierAchat";
				p_aInfosMembre.m_bSerialisable   = true;
				p_aInfosMembre.m_strNomSerialisation = null;
				p_aInfosMembre.m_strMapping      = null;
				return true;
			}
			case 16:
			{
				p_aInfosMembre.m_refMembre       = mWD_DateCreation;
				p_aInfosMembre.m_strNomMembre    = "mWD_DateCreation";
				p_aInfosMembre.m_bStatique       = false;
				p_aInfosMembre.m_strNomMembreWL  = "DateCreation";
				p_aInfosMembre.m_bSerialisable   = true;
				p_aInfosMembre.m_strNomSerialisation = null;
				p_aInfosMembre.m_strMapping      = null;
				return true;
			}
			case 17:
			{
				p_aInfosMembre.m_refMembre       = mWD_NPAI;
				p_aInfosMembre.m_strNomMembre    = "mWD_NPAI";
				p_aInfosMembre.m_bStatique       = false;
				p_aInfosMembre.m_strNomMembreWL  = "NPAI";
				p_aInfosMembre.m_bSerialisable   = true;
				p_aInfosMembre.m_strNomSerialisation = null;
				p_aInfosMembre.m_strMapping      = null;
				return true;
			}
			case 18:
			{
				p_aInfosMembre.m_refMembre       = mWD_CnilOptIn;
				p_aInfosMembre.m_strNomMembre    = "mWD_CnilOptIn";
				p_aInfosMembre.m_bStatique       = false;
				p_aInfosMembre.m_strNomMembreWL  = "CnilOptIn";
				p_aInfosMembre.m_bSerialisable   = true;
				p_aInfosMembre.m_strNomSerialisation = null;
				p_aInfosMembre.m_strMapping      = null;
				return true;
			}
			case 19:
			{
				p_aInfosMembre.m_refMembre       = mWD_AccepteSMS;
				p_aInfosMembre.m_strNomMembre    = "mWD_AccepteSMS";
				p_aInfosMembre.m_bStatique       = false;
				p_aInfosMembre.m_strNomMembreWL  = "AccepteSMS";
				p_aInfosMembre.m_bSerialisable   = true;
				p_aInfosMembre.m_strNomSerialisation = null;
				p_aInfosMembre.m_strMapping      = null;
				return true;
			}
			case 20:
			{
				p_aInfosMembre.m_refMembre       = mWD_AccepteEmail;
				p_aInfosMembre.m_strNomMembre    = "mWD_AccepteEmail";
				p_aInfosMembre.m_bStatique       = false;
				p_aInfosMembre.m_strNomMembreWL  = "AccepteEmail";
				p_aInfosMembre.m_bSerialisable   = true;
				p_aInfosMembre.m_strNomSerialisation = null;
				p_aInfosMembre.m_strMapping      = null;
				return true;
			}
			case 21:
			{
				p_aInfosMembre.m_refMembre       = mWD_Employe;
				p_aInfosMembre.m_strNomMembre    = "mWD_Employe";
				p_aInfosMembre.m_bStatique       = false;
				p_aInfosMembre.m_strNomMembreWL  = "Employe";
				p_aInfosMembre.m_bSerialisable   = true;
				p_aInfosMembre.m_strNomSerialisation = null;
				p_aInfosMembre.m_strMapping      = null;
				return true;
			}
			case 22:
			{
				p_aInfosMembre.m_refMembre       = mWD_AccepteCourrierPostal;
				p_aInfosMembre.m_strNomMembre    = "mWD_AccepteCourrierPostal";
				p_aInfosMembre.m_bStatique       = false;
				p_aInfosMembre.m_strNomMembreWL  = "AccepteCourrierPostal";
				p_aInfosMembre.m_bSerialisable   = true;
				p_aInfosMembre.m_strNomSerialisation = null;
				p_aInfosMembre.m_strMapping      = null;
				return true;
			}
			case 23:
			{
				p_aInfosMembre.m_refMembre       = mWD_PreferenceAnniversaire;
				p_aInfosMembre.m_strNomMembre    = "mWD_PreferenceAnniversaire";
				p_aInfosMembre.m_bStatique       = false;
				p_aInfosMembre.m_strNomMembreWL  = "PreferenceAnniversaire";
				p_aInfosMembre.m_bSerialisable   = true;
				p_aInfosMembre.m_strNomSerialisation = null;
				p_aInfosMembre.m_strMapping      = null;
				return true;
			}
			case 24:
			{
				p_aInfosMembre.m_refMembre       = mWD_CodeMagasin;
				p_aInfosMembre.m_strNomMembre    = "mWD_CodeMagasin";
				p_aInfosMembre.m_bStatique       = false;
				p_aInfosMembre.m_strNomMembreWL  = "CodeMagasin";
				p_aInfosMembre.m_bSerialisable   = true;
				p_aInfosMembre.m_strNomSerialisation = null;
				p_aInfosMembre.m_strMapping      = null;
				return true;
			}
			// Indices past 24 belong to the parent. Subtracting 25 renumbers them from 0, so index
			// 27 asks WDStructure for its member 2. The 25 must equal the number of cases above,
			// or parent members would be skipped or reported twice. A negative index also lands
			// here; for example, -1 becomes -26.
			default:
			{
				return super.getMembreByIndex(p_nIndex - 25, p_aInfosMembre);
			}
		}
	}

	/**
	 * No properties are declared in this structure, so name lookups go straight to WDStructure.
	 */
	protected WDPropriete getProprieteByName(String p_strNomPropriete)
	{
		return super.getProprieteByName(p_strNomPropriete);
	}

	protected WDPropriete getProprieteByIndex(int p_nIndex)
	{
		// The offset of 0 means this structure adds no properties of its own, so parent indices
		// pass through unchanged.
		return super.getProprieteByIndex(p_nIndex + 0);
	}

}
