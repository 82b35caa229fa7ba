/*
 * Routes each DS event to its handler according to the runtime class of the wrapped event. A
 * static table, filled once when the class loads, maps each event class to the singleton handler
 * for that kind of change. handleNAPIEvent looks up the handler, lets it trace the event and then
 * has it handle the event with the caller's process id. Events whose class has no entry are
 * dropped without any message.
 */
package com.ibm.tpc.disk.monitor.napi.ds;

import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIFibreChannelPortCreatedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIFibreChannelPortDeletedEvent;
import com.ibm.storage.ess.ni.event.extensions.NIESSChangedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIESSDeletedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIExtentPoolChangedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIExtentPoolCreatedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIExtentPoolDeletedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NISCSIHostPortChangedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NISCSIHostPortCreatedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NISCSIHostPortDeletedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIStorageServerChangedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIVolumeChangedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIVolumeCreatedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIVolumeDeletedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIVolumeGroupChangedEventImpl;
import com.ibm.tpc.disk.monitor.napi.NAPIEventHandler;
import com.ibm.tpc.monitor.eventcorrelator.data.NAPIEvent;

import java.io.InvalidClassException;
import java.util.Hashtable;

/**
 * This class maps DS event classes to the DSEventHandler instance that
 * handles them.
 */
public class DSEventHandlerFactory {

	public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp\n5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n(C)Copyright Example Corp. 2000, 2014 All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Keys are matched by exact class, because getHandler looks up getClass() of the event, so a
	 * subclass of a registered class finds no handler. Entries are written only in the static
	 * block below.
	 */
	private static Hashtable<Class, DSEventHandler> handlerTable = new Hashtable<Class, DSEventHandler>();

	static {
		// Now register the handlers
		handlerTable.put(NIESSChangedEventImpl.class,  
        		DSESSChangedEventHandler.getInstance());
		handlerTable.put(NIVolumeCreatedEventImpl.class,  
				DSVolumeCreateEventHandler.getInstance());
		handlerTable.put(NIVolumeDeletedEventImpl.class,  
				DSVolumeDeleteEventHandler.getInstance());
		handlerTable.put(NIVolumeChangedEventImpl.class,  
				DSVolumeChangedEventHandler.getInstance());
		handlerTable.put(NIStorageServerChangedEventImpl.class,  
				DSStorageServerChangedEvent.getInstance());
		handlerTable.put(NIExtentPoolChangedEventImpl.class,  
				DSExtentPoolChangedEventHandler.getInstance());
		handlerTable.put(NIExtentPoolDeletedEventImpl.class,  
				DSExtentPoolDeletedEventHandler.getInstance());
		handlerTable.put(NIExtentPoolCreatedEventImpl.class,  
				DSExtentPoolCreatedEventHandler.getInstance());
		handlerTable.put(NIFibreChannelPortCreatedEvent.class,  
				DSFibreChannelPortCreatedEventHandler.getInstance());
		handlerTable.put(NIFibreChannelPortDeletedEvent.class,  
				DSFibreChannelPortDeletedEventHandler.getInstance());
		handlerTable.put(NIESSDeletedEventImpl.class,
				DSESSDeletedEventHandler.getInstance());
		handlerTable.put(NISCSIHostPortCreatedEventImpl.class,  
        		DSSCSIHostPortCreatedEventHandler.getInstance());
		handlerTable.put(NISCSIHostPortChangedEventImpl.class,  
        		DSSCSIHostPortChangedEventHandler.getInstance());
        handlerTable.put(NISCSIHostPortDeletedEventImpl.class,  
        		DSSCSIHostPortDeletedEventHandler.getInstance());
		handlerTable.put(NIVolumeGroupChangedEventImpl.class,  
				DSVolumeGroupChangedEventHandler.getInstance());
	}

	public void registerHandler(Class handlerClass)
			throws InvalidClassException {
	}

	/**
	 * 
	 * @param nEvent
	 */
	public static void handleNAPIEvent(NAPIEvent nEvent, String processId) {
		// A null handler means the event's class is not in the table; the event is then ignored.
		NAPIEventHandler handler = getHandler(nEvent);
		if (handler != null) {
			// Details are traced before handling, so the trace shows the event even when handling
			// fails.
			handler.traceEventDetails(nEvent);
			handler.handleEvent(nEvent, processId);
		}
	}

	/**
	 * @param nEvent
	 */
	public static NAPIEventHandler getHandler(NAPIEvent nEvent) {
		// The wrapped event must be an NIEvent; anything else makes this cast throw
		// ClassCastException to the caller.
		NIEvent niEvent = (NIEvent) nEvent.getEvent();

		// The stored DSEventHandler is widened to the general handler type, and a class with no
		// entry gives null.
		return (NAPIEventHandler) handlerTable.get(niEvent.getClass());
	}

}
