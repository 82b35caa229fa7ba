/*
 * Maps rows of the T_RES_LPAR table to Lpar objects and back, keyed on the single column LPAR_ID.
 * Instance methods build column-to-value maps from the object's fields and hand them to
 * DBQueryAssistant for insert, update, delete and single-row retrieve, while the Hashtable
 * overloads and static methods use caller-built maps instead. An int field equal to 0x80000000
 * counts as unset: it is left out of written values, and for the key it makes the call throw.
 * setFields fills every field from the current result row and is shared by both retrieve methods
 * and the nested cursor, which walks a multi-row query.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResLparTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

public class Lpar 
extends TResLparTable
{

    /**
     * Cursor over T_RES_LPAR rows, handing the where map and column list to DBCursor; it keeps its
     * own connection reference so it can pass one to setFields.
     */
    public static class LparCursor
    extends DBCursor
    {

        public LparCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException 
        {
            super("T_RES_LPAR", con, htWhereClause, columns);
            this.con = con;
        }

        /**
         * Builds a new Lpar from the cursor's current row on each call, so earlier results are not
         * changed later; returns null when the cursor has no result set.
         */
        public Lpar getObject()
        throws SQLException
        {
            Lpar el = null;
            if(DBrs != null)
            {
                el = new Lpar();
                el.setFields(con, DBrs);
            }
            return el;
        }
        
        /**
         * Refills the one reused element from the current row and returns that same instance, so a
         * reference kept from an earlier call changes on the next call; returns null when there is
         * no result set.
         */
        public Lpar getAttributes()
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
        
    	private Lpar element = new Lpar();
    	private DBConnection con;

}

    /**
     * Same as constructing an LparCursor directly; any SQLException from the DBCursor constructor
     * passes through.
     */
    public static LparCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
    throws SQLException
    {
        return new LparCursor(con, htWhereClause, columns);
    }


    public Lpar()
    {
        clear();
    }

    /**
     * clear() runs first and then all eight fields are overwritten, so every field ends up holding
     * the caller's value.
     */
    public Lpar(int LparId, int RedundancyId, int VirtualMemory, int NumIoSlots, int NumProcs, int SubsystemId, int StorageFacilityId, Timestamp UpdateTimestamp)
    {
        clear();
        m_LparId = LparId;
        m_RedundancyId = RedundancyId;
        m_VirtualMemory = VirtualMemory;
        m_NumIoSlots = NumIoSlots;
        m_NumProcs = NumProcs;
        m_SubsystemId = SubsystemId;
        m_StorageFacilityId = StorageFacilityId;
        m_UpdateTimestamp = UpdateTimestamp;
    }



    //  Private Methods
    private void setNonKeyValues(Hashtable htColsAndValues)
    {    
        // Each non-key field is added only when it is not the 0x80000000 sentinel
        // (Integer.MIN_VALUE), as a decimal string; for example NumProcs 8 becomes "8", while an
        // unset field is omitted and so is not written.
        if(m_RedundancyId != 0x80000000) { htColsAndValues.put(getColumnInfo("REDUNDANCY_ID"), String.valueOf(m_RedundancyId)); }
        if(m_VirtualMemory != 0x80000000) { htColsAndValues.put(getColumnInfo("VIRTUAL_MEMORY"), String.valueOf(m_VirtualMemory)); }
        if(m_NumIoSlots != 0x80000000) { htColsAndValues.put(getColumnInfo("NUM_IO_SLOTS"), String.valueOf(m_NumIoSlots)); }
        if(m_NumProcs != 0x80000000) { htColsAndValues.put(getColumnInfo("NUM_PROCS"), String.valueOf(m_NumProcs)); }
        if(m_SubsystemId != 0x80000000) { htColsAndValues.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId)); }
        if(m_StorageFacilityId != 0x80000000) { htColsAndValues.put(getColumnInfo("STORAGE_FACILITY_ID"), String.valueOf(m_StorageFacilityId)); }
        // The timestamp goes in as a Timestamp object rather than a string, and is skipped when it
        // is DBConstants.INVALID_TIMESTAMP_VALUE.
        if(m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE) { htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp); }
    }


    public boolean insert(DBConnection con)
    throws SQLException
    {
        // htColsAndValues is an inherited map reused by every call on this instance; clearing it
        // keeps values from an earlier insert or update out of this one.
        htColsAndValues.clear();
        // The key is checked before anything is added, so an unset LPAR_ID fails without any
        // database call.
        if(m_LparId == 0x80000000) throw new SQLException("ERROR: key LPAR_ID not found"); 
        htColsAndValues.put(getColumnInfo("LPAR_ID"), String.valueOf(m_LparId));
        setNonKeyValues(htColsAndValues);
        return DBQueryAssistant.performInsert("T_RES_LPAR", con, htColsAndValues);
    }

    /**
     * Inserts the caller's map as given, checking only that the key is present; its keys must be
     * the objects getColumnInfo returns, because the key lookup uses getColumnInfo("LPAR_ID").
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
            if(htinput.get(getColumnInfo("LPAR_ID")) == null) throw new SQLException(" ERROR: key LPAR_ID not found");
            return DBQueryAssistant.performInsert("T_RES_LPAR", con, htinput);
        }
    }

    public int update(DBConnection con)
    throws SQLException
    {
        // Both inherited maps are cleared; LPAR_ID goes only into the where map, so the key column
        // is matched but not rewritten.
        htColsAndValues.clear();
        htWhereClause.clear();
        if(m_LparId == 0x80000000) throw new SQLException("ERROR: key LPAR_ID not found"); 
        htWhereClause.put(getColumnInfo("LPAR_ID"), String.valueOf(m_LparId));
        setNonKeyValues(htColsAndValues);
        if(htWhereClause.size()==0) throw new SQLException("Method does not work as no primary keys are specified for this table");
        return DBQueryAssistant.performUpdate("T_RES_LPAR", con, htColsAndValues, htWhereClause);
    }

    /**
     * htinput is both the set of values to write and the source of the LPAR_ID for the where map,
     * so the key column is also written with its own value.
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
            if(htinput.get(getColumnInfo("LPAR_ID")) == null) throw new SQLException(" ERROR: key LPAR_ID not found");
            htWhereClause.put(getColumnInfo("LPAR_ID"), htinput.get(getColumnInfo("LPAR_ID")));
            if(htWhereClause.size()==0) throw new SQLException("Method does not work as no primary keys are specified for this table");
            return DBQueryAssistant.performUpdate("T_RES_LPAR", con, htinput, htWhereClause);
        }
    }

    /**
     * Deletes by this object's LPAR_ID and returns whatever performDelete returns.
     */
    public int delete(DBConnection con)
    throws SQLException
    {
        htWhereClause.clear();
        if(m_LparId == 0x80000000) throw new SQLException("ERROR: key LPAR_ID not found"); 
        htWhereClause.put(getColumnInfo("LPAR_ID"), String.valueOf(m_LparId));
        if(htWhereClause.size()==0) throw new SQLException("Method does not work as no primary keys are specified for this table");
        return DBQueryAssistant.performDelete("T_RES_LPAR", con, htWhereClause);
    }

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
            if(htinput.get(getColumnInfo("LPAR_ID")) == null) throw new SQLException(" ERROR: key LPAR_ID not found");
            htWhereClause.put(getColumnInfo("LPAR_ID"), htinput.get(getColumnInfo("LPAR_ID")));
            if(htWhereClause.size()==0) throw new SQLException("Method does not work as no primary keys are specified for this table");
            return DBQueryAssistant.performDelete("T_RES_LPAR", con, htWhereClause);
        }
    }

    /**
     * Loads the row matching this object's LPAR_ID into this object and returns true only if a row
     * was found; with no row, the fields keep their current values.
     */
    public boolean retrieve(DBConnection con)
    throws SQLException
    {
        htWhereClause.clear();
        if(m_LparId == 0x80000000) throw new SQLException("ERROR: key LPAR_ID not found"); 
        htWhereClause.put(getColumnInfo("LPAR_ID"), String.valueOf(m_LparId));
        if(htWhereClause.size()==0) throw new SQLException("Method does not work as no primary keys are specified for this table");
        DBResultSet DBrs = null;
        boolean res = false;
        try
        {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_LPAR", con, htWhereClause, null);
            if(DBrs.next())
            {
                setFields(con, DBrs);
                res = true;
            }
        } finally
        {
            // Closing in finally releases the statement after a found row, no row, or a failure in
            // next or setFields; if performRetrieve itself throws, DBrs is still null and nothing
            // is closed.
            if(DBrs != null) DBrs.getStatement().close();
        }
        return res;
    }

    /**
     * Builds a local where map because a static method cannot reach the instance maps; returns a
     * new Lpar for the first matching row, or null if none matches.
     */
    public static Lpar retrieve(DBConnection con, Hashtable htinput)
    throws SQLException
    {
        if(con == null || htinput == null )
        {
            throw new SQLException("ERROR invalid input");
        }
        else
        {
            Hashtable htWhereClause = new Hashtable();
            Lpar el = null;
            if(htinput.get(getColumnInfo("LPAR_ID")) == null) throw new SQLException(" ERROR: key LPAR_ID not found");
            htWhereClause.put(getColumnInfo("LPAR_ID"), htinput.get(getColumnInfo("LPAR_ID")));
            if(htWhereClause.size()==0) throw new SQLException("Method does not work as no primary keys are specified for this table");
            DBResultSet DBrs = null;
            try
            {
                DBrs = DBQueryAssistant.performRetrieve("T_RES_LPAR", con, htWhereClause, null);
                if(DBrs.next())
                {
                    el = new Lpar();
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
     * Passes both maps straight through with only null checks, so no key is required and the where
     * map alone decides which rows change.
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
            return DBQueryAssistant.performUpdate("T_RES_LPAR", con, htinput, htWhereClause);
        }
    }

    /**
     * Like the static update, only null checks are done; the caller's where map is used as is.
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
            return DBQueryAssistant.performDelete("T_RES_LPAR", con, htWhereClause);
        }
    }

    /**
     * Overwrites every field, the key included, by column name from the result set's current row,
     * so the caller must already have moved to a row with next().
     */
    protected void setFields(DBConnection con, DBResultSet DBrs)
    throws SQLException
    {
        setLparId(DBrs.getInt("LPAR_ID"));
        setRedundancyId(DBrs.getInt("REDUNDANCY_ID"));
        setVirtualMemory(DBrs.getInt("VIRTUAL_MEMORY"));
        setNumIoSlots(DBrs.getInt("NUM_IO_SLOTS"));
        setNumProcs(DBrs.getInt("NUM_PROCS"));
        setSubsystemId(DBrs.getInt("SUBSYSTEM_ID"));
        setStorageFacilityId(DBrs.getInt("STORAGE_FACILITY_ID"));
        setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
    }

}
