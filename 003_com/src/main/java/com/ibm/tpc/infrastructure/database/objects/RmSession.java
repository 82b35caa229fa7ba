package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResRmSessionTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * RmSession object belonging to the TResRmSessionTable table.
 * An object of this class is used to represent a single row in the TResRmSessionTable table
 * in the database.  
 */
public class RmSession extends TResRmSessionTable {

    /**
     * Cursor object for the TResRmSessionTable object
     * It is used to retrieve multiple table rows and
     * returns RmSession objects
     */
    public static class RmSessionCursor extends DBCursor
    {
        /**
         * One instance is created per cursor and refilled by getAttributes on every call, so a
         * caller who keeps the returned reference sees its fields overwritten by the next row.
         */
        private RmSession element = new RmSession();
        private DBConnection con;

        /**
         * Constructs the RmSessionCursor object for the select query
         * constructed using the provided where clause.
         * @param con      DBConnection to be used.
         * @param htWhereClause      A Hashtable containing "column,value" pairs to 
         * be added to the where clause
         * @param columns           a list of columns to retrieve. 
         * All columns will be retrieved if null is passed.
         * @throws SQLException is thrown in case of database error
         */
        public RmSessionCursor (DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
        {
            // The table name passed to the base cursor must match the one used by the insert,
            // update, delete and retrieve calls below, or the cursor would read a different table.
            super("T_RES_RM_SESSION", con, htWhereClause, columns);
            // The connection is kept so that setFields can be given the same connection the
            // cursor's query was opened on.
            this.con = con;
        }   

        /**
         * Retrieves the current Object from the DBResultSet object.  
         * @return     a new instance of RmSession which is populated with
         * the data in cursor or null if there is no DBResultSet.
         * @throws SQLException is thrown in case of error
         */
        public RmSession getObject() throws SQLException
        {

            // Stays null when the base cursor holds no result set, so callers must check for null
            // before using the object.
            RmSession el = null;
            if (DBrs==null)
                return el;
            // A fresh object for each call, so rows gathered in a list stay independent of each
            // other and of the cursor's shared element.
            el = new RmSession();
            el.setFields(con,DBrs);
            return el;
        }	

        /**
         * Retrieves the current attributes from the DBResultSet object.  
         * @return     the cursor's reused RmSession instance populated with
         * the data in cursor or null if there is no DBResultSet.
         * @throws SQLException is thrown in case of error
         */     
        public RmSession getAttributes() throws SQLException
        {
            // Without a result set there is no current row, and the shared element is left
            // untouched rather than cleared.
            if (DBrs==null)
                return null;
            // Overwrites every column of the shared element, so values from the previous row do
            // not survive into this one.
            element.setFields(con,DBrs);
            return element;
        }
    }

    /**
     * Returns the RmSessionCursor for a specific table.
     * @param con        DBConnection to be used.
     * @param htWhereClause A Hashtable containing "column, value" pairs for the where clause
     * @param columns            a list of the columns to populate the object with.
     * All columns will be retrieved if null is passed.
     * @throws SQLException is thrown in case of error
     *
     */
    public static RmSessionCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
    {
        // The cursor's query is built and run in its constructor, so any SQLException surfaces
        // here rather than on the first fetch.
        return new RmSessionCursor(con, htWhereClause, columns);
    }


    /**
     * Constructor for an object belonging to the TResRmSessionTable table.
     */
    public RmSession() {
        // Resets every field to its "not set" marker, so the key checks below can tell an
        // unassigned field from a real value.
        clear();
    }      
    /**
     * This constructor is intended as a convenience mechanism for people who don't want
     * to use htColsAndValues, and who also don't want to call all of the set methods
     * every time. The all values are reset in the constructor.
     */
    public RmSession(
            int RmSessionId,
            int RmDomainId,
            String Name,
            int RmCopyRuleId,
            int Status,
            String State,
            String Description,
            String Productionrole,
            String IsRecoverable,
            int NumCopysets)
    {
        // Resets first so that any field this constructor does not assign keeps its "not set"
        // marker instead of a Java default such as 0.
        clear();
        m_RmSessionId = RmSessionId;
        m_RmDomainId = RmDomainId;
        m_Name = Name;
        m_RmCopyRuleId = RmCopyRuleId;
        m_Status = Status;
        m_State = State;
        m_Description = Description;
        m_Productionrole = Productionrole;
        m_IsRecoverable = IsRecoverable;
        m_NumCopysets = NumCopysets;
    }



    /**
     * Build the non-primary key values for the row.  This is used in the 
     * insert and update queries.
     * @param htColsAndValues this hashtable will be populated with column
     * info and their string values.
     */ 
    private void setNonKeyValues(Hashtable htColsAndValues)
    {

        // Integer.MIN_VALUE marks an unset int field, so a real value of Integer.MIN_VALUE can
        // never be written by this method.
        if (m_RmSessionId != Integer.MIN_VALUE )
            htColsAndValues.put (getColumnInfo ("RM_SESSION_ID"),
                    String.valueOf(m_RmSessionId));
        // The key columns RM_DOMAIN_ID and NAME are not added here.

        if (m_RmCopyRuleId != Integer.MIN_VALUE )
            htColsAndValues.put (getColumnInfo ("RM_COPY_RULE_ID"),
                    String.valueOf(m_RmCopyRuleId));

        // Only fields that were assigned are added, so an update leaves unassigned columns at
        // their stored value instead of overwriting them with a marker.
        if (m_Status != Integer.MIN_VALUE )
            htColsAndValues.put (getColumnInfo ("STATUS"),
                    String.valueOf(m_Status));

        // The string marker is compared by reference, so only that exact constant instance counts
        // as unset; a null or an equal but separate string is still written.
        if (m_State != DBConstants.INVALID_STRING_VALUE )
            htColsAndValues.put (getColumnInfo ("STATE"),
                    m_State);

        // Same reference rule as STATE: only the marker constant itself suppresses the column.
        if (m_Description != DBConstants.INVALID_STRING_VALUE )
            htColsAndValues.put (getColumnInfo ("DESCRIPTION"),
                    m_Description);

        // Same reference rule as STATE: only the marker constant itself suppresses the column.
        if (m_Productionrole != DBConstants.INVALID_STRING_VALUE )
            htColsAndValues.put (getColumnInfo ("PRODUCTIONROLE"),
                    m_Productionrole);

        // Same reference rule as STATE: only the marker constant itself suppresses the column.
        if (m_IsRecoverable != DBConstants.INVALID_STRING_VALUE )
            htColsAndValues.put (getColumnInfo ("IS_RECOVERABLE"),
                    m_IsRecoverable);

        // Same Integer.MIN_VALUE rule as the other int columns.
        if (m_NumCopysets != Integer.MIN_VALUE )
            htColsAndValues.put (getColumnInfo ("NUM_COPYSETS"),
                    String.valueOf(m_NumCopysets));

    }

    /**
     * Inserts a new row into this RmSession.  The insert sql query is built 
     * based on the primary keys and non-primary key values which this object was built with.
     * @param con       DBConnection to be used.
     * @return      true if successful.
     *
     * @throws SQLException is thrown in case of error  
     */
    @Override
    public boolean insert(DBConnection con  ) throws SQLException
    {
        // The shared map is emptied first so that columns from an earlier insert or update on this
        // object are not carried into this statement.
        htColsAndValues.clear();

        //Getting the Table Primary Keys
        if (m_RmDomainId != Integer.MIN_VALUE )
            htColsAndValues.put (getColumnInfo ("RM_DOMAIN_ID"),
                    String.valueOf(m_RmDomainId));
        else
        {
            // Both key columns are required; the insert is refused before any SQL is built.
            throw new SQLException ("ERROR: key RM_DOMAIN_ID not found");
        }

        if (m_Name != DBConstants.INVALID_STRING_VALUE )
            htColsAndValues.put (getColumnInfo ("NAME"),
                    m_Name);
        else
        {
            // NAME is the second half of the key, so a missing NAME also stops the insert.
            throw new SQLException ("ERROR: key NAME not found");
        }

        //Getting the non primary keys
        setNonKeyValues(htColsAndValues);

        // The map holds column info mapped to string values, built from the keys plus whatever
        // non-key fields are set.
        return DBQueryAssistant.performInsert ("T_RES_RM_SESSION", con, htColsAndValues);
    }

    /**
     * Inserts a new row into this RmSession.  The insert sql query is built 
     * based on the primary keys and non-primary key values supplied in the input hashtable.
     * @param con               DBConnection to be used.
     * @param htinput            A Hashtable containing "column, value" pairs for TResRmSessionTable table
     * @return                  true if successful.
     * @throws                   SQLException thrown in case of error
     */
    @Override
    public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
    {
        // Both arguments are checked up front so that a null fails with a SQLException rather than
        // a NullPointerException deeper in the query assistant.
        if ((con == null) || (htinput == null) )
            throw new SQLException ("ERROR invalid input");

        //Check Primary Keys
        if (htinput.get(getColumnInfo ("RM_DOMAIN_ID"))==null)
        {
            // Keys are looked up through getColumnInfo, so the caller's map must use the same
            // column info objects as its keys, not plain column-name strings.
            throw new SQLException (" ERROR: key RM_DOMAIN_ID not found");
        }

        // A key that is present but mapped to null cannot occur in a Hashtable, so a null lookup
        // result always means the key is absent.
        if (htinput.get(getColumnInfo ("NAME"))==null)
        {
            throw new SQLException (" ERROR: key NAME not found");
        }

        // The caller's map is passed through as is; any extra columns it holds go into the insert
        // unchanged.
        return DBQueryAssistant.performInsert ("T_RES_RM_SESSION", con, htinput);
    }

    /**
     * Updates the row(s) in this RmSession table.  The where clause 
     * for the update sql query is built from the primary key values of this object.
     * If a key is missing, a SQLException is thrown.  This update sql query is built
     * based on the non-primary key values which this object was built with.
     * @param con            DBConnection to be used.
     * @return               number of rows updated.
     * @throws               SQLException thrown in case of error
     */
    @Override
    public int update(DBConnection con) throws SQLException
    {
        // Both shared maps are cleared so that values from an earlier call on this object cannot
        // enter this update.
        htColsAndValues.clear();
        // Without this, where-clause entries from an earlier retrieve or delete would narrow or
        // change which rows are updated.
        htWhereClause.clear();
        //Getting the Table Primary Keys
        if (m_RmDomainId != Integer.MIN_VALUE )
            htWhereClause.put (getColumnInfo ("RM_DOMAIN_ID"),
                    String.valueOf(m_RmDomainId));
        else
        {
            // An update without the full key is refused, because a partial where clause could
            // match many rows.
            throw new SQLException ("ERROR: key RM_DOMAIN_ID not found");
        }

        // NAME joins RM_DOMAIN_ID in the where clause; both must match for a row to be updated.
        if (m_Name != DBConstants.INVALID_STRING_VALUE )
            htWhereClause.put (getColumnInfo ("NAME"),
                    m_Name);
        else
        {
            // Refused before any SQL is built, so no row is changed.
            throw new SQLException ("ERROR: key NAME not found");
        }
        //Getting the non primary keys
        setNonKeyValues(htColsAndValues);


        // Both keys were added above or an exception was already thrown, so this check cannot fire
        // here.
        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");

        // The set clause holds only assigned non-key fields; if none are set, the map passed here
        // is empty.
        return DBQueryAssistant.performUpdate ("T_RES_RM_SESSION", con, htColsAndValues,
                htWhereClause);

    }

    /**
     * Updates the row(s) in this RmSession table.  The where clause 
     * for the update sql query is built from the primary key values in the input hashtable.
     * If a key is missing, a SQLException is thrown.  This update sql query is built
     * based on the values supplied in the input hashtable.
     * @param con            DBConnection to be used.
     * @param htinput            A Hashtable containing "column, value" pairs for TResRmSessionTable table
     * @return     number of rows updated.
     * @throws SQLException thrown in case of error
     */
    @Override
    public int update(DBConnection con, Hashtable htinput) throws SQLException
    {
        // The connection and the input map are both required.
        if ((con == null) || (htinput == null) )
            throw new SQLException ("ERROR invalid input");
        // The shared where clause is rebuilt from the input map on every call.
        htWhereClause.clear();

        //Check Primary Keys
        if (htinput.get(getColumnInfo ("RM_DOMAIN_ID"))==null)
        {
            // Without RM_DOMAIN_ID in the input there is nothing to restrict the update, so it is
            // refused.
            throw new SQLException (" ERROR: key RM_DOMAIN_ID not found");
        }
        else
            htWhereClause.put (getColumnInfo ("RM_DOMAIN_ID"),htinput.get(getColumnInfo ("RM_DOMAIN_ID")));

        // NAME is the second key column and is needed for the same reason.
        if (htinput.get(getColumnInfo ("NAME"))==null)
        {
            throw new SQLException (" ERROR: key NAME not found");
        }
        else
            htWhereClause.put (getColumnInfo ("NAME"),htinput.get(getColumnInfo ("NAME")));

        // Both keys are present at this point, so this check cannot fire.
        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");

        // The whole input map, keys included, becomes the set clause, so the key columns are also
        // written back with their own values.
        return DBQueryAssistant.performUpdate ("T_RES_RM_SESSION", con, htinput,
                htWhereClause);
    }

    /**
     * Deletes row(s) in this RmSession.  The where clause for the sql 
     * query is built based on the key column names and their values.
     * Only primary key columns will be used in the where clause.
     * If a key is missing, a SQLException is thrown.
     * @param con     DBConnection to be used.
     * @return        number of rows deleted.
     * @throws        SQLException thrown in case of error.
     */
    @Override
    public int delete(DBConnection con  ) throws SQLException
    {
        // Cleared so that only this object's current key selects the rows to delete.
        htWhereClause.clear();

        //Getting the Table Primary Keys
        if (m_RmDomainId != Integer.MIN_VALUE )
            htWhereClause.put (getColumnInfo ("RM_DOMAIN_ID"),
                    String.valueOf(m_RmDomainId));
        else
        {
            // A delete without the full key is refused, so it never widens to many rows.
            throw new SQLException ("ERROR: key RM_DOMAIN_ID not found");
        }

        // With both keys the delete targets at most the rows sharing this domain id and name.
        if (m_Name != DBConstants.INVALID_STRING_VALUE )
            htWhereClause.put (getColumnInfo ("NAME"),
                    m_Name);
        else
        {
            // Refused before any SQL is built, so nothing is deleted.
            throw new SQLException ("ERROR: key NAME not found");
        }

        // Both keys were added above, so this check cannot fire here.
        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");

        // Returns the count reported by the delete, which is 0 when no row matched.
        return DBQueryAssistant.performDelete ("T_RES_RM_SESSION", con, htWhereClause);

    }

    /**
     * Deletes row(s) in this RmSession.  The where clause for the sql 
     * query is built based on the key column names and their values given in the input table.
     * Only primary key columns will be used in the where clause.
     * If htinput is null or lacks a key, a SQLException is thrown.
     * @param con                DBConnection to be used.
     * @param htinput            A Hashtable containing "column, value" pairs for TResRmSessionTable table
     * @return number of rows deleted.
     * @throws SQLException thrown in case of error.
     */
    @Override
    public int delete(DBConnection con, Hashtable htinput) throws SQLException
    {
        // Both arguments are required before the where clause is built.
        if ((con == null) || (htinput == null) )
            throw new SQLException ("ERROR invalid input");

        // Rebuilt from the input so values from an earlier call cannot leak into this delete.
        htWhereClause.clear();
        //Check Primary Keys
        if (htinput.get(getColumnInfo ("RM_DOMAIN_ID"))==null)
        {
            // The domain key must be present or nothing is deleted.
            throw new SQLException (" ERROR: key RM_DOMAIN_ID not found");
        }
        else
            htWhereClause.put (getColumnInfo ("RM_DOMAIN_ID"),htinput.get(getColumnInfo ("RM_DOMAIN_ID")));

        // The name key must be present as well; other entries in the input map are ignored.
        if (htinput.get(getColumnInfo ("NAME"))==null)
        {
            throw new SQLException (" ERROR: key NAME not found");
        }
        else
            htWhereClause.put (getColumnInfo ("NAME"),htinput.get(getColumnInfo ("NAME")));

        // Both keys are present at this point, so this check cannot fire.
        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");

        // Only the two key columns take part in the where clause.
        return DBQueryAssistant.performDelete ("T_RES_RM_SESSION", con, htWhereClause);
    }

    /**
     * Retrieves a single row in this RmSession contained in this table.  
     * The select query is built from the primary key values of this object.
     * If a key is missing, a SQLException is thrown.
     *
     * @param con DBConnection to be used.
     * @return true if successful.
     * @throws      SQLException thrown in case of error.
     */
    @Override
    public boolean retrieve(DBConnection con  ) throws SQLException
    {
        // Cleared so that only this object's key selects the row.
        htWhereClause.clear();
        // The object must already carry both key values; retrieve fills in the other columns from
        // the row found.
        if (m_RmDomainId != Integer.MIN_VALUE )
            htWhereClause.put (getColumnInfo ("RM_DOMAIN_ID"),
                    String.valueOf(m_RmDomainId));
        else
        {
            // Refused before any query runs.
            throw new SQLException ("ERROR: key RM_DOMAIN_ID not found");
        }

        // NAME completes the key.
        if (m_Name != DBConstants.INVALID_STRING_VALUE )
            htWhereClause.put (getColumnInfo ("NAME"),
                    m_Name);
        else
        {
            // Refused before any query runs.
            throw new SQLException ("ERROR: key NAME not found");
        }

        // Both keys were added above, so this check cannot fire here.
        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");

        // Declared outside the try so the finally block can close its statement.
        DBResultSet DBrs = null;
        // Stays false when no row matches, and then the object's fields are left as they were.
        boolean res = false;        
        try
        {   
            // Null as the column list asks for all columns, which setFields needs since it reads
            // every column by name.
            DBrs = DBQueryAssistant.performRetrieve ("T_RES_RM_SESSION", con, htWhereClause, null);       

            // Only the first matching row is read; any further rows are ignored.
            if (DBrs.next())
            {
                // Overwrites every field, the key fields included, with the values stored in the
                // row.
                setFields(con,DBrs);            
                res = true;
            }
        }
        finally
        {
            // Closing the statement also closes its result set under JDBC; the null check covers a
            // failure inside performRetrieve.
            if (DBrs != null) DBrs.getStatement().close();
        }
        // True only when a row was found and loaded.
        return res;
    }

    /**
     * Retrieves a first row in this class, contained in this table, 
     * which satifies the criteria determined by the primary key columns and values in
     * the input hashtable.
     * If this is null, a SQLException is thrown.
     *
     * @param con         DBConnection to be used.
     * @param htinput     A Hashtable containing "column, value" pairs for TResRmSessionTable table
     * @return a new instance of the class or null no row is retrieved.
     * @throws              SQLException thrown in case of error.
     */
    public static RmSession retrieve(DBConnection con, Hashtable htinput) throws SQLException
    {
        // Both arguments are required.
        if ((con == null) || (htinput == null) )
            throw new SQLException ("ERROR invalid input");
        // A local map is used here because a static method has no access to the instance's shared
        // where clause.
        Hashtable htWhereClause = new Hashtable();
        // Stays null when no row matches, which is how callers learn that no row exists.
        RmSession el = null;
        //Check Primary Keys
        if (htinput.get(getColumnInfo ("RM_DOMAIN_ID"))==null)
        {
            // Without the domain key there is no lookup.
            throw new SQLException (" ERROR: key RM_DOMAIN_ID not found");
        }
        else
            htWhereClause.put (getColumnInfo ("RM_DOMAIN_ID"),htinput.get(getColumnInfo ("RM_DOMAIN_ID")));

        // Without the name key there is no lookup.
        if (htinput.get(getColumnInfo ("NAME"))==null)
        {
            throw new SQLException (" ERROR: key NAME not found");
        }
        else
            htWhereClause.put (getColumnInfo ("NAME"),htinput.get(getColumnInfo ("NAME")));

        // Both keys are present at this point, so this check cannot fire.
        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");


        // Declared outside the try so the finally block can close it.
        DBResultSet   DBrs  = null;        
        try
        {   
            // All columns are fetched because setFields reads each one by name.
            DBrs = DBQueryAssistant.performRetrieve ("T_RES_RM_SESSION", con, htWhereClause, null);       

            // At most one object is returned, taken from the first row.
            if (DBrs.next())
            {       
                // A new object per call, so the returned value shares no state with any other
                // instance.
                el = new RmSession();
                // Loads every column, the key values included, from the row.
                el.setFields(con,DBrs);         
            }
        }
        finally
        {
            // The statement is released on both the success and the exception path.
            if (DBrs != null) DBrs.getStatement().close();
        }
        // Null when no row matched.
        return el;
    }

    /**
     * Updates the row(s) in RmSession table which will satisfy the criteria determined by 
     * 'where clause' columns and values provided by htWhereClause input parameter.
     * This update sql query is built based on the values supplied in the htinput.
     * @param con            DBConnection to be used.
     * @param htinput        A Hashtable containing "column, value" pairs for TResRmSessionTable table
     * @param htWhereClause  A Hashtable containing "column, value" pairs for the where clause
     * @return               number of rows updated.
     * @throws               SQLException thrown in case of error
     */
    public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException
    {
        // No key checks are made here: the where clause is whatever the caller passes, so it can
        // match many rows.
        if ((con == null) || (htinput == null) || (htWhereClause == null))
            throw new SQLException ("ERROR invalid input");

        // Both maps are passed through unchanged.
        return DBQueryAssistant.performUpdate ("T_RES_RM_SESSION", con, htinput,htWhereClause);
    }

    /**
     * Deletes row(s) in RmSession which will satisfy the criteria determined by 
     * 'where clause' columns and values provided by htWhereClause input parameter.
     * This operation will reflect all the rows which will satisfy the 
     * criteria supplied in htWhereClause parameter.
     * A SQLException is thrown if htWhereClause is null.
     * @param con                    DBConnection to be used.
     * @param htWhereClause          A Hashtable containing "column, value" pairs for the where clause
     * @return                       number of rows deleted.
     * @throws                       SQLException thrown in case of error
     */
    public static int deletes (DBConnection con, Hashtable htWhereClause) throws SQLException
    {
        // Only a null map is refused; what an empty map would match is decided by the query
        // assistant.
        if ((con == null) || (htWhereClause == null))
            throw new SQLException ("ERROR invalid input");

        // Every row matching the caller's where clause is deleted.
        return DBQueryAssistant.performDelete ("T_RES_RM_SESSION", con, htWhereClause);
    }

    /**
     * Populates the TResRmSessionTable table fields with the objects 
     * columns retrieved from the DBResultSet Object.  
     * @param con  DBConnection being used.
     * @param DBrs DBResultSet containing the objects columns to load
     * @throws SQLException exception is thrown in case of database error  
     */
    @Override
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
    {
        // Columns are read by name, so the order of these calls does not depend on the select
        // list.
        setRmSessionId(DBrs.getInt("RM_SESSION_ID"));
        setRmDomainId(DBrs.getInt("RM_DOMAIN_ID"));
        // Stores whatever the driver returns, including null, and null is not the unset marker.
        setName(DBrs.getString("NAME"));
        setRmCopyRuleId(DBrs.getInt("RM_COPY_RULE_ID"));
        setStatus(DBrs.getInt("STATUS"));
        setState(DBrs.getString("STATE"));
        setDescription(DBrs.getString("DESCRIPTION"));
        setProductionrole(DBrs.getString("PRODUCTIONROLE"));
        setIsRecoverable(DBrs.getString("IS_RECOVERABLE"));
        // getInt returns 0 for SQL NULL under JDBC, so a NULL column loads as 0, not as
        // Integer.MIN_VALUE.
        setNumCopysets(DBrs.getInt("NUM_COPYSETS"));
    }

}
