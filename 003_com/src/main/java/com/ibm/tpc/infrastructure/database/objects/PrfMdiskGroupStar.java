/*
 * Maps rows of T_PRF_MDISK_GROUP_STAR, keyed by TIME_ID and ELEMENT_ID, to objects holding those
 * keys and two exceed counters, and runs insert, update, delete and retrieve through
 * DBQueryAssistant. Instance methods take the key values from the fields or from a caller's map.
 * They put the keys into the inherited htWhereClause or htColsAndValues after clearing it, and
 * throw an SQLException naming the first missing key, TIME_ID before ELEMENT_ID. setNonKeyValues
 * adds whichever counters are set, and setFields fills an object from the current result row for
 * the retrieves and the cursor. The static update and deletes pass caller-built maps through
 * without key checks.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfMdiskGroupStarTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Implementation class for the table T_PRF_MDISK_GROUP_STAR.
 * TIME_ID and ELEMENT_ID form the primary key.
 */
public class PrfMdiskGroupStar extends TPrfMdiskGroupStarTable
{
    /**
     * Cursor over the rows matching a where clause and column list, both given to DBCursor; it
     * converts the current row DBrs into PrfMdiskGroupStar objects.
     */
    public static class PrfMdiskGroupStarCursor extends DBCursor
    {
        private DBConnection con;
        /**
         * Shared object that getAttributes overwrites on every call.
         */
        private PrfMdiskGroupStar element = new PrfMdiskGroupStar();
        public PrfMdiskGroupStarCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException 
        {
            // calls parent constructor
            super("T_PRF_MDISK_GROUP_STAR",con,htWhereClause,columns);
            this.con = con;
        }
        /**
         * Returns a new object per call, so it stays valid after the cursor advances; null when
         * DBrs is null.
         */
        public PrfMdiskGroupStar getObject() throws SQLException
        {
            PrfMdiskGroupStar el = null;
            if (DBrs != null)
            {
                el = new PrfMdiskGroupStar();
                el.setFields(con,DBrs);
            }
            return el;
        }

        /**
         * Returns the same element each time with new contents, so a result held from an earlier
         * row is overwritten; use getObject to keep rows.
         */
        public PrfMdiskGroupStar getAttributes() throws SQLException
        {
            if (DBrs != null)
            {
                element.setFields(con,DBrs);
                return element;
            }
            else
            {
                return null;
            }
        }
    }
    public static PrfMdiskGroupStarCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException 
    {
        return new PrfMdiskGroupStarCursor(con, htWhereClause,columns);
    }

    public PrfMdiskGroupStar()
    {
        super();
        this.clear();
    }

    /**
     * Constructor for PrfMdiskGroupStar.
     */
    public PrfMdiskGroupStar(
                int TimeId,
                int ElementId,
                int ReadETimeExceed,
                int WriteETimeExceed)
    {
        super();
        this.clear();

        // Assigned after clear(), so these values replace the cleared state; passing
        // Integer.MIN_VALUE makes a field count as unset.
        m_TimeId = TimeId;
    
        m_ElementId = ElementId;
    
        m_ReadETimeExceed = ReadETimeExceed;
    
        m_WriteETimeExceed = WriteETimeExceed;
    
    }

    /**
     * Puts every set non key column value into the given table.
     **/
    private void setNonKeyValues(Hashtable htColsAndValues)
    {
        // Only the two counters are added here; callers put in the keys themselves. An unset
        // counter is left out, and a set one is stored as a decimal string, e.g. ReadETimeExceed 5
        // becomes "5".
        if (m_ReadETimeExceed != Integer.MIN_VALUE)
         htColsAndValues.put(getColumnInfo("READ_E_TIME_EXCEED"),String.valueOf(m_ReadETimeExceed));

        if (m_WriteETimeExceed != Integer.MIN_VALUE)
         htColsAndValues.put(getColumnInfo("WRITE_E_TIME_EXCEED"),String.valueOf(m_WriteETimeExceed));

    }


    /**
    * @see TPrfMdiskGroupStarTable#delete(DBConnection)
    */
    @Override
    public int delete(DBConnection con) throws SQLException 
    
    {            
        // Cleared because the map is an inherited field, so keys from an earlier call would
        // otherwise stay in the condition.
        htWhereClause.clear();

        // A key still at Integer.MIN_VALUE counts as unset; e.g. with TimeId set and ElementId
        // unset, the method throws for ELEMENT_ID without touching the database.
        if (m_TimeId != Integer.MIN_VALUE)
            htWhereClause.put(getColumnInfo("TIME_ID"),
                    String.valueOf(m_TimeId));
        else
            throw new SQLException("ERROR: key TIME_ID not found");

        if (m_ElementId != Integer.MIN_VALUE)
            htWhereClause.put(getColumnInfo("ELEMENT_ID"),
                    String.valueOf(m_ElementId));
        else
            throw new SQLException("ERROR: key ELEMENT_ID not found");

        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");

        return DBQueryAssistant.performDelete("T_PRF_MDISK_GROUP_STAR", con, htWhereClause);

    }

    /**
    * @see TPrfMdiskGroupStarTable#delete(DBConnection,Hashtable)
    */
    @Override
    public int delete(DBConnection con, Hashtable htValues) throws SQLException
    {
        if( (con == null) || (htValues == null ) )
          throw new SQLException("ERROR invalid input");

        // Only the two key entries are copied from htValues and any other columns in it are
        // ignored, so the delete matches on the key pair alone.
        htWhereClause.clear();

        if (htValues.get(getColumnInfo("TIME_ID")) != null)
            htWhereClause.put(getColumnInfo("TIME_ID"),htValues.get(getColumnInfo("TIME_ID")));
        else
            throw new SQLException(" ERROR: key TIME_ID not found");

        if (htValues.get(getColumnInfo("ELEMENT_ID")) != null)
            htWhereClause.put(getColumnInfo("ELEMENT_ID"),htValues.get(getColumnInfo("ELEMENT_ID")));
        else
            throw new SQLException(" ERROR: key ELEMENT_ID not found");

        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");

        return DBQueryAssistant.performDelete("T_PRF_MDISK_GROUP_STAR", con, htWhereClause);
    }

    /**
     * Passes the caller's where clause through with no key check, so it can remove any set of rows
     * the condition matches.
     */
    public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
    {
        if( (con == null) || (htWhereClause == null) )
          throw new SQLException("ERROR invalid input");

        return DBQueryAssistant.performDelete("T_PRF_MDISK_GROUP_STAR", con, htWhereClause);

    }

    /**
    * @see TPrfMdiskGroupStarTable#insert(DBConnection)
    */
    @Override
    public boolean insert(DBConnection con) throws SQLException 
    
    {            
        // Keys go into the same map as the data here because an insert writes them as ordinary
        // columns.
        htColsAndValues.clear();

        if (m_TimeId != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("TIME_ID"),
                    String.valueOf(m_TimeId));
        else
            throw new SQLException("ERROR: key TIME_ID not found");

        if (m_ElementId != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("ELEMENT_ID"),
                    String.valueOf(m_ElementId));
        else
            throw new SQLException("ERROR: key ELEMENT_ID not found");

        // Counters are added after both keys are known to be set; unset ones are omitted from the
        // insert.
        setNonKeyValues(htColsAndValues);

        return DBQueryAssistant.performInsert("T_PRF_MDISK_GROUP_STAR", con, htColsAndValues);
    }

    /**
    * @see TPrfMdiskGroupStarTable#insert(DBConnection,Hashtable)
    */
    @Override
    public boolean insert(DBConnection con, Hashtable htColsAndValues) throws SQLException
    {
        // The parameter shadows the inherited field of the same name, so the field is untouched;
        // the caller's map is checked for both keys and then inserted unchanged, extra entries
        // included.
        if( (con == null) || (htColsAndValues == null ) )
          throw new SQLException("ERROR invalid input");

        if (htColsAndValues.get(getColumnInfo("TIME_ID")) == null)
            throw new SQLException(" ERROR: key TIME_ID not found");

        if (htColsAndValues.get(getColumnInfo("ELEMENT_ID")) == null)
            throw new SQLException(" ERROR: key ELEMENT_ID not found");

        return DBQueryAssistant.performInsert("T_PRF_MDISK_GROUP_STAR", con, htColsAndValues);

    }

    /**
    * @see TPrfMdiskGroupStarTable#retrieve(DBConnection)
    */
    @Override
    public boolean retrieve(DBConnection con) throws SQLException 
    
    {            
        htWhereClause.clear();

        if (m_TimeId != Integer.MIN_VALUE)
            htWhereClause.put(getColumnInfo("TIME_ID"),
                    String.valueOf(m_TimeId));
        else
            throw new SQLException("ERROR: key TIME_ID not found");

        if (m_ElementId != Integer.MIN_VALUE)
            htWhereClause.put(getColumnInfo("ELEMENT_ID"),
                    String.valueOf(m_ElementId));
        else
            throw new SQLException("ERROR: key ELEMENT_ID not found");

        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");

        DBResultSet DBrs = null;

        boolean res = false;

        // Fills this object from the first matching row and returns true; when no row matches,
        // setFields is not called and it returns false. The finally block closes the statement
        // even if reading fails.
        try
        {
            DBrs = DBQueryAssistant.performRetrieve("T_PRF_MDISK_GROUP_STAR", con, htWhereClause, null);

            if (DBrs.next())
            {
                setFields(con, DBrs);
                res = true;
            }

        }
        finally
        {
            if (DBrs != null)
                DBrs.getStatement().close();
        }
        return res;

    }

    public static PrfMdiskGroupStar retrieve(DBConnection con, Hashtable htinput) throws SQLException
    {
        if( (con == null) || (htinput == null ) )
          throw new SQLException("ERROR invalid input");

        // A local where clause keeps this static method free of instance state; only the key
        // entries of htinput are used.
        Hashtable htWhereClause = new Hashtable();

        PrfMdiskGroupStar el = null;

        if (htinput.get(getColumnInfo("TIME_ID")) != null)
            htWhereClause.put(getColumnInfo("TIME_ID"),htinput.get(getColumnInfo("TIME_ID")));
        else
            throw new SQLException(" ERROR: key TIME_ID not found");

        if (htinput.get(getColumnInfo("ELEMENT_ID")) != null)
            htWhereClause.put(getColumnInfo("ELEMENT_ID"),htinput.get(getColumnInfo("ELEMENT_ID")));
        else
            throw new SQLException(" ERROR: key ELEMENT_ID not found");

        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");

        DBResultSet DBrs = null;

        try
        {
            DBrs = DBQueryAssistant.performRetrieve("T_PRF_MDISK_GROUP_STAR", con, htWhereClause, null);

            if (DBrs.next())
            {
                el = new PrfMdiskGroupStar();

                el.setFields(con,DBrs);
            }

        }
        finally
        {
            if (DBrs != null)
                DBrs.getStatement().close();
        }

        // Null when no row matched the key pair.
        return el;
    }

    /**
    * @see TPrfMdiskGroupStarTable#setFields(DBConnection,DBResultSet)
    */ 
    @Override
    protected void setFields(DBConnection con, DBResultSet DBrs)
                       throws SQLException
    {
        // All four columns are read, so the key fields are also overwritten with the row's values.
        setTimeId(DBrs.getInt("TIME_ID"));

        setElementId(DBrs.getInt("ELEMENT_ID"));

        setReadETimeExceed(DBrs.getInt("READ_E_TIME_EXCEED"));

        setWriteETimeExceed(DBrs.getInt("WRITE_E_TIME_EXCEED"));

    }

    /**
    * @see TPrfMdiskGroupStarTable#update(DBConnection)
    */
    @Override
    public int update(DBConnection con) throws SQLException
    {
        // Both maps are cleared; keys go only into the where clause and htColsAndValues gets only
        // the counters from setNonKeyValues, so this update never rewrites the key columns.
        htColsAndValues.clear();

        htWhereClause.clear();

        if (m_TimeId != Integer.MIN_VALUE)
            htWhereClause.put(getColumnInfo("TIME_ID"),
                    String.valueOf(m_TimeId));
        else
            throw new SQLException("ERROR: key TIME_ID not found");

        if (m_ElementId != Integer.MIN_VALUE)
            htWhereClause.put(getColumnInfo("ELEMENT_ID"),
                    String.valueOf(m_ElementId));
        else
            throw new SQLException("ERROR: key ELEMENT_ID not found");

        setNonKeyValues(htColsAndValues);


        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");


        return DBQueryAssistant.performUpdate("T_PRF_MDISK_GROUP_STAR", con, htColsAndValues, htWhereClause);
    }

    /**
    * @see TPrfMdiskGroupStarTable#update(DBConnection,Hashtable)
    */
    @Override
    public int update(DBConnection con, Hashtable htColsAndValues) throws SQLException
    {
        // The parameter shadows the inherited field; the key entries stay in the map passed as
        // values, so the update also writes the keys with the same values it matches on.
        if( (con == null) || (htColsAndValues == null ) )
          throw new SQLException("ERROR invalid input");

        htWhereClause.clear();

        if (htColsAndValues.get(getColumnInfo("TIME_ID")) != null)
            htWhereClause.put(getColumnInfo("TIME_ID"),htColsAndValues.get(getColumnInfo("TIME_ID")));
        else
            throw new SQLException(" ERROR: key TIME_ID not found");

        if (htColsAndValues.get(getColumnInfo("ELEMENT_ID")) != null)
            htWhereClause.put(getColumnInfo("ELEMENT_ID"),htColsAndValues.get(getColumnInfo("ELEMENT_ID")));
        else
            throw new SQLException(" ERROR: key ELEMENT_ID not found");

        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");

        return DBQueryAssistant.performUpdate("T_PRF_MDISK_GROUP_STAR", con, htColsAndValues, htWhereClause);

    }

    /**
     * Passes both caller maps straight to performUpdate, letting the condition use any columns
     * rather than the key pair.
     */
    public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException
    {
        if( (con == null) || (htinput == null ) || (htWhereClause == null) )
          throw new SQLException("ERROR invalid input");

        return DBQueryAssistant.performUpdate("T_PRF_MDISK_GROUP_STAR", con, htinput, htWhereClause);

    }

}
