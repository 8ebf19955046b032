package fr.pcsoft.wdjava.core.serial.binary;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.serial.Marshaller;
import fr.pcsoft.wdjava.core.serial.Reader;
import fr.pcsoft.wdjava.core.serial.SerialException;

/** Binary reader: the binary format is not supported, every use fails with a SerialException. */
public class BinaryChannel implements Reader
{
	@Override
	public void read(WDObjet source, Marshaller marshaller) throws SerialException
	{
		// This always throws; source and marshaller are never read.
		throw new SerialException("");
	}
}
