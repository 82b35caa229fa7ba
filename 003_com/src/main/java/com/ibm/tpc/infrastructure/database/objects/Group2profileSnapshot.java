/*
 * Maps rows of T_GROUP2PROFILE_SNAPSHOT to objects and back, using SNAPSHOT_ID as the only key for
 * picking rows. Each instance operation rebuilds the inherited htColsAndValues and htWhereClause
 * maps. The key goes into the where clause for update, delete and retrieve, or into the value map
 * for insert, and setNonKeyValues adds the other columns that have been set. DBQueryAssistant runs
 * the statement, and setFields copies a result row back into the fields for retrieve and for the
 * nested cursor. The static update and deletes skip the key check and use the caller's where
 * clause.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TGroup2profileSnapshotTable;

import java.util.Hashtable;

public class Group2profileSnapshot extends TGroup2profileSnapshotTable 
{
	/**
	 * Walks the matched rows through the inherited DBrs result set, keeping con so each row can be
	 * passed to setFields.
	 */
	public static class Group2profileSnapshotCursor extends DBCursor
	{
		
		/**
		 * Shared by every getAttributes call, so each call overwrites it.
		 */
		private Group2profileSnapshot element = new Group2profileSnapshot();
		private DBConnection con = null;

		public Group2profileSnapshotCursor(DBConnection con, java.util.Hashtable htWhereClause, java.util.Vector columns) throws java.sql.SQLException
		{	
			super("T_GROUP2PROFILE_SNAPSHOT", con, htWhereClause, columns);
			this.con = con;
		}
		
		/**
		 * Builds a fresh object per call, so earlier results are not changed by moving on; returns
		 * null when no result set exists.
		 */
		public Group2profileSnapshot getObject() 
				throws java.sql.SQLException
		{
			Group2profileSnapshot el = null;
			if (DBrs != null)
			{
				el = new Group2profileSnapshot();
				el.setFields(con, DBrs); 
			}
			return (el);
		}
		
		/**
		 * Returns the same instance each time with the current row's values, so a reference kept
		 * from an earlier row changes too.
		 */
		public Group2profileSnapshot getAttributes() 
				throws java.sql.SQLException
		{
			if (DBrs != null)
			{
				element.setFields(con, DBrs); 
				return (element);
			}
			else
				return (null);
		}
		
	}
	
	public static Group2profileSnapshotCursor getCursor(DBConnection con, java.util.Hashtable htWhereClause, java.util.Vector columns) throws java.sql.SQLException
	{	
		return (new Group2profileSnapshotCursor(con, htWhereClause, columns));
	}
	
	public Group2profileSnapshot()
	{
		clear(); 
	}
	
	/**
	 * For example, new Group2profileSnapshot(7, 8, 3, (short) 1, 42) followed by update targets
	 * SNAPSHOT_ID 7 and sets SNAPSHOT_TO_ID "8", GROUP_ID "3", PROFILE_TYPE "1" and PROFILE_ID
	 * "42".
	 */
	public Group2profileSnapshot(int SnapshotId, int SnapshotToId, int GroupId, short ProfileType, int ProfileId)
	{
		clear(); 
		m_SnapshotId = SnapshotId;
		m_SnapshotToId = SnapshotToId;
		m_GroupId = GroupId;
		m_ProfileType = ProfileType;
		m_ProfileId = ProfileId;
	}
	
	/**
	 * Leaves out SNAPSHOT_ID, which each caller places itself, and skips any field still at its
	 * unset marker (Integer.MIN_VALUE or -32768).
	 */
	private void setNonKeyValues(java.util.Hashtable htColsAndValues)
	{
		if (m_SnapshotToId != Integer.MIN_VALUE) 
		{
			htColsAndValues.put(getColumnInfo("SNAPSHOT_TO_ID"), String.valueOf(m_SnapshotToId));
		}
		if (m_GroupId != Integer.MIN_VALUE) 
		{
			htColsAndValues.put(getColumnInfo("GROUP_ID"), String.valueOf(m_GroupId));
		}
		if (m_ProfileType != -32768) 
		{
			htColsAndValues.put(getColumnInfo("PROFILE_TYPE"), String.valueOf(m_ProfileType));
		}
		if (m_ProfileId != Integer.MIN_VALUE) 
		{
			htColsAndValues.put(getColumnInfo("PROFILE_ID"), String.valueOf(m_ProfileId));
		}
	}

	@Override
	public boolean insert(DBConnection con)
			throws java.sql.SQLException
	{
		htColsAndValues.clear();
		// The key must be set before insert; it is stored as an Integer, while setNonKeyValues
		// stores the other columns as strings.
		if (m_SnapshotId == Integer.MIN_VALUE) throw new java.sql.SQLException("ERROR: key SNAPSHOT_ID not found");
		htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"), m_SnapshotId);
		
		//insert all the columns for this object whose value has been set
		setNonKeyValues(htColsAndValues);
		return (DBQueryAssistant.performInsert("T_GROUP2PROFILE_SNAPSHOT", con, htColsAndValues));
	}
	
	@Override
	public boolean insert(DBConnection con, java.util.Hashtable htinput)
			throws java.sql.SQLException
	{
		//htinput is to be checked to have the primary key at the minimum
		if ((con != null) && (htinput != null) )
		{		
			// The map is looked up with getColumnInfo's return value, so the caller must key
			// htinput the same way or the key will not be found.
			if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) 
				throw new java.sql.SQLException(" ERROR: key SNAPSHOT_ID not found");
			else	
				return (DBQueryAssistant.performInsert("T_GROUP2PROFILE_SNAPSHOT", con, htinput));
		}
		else
			throw new java.sql.SQLException("ERROR invalid input");
	}
	
	@Override
	public int update(DBConnection con)
			throws java.sql.SQLException
	{
		htColsAndValues.clear();
		htWhereClause.clear();
		
		// The key goes only into the where clause, so this update never changes SNAPSHOT_ID
		// itself.
		if (m_SnapshotId == Integer.MIN_VALUE) throw new java.sql.SQLException("ERROR: key SNAPSHOT_ID not found");
		else htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), m_SnapshotId);
		setNonKeyValues(htColsAndValues);
		
		if (htWhereClause.size() == 0) throw new java.sql.SQLException("Method does not work as no primary keys are specified for this table");
		return (DBQueryAssistant.performUpdate("T_GROUP2PROFILE_SNAPSHOT", con, htColsAndValues, htWhereClause));
	} 
	
	@Override
	public int update(DBConnection con, java.util.Hashtable htinput)
		throws java.sql.SQLException
	{
		if ((con != null) && (htinput != null) )
		{
			htWhereClause.clear();
			
			// Only the key is copied into the where clause; htinput, key included, is then passed
			// whole as the value map.
			if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) 
				throw new java.sql.SQLException(" ERROR: key SNAPSHOT_ID not found");
			else	
				htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
			
			if (htWhereClause.size() == 0) throw new java.sql.SQLException("Method does not work as no primary keys are specified for this table");
			return (DBQueryAssistant.performUpdate("T_GROUP2PROFILE_SNAPSHOT", con, htinput, htWhereClause));
		}
		else
			throw new java.sql.SQLException("ERROR invalid input");
	} 
	
	@Override
	public int delete(DBConnection con)
			throws java.sql.SQLException
	{
		htWhereClause.clear();
		
		// Rows are picked by SNAPSHOT_ID alone; the other fields of this object have no effect on
		// which rows are deleted.
		if (m_SnapshotId == Integer.MIN_VALUE) throw new java.sql.SQLException("ERROR: key SNAPSHOT_ID not found");
		else htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), m_SnapshotId);
		
		if (htWhereClause.size() == 0) throw new java.sql.SQLException("Method does not work as no primary keys are specified for this table");
		return (DBQueryAssistant.performDelete("T_GROUP2PROFILE_SNAPSHOT", con, htWhereClause));
	}
	
	@Override
	public int delete(DBConnection con, java.util.Hashtable htinput)
		throws java.sql.SQLException
	{
		if ((con != null) && (htinput != null) )
		{
			htWhereClause.clear();
			
			// Only the SNAPSHOT_ID entry of htinput is used; any other entries are ignored.
			if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) 
				throw new java.sql.SQLException(" ERROR: key SNAPSHOT_ID not found");
			else	
				htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
			
			if (htWhereClause.size() == 0) throw new java.sql.SQLException("Method does not work as no primary keys are specified for this table");
			return (DBQueryAssistant.performDelete("T_GROUP2PROFILE_SNAPSHOT", con, htWhereClause));
		}
		else
			throw new java.sql.SQLException("ERROR invalid input");
	}
	
	@Override
	public boolean retrieve(DBConnection con)
			throws java.sql.SQLException
	{
		//add key values to the Hashtable as the conditional clause
				
		htWhereClause.clear();
		// Builds the where clause from the key; on a match every field is overwritten from the
		// row, and when no row matches, false is returned and the fields are left as they were.
		if (m_SnapshotId == Integer.MIN_VALUE) throw new java.sql.SQLException("ERROR: key SNAPSHOT_ID not found");
		else htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), m_SnapshotId);
		
		if (htWhereClause.size() == 0) throw new java.sql.SQLException("Method does not work as no primary keys are specified for this table");
		DBResultSet DBrs = null;
		boolean res = false;
		try
		{
			DBrs = DBQueryAssistant.performRetrieve("T_GROUP2PROFILE_SNAPSHOT", con, htWhereClause, null);
			// Only the first matching row is read.
			if (DBrs.next())
			{
				setFields(con, DBrs);
				res = true;
			}
			else 
			{
				res = false;
			}
		}
		finally
		{
			// Closing the statement in finally frees it even when setFields throws; DBrs is null
			// only if performRetrieve itself failed.
			if(DBrs != null)
				DBrs.getStatement().close();
		}
		return (res);
	}
		
	/**
	 * Returns a new object filled from the first matching row, or null when none matches; a local
	 * where clause is used because a static method has no instance maps.
	 */
	public static Group2profileSnapshot retrieve(DBConnection con, java.util.Hashtable htinput)
	throws java.sql.SQLException
	{
		Hashtable htWhereClause;
		if ((con != null) && (htinput != null) )
		{
			htWhereClause = new Hashtable();
			Group2profileSnapshot el = null;
			if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) 
				throw new java.sql.SQLException(" ERROR: key SNAPSHOT_ID not found");
			else	
				htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
				
			if (htWhereClause.size() == 0) throw new java.sql.SQLException("Method does not work as no primary keys are specified for this table");
			DBResultSet DBrs = null;
			try
			{
				DBrs = DBQueryAssistant.performRetrieve("T_GROUP2PROFILE_SNAPSHOT", con, htWhereClause, null);
				if (DBrs.next())
				{	
					el = new Group2profileSnapshot();
					el.setFields(con, DBrs);
				}
			}
			finally
			{
				if(DBrs != null)
					DBrs.getStatement().close();
			}
			return (el);
		}
		else
			throw new java.sql.SQLException("ERROR invalid input");
	}
	/**
	 * No key check is made: the caller's where clause, whatever it holds, is passed to
	 * performUpdate as is.
	 */
	public static int update(DBConnection con, java.util.Hashtable htinput, java.util.Hashtable htWhereClause)
			throws java.sql.SQLException
	{
		if ((con != null) && (htinput != null) && (htWhereClause != null) )
		{			
			return (DBQueryAssistant.performUpdate("T_GROUP2PROFILE_SNAPSHOT", con, htinput, htWhereClause));
		}
		else
			throw new java.sql.SQLException("ERROR invalid input");
	}
		
	/**
	 * Deletes every row matched by the caller's where clause without requiring SNAPSHOT_ID in it.
	 */
	public static int deletes(DBConnection con, java.util.Hashtable htWhereClause)
			throws java.sql.SQLException
	{
		if ((con != null) && (htWhereClause != null) )
		{			
			return (DBQueryAssistant.performDelete("T_GROUP2PROFILE_SNAPSHOT", con, htWhereClause));
		}
		else
			throw new java.sql.SQLException("ERROR invalid input");
	}
	
	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs)
			throws java.sql.SQLException
	{
		// Copies each column by name from the current row through the setters, which is how
		// retrieve and both cursor methods fill objects.
		setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
		setSnapshotToId(DBrs.getInt("SNAPSHOT_TO_ID"));
		setGroupId(DBrs.getInt("GROUP_ID"));
		setProfileType(DBrs.getShort("PROFILE_TYPE"));
		setProfileId(DBrs.getInt("PROFILE_ID"));
	}
}
