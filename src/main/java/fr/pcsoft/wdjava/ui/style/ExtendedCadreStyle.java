/*
 * Gives ExtendedStyle the same Cadre handling as CadreStyle: a Cadre reference, a visibility flag
 * and a border color field of its own. The border color is copied into the Cadre on set, and when
 * it is the INHERITED_COLOR sentinel it is resolved through the parents on an inherited PROP_CADRE
 * lookup. Unlike CadreStyle, the constructor accepts a null Cadre and then leaves the flag false.
 * Ids this class does not own go to ExtendedStyle, which returns null for them or ignores them.
 */
package fr.pcsoft.wdjava.ui.style;

import fr.pcsoft.wdjava.ui.value.StyleValue;
import fr.pcsoft.wdjava.ui.cadre.Cadre;
import fr.pcsoft.wdjava.ui.color.ArgbColor;

public class ExtendedCadreStyle extends ExtendedStyle {
	
	private boolean visibleFlag=Boolean.FALSE;
	private Cadre cadreRef=null;
	private ArgbColor borderColor=null;
	
	public ExtendedCadreStyle() {
		this.visibleFlag=Boolean.FALSE;
		this.cadreRef=null;
		this.borderColor=null;
	}
	
	public ExtendedCadreStyle(final Cadre cadreRef, final StyleValue flags, final ArgbColor color, final ArgbColor borderColor, final int xVal, final int yVal) {
		super(flags, color, xVal, yVal);
		if(cadreRef!=null && cadreRef.isVisible()) {
			this.visibleFlag=Boolean.TRUE;
		}
		this.cadreRef=cadreRef;
		this.borderColor=borderColor;
	}
	
	@Override
	public Object getProperty(int property) {
		switch(property) {
			case Style.PROP_CADRE:
				return cadreRef;
			case Style.PROP_CADRE_VISIBLE:
				return visibleFlag;
			// The border color is handled here because ExtendedStyle has no case for it.
			case Style.PROP_BORDER_COLOR:
				return borderColor;
		}
		return super.getProperty(property);
	}
	
	@Override
	public Object getPropertyInherited(int property, boolean recursive) {
		final Object value=super.getPropertyInherited(property, recursive);
		// The Cadre returned may belong to an ancestor when this style has none, so that
		// ancestor's Cadre gets the resolved color written into it.
		if(property==PROP_CADRE && recursive && borderColor==INHERITED_COLOR && value!=null) {
			final ArgbColor propriete=(ArgbColor)getPropertyInherited(PROP_BORDER_COLOR,true);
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
			case Style.PROP_BORDER_COLOR:
				borderColor=(ArgbColor)value;
				if(borderColor!=null && cadreRef!=null) {
					cadreRef.setBorderColor(borderColor.getValue());
				}
				break;
			case Style.PROP_CADRE_VISIBLE:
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
		// The border color is cleared here as well, because ExtendedStyle.reset has no knowledge
		// of this field.
		this.borderColor=null;
	}

}
