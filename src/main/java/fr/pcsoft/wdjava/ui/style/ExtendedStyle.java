package fr.pcsoft.wdjava.ui.style;

import fr.pcsoft.wdjava.ui.value.StyleValue;
import fr.pcsoft.wdjava.ui.color.ArgbColor;

public class ExtendedStyle extends BaseStyle {
	
	private StyleValue borderValue=null;
	private ArgbColor sizeValue=null;
	public static final Integer ZERO_INTEGER=new Integer(0);
	public static final Integer ONE_INTEGER=new Integer(1);
	
	private Integer widthIndex=ZERO_INTEGER;
	private Integer heightIndex=ONE_INTEGER;
	
	public ExtendedStyle() {}
	
	public ExtendedStyle(final StyleValue border, final ArgbColor cSize) {
		borderValue=border;
		sizeValue=cSize;
	}
	
	public ExtendedStyle(final StyleValue bordureRef, final ArgbColor size, final int xVal) {
		borderValue=bordureRef;
		sizeValue=size;
		if(xVal!=widthIndex) {
			this.widthIndex=new Integer(xVal);
		}
	}
	
	public ExtendedStyle(final StyleValue bordureRef, final ArgbColor size, final int xVal, final int yVal) {
		borderValue=bordureRef;
		sizeValue=size;
		if(xVal!=widthIndex) {
			this.widthIndex=new Integer(xVal);
		}
		if(yVal!=heightIndex){
			this.heightIndex=new Integer(yVal);
		}
	}
	
	@Override
	public Object getProperty(int property) {
		switch(property) {
			case Style.PROP_SIZE_X:
				return sizeValue;
			case Style.PROP_FOUR:
				return borderValue;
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
			case Style.PROP_SIZE_X:
				this.sizeValue=(ArgbColor)value;
				break;
			case Style.PROP_FOUR:
				this.borderValue=(StyleValue)value;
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
		this.borderValue=null;
		this.sizeValue=null;
		this.widthIndex=ZERO_INTEGER;
		this.heightIndex=ONE_INTEGER;
	}
	
}
