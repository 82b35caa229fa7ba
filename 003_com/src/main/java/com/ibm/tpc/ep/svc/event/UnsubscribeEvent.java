package com.ibm.tpc.ep.svc.event;

import com.ibm.tpc.ep.svc.event.EventConstants.ConfigEventCommand;

/**
 * A message from the client to the server that the client no longer wishes
 * to receive notifications; it has no fields beyond the base event header.
 */
public class UnsubscribeEvent extends BaseEvent {
	/**
	 * Hides the interface constant of the same name with a literal of equal value.
	 */
	private final static int PROTOCOL_VERSION = 1;

	public UnsubscribeEvent() throws InvalidEventException {
		// A remaining length of zero, since unsubscribing carries no body.
		super(PROTOCOL_VERSION, ConfigEventCommand.UNSUBSCRIBE, 0l);
	}
}
