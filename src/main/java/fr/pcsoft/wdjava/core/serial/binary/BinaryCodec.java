package fr.pcsoft.wdjava.core.serial.binary;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.serial.Codec;
import fr.pcsoft.wdjava.core.serial.Marshaller;
import fr.pcsoft.wdjava.core.serial.SerialException;

/** Binary codec: the binary format is not supported, every use fails with a SerialException. */
public class BinaryCodec implements Codec
{
	@Override
	public void load(Marshaller marshaller, WDObjet dest) throws SerialException
	{
		throw new SerialException("");
	}

	@Override
	public String getName()
	{
		return "";
	}

	/**
	 * load keeps nothing, so release has nothing to free and does nothing.
	 */
	@Override
	public void release()
	{
	}
}
