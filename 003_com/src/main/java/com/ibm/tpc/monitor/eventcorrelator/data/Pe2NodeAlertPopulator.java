/*
 * Builds relationship alerts for one node from database rows. Each populate method has
 * TPCEventDBAccessor fill an SNMP value table and a TEC value table, derives a resource type and
 * id, and collects matching alert definition ids. When an id is found, values are copied into an
 * SNMP var-bind table and a TEC slot table, and host name, origin address and severity are added.
 * All of it is wrapped in a FabricAlert that is then chained over the collected ids. A node that
 * is not in the database raises AlertCreationException, a node with no alert definition yields
 * null, and the property-change and operational-status methods return null.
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
 * Collects PE2Node alert data from the database and populates an Alert object. 
 *
 */
public class Pe2NodeAlertPopulator implements IPopulator {
	/**
	 * Prefixed to the node id in trace entries and in exception and info messages, so an id of 42
	 * prints as "pe2node42".
	 */
	public final static String deviceType = "pe2node";
	
	/**
	 * Static, yet reassigned by every constructor, so all instances share whatever loggers the
	 * factory holds at the time of the last construction.
	 */
	private static ILogger msgLogger = null;
	private static ILogger traceLogger = null;

	static final String className = Pe2NodeAlertPopulator.class.getName();
	
	public Pe2NodeAlertPopulator() {

		msgLogger   = EventCorrelatorFactory.msgLogger;
		traceLogger = EventCorrelatorFactory.traceLogger;
	}
	
    /**
     * Runs the same steps as the two-argument populateStateChange but with fixed values: trap 106,
     * TPC_NEW_RELATIONSHIP_EVENT, severity HARMLESS and message ALR4075I.
     */
    public Alert populateNew(String id, TPCEvent.AlertTopLevelType topLvlType, int topLvlId, TPCEvent.AlertCat alertCat) throws AlertCreationException {
       String methodName = "populateNew";

       if (traceLogger.isLogging())
          traceLogger.entry( IRecordType.TYPE_ENTRY, className, methodName, deviceType + id );

       Alert        alert         = null;
       String       deviceId      = id; // the id passed in is just the node id
       
       Hashtable snmpValues = new Hashtable();
       Hashtable tecValues = new Hashtable();
       // Both tables are filled as a side effect; a false result means no row was loaded and ends
       // in the exception at the bottom.
       boolean bLoaded = TPCEventDBAccessor.getPE2NodeData(deviceId, snmpValues, tecValues);         
       if(bLoaded)
       {
 
          String hldType=(String)snmpValues.get("fromObjectHLDType");
          // A missing "fromObjectHLDType" entry leaves hldType null, which maps to the
          // non-subsystem resource type.
          short resourceType=determineResourceType(hldType);
          // Uses the high-level device id when it is present and otherwise the node id itself; see
          // determineResourceId.
          int resourceId=determineResourceId(deviceId,snmpValues);
          // The same condition value is used for every lookup in getAlertId.
          short alertCondition=139;
          String nodeId=(String)snmpValues.get("toObjectUniqueId");
          ArrayList remainingAlertIDs = new ArrayList();
          // remainingAlertIDs is cleared and refilled inside getAlertId, and it is later handed to
          // the chain builder.
          int alertId=getAlertId(resourceType,resourceId,alertCondition,nodeId,remainingAlertIDs);
                  
          // A non-positive id means no definition matched, so no alert is built and the method
          // returns null instead of throwing.
          if ( alertId > 0 )
          {
             AlertDefinition alertDef = new AlertDefinition();
             alertDef.aldAlertID=alertId; 
             alertDef.aldProductID=0; 
           
             // Passed only to getComputerId to choose the computer that owns the alert.
             final  int                 serverType    = 1;
             int                 computerId;     // Computer id under which the new alert is sent
       
             final  int                 snmpTrapType  = 106;
             final  int[]               eventBase     = MIBConstants.BTAphysicalRelationshipEvent;
             final  int[][]             varBinds      = MIBConstants.physicalRelationshipVarBindOIDs;
             
             // get computer id
             computerId = TPCEventDBAccessor.getComputerId(serverType);
             
             Hashtable snmpAttributeTable = new Hashtable();
             Hashtable tecAttributeTable = new Hashtable();
             
             String eventType="TPC_NEW_RELATIONSHIP_EVENT";
             // Written into both source tables before the copy loops, so a var-bind name or slot
             // named eventType picks up this value.
             snmpValues.put("eventType",eventType); 
             tecValues.put("eventType",eventType);
             
             
             // add snmp custom attributes            
             for (int i=0;i< varBinds.length; i++)
             {
                // The loop runs over the var-bind OID count and indexes prVarNames by the same i,
                // so prVarNames must be at least that long. Entries that are still null are stored
                // as "" because Hashtable rejects null values.
                String v = getPRValue(i,snmpValues);                   
                if(v==null) v="";
                System.out.println("value"+i+"="+v);
                snmpAttributeTable.put(varBinds[i],v);            
             }

             
             // add tec custom attributes
             final String tecEventType="PhysicalRelationshipEvent";
             for (int i=0;i< prTecSlotNames.length; i++)
             {
                  // Slots with no loaded value become "" for the same reason.
                  String v = (String)tecValues.get(prTecSlotNames[i]);        
                  if(v==null) v=""; 
                  System.out.println("value"+i+"="+v);
                  tecAttributeTable.put(prTecSlotNames[i],v);
             }
             String severity="HARMLESS";
             addCommonTecAttributes(tecAttributeTable,severity);   
             
             // get messageId and msg display parameters
             String messageId = "ALR4075I"; 
             Object[] msgParams = null;
             String fromObj=(String)snmpValues.get("fromObjectLabel");          
             if(fromObj==null) fromObj=""; 
             String toObj=(String)snmpValues.get("toObjectLabel");
             if(toObj==null) toObj=""; 
             // The target label comes first and the source label second; this order fills the
             // message placeholders.
             msgParams = new Object[]{toObj,fromObj};
 
             // create the alert
             alert = new FabricAlert( computerId, resourceId, resourceType, alertDef, eventBase,
                      snmpTrapType, snmpAttributeTable, tecEventType, tecAttributeTable,
                      messageId, msgParams);
             // The alert from the constructor is then passed to the chain builder together with
             // all collected definition ids, and its result, cast back to FabricAlert, is what
             // gets returned.
             alert.setAdditionalInfo(id, 516);
             alert = (FabricAlert) TPCEventDBAccessor.generateAlertChainByCloningFirstAlert(alert,remainingAlertIDs);  

          }
          else // alertId<=0
          {
              // The info text is written only when tracing is on; otherwise this outcome leaves no
              // trace.
              if (traceLogger.isLogging())
                 traceLogger.text(IRecordType.TYPE_INFO, this,methodName,"No AlertDefinition defined in db for device: "+deviceType+""+ deviceId);
          }
       }
       else
       {
          // Thrown before any trace exit record is written.
          throw new AlertCreationException("No object found in db for device: "+ deviceType+""+ deviceId); 
       }
       if (traceLogger.isLogging())
          traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
       return alert ;
    }

	/**
	 * newState selects the variant. With 1 it uses trap 114, TPC_NORMAL_RELATIONSHIP_EVENT,
	 * HARMLESS and ALR4077I. With 0 it uses trap 103, TPC_MISSING_RELATIONSHIP_EVENT, CRITICAL and
	 * ALR4076W. With any other value, for example 2, it uses trap 103, MISSING, HARMLESS and
	 * ALR4076W, because severity is tested only against 0.
	 */
	public Alert populateStateChange( String id, int newState, int oldState, TPCEvent.AlertTopLevelType topLvlType, int topLvlId, TPCEvent.AlertCat alertCat) throws AlertCreationException {
	       String methodName = "populateStateChange";

	       if (traceLogger.isLogging())
	          traceLogger.entry( IRecordType.TYPE_ENTRY, className, methodName, deviceType + id );

	       Alert        alert         = null;
	       String       deviceId      = id; // the id passed in is just the node id
	       
	       Hashtable snmpValues = new Hashtable();
	       Hashtable tecValues = new Hashtable();
	       boolean bLoaded = TPCEventDBAccessor.getPE2NodeData(deviceId, snmpValues, tecValues);         
	       if(bLoaded)
	       {
	 
	          String hldType=(String)snmpValues.get("fromObjectHLDType");
	          short resourceType=determineResourceType(hldType);
	          int resourceId=determineResourceId(deviceId,snmpValues);
	          short alertCondition=139;
	          String nodeId=(String)snmpValues.get("toObjectUniqueId");
	          ArrayList remainingAlertIDs = new ArrayList();
	          int alertId=getAlertId(resourceType,resourceId,alertCondition,nodeId,remainingAlertIDs);
	          
	          if ( alertId > 0 )
	          {
	             AlertDefinition alertDef = new AlertDefinition();
	             alertDef.aldAlertID=alertId; 
	             alertDef.aldProductID=0; 
	          
	             final  int                 serverType    = 1;
	             int                 computerId;     // Computer id under which the new alert is sent
	       
	             int                 snmpTrapType  = 103; // missing
	             if(newState==1)
	             {
	                snmpTrapType  = 114; // normal
	             }  
	             final  int[]               eventBase     = MIBConstants.BTAphysicalRelationshipEvent;
	             final  int[][]             varBinds      = MIBConstants.physicalRelationshipVarBindOIDs;
	       
	       
	             // get computer id
	             computerId = TPCEventDBAccessor.getComputerId(serverType);
	       
	             Hashtable snmpAttributeTable = new Hashtable();
	             Hashtable tecAttributeTable = new Hashtable();
	             
	             String eventType="TPC_MISSING_RELATIONSHIP_EVENT";
	             if(newState==1)
	             {
	                eventType="TPC_NORMAL_RELATIONSHIP_EVENT";
	             }
	             snmpValues.put("eventType",eventType); 
	             tecValues.put("eventType",eventType);
	             // add snmp custom attributes            
	             for (int i=0;i< varBinds.length; i++)
	             {
	                String v = getPRValue(i,snmpValues);                   
	                if(v==null) v="";
	                System.out.println("value"+i+"="+v);
	                snmpAttributeTable.put(varBinds[i],v);            
	             }

	             // add tec custom attributes
	             final String tecEventType="PhysicalRelationshipEvent";
	             for (int i=0;i< prTecSlotNames.length; i++)
	             {
	                  String v = (String)tecValues.get(prTecSlotNames[i]);        
	                  if(v==null) v=""; 
	                  System.out.println("value"+i+"="+v);
	                  tecAttributeTable.put(prTecSlotNames[i],v);
	             }
	             String severity="HARMLESS";
	             // Only a state of exactly 0 raises the severity; trap type, event type and
	             // message test only for 1.
	             if(newState==0)
	             {
	                severity="CRITICAL";
	             }     
	             addCommonTecAttributes(tecAttributeTable,severity);   
	             
	          	// get messageId and msg display parameters
	          	String messageId = "ALR4076W"; 
	          	if(newState==1)
	          	{
	          		messageId = "ALR4077I"; 
	          	}	     
	             	  
	          	Object[] msgParams = null;
	             String fromObj=(String)snmpValues.get("fromObjectLabel");          
	             if(fromObj==null) fromObj=""; 
	             String toObj=(String)snmpValues.get("toObjectLabel");
	             if(toObj==null) toObj=""; 
	             msgParams = new Object[]{toObj,fromObj};
	             	            	 
	             // create the alert
	             alert = new FabricAlert( computerId, resourceId, resourceType, alertDef, eventBase,
	                      snmpTrapType, snmpAttributeTable, tecEventType, tecAttributeTable,
	                      messageId, msgParams);
	             alert.setAdditionalInfo(id, 516);
	             alert = (FabricAlert) TPCEventDBAccessor.generateAlertChainByCloningFirstAlert(alert,remainingAlertIDs);
	

	          }
	          else // alertId<=0
	          {
	              if (traceLogger.isLogging())
	                 traceLogger.text(IRecordType.TYPE_INFO, this,methodName,"No AlertDefinition defined in db  for device: "+ deviceType+""+deviceId );

	          }
	       }
	       else
	       {
	          throw new AlertCreationException("No object found in db for device: "+deviceType+""+deviceId); 
	       }
	       if (traceLogger.isLogging())
	          traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
	       return alert ;
	    }

	/**
	 * Delegates to the six-argument version; when tracing is on, a non-null attributeMap is logged
	 * as a warning and then ignored.
	 */
	public Alert populateStateChange( String id, int newState, int oldState, HashMap attributeMap, TPCEvent.AlertTopLevelType topLvlType, int topLvlId, TPCEvent.AlertCat alertCat) throws AlertCreationException {
		// Not available for this alert population type
		if( attributeMap != null && traceLogger.isLogging() ) {
			traceLogger.text( IRecordType.TYPE_WARN, this, "populateStateChange", "attributeMap is not applicable for this method" );
		}
		
		return populateStateChange( id, newState, oldState, topLvlType, topLvlId, alertCat );
	}
	
	
	/**
	 * Returns null for every input.
	 */
	public Alert populatePropertyChange(String id, Hashtable oldValues, Hashtable newValues, TPCEvent.AlertTopLevelType topLvlType, int topLvlId, TPCEvent.AlertCat alertCat) {
		Alert alert = null;
		return alert;
	}

	/**
	 * Returns null for every input.
	 */
	public Alert populateOperationalStatusChange(String id, int oldStatus, int newStatus, TPCEvent.AlertTopLevelType topLvlType, int topLvlId, TPCEvent.AlertCat alertCat) {
		Alert tmpAlert = null;

		return tmpAlert;
	}
	/**
	 * Adds the local host's address as origin and its resolved name as hostname. If the lookup
	 * throws, the stack trace is printed and whichever of the two values was not reached stays "",
	 * so the alert is still built.
	 */
	private  void addCommonTecAttributes(Hashtable tecTable,String severty)
	    {
	       String ipAddress="";
	       String hostName="";

	       try
	       {
	          ipAddress = InetAddress.getLocalHost().getHostAddress();
	          // The name is taken by resolving the numeric address again, not from getLocalHost's
	          // own name.
	          hostName = InetAddress.getByName(ipAddress).getHostName();
	       }
	       catch (UnknownHostException e)
	       {
	          e.printStackTrace();
	       }

	       tecTable.put("hostname",hostName);
	       tecTable.put("origin",ipAddress);
	       tecTable.put("severity",    severty);
	    }

  
    /**
     * Only the exact string "subsystem" gives 78; any other text, including null or a different
     * case, gives 139.
     */
    private short determineResourceType(String hldType)
    {
       short type=-1;
       if("subsystem".equals(hldType))
       {
          type=78;
       }
       else{
          type=139;
       }
  
    
       return type;
    }
  
    /**
     * Both branches parse with Integer.parseInt, so a non-numeric id throws NumberFormatException.
     * For example, an empty fromObjectHLDUniqueId with node id "42" returns 42.
     */
    private int determineResourceId(String deviceId, Hashtable snmpValues)
    {
       int resourceId=-1;
       String hldId=(String)snmpValues.get("fromObjectHLDUniqueId");
       if(hldId==null||hldId.equals("")){ // no high-level device id: use the node id as resource
          resourceId=Integer.parseInt(deviceId);
       }
       else{
          resourceId=Integer.parseInt(hldId);
       }
       return resourceId;
    }
  
    
    
    /**
     * For the names "description" and "messageId", the name itself is returned as the value. Every
     * other name is looked up in the table and may come back null.
     */
    private String getPRValue(int index, Hashtable values)
    {
       if(prVarNames[index].equals("description"))
       {
         return prVarNames[index];
       }
       else if(prVarNames[index].equals("messageId"))
       {
          return prVarNames[index];
       }
       else return (String)values.get(prVarNames[index]);
    }
  
    /**
     * Builds one list of candidate definition ids in a fixed order. First come ids for the exact
     * resource, then ids for the node's fabric (type 114) if one is found, then the id -1 entries
     * for type 129 when resourceType is 139, or for resourceType itself otherwise. The first id of
     * that list is returned.
     */
    private int getAlertId(short resourceType,int resourceId,short alertCondition,String deviceId,ArrayList remainingAlertIDs)
    {
       int mAlertId=-1;
       ArrayList mAlertIdList=null;
       mAlertIdList=TPCEventDBAccessor.getAlertIDsByResource(resourceType, resourceId, alertCondition);
       // The lookup key here is the node's toObjectUniqueId, which is not the resource id computed
       // above.
       String fabricId=TPCEventDBAccessor.getFabricIdForNode(deviceId);
       if(fabricId!=null&&!fabricId.equals(""))
       {
          // A non-numeric fabric id throws NumberFormatException out of the populate methods.
          mAlertIdList.addAll(TPCEventDBAccessor.getAlertIDsByResource((short) 114, Integer.parseInt(fabricId), alertCondition));
       }
       if(resourceType==139){
          mAlertIdList.addAll(TPCEventDBAccessor.getAlertIDsByResource((short)129, -1, alertCondition));
       }
       else{
          mAlertIdList.addAll(TPCEventDBAccessor.getAlertIDsByResource(resourceType, -1, alertCondition));
       }
       // The returned id depends on the order in which the list was assembled above.
       mAlertId=TPCEventDBAccessor.getFirstIDFromArrayList(mAlertIdList);
       
       // The caller's list is replaced with the complete candidate list, not merged with it, and
       // the chain builder receives that list.
       if (remainingAlertIDs != null ) {
       	   remainingAlertIDs.clear();
 	       remainingAlertIDs.addAll(mAlertIdList);
       }
       
       
       return mAlertId;
    }
      

}
