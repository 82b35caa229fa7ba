/*
 * Holds one row of the T_RES_TAPE_MEDIA_LOCATION_SNAPSHOT table as typed instance fields, next to
 * a class-wide map from column name to ColumnInfo that records each column's table name and JDBC
 * type. The map is filled once when the class loads and afterwards is only read, through
 * getColumnInfo for one column or getColumns for a copy of the whole map. The instance fields are
 * separate from the map: setters store values as given, clear resets all ten to sentinel values,
 * and toString prints them one per line. Being abstract, it is only used through subclasses.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

/**
 * This exists as a simple "wrapper" for the T_RES_TAPE_MEDIA_LOCATION_SNAPSHOT table.
 */
public abstract class TResTapeMediaLocationSnapshotTable extends DBTable
{
	protected static final String TABLE_NM = "T_RES_TAPE_MEDIA_LOCATION_SNAPSHOT";

	/**
	 * Shared by every instance and keyed by the exact column-name strings declared below, so a
	 * lookup with any other spelling or case finds nothing.
	 */
	private static Hashtable m_colList = new Hashtable(); 

	/**
	 * Row values; the primitive fields start at zero and the String and Timestamp fields start
	 * null until they are set or cleared.
	 */
	protected int m_SnapshotId;
	protected int m_SnapshotToId;
	protected int m_LocationId;
	protected String m_Tag;
	protected short m_CreationClassNameId;
	protected short m_LocationType;
	protected String m_LocationCoordinates;
	protected int m_MediaCapacity;
	protected int m_TapeLibraryId;
	protected java.sql.Timestamp m_UpdateTimestamp;

	/**
	 * Each name constant is both a key into m_colList and the label used in toString, so renaming
	 * one changes map lookups and debug output together.
	 */
	public static final String SNAPSHOT_ID = "SNAPSHOT_ID";
	public static final String SNAPSHOT_TO_ID = "SNAPSHOT_TO_ID";
	public static final String LOCATION_ID = "LOCATION_ID";
	public static final String TAG = "TAG";
	public static final String CREATION_CLASS_NAME_ID = "CREATION_CLASS_NAME_ID";
	public static final String LOCATION_TYPE = "LOCATION_TYPE";
	public static final String LOCATION_COORDINATES = "LOCATION_COORDINATES";
	public static final String MEDIA_CAPACITY = "MEDIA_CAPACITY";
	public static final String TAPE_LIBRARY_ID = "TAPE_LIBRARY_ID";
	public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";

	/**
	 * Runs once at class load, and each block builds a fresh ColumnInfo because reusing one object
	 * would leave every map entry pointing at the last column's settings.
	 */
	static
	{
		ColumnInfo		colInfo;

		colInfo = new ColumnInfo();
		colInfo.setTableName(TResTapeMediaLocationSnapshotTable.TABLE_NM);
		colInfo.setName(SNAPSHOT_ID);
		// The java.sql.Types codes follow the Java field types: INTEGER for int, SMALLINT for
		// short, VARCHAR for String and TIMESTAMP for Timestamp.
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(SNAPSHOT_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TResTapeMediaLocationSnapshotTable.TABLE_NM);
		colInfo.setDataType(Types.INTEGER);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TResTapeMediaLocationSnapshotTable.TABLE_NM);
		colInfo.setName(SNAPSHOT_TO_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(SNAPSHOT_TO_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TResTapeMediaLocationSnapshotTable.TABLE_NM);
		colInfo.setName(LOCATION_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(LOCATION_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TResTapeMediaLocationSnapshotTable.TABLE_NM);
		colInfo.setName(TAG);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(TAG, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TResTapeMediaLocationSnapshotTable.TABLE_NM);
		colInfo.setName(CREATION_CLASS_NAME_ID);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(CREATION_CLASS_NAME_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TResTapeMediaLocationSnapshotTable.TABLE_NM);
		colInfo.setName(LOCATION_TYPE);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(LOCATION_TYPE, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TResTapeMediaLocationSnapshotTable.TABLE_NM);
		colInfo.setName(LOCATION_COORDINATES);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(LOCATION_COORDINATES, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TResTapeMediaLocationSnapshotTable.TABLE_NM);
		colInfo.setName(MEDIA_CAPACITY);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(MEDIA_CAPACITY, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TResTapeMediaLocationSnapshotTable.TABLE_NM);
		colInfo.setName(TAPE_LIBRARY_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(TAPE_LIBRARY_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TResTapeMediaLocationSnapshotTable.TABLE_NM);
		colInfo.setName(UPDATE_TIMESTAMP);
		colInfo.setDataType(Types.TIMESTAMP);
		m_colList.put(UPDATE_TIMESTAMP, colInfo);

	}

	// ACCESSOR METHODS
	public int getSnapshotId()
	{
		// Getters return the raw field, so after clear an int getter gives Integer.MIN_VALUE
		// (-2147483648), not zero, and a cleared row has to be recognised by comparing with that
		// sentinel.
		return m_SnapshotId;
	}

	public int getSnapshotToId()
	{
		return m_SnapshotToId;
	}

	public int getLocationId()
	{
		return m_LocationId;
	}

	public String getTag()
	{
		return m_Tag;
	}

	public short getCreationClassNameId()
	{
		return m_CreationClassNameId;
	}

	public short getLocationType()
	{
		return m_LocationType;
	}

	public String getLocationCoordinates()
	{
		return m_LocationCoordinates;
	}

	public int getMediaCapacity()
	{
		return m_MediaCapacity;
	}

	public int getTapeLibraryId()
	{
		return m_TapeLibraryId;
	}

	public Timestamp getUpdateTimestamp()
	{
		return m_UpdateTimestamp;
	}

	// MUTATOR METHODS
	public void setSnapshotId(int SnapshotId)
	{
		// Setters store the argument without checks, so null strings or sentinel numbers are
		// accepted as they are.
		m_SnapshotId = SnapshotId;
	}

	public void setSnapshotToId(int SnapshotToId)
	{
		m_SnapshotToId = SnapshotToId;
	}

	public void setLocationId(int LocationId)
	{
		m_LocationId = LocationId;
	}

	public void setTag(String Tag)
	{
		m_Tag = Tag;
	}

	public void setCreationClassNameId(short CreationClassNameId)
	{
		m_CreationClassNameId = CreationClassNameId;
	}

	public void setLocationType(short LocationType)
	{
		m_LocationType = LocationType;
	}

	public void setLocationCoordinates(String LocationCoordinates)
	{
		m_LocationCoordinates = LocationCoordinates;
	}

	public void setMediaCapacity(int MediaCapacity)
	{
		m_MediaCapacity = MediaCapacity;
	}

	public void setTapeLibraryId(int TapeLibraryId)
	{
		m_TapeLibraryId = TapeLibraryId;
	}

	public void setUpdateTimestamp(Timestamp UpdateTimestamp)
	{
		m_UpdateTimestamp = UpdateTimestamp;
	}


	/**
	 * this method may be useful for debug purposes
	 */
	public String toString() {
		// Every column becomes one line of name, colon, two tabs, value and newline, for example
		// SNAPSHOT_ID, two tabs, 42; a null Tag prints as the word null and a cleared int as
		// -2147483648.
		StringBuffer output = new StringBuffer();

		output.append(SNAPSHOT_ID+":\t\t"+getSnapshotId());
		output.append("\n");

		output.append(SNAPSHOT_TO_ID+":\t\t"+getSnapshotToId());
		output.append("\n");

		output.append(LOCATION_ID+":\t\t"+getLocationId());
		output.append("\n");

		output.append(TAG+":\t\t"+getTag());
		output.append("\n");

		output.append(CREATION_CLASS_NAME_ID+":\t\t"+getCreationClassNameId());
		output.append("\n");

		output.append(LOCATION_TYPE+":\t\t"+getLocationType());
		output.append("\n");

		output.append(LOCATION_COORDINATES+":\t\t"+getLocationCoordinates());
		output.append("\n");

		output.append(MEDIA_CAPACITY+":\t\t"+getMediaCapacity());
		output.append("\n");

		output.append(TAPE_LIBRARY_ID+":\t\t"+getTapeLibraryId());
		output.append("\n");

		output.append(UPDATE_TIMESTAMP+":\t\t"+getUpdateTimestamp());
		output.append("\n");


		return output.toString();
	}

	public void clear()
	{
		// Uses each type's minimum instead of zero so that a genuine zero stays distinct from a
		// cleared field; for example m_LocationType becomes -32768.
		m_SnapshotId = Integer.MIN_VALUE;
		m_SnapshotToId = Integer.MIN_VALUE;
		m_LocationId = Integer.MIN_VALUE;
		// Strings and the timestamp are set to the shared DBConstants sentinels rather than null,
		// so after clear those getters return exactly these constants.
		m_Tag = DBConstants.INVALID_STRING_VALUE;
		m_CreationClassNameId = Short.MIN_VALUE;
		m_LocationType = Short.MIN_VALUE;
		m_LocationCoordinates = DBConstants.INVALID_STRING_VALUE;
		m_MediaCapacity = Integer.MIN_VALUE;
		m_TapeLibraryId = Integer.MIN_VALUE;
		m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
	}

	public static String getTablename()
	{
	   return TABLE_NM;
	}

	public static ColumnInfo getColumnInfo(String colName)
	{
	   // Hashtable.get returns null for a name not in the map and throws NullPointerException for
	   // a null name.
	   return (ColumnInfo)m_colList.get(colName);
	}

	public static Hashtable getColumns()
	{
	   // The clone is shallow: callers can add or remove entries in the copy without touching
	   // m_colList, but the ColumnInfo values are the same objects, so mutating one changes every
	   // later lookup.
	   return (Hashtable)m_colList.clone();
	}

}
