package fr.pcsoft.wdjava.database.hf;

import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.jni.WDJNIException;

public class WDHF_Manager {
	/** An engine error on a connection becomes an error of the runtime. */
	public static void handleJniException(WDJNIException e, HFConnection connection) {
		// Only the message is passed on; connection is not used here.
		WDErreurManager.raiseError(e.getMessage());
	}
}
