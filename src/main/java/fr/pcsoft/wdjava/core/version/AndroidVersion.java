package fr.pcsoft.wdjava.core.version;

import fr.pcsoft.wdjava.core.execution.ExecutionContext;

public enum AndroidVersion implements ExecutionContext
{
	ECLAIR(5), FROYO(8), GINGERBREAD(9), HONEYCOMB(11), ICE_CREAM_SANDWICH(14), JELLY_BEAN(16), JELLY_BEAN_MR1(17), LOLLIPOP(21), NOUGAT(24);

	private final int numero;

	AndroidVersion(int numero)
	{
		this.numero = numero;
	}

	public int getNumero()
	{
		return numero;
	}
}
