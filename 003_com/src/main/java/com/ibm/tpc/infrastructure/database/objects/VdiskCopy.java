/*
 * Maps one row of the T_RES_VDISK_COPY table onto an object and runs inserts, updates, deletes and
 * lookups for it through DBQueryAssistant. A row is identified by the composite key SUBSYSTEM_ID,
 * VOLUME_ID and COPY_ID. The instance methods take that key from the object's own fields, while
 * the Hashtable overloads take it from a column map the caller supplies. The instance methods fill
 * the inherited htColsAndValues and htWhereClause maps, which are cleared at the start of each
 * call, so one object should not be used by two threads at once. Rows come back through setFields,
 * either from retrieve or from the nested cursor, which steps through a filtered result set.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResVdiskCopyTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

public class VdiskCopy extends TResVdiskCopyTable
{
	/**
	 * Cursor over the T_RES_VDISK_COPY rows that match a where-clause map; each accessor turns the
	 * current row in the inherited DBrs into a VdiskCopy.
	 */
	public static class VdiskCopyCursor extends DBCursor
	{
		/**
		 * Single reusable instance handed out by getAttributes, so rows can be read without
		 * creating an object per row.
		 */
		private VdiskCopy element = new VdiskCopy();
		/**
		 * Kept because setFields takes the connection along with the result set.
		 */
		private DBConnection con;
		
		public VdiskCopyCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
		{
			super("T_RES_VDISK_COPY",con,htWhereClause,columns);
			this.con = con;
		}
		
		/**
		 * Builds a fresh VdiskCopy from the current row, so each returned object keeps its values
		 * after the cursor moves on; returns null when there is no result set.
		 */
		public VdiskCopy getObject() throws SQLException 
		{
			VdiskCopy el = null;
			if (DBrs!=null)
			{
				el = new VdiskCopy();
				el.setFields(con, DBrs);
			}
			return el;
		}
		
		/**
		 * Overwrites and returns the shared element, so a reference obtained for one row shows the
		 * next row's values after the next call; copy the values out if they must be kept. Returns
		 * null when there is no result set.
		 */
		public VdiskCopy getAttributes() throws SQLException 
		{
			if (DBrs!=null)
			{
				element.setFields(con, DBrs);
				return element;
			}
			else
				return null;
		}
		
	}
	
	/**
	 * Factory that opens a cursor over the table; htWhereClause filters the rows and columns
	 * selects what is read.
	 */
	public static VdiskCopyCursor getCursor (DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
	{
		return (new VdiskCopyCursor(con, htWhereClause, columns));
	}
	
	
	public VdiskCopy()
	{
		clear();
	}
	/**
	 *  constructor with all fields set
	 */ 	
	
	public VdiskCopy(
			 int VdiskCopyId 
			, int Svid 
			, int SubsystemId 
			, String VolumeId 
			, short CopyId 
			, int PoolId 
			, short IsPrimary 
			, short VdiskType 
			, short IsSeVolume 
			, Timestamp UpdateTimestamp 
			, short Detectable 
			, int GrainSize 
			, short WarningLevel 
			, short IsAutoexpand 
			, long RealCapacity 
			, long UsedCapacity 
			, short IsCompressed 
			, long UncompressedUsedCapacity 
			, long UnallocatableSpace 
			, short SyncRate 
			, short Status 
			, short Sync 
				)
	{
		clear();
		m_VdiskCopyId = VdiskCopyId;
		m_Svid = Svid;
		m_SubsystemId = SubsystemId;
		m_VolumeId = VolumeId;
		m_CopyId = CopyId;
		m_PoolId = PoolId;
		m_IsPrimary = IsPrimary;
		m_VdiskType = VdiskType;
		m_IsSeVolume = IsSeVolume;
		m_UpdateTimestamp = UpdateTimestamp;
		m_Detectable = Detectable;
		m_GrainSize = GrainSize;
		m_WarningLevel = WarningLevel;
		m_IsAutoexpand = IsAutoexpand;
		m_RealCapacity = RealCapacity;
		m_UsedCapacity = UsedCapacity;
		m_IsCompressed = IsCompressed;
		m_UncompressedUsedCapacity = UncompressedUsedCapacity;
		m_UnallocatableSpace = UnallocatableSpace;
		m_SyncRate = SyncRate;
		m_Status = Status;
		m_Sync = Sync;
	}
	
	/**
	 * Copies each set non-key field into the map as a string and skips any field that still holds
	 * its unset marker: Integer.MIN_VALUE for int, Long.MIN_VALUE for long, -32768 for short and
	 * DBConstants.INVALID_TIMESTAMP_VALUE for the timestamp. For example, an m_SyncRate of 50 adds
	 * "50" under SYNC_RATE, while -32768, which equals Short.MIN_VALUE, is left out, so a short
	 * column can never be written with that value through this path. VDISK_COPY_ID is treated as a
	 * non-key column here.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues)
	{
		if (m_VdiskCopyId!=Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("VDISK_COPY_ID"), String.valueOf(m_VdiskCopyId));
		if (m_Svid!=Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("SVID"), String.valueOf(m_Svid));
		if (m_PoolId!=Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("POOL_ID"), String.valueOf(m_PoolId));
		if (m_IsPrimary!=-32768) htColsAndValues.put(getColumnInfo("IS_PRIMARY"), String.valueOf(m_IsPrimary));
		if (m_VdiskType!=-32768) htColsAndValues.put(getColumnInfo("VDISK_TYPE"), String.valueOf(m_VdiskType));
		if (m_IsSeVolume!=-32768) htColsAndValues.put(getColumnInfo("IS_SE_VOLUME"), String.valueOf(m_IsSeVolume));
		// The timestamp goes into the map as the Timestamp object itself rather than as a string,
		// unlike every other column in this method.
		if (m_UpdateTimestamp!=DBConstants.INVALID_TIMESTAMP_VALUE) htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
		if (m_Detectable!=-32768) htColsAndValues.put(getColumnInfo("DETECTABLE"), String.valueOf(m_Detectable));
		if (m_GrainSize!=Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("GRAIN_SIZE"), String.valueOf(m_GrainSize));
		if (m_WarningLevel!=-32768) htColsAndValues.put(getColumnInfo("WARNING_LEVEL"), String.valueOf(m_WarningLevel));
		if (m_IsAutoexpand!=-32768) htColsAndValues.put(getColumnInfo("IS_AUTOEXPAND"), String.valueOf(m_IsAutoexpand));
		if (m_RealCapacity!=Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("REAL_CAPACITY"), String.valueOf(m_RealCapacity));
		if (m_UsedCapacity!=Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("USED_CAPACITY"), String.valueOf(m_UsedCapacity));
		if (m_IsCompressed!=-32768) htColsAndValues.put(getColumnInfo("IS_COMPRESSED"), String.valueOf(m_IsCompressed));
		if (m_UncompressedUsedCapacity!=Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("UNCOMPRESSED_USED_CAPACITY"), String.valueOf(m_UncompressedUsedCapacity));
		if (m_UnallocatableSpace!=Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("UNALLOCATABLE_SPACE"), String.valueOf(m_UnallocatableSpace));
		if (m_SyncRate!=-32768) htColsAndValues.put(getColumnInfo("SYNC_RATE"), String.valueOf(m_SyncRate));
		if (m_Status!=-32768) htColsAndValues.put(getColumnInfo("STATUS"), String.valueOf(m_Status));
		if (m_Sync!=-32768) htColsAndValues.put(getColumnInfo("SYNC"), String.valueOf(m_Sync));		
	}
	
	/**
	 * Inserts the object's fields as a new row; each key field must be set, or an SQLException is
	 * thrown before anything reaches the database. Returns whatever performInsert reports.
	 */
	public boolean insert(DBConnection con)	throws SQLException
	{
		// The map is shared across calls on this object; clearing it keeps columns from an earlier
		// insert or update out of this one.
		htColsAndValues.clear();
		
		// Each key check throws before the map is passed on, so an incomplete key never reaches
		// performInsert.
		if (m_SubsystemId==Integer.MIN_VALUE) throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
		htColsAndValues.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
		if (m_VolumeId==DBConstants.INVALID_STRING_VALUE) throw new SQLException("ERROR: key VOLUME_ID not found");
		htColsAndValues.put(getColumnInfo("VOLUME_ID"), m_VolumeId);
		if (m_CopyId==-32768) throw new SQLException("ERROR: key COPY_ID not found");
		htColsAndValues.put(getColumnInfo("COPY_ID"), String.valueOf(m_CopyId));
		
		// Key columns go in first, then only the non-key fields that are set, so unset fields are
		// left out of the insert rather than written.
		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_RES_VDISK_COPY",con,htColsAndValues);
	}

	/**
	 * Inserts the given column map as it is; it only checks that the three key columns are present
	 * under their getColumnInfo descriptors and does not check any other column.
	 */
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
	{
		if (con==null || htinput==null) throw new SQLException("ERROR invalid input");
		if (htinput.get(getColumnInfo("SUBSYSTEM_ID"))==null) throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
		if (htinput.get(getColumnInfo("VOLUME_ID"))==null) throw new SQLException(" ERROR: key VOLUME_ID not found");
		if (htinput.get(getColumnInfo("COPY_ID"))==null) throw new SQLException(" ERROR: key COPY_ID not found");
		return DBQueryAssistant.performInsert("T_RES_VDISK_COPY",con, htinput);
	}
	
	/**
	 * Updates the row matched by the object's key fields with every non-key field that is set, and
	 * returns the count from performUpdate. Columns whose fields are unset keep their current
	 * values in the row.
	 */
	public int update(DBConnection con) throws SQLException
	{
		htColsAndValues.clear();
		htWhereClause.clear();
		
		if (m_SubsystemId==Integer.MIN_VALUE) throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
		htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
		if (m_VolumeId==DBConstants.INVALID_STRING_VALUE) throw new SQLException("ERROR: key VOLUME_ID not found");
		htWhereClause.put(getColumnInfo("VOLUME_ID"), m_VolumeId);
		if (m_CopyId==-32768) throw new SQLException("ERROR: key COPY_ID not found");
		htWhereClause.put(getColumnInfo("COPY_ID"), String.valueOf(m_CopyId));
		
		setNonKeyValues(htColsAndValues);
		if (htWhereClause.size()==0) throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performUpdate("T_RES_VDISK_COPY",con,htColsAndValues,htWhereClause);
	}
	
	/**
	 * Uses the key values in htinput as the where clause and also passes the whole of htinput as
	 * the columns to set, so the key columns are written back with the same values they match on.
	 * Only htWhereClause is cleared here; htColsAndValues is left as it is.
	 */
	public int update(DBConnection con,Hashtable htinput) throws SQLException
	{
		if (con==null || htinput==null) throw new SQLException("ERROR invalid input");
		htWhereClause.clear();
		if (htinput.get(getColumnInfo("SUBSYSTEM_ID"))==null) throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
		htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"),htinput.get(getColumnInfo("SUBSYSTEM_ID")));
		if (htinput.get(getColumnInfo("VOLUME_ID"))==null) throw new SQLException(" ERROR: key VOLUME_ID not found");
		htWhereClause.put(getColumnInfo("VOLUME_ID"),htinput.get(getColumnInfo("VOLUME_ID")));
		if (htinput.get(getColumnInfo("COPY_ID"))==null) throw new SQLException(" ERROR: key COPY_ID not found");
		htWhereClause.put(getColumnInfo("COPY_ID"),htinput.get(getColumnInfo("COPY_ID")));
		if (htWhereClause.size()==0) throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performUpdate("T_RES_VDISK_COPY",con, htinput,htWhereClause);
	}
	
	/**
	 * Deletes the row matched by the object's key fields; non-key fields play no part.
	 */
	public int delete(DBConnection con) throws SQLException
	{
		htWhereClause.clear();
		
		if (m_SubsystemId==Integer.MIN_VALUE) throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
		htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
		if (m_VolumeId==DBConstants.INVALID_STRING_VALUE) throw new SQLException("ERROR: key VOLUME_ID not found");
		htWhereClause.put(getColumnInfo("VOLUME_ID"), m_VolumeId);
		if (m_CopyId==-32768) throw new SQLException("ERROR: key COPY_ID not found");
		htWhereClause.put(getColumnInfo("COPY_ID"), String.valueOf(m_CopyId));
		
		if (htWhereClause.size()==0) throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performDelete("T_RES_VDISK_COPY",con,htWhereClause);
	}

	/**
	 * Works like the instance delete but takes the key from htinput; any other entries in htinput
	 * are ignored.
	 */
	public int delete(DBConnection con, Hashtable htinput) throws SQLException
	{
		if (con==null || htinput==null) throw new SQLException("ERROR invalid input");
		htWhereClause.clear();
		if (htinput.get(getColumnInfo("SUBSYSTEM_ID"))==null) throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
		htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"),htinput.get(getColumnInfo("SUBSYSTEM_ID")));
		if (htinput.get(getColumnInfo("VOLUME_ID"))==null) throw new SQLException(" ERROR: key VOLUME_ID not found");
		htWhereClause.put(getColumnInfo("VOLUME_ID"),htinput.get(getColumnInfo("VOLUME_ID")));
		if (htinput.get(getColumnInfo("COPY_ID"))==null) throw new SQLException(" ERROR: key COPY_ID not found");
		htWhereClause.put(getColumnInfo("COPY_ID"),htinput.get(getColumnInfo("COPY_ID")));
		if (htWhereClause.size()==0) throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performDelete("T_RES_VDISK_COPY",con, htWhereClause);
	}
	
	/**
	 * Loads the row that matches the object's key fields into this object and returns true. When
	 * no row matches, it returns false and leaves the fields as they were. Only the first row is
	 * read.
	 */
	public boolean retrieve(DBConnection con) throws SQLException
	{
		htWhereClause.clear();
		
		if (m_SubsystemId==Integer.MIN_VALUE) throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
		htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
		if (m_VolumeId==DBConstants.INVALID_STRING_VALUE) throw new SQLException("ERROR: key VOLUME_ID not found");
		htWhereClause.put(getColumnInfo("VOLUME_ID"), m_VolumeId);
		if (m_CopyId==-32768) throw new SQLException("ERROR: key COPY_ID not found");
		htWhereClause.put(getColumnInfo("COPY_ID"), String.valueOf(m_CopyId));
		
		if (htWhereClause.size()==0) throw new SQLException("Method does not work as no primary keys are specified for this table");
		DBResultSet DBrs = null;
		boolean res = false;
		try
		{
			DBrs = DBQueryAssistant.performRetrieve("T_RES_VDISK_COPY",con,htWhereClause, null);
			if (DBrs.next())
			{
				setFields(con, DBrs);
				res = true;
			}
		}
		finally
		{
			// Closing the statement in finally releases it whether the read succeeds or setFields
			// throws.
			if (DBrs!=null) DBrs.getStatement().close();
		}
		return res;
	}
	
	/**
	 * Static lookup that builds a local where clause, so it touches no instance maps; returns a
	 * new VdiskCopy for the first matching row, or null when none matches.
	 */
	public static VdiskCopy retrieve(DBConnection con, Hashtable htinput) throws SQLException
	{
		if (con==null || htinput==null) throw new SQLException("ERROR invalid input");
		Hashtable htWhereClause = new Hashtable<Object,Object>();
		VdiskCopy el = null;
		if (htinput.get(getColumnInfo("SUBSYSTEM_ID"))==null) throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
		htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"),htinput.get(getColumnInfo("SUBSYSTEM_ID")));
		if (htinput.get(getColumnInfo("VOLUME_ID"))==null) throw new SQLException(" ERROR: key VOLUME_ID not found");
		htWhereClause.put(getColumnInfo("VOLUME_ID"),htinput.get(getColumnInfo("VOLUME_ID")));
		if (htinput.get(getColumnInfo("COPY_ID"))==null) throw new SQLException(" ERROR: key COPY_ID not found");
		htWhereClause.put(getColumnInfo("COPY_ID"),htinput.get(getColumnInfo("COPY_ID")));
		if (htWhereClause.size()==0) throw new SQLException("Method does not work as no primary keys are specified for this table");
		DBResultSet DBrs = null;
		try
		{
			DBrs = DBQueryAssistant.performRetrieve("T_RES_VDISK_COPY",con, htWhereClause,null);
			if (DBrs.next())
			{
				el = new VdiskCopy();
				el.setFields(con, DBrs);
			}
		}
		
		finally
		{
			if (DBrs!=null) DBrs.getStatement().close();
		}
		return el;
	}
	
	/**
	 * Passes both maps straight to performUpdate with no key checks, so the where clause can match
	 * many rows; returns the count reported by performUpdate.
	 */
	public static int update(DBConnection con,Hashtable htinput, Hashtable htWhereClause) throws SQLException
	{
		if (con==null || htinput==null || htWhereClause==null) throw new SQLException("ERROR invalid input");
		return DBQueryAssistant.performUpdate("T_RES_VDISK_COPY",con,htinput,htWhereClause);
	}
	
	/**
	 * Deletes every row matched by htWhereClause with no key checks, unlike the instance delete
	 * methods.
	 */
	public static int deletes(DBConnection con,Hashtable htWhereClause) throws SQLException
	{
		if (con==null || htWhereClause==null) throw new SQLException("ERROR invalid input");
		return DBQueryAssistant.performDelete("T_RES_VDISK_COPY",con,htWhereClause);
	}
	
	/**
	 * Reads each column of the current row by name through the setters. Both retrieve methods and
	 * the cursor call it, so a new column must be added here, in setNonKeyValues and in the full
	 * constructor to keep them in step.
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
	{
		setVdiskCopyId(DBrs.getInt("VDISK_COPY_ID") );
		setSvid(DBrs.getInt("SVID") );
		setSubsystemId(DBrs.getInt("SUBSYSTEM_ID") );
		setVolumeId(DBrs.getString("VOLUME_ID") );
		// COPY_ID is read as a short to match the short key field that insert, update and delete
		// check against -32768.
		setCopyId(DBrs.getShort("COPY_ID") );
		setPoolId(DBrs.getInt("POOL_ID") );
		setIsPrimary(DBrs.getShort("IS_PRIMARY") );
		setVdiskType(DBrs.getShort("VDISK_TYPE") );
		setIsSeVolume(DBrs.getShort("IS_SE_VOLUME") );
		setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP") );
		setDetectable(DBrs.getShort("DETECTABLE") );
		setGrainSize(DBrs.getInt("GRAIN_SIZE") );
		setWarningLevel(DBrs.getShort("WARNING_LEVEL") );
		setIsAutoexpand(DBrs.getShort("IS_AUTOEXPAND") );
		setRealCapacity(DBrs.getLong("REAL_CAPACITY") );
		setUsedCapacity(DBrs.getLong("USED_CAPACITY") );
		setIsCompressed(DBrs.getShort("IS_COMPRESSED") );
		setUncompressedUsedCapacity(DBrs.getLong("UNCOMPRESSED_USED_CAPACITY") );
		setUnallocatableSpace(DBrs.getLong("UNALLOCATABLE_SPACE") );
		setSyncRate(DBrs.getShort("SYNC_RATE") );
		setStatus(DBrs.getShort("STATUS") );
		setSync(DBrs.getShort("SYNC") );
	}
}
