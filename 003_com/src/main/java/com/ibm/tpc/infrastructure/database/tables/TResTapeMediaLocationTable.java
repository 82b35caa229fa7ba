/*
 * Holds one row of the T_RES_TAPE_MEDIA_LOCATION table in nine typed fields, plus a static map
 * from column name to ColumnInfo giving each column's table name and JDBC type. The map is built
 * once at class load and read afterwards through getColumnInfo or through getColumns, which hands
 * out a copy. Setters, getters, clear and toString work only on the instance fields; clear puts
 * every field at a type-specific sentinel and toString lists each column on its own line. The
 * class is abstract and is used through subclasses.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

/**
 * This exists as a simple "wrapper" for the T_RES_TAPE_MEDIA_LOCATION table.
 */
public abstract class TResTapeMediaLocationTable extends DBTable
{
	protected static final String TABLE_NM = "T_RES_TAPE_MEDIA_LOCATION";

	/**
	 * One map for the whole class; its keys are the nine name constants below, so lookups must use
	 * those exact strings.
	 */
	private static Hashtable m_colList = new Hashtable(); 

	protected int m_LocationId;
	protected String m_Tag;
	protected short m_CreationClassNameId;
	protected short m_LocationType;
	protected String m_LocationCoordinates;
	protected int m_MediaCapacity;
	protected int m_TapeLibraryId;
	protected java.sql.Timestamp m_UpdateTimestamp;
	/**
	 * Declared as short and registered as SMALLINT, so any value outside -32768 to 32767 cannot be
	 * held here.
	 */
	protected short m_Mediatypessupported;

	/**
	 * These strings double as map keys and as toString labels, so changing one alters both.
	 */
	public static final String LOCATION_ID = "LOCATION_ID";
	public static final String TAG = "TAG";
	public static final String CREATION_CLASS_NAME_ID = "CREATION_CLASS_NAME_ID";
	public static final String LOCATION_TYPE = "LOCATION_TYPE";
	public static final String LOCATION_COORDINATES = "LOCATION_COORDINATES";
	public static final String MEDIA_CAPACITY = "MEDIA_CAPACITY";
	public static final String TAPE_LIBRARY_ID = "TAPE_LIBRARY_ID";
	public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";
	public static final String MEDIATYPESSUPPORTED = "MEDIATYPESSUPPORTED";

	/**
	 * Executes once when the class is loaded; a new ColumnInfo per column keeps entries
	 * independent, since one shared object would end up with only the last column's name and type.
	 */
	static
	{
		ColumnInfo		colInfo;

		colInfo = new ColumnInfo();
		colInfo.setTableName(TResTapeMediaLocationTable.TABLE_NM);
		colInfo.setName(LOCATION_ID);
		// Type codes match the field types: int fields get INTEGER, short fields SMALLINT, Strings
		// VARCHAR and the timestamp TIMESTAMP.
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(LOCATION_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TResTapeMediaLocationTable.TABLE_NM);
		colInfo.setName(TAG);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(TAG, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TResTapeMediaLocationTable.TABLE_NM);
		colInfo.setName(CREATION_CLASS_NAME_ID);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(CREATION_CLASS_NAME_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TResTapeMediaLocationTable.TABLE_NM);
		colInfo.setName(LOCATION_TYPE);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(LOCATION_TYPE, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TResTapeMediaLocationTable.TABLE_NM);
		colInfo.setName(LOCATION_COORDINATES);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(LOCATION_COORDINATES, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TResTapeMediaLocationTable.TABLE_NM);
		colInfo.setName(MEDIA_CAPACITY);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(MEDIA_CAPACITY, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TResTapeMediaLocationTable.TABLE_NM);
		colInfo.setName(TAPE_LIBRARY_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(TAPE_LIBRARY_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TResTapeMediaLocationTable.TABLE_NM);
		colInfo.setName(UPDATE_TIMESTAMP);
		colInfo.setDataType(Types.TIMESTAMP);
		m_colList.put(UPDATE_TIMESTAMP, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TResTapeMediaLocationTable.TABLE_NM);
		colInfo.setName(MEDIATYPESSUPPORTED);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(MEDIATYPESSUPPORTED, colInfo);

	}

	// ACCESSOR METHODS
	public int getLocationId()
	{
		// Returns the stored value unchanged, which after clear is Integer.MIN_VALUE rather than
		// zero.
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

	public short getMediatypessupported()
	{
		// After clear this returns Short.MIN_VALUE (-32768).
		return m_Mediatypessupported;
	}

	// MUTATOR METHODS
	public void setLocationId(int LocationId)
	{
		// No validation is done, so any int, including a sentinel, is stored.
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

	public void setMediatypessupported(short Mediatypessupported)
	{
		m_Mediatypessupported = Mediatypessupported;
	}


	/**
	 * this method may be useful for debug purposes
	 */
	public String toString() {
		// Produces lines of the form name, colon, two tabs, value, newline, such as LOCATION_ID,
		// two tabs, 7; a null string field appears as null through string concatenation.
		StringBuffer output = new StringBuffer();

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

		output.append(MEDIATYPESSUPPORTED+":\t\t"+getMediatypessupported());
		output.append("\n");


		return output.toString();
	}

	public void clear()
	{
		// Minimum values mark a field as cleared so that a real zero is still distinguishable, for
		// example m_MediaCapacity becomes -2147483648.
		m_LocationId = Integer.MIN_VALUE;
		// String and timestamp fields receive DBConstants sentinels rather than null, so after
		// clear their getters return those constants.
		m_Tag = DBConstants.INVALID_STRING_VALUE;
		m_CreationClassNameId = Short.MIN_VALUE;
		m_LocationType = Short.MIN_VALUE;
		m_LocationCoordinates = DBConstants.INVALID_STRING_VALUE;
		m_MediaCapacity = Integer.MIN_VALUE;
		m_TapeLibraryId = Integer.MIN_VALUE;
		m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
		m_Mediatypessupported = Short.MIN_VALUE;
	}

	public static String getTablename()
	{
	   return TABLE_NM;
	}

	public static ColumnInfo getColumnInfo(String colName)
	{
	   // Returns null when the name is not a key and throws NullPointerException when colName is
	   // null, as Hashtable.get does.
	   return (ColumnInfo)m_colList.get(colName);
	}

	public static Hashtable getColumns()
	{
	   // Shallow copy: entries can be added or removed in the result without affecting m_colList,
	   // but each ColumnInfo is shared, so changing one is seen by all later lookups.
	   return (Hashtable)m_colList.clone();
	}

}
