package fr.pcsoft.wdjava.core;

public abstract class WDObjet {
	public abstract String getString();

	public boolean isMemoBinaire() {
		return false;
	}

	public byte[] getDonneeBinaire() {
		return getString().getBytes();
	}
}
