package com.ibm.tpc.monitor.eventcorrelator.data;

import com.ibm.tpc.monitor.eventcorrelator.EventCorrelatorFactory;
import com.ibm.tpc.monitor.eventcorrelator.TPCEventDBAccessor;
import com.ibm.tpc.monitor.eventcorrelator.interfaces.AlertCreationException;
import com.ibm.tpc.monitor.eventcorrelator.interfaces.IPopulator;
import com.syrerio.itsrm.server.Alert;
import com.syrerio.itsrm.server.FabricAlert;
import com.syrerio.itsrm.server.guireq.AlertDefinition;
import com.syrerio.sanmgmt.MIBConstants;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

/**
 * This class is used by Event Correlator framework to generate the alerts for devices of
 * type node2Hba The alert is populated with the alert definition, traps related values and 
 * TEC Event related values.
 */
public class Hba2NodeAlertPopulator implements IPopulator {

	static final public String deviceType = "node2hba";

	private static ILogger msgLogger = null;
	private static ILogger traceLogger = null;
	
	static final String className = Hba2NodeAlertPopulator.class.getName();
	
	/**
	 * The default constructor
	 */
	public Hba2NodeAlertPopulator() {
		// The loggers are static but are only assigned here, so calling a populate method before
		// any instance exists would hit a null traceLogger.
		msgLogger = EventCorrelatorFactory.msgLogger;
		traceLogger = EventCorrelatorFactory.traceLogger;
	}
	
	/**
	 * This method generates the alert for a new node2hba device. The alert object 
	 * contains alert definition and snmp and tec details. 
	 * 
	 * @param deviceId String The key used to store the object in data base
	 * @param topLvlType AlertTopLevelType The top level type
	 * @param topLvlId int The top level Id
	 * @param alertCat Alert category
	 * @return Fabric Alert A Fabric Alert object
	 */
	@Override
	public Alert populateNew(String deviceId, TPCEvent.AlertTopLevelType topLvlType,
			int topLvlId, TPCEvent.AlertCat alertCat) throws AlertCreationException {
		final String methodName = "populateNew";
		
		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, deviceType+deviceId );
		}
		
		Alert alert = null;
		Hashtable snmpValues = new Hashtable();
		Hashtable tecValues = new Hashtable();
		// The lookup fills snmpValues and tecValues as a side effect. A false result means the
		// device is unknown, and the method throws instead of returning null.
		if( TPCEventDBAccessor.getNode2HBAData(deviceId, snmpValues, tecValues )){
			
   			// The resource is the host named by toObjectHLDUniqueId when that is present, and the
   			// parsed deviceId otherwise.
   			int resourceId = determineResourceId(deviceId,snmpValues);
   			   			
   			short resourceType = 1;
    		short alertCondition = 174;
    		
    		// Get the object id will be unique
    		String nodeId = (String)snmpValues.get("fromObjectUniqueId");
    		ArrayList remainingAlertIDs = new ArrayList();
    		// remainingAlertIDs is filled with every matching alert definition. The first one
    		// builds the alert, and the alert chain is then cloned from it for the rest.
    		int alertId = getAlertId(resourceType,resourceId,alertCondition,nodeId,remainingAlertIDs);
  			
    		// A non-positive id means no alert definition matched; only a trace line is written
    		// and null is returned.
    		if (alertId > 0) {

    			AlertDefinition alertDef = new AlertDefinition();
    			alertDef.aldAlertID = alertId;
    			alertDef.aldProductID = 0;

    			int serverType = 1;
    			int computerId = TPCEventDBAccessor.getComputerId(serverType);
    			int trapType = 106;
    			int[] enterprise = MIBConstants.BTAphysicalRelationshipEvent ;
    			int[][] varBindOIDs = MIBConstants.physicalRelationshipVarBindOIDs;
     			Hashtable snmpTable = new Hashtable();
     			Hashtable tecTable = new Hashtable();

				String eventType = "TPC_NEW_RELATIONSHIP_EVENT";

				// eventType goes into both value tables before they are copied, so it reaches both
				// the SNMP var-binds and the TEC slots.
				snmpValues.put("eventType", eventType);
				tecValues.put("eventType", eventType);				

				// To store the values against trap minor types
				for (int i = 0; i < varBindOIDs.length; i++) {
					// Missing values become empty strings, so every var-bind OID and TEC slot is
					// always present in the tables.
					String value = getPRValue(i, snmpValues);
					if (value == null) {
						value = "";
					}
					snmpTable.put(varBindOIDs[i], value);
				}				

				String tecClass = "PhysicalRelationshipEvent";

				// To store additional values in tec table
				for (int i = 0; i < prTecSlotNames.length; i++) {
					String value = (String) tecValues.get(prTecSlotNames[i]);
					if (value == null) {
						value = "";
					}
					tecTable.put(prTecSlotNames[i], value);
				}				
				
				String severity = "HARMLESS";

				addCommonTecAttributes(tecTable, severity);				
				String msgId = "ALR4072I";
				Object[] msgValues = null;
				
				// toObjectLabel,fromObjectLabel,hlDeviceName   
				
				String value0 = (String) snmpValues
						.get("toObjectLabel");
				if(value0 == null){
					value0 = "";
				}
				
				String value1 = (String) snmpValues
						.get("fromObjectLabel");
				
				if(value1 == null){
					value1 = "";
				}
				
				String value2 = (String) snmpValues
						.get("toObjectHLDLabel");
				
				if(value2 == null){
					value2 = "";
				}
				
				// Message inserts are in the order fromObjectLabel, toObjectLabel,
				// toObjectHLDLabel, which differs from the order they are read in.
				msgValues = new Object[] { value1, value0,
						value2 };
				

				alert = new FabricAlert(computerId, resourceId, resourceType, alertDef,
    	    	        enterprise, trapType, snmpTable, tecClass, tecTable, msgId, msgValues, value2 );
    	  	    	// Set the additional data for TEC event
    	    	alert.setAdditionalInfo(deviceId, 510);
				alert = (FabricAlert)TPCEventDBAccessor.generateAlertChainByCloningFirstAlert(alert, remainingAlertIDs);    			
    		}
    		else {
       			if (traceLogger.isLogging()) {
    				traceLogger.text(IRecordType.TYPE_INFO, this, methodName, "No AlertDefinition defined in db for device: "+deviceType+deviceId);			
    			}
    			     			
    		}
   				
   			if (traceLogger.isLogging()) {			
   				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName );			
   			}
    			return alert;
		}
		else
			throw new AlertCreationException("No object found for device: "+deviceType+deviceId);
		
	}

	/**
	 * This method is used for trap type events. This Alert object will be used for log messages,
	 * alert message and TEC message. 
	 * 
	 * @param deviceId String The key used to store the object in data base
	 * @param newState int New State
	 * @param oldState int Old State
	 * @param topLvlType AlertTopLevelType The top level type
	 * @param topLvlId int Top Level ID
	 * @param alertCat Alert catagory
	 * @return Alert The populated Alert object  
	 */

	@Override
	public Alert populateStateChange(String deviceId, int newState,
			int oldState, TPCEvent.AlertTopLevelType topLvlType, int topLvlId,
			TPCEvent.AlertCat alertCat) throws AlertCreationException {
		final String methodName = "populateStateChange";
		
		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, deviceType+deviceId );
		}
		
		Alert alert = null;
		Hashtable snmpValues = new Hashtable();
		Hashtable tecValues = new Hashtable();
		if( TPCEventDBAccessor.getNode2HBAData(deviceId, snmpValues, tecValues )){
   			int resourceId = determineResourceId(deviceId,snmpValues);

   			short resourceType = 1;
    		short alertCondition = 174;
    		
    		// Get the object id will be unique
    		String nodeId = (String)snmpValues.get("fromObjectUniqueId");
    		ArrayList remainingAlertIDs = new ArrayList();
    		int alertId = getAlertId(resourceType,resourceId,alertCondition,nodeId,remainingAlertIDs);
  			
  			if (alertId > 0) {
  
  				AlertDefinition alertDef = new AlertDefinition();
  				alertDef.aldAlertID = alertId;
  				alertDef.aldProductID = 0;
  				
    			int serverType = 1;
    			int computerId = TPCEventDBAccessor.getComputerId(serverType);
    			
  				int trapType = 103;
				// State 1 marks the relationship as restored: trap 114, a NORMAL event, HARMLESS
				// severity and ALR4074I. Every other state is treated as missing: trap 103,
				// CRITICAL severity and ALR4073W.
				if (newState == 1) {
					trapType = 114;
				}

   				int[] enterprise = MIBConstants.BTAphysicalRelationshipEvent ;
				int[][] varBindOIDs = MIBConstants.physicalRelationshipVarBindOIDs ; 
				Hashtable snmpTable = new Hashtable();
				Hashtable tecTable = new Hashtable();

				String eventType = "TPC_MISSING_RELATIONSHIP_EVENT";
				if (newState == 1) {
					eventType = "TPC_NORMAL_RELATIONSHIP_EVENT";
				}

				snmpValues.put("eventType", eventType);
				tecValues.put("eventType", eventType);

				// To store the values against trap minor types
				for (int i = 0; i < varBindOIDs.length; i++) {
					String value = getPRValue(i, snmpValues);
					if (value == null) {
						value = "";
					}
					snmpTable.put(varBindOIDs[i], value);
				}

				String tecClass = "PhysicalRelationshipEvent";

				// To store additional values in tec table
				for (int i = 0; i < prTecSlotNames.length; i++) {
					String value = (String) tecValues.get(prTecSlotNames[i]);
					if (value == null) {
						value = "";
					}
					tecTable.put(prTecSlotNames[i], value);
				}				
				
				String severity = "CRITICAL";
				if (newState == 1) {
					severity = "HARMLESS";
				}

				addCommonTecAttributes(tecTable, severity);				
				
				String msgId = "ALR4073W";
				if (newState == 1) {
					msgId = "ALR4074I";
				}
				Object[] msgValues = null;
				
				// toObjectLabel,fromObjectLabel,hlDeviceName   
				
				String value0 = (String) snmpValues
						.get("toObjectLabel");
				if(value0 == null){
					value0 = "";
				}
				
				String value1 = (String) snmpValues
						.get("fromObjectLabel");
				
				if(value1 == null){
					value1 = "";
				}
				
				String value2 = (String) snmpValues
						.get("toObjectHLDLabel");
				
				if(value2 == null){
					value2 = "";
				}
				
				msgValues = new Object[] { value1, value0,
						value2 };
				
				alert = new FabricAlert(computerId, resourceId, resourceType, alertDef,
    	    	        enterprise, trapType, snmpTable, tecClass, tecTable, msgId, msgValues, value2 );
    	  	    	// Set the additional data for TEC event
    	    	alert.setAdditionalInfo(deviceId, 510);
				alert = (FabricAlert)TPCEventDBAccessor.generateAlertChainByCloningFirstAlert(alert, remainingAlertIDs);  				
  			}
  			else {
   				if (traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_INFO, this, methodName, "No AlertDefinition defined in db for device: "+deviceType+deviceId);			
				}	  			
   			}
			

			if (traceLogger.isLogging()) {			
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName );			
			}
			
   			return alert;
		}
		else
			throw new AlertCreationException("No object found in db for device: "+deviceType+deviceId);		
						
	}
	
	public Alert populatePropertyChange(String id,
			Hashtable oldValues, Hashtable newValues, TPCEvent.AlertTopLevelType topLvlType,
			int topLvlId, TPCEvent.AlertCat alertCat) throws AlertCreationException {
		
		// No Alerts for PropertyChange
   		Alert alert = null;
   		return alert;	
	}

	public Alert populateOperationalStatusChange(String id, int oldStatus,
			int newStatus, TPCEvent.AlertTopLevelType topLvlType, int topLvlId,
			TPCEvent.AlertCat alertCat) {
		Alert tmpAlert = null;
		return tmpAlert;
	}

	/**
	 * Add CommonTecAttributes 
	 *
	 * @param tecTable Hashtable
	 * @param severty String
	 */	
	private void addCommonTecAttributes(Hashtable tecTable, String severty)
	{
		String ipAddress = "";
		String hostName = "";
		
		try {
			ipAddress = InetAddress.getLocalHost().getHostAddress();
			// The host name comes from a reverse lookup of the local address. If the lookup fails,
			// both fields stay empty strings and no exception propagates.
			hostName = InetAddress.getByName(ipAddress).getHostName();
		} catch (UnknownHostException e) {
			// consume this exception
			e.printStackTrace();
		}

		tecTable.put("hostname", hostName);
		tecTable.put("origin", ipAddress);
		tecTable.put("severity", severty);
	}

/**
 * Determine resource Id
 *
 * @param computerId String
 * @param motatedTraps Hashtable
 */	
	private int determineResourceId(String computerId, Hashtable motatedTraps){
		int resourceId = -1;
		String hostId = (String)motatedTraps.get("toObjectHLDUniqueId");
		// Either id must parse as an int; a non-numeric id throws NumberFormatException.
		if(hostId!=null && !hostId.equals(""))
			resourceId = Integer.parseInt(hostId);
		else
			resourceId = Integer.parseInt(computerId);
		return resourceId;		
	}
	
	// Description and message id slots carry their own name as value
	private String getPRValue(int index, Hashtable values) {

		// These two slots return their own name instead of a looked-up value.
		if (prVarNames[index].equals("description"))
			return prVarNames[index];
		else if (prVarNames[index].equals("messageId"))
			return prVarNames[index];
		else
			return (String) values.get(prVarNames[index]);
	}

	/**
	 * Determine uniqueAlertId
	 *
	 * @param resourceType short
	 * @param resourceId int
	 * @param condition short
	 * @param deviceId String
	 * @param remainingAlertIDs ArrayList
	 * @return int 
	 */	
	private int getAlertId(short resourceType, int resourceId, short condition, String deviceId, ArrayList remainingAlertIDs){

		 	int mAlertId = -1;
	   		ArrayList mAlertIdList = null;

			//to resource specific alert
			mAlertIdList = TPCEventDBAccessor.getAlertIDsByResource(resourceType,
					resourceId, condition);

			String fabricId = TPCEventDBAccessor.getFabricIdForNode(deviceId);
			// Alerts defined on the node's fabric (resource type 114) are added after the
			// resource-specific ones and before the type-wide ones (resource id -1). This order
			// decides which id comes first.
			if((fabricId != null) && (!(fabricId.equals("")))){
				mAlertIdList.addAll(TPCEventDBAccessor.getAlertIDsByResource((short) 114,
						Integer.parseInt(fabricId), condition));
			}
			//to resource type alert
		   	mAlertIdList.addAll(TPCEventDBAccessor.getAlertIDsByResource(resourceType,
					-1, condition));

		   	//to get first AlertDefinition alert id
	   		mAlertId = TPCEventDBAccessor.getFirstIDFromArrayList(mAlertIdList);

	   		// copy the remaining AlertDefinitions
		   	if(remainingAlertIDs != null){
		   		// The caller's list is replaced rather than appended to. It still contains the
		   		// first id as well.
		   		remainingAlertIDs.clear();
		   		remainingAlertIDs.addAll(mAlertIdList);
		   	}
		   	return mAlertId;
	}
	
	/**
	 * Delegates to the state change method without attribute map; the attribute map
	 * is not used for node2hba devices.
	 * 
	 * @param id String The key of the node2hba device
	 * @param newState int The new state of node2hba
	 * @param oldState int The old state of node2hba
	 * @param attributeMap HashMap Not used
	 * @return Alert The populated Alert object
	 */
	@Override
	public Alert populateStateChange(String id, int newState, int oldState,
			HashMap attributeMap, TPCEvent.AlertTopLevelType topLvlType, int topLvlId,
			TPCEvent.AlertCat alertCat) throws AlertCreationException {
		
		if (attributeMap != null) {
			if (traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_WARN, this, "populateStateChange", "attributeMap is not applicable for this method");
			}
		}
		
		return populateStateChange(id, newState, oldState, topLvlType, topLvlId, alertCat);
	}
}
