/*
 * Holds one row of the T_RES_OBJECT_DEVICE_SET_SNAPSHOT table as typed fields, with a column
 * catalogue shared by all instances that records each column's table name and java.sql.Types code.
 * The static initializer fills that catalogue once, when the class loads. The static methods
 * getTablename, getColumnInfo and getColumns read it without needing an instance. Callers fill the
 * instance fields through the setters and read them back through the getters or toString. clear
 * resets every field to a type-specific "unset" marker.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.util.Hashtable;

/**
 * Declared abstract, so rows are only created through a concrete subclass; the column catalogue
 * and its static accessors still work without any instance.
 */
public abstract class TResObjectDeviceSetSnapshotTable extends DBTable
{

	/******************************************************************************************
	 * Variable declarations
	 ******************************************************************************************/

	protected static final String TABLE_NM = "T_RES_OBJECT_DEVICE_SET_SNAPSHOT";

	/**
	 * Static and shared by every instance and subclass, and filled only by the static block. Keys
	 * are the exact column-name strings, so lookups are case-sensitive. The map is never written
	 * after class loading, so concurrent reads see a fixed set of sixteen entries.
	 */
	private static Hashtable<String, ColumnInfo> m_colList = new Hashtable<String, ColumnInfo>();

	/**
	 * Each field's Java type matches the SQL type registered for its column below: INTEGER maps to
	 * int, SMALLINT to short, BIGINT to long, VARCHAR to String and TIMESTAMP to Timestamp.
	 */
	protected int m_SnapshotId;
	protected int m_SnapshotToId;
	protected int m_ObjectDeviceSetId;
	protected int m_ObjectStoragePoolId;
	protected int m_ObjectSiteId;
	protected String m_Name;
	/**
	 * These SMALLINT status columns are held as short, so a setter call with a wider value must be
	 * cast by the caller, and values outside -32768..32767 wrap.
	 */
	protected short m_ConsolidatedStatus;
	protected short m_PropagatedStatus;
	protected short m_AckStatus;
	protected int m_OperationalStatus;
	/**
	 * Capacities are BIGINT columns held as long, so values above the int range, such as
	 * 5000000000, are stored without truncation.
	 */
	protected long m_AllocatedCapacity;
	protected long m_TotalCapacity;
	protected short m_SlicestorsCount;
	protected int m_SubsystemId;
	protected Timestamp m_UpdateTimestamp;
	protected int m_UniqueId;

	// Literal declarations

	public static final String SNAPSHOT_ID = "SNAPSHOT_ID";
	/**
	 * Each constant's text is identical to the key used in the static block.
	 * getColumnInfo(SNAPSHOT_TO_ID) only finds its entry because the two strings match, so
	 * renaming one side without the other makes the lookup return null.
	 */
	public static final String SNAPSHOT_TO_ID = "SNAPSHOT_TO_ID";
	public static final String OBJECT_DEVICE_SET_ID = "OBJECT_DEVICE_SET_ID";
	public static final String OBJECT_STORAGE_POOL_ID = "OBJECT_STORAGE_POOL_ID";
	public static final String OBJECT_SITE_ID = "OBJECT_SITE_ID";
	public static final String NAME = "NAME";
	public static final String CONSOLIDATED_STATUS = "CONSOLIDATED_STATUS";
	public static final String PROPAGATED_STATUS = "PROPAGATED_STATUS";
	public static final String ACK_STATUS = "ACK_STATUS";
	public static final String OPERATIONAL_STATUS = "OPERATIONAL_STATUS";
	public static final String ALLOCATED_CAPACITY = "ALLOCATED_CAPACITY";
	public static final String TOTAL_CAPACITY = "TOTAL_CAPACITY";
	public static final String SLICESTORS_COUNT = "SLICESTORS_COUNT";
	public static final String SUBSYSTEM_ID = "SUBSYSTEM_ID";
	public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";
	public static final String UNIQUE_ID = "UNIQUE_ID";

	/******************************************************************************************
	 * Static block
	 * initialize the column details hashtable
	 ******************************************************************************************/

	static{
		// A fresh ColumnInfo is created for every column. Reusing a single object would leave
		// every key pointing at the same instance, carrying whatever name and type were set last.
		ColumnInfo colInfo = null;

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName( "SNAPSHOT_ID" );
		colInfo.setDataType( java.sql.Types.INTEGER );
		// The map key repeats the name given to setName. Hashtable.put replaces any earlier entry
		// with the same key, so a duplicated key here would silently drop a column.
		m_colList.put( "SNAPSHOT_ID", colInfo );

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName( "SNAPSHOT_TO_ID" );
		colInfo.setDataType( java.sql.Types.INTEGER );
		m_colList.put( "SNAPSHOT_TO_ID", colInfo );

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName( "OBJECT_DEVICE_SET_ID" );
		colInfo.setDataType( java.sql.Types.INTEGER );
		m_colList.put( "OBJECT_DEVICE_SET_ID", colInfo );

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName( "OBJECT_STORAGE_POOL_ID" );
		colInfo.setDataType( java.sql.Types.INTEGER );
		m_colList.put( "OBJECT_STORAGE_POOL_ID", colInfo );

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName( "OBJECT_SITE_ID" );
		colInfo.setDataType( java.sql.Types.INTEGER );
		m_colList.put( "OBJECT_SITE_ID", colInfo );

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName( "NAME" );
		// NAME is the only VARCHAR column and maps to the only String field, m_Name.
		colInfo.setDataType( java.sql.Types.VARCHAR );
		m_colList.put( "NAME", colInfo );

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName( "CONSOLIDATED_STATUS" );
		colInfo.setDataType( java.sql.Types.SMALLINT );
		m_colList.put( "CONSOLIDATED_STATUS", colInfo );

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName( "PROPAGATED_STATUS" );
		colInfo.setDataType( java.sql.Types.SMALLINT );
		m_colList.put( "PROPAGATED_STATUS", colInfo );

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName( "ACK_STATUS" );
		colInfo.setDataType( java.sql.Types.SMALLINT );
		m_colList.put( "ACK_STATUS", colInfo );

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName( "OPERATIONAL_STATUS" );
		colInfo.setDataType( java.sql.Types.INTEGER );
		m_colList.put( "OPERATIONAL_STATUS", colInfo );

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName( "ALLOCATED_CAPACITY" );
		colInfo.setDataType( java.sql.Types.BIGINT );
		m_colList.put( "ALLOCATED_CAPACITY", colInfo );

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName( "TOTAL_CAPACITY" );
		colInfo.setDataType( java.sql.Types.BIGINT );
		m_colList.put( "TOTAL_CAPACITY", colInfo );

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName( "SLICESTORS_COUNT" );
		colInfo.setDataType( java.sql.Types.SMALLINT );
		m_colList.put( "SLICESTORS_COUNT", colInfo );

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName( "SUBSYSTEM_ID" );
		colInfo.setDataType( java.sql.Types.INTEGER );
		m_colList.put( "SUBSYSTEM_ID", colInfo );

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName( "UPDATE_TIMESTAMP" );
		// UPDATE_TIMESTAMP is the only TIMESTAMP column, matching the java.sql.Timestamp field
		// m_UpdateTimestamp.
		colInfo.setDataType( java.sql.Types.TIMESTAMP );
		m_colList.put( "UPDATE_TIMESTAMP", colInfo );

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName( "UNIQUE_ID" );
		colInfo.setDataType( java.sql.Types.INTEGER );
		m_colList.put( "UNIQUE_ID", colInfo );

	}

	/******************************************************************************************
	 * Get Public Methods - to retrieve the values
	 ******************************************************************************************/

	public int getSnapshotId(){
		return m_SnapshotId;
	}

	public int getSnapshotToId(){
		return m_SnapshotToId;
	}

	public int getObjectDeviceSetId(){
		return m_ObjectDeviceSetId;
	}

	public int getObjectStoragePoolId(){
		return m_ObjectStoragePoolId;
	}

	public int getObjectSiteId(){
		return m_ObjectSiteId;
	}

	public String getName(){
		return m_Name;
	}

	public short getConsolidatedStatus(){
		return m_ConsolidatedStatus;
	}

	public short getPropagatedStatus(){
		return m_PropagatedStatus;
	}

	public short getAckStatus(){
		return m_AckStatus;
	}

	public int getOperationalStatus(){
		return m_OperationalStatus;
	}

	public long getAllocatedCapacity(){
		return m_AllocatedCapacity;
	}

	public long getTotalCapacity(){
		return m_TotalCapacity;
	}

	public short getSlicestorsCount(){
		return m_SlicestorsCount;
	}

	public int getSubsystemId(){
		return m_SubsystemId;
	}

	/**
	 * Returns the stored Timestamp object itself. Timestamp is mutable, so a caller calling
	 * setTime on the result changes this row's value too.
	 */
	public Timestamp getUpdateTimestamp(){
		return m_UpdateTimestamp;
	}

	public int getUniqueId(){
		return m_UniqueId;
	}

	/******************************************************************************************
	 * Set Public Methods - to assign values to the member variable
	 ******************************************************************************************/

	public void setSnapshotId(int SnapshotId){
		// Setters store the value as given with no range check, so a caller can also store the
		// MIN_VALUE marker that clear uses.
		m_SnapshotId = SnapshotId;
	}

	public void setSnapshotToId(int SnapshotToId){
		m_SnapshotToId = SnapshotToId;
	}

	public void setObjectDeviceSetId(int ObjectDeviceSetId){
		m_ObjectDeviceSetId = ObjectDeviceSetId;
	}

	public void setObjectStoragePoolId(int ObjectStoragePoolId){
		m_ObjectStoragePoolId = ObjectStoragePoolId;
	}

	public void setObjectSiteId(int ObjectSiteId){
		m_ObjectSiteId = ObjectSiteId;
	}

	public void setName(String Name){
		m_Name = Name;
	}

	public void setConsolidatedStatus(short ConsolidatedStatus){
		m_ConsolidatedStatus = ConsolidatedStatus;
	}

	public void setPropagatedStatus(short PropagatedStatus){
		m_PropagatedStatus = PropagatedStatus;
	}

	public void setAckStatus(short AckStatus){
		m_AckStatus = AckStatus;
	}

	public void setOperationalStatus(int OperationalStatus){
		m_OperationalStatus = OperationalStatus;
	}

	public void setAllocatedCapacity(long AllocatedCapacity){
		m_AllocatedCapacity = AllocatedCapacity;
	}

	public void setTotalCapacity(long TotalCapacity){
		m_TotalCapacity = TotalCapacity;
	}

	public void setSlicestorsCount(short SlicestorsCount){
		m_SlicestorsCount = SlicestorsCount;
	}

	public void setSubsystemId(int SubsystemId){
		m_SubsystemId = SubsystemId;
	}

	/**
	 * Keeps the caller's Timestamp reference rather than a copy, so later changes to that object
	 * show up in this row.
	 */
	public void setUpdateTimestamp(Timestamp UpdateTimestamp){
		m_UpdateTimestamp = UpdateTimestamp;
	}

	public void setUniqueId(int UniqueId){
		m_UniqueId = UniqueId;
	}

	/******************************************************************************************
	 * Public Methods
	 ******************************************************************************************/

	/**
	* Returns the string corresponding to the TResObjectDeviceSetSnapshotTable object
	*
	* @return	String - an output string corresponding to the TResObjectDeviceSetSnapshotTable object
	*/
	@Override
	public String toString(){

		// Builds one "COLUMN:\t\tvalue\n" line per column, in declaration order. For example, a
		// snapshot id of 7 yields "SNAPSHOT_ID:\t\t7\n". After clear, an int column prints
		// -2147483648.
		StringBuffer output = new StringBuffer();

		output.append( SNAPSHOT_ID + ":\t\t" );
		output.append(getSnapshotId());
		output.append( "\n" );

		output.append( SNAPSHOT_TO_ID + ":\t\t" );
		output.append(getSnapshotToId());
		output.append( "\n" );

		output.append( OBJECT_DEVICE_SET_ID + ":\t\t" );
		output.append(getObjectDeviceSetId());
		output.append( "\n" );

		output.append( OBJECT_STORAGE_POOL_ID + ":\t\t" );
		output.append(getObjectStoragePoolId());
		output.append( "\n" );

		output.append( OBJECT_SITE_ID + ":\t\t" );
		output.append(getObjectSiteId());
		output.append( "\n" );

		output.append( NAME + ":\t\t" );
		// StringBuffer.append prints a null String as the text "null", so a null name does not
		// throw.
		output.append(getName());
		output.append( "\n" );

		output.append( CONSOLIDATED_STATUS + ":\t\t" );
		output.append(getConsolidatedStatus());
		output.append( "\n" );

		output.append( PROPAGATED_STATUS + ":\t\t" );
		output.append(getPropagatedStatus());
		output.append( "\n" );

		output.append( ACK_STATUS + ":\t\t" );
		output.append(getAckStatus());
		output.append( "\n" );

		output.append( OPERATIONAL_STATUS + ":\t\t" );
		output.append(getOperationalStatus());
		output.append( "\n" );

		output.append( ALLOCATED_CAPACITY + ":\t\t" );
		output.append(getAllocatedCapacity());
		output.append( "\n" );

		output.append( TOTAL_CAPACITY + ":\t\t" );
		output.append(getTotalCapacity());
		output.append( "\n" );

		output.append( SLICESTORS_COUNT + ":\t\t" );
		output.append(getSlicestorsCount());
		output.append( "\n" );

		output.append( SUBSYSTEM_ID + ":\t\t" );
		output.append(getSubsystemId());
		output.append( "\n" );

		output.append( UPDATE_TIMESTAMP + ":\t\t" );
		// The Timestamp is appended through its toString, and a null timestamp is written as
		// "null".
		output.append(getUpdateTimestamp());
		output.append( "\n" );

		output.append( UNIQUE_ID + ":\t\t" );
		output.append(getUniqueId());
		output.append( "\n" );

		return( output.toString() );
	}

	/**
	* clears the values in the instance
	*
	* This sets the default value for each member variables in the DB table class
	*/

	public void clear(){
		// Uses each type's minimum value instead of 0 as the unset marker, so a real stored 0
		// stays distinguishable from a cleared field. The markers are -2147483648 for int, -32768
		// for short and -9223372036854775808 for long.
		m_SnapshotId = Integer.MIN_VALUE;
		m_SnapshotToId = Integer.MIN_VALUE;
		m_ObjectDeviceSetId = Integer.MIN_VALUE;
		m_ObjectStoragePoolId = Integer.MIN_VALUE;
		m_ObjectSiteId = Integer.MIN_VALUE;
		// The String and Timestamp fields take their unset markers from DBConstants rather than
		// from a type minimum.
		m_Name = DBConstants.INVALID_STRING_VALUE;
		m_ConsolidatedStatus = Short.MIN_VALUE;
		m_PropagatedStatus = Short.MIN_VALUE;
		m_AckStatus = Short.MIN_VALUE;
		m_OperationalStatus = Integer.MIN_VALUE;
		m_AllocatedCapacity = Long.MIN_VALUE;
		m_TotalCapacity = Long.MIN_VALUE;
		m_SlicestorsCount = Short.MIN_VALUE;
		m_SubsystemId = Integer.MIN_VALUE;
		m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
		m_UniqueId = Integer.MIN_VALUE;
	}

	/**
	* Returns the table name that corresponds to the TResObjectDeviceSetSnapshotTable bean
	*
	* @return	String - The table name that corresponds to the TResObjectDeviceSetSnapshotTable bean
	*
	* This returns the table name associated with the TResObjectDeviceSetSnapshot table
	*/
	public static String getTablename(){
		// Static, so code can find the table name without creating a row object.
		return( TABLE_NM );
	}

	/**
	 * Returns ColumnInfo object for specified column name
	 *
	 * @param   colName
	 * @return	ColumnInfo - The column details, or null if the column is unknown
	 */
	public static ColumnInfo getColumnInfo( String colName ) {
		// A lookup must use the exact upper-case column name: "snapshot_id" returns null.
		// Hashtable.get throws NullPointerException when colName is null.
		return m_colList.get( colName );
	}

	/**
	 * Returns a copy of the column table for TResObjectDeviceSetSnapshot table
	 *
	 * @return	Hashtable - The column details for the TResObjectDeviceSetSnapshot table, keyed by column name
	 *
	 */

	@SuppressWarnings( "unchecked" )
	public static Hashtable<String, ColumnInfo> getColumns(){
		// Hashtable.clone copies only the map structure. Adding or removing keys in the result
		// leaves the shared catalogue unchanged, but the ColumnInfo values are the same objects,
		// so changing one changes it for every caller. The cast from the raw clone is why
		// unchecked warnings are suppressed.
		return (Hashtable)m_colList.clone();
	}

}
