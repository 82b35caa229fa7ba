/*
 * Holds one row of the T_PRF_VDISK_STAR_THRESHOLD table as six int fields, each with a plain
 * getter and setter. A class-wide Hashtable, filled once by the static initializer when the class
 * loads, maps each column-name constant to a ColumnInfo that carries the table name, the column
 * name and java.sql.Types.INTEGER. getColumnInfo and getColumns read that map. clear resets every
 * field to Integer.MIN_VALUE, and toString prints one labelled line per column in declaration
 * order.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
 * Database table object of [T_PRF_VDISK_STAR_THRESHOLD] <p>
 *
 *
 *	<b>Description: </b>
 *
 *  	Container for vdisk threshold percentages<br>	
 *
 */
public abstract class TPrfVdiskStarThresholdTable extends DBTable
{
    /**
     * Table name returned by getTablename and written into every ColumnInfo built in the static
     * initializer, so the two always agree.
     */
    protected static final String TABLE_NM = "T_PRF_VDISK_STAR_THRESHOLD";

    /**
     * Shared by all instances and filled only by the static initializer. Its own initializer comes
     * before the static block, and Java runs static initializers in textual order, so the map
     * already exists when the block fills it.
     */
    private static Hashtable m_colList = new Hashtable();

    protected int m_TimeId;
    protected int m_ReadIoPerc;
    protected int m_WriteIoPerc;
    protected int m_ReadETimePerc;
    protected int m_WriteETimePerc;
    protected int m_ReadHitsPerc;
    
    /**
     * Each constant is both the SQL column name stored in its ColumnInfo and the key for that
     * ColumnInfo in m_colList, so renaming one changes lookups as well.
     */
    public static final String TIME_ID = "TIME_ID";
    public static final String READ_IO_PERC = "READ_IO_PERC";
    public static final String WRITE_IO_PERC = "WRITE_IO_PERC";
    public static final String READ_E_TIME_PERC = "READ_E_TIME_PERC";
    public static final String WRITE_E_TIME_PERC = "WRITE_E_TIME_PERC";
    public static final String READ_HITS_PERC = "READ_HITS_PERC";

    /**
     * getTimeId
     * @return value of TimeId
     */
    public int getTimeId()
	{
        return m_TimeId;
	}

    /**
     * getReadIoPerc
     * @return value of ReadIoPerc
     */
    public int getReadIoPerc()
	{
        return m_ReadIoPerc;
	}

    /**
     * getWriteIoPerc
     * @return value of WriteIoPerc
     */
    public int getWriteIoPerc()
	{
        return m_WriteIoPerc;
	}

    /**
     * getReadETimePerc
     * @return value of ReadETimePerc
     */
    public int getReadETimePerc()
	{
        return m_ReadETimePerc;
	}

    /**
     * getWriteETimePerc
     * @return value of WriteETimePerc
     */
    public int getWriteETimePerc()
	{
        return m_WriteETimePerc;
	}

    /**
     * getReadHitsPerc
     * @return value of ReadHitsPerc
     */
    public int getReadHitsPerc()
	{
        return m_ReadHitsPerc;
	}

    /**
     * setTimeId
     * @param TimeId to set
     */
    public void setTimeId(int TimeId)
	{
        m_TimeId = TimeId;
	}

    /**
     * setReadIoPerc
     * @param ReadIoPerc to set
     */
    public void setReadIoPerc(int ReadIoPerc)
	{
        m_ReadIoPerc = ReadIoPerc;
	}

    /**
     * setWriteIoPerc
     * @param WriteIoPerc to set
     */
    public void setWriteIoPerc(int WriteIoPerc)
	{
        m_WriteIoPerc = WriteIoPerc;
	}

    /**
     * setReadETimePerc
     * @param ReadETimePerc to set
     */
    public void setReadETimePerc(int ReadETimePerc)
	{
        m_ReadETimePerc = ReadETimePerc;
	}

    /**
     * setWriteETimePerc
     * @param WriteETimePerc to set
     */
    public void setWriteETimePerc(int WriteETimePerc)
	{
        m_WriteETimePerc = WriteETimePerc;
	}

    /**
     * setReadHitsPerc
     * @param ReadHitsPerc to set
     */
    public void setReadHitsPerc(int ReadHitsPerc)
	{
        m_ReadHitsPerc = ReadHitsPerc;
	}

    /**
     * Integer.MIN_VALUE rather than 0 keeps a cleared field distinct from a genuine zero reading;
     * toString would print -2147483648 for such a field.
     */
    public void clear()
	{
        m_TimeId = Integer.MIN_VALUE;
        m_ReadIoPerc = Integer.MIN_VALUE;
        m_WriteIoPerc = Integer.MIN_VALUE;
        m_ReadETimePerc = Integer.MIN_VALUE;
        m_WriteETimePerc = Integer.MIN_VALUE;
        m_ReadHitsPerc = Integer.MIN_VALUE;
    }

    public static String getTablename()
	{
        return TABLE_NM;
    }

    /**
     * Hashtable lookup is exact and case-sensitive: "time_id" or an unknown name returns null, and
     * a null colName throws NullPointerException.
     */
    public static ColumnInfo getColumnInfo(String colName)
	{
        return (ColumnInfo)m_colList.get(colName);
    }

    /**
     * Hashtable.clone is shallow. Callers may add or remove entries without touching the shared
     * map, but the ColumnInfo objects are the same instances, so a change to one is seen
     * everywhere.
     */
    public static Hashtable getColumns()
	{
        return (Hashtable)m_colList.clone();
    }

    /**
     * Each line is label, two tabs, value, newline; a row with TIME_ID 7 starts "TIME_ID:\t\t7\n".
     * Values come through the getters, so a subclass that overrides a getter changes what is
     * printed here.
     */
    public String toString()
	{
        StringBuffer output = new StringBuffer();

        output.append("TIME_ID:\t\t");
        output.append(getTimeId());
        output.append("\n");

        output.append("READ_IO_PERC:\t\t");
        output.append(getReadIoPerc());
        output.append("\n");

        output.append("WRITE_IO_PERC:\t\t");
        output.append(getWriteIoPerc());
        output.append("\n");

        output.append("READ_E_TIME_PERC:\t\t");
        output.append(getReadETimePerc());
        output.append("\n");

        output.append("WRITE_E_TIME_PERC:\t\t");
        output.append(getWriteETimePerc());
        output.append("\n");

        output.append("READ_HITS_PERC:\t\t");
        output.append(getReadHitsPerc());
        output.append("\n");
        return output.toString();
    }

    /**
     * Runs once at class initialisation, before any static method here can return a result. It
     * registers all six columns as INTEGER to match the int fields, so a new column needs a field,
     * a constant, a clear line, a toString block and an entry here.
     */
    static
	{
        ColumnInfo colInfo;

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TIME_ID);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(TIME_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(READ_IO_PERC);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(READ_IO_PERC, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(WRITE_IO_PERC);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(WRITE_IO_PERC, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(READ_E_TIME_PERC);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(READ_E_TIME_PERC, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(WRITE_E_TIME_PERC);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(WRITE_E_TIME_PERC, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(READ_HITS_PERC);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(READ_HITS_PERC, colInfo);
    }

}
