package com.ibm.tpc.monitor.eventcorrelator.data;

import com.ibm.tpc.fabric.collection.FabricAlertUtility;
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
 * Builds fabric alerts for blade devices from their stored database row, for new devices, state
 * changes and operational status changes. Property changes produce no alert.
 */
public class SwitchBladeAlertPopulator implements IPopulator {

    /**
     * Static, but set again by every constructor call. The populate methods use traceLogger
     * directly, so an instance must be built before they run.
     */
    private static ILogger msgLogger = null;
    private static ILogger traceLogger = null;
   
    //Device type prefix used in trace and error messages.
    public static final String deviceType = "blade";
    
    static final String className = SwitchBladeAlertPopulator.class.getName();
    
    /**
     * Resource type stored on every blade alert. It differs from the types used to look up alert
     * definitions below.
     */
    private static final short bladeResourceType = 0xD5;
    
    /**
     * Constructor
     */
    public SwitchBladeAlertPopulator()
    {
    
        // The factory's loggers must already be set here, or every later trace check throws
        // NullPointerException.
        msgLogger = EventCorrelatorFactory.msgLogger;
        traceLogger = EventCorrelatorFactory.traceLogger;
    }
    
    /**
     * Returns null when the device has data but no matching alert definition. Throws
     * AlertCreationException when the device has no row at all. The incoming topLvlType, topLvlId
     * and alertCat are replaced by values taken from the device's data before they are used.
     */
    public Alert populateNew(
    		String id, TPCEvent.AlertTopLevelType topLvlType, int topLvlId, TPCEvent.AlertCat alertCat) 
    	throws AlertCreationException
    {
        //Constant method name for populateNew method.
        final String methodName = "populateNew"; 
        if (traceLogger.isLogging()){
            traceLogger.entry(IRecordType.TYPE_ENTRY,className,methodName,deviceType+id); //$NON-NLS-1$
        }
        
        // Stays null unless an alert definition with a positive id is found.
        Alert alert = null;
        String deviceId = id;
        final Hashtable snmpValues = new Hashtable();
        final Hashtable tecValues = new Hashtable();
        
        int computerId;

        //Query the db to obtain the data needed for populating the alert.
        if (TPCEventDBAccessor.getBladeData(deviceId,snmpValues,tecValues)==true)
        {        	        	    
	        //Obtain the list of alerts from the db for the device.
	        int resourceId = this.getResourceId(deviceId, snmpValues);
	        // Lookup order matters. Definitions for this specific resource come first, then the
	        // fabric's, then the ones stored with resource id -1. The first id in the list is used
	        // to build the alert, and the rest are cloned from it.
	        short resourceType = 0x79;
	        short alertCondition = 0x80;
	        ArrayList alertIdList = TPCEventDBAccessor.getAlertIDsByResource(resourceType,resourceId,alertCondition);
	        
	        // Add the alert definitions of the switch's fabric to the list
		    String switchId = ""+resourceId;
		    // switchId holds the blade's own id when it has no switch, because getResourceId falls
		    // back to deviceId.
		    String fabricID = TPCEventDBAccessor.getFabricIDFromSwitch( switchId );
		    // -1 is the fallback for a missing or empty fabric id. Integer.parseInt throws
		    // NumberFormatException on a non-numeric one.
		    resourceId = -1;
		    resourceType = 0x72;
		    if( fabricID != null && fabricID.equals("") == false )	
		    	resourceId = Integer.parseInt(fabricID);
		    else
		    	resourceId = -1;
		    alertIdList.addAll( TPCEventDBAccessor.getAlertIDsByResource( resourceType,resourceId,alertCondition) );
		    
		    // Add the switch alert definitions with resource id -1 to the list
		    resourceId = -1;
		    resourceType = 0x79;
		    alertIdList.addAll( TPCEventDBAccessor.getAlertIDsByResource( resourceType,resourceId,alertCondition) );
		    
	        // Get the first alert id from the list.
	        int alertId = TPCEventDBAccessor.getFirstIDFromArrayList(alertIdList);
	        
	        // Zero or a negative id means no usable definition was found. The method then only
	        // traces and returns null.
	        if (alertId > 0)
	        {
	        	//Populate the alert definition for the alert.
	        	AlertDefinition alertDef = new AlertDefinition();
	        	alertDef.aldAlertID = alertId;
	        	alertDef.aldProductID = 0;
	        	
	        	//Local variable for the alert.	        	
	        	final int serverType = 1;
	        	computerId = TPCEventDBAccessor.getComputerId( serverType );
	        	final int trapType = 104;
	        	final int[] enterprise = MIBConstants.BTAphysicalEntityEvent;
                final int[][] varBindOIDs =
                    MIBConstants.physicalDeviceVarBindOIDs;
                final String tecClass = "PhysicalEntityEvent";
                final Hashtable snmpTable = new Hashtable();
                final Hashtable tecTable = new Hashtable();
                final String eventType = "TPC_NEW_DEVICE_EVENT";
                String severty =
                    "HARMLESS";
                
                // Stored before the SNMP loop so that getPEValue can pick up "eventType" if it is
                // one of the var names.
                snmpValues.put("eventType",eventType);
                tecValues.put("eventType",eventType);
                
                // Set the SNMP table values.
                for(int i=0; i < varBindOIDs.length; i++){
                    // peVarNames is indexed by the OID position, so it must have at least as many
                    // entries as physicalDeviceVarBindOIDs.
                    String value = getPEValue(i,snmpValues);
                    if(value == null)
                    {
                        // Empty strings replace missing values, because Hashtable rejects null
                        // values.
                        value = "";
                    }
                    snmpTable.put(varBindOIDs[i],value);
        	    }
                
                //Set the TEC table values.
                for(int i=0; i < peTecSlotNames.length; i++){
                    String value = (String) tecValues.get(peTecSlotNames[i]);
                    if(value == null)
                    {
                        value ="";
                    }
                    tecTable.put(peTecSlotNames[i],value);
                }
                
                //Add the common TEC attributes to the tec table.
                addCommonTecAttributes(tecTable, severty);
                
                // Add top level fabric information.
                String hldType = ((String)snmpValues.get("HLDType")).trim();
                String hldId = ((String)snmpValues.get("HLDUniqueId")).trim();
                // These overwrite the caller's arguments. The alert always gets FABRIC as its
                // category.
                topLvlId = FabricAlertUtility.determineResourceId( deviceId, hldId );
                topLvlType = FabricAlertUtility.determineResourceType( hldType );
                alertCat = TPCEvent.AlertCat.FABRIC;
                
                // Create the message ID
                final String msgId = "ALR4026I";
                
                // deviceId must be numeric here. getResourceId has already parsed it when no
                // switchId was present.
                final int bladeDeviceId = Integer.parseInt(deviceId);
                Object[] msgValues = null;
                // Message inserts, in order: the device label, then the higher-level device label.
                msgValues = new Object [] {snmpValues.get("label"), snmpValues.get("HLDLabel")};
		        alert = new
                    FabricAlert(
		    		computerId,
		    		bladeDeviceId,
		    		bladeResourceType,
		    		alertDef,
		    		enterprise,
                    trapType,
                    snmpTable,
                    tecClass,
                    tecTable,
                    msgId,
                    msgValues,
                    (String) snmpValues.get("label"), // alert.setAlernativeRID
                    topLvlType,
                    topLvlId,
                    alertCat);
                // 523 is passed unchanged along with the original id.
                alert.setAdditionalInfo(id, 523);	//Notification event that is mapped to Alert
		        
		        // Generate the chain of the alert for all individual alerts (clone from first alert)
		        alert = (FabricAlert)TPCEventDBAccessor.generateAlertChainByCloningFirstAlert(alert,alertIdList);
		        
	        }
	        else if (traceLogger.isLogging()){
		    	traceLogger.text(IRecordType.TYPE_INFO,this,methodName,"No AlertDefinition defined in db for device: "+deviceType+deviceId); //$NON-NLS-1$
		    }
	        
	        // Exit is traced only on the normal path. The exception branch below leaves without an
	        // exit record.
	        if (traceLogger.isLogging()){
	    		traceLogger.exit(IRecordType.TYPE_EXIT,className,methodName); 
	        }

        }
        else //No rows found in db for deviceId
        {
        	throw new AlertCreationException("No data found in db for device: "+deviceType+deviceId);
        }
        
        return alert;            
    }

    /**
     * Any newState other than 1 is treated as missing. It gets the missing trap, the CRITICAL
     * severity and the warning message. oldState is not read.
     */
    public Alert populateStateChange(
    		String id, int newState, int oldState, TPCEvent.AlertTopLevelType topLvlType, int topLvlId, TPCEvent.AlertCat alertCat) 
    	throws AlertCreationException
    {
        //Constant method name for populateStateChange method.
        final String methodName = "populateStateChange"; 
        if (traceLogger.isLogging()){
            traceLogger.entry(IRecordType.TYPE_ENTRY,className,methodName,deviceType+id); //$NON-NLS-1$
        }
        
        Alert alert = null;
        String deviceId = id;
        final Hashtable snmpValues = new Hashtable();
        final Hashtable tecValues = new Hashtable();
        
        int computerId;

        //Query the db to obtain the data needed for populating the alert.
        if (TPCEventDBAccessor.getBladeData(deviceId,snmpValues,tecValues)==true)
        {        	        	    
	        //Obtain the list of alerts from the db for the device.
	        int resourceId = this.getResourceId(deviceId, snmpValues);
	        short resourceType = 0x79;
	        short alertCondition = 0x80;
	        ArrayList alertIdList = TPCEventDBAccessor.getAlertIDsByResource(resourceType,resourceId,alertCondition);
	        
	        // Add the alert definitions of the switch's fabric to the list
		    String switchId = ""+resourceId;
		    String fabricID = TPCEventDBAccessor.getFabricIDFromSwitch( switchId );
		    resourceId = -1;
		    resourceType = 0x72;
		    if( fabricID != null && fabricID.equals("") == false )	
		    	resourceId = Integer.parseInt(fabricID);
		    else
		    	resourceId = -1;
		    alertIdList.addAll( TPCEventDBAccessor.getAlertIDsByResource( resourceType,resourceId,alertCondition) );
		    
		    // Add the switch alert definitions with resource id -1 to the list
		    resourceId = -1;
		    resourceType = 0x79;
		    alertIdList.addAll( TPCEventDBAccessor.getAlertIDsByResource( resourceType,resourceId,alertCondition) );
	        
	        // Get the first alert id from the list.
	        int alertId = TPCEventDBAccessor.getFirstIDFromArrayList(alertIdList);
	        
	        if (alertId > 0)
	        {
	        	//Populate the alert definition for the alert.
	        	AlertDefinition alertDef = new AlertDefinition();
	        	alertDef.aldAlertID = alertId;
	        	alertDef.aldProductID = 0;
	        	
	        	//Local variable for the alert.	        	
		    	final int serverType = 1;
		    	computerId = TPCEventDBAccessor.getComputerId( serverType );
		    	int trapType;
		    	// 1 selects the normal trap type. Every other value selects the missing one.
		    	if (newState == 1)
		    	{
		    		trapType = 112;
		    	}
		    	else
		    	{
		    		trapType = 101;
		    	}
		    	
	        	final int[] enterprise = MIBConstants.BTAphysicalEntityEvent;
                final int[][] varBindOIDs =
                    MIBConstants.physicalDeviceVarBindOIDs;
                final String tecClass = "PhysicalEntityEvent";
                final Hashtable snmpTable = new Hashtable();
                final Hashtable tecTable = new Hashtable();
                final String eventType;
                String severty;
                
                // The event type and severity must follow the same newState test as trapType and
                // msgId, or the alert would carry mixed signals.
                if (newState == 1)
                {
                    eventType = "TPC_NORMAL_DEVICE_EVENT";
                    severty =
                        "HARMLESS";
                }
                else
                {
                    eventType = "TPC_MISSING_DEVICE_EVENT";
                    severty =
                        "CRITICAL";
                }
                
                snmpValues.put("eventType",eventType);
                tecValues.put("eventType",eventType);
                
                // Set the SNMP table values.
                for(int i=0; i < varBindOIDs.length; i++){
                    String value = getPEValue(i,snmpValues);
                    if(value == null)
                    {
                        value = "";
                    }
                    snmpTable.put(varBindOIDs[i],value);
        	    }
                
                //Set the TEC table values.
                for(int i=0; i < peTecSlotNames.length; i++){
                    String value = (String) tecValues.get(peTecSlotNames[i]);
                    if(value == null)
                    {
                        value ="";
                    }
                    tecTable.put(peTecSlotNames[i],value);
                }
                
                //Add the common TEC attributes to the tec table.
                addCommonTecAttributes(tecTable, severty);
                
                // Add top level fabric information.
                String hldType = ((String)snmpValues.get("HLDType")).trim();
                String hldId = ((String)snmpValues.get("HLDUniqueId")).trim();
                topLvlId = FabricAlertUtility.determineResourceId( deviceId, hldId );
                topLvlType = FabricAlertUtility.determineResourceType( hldType );
                alertCat = TPCEvent.AlertCat.FABRIC;
                
                // Create the message ID
                String msgId = "ALR4027W";
                if (newState==1)
                {
                    msgId = "ALR4028I";
                }
                
                final int bladeDeviceId = Integer.parseInt(deviceId);
                Object[] msgValues = null;
                msgValues = new Object [] {snmpValues.get("label"), snmpValues.get("HLDLabel")};
		        alert = new
                    FabricAlert(
		    		computerId,
		    		bladeDeviceId,
		    		bladeResourceType,
		    		alertDef,
		    		enterprise,
                    trapType,
                    snmpTable,
                    tecClass,
                    tecTable,
                    msgId,
                    msgValues,
                    (String) snmpValues.get("label"), // alert.setAlernativeRID
                    topLvlType,
                    topLvlId,
                    alertCat);
                // 523 is passed unchanged along with the original id.
                alert.setAdditionalInfo(id, 523);	//Notification event that is mapped to Alert		 	        
		        
		        // Generate the chain of the alert for all individual alerts (clone from first alert)
		        alert = (FabricAlert)TPCEventDBAccessor.generateAlertChainByCloningFirstAlert(alert,alertIdList);
		        
	        }
	        else if (traceLogger.isLogging()){
		    	traceLogger.text(IRecordType.TYPE_INFO,this,methodName,"No AlertDefinition defined in db for device: "+deviceType+deviceId); //$NON-NLS-1$
		    }
	        
	        if (traceLogger.isLogging()){
	    		traceLogger.exit(IRecordType.TYPE_EXIT,className,methodName); 
	        }

        }
        else //No rows found in db for deviceId
        {
        	throw new AlertCreationException("No data found in db for device: "+deviceType+deviceId);
        }
        
        return alert;
    }

    /**
     * Always returns null, whatever the old and new values are.
     */
    public Alert populatePropertyChange(
    		String id, Hashtable oldValues, Hashtable newValues, TPCEvent.AlertTopLevelType topLvlType, int topLvlId, TPCEvent.AlertCat alertCat) 
    	throws AlertCreationException
    {
    	Alert alert = null;
    	
        // Create an alert only for the operational status change.
        return alert;
    }

    /**
     * Only newStatus is tested. 0 selects alert condition 0x82 and message ALR4030I. Any other
     * value selects 0x81 and ALR4029E. The same condition is used for all three definition
     * lookups.
     */
    public Alert populateOperationalStatusChange(
    		String id, int oldStatus, int newStatus, TPCEvent.AlertTopLevelType topLvlType, int topLvlId, TPCEvent.AlertCat alertCat) 
    	throws AlertCreationException
    {
        //Constant method name for populateOperationalStatusChange method.
        final String methodName = "populateOperationalStatusChange"; 
        if (traceLogger.isLogging()){
            traceLogger.entry(IRecordType.TYPE_ENTRY,className,methodName,deviceType+id); //$NON-NLS-1$
        }
        
        Alert alert = null;
        String deviceId = id;
        final Hashtable snmpValues = new Hashtable();
        final Hashtable tecValues = new Hashtable();
        
        int computerId;

        //Query the db to obtain the data needed for populating the alert.
        if (TPCEventDBAccessor.getBladeData(deviceId,snmpValues,tecValues)==true)
        {        	        	    
	        //Obtain the list of alerts from the db for the device.
	        int resourceId = this.getResourceId(deviceId, snmpValues);
	        short resourceType = 0x79;
            short alertCondition;
                       
            // The condition is chosen before the first lookup, so the resource-specific, fabric
            // and -1 lookups all filter on it.
            if (newStatus == 0)
	        	alertCondition = 0x82;
	        else
            	alertCondition = 0x81;
            
            ArrayList alertIdList = TPCEventDBAccessor.getAlertIDsByResource(resourceType,resourceId,alertCondition);
            
            // Add the alert definitions of the switch's fabric to the list
		    String switchId = ""+resourceId;
		    String fabricID = TPCEventDBAccessor.getFabricIDFromSwitch( switchId );
		    resourceId = -1;
		    resourceType = 0x72;
		    if( fabricID != null && fabricID.equals("") == false )	
		    	resourceId = Integer.parseInt(fabricID);
		    else
		    	resourceId = -1;
		    alertIdList.addAll( TPCEventDBAccessor.getAlertIDsByResource( resourceType,resourceId,alertCondition) );
		    
		    // Add the switch alert definitions with resource id -1 to the list
		    resourceId = -1;
		    resourceType = 0x79;
		    alertIdList.addAll( TPCEventDBAccessor.getAlertIDsByResource( resourceType,resourceId,alertCondition) );
	        
	        // Get the first alert id from the list.
	        int alertId = TPCEventDBAccessor.getFirstIDFromArrayList(alertIdList);
	        
	        if (alertId > 0)
	        {
	        	//Populate the alert definition for the alert.
	        	AlertDefinition alertDef = new AlertDefinition();
	        	alertDef.aldAlertID = alertId;
	        	alertDef.aldProductID = 0;
	        	
	        	//Local variable for the alert.	        	
		    	final int serverType = 1;
		    	computerId = TPCEventDBAccessor.getComputerId( serverType );
		    	final int trapType = 116;
	        	final int[] enterprise = MIBConstants.BTAphysicalEntityEvent;
                final int[][] varBindOIDs =
                    MIBConstants.physicalDeviceVarBindOIDs;
                final String tecClass = "PEOperationalStatusChangeEvent";
                final Hashtable snmpTable = new Hashtable();
                final Hashtable tecTable = new Hashtable();
                final String eventType = "TPC_DEVICE_OPERATIONAL_CHANGE_EVENT";
                final String severty = "MINOR";
                
                snmpValues.put("eventType",eventType);
                tecValues.put("eventType",eventType);
                
                // Set the SNMP table values.
                for(int i=0; i < varBindOIDs.length; i++){
                    String value = getPEValue(i,snmpValues);
                    if(value == null)
                    {
                        value = "";
                    }
                    snmpTable.put(varBindOIDs[i],value);
        	    }
                
                //Set the TEC table values.
                for(int i=0; i < peTecSlotNames.length; i++){
                    String value = (String) tecValues.get(peTecSlotNames[i]);
                    if(value == null)
                    {
                        value ="";
                    }
                    tecTable.put(peTecSlotNames[i],value);
                }
                
                //Add the common TEC attributes to the tec table.
                addCommonTecAttributes(tecTable, severty);
                // Must run after the var-bind loop. Otherwise that loop's puts could overwrite the
                // status entries in snmpTable.
                addOperationalStatusData(snmpTable, tecTable, oldStatus, newStatus);
                
                // Add top level fabric information.
                String hldType = ((String)snmpValues.get("HLDType")).trim();
                String hldId = ((String)snmpValues.get("HLDUniqueId")).trim();
                topLvlId = FabricAlertUtility.determineResourceId( deviceId, hldId );
                topLvlType = FabricAlertUtility.determineResourceType( hldType );
                alertCat = TPCEvent.AlertCat.FABRIC;
                
                // Create the message ID
                String msgId = "ALR4029E";
                if (newStatus==0)
                {
                    msgId = "ALR4030I";
                }
                
                final int bladeDeviceId = Integer.parseInt(deviceId);
                Object[] msgValues = null;
                msgValues = new Object [] {snmpValues.get("label"), snmpValues.get("HLDLabel")};
		        alert = new
                    FabricAlert(
		    		computerId,
		    		bladeDeviceId,
		    		bladeResourceType,
		    		alertDef,
		    		enterprise,
		    		trapType,
                    snmpTable,
                    tecClass,
                    tecTable,
                    msgId,
                    msgValues,
                    (String) snmpValues.get("label"), // alert.setAlernativeRID
                    topLvlType,
                    topLvlId,
                    alertCat);
                alert.setAdditionalInfo(id, 523);	//Notification event that is mapped to Alert     
		        		        
		        // Generate the chain of the alert for all individual alerts (clone from first alert)
		        alert = (FabricAlert)TPCEventDBAccessor.generateAlertChainByCloningFirstAlert(alert,alertIdList);
		        
	        }
	        else if (traceLogger.isLogging()){
		    	traceLogger.text(IRecordType.TYPE_INFO,this,methodName,"No AlertDefinition defined in db for device: "+deviceType+deviceId); //$NON-NLS-1$
		    }
	        
	        if (traceLogger.isLogging()){
	    		traceLogger.exit(IRecordType.TYPE_EXIT,className,methodName); 
	        }

        }
        else //No rows found in db for deviceId
        {
        	throw new AlertCreationException("No data found in db for device: "+deviceType+deviceId);
        }
        
        return alert;
    }
            
    /* Method to add operational status data to the alert table */
    private void addOperationalStatusData(
    		Hashtable snmpTable,
    		Hashtable tecTable,
    		int oldStatus,
    		int newStatus)
    {
    	// Statuses are stored as decimal strings. For example, oldStatus 2 and newStatus 0 become
    	// "2" and "0" in both tables.
    	snmpTable.put(MIBConstants.BTAOldStatus, ""+oldStatus );
    	snmpTable.put(MIBConstants.BTANewStatus, ""+newStatus );
    	tecTable.put("oldStatus", ""+oldStatus);
    	tecTable.put("newStatus", ""+newStatus);
    }	// private void addOperationalStatusData(

    /*
	 * Method to get the resource ID of the alert. Resource ID is switch ID if
	 * part of the switch else its device ID
	 */
    private int getResourceId(
            String deviceId,
            Hashtable values )
    {
        //Initialize resource id.
    	int resourceId = -1;
    	
	    /* Derive the switch id and fabric id of this device. If this device belongs to a switch then the
	     * alert will have a switch alert name.
	     */
    	String tmpId = (String)values.get("switchId");
    	if (tmpId == null || tmpId.equals(""))
    	{
	    	//Id was null.  Use deviceId instead.
			resourceId = Integer.parseInt(deviceId);
			    		
		}
    	else
    	{
	    	//Alert Id is present.
	    	resourceId = Integer.parseInt(tmpId);
    	}
    	return resourceId;	
    }	// private int getResourceId( 
    
    /*****************************************************************************
     * Add the common TEC attributes to the tec table
     * @param tecTable
     ******************************************************************************/
    private void addCommonTecAttributes( Hashtable tecTable, String severty )
	{
		//Add local IPAddress and host to the TEC table.
		String ipAddress = "";
		String hostName = "";
		try {
			ipAddress = InetAddress.getLocalHost().getHostAddress();
			// This is a reverse lookup of the local address. It can return the address text itself
			// when no name is found.
			hostName = InetAddress.getByName(ipAddress).getHostName();
		} catch (UnknownHostException e) {
			e.printStackTrace();
		}
		// Written last, so these keys replace any same-named slots copied from the device data.
		tecTable.put("hostname", hostName);
		tecTable.put("origin", ipAddress);
		tecTable.put("severity", severty);
	}
    
    /**
     * For the "description" and "messageId" entries, the value is the entry's name itself rather
     * than a lookup. Every other entry is read from values and may be null.
     */
    private String getPEValue(int index, Hashtable values)
    {
        if(peVarNames[index].equals("description"))
        {
            return peVarNames[index];
        }
        else if(peVarNames[index].equals("messageId"))
        {
            return peVarNames[index];
        }
        else
        {
            return (String)values.get(peVarNames[index]);
        }
    }

    /**
     * The attributeMap is not used. A non-null map only produces a warning trace before delegating
     * to the six-argument version.
     */
    @Override
	public Alert populateStateChange(
			String id, int newState, int oldState, 
			HashMap attributeMap,
			TPCEvent.AlertTopLevelType topLvlType,
			int topLvlId,
			TPCEvent.AlertCat alertCat)
		throws AlertCreationException {
		
		if (attributeMap != null){
			if (traceLogger.isLogging()) {
				traceLogger.text(
					IRecordType.TYPE_WARN, 
					this,
					"populateStateChange",
					"attributeMap is not applicable for this method");
			}
		}
		
		return populateStateChange(id, newState, oldState,
                topLvlType, topLvlId, alertCat);
	}
}
