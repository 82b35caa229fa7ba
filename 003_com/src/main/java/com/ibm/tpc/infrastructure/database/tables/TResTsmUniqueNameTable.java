package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/** * This table maintains TSM names */
public abstract class TResTsmUniqueNameTable extends DBTable {

    /**
     * Table name shared by both ColumnInfo entries and by getTablename().
     */
    protected final static String TABLE_NM = "T_RES_TSM_UNIQUE_NAME";
    /**
     * Shared by all instances and filled once when the class loads. Keys are NAME and
     * TSM_UNIQUE_NAME_ID.
     */
    private static Hashtable m_colList = new Hashtable();
    protected String m_Name;
    protected int m_TsmUniqueNameId;
    public final static String NAME = "NAME";    //$NON-NLS-1$
    public final static String TSM_UNIQUE_NAME_ID = "TSM_UNIQUE_NAME_ID";    //$NON-NLS-1$

	/**
	 * Static block to initialize the Table structure definition.
	 */

    static {
        // NAME VARCHAR
        ColumnInfo colInfo = new ColumnInfo();
        // A fresh ColumnInfo per column keeps the two map entries independent.
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NAME);
        colInfo.setDataType(java.sql.Types.VARCHAR);
        m_colList.put(NAME, colInfo);

        // TSM_UNIQUE_NAME_ID INT
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TSM_UNIQUE_NAME_ID);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(TSM_UNIQUE_NAME_ID, colInfo);

	}

    /**
     * This method provides a way to access the current value of the column NAME
     */
    public String getName() {
        return m_Name;
    }

    /**
     * This method provides a way to access the current value of the column TSM_UNIQUE_NAME_ID
     */
    public int getTsmUniqueNameId() {
        return m_TsmUniqueNameId;
    }

    /**
     * This method sets the value of the column NAME
     */
    public void setName(String Name) {
        m_Name = Name;
    }

    /**
     * This method sets the value of the column TSM_UNIQUE_NAME_ID
     */
    public void setTsmUniqueNameId(int TsmUniqueNameId) {
        m_TsmUniqueNameId = TsmUniqueNameId;
    }

    /**
     * This method returns the string representation of the object
     */
    @Override
    public String toString() {
        // One tab-separated line per column. A null name prints as "null".
        StringBuffer output = new StringBuffer();
        output.append(NAME+":\t\t");    //$NON-NLS-1$
        output.append(getName());
        output.append("\n");    //$NON-NLS-1$
        output.append(TSM_UNIQUE_NAME_ID+":\t\t");    //$NON-NLS-1$
        output.append(getTsmUniqueNameId());
        output.append("\n");    //$NON-NLS-1$
        return output.toString();
    }

    /**
     * This method resets the values of all fields in the object to the
     *   specific default values.
     */
    public void clear() {
        // After clear(), the id reads Integer.MIN_VALUE and the name reads the DBConstants invalid
        // string. Before any clear() they are 0 and null.
        m_Name = DBConstants.INVALID_STRING_VALUE; 
        m_TsmUniqueNameId = Integer.MIN_VALUE; 

    }

    /**
     * This method returns the string value representing the Table's name
     */
    public static String getTablename() {
        return TABLE_NM;
    }

    /**
     * This method returns a ColumnInfo object that contains the definition of
     *   the column specified.
     * @param colName The name of the column for which info is desired
     * @return ColumnInfo Information about the specified column
     */
    static public ColumnInfo getColumnInfo(String colName) {
        // Returns null for an unknown column name. A null argument throws NullPointerException
        // from Hashtable.
        return (ColumnInfo)m_colList.get(colName);
    }

    /**
     * This method returns a cloned instance of the Hashtable that contains
     *   the ColumnInfo objects for this Table.
     */
    static public Hashtable getColumns() {
        // Shallow copy: the map is new, but the ColumnInfo objects in it are the shared originals.
        return (Hashtable)m_colList.clone();
    }
}
