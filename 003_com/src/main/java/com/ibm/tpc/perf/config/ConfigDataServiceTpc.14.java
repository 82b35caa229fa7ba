package com.ibm.tpc.perf.config;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.logging.ILoggingService;
import com.ibm.tpc.perf.logging.LoggingServiceFactory;
import com.ibm.tpc.resources.RelatedResourcesQueries;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Configuration data service backed by the TPC database.
 */
public class ConfigDataServiceTpc implements IConfigDataService {

    private static final ILoggingService logging = 
            LoggingServiceFactory.getInstance();

    /**
    * Finds the ClusterId for the given componentId, if it applies.
    * Returns 0 when the device type is not supported.
    * 
    */
	public short getClusterId(ComponentId componentId) 
		throws IllegalArgumentException, TPCServerException {
		
		String methodName = "getClusterId()";
		short clusterId = 0;
		String sql = null;
		
		// Check for null or invalid input parameters on componentId.
		if (componentId == null) {
			throw new 
				IllegalArgumentException(methodName + " ComponentId cannot be null");
		}
		DeviceId deviceId = componentId.getDeviceId();
		// The device id is not null-checked; a component without a device id fails here with a
		// NullPointerException.
		if (deviceId.getDeviceType() != 1 
				&& deviceId.getDeviceType() != 3 
				&& deviceId.getDeviceType() != 2) {
			logging.debugMin(this, methodName, "Invalid device type: " + deviceId.getDeviceType());
			// Unsupported device types are not an error; the caller gets cluster 0, the same value
			// as a real first cluster.
			return clusterId;
		}
		
		short compType = componentId.getCompType();
		// Only ports (2), volumes (12) and extents (9) carry a cluster; any other type is rejected
		// after the device type check, so an unsupported device with a bad comp type still returns
		// 0.
		if (compType != 2 
				&& compType != 12 
				&& compType != 9) {
			throw new 
				IllegalArgumentException(methodName + " Invalid comp type: " + compType);
		}
		
		DBConnection con = dbConnect();
    DBResultSet resultSet = null;
		try {
			if (compType == 2) {
				sql  = "SELECT P.DISPLAY_NAME";
				sql += " FROM T_RES_PORT_SNAPSHOT P";
				// A snapshot row is current for the device snapshot when it started at or before
				// it and either ends at or after it or is still open (SNAPSHOT_TO_ID = -1).
				sql += " WHERE P.SNAPSHOT_ID <= " + deviceId.getSnapshotId(); 
				sql += " AND (" + deviceId.getSnapshotId() + " <= P.SNAPSHOT_TO_ID OR P.SNAPSHOT_TO_ID = -1) AND ";
				sql += "P.PORT_ID = " + componentId.getCompKey();
				logging.debugMax(this, methodName, sql);
				try {
		      resultSet  = ComplexQuery.sqlQuery(con, sql, null);
				} catch (SQLException e) {
					throwServerException(methodName, "HWNPM3002E", "Problem with the port query.", con, e);
				}
				try {
          // With no matching row the initial 0 is returned, so "not found" and "cluster 0" look
          // alike to the caller.
          if (resultSet != null && resultSet.next()) {
						String displayName = resultSet.getString("DISPLAY_NAME");
						// Only device type 1 derives a cluster from the port name; for types 2 and
						// 3 a port always yields 0.
						if (deviceId.getDeviceType() == 1) {
							// Takes the character at index 1 of DISPLAY_NAME as the bay digit; a
							// name shorter than two characters or a non-digit there throws an
							// unchecked exception, not a TPCServerException.
							int bay = Integer.parseInt(displayName.substring(1,2));
              if (bay == 1 || bay == 2) {
							  clusterId = 0; //SAN_Bay_1 = ClusterID_1;  SAN_Bay_2 = ClusterID_1;
              } else {
                clusterId = 1; //SAN_Bay_3 = ClusterID_2;  SAN_Bay_4 = ClusterID_2;
              }
						}
					}
				} catch (SQLException e) {
					throwServerException(methodName, "HWNPM3002E", "Problem with the result set.", con, e);
				}
			} else if  (compType == 12) {
				sql  = "SELECT P.LSS, P.RANK_GROUP";
				sql += " FROM T_RES_STORAGE_VOLUME_SNAPSHOT V, T_RES_STORAGE_POOL_SNAPSHOT P";
				sql += " WHERE V.POOL_ID = P.POOL_ID";
				sql += " AND V.SNAPSHOT_ID <= " + deviceId.getSnapshotId();
				sql += " AND (" + deviceId.getSnapshotId() + " <= V.SNAPSHOT_TO_ID OR V.SNAPSHOT_TO_ID = -1)";
				sql += " AND "; 
				sql += "P.SNAPSHOT_ID <= " + deviceId.getSnapshotId();
				sql += " AND (" + deviceId.getSnapshotId() + " <= P.SNAPSHOT_TO_ID OR P.SNAPSHOT_TO_ID = -1)";
				sql += " AND ";
				sql += "V.SVID = " + componentId.getCompKey();
				logging.debugMax(this, methodName, sql);
				try {
		      resultSet  = ComplexQuery.sqlQuery(con, sql, null);
				} catch (SQLException e) {
					throwServerException(methodName, "HWNPM3002E", "Problem with the query.", con, e);
				}
				try {
          if (resultSet != null && resultSet.next()) {
            if (deviceId.getDeviceType() == 1) {
						  // Even LSS numbers map to cluster 0 and odd ones to cluster 1, e.g. LSS
						  // 0x22 (34) gives 0 and LSS 0x11 (17) gives 1.
						  if (resultSet.getInt("LSS") % 2 == 0) {
							  clusterId = 0; //LSS00 = ClusterID_1;  LSS22 = ClusterID_1;
						  } else {
							  clusterId = 1; //LSS11 = ClusterID_2;  LSS33 = ClusterID_2;
						  }
					} else {
					  // Other device types take the cluster straight from the pool's RANK_GROUP
					  // column.
					  clusterId = resultSet.getShort("RANK_GROUP");
					}
				}
			} catch (SQLException e) {
				throwServerException(methodName, "HWNPM3002E", "Problem with the result set.", con, e);
			}
			} else {
				sql  = "SELECT P.LSS, P.RANK_GROUP";
				sql += " FROM T_RES_STORAGE_EXTENT_SNAPSHOT R, T_RES_STORAGE_POOL_SNAPSHOT P";
				sql += " WHERE R.POOL_ID = P.POOL_ID";
				sql += " AND R.SNAPSHOT_ID <= " + deviceId.getSnapshotId();
				sql += " AND (" + deviceId.getSnapshotId() + " <= R.SNAPSHOT_TO_ID OR R.SNAPSHOT_TO_ID = -1)";
				sql += " AND "; 
				sql += "P.SNAPSHOT_ID <= " + deviceId.getSnapshotId();
				sql += " AND (" + deviceId.getSnapshotId() + " <= P.SNAPSHOT_TO_ID OR P.SNAPSHOT_TO_ID = -1)";
				sql += " AND ";
				sql += "R.STORAGE_EXTENT_ID = " + componentId.getCompKey();
				logging.debugMax(this, methodName, sql);
				try {
		      resultSet  = ComplexQuery.sqlQuery(con, sql, null);
				} catch (SQLException e) {
					throwServerException(methodName, "HWNPM3002E", "Problem with the query.", con, e);
				}
				try {
          if (resultSet != null && resultSet.next()) {
            if (deviceId.getDeviceType() == 1) {
						  if (resultSet.getInt("LSS") % 2 == 0) {
							  clusterId = 0; //LSS00 = ClusterID_1;  LSS22 = ClusterID_1;
						  } else {
							  clusterId = 1; //LSS11 = ClusterID_2;  LSS33 = ClusterID_2;
						  }
					} else {
					  clusterId = resultSet.getShort("RANK_GROUP");
					}
				}
			} catch (SQLException e) {
				throwServerException(methodName, "HWNPM3002E", "Problem with the result set.", con, e);
			}
		  }
		} finally {
		  try {
        if (resultSet != null) {
          resultSet.getStatement().close();
			  }
		  } catch (SQLException e) {
			  logging.traceException(this, methodName, e);
		  }
      dbDisconnect(con);
		}
	  return clusterId;
	}

	/**
     * Uses the internal name (WWN) of a fabric device to determine the switch type.
     * Throws an IllegalArgumentException if devId is null, has no internal name
     * or is not a fabric device.
     */
	public short getSwitchType(DeviceId devId) {
		// The type check runs only when the id and its internal name are present, so a null id
		// reaches the exception below rather than a NullPointerException.
		if (devId != null && devId.getInternalName() != null && 
                devId.getDeviceType() == 6) { 
            // Brocade is tested before Cisco; a WWN matching both is reported as 1. Anything else
            // that is a fabric device is 3.
            if (FabricDbAccess.isBrocadeWWN(devId.getInternalName())) {
                return 1;
            } else if (FabricDbAccess.isCiscoWWN(devId.getInternalName())) {
                return 2;
            } else {
                return 3;
            }
        } else {
            throw new IllegalArgumentException("Specified switch Id is invalid.  (" + devId + ")");
        }
	}

	/**
    * Returns true if the WWN belongs to a Brocade switch and the agent
    * namespace is not the Brocade namespace.
    */
   public boolean isBrocadeAgentMismatch(String wwn, CdAgentConfig agent)
   {
      boolean isBrocade = FabricDbAccess.isBrocadeWWN(
               wwn,
               agent.isCimomManaged(),
               agent.getNamespace());
      // The namespace comparison ignores case; a null namespace throws here when the WWN is
      // Brocade.
      return isBrocade && !agent.getNamespace().equalsIgnoreCase("root/brocade1"); 
   }
   
   public boolean isMcDataAgentMismatch(String wwn, CdAgentConfig agent)
   {
       String agentVersion = agent.getVersion();
       String agentNamespace = agent.getNamespace();
       boolean isDCFMIA = FabricDbAccess.isDCFMIntegratedAgent(agentVersion, null, agentNamespace);
       // A McDATA WWN mismatches when a non-integrated agent is outside root/mcdata, or an
       // integrated agent is outside root/brocade1.
       return FabricDbAccess.isMcDataWWN(wwn) &&
               ((!agentNamespace.equalsIgnoreCase("root/mcdata") && !isDCFMIA) || // namespace mismatch
               (!agentNamespace.equalsIgnoreCase("root/brocade1") && isDCFMIA));
   }
   
   public boolean isOtherSwitchAgentMismatch(String wwn, CdAgentConfig agent)
   {
      boolean isMcData = FabricDbAccess.isMcDataWWN(wwn);
      boolean isBrocade = FabricDbAccess.isBrocadeWWN(wwn, agent.isCimomManaged(),
            agent.getNamespace());
      boolean ciscoProxy = FabricDbAccess.isCiscoWWN(wwn)
               && FabricDbAccess.checkCISCOProxyNamespace(agent.getNamespace());
      // mismatch: not Brocade, McDATA, own embedded CIMOM or Cisco proxy
      return !isBrocade && !isMcData && !agent.isOwnEmbedCimom() && !ciscoProxy; 
   }
   
   /**
    * Orders components by their component type.
    */
   private static class CompTypeComparator implements Comparator
   {
      public int compare(Object o1, Object o2) {
         ComponentId c1 = (ComponentId) o1;
         ComponentId c2 = (ComponentId) o2;
         // Subtracting two shorts cannot overflow an int, so the difference is safe to reduce to
         // -1, 0 or 1.
         int rc = c1.getCompType()-c2.getCompType();
         return rc < 0 ? -1 : rc > 0 ? 1 : 0;
      }
   }

  /**
   * Returns the ids, as strings, of the given ports that sit on an undetectable blade and have no
   * index; query failures are only logged, so a failed chunk just contributes no ids.
   */
  private ArrayList getPortWithBladeDetectZero(DBConnection con, ComponentId[] compIds) {
    String methodName = "getPortWithBladeDetectZero()";
    logging.traceEntry(this, methodName);
    HashSet idHash = new HashSet();
    int remainSize = compIds.length;
    int handleSize = 0;
    int beginIndex = 0;
    ArrayList queryList = new ArrayList();
    boolean bNewQuery = true;
    DBResultSet resultSet = null;
    ArrayList portIdsWithMissingBlade = new ArrayList();

    try {
      // build the queries in chunks of at most 1250 distinct port ids
      while (remainSize > 0) {
        if (remainSize > 1250) {
          handleSize = 1250;
        } else {
          handleSize = remainSize;
        }
        String portWithMissingBladeSql = "select distinct port.port_id"
            + " from t_res_port port, t_res_blade2port bp, t_res_switch_blade sb"
            + " where port.port_id = bp.port_id and"
            + "       bp.switch_blade_id = sb.switch_blade_id and"
            + "       sb.detectable = 0 and"
            + "       (port.index is null or port.index='') and"
            + "       port.port_id in (";
        bNewQuery = true;
        for (int m = beginIndex; m < beginIndex+handleSize; m++) {
          int compKey = compIds[m].getCompKey();
          // Ids already seen in an earlier chunk are skipped, so each port id appears in at most
          // one IN list.
          if (!idHash.contains(new Integer(compKey))) {
            idHash.add(new Integer(compKey));
            if (bNewQuery) {
              portWithMissingBladeSql += compKey;
              bNewQuery = false;
            } else {
              portWithMissingBladeSql += ", " + compKey;
            }
          }
        }
        portWithMissingBladeSql += ")";
        // A chunk made only of duplicates would leave "in ()", which is invalid SQL, so it is
        // dropped.
        if (!bNewQuery) {
          queryList.add(portWithMissingBladeSql);
        }
        beginIndex = beginIndex + handleSize;
        remainSize = remainSize - handleSize;
      }
      for (int m = 0; m < queryList.size(); m++) {
        String portWithMissingBladeSql = (String) queryList.get(m);
        logging.debugMax(this, methodName, portWithMissingBladeSql);
        try {
          resultSet = ComplexQuery.sqlQuery(con, portWithMissingBladeSql, null);
        } catch (SQLException e) {
          logging.traceException(this, methodName, e, "Exception in query undetectable switch blade");
        }
        // After a failed query resultSet still holds the previous chunk's set, whose rows are
        // already consumed, so next() returns false and nothing is added twice.
        if (resultSet != null) {
          try {
            while (resultSet.next()) {
              portIdsWithMissingBlade.add(""+resultSet.getInt(1));
            }
          } catch (SQLException e) {
            logging.traceException(this, methodName, e, "Exception in process undetectable switch blade");
          }
        }
      }
    } finally {
      // Only the statement of the last query is closed here; earlier statements are replaced
      // without an explicit close.
      try {
        if (resultSet != null) {
          resultSet.getStatement().close();
        }
      } catch (SQLException e) {
        logging.traceException(this, methodName, e);
      }
    }    
    logging.traceExit(this, methodName);
    return portIdsWithMissingBlade;
  }
	
	/**
     * Retrieves all internal ComponentIds related to the passed in ComponentId[], which are of type targetCompType.
     * 
     * @param componentIds components of one component type
     * @param targetCompType type of the related components to return.
     * @return an array of related ComponentId objects.
     * @throws IllegalArgumentException
     * @throws TPCServerException
     */
	public ComponentId[] getInternalResources(ComponentId[] componentIds,
	        short targetCompType, Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String, String> sortMap) 
	throws IllegalArgumentException, TPCServerException {
	    String methodName = "getInternalResources()";
		logging.traceEntry(this, "getInternalResources()", "componentIds", "targetCompType="+targetCompType );

		ComponentId[] relatedCompIds = null;
		
		short compType = 0;

		if (componentIds == null) {
			String msg = "ComponentId[] parameter cannot be null";
			throw new IllegalArgumentException(msg);
		}
		
		// Confirm that all componentIds are of the same compType
		compType = componentIds[0].getCompType();
		// Every component must share the first one's type because a single handler is picked for
		// the whole array.
		for (int i = 0; i < componentIds.length; i++) {
			if (componentIds[i].getCompType() != compType) {
				throw new IllegalArgumentException("Component types do not match");
			}
		}

		switch (compType) {
			case 1:
			{
			    relatedCompIds = getSubsystemInternalResources(componentIds, targetCompType, startTime, endTime, filterMap, sortMap);
				break;
			}
			case 2:
			{
			    relatedCompIds = getSubsystemPortInternalResources(componentIds, targetCompType, startTime, endTime, filterMap, sortMap);
				break;
			}
			case 13:
			{
			    relatedCompIds = getSwitchInternalResources(componentIds, targetCompType, startTime, endTime, filterMap, sortMap);
				break;
			}
			case 7:
			{
			    relatedCompIds = getPoolInternalResources(componentIds, targetCompType, startTime, endTime, filterMap, sortMap);
				break;
			}
			case 12:
			{
			    relatedCompIds = getVolumeInternalResources(componentIds, targetCompType, startTime, endTime, filterMap, sortMap);
				break;
			}
			case 4:
			{
			    relatedCompIds = getHostConnectionInternalResources(componentIds, targetCompType, startTime, endTime, filterMap, sortMap);
				break;
			}
			case 20:
			{
			    relatedCompIds = getDiskInternalResources(componentIds, targetCompType, startTime, endTime, filterMap, sortMap);
				break;
			}
			// Types 3 and 15 share the controller handler.
			case 3:
			case 15:
			{
			    relatedCompIds = getControllerInternalResources(componentIds, targetCompType, startTime, endTime, filterMap, sortMap);
				break;
			}
			case 14:
			{
			    // The switch port handler takes no filter or sort map, so those arguments are
			    // ignored for type 14.
			    relatedCompIds = getSwitchPortInternalResources(componentIds, targetCompType, startTime, endTime);
				break;
			}
			case 11: 
			{
				relatedCompIds = getMDiskInternalResources(componentIds, targetCompType, startTime, endTime, filterMap, sortMap);
				break;
			}
			case 10:
			{
				relatedCompIds = getArrayInternalResources(componentIds, targetCompType, startTime, endTime, filterMap, sortMap);
				break;
			}
			case 5:
			{
				relatedCompIds = getIOGroupInternalResources(componentIds, targetCompType, startTime, endTime, filterMap, sortMap);
				break;
			}
			default:
				throw new IllegalArgumentException("Component type " + compType  + " is invalid.");
		}
        
		// Logs 0 when the handler returned null.
		logging.traceExit(this, "getInternalResources()", (relatedCompIds != null  ? 
			Integer.toString(relatedCompIds.length) : 0 ) + " internal resources.");
		return relatedCompIds;
	}

    /**
     * All of the passed in subsystems must be of the same Devicetype.
     * 
     * @param subsystems
     * @param targetCompType
     * @return
     * @throws IllegalArgumentException
     * @throws TPCServerException
     */
	private ComponentId[] getSubsystemInternalResources(ComponentId[] subsystems, 
	        short targetCompType, Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String, String> sortMap) 
			throws IllegalArgumentException, TPCServerException {
        String methodName = "getSubsystemInternalResources()";
		logging.traceEntry(this, "getSubsystemInternalResources()", "targetCompType="+targetCompType);

		ComponentId[] relatedCompIds = null;
		String sql = null;
		String ids = "";

		List<DeviceId> deviceIdList = new ArrayList<DeviceId>();
		DeviceId[] deviceIds = null;
		Map<Integer, DeviceId> deviceKeyToId = new HashMap<Integer, DeviceId>();
		short devType = 0;

		if (subsystems == null) {
			String msg = "ComponentId[] parameter cannot be null";
            throw new IllegalArgumentException(msg);
		}
        // Only the first element's type is checked; the dispatch in getInternalResources has
        // already checked the rest.
        if (subsystems[0].getCompType() != 1) {
            String msg = "Component type must be 1" + 
            		"; not " + subsystems[0].getCompType();
            throw new IllegalArgumentException(msg);
        }
		// Collect the distinct device ids and the list of component keys
		for (int i = 0; i < subsystems.length; i++) {
			DeviceId deviceId = subsystems[i].getDeviceId();
			// Duplicates are found with equals on DeviceId, so the list holds each device once
			// while ids keeps every component key, duplicates included.
			if (!deviceIdList.contains(deviceId)) {
				deviceIdList.add(deviceId);
			}
			// Builds a comma separated key list, e.g. keys 5, 9 and 12 give "5, 9, 12"; it is
			// passed to the query builders as is.
			if (i == 0) {
				ids += subsystems[i].getCompKey();
			} else {
				ids += ", " + subsystems[i].getCompKey();
			}
		}

		// call populateDeviceIds() to validate the deviceIds.
		deviceIds = populateDeviceIds(deviceIdList.toArray(new DeviceId[deviceIdList.size()]));

		// the device type of the first device is used for all of them
		devType = deviceIds[0].getDeviceType();
		for (int i = 0; i < deviceIds.length; i++) {
			// Lets the result builders map each row's device key back to its validated DeviceId.
			deviceKeyToId.put(deviceIds[i].getDeviceKey(), deviceIds[i]);
		}
        
		// gets the SQL and results based on the targetCompType
		switch (targetCompType) {
			// Types 3, 15 and 23 all resolve to controllers through the same query.
			case 3:
			case 15:
			case 23:
            {
				if (devType != 1 && 
                        devType != 2 && 
                        devType != 3 &&
                        devType != 4 &&
                        devType != 7 && 
                        devType != 5) {
                    throw new IllegalArgumentException("targetCompType "+targetCompType+" for devType "+ devType +" is invalid.");
                }
                sql = RelatedResourcesQueries.getSubsystemToController(ids, true, startTime, endTime, filterMap, sortMap);
                relatedCompIds = getControllers(deviceKeyToId, null, sql);
				break;
            }
			case 4:
            {
				if (devType != 1 && 
                        devType != 2 && 
                        devType != 3 &&
                        devType != 4 &&
                        devType != 7) {
                    throw new IllegalArgumentException("targetCompType "+targetCompType+" for devType "+ devType +" is invalid.");
                }
                sql = RelatedResourcesQueries.getSubsystemToHostConnection(ids, true, startTime, endTime, filterMap, sortMap);
                relatedCompIds = getHostConnections(deviceKeyToId, null, sql);
				break;
            }
			case 5:
            {
				// I/O groups, ranks and disks are only offered for device type 4; other types are
				// rejected before any query is built.
				if (devType == 4) {
					sql = RelatedResourcesQueries.getSubsystemToIoGroup(ids, true, startTime, endTime, filterMap, sortMap);
				} else {
					throw new IllegalArgumentException("targetCompType "+targetCompType+" for devType "+ devType +" is invalid.");
				}
                relatedCompIds = getIoGroups(deviceKeyToId, null, sql);
                break;
            }
			case 7:
            {
				if (devType != 1 && 
                        devType != 2 && 
                        devType != 3 &&
                        devType != 4 &&
                        devType != 7) {
                    throw new IllegalArgumentException("targetCompType "+targetCompType+" for devType "+ devType +" is invalid.");
                }
                sql = RelatedResourcesQueries.getSubsystemToPool(ids, true, startTime, endTime, filterMap, sortMap);
				relatedCompIds = getPools(deviceKeyToId, null, sql);
				break;
            }
			case 10:
            {
				// Arrays are only offered for device types 1, 2 and 3.
				if (devType != 1 && 
                        devType != 2 &&
                        devType != 3) {
                    throw new IllegalArgumentException("targetCompType "+targetCompType+" for devType "+ devType +" is invalid.");
                }
                sql = RelatedResourcesQueries.getSubsystemToArray(ids, true, startTime, endTime, filterMap, sortMap);
                relatedCompIds = getArrays(deviceKeyToId, null, sql);
                break;
            }
			case 11:
            {
				if (devType == 4) {
					sql = RelatedResourcesQueries.getSubsystemToRank(ids, true, startTime, endTime, filterMap, sortMap);
				} else {
					throw new IllegalArgumentException("targetCompType "+targetCompType+" for devType "+ devType +" is invalid.");
				}
                relatedCompIds = getRanks(deviceKeyToId, null, sql);
                break;
            }
			case 12:
            {
				if (devType != 1 && 
                        devType != 2 &&
                        devType != 3 &&
                        devType != 4 &&
                        devType != 7 && 
                        devType != 5) {
                    throw new IllegalArgumentException("targetCompType "+targetCompType+" for devType "+ devType +" is invalid.");
                }
                sql = RelatedResourcesQueries.getSubsystemToVolume(ids, true, startTime, endTime, filterMap, sortMap);
                relatedCompIds = getVolumes(deviceKeyToId, null, sql);
                break;
            }
			case 20:
            {
				if (devType == 4) {
					sql = RelatedResourcesQueries.getSubsystemToDisk(ids, true, startTime, endTime, filterMap, sortMap);
				} else {
					throw new IllegalArgumentException("targetCompType "+targetCompType+" for devType "+ devType +" is invalid.");
				}
                relatedCompIds = getDisks(deviceKeyToId, null, sql);
                break;
            }
			case 2:
            {
				if (devType != 1 && 
                        devType != 2 && 
                        devType != 3 &&
                        devType != 4 &&
                        devType != 7 && 
                        devType != 5) {
                    throw new IllegalArgumentException("targetCompType "+targetCompType+" for devType "+ devType +" is invalid.");
                }
                sql = RelatedResourcesQueries.getSubsystemToSubsystemPort(ids, true, startTime, endTime, filterMap, sortMap);
                relatedCompIds = getSubsystemPorts(deviceKeyToId, null, sql);
                break;
            }
			default:
			{
				String msg = "Target Component type " + targetCompType  + " is invalid.";
				throw new IllegalArgumentException(msg);
			}
		}
        
		logging.traceExit(this, "getSubsystemInternalResources()", (relatedCompIds != null  ? 
			Integer.toString(relatedCompIds.length) : 0 ) + " internal resources.");
		return relatedCompIds;
	}
	
        
}
