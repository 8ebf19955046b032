/*
 * Lets callers read any colour's stored value, platform value and kind.
 */
package fr.pcsoft.wdjava.ui.color;

public interface ColorValue {

	public static final int NO_COLOR = -9999;

	public int getValue();

	public int getPlatformValue();

	public boolean isSystemColor();

	public boolean isTransparent();

}
