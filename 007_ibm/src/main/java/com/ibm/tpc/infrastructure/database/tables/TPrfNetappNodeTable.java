/*
 * Describes one row of the T_PRF_NETAPP_NODE table, with a static column catalogue and
 * per-instance fields holding a row's values. At class load, the static block builds one
 * ColumnInfo per column, recording the table name, column name and JDBC type, and stores it in a
 * map keyed by column name. Callers then read that catalogue only through getColumnInfo and
 * getColumns, which hand out copies. Instance state is written through setters, reset to MIN_VALUE
 * sentinels by clear, and rendered one column per line by toString. The class is abstract, so rows
 * are always concrete DBTable subclasses.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

public abstract class TPrfNetappNodeTable extends DBTable
{
    /**
     * Protected so subclasses can build SQL against the same name that getTablename returns and
     * that every ColumnInfo entry is stamped with.
     */
    protected static final String TABLE_NM = "T_PRF_NETAPP_NODE";
    /**
     * Shared by all instances and filled once by the static block; keys are the exact column-name
     * constants below, so lookups are case-sensitive and must match them character for character.
     */
    private static Hashtable<String, ColumnInfo> m_colList = new Hashtable<String, ColumnInfo>();

    /**
     * The first four columns are INTEGER in the catalogue and held as int; the nine counters and
     * latencies are BIGINT and held as long, so each field's Java type matches its declared column
     * type.
     */
    protected int m_TimeId;
    protected int m_DevId;
    protected int m_ElementId;
    protected int m_IntervalLen;
    protected long m_ReadIo;
    protected long m_WriteIo;
    protected long m_TotalIo;
    protected long m_KbytesRead;
    protected long m_KbytesWritten;
    protected long m_KbytesTransferred;
    protected long m_ReadLatency;
    protected long m_WriteLatency;
    protected long m_TotalLatency;

    /**
     * These constants serve both as map keys in m_colList and as the names stored inside each
     * ColumnInfo, so renaming one changes both the lookup key and the reported column name.
     */
    public static final String TIME_ID = "TIME_ID";
    public static final String DEV_ID = "DEV_ID";
    public static final String ELEMENT_ID = "ELEMENT_ID";
    public static final String INTERVAL_LEN = "INTERVAL_LEN";
    public static final String READ_IO = "READ_IO";
    public static final String WRITE_IO = "WRITE_IO";
    public static final String TOTAL_IO = "TOTAL_IO";
    public static final String KBYTES_READ = "KBYTES_READ";
    public static final String KBYTES_WRITTEN = "KBYTES_WRITTEN";
    public static final String KBYTES_TRANSFERRED = "KBYTES_TRANSFERRED";
    public static final String READ_LATENCY = "READ_LATENCY";
    public static final String WRITE_LATENCY = "WRITE_LATENCY";
    public static final String TOTAL_LATENCY = "TOTAL_LATENCY";

    /**
     * Runs once when the class is loaded, before any static getter can be called, so getColumnInfo
     * and getColumns never see a partly built catalogue; the insertion order has no effect because
     * a Hashtable keeps no iteration order.
     */
    static
    {
        ColumnInfo colInfo;

        // define all columns for table
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TIME_ID);
        // The identity and interval columns use Types.INTEGER, which lines up with the int fields
        // m_TimeId through m_IntervalLen.
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(TIME_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DEV_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(DEV_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ELEMENT_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(ELEMENT_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(INTERVAL_LEN);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(INTERVAL_LEN, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(READ_IO);
        // From READ_IO onward every column uses Types.BIGINT, matching the long fields that hold
        // counters and latencies.
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(READ_IO, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(WRITE_IO);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(WRITE_IO, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TOTAL_IO);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TOTAL_IO, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(KBYTES_READ);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(KBYTES_READ, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(KBYTES_WRITTEN);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(KBYTES_WRITTEN, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(KBYTES_TRANSFERRED);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(KBYTES_TRANSFERRED, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(READ_LATENCY);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(READ_LATENCY, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(WRITE_LATENCY);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(WRITE_LATENCY, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TOTAL_LATENCY);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TOTAL_LATENCY, colInfo);


    }


    /**
     * Does not call clear, so a new instance starts with every field at the Java default of 0
     * rather than at the MIN_VALUE sentinels.
     */
    public TPrfNetappNodeTable() {
    }

    //*********************************************************************
    // Getters for Member Variables
    //*********************************************************************

    public int getTimeId()
    {
        // Getters return the stored value unchanged, including Integer.MIN_VALUE or Long.MIN_VALUE
        // after clear, so callers must check for those values themselves.
        return m_TimeId;
    }

    public int getDevId()
    {
        return m_DevId;
    }

    public int getElementId()
    {
        return m_ElementId;
    }

    public int getIntervalLen()
    {
        return m_IntervalLen;
    }

    public long getReadIo()
    {
        return m_ReadIo;
    }

    public long getWriteIo()
    {
        return m_WriteIo;
    }

    public long getTotalIo()
    {
        return m_TotalIo;
    }

    public long getKbytesRead()
    {
        return m_KbytesRead;
    }

    public long getKbytesWritten()
    {
        return m_KbytesWritten;
    }

    public long getKbytesTransferred()
    {
        return m_KbytesTransferred;
    }

    public long getReadLatency()
    {
        return m_ReadLatency;
    }

    public long getWriteLatency()
    {
        return m_WriteLatency;
    }

    public long getTotalLatency()
    {
        return m_TotalLatency;
    }


    //*********************************************************************
    // Setters for Member Variables
    //*********************************************************************

    public void setTimeId(int TimeId)
    {
        // Setters store the value exactly as given, with no range or sentinel check.
        m_TimeId = TimeId;
    }

    public void setDevId(int DevId)
    {
        m_DevId = DevId;
    }

    public void setElementId(int ElementId)
    {
        m_ElementId = ElementId;
    }

    public void setIntervalLen(int IntervalLen)
    {
        m_IntervalLen = IntervalLen;
    }

    public void setReadIo(long ReadIo)
    {
        m_ReadIo = ReadIo;
    }

    public void setWriteIo(long WriteIo)
    {
        m_WriteIo = WriteIo;
    }

    public void setTotalIo(long TotalIo)
    {
        m_TotalIo = TotalIo;
    }

    public void setKbytesRead(long KbytesRead)
    {
        m_KbytesRead = KbytesRead;
    }

    public void setKbytesWritten(long KbytesWritten)
    {
        m_KbytesWritten = KbytesWritten;
    }

    public void setKbytesTransferred(long KbytesTransferred)
    {
        m_KbytesTransferred = KbytesTransferred;
    }

    public void setReadLatency(long ReadLatency)
    {
        m_ReadLatency = ReadLatency;
    }

    public void setWriteLatency(long WriteLatency)
    {
        m_WriteLatency = WriteLatency;
    }

    public void setTotalLatency(long TotalLatency)
    {
        m_TotalLatency = TotalLatency;
    }


    //*********************************************************************
    // toString
    //*********************************************************************

    public String toString()
    {
        // Builds one line per column in declaration order: the column name, a colon, two tabs, the
        // value and a newline.
        StringBuffer output = new StringBuffer();

        // For example, after clear this line renders as TIME_ID: followed by two tabs and
        // -2147483648.
        output.append("TIME_ID:\t\t"); output.append(getTimeId()); output.append("\n");
        output.append("DEV_ID:\t\t"); output.append(getDevId()); output.append("\n");
        output.append("ELEMENT_ID:\t\t"); output.append(getElementId()); output.append("\n");
        output.append("INTERVAL_LEN:\t\t"); output.append(getIntervalLen()); output.append("\n");
        output.append("READ_IO:\t\t"); output.append(getReadIo()); output.append("\n");
        output.append("WRITE_IO:\t\t"); output.append(getWriteIo()); output.append("\n");
        output.append("TOTAL_IO:\t\t"); output.append(getTotalIo()); output.append("\n");
        output.append("KBYTES_READ:\t\t"); output.append(getKbytesRead()); output.append("\n");
        output.append("KBYTES_WRITTEN:\t\t"); output.append(getKbytesWritten()); output.append("\n");
        output.append("KBYTES_TRANSFERRED:\t\t"); output.append(getKbytesTransferred()); output.append("\n");
        output.append("READ_LATENCY:\t\t"); output.append(getReadLatency()); output.append("\n");
        output.append("WRITE_LATENCY:\t\t"); output.append(getWriteLatency()); output.append("\n");
        output.append("TOTAL_LATENCY:\t\t"); output.append(getTotalLatency()); output.append("\n");

        return output.toString();
    }


    //*********************************************************************
    // initialize member variables
    //*********************************************************************

    public void clear()
    {
        // Every int field is set to Integer.MIN_VALUE and every long field to Long.MIN_VALUE, so a
        // cleared field can be told apart from a real 0 reading.
        m_TimeId = Integer.MIN_VALUE;
        m_DevId = Integer.MIN_VALUE;
        m_ElementId = Integer.MIN_VALUE;
        m_IntervalLen = Integer.MIN_VALUE;
        // For the long columns the sentinel is -9223372036854775808, which toString prints
        // verbatim.
        m_ReadIo = Long.MIN_VALUE;
        m_WriteIo = Long.MIN_VALUE;
        m_TotalIo = Long.MIN_VALUE;
        m_KbytesRead = Long.MIN_VALUE;
        m_KbytesWritten = Long.MIN_VALUE;
        m_KbytesTransferred = Long.MIN_VALUE;
        m_ReadLatency = Long.MIN_VALUE;
        m_WriteLatency = Long.MIN_VALUE;
        m_TotalLatency = Long.MIN_VALUE;

    }

    //*********************************************************************
    // get table column information
    //*********************************************************************

    public static String getTablename()
    {
        // Static, so the table name is available without an instance.
        return TABLE_NM;
    }

    public static ColumnInfo getColumnInfo(String colName)
    {
        // Hashtable.get throws NullPointerException for a null key, so colName must not be null;
        // an unknown name yields null from the map.
        ColumnInfo columnInfo = m_colList.get(colName);
        // Returns a clone so a caller can alter the returned entry without touching the shared
        // catalogue entry; an unknown column gives null instead of throwing.
        return (columnInfo != null) ? (ColumnInfo)columnInfo.clone() : null;
    }

    public static Hashtable<String, ColumnInfo> getColumns()
    {
        // Hashtable.clone is shallow: callers may add or remove keys freely, but the ColumnInfo
        // values are the same objects held in m_colList, so changing one changes the catalogue.
        return (Hashtable<String,ColumnInfo>)m_colList.clone();
    }

}
