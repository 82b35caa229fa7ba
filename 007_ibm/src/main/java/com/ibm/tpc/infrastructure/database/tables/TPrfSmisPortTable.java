/*
 * Holds the values of the fourteen T_PRF_SMIS_PORT columns as typed fields and keeps shared column
 * metadata in one static map. The static block fills that map once, when the class is initialized,
 * with a ColumnInfo per column giving its table name, column name and JDBC type. Instances are
 * filled and read through the paired setters and getters. clear() resets every field to a
 * sentinel, and toString() lists each column with its current value. getColumnInfo and getColumns
 * expose the metadata by column name.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * Declared abstract, so it can't be instantiated directly; a concrete subclass supplies the
 * instance.
 */
public abstract class TPrfSmisPortTable extends DBTable
{

    /**
     * The static block writes the same name as literals rather than using this constant, so
     * renaming the table means editing both places.
     */
    protected static final String TABLE_NM = "T_PRF_SMIS_PORT";

    /**
     * One map shared by every instance and subclass, filled only in the static block; keys are
     * exact column names and match the public constants below, and Hashtable synchronizes each get
     * and put.
     */
    private static Hashtable<String, ColumnInfo> m_colList = new Hashtable<String, ColumnInfo>();

    /**
     * The four int fields back the INTEGER columns; the ten long fields from m_TotalIo onward back
     * the BIGINT columns.
     */
    protected int m_TimeId; // Corresponds to column TIME_ID.
    protected int m_DevId; // Corresponds to column DEV_ID.
    protected int m_ElementId; // Corresponds to column ELEMENT_ID.
    protected int m_IntervalLen; // Corresponds to column INTERVAL_LEN.
    protected long m_TotalIo; // Corresponds to column TOTAL_IO.
    protected long m_KbytesTransferred; // Corresponds to column KBYTES_TRANSFERRED.
    protected long m_IoTime; // Corresponds to column IO_TIME.
    protected long m_ReadIo; // Corresponds to column READ_IO.
    protected long m_ReadIoTime; // Corresponds to column READ_IO_TIME.
    protected long m_KbytesRead; // Corresponds to column KBYTES_READ.
    protected long m_WriteIo; // Corresponds to column WRITE_IO.
    protected long m_WriteIoTime; // Corresponds to column WRITE_IO_TIME.
    protected long m_KbytesWritten; // Corresponds to column KBYTES_WRITTEN.
    protected long m_IdleTime; // Corresponds to column IDLE_TIME.

    /**
     * Each constant equals a key of m_colList, so getColumnInfo(TIME_ID) finds the TIME_ID entry.
     */
    public final static String TIME_ID = "TIME_ID"; // Corresponds to column TIME_ID.
    public final static String DEV_ID = "DEV_ID"; // Corresponds to column DEV_ID.
    public final static String ELEMENT_ID = "ELEMENT_ID"; // Corresponds to column ELEMENT_ID.
    public final static String INTERVAL_LEN = "INTERVAL_LEN"; // Corresponds to column INTERVAL_LEN.
    public final static String TOTAL_IO = "TOTAL_IO"; // Corresponds to column TOTAL_IO.
    public final static String KBYTES_TRANSFERRED = "KBYTES_TRANSFERRED"; // Corresponds to column KBYTES_TRANSFERRED.
    public final static String IO_TIME = "IO_TIME"; // Corresponds to column IO_TIME.
    public final static String READ_IO = "READ_IO"; // Corresponds to column READ_IO.
    public final static String READ_IO_TIME = "READ_IO_TIME"; // Corresponds to column READ_IO_TIME.
    public final static String KBYTES_READ = "KBYTES_READ"; // Corresponds to column KBYTES_READ.
    public final static String WRITE_IO = "WRITE_IO"; // Corresponds to column WRITE_IO.
    public final static String WRITE_IO_TIME = "WRITE_IO_TIME"; // Corresponds to column WRITE_IO_TIME.
    public final static String KBYTES_WRITTEN = "KBYTES_WRITTEN"; // Corresponds to column KBYTES_WRITTEN.
    public final static String IDLE_TIME = "IDLE_TIME"; // Corresponds to column IDLE_TIME.

    /**
     * Runs once at class initialization, before any static method can read m_colList, leaving 14
     * entries: 4 typed Types.INTEGER and 10 typed Types.BIGINT.
     */
    static
    {
        ColumnInfo colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SMIS_PORT");
        colInfo.setName("TIME_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("TIME_ID", colInfo);

        // A fresh ColumnInfo is needed for each column; reusing the previous object would make
        // earlier map entries take on the later name and type.
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SMIS_PORT");
        colInfo.setName("DEV_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("DEV_ID", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SMIS_PORT");
        colInfo.setName("ELEMENT_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("ELEMENT_ID", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SMIS_PORT");
        colInfo.setName("INTERVAL_LEN");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("INTERVAL_LEN", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SMIS_PORT");
        colInfo.setName("TOTAL_IO");
        // From here on every column is BIGINT, matching the long fields that hold them.
        colInfo.setDataType(Types.BIGINT);
        m_colList.put("TOTAL_IO", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SMIS_PORT");
        colInfo.setName("KBYTES_TRANSFERRED");
        colInfo.setDataType(Types.BIGINT);
        m_colList.put("KBYTES_TRANSFERRED", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SMIS_PORT");
        colInfo.setName("IO_TIME");
        colInfo.setDataType(Types.BIGINT);
        m_colList.put("IO_TIME", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SMIS_PORT");
        colInfo.setName("READ_IO");
        colInfo.setDataType(Types.BIGINT);
        m_colList.put("READ_IO", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SMIS_PORT");
        colInfo.setName("READ_IO_TIME");
        colInfo.setDataType(Types.BIGINT);
        m_colList.put("READ_IO_TIME", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SMIS_PORT");
        colInfo.setName("KBYTES_READ");
        colInfo.setDataType(Types.BIGINT);
        m_colList.put("KBYTES_READ", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SMIS_PORT");
        colInfo.setName("WRITE_IO");
        colInfo.setDataType(Types.BIGINT);
        m_colList.put("WRITE_IO", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SMIS_PORT");
        colInfo.setName("WRITE_IO_TIME");
        colInfo.setDataType(Types.BIGINT);
        m_colList.put("WRITE_IO_TIME", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SMIS_PORT");
        colInfo.setName("KBYTES_WRITTEN");
        colInfo.setDataType(Types.BIGINT);
        m_colList.put("KBYTES_WRITTEN", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SMIS_PORT");
        colInfo.setName("IDLE_TIME");
        colInfo.setDataType(Types.BIGINT);
        m_colList.put("IDLE_TIME", colInfo);
    }

    /**
     * Returns the raw field; after clear() it reads Integer.MIN_VALUE, and before any clear() or
     * setter call it still holds Java's default 0, since no constructor here assigns it.
     */
    public int getTimeId()
    {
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

    /**
     * Long getters behave the same way, returning Long.MIN_VALUE after clear().
     */
    public long getTotalIo()
    {
        return m_TotalIo;
    }

    public long getKbytesTransferred()
    {
        return m_KbytesTransferred;
    }

    public long getIoTime()
    {
        return m_IoTime;
    }

    public long getReadIo()
    {
        return m_ReadIo;
    }

    public long getReadIoTime()
    {
        return m_ReadIoTime;
    }

    public long getKbytesRead()
    {
        return m_KbytesRead;
    }

    public long getWriteIo()
    {
        return m_WriteIo;
    }

    public long getWriteIoTime()
    {
        return m_WriteIoTime;
    }

    public long getKbytesWritten()
    {
        return m_KbytesWritten;
    }

    public long getIdleTime()
    {
        return m_IdleTime;
    }

    /**
     * Stores the value with no range check; passing Integer.MIN_VALUE makes the field look the
     * same as a cleared one.
     */
    public void setTimeId(int TimeId)
    {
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

    /**
     * Long setters likewise accept any value, including Long.MIN_VALUE, the cleared sentinel.
     */
    public void setTotalIo(long TotalIo)
    {
        m_TotalIo = TotalIo;
    }

    public void setKbytesTransferred(long KbytesTransferred)
    {
        m_KbytesTransferred = KbytesTransferred;
    }

    public void setIoTime(long IoTime)
    {
        m_IoTime = IoTime;
    }

    public void setReadIo(long ReadIo)
    {
        m_ReadIo = ReadIo;
    }

    public void setReadIoTime(long ReadIoTime)
    {
        m_ReadIoTime = ReadIoTime;
    }

    public void setKbytesRead(long KbytesRead)
    {
        m_KbytesRead = KbytesRead;
    }

    public void setWriteIo(long WriteIo)
    {
        m_WriteIo = WriteIo;
    }

    public void setWriteIoTime(long WriteIoTime)
    {
        m_WriteIoTime = WriteIoTime;
    }

    public void setKbytesWritten(long KbytesWritten)
    {
        m_KbytesWritten = KbytesWritten;
    }

    public void setIdleTime(long IdleTime)
    {
        m_IdleTime = IdleTime;
    }

    /**
     * Returns a string representation of this object.
     * This will concatenate the column names and values.
     */
    public String toString()
    {
        // Builds one line per column in declaration order: the name, a colon, two tabs, the value
        // and a newline, so TIME_ID set to 5 yields "TIME_ID:\t\t5\n".
        StringBuffer output = new StringBuffer();
        output.append("TIME_ID:\t\t");
        // Values come from the getters, so a subclass that overrides a getter changes what is
        // printed here.
        output.append(getTimeId());
        output.append("\n");
        output.append("DEV_ID:\t\t");
        output.append(getDevId());
        output.append("\n");
        output.append("ELEMENT_ID:\t\t");
        output.append(getElementId());
        output.append("\n");
        output.append("INTERVAL_LEN:\t\t");
        output.append(getIntervalLen());
        output.append("\n");
        output.append("TOTAL_IO:\t\t");
        output.append(getTotalIo());
        output.append("\n");
        output.append("KBYTES_TRANSFERRED:\t\t");
        output.append(getKbytesTransferred());
        output.append("\n");
        output.append("IO_TIME:\t\t");
        output.append(getIoTime());
        output.append("\n");
        output.append("READ_IO:\t\t");
        output.append(getReadIo());
        output.append("\n");
        output.append("READ_IO_TIME:\t\t");
        output.append(getReadIoTime());
        output.append("\n");
        output.append("KBYTES_READ:\t\t");
        output.append(getKbytesRead());
        output.append("\n");
        output.append("WRITE_IO:\t\t");
        output.append(getWriteIo());
        output.append("\n");
        output.append("WRITE_IO_TIME:\t\t");
        output.append(getWriteIoTime());
        output.append("\n");
        output.append("KBYTES_WRITTEN:\t\t");
        output.append(getKbytesWritten());
        output.append("\n");
        output.append("IDLE_TIME:\t\t");
        output.append(getIdleTime());
        output.append("\n");


        // A cleared object prints -2147483648 for each int column and -9223372036854775808 for
        // each long column.
        return output.toString();
    }

    public void clear()
    {
        // Primitive fields can't be null, so each is set to the minimum value of its type as an
        // empty marker; every field is reset, the four ints and the ten longs alike.
        m_TimeId = Integer.MIN_VALUE;
        m_DevId = Integer.MIN_VALUE;
        m_ElementId = Integer.MIN_VALUE;
        m_IntervalLen = Integer.MIN_VALUE;
        m_TotalIo = Long.MIN_VALUE;
        m_KbytesTransferred = Long.MIN_VALUE;
        m_IoTime = Long.MIN_VALUE;
        m_ReadIo = Long.MIN_VALUE;
        m_ReadIoTime = Long.MIN_VALUE;
        m_KbytesRead = Long.MIN_VALUE;
        m_WriteIo = Long.MIN_VALUE;
        m_WriteIoTime = Long.MIN_VALUE;
        m_KbytesWritten = Long.MIN_VALUE;
        m_IdleTime = Long.MIN_VALUE;
    }

    /**
     * Static, so a subclass can hide it but not override it; it always returns TABLE_NM.
     */
    public static String getTablename()
    {
        return TABLE_NM;
    }

    public static ColumnInfo getColumnInfo(String colName)
    {
        // Exact, case-sensitive lookup that returns null for a name not in the map; a null colName
        // throws NullPointerException, as Hashtable.get does.
        return m_colList.get(colName);
    }

    /**
     * This method returns a shallow clone (a new instance, but the fields are the same reference)
     * of the hashtable containing the ColumnInfo objects, one per column in the table.
     *
     * @return a Hashtable of ColumnInfo objects, representing the meta data for this
     * table.
     */
    public static Hashtable<String, ColumnInfo> getColumns()
    {
        // The clone is a new map, so adding or removing keys in it leaves m_colList alone, but it
        // holds the same ColumnInfo objects, so changing one of them changes the shared metadata
        // for every caller; the raw cast draws an unchecked warning.
        return (Hashtable) m_colList.clone();
    }

}
