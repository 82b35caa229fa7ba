package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResDeviceAgentTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class represents the T_RES_DEVICE_AGENT table entry.
 */
public class DeviceAgent extends TResDeviceAgentTable
{
    /**
     * Cursor over T_RES_DEVICE_AGENT rows that turns the current row into a DeviceAgent, either as
     * a fresh object or by refilling one shared instance.
     */
    public static class DeviceAgentCursor extends DBCursor
    {
        /**
         * Reused by getAttributes for every row, so a caller that keeps the returned reference
         * sees it overwritten when the cursor moves on.
         */
        private DeviceAgent  element = new DeviceAgent();
        /**
         * Kept so setFields can be given the same connection the cursor was opened on.
         */
        private DBConnection con;

        public DeviceAgentCursor( DBConnection con, Hashtable htWhereClause, Vector columns )
                throws SQLException
        {
            super( "T_RES_DEVICE_AGENT", con, htWhereClause, columns );
            this.con = con;
        }

        /**
         * Returns a new DeviceAgent for the current row, or null when the cursor has no result
         * set; the caller may keep the returned object across rows.
         */
        public DeviceAgent getObject() throws SQLException
        {
            DeviceAgent el = null;
            if ( DBrs != null )
            {
                el = new DeviceAgent();
                el.setFields( con, DBrs );
            }
            return el;
        }

        /**
         * Refills and returns the single shared element, so no allocation is made per row; copy
         * the values if they are needed after the next move.
         */
        public DeviceAgent getAttributes() throws SQLException
        {
            if ( DBrs != null )
            {
                element.setFields( con, DBrs );
                return element;
            }
            return null;
        }
    } // class DeviceAgentCursor

    /* *************************************************************
     *                        Cursor Operations                      *
     * ************************************************************* */

    /**
     * Returns a cursor over the rows of T_RES_DEVICE_AGENT. <p>
     * 
     * <pre>
     * Hashtable  htWhereClause - A key(column_name)-value(column_value) pair
     * can be used to build the WHERE clause of query.
     * Vector     columns       - passed on to the cursor.
     * </pre>
     */
    public static DeviceAgentCursor getCursor( DBConnection con, Hashtable htWhereClause, Vector columns )
            throws SQLException
    {
        // The WHERE pairs and column list are handed to the cursor unchanged; no key check is made
        // here, so an empty table of pairs selects across the whole table.
        return new DeviceAgentCursor( con, htWhereClause, columns );
    }

    /* ***************************************************************
     *                        Constructors                            *
     * **************************************************************** */

    /**
     * Default Constructor: <p>
     * Creates an uninitialized instance of this class.
     */
    public DeviceAgent()
    {
        // clear() sets every field to its "unset" marker, such as Integer.MIN_VALUE for ints, so
        // the insert, update, delete and retrieve methods treat the fields as not given.
        clear();
    }

    /**
     * Constructor:<p>
     * Creates an instance holding the given column values
     * (basically used with the insert method).
     */
    public DeviceAgent(
            int DeviceAgentId
            ,int Port
            ,int PolicyDomainId
            ,Timestamp StatusLastChanged
            ,String Status
            ,String Version
            ,int HostId
            )
    {
        
     // Clearing first means any field not listed below keeps its unset marker rather than a
     // default Java value.
     clear();
        // Passing Integer.MIN_VALUE here leaves the key unset, and the instance methods then throw
        // instead of running SQL.
        this.m_DeviceAgentId = DeviceAgentId;
       
     this.m_Port = Port;
       
     this.m_PolicyDomainId = PolicyDomainId;
       
     this.m_StatusLastChanged = StatusLastChanged;
       
     this.m_Status = Status;
       
     this.m_Version = Version;
       
     this.m_HostId = HostId;
       
}

    /**
     * Adds only the non-key columns that hold a real value, so unset fields are left out of the
     * INSERT or UPDATE instead of being written as MIN_VALUE or a marker object.
     */
    private void setNonKeyValues( Hashtable htColsAndValues )
    {
       // Integer.MIN_VALUE is the unset marker, so a real port of that value can never be written
       // through this path.
       if (m_Port != Integer.MIN_VALUE)
       {
            // Ints are stored as their decimal text, for example port 8080 becomes "8080".
            htColsAndValues.put( getColumnInfo( "PORT" ), String.valueOf( m_Port ) );
        }

       if (m_PolicyDomainId != Integer.MIN_VALUE)
       {
            htColsAndValues.put( getColumnInfo( "POLICY_DOMAIN_ID" ), String.valueOf( m_PolicyDomainId ) );
        }

       // This is a reference comparison against the marker object, so a different Timestamp that
       // holds equal values still counts as set.
       if (m_StatusLastChanged != DBConstants.INVALID_TIMESTAMP_VALUE)
       {
            htColsAndValues.put( getColumnInfo( "STATUS_LAST_CHANGED" ), m_StatusLastChanged );
        }
       // This is a reference comparison against the marker, not equals(), so only the marker
       // instance itself is skipped.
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
     * Insert Operations for DeviceAgent class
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
     *     DeviceAgent obj = new DeviceAgent();
     * 	.
     * 	.
     * 	.//Set the values for the data fields of the DeviceAgent object
     * 	  obj.insert(con); 	//Insert a new entry into the table
     * 
     * <br>
     * &nbsp;&nbsp;&nbsp; </pre>
     * @throws SQLException 
     */
    @Override
    public boolean insert( DBConnection con ) throws SQLException
    {
        // The shared map is cleared first so that values from an earlier call on this instance do
        // not leak into this insert.
        htColsAndValues.clear();
        // The key must be set before anything is built; an unset key throws before any SQL runs.
        if ( m_DeviceAgentId == Integer.MIN_VALUE )
        {
            throw new SQLException( "ERROR: key DEVICE_AGENT_ID not found" );
        }
        // Within this method the key is written before the other columns; setNonKeyValues never
        // touches DEVICE_AGENT_ID.
        htColsAndValues.put( getColumnInfo( "DEVICE_AGENT_ID" ), String.valueOf( m_DeviceAgentId ) );
        setNonKeyValues( htColsAndValues );
        return DBQueryAssistant.performInsert( "T_RES_DEVICE_AGENT", con, htColsAndValues );

    }

    /**
     * Insert a new entry into the table using the column names, values pair
     * supplied in the Hashtable.
     * <pre>
     *  
     * Hashtable htinput : A Hashtable containing the names and corresponding
     * column values to be inserted into the table. It must contain the
     * DEVICE_AGENT_ID key.
     * The method uses the keys of the Hashtable for the column names.
     * </pre>
     * @throws SQLException 
     */
    @Override
    public boolean insert( DBConnection con, Hashtable htinput ) throws SQLException
    {
        // Only the key is checked; the other entries are passed through as given, with column
        // names taken from the map keys.
        if ( con == null || htinput == null )
        {
            throw new SQLException( "ERROR invalid input" );
        }
        else
           if ( htinput.get( getColumnInfo( "DEVICE_AGENT_ID" ) ) == null )
        {
            throw new SQLException( " ERROR: key DEVICE_AGENT_ID not found" );
        }
        return DBQueryAssistant.performInsert( "T_RES_DEVICE_AGENT", con, htinput );
    }

    /* UPDATE ops */

    /* UPDATE */

    /**
     * Update the non-key values of the current instance into the row
     * identified by its key. <p>
     * 
     * @return : Number of rows updated.
     * @throws SQLException 
     */
    @Override
    public int update( DBConnection con ) throws SQLException
    {
        // Both shared maps are reset, because this instance reuses them across calls.
        htColsAndValues.clear();
        htWhereClause.clear();
        if ( m_DeviceAgentId == Integer.MIN_VALUE )
        {
            throw new SQLException( "ERROR: key DEVICE_AGENT_ID not found" );
        }
        
        htWhereClause.put( getColumnInfo( "DEVICE_AGENT_ID" ),  String.valueOf( m_DeviceAgentId ) );
        // When no non-key field is set, the map of values is empty, and that empty map is still
        // passed to performUpdate.
        setNonKeyValues( htColsAndValues );
        // The key has just been added, so this check cannot fire here.
        if ( htWhereClause.size() == 0 )
        {
            throw new SQLException( "Method does not work as no primary keys are specified for this table" );
        }

        // Returns the number of rows updated; 0 means no row with this key exists.
        return DBQueryAssistant.performUpdate( "T_RES_DEVICE_AGENT", con, htColsAndValues, htWhereClause );
    }

    /**
     * Update the row identified by the DEVICE_AGENT_ID value in the
     * Hashtable with the column values of the Hashtable.<p>
     * 
     * <pre> 
     * Hashtable htinput : column name / column value pairs to be set,
     * including the DEVICE_AGENT_ID key used in the WHERE clause.
     * </pre>
     * @throws SQLException 
     */
    @Override
    public int update( DBConnection con, Hashtable htinput ) throws SQLException
    {
        // The whole htinput, key included, becomes the SET list, so the key column is also
        // assigned its own value.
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
            // The key value from htinput is used as it is, without converting it to a String.
            htWhereClause.put( getColumnInfo( "DEVICE_AGENT_ID" ), htinput.get( getColumnInfo( "DEVICE_AGENT_ID" ) ) );
        }
                
        if ( htWhereClause.size() == 0 )
        {
            throw new SQLException( "Method does not work as no primary keys are specified for this table" );
        }
        
      return DBQueryAssistant.performUpdate( "T_RES_DEVICE_AGENT", con, htinput, htWhereClause );
  }


    /* DELETE */

    /**
     * Delete the entry identified by the key of the current instance. <p>
     * 
     * @return : Number of rows deleted.
     * @throws SQLException 
     */
    @Override
    public int delete( DBConnection con ) throws SQLException
    {
        // Only the key is used, so at most the single row with this DEVICE_AGENT_ID is deleted.
        htWhereClause.clear();
        if ( m_DeviceAgentId == Integer.MIN_VALUE )
        {
            throw new SQLException( "ERROR: key DEVICE_AGENT_ID not found" );
        }
         htWhereClause.put( getColumnInfo( "DEVICE_AGENT_ID" ),  String.valueOf( m_DeviceAgentId ) );
        if ( htWhereClause.size() == 0 )
        {
            throw new SQLException( "Method does not work as no primary keys are specified for this table" );
        }

        return DBQueryAssistant.performDelete( "T_RES_DEVICE_AGENT", con, htWhereClause );
    }

    /**
     * Delete the entry identified by the DEVICE_AGENT_ID value in the
     * Hashtable. <p>
     * @throws SQLException 
     */
    @Override
     public int delete( DBConnection con, Hashtable htinput  ) throws SQLException
    {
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
  }
                
        if ( htWhereClause.size() == 0 )
 {
        throw new SQLException( "Method does not work as no primary keys are specified for this table" );
     }
             return DBQueryAssistant.performDelete( "T_RES_DEVICE_AGENT", con, htWhereClause );
 }

    /**
     * Retrieve the entry identified by the key of this instance from the
     * table and set its column values to the properties of this instance.<p>
     * 
     * @return true if the entry was found, false otherwise
     * @throws SQLException 
     */
    @Override
    public boolean retrieve( DBConnection con ) throws SQLException
    {
      // Looks up the row for the key held in this instance and loads every column into this same
      // instance.
      htWhereClause.clear();
      if ( m_DeviceAgentId == Integer.MIN_VALUE )
      {
          throw new SQLException( "ERROR: key DEVICE_AGENT_ID not found" );
      }
        htWhereClause.put( getColumnInfo( "DEVICE_AGENT_ID" ), String.valueOf( m_DeviceAgentId ) );
      
      if ( htWhereClause.size() == 0 )
      {
          throw new SQLException( "Method does not work as no primary keys are specified for this table" );
      }
        DBResultSet DBrs = null;
      boolean res = false;
      try
      {
          // Passing null as the column list selects the default columns, which setFields relies on
          // reading.
          DBrs = DBQueryAssistant.performRetrieve( "T_RES_DEVICE_AGENT", con, htWhereClause, null );
          // Only the first row is read; on a miss the fields keep their earlier values and false
          // is returned.
          if ( DBrs.next() )
          {
              setFields( con, DBrs );
              res = true;
          }
      }
        finally
      {
          // Closing the statement in finally releases it even when next() or setFields throws.
          if ( DBrs != null ) DBrs.getStatement().close();
      }

        return res;
    }

    /**
     * Retrieve the entry identified by the DEVICE_AGENT_ID value in the
     * Hashtable and set its column values to the properties of a new
     * instance of this class.<p> 
     * <pre>
     * RETURNS : 
     * DeviceAgent object if the row is found 
     *          null otherwise
     * </pre>
     * @throws SQLException 
    */
    public static DeviceAgent retrieve( DBConnection con, Hashtable htinput  ) throws SQLException
    {
        if ( con == null || htinput == null )
        {
            throw new SQLException( "ERROR invalid input" );
        }
        else
        {
            // A local map is used because a static method has no instance map, so concurrent calls
            // do not share any state.
            Hashtable htWhereClause = new Hashtable();
            DeviceAgent el = null;;
            if ( htinput.get( getColumnInfo( "DEVICE_AGENT_ID" ) ) == null )
            {
                throw new SQLException( " ERROR: key DEVICE_AGENT_ID not found" );
            }
            htWhereClause.put( getColumnInfo( "DEVICE_AGENT_ID" ), htinput.get( getColumnInfo( "DEVICE_AGENT_ID" ) ) );
            if ( htWhereClause.size() == 0 )
            {
                throw new SQLException( "Method does not work as no primary keys are specified for this table" );
            }
            DBResultSet DBrs = null;
            try
            {
                DBrs = DBQueryAssistant.performRetrieve( "T_RES_DEVICE_AGENT", con, htWhereClause, null );
                if ( DBrs.next() )
                {
                        // The object is created only on a hit, so a missing row gives null rather
                        // than an empty instance.
                        el = new DeviceAgent();  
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
        // Both maps are passed through unchecked; an empty WHERE map is not refused here and could
        // match every row.
        if ( con == null || htinput == null || htWhereClause == null )
        {
            throw new SQLException( "ERROR invalid input" );
        }
        else
        {
      return DBQueryAssistant.performUpdate( "T_RES_DEVICE_AGENT", con, htinput, htWhereClause );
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
        // No key is required, so an empty htWhereClause is not refused and may delete every row.
        if ( con == null || htWhereClause == null )
        {
            throw new SQLException( "ERROR invalid input" );
        }
        else
        {
    
      return DBQueryAssistant.performDelete( "T_RES_DEVICE_AGENT", con, htWhereClause );
        }
    }




    /*
     * Sets the fields of this instance from the current row of DBrs.
     */
    @Override
    protected void setFields( DBConnection con, DBResultSet DBrs ) throws SQLException
    {
        
        // The columns are read by name; a SQL NULL in an int column comes back from getInt as 0,
        // not as the unset marker.
        this.setDeviceAgentId(DBrs.getInt("DEVICE_AGENT_ID") );

        this.setPort(DBrs.getInt("PORT") );

        this.setPolicyDomainId(DBrs.getInt("POLICY_DOMAIN_ID") );

        this.setStatusLastChanged(DBrs.getTimestamp("STATUS_LAST_CHANGED") );

        this.setStatus(DBrs.getString("STATUS") );

        this.setVersion(DBrs.getString("VERSION") );

        this.setHostId(DBrs.getInt("HOST_ID") );

}


}
