package fr.pcsoft.wdjava.ui.champs;

/** Item of a list bound to a source, at a record position of that source. */
public class PositionedItem extends ListItem {
	/**
	 * -1 until a record position is set.
	 */
	private int position = -1;

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}
}
