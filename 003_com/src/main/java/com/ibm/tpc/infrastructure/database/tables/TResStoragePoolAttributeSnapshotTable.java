/*
 * Maps one row of the T_RES_STORAGE_POOL_ATTRIBUTE_SNAPSHOT table onto nine typed fields, which
 * concrete subclasses fill through the setters and read through the getters. A static block runs
 * once when the class loads and registers a ColumnInfo for each column with its JDBC type code.
 * The static lookups expose that shared registry by column name. clear() resets each field to a
 * per-type marker value, and toString() prints the fields one per line in column order.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * TResStoragePoolAttributeSnapshotTable is TResStoragePoolAttributeSnapshot table mapping file.
 */
public abstract class TResStoragePoolAttributeSnapshotTable extends DBTable {

	protected static final String TABLE_NM = "T_RES_STORAGE_POOL_ATTRIBUTE_SNAPSHOT";
	/**
	 * Registry keyed by the column-name constants; it is static, so every instance and subclass
	 * shares the one map filled below.
	 */
	private static Hashtable m_colList = new Hashtable();

	protected int m_PoolId;
	protected double m_Capacity;
	protected long m_TotalAvailableSpace;
	protected short m_Detectable;
	protected int m_OperationalStatus;
	protected long m_VirtualCapacity;
	protected long m_RealCapacity;
	protected long m_UsedCapacity;
	protected String m_DisplayName;

	/**
	 * These constants double as the registry keys, so getColumnInfo must be passed these exact
	 * strings; any other name yields null.
	 */
	public final static String POOL_ID = "POOL_ID";
	public final static String CAPACITY = "CAPACITY";
	public final static String TOTAL_AVAILABLE_SPACE = "TOTAL_AVAILABLE_SPACE";
	public final static String DETECTABLE = "DETECTABLE";
	public final static String OPERATIONAL_STATUS = "OPERATIONAL_STATUS";
	public final static String VIRTUAL_CAPACITY = "VIRTUAL_CAPACITY";
	public final static String REAL_CAPACITY = "REAL_CAPACITY";
	public final static String USED_CAPACITY = "USED_CAPACITY";
	public final static String DISPLAY_NAME = "DISPLAY_NAME";

	static {
		// Each column gets its own new ColumnInfo before being stored; reusing one object would
		// leave every key pointing at the last column's settings.
		ColumnInfo colInfo;

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(POOL_ID);
		// Each registered type code matches its field's Java type: INTEGER for int, DOUBLE for
		// double, BIGINT for long, SMALLINT for short and VARCHAR for String. Keep the two in step
		// when adding or changing a column.
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(POOL_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CAPACITY);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(CAPACITY, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TOTAL_AVAILABLE_SPACE);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(TOTAL_AVAILABLE_SPACE, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DETECTABLE);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(DETECTABLE, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(OPERATIONAL_STATUS);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(OPERATIONAL_STATUS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VIRTUAL_CAPACITY);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(VIRTUAL_CAPACITY, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(REAL_CAPACITY);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(REAL_CAPACITY, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(USED_CAPACITY);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(USED_CAPACITY, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DISPLAY_NAME);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(DISPLAY_NAME, colInfo);

	}

	public int getPoolId() {
		return m_PoolId;
	}

	public double getCapacity() {
		return m_Capacity;
	}

	public long getTotalAvailableSpace() {
		return m_TotalAvailableSpace;
	}

	public short getDetectable() {
		return m_Detectable;
	}

	public int getOperationalStatus() {
		return m_OperationalStatus;
	}

	public long getVirtualCapacity() {
		return m_VirtualCapacity;
	}

	public long getRealCapacity() {
		return m_RealCapacity;
	}

	public long getUsedCapacity() {
		return m_UsedCapacity;
	}

	public String getDisplayName() {
		return m_DisplayName;
	}

	public void setPoolId(int PoolId) {
		m_PoolId = PoolId;
	}

	public void setCapacity(double Capacity) {
		m_Capacity = Capacity;
	}

	public void setTotalAvailableSpace(long TotalAvailableSpace) {
		m_TotalAvailableSpace = TotalAvailableSpace;
	}

	public void setDetectable(short Detectable) {
		m_Detectable = Detectable;
	}

	public void setOperationalStatus(int OperationalStatus) {
		m_OperationalStatus = OperationalStatus;
	}

	public void setVirtualCapacity(long VirtualCapacity) {
		m_VirtualCapacity = VirtualCapacity;
	}

	public void setRealCapacity(long RealCapacity) {
		m_RealCapacity = RealCapacity;
	}

	public void setUsedCapacity(long UsedCapacity) {
		m_UsedCapacity = UsedCapacity;
	}

	public void setDisplayName(String DisplayName) {
		m_DisplayName = DisplayName;
	}

	public String toString() {
		// Builds one "NAME:\t\tvalue\n" line per column in declaration order; for example, a pool
		// id of 42 gives "POOL_ID:\t\t42\n". A null display name prints as the text null.
		StringBuffer output = new StringBuffer();

		output.append(POOL_ID + ":\t\t");
		output.append(getPoolId());
		output.append("\n");

		output.append(CAPACITY + ":\t\t");
		output.append(getCapacity());
		output.append("\n");

		output.append(TOTAL_AVAILABLE_SPACE + ":\t\t");
		output.append(getTotalAvailableSpace());
		output.append("\n");

		output.append(DETECTABLE + ":\t\t");
		output.append(getDetectable());
		output.append("\n");

		output.append(OPERATIONAL_STATUS + ":\t\t");
		output.append(getOperationalStatus());
		output.append("\n");

		output.append(VIRTUAL_CAPACITY + ":\t\t");
		output.append(getVirtualCapacity());
		output.append("\n");

		output.append(REAL_CAPACITY + ":\t\t");
		output.append(getRealCapacity());
		output.append("\n");

		output.append(USED_CAPACITY + ":\t\t");
		output.append(getUsedCapacity());
		output.append("\n");

		output.append(DISPLAY_NAME + ":\t\t");
		output.append(getDisplayName());
		output.append("\n");

		return output.toString();
	}

	/**
	 * Resets every field to a marker rather than zero: the smallest value of each integer type,
	 * and DBConstants.INVALID_STRING_VALUE for the name. Capacity takes Double.MIN_VALUE, which is
	 * the smallest positive double rather than a negative number, so a test for the reset state
	 * must compare with that exact constant. Before the first clear() or setter call, the fields
	 * hold Java defaults of 0 and null.
	 */
	public void clear() {
		m_PoolId = Integer.MIN_VALUE;
		m_Capacity = Double.MIN_VALUE;
		m_TotalAvailableSpace = Long.MIN_VALUE;
		m_Detectable = Short.MIN_VALUE;
		m_OperationalStatus = Integer.MIN_VALUE;
		m_VirtualCapacity = Long.MIN_VALUE;
		m_RealCapacity = Long.MIN_VALUE;
		m_UsedCapacity = Long.MIN_VALUE;
		m_DisplayName = DBConstants.INVALID_STRING_VALUE;
	}

	public static String getTablename() {
		return TABLE_NM;
	}

	public static ColumnInfo getColumnInfo(String colName) {
		// Hashtable.get returns null for an unknown name and throws NullPointerException for a
		// null one.
		return (ColumnInfo) m_colList.get(colName);
	}

	public static Hashtable getColumns() {
		// Returns a shallow copy, so callers may add or remove entries without touching the
		// registry, but the ColumnInfo objects inside are the shared ones.
		return (Hashtable) m_colList.clone();
	}
}
