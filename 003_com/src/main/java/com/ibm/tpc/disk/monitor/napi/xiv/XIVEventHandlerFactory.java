/*
 * Routes every XIV event to one shared handler. The static block registers the output-file handler
 * under a fixed key, and both the event lookup and handleNAPIEvent ignore the event's kind and
 * fetch that entry. If nothing were stored under the key, handleNAPIEvent would do nothing.
 */
package com.ibm.tpc.disk.monitor.napi.xiv;

import com.ibm.tpc.disk.monitor.napi.NAPIEventHandler;
import com.ibm.tpc.monitor.eventcorrelator.data.NAPIEvent;

import java.io.InvalidClassException;
import java.util.Hashtable;

/**
 * Provides the handler for incoming XIV events.
 * 
 */
public class XIVEventHandlerFactory {

	/**
	 * The only key ever stored in handlerTable.
	 */
	private final static String outputFileHandle = "OUTPUTFILEHANDLE";

	// For known incoming event, we will put it here
	private static Hashtable<String, XIVEventHandler> handlerTable = new Hashtable<String, XIVEventHandler>();

	static {
		// Register output file handler
		handlerTable.put(outputFileHandle, XIVOutputFileEventHandler.getInstance());
	}

	public void registerHandler(Class handlerClass) throws InvalidClassException {
		
	}

	public static void handleNAPIEvent(NAPIEvent nEvent, String processId){
		NAPIEventHandler handler = getHandler(outputFileHandle);
		if (handler != null) {
			handler.handleEvent(nEvent, processId);
		}
	}

	private static NAPIEventHandler getHandler(String handle) {
		return (NAPIEventHandler) handlerTable.get(handle);
	}

    public static NAPIEventHandler getHandler(NAPIEvent nEvent) {
        return getHandler(outputFileHandle);
    }

}
