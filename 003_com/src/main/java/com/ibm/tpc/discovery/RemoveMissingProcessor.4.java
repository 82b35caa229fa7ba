package com.ibm.tpc.discovery;

import com.ibm.tpc.discovery.interfaces.IRemoveMissingProcessor;
import com.ibm.tpc.infrastructure.database.CurrentTime;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.monitor.eventcorrelator.data.DeviceDeletedEvent;
import com.ibm.tpc.monitor.eventcorrelator.interfaces.IEventMonitorService;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.TStorm.server.svp.DeviceRequestHndlr;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import java.util.HashSet;
import java.util.Iterator;

public class RemoveMissingProcessor implements IRemoveMissingProcessor {
	
    private static final String className = RemoveMissingProcessor.class.getName();
    private static ILogger traceLogger = null;
    private static java.util.HashMap classMap =
        new java.util.HashMap();
    
    private static boolean TRACE = TraceLogger.enableTrace;

    /**
     * Determines all sub-entities for fabric that are missing.
     * @param fabricId The ID of the fabric
     * @return A HashSet containing the sub-entities that need to be deleted.
     *         Each object within the Set will be formatted as follows:
     *         devClass:devKey
     */
    private HashSet<String> getMissingSubEntitiesForFabric(String fabricId, DBConnection dbConn)
    {
    	return getMissingSubEntitiesForFabric(fabricId, dbConn, false);
    }
    
    /**
     * Determines all sub-entities for fabric that are missing.
     * @param fabricId The ID of the fabric
     * @param dbConn The Database connection to use
     * @param includeOnlyExpiredEntities If set to true it will return only the expired entities exceeding
     *        the keepRemovedItems setting, otherwise all the removed entities will be returned.
     * @return A HashSet containing the sub-entities that need to be deleted.
     *         Each object within the Set will be formatted as follows:
     *         devClass:devKey
     */
    private HashSet<String> getMissingSubEntitiesForFabric(String fabricId, DBConnection dbConn, boolean includeOnlyExpiredEntities)
    {
    	// The keep duration is read before tracing starts, so it applies to every expiry test
    	// below. It is compared against millisecond differences.
    	long keepDuration = RemoveMissingUtils.getKeepRemovedSettings("fabric");
        String methodName = "getMissingSubEntitiesForFabric";
    
        if (traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_API, className, methodName, fabricId);
        }

        HashSet<String> missingSanSubEntities = new HashSet<String>();
        DBResultSet switchRS = null;
        DBResultSet hostRS = null;
        DBResultSet peRS = null;
        DBResultSet nodeRS = null;
        DBResultSet zoneRS = null;
        DBResultSet zoneSetRS = null;
        DBResultSet zoneMemberRS = null;
        DBResultSet switchSI = null;
        DBResultSet fabricStatusRS = null;

        try
        {
        	/* get the current server time */
        	long currentTime = CurrentTime.getTimestamp().getTime();
            // need to find all switches
            // if switch is missing then need to find all sub entities of switch
            switchRS = RemoveMissingUtils.getSwitchesForFabric(fabricId, dbConn);
            
            while (switchRS.next())
            {
                // Integer IDs become strings so they can be joined into devClass:devKey entries. A
                // SQL NULL ID reads as 0.
                String switchId = "" + switchRS.getInt("switchId");
                int state1 = switchRS.getInt("state1");
                int state2 = switchRS.getInt("state2");
                java.sql.Timestamp lastSwitchDiscoveryTimeStamp = (java.sql.Timestamp) switchRS.getObject("time1"); 
                java.sql.Timestamp lastFabric2SwitchDiscoveryTimeStamp = (java.sql.Timestamp) switchRS.getObject("time2"); 
                String fabric2switchId = Integer.toString(switchRS.getInt("fabric2switchId"));

                if (state1 == 0) 
                {
                	// the sub-entities of the switch are collected even when only expired
                	// entities are requested and the switch itself is not added
                	if(!includeOnlyExpiredEntities || (currentTime - lastSwitchDiscoveryTimeStamp.getTime() >= keepDuration)){
                		// When only expired entities are requested, the switch key is left out
                		// even though its age passed the test. Its sub-entities are still added.
                		if(! includeOnlyExpiredEntities){
                			missingSanSubEntities.add("switch:" + switchId);
                		}
                		missingSanSubEntities.addAll(getMissingSubEntitiesForSwitch(switchId, dbConn));
                	}                	
                }else{
                	if(includeOnlyExpiredEntities){
                		// The switch is still present, but its missing sub-entities older than the
                		// keep duration are still collected for deletion.
                		missingSanSubEntities.addAll(getMissingSubEntitiesForSwitch(switchId, dbConn, keepDuration));
                	}
                }

                // there is more than one fabric2switch record just need to find the culprit
                if (state2 == 0) 
                {
                	// The fabric2switch link is judged on its own timestamp (time2), separate from
                	// the switch's time1.
                	if(!includeOnlyExpiredEntities || (currentTime - lastFabric2SwitchDiscoveryTimeStamp.getTime() >= keepDuration)){
                		missingSanSubEntities.add("fabric2switch:" + fabric2switchId);
                	}
                }
            }
            
            // also remove the switch scanners reported for this fabric
            switchSI = RemoveMissingUtils.getScannerIDForElement(fabricId, dbConn);
            
            // A null result here simply means there are no scanner rows to consider.
            if(switchSI != null){
                while (switchSI.next()) {
                	String switchId = switchSI.getString("scanner_id");
                	java.sql.Timestamp lastDiscoveryTimeStamp = (java.sql.Timestamp) switchSI.getObject("update_timestamp");
                	
					if (!includeOnlyExpiredEntities
							|| (currentTime - lastDiscoveryTimeStamp.getTime()) >= keepDuration) {
						missingSanSubEntities.add("switchscanner:" + switchId);
					}
    			}
            }
            
            // need to find all hosts
            // if host is missing then need to find all sub entites for the host
            hostRS = RemoveMissingUtils.getHostsForFabric(fabricId, dbConn);
            
            while (hostRS.next())
            {
                String hostId = "" + hostRS.getInt("hostId");
                java.sql.Timestamp lastDiscoveryTimeStamp = (java.sql.Timestamp) hostRS.getObject("time");
                int state = hostRS.getInt("state");

                if (state == 0) 
                {
                	// A missing host is added only if it is removable and, when expiry applies,
                	// old enough. Its HBAs are examined in either case.
                	if(RemoveMissingUtils.isHostRemovable(hostId)){
                		if(!includeOnlyExpiredEntities || (currentTime - lastDiscoveryTimeStamp.getTime() >= keepDuration)){
                    		missingSanSubEntities.add("host:" + hostId);
                		}                		
                	}
                }
                // need to get missing subentities even if the host is not removed
                if(includeOnlyExpiredEntities){
            		missingSanSubEntities.addAll(getMissingSubEntitiesForHost(hostId, dbConn, keepDuration));
                }else{
            		// Long.MIN_VALUE as the keep duration makes the age test in
            		// getMissingSubEntitiesForHost always pass, so every missing HBA is returned
            		// no matter how recently it was seen.
            		missingSanSubEntities.addAll(getMissingSubEntitiesForHost(hostId, dbConn, Long.MIN_VALUE));
                }
            }

            // need to find all pes
            // if pe is missing then need to find all sub entites for the pe
            peRS = RemoveMissingUtils.getPEsForFabric(fabricId, dbConn);
            
            while (peRS.next())
            {
                String peId = "" + peRS.getInt("peId");
                java.sql.Timestamp lastDiscoveryTimeStamp = (java.sql.Timestamp) peRS.getObject("time");
                int state = peRS.getInt("state");

                if (state == 0) 
                {
                	// A missing PE and all its missing nodes are removed together. Nodes under a
                	// PE that is still present are not checked here.
                	if(!includeOnlyExpiredEntities || (currentTime - lastDiscoveryTimeStamp.getTime() >= keepDuration)){
                		missingSanSubEntities.add("pe:" + peId);
                		missingSanSubEntities.addAll(getMissingSubEntitiesForPE(peId,dbConn));                    	
                	}                	
                }
            }

            // need to find all nodes
            // if node is missing then need to find all sub entites for the node
            nodeRS = RemoveMissingUtils.getNodesForFabric(fabricId, dbConn);
            
            while (nodeRS.next())
            {
                String nodeId = "" + nodeRS.getInt("nodeId");
                java.sql.Timestamp lastDiscoveryTimeStamp = (java.sql.Timestamp) nodeRS.getObject("time");
                int state = nodeRS.getInt("state");

                if (state == 0) 
                {
                	if(!includeOnlyExpiredEntities || (currentTime - lastDiscoveryTimeStamp.getTime() >= keepDuration)){
                		missingSanSubEntities.add("node:" + nodeId);
                		// A node that is itself missing takes all its missing sub-entities with
                		// it, so no age limit applies below it (Long.MIN_VALUE).
                		missingSanSubEntities.addAll(getMissingSubEntitiesForNode(nodeId, dbConn, Long.MIN_VALUE));	
                	}                	
                }else{
            		if(includeOnlyExpiredEntities){
                		// The node is still present, but its own missing sub-entities are returned
                		// once they are older than the keep duration.
                		missingSanSubEntities.addAll(getMissingSubEntitiesForNode(nodeId, dbConn, keepDuration));	
            		}                	
                }
            }

            // need to also look at status table to determine if fabric is to be removed
            fabricStatusRS = RemoveMissingUtils.getStatusForFabric(fabricId, dbConn);
            
            // The fabric key itself is added only through its status rows. Any row with state 0
            // that passes the age test adds it, and the set keeps a single copy.
            while (fabricStatusRS.next())
            {
                java.sql.Timestamp lastDiscoveryTimeStamp = (java.sql.Timestamp) fabricStatusRS.getObject("time");
                int state = fabricStatusRS.getInt("state");

                if (state == 0) 
                {
                	if(!includeOnlyExpiredEntities || (currentTime - lastDiscoveryTimeStamp.getTime() >= keepDuration)){
                    	missingSanSubEntities.add("fabric:" + fabricId);
                	}                	
                }
            }

        } catch (Exception ep) {
            if (traceLogger.isLogging())
            {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, 
                    methodName, ep);
            }
        } finally {
            if (switchRS != null) {
                // The statement behind each result set is closed, which also releases the result
                // set. Close errors are ignored so the remaining closes still run.
                try { switchRS.getStatement().close(); } catch (Exception ex) {}
            }
            if (hostRS != null) {
                try { hostRS.getStatement().close(); } catch (Exception ex) {}
            }
            if (peRS != null) {
                try { peRS.getStatement().close(); } catch (Exception ex) {}
            }
            if (nodeRS != null) {
                try { nodeRS.getStatement().close(); } catch (Exception ex) {}
            }
            if (zoneRS != null) {
                try { zoneRS.getStatement().close(); } catch (Exception ex) {}
            }
            if (zoneSetRS != null) {
                try { zoneSetRS.getStatement().close(); } catch (Exception ex) {}
            }
            if (zoneMemberRS != null) {
                try { zoneMemberRS.getStatement().close(); } catch (Exception ex) {}
            }
            if (fabricStatusRS != null) {
                try { fabricStatusRS.getStatement().close(); } catch (Exception ex) {}
            }
        }

        if (traceLogger.isLogging())
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        return missingSanSubEntities; 
    }


        

    /**
     * Determines all sub-entities for zones that are missing.
     * @param zoneId The ID of the zone
     * @return A HashSet containing the sub-entities that need to be deleted.
     *         Each object within the Set will be formatted as follows:
     *         devClass:devKey
     */
    private HashSet getMissingSubEntitiesForZone(String zoneId, DBConnection dbConn)
    {
        String methodName = "getMissingSubEntitiesForZone";

        if (traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_API, className, methodName, zoneId);
        }

        HashSet missingZoneSubEntities = new HashSet();
        DBResultSet zoneSet2ZoneRS = null;
        DBResultSet zone2MemberRS = null;

        try
        {
            zoneSet2ZoneRS = RemoveMissingUtils.getZoneSet2ZonesForZone(zoneId, dbConn);
            
            while (zoneSet2ZoneRS.next())
            {
                String zset2zoneId = "" + zoneSet2ZoneRS.getInt("zset2zoneId");
                int state = 0;

                if (state == 0) 
                {
                    missingZoneSubEntities.add("zset2zone:" + zset2zoneId);                }
            }

            zone2MemberRS = RemoveMissingUtils.getZone2MembersForZone(zoneId, dbConn);
            
            while (zone2MemberRS.next())
            {
                String zone2memberId = "" + zone2MemberRS.getInt("zone2memberId");
                int state = 0;

                if (state == 0) 
                {
                     missingZoneSubEntities.add("zone2member:" + zone2memberId);
                }
            }
        } catch (Exception ep) {
            if (traceLogger.isLogging())
            {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, 
                    methodName, ep);
            }
        } finally {
            if (zoneSet2ZoneRS != null) {
                try { zoneSet2ZoneRS.getStatement().close(); } catch (Exception ex) {}
            }
            if (zone2MemberRS != null) {
                try { zone2MemberRS.getStatement().close(); } catch (Exception ex) {}
            }
        }

        if (traceLogger.isLogging())
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        return missingZoneSubEntities; 
    }


    /**
     * Determines all sub-entities for zoneSets that are missing.
     * @param zoneSetId The ID of the zoneSet
     * @return A HashSet containing the sub-entities that need to be deleted.
     *         Each object within the Set will be formatted as follows:
     *         devClass:devKey
     */
	private HashSet getMissingSubEntitiesForZoneSet(String zoneSetId,
                                                    DBConnection dbConn)
    {
        String methodName = "getMissingSubEntitiesForZoneSet";

        if (traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_API, className, methodName, zoneSetId);
        }

        HashSet missingZoneSetSubEntities = new HashSet();

        // there are no sub-entities below zonesets to consider at this time

        if (traceLogger.isLogging())
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }

        return missingZoneSetSubEntities;
    }


    /**
     * Determines all sub-entities for PE that are missing.
     * @param peId The ID of the PE
     * @return A HashSet containing the sub-entities that need to be deleted.
     *         Each object within the Set will be formatted as follows:
     *         devClass:devKey
     */
    private HashSet getMissingSubEntitiesForPE(String peId, DBConnection dbConn)
    {
        String methodName = "getMissingSubEntitiesForPE";

        if (traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_API, className, methodName, peId);
        }

        HashSet missingPESubEntities = new HashSet();
        DBResultSet nodeRS = null;

        try
        {
            // need to find all nodes
            // if node is missing then need to find all sub entites for the node
            nodeRS = RemoveMissingUtils.getNodesForPE(peId, dbConn);
            
            while (nodeRS.next())
            {
                String nodeId = "" + nodeRS.getInt("nodeId");
                String pe2nodeId = "" + nodeRS.getInt("pe2nodeId");
                int state = nodeRS.getInt("state1");
                int state2 = nodeRS.getInt("state2");

                if (state == 0) 
                {
                    missingPESubEntities.add("node:" + nodeId);
                    missingPESubEntities.addAll(getMissingSubEntitiesForNode(nodeId, dbConn, Long.MIN_VALUE));
                }
                if (state2 == 0) 
                {
                    missingPESubEntities.add("pe2node:" + pe2nodeId);
                }

            }
        } catch (Exception ep) {
            if (traceLogger.isLogging())
            {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, 
                    methodName, ep);
            }
        } finally {
            if (nodeRS != null) {
                try { nodeRS.getStatement().close(); } catch (Exception ex) {}
            }
        }
        
        if (traceLogger.isLogging())
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }

        return missingPESubEntities;
    }


    /**
     * Determines all sub-entities for host that are missing.
     * @param hostId The ID of the host
     * @return A HashSet containing the sub-entities that need to be deleted.
     *         Each object within the Set will be formatted as follows:
     *         devClass:devKey
     */
    private HashSet<String> getMissingSubEntitiesForHost(String hostId, DBConnection dbConn, long keepDuration)
    {
        String methodName = "getMissingSubEntitiesForHost";

        if (traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_API, className, methodName, hostId);
        }

        HashSet<String> missingHostSubEntities = new HashSet<String>();
        DBResultSet hbaRS = null;

        try
        {
        	long currentTime = CurrentTime.getTimestamp().getTime();
            // need to find all hbas
            // if hba is missing then need to find all sub entites for the hba
            hbaRS = RemoveMissingUtils.getHBAsForHost(hostId, dbConn);
            
            while (hbaRS.next())
            {
                String hbaId = "" + hbaRS.getInt("hbaId");
                java.sql.Timestamp lastDiscoveryTimeStamp = (java.sql.Timestamp) hbaRS.getObject("time");
                int state = hbaRS.getInt("state");

                // With keepDuration 3600000 ms, an HBA last seen 7200000 ms ago is included.
                // Passing Long.MIN_VALUE includes every missing HBA.
                if (state == 0 && (currentTime - lastDiscoveryTimeStamp.getTime() >= keepDuration)) 
                {
                    missingHostSubEntities.add("hba:" + hbaId);
                    missingHostSubEntities.addAll(getMissingSubEntitiesForHBA(hbaId, dbConn));
                }
            }

        } catch (Exception ep) {
            if (traceLogger.isLogging())
            {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, 
                    methodName, ep);
            }
        } finally {
            if (hbaRS != null) {
                try { hbaRS.getStatement().close(); } catch (Exception ex) {}
            }
        }
        if (traceLogger.isLogging())
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        return missingHostSubEntities; 
    }


    /**
     * Determines all sub-entities for HBA that are missing.
     * @param hbaId The ID of the HBA
     * @return A HashSet containing the sub-entities that need to be deleted.
     *         Each object within the Set will be formatted as follows:
     *         devClass:devKey
     */
    private HashSet getMissingSubEntitiesForHBA(String hbaId, DBConnection dbConn)
    {
        String methodName = "getMissingSubEntitiesForHBA";

        if (traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_API, className, methodName, hbaId);
        }

        HashSet missingHBASubEntities = new HashSet();
        DBResultSet nodeRS = null;

        try
        {
            // need to find all nodes
            // if node is missing then need to find all sub entites for the node
            nodeRS = RemoveMissingUtils.getNodesForHBA(hbaId, dbConn);
            
            while (nodeRS.next())
            {
                String nodeId = "" + nodeRS.getInt("nodeId");
                String node2hbaId = "" + nodeRS.getInt("node2hbaId");
                int state1 = nodeRS.getInt("state1");
                int state2 = nodeRS.getInt("state2");

                if (state1 == 0) 
                {
                	missingHBASubEntities.add("node:" + nodeId);
                    missingHBASubEntities.addAll(getMissingSubEntitiesForNode(nodeId, dbConn, Long.MIN_VALUE));
                }
                if (state2 == 0) 
                {
                    missingHBASubEntities.add("node2hba:" + node2hbaId);
                }

            }
        } catch (Exception ep) {
            if (traceLogger.isLogging())
            {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, 
                    methodName, ep);
            }
        } finally {
            if (nodeRS != null) {
                try { nodeRS.getStatement().close(); } catch (Exception ex) {}
            }
        }

        if (traceLogger.isLogging())
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        return missingHBASubEntities; 
    }

    /**
     * Given a Set of groups for deletion, build a set of strings which
     * are used for displaying proper message to the user after deletion
     * has occured. 
     * @param entityGroups A Set of groups of entities to delete
     * @return A set of strings containing deletion string messages
     */
    private HashSet determineDeletionTypes(HashSet entityGroups)
    {
        String methodName = "determineDeletionTypes";

        if (traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);
        }

        HashSet nlsDeletionClasses = new HashSet();

        Iterator groups = entityGroups.iterator();

        while (groups.hasNext()) {
            HashSet entityGroup = (HashSet) groups.next();

            // within each group are sub objects
            Iterator entities = entityGroup.iterator();

            while (entities.hasNext()) {
                String entity = (String) entities.next();

                // The first two characters of each devClass:devKey entry are the lookup key, for
                // example "sw" for "switch:12". An entry shorter than two characters throws.
                String devClass = entity.substring(0,2);
                String nlsDevClass = (String) classMap.get(devClass);

                if (nlsDevClass != null) {
                    if (!nlsDeletionClasses.contains(nlsDevClass)) {
                        nlsDeletionClasses.add(nlsDevClass);
                    }
                }

            }
        }


        if (traceLogger.isLogging())
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }

        return nlsDeletionClasses;
    }

    /**
     * This method takes a set of classType Strings and returns
     * them joined into one String, each followed by a space
     * @param list set of classType Strings
     * @return classTypes appropriate string for use in
     * Dialog messages, or null if the set is empty
     */
    private String convertHashSetToString(HashSet list)
    {
        String methodName = "convertHashSetToString";

        if (traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);
        }

        int i = 0;
        String tempClassType = null;
        String classTypes = null;
        String separator = " ";
        Iterator it = null;

        // if no class types were passed, null is returned
        if (list.size() != 0)
        {
            it = list.iterator();

       while(it.hasNext())
        {
            tempClassType = (String)it.next();
            // every class type is followed by the separator
            if (classTypes == null)
            {
                i++;
                classTypes = tempClassType + separator;
            }
            else {
                i++;
                classTypes = classTypes + tempClassType
                                        + separator;
            }
        }
        }

        if (traceLogger.isLogging())
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }

        return classTypes;
    }

    /**
     * This method takes a group of sets, each containing the entities to
     * remove from the database.
     * @param entityGroups A Set of groups for which to delete
     * @param dbConn The DBConection object to use
     * @return true or false
     */
    private synchronized boolean processDeleteMissing(HashSet entityGroups, DBConnection dbConn)
    {
        String methodName = "processDeleteMissing";
        String currentEnv = "";
        currentEnv = System.getProperty("tpc.environment");

        boolean dbChangesMade = false;
        IEventMonitorService proxy = null;

        if (traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, 
                entityGroups);
        }
        
        // need to process this in the context of a transaction which
        // is committed / rolled back per group to be deleted.
        // At least a group of entities will be deleted successfully
        // or unsuccessfully

        // iterate across the groups of entities
        Iterator groups = entityGroups.iterator();
        try {
            if (dbConn == null)
            {
               return dbChangesMade;
            }

            // iterate though the set of entities to delete
            while (groups.hasNext()) 
            {
                // remove all entities within the group from the database
            	String entityClass = null;
            	String entityKey = null;
                try
                {
                    // Autocommit is turned off again for every group, so each group forms its own
                    // transaction that is committed or rolled back as a whole.
                    dbConn.setAutoCommit(false);

                    HashSet group = (HashSet) groups.next();

                    // within each group are sub objects
                    Iterator entities = group.iterator();

                    while (entities.hasNext()) {
                        String entity = (String) entities.next();

                        // Entries are split at the first ':', so the key may itself contain
                        // colons. An entry with no ':' makes substring(0,-1) throw, which rolls
                        // back that group.
                        int index = entity.indexOf(':');

                        // devClass:devKey
                        entityClass = entity.substring(0,index);
                        entityKey = entity.substring(index+1);

                        // Deletion comes before the event is published, so listeners are told only
                        // about switches already removed within this transaction. The commit
                        // follows later.
                        deleteEntity(dbConn, entityClass, entityKey);
                        
                        // Publish an event for the deleted switch and let the listeners determine whether or not they are interested.
                        if (entityClass.equals("switch")) {
                        	
                    	    // The event service is looked up once, on the first deleted switch,
                    	    // and reused for the rest of the call.
                    	    if (proxy == null)
                            {
                    	        // A "Data Server" environment reaches the correlator on the remote
                    	        // device server. Any other value, or no property, binds to the
                    	        // local service.
                    	        if(currentEnv != null && currentEnv.equalsIgnoreCase("Data Server")){
                    	    		DeviceRequest dr = new DeviceRequest();
                    	    		DeviceRequestHndlr.initDeviceServerComm(dr);
                    	    		proxy = (IEventMonitorService) ServiceRegistry.bind(dr.deviceServerHost, dr.deviceServerPort, "SANEventCorrelatorFactory", IEventMonitorService.class);
                    	    	}else{
                    	    		proxy = (IEventMonitorService) ServiceRegistry.bindLocal("SANEventCorrelatorFactory", IEventMonitorService.class);
                    	    	}

                            }
                    	    // A publish failure is caught below and rolls back the whole group,
                    	    // including the switch row already deleted.
                    	    proxy.publish(new DeviceDeletedEvent( entityClass, "switch", entityKey));
                        }

                        if (TRACE) {
                            String msg = "Device Information Removed: removing data for " + 
                                        entityClass + " : " + entityKey;
                            TraceLogger.traceMessage(1,
                                className, methodName, msg);
                            TraceLogger.auditMessage(className,
                                methodName, msg);
                        }
                    }

                    // commit the transaction
                    dbConn.commit();
                    dbChangesMade = true;

                } catch (Exception dbEx) {
                    // entityClass and entityKey hold the last entry attempted. They are null if
                    // the failure happened before any entry was parsed.
                    String msg = entityClass + entityKey + " is not deleted."; 
                    traceLogger.text(IRecordType.TYPE_WARN,
                            className, methodName, msg);
            		traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, dbEx);
                    if (dbConn != null)
                    {
                       try { dbConn.rollback(); } catch (Exception ex) {}
                    }
                    // A failed group resets the result, but a later group that commits sets it
                    // back to true, so the result reflects the last group only.
                    dbChangesMade = false;
                } 
            }
                                       
                
        } catch (Exception ex) {
       	 	// Only failures outside the per-group handling reach this point. Groups committed
       	 	// earlier stay committed.
       	 	traceLogger.exception(IRecordType.TYPE_EXIT, className, methodName, ex);
       	 	dbChangesMade = false;
        } 

        if (traceLogger.isLogging())
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }

        return dbChangesMade;
    }

}
