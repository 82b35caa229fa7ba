package com.ibm.tpc.perf.config;

import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.logging.ILoggingService;
import com.ibm.tpc.perf.logging.LoggingServiceFactory;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

public class ConfigDataServiceTpc implements IConfigDataService {

	// TPC logging service
	private static final ILoggingService logging = LoggingServiceFactory.getInstance();

	public CdRankConfig[] getRankConfig( DeviceId deviceId ) 
	throws IllegalArgumentException, TPCServerException {
		final String methodName = "getRankConfig()";

		CdRankConfig 	rankConfig 	= null;
		ArrayList     	rankConfigList 	= new ArrayList();
		HashMap			nameList = new HashMap();
		ArrayList		arrayList = new ArrayList();
		int[]			arrayKeys = null;
		String			rankId = null;
		Hashtable		clusterList = new Hashtable();
		int				controllerKey = 0;
		int             poolKey = -1;		

		logging.traceEntry(this, methodName, "DeviceId="+deviceId);
		
		// Check input parameters.
		// We throw an error if the device type is not ESS or DS
		if (deviceId.getDeviceType() != 1
				&& deviceId.getDeviceType() != 2
    			&& deviceId.getDeviceType() != 3 ) {
			logging.traceExit(this, methodName, "DeviceId type is not ESS or DS.");
			throw new IllegalArgumentException(methodName+" DeviceId type is not ESS or DS.");
		}
		if ( !checkDeviceId(deviceId, (short) 1) ) {
			logging.traceExit(this, methodName, "DeviceId is invalid.");
			throw new IllegalArgumentException(methodName+" DeviceId is invalid.");
		}

		// Get a connection to the repository
		DBConnection con = dbConnect();
		DBResultSet resultSet = null;
		DBResultSet resultSet2 = null;
		DBResultSet resultSet3 = null;

		try {

			// Prepare the query to get all ranks for the device
			String sqlStmt =
				"SELECT STORAGE_EXTENT_ID,        EXTENT_TYPE,        DISPLAY_NAME,        POOL_ID,        NAME,        RANK_ID "+
				"FROM   T_RES_STORAGE_EXTENT_SNAPSHOT "+
				"WHERE  SUBSYSTEM_ID = "+deviceId.getDeviceKey()+" AND "+
				"SNAPSHOT_ID <= ? AND (? <= SNAPSHOT_TO_ID OR SNAPSHOT_TO_ID = -1)";
			int snapshotId = deviceId.getSnapshotId();

			// Execute the query to get the resultset
			try {
				DBPreparedStatement sqlStatement = con.prepareStatement(sqlStmt);
				sqlStatement.setInt(1, snapshotId);
				sqlStatement.setInt(2, snapshotId);
				resultSet = sqlStatement.executeQuery();
			} catch (SQLException e) {
				throwServerException(methodName, "HWNPM3002E", "Could not get the T_RES_STORAGE_EXTENT_SNAPSHOT resultset.", con, e);
			}

			// Retrieve the resultset rows and build CdRankConfig objects for each rank
			try {
				while(resultSet.next()) {
					// Skip extents with unknown RANK_ID 
					rankId = resultSet.getString("RANK_ID");
					// Extents without a RANK_ID never reach the CdRankConfig constructor, so every
					// returned rank has a non-null rank id.
					if ( rankId == null ) {
						logging.traceMsg(this, methodName, "Skipping rank with no pool: " + resultSet.getInt("STORAGE_EXTENT_ID"));
						continue;
					} else {
						// Prepare the query to get all disk groups for the current rank
						sqlStmt =
							"SELECT DISK_GROUP_ID,        DISK_GROUP_NUMBER,        ARRAY "+
							"FROM   T_RES_DISK_GROUP_SNAPSHOT "+
							"WHERE  SUBSYSTEM_ID = "+deviceId.getDeviceKey()+" AND "+
						    "       STORAGE_EXTENT_ID = "+resultSet.getInt("STORAGE_EXTENT_ID")+" AND "+
							"SNAPSHOT_ID <= ? AND (? <= SNAPSHOT_TO_ID OR SNAPSHOT_TO_ID = -1)";

						// Execute the select statement to get the resultset
						try {
							DBPreparedStatement dqs = con.prepareStatement(sqlStmt);
							dqs.setInt(1, snapshotId);
							dqs.setInt(2, snapshotId);
							// resultSet2 is reassigned for each rank, and only the statement of
							// the last one is closed in the finally block.
							resultSet2 = dqs.executeQuery();
						} catch (SQLException e) {
							throwServerException(methodName, "HWNPM3002E", "Could not get the T_RES_DISK_GROUP_SNAPSHOT resultset.", con, e);
						}

						// Retrieve all rows for the select statement
						try {
							while(resultSet2.next()) {			
								// For device type 2, only consider the disk group with the lowest disk group number in the array
								if ( deviceId.getDeviceType() == 2 ) {
									short sDGnum = resultSet2.getShort("DISK_GROUP_NUMBER");
									int iDGid = resultSet2.getInt("DISK_GROUP_ID");
									String arrNam = resultSet2.getString("ARRAY");
									// nameList is created once per call, not per rank, so the
									// lowest-number choice for an array name spans every rank of
									// the device. An array already won by an earlier rank can be
									// replaced here, and the remove on arrayList then finds
									// nothing because that list was cleared after the earlier
									// rank.
									Object[] aobj = (Object[])nameList.get(arrNam);
									Short shTmp = (aobj == null ? null : (Short)aobj[1]);
									// Keeps, per ARRAY name, the disk group with the lowest
									// DISK_GROUP_NUMBER seen so far. A row whose number is lower
									// or equal replaces the earlier entry and removes its id from
									// arrayList; a higher number is skipped. Example: rows for one
									// array with numbers 3, then 1, then 2 leave only the id of
									// number 1.
									if ( shTmp == null || ! (shTmp.shortValue() < sDGnum )) {
										if ( aobj != null ) {
											// remove(Object) matches by equals on the Integer id,
											// not by index, because aobj[0] is an Integer.
											arrayList.remove(aobj[0]);
										}
										nameList.put(arrNam, new Object[] {new Integer(iDGid), new Short(sDGnum)});
									} else {
										continue;
									}
								}
								arrayList.add(new Integer(resultSet2.getInt("DISK_GROUP_ID")));
							}
						} catch (SQLException e) {
							throwServerException(methodName, "HWNPM3002E", "Could not get the T_RES_DISK_GROUP_SNAPSHOT rows.", con, e);
						}

						// arrayKeys is copied before the clear so the list can be reused for the
						// next rank. A rank with no disk group rows gets an empty array, not null.
						arrayKeys = arrayListToIntArray(arrayList);
						arrayList.clear();
						
						// controller(clusterID) of the ranks
						poolKey = resultSet.getInt("POOL_ID");
						
						if ( deviceId.getDeviceType() == 1 || deviceId.getDeviceType() == 3
			    					|| deviceId.getDeviceType() == 2 ) {
				    	 // check cache for cluster/controller
						 if (!clusterList.containsKey((new Integer(poolKey)))) {
							String colName = null;
							
							// Device types 2 and 3 use the rank group as cluster id
							if ( deviceId.getDeviceType() == 3 
									|| deviceId.getDeviceType() == 2 ) {
								colName = "RANK_GROUP";
							// Device type 1 uses the LSS as cluster id
							} else if ( deviceId.getDeviceType() == 1) {
								colName = "LSS";
							}
							
							sqlStmt =
								"SELECT "+colName+" " +
								"FROM   T_RES_STORAGE_POOL_SNAPSHOT " +
								"WHERE  SUBSYSTEM_ID = "+deviceId.getDeviceKey()+" AND "+
								"       POOL_ID = "+poolKey+" AND "+
								"       DETECTABLE = 1 AND "+
								"SNAPSHOT_ID <= ? AND (? <= SNAPSHOT_TO_ID OR SNAPSHOT_TO_ID = -1)";
							// Execute the query to get the resultset
							try {
								DBPreparedStatement dqs = con.prepareStatement(sqlStmt);
								dqs.setInt(1, snapshotId);
								dqs.setInt(2, snapshotId);
								resultSet3 = dqs.executeQuery();
							} catch (SQLException e) {
								throwServerException(methodName, "HWNPM3002E", "Could not get the T_RES_STORAGE_POOL_SNAPSHOT resultset.", con, e);
							}
							
							// Retrieve the cluster id of the pool and cache it
							try {
								while (resultSet3.next()) {
									if ( deviceId.getDeviceType() == 3 
											|| deviceId.getDeviceType() == 2 ) {
										controllerKey = resultSet3.getInt(1);
									} else if ( deviceId.getDeviceType() == 1) {
										controllerKey = resultSet3.getInt(1);
										// For device type 1 the cluster id is the parity of the
										// LSS: an even LSS maps to 0 and an odd one to 1, so LSS
										// 0x11 (17) gives 1. This matches the rule in
										// getStoragePoolConfig.
										controllerKey = ((controllerKey % 2) == 0) ? 0 : 1;
									}
									// If the pool query returns no row, no entry is cached.
									// controllerKey then keeps the value from the previous rank,
									// or 0 for the first rank, and the same lookup runs again for
									// the next rank of that pool.
									clusterList.put(new Integer(poolKey), new Integer(controllerKey));
								}
							} catch (SQLException e) {
								throwServerException(methodName, "HWNPM3002E", "Could not get the T_RES_STORAGE_POOL_SNAPSHOT rows.", con, e);
							}
					 	 } else {
					 		// Cache hit: clusterList is keyed by POOL_ID, so ranks that share a
					 		// pool run the pool query only once per call.
					 		controllerKey = ((Integer)clusterList.get(new Integer(poolKey))).intValue();
					 	 }
			    	}
					}
					
					// Create the CdRankConfig object for the current rank
					rankConfig = new CdRankConfig(deviceId, resultSet.getInt("STORAGE_EXTENT_ID"),
									resultSet.getString("NAME"), resultSet.getString("DISPLAY_NAME"),
									resultSet.getString("RANK_ID"), resultSet.getInt("EXTENT_TYPE"), arrayKeys, resultSet.getInt("POOL_ID"));
					// controllerKey is never reset between ranks. A rank whose pool yields no
					// cluster row inherits the previous rank's cluster id.
					rankConfig.getComponentId().setClusterId((short)controllerKey);
					// Add the CdRankConfig object to the rankConfigList list
					rankConfigList.add(rankConfig);
				}
			} catch (SQLException e) {
				throwServerException(methodName, "HWNPM3002E", "Could not get the T_RES_STORAGE_EXTENT_SNAPSHOT rows.", con, e);
			}
		} finally {
			// Close all resultsets
			try { if (resultSet != null) resultSet.getStatement().close(); } 
			catch (SQLException e) { logging.traceException(this, methodName, e); }
			try { if (resultSet2 != null) resultSet2.getStatement().close(); } 
			catch (SQLException e) { logging.traceException(this, methodName, e); }
			try { if (resultSet3 != null) resultSet3.getStatement().close(); } 
			catch (SQLException e) { logging.traceException(this, methodName, e); }
			// Disconnect from the repository
			this.dbDisconnect(con);
		}

		logging.traceExit(this, methodName, rankConfigList.size()+" Ranks.");
		return (CdRankConfig[]) rankConfigList.toArray( new CdRankConfig[ rankConfigList.size() ]);
	}

	
	
	
	public CdStoragePoolConfig[] getStoragePoolConfig(DeviceId deviceId) throws IllegalArgumentException, TPCServerException {
		final String methodName = "getStoragePoolConfig()";

		CdStoragePoolConfig poolConfig = null;
		ArrayList   poolConfigList = new ArrayList();
		ArrayList   rankList = new ArrayList();
		int         poolKey =0;
		int         ioGroupKey =0;
		double      capacity = 0.0;
		ArrayList   volumeList = new ArrayList();
		int[]       volumeKeys = null;
		ArrayList   ioGroupList = new ArrayList();
		int[]       ioGroupKeys = null;
		int[]      rankKeys = null;
		boolean     bPrimordial = false;
		int			controllerKey = 0;
		int			iLss = 0;
		boolean		bDSDevice = false;
		boolean		bESSDevice = false;

		logging.traceEntry(this, methodName, "DeviceId="+deviceId);

		// Check input parameters
		if ( !checkDeviceId(deviceId, (short) 1) ) {
			logging.traceExit(this, methodName, "DeviceId is invalid.");
			throw new IllegalArgumentException(methodName+" DeviceId is invalid.");
		}

		// Connect to the db repository
		DBConnection con = dbConnect();
		DBResultSet resultSet = null;
		DBResultSet resultSet2 = null;
		DBResultSet resultSet3 = null;
		if ( deviceId.getDeviceType() == 3 ||
			 deviceId.getDeviceType() == 2 ) {
			bDSDevice = true;
		} else if (deviceId.getDeviceType() == 1) {
			bESSDevice = true;
		}
		
		try {
			// Prepare the query to get all pools for the device
			
			String selectSql = "SELECT POOL_ID,        CAPACITY,        INSTANCE_ID,        DISPLAY_NAME,        NAME,        PRIMORDIAL ";
			if (bDSDevice)
				selectSql += ", RANK_GROUP ";			
			if (bESSDevice)
				selectSql += ", LSS ";
			String sqlStmt = selectSql + 
			"FROM   T_RES_STORAGE_POOL_SNAPSHOT "+
			"WHERE  SUBSYSTEM_ID = "+deviceId.getDeviceKey()+" AND "+
			"       DETECTABLE = 1 AND "+
			"SNAPSHOT_ID <= ? AND (? <= SNAPSHOT_TO_ID OR SNAPSHOT_TO_ID = -1)";
			int snapshotId = deviceId.getSnapshotId();

			// Execute the query to get the resultset
			try {
				DBPreparedStatement sqlStatement = con.prepareStatement(sqlStmt);
				sqlStatement.setInt(1, snapshotId);
				sqlStatement.setInt(2, snapshotId);
				resultSet = sqlStatement.executeQuery();
			} catch (SQLException e) {
				throwServerException(methodName, "HWNPM3002E", "Could not get the T_RES_STORAGE_POOL_SNAPSHOT resultset.", con, e);
			}

			// Retrieve the resultset rows and build pool config objects for each pool
			try {
				while (resultSet.next()) {	
					// skip Primordial pools
					if (resultSet.getShort("PRIMORDIAL") == 1) {
						continue;
					}
					
					poolKey = resultSet.getInt("POOL_ID");
					capacity = resultSet.getDouble("CAPACITY");
					
					if ( bDSDevice ) { 
						controllerKey = resultSet.getInt("RANK_GROUP");
					}
					if ( bESSDevice ) {
						iLss = resultSet.getInt("LSS");
					}

					// Prepare the query to get all volumes for the current pool
					volumeList.clear();
					sqlStmt =
						"SELECT POOL_ID,        CAPACITY,        IO_GROUP_ID,        SVID "+
						"FROM   T_RES_STORAGE_VOLUME_SNAPSHOT "+
						"WHERE  SUBSYSTEM_ID = "+deviceId.getDeviceKey()+" AND "+
						"       POOL_ID = "+poolKey+" AND "+
						"       DETECTABLE = 1 AND "+
						"SNAPSHOT_ID <= ? AND (? <= SNAPSHOT_TO_ID OR SNAPSHOT_TO_ID = -1)";

					// Execute the query to get the resultset
					try {
						DBPreparedStatement dps = con.prepareStatement(sqlStmt);
						dps.setInt(1, snapshotId);
						dps.setInt(2, snapshotId);
						resultSet2 = dps.executeQuery();
					} catch (SQLException e) {
						throwServerException(methodName, "HWNPM3002E", "Could not get the T_RES_STORAGE_VOLUME_SNAPSHOT resultset.", con, e);
					}

					// Retrieve all resultset rows and add the volume id to the volume list
					try {
						while(resultSet2.next()) {
							volumeList.add(new Integer(resultSet2.getInt("SVID")));	
							
							// I/O group ids are collected only for device type 4, and without
							// duplicates. The list is cleared only when a type 4 pool is built.
							if ( deviceId.getDeviceType() == 4 ) {
								ioGroupKey = resultSet2.getInt("IO_GROUP_ID");
								
								if (!ioGroupList.contains((new Integer(ioGroupKey)))) {
									ioGroupList.add(new Integer(ioGroupKey));
								}
							}
						}
					} catch (SQLException e) {
						throwServerException(methodName, "HWNPM3002E", "Could not get the T_RES_STORAGE_VOLUME_SNAPSHOT rows.", con, e);
					}
					
					// Get Ranks
					if ( deviceId.getDeviceType() == 1
							|| deviceId.getDeviceType() == 2 
							|| deviceId.getDeviceType() == 3
							|| deviceId.getDeviceType() == 4 ) {
						// Prepare the query to get all ranks of the current pool
						sqlStmt =
							"SELECT STORAGE_EXTENT_ID "+
							"FROM   T_RES_STORAGE_EXTENT_SNAPSHOT "+
							"WHERE  SUBSYSTEM_ID = "+deviceId.getDeviceKey()+" AND "+
						    "       POOL_ID = "+poolKey+" AND "+
							"SNAPSHOT_ID <= ? AND (? <= SNAPSHOT_TO_ID OR SNAPSHOT_TO_ID = -1)";

						// Execute the select statement to get the resultset
						try {
							DBPreparedStatement dps2 = con.prepareStatement(sqlStmt);
							dps2.setInt(1, snapshotId);
							dps2.setInt(2, snapshotId);
							resultSet3 = dps2.executeQuery();
						} catch (SQLException e) {
							throwServerException(methodName, "HWNPM3002E", "Could not get the T_RES_STORAGE_EXTENT_SNAPSHOT resultset.", con, e);
						}

						// Retrieve all rows for the select statement
						try {
							// rankList is cleared after every conversion, so each pool gets only
							// its own extents.
							while(resultSet3.next()) {			
								rankList.add(new Integer(resultSet3.getInt("STORAGE_EXTENT_ID")));
							}
						} catch (SQLException e) {
							throwServerException(methodName, "HWNPM3002E", "Could not get the T_RES_STORAGE_EXTENT_SNAPSHOT rows.", con, e);
						}

						// Only device types 1 to 4 set rankKeys. For other types it stays null and
						// is not passed to the generic pool constructor.
						rankKeys = arrayListToIntArray(rankList);
						rankList.clear();
					}

					// Create the CdStoragePoolConfig object for the current pool		
					volumeKeys = arrayListToIntArray(volumeList);
					volumeList.clear();
					if ( resultSet.getShort("PRIMORDIAL") == 1) {
						bPrimordial = true;
					} else {
						bPrimordial = false;
					}
																	
	                if ( deviceId.getDeviceType() == 1 
	                        || deviceId.getDeviceType() == 2
	                        || deviceId.getDeviceType() == 3) {				    	
	                    if ( bESSDevice ) {
	                    	// ESS pools take their controller from LSS parity, the same rule used
	                    	// in getRankConfig. DS pools keep the RANK_GROUP read above.
	                    	controllerKey = (iLss % 2) == 0 ? 0 : 1;
	                    }
	                    // CAPACITY is multiplied by 512.0, which suggests a count of 512-byte
	                    // blocks converted to bytes. For example, 2048 gives 1048576.0.
	                    poolConfig = new CdStoragePoolESSDS(deviceId, poolKey, 512.0*capacity, volumeKeys,
																resultSet.getString("INSTANCE_ID"), resultSet.getString("DISPLAY_NAME"),
																rankKeys, controllerKey, bPrimordial);
	                } else {
	                	if ( deviceId.getDeviceType() == 4 ) {
	            			ioGroupKeys = arrayListToIntArray(ioGroupList);
	                		ioGroupList.clear();
	                		poolConfig = new CdStoragePoolSVC(deviceId, poolKey, 512.0*capacity, volumeKeys,
														resultSet.getString("NAME"), resultSet.getString("DISPLAY_NAME"),
														rankKeys, ioGroupKeys, bPrimordial);
	                	} else {
	                		poolConfig = new CdStoragePoolConfig(deviceId, poolKey, 512.0*capacity, volumeKeys,
															resultSet.getString("INSTANCE_ID"), resultSet.getString("DISPLAY_NAME"), 
															bPrimordial);
	                	}
	                }
					// Add the pool config object to the poolConfigList list
					poolConfigList.add(poolConfig);
				}
			} catch (SQLException e) {
				throwServerException(methodName, "HWNPM3002E", "Could not get the T_RES_STORAGE_POOL_SNAPSHOT rows.", con, e);
			}
		} finally {
			// Close resultsets
			try { if (resultSet != null) resultSet.getStatement().close(); } 
			catch (SQLException e) { logging.traceException(this, methodName, e); }
			try { if (resultSet2 != null) resultSet2.getStatement().close(); } 
			catch (SQLException e) { logging.traceException(this, methodName, e); }	
			try { if (resultSet3 != null) resultSet3.getStatement().close(); } 
			catch (SQLException e) { logging.traceException(this, methodName, e); }		
			// Disconnect from the repository
			this.dbDisconnect(con);
		}
		logging.traceExit(this, methodName, poolConfigList.size()+" Pools.");
		// The array type depends on the device type so callers can cast to the subclass array. For
		// types 1 to 4 every element added must be of that subclass, or toArray throws
		// ArrayStoreException.
		if ( deviceId.getDeviceType() == 1 
                || deviceId.getDeviceType() == 2
                || deviceId.getDeviceType() == 3) {	
			return (CdStoragePoolESSDS[]) poolConfigList.toArray( new CdStoragePoolESSDS[ poolConfigList.size() ]);
		} else if ( deviceId.getDeviceType() == 4) {
			return (CdStoragePoolSVC[]) poolConfigList.toArray( new CdStoragePoolSVC[ poolConfigList.size() ]);
		} else {
			return (CdStoragePoolConfig[]) poolConfigList.toArray( new CdStoragePoolConfig[poolConfigList.size() ]);
		}
	}


	public CdMDiskConfig[] getMDiskConfig( DeviceId deviceId ) throws IllegalArgumentException, TPCServerException {
		final String methodName = "getMDiskConfig()";

		CdMDiskConfig mDiskConfig = null;
		ArrayList	  mDiskConfigList = new ArrayList();

		logging.traceEntry(this, methodName, "DeviceId="+deviceId);
		
		// Check the input parameters
		// Throw exception if device type is not a SVC Device
		if (deviceId.getDeviceType() != 4) {
			logging.traceExit(this, methodName, "DeviceId type is not SVC.");
			throw new IllegalArgumentException(methodName+" DeviceId type is not SVC.");
		}
		if ( !checkDeviceId(deviceId, (short) 1) ) {
			logging.traceExit(this, methodName, "DeviceId is invalid.");
			throw new IllegalArgumentException(methodName+" DeviceId is invalid.");
		}
		int snapshotId = deviceId.getSnapshotId();

		DBResultSet resultSet = null;

		// get a connection to database
		DBConnection con = dbConnect();
		try {

			// Ask for all mdisks for SVC
			String sqlStmt = 
				"SELECT STORAGE_EXTENT_ID,        DEVICE_ID,        DISPLAY_NAME,        ELEMENT_NAME,        POOL_ID,        RAID_LEVEL "+
				"FROM   T_RES_STORAGE_EXTENT_SNAPSHOT "+
				"WHERE  SUBSYSTEM_ID = "+deviceId.getDeviceKey()+" AND "+
				"SNAPSHOT_ID <= ? AND (? <= SNAPSHOT_TO_ID OR SNAPSHOT_TO_ID = -1)";

			// Execute the query to get a resultset
			try {
				DBPreparedStatement sqlStatement = con.prepareStatement(sqlStmt);
				sqlStatement.setInt(1, snapshotId);
				sqlStatement.setInt(2, snapshotId);
				resultSet = sqlStatement.executeQuery();
				
				// Retrieve the resultset and add all MDisks to the output list
				while(resultSet.next()) {
					// Create the CdMDiskConfig object
					mDiskConfig = new CdMDiskConfig(deviceId, resultSet.getInt("STORAGE_EXTENT_ID"),
							resultSet.getString("DEVICE_ID"), resultSet.getString("DISPLAY_NAME"),
							resultSet.getString("ELEMENT_NAME"), resultSet.getString("RAID_LEVEL"), resultSet.getInt("POOL_ID"));
					mDiskConfigList.add(mDiskConfig);
				}
			} catch (SQLException e) {
				// The SQL text is included in the message to aid diagnosis. The same catch also
				// covers failures that happen while reading rows.
				throwServerException(methodName, "HWNPM3002E", "Unable to get the T_RES_STORAGE_EXTENT_SNAPSHOT resultset ("+sqlStmt+").", con, e);
			}
		} finally {
			// Close the resultset
			try { if (resultSet != null) resultSet.getStatement().close(); } 
			catch (SQLException e) { logging.traceException(this, methodName, e);	}
			// close the connection to database
			this.dbDisconnect(con);
		}

		logging.traceExit(this, methodName, mDiskConfigList.size()+" MDisks.");
		return (CdMDiskConfig[]) mDiskConfigList.toArray( new CdMDiskConfig[ mDiskConfigList.size() ]);
	}

}
