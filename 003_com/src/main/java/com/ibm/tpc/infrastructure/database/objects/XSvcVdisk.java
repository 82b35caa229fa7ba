/*
 * Maps rows of T_PRF_X_SVC_VDISK, keyed by REC_ID and TYPE, to objects of this class and runs
 * insert, update, delete and retrieve against that table through DBQueryAssistant. Instance
 * methods build column maps from the object's own fields and treat Integer.MIN_VALUE,
 * Short.MIN_VALUE and Double.MIN_VALUE as unset, while the overloads taking a Hashtable use the
 * caller's column-to-value map directly. Every single-row operation requires both key columns
 * before it reaches the database. Rows read back, whether by retrieve or through the nested
 * cursor, are copied into objects by setFields. Each call clears and refills the inherited
 * htColsAndValues and htWhereClause maps, so concurrent calls on one instance would overwrite each
 * other's maps.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfXSvcVdiskTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * API to call Java methods on the table T_PRF_X_SVC_VDISK.
 * 
 * Each row is keyed by REC_ID and TYPE and holds the values
 * MIN, MAX, IDLE and STRESS.
 */
public class XSvcVdisk extends TPrfXSvcVdiskTable
{
    /**
     * Cursor over the matching rows of T_PRF_X_SVC_VDISK
     */
    public static class XSvcVdiskCursor extends DBCursor
    {
        
        /**
         * Reused holder returned by getAttributes; each call overwrites its fields with the
         * current row, so a caller that keeps the reference will see later rows too.
         */
        private XSvcVdisk element = new XSvcVdisk();
        /**
         * Kept so that both row-reading methods can pass the connection on to setFields.
         */
        private DBConnection con;
        
        public XSvcVdiskCursor(DBConnection con, Hashtable htWhereClause, Vector columns) 
           throws SQLException
        {
            super("T_PRF_X_SVC_VDISK", con, htWhereClause, columns);
            this.con = con;
        }
        
        /**
         * Builds a fresh object from the current row, so each result stays valid after the cursor
         * moves on; returns null when the inherited DBrs is null.
         */
        public XSvcVdisk getObject() throws SQLException
        {
            XSvcVdisk el = null;
            if ( DBrs != null )
            {
                el = new XSvcVdisk();
                el.setFields(con, DBrs);
            }
            return el;
        }

        /**
         * Fills the shared element instead of allocating a new object per row; returns null when
         * DBrs is null.
         */
        public XSvcVdisk getAttributes() throws SQLException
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
     * Factory for a cursor over the rows matching htWhereClause, reading the given columns.
     */
    public static XSvcVdiskCursor getCursor(DBConnection con,
                                                    Hashtable htWhereClause,
                                                     Vector columns) 
        throws SQLException
    {
        return new XSvcVdiskCursor(con, htWhereClause, columns);
    }
    
    /**
     * Empty constructor. Sets all fields to empty values
     */
    public XSvcVdisk()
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
    public XSvcVdisk(
      int RecId,
      short Type,
      double Min,
      double Max,
      double Idle,
      double Stress)
    { 
        super();
        // Runs before the assignments so that any field not set below keeps its cleared value; all
        // six are set here, so passing a sentinel such as Double.MIN_VALUE for Min marks that
        // column as unset.
        clear();
        m_RecId = RecId;
        m_Type = Type;
        m_Min = Min;
        m_Max = Max;
        m_Idle = Idle;
        m_Stress = Stress;

    }
    
    /**
     * Adds MIN, MAX, IDLE and STRESS to the given map as strings and skips any field equal to
     * Double.MIN_VALUE, so insert and update leave that column out of the map they send. For
     * example, m_Min = 2.5 and m_Max = Double.MIN_VALUE add only MIN -> "2.5" for those two.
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
     * Inserts this object as one row by putting the checked keys first and then the set non-key
     * values; the boolean is whatever performInsert returns.
     */
    public boolean insert(DBConnection con) throws SQLException
    {
        // The map is a shared field, so stale entries from an earlier call are removed before it
        // is refilled.
        htColsAndValues.clear();
        // Integer.MIN_VALUE marks an unset REC_ID; throwing here stops a row without its key from
        // being sent.
        if( m_RecId == Integer.MIN_VALUE )
            throw new SQLException("ERROR: key REC_ID not found");
        htColsAndValues.put(getColumnInfo("REC_ID"), 
                  String.valueOf(m_RecId));
        if( m_Type == Short.MIN_VALUE )
            throw new SQLException("ERROR: key TYPE not found");
        htColsAndValues.put(getColumnInfo("TYPE"), 
                  String.valueOf(m_Type));

        setNonKeyValues(htColsAndValues);
        return DBQueryAssistant.performInsert(
               "T_PRF_X_SVC_VDISK", con, htColsAndValues);
    } 

    /**
     * Inserts the caller's map as given, after checking that both key columns are present. Keys
     * are looked up with getColumnInfo, so htinput must be keyed by values equal to what that
     * method returns.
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
              "T_PRF_X_SVC_VDISK", con, htinput);
    }

    /**
     * Updates the row matched by this object's REC_ID and TYPE with its set non-key values, and
     * returns the count from performUpdate.
     */
    public int update(DBConnection con) throws SQLException
    {
        htColsAndValues.clear();
        // Both shared maps are cleared because the keys go into htWhereClause and the values go
        // into htColsAndValues.
        htWhereClause.clear();
        if( m_RecId == Integer.MIN_VALUE )
            throw new SQLException("ERROR: key REC_ID not found");
        htWhereClause.put(getColumnInfo("REC_ID"), 
                  String.valueOf(m_RecId));
        if( m_Type == Short.MIN_VALUE )
            throw new SQLException("ERROR: key TYPE not found");
        htWhereClause.put(getColumnInfo("TYPE"), 
                  String.valueOf(m_Type));

        // Unlike insert, this leaves the keys out of the values map, so only MIN, MAX, IDLE and
        // STRESS can change.
        setNonKeyValues(htColsAndValues);
        if( htWhereClause.size() == 0 )
            throw new SQLException("Method does not work as no " + 
                       "primary keys are specified for this table");
        return DBQueryAssistant.performUpdate(
          "T_PRF_X_SVC_VDISK", con, htColsAndValues, htWhereClause);
    }

    /**
     * Uses the caller's map both as the values to set, key columns included, and as the source of
     * the REC_ID and TYPE entries that choose the row.
     */
    public int update(DBConnection con, 
                  Hashtable htinput) throws SQLException
    {
        if ( ( con == null ) || ( htinput == null ) )
            throw new SQLException("ERROR invalid input");
        // Only the where map is cleared, because this overload never touches htColsAndValues.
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
        // htinput is passed whole, so REC_ID and TYPE go in as values to set as well as being
        // matched on.
        return DBQueryAssistant.performUpdate(
            "T_PRF_X_SVC_VDISK", con, htinput, htWhereClause);
    }

    /**
     * Deletes the single row whose REC_ID and TYPE equal this object's; non-key fields play no
     * part.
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
            "T_PRF_X_SVC_VDISK", con, htWhereClause);
    }

    /**
     * Like delete(con), but takes the key values from the caller's map; this method reads no other
     * entries of htinput.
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
            "T_PRF_X_SVC_VDISK", con, htWhereClause);
    }

    /**
     * Loads this object from the row matching its keys and returns true; when no row matches it
     * returns false and the fields are not touched.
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
                "T_PRF_X_SVC_VDISK", con, htWhereClause, null);
             // Only the first matching row is read.
             if ( DBrs.next() ) 
             {
                 setFields(con, DBrs);
                 res = true;
             }
        }
        finally
        {
             // Closing the statement in finally releases it even when next() or setFields throws.
             if ( DBrs != null ) DBrs.getStatement().close();
        }
        return res;
    }

    /**
     * Static form of retrieve that builds its own where map, so it needs no instance. It returns a
     * new object for the first matching row, or null when none match.
     */
    public static XSvcVdisk retrieve(DBConnection con, 
                                            Hashtable htinput) throws SQLException
    {
        if ( ( con == null ) || ( htinput == null ) )
           throw new SQLException("ERROR invalid input");
        else
        {
            // A local map is needed because a static method cannot reach the instance
            // htWhereClause.
            Hashtable htWhereClause = new Hashtable();
            XSvcVdisk el = null;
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
                       "T_PRF_X_SVC_VDISK", con, htWhereClause, null);
                 if ( DBrs.next() ) 
                 {
                     el = new XSvcVdisk();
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
     * Updates every row matching the caller's where map and checks only for nulls, not for keys;
     * the count comes from performUpdate.
     */
    public static int update(DBConnection con, 
    		         Hashtable htinput, 
    		         Hashtable htWhereClause) throws SQLException
    {
        if ( ( con == null ) || ( htinput == null ) 
            || ( htWhereClause == null ) )
            throw new SQLException("ERROR invalid input");
        else 
            return DBQueryAssistant.performUpdate(
                    "T_PRF_X_SVC_VDISK", con, htinput, htWhereClause);
    }

    /**
     * Deletes every row matching htWhereClause with no key checks, so the caller's map alone
     * decides which rows go.
     */
    public static int deletes(DBConnection con, 
    		          Hashtable htWhereClause) throws SQLException
    {
        if ( ( con == null ) || ( htWhereClause == null ) )
            throw new SQLException("ERROR invalid input");
        else
        return DBQueryAssistant.performDelete(
                "T_PRF_X_SVC_VDISK", con, htWhereClause);
    }

    /**
     * Copies each column of the current row into this object through its setters. retrieve and
     * both cursor methods rely on it, so a new column must be added here to be read back.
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
