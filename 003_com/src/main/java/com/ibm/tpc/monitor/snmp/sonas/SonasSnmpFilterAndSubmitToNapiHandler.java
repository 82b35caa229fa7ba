/*
 * Turns one received SNMP trap into a NAPI event, run as a Callable so the work happens on
 * whichever executor thread picks it up. The call method parses the trap into a SonasSnmpTrap,
 * which extracts the message key and looks up the handler types for it. A trap with a handler set
 * goes to NAPIEventProcessor via postEvent, and any other trap is dropped with only a trace line.
 * Parsing failures surface as IllegalArgumentException and make call return false; otherwise it
 * returns true, whether or not the trap was posted.
 */
package com.ibm.tpc.monitor.snmp.sonas;

import com.ibm.log.Level;
import com.ibm.tpc.monitor.NAPIEventProcessor;
import com.ibm.tpc.monitor.eventcorrelator.data.NAPIEvent;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.LogManagerFactory;
import com.syrerio.snmp.SnmpTrap;

import java.util.concurrent.Callable;

/**
 * This class filters the snmp traps related to the sonas device specifically
 * and submits the trap to the NAPI Event processor
 *
 */
public class SonasSnmpFilterAndSubmitToNapiHandler implements Callable<Boolean> {
    /**
     * Name of this class
     */
    public static final String CLASS_NAME = SonasSnmpFilterAndSubmitToNapiHandler.class
            .getName();

    private static ILogger traceLogger = LogManagerFactory
            .getTraceLogger("san.logger.trace.fabric.SanEventCorrelatorFactoryTraceLogger");

    private SnmpTrap trap = null;

    /**
     * Only stores the trap; all parsing waits for call, so it runs off the caller's thread.
     */
    public SonasSnmpFilterAndSubmitToNapiHandler(SnmpTrap trap) {
        this.trap = trap;
    }

    @Override
    public Boolean call() throws Exception {
        final String method = "call";
        try {
            SonasSnmpTrap sonasSnmpTrap = new SonasSnmpTrap(trap);
            // The handler set is null when SonasTrapMetaDataLookup has no metadata for the message
            // key; an empty but non-null set is still posted.
            if (sonasSnmpTrap.getPossibleHandlers() != null) {
                postEvent(sonasSnmpTrap);
                // Checking both flags first avoids building the StringBuffer when debug tracing is
                // off.
                if (traceLogger.isLogging()
                        && traceLogger.isLoggable(Level.DEBUG_MAX)) {
                    StringBuffer traceMsg = new StringBuffer();
                    traceMsg.append("SoNAS SNMP trap is of interest and will be submitted to the NAPIEventProcessor for further handling.\n");
                    traceMsg.append("The trap from cluster ");
                    traceMsg.append(sonasSnmpTrap.getClusterID());
                    traceMsg.append(" and node ");
                    traceMsg.append(sonasSnmpTrap.getNode());
                    traceMsg.append(" and was received from IP ");
                    traceMsg.append(sonasSnmpTrap.getSenderAddress());
                    traceMsg.append("\n");
                    traceMsg.append("    ");
                    traceMsg.append(sonasSnmpTrap.getMsgText());
                    traceLogger.text(Level.DEBUG_MAX, CLASS_NAME, method,
                            traceMsg.toString());
                }
            } else { // A trap with an unrecognized message key will not be
                // converted into an event.
                trap = null;
                if (traceLogger.isLogging()
                        && traceLogger.isLoggable(Level.DEBUG_MAX)) {
                    StringBuffer traceMsg = new StringBuffer();
                    traceMsg.append("SoNAS SNMP trap is not of interest and will be discarded.\n");
                    traceMsg.append("The trap from cluster ");
                    traceMsg.append(sonasSnmpTrap.getClusterID());
                    traceMsg.append(" and node ");
                    traceMsg.append(sonasSnmpTrap.getNode());
                    traceMsg.append(" and was received from IP ");
                    traceMsg.append(sonasSnmpTrap.getSenderAddress());
                    traceMsg.append("\n");
                    traceMsg.append("    ");
                    traceMsg.append(sonasSnmpTrap.getMsgText());
                    traceLogger.text(Level.DEBUG_MAX, CLASS_NAME, method,
                            traceMsg.toString());
                }
            }
        } catch (IllegalArgumentException e) {
            // The SonasSnmpTrap constructor rewraps every Throwable as IllegalArgumentException,
            // so any parsing failure lands here; other exceptions, such as one from postEvent,
            // propagate out of call.
            traceLogger.exception(Level.ERROR, CLASS_NAME, method, e);
            return false;
        }

        return true;
    }

    /*****************************************************************************
     * This will post the trap as an event so that it can be processed by the various
     * handlers in the NAPI Event Processor
     *
     * @param sonasSnmpTrap
     *********************************************************************************/
    private void postEvent(SonasSnmpTrap sonasSnmpTrap) {
        // The cluster ID and sender IP identify the event's source, and the whole parsed trap
        // travels with the event.
        NAPIEvent nEvent = new NAPIEvent(sonasSnmpTrap.getClusterID(),
                sonasSnmpTrap.getSenderAddress(), "SONASEvent", sonasSnmpTrap, -1);

        // The unique ID is "sonas" plus a process-wide sequence number, a colon and the current
        // milliseconds, so each posted event gets a distinct process ID.
        nEvent.setProcessID(sonasSnmpTrap.getUniqueID());

        NAPIEventProcessor.postNAPIEvent(nEvent);
    }
}
