/*
 * Performs color arithmetic on packed 0xAARRGGBB integers: channel extraction, HSL conversion,
 * brightness, blending, inversion, and conversion to and from a layout with red and blue
 * exchanged. parseColor turns text into a color through hex, a prefixed channel list, or a lookup
 * table of name/value pairs. The lookup table is built at class load from the decoded string
 * table. nextPaletteColor picks a base palette and hands it to getPaletteColor, which derives
 * lighter or darker variants through rgbToHsl and hslToRgb once a rank runs past the palette. Two
 * pieces of static state are shared by every caller: the automatic rank counter and the
 * weak-reference cache behind getCachedColor, darken, lighten and toColorObject.
 */
package fr.pcsoft.wdjava.ui.color;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.MessageBundle;
import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.core.utils.HexUtils;
import fr.pcsoft.wdjava.core.NameUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Stateless helpers apart from the static counter and cache; every color argument is read as
 * 0xAARRGGBB unless a method says it swaps red and blue.
 */
public class ColorUtil {

	/**
	 * Next automatic rank handed out by nextPaletteColor when it is called with rank 0; it grows
	 * by one per such call and is never reset here.
	 */
	private static int counter=0;

	/**
	 * Lowest lightness percentage a non-alternate palette variant may reach in getPaletteColor.
	 */
	private static final double LOW_BOUND=10.0;

	/**
	 * Number of lightness variants cycled per full pass over a palette; rank / palette length is
	 * taken modulo this value.
	 */
	private static final int PALETTE_SIZE=11;

	/**
	 * Lightness percentage added or removed per variant step in getPaletteColor.
	 */
	private static final double LIGHTNESS_STEP=4.5;

	/**
	 * Palette kind selecting the alternate palette; it also makes getPaletteColor clamp into the
	 * high lightness band.
	 */
	public static final int PALETTE_KIND_ALT=2;

	private static final int DEFAULT_KIND=PALETTE_KIND_ALT;

	/**
	 * Palette kind that reads the palette from the current project.
	 */
	public static final int PALETTE_KIND_GABARIT=3;

	/**
	 * Highest lightness percentage for non-alternate variants; values at or above it are pinned to
	 * it.
	 */
	private static final double HIGH_BOUND=92.0;

	public static final int PALETTE_KIND_STANDARD=1;

	/**
	 * Lower lightness bound for the alternate palette, so alternate colors are always at least
	 * this light.
	 */
	private static final double LOW_BOUND_ALT=80.0;

	public static final int PALETTE_KIND_NONE=0;

	/**
	 * Upper lightness bound for the alternate palette.
	 */
	private static final double HIGH_BOUND_ALT=99.0;
 
	/**
	 * String table decoded once during class initialization; parseColor reads entries by fixed
	 * index for the channel-list prefix, the name/value pairs and the error message key, so
	 * reordering it changes parsing.
	 */
	private static final String[] encodedStrings = {
		decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")),
		decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")),
		decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")),
		decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")),
		decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")),
		decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")),
		decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")),
		decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")),
		decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")),
		decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")),
		decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")),
		decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")),
		decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")),
		decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")),
		decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")),
		decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")),
		decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")),
		decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")),
		decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")),
		decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")),
		decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")),
		decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")),
		decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")),
		decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")),
		decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")),
		decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")),
		decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")),
		decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")),
		decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")),
		decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")),
		decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")),
		decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")),
		decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")),
		decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")),
		decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")),
		decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")),
		decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")),
		decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")),
		decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")),
		decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")),
		decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")),
		decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")),
		decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")),
		decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")),
		decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")),
		decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")),
		decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")),
		decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")),
		decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")),
		decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")),
		decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")),
		decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")),
		decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")),
		decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")),
		decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")),
		decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")),
		decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")),
		decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")),
		decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")),
		decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")),
		decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")),
		decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")),
		decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")),
		decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")),
		decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")),
		decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")),
		decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")),
		decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")),
		decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")),
		decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")),
		decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")),
		decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")),
		decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")),
		decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer("")),
		decodeString(toXorBuffer("")), decodeString(toXorBuffer("")), decodeString(toXorBuffer(""))
	};
	
	/**
	 * Standard palette; when it has no entries, nextPaletteColor falls back to the project
	 * palette.
	 */
	private static final int[] EMPTY_PALETTE = {
	};
	
	/**
	 * Alternate palette; when it has no entries, the project palette is used instead, but the
	 * alternate lightness band still applies.
	 */
	private static final int[] EMPTY_PALETTE_ALT = {
	};
	
	// Map de cache des couleurs
	public final static HashMap weakCache=new HashMap(16);


	/**
	 * Computes one RGB channel from the HSL helper values p (low) and q (high). The hue is wrapped
	 * once into range, then mapped: below 60 ramps from p toward q, 60 up to 180 gives q, 180 up
	 * to 240 ramps back down, and from 240 on gives p. The result is scaled to 0–255, rounded and
	 * clamped. Example: p=0, q=1 and hue 120 gives q, so 255.
	 */
	private static int hueToChannel(double p, double q, double hue) {
		// Only a single wrap is applied, which covers the ±120 offsets hslToRgb adds to a hue in
		// 0–359.
		if (hue > 360.0) {
			hue-=360.0;
		} else if (hue<0.0) {
			hue+=360.0;
		}
		if (hue<60.0) {
			p+=(q-p)*hue/60.0;
		} else if (hue>=180.0) {
			if (hue<240.0) {
				p+=(q-p)*(240.0-hue)/60.0;
			}
		} else {
			p=q;
		}
		// Rounding before clamping keeps the output within 0–255 even when p or q lie slightly
		// outside 0–1.
		int r=(int)Math.round(p*255.0);
		if (r<0) {
			r=0;
		} else if (r>255) {
			r=255;
		}
		return r;
	}
	
	/**
	 * Returns the value of the ArgbColor that ArgbColor.fromColorCode finds for the code. When
	 * none is found, red and blue are exchanged and alpha is forced to opaque instead.
	 */
	public static int resolveColor(int unknownColor) {
		// Test de compatibilité pour paramètre
		ArgbColor c = ArgbColor.fromColorCode(unknownColor);
		if (c != null) {
			return c.getValue();
		}
		return swapRedBlue(unknownColor);
	}

	/**
	 * Shifts all three color channels by the same amount and keeps alpha. A percent of 100 adds
	 * 255, and negative percents darken.
	 */
	public final static int adjustBrightness (final int argb, final int percent ) {
		int alpha = ( argb >> 24 ) & 0xFF;
		int r = ( argb >> 16 ) & 0xFF;
		int g = ( argb >> 8  ) & 0xFF;
		int b = ( argb       ) & 0xFF;

		// Example: percent 20 gives 51.0. The compound += truncates back to int, so a channel of
		// 220 becomes 271 and is then clamped to 255.
		double a = (double) percent * 2.55;
		r += a;
		g += a;
		b += a;

		if ( r < 0 ) {
			r = 0;
		}
		else if ( r > 255 ) {
			r = 255;
		}

		if ( g < 0 ) {
			g = 0;
		}
		else if ( g > 255 ) {
			g = 255;
		}

		if ( b < 0 ) {
			b = 0;
		}
		else if ( b > 255 ) {
			b = 255;
		}

		return ( alpha << 24 ) | ( r << 16 ) | ( g << 8 ) | b;
	}

	/**
	 * Linearly interpolates each channel, alpha included, from fromColor (factor 0) to toColor
	 * (factor 1). The exact endpoints return the inputs unchanged and skip the arithmetic.
	 */
	public static int blendColors(int fromColor, int toColor, float factor) {
		// Simple ratio ?
		if (factor == 0f) {
			return fromColor;
		} else if (factor == 1f) {
			return toColor;
		}
		// The int cast truncates. Example: black 0xFF000000 to white 0xFFFFFFFF at factor 0.5
		// gives 127.5 per channel, stored as 127, so the result is 0xFF7F7F7F.
		int R = (int) (getRed(fromColor) * (1 - factor) + getRed(toColor) * factor);
		int G = (int) (getGreen(fromColor) * (1 - factor) + getGreen(toColor) * factor);
		int B = (int) (getBlue(fromColor) * (1 - factor) + getBlue(toColor) * factor);
		int A = (int) (getAlpha(fromColor) * (1 - factor) + getAlpha(toColor) * factor);
		// Only the upper bound is clamped here; for factors within 0–1 a weighted mean of two
		// bytes cannot fall below 0.
		if (A > 255) {
			A = 255;
		}
		if (R > 255) {
			R = 255;
		}
		if (G > 255) {
			G = 255;
		}
		if (B > 255) {
			B = 255;
		}
		return ((A & 0xFF) << 24) | ((R & 0xFF) << 16) | ((G & 0xFF) << 8) | ((B & 0xFF) << 0);
	}

	/**
	 * Offsets a color in HSL space. The hue wraps around the circle, while saturation and
	 * lightness are clamped to 0–100. The original alpha is restored afterwards.
	 */
	public final static int adjustHsl (final int argb, final int offsetH, final int offsetS, final int offsetL) {

		int[] hsl = ColorUtil.rgbToHsl(argb);

		int h = hsl[0];
		int s = hsl[1];
		int l = hsl[2];

		// The double modulo keeps negative sums positive. Example: h=10 with offsetH=-30 gives -20
		// % 360 = -20, then (-20+360) % 360 = 340.
		h = ((h+offsetH)%360+360)%360;
		s = Math.max(0, Math.min(100, s+offsetS));
		l = Math.max(0, Math.min(100, l+offsetL));

		// hslToRgb takes lightness before saturation, the reverse of rgbToHsl's output order of
		// hue, saturation, lightness.
		int rgb = hslToRgb(h, l, s);
		int alpha = ( argb >> 24 ) & 0xFF;

		// hslToRgb always returns opaque alpha, so the input alpha is masked back in here.
		return (rgb & 0xffffff) | (alpha << 24);  
	}

	/**
	 * Converti une ArgbColor en couleur platforme.
	 */
	public static int colorToPlatform(ArgbColor p_color) {
		// Delegates to argbToPlatform, so a fully transparent color becomes 0xFFFFFFFF.
		return argbToPlatform(p_color.getValue());
	}

	/**
	 * Parse une chaîne contenant une couleur et retourne la couleur associée.
	 * 
	 * Accepte notamment
	 * - En valeur web						: 	"#C00CA0" ou "#C0A"
	 * 
	 * Si la chaine n'est pas reconnue, une erreur est signalée et 0 est renvoyé
	 * @param p_chaineCouleur la chaine contenant une couleur
	 */
	public final static int parseColor( final String p_chaineCouleur) {
		// Uppercasing first makes hex digits, the prefix test and the name comparisons
		// case-insensitive. A successful parse always has alpha 0xFF, so a return of 0 means the
		// text was not recognized.
		String temp = p_chaineCouleur.toUpperCase();
		int length = temp.length();
		int rouge;
		int vert;
		int bleu;
		// An empty string skips all branches and goes straight to the error report.
		if (!StringUtils.isEmpty(temp)) {
			// Only lengths 4 and 7 are accepted after '#'; any other length falls through to the
			// error report.
			if (temp.charAt (0) == '#') {
				// Each digit is doubled. Example "#F0A": red parses "FF" = 255. Green's buffer
				// becomes "0000" = 0. Blue's buffer becomes "AAAAAA", and after the 0xFF mask it
				// is 0xAA = 170.
				if (length == 4) {
					// Les caractères en trop du tampon sont écartés par le masque 0xFF de packArgb
					StringBuilder sb = new StringBuilder(2);
					char c = temp.charAt(1);
					sb.append(c).append(c);
					rouge = (int)HexUtils.parseHex(sb.toString());
					c = temp.charAt(2);
					sb.setCharAt(0, c);
					sb.setCharAt(1, c);
					sb.append(c).append(c);
					vert = (int)HexUtils.parseHex(sb.toString());
					c = temp.charAt(3);
					sb.setCharAt(0, c);
					sb.setCharAt(1, c);
					sb.append(c).append(c);
					bleu = (int)HexUtils.parseHex(sb.toString());
					return ColorUtil.packArgb(rouge, vert, bleu, 255);
				} else if ( length == 7) {
					rouge = (int)HexUtils.parseHex(temp.substring(1,3));
					vert = (int)HexUtils.parseHex(temp.substring(3,5));
					bleu = (int)HexUtils.parseHex(temp.substring(5,7));
					return ColorUtil.packArgb(rouge, vert, bleu, 255);
				}
			} else if (temp.startsWith(encodedStrings[63])) {
				// Remplissage des valeurs RGB
				int[] tab={
						0,0,0
				};
				// Index into tab of the channel being read; it advances only on a comma, and at
				// most two commas are accepted.
				int channel=0;
				StringBuilder sb = new StringBuilder(3);
				// Digits are read from the fifth character onward. Example tail "10,20,30)" fills
				// tab with 10, 20, 30 and returns 0xFF0A141E because ')' is the final character.
				int i=4;
				for (; i<length; i++) {
					char c = temp.charAt(i);
					if (Character.isDigit(c)) {
						sb.append( c );
					} else {
						// Le premier caractère non numérique termine la valeur
						tab[channel] = NameUtils.parseInt(sb.toString());
						
						// on gere les pourcentage ?
						if(c=='%')
						{
							// On convertit le pourcentage en valeur 0-255
							tab[channel]=(int)(tab[channel]/100.0*255.0);
							// Steps past the '%' so the next test looks at the separator. A '%' at
							// the very end leaves the loop with no color returned, which leads to
							// the error report.
							i++;
							if (i >= length) {
								break;
							}
						}
						
						// Only a comma after the first or second value continues the loop.
						// Anything else, including more text after ')', ends parsing and leads to
						// the error report.
						if (temp.charAt (i) != ',' || channel>=2) {
							// Seule une parenthèse fermante finale après la troisième valeur est acceptée
							if (temp.charAt (i) == ')' && channel==2 && i==length-1) {
								return ColorUtil.packArgb(tab[0], tab[1], tab[2], 255);
							}
							break;
						} 
						channel++;
						sb.setLength(0);
					}
				}
			} else {
				// Pairs of name and value strings from the table; the array is rebuilt on every
				// call that reaches this branch. Several names share one value index, so they
				// resolve to the same color.
				String[][] listeCouleurs = new String[][] 
						                                  {
						{encodedStrings[123], encodedStrings[210]} ,
						{encodedStrings[220], encodedStrings[23]} ,
						{encodedStrings[226], encodedStrings[8]} ,
						{encodedStrings[150], encodedStrings[241]} ,
						{encodedStrings[130], encodedStrings[78]} ,
						{encodedStrings[30], encodedStrings[60]} ,
						{encodedStrings[153], encodedStrings[176]} ,
						{encodedStrings[56], encodedStrings[266]} ,
						{encodedStrings[103], encodedStrings[73]} ,
						{encodedStrings[236], encodedStrings[140]} ,
						{encodedStrings[55], encodedStrings[271]} ,
						{encodedStrings[218], encodedStrings[106]} ,
						{encodedStrings[242], encodedStrings[149]} ,
						{encodedStrings[156], encodedStrings[142]} ,
						{encodedStrings[183], encodedStrings[49]} ,
						{encodedStrings[172], encodedStrings[154]} ,
						{encodedStrings[190], encodedStrings[58]} ,
						{encodedStrings[181], encodedStrings[244]} ,
						{encodedStrings[195], encodedStrings[15]} ,
						{encodedStrings[178], encodedStrings[198]} ,
						{encodedStrings[143], encodedStrings[8]} ,
						{encodedStrings[38], encodedStrings[282]} ,
						{encodedStrings[184], encodedStrings[108]} ,
						{encodedStrings[83], encodedStrings[252]} ,
						{encodedStrings[68], encodedStrings[251]} ,
						{encodedStrings[79], encodedStrings[251]} ,
						{encodedStrings[146], encodedStrings[165]} ,
						{encodedStrings[91], encodedStrings[96]} ,
						{encodedStrings[86], encodedStrings[274]} ,
						{encodedStrings[269], encodedStrings[284]} ,
						{encodedStrings[213], encodedStrings[248]} ,
						{encodedStrings[185], encodedStrings[101]} ,
						{encodedStrings[97], encodedStrings[166]} ,
						{encodedStrings[105], encodedStrings[254]} ,
						{encodedStrings[189], encodedStrings[134]} ,
						{encodedStrings[225], encodedStrings[230]} ,
						{encodedStrings[40], encodedStrings[29]} ,
						{encodedStrings[217], encodedStrings[29]} ,
						{encodedStrings[286], encodedStrings[111]} ,
						{encodedStrings[16], encodedStrings[45]} ,
						{encodedStrings[13], encodedStrings[152]} ,
						{encodedStrings[261], encodedStrings[104]} ,
						{encodedStrings[206], encodedStrings[12]} ,
						{encodedStrings[182], encodedStrings[12]} ,
						{encodedStrings[207], encodedStrings[199]} ,
						{encodedStrings[77], encodedStrings[155]} ,
						{encodedStrings[128], encodedStrings[260]} ,
						{encodedStrings[116], encodedStrings[253]} ,
						{encodedStrings[256], encodedStrings[76]} ,
						{encodedStrings[26], encodedStrings[27]} ,
						{encodedStrings[259], encodedStrings[57]} ,
						{encodedStrings[232], encodedStrings[85]} ,
						{encodedStrings[240], encodedStrings[14]} ,
						{encodedStrings[7], encodedStrings[118]} ,
						{encodedStrings[276], encodedStrings[118]} ,
						{encodedStrings[262], encodedStrings[157]} ,
						{encodedStrings[117], encodedStrings[144]} ,
						{encodedStrings[61], encodedStrings[281]} ,
						{encodedStrings[74], encodedStrings[268]} ,
						{encodedStrings[237], encodedStrings[110]} ,
						{encodedStrings[93], encodedStrings[145]} ,
						{encodedStrings[171], encodedStrings[39]} ,
						{encodedStrings[19], encodedStrings[80]} ,
						{encodedStrings[112], encodedStrings[169]} ,
						{encodedStrings[216], encodedStrings[31]} ,
						{encodedStrings[247], encodedStrings[222]} ,
						{encodedStrings[211], encodedStrings[228]} ,
						{encodedStrings[17], encodedStrings[43]} ,
						{encodedStrings[257], encodedStrings[90]} ,
						{encodedStrings[54], encodedStrings[52]} ,
						{encodedStrings[139], encodedStrings[3]} ,
						{encodedStrings[102], encodedStrings[246]} ,
						{encodedStrings[46], encodedStrings[214]} ,
						{encodedStrings[187], encodedStrings[214]} ,
						{encodedStrings[62], encodedStrings[280]} ,
						{encodedStrings[204], encodedStrings[201]} ,
						{encodedStrings[107], encodedStrings[131]} ,
						{encodedStrings[33], encodedStrings[275]} ,
						{encodedStrings[95], encodedStrings[132]} ,
						{encodedStrings[0], encodedStrings[132]} ,
						{encodedStrings[278], encodedStrings[212]} ,
						{encodedStrings[42], encodedStrings[122]} ,
						{encodedStrings[129], encodedStrings[197]} ,
						{encodedStrings[219], encodedStrings[235]} ,
						{encodedStrings[267], encodedStrings[234]} ,
						{encodedStrings[1], encodedStrings[76]} ,
						{encodedStrings[24], encodedStrings[191]} ,
						{encodedStrings[10], encodedStrings[162]} ,
						{encodedStrings[279], encodedStrings[6]} ,
						{encodedStrings[186], encodedStrings[53]} ,
						{encodedStrings[75], encodedStrings[141]} ,
						{encodedStrings[163], encodedStrings[208]} ,
						{encodedStrings[41], encodedStrings[28]} ,
						{encodedStrings[179], encodedStrings[205]} ,
						{encodedStrings[174], encodedStrings[34]} ,
						{encodedStrings[115], encodedStrings[100]} ,
						{encodedStrings[173], encodedStrings[94]} ,
						{encodedStrings[121], encodedStrings[164]} ,
						{encodedStrings[245], encodedStrings[227]} ,
						{encodedStrings[209], encodedStrings[89]} ,
						{encodedStrings[48], encodedStrings[82]} ,
						{encodedStrings[109], encodedStrings[120]} ,
						{encodedStrings[270], encodedStrings[161]} ,
						{encodedStrings[81], encodedStrings[263]} ,
						{encodedStrings[203], encodedStrings[67]} ,
						{encodedStrings[72], encodedStrings[119]} ,
						{encodedStrings[224], encodedStrings[59]} ,
						{encodedStrings[70], encodedStrings[22]} ,
						{encodedStrings[255], encodedStrings[18]} ,
						{encodedStrings[9], encodedStrings[215]} ,
						{encodedStrings[243], encodedStrings[35]} ,
						{encodedStrings[151], encodedStrings[229]} ,
						{encodedStrings[133], encodedStrings[64]} ,
						{encodedStrings[4], encodedStrings[71]} ,
						{encodedStrings[193], encodedStrings[147]} ,
						{encodedStrings[249], encodedStrings[192]} ,
						{encodedStrings[126], encodedStrings[258]} ,
						{encodedStrings[113], encodedStrings[180]} ,
						{encodedStrings[99], encodedStrings[5]} ,
						{encodedStrings[175], encodedStrings[285]} ,
						{encodedStrings[138], encodedStrings[137]} ,
						{encodedStrings[125], encodedStrings[233]} ,
						{encodedStrings[69], encodedStrings[84]} ,
						{encodedStrings[32], encodedStrings[92]} ,
						{encodedStrings[264], encodedStrings[51]} ,
						{encodedStrings[2], encodedStrings[47]} ,
						{encodedStrings[135], encodedStrings[88]} ,
						{encodedStrings[265], encodedStrings[124]} ,
						{encodedStrings[273], encodedStrings[87]} ,
						{encodedStrings[250], encodedStrings[66]} ,
						{encodedStrings[238], encodedStrings[148]} ,
						{encodedStrings[223], encodedStrings[50]} ,
						{encodedStrings[37], encodedStrings[50]} ,
						{encodedStrings[196], encodedStrings[170]} ,
						{encodedStrings[127], encodedStrings[65]} ,
						{encodedStrings[160], encodedStrings[25]} ,
						{encodedStrings[283], encodedStrings[21]} ,
						{encodedStrings[44], encodedStrings[177]} ,
						{encodedStrings[114], encodedStrings[221]} ,
						{encodedStrings[11], encodedStrings[158]} ,
						{encodedStrings[98], encodedStrings[168]} ,
						{encodedStrings[272], encodedStrings[167]} ,
						{encodedStrings[36], encodedStrings[159]} ,
						{encodedStrings[188], encodedStrings[231]} ,
						{encodedStrings[20], encodedStrings[136]} ,
						{encodedStrings[277], encodedStrings[194]} ,
						{encodedStrings[202], encodedStrings[200]}
                 						                                  };

				// Linear scan with exact comparison against the already-uppercased input; the
				// first matching name wins.
				int l = listeCouleurs.length;
				for(int index=0; index<l; index++) {
					// The matched value is parsed recursively, so it must itself be a form
					// parseColor accepts; otherwise the nested call reports the error and returns
					// 0.
					if (temp.equals(listeCouleurs[index][0])) {
						return ColorUtil.parseColor(listeCouleurs[index][1]);
					}
				}
			}
		}
		// Formats the message with the caller's original, not uppercased, text.
		WDErreurManager.reportError(MessageBundle.getFormattedFileMessage(encodedStrings[239], p_chaineCouleur));
		return 0;
	}

	/**
	 * Returns the color for a zero-based rank. The palette must be non-empty, since the rank is
	 * taken modulo its length. Ranks past the end reuse palette[rang % length] with a shifted
	 * lightness; the alternate mode sends every rank through that variant path.
	 */
	public final static int getPaletteColor (final int[] palette, int rang, boolean altPalette) {
		if (rang<0) {
			rang=0;
		}
		// Only non-alternate ranks inside the palette return the stored entry untouched.
		if (rang<palette.length && !altPalette) {
			// rang valide 
			return palette[rang];
		} 
		// rang invalide, on récupère la couleur :
		final int argb = palette[rang%palette.length];
		// et l'on calcul une variante :
		int[] hsl = rgbToHsl(argb);	    
		double lum=0.0;
		
		// Variant number, cycling 0..10. Example: a palette of 8 and rank 19 uses palette[3] with
		// variant 19/8 = 2, so the lightness is raised by 9.
		final int index = ((rang/palette.length) %  PALETTE_SIZE);

		// Variant 0 outside the alternate mode is the unmodified base color, which repeats each 11
		// × length ranks.
		if (index == 0 && !altPalette) {
			return argb;
		} 
		// Variants 1 and 2 lighten by one and two steps, and variants 3 to 10 darken by 1 to 8
		// steps. Example: variant 10 lowers lightness by 36.
		switch (index) {
		case 0 :
			lum = hsl[2];
			break;
		case 1 :
			lum = hsl[2] + LIGHTNESS_STEP;
			break;
		case 2 :
			lum = hsl[2] + LIGHTNESS_STEP * 2;
			break;
		default :
			lum = hsl[2] - (index-2)*LIGHTNESS_STEP;
			break;
		}

		// The clamp bounds differ by mode. In the alternate mode even variant 0 is pulled into
		// 80–99; a base lightness of 50 becomes 80.
		double lowBound = LOW_BOUND;
		double highBound = HIGH_BOUND;

		if (altPalette) {
			lowBound = LOW_BOUND_ALT;
			highBound = HIGH_BOUND_ALT;
		}

		if (lum >= highBound) {
			lum = highBound;
		} 
		if (lum < lowBound) {
			lum = lowBound;
		}

		// The cast truncates a half step. Example: lightness 54.5 is passed as 54, with saturation
		// from hsl[1] after it.
		return hslToRgb(hsl[0],(int)lum, hsl[1]);
	}

	/**
	 * blendColors is called with the arguments reversed. percent 0 yields color2, percent 100
	 * yields color1, and 25 gives 75 % color2 plus 25 % color1. The result is a fresh ArgbColor,
	 * not a cached one.
	 */
	public static ArgbColor blendWithPercent(int color1, int color2, int percent) {
		return new ArgbColor(blendColors(color2, color1, percent / 100f));
	}

	/**
	 * The rank is one-based. 0 asks for the next automatic rank from the shared counter, and any
	 * other value is shifted down by one before the palette lookup.
	 */
	public final static int nextPaletteColor (int rang, int paletteKind) {
		// Example: rang 5 becomes index 4. Negative ranks go below -1 and are later clamped to 0
		// by getPaletteColor.
		rang--;
		if (rang == -1){
			rang = counter;
			counter++;
		}
		int[] palette;
		boolean usePaletteAlt = false;

		// Cas de l'utilisation d'une palette
		switch (paletteKind) {
		// Unknown kinds, including PALETTE_KIND_NONE, use the standard palette.
		case PALETTE_KIND_STANDARD:
			palette = EMPTY_PALETTE;
			break; 
		case PALETTE_KIND_ALT: 
			palette = EMPTY_PALETTE_ALT;
			usePaletteAlt = true;
			break;
		case PALETTE_KIND_GABARIT:
			palette = WDProjet.getInstance().getPaletteCouleurGabarit();
			break;
		default:
			palette = EMPTY_PALETTE;
			break;
		} 
		// An empty selected palette is replaced by the project palette, while usePaletteAlt keeps
		// the value chosen above.
		if (palette.length == 0) {
			palette = WDProjet.getInstance().getPaletteCouleurGabarit();
		}
		return getPaletteColor(palette, rang, usePaletteAlt);
	}


	/**
	 * Converts hue (degrees), lightness and saturation (percent) to an opaque ARGB color. Note
	 * that lightness comes before saturation. Example: h=0, l=50, s=100 gives m2=1 and m1=0, so
	 * red is at hue 120 (255), green at 0 (0), and blue at -120 wrapped to 240 (0), which is
	 * 0xFFFF0000.
	 */
	public static int hslToRgb(int h, int l, int s) {
		double nr, ng, nb;
		if (s == 0) {
			// Gray case with integer arithmetic. Example: l=50 gives 50*255/100 = 127.
			nr = ng = nb = Math.max(0, Math.min(255, l * 255 / 100));
		} else {
			double m2;
			final double fl = l/100.0d;
			final double fs = s/100.0d;
			// Standard HSL upper bound for the channel ramp. At or below half lightness it grows
			// with saturation; above half it narrows toward 1.
			if (fl <= 0.5) {
				m2 = fl + fl * fs;
			} else {
				m2 = fl + fs - fl * fs;
			}
			final double m1 = 2.0 * fl - m2;
			// Red, green and blue sample the hue ramp 120 degrees apart.
			nr = hueToChannel(m1, m2, h + 120);
			ng = hueToChannel(m1, m2, h);
			nb = hueToChannel(m1, m2, h - 120);
		}
		// Alpha is always 255 here; callers that need the original alpha re-apply it.
		return (255 << 24) | ((((int) nr) & 0xFF) << 16) | ((((int) ng) & 0xFF) << 8) | ((((int) nb) & 0xFF) << 0);
	}

	/**
	 * Masks each argument to one byte and places them as 0xAARRGGBB, so out-of-range values wrap
	 * instead of clamping.
	 */
	private final static int packArgb(int r, int g, int b, int a) {
		return ((b & 0xFF) << 0) | ((a & 0xFF) << 24) | ((g & 0xFF) << 8) | ((r & 0xFF) << 16 );
	}

	/**
	 * Returns a shared ArgbColor for the value, creating one only when no live instance is held.
	 * Values are held through weak references, so unused colors can be collected and then
	 * recreated on demand.
	 */
	public final static ArgbColor getCachedColor (final int argb) {
		ArgbColor color = null;
		final Integer cacheKey = new Integer (argb);
		// A present entry may still have been cleared by the collector, so the referent is checked
		// before it is reused.
		final WeakReference w = (WeakReference) weakCache.get(cacheKey);
		if (w != null) {
			color = (ArgbColor) w.get();
			if (color != null) {
				return color;
			}

		}
		// Replacing a cleared entry keeps the map size unchanged, so the sweep below may not run
		// on that call.
		color = new ArgbColor(argb);
		weakCache.put(cacheKey, new WeakReference(color));
		// Optim: ne passe que si l'on ajoute 1 element sur 5 
		if (weakCache.size() % 5 == 0) {
			// The sweep runs only when the size after insertion is a multiple of 5. It removes
			// keys whose colors were collected, through the iterator so the map is not modified
			// during iteration.
			Iterator it = weakCache.keySet().iterator();
			while (it.hasNext()) {
				Integer key = (Integer) it.next();
				WeakReference wr = (WeakReference) weakCache.get(key);
				if (wr.get() == null) {
					it.remove();
				}
			} 
		}
		return color;
	}

	/**
	 * Channel accessors shift a 0xAARRGGBB value and keep one byte.
	 */
	public static final int getRed(int pixel){
		return (pixel >> 16) & 0xFF;
	}

	public static final int getGreen(int pixel){
		return (pixel >> 8 ) & 0xFF;
	}

	// Inverse le rouge et le bleu et force l'alpha opaque
	public final static int swapRedBlue( final int argb ) {
		// Example: 0x00112233 becomes 0xFF332211, with green kept in place and alpha forced to
		// 0xFF.
		int r = ( argb >> 16 ) & 0xFF;
		int b = ( argb       ) & 0xFF;

		return ( argb & 0xFF00 ) | 0xFF000000 | ( b<<16 ) | r;
	}

	/**
	 * A color counts as dark when any one channel is at or below 128. Example: yellow 0xFFFFFF00
	 * is dark because blue is 0. Only colors with all three channels above 128 are light.
	 */
	public static final boolean isDark(final int pixel){
		final int r = getRed(pixel) ;
		final int g = getGreen(pixel) ;
		final int b = getBlue(pixel) ;
		return (r <= 128 || g <= 128 || b <= 128);
	}

	public static final int getAlpha(int pixel){
		return (pixel >> 24 ) & 0xFF;
	}

	/**
	 * Prefers ThemeColor.findColorFallback. When that gives null, each channel is lowered by 64
	 * with a floor at 0 and alpha kept. Example: 0xFF305080 becomes 0xFF001040.
	 */
	public static final ArgbColor darken(final int p_color){
		ArgbColor pc = ThemeColor.findColorFallback(p_color);
		if (pc==null) {
			int b= p_color&0xFF;
			int g= (p_color >> 8) & 0xFF;
			int r= (p_color >> 16) & 0xFF;
			int a= (p_color >> 24) & 0xFF;
			b -= 64; 
			r -= 64;
			g -= 64;  
			if (b < 0) {
				b = 0;
			}
			if (g < 0) {
				g = 0;  
			}
			if (r < 0) {
				r = 0;
			}
			// Goes through the cache so repeated darkening of one color shares an instance.
			pc=getCachedColor(ColorUtil.packArgb(r, g, b, a));
		}
		return pc;
	}

	/**
	 * Produces the platform layout with blue in the high byte and red in the low byte. Example:
	 * 0xFF112233 gives 0x00332211. The top byte is always cleared.
	 */
	public static int argbToPlatform(int color) {  
		// A fully transparent color is mapped to 0xFFFFFFFF regardless of its channels.
		if (getAlpha(color) == 0) {
			return 0xFFFFFFFF;
		}
		int b= color&0xFF;
		int r= (color >> 16) & 0xFF;
		return b<<16 | (color&0xFF00) | r;
	}

	/**
	 * Alpha is ignored; only the three color channels must be 0xFF.
	 */
	public static final boolean isWhite(final int pixel){
		int r = getRed(pixel);
		int g = getGreen(pixel);
		int b = getBlue(pixel);
		return (r==0xFF && g==0xFF && b==0xFF);
	}

	/**
	 * Builds "#rrggbb" in lowercase with two digits per channel and no alpha. Example: 0xFF0A0B0C
	 * gives "#0a0b0c", which parseColor accepts since it uppercases first.
	 */
	public static final String toHexString(final int pixel){
		final StringBuilder couleurHexa = new StringBuilder(7);
		couleurHexa.append('#');
		
		String r = Integer.toHexString(getRed(pixel));
		if (r.length() == 1) {
			couleurHexa.append('0');
		}
		couleurHexa.append(r);

		String g = Integer.toHexString(getGreen(pixel));
		if (g.length() == 1) {
			couleurHexa.append('0');
		}
		couleurHexa.append(g);
		
		String b = Integer.toHexString(getBlue(pixel));
		if (b.length() == 1) {
			couleurHexa.append('0');
		}
		couleurHexa.append(b);
		return couleurHexa.toString();
	}
	
	/**
	 * Alpha is ignored, so a fully transparent black also returns true.
	 */
	public static final boolean isBlack(final int pixel){
		int r = getRed(pixel);
		int g = getGreen(pixel);
		int b = getBlue(pixel);
		return (r==0 && g==0 && b==0);
	}

	/**
	 * Renvoie true si la couleur fournie en parametre est un blanc ou un noir opaque
	 * @param p_couleur la couleur en argb
	 * @return true si la couleur vaut 0xFFFFFFFF ou 0xFF000000
	 */
	public static final boolean isOpaqueWhiteOrBlack(final int p_couleur) {
		return (p_couleur ==0xFFFFFFFF || p_couleur==0xFF000000);
	}

	/**
	 * Shift by zero keeps the pattern of the other accessors; only the low byte remains.
	 */
	public final static int getBlue(int pixel){
		return (pixel >> 0) & 0xFF;
	}
	
	/**
	 * Convertit un entier (argument param) en objet ArgbColor
	 * @param p_color la couleur en entier 4 composantes 8 bits
	 * @return la couleur en classe ArgbColor.
	 */
	public static ArgbColor toColorObject(int p_color) {
		// Same lookup as resolveColor, but the fallback swapped color is returned as a cached
		// ArgbColor instead of an int.
		ArgbColor color=ArgbColor.fromColorCode(p_color);
		if(color==null) {
			color=getCachedColor( swapRedBlue( p_color ) );
		}
		return color;
	}
	
	/**
	 * Inverse une couleur en Rgba.
	 * L'alpha n'est pas inverse
	 */
	public static int invert(int p_color) {
		// Example: 0xFF102030 becomes 0xFFEFDFCF, with alpha kept as is.
		return 
				((getAlpha(p_color) &0xFF) << 24 )
				|((255-getRed(p_color) &0xFF) << 16) 
				|((255-getGreen(p_color)&0xFF) << 8) 
				|((255-getBlue(p_color)&0xFF) << 0);
	}

	/**
	 * Converts to HSL and returns it as {hue 0–359, saturation 0–100, lightness 0–100}. Example:
	 * pure red gives v=1, m=0 and l=0.5, so s=1 and h=6+1-1=6, times 60 is 360, which wraps to 0,
	 * giving {0, 100, 50}.
	 */
	public static int[] rgbToHsl(int argb) {
		double r = ( (argb >> 16) & 0xFF ) / 255.0;
		double g = ( (argb >> 8 ) & 0xFF ) / 255.0;
		double b = ( (argb >> 0 ) & 0xFF ) / 255.0;
		double m = Math.min(r, Math.min(g, b));
		double v = Math.max(r, Math.max(g, b));
		double vm = v - m;
		double sum = v + m;
		double l = sum / 2.0;

		double h, s;
		// Gray, where all channels are equal, has no hue or saturation, and this case also avoids
		// dividing by vm = 0.
		if (v == m) {
			h = s = 0;
		} else {
			// The saturation denominator depends on which half of the lightness range the color is
			// in, mirroring hslToRgb.
			if (l <=0.5) {
				s = vm/sum;
			} else {
				s = vm/(2.0-sum);
			}
			final double r2 = (v-r)/vm;
			final double g2 = (v-g)/vm;
			final double b2 = (v-b)/vm;
			// The hue sector is chosen by the largest channel, with offsets 6, 2 and 4 for red,
			// green and blue. Red's offset of 6 instead of 0 can push h to 360, which the modulo
			// below wraps.
			if (r == v) {
				h = 6.0 + b2 - g2;
			} else if (g == v) {
				h = 2.0 + r2 - b2;
			} else {
				h = 4.0 + g2 - r2;
			}
			h *= 60;
		}
		// Negative hues are shifted up once before rounding, and % 360 folds 360 back to 0.
		int ih = (int)Math.round(h < 0 ? h + 360.0 : h) % 360;
		int il = Math.max(0, Math.min((int)Math.round(l*100), 100));
		int is = Math.max(0, Math.min((int)Math.round(s*100), 100));

		// The order is hue, saturation, lightness; hslToRgb expects lightness before saturation.
		return new int[] {ih, is, il};
	}

	/**
	 * Prefers ThemeColor.findColor. When that gives null, each channel is raised by 64 with a
	 * ceiling at 255 and alpha kept. Example: 0xFFF0F0F0 becomes 0xFFFFFFFF.
	 */
	public static ArgbColor lighten(int p_color) {
		// This uses findColor, not the findColorFallback that darken uses.
		final ArgbColor pc=ThemeColor.findColor(p_color);
		if(pc==null){
			int b= p_color&0xFF;
			int g= (p_color >> 8) & 0xFF;
			int r= (p_color >> 16) & 0xFF;
			int a= (p_color >> 24) & 0xFF;
			b += 64; 
			r += 64;
			g += 64;  
			if (b > 0xFF) {
				b = 0xFF;
			}
			if (g > 0xFF) {
				g = 0xFF;  
			}
			if (r > 0xFF) {
				r = 0xFF;
			}
			// Cached like darken, so equal results share one ArgbColor.
			return getCachedColor(ColorUtil.packArgb(r, g, b, a));
		}
		return pc;
	}
  // Décode une chaîne par un XOR sur une clé de 5 caractères
  private static String decodeString(char[] c)
  {
    // The key value is chosen by position modulo 5, so the sixth character reuses the first key
    // value. The array is changed in place.
    int length = c.length;
    for (int i = 0; length > i; i = i + 1)
    {
      int d = 0;
      switch (i%5) {
      case 0: d = 61;break;
      case 1: d = 101;break;
      case 2: d = 33;break;
      case 3: d = 57;break;
      default:d = 113;
      }
      c[i] = (char)(c[i] ^ d);
    }
    // The result is interned, so equal decoded strings share one instance.
    return new String(c).intern();
  }
  /**
   * Turns the literal into a mutable array for decodeString. A one-character input is XORed with
   * 0x71 first, so it is transformed twice in total, while other lengths pass through unchanged.
   */
  private static char[] toXorBuffer(String s) {
	  char[] chrlist=s.toCharArray();
	  if(chrlist.length==1) {
		  chrlist[0]^=0x71;
	  }
	  return chrlist;
  }
}
