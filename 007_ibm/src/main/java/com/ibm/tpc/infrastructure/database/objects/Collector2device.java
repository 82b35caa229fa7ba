/*
 * Maps rows of T_RES_COLLECTOR2DEVICE to objects and reads or writes them through
 * DBQueryAssistant, keyed by COLLECTOR_ID and DEVICE_ID. The instance methods build their
 * statements from the object's fields, using Integer.MIN_VALUE to mark an unset key, and add
 * COLLECTOR_IS_PRIMARY and UPDATE_TIMESTAMP only when those hold real values. The Hashtable
 * overloads check that the caller's map holds both keys and otherwise pass it through. Each
 * instance call clears and refills the inherited htColsAndValues and htWhereClause maps before
 * use. Rows come back through setFields, either for a single retrieve or for each step of the
 * nested cursor.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResCollector2deviceTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

public class Collector2device extends TResCollector2deviceTable {
    
    /**
     * Passes the table name, where clause and column list to DBCursor and turns the cursor's
     * current row into a Collector2device.
     */
    public static class Collector2deviceCursor extends DBCursor {
        
        /**
         * Reused by getAttributes for every row instead of allocating a new object.
         */
        private Collector2device element=new Collector2device();
        private DBConnection con;
    
        public Collector2deviceCursor(DBConnection con, Hashtable<ColumnInfo,Object> htWhereClause, Vector<String> columns) 
            throws SQLException {
        
            super("T_RES_COLLECTOR2DEVICE", con, htWhereClause, columns);
            this.con = con;
        }
    
        /**
         * Returns a new object per call, so results from earlier rows stay valid after the cursor
         * moves; null when there is no result set.
         */
        public Collector2device getObject() throws SQLException {
        
            Collector2device el = null;
            if (DBrs != null) {
                el = new Collector2device();
                el.setFields(con,DBrs);
            }
            return el;
        }
    
        /**
         * Overwrites the one shared element, so any reference kept from a previous row now shows
         * the current row.
         */
        public Collector2device getAttributes() throws SQLException {
        
            if (DBrs != null) {
                element.setFields(con,DBrs);
                return element;
            }
            return null;
        }
        
    }
    
    public static Collector2deviceCursor getCursor(DBConnection con,
                                    Hashtable<ColumnInfo,Object> htWhereClause,
                                    Vector<String> columns) 
    throws SQLException {
    
        return (new Collector2deviceCursor(con,htWhereClause,columns));
    
    }
    
    public Collector2device(){
        clear();
    }
    
    /**
     * Fields are assigned after clear(), so passing the sentinel values (Integer.MIN_VALUE for the
     * ids, -32768 for the flag) leaves them treated as unset.
     */
    public Collector2device(int CollectorId, int DeviceId, short CollectorIsPrimary, Timestamp UpdateTimestamp){
        clear();
        m_CollectorId = CollectorId;
        m_DeviceId = DeviceId;
        m_CollectorIsPrimary = CollectorIsPrimary;
        m_UpdateTimestamp = UpdateTimestamp;
    }
    
    private void setNonKeyValues(Hashtable<ColumnInfo,Object> htColsAndValues) {
        
        // -32768 is Short.MIN_VALUE and marks the flag as unset; any other value, for example 1,
        // is written as the string "1".
        if (m_CollectorIsPrimary != -32768) {
            htColsAndValues.put(getColumnInfo("COLLECTOR_IS_PRIMARY"),String.valueOf(m_CollectorIsPrimary));
        }
        // Compared by reference, so the timestamp is left out only when the field holds that very
        // constant object.
        if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE) {
            // Unlike the other columns, the timestamp is stored as the Timestamp object itself,
            // not as a string.
            htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"),m_UpdateTimestamp);
        }
    }
    
    @Override
    public boolean insert(DBConnection con) throws SQLException{
        
        // Clears the reused inherited map so that columns from an earlier call on this object are
        // not inserted again.
        htColsAndValues.clear();
        
        if (m_CollectorId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key COLLECTOR_ID not found");
        }
        htColsAndValues.put(getColumnInfo("COLLECTOR_ID"),String.valueOf(m_CollectorId));
        
        if (m_DeviceId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key DEVICE_ID not found");
        }
        htColsAndValues.put(getColumnInfo("DEVICE_ID"),String.valueOf(m_DeviceId));
        
        setNonKeyValues(htColsAndValues);
        
        return DBQueryAssistant.performInsert("T_RES_COLLECTOR2DEVICE",con,htColsAndValues);
    }
    
    /**
     * Checks only that both key columns are present; every entry in htinput, key or not, goes into
     * the insert unchanged.
     */
    @Override
    public boolean insert(DBConnection con, Hashtable<ColumnInfo,Object> htinput) throws SQLException {
        
        if (con == null || htinput == null) {
            throw new SQLException("ERROR invalid input");
        }
        
        if (htinput.get(getColumnInfo("COLLECTOR_ID")) == null) {
            throw new SQLException(" ERROR: key COLLECTOR_ID not found");
        }
        
        if (htinput.get(getColumnInfo("DEVICE_ID")) == null) {
            throw new SQLException(" ERROR: key DEVICE_ID not found");
        }
        
        return DBQueryAssistant.performInsert("T_RES_COLLECTOR2DEVICE",con,htinput);
    }
    
    @Override
    public int update(DBConnection con) throws SQLException{
        
        htColsAndValues.clear();
        htWhereClause.clear();
        
        if (m_CollectorId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key COLLECTOR_ID not found");
        }
        // With m_CollectorId 3 and m_DeviceId 9, the where clause becomes COLLECTOR_ID "3" and
        // DEVICE_ID "9".
        htWhereClause.put(getColumnInfo("COLLECTOR_ID"),String.valueOf(m_CollectorId));
        
        if (m_DeviceId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key DEVICE_ID not found");
        }
        htWhereClause.put(getColumnInfo("DEVICE_ID"),String.valueOf(m_DeviceId));
        
        // Only the flag and the timestamp become SET values, so this update never changes the key
        // columns; if both are unset, the set map stays empty.
        setNonKeyValues(htColsAndValues);
        
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        
        return DBQueryAssistant.performUpdate("T_RES_COLLECTOR2DEVICE",con, htColsAndValues, htWhereClause);
    }
    
    /**
     * htinput supplies both the SET values, including the key columns, and the key values copied
     * into the where clause, so the key columns are rewritten to the same values.
     */
    @Override
    public int update(DBConnection con,Hashtable<ColumnInfo,Object> htinput) throws SQLException{
        
        if (con == null || htinput == null) {
            throw new SQLException("ERROR invalid input");
        }
        htWhereClause.clear();
        if (htinput.get(getColumnInfo("COLLECTOR_ID")) == null) {
            throw new SQLException(" ERROR: key COLLECTOR_ID not found");
        }
        htWhereClause.put(getColumnInfo("COLLECTOR_ID"),htinput.get(getColumnInfo("COLLECTOR_ID")));
        if (htinput.get(getColumnInfo("DEVICE_ID")) == null) {
            throw new SQLException(" ERROR: key DEVICE_ID not found");
        }
        htWhereClause.put(getColumnInfo("DEVICE_ID"),htinput.get(getColumnInfo("DEVICE_ID")));
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performUpdate("T_RES_COLLECTOR2DEVICE",con,htinput, htWhereClause);
    }
    
    /**
     * Deletes at most the row identified by the two key fields, and throws before touching the
     * database if either is unset.
     */
    @Override
    public int delete(DBConnection con) throws SQLException{
        
        htWhereClause.clear();
        
        if (m_CollectorId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key COLLECTOR_ID not found");
        }
        htWhereClause.put(getColumnInfo("COLLECTOR_ID"),String.valueOf(m_CollectorId));
        
        if (m_DeviceId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key DEVICE_ID not found");
        }
        htWhereClause.put(getColumnInfo("DEVICE_ID"),String.valueOf(m_DeviceId));
        
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        
        return DBQueryAssistant.performDelete("T_RES_COLLECTOR2DEVICE",con,htWhereClause);
    }
    
    /**
     * Reads only the two key columns from htinput; other entries in the map have no effect on
     * which row is deleted.
     */
    @Override
    public int delete(DBConnection con,Hashtable<ColumnInfo,Object> htinput) throws SQLException{
        if (con == null || htinput == null) {
            throw new SQLException("ERROR invalid input");
        }
        htWhereClause.clear();
        if (htinput.get(getColumnInfo("COLLECTOR_ID")) == null) {
            throw new SQLException(" ERROR: key COLLECTOR_ID not found");
        }
        htWhereClause.put(getColumnInfo("COLLECTOR_ID"),htinput.get(getColumnInfo("COLLECTOR_ID")));
        if (htinput.get(getColumnInfo("DEVICE_ID")) == null) {
            throw new SQLException(" ERROR: key DEVICE_ID not found");
        }
        htWhereClause.put(getColumnInfo("DEVICE_ID"),htinput.get(getColumnInfo("DEVICE_ID")));
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performDelete("T_RES_COLLECTOR2DEVICE",con,htWhereClause);
    }
    
    /**
     * Fills this object from the first row matching its key and returns true; returns false
     * without changing any field when no row matches.
     */
    @Override
    public boolean retrieve(DBConnection con) throws SQLException{
        
        htWhereClause.clear();
        
        if (m_CollectorId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key COLLECTOR_ID not found");
        }
        htWhereClause.put(getColumnInfo("COLLECTOR_ID"),String.valueOf(m_CollectorId));
        
        if (m_DeviceId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key DEVICE_ID not found");
        }
        htWhereClause.put(getColumnInfo("DEVICE_ID"),String.valueOf(m_DeviceId));
        
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        
        // Declared before the try so that the finally block can reach it after a failure in next
        // or setFields.
        DBResultSet DBrs = null;
        boolean res=false;
        try {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_COLLECTOR2DEVICE", con,htWhereClause, null);
        
            if (DBrs.next()){
                setFields(con,DBrs);
                res=true;
            }
        }finally {
            if (DBrs != null) {
                // Closing the statement in finally keeps it from staying open when setFields
                // throws; a null DBrs means performRetrieve failed and there is nothing to close.
                DBrs.getStatement().close();
            }
        }
        return res;
    }
    
    /**
     * Static counterpart that needs no instance: the where clause is a local map, and the result
     * is a new object or null when no row matches.
     */
    public static Collector2device retrieve(DBConnection con, Hashtable<ColumnInfo,Object> htinput) throws SQLException{
        if ( con == null || htinput == null ) {
            throw new SQLException("ERROR invalid input");
        }
        Hashtable<ColumnInfo,Object> htWhereClause = new Hashtable<ColumnInfo,Object>();
        Collector2device el=null;
        if (htinput.get(getColumnInfo("COLLECTOR_ID")) == null) {
            throw new SQLException(" ERROR: key COLLECTOR_ID not found");
        }
        htWhereClause.put(getColumnInfo("COLLECTOR_ID"),htinput.get(getColumnInfo("COLLECTOR_ID")));
        if (htinput.get(getColumnInfo("DEVICE_ID")) == null) {
            throw new SQLException(" ERROR: key DEVICE_ID not found");
        }
        htWhereClause.put(getColumnInfo("DEVICE_ID"),htinput.get(getColumnInfo("DEVICE_ID")));
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        DBResultSet DBrs = null;
        try {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_COLLECTOR2DEVICE", con,htWhereClause, null);
            
            if (DBrs.next()) {
                el = new Collector2device();
                el.setFields(con,DBrs);
            }
        } finally {
            if (DBrs != null) {
                DBrs.getStatement().close();
            }
        }
        return el;
    }
    
    /**
     * Passes any where clause straight through without a key check, so a broad clause updates
     * every row it matches.
     */
    public static int update(DBConnection con, Hashtable<ColumnInfo,Object> htinput, Hashtable<ColumnInfo,Object> htWhereClause) throws SQLException {
        
        if ((con == null || htinput == null) || htWhereClause==null) {
            throw new SQLException("ERROR invalid input");
        }
        return DBQueryAssistant.performUpdate("T_RES_COLLECTOR2DEVICE", con,htinput, htWhereClause);
    }
    
    /**
     * Deletes whatever rows the caller's where clause matches; only null arguments are rejected.
     */
    public static int deletes(DBConnection con, Hashtable<ColumnInfo,Object> htWhereClause) throws SQLException {
        if (con == null || htWhereClause == null) {
            throw new SQLException("ERROR invalid input");
        }
        return DBQueryAssistant.performDelete("T_RES_COLLECTOR2DEVICE", con,htWhereClause);
    }
    
    /**
     * Reads all four columns of the current row into the fields through their setters; this is the
     * one place where rows become objects for retrieve and the cursor.
     */
    @Override
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
        
        setCollectorId(DBrs.getInt("COLLECTOR_ID"));
        setDeviceId(DBrs.getInt("DEVICE_ID"));
        setCollectorIsPrimary(DBrs.getShort("COLLECTOR_IS_PRIMARY"));
        setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
    }
}
