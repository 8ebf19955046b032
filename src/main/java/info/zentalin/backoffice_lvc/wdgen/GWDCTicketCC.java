/*
 * Holds a transaction id string, a numeric new balance and a ticket string as a WDStructure that
 * the WD runtime reads by lowercase name or by position. Both lookups return the same live field
 * objects. Since no properties are declared, property requests go straight to WDStructure.
 */
package info.zentalin.backoffice_lvc.wdgen;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDPropriete;
import fr.pcsoft.wdjava.core.poo.WDStructure;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDNumerique;

class GWDCTicketCC
extends WDStructure
{
public WDObjet mWD_IdTransaction = new WDChaineU() ;
public WDObjet mWD_NouveauSolde = new WDNumerique( 32, 6 ) ;
public WDObjet mWD_Ticket = new WDChaineU() ;

public GWDCTicketCC()
{
}
protected WDObjet getMembreByName(String nom)
{
// Keys are the field names lowercased and compared exactly, so "IdTransaction" as passed would
// fall through to the superclass.
if (nom.equals("idtransaction"))
return mWD_IdTransaction;
if (nom.equals("nouveausolde"))
return mWD_NouveauSolde;
if (nom.equals("ticket"))
return mWD_Ticket;
return super.getMembreByName(nom);
}
protected boolean getMembreByIndex(int indice, WDClasse.Membre infoMembre)
{
switch (indice)
{
case 0:
infoMembre.m_refMembre = mWD_IdTransaction; 
infoMembre.m_strNomMembre = "mWD_IdTransaction"; 
infoMembre.m_bStatique = false; 
infoMembre.m_strNomMembreWL = "IdTransaction"; 
infoMembre.m_bSerialisable = true; 
infoMembre.m_strNomSerialisation = null;
infoMembre.m_strMapping = null;
return true;
case 1:
infoMembre.m_refMembre = mWD_NouveauSolde; 
infoMembre.m_strNomMembre = "mWD_NouveauSolde"; 
infoMembre.m_bStatique = false; 
infoMembre.m_strNomMembreWL = "NouveauSolde"; 
infoMembre.m_bSerialisable = true; 
infoMembre.m_strNomSerialisation = null;
infoMembre.m_strMapping = null;
return true;
case 2:
infoMembre.m_refMembre = mWD_Ticket; 
infoMembre.m_strNomMembre = "mWD_Ticket"; 
infoMembre.m_bStatique = false; 
infoMembre.m_strNomMembreWL = "Ticket"; 
infoMembre.m_bSerialisable = true; 
infoMembre.m_strNomSerialisation = null;
infoMembre.m_strMapping = null;
return true;
default:
// Three members are handled here, so the superclass sees index 3 as 0 and index 4 as 1. This
// offset must match the case count.
return super.getMembreByIndex(indice-3, infoMembre);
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
// The index passes through unchanged because this structure contributes no properties.
return super.getProprieteByIndex(indice-0);
}
}
}
