/*
 * Stores and reads T_PRF_X_SWITCH rows, keyed by REC_ID and TYPE, as objects of this class,
 * sending every insert, update, delete and retrieve through DBQueryAssistant. Instance methods
 * take their values from the object's fields and skip any field still at its sentinel
 * (Integer.MIN_VALUE, Short.MIN_VALUE or Double.MIN_VALUE). The Hashtable overloads pass the
 * caller's column-to-value map straight on. setFields turns a result row back into an object for
 * both retrieve and the nested cursor. The inherited htColsAndValues and htWhereClause maps are
 * shared per instance and are rebuilt on each call, so one instance cannot safely run two
 * operations at the same time.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfXSwitchTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * API to call Java methods on the table T_PRF_X_SWITCH.
 * 
 * Each row is keyed by REC_ID and TYPE and holds the values
 * MIN, MAX, IDLE and STRESS.
 */
public class XSwitch extends TPrfXSwitchTable
{
    /**
     * Cursor over the matching rows of T_PRF_X_SWITCH
     */
    public static class XSwitchCursor extends DBCursor
    {
        
        /**
         * Single object handed out by every getAttributes call; its fields are overwritten with
         * each new row read.
         */
        private XSwitch element = new XSwitch();
        /**
         * Held so getObject and getAttributes can pass it to setFields.
         */
        private DBConnection con;
        
        public XSwitchCursor(DBConnection con, Hashtable htWhereClause, Vector columns) 
           throws SQLException
        {
            super("T_PRF_X_SWITCH", con, htWhereClause, columns);
            this.con = con;
        }
        
        /**
         * Allocates a new XSwitch for the current row, so the caller may keep it across cursor
         * moves; gives null when DBrs is null.
         */
        public XSwitch getObject() throws SQLException
        {
            XSwitch el = null;
            if ( DBrs != null )
            {
                el = new XSwitch();
                el.setFields(con, DBrs);
            }
            return el;
        }

        /**
         * Returns the shared element refilled from the current row, avoiding one allocation per
         * row; null when DBrs is null.
         */
        public XSwitch getAttributes() throws SQLException
        {
            if ( DBrs != null )
            {
                this.element.setFields(con, DBrs);
                return element;
            }
            return null;
        }
        
    }

    /**
     * Opens a cursor over the T_PRF_X_SWITCH rows that match htWhereClause, limited to the given
     * columns.
     */
    public static XSwitchCursor getCursor(DBConnection con,
                                                    Hashtable htWhereClause,
                                                     Vector columns) 
        throws SQLException
    {
        return new XSwitchCursor(con, htWhereClause, columns);
    }
        
    /**
     * Empty constructor. Sets all fields to empty values
     */
    public XSwitch()
    { 
        super();
        clear();
    }

    /**
     * Constructor.
     * 
     * @param RecId the Id to identify the record
     * @param Type the record type
     * @param Min the MIN value
     * @param Max the MAX value
     * @param Idle the IDLE value
     * @param Stress the STRESS value
     */
    public XSwitch(
      int RecId,
      short Type,
      double Min,
      double Max,
      double Idle,
      double Stress)
    { 
        super();
        // Resets the fields first; since all six are then assigned, a caller marks a value column
        // as unset by passing Double.MIN_VALUE for it.
        clear();
        m_RecId = RecId;
        m_Type = Type;
        m_Min = Min;
        m_Max = Max;
        m_Idle = Idle;
        m_Stress = Stress;

    }
    
    /**
     * Copies the value columns into the map as strings, omitting any that equal Double.MIN_VALUE.
     * With m_Idle = 0.0 and m_Stress = Double.MIN_VALUE, IDLE -> "0.0" is added and STRESS is left
     * out, so a zero is still written.
     */
    private void setNonKeyValues(Hashtable htColsAndValues)
    {
        // Double.MIN_VALUE marks a field that was not set
        if( m_Min != java.lang.Double.MIN_VALUE )
            htColsAndValues.put(getColumnInfo("MIN"), 
                  String.valueOf(m_Min));
        if( m_Max != java.lang.Double.MIN_VALUE )
            htColsAndValues.put(getColumnInfo("MAX"), 
                  String.valueOf(m_Max));
        if( m_Idle != java.lang.Double.MIN_VALUE )
            htColsAndValues.put(getColumnInfo("IDLE"), 
                  String.valueOf(m_Idle));
        if( m_Stress != java.lang.Double.MIN_VALUE )
            htColsAndValues.put(getColumnInfo("STRESS"), 
                  String.valueOf(m_Stress));

    }

    /**
     * Writes this object as a new row; both keys must be set, and value columns still at the
     * sentinel are not sent.
     */
    public boolean insert(DBConnection con) throws SQLException
    {
        // Clearing the shared map drops entries left by an earlier insert or update on this
        // instance.
        htColsAndValues.clear();
        if( m_RecId == Integer.MIN_VALUE )
            throw new SQLException("ERROR: key REC_ID not found");
        htColsAndValues.put(getColumnInfo("REC_ID"), 
                  String.valueOf(m_RecId));
        // Short.MIN_VALUE marks an unset TYPE, so a row lacking either key never reaches
        // performInsert.
        if( m_Type == Short.MIN_VALUE )
            throw new SQLException("ERROR: key TYPE not found");
        htColsAndValues.put(getColumnInfo("TYPE"), 
                  String.valueOf(m_Type));

        setNonKeyValues(htColsAndValues);
        return DBQueryAssistant.performInsert(
               "T_PRF_X_SWITCH", con, htColsAndValues);
    } 

    /**
     * Sends the caller's map as the row after checking that both keys are present, using
     * getColumnInfo lookups, so the map's keys must match those column objects.
     */
    public boolean insert(DBConnection con, 
                          Hashtable htinput) throws SQLException
    {
        if ( ( con == null ) || ( htinput == null ) )
            throw new SQLException("ERROR invalid input");
        else if( htinput.get(getColumnInfo("REC_ID")) == null )
            throw new SQLException(" ERROR: key REC_ID not found");
        else if( htinput.get(getColumnInfo("TYPE")) == null )
            throw new SQLException(" ERROR: key TYPE not found");
        return DBQueryAssistant.performInsert(
              "T_PRF_X_SWITCH", con, htinput);
    }

    /**
     * Changes the row with this object's REC_ID and TYPE, setting only value columns that are not
     * at the sentinel; returns performUpdate's count.
     */
    public int update(DBConnection con) throws SQLException
    {
        htColsAndValues.clear();
        // The where map is rebuilt here alongside the values map, because the two keys go there
        // rather than into the SET values.
        htWhereClause.clear();
        if( m_RecId == Integer.MIN_VALUE )
            throw new SQLException("ERROR: key REC_ID not found");
        htWhereClause.put(getColumnInfo("REC_ID"), 
                  String.valueOf(m_RecId));
        if( m_Type == Short.MIN_VALUE )
            throw new SQLException("ERROR: key TYPE not found");
        htWhereClause.put(getColumnInfo("TYPE"), 
                  String.valueOf(m_Type));

        // Keys stay out of htColsAndValues, so this method cannot change REC_ID or TYPE.
        setNonKeyValues(htColsAndValues);
        if( htWhereClause.size() == 0 )
            throw new SQLException("Method does not work as no " + 
                       "primary keys are specified for this table");
        return DBQueryAssistant.performUpdate(
          "T_PRF_X_SWITCH", con, htColsAndValues, htWhereClause);
    }

    /**
     * Matches the row by the REC_ID and TYPE entries of htinput and passes the same whole map,
     * keys included, as the values to set.
     */
    public int update(DBConnection con, 
                  Hashtable htinput) throws SQLException
    {
        if ( ( con == null ) || ( htinput == null ) )
            throw new SQLException("ERROR invalid input");
        // Only htWhereClause is reset; this overload leaves htColsAndValues untouched.
        htWhereClause.clear();
        if( htinput.get(getColumnInfo("REC_ID")) == null )
            throw new SQLException(" ERROR: key REC_ID not found");
        htWhereClause.put(getColumnInfo("REC_ID"), 
          htinput.get(getColumnInfo("REC_ID")));
        if( htinput.get(getColumnInfo("TYPE")) == null )
            throw new SQLException(" ERROR: key TYPE not found");
        htWhereClause.put(getColumnInfo("TYPE"), 
          htinput.get(getColumnInfo("TYPE")));
        if( htWhereClause.size() == 0 )
            throw new SQLException("Method does not work as no " + 
                       "primary keys are specified for this table");
        return DBQueryAssistant.performUpdate(
            "T_PRF_X_SWITCH", con, htinput, htWhereClause);
    }

    /**
     * Removes the row keyed by this object's REC_ID and TYPE; the value fields are ignored.
     */
    public int delete(DBConnection con) throws SQLException
    {
        htWhereClause.clear();
        if( m_RecId == Integer.MIN_VALUE )
            throw new SQLException("ERROR: key REC_ID not found");
        htWhereClause.put(getColumnInfo("REC_ID"), 
                  String.valueOf(m_RecId));
        if( m_Type == Short.MIN_VALUE )
            throw new SQLException("ERROR: key TYPE not found");
        htWhereClause.put(getColumnInfo("TYPE"), 
                  String.valueOf(m_Type));

        if( htWhereClause.size() == 0 )
            throw new SQLException("Method does not work as no " + 
                       "primary keys are specified for this table");
        return DBQueryAssistant.performDelete(
            "T_PRF_X_SWITCH", con, htWhereClause);
    }

    /**
     * Removes the row keyed by the REC_ID and TYPE entries in htinput; any other entries in the
     * map are ignored.
     */
    public int delete(DBConnection con, 
                   Hashtable htinput) throws SQLException
    {
        if ( ( con == null ) || ( htinput == null ) )
            throw new SQLException("ERROR invalid input");
        htWhereClause.clear();

        if( htinput.get(getColumnInfo("REC_ID")) == null )
            throw new SQLException(" ERROR: key REC_ID not found");
        htWhereClause.put(getColumnInfo("REC_ID"), 
          htinput.get(getColumnInfo("REC_ID")));
        if( htinput.get(getColumnInfo("TYPE")) == null )
            throw new SQLException(" ERROR: key TYPE not found");
        htWhereClause.put(getColumnInfo("TYPE"), 
          htinput.get(getColumnInfo("TYPE")));
        if( htWhereClause.size() == 0 )
            throw new SQLException("Method does not work as no " + 
                       "primary keys are specified for this table");
        return DBQueryAssistant.performDelete(
            "T_PRF_X_SWITCH", con, htWhereClause);
    }

    /**
     * Fills this object from the row with its keys; returns false and leaves the fields as they
     * were when no row matches.
     */
    public boolean retrieve(DBConnection con) throws SQLException
    {
        htWhereClause.clear();
        if( m_RecId == Integer.MIN_VALUE )
            throw new SQLException("ERROR: key REC_ID not found");
        htWhereClause.put(getColumnInfo("REC_ID"), 
                  String.valueOf(m_RecId));
        if( m_Type == Short.MIN_VALUE )
            throw new SQLException("ERROR: key TYPE not found");
        htWhereClause.put(getColumnInfo("TYPE"), 
                  String.valueOf(m_Type));

        if( htWhereClause.size() == 0 )
            throw new SQLException("Method does not work as no " + 
                       "primary keys are specified for this table");
        DBResultSet DBrs = null;
        boolean res = false;
        try
        {
             DBrs = DBQueryAssistant.performRetrieve(
                "T_PRF_X_SWITCH", con, htWhereClause, null);
             // Reads at most one row, the first that matches.
             if ( DBrs.next() ) 
             {
                 setFields(con, DBrs);
                 res = true;
             }
        }
        finally
        {
             // The finally block closes the statement whether the read succeeded or threw.
             if ( DBrs != null ) DBrs.getStatement().close();
        }
        return res;
    }

    /**
     * Builds a where map from htinput's keys and returns a new XSwitch for the first match, or
     * null; no instance is required.
     */
    public static XSwitch retrieve(DBConnection con, 
                                            Hashtable htinput) throws SQLException
    {
        if ( ( con == null ) || ( htinput == null ) )
           throw new SQLException("ERROR invalid input");
        else
        {
            // A method-local where map, since a static method has no instance htWhereClause to
            // use.
            Hashtable htWhereClause = new Hashtable();
            XSwitch el = null;
            if( htinput.get(getColumnInfo("REC_ID")) == null )
                throw new SQLException(" ERROR: key REC_ID not found");
            htWhereClause.put(getColumnInfo("REC_ID"), 
              htinput.get(getColumnInfo("REC_ID")));
            if( htinput.get(getColumnInfo("TYPE")) == null )
                throw new SQLException(" ERROR: key TYPE not found");
            htWhereClause.put(getColumnInfo("TYPE"), 
              htinput.get(getColumnInfo("TYPE")));

            if( htWhereClause.size() == 0 )
                throw new SQLException("Method does not work as no " + 
                               "primary keys are specified for this table");
            DBResultSet DBrs = null;
            try
            {
                 DBrs = DBQueryAssistant.performRetrieve(
                       "T_PRF_X_SWITCH", con, htWhereClause, null);
                 if ( DBrs.next() ) 
                 {
                     el = new XSwitch();
                     el.setFields(con, DBrs);
                 }
            }
            finally
            {
                 if ( DBrs != null ) DBrs.getStatement().close();
            }
            return el;
       }

    }

    /**
     * Applies htinput to every row matching the caller's where map; only null arguments are
     * rejected, with no key checks.
     */
    public static int update(DBConnection con, 
    		         Hashtable htinput, 
    		         Hashtable htWhereClause) throws SQLException
    {
        if ( ( con == null ) || ( htinput == null ) || ( htWhereClause == null ) )
            throw new SQLException("ERROR invalid input");
        else
            return DBQueryAssistant.performUpdate("T_PRF_X_SWITCH", con, htinput, htWhereClause);
    }

    /**
     * Deletes all rows matching htWhereClause, however many that is; only null arguments are
     * rejected.
     */
    public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
    {
        if ( ( con == null ) || ( htWhereClause == null ) )
            throw new SQLException("ERROR invalid input");
        else
        	return DBQueryAssistant.performDelete("T_PRF_X_SWITCH", con, htWhereClause);
    }

    /**
     * Sets each field from the same-named column of the current row; retrieve and the cursor's
     * getObject and getAttributes all depend on it.
     */
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
    {

        setRecId(DBrs.getInt("REC_ID"));

        setType(DBrs.getShort("TYPE"));

        setMin(DBrs.getDouble("MIN"));

        setMax(DBrs.getDouble("MAX"));

        setIdle(DBrs.getDouble("IDLE"));

        setStress(DBrs.getDouble("STRESS"));

    }
}
