package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResRegisteredNapiTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

public class RegisteredNapi extends TResRegisteredNapiTable
{

	public static class RegisteredNapiCursor extends DBCursor
	{
		/**
		 * One instance is reused by getAttributes and refilled on every call, so a caller that
		 * keeps it sees it change when the cursor moves.
		 */
		private RegisteredNapi element = new RegisteredNapi();
		private DBConnection con;

		public RegisteredNapiCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
				throws SQLException
		{
			super("T_RES_REGISTERED_NAPI", con, htWhereClause, columns);
			this.con = con;
		}

		public RegisteredNapi getObject() throws SQLException
		{
			RegisteredNapi el = null;
			// Both accessors return null once the cursor has no result set.
			if (DBrs != null)
			{
				// getObject builds a fresh object for each row, so the returned value stays stable
				// as the cursor advances.
				el = new RegisteredNapi();
				el.setFields(con, DBrs);
			}
			return el;
		}

		public RegisteredNapi getAttributes() throws SQLException
		{
			if (DBrs != null)
			{
				element.setFields(con, DBrs);
				return element;
			}
			else
				return null;
		}
	}

	public static RegisteredNapiCursor getCursor(DBConnection con, Hashtable htWhereClause,
			Vector columns) throws SQLException
	{
		return (new RegisteredNapiCursor(con, htWhereClause, columns));
	}

	/**
	 * Creates new <code>RegisteredNapi</code> object.
	 */
	public RegisteredNapi()
	{
		// clear() resets every field to its sentinel, which is the state the insert, update and
		// delete checks treat as unset.
		clear();
	}

	/**
	 * Creates new <code>RegisteredNapi</code> object.
	 * 
	 * @param NapiId
	 * @param ProbingAgentId
	 * @param Status
	 * @param StatusTimestamp
	 * @param LastEventTime
	 * @param IpAddress
	 * @param SecondIpAddress
	 * @param UserId
	 * @param Password
	 * @param TrustStoreLocation
	 * @param TrustStorePassphrase
	 * @param Description
	 * @param DisplayName
	 * @param AuthenticationMechanism
	 * @param SoftwareLevel
	 * @param DeviceType
	 * @param ThirdIpAddress
	 * @param Emulated
	 * @param SpecificDeviceType
	 */
	public RegisteredNapi(int NapiId, int ProbingAgentId, short Status, Timestamp StatusTimestamp,
			Timestamp LastEventTime, String IpAddress, String SecondIpAddress, String UserId,
			String Password, String TrustStoreLocation, String TrustStorePassphrase,
			String Description, String DisplayName, String AuthenticationMechanism,
			String SoftwareLevel, String DeviceType, String ThirdIpAddress, short Emulated,
			String SpecificDeviceType)
	{
		// Fields are reset before the arguments are assigned, so any field the constructor does
		// not set still holds its sentinel.
		clear();
		m_NapiId = NapiId;
		m_ProbingAgentId = ProbingAgentId;
		m_Status = Status;
		m_StatusTimestamp = StatusTimestamp;
		m_LastEventTime = LastEventTime;
		m_IpAddress = IpAddress;
		m_SecondIpAddress = SecondIpAddress;
		m_UserId = UserId;
		m_Password = Password;
		m_TrustStoreLocation = TrustStoreLocation;
		m_TrustStorePassphrase = TrustStorePassphrase;
		m_Description = Description;
		m_DisplayName = DisplayName;
		m_AuthenticationMechanism = AuthenticationMechanism;
		m_SoftwareLevel = SoftwareLevel;
		m_DeviceType = DeviceType;
		m_SpecificDeviceType = SpecificDeviceType;
		m_ThirdIpAddress = ThirdIpAddress;
		m_Emulated = Emulated;
	}

	/**
	 * Method that sets attributes in a hashtable for insert or update.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues)
	{
		// Each field is written only when it differs from its "unset" sentinel (Integer.MIN_VALUE,
		// -32768, or the DBConstants invalid values), so a partial object updates only the columns
		// that were set and leaves the others untouched in the row.
		if (m_NapiId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("NAPI_ID"), String.valueOf(m_NapiId));
		if (m_ProbingAgentId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("PROBING_AGENT_ID"), String.valueOf(m_ProbingAgentId));
		if (m_Status != -32768)
			htColsAndValues.put(getColumnInfo("STATUS"), String.valueOf(m_Status));
		if (m_StatusTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE)
			htColsAndValues.put(getColumnInfo("STATUS_TIMESTAMP"), m_StatusTimestamp);
		if (m_LastEventTime != DBConstants.INVALID_TIMESTAMP_VALUE)
			htColsAndValues.put(getColumnInfo("LAST_EVENT_TIME"), m_LastEventTime);
		// String and timestamp sentinels are compared with != (reference identity), so only the
		// exact DBConstants instance counts as unset; an equal but distinct value is still
		// written.
		if (m_SecondIpAddress != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("SECOND_IP_ADDRESS"), m_SecondIpAddress);
		if (m_UserId != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("USER_ID"), m_UserId);
		if (m_Password != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("PASSWORD"), m_Password);
		if (m_TrustStoreLocation != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("TRUST_STORE_LOCATION"), m_TrustStoreLocation);
		if (m_TrustStorePassphrase != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("TRUST_STORE_PASSPHRASE"), m_TrustStorePassphrase);
		if (m_Description != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("DESCRIPTION"), m_Description);
		if (m_DisplayName != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("DISPLAY_NAME"), m_DisplayName);
		if (m_AuthenticationMechanism != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("AUTHENTICATION_MECHANISM"), m_AuthenticationMechanism);
		if (m_SoftwareLevel != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("SOFTWARE_LEVEL"), m_SoftwareLevel);
		if (m_DeviceType != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("DEVICE_TYPE"), m_DeviceType);
		if (m_ThirdIpAddress != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("THIRD_IP_ADDRESS"), m_ThirdIpAddress);
		if (m_Emulated != -32768)
			htColsAndValues.put(getColumnInfo("EMULATED"), String.valueOf(m_Emulated));
		if (m_SpecificDeviceType != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("SPECIFIC_DEVICE_TYPE"), m_SpecificDeviceType);
	}

	/**
	 * Method that inserts the current object into the table.
	 */
	public boolean insert(DBConnection con) throws SQLException
	{
		// The shared column map is reused across calls, so it is cleared first to keep values from
		// an earlier insert or update out of this statement.
		htColsAndValues.clear();
		// IP_ADDRESS is the only key column; an object whose key still holds the sentinel is
		// rejected before any SQL is built.
		if (m_IpAddress == DBConstants.INVALID_STRING_VALUE)
			throw new SQLException("ERROR: key IP_ADDRESS not found");
		htColsAndValues.put(getColumnInfo("IP_ADDRESS"), m_IpAddress);
		// IP_ADDRESS is added separately because setNonKeyValues skips it, which keeps the key out
		// of the SET list on update.
		setNonKeyValues(htColsAndValues);
		return (DBQueryAssistant.performInsert("T_RES_REGISTERED_NAPI", con, htColsAndValues));
	}

	/**
	 * Method that performs the insert into the correct table.
	 * 
	 * @param con
	 *          The connection to be used
	 * @param htinput
	 *          The key-value pairs in a hashtable
	 * 
	 * @return true if it was successful; otherwise false
	 * @throws SQLException
	 *           when insert fails
	 */
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
	{
		if (con == null || htinput == null)
			throw new SQLException("ERROR invalid input");
		// The hashtable forms pass the caller's map through as is, so only the presence of the key
		// is checked here, not its value or the other columns.
		if (htinput.get(getColumnInfo("IP_ADDRESS")) == null)
			throw new SQLException(" ERROR: key IP_ADDRESS not found");
		return (DBQueryAssistant.performInsert("T_RES_REGISTERED_NAPI", con, htinput));
	}

	/**
	 * Method that updates the current object.
	 * 
	 * @throws SQLException
	 *           when updating fails
	 */
	public int update(DBConnection con) throws SQLException
	{
		htColsAndValues.clear();
		// Both shared maps are cleared so that neither a previous WHERE key nor previous column
		// values leak into this update.
		htWhereClause.clear();
		if (m_IpAddress == DBConstants.INVALID_STRING_VALUE)
			throw new SQLException("ERROR: key IP_ADDRESS not found");
		htWhereClause.put(getColumnInfo("IP_ADDRESS"), m_IpAddress);
		setNonKeyValues(htColsAndValues);
		// This cannot be reached after the key check above; it is the same guard that every keyed
		// operation in this class repeats.
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys"
					+ " are specified for this table");
		return (DBQueryAssistant.performUpdate("T_RES_REGISTERED_NAPI", con, htColsAndValues,
				htWhereClause));
	}

	/**
	 * Method that performs the update on the correct table.
	 * 
	 * @param con
	 *          The connection to be used
	 * @param htinput
	 *          The key-value pairs in a hashtable
	 * 
	 * @return the number of rows that were updated
	 * @throws SQLException
	 *           when update fails
	 */
	public int update(DBConnection con, Hashtable htinput) throws SQLException
	{
		if (con == null || htinput == null)
			throw new SQLException("ERROR invalid input");
		htWhereClause.clear();
		if (htinput.get(getColumnInfo("IP_ADDRESS")) == null)
			throw new SQLException(" ERROR: key IP_ADDRESS not found");
		// Only the key is copied into the WHERE map, but htinput itself, key included, becomes the
		// SET list, so the row's IP_ADDRESS is rewritten with the same value.
		htWhereClause.put(getColumnInfo("IP_ADDRESS"), htinput.get(getColumnInfo("IP_ADDRESS")));
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys"
					+ " are specified for this table");
		return (DBQueryAssistant.performUpdate("T_RES_REGISTERED_NAPI", con, htinput, htWhereClause));
	}

	/**
	 * Method that removes the current object from the table.
	 * 
	 * @throws SQLException
	 *           when delete fails
	 */
	public int delete(DBConnection con) throws SQLException
	{
		// Delete needs only the WHERE map, so the column map is left as it is.
		htWhereClause.clear();
		if (m_IpAddress == DBConstants.INVALID_STRING_VALUE)
			throw new SQLException("ERROR: key IP_ADDRESS not found");
		htWhereClause.put(getColumnInfo("IP_ADDRESS"), m_IpAddress);
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys"
					+ " are specified for this table");
		return (DBQueryAssistant.performDelete("T_RES_REGISTERED_NAPI", con, htWhereClause));
	}

	/**
	 * Method that performs the delete on the correct table.
	 * 
	 * @param con
	 *          The connection to be used
	 * @param htinput
	 *          The key-value pairs in a hashtable
	 * 
	 * @return number of objects that were deleted
	 * @throws SQLException
	 *           when deleting fails
	 */
	public int delete(DBConnection con, Hashtable htinput) throws SQLException
	{
		if (con == null || htinput == null)
			throw new SQLException("ERROR invalid input");
		htWhereClause.clear();
		if (htinput.get(getColumnInfo("IP_ADDRESS")) == null)
			throw new SQLException(" ERROR: key IP_ADDRESS not found");
		htWhereClause.put(getColumnInfo("IP_ADDRESS"), htinput.get(getColumnInfo("IP_ADDRESS")));
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys"
					+ " are specified for this table");
		return (DBQueryAssistant.performDelete("T_RES_REGISTERED_NAPI", con, htWhereClause));
	}

	/**
	 * Method that fills in the attributes for the current object.
	 * 
	 * @throws SQLException
	 *           when retrieve fails
	 */
	public boolean retrieve(DBConnection con) throws SQLException
	{
		htWhereClause.clear();
		if (m_IpAddress == DBConstants.INVALID_STRING_VALUE)
			throw new SQLException("ERROR: key IP_ADDRESS not found");
		htWhereClause.put(getColumnInfo("IP_ADDRESS"), m_IpAddress);
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys"
					+ " are specified for this table");
		DBResultSet DBrs = null;
		boolean res = false;
		try
		{
			// The lookup is by key, so at most the first row is read; if no row matches, the
			// object keeps its current fields and false is returned.
			DBrs = DBQueryAssistant.performRetrieve("T_RES_REGISTERED_NAPI", con, htWhereClause, null);
			if (DBrs.next())
			{
				setFields(con, DBrs);
				res = true;
			}
		}
		finally
		{
			// The statement behind the result set is closed even when reading fails, so the cursor
			// is released on every path.
			if (DBrs != null)
				DBrs.getStatement().close();
		}
		return res;
	}

	/**
	 * Method that performs the retrieve on the correct table.
	 * 
	 * @param con
	 *          The connection to be used
	 * @param htinput
	 *          The key-value pairs in a hashtable
	 * 
	 * @return an object of this class
	 * @throws SQLException
	 *           when retrieve fails
	 */
	public static RegisteredNapi retrieve(DBConnection con, Hashtable htinput) throws SQLException
	{
		if (con == null || htinput == null)
			throw new SQLException("ERROR invalid input");
		// The static form builds its own WHERE map because there is no instance whose shared map
		// it could use.
		Hashtable htWhereClause = new Hashtable();
		RegisteredNapi el = null;
		if (htinput.get(getColumnInfo("IP_ADDRESS")) == null)
			throw new SQLException(" ERROR: key IP_ADDRESS not found");
		htWhereClause.put(getColumnInfo("IP_ADDRESS"), htinput.get(getColumnInfo("IP_ADDRESS")));
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys"
					+ " are specified for this table");
		DBResultSet DBrs = null;
		try
		{
			DBrs = DBQueryAssistant
					.performRetrieve("T_RES_REGISTERED_NAPI", con, htWhereClause, null);
			// Returns null when no row matches the key, so callers must check before using the
			// result.
			if (DBrs.next())
			{
				el = new RegisteredNapi();
				el.setFields(con, DBrs);
			}
		}
		finally
		{
			if (DBrs != null)
				DBrs.getStatement().close();
		}
		return (el);
	}

	/**
	 * Method that performs the update into the correct table.
	 * 
	 * @param con
	 *          The connection to be used
	 * @param htinput
	 *          The key-value pairs in a hashtable
	 * @param htWhereClause
	 * 
	 * @return number of objects that were updated
	 * @throws SQLException
	 *           when update fails
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause)
			throws SQLException
	{
		// No key is required here, and the caller's WHERE map is used as given, so an empty map
		// may touch more than one row.
		if (con == null || htinput == null || htWhereClause == null)
			throw new SQLException("ERROR invalid input");
		return (DBQueryAssistant.performUpdate("T_RES_REGISTERED_NAPI", con, htinput, htWhereClause));
	}

	/**
	 * Method that performs the delete on the correct table.
	 * 
	 * @param con
	 *          The connection to be used
	 * @param htWhereClause
	 * 
	 * @return number of objects that were deleted
	 * @throws SQLException
	 *           when delete fails
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
	{
		// Like the static update, this deletes whatever rows the caller's WHERE map matches, with
		// no check that IP_ADDRESS is present.
		if (con == null || htWhereClause == null)
			throw new SQLException("ERROR invalid input");
		return (DBQueryAssistant.performDelete("T_RES_REGISTERED_NAPI", con, htWhereClause));
	}

	/**
	 * Copies every column of the current row into this object; the column names must match the
	 * table, and the row must already be positioned by next().
	 */
	public void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
	{
		setNapiId(DBrs.getInt("NAPI_ID"));
		setProbingAgentId(DBrs.getInt("PROBING_AGENT_ID"));
		setStatus(DBrs.getShort("STATUS"));
		setStatusTimestamp(DBrs.getTimestamp("STATUS_TIMESTAMP"));
		setLastEventTime(DBrs.getTimestamp("LAST_EVENT_TIME"));
		setIpAddress(DBrs.getString("IP_ADDRESS"));
		setSecondIpAddress(DBrs.getString("SECOND_IP_ADDRESS"));
		setUserId(DBrs.getString("USER_ID"));
		setPassword(DBrs.getString("PASSWORD"));
		setTrustStoreLocation(DBrs.getString("TRUST_STORE_LOCATION"));
		setTrustStorePassphrase(DBrs.getString("TRUST_STORE_PASSPHRASE"));
		setDescription(DBrs.getString("DESCRIPTION"));
		setDisplayName(DBrs.getString("DISPLAY_NAME"));
		setAuthenticationMechanism(DBrs.getString("AUTHENTICATION_MECHANISM"));
		setSoftwareLevel(DBrs.getString("SOFTWARE_LEVEL"));
		setDeviceType(DBrs.getString("DEVICE_TYPE"));
		setThirdIpAddress(DBrs.getString("THIRD_IP_ADDRESS"));
		// A SQL NULL read through getShort or getInt comes back as 0 under the usual JDBC rules,
		// not as the -32768 or MIN_VALUE sentinel, so a later update writes 0 for such columns.
		setEmulated(DBrs.getShort("EMULATED"));
		setSpecificDeviceType(DBrs.getString("SPECIFIC_DEVICE_TYPE"));
	}
}
