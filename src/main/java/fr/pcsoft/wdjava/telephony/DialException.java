package fr.pcsoft.wdjava.telephony;

import fr.pcsoft.wdjava.core.error.WDBaseException;

/**
 * DialException — Exception for telephony-related errors.
 * 
 * Inherits from WDBaseException and includes an extra numeric code for dialing issues.
 *
 */
public class DialException extends WDBaseException {
	private int errorCode = 0;

	public DialException(int errId, String errorMessage) {
		super(errorMessage);
		errorCode = errId;
	}

	public DialException(String errorMessage) {
		super(errorMessage);
	}

	@Override
	public int getCode() {
		return errorCode;
	}
}
