package com.ibm.tpc.disk.monitor.napi;

import com.ibm.tpc.disk.common.CIMOMManager;
import com.ibm.tpc.disk.monitor.napi.ds.DSEventHandlerFactory;
import com.ibm.tpc.disk.monitor.napi.svc.SVCEventHandlerFactory;
import com.ibm.tpc.disk.monitor.napi.xiv.XIVEventHandlerFactory;
import com.ibm.tpc.monitor.eventcorrelator.data.NAPIEvent;
import com.ibm.tpc.monitor.sonas.napi.SonasEventHandlerFactory;

/**
 * This class dispatches NAPI events to the handler factory for their device
 * type.
 */
public class NAPIEventHandlerFactory {
	

	/**
	 * Every id built below begins with "C", followed by the number CIMOMManager returns.
	 */
	private static final String PROCESSID_PREFIX = "C";
	
	/**
	 * Computed once when the class loads, so all DS, SVC and XIV events handled in this JVM share
	 * the same process id.
	 */
	protected static String processId = PROCESSID_PREFIX
	        + CIMOMManager.getUniqueNumberString();

	/**
	 * 
	 * @param nEvent
	 */
	public static void handleNAPIEvent(NAPIEvent nEvent) {

		// The type string is compared by value with equals(); a type not listed below falls
		// through and the event is dropped without any message.
		if ("DSEvent".equals(nEvent.getType())) {
			DSEventHandlerFactory.handleNAPIEvent(nEvent, processId);
		} else if ("SVCEvent".equals(nEvent.getType())) {
			SVCEventHandlerFactory
					.handleNAPIEvent(nEvent, processId);
		} else if ("XIVEvent".equals(nEvent.getType())) {
			XIVEventHandlerFactory.handleNAPIEvent(nEvent, processId);
		} else if ("SONASEvent".equals(nEvent.getType())) {
			// SONAS events keep the process id they arrived with instead of the one shared by this
			// factory.
			SonasEventHandlerFactory.handleNAPIEvent(nEvent, nEvent
					.getProcessID());
		}
	}

	/**
	 * @param nEvent
	 */
	public static NAPIEventHandler getHandler(NAPIEvent nEvent) {
		if ("DSEvent".equals(nEvent.getType())) {

			return DSEventHandlerFactory.getHandler(nEvent);
		} else if ("SVCEvent".equals(nEvent.getType())) {
			return SVCEventHandlerFactory
					.getHandler(nEvent);
		} else if ("XIVEvent".equals(nEvent.getType())) {
			return XIVEventHandlerFactory.getHandler(nEvent);
		} else if ("SONASEvent".equals(nEvent.getType())) {
			return SonasEventHandlerFactory.getHandler(nEvent);
		}
		// Returned for any type not listed above; callers must check for null.
		return null;
	}

}
