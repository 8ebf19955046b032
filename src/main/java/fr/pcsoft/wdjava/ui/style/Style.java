/*
 * Declares the contract for styles built on integer property ids and flag bits, with plain,
 * inherited and defaulted gets, set, reset and flag tests. The INHERITED_COLOR sentinel is
 * compared by identity in the implementations, so only that one instance means inherited, and any
 * other ArgbColor(0) counts as an ordinary color.
 */
package fr.pcsoft.wdjava.ui.style;

import fr.pcsoft.wdjava.ui.color.ArgbColor;

public interface Style {
	public static final int PROP_NONE=0;
	// Propriétés à partir de 1
	
	public static final int PROP_COLOR=2;
	public static final int PROP_BORDER_COLOR=3;
	

	public static final int PROP_FLAGS=4;
	public static final int PROP_TEN=10;
	public static final int PROP_ELEVEN=11;
	public static final int PROP_TWELVE=12;
	public static final int PROP_CADRE_VISIBLE=5;
	public static final int PROP_SIXTEEN=16;
	public static final int PROP_THIRTY_TWO=32;
	public static final int PROP_128=128;
	public static final int PROP_256=256;
	public static final int PROP_512=512;
	public static final int PROP_SEVEN=7;
	public static final int PROP_EIGHT=8;
	public static final int PROP_SIX=6;
	
	/**
	 * The value 0x3f covers the six low bits, 1 through 32.
	 */
	public static final int ALL_FLAGS_MASK=0x3f;
	
	public static final int FLAG_ONE = 1;
	
	/**
	 * PROP_CADRE is an id passed to the property methods, while FLAG_ONE is a bit passed to
	 * hasFlag and setFlag, so the two share the value 1 in separate arguments.
	 */
	public static final int PROP_CADRE = 1;
	
	public static final int FLAG_TWO = 2;
	public static final int FLAG_FOUR = 4;
	
	/**
	 * Valeur sentinelle : la propriété est reprise du style parent.
	 */
	public static final ArgbColor INHERITED_COLOR=new ArgbColor(0);
	
	
	public Style getParent();
	
	public Object getProperty(int propertyId);
	
	/**
	 * In the implementations shown, a false recursive makes this return the same as getProperty,
	 * with no parent lookup and no resolving.
	 */
	public Object getPropertyInherited(int propertyId, boolean recursive);
	
	public void setProperty(int propertyId, Object value);
	
	public Object getPropertyOrDefault(int propertyId, Object defaultValue);
	
	public void reset();
	
	public boolean hasFlag(final int value);
	
	public boolean setFlag(final int flag, boolean value);
	
}
