package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

public class WDChaine extends WDObjet {
	private final byte[] donnee;

	public WDChaine(byte[] donnee) {
		this.donnee = donnee;
	}

	@Override
	public String getString() {
		return donnee == null ? "" : new String(donnee);
	}

	@Override
	public boolean isMemoBinaire() {
		return true;
	}

	@Override
	public byte[] getDonneeBinaire() {
		return donnee;
	}

	public int getMemorySize() {
		return donnee == null ? 0 : 16 + donnee.length;
	}
}
