package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResDataPathTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * DataPath table mapping class.
 *
 */
public class DataPath extends TResDataPathTable
{     

    /**
     * DBCursor for DataPathTable table instances.
     */
     public static class DataPathCursor extends DBCursor
    {
          /**
           * One instance is shared by every getAttributes call, so each call overwrites the object
           * returned by the previous call.
           */
          private DataPath element  = new DataPath();
          private DBConnection con;
          
          public DataPathCursor(DBConnection con,Hashtable htWhereClause, Vector columns)  throws SQLException
          {
              super("T_RES_DATA_PATH", con, htWhereClause, columns);
              this.con = con;
          }
          
          /**
           * Returns a new DataPath for the cursor's current row, or null when the cursor has no
           * result set.
           */
          public DataPath getObject() throws SQLException
          {  
              DataPath el = null;
              if(DBrs != null)
              {
                  el = new DataPath();
                  el.setFields(con, DBrs);       
              }
              return el;
          }
          
          /**
           * Reuses the shared element, so a kept reference changes on the next call. Use getObject
           * to keep rows apart.
           */
          public DataPath getAttributes() throws SQLException
          {
              if(DBrs != null)
              {
                  element.setFields(con, DBrs);       
                  return element;
              }
              return null;
          }
    }
    
    /**
     * Opens a cursor over T_RES_DATA_PATH filtered by htWhereClause and limited to the given
     * columns.
     */
    public static DataPathCursor getCursor(DBConnection con,
            Hashtable htWhereClause, Vector columns) throws SQLException
    {
        return new DataPathCursor(con, htWhereClause, columns);
    }
    
    /**
     * Construct empty instance of mapping class.
     */
    public DataPath()
    {
        // Every field starts at its unset marker, so only assigned columns reach inserts and
        // updates.
        clear();
    }

    /**
     * Construct a new full instance of DataPath mapping class.
     * 
     * @param DataPathId Value for the DataPathId object
     * @param HostLunId Value for the HostLunId object
     * @param DeviceLunId Value for the DeviceLunId object
     * @param InitiatorPortId Value for the InitiatorPortId object
     * @param TargetPortId Value for the TargetPortId object
     * @param VolumeId Value for the VolumeId object
     * @param UnknownHostName Value for the UnknownHostName object
     * @param UpdateTimestamp Value for the UpdateTimestamp object
     * @param MaskingInfoId Value for the MaskingInfoId object
     * @param SubsystemId Value for the SubsystemId object
     * @param Offline Value for the Offline object
     * @param Vpath Value for the Vpath object
     */
    public DataPath(int DataPathId, int HostLunId, int DeviceLunId, int InitiatorPortId, int TargetPortId, int VolumeId, String UnknownHostName, Timestamp UpdateTimestamp, int MaskingInfoId, int SubsystemId, short Offline, short Vpath)
    {
        // Resets first, then assigns all twelve fields. An argument equal to a marker still counts
        // as unset.
        clear();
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
        m_Offline = Offline;
        m_Vpath = Vpath;
    }   

    /**
     * Convenience function to setup a hashtable given a
     * DataPath
     * 
     * @param htColsAndValues Hashtable to where data should be written.
     */
    private void setNonKeyValues(Hashtable htColsAndValues )
    {
        // Integer.MIN_VALUE and -32768 mark unset int and short values
        if(m_DataPathId != Integer.MIN_VALUE)
        {
            // DATA_PATH_ID is handled as a non-key column here, so it is written only when set.
            // For example, 42 is written as "42".
            htColsAndValues.put( getColumnInfo("DATA_PATH_ID"), String.valueOf(m_DataPathId));
        }
           
        if(m_HostLunId != Integer.MIN_VALUE)
        {
            htColsAndValues.put( getColumnInfo("HOST_LUN_ID"), String.valueOf(m_HostLunId));
        }
           
        if(m_DeviceLunId != Integer.MIN_VALUE)
        {
            htColsAndValues.put( getColumnInfo("DEVICE_LUN_ID"), String.valueOf(m_DeviceLunId));
        }
        // The string and timestamp markers are compared by reference, so only the marker object
        // itself counts as unset.
        if(m_UnknownHostName != DBConstants.INVALID_STRING_VALUE)
        {
            htColsAndValues.put( getColumnInfo("UNKNOWN_HOST_NAME"), m_UnknownHostName);
        }
        
        if(m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE)
        {
            // The Timestamp is stored as an object, not as a string like the numeric columns.
            htColsAndValues.put( getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
        }
           
        if(m_MaskingInfoId != Integer.MIN_VALUE)
        {
            htColsAndValues.put( getColumnInfo("MASKING_INFO_ID"), String.valueOf(m_MaskingInfoId));
        }
           
        if(m_SubsystemId != Integer.MIN_VALUE)
        {
            htColsAndValues.put( getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
        }
           
        // Offline and Vpath use -32768, the smallest short, as their unset marker. This value can
        // therefore never be stored.
        if(m_Offline != -32768)
        {
            htColsAndValues.put( getColumnInfo("OFFLINE"), String.valueOf(m_Offline));
        }
           
        if(m_Vpath != -32768)
        {
            htColsAndValues.put( getColumnInfo("VPATH"), String.valueOf(m_Vpath));
        }
    }
    
    /**
     * Insert DataPath.
     * 
     * @param  con             Database connection
     * @return                 result of the insert
     * @throws SQLException    if database access error or connection closed
     */
    @Override
    public boolean insert(DBConnection con) throws SQLException
    {
        // The shared map is cleared so no column from an earlier call leaks into this insert.
        htColsAndValues.clear();

        // INITIATOR_PORT_ID, TARGET_PORT_ID and VOLUME_ID together form the key. Each is checked
        // and added in turn, so the first unset one stops the insert before any SQL runs.
        if( m_InitiatorPortId == Integer.MIN_VALUE )
        {
            throw new SQLException("ERROR: key INITIATOR_PORT_ID not found");
        }
        htColsAndValues.put( getColumnInfo("INITIATOR_PORT_ID"), String.valueOf(m_InitiatorPortId));
        
        if( m_TargetPortId == Integer.MIN_VALUE )
        {
            throw new SQLException("ERROR: key TARGET_PORT_ID not found");
        }
        htColsAndValues.put( getColumnInfo("TARGET_PORT_ID"), String.valueOf(m_TargetPortId));
        
        if( m_VolumeId == Integer.MIN_VALUE )
        {
            throw new SQLException("ERROR: key VOLUME_ID not found");
        }
        htColsAndValues.put( getColumnInfo("VOLUME_ID"), String.valueOf(m_VolumeId));
        
        // Runs after the three keys are added. The non-key setter never touches those columns, so
        // there is no overlap.
        setNonKeyValues(htColsAndValues);
        
        
        return DBQueryAssistant.performInsert("T_RES_DATA_PATH", con, htColsAndValues);
    }
    
    /**
     * Performs insert operation for DataPath instance.
     * 
     * @param con              Database connection
     * @param htinput          Hashtable of keys and values whereclause. Keys are expected in the table column name case
     * @return                 result of the insert
     * @throws SQLException    if database access error or connection closed
     */
    @Override
    public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
    {
        // Both arguments must be non-null before the key checks run.
        if(con == null || htinput == null)
            throw new SQLException("ERROR invalid input");
            

        // Only the three key columns must be present. htinput is then inserted exactly as given.
        if(htinput.get(getColumnInfo("INITIATOR_PORT_ID")) == null)
        {
            throw new SQLException(" ERROR: key INITIATOR_PORT_ID not found");
        }
        
        if(htinput.get(getColumnInfo("TARGET_PORT_ID")) == null)
        {
            throw new SQLException(" ERROR: key TARGET_PORT_ID not found");
        }
        
        if(htinput.get(getColumnInfo("VOLUME_ID")) == null)
        {
            throw new SQLException(" ERROR: key VOLUME_ID not found");
        }
        

        return DBQueryAssistant.performInsert("T_RES_DATA_PATH", con, htinput);
    }
    

    /**
     * Update DataPath.
     * 
     * @param  con             Database connection
     * @return                 result of the update
     * @throws SQLException    If database access error or connection closed
     */
    @Override
    public int update(DBConnection con) throws SQLException
    {
        // Both shared maps are cleared, so the SET and WHERE parts contain only this call's
        // values.
        htColsAndValues.clear();
        htWhereClause.clear();

        if(m_InitiatorPortId == Integer.MIN_VALUE)
        {
            throw new SQLException("ERROR: key INITIATOR_PORT_ID not found");
        }
        // The key columns go only into WHERE. This update can change DATA_PATH_ID and the other
        // data columns, but never the three key columns.
        htWhereClause.put( getColumnInfo("INITIATOR_PORT_ID"), String.valueOf(m_InitiatorPortId));
        
        if(m_TargetPortId == Integer.MIN_VALUE)
        {
            throw new SQLException("ERROR: key TARGET_PORT_ID not found");
        }
        htWhereClause.put( getColumnInfo("TARGET_PORT_ID"), String.valueOf(m_TargetPortId));
        
        if(m_VolumeId == Integer.MIN_VALUE)
        {
            throw new SQLException("ERROR: key VOLUME_ID not found");
        }
        htWhereClause.put( getColumnInfo("VOLUME_ID"), String.valueOf(m_VolumeId));
    
        // Unset non-key fields are left out, so they keep their stored values rather than being
        // overwritten.
        setNonKeyValues(htColsAndValues);
        
        if (htWhereClause.size() == 0)
        {
            throw new SQLException("Method does not work as no primary keys" + 
                                 " are specified for this table");
        }   
        
        

        return DBQueryAssistant.performUpdate("T_RES_DATA_PATH", con, htColsAndValues, htWhereClause);
    }
    
    /**
     * Update DataPath.
     * 
     * @param con              Database connection
     * @param htinput          Hashtable of keys and values whereclause. Keys are expected in the table column name case
     * @return                 result of the update
     * @throws SQLException    If database access error or connection closed
     */
    @Override
    public int update(DBConnection con, Hashtable htinput) throws SQLException
    {
        if(con == null || htinput == null)
            throw new SQLException("ERROR invalid input");
            
        // Only the WHERE map is rebuilt. htinput is the SET list, so its key entries are also
        // rewritten with their own values.
        htWhereClause.clear();

        if(htinput.get(getColumnInfo("INITIATOR_PORT_ID")) == null)
        {
            throw new SQLException(" ERROR: key INITIATOR_PORT_ID not found");
        }
        // Key values are copied from htinput as they are, without conversion to strings.
        htWhereClause.put( getColumnInfo("INITIATOR_PORT_ID"), htinput.get(getColumnInfo("INITIATOR_PORT_ID")));
        
        if(htinput.get(getColumnInfo("TARGET_PORT_ID")) == null)
        {
            throw new SQLException(" ERROR: key TARGET_PORT_ID not found");
        }
        htWhereClause.put( getColumnInfo("TARGET_PORT_ID"), htinput.get(getColumnInfo("TARGET_PORT_ID")));
        
        if(htinput.get(getColumnInfo("VOLUME_ID")) == null)
        {
            throw new SQLException(" ERROR: key VOLUME_ID not found");
        }
        htWhereClause.put( getColumnInfo("VOLUME_ID"), htinput.get(getColumnInfo("VOLUME_ID")));
        
        if (htWhereClause.size() == 0)
        {
            throw new SQLException("Method does not work as no primary keys" + 
                                 " are specified for this table");
        }
        
        return DBQueryAssistant.performUpdate("T_RES_DATA_PATH", con, htinput, htWhereClause);
    }

    /**
     * Delete DataPath.
     * 
     * @param con            Database connection
     * @return               result of the delete
     * @throws SQLException  if database access error or connection closed
     */
    @Override
    public int delete(DBConnection con) throws SQLException
    {
        // Deletes the row matching all three key columns. Every key must be set, or nothing is
        // sent.
        htWhereClause.clear();

        if(m_InitiatorPortId == Integer.MIN_VALUE)
        {
            throw new SQLException("ERROR: key INITIATOR_PORT_ID not found");
        }
        htWhereClause.put( getColumnInfo("INITIATOR_PORT_ID"), String.valueOf(m_InitiatorPortId));
        
        if(m_TargetPortId == Integer.MIN_VALUE)
        {
            throw new SQLException("ERROR: key TARGET_PORT_ID not found");
        }
        htWhereClause.put( getColumnInfo("TARGET_PORT_ID"), String.valueOf(m_TargetPortId));
        
        if(m_VolumeId == Integer.MIN_VALUE)
        {
            throw new SQLException("ERROR: key VOLUME_ID not found");
        }
        htWhereClause.put( getColumnInfo("VOLUME_ID"), String.valueOf(m_VolumeId));
        if (htWhereClause.size() == 0)
        {
            throw new SQLException("Method does not work as no primary keys" + 
                                 " are specified for this table");
        }
        
        
        
        return DBQueryAssistant.performDelete("T_RES_DATA_PATH", con, htWhereClause);        
    }
    
    /**
     * Delete DataPath.
     * 
     * @param con             Database connection
     * @param htinput         Hashtable of keys and values whereclause. Keys are expected in the table column name case
     * @return                result of the delete
     * @throws SQLException   if database access error or connection closed
     */
    @Override
    public int delete(DBConnection con, Hashtable htinput) throws SQLException
    {
        if(con == null || htinput == null)
            throw new SQLException("ERROR invalid input");
          
        // The where map is rebuilt from htinput's three key entries. Any other entries in htinput
        // do not narrow the delete.
        htWhereClause.clear();

        if(htinput.get(getColumnInfo("INITIATOR_PORT_ID")) == null)
        {
            throw new SQLException(" ERROR: key INITIATOR_PORT_ID not found");
        }
        htWhereClause.put( getColumnInfo("INITIATOR_PORT_ID"), htinput.get(getColumnInfo("INITIATOR_PORT_ID")));
        
        if(htinput.get(getColumnInfo("TARGET_PORT_ID")) == null)
        {
            throw new SQLException(" ERROR: key TARGET_PORT_ID not found");
        }
        htWhereClause.put( getColumnInfo("TARGET_PORT_ID"), htinput.get(getColumnInfo("TARGET_PORT_ID")));
        
        if(htinput.get(getColumnInfo("VOLUME_ID")) == null)
        {
            throw new SQLException(" ERROR: key VOLUME_ID not found");
        }
        htWhereClause.put( getColumnInfo("VOLUME_ID"), htinput.get(getColumnInfo("VOLUME_ID")));
        
        
        if (htWhereClause.size() == 0)
        {
            throw new SQLException("Method does not work as no primary keys" + 
                                 " are specified for this table");
        }
             
        return DBQueryAssistant.performDelete("T_RES_DATA_PATH", con, htWhereClause);        
    }

    /**
     * Retrieve using the primary key columns in the object(DataPath). 
     * 
     * @param con            Database connection
     * @return               true on found, false on not found
     * @throws SQLException  if database access error or connection closed
     */
    @Override
    public boolean retrieve(DBConnection con) throws SQLException
    {
        // Matches on all three key columns. On a match, every field of this object is overwritten
        // from the row.
        htWhereClause.clear();

        if(m_InitiatorPortId == Integer.MIN_VALUE)
        {
            throw new SQLException("ERROR: key INITIATOR_PORT_ID not found");
        }
        htWhereClause.put( getColumnInfo("INITIATOR_PORT_ID"), String.valueOf(m_InitiatorPortId));
        if(m_TargetPortId == Integer.MIN_VALUE)
        {
            throw new SQLException("ERROR: key TARGET_PORT_ID not found");
        }
        htWhereClause.put( getColumnInfo("TARGET_PORT_ID"), String.valueOf(m_TargetPortId));
        if(m_VolumeId == Integer.MIN_VALUE)
        {
            throw new SQLException("ERROR: key VOLUME_ID not found");
        }
        htWhereClause.put( getColumnInfo("VOLUME_ID"), String.valueOf(m_VolumeId));
        
        if (htWhereClause.size() == 0)
        {
            throw new SQLException("Method does not work as no primary keys" + 
                                 " are specified for this table");
        }
        
        
        
        DBResultSet DBrs = null;
        boolean res = false;
        try
        {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_DATA_PATH", con, htWhereClause, null);
                
            // Only the first matching row is read. When none matches, the object keeps its current
            // values and false is returned.
            if(DBrs.next())
            {
                setFields(con, DBrs);
                res = true;
            }
        }
        finally
        {
		   // The statement is closed on every path. The null check covers a failure inside
		   // performRetrieve.
		   if(DBrs != null)
			  DBrs.getStatement().close();
        }

        return res;
    }

    /**
     * Retrieve using primary key columns in the object(DataPath). The
     * data is retrieved from the specifcied connection and returned
     * 
     * @param con            Database connection
     * @param htinput        Hashtable of keys and values whereclause. Keys are expected in the table column name case
     * @return               Found DataPath. null if not found
     * @throws SQLException  if database access error or connection closed
     */
    public static DataPath retrieve(DBConnection con, Hashtable htinput) throws SQLException
    {
        if(con == null || htinput == null)
            throw new SQLException("ERROR invalid input");
            

        Hashtable htWhereClause = new Hashtable();
        DataPath el = null;
        
        
        
        
        if(htinput.get(getColumnInfo("INITIATOR_PORT_ID")) == null)
        {
            throw new SQLException(" ERROR: key INITIATOR_PORT_ID not found");
        }
        htWhereClause.put( getColumnInfo("INITIATOR_PORT_ID"), htinput.get(getColumnInfo("INITIATOR_PORT_ID")));
        
        if(htinput.get(getColumnInfo("TARGET_PORT_ID")) == null)
        {
            throw new SQLException(" ERROR: key TARGET_PORT_ID not found");
        }
        htWhereClause.put( getColumnInfo("TARGET_PORT_ID"), htinput.get(getColumnInfo("TARGET_PORT_ID")));
        
        if(htinput.get(getColumnInfo("VOLUME_ID")) == null)
        {
            throw new SQLException(" ERROR: key VOLUME_ID not found");
        }
        htWhereClause.put( getColumnInfo("VOLUME_ID"), htinput.get(getColumnInfo("VOLUME_ID")));
        
        
        if (htWhereClause.size() == 0)
        {
            throw new SQLException("Method does not work as no primary keys" + 
                                 " are specified for this table");
        }
        
        DBResultSet DBrs = null;
        try
        {
            // All three key values from htinput must match for the row to be found.
            DBrs = DBQueryAssistant.performRetrieve("T_RES_DATA_PATH", con, htWhereClause, null);
            if(DBrs.next())
            {
                el = new DataPath();
                el.setFields(con, DBrs);
            }
        }
        finally
        {
           if(DBrs != null)
              DBrs.getStatement().close();
        }

        return el;
    }
    
    /**
     * Performs update operation.
     * 
     * @param con           connection object
     * @param htinput       Hashtable of keys and values. Keys are expected in the table column name case
     * @param whereClause   Hashtable containing table columns as keys and values for the where clause
     * @return              result of the update
     * @throws SQLException if database access error or connection closed
     */
    public static int update(DBConnection con, Hashtable htinput, Hashtable whereClause) throws SQLException
    {
        if(con == null || htinput == null || whereClause == null)
            throw new SQLException("ERROR invalid input");
        
        // The where map is passed through without any key check, so it can cover many rows.
        return DBQueryAssistant.performUpdate("T_RES_DATA_PATH", con, htinput, whereClause);
    }
    

    /**
     * Performs delete operation.
     * 
     * @param con           connection object 
     * @param whereClause   Hashtable containing table columns as keys and values for the where clause
     * @return              result of the delete
     * @throws SQLException if database access error or connection closed
     */
    public static int deletes(DBConnection con, Hashtable whereClause) throws SQLException
    {
        if(con == null || whereClause == null)
            throw new SQLException("ERROR invalid input");
        
        // Deletes all rows matching whereClause. An unchecked map sets the scope of the delete.
        return DBQueryAssistant.performDelete("T_RES_DATA_PATH", con, whereClause);
    }
    
    
    
    @Override
    protected void setFields(DBConnection con, DBResultSet DBrs)  throws SQLException
    {
        // Reads all twelve columns by name. If one getter throws, the setters before it have
        // already changed the object.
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
        setOffline(DBrs.getShort("OFFLINE"));
        setVpath(DBrs.getShort("VPATH"));
    }
    
}
