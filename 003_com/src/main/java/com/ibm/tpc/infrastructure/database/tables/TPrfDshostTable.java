/*
 * Holds one row of the T_PRF_DSHOST table as twenty-nine typed fields, five int and twenty-four
 * long, each paired with a column name, a getter and a setter. A static block builds, once when
 * the class is initialized, a shared map from every column name to a ColumnInfo that records the
 * table name, the column name and a numeric type code. The static lookups getColumnInfo and
 * getColumns only read that map. Instances start with every field at zero; clear moves them all to
 * the minimum value of their type, and toString prints every field, one per line, in column order.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
 * Declared abstract, so only subclasses can be instantiated, although every method here has a
 * body. Column metadata is static and shared by all instances, while the row values belong to each
 * instance.
 */
public abstract class TPrfDshostTable extends DBTable
{

    /**
     * The static block and getTablename repeat this literal rather than refer to the constant, so
     * renaming the table means changing all three places.
     */
    protected static final String TABLE_NM = "T_PRF_DSHOST";
    /**
     * Filled only in the static initializer and never changed afterwards; keys are column-name
     * strings and values are ColumnInfo objects. Being a raw Hashtable, its values come back as
     * Object and must be cast, as getColumnInfo does.
     */
    private static Hashtable m_colList;
    /**
     * The five int fields from here to m_NumVols back the columns that the static block registers
     * with type code 4.
     */
    protected int m_TimeId;
    protected int m_DevId;
    protected int m_ElementId;
    protected int m_IntervalLen;
    protected int m_NumVols;
    /**
     * The twenty-four long fields from here to m_HpfWriteIo back the columns registered with type
     * code -5, so their values can exceed the int range.
     */
    protected long m_ReadNrmIo;
    protected long m_WriteNrmIo;
    protected long m_ReadSeqIo;
    protected long m_WriteSeqIo;
    protected long m_ReadNrmHits;
    protected long m_WriteNrmHits;
    protected long m_ReadSeqHits;
    protected long m_WriteSeqHits;
    protected long m_ReadKb;
    protected long m_WriteKb;
    protected long m_ReadTime;
    protected long m_WriteTime;
    protected long m_D2cNrmTrks;
    protected long m_D2cSeqTrks;
    protected long m_C2dTrks;
    protected long m_DfwNrmIo;
    protected long m_DfwSeqIo;
    protected long m_DfwDelayIo;
    protected long m_RmrIo;
    protected long m_RmrHits;
    protected long m_QuickWriteProm;
    protected long m_XrcXfrTrks;
    protected long m_HpfReadIo;
    protected long m_HpfWriteIo;
    /**
     * Each public name constant equals its key in m_colList, so getColumnInfo(TIME_ID) finds the
     * entry built for that column.
     */
    public static final String TIME_ID = "TIME_ID";
    public static final String DEV_ID = "DEV_ID";
    public static final String ELEMENT_ID = "ELEMENT_ID";
    public static final String INTERVAL_LEN = "INTERVAL_LEN";
    public static final String NUM_VOLS = "NUM_VOLS";
    public static final String READ_NRM_IO = "READ_NRM_IO";
    public static final String WRITE_NRM_IO = "WRITE_NRM_IO";
    public static final String READ_SEQ_IO = "READ_SEQ_IO";
    public static final String WRITE_SEQ_IO = "WRITE_SEQ_IO";
    public static final String READ_NRM_HITS = "READ_NRM_HITS";
    public static final String WRITE_NRM_HITS = "WRITE_NRM_HITS";
    public static final String READ_SEQ_HITS = "READ_SEQ_HITS";
    public static final String WRITE_SEQ_HITS = "WRITE_SEQ_HITS";
    public static final String READ_KB = "READ_KB";
    public static final String WRITE_KB = "WRITE_KB";
    public static final String READ_TIME = "READ_TIME";
    public static final String WRITE_TIME = "WRITE_TIME";
    public static final String D2C_NRM_TRKS = "D2C_NRM_TRKS";
    public static final String D2C_SEQ_TRKS = "D2C_SEQ_TRKS";
    public static final String C2D_TRKS = "C2D_TRKS";
    public static final String DFW_NRM_IO = "DFW_NRM_IO";
    public static final String DFW_SEQ_IO = "DFW_SEQ_IO";
    public static final String DFW_DELAY_IO = "DFW_DELAY_IO";
    public static final String RMR_IO = "RMR_IO";
    public static final String RMR_HITS = "RMR_HITS";
    public static final String QUICK_WRITE_PROM = "QUICK_WRITE_PROM";
    public static final String XRC_XFR_TRKS = "XRC_XFR_TRKS";
    public static final String HPF_READ_IO = "HPF_READ_IO";
    public static final String HPF_WRITE_IO = "HPF_WRITE_IO";

    /**
     * Runs once, when the class is initialized, so the map is complete before any static lookup
     * can read it. A fresh ColumnInfo is created for every column; reusing one object would leave
     * every key pointing at the same instance, holding only the last name and type set.
     */
    static 
    {
        m_colList = new Hashtable();
        ColumnInfo colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_DSHOST");
        colInfo.setName("TIME_ID");
        // Code 4 goes to exactly the five columns whose fields are int: TIME_ID, DEV_ID,
        // ELEMENT_ID, INTERVAL_LEN and NUM_VOLS.
        colInfo.setDataType(4);
        m_colList.put("TIME_ID", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_DSHOST");
        colInfo.setName("DEV_ID");
        colInfo.setDataType(4);
        m_colList.put("DEV_ID", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_DSHOST");
        colInfo.setName("ELEMENT_ID");
        colInfo.setDataType(4);
        m_colList.put("ELEMENT_ID", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_DSHOST");
        colInfo.setName("INTERVAL_LEN");
        colInfo.setDataType(4);
        m_colList.put("INTERVAL_LEN", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_DSHOST");
        colInfo.setName("NUM_VOLS");
        colInfo.setDataType(4);
        m_colList.put("NUM_VOLS", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_DSHOST");
        colInfo.setName("READ_NRM_IO");
        // From here down to HPF_WRITE_IO every column gets code -5, matching the long type of its
        // field.
        colInfo.setDataType(-5);
        m_colList.put("READ_NRM_IO", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_DSHOST");
        colInfo.setName("WRITE_NRM_IO");
        colInfo.setDataType(-5);
        m_colList.put("WRITE_NRM_IO", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_DSHOST");
        colInfo.setName("READ_SEQ_IO");
        colInfo.setDataType(-5);
        m_colList.put("READ_SEQ_IO", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_DSHOST");
        colInfo.setName("WRITE_SEQ_IO");
        colInfo.setDataType(-5);
        m_colList.put("WRITE_SEQ_IO", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_DSHOST");
        colInfo.setName("READ_NRM_HITS");
        colInfo.setDataType(-5);
        m_colList.put("READ_NRM_HITS", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_DSHOST");
        colInfo.setName("WRITE_NRM_HITS");
        colInfo.setDataType(-5);
        m_colList.put("WRITE_NRM_HITS", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_DSHOST");
        colInfo.setName("READ_SEQ_HITS");
        colInfo.setDataType(-5);
        m_colList.put("READ_SEQ_HITS", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_DSHOST");
        colInfo.setName("WRITE_SEQ_HITS");
        colInfo.setDataType(-5);
        m_colList.put("WRITE_SEQ_HITS", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_DSHOST");
        colInfo.setName("READ_KB");
        colInfo.setDataType(-5);
        m_colList.put("READ_KB", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_DSHOST");
        colInfo.setName("WRITE_KB");
        colInfo.setDataType(-5);
        m_colList.put("WRITE_KB", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_DSHOST");
        colInfo.setName("READ_TIME");
        colInfo.setDataType(-5);
        m_colList.put("READ_TIME", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_DSHOST");
        colInfo.setName("WRITE_TIME");
        colInfo.setDataType(-5);
        m_colList.put("WRITE_TIME", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_DSHOST");
        colInfo.setName("D2C_NRM_TRKS");
        colInfo.setDataType(-5);
        m_colList.put("D2C_NRM_TRKS", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_DSHOST");
        colInfo.setName("D2C_SEQ_TRKS");
        colInfo.setDataType(-5);
        m_colList.put("D2C_SEQ_TRKS", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_DSHOST");
        colInfo.setName("C2D_TRKS");
        colInfo.setDataType(-5);
        m_colList.put("C2D_TRKS", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_DSHOST");
        colInfo.setName("DFW_NRM_IO");
        colInfo.setDataType(-5);
        m_colList.put("DFW_NRM_IO", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_DSHOST");
        colInfo.setName("DFW_SEQ_IO");
        colInfo.setDataType(-5);
        m_colList.put("DFW_SEQ_IO", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_DSHOST");
        colInfo.setName("DFW_DELAY_IO");
        colInfo.setDataType(-5);
        m_colList.put("DFW_DELAY_IO", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_DSHOST");
        colInfo.setName("RMR_IO");
        colInfo.setDataType(-5);
        m_colList.put("RMR_IO", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_DSHOST");
        colInfo.setName("RMR_HITS");
        colInfo.setDataType(-5);
        m_colList.put("RMR_HITS", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_DSHOST");
        colInfo.setName("QUICK_WRITE_PROM");
        colInfo.setDataType(-5);
        m_colList.put("QUICK_WRITE_PROM", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_DSHOST");
        colInfo.setName("XRC_XFR_TRKS");
        colInfo.setDataType(-5);
        m_colList.put("XRC_XFR_TRKS", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_DSHOST");
        colInfo.setName("HPF_READ_IO");
        colInfo.setDataType(-5);
        m_colList.put("HPF_READ_IO", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_DSHOST");
        colInfo.setName("HPF_WRITE_IO");
        colInfo.setDataType(-5);
        // After this put the map holds twenty-nine entries, one per field. A new column needs an
        // entry here as well as a field, getter, setter, toString line and clear line, or the
        // lookups and the printed row will disagree with the instance.
        m_colList.put("HPF_WRITE_IO", colInfo);
    }

    /**
     * Getters return the stored value with no check: zero if never set after construction, or the
     * minimum int or long after clear.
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

    public int getNumVols()
    {
        return m_NumVols;
    }

    /**
     * The long getters follow the same pattern and return the full 64-bit value unchanged.
     */
    public long getReadNrmIo()
    {
        return m_ReadNrmIo;
    }

    public long getWriteNrmIo()
    {
        return m_WriteNrmIo;
    }

    public long getReadSeqIo()
    {
        return m_ReadSeqIo;
    }

    public long getWriteSeqIo()
    {
        return m_WriteSeqIo;
    }

    public long getReadNrmHits()
    {
        return m_ReadNrmHits;
    }

    public long getWriteNrmHits()
    {
        return m_WriteNrmHits;
    }

    public long getReadSeqHits()
    {
        return m_ReadSeqHits;
    }

    public long getWriteSeqHits()
    {
        return m_WriteSeqHits;
    }

    public long getReadKb()
    {
        return m_ReadKb;
    }

    public long getWriteKb()
    {
        return m_WriteKb;
    }

    public long getReadTime()
    {
        return m_ReadTime;
    }

    public long getWriteTime()
    {
        return m_WriteTime;
    }

    public long getD2cNrmTrks()
    {
        return m_D2cNrmTrks;
    }

    public long getD2cSeqTrks()
    {
        return m_D2cSeqTrks;
    }

    public long getC2dTrks()
    {
        return m_C2dTrks;
    }

    public long getDfwNrmIo()
    {
        return m_DfwNrmIo;
    }

    public long getDfwSeqIo()
    {
        return m_DfwSeqIo;
    }

    public long getDfwDelayIo()
    {
        return m_DfwDelayIo;
    }

    public long getRmrIo()
    {
        return m_RmrIo;
    }

    public long getRmrHits()
    {
        return m_RmrHits;
    }

    public long getQuickWriteProm()
    {
        return m_QuickWriteProm;
    }

    public long getXrcXfrTrks()
    {
        return m_XrcXfrTrks;
    }

    public long getHpfReadIo()
    {
        return m_HpfReadIo;
    }

    public long getHpfWriteIo()
    {
        return m_HpfWriteIo;
    }

    /**
     * Setters store the argument as given, with no range or sign check. Storing the minimum value
     * of the type leaves a field that cannot be told apart from one reset by clear.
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

    public void setNumVols(int NumVols)
    {
        m_NumVols = NumVols;
    }

    /**
     * The long setters likewise accept any long, including negatives and Long.MIN_VALUE.
     */
    public void setReadNrmIo(long ReadNrmIo)
    {
        m_ReadNrmIo = ReadNrmIo;
    }

    public void setWriteNrmIo(long WriteNrmIo)
    {
        m_WriteNrmIo = WriteNrmIo;
    }

    public void setReadSeqIo(long ReadSeqIo)
    {
        m_ReadSeqIo = ReadSeqIo;
    }

    public void setWriteSeqIo(long WriteSeqIo)
    {
        m_WriteSeqIo = WriteSeqIo;
    }

    public void setReadNrmHits(long ReadNrmHits)
    {
        m_ReadNrmHits = ReadNrmHits;
    }

    public void setWriteNrmHits(long WriteNrmHits)
    {
        m_WriteNrmHits = WriteNrmHits;
    }

    public void setReadSeqHits(long ReadSeqHits)
    {
        m_ReadSeqHits = ReadSeqHits;
    }

    public void setWriteSeqHits(long WriteSeqHits)
    {
        m_WriteSeqHits = WriteSeqHits;
    }

    public void setReadKb(long ReadKb)
    {
        m_ReadKb = ReadKb;
    }

    public void setWriteKb(long WriteKb)
    {
        m_WriteKb = WriteKb;
    }

    public void setReadTime(long ReadTime)
    {
        m_ReadTime = ReadTime;
    }

    public void setWriteTime(long WriteTime)
    {
        m_WriteTime = WriteTime;
    }

    public void setD2cNrmTrks(long D2cNrmTrks)
    {
        m_D2cNrmTrks = D2cNrmTrks;
    }

    public void setD2cSeqTrks(long D2cSeqTrks)
    {
        m_D2cSeqTrks = D2cSeqTrks;
    }

    public void setC2dTrks(long C2dTrks)
    {
        m_C2dTrks = C2dTrks;
    }

    public void setDfwNrmIo(long DfwNrmIo)
    {
        m_DfwNrmIo = DfwNrmIo;
    }

    public void setDfwSeqIo(long DfwSeqIo)
    {
        m_DfwSeqIo = DfwSeqIo;
    }

    public void setDfwDelayIo(long DfwDelayIo)
    {
        m_DfwDelayIo = DfwDelayIo;
    }

    public void setRmrIo(long RmrIo)
    {
        m_RmrIo = RmrIo;
    }

    public void setRmrHits(long RmrHits)
    {
        m_RmrHits = RmrHits;
    }

    public void setQuickWriteProm(long QuickWriteProm)
    {
        m_QuickWriteProm = QuickWriteProm;
    }

    public void setXrcXfrTrks(long XrcXfrTrks)
    {
        m_XrcXfrTrks = XrcXfrTrks;
    }

    public void setHpfReadIo(long HpfReadIo)
    {
        m_HpfReadIo = HpfReadIo;
    }

    /**
     * This is the last setter; together with the getters it covers every field that clear and
     * toString touch.
     */
    public void setHpfWriteIo(long HpfWriteIo)
    {
        m_HpfWriteIo = HpfWriteIo;
    }

    /**
     * Builds the text by appending, for each column in declaration order, the column name, a
     * colon, two tabs, the value from its getter and a newline. For example, with TimeId 42 the
     * first line is "TIME_ID:\t\t42\n". After clear, the same line reads
     * "TIME_ID:\t\t-2147483648".
     */
    public String toString()
    {
        StringBuffer output = new StringBuffer();
        // Labels are literal strings rather than the public name constants, so a renamed column
        // must be updated here separately.
        output.append("TIME_ID:\t\t");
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
        output.append("NUM_VOLS:\t\t");
        output.append(getNumVols());
        output.append("\n");
        output.append("READ_NRM_IO:\t\t");
        output.append(getReadNrmIo());
        output.append("\n");
        output.append("WRITE_NRM_IO:\t\t");
        output.append(getWriteNrmIo());
        output.append("\n");
        output.append("READ_SEQ_IO:\t\t");
        output.append(getReadSeqIo());
        output.append("\n");
        output.append("WRITE_SEQ_IO:\t\t");
        output.append(getWriteSeqIo());
        output.append("\n");
        output.append("READ_NRM_HITS:\t\t");
        output.append(getReadNrmHits());
        output.append("\n");
        output.append("WRITE_NRM_HITS:\t\t");
        output.append(getWriteNrmHits());
        output.append("\n");
        output.append("READ_SEQ_HITS:\t\t");
        output.append(getReadSeqHits());
        output.append("\n");
        output.append("WRITE_SEQ_HITS:\t\t");
        output.append(getWriteSeqHits());
        output.append("\n");
        output.append("READ_KB:\t\t");
        output.append(getReadKb());
        output.append("\n");
        output.append("WRITE_KB:\t\t");
        output.append(getWriteKb());
        output.append("\n");
        output.append("READ_TIME:\t\t");
        output.append(getReadTime());
        output.append("\n");
        output.append("WRITE_TIME:\t\t");
        output.append(getWriteTime());
        output.append("\n");
        output.append("D2C_NRM_TRKS:\t\t");
        output.append(getD2cNrmTrks());
        output.append("\n");
        output.append("D2C_SEQ_TRKS:\t\t");
        output.append(getD2cSeqTrks());
        output.append("\n");
        output.append("C2D_TRKS:\t\t");
        output.append(getC2dTrks());
        output.append("\n");
        output.append("DFW_NRM_IO:\t\t");
        output.append(getDfwNrmIo());
        output.append("\n");
        output.append("DFW_SEQ_IO:\t\t");
        output.append(getDfwSeqIo());
        output.append("\n");
        output.append("DFW_DELAY_IO:\t\t");
        output.append(getDfwDelayIo());
        output.append("\n");
        output.append("RMR_IO:\t\t");
        output.append(getRmrIo());
        output.append("\n");
        output.append("RMR_HITS:\t\t");
        output.append(getRmrHits());
        output.append("\n");
        output.append("QUICK_WRITE_PROM:\t\t");
        output.append(getQuickWriteProm());
        output.append("\n");
        output.append("XRC_XFR_TRKS:\t\t");
        output.append(getXrcXfrTrks());
        output.append("\n");
        output.append("HPF_READ_IO:\t\t");
        output.append(getHpfReadIo());
        output.append("\n");
        output.append("HPF_WRITE_IO:\t\t");
        output.append(getHpfWriteIo());
        output.append("\n");
        // The result always ends with a newline and holds twenty-nine lines, one per field.
        return output.toString();
    }

    /**
     * Sets nothing, so every field keeps the language default of zero until a setter or clear is
     * called. A fresh instance therefore differs from a cleared one.
     */
    public TPrfDshostTable()
    {
    }

    /**
     * Resets every field of this instance to the most negative value of its type. This marker is
     * distinct from the zero that construction leaves behind. The shared static column map is not
     * touched.
     */
    public void clear()
    {
        // The int literal 0x80000000 equals -2147483648, Integer.MIN_VALUE, because the sign bit
        // is set.
        m_TimeId = 0x80000000;
        m_DevId = 0x80000000;
        m_ElementId = 0x80000000;
        m_IntervalLen = 0x80000000;
        m_NumVols = 0x80000000;
        // The long literal 0x8000000000000000L equals Long.MIN_VALUE, -9223372036854775808. The L
        // suffix is required because this value does not fit in an int literal.
        m_ReadNrmIo = 0x8000000000000000L;
        m_WriteNrmIo = 0x8000000000000000L;
        m_ReadSeqIo = 0x8000000000000000L;
        m_WriteSeqIo = 0x8000000000000000L;
        m_ReadNrmHits = 0x8000000000000000L;
        m_WriteNrmHits = 0x8000000000000000L;
        m_ReadSeqHits = 0x8000000000000000L;
        m_WriteSeqHits = 0x8000000000000000L;
        m_ReadKb = 0x8000000000000000L;
        m_WriteKb = 0x8000000000000000L;
        m_ReadTime = 0x8000000000000000L;
        m_WriteTime = 0x8000000000000000L;
        m_D2cNrmTrks = 0x8000000000000000L;
        m_D2cSeqTrks = 0x8000000000000000L;
        m_C2dTrks = 0x8000000000000000L;
        m_DfwNrmIo = 0x8000000000000000L;
        m_DfwSeqIo = 0x8000000000000000L;
        m_DfwDelayIo = 0x8000000000000000L;
        m_RmrIo = 0x8000000000000000L;
        m_RmrHits = 0x8000000000000000L;
        m_QuickWriteProm = 0x8000000000000000L;
        m_XrcXfrTrks = 0x8000000000000000L;
        m_HpfReadIo = 0x8000000000000000L;
        // Every one of the twenty-nine fields is reset here. A field left out would keep its
        // previous row value after clear.
        m_HpfWriteIo = 0x8000000000000000L;
    }

    /**
     * Static, so it can be called without an instance. It returns the same string as TABLE_NM and
     * the table name stored in every ColumnInfo.
     */
    public static String getTablename()
    {
        return "T_PRF_DSHOST";
    }

    /**
     * Looks the name up in the shared map by exact, case-sensitive string equality and returns
     * null for any name not registered in the static block. Hashtable.get throws
     * NullPointerException for a null name. The object returned is the shared one, so changing it
     * changes what every later lookup sees.
     */
    public static ColumnInfo getColumnInfo(String colName)
    {
        return (ColumnInfo)m_colList.get(colName);
    }

    /**
     * Hashtable.clone makes a shallow copy: a new table with the same keys and the same ColumnInfo
     * objects. Adding or removing entries in the copy leaves m_colList unchanged, but changing a
     * ColumnInfo taken from the copy also changes the shared one.
     */
    public static Hashtable getColumns()
    {
        return (Hashtable)m_colList.clone();
    }

}
