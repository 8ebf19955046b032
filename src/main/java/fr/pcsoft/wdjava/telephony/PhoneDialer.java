/*
 * Dials or opens a phone number through an intent started from the current activity. When
 * checkPermission is set, a permission check runs first, and a different intent action is used.
 * The number has spaces and dashes stripped, any other non-dialable character is rejected, and the
 * rest is URL-encoded and given a scheme prefix if it lacks one. An empty number is an error only
 * in the checked mode; otherwise the intent starts without data.
 */
package fr.pcsoft.wdjava.telephony;

import android.content.Intent;
import android.net.Uri;
import android.telephony.PhoneNumberUtils;

import fr.pcsoft.wdjava.core.application.PermissionException;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.ressources.messages.MessageBundle;
import fr.pcsoft.wdjava.ui.activite.ActivityTracker;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * PhoneDialer — Builds an intent for a phone number and starts it from the current activity.
 * 
 * The number is validated and cleaned before use; an optional check is done through the application manager.
 *
 */
public class PhoneDialer {
	private static final String[] strings = { decode(toCharArray("")),
			decode(toCharArray("")), decode(toCharArray("")),
			decode(toCharArray("")), decode(toCharArray("")),
			decode(toCharArray("")), decode(toCharArray("")),
			decode(toCharArray("")) };
	public static void dial(String phoneNumber, boolean checkPermission) throws DialException {
		if (checkPermission) {
			try {
				WDAppManager.checkPermissions(new String[] { strings[7] });
			} catch (PermissionException e) {
				// The permission failure is rethrown with code 690046 and the original message.
				throw new DialException(690046, e.getMessage());
			}
		}
		Intent intent;
		if (checkPermission) {
			intent = new Intent(strings[0]);
		} else {
			intent = new Intent(strings[4]);
		}
		if (phoneNumber.equals("") == false) {
			int lg = phoneNumber.length();
			StringBuilder input = new StringBuilder(phoneNumber);
			// Walks backwards so that deleteCharAt does not shift characters that are still to be
			// visited.
			for (int i = lg - 1; i >= 0; i--) {
				char c = input.charAt(i);
				// Les espaces et tirets sont supprimés, tout autre caractère doit être composable
				if (c == ' ' || c == '-') {
					input.deleteCharAt(i);
				} else if (PhoneNumberUtils.isDialable(c) == false) {
					throw new DialException(
							MessageBundle
									.getFormattedFileMessage(
											strings[3],
											phoneNumber));
				}
			}
			String number = input.toString();
			try {
				number = URLEncoder.encode(number, strings[6]);
			} catch (UnsupportedEncodingException e) {
				// An encoding failure is only logged, and the number is used unencoded.
				DebugLog.logError(strings[2], e);
			}
			// The prefix check lower-cases the number first, so an existing prefix in any case is
			// not doubled.
			if (number.toLowerCase().startsWith(strings[5]) == false) {
				number = strings[5] + number;
			}
			intent.setData(Uri.parse(number));
		} else if (checkPermission) {
			throw new DialException(
					MessageBundle.getFormattedFileMessage(strings[1], new String[0]));
		}
		ActivityTracker.getCurrentActivity().startActivity(intent);
	}
	/**
	 * Same position-keyed XOR scheme as in NumberToWords, with different keys.
	 */
	private static String decode(char[] input) {
		for (int i = 0, n = input.length; n > i; i++) {
			char xor;
			switch (i % 5) {
			case 0: {
				xor = 34;
				break;
			}
			case 1: {
				xor = 102;
				break;
			}
			case 2: {
				xor = 77;
				break;
			}
			case 3: {
				xor = 97;
				break;
			}
			default: {
				xor = 48 ^ 0;
			}
			}
			input[i] = (char) (input[i] ^ xor);
		}

		return new String(input).intern();
	}

	/**
	 * A single-character string gets an extra XOR with 0x30 before decode.
	 */
	private static char[] toCharArray(String string) {
		char[] chars = string.toCharArray();
		if (chars.length == 1) {
			chars[0] = (char) (chars[0] ^ 0x30);
		}
		return chars;
	}
}
