/*
 * Package-private serializable status: an int value with a text description.
 */
package com.syrerio.itsrm.Nas.agent.netware;

import java.io.Serializable;

class Result implements Serializable {

	Result() {
		// Nothing to do!
	}

	public int value;
	public String description;
}
