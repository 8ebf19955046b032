package fr.pcsoft.wdjava.ui.champs;

public abstract class Champ
{
	public abstract String getString();
}
