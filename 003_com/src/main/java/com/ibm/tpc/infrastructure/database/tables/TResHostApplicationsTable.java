package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/** 
 * Provides a base class for accessing the DB table T_RES_HOST_APPLICATIONS.
 * The <code>TResHostApplicationsTable</code> class has
 * a separate data member for each table column, plus additional support
 * methods for use by query and update operations.
 */
public abstract class TResHostApplicationsTable extends DBTable
{
    /** Name of the table */
    protected final static String TABLE_NM = "T_RES_HOST_APPLICATIONS";

	/**
	 * Shared by every instance and filled once by the static block below, keyed by the column-name
	 * constants; lookups with any other string return null.
	 */
	private static Hashtable m_colList = new Hashtable();

	protected int m_HostApplicationId;
	protected int m_ComputerId;
	protected String m_Name;
	protected String m_Version;

    /** Use this field to refer to table columns */
    public static final String HOST_APPLICATION_ID = "HOST_APPLICATION_ID";
    /** Use this field to refer to table columns */
    public static final String COMPUTER_ID = "COMPUTER_ID";
    /** Use this field to refer to table columns */
    public static final String NAME = "NAME";
    /** Use this field to refer to table columns */
    public static final String VERSION = "VERSION";

    /**
     * Registers one ColumnInfo per column, each with this table's name and its java.sql.Types
     * code. A column added to the class needs an entry here, or getColumnInfo returns null for it
     * and getColumns leaves it out.
     */
    static
    {
		ColumnInfo colInfo;

		// A new ColumnInfo is made for each column, because the map stores the object reference
		// and reusing one instance would leave every key pointing at the last column's settings.
		colInfo = new ColumnInfo();

		colInfo.setTableName(TABLE_NM);
		colInfo.setName(HOST_APPLICATION_ID);
		// INTEGER matches the int field; the two string columns below use VARCHAR.
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(HOST_APPLICATION_ID,colInfo);

		colInfo = new ColumnInfo();

		colInfo.setTableName(TABLE_NM);
		colInfo.setName(COMPUTER_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(COMPUTER_ID,colInfo);

		colInfo = new ColumnInfo();

		colInfo.setTableName(TABLE_NM);
		colInfo.setName(NAME);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(NAME,colInfo);

		colInfo = new ColumnInfo();

		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VERSION);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(VERSION,colInfo);

    }

	/**
     * Retrieve the value of the column "HOST_APPLICATION_ID" as a int.
     * <p/>Specification: The application identification.
     * @return int
     */
	public int getHostApplicationId() { return m_HostApplicationId; }

	/**
     * Retrieve the value of the column "COMPUTER_ID" as a int.
     * <p/>Specification: The server identification.
     * @return int
     */
	public int getComputerId() { return m_ComputerId; }

	/**
     * Retrieve the value of the column "NAME" as a String.
     * <p/>Specification: The application name.
     * @return String
     */
	public String getName() { return m_Name; }

	/**
     * Retrieve the value of the column "VERSION" as a String.
     * <p/>Specification: The application version.
     * @return String
     */
	public String getVersion() { return m_Version; }

    /** 
     * Assign a value "HOST_APPLICATION_ID" 
     * <p/>Specification: The application identification.
     * @param hostApplicationId The HostApplicationId to set.
     */
	public void setHostApplicationId(int hostApplicationId) {
		m_HostApplicationId = hostApplicationId;
	}

    /** 
     * Assign a value "COMPUTER_ID" 
     * <p/>Specification: The server identification.
     * @param computerId The ComputerId to set.
     */
	public void setComputerId(int computerId) {
		m_ComputerId = computerId;
	}

    /** 
     * Assign a value "NAME" 
     * <p/>Specification: The application name.
     * @param name The Name to set.
     */
	public void setName(String name) {
		m_Name = name;
	}

    /** 
     * Assign a value "VERSION" 
     * <p/>Specification: The application version.
     * @param version The Version to set.
     */
	public void setVersion(String version) {
		m_Version = version;
	}

	/**
	 * Return all column fields of table row as a String.
	 * @return String
	 */
    public String toString() {
        StringBuffer output = new StringBuffer();

		// Each line is "NAME:" then two tabs, the value and a newline. A null name or version
		// prints as "null".
		output.append("HOST_APPLICATION_ID:\t\t"); 
		output.append(getHostApplicationId());
		output.append("\n"); 
		output.append("COMPUTER_ID:\t\t"); 
		output.append(getComputerId());
		output.append("\n"); 
		output.append("NAME:\t\t"); 
		output.append(getName());
		output.append("\n"); 
		output.append("VERSION:\t\t"); 
		output.append(getVersion());
		output.append("\n"); 

		return output.toString();
    }

    /**
     * Resets every column to a marker value instead of zero or null: ints become Integer.MIN_VALUE
     * (-2147483648) and strings become DBConstants.INVALID_STRING_VALUE. This lets a real stored 0
     * be told apart from a value that was never set.
     */
    public void clear() {
		m_HostApplicationId = Integer.MIN_VALUE;
		m_ComputerId = Integer.MIN_VALUE;
		m_Name = DBConstants.INVALID_STRING_VALUE;
		m_Version = DBConstants.INVALID_STRING_VALUE;
    }

    /**
    * Get name of table.
    * @return String
    */
    public static String getTablename() {
        return TABLE_NM;
    }

    /**
     * Get the Column info for given column Name.
     *
     * @param colName	String containing name of Column
     * @return ColumnInfo	null if not found
     */
    public static ColumnInfo getColumnInfo(String colName) {
        // Keys are case-sensitive, so "name" does not match NAME. A null key makes Hashtable throw
        // NullPointerException.
        return (ColumnInfo) m_colList.get(colName);
    }
    /**
     * @return clone column list.
     */
    public static Hashtable getColumns() {
        // Returns a shallow copy, so callers can add or remove keys without touching the shared
        // map. The ColumnInfo objects themselves are shared, though, so changing one through the
        // copy changes it here too.
        return (Hashtable) m_colList.clone();
    }
}
