/*
 * Static helpers that read, flag and prune storage inventory rows with SQL over the repository
 * tables: clusters, filesystems, exports, export protocols, filesets, quotas, logical disks, NSD
 * and volume data. Methods that take a DBConnection work on the caller's connection and leave it
 * open. The other methods borrow a connection from ServiceUtils.getConnection or the pool and
 * close it themselves; some rethrow SQLException, and the rest swallow it. Where failures are
 * swallowed, a failed query and a missing row return the same sentinel: -1, null, false, 0 or an
 * empty list. The cleanup methods act only on rows whose update_timestamp is earlier than a
 * caller-supplied time, so rows rewritten after that moment survive. Apart from its SQL and key
 * constants, the class keeps no state.
 */
package com.ibm.tpc.disk.common.util;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.StorageSubsystemType;
import com.ibm.tpc.disk.common.util.exceptions.IDParseException;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.ConfigData;
import com.ibm.tpc.infrastructure.database.objects.DevicePersonality;
import com.ibm.tpc.infrastructure.database.objects.Filesystem;
import com.ibm.tpc.infrastructure.database.objects.Host;
import com.ibm.tpc.infrastructure.database.objects.LogicalDisk;
import com.ibm.tpc.infrastructure.database.objects.StorageVolume;
import com.ibm.tpc.infrastructure.database.objects.Volgroup;
import com.ibm.tpc.infrastructure.database.tables.TResStorageSubsystemTable;
import com.syrerio.itsrm.TStorm.repository.TFoundFilesystem;
import com.syrerio.itsrm.repository.TGroup2Res;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

/**
 * This class provides static methods to perform SONAS related database operations.
 */
public class SONASDBHelper {

	// PRE-PREPARED STATEMENTS
	
	private static final String SELECT_FS_ID = "select FILESYSTEM_ID from " +
		Filesystem.getTablename() + " where NAME = ? and COMPUTER_ID = ? ";
	
	/**
	 * Pairs each host whose os_type is 9 with every found filesystem on that host, so a host
	 * appears once per filesystem; getOtherNASCmpID scans these rows for an IP match, and the
	 * query takes no parameters.
	 */
	private static final String SELECT_OTHER_NAS = "select h.ip_address, h.computer_id, f.filesystem_id "
		+ " from t_res_host h join t_found_filesystem f on f.computer_id = h.computer_id where os_type = 9";
	
	/**
	 * Lists one computer's found filesystems with their mount points; updateFoundFSCmpIDs and
	 * updateFoundFSMntPoint load the whole set with it before running any update.
	 */
	private static final String SELECT_FILESYSTEM = "select filesystem_id, mount_point "
		+ " from t_found_filesystem where computer_id = ?";
	
	/**
	 * Bound as (new mount point, filesystem_id) by updateFoundFSMntPoint, once per collected
	 * filesystem.
	 */
	private static final String UPDATE_MOUNT_POINT = "update t_found_filesystem set mount_point = ? where "
		+ "filesystem_id = ?";
	
	/**
	 * Counterpart of SELECT_FILESYSTEM on t_res_filesystem, read by updateResFSMntPoint.
	 */
	private static final String SELECT_RES_FILESYSTEM = "select filesystem_id, mount_point "
		+ " from t_res_filesystem where computer_id = ?";
	
	/**
	 * Bound as (new mount point, filesystem_id) by updateResFSMntPoint, once per collected
	 * filesystem.
	 */
	private static final String UPDATE_FS_MOUNT_POINT = "update t_res_filesystem set mount_point = ? where "
		+ "filesystem_id = ?";
	
	/**
	 * Bound as (new computer_id, filesystem_id); each execution moves one found filesystem to
	 * another computer.
	 */
	private static final String UPDATE_CMP_ID = "update t_found_filesystem set computer_id = ? where "
		+ "filesystem_id = ?";
	
	/**
	 * Finds found filesystems at one computer and mount point, joined to their resource rows and
	 * filtered by the type codes 21 and 16. Ordering by filesystem_id makes getFoundFilesystemID
	 * take the lowest matching id when several rows share the mount point.
	 */
	private static final String SELECT_FOUND_FILESYSTEM = "select ff.filesystem_id, ff.scanning_comp_id, "
		+ "f.group_id, f.file_count,  f.directory_count, f.last_scan_time "
		+ "from t_found_filesystem ff  left join t_res_filesystem f on ff.filesystem_id = f.filesystem_id  "
		+ "where ff.computer_id = ? and ff.mount_point = ?  and f.filesystem_type not in "
		+ "(21,16) order by ff.filesystem_id asc";
	
	/**
	 * A cluster's name is the HOST_NAME of its host row, keyed by COMPUTER_ID.
	 */
	private static final String SELECT_CLUSTER_NAME = "select HOST_NAME from " +
		Host.getTablename() + " where COMPUTER_ID = ? ";
	
	/**
	 * Reverse of SELECT_CLUSTER_NAME: exact HOST_NAME match returning COMPUTER_ID.
	 */
	private static final String SELECT_CLUSTER_ID = "select COMPUTER_ID from " +
		Host.getTablename() + " where HOST_NAME = ? ";

	/**
	 * Maps a cluster's computer_id to SUBSYSTEM_ID through the device personality table;
	 * getSubsystemID binds the single parameter.
	 */
	public static final String SELECT_SS_ID = "select SUBSYSTEM_ID from " +
	DevicePersonality.getTablename() + " where COMPUTER_ID = ? ";
	
	/**
	 * Exact vendor-name lookup read by getVendorID.
	 */
	public static String  SELECT_VENDOR_ID = "select vendor_id from t_res_vendor where vendor_name = ?";
	
	/**
	 * Exact model-name lookup read by getModelID.
	 */
	public static String  SELECT_MODEL_ID = "select model_id from t_res_model where model_name = ?";
	
	/**
	 * Selects nine columns in a fixed order that getFilesystemsForCluster reads by position, so
	 * adding or reordering a column here must be mirrored there. Only rows with DETECTABLE = 1 and
	 * FILESYSTEM_TYPE 21 are returned.
	 */
	public static String SELECT_FILESYSTEMS_FOR_CLUSTER = "SELECT F.FILESYSTEM_ID, F.MOUNT_POINT, F.NAME"
		+ ", F.LOGICAL_DISK_ID, F.UPDATE_TIMESTAMP, F.FILE_COUNT"
		+ ", F.CAPACITY, F.FREE_SPACE, F.USED_SPACE FROM "
		+ Filesystem.getTablename() + " F " +
		" WHERE F.COMPUTER_ID = ? " +
		" and F.DETECTABLE = 1 " +
		" and F.FILESYSTEM_TYPE = 21";
	
	/**
	 * Logical disks belong to a cluster through their volume group: the join on VOLGROUP_ID
	 * carries the COMPUTER_ID filter, and only disks with DETECTABLE = 1 are kept.
	 */
	public static String SELECT_LOGICAL_DISKS_FOR_CLUSTER = "SELECT LD.LOGICAL_DISK_ID, LD.NAME FROM "
		+ LogicalDisk.getTablename() + " LD " +
		" INNER JOIN "  + Volgroup.getTablename() + " VG " +
		" ON LD.VOLGROUP_ID = VG.VOLGROUP_ID" +
		" WHERE VG.COMPUTER_ID = ? " +
		" AND LD.DETECTABLE = 1 ";

	
	/**
	 * Reads the logical disk backing one filesystem; used by both getFileSystemLogDiskID
	 * overloads.
	 */
	private static final String SELECT_FS_INFO = "select LOGICAL_DISK_ID from " +
	Filesystem.getTablename() + " where FILESYSTEM_ID = ? ";
	

	/**
	 * Resolves a LOGICAL_DISK_ID to its NAME for getLogicalDiskName.
	 */
	private static final String SELECT_LOGICAL_DISK_INFO = "select NAME from " +
	LogicalDisk.getTablename() + " where LOGICAL_DISK_ID = ? ";
	
	/**
	 * Exact storage-volume NAME match returning SVID, used by getSVID.
	 */
	private static final String SELECT_SVID = "select SVID from " +
	StorageVolume.getTablename() + " where NAME = ? ";

	/**
	 * Value of the ATTRIBUTE column that getRecentSONASDataSetting matches in the config table.
	 */
	private static final String GET_RECENT_SONAS_DATA_KEY  = "Probe.GetRecentSONASData";
	
	/**
	 * Config ATTRIBUTE key read by getSonasNumberOfRetries; its stored value has to parse as an
	 * int.
	 */
	private static final String GET_NUMBER_OF_RETRIES_KEY     = "sonas.retries.number";
	
	/**
     * Get the filesystem_id of a filesystem from the filesystem table,
     * based on the given filesystem name and cluster id
     * @param pConn          Database connection.
     * @param fsName         Name of the filesystem.
     * @param clusterID      Associated cluster id
     * @return The filesystem_id, or -1 if it was not found.  
     * @throws SQLException
     */
    public static int getFileSystemID(DBConnection pConn, String fsName, int clusterID) throws SQLException
    {
        // Uses the caller's connection and closes only the statement, so the connection stays open
        // for further calls. An SQLException propagates after that close. Only the first row
        // counts: if two filesystems share a name on one cluster, whichever row the database
        // returns first wins.
        DBPreparedStatement ps = null;
        DBResultSet rs = null;
        int fsID = -1;
        try {
            ps = pConn.prepareStatement(SELECT_FS_ID);
            ps.setString(1, fsName);
            ps.setInt(2, clusterID);
            rs = ps.executeQuery();
            if (rs.next())
            {
            	fsID = rs.getInt(1);
            }
        }
        finally
        {
            if (ps != null) try {ps.close();} catch (Exception ignore) {}
        }
        return fsID;
    }
    
    /**
     * Get the cluster name of a SONAS cluster from the host table, 
     * based on the given cluster id
     * @param pConn          Database connection.
     * @param clusterId      Cluster id 
     * @return The cluster name, or "" if it was not found.  
     * @throws SQLException
     */
	public static String getClusterName(DBConnection pConn, String clusterId) throws SQLException {
		// Starts as the empty string, so a missing host yields "" rather than null.
		String clusterName = "";
        DBPreparedStatement ps = null;
        DBResultSet rs = null;
        try {
            ps = pConn.prepareStatement(SELECT_CLUSTER_NAME);
            // The id arrives as text and is parsed here. A non-numeric value such as "12a" throws
            // NumberFormatException before the query runs, and the finally still closes the
            // prepared statement.
            ps.setInt(1, Integer.parseInt(clusterId));
            rs = ps.executeQuery();
            if (rs.next())
            {
            	clusterName = rs.getString(1);
            }
        }
        finally
        {
            if (ps != null) try {ps.close();} catch (Exception ignore) {}
        }
        return clusterName;
	}
	
    /**
     * Get the cluster id of a SONAS cluster from the host table, 
     * based on the given cluster name (host_name)
     * @param pConn          Database connection.
     * @param clusterName    Cluster name 
     * @return The cluster id, or -1 if it was not found.  
     * @throws SQLException
     */
    public static int getClusterID(DBConnection pConn, String clusterName) throws SQLException
    {
    	// Reverse of getClusterName: matches HOST_NAME exactly and returns the first row's
    	// COMPUTER_ID, or -1 when no host has that name. The caller's connection is left open.
    	int clusterID = -1;
        DBPreparedStatement ps = null;
        DBResultSet rs = null;
        try {
            ps = pConn.prepareStatement(SELECT_CLUSTER_ID);
            ps.setString(1, clusterName);
            rs = ps.executeQuery();
            if (rs.next())
            {
            	clusterID = rs.getInt(1);
            }
        }
        finally
        {
            if (ps != null) try {ps.close();} catch (Exception ignore) {}
        }
        return clusterID;
    }
    /**
     * Get the subsystem id of a cluster from the device personality
     * table, based on the given cluster id
     * @param pConn          Database connection.
     * @param clusterID      Associated cluster id
     * @return The subsystem id, or -1 if it was not found.  
     * @throws SQLException
     */
    public static int getSubsystemID(DBConnection pConn, int clusterID) throws SQLException
    {
        // The variable is named fsID but holds the SUBSYSTEM_ID read through SELECT_SS_ID. A
        // result of -1 means no device personality row exists for the cluster.
        DBPreparedStatement ps = null;
        DBResultSet rs = null;
        int fsID = -1;
        try {
        	ps = pConn.prepareStatement(SELECT_SS_ID);
            ps.setInt(1, clusterID);
            rs = ps.executeQuery();
            if (rs.next())
            {
            	fsID = rs.getInt(1);
            }
        }
        finally
        {
            if (ps != null) try {ps.close();} catch (Exception ignore) {}
        }
        return fsID;
    }
    
	
	  /*
     * Get the vendor id from name
     */
    public static int getVendorID(DBConnection pConn, String vendorName)throws SQLException
    {
    	// Defaults to 0, not the -1 used by the other lookups here, so a caller gets 0 for an
    	// unknown vendor name.
    	int fsId = 0;
        DBPreparedStatement ps = null;
        DBResultSet rs = null;
        try {
        	ps = pConn.prepareStatement(SELECT_VENDOR_ID);
        	ps.setString(1, vendorName);
            rs = ps.executeQuery();
            if (rs.next())
            {
            	fsId = rs.getInt(1);
            }
        }
        finally
        {
            if (ps != null) try {ps.close();} catch (Exception ignore) {}
        }
        return fsId;
    }
    
    /*
     * Get the model id from name
     */
    public static int getModelID(DBConnection pConn, String modelName)throws SQLException
    {
    	// Like getVendorID, an unknown model name gives 0.
    	int fsId = 0;
        DBPreparedStatement ps = null;
        DBResultSet rs = null;
        try {
        	ps = pConn.prepareStatement(SELECT_MODEL_ID);
        	ps.setString(1, modelName);
            rs = ps.executeQuery();
            if (rs.next())
            {
            	fsId = rs.getInt(1);
            }
        }
        finally
        {
            if (ps != null) try {ps.close();} catch (Exception ignore) {}
        }
        return fsId;
    }
    
	
	/**
	 * Returns one Hashtable per detectable filesystem of the cluster, keyed by lower-case column
	 * names such as "mount_point" and "update_timestamp", with every value turned into a String.
	 * An empty list means no matching rows. An SQLException propagates after the statement is
	 * closed.
	 */
	public static ArrayList<Hashtable<String,String>> getFilesystemsForCluster(DBConnection pConn, int clusterID) throws SQLException
	{
		DBPreparedStatement ps = null;
        DBResultSet rs = null;
        int fsID = -1;
        String mount_point = null;
		String name = null;
		int ldID = -1;
		Timestamp t = null;
		ArrayList<Hashtable<String,String>> fsTable = new ArrayList<Hashtable<String,String>>();
		try {
            ps = pConn.prepareStatement(SELECT_FILESYSTEMS_FOR_CLUSTER);
            ps.setInt(1, clusterID);
            rs = ps.executeQuery();
            while (rs.next())
            {
            	Hashtable<String,String> hash = new Hashtable<String,String>();
            	fsID = rs.getInt(1);
            	mount_point = rs.getString(2);
            	name = rs.getString(3);
            	ldID = rs.getInt(4);
            	t = rs.getTimestamp(5);
            	// The numeric columns are read as doubles, so String.valueOf gives a decimal form:
            	// a FILE_COUNT of 1500 is stored as "1500.0", and callers parsing these values
            	// must accept the fraction.
            	double fileCount = rs.getDouble(6);
            	double capacity = rs.getDouble(7);
            	double freeSpace = rs.getDouble(8);
            	double usedSpace = rs.getDouble(9);
            	// Hashtable.put throws NullPointerException on a null value, so each row must
            	// yield non-null MOUNT_POINT and NAME strings here.
            	hash.put("FILESYSTEM_ID".toLowerCase(), String.valueOf(fsID));
            	hash.put("MOUNT_POINT".toLowerCase(), mount_point);
            	hash.put("NAME".toLowerCase(), name);
            	hash.put("LOGICAL_DISK_ID".toLowerCase(), String.valueOf(ldID) );
            	hash.put("FILE_COUNT".toLowerCase(), String.valueOf(fileCount) );
            	hash.put("CAPACITY".toLowerCase(), String.valueOf(capacity) );
            	hash.put("FREE_SPACE".toLowerCase(), String.valueOf(freeSpace) );
            	hash.put("USED_SPACE".toLowerCase(), String.valueOf(usedSpace) );
            	// Timestamp.toString renders the yyyy-mm-dd hh:mm:ss.fffffffff form; this call
            	// needs a non-null timestamp.
            	hash.put("UPDATE_TIMESTAMP".toLowerCase(), t.toString() );
            	fsTable.add(hash);
            }
        }
        finally
        {
            if (ps != null) try {ps.close();} catch (Exception ignore) {}
        }
        return fsTable;
	}
	
	/**
	 * Same shape as getFilesystemsForCluster but with only two keys per map, "logical_disk_id" and
	 * "name": one map per detectable logical disk found through the cluster's volume groups.
	 */
	public static ArrayList<Hashtable<String,String>> getlogicalDisksForCluster(DBConnection pConn, int clusterID) throws SQLException
	{
		DBPreparedStatement ps = null;
        DBResultSet rs = null;
        int ldID = -1;
		String name = null;
		ArrayList<Hashtable<String,String>> ldTable = new ArrayList<Hashtable<String,String>>();
		try {
            ps = pConn.prepareStatement(SELECT_LOGICAL_DISKS_FOR_CLUSTER);
            ps.setInt(1, clusterID);
            rs = ps.executeQuery();
            while (rs.next())
            {
            	Hashtable<String,String> hash = new Hashtable<String,String>();
            	ldID = rs.getInt(1);
            	name = rs.getString(2);
            	hash.put("LOGICAL_DISK_ID".toLowerCase(), String.valueOf(ldID));
            	hash.put("NAME".toLowerCase(), name);
            	ldTable.add(hash);	
            }
        }
        finally
        {
            if (ps != null) try {ps.close();} catch (Exception ignore) {}
        }
        return ldTable;
	}
	
	/**
	 * Caller-owned connection variant: returns the filesystem's LOGICAL_DISK_ID or -1, and leaves
	 * the connection open.
	 */
	public static int getFileSystemLogDiskID(DBConnection pConn, int fsID) throws SQLException
    {
        DBPreparedStatement ps = null;
        DBResultSet rs = null;
        int ldID = -1;
        try {
            ps = pConn.prepareStatement(SELECT_FS_INFO);
            ps.setInt(1, fsID);
            rs = ps.executeQuery();
            if (rs.next())
            {
            	ldID = rs.getInt(1);
            }
        }
        finally
        {
            if (ps != null) try {ps.close();} catch (Exception ignore) {}
        }
        
        return ldID;
    }
	
	 /**
     * Get the logical_disk_id of a filesystem resource from the filesystem
     * table, based on the given filesystem_id
     * @param fsID          filesystem id.
     * @return The logical_disk_id, or -1 if it was not found.  
     * @throws SQLException
     */
    public static int getFileSystemLogDiskID(int fsID) throws SQLException
    {
        // Same lookup as the two-argument form, but on a connection taken from
        // ServiceUtils.getConnection, which this method owns and closes. An SQLException still
        // propagates, after both closes have run.
        DBPreparedStatement ps = null;
        DBResultSet rs = null;
        int ldID = -1;
        DBConnection connection = ServiceUtils.getConnection();
        try {
        	ps = connection.prepareStatement(SELECT_FS_INFO);
            ps.setInt(1, fsID);
            rs = ps.executeQuery();
            if (rs.next())
            {
            	ldID = rs.getInt(1);
            }
        }
        finally
        {
            if (ps != null) try {ps.close();} catch (Exception ignore) {}
            // The connection is closed only when still open. A failure while closing is swallowed,
            // so it cannot replace an SQLException from the query.
            try{
            	if (connection != null && !connection.isClosed())
	            connection.close();
            	
            	
            } catch (SQLException ignore) {}
        }
        
        return ldID;
    }
	
    public static String getLogicalDiskName(DBConnection pConn, int ldID) throws SQLException
    {
        DBPreparedStatement ps = null;
        DBResultSet rs = null;
        // Starts as null, so an unknown ldID returns null rather than an empty string, unlike
        // getClusterName.
        String ldName = null;
        try {
            ps = pConn.prepareStatement(SELECT_LOGICAL_DISK_INFO);
            ps.setInt(1, ldID);
            rs = ps.executeQuery();
            if (rs.next())
            {
            	ldName = rs.getString(1);
            }
        }
        finally
        {
            if (ps != null) try {ps.close();} catch (Exception ignore) {}
        }
        return ldName;
    }
    
    
    /**
     * Adds resID to a group when it is not yet a member, using the raw java.sql.Connection inside
     * the caller's DBConnection. Every exception is swallowed, so callers get no signal when the
     * check or insert fails.
     */
    public static void insertUpdateTGroup2Res(DBConnection pConn, int resID, short grpType) throws SQLException {
        Connection dbc = pConn.getConnection();
        TGroup2Res g2r = new TGroup2Res(dbc);
        try {
            // The membership check is prepared for this grpType first; isGroupMember below relies
            // on that preparation, and closeSelect in the finally releases it.
            g2r.prepIsGroupMember(grpType);
            int grpID = -1;
            // populate tgroup2res if needed
            switch (grpType) {
            // grpType 0 maps to group id 4 and grpType 2 to group id 3. Any other type leaves
            // grpID at -1, and that value is what gets passed to insertNewResources.
            case 0:
                grpID = 4;
                break;
            case 2:
                grpID = 3;
                break;
            default:
                break;
            }
            if (!g2r.isGroupMember(resID))
                g2r.insertNewResources(resID, grpID, "", false);
        } catch (Exception ignore) {
            // ignore the errors
        } finally {
            try {
                g2r.closeSelect();
            } catch (Exception ignore) {
            }
        }
    }
    
    /**
     * Looks up an export by name within one cluster, on a connection it opens and closes itself.
     * The name is bound as a parameter while the int cluster id is appended to the SQL text:
     * clusterID 7 gives "... computer_id=7". Any SQLException is swallowed and -1 returned, the
     * same value as a missing export.
     */
    public static int getExportID(String exportName, int clusterID)
    {
    	int exportID = -1;
    	
    	String query = "select export_id from t_res_export where export_name=? and computer_id=" + clusterID;
    	DBConnection connection = ServiceUtils.getConnection();
    	DBPreparedStatement pStmt = null;
    	DBResultSet dbr = null;
    	try
    	{
    		pStmt = connection.prepareStatement(query);
    		pStmt.setString(1, exportName);
    		dbr = pStmt.executeQuery();
    		if (dbr.next())
    		{
    			exportID = dbr.getInt(1);
    		}
    		// Commits after the read, ending the unit of work the select began before the
    		// connection is closed.
    		connection.commit();
    	}
    	catch (SQLException ignore) {}
    	finally 
    	{
    		try{ if (pStmt != null) pStmt.close(); }catch (Exception ignore) {}
    		try{ if (connection != null && !connection.isClosed())
    			connection.close(); } catch (Exception ignore) {}
    	}		

    	
    	return exportID;
    }
    
    /**
     * Collects every export_protocol_id of one export. The result is empty when there are none or
     * when the query fails, since SQLException is swallowed; a failure mid-iteration leaves the
     * ids read so far.
     */
    public static ArrayList<Integer> getExportProtocolIDs(int exportID)
    {
    	ArrayList<Integer> exportProtocolIDs = new ArrayList<Integer>();
    	
    	String query = "select export_protocol_id from t_res_export_protocol where export_id=" + exportID;
    	DBConnection connection = ServiceUtils.getConnection();
    	DBResultSet dbr = null;
    	try
    	{
    		// ComplexQuery.sqlQuery runs the whole SQL string with an empty where table, because
    		// the export id is already embedded in the text.
    		dbr = ComplexQuery.sqlQuery(connection, query, new Hashtable<ColumnInfo, String>());
    		while (dbr.next())
    		{
    			exportProtocolIDs.add(new Integer(dbr.getInt(1)));
    		}
    		connection.commit();
    	}
    	catch (SQLException ignore) {}
    	finally 
    	{
    		// Only the result set is held, so its owning statement is reached through getStatement
    		// to close it.
    		try{ if (dbr != null) dbr.getStatement().close(); }catch (Exception ignore) {}
    		try{ if (connection != null && !connection.isClosed())
    			connection.close(); } catch (Exception ignore) {}
    	}	
    	
    	return exportProtocolIDs; 
    }
    
    /**
     * Deletes one export protocol's options whose update_timestamp is older than time, that is,
     * rows not rewritten since that moment. A failure is rolled back and swallowed, so callers
     * cannot tell a failed delete from one that matched nothing.
     */
    public static void deleteProtocolOptions(int exportProtocolID, Timestamp time)
    {
    	String query = "delete from t_res_protocol_options where export_protocol_id="+exportProtocolID + " and " +
		      "      update_timestamp < ?";
    	
    	DBConnection connection = ServiceUtils.getConnection();
    	DBPreparedStatement pStmt = null;
    	try
    	{
    		pStmt = connection.prepareStatement(query);
    		pStmt.setTimestamp(1, time);
    		pStmt.executeUpdate();
    		connection.commit();
    	}
    	catch (SQLException ignore)
    	{
    		try
    		{
    			connection.rollback();
    		}
    		catch (SQLException ingore) {}
    	}
    	finally
    	{
    		try{ if (pStmt != null) pStmt.close(); }catch (SQLException ignore) {}
    		try{ if (connection != null && !connection.isClosed())
    			connection.close(); } catch (SQLException ignore) {}
    	}		
    }
    
    /**
     * Same stale-only delete as deleteProtocolOptions, on the export protocol row itself: the row
     * goes only if its update_timestamp is before time. Errors are rolled back and swallowed, and
     * nothing is returned.
     */
    public static void deleteExportProtocol(int exportProtocolID, Timestamp time)
    {
    	String query = "delete from t_res_export_protocol where export_protocol_id="+exportProtocolID + " and " +
		      "      update_timestamp < ?";
    	
    	DBConnection connection = ServiceUtils.getConnection();
    	DBPreparedStatement pStmt = null;
    	try
    	{
    		pStmt = connection.prepareStatement(query);
    		pStmt.setTimestamp(1, time);
    		pStmt.executeUpdate();
    		connection.commit();
    	}
    	catch (SQLException ignore)
    	{
    		try
    		{
    			connection.rollback();
    		}
    		catch (SQLException ingore) {}
    	}
    	finally
    	{
    		try{ if (pStmt != null) pStmt.close(); }catch (SQLException ignore) {}
    		try{ if (connection != null && !connection.isClosed())
    			connection.close(); } catch (SQLException ignore) {}
    	}		
    }
    
    /**
     * Returns true when the export row exists and its update_timestamp is earlier than time. Both
     * a missing export and a query failure give false, so false does not prove the export was
     * refreshed.
     */
    public static boolean exportNotUpdated(int exportID, Timestamp time)
    {
    	boolean notUpdated = false;
    	
    	String query = "select export_id from t_res_export where export_id="+exportID + " and " +
        "      update_timestamp < ?";
    	
    	DBConnection connection = ServiceUtils.getConnection();
    	DBPreparedStatement pStmt = null;
    	DBResultSet resultSet = null;
    	try
    	{
    		pStmt = connection.prepareStatement(query);
    		pStmt.setTimestamp(1, time);
    		resultSet = pStmt.executeQuery();
    		while (resultSet.next())
    		{
    			// The value read is discarded; reaching a row is what sets the flag.
    			resultSet.getInt(1);
    			notUpdated = true;
    		}
    		connection.commit();
    	}
    	catch (SQLException ignore)
    	{
    		try
    		{
    			connection.rollback();
    		}
    		catch (SQLException ingore) {}
    	}
    	finally
    	{
    		try{ if (resultSet != null) resultSet.close(); }catch (SQLException ignore) {}
    		try{ if (pStmt != null) pStmt.close(); }catch (SQLException ignore) {}
    		try{ if (connection != null && !connection.isClosed())
    			connection.close(); } catch (SQLException ignore) {}
    	}		
    	
    	return notUpdated;
    	
    }
    
    /**
     * Splits the external cluster key with ExternalKeyConverter and finds the cluster's
     * computer_id, returned as a String, by joining host, device personality and storage
     * subsystem. Returns null when the key cannot be parsed or nothing matches; SQLException is
     * swallowed.
     */
    public static String getClusterIdFromDB(String clusterName) {
        String clusterID = null;
        String[] keys = null;
        try{
        	keys = ExternalKeyConverter.obtainClusterKeyParts(clusterName, null);
        }catch (IDParseException ingore){
        	
        }
        
        // obtainClusterKeyParts either threw IDParseException, caught above, or returned null;
        // both cases end here with null.
        if(keys == null)
        	return clusterID;
        
        // This local string hides the class constant of the same name, so the three-way join here
        // is what runs, not the plain host-name lookup.
        String SELECT_CLUSTER_ID = "select cluster.computer_id from t_res_host cluster, t_res_device_personality dp, t_res_storage_subsystem s where cluster.host_name = ? and "+ 
                "      cluster.computer_id = dp.computer_id and " +
                "      dp.subsystem_id = s.subsystem_id and " +
                "      s.name = ? and " +
                "      s.name_format = ? ";
        DBPreparedStatement ps = null;
        DBResultSet rs = null;
        
        DBConnection conn = null;
        try {
            // Connect to the database.
            conn = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection(); 
            // Get the cluster from the database.
            ps = conn.prepareStatement(SELECT_CLUSTER_ID);
            // Key parts are used by position: [0] is the host name, [1] the subsystem name and [2]
            // the name format, which must parse as a short. A NumberFormatException from
            // parseShort is not caught, and it leaves the method after the finally closes the
            // statement and connection.
            ps.setString(1, keys[0]);
            ps.setString(2, keys[1]);
            ps.setShort(3, Short.parseShort(keys[2]));
            rs = ps.executeQuery();
            if (rs.next()) {
            	clusterID = rs.getString(1);
            	
            }
        } catch (SQLException sqle) {
            // ignore
        } finally {
            if (ps != null)
                try {ps.close();} catch (Exception ignore) {}
            // The pooled connection is closed whenever it is non-null, without the isClosed check
            // used with ServiceUtils connections elsewhere.
            if (conn != null)
                try {conn.close();} catch (SQLException ignore) {}
        }
        return clusterID;
    }
		
	/**
	 * Convenience wrapper: borrows a connection from ServiceUtils, delegates to
	 * getSubsystemID(DBConnection, int) and closes the connection. An SQLException from the lookup
	 * propagates.
	 */
	public static int getSubsystemID(int clusterID) throws SQLException {
		int sysID = -1;
		DBConnection connection = ServiceUtils.getConnection();
		try {
			sysID = getSubsystemID(connection,clusterID);
		} finally {
			// just close the connection
	        try{ if (connection != null && !connection.isClosed())
	        	connection.close(); } catch (SQLException ignore) {}
		}
		return sysID;
	}
	
	/**
	 * Resolves an export to its subsystem by joining t_res_export to the device personality row of
	 * the same computer_id, returning -1 when nothing joins. SQLException propagates after the
	 * statement and connection are closed.
	 */
	public static int getSubsystemIDFromExport(int exportID) throws SQLException {
		int sysID = -1;
		
		DBResultSet dbr = null;
		String sql = "select dp.subsystem_id "+ 
				"from t_res_export export, t_res_device_personality dp where export.computer_id = dp.computer_id and " +
				"      export.export_id = " + exportID;
		
		DBConnection connection = ServiceUtils.getConnection();
		try {
			dbr = ComplexQuery.sqlQuery(connection, sql,
					new Hashtable<ColumnInfo, String>());
			if (dbr.next())
				sysID = dbr.getInt(1);
		} finally {
			// close the statement first
			try {
				if (dbr != null)
					dbr.getStatement().close();
			} catch (SQLException ignore) {
			}
			// now close the connection
			try {
				if (connection != null && !connection.isClosed())
					connection.close();
			} catch (SQLException ignore) {
			}
		}

		return sysID;
	}
	
	/**
	 * Reads subsystem_id directly from the export protocol row; -1 when the id is unknown. As in
	 * getSubsystemIDFromExport, SQLException propagates after cleanup.
	 */
	public static int getSubsystemIDFromExportProtocol(int exportProtocolID) throws SQLException {
		int sysID = -1;
		
		DBResultSet dbr = null;
		String sql = "select subsystem_id "+ 
				"from t_res_export_protocol where export_protocol_id = " + exportProtocolID;
		 
		
		DBConnection connection = ServiceUtils.getConnection();
		try {
			dbr = ComplexQuery.sqlQuery(connection, sql,
					new Hashtable<ColumnInfo, String>());
			if (dbr.next())
				sysID = dbr.getInt(1);
		} finally {
			// close the statement first
			try {
				if (dbr != null)
					dbr.getStatement().close();
			} catch (SQLException ignore) {
			}
			// now close the connection
			try {
				if (connection != null && !connection.isClosed())
					connection.close();
			} catch (SQLException ignore) {
			}
		}

		return sysID;
	}
    
    /**
     * Finds a fileset by name within one filesystem, on its own connection. A result of -1 covers
     * both a missing fileset and a swallowed SQLException.
     */
    public static int getFilesetID(String filesetName, int filesystemID)
    {
    	int filesetID = -1;
    	
    	String query = "select nas_fileset_id from t_res_nas_fileset where name=? and filesystem_id=" + filesystemID;
    	DBConnection connection = ServiceUtils.getConnection();
    	DBPreparedStatement pStmt = null;
    	DBResultSet dbr = null;
    	try
    	{
    		pStmt = connection.prepareStatement(query);
    		pStmt.setString(1, filesetName);
    		dbr = pStmt.executeQuery();
    		if (dbr.next())
    		{
    			filesetID = dbr.getInt(1);
    		}
    		connection.commit();
    	}
    	catch (SQLException ignore) {}
    	finally 
    	{
    		try{ if (pStmt != null) pStmt.close(); }catch (Exception ignore) {}
    		try{ if (connection != null && !connection.isClosed())
    			connection.close(); } catch (Exception ignore) {}
    	}		

    	
    	return filesetID;
    }
    
    /**
     * Returns a list holding filesetID when that fileset's update_timestamp is older than time,
     * otherwise an empty list; any element it holds equals filesetID. Failures are rolled back and
     * give an empty list.
     */
    public static List<Integer> selectFilesetIDsByTimestamp(int filesetID, Timestamp time)
    {
    	ArrayList<Integer> filesetIDs = new ArrayList<Integer>();
    	
    	String query = "select nas_fileset_id from t_res_nas_fileset where nas_fileset_id="+filesetID + " and " +
          "      update_timestamp < ?";
    	
    	DBConnection connection = ServiceUtils.getConnection();
    	DBPreparedStatement pStmt = null;
    	DBResultSet resultSet = null;
    	try
    	{
    		pStmt = connection.prepareStatement(query);
    		pStmt.setTimestamp(1, time);
    		resultSet = pStmt.executeQuery();
    		while (resultSet.next())
    		{
    			filesetIDs.add(resultSet.getInt(1));
    		}
    		connection.commit();
    	}
    	catch (SQLException ignore)
    	{
    		try
    		{
    			connection.rollback();
    		}
    		catch (SQLException ingore) {}
    	}
    	finally
    	{
    		try{ if (resultSet != null) resultSet.close(); }catch (SQLException ignore) {}
    		try{ if (pStmt != null) pStmt.close(); }catch (SQLException ignore) {}
    		try{ if (connection != null && !connection.isClosed())
    			connection.close(); } catch (SQLException ignore) {}
    	}		
    	
    	return filesetIDs;
    }
    
    /**
     * Lists the ids of all exports on one filesystem, with the filesystem id bound as a parameter.
     * The list is empty on no match or on a swallowed SQLException, and may be partial when the
     * failure comes mid-iteration.
     */
    public static List<Integer> getExportIDsByFilesystem(int filesystemID)
    {
    	ArrayList<Integer> exportIDs = new ArrayList<Integer>();
    	
    	String query = "select export_id from t_res_export where filesystem_id = ?";
    	DBConnection connection = ServiceUtils.getConnection();
    	DBPreparedStatement pStmt = null;
    	DBResultSet resultSet = null;
    	try
    	{
    		pStmt = connection.prepareStatement(query);
    		pStmt.setInt(1, filesystemID);
    		resultSet = pStmt.executeQuery();
    		while (resultSet.next())
    		{
    			exportIDs.add(resultSet.getInt(1));
    		}
    		connection.commit();
    	}
    	catch (SQLException ignore)
    	{
    		try
    		{
    			connection.rollback();
    		}
    		catch (SQLException ingore) {}
    	}
    	finally
    	{
    		try{ if (resultSet != null) resultSet.close(); }catch (SQLException ignore) {}
    		try{ if (pStmt != null) pStmt.close(); }catch (SQLException ignore) {}
    		try{ if (connection != null && !connection.isClosed())
    			connection.close(); } catch (SQLException ignore) {}
    	}		
    	
    	return exportIDs;

    }
    
    /**
     * Quota ids here are the attribute_id values of t_res_attribute rows with attribute_type 19
     * and resource_type 3 whose resource_id is the filesystem; deleteAttributeForQuota removes
     * rows by that same attribute_id.
     */
    public static List<Integer> getQuotaIDsByFilesystem(int filesystemID)
    {
    	ArrayList<Integer> quotaIDs = new ArrayList<Integer>();
    	
    	String query = "select attribute_id from t_res_attribute where attribute_type = 19 and " +
    					"resource_type = 3 and resource_id = ?";
    	DBConnection connection = ServiceUtils.getConnection();
    	DBPreparedStatement pStmt = null;
    	DBResultSet resultSet = null;
    	try
    	{
    		pStmt = connection.prepareStatement(query);
    		pStmt.setInt(1, filesystemID);
    		resultSet = pStmt.executeQuery();
    		while (resultSet.next())
    		{
    			quotaIDs.add(resultSet.getInt(1));
    		}
    		connection.commit();
    	}
    	catch (SQLException ignore)
    	{
    		try
    		{
    			connection.rollback();
    		}
    		catch (SQLException ingore) {}
    	}
    	finally
    	{
    		try{ if (resultSet != null) resultSet.close(); }catch (SQLException ignore) {}
    		try{ if (pStmt != null) pStmt.close(); }catch (SQLException ignore) {}
    		try{ if (connection != null && !connection.isClosed())
    			connection.close(); } catch (SQLException ignore) {}
    	}		
    	
    	return quotaIDs;
    }
    
    /**
     * Returns every fileset of the filesystem, but only when the filesystem row itself has an
     * update_timestamp before time: the age test is on the filesystem, not on the filesets. If the
     * filesystem was refreshed after time, the subquery is empty, and so is the list.
     */
    public static List<Integer> getFilesetIDsByFilesystem(int filesystemID, Timestamp time)
    {
    	ArrayList<Integer> filesetIDs = new ArrayList<Integer>();
    	
    	String query = "select nas_fileset_id from t_res_nas_fileset where nas_fileset_id in "+
    		"   (select nas_fileset_id from t_res_nas_fileset fset, t_res_filesystem fs " +
    		"    where fset.filesystem_id = fs.filesystem_id and " +
    		"          fs.filesystem_id = "+filesystemID+" and fs.update_timestamp < ? )";
    			
    	
    	DBConnection connection = ServiceUtils.getConnection();
    	DBPreparedStatement pStmt = null;
    	DBResultSet resultSet = null;
    	try
    	{
    		pStmt = connection.prepareStatement(query);
    		pStmt.setTimestamp(1, time);
    		resultSet = pStmt.executeQuery();
    		while (resultSet.next())
    		{
    			filesetIDs.add(resultSet.getInt(1));
    		}
    		connection.commit();
    	}
    	catch (SQLException ignore)
    	{
    		try
    		{
    			connection.rollback();
    		}
    		catch (SQLException ingore) {}
    	}
    	finally
    	{
    		try{ if (resultSet != null) resultSet.close(); }catch (SQLException ignore) {}
    		try{ if (pStmt != null) pStmt.close(); }catch (SQLException ignore) {}
    		try{ if (connection != null && !connection.isClosed())
    			connection.close(); } catch (SQLException ignore) {}
    	}		
    	
    	return filesetIDs;
    }
    
    /**
     * Finds a filesystem by name and cluster in t_res_filesystem on its own connection. Unlike
     * getFileSystemID, which takes the caller's connection and rethrows, this method swallows
     * SQLException and returns -1.
     */
    public static int getFilesystemID(String filesystemName, int clusterID)
    {
    	int filesystemID = -1; 
    	
    	String query = "select filesystem_id from t_res_filesystem where name=? and computer_id=" + clusterID;
    	DBConnection connection = ServiceUtils.getConnection();
    	DBPreparedStatement pStmt = null;
    	DBResultSet dbr = null;
    	try
    	{
    		pStmt = connection.prepareStatement(query);
    		pStmt.setString(1, filesystemName);
    		dbr = pStmt.executeQuery();
    		if (dbr.next())
    		{
    			filesystemID = dbr.getInt(1);
    		}
    		connection.commit();
    	}
    	catch (SQLException ignore) {}
    	finally 
    	{
    		try{ if (pStmt != null) pStmt.close(); }catch (Exception ignore) {}
    		try{ if (connection != null && !connection.isClosed())
    			connection.close(); } catch (Exception ignore) {}
    	}		

    	
    	return filesystemID;
    }
    
    /**
     * Same staleness test as exportNotUpdated, on t_res_filesystem: true only if the row exists
     * and was last updated before time. A failure is rolled back and reported as false.
     */
    public static boolean filesystemNotUpdated(int filesystemID, Timestamp time)
    {
    	boolean notUpdated = false;
    	
    	String query = "select filesystem_id from t_res_filesystem where filesystem_id="+filesystemID + " and " +
        "      update_timestamp < ?";
    	
    	DBConnection connection = ServiceUtils.getConnection();
    	DBResultSet resultSet = null;
    	DBPreparedStatement pStmt = null;
    	
    	try
    	{
    		pStmt = connection.prepareStatement(query);
    		pStmt.setTimestamp(1, time);
    		resultSet = pStmt.executeQuery();
    		while (resultSet.next())
    		{
    			resultSet.getInt(1);
    			notUpdated = true;
    		}
    		connection.commit();
    	}
    	catch (SQLException ignore)
    	{
    		try
    		{
    			connection.rollback();
    		}
    		catch (SQLException ingore) {}
    	}
    	finally
    	{
    		try{ if (resultSet != null) resultSet.close(); }catch (SQLException ignore) {}
    		try{ if (pStmt != null) pStmt.close(); }catch (SQLException ignore) {}
    		try{ if (connection != null && !connection.isClosed())
    			connection.close(); } catch (SQLException ignore) {}
    	}		
    	
    	return notUpdated;
    	
    }
    
    /**
     * Filesystem counterpart of getClusterIdFromDB: parses an external filesystem key and joins
     * filesystem, device personality and storage subsystem to return the filesystem_id as a
     * String. Returns null when parsing fails, nothing matches or SQLException is swallowed.
     */
    public static String getFilesystemIdFromDB(String filesystemName) {
        String filesystemID = null;
        String[] keys = null;
        try{
        	keys = ExternalKeyConverter.obtainFilesystemKeyParts(filesystemName, null);
        }catch (IDParseException ingore){
        	
        }
        
        if(keys == null)
        	return filesystemID;
        
        String SELECT_FILESYSTEM_ID = "select filesystem.filesystem_id from t_res_filesystem filesystem, t_res_device_personality dp, t_res_storage_subsystem s where filesystem.name = ? and "+ 
                "      filesystem.computer_id = dp.computer_id and " +
                "      dp.subsystem_id = s.subsystem_id and " +
                "      s.name = ? and " +
                "      s.name_format = ? ";
        DBPreparedStatement ps = null;
        DBResultSet rs = null;
        
        DBConnection conn = null;
        try {
            // Connect to the database.
            conn = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection(); 
            // Get the filesystem from the database.
            ps = conn.prepareStatement(SELECT_FILESYSTEM_ID);
            // The key parts are indexed differently from the cluster key: [0] is the filesystem
            // name, [2] the subsystem name and [3] the name format, while [1] is not used here. A
            // non-numeric [3] throws NumberFormatException past the SQLException catch.
            ps.setString(1, keys[0]);
            ps.setString(2, keys[2]);
            ps.setShort(3, Short.parseShort(keys[3]));
            rs = ps.executeQuery();
            if (rs.next()) {
            	filesystemID = rs.getString(1);
            	
            }
        } catch (SQLException sqle) {
            // ignore
        } finally {
            if (ps != null)
                try {ps.close();} catch (Exception ignore) {}
            if (conn != null)
                try {conn.close();} catch (SQLException ignore) {}
        }
        return filesystemID;
    }
    
    /**
     * Get the svid of a storage volume from the storage volume
     * table, based on the given volume name
     * @param pConn          Database connection.
     * @param svName         Name of the storage volume.
     * @return The svid, or -1 if it was not found.  
     * @throws SQLException
     */
    public static int getSVID(DBConnection pConn, String svName) throws SQLException
    {
        // Exact NAME match in the storage volume table on the caller's connection. Returns the
        // first row's SVID or -1, closes the statement and leaves the connection open.
        DBPreparedStatement ps = null;
        DBResultSet rs = null;
        int svID = -1;
        try {
            ps = pConn.prepareStatement(SELECT_SVID);
            ps.setString(1, svName);
            rs = ps.executeQuery();
            if (rs.next())
            {
            	svID = rs.getInt(1);
            }
        }
        finally
        {
            if (ps != null) try {ps.close();} catch (Exception ignore) {}
        }

        return svID;
    }
    
    /**
     * Gets whether the subsystem is SONAS (GPFS) based on the device 
     * key as input.
     * 
     * @param deviceKey SubSystem Id
     * @return true if the given subsystem is a SONAS subsystem
     */
    public static Boolean isSonas(int deviceKey) {       
        // Reads the subsystem's TYPE and compares its text, ignoring case, with
        // StorageSubsystemType.SONAS.toString(). Any exception, a missing subsystem or a NULL type
        // yields false, so the returned Boolean is never null.
        boolean isSonas = false;
        Object subsystemType = null;
                
        DBResultSet dbr = null;
        
        String sql = "SELECT TYPE FROM " +
            TResStorageSubsystemTable.getTablename() + " " +        
            "WHERE SUBSYSTEM_ID = "+deviceKey;
        
        // Connect to the database.
        DBConnection sqlConn = ServiceUtils.getConnection();
        
        try {
            // A null where table is passed because the subsystem id is already part of the SQL
            // text.
            dbr = ComplexQuery.sqlQuery(sqlConn, sql ,null);
        
            // Get the required result
            if (dbr.next())
            {
                subsystemType = dbr.getObject(1);
                // The column is read as an Object and concatenated with "", so a TYPE column of
                // any type is compared as text.
                if ( subsystemType != null && 
                     (""+subsystemType).equalsIgnoreCase(StorageSubsystemType.SONAS.toString() )) {
                    isSonas = true;
                }
            }        
        } catch (Exception ignore) {
        } finally {
            try{ if (dbr != null) dbr.close(); }catch (Exception ignore) {}
            try{ if (sqlConn != null && !sqlConn.isClosed())
                    sqlConn.close(); } catch (SQLException ignore) {}
        }        
                
        return isSonas;        
    }
    
	/**
     * Gets whether the subsystem is IFS based on the device 
     * key as input.
     * 
     * @param deviceKey SubSystem Id
     * @return true if the given subsystem is a IFS subsystem
     */
    public static Boolean isIFS(int deviceKey) {       
        // Same check as isSonas, but comparing against StorageSubsystemType.IFS. It gives false on
        // any exception, a missing row or a NULL type.
        boolean  isIFS = false;
        Object subsystemType = null;
                
        DBResultSet dbr = null;
        
        String sql = "SELECT TYPE FROM " +
            TResStorageSubsystemTable.getTablename() + " " +        
            "WHERE SUBSYSTEM_ID = "+deviceKey;
        
        // Connect to the database.
        DBConnection sqlConn = ServiceUtils.getConnection();
        
        try {
            dbr = ComplexQuery.sqlQuery(sqlConn, sql ,null);
        
            // Get the required result
            if (dbr.next())
            {
                subsystemType = dbr.getObject(1);
                if ( subsystemType != null && 
                     (""+subsystemType).equalsIgnoreCase(StorageSubsystemType.IFS.toString() )) {
                	isIFS= true;
                }
            }        
        } catch (Exception ignore) {
        } finally {
            try{ if (dbr != null) dbr.close(); }catch (Exception ignore) {}
            try{ if (sqlConn != null && !sqlConn.isClosed())
                    sqlConn.close(); } catch (SQLException ignore) {}
        }        
                
        return isIFS;        
    }
    
    /**
     * Returns the logical disks whose parent_logdisk_id is the filesystem's own logical_disk_id,
     * that is, the children of the disk backing that filesystem. The list is empty on no match or
     * on a swallowed SQLException.
     */
    public static ArrayList<Integer> getLogicalDiskIDs(int filesystemID)
    {
    	String query = "select ld.logical_disk_id from t_res_logical_disk ld, t_res_filesystem fs " +
    			"where fs.logical_disk_id = ld.parent_logdisk_id and " +
    			"      fs.filesystem_id="+filesystemID;
    	DBResultSet dbr = null;
    	ArrayList<Integer> diskList = new ArrayList<Integer>();
    	DBConnection connection = ServiceUtils.getConnection();
        try
        {
        	dbr = ComplexQuery.sqlQuery(connection, query, new Hashtable<ColumnInfo, String>());
        	while (dbr.next())
        	{
        		diskList.add(new Integer(dbr.getInt(1)));
        	}
        	connection.commit();
        }
        catch (SQLException ignore) {}
    	finally 
    	{
    		try{ if (dbr != null) dbr.getStatement().close(); }catch (Exception ignore) {}
    		try{ if (connection != null && !connection.isClosed())
    			connection.close(); } catch (Exception ignore) {}
    	}		
    	
    	return diskList;
    	
    }
    
    /**
     * Detaches one logical disk from its parent by setting parent_logdisk_id to -1, but only when
     * the disk's update_timestamp is before time. Returns the number of rows changed: 0 when the
     * disk is newer, absent, or the update failed and was rolled back.
     */
    public static int setParentLogdisk(int logDiskID, Timestamp time)
    {
    	int row = 0; 
    	DBPreparedStatement pStmt = null;
    	String query = "update t_res_logical_disk set parent_logdisk_id = -1 where logical_disk_id="+logDiskID+ " and " +
		      "      update_timestamp < ?";
    	DBConnection connection = ServiceUtils.getConnection();
    	try
    	{
    		pStmt = connection.prepareStatement(query);
    		pStmt.setTimestamp(1, time);
    		row = pStmt.executeUpdate();
    		connection.commit();
    	}
    	catch (SQLException ignore)
    	{
    		try
    		{
    			connection.rollback();
    		}
    		catch (SQLException ingore) {}
    	}
    	finally
    	{
    		try{ if (pStmt != null) pStmt.close(); }catch (SQLException ignore) {}
    		try{ if (connection != null && !connection.isClosed())
    			connection.close(); } catch (SQLException ignore) {}
    	}		
    	
    	return row;
    }
    
    /**
     * Removes the volume data tied to one NSD. It finds the svid recorded for the logical disk in
     * t_res_sonas_nsd, provided that NSD row is older than time, then deletes matching rows from
     * six tables in one transaction. Returns the total rows deleted, or 0 when no stale NSD with a
     * positive svid was found.
     */
    public static int deleteSVCVDisk(int logDiskID, Timestamp time)
    {
    	int row = 0;
    	
    	DBPreparedStatement pStmt1 = null;
    	DBPreparedStatement pStmt2 = null;
    	DBPreparedStatement pStmt3 = null;
    	DBPreparedStatement pStmt4 = null;
    	DBPreparedStatement pStmt5 = null;
    	DBPreparedStatement pStmt6 =  null;
    	DBPreparedStatement pStmt7 =  null;
    	
    	DBResultSet dbr = null;
    	int svid = -1;
    	
    	String selectQuery = "select svid from t_res_sonas_nsd where logical_disk_id = "+logDiskID+" and update_timestamp < ? ";
    	String deleteVolumeQuery = "delete from t_res_storage_volume where svid = ? ";
    	String deleteVolume2extentQuery = "delete from t_res_volume2extent where volume_id = ? ";
    	String deleteVdiskcopy2extentQuery = "delete from t_res_vdisk_copy2extent where vdisk_copy_id in (select vdisk_copy_id from t_res_vdisk_copy where svid = ? ) ";
    	String deleteVdiskcopyQuery = "delete from t_res_vdisk_copy where  svid = ? ";
    	String deleteChunkQuery = "delete from t_res_chunk where  logical_disk_id = ? ";
    	String deleteChunkCllctnQuery = "delete from t_res_chunk_cllctn where  logical_disk_id = ? ";
    	
    	DBConnection connection = ServiceUtils.getConnection();
    	try
    	{
    		// Auto-commit is off, so the six deletes commit together at the end or are rolled back
    		// together in the catch.
    		connection.setAutoCommit(false);
    		pStmt1 = connection.prepareStatement(selectQuery);
    		pStmt1.setTimestamp(1, time);
    		dbr = pStmt1.executeQuery();
    		// Only the first matching NSD row is used; svid stays -1 when none matches.
    		if(dbr.next()) svid = dbr.getInt(1);
    		
    		// An svid of 0 or less skips every delete and the commit, leaving row at 0.
    		if(svid > 0) {
    			// delete from t_res_storage_volume
    			pStmt2 = connection.prepareStatement(deleteVolumeQuery);
    			pStmt2.setInt(1, svid);
    			row = pStmt2.executeUpdate();
    			// delete from t_res_volume2extent
    			pStmt3 = connection.prepareStatement(deleteVolume2extentQuery);
    			pStmt3.setInt(1, svid);
    			// row sums the counts of all the deletes: 1 volume row plus 4 extent rows gives 5
    			// after this step.
    			row += pStmt3.executeUpdate();
    			// delete from t_res_vdisk_copy2extent
    			pStmt4 = connection.prepareStatement(deleteVdiskcopy2extentQuery);
    			pStmt4.setInt(1, svid);
    			row += pStmt4.executeUpdate();
    			// delete from t_res_vdisk_copy
    			pStmt5 = connection.prepareStatement(deleteVdiskcopyQuery);
    			pStmt5.setInt(1, svid);
    			row += pStmt5.executeUpdate();
    			// delete from t_res_chunk
    			pStmt6 = connection.prepareStatement(deleteChunkQuery);
    			pStmt6.setInt(1, svid);
    			row += pStmt6.executeUpdate();
    			// delete from t_res_chunk_cllctn
    			pStmt7 = connection.prepareStatement(deleteChunkCllctnQuery);
    			pStmt7.setInt(1, svid);
    			row += pStmt7.executeUpdate();
    			connection.commit();
    		}
    	}
    	catch (SQLException ignore)
    	{
    		try
    		{
    			connection.rollback();
    		}
    		catch (SQLException ingore) {}
    	}
    	finally
    	{
    		try{ if (pStmt1 != null) pStmt1.close(); }catch (SQLException ignore) {}
    		try{ if (pStmt2 != null) pStmt2.close(); }catch (SQLException ignore) {}
    		try{ if (pStmt3 != null) pStmt3.close(); }catch (SQLException ignore) {}
    		try{ if (pStmt4 != null) pStmt4.close(); }catch (SQLException ignore) {}
    		try{ if (pStmt5 != null) pStmt5.close(); }catch (SQLException ignore) {}
    		try{ if (pStmt6 != null) pStmt6.close(); }catch (SQLException ignore) {}
    		try{ if (pStmt7 != null) pStmt7.close(); }catch (SQLException ignore) {}
    		
    		try{ if (connection != null && !connection.isClosed())
    			connection.close(); } catch (SQLException ignore) {}
    	}		
    	
    	return row;
    }
    
    /**
     * Deletes the logical disk row only if its update_timestamp is before time. Returns the rows
     * deleted, which is 0 on no match or on a rolled-back failure.
     */
    public static int deleteLogicalDisk(int logDiskID, Timestamp time)
    {
    	int row = 0;
    	
    	DBPreparedStatement pStmt = null;
    	
    	String query = "delete from t_res_logical_disk where logical_disk_id = "+logDiskID + " and " +
		"update_timestamp < ?";
    	
    	DBConnection connection = ServiceUtils.getConnection();
    	try
    	{
    		pStmt = connection.prepareStatement(query);
    		pStmt.setTimestamp(1, time);
    		row = pStmt.executeUpdate();
    		connection.commit();
    	}
    	catch (SQLException ignore)
    	{
    		try
    		{
    			connection.rollback();
    		}
    		catch (SQLException ingore) {}
    	}
    	finally
    	{
    		try{ if (pStmt != null) pStmt.close(); }catch (SQLException ignore) {}
    		
    		try{ if (connection != null && !connection.isClosed())
    			connection.close(); } catch (SQLException ignore) {}
    	}		
    	
    	return row;
    }
    
    /**
     * Same stale-only delete for the NSD row of a logical disk. deleteSVCVDisk looks up its svid
     * in this table, so once this delete removes the row, that lookup finds nothing; the
     * svid-based cleanup has to run first.
     */
    public static int deleteNSD(int logDiskID, Timestamp time)
    {
    	int row = 0;
    	
    	DBPreparedStatement pStmt = null;
    	
    	String query = "delete from t_res_sonas_nsd where logical_disk_id = "+logDiskID + " and " +
		"update_timestamp < ?";
    	
    	DBConnection connection = ServiceUtils.getConnection();
    	try
    	{
    		pStmt = connection.prepareStatement(query);
    		pStmt.setTimestamp(1, time);
    		row = pStmt.executeUpdate();
    		connection.commit();
    	}
    	catch (SQLException ignore)
    	{
    		try
    		{
    			connection.rollback();
    		}
    		catch (SQLException ingore) {}
    	}
    	finally
    	{
    		try{ if (pStmt != null) pStmt.close(); }catch (SQLException ignore) {}
    		
    		try{ if (connection != null && !connection.isClosed())
    			connection.close(); } catch (SQLException ignore) {}
    	}		
    	
    	return row;
    }
    
    /**
     * Finds a quota definition by exact name on its own connection; -1 when it is absent or when
     * the query fails.
     */
    public static int getQuotaID(String quotaName)
    {
    	int quotaID = -1;
    	
    	String query = "select quota_id from t_quota_definition where name=?";
    	DBConnection connection = ServiceUtils.getConnection();
    	DBPreparedStatement pStmt = null;
    	DBResultSet dbr = null;
    	try
    	{
    		pStmt = connection.prepareStatement(query);
    		pStmt.setString(1, quotaName);
    		dbr = pStmt.executeQuery();
    		if (dbr.next())
    		{
    			quotaID = dbr.getInt(1);
    		}
    		connection.commit();
    	}
    	catch (SQLException ignore) {}
    	finally 
    	{
    		try{ if (pStmt != null) pStmt.close(); }catch (Exception ignore) {}
    		try{ if (connection != null && !connection.isClosed())
    			connection.close(); } catch (Exception ignore) {}
    	}		

    	
    	return quotaID;
    }
    
    /**
     * Deletes the quota definition only if its update_timestamp is before time. Returns the rows
     * deleted, which is also 0 on a rolled-back failure.
     */
    public static int deleteQuota(int quotaID, Timestamp time)
    {
    	int row = 0;
    	
    	String query = "delete from t_quota_definition where quota_id="+quotaID + " and " +
		      "      update_timestamp < ?";
    
    	DBConnection connection = ServiceUtils.getConnection();
    	DBPreparedStatement pStmt = null;
    	try
    	{
    		pStmt = connection.prepareStatement(query);
    		pStmt.setTimestamp(1, time);
    		row = pStmt.executeUpdate();
    		connection.commit();
    	}
    	catch (SQLException ignore)
    	{
    		try
    		{
    			connection.rollback();
    		}
    		catch (SQLException ingore) {}
    	}
    	finally
    	{
    		try{ if (pStmt != null) pStmt.close(); }catch (SQLException ignore) {}
    		try{ if (connection != null && !connection.isClosed())
    			connection.close(); } catch (SQLException ignore) {}
    	}		
    	
    	return row;
    }
    
    /**
     * Deletes the t_res_attribute row whose attribute_id equals the given id, with no timestamp
     * condition, so the row goes even if it was just refreshed. The id is the value that
     * getQuotaIDsByFilesystem returns.
     */
    public static int deleteAttributeForQuota(int quotaID)
    {
    	int row = 0;
    	
    	String query = "delete from t_res_attribute where attribute_id="+quotaID;
    
    	DBConnection connection = ServiceUtils.getConnection();
    	DBPreparedStatement pStmt = null;
    	try
    	{
    		pStmt = connection.prepareStatement(query);
    		row = pStmt.executeUpdate();
    		connection.commit();
    	}
    	catch (SQLException ignore)
    	{
    		try
    		{
    			connection.rollback();
    		}
    		catch (SQLException ingore) {}
    	}
    	finally
    	{
    		try{ if (pStmt != null) pStmt.close(); }catch (SQLException ignore) {}
    		try{ if (connection != null && !connection.isClosed())
    			connection.close(); } catch (SQLException ignore) {}
    	}		
    	
    	return row;
    }
    
    /**
     * Reads the config row whose ATTRIBUTE is GET_RECENT_SONAS_DATA_KEY and returns its value as a
     * boolean. With no row, or on SQLException, the default "false" is kept.
     */
    public static boolean getRecentSONASDataSetting()
    {
        String value = "false";                 
        DBConnection connection = ServiceUtils.getConnection();       
        ConfigData config = null;
        Hashtable<ColumnInfo,String> whereHash = new Hashtable<ColumnInfo,String>();        
        ConfigData.ConfigDataCursor configCursor = null;
        
        try
        {
            whereHash.put(ConfigData.getColumnInfo("ATTRIBUTE"), GET_RECENT_SONAS_DATA_KEY);

            configCursor = ConfigData.getCursor(connection, whereHash, null);
            if (configCursor.next())
            {
                config = configCursor.getObject();
                value = config.getValue();
            }
            // Closing here and nulling the reference stops the finally from closing the cursor a
            // second time; the close in the finally is for the exception path.
            configCursor.close();
            configCursor = null;
        }
        catch (SQLException ignore) {}
        finally 
        {
            try{ if (configCursor != null) configCursor.close(); }catch (SQLException ignore) {}
            try{    if (connection != null && !connection.isClosed())
                        connection.close();
                } catch (Exception ignore) {}
        }                   
        
        // Boolean.parseBoolean is true only for "true" in any letter case, so after trimming "
        // TRUE " gives true, while "yes" or "1" give false.
        return Boolean.parseBoolean(value.trim());        
    }
    
    
    
    /**
     * Finds the computer whose IP appears in ips. Rows of SELECT_OTHER_NAS are scanned in the
     * order returned, and the first whose ip_address occurs anywhere in ips wins, returning its
     * computer_id; -1 when none does.
     */
    public static int getOtherNASCmpID(DBConnection pConn, String ips) throws SQLException
    {
        DBPreparedStatement ps = null;
        DBResultSet rs = null;
        int cmpID = -1;
        String ip = null;
        int fsId = -1;
        boolean foundMatchingComp = false;
        try {
            ps = pConn.prepareStatement(SELECT_OTHER_NAS);
            rs = ps.executeQuery();
            while (rs.next())
            {
            	ip = rs.getString(1);
            	cmpID = rs.getInt(2);
            	fsId = rs.getInt(3);
            	
            	// This is a substring test, not equality: an ip_address that is a prefix of a
            	// listed entry, such as a value ending in .1 against an entry ending in .15, also
            	// matches.
            	if ( ips.indexOf(ip) >= 0)
            	{
            		foundMatchingComp = true;
            		break;
            	}
            }
        }
        finally
        {
            if (ps != null) try {ps.close();} catch (Exception ignore) {}
        }
        // cmpID holds the last row read even when nothing matched, so the flag decides the result.
        return foundMatchingComp ? cmpID: -1;
    }
    
    
    /**
     * Returns the lowest-id found filesystem at the given cluster and mount point, filled from the
     * found and resource rows, or null when none matches. It uses the caller's connection and
     * closes only the statement.
     */
    public static com.syrerio.itsrm.TStorm.common.Filesystem getFoundFilesystemID(DBConnection pConn, int clusterId, String mntPoint) throws SQLException
    {
    	DBPreparedStatement ps = null;
        DBResultSet rs = null;
        com.syrerio.itsrm.TStorm.common.Filesystem fs = null;
        // Fallback scan time for rows with a NULL last_scan_time. Timestamp.valueOf reads the text
        // in the JVM's default time zone, so getTime() of this fallback changes with that zone.
        Timestamp defaultTS = Timestamp.valueOf("1969-12-31 16:00:00.000000");
        try {
            ps = pConn.prepareStatement(SELECT_FOUND_FILESYSTEM);
            ps.setInt(1, clusterId);
            ps.setString(2, mntPoint);
            rs = ps.executeQuery();
            if (rs.next())
            {
            	 if (fs == null) {
            		 fs = new com.syrerio.itsrm.TStorm.common.Filesystem();
            	 }
            	 
            	fs.fsID = rs.getInt(1);
            	fs.fsScanningCompID = rs.getInt(2);
            	fs.fsGroupID = rs.getInt(3);
            	fs.fsFileCount = rs.getInt(4);
            	fs.fsDirectoryCount = rs.getInt(5);
            	Timestamp ts = rs.getTimestamp(6);
            	// The scan time is kept as milliseconds since the epoch, taken through getTime.
            	fs.fsScanTime = ts == null? defaultTS.getTime(): ts.getTime();
            }
        }
        finally
        {
            if (ps != null) try {ps.close();} catch (Exception ignore) {}
        }
        return fs;
    }
    
    
    /**
     * Moves every found filesystem of oldCmpID to newCmpID. All ids are read first and then
     * updated one by one with UPDATE_CMP_ID, and nothing is done when oldCmpID has none. No commit
     * or rollback is called here; transaction handling is left to the caller's connection.
     */
    public static void updateFoundFSCmpIDs(DBConnection pConn, int oldCmpID, int newCmpID) throws SQLException
    {
    	DBPreparedStatement ps = null;
        DBResultSet rs = null;
        int fsId = -1;
        Hashtable<Integer,String> filesystems = new Hashtable<Integer,String>();
        try {
            ps = pConn.prepareStatement(SELECT_FILESYSTEM);
            ps.setInt(1, oldCmpID);
            rs = ps.executeQuery();
            while (rs.next())
            {
            	fsId = rs.getInt(1);
            	String mntPoint =  rs.getString(2);
            	// Keys are Integer ids, so a repeated id is stored once; this method does not use
            	// the mount point values.
            	filesystems.put(new Integer(fsId), mntPoint);
            }
            
            if (filesystems.size() > 0) {
                ps = pConn.prepareStatement(UPDATE_CMP_ID);
                // Hashtable.keys gives no defined order, so the updates run in arbitrary id order;
                // each sets the same newCmpID on a different row, so the order does not change the
                // outcome.
                Enumeration<Integer> enm = filesystems.keys();
                while (enm.hasMoreElements()) {
                	Integer fsID = enm.nextElement();
                	ps.setInt(1, newCmpID);
                	ps.setInt(2, fsID);
                	ps.executeUpdate();
                }
            }
        }
        finally
        {
            if (ps != null) try {ps.close();} catch (Exception ignore) {}
        }
    }
    
    /**
     * Rewrites the mount point of each found filesystem of cmpId through
     * TFoundFilesystem.convertPath, reading all rows before the first update. The caller's
     * connection carries the updates, and no commit is called here.
     */
    public static void updateFoundFSMntPoint(DBConnection pConn, int cmpId) throws SQLException
    {
    	DBPreparedStatement ps = null;
        DBResultSet rs = null;
        int fsId = -1;
        Hashtable<Integer,String> filesystems = new Hashtable<Integer,String>();
        try {
            ps = pConn.prepareStatement(SELECT_FILESYSTEM);
            ps.setInt(1, cmpId);
            rs = ps.executeQuery();
            while (rs.next())
            {
            	fsId = rs.getInt(1);
            	String mntPoint =  rs.getString(2);
            	filesystems.put(new Integer(fsId), mntPoint);
            }
            
            if (filesystems.size() > 0) {
                ps = pConn.prepareStatement(UPDATE_MOUNT_POINT);
                Enumeration<Integer> enm = filesystems.keys();
                while (enm.hasMoreElements()) {
                	Integer fsID = enm.nextElement();
                    // The mount point comes from the map collected above rather than a second
                    // query, so the conversion applies to the values seen at selection time.
                    String mountPoint = filesystems.get(fsID);
                	ps.setString(1,TFoundFilesystem.convertPath(mountPoint));
                	ps.setInt(2, fsID);
                	ps.executeUpdate();
                }
            }
        }
        finally
        {
            if (ps != null) try {ps.close();} catch (Exception ignore) {}
        }
    }
    
    
    /**
     * Same two-phase rewrite as updateFoundFSMntPoint, applied to the t_res_filesystem rows of
     * cmpId with SELECT_RES_FILESYSTEM and UPDATE_FS_MOUNT_POINT.
     */
    public static void updateResFSMntPoint(DBConnection pConn, int cmpId) throws SQLException
    {
    	DBPreparedStatement ps = null;
        DBResultSet rs = null;
        int fsId = -1;
        Hashtable<Integer,String> filesystems = new Hashtable<Integer,String>();
        try {
            ps = pConn.prepareStatement(SELECT_RES_FILESYSTEM);
            ps.setInt(1, cmpId);
            rs = ps.executeQuery();
            while (rs.next())
            {
            	fsId = rs.getInt(1);
            	String mntPoint =  rs.getString(2);
            	filesystems.put(new Integer(fsId), mntPoint);
            }
            
            if (filesystems.size() > 0) {
                ps = pConn.prepareStatement(UPDATE_FS_MOUNT_POINT);
                Enumeration<Integer> enm = filesystems.keys();
                while (enm.hasMoreElements()) {
                	Integer fsID = enm.nextElement();
                    String mountPoint = filesystems.get(fsID);
                	ps.setString(1, TFoundFilesystem.convertPath(mountPoint));
                	ps.setInt(2, fsID);
                	ps.executeUpdate();
                }
            }
        }
        finally
        {
            if (ps != null) try {ps.close();} catch (Exception ignore) {}
        }
    }
    
    /**
     * Finds a fileset by exact path within one subsystem; the path is bound and the int subsystem
     * id is appended to the SQL. Returns -1 when the fileset is absent or on a swallowed
     * SQLException.
     */
    public static int getFilesetIDByPath(String filesetPath, int subSystemID)
    {
    	int filesetID = -1;
    	
    	String query = "select nas_fileset_id from t_res_nas_fileset where subsystem_id=" + subSystemID + " and path=?";
    	DBConnection connection = ServiceUtils.getConnection();
    	DBPreparedStatement pStmt = null;
    	DBResultSet dbr = null;
    	try
    	{
    		pStmt = connection.prepareStatement(query);
    		pStmt.setString(1, filesetPath);
    		dbr = pStmt.executeQuery();
    		if (dbr.next())
    		{
    			filesetID = dbr.getInt(1);
    		}
    		connection.commit();
    	}
    	catch (SQLException ignore) {}
    	finally 
    	{
    		try{ if (pStmt != null) pStmt.close(); }catch (Exception ignore) {}
    		try{ if (connection != null && !connection.isClosed())
    			connection.close(); } catch (Exception ignore) {}
    	}		

    	
    	return filesetID;
    }
    
    /**
     * Exact match on ip_address, unlike the substring match of getOtherNASCmpID. Returns the
     * redundancy_id, or -1 when absent or after a swallowed failure.
     */
    public static int getRedundancyIDByIP(String ip)
    {
    	int nodeID = -1;
    	
    	String query = "select redundancy_id from t_res_redundancy where ip_address=?";
    	DBConnection connection = ServiceUtils.getConnection();
    	DBPreparedStatement pStmt = null;
    	DBResultSet dbr = null;
    	try
    	{
    		pStmt = connection.prepareStatement(query);
    		pStmt.setString(1, ip);
    		dbr = pStmt.executeQuery();
    		if (dbr.next())
    		{
    			nodeID = dbr.getInt(1);
    		}
    		connection.commit();
    	}
    	catch (SQLException ignore) {}
    	finally 
    	{
    		try{ if (pStmt != null) pStmt.close(); }catch (Exception ignore) {}
    		try{ if (connection != null && !connection.isClosed())
    			connection.close(); } catch (Exception ignore) {}
    	}		

    	
    	return nodeID;
    }
    
    /**
     * Reads the subsystem_id of one redundancy row, or -1 when absent. SQLException propagates
     * after the statement and the connection are closed.
     */
    public static int getSubsystemIDFromRedundancy(int redundancyID) throws SQLException {
		int sysID = -1;
		DBResultSet dbr = null;
		String sql = "select subsystem_id "+ 
				"from t_res_redundancy where redundancy_id = " + redundancyID;
		 
		
		DBConnection connection = ServiceUtils.getConnection();
		try {
			dbr = ComplexQuery.sqlQuery(connection, sql,
					new Hashtable<ColumnInfo, String>());
			if (dbr.next())
				sysID = dbr.getInt(1);
		} finally {
			// close the statement first
			try {
				if (dbr != null)
					dbr.getStatement().close();
			} catch (SQLException ignore) {
			}
			// now close the connection
			try {
				if (connection != null && !connection.isClosed())
					connection.close();
			} catch (SQLException ignore) {
			}
		}

		return sysID;
	}
    
    /**
     * Reads the retry count from the config row keyed by GET_NUMBER_OF_RETRIES_KEY; -1 when the
     * row is missing or the read fails with SQLException.
     */
    public static int getSonasNumberOfRetries()
    {
        int value = -1;                 
        DBConnection connection = ServiceUtils.getConnection();       
        ConfigData config = null;
        Hashtable<ColumnInfo,String> whereHash = new Hashtable<ColumnInfo,String>();        
        ConfigData.ConfigDataCursor configCursor = null;
        
        try
        {
            whereHash.put(ConfigData.getColumnInfo("ATTRIBUTE"), GET_NUMBER_OF_RETRIES_KEY);

            configCursor = ConfigData.getCursor(connection, whereHash, null);
            if (configCursor.next())
            {
                config = configCursor.getObject();
                // Integer.parseInt sits outside the SQLException catch and the value is not
                // trimmed, so "3 " or "three" throws NumberFormatException to the caller, after
                // the finally closes the cursor and connection.
                value = Integer.parseInt(config.getValue());
            }
            configCursor.close();
            configCursor = null;
        }
        catch (SQLException ignore) {}
        finally 
        {
            try{ if (configCursor != null) configCursor.close(); }catch (SQLException ignore) {}
            try{    if (connection != null && !connection.isClosed())
                        connection.close();
                } catch (Exception ignore) {}
        }                   
        
        return value;        
    }
    
}
