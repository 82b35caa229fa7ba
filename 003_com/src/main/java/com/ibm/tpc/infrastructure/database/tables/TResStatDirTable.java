/*
 * Models one row of T_RES_STAT_DIR, whose three columns are integer ids, along with static
 * metadata describing those columns. A static block builds the name-to-ColumnInfo map once, and
 * the static lookups serve it. Instances carry the three values through getters and setters,
 * clear() resets all three to Integer.MIN_VALUE, and toString() lists them.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

public abstract class TResStatDirTable extends DBTable
{
    protected static final String TABLE_NM = "T_RES_STAT_DIR";
    /**
     * Keyed by DIRECTORY_ID, RES_DIRECTORY_ID and DIR_GROUP_ID. The map is shared across instances
     * and filled only by the static block.
     */
    private static Hashtable m_colList = new Hashtable();
    
    protected int m_DirectoryId;

    protected int m_ResDirectoryId;

    protected int m_DirGroupId;

    public static final String DIRECTORY_ID = "DIRECTORY_ID";

    public static final String RES_DIRECTORY_ID = "RES_DIRECTORY_ID";

    public static final String DIR_GROUP_ID = "DIR_GROUP_ID";


    /**
     * Each of the three columns is registered as Types.INTEGER, matching the int fields above. An
     * entry's key and its stored name are the same constant.
     */
    static
    {
        ColumnInfo colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DIRECTORY_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(DIRECTORY_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(RES_DIRECTORY_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(RES_DIRECTORY_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DIR_GROUP_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(DIR_GROUP_ID, colInfo);

    }


    /**
     * getDirectoryId
     * 
     * @return
     */
    public int getDirectoryId()
    {
        return m_DirectoryId;
    }


    /**
     * getResDirectoryId
     * 
     * @return
     */
    public int getResDirectoryId()
    {
        return m_ResDirectoryId;
    }


    /**
     * getDirGroupId
     * 
     * @return
     */
    public int getDirGroupId()
    {
        return m_DirGroupId;
    }


    /**
     * setDirectoryId
     * 
     * @param DirectoryId
     */
    public void setDirectoryId(int DirectoryId)
    {
        m_DirectoryId = DirectoryId;
    }


    /**
     * setResDirectoryId
     * 
     * @param ResDirectoryId
     */
    public void setResDirectoryId(int ResDirectoryId)
    {
        m_ResDirectoryId = ResDirectoryId;
    }


    /**
     * setDirGroupId
     * 
     * @param DirGroupId
     */
    public void setDirGroupId(int DirGroupId)
    {
        m_DirGroupId = DirGroupId;
    }


    /**
     * toString
     * 
     * @return
     */
    public String toString()
    {
        // Emits "NAME:\t\tvalue\n" per column. For example, directory 5 with group 9 and a cleared
        // RES_DIRECTORY_ID prints "RES_DIRECTORY_ID:\t\t-2147483648".
        StringBuffer output = new StringBuffer();
        output.append("DIRECTORY_ID:\t\t");
        output.append(getDirectoryId());
        output.append("\n");
        output.append("RES_DIRECTORY_ID:\t\t");
        output.append(getResDirectoryId());
        output.append("\n");
        output.append("DIR_GROUP_ID:\t\t");
        output.append(getDirGroupId());
        output.append("\n");
        return output.toString();
    }


    /**
     * resets the instance data to default values
     * 
     */
    public void clear()
    {
        // Integer.MIN_VALUE is the "unset" marker for every id here, so code must test for it
        // explicitly rather than for 0.
        m_DirectoryId = Integer.MIN_VALUE;
        m_ResDirectoryId = Integer.MIN_VALUE;
        m_DirGroupId = Integer.MIN_VALUE;
    }


    /**
     * getTablename return the table name
     * 
     */
    public static String getTablename()
    {
        return TABLE_NM;
    }


    /**
     * getColumnInfo return the column data
     * 
     * @param colName
     * @return
     */
    public static ColumnInfo getColumnInfo(String colName)
    {
        // Yields null for any name other than the three constants, and throws NullPointerException
        // for a null name because Hashtable rejects null keys.
        return (ColumnInfo)m_colList.get(colName);
    }


    /**
     * get a copy of the column data of this table, keyed by column name.
     * 
     * @return
     */
    public static Hashtable getColumns()
    {
        // The copy is shallow. Its entries can be added or removed without touching the static
        // map, but the ColumnInfo objects inside are shared.
        return (Hashtable)m_colList.clone();
    }

}
