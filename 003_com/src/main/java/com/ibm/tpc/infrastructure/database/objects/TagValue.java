package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TXtagTagValueTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * An object definition for TagValue table
 */
public class TagValue extends TXtagTagValueTable
{

    /** A cursor providing sequential access to TagValue objects */
    public static class TagValueCursor extends DBCursor
    {
        // Reused for every row by getAttributes() so that no new object
        // is created each time
        private TagValue element = new TagValue();
        /**
         * Kept so that setFields gets the same connection the cursor was opened on.
         */
        private DBConnection con;

        /**
         *
         * Creates a new instance of TagValue cursor
         * @param con the DBConnection
         * @param htWhereClause the Hashtable containing the dynamic where clause
         * @param columns the Vector containing the list of desired columns
         * @throws SQLException
         */
        public TagValueCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
        {
            // The table name must match the one used by the query methods of this class.
            super("T_XTAG_TAG_VALUE", con, htWhereClause, columns);
            this.con = con;
        }

        /** Retrieve the data at the current cursor position
         * @return the TagValue object created with the current record data 
         * @throws   SQLException  in case of any SQL errors during retrieval*/
        public TagValue getObject() throws SQLException
        {
            TagValue el = null;
            // DBrs is null when the cursor has no current row, and then null is returned.
            if (DBrs != null) {
                // A fresh object is built for each call, so the result stays valid after the
                // cursor moves on.
                el = new TagValue();
                el.setFields(con, DBrs);
            }
            return el;
        }

        /** Returns only one copy of the TagValue object, the attributes 
         *   contained within may change with each call to next(). 
         *   This method provides a more efficient alternative to getObject()
         * @return the TagValue object most recently retrieved data in objects 
         *    attributes
         * @see #getObject()
         * @throws   SQLException  in case of any SQL errors during retrieval*/
        public TagValue getAttributes() throws SQLException
        {
            if (DBrs != null) {
                // This fills the one shared TagValue held by the cursor, so each later call
                // overwrites what an earlier caller got back. Callers that keep rows must use
                // getObject() instead.
                element.setFields(con, DBrs);
                return element;
            }
            return null;
        }
    }


    /** Returns a cursor which can be used to iterate through the records of the database
     * @param con A valid DBConnection object
     * @param htWhereClause the hashtable representation of the where clause, <br>
     * @param columns the vector containing field names
     * @return     TagValueCursor the cursor created for TagValue 
     *    (class extended from DBCursor) 
     * @throws   SQLException  in case of any SQL errors during retrieval*/
    public static TagValueCursor getCursor(DBConnection con, Hashtable htWhereClause,
            Vector columns) throws SQLException
    {
        return new TagValueCursor(con, htWhereClause, columns);
    }

    /**
     * Constructor that clears every attribute to its default value.
     */
    public TagValue()
    {
        // Starts every field at its unset default, so the CRUD methods can tell set values from
        // unset ones.
        clear();
    }

    /**
     * Creates a TagValue object and assigns the given values to its fields.
     *
     * @param  TagValueId
     * @param  tagValue
     */
    public TagValue(int TagValueId, String tagValue)
    {
        // Clears first so that any field not given here keeps its unset default.
        clear();

        m_TagValueId = TagValueId;
        m_TagValue = tagValue;
    }

    // helper function
    private void setNonKeyValues(Hashtable htColsAndValues)
    {
        // Integer.MIN_VALUE marks TAG_VALUE_ID as unset, so an unset id is left out of the column
        // list instead of being written as that number.
        if (m_TagValueId != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("TAG_VALUE_ID"), String.valueOf(m_TagValueId));
    }

    /** Inserts all the field of the current object as a row in the database.
     *@param con The DBConnection 
     *@return    The result- true is the insert has succeeded else false
     *@see insert(DBConnection con,Hashtable htinput)
     *@throws   SQLException  in case of any SQL errors during retrieval*/
    @Override
    public boolean insert(DBConnection con)
            throws SQLException
    {
        // htColsAndValues is an instance field reused by insert and update, so it is cleared first
        // to stop columns from an earlier call leaking into this one.
        htColsAndValues.clear();
        // TAG_VALUE is the key of this table and must be set before inserting. The test compares
        // references, so only the DBConstants.INVALID_STRING_VALUE instance itself counts as
        // unset.
        if (m_TagValue == DBConstants.INVALID_STRING_VALUE) {
            throw new SQLException("ERROR: key TAG_VALUE not found");
        }
        htColsAndValues.put(getColumnInfo("TAG_VALUE"), m_TagValue);
        setNonKeyValues(htColsAndValues);
        return DBQueryAssistant.performInsert("T_XTAG_TAG_VALUE", con,
                    htColsAndValues);
    }

    /** Inserts the data from the Hashtable into the database as a row.
     *@param con The DBConnection
     *@param    htinput the hashtable representation of the row to be inseted
     *@return    The result- true is the insert has succeeded else false
     *@see insert(DBConnection con)
     *@throws   SQLException  in case of any SQL errors during retrieval*/
    @Override
    public boolean insert(DBConnection con, Hashtable htinput)
            throws SQLException
    {
        if (con == null || htinput == null) {
            throw new SQLException("ERROR invalid input");
        }
        // Only the key column has to be present. Every other column in htinput is passed on to the
        // insert as given.
        if (htinput.get (getColumnInfo("TAG_VALUE")) == null) {
            throw new SQLException(" ERROR: key TAG_VALUE not found");
        }
        return DBQueryAssistant.performInsert("T_XTAG_TAG_VALUE", con,
                    htinput);
    }

    /** Updates the equivalent database record by using the non-default fields of the 
     * current object.<br>
     * The default keys are used as the where clause to retrieve the exact row from the
     * database. 
     *@param con The DBConnection
     *@return    Returns the number of rows updated
     *@see update(DBConnection con,Hashtable htinput)
     *@throws   SQLException  in case of any SQL errors during retrieval*/
    @Override
    public int update(DBConnection con)
            throws SQLException
    {
        // Both instance tables are reused across calls and are cleared so that only this call's
        // values and key go into the statement.
        htColsAndValues.clear();
        htWhereClause.clear();
        if (m_TagValue == DBConstants.INVALID_STRING_VALUE) {
            throw new SQLException("ERROR: key TAG_VALUE not found");
        }
        // The row is picked by TAG_VALUE alone. Only TAG_VALUE_ID is written, and only when it is
        // not Integer.MIN_VALUE, so an object with an unset id may send an update with no columns.
        htWhereClause.put(getColumnInfo("TAG_VALUE"), m_TagValue);
        setNonKeyValues(htColsAndValues);
        if (htWhereClause.size() == 0) {
            throw new SQLException(
                "Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performUpdate("T_XTAG_TAG_VALUE", con,
                    htColsAndValues, htWhereClause);
    }

    /** Updates the equivalent database record by using the given fields. 
     * The default keys are used as the where clause to retrieve the exact row from 
     * the database for updation. 
     *@param con The DBConnection
     *@param    htinput the hashtable containing the database rows to be updated
     *@return    Returns the number of rows updated
     *@see update(DBConnection con)
     *@throws   SQLException  in case of any SQL errors during retrieval*/
    @Override
    public int update(DBConnection con, Hashtable htinput)
            throws SQLException
    {
        if (con == null || htinput == null) {
            throw new SQLException("ERROR invalid input");
        }
        htWhereClause.clear();
        if (htinput.get (getColumnInfo("TAG_VALUE")) == null) {
            throw new SQLException(" ERROR: key TAG_VALUE not found");
        } 
        // htinput supplies both the new column values and the key, so TAG_VALUE also shows up in
        // the values that are set, with the same value as in the where clause.
        htWhereClause.put(getColumnInfo("TAG_VALUE"),
            htinput.get (getColumnInfo("TAG_VALUE")));
        if (htWhereClause.size() == 0) {
            throw new SQLException(
                "Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performUpdate("T_XTAG_TAG_VALUE", con, htinput,
                htWhereClause);
    }

    /** Deletes the equivalent database record by using primary keys in the current 
     * object.<br>
     * The single record of the current object is deleted hence its values need to 
     * be set by an appropriate accessor method. 
     *@param con The DBConnection
     *@return    Returns the number of rows deleted
     *@see delete(DBConnection con, Hashtable htinput)
     *@throws   SQLException  in case of any SQL errors during retrieval*/
    @Override
    public int delete(DBConnection con)
            throws SQLException
    {
        // Only TAG_VALUE is used to find the row. TAG_VALUE_ID has no part in choosing what is
        // deleted.
        htWhereClause.clear();
        if (m_TagValue == DBConstants.INVALID_STRING_VALUE) {
            throw new SQLException("ERROR: key TAG_VALUE not found");
        }
        htWhereClause.put(getColumnInfo("TAG_VALUE"), m_TagValue);
        if (htWhereClause.size() == 0) {
            throw new SQLException(
                "Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performDelete("T_XTAG_TAG_VALUE", con,
                    htWhereClause);
    }

    /** Deletes the equivalent database records by using the given fields. 
     * The default keys are used as the where clause to retrieve the exact row from the
     * database for deletion. 
     *@param con The DBConnection
     *@param    htinput the hashtable containing the database rows to be deleted
     *@return    Returns the number of rows deleted
     *@see delete(DBConnection con)
     *@throws   SQLException  in case of any SQL errors during retrieval*/
    @Override
    public int delete(DBConnection con, Hashtable htinput)
            throws SQLException
    {
        if (con == null || htinput == null){
            throw new SQLException("ERROR invalid input");
        }

        htWhereClause.clear();
        // Only the TAG_VALUE entry of htinput is used. Any other entries do not narrow the delete.
        if (htinput.get (getColumnInfo("TAG_VALUE")) == null) {
            throw new SQLException(" ERROR: key TAG_VALUE not found");
        }
        htWhereClause.put(getColumnInfo("TAG_VALUE"),
            htinput.get (getColumnInfo("TAG_VALUE")));
        if (htWhereClause.size() == 0) {
            throw new SQLException(
                "Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performDelete("T_XTAG_TAG_VALUE", con,
                    htWhereClause);
    }

    /** Fetches records from the database using the default keys as the where clause.
     * The data in the current object is updated except the values not existing in 
     * the database  
     *@param con The DBConnection
     *@return    if successful returns true else false
     *@see retrieve(DBConnection con,Hashtable htinput)
     *@throws   SQLException  in case of any SQL errors during retrieval */
    @Override
    public boolean retrieve(DBConnection con)
            throws SQLException
    {
        htWhereClause.clear();
        if (m_TagValue == DBConstants.INVALID_STRING_VALUE) {
            throw new SQLException("ERROR: key TAG_VALUE not found");
        }
        htWhereClause.put(getColumnInfo("TAG_VALUE"), m_TagValue);
        if (htWhereClause.size() == 0) {
            throw new SQLException(
                "Method does not work as no primary keys are specified for this table");
        }
        // A local DBrs hides any inherited field of the same name, so the cursor state is not
        // touched.
        DBResultSet DBrs = null;
        boolean res = false;
        try {
            DBrs = DBQueryAssistant.performRetrieve("T_XTAG_TAG_VALUE", con,
                    htWhereClause, null);
            // Only the first matching row is read. If no row matches, the fields stay as they were
            // and false is returned.
            if (DBrs.next()) {
                setFields(con, DBrs);
                res = true;
            }
        }
        finally {
            // The statement is closed even when the query or setFields throws, so no statement is
            // left open on con. If performRetrieve throws, DBrs stays null and nothing is closed.
            if (DBrs != null) {
                DBrs.getStatement().close();
            }
        }
        return res;
    }

    /** Retrieves the row from the database using the input fields and returns that 
     * as an object to user.
     *@param con The DBConnection
     *@param    htinput the hashtable containing the database rows to be retrived
     *@return    if successful returns the object else null
     *@see retrieve(DBConnection con)
     *@throws   SQLException  in case of any SQL errors during retrieval*/
    public static TagValue retrieve(DBConnection con, Hashtable htinput)
            throws SQLException
    {
        if (con == null || htinput == null) {
            throw new SQLException("ERROR invalid input");
        }

        // A local where clause is used because this method is static and has no instance tables to
        // reuse.
        Hashtable htWhereClause = new Hashtable();
        TagValue el = null;
        if (htinput.get(getColumnInfo("TAG_VALUE")) == null) {
            throw new SQLException(" ERROR: key TAG_VALUE not found");
        }
        htWhereClause.put(getColumnInfo("TAG_VALUE"),
            htinput.get(getColumnInfo("TAG_VALUE")));
        if (htWhereClause.size() == 0) {
            throw new SQLException(
                "Method does not work as no primary keys are specified for this table");
        }
        DBResultSet DBrs = null;
        try {
            DBrs = DBQueryAssistant.performRetrieve("T_XTAG_TAG_VALUE", con,
                    htWhereClause, null);
            // Returns null when no row matches the given TAG_VALUE. Only the first matching row is
            // used.
            if (DBrs.next()) {
                el = new TagValue();
                el.setFields(con, DBrs);
            }
        }
        finally {
            // Closing the statement in finally frees it on both the normal and the exception path.
            if (DBrs != null) {
                DBrs.getStatement().close();
            }
        }
        return el;
    }

    /** Updates the equivalent database records using the input fields.
     * The rows to update are selected by the given where clause.
     *@param con The DBConnection
     *@param    htinput the hashtable containing the values to be updated in the 
     *      database
     * @param htWhereClause the hastable containig the means to collect the required
     *      rows from the database
     *@return    Returns the number of rows updated
     *@see update(DBConnection con)
     *@see update(DBConnection con,Hashtable htinput)
     *@throws  SQLException  in case of any SQL errors during retrieval */
    public static int update(DBConnection con, Hashtable htinput,
            Hashtable htWhereClause) throws SQLException
    {
        // The where clause is passed on unchecked. An empty table there may reach every row,
        // depending on DBQueryAssistant.
        if (con == null || htinput == null || htWhereClause == null) {
            throw new SQLException("ERROR invalid input");
        }
        return DBQueryAssistant.performUpdate("T_XTAG_TAG_VALUE", con, htinput,
                htWhereClause);
    }

    /** Deletes the database records selected by the given where clause.
     *@param con The DBConnection
     *@param htWhereClause the hasthable containig the means to collect the required
     *  rows from the database 
     *@return    Returns the number of rows deleted
     *@see delete(DBConnection con)
     *@see delete(DBConnection con,Hashtable htinput)
     *@throws   SQLException  in case of any SQL errors during retrieval*/
    public static int deletes(DBConnection con, Hashtable htWhereClause)
            throws SQLException
    {
        // Rows are chosen only by the caller's where clause, and TAG_VALUE is not required here,
        // unlike delete(con, htinput).
        if (con == null || htWhereClause == null){
            throw new SQLException("ERROR invalid input");
        }
        return DBQueryAssistant.performDelete("T_XTAG_TAG_VALUE", con,
                    htWhereClause);
    }
    

    /* Sets the fields of this object based on the database column values */
    @Override
    protected void setFields(DBConnection con, DBResultSet DBrs)
    throws SQLException
    {
        // Column names must match T_XTAG_TAG_VALUE. Both fields are overwritten on each call, so a
        // reused object keeps nothing from an earlier row.
        setTagValueId(DBrs.getInt("TAG_VALUE_ID"));
        setTagValue(DBrs.getString("TAG_VALUE"));
    }
}
