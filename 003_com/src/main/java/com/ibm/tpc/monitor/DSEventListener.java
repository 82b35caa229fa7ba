package com.ibm.tpc.monitor;

import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.event.NIEventListener;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.services.NIEventService;
import com.ibm.tpc.common.api.napi.NAPIDSConnection;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.monitor.eventcorrelator.data.NAPIEvent;
import com.ibm.tpc.monitor.eventcorrelator.interfaces.IEventMonitorService;

import java.net.UnknownHostException;

/**
 * Event listener for DS8K devices - listens to the ESSNI event service and forwards
 * events to main event processing workflow
 *
 */
public class DSEventListener implements NIEventListener {
    private IEventMonitorService eventMonitor = null;
    private String deviceIP = null;
    private NIServices services = null;
	private int subsystemAutoID = -1;
    /**
     * Constructor
     *
     * @param pWatch
     *            IEventMonitorService
     */
    public DSEventListener(IEventMonitorService pWatch) {
        eventMonitor = pWatch;
    }

    /**
     * Sets connection parameters, retrieves the DS8K service and registers this listener
     *
     * @param pIP
     *            String
     * @param pUsername
     *            String
     * @param pPassword
     *            String
     * @param pPort2
     *            String
     * @param pSubsystemAutoId
     *            int
     * @throws UnknownHostException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     * @throws NIUnavailableServerException
     * @throws NIServerException
     */
    public synchronized void initialize(final String pIP,
    		final String pUsername, final String pPassword, final String pPort2, int pSubsystemAutoId)
            throws UnknownHostException, NIUnsupportedException,
            NIUnauthorizedServerException, NIUnavailableServerException,
            NIServerException {
        // The device IP and subsystem ID are stored before connecting, so process() can log and
        // tag events with them once the listener is registered.
        deviceIP = pIP; subsystemAutoID = pSubsystemAutoId;
        services = NAPIDSConnection.retrieveDS8KService(pIP, pUsername, pPassword, pPort2, -1);

        NIEventService eventService = services.getEventService();
        // Registration comes last: events may arrive on another thread as soon as this returns,
        // and they read deviceIP and subsystemAutoID.
        eventService.addListener(this);
    }

    @SuppressWarnings("deprecation")
	@Override
    public synchronized void finalize() {
       // The same teardown as an explicit shutdown(); running it twice is harmless because
       // services is nulled after the first disconnect.
       this.shutdown();
    }

    /**
     * Unregisters all listeners and disconnects from the device
     */
    public synchronized void shutdown() {
    	LogTraceHelper mLTH = LogTraceHelper.entry(DSEventListener.class
                .getName(), "shutdown", null);

		// Null when initialize() was never called or shutdown() already ran, so repeated calls
		// skip the disconnect.
		if (services != null) {
			// Remove all listeners, then disconnect
			try {
				NIEventService eventService = services.getEventService();
				eventService.removeAllListeners();
			}catch(NIServerException e) {
				mLTH.traceError("Error removing NI Listeners",e);
			}
			// Disconnect still runs when removing the listeners failed, so the connection is
			// released either way.
			services.disconnect();
			services = null;
		}
		// Dropping the monitor reference breaks the link back to the event workflow once this
		// listener is shut down.
		eventMonitor = null;
		mLTH.exit(null);
    }

    /**
     * Processes events
     *
     * @see com.ibm.storage.ess.ni.application.event.NIEventListener#process(com.ibm.storage.ess.ni.application.event.NIEvent)
     */
    public void process(NIEvent pEvent) {
        // Not synchronized, so events can be handled while initialize() or shutdown() holds the
        // lock.
        LogTraceHelper mLTH = LogTraceHelper.entry(DSEventListener.class
                .getName(), "process", null);
        NAPIEvent nEvent = null;
        try {
            mLTH.traceInfo("ESSNI Event received from " + deviceIP + ": "
                    + pEvent.toString());

            // wrap the received event in a NAPIEvent
            nEvent = new NAPIEvent(deviceIP, deviceIP, "DSEvent", pEvent, Integer.valueOf(subsystemAutoID).intValue());

            // watch this event
            NAPIEventProcessor.postNAPIEvent(nEvent);
        } catch (Exception pException) {
            // Every failure is logged and swallowed, so one bad event never propagates back into
            // the ESSNI event service.
            mLTH.traceError("Error processing ESSNI Event from " + deviceIP
                    + ": " + pEvent.toString(), pException);
        } finally {
            // Logs the wrapped event on exit; it is null when wrapping failed.
            mLTH.exit(nEvent);
        }
    }
}
