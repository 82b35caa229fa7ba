/*
 * Maps rows of T_VIEW_TEST_CIMOM2SS, a pair of CIMOM URL and subsystem ID strings, to objects and
 * back. Instance methods put the object's fields into the inherited htColsAndValues and
 * htWhereClause maps and hand them to DBQueryAssistant, while the static helpers take maps built
 * by the caller. A nested cursor walks a query result and fills objects through setFields. Insert
 * and the static map-driven update and deletes reach the database. Every keyed path stops at an
 * empty where-map check before any query runs.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TViewTestCimom2ssTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 *
 *  T_VIEW_TEST_CIMOM2SS
 *      CIMOM_URL          VARCHAR
 *      SUBSYSTEM_ID       VARCHAR
 *                           no primary keys: keyed update, delete and retrieve always fail
 */


public class TestCimom2ss
    extends TViewTestCimom2ssTable
{

    /**
     * Cursor over the rows that match a where map and column list; con is kept so that each row
     * can be handed to setFields along with it.
     */
    public static class TestCimom2ssCursor
    extends DBCursor
    {
    
        /**
         * A single instance reused by getAttributes; each call overwrites it with the current row.
         */
        private TestCimom2ss element = new TestCimom2ss();
        private DBConnection con;

        public TestCimom2ssCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
            throws SQLException
        {
            super("T_VIEW_TEST_CIMOM2SS", con, htWhereClause, columns);
            this.con = con;
        }

        /**
         * Builds a fresh object from the current row on every call, so returned objects stay valid
         * after the cursor moves on; it returns null when the inherited result set is null.
         */
        public TestCimom2ss getObject()
            throws SQLException
        {
            TestCimom2ss el=null;
            if (DBrs != null) {
                el = new TestCimom2ss();
                el.setFields(con, DBrs);
            }
            return el;
        }

        /**
         * Returns the same shared element on every call, so a caller that keeps rows must copy
         * them before the next row is read.
         */
        public TestCimom2ss getAttributes()
            throws SQLException
        {
            if (DBrs != null) {
                element.setFields(con, DBrs);
                return element;
            }
            return null;
        }
    }
    
    public static TestCimom2ssCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
        throws SQLException
    {
        return new TestCimom2ssCursor(con, htWhereClause, columns);
    }
    
    public TestCimom2ss()
    {
        this.clear();
    }

    public TestCimom2ss(String CimomUrl, String SubsystemId)
    {
        this.clear();
        m_CimomUrl = CimomUrl;
        m_SubsystemId = SubsystemId;
    }

    /**
     * Adds only fields that are not DBConstants.INVALID_STRING_VALUE. The test is by reference
     * (!=), so an equal but distinct string is still written. Hashtable rejects null values, so a
     * null field that is not the sentinel makes put throw NullPointerException.
     */
    private void setNonKeyValues(Hashtable  htColsAndValues)
    {
        if (m_CimomUrl != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("CIMOM_URL"), m_CimomUrl);

        if (m_SubsystemId != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("SUBSYSTEM_ID"), m_SubsystemId);

    }

    @Override
    public boolean insert(DBConnection con)
        throws SQLException
    {

        // The map is an inherited field reused across calls, so it is cleared first; without this,
        // columns from an earlier call would be inserted as well.
        htColsAndValues.clear();

        setNonKeyValues(htColsAndValues);

       // If both fields are still the sentinel, an empty map is passed on as is.
       return (DBQueryAssistant.performInsert("T_VIEW_TEST_CIMOM2SS", con, htColsAndValues));
    }
    
    @Override
    public boolean insert(DBConnection con, Hashtable  htinput) 
        throws SQLException
    {

        if ((con == null) || (htinput == null)) 
            throw new SQLException("ERROR invalid input");
        // The caller's map is passed through after the null checks alone; no column is required,
        // because the table has no key.
        return (DBQueryAssistant.performInsert("T_VIEW_TEST_CIMOM2SS", con, htinput));
        
    }


    @Override
    public int update(DBConnection con)
        throws SQLException
    {
        htColsAndValues.clear();
        htWhereClause.clear();

        setNonKeyValues(htColsAndValues);

 
        // Nothing is put into htWhereClause after it is cleared, so this test always throws;
        // setNonKeyValues above still runs first and fills htColsAndValues.
        if (htWhereClause.size() == 0 )
                throw new SQLException("Method does not work as no primary keys are "+
                 "specified for this table");
        return( DBQueryAssistant.performUpdate("T_VIEW_TEST_CIMOM2SS", con, htColsAndValues, htWhereClause));
    }

    
    @Override
    public int update(DBConnection con, Hashtable htinput)
        throws SQLException
    {
        if ((con == null) || (htinput == null)) 
            throw new SQLException("ERROR invalid input");

        // The cleared map stays empty, so the exception below fires before htinput is used at all.
        htWhereClause.clear();
        
        
        if (htWhereClause.size() == 0 )
                throw new SQLException("Method does not work as no primary keys are "+
                 "specified for this table");
      
    
        return (DBQueryAssistant.performUpdate("T_VIEW_TEST_CIMOM2SS", con, htinput, htWhereClause  ));
   
    }
    
    @Override
    public int delete(DBConnection con)
        throws SQLException
    {
        htWhereClause.clear();
       
        
        // The where map is left empty here, so performDelete is never reached.
        if (htWhereClause.size() == 0 )
                throw new SQLException("Method does not work as no primary keys are "+
                 "specified for this table");
    
        return(DBQueryAssistant.performDelete("T_VIEW_TEST_CIMOM2SS",con, htWhereClause));
    }
    
    @Override
    public int delete(DBConnection con, Hashtable htinput)
        throws SQLException
    {
        if ((con == null) || (htinput == null)) 
            throw new SQLException("ERROR invalid input");

        htWhereClause.clear();
         
        // htinput is only checked for null; none of its entries are read before this guard throws.
        if (htWhereClause.size() == 0 )
                throw new SQLException("Method does not work as no primary keys are "+
                 "specified for this table");
       
        return (DBQueryAssistant.performDelete("T_VIEW_TEST_CIMOM2SS", con, htWhereClause));
    }
    
    @Override
    public boolean retrieve(DBConnection con)
        throws SQLException
    {
        htWhereClause.clear();
       
        if (htWhereClause.size() == 0 )
                throw new SQLException("Method does not work as no primary keys are "+
                 "specified for this table");

        // Reached only when the where map is non-empty; the statement is closed in finally even if
        // next or setFields throws.
        DBResultSet DBrs = null;
        boolean res = false;

        try {
            DBrs = DBQueryAssistant.performRetrieve("T_VIEW_TEST_CIMOM2SS", con, htWhereClause, null);
    
            if (DBrs.next()) {
                setFields(con, DBrs);
                res = true;
            }
        }
        finally {
            if (DBrs != null) DBrs.getStatement().close();
        }
        return res;
    }
    
    public static TestCimom2ss retrieve(DBConnection con, Hashtable htinput)
        throws SQLException
    {
        if ((con == null) || (htinput == null)) 
            throw new SQLException("ERROR invalid input");
            
        Hashtable htWhereClause = new Hashtable();
        TestCimom2ss el = null;
      
        // The where map is newly created and stays empty, so once con and htinput pass the null
        // check this lookup always throws.
        if (htWhereClause.size() == 0 )
                throw new SQLException("Method does not work as no primary keys are "+
                 "specified for this table");

        DBResultSet DBrs = null;

        try {
            DBrs = DBQueryAssistant.performRetrieve("T_VIEW_TEST_CIMOM2SS", con, htWhereClause, null);
    
            if (DBrs.next()) {
                el = new TestCimom2ss();
                el.setFields(con, DBrs);
            }
        }
        finally {
            if (DBrs != null) DBrs.getStatement().close();
        }
        return el;
    }
    
    /**
     * Applies caller-built set and where maps with no key checks; this method and deletes are the
     * paths that can change rows of this table.
     */
    public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause)
        throws SQLException
    {
        if ((con == null) || (htinput==null) || (htWhereClause==null) ) 
            throw new SQLException("ERROR invalid input");
   
        return( DBQueryAssistant.performUpdate("T_VIEW_TEST_CIMOM2SS", con, htinput, htWhereClause));
    }

    public static int deletes(DBConnection con, Hashtable htWhereClause)
        throws SQLException
    {
        // An empty but non-null where map passes this check and goes to performDelete unchanged.
        if ((con == null) || (htWhereClause==null) ) 
            throw new SQLException("ERROR invalid input");

        return( DBQueryAssistant.performDelete("T_VIEW_TEST_CIMOM2SS",con, htWhereClause));
    }
    
    @Override
    protected void setFields(DBConnection con, DBResultSet DBrs)
        throws SQLException
    {
            // Copies both columns through the setters; the cursor and the instance retrieve both
            // fill objects this way.
            setCimomUrl(DBrs.getString("CIMOM_URL"));
            setSubsystemId(DBrs.getString("SUBSYSTEM_ID"));
    }
}
