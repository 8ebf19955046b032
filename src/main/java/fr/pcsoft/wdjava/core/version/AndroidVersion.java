/*
 * Named Android releases, each carrying its API level from Build.VERSION_CODES.
 * DirectoryUtils.isVersionAtLeast compares that level with the device's.
 */
package fr.pcsoft.wdjava.core.version;

import android.os.Build;

import fr.pcsoft.wdjava.core.execution.ExecutionContext;

public enum AndroidVersion implements ExecutionContext
{
	/**
	 * Declared in ascending API level, so ordinal order matches release order.
	 */
	ECLAIR(Build.VERSION_CODES.ECLAIR), FROYO(Build.VERSION_CODES.FROYO), GINGERBREAD(Build.VERSION_CODES.GINGERBREAD), HONEYCOMB(Build.VERSION_CODES.HONEYCOMB), ICE_CREAM_SANDWICH(Build.VERSION_CODES.ICE_CREAM_SANDWICH), JELLY_BEAN(Build.VERSION_CODES.JELLY_BEAN), JELLY_BEAN_MR1(Build.VERSION_CODES.JELLY_BEAN_MR1), LOLLIPOP(Build.VERSION_CODES.LOLLIPOP), NOUGAT(Build.VERSION_CODES.N);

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
