/*
 * Holds color, flags and two Integer properties under PROP_SIX and PROP_SEVEN, which default to 0
 * and 1. Other ids are neither logged nor passed to BaseStyle: getProperty returns null for them
 * and setProperty ignores them. reset restores the two Integer defaults rather than null, so after
 * a reset inherited lookups for those two ids stop at this style.
 */
package fr.pcsoft.wdjava.ui.style;

import fr.pcsoft.wdjava.ui.value.StyleValue;
import fr.pcsoft.wdjava.ui.color.ArgbColor;

public class ExtendedStyle extends BaseStyle {
	
	private StyleValue flags=null;
	private ArgbColor color=null;
	public static final Integer ZERO_INTEGER=new Integer(0);
	public static final Integer ONE_INTEGER=new Integer(1);
	
	private Integer widthIndex=ZERO_INTEGER;
	private Integer heightIndex=ONE_INTEGER;
	
	public ExtendedStyle() {}
	
	public ExtendedStyle(final StyleValue flags, final ArgbColor color) {
		this.flags=flags;
		this.color=color;
	}
	
	public ExtendedStyle(final StyleValue flags, final ArgbColor color, final int xVal) {
		this.flags=flags;
		this.color=color;
		// The field is unboxed, so this compares numbers: a new Integer is made only when xVal
		// differs from the default 0, and otherwise the shared ZERO_INTEGER stays.
		if(xVal!=widthIndex) {
			this.widthIndex=new Integer(xVal);
		}
	}
	
	public ExtendedStyle(final StyleValue flags, final ArgbColor color, final int xVal, final int yVal) {
		this.flags=flags;
		this.color=color;
		if(xVal!=widthIndex) {
			this.widthIndex=new Integer(xVal);
		}
		// In the same way, a new Integer is made only when yVal differs from the default 1.
		if(yVal!=heightIndex){
			this.heightIndex=new Integer(yVal);
		}
	}
	
	@Override
	public Object getProperty(int property) {
		switch(property) {
			case Style.PROP_COLOR:
				return color;
			case Style.PROP_FLAGS:
				return flags;
			case Style.PROP_SIX:
				return widthIndex;
			case Style.PROP_SEVEN:
				return heightIndex;
		}
		return null;
	}
	
	@Override
	public void setProperty(int property, Object value) {
		switch(property) {
			case Style.PROP_COLOR:
				this.color=(ArgbColor)value;
				break;
			case Style.PROP_FLAGS:
				this.flags=(StyleValue)value;
				break;
			case Style.PROP_SIX:
				this.widthIndex=(Integer)value;
				break;
			case Style.PROP_SEVEN:
				this.heightIndex=(Integer)value;
				break;
		}
	}

	@Override
	public void reset() {
		this.flags=null;
		this.color=null;
		this.widthIndex=ZERO_INTEGER;
		this.heightIndex=ONE_INTEGER;
	}
	
}
