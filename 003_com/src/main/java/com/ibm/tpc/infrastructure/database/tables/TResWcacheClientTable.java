/*
 * Holds one row of the T_RES_WCACHE_CLIENT table as typed fields and describes that table's ten
 * columns through a shared static Hashtable of ColumnInfo entries. A static initializer builds the
 * map once, when the class loads, so it is filled before any static lookup or instance can use it.
 * getColumnInfo and getColumns only read the map. Each instance keeps its own values, which the
 * setters write and the getters, toString and clear use. clear resets every field to a minimum or
 * invalid sentinel value.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

public abstract class TResWcacheClientTable extends DBTable{

    /**
     * Table name stored in every ColumnInfo built below and returned by getTablename.
     */
    public static final String TABLE_NM = "T_RES_WCACHE_CLIENT";
    /**
     * Shared by all instances and static lookups, and written only in the static initializer, so
     * it holds exactly ten entries, one for each column-name constant.
     */
    private static Hashtable m_colList = new Hashtable();

    /**
     * One field per column; the int and short fields match the INTEGER and SMALLINT types recorded
     * for their columns in the static initializer.
     */
    protected int m_WCacheClientId;
    protected int m_WCacheSourceId;
    protected int m_ClientClusterId;
    protected String m_ClientClusterName;
    protected String m_ClientClusterGuid;
    /**
     * The SMALLINT columns are held as short; getAccessMode and getIsCached widen them to int on
     * return, while getDetectable returns short.
     */
    protected short m_AccessMode;
    protected short m_IsCached;
    protected short m_Detectable;
    /**
     * Object fields are null on a new instance until a setter or clear assigns them; clear puts
     * the DBConstants invalid values here instead of null.
     */
    protected java.sql.Timestamp m_UpdateTimestamp;
    protected int m_SubsystemId;


    // Column name constants

    public static final String WCACHE_CLIENT_ID = "WCACHE_CLIENT_ID";

    /**
     * Each constant is both the key into m_colList and the name stored in its ColumnInfo, so
     * getColumnInfo only finds an entry when given one of these exact strings.
     */
    public static final String WCACHE_SOURCE_ID = "WCACHE_SOURCE_ID";

    public static final String CLIENT_CLUSTER_NAME = "CLIENT_CLUSTER_NAME";

    public static final String CLIENT_CLUSTER_GUID = "CLIENT_CLUSTER_GUID";

    public static final String ACCESS_MODE = "ACCESS_MODE";

    public static final String IS_CACHED = "IS_CACHED";

    public static final String DETECTABLE = "DETECTABLE";

    public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";

    public static final String CLIENT_CLUSTER_ID = "CLIENT_CLUSTER_ID";

    public static final String SUBSYSTEM_ID = "SUBSYSTEM_ID";



    /** Class initializer. Builds the ColumnInfo entry for each column
       of the table and stores it in the column list, keyed by column name.
     */

     static {

        // The one variable is reused, but each block creates a new ColumnInfo before filling it;
        // without that, every map entry would point to the same object, holding the last column's
        // settings.
        ColumnInfo colInfo;

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(WCACHE_CLIENT_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(WCACHE_CLIENT_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(WCACHE_SOURCE_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(WCACHE_SOURCE_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CLIENT_CLUSTER_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(CLIENT_CLUSTER_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CLIENT_CLUSTER_NAME);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(CLIENT_CLUSTER_NAME, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CLIENT_CLUSTER_GUID);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(CLIENT_CLUSTER_GUID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ACCESS_MODE);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(ACCESS_MODE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(IS_CACHED);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(IS_CACHED, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DETECTABLE);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(DETECTABLE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UPDATE_TIMESTAMP);
        // The only TIMESTAMP column; it pairs with the java.sql.Timestamp field.
        colInfo.setDataType(Types.TIMESTAMP);
        m_colList.put(UPDATE_TIMESTAMP, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SUBSYSTEM_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(SUBSYSTEM_ID, colInfo);


    }

    // getters

    public int getWCacheClientId()
    {
        // Returns Integer.MIN_VALUE (-2147483648) after clear, and 0 on a new instance that has
        // been neither set nor cleared.
        return m_WCacheClientId;
    }

    public int getWCacheSourceId()
    {
        return m_WCacheSourceId;
    }

    public int getClientClusterId()
    {
        return m_ClientClusterId;
    }

    public String getClientClusterName()
    {
        return m_ClientClusterName;
    }

    public String getClientClusterGuid()
    {
        return m_ClientClusterGuid;
    }

    /**
     * Returns the short field widened to int, so a cleared row gives -32768.
     */
    public int getAccessMode()
    {
        return m_AccessMode;
    }

    public int getIsCached()
    {
        return m_IsCached;
    }

    public short getDetectable()
    {
        return m_Detectable;
    }

    public java.sql.Timestamp getUpdateTimestamp()
    {
        return m_UpdateTimestamp;
    }

    public int getSubsystemId()
    {
        return m_SubsystemId;
    }


    // setters

    public void setWCacheClientId(int WCacheClientId)
    {
        m_WCacheClientId = WCacheClientId;
    }

    public void setWCacheSourceId(int WCacheSourceId)
    {
        m_WCacheSourceId = WCacheSourceId;
    }

    public void setClientClusterId(int ClientClusterId)
    {
        m_ClientClusterId = ClientClusterId;
    }

    public void setClientClusterName(String ClientClusterName)
    {
        m_ClientClusterName = ClientClusterName;
    }

    public void setClientClusterGuid(String ClientClusterGuid)
    {
        m_ClientClusterGuid = ClientClusterGuid;
    }

    /**
     * Takes a short although getAccessMode returns int, so a value read from the getter must be
     * cast back to short before it is passed here.
     */
    public void setAccessMode(short AccessMode)
    {
        m_AccessMode = AccessMode;
    }

    public void setIsCached(short IsCached)
    {
        m_IsCached = IsCached;
    }

    public void setDetectable(short Detectable)
    {
        m_Detectable = Detectable;
    }

    public void setUpdateTimestamp(java.sql.Timestamp UpdateTimestamp)
    {
        m_UpdateTimestamp = UpdateTimestamp;
    }

    public void setSubsystemId(int subsystemId)
    {
        m_SubsystemId = subsystemId;
    }


    /**
     * Builds one line per column in the form NAME:\t\tvalue\n; for example, a client id of 7 gives
     * WCACHE_CLIENT_ID:\t\t7 followed by a newline. The appends below fix the order, which puts
     * SUBSYSTEM_ID fourth instead of last.
     */
    @Override
    public String toString()
    {
        StringBuffer output = new StringBuffer();

        output.append(WCACHE_CLIENT_ID);
        output.append(":\t\t");
        output.append(getWCacheClientId());
        output.append("\n");
        output.append(WCACHE_SOURCE_ID);
        output.append(":\t\t");
        output.append(getWCacheSourceId());
        output.append("\n");
        output.append(CLIENT_CLUSTER_ID);
        output.append(":\t\t");
        output.append(getClientClusterId());
        output.append("\n");
        output.append(SUBSYSTEM_ID);
        output.append(":\t\t");
        output.append(getSubsystemId());
        output.append("\n");
        output.append(CLIENT_CLUSTER_NAME);
        output.append(":\t\t");
        // A null name, GUID or timestamp prints as the text null instead of throwing, because
        // StringBuffer.append writes null that way.
        output.append(getClientClusterName());
        output.append("\n");
        output.append(CLIENT_CLUSTER_GUID);
        output.append(":\t\t");
        output.append(getClientClusterGuid());
        output.append("\n");
        output.append(ACCESS_MODE);
        output.append(":\t\t");
        output.append(getAccessMode());
        output.append("\n");
        output.append(IS_CACHED);
        output.append(":\t\t");
        output.append(getIsCached());
        output.append("\n");
        output.append(DETECTABLE);
        output.append(":\t\t");
        output.append(getDetectable());
        output.append("\n");
        output.append(UPDATE_TIMESTAMP);
        output.append(":\t\t");
        output.append(getUpdateTimestamp());
        output.append("\n");


        return output.toString();
    }

    /**
     * After clear, toString shows -2147483648 for each int column and -32768 for each short
     * column; the name, GUID and timestamp take the DBConstants invalid values.
     */
    public void clear()
    {
        m_WCacheClientId = Integer.MIN_VALUE;
        m_WCacheSourceId = Integer.MIN_VALUE;
        m_ClientClusterId = Integer.MIN_VALUE;
        m_ClientClusterName = DBConstants.INVALID_STRING_VALUE;
        m_ClientClusterGuid = DBConstants.INVALID_STRING_VALUE;
        m_AccessMode = Short.MIN_VALUE;
        m_IsCached = Short.MIN_VALUE;
        m_Detectable = Short.MIN_VALUE;
        m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
        m_SubsystemId = Integer.MIN_VALUE;

    }

    /**
     * Static, so callers can get the table name without an instance.
     */
    public static String getTablename() { return TABLE_NM; }

    /**
     * Looks up the shared ColumnInfo by exact, case-sensitive name. An unknown name returns null,
     * and a null name throws NullPointerException because Hashtable does not accept null keys.
     */
    public static ColumnInfo getColumnInfo(String colName) {

         return (ColumnInfo)m_colList.get(colName);

    }

     /**
      * Returns a shallow copy, so callers can add or remove entries without changing the class
      * map. The ColumnInfo values are the same objects, so changing one of them also changes what
      * getColumnInfo returns.
      */
     public static Hashtable getColumns() {

         return (Hashtable)m_colList.clone();

    }


}
