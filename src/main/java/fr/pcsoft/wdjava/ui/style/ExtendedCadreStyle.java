package fr.pcsoft.wdjava.ui.style;

import fr.pcsoft.wdjava.ui.value.StyleValue;
import fr.pcsoft.wdjava.ui.cadre.Cadre;
import fr.pcsoft.wdjava.ui.color.ArgbColor;

public class ExtendedCadreStyle extends ExtendedStyle {
	
	private boolean visibleFlag=Boolean.FALSE;
	private Cadre cadreRef=null;
	private ArgbColor borderSize=null;
	
	public ExtendedCadreStyle() {
		this.visibleFlag=Boolean.FALSE;
		this.cadreRef=null;
		this.borderSize=null;
	}
	
	public ExtendedCadreStyle(final Cadre cadreRef, final StyleValue cadre, final ArgbColor size, final ArgbColor borderSize, final int xVal, final int yVal) {
		super(cadre, size, xVal, yVal);
		if(cadreRef!=null && cadreRef.isVisible()) {
			this.visibleFlag=Boolean.TRUE;
		}
		this.cadreRef=cadreRef;
		this.borderSize=borderSize;
	}
	
	@Override
	public Object getProperty(int property) {
		switch(property) {
			case Style.PROP_CADRE:
				return cadreRef;
			case Style.PROP_FIVE:
				return visibleFlag;
			case Style.PROP_SIZE_Y:
				return borderSize;
		}
		return super.getProperty(property);
	}
	
	@Override
	public Object getPropertyInherited(int property, boolean recursive) {
		final Object value=super.getPropertyInherited(property, recursive);
		if(property==PROP_CADRE && recursive && borderSize==DEFAULT_DIMENSION && value!=null) {
			final ArgbColor propriete=(ArgbColor)getPropertyInherited(PROP_SIZE_Y,true);
			if(propriete!=null) {
				((Cadre)value).setBorderColor(propriete.getValue());
			}
		}
		return value;
	}
	
	@Override
	public void setProperty(int property, Object value) {
		switch(property) {
			case Style.PROP_CADRE:
				cadreRef=(Cadre)value;
				break;
			case Style.PROP_SIZE_Y:
				borderSize=(ArgbColor)value;
				if(borderSize!=null && cadreRef!=null) {
					cadreRef.setBorderColor(borderSize.getValue());
				}
				break;
			case Style.PROP_FIVE:
				visibleFlag=(Boolean)value;
				break;
			default:
				super.setProperty(property, value);
				break;
		}
	}

	@Override
	public void reset() {
		super.reset();
		if(cadreRef!=null) {
			if(cadreRef instanceof Cadre) {
				cadreRef.release();
			}
			cadreRef=null;
		}
		this.borderSize=null;
	}

}
