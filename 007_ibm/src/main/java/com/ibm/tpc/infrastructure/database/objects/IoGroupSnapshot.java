package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResIoGroupSnapshotTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class IoGroupSnapshot extends TResIoGroupSnapshotTable {
	
/**
   * Cursor class to handle result sets of the T_RES_IO_GROUP_SNAPSHOT table in an iterative manner.
   * 
   * getObject() returns a new IoGroupSnapshot for the current row, while getAttributes()
   * refills and returns one shared IoGroupSnapshot instance with the current row fields.
   */

public static class IoGroupSnapshotCursor extends DBCursor
  {
	
	
	  /**
	   * One instance is shared across rows. getAttributes() overwrites it on every call, so a
	   * caller that keeps the previous result will see its fields change to the current row. Copy
	   * the values, or use getObject(), if a row must outlive the next read.
	   */
	  private IoGroupSnapshot element = new IoGroupSnapshot();
	  private DBConnection con;
	  
	 /**
	    This is the constructor which receive the underlying DBConnection object , Hashtable Containing Search parameters and the required column names .
	    */
	  public IoGroupSnapshotCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns)  throws SQLException
	  {
	    // The table name given here must match the one used by the insert, update, delete and
	    // retrieve calls below, because the cursor reads only this table.
	    super("T_RES_IO_GROUP_SNAPSHOT", con, htWhereClause, columns);
	    // This connection is kept so that setFields can be handed the same connection that
	    // produced the result set.
	    this.con = con; 
	  }
	    

	  /* (non-Javadoc)
		 * @see com.ibm.tpc.infrastructure.database.DBCursor#getObject()
		 */
		public IoGroupSnapshot getObject() throws SQLException
		{
			// When there is no result set, this returns null rather than an empty instance, so
			// callers must check the result for null.
			IoGroupSnapshot el = null;
			if (DBrs != null)
			{
				// A fresh instance per call means each returned object keeps its own row, unlike
				// getAttributes().
				el = new IoGroupSnapshot();
				el.setFields(con, DBrs);
			}
		    
			return el;
		}
		
		/* (non-Javadoc)
		 * @see com.ibm.tpc.infrastructure.database.DBCursor#getAttributes()
		 */
	    public IoGroupSnapshot getAttributes()  throws SQLException
	    {
	      if (DBrs != null) {
	    	  // This refills the shared element in place, so no allocation is made per row.
	    	  element.setFields(con, DBrs);
	    	  return element;
	      }
	      else
	      {
	        return null;
	      }
	    } 
		
		
	  
  }
	
  /**
   * Returns a cursor over the rows of T_RES_IO_GROUP_SNAPSHOT matching the given where clause
   */
  public static IoGroupSnapshotCursor getCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns) throws SQLException
  {	  
	    // The cursor is opened in the constructor with the given where clause and column list; the
	    // caller owns it from here on.
	    IoGroupSnapshotCursor row = new IoGroupSnapshotCursor(con, htWhereClause, columns);
	    return row;
  }
  
  
	/**
	 *Constructor that clears all member fields 
	 */
	public IoGroupSnapshot()
	{
		super();
		// clear() puts every field at its "not set" marker, such as Integer.MIN_VALUE or
		// DBConstants.INVALID_STRING_VALUE. Insert and update then treat those fields as absent
		// rather than writing them.
		this.clear();
	}
		






	/**
	 * Constructor that initializes all elements of this class
	 * @param  SnapshotIdParam 	SnapshotId
	 * @param  IoGroupIdParam 	IoGroupId
	 * @param  GroupIdParam 	GroupId
	 * @param  NameParam 	Name
	 * @param  SubsystemIdParam 	SubsystemId
	 * @param  MirroringTotalMemoryParam 	MirroringTotalMemory
	 * @param  MirroringFreeMemoryParam 	MirroringFreeMemory
	 * @param  FlashCopyTotalMemoryParam 	FlashCopyTotalMemory
	 * @param  FlashCopyFreeMemoryParam 	FlashCopyFreeMemory
	 * @param  RemoteCopyTotalMemoryParam 	RemoteCopyTotalMemory
	 * @param  RemoteCopyFreeMemoryParam 	RemoteCopyFreeMemory
	 * @param  RaidTotalMemoryParam 	RaidTotalMemory
	 * @param  RaidFreeMemoryParam 	RaidFreeMemory
	 * @param  MaintenanceParam 	Maintenance
	 * @param  SnapshotToIdParam 	SnapshotToId
	 * @param  IsCompressionActiveParam 	IsCompressionActive
	 * @param  HostCountParam 	HostCount
	 * @param  IsCompressionSupportedParam 	IsCompressionSupported
	 * @param  IsDeduplicationSupportedParam 	IsDeduplicationSupported
	 * @param  IsDeduplicationActiveParam 	IsDeduplicationActive
	 */
	public IoGroupSnapshot(int SnapshotIdParam
			, int IoGroupIdParam 
			, String GroupIdParam 
			, String NameParam 
			, int SubsystemIdParam 
			, long MirroringTotalMemoryParam 
			, long MirroringFreeMemoryParam 
			, long FlashCopyTotalMemoryParam 
			, long FlashCopyFreeMemoryParam 
			, long RemoteCopyTotalMemoryParam 
			, long RemoteCopyFreeMemoryParam 
			, long RaidTotalMemoryParam 
			, long RaidFreeMemoryParam 
			, String MaintenanceParam 
			, int SnapshotToIdParam 
			, short IsCompressionActiveParam 
			, short HostCountParam 
			, short IsCompressionSupportedParam 
			, short IsDeduplicationSupportedParam 
			, short IsDeduplicationActiveParam)
	{
		super();
		// Clearing first means any inherited field not assigned below keeps its "not set" marker
		// instead of a default such as 0.
		this.clear();//to set all to invalid values
		this.m_SnapshotId = SnapshotIdParam;
		this.m_IoGroupId = IoGroupIdParam;
		this.m_GroupId = GroupIdParam;
		this.m_Name = NameParam;
		this.m_SubsystemId = SubsystemIdParam;
		this.m_MirroringTotalMemory  = MirroringTotalMemoryParam;
		this.m_MirroringFreeMemory  = MirroringFreeMemoryParam;
		this.m_FlashCopyTotalMemory  = FlashCopyTotalMemoryParam;
		this.m_FlashCopyFreeMemory  = FlashCopyFreeMemoryParam;
		this.m_RemoteCopyTotalMemory  = RemoteCopyTotalMemoryParam;
		this.m_RemoteCopyFreeMemory  = RemoteCopyFreeMemoryParam;
		this.m_RaidTotalMemory  = RaidTotalMemoryParam;
		this.m_RaidFreeMemory  = RaidFreeMemoryParam;
		this.m_Maintenance = MaintenanceParam;
		this.m_SnapshotToId  = SnapshotToIdParam;
		this.m_IsCompressionActive  = IsCompressionActiveParam;
		this.m_HostCount  = HostCountParam;
		this.m_IsCompressionSupported  = IsCompressionSupportedParam;
		this.m_IsDeduplicationSupported  = IsDeduplicationSupportedParam;
		this.m_IsDeduplicationActive  = IsDeduplicationActiveParam;
	}

	/**
	 * private function to put the values of all valid nonkey columns
	 * <li> into the given Hashtable, keyed by column info,
	 * <li> with the values as String objects
	 * @param 	htColsAndValues Hashtable to update
	 */
	private void setNonKeyValues(Hashtable<ColumnInfo, Object> htColsAndValues)
	{		
		// Integer.MIN_VALUE means the field is unset, so the column is left out of the statement.
		// A real value equal to Integer.MIN_VALUE can therefore never be written from this
		// instance.
		if( m_IoGroupId != Integer.MIN_VALUE)
		{
			// Numbers are passed on as text, for example m_IoGroupId 7 becomes "7".
			htColsAndValues.put(getColumnInfo("IO_GROUP_ID"), String.valueOf(m_IoGroupId));
		}

		// This is a reference comparison with the marker object, so the column is skipped only
		// while the field still holds that same marker.
		if( m_Name != DBConstants.INVALID_STRING_VALUE)
		{
			htColsAndValues.put(getColumnInfo("NAME"), m_Name);
		}

		// Long.MIN_VALUE means the field is unset. For example, 1073741824L is put as
		// "1073741824", while an unset field adds no entry, so an update leaves that column
		// unchanged.
		if( m_MirroringTotalMemory != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("MIRRORING_TOTAL_MEMORY"), String.valueOf(m_MirroringTotalMemory));
		}

		if( m_MirroringFreeMemory != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("MIRRORING_FREE_MEMORY"), String.valueOf(m_MirroringFreeMemory));
		}

		if( m_FlashCopyTotalMemory != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("FLASH_COPY_TOTAL_MEMORY"), String.valueOf(m_FlashCopyTotalMemory));
		}

		if( m_FlashCopyFreeMemory != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("FLASH_COPY_FREE_MEMORY"), String.valueOf(m_FlashCopyFreeMemory));
		}

		if( m_RemoteCopyTotalMemory != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("REMOTE_COPY_TOTAL_MEMORY"), String.valueOf(m_RemoteCopyTotalMemory));
		}

		if( m_RemoteCopyFreeMemory != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("REMOTE_COPY_FREE_MEMORY"), String.valueOf(m_RemoteCopyFreeMemory));
		}

		if( m_RaidTotalMemory != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("RAID_TOTAL_MEMORY"), String.valueOf(m_RaidTotalMemory));
		}

		if( m_RaidFreeMemory != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("RAID_FREE_MEMORY"), String.valueOf(m_RaidFreeMemory));
		}

		if( m_Maintenance != DBConstants.INVALID_STRING_VALUE)
		{
			htColsAndValues.put(getColumnInfo("MAINTENANCE"), m_Maintenance);
		}

		if( m_SnapshotToId != Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("SNAPSHOT_TO_ID"), String.valueOf(m_SnapshotToId));
		}

		// The flag and count columns use Short.MIN_VALUE as their unset marker. The value -32768
		// can therefore not be stored through this method.
		if( m_IsCompressionActive != Short.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("IS_COMPRESSION_ACTIVE"), String.valueOf(m_IsCompressionActive));
		}

		if( m_HostCount != Short.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("HOST_COUNT"), String.valueOf(m_HostCount));
		}

		if( m_IsCompressionSupported != Short.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("IS_COMPRESSION_SUPPORTED"), String.valueOf(m_IsCompressionSupported));
		}

		if( m_IsDeduplicationSupported != Short.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("IS_DEDUPLICATION_SUPPORTED"), String.valueOf(m_IsDeduplicationSupported));
		}

		if( m_IsDeduplicationActive != Short.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("IS_DEDUPLICATION_ACTIVE"), String.valueOf(m_IsDeduplicationActive));
		}


	}



	/**
	 * function to Insert the fields of this instance into the T_RES_IO_GROUP_SNAPSHOT table
	 * <P><B>NOTE: this instance must have the primary key fields initialized
	 * with valid values for this operation to work.
	 * <BR>for: this table "T_RES_IO_GROUP_SNAPSHOT"</BR>
	 * <BR>primary keys are:
	 *  "GROUP_ID" 
	 *  "SUBSYSTEM_ID" 
	 *  "SNAPSHOT_ID" 	 */	
	@Override
	public boolean insert(DBConnection con) throws SQLException 
	{
		boolean res = false;
		
		// The column table belongs to the instance and is reused by each call. Clearing it stops
		// columns from an earlier insert or update from being carried into this one.
		htColsAndValues.clear(); //get rid of old query data
		
		// add the primary keys
		if(m_GroupId == DBConstants.INVALID_STRING_VALUE)
		{
			// Every key check happens before any database call, so a missing key fails without
			// touching the table.
			throw new SQLException("ERROR: key GROUP_ID not found");
		}
		else
		{
			// Keys are added before the non-key values, and setNonKeyValues never puts a key
			// column. Each key therefore appears exactly once.
			htColsAndValues.put(getColumnInfo("GROUP_ID"), m_GroupId);
		}

		if(m_SubsystemId == Integer.MIN_VALUE)
		{
			throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
		}
		else
		{
			htColsAndValues.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
		}

		if(m_SnapshotId == Integer.MIN_VALUE)
		{
			throw new SQLException("ERROR: key SNAPSHOT_ID not found");
		}
		else
		{
			htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
		}


		// add field values    
		setNonKeyValues(htColsAndValues);
		
		// insert
		res = DBQueryAssistant.performInsert("T_RES_IO_GROUP_SNAPSHOT", con, htColsAndValues);

		return res;
	}	

	
	/**
	 * <BR> inserts a new row into the table "T_RES_IO_GROUP_SNAPSHOT" </BR>
	 * <P> The row is built from the given hash table only;
	 *		the hashtable contains the columninfo as key and the corresponding 
	 *		values to insert. 
	 *<BR>	for Hashtable key; call getColumnInfo(String columnName)
	 *<BR>	columnName has to be given in upper case. if a primary key
	 *		attribute is not found the whole operation fails with exception<P>
     *
	 *<BR>for: this table "T_RES_IO_GROUP_SNAPSHOT"</BR>
	 *<BR>primary keys are:
	 *"GROUP_ID" 
	 *"SUBSYSTEM_ID" 
	 *"SNAPSHOT_ID" 
	 * @param htinput Parameter that contains all field values to be inserted
	 */	
	@Override
	public boolean insert(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException 
	{
		boolean res = false;
		
		if(con == null || htinput == null)
		{
			throw new SQLException("ERROR invalid input");
		}
		
		// check primary key(s)
		if(htinput.get(getColumnInfo("GROUP_ID")) == null)
		{
			throw new SQLException(" ERROR: key GROUP_ID not found");
		}
		
		if(htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null)
		{
			throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
		}
		
		if(htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
		{
			throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
		}
		
		
		// insert
		res = DBQueryAssistant.performInsert("T_RES_IO_GROUP_SNAPSHOT", con, htinput);

		return res;
	}

	/**
	 * <BR> Updates the row of table T_RES_IO_GROUP_SNAPSHOT matching the primary keys
	 * of this instance with the valid non key fields of this instance </BR>
	 * <P><B>NOTE: this instance must have the primary key fields initialized
	 * with valid values for this operation to work.
	 * <BR><BR>for: this table "T_RES_IO_GROUP_SNAPSHOT"</BR>
	 * <BR>primary keys are:
	 * "GROUP_ID"
	 * "SUBSYSTEM_ID"
	 * "SNAPSHOT_ID"
	 */
	@Override
	public int  update(DBConnection con) throws SQLException 
	{
		int res = 0; // result
		
		// Both instance tables are cleared so that neither set columns nor conditions from an
		// earlier call remain.
		htColsAndValues.clear();
		htWhereClause.clear();
		
		// primary keys
		if(m_GroupId == DBConstants.INVALID_STRING_VALUE)
		{
			throw new SQLException("ERROR: key GROUP_ID not found");
		}
		else
		{
			htWhereClause.put(getColumnInfo("GROUP_ID"), m_GroupId);
		}

		if(m_SubsystemId == Integer.MIN_VALUE)
		{
			throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
		}
		else
		{
			htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
		}

		if(m_SnapshotId == Integer.MIN_VALUE)
		{
			throw new SQLException("ERROR: key SNAPSHOT_ID not found");
		}
		else
		{
			htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
		}


		// update field values
		setNonKeyValues(htColsAndValues);

		// update
		if(htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		res = DBQueryAssistant.performUpdate("T_RES_IO_GROUP_SNAPSHOT", con, htColsAndValues, htWhereClause);

		return res;
	}

	
	/**
	 * <BR>Updates table "T_RES_IO_GROUP_SNAPSHOT" with the values given in htinput</BR>
	 * <P>The row matching the primary keys contained in htinput is updated;
	 *		   the Hashtable has to use the column info element as key, if a 
	 *		   primary key attribute is not found the whole operation fails with exception<P>
	 *
	 *<BR>for: this table "T_RES_IO_GROUP_SNAPSHOT"</BR>
	 *<BR>primary keys are:
	 *"GROUP_ID" 
	 *"SUBSYSTEM_ID" 
	 *"SNAPSHOT_ID" 
	 * @param htinput Parameter that contains the key and field values
	 */
	@Override
	public int  update(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException 
	{
		int res = 0; // result
		
		if(con == null || htinput == null)
		{
			throw new SQLException("ERROR invalid input");
		}
		
		// clear where clause data
		htWhereClause.clear();
		
		// check primary key(s)
		if(htinput.get(getColumnInfo("GROUP_ID")) == null)
		{
			throw new SQLException(" ERROR: key GROUP_ID not found");
		}
		// The key values are copied into the where clause unchanged, whether they are String or
		// another type.
		htWhereClause.put(getColumnInfo("GROUP_ID"), htinput.get(getColumnInfo("GROUP_ID")));
		
		if(htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null)
		{
			throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
		}
		htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), htinput.get(getColumnInfo("SUBSYSTEM_ID")));
		
		if(htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
		{
			throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
		}
		htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
		

		// perform update
		if(htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		// htinput still holds the key columns, so they are also passed as values to set, with the
		// same values they are matched on.
		res = DBQueryAssistant.performUpdate("T_RES_IO_GROUP_SNAPSHOT", con, htinput, htWhereClause);

		return res;
	}

		
	/**
	 * Deletes the row matching the primary keys of this instance from the table
	 * <P><B>NOTE: this instance must have the primary key fields initialized
	 * with valid values for this operation to work.
	 * <BR><BR>for: this table "T_RES_IO_GROUP_SNAPSHOT"</BR>
	 * <BR>primary keys are:
	 * "GROUP_ID"
	 * "SUBSYSTEM_ID"
	 * "SNAPSHOT_ID"
	 */	
	@Override
	public int  delete(DBConnection con) throws SQLException 
	{
		int res = 0; // result
		
		// Only the where clause is rebuilt here; htColsAndValues is not used by a delete.
		htWhereClause.clear();
		
		// primary keys
		if(m_GroupId == DBConstants.INVALID_STRING_VALUE)
		{
			throw new SQLException("ERROR: key GROUP_ID not found");
		}
		else
		{
			htWhereClause.put(getColumnInfo("GROUP_ID"), m_GroupId);
		}

		if(m_SubsystemId == Integer.MIN_VALUE)
		{
			throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
		}
		else
		{
			htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
		}

		if(m_SnapshotId == Integer.MIN_VALUE)
		{
			throw new SQLException("ERROR: key SNAPSHOT_ID not found");
		}
		else
		{
			htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
		}


		
		// perform delete
		if(htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		res = DBQueryAssistant.performDelete("T_RES_IO_GROUP_SNAPSHOT", con, htWhereClause);

		return res;
	}

	/**
	 * Deletes the row matching the primary keys given in htinput from the table
	 * <BR><BR>for: this table "T_RES_IO_GROUP_SNAPSHOT"</BR>
	 * <BR>primary keys are:
	 * "GROUP_ID"
	 * "SUBSYSTEM_ID"
	 * "SNAPSHOT_ID"
	 * @param 	htinput Conditions to be met for this operation
	 */
	@Override
	public int  delete(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException 
	{
		int res = 0; // result
		if(con == null || htinput == null)
		{
			throw new SQLException("ERROR invalid input");
		}
		// clear where clause data
		htWhereClause.clear();
		
		// check primary key(s)
		if(htinput.get(getColumnInfo("GROUP_ID")) == null)
		{
			throw new SQLException(" ERROR: key GROUP_ID not found");
		}
		htWhereClause.put(getColumnInfo("GROUP_ID"), htinput.get(getColumnInfo("GROUP_ID")));
		
		if(htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null)
		{
			throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
		}
		htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), htinput.get(getColumnInfo("SUBSYSTEM_ID")));
		
		if(htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
		{
			throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
		}
		htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
		

		
		// perform delete
		if(htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		// At most the one row identified by the three keys matches, so the result is expected to
		// be 0 or 1.
		res = DBQueryAssistant.performDelete("T_RES_IO_GROUP_SNAPSHOT", con, htWhereClause);

		return res;
	}
	
	/**
	 * Retrieves all fields from the table where the primary keys of this instance
	 * are equal. the intance gets modified with the retrieved data
	 * <P><B>NOTE: this instance must have the primary key fields initialized
	 * with valid values for this operation to work.
	 * <BR><BR>for: "T_RES_IO_GROUP_SNAPSHOT"</BR>
	 * <BR>primary keys are:
	 * "GROUP_ID"
	 * "SUBSYSTEM_ID"
	 * "SNAPSHOT_ID"
	 */	
	@Override
	public boolean retrieve(DBConnection con) throws SQLException 
	{
		// The instance's own key fields select the row; they are then overwritten with the same
		// values by setFields.
		htWhereClause.clear();
		
		// primary keys
		if(m_GroupId == DBConstants.INVALID_STRING_VALUE)
		{
			throw new SQLException("ERROR: key GROUP_ID not found");
		}
		else
		{
			htWhereClause.put(getColumnInfo("GROUP_ID"), m_GroupId);
		}

		if(m_SubsystemId == Integer.MIN_VALUE)
		{
			throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
		}
		else
		{
			htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
		}

		if(m_SnapshotId == Integer.MIN_VALUE)
		{
			throw new SQLException("ERROR: key SNAPSHOT_ID not found");
		}
		else
		{
			htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
		}

		

		
		// perform query
		if(htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		DBResultSet DBrs = null;
		boolean res = false;
		try {
			// Passing null as the column list relies on performRetrieve selecting all columns,
			// which setFields needs because it reads every column by name.
			DBrs = DBQueryAssistant.performRetrieve("T_RES_IO_GROUP_SNAPSHOT", con, htWhereClause, null);
			
			// read data
			if(DBrs.next())
			{
				// Only the first matching row is read. When no row matches, the fields keep their
				// earlier values and false is returned.
				setFields(con, DBrs);
				res = true;
			}
		} finally {
			// The statement is closed even if next() or setFields throws, so a failed read leaves
			// no open statement.
			if(DBrs != null)
				DBrs.getStatement().close();
		}


		return res;
	}

	/**
	 * Retrieves the value of all fields from table "T_RES_IO_GROUP_SNAPSHOT" for the primary keys given in htinput
	 * and returns a new instance which is a mirror of the retrieved data, or null if no row matches.
	 * <P>Hashtable should contain all primary keys<P>
	 *
	 * <BR>for: "T_RES_IO_GROUP_SNAPSHOT"</BR>
	 * <BR>primary keys are:
	 * "GROUP_ID"
	 * "SUBSYSTEM_ID"
	 * "SNAPSHOT_ID"
	 * @param htinput Keys for which values have to be retrieved
	 */
	public static IoGroupSnapshot retrieve(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException 
	{
		if(con == null || htinput == null)
		{
			throw new SQLException("ERROR invalid input");
		}
		
		// where clause data
		Hashtable<ColumnInfo, Object> htWhereClause = new Hashtable<ColumnInfo, Object>();
		
		IoGroupSnapshot el = null;
		
		// primary keys
		if(htinput.get(getColumnInfo("GROUP_ID")) == null)
		{
			throw new SQLException(" ERROR: key GROUP_ID not found");
		}
		htWhereClause.put(getColumnInfo("GROUP_ID"), htinput.get(getColumnInfo("GROUP_ID")));

		if(htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null)
		{
			throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
		}
		htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), htinput.get(getColumnInfo("SUBSYSTEM_ID")));

		if(htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
		{
			throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
		}
		htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));

		
		// perform query
		if(htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		DBResultSet DBrs = null;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_RES_IO_GROUP_SNAPSHOT", con, htWhereClause, null);
			
			// read data
			if(DBrs.next())
			{
				// A new object is made only when a row is found; otherwise the method returns
				// null.
				el = new IoGroupSnapshot();
				el.setFields(con, DBrs);
			}
		} finally {
			if(DBrs != null)
				DBrs.getStatement().close();
		}

		return el;
	}

	
	/**
	 * <BR> Updates all rows that has similar parameters given in htWhereClause to that one given in htinput </BR>
	 * <P> updates all rows that meet criteria given in htWhereClause for fields given in htinput <P>
	 * <BR>htinput contains set of columns and correstonding values</BR>
	 * <LI>htWhereClause contains on what columns it applies</LI>
	 * 
	 * <BR>for: "T_RES_IO_GROUP_SNAPSHOT"</BR>
	 */	
	public static int  update(DBConnection con, Hashtable<ColumnInfo, Object> htinput, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException 
	{
		
		// No primary key is required here, so the rows changed are whatever htWhereClause matches.
		// Several rows may be updated by one call.
		if(con == null || htinput == null || htWhereClause == null)
		{
			throw new SQLException("ERROR invalid input");
		}
		int res = DBQueryAssistant.performUpdate("T_RES_IO_GROUP_SNAPSHOT", con, htinput, htWhereClause);
		return res;
	}

	
	
	/**
	 * <BR> removes all elements found in the table "T_RES_IO_GROUP_SNAPSHOT" that match the
	 *     given WhereClause </BR>
	 * <P> the hashtable contains the columninfo as key and the corresponding 
	 *		values to match </P>
	 * <BR>for: "T_RES_IO_GROUP_SNAPSHOT"</BR>
	 */	
	public static int  deletes(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException 
	{
		if(con == null || htWhereClause == null)
		{
			throw new SQLException("ERROR invalid input");
		}
		// No key check is made here either, so every row matching htWhereClause is removed. The
		// count of removed rows is returned.
		int res = DBQueryAssistant.performDelete("T_RES_IO_GROUP_SNAPSHOT", con, htWhereClause);
		return res;
		
	}
	

	
	/**
	 * Set the values of this instance from the DBResultSet of T_RES_IO_GROUP_SNAPSHOT 
	 */
	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
	{		
		// Every column of the row is read by name and assigned through the setters. Each call
		// therefore replaces all fields, including the keys, with the row's values.
		this.setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
		this.setIoGroupId(DBrs.getInt("IO_GROUP_ID"));
		this.setGroupId(DBrs.getString("GROUP_ID"));
		this.setName(DBrs.getString("NAME"));
		this.setSubsystemId(DBrs.getInt("SUBSYSTEM_ID"));
		this.setMirroringTotalMemory(DBrs.getLong("MIRRORING_TOTAL_MEMORY"));
		this.setMirroringFreeMemory(DBrs.getLong("MIRRORING_FREE_MEMORY"));
		this.setFlashCopyTotalMemory(DBrs.getLong("FLASH_COPY_TOTAL_MEMORY"));
		this.setFlashCopyFreeMemory(DBrs.getLong("FLASH_COPY_FREE_MEMORY"));
		this.setRemoteCopyTotalMemory(DBrs.getLong("REMOTE_COPY_TOTAL_MEMORY"));
		this.setRemoteCopyFreeMemory(DBrs.getLong("REMOTE_COPY_FREE_MEMORY"));
		this.setRaidTotalMemory(DBrs.getLong("RAID_TOTAL_MEMORY"));
		this.setRaidFreeMemory(DBrs.getLong("RAID_FREE_MEMORY"));
		this.setMaintenance(DBrs.getString("MAINTENANCE"));
		this.setSnapshotToId(DBrs.getInt("SNAPSHOT_TO_ID"));
		this.setIsCompressionActive(DBrs.getShort("IS_COMPRESSION_ACTIVE"));
		this.setHostCount(DBrs.getShort("HOST_COUNT"));
		this.setIsCompressionSupported(DBrs.getShort("IS_COMPRESSION_SUPPORTED"));
		this.setIsDeduplicationSupported(DBrs.getShort("IS_DEDUPLICATION_SUPPORTED"));
		this.setIsDeduplicationActive(DBrs.getShort("IS_DEDUPLICATION_ACTIVE"));
		
	}

	

}
