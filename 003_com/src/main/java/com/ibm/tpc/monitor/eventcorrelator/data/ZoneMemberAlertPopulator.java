package com.ibm.tpc.monitor.eventcorrelator.data;

import com.ibm.tpc.monitor.eventcorrelator.EventCorrelatorFactory;
import com.ibm.tpc.monitor.eventcorrelator.interfaces.AlertCreationException;
import com.ibm.tpc.monitor.eventcorrelator.interfaces.IPopulator;
import com.syrerio.itsrm.server.Alert;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Hashtable;

public class ZoneMemberAlertPopulator implements IPopulator {

	/**
	 * Type key that identifies this populator; the zone alias populator uses "zonealias".
	 */
	public static final String deviceType = "zonemember";
	private static ILogger msgLogger = null;
	private static ILogger traceLogger = null;

	static final String className = ZoneMemberAlertPopulator.class.getName();

	/**
	 * Static loggers are reassigned from the factory on each construction, shared by all
	 * instances.
	 */
	public ZoneMemberAlertPopulator() {
		msgLogger = EventCorrelatorFactory.msgLogger;
		traceLogger = EventCorrelatorFactory.traceLogger;
	}
	
	
	@Override
	public Alert populateNew(String id, TPCEvent.AlertTopLevelType topLvlType, int topLvlId, TPCEvent.AlertCat alertCat) throws AlertCreationException {
		// Yields no alert for a new zone member; callers must handle a null result.
		Alert alert = null;
		return alert;
	}


	@Override
	public Alert populateStateChange(String id, int newState, int oldState, TPCEvent.AlertTopLevelType topLvlType, int topLvlId, TPCEvent.AlertCat alertCat)  throws AlertCreationException {
		// Yields no alert for a state change; the HashMap overload returns this same null.
		Alert alert = null;
		return alert;
	}


	@Override
	public Alert populatePropertyChange(String id, Hashtable oldValues,	Hashtable newValues, TPCEvent.AlertTopLevelType topLvlType, int topLvlId, TPCEvent.AlertCat alertCat)  throws AlertCreationException {
		// Property changes produce no alert; both value tables go unread.
		Alert alert = null;
		return alert;
	}


	@Override
	public Alert populateOperationalStatusChange(String id,	int oldStatus, int newStatus, TPCEvent.AlertTopLevelType topLvlType, int topLvlId, TPCEvent.AlertCat alertCat)  {
		// Declares no AlertCreationException, unlike the other populate methods.
		Alert alert = null;
		return alert;
	}

	/*
	 * A method to determine the 16 bit value that describes the alert condition for this alert
	 */
	private short determineAlertCondition(){
		// Zone member condition code; it differs from the alias code 120 but shares resource type
		// 127.
		return 121;
	}

	/*
	 * A method to determine the 16 bit value that describes the type of resource this alert concerns
	 */
	private short determineResourceType(){
		return 127;
	}

	/*
	 * A method to determine the 32 bit id of the resource this alert concerns
	 */
	private int getResourceId( String deviceId, Hashtable values ){
		int resourceId = - 1;
		Object zoneId = values.get( "zoneId" );
		// A null zoneId maps to "", which triggers the deviceId fallback. A non-String zoneId
		// throws ClassCastException.
		String tmpId = zoneId == null ? "" : "" + (String) zoneId;
		// Whichever id is chosen must parse as an int, or NumberFormatException is thrown; for
		// example, "7" gives 7.
		if( tmpId.equals("") )
			resourceId = Integer.parseInt(deviceId);
		else
			resourceId = Integer.parseInt(tmpId);
		return resourceId;
	}

	/*
	 * A method to add attributes that apply to all alerts to the tecTable
	 */
	private void addCommonTecAttributes( Hashtable tecTable, String severty ){

		String ipAddress = "";
		String hostName = "";
		try {
			ipAddress = InetAddress.getLocalHost().getHostAddress();
			// Reverse-resolves the local address, so the host name may be the same as the address
			// text.
			hostName = InetAddress.getByName(ipAddress ).getHostName();
		} catch (UnknownHostException e){
			e.printStackTrace();
		}

		tecTable.put("hostname", hostName);
		tecTable.put( "origin", ipAddress);
		tecTable.put( "severity", severty);
	}
	
	/*
	 * A simple method to decide which name to use in the transient alert's planned remediation field as a connection to the SR value which it's for
	 */
	private String getSRValue(int index, Hashtable values){
		// srVarNames and peVarNames are read at the same index, so they must stay aligned.
		if (srVarNames[index].equals("description"))
			return srVarNames[index];
		else if (peVarNames[index].equals("messageId"))
			return srVarNames[index];
		else
			return (String)values.get(srVarNames[index]);
	}
 

	/**
	 * The attribute map is not used; delegates to the variant without it.
	 */
	public Alert populateStateChange(String id, int newState, int oldState, HashMap attributeMap, TPCEvent.AlertTopLevelType topLvlType, int topLvlId, TPCEvent.AlertCat alertCat)  throws AlertCreationException {

		// Logs only when a map is given and tracing is enabled; the map is otherwise ignored.
		if(attributeMap != null && traceLogger.isLogging()){
			traceLogger.text(IRecordType.TYPE_WARN, this, "populateStateChange", "attributeMap is not applicable for this method");
		}
		return this.populateStateChange( id, newState, oldState, topLvlType, topLvlId, alertCat);
	}
}
