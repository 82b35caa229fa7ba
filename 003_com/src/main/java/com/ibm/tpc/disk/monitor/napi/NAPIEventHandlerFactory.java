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

		// These are reference comparisons, not equals(), so only type strings that are the same
		// interned instance as these literals will match; a type string built at runtime falls
		// through and the event is dropped without any message.
		if (nEvent.getType() == "DSEvent") {
			DSEventHandlerFactory.handleNAPIEvent(nEvent, processId);
		} else if (nEvent.getType() == "SVCEvent") {
			SVCEventHandlerFactory
					.handleNAPIEvent(nEvent, processId);
		} else if (nEvent.getType() == "XIVEvent") {
			XIVEventHandlerFactory.handleNAPIEvent(nEvent, processId);
		} else if (nEvent.getType() == "SONASEvent") {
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
		if (nEvent.getType() == "DSEvent") {

			return DSEventHandlerFactory.getHandler(nEvent);
		} else if (nEvent.getType() == "SVCEvent") {
			return SVCEventHandlerFactory
					.getHandler(nEvent);
		} else if (nEvent.getType() == "XIVEvent") {
			return XIVEventHandlerFactory.getHandler(nEvent);
		} else if (nEvent.getType() == "SONASEvent") {
			return SonasEventHandlerFactory.getHandler(nEvent);
		}
		// Returned for any type not listed above; callers must check for null.
		return null;
	}

}
