package com.ibm.tpc.perf.config;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.identifier.ConversionUtil;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.perf.identifier.ArrayId;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.identifier.StoragePoolId;
import com.ibm.tpc.perf.identifier.SubsysControllerId;
import com.ibm.tpc.perf.identifier.SubsystemId;
import com.ibm.tpc.perf.identifier.SwitchId;
import com.ibm.tpc.perf.identifier.TopLevCompId;
import com.ibm.tpc.perf.logging.ILoggingService;
import com.ibm.tpc.perf.logging.LoggingServiceFactory;
import com.ibm.tpc.resources.RelatedResourcesQueries;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * Fills in names and display names for device and component identifiers from the database. Results
 * are rebuilt as new identifier objects rather than updated in place.
 */
public class ConfigDataServiceTpc
    implements IConfigDataService
{
    private static final ILoggingService logging = LoggingServiceFactory.getInstance();

    /**
     * Use this comparator to sort the ComponentIds by comp type.  
     */    
    private static class CompTypeComparator
        implements Comparator
    {
        /**
         * Orders only by component type, so identifiers of the same type end up next to each other
         * for one batched query per type. Comp types are shorts, so the subtraction cannot
         * overflow; it is reduced to -1, 0 or 1.
         */
        public int compare(Object o1, Object o2)
        {
            ComponentId c1 = (ComponentId)o1;
            ComponentId c2 = (ComponentId)o2;

            int rc = c1.getCompType() - c2.getCompType();
            return (rc<0 ? -1 : (rc>0 ? 1 : 0));
        }
    }
 
	public DeviceId[] populateDeviceIds(DeviceId[] devIds)
        throws IllegalArgumentException, TPCServerException
    {
		String methodName = "populateDeviceIds()";
		DeviceId devId = null;
    	ArrayList deviceList = new ArrayList();
    	
        logging.traceEntry(this, methodName);
        
        if (devIds==null || devIds.length==0)
        {
            // The device list is empty, return from this method
            logging.traceExit(this, methodName, "devIds is empty");
            return devIds;
        }
        
        // Only the first element is checked. If it already has both names, the whole array is
        // treated as populated and returned unchanged.
        if (devIds[0].getInternalName()!=null && devIds[0].getDisplayName()!=null)
        {
            // the identifiers are already populated.
            logging.traceExit(this, methodName, "Returning original list");
            return devIds;
        }
        
        for (int i=0; i<devIds.length; i++) { 
        	devId = devIds[i];
        	// Each device is rebuilt through createDeviceId from its key, category and snapshot
        	// id. The result keeps the input order and length.
        	deviceList.add(createDeviceId(devId.getDeviceKey(), devId.getDeviceCategory(), devId.getSnapshotId(), null));
        }
           
        logging.traceExit(this, methodName, deviceList.size()+" devices.");
        return (DeviceId[])deviceList.toArray(new DeviceId[deviceList.size()]);
    }

    
    public ComponentId populateComponentId(ComponentId compId)
        throws IllegalArgumentException, TPCServerException
    {
        ComponentId[] compIds = { compId };
        ComponentId[] results = populateComponentIds(compIds);

        // Element 0 is the slot of the single input, and it is null if the component was not
        // found.
        return results[0];
    }

    
	public ComponentId[] populateComponentIds(ComponentId[] compIds)
    	throws IllegalArgumentException, TPCServerException
    {
		String methodName = "populateComponentIds()";
    	ArrayList compIdList = new ArrayList();
    	ComponentId[] populatedList = null;
    	short currentCompType = 0;
    	String compKey = "";
    	ArrayList indexList = null;
    	
    	/**
    	 * The following hash table is used to keep track of the original
    	 * location of the compId in the input list.  The hash key is
    	 * deviceKey-compKey for controllers and compKey otherwise, and the
    	 * returned object is a list of indexes to the original location in
    	 * the input array.
    	 */
    	Hashtable idOrderHash = new Hashtable();
    	
        logging.traceEntry(this, methodName);
        
        if (compIds==null || compIds.length==0)
        {
            // The compId list is empty, return from this method
            logging.traceExit(this, methodName, "compIds is empty");
            return compIds;
        }
        
        // Slots stay null for any identifier the database did not return, so callers can get null
        // entries.
        ComponentId[] returnIds = new ComponentId[compIds.length];
        
        if (compIds[0].getInternalName()!=null && compIds[0].getDisplayName()!=null)
        {
            // the identifiers are already populated.
            logging.traceExit(this, methodName, "Returning original list");
            return compIds;
        }
        
        // First, populate the order hash table
        for (int i=0; i<compIds.length; i++) {
        	ComponentId compId = compIds[i];
        	// Controller comp keys are qualified with the device key, because the same controller
        	// key can appear under different devices. For example, device 7 with comp key 2
        	// becomes "7-2". All other types use the comp key alone.
        	if (compId.getCompType() == 3) {
        		compKey = compId.getDeviceId().getDeviceKey()+"-"+compId.getCompKey();
        	}
        	else {
        		compKey = (new Integer(compId.getCompKey())).toString();
        	}
        	// Duplicate inputs share one entry that lists every index where they appeared, so one
        	// populated object can fill all of them.
        	if (idOrderHash.containsKey(compKey)) {
        		indexList = (ArrayList)idOrderHash.get(compKey);
        	}
        	else {
        		indexList = new ArrayList();
        	}
        	indexList.add(new Integer(i));
        	idOrderHash.put(compKey, indexList);
        }
        // Now, sort the IDs by component type so we can make common DB calls
        // to fill in the names
        Arrays.sort(compIds, new CompTypeComparator());
        currentCompType = compIds[0].getCompType();
        for (int i=0; i<compIds.length; i++) {
        	// A single pass flushes each run of equal comp types. The batch is flushed either at
        	// the last element or when the type changes.
        	if (compIds[i].getCompType() == currentCompType) {
        		// Same type, just add to our list
        		compIdList.add(compIds[i]);
        		if (i<compIds.length-1) {
        			// still have some more in the list, continue.
        			continue;
        		}
        	}
        	else {  // comp type has changed
        		currentCompType = compIds[i].getCompType();
        		// Stepping back makes the element with the new type be visited again after the
        		// current batch is flushed, so it starts the next batch. For example, types
        		// [1,1,2]: at i=2 the type-1 batch is flushed, i returns to 2, and the element is
        		// added under type 2.
        		i--;
        	}
        	// We have found all the records for this type
        	ComponentId[] typeCompIds = (ComponentId[])compIdList.toArray(new ComponentId[compIdList.size()]);
       		// Several comp types share one populator. Any type without a case aborts the whole
       		// call, even if earlier batches succeeded.
       		switch (typeCompIds[0].getCompType()) {
       			case 1 : 
       				populatedList = populateSubsystemIds(typeCompIds);
       				break;
       			case 2 : 
       				populatedList = populateSubsystemPorts(typeCompIds);
       				break;
       			case 3 :
       			case 15 :
       			case 16 :
       			case 17 :
       			case 18 :
       			case 21 :
       				populatedList = populateControllers(typeCompIds);
       				break;
       			case 4 : 
       				populatedList = populateHostConnIds(typeCompIds);
       				break;
       			case 5 :
       				populatedList = populateIoGroups(typeCompIds);
       				break;
       			case 7 : 
       				populatedList = populatePools(typeCompIds);
       				break;
       			case 9 : 
       			case 11 : 
       				populatedList = populateRanks(typeCompIds);
       				break;
      			case 10 : 
      				populatedList = populateArrays(typeCompIds);
      				break;
      			case 12 : 
      				populatedList = populateVolumes(typeCompIds);
      				break;
       			case 13 :
      				populatedList = populateSwitchIds(typeCompIds);
      				break;
       			case 14 :
       				populatedList = populateSwitchPorts(typeCompIds);
      				break;
      			case 20 :
  				populatedList = populateDisks(typeCompIds);
  				break;
       			default :
       				throw new IllegalArgumentException("CompType "+typeCompIds[0].getCompType()+" is invalid.");
       		}
       		// Original index order of the found objects.
            if (populatedList != null) {
	       		for (int j=0; j<populatedList.length; j++) {
	       			ComponentId compId = populatedList[j];
	       			// This must build the same key as the first loop so the populated object maps
	       			// back to its input slots.
	       			if (compId.getCompType() == 3) {
	               		compKey = compId.getDeviceId().getDeviceKey()+"-"+compId.getCompKey();
	               		// If the qualified comp key was not recorded, the key is retried with the
	               		// controller number. A controller input may have been keyed that way.
	               		if (compId instanceof SubsysControllerId && !idOrderHash.containsKey(compKey)) {
	               			// The component ID was constructed with the controller number
	               			compKey = compId.getDeviceId().getDeviceKey()+"-"+((SubsysControllerId)compId).getControllerNumber();
	               		}
	               	}
	               	else {
	               		compKey = (new Integer(compId.getCompKey())).toString();
	               	}
	       			// Removing the entry means a second populated object with the same key cannot
	       			// overwrite these slots. Whatever remains in the table afterward counts as not
	       			// found.
	       			indexList = (ArrayList)idOrderHash.remove(compKey);
	       			if (indexList != null) {
	       				// This will put the unique populated object in any position where it is found
		       			for (int k=0; k<indexList.size(); k++) {
		       				returnIds[((Integer)indexList.get(k)).intValue()] = compId;
		       			}
	       			}
	       		}
            }
       		// empty out the list
       		compIdList.clear();
        } 
        // Any identifiers still left in idOrderHash were not found during the
        // population process and represent resources that were not found in the
        // database table.
        if (idOrderHash.size() > 0) {
            logging.debugMin(this, methodName, "Could not populate "+idOrderHash.size()+" ComponentIds");
        }
        // This count comes from the remaining table keys, not from the non-null slots, so
        // duplicates that were found are included.
        logging.traceExit(this, methodName, "Populated "+(compIds.length-idOrderHash.size())+ " ComponentIds");
        return returnIds;
    }
    
    
	/**
	 * This function will populate the name and display name of the 
	 * SubsystemId
     * @param compIds - SubsystemIds to be populated
     * @return the SubsystemId with populated names
     * @throws IllegalArgumentException 
     */
    private TopLevCompId[] populateSubsystemIds(ComponentId[] compIds)
    	throws IllegalArgumentException
    {
		String methodName = "populateSubsystemIds()";
		DBResultSet resultSet = null;
		TopLevCompId subsystemId = null;
		ArrayList subsystemList = new ArrayList();
		String nickname = null;
		String userDefinedName = null;
		HashSet idHash = new HashSet();
    	int deviceKey;
    	int dupCount = 0;
    	HashMap device2SnapshotId = new HashMap();
    	int snapshotId = -1;
    	
        logging.traceEntry(this, methodName);
        
        if (compIds==null || compIds.length==0)
        {
            // The compId list is empty, throw an exception
        	throw new IllegalArgumentException("Subsystem compIds is empty");
        }
        
    	// The connection is released in the finally block below on every path, including when
    	// throwServerException throws.
    	DBConnection con = dbConnect();
    		try {
	    		String subsystemSql =  "SELECT "+
	    		" SS.SUBSYSTEM_ID, "+
	    		" SS.TYPE, "+
	    		" SS.OS_TYPE, "+
	    		" COALESCE(S.NAME, SS.NAME) AS NAME, "+
	    		" COALESCE(S.DISPLAY_NAME, SS.DISPLAY_NAME) AS DISPLAY_NAME, "+
	    		" COALESCE(S.USER_PROVIDED_NAME, SS.USER_PROVIDED_NAME) AS USER_PROVIDED_NAME, "+
	    		" COALESCE(S.NAME_FORMAT, SS.NAME_FORMAT) AS NAME_FORMAT "+
	    		"FROM "+
	    		" T_RES_STORAGE_SUBSYSTEM_SNAPSHOT SS "+
	    		" LEFT OUTER JOIN T_RES_STORAGE_SUBSYSTEM S "+
	    		"   ON S.SUBSYSTEM_ID = SS.SUBSYSTEM_ID "+
	    		"WHERE "+
	    		" SS.SUBSYSTEM_ID IN (";
	    		
	    		for (int i=0; i<compIds.length; i++) {
	    			// For subsystems the comp key is the subsystem id, and it is used as the
	    			// device key.
	    			deviceKey = compIds[i].getCompKey();
	    			if (!idHash.contains(new Integer(deviceKey))) {
	    				idHash.add(new Integer(deviceKey));
	    				// The snapshot id of the first occurrence is kept; later duplicates do not
	    				// replace it.
	    				device2SnapshotId.put(new Integer(deviceKey), new Integer(compIds[i].getDeviceId().getSnapshotId()));
	    				// The first element can never be a duplicate, so the key without a leading
	    				// comma always comes first in the IN list.
	    				if (i==0) {
	    					subsystemSql += deviceKey;
	    				}
	    				else {
	    					subsystemSql += ", "+deviceKey;
	    				}
	    			}
	    			else {
	    				// Account for any duplicate entries in the passed array
	    				dupCount++;
	    			}
	    		}
	    		subsystemSql += ") ";
	    		// Now select the current snapshot of the resource.
	    		subsystemSql += "ORDER BY SS.SNAPSHOT_ID DESC";
	            logging.debugMax(this, methodName, subsystemSql);
	            
	            try {
	            	resultSet = ComplexQuery.sqlQuery(con, subsystemSql, null);
	    	    }
	        	catch (SQLException e) {
	        		throwServerException(methodName, 
	        							 "HWNPM3002E",
	        							 "Problem with the subsystem query.",
	        							 con, 
	        							 e);
	        	}
	
	        	if (resultSet != null) {
		            try {
		            	while (resultSet.next()) {
		            		deviceKey = resultSet.getInt("SUBSYSTEM_ID");
		            		if (idHash.contains(new Integer(deviceKey))) {
		            			idHash.remove(new Integer(deviceKey));
			                   	nickname = resultSet.getString("DISPLAY_NAME");
			                	userDefinedName = resultSet.getString("USER_PROVIDED_NAME");
			            		// A non-blank user-provided name takes precedence over the display
			            		// name.
			            		if (userDefinedName!=null && userDefinedName.trim().length()!=0) {
			            			nickname = userDefinedName;
			            		}
			            		snapshotId = ((Integer)device2SnapshotId.get(new Integer(deviceKey))).intValue();
			            		subsystemId = new TopLevCompId(
			            				new SubsystemId(
			            				snapshotId != -1 ? snapshotId : getSnapshotId(deviceKey, null),
			                            ConversionUtil.getInternalSubsystemType(resultSet.getString("TYPE")),
			            				deviceKey,
			                            resultSet.getShort("OS_TYPE"),
			                            resultSet.getString("NAME"),
			                            nickname,
			            				resultSet.getShort("NAME_FORMAT")));
		            			subsystemList.add(subsystemId);
		            		}
		            	}
					} 
		            catch (SQLException e) {
		        		throwServerException(methodName, 
								 "HWNPM3002E",
								 "Problem with the subsystem query.",
								 con, 
								 e);
					} 
	        	}
    		} 
    		finally {
    			try {
    				if (resultSet != null) {
    					resultSet.getStatement().close();
    				}
        		} 
        		catch (SQLException e) {
        			logging.traceException(this, methodName, e);
        		}
        		dbDisconnect(con);
        	}
        	// Keys still left in idHash had no row in the snapshot table.
        	if (idHash.size()>0) {
        		logging.debugMin(this, methodName, "Found "+idHash.size()+" bad SubsystemIds.");
        	}
        	// Duplicates are added back so the count reflects the number of inputs served.
        	logging.traceExit(this, methodName, "Populated "+(subsystemList.size()+dupCount)+" SubsystemIds");
	        return (TopLevCompId[])subsystemList.toArray(new TopLevCompId[subsystemList.size()]);
    	}

	/**
	 * This function will populate the name and display name of the 
	 * SwitchIds
	 * @param compIds - SwitchIds to be populated
	 * @return the SwitchId with populated names
	 * @throws IllegalArgumentException 
	 */
    private TopLevCompId[] populateSwitchIds(ComponentId[] compIds)
    	throws IllegalArgumentException
    {
		String methodName = "populateSwitchIds()";
		DBResultSet resultSet = null;
		TopLevCompId switchId = null;
		ArrayList switchList = new ArrayList();
		String displayName = null;
		HashSet idHash = new HashSet();
    	int deviceKey;
    	HashMap device2SnapshotId = new HashMap();
    	int snapshotId = -1;
    	
        logging.traceEntry(this, methodName);
        
        if (compIds==null || compIds.length==0)
        {
            // The compId list is empty, throw an exception
        	throw new IllegalArgumentException("Switch compIds is empty");
        }
        
    	DBConnection con = dbConnect();
    		try {
	    		String switchSql = 
	    		"SELECT "+
	    		" SS.SWITCH_ID, "+
	    		" SS.SWITCH_WWN, "+
	    		" COALESCE(S.DISPLAY_NAME, SS.DISPLAY_NAME) AS DISPLAY_NAME, "+
        		" COALESCE(S.LOGICAL_NAME, SS.LOGICAL_NAME) AS LOGICAL_NAME "+
	    		" FROM "+
	    		" T_RES_SWITCH_SNAPSHOT SS "+
	    		" LEFT OUTER JOIN T_RES_SWITCH S "+
	    		"   ON S.SWITCH_ID = SS.SWITCH_ID "+
	    		"WHERE "+
	    		" SS.SWITCH_ID IN (" ;
	    		
	    		for (int i=0; i<compIds.length; i++) {
	    			deviceKey = compIds[i].getCompKey();
	    			if (!idHash.contains(new Integer(deviceKey))) {
	    				idHash.add(new Integer(deviceKey));
	    				device2SnapshotId.put(new Integer(deviceKey), new Integer(compIds[i].getDeviceId().getSnapshotId()));
	    				if (i==0) {
	    					switchSql += deviceKey;
	    				}
	    				else {
	    					switchSql += ", "+deviceKey;
	    				}
	    			}
	    		}
	    		switchSql += ") ";
	    		// Now select the current snapshot of the resource.
	    		switchSql += "ORDER BY SS.SNAPSHOT_ID DESC";
	            logging.debugMax(this, methodName, switchSql);
	            
	            try {
	            	resultSet = ComplexQuery.sqlQuery(con, switchSql, null);
	    	    }
	        	catch (SQLException e) {
	        		throwServerException(methodName, 
	        							 "HWNPM3002E",
	        							 "Problem with the switch query.",
	        							 con, 
	        							 e);
	        	}
	
	        	if (resultSet != null) {
		            try {
		            	// Rows are newest snapshot first. Removing the key from idHash makes only
		            	// the first row per switch count.
		            	while (resultSet.next()) {
		            		deviceKey = resultSet.getInt("SWITCH_ID");
		            		if (idHash.contains(new Integer(deviceKey))) {
		            			idHash.remove(new Integer(deviceKey));
			                   	displayName = resultSet.getString("DISPLAY_NAME");
			                   	// The display name falls back to the logical name, and a blank
			                   	// value becomes null rather than an empty string.
			                   	if (displayName==null || displayName.trim().length()==0) {
			                   		displayName = resultSet.getString("LOGICAL_NAME");
			                   	}
			                    if (displayName == null || displayName.trim().length() == 0)
			                    {
			                        displayName = null;
			                    }
			            		snapshotId = ((Integer)device2SnapshotId.get(new Integer(deviceKey))).intValue();
			            		switchId = new TopLevCompId(
			            				new SwitchId(
			            					snapshotId != -1 ? snapshotId : getSnapshotId(deviceKey, null),
			            					deviceKey,
			                            	resultSet.getString("SWITCH_WWN"),
			                            	displayName));
		            			switchList.add(switchId);
		            		}
		            	}
					} 
		            catch (SQLException e) {
		        		throwServerException(methodName, 
								 "HWNPM3002E",
								 "Problem with the switch query.",
								 con, 
								 e);
					} 
	        	}
    		}
    		finally {
    			try {
    				if (resultSet != null) {
    					resultSet.getStatement().close();
    				}
        		} 
        		catch (SQLException e) {
        			logging.traceException(this, methodName, e);
        		}
        		dbDisconnect(con);
        	}
        	// This difference also includes duplicate inputs, because duplicates were collapsed
        	// into one query key.
        	if (switchList.size()!=compIds.length) {
        		logging.debugMin(this, methodName, "Found "+(compIds.length-switchList.size())+" bad SwitchIds.");
        	}
        	logging.traceExit(this, methodName, "Populated "+switchList.size()+" SwitchIds");
	        return (TopLevCompId[])switchList.toArray(new TopLevCompId[switchList.size()]);
    	}


    /**
     * This method will populate the names of the array IDs.
     * @param compIds
     * @return array of arrays with the names populated.
     * @throws IllegalArgumentException
     */
    private ArrayId[] populateArrays(ComponentId[] compIds)
        throws IllegalArgumentException
    {
        String methodName = "populateArrays()";
        DeviceId[] deviceIds = null;
        ArrayId[] arrays = null;
        Map<Integer, DeviceId> deviceKeyToId = new HashMap<>();
        List<DeviceId> deviceIdList = new ArrayList<>();
        String ids = "";
        HashMap<Integer, Integer> compKey2SnapshotId = new HashMap<>();
        
        logging.traceEntry(this, methodName);
        
        if (compIds==null || compIds.length==0)
        {
            // The compId list is empty, throw an exception
            throw new IllegalArgumentException("Array compIds is empty");
        }

        // Since we need to look up the device ID, we should populate the device ID
        // from the compIds and compKeys.  This will map the compKey back to the device ID.
        // so just keep a list of all the device IDs referenced by the compIds.
        for (int i=0; i<compIds.length; i++) 
        {
        	DeviceId deviceId = compIds[i].getDeviceId(); 
            // Each distinct device is populated once, so its names are fetched a single time even
            // when many arrays share it.
            if (!deviceIdList.contains(deviceId)) 
            {
            	deviceIdList.add(deviceId);
            }
            if (i==0) {
                ids += compIds[i].getCompKey();
            }
            else {
                ids += ", "+compIds[i].getCompKey();
            }
            // If comp keys repeat, the last occurrence's snapshot id wins.
            compKey2SnapshotId.put(new Integer(compIds[i].getCompKey()), new Integer(deviceId.getSnapshotId()));
        }
    
        // Fill in the name fields for these devices.
        deviceIds = populateDeviceIds((DeviceId[])deviceIdList.toArray(new DeviceId[deviceIdList.size()]));
        
        for (int i=0; i<deviceIds.length; i++)
        {
        	// This keys the devices by device key so each array row can be linked back to its
        	// device.
        	deviceKeyToId.put(deviceIds[i].getDeviceKey(), deviceIds[i]);
        }

        // Now that we have the deviceIds for each of the array keys, let's find the
        // names and display names of the arrays with one DB call.
        String sql = RelatedResourcesQueries.getSubsystemToArray(ids, true, null, null, null, null);
        // The shared subsystem-to-array query filters on subsystem ids. Rewriting the filter
        // column makes it select the given array keys instead. This relies on the query text
        // containing "SUBSYSTEM_ID IN".
        sql = sql.replaceAll("SUBSYSTEM_ID IN", "DISK_GROUP_ID IN");
        arrays = getArrays(deviceKeyToId, compKey2SnapshotId, sql);
        logging.traceExit(this, methodName, "Populated "+arrays.length+" arrays");
        return arrays;
    }

    /**
     * This method will populate the names of the rank ID.
     * @param compIds
     * @return array of ranks with the names populated.
     * @throws IllegalArgumentException
     */
    private ComponentId[] populateRanks(ComponentId[] compIds)
        throws IllegalArgumentException
    {
        String methodName = "populateRanks()";
        DeviceId[] deviceIds = null;
        ComponentId[] ranks = null;
        Map<Integer, DeviceId> deviceKeyToId = new HashMap<>();
        List<DeviceId> deviceIdList = new ArrayList<>();
        String ids = "";
        HashMap<Integer, Integer> compKey2SnapshotId = new HashMap<>();
        
        logging.traceEntry(this, methodName);
        
        if (compIds==null || compIds.length==0)
        {
            // The compId list is empty, throw an exception
            throw new IllegalArgumentException("Rank compIds is empty");
        }

        // Since we need to look up the device ID, we should populate the device ID
        // from the compIds and compKeys.  This will map the compKey back to the device ID.
        // so just keep a list of all the device IDs referenced by the compIds.
        for (int i=0; i<compIds.length; i++) 
        {
        	DeviceId deviceId = compIds[i].getDeviceId(); 
            if (!deviceIdList.contains(deviceId)) 
            {
            	deviceIdList.add(deviceId);
            }
            if (i==0) {
                ids += compIds[i].getCompKey();
            }
            else {
                ids += ", "+compIds[i].getCompKey();
            }
            compKey2SnapshotId.put(new Integer(compIds[i].getCompKey()), new Integer(deviceId.getSnapshotId()));
        }
    
        // Fill in the device names from our list of devices 
        deviceIds = populateDeviceIds((DeviceId[])deviceIdList.toArray(new DeviceId[deviceIdList.size()]));
        
        for (int i=0; i<deviceIds.length; i++)
        {
        	deviceKeyToId.put(deviceIds[i].getDeviceKey(), deviceIds[i]);
        }

        // Now that we have the deviceIds for each of the rank keys, let's find the
        // names and display names of the ranks with one DB call.
        String sql = RelatedResourcesQueries.getSubsystemToRank(ids, true, null, null, null, null);
        // The same rewrite as for arrays: the filter moves from subsystem ids to the rank extent
        // ids passed in.
        sql = sql.replaceAll("SUBSYSTEM_ID IN", "STORAGE_EXTENT_ID IN");
        ranks = getRanks(deviceKeyToId, compKey2SnapshotId, sql);
        logging.traceExit(this, methodName, "Populated "+ranks.length+" ranks");
        return ranks;
    }

    /**
     * This method will populate the names of the pool ID.
     * @param compIds
     * @return array of pools with names populated.
     * @throws IllegalArgumentException
     */
    private StoragePoolId[] populatePools(ComponentId[] compIds)
        throws IllegalArgumentException
    {
        String methodName = "populatePools()";
        DeviceId[] deviceIds = null;
        StoragePoolId[] pools = null;
        Map<Integer, DeviceId> deviceKeyToId = new HashMap<>();
        List<DeviceId> deviceIdList = new ArrayList<>();
        String ids = "";
        HashMap<Integer, Integer> compKeyToSnapshot = new HashMap<>();
        
        logging.traceEntry(this, methodName);
        
        if (compIds==null || compIds.length==0)
        {
            // The compId list is empty, throw an exception
            throw new IllegalArgumentException("Pool compIds is empty");
        }

        // Since we need to look up the device ID, we should populate the device ID
        // from the compIds and compKeys.  This will map the compKey back to the device ID.
        // so just keep a list of all the device IDs referenced by the compIds.
        for (int i=0; i<compIds.length; i++) 
        {
        	DeviceId deviceId = compIds[i].getDeviceId(); 
            if (!deviceIdList.contains(deviceId)) 
            {
            	deviceIdList.add(deviceId);
            }
            if (i==0) {
                ids += compIds[i].getCompKey();
            }
            else {
                ids += ", "+compIds[i].getCompKey();
            }
            compKeyToSnapshot.put(new Integer(compIds[i].getCompKey()), new Integer(deviceId.getSnapshotId()));
        }
    
        // Fill in the name fields for these devices.
        deviceIds = populateDeviceIds((DeviceId[])deviceIdList.toArray(new DeviceId[deviceIdList.size()]));
        
        // Create a map of the device key to the ID
        for (int i=0; i<deviceIds.length; i++)
        {
        	deviceKeyToId.put(deviceIds[i].getDeviceKey(), deviceIds[i]);
        }

        String sql = RelatedResourcesQueries.getSubsystemToPool(ids, true, null, null, null, null);
        // The filter moves from subsystem ids to the pool ids passed in. The text must contain
        // "SUBSYSTEM_ID IN" for this to have an effect.
        sql = sql.replaceAll("SUBSYSTEM_ID IN", "POOL_ID IN");
        pools = getPools(deviceKeyToId, compKeyToSnapshot, sql);
        logging.traceExit(this, methodName, "Populated "+pools.length+" pools");
        return pools;
    }

}
