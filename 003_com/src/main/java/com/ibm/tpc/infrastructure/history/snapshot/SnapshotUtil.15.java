package com.ibm.tpc.infrastructure.history.snapshot;

import com.ibm.tpc.common.api.StorageSubsystemType;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import java.util.ArrayList;

public class SnapshotUtil {

	private static ILogger traceLogger;
	private static final String CLASSNAME;
	private static boolean TRACE;

	 /**
	  * Gets the latest valid snapshot before the given snapshot.
	  *
	  * A valid snapshot does not have its add/modify/delete counts as 0 for all
	  * resources.
	  *
	  * @param sqlConn
	  *            DBConnection
	  * @param systemType
	  *            int
	  * @param boundaryType
	  *            int
	  * @param snapshotId
	  *            int
	  * @param systemId
	  *            int
	  * @return int, -1 if none was found
	  */
	 @SuppressWarnings("resource")
	public  static int getUpperBoundSnapshot(DBConnection sqlConn, 
												   int systemType,
												   int boundaryType, 
												   int snapshotId,
												   int systemId) {
		 
		 final String methodName = "getUpperBoundSnapshot";
		 
		 if (TRACE) {
			 traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName, systemType+"");
		 }
		 
		 int rst = -1;
		 String sql = null;
	  
		 if (boundaryType == 1) {
			 // Type 51 snapshots always qualify as a boundary; type 1 snapshots qualify only when
			 // their description does not show two "A:0 M:0 D:0" groups, which is what the javadoc
			 // calls a valid snapshot.
			 sql = "SELECT MAX(SNAPSHOT_ID) FROM T_RES_SNAPSHOT_METADATA WHERE " +
					 "(SNAPSHOT_ID < " + snapshotId  + " AND SNAPSHOT_TYPE = " + 
					 51 + ")" +
	        		 " OR " +
	        		 "(SNAPSHOT_ID < " + snapshotId + " AND SNAPSHOT_TYPE = " + 
	        		 	1 +
	        		 	" AND DESCRIPTION NOT LIKE '%A:0 M:0 D:0%A:0 M:0 D:0%')";
		}
	    else if (boundaryType == 3) {
	    	// Candidates are all type 51 snapshots plus valid type 1 snapshots of whichever system
	    	// owns snapshotId as a type 1 snapshot; systemId is not used here.
	    	sql = 
	        		"SELECT MAX(SNAPSHOT_ID) FROM (" +
	        		" SELECT SNAPSHOT_ID FROM T_RES_SNAPSHOT_METADATA WHERE SNAPSHOT_TYPE = " + 51 + 
	        		"  UNION " + 
	        		"  SELECT SNAPSHOT_ID FROM T_RES_SNAPSHOT_METADATA WHERE SYSTEM_ID IN " +
	        		"  (SELECT SYSTEM_ID FROM T_RES_SNAPSHOT_METADATA WHERE SNAPSHOT_ID = " + snapshotId + 
	        		"   AND SNAPSHOT_TYPE = " + 1 + 
	        		"  ) AND DESCRIPTION NOT LIKE '%A:0 M:0 D:0%A:0 M:0 D:0%'" + 
	        		") AS SNAPSHOT WHERE SNAPSHOT_ID < "  + snapshotId;
		} else if (boundaryType == 2) {
			// Same as boundary type 3, but the system is given directly by systemId instead of
			// being looked up from snapshotId.
			sql = 
	        		"SELECT MAX(SNAPSHOT_ID) FROM (" +
	        		" SELECT SNAPSHOT_ID FROM T_RES_SNAPSHOT_METADATA WHERE SNAPSHOT_TYPE = " + 51 + 
	        		"  UNION " + 
	        		"  SELECT SNAPSHOT_ID FROM T_RES_SNAPSHOT_METADATA WHERE SYSTEM_ID = " + systemId +
	        		"  AND SNAPSHOT_TYPE = " + 1 +
	        		"  AND DESCRIPTION NOT LIKE '%A:0 M:0 D:0%A:0 M:0 D:0%'" + 
	        		"  ) AS SNAPSHOT WHERE SNAPSHOT_ID < " + snapshotId;
		} else if(boundaryType == 4) {
			// Only type 51 snapshots are considered, with no validity filter on the description.
			sql = "SELECT MAX(SNAPSHOT_ID) FROM T_RES_SNAPSHOT_METADATA WHERE " +
					 "SNAPSHOT_TYPE = " + 51 + 
					 " AND SNAPSHOT_ID < " + snapshotId;
		}
		else if (boundaryType == 5) {
			 // Like boundary type 3 without the type 51 snapshots: only valid snapshots of the
			 // system that owns snapshotId.
			 sql = 
					 "  SELECT MAX(SNAPSHOT_ID) FROM (" + 
					 		"SELECT SNAPSHOT_ID FROM T_RES_SNAPSHOT_METADATA WHERE SYSTEM_ID IN " +
					 		" (SELECT SYSTEM_ID FROM T_RES_SNAPSHOT_METADATA WHERE SNAPSHOT_ID = " + snapshotId + 
					 		" " + " AND SNAPSHOT_TYPE = " + 1 + 
					 		"  )" + " AND DESCRIPTION NOT LIKE '%A:0 M:0 D:0%A:0 M:0 D:0%'" +
					 ") AS SNAPSHOT WHERE SNAPSHOT_ID < " + snapshotId;		 		
	     }
	    
		DBResultSet dbr = null;
		
		try {
			// When boundaryType is not 1 to 5, sql stays null and the call fails inside the try,
			// so the method logs and returns -1.
			dbr = ComplexQuery.sqlQuery(sqlConn, sql, null);
			// MAX over no matching rows still yields one row with SQL NULL, so the returned id
			// then depends on how getInt maps NULL; -1 is kept only when the query throws or
			// returns no row at all.
			if (dbr.next()) {
				rst = dbr.getInt(1);
			}
		} catch (Exception e) {
			if (TRACE) {
				traceLogger.exception(IRecordType.TYPE_ERR, CLASSNAME, methodName, e);
			}
		} finally {
			try {
				if (dbr != null) {
					// Closing the statement is taken to release its result set as well; any
					// failure while closing is ignored so that the lookup result is still
					// returned.
					dbr.getStatement().close();
				}
			} catch (Exception e) {
				// we tried
			}
		}
		
		System.out.println("System = " + systemId + " has upper bound = " + rst + " for snapshot = " + snapshotId + " and boundary type =" + boundaryType);
		
		if (TRACE) {
			traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName, "SnapshotId(" + snapshotId + ") SystemId(" + systemId + ") SystemType("
					+ systemType + ") BoundaryType(" + boundaryType + ") UpperBound(" + rst + ")");
		}
		
		return rst;
	}

	 /**
	  * 
	  * @param sqlConn DBConnection
	  * @param deviceKey device key
	  * @return a boolean value indicating if this subsystem is a filer
	  */
	public static boolean isFiler(DBConnection sqlConn, String deviceKey) {
		final String methodName = "isFiler";

		if (TRACE) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName, deviceKey);
		}
		
		boolean isFiler = false;
		boolean foundSubsystem = false;
		// Element 0 says whether the subsystem row exists and element 1 says whether it is a
		// filer. The live table is checked first, and the snapshot table is consulted only when no
		// row was found there.
		Boolean[] checkSubsystemTable = isFiler(sqlConn, deviceKey, SnapshotBase.STORAGE_SUBSYSTEM_TABLE);
		foundSubsystem = checkSubsystemTable[0];
		isFiler = checkSubsystemTable[1];
		if(foundSubsystem == false) {
			// Only the filer flag is taken from this second lookup, so a subsystem missing from
			// both tables counts as not a filer.
			checkSubsystemTable = isFiler(sqlConn, deviceKey, SnapshotBase.STORAGE_SUBSYSTEM_TABLE+"_SNAPSHOT");
			isFiler = checkSubsystemTable[1];
		}

		if (TRACE) {
			traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
		}

		return isFiler;
	}
	
	 /**
	  * 
	  * @param sqlConn DBConnection
	  * @param deviceKey device key
	  * @param tableName table to look the subsystem up in
	  * @return an array of booleans indicating 1) if this subsystem has been found and 2) if this subsystem is a filer
	  */
	public static Boolean[] isFiler(DBConnection sqlConn, String deviceKey, String tableName) {
		final String methodName = "isFiler";

		if (TRACE) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName, deviceKey, tableName);
		}

		boolean isFiler = false;
		boolean foundSubsystem = false;
		String subsystemType = null;
		String sql = null;
		DBResultSet dbr = null;
		try {
			sql = "SELECT SUBSYSTEM_ID, TYPE FROM " + tableName + " "
			             + "WHERE SUBSYSTEM_ID = " + Long.parseLong(deviceKey.trim());
			dbr = ComplexQuery.sqlQuery(sqlConn, sql, null);
			while (dbr.next()) {
				foundSubsystem = true;
				subsystemType = dbr.getString(2);
				// The type match ignores case. The first matching row ends the loop, while any row
				// at all, even one with a null TYPE, counts as found.
				if(subsystemType != null && ("SONAS".equalsIgnoreCase(subsystemType) ||
						"ELASTIC".equalsIgnoreCase(subsystemType))) {
					isFiler = true;
					break;
				}
			}
		} catch (Exception e) {
			// This path guards against a null logger and checks isLogging instead of TRACE, so
			// exceptions are reported even when tracing is off.
			if ((traceLogger != null) && (traceLogger.isLogging())) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, CLASSNAME, methodName, e);
			}
		} finally {
			try {
				if (dbr != null) {
					dbr.closeAll();
				}
			} catch (Exception e) { 
				// We tried.
			}
		}
		
		if (TRACE) {
			traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
		}

		return new Boolean[]{new Boolean(foundSubsystem), new Boolean(isFiler)};
	}
	 
	 /**
	  * 
	  * @param sqlConn DBConnection
	  * @param deviceKey device key
	  * @return a boolean value indicating if this subsystem is IFS
	  */
	public static boolean isIfs(DBConnection sqlConn, String deviceKey) {
			final String methodName = "isIfs";

		if (TRACE) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName, deviceKey);
		}
		
		boolean isIfs = false;
		boolean foundSubsystem = false;
		// Same two-step lookup as isFiler: the live table first, then the snapshot table only when
		// the subsystem was not found.
		Boolean[] checkSubsystemTable = isIfs(sqlConn, deviceKey, SnapshotBase.STORAGE_SUBSYSTEM_TABLE);
		foundSubsystem = checkSubsystemTable[0];
		isIfs = checkSubsystemTable[1];
		if(foundSubsystem == false) {
			checkSubsystemTable = isIfs(sqlConn, deviceKey, SnapshotBase.STORAGE_SUBSYSTEM_TABLE+"_SNAPSHOT");
			
			isIfs = checkSubsystemTable[1];
		}

		if (TRACE) {
			traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
		}

		return isIfs;
	}
	
	 /**
	  * 
	  * @param sqlConn DBConnection
	  * @param deviceKey device key
	  * @param tableName table to look the subsystem up in
	  * @return an array of booleans indicating 1) if this subsystem has been found and 2) if this subsystem is IFS
	  */
	public static Boolean[] isIfs(DBConnection sqlConn, String deviceKey, String tableName) {
			final String methodName = "isIfs";

		if (TRACE) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName, deviceKey, tableName);
		}

		boolean isIfs = false;
		boolean foundSubsystem = false;
		Object subsystemType = null;
		String sql = null;
		DBResultSet dbr = null;
		try {
			sql = "SELECT SUBSYSTEM_ID, TYPE FROM " + tableName + " "
			             + "WHERE SUBSYSTEM_ID = " + Long.parseLong(deviceKey.trim());
			dbr = ComplexQuery.sqlQuery(sqlConn, sql, null);
			while (dbr.next()) {
				foundSubsystem = true;
				subsystemType = dbr.getObject(2);
				// TYPE is read as an Object and compared through its string form, so either a text
				// or a numeric column works, as long as its text equals the IFS constant ignoring
				// case.
				if(subsystemType != null &&
						("" + subsystemType).equalsIgnoreCase(StorageSubsystemType.IFS.toString())) {
					isIfs = true;
					break;
				}
			}
		} catch (Exception e) {
			if ((traceLogger != null) && (traceLogger.isLogging())) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, CLASSNAME, methodName, e);
			}
		} finally {
			try {
				if (dbr != null) {
					dbr.closeAll();
				}
			} catch (Exception e) { 
				// We tried.
			}
		}
		
		if (TRACE) {
			traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
		}

		return new Boolean[]{new Boolean(foundSubsystem), new Boolean(isIfs) };
	}
	
	/**
	 * 
	 * @param sqlConn DBConnection
	 * @param deviceKey device key
	 * @return the computer ids of the device's clusters
	 */
	public static ArrayList<String> getClusterIds (DBConnection sqlConn, String deviceKey) {
			final String methodName = "getClusterIds";

		if (TRACE) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName, 
					deviceKey);
		}
		ArrayList<String> clusterList = new ArrayList<String>();
		String sql = null;
		DBResultSet dbr = null;

		try {
			// Each COMPUTER_ID is read as an int and turned into a string. A bad deviceKey or a
			// query failure yields an empty list or only the ids collected so far, never an
			// exception.
			sql = "SELECT COMPUTER_ID FROM T_RES_DEVICE_PERSONALITY WHERE SUBSYSTEM_ID = " + Long.parseLong(deviceKey.trim());
			dbr = ComplexQuery.sqlQuery(sqlConn, sql, null);
			while (dbr.next()) {
				clusterList.add(dbr.getInt(1) + "");
			}
		} catch (Exception e) {	
			if ((traceLogger != null) && (traceLogger.isLogging())) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, CLASSNAME, methodName, e);
			}
		} finally { 		
			try {
				if (dbr != null) {
					dbr.closeAll();
				}
			} catch (Exception e) { 
				//We tried.
			}
		}
		if(TRACE) {
			traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
		}
		return clusterList;
	}
	
	public static boolean isTableUsingComputerId(String tableName) {
		
		final String methodName = "isTableUsingComputerId";	
		
		if (TRACE) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName, 
					tableName);
		}
		
		boolean isUseComputerId = false;
		
		// Host, filesystem, volume group and export tables are keyed by computer id; every other
		// table name gives false. tableName must not be null.
		if(tableName.equals(SnapshotBase.HOST_TABLE) || 
				tableName.equals(SnapshotBase.FILESYSTEM_TABLE) || 
				tableName.equals(SnapshotBase.VOLGROUP_TABLE) || 
				tableName.equals(SnapshotBase.EXPORT_TABLE)) {
			isUseComputerId = true;
		}	
		
		if(TRACE) {
			traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
		}
		
		return isUseComputerId;
	}	
	
	/**
	 * uniqueIds[1] holds the count of key columns and the column names start at uniqueIds[2]. For
	 * example {x, "2", "A", "B"} gives "L.A = SS.A AND L.B = SS.B".
	 */
	private static String getCompareColList(String uniqueIds[]) {
		
		String comareListStr = null;
		// A count below 1 still emits the first column; a count larger than the names supplied
		// throws ArrayIndexOutOfBoundsException.
		int numUidCols = Integer.parseInt(uniqueIds[1]);

		comareListStr = "L." + uniqueIds[2] + " = SS." + uniqueIds[2]; 
		for (int j = 1; j < numUidCols; j++) {
			comareListStr = comareListStr.concat(" AND ").concat("L." + uniqueIds[2+j] + " = SS." + uniqueIds[2+j]);
		}
		return comareListStr;
	}
	
	private static String getNullValColList(String uniqueIds[], String prefix) {
		
		String nullValColListStr = null;
		int numUidCols = Integer.parseInt(uniqueIds[1]);
		
		// A null prefix becomes an empty one, which leaves a leading dot, for example ".A IS
		// NULL".
		if(prefix == null) {
			prefix = "";
		}		
		
		nullValColListStr = prefix + "." + uniqueIds[2] + " IS NULL";
		for (int j = 1; j < numUidCols; j++) {
			nullValColListStr = nullValColListStr.concat(" AND ").concat(prefix + "." + uniqueIds[2+j] + " IS NULL");
		}
		return nullValColListStr;
	}
}
