/*
 * Exception tied to a WDObjet whose text is built on demand by getErrorMessage from an error code.
 * Codes from 1000 to 1999 on an object that reports isObjetAPCode get a specific bundle message,
 * mostly naming the control. Other objects and other codes fall back to a message naming the
 * object type. All bundle keys are decoded once at class load into STRINGS.
 */
package fr.pcsoft.wdjava.core.error;

import fr.pcsoft.wdjava.core.NameUtils;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.ressources.messages.MessageBundle;
import fr.pcsoft.wdjava.ui.UiComponent;

/**
 * Exception liée à un objet PCSoft.
 *
 */
public class ObjectException extends WDBaseException {
    /**
     * Twenty entries: index 0 is handed to DebugLog.assertTrue, and indexes 1 to 19 are passed as
     * keys to MessageBundle.getFormattedMessage or getMessage.
     */
    private static final String[] STRINGS = {decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars(""))};
    /**
     * Set only by the constructor. When it is null, getErrorMessage yields an empty string.
     */
    private WDObjet object = null;

    public ObjectException(WDObjet object) {
        // The base message is left empty; the readable text comes from getErrorMessage(code)
        // instead.
        super("");
        this.object = object;
    }

    /**
     * Same scheme as the other classes in this package: each char is XORed with a key chosen by
     * index modulo 5.
     */
    private static String decode(char[] s) {
        int length = s.length;
        for (int i = 0; length > i; ++i) {
            int i2;
            char c = s[i];
            switch (i % 5) {
                case 0 -> i2 = 105;
                case 1 -> i2 = 36;
                case 2 -> i2 = 44;
                case 3 -> i2 = 81;
                default -> i2 = 96;
            }
            s[i] = (char) (c ^ i2);
        }
        return new String(s).intern();
    }

    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length == 1) {
            chars[0] = (char) (chars[0] ^ 96);
        }
        return chars;
    }

    public String getErrorMessage(int code) {
        // The assertion only reports a null object; execution still reaches the null check below,
        // which returns "".
        DebugLog.assertTrue(this.object != null, STRINGS[0]);
        if (this.object == null) {
            return "";
        }
        // The range test is half-open: 1999 enters the switch, while 2000 or 999 skip to the final
        // type-based message.
        if (code >= 1000 && code < 2000) {
            // Within the range, an object that does not report isObjetAPCode ignores the exact
            // code and always gets the STRINGS[1] message with a fixed bundle text.
            if (!this.object.isObjetAPCode()) {
                return MessageBundle.getFormattedMessage(STRINGS[1], this.object.getNomType(),
                        MessageBundle.getMessage(STRINGS[8]));
            }
            // Every case except 1000 casts the object to UiComponent to read its name, so these
            // codes require the object to be a UiComponent or the cast throws ClassCastException.
            switch (code) {
                case 1007:
                    return MessageBundle.getFormattedMessage(STRINGS[2],
                            ((UiComponent) this.object).getName(),
                            MessageBundle.getMessage(STRINGS[12]));
                case 1010:
                    return MessageBundle.getFormattedMessage(STRINGS[2],
                            ((UiComponent) this.object).getName(),
                            MessageBundle.getMessage(STRINGS[17]));
                case 1000:
                    return MessageBundle.getFormattedMessage(STRINGS[3], this.object.getString());
                case 1012:
                    return MessageBundle.getFormattedMessage(STRINGS[2],
                            ((UiComponent) this.object).getName(),
                            MessageBundle.getMessage(STRINGS[7]));
                case 1001:
                    return MessageBundle
                            .getFormattedMessage(STRINGS[2], ((UiComponent) this.object).getName(),
                                    MessageBundle.getMessage(STRINGS[15]));
                // This case joins two formatted messages with a newline: one naming the control
                // and one naming the object type.
                case 1004:
                    return MessageBundle
                            .getFormattedMessage(STRINGS[9], ((UiComponent) this.object).getName())
                            + "\n"
                            + MessageBundle.getFormattedMessage(STRINGS[14], this.object.getNomType());
                case 1005:
                    return MessageBundle.getFormattedMessage(STRINGS[6],
                            ((UiComponent) this.object).getName());
                case 1008:
                    return MessageBundle.getFormattedMessage(STRINGS[16],
                            ((UiComponent) this.object).getName());
                // These three codes produce the same message, built from the control name and the
                // type name.
                case 1011:
                case 1019:
                case 1020:
                    return MessageBundle.getFormattedMessage(STRINGS[11],
                            ((UiComponent) this.object).getName(),
                            this.object.getNomType());
                case 1017:
                    return MessageBundle.getFormattedMessage(STRINGS[18],
                            ((UiComponent) this.object).getName(),
                            MessageBundle.getMessage(STRINGS[5]));
                case 1018:
                    return MessageBundle.getFormattedMessage(STRINGS[19],
                            ((UiComponent) this.object).getName(),
                            this.object.getNomType());
                case 1014:
                    return MessageBundle.getFormattedMessage(STRINGS[13],
                            ((UiComponent) this.object).getName(), this.object.getNomType());
                case 1016:
                    return MessageBundle.getFormattedMessage(STRINGS[10],
                            ((UiComponent) this.object).getName(), this.object.getNomType());
                case 1015:
                    return MessageBundle.getFormattedMessage(STRINGS[4],
                            ((UiComponent) this.object).getName(), this.object.getNomType());
                // Unlisted codes in range, for example 1500, give the STRINGS[2] message with the
                // control name and NameUtils.getCodeName(1500).
                default:
                    return MessageBundle
                            .getFormattedMessage(STRINGS[2], ((UiComponent) this.object).getName(),
                                    NameUtils.getCodeName(code));
            }
        }
        // Reached for codes outside 1000 to 1999, for example 2500: the message names the object
        // type and NameUtils.getCodeName(2500), with no cast, so any WDObjet works.
        return MessageBundle.getFormattedMessage(STRINGS[1], this.object.getNomType(),
                NameUtils.getCodeName(code));
    }
}
