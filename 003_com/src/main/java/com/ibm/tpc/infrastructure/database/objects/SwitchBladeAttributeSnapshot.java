/*
 * Maps one row of the T_RES_SWITCH_BLADE_ATTRIBUTE_SNAPSHOT table, keyed by SWITCH_BLADE_ID, to an
 * object and back. The instance methods build column-to-value maps from the object's fields. They
 * pass those maps, with a where-clause map, to DBQueryAssistant for insert, update, delete and
 * retrieve. The Hashtable overloads take maps the caller has built and check only that the key
 * column is present. Integer.MIN_VALUE and -32768 mark a field as unset: an unset key makes the
 * instance methods throw, and an unset non-key column is left out of what is written. Every row
 * read back, whether by retrieve or by the cursor, is copied into an object through setFields.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResSwitchBladeAttributeSnapshotTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class SwitchBladeAttributeSnapshot extends TResSwitchBladeAttributeSnapshotTable {

    /**
     * Walks the rows of the table that match a where clause, limited to the given columns. The
     * connection is kept so each row can be turned into an object through setFields.
     */
    public static class SwitchBladeAttributeSnapshotCursor extends DBCursor {
    
        /**
         * A single reusable instance that getAttributes hands out. Each call overwrites it with
         * the current row.
         */
        private SwitchBladeAttributeSnapshot element = 
            new SwitchBladeAttributeSnapshot();
        private DBConnection con;

        public SwitchBladeAttributeSnapshotCursor(
            DBConnection con,
            Hashtable htWhereClause,
            Vector columns)
                throws SQLException {
                         
            super("T_RES_SWITCH_BLADE_ATTRIBUTE_SNAPSHOT", con, 
                  htWhereClause, columns);
            this.con = con;
        }
        
        /**
         * Builds a new object from the current row on each call, so results taken from different
         * rows stay independent. Returns null when the cursor has no result set.
         */
        public SwitchBladeAttributeSnapshot getObject() throws SQLException {
    
            SwitchBladeAttributeSnapshot el = null;
            
            if (DBrs!=null){ 
               
                el = new SwitchBladeAttributeSnapshot();
                el.setFields(con, DBrs);
            }
            return el;
        }
        /**
         * Unlike getObject, this returns the same shared element every time. A caller that kept a
         * reference from an earlier row will see it change to the new row's values after this is
         * called again.
         */
        public SwitchBladeAttributeSnapshot getAttributes() throws SQLException {
            if (DBrs!=null) 
            {
                element.setFields(con, DBrs);
                return element;
            }
            return null;
        }
    }

    /**
     * Static entry point for walking rows. It passes the connection, filter map and column list
     * straight to the cursor constructor.
     */
    public static SwitchBladeAttributeSnapshotCursor getCursor(
            DBConnection con,
            Hashtable htWhereClause,
            Vector columns)
    throws SQLException
    {
        return new SwitchBladeAttributeSnapshotCursor(con,
              htWhereClause, columns);
    }

    public SwitchBladeAttributeSnapshot() {
    
        clear();
    }

    /**
     * clear runs first so that inherited state not set here starts from its reset values before
     * the three given fields are assigned.
     */
    public SwitchBladeAttributeSnapshot(int SwitchBladeId,
                           int OperationalStatus,
                           short Detectable) {

        clear();
        m_SwitchBladeId = SwitchBladeId;
        m_OperationalStatus = OperationalStatus;
        m_Detectable = Detectable;
    }

    /**
     * Adds only the columns whose fields are set. For example, OperationalStatus 2 with Detectable
     * -32768 yields just OPERATIONAL_STATUS -> "2", so DETECTABLE is not among the columns
     * written.
     */
    private void setNonKeyValues (Hashtable htColsAndValues) {
        //special attention to integer columns
        if (m_OperationalStatus != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("OPERATIONAL_STATUS"),
              String.valueOf(m_OperationalStatus));
        }
        if (m_Detectable != -32768) {
            htColsAndValues.put(getColumnInfo("DETECTABLE"),
              String.valueOf(m_Detectable));
        }
    }

    @Override
    public boolean insert( DBConnection con )
    throws SQLException{
        // The map is an inherited field reused across calls. It is emptied first so columns from
        // an earlier call on this object do not end up in this insert.
        htColsAndValues.clear();

	//FOR INT COLUMN
        if (m_SwitchBladeId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key SWITCH_BLADE_ID not found");
        // All values are passed as strings, so a key of 7 goes in as "7".
        htColsAndValues.put(getColumnInfo("SWITCH_BLADE_ID"), String.valueOf(
          m_SwitchBladeId));

        setNonKeyValues(htColsAndValues);
        return DBQueryAssistant.performInsert(
          "T_RES_SWITCH_BLADE_ATTRIBUTE_SNAPSHOT", 
          con, htColsAndValues);
    }

    /**
     * Inserts the caller's map as given. Only the presence of the key column is checked; the other
     * entries are not validated or filtered.
     */
    @Override
    public boolean insert(DBConnection con, Hashtable htinput)
    throws SQLException {
        if (!(con != null && htinput != null))
            throw new SQLException("ERROR invalid input");

        if(htinput.get(getColumnInfo("SWITCH_BLADE_ID")) == null)
            throw new SQLException(" ERROR: key SWITCH_BLADE_ID not found");
        return DBQueryAssistant.performInsert(
          "T_RES_SWITCH_BLADE_ATTRIBUTE_SNAPSHOT", con, htinput);
    }
    
    @Override
    public int update( DBConnection con ) 
    throws SQLException {
        // Both shared maps are reset because update fills the SET map and the where map
        // separately.
        htColsAndValues.clear();
        htWhereClause.clear();

	//FOR INT COLUMN
        if (m_SwitchBladeId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key SWITCH_BLADE_ID not found");
        // The key goes only into the where map, so this update can change the non-key columns but
        // never the blade id itself.
        htWhereClause.put(getColumnInfo("SWITCH_BLADE_ID"), String.valueOf(
          m_SwitchBladeId));

        setNonKeyValues(htColsAndValues);
        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");

        return DBQueryAssistant.performUpdate("T_RES_SWITCH_BLADE_ATTRIBUTE_SNAPSHOT",
          con, htColsAndValues, htWhereClause);
    }

    /**
     * The caller's map is used as the SET values, including its key entry. The same key value is
     * also copied into the where map to select the row.
     */
    @Override
    public int update( DBConnection con, Hashtable htinput ) 
    throws SQLException {       
        if (!(con != null && htinput != null))
            throw new SQLException("ERROR invalid input");

        htWhereClause.clear();
        if(htinput.get(getColumnInfo("SWITCH_BLADE_ID")) == null)
            throw new SQLException(" ERROR: key SWITCH_BLADE_ID not found");

        htWhereClause.put(getColumnInfo("SWITCH_BLADE_ID"),htinput.get(getColumnInfo("SWITCH_BLADE_ID")));

        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");

        return DBQueryAssistant.performUpdate(
                "T_RES_SWITCH_BLADE_ATTRIBUTE_SNAPSHOT",
                con, htinput, htWhereClause);
    }
    
    /**
     * Deletes the row whose SWITCH_BLADE_ID matches this object's field. The non-key fields play
     * no part in choosing the row.
     */
    @Override
    public int delete( DBConnection con )
    throws SQLException{
        htWhereClause.clear();

	//FOR INT COLUMN
        if (m_SwitchBladeId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key SWITCH_BLADE_ID not found");
        htWhereClause.put(getColumnInfo("SWITCH_BLADE_ID"), String.valueOf(
          m_SwitchBladeId));

        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");

        return DBQueryAssistant.performDelete("T_RES_SWITCH_BLADE_ATTRIBUTE_SNAPSHOT", con,
          htWhereClause);
    }

    /**
     * Only the key entry of htinput is used to build the where clause. Any other entries in the
     * map are ignored.
     */
    @Override
    public int delete( DBConnection con, Hashtable htinput )
    throws SQLException {
        if (!(con != null && htinput != null))
            throw new SQLException("ERROR invalid input");

        htWhereClause.clear();
        if(htinput.get(getColumnInfo("SWITCH_BLADE_ID")) == null)
            throw new SQLException(" ERROR: key SWITCH_BLADE_ID not found");

        htWhereClause.put(getColumnInfo("SWITCH_BLADE_ID"),htinput.get(getColumnInfo("SWITCH_BLADE_ID")));

        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");

        return DBQueryAssistant.performDelete(
                "T_RES_SWITCH_BLADE_ATTRIBUTE_SNAPSHOT", con, htWhereClause);
    }

    /**
     * Fills this object from the first matching row and returns true. When no row matches it
     * returns false and leaves the fields as they were.
     */
    @Override
    public boolean retrieve( DBConnection con )
    throws SQLException{
                                          
        htWhereClause.clear();
        //FOR INT COLUMN
        if (m_SwitchBladeId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key SWITCH_BLADE_ID not found");
        htWhereClause.put(getColumnInfo("SWITCH_BLADE_ID"), String.valueOf(
                          m_SwitchBladeId));
                
        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");

        DBResultSet DBrs = null;
        boolean res = false;
        try {
            DBrs = DBQueryAssistant.performRetrieve(
                  "T_RES_SWITCH_BLADE_ATTRIBUTE_SNAPSHOT", con, htWhereClause, null);
        
            // Only the first row is read; any further rows are not examined.
            if ( DBrs.next()) {
                setFields(con, DBrs);
                res = true;
            }
        } finally {
            // Closing the statement in finally releases it even when next or setFields throws.
            // DBrs is still null if performRetrieve itself failed, hence the check.
            if (DBrs != null){
                DBrs.getStatement().close();
            }
        }
        return res;
    }
    
    /**
     * Static variant that builds a fresh local where map instead of using shared instance state.
     * It returns a new object, or null when no row matches.
     */
    public static SwitchBladeAttributeSnapshot retrieve( DBConnection con, Hashtable htinput )
    throws SQLException {
        if (!(con != null && htinput != null))
            throw new SQLException("ERROR invalid input");

        Hashtable htWhereClause = new Hashtable();
        SwitchBladeAttributeSnapshot el = null;

        if(htinput.get(getColumnInfo("SWITCH_BLADE_ID")) == null)
            throw new SQLException(" ERROR: key SWITCH_BLADE_ID not found");
        htWhereClause.put(getColumnInfo("SWITCH_BLADE_ID"),htinput.get(getColumnInfo("SWITCH_BLADE_ID")));

        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");

        // Generate Query for Retrieve.
        DBResultSet DBrs = null;

        try {
            DBrs = DBQueryAssistant.performRetrieve(
                   "T_RES_SWITCH_BLADE_ATTRIBUTE_SNAPSHOT", con, htWhereClause, null);

            if ( DBrs.next())
            {
                el = new SwitchBladeAttributeSnapshot();
                el.setFields(con, DBrs);
            }
        } finally {
            if (DBrs != null){
                DBrs.getStatement().close();
            }
        }
        return el;
    }
    
    /**
     * Passes both maps through after only null tests. The where map may name any columns and so
     * may match many rows.
     */
    public static int update( DBConnection con, Hashtable htinput, 
                    Hashtable htWhereClause  )
        throws SQLException {

        if (!(con != null && htinput != null && htWhereClause != null))
            throw new SQLException("ERROR invalid input");
        else
            return DBQueryAssistant.performUpdate(
                   "T_RES_SWITCH_BLADE_ATTRIBUTE_SNAPSHOT", con, 
                   htinput, htWhereClause);
    }

    /**
     * Bulk delete by any where map the caller supplies. Unlike delete, it does not require the key
     * column to be present.
     */
    public static int deletes( DBConnection con, Hashtable htWhereClause )
        throws SQLException {

        if (!(con != null && htWhereClause != null))
            throw new SQLException("ERROR invalid input");
        else
            return DBQueryAssistant.performDelete(
                   "T_RES_SWITCH_BLADE_ATTRIBUTE_SNAPSHOT", con, htWhereClause);
    }    

    /**
     * Reads all three columns by name from the current row. Both the retrieve methods and the
     * cursor's getObject and getAttributes rely on this.
     */
    @Override
    protected void setFields( DBConnection con, DBResultSet DBrs ) 
    throws SQLException {

        //special attention to integer columns
        setSwitchBladeId(DBrs.getInt("SWITCH_BLADE_ID"));
        setOperationalStatus(DBrs.getInt("OPERATIONAL_STATUS"));
        setDetectable(DBrs.getShort("DETECTABLE"));
    }
        
}
