/*
 * Maps rows of the table T_RES_LOGICAL_DISK to LogicalDisk objects and runs inserts, updates,
 * deletes and keyed reads on that table through DBQueryAssistant. The instance methods build their
 * column maps from the inherited m_ fields, using the key field m_LogicalDiskId as the row
 * identity. The inherited maps htColsAndValues and htWhereClause are state shared between calls on
 * the same object, and each method clears them before refilling. Overloads that take a Hashtable
 * use the caller's column map instead of the fields. setFields copies one fetched row into the
 * fields and is used both by retrieve and by the nested cursor, which walks many rows.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResLogicalDiskTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

public class LogicalDisk extends TResLogicalDiskTable{
    
    /**
     * Cursor over rows of T_RES_LOGICAL_DISK that turns the current row of the inherited DBrs into
     * a LogicalDisk, either as a new object or by refilling one reused object.
     */
    public static class LogicalDiskCursor extends DBCursor{
        /**
         * Single object reused by getAttributes for every row, so its contents change each time
         * that method is called.
         */
        private LogicalDisk element = new LogicalDisk();
        /**
         * Kept so that setFields can be handed the same connection the cursor was opened with.
         */
        private DBConnection con;
        // constructor
        public LogicalDiskCursor(DBConnection con, Hashtable htWhereClause, Vector columns ) throws SQLException{
            // Passes the table name, the caller's where-clause map and the column list on to
            // DBCursor.
            super("T_RES_LOGICAL_DISK", con, htWhereClause, columns);
            this.con = con;
        }
        // the get element method
        public LogicalDisk getObject() throws SQLException{
            LogicalDisk el = null;
            // When DBCursor's DBrs is null there is no row to copy, and null is returned instead
            // of an object.
            if ( DBrs != null ){
                el = new LogicalDisk();
                el.setFields(con, DBrs);
            }
            return el;
        }
        // the get element with less memory overhead
        public LogicalDisk getAttributes() throws SQLException{
            if ( DBrs != null ){
                element.setFields(con, DBrs);
                return element;
            } else {
                return null;
            }
        }
    }

    /**
     * Convenience factory with the same arguments as the LogicalDiskCursor constructor.
     */
    public static LogicalDiskCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns ) throws SQLException {
        return new LogicalDiskCursor(con, htWhereClause, columns );
    }
    
    public LogicalDisk(){
        super();
        // Runs clear() so a new object starts from the state that clear() sets up, which the key
        // checks in insert, update, delete and retrieve compare against.
        clear();
    }
    public LogicalDisk(int LogicalDiskId, int ParentLogdiskId, String LogicalDiskType, double Capacity, short MirrorCount, String IsSwap, short UseCount, int SnapSourceId, String IsVcmdb, String ReplicationMode, String NotExposed, double Overhead, int VolgroupId, String LunIdentity, int Ssraidl, short StorageType, Timestamp UpdateTimestamp, int HypervisorId, short ConsolidatedStatus, short OperationalStatus, short Detectable, double PhysicalSize, double AvailableSize, String Uid, String Name, String Comment, short PropagatedStatus, short AckStatus){
        super();
        
        // clear() runs before the assignments, so every field it resets is then overwritten by the
        // matching argument.
        clear();
        
        m_LogicalDiskId = LogicalDiskId;
        m_ParentLogdiskId = ParentLogdiskId;
        m_LogicalDiskType = LogicalDiskType;
        m_Capacity = Capacity;
        m_MirrorCount = MirrorCount;
        m_IsSwap = IsSwap;
        m_UseCount = UseCount;
        m_SnapSourceId = SnapSourceId;
        m_IsVcmdb = IsVcmdb;
        m_ReplicationMode = ReplicationMode;
        m_NotExposed = NotExposed;
        m_Overhead = Overhead;
        m_VolgroupId = VolgroupId;
        m_LunIdentity = LunIdentity;
        m_Ssraidl = Ssraidl;
        m_StorageType = StorageType;
        m_UpdateTimestamp = UpdateTimestamp;
        m_HypervisorId = HypervisorId;
        m_ConsolidatedStatus = ConsolidatedStatus;
        m_OperationalStatus = OperationalStatus;
        m_Detectable = Detectable;
        m_PhysicalSize = PhysicalSize;
        m_AvailableSize = AvailableSize;
        m_Uid = Uid;
        m_Name = Name;
        m_Comment = Comment;
        m_PropagatedStatus = PropagatedStatus;
        m_AckStatus = AckStatus;
    }

    /**
     * Puts every non-key field that is not at its "unset" sentinel into the given map, keyed by
     * getColumnInfo for its column. Integers and shorts are compared with MIN_VALUE, doubles with
     * Double.MIN_VALUE, and strings and the timestamp with the DBConstants invalid values. Skipped
     * columns are simply absent from the map, so an update leaves them unchanged and an insert
     * does not name them.
     */
    private void setNonKeyValues(Hashtable htColsAndValues){
        if ( m_ParentLogdiskId != Integer.MIN_VALUE )
            htColsAndValues.put( getColumnInfo("PARENT_LOGDISK_ID"), String.valueOf( m_ParentLogdiskId ) );
        
        if ( m_LogicalDiskType != DBConstants.INVALID_STRING_VALUE )
            htColsAndValues.put( getColumnInfo("LOGICAL_DISK_TYPE"), m_LogicalDiskType );
        
        // Numbers are stored as text, for example a capacity of 512.0 goes in as "512.0", while a
        // capacity left at Double.MIN_VALUE adds no CAPACITY entry.
        if ( m_Capacity != Double.MIN_VALUE )
            htColsAndValues.put( getColumnInfo("CAPACITY"), String.valueOf( m_Capacity ) );
        
        if ( m_MirrorCount != Short.MIN_VALUE )
            htColsAndValues.put( getColumnInfo("MIRROR_COUNT"), String.valueOf( m_MirrorCount ) );
        
        if ( m_IsSwap != DBConstants.INVALID_STRING_VALUE )
            htColsAndValues.put( getColumnInfo("IS_SWAP"), m_IsSwap );
        
        if ( m_UseCount != Short.MIN_VALUE )
            htColsAndValues.put( getColumnInfo("USE_COUNT"), String.valueOf( m_UseCount ) );
        
        if ( m_SnapSourceId != Integer.MIN_VALUE )
            htColsAndValues.put( getColumnInfo("SNAP_SOURCE_ID"), String.valueOf( m_SnapSourceId ) );
        
        if ( m_IsVcmdb != DBConstants.INVALID_STRING_VALUE )
            htColsAndValues.put( getColumnInfo("IS_VCMDB"), m_IsVcmdb );
        
        if ( m_ReplicationMode != DBConstants.INVALID_STRING_VALUE )
            htColsAndValues.put( getColumnInfo("REPLICATION_MODE"), m_ReplicationMode );
        
        if ( m_NotExposed != DBConstants.INVALID_STRING_VALUE )
            htColsAndValues.put( getColumnInfo("NOT_EXPOSED"), m_NotExposed );
        
        if ( m_Overhead != Double.MIN_VALUE )
            htColsAndValues.put( getColumnInfo("OVERHEAD"), String.valueOf( m_Overhead ) );
        
        if ( m_VolgroupId != Integer.MIN_VALUE )
            htColsAndValues.put( getColumnInfo("VOLGROUP_ID"), String.valueOf( m_VolgroupId ) );
        
        if ( m_LunIdentity != DBConstants.INVALID_STRING_VALUE )
            htColsAndValues.put( getColumnInfo("LUN_IDENTITY"), m_LunIdentity );
        
        if ( m_Ssraidl != Integer.MIN_VALUE )
            htColsAndValues.put( getColumnInfo("SSRAIDL"), String.valueOf( m_Ssraidl ) );
        
        if ( m_StorageType != Short.MIN_VALUE )
            htColsAndValues.put( getColumnInfo("STORAGE_TYPE"), String.valueOf( m_StorageType ) );
        
        // The timestamp is the only value stored as an object rather than a String.
        if ( m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE )
            htColsAndValues.put( getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp );
        
        if ( m_HypervisorId != Integer.MIN_VALUE )
            htColsAndValues.put( getColumnInfo("HYPERVISOR_ID"), String.valueOf( m_HypervisorId ) );
        
        if ( m_ConsolidatedStatus != Short.MIN_VALUE )
            htColsAndValues.put( getColumnInfo("CONSOLIDATED_STATUS"), String.valueOf( m_ConsolidatedStatus ) );
        
        if ( m_OperationalStatus != Short.MIN_VALUE )
            htColsAndValues.put( getColumnInfo("OPERATIONAL_STATUS"), String.valueOf( m_OperationalStatus ) );
        
        if ( m_Detectable != Short.MIN_VALUE )
            htColsAndValues.put( getColumnInfo("DETECTABLE"), String.valueOf( m_Detectable ) );
        
        if ( m_PhysicalSize != Double.MIN_VALUE )
            htColsAndValues.put( getColumnInfo("PHYSICAL_SIZE"), String.valueOf( m_PhysicalSize ) );
        
        if ( m_AvailableSize != Double.MIN_VALUE )
            htColsAndValues.put( getColumnInfo("AVAILABLE_SIZE"), String.valueOf( m_AvailableSize ) );
        
        if ( m_Uid != DBConstants.INVALID_STRING_VALUE )
            htColsAndValues.put( getColumnInfo("UID"), m_Uid );
        
        if ( m_Name != DBConstants.INVALID_STRING_VALUE )
            htColsAndValues.put( getColumnInfo("NAME"), m_Name );
        
        if ( m_Comment != DBConstants.INVALID_STRING_VALUE )
            htColsAndValues.put( getColumnInfo("COMMENT"), m_Comment );
        
        if ( m_PropagatedStatus != Short.MIN_VALUE )
            htColsAndValues.put( getColumnInfo("PROPAGATED_STATUS"), String.valueOf( m_PropagatedStatus ) );
        
        if ( m_AckStatus != Short.MIN_VALUE )
            htColsAndValues.put( getColumnInfo("ACK_STATUS"), String.valueOf( m_AckStatus ) );
    }
    
    /**
     * Inserts one row from this object's fields and returns the result of performInsert.
     */
    public boolean insert(DBConnection con) throws SQLException{
        // Clearing removes entries left by an earlier insert on this object, so only current
        // values are written.
        htColsAndValues.clear();
        
        // The key must have been set, because a row without LOGICAL_DISK_ID is refused here before
        // any database call is made.
        if (m_LogicalDiskId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key LOGICAL_DISK_ID not found");
        
        htColsAndValues.put( getColumnInfo("LOGICAL_DISK_ID"), String.valueOf( m_LogicalDiskId ) );

        // Non-key columns are added after the key, and sentinel-valued ones are left out.
        setNonKeyValues( htColsAndValues );

        return DBQueryAssistant.performInsert( "T_RES_LOGICAL_DISK", con, htColsAndValues );
    }
    
    /**
     * Inserts the caller's map exactly as given, without reading or changing this object's fields.
     */
    public boolean insert(DBConnection con, Hashtable htinput) throws SQLException{
        if ((con == null) || (htinput == null))
            throw new SQLException( "ERROR invalid input" );

        // The map must contain the key column under the same getColumnInfo key that
        // setNonKeyValues uses.
        if( htinput.get( getColumnInfo("LOGICAL_DISK_ID") ) == null)
            throw new SQLException(" ERROR: key LOGICAL_DISK_ID not found");

        return DBQueryAssistant.performInsert( "T_RES_LOGICAL_DISK", con, htinput );
    }
    
    /**
     * Updates the row whose LOGICAL_DISK_ID equals m_LogicalDiskId, setting only the fields that
     * are not at their sentinel.
     */
    public int update(DBConnection con) throws SQLException{
        htColsAndValues.clear();
        htWhereClause.clear();

        // The key goes only into the where clause, not into the SET values, so this method cannot
        // change a row's key.
        if (m_LogicalDiskId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key LOGICAL_DISK_ID not found");
        else
            htWhereClause.put( getColumnInfo("LOGICAL_DISK_ID"), String.valueOf( m_LogicalDiskId ) );
        
        setNonKeyValues( htColsAndValues );
        
        if (htWhereClause.size() == 0){
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        // Returns whatever performUpdate returns for the given SET map and where clause.
        return DBQueryAssistant.performUpdate( "T_RES_LOGICAL_DISK", con, htColsAndValues, htWhereClause);
        
    }
    
    /**
     * Uses the caller's map both as the SET values and as the source of the key for the where
     * clause.
     */
    public int update(DBConnection con, Hashtable htinput) throws SQLException{
        if ((con == null) || (htinput == null))
            throw new SQLException( "ERROR invalid input" );
        
        // Only the where clause is cleared here, because htColsAndValues is not used and htinput
        // is passed on directly.
        htWhereClause.clear();
        
        if(htinput.get( getColumnInfo("LOGICAL_DISK_ID") ) == null)
            throw new SQLException(" ERROR: key LOGICAL_DISK_ID not found");
        else
            htWhereClause.put(getColumnInfo("LOGICAL_DISK_ID"), htinput.get( getColumnInfo("LOGICAL_DISK_ID") ));

        if (htWhereClause.size() == 0){
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }

        // The key column stays inside htinput, so it is also written as a SET value, with the same
        // value it is matched on.
        return DBQueryAssistant.performUpdate( "T_RES_LOGICAL_DISK", con, htinput, htWhereClause);
    }
    
    /**
     * Deletes the row matching m_LogicalDiskId; other fields are ignored.
     */
    public int delete(DBConnection con) throws SQLException{
        htWhereClause.clear();

        if (m_LogicalDiskId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key LOGICAL_DISK_ID not found");
        else
            htWhereClause.put( getColumnInfo("LOGICAL_DISK_ID"), String.valueOf( m_LogicalDiskId ) );
        
        if (htWhereClause.size() == 0){
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        
        return DBQueryAssistant.performDelete( "T_RES_LOGICAL_DISK", con, htWhereClause );
        
    }
    
    /**
     * Deletes the row whose key is taken from the caller's map; other entries in the map play no
     * part.
     */
    public int delete(DBConnection con, Hashtable htinput) throws SQLException{
        if ((con == null) || (htinput == null))
            throw new SQLException( "ERROR invalid input" );
        
        htWhereClause.clear();
        
        if(htinput.get( getColumnInfo("LOGICAL_DISK_ID") ) == null)
            throw new SQLException(" ERROR: key LOGICAL_DISK_ID not found");
        else
            htWhereClause.put(getColumnInfo("LOGICAL_DISK_ID"), htinput.get( getColumnInfo("LOGICAL_DISK_ID") ));

        if (htWhereClause.size() == 0){
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }

        return DBQueryAssistant.performDelete( "T_RES_LOGICAL_DISK", con, htWhereClause );
    }

    /**
     * Loads the row with key m_LogicalDiskId into this object, returning true if a row was found
     * and false otherwise, in which case the fields are left as they were.
     */
    public boolean retrieve(DBConnection con) throws SQLException{
        htWhereClause.clear();

        if (m_LogicalDiskId == Integer.MIN_VALUE){
            throw new SQLException("ERROR: key LOGICAL_DISK_ID not found");
        }
        else {htWhereClause.put( getColumnInfo("LOGICAL_DISK_ID"), String.valueOf( m_LogicalDiskId ) );
        }
        
        if (htWhereClause.size() == 0){
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        
        DBResultSet DBrs = null;
        boolean res=false;
        try {
            // A null column list is passed, so the query's columns are left to performRetrieve.
            DBrs = DBQueryAssistant.performRetrieve( "T_RES_LOGICAL_DISK", con, htWhereClause, null );
            
            // Only the first matching row is read.
            if(DBrs.next()){
                setFields(con, DBrs);
                res=true;
            }
        } finally{
            // The statement behind the result set is closed even if setFields throws; if
            // performRetrieve itself failed, DBrs is still null and nothing is closed.
            if (DBrs != null)
                DBrs.getStatement().close();
        }
        return res;
    }
    
    /**
     * Static lookup by the key in the caller's map, returning a new LogicalDisk for the first
     * matching row or null when none matches.
     */
    public static LogicalDisk retrieve(DBConnection con, Hashtable htinput) throws SQLException{
        if ((con == null) || (htinput == null))
            throw new SQLException( "ERROR invalid input" );
        
        // A local map is used instead of the inherited field, since this method has no instance to
        // hold one.
        Hashtable htWhereClause = new Hashtable();
        LogicalDisk el = null;
        
        if( htinput.get( getColumnInfo("LOGICAL_DISK_ID") ) == null)
            throw new SQLException(" ERROR: key LOGICAL_DISK_ID not found");

        htWhereClause.put(getColumnInfo("LOGICAL_DISK_ID"), htinput.get( getColumnInfo("LOGICAL_DISK_ID") ));
        
        if (htWhereClause.size() == 0){
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        
        DBResultSet DBrs = null;
        try {
            DBrs = DBQueryAssistant.performRetrieve( "T_RES_LOGICAL_DISK", con, htWhereClause, null );
            
            if(DBrs.next()){
                el = new LogicalDisk();
                el.setFields(con, DBrs);
            }
        } finally{
            if (DBrs != null)
                DBrs.getStatement().close();
        }
        return el;
    }

    /**
     * Static update with a where clause chosen entirely by the caller, so it may match any number
     * of rows, including none; no key check is made.
     */
    public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException{
        if ((con == null) || (htinput == null) || (htWhereClause == null))
    		throw new SQLException( "ERROR invalid input" );
        
        return DBQueryAssistant.performUpdate( "T_RES_LOGICAL_DISK", con, htinput, htWhereClause);
    }
    
    /**
     * Static delete with a where clause chosen entirely by the caller; unlike the instance delete
     * methods, it does not require LOGICAL_DISK_ID.
     */
    public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException{
        if ((con == null) || (htWhereClause == null))
            throw new SQLException( "ERROR invalid input" );
        
        return DBQueryAssistant.performDelete( "T_RES_LOGICAL_DISK", con, htWhereClause);
    }

    /**
     * Copies every column of the current row, key included, through the matching setter, so the
     * result set must contain all of these columns.
     */
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException{
        setLogicalDiskId( DBrs.getInt("LOGICAL_DISK_ID") );
        setParentLogdiskId( DBrs.getInt("PARENT_LOGDISK_ID") );
        setLogicalDiskType( DBrs.getString("LOGICAL_DISK_TYPE") );
        setCapacity( DBrs.getDouble("CAPACITY") );
        setMirrorCount( DBrs.getShort("MIRROR_COUNT") );
        setIsSwap( DBrs.getString("IS_SWAP") );
        setUseCount( DBrs.getShort("USE_COUNT") );
        setSnapSourceId( DBrs.getInt("SNAP_SOURCE_ID") );
        setIsVcmdb( DBrs.getString("IS_VCMDB") );
        setReplicationMode( DBrs.getString("REPLICATION_MODE") );
        setNotExposed( DBrs.getString("NOT_EXPOSED") );
        setOverhead( DBrs.getDouble("OVERHEAD") );
        setVolgroupId( DBrs.getInt("VOLGROUP_ID") );
        setLunIdentity( DBrs.getString("LUN_IDENTITY") );
        setSsraidl( DBrs.getInt("SSRAIDL") );
        setStorageType( DBrs.getShort("STORAGE_TYPE") );
        setUpdateTimestamp( DBrs.getTimestamp("UPDATE_TIMESTAMP") );
        setHypervisorId( DBrs.getInt("HYPERVISOR_ID") );
        setConsolidatedStatus( DBrs.getShort("CONSOLIDATED_STATUS") );
        setOperationalStatus( DBrs.getShort("OPERATIONAL_STATUS") );
        setDetectable( DBrs.getShort("DETECTABLE") );
        setPhysicalSize( DBrs.getDouble("PHYSICAL_SIZE") );
        setAvailableSize( DBrs.getDouble("AVAILABLE_SIZE") );
        setUid( DBrs.getString("UID") );
        setName( DBrs.getString("NAME") );
        setComment( DBrs.getString("COMMENT") );
        setPropagatedStatus( DBrs.getShort("PROPAGATED_STATUS") );
        setAckStatus( DBrs.getShort("ACK_STATUS") );
    }
}
