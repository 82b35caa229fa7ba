package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfTFabricPortTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class TFabricPort extends TPrfTFabricPortTable
{   
   public static class TFabricPortCursor extends DBCursor
   {
       /**
        * Single instance reused by getAttributes to avoid one allocation per row.
        */
       private TFabricPort element = new TFabricPort();
       private DBConnection con;

       public TFabricPortCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
       {
           // create a thin cursor object
           super("T_PRF_T_FABRIC_PORT",con, htWhereClause, columns);
           this.con = con;
       }

       /**
        * Builds a fresh TFabricPort per call, so results can be kept after the cursor moves on.
        * Returns null when the cursor has no result set.
        */
       public TFabricPort getObject() throws SQLException
       {
          // creates a regular TFabricPort object
          // populate it.
          TFabricPort el = null; 
          if(DBrs !=  null)
          {
             el = new TFabricPort();
             el.setFields(con, DBrs);
          }
          return el;
       }

       /**
        * Returns the same TFabricPort instance on every call, overwritten with each new row, so
        * callers that keep a reference across rows see it change; use getObject when each row must
        * survive.
        */
       public TFabricPort getAttributes() throws SQLException
       {
          // populates the reused element with the attributes of the current record
          if(DBrs !=  null)
          {
             element.setFields(con, DBrs );
             return element;
          }
          else
              return null;
       }
   }

    /**
     * gets a Cursor object. Keys are not required for this method.
     * To iterate through the contents of the result set loop using either getObject or
     * getAttributes method until the ResultSet is null
     * @param con - DBConnection object
     * @param htWhereClause - Hashtable specifying the search criterion. Key is the column name and value is the column value
     * @param columns - Vector containing the column names need to be retrieved. if null all the columns in the table are returned
    */
    public static TFabricPortCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException 
     {
         // Keys are not checked; with a null or empty WHERE table the cursor covers the whole
         // table.
         return new TFabricPortCursor(con, htWhereClause, columns);
     }

    // default constructor
    public TFabricPort()
    {
        // clear() sets every field to its unset marker, so a fresh object fails the key checks
        // until the keys are assigned.
        clear();
    }

    // constructor with field values as arguments.
    public TFabricPort(int TimeId, int SnapshotId, int ElementId, int IntervalLen, short Zone, short SampleTime, short SampleNum, int RecId, double SendKb, double RecvKb, double SendPkts, double RecvPkts, long PeakTxRate, long PeakRxRate)
    {
        // clear() runs first so any field the superclass tracks beyond these fourteen also starts
        // unset.
        clear();
        m_TimeId = TimeId;
        m_SnapshotId = SnapshotId;
        m_ElementId = ElementId;
        m_IntervalLen = IntervalLen;
        m_Zone = Zone;
        m_SampleTime = SampleTime;
        m_SampleNum = SampleNum;
        m_RecId = RecId;
        m_SendKb = SendKb;
        m_RecvKb = RecvKb;
        m_SendPkts = SendPkts;
        m_RecvPkts = RecvPkts;
        m_PeakTxRate = PeakTxRate;
        m_PeakRxRate = PeakRxRate;
    }
    
    /**
     * Method to populate the  non- key values to a Hashtable which can be
     * used to modify APIs. Non-key values can be empty and are not validated
     */
    private void setNonKeyValues(Hashtable htColsAndValues)
    {
        // MIN_VALUE of each field's type marks an unset field (clear() is expected to set them),
        // so only fields that were given a value go into the SET or VALUES list. A field that
        // really holds MIN_VALUE is therefore silently left out.
        if (m_SnapshotId != Integer.MIN_VALUE) 
            htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId)); ;
        
        if (m_SampleTime != Short.MIN_VALUE) 
            htColsAndValues.put(getColumnInfo("SAMPLE_TIME"), String.valueOf(m_SampleTime)); ;
        
        if (m_SampleNum != Short.MIN_VALUE) 
            htColsAndValues.put(getColumnInfo("SAMPLE_NUM"), String.valueOf(m_SampleNum)); ;
        
        if (m_RecId != Integer.MIN_VALUE) 
            htColsAndValues.put(getColumnInfo("REC_ID"), String.valueOf(m_RecId)); ;
        
        // Double.MIN_VALUE is the smallest positive double, not the most negative one, so a real
        // measured value of 0.0 or a negative amount is still written; only that one tiny positive
        // value counts as unset.
        if (m_SendKb != Double.MIN_VALUE) 
            htColsAndValues.put(getColumnInfo("SEND_KB"), String.valueOf(m_SendKb)); ;
        
        if (m_RecvKb != Double.MIN_VALUE) 
            htColsAndValues.put(getColumnInfo("RECV_KB"), String.valueOf(m_RecvKb)); ;
        
        if (m_SendPkts != Double.MIN_VALUE) 
            htColsAndValues.put(getColumnInfo("SEND_PKTS"), String.valueOf(m_SendPkts)); ;
        
        if (m_RecvPkts != Double.MIN_VALUE) 
            htColsAndValues.put(getColumnInfo("RECV_PKTS"), String.valueOf(m_RecvPkts)); ;
        
        if (m_PeakTxRate != Long.MIN_VALUE) 
            htColsAndValues.put(getColumnInfo("PEAK_TX_RATE"), String.valueOf(m_PeakTxRate)); ;
        
        if (m_PeakRxRate != Long.MIN_VALUE) 
            htColsAndValues.put(getColumnInfo("PEAK_RX_RATE"), String.valueOf(m_PeakRxRate)); ;
    }    

    /**
     * inserts a TFabricPort object into the DB. Supply all values and  throws SQLException if any key values are empty else insert fails.
     * @throws SQLException
     *
     */
    public boolean insert( DBConnection con)  throws SQLException
    {
        // The shared buffer is cleared first so values from an earlier insert or update on this
        // object do not leak into this statement.
        htColsAndValues.clear();

        // The four key columns TIME_ID, ELEMENT_ID, INTERVAL_LEN and ZONE are checked in this
        // order; the first unset one aborts the insert before anything reaches the database.
        if (m_TimeId == Integer.MIN_VALUE) 
           throw new SQLException("ERROR: key TIME_ID not found");
        else 
            htColsAndValues.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId)); ;
        
        if (m_ElementId == Integer.MIN_VALUE) 
           throw new SQLException("ERROR: key ELEMENT_ID not found");
        else 
            htColsAndValues.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId)); ;
        
        if (m_IntervalLen == Integer.MIN_VALUE) 
           throw new SQLException("ERROR: key INTERVAL_LEN not found");
        else 
            htColsAndValues.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen)); ;
        
        if (m_Zone == Short.MIN_VALUE) 
           throw new SQLException("ERROR: key ZONE not found");
        else 
            htColsAndValues.put(getColumnInfo("ZONE"), String.valueOf(m_Zone)); ;
        
        // Non-key columns are added after the keys and only when set; an object with just the keys
        // inserts a row whose other columns are left to the table's defaults.
        setNonKeyValues(htColsAndValues); 

        return DBQueryAssistant.performInsert("T_PRF_T_FABRIC_PORT", con, htColsAndValues);
    }


    /**
     * inserts a TFabricPort object into the DB.
     * Specify the column names and their values in the Hashtable. Keys are mandatory and apis fail if any of the keys are not specified. Other values are optional.
     * @param con - DBConnection object
     * @param htinput - Hashtable object with fields and their values
     * @throws SQLException
     */
    public boolean insert( DBConnection con, Hashtable htinput) throws SQLException
    {
       if (con  ==  null || htinput  ==  null) 
          throw new SQLException("ERROR invalid input");

        if (htinput.get(getColumnInfo("TIME_ID")) == null) 
           throw new SQLException(" ERROR: key TIME_ID not found");
        
        if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) 
           throw new SQLException(" ERROR: key ELEMENT_ID not found");
        
        if (htinput.get(getColumnInfo("INTERVAL_LEN")) == null) 
           throw new SQLException(" ERROR: key INTERVAL_LEN not found");
        
        if (htinput.get(getColumnInfo("ZONE")) == null) 
           throw new SQLException(" ERROR: key ZONE not found");
        
        return DBQueryAssistant.performInsert("T_PRF_T_FABRIC_PORT", con, htinput);
    }

    /**
     * update a TFabricPort object into DB. Keys are mandatory and apis fail if any of the keys are not specified. Other values are optional.
     * Non-Empty fields are updated. 'Empty' fields are not updated.
     * @throws SQLException
     */
    public int update( DBConnection con)  throws SQLException
    {
        // Both buffers are cleared so a previous call on this object cannot add stale SET or WHERE
        // entries.
        htColsAndValues.clear();
        htWhereClause.clear();
        
        if (m_TimeId == Integer.MIN_VALUE) 
           throw new SQLException("ERROR: key TIME_ID not found");
        else 
            htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId)); ;

        if (m_ElementId == Integer.MIN_VALUE) 
           throw new SQLException("ERROR: key ELEMENT_ID not found");
        else 
            htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId)); ;

        if (m_IntervalLen == Integer.MIN_VALUE) 
           throw new SQLException("ERROR: key INTERVAL_LEN not found");
        else 
            htWhereClause.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen)); ;

        if (m_Zone == Short.MIN_VALUE) 
           throw new SQLException("ERROR: key ZONE not found");
        else 
            htWhereClause.put(getColumnInfo("ZONE"), String.valueOf(m_Zone)); ;

        // The keys go only into the WHERE clause and never into the SET list, so update cannot
        // change a row's key. If no non-key field is set the SET list is empty.
        setNonKeyValues(htColsAndValues);
        
        // Cannot fire after the four key checks above, since each either throws or adds an entry.
        if (htWhereClause.size()  ==  0) 
           throw new SQLException("Method does not work as no primary keys are specified for this table");

        return DBQueryAssistant.performUpdate("T_PRF_T_FABRIC_PORT", con, htColsAndValues, htWhereClause);
    }

    /**
     *  updates a TFabricPort object into the DB.
     * Specify the column names and their values in the Hashtable. Keys are mandatory and apis fail if any of the keys are not specified. 
     * Other values are optional.
     * Non-Empty fields are updated. 'Empty' fields are not updated.
     * @param con - DBConnection object
     * @param htinput - Hashtable with values used to build SET clause
     * @return int - no of records updated.
     */
    public int update( DBConnection con, Hashtable htinput) throws SQLException
    {
       if (con  ==  null || htinput  ==  null) 
          throw new SQLException("ERROR invalid input");

        // Only the WHERE buffer is rebuilt here; the SET clause comes straight from htinput, which
        // still contains the key columns, so they are also written back with their own values.
        htWhereClause.clear();

        if (htinput.get(getColumnInfo("TIME_ID")) == null) 
           throw new SQLException(" ERROR: key TIME_ID not found");
        else 
            htWhereClause.put(getColumnInfo("TIME_ID"),  htinput.get(getColumnInfo("TIME_ID"))); ;
        
        if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) 
           throw new SQLException(" ERROR: key ELEMENT_ID not found");
        else 
            htWhereClause.put(getColumnInfo("ELEMENT_ID"),  htinput.get(getColumnInfo("ELEMENT_ID"))); ;
        
        if (htinput.get(getColumnInfo("INTERVAL_LEN")) == null) 
           throw new SQLException(" ERROR: key INTERVAL_LEN not found");
        else 
            htWhereClause.put(getColumnInfo("INTERVAL_LEN"),  htinput.get(getColumnInfo("INTERVAL_LEN"))); ;
        
        if (htinput.get(getColumnInfo("ZONE")) == null) 
           throw new SQLException(" ERROR: key ZONE not found");
        else 
            htWhereClause.put(getColumnInfo("ZONE"),  htinput.get(getColumnInfo("ZONE"))); ;
        
        if (htWhereClause.size()  ==  0) 
           throw new SQLException("Method does not work as no primary keys are specified for this table");

        return DBQueryAssistant.performUpdate("T_PRF_T_FABRIC_PORT", con, htinput, htWhereClause);
     }

    /*
    * delete a TFabricPort object from DB. Keys are mandatory and apis fail if any of the keys are not specified. throws SQLException if any of the keys are not specified.
    */
    public int delete( DBConnection con)  throws SQLException
    {
        // Every key must be set, so this removes at most the one row matching the full key; use
        // deletes for a partial match.
        htWhereClause.clear();

        // check for keys
        
        if (m_TimeId == Integer.MIN_VALUE) 
           throw new SQLException("ERROR: key TIME_ID not found");
        else 
            htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId)); ;
        
        if (m_ElementId == Integer.MIN_VALUE) 
           throw new SQLException("ERROR: key ELEMENT_ID not found");
        else 
            htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId)); ;
        
        if (m_IntervalLen == Integer.MIN_VALUE) 
           throw new SQLException("ERROR: key INTERVAL_LEN not found");
        else 
            htWhereClause.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen)); ;
        
        if (m_Zone == Short.MIN_VALUE) 
           throw new SQLException("ERROR: key ZONE not found");
        else 
            htWhereClause.put(getColumnInfo("ZONE"), String.valueOf(m_Zone)); ;
        

        if (htWhereClause.size()  ==  0) 
           throw new SQLException("Method does not work as no primary keys are specified for this table");

        return DBQueryAssistant.performDelete("T_PRF_T_FABRIC_PORT", con, htWhereClause);
    }

    /**
     * Deletes a TFabricPort object into DB. Keys are mandatory.
     * @param con - DBConnection object
     * @param htinput - Hashtable with keys and values
     * @return int - no of rows deleted.
     * @throws SQLException - db related errors and exceptions
     */
    public int delete( DBConnection con, Hashtable htinput) throws SQLException
    {
       if (con  ==  null || htinput  ==  null) 
          throw new SQLException("ERROR invalid input");

        htWhereClause.clear();

        // populate the where clause buffer
        if (htinput.get(getColumnInfo("TIME_ID")) == null) 
           throw new SQLException(" ERROR: key TIME_ID not found");
        else 
            htWhereClause.put(getColumnInfo("TIME_ID"),  htinput.get(getColumnInfo("TIME_ID"))); ;
        
        if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) 
           throw new SQLException(" ERROR: key ELEMENT_ID not found");
        else 
            htWhereClause.put(getColumnInfo("ELEMENT_ID"),  htinput.get(getColumnInfo("ELEMENT_ID"))); ;
        
        if (htinput.get(getColumnInfo("INTERVAL_LEN")) == null) 
           throw new SQLException(" ERROR: key INTERVAL_LEN not found");
        else 
            htWhereClause.put(getColumnInfo("INTERVAL_LEN"),  htinput.get(getColumnInfo("INTERVAL_LEN"))); ;
        
        if (htinput.get(getColumnInfo("ZONE")) == null) 
           throw new SQLException(" ERROR: key ZONE not found");
        else 
            htWhereClause.put(getColumnInfo("ZONE"),  htinput.get(getColumnInfo("ZONE"))); ;
        
        if (htWhereClause.size()  ==  0) 
           throw new SQLException("Method does not work as no primary keys are specified for this table");
           
        // Only the four key columns of htinput are used; any other entries in it are ignored.
        return DBQueryAssistant.performDelete("T_PRF_T_FABRIC_PORT", con, htWhereClause);
     }

    /**
     * retrieve a TFabricPort object from DB. Keys are mandatory and apis fail if any of the keys are not specified. throws SQLException if any of the keys are not specified.
     * if the object is found, related internal attributes are set and a true is returned else false
     * @param con - DBConnection object
     * @throws SQLException
     */
    public boolean retrieve( DBConnection con)  throws SQLException
    {
        // Reuses the instance's WHERE buffer, so this method shares state with update and delete
        // on the same object and is not meant for concurrent use.
        htWhereClause.clear();

        if (m_TimeId == Integer.MIN_VALUE) 
           throw new SQLException("ERROR: key TIME_ID not found");
        else 
            htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId)); ;

        if (m_ElementId == Integer.MIN_VALUE) 
           throw new SQLException("ERROR: key ELEMENT_ID not found");
        else 
            htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId)); ;

        if (m_IntervalLen == Integer.MIN_VALUE) 
           throw new SQLException("ERROR: key INTERVAL_LEN not found");
        else 
            htWhereClause.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen)); ;

        if (m_Zone == Short.MIN_VALUE) 
           throw new SQLException("ERROR: key ZONE not found");
        else 
            htWhereClause.put(getColumnInfo("ZONE"), String.valueOf(m_Zone)); ;


        if (htWhereClause.size()  ==  0) 
           throw new SQLException("Method does not work as no primary keys are specified for this table");
           
        DBResultSet DBrs = null;
        boolean res = false;

        try
        {
            // Passing null for the columns retrieves all columns, which setFields needs because it
            // reads every one.
            DBrs = DBQueryAssistant.performRetrieve("T_PRF_T_FABRIC_PORT",con, htWhereClause, null);
            // Only the first matching row is used; with all four keys given at most one row is
            // expected.
            if( DBrs.next() )
            {
                // Fields are overwritten only when a row is found; on false the object keeps its
                // previous values.
                setFields(con, DBrs);
                res = true;  // found it!
            }
        }
        finally
        {
           // The statement is closed in finally so it is released even when next() or setFields
           // throws; DBrs stays null if performRetrieve itself failed.
           if (DBrs != null) 
           {
              DBrs.getStatement().close();
           }
        }
        return res;
  }

    /**
     * Static variant that builds its own WHERE table instead of the shared instance buffer, and
     * returns null rather than false when no row matches.
     */
    public static TFabricPort retrieve( DBConnection con, Hashtable htinput) throws SQLException 
    {
       if (con  ==  null || htinput  ==  null) 
          throw new SQLException("ERROR invalid input");

        // A local table is required because a static method has no instance buffer to reuse.
        Hashtable htWhereClause = new Hashtable();
        TFabricPort el = null;

        if (htinput.get(getColumnInfo("TIME_ID")) == null) 
           throw new SQLException(" ERROR: key TIME_ID not found");
        else 
            htWhereClause.put(getColumnInfo("TIME_ID"),  htinput.get(getColumnInfo("TIME_ID"))); ;
        
        if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) 
           throw new SQLException(" ERROR: key ELEMENT_ID not found");
        else 
            htWhereClause.put(getColumnInfo("ELEMENT_ID"),  htinput.get(getColumnInfo("ELEMENT_ID"))); ;
        
        if (htinput.get(getColumnInfo("INTERVAL_LEN")) == null) 
           throw new SQLException(" ERROR: key INTERVAL_LEN not found");
        else 
            htWhereClause.put(getColumnInfo("INTERVAL_LEN"),  htinput.get(getColumnInfo("INTERVAL_LEN"))); ;
        
        if (htinput.get(getColumnInfo("ZONE")) == null) 
           throw new SQLException(" ERROR: key ZONE not found");
        else 
            htWhereClause.put(getColumnInfo("ZONE"),  htinput.get(getColumnInfo("ZONE"))); ;
        
        if (htWhereClause.size()  ==  0) 
           throw new SQLException("Method does not work as no primary keys are specified for this table");
           
        DBResultSet DBrs = null;

        try
        {
            DBrs = DBQueryAssistant.performRetrieve("T_PRF_T_FABRIC_PORT",con, htWhereClause, null);
            if( DBrs.next() )
            {
                el = new TFabricPort();
        
                // populate it.
                el.setFields(con, DBrs);
            }
        }
        finally
        {
           if (DBrs != null) 
           {
              DBrs.getStatement().close();
           }
        }
        return el;
    }

    /**
     * update TFabricPort objects in bulk.
     * @param con - DBConnection object
     * @param htinput - Hashtable object with fields and their values
     * @param htWhereClause - parameters used to build the WHERE clause with values
     * @return int - no of records udpated.
     * @throws SQLException
    */
    public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException
    {
       // No key check here: the caller's WHERE table can match many rows, and an empty one is
       // passed through unchanged to performUpdate.
       if (con  ==  null || htinput  ==  null  || htWhereClause  ==  null) 
          throw new SQLException("ERROR invalid input");
       else  
          return DBQueryAssistant.performUpdate("T_PRF_T_FABRIC_PORT", con, htinput, htWhereClause);
    }

    /**
     * Delete multiple TFabricPort objects from DB
     * @param con - DBConnection object
     * @param htWhereClause - Table harbouring the search parameters. Key is the column name and value is the column value
     * @return int - no of rows deleted.
     */
    public static int deletes(DBConnection con, Hashtable htWhereClause ) throws SQLException
    {
       // Unlike delete, no key columns are required, so a broad or empty WHERE table can remove
       // many rows at once.
       if (con  ==  null || htWhereClause  ==  null) 
          throw new SQLException("ERROR invalid input");
       else  
          return DBQueryAssistant.performDelete("T_PRF_T_FABRIC_PORT", con, htWhereClause);
    }

    /**
     * sets the attributes from the current record of the result set.
     */
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
    {
        // Every column is read by name, so the result set must include all fourteen columns; a
        // cursor opened with a column subset would make this throw. A NULL column comes back as 0
        // from the numeric getters and so is stored as 0, not as the MIN_VALUE unset marker.
        this.setTimeId  ( DBrs.getInt("TIME_ID") );
        this.setSnapshotId  ( DBrs.getInt("SNAPSHOT_ID") );
        this.setElementId  ( DBrs.getInt("ELEMENT_ID") );
        this.setIntervalLen  ( DBrs.getInt("INTERVAL_LEN") );
        // ZONE, SAMPLE_TIME and SAMPLE_NUM are read as short to match the field types used by the
        // constructor.
        this.setZone  ( DBrs.getShort("ZONE") );
        this.setSampleTime  ( DBrs.getShort("SAMPLE_TIME") );
        this.setSampleNum  ( DBrs.getShort("SAMPLE_NUM") );
        this.setRecId  ( DBrs.getInt("REC_ID") );
        this.setSendKb  ( DBrs.getDouble("SEND_KB") );
        this.setRecvKb  ( DBrs.getDouble("RECV_KB") );
        this.setSendPkts  ( DBrs.getDouble("SEND_PKTS") );
        this.setRecvPkts  ( DBrs.getDouble("RECV_PKTS") );
        this.setPeakTxRate  ( DBrs.getLong("PEAK_TX_RATE") );
        this.setPeakRxRate  ( DBrs.getLong("PEAK_RX_RATE") );
    }
}
