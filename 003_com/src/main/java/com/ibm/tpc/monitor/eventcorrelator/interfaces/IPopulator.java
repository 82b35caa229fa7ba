/*
 * Contract for building an Alert from a device change, with one method for each kind of change:
 * new device, state change (with or without a property map), property change and operational
 * status change. Every method takes a className plus the alert classification (topLevelType,
 * deviceClass, alertCategory), and either returns an Alert or throws AlertCreationException. The
 * constants give name lists for variables and slots, field keys, severity strings and numeric
 * state codes.
 */
package com.ibm.tpc.monitor.eventcorrelator.interfaces;

import com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent;
import com.syrerio.itsrm.server.Alert;

import java.util.HashMap;
import java.util.Hashtable;

public interface IPopulator {
		
	/**
	 * The pe, pr and sr lists come in two kinds, VarNames and TecSlotNames, and their lengths
	 * don't always match. peVarNames has 8 entries but peTecSlotNames has 7, so don't assume the
	 * entries line up by index.
	 */
	public static final String[] peVarNames = new String[] {"CLASS", "entityName", "entityType", "highLevelDevice", "HLDLabel", "HLDType", "state", "eventType"};
	public static final String[] prVarNames = new String[] {"CLASS", "entityName", "uniqueId", "entityType", "toHighLevelDevice", "toHighLevelDeviceLabel", "toHighLevelDeviceType",
		"fromHighLevelDevice", "fromHighLevelDeviceLabel", "fromHighLevelDeviceType", "state", "eventType"};
	public static final String[] srVarNames = new String[] {"CLASS", "entityName", "SANName", "zoneName", "state", "eventType", "active", "zoneSetName"};
	
	public static final String[] peTecSlotNames = new String[] {"uniqueId", "entityType", "label", "type", "highLevelDevice", "state", "eventType"};
	public static final String[] prTecSlotNames = new String[] {"uniqueId", "entityType", "fromObjectUniqueId", "fromObjectLabel", "fromObjectType",
		"fromHighLevelDevice", "toObjectUniqueId", "toObjectLabel", "toObjectType", "toHighLevelDevice", "state", "eventType"};
	public static final String[] srTecSlotNames = new String[] {"SANName", "zoneName", "state", "eventType", 
			"active", "zoneSetName", "highLevelDevice", "entityType"};
	
	public static final String HOSTNAME = "hostname";
	public static final String ORIGIN = "origin";
	public static final String SOURCE = "source";
	public static final String SUB_SOURCE = "sub_source";
	public static final String MSG = "msg";
	public static final String MSG_ID = "messageId";
	public static final String SEVERITY = "severity";
	
	public static final String FATAL = "FATAL";
	public static final String CRITICAL = "CRITICAL";
	public static final String WARNING = "WARNING";
	public static final String MINOR = "MINOR";
	public static final String HARMLESS = "HARMLESS";
	public static final String UNKNOWN = "UNKNOWN";
	/**
	 * The detection and cluster codes run from 0 to 4, and the status codes below reuse 0 to 3. An
	 * int such as 1 therefore means DETECTED in one set and WARN in the other, so the caller must
	 * know which set applies.
	 */
	public static final int MISSING=0;
	public static final int DETECTED=1;
	public static final int CLUSTER_ADDED=2;
	public static final int CLUSTER_REMOVED=3;
	public static final int CLUSTER_MOVED=4;
	
	public static final int ONLINE = 0;
	public static final int WARN = 1;
	public static final int ERROR = 2;
	public static final int PRSWCH = 3;
	
	/**
	 * Builds the Alert for a newly seen device; unlike the change methods, it takes no before and
	 * after values.
	 */
	public Alert populateNew(String className, TPCEvent.AlertTopLevelType topLevelType, int deviceClass, TPCEvent.AlertCat alertCategory)
		throws AlertCreationException;
    /**
     * previousState and currentState are plain ints; the last overload adds a properties map for
     * the same kind of change.
     */
    public Alert populateStateChange(String className, int previousState, int currentState, TPCEvent.AlertTopLevelType topLevelType, 
    		 int deviceClass, TPCEvent.AlertCat alertCategory) throws AlertCreationException;
    /**
     * Both property tables are typed Hashtable<String,Object>, so every key must be a String.
     */
    public Alert populatePropertyChange(String className, Hashtable<String,Object> oldProperties, Hashtable<String,Object> newProperties, 
    		TPCEvent.AlertTopLevelType topLevelType,  int deviceClass, TPCEvent.AlertCat alertCategory) throws AlertCreationException;
    public Alert populateOperationalStatusChange(String className, int oldStatus, int newStatus, TPCEvent.AlertTopLevelType topLevelType, 
    		int deviceClass, TPCEvent.AlertCat alertCategory) throws AlertCreationException;
    public Alert populateStateChange(String className, int oldState, int newState, HashMap<String,Object> properties,
    		TPCEvent.AlertTopLevelType topLevelType,  int deviceClass, TPCEvent.AlertCat alertCategory)throws AlertCreationException;
}
