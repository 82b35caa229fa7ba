package com.ibm.tpc.monitor.eventcorrelator.data;

import java.util.Hashtable;

/**
 * Data holder for property change events.
 */
public class PropertyChangeEvent extends EntityEvent {

	/**
	 * Hashtable of the old values (for the properties that changed)
	 */
	private Hashtable oldValues = null;
	/**
	 * Hashtable of the new values (for the properties that changed)
	 */
	private Hashtable newValues = null;

	/**
	 * Constructor.
	 * 
	 * @param type
	 *            entity type for the event
	 * @param uniqueId
	 *            unique ID for the entity
	 * @param oldValues
	 *            Hashtable of the old values
	 * @param newValues
	 *            Hashtable of the new values
	 */
	public PropertyChangeEvent(String type, String uniqueId, Hashtable oldValues,
			Hashtable newValues, TPCEvent.AlertTopLevelType toplvlType,
			int toplvlID, TPCEvent.AlertCat alertCat) {
		// Every property change event gets this event name, regardless of entity type.
		super(type, uniqueId, toplvlType, toplvlID, alertCat);
		eventName = "TPC_PROPERTY_CHANGE_EVENT";
		// The tables are stored as given, without copying, so later changes by the caller show
		// through the getters.
		this.oldValues = oldValues;
		this.newValues = newValues;
	}
	public PropertyChangeEvent(String type, String uniqueId, Hashtable oldValues,
			Hashtable newValues, TPCEvent.AlertTopLevelType toplvlType,
			int toplvlID, TPCEvent.AlertCat alertCat, boolean suppressAlertsFlag) {
		// This behaves like the shorter constructor and additionally sets the alert suppression
		// flag.
		this(type, uniqueId, oldValues, newValues, toplvlType, toplvlID, alertCat);
		this.suppressAlerts = suppressAlertsFlag;
	}

	/**
	 * Returns a hashtable of the old values associated with this event.
	 * 
	 * @return hashtable of old values
	 */
	public Hashtable getOldValues() {
		return oldValues;
	}

	/**
	 * Returns a hashtable of the new values associated with this event.
	 * 
	 * @return hashtable of new values
	 */
	public Hashtable getNewValues() {
		return newValues;
	}

	/**
	 * Returns a string representation of the property change event.
	 * 
	 * @return string representation of the property change event
	 */
	public String toString() {
		StringBuilder buf = new StringBuilder();
		buf.append(eventName);
		buf.append("(" + timeStamp + ")");
		buf.append(" for entity ");
		// Type and unique ID are joined with no separator between them.
		buf.append(type + uniqueId);
		return buf.toString();
	}

}
