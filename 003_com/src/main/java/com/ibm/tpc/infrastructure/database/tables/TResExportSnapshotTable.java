/*
 * Holds one row of T_RES_EXPORT_SNAPSHOT as an abstract record with eleven fields: ids, a path and
 * a name, a discovery time, state and detectable flags, and an update timestamp. A static map,
 * filled once when the class loads, links each column-name constant to a ColumnInfo giving the
 * table, the column and its JDBC type. Instances move one row's values through getters and
 * setters. clear() swaps each field for a type-specific sentinel, and toString() lists every field
 * through its getter. Static helpers expose the table name and the column metadata without an
 * instance.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

/**
 * Abstract, so a subclass supplies the concrete type; the protected fields let it assign row
 * values directly.
 */
abstract public class TResExportSnapshotTable extends DBTable {

    //----------------- Table Name Definition -----------------
    protected static final String   TABLE_NM = "T_RES_EXPORT_SNAPSHOT";

    //------------------ Hashtable for columns ---------------
    private static Hashtable m_colList = new Hashtable();

    //------------------ Columns fields -----------------
    protected int       m_SnapshotId;
    /**
     * Fields mirror the columns one to one: int for INTEGER ids, String for VARCHAR text, short
     * for SMALLINT flags, and Timestamp for the two time columns.
     */
    protected int       m_SnapshotToId;
    protected int       m_ExportId;
    protected int       m_ComputerId;
    protected int       m_FilesystemId;
    /**
     * PATH and EXPORT_NAME are the only String fields, and clear() sets them to the DBConstants
     * string sentinel rather than null.
     */
    protected String    m_Path;
    protected String    m_ExportName;
    /**
     * Separate from m_UpdateTimestamp; both are TIMESTAMP columns and both get the timestamp
     * sentinel on clear().
     */
    protected Timestamp m_DiscoveredTime;
    protected short     m_State;
    protected short     m_Detectable;
    protected Timestamp m_UpdateTimestamp;

    //------------------ Columns constants -----------------
    static public final String SNAPSHOT_ID = "SNAPSHOT_ID";
    /**
     * Each constant is both a map key and the name stored in its ColumnInfo, so any column lookup
     * must pass one of these exact strings.
     */
    static public final String SNAPSHOT_TO_ID = "SNAPSHOT_TO_ID";
    static public final String EXPORT_ID = "EXPORT_ID";
    static public final String COMPUTER_ID = "COMPUTER_ID";
    static public final String FILESYSTEM_ID = "FILESYSTEM_ID";
    static public final String PATH = "PATH";
    static public final String EXPORT_NAME = "EXPORT_NAME";
    static public final String DISCOVERED_TIME = "DISCOVERED_TIME";
    static public final String STATE = "STATE";
    static public final String DETECTABLE = "DETECTABLE";
    static public final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";

    //------------------ Columns initialization -----------------
    static
    {
    		// Runs once when the class is first loaded. It leaves eleven entries in m_colList, one
    		// per row field, each backed by its own ColumnInfo.
    		ColumnInfo colInfo = null;

            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(SNAPSHOT_ID);
            colInfo.setDataType(Types.INTEGER);
            m_colList.put(SNAPSHOT_ID, colInfo);

            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setDataType(Types.INTEGER);

            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(SNAPSHOT_TO_ID);
            colInfo.setDataType(Types.INTEGER);
            m_colList.put(SNAPSHOT_TO_ID, colInfo);

            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(EXPORT_ID);
            colInfo.setDataType(Types.INTEGER);
            m_colList.put(EXPORT_ID, colInfo);

            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(COMPUTER_ID);
            colInfo.setDataType(Types.INTEGER);
            m_colList.put(COMPUTER_ID, colInfo);

            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(FILESYSTEM_ID);
            colInfo.setDataType(Types.INTEGER);
            m_colList.put(FILESYSTEM_ID, colInfo);

            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(PATH);
            // PATH and EXPORT_NAME are the only VARCHAR columns; their getters return String.
            colInfo.setDataType(Types.VARCHAR);
            m_colList.put(PATH, colInfo);

            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(EXPORT_NAME);
            colInfo.setDataType(Types.VARCHAR);
            m_colList.put(EXPORT_NAME, colInfo);

            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(DISCOVERED_TIME);
            // DISCOVERED_TIME and UPDATE_TIMESTAMP are both registered as TIMESTAMP.
            colInfo.setDataType(Types.TIMESTAMP);
            m_colList.put(DISCOVERED_TIME, colInfo);

            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(STATE);
            // STATE is SMALLINT to match the short field m_State.
            colInfo.setDataType(Types.SMALLINT);
            m_colList.put(STATE, colInfo);

            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(DETECTABLE);
            colInfo.setDataType(Types.SMALLINT);
            m_colList.put(DETECTABLE, colInfo);

            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(UPDATE_TIMESTAMP);
            colInfo.setDataType(Types.TIMESTAMP);
            m_colList.put(UPDATE_TIMESTAMP, colInfo);

            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setDataType(Types.TIMESTAMP);
            
    }

    //------------------ Column get methods --------------------
    public int getSnapshotId()
    {
        return m_SnapshotId;
    }

    public int getSnapshotToId()
    {
        return m_SnapshotToId;
    }

    public int getExportId()
    {
        return m_ExportId;
    }

    public int getComputerId()
    {
        return m_ComputerId;
    }

    public int getFilesystemId()
    {
        return m_FilesystemId;
    }

    public String getPath()
    {
        return m_Path;
    }

    public String getExportName()
    {
        return m_ExportName;
    }

    public Timestamp getDiscoveredTime()
    {
        return m_DiscoveredTime;
    }

    public short getState()
    {
        return m_State;
    }

    public short getDetectable()
    {
        return m_Detectable;
    }

    public Timestamp getUpdateTimestamp()
    {
        return m_UpdateTimestamp;
    }

    //------------------ Column set methods -----------------
    public void setSnapshotId(int SnapshotId)
    {
        m_SnapshotId = SnapshotId;
    }

    public void setSnapshotToId(int SnapshotToId)
    {
        m_SnapshotToId = SnapshotToId;
    }

    public void setExportId(int ExportId)
    {
        m_ExportId = ExportId;
    }

    public void setComputerId(int ComputerId)
    {
        m_ComputerId = ComputerId;
    }

    public void setFilesystemId(int FilesystemId)
    {
        m_FilesystemId = FilesystemId;
    }

    public void setPath(String Path)
    {
        m_Path = Path;
    }

    public void setExportName(String ExportName)
    {
        m_ExportName = ExportName;
    }

    public void setDiscoveredTime(Timestamp DiscoveredTime)
    {
        m_DiscoveredTime = DiscoveredTime;
    }

    public void setState(short State)
    {
        m_State = State;
    }

    public void setDetectable(short Detectable)
    {
        m_Detectable = Detectable;
    }

    public void setUpdateTimestamp(Timestamp UpdateTimestamp)
    {
        m_UpdateTimestamp = UpdateTimestamp;
    }


    //------------------ return the object as a string -----------------
    public String toString()
    {
        // Emits one "LABEL:\t\tvalue\n" line per column in declaration order, reading each value
        // through its getter so subclass overrides are reflected.
        StringBuffer output = new StringBuffer();

        //display
        output.append("SNAPSHOT_ID:\t\t");
        output.append(getSnapshotId());
        output.append("\n");
        output.append("SNAPSHOT_TO_ID:\t\t");
        output.append(getSnapshotToId());
        output.append("\n");
        output.append("EXPORT_ID:\t\t");
        output.append(getExportId());
        output.append("\n");
        output.append("COMPUTER_ID:\t\t");
        output.append(getComputerId());
        output.append("\n");
        output.append("FILESYSTEM_ID:\t\t");
        output.append(getFilesystemId());
        output.append("\n");
        // A null path or export name appends the text null instead of throwing.
        output.append("PATH:\t\t");
        output.append(getPath());
        output.append("\n");
        output.append("EXPORT_NAME:\t\t");
        output.append(getExportName());
        output.append("\n");
        output.append("DISCOVERED_TIME:\t\t");
        output.append(getDiscoveredTime());
        output.append("\n");
        output.append("STATE:\t\t");
        output.append(getState());
        output.append("\n");
        output.append("DETECTABLE:\t\t");
        output.append(getDetectable());
        output.append("\n");
        output.append("UPDATE_TIMESTAMP:\t\t");
        output.append(getUpdateTimestamp());
        output.append("\n");


        return output.toString();
    }

    //------------------ clear the object contents -----------------
    public void clear()
    {
        // Integer.MIN_VALUE (-2147483648) marks each int id as unset, which keeps it apart from a
        // real zero.
        m_SnapshotId = Integer.MIN_VALUE;
        m_SnapshotToId = Integer.MIN_VALUE;
        m_ExportId = Integer.MIN_VALUE;
        m_ComputerId = Integer.MIN_VALUE;
        m_FilesystemId = Integer.MIN_VALUE;
        // String columns take the shared DBConstants string sentinel.
        m_Path = DBConstants.INVALID_STRING_VALUE;
        m_ExportName = DBConstants.INVALID_STRING_VALUE;
        // Both timestamp columns take the same DBConstants sentinel object.
        m_DiscoveredTime = DBConstants.INVALID_TIMESTAMP_VALUE;
        // The short columns get Short.MIN_VALUE, which is -32768.
        m_State = Short.MIN_VALUE;
        m_Detectable = Short.MIN_VALUE;
        m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;

    }

    /**
     * Static access to the table name, identical for every caller.
     */
    public static String getTablename()
    {
        return TABLE_NM;
    }

    /**
     * An exact, case-sensitive lookup that returns null for unregistered names; passing null
     * throws NullPointerException from Hashtable.get.
     */
    public static ColumnInfo getColumnInfo(String colName)
    {
        return (ColumnInfo) m_colList.get(colName);
    }

    /**
     * Callers get their own Hashtable, but it is a shallow clone. Entries can be removed without
     * affecting this class, yet the ColumnInfo objects remain shared, so changing one through the
     * copy changes it everywhere.
     */
    public static Hashtable getColumns()
    {
        return (Hashtable)m_colList.clone();
    }

}
