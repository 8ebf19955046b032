/*
 * Error with no state of its own whose output is cut down. getMessage returns one string decoded
 * at class load, and the PrintStream printStackTrace writes one other string. The no-argument and
 * PrintWriter overloads print nothing.
 */
package fr.pcsoft.wdjava.core.error;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * Exeption ne faisant quasiment rien.
 *
 */
public class QuietError extends Error {
    private static final String[] STRINGS = {decode(toChars("")),
            decode(toChars(""))};

    private static String decode(char[] s) {
        int length = s.length;
        for (int i = 0; length > i; ++i) {
            int i2;
            char c = s[i];
            switch (i % 5) {
                case 0 -> i2 = 10;
                // Indexes 1 and 3 share one key, so this decoder uses four distinct keys over its
                // period of 5.
                case 1, 3 -> i2 = 85;
                case 2 -> i2 = 50;
                default -> i2 = 87;
            }
            s[i] = (char) (c ^ i2);
        }
        return new String(s).intern();
    }

    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length == 1) {
            chars[0] = (char) (chars[0] ^ 87);
        }
        return chars;
    }

    public String getMessage() {
        return STRINGS[1];
    }

    public void printStackTrace() {
    }

    public void printStackTrace(PrintStream s) {
        s.println(STRINGS[0]);
    }

    public void printStackTrace(PrintWriter s) {
    }

}
