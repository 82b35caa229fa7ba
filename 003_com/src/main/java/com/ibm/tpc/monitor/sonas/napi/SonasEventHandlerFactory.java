package com.ibm.tpc.monitor.sonas.napi;

import com.ibm.tpc.disk.monitor.napi.NAPIEventHandler;
import com.ibm.tpc.monitor.eventcorrelator.data.NAPIEvent;
import com.ibm.tpc.monitor.snmp.sonas.SonasSnmpTrap;
import com.ibm.tpc.monitor.snmp.sonas.SonasTrapMetaData;

/**
 * This class is responsible for creating the appropriate event handlers for
 * the types of SONAS events that are processed by TPC.
 * 
 */


public class SonasEventHandlerFactory {

    /**
     * convenience method to get the handler. handles the event once the
     * handler is obtained
     * 
     * @param nEvent
     *            {@link NAPIEvent}
     * @param processId
     *            unique id to identify the event.
     */
    public static void handleNAPIEvent(NAPIEvent nEvent, String processId) {
        // A trap whose handler type has no handler is silently ignored.
        NAPIEventHandler handler = getHandler(nEvent);
        if (handler != null)
            handler.handleEvent(nEvent, processId);
    }

    /**
     * gets the appropriate handler based on the event.
     * 
     * @param nEvent
     * @return {@link NAPIEventHandler} based on the event.
     */
    public static NAPIEventHandler getHandler(NAPIEvent nEvent) {
        NAPIEventHandler handler = null;

        // Both this cast and the switch assume the event wraps a SonasSnmpTrap; any other payload
        // throws ClassCastException, and a null handler type throws NullPointerException.
        Object srcEvent = nEvent.getEvent();

        // get SONAS SNMP trap from the NAPI event
        SonasSnmpTrap sonasTrap = (SonasSnmpTrap) srcEvent;

        SonasTrapMetaData.SonasNapiHandlers handlerType = sonasTrap.getHandler();

        switch (handlerType) {
        case PROBE:
            // Each call creates a new handler, so the handlers keep no state between events.
            handler = new SonasProbeEventHandler();
            break;
        case ALERT:
            handler = new SonasAlertEventHandler();
            break;
        // Handler types other than PROBE and ALERT return null, and callers must check for it.
        default:
            // no handler for this trap type
            break;
        }
        return handler;
    }
}
