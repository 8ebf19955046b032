/*
 * Error that holds a UiComponent meant to get the focus. requestFocus gives it focus either at
 * once or later through ThreadDispatcher. clearControl drops the reference, so later requestFocus
 * calls do nothing. Message and print output come from two strings decoded at class load, and only
 * the PrintStream overload prints.
 */
package fr.pcsoft.wdjava.core.error;

import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.ui.UiComponent;
import fr.pcsoft.wdjava.thread.ThreadDispatcher;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * Exception liée au focus.
 *
 */
public class FocusError extends Error {
    private static final String[] STRINGS = {decode(toChars("")),
            decode(toChars(""))};
    private UiComponent control = null;

    public FocusError(UiComponent control) {
        this.control = control;
    }

    private static String decode(char[] s) {
        int length = s.length;
        for (int i = 0; length > i; ++i) {
            int i2;
            char c = s[i];
            switch (i % 5) {
                case 0 -> i2 = 60;
                case 1 -> i2 = 3;
                case 2 -> i2 = 115;
                case 3 -> i2 = 25;
                default -> i2 = 99;
            }
            s[i] = (char) (c ^ i2);
        }
        return new String(s).intern();
    }

    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length == 1) {
            chars[0] = (char) (chars[0] ^ 99);
        }
        return chars;
    }

    public void clearControl() {
        this.control = null;
    }

    public void requestFocus() {
        if (this.control != null) {
            // When the current WDAppelContexte reports state 16 for the control, focus is not
            // taken here. A FocusRequest is posted instead and calls prendreFocus when the
            // dispatcher runs it.
            if (!WDAppelContexte.getContexte().hasState(16, this.control)) {
                this.control.prendreFocus();
            } else {
                ThreadDispatcher
                        .post(new FocusRequest(this, this.control));
            }
        }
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
