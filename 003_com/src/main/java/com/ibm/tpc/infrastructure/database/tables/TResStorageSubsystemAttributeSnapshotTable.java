/*
 * Represents one row of T_RES_STORAGE_SUBSYSTEM_ATTRIBUTE_SNAPSHOT as nine typed fields: an int
 * subsystem id, four long sizes, two strings, a short flag and an int status. Subclasses fill and
 * read them through the setters and getters. A static block, run once at class load, records each
 * column's name and JDBC type in a map shared by all instances. clear() sets the marker values,
 * toString() prints a line per column, and the static methods give the table name and the column
 * metadata by name.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * TResStorageSubsystemAttributeSnapshotTable is TResStorageSubsystemAttributeSnapshot table mapping file.
 */
public abstract class TResStorageSubsystemAttributeSnapshotTable extends DBTable {

	protected static final String TABLE_NM = "T_RES_STORAGE_SUBSYSTEM_ATTRIBUTE_SNAPSHOT";
	/**
	 * Holds one entry per column, keyed by the string constants declared below; it has nine
	 * entries once loading finishes.
	 */
	private static Hashtable m_colList = new Hashtable();

	protected int m_SubsystemId;
	protected long m_Cache;
	protected String m_CodeLevel;
	protected long m_AllocatedCapacity;
	protected long m_AvailableCapacity;
	protected long m_BackendStorageCapacity;
	protected short m_Detectable;
	protected int m_OperationalStatus;
	protected String m_UserProvidedName;

	public final static String SUBSYSTEM_ID = "SUBSYSTEM_ID";
	public final static String CACHE = "CACHE";
	public final static String CODE_LEVEL = "CODE_LEVEL";
	public final static String ALLOCATED_CAPACITY = "ALLOCATED_CAPACITY";
	public final static String AVAILABLE_CAPACITY = "AVAILABLE_CAPACITY";
	public final static String BACKEND_STORAGE_CAPACITY = "BACKEND_STORAGE_CAPACITY";
	public final static String DETECTABLE = "DETECTABLE";
	public final static String OPERATIONAL_STATUS = "OPERATIONAL_STATUS";
	public final static String USER_PROVIDED_NAME = "USER_PROVIDED_NAME";

	static {
		// A new ColumnInfo per column keeps the map entries independent. The types follow the
		// fields: INTEGER for int, BIGINT for long, VARCHAR for String and SMALLINT for short.
		ColumnInfo colInfo;

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SUBSYSTEM_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(SUBSYSTEM_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CACHE);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(CACHE, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CODE_LEVEL);
		// CODE_LEVEL is the first of two VARCHAR columns; clear() resets both string fields to
		// DBConstants.INVALID_STRING_VALUE rather than null.
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(CODE_LEVEL, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ALLOCATED_CAPACITY);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(ALLOCATED_CAPACITY, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(AVAILABLE_CAPACITY);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(AVAILABLE_CAPACITY, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(BACKEND_STORAGE_CAPACITY);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(BACKEND_STORAGE_CAPACITY, colInfo);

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
		colInfo.setName(USER_PROVIDED_NAME);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(USER_PROVIDED_NAME, colInfo);

	}

	public int getSubsystemId() {
		return m_SubsystemId;
	}

	public long getCache() {
		return m_Cache;
	}

	public String getCodeLevel() {
		return m_CodeLevel;
	}

	public long getAllocatedCapacity() {
		return m_AllocatedCapacity;
	}

	public long getAvailableCapacity() {
		return m_AvailableCapacity;
	}

	public long getBackendStorageCapacity() {
		return m_BackendStorageCapacity;
	}

	public short getDetectable() {
		return m_Detectable;
	}

	public int getOperationalStatus() {
		return m_OperationalStatus;
	}

	public String getUserProvidedName() {
		return m_UserProvidedName;
	}

	public void setSubsystemId(int SubsystemId) {
		m_SubsystemId = SubsystemId;
	}

	public void setCache(long Cache) {
		m_Cache = Cache;
	}

	public void setCodeLevel(String CodeLevel) {
		m_CodeLevel = CodeLevel;
	}

	public void setAllocatedCapacity(long AllocatedCapacity) {
		m_AllocatedCapacity = AllocatedCapacity;
	}

	public void setAvailableCapacity(long AvailableCapacity) {
		m_AvailableCapacity = AvailableCapacity;
	}

	public void setBackendStorageCapacity(long BackendStorageCapacity) {
		m_BackendStorageCapacity = BackendStorageCapacity;
	}

	public void setDetectable(short Detectable) {
		m_Detectable = Detectable;
	}

	public void setOperationalStatus(int OperationalStatus) {
		m_OperationalStatus = OperationalStatus;
	}

	public void setUserProvidedName(String UserProvidedName) {
		m_UserProvidedName = UserProvidedName;
	}

	public String toString() {
		// Appends "NAME:\t\tvalue\n" for each column in declaration order; for example, a cache of
		// 1024 yields "CACHE:\t\t1024\n". Unset strings print as null.
		StringBuffer output = new StringBuffer();

		output.append(SUBSYSTEM_ID + ":\t\t");
		output.append(getSubsystemId());
		output.append("\n");

		output.append(CACHE + ":\t\t");
		output.append(getCache());
		output.append("\n");

		output.append(CODE_LEVEL + ":\t\t");
		output.append(getCodeLevel());
		output.append("\n");

		output.append(ALLOCATED_CAPACITY + ":\t\t");
		output.append(getAllocatedCapacity());
		output.append("\n");

		output.append(AVAILABLE_CAPACITY + ":\t\t");
		output.append(getAvailableCapacity());
		output.append("\n");

		output.append(BACKEND_STORAGE_CAPACITY + ":\t\t");
		output.append(getBackendStorageCapacity());
		output.append("\n");

		output.append(DETECTABLE + ":\t\t");
		output.append(getDetectable());
		output.append("\n");

		output.append(OPERATIONAL_STATUS + ":\t\t");
		output.append(getOperationalStatus());
		output.append("\n");

		output.append(USER_PROVIDED_NAME + ":\t\t");
		output.append(getUserProvidedName());
		output.append("\n");

		return output.toString();
	}

	/**
	 * Sets each numeric field to the minimum value of its type, such as Long.MIN_VALUE for the
	 * four long sizes, and both strings to DBConstants.INVALID_STRING_VALUE. A cleared object
	 * therefore differs from a freshly built one, whose fields hold 0 and null until set.
	 */
	public void clear() {
		m_SubsystemId = Integer.MIN_VALUE;
		m_Cache = Long.MIN_VALUE;
		m_CodeLevel = DBConstants.INVALID_STRING_VALUE;
		m_AllocatedCapacity = Long.MIN_VALUE;
		m_AvailableCapacity = Long.MIN_VALUE;
		m_BackendStorageCapacity = Long.MIN_VALUE;
		m_Detectable = Short.MIN_VALUE;
		m_OperationalStatus = Integer.MIN_VALUE;
		m_UserProvidedName = DBConstants.INVALID_STRING_VALUE;
	}

	/**
	 * Static, so the table name is available without an instance; every subclass sees the same
	 * TABLE_NM.
	 */
	public static String getTablename() {
		return TABLE_NM;
	}

	public static ColumnInfo getColumnInfo(String colName) {
		// Returns null when the name is not one of the nine constants; a null name makes
		// Hashtable.get throw NullPointerException.
		return (ColumnInfo) m_colList.get(colName);
	}

	public static Hashtable getColumns() {
		// The clone is shallow, so key changes to the returned table stay local while its
		// ColumnInfo values remain the shared instances.
		return (Hashtable) m_colList.clone();
	}
}
