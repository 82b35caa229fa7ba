/*
 * Maps rows of T_RES_SWITCH_BLADE_TYPE to objects, using TYPE_NAME as the lookup key and
 * SWITCH_BLADE_TYPE_ID as the only non-key column written. The instance methods check the key
 * field against DBConstants.INVALID_STRING_VALUE, build column maps from the fields, and pass them
 * to DBQueryAssistant. The Hashtable overloads take the caller's map and only require a TYPE_NAME
 * entry. Each instance operation clears the inherited htColsAndValues and htWhereClause maps it
 * uses before refilling them. Cursors and both retrieve methods turn result rows into objects
 * through setFields.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResSwitchBladeTypeTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class SwitchBladeType extends TResSwitchBladeTypeTable {

    /**
     * Walks the rows of the table that match a where clause, limited to the given columns. The
     * connection is kept so each row can be turned into an object through setFields.
     */
    public static class SwitchBladeTypeCursor extends DBCursor 
    {
    
       /**
        * A single reusable instance that getAttributes hands out. It is overwritten with each row.
        */
       private SwitchBladeType element = new SwitchBladeType();
       private DBConnection con;

       public SwitchBladeTypeCursor( DBConnection con, 
                              Hashtable htWhereClause, Vector columns )
               throws SQLException 
       {
               
            super("T_RES_SWITCH_BLADE_TYPE", con, htWhereClause, columns);
            this.con = con;
       }
        
    /**
     * Builds a new object from the current row on every call, so each result is independent.
     * Returns null when the cursor has no result set.
     */
    public SwitchBladeType getObject() throws SQLException 
    {

        SwitchBladeType el = null;
        if (DBrs != null)
        { 
           el = new SwitchBladeType();
           el.setFields(con, DBrs);
        }
        return el;
    }
    /**
     * Returns the same shared element each time, so references kept from earlier rows will show
     * the newest row's values.
     */
    public SwitchBladeType getAttributes() throws SQLException 
    {
        if (DBrs!=null) 
        {
            element.setFields(con, DBrs);
            return element;
        }
        return null;
    }
    }
    /**
     * Static entry point for walking rows. It passes its arguments unchanged to the cursor
     * constructor.
     */
    public static SwitchBladeTypeCursor getCursor(
        DBConnection con,
        Hashtable htWhereClause,
        Vector columns)
    throws SQLException
    {
        return new SwitchBladeTypeCursor(con, htWhereClause, columns);
    }
    
    public SwitchBladeType() 
    {
        clear();
    }

    /**
     * clear runs first so that inherited state not set here starts from its reset values.
     */
    public SwitchBladeType(short SwitchBladeTypeId,
                           String TypeName) 
    {
        clear();
        m_SwitchBladeTypeId = SwitchBladeTypeId;
        m_TypeName = TypeName;
    }

    /**
     * An id of 3 adds SWITCH_BLADE_TYPE_ID -> "3". An id of -32768 adds nothing, so an insert map
     * then holds only TYPE_NAME.
     */
    private void setNonKeyValues (Hashtable htColsAndValues) 
    {
        //special attention to integer columns
        if ( m_SwitchBladeTypeId != -32768 ) 
                htColsAndValues.put(
         getColumnInfo("SWITCH_BLADE_TYPE_ID"), 
         String.valueOf(m_SwitchBladeTypeId));
    }

    @Override
    public boolean insert( DBConnection con )
        throws SQLException
    {
        // The map is an inherited field shared across calls, so it is emptied to keep earlier
        // columns out of this insert.
        htColsAndValues.clear();

        //For String types
        if(m_TypeName == DBConstants.INVALID_STRING_VALUE )
            throw new SQLException("ERROR: key TYPE_NAME not found");
        // TYPE_NAME is stored as the String itself, while the short id is turned into text in
        // setNonKeyValues.
        htColsAndValues.put(getColumnInfo("TYPE_NAME"), m_TypeName);

        setNonKeyValues(htColsAndValues);
        return DBQueryAssistant.performInsert(
                "T_RES_SWITCH_BLADE_TYPE", con, htColsAndValues);
    }

    /**
     * Inserts the caller's map as given. Only a TYPE_NAME entry is required; other entries pass
     * through unchecked.
     */
    @Override
    public boolean insert(DBConnection con, Hashtable htinput)
        throws SQLException 
    {
        if (!(con != null && htinput != null))
            throw new SQLException("ERROR invalid input");

        if(htinput.get(getColumnInfo("TYPE_NAME")) == null)
            throw new SQLException(" ERROR: key TYPE_NAME not found");
        return DBQueryAssistant.performInsert(
                "T_RES_SWITCH_BLADE_TYPE", con, htinput);
    }
    
    @Override
    public int update( DBConnection con ) 
        throws SQLException 
    {
        // Both shared maps are reset because the SET values and the where clause are built
        // separately.
        htColsAndValues.clear();
        htWhereClause.clear();

        // For String types
        if(m_TypeName == DBConstants.INVALID_STRING_VALUE )
            throw new SQLException("ERROR: key TYPE_NAME not found");

        // The name goes only into the where map, so this update can change the id of the type with
        // that name but never the name itself.
        htWhereClause.put(getColumnInfo("TYPE_NAME"), m_TypeName);

        setNonKeyValues(htColsAndValues);
        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");


        return DBQueryAssistant.performUpdate(
                    "T_RES_SWITCH_BLADE_TYPE",
               con, htColsAndValues, htWhereClause);
    }

    /**
     * The caller's map becomes the SET values, including its TYPE_NAME entry. That same name value
     * is also copied into the where map to pick the row.
     */
    @Override
    public int update( DBConnection con, Hashtable htinput ) 
        throws SQLException 
    {
        if (!(con != null && htinput != null))
             throw new SQLException("ERROR invalid input");

        htWhereClause.clear();
        if(htinput.get(getColumnInfo("TYPE_NAME")) == null)
            throw new SQLException(" ERROR: key TYPE_NAME not found");

        htWhereClause.put(getColumnInfo("TYPE_NAME"),
            htinput.get(getColumnInfo("TYPE_NAME")));
        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");

        return DBQueryAssistant.performUpdate(
                "T_RES_SWITCH_BLADE_TYPE",
                con, htinput, htWhereClause);
    }
    
    /**
     * Deletes the row whose TYPE_NAME equals this object's name. The id field plays no part in
     * choosing the row.
     */
    @Override
    public int delete( DBConnection con )
        throws SQLException 
    {
        htWhereClause.clear();

        // For String types
        if(m_TypeName == DBConstants.INVALID_STRING_VALUE )
            throw new SQLException("ERROR: key TYPE_NAME not found");

        htWhereClause.put(getColumnInfo("TYPE_NAME"), m_TypeName);

        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");

        return DBQueryAssistant.performDelete(
            "T_RES_SWITCH_BLADE_TYPE", con, htWhereClause);
    }

    /**
     * Only the TYPE_NAME entry of htinput is used to build the where clause. Any other entries are
     * ignored.
     */
    @Override
    public int delete( DBConnection con, Hashtable htinput )
        throws SQLException 
    {
        if (!(con != null && htinput != null))
            throw new SQLException("ERROR invalid input");

        htWhereClause.clear();
        if(htinput.get(getColumnInfo("TYPE_NAME")) == null)
            throw new SQLException(" ERROR: key TYPE_NAME not found");

        htWhereClause.put(getColumnInfo("TYPE_NAME"),
            htinput.get(getColumnInfo("TYPE_NAME")));

        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");

        return DBQueryAssistant.performDelete(
                "T_RES_SWITCH_BLADE_TYPE", con, htWhereClause);
    }

    /**
     * Fills this object from the first row with a matching name and returns true. When no row
     * matches it returns false and leaves the fields unchanged.
     */
    @Override
    public boolean retrieve( DBConnection con )
        throws SQLException 
    {
        htWhereClause.clear();
        //For String types
        if(m_TypeName == DBConstants.INVALID_STRING_VALUE )
            throw new SQLException("ERROR: key TYPE_NAME not found");

        htWhereClause.put(getColumnInfo("TYPE_NAME"), m_TypeName);
        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");

        DBResultSet DBrs = null;
        boolean res = false;
        try 
        {
            DBrs = DBQueryAssistant.performRetrieve(
                    "T_RES_SWITCH_BLADE_TYPE",
                con, htWhereClause, null);

            // Only the first row is read; any further rows with the same name are not examined.
            if ( DBrs.next()) 
            {
                setFields(con, DBrs);
                res = true;
            }
        } finally 
        {
            // Runs even when next or setFields throws, so the statement is always closed once
            // performRetrieve has returned a result set.
            if (DBrs != null)
                DBrs.getStatement().close();
        }
        return res;
    }
    
    /**
     * Static variant that uses a fresh local where map rather than the shared instance maps. It
     * returns a new object, or null when no row matches.
     */
    public static SwitchBladeType retrieve( DBConnection con, Hashtable htinput )
        throws SQLException 
    {
        if (!(con != null && htinput != null))
            throw new SQLException("ERROR invalid input");
        Hashtable htWhereClause = new Hashtable();
        SwitchBladeType el = null;

        if(htinput.get(getColumnInfo("TYPE_NAME")) == null)
            throw new SQLException(" ERROR: key TYPE_NAME not found");

        htWhereClause.put(getColumnInfo("TYPE_NAME"),
            htinput.get(getColumnInfo("TYPE_NAME")));

        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");

        DBResultSet DBrs = null;

        try 
        {
            DBrs = DBQueryAssistant.performRetrieve( 
                  "T_RES_SWITCH_BLADE_TYPE", con, htWhereClause, null);
            if ( DBrs.next())
            {
                el = new SwitchBladeType();
                el.setFields(con, DBrs);
            }
        } finally 
        {
            if (DBrs != null)
               DBrs.getStatement().close();
        }
        return el;
    }
    
    /**
     * Passes both maps through after only null tests, so the where map may use any columns and may
     * match many rows.
     */
    public static int update( DBConnection con, Hashtable htinput, 
            Hashtable htWhereClause  )
            throws SQLException 
    {
        if (!(con != null && htinput != null && htWhereClause != null))
            throw new SQLException("ERROR invalid input");
        else
            return DBQueryAssistant.performUpdate(
                   "T_RES_SWITCH_BLADE_TYPE", con, 
                   htinput, htWhereClause);
    }

    /**
     * Bulk delete by any where map the caller supplies. Unlike delete, it does not require
     * TYPE_NAME to be present.
     */
    public static int deletes( DBConnection con, Hashtable htWhereClause )
        throws SQLException 
    {
        if (!(con != null && htWhereClause != null))
           throw new SQLException("ERROR invalid input");
        else
           return DBQueryAssistant.performDelete(
               "T_RES_SWITCH_BLADE_TYPE", con, htWhereClause);
    }    

    /**
     * Reads both columns by name from the current row. The id is read with getShort to match the
     * short field and its -32768 unset marker.
     */
    @Override
    protected void setFields( DBConnection con, DBResultSet DBrs ) 
        throws SQLException 
    {
        setSwitchBladeTypeId(DBrs.getShort("SWITCH_BLADE_TYPE_ID"));
        setTypeName(DBrs.getString("TYPE_NAME"));
    }
 }
