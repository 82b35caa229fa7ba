/*
 * Holds one row of a per-interval volume performance table in memory, with four integer identifier
 * columns and fifteen double metric columns, each reachable through a getter and setter pair. A
 * static registry maps each column name constant to a ColumnInfo that records the table name,
 * column name and JDBC type; it is built once when the class initializes, so the static lookups
 * are ready before any instance exists. Instances are plain mutable holders: clear() puts every
 * field back to a per-type marker, and toString() prints all columns in declaration order. The
 * class is abstract, so it is used only through subclasses.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * Extends DBTable and adds no abstract methods of its own, so what stops direct instantiation is
 * only the abstract modifier.
 */
public abstract class TPrfThirdpartyVolumeTable extends DBTable
{
    /**
     * Written into every registry entry as its table name and returned by getTablename(); changing
     * it changes both.
     */
    protected static final String TABLE_NM = "T_PRF_THIRDPARTY_VOLUME";

    /**
     * Shared by every instance and subclass, filled only by the static block below; the shown code
     * hands out clones of it and never writes to it after initialization.
     */
    private static Hashtable<String,ColumnInfo> m_colList = new Hashtable<String, ColumnInfo>();

    /**
     * No initializer sets the row fields, so they hold Java's default 0 until a setter, clear() or
     * a subclass changes them, not the marker values that clear() uses.
     */
    protected int m_TimeId;

    protected int m_DevId;

    protected int m_ElementId;

    protected int m_IntervalLen;

    protected double m_ReadIo;

    protected double m_WriteIo;

    protected double m_TotalIo;

    protected double m_KbytesRead;

    protected double m_KbytesWritten;

    protected double m_KbytesTransferred;

    protected double m_ReadResponse;

    protected double m_WriteResponse;

    protected double m_TotalResponse;

    protected double m_ReadHitIo;

    protected double m_WriteHitIo;

    protected double m_TotalHitIo;

    protected double m_ReadTransfer;

    protected double m_WriteTransfer;

    protected double m_TotalTransfer;

    /**
     * Each constant serves as the column name, the registry key and the label printed by
     * toString(), so renaming one changes all three together.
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

    public static final String READ_RESPONSE = "READ_RESPONSE";

    public static final String WRITE_RESPONSE = "WRITE_RESPONSE";

    public static final String TOTAL_RESPONSE = "TOTAL_RESPONSE";

    public static final String READ_HIT_IO = "READ_HIT_IO";

    public static final String WRITE_HIT_IO = "WRITE_HIT_IO";

    public static final String TOTAL_HIT_IO = "TOTAL_HIT_IO";

    public static final String READ_TRANSFER = "READ_TRANSFER";

    public static final String WRITE_TRANSFER = "WRITE_TRANSFER";

    public static final String TOTAL_TRANSFER = "TOTAL_TRANSFER";

    /**
     * Runs once at class initialization and registers 19 columns: the four ids as Types.INTEGER
     * and the fifteen metrics as Types.DOUBLE. A fresh ColumnInfo is created for each column
     * because the map stores the reference; reusing one object would make every key point at the
     * last column's settings.
     */
    static
    {
        ColumnInfo colInfo = null;
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TIME_ID);
        colInfo.setDataType(Types.INTEGER);
        // Hashtable.put replaces on a duplicate key, so two entries with the same name constant
        // would silently keep only the later one.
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
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(READ_IO, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(WRITE_IO);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(WRITE_IO, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TOTAL_IO);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(TOTAL_IO, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(KBYTES_READ);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(KBYTES_READ, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(KBYTES_WRITTEN);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(KBYTES_WRITTEN, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(KBYTES_TRANSFERRED);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(KBYTES_TRANSFERRED, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(READ_RESPONSE);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(READ_RESPONSE, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(WRITE_RESPONSE);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(WRITE_RESPONSE, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TOTAL_RESPONSE);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(TOTAL_RESPONSE, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(READ_HIT_IO);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(READ_HIT_IO, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(WRITE_HIT_IO);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(WRITE_HIT_IO, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TOTAL_HIT_IO);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(TOTAL_HIT_IO, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(READ_TRANSFER);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(READ_TRANSFER, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(WRITE_TRANSFER);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(WRITE_TRANSFER, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TOTAL_TRANSFER);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(TOTAL_TRANSFER, colInfo);
    }

    /**
     * The getters return the field as it stands, including the clear() marker or the default 0,
     * with no check that a value was ever set.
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

    public double getReadIo()
    {
        return m_ReadIo;
    }

    public double getWriteIo()
    {
        return m_WriteIo;
    }

    /**
     * The total getters return whatever was stored; nothing here derives TOTAL_IO from READ_IO and
     * WRITE_IO, so keeping totals consistent is the caller's job.
     */
    public double getTotalIo()
    {
        return m_TotalIo;
    }

    public double getKbytesRead()
    {
        return m_KbytesRead;
    }

    public double getKbytesWritten()
    {
        return m_KbytesWritten;
    }

    public double getKbytesTransferred()
    {
        return m_KbytesTransferred;
    }

    public double getReadResponse()
    {
        return m_ReadResponse;
    }

    public double getWriteResponse()
    {
        return m_WriteResponse;
    }

    public double getTotalResponse()
    {
        return m_TotalResponse;
    }

    public double getReadHitIo()
    {
        return m_ReadHitIo;
    }

    public double getWriteHitIo()
    {
        return m_WriteHitIo;
    }

    public double getTotalHitIo()
    {
        return m_TotalHitIo;
    }

    public double getReadTransfer()
    {
        return m_ReadTransfer;
    }

    public double getWriteTransfer()
    {
        return m_WriteTransfer;
    }

    public double getTotalTransfer()
    {
        return m_TotalTransfer;
    }

    /**
     * The setters store the argument unchecked, so negative values and the clear() marker values
     * are accepted like any other.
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

    public void setReadIo(double ReadIo)
    {
        m_ReadIo = ReadIo;
    }

    public void setWriteIo(double WriteIo)
    {
        m_WriteIo = WriteIo;
    }

    /**
     * Setting a read or write figure does not update its matching total, and setting a total does
     * not touch the read or write figure.
     */
    public void setTotalIo(double TotalIo)
    {
        m_TotalIo = TotalIo;
    }

    public void setKbytesRead(double KbytesRead)
    {
        m_KbytesRead = KbytesRead;
    }

    public void setKbytesWritten(double KbytesWritten)
    {
        m_KbytesWritten = KbytesWritten;
    }

    public void setKbytesTransferred(double KbytesTransferred)
    {
        m_KbytesTransferred = KbytesTransferred;
    }

    public void setReadResponse(double ReadResponse)
    {
        m_ReadResponse = ReadResponse;
    }

    public void setWriteResponse(double WriteResponse)
    {
        m_WriteResponse = WriteResponse;
    }

    public void setTotalResponse(double TotalResponse)
    {
        m_TotalResponse = TotalResponse;
    }

    public void setReadHitIo(double ReadHitIo)
    {
        m_ReadHitIo = ReadHitIo;
    }

    public void setWriteHitIo(double WriteHitIo)
    {
        m_WriteHitIo = WriteHitIo;
    }

    public void setTotalHitIo(double TotalHitIo)
    {
        m_TotalHitIo = TotalHitIo;
    }

    public void setReadTransfer(double ReadTransfer)
    {
        m_ReadTransfer = ReadTransfer;
    }

    public void setWriteTransfer(double WriteTransfer)
    {
        m_WriteTransfer = WriteTransfer;
    }

    public void setTotalTransfer(double TotalTransfer)
    {
        m_TotalTransfer = TotalTransfer;
    }

    /**
     * Builds one line per column in declaration order, formatted as the name, a colon, two tabs
     * and the value. For example, after setDevId(7) the second line is "DEV_ID:\t\t7", and a
     * double set to 1.5 prints as "1.5". After clear(), an integer column prints as -2147483648
     * and a double column as 4.9E-324.
     */
    public String toString()
    {
        StringBuffer output = new StringBuffer();
        // Reads through the getters rather than the fields, so a subclass that overrides a getter
        // changes what is printed here.
        output.append(TIME_ID).append(":\t\t").append(getTimeId()).append("\n");
        output.append(DEV_ID).append(":\t\t").append(getDevId()).append("\n");
        output.append(ELEMENT_ID).append(":\t\t").append(getElementId()).append("\n");
        output.append(INTERVAL_LEN).append(":\t\t").append(getIntervalLen()).append("\n");
        output.append(READ_IO).append(":\t\t").append(getReadIo()).append("\n");
        output.append(WRITE_IO).append(":\t\t").append(getWriteIo()).append("\n");
        output.append(TOTAL_IO).append(":\t\t").append(getTotalIo()).append("\n");
        output.append(KBYTES_READ).append(":\t\t").append(getKbytesRead()).append("\n");
        output.append(KBYTES_WRITTEN).append(":\t\t").append(getKbytesWritten()).append("\n");
        output.append(KBYTES_TRANSFERRED).append(":\t\t").append(getKbytesTransferred()).append("\n");
        output.append(READ_RESPONSE).append(":\t\t").append(getReadResponse()).append("\n");
        output.append(WRITE_RESPONSE).append(":\t\t").append(getWriteResponse()).append("\n");
        output.append(TOTAL_RESPONSE).append(":\t\t").append(getTotalResponse()).append("\n");
        output.append(READ_HIT_IO).append(":\t\t").append(getReadHitIo()).append("\n");
        output.append(WRITE_HIT_IO).append(":\t\t").append(getWriteHitIo()).append("\n");
        output.append(TOTAL_HIT_IO).append(":\t\t").append(getTotalHitIo()).append("\n");
        output.append(READ_TRANSFER).append(":\t\t").append(getReadTransfer()).append("\n");
        output.append(WRITE_TRANSFER).append(":\t\t").append(getWriteTransfer()).append("\n");
        output.append(TOTAL_TRANSFER).append(":\t\t").append(getTotalTransfer()).append("\n");
        return output.toString();
    }

    // Resets every column to its "no value" marker
    public void clear()
    {
        // Integer columns take Integer.MIN_VALUE, the most negative int.
        m_TimeId = Integer.MIN_VALUE;
        m_DevId = Integer.MIN_VALUE;
        m_ElementId = Integer.MIN_VALUE;
        m_IntervalLen = Integer.MIN_VALUE;
        // Double columns take Double.MIN_VALUE, which is the smallest positive nonzero double
        // rather than a negative number. Code that tests for this marker has to compare against
        // the exact constant for the field's type.
        m_ReadIo = Double.MIN_VALUE;
        m_WriteIo = Double.MIN_VALUE;
        m_TotalIo = Double.MIN_VALUE;
        m_KbytesRead = Double.MIN_VALUE;
        m_KbytesWritten = Double.MIN_VALUE;
        m_KbytesTransferred = Double.MIN_VALUE;
        m_ReadResponse = Double.MIN_VALUE;
        m_WriteResponse = Double.MIN_VALUE;
        m_TotalResponse = Double.MIN_VALUE;
        m_ReadHitIo = Double.MIN_VALUE;
        m_WriteHitIo = Double.MIN_VALUE;
        m_TotalHitIo = Double.MIN_VALUE;
        m_ReadTransfer = Double.MIN_VALUE;
        m_WriteTransfer = Double.MIN_VALUE;
        m_TotalTransfer = Double.MIN_VALUE;
    }

    /**
     * Static, so callers can get the table name without an instance; it is the same value the
     * registry entries carry.
     */
    public static String getTablename()
    {
        return TABLE_NM;
    }

    /**
     * Looks up the column by its exact, case-sensitive name, which is one of the constants above.
     * An unknown name or null-free miss returns null. A hit returns ColumnInfo.clone() rather than
     * the stored entry, so the registry's own object is not handed out.
     */
    public static ColumnInfo getColumnInfo(String colName)
    {
        ColumnInfo columnInfo = m_colList.get(colName);
        // The null test is needed because calling clone() on a missing entry would throw
        // NullPointerException.
        return (null != columnInfo) ? ((ColumnInfo) columnInfo.clone()) : null;
    }

    /**
     * The cast from Object is unchecked, but it holds because the clone comes from a
     * Hashtable<String, ColumnInfo>.
     */
    @SuppressWarnings("unchecked")
    public static Hashtable<String, ColumnInfo> getColumns()
    {
        // Hashtable.clone() is a shallow copy. Callers may add or remove keys without touching the
        // registry, but the ColumnInfo values are the registry's own instances, so changing one
        // would change what later getColumnInfo calls clone.
        return (Hashtable<String, ColumnInfo>) m_colList.clone();
    }
}
