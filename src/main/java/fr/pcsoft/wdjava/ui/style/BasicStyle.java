package fr.pcsoft.wdjava.ui.style;

import fr.pcsoft.wdjava.ui.value.StyleValue;
import fr.pcsoft.wdjava.ui.color.Color2;

public class BasicStyle extends BaseStyle {
	
	private StyleValue cadre=null;
	private Color2 widthValue=null;
	protected Color2 heightValue=null;
	
	public BasicStyle() {
		this.cadre=null;
		this.widthValue=null;
		this.heightValue=null;
	}
	
	public BasicStyle(final StyleValue cadre, final Color2 widthValue, final Color2 heightValue) {
		this.cadre=cadre;
		this.widthValue=widthValue;
		this.heightValue=heightValue;
	}
	
	@Override
	public Object getProperty(int property) {
		switch(property) {
			case Style.PROP_SIZE_X:
				return widthValue;
			case Style.PROP_SIZE_Y:
				return heightValue;
			case Style.PROP_FOUR:
				return cadre;
			default:
				return super.getProperty(property);
		}
	}

	@Override
	public void setProperty(int property, Object value) {
		switch(property) {
			case Style.PROP_SIZE_X:
				widthValue=(Color2)value;
				break;
			case Style.PROP_SIZE_Y:
				heightValue=(Color2)value;
				break;
			case Style.PROP_FOUR:
				cadre=(StyleValue)value;
				break;
			default:
				super.setProperty(property, value);
				break;
		}
	}

	@Override
	public void reset() {
		this.cadre=null;
		this.widthValue=null;
		this.heightValue=null;

	}

}
