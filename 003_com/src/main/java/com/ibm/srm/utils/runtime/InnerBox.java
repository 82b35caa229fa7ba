package com.ibm.srm.utils.runtime;

/**
 * Prepares the thread that calls it to run the suite's code: the servers' pool threads, servlet
 * requests and the tools' mains call init() first. The thread's context class loader becomes the
 * one that loaded the suite, so that look-ups by name (service loaders, bundles, drivers) made on
 * a container's or pool's thread find the suite's classes and resources.
 */
public final class InnerBox {

    private InnerBox() {
    }

    public static void init() {
        // Replaces the thread's loader without restoring it, so a pooled thread keeps it for later
        // tasks.
        Thread.currentThread().setContextClassLoader(InnerBox.class.getClassLoader());
    }
}
