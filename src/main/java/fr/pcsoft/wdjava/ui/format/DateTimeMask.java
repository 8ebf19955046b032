package fr.pcsoft.wdjava.ui.format;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.types.WDDate;
import fr.pcsoft.wdjava.core.types.WDHeure;
import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.ui.champs.Champ;
import fr.pcsoft.wdjava.ui.champs.ChampTexte;

import java.text.StringCharacterIterator;
import java.util.ArrayList;
import java.util.Iterator;

public class DateTimeMask implements MaskInputHandler
{
	/**
	 * Mask names that setMask compares against: the first three select the project's date, time or
	 * combined format, and SPECIAL_FORMAT_KEY switches the instance to relative rendering without
	 * parsing a mask.
	 */
	public static final String DATE_FORMAT_KEY;
	public static final String TIME_FORMAT_KEY;
	public static final String DATETIME_FORMAT_KEY;
	public static final String SPECIAL_FORMAT_KEY;
	private static final int BASE_YEAR = 1900;
	private static final int MAX_YEAR = 2089;
	/**
	 * The underscore (code 95) marks a position that has not been typed yet; parseDate and
	 * parseTime treat a segment containing it as partial.
	 */
	public static final char PLACEHOLDER_CHAR = 95;

	// Mask formats, as returned by typeFromName
	public static final int FORMAT_CUSTOM = 0;
	/**
	 * maskType holds one of these; buildValue, setValue and isComplete each switch on it to choose
	 * how many characters each date or time part takes in the stored value.
	 */
	public static final int FORMAT_YYYYMMDD = 1;
	public static final int FORMAT_YYMMDD = 2;
	public static final int FORMAT_YYYY_MM_DD = 3;
	public static final int FORMAT_DDMMYYYY = 4;
	public static final int FORMAT_DDMMYY = 5;
	public static final int FORMAT_MMDDYYYY = 6;
	public static final int FORMAT_MMDDYY = 7;
	public static final int FORMAT_DATETIME = 8;
	public static final int FORMAT_HHMM = 9;
	public static final int FORMAT_HHMMSS = 10;
	public static final int FORMAT_HHMMSSCC = 11;
	public static final int FORMAT_HH_MM_SS = 12;
	public static final int FORMAT_DD_MM_YYYY = 13;
	public static final int FORMAT_DATETIME_MS = 14;

	// Token types of a parsed mask
	private static final int TOKEN_YEAR = 0;
	private static final int TOKEN_SHORT_YEAR = 1;
	private static final int TOKEN_MONTH_NAME = 2;
	private static final int TOKEN_SHORT_MONTH_NAME = 3;
	private static final int TOKEN_MONTH = 4;
	private static final int TOKEN_MONTH_NO_PAD = 5;
	private static final int TOKEN_DAY_NAME = 6;
	private static final int TOKEN_SHORT_DAY_NAME = 7;
	private static final int TOKEN_DAY = 8;
	private static final int TOKEN_DAY_NO_PAD = 9;
	/**
	 * The time types rise from hour through centisecond, with millisecond last. addToken keeps the
	 * largest type seen in maxTimeType, and buildValue tests it against TOKEN_MINUTE, TOKEN_SECOND
	 * and so on, so this order decides which parts count as present in the mask.
	 */
	private static final int TOKEN_HOUR = 10;
	private static final int TOKEN_HOUR_NO_PAD = 11;
	private static final int TOKEN_MINUTE = 12;
	private static final int TOKEN_SECOND = 13;
	private static final int TOKEN_CENTISECOND = 14;
	private static final int TOKEN_FRACTION = 15;
	private static final int TOKEN_AM_PM = 16;
	private static final int TOKEN_MILLISECOND = 17;

	/**
	 * Built once in the static initializer and read by fixed index throughout the class, so each
	 * index used here must stay matched with its slot in the initializer.
	 */
	private static final String[] LABELS;
	/**
	 * The resolved mask text set by setMask; toString returns it, which is how renderWith reads
	 * another instance's mask.
	 */
	private String formatMask;
	/**
	 * Layout text built by addToken alongside tokens, then trimmed by parseMask to the span from
	 * the first to the last token and handed to the text buffer.
	 */
	private StringBuffer outputBuffer;
	private boolean isDateMode;
	/**
	 * True only for the two combined date-time mask types, as set by setFormatFromMask; in date
	 * mode it decides whether hour, minute, second and meridiem patterns are parsed at all.
	 */
	private boolean isTimeMode;
	/**
	 * Final and set to zero in the constructor; getOffset returns it.
	 */
	private final int baseOffset;
	/**
	 * One entry per layout position: null for a literal character, or the same CaretState repeated
	 * once for every position that token covers. Token start values stay in untrimmed coordinates
	 * after parseMask trims the list, which is why readers subtract firstTokenIndex.
	 */
	private ArrayList<CaretState> tokens;
	/**
	 * List and layout indexes of the first token, -1 until addToken meets one. parseMask uses them
	 * to cut off leading literals, and the per-token checks use them to convert a token start into
	 * a trimmed position.
	 */
	private int firstTokenIndex;
	private int firstOutputIndex;
	/**
	 * List and layout indexes just past the most recent token; parseMask cuts off the trailing
	 * literals here.
	 */
	private int lastTokenIndex;
	private int lastOutputIndex;
	/**
	 * Selection computed by the last edit; getCursor returns the start, and getLength returns the
	 * end index itself.
	 */
	private int selectionStart;
	private int selectionEnd;
	/**
	 * Rebuilt after every edit or setValue; null means the typed or stored text did not yield a
	 * date or time for this mode.
	 */
	private WDDate dateValue;
	private WDHeure timeValue;
	private int maskType;
	/**
	 * Set after parsing by usesMeridiem. It turns on the 12-hour ranges in formatHourChar, the A/P
	 * keys in formatAt, and the hour folding in parseTime and setValue.
	 */
	private boolean use12Hour;
	/**
	 * True when the mask matches one of the two patterns tested in setMask. parseMask then keeps
	 * month-name patterns as zero-width name tokens, and renderWith leaves their month digits out
	 * of the raw text.
	 */
	private boolean hasMeridiemSuffix;
	/**
	 * Largest token type added so far for the date part and for the time part, -1 when there is
	 * none; reset by setMask and read by buildValue.
	 */
	private int maxDateType;
	private int maxTimeType;
	/**
	 * Non-null only after setMask received SPECIAL_FORMAT_KEY; from then on renderWith and
	 * buildValue take the relative path instead of the mask.
	 */
	private RelativeDateFormatter relativeFormatter;
	/**
	 * Set by setMask when the mask is DATE_FORMAT_KEY or TIME_FORMAT_KEY and reported by
	 * isModified; nothing in the class clears it.
	 */
	private boolean formatted;
	private ChampTexte editor;
	/**
	 * Holds the editable text laid out by parseMask; the per-token checks read earlier digits from
	 * it, and parseDate and parseTime slice it by token start.
	 */
	private MaskedTextBuffer textBuffer;

	/**
	 * Starts with an empty token list and no values. dateMode fixes isDateMode for the life of the
	 * instance and picks the default storage layout, FORMAT_YYYYMMDD for dates and FORMAT_HHMMSS
	 * for times, which setFormatFromMask can replace.
	 */
	public DateTimeMask(ChampTexte champ, boolean dateMode) {
		this.formatMask = "";
		this.outputBuffer = new StringBuffer("");
		this.isDateMode = true;
		this.isTimeMode = false;
		this.baseOffset = 0;
		this.tokens = new ArrayList<CaretState>();
		this.firstTokenIndex = -1;
		this.firstOutputIndex = -1;
		this.lastTokenIndex = -1;
		this.lastOutputIndex = -1;
		this.selectionStart = 0;
		this.selectionEnd = 0;
		this.dateValue = null;
		this.timeValue = null;
		this.maskType = FORMAT_YYYYMMDD;
		this.use12Hour = false;
		this.hasMeridiemSuffix = false;
		this.maxDateType = -1;
		this.maxTimeType = -1;
		this.relativeFormatter = null;
		this.formatted = false;
		this.isDateMode = dateMode;
		this.editor = champ;
		if(this.isDateMode) {
			this.maskType = FORMAT_YYYYMMDD;
		} else {
			this.maskType = FORMAT_HHMMSS;
		}

		this.textBuffer = new MaskedTextBuffer();
	}

	/**
	 * Decides what a typed character becomes at a trimmed position and returns the text to insert,
	 * an empty result to refuse it, or LABELS[66] for a separator. A slash, space or colon (codes
	 * 47, 32, 58) only moves the selection to the next token through updateSelection. Digits, and
	 * A or P (codes 65, 80) in 12-hour mode, go to the check for the token at that position; other
	 * characters and positions outside the list are refused.
	 */
	private String formatAt(char c, int position) {
		String result = "";
		if(position >= 0 && position < this.tokens.size()) {
			CaretState token = this.tokens.get(position);
			if(c == 47 || c == 32 || c == 58) {
				this.updateSelection(position, token);
				result = LABELS[66];
			} else if(Character.isDigit(c) || this.use12Hour && (Character.toUpperCase(c) == 80 || Character.toUpperCase(c) == 65)) {
				if(token == null) {
					return "";
				}

				// Offset of the key inside its token, turning the trimmed position back into
				// untrimmed coordinates. With firstTokenIndex 0 and a month token starting at list
				// index 3, a key at position 4 gets offset 1, the token's second character.
				int offset = this.firstTokenIndex + position - token.getStart();
				// Name, fraction and other types have no case here, so keys landing on them are
				// refused with an empty result.
				switch(token.getType()) {
				case TOKEN_YEAR:
					result = this.formatZeroPrefixed(c, token, position, offset);
					break;
				case TOKEN_SHORT_YEAR:
					result = this.formatLimitedChar(c, token, position, offset);
					break;
				case TOKEN_MONTH:
				case TOKEN_MONTH_NO_PAD:
					result = this.formatMonthChar(c, token, position, offset);
					break;
				case TOKEN_DAY:
				case TOKEN_DAY_NO_PAD:
					result = this.formatDayChar(c, token, position, offset);
					break;
				case TOKEN_HOUR:
				case TOKEN_HOUR_NO_PAD:
					result = this.formatHourChar(c, token, position, offset);
					break;
				case TOKEN_MINUTE:
				case TOKEN_SECOND:
					result = this.formatGenericChar(c, token, position, offset);
					break;
				case TOKEN_CENTISECOND:
					result = this.formatDigitLimit(c, token, position, offset);
					break;
				case TOKEN_AM_PM:
					result = this.formatAmPmChar(c, token, position, offset);
					break;
				case TOKEN_MILLISECOND:
					result = this.formatMillisecondChar(c, token, position, offset);
				}
			} else {
				result = "";
			}

			return result;
		} else {
			return "";
		}
	}

	/**
	 * Maps a format constant back to a mask name that typeFromName can read. FORMAT_YYYYMMDD and
	 * any unknown value fall to LABELS[6], which typeFromName maps back to FORMAT_YYYYMMDD.
	 */
	public static String labelForType(int type) {
		String label = LABELS[6];
		switch(type) {
		case FORMAT_CUSTOM:
			label = "";
			break;
		case FORMAT_YYMMDD:
			label = LABELS[7];
			break;
		case FORMAT_YYYY_MM_DD:
			label = LABELS[3];
			break;
		case FORMAT_DDMMYYYY:
			label = LABELS[11];
			break;
		case FORMAT_DDMMYY:
			label = LABELS[17];
			break;
		case FORMAT_MMDDYYYY:
			label = LABELS[24];
			break;
		case FORMAT_MMDDYY:
			label = LABELS[15];
			break;
		case FORMAT_DATETIME:
			label = LABELS[75];
			break;
		case FORMAT_HHMM:
			label = LABELS[4];
			break;
		case FORMAT_HHMMSS:
			label = LABELS[1];
			break;
		case FORMAT_HHMMSSCC:
			label = LABELS[5];
			break;
		case FORMAT_HH_MM_SS:
			label = LABELS[23];
			break;
		case FORMAT_DD_MM_YYYY:
			label = LABELS[21];
			break;
		case FORMAT_DATETIME_MS:
			label = LABELS[74];
		}

		return label;
	}

	/**
	 * Joins the date string (date mode only) and the time string (time mode only), skipping a null
	 * value, and lets the formatter render the result.
	 */
	private final String renderRelativeDate(RelativeDateFormatter formatter) {
		String date = this.isDateMode && this.dateValue != null?this.dateValue.getString():"";
		String time = this.isTimeMode && this.timeValue != null?this.timeValue.getString():"";
		String s=date+time;
		return formatter.formatRelativeDate(s);
	}

	/**
	 * Builds the digit string stored in the field through modifValeurInterne, laid out by
	 * maskType. When preferMaxTimeType is true, time parts finer than the finest time token in the
	 * mask are written as fixed fillers instead of the held value, so a mask with only hours
	 * stores its minute and second as LABELS[25]. maxTimeType comes from fromMask when that is
	 * another instance, and any relative formatter turns the filler rule off.
	 */
	private String buildValue(boolean preferMaxTimeType, DateTimeMask fromMask) {
		int maxType = this.maxTimeType;
		if(fromMask != null && fromMask != this) {
			if(fromMask.relativeFormatter == null){
				maxType = fromMask.maxTimeType;
			} else
			{
				preferMaxTimeType = false;
			}
		} else if(this.relativeFormatter != null) {
			preferMaxTimeType = false;
		}

		StringBuffer buffer = new StringBuffer("");
		// Nothing is stored while the value for the current mode is missing; in combined mode a
		// missing time is handled inside the date-time case.
		if(this.isDateMode && this.dateValue == null) {
			return "";
		} else if(!this.isDateMode && this.timeValue == null) {
			return "";
		} else {
			// Converts a 12-hour value back to 24 hours: with the meridiem equal to LABELS[28], an
			// hour below 12 gains 12, so 3 becomes 15; with LABELS[27], an hour of 12 becomes
			// LABELS[25]. A non-numeric hour leaves the value as read.
			String hour24 = "";
			if(this.timeValue != null) {
				hour24 = this.timeValue.getHour();

				try {
					if(this.timeValue.getMeridiem().equals(LABELS[28])) {
						int hour_12 = Integer.parseInt(this.timeValue.getHour());
						if(hour_12 < 12) {
							hour24 = "" + (hour_12 + 12);
						}
					} else if(this.timeValue.getMeridiem().equals(LABELS[27]) && Integer.parseInt(this.timeValue.getHour()) == 12) {
						hour24 = LABELS[25];
					}
				} catch (Exception e) {
					// the hour is kept as read
				}
			}

			switch(this.maskType) {
			// A custom mask stores exactly what the text buffer shows.
			case FORMAT_CUSTOM:
				buffer.append(this.textBuffer.getDisplayText());
				break;
			case FORMAT_YYYYMMDD:
				buffer.append(this.dateValue.getYear());
				buffer.append(this.dateValue.getMonth());
				buffer.append(this.dateValue.getDay());
				break;
			case FORMAT_YYMMDD:
				// Only the third and fourth characters of the year are kept; the other short-year
				// layouts use the same slice.
				buffer.append(this.dateValue.getYear().substring(2, 4));
				buffer.append(this.dateValue.getMonth());
				buffer.append(this.dateValue.getDay());
				break;
			case FORMAT_YYYY_MM_DD:
				buffer.append(this.dateValue.getYear());
				buffer.append('-');
				buffer.append(this.dateValue.getMonth());
				buffer.append('-');
				buffer.append(this.dateValue.getDay());
				break;
			case FORMAT_DDMMYYYY:
				buffer.append(this.dateValue.getDay());
				buffer.append(this.dateValue.getMonth());
				buffer.append(this.dateValue.getYear());
				break;
			case FORMAT_DDMMYY:
				buffer.append(this.dateValue.getDay());
				buffer.append(this.dateValue.getMonth());
				buffer.append(this.dateValue.getYear().substring(2, 4));
				break;
			case FORMAT_MMDDYYYY:
				buffer.append(this.dateValue.getMonth());
				buffer.append(this.dateValue.getDay());
				buffer.append(this.dateValue.getYear());
				break;
			case FORMAT_MMDDYY:
				buffer.append(this.dateValue.getMonth());
				buffer.append(this.dateValue.getDay());
				buffer.append(this.dateValue.getYear().substring(2, 4));
				break;
			case FORMAT_DATETIME:
			case FORMAT_DATETIME_MS:
				buffer.append(this.dateValue.getYear());
				buffer.append(this.dateValue.getMonth());
				buffer.append(this.dateValue.getDay());
				// A combined value with no time yet gets the LABELS[29] tail in place of the time
				// digits.
				if(this.timeValue == null) {
					buffer.append(LABELS[29]);
					break;
				}

				buffer.append(hour24);
				// maxType is -1 when the mask has no time token, so with preferMaxTimeType every
				// time part here takes its filler.
				if(maxType < TOKEN_MINUTE && preferMaxTimeType) {
					buffer.append(LABELS[25]);
				} else {
					buffer.append(this.timeValue.getMinute());
				}

				if(maxType < TOKEN_SECOND && preferMaxTimeType) {
					buffer.append(LABELS[25]);
				} else {
					buffer.append(this.timeValue.getSecond());
				}

				// FORMAT_DATETIME stops after the seconds; only FORMAT_DATETIME_MS appends the
				// millisecond part.
				if(this.maskType != FORMAT_DATETIME_MS) {
					break;
				}

				if(maxType < TOKEN_MILLISECOND && preferMaxTimeType) {
					buffer.append(LABELS[26]);
				} else {
					buffer.append(this.timeValue.getMillisecond());
				}
				break;
			case FORMAT_HHMM:
				buffer.append(hour24);
				if(maxType < TOKEN_MINUTE && preferMaxTimeType) {
					buffer.append(LABELS[25]);
				} else {
					buffer.append(this.timeValue.getMinute());
				}
				break;
			case FORMAT_HHMMSS:
				buffer.append(hour24);
				if(maxType < TOKEN_MINUTE && preferMaxTimeType) {
					buffer.append(LABELS[25]);
				} else {
					buffer.append(this.timeValue.getMinute());
				}

				if(maxType < TOKEN_SECOND && preferMaxTimeType) {
					buffer.append(LABELS[25]);
				} else {
					buffer.append(this.timeValue.getSecond());
				}
				break;
			case FORMAT_HHMMSSCC:
				buffer.append(hour24);
				if(maxType < TOKEN_MINUTE && preferMaxTimeType) {
					buffer.append(LABELS[25]);
				} else {
					buffer.append(this.timeValue.getMinute());
				}

				if(maxType < TOKEN_SECOND && preferMaxTimeType) {
					buffer.append(LABELS[25]);
				} else {
					buffer.append(this.timeValue.getSecond());
				}

				if(maxType < TOKEN_CENTISECOND && preferMaxTimeType) {
					buffer.append(LABELS[25]);
				} else {
					// Centiseconds are the first two characters of the millisecond string.
					buffer.append(this.timeValue.getMillisecond().substring(0, 2));
				}
				break;
			case FORMAT_HH_MM_SS:
				buffer.append(hour24);
				buffer.append(':');
				if(maxType < TOKEN_MINUTE && preferMaxTimeType) {
					buffer.append(LABELS[25]);
				} else {
					buffer.append(this.timeValue.getMinute());
				}

				buffer.append(':');
				if(maxType < TOKEN_SECOND && preferMaxTimeType) {
					buffer.append(LABELS[25]);
				} else {
					buffer.append(this.timeValue.getSecond());
				}
				break;
			case FORMAT_DD_MM_YYYY:
				buffer.append(this.dateValue.getDay());
				buffer.append('-');
				buffer.append(this.dateValue.getMonth());
				buffer.append('-');
				buffer.append(this.dateValue.getYear());
				break;
			}

			return buffer.toString();
		}
	}

	/**
	 * Moves the selection to the next token after cs. From tokenIdx onward it skips literal
	 * entries and the repeated entries of cs, then selects the whole span of the first other
	 * token. With a day token at 0-1, a literal at 2 and a month token at 3-4, a call at position
	 * 1 selects 3 to 5. With no later token, the caret collapses to tokenIdx plus the length of
	 * cs.
	 */
	private void updateSelection(int tokenIdx, CaretState cs) {
		int i;
		for(i = tokenIdx; i < this.tokens.size(); ++i) {
			CaretState next = this.tokens.get(i);
			if(next != null && next != cs) {
				this.selectionStart = i;
				this.selectionEnd = next.getLength() + i;
				break;
			}
		}

		if(i == this.tokens.size()) {
			this.selectionStart = cs.getLength() + tokenIdx;
			this.selectionEnd = tokenIdx + cs.getLength();
		}

	}

	/**
	 * Appends one mask element to tokens and to outputBuffer, keeping both in step. A null cs is a
	 * literal: one null entry plus the character itself. A token records its start, extends the
	 * last-token markers and adds one list entry per position it covers. Name types add no
	 * entries, so they take no editable position.
	 */
	private void addToken(CaretState cs, char c) {
		// Before placement, the type raises maxDateType or maxTimeType; TOKEN_AM_PM and
		// TOKEN_FRACTION raise neither.
		if(cs != null) {
			switch(cs.getType()) {
			case TOKEN_YEAR:
			case TOKEN_SHORT_YEAR:
			case TOKEN_MONTH_NAME:
			case TOKEN_SHORT_MONTH_NAME:
			case TOKEN_MONTH:
			case TOKEN_MONTH_NO_PAD:
			case TOKEN_DAY_NAME:
			case TOKEN_SHORT_DAY_NAME:
			case TOKEN_DAY:
			case TOKEN_DAY_NO_PAD:
				this.maxDateType = Math.max(this.maxDateType, cs.getType());
				break;
			case TOKEN_HOUR:
			case TOKEN_HOUR_NO_PAD:
			case TOKEN_MINUTE:
			case TOKEN_SECOND:
			case TOKEN_CENTISECOND:
				this.maxTimeType = Math.max(this.maxTimeType, cs.getType());
				break;
			case TOKEN_MILLISECOND:
				this.maxTimeType = Math.max(this.maxTimeType, cs.getType());
			}
		}

		if(cs == null) {
			this.tokens.add((CaretState)null);
			if(this.isSeparatorChar(c)) {
				this.outputBuffer.append("");
			}

			this.outputBuffer.append(c);
		} else {
			switch(cs.getType()) {
			case TOKEN_YEAR:
				// The first token fixes where parseMask will cut off leading literals.
				if(this.firstTokenIndex == -1) {
					this.firstTokenIndex = this.tokens.size();
					this.firstOutputIndex = this.outputBuffer.length();
				}

				// Both end markers move to just past this token, counting getLength() positions in
				// the list and in the layout alike.
				this.lastTokenIndex = this.tokens.size() + cs.getLength();
				this.lastOutputIndex = this.outputBuffer.length() + cs.getLength();
				// The start is the untrimmed list index; readers subtract firstTokenIndex to reach
				// the trimmed position.
				cs.setStart(this.tokens.size());
				this.tokens.add(cs);
				this.tokens.add(cs);
				this.tokens.add(cs);
				this.tokens.add(cs);
				this.outputBuffer.append(LABELS[71]);
				break;
			case TOKEN_SHORT_YEAR:
			case TOKEN_MONTH:
			case TOKEN_DAY:
			case TOKEN_HOUR:
			case TOKEN_MINUTE:
			case TOKEN_SECOND:
			case TOKEN_CENTISECOND:
			case TOKEN_MILLISECOND:
				if(this.firstTokenIndex == -1) {
					this.firstTokenIndex = this.tokens.size();
					this.firstOutputIndex = this.outputBuffer.length();
				}

				this.lastTokenIndex = this.tokens.size() + cs.getLength();
				this.lastOutputIndex = this.outputBuffer.length() + cs.getLength();
				cs.setStart(this.tokens.size());

				for(int i = 0; i < cs.getLength(); ++i) {
					this.tokens.add(cs);
					this.outputBuffer.append("");
				}
				break;
			// The unpadded types still reserve two positions so that a two-digit value fits; their
			// layout text comes from LABELS[72].
			case TOKEN_MONTH_NO_PAD:
			case TOKEN_DAY_NO_PAD:
			case TOKEN_HOUR_NO_PAD:
				if(this.firstTokenIndex == -1) {
					this.firstTokenIndex = this.tokens.size();
					this.firstOutputIndex = this.outputBuffer.length();
				}

				this.lastTokenIndex = this.tokens.size() + cs.getLength();
				this.lastOutputIndex = this.outputBuffer.length() + cs.getLength();
				cs.setStart(this.tokens.size());
				this.tokens.add(cs);
				this.tokens.add(cs);
				this.outputBuffer.append(LABELS[72]);
				break;
			case TOKEN_AM_PM:
				if(this.firstTokenIndex == -1) {
					this.firstTokenIndex = this.tokens.size();
					this.firstOutputIndex = this.outputBuffer.length();
				}

				this.lastTokenIndex = this.tokens.size() + cs.getLength();
				this.lastOutputIndex = this.outputBuffer.length() + cs.getLength();
				cs.setStart(this.tokens.size());
				this.tokens.add(cs);
				this.tokens.add(cs);
				this.outputBuffer.append(LABELS[73]);
			}
		}

	}

	/**
	 * Lists characters given special treatment when they appear as literals in a mask; only the
	 * literal branch of addToken calls it.
	 */
	private boolean isSeparatorChar(char c) {
		return c == '#' || c == '\'' || c == '*' || c == '?' || c == 'A' || c == 'H' || c == 'L' || c == 'U';
	}

	/**
	 * Minimum length a stored value needs for maskType. The compact layouts count digits and the
	 * dashed and colon ones count full widths with separators, so FORMAT_DATETIME needs 14 (8 date
	 * and 6 time digits) and FORMAT_DATETIME_MS needs 17. A custom mask needs 0, so any value
	 * passes.
	 */
	private boolean isComplete(String value) {
		int requiredLength = 0;
		switch(this.maskType) {
		case FORMAT_CUSTOM:
			requiredLength = 0;
			break;
		case FORMAT_YYYYMMDD:
		case FORMAT_DDMMYYYY:
		case FORMAT_MMDDYYYY:
		case FORMAT_HHMMSSCC:
		case FORMAT_HH_MM_SS:
			requiredLength = 8;
			break;
		case FORMAT_YYMMDD:
		case FORMAT_DDMMYY:
		case FORMAT_MMDDYY:
		case FORMAT_HHMMSS:
			requiredLength = 6;
			break;
		case FORMAT_YYYY_MM_DD:
		case FORMAT_DD_MM_YYYY:
			requiredLength = 10;
			break;
		case FORMAT_DATETIME:
			requiredLength = 14;
			break;
		case FORMAT_HHMM:
			requiredLength = 4;
			break;
		case FORMAT_DATETIME_MS:
			requiredLength = 17;
		}

		return value.length() >= requiredLength;
	}

	/**
	 * Reads a format name, case-insensitively, and returns its constant. Most formats accept two
	 * spellings, and the first matching comparison wins. LABELS[6] gives FORMAT_YYYYMMDD directly,
	 * and a name matching nothing is logged with LABELS[19] before falling back to
	 * FORMAT_YYYYMMDD.
	 */
	public static int typeFromName(final String name) {
		String name_normalized = name.toUpperCase();
		if(name_normalized.equals("")) {
			return FORMAT_CUSTOM;
		}
		if(!name_normalized.equals(DateTimeMask.LABELS[6])){
			if(name_normalized.equals(LABELS[0])){
				return FORMAT_YYYYMMDD;
			}
			if(name_normalized.equals(LABELS[7])){
				return FORMAT_YYMMDD;
			}
			if(name_normalized.equals(LABELS[2])){
				return FORMAT_YYMMDD;
			}
			if(name_normalized.equals(LABELS[3])){
				return FORMAT_YYYY_MM_DD;
			}
			if(name_normalized.equals(LABELS[14])){
				return FORMAT_YYYY_MM_DD;
			}
			if(name_normalized.equals(LABELS[11])){
				return FORMAT_DDMMYYYY;
			}
			if(name_normalized.equals(LABELS[8])){
				return FORMAT_DDMMYYYY;
			}
			if(name_normalized.equals(LABELS[21])){
				return FORMAT_DD_MM_YYYY;
			}
			if(name_normalized.equals(LABELS[20])){
				return FORMAT_DD_MM_YYYY;
			}
			if(name_normalized.equals(LABELS[17])){
				return FORMAT_DDMMYY;
			}
			if(name_normalized.equals(LABELS[13])){
				return FORMAT_DDMMYY;
			}
			if(name_normalized.equals(LABELS[24])){
				return FORMAT_MMDDYYYY;
			}
			if(name_normalized.equals(LABELS[10])){
				return FORMAT_MMDDYYYY;
			}
			if(name_normalized.equals(LABELS[15])){
				return FORMAT_MMDDYY;
			}
			if(name_normalized.equals(LABELS[18])){
				return FORMAT_MMDDYY;
			}
			if(name_normalized.equals(LABELS[22])){
				return FORMAT_DATETIME;
			}
			if(name_normalized.equals(LABELS[16])){
				return FORMAT_DATETIME;
			}
			if(name_normalized.equals(LABELS[9])){
				return FORMAT_DATETIME_MS;
			}
			if(name_normalized.equals(LABELS[12])){
				return FORMAT_DATETIME_MS;
			}
			if(name_normalized.equals(LABELS[4])){
				return FORMAT_HHMM;
			}
			if(name_normalized.equals(LABELS[1])){
				return FORMAT_HHMMSS;
			}
			if(name_normalized.equals(LABELS[5])){
				return FORMAT_HHMMSSCC;
			}
			if(name_normalized.equals(LABELS[23])){
				return FORMAT_HH_MM_SS;
			}
			DebugLog.log(LABELS[19]);
		}

		return FORMAT_YYYYMMDD;
	}

	/**
	 * Tokenizes a mask. At each character it tests which known pattern starts exactly at the
	 * current index (indexOf(label, index) == index) and adds the matching token, or else a
	 * literal. Name patterns are tested before the shorter numeric ones, so the longer match wins.
	 * The mode flags decide which letters can be tokens: date-only masks keep C, H and S as
	 * literals, and time-only masks keep D and J as literals.
	 */
	private String parseMask(String s) {
		StringCharacterIterator iterator = new StringCharacterIterator(s);
		char current = iterator.first();

		while(iterator.getIndex() < iterator.getEndIndex()) {
			int index = iterator.getIndex();
			// -1: the iterator simply moves on to the next character
			int nextIndex = -1;
			switch(current) {
			case 'A':
				if(this.isDateMode) {
					if(s.indexOf(LABELS[50], index) == index) {
						this.addToken(new CaretState(this, "", 0, TOKEN_YEAR, 4), current);
						// nextIndex is set to the last index the pattern covers, because the
						// next() at the end of the loop steps past it: a four-character year
						// consumes index through index+3.
						nextIndex = index + 3;
					} else if(s.indexOf(LABELS[63], index) == index) {
						this.addToken(new CaretState(this, "", 0, TOKEN_SHORT_YEAR, 2), current);
						nextIndex = index + 1;
					} else if(this.isTimeMode && s.indexOf(LABELS[27], index) == index) {
						this.addToken(new CaretState(this, "", 0, TOKEN_AM_PM, 2), current);
						nextIndex = index + 1;
					} else {
						this.addToken((CaretState)null, 'A');
					}
				} else if(s.indexOf(LABELS[27], index) == index) {
					this.addToken(new CaretState(this, "", 0, TOKEN_AM_PM, 2), current);
					nextIndex = index + 1;
				} else {
					this.addToken((CaretState)null, 'A');
				}
				break;
			case 'C':
				if(this.isDateMode && !this.isTimeMode) {
					this.addToken((CaretState)null, current);
				} else if(s.indexOf(LABELS[49], index) == index) {
					// The three-character millisecond pattern is tried before the two-character
					// centisecond pattern, so the longer one wins.
					this.addToken(new CaretState(this, "", 0, TOKEN_MILLISECOND, 3), current);
					nextIndex = index + 2;
				} else if(s.indexOf(LABELS[43], index) == index) {
					this.addToken(new CaretState(this, "", 0, TOKEN_CENTISECOND, 2), current);
					nextIndex = index + 1;
				} else {
					this.addToken((CaretState)null, current);
				}
				break;
			case 'D':
			case 'd':
				if(this.isDateMode) {
					if(s.indexOf(LABELS[48], index) != index && s.indexOf(LABELS[52], index) != index && s.indexOf(LABELS[78], index) != index) {
						if(s.indexOf(LABELS[51], index) != index && s.indexOf(LABELS[56], index) != index && s.indexOf(LABELS[81], index) != index) {
							if(s.indexOf(LABELS[42], index) == index) {
								this.addToken(new CaretState(this, "", 0, TOKEN_DAY, 2), current);
								nextIndex = index + 1;
							} else if(s.indexOf("", index) == index) {
								// An unpadded day consumes one mask character but, like the padded
								// form, reserves two positions in addToken.
								this.addToken(new CaretState(this, "", 0, TOKEN_DAY_NO_PAD, 2), current);
							} else {
								this.addToken((CaretState)null, current);
							}
						} else {
							// Name tokens are created with length 0 and skip their pattern's
							// characters; they contribute no editable positions.
							this.addToken(new CaretState(this, "", 0, TOKEN_SHORT_DAY_NAME, 0), current);
							nextIndex = index + 2;
						}
					} else {
						this.addToken(new CaretState(this, "", 0, TOKEN_DAY_NAME, 0), current);
						nextIndex = index + 3;
					}
				} else {
					this.addToken((CaretState)null, current);
				}
				break;
			case 'H':
				if(this.isDateMode && !this.isTimeMode) {
					this.addToken((CaretState)null, 'H');
				} else if(s.indexOf(LABELS[60], index) != index) {
					this.addToken(new CaretState(this, "", 0, TOKEN_HOUR_NO_PAD, 2), current);
				} else {
					this.addToken(new CaretState(this, "", 0, TOKEN_HOUR, 2), current);
					nextIndex = index + 1;
				}
				break;
			case 'J':
			case 'j':
				if(!this.isDateMode) {
					this.addToken((CaretState)null, current);
				} else if(s.indexOf(LABELS[38], index) != index && s.indexOf(LABELS[57], index) != index && s.indexOf(LABELS[79], index) != index) {
					if(s.indexOf(LABELS[53], index) != index && s.indexOf(LABELS[46], index) != index && s.indexOf(LABELS[80], index) != index) {
						if(s.indexOf(LABELS[64], index) == index) {
							this.addToken(new CaretState(this, "", 0, TOKEN_DAY, 2), current);
							nextIndex = index + 1;
						} else if(s.indexOf("", index) == index) {
							this.addToken(new CaretState(this, "", 0, TOKEN_DAY_NO_PAD, 2), current);
						} else {
							this.addToken((CaretState)null, current);
						}
					} else {
						this.addToken(new CaretState(this, "", 0, TOKEN_SHORT_DAY_NAME, 0), current);
						nextIndex = index + 2;
					}
				} else {
					this.addToken(new CaretState(this, "", 0, TOKEN_DAY_NAME, 0), current);
					nextIndex = index + 3;
				}
				break;
			case 'M':
			case 'm':
				if(this.isDateMode) {
					if(s.indexOf(LABELS[54], index) != index && s.indexOf(LABELS[47], index) != index && s.indexOf(LABELS[82], index) != index) {
						if(s.indexOf(LABELS[61], index) != index && s.indexOf(LABELS[65], index) != index && s.indexOf(LABELS[77], index) != index) {
							if(s.indexOf(LABELS[35], index) == index) {
								this.addToken(new CaretState(this, "", 0, TOKEN_MONTH, 2), current);
								nextIndex = index + 1;
							} else if(s.indexOf(LABELS[36], index) == index && this.isTimeMode) {
								this.addToken(new CaretState(this, "", 0, TOKEN_MINUTE, 2), current);
								nextIndex = index + 1;
							} else if(s.indexOf("", index) == index) {
								this.addToken(new CaretState(this, "", 0, TOKEN_MONTH_NO_PAD, 2), current);
							} else {
								this.addToken((CaretState)null, current);
							}
						} else {
							// Short and full month names become a two-digit month field unless
							// hasMeridiemSuffix is set, in which case they become zero-width name
							// tokens.
							this.addToken(new CaretState(this, "", 0, this.hasMeridiemSuffix?TOKEN_SHORT_MONTH_NAME:TOKEN_MONTH, this.hasMeridiemSuffix?0:2), current);
							nextIndex = index + 2;
						}
					} else {
						this.addToken(new CaretState(this, "", 0, this.hasMeridiemSuffix?TOKEN_MONTH_NAME:TOKEN_MONTH, this.hasMeridiemSuffix?0:2), current);
						nextIndex = index + 3;
					}
				} else if(s.indexOf(LABELS[35], index) == index || s.indexOf(LABELS[36], index) == index) {
					this.addToken(new CaretState(this, "", 0, TOKEN_MINUTE, 2), current);
					nextIndex = index + 1;
				} else {
					this.addToken((CaretState)null, current);
				}
				break;
			case 'S':
				if(this.isDateMode && !this.isTimeMode || s.indexOf(LABELS[55], index) != index) {
					this.addToken((CaretState)null, current);
				} else {
					this.addToken(new CaretState(this, "", 0, TOKEN_SECOND, 2), current);
					nextIndex = index + 1;
				}
				break;
			case 'Y':
				if(this.isDateMode && s.indexOf(LABELS[59], index) == index) {
					this.addToken(new CaretState(this, "", 0, TOKEN_YEAR, 4), current);
					nextIndex = index + 3;
				} else if(this.isDateMode && s.indexOf(LABELS[58], index) == index) {
					this.addToken(new CaretState(this, "", 0, TOKEN_SHORT_YEAR, 2), current);
					nextIndex = index + 1;
				} else {
					this.addToken((CaretState)null, 'Y');
				}
				break;
			default:
				this.addToken((CaretState)null, current);
			}

			if(nextIndex != -1) {
				iterator.setIndex(nextIndex);
			}
			current = iterator.next();
		}

		// A mask without any token leaves both markers at 0, so the trimmed list and layout come
		// out empty.
		if(this.firstTokenIndex == -1) {
			this.firstTokenIndex = 0;
			this.firstOutputIndex = 0;
		}

		if(this.lastTokenIndex == -1) {
			this.lastTokenIndex = 0;
			this.lastOutputIndex = 0;
		}

		// Leading and trailing literals are cut off here. Literals between tokens stay, and token
		// start values keep their untrimmed indexes.
		this.tokens = new ArrayList<CaretState>(this.tokens.subList(this.firstTokenIndex, this.lastTokenIndex));
		this.outputBuffer = new StringBuffer(this.outputBuffer.toString().substring(this.firstOutputIndex, this.lastOutputIndex));
		return this.outputBuffer.toString();
	}

	/**
	 * Turns 12-hour mode on when the mask contains LABELS[27]. Only the first occurrence is
	 * checked, and it is rejected when the character two places after it is M (code 77).
	 */
	private boolean usesMeridiem() {
		int position = this.formatMask.indexOf(LABELS[27]);
		if(position == -1) {
			return false;
		}
		if(position != this.formatMask.length() - 2 && this.formatMask.charAt(position + 2) == 77) {
			return false;
		}
		return true;
	}

	/**
	 * Year of a newly created WDDate; parseDate uses it when no year was typed.
	 */
	private String currentYear() {
		WDDate date = new WDDate();
		return date.getYear();
	}

	/**
	 * True for the two combined layouts; setFormatFromMask copies it into isTimeMode.
	 */
	private boolean isDateTimeMask() {
		return this.maskType == FORMAT_DATETIME || this.maskType == FORMAT_DATETIME_MS;
	}

	/**
	 * Month of a newly created WDDate; parseDate uses it when no month was typed.
	 */
	private String currentMonth() {
		WDDate date = new WDDate();
		return date.getMonth();
	}

	/**
	 * Builds the static strings: each character is XORed with a key picked by its index modulo 5,
	 * the array is changed in place, and the result is interned.
	 */
	private static String buildStringFromChars(final char[] chars) {
		int xorKey = 66;
		int length = chars.length;

		for(int i = 0; length > i; ++i) {
			switch(i % 5) {
			case 0:
				xorKey = 7;
				break;
			case 1:
				xorKey = 11;
				break;
			case 2:
				xorKey = 119;
				break;
			case 3:
				xorKey = 112;
				break;
			default:
				xorKey = 66;
			}

			int value = chars[i];
			chars[i] = (char)(value ^ xorKey);
		}

		return (new String(chars)).intern();
	}

	/**
	 * Returns the characters of s; a single-character string is XORed with B (66) first.
	 */
	private static char[] toCharsForKey(String s) {
		char[] chars = s.toCharArray();
		if(chars.length == 1) {
			chars[0] ^= 'B';
		}

		return chars;
	}

	/**
	 * Checks a minute or second digit against the LABELS[25] to LABELS[30] range.
	 */
	public String formatGenericChar(char c, CaretState cs, int position, int idx) {
		return this.formatCharWithRange(c, cs, position, idx, LABELS[25], LABELS[30]);
	}

	/**
	 * Validates one digit of a numeric token and returns what to insert, or an empty result to
	 * refuse it. minStr and maxStr give per-position bounds for the first digit, and maxStr read
	 * as a whole number is the upper limit of the finished value. Any exception, such as a
	 * non-numeric value or a bound shorter than idx, also refuses the key.
	 */
	public String formatCharWithRange(char c, CaretState cs, int position, int idx, String minStr, String maxStr) {
		try {
			int csLength = cs.getLength();
			char minCh = minStr.charAt(idx);
			char maxCh = maxStr.charAt(idx);
			// A first digit outside that position's bounds is taken as the second digit of a value
			// with minStr's first character in front, and both characters are inserted at once.
			// For example, with maxStr starting with 5, typing 7 inserts that leading character
			// followed by 7.
			if(idx == 0) {
				if(c >= minCh && c <= maxCh) {
					this.selectionStart = position + 1;
					this.selectionEnd = position + 2;
					return "" + c;
				} else if(csLength == 1) {
					return "";
				} else {
					// The selection skips the two characters just filled, or moves to the next
					// token when the token is only two positions long.
					if(csLength > 2) {
						this.selectionStart = position + 2;
						this.selectionEnd = position + 3;
					} else {
						this.updateSelection(position, cs);
					}

					return "" + minStr.charAt(0) + c;
				}
			} else {
				// Later digits are checked against the value typed so far: the token's earlier
				// characters are read from the buffer, this digit is appended and the result is
				// padded to the token length. For a two-digit token holding 4, typing 9 tests 49
				// against maxStr.
				String tempBuffer = this.textBuffer.getDisplayText();
				tempBuffer = tempBuffer.substring(position - idx, position);
				tempBuffer = tempBuffer + c;
				tempBuffer = StringUtils.padToLength(tempBuffer, csLength, "");
				int tempValue = Integer.parseInt(tempBuffer);
				if(tempValue > Integer.parseInt(maxStr)) {
					return "";
				} else {
					// The caret advances one position inside the token and jumps to the next token
					// after the last digit.
					if(idx + 1 < csLength) {
						this.selectionStart = position + 1;
						this.selectionEnd = position + 2;
					} else {
						this.updateSelection(position, cs);
					}

					return "" + c;
				}
			}
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Applies one edit to the text buffer and returns the new display text, or an empty result if
	 * anything throws. The first branch inserts text over start..end as given. Otherwise only the
	 * first character is used: formatAt may refuse it (the field's current selection is kept),
	 * report a separator (only the selection moves) or return text that replaces start..end. After
	 * each change to the buffer, the date or time is reparsed and buildValue, with handler as the
	 * reference mask, updates the editor.
	 */
	@Override
	public String formatText(ChampTexte champ, String text, int start, int end, MaskInputHandler handler) {
		if(text.equals("")) {
			try {
				this.textBuffer.insertText(start, end, text);
				if(this.isDateMode) {
					this.dateValue = this.parseDate(this.textBuffer.getDisplayText());
					if(this.isTimeMode) {
						this.timeValue = this.parseTime(this.textBuffer.getDisplayText());
					}
				} else {
					this.timeValue = this.parseTime(this.textBuffer.getDisplayText());
				}

				this.editor.modifValeurInterne(this.buildValue(true, (DateTimeMask)handler));
				this.selectionStart = this.textBuffer.getCursorPosition();
				this.selectionEnd = this.textBuffer.getCursorPosition();
			} catch (Exception e) {
				return "";
			}
		} else {
			// The selection starts collapsed at start, so a check that does not move it leaves the
			// caret where the key was typed.
			this.selectionStart = start;
			this.selectionEnd = start;

			try {
				String input = this.formatAt(text.charAt(0), start);
				if(input.equals("")) {
					this.selectionStart = champ.getDebutSelection();
					this.selectionEnd = champ.getFinSelection();
				} else if(!input.equals(LABELS[66])) {
					this.textBuffer.insertText(start, end, input);
					if(this.isDateMode) {
						this.dateValue = this.parseDate(this.textBuffer.getDisplayText());
						if(this.isTimeMode) {
							this.timeValue = this.parseTime(this.textBuffer.getDisplayText());
						}
					} else {
						this.timeValue = this.parseTime(this.textBuffer.getDisplayText());
					}

					this.editor.modifValeurInterne(this.buildValue(true, (DateTimeMask)handler));
				}
			} catch (Exception e) {
				return "";
			}
		}

		return this.textBuffer.getDisplayText();
	}

	@Override
	public String formatTextWithOptions(ChampTexte editor, String value, int position, int length, boolean format, boolean quick, MaskInputHandler handler) {
		return null;
	}

	/**
	 * Produces the display text for the held values and refills a text buffer with the matching
	 * raw digits. Given another instance, it first re-renders itself with no reference, then uses
	 * the other's relative formatter or mask text and writes the raw digits into the other's
	 * buffer. With no value for the current mode, the buffer is emptied and an empty result
	 * returned.
	 */
	public String renderWith(DateTimeMask other) {
		if(other != null) {
			if(other.relativeFormatter != null) {
				this.renderWith((DateTimeMask)null);
				return this.renderRelativeDate(other.relativeFormatter);
			}
			this.renderWith((DateTimeMask)null);
		}

		if(this.relativeFormatter != null) {
			return this.renderRelativeDate(this.relativeFormatter);
		} else if(this.isDateMode && this.dateValue == null) {
			if(this.textBuffer != null) {
				this.textBuffer.setText("");
			}

			return "";
		} else if(!this.isDateMode && this.timeValue == null) {
			if(this.textBuffer != null) {
				this.textBuffer.setText("");
			}

			return "";
		} else {
			// display receives what the user sees, names and literals included; raw receives only
			// the parts that have positions in the token list, so the buffer can be edited from
			// there.
			StringBuffer display = new StringBuffer();
			StringBuffer raw = new StringBuffer();
			String mask = other != null?other.toString():this.formatMask;
			String upperMask = mask.toUpperCase();
			StringCharacterIterator iterator = new StringCharacterIterator(mask);

			for(char current = iterator.first(); iterator.getIndex() < iterator.getEndIndex(); current = iterator.next()) {
				int index = iterator.getIndex();
				// -1: the iterator simply moves on to the next character
				int nextIndex = -1;
				switch(current) {
				case 'A':
					// A combined mask with no time yet shows two underscores for the meridiem.
					if(this.isTimeMode && this.timeValue == null && mask.indexOf(LABELS[27], index) == index) {
						display.append('_');
						display.append('_');
						nextIndex = index + 1;
					} else if((!this.isDateMode || this.isTimeMode) && mask.indexOf(LABELS[27], index) == index) {
						// Any meridiem other than LABELS[27] is shown as LABELS[28].
						String meridiem;
						if(this.timeValue.getMeridiem().equals(LABELS[27])) {
							meridiem = LABELS[27];
						} else if(this.timeValue.getMeridiem().equals(LABELS[28])) {
							meridiem = LABELS[28];
						} else {
							meridiem = LABELS[28];
						}
						display.append(meridiem);
						raw.append(meridiem);
						nextIndex = index + 1;
					} else if(!this.isDateMode) {
						display.append('A');
					} else if(mask.indexOf(LABELS[50], index) == index) {
						display.append(this.dateValue.getYear());
						raw.append(this.dateValue.getYear());
						nextIndex = index + 3;
					} else if(mask.indexOf(LABELS[63], index) == index) {
						display.append(this.dateValue.getYear().substring(2, 4));
						raw.append(this.dateValue.getYear().substring(2, 4));
						nextIndex = index + 1;
					} else {
						display.append('A');
					}
					break;
				case 'C':
					if(this.isDateMode && !this.isTimeMode) {
						display.append('C');
					} else if(mask.indexOf(LABELS[49], index) == index) {
						// The millisecond pattern is tested before the centisecond pattern, as in
						// parseMask; a combined mask without a time shows one underscore per
						// digit.
						if(this.isTimeMode && this.timeValue == null) {
							display.append('_');
							display.append('_');
							display.append('_');
						} else {
							display.append(this.timeValue.getMillisecond());
							raw.append(this.timeValue.getMillisecond());
						}
						nextIndex = index + 2;
					} else if(mask.indexOf(LABELS[43], index) == index) {
						if(this.isTimeMode && this.timeValue == null) {
							display.append('_');
							display.append('_');
						} else {
							display.append(this.timeValue.getMillisecond().substring(0, 2));
							raw.append(this.timeValue.getMillisecond().substring(0, 2));
						}
						nextIndex = index + 1;
					} else {
						display.append('C');
					}
					break;
				case 'D':
				case 'd':
					if(this.isDateMode) {
						// The exact-case patterns are tested first and pick a capitalized or
						// upper-case name. The plain form is matched against the upper-cased mask,
						// so it accepts any case the others did not.
						if(mask.indexOf(LABELS[52], index) == index) {
							display.append(StringUtils.capitalize(this.dateValue.getDayName()));
							nextIndex = index + 3;
						} else if(mask.indexOf(LABELS[45], index) == index) {
							display.append(this.dateValue.getDayName().toUpperCase());
							nextIndex = index + 3;
						} else if(upperMask.indexOf(LABELS[48], index) == index) {
							display.append(this.dateValue.getDayName());
							nextIndex = index + 3;
						} else if(mask.indexOf(LABELS[56], index) == index) {
							display.append(StringUtils.capitalize(this.dateValue.getShortDayName()));
							nextIndex = index + 2;
						} else if(mask.indexOf(LABELS[39], index) == index) {
							display.append(this.dateValue.getShortDayName().toUpperCase());
							nextIndex = index + 2;
						} else if(upperMask.indexOf(LABELS[51], index) == index) {
							display.append(this.dateValue.getShortDayName());
							nextIndex = index + 2;
						} else if(mask.indexOf(LABELS[42], index) == index) {
							display.append(this.dateValue.getDay());
							raw.append(this.dateValue.getDay());
							nextIndex = index + 1;
						} else if(mask.indexOf("", index) == index) {
							// An unpadded day below 10 shows only its second character, so 07
							// displays as 7, while raw still gets both digits to fill the two
							// reserved positions.
							if(Integer.parseInt(this.dateValue.getDay()) < 10) {
								display.append(this.dateValue.getDay().charAt(1));
							} else {
								display.append(this.dateValue.getDay());
							}

							raw.append(this.dateValue.getDay());
						} else {
							display.append(current);
						}
					} else {
						display.append(current);
					}
					break;
				case 'H':
					if(this.isDateMode && !this.isTimeMode) {
						display.append('H');
					} else if(mask.indexOf(LABELS[60], index) != index) {
						if(this.isTimeMode && this.timeValue == null) {
							display.append('_');
						} else {
							if(Integer.parseInt(this.timeValue.getHour()) < 10) {
								display.append(this.timeValue.getHour().charAt(1));
							} else {
								display.append(this.timeValue.getHour());
							}

							raw.append(this.timeValue.getHour());
						}
					} else if(!this.isTimeMode || this.timeValue != null) {
						display.append(this.timeValue.getHour());
						raw.append(this.timeValue.getHour());
						nextIndex = index + 1;
					} else {
						display.append('_');
						display.append('_');
						nextIndex = index + 1;
					}
					break;
				case 'J':
				case 'j':
					if(!this.isDateMode) {
						display.append(current);
					} else if(mask.indexOf(LABELS[57], index) == index) {
						display.append(StringUtils.capitalize(this.dateValue.getDayName()));
						nextIndex = index + 3;
					} else if(mask.indexOf(LABELS[62], index) == index) {
						display.append(this.dateValue.getDayName().toUpperCase());
						nextIndex = index + 3;
					} else if(upperMask.indexOf(LABELS[38], index) == index) {
						display.append(this.dateValue.getDayName());
						nextIndex = index + 3;
					} else if(mask.indexOf(LABELS[46], index) == index) {
						String shortDay = StringUtils.capitalize(this.dateValue.getShortDayName());
						// A trailing full stop (code 46) on a short name is dropped.
						if(shortDay.indexOf(46) == shortDay.length() - 1) {
							shortDay = shortDay.substring(0, shortDay.length() - 1);
						}

						display.append(shortDay);
						nextIndex = index + 2;
					} else if(mask.indexOf(LABELS[44], index) == index) {
						String shortDay = this.dateValue.getShortDayName().toUpperCase();
						if(shortDay.indexOf(46) == shortDay.length() - 1) {
							shortDay = shortDay.substring(0, shortDay.length() - 1);
						}

						display.append(shortDay);
						nextIndex = index + 2;
					} else if(upperMask.indexOf(LABELS[53], index) == index) {
						String shortDay = this.dateValue.getShortDayName();
						if(shortDay.indexOf(46) == shortDay.length() - 1) {
							shortDay = shortDay.substring(0, shortDay.length() - 1);
						}

						display.append(shortDay);
						nextIndex = index + 2;
					} else if(mask.indexOf(LABELS[64], index) == index) {
						display.append(this.dateValue.getDay());
						raw.append(this.dateValue.getDay());
						nextIndex = index + 1;
					} else if(mask.indexOf("", index) == index) {
						if(Integer.parseInt(this.dateValue.getDay()) < 10) {
							display.append(this.dateValue.getDay().charAt(1));
						} else {
							display.append(this.dateValue.getDay());
						}

						raw.append(this.dateValue.getDay());
					} else {
						display.append(current);
					}
					break;
				case 'M':
				case 'm':
					if(this.isDateMode) {
						if(mask.indexOf(LABELS[47], index) == index) {
							// Month names put the two-digit month into raw unless
							// hasMeridiemSuffix is set, matching whether parseMask gave them
							// positions.
							display.append(StringUtils.capitalize(this.dateValue.getMonthName()));
							if(!this.hasMeridiemSuffix) {
								raw.append(this.dateValue.getMonth());
							}
							nextIndex = index + 3;
						} else if(mask.indexOf(LABELS[41], index) == index) {
							display.append(this.dateValue.getMonthName().toUpperCase());
							if(!this.hasMeridiemSuffix) {
								raw.append(this.dateValue.getMonth());
							}
							nextIndex = index + 3;
						} else if(upperMask.indexOf(LABELS[54], index) == index) {
							display.append(this.dateValue.getMonthName());
							if(!this.hasMeridiemSuffix) {
								raw.append(this.dateValue.getMonth());
							}
							nextIndex = index + 3;
						} else if(mask.indexOf(LABELS[65], index) == index) {
							String shortMonth = StringUtils.capitalize(this.dateValue.getShortMonthName());
							if(shortMonth.indexOf(46) == shortMonth.length() - 1) {
								shortMonth = shortMonth.substring(0, shortMonth.length() - 1);
							}

							display.append(shortMonth);
							if(!this.hasMeridiemSuffix) {
								raw.append(this.dateValue.getMonth());
							}
							nextIndex = index + 2;
						} else if(mask.indexOf(LABELS[40], index) == index) {
							String shortMonth = this.dateValue.getShortMonthName().toUpperCase();
							if(shortMonth.indexOf(46) == shortMonth.length() - 1) {
								shortMonth = shortMonth.substring(0, shortMonth.length() - 1);
							}

							display.append(shortMonth);
							if(!this.hasMeridiemSuffix) {
								raw.append(this.dateValue.getMonth());
							}
							nextIndex = index + 2;
						} else if(upperMask.indexOf(LABELS[61], index) == index) {
							String shortMonth = this.dateValue.getShortMonthName();
							if(shortMonth.indexOf(46) == shortMonth.length() - 1) {
								shortMonth = shortMonth.substring(0, shortMonth.length() - 1);
							}

							display.append(shortMonth);
							if(!this.hasMeridiemSuffix) {
								raw.append(this.dateValue.getMonth());
							}
							nextIndex = index + 2;
						} else if(mask.indexOf(LABELS[35], index) == index) {
							display.append(this.dateValue.getMonth());
							raw.append(this.dateValue.getMonth());
							nextIndex = index + 1;
						} else if(mask.indexOf(LABELS[36], index) == index && this.isTimeMode) {
							if(this.timeValue == null) {
								display.append('_');
								display.append('_');
							} else {
								display.append(this.timeValue.getMinute());
								raw.append(this.timeValue.getMinute());
							}
							nextIndex = index + 1;
						} else if(mask.indexOf("", index) == index) {
							if(Integer.parseInt(this.dateValue.getMonth()) < 10) {
								display.append(this.dateValue.getMonth().charAt(1));
							} else {
								display.append(this.dateValue.getMonth());
							}

							raw.append(this.dateValue.getMonth());
						} else {
							display.append(current);
						}
					} else if(upperMask.indexOf(LABELS[35], index) == index) {
						display.append(this.timeValue.getMinute());
						raw.append(this.timeValue.getMinute());
						nextIndex = index + 1;
					} else {
						display.append(current);
					}
					break;
				case 'S':
					// S stays a literal in a date-only mask or when the seconds pattern does not
					// start here; a combined mask without a time shows two underscores.
					if(this.isDateMode && !this.isTimeMode || mask.indexOf(LABELS[55], index) != index) {
						display.append('S');
					} else if(this.isTimeMode && this.timeValue == null) {
						display.append('_');
						display.append('_');
						nextIndex = index + 1;
					} else {
						display.append(this.timeValue.getSecond());
						raw.append(this.timeValue.getSecond());
						nextIndex = index + 1;
					}
					break;
				case 'Y':
					// The four- and two-character year patterns mirror parseMask; anything else
					// keeps Y as a literal.
					if(this.isDateMode && mask.indexOf(LABELS[59], index) == index) {
						display.append(this.dateValue.getYear());
						raw.append(this.dateValue.getYear());
						nextIndex = index + 3;
					} else if(this.isDateMode && mask.indexOf(LABELS[58], index) == index) {
						display.append(this.dateValue.getYear().substring(2, 4));
						raw.append(this.dateValue.getYear().substring(2, 4));
						nextIndex = index + 1;
					} else {
						display.append('Y');
					}
					break;
				default:
					display.append(current);
				}

				if(nextIndex != -1) {
					iterator.setIndex(nextIndex);
				}
			}

			// The raw digits go to the reference instance's buffer when there is one, otherwise to
			// this one, so the next edit starts from the shown value.
			if(other != null && other.textBuffer != null) {
				other.textBuffer.setText(raw.toString());
			} else if(this.textBuffer != null) {
				this.textBuffer.setText(raw.toString());
			}

			return display.toString();
		}
	}

	/**
	 * Stores s through setValue, with modif as preferMaxTimeType, and returns the editor's
	 * resulting string rather than the rendered text.
	 */
	public String setText(String s, boolean modif) {
		this.setValue(s, modif, (DateTimeMask)null);
		return ((Champ)this.editor).getString();
	}

	/**
	 * Parses a stored value according to maskType into dateValue and timeValue, pushes the rebuilt
	 * stored form to the editor and returns the display text from renderWith. Both values are
	 * cleared first, so a value too short for its layout leaves them null.
	 */
	public String setValue(String value, boolean preferMaxTimeType, DateTimeMask other) {
		this.dateValue = null;
		this.timeValue = null;
		String digits;
		switch(this.maskType) {
		case FORMAT_CUSTOM:
			if(this.isDateMode) {
				this.textBuffer.setText(value);
				this.dateValue = this.parseDate(this.textBuffer.getDisplayText());
			} else {
				this.textBuffer.setText(value);
				this.timeValue = this.parseTime(this.textBuffer.getDisplayText());
			}
			break;
		case FORMAT_YYYYMMDD:
			// Compact layouts read only the leading run of digits, so 0930xyz and 0930 parse the
			// same way.
			digits = this.leadingDigits(value);
			if(digits.length() < 8) {
				this.dateValue = null;
				break;
			}

			this.dateValue = new WDDate();
			this.dateValue.setYear(Integer.parseInt(digits.substring(0, 4)));
			this.dateValue.setMonth(Integer.parseInt(digits.substring(4, 6)));
			this.dateValue.setDay(Integer.parseInt(digits.substring(6, 8)));
			break;
		case FORMAT_YYMMDD:
			digits = this.leadingDigits(value);
			if(digits.length() < 6) {
				this.dateValue = null;
				break;
			}

			this.dateValue = new WDDate();
			// Two-digit years are placed in 2000-2099.
			this.dateValue.setYear(Integer.parseInt(digits.substring(0, 2)) + 2000);
			this.dateValue.setMonth(Integer.parseInt(digits.substring(2, 4)));
			this.dateValue.setDay(Integer.parseInt(digits.substring(4, 6)));
			break;
		case FORMAT_YYYY_MM_DD:
			// Dashed layouts read fixed slices and ignore whatever character stands at the
			// separator positions; a non-numeric slice leaves the date null.
			if(value.length() < 10) {
				this.dateValue = null;
				break;
			}

			this.dateValue = new WDDate();

			try {
				this.dateValue.setYear(Integer.parseInt(value.substring(0, 4)));
				this.dateValue.setMonth(Integer.parseInt(value.substring(5, 7)));
				this.dateValue.setDay(Integer.parseInt(value.substring(8, 10)));
			} catch (Exception e) {
				this.dateValue = null;
			}
			break;
		case FORMAT_DDMMYYYY:
			digits = this.leadingDigits(value);
			// Day-first layouts fill what is present: two digits set the day, four add the month,
			// and the year needs the full width. Parts not set keep what a new WDDate holds.
			if(digits.length() < 2) {
				this.dateValue = null;
				break;
			}

			this.dateValue = new WDDate();
			this.dateValue.setDay(Integer.parseInt(digits.substring(0, 2)));
			if(digits.length() < 4) {
				break;
			}

			this.dateValue.setMonth(Integer.parseInt(digits.substring(2, 4)));
			if(digits.length() >= 8) {
				this.dateValue.setYear(Integer.parseInt(digits.substring(4, 8)));
			}
			break;
		case FORMAT_DDMMYY:
			digits = this.leadingDigits(value);
			if(digits.length() < 2) {
				this.dateValue = null;
				break;
			}

			this.dateValue = new WDDate();
			this.dateValue.setDay(Integer.parseInt(digits.substring(0, 2)));
			if(digits.length() < 4) {
				break;
			}

			this.dateValue.setMonth(Integer.parseInt(digits.substring(2, 4)));
			if(digits.length() >= 6) {
				this.dateValue.setYear(2000 + Integer.parseInt(digits.substring(4, 6)));
			}
			break;
		case FORMAT_MMDDYYYY:
			digits = this.leadingDigits(value);
			if(digits.length() < 4) {
				this.dateValue = null;
				break;
			}

			this.dateValue = new WDDate();
			this.dateValue.setMonth(Integer.parseInt(digits.substring(0, 2)));
			this.dateValue.setDay(Integer.parseInt(digits.substring(2, 4)));
			if(digits.length() >= 8) {
				this.dateValue.setYear(Integer.parseInt(digits.substring(4, 8)));
			}
			break;
		case FORMAT_MMDDYY:
			digits = this.leadingDigits(value);
			if(digits.length() < 4) {
				this.dateValue = null;
				break;
			}

			this.dateValue = new WDDate();
			this.dateValue.setMonth(Integer.parseInt(digits.substring(0, 2)));
			this.dateValue.setDay(Integer.parseInt(digits.substring(2, 4)));
			if(digits.length() >= 6) {
				this.dateValue.setYear(2000 + Integer.parseInt(digits.substring(4, 6)));
			}
			break;
		case FORMAT_DATETIME:
		case FORMAT_DATETIME_MS:
			digits = this.leadingDigits(value);
			if(digits.length() < 8) {
				this.dateValue = null;
			} else {
				this.dateValue = new WDDate();
				this.dateValue.setYear(Integer.parseInt(digits.substring(0, 4)));
				this.dateValue.setMonth(Integer.parseInt(digits.substring(4, 6)));
				this.dateValue.setDay(Integer.parseInt(digits.substring(6, 8)));
			}

			// Time digits start at index 8. With fewer than 10 digits there is no time, and
			// missing minutes and seconds become 0.
			if(digits.length() < 10) {
				this.timeValue = null;
				break;
			}

			this.timeValue = new WDHeure();
			// In 12-hour mode a 24-hour value is folded: 0 becomes 12 with LABELS[27], 12 stays 12
			// with LABELS[28], 15 becomes 3 with LABELS[28], and 1 to 11 keep LABELS[27].
			if(this.use12Hour) {
				int hour = Integer.parseInt(digits.substring(8, 10));
				if(hour == 0) {
					this.timeValue.setHour(12);
					this.timeValue.setMeridiem(LABELS[27]);
				} else if(hour == 12) {
					this.timeValue.setHour(12);
					this.timeValue.setMeridiem(LABELS[28]);
				} else if(hour > 12) {
					this.timeValue.setHour(hour - 12);
					this.timeValue.setMeridiem(LABELS[28]);
				} else {
					this.timeValue.setHour(hour);
					this.timeValue.setMeridiem(LABELS[27]);
				}
			} else {
				this.timeValue.setHour(Integer.parseInt(digits.substring(8, 10)));
			}

			if(digits.length() < 12) {
				this.timeValue.setMinute(0);
				this.timeValue.setSecond(0);
				break;
			}

			this.timeValue.setMinute(Integer.parseInt(digits.substring(10, 12)));
			if(digits.length() < 14) {
				this.timeValue.setSecond(0);
				break;
			}

			this.timeValue.setSecond(Integer.parseInt(digits.substring(12, 14)));
			if(this.maskType == FORMAT_DATETIME_MS) {
				if(digits.length() < 17) {
					this.timeValue.setMillisecond(0);
					break;
				}

				this.timeValue.setMillisecond(Integer.parseInt(digits.substring(14, 17)));
			}
			break;
		case FORMAT_HHMM:
			digits = this.leadingDigits(value);
			if(digits.length() < 2) {
				this.timeValue = null;
			} else {
				this.timeValue = new WDHeure();
				if(this.use12Hour) {
					int hour = Integer.parseInt(digits.substring(0, 2));
					if(hour == 0) {
						this.timeValue.setHour(12);
						this.timeValue.setMeridiem(LABELS[27]);
					} else if(hour == 12) {
						this.timeValue.setHour(12);
						this.timeValue.setMeridiem(LABELS[28]);
					} else if(hour > 12) {
						this.timeValue.setHour(hour - 12);
						this.timeValue.setMeridiem(LABELS[28]);
					} else {
						this.timeValue.setHour(hour);
						this.timeValue.setMeridiem(LABELS[27]);
					}
				} else {
					this.timeValue.setHour(Integer.parseInt(digits.substring(0, 2)));
				}

				// For example, 0930 gives hour 9 and minute 30; with only 09 the minute is 0.
				if(digits.length() >= 4) {
					this.timeValue.setMinute(Integer.parseInt(digits.substring(2, 4)));
				} else {
					this.timeValue.setMinute(0);
				}
				this.timeValue.setSecond(0);
				this.timeValue.setMillisecond(0);
			}
			break;
		case FORMAT_HHMMSS:
			digits = this.leadingDigits(value);
			if(digits.length() < 2) {
				this.timeValue = null;
			} else {
				this.timeValue = new WDHeure();
				if(this.use12Hour) {
					int hour = Integer.parseInt(digits.substring(0, 2));
					if(hour == 0) {
						this.timeValue.setHour(12);
						this.timeValue.setMeridiem(LABELS[27]);
					} else if(hour == 12) {
						this.timeValue.setHour(12);
						this.timeValue.setMeridiem(LABELS[28]);
					} else if(hour > 12) {
						this.timeValue.setHour(hour - 12);
						this.timeValue.setMeridiem(LABELS[28]);
					} else {
						this.timeValue.setHour(hour);
						this.timeValue.setMeridiem(LABELS[27]);
					}
				} else {
					this.timeValue.setHour(Integer.parseInt(digits.substring(0, 2)));
				}

				if(digits.length() < 4) {
					this.timeValue.setMinute(0);
					this.timeValue.setSecond(0);
				} else {
					this.timeValue.setMinute(Integer.parseInt(digits.substring(2, 4)));
					if(digits.length() >= 6) {
						this.timeValue.setSecond(Integer.parseInt(digits.substring(4, 6)));
					} else {
						this.timeValue.setSecond(0);
					}
				}
				this.timeValue.setMillisecond(0);
			}
			break;
		case FORMAT_HHMMSSCC:
			digits = this.leadingDigits(value);
			if(digits.length() < 2) {
				this.timeValue = null;
			} else {
				this.timeValue = new WDHeure();
				if(this.use12Hour) {
					int hour = Integer.parseInt(digits.substring(0, 2));
					if(hour == 0) {
						this.timeValue.setHour(12);
						this.timeValue.setMeridiem(LABELS[27]);
					} else if(hour == 12) {
						this.timeValue.setHour(12);
						this.timeValue.setMeridiem(LABELS[28]);
					} else if(hour > 12) {
						this.timeValue.setHour(hour - 12);
						this.timeValue.setMeridiem(LABELS[28]);
					} else {
						this.timeValue.setHour(hour);
						this.timeValue.setMeridiem(LABELS[27]);
					}
				} else {
					this.timeValue.setHour(Integer.parseInt(digits.substring(0, 2)));
				}

				if(digits.length() >= 4) {
					this.timeValue.setMinute(Integer.parseInt(digits.substring(2, 4)));
					if(digits.length() >= 6) {
						this.timeValue.setSecond(Integer.parseInt(digits.substring(4, 6)));
						if(digits.length() >= 8) {
							// The two digits after the seconds go to setMillisecond.
							this.timeValue.setMillisecond(Integer.parseInt(digits.substring(6, 8) + ""));
						} else {
							this.timeValue.setMillisecond(0);
						}
					} else {
						this.timeValue.setSecond(0);
						this.timeValue.setMillisecond(0);
					}
				} else {
					this.timeValue.setMinute(0);
					this.timeValue.setSecond(0);
					this.timeValue.setMillisecond(0);
				}
			}
			break;
		case FORMAT_HH_MM_SS:
			// The colon layout reads hours at 0-2, minutes at 3-5 and seconds at 6-8; any parse
			// error leaves the time null.
			if(value.length() < 2) {
				this.timeValue = null;
			} else {
				try {
					this.timeValue = new WDHeure();
					if(this.use12Hour) {
						int hour = Integer.parseInt(value.substring(0, 2));
						if(hour == 0) {
							this.timeValue.setHour(12);
							this.timeValue.setMeridiem(LABELS[27]);
						} else if(hour == 12) {
							this.timeValue.setHour(12);
							this.timeValue.setMeridiem(LABELS[28]);
						} else if(hour > 12) {
							this.timeValue.setHour(hour - 12);
							this.timeValue.setMeridiem(LABELS[28]);
						} else {
							this.timeValue.setHour(hour);
							this.timeValue.setMeridiem(LABELS[27]);
						}
					} else {
						this.timeValue.setHour(Integer.parseInt(value.substring(0, 2)));
					}

					if(value.length() >= 5) {
						this.timeValue.setMinute(Integer.parseInt(value.substring(3, 5)));
						if(value.length() >= 8) {
							this.timeValue.setSecond(Integer.parseInt(value.substring(6, 8)));
						} else {
							this.timeValue.setSecond(0);
						}
					} else {
						this.timeValue.setMinute(0);
						this.timeValue.setSecond(0);
					}

					this.timeValue.setMillisecond(0);
				} catch (Exception e) {
					this.timeValue = null;
				}
			}
			break;
		case FORMAT_DD_MM_YYYY:
			if(value.length() < 2) {
				this.dateValue = null;
			} else {
				this.dateValue = new WDDate();
				this.dateValue.setDay(Integer.parseInt(value.substring(0, 2)));
				if(value.length() < 5) {
					break;
				}

				this.dateValue.setMonth(Integer.parseInt(value.substring(3, 5)));
				if(value.length() >= 10) {
					this.dateValue.setYear(Integer.parseInt(value.substring(6, 10)));
				}
			}
			break;
		}

		// Both branches store buildValue with the given flag; the display is then rendered with
		// other as the reference.
		if(preferMaxTimeType) {
			this.editor.modifValeurInterne(this.buildValue(preferMaxTimeType, other));
		} else {
			this.editor.modifValeurInterne(this.buildValue(false, other));
		}

		return this.renderWith(other);
	}

	/**
	 * Drops the mask, token list, values, editor and text buffer; afterwards, setMask and
	 * formatText reach these null fields.
	 */
	@Override
	public void reset() {
		this.formatMask = null;
		this.outputBuffer = null;
		if(this.tokens != null) {
			this.tokens.clear();
			this.tokens = null;
		}

		this.dateValue = null;
		this.timeValue = null;
		this.editor = null;
		if(this.textBuffer != null) {
			this.textBuffer.clear();
			this.textBuffer = null;
		}

	}

	/**
	 * Resolves a mask name to mask text and parses it. LABELS[37] picks the project mask for the
	 * current mode; the date and time keys pick the project masks and set formatted; the combined
	 * key joins both. SPECIAL_FORMAT_KEY drops the text buffer and installs a
	 * RelativeDateFormatter without parsing. Any other string is used as the mask itself.
	 */
	@Override
	public void setMask(String mask) {
		if(!this.outputBuffer.equals("")) {
			this.outputBuffer = new StringBuffer();
			this.tokens.clear();
		}

		// Cleared so that addToken tracks only the finest parts of the new mask.
		this.maxDateType = -1;
		this.maxTimeType = -1;
		String resolved;
		if(mask.equals(LABELS[37])) {
			if(this.isTimeMode) {
				resolved = WDProjet.getInstance().getFormatMasqueDate() + " " + WDProjet.getInstance().getFormatMasqueHeure();
			} else if(this.isDateMode) {
				resolved = WDProjet.getInstance().getFormatMasqueDate();
			} else {
				resolved = WDProjet.getInstance().getFormatMasqueHeure();
			}
		} else if(mask.equals(DATE_FORMAT_KEY)) {
			resolved = WDProjet.getInstance().getFormatMasqueDate();
			this.formatted = true;
		} else if(mask.equals(TIME_FORMAT_KEY)) {
			resolved = WDProjet.getInstance().getFormatMasqueHeure();
			this.formatted = true;
		} else if(mask.equals(DATETIME_FORMAT_KEY)) {
			// In the time part, LABELS[35] is replaced by LABELS[36], because in a date mask
			// parseMask reads LABELS[35] as a month and LABELS[36] as a minute.
			resolved = WDProjet.getInstance().getFormatMasqueDate() + " " + StringUtils.replace(WDProjet.getInstance().getFormatMasqueHeure(), LABELS[35], LABELS[36]);
		} else {
			if(!mask.equals(SPECIAL_FORMAT_KEY)) {
				resolved = mask;
			} else {
				this.textBuffer = null;
				this.relativeFormatter = new RelativeDateFormatter();
				return;
			}
		}

		this.formatMask = resolved;
		// hasMeridiemSuffix must be known before parseMask, which reads it for month names, while
		// use12Hour is derived from formatMask after parsing.
		this.hasMeridiemSuffix = this.matchesDatePattern() || this.matchesTimePattern();
		String layout = this.parseMask(resolved);
		this.textBuffer.setRawText(layout);
		this.use12Hour = this.usesMeridiem();
	}

	@Override
	public String getText() {
		return this.formatMask;
	}

	/**
	 * Checks a short-year digit against the LABELS[25] to LABELS[69] range.
	 */
	public String formatLimitedChar(char c, CaretState cs, int position, int idx) {
		return this.formatCharWithRange(c, cs, position, idx, LABELS[25], LABELS[69]);
	}

	@Override
	public int getCursor() {
		return this.selectionStart;
	}

	/**
	 * Checks a centisecond digit with the same range as the short year.
	 */
	public String formatDigitLimit(char ch, CaretState cs, int position, int idx) {
		return this.formatCharWithRange(ch, cs, position, idx, LABELS[25], LABELS[69]);
	}

	/**
	 * Returns selectionEnd, an end index rather than a width.
	 */
	@Override
	public int getLength() {
		return this.selectionEnd;
	}

	/**
	 * Reads a time from buffer text by slicing each token's positions out of input. Text shorter
	 * than the token list gives null, as do a missing hour and any exception. Minute, second and
	 * centisecond default to LABELS[25]. The milliseconds come from the millisecond token when
	 * typed, otherwise from the centiseconds times ten, so 45 centiseconds give 450.
	 */
	public WDHeure parseTime(String input) {
		String hour = "";
		String minute = "";
		String second = "";
		String centisecond = "";

		try {
			String millisecond = "";
			String meridiem = "";
			if(input.length() < this.tokens.size()) {
				return null;
			}

			// Every position of a token yields the same segment, so repeated entries just assign
			// the same value again.
			for(CaretState cs : this.tokens) {
				if(cs == null) {
					continue;
				}

				String segment = input.substring(cs.getStart() - this.firstTokenIndex, cs.getStart() - this.firstTokenIndex + cs.getLength());
				switch(cs.getType()) {
				case TOKEN_HOUR:
				case TOKEN_HOUR_NO_PAD:
					// A full segment is used as is; a half-typed one contributes only its first
					// character.
					if(segment.indexOf(PLACEHOLDER_CHAR) == -1) {
						hour = segment;
					} else if(segment.charAt(0) != PLACEHOLDER_CHAR) {
						hour = "" + segment.charAt(0);
					}

					// In 12-hour mode, 0 becomes LABELS[34] and hours above 12 lose 12, so 15 is
					// read as 3.
					if(this.use12Hour && !hour.equals("")) {
						try {
							int hr = Integer.parseInt(hour);
							if(hr == 0) {
								hour = LABELS[34];
							} else if(hr > 12) {
								hr -= 12;
								hour = "" + hr;
							}
						} catch (Exception e) {
							hour = "";
						}
					}
					break;
				case TOKEN_MINUTE:
					if(segment.indexOf(PLACEHOLDER_CHAR) == -1) {
						minute = segment;
					} else if(segment.charAt(0) != PLACEHOLDER_CHAR) {
						minute = "" + segment.charAt(0);
					}
					break;
				case TOKEN_SECOND:
					if(segment.indexOf(PLACEHOLDER_CHAR) == -1) {
						second = segment;
					} else if(segment.charAt(0) != PLACEHOLDER_CHAR) {
						second = "" + segment.charAt(0);
					}
					break;
				case TOKEN_CENTISECOND:
					if(segment.indexOf(PLACEHOLDER_CHAR) == -1) {
						centisecond = segment;
					} else if(segment.charAt(0) != PLACEHOLDER_CHAR) {
						centisecond = "" + segment.charAt(0);
					}
					break;
				case TOKEN_AM_PM:
					// Only an exact match with one of the two meridiem labels is kept; anything
					// else leaves the meridiem empty.
					meridiem = segment.equals(LABELS[27]) ? LABELS[27] : (segment.equals(LABELS[28]) ? LABELS[28] : "");
					break;
				case TOKEN_MILLISECOND:
					if(segment.indexOf(PLACEHOLDER_CHAR) == -1) {
						millisecond = segment;
					} else if(segment.charAt(0) != PLACEHOLDER_CHAR) {
						millisecond = LABELS[25] + segment.charAt(0);
					} else if(segment.charAt(1) != PLACEHOLDER_CHAR) {
						millisecond = "" + segment.charAt(0) + segment.charAt(1);
					}
					break;
				}
			}

			if(hour.equals("")) {
				return null;
			}

			if(minute.equals("")) {
				minute = LABELS[25];
			}

			if(second.equals("")) {
				second = LABELS[25];
			}

			if(centisecond.equals("")) {
				centisecond = LABELS[25];
			}

			WDHeure result = new WDHeure(hour + minute + second);
			result.setMeridiem(meridiem);
			int fraction;
			if(!millisecond.equals("")) {
				fraction = Integer.parseInt(millisecond);
			} else {
				fraction = Integer.parseInt(centisecond) * 10;
			}
			result.setMillisecond(fraction);
			return result;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Handles a year digit (codes 48-57 are 0-9). At the first position, 1 or 2 is kept as typed;
	 * 0 is prefixed with LABELS[32] and 3 to 9 with LABELS[70], and the caret then lands on the
	 * token's fourth position. Later digits are taken as typed, with the caret moving one step
	 * until the last position, after which it moves to the next token.
	 */
	public String formatZeroPrefixed(char c, CaretState cs, int position, int idx) {
		if(idx == 0) {
			switch(c) {
			case 48:
				this.selectionStart = position + 3;
				this.selectionEnd = position + 4;
				return LABELS[32] + c;
			case 49:
			case 50:
				this.selectionStart = position + 1;
				this.selectionEnd = position + 2;
				return "" + c;
			case 51:
			case 52:
			case 53:
			case 54:
			case 55:
			case 56:
			case 57:
				this.selectionStart = position + 3;
				this.selectionEnd = position + 4;
				return LABELS[70] + c;
			}
		}

		if(idx < 3) {
			this.selectionStart = position + 1;
			this.selectionEnd = position + 2;
		} else {
			this.updateSelection(position, cs);
		}

		return "" + c;
	}

	/**
	 * Handles a day digit. A first digit of 0 to 3 waits for a second one; 4 to 9 is kept as a
	 * one-digit day and the selection moves to the next token. A second digit is combined with the
	 * first character already in the buffer and refused when the pair is 00 or above 31, so 3 then
	 * 5 is refused while 3 then 1 passes.
	 */
	public String formatDayChar(char c, CaretState cs, int position, int idx) {
		try {
			if(idx == 0) {
				if(c == 49 || c == 50 || c == 51 || c == 48) {
					this.selectionStart = position + 1;
					this.selectionEnd = position + 2;
					return "" + c;
				}

				this.updateSelection(position, cs);
				return "" + c;
			}

			// The first digit is read at the token start converted to the trimmed position; while
			// it is still the placeholder, the key is refused.
			char firstDigit = this.textBuffer.getDisplayText().charAt(cs.getStart() - this.firstTokenIndex);
			if(firstDigit != PLACEHOLDER_CHAR) {
				int value = Integer.parseInt("" + firstDigit + c);
				if(value <= 0 || value > 31) {
					return "";
				}

				this.updateSelection(position, cs);
				return "" + c;
			}
		} catch (Exception e) {
			return "";
		}

		return "";
	}

	/**
	 * Collects digits up to the first non-digit, so 0930xyz12 gives 0930, and text starting with a
	 * non-digit gives an empty result.
	 */
	public String leadingDigits(String input) {
		StringBuffer buffer = new StringBuffer("");

		for(int i = 0; i < input.length(); ++i) {
			char ch = input.charAt(i);
			if(!Character.isDigit(ch)) {
				return buffer.toString();
			}

			buffer.append(ch);
		}

		return buffer.toString();
	}

	@Override
	public boolean isValid() {
		return false;
	}

	/**
	 * Reads a date from buffer text by slicing each token's positions out of input. Year, month
	 * and day take the full segment, or the leading characters when partly typed. A missing month
	 * or year falls back to currentMonth or currentYear. The parts are concatenated for the WDDate
	 * constructor, and any exception yields null.
	 */
	public WDDate parseDate(String input) {
		String year = "";

		try {
			String day = "";
			String month = "";
			Iterator<CaretState> it = this.tokens.iterator();

			while(it.hasNext()) {
				CaretState cs = it.next();
				if(cs == null) {
					continue;
				}

				String segment = input.substring(cs.getStart() - this.firstTokenIndex, cs.getStart() - this.firstTokenIndex + cs.getLength());
				switch(cs.getType()) {
				case TOKEN_YEAR:
					if(segment.indexOf(PLACEHOLDER_CHAR) == -1) {
						year = segment;
					} else if(segment.indexOf(PLACEHOLDER_CHAR) == 3) {
						year = segment.substring(0, 3) + "";
					}

					// The iterator skips the token's remaining entries: three for a four-position
					// year (these two calls plus the one after the switch) and one for the
					// two-position types.
					it.next();
					it.next();
					break;
				case TOKEN_SHORT_YEAR:
					if(segment.indexOf(PLACEHOLDER_CHAR) == -1) {
						// A short year gets the LABELS[32] prefix only when both digits are typed.
						year = LABELS[32] + segment;
					}
					break;
				case TOKEN_MONTH:
				case TOKEN_MONTH_NO_PAD:
					if(segment.indexOf(PLACEHOLDER_CHAR) == -1) {
						month = segment;
					} else if(segment.charAt(0) != PLACEHOLDER_CHAR) {
						month = "" + segment.charAt(0);
					}
					break;
				case TOKEN_DAY:
				case TOKEN_DAY_NO_PAD:
					if(segment.indexOf(PLACEHOLDER_CHAR) == -1) {
						day = segment;
					} else if(segment.charAt(0) != PLACEHOLDER_CHAR) {
						day = "" + segment.charAt(0);
					}
					break;
				default:
					// Other types move to the next entry without skipping any.
					continue;
				}

				// the token occupies one more entry of the list
				it.next();
			}

			// Without a typed day, the method either gives up with null or uses LABELS[31],
			// depending on a search in formatMask.
			if(day.equals("")) {
				if(this.formatMask.indexOf("") != -1) {
					return null;
				}

				day = LABELS[31];
			}

			String monthValue = month.equals("") ? this.currentMonth() : month;
			String yearValue = year.equals("") ? this.currentYear() : year;
			return new WDDate(yearValue + monthValue + day);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Handles an hour digit. In 12-hour mode, an unpadded hour follows the month rules (1 to 12)
	 * and a padded one uses the LABELS[31] to LABELS[34] range; in 24-hour mode the range is
	 * LABELS[25] to LABELS[67].
	 */
	public String formatHourChar(char c, CaretState cs, int position, int idx) {
		String minStr;
		String maxStr;
		if(this.use12Hour) {
			if(cs.getType() == TOKEN_HOUR_NO_PAD) {
				return this.formatMonthChar(c, cs, position, idx);
			}

			minStr = LABELS[31];
			maxStr = LABELS[34];
		} else {
			minStr = LABELS[25];
			maxStr = LABELS[67];
		}

		return this.formatCharWithRange(c, cs, position, idx, minStr, maxStr);
	}

	/**
	 * True once setMask has received the date or time format key.
	 */
	public final boolean isModified() {
		return this.formatted;
	}

	/**
	 * Handles a month digit, and also unpadded 12-hour hours. A first digit of 0 or 1 waits for a
	 * second; any other is a one-digit month and the selection moves to the next token. A second
	 * digit must make a value from 1 to 12 with the first, so 1 then 3 is refused. If the first
	 * position is still empty or parsing fails, the caret stays at position and the key is
	 * refused.
	 */
	public String formatMonthChar(char ch, CaretState cs, int position, int idx) {
		try {
			if(idx == 0) {
				if(ch != 48 && ch != 49) {
					this.updateSelection(position, cs);
					return "" + ch;
				}

				this.selectionStart = position + 1;
				this.selectionEnd = position + 2;
				return "" + ch;
			}

			char firstDigit = this.textBuffer.getDisplayText().charAt(cs.getStart() - this.firstTokenIndex);
			if(firstDigit != PLACEHOLDER_CHAR) {
				int monthValue = Integer.parseInt("" + firstDigit + ch);
				if(monthValue > 0 && monthValue <= 12) {
					this.updateSelection(position, cs);
					return "" + ch;
				}
				return "";
			}
		} catch (Exception e) {
			// falls back to keeping the caret in place
		}

		this.selectionStart = position;
		this.selectionEnd = position;
		return "";
	}

	/**
	 * Sets the storage layout from a mask name and turns time parsing on for the combined layouts;
	 * call it before setMask so that parseMask sees isTimeMode.
	 */
	public void setFormatFromMask(String maskName) {
		this.maskType = typeFromName(maskName);
		this.isTimeMode = this.isDateTimeMask();
	}

	/**
	 * Tests the whole mask against the LABELS[68] regular expression; setMask combines the result
	 * with matchesDatePattern into hasMeridiemSuffix.
	 */
	public boolean matchesTimePattern() {
		return this.formatMask.matches(LABELS[68]);
	}

	/**
	 * Checks a millisecond digit against the LABELS[26] to LABELS[76] range.
	 */
	public String formatMillisecondChar(char c, CaretState cs, int position, int idx) {
		return this.formatCharWithRange(c, cs, position, idx, LABELS[26], LABELS[76]);
	}

	/**
	 * Accepts A or P, in either case, only at the token's first position, inserts the whole label
	 * LABELS[27] or LABELS[28] and moves to the next token; formatAt lets these letters through
	 * only in 12-hour mode.
	 */
	public String formatAmPmChar(char c, CaretState cs, int position, int idx) {
		if(idx == 0) {
			if(Character.toUpperCase(c) == 65) {
				this.updateSelection(position, cs);
				return LABELS[27];
			}

			if(Character.toUpperCase(c) == 80) {
				this.updateSelection(position, cs);
				return LABELS[28];
			}
		}

		return "";
	}

	/**
	 * Tests the whole mask against the LABELS[33] regular expression.
	 */
	public boolean matchesDatePattern() {
		return this.formatMask.matches(LABELS[33]);
	}

	/**
	 * Returns the held WDDate itself, so changes made through it affect this instance.
	 */
	public WDDate getDate() {
		return this.dateValue;
	}

	public int getOffset() {
		return this.baseOffset;
	}

	/**
	 * Returns the held WDHeure itself, so changes made through it affect this instance.
	 */
	public WDHeure getTime() {
		return this.timeValue;
	}

	/**
	 * Current text buffer content, the same text parseDate and parseTime read after each edit.
	 */
	public String getRawText() {
		return this.textBuffer.getDisplayText();
	}

	/**
	 * Returns the mask text, which renderWith reads from a reference instance.
	 */
	@Override
	public String toString() {
		return this.formatMask;
	}

	static {
		// Builds the four key names and the 83 labels once at class load; every LABELS index used
		// in the class refers to its slot here.
		String[] labels = new String[83];
		DATE_FORMAT_KEY = buildStringFromChars(toCharsForKey(""));
		TIME_FORMAT_KEY = buildStringFromChars(toCharsForKey(""));
		DATETIME_FORMAT_KEY = buildStringFromChars(toCharsForKey(""));
		SPECIAL_FORMAT_KEY = buildStringFromChars(toCharsForKey(""));
		labels[0] = buildStringFromChars(toCharsForKey(""));
		labels[1] = buildStringFromChars(toCharsForKey(""));
		labels[2] = buildStringFromChars(toCharsForKey(""));
		labels[3] = buildStringFromChars(toCharsForKey(""));
		labels[4] = buildStringFromChars(toCharsForKey(""));
		labels[5] = buildStringFromChars(toCharsForKey(""));
		labels[6] = buildStringFromChars(toCharsForKey(""));
		labels[7] = buildStringFromChars(toCharsForKey(""));
		labels[8] = buildStringFromChars(toCharsForKey(""));
		labels[9] = buildStringFromChars(toCharsForKey(""));
		labels[10] = buildStringFromChars(toCharsForKey(""));
		labels[11] = buildStringFromChars(toCharsForKey(""));
		labels[12] = buildStringFromChars(toCharsForKey(""));
		labels[13] = buildStringFromChars(toCharsForKey(""));
		labels[14] = buildStringFromChars(toCharsForKey(""));
		labels[15] = buildStringFromChars(toCharsForKey(""));
		labels[16] = buildStringFromChars(toCharsForKey(""));
		labels[17] = buildStringFromChars(toCharsForKey(""));
		labels[18] = buildStringFromChars(toCharsForKey(""));
		labels[19] = buildStringFromChars(toCharsForKey(""));
		labels[20] = buildStringFromChars(toCharsForKey(""));
		labels[21] = buildStringFromChars(toCharsForKey(""));
		labels[22] = buildStringFromChars(toCharsForKey(""));
		labels[23] = buildStringFromChars(toCharsForKey(""));
		labels[24] = buildStringFromChars(toCharsForKey(""));
		labels[25] = buildStringFromChars(toCharsForKey(""));
		labels[26] = buildStringFromChars(toCharsForKey(""));
		labels[27] = buildStringFromChars(toCharsForKey(""));
		labels[28] = buildStringFromChars(toCharsForKey(""));
		labels[29] = buildStringFromChars(toCharsForKey(""));
		labels[30] = buildStringFromChars(toCharsForKey(""));
		labels[31] = buildStringFromChars(toCharsForKey(""));
		labels[32] = buildStringFromChars(toCharsForKey(""));
		labels[33] = buildStringFromChars(toCharsForKey(""));
		labels[34] = buildStringFromChars(toCharsForKey(""));
		labels[35] = buildStringFromChars(toCharsForKey(""));
		labels[36] = buildStringFromChars(toCharsForKey(""));
		labels[37] = buildStringFromChars(toCharsForKey(""));
		labels[38] = buildStringFromChars(toCharsForKey(""));
		labels[39] = buildStringFromChars(toCharsForKey(""));
		labels[40] = buildStringFromChars(toCharsForKey(""));
		labels[41] = buildStringFromChars(toCharsForKey(""));
		labels[42] = buildStringFromChars(toCharsForKey(""));
		labels[43] = buildStringFromChars(toCharsForKey(""));
		labels[44] = buildStringFromChars(toCharsForKey(""));
		labels[45] = buildStringFromChars(toCharsForKey(""));
		labels[46] = buildStringFromChars(toCharsForKey(""));
		labels[47] = buildStringFromChars(toCharsForKey(""));
		labels[48] = buildStringFromChars(toCharsForKey(""));
		labels[49] = buildStringFromChars(toCharsForKey(""));
		labels[50] = buildStringFromChars(toCharsForKey(""));
		labels[51] = buildStringFromChars(toCharsForKey(""));
		labels[52] = buildStringFromChars(toCharsForKey(""));
		labels[53] = buildStringFromChars(toCharsForKey(""));
		labels[54] = buildStringFromChars(toCharsForKey(""));
		labels[55] = buildStringFromChars(toCharsForKey(""));
		labels[56] = buildStringFromChars(toCharsForKey(""));
		labels[57] = buildStringFromChars(toCharsForKey(""));
		labels[58] = buildStringFromChars(toCharsForKey(""));
		labels[59] = buildStringFromChars(toCharsForKey(""));
		labels[60] = buildStringFromChars(toCharsForKey(""));
		labels[61] = buildStringFromChars(toCharsForKey(""));
		labels[62] = buildStringFromChars(toCharsForKey(""));
		labels[63] = buildStringFromChars(toCharsForKey(""));
		labels[64] = buildStringFromChars(toCharsForKey(""));
		labels[65] = buildStringFromChars(toCharsForKey(""));
		labels[66] = buildStringFromChars(toCharsForKey(""));
		labels[67] = buildStringFromChars(toCharsForKey(""));
		labels[68] = buildStringFromChars(toCharsForKey(""));
		labels[69] = buildStringFromChars(toCharsForKey(""));
		labels[70] = buildStringFromChars(toCharsForKey(""));
		labels[71] = buildStringFromChars(toCharsForKey(""));
		labels[72] = buildStringFromChars(toCharsForKey(""));
		labels[73] = buildStringFromChars(toCharsForKey(""));
		labels[74] = buildStringFromChars(toCharsForKey(""));
		labels[75] = buildStringFromChars(toCharsForKey(""));
		labels[76] = buildStringFromChars(toCharsForKey(""));
		labels[77] = buildStringFromChars(toCharsForKey(""));
		labels[78] = buildStringFromChars(toCharsForKey(""));
		labels[79] = buildStringFromChars(toCharsForKey(""));
		labels[80] = buildStringFromChars(toCharsForKey(""));
		labels[81] = buildStringFromChars(toCharsForKey(""));
		labels[82] = buildStringFromChars(toCharsForKey(""));
		LABELS = labels;
	}
}
