/*
 * Holds one global procedure that builds a daily code from the system date, bracketed by the
 * runtime's enter and exit calls.
 */
package info.zentalin.backoffice_lvc.wdgen;

import fr.pcsoft.wdjava.api.WDAPIDate;
import fr.pcsoft.wdjava.api.WDAPINum;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDCollProcAndroid;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDDate;

class GWDCPCOL_ProceduresGlobales extends WDCollProcAndroid {
	public static WDObjet fWD_donnemdpdujour(){
		//Initialisation de la procédure WinDev "donnemdpdujour"
		initExecProcGlobale("donnemdpdujour");
		// The finally block pairs initExecProcGlobale with finExecProcGlobale even when building
		// the code throws.
		try{
			WDObjet vWD_Date = new WDDate();
			WDObjet vWD_ResultatdeDonnemdpdujour = new WDChaineU();
			//Code correspondant à la procédure "donnemdpdujour"
			// "K" + (jour*2 + mois) sur 2 chiffres + (année-2000 - mois) sur 2 chiffres
			vWD_Date.setValeur(WDAPIDate.dateSys());
			// Example: day 15 and month 3 give 15*2+3 = "33", and a year part of 24 above 2000
			// gives 24-3 = "21", producing "K3321". The first number spans 3 to 74, so "02d" pads
			// only the low values, as in "03".
			vWD_ResultatdeDonnemdpdujour.setValeur(((WDObjet) new WDChaineU("K")).opPlus(WDAPINum.numeriqueVersChaine((vWD_Date.getProp(EWDPropriete.PROP_JOUR).opMult(2)).opPlus(vWD_Date.getProp( EWDPropriete.PROP_MOIS)), "02d")).opPlus(WDAPINum.numeriqueVersChaine((vWD_Date.getProp(EWDPropriete.PROP_ANNEE).opMoins(2000)).opMoins(vWD_Date.getProp( EWDPropriete.PROP_MOIS)),"02d")));
			return vWD_ResultatdeDonnemdpdujour;
		}finally{
			finExecProcGlobale();
		}
	}
}
