package com.syrerio.itsrm.install;

/**
 * A representation of a process and the corresponding long running threads.
 */
abstract class InstallProcess {
    /**
     * True if long running threads are running.
     */
    boolean longRunnerRunning = false;
    /**
     * May be overridden in order to perform, for example
     * field validation.
     */
    boolean process() {
        // Returning false holds the flow at this process; true lets it go on.
        return true;
    }
}
