package fr.pcsoft.wdjava.core.erreur;

import fr.pcsoft.wdjava.core.debug.DebugLog;

public class WDErreurManager {
	public static void raiseError(String message) {
		throw new WDException(message);
	}

	public static void showError(String message) {
		DebugLog.log(message);
	}

	public static void handleException(Exception e) {
		DebugLog.logError(e.getMessage(), e);
	}
}
