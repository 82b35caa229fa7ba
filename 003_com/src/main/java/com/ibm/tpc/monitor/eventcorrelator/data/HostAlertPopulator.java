/*
 * Builds FabricAlert objects for a host (computer) resource in three cases: the host is new, its
 * state changes, or its operational status changes. Each populate method first loads the host's
 * SNMP and TEC values through TPCEventDBAccessor and throws AlertCreationException when none are
 * found. The new and state-change methods also skip a hypervisor host and check whether the host
 * is a NAS filer. Each method then picks a resource type and alert condition, looks up alert
 * definition IDs and continues only when the first one is positive. It fills a varbind table
 * through getPEValue and a TEC slot table, adds common TEC attributes, constructs the FabricAlert
 * and chains it with generateAlertChainByCloningFirstAlert. The constructor sets the static
 * loggers that every instance shares.
 */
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
 * Implements IPopulator for hosts. populatePropertyChange always returns null, and the HashMap
 * overload of populateStateChange delegates to the six-argument version.
 */
public class HostAlertPopulator implements IPopulator {

	/**
	 * Prefixed to the id in trace and exception text, so id "42" is written as "host42".
	 */
	public static final String deviceType = "host";
	/**
	 * Both loggers are static and stay null until an instance is constructed. The populate methods
	 * call traceLogger.isLogging() without a null check, so construction must come first.
	 */
	private static ILogger msgLogger = null;
	private static ILogger traceLogger = null;
	static final String className = HostAlertPopulator.class.getName();

	/**
	 * Constructor - picks up the loggers of the event correlator
	 */
	public HostAlertPopulator() 
	{
		// Every construction overwrites these static fields, so the most recent assignment applies
		// to all instances.
		msgLogger = EventCorrelatorFactory.msgLogger;
		traceLogger = EventCorrelatorFactory.traceLogger;		
	}	

	/*
	 * (non-Javadoc)
	 * @see com.ibm.tpc.monitor.eventcorrelator.interfaces.IPopulator#populateNew(java.lang.String, com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent.AlertTopLevelType, int, com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent.AlertCat)
	 */
	public Alert populateNew(String id, TPCEvent.AlertTopLevelType topLvlType, int topLvlId, TPCEvent.AlertCat alertCat) throws AlertCreationException {
		final String methodName = "populateNew";
		if (traceLogger.isLogging() )
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, deviceType+id);
		
		// Stays null on each path that creates no alert, and that null is what the caller
		// receives.
		Alert ret=null;	    

		String deviceId = id;  
	    
		// Get the physical entity SNMP and TEC database values 
		Hashtable snmpValues=new Hashtable();
		Hashtable tecValues=new Hashtable();

        // Check to see if host is the hypervisor (for theResourceId).
		// If so, then return null.
        String hypervisorID = TPCEventDBAccessor.getHypervisorID(deviceId);
        // A null lookup means no hypervisor is recorded, so the host goes on. Only an exact string
        // match with deviceId stops alert creation here.
        if (hypervisorID != null) {
        	if (deviceId.equals(hypervisorID)) {
		        if (traceLogger.isLogging()) {
            		traceLogger.text(IRecordType.TYPE_INFO, this,  methodName, "No computer alert for hypervisor");
        		}
        		if (traceLogger.isLogging()) {
           			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        		}
        		return ret;
        	}
        }

		String sIsNas = null;
		short isNAS = 0;
	    // getHostData fills snmpValues and tecValues for this id. A false result leads to the else
	    // branch, which throws AlertCreationException instead of returning null.
	    if( TPCEventDBAccessor.getHostData(deviceId, snmpValues, tecValues) ) { 
        	// A null or empty flag leaves isNAS at 0. Any text that is not a short number makes
        	// Short.parseShort throw NumberFormatException. Only the value 1 selects the NAS
        	// branches below, so "1" gives a NAS alert and "0" or "2" gives a plain host alert.
        	sIsNas = TPCEventDBAccessor.getisNasFilerForComputerID(id);
        	if (sIsNas != null) {
        		if (sIsNas.length() != 0) {
	        		isNAS = Short.parseShort(sIsNas);
	        	}
        	}
	
	        // Now get resource ID, type, alert ID and condition from the device
	        int theResourceId = Integer.parseInt(id);
	        // theResourceId comes from Integer.parseInt(id), so id must be decimal integer text or
	        // a NumberFormatException escapes.
	        short theResourceType = -1;
            short alertBaseCondition = -1;
	        ArrayList alertIDs = new ArrayList();
	        int theAlertID = -1;

            // NAS filers use the fixed resource type and condition constants and query alert IDs
            // bound to this resource. Other hosts use getAlertIDByCondition, which receives
            // alertIDs. Whatever alertIDs holds afterwards becomes the cloning list for the alert
            // chain.
            if (isNAS == 1) {
            	theResourceType = 205;
            	alertBaseCondition = 288;
            	alertIDs = TPCEventDBAccessor.getAlertIDsByConditionForResources(288, (short)205, theResourceId, (short)205, theResourceId);
                // Get the first one found.
	            theAlertID = TPCEventDBAccessor.getFirstIDFromArrayList(alertIDs);
            } else {	        
	            theResourceType = 1;
	            alertBaseCondition = 31;	        
	            theAlertID = TPCEventDBAccessor.getAlertIDByCondition(alertBaseCondition, alertIDs); 
            }
	        
	        // An ID of zero or below means no alert definition matched. The method then only
	        // traces and returns null.
	        if (theAlertID > 0) {
	
		        AlertDefinition ad = new AlertDefinition();
		        ad.aldAlertID = theAlertID;
		        
		        // For a NAS filer the alert's parent resource is the filer itself, with product 3.
		        // Otherwise the parent is resolved by getComputerId from the fixed id held in
		        // parentOfNASId.
		        int parentOfNASId = 1;
		        int parentOfNASAlertResourceId = -1;
		        if (isNAS == 1) {
		        	ad.aldProductID = 3;
			        parentOfNASAlertResourceId = theResourceId;
            	} else {
			        ad.aldProductID = 0;
			        parentOfNASAlertResourceId = TPCEventDBAccessor.getComputerId(parentOfNASId);
		        }

		        /* The physical device MIB variable binding set */
		        int varBindOIDs[][] = MIBConstants.physicalDeviceVarBindOIDs;

		        // Hashtable of the varBind OIDs and values
		        Hashtable varBindList = new Hashtable();

		        // Generate the SNMP hashtable data for the the physical entity
		        String tecClass = "PhysicalEntityEvent";
			    Hashtable tecList = new Hashtable();
			    
		        String eventType = "TPC_NEW_DEVICE_EVENT";
		        // Storing eventType in both tables before the copy loops lets any varbind or TEC
		        // slot named "eventType" pick up this value.
		        snmpValues.put("eventType",eventType);
		        tecValues.put("eventType",eventType);

		        // varBindOIDs[i] is paired by position with peVarNames[i] inside getPEValue, so
		        // peVarNames needs at least as many entries as physicalDeviceVarBindOIDs. A null
		        // value becomes "" because Hashtable.put rejects null values.
		        for (int i=0; i < varBindOIDs.length; i++) {
		        	String val = getPEValue(i, snmpValues);
		        	if (val == null) {
		        		val = "";
		        	}
		        	varBindList.put (varBindOIDs[i], val);
		        }
		        
		        // Copies each named TEC slot. A missing slot is stored as "" for the same
		        // Hashtable reason.
		        for (int i=0; i < peTecSlotNames.length; i++) {
		        	String val = (String)tecValues.get(peTecSlotNames[i]);
		        	if (val == null) {
		        		val = "";
		        	}
		        	tecList.put (peTecSlotNames[i], val);
		        }
		        
		        /* Add the local host name, address and the severity to the TEC list */
		        String devSeverity="HARMLESS";

			    // Runs after the slot copy, so its hostname, origin and severity keys overwrite
			    // any slot with the same name.
			    addCommonTecAttributes (tecList, devSeverity);
	
		        // The non-NAS message ID is the default, and isNAS == 1 switches to the NAS one.
		        String msgId = "ALR4041I";
		        if (isNAS == 1) {
		        	msgId = "ALR4528I";
		        }
		
		        /* Generate the replacement strings for the message buffer */
		        String labelBuffer = "";
		        Object[] replacements =  null;
		        // When snmpValues has no "label" key, string concatenation turns the null into the
		        // text "null" in labelBuffer and in the replacement array.
		        String label = (String)snmpValues.get("label");
		        labelBuffer += label;
		        replacements =  new Object[]{labelBuffer};
		
		        /* Create the new device alert (trap type 104) */
		        if (isNAS == 1) {
		        	// The storage subsystem ID is parsed as an int, so null or non-numeric text
		        	// throws NumberFormatException.
		        	int storageSystemID = Integer.parseInt(TPCEventDBAccessor.getSubsystemIDForComputerID(id));
			        // A NAS alert is filed under the storage system top level, using the subsystem
			        // ID from the line above.
			        ret = new FabricAlert(parentOfNASAlertResourceId, 
			        		theResourceId,
					        theResourceType, 
					        ad, 
					        MIBConstants.BTAphysicalEntityEvent, 
					        104, 
					        varBindList, 
					        tecClass, 
					        tecList, 
					        msgId,
					        replacements,
					        labelBuffer,
					        TPCEvent.AlertTopLevelType.STORAGESYSTEM,
					        storageSystemID,
					        TPCEvent.AlertCat.STORAGESYSTEM);
		        } else {
			        // A plain host alert is filed under SERVER, with the parent resource ID from
			        // getComputerId as its top-level ID.
			        ret = new FabricAlert(parentOfNASAlertResourceId, 
					        theResourceId,
					        theResourceType, 
					        ad, 
					        MIBConstants.BTAphysicalEntityEvent, 
					        104, 
					        varBindList, 
					        tecClass, 
					        tecList, 
					        msgId,
					        replacements,
					        labelBuffer,
					        TPCEvent.AlertTopLevelType.SERVER,
					        parentOfNASAlertResourceId,
					        TPCEvent.AlertCat.SERVER);
		        }
		        String additionalInfo = id;
		        // The raw id string is attached as additional info, with 512 passed as the second
		        // argument.
		        ret.setAdditionalInfo(additionalInfo, 512);
		        
		        // Generate the child/parent relationships for this alert
		        ArrayList cloningAlertIDs = alertIDs;
		        // The chain builder receives the new alert and the full list of matching IDs. Its
		        // result is cast back to FabricAlert and becomes the returned alert.
		        ret = (FabricAlert) TPCEventDBAccessor.generateAlertChainByCloningFirstAlert(ret, cloningAlertIDs);
	        } else {
	        	if (traceLogger.isLogging()) {
		        	traceLogger.text(IRecordType.TYPE_INFO, this, methodName, "No AlertDefinition defined for device: "+deviceType+deviceId);
		        }
	        }
		
    	} else {
    		// Thrown when getHostData finds no record. Callers must tell this apart from a null
    		// return, which means "no alert needed".
    		AlertCreationException e = new AlertCreationException("No object found for device: "+deviceType+deviceId);
    		throw e;
    	}
		
		if (traceLogger.isLogging() )
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		
        return ret;

	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.tpc.monitor.eventcorrelator.interfaces.IPopulator#populateStateChange(java.lang.String, int, int, com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent.AlertTopLevelType, int, com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent.AlertCat)
	 */
	public Alert populateStateChange(String id, int newState, int oldState, TPCEvent.AlertTopLevelType topLvlType, int topLvlId, TPCEvent.AlertCat alertCat) throws AlertCreationException {
		final String methodName = "populateStateChange";
		if (traceLogger.isLogging() )
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, deviceType+id);
		
		// Same flow as populateNew, but the condition, trap, severity and message depend on
		// newState.
		Alert ret=null;	    

		String deviceId = id;  
	    
		// Get the physical entity SNMP and TEC database values 
		Hashtable snmpValues=new Hashtable();
		Hashtable tecValues=new Hashtable();

        // Check to see if host is the hypervisor (for theResourceId).
		// If so, then return null.
        String hypervisorID = TPCEventDBAccessor.getHypervisorID(deviceId);
        // Hypervisor hosts get no state-change alert, and null is returned as in populateNew.
        if (hypervisorID != null) {
        	if (deviceId.equals(hypervisorID)) {
		        if (traceLogger.isLogging()) {
            		traceLogger.text(IRecordType.TYPE_INFO, this,  methodName, "No computer alert for hypervisor");
        		}
        		if (traceLogger.isLogging()) {
           			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        		}
        		return ret;
        	}
        }

		String sIsNas = null;
		short isNAS = 0;
	    if( TPCEventDBAccessor.getHostData(deviceId, snmpValues, tecValues) ) { 
        	sIsNas = TPCEventDBAccessor.getisNasFilerForComputerID(id);
        	if (sIsNas != null) {
        		if (sIsNas.length() != 0) {
	        		// Same rule as populateNew: only the parsed value 1 selects the NAS branches,
	        		// and non-numeric text throws NumberFormatException.
	        		isNAS = Short.parseShort(sIsNas);
	        	}
        	}
	
	        // Now get resource ID, type and alert condition
	        int theResourceId = Integer.parseInt(deviceId);
	        // Resource type starts at 1 and becomes 205 for a NAS filer. The NAS queries below
	        // also pass 205 explicitly.
	        short theResourceType = 1;
	        if (isNAS == 1) {
	        	theResourceType = 205;
	        }
	        
            short alertCondition = -1;
	        ArrayList alertIDs = new ArrayList();
	        
	        // Only newState == 1 counts as returning to normal. Any other value, such as 0, 2 or
	        // -1, is handled as a missing device. For example, newState 2 on a non-NAS host uses
	        // condition 15, trap 101 and severity CRITICAL.
	        if (newState == 1) {
				// New Normal device alert
	        	if (isNAS == 1) {
		        	alertCondition = 290;
		            alertIDs = TPCEventDBAccessor.getAlertIDsByConditionForResources(290, (short)205, theResourceId, (short)205, theResourceId);
		        } else {	        
		        	alertCondition = 31;
		        	// Non-NAS hosts gather IDs from several resource scopes through getAlertIDs,
		        	// while NAS filers query only their own resource.
		        	alertIDs = getAlertIDs(theResourceType, theResourceId, alertCondition, deviceId);
		        }
	        } else {
				// missing device alert        
	        	if (isNAS == 1) {
		        	alertCondition = 289;
		            alertIDs = TPCEventDBAccessor.getAlertIDsByConditionForResources(289, (short)205, theResourceId, (short)205, theResourceId);
		        } else {	        
		        	alertCondition = 15;
		        	alertIDs = getAlertIDs(theResourceType, theResourceId, alertCondition, deviceId);
		        }
	        }
	        
            // Get the first one found.
	        int theAlertID = TPCEventDBAccessor.getFirstIDFromArrayList(alertIDs);
	        
	        // No positive first ID means no definition applies, so the method traces and returns
	        // null.
	        if (theAlertID > 0) {
	
		        AlertDefinition ad = new AlertDefinition();
		        ad.aldAlertID = theAlertID;
		        int parentOfNASId = 1;
		        int parentOfNASAlertResourceId = -1;
		        // The parent resource is chosen as in populateNew: the filer itself with product
		        // 3, or the computer from getComputerId(1) with product 0.
		        if (isNAS == 1) {
		        	ad.aldProductID = 3;
			        parentOfNASAlertResourceId = theResourceId;
            	} else {
			        ad.aldProductID = 0;
			        parentOfNASAlertResourceId = TPCEventDBAccessor.getComputerId(parentOfNASId);
		        }
		
		        /* The physical device MIB variable binding set */
		        int varBindOIDs[][] = MIBConstants.physicalDeviceVarBindOIDs;
		
		        // Hashtable of the varBind OIDs and values
		        Hashtable varBindList = new Hashtable();
		
		        // Generate the SNMP hashtable data for the the physical entity
		        String tecClass = "PhysicalEntityEvent";
			    Hashtable tecList = new Hashtable();
			    
			    String eventType="";
			    int trap;

		        // Trap 112 marks a return to normal and trap 101 a missing device. eventType is
		        // stored before the copy loops so they can read it.
		        if (newState == 1) {
		        	// new Normal device alert
		        	eventType = "TPC_NORMAL_DEVICE_EVENT";
		        	trap = 112;
			        snmpValues.put("eventType",eventType);
			        tecValues.put("eventType",eventType);
			        for (int i=0; i < varBindOIDs.length; i++) {
			        	// Unlike populateNew, here "" + value turns a null lookup into the text
			        	// "null" rather than an empty string.
			        	String val = ""+getPEValue(i, snmpValues);
			        	varBindList.put (varBindOIDs[i], val);
			        }
			        for (int i=0; i < peTecSlotNames.length; i++) {
			        	// Same conversion for TEC slots: an absent slot is stored as the text
			        	// "null".
			        	String val = ""+(String)tecValues.get(peTecSlotNames[i]);
			        	tecList.put (peTecSlotNames[i], val);
			        }
		        } else {
		        	// missing device alert
		        	eventType = "TPC_MISSING_DEVICE_EVENT";		        	
		        	trap = 101;
			        snmpValues.put("eventType",eventType);
			        tecValues.put("eventType",eventType);			
			        for (int i=0; i < varBindOIDs.length; i++) {
			        	String val = ""+getPEValue(i, snmpValues);
			        	varBindList.put (varBindOIDs[i], val);
			        }
			        for (int i=0; i < peTecSlotNames.length; i++) {
			        	String val = ""+(String)tecValues.get(peTecSlotNames[i]);
			        	tecList.put (peTecSlotNames[i], val);
			        }
		        }
		        
		        /* Add the local host name, address and the severity to the TEC list */
		        String devSeverity="HARMLESS";
		        // HARMLESS is used for a return to normal and CRITICAL for any other state.
		        if (newState != 1) {
		        	devSeverity="CRITICAL";
		        }		        

			    addCommonTecAttributes (tecList, devSeverity);
	
			    String msgId = "";
		        // For a non-NAS host both branches return ret, which is still null here, so only
		        // NAS filers get a state-change alert from this method.
		        if (newState == 1) {
		        	// new "normal" device        	
		        	if (isNAS == 1) {
		        		msgId="ALR4530I";
		        	} else {
		        		return ret;
		        	}		        	
		        } else {
		        	// missing device 
		        	if (isNAS == 1) {
		        		msgId="ALR4529I";		        		
		        	} else {
		        		return ret;
		        	}		        	
		        }
		
		        /* Generate the replacement strings for the message buffer */
		        String labelBuffer = "";
		        Object[] replacements =  null;
		        String label = (String)snmpValues.get("label");
		        labelBuffer += label;
		        replacements =  new Object[]{labelBuffer};
		        
		        // The parameters are reassigned locally. Java passes them by value, so the
		        // caller's variables are unchanged, and the values the caller passed are replaced
		        // before the alert is built.
		        if (isNAS == 1) {
		        	// The subsystem ID text must parse as an int, or a NumberFormatException
		        	// escapes.
		        	topLvlId = Integer.parseInt(TPCEventDBAccessor.getSubsystemIDForComputerID(id));
		        	topLvlType = TPCEvent.AlertTopLevelType.STORAGESYSTEM;
		        	alertCat = TPCEvent.AlertCat.STORAGESYSTEM;
		        } else {
		        	topLvlId = theResourceId;	        	
		        	topLvlType = TPCEvent.AlertTopLevelType.SERVER;		        
		        	alertCat = TPCEvent.AlertCat.SERVER;
		        }
		
		        /* Create the state change alert */
		        ret = new FabricAlert(parentOfNASAlertResourceId, 
				        theResourceId,
				        theResourceType, 
				        ad, 
				        MIBConstants.BTAphysicalEntityEvent, 
				        trap, 
				        varBindList, 
				        tecClass, 
				        tecList, 
				        msgId,
				        replacements,
				        labelBuffer,
				        topLvlType,
				        topLvlId,
				        alertCat);
		        
		        // Stores the original id string as additional info, as in populateNew.
		        String additionalInfo = id;
		        ret.setAdditionalInfo(additionalInfo, 512);

			    // Generate the child/parent relationships for this alert
			    ArrayList cloningAlertIDs = alertIDs;
			    // The returned alert is the one produced by the chain builder from alertIDs, not
			    // the FabricAlert constructed above.
			    ret = (FabricAlert) TPCEventDBAccessor.generateAlertChainByCloningFirstAlert(ret, cloningAlertIDs);	        
		        
 
	        } else {
	        	if (traceLogger.isLogging()) {
	        		traceLogger.text(IRecordType.TYPE_INFO, this, methodName, "No AlertDefinition defined for device: "+deviceType+deviceId);
	        	}
	        }
		
    	} else {
    		AlertCreationException e = new AlertCreationException("No object found for device: "+deviceType+deviceId);
    		throw e;
    	}
		
		if (traceLogger.isLogging() )
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		
        return ret;
		
	}

	/* 
	 * (non-Javadoc)
	 * @see com.ibm.tpc.monitor.eventcorrelator.interfaces.IPopulator#populatePropertyChange(java.lang.String, java.util.Hashtable, java.util.Hashtable, com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent.AlertTopLevelType, int, com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent.AlertCat)
	 */
	public Alert populatePropertyChange(String id, Hashtable oldProperties, Hashtable newProperties, TPCEvent.AlertTopLevelType topLvlType, int topLvlId, TPCEvent.AlertCat alertCat) throws AlertCreationException {
		// No property change alerts are populated for hosts
		return null;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.tpc.monitor.eventcorrelator.interfaces.IPopulator#populateOperationalStatusChange(java.lang.String, int, int, com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent.AlertTopLevelType, int, com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent.AlertCat)
	 */
	public Alert populateOperationalStatusChange(String id, int oldStatus, int newStatus, TPCEvent.AlertTopLevelType topLvlType, int topLvlId, TPCEvent.AlertCat alertCat) throws AlertCreationException {
		final String methodName = "populateOperationalStatusChange";
		if (traceLogger.isLogging() )
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, deviceType+id);
		
		// Unlike the other two populate methods, this path has no hypervisor or NAS check, and the
		// resource type is always 1.
		Alert ret=null;	    

		String deviceId = id;  
	    
		// Get the physical entity SNMP and TEC database values 
		Hashtable snmpValues=new Hashtable();
		Hashtable tecValues=new Hashtable();
	    // When no host data is found, the else branch throws AlertCreationException.
	    if( TPCEventDBAccessor.getHostData(deviceId, snmpValues, tecValues) ) { 
	        
	        // Now get resource ID, type, alert ID and condition from the device
	        int theResourceId = Integer.parseInt(id);
	        short theResourceType = 1;
            short alertBaseCondition;
            
            // A newStatus of 0 selects condition 173. Every other value selects 172, so 1, 2 and
            // -1 are treated alike.
            if( newStatus == 0 ){
            	alertBaseCondition = 173;
            }else{
            	alertBaseCondition = 172;
            }
                 
	        // IDs are collected across all host scopes by getAlertIDs, and the first one decides
	        // whether an alert is built.
	        ArrayList alertIDs = getAlertIDs(theResourceType, theResourceId, alertBaseCondition, deviceId); 
	        int theAlertID = TPCEventDBAccessor.getFirstIDFromArrayList(alertIDs);
	        
	        if (theAlertID > 0) {
	
		        AlertDefinition ad = new AlertDefinition();
		        ad.aldAlertID = theAlertID;
		
		        int parentOfSystemId = 1;
		        ad.aldProductID = 0;
		        int parentOfSystemAlertResourceId = -1;
		        // The parent resource always comes from getComputerId with the fixed id 1, and the
		        // product ID is always 0.
		        parentOfSystemAlertResourceId = TPCEventDBAccessor.getComputerId(parentOfSystemId);
		
		        /* The physical device MIB variable binding set */
		        int varBindOIDs[][] = MIBConstants.physicalDeviceVarBindOIDs;
		
		        // Hashtable of the varBind OIDs and values
		        Hashtable varBindList = new Hashtable();
		
		        // Generate the SNMP hashtable data for the the physical entity
		        String tecClass = "PEOperationalStatusChangeEvent";
			    Hashtable tecList = new Hashtable();
			    
                    // A different TEC class and event type mark this as an operational status
                    // change rather than a device event.
                    String eventType = "TPC_DEVICE_OPERATIONAL_CHANGE_EVENT";
		        snmpValues.put("eventType",eventType);
		        tecValues.put("eventType",eventType);	
                    
		        // Copies the varbind values the same way as populateNew, replacing null with ""
		        // because a Hashtable cannot hold null.
		        for (int i=0; i < varBindOIDs.length; i++) {
		        	String val = getPEValue(i, snmpValues);
		        	if (val == null) {
		        		val = "";
		        	}
		        	varBindList.put (varBindOIDs[i], val);
		        }
		        
		        for (int i=0; i < peTecSlotNames.length; i++) {
		        	// A slot name missing from tecValues is stored as an empty string.
		        	String val = (String)tecValues.get(peTecSlotNames[i]);
		        	if (val == null) {
		        		val = "";
		        	}
		        	tecList.put (peTecSlotNames[i], val);
		        }
		        
		        /* Add the local host name, address and the severity to the TEC list */
		        String devSeverity="MINOR";

		        // Severity is MINOR whatever the old and new status values are.
		        addCommonTecAttributes (tecList, devSeverity);
                    
                    // Runs after the common attributes, so the oldStatus and newStatus keys are
                    // added last.
                    addOperationalStatusData(varBindList, tecList, oldStatus, newStatus);
                    
		        // The warning message ID is the default, and newStatus 0 switches it to the
		        // informational one.
		        String msgId = "ALR4044W";
                    if( newStatus == 0 ){
                    	msgId = "ALR4045I";
                    }
		
		        /* Generate the replacement strings for the message buffer */
		        String labelBuffer = "";
		        Object[] replacements =  null;
		        // A missing label becomes the text "null" through concatenation, as in the other
		        // methods.
		        String label = (String)snmpValues.get("label");
		        labelBuffer += label;
		        replacements =  new Object[]{labelBuffer};
		
		        /* Create the operational status change alert (trap type 116) */
		        ret = new FabricAlert(parentOfSystemAlertResourceId, 
				        theResourceId,
				        theResourceType, 
				        ad, 
				        MIBConstants.BTAphysicalEntityEvent, 
				        116, 
				        varBindList, 
				        tecClass, 
				        tecList, 
				        msgId,
				        replacements,
				        labelBuffer,
				        TPCEvent.AlertTopLevelType.SERVER,
				        theResourceId,
				        TPCEvent.AlertCat.SERVER);
		        String additionalInfo = id;
		        // Records the raw id as additional info before the alert chain is built.
		        ret.setAdditionalInfo(additionalInfo, 512);

			    // Generate the child/parent relationships for this alert
			    ArrayList cloningAlertIDs = alertIDs;
			    // The chained result replaces ret and is what the caller receives.
			    ret = (FabricAlert) TPCEventDBAccessor.generateAlertChainByCloningFirstAlert(ret, cloningAlertIDs);
	        } else {
	        	if (traceLogger.isLogging()) {
	        		traceLogger.text(IRecordType.TYPE_INFO, this, methodName, "No AlertDefinition defined for device: "+deviceType+deviceId);
	        	}
	        }
		
    	} else {
    		AlertCreationException e = new AlertCreationException("No object found for device: "+deviceType+deviceId);
    		throw e;
    	}
		
		if (traceLogger.isLogging() )
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		
        return ret;
		
	}
	
	/**
	 * Writes both statuses as decimal text into the varbind table under the MIB status OIDs and
	 * into the TEC list. For example, oldStatus 2 and newStatus 0 store "2" and "0".
	 */
	private void addOperationalStatusData (Hashtable varBindList, Hashtable tecList, int oldStatus, int newStatus) {
		String val = oldStatus + "";
		varBindList.put (MIBConstants.BTAOldStatus, val);

		val = newStatus + "";
		varBindList.put (MIBConstants.BTANewStatus, val);

		tecList.put ("oldStatus", oldStatus + "");
		tecList.put ("newStatus", val);

	}

	/**
	 * Fills hostname and origin from the local machine's address and a reverse lookup. If an
	 * UnknownHostException is thrown, the values not yet assigned stay "", and all three keys are
	 * still stored.
	 */
	private void addCommonTecAttributes (Hashtable tecList, String severty) {
    	String ipAddress = "";
    	String hostName = "";
    	try {
			ipAddress = InetAddress.getLocalHost().getHostAddress();
			hostName = InetAddress.getByName(ipAddress).getHostName();
		} catch (UnknownHostException e) {
			e.printStackTrace();
		}
		
        tecList.put ("hostname", hostName);
        tecList.put ("origin", ipAddress);   
        
        tecList.put ("severity", severty);
	}
	
	/**
	 * For the names "description" and "messageId" the name itself is returned as the value, for
	 * example "description". Any other name is looked up in property and may be null, so callers
	 * must handle a null result.
	 */
	private String getPEValue(int index, Hashtable property){
        String value;
        if (peVarNames[index].equals("description")) {
        	value = peVarNames[index];
        } else if (peVarNames[index].equals("messageId")) {
        	value = peVarNames[index];
        } else {
		    value = (String)property.get( peVarNames[index] );
        }
        return value;
	}

	/**
	 * Appends IDs from each scope in a fixed order without removing duplicates. Callers take the
	 * first entry, so the device-specific IDs come first. The list from the first
	 * getAlertIDsByResource call must be mutable, because addAll is called on it. A fabric ID that
	 * is not numeric makes Integer.parseInt throw NumberFormatException.
	 */
	private ArrayList getAlertIDs(short theResourceType, int theResourceId, short alertCondition, String deviceId){
		
        // Determine the alert definition IDs that apply to the specific device
        ArrayList alertIDs = TPCEventDBAccessor.getAlertIDsByResource(theResourceType, theResourceId, alertCondition); 
        
        // Also include the alert IDs that apply to the fabric of the host
        String theSystemID = TPCEventDBAccessor.getFabricIdForHost (deviceId);        
        // The fabric scope is added only when the host has a non-null, non-empty fabric ID.
        if (theSystemID != null){
            if (!theSystemID.equals("")) {
                // add alert IDs for resource type 114 with the fabric ID of the host
                alertIDs.addAll(TPCEventDBAccessor.getAlertIDsByResource((short)114, Integer.parseInt(theSystemID), alertCondition));                
            }
        }
        // add alert IDs for the same resource type, resource IDs: all
        alertIDs.addAll(TPCEventDBAccessor.getAlertIDsByResource(theResourceType, -1, alertCondition));
        
        // add alert IDs for resource type 13, resource IDs: all
        alertIDs.addAll(TPCEventDBAccessor.getAlertIDsByResource((short)13, -1, alertCondition));
        
        // add alert IDs for resource type 0 with this resource ID
        alertIDs.addAll(TPCEventDBAccessor.getAlertIDsByResource((short)0, theResourceId, alertCondition));
        
        // add alert IDs for resource type 99 with this resource ID
        alertIDs.addAll(TPCEventDBAccessor.getAlertIDsByResource((short)99, theResourceId, alertCondition));
        // Returns the combined list, which callers also pass to the alert chain builder.
        return alertIDs;
	}
	
	/*
	 *  attributeMap is not used here; a warning is traced when one is given.
	 */
	public Alert populateStateChange(String id,	int newState, int oldState, HashMap attributeMap, TPCEvent.AlertTopLevelType topLvlType, int topLvlId,TPCEvent.AlertCat alertCat) throws AlertCreationException {
		// The warning is traced only when a map is actually supplied. The map is never passed on,
		// and the call delegates to the six-argument populateStateChange.
		if( attributeMap != null ){
			if( traceLogger.isLogging() ){
				traceLogger.text(IRecordType.TYPE_WARN, this, "populateStateChange", "attributeMap is not applicable for this method");
			}
		}
		return populateStateChange(id, newState, oldState, topLvlType, topLvlId, alertCat);
	}

}
