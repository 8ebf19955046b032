/*
 * Serialises and deserialises runtime objects through the codec chosen by the format. Both calls
 * clear ErreurDetectee, get the object's Marshaller, and hand it to SerialFactory's codec or
 * reader. A SerialException is reported and sets the flag instead of propagating.
 */
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.serial.Marshaller;
import fr.pcsoft.wdjava.core.serial.SerialException;
import fr.pcsoft.wdjava.core.serial.SerialFactory;

/**
 * Sérialisation des structures, classes et tableaux ; un échec positionne ErreurDetectee.
 */
public class WDAPISerialise
{
	public static void serialise(WDObjet source, WDObjet destination, int format)
	{
		WDObjet.ErreurDetectee.setValeur(false);
		try
		{
			SerialFactory.createCodec(format).load(getMarshaller(source), destination);
		}
		catch (SerialException e)
		{
			echec(e);
		}
	}

	/** Remplit la cible avec les membres présents dans la source ; les autres gardent leur valeur. */
	public static void deserialise(WDObjet cible, WDObjet source, int format)
	{
		WDObjet.ErreurDetectee.setValeur(false);
		try
		{
			SerialFactory.createReader(format).read(source, getMarshaller(cible));
		}
		catch (SerialException e)
		{
			echec(e);
		}
	}

	private static Marshaller getMarshaller(WDObjet o) throws SerialException
	{
		Marshaller m = o.checkType(Marshaller.class);
		// Unsupported types become a SerialException, so they follow the same failure path as
		// codec errors.
		if (m == null)
			throw new SerialException("Type non sérialisable : " + o.getNomType());
		return m;
	}

	private static void echec(SerialException e)
	{
		WDErreurManager.signalerErreur(e.getMessage() + " " + e.getDetail());
		WDObjet.ErreurDetectee.setValeur(true);
	}
}
