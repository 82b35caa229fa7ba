package com.ibm.tpc.perf.config;

import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.SnapshotMetadata;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.logging.ILoggingService;
import com.ibm.tpc.perf.logging.LoggingServiceFactory;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Hashtable;

public class ConfigDataServiceTpc implements IConfigDataService
{
	
	// logging service instance
    private static final ILoggingService logging= LoggingServiceFactory.getInstance();
	
	
	/**
	 * Accepts only a non-null device id of category 1. Returns the subsystem code level cut at the
	 * first space, so "5.1.0 build" gives "5.1.0". A code level without a space is returned whole.
	 * A missing subsystem row raises HWNPM3001E.
	 */
	public String getStorageSubsystemVersion(DeviceId deviceId) 
	throws IllegalArgumentException, TPCServerException {
		String methodName = "getStorageSubsystemVersion()";
        logging.traceEntry(this,methodName, "DeviceId=" + deviceId);
		
		StorageSubsystem.StorageSubsystemCursor cursor =  null;
		DBConnection dbConn = null;
		Hashtable dbRows = new Hashtable();
		StorageSubsystem subsystem = null;
		String strVersion= null;
		if(deviceId == null
				|| deviceId.getDeviceCategory() != 1) {

			logging.traceExit(this,methodName, "DeviceId is invalid.");

			throw new IllegalArgumentException(methodName + " DeviceId is invalid.");
		}
		dbConn=dbConnect();
		try {
			// The where-clause value is the device key in decimal string form.
			dbRows.put(StorageSubsystem.getColumnInfo("SUBSYSTEM_ID"),new Integer(deviceId.getDeviceKey()).toString());
			try {
				cursor = StorageSubsystem.getCursor(dbConn,dbRows,null);
			} catch (SQLException sqle) {

				throwServerException(methodName, "HWNPM3002E", "Could not get the T_RES_STORAGE_SUBSYSTEM cursor.", dbConn, sqle);
			}

			try {
				// Only the first matching row is read, since the subsystem id is expected to
				// identify a single row.
				if(cursor.next()) {
					subsystem = (StorageSubsystem) cursor.getObject();
				}
			} catch (SQLException sqle) {

				throwServerException(methodName, "HWNPM3002E", "Could not get the T_RES_STORAGE_SUBSYSTEM row.", dbConn, sqle);
			}
			// The throwServerException calls above always throw, so past this check the cursor and
			// subsystem are set.
			if(subsystem == null) {

				throwServerException(methodName, "HWNPM3001E", "The T_RES_STORAGE_SUBSYSTEM row is null.", dbConn, null);

			}
			strVersion =  subsystem.getCodeLevel();
			// the TPC version contains some extra info that needs to be parsed off
			if(strVersion.indexOf(' ') != -1) {
				strVersion = strVersion.substring(0, strVersion.indexOf(' '));
			}
		}finally{   
			// The cursor is closed before the connection is released. A close failure is traced
			// but does not stop the disconnect.
			try {
				if(cursor != null) {
					cursor.close();
				}
			} catch (SQLException sqle) {

				logging.traceException(this, methodName, sqle);
			}

			dbDisconnect(dbConn);
		}

		logging.traceExit(this, methodName, "version: " + strVersion);

		return strVersion;
	}
	
	/**
	 * Returns one entry per host row of each computer that belongs to the SONAS subsystem in the
	 * requested snapshot. The result is an empty array when nothing matches, never null. The
	 * device type is checked before category, key and snapshot, so a non-SONAS id is reported as
	 * such even when it is also otherwise invalid.
	 */
	public CdSonasClusterConfig[] getSonasClusterConfig(DeviceId deviceId)
														throws IllegalArgumentException,
														TPCServerException
	{
	    String methodName = "getSonasClusterConfig()";

	    logging.traceEntry(this, methodName, "DeviceId=" + deviceId);

	    // device type 10 is SONAS
	    if (deviceId.getDeviceType() != 10) {
	        logging.traceExit(this, methodName, "DeviceId type is not SONAS.");

	        throw new IllegalArgumentException(methodName + " DeviceId type is not SONAS.");
	    }

	    if (!checkDeviceId(deviceId, (short) 1)) {
	        logging.traceExit(this, methodName, "DeviceId is invalid.");

	        throw new IllegalArgumentException(methodName + " DeviceId is invalid.");
	    }

	    int snapshotId = deviceId.getSnapshotId();

	    DBConnection dbConn = null;
	    DBResultSet rs = null;
	    DBResultSet rs2 = null;

	    // Find the computers of the subsystem that are valid in the snapshot
	    String subsystemId = Integer.toString(deviceId.getDeviceKey());

	    // A snapshot row is valid for snapshotId when it starts at or before it and ends at or
	    // after it. SNAPSHOT_TO_ID = -1 means the row is still open. For example, a row spanning
	    // 5..9 matches snapshots 5 through 9 but not 10, and a row 5..-1 matches every snapshot
	    // from 5 on. The same snapshot id is bound to both placeholders.
	    String strQuery = "SELECT COMPUTER_ID "
	                      + "FROM   T_RES_DEVICE_PERSONALITY_SNAPSHOT "
	                      + "WHERE  SUBSYSTEM_ID = " + subsystemId + " AND "
	                      + "SNAPSHOT_ID <= ? AND "
	                      + "(? <= SNAPSHOT_TO_ID OR SNAPSHOT_TO_ID = -1)";

	    // use ArrayList to collect values, convert to array later
	    ArrayList clusterList = new ArrayList();
	    
	    dbConn = dbConnect();
	    try {
	        DBPreparedStatement dps = dbConn.prepareStatement(strQuery);

	        dps.setInt(1, snapshotId);
	        dps.setInt(2, snapshotId);

	        rs = dps.executeQuery();
	        
	        // For each computer valid in the snapshot, its host rows are read with the same
	        // snapshot range. One computer may therefore contribute several entries.
	        while (rs.next()) {
	           
	            int computer_id = rs.getInt("COMPUTER_ID");
	           
	            
	            strQuery = "SELECT GUID, "
	                     + "       HOST_NAME "
	                     + "FROM   T_RES_HOST_SNAPSHOT "
	                     + "WHERE  COMPUTER_ID = " + computer_id + " AND "
	                     + "SNAPSHOT_ID <= ? AND "
	                     + "(? <= SNAPSHOT_TO_ID OR SNAPSHOT_TO_ID = -1)";
	            
	            DBPreparedStatement dps2 = dbConn.prepareStatement(strQuery);
	            dps2.setInt(1, snapshotId);
	            dps2.setInt(2, snapshotId);
	            rs2 = dps2.executeQuery();
	            
	            while (rs2.next()) {
	                String clusterId = rs2.getString("GUID");
	                String name = rs2.getString("HOST_NAME");
	               
	                CdSonasClusterConfig clusterConfig = new CdSonasClusterConfig(deviceId, computer_id,clusterId, name);
	                clusterList.add(clusterConfig);
	             }
	        }
	    }
	    catch (SQLException sqle) {
	        throwServerException(methodName, "HWNPM3002E", "Failed to retrieve cluster configuration (caught SQLException).", dbConn, sqle);
	    }
	    finally {
	        // Closing through getStatement releases the statement that produced each result set.
	        // Each close has its own try block, so a failure on one still lets the other close and
	        // the connection be released.
	        try {
	            if (rs != null) {

	                rs.getStatement().close();
	            }
	        }
	        catch (SQLException sqle) {
	            logging.traceException(this, methodName, sqle);
	        }
	        try {
	            if (rs2 != null) {

	                rs2.getStatement().close();
	            }
	        }
	        catch (SQLException sqle) {
	            logging.traceException(this, methodName, sqle);
	        }
	        dbDisconnect(dbConn);
	    }
	    logging.traceExit(this, methodName, clusterList.size() + " Clusters.");
	    return (CdSonasClusterConfig[]) clusterList.toArray(new CdSonasClusterConfig[clusterList.size()]);
	    
	}    
	
	/**
	 * Reads one node per redundancy row of the subsystem that is valid in the snapshot. The result
	 * is an empty array when none match.
	 */
	public CdSonasNodeConfig[] getSonasNodeConfig(DeviceId deviceId)
													throws IllegalArgumentException,
													TPCServerException {

	    String methodName = "getSonasNodeConfig()";

	    logging.traceEntry(this, methodName, "DeviceId=" + deviceId);

	    if (deviceId.getDeviceType() != 10) {
	        logging.traceExit(this, methodName, "DeviceId type is not SONAS.");

	        throw new IllegalArgumentException(methodName + " DeviceId type is not SONAS.");
	    }

	    if (!checkDeviceId(deviceId, (short) 1)) {
	        logging.traceExit(this, methodName, "DeviceId is invalid.");

	        throw new IllegalArgumentException(methodName + " DeviceId is invalid.");
	    }
	       
	    int snapshotId = deviceId.getSnapshotId();
	   
	    DBConnection dbConn = null;
	    DBResultSet rs = null;
	    
	    String subsystemId = Integer.toString(deviceId.getDeviceKey());

	    String strQuery = "SELECT REDUNDANCY_ID, "
	                    + "       COMPUTER_ID, "
	                    + "      COMPONENT_ID, "
	                    + "      IP_ADDRESS "
	                    + "FROM   T_RES_REDUNDANCY_SNAPSHOT "
	                    + "WHERE  SUBSYSTEM_ID = " + subsystemId + " AND "
	                    + "SNAPSHOT_ID <= ? AND "
	                    + "(? <= SNAPSHOT_TO_ID OR SNAPSHOT_TO_ID = -1)";

	    // use ArrayList to collect values, convert to array later
	    ArrayList nodeList = new ArrayList();
	   
	    dbConn =  dbConnect();
	    try {
	        DBPreparedStatement dps = dbConn.prepareStatement(strQuery);

	        dps.setInt(1, snapshotId);
	        dps.setInt(2, snapshotId);

	        rs = dps.executeQuery();

	        while (rs.next()) {
	            int redundancy_id = rs.getInt("REDUNDANCY_ID");
	            // The node's host name is taken from COMPONENT_ID.
	            String host_name = rs.getString("COMPONENT_ID");
	            String ip_address = rs.getString("IP_ADDRESS");
	            
	            CdSonasNodeConfig nodeConfig = new CdSonasNodeConfig(deviceId, redundancy_id,host_name, ip_address);

	            nodeList.add(nodeConfig);
	        }
	    }
	    catch (SQLException sqle) {
	        throwServerException(methodName, "HWNPM3002E", "Failed to retrieve cluster configuration (caught SQLException).", dbConn, sqle);
	    }
	    finally {
	        try {
	            if (rs != null) {
	                rs.getStatement().close();
	            }
	        }
	        catch (SQLException sqle) {
	            logging.traceException(this, methodName, sqle);
	        }
	        dbDisconnect(dbConn);
	    }
	    logging.traceExit(this, methodName, nodeList.size() + " Nodes.");
	    
	    return (CdSonasNodeConfig[]) nodeList.toArray(new CdSonasNodeConfig[nodeList.size()]);
	}  
	
	/**
	 * Collects the filesystems of every computer of the subsystem that is valid in the snapshot.
	 * Each inner query reuses the same snapshot bounds.
	 */
	public CdSonasFilesystemConfig[] getSonasFilesystemConfig(DeviceId deviceId)
															throws IllegalArgumentException,
															TPCServerException {

	    String methodName = "getSonasFilesystemConfig()";

	    logging.traceEntry(this, methodName, "DeviceId=" + deviceId);

	    if (deviceId.getDeviceType() != 10) {
	        logging.traceExit(this, methodName, "DeviceId type is not SONAS.");

	        throw new IllegalArgumentException(methodName + " DeviceId type is not SONAS.");
	    }

	    if (!checkDeviceId(deviceId, (short) 1)) {
	        logging.traceExit(this, methodName, "DeviceId is invalid.");

	        throw new IllegalArgumentException(methodName + " DeviceId is invalid.");
	    }

	    int snapshotId = deviceId.getSnapshotId();

	    DBConnection dbConn = null;
	    DBResultSet rs = null;
	    DBResultSet rs2 = null;
	    
	    String subsystemId = Integer.toString(deviceId.getDeviceKey());

	    String strQuery = "SELECT COMPUTER_ID "
	            + "FROM   T_RES_DEVICE_PERSONALITY_SNAPSHOT "
	            + "WHERE  SUBSYSTEM_ID = " + subsystemId + " AND "
	            + "SNAPSHOT_ID <= ? AND "
	            + "(? <= SNAPSHOT_TO_ID OR SNAPSHOT_TO_ID = -1)";

	    // use ArrayList to collect values, convert to array later
	    ArrayList filesystemList = new ArrayList();
	    
	    dbConn = dbConnect();
	    try {

	        DBPreparedStatement dps = dbConn.prepareStatement(strQuery);
	        dps.setInt(1, snapshotId);
	        dps.setInt(2, snapshotId);
	        rs = dps.executeQuery();
	       
	        while (rs.next()) {
	           
	            int computer_id = rs.getInt("COMPUTER_ID");
	           
	            strQuery = "SELECT FILESYSTEM_ID, "
	                     + "       COMPUTER_ID, "
	                     + "      NAME "
	                     + "FROM   T_RES_FILESYSTEM_SNAPSHOT "
	                     + "WHERE  COMPUTER_ID = " + computer_id + " AND "
	                     + "SNAPSHOT_ID <= ? AND "
	                     + "(? <= SNAPSHOT_TO_ID OR SNAPSHOT_TO_ID = -1)";
	             
			            DBPreparedStatement dps2 = dbConn.prepareStatement(strQuery);
			            dps2.setInt(1, snapshotId);
			            dps2.setInt(2, snapshotId);
			            rs2 = dps2.executeQuery();
			            
			            while (rs2.next()) {
			               int filesystem_id =  rs2.getInt("FILESYSTEM_ID");
			               String fsName = rs2.getString("NAME");
			               CdSonasFilesystemConfig filesystemConfig = new CdSonasFilesystemConfig(deviceId, filesystem_id, fsName);
			               filesystemList.add(filesystemConfig);
			            }
	        }
	    }
	    catch (SQLException sqle) {
	        throwServerException(methodName, "HWNPM3002E", "Failed to retrieve cluster configuration (caught SQLException).", dbConn, sqle);
	    }
	    finally {
	        try {
	            if (rs != null) {

	                rs.getStatement().close();
	            }
	        }
	        catch (SQLException sqle) {
	            logging.traceException(this, methodName, sqle);
	        }
	        try {
	            if (rs2 != null) {

	                rs2.getStatement().close();
	            }
	        }
	        catch (SQLException sqle) {
	            logging.traceException(this, methodName, sqle);
	        }
	        dbDisconnect(dbConn);
	    }
	    logging.traceExit(this, methodName, filesystemList.size() + " Filesystems.");
	    return (CdSonasFilesystemConfig[]) filesystemList.toArray(new CdSonasFilesystemConfig[filesystemList.size()]);
	}     
	
	/**
	 * Collects the volume groups, reported as pools, of every computer of the subsystem that is
	 * valid in the snapshot.
	 */
	public CdSonasPoolConfig[] getSonasPoolConfig(DeviceId deviceId)
														throws IllegalArgumentException,TPCServerException {
	    String methodName = "getSonasPoolConfig()";

	    logging.traceEntry(this, methodName, "DeviceId=" + deviceId);

	    if (deviceId.getDeviceType() != 10) {
	        logging.traceExit(this, methodName, "DeviceId type is not SONAS.");

	        throw new IllegalArgumentException(methodName + " DeviceId type is not SONAS.");
	    }

	    if (!checkDeviceId(deviceId, (short) 1)) {
	        logging.traceExit(this, methodName, "DeviceId is invalid.");

	        throw new IllegalArgumentException(methodName + " DeviceId is invalid.");
	    }

	    int snapshotId = deviceId.getSnapshotId();

	    DBConnection dbConn = null;
	    DBResultSet rs = null;
	    DBResultSet rs2 = null;
	    
	  
	    String subsystemId = Integer.toString(deviceId.getDeviceKey());

	    String strQuery = "SELECT COMPUTER_ID "
	                      + "FROM   T_RES_DEVICE_PERSONALITY_SNAPSHOT "
	                      + "WHERE  SUBSYSTEM_ID = "+ subsystemId +" AND "
	                      + "SNAPSHOT_ID <= ? AND "
	                      + "(? <= SNAPSHOT_TO_ID OR SNAPSHOT_TO_ID = -1)";

	    // use ArrayList to collect values, convert to array later
	    ArrayList poolList = new ArrayList();

	    dbConn = dbConnect();
	    try {
	        DBPreparedStatement dps = dbConn.prepareStatement(strQuery);

	        dps.setInt(1, snapshotId);
	        dps.setInt(2, snapshotId);
	        
	        rs = dps.executeQuery();
	        
	        while (rs.next()) {
	           
	            int computer_id = rs.getInt("COMPUTER_ID");
	           
	           
	            strQuery = "SELECT VOLGROUP_ID, "
	                        + "       NAME "
	                        + "FROM   T_RES_VOLGROUP_SNAPSHOT "
	                        + "WHERE  COMPUTER_ID = "+ computer_id+" AND "
	                        + "SNAPSHOT_ID <= ? AND "
	                        + "(? <= SNAPSHOT_TO_ID OR SNAPSHOT_TO_ID = -1)";
	              
	            		DBPreparedStatement dps2 = dbConn.prepareStatement(strQuery);
	            		dps2.setInt(1, snapshotId);
	            		dps2.setInt(2, snapshotId);
	            		rs2 = dps2.executeQuery();
	            		
	            		while (rs2.next()) {
	            		   int volgroup_id =  rs2.getInt("VOLGROUP_ID");
	            		   String poolName = rs2.getString("NAME");
	            		   CdSonasPoolConfig poolConfig = new CdSonasPoolConfig(deviceId, volgroup_id, poolName);
	            		   poolList.add(poolConfig);
	            		}
	        }
	    }
	    catch (SQLException sqle) {
	        throwServerException(methodName, "HWNPM3002E", "Failed to retrieve cluster configuration (caught SQLException).", dbConn, sqle);
	    }
	    finally {
	        try {
	            if (rs != null) {

	                rs.getStatement().close();
	            }
	        }
	        catch (SQLException sqle) {
	            logging.traceException(this, methodName, sqle);
	        }
	        try {
	            if (rs2 != null) {

	                rs2.getStatement().close();
	            }
	        }
	        catch (SQLException sqle) {
	            logging.traceException(this, methodName, sqle);
	        }
	        dbDisconnect(dbConn);
	    }

	    logging.traceExit(this, methodName, poolList.size() + " Pools.");

	    return (CdSonasPoolConfig[]) poolList.toArray(new CdSonasPoolConfig[poolList.size()]);
	}
	
	/**
	 * Utility method for check Measurement DeviceId values.
	 *
	 */
	private boolean checkDeviceId(DeviceId deviceId, short devCategory)
	{
	    String methodName = "checkDeviceId()";

	    if (deviceId.getDeviceKey() == -1
	        || deviceId.getDeviceCategory() != devCategory) {
	        return false;
	    }

	    // a valid snapshot id is required
	    if (deviceId.getSnapshotId() == -1) {
	        logging.traceMsg(this, methodName, "Invalid SnapshotID: " + deviceId.getSnapshotId());

	        return false;
	    }
	    
	    return true;
	}
	
	
	/**
	 * Utility method for converting an ArrayList of Integer objects
	 * to an int array.
	 *
	 */
	private int[] arrayListToIntArray(ArrayList arrayList)
	{
	    int size = arrayList.size();
	    int[] intArray = new int[size];

	    for (int i = 0; i < size; i++) {
	        intArray[i] = ((Integer) arrayList.get(i)).intValue();
	    }
	    return intArray;
	}    
	
	/**
	 * Utility method for converting an ArrayList of Long objects
	 * to a long array.
	 *
	 */
	private long[] arrayListToLongArray(ArrayList arrayList)
	{
	    int size = arrayList.size();
	    long[] longArray = new long[size];

	    for (int i = 0; i < size; i++) {
	        longArray[i] = ((Long) arrayList.get(i)).longValue();
	    }
	    return longArray;
	}    

	/**
	 * Utility method to generate SQL query fragments that include 
	 * the snapshot range constraints.
	 *
	 */
	private String genSnapshotQuery(String tablePrefix, int snapId)
	{
	    tablePrefix = (tablePrefix == null ||
					  tablePrefix.length() == 0 ||
					  tablePrefix.equals(".") ?
					  "" :
					  tablePrefix.endsWith(".") ? tablePrefix : tablePrefix + '.');

	    StringBuffer frag = new StringBuffer(128);
	    frag.append(tablePrefix).append("SNAPSHOT_ID <= ").append(snapId)
		    .append(" AND (").append(tablePrefix).append("SNAPSHOT_TO_ID >= ").append(snapId)
		    .append(" OR ").append(tablePrefix).append("SNAPSHOT_TO_ID = -1)");
	    return frag.toString();
	}
	

	/**
	 * Never returns null. A pool failure and a null pooled connection both become HWNPM3000E. No
	 * connection is passed on, because there is nothing to release yet.
	 */
	private DBConnection dbConnect()
			throws TPCServerException {
		String methodName = "dbConnect()";
		DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
		DBConnection con = null;

		try {
			con = (DBConnection) ds.getPooledConnection();
		} catch (SQLException sqle) {
			throwServerException("dbConnect()", "HWNPM3000E", "DB connection is null", null, sqle);
		}

		if (con == null) {
			throwServerException("dbConnect()", "HWNPM3000E", "DB connection is null", null, null);
		}

		return con;
	}

	/**
	 * Takes null and already-closed connections without error, so both the error path and the
	 * finally blocks can call it. A failure to close is only traced and never rethrown, so it
	 * cannot hide an exception already in flight.
	 */
	private void dbDisconnect(DBConnection con) {
		String methodName = "dbDisconnect()";
		try {
			if ((con != null) && (!con.isClosed())) {
				con.close();
			}
		} catch (SQLException sqle) {
			logging.traceException(this, "dbDisconnect()", sqle);
		}
	}

	/**
	 * Always throws and never returns normally. It releases the connection first, so the caller's
	 * finally block calls dbDisconnect a second time. That second call does nothing because
	 * dbDisconnect skips a connection that is already closed.
	 */
	private void throwServerException(String method, String msgType, String error, DBConnection con, Exception e)
			throws TPCServerException {
		if (con != null) {
			dbDisconnect(con);
		}

		if (e != null) {
			logging.traceException(this, method, e);
		}

		logging.traceExit(this, method, error);

		TPCMessage message = new TPCMessage(msgType, new String[0]);

		// The cause is attached only when there is one, so a missing row or a missing connection
		// gives a TPCServerException with no cause. The message has no substitution arguments.
		if (e == null) {
			throw new TPCServerException(message);
		}
		throw new TPCServerException(message, e);
	}
	
	/**
	 * Returns the snapshot time in epoch milliseconds, or -1 when no metadata row has this id. If
	 * several rows match, the last one read wins.
	 */
	public long getSnapshotTime(int snapshotId) throws IllegalArgumentException, TPCServerException 
	{
		String methodName = "getSnapshotTime";

		logging.traceEntry(this, methodName, "SnapshotId=" + snapshotId);

		long snapshotTime = -1;

		Hashtable htWhereClause = new Hashtable();

		SnapshotMetadata.SnapshotMetadataCursor snapshotMetadataCursor = null;
		SnapshotMetadata snapshotMetadataRow = null;
		Timestamp snapshotMetadataTime = null;

		DBConnection con = dbConnect();

		try {
			htWhereClause.put(SnapshotMetadata.getColumnInfo("SNAPSHOT_ID"), new Integer(snapshotId));
			try {
				snapshotMetadataCursor = SnapshotMetadata.getCursor(con, htWhereClause, null);
			} catch (SQLException sqle) {

				throwServerException(methodName, "HWNPM3002E", "Could not get the T_RES_SNAPSHOT_METADATA cursor.", con, sqle);
			}

			try {
				// A null row object is treated as a server error rather than skipped, and the
				// connection is released before the throw.
				while (snapshotMetadataCursor.next()) {
					snapshotMetadataRow =  (SnapshotMetadata)snapshotMetadataCursor.getObject();
					if (snapshotMetadataRow == null) {

						throwServerException(methodName, "HWNPM3001E", "The T_RES_SNAPSHOT_METADATA row is null.", con, null);
					}
					// timestamp value in milliseconds
					snapshotMetadataTime = snapshotMetadataRow.getSnapshotTime();
					snapshotTime = (long)snapshotMetadataTime.getTime();
				}
			} catch (SQLException sqle) {

				throwServerException(methodName, "HWNPM3002E", "Could not get the T_RES_SNAPSHOT_METADATA rows.", con, sqle);
			}

		} finally {
			// The cursor is closed before the connection is released, and a close failure is only
			// traced so the connection is still released.
			try {
				if(snapshotMetadataCursor != null) {
					snapshotMetadataCursor.close();
				}
        } catch (SQLException sqle) {
			logging.traceException(this, methodName, sqle);
        }
		dbDisconnect(con);
		}

		logging.traceExit(this, methodName, "Snapshot timestamp = " + snapshotTime);

		return snapshotTime;
	}
	
	
}
