/*
 * Holds one T_RES_DOMAIN row in three typed fields and records each column's JDBC type in a
 * class-wide Hashtable filled once by the static block. Fields stay 0 or null until a setter or
 * clear() runs. clear() swaps in sentinel values, and toString prints the columns in declaration
 * order.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * Column data for T_RES_DOMAIN
 */
public abstract class TResDomainTable extends DBTable
{
    // SQL TABLE NAME
    protected final static String TABLE_NM = "T_RES_DOMAIN";
    // COLUMN list
    private static Hashtable m_colList = new Hashtable();

    // COLUMN values
    protected int m_DomainId;
    protected String m_Name;
    protected int m_TreeId;

    // COLUMN Names
    public static final String DOMAIN_ID = "DOMAIN_ID";
    public static final String NAME = "NAME";
    public static final String TREE_ID = "TREE_ID";

    // Static code for initializing
    //   m_colList
    static
    {
        // Each column gets its own ColumnInfo, because the map keeps the reference. Reusing one
        // object would leave all three keys pointing at TREE_ID's settings.
        ColumnInfo colInfo = new ColumnInfo();

        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DOMAIN_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(DOMAIN_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NAME);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(NAME, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TREE_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(TREE_ID, colInfo);

    }

    // Public Methods

    // GETTER
    public int getDomainId()
    {
        return m_DomainId;
    }
    public String getName()
    {
        return m_Name;
    }
    public int getTreeId()
    {
        return m_TreeId;
    }

    // SETTER
    public void setDomainId(int DomainId)
    {
        m_DomainId = DomainId;
    }
    public void setName(String Name)
    {
        m_Name = Name;
    }
    public void setTreeId(int TreeId)
    {
        m_TreeId = TreeId;
    }

    // toString
    @Override
    public String toString()
    {
        StringBuffer output = new StringBuffer();
        // Each column gives one line, for example "DOMAIN_ID:\t\t5\n" for domain 5. A null name
        // prints as "null".
        output.append(DOMAIN_ID).append(":\t\t").append(getDomainId()).append("\n");
        output.append(NAME).append(":\t\t").append(getName()).append("\n");
        output.append(TREE_ID).append(":\t\t").append(getTreeId()).append("\n");
        return output.toString();
    }

    // Clear
    public void clear()
    {
        // Both int columns become Integer.MIN_VALUE, and the name takes the DBConstants
        // invalid-string marker.
        m_DomainId = Integer.MIN_VALUE;
        m_Name = DBConstants.INVALID_STRING_VALUE;
        m_TreeId = Integer.MIN_VALUE;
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
        // Returns null for any name other than DOMAIN_ID, NAME or TREE_ID. A null colName throws
        // NullPointerException.
        return (ColumnInfo)m_colList.get(colName);
    }

    /**
     * The column info list
     * @return the hashtable of column list
     */
    public static Hashtable getColumns()
    {
        // A shallow copy: the map is new, but its ColumnInfo values are shared with the class-wide
        // table.
        return (Hashtable)m_colList.clone();
    }

}
