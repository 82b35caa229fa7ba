/*
 * Maps rows of the T_RES_VDISK_COPY_SNAPSHOT table to objects and back, keyed by the four columns
 * SNAPSHOT_ID, SUBSYSTEM_ID, VOLUME_ID and COPY_ID. Instance methods build their SQL input from
 * the object's own fields, treating each type's minimum value, the invalid timestamp constant and
 * the invalid string constant as "not set", while the Hashtable overloads take column-to-value
 * maps from the caller. Every keyed operation checks all four keys before calling
 * DBQueryAssistant, so a missing key ends in an SQLException and no statement runs. Reads come
 * back through setFields, which both the retrieve methods and the nested cursor use to copy one
 * result-set row into an object. The instance methods clear and refill the shared htColsAndValues
 * and htWhereClause maps on each call, so one object should not run two of them at the same time.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResVdiskCopySnapshotTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Row object for the snapshot table; the column fields (m_SnapshotId and the rest), the shared
 * maps and getColumnInfo come from the parent table class.
 */
public class VdiskCopySnapshot extends TResVdiskCopySnapshotTable
{

	/**
	 * Iterates over the rows selected by a where map and column list, turning the current row into
	 * a VdiskCopySnapshot on request.
	 */
	public static class VdiskCopySnapshotCursor extends DBCursor
 	{
	    /**
	     * Reused holder that getAttributes refills on every call, so the cursor allocates no new
	     * object per row on that path.
	     */
	    private VdiskCopySnapshot element = new VdiskCopySnapshot();
        /**
         * Kept because setFields needs the connection each time a row is turned into an object.
         */
        private DBConnection con;

	    /**
	     * Constructor
	     */
	      public VdiskCopySnapshotCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
	    {
	        // The table name, the filter map and the column list all go to DBCursor, which owns
	        // the query and the DBrs result set read below.
	        super("T_RES_VDISK_COPY_SNAPSHOT",con,htWhereClause,columns);
            this.con = con;
        }
        
        /**
          * Returns a new VdiskCopySnapshot object built from the current row of the ResultSet
          */
        public VdiskCopySnapshot getObject() throws SQLException 
        {
            // Stays null when the cursor has no result set, so callers must check for null before
            // use.
            VdiskCopySnapshot el = null;
            if (DBrs != null)
            {
                // A fresh object per call, so each returned value keeps its own row even after the
                // cursor moves on.
                el = new VdiskCopySnapshot();
                el.setFields(con, DBrs);
            }
            return el;
        }
        
        /**
          * Sets value of a single VdiskCopySnapshot object held in this Cursor
          */
        public VdiskCopySnapshot getAttributes() throws SQLException 
        {
            // Unlike getObject, this returns the same element each time, so a reference kept from
            // an earlier row is overwritten when the next row is read.
            if (DBrs != null)
            {
                element.setFields(con, DBrs);
                return element;
            }
            return null;
        }
    }

    
    /**
     * Convenience factory; the cursor is built at once, so any SQLException from opening it is
     * thrown here.
     */
    public static VdiskCopySnapshotCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException 
    {
        return new VdiskCopySnapshotCursor(con,htWhereClause,columns);
    }

    
    /**
     * Starts from the cleared state, the one in which the key checks below treat every key as
     * missing until it is set.
     */
    public VdiskCopySnapshot()
    {
        clear();
    }


    /**
     * Takes a value for every one of the 25 columns; passing a type's minimum value for a non-key
     * column marks it unset, so insert and update leave it out.
     */
    public VdiskCopySnapshot(int SnapshotId,
                    int VdiskCopyId,
                    int Svid,
                    int SubsystemId,
                    String VolumeId,
                    short CopyId,
                    int PoolId,
                    short IsPrimary,
                    short VdiskType,
                    short IsSeVolume,
                    Timestamp UpdateTimestamp,
                    short Detectable,
                    int GrainSize,
                    short WarningLevel,
                    short IsAutoexpand,
                    long RealCapacity,
                    long UsedCapacity,
                    short IsCompressed,
                    int SnapshotToId,
                    long UncompressedUsedCapacity,
                    long UnallocatableSpace,
                    short SyncRate,
                    short IsDataReduction,
                    long UnreducedCapacity,
                    short IsEncrypted)
    {
        // Cleared first so the object starts from the same base as the no-argument constructor
        // before all 25 fields are overwritten.
        clear();
        m_SnapshotId = SnapshotId;
        m_VdiskCopyId = VdiskCopyId;
        m_Svid = Svid;
        m_SubsystemId = SubsystemId;
        m_VolumeId = VolumeId;
        m_CopyId = CopyId;
        m_PoolId = PoolId;
        m_IsPrimary = IsPrimary;
        m_VdiskType = VdiskType;
        m_IsSeVolume = IsSeVolume;
        m_UpdateTimestamp = UpdateTimestamp;
        m_Detectable = Detectable;
        m_GrainSize = GrainSize;
        m_WarningLevel = WarningLevel;
        m_IsAutoexpand = IsAutoexpand;
        m_RealCapacity = RealCapacity;
        m_UsedCapacity = UsedCapacity;
        m_IsCompressed = IsCompressed;
        m_SnapshotToId = SnapshotToId;
        m_UncompressedUsedCapacity = UncompressedUsedCapacity;
        m_UnallocatableSpace = UnallocatableSpace;
        m_SyncRate = SyncRate;
        m_IsDataReduction = IsDataReduction;
        m_UnreducedCapacity = UnreducedCapacity;
        m_IsEncrypted = IsEncrypted;
    }


    /**
     * Adds each of the 21 non-key columns whose field is not its sentinel, converting numbers to
     * strings; for example a PoolId of 7 becomes the entry POOL_ID -> "7", while a PoolId of
     * Integer.MIN_VALUE adds nothing.
     */
    private void setNonKeyValues(Hashtable htColsAndValues) 
    {
        // Set all non-key column values, if they are to be set i.e. if they are NOT the INVALID value
        if (m_VdiskCopyId != Integer.MIN_VALUE) 
        {
            htColsAndValues.put(getColumnInfo("VDISK_COPY_ID"), String.valueOf(m_VdiskCopyId));
        }
        if (m_Svid != Integer.MIN_VALUE) 
        {
            htColsAndValues.put(getColumnInfo("SVID"), String.valueOf(m_Svid));
        }
        if (m_PoolId != Integer.MIN_VALUE) 
        {
            htColsAndValues.put(getColumnInfo("POOL_ID"), String.valueOf(m_PoolId));
        }
        if (m_IsPrimary != Short.MIN_VALUE) 
        {
            htColsAndValues.put(getColumnInfo("IS_PRIMARY"), String.valueOf(m_IsPrimary));
        }
        if (m_VdiskType != Short.MIN_VALUE) 
        {
            htColsAndValues.put(getColumnInfo("VDISK_TYPE"), String.valueOf(m_VdiskType));
        }
        if (m_IsSeVolume != Short.MIN_VALUE) 
        {
            htColsAndValues.put(getColumnInfo("IS_SE_VOLUME"), String.valueOf(m_IsSeVolume));
        }
        // The timestamp is stored as the Timestamp object itself, not as a string like the numeric
        // columns.
        if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE) 
        {
            htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
        }
        if (m_Detectable != Short.MIN_VALUE) 
        {
            htColsAndValues.put(getColumnInfo("DETECTABLE"), String.valueOf(m_Detectable));
        }
        if (m_GrainSize != Integer.MIN_VALUE) 
        {
            htColsAndValues.put(getColumnInfo("GRAIN_SIZE"), String.valueOf(m_GrainSize));
        }
        if (m_WarningLevel != Short.MIN_VALUE) 
        {
            htColsAndValues.put(getColumnInfo("WARNING_LEVEL"), String.valueOf(m_WarningLevel));
        }
        if (m_IsAutoexpand != Short.MIN_VALUE) 
        {
            htColsAndValues.put(getColumnInfo("IS_AUTOEXPAND"), String.valueOf(m_IsAutoexpand));
        }
        if (m_RealCapacity != Long.MIN_VALUE) 
        {
            htColsAndValues.put(getColumnInfo("REAL_CAPACITY"), String.valueOf(m_RealCapacity));
        }
        if (m_UsedCapacity != Long.MIN_VALUE) 
        {
            htColsAndValues.put(getColumnInfo("USED_CAPACITY"), String.valueOf(m_UsedCapacity));
        }
        if (m_IsCompressed != Short.MIN_VALUE) 
        {
            htColsAndValues.put(getColumnInfo("IS_COMPRESSED"), String.valueOf(m_IsCompressed));
        }
        if (m_SnapshotToId != Integer.MIN_VALUE) 
        {
            htColsAndValues.put(getColumnInfo("SNAPSHOT_TO_ID"), String.valueOf(m_SnapshotToId));
        }
        if (m_UncompressedUsedCapacity != Long.MIN_VALUE) 
        {
            htColsAndValues.put(getColumnInfo("UNCOMPRESSED_USED_CAPACITY"), String.valueOf(m_UncompressedUsedCapacity));
        }
        if (m_UnallocatableSpace != Long.MIN_VALUE) 
        {
            htColsAndValues.put(getColumnInfo("UNALLOCATABLE_SPACE"), String.valueOf(m_UnallocatableSpace));
        }
        if (m_SyncRate != Short.MIN_VALUE) 
        {
            htColsAndValues.put(getColumnInfo("SYNC_RATE"), String.valueOf(m_SyncRate));
        }
        if (m_IsDataReduction != Short.MIN_VALUE) 
        {
            htColsAndValues.put(getColumnInfo("IS_DATAREDUCTION"), String.valueOf(m_IsDataReduction));
        }
        if (m_UnreducedCapacity != Long.MIN_VALUE) 
        {
            htColsAndValues.put(getColumnInfo("UNREDUCED_CAPACITY"), String.valueOf(m_UnreducedCapacity));
        }
        if (m_IsEncrypted != Short.MIN_VALUE) 
        {
            htColsAndValues.put(getColumnInfo("IS_ENCRYPTED"), String.valueOf(m_IsEncrypted));
        }
    }


    @Override
    public boolean insert(DBConnection con) throws SQLException 
    {
        // Emptied first so values from an earlier insert or update on this object do not leak into
        // this statement.
        htColsAndValues.clear();
        // Set primary key(s)
        if (m_SnapshotId == Integer.MIN_VALUE) 
        {
            // Each key is checked before it is added, so a missing key throws before any statement
            // is sent and leaves the map partly filled.
            throw new SQLException("ERROR: key SNAPSHOT_ID not found");
        }
        htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
        if (m_SubsystemId == Integer.MIN_VALUE) 
        {
            throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
        }
        htColsAndValues.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
        // The volume id is put in as given, without the string conversion the numeric keys get.
        if (m_VolumeId == DBConstants.INVALID_STRING_VALUE) 
        {
            throw new SQLException("ERROR: key VOLUME_ID not found");
        }
        htColsAndValues.put(getColumnInfo("VOLUME_ID"), m_VolumeId);
        if (m_CopyId == Short.MIN_VALUE) 
        {
            throw new SQLException("ERROR: key COPY_ID not found");
        }
        htColsAndValues.put(getColumnInfo("COPY_ID"), String.valueOf(m_CopyId));
        // With keys 12, 3, a volume id, copy 0 and only PoolId 7 set, the map ends with five
        // entries: the four keys plus POOL_ID -> "7".
        setNonKeyValues(htColsAndValues);
        
        // The boolean result is whatever DBQueryAssistant reports for the insert.
        return DBQueryAssistant.performInsert("T_RES_VDISK_COPY_SNAPSHOT",con,htColsAndValues);
    }


    @Override
    public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
    {
        // The caller's map supplies the whole row; only the presence of the four keys is checked,
        // and their values are used as they stand.
        if (con == null || htinput == null) 
        {
            throw new SQLException("ERROR invalid input");
        }
        // check pk
        if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) 
        {
            throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
        }
        if (htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null) 
        {
            throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
        }
        if (htinput.get(getColumnInfo("VOLUME_ID")) == null) 
        {
            throw new SQLException(" ERROR: key VOLUME_ID not found");
        }
        if (htinput.get(getColumnInfo("COPY_ID")) == null) 
        {
            throw new SQLException(" ERROR: key COPY_ID not found");
        }
        
        // The caller's map is passed unchanged, so it must already use getColumnInfo keys and hold
        // values DBQueryAssistant accepts.
        return DBQueryAssistant.performInsert("T_RES_VDISK_COPY_SNAPSHOT",con,htinput);
    }


    @Override
    public int update(DBConnection con) throws SQLException
    {
        htColsAndValues.clear();
        // Both shared maps are reset: keys go to the where map, and changed values go to the
        // column map.
        htWhereClause.clear();
        // Set primary key(s)
        if (m_SnapshotId == Integer.MIN_VALUE) 
        {
            throw new SQLException("ERROR: key SNAPSHOT_ID not found");
        }
        htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
        if (m_SubsystemId == Integer.MIN_VALUE) 
        {
            throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
        }
        htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
        if (m_VolumeId == DBConstants.INVALID_STRING_VALUE) 
        {
            throw new SQLException("ERROR: key VOLUME_ID not found");
        }
        htWhereClause.put(getColumnInfo("VOLUME_ID"), m_VolumeId);
        if (m_CopyId == Short.MIN_VALUE) 
        {
            throw new SQLException("ERROR: key COPY_ID not found");
        }
        htWhereClause.put(getColumnInfo("COPY_ID"), String.valueOf(m_CopyId));
        // Only set non-key columns become part of the change; key columns are used only to select
        // the row and are not in the change map.
        setNonKeyValues(htColsAndValues);
        // Make sure table to be updated has primary keys specified
        if (htWhereClause.size() == 0) 
        {
            // All four keys were added above, so this check cannot be reached from this path.
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }

        // Returns the count that performUpdate reports for the matched rows.
        return DBQueryAssistant.performUpdate("T_RES_VDISK_COPY_SNAPSHOT",con,htColsAndValues,htWhereClause);
    }


    @Override
    public int update(DBConnection con, Hashtable htinput) throws SQLException 
    {
        if (con == null || htinput == null) 
        {
            throw new SQLException("ERROR invalid input");
        }
        // Only the where map is rebuilt; the caller's map is used as the change set, so it still
        // contains the key columns as well.
        htWhereClause.clear();
        // check pk
        if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
        {
            throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
        }
        // Key values are copied from the caller's map without conversion, so their types are
        // whatever the caller put in.
        htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
        if (htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null)
        {
            throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
        }
        htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), htinput.get(getColumnInfo("SUBSYSTEM_ID")));
        if (htinput.get(getColumnInfo("VOLUME_ID")) == null)
        {
            throw new SQLException(" ERROR: key VOLUME_ID not found");
        }
        htWhereClause.put(getColumnInfo("VOLUME_ID"), htinput.get(getColumnInfo("VOLUME_ID")));
        if (htinput.get(getColumnInfo("COPY_ID")) == null)
        {
            throw new SQLException(" ERROR: key COPY_ID not found");
        }
        htWhereClause.put(getColumnInfo("COPY_ID"), htinput.get(getColumnInfo("COPY_ID")));
        // Make sure table to be updated has primary keys specified
        if (htWhereClause.size() == 0) 
        {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }

        // The key columns appear in both the change map and the where map, so they are set to the
        // values they were matched on.
        return DBQueryAssistant.performUpdate("T_RES_VDISK_COPY_SNAPSHOT",con,htinput,htWhereClause);
    }


    @Override
    public int delete(DBConnection con) throws SQLException
    {
        // Only the where map is needed for a delete; the column map is left as it was.
        htWhereClause.clear();
        // Set primary key(s)
        if (m_SnapshotId == Integer.MIN_VALUE) 
        {
            throw new SQLException("ERROR: key SNAPSHOT_ID not found");
        }
        htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
        if (m_SubsystemId == Integer.MIN_VALUE) 
        {
            throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
        }
        htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
        if (m_VolumeId == DBConstants.INVALID_STRING_VALUE) 
        {
            throw new SQLException("ERROR: key VOLUME_ID not found");
        }
        htWhereClause.put(getColumnInfo("VOLUME_ID"), m_VolumeId);
        if (m_CopyId == Short.MIN_VALUE) 
        {
            throw new SQLException("ERROR: key COPY_ID not found");
        }
        htWhereClause.put(getColumnInfo("COPY_ID"), String.valueOf(m_CopyId));
        // Make sure table has primary keys specified
        if (htWhereClause.size() == 0) 
        {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        // Deletes by the full key, so at most the rows matching all four values are removed.
        return DBQueryAssistant.performDelete("T_RES_VDISK_COPY_SNAPSHOT",con,htWhereClause);
    }


    @Override
    public int delete(DBConnection con, Hashtable htinput) throws SQLException 
    {
        if (con == null || htinput == null)
        {
            throw new SQLException("ERROR invalid input");
        }
        // Only the four key entries are copied into the where map; any other entries in the
        // caller's map are ignored.
        htWhereClause.clear();
        // check pk
        if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
        {
            throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
        }
        htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
        if (htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null)
        {
            throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
        }
        htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), htinput.get(getColumnInfo("SUBSYSTEM_ID")));
        if (htinput.get(getColumnInfo("VOLUME_ID")) == null)
        {
            throw new SQLException(" ERROR: key VOLUME_ID not found");
        }
        htWhereClause.put(getColumnInfo("VOLUME_ID"), htinput.get(getColumnInfo("VOLUME_ID")));
        if (htinput.get(getColumnInfo("COPY_ID")) == null)
        {
            throw new SQLException(" ERROR: key COPY_ID not found");
        }
        htWhereClause.put(getColumnInfo("COPY_ID"), htinput.get(getColumnInfo("COPY_ID")));
        // Make sure table has primary keys specified
        if (htWhereClause.size() == 0) 
        {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        } 
        return DBQueryAssistant.performDelete("T_RES_VDISK_COPY_SNAPSHOT",con,htWhereClause);
    }


    @Override
    public boolean retrieve(DBConnection con) throws SQLException
    {
        // Looks up the row by this object's keys and, if found, overwrites every field of this
        // object with the stored values.
        htWhereClause.clear();
        // Set primary key(s)
        if (m_SnapshotId == Integer.MIN_VALUE) 
        {
            throw new SQLException("ERROR: key SNAPSHOT_ID not found");
        }
        htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
        if (m_SubsystemId == Integer.MIN_VALUE) 
        {
            throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
        }
        htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
        if (m_VolumeId == DBConstants.INVALID_STRING_VALUE) 
        {
            throw new SQLException("ERROR: key VOLUME_ID not found");
        }
        htWhereClause.put(getColumnInfo("VOLUME_ID"), m_VolumeId);
        if (m_CopyId == Short.MIN_VALUE) 
        {
            throw new SQLException("ERROR: key COPY_ID not found");
        }
        htWhereClause.put(getColumnInfo("COPY_ID"), String.valueOf(m_CopyId));
        // Make sure table has primary keys specified
        if (htWhereClause.size() == 0) 
        {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
            // Declared outside the try so the finally block can close its statement whatever
            // happens inside.
            DBResultSet DBrs = null;
        boolean res = false;
        try 
        {
              // A null column list is passed, so the query is not limited to the listed columns
              // that setFields reads by name.
              DBrs = DBQueryAssistant.performRetrieve("T_RES_VDISK_COPY_SNAPSHOT",con,htWhereClause,null);
            // Only the first matching row is read; with the full key given there is at most one
            // match in the expected case.
            if (DBrs.next()) 
            {
                setFields(con, DBrs);
                // False means no row matched and the object's fields are left as they were before
                // the call.
                res = true;
            }
        } 
        finally 
        {
            if (DBrs != null)
            {
                // Closing the statement here frees it on both the found and not-found paths and
                // after an exception.
                DBrs.getStatement().close();
            }
        }
        return res;
    }


    /**
     * Static form of retrieve: builds its own where map, since a static method cannot use the
     * shared instance map, and returns a new object or null when no row matches.
     */
    public static VdiskCopySnapshot retrieve(DBConnection con, Hashtable htinput) throws SQLException
    {
        if (con == null || htinput == null) 
        {
            throw new SQLException("ERROR invalid input");
        }
        // Local map, so concurrent static calls do not share state.
        Hashtable htWhereClause = new Hashtable();
        VdiskCopySnapshot el = null;
        // check pk
        if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) 
        {
            throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
        }
        htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
        if (htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null) 
        {
            throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
        }
        htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), htinput.get(getColumnInfo("SUBSYSTEM_ID")));
        if (htinput.get(getColumnInfo("VOLUME_ID")) == null) 
        {
            throw new SQLException(" ERROR: key VOLUME_ID not found");
        }
        htWhereClause.put(getColumnInfo("VOLUME_ID"), htinput.get(getColumnInfo("VOLUME_ID")));
        if (htinput.get(getColumnInfo("COPY_ID")) == null) 
        {
            throw new SQLException(" ERROR: key COPY_ID not found");
        }
        htWhereClause.put(getColumnInfo("COPY_ID"), htinput.get(getColumnInfo("COPY_ID")));
        // Make sure table has primary keys specified
        if (htWhereClause.size() == 0) 
        {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        // Set up as in the instance retrieve, so the statement is closed in the finally block on
        // every path.
        DBResultSet DBrs = null;
        try 
        {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_VDISK_COPY_SNAPSHOT",con,htWhereClause,null);
            if (DBrs.next()) 
            {
                // Created only when a row exists, so the null return means "not found" rather than
                // an empty object.
                el = new VdiskCopySnapshot();
                el.setFields(con, DBrs);
            }
        } 
        finally 
        {
            if (DBrs != null)
            {
                DBrs.getStatement().close();
            }
        }
        return el;
    }


    /**
     * Updates with caller-built maps and no key check, so the where map alone decides which rows
     * change and it may match several rows.
     */
    public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException
    {
        if (con == null || htinput == null || htWhereClause == null) 
        {
            throw new SQLException("ERROR invalid input");
        }
        return DBQueryAssistant.performUpdate("T_RES_VDISK_COPY_SNAPSHOT",con,htinput,htWhereClause);
    }


    /**
     * Deletes every row matching the caller's where map; with no key check this can remove many
     * rows at once.
     */
    public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
    {
        if (con == null || htWhereClause == null) 
        {
            throw new SQLException("ERROR invalid input");
        }

        return DBQueryAssistant.performDelete("T_RES_VDISK_COPY_SNAPSHOT",con,htWhereClause);
    }


    /**
     * Reads all 25 columns by name from the current row through the setters; it is called only
     * after next() returned true or from a positioned cursor.
     */
    @Override
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException 
    {
        // Key columns are read too, so after a retrieve the keys match the stored row.
        this.setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
        this.setVdiskCopyId(DBrs.getInt("VDISK_COPY_ID"));
        this.setSvid(DBrs.getInt("SVID"));
        this.setSubsystemId(DBrs.getInt("SUBSYSTEM_ID"));
        // The volume id is the only string column and the update timestamp below is the only
        // timestamp column; every other column is read as a short, int or long.
        this.setVolumeId(DBrs.getString("VOLUME_ID"));
        this.setCopyId(DBrs.getShort("COPY_ID"));
        this.setPoolId(DBrs.getInt("POOL_ID"));
        this.setIsPrimary(DBrs.getShort("IS_PRIMARY"));
        this.setVdiskType(DBrs.getShort("VDISK_TYPE"));
        this.setIsSeVolume(DBrs.getShort("IS_SE_VOLUME"));
        this.setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
        this.setDetectable(DBrs.getShort("DETECTABLE"));
        this.setGrainSize(DBrs.getInt("GRAIN_SIZE"));
        this.setWarningLevel(DBrs.getShort("WARNING_LEVEL"));
        this.setIsAutoexpand(DBrs.getShort("IS_AUTOEXPAND"));
        this.setRealCapacity(DBrs.getLong("REAL_CAPACITY"));
        this.setUsedCapacity(DBrs.getLong("USED_CAPACITY"));
        this.setIsCompressed(DBrs.getShort("IS_COMPRESSED"));
        this.setSnapshotToId(DBrs.getInt("SNAPSHOT_TO_ID"));
        this.setUncompressedUsedCapacity(DBrs.getLong("UNCOMPRESSED_USED_CAPACITY"));
        this.setUnallocatableSpace(DBrs.getLong("UNALLOCATABLE_SPACE"));
        this.setSyncRate(DBrs.getShort("SYNC_RATE"));
        this.setIsDataReduction(DBrs.getShort("IS_DATAREDUCTION"));
        this.setUnreducedCapacity(DBrs.getLong("UNREDUCED_CAPACITY"));
        this.setIsEncrypted(DBrs.getShort("IS_ENCRYPTED"));
    }

}
