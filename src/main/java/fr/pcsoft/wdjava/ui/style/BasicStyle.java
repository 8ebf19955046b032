package fr.pcsoft.wdjava.ui.style;

import fr.pcsoft.wdjava.ui.value.StyleValue;
import fr.pcsoft.wdjava.ui.color.ArgbColor;

public class BasicStyle extends BaseStyle {
	
	private StyleValue cadre=null;
	private ArgbColor widthValue=null;
	protected ArgbColor heightValue=null;
	
	public BasicStyle() {
		this.cadre=null;
		this.widthValue=null;
		this.heightValue=null;
	}
	
	public BasicStyle(final StyleValue cadre, final ArgbColor widthValue, final ArgbColor heightValue) {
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
				widthValue=(ArgbColor)value;
				break;
			case Style.PROP_SIZE_Y:
				heightValue=(ArgbColor)value;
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
