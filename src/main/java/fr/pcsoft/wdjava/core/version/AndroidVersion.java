package fr.pcsoft.wdjava.core.version;

public enum AndroidVersion
{
	ECLAIR(5), HONEYCOMB(11), LOLLIPOP(21);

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
