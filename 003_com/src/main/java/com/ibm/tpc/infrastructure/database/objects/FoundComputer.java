package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TFoundComputerTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/** Class FoundComputer definition
 *      information about found computers
 */
public class FoundComputer extends TFoundComputerTable
{
	public static class FoundComputerCursor extends DBCursor
	{
		/**
		 * The shared element is created once per cursor and reused by getAttributes.
		 */
		private FoundComputer element = new FoundComputer();
		private DBConnection con;
		public FoundComputerCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
		{
			super("T_FOUND_COMPUTER", con, htWhereClause, columns);
			this.con = con;
		}
		public FoundComputer getObject() throws SQLException
		{
			FoundComputer el = null;
			if (DBrs != null)
			{
				// A new FoundComputer per call, so results can be kept after the cursor moves on.
				el = new FoundComputer();
				el.setFields(con, DBrs);
			}
			return el;
		}
		// reuse same instance of element - data overwritten at each call
		public FoundComputer getAttributes() throws SQLException
		{
			if (DBrs != null)
			{
				// The shared element is overwritten on every call, so a caller keeping it sees
				// only the latest row.
				element.setFields(con, DBrs);
				return element;
			}
			return null;
		}
	}
	public static FoundComputerCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
	{
		return new FoundComputerCursor(con, htWhereClause, columns);
	}
	// class contructor
	public FoundComputer()
	{
		super();
		clear();
	}
	/** constructor with mandatory arguments
	 * @param FoundComputerId null not allowed
	 * @param Name null not allowed
	 * @param DomainName null not allowed
	 * @param IpAddress null not allowed
	 * @param OsType null not allowed
	 * @param DiscoveryMethod null not allowed
	 * @param NameIsLocal null not allowed
	 * @param WhenDiscovered null not allowed
	 * @param TimesMissing null not allowed
	 */
	public FoundComputer(
				int FoundComputerId,
				String Name,
				String DomainName,
				String IpAddress,
				short OsType,
				short DiscoveryMethod,
				String NameIsLocal,
				Timestamp WhenDiscovered,
				short TimesMissing)
	{
		super();
		// clear runs before the assignments so it cannot overwrite the arguments.
		clear();
		m_FoundComputerId = FoundComputerId;
		m_Name = Name;
		m_DomainName = DomainName;
		m_IpAddress = IpAddress;
		m_OsType = OsType;
		m_DiscoveryMethod = DiscoveryMethod;
		m_NameIsLocal = NameIsLocal;
		m_WhenDiscovered = WhenDiscovered;
		m_TimesMissing = TimesMissing;
	}
	/** To set all non key columns into htColsAndValues hashtable
	 *   before calling an insert or an update method
	 *   @param htColsAndValues contains only nonprimary key
	 *                          columns and corresponding values
	 */
	private void setNonKeyValues(Hashtable htColsAndValues)
	{
		// This table has no key columns here, so FOUND_COMPUTER_ID is handled like any other value
		// and is written only when set.
		if (m_FoundComputerId != Integer.MIN_VALUE) 
		{
			htColsAndValues.put(FoundComputer.getColumnInfo("FOUND_COMPUTER_ID"), String.valueOf(m_FoundComputerId));
		}
		if (m_Name != DBConstants.INVALID_STRING_VALUE) 
		{
			htColsAndValues.put(FoundComputer.getColumnInfo("NAME"), m_Name);
		}
		if (m_DomainName != DBConstants.INVALID_STRING_VALUE) 
		{
			htColsAndValues.put(FoundComputer.getColumnInfo("DOMAIN_NAME"), m_DomainName);
		}
		if (m_IpAddress != DBConstants.INVALID_STRING_VALUE) 
		{
			htColsAndValues.put(FoundComputer.getColumnInfo("IP_ADDRESS"), m_IpAddress);
		}
		if (m_OsType != -32768) 
		{
			htColsAndValues.put(FoundComputer.getColumnInfo("OS_TYPE"), String.valueOf(m_OsType));
		}
		if (m_DiscoveryMethod != -32768) 
		{
			htColsAndValues.put(FoundComputer.getColumnInfo("DISCOVERY_METHOD"), String.valueOf(m_DiscoveryMethod));
		}
		if (m_NameIsLocal != DBConstants.INVALID_STRING_VALUE) 
		{
			htColsAndValues.put(FoundComputer.getColumnInfo("NAME_IS_LOCAL"), m_NameIsLocal);
		}
		if (m_WhenDiscovered != DBConstants.INVALID_TIMESTAMP_VALUE) 
		{
			// The timestamp is put as an object, not as a string like the numeric fields. Like the
			// strings, it counts as unset only when it is the DBConstants instance itself.
			htColsAndValues.put(FoundComputer.getColumnInfo("WHEN_DISCOVERED"), m_WhenDiscovered);
		}
		if (m_TimesMissing != -32768) 
		{
			htColsAndValues.put(FoundComputer.getColumnInfo("TIMES_MISSING"), String.valueOf(m_TimesMissing));
		}
	}
	/** To insert current object into database
	 *   @param con DBConnection must not be null
	 */
	@Override
	public boolean insert(DBConnection con) throws SQLException
	{
		htColsAndValues.clear();
		// There are no key checks here, so an object with every field unset gives an empty map to
		// performInsert.
		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_FOUND_COMPUTER", con, htColsAndValues);
	}
	/** To insert a given record into database
	 *   @param con DBConnection must not be null
	 *   @param htinput Hashtable must not be null,
	 *    fields to insert must have the same name as the columns and
	 *    their type as for the columns
	 *    n.b.: there is NO check made between the hashtable and the columns
	 */
	@Override
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
	{
		if (con != null &&  htinput != null)
		{
			// htinput is passed through without any check of its entries.
			return DBQueryAssistant.performInsert("T_FOUND_COMPUTER", con, htinput);
		}
		throw new SQLException("ERROR invalid input");
	}
	/** To update current object in database
	 *    the table has no primary keys, so this always fails
	 *    @param con DBConnection must not be null
	 *    @return number of updated records
	 */
	@Override
	public int update(DBConnection con) throws SQLException
	{
		htColsAndValues.clear();
		htWhereClause.clear();
		// Nothing adds to htWhereClause, so the exception below is raised before any statement
		// reaches the database.
		setNonKeyValues(htColsAndValues);
		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performUpdate("T_FOUND_COMPUTER", 
										con, htColsAndValues, htWhereClause);

	}
	/** To update record(s) in database
	 *    the table has no primary keys, so this always fails
	 *    @param con DBConnection must not be null
	 *    @param htinput Hashtable must not be null
	 *    @return number of updated records
	 */
	@Override
	public int update(DBConnection con, Hashtable htinput) throws SQLException
	{
		if (con != null && htinput != null)
		{
			// htinput is not used to build a WHERE clause, so the clause stays empty and the call
			// throws.
			htWhereClause.clear();
			if (htWhereClause.size() == 0)
			{
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			}
			return DBQueryAssistant.performUpdate("T_FOUND_COMPUTER", 
										con, htinput, htWhereClause);
		}
		throw new SQLException("ERROR invalid input");
	}
	/** To delete current object in database
	 *    the table has no primary keys, so this always fails
	 *    @param con DBConnection must not be null
	 *    @return number of deleted records
	 */
	@Override
	public int delete(DBConnection con) throws SQLException
	{
		htWhereClause.clear();
		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performDelete("T_FOUND_COMPUTER", 
											con, htWhereClause);
	}
	/** To delete record(s) in database
	 *    the table has no primary keys, so this always fails
	 *    @param con DBConnection must not be null
	 *    @param htinput Hashtable must not be null
	 *    @return number of deleted records
	 */
	@Override
	public int delete(DBConnection con, Hashtable htinput) throws SQLException
	{
		if (con != null && htinput != null)
		{
			htWhereClause.clear();
			if (htWhereClause.size() == 0)
			{
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			}
			return DBQueryAssistant.performDelete("T_FOUND_COMPUTER", 
											con, htWhereClause);
		}
		throw new SQLException("ERROR invalid input");
	}
	/**  To retrieve data for current object in database
	 *     the table has no primary keys, so this always fails
	 *     @param con DBConnection must not be null
	 *     @return true if data found, else false
	 */
	@Override
	public boolean retrieve(DBConnection con) throws SQLException
	{
		htWhereClause.clear();
		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		DBResultSet DBrs = null;
		boolean res = false;
		try 
		{
			DBrs = DBQueryAssistant.performRetrieve("T_FOUND_COMPUTER",
						con, htWhereClause, null);
			if (DBrs.next())
			{
				setFields(con, DBrs);
				res = true;
			}
		}
		finally
		{
			if (DBrs != null)
			{
				DBrs.getStatement().close();
			}
		}
		return res;
	}
	/**  To retrieve a record from database
	 *     the table has no primary keys, so this always fails
	 *     @param con DBConnection must not be null
	 *     @return FoundComputer object only if data found, else null
	 */
	public static FoundComputer retrieve(DBConnection con, Hashtable htinput) throws SQLException
	{
		if (con != null && htinput != null)
		{
			Hashtable htWhereClause = new Hashtable();
			FoundComputer el = null;
			// The map is freshly created and empty, so this throws before any query is run.
			if (htWhereClause.size() == 0)
			{
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			}
			DBResultSet DBrs = null;
			try 
			{
				DBrs = DBQueryAssistant.performRetrieve("T_FOUND_COMPUTER", 
													  con, htWhereClause, null);
				if (DBrs.next())
				{
					el = new FoundComputer();
					el.setFields(con, DBrs);
				}
			}
			finally
			{
				if (DBrs != null)
				{
					DBrs.getStatement().close();
				}
			}
			return el;
		}
		throw new SQLException("ERROR invalid input");
	}
	/** To update record(s) in database
	 *    n.b.: there is NO check made between the hashtable and the columns
	 *    @param con DBConnection must not be null
	 *    @param htinput new values
	 *    @param htWhereClause selection of the records to update
	 *    @return number of updated records
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException
	{
		if (con != null && htinput != null && htWhereClause != null)
		{
			// With no keys, this static form with an explicit htWhereClause is the way to change
			// existing rows.
			return DBQueryAssistant.performUpdate("T_FOUND_COMPUTER", con, htinput, htWhereClause);
		}
		throw new SQLException("ERROR invalid input");
	}
	/** To delete record(s) in database
	 *    @param con DBConnection must not be null
	 *    @param htWhereClause selection of the records to delete
	 *    @return number of deleted records
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
	{
		if (con != null && htWhereClause != null)
		{
			// Likewise, rows can be removed only through an explicit htWhereClause here.
			return DBQueryAssistant.performDelete("T_FOUND_COMPUTER", con, htWhereClause);
		}
		throw new SQLException("ERROR invalid input");
	}
	/** To retrieve data for current object in database
	 *     used internally by 'retrieve' definitions
	 *     @param con DBConnection must not be null
	 *     @param DBrs contains retrieved data
	 */
	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
	{
		// Every column is read by name, so the result set must contain all nine columns.
		setFoundComputerId(DBrs.getInt("FOUND_COMPUTER_ID"));
		setName(DBrs.getString("NAME"));
		setDomainName(DBrs.getString("DOMAIN_NAME"));
		setIpAddress(DBrs.getString("IP_ADDRESS"));
		setOsType(DBrs.getShort("OS_TYPE"));
		setDiscoveryMethod(DBrs.getShort("DISCOVERY_METHOD"));
		setNameIsLocal(DBrs.getString("NAME_IS_LOCAL"));
		setWhenDiscovered(DBrs.getTimestamp("WHEN_DISCOVERED"));
		setTimesMissing(DBrs.getShort("TIMES_MISSING"));
	}
}
