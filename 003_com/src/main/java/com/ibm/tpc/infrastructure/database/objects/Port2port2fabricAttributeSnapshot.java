package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TViewPort2port2fabricAttributeSnapshotTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class Port2port2fabricAttributeSnapshot extends TViewPort2port2fabricAttributeSnapshotTable {
    
    /**
    * The cursor for the Subentity
    */
    public static class Port2port2fabricAttributeSnapshotCursor extends DBCursor {
        /**
         * This one element is reused by getAttributes for every row, so each call overwrites the
         * object returned by the previous call; callers that keep rows must use getObject instead.
         */
        private Port2port2fabricAttributeSnapshot element = new Port2port2fabricAttributeSnapshot();
        private DBConnection con;
        /** get  a cursor
         * @param con database connection
         * @param htWhereClause where clause
         * @param columns null if all
         */
        public Port2port2fabricAttributeSnapshotCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
            super("T_VIEW_PORT2PORT2FABRIC_ATTRIBUTE_SNAPSHOT", con, htWhereClause, columns);
            this.con = con;
        }
    
        /** Returns a new element with fields set from dbrs
         */
        public Port2port2fabricAttributeSnapshot getObject() throws SQLException {
            Port2port2fabricAttributeSnapshot el = null;
            // DBrs is null when the cursor has no current row; null is then returned instead of an
            // empty element.
            if (DBrs != null) {
                el = new Port2port2fabricAttributeSnapshot();
                el.setFields(con, DBrs);
            }
            return el;
        }
    
        /** set fields from dbrs
         */
        public Port2port2fabricAttributeSnapshot getAttributes() throws SQLException {
            if (DBrs != null) {
                element.setFields(con, DBrs);
                return element;
            }
            return null;
        }
    }
    
    /**
     * Get a cursor over this table
     * @param con database connection
     * @param htWhereClause where clause
     * @param columns columns to return
     * @exception java.sql.SQLException If an error occurs.
     */
    public static Port2port2fabricAttributeSnapshotCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
        return new Port2port2fabricAttributeSnapshotCursor(con, htWhereClause, columns);
    }
    
    /** 
     *Constructor
     */
    public Port2port2fabricAttributeSnapshot() {
        // clear() resets the fields to their unset markers, which the key checks in insert,
        // update, delete and retrieve depend on.
        clear();
    }
    
    /** 
     * Constructor
     * @param Port2portId Java int used for PORT2PORT_ID
     * @param Detectable Java short used for DETECTABLE
     */
    public Port2port2fabricAttributeSnapshot(int Port2portId, short Detectable ) {
        clear();
        m_Port2portId = Port2portId;
        m_Detectable = Detectable;
    }

    private void setNonKeyValues(Hashtable htColsAndValues) {
        // DETECTABLE is written only when it differs from Short.MIN_VALUE, which this class treats
        // as "not set"; a real stored value equal to Short.MIN_VALUE is therefore never written by
        // insert or update.
        if (m_Detectable != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("DETECTABLE"), String.valueOf(m_Detectable));
        }        
    }

     /** This method inserts the current in in memory element into the table.
     * @param con The connection to the server
     * @exception java.sql.SQLException If an error occurs.
     * @return True upon success (Errors throw exceptions from deeper levels)
     */
     public boolean insert(DBConnection con) throws SQLException {
        // htColsAndValues is an instance field shared by insert and update, so it is cleared
        // first; otherwise columns from an earlier call on this element would be carried into this
        // insert.
        htColsAndValues.clear();
        // Integer.MIN_VALUE marks an unset key, so an element built with the no-argument
        // constructor and never given PORT2PORT_ID is refused here instead of inserting a row with
        // that number as its key.
        if (m_Port2portId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key PORT2PORT_ID not found");
        }
        htColsAndValues.put(getColumnInfo("PORT2PORT_ID"), String.valueOf(m_Port2portId));

        setNonKeyValues(htColsAndValues);

        return DBQueryAssistant.performInsert("T_VIEW_PORT2PORT2FABRIC_ATTRIBUTE_SNAPSHOT", con, htColsAndValues);

    }

    

    

     /** This method inserts the given values into the table.
     * @param con The connection to the server
     * @param htinput data values and column names are contained in this hashtable
     * @exception java.sql.SQLException If an error occurs.
     * @return True upon success (Errors throw exceptions from deeper levels)
     */
     public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
        if (con == null || htinput == null)
            throw new SQLException("ERROR invalid input");
        if (htinput.get(getColumnInfo("PORT2PORT_ID")) == null) {
            throw new SQLException (" ERROR: key PORT2PORT_ID not found");
        }

        return DBQueryAssistant.performInsert("T_VIEW_PORT2PORT2FABRIC_ATTRIBUTE_SNAPSHOT", con, htinput);

    }




    

     /** This method update the current in-memory in database Element .
     *
     * @param con The connection to the server
     * @exception java.sql.SQLException If an error occurs.
     * @return num num will be >= 0 upon return
     */
    public int update(DBConnection con) throws SQLException  {
        // Both shared tables are cleared so that columns and keys from an earlier call do not leak
        // into this update.
        htColsAndValues.clear();
        htWhereClause.clear();

    
        if (m_Port2portId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key PORT2PORT_ID not found");
        }
        htWhereClause.put(getColumnInfo("PORT2PORT_ID"), String.valueOf(m_Port2portId));

        // Only non-key columns go into the SET list; PORT2PORT_ID appears only in the where
        // clause, so this method cannot change the key. If DETECTABLE is unset, the SET list is
        // empty.
        setNonKeyValues(htColsAndValues);
     
     
        // With the key check above, this branch is not reached here; it only guards the case of a
        // table with no primary key.
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }

        return DBQueryAssistant.performUpdate("T_VIEW_PORT2PORT2FABRIC_ATTRIBUTE_SNAPSHOT", con, htColsAndValues, htWhereClause);
    }
      
    
    
     /** This method update the current in-memory in database Element .
     *
     * @param con The connection to the server
     * @param htinput This hashtable contains key values and the column/value pairs to update
     * @exception java.sql.SQLException If an error occurs.
     * @return num num will be >= 0 upon return
     */
    public int update(DBConnection con, Hashtable htinput) throws SQLException  {
        if (con == null || htinput == null)
            throw new SQLException("ERROR invalid input");
        // Only htWhereClause is reset; htinput is passed as the SET list as given, so it still
        // holds PORT2PORT_ID and the key is also written back with its own value.
        htWhereClause.clear();

 
        if (htinput.get(getColumnInfo("PORT2PORT_ID")) == null) {
            throw new SQLException (" ERROR: key PORT2PORT_ID not found");
        }
        // The key value is copied from htinput as it stands, without conversion, so its type must
        // be what DBQueryAssistant expects for the column.
        htWhereClause.put(getColumnInfo("PORT2PORT_ID"), htinput.get(getColumnInfo("PORT2PORT_ID")));

     
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performUpdate("T_VIEW_PORT2PORT2FABRIC_ATTRIBUTE_SNAPSHOT", con, htinput, htWhereClause);
    }


     /** This method deletes the current in-memory in database Element.
     *
     * @param con The connection to the server
     * @exception java.sql.SQLException If an error occurs.
     * @return the number of deleted rows
     */
     public int delete(DBConnection con) throws SQLException {
        htWhereClause.clear();
        if (m_Port2portId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key PORT2PORT_ID not found");
        }
        htWhereClause.put(getColumnInfo("PORT2PORT_ID"), String.valueOf(m_Port2portId));

     
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performDelete("T_VIEW_PORT2PORT2FABRIC_ATTRIBUTE_SNAPSHOT", con, htWhereClause);

    }

     /** This method deletes the current in-memory in database Element.
     *
     * @param con The connection to the server
     * @param htinput This hashtable contains key values needed to delete the obect
     * @exception java.sql.SQLException If an error occurs.
     * @return the number of deleted rows
     */
     public int delete(DBConnection con, Hashtable htinput) throws SQLException {
        if (con == null || htinput == null)
            throw new SQLException("ERROR invalid input");
        htWhereClause.clear();
        
        if (htinput.get(getColumnInfo("PORT2PORT_ID")) == null) {
            throw new SQLException (" ERROR: key PORT2PORT_ID not found");
        }
        htWhereClause.put(getColumnInfo("PORT2PORT_ID"), htinput.get(getColumnInfo("PORT2PORT_ID")));
      
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performDelete("T_VIEW_PORT2PORT2FABRIC_ATTRIBUTE_SNAPSHOT", con, htWhereClause);

    }


     /** This method populates the in-memory in database Element.
     * If no rows where returned then false will be returned
     * @param con The connection to the server
     * @exception java.sql.SQLException If an error occurs.
     * @return True upon success (Errors throw exceptions from deeper levels)
     */
     public boolean retrieve(DBConnection con) throws SQLException {
        htWhereClause.clear();
        // Retrieval needs the key already set on this element, for example through the
        // two-argument constructor.
        if (m_Port2portId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key PORT2PORT_ID not found");
        }
        htWhereClause.put(getColumnInfo("PORT2PORT_ID"), String.valueOf(m_Port2portId));

     
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        
        DBResultSet DBrs = null;
        boolean res = false;
        try {
            DBrs = DBQueryAssistant.performRetrieve("T_VIEW_PORT2PORT2FABRIC_ATTRIBUTE_SNAPSHOT", con, htWhereClause, null);
            // Only the first row is read; the key is the primary key, so at most one row is
            // expected. With no row, the fields stay as they were and false is returned.
            if (DBrs.next()) {
                setFields(con, DBrs);
                res = true;
            }
        } finally {
            // The statement is closed even when next or setFields throws, so that a failed read
            // does not leave it open. If performRetrieve itself throws, DBrs is still null and
            // nothing is closed.
            if (DBrs != null)
                    DBrs.getStatement().close();
            }
        return res;
    }

    /** This method returns a Element from the database
     * If no rows where returned then null will be returned.
     * @param con The connection to the server
     * @param htinput This hashtable contains key values needed to retrieve the obect
     * @exception java.sql.SQLException If an error occurs.
     * @return a new Element upon success, null if no rows were found
     */
     public static Port2port2fabricAttributeSnapshot retrieve(DBConnection con, Hashtable htinput) throws SQLException {
        if (con == null || htinput == null)
            throw new SQLException("ERROR invalid input");
        // A local where clause is used because this method is static and cannot use the instance
        // tables.
        Hashtable htWhereClause = new Hashtable();
        Port2port2fabricAttributeSnapshot el =  null;
        


        
        if (htinput.get(getColumnInfo("PORT2PORT_ID")) == null) {
            throw new SQLException (" ERROR: key PORT2PORT_ID not found");
        }
        htWhereClause.put(getColumnInfo("PORT2PORT_ID"), htinput.get(getColumnInfo("PORT2PORT_ID")));
        
         
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        
        DBResultSet DBrs = null ;
        try {
            DBrs = DBQueryAssistant.performRetrieve("T_VIEW_PORT2PORT2FABRIC_ATTRIBUTE_SNAPSHOT", con, htWhereClause, null);
            // A new element is created only when a row exists, so null means "not found" rather
            // than an empty element.
            if (DBrs.next()) {
                el = new Port2port2fabricAttributeSnapshot();
                el.setFields(con, DBrs);
            }
        } finally {
            if (DBrs != null)
                DBrs.getStatement().close();
        }

        return el;
    }

    /** This method updates elements in the table
     * @param con The connection to the server
     * @param htinput This hashtable contains column names and data values to update
     * @param htWhereClause The primary keys and columns that hold them are contained in this hashtable
     * @exception java.sql.SQLException If an error occurs.
     * @return the number of updated rows
     */
     public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {
        // No key check is done here; whatever htWhereClause holds limits the update, and an empty
        // where clause is passed on unchanged to performUpdate.
        if (con == null || htinput == null || htWhereClause == null)
            throw new SQLException("ERROR invalid input");
        return DBQueryAssistant.performUpdate("T_VIEW_PORT2PORT2FABRIC_ATTRIBUTE_SNAPSHOT", con, htinput, htWhereClause);
    }

    /** This method deletes elements in the table
     * @param con The connection to the server
     * @param htWhereClause The primary keys and columns that hold them are contained in this hashtable
     * @exception java.sql.SQLException If an error occurs.
     * @return the number of deleted rows
     */
     public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
        // As with the static update, the where clause is not checked for the key, so it may match
        // many rows.
        if (con == null || htWhereClause == null)
            throw new SQLException("ERROR invalid input");
        return DBQueryAssistant.performDelete("T_VIEW_PORT2PORT2FABRIC_ATTRIBUTE_SNAPSHOT", con, htWhereClause);
    }







    /** Set the in-memory values from the database after a select
     * @param con database connection
     * @param DBrs database results 
    */

    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException{ 
        // The column is read through the setters so that any logic in the table class runs on
        // loaded values too.
        setPort2portId(DBrs.getInt("PORT2PORT_ID"));
        setDetectable(DBrs.getShort("DETECTABLE"));
    }
}
