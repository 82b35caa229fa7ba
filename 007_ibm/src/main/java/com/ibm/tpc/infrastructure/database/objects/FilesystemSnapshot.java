/*
 * Maps one row of T_RES_FILESYSTEM_SNAPSHOT, keyed by FILESYSTEM_ID and SNAPSHOT_ID, onto an
 * object whose fields come from the inherited table class, and runs insert, update, delete and
 * select for it through DBQueryAssistant. The instance methods build column maps from the fields,
 * and setNonKeyValues leaves out any field still holding its type's sentinel (Integer.MIN_VALUE,
 * Short.MIN_VALUE, Long.MIN_VALUE, Double.MIN_VALUE or a DBConstants invalid value), so only
 * columns that were set are written. The Hashtable overloads and the static methods skip the
 * fields: they check that the needed keys are present and then pass the caller's maps on. Reads go
 * the other way: setFields copies a result set row into the fields, called either by retrieve or
 * by the nested cursor as it walks a filtered query.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResFilesystemSnapshotTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Each instance reuses the inherited htColsAndValues and htWhereClause maps, which every instance
 * method clears and refills, so after a call they hold only that call's columns and keys.
 */
public class FilesystemSnapshot extends TResFilesystemSnapshotTable {

    /**
     * Walks the rows selected from T_RES_FILESYSTEM_SNAPSHOT by a where map and a column list. The
     * query and the row movement belong to DBCursor; this class only turns the current row, held
     * in the inherited DBrs, into a FilesystemSnapshot.
     */
    public static class FilesystemSnapshotCursor
                      extends DBCursor {

	/**
	 * One reused instance that getAttributes refills on every call, so a reference it returned
	 * earlier shows the newest row after the next call.
	 */
	private FilesystemSnapshot element =
	    new FilesystemSnapshot();

        /**
         * Kept so that setFields gets the same connection the cursor was opened on.
         */
        private DBConnection con = null;

        public FilesystemSnapshotCursor (DBConnection con  ,
                                         Hashtable<ColumnInfo, Object> htWhereClause,
                                         Vector<String> columns) throws SQLException
	{
	    // The table name is fixed here; the where map and the column list go to DBCursor
	    // unchanged.
	    super("T_RES_FILESYSTEM_SNAPSHOT", con, htWhereClause, columns);
	    this.con = con;
	}
	public FilesystemSnapshot getObject()
	    throws SQLException
	{
	    // Each call creates a new FilesystemSnapshot, so the results can be kept side by side in a
	    // collection.
	    FilesystemSnapshot el = null;
	    // When DBrs is null the method returns null, not an empty object, so callers must check
	    // for null.
	    if (DBrs != null){
                el = new FilesystemSnapshot();
		el.setFields(con, DBrs);
            }
	    return el;
	}
	public FilesystemSnapshot getAttributes()
	    throws SQLException
	{
	    // Unlike getObject, this makes no new object per row, so a caller must copy any values it
	    // wants to keep before it reads the next row.
	    if (DBrs != null)
	    {
		element.setFields(con, DBrs);
		return element;
	    }
	    else return null;
	}
    }
    /**
     * A static shortcut for the cursor constructor; an SQLException raised while opening the query
     * passes straight through.
     */
    public static FilesystemSnapshotCursor getCursor(DBConnection con  ,
                                                     Hashtable<ColumnInfo, Object> htWhereClause,
                                                     Vector<String> columns) throws SQLException
    {
        return new FilesystemSnapshotCursor(con, htWhereClause, columns);
    }

    /**
     * Leaves the fields as the inherited clear() sets them. Insert, update, delete and retrieve
     * then throw SQLException until both FILESYSTEM_ID and SNAPSHOT_ID are changed from
     * Integer.MIN_VALUE.
     */
    public FilesystemSnapshot ()
    {
        clear();
    }

    /**
     * Builds a full row in one call. The parameters are positional, so swapping two of the same
     * type (the many int ids or double sizes) compiles without complaint and fills the wrong
     * column. To keep a column out of insert and update, pass its type's sentinel.
     */
    public FilesystemSnapshot ( int    SnapshotId,
		                int    FilesystemId,
		                int    ComputerId,
		                int    GroupId,
		                int    LogicalDiskId,
		                int    LogDiskId,
		                long   Maxfiles,
		                double UsedInodes,
		                double FreeInodes,
		                double PhysicalSize,
		                double Capacity,
		                double UsedSpace,
		                double ObjectUsedSpace,
		                double FreeSpace,
		                double FileCount,
		                double DirectoryCount,
		                java.sql.Timestamp LastScanTime,
		                short  FilesystemType,
		                short  UseCount,
		                String MountPoint,
		                java.sql.Timestamp DiscoveredTime,
		                int    ScanningCompId,
		                String ExportName,
		                short  Detectable,
		                java.sql.Timestamp UpdateTimestamp,
		                short  RemoteMount,
		                int    RemoteFilesystemId,
		                String Name,
		                int    SnapshotToId,
		                String UserAttrib1,
		                String UserAttrib2,
		                String UserAttrib3,
		                String RemoteFilesystemName,
		                String RemoteSubsystemName,
		                int    RemoteSubsystemId,
	                        int    CapWarning,
	                        short  LimitWarning,
	                        int    CapCritical,
	                        short  LimitCritical,
	                        int    CapZero,
	                        double PredQuality,
	                        int    RACount,
	                        double RASlope,
	                        double RAIntercept
                              )
    {
        clear();

	// Set the values of the attributes
        m_SnapshotId = SnapshotId;
	    m_FilesystemId = FilesystemId;
	m_ComputerId = ComputerId;
	m_GroupId = GroupId;
        m_LogicalDiskId = LogicalDiskId;
	m_LogDiskId = LogDiskId;
	m_Maxfiles = Maxfiles;
	m_UsedInodes = UsedInodes;
	m_FreeInodes = FreeInodes;
	m_PhysicalSize = PhysicalSize;
	m_Capacity = Capacity;
	m_UsedSpace = UsedSpace;
	m_ObjectUsedSpace = ObjectUsedSpace;
	m_FreeSpace = FreeSpace;
	m_FileCount = FileCount;
	m_DirectoryCount = DirectoryCount;
	m_LastScanTime = LastScanTime;
	m_FilesystemType = FilesystemType;
	m_UseCount = UseCount;
	m_MountPoint = MountPoint;
	m_DiscoveredTime = DiscoveredTime;
	m_ScanningCompId = ScanningCompId;
	m_ExportName = ExportName;
	m_Detectable = Detectable;
	m_UpdateTimestamp = UpdateTimestamp;
	m_RemoteMount = RemoteMount;
	m_RemoteFilesystemId = RemoteFilesystemId;
	m_Name = Name;
	    m_SnapshotToId = SnapshotToId;
	m_UserAttrib1 = UserAttrib1;
	m_UserAttrib2 = UserAttrib2;
	m_UserAttrib3 = UserAttrib3;
	m_RemoteFilesystemName = RemoteFilesystemName;
	m_RemoteSubsystemName = RemoteSubsystemName;
	m_RemoteSubsystemId = RemoteSubsystemId;
	m_CapWarning = CapWarning;
	m_LimitWarning = LimitWarning;
	m_CapCritical = CapCritical;
	m_LimitCritical = LimitCritical;
	m_CapZero = CapZero;
	m_PredQuality = PredQuality;
	m_RACount = RACount;
	m_RASlope = RASlope;
	m_RAIntercept = RAIntercept;
    }

	/**
	 * Adds each non-key column whose field is not at its sentinel to the given map. Numbers are
	 * converted with String.valueOf; Timestamps and Strings go in as objects. Example: with
	 * m_ComputerId 42 and m_GroupId Integer.MIN_VALUE, the map gets COMPUTER_ID -> "42" and no
	 * GROUP_ID entry.
	 */
	private void setNonKeyValues(Hashtable<ColumnInfo, Object> htColsAndValues){
        // The two key columns are not handled here; each caller adds them itself, either to the
        // values map or to the where clause.
        if (m_ComputerId != Integer.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("COMPUTER_ID"), String.valueOf(m_ComputerId));
        }
        if (m_GroupId != Integer.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("GROUP_ID"), String.valueOf(m_GroupId));
        }
        if (m_LogicalDiskId != Integer.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("LOGICAL_DISK_ID"), String.valueOf(m_LogicalDiskId));
        }
        if (m_LogDiskId != Integer.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("LOG_DISK_ID"), String.valueOf(m_LogDiskId));
        }
        // Maxfiles is a long, so its sentinel is Long.MIN_VALUE rather than the int one used for
        // the id columns above.
        if (m_Maxfiles != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("MAXFILES"), String.valueOf(m_Maxfiles));
        }
        // The double columns use Double.MIN_VALUE, the smallest positive double, as their
        // sentinel. Only a field holding exactly that value is treated as unset; 0.0 and negative
        // values are written.
        if (m_UsedInodes != Double.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("USED_INODES"), String.valueOf(m_UsedInodes));
        }
        if (m_FreeInodes != Double.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("FREE_INODES"), String.valueOf(m_FreeInodes));
        }
        if (m_PhysicalSize != Double.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("PHYSICAL_SIZE"), String.valueOf(m_PhysicalSize));
        }
        if (m_Capacity != Double.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("CAPACITY"), String.valueOf(m_Capacity));
        }
        if (m_UsedSpace != Double.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("USED_SPACE"), String.valueOf(m_UsedSpace));
        }
        if (m_ObjectUsedSpace != Double.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("OBJECT_USED_SPACE"), String.valueOf(m_ObjectUsedSpace));
        }
        if (m_FreeSpace != Double.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("FREE_SPACE"), String.valueOf(m_FreeSpace));
        }
        if (m_FileCount != Double.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("FILE_COUNT"), String.valueOf(m_FileCount));
        }
        if (m_DirectoryCount != Double.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("DIRECTORY_COUNT"), String.valueOf(m_DirectoryCount));
        }
        // The != test compares references. A Timestamp or String is skipped only when it is the
        // very DBConstants object, and any other value is put unconverted.
        if (m_LastScanTime != DBConstants.INVALID_TIMESTAMP_VALUE){
            htColsAndValues.put(getColumnInfo("LAST_SCAN_TIME"), m_LastScanTime);
        }
        // Short columns use Short.MIN_VALUE as the sentinel, so a short field set to -32768 is
        // never written through this path.
        if (m_FilesystemType != Short.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("FILESYSTEM_TYPE"), String.valueOf(m_FilesystemType));
        }
        if (m_UseCount != Short.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("USE_COUNT"), String.valueOf(m_UseCount));
        }
        if (m_MountPoint != DBConstants.INVALID_STRING_VALUE){
            htColsAndValues.put(getColumnInfo("MOUNT_POINT"), m_MountPoint);
        }
        if (m_DiscoveredTime != DBConstants.INVALID_TIMESTAMP_VALUE){
            htColsAndValues.put(getColumnInfo("DISCOVERED_TIME"), m_DiscoveredTime);
        }
        if (m_ScanningCompId != Integer.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("SCANNING_COMP_ID"), String.valueOf(m_ScanningCompId));
        }
        if (m_ExportName != DBConstants.INVALID_STRING_VALUE){
            htColsAndValues.put(getColumnInfo("EXPORT_NAME"), m_ExportName);
        }
        if (m_Detectable != Short.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("DETECTABLE"), String.valueOf(m_Detectable));
        }
        if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE){
            htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
        }
        if (m_RemoteMount != Short.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("REMOTE_MOUNT"), String.valueOf(m_RemoteMount));
        }
        if (m_RemoteFilesystemId != Integer.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("REMOTE_FILESYSTEM_ID"), String.valueOf(m_RemoteFilesystemId));
        }
        if (m_Name != DBConstants.INVALID_STRING_VALUE){
            htColsAndValues.put(getColumnInfo("NAME"), m_Name);
        }
        if (m_SnapshotToId != Integer.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("SNAPSHOT_TO_ID"), String.valueOf(m_SnapshotToId));
        }
        if (m_UserAttrib1 != DBConstants.INVALID_STRING_VALUE){
            htColsAndValues.put(getColumnInfo("USER_ATTRIB1"), m_UserAttrib1);
        }
        if (m_UserAttrib2 != DBConstants.INVALID_STRING_VALUE){
            htColsAndValues.put(getColumnInfo("USER_ATTRIB2"), m_UserAttrib2);
        }
        if (m_UserAttrib3 != DBConstants.INVALID_STRING_VALUE){
            htColsAndValues.put(getColumnInfo("USER_ATTRIB3"), m_UserAttrib3);
        }
        if (m_RemoteFilesystemName != DBConstants.INVALID_STRING_VALUE){
            htColsAndValues.put(getColumnInfo("REMOTE_FILESYSTEM_NAME"), m_RemoteFilesystemName);
        }
        if (m_RemoteSubsystemName != DBConstants.INVALID_STRING_VALUE){
            htColsAndValues.put(getColumnInfo("REMOTE_SUBSYSTEM_NAME"), m_RemoteSubsystemName);
        }
        if (m_RemoteSubsystemId != Integer.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("REMOTE_SUBSYSTEM_ID"), String.valueOf(m_RemoteSubsystemId));
        }
        if (m_CapWarning != Integer.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("CAP_WARNING"), String.valueOf(m_CapWarning));
        }
        if (m_LimitWarning != Short.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("LIMIT_WARNING"), String.valueOf(m_LimitWarning));
        }
        if (m_CapCritical != Integer.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("CAP_CRITICAL"), String.valueOf(m_CapCritical));
        }
        if (m_LimitCritical != Short.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("LIMIT_CRITICAL"), String.valueOf(m_LimitCritical));
        }
        if (m_CapZero != Integer.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("CAP_ZERO"), String.valueOf(m_CapZero));
        }
        if (m_PredQuality != Double.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("PRED_QUALITY"), String.valueOf(m_PredQuality));
        }
        if (m_RACount != Integer.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("RA_COUNT"), String.valueOf(m_RACount));
        }
        if (m_RASlope != Double.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("RA_SLOPE"), String.valueOf(m_RASlope));
        }
        if (m_RAIntercept != Double.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("RA_INTERCEPT"), String.valueOf(m_RAIntercept));
        }
    }

    /**  perform an SQL INSERT statement to insert this object as a row in the specified table.
    *
    * @param con the connection to use
    *
    *    @exception SQLException
    *
    */
    @Override
    public boolean insert( DBConnection con ) throws SQLException
    {
	// clear the hash table
	htColsAndValues.clear ();

        // Both keys must be set, and either check throws before anything reaches the database. An
        // object from the no-argument constructor therefore cannot be inserted until both ids are
        // assigned.
        if (m_FilesystemId == Integer.MIN_VALUE) throw new SQLException("ERROR: key FILESYSTEM_ID not found");
        // FILESYSTEM_ID goes in as a boxed Integer, while SNAPSHOT_ID below goes in as a String;
        // DBQueryAssistant receives whichever type is stored.
        htColsAndValues.put(getColumnInfo("FILESYSTEM_ID"), m_FilesystemId);

        if (m_SnapshotId == Integer.MIN_VALUE) throw new SQLException("ERROR: key SNAPSHOT_ID not found");
        htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));

        // The non-key columns are added after the keys. A column at its sentinel is simply absent
        // from the map handed to performInsert.
        setNonKeyValues(htColsAndValues);
        // The boolean from performInsert is returned unchanged.
        return (DBQueryAssistant.performInsert("T_RES_FILESYSTEM_SNAPSHOT", con, htColsAndValues));
    }
    /**  perform an SQL INSERT statement to insert this object as a row in the specified table.
    *	 This methods takes hashtable as input and inserts into table
    *
    * @param con the connection to use
    *
    *    @exception SQLException
    *
    */
    @Override
    public boolean insert( DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException
    {
	// Apart from checking that the two key entries exist, the map is used as given, so every other
	// entry becomes part of the insert as it stands.
	if ( (con==null) || (htinput == null)) throw new SQLException("ERROR invalid input");

        // Presence means get returns non-null; no type or range check is made on the key value.
        if (htinput.get(getColumnInfo("FILESYSTEM_ID")) == null) throw new SQLException(" ERROR: key FILESYSTEM_ID not found");

        if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) throw new SQLException(" ERROR: key SNAPSHOT_ID not found");

	return (DBQueryAssistant.performInsert("T_RES_FILESYSTEM_SNAPSHOT", con, htinput));
    }
	/**  perform an SQL UPDATE statement to update this object in the database.
    *
    * @param con	the connection to use
    *
    *    @exception  SQLException
    *
    */
	@Override
	public int update(DBConnection con) throws SQLException
	{
		// Both shared maps are cleared first so that columns or keys from an earlier call on this
		// object do not slip into this statement.
		htColsAndValues.clear();
		htWhereClause.clear();

        if (m_FilesystemId == Integer.MIN_VALUE) throw new SQLException("ERROR: key FILESYSTEM_ID not found");
        // The keys go only into the where map, so this update cannot change FILESYSTEM_ID or
        // SNAPSHOT_ID; it rewrites non-key columns of the matching row.
        htWhereClause.put(getColumnInfo("FILESYSTEM_ID"), m_FilesystemId);

        if (m_SnapshotId == Integer.MIN_VALUE) throw new SQLException("ERROR: key SNAPSHOT_ID not found");
        htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));

        // A field left at its sentinel is missing from the values map, so it is not among the
        // columns passed to performUpdate.
        setNonKeyValues(htColsAndValues);

        if (htWhereClause.size() == 0)	throw new SQLException("Method does not work as no primary keys are specified for this table");
        // The int from performUpdate is returned unchanged.
        return (DBQueryAssistant.performUpdate("T_RES_FILESYSTEM_SNAPSHOT", con, htColsAndValues,htWhereClause));
	}
 /**  perform an SQL UPDATE statement to update this object in the database.
  *	 This methods takes hashtable as input and updates into table
    *
    *
    *    @exception  SQLException
    *
    */
    @Override
    public int update( DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException
    {
	if ( (con==null) || (htinput == null)) throw new SQLException("ERROR invalid input");

	// Only the where map is rebuilt; htColsAndValues is not touched, because htinput itself serves
	// as the values map.
	htWhereClause.clear();

        if (htinput.get(getColumnInfo("FILESYSTEM_ID")) == null) throw new SQLException(" ERROR: key FILESYSTEM_ID not found");
        // The key values are copied into the where clause but also stay in htinput, so they appear
        // both in the match condition and among the values being set.
        htWhereClause.put(getColumnInfo("FILESYSTEM_ID"), htinput.get(getColumnInfo("FILESYSTEM_ID")));

        if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
        htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));

        if (htWhereClause.size() == 0)	throw new SQLException("Method does not work as no primary keys are specified for this table");
        return (DBQueryAssistant.performUpdate("T_RES_FILESYSTEM_SNAPSHOT", con, htinput,htWhereClause));
    }
    /**  perform an SQL DELETE statement to delete this object  from the database.
    *
    * @param con		the connection to use
    *
    *    @exception  SQLException
    *
    */
    @Override
    public int delete( DBConnection con ) throws SQLException
    {
	htWhereClause.clear();

        // Only the two key fields decide which row is deleted; the non-key fields play no part,
        // whether set or not.
        if (m_FilesystemId == Integer.MIN_VALUE) throw new SQLException("ERROR: key FILESYSTEM_ID not found");
        htWhereClause.put(getColumnInfo("FILESYSTEM_ID"), m_FilesystemId);

        if (m_SnapshotId == Integer.MIN_VALUE) throw new SQLException("ERROR: key SNAPSHOT_ID not found");
        htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));

        if (htWhereClause.size() == 0)	throw new SQLException("Method does not work as no primary keys are specified for this table");
        return (DBQueryAssistant.performDelete("T_RES_FILESYSTEM_SNAPSHOT", con, htWhereClause));
    }
	/** perform an SQL DELETE statement to delete this object from the database.
    * 	This methods takes hashtable as input and deletes from table
    * @param con		the connection to use
    *
    *    @exception  SQLException
    *
    */
	@Override
	public int delete( DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException
	{
		if ( (con==null) || (htinput == null)) throw new SQLException("ERROR invalid input");

		// htinput is read only for its two keys and its other entries are ignored, so the where
		// clause always has exactly these two columns.
		htWhereClause.clear();

        if (htinput.get(getColumnInfo("FILESYSTEM_ID")) == null) throw new SQLException(" ERROR: key FILESYSTEM_ID not found");
        htWhereClause.put(getColumnInfo("FILESYSTEM_ID"), htinput.get(getColumnInfo("FILESYSTEM_ID")));

        if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
        htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));

        if (htWhereClause.size() == 0)	throw new SQLException("Method does not work as no primary keys are specified for this table");
        return (DBQueryAssistant.performDelete("T_RES_FILESYSTEM_SNAPSHOT", con, htWhereClause));
    }

    /**  performs an SQL SELECT statement for this FILESYSTEM_SNAPSHOT object in the database.  The
    *	 key attributes of the object are used as the "where" clause.
    *	 If a row is found, its values are set on this object.
    * @param con	the connection to use
    * @exception  SQLException
    *
    */
    @Override
    public boolean retrieve( DBConnection con) throws SQLException
    {
	// Kept outside the try so that the finally block can close the statement.
	DBResultSet DBrs = null;
	htWhereClause.clear();

        if (m_FilesystemId == Integer.MIN_VALUE) throw new SQLException("ERROR: key FILESYSTEM_ID not found");
        htWhereClause.put(getColumnInfo("FILESYSTEM_ID"), m_FilesystemId);

        if (m_SnapshotId == Integer.MIN_VALUE) throw new SQLException("ERROR: key SNAPSHOT_ID not found");
        htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));

        if (htWhereClause.size() == 0)	throw new SQLException("Method does not work as no primary keys are specified for this table");

        boolean res = false;
        try {
            // The null column argument goes to performRetrieve as it is; setFields then reads each
            // column by name from whatever row comes back.
            DBrs = DBQueryAssistant.performRetrieve("T_RES_FILESYSTEM_SNAPSHOT", con, htWhereClause, null);
            // Only the first row is read and any further rows are ignored, so the two keys
            // together are taken to identify one row.
            if (DBrs.next()) {
               // setFields overwrites every field, including both keys, with the row's values.
               setFields(con, DBrs);
               res = true;
            }
        } finally {
            // Closing the statement in finally releases it on success and on exception alike. The
            // null check covers performRetrieve throwing before DBrs is assigned.
            if (DBrs != null) {
                DBrs.getStatement().close();
            }
        }
        // false means no row matched, and in that case setFields never ran, so the fields are
        // unchanged.
        return res;
    }

    /**  Retrieve an object based on the key values in the specified hashtable.
    *
    * @param con	the connection to use
    *
    *    @exception  SQLException
    *
    */
	public static FilesystemSnapshot retrieve( DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException
	{
		if ( (con==null) || (htinput == null)) throw new SQLException("ERROR invalid input");

       	// A local where map is used because a static method has no instance maps, so calls to it
       	// share no state.
       	Hashtable<ColumnInfo, Object> htWhereClause = new Hashtable<ColumnInfo, Object>();
       	// Stays null when no row matches, and that null is what the caller receives.
       	FilesystemSnapshot el = null;

        if (htinput.get(getColumnInfo("FILESYSTEM_ID")) == null) throw new SQLException(" ERROR: key FILESYSTEM_ID not found");
        htWhereClause.put(getColumnInfo("FILESYSTEM_ID"), htinput.get(getColumnInfo("FILESYSTEM_ID")));

        if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
        htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));

        if (htWhereClause.size() == 0)	throw new SQLException("Method does not work as no primary keys are specified for this table");

		DBResultSet DBrs=null;
        try {
        		DBrs=DBQueryAssistant.performRetrieve("T_RES_FILESYSTEM_SNAPSHOT", con, htWhereClause, null);
		    	// As in the instance retrieve, only the first matching row becomes the returned
		    	// object.
		    	if ( DBrs.next() ){
   	        			el = new FilesystemSnapshot();
    			   		el.setFields(con, DBrs);
		    		}
        } finally {
                    	if (DBrs != null){
                        	DBrs.getStatement().close();
                    	}
        }
		return el;
    }

	/**
	 * Passes the caller's values and where maps through unchanged. Unlike the instance overloads,
	 * it checks only for null and needs no key column, so the where map alone decides which rows
	 * change.
	 */
	public static int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput, Hashtable<ColumnInfo,Object> htWhereClause) throws SQLException{
		if ( (con==null) || (htinput == null) || (htWhereClause == null)) throw new SQLException("ERROR invalid input");
		return (DBQueryAssistant.performUpdate("T_RES_FILESYSTEM_SNAPSHOT", con, htinput,htWhereClause));
	}

	/**
	* Remove all rows in the table that meet the specified criteria.
	*    htWhereClause is needed. If it is null, then a SQL exception is thrown.
	*
	*/
	public static int deletes(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException{
		// A non-null map passes this check even when it is empty; performDelete receives it as it
		// is.
		if ( (con==null) || (htWhereClause == null)) throw new SQLException("ERROR invalid input");
		return (DBQueryAssistant.performDelete("T_RES_FILESYSTEM_SNAPSHOT", con, htWhereClause));
	}

    /** Helper function which sets the values of the class attributes given a
    *	DBResultSet positioned at a valid row.
    *
    * @param con the connection to use
    *
    *    @exception SQLException
    *
    */
    @Override
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
    // Expects DBrs to be on a row already, since this method never calls next. Each column goes
    // through its inherited setter, read with the getter that matches the field type: getLong for
    // MAXFILES, getShort for the short columns and getTimestamp for the times. A caller must not
    // change a field's type without also changing its getter here.
    setSnapshotId (DBrs.getInt ("SNAPSHOT_ID"));
    setFilesystemId (DBrs.getInt ("FILESYSTEM_ID"));
    setComputerId (DBrs.getInt ("COMPUTER_ID"));
    setGroupId (DBrs.getInt ("GROUP_ID"));
    setLogicalDiskId (DBrs.getInt ("LOGICAL_DISK_ID"));
    setLogDiskId (DBrs.getInt ("LOG_DISK_ID"));
    setMaxfiles (DBrs.getLong ("MAXFILES"));
    setUsedInodes (DBrs.getDouble ("USED_INODES"));
    setFreeInodes (DBrs.getDouble ("FREE_INODES"));
    setPhysicalSize (DBrs.getDouble ("PHYSICAL_SIZE"));
    setCapacity (DBrs.getDouble ("CAPACITY"));
    setUsedSpace (DBrs.getDouble ("USED_SPACE"));
    setObjectUsedSpace (DBrs.getDouble ("OBJECT_USED_SPACE"));
    setFreeSpace (DBrs.getDouble ("FREE_SPACE"));
    setFileCount (DBrs.getDouble ("FILE_COUNT"));
    setDirectoryCount (DBrs.getDouble ("DIRECTORY_COUNT"));
    setLastScanTime (DBrs.getTimestamp ("LAST_SCAN_TIME"));
    setFilesystemType (DBrs.getShort ("FILESYSTEM_TYPE"));
    setUseCount (DBrs.getShort ("USE_COUNT"));
    setMountPoint (DBrs.getString ("MOUNT_POINT"));
    setDiscoveredTime (DBrs.getTimestamp ("DISCOVERED_TIME"));
    setScanningCompId (DBrs.getInt ("SCANNING_COMP_ID"));
    setExportName (DBrs.getString ("EXPORT_NAME"));
    setDetectable (DBrs.getShort ("DETECTABLE"));
    setUpdateTimestamp (DBrs.getTimestamp ("UPDATE_TIMESTAMP"));
    setRemoteMount (DBrs.getShort ("REMOTE_MOUNT"));
    setRemoteFilesystemId (DBrs.getInt ("REMOTE_FILESYSTEM_ID"));
    setName (DBrs.getString ("NAME"));
    setSnapshotToId (DBrs.getInt ("SNAPSHOT_TO_ID"));
    setUserAttrib1 (DBrs.getString ("USER_ATTRIB1"));
    setUserAttrib2 (DBrs.getString ("USER_ATTRIB2"));
    setUserAttrib3 (DBrs.getString ("USER_ATTRIB3"));
    setRemoteFilesystemName (DBrs.getString ("REMOTE_FILESYSTEM_NAME"));
    setRemoteSubsystemName (DBrs.getString ("REMOTE_SUBSYSTEM_NAME"));
    setRemoteSubsystemId (DBrs.getInt ("REMOTE_SUBSYSTEM_ID"));
    setCapWarning (DBrs.getInt ("CAP_WARNING"));
    setLimitWarning (DBrs.getShort ("LIMIT_WARNING"));
    setCapCritical (DBrs.getInt ("CAP_CRITICAL"));
    setLimitCritical (DBrs.getShort ("LIMIT_CRITICAL"));
    setCapZero (DBrs.getInt ("CAP_ZERO"));
    setPredQuality (DBrs.getDouble ("PRED_QUALITY"));
    setRACount (DBrs.getInt ("RA_COUNT"));
    setRASlope (DBrs.getDouble ("RA_SLOPE"));
    setRAIntercept (DBrs.getDouble ("RA_INTERCEPT"));
    }
}
