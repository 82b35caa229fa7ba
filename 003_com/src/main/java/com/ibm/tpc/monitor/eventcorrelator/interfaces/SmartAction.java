/*
 * Serializable value holding an action's target, numeric type and description, fixed at
 * construction because there are no setters.
 */
package com.ibm.tpc.monitor.eventcorrelator.interfaces;

import java.io.Serializable;

public class SmartAction implements Serializable {
	
	private String target;
	private int type;
	private String description;
	
	public SmartAction(String target, int type, String description) throws InvalidParameterException {
		
		// Smart Action Type must be >= 0
		if (type < 0) {
			// A type of 0 is accepted and -1 is rejected. target and description are stored
			// without any checks, so either may be null.
			throw new InvalidParameterException();
		}
		
		this.target=target;
		this.type=type;
		this.description=description;

	}

	public String getTarget() {
		return target;
	}

	public int getType() {
		return type;
	}
	
	public String getDescription() {
		return description;
	}
}
