/*
 * Builds fabric alerts for port-to-port physical relationships. Each active populate method reads
 * the relationship's SNMP and tec values from the database by id, then looks up alert ids for that
 * resource and for any resource of its type. When an id is found, it fills an SNMP var-bind table
 * and a tec slot table and picks severity, message id and message arguments. It then resolves the
 * top-level element and alert category, builds a FabricAlert and chains it over the found alert
 * ids. The loggers are static but set by the constructor, so an instance must exist before any
 * traced call.
 */
package com.ibm.tpc.monitor.eventcorrelator.data;

import com.ibm.tpc.monitor.eventcorrelator.EventCorrelatorFactory;
import com.ibm.tpc.monitor.eventcorrelator.TPCEventDBAccessor;
import com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent.AlertCat;
import com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent.AlertTopLevelType;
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
 * Populator for the "port2port" device type; every entry point returns null instead of an alert
 * when no alert id is defined, and populatePropertyChange always returns null.
 */
public class Port2PortAlertPopulator implements IPopulator  {

	/**
	 * Prefixed to the id in trace and exception text, so id "7" appears as "port2port7".
	 */
	public static final String  deviceType = "port2port";
    /**
     * Shared by all instances; each constructor call reassigns both loggers from the factory, and
     * they stay null until the first instance is built.
     */
    private static ILogger msgLogger = null; 
    private static ILogger traceLogger = null;

    
    static final String className = Port2PortAlertPopulator.class.getName();
	
	public Port2PortAlertPopulator(){
		
        msgLogger = EventCorrelatorFactory.msgLogger;	
        traceLogger = EventCorrelatorFactory.traceLogger;	
	}
	
    /**
     * Builds the alert for a newly found relationship, using alert condition 93, trap type 106 and
     * a fixed HARMLESS severity. Throws AlertCreationException when no data exists for the id, and
     * returns null when no alert id is defined for the resource or for all resources of its type.
     */
    public Alert populateNew(String id, AlertTopLevelType topLvlType, int topLvlId, AlertCat alertCat) 
		throws AlertCreationException {
      
        final String methodName = "populateNew";
        if(traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY,className,methodName,deviceType+id);
        
 	   Alert alert = null;
 	   String deviceId = id;
 	   // 1: read data from database
   	   Hashtable snmpValues = new Hashtable();
 	   Hashtable tecValues = new Hashtable();	   
 	   // Both tables are passed in empty and read afterwards, so the accessor fills them; a false
 	   // result means nothing was found and no alert can be built.
 	   if(TPCEventDBAccessor.getPort2PortData(deviceId,snmpValues,tecValues) == false){
         throw new AlertCreationException("FabricAlert:No data found for device: "+deviceType+deviceId);
 	   }
 	  // get resourceId
 	  int resourceId = getResourceId(deviceId, snmpValues);
      short resourceType = 114;
      short alertCondition = 93; 	  
     // Alert ids for this exact resource are listed first; those defined for every resource of the
     // type, keyed by id -1, are appended after them in the same list.
     ArrayList alList = TPCEventDBAccessor.getAlertIDsByResource(resourceType,resourceId,alertCondition);
     // check for alerts defined for any resource of this type.
     int anyResourceId = -1;
     short anyResourceType = 114;
     alList.addAll(TPCEventDBAccessor.getAlertIDsByResource(anyResourceType,anyResourceId,alertCondition));
    // get first alert id from the alertIDs
     int alertId = TPCEventDBAccessor.getFirstIDFromArrayList(alList);
     AlertDefinition ad = null;
	   // A non-positive id means no definition matched; the whole build is skipped and null is
	   // returned.
	   if(alertId > 0){
		// set the alertId and productId for the event
		ad = new AlertDefinition();
		ad.aldAlertID = alertId;
		ad.aldProductID = 0;
        int serverType = 1;
        int computerId = TPCEventDBAccessor.getComputerId(serverType);
 	   int trapType = 106;
 	   int enterprise[] = MIBConstants.BTAphysicalRelationshipEvent;
 	   int varBindOIDs[][] = MIBConstants.physicalRelationshipVarBindOIDs;
 	   Hashtable snmpTable = new Hashtable();
 	   Hashtable tecTable = new Hashtable();
       String eventType = "TPC_NEW_RELATIONSHIP_EVENT";
       // Written into both source maps so that a lookup of "eventType" in either copy loop below
       // finds it.
       snmpValues.put("eventType",eventType);
       tecValues.put("eventType",eventType);
       String str=null;
       // set trap oids
       for (int i = 0; i < varBindOIDs.length; i++) {
           // The index runs over the var-bind OIDs, so the name array used by getPRValue must be
           // at least as long as varBindOIDs.
           str = getPRValue(i,snmpValues);
           if(str == null){
               str="";// send blank value instead of null
           }
           // Hashtable.put throws NullPointerException on a null value, so the blank substitution
           // keeps one missing field from aborting the alert.
           snmpTable.put(varBindOIDs[i],str);
       }        
       String tecClass = "PhysicalRelationshipEvent";
       //  get tec data
       for (int i = 0; i < prTecSlotNames.length; i++) {
           str = (String)tecValues.get(prTecSlotNames[i]);
           if(str == null){
               str=""; // send blank value instead of null
           }
           tecTable.put(prTecSlotNames[i],str);
       }
       String severity = "HARMLESS";
       addCommonTecAttributes(tecTable,severity);
       String messageId = "ALR4063I";
       Object[] messageData = null;
       // for from part of relationship
       String fromHLDType=(String)snmpValues.get("fromObjectHLDType");
       if(fromHLDType == null){fromHLDType = "";}         
       String fromHLDLabel=(String)snmpValues.get("fromObjectHLDLabel");
       // An empty or whitespace-only label falls back to the high-level device value; the
       // state-change methods only default a null label to blank.
       if(fromHLDLabel == null || fromHLDLabel.trim().length() == 0){
           fromHLDLabel=(String)snmpValues.get("fromHighLevelDevice");
       }
       String fromPort=(String)snmpValues.get("fromPortPhysicalNumber");
       // The physical port number is preferred; if it is missing or empty the object name is used,
       // which may itself be null and then enters the message arguments as null.
       if(fromPort == null || fromPort.equals("")){
           fromPort = (String)snmpValues.get("fromObjectName");
       }
       // for to part of relationship
       String toHLDType=(String)snmpValues.get("toObjectHLDType");
       if(toHLDType == null){toHLDType = "";}           
       String toHLDLabel=(String)snmpValues.get("toObjectHLDLabel");
       if(toHLDLabel == null || (toHLDLabel != null && toHLDLabel.trim().equals(""))){    
           toHLDLabel=(String)snmpValues.get("toHighLevelDevice");
       }   
       String toPort=(String)snmpValues.get("toPortPhysicalNumber");
       if(toPort == null || toPort.equals("")){
           toPort = (String)snmpValues.get("toObjectName");
       }
       // Arguments run from type, label, port, then to type, label, port; all three populate
       // methods build them in this order.
       messageData = new Object[] {fromHLDType,fromHLDLabel,fromPort,toHLDType,toHLDLabel,toPort};
        String origDeviceType = (String)snmpValues.get("fromObjectHLDType");
        if(origDeviceType != null){origDeviceType = origDeviceType.trim();} 
        // The caller's top level is kept unless it is OTHER or its id is not positive; only then
        // are the top level and resource recomputed. Otherwise resourceType stays 114 and the
        // resource id comes from getResourceId.
        if(topLvlType.equals(TPCEvent.AlertTopLevelType.OTHER) || topLvlId<= 0){
        	//topLvlId will be set and finally passed down to FabricAlert object
        	String fabricID = (String)snmpValues.get("fabricId"); 
        	if((fabricID!=null) && (fabricID.length()>0)){
        		//FABRIC
        		topLvlId = Integer.valueOf(fabricID).intValue();
        		topLvlType = TPCEvent.AlertTopLevelType.FABRIC;
        	}
        	else{
        		// no fabric, take the top level device of the from end
        		topLvlId = Integer.valueOf((String)snmpValues.get("fromObjectHLDUniqueId")).intValue();
        		// A trimmed from type of "host" yields SERVER here, and an absent type yields
        		// FABRIC; a missing fromObjectHLDUniqueId makes Integer.valueOf above throw
        		// NumberFormatException.
        		topLvlType = determineTopLvlType(origDeviceType);
        	}
        	// The resource becomes the port end: the from object when the from end sits on a
        	// switch, otherwise the to object.
        	resourceType = 208;
       		// origDeviceType is null when fromObjectHLDType is absent, and is then treated as
       		// not a switch.
       		if("switch".equals(origDeviceType)){
       			resourceId = Integer.valueOf((String)snmpValues.get("fromObjectUniqueId")).intValue();
       		}
       		else{
       			resourceId = Integer.valueOf((String)snmpValues.get("toObjectUniqueId")).intValue();
       		}
        }      
		 // OTHER or MIGRATED categories are narrowed from the final top level before the
		 // constructor receives them.
		 alertCat = preciseCategory(alertCat, topLvlType);        
		// The label is always the from object label here, even when the resource chosen above is
		// the to object.
		alert = new FabricAlert(computerId, resourceId, resourceType, ad,enterprise, trapType, snmpTable,
                tecClass,tecTable,messageId,messageData,(String)snmpValues.get("fromObjectLabel"),topLvlType,topLvlId,alertCat);
      	alert.setAdditionalInfo(id,514);
		//use clone method
	   	alert = (FabricAlert)TPCEventDBAccessor.generateAlertChainByCloningFirstAlert(alert,alList);
	   }
		else if(traceLogger.isLogging()){
			
			traceLogger.text(IRecordType.TYPE_INFO,this,methodName,"FabricAlert:No AlertDefinition defined for device: "+deviceType+deviceId);
		}	      
		if(traceLogger.isLogging())
		    traceLogger.exit(IRecordType.TYPE_EXIT,className,methodName);
		return alert;       
	}
    
	/**
	 * Builds the alert for a relationship that went missing or came back. newState 1 selects trap
	 * 114, HARMLESS, ALR4065I and the NORMAL event; any other value selects trap 103, CRITICAL,
	 * ALR4064W and the MISSING event. Alert condition is 94 either way, and oldState is not read.
	 */
	public Alert populateStateChange(String id, int newState, int oldState, AlertTopLevelType topLvlType, int topLvlId, AlertCat alertCat)
		throws AlertCreationException {

        final String methodName = "populateStateChange";
        if(traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY,className,methodName,deviceType+id);
 	   Alert alert = null;
 	   String deviceId = id;
 	   // 1: read data from database
   	   Hashtable snmpValues = new Hashtable();
 	   Hashtable tecValues = new Hashtable();
 	  if(TPCEventDBAccessor.getPort2PortData(deviceId,snmpValues,tecValues) == false){
        throw new AlertCreationException("FabricAlert:No data found for device: "+deviceType+deviceId);
 	  }     	   
 	  // get resourceId
 	  int resourceId = getResourceId(deviceId, snmpValues);
     short resourceType = 114;
     short alertCondition = 94;
     ArrayList alList = TPCEventDBAccessor.getAlertIDsByResource(resourceType, resourceId, alertCondition);
    // check for alerts defined for any resource of this type.
    int anyResourceId = -1;
    short anyResourceType = 114; 
    alList.addAll(TPCEventDBAccessor.getAlertIDsByResource(anyResourceType, anyResourceId, alertCondition));
    
    int alertId = TPCEventDBAccessor.getFirstIDFromArrayList(alList);
    AlertDefinition ad = null;
	  if(alertId > 0){
	// set the alertId and productId for the event
	ad = new AlertDefinition();
	ad.aldAlertID = alertId;
	ad.aldProductID = 0;
       int serverType = 1;
       int computerId = TPCEventDBAccessor.getComputerId(serverType);
  	  int trapType = 103;
  	  if(newState == 1){
  		  trapType = 114;
  	  } 
	   int enterprise[] = MIBConstants.BTAphysicalRelationshipEvent;
	   int varBindOIDs[][] = MIBConstants.physicalRelationshipVarBindOIDs;
       Hashtable snmpTable = new Hashtable();
   	   Hashtable tecTable = new Hashtable();
   	   String tecClass = "PhysicalRelationshipEvent";
       String eventType = "TPC_MISSING_RELATIONSHIP_EVENT";
       if(newState == 1){
       	eventType = "TPC_NORMAL_RELATIONSHIP_EVENT";
       }       
       snmpValues.put("eventType",eventType);
       tecValues.put("eventType",eventType);
       String str=null;
       // set trap oids
       for (int i = 0; i < varBindOIDs.length; i++) {
           // Concatenating with "" turns a missing value into the text "null" rather than a blank,
           // so the table never receives a null value.
           str = ""+getPRValue(i,snmpValues);
           snmpTable.put(varBindOIDs[i],str);
       }
       //  get tec data
       for (int i = 0; i < prTecSlotNames.length; i++) {
           str = ""+(String)tecValues.get(prTecSlotNames[i]);
           tecTable.put(prTecSlotNames[i],str);
       }
       String severity = "CRITICAL";
       if( newState == 1){
           severity= "HARMLESS";
       }
       addCommonTecAttributes(tecTable,severity);
       String messageId = "ALR4064W";
       if( newState == 1){
           messageId= "ALR4065I";
       }       
       Object[] messageData = null;
       // for from part of relationship
       String fromHLDType=(String)snmpValues.get("fromObjectHLDType");
       if(fromHLDType == null){fromHLDType = "";}          
       String fromHLDLabel=(String)snmpValues.get("fromObjectHLDLabel");
       // Labels default to blank here with no fallback to the high-level device value, unlike
       // populateNew.
       if(fromHLDLabel == null){fromHLDLabel= "";}
       String fromPort=(String)snmpValues.get("fromPortPhysicalNumber");
       if(fromPort == null || fromPort.equals("")){
           fromPort = (String)snmpValues.get("fromObjectName");
       }
       // for to part of relationship
       String toHLDType=(String)snmpValues.get("toObjectHLDType");
       if(toHLDType == null){toHLDType = "";}       
       String toHLDLabel=(String)snmpValues.get("toObjectHLDLabel");
       if(toHLDLabel == null){toHLDLabel= "";}      
       String toPort=(String)snmpValues.get("toPortPhysicalNumber");
       if(toPort == null || toPort.equals("")){
           toPort = (String)snmpValues.get("toObjectName");
       }
               
       messageData = new Object[] {fromHLDType,fromHLDLabel,fromPort,toHLDType,toHLDLabel,toPort};

       String origDeviceType = (String)snmpValues.get("fromObjectHLDType");
       if(origDeviceType != null){origDeviceType = origDeviceType.trim();}
       
       //we always want the topLvlType and topLvlId to override what is input into this method
       String fabricID = (String)snmpValues.get("fabricId");
      
   		// For example fabricId "5" gives FABRIC 5; with no fabric, fromObjectHLDUniqueId "42" and
   		// from type "subsystem" give STORAGESYSTEM 42.
   		if((fabricID!=null) && (fabricID.length()>0)){
     		topLvlId = Integer.valueOf(fabricID).intValue();
      		topLvlType = TPCEvent.AlertTopLevelType.FABRIC;
    	}
   		else{
      		topLvlId = Integer.valueOf((String)snmpValues.get("fromObjectHLDUniqueId")).intValue();
      		topLvlType = determineTopLvlType(origDeviceType);
      	}
       
       // assume it is the from resource
       String resLabel = (String)snmpValues.get("fromObjectLabel");
       // resourceType is still 114 here, so the port end is always chosen; when the to object is
       // chosen, its label replaces the from label too.
       if(resourceType == 114){
         resourceType = 208;
	   		if("switch".equals(origDeviceType)){
       			resourceId = Integer.valueOf((String)snmpValues.get("fromObjectUniqueId")).intValue();
       		}
       		else{
       			resourceId = Integer.valueOf((String)snmpValues.get("toObjectUniqueId")).intValue();
       			resLabel = (String)snmpValues.get("toObjectLabel");
       		}           	
       }
      
       alertCat = preciseCategory(alertCat, topLvlType);
       
       alert = new FabricAlert(computerId, resourceId, resourceType,ad, enterprise, trapType, snmpTable,
               tecClass,tecTable,messageId,messageData,resLabel,topLvlType,topLvlId,alertCat);
   	   alert.setAdditionalInfo(id,514);
   	   
   	   alert = (FabricAlert)TPCEventDBAccessor.generateAlertChainByCloningFirstAlert(alert,alList);

	   }
	else if(traceLogger.isLogging())
		 traceLogger.text(IRecordType.TYPE_INFO,this,methodName,"FabricAlert:No AlertDefinition defined for device: "+deviceType+deviceId);
	   if(traceLogger.isLogging())
		    traceLogger.exit(IRecordType.TYPE_EXIT,className,methodName);
       return alert;		
	}
	
	/**
	 * Property changes produce no alert for this device type: the method returns null for every
	 * input and reads no data.
	 */
	public Alert populatePropertyChange(String id, Hashtable oldValues, Hashtable newValues, AlertTopLevelType topLvlType, int topLvlId, AlertCat alertCat) {
 	   Alert alert = null;
       return alert;
	}
	
	/**
	 * Builds the alert for an operational status change. newStatus 0 selects condition 115, trap
	 * 114, HARMLESS, ALR4088I and the NORMAL event. Any other value selects condition 116, trap
	 * 103, CRITICAL, ALR4087W and the MISSING event. Old and new status are also written into both
	 * tables.
	 */
	public Alert populateOperationalStatusChange(String id, int oldStatus, int newStatus, AlertTopLevelType topLvlType, int topLvlId, AlertCat alertCat) 
		throws AlertCreationException {	

        final String methodName = "populateOperationalStatusChange";
        if(traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY,className,methodName,deviceType+id);    
        
 	   Alert alert = null;
 	   String deviceId = id;
 	   // 1: read data from database
   	   Hashtable snmpValues = new Hashtable();
 	   Hashtable tecValues = new Hashtable();
 	  if(TPCEventDBAccessor.getPort2PortData(deviceId,snmpValues,tecValues) == false){
        throw new AlertCreationException("FabricAlert:No data found for device: "+deviceType+deviceId);
 	  }

        // get resourceId
 	   int resourceId = getResourceId(deviceId, snmpValues);
       short resourceType = 114; 		  	   
       short alertCondition = 116; 
	  // Unlike the other methods, the alert condition depends on the input, so alert definitions
	  // are looked up separately for the recovered and failed cases.
	  if(newStatus == 0){
		  alertCondition = 115;
	  }
	  
	   ArrayList alList = TPCEventDBAccessor.getAlertIDsByResource(resourceType,resourceId,alertCondition);
	   // check for alerts defined for any resource of this type.
	   int anyResourceId = -1;
	   short anyResourceType = 114;  
	   alList.addAll(TPCEventDBAccessor.getAlertIDsByResource(anyResourceType,anyResourceId,alertCondition));
	 // get first alert id from the alertIDs
	    int alertId = TPCEventDBAccessor.getFirstIDFromArrayList(alList);
	    AlertDefinition ad = null;
		   if(alertId > 0){
			// set the alertId and productId for the event
			ad = new AlertDefinition();
			ad.aldAlertID = alertId;
			ad.aldProductID = 0;
	        int serverType = 1;
	        int computerId = TPCEventDBAccessor.getComputerId(serverType);
	   	   int trapType = 103;
	   	   if(newStatus == 0){
	   		   trapType = 114;
	   	   } 
		   int enterprise[] = MIBConstants.BTAphysicalRelationshipEvent;
		   int varBindOIDs[][] = MIBConstants.physicalRelationshipVarBindOIDs;
	       Hashtable snmpTable = new Hashtable();
	   	   Hashtable tecTable = new Hashtable();
	   	   String tecClass = "PhysicalRelationshipEvent";
	       String eventType = "TPC_MISSING_RELATIONSHIP_EVENT";
	       if(newStatus == 0){
	       	eventType = "TPC_NORMAL_RELATIONSHIP_EVENT";
	       }
	       snmpValues.put("eventType",eventType);
	       tecValues.put("eventType",eventType);
	       String str=null;
	       // set trap oids
	       for (int i = 0; i < varBindOIDs.length; i++) {
	           str = ""+getPRValue(i,snmpValues);
	           snmpTable.put(varBindOIDs[i],str);
	       }
	       //  get tec data
	       for (int i = 0; i < prTecSlotNames.length; i++) {
	           str = ""+(String)tecValues.get(prTecSlotNames[i]);
	           tecTable.put(prTecSlotNames[i],str);
	       }
	       String severity = "CRITICAL";
	       if( newStatus == 0){
	           severity= "HARMLESS";
	       }
	       addCommonTecAttributes(tecTable,severity);
	      // bring in old/new status here in the traps and snmp data
	       addOperationalStatusData(snmpTable,tecTable,oldStatus,newStatus);
	       String messageId = "ALR4087W";
	       if( newStatus == 0){
	           messageId= "ALR4088I";
	       }       
	       Object[] messageData = null;
	       // for from part of relationship
	       String fromHLDType=(String)snmpValues.get("fromObjectHLDType");
	       if(fromHLDType == null){fromHLDType = "";}           
	       String fromHLDLabel=(String)snmpValues.get("fromObjectHLDLabel");
	       if(fromHLDLabel == null){fromHLDLabel= "";}
	       String fromPort=(String)snmpValues.get("fromPortPhysicalNumber");
	       if(fromPort == null || fromPort.equals("")){
	           fromPort = (String)snmpValues.get("fromObjectName");
	       }
	       // for to part of relationship
	       String toHLDType=(String)snmpValues.get("toObjectHLDType");
	       if(toHLDType == null){toHLDType = "";}       
	       String toHLDLabel=(String)snmpValues.get("toObjectHLDLabel");
	       if(toHLDLabel == null){toHLDLabel= "";}     
	       String toPort=(String)snmpValues.get("toPortPhysicalNumber");
	       if(toPort == null || toPort.equals("")){
	           toPort = (String)snmpValues.get("toObjectName");
	       }	       
	       messageData = new Object[] {fromHLDType,fromHLDLabel,fromPort,toHLDType,toHLDLabel,toPort};	     
	       
		      // As in populateNew and unlike populateStateChange, a caller-given top level is
		      // kept; the resource below is switched to the port end in every case.
		      String origDeviceType = (String)snmpValues.get("fromObjectHLDType");
		      if(origDeviceType != null){origDeviceType = origDeviceType.trim();}   
		  // determine the top level only when it was not given
		  if(topLvlType.equals(TPCEvent.AlertTopLevelType.OTHER) || topLvlId<= 0){
		      String fabricID = (String)snmpValues.get("fabricId");
         		if((fabricID!=null) && (fabricID.length()>0)){
           			topLvlId = Integer.valueOf(fabricID).intValue();
        		   	topLvlType = TPCEvent.AlertTopLevelType.FABRIC;
         		}
			    else{
          		  topLvlId = Integer.valueOf((String)snmpValues.get("fromObjectHLDUniqueId")).intValue();
         		  topLvlType = determineTopLvlType(origDeviceType);
         		}
       	  }

       // assume it is the from resource
       String resLabel = (String)snmpValues.get("fromObjectLabel");
       if(resourceType == 114){
         resourceType = 208;
	   		// origDeviceType may be null; this unconditional branch then treats it as not a
	   		// switch.
	   		if("switch".equals(origDeviceType)){
       			resourceId = Integer.valueOf((String)snmpValues.get("fromObjectUniqueId")).intValue();
       		}
       		else{
       			resourceId = Integer.valueOf((String)snmpValues.get("toObjectUniqueId")).intValue();
       			resLabel = (String)snmpValues.get("toObjectLabel");
       		}           	
       }
       //must set the preciseCategory before call to ctor
       alertCat = preciseCategory(alertCat, topLvlType);
		alert = new FabricAlert(computerId, resourceId, resourceType,ad, enterprise, trapType, snmpTable,tecClass,
        		tecTable,messageId,messageData,resLabel,topLvlType,topLvlId,alertCat);
		   alert.setAdditionalInfo(id,514);	 
	   	   alert = (FabricAlert)TPCEventDBAccessor.generateAlertChainByCloningFirstAlert(alert,alList);

		   }
		else if(traceLogger.isLogging())
			traceLogger.text(IRecordType.TYPE_INFO,this,methodName,"FabricAlert:No AlertDefinition defined for device: "+deviceType+deviceId);
	    
		if(traceLogger.isLogging())
		    traceLogger.exit(IRecordType.TYPE_EXIT,className,methodName);
		return alert;
	}

	   /**
	    * Stores both statuses as decimal text under the two MIB OIDs and under plain slot names;
	    * old 2 and new 0 become "2" and "0".
	    */
	   private void addOperationalStatusData(Hashtable snmpTable,Hashtable tecTable,int oldStatus,int newStatus){
	        snmpTable.put(MIBConstants.BTAOldStatus,""+oldStatus);
	        snmpTable.put(MIBConstants.BTANewStatus,""+newStatus);
	        tecTable.put("oldStatus",""+oldStatus);
	        tecTable.put("newStatus",""+newStatus);
	    }
	/**
	 * Uses the fabric id as the resource id when present, else the device id. fabricId "12" gives
	 * 12, and no fabricId with device id "345" gives 345. Either string must parse as an int, or
	 * Integer.parseInt throws a NumberFormatException that is not caught here.
	 */
	private int getResourceId(String deviceId, Hashtable values){	

		int resourceId = -1;
		// A missing fabricId is treated as "", so the deviceId branch runs when fabricId is
		// absent or empty.
		String tmpId = values.get("fabricId") == null ? "" : (String)values.get("fabricId");
		if(tmpId.equals("")){
			resourceId = Integer.parseInt(deviceId);
		}
		else{
		  	resourceId = Integer.parseInt(tmpId);
		}
		return resourceId;
	}
	 /**
	  * Adds the local host's address and name plus the given severity. A failed lookup is only
	  * printed, and the values it did not reach stay empty strings, so the alert is still built.
	  */
	 private void addCommonTecAttributes(Hashtable tecTable, String severity) {
	        String ipAddress = "";
	        String hostName = "";
	        try {
	            ipAddress = InetAddress.getLocalHost().getHostAddress();
	            hostName= InetAddress.getByName(ipAddress).getHostName();
	        } catch (UnknownHostException e) {
	          e.printStackTrace();
	        }
	        tecTable.put("hostname",hostName);
	        tecTable.put("origin",ipAddress);
	        tecTable.put("severity", severity);
	    }	     
	 /**
	  * Maps a var-bind index to its value. The names "description" and "messageId" are returned as
	  * their own literal text; any other name is looked up in values and may be null. index must
	  * be within prVarNames.
	  */
	 private String getPRValue(int index, Hashtable values){
	 	
	 	if(prVarNames[index].equals("description")){
	 		return prVarNames[index];
	 	}
	 	else  if(prVarNames[index].equals("messageId")){
	 		return prVarNames[index];
	 	}	 	
	 	else{
	 		return (String)values.get(prVarNames[index]);
	 	}
	 }	 
	/**
	 * Overload taking an attribute map. A non-null map is only reported as a trace warning and
	 * otherwise ignored, and the call passes on unchanged to the variant without the map.
	 */
	public Alert populateStateChange(String id, int newState, int oldState, HashMap attributeMap, AlertTopLevelType topLvlType, int topLvlId, AlertCat alertCat)
	throws AlertCreationException {
		//PORT2PORT does not need attributes map.
		if (attributeMap != null) {
		    if(traceLogger.isLogging())
	            traceLogger.text(IRecordType.TYPE_WARN, this,
	                "populateStateChange", "attributeMap is not applicable for this method");
		}
	    return populateStateChange(id, newState, oldState, topLvlType, topLvlId, alertCat);
	}
	// replace an unspecific category by one derived from the top level type
	private AlertCat preciseCategory(AlertCat alertCat, AlertTopLevelType topLvlType) {
		// Only OTHER and MIGRATED are replaced: OTHER with SWITCH gives FABRIC, and MIGRATED with
		// SERVER gives SERVER. Any other category, or an unlisted top level, is returned
		// unchanged.
		if ((alertCat == AlertCat.OTHER || alertCat == AlertCat.MIGRATED)
				&& (topLvlType == AlertTopLevelType.SWITCH || topLvlType == AlertTopLevelType.FABRIC)) {
			alertCat = AlertCat.FABRIC;
		} else if ((alertCat == AlertCat.OTHER || alertCat == AlertCat.MIGRATED)
				&& (topLvlType == AlertTopLevelType.SERVER)) {
			alertCat = AlertCat.SERVER;
		} else if ((alertCat == AlertCat.OTHER || alertCat == AlertCat.MIGRATED)
				&& (topLvlType == AlertTopLevelType.STORAGESYSTEM)) {
			alertCat = AlertCat.STORAGESYSTEM;
		}
		return alertCat;
	}
	/**
	 * Maps a trimmed high-level device type to a top level: "subsystem" gives STORAGESYSTEM and
	 * "host" gives SERVER. "switch", "pe", "node", any other text and null all give FABRIC, and
	 * matching is case-sensitive.
	 */
	private AlertTopLevelType determineTopLvlType(String origDeviceType){
        AlertTopLevelType topLvlType = AlertTopLevelType.FABRIC;
       	if(origDeviceType != null){
       		if(origDeviceType.equals("subsystem")){
       			topLvlType = AlertTopLevelType.STORAGESYSTEM;
       		}
       		else if(origDeviceType.equals("host")){
       			topLvlType = AlertTopLevelType.SERVER;
       		}
       		else if(origDeviceType.equals("switch")){
       			topLvlType = AlertTopLevelType.FABRIC;
       		}
       		else if(origDeviceType.equals("pe")){
       			topLvlType = AlertTopLevelType.FABRIC;
       		}
       		else if(origDeviceType.equals("node")){
       			topLvlType = AlertTopLevelType.FABRIC;
       		}
       	}
       	return topLvlType;
	}
	
}
