/*
 * Maps rows of table T_RES_DISK_GROUP_SNAPSHOT to objects and runs insert, update, delete and
 * retrieve on them through DBQueryAssistant. Instance methods build their column/value and where
 * tables from the column fields inherited from TResDiskGroupSnapshotTable, leaving out any field
 * that still holds its unset marker. The Hashtable variants use a map built by the caller instead.
 * The keyed operations all require both TAG and SNAPSHOT_ID. The creation class is carried as a
 * name string: Normalizer turns it into a numeric id before the database call and back into a name
 * when a row is read, and a nested cursor reads multi-row results.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.Normalizer;
import com.ibm.tpc.infrastructure.database.tables.TResDiskGroupSnapshotTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

public class DiskGroupSnapshot extends TResDiskGroupSnapshotTable
{

    /**
     * Creation class as text. Whenever it is non-null, each instance operation resolves it through
     * Normalizer and overwrites m_CreationClassNameId with the result. setFields fills it from the
     * id stored in the row.
     */
    private String m_CreationClassNameId_str;
    
    public DiskGroupSnapshot()
    {
    	clear();
    }

    /**
     * Sets every column field in one call. The private name string is not touched and keeps its
     * default null. The CreationClassNameId argument is therefore what gets written, unless
     * setCreationClassName is called afterwards.
     */
    public DiskGroupSnapshot(int SnapshotId, int DiskGroupId, String Name, String Description, String RaidLevel,
    		String Loop, String Array, int SubsystemId, short Width, int StorageExtentId, String DeviceAdapter1, String DeviceAdapter2, int DaPairId,
    		double DdmCap, String DdmSpeed, Timestamp UpdateTimestamp, String Tag, short DiskGroupNumber, short CreationClassNameId, int SnapshotToId)
    	{
    		clear();
    		m_SnapshotId = SnapshotId;
    		m_DiskGroupId = DiskGroupId;
    		m_Name = Name;
    		m_Description = Description;
    		m_RaidLevel = RaidLevel;
    		m_Loop = Loop;
    		m_Array = Array;
    		m_SubsystemId = SubsystemId;
    		m_Width = Width;
    		m_StorageExtentId = StorageExtentId;
    		m_DeviceAdapter1 = DeviceAdapter1;
    		m_DeviceAdapter2 = DeviceAdapter2;
    		m_DaPairId = DaPairId;
    		m_DdmCap = DdmCap;
    		m_DdmSpeed = DdmSpeed;
    		m_UpdateTimestamp = UpdateTimestamp;
    		m_Tag = Tag;
    		m_DiskGroupNumber = DiskGroupNumber;
    		m_CreationClassNameId = CreationClassNameId;
    		m_SnapshotToId = SnapshotToId;
    	}

    /**
     * Copies each non-key field that differs from its unset marker into the given map, keyed by
     * its column info. Numbers are turned into strings with String.valueOf, so a Width of 8
     * becomes "8", while a Width of -32768 adds no WIDTH entry. TAG and SNAPSHOT_ID are never
     * added here. Callers add them as values (insert) or as where conditions (update).
     */
    private void setNonKeyValues(Hashtable htColsAndValues) {
        if(this.m_DiskGroupId!=Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("DISK_GROUP_ID"), String.valueOf(this.m_DiskGroupId));
        }
        // String fields are compared with != against DBConstants.INVALID_STRING_VALUE, which tests
        // object identity. Only that exact constant instance counts as unset, so a string with
        // equal text from elsewhere is still written.
        if(this.m_Name!=DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("NAME"), this.m_Name);
        }
        if(this.m_Description!=DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("DESCRIPTION"), this.m_Description);
        }
        if(this.m_RaidLevel!=DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("RAID_LEVEL"), this.m_RaidLevel);
        }
        if(this.m_Loop!=DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("LOOP"), this.m_Loop);
        }
        if(this.m_Array!=DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("ARRAY"), this.m_Array);
        }
        if(this.m_SubsystemId!=Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(this.m_SubsystemId));
        }
        // -32768 equals Short.MIN_VALUE and is the unset marker for the short columns WIDTH,
        // DISK_GROUP_NUMBER and CREATION_CLASS_NAME_ID.
        if(this.m_Width!=-32768) {
            htColsAndValues.put(getColumnInfo("WIDTH"), String.valueOf(this.m_Width));
        }
        if(this.m_StorageExtentId!=Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("STORAGE_EXTENT_ID"), String.valueOf(this.m_StorageExtentId));
        }
        if(this.m_DeviceAdapter1!=DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("DEVICE_ADAPTER1"), this.m_DeviceAdapter1);
        }
        if(this.m_DeviceAdapter2!=DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("DEVICE_ADAPTER2"), this.m_DeviceAdapter2);
        }
        if(this.m_DaPairId!=Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("DA_PAIR_ID"), String.valueOf(this.m_DaPairId));
        }
        // DDM_CAP is left out only while it equals Double.MIN_VALUE. A capacity of 0.0 is
        // therefore written.
        if(this.m_DdmCap!=Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("DDM_CAP"), String.valueOf(this.m_DdmCap));
        }
        if(this.m_DdmSpeed!=DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("DDM_SPEED"), this.m_DdmSpeed);
        }
        // Unlike the other columns, the timestamp goes into the map as a Timestamp object, not as
        // a string.
        if(this.m_UpdateTimestamp!=DBConstants.INVALID_TIMESTAMP_VALUE) {
            htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), this.m_UpdateTimestamp);
        }
        if(this.m_DiskGroupNumber!=-32768) {
        	htColsAndValues.put(getColumnInfo("DISK_GROUP_NUMBER"), String.valueOf(this.m_DiskGroupNumber));
        }
        if(this.m_CreationClassNameId!=-32768) {
        	htColsAndValues.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(this.m_CreationClassNameId));
        }
        if(this.m_SnapshotToId!=Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("SNAPSHOT_TO_ID"), String.valueOf(this.m_SnapshotToId));
        }
    }

    /**
     * Inserts this object as one row with both key columns plus every non-key field that is set.
     * Throws SQLException before touching the database if TAG or SNAPSHOT_ID is still unset.
     * Returns performInsert's result.
     */
    public boolean insert(DBConnection con) throws SQLException {
        htColsAndValues.clear();
        // Must run before setNonKeyValues so that the resolved id, not an earlier numeric value,
        // is the one written to CREATION_CLASS_NAME_ID.
        if(m_CreationClassNameId_str!=null) {
            m_CreationClassNameId = Normalizer.CreationClassNameGetID(con,m_CreationClassNameId_str);
        }
        if(this.m_Tag==DBConstants.INVALID_STRING_VALUE) {
            throw(new SQLException("ERROR: key TAG not found"));
        }
        htColsAndValues.put(getColumnInfo("TAG"), this.m_Tag);
        if(this.m_SnapshotId==Integer.MIN_VALUE) {
        	throw(new SQLException("ERROR: key SNAPSHOT_ID not found"));
        }
        htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(this.m_SnapshotId));
        setNonKeyValues(htColsAndValues);
        return DBQueryAssistant.performInsert("T_RES_DISK_GROUP_SNAPSHOT", con, htColsAndValues);
    }
    
    /**
     * Inserts the caller's map as it is. The map is changed in place: a CREATION_CLASS_NAME_ID
     * entry must hold the class name as a String, and it is replaced by the resolved id as a
     * string, so a reused map holds the id afterwards. A null connection or a null map throws
     * SQLException.
     */
    public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
        if( (con != null) && (htinput!=null) ){
            if(htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
                htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con,(String)htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
            }
            if(htinput.get(getColumnInfo("TAG"))==null) {
                throw(new SQLException(" ERROR: key TAG not found"));
            }
            if(htinput.get(getColumnInfo("SNAPSHOT_ID"))==null) {
            	throw(new SQLException(" ERROR: key SNAPSHOT_ID not found"));
            }
            return DBQueryAssistant.performInsert("T_RES_DISK_GROUP_SNAPSHOT", con, htinput);
        } else {
            throw(new SQLException("ERROR invalid input"));
        }
    }

    /**
     * Builds the SET part from the non-key fields that are set and the where part from TAG and
     * SNAPSHOT_ID. Key fields are never in the SET part, so this call cannot change a row's key.
     * Both tables are inherited instance state and are cleared first so that entries from an
     * earlier call do not leak in.
     */
    public int update(DBConnection con) throws SQLException {
        htColsAndValues.clear();
        htWhereClause.clear();
        if(this.m_CreationClassNameId_str!=null) {
            m_CreationClassNameId = Normalizer.CreationClassNameGetID(con,m_CreationClassNameId_str);
        }
        if(this.m_Tag==DBConstants.INVALID_STRING_VALUE) {
            throw(new SQLException("ERROR: key TAG not found"));
        }
        htWhereClause.put(getColumnInfo("TAG"), this.m_Tag);
        if(this.m_SnapshotId==Integer.MIN_VALUE) {
        	throw(new SQLException("ERROR: key SNAPSHOT_ID not found"));
        }
        htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(this.m_SnapshotId));
        setNonKeyValues(htColsAndValues);
        if(htWhereClause.size()==0) {
            throw(new SQLException("Method does not work as no primary keys are specified for this table"));
        } else {
            return DBQueryAssistant.performUpdate("T_RES_DISK_GROUP_SNAPSHOT", con, htColsAndValues, htWhereClause);
        }
    }
    
    /**
     * The whole map is used as the SET values, and TAG and SNAPSHOT_ID from that same map form the
     * where clause. The key columns are thus set to the values they are matched on, leaving the
     * row's key unchanged. Only htWhereClause is cleared, since htinput is the caller's.
     */
    public int update(DBConnection con, Hashtable htinput) throws SQLException {
        if( (con != null) && (htinput!=null) ){
            htWhereClause.clear();
            if(htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
                htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con,(String)htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
            }
            if(htinput.get(getColumnInfo("TAG"))==null) {
                throw(new SQLException(" ERROR: key TAG not found"));
            }
            htWhereClause.put(getColumnInfo("TAG"), htinput.get(getColumnInfo("TAG")));
            if(htinput.get(getColumnInfo("SNAPSHOT_ID"))==null) {
            	throw(new SQLException(" ERROR: key SNAPSHOT_ID not found"));
            }
            htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
            if(htWhereClause.size()==0) {
                throw(new SQLException("Method does not work as no primary keys are specified for this table"));
            } else {
                return DBQueryAssistant.performUpdate("T_RES_DISK_GROUP_SNAPSHOT", con, htinput, htWhereClause);
            }
        } else {
            throw(new SQLException("ERROR invalid input"));
        }
    }

    /**
     * Deletes the row matching this object's TAG and SNAPSHOT_ID. No other field narrows the
     * match.
     */
    public int delete(DBConnection con) throws SQLException {
        htWhereClause.clear();
        if(this.m_CreationClassNameId_str!=null) {
            m_CreationClassNameId = Normalizer.CreationClassNameGetID(con,m_CreationClassNameId_str);
        }
        if(this.m_Tag==DBConstants.INVALID_STRING_VALUE) {
            throw(new SQLException("ERROR: key TAG not found"));
        }
        htWhereClause.put(getColumnInfo("TAG"), this.m_Tag);
        if(this.m_SnapshotId==Integer.MIN_VALUE) {
        	throw(new SQLException("ERROR: key SNAPSHOT_ID not found"));
        }
        htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(this.m_SnapshotId));
        if(htWhereClause.size()==0) {
            throw(new SQLException("Method does not work as no primary keys are specified for this table"));
        } else {
            return DBQueryAssistant.performDelete("T_RES_DISK_GROUP_SNAPSHOT", con, htWhereClause);
        }
    }

    /**
     * Only the TAG and SNAPSHOT_ID entries of the map go into the where clause and any other entry
     * is ignored. A CREATION_CLASS_NAME_ID entry is still rewritten in the caller's map.
     */
    public int delete(DBConnection con, Hashtable htinput) throws SQLException {
        if( (con != null) && (htinput!=null) ){
            htWhereClause.clear();
            if(htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
                htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con,(String)htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
            }
            if(htinput.get(getColumnInfo("TAG"))==null) {
                throw(new SQLException(" ERROR: key TAG not found"));
            }
            htWhereClause.put(getColumnInfo("TAG"), htinput.get(getColumnInfo("TAG")));
            if(htinput.get(getColumnInfo("SNAPSHOT_ID"))==null) {
            	throw(new SQLException(" ERROR: key SNAPSHOT_ID not found"));
            }
            htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
            if(htWhereClause.size()==0) {
                throw(new SQLException("Method does not work as no primary keys are specified for this table"));
            } else {
                return DBQueryAssistant.performDelete("T_RES_DISK_GROUP_SNAPSHOT", con, htWhereClause);
            }
        } else {
            throw(new SQLException("ERROR invalid input"));
        }
    }

    /**
     * Loads the row matching this object's TAG and SNAPSHOT_ID into this object and returns true.
     * With no match it returns false and leaves the fields as they were. If several rows match,
     * only the first is read.
     */
    public boolean retrieve(DBConnection con) throws SQLException {
        htWhereClause.clear();
        if(this.m_CreationClassNameId_str!=null) {
            m_CreationClassNameId = Normalizer.CreationClassNameGetID(con,m_CreationClassNameId_str);
        }
        if(this.m_Tag==DBConstants.INVALID_STRING_VALUE) {
            throw(new SQLException("ERROR: key TAG not found"));
        }
        htWhereClause.put(getColumnInfo("TAG"), this.m_Tag);
        if(this.m_SnapshotId==Integer.MIN_VALUE) {
        	throw(new SQLException("ERROR: key SNAPSHOT_ID not found"));
        }
        htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(this.m_SnapshotId));
        if(htWhereClause.size()==0) {
            throw(new SQLException("Method does not work as no primary keys are specified for this table"));
        } else {
            DBResultSet DBrs=null;
            boolean res=false;
            try {
                DBrs = DBQueryAssistant.performRetrieve("T_RES_DISK_GROUP_SNAPSHOT", con, htWhereClause, null);
                if(DBrs.next()==true) {
                    setFields(con, DBrs);
                    res=true;
                }
            } finally {
                // Closing the statement that produced the result set in finally releases it even
                // when next or setFields throws.
                if(DBrs !=null){ DBrs.getStatement().close(); }
            }
            return res;
        }
    }
    
    /**
     * Static lookup by the TAG and SNAPSHOT_ID entries of the map. It returns a new object for the
     * first matching row, or null when none matches. A local where table is used because the
     * inherited instance table is not reachable from a static method.
     */
    public static DiskGroupSnapshot retrieve(DBConnection con, Hashtable htinput) throws SQLException {
        if( (con != null) && (htinput!=null) ){
            Hashtable htWhereClause = new Hashtable();
            DiskGroupSnapshot el = null;
            if(htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
                htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con,(String)htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
            }
            if(htinput.get(getColumnInfo("TAG"))==null) {
                throw(new SQLException(" ERROR: key TAG not found"));
            }
            htWhereClause.put(getColumnInfo("TAG"), htinput.get(getColumnInfo("TAG")));
            if(htinput.get(getColumnInfo("SNAPSHOT_ID"))==null) {
            	throw(new SQLException(" ERROR: key SNAPSHOT_ID not found"));
            }
            htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
            if(htWhereClause.size()==0) {
                throw(new SQLException("Method does not work as no primary keys are specified for this table"));
            } else {
                DBResultSet DBrs=null;
                try {
                    DBrs = DBQueryAssistant.performRetrieve("T_RES_DISK_GROUP_SNAPSHOT", con, htWhereClause, null);
                    if(DBrs.next()==true) {
                        el = new DiskGroupSnapshot();
                        el.setFields(con, DBrs);
                    }
                } finally {
                    if(DBrs !=null){ DBrs.getStatement().close(); }
                }
                return el;
            }
        } else {
            throw(new SQLException("ERROR invalid input"));
        }
    }

    
    /**
     * Updates with a where clause the caller supplies, without checking for TAG or SNAPSHOT_ID, so
     * it can change many rows or key columns. A CREATION_CLASS_NAME_ID name in either map is
     * replaced in place by its resolved id.
     */
    public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {
        if( (con != null) && (htinput!=null)  &&  (htWhereClause!=null)){
            if(htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
                htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con,(String)htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
            }
            if(htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
                htWhereClause.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con,(String)htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
            }
            return DBQueryAssistant.performUpdate("T_RES_DISK_GROUP_SNAPSHOT", con, htinput, htWhereClause);
        } else {
            throw(new SQLException("ERROR invalid input"));
        }
    }

    /**
     * Deletes by any caller-supplied where clause and requires no key columns. A
     * CREATION_CLASS_NAME_ID name in the clause is replaced in place by its resolved id before the
     * delete.
     */
    public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
        if( (con != null)  &&  (htWhereClause!=null)){
            if(htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
                htWhereClause.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con,(String)htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
            }
            return DBQueryAssistant.performDelete("T_RES_DISK_GROUP_SNAPSHOT", con, htWhereClause);
        } else {
            throw(new SQLException("ERROR invalid input"));
        }
    }


    /**
     * Iterates over the rows of T_RES_DISK_GROUP_SNAPSHOT that match a where clause, reading only
     * the requested columns. Row access goes through DBrs, which this class uses but does not
     * declare. Each getter converts the current row through setFields.
     */
    public static class DiskGroupSnapshotCursor extends DBCursor
	{
	    /**
	     * A single instance that getAttributes refills on every call.
	     */
	    private DiskGroupSnapshot element = new DiskGroupSnapshot();
	    private DBConnection con;
	    /**
	     * Returns null unchanged. Otherwise it rewrites a CREATION_CLASS_NAME_ID name to its id in
	     * the caller's map and returns that same map.
	     */
	    private static Hashtable normalize(DBConnection con, Hashtable htWhereClause) throws SQLException {
	        if(htWhereClause == null){
	            return null;
	        }
	        if(htWhereClause.get(TResDiskGroupSnapshotTable.getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
	            htWhereClause.put(TResDiskGroupSnapshotTable.getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con,(String)htWhereClause.get(TResDiskGroupSnapshotTable.getColumnInfo("CREATION_CLASS_NAME_ID")))));
	        }
	        return htWhereClause;
	    }
	
	    public DiskGroupSnapshotCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
	    {
	        // normalize is static and called inside the super call because the where clause must
	        // be translated before DBCursor receives it, and no instance method can run before
	        // super.
	        super("T_RES_DISK_GROUP_SNAPSHOT", con, DiskGroupSnapshotCursor.normalize(con, htWhereClause), columns);
	        this.con = con;
	    }
	    
	    /**
	     * Builds a new object from the current row on every call, so objects returned earlier are
	     * not overwritten by later rows. Returns null when DBrs is null.
	     */
	    public DiskGroupSnapshot getObject() throws SQLException
	    {
	        DiskGroupSnapshot		el = null;
	
	        if(DBrs != null)
	        {
	            el = new DiskGroupSnapshot();
	            el.setFields(con, DBrs);
	        }
	        return el;
	    }
	    
	    /**
	     * Refills and returns the same shared element each time. A caller who keeps the reference
	     * will see its fields change as the cursor moves. Use getObject to keep rows apart.
	     */
	    public DiskGroupSnapshot getAttributes() throws SQLException
	    {
	        if(DBrs != null)
	        {
	            element.setFields(con, DBrs);
	            return element;
	        }
	        return null;
	    }
	}
	
	/**
	 * Creates a cursor over the rows that match htWhereClause. A null clause is passed through to
	 * DBCursor as null.
	 */
	public static DiskGroupSnapshotCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
	{
	    return new DiskGroupSnapshotCursor(con, htWhereClause, columns);
	}

    /**
     * Fills every column field from the current row through the setters. It also sets the name
     * string, so a later insert, update, delete or retrieve on this object resolves the name
     * again.
     */
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
        this.setSnapshotId(DBrs.getInt("SNAPSHOT_ID")); 
        this.setDiskGroupId(DBrs.getInt("DISK_GROUP_ID")); 
        this.setName(DBrs.getString("NAME")); 
        this.setDescription(DBrs.getString("DESCRIPTION")); 
        this.setRaidLevel(DBrs.getString("RAID_LEVEL")); 
        this.setLoop(DBrs.getString("LOOP")); 
        this.setArray(DBrs.getString("ARRAY")); 
        this.setSubsystemId(DBrs.getInt("SUBSYSTEM_ID")); 
        this.setWidth(DBrs.getShort("WIDTH")); 
        this.setStorageExtentId(DBrs.getInt("STORAGE_EXTENT_ID")); 
        this.setDeviceAdapter1(DBrs.getString("DEVICE_ADAPTER1")); 
        this.setDeviceAdapter2(DBrs.getString("DEVICE_ADAPTER2")); 
        this.setDaPairId(DBrs.getInt("DA_PAIR_ID")); 
        this.setDdmCap(DBrs.getDouble("DDM_CAP")); 
        this.setDdmSpeed(DBrs.getString("DDM_SPEED")); 
        this.setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP")); 
        this.setTag(DBrs.getString("TAG")); 
        this.setDiskGroupNumber(DBrs.getShort("DISK_GROUP_NUMBER")); 
        this.setCreationClassNameId(DBrs.getShort("CREATION_CLASS_NAME_ID")); 
        // Depends on the line above having already stored CREATION_CLASS_NAME_ID, since the name
        // is looked up from m_CreationClassNameId.
        this.setCreationClassName(Normalizer.CreationClassNameGetName(con,this.m_CreationClassNameId)); 
        this.setSnapshotToId(DBrs.getInt("SNAPSHOT_TO_ID")); 
    }
    
    /**
     * A non-null name set here takes priority over the numeric id the next time an instance
     * operation runs.
     */
    public void setCreationClassName(String el){m_CreationClassNameId_str = el;} 
    public String getCreationClassName(){return m_CreationClassNameId_str;} 
        
}
