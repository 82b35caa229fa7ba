package com.ibm.tpc.ep.svc.event;

/**
 * A message from the server acknowledging a flush.
 */
class FlushAckEvent extends BaseEvent {

    /**
     * Carries only the base event header; no body fields are parsed.
     */
    public FlushAckEvent(final BaseEventContents contents) throws InvalidEventException {
        super(contents);
    }


}
