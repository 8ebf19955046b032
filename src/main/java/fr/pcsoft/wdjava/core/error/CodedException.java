/*
 * Exception carrying an integer code beside its message; only the (message, code) constructor sets
 * the code, and every other constructor leaves getCode returning 0.
 */
package fr.pcsoft.wdjava.core.error;

/**
 * Exception avec code.
 *
 */
public class CodedException extends WDBaseException {
    private int code = 0;

    public CodedException() {
        super("");
    }

    public CodedException(String message) {
        super(message);
    }

    public CodedException(String message, int code) {
        super(message);
        this.code = code;
    }

    public CodedException(String message, String errorMessage) {
        super(message, errorMessage);
    }

    @Override
    public int getCode() {
        return this.code;
    }
}
