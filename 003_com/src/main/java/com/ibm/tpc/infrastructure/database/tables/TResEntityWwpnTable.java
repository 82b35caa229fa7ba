/*
 * Holds one T_RES_ENTITY_WWPN row and records each column's JDBC type in a class-wide Hashtable
 * filled once by the static block. WWPN is kept as a long registered as BIGINT, and SWWPN as a
 * String registered as VARCHAR. Fields hold defaults until setters or clear() run, and toString
 * prints the four columns in order.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * Column data for T_RES_ENTITY_WWPN
 */
public abstract class TResEntityWwpnTable extends DBTable
{
    // SQL TABLE NAME
    protected final static String TABLE_NM = "T_RES_ENTITY_WWPN";
    // COLUMN list
    private static Hashtable m_colList = new Hashtable();

    // COLUMN values
    protected int m_EntityId;
    protected String m_EntityType;
    protected long m_Wwpn;
    protected String m_Swwpn;

    // COLUMN Names
    public static final String ENTITY_ID = "ENTITY_ID";
    public static final String ENTITY_TYPE = "ENTITY_TYPE";
    public static final String WWPN = "WWPN";
    public static final String SWWPN = "SWWPN";

    // Static code for initializing
    //   m_colList
    static
    {
        // Each column gets a separate ColumnInfo, because the map keeps the reference.
        ColumnInfo colInfo = new ColumnInfo();

        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ENTITY_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(ENTITY_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ENTITY_TYPE);
        // ENTITY_TYPE is registered as CHAR, while the field holding it is a Java String.
        colInfo.setDataType(Types.CHAR);
        m_colList.put(ENTITY_TYPE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(WWPN);
        // BIGINT matches the 64-bit long field m_Wwpn.
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(WWPN, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SWWPN);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(SWWPN, colInfo);

    }

    // Public Methods

    // GETTER
    public int getEntityId()
    {
        return m_EntityId;
    }
    public String getEntityType()
    {
        return m_EntityType;
    }
    public long getWwpn()
    {
        return m_Wwpn;
    }
    public String getSwwpn()
    {
        return m_Swwpn;
    }

    // SETTER
    public void setEntityId(int EntityId)
    {
        m_EntityId = EntityId;
    }
    public void setEntityType(String EntityType)
    {
        m_EntityType = EntityType;
    }
    public void setWwpn(long Wwpn)
    {
        // Stores the value unchecked. No link to m_Swwpn is kept, so both must be set separately.
        m_Wwpn = Wwpn;
    }
    public void setSwwpn(String Swwpn)
    {
        m_Swwpn = Swwpn;
    }

    // toString
    @Override
    public String toString()
    {
        StringBuffer output = new StringBuffer();
        // One line per column, for example "ENTITY_ID:\t\t4\n" for entity 4. The long WWPN is
        // printed in decimal by StringBuffer.append(long).
        output.append(ENTITY_ID).append(":\t\t").append(getEntityId()).append("\n");
        output.append(ENTITY_TYPE).append(":\t\t").append(getEntityType()).append("\n");
        output.append(WWPN).append(":\t\t").append(getWwpn()).append("\n");
        output.append(SWWPN).append(":\t\t").append(getSwwpn()).append("\n");
        return output.toString();
    }

    // Clear
    public void clear()
    {
        m_EntityId = Integer.MIN_VALUE;
        m_EntityType = DBConstants.INVALID_STRING_VALUE;
        // The long column uses Long.MIN_VALUE as its cleared marker, and the int column uses
        // Integer.MIN_VALUE.
        m_Wwpn = Long.MIN_VALUE;
        m_Swwpn = DBConstants.INVALID_STRING_VALUE;
    }

    /**
     * The table name
     */
    public static String getTablename()
    {
        return TABLE_NM;
    }

    /**
     * The column info by name
     * @param colName column name
     * @return the column info
     */
    public static ColumnInfo getColumnInfo(String colName)
    {
        // Returns null for names other than the four constants, and throws NullPointerException
        // for a null name.
        return (ColumnInfo)m_colList.get(colName);
    }

    /**
     * The column info list
     * @return the hashtable of column list
     */
    public static Hashtable getColumns()
    {
        // A shallow copy: callers may change the returned map's keys freely, but the ColumnInfo
        // objects in it are shared.
        return (Hashtable)m_colList.clone();
    }

}
