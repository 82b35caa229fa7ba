package com.ibm.tpc.perf.config;

import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.Port2redundancySnapshot;
import com.ibm.tpc.infrastructure.database.objects.PortSnapshot;
import com.ibm.tpc.infrastructure.database.objects.RedundancySnapshot;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.logging.ILoggingService;
import com.ibm.tpc.perf.logging.LoggingServiceFactory;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

// Reads device configuration (I/O groups, modules, nodes, device adapters and arrays)
// from the database.
public class ConfigDataServiceTpc implements IConfigDataService {

	private static final ILoggingService logging = LoggingServiceFactory.getInstance();
	

    /**
     * Returns every I/O group of an SVC subsystem that is valid at the device's snapshot, each
     * with the ids of its storage volumes and their pools. Throws IllegalArgumentException for a
     * non-SVC or invalid DeviceId.
     */
    public CdIOGroupConfig[] getIOGroupConfig(DeviceId deviceId) throws IllegalArgumentException, TPCServerException {
		String methodName = "getIOGroupConfig()";

		logging.traceEntry(this, methodName, "DeviceId=" + deviceId);

		if (deviceId.getDeviceType() != 4) {
			logging.traceExit(this, methodName, "DeviceId type is not SVC.");
			throw new IllegalArgumentException(methodName + " DeviceId type is not SVC.");
		}
		// A type check comes first, so a wrong type is reported before checkDeviceId is consulted.
		if (!checkDeviceId(deviceId, (short) 1)) { 
			logging.traceExit(this, methodName, "DeviceId is invalid.");
			throw new IllegalArgumentException(methodName + " DeviceId is invalid.");
		}

		int snapshotId = deviceId.getSnapshotId();
		// The device key is put directly into the SQL text. The snapshot id is bound as a
		// parameter instead.
		String subsystemId = Integer.toString(deviceId.getDeviceKey());
	
		// Get the I/O groups of the subsystem
		String sqlStmt = "SELECT IO_GROUP_ID,        " +
								"GROUP_ID,        "  +
								"NAME "  +
				 "FROM   " +  
				 	  "T_RES_IO_GROUP_SNAPSHOT "  +
				 "WHERE  " +
				 	  "SUBSYSTEM_ID = " + subsystemId + " " + "AND " + 
				 	  "SNAPSHOT_ID <= ? AND (? <= SNAPSHOT_TO_ID OR SNAPSHOT_TO_ID = -1)";

		ArrayList ioGroupList = new ArrayList();

		DBConnection con = dbConnect();
		DBResultSet resultSet    = null;
		DBResultSet volumeResultSet    = null;

		try {
			DBPreparedStatement sqlStatement = con.prepareStatement(sqlStmt);
			// Both placeholders take the same snapshot id. A row matches when it was created at or
			// before the snapshot and ends at or after it, or has no end (-1).
			sqlStatement.setInt(1, snapshotId);
			sqlStatement.setInt(2, snapshotId);
			resultSet = sqlStatement.executeQuery();

			ArrayList svidList = new ArrayList();
			ArrayList poolIdList = new ArrayList();
			while (resultSet.next()) {
				int io_group_id = resultSet.getInt("IO_GROUP_ID");

				sqlStmt = "SELECT SVID,        "  +
										"POOL_ID "  +
						 "FROM   " +  
						 	  "T_RES_STORAGE_VOLUME_SNAPSHOT "  +
						 "WHERE  " +
						 	  "IO_GROUP_ID = " + io_group_id + " " + "AND " + 
						 	  "SNAPSHOT_ID <= ? AND (? <= SNAPSHOT_TO_ID OR SNAPSHOT_TO_ID = -1)";

				// A new statement is prepared for each I/O group. Only the one held by the last
				// volumeResultSet is closed in finally.
				DBPreparedStatement volumeStatement = con.prepareStatement(sqlStmt);
				volumeStatement.setInt(1, snapshotId);
				volumeStatement.setInt(2, snapshotId);

				volumeResultSet = volumeStatement.executeQuery();
				
				// The lists are reused for each I/O group, so they must be cleared before its
				// volumes are read; otherwise one group's volumes would carry into the next.
				svidList.clear();
				poolIdList.clear();
				while (volumeResultSet.next()) {
					svidList.add(new Integer(volumeResultSet.getInt("SVID")));
					poolIdList.add(new Integer(volumeResultSet.getInt("POOL_ID")));
				}

				// The pool ids and volume ids are given in row order, so index i of both arrays
				// refers to the same volume.
				CdIOGroupConfig ioGroupConfig = new CdIOGroupConfig(deviceId, 
															resultSet.getInt("IO_GROUP_ID"),
															resultSet.getString("GROUP_ID"),
															resultSet.getString("NAME"),
															arrayListToIntArray(poolIdList),
															arrayListToIntArray(svidList));
				ioGroupList.add(ioGroupConfig);
			}
		} catch (SQLException e) {
			throwServerException(methodName,"HWNPM3002E", "Failed to retrieve I/O group configuration (caught SQLException).", con, e);
		} finally {
			try { if (resultSet != null) resultSet.getStatement().close(); } 
			catch (SQLException e) { logging.traceException(this, methodName, e); } 
			try { if (volumeResultSet != null) volumeResultSet.getStatement().close(); } 
			catch (SQLException e) { logging.traceException(this, methodName, e); } 
			dbDisconnect(con);
		}

		logging.traceExit(this, methodName, ioGroupList.size() + " I/O Groups."); 
        return (CdIOGroupConfig[]) ioGroupList.toArray(new CdIOGroupConfig[ioGroupList.size()]);
    }

    /**
     * Like getIOGroupConfig(DeviceId), but when inUseOnly is true it returns only the I/O groups
     * that at least one redundancy entry refers to in this snapshot.
     */
    public CdIOGroupConfig[] getIOGroupConfig(DeviceId deviceId, boolean inUseOnly) throws IllegalArgumentException, TPCServerException {
		String methodName = "getIOGroupConfig()";

		logging.traceEntry(this, methodName, "DeviceId=" + deviceId, "inUseOnly=" + Boolean.toString(inUseOnly));
		
		// When inUseOnly is false, this is the same as the one-argument overload.
		if (!inUseOnly) {
			CdIOGroupConfig[] result = getIOGroupConfig(deviceId);
			logging.traceExit(this, methodName, result.length + " I/O Groups."); 
			return result;
		}
		

		if (deviceId.getDeviceType() != 4) {
			logging.traceExit(this, methodName, "DeviceId type is not SVC.");
			throw new IllegalArgumentException(methodName + " DeviceId type is not SVC.");
		}
		if (!checkDeviceId(deviceId, (short) 1)) {
			logging.traceExit(this, methodName, "DeviceId is invalid.");
			throw new IllegalArgumentException(methodName + " DeviceId is invalid.");
		}

		int snapshotId = deviceId.getSnapshotId();
		String subsystemId = Integer.toString(deviceId.getDeviceKey());
	
		// Get the I/O groups of the subsystem
		String sqlStmt = "SELECT IO_GROUP_ID,        " +
								"GROUP_ID,        "  +
								"NAME "  +
				 "FROM   " +  
				 	  "T_RES_IO_GROUP_SNAPSHOT "  +
				 "WHERE  " +
				 	  "SUBSYSTEM_ID = " + subsystemId + " " + "AND " + 
				 	  "SNAPSHOT_ID <= ? AND (? <= SNAPSHOT_TO_ID OR SNAPSHOT_TO_ID = -1)";

		ArrayList ioGroupList = new ArrayList();

		DBConnection con = dbConnect();
		DBResultSet resultSet    = null;
		DBResultSet redundancyResultSet    = null;
		DBResultSet volumeResultSet    = null;

		try {
			DBPreparedStatement sqlStatement = con.prepareStatement(sqlStmt);
			sqlStatement.setInt(1, snapshotId);
			sqlStatement.setInt(2, snapshotId);
			resultSet = sqlStatement.executeQuery();

			ArrayList svidList = new ArrayList();
			ArrayList poolIdList = new ArrayList();
			while (resultSet.next()) {
				int io_group_id = resultSet.getInt("IO_GROUP_ID");

				/* Check if any redundancy entry refers to the I/O Group */
				sqlStmt = "SELECT REDUNDANCY_ID "  +
						 "FROM   " +  
						 	  "T_RES_REDUNDANCY_SNAPSHOT "  +
						 "WHERE  " +
						 	  "IO_GROUP_ID = " + io_group_id + " " + "AND " + 
						 	  "SNAPSHOT_ID <= ? AND (? <= SNAPSHOT_TO_ID OR SNAPSHOT_TO_ID = -1)";

				// A new statement is prepared for each I/O group. Only the one from the last loop
				// pass is closed in finally; earlier ones are only overwritten.
				DBPreparedStatement redundancyStatement = con.prepareStatement(sqlStmt);
				redundancyStatement.setInt(1, snapshotId);
				redundancyStatement.setInt(2, snapshotId);

				boolean thisIOGroupIsInUse = false;
				redundancyResultSet = redundancyStatement.executeQuery();
				// Any single row marks the I/O group as in use; the loop only drains the result
				// set.
				while (redundancyResultSet.next()) {
					thisIOGroupIsInUse = true;
				}
				// I/O groups that no redundancy entry refers to are left out of the result
				// altogether.
				if (!thisIOGroupIsInUse) {
					logging.traceMsg(this, methodName, "Skipping unused I/O group " + resultSet.getString("NAME"));
					continue;
				}
	
				
				/* Get the storage volumes of the I/O Group */
				sqlStmt = "SELECT SVID,        "  +
										"POOL_ID "  +
						 "FROM   " +  
						 	  "T_RES_STORAGE_VOLUME_SNAPSHOT "  +
						 "WHERE  " +
						 	  "IO_GROUP_ID = " + io_group_id + " " + "AND " + 
						 	  "SNAPSHOT_ID <= ? AND (? <= SNAPSHOT_TO_ID OR SNAPSHOT_TO_ID = -1)";

				DBPreparedStatement volumeStatement = con.prepareStatement(sqlStmt);
				volumeStatement.setInt(1, snapshotId);
				volumeStatement.setInt(2, snapshotId);

				volumeResultSet = volumeStatement.executeQuery();
				
				svidList.clear();
				poolIdList.clear();
				while (volumeResultSet.next()) {
					svidList.add(new Integer(volumeResultSet.getInt("SVID")));
					poolIdList.add(new Integer(volumeResultSet.getInt("POOL_ID")));
				}

				CdIOGroupConfig ioGroupConfig = new CdIOGroupConfig(deviceId, 
															resultSet.getInt("IO_GROUP_ID"),
															resultSet.getString("GROUP_ID"),
															resultSet.getString("NAME"),
															arrayListToIntArray(poolIdList),
															arrayListToIntArray(svidList));
				ioGroupList.add(ioGroupConfig);
			}
		} catch (SQLException e) {
			throwServerException(methodName,"HWNPM3002E", "Failed to retrieve I/O group configuration (caught SQLException).", con, e);
		} finally {
			try { if (resultSet != null) resultSet.getStatement().close(); } 
			catch (SQLException e) { logging.traceException(this, methodName, e); } 
			try { if (redundancyResultSet != null) redundancyResultSet.getStatement().close(); } 
			catch (SQLException e) { logging.traceException(this, methodName, e); } 
			try { if (volumeResultSet != null) volumeResultSet.getStatement().close(); } 
			catch (SQLException e) { logging.traceException(this, methodName, e); } 
			dbDisconnect(con);
		}

		logging.traceExit(this, methodName, ioGroupList.size() + " I/O Groups."); 
       return (CdIOGroupConfig[]) ioGroupList.toArray(new CdIOGroupConfig[ioGroupList.size()]);
    }

    /**
     * Returns the detectable modules of an XIV device. A module counts as an interface module when
     * at least one detectable port is linked to it.
     */
    public CdModuleConfig[] getModuleConfig(DeviceId deviceId) throws IllegalArgumentException, TPCServerException {
		String methodName = "getModuleConfig()";

		logging.traceEntry(this, methodName, "DeviceId=" + deviceId);

		if (deviceId.getDeviceType() != 7) {
			logging.traceExit(this, methodName, "DeviceId type is not XIV.");
			throw new IllegalArgumentException(methodName + " DeviceId type is not XIV.");
		}
		if (!checkDeviceId(deviceId, (short) 1)) {
			logging.traceExit(this, methodName, "DeviceId is invalid.");
			throw new IllegalArgumentException(methodName + " DeviceId is invalid.");
		}

		ArrayList moduleConfigList = new ArrayList();

		int snapshotId = deviceId.getSnapshotId();
		String subsystemId = Integer.toString(deviceId.getDeviceKey());

		// Get the detectable modules together with their count of detectable ports
		String sqlStmt = "SELECT rs." + "REDUNDANCY_ID" + ", "
				+ "rs." + "NAME" + ", "
				+ "rs." + "NAME_FORMAT" + ", "
				+ "rs." + "DISPLAY_NAME" + ", count(ps." + "PORT_ID" + ") "
				+ "FROM " + RedundancySnapshot.getTablename() + " rs "
				+ " LEFT OUTER JOIN " + Port2redundancySnapshot.getTablename() + " p2rs "
				+ " ON " + "rs." + "REDUNDANCY_ID" + "=" + "p2rs." + "REDUNDANCY_ID"
				+ " AND " + genSnapshotQuery("p2rs", snapshotId)
				+ " LEFT OUTER JOIN " + PortSnapshot.getTablename() + " ps "
				+ " ON ps." + "PORT_ID" + "=" + "p2rs." + "PORT_ID" + " AND ps." + "DETECTABLE" + "=1 AND " + genSnapshotQuery("ps", snapshotId) + " "
				+ "WHERE  " 
					+ "rs." + "SUBSYSTEM_ID" + "=" + subsystemId + " AND "
					+ "rs." + "DETECTABLE"   + "=1 AND "
					+ genSnapshotQuery("rs", snapshotId) + " "
				+ "GROUP BY "
					+ "rs." + "REDUNDANCY_ID" + ", "
					+ "rs." + "NAME" + ", "
					+ "rs." + "NAME_FORMAT" + ", "
					+ "rs." + "DISPLAY_NAME";

		DBConnection con = dbConnect();
		DBPreparedStatement sqlStatement;
		DBResultSet resultSet = null;
		try {
			try {
				 sqlStatement = con.prepareStatement(sqlStmt);
				 resultSet    = sqlStatement.executeQuery();
			} catch (SQLException e) {
				throwServerException(methodName,"HWNPM3002E", "Error in T_RES_REDUNDANCY_SNAPSHOT query. SQL=" + sqlStmt, con, e);
			}

			CdModuleConfig modConf = null;
			// If the inner catch returns without throwing, resultSet is still null and this line
			// throws a NullPointerException.
			while(resultSet.next()) {
				modConf = new CdModuleConfig(
						deviceId,
						resultSet.getInt   ("REDUNDANCY_ID"),
						resultSet.getString("NAME"),
						resultSet.getShort ("NAME_FORMAT"),
						resultSet.getString("DISPLAY_NAME")
						);
				// A module with ports is an interface module
				modConf.setInterfaceModule(resultSet.getInt(5) > 0);
				moduleConfigList.add(modConf);
			}
		} catch (SQLException e) {
			throwServerException(methodName,"HWNPM3002E", "Failed to retrieve XIV Module configuration.", con, e);
		} finally {
			try { if (resultSet != null) resultSet.getStatement().close(); } 
			catch (SQLException e) { logging.traceException(this, methodName, e); } 
			dbDisconnect(con);
		}
		
		logging.traceExit(this, methodName, moduleConfigList.size() + " Modules."); 
		return (CdModuleConfig[]) moduleConfigList.toArray(new CdModuleConfig[moduleConfigList.size()]);
	}

	/**
	 * Returns one CdNodeConfig for each detectable SVC redundancy entry that has no computer id,
	 * at the device's snapshot.
	 */
	public CdNodeConfig[] getNodeConfig(DeviceId deviceId) throws IllegalArgumentException, TPCServerException {
		String methodName = "getNodeConfig()";
		
		logging.traceEntry(this, methodName, "DeviceId=" + deviceId);
		
		if (deviceId.getDeviceType() != 4) {
			logging.traceExit(this, methodName, "DeviceId type is not SVC.");
			throw new IllegalArgumentException(methodName + " DeviceId type is not SVC.");
		}
		if (!checkDeviceId(deviceId, (short) 1)) {
			logging.traceExit(this, methodName, "DeviceId is invalid.");
			throw new IllegalArgumentException(methodName + " DeviceId is invalid.");
		}
		
		ArrayList nodeConfigList = new ArrayList();
		
		String snapshotId = Integer.toString(deviceId.getSnapshotId());
		String subsystemId = Integer.toString(deviceId.getDeviceKey());
		
		String nodeId = null;
		
		// A null COMPUTER_ID selects the subsystem's own redundancy entries. Only detectable rows
		// valid at the snapshot are returned.
		String subsystemSql = 
			"SELECT * FROM T_RES_REDUNDANCY_SNAPSHOT " +
			"WHERE COMPUTER_ID is null AND SUBSYSTEM_ID=? AND SNAPSHOT_ID <= ? AND (? <= SNAPSHOT_TO_ID OR SNAPSHOT_TO_ID = -1) AND DETECTABLE = 1";
		
		DBResultSet subsystemResultSet = null;
		DBConnection con = dbConnect();
		logging.debugMax(this, methodName, subsystemSql);
		
		try {
			DBPreparedStatement subsystemStatement = con.prepareStatement(subsystemSql);
			subsystemStatement.setInt(1, Integer.valueOf(subsystemId));
			subsystemStatement.setInt(2, Integer.valueOf(snapshotId));
			subsystemStatement.setInt(3, Integer.valueOf(snapshotId));
	
			subsystemResultSet = subsystemStatement.executeQuery();
			while(subsystemResultSet.next()) {
				// The node id is the part of the name after the last ':'
				if (subsystemResultSet.getString(9) != null) {
					// Takes the text after the last ':' in column 9. With no ':' in it,
					// lastIndexOf gives -1 and the whole string is used; a trailing ':' gives an
					// empty id.
					nodeId = subsystemResultSet.getString(9).substring(
							subsystemResultSet.getString(9).lastIndexOf(':') + 1);
				}
				// Columns are read by position from SELECT *, so this depends on the column order
				// of T_RES_REDUNDANCY_SNAPSHOT.
				nodeConfigList.add(new CdNodeConfig(deviceId, 
						subsystemResultSet.getInt(2),
						subsystemResultSet.getString(9),
						subsystemResultSet.getShort(10),
						subsystemResultSet.getString(13),
						subsystemResultSet.getString (5),
						nodeId,
						subsystemResultSet.getString(12),
						subsystemResultSet.getInt(14)
				));
			}
		} catch (SQLException e) {
			throwServerException(methodName,"HWNPM3002E", "Failed to retrieve SVC Node configuration.", con, e);
		} finally {
			// Only the result set is closed here, not its statement, unlike the other methods.
			try { if (subsystemResultSet != null) subsystemResultSet.close(); } 
			catch (SQLException e) { logging.traceException(this, methodName, e); } 
			dbDisconnect(con);
		}
		
		logging.traceExit(this, methodName, nodeConfigList.size() + " detectable Nodes."); 
		return (CdNodeConfig[]) nodeConfigList.toArray(new CdNodeConfig[nodeConfigList.size()]);
	}

	/**
	 * Returns an empty array for any DeviceId; no checks are made and the database is not queried.
	 */
	public CdDeviceAdapterConfig[] getDeviceAdapterConfig(DeviceId deviceId) throws IllegalArgumentException, TPCServerException {
		ArrayList daConfigList = new ArrayList();
		return (CdDeviceAdapterConfig[]) daConfigList.toArray(new CdDeviceAdapterConfig[daConfigList.size()]);
	}
	
	/**
	 * Returns arrays with a RAID level for device types 1, 2 and 3. For type 2, arrays that share
	 * a name are reduced to one.
	 */
	public CdArrayConfig[] getArrayConfig(DeviceId deviceId) throws IllegalArgumentException, TPCServerException {
		String methodName = "getArrayConfig()";

		CdArrayConfig arrayConfig = null;
		ArrayList arrayConfigList = new ArrayList();
		HashMap nameList = new HashMap();
		String[] deviceAdapterKeys = new String[2];
		String raidLevel = null;
		String arrayName = "";
		DBResultSet resultSet = null;
	
		logging.traceEntry(this, methodName, "DeviceId=" + deviceId);

		if ( (deviceId.getDeviceType() != 1)
				&& (deviceId.getDeviceType() != 2) 
				&& (deviceId.getDeviceType() != 3)) {
			logging.traceExit(this, methodName, "DeviceId type is not ESS or DS.");
			throw new IllegalArgumentException(methodName + " DeviceId type is not ESS or DS.");
		}
		if (!checkDeviceId(deviceId, (short) 1)) {
			logging.traceExit(this, methodName, "DeviceId is invalid.");
			throw new IllegalArgumentException(methodName + " DeviceId is invalid.");
		}

		DBConnection con = dbConnect();

		try {
			String sqlStmt
					= "SELECT "     + "DISK_GROUP_ID"       + ",        "
							        + "TAG"                 + ",        "
							        + "ARRAY"               + ",        "
							        + "DISK_GROUP_NUMBER"   + ",        "
							        + "DDM_SPEED"           + ",        "
							        + "DDM_CAP"             + ",        "
							        + "RAID_LEVEL"          + ",        "
							        + "WIDTH"               + ",        "
							        + "STORAGE_EXTENT_ID"   + ",        "
							        + "DEVICE_ADAPTER1"     + ",        "
							        + "DEVICE_ADAPTER2"     + ",        "
							        + "DA_PAIR_ID" + " "
					+ "FROM   " + "T_RES_DISK_GROUP_SNAPSHOT" + " "
					+ "WHERE  "
					+ "SUBSYSTEM_ID" + " = " + deviceId.getDeviceKey()
					+ " AND " + "SNAPSHOT_ID <= ? AND (? <= SNAPSHOT_TO_ID OR SNAPSHOT_TO_ID = -1)";

			int snapshotId = deviceId.getSnapshotId();

			DBPreparedStatement sqlStatement;

			try {
				sqlStatement = con.prepareStatement(sqlStmt);

				sqlStatement.setInt(1, snapshotId);
				sqlStatement.setInt(2, snapshotId);
				resultSet = sqlStatement.executeQuery();
			} catch (SQLException e) {
				throwServerException(methodName,"HWNPM3002E", "Could not get the T_RES_DISK_GROUP_SNAPSHOT resultset.", con, e);
			}

			try {
				while (resultSet.next()) { // For every Array or Rank
					/* Skip rows without a RAID level (null or a blank string) */

					raidLevel = resultSet.getString("RAID_LEVEL");
					// Only null and the exact empty string are skipped; a value made of spaces
					// passes this check.
					if ((raidLevel == null) || (raidLevel.equals(""))) {
						continue;
					} else {
						deviceAdapterKeys[0] = resultSet.getString("DEVICE_ADAPTER1");
						deviceAdapterKeys[1] = resultSet.getString("DEVICE_ADAPTER2");
						arrayName = resultSet.getString("ARRAY");
						// When the ARRAY column has no "-A" in it, TAG is used as the name
						// instead. ARRAY must not be null here, or indexOf throws a
						// NullPointerException.
						if (arrayName.indexOf("-A") == -1)
							arrayName = resultSet.getString("TAG");
						arrayConfig = new CdArrayConfig(deviceId, resultSet.getInt("DISK_GROUP_ID"), arrayName,
								                        resultSet.getString("DDM_SPEED"), resultSet.getDouble("DDM_CAP"),
								                        raidLevel, resultSet.getShort("WIDTH"), resultSet.getInt("STORAGE_EXTENT_ID"),
								                        deviceAdapterKeys, resultSet.getInt("DA_PAIR_ID"));

						/*
						 * For device type 2, keep only one array per array name:
						 * the one with the lowest disk group number.
						 */
						if (deviceId.getDeviceType() == 2) {
							short sDGnum = resultSet.getShort("DISK_GROUP_NUMBER");
							// nameList maps an array name to a pair: element 0 is the
							// CdArrayConfig kept so far and element 1 is its disk group number as
							// a Short.
							Object[] aobj = (Object[]) nameList.get(arrayName);
							Short shTmp = (aobj == null) ? null : (Short) aobj[1];
							// Ties (>=) let a later row with an equal disk group number replace
							// the earlier one, so among equal numbers the last row read is kept.
							// The replaced config is taken out of arrayConfigList before the new
							// one is added, so each name appears at most once.
							if (shTmp == null || shTmp.shortValue() >= sDGnum) {
								if (aobj != null)
									arrayConfigList.remove(aobj[0]);
								nameList.put(arrayName, new Object[] { arrayConfig, new Short(sDGnum) });
							} else
								continue; // skip this one
						}
						arrayConfigList.add(arrayConfig);
					}
				} // end while resultSet.next

			} catch (SQLException e) {
				throwServerException(methodName,"HWNPM3002E", "Could not get the T_RES_DISK_GROUP_SNAPSHOT rows.", con, e);
			}
		} finally {
			try { if (resultSet != null) resultSet.close(); } 
			catch (SQLException e) { logging.traceException(this, methodName, e); } 
			dbDisconnect(con);
		}

		logging.traceExit(this, methodName, arrayConfigList.size() + " Arrays."); 
		return (CdArrayConfig[]) arrayConfigList.toArray(new CdArrayConfig[arrayConfigList.size()]);
	}
}
