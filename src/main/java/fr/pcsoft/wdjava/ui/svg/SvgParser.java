/*
 * Builds a node tree from an SVG stream with a namespace-aware SAX parser. parse runs a new
 * handler over the stream and returns the filled root. While elements open and close, current
 * points at the open parent, and skipDepth counts nested elements whose content is ignored. Each
 * recognised element is attached to the tree before its attributes are applied, so ids can be
 * recorded in the root's table. The static helpers turn attribute text into styles, lengths,
 * numbers, paints, matrices and Paths by reading through a StringScanner, and they throw
 * SvgParseException on malformed input.
 */
package fr.pcsoft.wdjava.ui.svg;

import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.LinkedList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.ui.dessin.style.LineCap;
import fr.pcsoft.wdjava.ui.dessin.style.LineJoin;

/**
 * Analyseur SAX construisant l'arbre des nœuds d'une image SVG.
 */
final class SvgParser extends DefaultHandler
{
	/**
	 * Returned by parse once the document ends; it also collects element ids in its ids table as
	 * attributes are read.
	 */
	private final SvgRoot root = new SvgRoot();
	/**
	 * Receives new children; startElement moves it down and endElement moves it back up, so it
	 * mirrors the stack of open parent elements.
	 */
	private SvgParent current = root;
	/**
	 * Number of unclosed elements being ignored; while it is above zero, starts, ends and text are
	 * dropped without touching current.
	 */
	private int skipDepth = 0;

	/**
	 * A new handler is built on every call, so state never carries over between documents;
	 * configuration failures are rethrown wrapped in a SAXException.
	 */
	static SvgRoot parse(InputStream p_stream) throws IOException, SAXException
	{
		final SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		final SvgParser handler = new SvgParser();
		try
		{
			factory.newSAXParser().parse(p_stream, handler);
		}
		catch (ParserConfigurationException e)
		{
			throw new SAXException(e);
		}
		return handler.root;
	}

	@Override
	public InputSource resolveEntity(String publicId, String systemId)
	{
		// Every external entity or DTD reference resolves to empty input, so the parser reads
		// nothing in place of the referenced resource.
		return new InputSource(new StringReader(""));
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException
	{
		// Inside an ignored subtree, nesting is counted so that the matching endElement calls
		// bring the counter back to zero at the subtree's own end.
		if (skipDepth > 0)
		{
			skipDepth++;
			return;
		}
		final SvgBaseElement element = createElement(localName.length() > 0 ? localName : qName);
		// An unknown tag is skipped together with all of its descendants.
		if (element == null)
		{
			skipDepth = 1;
			return;
		}
		// The element is linked into the tree before its attributes are applied, so it already has
		// a place there when its id or style is recorded.
		element.setParent(current);
		current.addChild(element);
		if (element instanceof TextPart && current instanceof SvgContainer)
		{
			((TextPart) element).setParent((SvgContainer) current);
		}
		// Each attribute name goes through propertyKey, so an unknown name becomes UNSUPPORTED and
		// ends up in the default branch of applyAttribute.
		for (int i = 0; i < attributes.getLength(); i++)
		{
			final String name = attributes.getLocalName(i);
			applyAttribute(element, propertyKey(name.length() > 0 ? name : attributes.getQName(i)), attributes.getValue(i));
		}
		if (element instanceof SvgParent)
		{
			current = (SvgParent) element;
		}
		else
		{
			// An element that cannot hold children still gets a matching endElement; setting
			// skipDepth makes that end decrement the counter instead of popping current, and any
			// markup nested inside is ignored.
			skipDepth = 1;
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName)
	{
		if (skipDepth > 0)
		{
			skipDepth--;
		}
		else
		{
			// Closing a parent element moves current back to the node it was attached to.
			current = (SvgParent) current.getParent();
		}
	}

	/**
	 * SAX may split one run of text into several calls; a chunk that follows a text node is
	 * appended to that node rather than creating a new node for each chunk.
	 */
	@Override
	public void characters(char[] ch, int start, int length) throws SAXException
	{
		if (skipDepth > 0 || !(current instanceof SvgContainer))
		{
			return;
		}
		final SvgContainer container = (SvgContainer) current;
		final String text = new String(ch, start, length);
		final SvgElement last = container.getLastChild();
		if (last instanceof SvgTextNode)
		{
			((SvgTextNode) last).appendText(text);
			return;
		}
		final SvgTextNode node = new SvgTextNode(text);
		node.setParent((SvgParent) container);
		node.setParent(container);
		container.addChild(node);
	}

	/**
	 * Maps a tag name to a new node, or returns null for names that have no case; valueOf is
	 * case-sensitive, and a failed lookup becomes UNSUPPORTED before the index lookup.
	 */
	private static SvgBaseElement createElement(String p_name)
	{
		SvgTagType type;
		try
		{
			type = SvgTagType.valueOf(p_name);
		}
		catch (IllegalArgumentException e)
		{
			type = SvgTagType.UNSUPPORTED;
		}
		// Case numbers come from the SvgEnumIndex.tagIndex table, indexed by the enum ordinal;
		// cases 2 and 3 build the same node type.
		switch (SvgEnumIndex.tagIndex[type.ordinal()])
		{
			case 1:
				return new SvgDocument();
			case 2:
			case 3:
				return new MatrixNode();
			case 4:
				return new TransformNode();
			case 5:
				return new SvgPathNode();
			case 6:
				return new SvgRectNode();
			case 7:
				return new SvgCircleNode();
			case 8:
				return new SvgEllipseNode();
			case 9:
				return new SvgLineNode();
			case 10:
				return new SvgPointsNode();
			case 11:
				return new SvgPolygonNode();
			case 12:
				return new SvgContainer();
			case 13:
				return new SvgTspanNode();
			case 14:
				return new SvgLinearGradientNode();
			case 15:
				return new SvgRadialGradientNode();
			case 16:
				return new SvgStopNode();
			case 17:
				return new SvgImageNode();
			default:
				return null;
		}
	}

	/**
	 * Enum constant names cannot contain hyphens, so a name such as stroke-width is looked up as
	 * stroke_width; any lookup that fails returns UNSUPPORTED.
	 */
	private static PropertyKey propertyKey(String p_name)
	{
		try
		{
			return PropertyKey.valueOf(p_name.replace('-', '_'));
		}
		catch (IllegalArgumentException e)
		{
			return PropertyKey.UNSUPPORTED;
		}
	}

	/**
	 * Dispatches on the SvgEnumIndex.attributeIndex entry for the key: cases 2 to 23 set style
	 * properties, and the other cases pass values to the element or are handled here.
	 */
	private void applyAttribute(SvgBaseElement p_element, PropertyKey p_key, String p_value) throws SvgParseException
	{
		final String value = p_value.trim();
		final int index = SvgEnumIndex.attributeIndex[p_key.ordinal()];
		// For the style cases, the keyword inherit leaves the property unset instead of being
		// parsed.
		if (index >= 2 && index <= 23 && value.equals("inherit"))
		{
			return;
		}
		final StringScanner scanner = new StringScanner(value);
		switch (index)
		{
			case 1:
				// The element is also stored in the root's ids table under this id.
				p_element.setId(value);
				root.ids.put(value, p_element);
				break;
			case 2:
				p_element.ensureStyle().setFill(parsePaint(value));
				break;
			case 3:
				p_element.ensureStyle().setFillOpacity(parseNumber(scanner));
				break;
			case 4:
				p_element.ensureStyle().setStroke(parsePaint(value));
				break;
			case 5:
				p_element.ensureStyle().setStrokeOpacity(parseNumber(scanner));
				break;
			case 6:
				p_element.ensureStyle().setStrokeWidth(parseLength(scanner));
				break;
			case 7:
				// An unrecognised cap falls back to BUTT, just as an unrecognised join falls back
				// to MITER below.
				p_element.ensureStyle().setLineCap(value.equals("round") ? LineCap.ROUNDED : value.equals("square") ? LineCap.SQUARE : LineCap.BUTT);
				break;
			case 8:
				p_element.ensureStyle().setLineJoin(value.equals("round") ? LineJoin.ROUND : value.equals("bevel") ? LineJoin.BEVEL : LineJoin.MITER);
				break;
			case 9:
				p_element.ensureStyle().setMiterLimit(parseNumber(scanner));
				break;
			case 10:
				// The value none clears the dash array; a value such as "4, 2" gives two lengths.
				p_element.ensureStyle().setDashArray(value.equals("none") ? null : parseLengths(scanner).toArray(new SvgLength[0]));
				break;
			case 11:
				p_element.ensureStyle().setDashOffset(parseLength(scanner));
				break;
			case 12:
				p_element.ensureStyle().setOpacity(parseNumber(scanner));
				break;
			case 13:
				p_element.ensureStyle().setColor(parsePaint(value));
				break;
			case 14:
				parseFont(p_element.ensureStyle(), scanner);
				break;
			case 15:
				p_element.ensureStyle().setFontFamilies(parseFamilies(value));
				break;
			case 16:
				p_element.ensureStyle().setFontSize(parseLength(scanner));
				break;
			case 17:
				// Any value other than normal, italic for example, gives 2.
				p_element.ensureStyle().setFontStyle(value.equals("normal") ? 0 : 2);
				break;
			case 18:
				p_element.ensureStyle().setFontWeight(parseWeight(value));
				break;
			case 19:
				// middle maps to 1, end maps to 2, and every other value maps to 0.
				p_element.ensureStyle().setTextAnchor(value.equals("middle") ? 1 : value.equals("end") ? 2 : 0);
				break;
			case 20:
				// Only the value none hides the element.
				p_element.ensureStyle().setDisplayed(!value.equals("none"));
				break;
			case 21:
				// Only the exact value visible counts as visible.
				p_element.ensureStyle().setVisible(value.equals("visible"));
				break;
			case 22:
				p_element.ensureStyle().setStopColor(parsePaint(value));
				break;
			case 23:
				p_element.ensureStyle().setStopOpacity(parseNumber(scanner));
				break;
			case 24:
				// For "fill:red; stroke-width:2", the value is split on semicolons and each
				// name:value pair is applied recursively as if it were its own attribute; a piece
				// with no colon or an empty name is skipped.
				for (String declaration : value.split(";"))
				{
					final int colon = declaration.indexOf(':');
					if (colon > 0)
					{
						applyAttribute(p_element, propertyKey(declaration.substring(0, colon).trim()), declaration.substring(colon + 1));
					}
				}
				break;
			case 25:
			case 26:
				// The transform is dropped on elements that do not implement Transformable.
				if (p_element instanceof Transformable)
				{
					((Transformable) p_element).setTransform(parseTransform(scanner));
				}
				break;
			case 27:
				// Reads every number in the value, however many there are, and hands each one to
				// the element in order.
				for (float f = scanner.readOptionalFloat(); !Float.isNaN(f); f = scanner.readOptionalFloat())
				{
					p_element.applyAttribute(p_key, f);
				}
				break;
			case 28:
			case 31:
			case 32:
			case 52:
				p_element.applyAttribute(p_key, value);
				break;
			case 29:
				final SvgLength offset = parseLength(scanner);
				// A percentage becomes a fraction, so "50%" gives 0.5, while a plain "0.5" stays
				// 0.5.
				p_element.applyAttribute(p_key, offset.getUnit() == LengthUnit.percent ? offset.getValue() / 100 : offset.getValue());
				break;
			case 30:
				p_element.applyAttribute(p_key, parseNumber(scanner));
				break;
			case 33:
			case 34:
			case 35:
			case 36:
				// Each length in the list is passed to the element separately, in order.
				for (SvgLength length : parseLengths(scanner))
				{
					p_element.applyAttribute(p_key, length);
				}
				break;
			case 37:
			case 38:
			case 39:
			case 40:
			case 41:
			case 42:
			case 43:
			case 44:
			case 45:
			case 46:
			case 47:
			case 48:
			case 49:
				p_element.applyAttribute(p_key, parseLength(scanner));
				break;
			case 50:
				// The four numbers x, y, width and height become a RectF with right and bottom
				// edges, so "10 20 100 50" gives (10, 20, 110, 70).
				final float[] box = new float[4];
				for (int i = 0; i < 4; i++)
				{
					box[i] = parseNumber(scanner);
					scanner.skipComma();
				}
				p_element.applyAttribute(p_key, new RectF(box[0], box[1], box[0] + box[2], box[1] + box[3]));
				break;
			case 51:
				p_element.applyAttribute(p_key, parsePath(scanner));
				break;
			default:
				// Keys with no case are only logged, and the attribute has no effect.
				DebugLog.log(p_key.name());
				break;
		}
	}

	private static float parseNumber(StringScanner p_scanner) throws SvgParseException
	{
		// readOptionalFloat signals a missing number with NaN, which is turned into an exception
		// here.
		final float value = p_scanner.readOptionalFloat();
		if (Float.isNaN(value))
		{
			throw new SvgParseException("number");
		}
		return value;
	}

	private static SvgLength parseLength(StringScanner p_scanner) throws SvgParseException
	{
		final SvgLength length = p_scanner.readLength();
		if (length == null)
		{
			throw new SvgParseException("length");
		}
		return length;
	}

	private static List<SvgLength> parseLengths(StringScanner p_scanner) throws SvgParseException
	{
		final List<SvgLength> lengths = new LinkedList<>();
		// At least one length is always read, because the first read happens before the end check;
		// skipComma runs after each item.
		do
		{
			lengths.add(parseLength(p_scanner));
			p_scanner.skipComma();
		}
		while (!p_scanner.isAtEnd());
		return lengths;
	}

	/**
	 * Returns null for none, the INHERIT marker for currentColor, a reference holder for url(...),
	 * or an RgbColor holding 0xRRGGBB.
	 */
	static Releasable parsePaint(String p_value) throws SvgParseException
	{
		if (p_value.equals("none"))
		{
			return null;
		}
		if (p_value.equals("currentColor"))
		{
			return Releasable.INHERIT;
		}
		if (p_value.startsWith("url("))
		{
			final int end = p_value.indexOf(')');
			if (end < 0)
			{
				throw new SvgParseException(p_value);
			}
			final String fallback = p_value.substring(end + 1).trim();
			// "url(#g1) red" keeps the id g1 along with a fallback paint parsed from red; with
			// nothing after the parenthesis, the fallback is null.
			return new NamedDisposableHolder(p_value.substring(4, end).trim().replace("#", ""), fallback.isEmpty() ? null : parsePaint(fallback));
		}
		if (p_value.startsWith("#"))
		{
			try
			{
				int rgb = Integer.parseInt(p_value.substring(1), 16);
				// The short form repeats each hex digit: #f80 parses to 0xf80, the three masked
				// parts multiply out to 0xff0000, 0x8800 and 0, and the result is 0xff8800.
				if (p_value.length() == 4)
				{
					rgb = ((rgb & 0xF00) * 0x1100) | ((rgb & 0xF0) * 0x110) | ((rgb & 0xF) * 0x11);
				}
				else if (p_value.length() != 7)
				{
					throw new SvgParseException(p_value);
				}
				return new RgbColor(rgb);
			}
			catch (NumberFormatException e)
			{
				throw new SvgParseException(p_value);
			}
		}
		final StringScanner scanner = new StringScanner(p_value);
		if ("rgb".equals(scanner.readCommandName()))
		{
			int rgb = 0;
			// Each channel is clamped to 0..255 and shifted in, red first, so rgb(255, 0, 0) gives
			// 0xff0000; 50% becomes 127.5, which rounds to 128.
			for (int i = 0; i < 3; i++)
			{
				final SvgLength c = parseLength(scanner);
				final float v = c.getUnit() == LengthUnit.percent ? c.getValue() * 255 / 100 : c.getValue();
				rgb = (rgb << 8) | Math.max(0, Math.min(255, Math.round(v)));
				scanner.skipComma();
			}
			return new RgbColor(rgb);
		}
		try
		{
			// Named colours go through Color.parseColor, and the mask drops the alpha byte it
			// returns.
			return new RgbColor(Color.parseColor(p_value) & 0xFFFFFF);
		}
		catch (IllegalArgumentException e)
		{
			throw new SvgParseException(p_value);
		}
	}

	/**
	 * A value such as "My Font", serif yields My Font and serif; quote characters are removed
	 * wherever they appear in a name.
	 */
	private static List<String> parseFamilies(String p_value)
	{
		final List<String> families = new LinkedList<>();
		for (String family : p_value.split(","))
		{
			families.add(family.trim().replace("\"", "").replace("'", ""));
		}
		return families;
	}

	/**
	 * bolder and lighter return 1 and -1; any other value must be normal, bold or an integer such
	 * as 600, or parsing fails.
	 */
	private static int parseWeight(String p_value) throws SvgParseException
	{
		switch (p_value)
		{
			case "normal":
				return StyleProperties.FONT_WEIGHT_NORMAL;
			case "bold":
				return StyleProperties.FONT_WEIGHT_BOLD;
			case "bolder":
				return 1;
			case "lighter":
				return -1;
			default:
				try
				{
					return Integer.parseInt(p_value);
				}
				catch (NumberFormatException e)
				{
					throw new SvgParseException(p_value);
				}
		}
	}

	// font: [style] [weight] size[/line-height] family[, family]*
	private static void parseFont(StyleProperties p_style, StringScanner p_scanner) throws SvgParseException
	{
		int fontStyle = 0;
		int weight = StyleProperties.FONT_WEIGHT_NORMAL;
		// Style and weight keywords may appear in any order and number before the size, and the
		// last weight seen wins; "italic bold 12px/1.5 serif" gives style 2, bold weight, a size
		// of 12px and the family serif.
		String word = p_scanner.peekWord();
		while (word.matches("italic|oblique|normal|bold|bolder|lighter|[1-9]00"))
		{
			if (word.equals("italic") || word.equals("oblique"))
			{
				fontStyle = 2;
			}
			else if (!word.equals("normal"))
			{
				weight = parseWeight(word);
			}
			p_scanner.consumeLiteral(word);
			p_scanner.skipWhitespace();
			word = p_scanner.peekWord();
		}
		final SvgLength size = parseLength(p_scanner);
		// A line height after the slash is read and then discarded.
		if (p_scanner.consumeChar('/'))
		{
			p_scanner.readLength();
		}
		p_scanner.skipWhitespace();
		// Whatever remains is the family list; a null remainder leaves the families null.
		final String families = p_scanner.readRemaining();
		p_style.setFont(families == null ? null : parseFamilies(families), fontStyle, size, weight);
	}

	/**
	 * Functions are composed left to right by pre-multiplication, so with translate(10,0) scale(2)
	 * the point (1,0) is scaled to (2,0) and then translated to (12,0).
	 */
	static Matrix parseTransform(StringScanner p_scanner) throws SvgParseException
	{
		final Matrix matrix = new Matrix();
		p_scanner.skipWhitespace();
		while (!p_scanner.isAtEnd())
		{
			final String name = p_scanner.readCommandName();
			final float[] v = new float[6];
			int n = 0;
			// Missing arguments stay 0 in the zeroed array, so translate(5) moves by (5, 0) and
			// rotate(30) turns around the origin.
			for (float f = p_scanner.readOptionalFloat(); !Float.isNaN(f) && n < 6; f = p_scanner.readOptionalFloat())
			{
				v[n++] = f;
			}
			p_scanner.skipWhitespace();
			// Each function must have a name, end with a closing parenthesis and carry at least
			// one number.
			if (name == null || !p_scanner.consumeChar(')') || n == 0)
			{
				throw new SvgParseException("transform");
			}
			switch (name)
			{
				case "matrix":
					final Matrix m = new Matrix();
					// matrix(a,b,c,d,e,f) lists its values by columns while setValues takes rows,
					// hence the reordering into the rows a c e, b d f and 0 0 1.
					m.setValues(new float[] {v[0], v[2], v[4], v[1], v[3], v[5], 0, 0, 1});
					matrix.preConcat(m);
					break;
				case "translate":
					matrix.preTranslate(v[0], v[1]);
					break;
				case "scale":
					// A single scale value applies to both axes.
					matrix.preScale(v[0], n > 1 ? v[1] : v[0]);
					break;
				case "rotate":
					matrix.preRotate(v[0], v[1], v[2]);
					break;
				case "skewX":
					// The skew angle is given in degrees, and the tangent of that angle becomes
					// the skew factor.
					matrix.preSkew((float) Math.tan(Math.toRadians(v[0])), 0);
					break;
				case "skewY":
					matrix.preSkew(0, (float) Math.tan(Math.toRadians(v[0])));
					break;
				default:
					throw new SvgParseException(name);
			}
			p_scanner.skipComma();
		}
		return matrix;
	}

	static Path parsePath(StringScanner p_scanner) throws SvgParseException
	{
		// Tracks the current point, the subpath start used by close, and the last control point
		// used by smooth curves; a number with no letter before it repeats the previous command.
		final Path path = new Path();
		final float[] a = new float[7];
		float x = 0, y = 0, startX = 0, startY = 0, ctrlX = 0, ctrlY = 0;
		char command = 0, previous = 0;
		p_scanner.skipWhitespace();
		while (!p_scanner.isAtEnd())
		{
			if (p_scanner.isLetterAhead())
			{
				command = (char) p_scanner.readChar();
			}
			else if (command == 0)
			{
				throw new SvgParseException("path");
			}
			final boolean rel = Character.isLowerCase(command);
			// Relative commands offset every coordinate by the current point, while absolute
			// commands add zero.
			final float ox = rel ? x : 0, oy = rel ? y : 0;
			final int count;
			switch (Character.toUpperCase(command))
			{
				case SvgPathNode.CLOSE:
					count = 0;
					break;
				case SvgPathNode.HORIZONTAL:
				case SvgPathNode.VERTICAL:
					count = 1;
					break;
				case SvgPathNode.MOVE_TO:
				case SvgPathNode.LINE_TO:
				case SvgPathNode.SMOOTH_QUAD:
					count = 2;
					break;
				case SvgPathNode.QUAD_TO:
				case SvgPathNode.SMOOTH_CUBIC:
					count = 4;
					break;
				case SvgPathNode.CUBIC_TO:
					count = 6;
					break;
				case SvgPathNode.ARC:
					count = 7;
					break;
				default:
					throw new SvgParseException("path " + command);
			}
			// Arc arguments 3 and 4 are flags, read with readFlag and stored as 1 or 0; all other
			// arguments are numbers, and a missing number throws.
			for (int i = 0; i < count; i++)
			{
				if (Character.toUpperCase(command) == SvgPathNode.ARC && (i == 3 || i == 4))
				{
					p_scanner.skipComma();
					a[i] = p_scanner.readFlag() ? 1 : 0;
				}
				else
				{
					a[i] = parseNumber(p_scanner);
				}
			}
			// le point de contrôle réfléchi n'existe qu'après une courbe du même genre
			final boolean smoothAfterCubic = "CcSs".indexOf(previous) >= 0, smoothAfterQuad = "QqTt".indexOf(previous) >= 0;
			// previous is recorded before the switch changes command, so after an M command the
			// next step sees M as the previous command, not L.
			previous = command;
			switch (command)
			{
				case SvgPathNode.CLOSE:
				case SvgPathNode.CLOSE_REL:
					path.close();
					x = startX;
					y = startY;
					// Clearing the command makes bare numbers after a close an error until a new
					// letter appears.
					command = 0;
					break;
				case SvgPathNode.MOVE_TO:
				case SvgPathNode.MOVE_TO_REL:
					x = startX = ox + a[0];
					y = startY = oy + a[1];
					path.moveTo(x, y);
					// Extra coordinate pairs after a move are drawn as line segments, which are
					// relative when the move was relative.
					command = rel ? SvgPathNode.LINE_TO_REL : SvgPathNode.LINE_TO;
					break;
				case SvgPathNode.LINE_TO:
				case SvgPathNode.LINE_TO_REL:
					path.lineTo(x = ox + a[0], y = oy + a[1]);
					break;
				case SvgPathNode.HORIZONTAL:
				case SvgPathNode.HORIZONTAL_REL:
					path.lineTo(x = ox + a[0], y);
					break;
				case SvgPathNode.VERTICAL:
				case SvgPathNode.VERTICAL_REL:
					path.lineTo(x, y = oy + a[0]);
					break;
				case SvgPathNode.CUBIC_TO:
				case SvgPathNode.CUBIC_REL:
				case SvgPathNode.SMOOTH_CUBIC:
				case SvgPathNode.SMOOTH_CUBIC_REL:
					final boolean smooth = Character.toUpperCase(command) == SvgPathNode.SMOOTH_CUBIC;
					// S carries no first control point in its arguments, so its second control
					// point and end point are read from index 0 instead of 2.
					final int k = smooth ? 0 : 2;
					// When S follows C or S, the first control point mirrors the previous second
					// control point about the current point, so an end of (10,10) with control
					// (8,6) gives (12,14); otherwise the first control point is the current point.
					final float c1x = smooth ? (smoothAfterCubic ? 2 * x - ctrlX : x) : ox + a[0];
					final float c1y = smooth ? (smoothAfterCubic ? 2 * y - ctrlY : y) : oy + a[1];
					ctrlX = ox + a[k];
					ctrlY = oy + a[k + 1];
					path.cubicTo(c1x, c1y, ctrlX, ctrlY, x = ox + a[k + 2], y = oy + a[k + 3]);
					break;
				case SvgPathNode.QUAD_TO:
				case SvgPathNode.QUAD_REL:
					ctrlX = ox + a[0];
					ctrlY = oy + a[1];
					path.quadTo(ctrlX, ctrlY, x = ox + a[2], y = oy + a[3]);
					break;
				case SvgPathNode.SMOOTH_QUAD:
				case SvgPathNode.SMOOTH_QUAD_REL:
					// T mirrors the previous quadratic control point in the same way and stores
					// the result, so a chain of T commands keeps reflecting.
					ctrlX = smoothAfterQuad ? 2 * x - ctrlX : x;
					ctrlY = smoothAfterQuad ? 2 * y - ctrlY : y;
					path.quadTo(ctrlX, ctrlY, x = ox + a[0], y = oy + a[1]);
					break;
				default:
					// Java evaluates arguments left to right, so the current x and y are passed as
					// the start point before the last two arguments overwrite them with the end
					// point.
					arcTo(path, x, y, a[0], a[1], a[2], a[3] != 0, a[4] != 0, x = ox + a[5], y = oy + a[6]);
					break;
			}
			p_scanner.skipComma();
		}
		return path;
	}

	// arc elliptique en coordonnées d'extrémités, converti en courbes de Bézier cubiques
	private static void arcTo(Path p_path, float x0, float y0, float rx, float ry, float angle, boolean large, boolean sweep, float x, float y)
	{
		// Radii are used by their magnitude; a zero radius or equal endpoints reduces the arc to a
		// straight line.
		rx = Math.abs(rx);
		ry = Math.abs(ry);
		if (rx == 0 || ry == 0 || (x0 == x && y0 == y))
		{
			p_path.lineTo(x, y);
			return;
		}
		final double phi = Math.toRadians(angle), cos = Math.cos(phi), sin = Math.sin(phi);
		// Converts from endpoint form to centre form, starting by rotating the half chord into the
		// ellipse's own axes.
		final double dx = (x0 - x) / 2, dy = (y0 - y) / 2;
		final double x1 = cos * dx + sin * dy, y1 = -sin * dx + cos * dy;
		final double lambda = x1 * x1 / (rx * rx) + y1 * y1 / (ry * ry);
		// When the radii are too small to reach both endpoints, they are scaled up uniformly until
		// the ellipse just fits, which makes num zero and puts the centre at the chord's midpoint.
		if (lambda > 1)
		{
			rx *= Math.sqrt(lambda);
			ry *= Math.sqrt(lambda);
		}
		final double num = rx * rx * ry * ry - rx * rx * y1 * y1 - ry * ry * x1 * x1;
		// The flags choose between the two possible centres, and equal large and sweep flags take
		// the negative root.
		final double coef = Math.sqrt(Math.max(0, num / (rx * rx * y1 * y1 + ry * ry * x1 * x1))) * (large == sweep ? -1 : 1);
		final double cxp = coef * rx * y1 / ry, cyp = -coef * ry * x1 / rx;
		final double cx = cos * cxp - sin * cyp + (x0 + x) / 2.0, cy = sin * cxp + cos * cyp + (y0 + y) / 2.0;
		final double theta = Math.atan2((y1 - cyp) / ry, (x1 - cxp) / rx);
		double delta = Math.atan2((-y1 - cyp) / ry, (-x1 - cxp) / rx) - theta;
		// A set sweep flag forces a positive angular span and a cleared one forces a negative
		// span, adding or removing a full turn as needed.
		if (sweep && delta < 0)
		{
			delta += 2 * Math.PI;
		}
		else if (!sweep && delta > 0)
		{
			delta -= 2 * Math.PI;
		}
		// Splits the arc into pieces of at most 90 degrees; the small epsilon keeps a span of
		// exactly 90 degrees from rounding up to two pieces.
		final int segments = (int) Math.ceil(Math.abs(delta) / (Math.PI / 2) - 1e-6);
		// alpha is the usual Bézier control distance for a circular arc of this step; a half
		// circle gives 2 pieces of 90 degrees, with alpha = 4/3·tan(22.5°) ≈ 0.552.
		final double step = delta / segments, alpha = 4.0 / 3.0 * Math.tan(step / 4);
		double t = theta;
		for (int i = 0; i < segments; i++)
		{
			final double c1 = Math.cos(t), s1 = Math.sin(t), c2 = Math.cos(t + step), s2 = Math.sin(t + step);
			// Gives the two control points and the end point of the piece on the unit circle,
			// which are then scaled by the radii, rotated by the ellipse angle and moved to the
			// centre.
			final double[] u = {c1 - alpha * s1, s1 + alpha * c1, c2 + alpha * s2, s2 - alpha * c2, c2, s2};
			final float[] p = new float[6];
			for (int j = 0; j < 6; j += 2)
			{
				p[j] = (float) (cx + rx * cos * u[j] - ry * sin * u[j + 1]);
				p[j + 1] = (float) (cy + rx * sin * u[j] + ry * cos * u[j + 1]);
			}
			p_path.cubicTo(p[0], p[1], p[2], p[3], p[4], p[5]);
			t += step;
		}
	}
}
