package com.ibm.tpc.disk.api;

import com.ibm.tpc.common.api.TPCMessage;

import java.io.Serializable;

/**
 * An additional message of a storage migration, such as an information or a warning, that the
 * migration data hands to its caller.
 */
public class SVCMigrationAdditionalMsgs implements Serializable {

	private static final long serialVersionUID = 1L;

	private final TPCMessage message;

	public SVCMigrationAdditionalMsgs(TPCMessage pMessage) {
		message = pMessage;
	}

	public TPCMessage getMessage() {
		return message;
	}

	@Override
	public String toString() {
		// String.valueOf gives "null" for a missing message instead of throwing.
		return String.valueOf(message);
	}
}
