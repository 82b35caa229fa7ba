/*
 * Maps rows of the T_RES_REGISTERED_NAPI table, keyed by IP_ADDRESS, onto the m_ fields inherited
 * from TResRegisteredNapiTable, and runs insert, update, delete and retrieve through
 * DBQueryAssistant. The no-argument instance operations build column maps from the object's fields
 * and skip any field that still holds its unset sentinel. The Hashtable overloads take column maps
 * from the caller instead. Reads go the other way through setFields, which copies the current
 * DBResultSet row into an object and is shared by the retrieve methods and the nested cursor.
 * Instance methods reuse the inherited htColsAndValues and htWhereClause maps, clearing them
 * first, so those maps hold the last query built by this object.
 */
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

/**
 * Entity class for RegisteredNapi table
 *
 */
public class RegisteredNapi extends TResRegisteredNapiTable
{
	/**
	 * Wraps a filtered query over T_RES_REGISTERED_NAPI and turns the current row of the inherited
	 * DBrs result set into RegisteredNapi objects; the WHERE map and column list go straight to
	 * DBCursor.
	 */
	static public class RegisteredNapiCursor extends DBCursor
	{
		/**
		 * getAttributes fills and returns this same instance on every call, so each call
		 * overwrites the object a caller got from the previous one.
		 */
		private RegisteredNapi element = new RegisteredNapi();
		/**
		 * Kept because setFields takes the connection along with the result set.
		 */
		private DBConnection con;

		public RegisteredNapiCursor(DBConnection c, Hashtable htWhereClause,
				Vector cols) throws SQLException
		{
			super("T_RES_REGISTERED_NAPI", c, htWhereClause, cols);
			con = c;
		}

		// Returns a new copy of the composite object, or null if no more
		// results.
		public RegisteredNapi getObject() throws SQLException
		{
			RegisteredNapi el = null;

			// Unlike getAttributes, this builds a fresh object on each call, so results can be
			// held safely across rows.
			if (DBrs != null)
			{
				el = new RegisteredNapi ();
				el.setFields(con, DBrs);
			}
			return el;
		}

		// Populates the composite object and returns it, or returns null if no
		// more results.
		public RegisteredNapi getAttributes() throws SQLException
		{
			if (DBrs != null)
			{
				element.setFields (con,DBrs);
				return element;
			}
			else
				{
				return null;
				}
		}
	}

	public static RegisteredNapiCursor getCursor(DBConnection c,
			Hashtable htWhereClause, Vector cols) throws SQLException
	{
		// Returns a cursor object to the caller
		return new RegisteredNapiCursor (c, htWhereClause, cols);
	}

	// constructors
	public RegisteredNapi()
	{
		  clear();
	}

	// constructor with arguments for all columns
	public RegisteredNapi(int NapiId, int ProbingAgentId, short Status,
			Timestamp StatusTimestamp, Timestamp LastEventTime, String IpAddress,
			String SecondIpAddress, String UserId, String Password,
			String TrustStoreLocation,String TrustStorePassphrase,  String Description, String DisplayName, String AuthenticationMechanism, String SoftwareLevel, String DeviceType, String ThirdIpAddress)
	{
		  // clear() runs first and every assignment below then overrides it; all seventeen columns
		  // are set directly with no checks, so passing a sentinel value leaves that column out of
		  // later inserts and updates.
		  clear();
		  m_NapiId = NapiId;
		  m_ProbingAgentId=ProbingAgentId;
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
		  m_ThirdIpAddress = ThirdIpAddress;
	}

	// private function to set Non primary Key column values
	private void setNonKeyValues(Hashtable htColsAndValues)
	{
		// Integer.MIN_VALUE marks an unset id, so a real value of -2147483648 can never be
		// written. Numbers go into the map as strings via String.valueOf. NAPI_ID is included here
		// because the key column for this table is IP_ADDRESS, not NAPI_ID.
		if (m_NapiId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo ("NAPI_ID"), String.valueOf(m_NapiId));
		if (m_ProbingAgentId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo ("PROBING_AGENT_ID"), String.valueOf(m_ProbingAgentId));
		if (m_Status != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo ("STATUS"),
					String.valueOf(m_Status));
		// Timestamps and strings are compared with != against the DBConstants sentinels and put
		// into the map as objects, without conversion.
		if (m_StatusTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE)
			htColsAndValues.put(getColumnInfo ("STATUS_TIMESTAMP"), m_StatusTimestamp);
		if (m_LastEventTime != DBConstants.INVALID_TIMESTAMP_VALUE)
			htColsAndValues.put(getColumnInfo ("LAST_EVENT_TIME"), m_LastEventTime);
		if (m_SecondIpAddress != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo ("SECOND_IP_ADDRESS"), m_SecondIpAddress);
		if (m_UserId != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo ("USER_ID"), m_UserId);
		if (m_Password != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo ("PASSWORD"), m_Password);
		if (m_TrustStoreLocation != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo ("TRUST_STORE_LOCATION"), m_TrustStoreLocation);
		if (m_TrustStorePassphrase != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo ("TRUST_STORE_PASSPHRASE"), m_TrustStorePassphrase);
		if (m_Description != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("DESCRIPTION"),m_Description);
		if (m_DisplayName != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("DISPLAY_NAME"),m_DisplayName);
		if (m_AuthenticationMechanism != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("AUTHENTICATION_MECHANISM"),m_AuthenticationMechanism);
		if (m_SoftwareLevel != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("SOFTWARE_LEVEL"),m_SoftwareLevel);
		if (m_DeviceType != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("DEVICE_TYPE"),m_DeviceType);
		if (m_ThirdIpAddress != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("THIRD_IP_ADDRESS"),m_ThirdIpAddress);
	}

	//Inserts into the database using primary key and non primary key values
	@Override
	public boolean insert(DBConnection con) throws SQLException
	{
		// Clearing first drops columns left over from an earlier insert or update on this object.
		// For example, with IP_ADDRESS set, Status 2 and every other field at its sentinel, the
		// map sent is IP_ADDRESS plus STATUS "2".
		htColsAndValues.clear();

		// Primary Key member variable should be set
		if (m_IpAddress == DBConstants.INVALID_STRING_VALUE)
			throw new SQLException ("ERROR: key IP_ADDRESS not found");

		htColsAndValues.put(getColumnInfo ("IP_ADDRESS"), m_IpAddress);

		// put all non key values in htColsAndValues
		setNonKeyValues(htColsAndValues);

		return DBQueryAssistant.performInsert("T_RES_REGISTERED_NAPI", con, htColsAndValues);
	}

	//Inserts into the database using input argument
	@Override
	public boolean insert(DBConnection con, Hashtable htinput)
			throws SQLException
	{
		// The caller's map is passed through unchanged, so it must already use getColumnInfo keys
		// and carry every value; the inherited htColsAndValues plays no part here.
		if (con != null && htinput != null)
		{

			// Key exists in the input Hashtable or not
			if (htinput.get(getColumnInfo ("IP_ADDRESS")) == null)
				throw new SQLException (" ERROR: key IP_ADDRESS not found");

				return DBQueryAssistant.performInsert("T_RES_REGISTERED_NAPI", con, htinput);
		}
		else
			throw new SQLException("ERROR invalid input");
	}

	//Database update based on primary key and non primary key values
	@Override
	public int update(DBConnection con) throws SQLException
	{
		// Both shared maps are cleared because this method fills one with SET values and the other
		// with the WHERE key.
		htColsAndValues.clear();
		htWhereClause.clear();

		// add non primary keys values to the update Hashtable
		// Primary Key member variable should be set
		if (m_IpAddress == DBConstants.INVALID_STRING_VALUE)
			throw new SQLException ("ERROR: key IP_ADDRESS not found");

		// IP_ADDRESS goes only into the WHERE map and setNonKeyValues never adds it, so this form
		// cannot change a row's IP address.
		htWhereClause.put(getColumnInfo ("IP_ADDRESS"), m_IpAddress);

		setNonKeyValues(htColsAndValues);

		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		return DBQueryAssistant.performUpdate("T_RES_REGISTERED_NAPI", con, htColsAndValues, htWhereClause);
	}

	//Database update based on input argument
	@Override
	public int update(DBConnection con, Hashtable htinput) throws SQLException
	{
		if (con != null && htinput != null)
		{
			// Only the WHERE map is shared state here; the SET values come entirely from htinput.
			htWhereClause.clear();
			// Key exists in the input Hashtable or not
			if (htinput.get(getColumnInfo ("IP_ADDRESS")) == null)
				throw new SQLException (" ERROR: key IP_ADDRESS not found");
			else
				htWhereClause.put(getColumnInfo ("IP_ADDRESS"), htinput.get(getColumnInfo ("IP_ADDRESS")));

			if (htWhereClause.size() == 0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");

			// htinput is used whole as the SET map, so its IP_ADDRESS entry is also written back
			// with the same value it was matched on.
			return DBQueryAssistant.performUpdate("T_RES_REGISTERED_NAPI", con, htinput, htWhereClause);
		}
		else
			throw new SQLException("ERROR invalid input");
	}

	//Database delete based on primary key value
	@Override
	public int delete(DBConnection con) throws SQLException
	{
		// Only the WHERE map is built, so non-key fields set on the object have no effect on which
		// row is removed.
		htWhereClause.clear();

		// add primary keys values to the delete Hashtable
		// Primary Key member variable should be set
		if (m_IpAddress == DBConstants.INVALID_STRING_VALUE)
			throw new SQLException ("ERROR: key IP_ADDRESS not found");

		htWhereClause.put(getColumnInfo ("IP_ADDRESS"), m_IpAddress);

		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		return DBQueryAssistant.performDelete("T_RES_REGISTERED_NAPI", con, htWhereClause);
	}

	//Database delete based on input argument
	@Override
	public int delete(DBConnection con, Hashtable htinput) throws SQLException
	{
		if (con != null && htinput != null)
		{
			// Only the IP_ADDRESS entry of htinput is used; any other entries are ignored and
			// cannot narrow the delete.
			htWhereClause.clear();
			// Key exists in the input Hashtable or not
			if (htinput.get(getColumnInfo ("IP_ADDRESS")) == null)
				throw new SQLException (" ERROR: key IP_ADDRESS not found");
			else
				htWhereClause.put(getColumnInfo ("IP_ADDRESS"), htinput.get(getColumnInfo ("IP_ADDRESS")));

			if (htWhereClause.size() == 0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");

			return DBQueryAssistant.performDelete("T_RES_REGISTERED_NAPI", con, htWhereClause);
		}
		else
			throw new SQLException("ERROR invalid input");
	}

	//Database retrieve based on primary key value
	@Override
	public boolean retrieve(DBConnection con) throws SQLException
	{
			// On a match, every field, including IP_ADDRESS, is overwritten from the row. With no
			// match, the method returns false and leaves the fields as they were.
			htWhereClause.clear();
			// Primary Key member variable should be set
			if (m_IpAddress == DBConstants.INVALID_STRING_VALUE)
				throw new SQLException ("ERROR: key IP_ADDRESS not found");
			else
				htWhereClause.put(getColumnInfo ("IP_ADDRESS"), m_IpAddress);

			if (htWhereClause.size() == 0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");

			DBResultSet DBrs = null;
			boolean res = false;

			try
			{
				DBrs = DBQueryAssistant.performRetrieve("T_RES_REGISTERED_NAPI",con, htWhereClause, null);
				// Only the first row is read; the key lookup is expected to match at most one.
				if (DBrs.next())
				{
					setFields (con, DBrs);
					res = true;
				}
			}
			finally
			{
				// Closing in finally frees the statement whether a row was found or setFields
				// threw. If performRetrieve itself threw, DBrs is still null and nothing is
				// closed.
				if (DBrs != null)
					DBrs.getStatement().close();
			}
			return res;
	}

	//Database retrieve based on input argument
	public static RegisteredNapi retrieve(DBConnection con, Hashtable htinput)
			throws SQLException
	{
		if (con != null && htinput != null)
		{
			// A local map is used, so this static form touches no object's shared htWhereClause.
			Hashtable htWhereClause = new Hashtable();
			RegisteredNapi el = null;

			// Key exists in the input Hashtable or not
			if (htinput.get(getColumnInfo ("IP_ADDRESS")) == null)
				throw new SQLException (" ERROR: key IP_ADDRESS not found");
			else
				htWhereClause.put(getColumnInfo ("IP_ADDRESS"), htinput.get(getColumnInfo ("IP_ADDRESS")));

			if (htWhereClause.size() == 0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");

			DBResultSet DBrs = null;

			try
			{
				DBrs = DBQueryAssistant.performRetrieve("T_RES_REGISTERED_NAPI", con, htWhereClause, null);
				if (DBrs.next())
				{
					el = new RegisteredNapi ();
					el.setFields (con, DBrs);
				}
			}
			finally
			{
				if (DBrs != null)
					DBrs.getStatement().close();
			}
			// Returns null when no row matches, which callers must check before use.
			return el;
		}
		else
			throw new SQLException("ERROR invalid input");
	}

	//Database update based on values in htinput hashtable
	static public int update(DBConnection con, Hashtable htinput,
			Hashtable htWhereClause) throws SQLException
	{
		// There is no key check here: the caller's WHERE map alone decides which rows change and
		// may use any columns.
		if (con != null && htinput != null && htWhereClause != null)
				return DBQueryAssistant.performUpdate("T_RES_REGISTERED_NAPI", con, htinput, htWhereClause);
		else
			throw new SQLException("ERROR invalid input");
	}

	//Database delete based on values in htWhereClause hashtable
	static public int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
	{
		// As with the static update, the caller's WHERE map is used as given, with no IP_ADDRESS
		// requirement.
		if (con != null && htWhereClause != null)
				return DBQueryAssistant.performDelete("T_RES_REGISTERED_NAPI", con, htWhereClause);
		else
			throw new SQLException("ERROR invalid input");
	}

	//Method to set the attribute values from the result set
	@Override
	public void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
	{
		// All seventeen columns are read by name and pushed through the setters. Both retrieve
		// methods and both cursor accessors rely on this to fill an object from the current row.
		setNapiId(DBrs.getInt("NAPI_ID"));
		setProbingAgentId(DBrs.getInt("PROBING_AGENT_ID"));
		setStatus(DBrs.getShort("STATUS"));
		setStatusTimestamp (DBrs.getTimestamp("STATUS_TIMESTAMP"));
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
	}

}
