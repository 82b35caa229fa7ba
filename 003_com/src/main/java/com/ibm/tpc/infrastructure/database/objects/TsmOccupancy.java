/*
 * Maps rows of T_RES_TSM_OCCUPANCY to objects and back, with TYPE, TSM_FILESPACE_ID and
 * TSM_STGPOOL_ID as the key columns. Instance methods take the key and value fields, build
 * column/value maps in the inherited htColsAndValues and htWhereClause, and pass them to
 * DBQueryAssistant. The Hashtable overloads work on maps the caller builds instead. Fields set to
 * a marker value (Integer.MIN_VALUE, Double.MIN_VALUE, -32768 or a DBConstants invalid value)
 * count as unset: unset non-key columns are left out of writes, and an unset key throws
 * SQLException before the database is touched. Reads fill the object through setFields, which both
 * retrieve and the nested cursor use.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResTsmOccupancyTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

public class TsmOccupancy extends TResTsmOccupancyTable
{
    // public static cursor class
    static public class TsmOccupancyCursor extends DBCursor
    {
        /**
         * Reused by getAttributes for every row, so each call overwrites the data that earlier
         * returned references point to.
         */
        private TsmOccupancy element = new TsmOccupancy();
        /**
         * Kept so each row conversion can pass the same connection on to setFields.
         */
        private DBConnection con;

        // the constructor
        public TsmOccupancyCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
        {
            // The cursor is bound to this table, filtered by the caller's where map and limited to
            // the given column list.
            super("T_RES_TSM_OCCUPANCY", con, htWhereClause, columns);
            this.con = con;
        }

        // get the current data object with the current position of the cursor 
        public TsmOccupancy getObject() throws SQLException
        {
            TsmOccupancy el = null;
            // Returns null when the inherited DBrs is null; otherwise it copies the result set's
            // current row.
            if (DBrs != null)
            {
                // A new object is made on each call, so the caller can keep it after the cursor
                // moves on.
                el = new TsmOccupancy();
                el.setFields(con, DBrs);
            }
            return el;
        }

        // get the current data object with the current position of the cursor
        // like getObject but the returned object is always a reference to
        // the cursor's data object, no creation overhead at all
        public TsmOccupancy getAttributes() throws SQLException
        {
            if (DBrs != null)
            {
                // Refills the shared element in place, so its contents change each time this
                // method is called.
                element.setFields(con, DBrs);
                return element;
            }
            else
            {
                return null;
            }
        }
    }

    // public static constructor of cursors
    public static TsmOccupancyCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
    {
        return new TsmOccupancyCursor(con, htWhereClause, columns);
    }

    // not exposed to public
    private void setNonKeyValues(Hashtable htColsAndValues)
    {
        // Each column is added only when its field differs from its unset marker. Example:
        // m_NumFiles = 12 with m_PhysicalMb still Double.MIN_VALUE puts NUM_FILES = "12" and
        // leaves PHYSICAL_MB out. Double.MIN_VALUE is the smallest positive double, so 0.0 and
        // negative sizes are still written.
        if (m_NumFiles != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("NUM_FILES"), String.valueOf(m_NumFiles));
        if (m_PhysicalMb != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("PHYSICAL_MB"), String.valueOf(m_PhysicalMb));
        if (m_LogicalMb != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("LOGICAL_MB"), String.valueOf(m_LogicalMb));
        if (m_Detectable != -32768)
            htColsAndValues.put(getColumnInfo("DETECTABLE"), String.valueOf(m_Detectable));
        // Unlike the other values, the timestamp goes into the map as the Timestamp object itself,
        // not as a String.
        if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE)
            htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
    }


    // the constructor(s)
    public TsmOccupancy()
    {
        super();

        // clear() runs first, so any field the caller never sets keeps the value clear() gives it.
        clear();
    }

    /**
     * Passing a marker value for a non-key argument, for example Integer.MIN_VALUE for NumFiles,
     * keeps that column out of later inserts and updates.
     */
    public TsmOccupancy(int TsmFilespaceId, int TsmStgpoolId, String Type, int NumFiles, double PhysicalMb,
                        double LogicalMb, short Detectable, Timestamp UpdateTimestamp)
    {
        super();

        clear();
        m_TsmFilespaceId = TsmFilespaceId;
        m_TsmStgpoolId = TsmStgpoolId;
        m_Type = Type;
        m_NumFiles = NumFiles;
        m_PhysicalMb = PhysicalMb;
        m_LogicalMb = LogicalMb;
        m_Detectable = Detectable;
        m_UpdateTimestamp = UpdateTimestamp;
    }

    // insert the data object into the database
    @Override
    public boolean insert(DBConnection con) throws SQLException
    {
        boolean res;

        // The map is an inherited instance field reused by every call, so it is emptied to drop
        // columns left over from an earlier call.
        htColsAndValues.clear();
        // The test is a reference comparison, so only the exact DBConstants.INVALID_STRING_VALUE
        // object counts as unset, and an equal String built elsewhere passes. Keys are checked in
        // the order TYPE, TSM_FILESPACE_ID, TSM_STGPOOL_ID, and the first missing one throws.
        if (m_Type == DBConstants.INVALID_STRING_VALUE)
            throw new SQLException("ERROR: key TYPE not found");
        htColsAndValues.put(getColumnInfo("TYPE"), m_Type);
        if (m_TsmFilespaceId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key TSM_FILESPACE_ID not found");
        // Numeric keys are stringified before being stored, matching how setNonKeyValues stores
        // numbers.
        htColsAndValues.put(getColumnInfo("TSM_FILESPACE_ID"), String.valueOf(m_TsmFilespaceId));
        if (m_TsmStgpoolId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key TSM_STGPOOL_ID not found");
        htColsAndValues.put(getColumnInfo("TSM_STGPOOL_ID"), String.valueOf(m_TsmStgpoolId));
        // Only the non-key columns that are set are added next to the three keys.
        setNonKeyValues(htColsAndValues);
        // Returns whatever performInsert reports for this table and map.
        res = DBQueryAssistant.performInsert("T_RES_TSM_OCCUPANCY", con, htColsAndValues);
        return res;
    }

    // insert the data object into the database store
    @Override
    public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
    {
        boolean res;

        // Checks only that the three key columns are present. htinput is then inserted unchanged,
        // so its other entries and value types are not checked here.
        if ((con == null) || (htinput == null))
            throw new SQLException("ERROR invalid input");
        if (htinput.get(getColumnInfo("TYPE")) == null)
            throw new SQLException(" ERROR: key TYPE not found");
        if (htinput.get(getColumnInfo("TSM_FILESPACE_ID")) == null)
            throw new SQLException(" ERROR: key TSM_FILESPACE_ID not found");
        if (htinput.get(getColumnInfo("TSM_STGPOOL_ID")) == null)
            throw new SQLException(" ERROR: key TSM_STGPOOL_ID not found");

        res = DBQueryAssistant.performInsert("T_RES_TSM_OCCUPANCY", con, htinput);
        return res;
    }

    // update the data object in the database
    @Override
    public int update(DBConnection con) throws SQLException
    {
        int res;

        // Both shared maps are reset, because keys go to the WHERE map and non-key values go to
        // the SET map.
        htColsAndValues.clear();
        htWhereClause.clear();
        if (m_Type == DBConstants.INVALID_STRING_VALUE)
            throw new SQLException("ERROR: key TYPE not found");
        htWhereClause.put(getColumnInfo("TYPE"), m_Type);
        if (m_TsmFilespaceId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key TSM_FILESPACE_ID not found");
        htWhereClause.put(getColumnInfo("TSM_FILESPACE_ID"), String.valueOf(m_TsmFilespaceId));
        if (m_TsmStgpoolId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key TSM_STGPOOL_ID not found");
        htWhereClause.put(getColumnInfo("TSM_STGPOOL_ID"), String.valueOf(m_TsmStgpoolId));
        // Only the set non-key fields become SET values, so columns whose fields are still unset
        // keep their stored values.
        setNonKeyValues(htColsAndValues);
        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        // Returns the int from performUpdate unchanged.
        res = DBQueryAssistant.performUpdate("T_RES_TSM_OCCUPANCY", con, htColsAndValues, htWhereClause);
        return res;
    }

    // updates the database with the data from input parameter htinput (uses primary keys)
    @Override
    public int update(DBConnection con, Hashtable htinput) throws SQLException
    {
        int res;

        if ((con == null) || (htinput == null))
            throw new SQLException("ERROR invalid input");
        // The WHERE map is rebuilt from htinput alone, so where-conditions left from an earlier
        // call on this object are dropped.
        htWhereClause.clear();
        if (htinput.get(getColumnInfo("TYPE")) == null)
            throw new SQLException(" ERROR: key TYPE not found");
        // Each key value is copied unchanged from htinput into the WHERE map, without converting
        // it to a String.
        htWhereClause.put(getColumnInfo("TYPE"), htinput.get(getColumnInfo("TYPE")));
        if (htinput.get(getColumnInfo("TSM_FILESPACE_ID")) == null)
            throw new SQLException(" ERROR: key TSM_FILESPACE_ID not found");
        htWhereClause.put(getColumnInfo("TSM_FILESPACE_ID"), htinput.get(getColumnInfo("TSM_FILESPACE_ID")));
        if (htinput.get(getColumnInfo("TSM_STGPOOL_ID")) == null)
            throw new SQLException(" ERROR: key TSM_STGPOOL_ID not found");
        htWhereClause.put(getColumnInfo("TSM_STGPOOL_ID"), htinput.get(getColumnInfo("TSM_STGPOOL_ID")));
        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        // All of htinput, keys included, is passed as the SET map, so the key columns are written
        // back with the same values they are matched on.
        res = DBQueryAssistant.performUpdate("T_RES_TSM_OCCUPANCY", con, htinput, htWhereClause);
        return res;
    }

    // delete the data object from the database
    @Override
    public int delete(DBConnection con) throws SQLException
    {
        int res;

        // Only the WHERE map is needed for a delete, so htColsAndValues is left as it is.
        htWhereClause.clear();
        if (m_Type == DBConstants.INVALID_STRING_VALUE)
            throw new SQLException("ERROR: key TYPE not found");
        htWhereClause.put(getColumnInfo("TYPE"), m_Type);
        if (m_TsmFilespaceId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key TSM_FILESPACE_ID not found");
        htWhereClause.put(getColumnInfo("TSM_FILESPACE_ID"), String.valueOf(m_TsmFilespaceId));
        if (m_TsmStgpoolId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key TSM_STGPOOL_ID not found");
        htWhereClause.put(getColumnInfo("TSM_STGPOOL_ID"), String.valueOf(m_TsmStgpoolId));
        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        // Matches on all three keys and returns the int from performDelete.
        res = DBQueryAssistant.performDelete("T_RES_TSM_OCCUPANCY", con, htWhereClause);
        return res;
    }

    // delete data from database (uses primary keys)
    @Override
    public int delete(DBConnection con, Hashtable htinput) throws SQLException
    {
        int res;

        if ((con == null) || (htinput == null))
            throw new SQLException("ERROR invalid input");
        htWhereClause.clear();
        if (htinput.get(getColumnInfo("TYPE")) == null)
            throw new SQLException(" ERROR: key TYPE not found");
        // Only the three key entries of htinput are copied; every other entry is ignored for the
        // delete.
        htWhereClause.put(getColumnInfo("TYPE"), htinput.get(getColumnInfo("TYPE")));
        if (htinput.get(getColumnInfo("TSM_FILESPACE_ID")) == null)
            throw new SQLException(" ERROR: key TSM_FILESPACE_ID not found");
        htWhereClause.put(getColumnInfo("TSM_FILESPACE_ID"), htinput.get(getColumnInfo("TSM_FILESPACE_ID")));
        if (htinput.get(getColumnInfo("TSM_STGPOOL_ID")) == null)
            throw new SQLException(" ERROR: key TSM_STGPOOL_ID not found");
        htWhereClause.put(getColumnInfo("TSM_STGPOOL_ID"), htinput.get(getColumnInfo("TSM_STGPOOL_ID")));
        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        res = DBQueryAssistant.performDelete("T_RES_TSM_OCCUPANCY", con, htWhereClause);
        return res;
    }

    // retrieve the data object from the database store
    @Override
    public boolean retrieve(DBConnection con) throws SQLException
    {
        // Local result set, kept apart from the cursor's DBrs field and closed in the finally
        // block below.
        DBResultSet DBrs = null;
        boolean res = false;

        htWhereClause.clear();
        if (m_Type == DBConstants.INVALID_STRING_VALUE)
            throw new SQLException("ERROR: key TYPE not found");
        htWhereClause.put(getColumnInfo("TYPE"), m_Type);
        if (m_TsmFilespaceId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key TSM_FILESPACE_ID not found");
        htWhereClause.put(getColumnInfo("TSM_FILESPACE_ID"), String.valueOf(m_TsmFilespaceId));
        if (m_TsmStgpoolId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key TSM_STGPOOL_ID not found");
        htWhereClause.put(getColumnInfo("TSM_STGPOOL_ID"), String.valueOf(m_TsmStgpoolId));
        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");

        try
        {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_TSM_OCCUPANCY", con, htWhereClause, null);
            // Only the first row is read. If no row matches, the fields stay as they were and
            // false is returned.
            if (DBrs.next())
            {
                // Overwrites every column field of this object, keys included, with the row's
                // values.
                setFields(con, DBrs);
                res = true;
            }
        }
        finally
        {
            // The statement is closed even when performRetrieve returns normally but next() or
            // setFields throws.
            if (DBrs != null)
                DBrs.getStatement().close();
        }
        return res;
    }

    // gets the data from input parameter htinput (uses primary keys)
    public static TsmOccupancy retrieve(DBConnection con, Hashtable htinput) throws SQLException
    {
        // Stays null when no row matches, so callers must check for null before use.
        TsmOccupancy el = null;
        DBResultSet DBrs = null;
        // A local map is used because a static method has no instance htWhereClause to reuse.
        Hashtable htWhereClause = new Hashtable();

        if ((con == null) || (htinput == null))
            throw new SQLException("ERROR invalid input");

        if (htinput.get(getColumnInfo("TYPE")) == null)
            throw new SQLException(" ERROR: key TYPE not found");
        htWhereClause.put(getColumnInfo("TYPE"), htinput.get(getColumnInfo("TYPE")));
        if (htinput.get(getColumnInfo("TSM_FILESPACE_ID")) == null)
            throw new SQLException(" ERROR: key TSM_FILESPACE_ID not found");
        htWhereClause.put(getColumnInfo("TSM_FILESPACE_ID"), htinput.get(getColumnInfo("TSM_FILESPACE_ID")));
        if (htinput.get(getColumnInfo("TSM_STGPOOL_ID")) == null)
            throw new SQLException(" ERROR: key TSM_STGPOOL_ID not found");
        htWhereClause.put(getColumnInfo("TSM_STGPOOL_ID"), htinput.get(getColumnInfo("TSM_STGPOOL_ID")));

        // A fresh map is built here rather than reused.
        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");

        try
        {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_TSM_OCCUPANCY", con, htWhereClause, null);
            // At most one row is read, which is enough when all three key columns are given.
            if (DBrs.next())
            {
                el = new TsmOccupancy();
                el.setFields(con, DBrs);
            }
        }
        finally
        {
            // Closed in finally, so the statement is released even when reading the row fails.
            if (DBrs != null)
                DBrs.getStatement().close();
        }
        return el;
    }

    // update the T_RES_TSM_OCCUPANCY table in the database store with provided fields
    public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException
    {
        int res;

        // No key columns are required here, so the caller's WHERE map can match many rows, or all
        // of them.
        if ((con == null) || (htinput == null) || (htWhereClause == null))
            throw new SQLException("ERROR invalid input");

        // The caller's two maps are passed unchanged as the SET values and the WHERE conditions.
        res = DBQueryAssistant.performUpdate("T_RES_TSM_OCCUPANCY", con, htinput, htWhereClause);
        return res;
    }

    // delete the rows of the T_RES_TSM_OCCUPANCY table matching the provided fields
    public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
    {
        int res;

        // Deletes every row matching the caller's map, whether or not it names the key columns.
        if ((con == null) || (htWhereClause == null))
            throw new SQLException("ERROR invalid input");

        // Returns the int from performDelete unchanged.
        res = DBQueryAssistant.performDelete("T_RES_TSM_OCCUPANCY", con, htWhereClause);
        return res;
    }

    // sets the corresponding fields from the current row of the result set
    @Override
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
    {
        // Each column is read by name through the setters, so the shared cursor element and
        // retrieve both take the same path to fill the object.
        setTsmFilespaceId(DBrs.getInt("TSM_FILESPACE_ID"));
        setTsmStgpoolId(DBrs.getInt("TSM_STGPOOL_ID"));
        setType(DBrs.getString("TYPE"));
        setNumFiles(DBrs.getInt("NUM_FILES"));
        setPhysicalMb(DBrs.getDouble("PHYSICAL_MB"));
        setLogicalMb(DBrs.getDouble("LOGICAL_MB"));
        setDetectable(DBrs.getShort("DETECTABLE"));
        // Read as a Timestamp, the same type setNonKeyValues writes back without conversion.
        setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
    }
}
