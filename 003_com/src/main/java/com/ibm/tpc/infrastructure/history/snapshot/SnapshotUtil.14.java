package com.ibm.tpc.infrastructure.history.snapshot;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import java.util.ArrayList;

/**
 * Query helpers that collect subsystem, switch and device identifiers and
 * names from the snapshot tables, plus a helper that finds snapshot boundary ids.
 */
public class SnapshotUtil {
	private static ILogger	traceLogger;

	private static final String	CLASSNAME;
	private static boolean	TRACE;

	public static ArrayList<Integer> getSystemIds(DBConnection sqlConn, short systemType) {
		String methodName = "getSystemIds";
		if(TRACE){
			traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
		}	
		ArrayList<Integer> systemList = new ArrayList<Integer>();
		DBResultSet dbr = null;
		// Only type 1 snapshots count here. GROUP BY returns each system id once, however many
		// snapshots it has.
		String sqlStmtTemplate = new StringBuilder()
				.append("SELECT SYSTEM_ID FROM T_RES_SNAPSHOT_METADATA WHERE SYSTEM_TYPE =").append(systemType)
				.append(" AND SNAPSHOT_TYPE =").append(1)
				.append(" GROUP BY SYSTEM_ID").toString();
		try {
			dbr = ComplexQuery.sqlQuery(sqlConn, sqlStmtTemplate, null);
			// If the query fails, the ids read so far are returned and the error is only traced.
			while (dbr.next()) {
				systemList.add(new Integer(dbr.getInt(1)));
			}
			// Commit after reading so the read does not keep the unit of work open on the shared
			// connection.
			sqlConn.commit();
		} catch (Exception e) {
			if(TRACE){
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, CLASSNAME, methodName, e);
			}
		}finally{
			if (dbr != null){
	            try {
					// Closing the statement also releases its result set.
					dbr.getStatement().close();
				} catch (Exception e) {
					if(TRACE){
						traceLogger.exception(IRecordType.TYPE_ERROR_EXC, CLASSNAME, methodName, e);
					}
				}
	        }			
		}
        if(TRACE){
    		traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
    	}
        return systemList;
    }
	
	/**
	 * Returns the ids of the storage subsystems that exist in the context of
	 * the given snapshot, without the given ids.
	 * @param sqlConn
	 * @param snapshotId
	 * @param ssIds
	 * @return
	 */
	public static ArrayList<Integer> getSSIds(DBConnection sqlConn, int snapshotId, ArrayList<Integer> ssIds) {
		String methodName = "getSSIds";
		if(TRACE){
			traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
		}
		ArrayList<Integer> ssList = new ArrayList<Integer>();
		DBResultSet dbr = null;
		
		// search for the StorageSubsystem_Snapshot_Tables Sub-select statement
		String sqlStmtTemplate = new StringBuilder()
				.append(" SELECT SUBSYSTEM_ID FROM (")
				.append("SELECT SUBSYSTEM_ID FROM T_RES_STORAGE_SUBSYSTEM_SNAPSHOT ")
				.append(" WHERE ( SNAPSHOT_ID <= ").append(snapshotId).append(" AND SNAPSHOT_TO_ID >= ").append(snapshotId).append(" )")
				.append(" OR (SNAPSHOT_ID <= ").append(snapshotId).append(" AND SNAPSHOT_TO_ID = ").append(-1).append(" )")
				.append(" GROUP BY SUBSYSTEM_ID ")
				.append(" UNION ")
				.append(" SELECT SUBSYSTEM_ID FROM T_RES_STORAGE_VOLUME_SNAPSHOT ")
				.append(" WHERE ( SNAPSHOT_ID <= ").append(snapshotId).append(" AND SNAPSHOT_TO_ID >= ").append(snapshotId).append(" )")
				.append(" OR (SNAPSHOT_ID <= ").append(snapshotId).append(" AND SNAPSHOT_TO_ID = ").append(-1).append(" )")
				.append(" GROUP BY SUBSYSTEM_ID )")
				.append(" AS SUBSYSTEMS GROUP BY SUBSYSTEM_ID ").toString();
		try {
			dbr = ComplexQuery.sqlQuery(sqlConn, sqlStmtTemplate, null);
			
			while (dbr.next()) {
				ssList.add(new Integer(dbr.getInt(1)));
			}
			sqlConn.commit();
		} catch (Exception e) {
			if(TRACE){
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, CLASSNAME, methodName, e);
			}
		}finally{
			if (dbr != null){
	            try {
					dbr.getStatement().close();
				} catch (Exception e) {
					if(TRACE){
						traceLogger.exception(IRecordType.TYPE_ERROR_EXC, CLASSNAME, methodName, e);
					}
				}
	        }			
		}
		
		// Every occurrence of each given id is removed, so the result holds only ids the caller
		// does not already have.
		ssList.removeAll(ssIds);
        if(TRACE){
    		traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
    	}
        return ssList;
    }
	
	
	/**
	 * Returns the ids of the storage subsystems that exist in the context of
	 * the given snapshot or in the current tables, without the given ids.
	 * @param sqlConn
	 * @param snapshotId
	 * @param ssIds
	 * @return
	 */
	public static ArrayList<Integer> getCreateSSIds(DBConnection sqlConn, int snapshotId, ArrayList<Integer> ssIds) {
		String methodName = "getCreateSSIds";
		if(TRACE){
			traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
		}
		ArrayList<Integer> ssList = new ArrayList<Integer>();
		DBResultSet dbr = null;
		
		// search for the storagesubsystem_snapshot tables Sub-select statement
		String sqlStmtTemplate = new StringBuilder()
				.append(" SELECT SUBSYSTEM_ID FROM (")
				.append("SELECT SUBSYSTEM_ID FROM T_RES_STORAGE_SUBSYSTEM_SNAPSHOT ")
				.append(" WHERE ( SNAPSHOT_ID <= ").append(snapshotId).append(" AND SNAPSHOT_TO_ID >= ").append(snapshotId).append(" )")
				.append(" OR (SNAPSHOT_ID <= ").append(snapshotId).append(" AND SNAPSHOT_TO_ID = ").append(-1).append(" )")
				.append(" GROUP BY SUBSYSTEM_ID ")
				.append(" UNION ")
				.append(" SELECT SUBSYSTEM_ID FROM T_RES_STORAGE_VOLUME_SNAPSHOT ")
				.append(" WHERE ( SNAPSHOT_ID <= ").append(snapshotId).append(" AND SNAPSHOT_TO_ID >= ").append(snapshotId).append(" )")
				.append(" OR (SNAPSHOT_ID <= ").append(snapshotId).append(" AND SNAPSHOT_TO_ID = ").append(-1).append(" )")
				.append(" GROUP BY SUBSYSTEM_ID ")
				.append(" UNION ")
				.append(" SELECT SUBSYSTEM_ID FROM T_RES_STORAGE_SUBSYSTEM ")
				.append(" GROUP BY SUBSYSTEM_ID ")
				.append(" UNION ")
				.append(" SELECT SUBSYSTEM_ID FROM T_RES_STORAGE_VOLUME ")
				.append(" GROUP BY SUBSYSTEM_ID )")
				.append(" AS SUBSYSTEMS GROUP BY SUBSYSTEM_ID ").toString();
		try {
			dbr = ComplexQuery.sqlQuery(sqlConn, sqlStmtTemplate, null);
			
			while (dbr.next()) {
				ssList.add(new Integer(dbr.getInt(1)));
			}
			sqlConn.commit();
		} catch (Exception e) {
			if(TRACE){
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, CLASSNAME, methodName, e);
			}
		}finally{
			if (dbr != null){
	            try {
					dbr.getStatement().close();
				} catch (Exception e) {
					if(TRACE){
						traceLogger.exception(IRecordType.TYPE_ERROR_EXC, CLASSNAME, methodName, e);
					}
				}
	        }			
		}
		
		// Every occurrence of each given id is removed, so the result holds only ids the caller
		// does not already have.
		ssList.removeAll(ssIds);
        if(TRACE){
    		traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
    	}
        return ssList;
    }
	
	/**
	 * Returns the ids of the switches that exist in the context of the
	 * given snapshot, without the given ids.
	 * @param sqlConn
	 * @param snapshotId
	 * @param switchIds
	 * @return
	 */
	public static ArrayList<Integer> getSwitchIds(DBConnection sqlConn, int snapshotId, ArrayList<Integer> switchIds) {
		String methodName = "getSwitchIds";
		if(TRACE){
			traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
		}
		ArrayList<Integer> switchList = new ArrayList<Integer>();
		DBResultSet dbr = null;
		// Same snapshot range rule as for subsystems: start at or before snapshotId, and end at or
		// after it or still open (-1).
		String sqlStmtTemplate = new StringBuilder()
				.append(" SELECT SWITCH_ID FROM T_RES_SWITCH_SNAPSHOT ")
				.append(" WHERE ( SNAPSHOT_ID <= ").append(snapshotId).append(" AND SNAPSHOT_TO_ID >= ").append(snapshotId).append(" )")
				.append(" OR (SNAPSHOT_ID <= ").append(snapshotId).append(" AND SNAPSHOT_TO_ID = ").append(-1).append(" )")
				.append(" GROUP BY SWITCH_ID ")
				.toString();
		try {
			dbr = ComplexQuery.sqlQuery(sqlConn, sqlStmtTemplate, null);
			while (dbr.next()) {
				switchList.add(new Integer(dbr.getInt(1)));
			}
			sqlConn.commit();
		} catch (Exception e) {
			if(TRACE){
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, CLASSNAME, methodName, e);
			}
		}finally{
			if (dbr != null){
	            try {
					dbr.getStatement().close();
				} catch (Exception e) {
					if(TRACE){
						traceLogger.exception(IRecordType.TYPE_ERROR_EXC, CLASSNAME, methodName, e);
					}
				}
	        }			
		}
		// Every occurrence of each given id is removed, so the result holds only ids the caller
		// does not already have.
		switchList.removeAll(switchIds);
		if(TRACE){
    		traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
    	}
        return switchList;
    }

	/**
	 * Returns the ids of the switches that exist in the context of the
	 * given snapshot or in the current table, without the given ids.
	 * @param sqlConn
	 * @param snapshotId
	 * @param switchIds
	 * @return
	 */
	public static ArrayList<Integer> getCreateSwitchIds(DBConnection sqlConn, int snapshotId, ArrayList<Integer> switchIds) {
		String methodName = "getCreateSwitchIds";
		if(TRACE){
			traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
		}
		ArrayList<Integer> switchList = new ArrayList<Integer>();
		DBResultSet dbr = null;
		// Adding T_RES_SWITCH includes switches that do not yet appear in any snapshot.
		String sqlStmtTemplate = new StringBuilder()
				.append(" SELECT SWITCH_ID FROM (")
				.append("SELECT SWITCH_ID FROM T_RES_SWITCH_SNAPSHOT ")
				.append(" WHERE ( SNAPSHOT_ID <= ").append(snapshotId).append(" AND SNAPSHOT_TO_ID >= ").append(snapshotId).append(" )")
				.append(" OR (SNAPSHOT_ID <= ").append(snapshotId).append(" AND SNAPSHOT_TO_ID = ").append(-1).append(" )")
				.append(" GROUP BY SWITCH_ID ")
				.append(" UNION ")
				.append(" SELECT SWITCH_ID FROM T_RES_SWITCH GROUP BY SWITCH_ID)")
				.append(" AS SWITCHES GROUP BY SWITCH_ID").toString();
		try {
			dbr = ComplexQuery.sqlQuery(sqlConn, sqlStmtTemplate, null);
			while (dbr.next()) {
				switchList.add(new Integer(dbr.getInt(1)));
			}
			sqlConn.commit();
		} catch (Exception e) {
			if(TRACE){
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, CLASSNAME, methodName, e);
			}
		}finally{
			if (dbr != null){
	            try {
					dbr.getStatement().close();
				} catch (Exception e) {
					if(TRACE){
						traceLogger.exception(IRecordType.TYPE_ERROR_EXC, CLASSNAME, methodName, e);
					}
				}
	        }			
		}
		switchList.removeAll(switchIds);
		if(TRACE){
    		traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
    	}
        return switchList;
    }
		
	/**
	 * Get all the known switches
	 * @param sqlConn
	 * @return
	 */
	private static ArrayList<String> getSwitchNames(DBConnection sqlConn) {
		String methodName = "getSwitchNames";
		if(TRACE){
			traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
		}
		ArrayList<String> switchList = new ArrayList<String>();
		DBResultSet dbr = null;
		// WWNs from the snapshot table and the current table are merged, and UNION keeps each WWN
		// once.
		String sqlStmtTemplate = " SELECT SWITCH_WWN FROM (SELECT SWITCH_WWN FROM T_RES_SWITCH_SNAPSHOT " + 
				" GROUP BY SWITCH_WWN " +
				" UNION " +
				" SELECT SWITCH_WWN FROM T_RES_SWITCH GROUP BY SWITCH_WWN) AS SWITCHES GROUP BY SWITCH_WWN";
		try {
			dbr = ComplexQuery.sqlQuery(sqlConn, sqlStmtTemplate, null);
			
			while (dbr.next()) {
				String switchWWN = dbr.getString(1);
				switchList.add(switchWWN);
			}
			sqlConn.commit();
		} catch (Exception e) {
			if(TRACE){
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, CLASSNAME, methodName, e);
			}
		}finally{
			if (dbr != null){
	            try {
					dbr.getStatement().close();
				} catch (Exception e) {
					if(TRACE){
						traceLogger.exception(IRecordType.TYPE_ERROR_EXC, CLASSNAME, methodName, e);
					}
				}
	        }			
		}
        if(TRACE){
    		traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
    	}
        return switchList;
    }
	
	/**
	 * Subsystem ids from the snapshot and current tables, returned as strings so they can share a
	 * list with switch WWNs.
	 */
	private static ArrayList<String> getSSNames(DBConnection sqlConn) {
		String methodName = "getSSNames";
		if(TRACE){
			traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
		}
		ArrayList<String> ssList = new ArrayList<String>();
		DBResultSet dbr = null;
		String sqlStmtTemplate = " SELECT SUBSYSTEM_ID FROM (SELECT SUBSYSTEM_ID FROM T_RES_STORAGE_SUBSYSTEM_SNAPSHOT " +
				" GROUP BY SUBSYSTEM_ID " +
				" UNION " +
				" SELECT SUBSYSTEM_ID FROM T_RES_STORAGE_VOLUME_SNAPSHOT " +
				" GROUP BY SUBSYSTEM_ID " +
				" UNION " +
				" SELECT SUBSYSTEM_ID FROM T_RES_STORAGE_SUBSYSTEM " +
				" GROUP BY SUBSYSTEM_ID " +
				" UNION " +
				" SELECT SUBSYSTEM_ID FROM T_RES_STORAGE_VOLUME " +
				" GROUP BY SUBSYSTEM_ID ) AS SUBSYSTEMS GROUP BY SUBSYSTEM_ID ";
		try {
			dbr = ComplexQuery.sqlQuery(sqlConn, sqlStmtTemplate, null);
			while (dbr.next()) {
				// The integer id is turned into text. Callers cannot tell these entries from WWNs
				// by type.
				ssList.add(new Integer(dbr.getInt(1)).toString());
			}
			sqlConn.commit();
		} catch (Exception e) {
			if(TRACE){
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, CLASSNAME, methodName, e);
			}
		}finally{
			if (dbr != null){
	            try {
					dbr.getStatement().close();
				} catch (Exception e) {
					if(TRACE){
						traceLogger.exception(IRecordType.TYPE_ERROR_EXC, CLASSNAME, methodName, e);
					}
				}
	        }			
		}
        if(TRACE){
    		traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
    	}
        return ssList;
    }	
	
	/**
	 * Get all known storage subsystem ids and switch WWNs
	 * @param sqlConn
	 * @return
	 */
	public static ArrayList<String> getdeviceNames(DBConnection sqlConn) {
		String methodName = "getdeviceNames";
		if(TRACE){
			traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
		}
		ArrayList<String> deviceList = new ArrayList<String>();
		// The empty list is replaced by the subsystem list. Switch WWNs are appended after all
		// subsystem ids.
		deviceList = getSSNames(sqlConn);
		deviceList.addAll(getSwitchNames(sqlConn));
		if(TRACE){
    		traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
    	}
        return deviceList;
    }
	
	/**
	 * Get min, max, lower-bound and upper-bound SnapShot ID for an entity
	 * @param sqlConn
	 *            SQL connection
	 * @param systemType
	 *            Storage Subsystem Type
	 * @param boundaryType
	 *            boundary type
	 * @param snapshotId
	 *            selected snapshot id
	 * @param systemId
	 *            system id
	 * @return min, max, lower-bound and upper-bound snapshot ID array
	 */
	public static int[] getMinMaxAndLowUpperBoundSnapshot(DBConnection sqlConn, int systemType, int boundaryType, int snapshotId,
			int systemId) {
		// The arguments are part of the name so that the entry and exit trace records show which
		// call they belong to.
		String methodName = "getMinMaxAndLowUpperBoundSnapshot(" + systemType + ", " + boundaryType + ", " + snapshotId + ", "
				+ systemId + ")";
		if (TRACE) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName, systemType + "");
		}
		
		// Order is min, max, lower-bound, upper-bound. -1 means none, and all four stay -1 when
		// the query gives no rows or fails.
		int[] rst = { -1, -1, -1, -1 };
		String sql = null;
		
		// Only boundary types 1, 2, 4 and 5 build a query. Type 1 takes every snapshot, 4 only
		// type 51, 5 only type 1 for this system, and 2 merges 4 and 5.
		if (boundaryType == 1) {
			sql = "SELECT SNAPSHOT_ID FROM T_RES_SNAPSHOT_METADATA ORDER BY SNAPSHOT_ID";
		} else if (boundaryType == 2) {
			// UNION also removes duplicate ids. The outer ORDER BY sorts the merged set, which the
			// index arithmetic below depends on.
			sql = "(SELECT SNAPSHOT_ID FROM T_RES_SNAPSHOT_METADATA WHERE SNAPSHOT_TYPE = "
					+ 51
					+ " UNION "
					+ " SELECT SNAPSHOT_ID FROM T_RES_SNAPSHOT_METADATA WHERE SYSTEM_ID = " + systemId + " AND SNAPSHOT_TYPE = " + 1
					+ " AND SYSTEM_TYPE = " + systemType + " ) ORDER BY SNAPSHOT_ID";
		} else if (boundaryType == 4) {
			sql = "SELECT SNAPSHOT_ID FROM T_RES_SNAPSHOT_METADATA WHERE SNAPSHOT_TYPE = "
					+ 51
					+ " ORDER BY SNAPSHOT_ID";
		} else if (boundaryType == 5) {
			sql = "SELECT SNAPSHOT_ID FROM T_RES_SNAPSHOT_METADATA WHERE SYSTEM_ID = "
					+ systemId
					+ " AND SNAPSHOT_TYPE = "
					+ 1
					+ " AND SYSTEM_TYPE = "+systemType+" ORDER BY SNAPSHOT_ID";
		}
			
		ArrayList<Integer> rstList = new ArrayList<Integer>();
		DBResultSet dbr = null;
		try {
			dbr = ComplexQuery.sqlQuery(sqlConn, sql, null);
			while (dbr.next()) {
				rstList.add(new Integer(dbr.getInt(1)));
			}
		}catch (Exception e) {
			if (TRACE) {
				traceLogger.exception(IRecordType.TYPE_ERR, CLASSNAME, methodName, e);
			}
		} finally {
			// A failure while closing is ignored here, so it cannot replace the computed result.
			try {
				if (dbr != null) {
					dbr.getStatement().close();
				}
			} catch (Exception e) {
				//quiet
			}
		}
		if (rstList.size() > 0) {
			// The list is sorted by SNAPSHOT_ID, so the bounds are the ids next to the selected
			// one. For [3, 7, 9, 12] and snapshotId 9, loc is 2: min 3, max 12 (from [3, 7, 12]),
			// lower-bound 7 and upper-bound 12.
			int loc = rstList.indexOf(new Integer(snapshotId));
			ArrayList<Integer> mList = new ArrayList<Integer>();
			mList.addAll(rstList);
			// This remove takes an int index, not a value. It drops the selected snapshot from the
			// copy, so min and max come only from the other snapshots, while rstList keeps it for
			// the neighbour lookup.
			mList.remove(loc);
			// If the selected snapshot was the only row, the copy is empty and min and max stay
			// -1.
			if (!mList.isEmpty()) {
				rst[0] = mList.get(0).intValue();
				rst[1] = mList.get(mList.size() - 1).intValue();
			}
			
			int lowerEnd = 0;
			int upperEnd = rstList.size() - 1;
			// Being the first entry means no earlier snapshot exists, so the lower bound is -1.
			if (loc == lowerEnd) {
				rst[2] = -1;
			} else {
				rst[2] = rstList.get(loc - 1).intValue();
			}
			// Being the last entry means no later snapshot exists, so the upper bound is -1.
			if (loc == upperEnd) {
				rst[3] = -1;
			} else {
				rst[3] = rstList.get(loc + 1).intValue();
			}
		} 
		if (TRACE) {
			traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName, "SystemType(" + systemType + ") BoundaryType("+boundaryType+") MIN. snapshot id = " + rst[0] + ", MAX. snapshot id = "
					+ rst[1] + ",lower-bound snapshot id = " + rst[2] + ", upper-bound snapshot id = " + rst[3]);
		}
		return rst;
	}
}
