/*
 * Kinds of style attribute that the markup reader reports to its handler.
 */
package fr.pcsoft.wdjava.ui.markup;

public enum MarkupAttribute
{
	LINK, BACKGROUND, FOREGROUND, IMAGE, FONT_NAME, BOLD, ITALIC, UNDERLINE, STRIKETHROUGH, FONT_SIZE
}
