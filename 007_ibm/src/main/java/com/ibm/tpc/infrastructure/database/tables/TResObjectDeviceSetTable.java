/*
 * Holds one row of the T_RES_OBJECT_DEVICE_SET table as typed fields, together with a class-wide
 * map of column metadata for that table. The static block fills the map once at class load, keyed
 * by the case-sensitive column-name constants. The static lookups getColumnInfo and getColumns
 * read that map and need no instance. Row values move through plain getters and setters, clear()
 * resets all fourteen fields to sentinels that mark them as unset, and toString() dumps them in
 * declaration order. Because the class is abstract, it is used only through a subclass.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

/**
 * <p>
 * This is an abstract class that implements the basic behavior of a database
 * table that contains a listing of object device sets.
 * 
 */
public abstract class TResObjectDeviceSetTable extends DBTable
{   
    //Note.  Column definitions are case sensitive.
    /* Hashtable of ColumnInfo objects - will be initialized in static{} */
    private static Hashtable<String, ColumnInfo> m_colList = new Hashtable<String, ColumnInfo>();
    
    /**
     * Row values, one per column constant below. Their Java types follow the JDBC types registered
     * in the static block: INTEGER as int, SMALLINT as short, BIGINT as long, VARCHAR as String
     * and TIMESTAMP as Timestamp. With no initializer they start as 0 or null until a setter or
     * clear() assigns them.
     */
    protected int       m_ObjectDeviceSetId;
    protected int       m_ObjectStoragePoolId;
    protected int       m_ObjectSiteId;
    protected String      m_Name;
    protected short     m_ConsolidatedStatus;
    protected short     m_PropagatedStatus;
    protected short     m_AckStatus;
    protected int       m_OperationalStatus;
    protected long      m_AllocatedCapacity;
    protected long      m_TotalCapacity;
    protected short     m_SlicestorsCount;
    protected int       m_SubsystemId;
    protected Timestamp m_UpdateTimestamp;
    protected int       m_UniqueId;
    
    /**
     * As a compile-time constant this is already usable when the static block calls
     * getTablename(), so every ColumnInfo receives a non-null table name.
     */
    protected static final String TABLE_NM = "T_RES_OBJECT_DEVICE_SET";
    
    // Static list of columns exposed. Should be same as in schema
    public static final String OBJECT_DEVICE_SET_ID     = "OBJECT_DEVICE_SET_ID";
    /**
     * These strings also serve as the keys of m_colList. getColumnInfo matches them
     * case-sensitively, so asking for "name" instead of NAME returns null.
     */
    public static final String OBJECT_STORAGE_POOL_ID   = "OBJECT_STORAGE_POOL_ID";
    public static final String OBJECT_SITE_ID           = "OBJECT_SITE_ID";
    public static final String NAME                     = "NAME";
    public static final String CONSOLIDATED_STATUS      = "CONSOLIDATED_STATUS";
    public static final String PROPAGATED_STATUS        = "PROPAGATED_STATUS";
    public static final String ACK_STATUS               = "ACK_STATUS";
    public static final String OPERATIONAL_STATUS       = "OPERATIONAL_STATUS";
    public static final String ALLOCATED_CAPACITY       = "ALLOCATED_CAPACITY";
    public static final String TOTAL_CAPACITY           = "TOTAL_CAPACITY";
    public static final String SLICESTORS_COUNT         = "SLICESTORS_COUNT";
    public static final String SUBSYSTEM_ID             = "SUBSYSTEM_ID";
    public static final String UPDATE_TIMESTAMP         = "UPDATE_TIMESTAMP";
    public static final String UNIQUE_ID                = "UNIQUE_ID";
    
    /**
     * Runs once when the class loads, after m_colList exists, because its initializer appears
     * earlier in the text. A fresh ColumnInfo is built for each column because the map stores the
     * reference itself. Reusing one object would leave every key pointing at the last column's
     * settings.
     */
    static
    { // Static initializer; put all columns defined above into the column table
        ColumnInfo colInfo = null;
         
        colInfo = new ColumnInfo();
        // Every entry records the owning table, so a ColumnInfo taken from the map still
        // identifies its table when passed around on its own.
        colInfo.setTableName(getTablename());
        colInfo.setName(OBJECT_DEVICE_SET_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(OBJECT_DEVICE_SET_ID, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(getTablename());
        colInfo.setName(OBJECT_STORAGE_POOL_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(OBJECT_STORAGE_POOL_ID, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(getTablename());
        colInfo.setName(OBJECT_SITE_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(OBJECT_SITE_ID, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(getTablename());
        colInfo.setName(NAME);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(NAME, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(getTablename());
        colInfo.setName(CONSOLIDATED_STATUS);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(CONSOLIDATED_STATUS, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(getTablename());
        colInfo.setName(PROPAGATED_STATUS);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(PROPAGATED_STATUS, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(getTablename());
        colInfo.setName(ACK_STATUS);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(ACK_STATUS, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(getTablename());
        colInfo.setName(OPERATIONAL_STATUS);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(OPERATIONAL_STATUS, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(getTablename());
        colInfo.setName(ALLOCATED_CAPACITY);
        // BIGINT is a 64-bit type, matching the long fields that hold the capacities.
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(ALLOCATED_CAPACITY, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(getTablename());
        colInfo.setName(TOTAL_CAPACITY);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TOTAL_CAPACITY, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(getTablename());
        colInfo.setName(SLICESTORS_COUNT);
        // SMALLINT limits the slicestor count to the short range, so the largest storable count is
        // 32767.
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(SLICESTORS_COUNT, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(getTablename());
        colInfo.setName(SUBSYSTEM_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(SUBSYSTEM_ID, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(getTablename());
        colInfo.setName(UPDATE_TIMESTAMP);
        colInfo.setDataType(Types.TIMESTAMP);
        m_colList.put(UPDATE_TIMESTAMP, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(getTablename());
        colInfo.setName(UNIQUE_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(UNIQUE_ID, colInfo);
    }
    
    /**
     * Getters return the stored value unchanged. After clear() the numeric ones return their
     * type's MIN_VALUE, for example -2147483648 for this int, and callers must read that as unset
     * rather than as data.
     */
    public int getObjectDeviceSetId()
    {
        return m_ObjectDeviceSetId;
    }
    
    public int getObjectStoragePoolId()
    {
        return m_ObjectStoragePoolId;
    }
    
    public int getObjectSiteId()
    {
        return m_ObjectSiteId;
    }
    
    public String getName()
    {
        return m_Name;
    }
    
    public short getConsolidatedStatus()
    {
        return m_ConsolidatedStatus;
    }
    
    public short getPropagatedStatus()
    {
        return m_PropagatedStatus;
    }
    
    public short getAckStatus()
    {
        return m_AckStatus;
    }
    
    public int getOperationalStatus()
    {
        return m_OperationalStatus;
    }
    
    public long getAllocatedCapacity()
    {
        return m_AllocatedCapacity;
    }
    
    public long getTotalCapacity()
    {
        return m_TotalCapacity;
    }
    
    public short getSlicestorsCount()
    {
        return m_SlicestorsCount;
    }
    
    public int getSubsystemId()
    {
        return m_SubsystemId;
    }
    
    public Timestamp getUpdateTimestamp()
    {
        return m_UpdateTimestamp;
    }
    
    public int getUniqueId()
    {
        return m_UniqueId;
    }
    
    /**
     * Setters store the argument with no range or null check. Passing a type's MIN_VALUE makes the
     * field indistinguishable from one reset by clear().
     */
    public void setObjectDeviceSetId(int ObjectDeviceSetId)
    {
        this.m_ObjectDeviceSetId = ObjectDeviceSetId;
    }
    
    public void setObjectStoragePoolId(int ObjectStoragePoolId)
    {
        this.m_ObjectStoragePoolId = ObjectStoragePoolId;
    }
    
    public void setObjectSiteId(int ObjectSiteId)
    {
        this.m_ObjectSiteId = ObjectSiteId;
    }
    
    public void setName(String Name)
    {
        this.m_Name = Name;
    }
    
    public void setConsolidatedStatus(short ConsolidatedStatus)
    {
        this.m_ConsolidatedStatus = ConsolidatedStatus;
    }
    
    public void setPropagatedStatus(short PropagatedStatus)
    {
        this.m_PropagatedStatus = PropagatedStatus;
    }
    
    public void setAckStatus(short AckStatus)
    {
        this.m_AckStatus = AckStatus;
    }
    
    public void setOperationalStatus(int OperationalStatus)
    {
        this.m_OperationalStatus = OperationalStatus;
    }
    
    public void setAllocatedCapacity(long AllocatedCapacity)
    {
        this.m_AllocatedCapacity = AllocatedCapacity;
    }
    
    public void setTotalCapacity(long TotalCapacity)
    {
        this.m_TotalCapacity = TotalCapacity;
    }
    
    public void setSlicestorsCount(short SlicestorsCount)
    {
        this.m_SlicestorsCount = SlicestorsCount;
    }
    
    public void setSubsystemId(int SubsystemId)
    {
        this.m_SubsystemId = SubsystemId;
    }
    
    public void setUpdateTimestamp(Timestamp UpdateTimestamp)
    {
        this.m_UpdateTimestamp = UpdateTimestamp;
    }
    
    public void setUniqueId(int UniqueId)
    {
        this.m_UniqueId = UniqueId;
    }
    
    /**
     * Emits one line per column in declaration order: the column name, two tabs, the value and a
     * newline. For example, an id of 7 yields "OBJECT_DEVICE_SET_ID:\t\t7\n". A null name or
     * timestamp prints as the text null, and cleared short statuses print -32768.
     */
    public String toString()
    {
        StringBuffer output = new StringBuffer();
        output.append(OBJECT_DEVICE_SET_ID + ":\t\t");
        output.append(getObjectDeviceSetId());
        output.append("\n");
        
        output.append(OBJECT_STORAGE_POOL_ID + ":\t\t");
        output.append(getObjectStoragePoolId());
        output.append("\n");
        
        output.append(OBJECT_SITE_ID + ":\t\t");
        output.append(getObjectSiteId());
        output.append("\n");
        
        output.append(NAME + ":\t\t");
        output.append(getName());
        output.append("\n");
        
        output.append(CONSOLIDATED_STATUS + ":\t\t");
        output.append(getConsolidatedStatus());
        output.append("\n");
        
        output.append(PROPAGATED_STATUS + ":\t\t");
        output.append(getPropagatedStatus());
        output.append("\n");
        
        output.append(ACK_STATUS + ":\t\t");
        output.append(getAckStatus());
        output.append("\n");
        
        output.append(OPERATIONAL_STATUS + ":\t\t");
        output.append(getOperationalStatus());
        output.append("\n");
        
        output.append(ALLOCATED_CAPACITY + ":\t\t");
        output.append(getAllocatedCapacity());
        output.append("\n");
        
        output.append(TOTAL_CAPACITY + ":\t\t");
        output.append(getTotalCapacity());
        output.append("\n");
        
        output.append(SLICESTORS_COUNT + ":\t\t");
        output.append(getSlicestorsCount());
        output.append("\n");
        
        output.append(SUBSYSTEM_ID + ":\t\t");
        output.append(getSubsystemId());
        output.append("\n");
        
        output.append(UPDATE_TIMESTAMP + ":\t\t");
        output.append(getUpdateTimestamp());
        output.append("\n");
        
        output.append(UNIQUE_ID + ":\t\t");
        output.append(getUniqueId());
        output.append("\n");
        
        return output.toString();
    }
    
    /**
     * Resets each field to a sentinel instead of zero, because 0 can be a real id, status or
     * capacity. Numeric fields get their type's MIN_VALUE, while the String and Timestamp take the
     * invalid markers from DBConstants. The row must be refilled through the setters before its
     * values mean anything again.
     */
    public void clear()
    {
        m_ObjectDeviceSetId = Integer.MIN_VALUE;
        m_ObjectStoragePoolId = Integer.MIN_VALUE;
        m_ObjectSiteId = Integer.MIN_VALUE;
        m_Name = DBConstants.INVALID_STRING_VALUE;
        m_ConsolidatedStatus = Short.MIN_VALUE;
        m_PropagatedStatus = Short.MIN_VALUE;
        m_AckStatus = Short.MIN_VALUE;
        m_OperationalStatus = Integer.MIN_VALUE;
        m_AllocatedCapacity = Long.MIN_VALUE;
        m_TotalCapacity = Long.MIN_VALUE;
        m_SlicestorsCount = Short.MIN_VALUE;
        m_SubsystemId = Integer.MIN_VALUE;
        m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
        m_UniqueId = Integer.MIN_VALUE;
    }
    
    /**
     * Get the table name of the database table instance.
     * 
     * @return java.lang.String table name
     */
    public static String getTablename()
    {
    	return TABLE_NM;
    }
    
    /**
     * Retrieve the column meta data configured for the table.
     * 
     * @return ColumnInfo the columnInfo data. If it is does not exist as part of the table
     *  a null value will be returned.
     */
    public static ColumnInfo getColumnInfo(String colName)
    {
        // Looks up the shared map by exact name. An unknown name gives null, and a null name makes
        // Hashtable throw NullPointerException. The returned ColumnInfo is the shared instance, so
        // changing it alters the metadata every later caller sees.
        return m_colList.get(colName);
    }
    
    /**
     * Retrieve the meta data of the columns as definded for the table.
     * 
     * @return Hashtable of column meta data.
     */
    public static Hashtable<String, ColumnInfo> getColumns()
    {
        // Hashtable.clone() copies only the table structure, so callers may add or remove entries
        // without touching the class map. The ColumnInfo values inside are still the same objects
        // as in m_colList. The raw cast is needed because clone() is declared to return Object.
        return (Hashtable) m_colList.clone();
    }
}
