/*
 * Server-to-client resync message that only wraps already-parsed base contents.
 */
package com.ibm.tpc.ep.svc.event;

class ResyncEvent extends BaseEvent {

	public ResyncEvent(BaseEventContents contents) throws InvalidEventException {
		super(contents);
	}

}
