/*
 * Maps one row of table T_RES_NSD2REDUNDANCY_SNAPSHOT, keyed by SNAPSHOT_ID and NSD2REDUNDANCY_ID,
 * to an object and runs insert, update, delete and retrieve for it through DBQueryAssistant. The
 * connection-only methods read key and column values from the inherited m_ fields, where
 * Integer.MIN_VALUE or Short.MIN_VALUE marks a value as unset. They fill the inherited
 * htColsAndValues and htWhereClause tables, clearing the ones they use first. The Hashtable
 * overloads and static methods take column values straight from the caller. Rows read back are
 * copied into fields by setFields, which both retrieve methods and the nested cursor use.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResNsd2redundancySnapshotTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/*
 * Class for database table T_RES_NSD2REDUNDANCY_SNAPSHOT
  */
 public class Nsd2redundancySnapshot extends TResNsd2redundancySnapshotTable {

    /**
     * Opens a cursor over rows matching htWhereClause, reading only the columns named in vSelect;
     * reading rows is left to the returned cursor.
     */
    public static Nsd2redundancySnapshotCursor getCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause,
            Vector<String> vSelect) throws SQLException {
       
        return new Nsd2redundancySnapshotCursor(con,htWhereClause, vSelect);
    }
    
    /**
     * Cursor over this table whose two read methods differ in ownership: getObject builds a new
     * object per row, while getAttributes reuses one shared instance.
     */
    public static class Nsd2redundancySnapshotCursor extends DBCursor
    {
            /**
             * Single instance reused by getAttributes, so every call overwrites the values seen by
             * earlier callers holding this reference.
             */
            private Nsd2redundancySnapshot element = new Nsd2redundancySnapshot();
        
            /**
             * Kept because setFields takes the connection as an argument on each row read.
             */
            private DBConnection con;    
    
           public Nsd2redundancySnapshotCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause,
                    Vector<String> vSelect)throws SQLException 
            {
                 
               // The table name is passed as a literal and must match the one used by the insert,
               // update, delete and retrieve calls below.
               super("T_RES_NSD2REDUNDANCY_SNAPSHOT", con, htWhereClause, vSelect);
               
               this.con=con;
            
            }
            
            /**
             * Returns a new object for the current row, or null if there is none.
             */
            public Nsd2redundancySnapshot getObject() throws SQLException
            {
                Nsd2redundancySnapshot el =null;
                if(DBrs!=null)
                {
                    // A fresh object per call lets callers keep earlier rows safely while the
                    // cursor moves on.
                    el= new Nsd2redundancySnapshot();
                    el.setFields(con, DBrs);
                }
              
                return el;
            }
            
            /**
             * Fills the shared element with the current row, or returns null if there is none.
             */
            public Nsd2redundancySnapshot getAttributes() throws SQLException 
            {
                if (DBrs!=null) 
                {
                  // Overwrites the shared element in place; callers who need to keep a row must
                  // copy it before reading the next one.
                  element.setFields(con, DBrs);
                  return element;
                }
                return null;               
            }
            
     
     }

    public Nsd2redundancySnapshot() {
        // Relies on clear() to reset the fields, so any field not set afterwards keeps whatever
        // value clear() gives it.
        clear();
    }

    public Nsd2redundancySnapshot(int SnapshotId, int SnapshotToId, int Nsd2redundancyId, int SubsystemId, int RedundancyId, int LogicalDiskId, short ServerNode, short NsdFound, String Device, Timestamp UpdateTimestamp) {
        // clear() runs before the assignments so every field is reset first, then all ten columns
        // are set from the arguments.
        this.clear();
            this.m_SnapshotId = SnapshotId;
            this.m_SnapshotToId = SnapshotToId;
            this.m_Nsd2redundancyId = Nsd2redundancyId;
            this.m_SubsystemId = SubsystemId;
            this.m_RedundancyId = RedundancyId;
            this.m_LogicalDiskId = LogicalDiskId;
            this.m_ServerNode = ServerNode;
            this.m_NsdFound = NsdFound;
            this.m_Device = Device;
            this.m_UpdateTimestamp = UpdateTimestamp;
            
    }

    /**
     * Puts every non-key column that holds a valid value into the given table.
     */
    private void setNonKeyValues(Hashtable<ColumnInfo, Object> htColsAndValues) {

        // Adds each non-key column only when its field is not the unset marker, so unset columns
        // are left out of an insert or update. For example, with m_ServerNode at Short.MIN_VALUE
        // SERVER_NODE is skipped, while m_ServerNode of 3 is put as the string "3". DEVICE and
        // UPDATE_TIMESTAMP are compared by identity with the DBConstants invalid values, and the
        // timestamp is put as a Timestamp object rather than a string.
        if (this.m_SnapshotToId!=Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("SNAPSHOT_TO_ID"), String.valueOf(this.m_SnapshotToId));if (this.m_SubsystemId!=Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(this.m_SubsystemId));if (this.m_RedundancyId!=Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("REDUNDANCY_ID"), String.valueOf(this.m_RedundancyId));if (this.m_LogicalDiskId!=Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("LOGICAL_DISK_ID"), String.valueOf(this.m_LogicalDiskId));if (this.m_ServerNode!=Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("SERVER_NODE"), String.valueOf(this.m_ServerNode));if (this.m_NsdFound!=Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("NSD_FOUND"), String.valueOf(this.m_NsdFound));if (this.m_Device!=DBConstants.INVALID_STRING_VALUE) htColsAndValues.put(getColumnInfo("DEVICE"), this.m_Device);if (this.m_UpdateTimestamp!=DBConstants.INVALID_TIMESTAMP_VALUE) htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), this.m_UpdateTimestamp);
    }

    @Override
    public boolean insert(DBConnection con) throws SQLException {

        // Cleared so columns left over from an earlier insert or update on this object are not
        // written again.
        htColsAndValues.clear();

        // Both key columns must be set; an unset key stops the insert before any SQL runs.
        if(this.m_SnapshotId == Integer.MIN_VALUE)
        {
            throw new SQLException("ERROR: key SNAPSHOT_ID not found");
        }
        // Key values are sent as strings, so m_SnapshotId of 42 becomes "42".
        htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(this.m_SnapshotId));
        if(this.m_Nsd2redundancyId == Integer.MIN_VALUE)
        {
            throw new SQLException("ERROR: key NSD2REDUNDANCY_ID not found");
        }
        htColsAndValues.put(getColumnInfo("NSD2REDUNDANCY_ID"), String.valueOf(this.m_Nsd2redundancyId));
        // Non-key columns are added after the keys and may be fewer than all eight when some are
        // unset.
        this.setNonKeyValues(htColsAndValues);

        return DBQueryAssistant.performInsert("T_RES_NSD2REDUNDANCY_SNAPSHOT", con, htColsAndValues);
    }

    @Override
    public boolean insert(DBConnection con, Hashtable<ColumnInfo, Object> htinput)
            throws SQLException {
        
        // The caller's table is passed through unchanged as the column list, so it must itself
        // contain both keys, checked below.
        if(con == null || htinput ==null)
        {
            throw new SQLException("ERROR invalid input");
        }
        
        
            if(htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
            {
               throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
            }
            
            if(htinput.get(getColumnInfo("NSD2REDUNDANCY_ID")) == null)
            {
               throw new SQLException(" ERROR: key NSD2REDUNDANCY_ID not found");
            }
            
        return DBQueryAssistant.performInsert("T_RES_NSD2REDUNDANCY_SNAPSHOT", con, htinput);
    }

    @Override
    public int update(DBConnection con) throws SQLException 
    {

        // Both tables are cleared because this method fills the SET list and the WHERE list from
        // scratch.
        htColsAndValues.clear();
        htWhereClause.clear();

        if(this.m_SnapshotId == Integer.MIN_VALUE)
        {
            throw new SQLException("ERROR: key SNAPSHOT_ID not found");
        }
        // The keys go only into the WHERE list, so this update never changes SNAPSHOT_ID or
        // NSD2REDUNDANCY_ID.
        htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(this.m_SnapshotId));
        if(this.m_Nsd2redundancyId == Integer.MIN_VALUE)
        {
            throw new SQLException("ERROR: key NSD2REDUNDANCY_ID not found");
        }
        htWhereClause.put(getColumnInfo("NSD2REDUNDANCY_ID"), String.valueOf(this.m_Nsd2redundancyId));
        // Only set non-key fields become SET columns, so unset fields leave their database values
        // untouched.
        this.setNonKeyValues(htColsAndValues);

        if (htWhereClause.size()==0) throw new SQLException("Method does not work as no primary keys are specified for this table");

        return DBQueryAssistant.performUpdate("T_RES_NSD2REDUNDANCY_SNAPSHOT", con, htColsAndValues, htWhereClause);
    }

    @Override
    public int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput)
            throws SQLException {
        
        
        if(con == null || htinput ==null)
        {
            throw new SQLException("ERROR invalid input");
        }
 
      // Only the WHERE list is rebuilt here; the SET list is the caller's htinput as given.
      htWhereClause.clear();
    

        if(htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
        {
           throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
        }
    // The key values are copied from htinput as they are, without conversion to strings.
    htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
        if(htinput.get(getColumnInfo("NSD2REDUNDANCY_ID")) == null)
        {
           throw new SQLException(" ERROR: key NSD2REDUNDANCY_ID not found");
        }
    htWhereClause.put(getColumnInfo("NSD2REDUNDANCY_ID"), htinput.get(getColumnInfo("NSD2REDUNDANCY_ID")));

        if (htWhereClause.size()==0) throw new SQLException("Method does not work as no primary keys are specified for this table");
        // htinput is used whole as the SET list, so any key columns it holds are also written back
        // with the same values.
        return DBQueryAssistant.performUpdate("T_RES_NSD2REDUNDANCY_SNAPSHOT", con, htinput, htWhereClause);
    }

    @Override
    public  int delete(DBConnection con) throws SQLException {

        // Only the WHERE list is needed for a delete, so htColsAndValues is left as it is.
        htWhereClause.clear();

        if(this.m_SnapshotId == Integer.MIN_VALUE)
        {
            throw new SQLException("ERROR: key SNAPSHOT_ID not found");
        }
        htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(this.m_SnapshotId));
        if(this.m_Nsd2redundancyId == Integer.MIN_VALUE)
        {
            throw new SQLException("ERROR: key NSD2REDUNDANCY_ID not found");
        }
        htWhereClause.put(getColumnInfo("NSD2REDUNDANCY_ID"), String.valueOf(this.m_Nsd2redundancyId));

        if (htWhereClause.size()==0) throw new SQLException("Method does not work as no primary keys are specified for this table");

        // Deletes the rows matching both key values of this object; the return value is whatever
        // count performDelete reports.
        return DBQueryAssistant.performDelete("T_RES_NSD2REDUNDANCY_SNAPSHOT", con, htWhereClause);

    }

    @Override
    public  int delete(DBConnection con, Hashtable<ColumnInfo, Object> htinput)
            throws SQLException {
          
        if(con == null || htinput ==null)
        {
            throw new SQLException("ERROR invalid input");
        }
        
        
    // Rebuilt from the caller's key values alone; any other columns in htinput play no part in
    // choosing rows.
    htWhereClause.clear();
    

        if(htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
        {
           throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
        }
    htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
        if(htinput.get(getColumnInfo("NSD2REDUNDANCY_ID")) == null)
        {
           throw new SQLException(" ERROR: key NSD2REDUNDANCY_ID not found");
        }
    htWhereClause.put(getColumnInfo("NSD2REDUNDANCY_ID"), htinput.get(getColumnInfo("NSD2REDUNDANCY_ID")));

        if (htWhereClause.size()==0) throw new SQLException("Method does not work as no primary keys are specified for this table");

        return DBQueryAssistant.performDelete("T_RES_NSD2REDUNDANCY_SNAPSHOT", con, htWhereClause);

    }

    @Override
    public boolean retrieve(DBConnection con) throws SQLException {
        
        // Keys come from this object's fields, so set SNAPSHOT_ID and NSD2REDUNDANCY_ID before
        // calling.
        htWhereClause.clear();

        if(this.m_SnapshotId == Integer.MIN_VALUE)
        {
            throw new SQLException("ERROR: key SNAPSHOT_ID not found");
        }
        htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(this.m_SnapshotId));
        if(this.m_Nsd2redundancyId == Integer.MIN_VALUE)
        {
            throw new SQLException("ERROR: key NSD2REDUNDANCY_ID not found");
        }
        htWhereClause.put(getColumnInfo("NSD2REDUNDANCY_ID"), String.valueOf(this.m_Nsd2redundancyId));

        if (htWhereClause.size()==0) throw new SQLException("Method does not work as no primary keys are specified for this table");
        
        DBResultSet DBrs = null;
        boolean res=false;
        try 
        {
            // The null argument leaves the selected columns to performRetrieve.
            DBrs = DBQueryAssistant.performRetrieve("T_RES_NSD2REDUNDANCY_SNAPSHOT", con, htWhereClause, null);
            // Only the first matching row is read; if none matches, the fields keep their earlier
            // values and false is returned.
            if(DBrs.next()) 
            {
                this.setFields(con, DBrs);
                res = true;
            }

        } finally {
            // Closing the statement in finally releases it even when setFields throws.
            if (DBrs != null)
                DBrs.getStatement().close();
        }
        
        return res;
    }

    public static Nsd2redundancySnapshot retrieve(DBConnection con, Hashtable<ColumnInfo, Object> htinput)
            throws SQLException {
        
       
        
        if (con == null || htinput == null)
        {
                throw new SQLException("ERROR invalid input");
        }
        
        
        // A local WHERE table is used because this static method has no instance whose inherited
        // tables it could fill.
        Hashtable<ColumnInfo, Object> htWhereClause = new Hashtable<ColumnInfo, Object>();
        Nsd2redundancySnapshot el =null;
        

        if(htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
        {
           throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
        }
    htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
        if(htinput.get(getColumnInfo("NSD2REDUNDANCY_ID")) == null)
        {
           throw new SQLException(" ERROR: key NSD2REDUNDANCY_ID not found");
        }
    htWhereClause.put(getColumnInfo("NSD2REDUNDANCY_ID"), htinput.get(getColumnInfo("NSD2REDUNDANCY_ID")));

        if (htWhereClause.size()==0) throw new SQLException("Method does not work as no primary keys are specified for this table");
        
        
        DBResultSet DBrs = null;
        try 
        {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_NSD2REDUNDANCY_SNAPSHOT", con, htWhereClause, null);
            if(DBrs.next()) 
            {
                // The object is created only when a row exists, so a caller gets null rather than
                // an empty object when no row matches.
                el = new Nsd2redundancySnapshot();
                el.setFields(con, DBrs);

             }

        } finally {
            if (DBrs != null)
                DBrs.getStatement().close();
        }
        
        return el;
    }

    public static int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput,
            Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException {
        // Unlike the instance methods, no key columns are required, so the caller's WHERE table
        // alone decides which rows change.
        if (con == null || htinput == null || htWhereClause == null) throw new SQLException("ERROR invalid input");
        return DBQueryAssistant.performUpdate("T_RES_NSD2REDUNDANCY_SNAPSHOT", con, htinput, htWhereClause);
    }

    public static int deletes(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause)
            throws SQLException {
        // No key check is made; the caller's WHERE table alone decides which rows are deleted.
        if (con == null || htWhereClause == null) throw new SQLException("ERROR invalid input");
        return DBQueryAssistant.performDelete("T_RES_NSD2REDUNDANCY_SNAPSHOT", con, htWhereClause);
    }

    @Override
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
            // Copies each of the ten columns by name through its setter, reading SERVER_NODE and
            // NSD_FOUND as short and UPDATE_TIMESTAMP as a Timestamp.
            setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
            setSnapshotToId(DBrs.getInt("SNAPSHOT_TO_ID"));
            setNsd2redundancyId(DBrs.getInt("NSD2REDUNDANCY_ID"));
            setSubsystemId(DBrs.getInt("SUBSYSTEM_ID"));
            setRedundancyId(DBrs.getInt("REDUNDANCY_ID"));
            setLogicalDiskId(DBrs.getInt("LOGICAL_DISK_ID"));
            setServerNode(DBrs.getShort("SERVER_NODE"));
            setNsdFound(DBrs.getShort("NSD_FOUND"));
            setDevice(DBrs.getString("DEVICE"));
            setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
    }

}
