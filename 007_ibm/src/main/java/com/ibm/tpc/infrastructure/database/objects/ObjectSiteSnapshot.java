/*
 * Maps rows of the T_RES_OBJECT_SITE_SNAPSHOT table to objects and back, using the column fields
 * and sentinel conventions inherited from TResObjectSiteSnapshotTable. Each row is keyed by the
 * pair SNAPSHOT_ID and OBJECT_SITE_ID, and every keyed operation throws SQLException before
 * touching the database if either is missing. Instance methods build the inherited htColsAndValues
 * and htWhereClause tables from the object's own fields and hand them to DBQueryAssistant. The
 * Hashtable overloads and static methods take column-to-value tables from the caller instead.
 * Reading goes through setFields, shared by retrieve and by the nested cursor for row-by-row
 * scans.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResObjectSiteSnapshotTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

public class ObjectSiteSnapshot extends TResObjectSiteSnapshotTable 
{
   //cursor for row-by-row retrieval

	public static class ObjectSiteSnapshotCursor extends DBCursor
	{
		/**
		 * Single instance reused by getAttributes, so every call overwrites the object handed out
		 * by the previous call.
		 */
		private ObjectSiteSnapshot element = new ObjectSiteSnapshot();
	    private DBConnection con = null;

		/**
		 * Keeps the connection because setFields needs it when each row is turned into an object;
		 * the parent cursor receives the where and order-by tables.
		 */
		public ObjectSiteSnapshotCursor(DBConnection conn, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> vOrderByColumns) throws SQLException
		{
			super("T_RES_OBJECT_SITE_SNAPSHOT", conn, htWhereClause, vOrderByColumns); 
	        con = conn;
		}

		/**
		 * Builds a fresh object for the current row, so callers may keep results across rows;
		 * returns null when the cursor holds no result set.
		 */
		public ObjectSiteSnapshot getObject() throws SQLException
		{
			ObjectSiteSnapshot el = null;

		    if (DBrs != null)
			{
				el = new ObjectSiteSnapshot();
		        el.setFields(con, DBrs);
			}
			return el;
		}

		/**
		 * Refills the shared element from the current row instead of allocating, so a caller that
		 * needs an earlier row must copy it before moving on; returns null when there is no result
		 * set.
		 */
		public ObjectSiteSnapshot getAttributes() throws SQLException
		{
			if (DBrs != null)
			{
		         element.setFields(con, DBrs);
				return element;
			}
			return null;
		}
	}

	/**
	 * Factory for the nested cursor; the where table selects rows and the order-by vector lists
	 * column names to sort on.
	 */
	public static ObjectSiteSnapshotCursor getCursor( DBConnection conn, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> vOrderByColumns) throws SQLException
	{
		return new ObjectSiteSnapshotCursor(conn, htWhereClause, vOrderByColumns);
	}

   /**
    * clear() runs after the parent constructor so a new object starts from the reset field state
    * that insert, update and setNonKeyValues read.
    */
   public ObjectSiteSnapshot()
   {
      super();
      clear();
   }

   /**
    * clear() runs before the assignments, so any state it resets beyond these twenty columns is
    * still reset; each argument may be a sentinel to leave that column out of later writes.
    */
   public ObjectSiteSnapshot( int SnapshotId, 
    int SnapshotToId, 
    int ObjectSiteId, 
    String Name, 
    short ConsolidatedStatus, 
    short PropagatedStatus, 
    short AckStatus, 
    int OperationalStatus, 
    long AllocatedCapacity, 
    long TotalCapacity, 
    short VaultsCount, 
    short Accessers, 
    short MinAccessers, 
    short Slicestors, 
    short FailureTolerance, 
    int SubsystemId, 
    Timestamp UpdateTimestamp, 
    int UniqueId, 
    short FailureToleranceStatus, 
    short AccessRiskStatus )
   {
      clear();
      super.m_SnapshotId = SnapshotId;
      super.m_SnapshotToId = SnapshotToId;
      super.m_ObjectSiteId = ObjectSiteId;
      super.m_Name = Name;
      super.m_ConsolidatedStatus = ConsolidatedStatus;
      super.m_PropagatedStatus = PropagatedStatus;
      super.m_AckStatus = AckStatus;
      super.m_OperationalStatus = OperationalStatus;
      super.m_AllocatedCapacity = AllocatedCapacity;
      super.m_TotalCapacity = TotalCapacity;
      super.m_VaultsCount = VaultsCount;
      super.m_Accessers = Accessers;
      super.m_MinAccessers = MinAccessers;
      super.m_Slicestors = Slicestors;
      super.m_FailureTolerance = FailureTolerance;
      super.m_SubsystemId = SubsystemId;
      super.m_UpdateTimestamp = UpdateTimestamp;
      super.m_UniqueId = UniqueId;
      super.m_FailureToleranceStatus = FailureToleranceStatus;
      super.m_AccessRiskStatus = AccessRiskStatus;
   }

   /**
    * Adds each non-key column whose field is not its "unset" sentinel (Integer.MIN_VALUE,
    * Long.MIN_VALUE, -32768 for shorts, or the DBConstants invalid values), so only set fields are
    * written. Example: with m_Name "site1" and m_AckStatus -32768, NAME goes in and ACK_STATUS is
    * left out. Most numbers are stored as their decimal strings; name and timestamp are stored as
    * objects.
    */
   private void setNonKeyValues(Hashtable<ColumnInfo, Object> htColsAndValues)
   {
    if (m_SnapshotToId != Integer.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("SNAPSHOT_TO_ID"), String.valueOf(m_SnapshotToId));

    if (m_Name != DBConstants.INVALID_STRING_VALUE)
      htColsAndValues.put(getColumnInfo("NAME"), m_Name);

    // -32768 is the lowest short value, used here as the unset marker for every short column.
    if (m_ConsolidatedStatus != -32768)
      htColsAndValues.put(getColumnInfo("CONSOLIDATED_STATUS"), String.valueOf(m_ConsolidatedStatus));

    if (m_PropagatedStatus != -32768)
      htColsAndValues.put(getColumnInfo("PROPAGATED_STATUS"), String.valueOf(m_PropagatedStatus));

    if (m_AckStatus != -32768)
      htColsAndValues.put(getColumnInfo("ACK_STATUS"), String.valueOf(m_AckStatus));

    if (m_OperationalStatus != Integer.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("OPERATIONAL_STATUS"), String.valueOf(m_OperationalStatus));

    if (m_AllocatedCapacity != Long.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("ALLOCATED_CAPACITY"), String.valueOf(m_AllocatedCapacity));

    if (m_TotalCapacity != Long.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("TOTAL_CAPACITY"), String.valueOf(m_TotalCapacity));

    if (m_VaultsCount != -32768)
      htColsAndValues.put(getColumnInfo("VAULTS_COUNT"), String.valueOf(m_VaultsCount));

    if (m_Accessers != -32768)
      htColsAndValues.put(getColumnInfo("ACCESSERS"), String.valueOf(m_Accessers));

    if (m_MinAccessers != -32768)
      htColsAndValues.put(getColumnInfo("MIN_ACCESSERS"), String.valueOf(m_MinAccessers));

    if (m_Slicestors != -32768)
      htColsAndValues.put(getColumnInfo("SLICESTORS"), String.valueOf(m_Slicestors));

    if (m_FailureTolerance != -32768)
      htColsAndValues.put(getColumnInfo("FAILURE_TOLERANCE"), String.valueOf(m_FailureTolerance));

    if (m_SubsystemId != Integer.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));

    if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE)
      htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);

    if (m_UniqueId != Integer.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("UNIQUE_ID"), String.valueOf(m_UniqueId));

    if (m_FailureToleranceStatus != -32768)
      htColsAndValues.put(getColumnInfo("FAILURE_TOLERANCE_STATUS"), String.valueOf(m_FailureToleranceStatus));

    if (m_AccessRiskStatus != -32768)
      htColsAndValues.put(getColumnInfo("ACCESS_RISK_STATUS"), m_AccessRiskStatus);

   }


   /**
    * Both key columns are required; with SnapshotId 5 and ObjectSiteId 9 the table starts with
    * SNAPSHOT_ID "5" and OBJECT_SITE_ID "9", then gets every set non-key column.
    */
   public boolean insert(DBConnection con) throws SQLException
   {
      // htColsAndValues belongs to the instance and outlives each call, so it is emptied first or
      // columns from an earlier call would be inserted too.
      htColsAndValues.clear();
      if (m_SnapshotId != Integer.MIN_VALUE)
         htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
      else
         throw new SQLException("ERROR: key SNAPSHOT_ID not found");

      if (m_ObjectSiteId != Integer.MIN_VALUE)
         htColsAndValues.put(getColumnInfo("OBJECT_SITE_ID"), String.valueOf(m_ObjectSiteId));
      else
         throw new SQLException("ERROR: key OBJECT_SITE_ID not found");

      setNonKeyValues(htColsAndValues); 
      return DBQueryAssistant.performInsert("T_RES_OBJECT_SITE_SNAPSHOT", con , this.htColsAndValues);
   }

   /**
    * Inserts the caller's table as is; only the presence of the two key columns is checked, not
    * their types or any other column.
    */
   public boolean insert(DBConnection con, Hashtable<ColumnInfo, Object> htinput)throws SQLException
   {
      if ((con==null) || (htinput==null)) throw new SQLException("ERROR invalid input");
      if (htinput.get(getColumnInfo("SNAPSHOT_ID"))==null) throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
      if (htinput.get(getColumnInfo("OBJECT_SITE_ID"))==null) throw new SQLException(" ERROR: key OBJECT_SITE_ID not found");

      return DBQueryAssistant.performInsert("T_RES_OBJECT_SITE_SNAPSHOT",con,htinput);
   }
   /**
    * The keys go only into the where clause and the set non-key fields into the values, so this
    * cannot change a row's key; both instance tables are cleared first for the same reuse reason
    * as insert.
    */
   public int update(DBConnection con) throws SQLException
   {
      htColsAndValues.clear();
      htWhereClause.clear();
      if (m_SnapshotId != Integer.MIN_VALUE)
         htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
      else throw new SQLException("ERROR: key SNAPSHOT_ID not found");
      if (m_ObjectSiteId != Integer.MIN_VALUE)
         htWhereClause.put(getColumnInfo("OBJECT_SITE_ID"), String.valueOf(m_ObjectSiteId));
      else throw new SQLException("ERROR: key OBJECT_SITE_ID not found");
      setNonKeyValues(htColsAndValues); 
      if (htWhereClause.size()==0) throw new SQLException("Method does not work as no primary keys are specified for this table");
      return DBQueryAssistant.performUpdate("T_RES_OBJECT_SITE_SNAPSHOT", con,htColsAndValues, htWhereClause);
   }

   /**
    * Copies the two key values into the where clause but passes the whole input table as the new
    * values, so the key columns are also written back with the same values they are matched on.
    */
   public int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput)throws SQLException
   {
      if ((con==null) || (htinput==null)) throw new SQLException("ERROR invalid input");
      htWhereClause.clear();
      if (htinput.get(getColumnInfo("SNAPSHOT_ID"))==null) 
             throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
      else
      htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),htinput.get(getColumnInfo("SNAPSHOT_ID")));
      if (htinput.get(getColumnInfo("OBJECT_SITE_ID"))==null) 
             throw new SQLException(" ERROR: key OBJECT_SITE_ID not found");
      else
      htWhereClause.put(getColumnInfo("OBJECT_SITE_ID"),htinput.get(getColumnInfo("OBJECT_SITE_ID")));
      if (htWhereClause.size()==0) throw new SQLException("Method does not work as no primary keys are specified for this table");
      return DBQueryAssistant.performUpdate("T_RES_OBJECT_SITE_SNAPSHOT",con,htinput,htWhereClause);
   }

   /**
    * Deletes the single row named by this object's two key fields; other fields are ignored.
    */
   public int delete(DBConnection con) throws SQLException
   {
      htWhereClause.clear();
      if (m_SnapshotId != Integer.MIN_VALUE)
         htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
      else throw new SQLException("ERROR: key SNAPSHOT_ID not found");
      if (m_ObjectSiteId != Integer.MIN_VALUE)
         htWhereClause.put(getColumnInfo("OBJECT_SITE_ID"), String.valueOf(m_ObjectSiteId));
      else throw new SQLException("ERROR: key OBJECT_SITE_ID not found");
      if (htWhereClause.size()==0) throw new SQLException("Method does not work as no primary keys are specified for this table");
      return DBQueryAssistant.performDelete("T_RES_OBJECT_SITE_SNAPSHOT", con, htWhereClause);
   }

   /**
    * Only the two key entries of the input table reach the where clause; any other entries are
    * ignored.
    */
   public int delete(DBConnection con, Hashtable<ColumnInfo, Object> htinput)throws SQLException
   {
      if ((con==null) || (htinput==null)) throw new SQLException("ERROR invalid input");
      htWhereClause.clear();
      if (htinput.get(getColumnInfo("SNAPSHOT_ID"))==null) 
             throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
      else
      htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),htinput.get(getColumnInfo("SNAPSHOT_ID")));
      if (htinput.get(getColumnInfo("OBJECT_SITE_ID"))==null) 
             throw new SQLException(" ERROR: key OBJECT_SITE_ID not found");
      else
      htWhereClause.put(getColumnInfo("OBJECT_SITE_ID"),htinput.get(getColumnInfo("OBJECT_SITE_ID")));
      if (htWhereClause.size()==0) throw new SQLException("Method does not work as no primary keys are specified for this table");
      return DBQueryAssistant.performDelete("T_RES_OBJECT_SITE_SNAPSHOT",con,htWhereClause);
   }

   /**
    * Loads this object from the row matching its keys and returns true, or returns false and
    * leaves the fields untouched when no row matches.
    */
   public boolean retrieve(DBConnection con)throws SQLException
    {
      htWhereClause.clear();
      if (m_SnapshotId != Integer.MIN_VALUE)
         htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
      else throw new SQLException("ERROR: key SNAPSHOT_ID not found");
      if (m_ObjectSiteId != Integer.MIN_VALUE)
         htWhereClause.put(getColumnInfo("OBJECT_SITE_ID"), String.valueOf(m_ObjectSiteId));
      else throw new SQLException("ERROR: key OBJECT_SITE_ID not found");
      if (htWhereClause.size()==0) throw new SQLException("Method does not work as no primary keys are specified for this table");
      DBResultSet DBrs=null;
      boolean res=false;
      try{
         DBrs =  DBQueryAssistant.performRetrieve("T_RES_OBJECT_SITE_SNAPSHOT", con,htWhereClause, null);
         // Only the first row is read; any further matching rows are ignored.
         if (DBrs.next()){
             setFields(con, DBrs);
             res=true;
         }
      }
      finally{
         // Closes the statement behind the result set even when setFields throws; if
         // performRetrieve itself throws, DBrs is still null and nothing is closed.
         if (DBrs!=null) DBrs.getStatement().close();
      }
      return res;
   }

   /**
    * Static form that builds a private where table instead of using instance state, and returns a
    * new object or null when no row matches.
    */
   public static ObjectSiteSnapshot retrieve(DBConnection con,Hashtable<ColumnInfo, Object> htinput)throws SQLException
   {
      if ((con==null) || (htinput==null)) throw new SQLException("ERROR invalid input");
      Hashtable<ColumnInfo, Object> htWhereClause = new Hashtable<ColumnInfo, Object>();
      ObjectSiteSnapshot el=null;
      if (htinput.get(getColumnInfo("SNAPSHOT_ID"))==null) 
             throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
      else
      htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),htinput.get(getColumnInfo("SNAPSHOT_ID")));
      if (htinput.get(getColumnInfo("OBJECT_SITE_ID"))==null) 
             throw new SQLException(" ERROR: key OBJECT_SITE_ID not found");
      else
      htWhereClause.put(getColumnInfo("OBJECT_SITE_ID"),htinput.get(getColumnInfo("OBJECT_SITE_ID")));
      if (htWhereClause.size()==0) throw new SQLException("Method does not work as no primary keys are specified for this table");
      DBResultSet DBrs=null;
      try{
         DBrs =  DBQueryAssistant.performRetrieve("T_RES_OBJECT_SITE_SNAPSHOT",con,htWhereClause, null);
         if (DBrs.next())
         {
            el = new ObjectSiteSnapshot();
            el.setFields(con, DBrs);
         }
      }
      finally{
         if (DBrs!=null) DBrs.getStatement().close();
      }
      return el;
   }
   
   /**
    * No key check here: the caller's where table may select any number of rows, and the returned
    * count says how many were updated.
    */
   public static int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput, Hashtable<ColumnInfo, Object> htWhereClause)throws SQLException
   {
      if ((con==null) || (htinput==null) || (htWhereClause==null)) throw new SQLException("ERROR invalid input");
      return DBQueryAssistant.performUpdate("T_RES_OBJECT_SITE_SNAPSHOT",con,htinput,htWhereClause);
   }
   /**
    * Like the static update, it deletes every row that matches the caller's where table, with no
    * key requirement.
    */
   public static int deletes(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause)throws SQLException
   {
      if ((con==null) || (htWhereClause==null)) throw new SQLException("ERROR invalid input");
      return DBQueryAssistant.performDelete("T_RES_OBJECT_SITE_SNAPSHOT",con,htWhereClause);
   }
   /**
    * Copies every column of the current row into the fields through the setters; the caller must
    * already have moved the result set onto a row, as retrieve does with next().
    */
   protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
    {
      setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
      setSnapshotToId(DBrs.getInt("SNAPSHOT_TO_ID"));
      setObjectSiteId(DBrs.getInt("OBJECT_SITE_ID"));
      setName(DBrs.getString("NAME"));
      setConsolidatedStatus(DBrs.getShort("CONSOLIDATED_STATUS"));
      setPropagatedStatus(DBrs.getShort("PROPAGATED_STATUS"));
      setAckStatus(DBrs.getShort("ACK_STATUS"));
      setOperationalStatus(DBrs.getInt("OPERATIONAL_STATUS"));
      setAllocatedCapacity(DBrs.getLong("ALLOCATED_CAPACITY"));
      setTotalCapacity(DBrs.getLong("TOTAL_CAPACITY"));
      setVaultsCount(DBrs.getShort("VAULTS_COUNT"));
      setAccessers(DBrs.getShort("ACCESSERS"));
      setMinAccessers(DBrs.getShort("MIN_ACCESSERS"));
      setSlicestors(DBrs.getShort("SLICESTORS"));
      setFailureTolerance(DBrs.getShort("FAILURE_TOLERANCE"));
      setSubsystemId(DBrs.getInt("SUBSYSTEM_ID"));
      setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
      setUniqueId(DBrs.getInt("UNIQUE_ID"));
      setFailureToleranceStatus(DBrs.getShort("FAILURE_TOLERANCE_STATUS"));
      setAccessRiskStatus(DBrs.getShort("ACCESS_RISK_STATUS"));
  }

}
