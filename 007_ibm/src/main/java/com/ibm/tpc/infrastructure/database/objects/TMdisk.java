package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TMdiskTable;

import java.util.Hashtable;
import java.util.Vector;

public class TMdisk extends TMdiskTable
{
	/** Creates a new cursor over the rows retrieved with the requested columns according to htWhereClause
     * @param con	a connection to database
     * @param htWhereClause	set of clause using for query to select result set in which each entry is
     * 						<column, value>
     * 						to match the column  content with the value
     * 						that it is mapped to in the "where clause" (e.g. column = value).
     * 						NOTE: all comparisons use the "=" operator
     * @param columns		Vector containing the names of the desired columns to be returned.
     * 						ALL columns of the table are returned if the Vector is empty.
     * 						Can retrieve only partial column information if a subset
     * 						of columns is requested.
     * 						Join clauses can also be specified as a column
     * 						(e.g., tableA.column1 = tableB.column1) and can be
     * 						included in the htWhereClause Hashtable.  If specifying
     * 						columns that have the same underlying name but
     * 						come from different tables,	use the full name
     * 						as it would appear in the join clause:
     *
     * 						e.g.,: columns contains:
     * 							tableA.column1
     * 							tableB.column1
     * 						will prevent an ambiguous column
     * 						error message (i.e., column1 is returned by two different
     * 						tables).
	 */
	public static TMdiskCursor getCursor(DBConnection con, Hashtable<ColumnInfo,Object> htWhereClause, Vector<String> columns) throws java.sql.SQLException {
		// The cursor runs its query when it is constructed, so SQL errors surface here rather than
		// on the first row.
		return new TMdiskCursor(con,htWhereClause,columns);
	}

	/**
	 * Cursor for TMdisk table
	 */
	public static class TMdiskCursor extends DBCursor
	{
		private TMdisk element;
		private DBConnection con;
		
		public TMdiskCursor(DBConnection con, Hashtable<ColumnInfo,Object> htWhereClause, Vector<String> columns) throws java.sql.SQLException 
		{
			// T_MDISK must match the table name used by the insert, update, delete and retrieve
			// methods, since the cursor and those methods work on the same rows.
			super("T_MDISK", con, htWhereClause, columns);
			element = new TMdisk();
			// The connection is kept because setFields needs it for every row the cursor returns.
			this.con = con;
		}
		/**
		* 
		* @return a new TMdisk filled from the current row, or null if no DBResultSet is open
		* @throws SQLException
		*/
        public TMdisk getObject() throws java.sql.SQLException
        {
        	TMdisk el = null;
        	if( DBrs != null )
        	{
        		// A new instance per call, so results stay independent of later rows read through
        		// this cursor.
        		el = new TMdisk();
        		el.setFields(con, DBrs);
        	}
        	return el;
        }
        /**
         * Return the current row in the DBResultSet
         * @return the current element, or null if no DBResultSet is open
         * @throws SQLException if reading the current row fails
         */
        public TMdisk getAttributes() throws java.sql.SQLException
        {
        	if( DBrs != null )
        	{
        		// Unlike getObject, this refills and returns the same element instance on every
        		// call. A reference kept from an earlier row is overwritten when the cursor moves
        		// on, so a caller that keeps rows must copy them or use getObject.
        		element.setFields(con, DBrs);
        		return element;
        	}
        	return null;
        }
	}
	
	/**
	* Default constructor
	*/
	public TMdisk()
	{
	    super();
	    // The object starts in the state clear() gives, and the sentinel checks in setNonKeyValues
	    // compare against that state until fields are set.
	    clear();
	}

	/**
	 * Constructor
	 * @param Id
	 * @param SubsystemId
	 * @param StorageSystemType
	 * @param StorageSystemName
	 * @param Pool
	 * @param PoolId
	 * @param NoOfChildren
	 * @param IsVirtual
	 * @param Name
	 * @param ConsolidatedStatus
	 * @param AckStatus
	 * @param NativeStatus
	 * @param TotalSpace
	 * @param AvailableSpace
	 * @param Volumes
	 * @param Mode
	 * @param Class
	 * @param RaidLevel
	 * @param Tier
	 * @param BackendSubsystemId
	 * @param BackendStorageSystemName
	 * @param BackendStorageSystemType
	 * @param BackendVolumeId
	 * @param BackendVolume
	 * @param BeVolEncryption
	 * @param BeVolThinProv
	 * @param BackendPoolId
	 * @param BackendPool
	 * @param NoChildrenBePool
	 * @param UpdateTimestamp
	 * @param ActiveQuorum
	 * @param PhysicalCapacity
	 * @param PhysicalCapacityFree
	 * @param IsCompressed
	 * @param CompressionSavingPercent
	 */
	public TMdisk(int Id, int SubsystemId, short StorageSystemType, String StorageSystemName, String Pool, int PoolId, int NoOfChildren, short IsVirtual, String Name, short ConsolidatedStatus, short AckStatus, short NativeStatus, double TotalSpace, double AvailableSpace, int Volumes, int Mode, short Class, String RaidLevel, String Tier, int BackendSubsystemId, String BackendStorageSystemName, short BackendStorageSystemType, int BackendVolumeId, String BackendVolume, int BeVolEncryption, int BeVolThinProv, int BackendPoolId, String BackendPool, int NoChildrenBePool, java.sql.Timestamp UpdateTimestamp, short ActiveQuorum, double PhysicalCapacity, double PhysicalCapacityFree, 
		short IsCompressed, double CompressionSavingPercent)
	{
		super();
		// Every field is first reset by clear() and then assigned. Passing a field's marker value
		// here marks it as unset, so insert and update then skip that column.
		clear();
		
		m_Id = Id;
		m_SubsystemId = SubsystemId;
		m_StorageSystemType = StorageSystemType;
		m_StorageSystemName = StorageSystemName;
		m_Pool = Pool;
		m_PoolId = PoolId;
		m_NoOfChildren = NoOfChildren;
		m_IsVirtual = IsVirtual;
		m_Name = Name;
		m_ConsolidatedStatus = ConsolidatedStatus;
		m_AckStatus = AckStatus;
		m_NativeStatus = NativeStatus;
		m_TotalSpace = TotalSpace;
		m_AvailableSpace = AvailableSpace;
		m_Volumes = Volumes;
		m_Mode = Mode;
		m_Class = Class;
		m_RaidLevel = RaidLevel;
		m_Tier = Tier;
		m_BackendSubsystemId = BackendSubsystemId;
		m_BackendStorageSystemName = BackendStorageSystemName;
		m_BackendStorageSystemType = BackendStorageSystemType;
		m_BackendVolumeId = BackendVolumeId;
		m_BackendVolume = BackendVolume;
		m_BeVolEncryption = BeVolEncryption;
		m_BeVolThinProv = BeVolThinProv;
		m_BackendPoolId = BackendPoolId;
		m_BackendPool = BackendPool;
		m_NoChildrenBePool = NoChildrenBePool;
		m_UpdateTimestamp = UpdateTimestamp;
		m_ActiveQuorum = ActiveQuorum;
		m_PhysicalCapacity = PhysicalCapacity;
		m_PhysicalCapacityFree = PhysicalCapacityFree;
		m_IsCompressed = IsCompressed;
		m_CompressionSavingPercent = CompressionSavingPercent;
	}

	private void setNonKeyValues(Hashtable<ColumnInfo,Object> htColsAndValues)
	{
	
		// Each field equal to its type's marker value (MIN_VALUE, or the DBConstants invalid
		// value) counts as unset and is left out of the map. Update then leaves that column
		// untouched, and insert does not name it. ID is not handled here: callers put it into the
		// column map or the where clause themselves.
		if (this.m_SubsystemId != Integer.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("SUBSYSTEM_ID"),String.valueOf(this.m_SubsystemId));
		}
	
		if (this.m_StorageSystemType != Short.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("STORAGE_SYSTEM_TYPE"),String.valueOf(this.m_StorageSystemType));
		}
	
		// Strings are compared with != against DBConstants.INVALID_STRING_VALUE, which compares
		// object identity, not content. So only a field that still holds that very constant object
		// is skipped; any other string, even an equal one, is written.
		if (this.m_StorageSystemName != DBConstants.INVALID_STRING_VALUE){
			htColsAndValues.put(getColumnInfo("STORAGE_SYSTEM_NAME"),this.m_StorageSystemName);
		}
	
		if (this.m_Pool != DBConstants.INVALID_STRING_VALUE){
			htColsAndValues.put(getColumnInfo("POOL"),this.m_Pool);
		}
	
		if (this.m_PoolId != Integer.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("POOL_ID"),String.valueOf(this.m_PoolId));
		}
	
		if (this.m_NoOfChildren != Integer.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("NO_OF_CHILDREN"),String.valueOf(this.m_NoOfChildren));
		}
	
		if (this.m_IsVirtual != Short.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("IS_VIRTUAL"),String.valueOf(this.m_IsVirtual));
		}
	
		if (this.m_Name != DBConstants.INVALID_STRING_VALUE){
			htColsAndValues.put(getColumnInfo("NAME"),this.m_Name);
		}
	
		if (this.m_ConsolidatedStatus != Short.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("CONSOLIDATED_STATUS"),String.valueOf(this.m_ConsolidatedStatus));
		}
	
		if (this.m_AckStatus != Short.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("ACK_STATUS"),String.valueOf(this.m_AckStatus));
		}
	
		if (this.m_NativeStatus != Short.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("NATIVE_STATUS"),String.valueOf(this.m_NativeStatus));
		}
	
		// Double.MIN_VALUE is the smallest positive double, not the most negative one. A value of
		// 0.0 or a negative value therefore differs from the marker and is always written.
		if (this.m_TotalSpace != Double.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("TOTAL_SPACE"),String.valueOf(this.m_TotalSpace));
		}
	
		if (this.m_AvailableSpace != Double.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("AVAILABLE_SPACE"),String.valueOf(this.m_AvailableSpace));
		}
	
		if (this.m_Volumes != Integer.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("VOLUMES"),String.valueOf(this.m_Volumes));
		}
	
		if (this.m_Mode != Integer.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("MODE"),String.valueOf(this.m_Mode));
		}
	
		if (this.m_Class != Short.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("CLASS"),String.valueOf(this.m_Class));
		}
	
		if (this.m_RaidLevel != DBConstants.INVALID_STRING_VALUE){
			htColsAndValues.put(getColumnInfo("RAID_LEVEL"),this.m_RaidLevel);
		}
	
		if (this.m_Tier != DBConstants.INVALID_STRING_VALUE){
			htColsAndValues.put(getColumnInfo("TIER"),this.m_Tier);
		}
	
		if (this.m_BackendSubsystemId != Integer.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("BACKEND_SUBSYSTEM_ID"),String.valueOf(this.m_BackendSubsystemId));
		}
	
		if (this.m_BackendStorageSystemName != DBConstants.INVALID_STRING_VALUE){
			htColsAndValues.put(getColumnInfo("BACKEND_STORAGE_SYSTEM_NAME"),this.m_BackendStorageSystemName);
		}
	
		if (this.m_BackendStorageSystemType != Short.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("BACKEND_STORAGE_SYSTEM_TYPE"),String.valueOf(this.m_BackendStorageSystemType));
		}
	
		if (this.m_BackendVolumeId != Integer.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("BACKEND_VOLUME_ID"),String.valueOf(this.m_BackendVolumeId));
		}
	
		if (this.m_BackendVolume != DBConstants.INVALID_STRING_VALUE){
			htColsAndValues.put(getColumnInfo("BACKEND_VOLUME"),this.m_BackendVolume);
		}
	
		if (this.m_BeVolEncryption != Integer.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("BE_VOL_ENCRYPTION"),String.valueOf(this.m_BeVolEncryption));
		}
	
		if (this.m_BeVolThinProv != Integer.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("BE_VOL_THIN_PROV"),String.valueOf(this.m_BeVolThinProv));
		}
	
		if (this.m_BackendPoolId != Integer.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("BACKEND_POOL_ID"),String.valueOf(this.m_BackendPoolId));
		}
	
		if (this.m_BackendPool != DBConstants.INVALID_STRING_VALUE){
			htColsAndValues.put(getColumnInfo("BACKEND_POOL"),this.m_BackendPool);
		}
	
		if (this.m_NoChildrenBePool != Integer.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("NO_CHILDREN_BE_POOL"),String.valueOf(this.m_NoChildrenBePool));
		}
	
		// The timestamp goes in as the Timestamp object itself, unlike the numeric fields, which
		// are turned into strings with String.valueOf.
		if (this.m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE){
			htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"),this.m_UpdateTimestamp);
		}
	
		if (this.m_ActiveQuorum != Short.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("ACTIVE_QUORUM"),String.valueOf(this.m_ActiveQuorum));
		}
	
		if (this.m_PhysicalCapacity != Double.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("PHYSICAL_CAPACITY"),String.valueOf(this.m_PhysicalCapacity));
		}
	
		if (this.m_PhysicalCapacityFree != Double.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("PHYSICAL_CAPACITY_FREE"),String.valueOf(this.m_PhysicalCapacityFree));
		}
		
		if (this.m_IsCompressed != Short.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("IS_COMPRESSED"),String.valueOf(this.m_IsCompressed));
		}
		
		if (this.m_CompressionSavingPercent != Double.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("COMPRESSION_SAVING_PERCENT"),String.valueOf(this.m_CompressionSavingPercent));
		}
	}

	public boolean insert(DBConnection con) throws java.sql.SQLException
	{
		// htColsAndValues is an instance field shared by insert and update. It is cleared first so
		// that values from an earlier call on this object do not leak into this statement.
		htColsAndValues.clear();

		// Without a key, the row cannot be identified, so insert fails before anything is sent.
		if ( m_Id == Integer.MIN_VALUE ) {
			throw new java.sql.SQLException("ERROR: key ID not found");
		}

		// On insert the key is part of the column list. In update the key goes only into the where
		// clause, so the row's ID is never rewritten from the fields.
		htColsAndValues.put(getColumnInfo("ID"),String.valueOf(m_Id));

		setNonKeyValues(htColsAndValues);
		
		return DBQueryAssistant.performInsert("T_MDISK",con,htColsAndValues);
	}

	/**
	 * @param con A connection to database
	 * @param htinput column info as listed in TMdisk.Columns and the value for each column; must contain the key
	 * @return whether or not result is inserted into database
	 */
	public boolean insert(DBConnection con, Hashtable<ColumnInfo,Object> htinput) throws java.sql.SQLException
	{
		if (con == null || htinput == null)
		{
			throw new java.sql.SQLException("ERROR invalid input");
		}
		// Only the presence of an ID entry is checked, not its type or value. Every other entry in
		// htinput is passed through as a column to insert.
		if( htinput.get(getColumnInfo("ID")) == null) throw new java.sql.SQLException(" ERROR: key ID not found");

		return DBQueryAssistant.performInsert("T_MDISK",con, htinput);
	}

	public int update(DBConnection con) throws java.sql.SQLException
	{
		// Both shared maps are cleared so that neither columns nor conditions from an earlier call
		// carry over.
		htColsAndValues.clear();
		htWhereClause.clear();

		if ( m_Id == Integer.MIN_VALUE ) {
			throw new java.sql.SQLException("ERROR: key ID not found");
		}

		htWhereClause.put(getColumnInfo("ID"),String.valueOf(m_Id));

		setNonKeyValues(htColsAndValues);

		if (htWhereClause.size() == 0){
			throw new java.sql.SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performUpdate("T_MDISK",con,htColsAndValues,htWhereClause);
	}

	/**
	 * @param con A connection to database
	 * @param htinput a set of <column,value> pairs for setting column to value
	 * @return number of rows updated
	 */
	public int update(DBConnection con, Hashtable<ColumnInfo,Object> htinput) throws java.sql.SQLException
	{
		if (con == null || htinput == null)
		{
			throw new java.sql.SQLException("ERROR invalid input");
		}
		htWhereClause.clear();
		
		if( htinput.get(getColumnInfo("ID")) == null) throw new java.sql.SQLException(" ERROR: key ID not found");
		// Only ID goes into the where clause, but htinput is passed unchanged as the SET list. If
		// it holds ID, that column is set to the same value it is matched on.
		htWhereClause.put(getColumnInfo("ID"),htinput.get(getColumnInfo("ID")));
		

		if (htWhereClause.size() == 0){
			throw new java.sql.SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performUpdate("T_MDISK",con,htinput,htWhereClause);
	}
	
	/**
	 * @param htinput a set of <column,value> pairs to update to all rows satisfying htwhereClause
	 * @param htWhereClause set of clause using for query to select result set in which each entry is
     * 						<column, value>
     * 						to match the column  content with the value
     * 						that it is mapped to in the "where clause" (e.g. column = value).
     * 						NOTE: all comparisons use the "=" operator
	 * @return number of rows updated in underlying table
	 */
	public static int update(DBConnection con, Hashtable<ColumnInfo,Object> htinput, Hashtable<ColumnInfo,Object> htWhereClause) throws java.sql.SQLException
	{
		// Nothing here requires a key column in htWhereClause. The rows affected are whatever the
		// given conditions match, and several rows may change.
		if (con == null || htinput == null || htWhereClause == null)
		{
			throw new java.sql.SQLException("ERROR invalid input");
		}
		return DBQueryAssistant.performUpdate("T_MDISK",con, htinput, htWhereClause);
	}

	public int delete(DBConnection con) throws java.sql.SQLException
	{
		htWhereClause.clear();
		// Delete matches on ID alone. An object whose other fields differ from the stored row
		// still removes that row.
		if( m_Id == Integer.MIN_VALUE ) {
			throw new java.sql.SQLException("ERROR: key ID not found");
		}

		htWhereClause.put(getColumnInfo("ID"),String.valueOf(m_Id));

		if (htWhereClause.size() == 0) {
			throw new java.sql.SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performDelete("T_MDISK",con,htWhereClause);
	}

	/**
	 * @param con A connection to database
	 * @param htinput key column info as listed in TMdisk.Columns and the value for each key
	 * @return number of rows deleted
	 */
	public int delete(DBConnection con, Hashtable<ColumnInfo,Object> htinput) throws java.sql.SQLException
	{
		if (con == null || htinput == null)
		{
			throw new java.sql.SQLException("ERROR invalid input");
		}
		htWhereClause.clear();
		
		if( htinput.get(getColumnInfo("ID")) == null) throw new java.sql.SQLException(" ERROR: key ID not found");
		htWhereClause.put(getColumnInfo("ID"),htinput.get(getColumnInfo("ID")));

		if (htWhereClause.size() == 0){
			throw new java.sql.SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performDelete("T_MDISK",con,htWhereClause);
	}

	public boolean retrieve(DBConnection con) throws java.sql.SQLException
	{
		htWhereClause.clear();
		if ( m_Id == Integer.MIN_VALUE ) {
			throw new java.sql.SQLException("ERROR: key ID not found");
		}

		htWhereClause.put(getColumnInfo("ID"),String.valueOf(m_Id));
		
		if (htWhereClause.size() == 0){
			throw new java.sql.SQLException("Method does not work as no primary keys are specified for this table");
		}

		DBResultSet DBrs=null;
		boolean res = false;

		try	{
			DBrs = DBQueryAssistant.performRetrieve("T_MDISK",con,htWhereClause,null);
			// Only the first row is read. The query matches on ID alone, and if no row matches,
			// the fields keep their current values and false is returned.
			if (DBrs.next()) {
				setFields(con, DBrs);
				res = true;
			}
		} finally {
			if( DBrs != null ) {
				// Closing the statement in finally releases the result set even when next() or
				// setFields throws. If performRetrieve itself throws, DBrs is still null and
				// nothing is closed.
				DBrs.getStatement().close();
			}
		}

		return res;
	}

	/**
	 * @param con A connection to database
	 * @param htinput key column info as listed in TMdisk.Columns and the value for each key
	 * @return the matching object, or null if no row matches
	 */
	public static TMdisk retrieve(DBConnection con, Hashtable<ColumnInfo,Object> htinput) throws java.sql.SQLException
	{
		if (con == null || htinput == null)
		{
			throw new java.sql.SQLException("ERROR invalid input");
		}
		// A local where clause is used because this method is static and has no shared instance
		// map to reuse.
		Hashtable<ColumnInfo,Object> htWhereClause = new Hashtable<ColumnInfo,Object>();
		TMdisk el = null;

		if( htinput.get(getColumnInfo("ID")) == null) throw new java.sql.SQLException(" ERROR: key ID not found");
		htWhereClause.put(getColumnInfo("ID"),htinput.get(getColumnInfo("ID")));

		if (htWhereClause.size() == 0){
			throw new java.sql.SQLException("Method does not work as no primary keys are specified for this table");
		}
		DBResultSet DBrs=null;
		try	{
			DBrs = DBQueryAssistant.performRetrieve("T_MDISK",con,htWhereClause,null);
			// A new object is created only when a row is found, so null tells the caller that no
			// row has this ID.
			if (DBrs.next()) {
				el = new TMdisk();
				el.setFields(con, DBrs);
			}
		} finally {
			if( DBrs != null ) {
				// Closed in finally for the same reason as in the instance retrieve.
				DBrs.getStatement().close();
			}
		}

		return el;
	}

	/**
	 * @param htWhereClause set of clause using for query to select result set in which each entry is
     * 						<column, value>
     * 						to match the column  content with the value
     * 						that it is mapped to in the "where clause" (e.g. column = value).
     * 						NOTE: all comparisons use the "=" operator
	 * @return number of rows deleted from underlying table
	 */
	public static int deletes(DBConnection con, Hashtable<ColumnInfo,Object> htWhereClause) throws java.sql.SQLException
	{
		// As with the static update, any set of conditions is accepted, so several rows can be
		// deleted in one call.
		if (con == null || htWhereClause == null)
		{
			throw new java.sql.SQLException("ERROR invalid input");
		}
		return DBQueryAssistant.performDelete("T_MDISK",con,htWhereClause);
	}

	protected void setFields(DBConnection con, DBResultSet DBrs) throws java.sql.SQLException
	{
		// Every column is read by name. The cursor calls this method for each row, so a cursor
		// opened with only some of the columns still reaches these reads for all of them.
		setId(DBrs.getInt("ID"));
		setSubsystemId(DBrs.getInt("SUBSYSTEM_ID"));
		setStorageSystemType(DBrs.getShort("STORAGE_SYSTEM_TYPE"));
		setStorageSystemName(DBrs.getString("STORAGE_SYSTEM_NAME"));
		setPool(DBrs.getString("POOL"));
		setPoolId(DBrs.getInt("POOL_ID"));
		setNoOfChildren(DBrs.getInt("NO_OF_CHILDREN"));
		setIsVirtual(DBrs.getShort("IS_VIRTUAL"));
		setName(DBrs.getString("NAME"));
		setConsolidatedStatus(DBrs.getShort("CONSOLIDATED_STATUS"));
		setAckStatus(DBrs.getShort("ACK_STATUS"));
		setNativeStatus(DBrs.getShort("NATIVE_STATUS"));
		setTotalSpace(DBrs.getDouble("TOTAL_SPACE"));
		setAvailableSpace(DBrs.getDouble("AVAILABLE_SPACE"));
		setVolumes(DBrs.getInt("VOLUMES"));
		setMode(DBrs.getInt("MODE"));
		setClass(DBrs.getShort("CLASS"));
		setRaidLevel(DBrs.getString("RAID_LEVEL"));
		setTier(DBrs.getString("TIER"));
		setBackendSubsystemId(DBrs.getInt("BACKEND_SUBSYSTEM_ID"));
		setBackendStorageSystemName(DBrs.getString("BACKEND_STORAGE_SYSTEM_NAME"));
		setBackendStorageSystemType(DBrs.getShort("BACKEND_STORAGE_SYSTEM_TYPE"));
		setBackendVolumeId(DBrs.getInt("BACKEND_VOLUME_ID"));
		setBackendVolume(DBrs.getString("BACKEND_VOLUME"));
		setBeVolEncryption(DBrs.getInt("BE_VOL_ENCRYPTION"));
		setBeVolThinProv(DBrs.getInt("BE_VOL_THIN_PROV"));
		setBackendPoolId(DBrs.getInt("BACKEND_POOL_ID"));
		setBackendPool(DBrs.getString("BACKEND_POOL"));
		setNoChildrenBePool(DBrs.getInt("NO_CHILDREN_BE_POOL"));
		setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
		setActiveQuorum(DBrs.getShort("ACTIVE_QUORUM"));
		setPhysicalCapacity(DBrs.getDouble("PHYSICAL_CAPACITY"));
		setPhysicalCapacityFree(DBrs.getDouble("PHYSICAL_CAPACITY_FREE"));
		setIsCompressed(DBrs.getShort("IS_COMPRESSED"));
		setCompressionSavingPercent(DBrs.getDouble("COMPRESSION_SAVING_PERCENT"));
	}
}
