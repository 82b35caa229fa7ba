/*
 * Models one row of T_RES_STAR_BACKEND_TYPE together with static column metadata for that table. A
 * static initializer fills a shared map from column name to ColumnInfo once, when the class is
 * initialized, and the static lookups read from that map. The instance fields hold one row's
 * values through plain getters and setters. clear() resets those fields to sentinel values, and
 * toString() prints them in column order.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

public abstract class TResStarBackendTypeTable extends DBTable
{
    protected static final String TABLE_NM = "T_RES_STAR_BACKEND_TYPE";
    /**
     * This map is shared by every instance and keyed by the column-name constants below. The
     * static block is the only code here that fills it, and getColumns() hands out copies instead
     * of this map.
     */
    private static Hashtable m_colList = new Hashtable();
    
    protected int m_Id;

    protected String m_Type;

    protected String m_Name;

    protected int m_CacheHitRatio;

    protected String m_Description;

    public static final String ID = "ID";

    public static final String TYPE = "TYPE";

    public static final String NAME = "NAME";

    public static final String CACHE_HIT_RATIO = "CACHE_HIT_RATIO";

    public static final String DESCRIPTION = "DESCRIPTION";


    /**
     * Builds one ColumnInfo per column, pairing each name constant with its java.sql.Types code.
     * Each key equals the stored name, so getColumnInfo(ID) returns the entry named "ID". A new
     * column needs both a constant and an entry here, or lookups for it return null.
     */
    static
    {
        ColumnInfo colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TYPE);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(TYPE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NAME);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(NAME, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CACHE_HIT_RATIO);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(CACHE_HIT_RATIO, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DESCRIPTION);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(DESCRIPTION, colInfo);

    }


    /**
     * getId
     * 
     * @return
     */
    public int getId()
    {
        return m_Id;
    }


    /**
     * getType
     * 
     * @return
     */
    public String getType()
    {
        return m_Type;
    }


    /**
     * getName
     * 
     * @return
     */
    public String getName()
    {
        return m_Name;
    }


    /**
     * getCacheHitRatio
     * 
     * @return
     */
    public int getCacheHitRatio()
    {
        return m_CacheHitRatio;
    }


    /**
     * getDescription
     * 
     * @return
     */
    public String getDescription()
    {
        return m_Description;
    }


    /**
     * setId
     * 
     * @param Id
     */
    public void setId(int Id)
    {
        m_Id = Id;
    }


    /**
     * setType
     * 
     * @param Type
     */
    public void setType(String Type)
    {
        m_Type = Type;
    }


    /**
     * setName
     * 
     * @param Name
     */
    public void setName(String Name)
    {
        m_Name = Name;
    }


    /**
     * setCacheHitRatio
     * 
     * @param CacheHitRatio
     */
    public void setCacheHitRatio(int CacheHitRatio)
    {
        m_CacheHitRatio = CacheHitRatio;
    }


    /**
     * setDescription
     * 
     * @param Description
     */
    public void setDescription(String Description)
    {
        m_Description = Description;
    }


    /**
     * toString
     * 
     * @return
     */
    public String toString()
    {
        // Writes one line per column as name, two tabs, value and newline, for example
        // "ID:\t\t7\n". A null string field is written as the text "null".
        StringBuffer output = new StringBuffer();
        output.append("ID:\t\t");
        output.append(getId());
        output.append("\n");
        output.append("TYPE:\t\t");
        output.append(getType());
        output.append("\n");
        output.append("NAME:\t\t");
        output.append(getName());
        output.append("\n");
        output.append("CACHE_HIT_RATIO:\t\t");
        output.append(getCacheHitRatio());
        output.append("\n");
        output.append("DESCRIPTION:\t\t");
        output.append(getDescription());
        output.append("\n");
        return output.toString();
    }


    /**
     * resets the instance data to default values
     * 
     */
    public void clear()
    {
        // Integer.MIN_VALUE marks the int columns as unset and DBConstants.INVALID_STRING_VALUE
        // marks the string ones. Code that tests for "no value" must compare against these
        // sentinels, not against 0 or null.
        m_Id = Integer.MIN_VALUE;
        m_Type = DBConstants.INVALID_STRING_VALUE;
        m_Name = DBConstants.INVALID_STRING_VALUE;
        m_CacheHitRatio = Integer.MIN_VALUE;
        m_Description = DBConstants.INVALID_STRING_VALUE;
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
        // Returns null for a name outside the five constants. Hashtable throws
        // NullPointerException for a null key.
        return (ColumnInfo)m_colList.get(colName);
    }


    /**
     * get a copy of the column data of this table, keyed by column name.
     * 
     * @return
     */
    public static Hashtable getColumns()
    {
        // Hashtable.clone makes a shallow copy. Adding or removing entries in the result leaves
        // the static map unchanged, but the ColumnInfo objects are shared, so changing one also
        // changes later lookups.
        return (Hashtable)m_colList.clone();
    }

}
