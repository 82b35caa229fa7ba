/*
 * Describes one row of the T_RES_TSM_LIBRARY table as a mutable holder with one typed field per
 * column, plus class-wide metadata for those columns. A static initializer fills a shared column
 * map once, when the class loads. The map pairs each column-name constant with a ColumnInfo that
 * carries the table name, the column name and its java.sql.Types code. Instances are filled
 * through the setters, reset to sentinel values by clear(), and read back through the getters,
 * which toString() also uses. The static accessors give the table name and the column metadata
 * without needing an instance.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.util.Hashtable;

public abstract class TResTsmLibraryTable extends DBTable
{
    protected static final String TABLE_NM = "T_RES_TSM_LIBRARY";
    /**
     * Shared by every instance and subclass: keys are the column-name constants below and values
     * are ColumnInfo objects, with eight entries once the static block has run.
     */
    private static Hashtable m_colList = new Hashtable();

    /**
     * Until a setter or clear() runs, the int and short fields hold 0 and the String and Timestamp
     * fields hold null, as Java defaults give.
     */
    protected int m_TsmLibraryId;
    protected int m_TsmServerId;
    protected String m_LibraryName;
    protected String m_LibraryType;
    protected String m_LibrarySerial;
    protected int m_TapeLibraryId;
    protected short m_Detectable;
    protected Timestamp m_UpdateTimestamp;

    public final static String TSM_LIBRARY_ID = "TSM_LIBRARY_ID";
    public final static String TSM_SERVER_ID = "TSM_SERVER_ID";
    public final static String LIBRARY_NAME = "LIBRARY_NAME";
    public final static String LIBRARY_TYPE = "LIBRARY_TYPE";
    public final static String LIBRARY_SERIAL = "LIBRARY_SERIAL";
    public final static String TAPE_LIBRARY_ID = "TAPE_LIBRARY_ID";
    public final static String DETECTABLE = "DETECTABLE";
    public final static String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";

    /**
     * Runs once during class initialization, before any static method here can be called, so
     * getColumnInfo and getColumns see the full map.
     */
    static
            {
                // Each column gets a new ColumnInfo because the map keeps the reference; reusing
                // one object would leave every key pointing at the last column's settings.
                ColumnInfo colInfo = new ColumnInfo();

                colInfo.setTableName(TABLE_NM);
                colInfo.setName(TSM_LIBRARY_ID);
                colInfo.setDataType(java.sql.Types.INTEGER);
                m_colList.put(TSM_LIBRARY_ID, colInfo);

                colInfo = new ColumnInfo();
                colInfo.setTableName(TABLE_NM);
                colInfo.setName(TSM_SERVER_ID);
                colInfo.setDataType(java.sql.Types.INTEGER);
                m_colList.put(TSM_SERVER_ID, colInfo);

                colInfo = new ColumnInfo();
                colInfo.setTableName(TABLE_NM);
                colInfo.setName(LIBRARY_NAME);
                colInfo.setDataType(java.sql.Types.VARCHAR);
                m_colList.put(LIBRARY_NAME, colInfo);

                colInfo = new ColumnInfo();
                colInfo.setTableName(TABLE_NM);
                colInfo.setName(LIBRARY_TYPE);
                colInfo.setDataType(java.sql.Types.VARCHAR);
                m_colList.put(LIBRARY_TYPE, colInfo);

                colInfo = new ColumnInfo();
                colInfo.setTableName(TABLE_NM);
                colInfo.setName(LIBRARY_SERIAL);
                colInfo.setDataType(java.sql.Types.VARCHAR);
                m_colList.put(LIBRARY_SERIAL, colInfo);

                colInfo = new ColumnInfo();
                colInfo.setTableName(TABLE_NM);
                colInfo.setName(TAPE_LIBRARY_ID);
                colInfo.setDataType(java.sql.Types.INTEGER);
                m_colList.put(TAPE_LIBRARY_ID, colInfo);

                colInfo = new ColumnInfo();
                colInfo.setTableName(TABLE_NM);
                colInfo.setName(DETECTABLE);
                colInfo.setDataType(java.sql.Types.SMALLINT);
                m_colList.put(DETECTABLE, colInfo);

                colInfo = new ColumnInfo();
                colInfo.setTableName(TABLE_NM);
                colInfo.setName(UPDATE_TIMESTAMP);
                colInfo.setDataType(java.sql.Types.TIMESTAMP);
                m_colList.put(UPDATE_TIMESTAMP, colInfo);

            }

    public int getTsmLibraryId()
    {
        return m_TsmLibraryId;
    }

    public int getTsmServerId()
    {
        return m_TsmServerId;
    }

    public String getLibraryName()
    {
        return m_LibraryName;
    }

    public String getLibraryType()
    {
        return m_LibraryType;
    }

    public String getLibrarySerial()
    {
        return m_LibrarySerial;
    }

    public int getTapeLibraryId()
    {
        return m_TapeLibraryId;
    }

    public short getDetectable()
    {
        return m_Detectable;
    }

    public Timestamp getUpdateTimestamp()
    {
        return m_UpdateTimestamp;
    }

    public void setTsmLibraryId(int TsmLibraryId)
    {
        m_TsmLibraryId=TsmLibraryId;
    }

    public void setTsmServerId(int TsmServerId)
    {
        m_TsmServerId=TsmServerId;
    }

    public void setLibraryName(String LibraryName)
    {
        m_LibraryName=LibraryName;
    }

    public void setLibraryType(String LibraryType)
    {
        m_LibraryType=LibraryType;
    }

    public void setLibrarySerial(String LibrarySerial)
    {
        m_LibrarySerial=LibrarySerial;
    }

    public void setTapeLibraryId(int TapeLibraryId)
    {
        m_TapeLibraryId=TapeLibraryId;
    }

    public void setDetectable(short Detectable)
    {
        m_Detectable=Detectable;
    }

    public void setUpdateTimestamp(Timestamp UpdateTimestamp)
    {
        m_UpdateTimestamp=UpdateTimestamp;
    }

    /**
     * Prints one line per column in field order, as the label, two tabs, then the value. A null
     * string or timestamp prints as the text null. After clear(), an int prints as -2147483648 and
     * DETECTABLE as -32768.
     */
    public String toString()
    {
        StringBuffer output = new StringBuffer();
        output.append("TSM_LIBRARY_ID:\t\t");
        output.append(getTsmLibraryId());
        output.append("\n");
        output.append("TSM_SERVER_ID:\t\t");
        output.append(getTsmServerId());
        output.append("\n");
        output.append("LIBRARY_NAME:\t\t");
        output.append(getLibraryName());
        output.append("\n");
        output.append("LIBRARY_TYPE:\t\t");
        output.append(getLibraryType());
        output.append("\n");
        output.append("LIBRARY_SERIAL:\t\t");
        output.append(getLibrarySerial());
        output.append("\n");
        output.append("TAPE_LIBRARY_ID:\t\t");
        output.append(getTapeLibraryId());
        output.append("\n");
        output.append("DETECTABLE:\t\t");
        output.append(getDetectable());
        output.append("\n");
        output.append("UPDATE_TIMESTAMP:\t\t");
        output.append(getUpdateTimestamp());
        output.append("\n");

        return output.toString();
    }

    /**
     * Resets every column to a sentinel rather than 0, so a stored zero differs from the reset
     * state. The three ints use Integer.MIN_VALUE, the short uses Short.MIN_VALUE, and the strings
     * and the timestamp use the DBConstants invalid markers.
     */
    public void clear()
    {
        m_TsmLibraryId=Integer.MIN_VALUE;
        m_TsmServerId=Integer.MIN_VALUE;
        m_LibraryName=DBConstants.INVALID_STRING_VALUE;
        m_LibraryType=DBConstants.INVALID_STRING_VALUE;
        m_LibrarySerial=DBConstants.INVALID_STRING_VALUE;
        m_TapeLibraryId=Integer.MIN_VALUE;
        m_Detectable=Short.MIN_VALUE;
        m_UpdateTimestamp=DBConstants.INVALID_TIMESTAMP_VALUE;
    }

    public static String getTablename()
    {
        return TABLE_NM;
    }

    /**
     * Looks the name up in the shared map. A name that is absent, including one that differs only
     * in case, gives null, and a null name throws NullPointerException because Hashtable rejects
     * null keys.
     */
    public static ColumnInfo getColumnInfo(String colName)
    {
        return (ColumnInfo)m_colList.get(colName);
    }

    /**
     * Hashtable.clone is shallow: the caller may add or remove entries without touching the shared
     * map, but the ColumnInfo values are the same objects getColumnInfo returns, so changing them
     * affects every user.
     */
    public static Hashtable getColumns()
    {
        return (Hashtable)m_colList.clone();
    }
}
