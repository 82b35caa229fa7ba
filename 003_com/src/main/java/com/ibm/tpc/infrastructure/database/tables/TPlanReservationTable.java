package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
 * Abstract base holding one T_PLAN_RESERVATION row as typed fields, plus static column metadata
 * shared by every instance and subclass.
 */
public abstract class TPlanReservationTable extends DBTable
{
	protected static final String TABLE_NM = "T_PLAN_RESERVATION"; 
	/**
	 * Keyed by column name and filled once in the static block; lookups by a name not put there
	 * return null.
	 */
	private static Hashtable m_colList = new Hashtable();

	//----------------------------------------------------------------
	// The object fields mapped to the table columns

	protected int m_ReservationId; // [RESERVATION_ID]
	/**
	 * Held as a Java short to match the SMALLINT column type registered below.
	 */
	protected short m_ResourceType; // [RESOURCE_TYPE]
	protected int m_ResourceId; // [RESOURCE_ID]
	protected int m_ScheduleId; // [SCHEDULE_ID]
	/**
	 * The two space columns are BIGINT, so they are held as long rather than int.
	 */
	protected long m_ReservedPhysicalSpace; // [RESERVED_PHYSICAL_SPACE]
	protected long m_ReservedVirtualSpace; // [RESERVED_VIRTUAL_SPACE]

	//----------------------------------------------------------------
	// The names of columns

	public static final String RESERVATION_ID = "RESERVATION_ID";
	public static final String RESOURCE_TYPE = "RESOURCE_TYPE";
	public static final String RESOURCE_ID = "RESOURCE_ID";
	public static final String SCHEDULE_ID = "SCHEDULE_ID";
	public static final String RESERVED_PHYSICAL_SPACE = "RESERVED_PHYSICAL_SPACE";
	public static final String RESERVED_VIRTUAL_SPACE = "RESERVED_VIRTUAL_SPACE";

	//----------------------------------------------------------------
	static
	{
		// Each column gets its own ColumnInfo; reusing one object would make every map entry show
		// the last column's settings.
		ColumnInfo colInfo;
		
		// Initialized column information for the table.
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(RESERVATION_ID);
		// The java.sql.Types code set here should agree with the Java type of the matching field,
		// e.g. SMALLINT for the short field.
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(RESERVATION_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(RESOURCE_TYPE);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(RESOURCE_TYPE, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(RESOURCE_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(RESOURCE_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SCHEDULE_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(SCHEDULE_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(RESERVED_PHYSICAL_SPACE);
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put(RESERVED_PHYSICAL_SPACE, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(RESERVED_VIRTUAL_SPACE);
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put(RESERVED_VIRTUAL_SPACE, colInfo);

	}

	/**
	 * The getter method for the [RESERVATION_ID] column.
	 */
	public int getReservationId()
	{
		return m_ReservationId;
	}

	/**
	 * The getter method for the [RESOURCE_TYPE] column.
	 */
	public short getResourceType()
	{
		return m_ResourceType;
	}

	/**
	 * The getter method for the [RESOURCE_ID] column.
	 */
	public int getResourceId()
	{
		return m_ResourceId;
	}

	/**
	 * The getter method for the [SCHEDULE_ID] column.
	 */
	public int getScheduleId()
	{
		return m_ScheduleId;
	}

	/**
	 * The getter method for the [RESERVED_PHYSICAL_SPACE] column.
	 */
	public long getReservedPhysicalSpace()
	{
		return m_ReservedPhysicalSpace;
	}

	/**
	 * The getter method for the [RESERVED_VIRTUAL_SPACE] column.
	 */
	public long getReservedVirtualSpace()
	{
		return m_ReservedVirtualSpace;
	}

	/**
	 * The setter method for the [RESERVATION_ID] column.
	 */
	public void setReservationId(int ReservationId)
	{
		m_ReservationId = ReservationId;
	}

	/**
	 * The setter method for the [RESOURCE_TYPE] column.
	 */
	public void setResourceType(short ResourceType)
	{
		m_ResourceType = ResourceType;
	}

	/**
	 * The setter method for the [RESOURCE_ID] column.
	 */
	public void setResourceId(int ResourceId)
	{
		m_ResourceId = ResourceId;
	}

	/**
	 * The setter method for the [SCHEDULE_ID] column.
	 */
	public void setScheduleId(int ScheduleId)
	{
		m_ScheduleId = ScheduleId;
	}

	/**
	 * The setter method for the [RESERVED_PHYSICAL_SPACE] column.
	 */
	public void setReservedPhysicalSpace(long ReservedPhysicalSpace)
	{
		m_ReservedPhysicalSpace = ReservedPhysicalSpace;
	}

	/**
	 * The setter method for the [RESERVED_VIRTUAL_SPACE] column.
	 */
	public void setReservedVirtualSpace(long ReservedVirtualSpace)
	{
		m_ReservedVirtualSpace = ReservedVirtualSpace;
	}

	/**
	 * This method creates the string to hold all of the column data.
	 * 
	 * @return Contents of the record as a String
	 */
	public String toString()
	{
		// Each column is printed as "NAME:<two tabs>value" and ends with a newline, in declaration
		// order.
		StringBuffer output = new StringBuffer();

		output.append("RESERVATION_ID:\t\t");
		output.append(getReservationId());
		output.append("\n");
		output.append("RESOURCE_TYPE:\t\t");
		output.append(getResourceType());
		output.append("\n");
		output.append("RESOURCE_ID:\t\t");
		output.append(getResourceId());
		output.append("\n");
		output.append("SCHEDULE_ID:\t\t");
		output.append(getScheduleId());
		output.append("\n");
		output.append("RESERVED_PHYSICAL_SPACE:\t\t");
		output.append(getReservedPhysicalSpace());
		output.append("\n");
		output.append("RESERVED_VIRTUAL_SPACE:\t\t");
		output.append(getReservedVirtualSpace());
		output.append("\n");

		return output.toString();
	}

	/**
	 * This method clears contents of the record.
	 * This includes all of the columns (geters and setters).
	 */
	public void clear()
	{
		// MIN_VALUE of each field's own type marks a cleared column, since 0 could be a real
		// value.
		m_ReservationId = Integer.MIN_VALUE;
		// -32768 is Short.MIN_VALUE, the cleared marker for the short field.
		m_ResourceType = -32768;
		m_ResourceId = Integer.MIN_VALUE;
		m_ScheduleId = Integer.MIN_VALUE;
		m_ReservedPhysicalSpace = Long.MIN_VALUE;
		m_ReservedVirtualSpace = Long.MIN_VALUE;
	}

	/**
	 * This method returns name of the table.
	 */
	public static String getTablename()
	{
		return TABLE_NM;
	}

	/**
	 * This method returns column information for the specified column name.
	 * 
	 * @param String colName name of the requested column
	 */
	public static ColumnInfo getColumnInfo(String colName)
	{
		// Returns the shared ColumnInfo itself, so changing it changes it for every caller.
		return (ColumnInfo) m_colList.get(colName);
	}

	/**
	 * This method returns information of all columns in the table.
	 */
	public static Hashtable getColumns()
	{
		// Callers get a shallow copy: adding or removing entries leaves the static map untouched,
		// but the ColumnInfo values are still shared.
		return (Hashtable) (m_colList.clone());
	}

}
