package fr.pcsoft.wdjava.ui.format;

import java.util.Arrays;

public class MaskedTextBuffer {
	/** Placeholders: '#' accepts a digit, 'U' accepts a letter shown in upper case. */
	private final char[] maskChars = new char[] { '\u0023', '\u0055' };
	private final char escapeChar = '\'';

	private String rawText; // Mask pattern.
	private String displayText; // Shown text, '_' marking unfilled placeholders.
	private int cursorPosition;

	public MaskedTextBuffer() {
		this.rawText = "";
		this.displayText = "";
		this.cursorPosition = 0;
	}

	private char filterChar(char ch, char maskChar) {
		switch (maskChar) {
			case 35:
				return Character.isDigit(ch) ? ch : '\004';
			case 85:
				return Character.isLetter(ch) ? Character.toUpperCase(ch) : '\004';
		}
		return '\004';
	}

	public int getCursorPosition() {
		return this.cursorPosition;
	}

	public void insertText(int position, int max, String textToInsert) {
		int n = this.rawText.length();
		StringBuffer dt = new StringBuffer(this.displayText);
		int cnt = 0;
		int i = 0;
		for (int j = 0; j < n; j++) {
			char ch, rawchar = this.rawText.charAt(j);
			if (Arrays.binarySearch(this.maskChars, rawchar) <= -1) { // If character is not from mask,
				if (rawchar == '\'') { // and this character is Escape code:
					cnt++;
					j++;
					continue;
				} else if (j >= position && i < textToInsert.length()) {
					ch = textToInsert.charAt(i);
					// A digit (or A/M/P before a 'U' placeholder) is kept for a later placeholder;
					// anything else typed over a literal consumes an input character.
					if (Character.isDigit(ch) || (ch == 'A' || ch == 'M' || ch == 'P')
							&& this.rawText.indexOf(85) >= j) {
						continue;
					}
				} else {
					continue;
				}
			} else if (j < position) {
				continue;
			} else if (i < textToInsert.length()) {
				ch = textToInsert.charAt(i);
				ch = this.filterChar(ch, rawchar);
				if (ch == '\004') {
					return;
				}
				dt.setCharAt(j - cnt, ch);
			} else if (i < max) {
				dt.setCharAt(j - cnt, '_');
			} else {
				break;
			}
			++i;
		}
		this.cursorPosition = Math.min(n, position + textToInsert.length());
		this.displayText = dt.toString();
	}

	public void setText(String text) {
		this.insertText(0, this.displayText.length(), text);
	}

	public void clear() {
		this.rawText = "";
		this.displayText = "";
	}

	public void setRawText(String mask) {
		this.rawText = mask;
		int n = mask.length();
		StringBuffer sb = new StringBuffer(mask.length());
		for (int i = 0; i < n; i++) {
			char currentChar = mask.charAt(i);
			if (Arrays.binarySearch(this.maskChars, currentChar) <= -1) {
				if (currentChar != '\'') {
					sb.append(currentChar);
					continue;
				}
				if (++i >= n) {
					continue;
				}
				currentChar = mask.charAt(i);
			} else {
				currentChar = '_';
			}
			sb.append(currentChar);
		}
		this.displayText = sb.toString();
	}

	public String getDisplayText() {
		return this.displayText;
	}
}
