/*
 * Holds one row of the T_RES_DIRECTORY table: four protected fields mirror the GROUP_ID,
 * RES_DIRECTORY_ID, COMPUTER_ID and PATH columns, each read and written through a plain getter and
 * setter. A static initializer fills a per-class map from column name to a ColumnInfo carrying the
 * table name and java.sql.Types code, and the static lookups hand that map out. clear() resets the
 * fields to marker values, and toString() dumps the columns as labelled lines.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

public abstract class TResDirectoryTable extends DBTable
{
    protected static final String TABLE_NM = "T_RES_DIRECTORY";
    /**
     * Keyed by the exact, case-sensitive column name constants below; being private static, this
     * map belongs to this class alone and is filled once, when the class is initialized.
     */
    private static Hashtable m_colList = new Hashtable();
    
    protected int m_GroupId;
    protected int m_ResDirectoryId;
    protected int m_ComputerId;
    protected String m_Path;
    public static final String GROUP_ID = "GROUP_ID";
    public static final String RES_DIRECTORY_ID = "RES_DIRECTORY_ID";
    public static final String COMPUTER_ID = "COMPUTER_ID";
    public static final String PATH = "PATH";

    static
    {
        //initialize the column list
        ColumnInfo colInfo;
        
        // Each column gets a fresh ColumnInfo, since the map stores the reference and reusing one
        // object would leave every key pointing at the last column's settings.
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(GROUP_ID);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(GROUP_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(RES_DIRECTORY_ID);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(RES_DIRECTORY_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(COMPUTER_ID);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(COMPUTER_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PATH);
        colInfo.setDataType(java.sql.Types.VARCHAR);
        m_colList.put(PATH, colInfo);

        
    } // static constructor

    // get methods for each column

    public int getGroupId() {
        return m_GroupId;
    }

    public int getResDirectoryId() {
        return m_ResDirectoryId;
    }

    public int getComputerId() {
        return m_ComputerId;
    }

    public String getPath() {
        return m_Path;
    }


    // set methods for each column

    public void setGroupId(int GroupId) {
        m_GroupId = GroupId;
    }

    public void setResDirectoryId(int ResDirectoryId) {
        m_ResDirectoryId = ResDirectoryId;
    }

    public void setComputerId(int ComputerId) {
        m_ComputerId = ComputerId;
    }

    public void setPath(String Path) {
        m_Path = Path;
    }


    /**
     * Emits one "NAME:\t\tvalue\n" line per column in field order; a group id of 7 gives
     * "GROUP_ID:\t\t7\n", and a null path prints as the text null.
     */
    public String toString() {
        StringBuffer output = new StringBuffer();

            output.append(GROUP_ID);
            output.append(':'); 
            output.append('\t');
            output.append('\t');
            output.append(getGroupId());
            output.append('\n');
        
            output.append(RES_DIRECTORY_ID);
            output.append(':'); 
            output.append('\t');
            output.append('\t');
            output.append(getResDirectoryId());
            output.append('\n');
        
            output.append(COMPUTER_ID);
            output.append(':'); 
            output.append('\t');
            output.append('\t');
            output.append(getComputerId());
            output.append('\n');
        
            output.append(PATH);
            output.append(':'); 
            output.append('\t');
            output.append('\t');
            output.append(getPath());
            output.append('\n');
        

        return output.toString();
    }

    public void clear()
    {
        
        // Integer.MIN_VALUE is the reset marker for the int columns; before clear() runs they hold
        // Java's default 0 and the path holds null.
        m_GroupId = Integer.MIN_VALUE;
        m_ResDirectoryId = Integer.MIN_VALUE;
        m_ComputerId = Integer.MIN_VALUE;
        m_Path = DBConstants.INVALID_STRING_VALUE;
    }


    public static String getTablename()
    {
        return TABLE_NM;
    }


    public static ColumnInfo getColumnInfo(String colName) {
        // Returns null for a name not in the map, and Hashtable throws NullPointerException for a
        // null name.
        return (ColumnInfo)m_colList.get(colName);
    }
    public static Hashtable getColumns() {
        // The clone is shallow: callers may add or remove keys without touching this map, but the
        // ColumnInfo values are the same objects, so changing one changes it everywhere.
        return (Hashtable)m_colList.clone();
    }
}
