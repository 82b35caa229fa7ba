/*
 * Maps rows of the T_RES_DATA_PATH_SNAPSHOT table to objects and runs insert, update, delete and
 * retrieve against it through DBQueryAssistant. A row is identified by four key columns:
 * INITIATOR_PORT_ID, TARGET_PORT_ID, VOLUME_ID and SNAPSHOT_ID. Instance methods build their maps
 * from the object's fields, while the Hashtable overloads take caller-built maps keyed by
 * getColumnInfo results. A field left at a sentinel such as Integer.MIN_VALUE counts as unset and
 * is left out of the column map. Instance methods reuse the inherited htColsAndValues and
 * htWhereClause maps and clear them at the start of each call, so one object should not run two of
 * these calls at once.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResDataPathSnapshotTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
* This class represents a single entry in snapshot data
* path table. Methods in this class
* provide data access functionality to the database */

public class DataPathSnapshot extends TResDataPathSnapshotTable

{
	/*
	* Constructs a cursor-style iterator over the rows of this table
	*/
	
	public static class DataPathSnapshotCursor extends DBCursor
	{
		/**
		 * Single instance reused by getAttributes: every call refills it from the current row, so
		 * a reference returned earlier changes when the cursor is read again.
		 */
		private DataPathSnapshot element = new DataPathSnapshot(); 
		private DBConnection con;
		
		/**
		 * Passes the table name, where clause and column list to DBCursor, which holds the result
		 * set in DBrs; the connection is kept so row conversion can hand it to setFields.
		 */
		public DataPathSnapshotCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
			throws SQLException
		{
			super("T_RES_DATA_PATH_SNAPSHOT", con, htWhereClause, columns);
			this.con=con;
		}
	
		/**
		 * Builds a new object on each call, so results can be kept after the cursor moves on;
		 * returns null when DBrs is null.
		 */
		public DataPathSnapshot getObject()
			throws SQLException
		{
			DataPathSnapshot el=null;
		   
			if(DBrs!=null)
			{
				el=new DataPathSnapshot();
				el.setFields(con, DBrs);
			}
		
			return el;
		}
		
		/**
		 * Avoids an allocation per row by refilling element instead of creating a new object; copy
		 * the values out before reading the next row if they must be kept.
		 */
		public DataPathSnapshot getAttributes()
			throws SQLException
		{
			if(DBrs!=null)
			{
				element.setFields(con, DBrs);
				return element;
			}
			else
				return null;
		}
	}
	
	/**
	 * Factory for the cursor; htWhereClause and columns go unchanged to DBCursor, so their format
	 * is whatever DBCursor expects.
	 */
	public static DataPathSnapshotCursor getCursor(DBConnection con,
		Hashtable htWhereClause, Vector columns)
	throws SQLException
	{
		return new DataPathSnapshotCursor(con, htWhereClause, columns);
	}
	
	
	public DataPathSnapshot()
	{
		clear();
	}

	/**
	 * Assigns all fourteen columns after clear(). Passing Integer.MIN_VALUE or Short.MIN_VALUE
	 * leaves a field unset, so insert and update skip it, and doing so for a key field makes those
	 * methods throw.
	 */
	public DataPathSnapshot(int SnapshotId, int SnapshotToId, int DataPathId, 
	int HostLunId, int DeviceLunId, int InitiatorPortId, int TargetPortId, 
	int VolumeId, String UnknownHostName, Timestamp UpdateTimestamp, 
	int MaskingInfoId, int SubsystemId, int Vpath, short Offline)
	{
		clear();
		m_SnapshotId = SnapshotId;
		m_SnapshotToId = SnapshotToId;
		m_DataPathId = DataPathId;
		m_HostLunId = HostLunId;
		m_DeviceLunId = DeviceLunId;
		m_InitiatorPortId = InitiatorPortId;
		m_TargetPortId = TargetPortId;
		m_VolumeId = VolumeId;
		m_UnknownHostName = UnknownHostName;
		m_UpdateTimestamp = UpdateTimestamp;
		m_MaskingInfoId = MaskingInfoId;
		m_SubsystemId = SubsystemId;
		m_Vpath = Vpath;
		m_Offline = Offline;

	}
	
	/**
	 * Adds each non-key column whose field is not at its sentinel, with numbers as strings and the
	 * timestamp as a Timestamp object. Example: with only m_Offline = 1 set among these fields,
	 * the map gains just OFFLINE -> "1". The four key columns are never added here.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues)
	{
		if(m_SnapshotToId!=Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("SNAPSHOT_TO_ID"), String.valueOf(m_SnapshotToId)); 
		}
		if(m_DataPathId!=Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("DATA_PATH_ID"), String.valueOf(m_DataPathId)); 
		}
		if(m_HostLunId!=Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("HOST_LUN_ID"), String.valueOf(m_HostLunId)); 
		}
		if(m_DeviceLunId!=Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("DEVICE_LUN_ID"), String.valueOf(m_DeviceLunId)); 
		}
		// The name and timestamp are compared by reference with the DBConstants markers, so they
		// are skipped only when the field holds those exact objects.
		if(m_UnknownHostName!=DBConstants.INVALID_STRING_VALUE)
		{
			htColsAndValues.put(getColumnInfo("UNKNOWN_HOST_NAME"), m_UnknownHostName); 
		}
		if(m_UpdateTimestamp!=DBConstants.INVALID_TIMESTAMP_VALUE)
		{
			htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp); 
		}
		if(m_MaskingInfoId!=Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("MASKING_INFO_ID"), String.valueOf(m_MaskingInfoId)); 
		}
		if(m_SubsystemId!=Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId)); 
		}
		if(m_Vpath!=Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("VPATH"), String.valueOf(m_Vpath)); 
		}
		if(m_Offline!=Short.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("OFFLINE"), String.valueOf(m_Offline)); 
		}
	}

	public boolean insert(DBConnection con)
	throws SQLException
	{
		// Cleared first because the map is an instance field that may still hold values from an
		// earlier call on this object.
		htColsAndValues.clear();

		
		// Each key must be set; the first key still at Integer.MIN_VALUE aborts with SQLException
		// before anything is sent to the database.
		if(m_InitiatorPortId!=Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("INITIATOR_PORT_ID"), String.valueOf(m_InitiatorPortId)); 
		}
		else
			throw new SQLException("ERROR: key INITIATOR_PORT_ID not found");

		if(m_TargetPortId!=Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("TARGET_PORT_ID"), String.valueOf(m_TargetPortId)); 
		}
		else
			throw new SQLException("ERROR: key TARGET_PORT_ID not found");

		if(m_VolumeId!=Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("VOLUME_ID"), String.valueOf(m_VolumeId)); 
		}
		else
			throw new SQLException("ERROR: key VOLUME_ID not found");

		if(m_SnapshotId!=Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId)); 
		}
		else
			throw new SQLException("ERROR: key SNAPSHOT_ID not found");

		// Non-key columns are added after the keys; a column left out here is left out of the
		// INSERT, so the database default or NULL applies to it.
		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_RES_DATA_PATH_SNAPSHOT", con, htColsAndValues);
	}

	/**
	 * Checks only that the four key columns are present in htinput, then inserts the map as given;
	 * no field of this object is read or changed.
	 */
	public boolean insert(DBConnection con, Hashtable htinput)
	throws SQLException
	{
		if((con!=null)&&(htinput!=null))
		{
			if(htinput.get(getColumnInfo("INITIATOR_PORT_ID"))==null)
			throw new SQLException(" ERROR: key INITIATOR_PORT_ID not found");
			if(htinput.get(getColumnInfo("TARGET_PORT_ID"))==null)
			throw new SQLException(" ERROR: key TARGET_PORT_ID not found");
			if(htinput.get(getColumnInfo("VOLUME_ID"))==null)
			throw new SQLException(" ERROR: key VOLUME_ID not found");
			if(htinput.get(getColumnInfo("SNAPSHOT_ID"))==null)
			throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
			return DBQueryAssistant.performInsert("T_RES_DATA_PATH_SNAPSHOT",con, htinput);
		}
		else
			throw new SQLException("ERROR invalid input");
	}

	/**
	 * Keys go into the where clause and non-key columns into the set map, so this cannot change a
	 * key column; to move a row to new keys, use the static update with a separate where map.
	 */
	public int update(DBConnection con)
	throws SQLException
	{
		htColsAndValues.clear();
		htWhereClause.clear();
		if(m_InitiatorPortId!=Integer.MIN_VALUE)
		{
			htWhereClause.put(getColumnInfo("INITIATOR_PORT_ID"), String.valueOf(m_InitiatorPortId)); 
		}
		else
			throw new SQLException("ERROR: key INITIATOR_PORT_ID not found");
		if(m_TargetPortId!=Integer.MIN_VALUE)
		{
			htWhereClause.put(getColumnInfo("TARGET_PORT_ID"), String.valueOf(m_TargetPortId)); 
		}
		else
			throw new SQLException("ERROR: key TARGET_PORT_ID not found");
		if(m_VolumeId!=Integer.MIN_VALUE)
		{
			htWhereClause.put(getColumnInfo("VOLUME_ID"), String.valueOf(m_VolumeId)); 
		}
		else
			throw new SQLException("ERROR: key VOLUME_ID not found");
		if(m_SnapshotId!=Integer.MIN_VALUE)
		{
			htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId)); 
		}
		else
			throw new SQLException("ERROR: key SNAPSHOT_ID not found");
		setNonKeyValues(htColsAndValues);
		if(htWhereClause.size()==0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performUpdate("T_RES_DATA_PATH_SNAPSHOT", con, htColsAndValues, htWhereClause);
	}

	/**
	 * Copies the four key values from htinput into the where clause, but htinput itself, keys
	 * included, is passed as the set map, so the keys are also written back with the same values.
	 */
	public int update(DBConnection con, Hashtable htinput)
	throws SQLException
	{
		if((con!=null)&&(htinput!=null))
		{
			htWhereClause.clear();
			if(htinput.get(getColumnInfo("INITIATOR_PORT_ID"))==null)
			throw new SQLException(" ERROR: key INITIATOR_PORT_ID not found");
			htWhereClause.put(getColumnInfo("INITIATOR_PORT_ID"), htinput.get(getColumnInfo("INITIATOR_PORT_ID"))); 
			if(htinput.get(getColumnInfo("TARGET_PORT_ID"))==null)
			throw new SQLException(" ERROR: key TARGET_PORT_ID not found");
			htWhereClause.put(getColumnInfo("TARGET_PORT_ID"), htinput.get(getColumnInfo("TARGET_PORT_ID"))); 
			if(htinput.get(getColumnInfo("VOLUME_ID"))==null)
			throw new SQLException(" ERROR: key VOLUME_ID not found");
			htWhereClause.put(getColumnInfo("VOLUME_ID"), htinput.get(getColumnInfo("VOLUME_ID"))); 
			if(htinput.get(getColumnInfo("SNAPSHOT_ID"))==null)
			throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
			htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID"))); 
			if(htWhereClause.size()==0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			return DBQueryAssistant.performUpdate("T_RES_DATA_PATH_SNAPSHOT", con, htinput, htWhereClause);
		}
		else
			throw new SQLException("ERROR invalid input");
	}

	/**
	 * Deletes the row matching all four keys of this object; the returned count comes straight
	 * from DBQueryAssistant.performDelete.
	 */
	public int delete(DBConnection con)
	throws SQLException
	{
		htWhereClause.clear();
		if(m_InitiatorPortId!=Integer.MIN_VALUE)
		{
			htWhereClause.put(getColumnInfo("INITIATOR_PORT_ID"), String.valueOf(m_InitiatorPortId)); 
		}
		else
			throw new SQLException("ERROR: key INITIATOR_PORT_ID not found");
		if(m_TargetPortId!=Integer.MIN_VALUE)
		{
			htWhereClause.put(getColumnInfo("TARGET_PORT_ID"), String.valueOf(m_TargetPortId)); 
		}
		else
			throw new SQLException("ERROR: key TARGET_PORT_ID not found");
		if(m_VolumeId!=Integer.MIN_VALUE)
		{
			htWhereClause.put(getColumnInfo("VOLUME_ID"), String.valueOf(m_VolumeId)); 
		}
		else
			throw new SQLException("ERROR: key VOLUME_ID not found");
		if(m_SnapshotId!=Integer.MIN_VALUE)
		{
			htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId)); 
		}
		else
			throw new SQLException("ERROR: key SNAPSHOT_ID not found");
		if(htWhereClause.size()==0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performDelete("T_RES_DATA_PATH_SNAPSHOT", con, htWhereClause);
	}

	/**
	 * Works like delete(con), but the keys come from htinput; any other entries in htinput are
	 * ignored.
	 */
	public int delete(DBConnection con, Hashtable htinput)
	throws SQLException
	{
		if((con!=null)&&(htinput!=null))
		{
			htWhereClause.clear();
			if(htinput.get(getColumnInfo("INITIATOR_PORT_ID"))==null)
			throw new SQLException(" ERROR: key INITIATOR_PORT_ID not found");
			htWhereClause.put(getColumnInfo("INITIATOR_PORT_ID"), htinput.get(getColumnInfo("INITIATOR_PORT_ID"))); 
			if(htinput.get(getColumnInfo("TARGET_PORT_ID"))==null)
			throw new SQLException(" ERROR: key TARGET_PORT_ID not found");
			htWhereClause.put(getColumnInfo("TARGET_PORT_ID"), htinput.get(getColumnInfo("TARGET_PORT_ID"))); 
			if(htinput.get(getColumnInfo("VOLUME_ID"))==null)
			throw new SQLException(" ERROR: key VOLUME_ID not found");
			htWhereClause.put(getColumnInfo("VOLUME_ID"), htinput.get(getColumnInfo("VOLUME_ID"))); 
			if(htinput.get(getColumnInfo("SNAPSHOT_ID"))==null)
			throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
			htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID"))); 
			if(htWhereClause.size()==0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			return DBQueryAssistant.performDelete("T_RES_DATA_PATH_SNAPSHOT", con, htWhereClause);
		}
		else
			throw new SQLException("ERROR invalid input");
	}

	/**
	 * Looks up the row by the four keys. If found, it overwrites every field of this object from
	 * that row and returns true; with no match it returns false and leaves the fields as they
	 * were.
	 */
	public boolean retrieve(DBConnection con)
	throws SQLException
	{
		htWhereClause.clear();
		if(m_InitiatorPortId!=Integer.MIN_VALUE)
		{
			htWhereClause.put(getColumnInfo("INITIATOR_PORT_ID"), String.valueOf(m_InitiatorPortId)); 
		}
		else
			throw new SQLException("ERROR: key INITIATOR_PORT_ID not found");
		if(m_TargetPortId!=Integer.MIN_VALUE)
		{
			htWhereClause.put(getColumnInfo("TARGET_PORT_ID"), String.valueOf(m_TargetPortId)); 
		}
		else
			throw new SQLException("ERROR: key TARGET_PORT_ID not found");
		if(m_VolumeId!=Integer.MIN_VALUE)
		{
			htWhereClause.put(getColumnInfo("VOLUME_ID"), String.valueOf(m_VolumeId)); 
		}
		else
			throw new SQLException("ERROR: key VOLUME_ID not found");
		if(m_SnapshotId!=Integer.MIN_VALUE)
		{
			htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId)); 
		}
		else
			throw new SQLException("ERROR: key SNAPSHOT_ID not found");
		if(htWhereClause.size()==0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		DBResultSet DBrs=null;
		boolean res=false;
		try
		{
			DBrs=DBQueryAssistant.performRetrieve("T_RES_DATA_PATH_SNAPSHOT", con, htWhereClause, null);
			// Only the first row is read; any further rows in the result are ignored.
			if(DBrs.next())
			{
				setFields(con, DBrs);
				res=true;
			}
		}
		finally
		{
			// Closing the statement in finally releases it even when next or setFields throws; if
			// performRetrieve itself throws, DBrs is still null and nothing is closed.
			if(DBrs!=null)
			{
			 DBrs.getStatement().close();
			}
		}
		return res;
	}

	/**
	 * Static form of retrieve: returns a new object for the first matching row, or null when none
	 * matches. It builds a local where map because a static method cannot use the inherited
	 * instance maps.
	 */
	public static DataPathSnapshot retrieve(DBConnection con, Hashtable
	htinput) throws SQLException
	{
		if((con!=null)&&(htinput!=null))
		{
			Hashtable htWhereClause=new Hashtable();
			DataPathSnapshot el=null;
			if(htinput.get(getColumnInfo("INITIATOR_PORT_ID"))==null)
			throw new SQLException(" ERROR: key INITIATOR_PORT_ID not found");
			else
			htWhereClause.put(getColumnInfo("INITIATOR_PORT_ID"), htinput.get(getColumnInfo("INITIATOR_PORT_ID"))); 
			if(htinput.get(getColumnInfo("TARGET_PORT_ID"))==null)
			throw new SQLException(" ERROR: key TARGET_PORT_ID not found");
			else
			htWhereClause.put(getColumnInfo("TARGET_PORT_ID"), htinput.get(getColumnInfo("TARGET_PORT_ID"))); 
			if(htinput.get(getColumnInfo("VOLUME_ID"))==null)
			throw new SQLException(" ERROR: key VOLUME_ID not found");
			else
			htWhereClause.put(getColumnInfo("VOLUME_ID"), htinput.get(getColumnInfo("VOLUME_ID"))); 
			if(htinput.get(getColumnInfo("SNAPSHOT_ID"))==null)
			throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
			else
			htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID"))); 
			if(htWhereClause.size()==0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			DBResultSet DBrs=null;
			try{
				DBrs=DBQueryAssistant.performRetrieve("T_RES_DATA_PATH_SNAPSHOT", con, htWhereClause, null);
				if (DBrs.next())
				{
					el=new DataPathSnapshot();
					el.setFields(con, DBrs);
				}
			}
			finally{
				if(DBrs!=null)
				{
					 DBrs.getStatement().close();
				}
			}
			return el;
		}
		else
			throw new SQLException("ERROR invalid input");
	}

	/**
	 * Passes both maps straight through with no key check, so the where map alone decides which
	 * rows change.
	 */
	public static int update(DBConnection con, Hashtable
	htinput, Hashtable htWhereClause) throws SQLException
	{
		if((con!=null)&&(htinput!=null)&&(htWhereClause!=null))
		{
			return DBQueryAssistant.performUpdate("T_RES_DATA_PATH_SNAPSHOT", con, htinput, htWhereClause);
		}
		else
			throw new SQLException("ERROR invalid input");
	}

	/**
	 * Deletes every row matching the given where map, with no key check, so a map with fewer than
	 * the four keys can remove many rows in one call.
	 */
	public static int deletes(DBConnection con, Hashtable
	htWhereClause) throws SQLException
	{
		if((con!=null)&&(htWhereClause!=null))
		{
			return DBQueryAssistant.performDelete("T_RES_DATA_PATH_SNAPSHOT", con, htWhereClause);
		}
		else
			throw new SQLException("ERROR invalid input");
	}


	/**
	 * Reads all fourteen columns by name from the current row and stores them through the
	 * inherited setters. Both retrieve methods and the cursor call it with the result set already
	 * positioned on a row.
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs)
	throws SQLException
	{
	
		setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
		setSnapshotToId(DBrs.getInt("SNAPSHOT_TO_ID"));
		setDataPathId(DBrs.getInt("DATA_PATH_ID"));
		setHostLunId(DBrs.getInt("HOST_LUN_ID"));
		setDeviceLunId(DBrs.getInt("DEVICE_LUN_ID"));
		setInitiatorPortId(DBrs.getInt("INITIATOR_PORT_ID"));
		setTargetPortId(DBrs.getInt("TARGET_PORT_ID"));
		setVolumeId(DBrs.getInt("VOLUME_ID"));
		setUnknownHostName(DBrs.getString("UNKNOWN_HOST_NAME"));
		setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
		setMaskingInfoId(DBrs.getInt("MASKING_INFO_ID"));
		setSubsystemId(DBrs.getInt("SUBSYSTEM_ID"));
		setVpath(DBrs.getInt("VPATH"));
		setOffline(DBrs.getShort("OFFLINE"));

	
	}
	

}
