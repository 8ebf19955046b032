/*
 * Holds the shared lookup logic for property-based styles. Subclasses store a few properties and
 * answer getProperty and setProperty, while getPropertyInherited walks the getParent chain to fill
 * in values a style lacks. At the root of the chain, PROP_FLAGS falls back to a default
 * StyleFlags, and flags that are resolvable are resolved against this style. A color equal to the
 * INHERITED_COLOR sentinel is taken from the parent, or becomes transparent at the root. hasFlag
 * and setFlag are built on that inherited lookup, and unknown ids reaching the base getProperty or
 * setProperty are only logged.
 */
package fr.pcsoft.wdjava.ui.style;

import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.ui.value.ResolvableStyleValue;
import fr.pcsoft.wdjava.ui.value.StyleFlags;
import fr.pcsoft.wdjava.ui.value.StyleValue;
import fr.pcsoft.wdjava.ui.color.ArgbColor;

public abstract class BaseStyle implements Style {
	
	private StyleValue resolveCadreValue(boolean recursive) {
		StyleValue value=getCadre();
		if(recursive) {
			if(value==null) {
				Style parent=getParent();
				if(parent!=null && parent instanceof BaseStyle) {
					value=((BaseStyle)parent).resolveCadreValue(recursive);
				} else {
					value=StyleFlags.createDefault();
				}
			} else if(value.isResolvable()) {
				value=((ResolvableStyleValue) value).resolve(this);
			}
		}
		return value;
	}

	@Override
	public Style getParent() {
		return null;
	}
	
	protected StyleValue getCadre() {
		return null;
	}
	
	@Override
	public Object getProperty(final int property) {
		// This is the fallback for ids no subclass handles: it logs the id between two constant
		// strings and returns null, so an inherited lookup goes on to the parent.
		DebugLog.log(strings[1] + property + strings[0]);
		return null;
	}

	@Override
	public Object getPropertyInherited(final int property, boolean recursive) {
		Object value=getProperty(property);
		// A missing value is asked of the parent, which repeats these same steps; at the root only
		// PROP_FLAGS gets a default, and every other property stays null.
		if(value==null && recursive) {
			final Style parent=getParent();
			if(parent!=null) {
				value=parent.getPropertyInherited(property, recursive);
			} else {
				switch(property) {
					case PROP_FLAGS:
						value=StyleFlags.createDefault();
						break;
				}
			}
		} else if(recursive && property==PROP_FLAGS && ((StyleValue)value).isResolvable()) {
			value=((ResolvableStyleValue)value).resolve(this);
		} else if(recursive && value==INHERITED_COLOR) {
			final Style parent=getParent();
			if(parent!=null) {
				value=parent.getPropertyInherited(property, true);
			} else {
				value=ArgbColor.transparent();
			}
		}
		return value;
	}

	@Override
	public void setProperty(final int property, final Object value) {
		DebugLog.log(strings[1] + property + strings[0]);
	}

	protected void onCadreChanged(final StyleValue value) {
		
	}

	@Override
	public Object getPropertyOrDefault(final int property, final Object defaultValue) {
		// Only this style's own value is checked, so parents are never consulted here.
		Object value=getProperty(property);
		return value!=null?value:defaultValue;
	}

	@Override
	public final boolean hasFlag(final int mask) {
		// The flags come from the whole chain, so a flag set only on an ancestor counts; the
		// result is true when any masked bit is set, for example mask 6 with flags 4 gives true.
		final StyleFlags flagsValue=(StyleFlags)getPropertyInherited(PROP_FLAGS,true);
		if(flagsValue!=null) {
			return (mask&flagsValue.getFlags())>0;
		} else {
			return false;
		}
	}
	public final boolean setFlag(final int flag, final boolean enabling) {
		// The resolved flags, possibly inherited, are changed and stored on this style itself, so
		// later lookups stop here; for example flags 5 with flag 2 enabled gives 7, and flags 5
		// with flag 4 disabled gives 1.
		StyleFlags flagsValue=(StyleFlags)getPropertyInherited(PROP_FLAGS,true);
		if(flagsValue!=null) {
			final int currentFlags=flagsValue.getFlags();
			flagsValue=flagsValue.withFlags(enabling?(flag|currentFlags):(currentFlags & ~flag));
			setProperty(PROP_FLAGS, flagsValue);
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * These are the message parts placed around the property id in the two debug logs above.
	 */
	private final static String[] strings={
		decryptChars(toKeyChars("")),
		decryptChars(toKeyChars("")),
	};
	
	private static char[] toKeyChars(final String sChars) {
		final char[] ref=sChars.toCharArray();
		if(ref.length==1) {
			ref[0]=(char)(ref[0]^81);
		}
		return ref;
	}

	private static String decryptChars(final char[] ref) {
		for(int i=0,size=ref.length;size>i;++i) {
			int code;
			switch(i%5) {
				case 0:
					code=102;
					break;
				case 1:
					code=35;
					break;
				case 2:
					code=99;
					break;
				case 3:
					code=101;
					break;
				default:
					code=81;
					break;
				
			}
			ref[i]=(char)(ref[i]^code);
		}
		return new String(ref).intern();
	}

}
