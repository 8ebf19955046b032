/*
 * Base for elements that contain other elements, kept in order in a LinkedList created on the
 * first add. addChild appends without linking the child's parent, setChildren installs a whole
 * list into an empty group, and detach tears the subtree down depth-first before dropping the
 * list.
 */
package fr.pcsoft.wdjava.ui.svg;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import fr.pcsoft.wdjava.core.debug.DebugLog;

abstract class SvgGroup extends SvgBaseElement implements SvgParent
{
	private final static String ENCODED_TYPE = DecodeString(ToCharArray(""));

	private LinkedList<SvgElement> children = null;

	
	@Override
	public void addChild(SvgElement p_child) throws SvgParseException
	{
		if (children == null)
		{
			children = new LinkedList<>();
		}
		// Only appends; the child's setParent is not called here.
		children.add(p_child);

	}

	public final void setChildren(List<SvgElement> p_children)
	{
		DebugLog.assertTrue(children == null || children.size() == 0, ENCODED_TYPE);
		if (p_children instanceof LinkedList ==false)
		{
			// Other list types are copied; a LinkedList is adopted as is, so later changes to the
			// caller's list show in this group.
			p_children = new LinkedList<>(p_children);
		}		
		children = (LinkedList<SvgElement>) p_children;

	}

	@Override
	public void detach()
	{
		super.detach();
		if (children != null)
		{
			final int count = children.size();
			for (int i = 0; i < count; i++)
			{
				// Each child detaches its own subtree before the list is cleared.
				children.get(i).detach();
			}
			children.clear();
			children = null;
		}
	}

	@Override
	public List<SvgElement> getChildren()
	{
		if (children != null)
		{
			return children;
		}
		// The empty list is immutable; once children exist the live list itself is returned.
		return Collections.emptyList();
	}
	
	public final int getChildCount()
	{
		if (children != null)
		{
			return children.size();
		}
		return 0;
	}

	public final SvgElement getLastChild()
	{
		if (children != null)
		{
			// getLast throws NoSuchElementException when the list exists but is empty, as after
			// setChildren with an empty list.
			return children.getLast();
		}
		return null;
	}

	// XOR-decodes an obfuscated string with a five-value rolling key
	private static String DecodeString(char[] p_chars)
	{
		final int length = p_chars.length;
		for (int i = 0; i < length; i++)
		{
			int key;
			switch (i % 5)
			{
				case 0:
					key = 66;
					break;
				case 1:
					key = 46;
					break;
				case 2:
					key = 24;
					break;
				case 3:
					key = 74;
					break;
				default:
					key = 90;
					break;
			}
			p_chars[i] = (char) (p_chars[i] ^ key);
		}
		return new String(p_chars).intern();
	}

	// strings shorter than two characters get an extra XOR on their first character
	private static char[] ToCharArray(String p_code)
	{
		char[] chars = p_code.toCharArray();
		if (chars.length == 1)
		{
			chars[0] ^= 0x5a;
		}
		return chars;
	}

}
