package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResSwitch2portSnapshotTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/******************************************************************************
 * This class represents the results of a query on the T_RES_SWITCH2PORT_SNAPSHOT table.
 *****************************************************************************/
public class Switch2portSnapshot extends TResSwitch2portSnapshotTable {
    /**
     * This class encapsulates the cursor, which allows
     * the client to iterate over the results of a table query.
     */
    public static class Switch2portSnapshotCursor extends DBCursor {
        /**
         * One instance is reused for every row, so each getAttributes call overwrites what the
         * previous call returned; callers that keep a row must copy it or use getObject instead.
         */
        private Switch2portSnapshot element = new Switch2portSnapshot();
        private DBConnection con;

        /**
         * Create a cursor on the current selected table using the
         * specified where clause and select columns.
         */
        public Switch2portSnapshotCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
            throws SQLException {
            // The table name is fixed here, so this cursor always reads T_RES_SWITCH2PORT_SNAPSHOT
            // whatever the where clause holds.
            super("T_RES_SWITCH2PORT_SNAPSHOT",con, htWhereClause,columns);
            this.con=con;
        }

        /**
         * Build a new object from the current row of this cursor.
         */
        public Switch2portSnapshot getObject() throws SQLException {
            Switch2portSnapshot el = null;
            // DBrs stays null until a row has been fetched, so calling this before next() returns
            // null instead of throwing.
            if(DBrs != null) {
                el = new Switch2portSnapshot();
                el.setFields(con,DBrs);
            }
            return el;
        }

        /**
         * Get the attributes of the last object that was fetched
         * with next().
         */
        public Switch2portSnapshot getAttributes() throws SQLException {
            // Unlike getObject, this refills the shared element, so the returned reference changes
            // contents on the next call.
            if(DBrs != null) {
                element.setFields(con,DBrs);
                return element;
            }
            return null;
        }
    }

    /**
     * Get a cursor on the current selected table with the
     * matching where clause and select columns.
     */
    public static Switch2portSnapshotCursor getCursor(DBConnection con,
                                                      Hashtable htWhereClause,
                                                      Vector columns)
        throws SQLException {
        return new Switch2portSnapshotCursor(con, htWhereClause,columns);
    }

    /**
     * Default constructor.
     */
    public Switch2portSnapshot(){
        // clear() sets the fields to their unset markers, which the insert, update and delete
        // methods test to decide which columns to write.
        clear();
    }

    /**
     * Constructor.
     */
    public Switch2portSnapshot(int SnapshotId, int Switch2portId, String SwitchWwn, 
            int PortId, int Detectable, Timestamp UpdateTimestamp, int SnapshotToId) {
        // Fields not passed here keep the unset markers from clear(); the arguments then overwrite
        // the seven columns this constructor covers.
        clear();
        m_SnapshotId = SnapshotId;
        m_Switch2portId = Switch2portId;
        m_SwitchWwn = SwitchWwn;
        m_PortId = PortId;
        m_Detectable = Detectable;
        m_UpdateTimestamp = UpdateTimestamp;
        m_SnapshotToId = SnapshotToId;
    }

    /**
     * Helper routine which puts the non-key values
     * that are set into the given table.
     */
    private void setNonKeyValues(Hashtable htColsAndValues) {
        // Integer.MIN_VALUE marks an unset int, so a real column value of Integer.MIN_VALUE can
        // never be written through this object.
        if (m_Switch2portId != java.lang.Integer.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("SWITCH2PORT_ID"), String.valueOf(m_Switch2portId));
        }
        if (m_Detectable != java.lang.Integer.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("DETECTABLE"), String.valueOf(m_Detectable));
        }
        // Timestamps are compared by reference against the marker, so only the exact marker object
        // counts as unset; an equal but separate Timestamp is written.
        if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE) {
            htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
        }
        if (m_SnapshotToId != java.lang.Integer.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("SNAPSHOT_TO_ID"), String.valueOf(m_SnapshotToId));
        }
    }

    /**
     * Insert the current data in this object into the 
     * current selected table.  This insert 
     * will use all primary keys and the non key values
     * that are set.  Must not
     * have any 'None' primary keys. 
     */
    @Override
    public boolean insert(DBConnection con)
        throws SQLException {
        // The shared map is cleared first so columns from an earlier call on this object cannot
        // leak into this insert.
        htColsAndValues.clear();
        // The key string is compared by reference, so only the exact marker instance counts as
        // unset; an equal but separate string passes as a key.
        if(m_SwitchWwn == DBConstants.INVALID_STRING_VALUE){
            throw new SQLException("ERROR: key SWITCH_WWN not found");
        } else {
            htColsAndValues.put(getColumnInfo("SWITCH_WWN"), m_SwitchWwn);
        }
        if(m_PortId == java.lang.Integer.MIN_VALUE){
            throw new SQLException("ERROR: key PORT_ID not found");
        } else {
            htColsAndValues.put(getColumnInfo("PORT_ID"), String.valueOf(m_PortId));
        }
        if(m_SnapshotId == java.lang.Integer.MIN_VALUE){
            throw new SQLException("ERROR: key SNAPSHOT_ID not found");
        } else {
            htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
        }

        // Non-key columns are added after all three keys pass their checks, so a missing key
        // throws before anything is sent to the database.
        setNonKeyValues(htColsAndValues);

        return DBQueryAssistant.performInsert("T_RES_SWITCH2PORT_SNAPSHOT",con,htColsAndValues);
    }
    
    /**
     * Insert into DB the input data. Input parameters 
     * must contain all primary keys. Must not
     * have any 'None' primary keys. 
     */
    @Override
    public boolean insert(DBConnection con,Hashtable htinput )
        throws SQLException {
        // Only the presence of each key column is checked; values in htinput go to the insert
        // exactly as given.
        if  ((con != null) && (htinput != null)){
            if(htinput.get(getColumnInfo("SWITCH_WWN")) == null){
                throw new SQLException(" ERROR: key SWITCH_WWN not found");
            }
            if(htinput.get(getColumnInfo("PORT_ID")) == null){
                throw new SQLException(" ERROR: key PORT_ID not found");
            }
            if(htinput.get(getColumnInfo("SNAPSHOT_ID")) == null){
                throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
            }

            return DBQueryAssistant.performInsert("T_RES_SWITCH2PORT_SNAPSHOT",con,htinput);
        } else {
            throw new SQLException("ERROR invalid input" );
        }
    }

    /**
     * Update the current selected table from the current data.  
     * This update
     * will use all primary keys and the non key values
     * that are set.
     * Must not
     * have any 'None' primary keys. 
     */
    @Override
    public int update(DBConnection con)
        throws SQLException {
        // Both shared maps are cleared so that neither values nor where terms from a previous call
        // on this instance are reused.
        htColsAndValues.clear();
        htWhereClause.clear();

        if (m_SwitchWwn == DBConstants.INVALID_STRING_VALUE){
            throw new SQLException("ERROR: key SWITCH_WWN not found");
        } else {
            htWhereClause.put(getColumnInfo("SWITCH_WWN"), m_SwitchWwn);
        }

        if (m_PortId == java.lang.Integer.MIN_VALUE){
            throw new SQLException("ERROR: key PORT_ID not found");
        } else {
            htWhereClause.put(getColumnInfo("PORT_ID"), String.valueOf(m_PortId));
        }

        if (m_SnapshotId == java.lang.Integer.MIN_VALUE){
            throw new SQLException("ERROR: key SNAPSHOT_ID not found");
        } else {
            htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
        }

        // Keys go only into the where clause, and setNonKeyValues adds only non-key columns, so
        // the three key columns are never changed by this update.
        setNonKeyValues(htColsAndValues);
        // Each of the three checks above either adds a key or throws, so the map always has three
        // entries here and the else branch is never reached.
        if(htWhereClause.size() != 0) {
            return DBQueryAssistant.performUpdate("T_RES_SWITCH2PORT_SNAPSHOT",con,htColsAndValues,
                                                  htWhereClause);
        } else {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
    }

    /** 
     * Update the row identified by the primary key values in the
     * inputs with the values of the inputs.  The inputs must contain
     * all primary keys.
     */
    @Override
    public int update(DBConnection con,Hashtable htinput )
        throws SQLException {
        if  ((con != null) && (htinput != null)){
            htWhereClause.clear();

            if(htinput.get(getColumnInfo("SWITCH_WWN")) == null){
                throw new SQLException(" ERROR: key SWITCH_WWN not found");
            } else {
                htWhereClause.put(getColumnInfo("SWITCH_WWN"), htinput.get(getColumnInfo("SWITCH_WWN")));
            }

            if(htinput.get(getColumnInfo("PORT_ID")) == null){
                throw new SQLException(" ERROR: key PORT_ID not found");
            } else {
                htWhereClause.put(getColumnInfo("PORT_ID"), htinput.get(getColumnInfo("PORT_ID")));
            }

            if(htinput.get(getColumnInfo("SNAPSHOT_ID")) == null){
                throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
            } else {
                htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
            }

            if(htWhereClause.size() != 0) {
                // htinput is passed whole as the SET values, so its key columns are also written
                // back, unchanged, alongside the other columns.
                return DBQueryAssistant.performUpdate("T_RES_SWITCH2PORT_SNAPSHOT",con,htinput,
                                                      htWhereClause);
            } else {
                throw new SQLException("Method does not work as no primary keys are specified for this table");
            }

        } else {
            throw new SQLException("ERROR invalid input" );
        }
    }


    /**
     * Delete the data from current selected table.
     * This requires all primary key values.
     * Must not
     * have any 'None' primary keys. 
     */
    @Override
    public int delete(DBConnection con)
        throws SQLException {
        // Only the where clause is used here, so only that shared map is cleared.
        htWhereClause.clear();
        if (m_SwitchWwn == DBConstants.INVALID_STRING_VALUE){
            throw new SQLException("ERROR: key SWITCH_WWN not found");
        } else {
            htWhereClause.put(getColumnInfo("SWITCH_WWN"), m_SwitchWwn);
        }

        if (m_PortId == java.lang.Integer.MIN_VALUE){
            throw new SQLException("ERROR: key PORT_ID not found");
        } else {
            htWhereClause.put(getColumnInfo("PORT_ID"), String.valueOf(m_PortId));
        }

        if (m_SnapshotId == java.lang.Integer.MIN_VALUE){
            throw new SQLException("ERROR: key SNAPSHOT_ID not found");
        } else {
            htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
        }

        if(htWhereClause.size() != 0) {
            return DBQueryAssistant.performDelete("T_RES_SWITCH2PORT_SNAPSHOT",con,htWhereClause);
        } else {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
    }

    /**
     * Delete the data from current selected table using the key 
     * of the inputs.
     * Must not
     * have any 'None' primary keys. 
     */
    @Override
    public int delete(DBConnection con,Hashtable htinput )
        throws SQLException {
        if  ((con != null) && (htinput != null)){
            htWhereClause.clear();

            if(htinput.get(getColumnInfo("SWITCH_WWN")) == null){
                throw new SQLException(" ERROR: key SWITCH_WWN not found");
            } else {
                htWhereClause.put(getColumnInfo("SWITCH_WWN"), htinput.get(getColumnInfo("SWITCH_WWN")));
            }

            if(htinput.get(getColumnInfo("PORT_ID")) == null){
                throw new SQLException(" ERROR: key PORT_ID not found");
            } else {
                htWhereClause.put(getColumnInfo("PORT_ID"), htinput.get(getColumnInfo("PORT_ID")));
            }

            if(htinput.get(getColumnInfo("SNAPSHOT_ID")) == null){
                throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
            } else {
                htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
            }

            if(htWhereClause.size() != 0) {
                return DBQueryAssistant.performDelete("T_RES_SWITCH2PORT_SNAPSHOT",con,htWhereClause);
            } else {
                throw new SQLException("Method does not work as no primary keys are specified for this table");
            }
        } else {
            throw new SQLException("ERROR invalid input" );
        }
    }


    /**
     * Retrieve the data for the current selected table and 
     * stores the values in this object.  Returns true if
     * something was found.
     * Must not
     * have any 'None' primary keys. 
     */
    @Override
    public boolean retrieve(DBConnection con)
        throws SQLException {
        // The key fields of this object select the row; a match overwrites every field, key fields
        // included, from the result set.
        htWhereClause.clear();
        if (m_SwitchWwn == DBConstants.INVALID_STRING_VALUE){
            throw new SQLException("ERROR: key SWITCH_WWN not found");
        } else {
            htWhereClause.put(getColumnInfo("SWITCH_WWN"), m_SwitchWwn);
        }

        if (m_PortId == java.lang.Integer.MIN_VALUE){
            throw new SQLException("ERROR: key PORT_ID not found");
        } else {
            htWhereClause.put(getColumnInfo("PORT_ID"), String.valueOf(m_PortId));
        }

        if (m_SnapshotId == java.lang.Integer.MIN_VALUE){
            throw new SQLException("ERROR: key SNAPSHOT_ID not found");
        } else {
            htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
        }

        if(htWhereClause.size() != 0) {
            DBResultSet DBrs = null;
            boolean res = false;
            try{
                DBrs = DBQueryAssistant.performRetrieve("T_RES_SWITCH2PORT_SNAPSHOT",con,htWhereClause,null);
                if(DBrs.next()){
                    setFields(con,DBrs);
                    res = true;
                }
            } finally {
                if(DBrs != null) {
                    // Closing the statement also releases its result set, and the finally block
                    // does this even when next() or setFields throws.
                    DBrs.getStatement().close();
                }
            }
            return res;
        } else {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }

    }

    /**
     * Retrieve the data from current table using the input data 
     * for the key.  Return a new object.  Returns null
     * if the entry does not exist.
     * Must not
     * have any 'None' primary keys. 
     */
    public static Switch2portSnapshot retrieve(DBConnection con,Hashtable htinput )
        throws SQLException {
        // A local where map is used because this method is static and cannot touch the instance
        // maps; it also makes the method independent of any object state.
        if  ((con != null) && (htinput != null)){
            Hashtable htWhereClause = new Hashtable();
            Switch2portSnapshot el = null;
            if(htinput.get(getColumnInfo("SWITCH_WWN")) == null){
                throw new SQLException(" ERROR: key SWITCH_WWN not found");
            } else {
                htWhereClause.put(getColumnInfo("SWITCH_WWN"), htinput.get(getColumnInfo("SWITCH_WWN")));
            }

            if(htinput.get(getColumnInfo("PORT_ID")) == null){
                throw new SQLException(" ERROR: key PORT_ID not found");
            } else {
                htWhereClause.put(getColumnInfo("PORT_ID"), htinput.get(getColumnInfo("PORT_ID")));
            }

            if(htinput.get(getColumnInfo("SNAPSHOT_ID")) == null){
                throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
            } else {
                htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
            }

            if(htWhereClause.size() != 0) {
                DBResultSet DBrs = null;
                try{
                    DBrs = DBQueryAssistant.performRetrieve("T_RES_SWITCH2PORT_SNAPSHOT",con,htWhereClause,null);
                    if(DBrs.next()){
                        el = new Switch2portSnapshot();
                        el.setFields(con,DBrs);
                    }
                } finally {
                    if(DBrs != null) {
                        DBrs.getStatement().close();
                    }
                }
                // Only the first matching row is read; with all three keys given, that row is the
                // one the full key selects.
                return el;
            } else {
                throw new SQLException("Method does not work as no primary keys are specified for this table");
            }

        } else {
            throw new SQLException("ERROR invalid input" );
        }
    }

    /**
     * Update table T_RES_SWITCH2PORT_SNAPSHOT using the specified input data and where
     * clause.  Unlike the other update methods, this method will 
     * not use an implicit where clause of the primary keys.
     */
    public static int update(DBConnection con,Hashtable htinput, Hashtable htWhereClause )
        throws SQLException {

        // The where clause is passed through as given, and no check is made that it is non-empty,
        // so the update's reach depends entirely on what the caller puts in it.
        if  ((con != null) && (htinput != null) && (htWhereClause != null)){
            return DBQueryAssistant.performUpdate("T_RES_SWITCH2PORT_SNAPSHOT",con,htinput,
                                                  htWhereClause);
        } else {
            throw new SQLException("ERROR invalid input" );
        }
    }

    /**
     * Delete all rows from T_RES_SWITCH2PORT_SNAPSHOT using the specified  where
     * clause.  Unlike the other delete methods, this method will 
     * not use an implicit where clause of the primary keys.
     */
    public static int deletes(DBConnection con, Hashtable htWhereClause)
        throws SQLException {
        // The where clause is used as given with no check that it is non-empty, so how many rows
        // go is up to the caller.
        if (con != null && htWhereClause != null) {
            return DBQueryAssistant.performDelete("T_RES_SWITCH2PORT_SNAPSHOT", con, htWhereClause);
        } else {
            throw new SQLException("ERROR invalid input");
        }
    }

    /**
     * Helper routine which sets the values
     * of this object.  Note that it will not check
     * to see if the data returned is from table
     * T_RES_SWITCH2PORT_SNAPSHOT    
     * This also does not close the rs.
     */
    @Override
    protected void setFields(DBConnection con,DBResultSet DBrs)
        throws SQLException {

        // Columns are read by name, so the result set must contain all seven; a cursor opened with
        // a narrower column list fails here.
        setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
        setSwitch2portId(DBrs.getInt("SWITCH2PORT_ID"));
        setSwitchWwn(DBrs.getString("SWITCH_WWN"));
        setPortId(DBrs.getInt("PORT_ID"));
        setDetectable(DBrs.getInt("DETECTABLE"));
        setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
        setSnapshotToId(DBrs.getInt("SNAPSHOT_TO_ID"));

    }

}
