package com.ibm.tpc.monitor.snmp.sonas;

import com.ibm.log.Level;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.LogManagerFactory;
import com.syrerio.snmp.SnmpTrap;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * This Class provides an initial queue for processing the SoNAS SNMP Traps until we know the
 * SoNAS device to which they belong.
 */
public class SonasSnmpInitialQueue {
    /**
     * Name of this class
     */
    public static final String CLASS_NAME = SonasSnmpInitialQueue.class
            .getName();

    /**
     * This class shares a trace logger name with the filter handler class.
     */
    private static ILogger traceLogger = LogManagerFactory
            .getTraceLogger("san.logger.trace.fabric.SanEventCorrelatorFactoryTraceLogger");

    /**
     * The executor is created lazily on the first trap. It stays null until then, so a shutdown
     * before any trap has arrived does nothing.
     */
    private static ExecutorService executorService = null;

    /**
     * This method adds the trap to the queue
     * @param snmpTrap
     */
    public synchronized static void addTrapToQueue(SnmpTrap snmpTrap) {
        final String method = "addTrapToQueue";
        // Creating the executor here depends on the method being synchronized. Without it, two
        // first traps could each create an executor.
        if (executorService == null) {
            // A single thread means traps are filtered and posted in the order they were added.
            // After shutdownNow the executor is not recreated, so a later submit is rejected.
            executorService = Executors.newSingleThreadExecutor();
        }
        SonasSnmpFilterAndSubmitToNapiHandler filterAndSubmitToNapiHndlr = new SonasSnmpFilterAndSubmitToNapiHandler(
                snmpTrap);
        /**
         * Stick the wrapper class which is a Callable with the ExecutorService so
         * that it gets the work done
         */
        executorService.submit(filterAndSubmitToNapiHndlr);
        // The returned Future is discarded, so the handler's Boolean result and any exception it
        // throws are never read.
        if (traceLogger.isLogging()
                && traceLogger.isLoggable(Level.DEBUG_MAX)) {
            traceLogger.text(Level.DEBUG_MAX, CLASS_NAME, method, "SoNAS SNMP trap added to the initial queue.");
        }
    }

    /**
     * Allows us to shutdown everything on the executor service as soon as possible.
     */
    public static void shutdownNow() {
        // This method is not synchronized. It reads the shared executor field without holding the
        // class lock.
        final String method = "shutdownNow";
        if (executorService != null) {
            try {
                // Traps that are queued but not yet started are dropped. A running handler
                // receives an interrupt.
                executorService.shutdownNow();
            } catch (SecurityException e) {
                traceLogger.exception(Level.DEBUG_MIN, CLASS_NAME, method, e);
            }
        }
    }
}
