/*
 * Keeps color, border color and flags in plain fields and passes any other id to BaseStyle, which
 * only logs it. After reset all three are null, so getPropertyInherited takes each of them from
 * the parent.
 */
package fr.pcsoft.wdjava.ui.style;

import fr.pcsoft.wdjava.ui.value.StyleValue;
import fr.pcsoft.wdjava.ui.color.ArgbColor;

public class BasicStyle extends BaseStyle {
	
	private StyleValue flags=null;
	private ArgbColor color=null;
	protected ArgbColor borderColor=null;
	
	public BasicStyle() {
		this.flags=null;
		this.color=null;
		this.borderColor=null;
	}
	
	public BasicStyle(final StyleValue flags, final ArgbColor color, final ArgbColor borderColor) {
		this.flags=flags;
		this.color=color;
		this.borderColor=borderColor;
	}
	
	@Override
	public Object getProperty(int property) {
		switch(property) {
			case Style.PROP_COLOR:
				return color;
			case Style.PROP_BORDER_COLOR:
				return borderColor;
			case Style.PROP_FLAGS:
				return flags;
			default:
				return super.getProperty(property);
		}
	}

	/**
	 * Values are cast without a type check, so a value of the wrong type for its id throws
	 * ClassCastException.
	 */
	@Override
	public void setProperty(int property, Object value) {
		switch(property) {
			case Style.PROP_COLOR:
				color=(ArgbColor)value;
				break;
			case Style.PROP_BORDER_COLOR:
				borderColor=(ArgbColor)value;
				break;
			case Style.PROP_FLAGS:
				flags=(StyleValue)value;
				break;
			default:
				super.setProperty(property, value);
				break;
		}
	}

	@Override
	public void reset() {
		this.flags=null;
		this.color=null;
		this.borderColor=null;

	}

}
