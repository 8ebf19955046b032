/*
 * Adds to BasicStyle a Cadre reference and a visibility flag as properties, and keeps the Cadre's
 * border color in step with the style's own. Setting PROP_BORDER_COLOR pushes the color into the
 * current Cadre. An inherited PROP_CADRE lookup does the same with the color resolved through the
 * parents when this style's border color is the INHERITED_COLOR sentinel. reset releases the Cadre
 * and drops the reference.
 */
package fr.pcsoft.wdjava.ui.style;

import fr.pcsoft.wdjava.ui.value.StyleValue;
import fr.pcsoft.wdjava.ui.cadre.Cadre;
import fr.pcsoft.wdjava.ui.color.ArgbColor;

public class CadreStyle extends BasicStyle {
	
	private boolean visibleFlag=Boolean.FALSE;
	private Cadre cadreRef=null;

	public CadreStyle() {
		this.visibleFlag=Boolean.FALSE;
		this.cadreRef=null;
	}
	
	public CadreStyle(final Cadre cadreRef, final StyleValue flags, final ArgbColor color, final ArgbColor borderColor) {
		super(flags, color, borderColor);
		// The visibility flag is read from the Cadre once, here; later changes to the Cadre do not
		// update it.
		if(cadreRef.isVisible()) {
			this.visibleFlag=Boolean.TRUE;
		}
		this.cadreRef=cadreRef;
	}
	
	@Override
	public Object getProperty(int property) {
		switch(property) {
			case Style.PROP_CADRE:
				return cadreRef;
			case Style.PROP_CADRE_VISIBLE:
				return visibleFlag;
		}
		return super.getProperty(property);
	}
	
	@Override
	public Object getPropertyInherited(final int property, boolean recursive) {
		final Object value=super.getPropertyInherited(property, recursive);
		// The border color is looked up through the chain, so with no parent the Cadre is given
		// the transparent color.
		if(recursive && property==PROP_CADRE && borderColor==INHERITED_COLOR && value!=null) {
			final ArgbColor propriete=(ArgbColor)getPropertyInherited(PROP_BORDER_COLOR,recursive);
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
				// A null color, or no Cadre yet, only updates the field; a Cadre set afterwards
				// through PROP_CADRE does not receive the earlier color.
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
		// Release happens only when a Cadre is held, and visibleFlag keeps its value.
		if(cadreRef!=null) {
			if(cadreRef instanceof Cadre) {
				cadreRef.release();
			}
			cadreRef=null;
		}
	}

}
