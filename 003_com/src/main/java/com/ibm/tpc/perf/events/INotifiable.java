package com.ibm.tpc.perf.events;

/**
 * The interface sub-components must implement to "subscribe" to events posted by
 * the EventService.
 *
 */
public interface INotifiable
{
    /**
     * Processes the supplied event to whatever extent the object considers it applicable.
     * @param event   the PmEvent to process.
     */
     public void processEvent(PmEvent event);
}
