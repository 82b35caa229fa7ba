/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * the identifier of an encryption group (0 for none).
 */
package com.ibm.storage.ess.ni.identifiers;

import java.io.Serializable;

public class NIEncryptionGroupID implements Serializable {

	private final int id;

	public NIEncryptionGroupID(int id) {
		this.id = id;
	}

	public int getID() {
		return id;
	}

	public String toString() {
		return String.valueOf(id);
	}
}
