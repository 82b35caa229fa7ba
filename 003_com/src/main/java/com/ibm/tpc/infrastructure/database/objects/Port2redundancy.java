/*
 * Maps rows of the T_RES_PORT2REDUNDANCY table, keyed by PORT_ID, REDUNDANCY_ID and SUBSYSTEM_ID
 * together, to objects, and runs insert, update, delete and retrieve on it through
 * DBQueryAssistant. The methods that take only a connection build their column and where maps from
 * the object's own fields, and treat Integer.MIN_VALUE in an id as a missing key. The Hashtable
 * overloads take values the caller has keyed by getColumnInfo results. Instance methods clear and
 * refill the inherited htColsAndValues and htWhereClause maps, so calls on one object share that
 * state. Rows read back are copied into fields by setFields, which the cursor and both retrieve
 * methods use.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResPort2redundancyTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

public class Port2redundancy extends TResPort2redundancyTable
{
	// CURSOR CLASS
	
	public static class Port2redundancyCursor extends DBCursor
	{
		/**
		 * Reused by getAttributes, so every call overwrites this one object; a caller that keeps
		 * the result across rows sees it change, while getObject returns a new object each time.
		 */
		private Port2redundancy element = new Port2redundancy ();
		private DBConnection con;
		//	Create a new cursor on the table
		public Port2redundancyCursor (DBConnection con, Hashtable htWhereClause, Vector columns)throws SQLException
		{
			// DBCursor gets the table name, where clause and column list and holds the result set
			// as DBrs.
			super ("T_RES_PORT2REDUNDANCY", con, htWhereClause, columns);
			// Kept so setFields can be handed the same connection for each row.
			this.con = con;

		}

		public Port2redundancy getObject () throws SQLException
		{
			Port2redundancy el = null;
			// A null DBrs gives null rather than an empty object.
			if (DBrs != null) 
			{
				el = new Port2redundancy ();
				el.setFields (con, DBrs);
			}
			return el;
		}

		public Port2redundancy getAttributes () throws SQLException
		{
			if (DBrs != null) 
			{
				element.setFields (con, DBrs);
				return element;
			}
			else
				return null;
		}

	} // end class

	/**
	 * Static entry point that builds a cursor from a where map and a column list.
	 */
	public static Port2redundancyCursor getCursor (DBConnection con, Hashtable htWhereClause, Vector columns)throws SQLException
	{
		return new Port2redundancyCursor (con, htWhereClause, columns);
	}

	// Constructors

	public Port2redundancy ()
	{
		// Runs clear so every field starts from the values clear sets.
		clear ();
	}

	public Port2redundancy (int PortId, int RedundancyId, int SubsystemId, Timestamp UpdateTimestamp)
	{
		// clear runs first, then all four fields are overwritten with the given values.
		clear ();
		m_PortId = PortId;
		m_RedundancyId = RedundancyId;
		m_SubsystemId = SubsystemId;
		m_UpdateTimestamp = UpdateTimestamp;
	}

	private void setNonKeyValues (Hashtable htColsAndValues)
	{
		// The timestamp is added only when it is not the DBConstants.INVALID_TIMESTAMP_VALUE
		// object, so an unset timestamp leaves the column out of the statement.
		if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE)
			htColsAndValues.put (getColumnInfo ("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
	}

	/**
	 * Each key is checked before it is stored, so the first id still at Integer.MIN_VALUE throws
	 * and nothing is inserted. Keys go in as strings, for example port 7 as "7", and the timestamp
	 * as a Timestamp.
	 */
	public boolean insert (DBConnection con) throws SQLException
	{
		boolean res = false;
		htColsAndValues.clear ();
		if (m_PortId == Integer.MIN_VALUE)
			throw new SQLException ("ERROR: key PORT_ID not found");
		htColsAndValues.put (getColumnInfo ("PORT_ID"), String.valueOf (m_PortId));

		if (m_RedundancyId == Integer.MIN_VALUE)
			throw new SQLException ("ERROR: key REDUNDANCY_ID not found");
		htColsAndValues.put (getColumnInfo ("REDUNDANCY_ID"), String.valueOf (m_RedundancyId));

		if (m_SubsystemId == Integer.MIN_VALUE)
			throw new SQLException ("ERROR: key SUBSYSTEM_ID not found");
		htColsAndValues.put (getColumnInfo ("SUBSYSTEM_ID"), String.valueOf (m_SubsystemId));

		setNonKeyValues (htColsAndValues);
		res = DBQueryAssistant.performInsert ("T_RES_PORT2REDUNDANCY", con, htColsAndValues);
		return res;
	} // end insert

	/**
	 * Only checks that the three key columns are present; htinput is then passed unchanged, with
	 * any other columns the caller put in it.
	 */
	public boolean insert (DBConnection con, Hashtable htinput) throws SQLException
	{
		boolean res = false;
		if (con == null || htinput == null)
			throw new SQLException ("ERROR invalid input");
		if (htinput.get (getColumnInfo ("PORT_ID")) == null)
		{
			throw new SQLException (" ERROR: key PORT_ID not found");
		}
		if (htinput.get (getColumnInfo ("REDUNDANCY_ID")) == null)
		{
			throw new SQLException (" ERROR: key REDUNDANCY_ID not found");
		}
		if (htinput.get (getColumnInfo ("SUBSYSTEM_ID")) == null)
		{
			throw new SQLException (" ERROR: key SUBSYSTEM_ID not found");
		}
		res = DBQueryAssistant.performInsert ("T_RES_PORT2REDUNDANCY", con, htinput);
		return res;
	} // end insert

	/**
	 * The three ids form the where clause, and only UPDATE_TIMESTAMP, when set, goes into the set
	 * map; the key columns themselves are never changed by this method.
	 */
	public int update (DBConnection con) throws SQLException
	{
		int iCount = 0;
	
		htColsAndValues.clear ();
		htWhereClause.clear ();
		if (m_PortId == Integer.MIN_VALUE)
			throw new SQLException ("ERROR: key PORT_ID not found");
		htWhereClause.put (getColumnInfo ("PORT_ID"), String.valueOf (m_PortId));

		if (m_RedundancyId == Integer.MIN_VALUE)
			throw new SQLException ("ERROR: key REDUNDANCY_ID not found");
		htWhereClause.put (getColumnInfo ("REDUNDANCY_ID"), String.valueOf (m_RedundancyId));

		if (m_SubsystemId == Integer.MIN_VALUE)
			throw new SQLException ("ERROR: key SUBSYSTEM_ID not found");
		htWhereClause.put (getColumnInfo ("SUBSYSTEM_ID"), String.valueOf (m_SubsystemId));

		setNonKeyValues (htColsAndValues);
		if (htWhereClause.size () == 0)
			throw new SQLException ("Method does not work as no primary keys are specified for this table");
		// Returns the count that performUpdate reports.
		iCount = DBQueryAssistant.performUpdate ("T_RES_PORT2REDUNDANCY", con, htColsAndValues, htWhereClause);
		return iCount;
	} // end update

	/**
	 * The where clause is copied from the key entries of htinput, but the whole of htinput is also
	 * the set map, so the key columns are written back with the same values they are matched on.
	 */
	public int update (DBConnection con, Hashtable htinput) throws SQLException
	{
		int iCount = 0;
		if (con == null || htinput == null)
			throw new SQLException ("ERROR invalid input");
		htWhereClause.clear ();
		if (htinput.get (getColumnInfo ("PORT_ID")) == null)
		{
			throw new SQLException (" ERROR: key PORT_ID not found");
		}
		htWhereClause.put (getColumnInfo ("PORT_ID"), htinput.get (getColumnInfo ("PORT_ID")));
		if (htinput.get (getColumnInfo ("REDUNDANCY_ID")) == null)
		{
			throw new SQLException (" ERROR: key REDUNDANCY_ID not found");
		}
		htWhereClause.put (getColumnInfo ("REDUNDANCY_ID"), htinput.get (getColumnInfo ("REDUNDANCY_ID")));
		if (htinput.get (getColumnInfo ("SUBSYSTEM_ID")) == null)
		{
			throw new SQLException (" ERROR: key SUBSYSTEM_ID not found");
		}
		htWhereClause.put (getColumnInfo ("SUBSYSTEM_ID"), htinput.get (getColumnInfo ("SUBSYSTEM_ID")));
		if (htWhereClause.size () == 0)
			throw new SQLException ("Method does not work as no primary keys are specified for this table");
		iCount = DBQueryAssistant.performUpdate ("T_RES_PORT2REDUNDANCY", con, htinput, htWhereClause);
		return iCount;
	} // end update

	/**
	 * The three ids must all be set; they form the where clause, so only the row with this exact
	 * key combination is removed.
	 */
	public int delete (DBConnection con) throws SQLException
	{
		int count = 0;
		htWhereClause.clear ();
		if (m_PortId == Integer.MIN_VALUE)
			throw new SQLException ("ERROR: key PORT_ID not found");
		htWhereClause.put (getColumnInfo ("PORT_ID"), String.valueOf (m_PortId));

		if (m_RedundancyId == Integer.MIN_VALUE)
			throw new SQLException ("ERROR: key REDUNDANCY_ID not found");
		htWhereClause.put (getColumnInfo ("REDUNDANCY_ID"), String.valueOf (m_RedundancyId));

		if (m_SubsystemId == Integer.MIN_VALUE)
			throw new SQLException ("ERROR: key SUBSYSTEM_ID not found");
		htWhereClause.put (getColumnInfo ("SUBSYSTEM_ID"), String.valueOf (m_SubsystemId));

		if (htWhereClause.size () == 0)
			throw new SQLException ("Method does not work as no primary keys are specified for this table");
		count = DBQueryAssistant.performDelete ("T_RES_PORT2REDUNDANCY", con, htWhereClause);
		return count;
	} // end delete 

	/**
	 * Only the three key entries of htinput are used; any other columns in it are ignored.
	 */
	public int delete (DBConnection con, Hashtable htinput) throws SQLException
	{
		int count = 0;
		if (con == null || htinput == null)
			throw new SQLException ("ERROR invalid input");

		htWhereClause.clear ();
		if (htinput.get (getColumnInfo ("PORT_ID")) == null)
		{
			throw new SQLException (" ERROR: key PORT_ID not found");
		}
		htWhereClause.put (getColumnInfo ("PORT_ID"), htinput.get (getColumnInfo ("PORT_ID")));
		if (htinput.get (getColumnInfo ("REDUNDANCY_ID")) == null)
		{
			throw new SQLException (" ERROR: key REDUNDANCY_ID not found");
		}
		htWhereClause.put (getColumnInfo ("REDUNDANCY_ID"), htinput.get (getColumnInfo ("REDUNDANCY_ID")));
		if (htinput.get (getColumnInfo ("SUBSYSTEM_ID")) == null)
		{
			throw new SQLException (" ERROR: key SUBSYSTEM_ID not found");
		}
		htWhereClause.put (getColumnInfo ("SUBSYSTEM_ID"), htinput.get (getColumnInfo ("SUBSYSTEM_ID")));
		if (htWhereClause.size () == 0)
			throw new SQLException ("Method does not work as no primary keys are specified for this table");
		count = DBQueryAssistant.performDelete ("T_RES_PORT2REDUNDANCY", con, htWhereClause);
		return count;
	} // end delete 

	/**
	 * Loads this object from the first row matching its three ids and returns true; with no match
	 * it returns false and leaves the fields as they were.
	 */
	public boolean retrieve (DBConnection con) throws SQLException
	{
		htWhereClause.clear ();
		if (m_PortId == Integer.MIN_VALUE)
			throw new SQLException ("ERROR: key PORT_ID not found");
		htWhereClause.put (getColumnInfo ("PORT_ID"), String.valueOf (m_PortId));

		if (m_RedundancyId == Integer.MIN_VALUE)
			throw new SQLException ("ERROR: key REDUNDANCY_ID not found");
		htWhereClause.put (getColumnInfo ("REDUNDANCY_ID"), String.valueOf (m_RedundancyId));

		if (m_SubsystemId == Integer.MIN_VALUE)
			throw new SQLException ("ERROR: key SUBSYSTEM_ID not found");
		htWhereClause.put (getColumnInfo ("SUBSYSTEM_ID"), String.valueOf (m_SubsystemId));

		if (htWhereClause.size () == 0)
			throw new SQLException ("Method does not work as no primary keys are specified for this table");
		DBResultSet DBrs = null;
		boolean res = false;
		try
		{
			DBrs = DBQueryAssistant.performRetrieve ("T_RES_PORT2REDUNDANCY", con, htWhereClause, null);
			// Only the first row is read; any further rows are not looked at.
			if (DBrs.next ())
			{
				setFields (con, DBrs);
				res = true;
			}
		}
		finally
		{
			// Closing the statement in finally frees it even when next or setFields throws.
			if (DBrs != null)
				DBrs.getStatement ().close ();
		}
		return res;
	} //end retrieve

	/**
	 * Builds a local where map instead of the shared field, since a static method has no instance;
	 * returns a new object for the first match or null when none matches.
	 */
	public static Port2redundancy retrieve (DBConnection con, Hashtable htinput) throws SQLException
	{
		Hashtable htWhereClause = new Hashtable ();
		if (con == null || htinput == null)
			throw new SQLException ("ERROR invalid input");
		Port2redundancy el = null;
		if (htinput.get (getColumnInfo ("PORT_ID")) == null)
		{
			throw new SQLException (" ERROR: key PORT_ID not found");
		}
		htWhereClause.put (getColumnInfo ("PORT_ID"), htinput.get (getColumnInfo ("PORT_ID")));
		if (htinput.get (getColumnInfo ("REDUNDANCY_ID")) == null)
		{
			throw new SQLException (" ERROR: key REDUNDANCY_ID not found");
		}
		htWhereClause.put (getColumnInfo ("REDUNDANCY_ID"), htinput.get (getColumnInfo ("REDUNDANCY_ID")));
		if (htinput.get (getColumnInfo ("SUBSYSTEM_ID")) == null)
		{
			throw new SQLException (" ERROR: key SUBSYSTEM_ID not found");
		}
		htWhereClause.put (getColumnInfo ("SUBSYSTEM_ID"), htinput.get (getColumnInfo ("SUBSYSTEM_ID")));
		if (htWhereClause.size () == 0)
			throw new SQLException ("Method does not work as no primary keys are specified for this table");
		DBResultSet DBrs = null;
		try
		{
			DBrs = DBQueryAssistant.performRetrieve ("T_RES_PORT2REDUNDANCY", con, htWhereClause, null);
			// The object is created only after a row is found, so a miss returns null instead of
			// an empty object.
			if (DBrs.next ())
			{
				el = new Port2redundancy ();
				el.setFields (con, DBrs);
			}
		}
		finally
		{
			if (DBrs != null)
				DBrs.getStatement ().close ();
		}
		return el;
	} // end retrieve


	/**
	 * Unlike the instance overloads, this checks no key columns: whatever htWhereClause holds is
	 * passed straight to performUpdate, so it can touch many rows.
	 */
	public static int update (DBConnection con, Hashtable htinput,
							  Hashtable htWhereClause) throws SQLException
	{
		int iCount = 0;
		if (con == null || htinput == null || htWhereClause == null)
			throw new SQLException ("ERROR invalid input");
		iCount = DBQueryAssistant.performUpdate ("T_RES_PORT2REDUNDANCY", con, htinput, htWhereClause);
		return iCount;
	} // end update

	/**
	 * Deletes every row matching the caller's where map, with no key check, and returns the count
	 * from performDelete.
	 */
	public static int deletes (DBConnection con, Hashtable htWhereClause) throws SQLException
	{
		int count;
		if (con == null || htWhereClause == null)
			throw new SQLException ("ERROR invalid input");
		count = DBQueryAssistant.performDelete ("T_RES_PORT2REDUNDANCY", con, htWhereClause);
		return count;
	} // end deletes

	/**
	 * Copies all four columns by name through the setters; the connection parameter is not read
	 * here.
	 */
	protected void setFields (DBConnection con, DBResultSet DBrs) throws SQLException
	{
		setPortId (DBrs.getInt ("PORT_ID"));
		setRedundancyId (DBrs.getInt ("REDUNDANCY_ID"));
		setSubsystemId (DBrs.getInt ("SUBSYSTEM_ID"));
		setUpdateTimestamp (DBrs.getTimestamp ("UPDATE_TIMESTAMP"));
	}
}
