package com.syrerio.itsrm.tools.repositorycopy;

import javax.swing.SwingUtilities;

/**
 * Runs construct() on a worker thread so that the event thread stays free; finished() then runs on
 * the event thread. interrupt() asks the work to stop: the work polls getStop().
 */
abstract class SwingWorker {

    private Thread thread;
    private volatile boolean stop;
    private volatile Object value;

    /** The work, run on the worker thread. */
    public abstract Object construct();

    /** Called on the event thread once construct() has returned. */
    public void finished() {
    }

    public synchronized void start() {
        // Cleared so that a worker started again after interrupt() runs its work.
        stop = false;
        thread = new Thread(new Runnable() {
            public void run() {
                try {
                    value = construct();
                } finally {
                    // Runs in a finally block, so finished() is called even when construct()
                    // throws. value then keeps its earlier contents.
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            finished();
                        }
                    });
                }
            }
        }, getClass().getName());
        thread.start();
    }

    public synchronized void interrupt() {
        stop = true;
        if (thread != null) {
            // This wakes the worker from sleeps and waits only. Work that does neither has to poll
            // getStop().
            thread.interrupt();
        }
    }

    public boolean getStop() {
        return stop;
    }

    /** @return the value construct() returned, once it has */
    public Object getValue() {
        // value is volatile, so the event thread sees what the worker stored.
        return value;
    }
}
