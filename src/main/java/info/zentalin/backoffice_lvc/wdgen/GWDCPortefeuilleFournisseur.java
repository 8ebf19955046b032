/*
 * Holds four values as a WDStructure: a name string, a product array, a voucher type string and a
 * voucher value number. The WD runtime reaches these fields either by lowercase name through
 * getMembreByName or by position through getMembreByIndex. Both lookups hand back the same field
 * objects, so a write through either path lands in the same storage. No properties are declared,
 * so both property lookups pass straight to WDStructure.
 */
package info.zentalin.backoffice_lvc.wdgen;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDPropriete;
import fr.pcsoft.wdjava.core.poo.WDStructure;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDNumerique;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;

class GWDCPortefeuilleFournisseur
extends WDStructure
{
public WDObjet mWD_Nom = new WDChaineU() ;
public WDObjet mWD_Produits = new WDTableauSimple(1, new int[]{0}, 0, 16) ;
public WDObjet mWD_TypeBon = new WDChaineU() ;
public WDObjet mWD_ValeurBon = new WDNumerique( 32, 6 ) ;

public GWDCPortefeuilleFournisseur()
{
}
protected WDObjet getMembreByName(String nom)
{
// Matching is exact and case-sensitive, and only the lowercase names below are recognised here, so
// "Nom" as passed falls through to the superclass lookup.
if (nom.equals("nom"))
return mWD_Nom;
if (nom.equals("produits"))
return mWD_Produits;
if (nom.equals("typebon"))
return mWD_TypeBon;
if (nom.equals("valeurbon"))
return mWD_ValeurBon;
return super.getMembreByName(nom);
}
protected boolean getMembreByIndex(int indice, WDClasse.Membre infoMembre)
{
// The order of the cases fixes each field's position. The default branch subtracts 4, the number
// of cases, so index 5 reaches the superclass as its own index 1. Adding a field means adding a
// case and raising that offset to match.
switch (indice)
{
case 0:
infoMembre.m_refMembre = mWD_Nom; 
infoMembre.m_strNomMembre = "mWD_Nom"; 
infoMembre.m_bStatique = false; 
infoMembre.m_strNomMembreWL = "Nom"; 
infoMembre.m_bSerialisable = true; 
infoMembre.m_strNomSerialisation = null;
infoMembre.m_strMapping = null;
return true;
case 1:
infoMembre.m_refMembre = mWD_Produits; 
infoMembre.m_strNomMembre = "mWD_Produits"; 
infoMembre.m_bStatique = false; 
infoMembre.m_strNomMembreWL = "Produits"; 
infoMembre.m_bSerialisable = true; 
infoMembre.m_strNomSerialisation = null;
infoMembre.m_strMapping = null;
return true;
case 2:
infoMembre.m_refMembre = mWD_TypeBon; 
infoMembre.m_strNomMembre = "mWD_TypeBon"; 
infoMembre.m_bStatique = false; 
infoMembre.m_strNomMembreWL = "TypeBon"; 
infoMembre.m_bSerialisable = true; 
infoMembre.m_strNomSerialisation = null;
infoMembre.m_strMapping = null;
return true;
case 3:
infoMembre.m_refMembre = mWD_ValeurBon; 
infoMembre.m_strNomMembre = "mWD_ValeurBon"; 
infoMembre.m_bStatique = false; 
infoMembre.m_strNomMembreWL = "ValeurBon"; 
infoMembre.m_bSerialisable = true; 
infoMembre.m_strNomSerialisation = null;
infoMembre.m_strMapping = null;
return true;
default:
return super.getMembreByIndex(indice-4, infoMembre);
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
