/*
 * Maps rows of T_PMM_THRESHOLD, keyed by POLICY_ID, COMP_TYPE and THRESH_TYPE, to objects that
 * hold threshold settings. Instance methods turn fields into string values in the inherited
 * htColsAndValues and htWhereClause maps and pass them to DBQueryAssistant. The MIN_VALUE of each
 * numeric type, and DBConstants.INVALID_STRING_VALUE, mean "not set". Variants that take a map
 * read the key values from the caller's map instead of from the fields. A nested cursor reads
 * result rows through setFields, which both retrieve methods also use. Each keyed operation needs
 * all three key columns and throws SQLException before any database call if one is missing.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPmmThresholdTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 *
 *  T_PMM_THRESHOLD
 *      POLICY_ID          INTEGER             x 
 *      COMP_TYPE          SMALLINT            x 
 *      THRESH_TYPE        SMALLINT            x 
 *      THRESH_ID          INTEGER               
 *      NAME_KEY           VARCHAR               
 *      DESC_KEY           VARCHAR               
 *      ORIGIN             SMALLINT              
 *      CONDITION          INTEGER               
 *      ASCENDING          SMALLINT              
 *      ENABLED            SMALLINT              
 *      CRIT_STRESS        DOUBLE                
 *      WARN_STRESS        DOUBLE                
 *      WARN_IDLE          DOUBLE                
 *      CRIT_IDLE          DOUBLE                
 *      EVENT_LEVEL        SMALLINT              
 *      SUPPRESS           SMALLINT              
 *      SUPPRESS_INTVL     INTEGER               
 *                           keyed on POLICY_ID, COMP_TYPE, THRESH_TYPE
 */


public class Threshold
    extends TPmmThresholdTable
{

    /**
     * Cursor over the rows that match a where map and column list; con is kept so each row can be
     * passed to setFields along with it.
     */
    public static class ThresholdCursor
    extends DBCursor
    {
    
        /**
         * One instance shared by every getAttributes call and overwritten with each row read.
         */
        private Threshold element = new Threshold();
        private DBConnection con;

        public ThresholdCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
            throws SQLException
        {
            super("T_PMM_THRESHOLD", con, htWhereClause, columns);
            this.con = con;
        }

        /**
         * Creates a new Threshold per call, so the objects it returns do not change as the cursor
         * advances; it returns null when the inherited result set is null.
         */
        public Threshold getObject()
            throws SQLException
        {
            Threshold el=null;
            if (DBrs != null) {
                el = new Threshold();
                el.setFields(con, DBrs);
            }
            return el;
        }

        /**
         * Returns the shared element refilled from the current row, so references from earlier
         * calls show the latest row; callers keeping rows should use getObject or copy them.
         */
        public Threshold getAttributes()
            throws SQLException
        {
            if (DBrs != null) {
                element.setFields(con, DBrs);
                return element;
            }
            return null;
        }
    }
    
    public static ThresholdCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
        throws SQLException
    {
        return new ThresholdCursor(con, htWhereClause, columns);
    }
    
    public Threshold()
    {
        this.clear();
    }

    /**
     * Fields are cleared first, then all seventeen are assigned. Passing a sentinel marks that
     * field unset; for example, Short.MIN_VALUE for Origin keeps ORIGIN out of later inserts and
     * updates.
     */
    public Threshold(int PolicyId, short CompType, short ThreshType, int ThreshId, String NameKey, String DescKey, short Origin, int Condition, short Ascending, short Enabled, double CritStress, double WarnStress, double WarnIdle, double CritIdle, short EventLevel, short Suppress, int SuppressIntvl)
    {
        this.clear();
        m_PolicyId = PolicyId;
        m_CompType = CompType;
        m_ThreshType = ThreshType;
        m_ThreshId = ThreshId;
        m_NameKey = NameKey;
        m_DescKey = DescKey;
        m_Origin = Origin;
        m_Condition = Condition;
        m_Ascending = Ascending;
        m_Enabled = Enabled;
        m_CritStress = CritStress;
        m_WarnStress = WarnStress;
        m_WarnIdle = WarnIdle;
        m_CritIdle = CritIdle;
        m_EventLevel = EventLevel;
        m_Suppress = Suppress;
        m_SuppressIntvl = SuppressIntvl;
    }

    /**
     * Adds each non-key field that is not at its sentinel, turning numbers into text with
     * String.valueOf. For example, m_Condition = 3 is stored as "3" under CONDITION, while
     * m_Condition = Integer.MIN_VALUE is skipped.
     */
    private void setNonKeyValues(Hashtable  htColsAndValues)
    {
        if (m_ThreshId != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("THRESH_ID"), String.valueOf(m_ThreshId));

        // Strings are compared by reference with the sentinel. A null string that is not the
        // sentinel would make Hashtable.put throw NullPointerException.
        if (m_NameKey != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("NAME_KEY"), m_NameKey);

        if (m_DescKey != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("DESC_KEY"), m_DescKey);

        if (m_Origin != Short.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("ORIGIN"), String.valueOf(m_Origin));

        if (m_Condition != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("CONDITION"), String.valueOf(m_Condition));

        if (m_Ascending != Short.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("ASCENDING"), String.valueOf(m_Ascending));

        if (m_Enabled != Short.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("ENABLED"), String.valueOf(m_Enabled));

        // Double.MIN_VALUE is the smallest positive double (4.9E-324), not the most negative one.
        // So 0.0 and negative stress or idle values are written, and only a field holding exactly
        // 4.9E-324 is left out.
        if (m_CritStress != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("CRIT_STRESS"), String.valueOf(m_CritStress));

        if (m_WarnStress != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("WARN_STRESS"), String.valueOf(m_WarnStress));

        if (m_WarnIdle != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("WARN_IDLE"), String.valueOf(m_WarnIdle));

        if (m_CritIdle != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("CRIT_IDLE"), String.valueOf(m_CritIdle));

        if (m_EventLevel != Short.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("EVENT_LEVEL"), String.valueOf(m_EventLevel));

        if (m_Suppress != Short.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("SUPPRESS"), String.valueOf(m_Suppress));

        if (m_SuppressIntvl != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("SUPPRESS_INTVL"), String.valueOf(m_SuppressIntvl));

    }

    @Override
    public boolean insert(DBConnection con)
        throws SQLException
    {

        // Cleared because the inherited map is reused across calls and would otherwise carry
        // columns from an earlier operation.
        htColsAndValues.clear();

        // Keys are checked and put in a fixed order, and the first missing one ends the insert.
        // For example, with PolicyId 7 and CompType 2 set but ThreshType unset, two entries are
        // put and then SQLException is thrown on THRESH_TYPE; the next call clears those
        // leftovers.
        if (m_PolicyId == Integer.MIN_VALUE) 
            throw new SQLException("ERROR: key POLICY_ID not found");
        htColsAndValues.put(getColumnInfo("POLICY_ID"), String.valueOf(m_PolicyId));
        
        if (m_CompType == Short.MIN_VALUE) 
            throw new SQLException("ERROR: key COMP_TYPE not found");
        htColsAndValues.put(getColumnInfo("COMP_TYPE"), String.valueOf(m_CompType));
        
        if (m_ThreshType == Short.MIN_VALUE) 
            throw new SQLException("ERROR: key THRESH_TYPE not found");
        htColsAndValues.put(getColumnInfo("THRESH_TYPE"), String.valueOf(m_ThreshType));
        


        // Non-key values are added after the three keys, so an insert carries every key column
        // plus whichever optional fields are set.
        setNonKeyValues(htColsAndValues);

       return (DBQueryAssistant.performInsert("T_PMM_THRESHOLD", con, htColsAndValues));
    }
    
    @Override
    public boolean insert(DBConnection con, Hashtable  htinput) 
        throws SQLException
    {

        if ((con == null) || (htinput == null)) 
            throw new SQLException("ERROR invalid input");

        // Presence is tested with Hashtable.get on the getColumnInfo key, and value types are not
        // checked; the caller's map, with any extra columns, is then inserted unchanged.
        if (htinput.get(getColumnInfo("POLICY_ID")) == null) 
            throw new SQLException(" ERROR: key POLICY_ID not found");
        if (htinput.get(getColumnInfo("COMP_TYPE")) == null) 
            throw new SQLException(" ERROR: key COMP_TYPE not found");
        if (htinput.get(getColumnInfo("THRESH_TYPE")) == null) 
            throw new SQLException(" ERROR: key THRESH_TYPE not found");

        return (DBQueryAssistant.performInsert("T_PMM_THRESHOLD", con, htinput));
        
    }


    @Override
    public int update(DBConnection con)
        throws SQLException
    {
        // Keys go only into the where map and non-keys only into the set map, so this update never
        // changes the key columns.
        htColsAndValues.clear();
        htWhereClause.clear();

        if (m_PolicyId == Integer.MIN_VALUE) 
            throw new SQLException("ERROR: key POLICY_ID not found");
        htWhereClause.put(getColumnInfo("POLICY_ID"), String.valueOf(m_PolicyId));
        
        if (m_CompType == Short.MIN_VALUE) 
            throw new SQLException("ERROR: key COMP_TYPE not found");
        htWhereClause.put(getColumnInfo("COMP_TYPE"), String.valueOf(m_CompType));
        
        if (m_ThreshType == Short.MIN_VALUE) 
            throw new SQLException("ERROR: key THRESH_TYPE not found");
        htWhereClause.put(getColumnInfo("THRESH_TYPE"), String.valueOf(m_ThreshType));
        

        setNonKeyValues(htColsAndValues);

 
        // At least one put has run by this point, so this guard does not throw here.
        if (htWhereClause.size() == 0 )
                throw new SQLException("Method does not work as no primary keys are "+
                 "specified for this table");
        // If no non-key field is set, htColsAndValues is empty and is passed on to performUpdate
        // as is.
        return( DBQueryAssistant.performUpdate("T_PMM_THRESHOLD", con, htColsAndValues, htWhereClause));
    }

    
    @Override
    public int update(DBConnection con, Hashtable htinput)
        throws SQLException
    {
        if ((con == null) || (htinput == null)) 
            throw new SQLException("ERROR invalid input");

        // The where map is rebuilt from the three key entries of htinput, which are copied by
        // reference and not converted.
        htWhereClause.clear();
        
        if (htinput.get(getColumnInfo("POLICY_ID")) == null) 
            throw new SQLException(" ERROR: key POLICY_ID not found");
        htWhereClause.put(getColumnInfo("POLICY_ID"), htinput.get(getColumnInfo("POLICY_ID")));
        
        if (htinput.get(getColumnInfo("COMP_TYPE")) == null) 
            throw new SQLException(" ERROR: key COMP_TYPE not found");
        htWhereClause.put(getColumnInfo("COMP_TYPE"), htinput.get(getColumnInfo("COMP_TYPE")));
        
        if (htinput.get(getColumnInfo("THRESH_TYPE")) == null) 
            throw new SQLException(" ERROR: key THRESH_TYPE not found");
        htWhereClause.put(getColumnInfo("THRESH_TYPE"), htinput.get(getColumnInfo("THRESH_TYPE")));
        
        
        if (htWhereClause.size() == 0 )
                throw new SQLException("Method does not work as no primary keys are "+
                 "specified for this table");
      
    
        // htinput itself is the set map, including its key columns, so the key columns are written
        // with the same values they are matched on; any other entries are updated as given.
        return (DBQueryAssistant.performUpdate("T_PMM_THRESHOLD", con, htinput, htWhereClause  ));
   
    }
    
    @Override
    public int delete(DBConnection con)
        throws SQLException
    {
        // Only the three key fields are used; any non-key fields set on the object are ignored by
        // delete.
        htWhereClause.clear();
       
        if (m_PolicyId == Integer.MIN_VALUE) 
            throw new SQLException("ERROR: key POLICY_ID not found");
        htWhereClause.put(getColumnInfo("POLICY_ID"), String.valueOf(m_PolicyId));
        
        if (m_CompType == Short.MIN_VALUE) 
            throw new SQLException("ERROR: key COMP_TYPE not found");
        htWhereClause.put(getColumnInfo("COMP_TYPE"), String.valueOf(m_CompType));
        
        if (m_ThreshType == Short.MIN_VALUE) 
            throw new SQLException("ERROR: key THRESH_TYPE not found");
        htWhereClause.put(getColumnInfo("THRESH_TYPE"), String.valueOf(m_ThreshType));
        

        if (htWhereClause.size() == 0 )
                throw new SQLException("Method does not work as no primary keys are "+
                 "specified for this table");
    
        return(DBQueryAssistant.performDelete("T_PMM_THRESHOLD",con, htWhereClause));
    }
    
    @Override
    public int delete(DBConnection con, Hashtable htinput)
        throws SQLException
    {
        if ((con == null) || (htinput == null)) 
            throw new SQLException("ERROR invalid input");

        // Only the three key entries of htinput are read; every other entry is ignored.
        htWhereClause.clear();
        
        if (htinput.get(getColumnInfo("POLICY_ID")) == null) 
            throw new SQLException(" ERROR: key POLICY_ID not found");
        htWhereClause.put(getColumnInfo("POLICY_ID"), htinput.get(getColumnInfo("POLICY_ID")));
        
        if (htinput.get(getColumnInfo("COMP_TYPE")) == null) 
            throw new SQLException(" ERROR: key COMP_TYPE not found");
        htWhereClause.put(getColumnInfo("COMP_TYPE"), htinput.get(getColumnInfo("COMP_TYPE")));
        
        if (htinput.get(getColumnInfo("THRESH_TYPE")) == null) 
            throw new SQLException(" ERROR: key THRESH_TYPE not found");
        htWhereClause.put(getColumnInfo("THRESH_TYPE"), htinput.get(getColumnInfo("THRESH_TYPE")));
        

        if (htWhereClause.size() == 0 )
                throw new SQLException("Method does not work as no primary keys are "+
                 "specified for this table");

         
        return (DBQueryAssistant.performDelete("T_PMM_THRESHOLD", con, htWhereClause));
    }
    
    @Override
    public boolean retrieve(DBConnection con)
        throws SQLException
    {
        // Requires all three key fields. On a match it fills every field from the row and returns
        // true; when no row is found, the fields are left untouched and it returns false.
        htWhereClause.clear();
       
        if (m_PolicyId == Integer.MIN_VALUE) 
            throw new SQLException("ERROR: key POLICY_ID not found");
        htWhereClause.put(getColumnInfo("POLICY_ID"), String.valueOf(m_PolicyId));
        
        if (m_CompType == Short.MIN_VALUE) 
            throw new SQLException("ERROR: key COMP_TYPE not found");
        htWhereClause.put(getColumnInfo("COMP_TYPE"), String.valueOf(m_CompType));
        
        if (m_ThreshType == Short.MIN_VALUE) 
            throw new SQLException("ERROR: key THRESH_TYPE not found");
        htWhereClause.put(getColumnInfo("THRESH_TYPE"), String.valueOf(m_ThreshType));
        

        if (htWhereClause.size() == 0 )
                throw new SQLException("Method does not work as no primary keys are "+
                 "specified for this table");

        DBResultSet DBrs = null;
        boolean res = false;

        try {
            // A null column list is passed, and setFields then reads all seventeen columns by
            // name.
            DBrs = DBQueryAssistant.performRetrieve("T_PMM_THRESHOLD", con, htWhereClause, null);
    
            // Only the first row of the result is read.
            if (DBrs.next()) {
                setFields(con, DBrs);
                res = true;
            }
        }
        finally {
            // The statement is closed in finally, so it is released even when setFields throws
            // partway through a row.
            if (DBrs != null) DBrs.getStatement().close();
        }
        return res;
    }
    
    /**
     * Uses a local where map, so no instance's inherited maps are touched. It returns null when no
     * row matches the key found in htinput.
     */
    public static Threshold retrieve(DBConnection con, Hashtable htinput)
        throws SQLException
    {
        if ((con == null) || (htinput == null)) 
            throw new SQLException("ERROR invalid input");
            
        Hashtable htWhereClause = new Hashtable();
        Threshold el = null;
      
        if (htinput.get(getColumnInfo("POLICY_ID")) == null) 
            throw new SQLException(" ERROR: key POLICY_ID not found");
        htWhereClause.put(getColumnInfo("POLICY_ID"), htinput.get(getColumnInfo("POLICY_ID")));
        
        if (htinput.get(getColumnInfo("COMP_TYPE")) == null) 
            throw new SQLException(" ERROR: key COMP_TYPE not found");
        htWhereClause.put(getColumnInfo("COMP_TYPE"), htinput.get(getColumnInfo("COMP_TYPE")));
        
        if (htinput.get(getColumnInfo("THRESH_TYPE")) == null) 
            throw new SQLException(" ERROR: key THRESH_TYPE not found");
        htWhereClause.put(getColumnInfo("THRESH_TYPE"), htinput.get(getColumnInfo("THRESH_TYPE")));
        

        if (htWhereClause.size() == 0 )
                throw new SQLException("Method does not work as no primary keys are "+
                 "specified for this table");

        DBResultSet DBrs = null;

        try {
            DBrs = DBQueryAssistant.performRetrieve("T_PMM_THRESHOLD", con, htWhereClause, null);
    
            if (DBrs.next()) {
                el = new Threshold();
                el.setFields(con, DBrs);
            }
        }
        finally {
            if (DBrs != null) DBrs.getStatement().close();
        }
        return el;
    }
    
    /**
     * No key checks are made; the caller's where map is used as given and may match any number of
     * rows.
     */
    public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause)
        throws SQLException
    {
        if ((con == null) || (htinput==null) || (htWhereClause==null) ) 
            throw new SQLException("ERROR invalid input");
   
        return( DBQueryAssistant.performUpdate("T_PMM_THRESHOLD", con, htinput, htWhereClause));
    }

    public static int deletes(DBConnection con, Hashtable htWhereClause)
        throws SQLException
    {
        // An empty but non-null where map is not rejected and is passed to performDelete
        // unchanged.
        if ((con == null) || (htWhereClause==null) ) 
            throw new SQLException("ERROR invalid input");

        return( DBQueryAssistant.performDelete("T_PMM_THRESHOLD",con, htWhereClause));
    }
    
    @Override
    protected void setFields(DBConnection con, DBResultSet DBrs)
        throws SQLException
    {
            // Columns are read in table order, each with the getter for its declared type: INTEGER
            // with getInt, SMALLINT with getShort and DOUBLE with getDouble.
            setPolicyId(DBrs.getInt("POLICY_ID"));
            setCompType(DBrs.getShort("COMP_TYPE"));
            setThreshType(DBrs.getShort("THRESH_TYPE"));
            setThreshId(DBrs.getInt("THRESH_ID"));
            setNameKey(DBrs.getString("NAME_KEY"));
            setDescKey(DBrs.getString("DESC_KEY"));
            setOrigin(DBrs.getShort("ORIGIN"));
            setCondition(DBrs.getInt("CONDITION"));
            setAscending(DBrs.getShort("ASCENDING"));
            setEnabled(DBrs.getShort("ENABLED"));
            setCritStress(DBrs.getDouble("CRIT_STRESS"));
            setWarnStress(DBrs.getDouble("WARN_STRESS"));
            setWarnIdle(DBrs.getDouble("WARN_IDLE"));
            setCritIdle(DBrs.getDouble("CRIT_IDLE"));
            setEventLevel(DBrs.getShort("EVENT_LEVEL"));
            setSuppress(DBrs.getShort("SUPPRESS"));
            setSuppressIntvl(DBrs.getInt("SUPPRESS_INTVL"));
    }
}
