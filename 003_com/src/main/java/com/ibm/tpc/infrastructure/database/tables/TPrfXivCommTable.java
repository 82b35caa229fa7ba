/*
 * Holds one row of the T_PRF_XIV_COMM table: five int identifier and length fields followed by six
 * long counter fields, each with a plain getter and setter. A class-wide Hashtable, built once by
 * the static initializer at class load, maps each column-name constant to a ColumnInfo. Each
 * ColumnInfo records the table name, the column name and the SQL type: INTEGER for the int fields
 * and BIGINT for the long ones. getColumnInfo and getColumns expose that map. clear resets each
 * field to the minimum of its own type, and toString prints one labelled line per column in
 * declaration order.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
 * Database table object of [T_PRF_XIV_COMM] <p>
 *
 *
 *	<b>Description: </b>
 * 	Table to hold XIV performance statistics.<br>
 *
 */
public abstract class TPrfXivCommTable extends DBTable
{
    /**
     * Table name returned by getTablename and stamped into each ColumnInfo, so metadata and
     * getTablename never disagree.
     */
    protected static final String TABLE_NM = "T_PRF_XIV_COMM";

    /**
     * One map for the whole class, filled only in the static block. It must be declared above that
     * block, because static initializers run top to bottom and the block would otherwise meet a
     * null map.
     */
    private static Hashtable m_colList = new Hashtable();

	/** Defines the TimeId */
    protected int m_TimeId;
	/** Defines the DevId */
    protected int m_DevId;
	/** Defines the ElementId */
    protected int m_ElementId;
	/** Defines the HostPortId */
    protected int m_HostPortId;
	/** Defines the IntervalLen */
    protected int m_IntervalLen;
	/** Defines the ReadIo */
    protected long m_ReadIo;
	/** Defines the WriteIo */
    protected long m_WriteIo;
	/** Defines the ReadKb */
    protected long m_ReadKb;
	/** Defines the WriteKb */
    protected long m_WriteKb;
	/** Defines the ReadTime */
    protected long m_ReadTime;
	/** Defines the WriteTime */
    protected long m_WriteTime;
    
    /**
     * These strings serve twice: as the column names recorded in ColumnInfo and as the keys under
     * which m_colList stores them. A typo here would make getColumnInfo return null for the
     * intended name.
     */
    public static final String TIME_ID = "TIME_ID";
    public static final String DEV_ID = "DEV_ID";
    public static final String ELEMENT_ID = "ELEMENT_ID";
    public static final String HOST_PORT_ID = "HOST_PORT_ID";
    public static final String INTERVAL_LEN = "INTERVAL_LEN";
    public static final String READ_IO = "READ_IO";
    public static final String WRITE_IO = "WRITE_IO";
    public static final String READ_KB = "READ_KB";
    public static final String WRITE_KB = "WRITE_KB";
    public static final String READ_TIME = "READ_TIME";
    public static final String WRITE_TIME = "WRITE_TIME";

    /**
     * getTimeId
     * @return value of TimeId
     */
    public int getTimeId()
	{
        return m_TimeId;
	}

    /**
     * getDevId
     * @return value of DevId
     */
    public int getDevId()
	{
        return m_DevId;
	}

    /**
     * getElementId
     * @return value of ElementId
     */
    public int getElementId()
	{
        return m_ElementId;
	}

    /**
     * getHostPortId
     * @return value of HostPortId
     */
    public int getHostPortId()
	{
        return m_HostPortId;
	}

    /**
     * getIntervalLen
     * @return value of IntervalLen
     */
    public int getIntervalLen()
	{
        return m_IntervalLen;
	}

    /**
     * getReadIo
     * @return value of ReadIo
     */
    public long getReadIo()
	{
        return m_ReadIo;
	}

    /**
     * getWriteIo
     * @return value of WriteIo
     */
    public long getWriteIo()
	{
        return m_WriteIo;
	}

    /**
     * getReadKb
     * @return value of ReadKb
     */
    public long getReadKb()
	{
        return m_ReadKb;
	}

    /**
     * getWriteKb
     * @return value of WriteKb
     */
    public long getWriteKb()
	{
        return m_WriteKb;
	}

    /**
     * getReadTime
     * @return value of ReadTime
     */
    public long getReadTime()
	{
        return m_ReadTime;
	}

    /**
     * getWriteTime
     * @return value of WriteTime
     */
    public long getWriteTime()
	{
        return m_WriteTime;
	}

    /**
     * setTimeId
     * @param TimeId to set
     */
    public void setTimeId(int TimeId)
	{
        // The setters store the value as given, with no range or sign check. A value stays until
        // the next setter call or clear; a newly constructed object holds 0 in every field.
        m_TimeId = TimeId;
	}

    /**
     * setDevId
     * @param DevId to set
     */
    public void setDevId(int DevId)
	{
        m_DevId = DevId;
	}

    /**
     * setElementId
     * @param ElementId to set
     */
    public void setElementId(int ElementId)
	{
        m_ElementId = ElementId;
	}

    /**
     * setHostPortId
     * @param HostPortId to set
     */
    public void setHostPortId(int HostPortId)
	{
        m_HostPortId = HostPortId;
	}

    /**
     * setIntervalLen
     * @param IntervalLen to set
     */
    public void setIntervalLen(int IntervalLen)
	{
        m_IntervalLen = IntervalLen;
	}

    /**
     * setReadIo
     * @param ReadIo to set
     */
    public void setReadIo(long ReadIo)
	{
        // The counter setters take long, so an int argument widens without loss. Passing a value
        // that needs more than 64 bits must be handled by the caller.
        m_ReadIo = ReadIo;
	}

    /**
     * setWriteIo
     * @param WriteIo to set
     */
    public void setWriteIo(long WriteIo)
	{
        m_WriteIo = WriteIo;
	}

    /**
     * setReadKb
     * @param ReadKb to set
     */
    public void setReadKb(long ReadKb)
	{
        m_ReadKb = ReadKb;
	}

    /**
     * setWriteKb
     * @param WriteKb to set
     */
    public void setWriteKb(long WriteKb)
	{
        m_WriteKb = WriteKb;
	}

    /**
     * setReadTime
     * @param ReadTime to set
     */
    public void setReadTime(long ReadTime)
	{
        m_ReadTime = ReadTime;
	}

    /**
     * setWriteTime
     * @param WriteTime to set
     */
    public void setWriteTime(long WriteTime)
	{
        m_WriteTime = WriteTime;
	}

    /**
     * Resets the whole row in place, so one object can be reused for the next row after clear.
     */
    public void clear()
	{
        // Each int field gets Integer.MIN_VALUE (-2147483648).
        m_TimeId = Integer.MIN_VALUE;
        m_DevId = Integer.MIN_VALUE;
        m_ElementId = Integer.MIN_VALUE;
        m_HostPortId = Integer.MIN_VALUE;
        m_IntervalLen = Integer.MIN_VALUE;
        // Each long field gets Long.MIN_VALUE, not Integer.MIN_VALUE. A sentinel test on a long
        // field must compare against Long.MIN_VALUE (-9223372036854775808), because
        // Integer.MIN_VALUE widened to long is a different number.
        m_ReadIo = Long.MIN_VALUE;
        m_WriteIo = Long.MIN_VALUE;
        m_ReadKb = Long.MIN_VALUE;
        m_WriteKb = Long.MIN_VALUE;
        m_ReadTime = Long.MIN_VALUE;
        m_WriteTime = Long.MIN_VALUE;
    }

    public static String getTablename()
	{
        return TABLE_NM;
    }

    /**
     * Exact, case-sensitive key lookup. It returns null for a name not registered in the static
     * block and throws NullPointerException for a null name, as Hashtable does.
     */
    public static ColumnInfo getColumnInfo(String colName)
	{
        return (ColumnInfo)m_colList.get(colName);
    }

    /**
     * Returns a shallow copy: removing or adding keys in the copy leaves m_colList intact, but the
     * ColumnInfo values are shared with every other caller.
     */
    public static Hashtable getColumns()
	{
        return (Hashtable)m_colList.clone();
    }

    /**
     * Builds eleven lines in declaration order, each as label, two tabs, value, newline. A cleared
     * row prints -2147483648 for the int columns and -9223372036854775808 for the long ones.
     */
    public String toString()
	{
        StringBuffer output = new StringBuffer();

        output.append("TIME_ID:\t\t");
        output.append(getTimeId());
        output.append("\n");

        output.append("DEV_ID:\t\t");
        output.append(getDevId());
        output.append("\n");

        output.append("ELEMENT_ID:\t\t");
        output.append(getElementId());
        output.append("\n");

        output.append("HOST_PORT_ID:\t\t");
        output.append(getHostPortId());
        output.append("\n");

        output.append("INTERVAL_LEN:\t\t");
        output.append(getIntervalLen());
        output.append("\n");

        // From here the values are longs and print in full through StringBuffer.append(long), with
        // no unit conversion.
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
     * Runs once when the class is first initialised, before any static method here can return, so
     * getColumnInfo and getColumns never see a partly filled map while the class loads normally.
     */
    static
	{
        ColumnInfo colInfo;

        // The ColumnInfo variable is reused, but each put stores a freshly constructed object, so
        // every column keeps its own metadata.
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TIME_ID);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(TIME_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DEV_ID);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(DEV_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ELEMENT_ID);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(ELEMENT_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(HOST_PORT_ID);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(HOST_PORT_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(INTERVAL_LEN);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(INTERVAL_LEN, colInfo);

        // The SQL type follows the Java field type: the int fields above are INTEGER, and the long
        // counters from here on are BIGINT. A change of field type needs the matching change here.
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(READ_IO);
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put(READ_IO, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(WRITE_IO);
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put(WRITE_IO, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(READ_KB);
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put(READ_KB, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(WRITE_KB);
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put(WRITE_KB, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(READ_TIME);
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put(READ_TIME, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(WRITE_TIME);
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put(WRITE_TIME, colInfo);
    }

}
