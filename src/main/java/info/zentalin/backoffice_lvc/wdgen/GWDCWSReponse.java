/*
 * Holds four WDVariant fields, action, statut, reponse and message, as a WDStructure that the WD
 * runtime reads by name or by position. Variants take whatever type is assigned, so nothing here
 * fixes what kind of value each field carries, and readers must check the type themselves. The
 * field suffixes are already lowercase, so the names accepted by getMembreByName match them
 * exactly.
 */
package info.zentalin.backoffice_lvc.wdgen;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDPropriete;
import fr.pcsoft.wdjava.core.poo.WDStructure;
import fr.pcsoft.wdjava.core.types.WDVariant;

class GWDCWSReponse
extends WDStructure
{
public WDObjet mWD_action = new WDVariant() ;
public WDObjet mWD_statut = new WDVariant() ;
public WDObjet mWD_reponse = new WDVariant() ;
public WDObjet mWD_message = new WDVariant() ;

public GWDCWSReponse()
{
}
protected WDObjet getMembreByName(String nom)
{
// Because the exposed names are already lowercase, the lookup keys and the names in
// m_strNomMembreWL are identical strings.
if (nom.equals("action"))
return mWD_action;
if (nom.equals("statut"))
return mWD_statut;
if (nom.equals("reponse"))
return mWD_reponse;
if (nom.equals("message"))
return mWD_message;
return super.getMembreByName(nom);
}
protected boolean getMembreByIndex(int indice, WDClasse.Membre infoMembre)
{
switch (indice)
{
case 0:
infoMembre.m_refMembre = mWD_action; 
infoMembre.m_strNomMembre = "mWD_action"; 
infoMembre.m_bStatique = false; 
infoMembre.m_strNomMembreWL = "action"; 
infoMembre.m_bSerialisable = true; 
infoMembre.m_strNomSerialisation = null;
infoMembre.m_strMapping = null;
return true;
case 1:
infoMembre.m_refMembre = mWD_statut; 
infoMembre.m_strNomMembre = "mWD_statut"; 
infoMembre.m_bStatique = false; 
infoMembre.m_strNomMembreWL = "statut"; 
infoMembre.m_bSerialisable = true; 
infoMembre.m_strNomSerialisation = null;
infoMembre.m_strMapping = null;
return true;
case 2:
infoMembre.m_refMembre = mWD_reponse; 
infoMembre.m_strNomMembre = "mWD_reponse"; 
infoMembre.m_bStatique = false; 
infoMembre.m_strNomMembreWL = "reponse"; 
infoMembre.m_bSerialisable = true; 
infoMembre.m_strNomSerialisation = null;
infoMembre.m_strMapping = null;
return true;
case 3:
infoMembre.m_refMembre = mWD_message; 
infoMembre.m_strNomMembre = "mWD_message"; 
infoMembre.m_bStatique = false; 
infoMembre.m_strNomMembreWL = "message"; 
infoMembre.m_bSerialisable = true; 
infoMembre.m_strNomSerialisation = null;
infoMembre.m_strMapping = null;
return true;
default:
// There are four cases, so index 4 reaches the superclass as 0. Any new member needs a case and a
// larger offset.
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
