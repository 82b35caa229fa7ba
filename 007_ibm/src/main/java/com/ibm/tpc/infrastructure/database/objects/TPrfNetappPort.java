/*
 * Maps rows of the T_PRF_NETAPP_PORT table to objects and back, with TIME_ID and ELEMENT_ID acting
 * as the row key in every keyed operation. Instance methods read the object's inherited m_ fields,
 * treat Integer.MIN_VALUE or Long.MIN_VALUE as "no value", and fill the inherited htColsAndValues
 * and htWhereClause tables before handing them to DBQueryAssistant. The overloads that take a
 * Hashtable skip the fields and use the caller's column-to-value map directly. Rows come back
 * through setFields, which retrieve and the nested cursor both call to copy a result-set row into
 * an object. The static update and deletes pass the caller's tables through with only null checks.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfNetappPortTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class TPrfNetappPort extends TPrfNetappPortTable {
    // inner class to handle cursor navigation of this table
    //
    public static class TPrfNetappPortCursor extends DBCursor {

        /**
         * Single reusable instance that getAttributes overwrites on each call, so earlier
         * references to it see the newest row.
         */
        private TPrfNetappPort                element = new TPrfNetappPort();
        /**
         * Kept so that each row conversion can pass the connection on to setFields.
         */
        private DBConnection                  con;

       	public TPrfNetappPortCursor(DBConnection con,
                            Hashtable<ColumnInfo, Object> htWhereClause,
                            Vector<String> columns)
                            throws SQLException {

            // The table name, filter and column list go to DBCursor, which runs the query and
            // exposes the current row as DBrs.
            super("T_PRF_NETAPP_PORT", con, htWhereClause, columns);
        	this.con = con;
        }


        /**
         * Allocates a fresh object per call, so results from successive rows stay independent;
         * returns null when the cursor has no result set.
         */
        public TPrfNetappPort getObject() throws SQLException {

            TPrfNetappPort el = null;

            if (DBrs != null) {

                el = new TPrfNetappPort();
                el.setFields(con, DBrs);

            }

            return el;
        }

        /**
         * Cheaper than getObject because it reuses one instance, but a caller must copy what it
         * needs before the next call changes that same object.
         */
        public TPrfNetappPort getAttributes() throws SQLException {

            if (DBrs != null) {

                element.setFields(con, DBrs);
                return element;

            }

            return null;
        }
    }

    /**
     * Convenience factory that only forwards its arguments to the cursor constructor.
     */
    public static TPrfNetappPortCursor getCursor(DBConnection con,
                                            Hashtable<ColumnInfo, Object> htWhereClause,
                                            Vector<String> columns)
                                 throws SQLException {

        return new TPrfNetappPortCursor (con, htWhereClause, columns);
    }

    /**
     * Starts from the state clear() gives, so fields not set later stay in whatever form the key
     * and non-key checks treat as unset.
     */
    public TPrfNetappPort() {

        clear();

    }


    /**
     * Fills every column at once; passing Integer.MIN_VALUE or Long.MIN_VALUE for a column makes
     * the write methods leave that column out.
     */
    public TPrfNetappPort (int  TimeId,
                       int  DevId,
                       int  ElementId,
                       int  IntervalLen,
                       long ReadIo,
                       long WriteIo,
                       long TotalIo,
                       long KbytesRead,
                       long KbytesWritten,
                       long KbytesTransferred,
                       long ReadLatency,
                       long WriteLatency,
                       long TotalLatency) {

        // Called first so that any field not assigned below still has its cleared value.
        clear();

        m_TimeId = TimeId;
        m_DevId = DevId;
        m_ElementId = ElementId;
        m_IntervalLen = IntervalLen;
        m_ReadIo = ReadIo;
        m_WriteIo = WriteIo;
        m_TotalIo = TotalIo;
        m_KbytesRead = KbytesRead;
        m_KbytesWritten = KbytesWritten;
        m_KbytesTransferred = KbytesTransferred;
        m_ReadLatency = ReadLatency;
        m_WriteLatency = WriteLatency;
        m_TotalLatency = TotalLatency;
    }

    /**
     * Adds a String value for each non-key column whose field is not the MIN_VALUE marker, e.g.
     * m_DevId 7 with m_ReadIo Long.MIN_VALUE yields DEV_ID "7" and no READ_IO entry. DEV_ID counts
     * as a non-key column here even though it is an int.
     */
    private void setNonKeyValues (Hashtable<ColumnInfo, Object> htColsAndValues) {

        if (m_DevId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("DEV_ID"),
                                   String.valueOf(m_DevId));
        }

        if (m_IntervalLen != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("INTERVAL_LEN"),
                                   String.valueOf(m_IntervalLen));
        }

        if (m_ReadIo != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("READ_IO"),
                                   String.valueOf(m_ReadIo));
        }

        if (m_WriteIo != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("WRITE_IO"),
                                   String.valueOf(m_WriteIo));
        }

        if (m_TotalIo != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("TOTAL_IO"),
                                   String.valueOf(m_TotalIo));
        }

        if (m_KbytesRead != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("KBYTES_READ"),
                                   String.valueOf(m_KbytesRead));
        }

        if (m_KbytesWritten != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("KBYTES_WRITTEN"),
                                   String.valueOf(m_KbytesWritten));
        }

        if (m_KbytesTransferred != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("KBYTES_TRANSFERRED"),
                                   String.valueOf(m_KbytesTransferred));
        }

        if (m_ReadLatency != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("READ_LATENCY"),
                                   String.valueOf(m_ReadLatency));
        }

        if (m_WriteLatency != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("WRITE_LATENCY"),
                                   String.valueOf(m_WriteLatency));
        }

        if (m_TotalLatency != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("TOTAL_LATENCY"),
                                   String.valueOf(m_TotalLatency));
        }

    }


    //inserts the row with current object's key and non-key values
    public boolean insert(DBConnection con) throws SQLException {

        // The table is a shared field, so it is emptied first. Without this, values from an
        // earlier insert or update on this object would be written again.
        htColsAndValues.clear();

         // Both key fields are required. A marker value stops the insert before anything is sent.
         if (m_TimeId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key TIME_ID not found");
          }

          htColsAndValues.put(getColumnInfo("TIME_ID"),
                                   String.valueOf(m_TimeId));

         if (m_ElementId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key ELEMENT_ID not found");
          }

          htColsAndValues.put(getColumnInfo("ELEMENT_ID"),
                                   String.valueOf(m_ElementId));

       // populate the non-key values to be inserted
       //
        setNonKeyValues(htColsAndValues);

        // The table now holds the two key columns plus every set non-key column; this returns
        // whatever performInsert reports.
        return DBQueryAssistant.performInsert("T_PRF_NETAPP_PORT", con, htColsAndValues);
    }

    //inserts the row with values passed in from outside
    //
    public boolean insert(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {

        // A null connection or map is rejected outright. The map is used as the full column list,
        // so it must already carry both keys.
        if ((con != null) && (htinput != null)) {
             if (htinput.get(getColumnInfo("TIME_ID")) == null) {
                 throw new SQLException(" ERROR: key TIME_ID not found");
             }
             if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
                 throw new SQLException(" ERROR: key ELEMENT_ID not found");
             }

             return DBQueryAssistant.performInsert("T_PRF_NETAPP_PORT", con, htinput);

        } else {

            throw new SQLException("ERROR invalid input");

        }
    }

    //updates the row with current object's key and non-key values
    public int update(DBConnection con) throws SQLException {

        // Both shared tables are reset: set values go in htColsAndValues and the row key goes in
        // htWhereClause.
        htColsAndValues.clear();
        htWhereClause.clear();

         if (m_TimeId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key TIME_ID not found");
         }

         // Keys become String values, the same form used for the non-key columns.
         htWhereClause.put(getColumnInfo("TIME_ID"),
                                      String.valueOf(m_TimeId));

         if (m_ElementId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key ELEMENT_ID not found");
         }

         htWhereClause.put(getColumnInfo("ELEMENT_ID"),
                                      String.valueOf(m_ElementId));


        // populate the non-key values to be updated
        //
        setNonKeyValues(htColsAndValues);


        // check if the where clause is set up properly
        //
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }

        // Returns the count reported by performUpdate, which callers can treat as the number of
        // rows matched.
        return DBQueryAssistant.performUpdate("T_PRF_NETAPP_PORT", con, htColsAndValues, htWhereClause);

    }

    //updates the row with values passed in from outside
    //
    public int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {

        if ((con != null) && (htinput != null)) {

            // Only the where table is rebuilt; the caller's map supplies the new values as is.
            htWhereClause.clear();

             if (htinput.get(getColumnInfo("TIME_ID")) == null) {
                throw new SQLException(" ERROR: key TIME_ID not found");
             }

             // The key values are copied as given, whatever their type, instead of being turned
             // into Strings as the field-based methods do.
             htWhereClause.put(getColumnInfo("TIME_ID"),
                                   htinput.get(getColumnInfo("TIME_ID")));

             if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
                throw new SQLException(" ERROR: key ELEMENT_ID not found");
             }

             htWhereClause.put(getColumnInfo("ELEMENT_ID"),
                                   htinput.get(getColumnInfo("ELEMENT_ID")));


            // check if the where clause is set up properly
            //
            if (htWhereClause.size() == 0) {
                throw new SQLException("Method does not work as no primary keys are specified for this table");
            }

             // htinput is used as the SET list and still holds the key columns, so the keys are
             // written with the same values they are matched on.
             return DBQueryAssistant.performUpdate("T_PRF_NETAPP_PORT", con, htinput, htWhereClause);

        } else {

            throw new SQLException("ERROR invalid input");

        }
    }

    //deletes the row with current object's key value
    public int delete(DBConnection con ) throws SQLException {

         // Delete needs only the where table; htColsAndValues is left untouched.
         htWhereClause.clear();

          if (m_TimeId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key TIME_ID not found");
          }

          htWhereClause.put(getColumnInfo("TIME_ID"),
                                String.valueOf(m_TimeId));

          if (m_ElementId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key ELEMENT_ID not found");
          }

          htWhereClause.put(getColumnInfo("ELEMENT_ID"),
                                String.valueOf(m_ElementId));


         // check if the where clause is set up properly
         //
         if (htWhereClause.size() == 0) {
             throw new SQLException("Method does not work as no primary keys are specified for this table");
         }

         // Removes the row matching this object's TIME_ID and ELEMENT_ID and returns
         // performDelete's count.
         return DBQueryAssistant.performDelete("T_PRF_NETAPP_PORT", con, htWhereClause);
    }

    //deletes the row with key values passed in from outside
    //
    public int delete(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {

       if ((con != null) && (htinput != null)) {

           // Clears the shared where table, then fills it only from the two key entries of the
           // caller's map; any other entries there are ignored.
           htWhereClause.clear();

             if (htinput.get(getColumnInfo("TIME_ID")) == null) {
                throw new SQLException(" ERROR: key TIME_ID not found");
             }

             htWhereClause.put(getColumnInfo("TIME_ID"),
                                   htinput.get(getColumnInfo("TIME_ID")));

             if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
                throw new SQLException(" ERROR: key ELEMENT_ID not found");
             }

             htWhereClause.put(getColumnInfo("ELEMENT_ID"),
                                   htinput.get(getColumnInfo("ELEMENT_ID")));


            // check if the where clause is set up properly
            //
            if (htWhereClause.size() == 0) {
                throw new SQLException("Method does not work as no primary keys are specified for this table");
            }

           return DBQueryAssistant.performDelete("T_PRF_NETAPP_PORT", con, htWhereClause);

        } else {

             throw new SQLException("ERROR invalid input");

        }
    }

    //retrieves the row with current object's key values into this object
    public boolean retrieve(DBConnection con) throws SQLException {

       // Looks up the row by this object's own keys and loads it into this same object.
       htWhereClause.clear();

        if (m_TimeId == Integer.MIN_VALUE) {
             throw new SQLException("ERROR: key TIME_ID not found");
         }

        htWhereClause.put(getColumnInfo("TIME_ID"),
                               String.valueOf(m_TimeId));

        if (m_ElementId == Integer.MIN_VALUE) {
             throw new SQLException("ERROR: key ELEMENT_ID not found");
         }

        htWhereClause.put(getColumnInfo("ELEMENT_ID"),
                               String.valueOf(m_ElementId));


       // check if the where clause is set up properly
       //
        if(htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }

        DBResultSet DBrs = null;
        boolean res = false;

        try {

             // A null column list is passed, in contrast to the cursor, which receives the
             // caller's column list.
             DBrs = DBQueryAssistant.performRetrieve("T_PRF_NETAPP_PORT", con, htWhereClause, null);

             // Only the first row is read; the object's fields are overwritten only when a row is
             // found, otherwise they keep their current values and false is returned.
             if (DBrs.next()) {

                setFields(con, DBrs);
                res = true;
             }


        } finally {

            // Runs whether or not a row was found or setFields threw. If performRetrieve itself
            // throws, DBrs is still null and nothing is closed.
            if (DBrs != null) DBrs.getStatement().close();

        }

        return res;
    }

    //retrieves the row with values passed in from outside
    //
    public static TPrfNetappPort retrieve(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {

       if ((con != null) && (htinput != null)) {

            Hashtable<ColumnInfo, Object> htWhereClause = new Hashtable<>();
            TPrfNetappPort el = null;


           if (htinput.get(getColumnInfo("TIME_ID")) == null) {
                   throw new SQLException(" ERROR: key TIME_ID not found");
             }

             htWhereClause.put(getColumnInfo("TIME_ID"),
                                    htinput.get(getColumnInfo("TIME_ID")));

             if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
                   throw new SQLException(" ERROR: key ELEMENT_ID not found");
             }

             htWhereClause.put(getColumnInfo("ELEMENT_ID"),
                                    htinput.get(getColumnInfo("ELEMENT_ID")));


            // check if the where clause is set up properly
            //
            if(htWhereClause.size() == 0) {
                throw new SQLException("Method does not work as no primary keys are specified for this table");
            }

            DBResultSet DBrs = null;

            try {

                 // Key values go into the filter as given in the caller's map, with no String
                 // conversion.
                 DBrs = DBQueryAssistant.performRetrieve("T_PRF_NETAPP_PORT", con, htWhereClause, null);

            if (DBrs.next()) {

                 //populate the object's attributes
                 //
                 el = new TPrfNetappPort();
                 el.setFields(con, DBrs);

            }

            } finally {

                 // The statement behind the result set is closed before el is returned, so el
                 // holds copies of the values, not live result-set data.
                 if (DBrs != null) DBrs.getStatement().close();

            }

            return el;

        } else {

           throw new SQLException("ERROR invalid input");

        }
    }

    /**
     * Unlike the instance update methods, this checks for no key columns. Any where table the
     * caller gives, even an empty one, goes straight to performUpdate.
     */
    public static int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput ,Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException {

        if ((con != null) && (htinput != null) && (htWhereClause != null)) {

             return DBQueryAssistant.performUpdate("T_PRF_NETAPP_PORT", con, htinput, htWhereClause);

        } else {

            throw new SQLException("ERROR invalid input");

        }

    }

    /**
     * Deletes the rows that match the caller's filter with no key check; a filter naming only
     * DEV_ID, for instance, can remove many rows.
     */
    public static int deletes(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException {

        if ((con != null) && (htWhereClause != null)) {

         return DBQueryAssistant.performDelete("T_PRF_NETAPP_PORT", con, htWhereClause);

        } else {

            throw new SQLException("ERROR invalid input");

        }

    }

   /**
    * sets the object from a resultset
    *
    */
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {

         // Each column is read by name, and every field is overwritten from the current row. The
         // cursor's getObject and getAttributes, as well as both retrieve methods, rely on this to
         // turn one row into an object.
         setTimeId(DBrs.getInt("TIME_ID"));
         setDevId(DBrs.getInt("DEV_ID"));
         setElementId(DBrs.getInt("ELEMENT_ID"));
         setIntervalLen(DBrs.getInt("INTERVAL_LEN"));
         setReadIo(DBrs.getLong("READ_IO"));
         setWriteIo(DBrs.getLong("WRITE_IO"));
         setTotalIo(DBrs.getLong("TOTAL_IO"));
         setKbytesRead(DBrs.getLong("KBYTES_READ"));
         setKbytesWritten(DBrs.getLong("KBYTES_WRITTEN"));
         setKbytesTransferred(DBrs.getLong("KBYTES_TRANSFERRED"));
         setReadLatency(DBrs.getLong("READ_LATENCY"));
         setWriteLatency(DBrs.getLong("WRITE_LATENCY"));
         setTotalLatency(DBrs.getLong("TOTAL_LATENCY"));
    }
}
