/*
 * Maps rows of the T_RES_IP_ADDRESSES table to objects and back, with OBJECT_ID, IP_ADDRESS and
 * NETWORK_NAME together naming a row. The instance methods insert, update, delete and retrieve
 * build column-to-value Hashtables from the object's fields and hand them to DBQueryAssistant.
 * Each throws SQLException, before any SQL runs, when a key field still holds its unset marker.
 * The Hashtable overloads run the same key checks on a caller's map instead. setFields copies a
 * result row into the fields and is shared by retrieve and the nested cursor, which walks a
 * filtered query row by row. htColsAndValues and htWhereClause are inherited instance maps that
 * each call clears and refills, so concurrent calls on one object would mix their entries.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResIpAddressesTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class IpAddresses extends TResIpAddressesTable 
{
	/**
	 * Cursor over the T_RES_IP_ADDRESSES rows matching htWhereClause; the DBCursor base holds the
	 * current row in DBrs, and the two getters turn that row into an IpAddresses.
	 */
	public static class IpAddressesCursor extends DBCursor
	{
		/**
		 * Reused by getAttributes for every row, so it holds whichever row was read last.
		 */
		private IpAddresses element = new IpAddresses();
		/**
		 * Kept because setFields needs the connection for each row.
		 */
		private DBConnection con;

		public IpAddressesCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
				throws SQLException
		{
			super("T_RES_IP_ADDRESSES", con, htWhereClause, columns);
			this.con = con;
		}

		/**
		 * Builds a new object on each call, so a result stays valid after the cursor moves on;
		 * returns null when the base has no result set.
		 */
		public IpAddresses getObject() throws SQLException
		{
			IpAddresses el = null;
			
			if (DBrs != null)
			{
				el = new IpAddresses();
				el.setFields(con, DBrs);
			}
			return el;
		}
		/**
		 * Refills and returns the same element each time, which saves an allocation per row but
		 * overwrites any earlier result a caller still holds.
		 */
		public IpAddresses getAttributes() throws SQLException
		{
			if (DBrs != null)
			{
				element.setFields(con, DBrs);
				return element;
			}
			else
			{
				return null;
			}
		}
	}

	public static IpAddressesCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
			throws SQLException
	{
		return new IpAddressesCursor(con, htWhereClause, columns);
	}

	public IpAddresses()
	{
		clear();
	}

	/**
	 * The three key fields must be given here, or set later, for insert, update, delete and
	 * retrieve to pass their checks; clear() runs first so the other fields start from its values.
	 */
	public IpAddresses(int ObjectId, short ObjectType, String IpAddress, String IpAddressEndRange, String NetworkName)
	{
		clear();
		m_ObjectId = ObjectId;
		m_ObjectType = ObjectType;
		m_IpAddress = IpAddress;
		m_IpAddressEndRange = IpAddressEndRange;
		m_NetworkName = NetworkName;
	}

	/**
	 * Adds only the non-key columns whose fields differ from their unset markers, so an update
	 * leaves columns the caller never set unchanged in the row. -32768 (Short.MIN_VALUE) marks
	 * OBJECT_TYPE as unset, so that value itself can never be written.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues)
	{
		// check fields for Null values
		
		if (m_ObjectType != -32768)
		{
			htColsAndValues.put(getColumnInfo("OBJECT_TYPE"), String.valueOf(m_ObjectType));
		}
		// The marker is compared with ==, so only the DBConstants object itself counts as unset,
		// not a string that merely equals it.
		if (m_IpAddressEndRange != DBConstants.INVALID_STRING_VALUE)
		{
			htColsAndValues.put(getColumnInfo("IP_ADDRESS_END_RANGE"), m_IpAddressEndRange);
		}
	}

	/**
	 * Clears the shared map, checks each key field and adds it, then adds the set non-key columns.
	 * Numbers go in as strings, so ObjectId 42 is stored as "42".
	 */
	@Override
	public boolean insert(DBConnection con) throws SQLException
	{
		// delete any old data
		htColsAndValues.clear();

		// check fields for Null values
		if (m_ObjectId == Integer.MIN_VALUE) 
		{
			throw new SQLException("ERROR: key OBJECT_ID not found");
		}
		htColsAndValues.put(getColumnInfo("OBJECT_ID"), String.valueOf(m_ObjectId));
		if (m_IpAddress == DBConstants.INVALID_STRING_VALUE) 
		{
			throw new SQLException("ERROR: key IP_ADDRESS not found");
		}
		htColsAndValues.put(getColumnInfo("IP_ADDRESS"), m_IpAddress);
		if (m_NetworkName == DBConstants.INVALID_STRING_VALUE) 
		{
			throw new SQLException("ERROR: key NETWORK_NAME not found");
		}
		htColsAndValues.put(getColumnInfo("NETWORK_NAME"), m_NetworkName);

		setNonKeyValues(htColsAndValues);

		return DBQueryAssistant.performInsert("T_RES_IP_ADDRESSES", con, htColsAndValues);
	}

	/**
	 * Inserts the caller's map as given and checks only that the three key columns are present;
	 * its keys must match what getColumnInfo returns, or the lookups find nothing.
	 */
	@Override
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
	{
		if((con == null) || (htinput == null)){
			throw new SQLException("ERROR invalid input");
		}
		// check fields for Null values
		if (htinput.get(getColumnInfo("OBJECT_ID")) == null) 
			throw new SQLException(" ERROR: key OBJECT_ID not found");
		if (htinput.get(getColumnInfo("IP_ADDRESS")) == null) 
			throw new SQLException(" ERROR: key IP_ADDRESS not found");
		if (htinput.get(getColumnInfo("NETWORK_NAME")) == null) 
			throw new SQLException(" ERROR: key NETWORK_NAME not found");
		return DBQueryAssistant.performInsert("T_RES_IP_ADDRESSES", con, htinput);
	}

	/**
	 * Key fields go only into the where clause and set non-key fields only into the set list, so
	 * this method never changes a row's key.
	 */
	@Override
	public int update(DBConnection con) throws SQLException
	{
		htColsAndValues.clear();
		htWhereClause.clear();

		// check fields for Null values
		if (m_ObjectId == Integer.MIN_VALUE)
		{
			throw new SQLException("ERROR: key OBJECT_ID not found");
		}
		htWhereClause.put(getColumnInfo("OBJECT_ID"), String.valueOf(m_ObjectId));
		if (m_IpAddress == DBConstants.INVALID_STRING_VALUE)
		{
			throw new SQLException("ERROR: key IP_ADDRESS not found");
		}
		htWhereClause.put(getColumnInfo("IP_ADDRESS"), m_IpAddress);
		if (m_NetworkName == DBConstants.INVALID_STRING_VALUE)
		{
			throw new SQLException("ERROR: key NETWORK_NAME not found");
		}
		htWhereClause.put(getColumnInfo("NETWORK_NAME"), m_NetworkName);

		setNonKeyValues(htColsAndValues);

		// if there are no key(where) clauses in this execution throw
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		return DBQueryAssistant.performUpdate("T_RES_IP_ADDRESSES", con, htColsAndValues, htWhereClause);
	}

	/**
	 * The whole htinput, keys included, becomes the set list while its three key values are copied
	 * into the where clause, so the key columns are written back with the values they were matched
	 * on.
	 */
	@Override
	public int update(DBConnection con, Hashtable htinput) throws SQLException
	{
		if((con == null) || (htinput == null)){
			throw new SQLException("ERROR invalid input");
		}
		htWhereClause.clear();
		// check fields for Null values
		if (htinput.get(getColumnInfo("OBJECT_ID")) == null) 
			throw new SQLException(" ERROR: key OBJECT_ID not found");
		else
			htWhereClause.put(getColumnInfo("OBJECT_ID"), htinput.get(getColumnInfo("OBJECT_ID")));
		if (htinput.get(getColumnInfo("IP_ADDRESS")) == null) 
			throw new SQLException(" ERROR: key IP_ADDRESS not found");
		else
			htWhereClause.put(getColumnInfo("IP_ADDRESS"), htinput.get(getColumnInfo("IP_ADDRESS")));
		if (htinput.get(getColumnInfo("NETWORK_NAME")) == null) 
			throw new SQLException(" ERROR: key NETWORK_NAME not found");
		else
			htWhereClause.put(getColumnInfo("NETWORK_NAME"), htinput.get(getColumnInfo("NETWORK_NAME")));

		// if there are no key(where) clauses in this execution throw
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performUpdate("T_RES_IP_ADDRESSES", con, htinput, htWhereClause);
	}

	/**
	 * Deletes the row named by the object's three key fields and returns the count from
	 * performDelete.
	 */
	@Override
	public int delete(DBConnection con) throws SQLException
	{
		htWhereClause.clear();

		// check fields for Null values
		if (m_ObjectId == Integer.MIN_VALUE)
		{
			throw new SQLException("ERROR: key OBJECT_ID not found");
		}
		htWhereClause.put(getColumnInfo("OBJECT_ID"), String.valueOf(m_ObjectId));
		if (m_IpAddress == DBConstants.INVALID_STRING_VALUE)
		{
			throw new SQLException("ERROR: key IP_ADDRESS not found");
		}
		htWhereClause.put(getColumnInfo("IP_ADDRESS"), m_IpAddress);
		if (m_NetworkName == DBConstants.INVALID_STRING_VALUE)
		{
			throw new SQLException("ERROR: key NETWORK_NAME not found");
		}
		htWhereClause.put(getColumnInfo("NETWORK_NAME"), m_NetworkName);

		// if there are no key(where) clauses in this execution throw
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		return DBQueryAssistant.performDelete("T_RES_IP_ADDRESSES", con, htWhereClause);
	}

	/**
	 * Only the three key entries of htinput reach the delete; any other entries are ignored.
	 */
	@Override
	public int delete(DBConnection con, Hashtable htinput) throws SQLException
	{
		if((con == null) || (htinput == null)){
			throw new SQLException("ERROR invalid input");
		}
		htWhereClause.clear();
		// check fields for Null values
		if (htinput.get(getColumnInfo("OBJECT_ID")) == null) 
			throw new SQLException(" ERROR: key OBJECT_ID not found");
		else
			htWhereClause.put(getColumnInfo("OBJECT_ID"), htinput.get(getColumnInfo("OBJECT_ID")));
		if (htinput.get(getColumnInfo("IP_ADDRESS")) == null) 
			throw new SQLException(" ERROR: key IP_ADDRESS not found");
		else
			htWhereClause.put(getColumnInfo("IP_ADDRESS"), htinput.get(getColumnInfo("IP_ADDRESS")));
		if (htinput.get(getColumnInfo("NETWORK_NAME")) == null) 
			throw new SQLException(" ERROR: key NETWORK_NAME not found");
		else
			htWhereClause.put(getColumnInfo("NETWORK_NAME"), htinput.get(getColumnInfo("NETWORK_NAME")));

		// if there are no key(where) clauses in this execution throw
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performDelete("T_RES_IP_ADDRESSES", con, htWhereClause);
	}

	/**
	 * Loads the matching row into this object and returns true. When no row matches it returns
	 * false and leaves the fields as they were.
	 */
	@Override
	public boolean retrieve(DBConnection con) throws SQLException
	{
		htWhereClause.clear();
		// check fields for Null values
		if (m_ObjectId == Integer.MIN_VALUE)
		{
			throw new SQLException("ERROR: key OBJECT_ID not found");
		}
		htWhereClause.put(getColumnInfo("OBJECT_ID"), String.valueOf(m_ObjectId));
		if (m_IpAddress == DBConstants.INVALID_STRING_VALUE)
		{
			throw new SQLException("ERROR: key IP_ADDRESS not found");
		}
		htWhereClause.put(getColumnInfo("IP_ADDRESS"), m_IpAddress);
		if (m_NetworkName == DBConstants.INVALID_STRING_VALUE)
		{
			throw new SQLException("ERROR: key NETWORK_NAME not found");
		}
		htWhereClause.put(getColumnInfo("NETWORK_NAME"), m_NetworkName);

		// if there are no key(where) clauses in this execution throw
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		DBResultSet DBrs = null;
		boolean res = false;
		try
		{
			DBrs = DBQueryAssistant.performRetrieve("T_RES_IP_ADDRESSES", con, htWhereClause, null);			
			// Only the first matching row is read.
			if (DBrs.next()) 
			{
				setFields(con, DBrs);
				res = true;
			}
		}
		finally
		{
			// Closing in finally releases the statement even when next or setFields throws; the
			// null check covers a failure inside performRetrieve itself.
			if (DBrs != null)
			{
				DBrs.getStatement().close();
			}
		}
		return res;
	}

	/**
	 * Static form of retrieve that builds a local where clause from htinput, having no instance
	 * maps, and returns a new object, or null when nothing matches.
	 */
	public static IpAddresses retrieve(DBConnection con, Hashtable htinput) throws SQLException
	{
		if((con == null) || (htinput == null)){
			throw new SQLException("ERROR invalid input");
		}

		Hashtable htWhereClause = new Hashtable();
		IpAddresses el = null;
		// check fields for Null values
		if (htinput.get(getColumnInfo("OBJECT_ID")) == null) 
			throw new SQLException(" ERROR: key OBJECT_ID not found");
		else
			htWhereClause.put(getColumnInfo("OBJECT_ID"), htinput.get(getColumnInfo("OBJECT_ID")));
		if (htinput.get(getColumnInfo("IP_ADDRESS")) == null) 
			throw new SQLException(" ERROR: key IP_ADDRESS not found");
		else
			htWhereClause.put(getColumnInfo("IP_ADDRESS"), htinput.get(getColumnInfo("IP_ADDRESS")));
		if (htinput.get(getColumnInfo("NETWORK_NAME")) == null) 
			throw new SQLException(" ERROR: key NETWORK_NAME not found");
		else
			htWhereClause.put(getColumnInfo("NETWORK_NAME"), htinput.get(getColumnInfo("NETWORK_NAME")));

		// if there are no key(where) clauses in this execution throw
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		DBResultSet DBrs = null;		
		try
		{
			DBrs = DBQueryAssistant.performRetrieve("T_RES_IP_ADDRESSES", con, htWhereClause, null);		
			if (DBrs.next()) 
			{
				el = new IpAddresses();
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

	/**
	 * Passes the caller's set and where maps on unchecked apart from null, so the where map alone
	 * decides which rows change.
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException
	{
		if((con == null) || (htinput == null) || (htWhereClause == null)){
			throw new SQLException("ERROR invalid input");
		}
		return DBQueryAssistant.performUpdate("T_RES_IP_ADDRESSES", con, htinput, htWhereClause);
	}

	/**
	 * No key columns are required here, so the caller's where map decides how many rows are
	 * deleted.
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
	{
		if((con == null) || (htWhereClause == null)){
			throw new SQLException("ERROR invalid input");
		}
		return DBQueryAssistant.performDelete("T_RES_IP_ADDRESSES", con, htWhereClause);
	}

	/**
	 * Precondition: DBrs sits on a row, which retrieve ensures with next() and the cursor through
	 * its base; every column is read by name, so the column order of the query does not matter.
	 */
	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
	{
		// set all the instance variables from the current row
		setObjectId(DBrs.getInt("OBJECT_ID"));
		setObjectType(DBrs.getShort("OBJECT_TYPE"));
		setIpAddress(DBrs.getString("IP_ADDRESS"));
		setIpAddressEndRange(DBrs.getString("IP_ADDRESS_END_RANGE"));
		setNetworkName(DBrs.getString("NETWORK_NAME"));
	}


}
