package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/** 
 * Provides a base class for accessing the DB table T_RES_HOST_ATTRIBUTE_SNAPSHOT.
 * The <code>TResHostAttributeSnapshotTable</code> class has
 * a separate data member for each table column, plus additional support
 * methods for use by query and update operations.
 */
public abstract class TResHostAttributeSnapshotTable extends DBTable
{
    /** Name of the table */
    protected final static String TABLE_NM = "T_RES_HOST_ATTRIBUTE_SNAPSHOT";

	/**
	 * Shared, static column map keyed by the column-name constants. It holds only the three
	 * columns registered in the static block.
	 */
	private static Hashtable m_colList = new Hashtable();

	protected int m_ComputerId;
	protected short m_Detectable;
	protected int m_OperationalStatus;

    /** Use this field to refer to table columns */
    public static final String COMPUTER_ID = "COMPUTER_ID";
    /** Use this field to refer to table columns */
    public static final String DETECTABLE = "DETECTABLE";
    /** Use this field to refer to table columns */
    public static final String OPERATIONAL_STATUS = "OPERATIONAL_STATUS";

    /**
     * Registers each column with its SQL type. The type must agree with the Java field type:
     * DETECTABLE is SMALLINT because its field is a short.
     */
    static
    {
		ColumnInfo colInfo;

		colInfo = new ColumnInfo();

		colInfo.setTableName(TABLE_NM);
		colInfo.setName(COMPUTER_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(COMPUTER_ID,colInfo);

		colInfo = new ColumnInfo();

		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DETECTABLE);
		// SMALLINT pairs with the short field and getter; changing either without the other breaks
		// the mapping.
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(DETECTABLE,colInfo);

		colInfo = new ColumnInfo();

		colInfo.setTableName(TABLE_NM);
		colInfo.setName(OPERATIONAL_STATUS);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(OPERATIONAL_STATUS,colInfo);

    }

	/**
     * Retrieve the value of the column "COMPUTER_ID" as a int.
     * <p/>Specification: The server identification.
     * @return int
     */
	public int getComputerId() { return m_ComputerId; }

	/**
     * Retrieve the value of the column "DETECTABLE" as a short.
     * <p/>Specification: Is the server detectable or not.
     * @return short
     */
	public short getDetectable() { return m_Detectable; }

	/**
     * Retrieve the value of the column "OPERATIONAL_STATUS" as a int.
     * <p/>Specification: The current status of the server.
     * @return int
     */
	public int getOperationalStatus() { return m_OperationalStatus; }

    /** 
     * Assign a value "COMPUTER_ID" 
     * <p/>Specification: The server identification.
     * @param ComputerId The ComputerId to set.
     */
	public void setComputerId(int ComputerId) {
		m_ComputerId = ComputerId;
	}

    /** 
     * Assign a value "DETECTABLE" 
     * <p/>Specification: Is the server detectable or not.
     * @param Detectable The Detectable to set.
     */
	public void setDetectable(short Detectable) {
		m_Detectable = Detectable;
	}

    /** 
     * Assign a value "OPERATIONAL_STATUS" 
     * <p/>Specification: The current status of the server.
     * @param OperationalStatus The OperationalStatus to set.
     */
	public void setOperationalStatus(int OperationalStatus) {
		m_OperationalStatus = OperationalStatus;
	}

	/**
	 * Return all column fields of table row as a String.
	 * @return String
	 */
    public String toString() {
        StringBuffer output = new StringBuffer();

		output.append("COMPUTER_ID:\t\t"); 
		output.append(getComputerId());
		output.append("\n"); 
		output.append("DETECTABLE:\t\t"); 
		output.append(getDetectable());
		output.append("\n"); 
		output.append("OPERATIONAL_STATUS:\t\t"); 
		output.append(getOperationalStatus());
		output.append("\n"); 

		return output.toString();
    }

    /**
     * Marks every column as unset with the minimum value of its own type: Integer.MIN_VALUE for
     * ints, Short.MIN_VALUE (-32768) for the short DETECTABLE field.
     */
    public void clear() {
		m_ComputerId = Integer.MIN_VALUE;
		m_Detectable = Short.MIN_VALUE;
		m_OperationalStatus = Integer.MIN_VALUE;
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
        // Returns null for an unknown or differently cased name; a null name throws
        // NullPointerException.
        return (ColumnInfo) m_colList.get(colName);
    }
    /**
     * @return clone column list.
     */
    public static Hashtable getColumns() {
        // Shallow clone: the map itself is private to the caller, but its ColumnInfo entries are
        // the same objects used here.
        return (Hashtable) m_colList.clone();
    }
}
