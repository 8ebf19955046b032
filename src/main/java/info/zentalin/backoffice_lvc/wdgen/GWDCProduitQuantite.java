/*
 * Holds a code string and an integer quantity (WDEntier4) as a WDStructure that the WD runtime
 * reads by lowercase name or by position. Both lookups return the same two field objects, and with
 * no properties of its own, property lookups go straight to WDStructure.
 */
package info.zentalin.backoffice_lvc.wdgen;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDPropriete;
import fr.pcsoft.wdjava.core.poo.WDStructure;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;

class GWDCProduitQuantite
extends WDStructure
{
public WDObjet mWD_Codebarre = new WDChaineU() ;
public WDObjet mWD_Quantite = new WDEntier4( ) ;

public GWDCProduitQuantite()
{
}
protected WDObjet getMembreByName(String nom)
{
if (nom.equals("codebarre"))
return mWD_Codebarre;
if (nom.equals("quantite"))
return mWD_Quantite;
return super.getMembreByName(nom);
}
protected boolean getMembreByIndex(int indice, WDClasse.Membre infoMembre)
{
switch (indice)
{
case 0:
infoMembre.m_refMembre = mWD_Codebarre; 
infoMembre.m_strNomMembre = "mWD_Codebarre"; 
infoMembre.m_bStatique = false; 
infoMembre.m_strNomMembreWL = "Codebarre"; 
infoMembre.m_bSerialisable = true; 
infoMembre.m_strNomSerialisation = null;
infoMembre.m_strMapping = null;
return true;
case 1:
infoMembre.m_refMembre = mWD_Quantite; 
infoMembre.m_strNomMembre = "mWD_Quantite"; 
infoMembre.m_bStatique = false; 
infoMembre.m_strNomMembreWL = "Quantite"; 
infoMembre.m_bSerialisable = true; 
infoMembre.m_strNomSerialisation = null;
infoMembre.m_strMapping = null;
return true;
default:
// Only indices 0 and 1 are handled here, so index 2 reaches the superclass as 0 and index 3 as 1.
return super.getMembreByIndex(indice-2, infoMembre);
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
// Subtracting 0 leaves the index unchanged because this structure adds no properties of its own.
return super.getProprieteByIndex(indice-0);
}
}
}
