package com.ibm.tpc.interfaces;

import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.epm.impl.GenericNAPIExternalProcess;

/**
 * Interface used for classes that post process events.
 */
public interface INAPIEventPostProcessor {

    /**
     * Perform post processing of the given external process.
     * This is a synchronous call: the post-processor performs the processing, then returns. Exceptions should be handled by
     * the process method.
     */
    void process(GenericNAPIExternalProcess eJob);

    /**
     * The job prefix of the external process.
     */
    String getEventJobPrefix();

    /**
     * Get a new external process to be invoked for the supplied connection
     */
    GenericNAPIExternalProcess getEP(NAPI napi);

    /** The time of the event poll that this post process works on, as the job log names show it; null if it keeps none. */
    default String getEventPollTimeString() {
        // Null unless overridden.
        return null;
    }

    /** The logger and tracer of the events' processing, for post processes that log to it. */
    default void setEventsLoggerAndTracer(com.ibm.srm.utils.logging.ILoggerAndITracer eventsLoggerAndTracer) {
    }

    /**
     * The default setter stores nothing, so an implementation must override both methods to keep
     * the value.
     */
    default com.ibm.srm.utils.logging.ILoggerAndITracer getEventsLoggerAndTracer() {
        return null;
    }

    /** Whether the events came from a data collector's file rather than from the server's own poll. */
    default boolean isDCEvent() {
        // False unless overridden together with setIsDCEvent.
        return false;
    }

    /**
     * Ignores the value by default.
     */
    default void setIsDCEvent(boolean isDCEvent) {
    }
}
