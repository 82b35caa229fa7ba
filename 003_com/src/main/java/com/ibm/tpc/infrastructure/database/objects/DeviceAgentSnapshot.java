package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResDeviceAgentSnapshotTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class represents the T_RES_DEVICE_AGENT_SNAPSHOT table entry.
 */
public class DeviceAgentSnapshot extends TResDeviceAgentSnapshotTable
{
    /**
     * Cursor over T_RES_DEVICE_AGENT_SNAPSHOT rows, behaving the same way as the DeviceAgent
     * cursor.
     */
    public static class DeviceAgentSnapshotCursor extends DBCursor
    {
           /**
            * Shared across rows by getAttributes; a returned reference is overwritten when the
            * cursor moves on.
            */
           private DeviceAgentSnapshot element = new DeviceAgentSnapshot();
           private DBConnection con;

        public DeviceAgentSnapshotCursor( DBConnection con, Hashtable htWhereClause, Vector columns )
                throws SQLException
        {
            super( "T_RES_DEVICE_AGENT_SNAPSHOT", con, htWhereClause, columns );
            this.con = con;
        }

        /**
         * Returns a new instance for each call, or null when no result set is open.
         */
        public DeviceAgentSnapshot getObject() throws SQLException
        {
            DeviceAgentSnapshot el = null;
            if ( DBrs != null )
            {
                   el = new DeviceAgentSnapshot();
                    el.setFields( con, DBrs );
            }
            return el;
        }

        /**
         * Refills the shared element and returns it, so it is not valid once the cursor has moved
         * to another row.
         */
        public DeviceAgentSnapshot getAttributes() throws SQLException
        {
            if ( DBrs != null )
            {
                element.setFields( con, DBrs );
                return element;
            }
            return null;
        }
    } // class DeviceAgentSnapshotCursor

    /* *************************************************************
     *                        Cursor Operations                      *
     * ************************************************************* */

    /**
     * Returns a cursor over the rows of T_RES_DEVICE_AGENT_SNAPSHOT. <p>
     * 
     * <pre>
     * Hashtable  htWhereClause - A key(column_name)-value(column_value) pair
     * can be used to build the WHERE clause of query.
     * Vector     columns       - passed on to the cursor.
     * </pre>
     */
    public static DeviceAgentSnapshotCursor getCursor( DBConnection con, Hashtable htWhereClause, Vector columns )
            throws SQLException
    {
        // The WHERE pairs go straight to the cursor; with an empty map every snapshot row is
        // selected.
        return new DeviceAgentSnapshotCursor( con, htWhereClause, columns );
    }

    /* ***************************************************************
     *                        Constructors                            *
     * **************************************************************** */

    /**
     * Default Constructor: <p>
     * Creates an uninitialized instance of this class.
     */
    public DeviceAgentSnapshot()
    {
        // Sets all fields to their unset markers so the key checks and setNonKeyValues skip them.
        clear();
    }

    /**
     * Constructor:<p>
     * Creates an instance holding the given column values
     * (basically used with the insert method).
     */
    public DeviceAgentSnapshot(
              int SnapshotId
              ,int SnapshotToId
             ,int DeviceAgentId
            ,int Port
            ,int PolicyDomainId
            ,Timestamp StatusLastChanged
            ,String Status
            ,String Version
            ,int HostId
            )
    {
        
     // Clearing first leaves any field not assigned below marked as unset.
     clear();
          // SNAPSHOT_ID together with DEVICE_AGENT_ID identifies the row, and both must differ
          // from Integer.MIN_VALUE for the instance methods to run.
          this.m_SnapshotId = SnapshotId;

         this.m_SnapshotToId = SnapshotToId;

       this.m_DeviceAgentId = DeviceAgentId;
       
     this.m_Port = Port;
       
     this.m_PolicyDomainId = PolicyDomainId;
       
     this.m_StatusLastChanged = StatusLastChanged;
       
     this.m_Status = Status;
       
     this.m_Version = Version;
       
     this.m_HostId = HostId;
       
}

     /**
      * Adds only the non-key columns that are set; SNAPSHOT_TO_ID is treated as ordinary data, not
      * as part of the key.
      */
     private void setNonKeyValues( Hashtable htColsAndValues )
     {
     // Integer.MIN_VALUE marks the field as unset, so that value can never be stored through this
     // path.
     if (m_SnapshotToId != Integer.MIN_VALUE)
         {
              htColsAndValues.put( getColumnInfo( "SNAPSHOT_TO_ID" ), String.valueOf( m_SnapshotToId ) );
          }
         
      
        if (m_Port != Integer.MIN_VALUE)
        {
             htColsAndValues.put( getColumnInfo( "PORT" ), String.valueOf( m_Port ) );
         }

        if (m_PolicyDomainId != Integer.MIN_VALUE)
        {
             htColsAndValues.put( getColumnInfo( "POLICY_DOMAIN_ID" ), String.valueOf( m_PolicyDomainId ) );
         }

        // This is an identity check against the marker object; an equal but distinct Timestamp is
        // still written.
        if (m_StatusLastChanged != DBConstants.INVALID_TIMESTAMP_VALUE)
        {
             htColsAndValues.put( getColumnInfo( "STATUS_LAST_CHANGED" ), m_StatusLastChanged );
         }
        // This is a reference check, not equals(); only the marker instance itself is skipped.
        if (m_Status != DBConstants.INVALID_STRING_VALUE)
      {
         htColsAndValues.put( getColumnInfo( "STATUS" ), m_Status );
    }        

    if (m_Version != DBConstants.INVALID_STRING_VALUE)
  {
     htColsAndValues.put( getColumnInfo( "VERSION" ), m_Version );
 }        

 if (m_HostId != Integer.MIN_VALUE)
 {
     htColsAndValues.put( getColumnInfo( "HOST_ID" ), String.valueOf( m_HostId ) );
 }        


   }
    /*
     * ***************************************************************************
     * Insert Operations for DeviceAgentSnapshot class
     * *************************************************************************** /
     */

    /* INSERT */

    /**
     * Insert a new entry into the table using the property values of the
     * current instance.
     * <p>
     * 
     * <pre>
     * EXAMPLE:
     * 
     *     DeviceAgentSnapshot obj = new DeviceAgentSnapshot();
     * 	.
     * 	.
     * 	.//Set the values for the data fields of the DeviceAgentSnapshot object
     * 	  obj.insert(con); 	//Insert a new entry into the table
     * 
     * <br>
     * &nbsp;&nbsp;&nbsp; </pre>
     * @throws SQLException 
     */
    @Override
    public boolean insert( DBConnection con ) throws SQLException
    {
        // The shared map is cleared so that columns from an earlier call are not inserted again.
        htColsAndValues.clear();
    // Both keys are checked in turn; an unset DEVICE_AGENT_ID throws before SNAPSHOT_ID is looked
    // at.
    if ( m_DeviceAgentId == Integer.MIN_VALUE )
        {
            throw new SQLException( "ERROR: key DEVICE_AGENT_ID not found" );
        }
    htColsAndValues.put( getColumnInfo( "DEVICE_AGENT_ID" ), String.valueOf( m_DeviceAgentId ) );
    if ( m_SnapshotId == Integer.MIN_VALUE )
        {
            throw new SQLException( "ERROR: key SNAPSHOT_ID not found" );
        }
    htColsAndValues.put( getColumnInfo( "SNAPSHOT_ID" ), String.valueOf( m_SnapshotId ) );
    
       
        // The non-key columns are added after both keys, so a failed key check leaves the map
        // holding only a partial set of keys.
        setNonKeyValues( htColsAndValues );
        return DBQueryAssistant.performInsert( "T_RES_DEVICE_AGENT_SNAPSHOT", con, htColsAndValues );

    }

    /**
     * Insert a new entry into the table using the column names, values pair
     * supplied in the Hashtable.
     * <pre>
     *  
     * Hashtable htinput : A Hashtable containing the names and corresponding
     * column values to be inserted into the table. It must contain the
     * DEVICE_AGENT_ID and SNAPSHOT_ID keys.
     * The method uses the keys of the Hashtable for the column names.
     * </pre>
     * @throws SQLException 
     */
    @Override
    public boolean insert( DBConnection con, Hashtable htinput ) throws SQLException
    {
        // Only the two keys are required; every other entry is inserted as given, using the map
        // keys as column names.
        if ( con == null || htinput == null )
        {
            throw new SQLException( "ERROR invalid input" );
        }
        else
           if ( htinput.get( getColumnInfo( "DEVICE_AGENT_ID" ) ) == null )
        {
            throw new SQLException( " ERROR: key DEVICE_AGENT_ID not found" );
        }
           else
           if ( htinput.get( getColumnInfo( "SNAPSHOT_ID" ) ) == null )
        {
            throw new SQLException( " ERROR: key SNAPSHOT_ID not found" );
        }
        return DBQueryAssistant.performInsert( "T_RES_DEVICE_AGENT_SNAPSHOT", con, htinput );
    }

    /* UPDATE ops */

    /* UPDATE */

    /**
     * Update the non-key values of the current instance into the row
     * identified by its keys. <p>
     * 
     * @return : Number of rows updated.
     * @throws SQLException 
     */
    @Override
    public int update( DBConnection con ) throws SQLException
    {
        // Both shared maps are cleared, because earlier calls on this instance leave entries in
        // them.
        htColsAndValues.clear();
        htWhereClause.clear();
        if ( m_DeviceAgentId == Integer.MIN_VALUE )
        {
            throw new SQLException( "ERROR: key DEVICE_AGENT_ID not found" );
        }
        
        htWhereClause.put( getColumnInfo( "DEVICE_AGENT_ID" ),  String.valueOf( m_DeviceAgentId ) );
        
        if ( m_SnapshotId == Integer.MIN_VALUE )
        {
            throw new SQLException( "ERROR: key SNAPSHOT_ID not found" );
        }
        
        htWhereClause.put( getColumnInfo( "SNAPSHOT_ID" ),  String.valueOf( m_SnapshotId ) );
        
        // With no non-key fields set, an empty SET map is still passed on to performUpdate.
        setNonKeyValues( htColsAndValues );
        // Both keys are always present at this point, so this exception cannot be thrown here.
        if ( htWhereClause.size() == 0 )
        {
            throw new SQLException( "Method does not work as no primary keys are specified for this table" );
        }

        // The WHERE clause uses both keys, so at most one snapshot row is updated.
        return DBQueryAssistant.performUpdate( "T_RES_DEVICE_AGENT_SNAPSHOT", con, htColsAndValues, htWhereClause );
    }

    /**
     * Update the row identified by the DEVICE_AGENT_ID and SNAPSHOT_ID values
     * in the Hashtable with the column values of the Hashtable.<p>
     * 
     * <pre> 
     * Hashtable htinput : column name / column value pairs to be set,
     * including the DEVICE_AGENT_ID and SNAPSHOT_ID keys used in the
     * WHERE clause.
     * </pre>
     * @throws SQLException 
     */
    @Override
    public int update( DBConnection con, Hashtable htinput ) throws SQLException
    {
        // The key columns remain in htinput and are therefore also part of the SET list.
        if ( con == null || htinput == null )
        {
            throw new SQLException( "ERROR invalid input" );
        }
        else
        {
            htWhereClause.clear();
            // Each key is checked before it is copied, so a missing SNAPSHOT_ID can leave
            // DEVICE_AGENT_ID alone in the shared map when the exception is thrown.
            if ( htinput.get( getColumnInfo( "DEVICE_AGENT_ID" ) ) == null )
            {
                throw new SQLException( " ERROR: key DEVICE_AGENT_ID not found" );
            }
            htWhereClause.put( getColumnInfo( "DEVICE_AGENT_ID" ), htinput.get( getColumnInfo( "DEVICE_AGENT_ID" ) ) );
            if ( htinput.get( getColumnInfo( "SNAPSHOT_ID" ) ) == null )
            {
                throw new SQLException( " ERROR: key SNAPSHOT_ID not found" );
            }
            htWhereClause.put( getColumnInfo( "SNAPSHOT_ID" ), htinput.get( getColumnInfo( "SNAPSHOT_ID" ) ) );
  }
                
        if ( htWhereClause.size() == 0 )
 {
        throw new SQLException( "Method does not work as no primary keys are specified for this table" );
     }
             
            return DBQueryAssistant.performUpdate( "T_RES_DEVICE_AGENT_SNAPSHOT", con, htinput, htWhereClause );
}
 


    /* DELETE */

    /**
     * Delete the entry identified by the keys of the current instance. <p>
     * 
     * @return : Number of rows deleted.
     * @throws SQLException 
     */
    @Override
    public int delete( DBConnection con ) throws SQLException
    {
        // Both keys are required, so only the one matching row can be deleted.
        htWhereClause.clear();
        if ( m_DeviceAgentId == Integer.MIN_VALUE )
        {
            throw new SQLException( "ERROR: key DEVICE_AGENT_ID not found" );
        }
         htWhereClause.put( getColumnInfo( "DEVICE_AGENT_ID" ),  String.valueOf( m_DeviceAgentId ) );
         if ( m_SnapshotId == Integer.MIN_VALUE )
        {
            throw new SQLException( "ERROR: key SNAPSHOT_ID not found" );
        }
         htWhereClause.put( getColumnInfo( "SNAPSHOT_ID" ),  String.valueOf( m_SnapshotId ) );
        if ( htWhereClause.size() == 0 )
        {
            throw new SQLException( "Method does not work as no primary keys are specified for this table" );
        }
       return DBQueryAssistant.performDelete( "T_RES_DEVICE_AGENT_SNAPSHOT", con, htWhereClause );
    }

    /**
     * Delete the entry identified by the DEVICE_AGENT_ID and SNAPSHOT_ID
     * values in the Hashtable. <p>
     * @throws SQLException 
     */
    @Override
      public int delete( DBConnection con, Hashtable htinput  ) throws SQLException
    {
        // A DEVICE_AGENT_ID without a SNAPSHOT_ID is refused, which stops a delete of all
        // snapshots for that agent through this method.
        if ( con == null || htinput == null )
        {
            throw new SQLException( "ERROR invalid input" );
        }
        else
        {
            htWhereClause.clear();
            if ( htinput.get( getColumnInfo( "DEVICE_AGENT_ID" ) ) == null )
            {
                throw new SQLException( " ERROR: key DEVICE_AGENT_ID not found" );
            }
          htWhereClause.put( getColumnInfo( "DEVICE_AGENT_ID" ), htinput.get( getColumnInfo( "DEVICE_AGENT_ID" ) ) );
            if ( htinput.get( getColumnInfo( "SNAPSHOT_ID" ) ) == null )
            {
                throw new SQLException( " ERROR: key SNAPSHOT_ID not found" );
            }
          htWhereClause.put( getColumnInfo( "SNAPSHOT_ID" ), htinput.get( getColumnInfo( "SNAPSHOT_ID" ) ) );
  }
                
        if ( htWhereClause.size() == 0 )
 {
        throw new SQLException( "Method does not work as no primary keys are specified for this table" );
     }
             return DBQueryAssistant.performDelete( "T_RES_DEVICE_AGENT_SNAPSHOT", con, htWhereClause );
 }
   /**
     * Retrieve the entry identified by the keys of this instance from the
     * table and set its column values to the properties of this instance.<p>
     * 
     * @return true if the entry was found, false otherwise
     * @throws SQLException 
     */
    @Override
    public boolean retrieve( DBConnection con ) throws SQLException
    {
          // Loads the row matching both keys into this instance; on a miss the fields stay
          // unchanged.
          htWhereClause.clear();
    if ( m_DeviceAgentId == Integer.MIN_VALUE )
      {
          throw new SQLException( "ERROR: key DEVICE_AGENT_ID not found" );
      }
    htWhereClause.put( getColumnInfo( "DEVICE_AGENT_ID" ),  String.valueOf( m_DeviceAgentId ) );
    if ( m_SnapshotId == Integer.MIN_VALUE )
      {
          throw new SQLException( "ERROR: key SNAPSHOT_ID not found" );
      }
    htWhereClause.put( getColumnInfo( "SNAPSHOT_ID" ),  String.valueOf( m_SnapshotId ) );
    if ( htWhereClause.size() == 0 )
      {
          throw new SQLException( "Method does not work as no primary keys are specified for this table" );
      }
          DBResultSet DBrs = null;
      boolean res = false;
      try
      {
          // A null column list asks for the default columns, and setFields reads all nine of them
          // by name.
          DBrs = DBQueryAssistant.performRetrieve( "T_RES_DEVICE_AGENT_SNAPSHOT", con, htWhereClause, null );
          // Only the first row is used; both keys together identify at most one row.
          if ( DBrs.next() )
          {
             
               
               setFields( con, DBrs );
              res = true;
          }
      }
        finally
      {
          // The statement is closed even when reading the row fails.
          if ( DBrs != null ) DBrs.getStatement().close();
      }

        return res;
  }

    /**
     * Retrieve the entry identified by the DEVICE_AGENT_ID and SNAPSHOT_ID
     * values in the Hashtable and set its column values to the properties
     * of a new instance of this class.<p> 
     * <pre>
     * RETURNS : 
     * DeviceAgentSnapshot object if the row is found 
     *          null otherwise
     * </pre>
     * @throws SQLException 
    */
    public static DeviceAgentSnapshot retrieve( DBConnection con, Hashtable htinput  ) throws SQLException
    {
        if ( con == null || htinput == null )
        {
            throw new SQLException( "ERROR invalid input" );
        }
        else
        {
            // A local WHERE map is used, so calls to this static method do not share any state.
            Hashtable htWhereClause = new Hashtable();
            DeviceAgentSnapshot el = null;;
            if ( htinput.get( getColumnInfo( "DEVICE_AGENT_ID" ) ) == null )
            {
                throw new SQLException( " ERROR: key DEVICE_AGENT_ID not found" );
            }
            htWhereClause.put( getColumnInfo( "DEVICE_AGENT_ID" ), htinput.get( getColumnInfo( "DEVICE_AGENT_ID" ) ) );
          if ( htinput.get( getColumnInfo( "SNAPSHOT_ID" ) ) == null )
            {
                throw new SQLException( " ERROR: key SNAPSHOT_ID not found" );
            }
            htWhereClause.put( getColumnInfo( "SNAPSHOT_ID" ), htinput.get( getColumnInfo( "SNAPSHOT_ID" ) ) );
            
            if ( htWhereClause.size() == 0 )
            {
                throw new SQLException( "Method does not work as no primary keys are specified for this table" );
            }
            DBResultSet DBrs = null;
            try
            {
                // Both key values are passed to the query in whatever type they have in htinput.
                DBrs = DBQueryAssistant.performRetrieve( "T_RES_DEVICE_AGENT_SNAPSHOT", con, htWhereClause, null );
                if ( DBrs.next() )
                {
                        // An instance is built only when a row is found; otherwise null is
                        // returned.
                        el = new DeviceAgentSnapshot();  
                        el.setFields( con, DBrs );
                    
                }
            }
            finally
            {
                if ( DBrs != null ) DBrs.getStatement().close();
            }
            return el;
        }
    }


    /**
     * UPDATE operation on the table corresponding to this class<p>  
     * <pre>
     * Hashtable  - Name, Value pairs of the columns to be updated
     * Hashtable  - Name, Value pairs of the columns to be specified in the where clause     
     * 
     * This method returns the number of rows updated.
     *</pre>
     * @throws SQLException 
     */
    public static int update( DBConnection con, Hashtable htinput, Hashtable htWhereClause  ) throws SQLException
    {
        // The WHERE map is not checked, so with an empty map every snapshot row may be updated.
        if ( con == null || htinput == null || htWhereClause == null )
        {
            throw new SQLException( "ERROR invalid input" );
        }
        else
        {
            return DBQueryAssistant.performUpdate( "T_RES_DEVICE_AGENT_SNAPSHOT", con, htinput, htWhereClause );
        }
    }

    

    /**
     * This method is used to delete those entries from the table which are 
     * specified by the column value pairs in the htWhereClause.
     * Returns the number rows deleted. <p>
     * @throws SQLException 
     */
    public static int deletes( DBConnection con, Hashtable htWhereClause  ) throws SQLException
    {
        // Any WHERE pairs are accepted, for example only DEVICE_AGENT_ID, which removes all
        // snapshots for that agent; an empty map is not refused.
        if ( con == null || htWhereClause == null )
        {
            throw new SQLException( "ERROR invalid input" );
        }
        else
        {
    
            return DBQueryAssistant.performDelete( "T_RES_DEVICE_AGENT_SNAPSHOT", con, htWhereClause );
        }
    }




    /*
     * Sets the fields of this instance from the current row of DBrs.
     */
    @Override
    protected void setFields( DBConnection con, DBResultSet DBrs ) throws SQLException
    {
        
        // Fills all nine fields from the current row; a NULL in an int column is read as 0, not as
        // the unset marker.
        this.setSnapshotId(DBrs.getInt("SNAPSHOT_ID") );

        this.setSnapshotToId(DBrs.getInt("SNAPSHOT_TO_ID") );

              this.setDeviceAgentId(DBrs.getInt("DEVICE_AGENT_ID") );

        this.setPort(DBrs.getInt("PORT") );

        this.setPolicyDomainId(DBrs.getInt("POLICY_DOMAIN_ID") );

        this.setStatusLastChanged(DBrs.getTimestamp("STATUS_LAST_CHANGED") );

        this.setStatus(DBrs.getString("STATUS") );

        this.setVersion(DBrs.getString("VERSION") );

        this.setHostId(DBrs.getInt("HOST_ID") );

}


}
