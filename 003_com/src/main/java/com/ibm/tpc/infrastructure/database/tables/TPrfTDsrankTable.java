package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * The TPrfTDsrankTable object is the base for the TPrfTDsrank object.  It contains all of the column information associated with the table.
 */
public abstract class TPrfTDsrankTable
    extends DBTable
{
    /** The name of the table */
    protected static final String TABLE_NM = "T_PRF_T_DSRANK";

    /** The list of columns which belong to this table */
    private static Hashtable m_colList = new Hashtable();

    //column instance variables
    protected int m_TimeId;
    /**
     * The field types follow the SQL types declared in the static block: five INTEGER columns,
     * then the three SMALLINT columns as short, REC_ID as int, and the six DOUBLE metrics.
     */
    protected int m_SnapshotId;
    protected int m_ElementId;
    protected int m_DevId;
    protected int m_IntervalLen;
    protected short m_Zone;
    protected short m_SampleTime;
    protected short m_SampleNum;
    protected int m_RecId;
    protected double m_ReadIo;
    protected double m_WriteIo;
    protected double m_ReadKb;
    protected double m_WriteKb;
    protected double m_ReadTime;
    protected double m_WriteTime;

    /** The TIME_ID column name */
    public static final String TIME_ID = "TIME_ID";

    /** The SNAPSHOT_ID column name */
    public static final String SNAPSHOT_ID = "SNAPSHOT_ID";

    /** The ELEMENT_ID column name */
    public static final String ELEMENT_ID = "ELEMENT_ID";

    /** The DEV_ID column name */
    public static final String DEV_ID = "DEV_ID";

    /** The INTERVAL_LEN column name */
    public static final String INTERVAL_LEN = "INTERVAL_LEN";

    /** The ZONE column name */
    public static final String ZONE = "ZONE";

    /** The SAMPLE_TIME column name */
    public static final String SAMPLE_TIME = "SAMPLE_TIME";

    /** The SAMPLE_NUM column name */
    public static final String SAMPLE_NUM = "SAMPLE_NUM";

    /** The REC_ID column name */
    public static final String REC_ID = "REC_ID";

    /** The READ_IO column name */
    public static final String READ_IO = "READ_IO";

    /** The WRITE_IO column name */
    public static final String WRITE_IO = "WRITE_IO";

    /** The READ_KB column name */
    public static final String READ_KB = "READ_KB";

    /** The WRITE_KB column name */
    public static final String WRITE_KB = "WRITE_KB";

    /** The READ_TIME column name */
    public static final String READ_TIME = "READ_TIME";

    /** The WRITE_TIME column name */
    public static final String WRITE_TIME = "WRITE_TIME";

    //Column Info instance initializations
    static
    {
        // This block runs once, when the class is loaded, and fills the list shared by every
        // instance and subclass. Each entry is keyed by the same constant passed to setName, so
        // getColumnInfo(TIME_ID) finds the entry whose name is TIME_ID. Adding a column means
        // adding a field, a name constant, an entry here, accessors, and lines in toString and
        // clear.
        ColumnInfo colInfo;

        colInfo = new ColumnInfo();
        // The table name is repeated here as a literal rather than taken from TABLE_NM, so
        // renaming the table means changing it in both places.
        colInfo.setTableName("T_PRF_T_DSRANK");
        colInfo.setName(TIME_ID);
        // The declared SQL type must match the Java field type: INTEGER goes with int, SMALLINT
        // with short, and DOUBLE with double.
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(TIME_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_DSRANK");
        colInfo.setName(SNAPSHOT_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(SNAPSHOT_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_DSRANK");
        colInfo.setName(ELEMENT_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(ELEMENT_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_DSRANK");
        colInfo.setName(DEV_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(DEV_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_DSRANK");
        colInfo.setName(INTERVAL_LEN);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(INTERVAL_LEN, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_DSRANK");
        colInfo.setName(ZONE);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(ZONE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_DSRANK");
        colInfo.setName(SAMPLE_TIME);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(SAMPLE_TIME, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_DSRANK");
        colInfo.setName(SAMPLE_NUM);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(SAMPLE_NUM, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_DSRANK");
        colInfo.setName(REC_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(REC_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_DSRANK");
        colInfo.setName(READ_IO);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(READ_IO, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_DSRANK");
        colInfo.setName(WRITE_IO);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(WRITE_IO, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_DSRANK");
        colInfo.setName(READ_KB);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(READ_KB, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_DSRANK");
        colInfo.setName(WRITE_KB);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(WRITE_KB, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_DSRANK");
        colInfo.setName(READ_TIME);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(READ_TIME, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_DSRANK");
        colInfo.setName(WRITE_TIME);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(WRITE_TIME, colInfo);
    }

    /**
     * Get the value of the TIME_ID column
     *
     * @return The value of the column
     */
    public int getTimeId()
    {
        return m_TimeId;
    }

    /**
     * Get the value of the SNAPSHOT_ID column
     *
     * @return The value of the column
     */
    public int getSnapshotId()
    {
        return m_SnapshotId;
    }

    /**
     * Get the value of the ELEMENT_ID column
     *
     * @return The value of the column
     */
    public int getElementId()
    {
        return m_ElementId;
    }

    /**
     * Get the value of the DEV_ID column
     *
     * @return The value of the column
     */
    public int getDevId()
    {
        return m_DevId;
    }

    /**
     * Get the value of the INTERVAL_LEN column
     *
     * @return The value of the column
     */
    public int getIntervalLen()
    {
        return m_IntervalLen;
    }

    /**
     * Get the value of the ZONE column
     *
     * @return The value of the column
     */
    public short getZone()
    {
        return m_Zone;
    }

    /**
     * Get the value of the SAMPLE_TIME column
     *
     * @return The value of the column
     */
    public short getSampleTime()
    {
        return m_SampleTime;
    }

    /**
     * Get the value of the SAMPLE_NUM column
     *
     * @return The value of the column
     */
    public short getSampleNum()
    {
        return m_SampleNum;
    }

    /**
     * Get the value of the REC_ID column
     *
     * @return The value of the column
     */
    public int getRecId()
    {
        return m_RecId;
    }

    /**
     * Get the value of the READ_IO column
     *
     * @return The value of the column
     */
    public double getReadIo()
    {
        return m_ReadIo;
    }

    /**
     * Get the value of the WRITE_IO column
     *
     * @return The value of the column
     */
    public double getWriteIo()
    {
        return m_WriteIo;
    }

    /**
     * Get the value of the READ_KB column
     *
     * @return The value of the column
     */
    public double getReadKb()
    {
        return m_ReadKb;
    }

    /**
     * Get the value of the WRITE_KB column
     *
     * @return The value of the column
     */
    public double getWriteKb()
    {
        return m_WriteKb;
    }

    /**
     * Get the value of the READ_TIME column
     *
     * @return The value of the column
     */
    public double getReadTime()
    {
        return m_ReadTime;
    }

    /**
     * Get the value of the WRITE_TIME column
     *
     * @return The value of the column
     */
    public double getWriteTime()
    {
        return m_WriteTime;
    }

    /**
     * Set the value of the TIME_ID column
     *
     * @param TimeId The value of the column
     */
    public void setTimeId(int TimeId)
    {
        // Setters store the value as given with no range or marker check, so setting a column to
        // its marker value makes it look empty after the call.
        m_TimeId = TimeId;
    }

    /**
     * Set the value of the SNAPSHOT_ID column
     *
     * @param SnapshotId The value of the column
     */
    public void setSnapshotId(int SnapshotId)
    {
        m_SnapshotId = SnapshotId;
    }

    /**
     * Set the value of the DEV_ID column
     *
     * @param DevId The value of the column
     */
    public void setDevId(int DevId)
    {
        m_DevId = DevId;
    }

    /**
     * Set the value of the ELEMENT_ID column
     *
     * @param ElementId The value of the column
     */
    public void setElementId(int ElementId)
    {
        m_ElementId = ElementId;
    }

    /**
     * Set the value of the INTERVAL_LEN column
     *
     * @param IntervalLen The value of the column
     */
    public void setIntervalLen(int IntervalLen)
    {
        m_IntervalLen = IntervalLen;
    }

    /**
     * Set the value of the ZONE column
     *
     * @param Zone The value of the column
     */
    public void setZone(short Zone)
    {
        m_Zone = Zone;
    }

    /**
     * Set the value of the SAMPLE_TIME column
     *
     * @param SampleTime The value of the column
     */
    public void setSampleTime(short SampleTime)
    {
        m_SampleTime = SampleTime;
    }

    /**
     * Set the value of the SAMPLE_NUM column
     *
     * @param SampleNum The value of the column
     */
    public void setSampleNum(short SampleNum)
    {
        m_SampleNum = SampleNum;
    }

    /**
     * Set the value of the REC_ID column
     *
     * @param RecId The value of the column
     */
    public void setRecId(int RecId)
    {
        m_RecId = RecId;
    }

    /**
     * Set the value of the READ_IO column
     *
     * @param ReadIo The value of the column
     */
    public void setReadIo(double ReadIo)
    {
        m_ReadIo = ReadIo;
    }

    /**
     * Set the value of the WRITE_IO column
     *
     * @param WriteIo The value of the column
     */
    public void setWriteIo(double WriteIo)
    {
        m_WriteIo = WriteIo;
    }

    /**
     * Set the value of the READ_KB column
     *
     * @param ReadKb The value of the column
     */
    public void setReadKb(double ReadKb)
    {
        m_ReadKb = ReadKb;
    }

    /**
     * Set the value of the WRITE_KB column
     *
     * @param WriteKb The value of the column
     */
    public void setWriteKb(double WriteKb)
    {
        m_WriteKb = WriteKb;
    }

    /**
     * Set the value of the READ_TIME column
     *
     * @param ReadTime The value of the column
     */
    public void setReadTime(double ReadTime)
    {
        m_ReadTime = ReadTime;
    }

    /**
     * Set the value of the WRITE_TIME column
     *
     * @param WriteTime The value of the column
     */
    public void setWriteTime(double WriteTime)
    {
        m_WriteTime = WriteTime;
    }

    /**
     * Create a String representation of the object
     *
     * @return The string
     */
    public String toString()
    {
        // Columns are printed in declaration order, one per line as name, two tabs and value.
        // Values are appended raw, so a cleared object shows the marker numbers rather than
        // blanks.
        StringBuffer output = new StringBuffer();

        output.append("TIME_ID:\t\t");
        output.append(getTimeId());
        output.append("\n");

        output.append("SNAPSHOT_ID:\t\t");
        output.append(getSnapshotId());
        output.append("\n");

        output.append("ELEMENT_ID:\t\t");
        output.append(getElementId());
        output.append("\n");

        output.append("DEV_ID:\t\t");
        output.append(getDevId());
        output.append("\n");

        output.append("INTERVAL_LEN:\t\t");
        output.append(getIntervalLen());
        output.append("\n");

        output.append("ZONE:\t\t");
        output.append(getZone());
        output.append("\n");

        output.append("SAMPLE_TIME:\t\t");
        output.append(getSampleTime());
        output.append("\n");

        output.append("SAMPLE_NUM:\t\t");
        output.append(getSampleNum());
        output.append("\n");

        output.append("REC_ID:\t\t");
        output.append(getRecId());
        output.append("\n");

        output.append("READ_IO:\t\t");
        output.append(getReadIo());
        output.append("\n");

        output.append("WRITE_IO:\t\t");
        output.append(getWriteIo());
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

        return output.toString();
    }

    /**
     * Clear all of the data associated with this object.  All columns will be set to their empty marker values.
     */
    public void clear()
    {
        // Each column gets its type's minimum as the empty marker, so a cleared int column reads
        // back as -2147483648 instead of 0. Code that checks whether a column is set must compare
        // against these exact values, and a real value equal to a marker cannot be told apart from
        // an empty one.
        m_TimeId = Integer.MIN_VALUE;
        m_SnapshotId = Integer.MIN_VALUE;
        m_ElementId = Integer.MIN_VALUE;
        m_DevId = Integer.MIN_VALUE;
        m_IntervalLen = Integer.MIN_VALUE;
        // The SMALLINT columns are held as short, so their empty marker is Short.MIN_VALUE,
        // -32768, not the int marker. A setter taking an int would need a narrowing cast that
        // silently wraps values outside -32768..32767.
        m_Zone = Short.MIN_VALUE;
        m_SampleTime = Short.MIN_VALUE;
        m_SampleNum = Short.MIN_VALUE;
        m_RecId = Integer.MIN_VALUE;
        // The DOUBLE columns use Double.MIN_VALUE as their empty marker, and the same constant
        // must be used wherever these columns are tested for emptiness.
        m_ReadIo = Double.MIN_VALUE;
        m_WriteIo = Double.MIN_VALUE;
        m_ReadKb = Double.MIN_VALUE;
        m_WriteKb = Double.MIN_VALUE;
        m_ReadTime = Double.MIN_VALUE;
        m_WriteTime = Double.MIN_VALUE;

    }

    /** 
     * Returns the name of the table
     *
     * @return The name of the table
     */
    public static String getTablename()
    {
        // This is the same constant used for the static column list, so it does not depend on any
        // instance.
        return TABLE_NM;
    }

    /**
     * Get the ColumnInfo object for a column on this table
     *
     * @param colName The name of the column
     */
    public static ColumnInfo getColumnInfo(String colName)
    {
        // The lookup is by exact, case-sensitive column name, and an unknown name yields null.
        // Hashtable rejects a null key, so passing null throws NullPointerException instead of
        // returning null.
        return (ColumnInfo)m_colList.get(colName);
    }

    /**
     * Get a Hashtable containing all of the columns which belong to this table
     *
     * @return The Hashtable containing all of the columns which belong to this table
     */
    public static Hashtable getColumns()
    {
        // This returns a shallow copy, so callers may add or remove entries without changing the
        // shared column list. The ColumnInfo values inside are the same objects held in the static
        // list, so changing one changes it for every user of this table.
        return (Hashtable)m_colList.clone();
    }

}
