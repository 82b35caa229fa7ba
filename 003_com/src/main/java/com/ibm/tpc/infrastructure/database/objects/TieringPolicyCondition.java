package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResTieringPolicyConditionTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
* TieringPolicyCondition class provides methods to insert, retrieve, update or delete rows of the T_RES_TIERING_POLICY_CONDITION table, and a cursor over its rows.
*/
public class TieringPolicyCondition extends TResTieringPolicyConditionTable
{
    /**
     * Cursor over T_RES_TIERING_POLICY_CONDITION rows, with the same fresh object and reused
     * object accessors as the policy cursor.
     */
    public static class TieringPolicyConditionCursor extends DBCursor
    {
        /**
         * Refilled in place by getAttributes on every row, so copy its values before the cursor
         * moves on.
         */
        private TieringPolicyCondition element = new TieringPolicyCondition();
        private DBConnection con;

        public TieringPolicyConditionCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
        {
            super("T_RES_TIERING_POLICY_CONDITION", con, htWhereClause, columns);
            this.con = con;
        }

        /**
         * gets the current object from result set.
         *
         * @return object of type TieringPolicyCondition, or null if there is no result set
         * @exception SQLException throws in case of error
         */
        public TieringPolicyCondition getObject() throws SQLException
        {
            // Returned as null when there is no result set.
            TieringPolicyCondition el = null;
            if(DBrs!=null)
            {
                el = new TieringPolicyCondition();
                el.setFields(con, DBrs);
            }
            return el;
        }
        
        /**
         * gets the current set of attribute values into a reused TieringPolicyCondition object.
         *
         * @return object of type TieringPolicyCondition, or null if there is no result set
         * @exception SQLException throws in case of error
         */
        public TieringPolicyCondition getAttributes() throws SQLException
        {
            if(DBrs!=null)
            {
                // Returns the same instance each time, holding the values of the current row.
                element.setFields(con, DBrs);
                return element;
            }
            return null;
        }
    }
    
    public static TieringPolicyConditionCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
    {
        return new TieringPolicyConditionCursor(con, htWhereClause, columns);
    }

    public TieringPolicyCondition()
    {
        // Every field starts at its unset marker, so insert and update can tell which columns were
        // never assigned.
        this.clear();
    }
    
    public TieringPolicyCondition(int TieringPolicyConditionId, int TieringPolicyId, int Type, int Operator, String Value,String Value2)
    {
        // Clears first so that any field the arguments do not cover keeps its unset marker.
        this.clear();

        this.m_TieringPolicyConditionId = TieringPolicyConditionId;
        this.m_TieringPolicyId = TieringPolicyId;
        this.m_Type = Type;
        this.m_Operator = Operator;
        this.m_Value = Value;
        this.m_Value2 = Value2;
    }

    // Adds every non-key column that holds a set value
    private void setNonKeyValues(Hashtable htColsAndValues)
    {
        // Here TIERING_POLICY_ID is a non-key column, so update can change which policy a
        // condition belongs to.
        if(this.m_TieringPolicyId!=Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("TIERING_POLICY_ID"),String.valueOf(this.m_TieringPolicyId));
        if(this.m_Type!=Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("TYPE"),String.valueOf(this.m_Type));
        // Unlike the other int columns, OPERATOR is put into the map as an Integer, not as a
        // String.
        if(this.m_Operator!=Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("OPERATOR"),this.m_Operator);
        // This is a reference comparison with INVALID_STRING_VALUE, so an equal but separate
        // string counts as set.
        if(this.m_Value!=DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("VALUE"),this.m_Value);
        if(this.m_Value2!=DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("VALUE2"),this.m_Value2);
    }
    
    /**
    * Insert new row in table
    *
    * @param con DB connection
    * @return boolean
    * @exception SQLException throws in case of error
    */
    public boolean insert(DBConnection con) throws SQLException
    {
        // Clears the shared member map so that values from an earlier call are not inserted again.
        htColsAndValues.clear();

        // The condition id is required, but TIERING_POLICY_ID is optional here and is left out
        // when unset.
        if(this.m_TieringPolicyConditionId!=Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("TIERING_POLICY_CONDITION_ID"),String.valueOf(this.m_TieringPolicyConditionId));
        else
            throw new SQLException("ERROR: key TIERING_POLICY_CONDITION_ID not found");

        setNonKeyValues(htColsAndValues);

        return DBQueryAssistant.performInsert("T_RES_TIERING_POLICY_CONDITION", con, htColsAndValues);
    }
    
    /**
    * Insert new row in table
    *
    * @param con DB connection
    * @param htinput contains column name and value in hashtable.
    * @return boolean
    * @exception SQLException throws in case of error
    */
    public boolean insert(DBConnection con,Hashtable htinput) throws SQLException
    {
        if(con!=null && htinput != null)
        {
            // Only the condition id is checked; the remaining entries are inserted as given.
            if(htinput.get(getColumnInfo("TIERING_POLICY_CONDITION_ID"))==null)
                throw new SQLException(" ERROR: key TIERING_POLICY_CONDITION_ID not found");

            return DBQueryAssistant.performInsert("T_RES_TIERING_POLICY_CONDITION", con, htinput);
        }
        else
            throw new SQLException("ERROR invalid input");
    }
    
    /**
    * Update a row
    *
    * @param con DB connection
    * @return No. of rows updated
    * @exception SQLException throws in case of error
    */
    public int update(DBConnection con) throws SQLException
    {
        htColsAndValues.clear();
        // Both shared maps are cleared before they are filled again for this update.
        htWhereClause.clear();

        // The key goes only into the where clause, so the condition id itself is never rewritten.
        if(this.m_TieringPolicyConditionId!=Integer.MIN_VALUE)
            htWhereClause.put(getColumnInfo("TIERING_POLICY_CONDITION_ID"),String.valueOf(this.m_TieringPolicyConditionId));
        else
            throw new SQLException("ERROR: key TIERING_POLICY_CONDITION_ID not found");

        setNonKeyValues(htColsAndValues);

        // This cannot be reached after the key check above; it stays as a guard.
        if(htWhereClause.size()==0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");

        return DBQueryAssistant.performUpdate("T_RES_TIERING_POLICY_CONDITION", con, htColsAndValues, htWhereClause);
    }
    
    /**
    * Update a row
    *
    * @param con DB connection
    * @param htinput contains column name and value in hashtable.
    * @return No. of rows updated
    * @exception SQLException throws in case of error
    */
    public int update(DBConnection con, Hashtable htinput) throws SQLException
    {
        if(con!=null && htinput != null)
        {
            htWhereClause.clear();
            if(htinput.get(getColumnInfo("TIERING_POLICY_CONDITION_ID"))==null)
                throw new SQLException(" ERROR: key TIERING_POLICY_CONDITION_ID not found");

            // The key value taken from htinput also stays in the SET list and is written back
            // unchanged.
            htWhereClause.put(getColumnInfo("TIERING_POLICY_CONDITION_ID"),htinput.get(getColumnInfo("TIERING_POLICY_CONDITION_ID")));
            if(htWhereClause.size()==0)
                throw new SQLException("Method does not work as no primary keys are specified for this table");

            return DBQueryAssistant.performUpdate("T_RES_TIERING_POLICY_CONDITION", con, htinput, htWhereClause);
        }			
        else
            throw new SQLException("ERROR invalid input");
    }
    
    /**
    * Delete a row
    *
    * @param con DB connection
    * @return No. of rows deleted
    * @exception SQLException throws in case of error
    */
    public int delete(DBConnection con) throws SQLException
    {
        htWhereClause.clear();

        // Deleting by condition id alone removes at most one row.
        if(this.m_TieringPolicyConditionId!=Integer.MIN_VALUE)
            htWhereClause.put(getColumnInfo("TIERING_POLICY_CONDITION_ID"),String.valueOf(this.m_TieringPolicyConditionId));
        else
            throw new SQLException("ERROR: key TIERING_POLICY_CONDITION_ID not found");

        if(htWhereClause.size()==0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");

        return DBQueryAssistant.performDelete("T_RES_TIERING_POLICY_CONDITION", con, htWhereClause);
    }
    
    /**
    * Delete a row
    *
    * @param con DB connection
    * @param htinput contains column name and value in hashtable.
    * @return No. of rows deleted
    * @exception SQLException throws in case of error
    */
    public int delete(DBConnection con,Hashtable htinput) throws SQLException
    {
        if(con!=null && htinput != null)
        {
            htWhereClause.clear();
            if(htinput.get(getColumnInfo("TIERING_POLICY_CONDITION_ID"))==null)
                throw new SQLException(" ERROR: key TIERING_POLICY_CONDITION_ID not found");

            htWhereClause.put(getColumnInfo("TIERING_POLICY_CONDITION_ID"),htinput.get(getColumnInfo("TIERING_POLICY_CONDITION_ID")));
            if(htWhereClause.size()==0)
                throw new SQLException("Method does not work as no primary keys are specified for this table");

            return DBQueryAssistant.performDelete("T_RES_TIERING_POLICY_CONDITION", con, htWhereClause);
        }			
        else
            throw new SQLException("ERROR invalid input");
    }
 
    /**
     * Retrieves a row.
     *
     * @param con DB connection
     * @return true, if successful.
     * @exception SQLException if SQL related error occurred
     */
    public boolean retrieve(DBConnection con) throws SQLException
    {
        // On success every field is replaced from the matching row.
        htWhereClause.clear();

        if(this.m_TieringPolicyConditionId!=Integer.MIN_VALUE)
            htWhereClause.put(getColumnInfo("TIERING_POLICY_CONDITION_ID"),String.valueOf(this.m_TieringPolicyConditionId));
        else
            throw new SQLException("ERROR: key TIERING_POLICY_CONDITION_ID not found");

        if(htWhereClause.size()==0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");

        DBResultSet DBrs = null;
        boolean res = false;

        try
        {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_TIERING_POLICY_CONDITION", con, htWhereClause, null);

            // With no matching row, false is returned and the fields keep their current values.
            if(DBrs.next())
            {
                setFields(con, DBrs);
                res = true;
            }
        }
        finally
        {
            // The statement is closed on every path, so the result set is never leaked.
            if(DBrs != null)
                DBrs.getStatement().close();
        }

        return res;
    }
    
    /**
     * Retrieves the row whose key is given in htinput.
     *
     * @param con DB connection
     * @param htinput contains column name and value in hashtable.
     * @return TieringPolicyCondition object, or null if no row was found.
     * @exception SQLException if SQL related error occurred
     */
    public static TieringPolicyCondition retrieve(DBConnection con, Hashtable htinput) throws SQLException
    {
        if(con!=null && htinput != null)
        {
            // A local map is used so that the static call never touches an instance's shared
            // state.
            Hashtable htWhereClause = new Hashtable();
            TieringPolicyCondition el = null;
            if(htinput.get(getColumnInfo("TIERING_POLICY_CONDITION_ID"))==null)
                throw new SQLException(" ERROR: key TIERING_POLICY_CONDITION_ID not found");

            htWhereClause.put(getColumnInfo("TIERING_POLICY_CONDITION_ID"),htinput.get(getColumnInfo("TIERING_POLICY_CONDITION_ID")));
            if(htWhereClause.size()==0)
                throw new SQLException("Method does not work as no primary keys are specified for this table");

            DBResultSet DBrs = null;

            try
            {
                DBrs = DBQueryAssistant.performRetrieve("T_RES_TIERING_POLICY_CONDITION", con, htWhereClause, null);

                if(DBrs.next())
                {
                    el = new TieringPolicyCondition();
                    el.setFields(con, DBrs);
                }
            }
            finally
            {
                if(DBrs != null)
                    DBrs.getStatement().close();
            }
            // Null when no row matched.
            return el;
        }
        throw new SQLException("ERROR invalid input");
    }

    /** 
      * Updates the rows matching the where clause.
      *
      * @param htinput Hashtable containing all values to be set.
      * @param htWhereClause Hashtable containing values for where clause.
      * @exception SQLException if SQL related error occurred
      */
    public static int update(DBConnection con,Hashtable htinput, Hashtable htWhereClause) throws SQLException
    {
        // Any where clause the caller gives is used directly; no key is required.
        if(con!=null && htinput != null && htWhereClause != null)
        {
            return DBQueryAssistant.performUpdate("T_RES_TIERING_POLICY_CONDITION",con, htinput, htWhereClause);
        }			
        else
            throw new SQLException("ERROR invalid input");
    }
    
    /** 
      * Deletes the rows matching the where clause.
      *
      * @param htWhereClause Hashtable containing values for where clause.
      * @exception SQLException if SQL related error occurred
      */
    public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
    {
        // No key is required, so this may delete many rows at once.
        if(con!=null &&  htWhereClause != null)
        {
            return DBQueryAssistant.performDelete("T_RES_TIERING_POLICY_CONDITION", con, htWhereClause);
        }			
        else
            throw new SQLException("ERROR invalid input");
    }

    /** 
      * Sets object fields correspond to result set fields
      *
      * @param DBrs DB result set
      * @exception SQLException if SQL related error occurred
      */
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
    {	
        setTieringPolicyConditionId(DBrs.getInt("TIERING_POLICY_CONDITION_ID"));
        setTieringPolicyId(DBrs.getInt("TIERING_POLICY_ID"));
        setType(DBrs.getInt("TYPE"));
        // Read back as an int whether OPERATOR was written as an Integer or as a String.
        setOperator(DBrs.getInt("OPERATOR"));
        setValue(DBrs.getString("VALUE"));
        setValue2(DBrs.getString("VALUE2"));
    }
}
