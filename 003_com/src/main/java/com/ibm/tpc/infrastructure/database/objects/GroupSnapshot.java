/*
 * Maps rows of the T_GROUP_SNAPSHOT table to objects and back, with insert, update, delete and
 * retrieve helpers that build column tables and hand them to DBQueryAssistant. Instance methods
 * take the three key columns CREATOR, NAME and SNAPSHOT_ID from the object's members, and take
 * non-key columns through setNonKeyValues, which skips any member still at its sentinel. The
 * Hashtable overloads take column values from the caller instead. Rows read back are copied into
 * members by setFields, which both retrieve forms and the nested cursor use. Instance methods
 * refill the inherited htColsAndValues and htWhereClause tables, so each call overwrites what the
 * previous one built.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TGroupSnapshotTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * 
 * This class provides database services for entity type T_GROUP_SNAPSHOT
 * 
 */
public class GroupSnapshot extends TGroupSnapshotTable
{
	/**
	 * Cursor for entity type T_GROUP_SNAPSHOT
	 * 
	 * @see com.ibm.tpc.infrastructure.database.DBCursor
	 */
	public static class GroupSnapshotCursor extends DBCursor
	{
		/**
		 * One object reused by getAttributes for every row, so each call overwrites the values the
		 * caller got from the previous call.
		 */
		private GroupSnapshot element = new GroupSnapshot();

		/**
		 * Kept because setFields takes the connection when it copies a row.
		 */
		private DBConnection con;

		public GroupSnapshotCursor (DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
		{
			// The table name is fixed here, and the caller's where clause and column list are
			// passed on unchanged to DBCursor.
			super ("T_GROUP_SNAPSHOT", con, htWhereClause, columns);
			this.con = con;
		}

		/**
		 * Returns the current element from the result set as a new object
		 * 
		 * @return GroupSnapshot, null when there are no more elements
		 * @throws SQLException
		 */
		public GroupSnapshot getObject () throws SQLException
		{
			// Stays null when the inherited DBrs is null, which is how the caller sees that no
			// element is available.
			GroupSnapshot el = null;

			if (DBrs != null)
			{
				// A fresh object per call, so results from earlier rows stay valid after the
				// cursor moves on, unlike getAttributes.
				el = new GroupSnapshot ();
				el.setFields (con, DBrs);
			}
			return el;
		}
		
		/**
		 * Returns the attributes of the current element in a reused object
		 *
		 * @return GroupSnapshot, null when there are no more elements
		 * @throws SQLException 
		 */
		public GroupSnapshot getAttributes() throws SQLException
		{
			if(DBrs != null)
			{
				// No allocation per row; a caller that needs to keep a row must copy it before the
				// next call.
				element.setFields(con, DBrs);
				return element;
			}
			
			return null;
		}
	}
	
	static public GroupSnapshotCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
	{
		// Plain factory that builds the cursor in the same way as the public constructor.
		return new GroupSnapshotCursor (con, htWhereClause, columns);
	}
	/**
	 * Default constructor
	 */
	public GroupSnapshot ()
	{
		super ();
		// Runs clear() from the table class before any field is set; the other constructor relies
		// on this order by calling this() first.
		clear ();
	}

	/**
	 * Constructor with member variables as its arguments
	 */
	public GroupSnapshot (int SnapshotId, int SnapshotToId, int GroupId, String Creator, String Name, String Description,
			double LastModified, String LastModUser, String ShareMode, short GroupType, int Flags,
			short PropagatedStatus, String UserAttrib1, String UserAttrib2, String UserAttrib3, 
			short AckStatus)
	{
		// Must come first so that every explicitly passed value overwrites what clear() set, and
		// not the other way round.
		this ();

		m_SnapshotId		= SnapshotId;
		m_SnapshotToId	= SnapshotToId;
		m_GroupId		= GroupId;
		m_Creator		= Creator;
		m_Name			= Name;
		m_Description		= Description;
		m_LastModified	= LastModified;
		m_LastModUser		= LastModUser;
		m_ShareMode		= ShareMode;
		m_GroupType		= GroupType;
		m_Flags			= Flags;
		m_PropagatedStatus	= PropagatedStatus;
		m_UserAttrib1		= UserAttrib1;
		m_UserAttrib2		= UserAttrib2;
		m_UserAttrib3		= UserAttrib3;
		m_AckStatus 			= AckStatus;
	}

	/**
	 * Copies the thirteen non-key members into the given table, leaving out CREATOR, NAME and
	 * SNAPSHOT_ID. A member equal to its sentinel is skipped, so that column is not written and an
	 * update leaves its stored value alone. Example: with m_Flags = 5 and m_GroupType still
	 * Short.MIN_VALUE, FLAGS maps to the string "5" and GROUP_TYPE gets no entry.
	 */
	private void setNonKeyValues (Hashtable htColsAndValues)
	{
		// Numbers are stored as strings here, while the key SNAPSHOT_ID is put as a boxed Integer
		// by the callers.
		if (m_SnapshotToId != Integer.MIN_VALUE)
			htColsAndValues.put (getColumnInfo ("SNAPSHOT_TO_ID"), String.valueOf (m_SnapshotToId));
	
		if (m_GroupId != Integer.MIN_VALUE)
			htColsAndValues.put (getColumnInfo ("GROUP_ID"), String.valueOf (m_GroupId));
			
		// Strings are compared by identity, so only the exact DBConstants.INVALID_STRING_VALUE
		// object counts as unset; an equal but separate string is written.
		if (m_Description != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put (getColumnInfo ("DESCRIPTION"), m_Description);
		
		// The sentinel for this double is Double.MIN_VALUE, the smallest positive double, so zero
		// and negative values are still written.
		if (m_LastModified != Double.MIN_VALUE)
			htColsAndValues.put (getColumnInfo ("LAST_MODIFIED"), String.valueOf (m_LastModified));
		
		if (m_LastModUser != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put (getColumnInfo ("LAST_MOD_USER"), m_LastModUser);
		
		if (m_ShareMode != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put (getColumnInfo ("SHARE_MODE"), m_ShareMode);
		
		if (m_GroupType != Short.MIN_VALUE)
			htColsAndValues.put (getColumnInfo ("GROUP_TYPE"), String.valueOf (m_GroupType));
		
		if (m_Flags != Integer.MIN_VALUE)
			htColsAndValues.put (getColumnInfo ("FLAGS"), String.valueOf (m_Flags));
		
		if (m_PropagatedStatus != Short.MIN_VALUE)
			htColsAndValues.put (getColumnInfo ("PROPAGATED_STATUS"), String.valueOf (m_PropagatedStatus));
		
		if (m_UserAttrib1 != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put (getColumnInfo ("USER_ATTRIB1"), m_UserAttrib1);
		
		if (m_UserAttrib2 != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put (getColumnInfo ("USER_ATTRIB2"), m_UserAttrib2);
		
		if (m_UserAttrib3 != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put (getColumnInfo ("USER_ATTRIB3"), m_UserAttrib3);

		if(m_AckStatus != Short.MIN_VALUE)
			htColsAndValues.put (getColumnInfo("ACK_STATUS"), String.valueOf(m_AckStatus));
	}

	/**
	 * Inserts T_GROUP_SNAPSHOT entity into database
	 * 
	 * @param con
	 *            DBConnection object
	 */
	public boolean insert (DBConnection con) throws SQLException
	{
		// Cleared first because the table is an inherited field reused by every instance method.
		htColsAndValues.clear ();

		// Keys are checked in the order CREATOR, NAME, SNAPSHOT_ID, and the first one missing
		// decides the exception message; nothing is written to the database before all three pass.
		if (m_Creator == DBConstants.INVALID_STRING_VALUE)
		{
			throw new SQLException ("ERROR: key CREATOR not found");
		}
		htColsAndValues.put (getColumnInfo ("CREATOR"), m_Creator);

		if (m_Name == DBConstants.INVALID_STRING_VALUE)
		{
			throw new SQLException ("ERROR: key NAME not found");
		}
		htColsAndValues.put (getColumnInfo ("NAME"), m_Name);
		
		if (m_SnapshotId == Integer.MIN_VALUE)
		{
			throw new SQLException ("ERROR: key SNAPSHOT_ID not found");
		}
		// Autoboxed to Integer, unlike the string values that setNonKeyValues puts.
		htColsAndValues.put (getColumnInfo ("SNAPSHOT_ID"), m_SnapshotId);

		setNonKeyValues (htColsAndValues);

		return DBQueryAssistant.performInsert ("T_GROUP_SNAPSHOT", con, htColsAndValues);
	}

	/**
	 * Inserts T_GROUP_SNAPSHOT entity into database
	 * 
	 * @param con
	 *            DBConnection object
	 * @param htinput
	 *            Hashtable containing input parameters as <column_name,object>
	 * @return True if insert successful, else False.
	 */
	public boolean insert (DBConnection con, Hashtable htinput) throws SQLException
	{
		// A null connection or a null table raises an exception rather than returning false.
		if ((con != null) && (htinput != null))
		{
			// Only the presence of the three key columns is checked; every entry in htinput, keys
			// included, goes to the insert unchanged and the members of this object are not used.
			if (htinput.get (getColumnInfo ("CREATOR")) == null)
			{
				throw new SQLException (" ERROR: key CREATOR not found");

			}
			if (htinput.get (getColumnInfo ("NAME")) == null)
			{
				throw new SQLException (" ERROR: key NAME not found");

			}
			if (htinput.get (getColumnInfo ("SNAPSHOT_ID")) == null)
			{
				throw new SQLException (" ERROR: key SNAPSHOT_ID not found");

			}			
			return DBQueryAssistant.performInsert ("T_GROUP_SNAPSHOT", con, htinput);
		}
		else
		{
			throw new SQLException ("ERROR invalid input");
		}
	}

	/**
	 * updates a T_GROUP_SNAPSHOT entity in the database
	 * 
	 * @param con
	 *            DBConnection object
	 */
	public int update (DBConnection con) throws SQLException
	{
		// Both shared tables are reset: keys go only into the where clause and non-key values only
		// into the column table, so this method can never change a key.
		htColsAndValues.clear ();
		htWhereClause.clear ();

		if (m_Creator == DBConstants.INVALID_STRING_VALUE)
		{
			throw new SQLException ("ERROR: key CREATOR not found");
		}
		htWhereClause.put (getColumnInfo ("CREATOR"), m_Creator);

		if (m_Name == DBConstants.INVALID_STRING_VALUE)
		{
			throw new SQLException ("ERROR: key NAME not found");
		}
		htWhereClause.put (getColumnInfo ("NAME"), m_Name);
		
		if (m_SnapshotId == Integer.MIN_VALUE)
		{
			throw new SQLException ("ERROR: key SNAPSHOT_ID not found");
		}
		htWhereClause.put (getColumnInfo ("SNAPSHOT_ID"), m_SnapshotId);

		setNonKeyValues (htColsAndValues);

		if (htWhereClause.size () == 0)
		{
			throw new SQLException ("Method does not work as no primary keys are specified for this table");
		}
		// Returns whatever row count DBQueryAssistant reports, which is 0 when no stored row
		// matches the three keys.
		return DBQueryAssistant.performUpdate ("T_GROUP_SNAPSHOT", con, htColsAndValues, htWhereClause);
	}

	/**
	 * updates a T_GROUP_SNAPSHOT entity into database
	 * 
	 * @param con
	 *            DBConnection object
	 * @param htinput
	 *            Hashtable containing input parameters as <column_name,object>
	 * @return number of rows updated
	 */
	public int update (DBConnection con, Hashtable htinput) throws SQLException
	{
		if ((con != null) && (htinput != null))
		{
			// Only the where clause is rebuilt; htinput itself is passed as the set of columns to
			// write, so any key column in it is also written back with the same value.
			htWhereClause.clear ();
			if (htinput.get (getColumnInfo ("CREATOR")) == null)
			{
				throw new SQLException (" ERROR: key CREATOR not found");

			}
			htWhereClause.put (getColumnInfo ("CREATOR"), htinput.get (getColumnInfo ("CREATOR")));

			if (htinput.get (getColumnInfo ("NAME")) == null)
			{
				throw new SQLException (" ERROR: key NAME not found");
			}
			htWhereClause.put (getColumnInfo ("NAME"), htinput.get (getColumnInfo ("NAME")));

			if (htinput.get (getColumnInfo ("SNAPSHOT_ID")) == null)
			{
				throw new SQLException (" ERROR: key SNAPSHOT_ID not found");

			}
			htWhereClause.put (getColumnInfo ("SNAPSHOT_ID"), htinput.get (getColumnInfo ("SNAPSHOT_ID")));

			if (htWhereClause.size () == 0)
			{
				throw new SQLException ("Method does not work as no primary keys are specified for this table");
			}

			// The member fields of this object are neither read nor changed by this overload.
			return DBQueryAssistant.performUpdate ("T_GROUP_SNAPSHOT", con, htinput, htWhereClause);
		}
		else
		{
			throw new SQLException ("ERROR invalid input");
		}
	}

	/**
	 * delete this T_GROUP_SNAPSHOT entity from the database
	 * 
	 * @param con
	 *            DBConnection object
	 */
	public int delete (DBConnection con) throws SQLException
	{
		// Only the where clause is needed; htColsAndValues keeps whatever an earlier call left in
		// it.
		htWhereClause.clear ();

		if (m_Creator == DBConstants.INVALID_STRING_VALUE)
		{
			throw new SQLException ("ERROR: key CREATOR not found");
		}

		htWhereClause.put (getColumnInfo ("CREATOR"), m_Creator);
		if (m_Name == DBConstants.INVALID_STRING_VALUE)
		{
			throw new SQLException ("ERROR: key NAME not found");
		}
		htWhereClause.put (getColumnInfo ("NAME"), m_Name);
		
		if (m_SnapshotId == Integer.MIN_VALUE)
		{
			throw new SQLException ("ERROR: key SNAPSHOT_ID not found");
		}

		htWhereClause.put (getColumnInfo ("SNAPSHOT_ID"), m_SnapshotId);
		if (htWhereClause.size () == 0)
		{
			throw new SQLException ("Method does not work as no primary keys are specified for this table");
		}

		// Deletes the row or rows matching all three keys and returns the count from
		// DBQueryAssistant.
		return DBQueryAssistant.performDelete ("T_GROUP_SNAPSHOT", con, htWhereClause);
	}

	/**
	 * delete a T_GROUP_SNAPSHOT entity from the database
	 * 
	 * @param con
	 *            DBConnection object
	 * @param htinput
	 *            Hashtable containing input parameters as <column_name,object>
	 * @return number of rows deleted
	 */
	public int delete (DBConnection con, Hashtable htinput) throws SQLException
	{
		if ((con != null) && (htinput != null))
		{
			// Same key checks as the other Hashtable overloads, but only the three key entries of
			// htinput are used; any other entries are ignored.
			htWhereClause.clear ();
			if (htinput.get (getColumnInfo ("CREATOR")) == null)
			{
				throw new SQLException (" ERROR: key CREATOR not found");

			}
			htWhereClause.put (getColumnInfo ("CREATOR"), htinput.get (getColumnInfo ("CREATOR")));
			if (htinput.get (getColumnInfo ("NAME")) == null)
			{
				throw new SQLException (" ERROR: key NAME not found");

			}
			htWhereClause.put (getColumnInfo ("NAME"), htinput.get (getColumnInfo ("NAME")));
			
			if (htinput.get (getColumnInfo ("SNAPSHOT_ID")) == null)
			{
				throw new SQLException (" ERROR: key SNAPSHOT_ID not found");

			}
			htWhereClause.put (getColumnInfo ("SNAPSHOT_ID"), htinput.get (getColumnInfo ("SNAPSHOT_ID")));
			
			if (htWhereClause.size () == 0)
			{
				throw new SQLException ("Method does not work as no primary keys are specified for this table");
			}
			return DBQueryAssistant.performDelete ("T_GROUP_SNAPSHOT", con, htWhereClause);
		}
		else
		{
			throw new SQLException ("ERROR invalid input");
		}
	}

	/**
	 * Retrieves the T_GROUP_SNAPSHOT from the database
	 * 
	 * @param con
	 *            DBConnection object
	 * @return true if retrieve successfull
	 */
	public boolean retrieve (DBConnection con) throws SQLException
	{
		// The three key members must already be set, for example with the setters; the other
		// members are overwritten only if a row is found.
		htWhereClause.clear ();

		if (m_Creator == DBConstants.INVALID_STRING_VALUE)
		{
			throw new SQLException ("ERROR: key CREATOR not found");
		}
		htWhereClause.put (getColumnInfo ("CREATOR"), m_Creator);

		if (m_Name == DBConstants.INVALID_STRING_VALUE)
		{
			throw new SQLException ("ERROR: key NAME not found");
		}
		htWhereClause.put (getColumnInfo ("NAME"), m_Name);
		
		if (m_SnapshotId == Integer.MIN_VALUE)
		{
			throw new SQLException ("ERROR: key SNAPSHOT_ID not found");
		}
		htWhereClause.put (getColumnInfo ("SNAPSHOT_ID"), m_SnapshotId);
		if (htWhereClause.size () == 0)
		{
			throw new SQLException ("Method does not work as no primary keys are specified for this table");
		}

		DBResultSet DBrs = null;
		boolean res = false;
		try
		{
			DBrs = DBQueryAssistant.performRetrieve ("T_GROUP_SNAPSHOT", con, htWhereClause, null);
			// Only the first row is read. When there is none, res stays false and every member
			// keeps its value from before the call.
			if (DBrs.next ())
			{
				setFields (con, DBrs);
				res = true;
			}
		}
		finally
		{
			// Null when performRetrieve threw, so there is no statement to close; otherwise the
			// statement is closed whether or not a row was found or setFields threw.
			if (DBrs != null)
			{
				DBrs.getStatement ().close ();
			}
		}
		return res;
	}

	/**
	 * Retrieves the T_GROUP_SNAPSHOT from the database
	 * 
	 * @param con
	 *            DBConnection object
	 * @return object containing queried T_GROUP_SNAPSHOT row.
	 * @param htinput
	 *            Hashtable containing input parameters as <column_name,object>
	 */
	public static GroupSnapshot retrieve (DBConnection con, Hashtable htinput) throws SQLException
	{
		// Static, so it builds its own local where clause and leaves every instance's shared
		// tables alone.
		if ((con != null) && (htinput != null))
		{
			Hashtable htWhereClause = new Hashtable ();
			GroupSnapshot el = null;
			if (htinput.get (getColumnInfo ("CREATOR")) == null)
			{
				throw new SQLException (" ERROR: key CREATOR not found");

			}
			htWhereClause.put (getColumnInfo ("CREATOR"), htinput.get (getColumnInfo ("CREATOR")));

			if (htinput.get (getColumnInfo ("NAME")) == null)
			{
				throw new SQLException (" ERROR: key NAME not found");
			}
			htWhereClause.put (getColumnInfo ("NAME"), htinput.get (getColumnInfo ("NAME")));
			
			if (htinput.get (getColumnInfo ("SNAPSHOT_ID")) == null)
			{
				throw new SQLException (" ERROR: key SNAPSHOT_ID not found");

			}
			htWhereClause.put (getColumnInfo ("SNAPSHOT_ID"), htinput.get (getColumnInfo ("SNAPSHOT_ID")));
			
			if (htWhereClause.size () == 0)
			{
				throw new SQLException ("Method does not work as no primary keys are specified for this table");
			}
			DBResultSet DBrs = null;

			try
			{
				DBrs = DBQueryAssistant.performRetrieve ("T_GROUP_SNAPSHOT", con, htWhereClause, null);

				// A new object is built only for a matching row; the method returns null when
				// nothing matches.
				if (DBrs.next ())
				{
					el = new GroupSnapshot ();
					el.setFields (con, DBrs);
				}
			}
			finally
			{
				if (DBrs != null)
				{
					// Closing the statement in finally frees it even if setFields throws while
					// copying the row.
					DBrs.getStatement ().close ();
				}
			}
			return el;
		}
		else
		{
			throw new SQLException ("ERROR invalid input");
		}
	}

	/**
	 * Update one or more rows of type T_GROUP_SNAPSHOT from the database
	 * 
	 * @param con
	 *            DBConnection object
	 * @param htinput
	 *            Hashtable containing input parameters as <column_name,object>
	 * @param htWhereClause
	 *            key objects for a row in this table
	 */
	public static int update (DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException
	{
		// Unlike the instance forms, no key column is required: the caller's where clause goes to
		// DBQueryAssistant as given, so it decides how many rows are updated.
		if ((con != null) && (htinput != null) && (htWhereClause != null))
		{
			return DBQueryAssistant.performUpdate ("T_GROUP_SNAPSHOT", con, htinput, htWhereClause);
		}
		else
		{
			throw new SQLException ("ERROR invalid input");
		}
	}

	/**
	 * Deletes rows of type T_GROUP_SNAPSHOT from the database
	 * 
	 * @param con
	 *            DBConnection object
	 * @param htWhereClause
	 *            key objects for a row in this table
	 */
	public static int deletes (DBConnection con, Hashtable htWhereClause) throws SQLException
	{
		// No key columns are checked, so the rows removed are whatever DBQueryAssistant matches
		// for the given where clause.
		if ((con != null) && (htWhereClause != null))
		{
			return DBQueryAssistant.performDelete ("T_GROUP_SNAPSHOT", con, htWhereClause);
		}
		else
		{
			throw new SQLException ("ERROR invalid input");
		}
	}

	/**
	 * Reads all sixteen columns by name from the current row through the setters, so a cursor or
	 * query that feeds this method has to expose each of these names.
	 */
	protected void setFields (DBConnection con, DBResultSet DBrs) throws SQLException
	{	
		setSnapshotId (DBrs.getInt ("SNAPSHOT_ID"));
		setSnapshotToId (DBrs.getInt ("SNAPSHOT_TO_ID"));
		setGroupId (DBrs.getInt ("GROUP_ID"));
		setCreator (DBrs.getString ("CREATOR"));
		setName (DBrs.getString ("NAME"));
		setDescription (DBrs.getString ("DESCRIPTION"));
		setLastModified (DBrs.getDouble ("LAST_MODIFIED"));
		setLastModUser (DBrs.getString ("LAST_MOD_USER"));
		setShareMode (DBrs.getString ("SHARE_MODE"));
		setGroupType (DBrs.getShort ("GROUP_TYPE"));
		setFlags (DBrs.getInt ("FLAGS"));
		setPropagatedStatus(DBrs.getShort("PROPAGATED_STATUS"));
		setUserAttrib1 (DBrs.getString ("USER_ATTRIB1"));
		setUserAttrib2 (DBrs.getString ("USER_ATTRIB2"));
		setUserAttrib3 (DBrs.getString ("USER_ATTRIB3"));	
		setAckStatus(DBrs.getShort("ACK_STATUS"));
	}
}
