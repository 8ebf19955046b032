/*
 * HTTP response whose status code and body are fixed at construction and exposed as runtime
 * properties. getProp wraps them in new objects on each read. The no-argument constructor gives
 * status 0 and an empty body.
 */
package fr.pcsoft.wdjava.net.http;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBuffer;
import fr.pcsoft.wdjava.core.types.WDEntier4;

/**
 * Réponse HTTP : code d'état et contenu (les octets reçus).
 */
public class WDHTTPReponse extends WDObjet
{
	private final int codeEtat;
	private final byte[] contenu;

	public WDHTTPReponse()
	{
		this(0, new byte[0]);
	}

	public WDHTTPReponse(int codeEtat, byte[] contenu)
	{
		this.codeEtat = codeEtat;
		this.contenu = contenu;
	}

	@Override
	public WDObjet getProp(EWDPropriete prop)
	{
		switch (prop)
		{
			case PROP_CODEETAT:
				return new WDEntier4(codeEtat);
			case PROP_CONTENU:
				return new WDBuffer(contenu);
			default:
				return super.getProp(prop);
		}
	}
}
