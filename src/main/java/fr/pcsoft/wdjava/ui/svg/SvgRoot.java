/*
 * Sits at the top of a parsed SVG tree: it accepts one SvgDocument as its only child, has no
 * parent and is its own root, and keeps a string-keyed map of elements plus a version string.
 * detach releases the document, then empties the map and the version.
 */
package fr.pcsoft.wdjava.ui.svg;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Racine d'une image SVG analysée : porte l'élément &lt;svg&gt; de plus haut niveau et les éléments nommés.
 */
public final class SvgRoot implements SvgParent, BitmapSource
{
	final HashMap<String, SvgBaseElement> ids = new HashMap<>();
	private SvgDocument document;
	private String version;

	public final SvgDocument getDocument()
	{
		return document;
	}

	final void setVersion(String p_version)
	{
		version = p_version;
	}

	@Override
	public void addChild(SvgElement p_child) throws SvgParseException
	{
		// A second child, or any child that is not an SvgDocument, is refused with a parse error.
		if (document != null || !(p_child instanceof SvgDocument))
		{
			throw new SvgParseException("svg root");
		}
		document = (SvgDocument) p_child;
	}

	@Override
	public List<SvgElement> getChildren()
	{
		return document == null ? Collections.<SvgElement>emptyList() : Collections.<SvgElement>singletonList(document);
	}

	@Override
	public void setParent(SvgParent p_parent)
	{
	}

	@Override
	public SvgNode getParent()
	{
		return null;
	}

	@Override
	public void detach()
	{
		if (document != null)
		{
			document.detach();
			document = null;
		}
		ids.clear();
		version = null;
	}

	@Override
	public SvgRoot getRoot()
	{
		return this;
	}
}
