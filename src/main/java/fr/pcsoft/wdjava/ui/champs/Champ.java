package fr.pcsoft.wdjava.ui.champs;

public abstract class Champ
{
	public abstract String getString();
import fr.pcsoft.wdjava.ui.UiComponent;

public interface Champ extends UiComponent
{
}
