package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
 * Abstract row holder for T_IDENTIFIER, which has two INTEGER columns. There is no explicit
 * constructor, so the fields start at 0 until clear() is called.
 */
public abstract class TIdentifierTable extends DBTable {
    /**
     * Name of the Table associated with this class
     */
    protected static final String TABLE_NM = "T_IDENTIFIER";

    /**
     * Hashtable containing ColumnInfo entries
     */
    private static Hashtable m_colList = new Hashtable();

    /***************************************************************************
     * These constants define the database column names in this table
     */
    public static final String ID_TYPE = "ID_TYPE";

    public static final String IDENTIFIER = "IDENTIFIER";

    /**
     * Fills the column information for this table
     */
    static {
        // Both columns are registered as INTEGER to match their int fields.
        ColumnInfo colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ID_TYPE);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(ID_TYPE, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(IDENTIFIER);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(IDENTIFIER, colInfo);
    }

    /***************************************************************************
     * ID_TYPE Attribute
     */
    protected int m_IdType;

    /***************************************************************************
     * IDENTIFIER Attribute
     */
    protected int m_Identifier;

    /**************************************************************************
     * GETTERS
     */
    public int getIdType() {
        return m_IdType;
    }

    public int getIdentifier() {
        return m_Identifier;
    }

    /**************************************************************************
     * SETTERS
     */
    public void setIdType(int IdType) {
        m_IdType = IdType;
    }

    public void setIdentifier(int Identifier) {
        m_Identifier = Identifier;
    }

    /**************************************************************************
     * METHODS
     */

    /**************************************************************************
     * Displys the objects contents
     * 
     * @return String representation of this objects contents
     */
    public String toString() {
        // Same layout as the other tables: one "COLUMN:<tab><tab>value" line per column.
        StringBuffer output = new StringBuffer();
        output.append("ID_TYPE");
        output.append(":\t\t");
        output.append(getIdType());
        output.append("\n");
        output.append("IDENTIFIER");
        output.append(":\t\t");
        output.append(getIdentifier());
        output.append("\n");
        return output.toString();
    }

    /***************************************************************************
     * Sets the object to its default state
     */
    public void clear() {
        // Integer.MIN_VALUE marks each field as unset, so a stored 0 stays distinguishable.
        m_IdType = Integer.MIN_VALUE;
        m_Identifier = Integer.MIN_VALUE;
    }

    /***************************************************************************
     * Returns the table name associated with this object.
     * 
     * @return the table name
     */
    public static String getTablename() {
        return TABLE_NM;
    }

    /***************************************************************************
     * Returns a ColumnInfo object for the column specified
     * 
     * @param colName
     *            Column name to select
     * @return ColumnInfo Containing column information
     */
    public static ColumnInfo getColumnInfo(String colName) {
        // Returns null for names other than ID_TYPE and IDENTIFIER, and throws
        // NullPointerException for a null name.
        return (ColumnInfo) m_colList.get(colName);
    }

    /***************************************************************************
     * Returns a copy of the Hashtable containing the ColumnInfo objects
     * 
     * @return Hashtable
     */
    @SuppressWarnings("unchecked")
    public static Hashtable getColumns() {
        // The copy is shallow, so the ColumnInfo entries are shared with the registry.
        return (Hashtable) m_colList.clone();
    }
}
