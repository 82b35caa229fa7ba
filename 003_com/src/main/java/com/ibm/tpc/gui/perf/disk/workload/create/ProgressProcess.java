package com.ibm.tpc.gui.perf.disk.workload.create;

import javax.swing.SwingUtilities;

/**
 * Runs a <code>ProgressPanel</code> in a background thread.
 */
public class ProgressProcess {

    private ProgressPanel longRunner;

    public ProgressProcess(ProgressPanel runner) {

        this.longRunner = runner;

        //Prepare two actions.
        final Runnable doFinished = new Runnable() {
            public void run() { finished(); }
        };
        // go runs off the event thread, so it must not touch Swing components directly.
        Runnable runLongRunner = new Runnable() {
            public void run() {
                try {
                    longRunner.go();
                } finally {
                    // In finally, so status is still called on the event thread even when go
                    // throws.
                    SwingUtilities.invokeLater(doFinished);
                }
            }
        };

        //Create and run a thread to execute the action.
        final Thread thread = new Thread(runLongRunner);
        // The constructor returns at once; the work starts as soon as the object is created.
        thread.start();
    }

    /**
     * This method is called on the event thread after the long runner has finished.
     *
     */
    private void finished() {
        longRunner.status();
    }

}
