package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResPortSnapshotTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class extends the TResPortSnapshotTable that represents the T_RES_PORT_SNAPSHOT table.
 * It provides the basic table access methods insert(), delete(), update(), retrieve()
 * and a cursor for traversing rows.
 * @see TResPortSnapshotTable for further details
 */
public class PortSnapshot extends TResPortSnapshotTable
{
/*
 * This is a static inner class that implements a cursor pattern for accessing
 * rows from the db. This class extends the DBCursor class that provides a 
 * basic interface for all cursor implementations.
 */ 
  
  /**
	 * PortSnapshotCursor is a server implementation of cursor pattern 
	 * for traversing rows in the PortSnapshot DB table.  It provides 
	 * methods getObject() and getAttributes(), which return PortSnapshot
	 * objects from which get methods can be invoked to obtain field values.
	 * 
     * @see PortSnapshot#getCursor
     */
    public static class PortSnapshotCursor extends DBCursor
    {
      /**
       * Single instance reused by getAttributes(); every call overwrites its fields, so a caller
       * that keeps the returned reference sees it change on the next call.
       */
      private PortSnapshot element = new PortSnapshot();
      private DBConnection con;
      /**
       * This constructor creates an instance of the PortSnapshotCursor class.
       * @param con A valid database connection.
       * @param htWhereClause Conditions for the retrieve.
       * @param columns Columns for the output.
       * @exception SQLException Database error occurred.
       */
       public PortSnapshotCursor(DBConnection con,Hashtable htWhereClause,Vector columns)throws SQLException
       {
          super("T_RES_PORT_SNAPSHOT",con,htWhereClause,columns);
          // Kept so that each row can be loaded through setFields(con, DBrs), which takes the
          // connection as well as the result set.
          this.con = con;
       }
       
      /**
       * This method returns a PortSnapshot object containing the entire current data row.
       * @exception SQLException Database error occured.
       * Note that the method creates a new PortSnapshot object that may be 
       *      costly in terms of resources.  It is strongly recommended that getAttributes()
       *      be used instead, as it uses a single existing PortSnapshot object.
       */
      public PortSnapshot getObject() throws SQLException
      {
          PortSnapshot el = null;
          // Returns null when the cursor holds no result set, rather than an empty PortSnapshot.
          if (DBrs!= null)
          {
            // A fresh object per row, so callers may hold several rows at once.
            el = new PortSnapshot();
            el.setFields(con,DBrs);
          }
          return el;
        }
       
       /**
       * This method returns the data row
       * using only the current PortSnapshot object, without creating
       * a new object.
       * @exception SQLException Database error occured..
       */
        public PortSnapshot getAttributes() throws SQLException
        {
          // Same null rule as getObject(), but the returned object is shared and is refilled on
          // every call.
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
     * This method returns a PortSnapshotCursor object that can be used to access
     *  data rows. The Hashtable contains the input columns and values and 
     *  Vector containing the columns for the output table. 
     * @param con A valid database connection.
     * @param htWhereClause Conditions for the retrieve.
     * @param columns Columns for the output.
     * @exception SQLException Database error occured.
     */
     public static PortSnapshotCursor getCursor(DBConnection con,Hashtable htWhereClause,
                                                Vector columns) throws SQLException
     {
      // The cursor's rows are limited by htWhereClause, and its columns by columns.
      return(new PortSnapshotCursor(con,htWhereClause,columns));
     }

    /**
     * This is the default constructor 
     */
     public PortSnapshot()
     {
       super();
       this.clear();
     }
     
     /**
      * This is the constructor which has parameters for all 
      * fields in the table
      */   
      public PortSnapshot(
                     int  SnapshotId,
                     int  PortId,
                     String  Name,
                     short  NameFormat,
                     String  PortNumber,
                     short  Type,
                     int  NodeId,
                     String  DisplayName,
                     short  DisplayIconType,
                     int  RioLoopId,
                     short  Detectable,
                     int  OperationalStatus,
                     short  ConsolidatedStatus,
                     Timestamp  UpdateTimestamp,
                     String  NetworkAddresses,
                     long  PortSpeed,
                     int  FcPortId,
                     int  SubsystemId,
                     String  Index,
                     short  EnabledState,
                     String  HostUrlBySubsystem,
                     int  HbaId,
                     short  UsageRestriction,
                     String  DeviceId,
                     int  SnapshotToId,
                     short  PropagatedStatus,
                     short  AckStatus,
                     int  TrunkId)
    {
       super();
       this.clear();    
              this.m_SnapshotId = SnapshotId;
              this.m_PortId = PortId;
              this.m_Name = Name;
              this.m_NameFormat = NameFormat;
              this.m_PortNumber = PortNumber;
              this.m_Type = Type;
              this.m_NodeId = NodeId;
              this.m_DisplayName = DisplayName;
              this.m_DisplayIconType = DisplayIconType;
              this.m_RioLoopId = RioLoopId;
              this.m_Detectable = Detectable;
              this.m_OperationalStatus = OperationalStatus;
              this.m_ConsolidatedStatus = ConsolidatedStatus;
              this.m_UpdateTimestamp = UpdateTimestamp;
              this.m_NetworkAddresses = NetworkAddresses;
              this.m_PortSpeed = PortSpeed;
              this.m_FcPortId = FcPortId;
              this.m_SubsystemId = SubsystemId;
              this.m_Index = Index;
              this.m_EnabledState = EnabledState;
              this.m_HostUrlBySubsystem = HostUrlBySubsystem;
              this.m_HbaId = HbaId;
              this.m_UsageRestriction = UsageRestriction;
              this.m_DeviceId = DeviceId;
              this.m_SnapshotToId = SnapshotToId;
              this.m_PropagatedStatus = PropagatedStatus;
              this.m_AckStatus = AckStatus;
              this.m_TrunkId = TrunkId;
   }
   


    /**
     * Adds only the non-key columns that hold a value. A field still at its "unset" marker is
     * skipped, so update() leaves that column unchanged and insert() omits it. The markers are
     * Integer.MIN_VALUE for int, -32768 (Short.MIN_VALUE) for short, Long.MIN_VALUE for long, and
     * the DBConstants INVALID constants for String and Timestamp. A real value equal to a marker,
     * such as a short of -32768, can therefore never be written.
     */
    private void setNonKeyValues(Hashtable htColsAndValues)
    {
      // Numbers are sent as strings. For example, m_PortId 42 becomes "42".
      if (!(m_PortId == Integer.MIN_VALUE))
        htColsAndValues.put(getColumnInfo("PORT_ID"), String.valueOf(m_PortId));
      // Strings are compared with ==, so only the DBConstants instance itself counts as unset. Any
      // other String, even an empty one, is written.
      if (!(m_PortNumber == DBConstants.INVALID_STRING_VALUE))
        htColsAndValues.put(getColumnInfo("PORT_NUMBER"), m_PortNumber);
      if (!(m_Type == -32768))
        htColsAndValues.put(getColumnInfo("TYPE"), String.valueOf(m_Type));
      if (!(m_NodeId == Integer.MIN_VALUE))
        htColsAndValues.put(getColumnInfo("NODE_ID"), String.valueOf(m_NodeId));
      if (!(m_DisplayName == DBConstants.INVALID_STRING_VALUE))
        htColsAndValues.put(getColumnInfo("DISPLAY_NAME"), m_DisplayName);
      if (!(m_DisplayIconType == -32768))
        htColsAndValues.put(getColumnInfo("DISPLAY_ICON_TYPE"), String.valueOf(m_DisplayIconType));
      if (!(m_RioLoopId == Integer.MIN_VALUE))
        htColsAndValues.put(getColumnInfo("RIO_LOOP_ID"), String.valueOf(m_RioLoopId));
      if (!(m_Detectable == -32768))
        htColsAndValues.put(getColumnInfo("DETECTABLE"), String.valueOf(m_Detectable));
      if (!(m_OperationalStatus == Integer.MIN_VALUE))
        htColsAndValues.put(getColumnInfo("OPERATIONAL_STATUS"), String.valueOf(m_OperationalStatus));
      if (!(m_ConsolidatedStatus == -32768))
        htColsAndValues.put(getColumnInfo("CONSOLIDATED_STATUS"), String.valueOf(m_ConsolidatedStatus));
      // The Timestamp is put in as the object itself, not as a string, unlike the numeric columns.
      if (!(m_UpdateTimestamp == DBConstants.INVALID_TIMESTAMP_VALUE))
        htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
      if (!(m_NetworkAddresses == DBConstants.INVALID_STRING_VALUE))
        htColsAndValues.put(getColumnInfo("NETWORK_ADDRESSES"), m_NetworkAddresses);
      if (!(m_PortSpeed == Long.MIN_VALUE))
        htColsAndValues.put(getColumnInfo("PORT_SPEED"), String.valueOf(m_PortSpeed));
      if (!(m_FcPortId == Integer.MIN_VALUE))
        htColsAndValues.put(getColumnInfo("FC_PORT_ID"), String.valueOf(m_FcPortId));
      if (!(m_SubsystemId == Integer.MIN_VALUE))
        htColsAndValues.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
      if (!(m_Index == DBConstants.INVALID_STRING_VALUE))
        htColsAndValues.put(getColumnInfo("INDEX"), m_Index);
      if (!(m_EnabledState == -32768))
        htColsAndValues.put(getColumnInfo("ENABLED_STATE"), String.valueOf(m_EnabledState));
      if (!(m_HostUrlBySubsystem == DBConstants.INVALID_STRING_VALUE))
        htColsAndValues.put(getColumnInfo("HOST_URL_BY_SUBSYSTEM"), m_HostUrlBySubsystem);
      if (!(m_HbaId == Integer.MIN_VALUE))
        htColsAndValues.put(getColumnInfo("HBA_ID"), String.valueOf(m_HbaId));
      if (!(m_UsageRestriction == -32768))
        htColsAndValues.put(getColumnInfo("USAGE_RESTRICTION"), String.valueOf(m_UsageRestriction));
      if (!(m_DeviceId == DBConstants.INVALID_STRING_VALUE))
        htColsAndValues.put(getColumnInfo("DEVICE_ID"), m_DeviceId);
      if (!(m_SnapshotToId == Integer.MIN_VALUE))
        htColsAndValues.put(getColumnInfo("SNAPSHOT_TO_ID"), String.valueOf(m_SnapshotToId));
      if (!(m_PropagatedStatus == -32768))
        htColsAndValues.put(getColumnInfo("PROPAGATED_STATUS"), String.valueOf(m_PropagatedStatus));
      if (!(m_AckStatus == -32768))
        htColsAndValues.put(getColumnInfo("ACK_STATUS"), String.valueOf(m_AckStatus));
      if (!(m_TrunkId == Integer.MIN_VALUE))
        htColsAndValues.put(getColumnInfo("TRUNK_ID"), String.valueOf(m_TrunkId));
      
    }

    /**
     * This method performs an insert on the database,
     * inserting a PortSnapshot object
     * @param con A valid database connection.
     * @exception SQLException Database error occured..
     */
    public boolean insert(DBConnection con) throws SQLException
    {
      // htColsAndValues is instance state shared with update(). It is cleared first so that
      // columns left from an earlier call are not carried into this insert.
      htColsAndValues.clear();

      // NAME, NAME_FORMAT and SNAPSHOT_ID are the key columns. Each must be set, or the insert is
      // refused before any database call.
      if ( m_Name == DBConstants.INVALID_STRING_VALUE )
         throw new SQLException("ERROR: key NAME not found");
      htColsAndValues.put(getColumnInfo("NAME"), m_Name);
      if ( m_NameFormat == -32768 )
         throw new SQLException("ERROR: key NAME_FORMAT not found");
      htColsAndValues.put(getColumnInfo("NAME_FORMAT"), String.valueOf(m_NameFormat));
      if ( m_SnapshotId == Integer.MIN_VALUE )
         throw new SQLException("ERROR: key SNAPSHOT_ID not found");
      htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));

      // Non-key columns follow the keys. Any that are unset are simply left out of the INSERT.
      setNonKeyValues(htColsAndValues);

      return (DBQueryAssistant.performInsert("T_RES_PORT_SNAPSHOT",con,htColsAndValues));
    }

    /**
     * This method performs an insert on the database for the specified
     * column name-value pairs in htinput.
    * @param con A valid database connection.
     * @param htinput Column name-value pairs
     * @exception SQLException Database error occured..
     */
    public boolean insert(DBConnection con,Hashtable htinput) throws SQLException
    {
        // The keys are checked only for presence in htinput. Their values are not checked against
        // the unset markers, and the map is passed on as given, other columns included.
        if ( (con == null) ||  (htinput == null) )
          throw new SQLException("ERROR invalid input");
          
         if ( htinput.get(getColumnInfo("NAME")) == null)
             throw new SQLException(" ERROR: key NAME not found");
         if ( htinput.get(getColumnInfo("NAME_FORMAT")) == null)
             throw new SQLException(" ERROR: key NAME_FORMAT not found");
         if ( htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
             throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
        return (DBQueryAssistant.performInsert("T_RES_PORT_SNAPSHOT",con,htinput));
    }

    /**
     * This method performs an update on the database table, 
     * using the primary keys from the PortSnapshot object.
     * @param con A valid database connection.
     * @exception SQLException Database error occured..
     */
    public int update(DBConnection con) throws SQLException
    {
      // Both shared maps are cleared so that a previous call cannot add stale SET or WHERE
      // entries.
      htColsAndValues.clear();
      htWhereClause.clear();

      if (m_Name == DBConstants.INVALID_STRING_VALUE)
         throw new SQLException("ERROR: key NAME not found");
      // The three key columns go into the WHERE clause only, never into the SET list, so this
      // method cannot change a row's key.
      htWhereClause.put(getColumnInfo("NAME"),m_Name);
      if (m_NameFormat == -32768)
         throw new SQLException("ERROR: key NAME_FORMAT not found");
      htWhereClause.put(getColumnInfo("NAME_FORMAT"),String.valueOf(m_NameFormat));
      if (m_SnapshotId == Integer.MIN_VALUE)
         throw new SQLException("ERROR: key SNAPSHOT_ID not found");
      htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),String.valueOf(m_SnapshotId));

      // Only set non-key fields are updated. A field left unset keeps its current database value;
      // it is not set to NULL.
      setNonKeyValues(htColsAndValues);

      if (htWhereClause.size()==0)
         throw new SQLException("Method does not work as no primary keys are specified for this table");
      return (DBQueryAssistant.performUpdate("T_RES_PORT_SNAPSHOT",con,htColsAndValues,htWhereClause));
    }

    /**
     * This method performs an update on the database for the table row given by
     * the column name-value pairs specified in htinput.
 	 * @param con A valid database connection.
     * @param htinput Column name-value pairs
     * @exception SQLException Database error occured..
     */
    public int update(DBConnection con,Hashtable htinput) throws SQLException
    {
        // Unlike update(con), htinput is used whole as the SET list. Its key columns therefore
        // appear both in SET and in WHERE.
        if ( (con == null) ||  (htinput == null) )
          throw new SQLException("ERROR invalid input");
         // Only htWhereClause is reset here, because htColsAndValues is not used by this overload.
         htWhereClause.clear();


         if ( htinput.get(getColumnInfo("NAME")) == null)
              throw new SQLException(" ERROR: key NAME not found");
         htWhereClause.put(getColumnInfo("NAME"),htinput.get(getColumnInfo("NAME")));
         if ( htinput.get(getColumnInfo("NAME_FORMAT")) == null)
              throw new SQLException(" ERROR: key NAME_FORMAT not found");
         htWhereClause.put(getColumnInfo("NAME_FORMAT"),htinput.get(getColumnInfo("NAME_FORMAT")));
         if ( htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
              throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
         htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),htinput.get(getColumnInfo("SNAPSHOT_ID")));

        if (htWhereClause.size()==0)
          throw new SQLException("Method does not work as no primary keys are specified for this table");
          return (DBQueryAssistant.performUpdate("T_RES_PORT_SNAPSHOT",con,htinput,htWhereClause));
    }

    /**
     * This method performs a delete on the database table, using the 
     * primary keys from the PortSnapshot object.
     * @param con A valid database connection.
     * @exception SQLException Database error occured..
     */
    public int delete(DBConnection con) throws SQLException
    {
      // The delete is limited to the one row matched by all three keys. Non-key fields of this
      // object are ignored.
      htWhereClause.clear();

      if (m_Name == DBConstants.INVALID_STRING_VALUE)
         throw new SQLException("ERROR: key NAME not found");
      htWhereClause.put(getColumnInfo("NAME"),m_Name);
      if (m_NameFormat == -32768)
         throw new SQLException("ERROR: key NAME_FORMAT not found");
      htWhereClause.put(getColumnInfo("NAME_FORMAT"),String.valueOf(m_NameFormat));
      if (m_SnapshotId == Integer.MIN_VALUE)
         throw new SQLException("ERROR: key SNAPSHOT_ID not found");
      htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),String.valueOf(m_SnapshotId));

      if (htWhereClause.size()==0)    
         throw new SQLException("Method does not work as no primary keys are specified for this table");
      return (DBQueryAssistant.performDelete("T_RES_PORT_SNAPSHOT",con,htWhereClause));
    }

    /**
     * This method performs a delete on the database for the table row specified by
     * column name-value pairs in the given Hashtable.
	 * @param con A valid database connection.
     * @param htinput Column name-value pairs
     * @exception SQLException Database error occured..
     */
    public int delete(DBConnection con,Hashtable htinput) throws SQLException
    {
        // Only the three key entries of htinput are copied into the WHERE clause. Any other
        // entries in htinput are ignored.
        if ( (con == null) ||  (htinput == null) )
          throw new SQLException("ERROR invalid input");
         htWhereClause.clear();

         if ( htinput.get(getColumnInfo("NAME")) == null)
              throw new SQLException(" ERROR: key NAME not found");
         htWhereClause.put(getColumnInfo("NAME"),htinput.get(getColumnInfo("NAME")));
         if ( htinput.get(getColumnInfo("NAME_FORMAT")) == null)
              throw new SQLException(" ERROR: key NAME_FORMAT not found");
         htWhereClause.put(getColumnInfo("NAME_FORMAT"),htinput.get(getColumnInfo("NAME_FORMAT")));
         if ( htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
              throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
         htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),htinput.get(getColumnInfo("SNAPSHOT_ID")));

        if (htWhereClause.size()==0)
          throw new SQLException("Method does not work as no primary keys are specified for this table");
          return (DBQueryAssistant.performDelete("T_RES_PORT_SNAPSHOT",con,htWhereClause));
    }

    /**
     * This method performs a retrieve on the database table, using the 
     * primary keys from the PortSnapshot object.
	 * @param con A valid database connection.
     * @exception SQLException Database error occured..
     */
    public boolean retrieve(DBConnection con) throws SQLException
    {
      // On success this overwrites every field of this object from the row. When no row matches,
      // the object is left unchanged and false is returned.
      htWhereClause.clear();

      if (m_Name == DBConstants.INVALID_STRING_VALUE)
         throw new SQLException("ERROR: key NAME not found");
      htWhereClause.put(getColumnInfo("NAME"),m_Name);
      if (m_NameFormat == -32768)
         throw new SQLException("ERROR: key NAME_FORMAT not found");
      htWhereClause.put(getColumnInfo("NAME_FORMAT"),String.valueOf(m_NameFormat));
      if (m_SnapshotId == Integer.MIN_VALUE)
         throw new SQLException("ERROR: key SNAPSHOT_ID not found");
      htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),String.valueOf(m_SnapshotId));

      if (htWhereClause.size()==0)    
         throw new SQLException("Method does not work as no primary keys are specified for this table");
      DBResultSet DBrs = null;
      boolean res = false;
      try
      {
        // A null column list is passed for the output columns. setFields then reads every column
        // by name.
        DBrs = DBQueryAssistant.performRetrieve("T_RES_PORT_SNAPSHOT",con,htWhereClause,null);
        // Only the first row is read. Any further rows are ignored.
        if (DBrs.next())
        {
          setFields(con,DBrs);
          res = true;
        }
      }
      finally 
      {
		// The statement is closed in finally so that it is released even when next() or setFields
		// throws. Errors from the query itself still propagate.
		if (DBrs!= null)
		  DBrs.getStatement().close();
      }
      return res;
    }

    /**
     * This method retrieves the row specified by the key column name-value pairs in 
     * htinput and returns it as a PortSnapshot, or null if no such row exists.
     * @param con A valid database connection.
     * @param htinput Column name-value pairs.
     * @exception SQLException Database error occured..
     */
    public static PortSnapshot retrieve(DBConnection con,Hashtable htinput) throws SQLException
    {
        if ( (con == null) ||  (htinput == null) )
          throw new SQLException("ERROR invalid input");
          
         // A local map is used so that this static method touches no instance state. Only the key
         // entries of htinput form the WHERE clause.
         Hashtable htWhereClause = new Hashtable();
         PortSnapshot el = null;
         if ( htinput.get(getColumnInfo("NAME")) == null)
              throw new SQLException(" ERROR: key NAME not found");
         htWhereClause.put(getColumnInfo("NAME"),htinput.get(getColumnInfo("NAME")));
         if ( htinput.get(getColumnInfo("NAME_FORMAT")) == null)
              throw new SQLException(" ERROR: key NAME_FORMAT not found");
         htWhereClause.put(getColumnInfo("NAME_FORMAT"),htinput.get(getColumnInfo("NAME_FORMAT")));
         if ( htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
              throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
         htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),htinput.get(getColumnInfo("SNAPSHOT_ID")));

        if (htWhereClause.size()==0)
          throw new SQLException("Method does not work as no primary keys are specified for this table");
          DBResultSet DBrs = null;
          try
          {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_PORT_SNAPSHOT",con,htWhereClause,null);
            // Returns null when no row matches, so callers must check for null before use.
            if (DBrs.next())
            {
              el = new PortSnapshot();
              el.setFields(con,DBrs);
            }
          }
          finally 
          {
			// The statement is closed whether or not a row was found or an exception was thrown.
			if (DBrs!= null)
			  DBrs.getStatement().close();
          }
          return el;
    }

    /**
     * This method updates the rows identified by the column name-value pairs in htWhereClause
     * with those in the htinput.
     * @param con A valid database connection.
     * @param htinput Column name-value pairs for input.
     * @param htWhereClause Column name-value pairs for where clause
      * @exception SQLException Database error occured..
     */
    public static int update(DBConnection con,Hashtable htinput,Hashtable htWhereClause) throws SQLException
    {
        // No key columns are required here. The WHERE map is passed as given, so a single call may
        // change many rows.
        if ( (con == null) ||  (htinput == null) ||  (htWhereClause == null) )
          throw new SQLException("ERROR invalid input");
        return (DBQueryAssistant.performUpdate("T_RES_PORT_SNAPSHOT",con,htinput,htWhereClause));
    }

    /**
     * This method deletes the rows identified by the 
     * column name-value pairs in htWhereClause.
 	 * @param con A valid database connection.
     * @exception SQLException Database error occured.
     */
    public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
    {
        // Same as update(con, htinput, htWhereClause): there is no key check, and every row
        // matching htWhereClause is deleted.
        if ( (con == null) ||  (htWhereClause == null) )
          throw new SQLException("ERROR invalid input");
        return (DBQueryAssistant.performDelete("T_RES_PORT_SNAPSHOT",con,htWhereClause));
    }

    /**
     * This method sets the field values using the current data row of the DBrs.
     * @param con A valid database connection.
     * @param DBrs DBResultSet.
      * @exception SQLException Database error occured.
     */
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException 
    { 
               // Each column is read by its name. The names must match those used in getColumnInfo
               // and in the table, or the read fails with a database error.
               setSnapshotId(DBrs.getInt("SNAPSHOT_ID"
 ));
               setPortId(DBrs.getInt("PORT_ID"
 ));
               setName(DBrs.getString("NAME"
 ));
               setNameFormat(DBrs.getShort("NAME_FORMAT"
 ));
               setPortNumber(DBrs.getString("PORT_NUMBER"
 ));
               setType(DBrs.getShort("TYPE"
 ));
               setNodeId(DBrs.getInt("NODE_ID"
 ));
               setDisplayName(DBrs.getString("DISPLAY_NAME"
 ));
               setDisplayIconType(DBrs.getShort("DISPLAY_ICON_TYPE"
 ));
               setRioLoopId(DBrs.getInt("RIO_LOOP_ID"
 ));
               setDetectable(DBrs.getShort("DETECTABLE"
 ));
               setOperationalStatus(DBrs.getInt("OPERATIONAL_STATUS"
 ));
               setConsolidatedStatus(DBrs.getShort("CONSOLIDATED_STATUS"
 ));
               setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"
 ));
               setNetworkAddresses(DBrs.getString("NETWORK_ADDRESSES"
 ));
               setPortSpeed(DBrs.getLong("PORT_SPEED"
 ));
               setFcPortId(DBrs.getInt("FC_PORT_ID"
 ));
               setSubsystemId(DBrs.getInt("SUBSYSTEM_ID"
 ));
               setIndex(DBrs.getString("INDEX"
 ));
               setEnabledState(DBrs.getShort("ENABLED_STATE"
 ));
               setHostUrlBySubsystem(DBrs.getString("HOST_URL_BY_SUBSYSTEM"
 ));
               setHbaId(DBrs.getInt("HBA_ID"
 ));
               setUsageRestriction(DBrs.getShort("USAGE_RESTRICTION"
 ));
               setDeviceId(DBrs.getString("DEVICE_ID"
 ));
               setSnapshotToId(DBrs.getInt("SNAPSHOT_TO_ID"
 ));
               setPropagatedStatus(DBrs.getShort("PROPAGATED_STATUS"
 ));
               setAckStatus(DBrs.getShort("ACK_STATUS"
 ));
               setTrunkId(DBrs.getInt("TRUNK_ID"
 ));
   }
}
