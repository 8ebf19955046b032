/*
 * Abstract base for this package's checked exceptions, holding an optional detail text beside the
 * message. Every other accessor returns a neutral default (false, 0, null or "") for subclasses to
 * override, as CodedException does with getCode.
 */
package fr.pcsoft.wdjava.core.error;

import fr.pcsoft.wdjava.core.WDObjet;

public abstract class WDBaseException extends Exception {
    private String errorMessage = null;

    public WDBaseException(String s) {
        // A null message is stored as "", but the two-argument constructor passes its message on
        // unchanged.
        super(s == null ? "" : s);
    }

    public WDBaseException(String message, String errorMessage) {
        super(message);
        this.errorMessage = errorMessage;
    }

    public boolean isFatal() {
        return false;
    }

    public long getLongValue() {
        return 0L;
    }

    /**
     * Returns "" when no detail was given, so callers never receive null here.
     */
    public String getDetail() {
        return errorMessage != null ? errorMessage : "";
    }

    public WDObjet getObject() {
        return null;
    }

    public double getDoubleValue() {
        return 0.0D;
    }

    public int getSeverity() {
        return 0;
    }

    public boolean isWarning() {
        return false;
    }

    public String getHint() {
        return "";
    }

    public int getCode() {
        return 0;
    }

    public String getDescription() {
        return "";
    }
}
