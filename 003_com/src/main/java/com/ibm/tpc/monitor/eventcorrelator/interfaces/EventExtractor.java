package com.ibm.tpc.monitor.eventcorrelator.interfaces;

/**
 * Turns one raw event string into one or more SmartEvents, reading per-event-type settings through
 * the given DataManager.
 */
public interface EventExtractor {
	/**
	 * Extract and analyze important information from an event, then convert them into
	 * inner <code>SmartEvent</code> representation.
	 * @param dataManager 	<code>DataManager</code> object used for extracting
	 * 						information from the event.
	 * @param event			A data string which represents an event.
	 * @return The <code>SmartEvent</code> in binary form of <code>EventCorrelator</code>.
	 * @exception ExtractEventFailedException If fail to extract an SmartEvent from the event data. 
	 * @see DataManager
	 */
	public SmartEvent[] extractEvent(DataManager dataManager,String event) 
	    throws ExtractEventFailedException ;

}
