package com.ibm.tpc.disk.monitor.napi.xiv;

import com.ibm.tpc.discovery.parser.NAPIXIVEventsParser;
import com.ibm.tpc.monitor.eventcorrelator.data.NAPIEvent;

/**
 * Parses an events output file that has been carried inside a NAPIEvent and persists its contents
 * against the event's top level id.
 */
public class XIVOutputFileEventHandler extends XIVEventHandler {
	private static XIVOutputFileEventHandler instance = null;

	/**
	 * Even though this class is a singleton, declare the constructor as private to
	 * guarantee no instantiation outside of the class.
	 */
	private XIVOutputFileEventHandler() {
		super();
	}

	public static XIVEventHandler getInstance() {
		if (instance == null) {
			instance = new XIVOutputFileEventHandler();
		}
		return instance;
	}

	@Override
	public void handleEvent(NAPIEvent event, String processId) {
		NAPIXIVEventsParser parser = new NAPIXIVEventsParser();
		// This assumes the event payload is an XIVOutputFileEvent; any other payload type throws
		// ClassCastException.
		XIVOutputFileEvent outputFileEvent = (XIVOutputFileEvent) event.getEvent();
		parser.parseAndPersist(outputFileEvent.getFilename(), event.getTopLevelId());
	}

}
