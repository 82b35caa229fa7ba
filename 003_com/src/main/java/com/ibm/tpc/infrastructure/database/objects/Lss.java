/*
 * Maps rows of T_RES_LSS to Lss objects and back, keyed on the pair SUBSYSTEM_ID and LSS_ID.
 * Instance methods turn the object's fields into column maps for DBQueryAssistant insert, update,
 * delete and single-row retrieve, while the Hashtable overloads and static methods use
 * caller-built maps. Unset fields are marked by sentinels: 0x80000000 for ints, 0xffff8000 for the
 * short, and DBConstants invalid values for the String and Timestamp. Unset non-key fields are not
 * written, and an unset key part makes the call throw. setFields loads all fields from a result
 * row and serves both retrieve methods and the nested cursor.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResLssTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

public class Lss 
extends TResLssTable
{

    /**
     * Cursor over T_RES_LSS rows, handing the where map and column list to DBCursor and keeping
     * the connection so it can pass it to setFields.
     */
    public static class LssCursor
    extends DBCursor
    {
        public LssCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException 
        {
            super("T_RES_LSS", con, htWhereClause, columns);
            this.con = con;
        }

        /**
         * Returns a fresh Lss for the current row on each call, or null when the cursor has no
         * result set.
         */
        public Lss getObject()
        throws SQLException
        {
            Lss el = null;
            if(DBrs != null)
            {
                el = new Lss();
                el.setFields(con, DBrs);
            }
            return el;
        }
        
        /**
         * Reuses one element for every row and returns that same object, so a reference kept from
         * an earlier call shows the latest row; returns null when there is no result set.
         */
        public Lss getAttributes()
        throws SQLException
        {
            if(DBrs != null)
            {
                element.setFields(con,DBrs);
                return element;
            } else
            {
                return null;
            }
        }
        
    	private Lss element = new Lss();
    	private DBConnection con;

}

    /**
     * Same as constructing an LssCursor directly; any SQLException from the DBCursor constructor
     * passes through.
     */
    public static LssCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
    throws SQLException
    {
        return new LssCursor(con, htWhereClause, columns);
    }


    public Lss()
    {
        clear();
    }

    /**
     * clear() runs first, then all six fields, including both key parts, take the caller's values.
     */
    public Lss(int SubsystemId, short IsCkd, int NumConfiguredVol, String LssId, String LastVolId, Timestamp UpdateTimestamp)
    {
        clear();
        m_SubsystemId = SubsystemId;
        m_IsCkd = IsCkd;
        m_NumConfiguredVol = NumConfiguredVol;
        m_LssId = LssId;
        m_LastVolId = LastVolId;
        m_UpdateTimestamp = UpdateTimestamp;
    }



    //  Private Methods
    private void setNonKeyValues(Hashtable htColsAndValues)
    {    
        // m_IsCkd is a short that is widened to int for this test; 0xffff8000 is the int -32768,
        // which is Short.MIN_VALUE, so only that value is skipped, while IsCkd 1 is written as
        // "1".
        if(m_IsCkd != 0xffff8000) { htColsAndValues.put(getColumnInfo("IS_CKD"), String.valueOf(m_IsCkd)); }
        if(m_NumConfiguredVol != 0x80000000) { htColsAndValues.put(getColumnInfo("NUM_CONFIGURED_VOL"), String.valueOf(m_NumConfiguredVol)); }
        // LastVolId and the timestamp are put in as objects, without String.valueOf, and are
        // skipped when they match their DBConstants invalid values.
        if(m_LastVolId != DBConstants.INVALID_STRING_VALUE) { htColsAndValues.put(getColumnInfo("LAST_VOL_ID"), m_LastVolId); }
        if(m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE) { htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp); }
    }


    public boolean insert(DBConnection con)
    throws SQLException
    {
        // The inherited map is cleared so entries from an earlier call on this instance are not
        // inserted again.
        htColsAndValues.clear();
        // Both key parts are checked in order, SUBSYSTEM_ID first, and each is added right after
        // its check, so a missing LSS_ID throws before any database call.
        if(m_SubsystemId == 0x80000000) throw new SQLException("ERROR: key SUBSYSTEM_ID not found"); 
        htColsAndValues.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
        if(m_LssId == DBConstants.INVALID_STRING_VALUE) throw new SQLException("ERROR: key LSS_ID not found"); 
        htColsAndValues.put(getColumnInfo("LSS_ID"), m_LssId);
        setNonKeyValues(htColsAndValues);
        return DBQueryAssistant.performInsert("T_RES_LSS", con, htColsAndValues);
    }

    /**
     * Inserts the caller's map unchanged after checking that both key parts are present; its keys
     * must be the objects getColumnInfo returns.
     */
    public boolean insert(DBConnection con, Hashtable htinput)
    throws SQLException
    {
        if(con == null || htinput == null )
        {
            throw new SQLException("ERROR invalid input");
        }
        else
        {
            if(htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null) throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
            if(htinput.get(getColumnInfo("LSS_ID")) == null) throw new SQLException(" ERROR: key LSS_ID not found");
            return DBQueryAssistant.performInsert("T_RES_LSS", con, htinput);
        }
    }

    public int update(DBConnection con)
    throws SQLException
    {
        // Both inherited maps are cleared; the two key parts go only into the where map, so only
        // non-key columns are set.
        htColsAndValues.clear();
        htWhereClause.clear();
        if(m_SubsystemId == 0x80000000) throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
        htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
        if(m_LssId == DBConstants.INVALID_STRING_VALUE) throw new SQLException("ERROR: key LSS_ID not found");
        htWhereClause.put(getColumnInfo("LSS_ID"), m_LssId);
        setNonKeyValues(htColsAndValues);
        if(htWhereClause.size()==0) throw new SQLException("Method does not work as no primary keys are specified for this table");
        return DBQueryAssistant.performUpdate("T_RES_LSS", con, htColsAndValues, htWhereClause);
    }

    /**
     * Both key values are copied from htinput into the where map, while htinput itself, key
     * columns included, is the set of values written.
     */
    public int update(DBConnection con, Hashtable htinput)
    throws SQLException
    {
        if(con == null || htinput == null )
        {
            throw new SQLException("ERROR invalid input");
        }
        else
        {
            htWhereClause.clear();
            if(htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null) throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
            htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), htinput.get(getColumnInfo("SUBSYSTEM_ID")));
            if(htinput.get(getColumnInfo("LSS_ID")) == null) throw new SQLException(" ERROR: key LSS_ID not found");
            htWhereClause.put(getColumnInfo("LSS_ID"), htinput.get(getColumnInfo("LSS_ID")));
            if(htWhereClause.size()==0) throw new SQLException("Method does not work as no primary keys are specified for this table");
            return DBQueryAssistant.performUpdate("T_RES_LSS", con, htinput, htWhereClause);
        }
    }

    /**
     * Deletes the single row matching both key parts of this object and returns whatever
     * performDelete returns.
     */
    public int delete(DBConnection con)
    throws SQLException
    {
        htWhereClause.clear();
        if(m_SubsystemId == 0x80000000) throw new SQLException("ERROR: key SUBSYSTEM_ID not found"); 
        htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
        if(m_LssId == DBConstants.INVALID_STRING_VALUE) throw new SQLException("ERROR: key LSS_ID not found"); 
        htWhereClause.put(getColumnInfo("LSS_ID"), m_LssId);
        if(htWhereClause.size()==0) throw new SQLException("Method does not work as no primary keys are specified for this table");
        return DBQueryAssistant.performDelete("T_RES_LSS", con, htWhereClause);
    }

    /**
     * Only the two key parts from htinput reach the where map, so other entries in htinput do not
     * narrow the delete.
     */
    public int delete(DBConnection con, Hashtable htinput)
    throws SQLException
    {
        if(con == null || htinput == null )
        {
            throw new SQLException("ERROR invalid input");
        }
        else
        {
            htWhereClause.clear();
            if(htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null) throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
            htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), htinput.get(getColumnInfo("SUBSYSTEM_ID")));
            if(htinput.get(getColumnInfo("LSS_ID")) == null) throw new SQLException(" ERROR: key LSS_ID not found");
            htWhereClause.put(getColumnInfo("LSS_ID"), htinput.get(getColumnInfo("LSS_ID")));
            if(htWhereClause.size()==0) throw new SQLException("Method does not work as no primary keys are specified for this table");
            return DBQueryAssistant.performDelete("T_RES_LSS", con, htWhereClause);
        }
    }

    /**
     * Loads the row matching both key parts into this object and returns true only when a row was
     * found; with no row, the fields are left unchanged.
     */
    public boolean retrieve(DBConnection con)
    throws SQLException
    {
        htWhereClause.clear();
        if(m_SubsystemId == 0x80000000) throw new SQLException("ERROR: key SUBSYSTEM_ID not found"); 
        htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
        if(m_LssId == DBConstants.INVALID_STRING_VALUE) throw new SQLException("ERROR: key LSS_ID not found"); 
        htWhereClause.put(getColumnInfo("LSS_ID"), m_LssId);
        if(htWhereClause.size()==0) throw new SQLException("Method does not work as no primary keys are specified for this table");
        DBResultSet DBrs = null;
        boolean res = false;
        try
        {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_LSS", con, htWhereClause, null);
            if(DBrs.next())
            {
                setFields(con, DBrs);
                res = true;
            }
        } finally
        {
            // The statement is closed whether or not a row was read or setFields failed; if
            // performRetrieve throws, DBrs is null and nothing is closed.
            if(DBrs != null) DBrs.getStatement().close();
        }
        return res;
    }

    /**
     * Builds a local where map because a static method cannot use the instance maps; returns a new
     * Lss for the first matching row, or null if none matches.
     */
    public static Lss retrieve(DBConnection con, Hashtable htinput)
    throws SQLException
    {
        if(con == null || htinput == null )
        {
            throw new SQLException("ERROR invalid input");
        }
        else
        {
            Hashtable htWhereClause = new Hashtable();
            Lss el = null;
            if(htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null) throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
            htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), htinput.get(getColumnInfo("SUBSYSTEM_ID")));
            if(htinput.get(getColumnInfo("LSS_ID")) == null) throw new SQLException(" ERROR: key LSS_ID not found");
            htWhereClause.put(getColumnInfo("LSS_ID"), htinput.get(getColumnInfo("LSS_ID")));
            if(htWhereClause.size()==0) throw new SQLException("Method does not work as no primary keys are specified for this table");
            DBResultSet DBrs = null;
            try
            {
                DBrs = DBQueryAssistant.performRetrieve("T_RES_LSS", con, htWhereClause, null);
                if(DBrs.next())
                {
                    el = new Lss();
                    el.setFields(con, DBrs);
                }
            } finally
            {
                if(DBrs != null) DBrs.getStatement().close();
            }
            return el;
        }
    }

    /**
     * Only null checks are made; no key is required, and the caller's where map alone decides
     * which rows are updated.
     */
    public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause)
    throws SQLException
    {
        if(con == null || htinput == null || htWhereClause == null )
        {
            throw new SQLException("ERROR invalid input");
        }
        else
        {
            return DBQueryAssistant.performUpdate("T_RES_LSS", con, htinput, htWhereClause);
        }
    }

    /**
     * Passes the caller's where map to performDelete without checking the keys, so it may match
     * many rows.
     */
    public static int deletes(DBConnection con, Hashtable htWhereClause)
    throws SQLException
    {
        if(con == null || htWhereClause == null )
        {
            throw new SQLException("ERROR invalid input");
        }
        else
        {
            return DBQueryAssistant.performDelete("T_RES_LSS", con, htWhereClause);
        }
    }

    /**
     * Overwrites every field, both key parts included, from the current row; IS_CKD is read with
     * getShort to match the short field, and the caller must already have moved to a row with
     * next().
     */
    protected void setFields(DBConnection con, DBResultSet DBrs)
    throws SQLException
    {
        setSubsystemId(DBrs.getInt("SUBSYSTEM_ID"));
        setIsCkd(DBrs.getShort("IS_CKD"));
        setNumConfiguredVol(DBrs.getInt("NUM_CONFIGURED_VOL"));
        setLssId(DBrs.getString("LSS_ID"));
        setLastVolId(DBrs.getString("LAST_VOL_ID"));
        setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
    }

}
