/*
 * Draws a parsed SVG tree onto an Android Canvas, as a bitmap scaled between two densities or as a
 * recorded Picture. drawElement walks the tree and clones the paint state and saves the canvas for
 * each element, so the changes an element makes are undone before its siblings are drawn. Shapes
 * become Paths filled then stroked; fills and strokes that reference a gradient become Android
 * shaders fitted to the shape's bounds. Text is laid out in runs: the outer text element starts a
 * run and nested parts continue from its position while whitespace is collapsed across them.
 */
package fr.pcsoft.wdjava.ui.svg;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Picture;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;

import org.xml.sax.SAXException;

import fr.pcsoft.wdjava.core.utils.FloatList;

/**
 * Dessine l'arbre d'une image SVG sur un Canvas Android.
 */
public final class Renderer
{
	/**
	 * Resolution used for every unit conversion to pixels.
	 */
	private static final float DPI = 96;

	Canvas canvas;
	/**
	 * Paint state of the element being drawn; saved copies wait on the states stack.
	 */
	PaintState state;
	private final SvgRoot root;
	private final LinkedList<PaintState> states = new LinkedList<>();
	/**
	 * Text run in progress; null outside a text element.
	 */
	private TextRun run = null;
	/**
	 * True when the last drawn text ended with a space, so the next run drops its leading space.
	 */
	private boolean afterSpace = true;

	private Renderer(SvgRoot p_root, Canvas p_canvas)
	{
		root = p_root;
		canvas = p_canvas;
		state = new PaintState(this);
		// The root state starts from the default style properties.
		state.applyProperties(StyleProperties.getDefault());
	}

	/**
	 * Lit une image SVG et la rend dessinable : en bitmap à la densité cible si les deux densités sont connues, en
	 * image vectorielle sinon.
	 */
	public static Drawable createDrawable(InputStream p_stream, int p_imgDensity, int p_targetDensity) throws IOException, SAXException
	{
		final SvgRoot root = SvgParser.parse(p_stream);
		// Both densities must be positive for a bitmap; otherwise a resolution-free picture is
		// returned.
		if (p_imgDensity > 0 && p_targetDensity > 0)
		{
			return new RecyclableBitmapDrawable(root, p_imgDensity, p_targetDensity);
		}
		return new SvgPictureDrawable(renderPicture(root));
	}

	public static Bitmap renderBitmap(BitmapSource p_source, int p_imgDensity, int p_targetDensity)
	{
		final SvgRoot root = p_source.getRoot();
		// For example, image density 160 and target 320 give scale 2, so a 100×50 document yields
		// a 200×100 bitmap.
		final float scale = p_imgDensity > 0 && p_targetDensity > 0 ? (float) p_targetDensity / p_imgDensity : 1;
		final RectF size = documentSize(root.getDocument());
		// At least 1×1, because a bitmap can't have a zero size.
		final Bitmap bitmap = Bitmap.createBitmap(Math.max(1, Math.round(size.width() * scale)), Math.max(1, Math.round(size.height() * scale)), Bitmap.Config.ARGB_8888);
		if (p_targetDensity > 0)
		{
			bitmap.setDensity(p_targetDensity);
		}
		final Canvas canvas = new Canvas(bitmap);
		// The canvas is scaled so the tree can be drawn in document units.
		canvas.scale(scale, scale);
		new Renderer(root, canvas).drawElement(root.getDocument());
		return bitmap;
	}

	static Picture renderPicture(SvgRoot p_root)
	{
		final RectF size = documentSize(p_root.getDocument());
		final Picture picture = new Picture();
		// Recorded at the unscaled document size, at least 1×1.
		new Renderer(p_root, picture.beginRecording(Math.max(1, Math.round(size.width())), Math.max(1, Math.round(size.height())))).drawElement(p_root.getDocument());
		picture.endRecording();
		return picture;
	}

	static int resolveColor(int p_rgb, float p_opacity)
	{
		// Opacity is clamped to 0–1 and becomes the alpha byte; for example 0xFF0000 at 0.5 gives
		// round(127.5) = 128, so 0x80FF0000.
		return (Math.round(Math.max(0, Math.min(1, p_opacity)) * 255) << 24) | (p_rgb & 0xFFFFFF);
	}

	float lengthToPixels(SvgLength p_length)
	{
		// A missing length counts as 0.
		return p_length == null ? 0 : p_length.toPixels(DPI);
	}

	float fontSizeToPixels(SvgLength p_size, float p_current)
	{
		switch (StrokeEnumIndex.unitMap[p_size.getUnit().ordinal()])
		{
			case 2:
				// For example, a value of 1.5 with a current size of 16 gives 24.
				return p_size.getValue() * p_current;
			case 3:
				// Half the current size per unit, for example 2 with 16 gives 16.
				return p_size.getValue() * p_current / 2;
			case 9:
				// Percentage of the current size, for example 50 with 16 gives 8.
				return p_size.getValue() * p_current / 100;
			default:
				return lengthToPixels(p_size);
		}
	}

	private static RectF documentSize(SvgDocument p_document)
	{
		final RectF box = p_document.getViewBox();
		final float x = p_document.x == null ? 0 : p_document.x.toPixels(DPI);
		final float y = p_document.y == null ? 0 : p_document.y.toPixels(DPI);
		// The document box starts at x, y and takes its width and height from dimension, measured
		// against the viewBox.
		return new RectF(x, y, x + dimension(p_document.width, box == null ? 0 : box.width()), y + dimension(p_document.height, box == null ? 0 : box.height()));
	}

	private static float dimension(SvgLength p_length, float p_boxSize)
	{
		// With no positive viewBox size, 100 is the reference. A missing length takes the
		// reference, and 50% of a 200-wide box gives 100.
		final float reference = p_boxSize > 0 ? p_boxSize : 100;
		if (p_length == null)
		{
			return reference;
		}
		return p_length.getUnit() == LengthUnit.percent ? reference * p_length.getValue() / 100 : p_length.toPixels(DPI);
	}

	private void drawElement(SvgElement p_element)
	{
		// Only drawable elements and documents are drawn; anything else, such as gradient
		// definitions, is skipped.
		if (!(p_element instanceof SvgDrawable) && !(p_element instanceof SvgDocument))
		{
			return;
		}
		final SvgBaseElement element = (SvgBaseElement) p_element;
		// State and canvas are saved here and restored at the end in the same order; skipping
		// either would leak this element's style or transform to its siblings.
		states.push(state);
		state = (PaintState) state.clone();
		canvas.save();
		state.applyFrom(element);
		// A non-displayed element draws nothing, children included.
		if (state.props.displayed)
		{
			if (element instanceof Transformable && ((Transformable) element).getTransform() != null)
			{
				// The element's own transform comes before the viewport mapping.
				canvas.concat(((Transformable) element).getTransform());
			}
			if (element instanceof SvgDocument)
			{
				applyViewport((SvgDocument) element);
			}
			// Text containers are drawn by drawText, groups recurse over their children, and
			// everything else is drawn as a shape.
			if (element instanceof SvgContainer)
			{
				drawText((SvgContainer) element);
			}
			else if (element instanceof SvgGroup)
			{
				for (SvgElement child : ((SvgGroup) element).getChildren())
				{
					drawElement(child);
				}
			}
			else
			{
				// shapePath may give null, which drawShape ignores.
				drawShape(shapePath(element));
			}
		}
		canvas.restore();
		state = states.pop();
	}

	private void applyViewport(SvgDocument p_document)
	{
		final RectF size = documentSize(p_document);
		final RectF box = p_document.getViewBox();
		// Moves to the document's x, y. With a usable viewBox it then scales evenly and centres: a
		// 200×100 size with a 100×100 box gives scale 1 and a horizontal offset of 50.
		canvas.translate(size.left, size.top);
		if (box != null && box.width() > 0 && box.height() > 0)
		{
			final float scale = Math.min(size.width() / box.width(), size.height() / box.height());
			canvas.translate((size.width() - box.width() * scale) / 2, (size.height() - box.height() * scale) / 2);
			canvas.scale(scale, scale);
			canvas.translate(-box.left, -box.top);
		}
	}

	private Path shapePath(SvgBaseElement p_element)
	{
		if (p_element instanceof SvgPathNode)
		{
			return ((SvgPathNode) p_element).getPath();
		}
		final Path path = new Path();
		if (p_element instanceof SvgRectNode)
		{
			final SvgRectNode rect = (SvgRectNode) p_element;
			final float x = lengthToPixels(rect.x), y = lengthToPixels(rect.y);
			final float width = lengthToPixels(rect.width), height = lengthToPixels(rect.height);
			// A missing corner radius takes the other one; both are later capped at half the width
			// or height.
			final SvgLength rx = rect.rx != null ? rect.rx : rect.ry;
			final SvgLength ry = rect.ry != null ? rect.ry : rect.rx;
			// Zero or negative width or height gives no path, so nothing is drawn.
			if (width <= 0 || height <= 0)
			{
				return null;
			}
			path.addRoundRect(new RectF(x, y, x + width, y + height), Math.min(lengthToPixels(rx), width / 2), Math.min(lengthToPixels(ry), height / 2), Path.Direction.CW);
		}
		else if (p_element instanceof SvgCircleNode)
		{
			final SvgCircleNode circle = (SvgCircleNode) p_element;
			path.addCircle(lengthToPixels(circle.cx), lengthToPixels(circle.cy), lengthToPixels(circle.r), Path.Direction.CW);
		}
		else if (p_element instanceof SvgEllipseNode)
		{
			final SvgEllipseNode ellipse = (SvgEllipseNode) p_element;
			final float cx = lengthToPixels(ellipse.cx), cy = lengthToPixels(ellipse.cy);
			final float rx = lengthToPixels(ellipse.rx), ry = lengthToPixels(ellipse.ry);
			path.addOval(new RectF(cx - rx, cy - ry, cx + rx, cy + ry), Path.Direction.CW);
		}
		else if (p_element instanceof SvgLineNode)
		{
			final SvgLineNode line = (SvgLineNode) p_element;
			path.moveTo(lengthToPixels(line.x1), lengthToPixels(line.y1));
			path.lineTo(lengthToPixels(line.x2), lengthToPixels(line.y2));
		}
		else if (p_element instanceof SvgPointsNode)
		{
			final FloatList points = ((SvgPointsNode) p_element).points;
			// Points come in x, y pairs; the first pair starts the path and an odd trailing value
			// is ignored.
			for (int i = 0; i + 1 < points.size(); i += 2)
			{
				if (i == 0)
				{
					path.moveTo(points.get(i), points.get(i + 1));
				}
				else
				{
					path.lineTo(points.get(i), points.get(i + 1));
				}
			}
			if (p_element instanceof SvgPolygonNode)
			{
				// Only polygons are closed; polylines stay open.
				path.close();
			}
		}
		return path;
	}

	private void drawShape(Path p_path)
	{
		// Shapes that are not visible are skipped here, after the transform has already been
		// applied.
		if (p_path == null || !state.props.visible)
		{
			return;
		}
		final RectF bounds = new RectF();
		// Bounds are needed to fit bounding-box gradients to the shape.
		p_path.computeBounds(bounds, true);
		// The fill is drawn before the stroke, so the stroke lies on top.
		if (state.hasFill && applyPaint(state.fillPaint, state.props.fill, state.props.fillOpacity, bounds))
		{
			canvas.drawPath(p_path, state.fillPaint);
		}
		if (state.hasStroke && applyPaint(state.strokePaint, state.props.stroke, state.props.strokeOpacity, bounds))
		{
			canvas.drawPath(p_path, state.strokePaint);
		}
	}

	// une référence url(#id) donne le dégradé nommé, sinon la couleur de repli ; false : rien à peindre
	private boolean applyPaint(Paint p_paint, Releasable p_value, float p_opacity, RectF p_bounds)
	{
		// The previous shader is cleared first, so a gradient from an earlier shape doesn't carry
		// over.
		p_paint.setShader(null);
		if (!(p_value instanceof NamedDisposableHolder))
		{
			// A value that is not a reference leaves the paint's colour as it is.
			return true;
		}
		final NamedDisposableHolder reference = (NamedDisposableHolder) p_value;
		final SvgBaseElement target = root.ids.get(reference.getLabel());
		final Shader shader = target instanceof SvgGradientElement ? gradient((SvgGradientElement) target, p_bounds) : null;
		if (shader != null)
		{
			p_paint.setShader(shader);
			// With a gradient, the opacity becomes the paint's alpha, clamped to 0–1.
			p_paint.setAlpha(Math.round(Math.max(0, Math.min(1, p_opacity)) * 255));
			return true;
		}
		// When the reference resolves to no gradient, its fallback colour is used if it is RGB.
		if (reference.getDelegate() instanceof RgbColor)
		{
			p_paint.setColor(resolveColor(((RgbColor) reference.getDelegate()).getRgb(), p_opacity));
			return true;
		}
		// false tells the caller there is nothing to paint.
		return false;
	}

	private Shader gradient(SvgGradientElement p_gradient, RectF p_bounds)
	{
		SvgGradientElement stops = p_gradient;
		// Follows href links while the gradient has no stops. The loop stops after as many steps
		// as there are ids, so a circular chain can't loop forever.
		for (int i = 0; stops.getChildCount() == 0 && stops.getHref() != null && i < root.ids.size(); i++)
		{
			final SvgBaseElement next = root.ids.get(stops.getHref().replace("#", ""));
			if (!(next instanceof SvgGradientElement))
			{
				break;
			}
			stops = (SvgGradientElement) next;
		}
		final int count = stops.getChildCount();
		if (count == 0)
		{
			return null;
		}
		// At least two slots, because Android gradients need two colours.
		final int[] colors = new int[Math.max(count, 2)];
		final float[] offsets = new float[colors.length];
		int i = 0;
		for (SvgElement child : stops.getChildren())
		{
			final SvgStopNode stop = (SvgStopNode) child;
			final StyleProperties style = stop.getStyle();
			// A stop with no colour gives RGB 0; with no opacity it is fully opaque.
			final Releasable color = style != null && style.hasFlag(StyleProperties.FLAG_STOP_COLOR) ? style.stopColor : null;
			final float opacity = style != null && style.hasFlag(StyleProperties.FLAG_STOP_OPACITY) ? style.stopOpacity : 1;
			colors[i] = resolveColor(color instanceof RgbColor ? ((RgbColor) color).getRgb() : 0, opacity);
			// Offsets are capped at 1 and never go below the previous stop; for example 0.6 then
			// 0.3 gives 0.6 and 0.6.
			offsets[i] = Math.max(i > 0 ? offsets[i - 1] : 0, Math.min(1, stop.offset));
			i++;
		}
		if (count == 1)
		{
			// A single stop is copied to offset 1, which gives a solid colour.
			colors[1] = colors[0];
			offsets[1] = 1;
		}
		// reflect maps to MIRROR, repeat to REPEAT, and anything else to CLAMP.
		final Shader.TileMode mode = p_gradient.spreadMethod == SpreadMethod.reflect ? Shader.TileMode.MIRROR : p_gradient.spreadMethod == SpreadMethod.repeat ? Shader.TileMode.REPEAT : Shader.TileMode.CLAMP;
		final Shader shader;
		if (p_gradient instanceof SvgLinearGradientNode)
		{
			final SvgLinearGradientNode linear = (SvgLinearGradientNode) p_gradient;
			// Missing ends default to 0,0 → 1,0, a left-to-right gradient.
			shader = new LinearGradient(coordinate(linear.x1, 0), coordinate(linear.y1, 0), coordinate(linear.x2, 1), coordinate(linear.y2, 0), colors, offsets, mode);
		}
		else
		{
			final SvgRadialGradientNode radial = (SvgRadialGradientNode) p_gradient;
			final float radius = coordinate(radial.r, 0.5f);
			// A zero or negative radius gives no shader, so applyPaint falls back to the
			// reference's colour.
			if (radius <= 0)
			{
				return null;
			}
			shader = new RadialGradient(coordinate(radial.cx, 0.5f), coordinate(radial.cy, 0.5f), radius, colors, offsets, mode);
		}
		final Matrix matrix = new Matrix();
		if (!p_gradient.userSpaceUnits)
		{
			// In bounding-box units the unit square is stretched onto the shape's bounds.
			matrix.setRectToRect(new RectF(0, 0, 1, 1), p_bounds, Matrix.ScaleToFit.FILL);
		}
		if (p_gradient.getTransform() != null)
		{
			// preConcat applies the gradient's own transform before the bounds mapping.
			matrix.preConcat(p_gradient.getTransform());
		}
		shader.setLocalMatrix(matrix);
		return shader;
	}

	private float coordinate(SvgLength p_length, float p_default)
	{
		if (p_length == null)
		{
			return p_default;
		}
		// A percentage becomes a fraction (50% gives 0.5); other units become pixels.
		return p_length.getUnit() == LengthUnit.percent ? p_length.getValue() / 100 : lengthToPixels(p_length);
	}

	private void drawText(SvgContainer p_text)
	{
		// A new run starts unless a run is open and this container is a TextPart, which continues
		// from the run's position.
		final boolean start = run == null || !(p_text instanceof TextPart);
		float x = start ? 0 : run.getX(), y = start ? 0 : run.getY();
		// Only the first entry of each x, y, dx and dy list is used.
		x = p_text.x != null ? lengthToPixels(p_text.x.get(0)) : x;
		y = p_text.y != null ? lengthToPixels(p_text.y.get(0)) : y;
		x += p_text.dx != null ? lengthToPixels(p_text.dx.get(0)) : 0;
		y += p_text.dy != null ? lengthToPixels(p_text.dy.get(0)) : 0;
		if (start)
		{
			final StringBuilder text = new StringBuilder();
			appendText(p_text, text);
			// The anchor offset uses the width of all nested text, collapsed and trimmed, and
			// shifts by textAnchor half-widths; for example textAnchor 1 and width 80 move x left
			// by 40.
			x -= state.props.textAnchor * state.fillPaint.measureText(text.toString().replaceAll("\\s+", " ").trim()) / 2;
			run = new TextRun(this, x, y);
			// A new text drops its leading space.
			afterSpace = true;
		}
		else
		{
			run.setPosition(x, y);
		}
		for (SvgElement child : p_text.getChildren())
		{
			if (child instanceof SvgTextNode)
			{
				drawRun(((SvgTextNode) child).getText());
			}
			else
			{
				// Non-text children go through drawElement, which saves state and reaches drawText
				// again while run is still set.
				drawElement(child);
			}
		}
		if (start)
		{
			// Only the container that started the run ends it.
			run = null;
		}
	}

	private static void appendText(SvgContainer p_text, StringBuilder p_builder)
	{
		for (SvgElement child : p_text.getChildren())
		{
			if (child instanceof SvgTextNode)
			{
				p_builder.append(((SvgTextNode) child).getText());
			}
			else if (child instanceof SvgContainer)
			{
				appendText((SvgContainer) child, p_builder);
			}
		}
	}

	private void drawRun(String p_text)
	{
		// Whitespace collapses to single spaces; after "a ", a run " b" becomes "b".
		String text = p_text.replaceAll("\\s+", " ");
		if (afterSpace && text.startsWith(" "))
		{
			text = text.substring(1);
		}
		if (text.isEmpty())
		{
			return;
		}
		afterSpace = text.endsWith(" ");
		// Approximate box of the run: from the baseline minus the text size down to the baseline,
		// used to fit gradients.
		final RectF bounds = new RectF(run.getX(), run.getY() - state.fillPaint.getTextSize(), run.getX() + state.fillPaint.measureText(text), run.getY());
		final boolean fill = state.hasFill, stroke = state.hasStroke;
		// Fill and stroke are switched off for this run alone if their paint can't be set, and
		// restored afterwards so later runs try again.
		state.hasFill = fill && applyPaint(state.fillPaint, state.props.fill, state.props.fillOpacity, bounds);
		state.hasStroke = stroke && applyPaint(state.strokePaint, state.props.stroke, state.props.strokeOpacity, bounds);
		// The run receives the text while these fill and stroke flags are in force.
		run.accept(text);
		state.hasFill = fill;
		state.hasStroke = stroke;
	}
}
