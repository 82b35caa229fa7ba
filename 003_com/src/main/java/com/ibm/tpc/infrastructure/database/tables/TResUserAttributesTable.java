package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/** * This table provides a way to add named attributes to any table. */
public abstract class TResUserAttributesTable extends DBTable {

    /**
     * Name of this table itself. It is different from m_TableName, which holds a row value naming
     * some other table.
     */
    protected final static String TABLE_NM = "T_RES_USER_ATTRIBUTES";
    /**
     * Shared across all instances and keyed by the three column constants. It is built once in the
     * static block.
     */
    private static Hashtable m_colList = new Hashtable();
    /**
     * Row value for the TABLE_NAME column, read by getTableName(). It is not the name of this
     * table.
     */
    protected String m_TableName;
    protected int m_Attribute;
    protected String m_AttribName;
    public final static String TABLE_NAME = "TABLE_NAME";    //$NON-NLS-1$
    public final static String ATTRIBUTE = "ATTRIBUTE";    //$NON-NLS-1$
    public final static String ATTRIB_NAME = "ATTRIB_NAME";    //$NON-NLS-1$

	/**
	 * Static block to initialize the Table structure definition.
	 */

    static {
        // TABLE_NAME VARCHAR
        ColumnInfo colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TABLE_NAME);
        colInfo.setDataType(java.sql.Types.VARCHAR);
        // The key is the column name TABLE_NAME, not TABLE_NM, so lookups must use the column
        // constant.
        m_colList.put(TABLE_NAME, colInfo);

        // ATTRIBUTE INT
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ATTRIBUTE);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(ATTRIBUTE, colInfo);

        // ATTRIB_NAME VARCHAR
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ATTRIB_NAME);
        colInfo.setDataType(java.sql.Types.VARCHAR);
        m_colList.put(ATTRIB_NAME, colInfo);

	}

    /**
     * This method provides a way to access the current value of the column TABLE_NAME
     */
    public String getTableName() {
        // Returns the row's TABLE_NAME column value. The static getTablename() is a different
        // method and returns this table's own name.
        return m_TableName;
    }

    /**
     * This method provides a way to access the current value of the column ATTRIBUTE
     */
    public int getAttribute() {
        return m_Attribute;
    }

    /**
     * This method provides a way to access the current value of the column ATTRIB_NAME
     */
    public String getAttribName() {
        return m_AttribName;
    }

    /**
     * This method sets the value of the column TABLE_NAME
     */
    public void setTableName(String TableName) {
        m_TableName = TableName;
    }

    /**
     * This method sets the value of the column ATTRIBUTE
     */
    public void setAttribute(int Attribute) {
        m_Attribute = Attribute;
    }

    /**
     * This method sets the value of the column ATTRIB_NAME
     */
    public void setAttribName(String AttribName) {
        m_AttribName = AttribName;
    }

    /**
     * This method returns the string representation of the object
     */
    @Override
    public String toString() {
        // The column lines follow declaration order. A null String field prints as "null".
        StringBuffer output = new StringBuffer();
        output.append(TABLE_NAME+":\t\t");    //$NON-NLS-1$
        output.append(getTableName());
        output.append("\n");    //$NON-NLS-1$
        output.append(ATTRIBUTE+":\t\t");    //$NON-NLS-1$
        output.append(getAttribute());
        output.append("\n");    //$NON-NLS-1$
        output.append(ATTRIB_NAME+":\t\t");    //$NON-NLS-1$
        output.append(getAttribName());
        output.append("\n");    //$NON-NLS-1$
        return output.toString();
    }

    /**
     * This method resets the values of all fields in the object to the
     *   specific default values.
     */
    public void clear() {
        // Both String columns get the DBConstants invalid string and the int gets
        // Integer.MIN_VALUE. Code that checks for "unset" must compare against these values.
        m_TableName = DBConstants.INVALID_STRING_VALUE; 
        m_Attribute = Integer.MIN_VALUE; 
        m_AttribName = DBConstants.INVALID_STRING_VALUE; 

    }

    /**
     * This method returns the string value representing the Table's name
     */
    public static String getTablename() {
        // The lower-case "n" separates this static method from the instance getter getTableName().
        return TABLE_NM;
    }

    /**
     * This method returns a ColumnInfo object that contains the definition of
     *   the column specified.
     * @param colName The name of the column for which info is desired
     * @return ColumnInfo Information about the specified column
     */
    static public ColumnInfo getColumnInfo(String colName) {
        // Returns null if colName is not one of the three column constants. A null argument throws
        // NullPointerException.
        return (ColumnInfo)m_colList.get(colName);
    }

    /**
     * This method returns a cloned instance of the Hashtable that contains
     *   the ColumnInfo objects for this Table.
     */
    static public Hashtable getColumns() {
        // Only the map is copied. Changing a returned ColumnInfo changes the class-wide
        // definition.
        return (Hashtable)m_colList.clone();
    }
}
