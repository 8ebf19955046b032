/*
 * Holds two strings, Original and Corrige, and two booleans, EstValide and EstMobile, as a
 * WDStructure that the WD runtime reads by lowercase name or by position. Nothing here computes or
 * checks these values, so whatever code fills the structure decides how the corrected string and
 * the two flags relate to the original. Both lookups return the same live field objects, and no
 * properties are declared.
 */
package info.zentalin.backoffice_lvc.wdgen;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDPropriete;
import fr.pcsoft.wdjava.core.poo.WDStructure;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;

class GWDCTelInfo
extends WDStructure
{
public WDObjet mWD_Original = new WDChaineU() ;
public WDObjet mWD_Corrige = new WDChaineU() ;
public WDObjet mWD_EstValide = new WDBooleen( ) ;
public WDObjet mWD_EstMobile = new WDBooleen( ) ;

public GWDCTelInfo()
{
}
protected WDObjet getMembreByName(String nom)
{
if (nom.equals("original"))
return mWD_Original;
if (nom.equals("corrige"))
return mWD_Corrige;
// Multi-word names are matched as one run of lowercase letters, so "estvalide" is recognised here,
// while "estValide" or "EstValide" falls through to the superclass.
if (nom.equals("estvalide"))
return mWD_EstValide;
if (nom.equals("estmobile"))
return mWD_EstMobile;
return super.getMembreByName(nom);
}
protected boolean getMembreByIndex(int indice, WDClasse.Membre infoMembre)
{
switch (indice)
{
case 0:
infoMembre.m_refMembre = mWD_Original; 
infoMembre.m_strNomMembre = "mWD_Original"; 
infoMembre.m_bStatique = false; 
infoMembre.m_strNomMembreWL = "Original"; 
infoMembre.m_bSerialisable = true; 
infoMembre.m_strNomSerialisation = null;
infoMembre.m_strMapping = null;
return true;
case 1:
infoMembre.m_refMembre = mWD_Corrige; 
infoMembre.m_strNomMembre = "mWD_Corrige"; 
infoMembre.m_bStatique = false; 
infoMembre.m_strNomMembreWL = "Corrige"; 
infoMembre.m_bSerialisable = true; 
infoMembre.m_strNomSerialisation = null;
infoMembre.m_strMapping = null;
return true;
case 2:
infoMembre.m_refMembre = mWD_EstValide; 
infoMembre.m_strNomMembre = "mWD_EstValide"; 
infoMembre.m_bStatique = false; 
infoMembre.m_strNomMembreWL = "EstValide"; 
infoMembre.m_bSerialisable = true; 
infoMembre.m_strNomSerialisation = null;
infoMembre.m_strMapping = null;
return true;
case 3:
infoMembre.m_refMembre = mWD_EstMobile; 
infoMembre.m_strNomMembre = "mWD_EstMobile"; 
infoMembre.m_bStatique = false; 
infoMembre.m_strNomMembreWL = "EstMobile"; 
infoMembre.m_bSerialisable = true; 
infoMembre.m_strNomSerialisation = null;
infoMembre.m_strMapping = null;
return true;
default:
// Four members are handled here, so index 4 reaches the superclass as 0 and index 6 as 2.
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
