/*
 * Groups six string fields and a nested GWDCAdresse structure as a WDStructure that the WD runtime
 * reads by lowercase name or by position. The address member starts as the WDVarNonAllouee
 * placeholder, and the constructor replaces it with a new GWDCAdresse. As a result, every
 * constructed instance carries its own address object. Both member lookups hand back the live
 * field objects, and property lookups pass straight to WDStructure.
 */
package info.zentalin.backoffice_lvc.wdgen;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDPropriete;
import fr.pcsoft.wdjava.core.poo.WDStructure;
import fr.pcsoft.wdjava.core.types.WDChaineU;

class GWDCRechercheClient
extends WDStructure
{
public WDObjet mWD_Carte = new WDChaineU() ;
public WDObjet mWD_Nom = new WDChaineU() ;
public WDObjet mWD_Prenom = new WDChaineU() ;
public WDObjet mWD_Telephone = new WDChaineU() ;
public WDObjet mWD_Mobile = new WDChaineU() ;
public WDObjet mWD_Email = new WDChaineU() ;
/**
 * Field initializers run before the constructor body, so this placeholder holds the slot only
 * until the constructor assigns a GWDCAdresse.
 */
public WDObjet mWD_Adresse = WDVarNonAllouee.ref ;

public GWDCRechercheClient()
{
// Each instance gets its own GWDCAdresse, so two instances share an address object only if a
// caller assigns the same one to both.
mWD_Adresse = new GWDCAdresse();
}
protected WDObjet getMembreByName(String nom)
{
// Names are compared exactly, in lowercase. "adresse" returns the nested structure object itself
// rather than a copy of its values.
if (nom.equals("carte"))
return mWD_Carte;
if (nom.equals("nom"))
return mWD_Nom;
if (nom.equals("prenom"))
return mWD_Prenom;
if (nom.equals("telephone"))
return mWD_Telephone;
if (nom.equals("mobile"))
return mWD_Mobile;
if (nom.equals("email"))
return mWD_Email;
if (nom.equals("adresse"))
return mWD_Adresse;
return super.getMembreByName(nom);
}
protected boolean getMembreByIndex(int indice, WDClasse.Membre infoMembre)
{
switch (indice)
{
case 0:
infoMembre.m_refMembre = mWD_Carte; 
infoMembre.m_strNomMembre = "mWD_Carte"; 
infoMembre.m_bStatique = false; 
infoMembre.m_strNomMembreWL = "Carte"; 
infoMembre.m_bSerialisable = true; 
infoMembre.m_strNomSerialisation = null;
infoMembre.m_strMapping = null;
return true;
case 1:
infoMembre.m_refMembre = mWD_Nom; 
infoMembre.m_strNomMembre = "mWD_Nom"; 
infoMembre.m_bStatique = false; 
infoMembre.m_strNomMembreWL = "Nom"; 
infoMembre.m_bSerialisable = true; 
infoMembre.m_strNomSerialisation = null;
infoMembre.m_strMapping = null;
return true;
case 2:
infoMembre.m_refMembre = mWD_Prenom; 
infoMembre.m_strNomMembre = "mWD_Prenom"; 
infoMembre.m_bStatique = false; 
infoMembre.m_strNomMembreWL = "Prenom"; 
infoMembre.m_bSerialisable = true; 
infoMembre.m_strNomSerialisation = null;
infoMembre.m_strMapping = null;
return true;
case 3:
infoMembre.m_refMembre = mWD_Telephone; 
infoMembre.m_strNomMembre = "mWD_Telephone"; 
infoMembre.m_bStatique = false; 
infoMembre.m_strNomMembreWL = "Telephone"; 
infoMembre.m_bSerialisable = true; 
infoMembre.m_strNomSerialisation = null;
infoMembre.m_strMapping = null;
return true;
case 4:
infoMembre.m_refMembre = mWD_Mobile; 
infoMembre.m_strNomMembre = "mWD_Mobile"; 
infoMembre.m_bStatique = false; 
infoMembre.m_strNomMembreWL = "Mobile"; 
infoMembre.m_bSerialisable = true; 
infoMembre.m_strNomSerialisation = null;
infoMembre.m_strMapping = null;
return true;
case 5:
infoMembre.m_refMembre = mWD_Email; 
infoMembre.m_strNomMembre = "mWD_Email"; 
infoMembre.m_bStatique = false; 
infoMembre.m_strNomMembreWL = "Email"; 
infoMembre.m_bSerialisable = true; 
infoMembre.m_strNomSerialisation = null;
infoMembre.m_strMapping = null;
return true;
case 6:
infoMembre.m_refMembre = mWD_Adresse; 
infoMembre.m_strNomMembre = "mWD_Adresse"; 
infoMembre.m_bStatique = false; 
infoMembre.m_strNomMembreWL = "Adresse"; 
infoMembre.m_bSerialisable = true; 
infoMembre.m_strNomSerialisation = null;
infoMembre.m_strMapping = null;
return true;
// There are seven cases, so the offset is 7 and index 7 reaches the superclass as 0. When adding
// or removing a member, keep the case list, its order and this offset in step.
default:
return super.getMembreByIndex(indice-7, infoMembre);
}
}
protected WDPropriete getProprieteByName(String nom)
{
return super.getProprieteByName(nom);
}
protected WDPropriete getProprieteByIndex(int indice)
{
switch (indice)
{
default:
return super.getProprieteByIndex(indice-0);
}
}
}
