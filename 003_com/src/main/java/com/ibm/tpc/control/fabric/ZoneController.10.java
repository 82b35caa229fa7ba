package com.ibm.tpc.control.fabric;

import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.control.Controller;
import com.ibm.tpc.control.interfaces.fabric.IZoneControl;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.Alias;
import com.ibm.tpc.infrastructure.database.objects.ElementProbeStatus;
import com.ibm.tpc.infrastructure.database.objects.Zset;
import com.ibm.tpc.infrastructure.database.tables.TResAliasTable;
import com.ibm.tpc.infrastructure.database.tables.TResZoneTable;
import com.ibm.tpc.infrastructure.database.tables.TResZsetTable;
import com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.tsanm.zone.data.Zone;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneAlias;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneConstants;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneDefinition;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;

public class ZoneController extends Controller implements IZoneControl
{
	ILogger msgLogger = ZoneConstants.msgLogger;
    ILogger traceLogger = ZoneConstants.traceLogger;
    static final String className = ZoneController.class.getName();
    
	/**
	 * Shared by all calls; the zone and zoneset delete paths overwrite toplvlID before each
	 * fabric-level event, so the value sent is the one looked up for the current resource.
	 */
	private TPCEvent.AlertTopLevelType toplvlType = TPCEvent.AlertTopLevelType.FABRIC;
	/**
	 * Stays 0 until a zone or zoneset event path looks up the fabric id; zone state-change events
	 * use whatever value the last lookup left here, which is still 0 if none has happened on this
	 * instance.
	 */
	private int toplvlID = 0;
	private TPCEvent.AlertCat alertCat = TPCEvent.AlertCat.FABRIC;

	
	/*----------------------------------------------
	 |
	 |@parm DBConnection connection
	 |@parm ZoneAlias[] oldDefAliases
	 |@parm ZoneDefinition newZoneDef - the big TPC Zone Object - all zones, zonesets
	 |@parm String resource - fabricWWN
	 |@parm String scannerId
	 |@returns result of the last alias delete
	 |----------------------------------------------------*/
    private int removeDeletedZoneAliases(DBConnection connection, ZoneAlias[] oldDefAliases, 
    		                             ZoneDefinition newZoneDef, String resource, String scannerId)
    {
    	String methodName = "removeDeletedZoneAliases";
        if (traceLogger != null && traceLogger.isLogging()){
			traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
			traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, 
			"Finding deleted aliases");
		}
    	int rc = 0;
    	
    	ArrayList deletedAliases = new ArrayList();
    	// A null oldDefAliases or newZoneDef throws here before any deletion, since neither is
    	// checked.
    	for (int i=0; i<oldDefAliases.length; i++) {
    		// An alias counts as deleted when the new definition has no alias of the same name;
    		// matching is by name only, so a renamed alias is deleted here and treated as new
    		// elsewhere.
    		if (newZoneDef.getZoneAlias(oldDefAliases[i].getName()) == null) {
                deletedAliases.add(oldDefAliases[i]);
        }
    	}
    	
    	if (deletedAliases.size() > 0) {
    		Iterator aIter = deletedAliases.iterator();
    		while (aIter.hasNext()) {
    			ZoneAlias alias = (ZoneAlias)aIter.next();
    			if (traceLogger != null && traceLogger.isLogging())
    				traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, 
    				                 "Deleting alias "+alias.getName());
    			try {
    				// The database row is read first because its id is needed for the probe status
    				// delete and the event; when no row exists nothing is deleted and only a trace
    				// line is written.
    				Alias aliasFromDB = getZoneAliasFromDB(connection, alias.getName(), resource);
    			
    				if (aliasFromDB != null) {
    					Hashtable<ColumnInfo, String> whereclause = new Hashtable<ColumnInfo, String>();
    					whereclause.put(Alias.getColumnInfo("ALIAS_NAME"), alias.getName());
    					whereclause.put(Alias.getColumnInfo("FABRIC_WWN"), resource);
    					// rc keeps only the result of the last delete in the loop, so earlier
    					// results are lost and rc stays 0 when nothing was deleted or every delete
    					// threw.
    					rc = Alias.deletes(connection, whereclause);

    					//Now delete the status from the ElementProbeStatus table.
    					try{
                            ElementProbeStatus elProbeStatus = new ElementProbeStatus();
                            Hashtable<ColumnInfo, String> htInput = new Hashtable<ColumnInfo, String>();
                            htInput.put(ElementProbeStatus.getColumnInfo("ELEMENT_ID"), Integer.toString(aliasFromDB.getAliasId()));
                            // Element type 0 marks alias rows in the probe status table; zones use
                            // 38 and zonesets 42, so this value must match what the probe wrote
                            // for aliases or the status row is left behind.
                            htInput.put(ElementProbeStatus.getColumnInfo("ELEMENT_TYPE"), Short.toString((short) 0));
                            htInput.put(ElementProbeStatus.getColumnInfo("SCANNER_ID"), scannerId);
                            elProbeStatus.delete(connection, htInput);
    					}catch(Exception e){
    						msgLogger.exception(IRecordType.TYPE_ERR,this,methodName,e);
    					    if (traceLogger != null && traceLogger.isLogging())
    				            traceLogger.exception(IRecordType.TYPE_ERROR_EXC,className,methodName,e);
    						//Continue further to delete other entities if deletion of this failed.
    					}
    					
    					// send event if a fabric alias is deleted
    						if (traceLogger != null && traceLogger.isLogging())
         	                    traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, 
         	                            "alias "+alias.getName()+" deleted.");
         	                   
    					     if (getEventMonitorProxy() != null) { 
    					 	         HashMap attributeMap = new HashMap();
    					 		     attributeMap.put("ALIAS_ID", (new Integer(aliasFromDB.getAliasId())).toString());
    					 		     getEventMonitorProxy().handleDeletedDevice(token.getJobId(), TResAliasTable.getTablename(), attributeMap);
	                                 if (traceLogger != null && traceLogger.isLogging()) {
	           	                        traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, 
	           	                                "handleDeletedDevice invoked for "+token.getJobId()+aliasFromDB.getAliasId());
	                                 }
    					     } else {
	                                 if (traceLogger != null && traceLogger.isLogging()) {
	           	                        traceLogger.text(IRecordType.TYPE_ERROR_EXC, className, methodName, 
	           	                                "handleDeletedDevice not invoked for "+token.getJobId()+aliasFromDB.getAliasId()+" due to null eventMonitorProxy");
	                                 }
    					     }
    				} else {
                           if (traceLogger != null && traceLogger.isLogging()) {
  	                             traceLogger.text(IRecordType.TYPE_ERROR_EXC, className, methodName, 
  	                                 "handleDeletedDevice not invoked for "+token.getJobId()+" due to null aliasFromDB");
                           }

                   }
    			} catch (Exception e) {
    				msgLogger.exception(IRecordType.TYPE_ERR,this,methodName,e);
    			    if (traceLogger != null && traceLogger.isLogging())
    				    traceLogger.exception(IRecordType.TYPE_ERROR_EXC,className,methodName,e);
    			}
    		}
    	} else {
    		if (traceLogger != null && traceLogger.isLogging())
    			traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, 
    			                 "No aliases to delete.");
    	}
    	if (traceLogger != null && traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    	return rc;
    }
    
    /*----------------------------------------------
     |
     |@parm DBConnection connection
     |@parm Zone[] oldDefZones - zones of the old definition
     |@parm ZoneDefinition newZoneDef - big definition container
     |@parm String resource - fabricWWN
     |@parm String scannerId
     |@parm short activeFlag of 1 means active (0 inactive)
     |@returns result of the last zone delete
     |----------------------------------------------------*/    
    private int removeDeletedZones(DBConnection connection, Zone[] oldDefZones, ZoneDefinition newZoneDef, 
                                   String resource, String scannerId, short activeFlag)
    {
    	String methodName = "removeDeletedZones";
        if (traceLogger != null && traceLogger.isLogging()){
			traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
			traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
			                  "Finding deleted zones with active="+activeFlag);
		}
    	int rc = 0;
    	
    	ArrayList deletedZones = new ArrayList();
    	for (int i=0; i<oldDefZones.length; i++) {
    		// Zones are matched by name and vendor type together, so a zone whose vendor type
    		// changed is treated as deleted even if its name is unchanged.
    		if (newZoneDef.getZone(oldDefZones[i].getName(), oldDefZones[i].getVendorType()) == null) {
    			deletedZones.add(oldDefZones[i]);
    		}
    	}
    	
    	if (deletedZones.size() > 0) {
    		Iterator zIter = deletedZones.iterator();
    		while (zIter.hasNext()) {
    			Zone zone = (Zone)zIter.next();
    			if (traceLogger != null && traceLogger.isLogging())
    				traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, 
    				                "Deleting zone "+zone.getName()+" with active="+activeFlag);
    			try {
    				// Lookup includes the active flag, so active and inactive copies of a zone
    				// with the same name are handled by separate calls.
    				com.ibm.tpc.infrastructure.database.objects.Zone zoneFromDB = 
    					getZoneFromDB(connection, zone.getName(), resource, activeFlag);
    				
    				if (zoneFromDB != null) {
    					Hashtable<ColumnInfo, String> whereclause = new Hashtable<ColumnInfo, String>();
    					whereclause.put(com.ibm.tpc.infrastructure.database.objects.Zone.getColumnInfo("ZONE_NAME"),
    					                zone.getName());
    					whereclause.put(com.ibm.tpc.infrastructure.database.objects.Zone.getColumnInfo("FABRIC_WWN"), resource);
    					// The active flag is part of the delete key, so removing an inactive zone
    					// never removes an active zone of the same name in the same fabric.
    					whereclause.put(com.ibm.tpc.infrastructure.database.objects.Zone.getColumnInfo("ACTIVE"), String.valueOf(activeFlag));
    					rc = com.ibm.tpc.infrastructure.database.objects.Zone.deletes(connection, whereclause);
    					
    					//Now delete the status from the ElementProbeStatus table.
    					try{
                            ElementProbeStatus elProbeStatus = new ElementProbeStatus();
                            Hashtable<ColumnInfo, String> htInput = new Hashtable<ColumnInfo, String>();
                            htInput.put(ElementProbeStatus.getColumnInfo("ELEMENT_ID"), Integer.toString(zoneFromDB.getZoneId()));
                            // Element type 38 identifies zone rows in the probe status table,
                            // distinct from 0 for aliases and 42 for zonesets.
                            htInput.put(ElementProbeStatus.getColumnInfo("ELEMENT_TYPE"), Short.toString((short) 38));
                            htInput.put(ElementProbeStatus.getColumnInfo("SCANNER_ID"), scannerId);
                            elProbeStatus.delete(connection, htInput);
    					}catch(Exception e){
    						msgLogger.exception(IRecordType.TYPE_ERR,this,methodName,e);
    					    if (traceLogger != null && traceLogger.isLogging())
    				            traceLogger.exception(IRecordType.TYPE_ERROR_EXC,className,methodName,e);
    						//Continue further to delete other entities if deletion of this failed.
    					}
    					
    					if (traceLogger != null && traceLogger.isLogging())
         	                    traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, 
         	                            "zone "+zone.getName()+" with active="+activeFlag+" deleted.");

    					if (getEventMonitorProxy() != null) { 
         		 		     HashMap attributeMap = new HashMap();
         	 		         attributeMap.put("ZONE_ID", (new Integer(zoneFromDB.getZoneId())).toString());
         	 		         attributeMap.put("ZONE_NAME", zoneFromDB.getZoneName());
         	 		         // Unlike the id, the active flag is put in as a Short rather than a
         	 		         // String.
         	 		         attributeMap.put("ACTIVE", new Short(activeFlag));
         	 		         attributeMap.put("FABRIC_WWN", resource);
         	 		         int zoneid = zoneFromDB.getZoneId();
    					     // Only inactive zone deletions report a deleted device; an active
    					     // zone that vanished is reported as a state change from 1 to 0
    					     // instead, and any other flag value sends no event.
    					     if (activeFlag == 0) {    			    
         	 		             HashMap entityAttributeMap = new HashMap();
         	 		             entityAttributeMap.put("ZONE_NAME", zoneFromDB.getZoneName());
        		                 entityAttributeMap.put("ACTIVE",  (new Short(zoneFromDB.getActive())).toString());
        		                 entityAttributeMap.put("ZONE_TYPE",  (new Short(zoneFromDB.getZoneType())).toString());
        		                 entityAttributeMap.put("FABRIC_WWN", zoneFromDB.getFabricWwn());
    				            
    				             toplvlID = FabricDbAccess.getFabricIdFromWWN(resource);
        	 		             getEventMonitorProxy().handleDeletedDevice(token.getJobId(), TResZoneTable.getTablename(), attributeMap, entityAttributeMap, toplvlType, toplvlID, alertCat);
                                 if (traceLogger != null && traceLogger.isLogging()) {
           	                        traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, 
           	                                "handleDeletedDevice invoked for "+token.getJobId()+zoneFromDB.getZoneId());
                                 }
    				         } else if (activeFlag == 1) {
        		                 // toplvlID is not refreshed on this path, so it carries the
        		                 // fabric id from an earlier inactive-zone or zoneset event, or 0
        		                 // if there was none.
        		                 getEventMonitorProxy().handleDeviceStateChange(token.getJobId(), TResZoneTable.getTablename(), (new Integer(zoneid)).toString(), 1, 0, attributeMap, toplvlType, toplvlID, alertCat);                                 
                                 if (traceLogger != null && traceLogger.isLogging()) {
              	                    traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, 
              	                            "handleDeviceStateChange invoked for "+token.getJobId()+zoneid);
                                 }
        			         }   
         	 		     } else {
        	                 if (traceLogger != null && traceLogger.isLogging()) {
      	                        traceLogger.text(IRecordType.TYPE_ERROR_EXC, className, methodName, 
      	                                "handleDeletedDevice not invoked for "+token.getJobId()+zoneFromDB.getZoneId()+" due to null eventMonitorProxy");
                             }

        	             }
    				} else {
        	             if (traceLogger != null && traceLogger.isLogging()) {
   	                        traceLogger.text(IRecordType.TYPE_ERROR_EXC, className, methodName, 
   	                                "handleDeletedDevice not invoked for "+token.getJobId()+" due to null zoneFromDB");
                         }

                 }
    			} catch (Exception e) {
    				msgLogger.exception(IRecordType.TYPE_ERR,this,methodName,e);
    			    if (traceLogger != null && traceLogger.isLogging())
    				    traceLogger.exception(IRecordType.TYPE_ERROR_EXC,className,methodName,e);
    			}
    		}
    	} else {
    		if (traceLogger != null && traceLogger.isLogging())
    			traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, 
    			                 "No zones to delete.");
    	}
    	
    	if (traceLogger != null && traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    	return rc;
    }

    /**
     * Removes zonesets of the given active flag that are in the old definition but no longer in
     * the new one, clears their probe status rows and sends events; returns the result of the last
     * zoneset delete, or 0 if none ran.
     */
    private int removeDeletedZoneSets(DBConnection connection, ZoneSet[] oldDefZoneSets, ZoneDefinition newZoneDef, 
            String resource, String scannerId, short activeFlag)
    {
    	String methodName = "removeDeletedZoneSets";
        if (traceLogger != null && traceLogger.isLogging()){
			traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
			traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
			                  "Finding deleted zonesets with active="+activeFlag);
		}
    	int rc = 0;
    	
      	ArrayList deletedZoneSets = new ArrayList();
    	for (int i=0; i<oldDefZoneSets.length; i++) {
    		// Zonesets are matched by name only, so a renamed zoneset is deleted here.
    		if (newZoneDef.getZoneSet(oldDefZoneSets[i].getName()) == null) {
    			deletedZoneSets.add(oldDefZoneSets[i]);
    		}
    	}
    	
    	if (deletedZoneSets.size() > 0) {
    		Iterator zsIter = deletedZoneSets.iterator();
    		while (zsIter.hasNext()) {
    			ZoneSet zoneSet = (ZoneSet)zsIter.next();
    			if (traceLogger != null && traceLogger.isLogging())
    				traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, 
    				                "Deleting zoneSet "+zoneSet.getName()+" with active="+activeFlag);
    			try {
    				Zset zonesetFromDB = getZoneSetFromDB(connection, zoneSet.getName(), resource, activeFlag);
    				
    				if (zonesetFromDB != null) {
    					Hashtable<ColumnInfo, String> whereclause = new Hashtable<ColumnInfo, String>();
    					whereclause.put(Zset.getColumnInfo("ZSET_NAME"), zoneSet.getName());
    					whereclause.put(Zset.getColumnInfo("FABRIC_WWN"), resource);
    					// The active flag is part of the delete key, so active and inactive
    					// zonesets of the same name are removed independently.
    					whereclause.put(Zset.getColumnInfo("ACTIVE"), String.valueOf(activeFlag));
    					rc = Zset.deletes(connection, whereclause);
    					
    					//Now delete the status from the ElementProbeStatus table.
    					try{
                            ElementProbeStatus elProbeStatus = new ElementProbeStatus();
                            Hashtable<ColumnInfo, String> htInput = new Hashtable<ColumnInfo, String>();
                            htInput.put(ElementProbeStatus.getColumnInfo("ELEMENT_ID"), Integer.toString(zonesetFromDB.getZsetId()));
                            // Element type 42 identifies zoneset rows in the probe status table,
                            // distinct from 0 for aliases and 38 for zones.
                            htInput.put(ElementProbeStatus.getColumnInfo("ELEMENT_TYPE"), Short.toString((short) 42));
                            htInput.put(ElementProbeStatus.getColumnInfo("SCANNER_ID"), scannerId);
                            elProbeStatus.delete(connection, htInput);
    					}catch(Exception e){
    						msgLogger.exception(IRecordType.TYPE_ERR,this,methodName,e);
    					    if (traceLogger != null && traceLogger.isLogging())
    				            traceLogger.exception(IRecordType.TYPE_ERROR_EXC,className,methodName,e);
    						//Continue further to delete other entities if deletion of this failed.
    					}    					
   					
    					if (traceLogger != null && traceLogger.isLogging())
       	                    traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, 
       	                            "zoneSet "+zoneSet.getName()+" with active="+activeFlag+" deleted.");

    					if (getEventMonitorProxy() != null) { 
       		 		         HashMap attributeMap = new HashMap();
       	 		             attributeMap.put("ZSET_ID", (new Integer(zonesetFromDB.getZsetId())).toString());
       	 		             attributeMap.put("ZSET_NAME", zonesetFromDB.getZsetName());
       	 		             attributeMap.put("ACTIVE", new Short(activeFlag));
       	 		             attributeMap.put("FABRIC_WWN", resource);
       		                 HashMap entityAttributeMap = new HashMap();
    		                 entityAttributeMap.put("ZSET_NAME", zonesetFromDB.getZsetName());
    		                 entityAttributeMap.put("ACTIVE",  (new Short(zonesetFromDB.getActive())).toString());
    		                 entityAttributeMap.put("FABRIC_WWN", zonesetFromDB.getFabricWwn());
       	 		             int zsetid = zonesetFromDB.getZsetId();
    		                 // Looked up before the active check, so both the deleted-device and
    		                 // state-change events for zonesets carry the fabric id of this
    		                 // resource.
    		                 toplvlID = FabricDbAccess.getFabricIdFromWWN(resource);
    				     
    				         // Same split as for zones: inactive zonesets are reported deleted,
    				         // active ones as going from state 1 to 0, and other flag values send
    				         // no event.
    				         if (activeFlag== 0) { 
    		                     getEventMonitorProxy().handleDeletedDevice(token.getJobId(), TResZsetTable.getTablename(), attributeMap, entityAttributeMap, toplvlType, toplvlID, alertCat);
                                 if (traceLogger != null && traceLogger.isLogging()) {
          	                        traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, 
          	                                "handleDeletedDevice invoked for "+token.getJobId()+zsetid);
                                 }
    				         } else if (activeFlag == 1) {
    		                     getEventMonitorProxy().handleDeviceStateChange(token.getJobId(), TResZsetTable.getTablename(), (new Integer(zsetid)).toString(), 1, 0, attributeMap, toplvlType, toplvlID, alertCat);
                                 if (traceLogger != null && traceLogger.isLogging()) {
          	                        traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, 
          	                                "handleDeviceStateChange invoked for "+token.getJobId()+zsetid);
                                 } 
    			             }   
       		             } else {
                             if (traceLogger != null && traceLogger.isLogging()) {
         	                    traceLogger.text(IRecordType.TYPE_ERROR_EXC, className, methodName, 
         	                            "handleDeletedDevice not invoked for "+token.getJobId()+zonesetFromDB.getZsetId()+"due to null eventMonitorProxy");
                             }

                         }
    				} else {
                        if (traceLogger != null && traceLogger.isLogging()) {
    	                     traceLogger.text(IRecordType.TYPE_ERROR_EXC, className, methodName, 
    	                             "handleDeletedDevice not invoked for "+token.getJobId()+" due to null zonesetFromDB");
                        }

                    }
    			} catch (Exception e) {
    				msgLogger.exception(IRecordType.TYPE_ERR,this,methodName,e);
    			    if (traceLogger != null && traceLogger.isLogging())
    				    traceLogger.exception(IRecordType.TYPE_ERROR_EXC,className,methodName,e);
    			}
    		}
    	} else {
    		if (traceLogger != null && traceLogger.isLogging())
    			traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, 
    			                 "No zoneSets to delete.");
    	}
    	
    	if (traceLogger != null && traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    	return rc;
    }
}
