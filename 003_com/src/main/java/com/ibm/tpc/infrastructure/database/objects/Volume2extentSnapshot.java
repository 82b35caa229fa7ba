/*
 * Maps rows of T_RES_VOLUME2EXTENT_SNAPSHOT to objects, each keyed by VOLUME_ID, STORAGE_EXTENT_ID
 * and SNAPSHOT_ID together. The instance methods build column maps from the object's fields. Among
 * the fields, a number equal to its type's MIN_VALUE counts as unset, and so does a timestamp that
 * is the DBConstants.INVALID_TIMESTAMP_VALUE object. The Hashtable overloads take column maps the
 * caller has already built, keyed by getColumnInfo results. Every statement is run by
 * DBQueryAssistant. Result rows come back into objects through setFields, which the retrieve
 * methods and the nested cursor all call.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResVolume2extentSnapshotTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

public class Volume2extentSnapshot extends TResVolume2extentSnapshotTable 
{

	/**
	 * Cursor over rows of the same table; both getters read the current row from the inherited
	 * DBrs and return null when it is null.
	 */
	public static class Volume2extentSnapshotCursor extends DBCursor
	{
		/**
		 * Single reusable instance handed out by getAttributes; each call to that method
		 * overwrites it with the current row.
		 */
		private Volume2extentSnapshot element = new Volume2extentSnapshot();
		/**
		 * Kept because setFields takes the connection along with the result set.
		 */
		private	DBConnection	con;
		
		public Volume2extentSnapshotCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
		throws SQLException
		{
			super("T_RES_VOLUME2EXTENT_SNAPSHOT", con, htWhereClause, columns );
			this.con = con;
		}
	
		/**
		 * Builds a new object on every call, so results taken from earlier rows stay unchanged as
		 * the cursor moves on.
		 */
		public Volume2extentSnapshot getObject()	throws SQLException
		{
			Volume2extentSnapshot el = null;
			
			if (DBrs != null)
			{
				el = new Volume2extentSnapshot();
				el.setFields(con,DBrs);
			}
			
			return el;
		}
		
		/**
		 * Avoids an allocation per row but always returns the same element. A caller that keeps
		 * the reference will see it change the next time this method is called.
		 */
		public Volume2extentSnapshot getAttributes() throws SQLException
		{
			if (DBrs != null)
			{
				element.setFields(con,DBrs);
				return element;
			}
			else
				return null;
		}
	}
	
	
	/**
	 * The where-clause map and column list are passed to the cursor's constructor unchanged.
	 */
	public static Volume2extentSnapshotCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
	throws SQLException
	{
		return (new Volume2extentSnapshotCursor(con,htWhereClause,columns));
	}

	public Volume2extentSnapshot()
	{
		super();
		clear();
	}
	
	public Volume2extentSnapshot(int SnapshotId, int VolumeId, int StorageExtentId, 
			long TotalNumExtents, Timestamp UpdateTimestamp, int SnapshotToId )
	{
		super();
	
		// clear() runs before the assignments, and all six fields are then set from the arguments,
		// so the object holds exactly the values passed in.
		clear();

		this.m_SnapshotId =
		SnapshotId;
	
		this.m_VolumeId =
		VolumeId;
	
		this.m_StorageExtentId =
		StorageExtentId;
	
		this.m_TotalNumExtents =
		TotalNumExtents;
	
		this.m_UpdateTimestamp =
		UpdateTimestamp;
	
		this.m_SnapshotToId =
		SnapshotToId;
	
	}
	
	/**
	 * Adds only the non-key columns whose fields are not at their unset markers, so update writes
	 * just the columns that were set. Example: with m_TotalNumExtents 42 and the other two unset,
	 * the map gains only TOTAL_NUM_EXTENTS -> "42". Numbers go in as strings; the timestamp goes
	 * in as its Timestamp object.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues)
	{
	
		if (m_TotalNumExtents != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("TOTAL_NUM_EXTENTS"),
							String.valueOf(m_TotalNumExtents));
		}
	
		if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE)
		{
			htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"),
							m_UpdateTimestamp);
		}
	
		if (m_SnapshotToId != Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("SNAPSHOT_TO_ID"),
							String.valueOf(m_SnapshotToId));
		}
	
	}
	
	/**
	 * All three key fields are required. They are checked in turn, and the first unset one throws
	 * before anything reaches the database.
	 */
	public boolean insert(DBConnection DBcon)
	throws SQLException
	{
		boolean result = false;
		// This map is shared by the instance methods, so entries left from an earlier call are
		// removed first.
		htColsAndValues.clear();
	
		if (m_VolumeId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key VOLUME_ID not found");
		else
			htColsAndValues.put(getColumnInfo("VOLUME_ID"),
							String.valueOf(m_VolumeId));
	
		if (m_StorageExtentId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key STORAGE_EXTENT_ID not found");
		else
			htColsAndValues.put(getColumnInfo("STORAGE_EXTENT_ID"),
							String.valueOf(m_StorageExtentId));
	
		if (m_SnapshotId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key SNAPSHOT_ID not found");
		else
			htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"),
							String.valueOf(m_SnapshotId));
	
		setNonKeyValues(htColsAndValues);
	
		result = DBQueryAssistant.performInsert("T_RES_VOLUME2EXTENT_SNAPSHOT", DBcon, htColsAndValues);
		return result;
	}
	
	/**
	 * Relies on the caller's map for every column. It only checks that the three key columns are
	 * present and then passes the map on as it is.
	 */
	public boolean insert(DBConnection DBcon, Hashtable htinput)
	throws SQLException
	{
		if ((DBcon == null)||(htinput == null))
			throw new SQLException("ERROR invalid input");
	
		if(htinput.get(getColumnInfo("VOLUME_ID")) == null)
			throw new SQLException(" ERROR: key VOLUME_ID not found");
	
		if(htinput.get(getColumnInfo("STORAGE_EXTENT_ID")) == null)
			throw new SQLException(" ERROR: key STORAGE_EXTENT_ID not found");
	
		if(htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
			throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
	
		return DBQueryAssistant.performInsert("T_RES_VOLUME2EXTENT_SNAPSHOT", DBcon, htinput);
	}
	
	/**
	 * Updates the database.
	 */
	public int update(DBConnection DBcon)
	throws SQLException
	{
		// The key fields go into the where clause and the non-key fields into the values map, so
		// this method never changes the key columns.
		int result = 0;
		htColsAndValues.clear();
		htWhereClause.clear();
	
		if (m_VolumeId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key VOLUME_ID not found");
		else
			htWhereClause.put(getColumnInfo("VOLUME_ID"),
							String.valueOf(m_VolumeId));
	
		if (m_StorageExtentId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key STORAGE_EXTENT_ID not found");
		else
			htWhereClause.put(getColumnInfo("STORAGE_EXTENT_ID"),
							String.valueOf(m_StorageExtentId));
	
		if (m_SnapshotId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key SNAPSHOT_ID not found");
		else
			htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),
							String.valueOf(m_SnapshotId));
	
		setNonKeyValues(htColsAndValues);
	
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		else
			result = DBQueryAssistant.performUpdate("T_RES_VOLUME2EXTENT_SNAPSHOT", DBcon, htColsAndValues, htWhereClause);
	
		return result;
	}
	
	
	/**
	 * htInput serves both as the values map and as the source of the three key values, so its key
	 * entries are passed to performUpdate among the values as well.
	 */
	public int update(DBConnection DBcon,
					   Hashtable htinput)
	throws SQLException
	{
	
		if ((DBcon == null)||(htinput == null))
			throw new SQLException("ERROR invalid input");
	
		htWhereClause.clear();
		if(htinput.get(getColumnInfo("VOLUME_ID")) == null)
			throw new SQLException(" ERROR: key VOLUME_ID not found");
		else
			htWhereClause.put(getColumnInfo("VOLUME_ID"),
								htinput.get(getColumnInfo("VOLUME_ID")));
	
		if(htinput.get(getColumnInfo("STORAGE_EXTENT_ID")) == null)
			throw new SQLException(" ERROR: key STORAGE_EXTENT_ID not found");
		else
			htWhereClause.put(getColumnInfo("STORAGE_EXTENT_ID"),
								htinput.get(getColumnInfo("STORAGE_EXTENT_ID")));
	
		if(htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
			throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
		else
			htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),
								htinput.get(getColumnInfo("SNAPSHOT_ID")));
	
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		return(DBQueryAssistant.performUpdate("T_RES_VOLUME2EXTENT_SNAPSHOT", DBcon, htinput, htWhereClause));
	}
	
	
	/**
	 * Deletes the values form the database.
	 */
	public int delete(DBConnection DBcon)
	throws SQLException
	{
		// Deletes by the three key fields only; non-key fields play no part.
		int result = 0;
		htWhereClause.clear();
	
		if (m_VolumeId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key VOLUME_ID not found");
		else
			htWhereClause.put(getColumnInfo("VOLUME_ID"),
							String.valueOf(m_VolumeId));
	
		if (m_StorageExtentId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key STORAGE_EXTENT_ID not found");
		else
			htWhereClause.put(getColumnInfo("STORAGE_EXTENT_ID"),
							String.valueOf(m_StorageExtentId));
	
		if (m_SnapshotId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key SNAPSHOT_ID not found");
		else
			htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),
							String.valueOf(m_SnapshotId));
	
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		else
			result = DBQueryAssistant.performDelete("T_RES_VOLUME2EXTENT_SNAPSHOT", DBcon, htWhereClause);
	
		return result;
	}
	
	
	/**
	 * Only the three key entries of htinput are used; any other entries are ignored.
	 */
	public int delete(DBConnection DBcon,
					   Hashtable htinput)
	throws SQLException
	{
	
		if ((DBcon == null)||(htinput == null))
			throw new SQLException("ERROR invalid input");
	
		htWhereClause.clear();
		if(htinput.get(getColumnInfo("VOLUME_ID")) == null)
			throw new SQLException(" ERROR: key VOLUME_ID not found");
		else
			htWhereClause.put(getColumnInfo("VOLUME_ID"),
								htinput.get(getColumnInfo("VOLUME_ID")));
	
		if(htinput.get(getColumnInfo("STORAGE_EXTENT_ID")) == null)
			throw new SQLException(" ERROR: key STORAGE_EXTENT_ID not found");
		else
			htWhereClause.put(getColumnInfo("STORAGE_EXTENT_ID"),
								htinput.get(getColumnInfo("STORAGE_EXTENT_ID")));
	
		if(htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
			throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
		else
			htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),
								htinput.get(getColumnInfo("SNAPSHOT_ID")));
	
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		return(DBQueryAssistant.performDelete("T_RES_VOLUME2EXTENT_SNAPSHOT", DBcon, htWhereClause));
	}
	
	/**
	 * Retrieves data from the database and sets the
	 * values of the Object.
	 */
	public boolean retrieve(DBConnection DBcon) 
	throws SQLException
	{
		// When a row matches the three key fields, it overwrites this object's fields and returns
		// true. When none matches, it returns false and leaves the fields as they were.
		htWhereClause.clear();
		DBResultSet DBrs = null;
		boolean res = false;
	
		if (m_VolumeId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key VOLUME_ID not found");
		else
			htWhereClause.put(getColumnInfo("VOLUME_ID"),
							String.valueOf(m_VolumeId));
	
		if (m_StorageExtentId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key STORAGE_EXTENT_ID not found");
		else
			htWhereClause.put(getColumnInfo("STORAGE_EXTENT_ID"),
							String.valueOf(m_StorageExtentId));
	
		if (m_SnapshotId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key SNAPSHOT_ID not found");
		else
			htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),
							String.valueOf(m_SnapshotId));
	
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		else
		{
			try
			{
				DBrs = DBQueryAssistant.performRetrieve("T_RES_VOLUME2EXTENT_SNAPSHOT", DBcon, htWhereClause, null);
	
				// Only the first matching row is read.
				if(DBrs.next())
				{
					setFields(DBcon, DBrs);
					res = true;
				}
			}
			finally
			{
				// Closing the statement in finally releases it whether or not a row was found, and
				// also when an exception is thrown. The null check covers performRetrieve throwing
				// before DBrs is assigned.
				if (DBrs != null)	DBrs.getStatement().close();
			}
		}
		return res;
	}
	
	/**
	 * Static form for callers that have no object. It uses a local where-clause map, so no
	 * instance state is touched, and it returns a new object, or null when no row matches.
	 */
	public static Volume2extentSnapshot retrieve(DBConnection DBcon,
											 Hashtable htinput)
	throws SQLException
	{
		if ((DBcon == null)||(htinput == null))
			throw new SQLException("ERROR invalid input");
	
		Hashtable htWhereClause = new Hashtable();
		DBResultSet DBrs = null;
		Volume2extentSnapshot el = null;
	
		if(htinput.get(getColumnInfo("VOLUME_ID")) == null)
			throw new SQLException(" ERROR: key VOLUME_ID not found");
		else
			htWhereClause.put(getColumnInfo("VOLUME_ID"),
								htinput.get(getColumnInfo("VOLUME_ID")));
	
		if(htinput.get(getColumnInfo("STORAGE_EXTENT_ID")) == null)
			throw new SQLException(" ERROR: key STORAGE_EXTENT_ID not found");
		else
			htWhereClause.put(getColumnInfo("STORAGE_EXTENT_ID"),
								htinput.get(getColumnInfo("STORAGE_EXTENT_ID")));
	
		if(htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
			throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
		else
			htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),
								htinput.get(getColumnInfo("SNAPSHOT_ID")));
	
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
	
		try
		{
			DBrs = DBQueryAssistant.performRetrieve("T_RES_VOLUME2EXTENT_SNAPSHOT", DBcon, htWhereClause, null);
	
			if(DBrs.next())
			{
				el = new Volume2extentSnapshot();
				el.setFields(DBcon, DBrs);
			}
		}
		finally
		{
			if (DBrs != null)	DBrs.getStatement().close();
		}
	
		return el;
	}
	
	/**
	 * No key columns are checked here; the caller's where clause is passed as it is, so the update
	 * can reach any number of rows.
	 */
	public static int update(DBConnection DBcon,
							 Hashtable htinput,
							 Hashtable htWhereClause)
	throws SQLException
	{
		if ((DBcon == null)||(htinput == null)||(htWhereClause == null))
			throw new SQLException("ERROR invalid input");
	
		return(DBQueryAssistant.performUpdate("T_RES_VOLUME2EXTENT_SNAPSHOT", DBcon, htinput, htWhereClause));
	}
	
	/**
	 * Like the static update, this runs with whatever where clause the caller passes, without
	 * checking for keys.
	 */
	public static int deletes(DBConnection DBcon, Hashtable htWhereClause)
	throws SQLException
	{
		if ((DBcon == null)||(htWhereClause == null))
			throw new SQLException("ERROR invalid input");
	
		return(DBQueryAssistant.performDelete("T_RES_VOLUME2EXTENT_SNAPSHOT", DBcon, htWhereClause));
	}
	
	/**
	 * Copies all six columns of the current row into the fields by column name, through the
	 * setters.
	 */
	protected void setFields(DBConnection DBcon,DBResultSet DBrs)
	throws SQLException
	{
		setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
		setVolumeId(DBrs.getInt("VOLUME_ID"));
		setStorageExtentId(DBrs.getInt("STORAGE_EXTENT_ID"));
		setTotalNumExtents(DBrs.getLong("TOTAL_NUM_EXTENTS"));
		setUpdateTimestamp((Timestamp)DBrs.getTimestamp("UPDATE_TIMESTAMP"));
		setSnapshotToId(DBrs.getInt("SNAPSHOT_TO_ID"));
	}
}
