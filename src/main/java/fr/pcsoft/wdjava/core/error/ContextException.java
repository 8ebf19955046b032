/*
 * Exception that keeps the ExecutionContext it was raised in, readable through getContext. When
 * the given message is empty, the text is instead looked up in MessageBundle under a key built
 * once at class load.
 */
package fr.pcsoft.wdjava.core.error;

import fr.pcsoft.wdjava.core.execution.ExecutionContext;
import fr.pcsoft.wdjava.core.ressources.messages.MessageBundle;
import fr.pcsoft.wdjava.core.utils.StringUtils;

/**
 * Exception liée à un contexte.
 *
 */
public class ContextException extends WDBaseException {
    private static final String DEFAULT_MESSAGE_KEY = decode(toChars(""));
    private ExecutionContext context;

    public ContextException(ExecutionContext context) {
        this("", context);
    }

    public ContextException(String message, ExecutionContext context) {
        // Because the one-argument constructor passes an empty string, it always gets the bundle
        // message rather than a caller text.
        super(StringUtils.isEmpty(message) ? MessageBundle.getFormattedMessage(DEFAULT_MESSAGE_KEY) : message);
        this.context = context;
    }

    /**
     * Each char is XORed in place with a key picked by its index modulo 5, so index 7 takes the
     * case 2 key; the result is interned.
     */
    private static String decode(char[] s) {
        int length = s.length;
        for (int i = 0; length > i; ++i) {
            int i2;
            char c = s[i];
            switch (i % 5) {
                case 0 -> i2 = 76;
                case 1 -> i2 = 105;
                case 2 -> i2 = 19;
                case 3 -> i2 = 66;
                default -> i2 = 53;
            }
            s[i] = (char) (c ^ i2);
        }
        return new String(s).intern();
    }

    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        // A one-char input is first XORed with the same key as the default case, and decode then
        // XORs it again with the index 0 key.
        if (chars.length == 1) {
            chars[0] = (char) (chars[0] ^ 53);
        }
        return chars;
    }

    public final ExecutionContext getContext() {
        return this.context;
    }
}
