package com.syrerio.itsrm.agent.svp;

/**
 * Implementations run on their own thread through Runnable and are notified through these
 * callbacks.
 */
public interface Poller extends Runnable {

    /**
     * Called when a change has occured to the timeout associated with the
     * collection gate.
     *
     */
    public void timeoutChanged();

    /**
     * Called when a shutdown request has been received.  This implies that the
     * poller needs to get around to terminating as quickly as possible.
     *
     */
    public void shutdown();
}
