package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;

import java.util.Hashtable;

/**
 * The Sonas Filesystem Table
 **/
public class TPrfSonasFilesystemTable
{
    /** The table name */
    protected static final String TABLE_NM = "T_PRF_SONAS_FILESYSTEM";

	/** The table columns */
	private static Hashtable m_colList = new Hashtable();

	// fields
    protected int m_TimeId;
    /**
     * Each field holds the value of the column whose constant has the matching name. The int and
     * long types here line up with the INTEGER and BIGINT types in the static block.
     */
    protected int m_ElementId;
    protected int m_NodeId;
    protected int m_IntervalLen;
    protected int m_DevId;
    protected long m_BytesRead;
    protected long m_BytesWrite;

	// fields names
    /** The Column Name <code> TIME_ID </code>. */
    public static final String TIME_ID = "TIME_ID";
    /** The Column Name <code> ELEMENT_ID </code>. */
    public static final String ELEMENT_ID = "ELEMENT_ID";
    /** The Column Name <code> NODE_ID </code>. */
    public static final String NODE_ID = "NODE_ID";
    /** The Column Name <code> INTERVAL_LEN </code>. */
    public static final String INTERVAL_LEN = "INTERVAL_LEN";
    /** The Column Name <code> DEV_ID </code>. */
    public static final String DEV_ID = "DEV_ID";
    /** The Column Name <code> BYTES_READ </code>. */
    public static final String BYTES_READ = "BYTES_READ";
    /** The Column Name <code> BYTES_WRITE </code>. */
    public static final String BYTES_WRITE = "BYTES_WRITE";

    /**
     * Runs once, when the class is loaded. It fills the map that the static lookups read, keyed by
     * the column-name constants above.
     */
    static
    {
        // TIME_ID
        ColumnInfo colInfo = new ColumnInfo();
        // Each entry records its owning table, so a ColumnInfo taken from the map still says which
        // table it belongs to.
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TIME_ID);
        // The five identifying and interval columns are INTEGER to match the int fields. The two
        // byte counters are BIGINT to match the long fields.
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(TIME_ID, colInfo);
        // ELEMENT_ID
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ELEMENT_ID);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(ELEMENT_ID, colInfo);
        // NODE_ID
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NODE_ID);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(NODE_ID, colInfo);
        // INTERVAL_LEN
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(INTERVAL_LEN);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(INTERVAL_LEN, colInfo);
        // DEV_ID
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DEV_ID);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(DEV_ID, colInfo);
        // BYTES_READ
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(BYTES_READ);
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put(BYTES_READ, colInfo);
        // BYTES_WRITE
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(BYTES_WRITE);
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put(BYTES_WRITE, colInfo);
    }

    /**
     * GetTIME_ID
     * @return m_TIME_ID
     */
    public int getTimeId() {
        return m_TimeId;
    }

    /**
     * GetELEMENT_ID
     * @return m_ELEMENT_ID
     */
    public int getElementId() {
        return m_ElementId;
    }

    /**
     * GetNODE_ID
     * @return m_NODE_ID
     */
    public int getNodeId() {
        return m_NodeId;
    }

    /**
     * GetINTERVAL_LEN
     * @return m_INTERVAL_LEN
     */
    public int getIntervalLen() {
        return m_IntervalLen;
    }

    /**
     * GetDEV_ID
     * @return m_DEV_ID
     */
    public int getDevId() {
        return m_DevId;
    }

    /**
     * GetBYTES_READ
     * @return m_BYTES_READ
     */
    public long getBytesRead() {
        return m_BytesRead;
    }

    /**
     * GetBYTES_WRITE
     * @return m_BYTES_WRITE
     */
    public long getBytesWrite() {
        return m_BytesWrite;
    }

    /**
     * SetTIME_ID
     * @param TIME_ID
     */
    public void setTimeId(int TIME_ID) {
        m_TimeId = TIME_ID;
    }

    /**
     * SetELEMENT_ID
     * @param ELEMENT_ID
     */
    public void setElementId(int ELEMENT_ID) {
        m_ElementId = ELEMENT_ID;
    }

    /**
     * SetNODE_ID
     * @param NODE_ID
     */
    public void setNodeId(int NODE_ID) {
        m_NodeId = NODE_ID;
    }

    /**
     * SetINTERVAL_LEN
     * @param INTERVAL_LEN
     */
    public void setIntervalLen(int INTERVAL_LEN) {
        m_IntervalLen = INTERVAL_LEN;
    }

    /**
     * SetDEV_ID
     * @param DEV_ID
     */
    public void setDevId(int DEV_ID) {
        m_DevId = DEV_ID;
    }

    /**
     * SetBYTES_READ
     * @param BYTES_READ
     */
    public void setBytesRead(long BYTES_READ) {
        m_BytesRead = BYTES_READ;
    }

    /**
     * SetBYTES_WRITE
     * @param BYTES_WRITE
     */
    public void setBytesWrite(long BYTES_WRITE) {
        m_BytesWrite = BYTES_WRITE;
    }

    /**
     * toString override.
     * This method dumps all column values of the object.
     *
     * @return String The column names and values, one per line.
     */
    @Override
    public String toString() {
        // One "NAME:" line per column, with two tabs before the value, in declaration order. Unset
        // fields after clear show the MIN_VALUE sentinels.
        StringBuffer output = new StringBuffer();
        output.append(TIME_ID + ":\t\t");
        output.append(getTimeId());
        output.append("\n");
        output.append(ELEMENT_ID + ":\t\t");
        output.append(getElementId());
        output.append("\n");
        output.append(NODE_ID + ":\t\t");
        output.append(getNodeId());
        output.append("\n");
        output.append(INTERVAL_LEN + ":\t\t");
        output.append(getIntervalLen());
        output.append("\n");
        output.append(DEV_ID + ":\t\t");
        output.append(getDevId());
        output.append("\n");
        output.append(BYTES_READ + ":\t\t");
        output.append(getBytesRead());
        output.append("\n");
        output.append(BYTES_WRITE + ":\t\t");
        output.append(getBytesWrite());
        output.append("\n");
        return (output.toString());
    }

    /**
     * Marks every column as unset by using MIN_VALUE rather than 0, so that a real zero byte count
     * can still be told apart from missing data.
     */
    public void clear()
    {
        m_TimeId  = Integer.MIN_VALUE;
        m_ElementId  = Integer.MIN_VALUE;
        m_NodeId  = Integer.MIN_VALUE;
        m_IntervalLen  = Integer.MIN_VALUE;
        m_DevId  = Integer.MIN_VALUE;
        // The byte counters are long, so their sentinel is Long.MIN_VALUE, -9223372036854775808,
        // not the int sentinel used for the identifier columns.
        m_BytesRead  = Long.MIN_VALUE;
        m_BytesWrite  = Long.MIN_VALUE;
    }

    /**
     * Gets the table name
     *
     * @return table name
     */
    public static String getTablename()
    {
        return TABLE_NM;
    }

    /**
     * Returns metadata for a given column.
     * @param colName
     * @return ColumnInfo
     */
    public static ColumnInfo getColumnInfo(String colName)
    {
        // Yields null for any name not registered in the static block. The result is the shared
        // metadata object, not a copy.
        return (ColumnInfo) m_colList.get(colName);
    }

    /**
     * Gets the table columns
     * @return table columns
     */
    public static Hashtable getColumns()
    {
        // This is a shallow copy. Callers may change which keys their copy holds without affecting
        // this class, but the ColumnInfo values inside it are still the shared instances.
        return (Hashtable) m_colList.clone();
    }
}
