package com.ibm.tpc.ep.svc.event;

import com.ibm.tpc.ep.svc.event.EventConstants.ConfigEventCommand;

/** 
 * A flush request sent from the client to the server; it has no fields
 * beyond the base event header.
 */

class FlushEvent extends BaseEvent {
	/**
	 * Hides the interface constant of the same name with a literal of equal value.
	 */
	private static final int PROTOCOL_VERSION = 1;

	public FlushEvent() throws InvalidEventException {
		// A remaining length of zero, since a flush has no body.
		super(PROTOCOL_VERSION, ConfigEventCommand.FLUSH, 0l);
	}
}
