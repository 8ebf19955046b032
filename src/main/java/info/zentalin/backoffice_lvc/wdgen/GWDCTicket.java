/*
 * Holds an order number, an array of GWDCAchat entries, a numeric total and a second array, as a
 * WDStructure that the WD runtime reads by lowercase name or by position. The entries array builds
 * each element through its allocator, so its elements are GWDCAchat structures. Nothing here keeps
 * the total in step with the entries; that is left to the code that fills the structure. Both
 * lookups return the same live field objects.
 */
package info.zentalin.backoffice_lvc.wdgen;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.allocation.IWDAllocateur;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDPropriete;
import fr.pcsoft.wdjava.core.poo.WDStructure;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.WDNumerique;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;

class GWDCTicket
extends WDStructure
{
public WDObjet mWD_NumeroOrder = new WDEntier4( ) ;
/**
 * The anonymous allocator creates a new GWDCAchat each time creerInstance is called, reports
 * GWDCAchat.class as the element class, and returns false from isDynamique.
 */
public WDObjet mWD_Achats = new WDTableauSimple(1, new int[]{0}, 0, new IWDAllocateur(){public WDObjet creerInstance(){return new GWDCAchat();}public Class getClasseWD(){return GWDCAchat.class;}public int getTypeWL(){return 36;}public boolean isDynamique(){return false;}}) ;
public WDObjet mWD_Total = new WDNumerique( 32, 6 ) ;
public WDObjet mWD_Bons = new WDTableauSimple(1, new int[]{0}, 0, 16) ;

public GWDCTicket()
{
}
protected WDObjet getMembreByName(String nom)
{
// The lowercase key "numeroorder" keeps the field name's spelling, so lookups must use exactly
// that string.
if (nom.equals("numeroorder"))
return mWD_NumeroOrder;
if (nom.equals("achats"))
return mWD_Achats;
if (nom.equals("total"))
return mWD_Total;
if (nom.equals("bons"))
return mWD_Bons;
return super.getMembreByName(nom);
}
protected boolean getMembreByIndex(int indice, WDClasse.Membre infoMembre)
{
switch (indice)
{
case 0:
infoMembre.m_refMembre = mWD_NumeroOrder; 
infoMembre.m_strNomMembre = "mWD_NumeroOrder"; 
infoMembre.m_bStatique = false; 
infoMembre.m_strNomMembreWL = "NumeroOrder"; 
infoMembre.m_bSerialisable = true; 
infoMembre.m_strNomSerialisation = null;
infoMembre.m_strMapping = null;
return true;
case 1:
infoMembre.m_refMembre = mWD_Achats; 
infoMembre.m_strNomMembre = "mWD_Achats"; 
infoMembre.m_bStatique = false; 
infoMembre.m_strNomMembreWL = "Achats"; 
infoMembre.m_bSerialisable = true; 
infoMembre.m_strNomSerialisation = null;
infoMembre.m_strMapping = null;
return true;
case 2:
infoMembre.m_refMembre = mWD_Total; 
infoMembre.m_strNomMembre = "mWD_Total"; 
infoMembre.m_bStatique = false; 
infoMembre.m_strNomMembreWL = "Total"; 
infoMembre.m_bSerialisable = true; 
infoMembre.m_strNomSerialisation = null;
infoMembre.m_strMapping = null;
return true;
case 3:
infoMembre.m_refMembre = mWD_Bons; 
infoMembre.m_strNomMembre = "mWD_Bons"; 
infoMembre.m_bStatique = false; 
infoMembre.m_strNomMembreWL = "Bons"; 
infoMembre.m_bSerialisable = true; 
infoMembre.m_strNomSerialisation = null;
infoMembre.m_strMapping = null;
return true;
default:
// Indices 0 to 3 cover the four fields in declaration order. Index 6 reaches the superclass as 2,
// and the offset must stay equal to the case count.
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
