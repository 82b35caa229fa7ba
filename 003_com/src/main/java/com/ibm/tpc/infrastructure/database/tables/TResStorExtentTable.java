/*
 * Models one row of T_RES_STOR_EXTENT, an eleven-column table mixing strings, integers and one
 * decimal size, plus static per-column metadata. A static initializer fills a shared map from
 * column name to name, table and java.sql.Types code, and getColumnInfo and getColumns read that
 * map. Instances hold a single row via getters and setters. clear() resets each field to a
 * sentinel that depends on its Java type, and toString() writes the fields out in declaration
 * order.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

public abstract class TResStorExtentTable extends DBTable
{
    protected static final String TABLE_NM = "T_RES_STOR_EXTENT";
    /**
     * Shared by all instances and keyed by the eleven column constants. The static block is the
     * only code here that fills the map.
     */
    private static Hashtable m_colList = new Hashtable();
    
    protected String m_OtherName;

    protected String m_Name;

    /**
     * Backs the DECIMAL column SIZE_EXTENT as a double, so values read into it are subject to
     * double precision.
     */
    protected double m_SizeExtent;

    protected int m_StorextId;

    protected String m_Status;

    protected String m_Config;

    protected String m_Type;

    protected int m_VolgroupId;

    protected String m_Arrays;

    /**
     * GROUP_ID is registered as VARCHAR and held as a String, unlike the int-typed id fields such
     * as m_VolgroupId and m_ComputerId.
     */
    protected String m_GroupId;

    protected int m_ComputerId;

    public static final String OTHER_NAME = "OTHER_NAME";

    public static final String NAME = "NAME";

    public static final String SIZE_EXTENT = "SIZE_EXTENT";

    public static final String STOREXT_ID = "STOREXT_ID";

    public static final String STATUS = "STATUS";

    public static final String CONFIG = "CONFIG";

    public static final String TYPE = "TYPE";

    public static final String VOLGROUP_ID = "VOLGROUP_ID";

    public static final String ARRAYS = "ARRAYS";

    public static final String GROUP_ID = "GROUP_ID";

    public static final String COMPUTER_ID = "COMPUTER_ID";


    /**
     * Registers every column once, at class initialization. Each entry's key is the same constant
     * passed to setName, and its Types code follows the field type: VARCHAR for String, INTEGER
     * for int and DECIMAL for the double size. A new column needs a constant, a field and an entry
     * here, or getColumnInfo returns null for it.
     */
    static
    {
        ColumnInfo colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(OTHER_NAME);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(OTHER_NAME, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NAME);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(NAME, colInfo);

        // This is the only DECIMAL column in the table. Its field is a double, so code that uses
        // the Types code to choose a JDBC accessor must produce a double for it.
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SIZE_EXTENT);
        colInfo.setDataType(Types.DECIMAL);
        m_colList.put(SIZE_EXTENT, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(STOREXT_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(STOREXT_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(STATUS);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(STATUS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CONFIG);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(CONFIG, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TYPE);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(TYPE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VOLGROUP_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(VOLGROUP_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ARRAYS);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(ARRAYS, colInfo);

        // GROUP_ID is VARCHAR, matching its String field, even though the other columns ending in
        // _ID are INTEGER.
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(GROUP_ID);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(GROUP_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(COMPUTER_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(COMPUTER_ID, colInfo);

    }


    /**
     * getOtherName
     * 
     * @return
     */
    public String getOtherName()
    {
        return m_OtherName;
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
     * getSizeExtent
     * 
     * @return
     */
    public double getSizeExtent()
    {
        return m_SizeExtent;
    }


    /**
     * getStorextId
     * 
     * @return
     */
    public int getStorextId()
    {
        return m_StorextId;
    }


    /**
     * getStatus
     * 
     * @return
     */
    public String getStatus()
    {
        return m_Status;
    }


    /**
     * getConfig
     * 
     * @return
     */
    public String getConfig()
    {
        return m_Config;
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
     * getVolgroupId
     * 
     * @return
     */
    public int getVolgroupId()
    {
        return m_VolgroupId;
    }


    /**
     * getArrays
     * 
     * @return
     */
    public String getArrays()
    {
        return m_Arrays;
    }


    /**
     * getGroupId
     * 
     * @return
     */
    public String getGroupId()
    {
        return m_GroupId;
    }


    /**
     * getComputerId
     * 
     * @return
     */
    public int getComputerId()
    {
        return m_ComputerId;
    }


    /**
     * setOtherName
     * 
     * @param OtherName
     */
    public void setOtherName(String OtherName)
    {
        m_OtherName = OtherName;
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
     * setSizeExtent
     * 
     * @param SizeExtent
     */
    public void setSizeExtent(double SizeExtent)
    {
        m_SizeExtent = SizeExtent;
    }


    /**
     * setStorextId
     * 
     * @param StorextId
     */
    public void setStorextId(int StorextId)
    {
        m_StorextId = StorextId;
    }


    /**
     * setStatus
     * 
     * @param Status
     */
    public void setStatus(String Status)
    {
        m_Status = Status;
    }


    /**
     * setConfig
     * 
     * @param Config
     */
    public void setConfig(String Config)
    {
        m_Config = Config;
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
     * setVolgroupId
     * 
     * @param VolgroupId
     */
    public void setVolgroupId(int VolgroupId)
    {
        m_VolgroupId = VolgroupId;
    }


    /**
     * setArrays
     * 
     * @param Arrays
     */
    public void setArrays(String Arrays)
    {
        m_Arrays = Arrays;
    }


    /**
     * setGroupId
     * 
     * @param GroupId
     */
    public void setGroupId(String GroupId)
    {
        m_GroupId = GroupId;
    }


    /**
     * setComputerId
     * 
     * @param ComputerId
     */
    public void setComputerId(int ComputerId)
    {
        m_ComputerId = ComputerId;
    }


    /**
     * toString
     * 
     * @return
     */
    public String toString()
    {
        // Writes name, two tabs, value and newline for each of the eleven columns in declaration
        // order. Null strings print as "null", and an int left cleared prints as -2147483648.
        StringBuffer output = new StringBuffer();
        output.append("OTHER_NAME:\t\t");
        output.append(getOtherName());
        output.append("\n");
        output.append("NAME:\t\t");
        output.append(getName());
        output.append("\n");
        // StringBuffer.append(double) uses Double.toString, so large sizes switch to exponent
        // form. For example, 1500000000.0 prints as "1.5E9" and 2048.0 as "2048.0".
        output.append("SIZE_EXTENT:\t\t");
        output.append(getSizeExtent());
        output.append("\n");
        output.append("STOREXT_ID:\t\t");
        output.append(getStorextId());
        output.append("\n");
        output.append("STATUS:\t\t");
        output.append(getStatus());
        output.append("\n");
        output.append("CONFIG:\t\t");
        output.append(getConfig());
        output.append("\n");
        output.append("TYPE:\t\t");
        output.append(getType());
        output.append("\n");
        output.append("VOLGROUP_ID:\t\t");
        output.append(getVolgroupId());
        output.append("\n");
        output.append("ARRAYS:\t\t");
        output.append(getArrays());
        output.append("\n");
        output.append("GROUP_ID:\t\t");
        output.append(getGroupId());
        output.append("\n");
        output.append("COMPUTER_ID:\t\t");
        output.append(getComputerId());
        output.append("\n");
        return output.toString();
    }


    /**
     * resets the instance data to default values
     * 
     */
    public void clear()
    {
        // String columns get DBConstants.INVALID_STRING_VALUE and int columns get
        // Integer.MIN_VALUE as their "unset" markers. Callers must compare against these values,
        // not null or 0.
        m_OtherName = DBConstants.INVALID_STRING_VALUE;
        m_Name = DBConstants.INVALID_STRING_VALUE;
        // Double.MIN_VALUE is the smallest positive double (about 4.9E-324), not a negative
        // number. A cleared size therefore tests greater than 0, and this field must be compared
        // against Double.MIN_VALUE directly.
        m_SizeExtent = Double.MIN_VALUE;
        m_StorextId = Integer.MIN_VALUE;
        m_Status = DBConstants.INVALID_STRING_VALUE;
        m_Config = DBConstants.INVALID_STRING_VALUE;
        m_Type = DBConstants.INVALID_STRING_VALUE;
        m_VolgroupId = Integer.MIN_VALUE;
        m_Arrays = DBConstants.INVALID_STRING_VALUE;
        m_GroupId = DBConstants.INVALID_STRING_VALUE;
        m_ComputerId = Integer.MIN_VALUE;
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
        // Returns null for a name that is not one of the eleven registered constants. A null
        // colName throws NullPointerException from Hashtable.
        return (ColumnInfo)m_colList.get(colName);
    }


    /**
     * get a copy of the column data of this table, keyed by column name.
     * 
     * @return
     */
    public static Hashtable getColumns()
    {
        // Hashtable.clone is shallow. The returned table can be changed without affecting the
        // static map, but its ColumnInfo values are the same objects, so editing one changes the
        // metadata for every caller.
        return (Hashtable)m_colList.clone();
    }

}
