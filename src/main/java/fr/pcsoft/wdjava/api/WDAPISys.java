package fr.pcsoft.wdjava.api;

import android.os.Build;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;

/**
 * Informations système.
 */
public class WDAPISys
{
	/**
	 * Codes accepted by sysInfoAppareil; any other code gives no value.
	 */
	private static final int INFO_MODELE = 1;
	private static final int INFO_FABRICANT = 2;

	/** Modèle (1) ou fabricant (2) de l'appareil, vide pour une autre information. */
	public static WDObjet sysInfoAppareil(int info)
	{
		String r = info == INFO_MODELE ? Build.MODEL : info == INFO_FABRICANT ? Build.MANUFACTURER : null;
		return new WDChaineU(r);
	}
}
