package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TViewSwitch2fabricTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Row object for T_VIEW_SWITCH2FABRIC. A field holding Integer.MIN_VALUE counts as unset and is
 * left out of inserts.
 */
public class Switch2fabric extends  TViewSwitch2fabricTable{

    /**
     * Cursor over matching rows. It hands out each row either as a fresh object or as one shared,
     * reused object.
     */
    public static class Switch2fabricCursor extends DBCursor
    {
        /**
         * One shared instance that getAttributes refills on every call. A reference taken earlier
         * changes when the cursor moves on.
         */
        private Switch2fabric element = new Switch2fabric();
        private DBConnection con;
        public Switch2fabricCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
        {
            super("T_VIEW_SWITCH2FABRIC",con,htWhereClause,columns);
            this.con=con;
        }
        /**
         * Builds a new object for the current row, so callers can keep it after the cursor
         * advances. Returns null when there is no result set.
         */
        public Switch2fabric getObject() throws SQLException{
            Switch2fabric el = null;
            if (DBrs != null)
            {
                el = new Switch2fabric();
                el.setFields(con,DBrs);
            }
            return el;
        }
        /**
         * Overwrites the shared element with the current row and returns it. Copy what you need
         * before reading the next row. Returns null when there is no result set.
         */
        public Switch2fabric getAttributes() throws SQLException
        {
            if (DBrs != null)
            {
                element.setFields(con,DBrs);
                return element;
            }
            else
                return null;
        }
    }
/**
 * cursor over the rows of T_VIEW_SWITCH2FABRIC matching the where clause
 * @param con database connection
 * @param htWhereClause criteria, key - column name and value - column value
 * @param columns columns to select
 * @return Switch2fabricCursor
 */
    public static Switch2fabricCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException{
        return new Switch2fabricCursor(con,htWhereClause,columns);
    }
    
    
/**
 * Constructor - clear all values i.e . set values to constants defined in DBConstants
 */
    public Switch2fabric()
    {
        // Resets every field to its unset sentinel, so nothing from a default state reaches
        // setNonKeyValues.
        clear();
    }

/**
 * Constructor - initialize column values
 * @see #setSwitchId(int)
 * @see #setFabricId(int)
 * @see com.ibm.tpc.infrastructure.database.DBConstants
 */
    public Switch2fabric(
        int SwitchId,int FabricId)
    {
        // clear() runs first so any field not assigned below stays at its sentinel.
        clear();
        m_SwitchId=SwitchId;
        m_FabricId=FabricId;
    }
/**
 * set values other than primary keys(non-key values) from the one which are set in the object into the hashtable.
 * @param htColsAndValues hashtable to be populated with all non-key values set in the object.
 */    
    private void setNonKeyValues(Hashtable htColsAndValues)
    {
        // Integer.MIN_VALUE marks an unset column. Such a column is omitted from the map, so the
        // database never receives that sentinel as data.
        if (m_SwitchId != Integer.MIN_VALUE)
            htColsAndValues.put(this.getColumnInfo("SWITCH_ID"),String.valueOf(m_SwitchId));
        if (m_FabricId != Integer.MIN_VALUE)
            htColsAndValues.put(this.getColumnInfo("FABRIC_ID"),String.valueOf(m_FabricId));
    }
    
/**
 * Inserts the values set in the object as a row in T_VIEW_SWITCH2FABRIC table in the database.
 * @param con database connection
 * @return result of the insert, throws SQLException on failure.
 * @exception java.sql.SQLException
 */
    public boolean insert(DBConnection con) throws SQLException
    {
        // The map is an inherited member reused across calls. It is cleared so columns from an
        // earlier call are not sent again. If no field is set, an empty map is passed on.
        htColsAndValues.clear();
        this.setNonKeyValues(htColsAndValues);
        return DBQueryAssistant.performInsert("T_VIEW_SWITCH2FABRIC",con,htColsAndValues);
    }

/**
 * Inserts a row in T_VIEW_SWITCH2FABRIC table in the database. The value for each column is taken as a key-value pair
 * from the hashtable
 * @param con database connection
 * @param htinput key - contains column name and value is the column value
 * @return result of the insert, throws SQLException on failure.
 * @exception java.sql.SQLException
 */
    public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
    {
        // Null checks come before the query helper is called, so bad input fails as an
        // SQLException.
        if(con==null || htinput == null){
            throw new SQLException("ERROR invalid input");
        }
        return DBQueryAssistant.performInsert("T_VIEW_SWITCH2FABRIC",con,htinput);
    }
    
/**
 * Not supported: T_VIEW_SWITCH2FABRIC has no primary keys, so this always throws SQLException.
 * @param con database connection
 * @exception java.sql.SQLException
 */
    public int update(DBConnection con) throws SQLException
    {
        // The where clause is cleared and never filled, because the table has no key columns. The
        // size check below therefore always throws before any update runs.
        htColsAndValues.clear();
        htWhereClause.clear();
        this.setNonKeyValues(htColsAndValues);
        
        if(htWhereClause.size()==0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        
        return DBQueryAssistant.performUpdate("T_VIEW_SWITCH2FABRIC",con,htColsAndValues,htWhereClause);
    }    

/**
 * Not supported: T_VIEW_SWITCH2FABRIC has no primary keys, so this always throws SQLException.
 * @param con database connection
 * @param htinput key - contains column name and value is the column value
 * @exception java.sql.SQLException
 */
    public int update(DBConnection con, Hashtable htinput) throws SQLException
    {
        if(con==null || htinput == null){
            throw new SQLException("ERROR invalid input");
        }
        // Nothing adds to the where clause after this, so the check below always throws and
        // htinput goes unused.
        htWhereClause.clear();
        if(htWhereClause.size()==0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        
        return DBQueryAssistant.performUpdate("T_VIEW_SWITCH2FABRIC",con,htinput,htWhereClause);
    }    

/**
 * Not supported: T_VIEW_SWITCH2FABRIC has no primary keys, so this always throws SQLException.
 * @param con database connection
 * @exception java.sql.SQLException
 */
    public int delete(DBConnection con) throws SQLException
    {
        // The where clause is always empty here, so this method throws before any delete is
        // attempted.
        htWhereClause.clear();
        if(htWhereClause.size()==0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        
        return DBQueryAssistant.performDelete("T_VIEW_SWITCH2FABRIC",con,htWhereClause);
    }    

/**
 * Not supported: T_VIEW_SWITCH2FABRIC has no primary keys, so this always throws SQLException.
 * @param con database connection
 * @param htinput key - contains column name and value is the column value
 * @exception java.sql.SQLException
 */
    public int delete(DBConnection con, Hashtable htinput) throws SQLException
    {
        if(con==null || htinput == null){
            throw new SQLException("ERROR invalid input");
        }
        // Same as delete(con): the where clause stays empty and the method always throws after the
        // null checks.
        htWhereClause.clear();

        if(htWhereClause.size()==0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        
        return DBQueryAssistant.performDelete("T_VIEW_SWITCH2FABRIC",con,htWhereClause);
    }    
/**
 * Not supported: T_VIEW_SWITCH2FABRIC has no primary keys, so this always throws SQLException.
 * @param con database connection
 * @exception java.sql.SQLException
 */
        public boolean retrieve(DBConnection con) throws SQLException
        {
            // The where clause stays empty, so this throws and the retrieve below is never
            // reached.
            htWhereClause.clear();
            if(htWhereClause.size()==0)
                throw new SQLException("Method does not work as no primary keys are specified for this table");
        
            DBResultSet DBrs=null;
            boolean res=false;
            try{
                DBrs = DBQueryAssistant.performRetrieve("T_VIEW_SWITCH2FABRIC",con,htWhereClause,null);
                if (DBrs.next())
                {
                    this.setFields(con,DBrs);
                    res=true;
                }
            }finally{
                // DBrs stays null if performRetrieve throws. The guard avoids a
                // NullPointerException in finally, which would hide the original error. The
                // statement is closed, not just the result set.
                if(DBrs!=null)
                    DBrs.getStatement().close();
            }
            return res;
        }
/**
 * Not supported: T_VIEW_SWITCH2FABRIC has no primary keys, so this always throws SQLException.
 * @param con database connection
 * @param htinput key - contains column name and value is the column value
 * @exception java.sql.SQLException
 */
    public static Switch2fabric retrieve(DBConnection con, Hashtable htinput) throws SQLException
    {
        if(con==null || htinput == null){
            throw new SQLException("ERROR invalid input");
        }
        // This is a fresh local map that htinput never fills, so the size check always throws.
        Hashtable htWhereClause = new Hashtable();
        Switch2fabric el=null;
        if(htWhereClause.size()==0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        DBResultSet DBrs=null;

        try{
            DBrs = DBQueryAssistant.performRetrieve("T_VIEW_SWITCH2FABRIC",con,htWhereClause,null);
        
            if (DBrs.next())
            {
                el = new Switch2fabric();
                el.setFields(con,DBrs);
            }
        }finally{
            if (DBrs != null)
                DBrs.getStatement().close();
        }
        return el;
        
    }

/**
* Update rows in T_VIEW_SWITCH2FABRIC table w.r.t the key-value pairs in the 
 * hashtables - keys are column names.
 * @param con database connection
 * @param htinput contains new values for columns. Key - contains column name and value is the column value
 * @param htWhereClause contains criteria. Key - contains column name and value is the column value pair
 * @return number of rows updated, throws SQLException on failure.
 * @exception java.sql.SQLException
 */
    public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException
    {
        // Both maps must be non-null. Their contents are passed to the helper without being
        // checked.
        if(con==null || htinput == null || htWhereClause == null){
            throw new SQLException("ERROR invalid input");
        }
        return DBQueryAssistant.performUpdate("T_VIEW_SWITCH2FABRIC",con,htinput,htWhereClause);
    }    

/**
 * Delete row(s) from T_VIEW_SWITCH2FABRIC as per value of the key-value pair of the hashtable.
 * @param con database connection
 * @param htWhereClause key - contains column name and value is the column value
 * @return number of rows deleted, throws SQLException on failure.
 * @exception java.sql.SQLException
 */
    public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
    {
        // Only the null check is done here. What an empty where clause deletes depends on
        // performDelete.
        if(con==null || htWhereClause == null){
            throw new SQLException("ERROR invalid input");
        }

        return DBQueryAssistant.performDelete("T_VIEW_SWITCH2FABRIC",con,htWhereClause);
    }    
    
    /**
     * Populates the fields of this object from the current row of the result set.
     */
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
    {
    // Reads the columns by name, so the order of the select list does not matter.
    setSwitchId(DBrs.getInt("SWITCH_ID"));
    setFabricId(DBrs.getInt("FABRIC_ID"));
    }
    
}
