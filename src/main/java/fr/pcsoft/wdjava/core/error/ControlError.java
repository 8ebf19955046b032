/*
 * Error that carries the UiComponent it concerns and replaces the usual Throwable output.
 * getMessage returns a fixed string, and printing goes only to PrintStream targets. Both strings
 * are built once at class load by the same index-keyed XOR scheme as the other classes here, with
 * its own keys.
 */
package fr.pcsoft.wdjava.core.error;

import fr.pcsoft.wdjava.ui.UiComponent;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * Erreur liée à un controle.
 *
 */
public class ControlError extends Error {
    private static final String[] STRINGS = {decode(toChars("")),
              decode(toChars(""))};
    private UiComponent control = null;

    public ControlError(UiComponent uicomposant) {
        this.control = uicomposant;
    }

    private static String decode(char[] s) {
        int length = s.length;
        for (int i = 0; length > i; ++i) {
            int i2;
            char c = s[i];
            switch (i % 5) {
                case 0 -> i2 = 1;
                case 1 -> i2 = 104;
                case 2 -> i2 = 65;
                case 3 -> i2 = 67;
                default -> i2 = 105;
            }
            s[i] = (char) (c ^ i2);
        }
        return new String(s).intern();
    }

    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length == 1) {
            chars[0] = (char) (chars[0] ^ 105);
        }
        return chars;
    }

    public final UiComponent getControl() {
        return control;
    }

    public String getMessage() {
        return STRINGS[0];
    }

    /**
     * This overload and the PrintWriter one print nothing. Only the PrintStream overload writes,
     * and it writes the single line STRINGS[1] with no stack frames.
     */
    public void printStackTrace() {
    }

    public void printStackTrace(PrintStream s) {
        s.println(STRINGS[1]);
    }

    public void printStackTrace(PrintWriter s) {
    }
}
