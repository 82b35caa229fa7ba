package com.ibm.tpc.discovery;

/**
 * Provides progress logging facility for DiscoverStep.
 *
 */
public interface IProgressLogger {
    /**
     * Logs entry for progress is about to begin.
     */
    public void entry();

    /**
     * Called when progress logging should be continued for current step.
     */
    public void elementDiscovered();

    /**
     * Called when current step has completed.
     */
    public void complete();
    
    /**
     * Called when logging is no longer being used.
     */
    public void exit();

}
