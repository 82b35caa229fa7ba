/*
 * Maps rows of the T_RES_OBJECT_VAULT table to ObjectVault objects and writes them back through
 * DBQueryAssistant. Instance insert, update, delete and retrieve build their key from the
 * SUBSYSTEM_ID and UNIQUE_ID fields and gather the other columns through setNonKeyValues. The
 * overloads that take a Hashtable use the caller's column-to-value map instead. Reads go through
 * setFields, which both retrieve methods and the cursor use to copy a result-set row into an
 * object. The inherited htColsAndValues and htWhereClause maps are cleared and refilled on each
 * instance call, so overlapping calls on one instance overwrite each other's maps.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResObjectVaultTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

public class ObjectVault extends TResObjectVaultTable 
{
	// inner class DBCursor
	public static class ObjectVaultCursor extends DBCursor  {
		/**
		 * Single reusable holder that getAttributes fills in place; it is created once per cursor,
		 * not once per row.
		 */
		private ObjectVault element = new ObjectVault();
		/**
		 * Kept so that setFields receives the same connection the cursor was opened with.
		 */
		private DBConnection con;

		/**
		 * Passes the table name, the caller's where-clause map and the column list to DBCursor,
		 * which builds the query.
		 */
		public ObjectVaultCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns) throws SQLException  {
			super("T_RES_OBJECT_VAULT", con, htWhereClause, columns);
			this.con = con;	
		}

		/**
		 * Builds a new ObjectVault from the current row of the inherited DBrs on every call, so
		 * objects kept from earlier rows are not changed later; returns null when there is no
		 * result set.
		 */
		public ObjectVault getObject() throws SQLException  {
			ObjectVault el = null;
			if (DBrs != null)  {
				el = new ObjectVault();
				el.setFields(con, DBrs);
			}
			return el;
		}
		/**
		 * Refills and returns the shared element object, so a reference kept from a previous row
		 * will show the newer row's values after this call; use getObject when each row must stay
		 * separate.
		 */
		public ObjectVault getAttributes() throws SQLException  {
			if (DBrs != null)  {
				element.setFields(con, DBrs);
				return element;
			}
			else return null;
		}
	};

	/**
	 * Static factory that opens a cursor over the rows matching htWhereClause.
	 */
	public static ObjectVaultCursor getCursor(DBConnection con,Hashtable<ColumnInfo, Object> htWhereClause,Vector<String> columns) throws SQLException  {
		return new ObjectVaultCursor(con,htWhereClause,columns);
	}

	/* end inner class */

	//default constructor - no primary key info needed
	public ObjectVault() 
	{
		// Resets the fields so that an object built without values starts from the state set by
		// clear().
		clear();
	}

	// constructor
	public ObjectVault (int ObjectVaultId, int UniqueId, String Name, String Description, short ConsolidatedStatus, short PropagatedStatus, short AckStatus, int OperationalStatus, int SitesCount, int AccessPoolsCount, long AllocatedCapacity, long TotalCapacity, long SoftQuota, long HardQuota, short AlertLimit, int MirrorId, Timestamp CreationDate, int ObjectIdaId, short StorageRisk, short StorageRiskStatus, short AccessRisk, short AccessRiskStatus, int SubsystemId, Timestamp UpdateTimestamp, int ObjectStoragePoolId, String MirrorName)
	{
		clear();
		// Takes one value per column read by setFields, including both key fields SUBSYSTEM_ID and
		// UNIQUE_ID, so the object can be inserted without further setters.
		m_ObjectVaultId = ObjectVaultId;
		m_UniqueId = UniqueId;
		m_Name = Name;
		m_Description = Description;
		m_ConsolidatedStatus = ConsolidatedStatus;
		m_PropagatedStatus = PropagatedStatus;
		m_AckStatus = AckStatus;
		m_OperationalStatus = OperationalStatus;
		m_SitesCount = SitesCount;
		m_AccessPoolsCount = AccessPoolsCount;
		m_AllocatedCapacity = AllocatedCapacity;
		m_TotalCapacity = TotalCapacity;
		m_SoftQuota = SoftQuota;
		m_HardQuota = HardQuota;
		m_AlertLimit = AlertLimit;
		m_MirrorId = MirrorId;
		m_CreationDate = CreationDate;
		m_ObjectIdaId = ObjectIdaId;
		m_StorageRisk = StorageRisk;
		m_StorageRiskStatus = StorageRiskStatus;
		m_AccessRisk = AccessRisk;
		m_AccessRiskStatus = AccessRiskStatus;
		m_SubsystemId = SubsystemId;
		m_UpdateTimestamp = UpdateTimestamp;
		m_ObjectStoragePoolId = ObjectStoragePoolId;
		m_MirrorName = MirrorName;
	}
	//Set the non key values, called by update and insert
	private void setNonKeyValues(Hashtable<ColumnInfo, Object> htColsAndValues) 
	{

		// A field equal to its type's MIN_VALUE counts as unset and its column is left out of the
		// map; for example, m_SitesCount of 3 adds SITES_COUNT as "3", while Integer.MIN_VALUE
		// adds nothing, so that column is not written.
		if (m_ObjectVaultId !=  Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("OBJECT_VAULT_ID"), String.valueOf(m_ObjectVaultId));
		// String and timestamp fields are compared with != against the DBConstants values, which
		// tests identity rather than equals.
		if (m_Name !=  DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("NAME"), m_Name);
		if (m_Description !=  DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("DESCRIPTION"), m_Description);
		if (m_ConsolidatedStatus !=  Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("CONSOLIDATED_STATUS"), String.valueOf(m_ConsolidatedStatus));
		if (m_PropagatedStatus !=  Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("PROPAGATED_STATUS"), String.valueOf(m_PropagatedStatus));
		if (m_AckStatus !=  Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("ACK_STATUS"), String.valueOf(m_AckStatus));
		if (m_OperationalStatus !=  Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("OPERATIONAL_STATUS"), String.valueOf(m_OperationalStatus));
		if (m_SitesCount !=  Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("SITES_COUNT"), String.valueOf(m_SitesCount));
		if (m_AccessPoolsCount !=  Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("ACCESS_POOLS_COUNT"), String.valueOf(m_AccessPoolsCount));
		// The long capacity and quota columns use Long.MIN_VALUE as the unset marker and go in as
		// decimal strings.
		if (m_AllocatedCapacity !=  Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("ALLOCATED_CAPACITY"), String.valueOf(m_AllocatedCapacity));
		if (m_TotalCapacity !=  Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("TOTAL_CAPACITY"), String.valueOf(m_TotalCapacity));
		if (m_SoftQuota !=  Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("SOFT_QUOTA"), String.valueOf(m_SoftQuota));
		if (m_HardQuota !=  Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("HARD_QUOTA"), String.valueOf(m_HardQuota));
		if (m_AlertLimit !=  Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("ALERT_LIMIT"), String.valueOf(m_AlertLimit));
		if (m_MirrorId !=  Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("MIRROR_ID"), String.valueOf(m_MirrorId));
		// Timestamp columns are stored as the Timestamp object itself, while numeric columns go in
		// as strings.
		if (m_CreationDate !=  DBConstants.INVALID_TIMESTAMP_VALUE)
			htColsAndValues.put(getColumnInfo("CREATION_DATE"), m_CreationDate);
		if (m_ObjectIdaId !=  Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("OBJECT_IDA_ID"), String.valueOf(m_ObjectIdaId));
		if (m_StorageRisk !=  Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("STORAGE_RISK"), String.valueOf(m_StorageRisk));
		if (m_StorageRiskStatus !=  Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("STORAGE_RISK_STATUS"), String.valueOf(m_StorageRiskStatus));
		if (m_AccessRisk !=  Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("ACCESS_RISK"), String.valueOf(m_AccessRisk));
		if (m_AccessRiskStatus !=  Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("ACCESS_RISK_STATUS"), String.valueOf(m_AccessRiskStatus));
		if (m_UpdateTimestamp !=  DBConstants.INVALID_TIMESTAMP_VALUE)
			htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
		if (m_ObjectStoragePoolId !=  Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("OBJECT_STORAGE_POOL_ID"), String.valueOf(m_ObjectStoragePoolId));
		if (m_MirrorName !=  DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("MIRROR_NAME"), m_MirrorName);
	}
	//row insertion
	@Override
	public boolean insert(DBConnection con) throws SQLException
	{		
		// Clearing first keeps columns from an earlier call on this instance out of this insert.
		htColsAndValues.clear();
		
			// Each key is checked before it is added, so a missing key throws before performInsert
			// runs and no row is written.
			if (m_SubsystemId ==  Integer.MIN_VALUE) 
				throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
			htColsAndValues.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
			if (m_UniqueId ==  Integer.MIN_VALUE) 
				throw new SQLException("ERROR: key UNIQUE_ID not found");
			htColsAndValues.put(getColumnInfo("UNIQUE_ID"), String.valueOf(m_UniqueId));
		// Non-key columns are added after the keys, into the same map, because an insert needs
		// both.
		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_RES_OBJECT_VAULT", con,htColsAndValues);
	}
	@Override
	public boolean insert(DBConnection con,Hashtable<ColumnInfo, Object> htinput) throws SQLException
	{		
		// The caller's map is passed unchanged to performInsert; the keys are checked only for
		// being present, not for their values.
		if (con == null || htinput == null)
			throw new SQLException("ERROR invalid input");

		if (htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null)
			throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
		if (htinput.get(getColumnInfo("UNIQUE_ID")) == null)
			throw new SQLException(" ERROR: key UNIQUE_ID not found");
		return DBQueryAssistant.performInsert("T_RES_OBJECT_VAULT", con,htinput);
	}

	//Update a row in the table. 
	@Override
	public int update(DBConnection con) throws SQLException{
		//clear the arguments
		htColsAndValues.clear();
		// Both maps are cleared because keys go into the where clause and the other columns into
		// the SET map.
		htWhereClause.clear();
		
			if (m_SubsystemId ==  Integer.MIN_VALUE) 
				throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
			// The keys are used only to select the row, so this method cannot change SUBSYSTEM_ID
			// or UNIQUE_ID.
			htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
			if (m_UniqueId ==  Integer.MIN_VALUE) 
				throw new SQLException("ERROR: key UNIQUE_ID not found");
			htWhereClause.put(getColumnInfo("UNIQUE_ID"), String.valueOf(m_UniqueId));
		// If every non-key field is unset, the SET map passed to performUpdate is empty.
		setNonKeyValues(htColsAndValues);
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		// Returns whatever performUpdate returns for the row selected by both keys.
		return DBQueryAssistant.performUpdate("T_RES_OBJECT_VAULT" , con, htColsAndValues, htWhereClause);
	}
	@Override
	public int update(DBConnection con,Hashtable<ColumnInfo, Object> htinput) throws SQLException
	{		
		if (con == null || htinput == null)
			throw new SQLException("ERROR invalid input");
		// set the where clause fields from the input
		htWhereClause.clear();
		
			if (htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null)
				throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
			// Key values are copied from htinput unchanged, and htinput itself becomes the SET
			// map, so the key columns appear in both maps.
			htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"),htinput.get(getColumnInfo("SUBSYSTEM_ID")));
			if (htinput.get(getColumnInfo("UNIQUE_ID")) == null)
				throw new SQLException(" ERROR: key UNIQUE_ID not found");
			htWhereClause.put(getColumnInfo("UNIQUE_ID"),htinput.get(getColumnInfo("UNIQUE_ID")));
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performUpdate("T_RES_OBJECT_VAULT" , con, htinput, htWhereClause);
	}

	//Delete a row from the table
	@Override
	public int delete(DBConnection con) throws SQLException
	{
		// Only the two key fields are used; the object's other fields have no effect on which row
		// is deleted.
		htWhereClause.clear();
		
			if (m_SubsystemId ==  Integer.MIN_VALUE) 
				throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
			htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
			if (m_UniqueId ==  Integer.MIN_VALUE) 
				throw new SQLException("ERROR: key UNIQUE_ID not found");
			htWhereClause.put(getColumnInfo("UNIQUE_ID"), String.valueOf(m_UniqueId));
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		return DBQueryAssistant.performDelete("T_RES_OBJECT_VAULT", con,htWhereClause);
	}
	@Override
	public int delete(DBConnection con,Hashtable<ColumnInfo, Object> htinput) throws SQLException
	{		
		if (con == null || htinput == null)
			throw new SQLException("ERROR invalid input");
		// The caller's map supplies only the key values here; any other entries in htinput are
		// ignored.
		htWhereClause.clear();
		
			if (htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null)
				throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
			htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"),htinput.get(getColumnInfo("SUBSYSTEM_ID")));
			if (htinput.get(getColumnInfo("UNIQUE_ID")) == null)
				throw new SQLException(" ERROR: key UNIQUE_ID not found");
			htWhereClause.put(getColumnInfo("UNIQUE_ID"),htinput.get(getColumnInfo("UNIQUE_ID")));
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		return DBQueryAssistant.performDelete("T_RES_OBJECT_VAULT", con,htWhereClause);
	}

	//Retrieve a row from the table and set the object variables. 
	//Returns true if the object was successfully retrieved and false otherwise
	@Override
	public boolean retrieve(DBConnection con) throws SQLException
	{
		// Loads this object's fields from the row whose SUBSYSTEM_ID and UNIQUE_ID match its own
		// key fields.
		htWhereClause.clear();
	
			if (m_SubsystemId ==  Integer.MIN_VALUE) 
				throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
			htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
			if (m_UniqueId ==  Integer.MIN_VALUE) 
				throw new SQLException("ERROR: key UNIQUE_ID not found");
			htWhereClause.put(getColumnInfo("UNIQUE_ID"), String.valueOf(m_UniqueId));
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		DBResultSet DBrs = null;
		boolean res = false;
		try
		{
			// The where clause holds both keys, so at most the first matching row is read.
			DBrs = DBQueryAssistant.performRetrieve("T_RES_OBJECT_VAULT",con, htWhereClause,null);
			// With no matching row, res stays false and the object keeps the field values it had
			// before the call.
			if (DBrs.next())
			{
				setFields(con,DBrs);
				res = true;
			}
		}
		finally {
			// The statement is closed in finally, so it is released even when next or setFields
			// throws.
			if (DBrs != null)
				DBrs.getStatement().close();
		}
		return res;
	}

	//static method to retrieve info given the pri key values. 
	//Use when we are looking for a single row. Parameters categoried by the pri Key of the table. 
	//Retrieval of the values depends on whether the values specified are in the input object. Returns a valid 
	//object if found and null otherwise
	public static ObjectVault retrieve(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException
	{

		if (con == null || htinput == null)
			throw new SQLException("ERROR invalid input");

		// A local where map is used because a static method has no instance maps, so this call
		// shares no state with any object.
		Hashtable<ColumnInfo, Object> htWhereClause = new Hashtable<ColumnInfo, Object>();
		ObjectVault el = null;
	
			if (htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null)
				throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
			htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"),htinput.get(getColumnInfo("SUBSYSTEM_ID")));
			if (htinput.get(getColumnInfo("UNIQUE_ID")) == null)
				throw new SQLException(" ERROR: key UNIQUE_ID not found");
			htWhereClause.put(getColumnInfo("UNIQUE_ID"),htinput.get(getColumnInfo("UNIQUE_ID")));
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		DBResultSet DBrs = null;
		try
		{
			DBrs = DBQueryAssistant.performRetrieve("T_RES_OBJECT_VAULT",con, htWhereClause,null);
			if (DBrs.next())
			{
				// An object is created only on a match, which makes null the not-found result.
				el = new ObjectVault();
				el.setFields(con,DBrs);
			}
		}
		finally {
			if (DBrs != null)
				DBrs.getStatement().close();
		}

		return el;
	}

	// Update rows in the table.   
	public static int update(DBConnection con,Hashtable<ColumnInfo, Object> htinput, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException
	{
		// No key check is made, so the caller's where clause alone decides which rows change,
		// which may be many.
		if (con == null || htinput == null || htWhereClause == null)
			throw new SQLException("ERROR invalid input");
		return DBQueryAssistant.performUpdate("T_RES_OBJECT_VAULT", con, htinput, htWhereClause);
	}

	// Delete rows from the table.   
	public static int deletes(DBConnection con,Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException
	{
		// Named deletes because Java does not allow a static method with the same signature as the
		// instance delete(DBConnection, Hashtable); like the static update, it skips key checks
		// and deletes every row the where clause matches.
		if (con == null || htWhereClause == null)
			throw new SQLException("ERROR invalid input");
		return DBQueryAssistant.performDelete("T_RES_OBJECT_VAULT", con, htWhereClause);
	}

	//set the fields of this object given a result set
	@Override
	protected void setFields(DBConnection con,DBResultSet DBrs) throws SQLException
	{
		// Copies every column of the current row into the fields through their setters, by column
		// name; both retrieve methods and the cursor rely on this one mapping.
		setObjectVaultId(DBrs.getInt("OBJECT_VAULT_ID"));
		setUniqueId(DBrs.getInt("UNIQUE_ID"));
		setName(DBrs.getString("NAME"));
		setDescription(DBrs.getString("DESCRIPTION"));
		setConsolidatedStatus((short)DBrs.getShort("CONSOLIDATED_STATUS"));
		setPropagatedStatus((short)DBrs.getShort("PROPAGATED_STATUS"));
		setAckStatus((short)DBrs.getShort("ACK_STATUS"));
		setOperationalStatus(DBrs.getInt("OPERATIONAL_STATUS"));
		setSitesCount(DBrs.getInt("SITES_COUNT"));
		setAccessPoolsCount(DBrs.getInt("ACCESS_POOLS_COUNT"));
		setAllocatedCapacity(DBrs.getLong("ALLOCATED_CAPACITY"));
		setTotalCapacity(DBrs.getLong("TOTAL_CAPACITY"));
		setSoftQuota(DBrs.getLong("SOFT_QUOTA"));
		setHardQuota(DBrs.getLong("HARD_QUOTA"));
		setAlertLimit((short) DBrs.getShort("ALERT_LIMIT"));
		setMirrorId(DBrs.getInt("MIRROR_ID"));
		setCreationDate(DBrs.getTimestamp("CREATION_DATE"));
		setObjectIdaId(DBrs.getInt("OBJECT_IDA_ID"));
		setStorageRisk((short)DBrs.getShort("STORAGE_RISK"));
		setStorageRiskStatus((short)DBrs.getShort("STORAGE_RISK_STATUS"));
		setAccessRisk((short)DBrs.getShort("ACCESS_RISK"));
		setAccessRiskStatus((short)DBrs.getShort("ACCESS_RISK_STATUS"));
		setSubsystemId(DBrs.getInt("SUBSYSTEM_ID"));
		setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
		setObjectStoragePoolId(DBrs.getInt("OBJECT_STORAGE_POOL_ID"));
		setMirrorName(DBrs.getString("MIRROR_NAME"));
	}

	
}
