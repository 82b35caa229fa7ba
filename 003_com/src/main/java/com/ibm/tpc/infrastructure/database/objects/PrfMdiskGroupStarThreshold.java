package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfMdiskGroupStarThresholdTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class PrfMdiskGroupStarThreshold extends TPrfMdiskGroupStarThresholdTable
{

    /**
     * Internal class for retrieving objects one by one
     */
    public static class PrfMdiskGroupStarThresholdCursor extends DBCursor
    {
        /**
         * Reused by getAttributes for every row, so callers of that method see the same instance
         * each time and must copy values they want to keep before the cursor advances.
         */
        private PrfMdiskGroupStarThreshold element = new PrfMdiskGroupStarThreshold();
        private DBConnection con;

        public PrfMdiskGroupStarThresholdCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
            throws SQLException
        {
            super("T_PRF_MDISK_GROUP_STAR_THRESHOLD", con, htWhereClause, columns);
            this.con = con;
        }

        /**
         * Get the next object from the database
         */
        public PrfMdiskGroupStarThreshold getObject() throws SQLException
        {
            // Returns null when the cursor holds no result set; otherwise builds a fresh object
            // per call, so results can be kept across rows.
            PrfMdiskGroupStarThreshold el = null;
            if (DBrs != null)
            {
                el = new PrfMdiskGroupStarThreshold();
                el.setFields(con, DBrs);
            }
            return el;
        }
        /**
         * Get the next object's attributes from the database - may not return a
         * new object every call, just values of attributes of a given object
         */
        public PrfMdiskGroupStarThreshold getAttributes() throws SQLException
        {
            // Overwrites the shared element in place; a previously returned reference changes to
            // the current row's values.
            if (DBrs != null)
            {
                element.setFields(con, DBrs);
                return element;
            }
            return null;
        }
    }

    public static PrfMdiskGroupStarThresholdCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
        throws SQLException
    {
        return new PrfMdiskGroupStarThresholdCursor(con, htWhereClause, columns);
    }

    public PrfMdiskGroupStarThreshold()
    {
        // Resets every field, so any field not read from the database keeps its cleared value.
        clear();
    }


    public PrfMdiskGroupStarThreshold(int TimeId, int AvailSizePerc, int AvailIoPerc, int ReadETimePerc,
        int WriteETimePerc)
    {
        // clear() runs first so inherited fields not passed here start from their cleared state
        // rather than defaults.
        clear();
        m_TimeId = TimeId;

        m_AvailSizePerc = AvailSizePerc;
        m_AvailIoPerc = AvailIoPerc;
        m_ReadETimePerc = ReadETimePerc;
        m_WriteETimePerc = WriteETimePerc;
    }

    /**
     * Integer.MIN_VALUE marks a field as unset. Such columns are left out, so an insert does not
     * supply them and an update leaves their stored values unchanged.
     */
    private void setNonKeyValues(Hashtable htColsAndValues)
    {

        if (m_AvailSizePerc != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("AVAIL_SIZE_PERC"), String.valueOf(m_AvailSizePerc));
        if (m_AvailIoPerc != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("AVAIL_IO_PERC"), String.valueOf(m_AvailIoPerc));
        if (m_ReadETimePerc != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("READ_E_TIME_PERC"), String.valueOf(m_ReadETimePerc));
        if (m_WriteETimePerc != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("WRITE_E_TIME_PERC"), String.valueOf(m_WriteETimePerc));
    }
    /**
     * method implementation to delete the current object from the database
     * for this object (each object can only operate on a single DB row)
     * @param con database connection
     * @return the number of rows that were deleted (should be only 1, 0 if non
     * existed, or function was called with wrong keys)
     * @exception java.sql.SQLException
     */
    public int delete(DBConnection con) throws SQLException
    {

        // The where clause is a shared member map and is cleared so keys from an earlier call
        // cannot narrow or widen this delete.
        htWhereClause.clear();
        // TIME_ID is the only key; an unset TIME_ID (Integer.MIN_VALUE) is rejected instead of
        // deleting by a sentinel value.
        if (m_TimeId != Integer.MIN_VALUE)
            htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
        else
            throw (new SQLException("ERROR: key TIME_ID not found"));

        if (htWhereClause.size() == 0)
          throw (new SQLException("Method does not work as no primary keys are specified for this table"));

        return DBQueryAssistant.performDelete("T_PRF_MDISK_GROUP_STAR_THRESHOLD", con, htWhereClause);
    }

    /**
     * method implementation to delete the object represented in htValues from
     * the database
     * @param htValues the object to delete from the database
     * @return the number of rows that were deleted (should be only 1, 0 if non
     * existed, or function was called with wrong keys)
     * @exception java.sql.SQLException
     */
    public int delete(DBConnection con, Hashtable htValues) throws SQLException
    {
        if ((con == null) || (htValues == null))
            throw (new SQLException("ERROR invalid input"));

        htWhereClause.clear();
        // Only TIME_ID is copied from htValues; any other entries are ignored, so the delete
        // always matches on the key alone.
        if (htValues.get(getColumnInfo("TIME_ID")) != null)
            htWhereClause.put(getColumnInfo("TIME_ID"), htValues.get(getColumnInfo("TIME_ID")));
        else
            throw (new SQLException(" ERROR: key TIME_ID not found"));

        if (htWhereClause.size() == 0)
          throw (new SQLException("Method does not work as no primary keys are specified for this table"));

        return DBQueryAssistant.performDelete("T_PRF_MDISK_GROUP_STAR_THRESHOLD", con, htWhereClause);
    }
    /**
     * static method implementation to delete from the database
     * @param con database connection
     * @param htWhereClause object represented as hashtable that does not
     * necesserily have to have the default 'pimary keys'
     * @return the number of rows that were deleted
     * @exception java.sql.SQLException
     */
    public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
    {
        // No key check here: the caller's map is passed through as given, so it decides how many
        // rows are removed.
        if ((con == null) || (htWhereClause == null))
            throw (new SQLException("ERROR invalid input"));
        return DBQueryAssistant.performDelete("T_PRF_MDISK_GROUP_STAR_THRESHOLD", con, htWhereClause);
    }


    /**
     * method implementation to insert this object to the database
     * @return true if the function succeeded
     * @exception java.sql.SQLException
     */
    public boolean insert(DBConnection con) throws SQLException
    {
        // Cleared because the map is a member reused by other calls on this object.
        htColsAndValues.clear();

        if (m_TimeId != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
        else
            throw (new SQLException("ERROR: key TIME_ID not found"));

        // Key first, then only the non-key columns that have been set.
        setNonKeyValues(htColsAndValues);
        return DBQueryAssistant.performInsert("T_PRF_MDISK_GROUP_STAR_THRESHOLD", con, htColsAndValues);
    }
    /**
     * method implementation to insert the object that is represented in
     * htColsAndValues to the database
     * @param htColsAndValues the object to insert to the database
     * @return true if the function succeeded
     * @exception java.sql.SQLException
     */
    public boolean insert(DBConnection con, Hashtable htColsAndValues)
        throws SQLException
    {
        if ((con == null) || (htColsAndValues == null))
            throw (new SQLException("ERROR invalid input"));

        // The key is checked for presence only; the map is otherwise passed through unchanged,
        // including any extra columns.
        if (htColsAndValues.get(getColumnInfo("TIME_ID")) == null)
            throw (new SQLException(" ERROR: key TIME_ID not found"));

        return DBQueryAssistant.performInsert("T_PRF_MDISK_GROUP_STAR_THRESHOLD", con, htColsAndValues);
    }
    /**
     * method implementation to retrieve the current object from the database
     * @param con database connection
     * @return true if operation succeeded (a single row retrieved and the
     * object changed)
     * @exception java.sql.SQLException
     */
    public boolean retrieve(DBConnection con) throws SQLException
    {
        // Same key rule as delete: the lookup is by TIME_ID alone.
        htWhereClause.clear();
        if (m_TimeId != Integer.MIN_VALUE)
            htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
        else
            throw (new SQLException("ERROR: key TIME_ID not found"));

        if (htWhereClause.size() == 0)
          throw (new SQLException("Method does not work as no primary keys are specified for this table"));
        DBResultSet DBrs = null;
        boolean res = false;
        try
        {
            // Only the first row is read; with TIME_ID as the key at most one is expected.
            DBrs = DBQueryAssistant.performRetrieve("T_PRF_MDISK_GROUP_STAR_THRESHOLD", con, htWhereClause, null);
            if (DBrs.next())
            {
                // On a hit all five fields are overwritten from the row; on a miss the object is
                // left unchanged and false is returned.
                setFields(con, DBrs);
                res = true;
            }
        }
        finally
        {
            // The statement is closed even when reading fails; DBrs stays null if performRetrieve
            // throws, hence the check.
            if (DBrs != null)
                DBrs.getStatement().close();
        }

        return res;
    }
    /**
     * method implementation to retrieve the object that is represented by
     * htWhereClause from the database
     * @param htinput object to retrieve from the database
     * @return the retrieved object, or null if no row was found
     * @exception java.sql.SQLException
     */
    public static PrfMdiskGroupStarThreshold retrieve(DBConnection con, Hashtable htinput)
        throws SQLException
    {
        if ((con == null) || (htinput == null))
            throw (new SQLException("ERROR invalid input"));

        // A local map is used because this method is static and cannot touch the instance where
        // clause.
        Hashtable htWhereClause = new Hashtable();
        PrfMdiskGroupStarThreshold el = null;

        // Only TIME_ID from htinput is used for the lookup; other entries are ignored.
        if (htinput.get(getColumnInfo("TIME_ID")) != null)
            htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
        else
            throw (new SQLException(" ERROR: key TIME_ID not found"));
        if (htWhereClause.size() == 0)
          throw (new SQLException("Method does not work as no primary keys are specified for this table"));

        DBResultSet DBrs = null;
        try
        {

            DBrs = DBQueryAssistant.performRetrieve("T_PRF_MDISK_GROUP_STAR_THRESHOLD", con, htWhereClause,
                null);
            if (DBrs.next())
            {
                el = new PrfMdiskGroupStarThreshold();
                el.setFields(con, DBrs);
            }
        }
        finally
        {
            if (DBrs != null)
                DBrs.getStatement().close();
        }
        // Null when no row matched.
        return el;
    }
    /**
     * fills in the object's fields with values from the database
     * @param DBrs the resultset received from the database
     * @exception java.sql.SQLException
     */
    protected void setFields(DBConnection con, DBResultSet DBrs)
        throws SQLException
    {
        // Every column is read and set, so the object fully reflects the row.
        setTimeId(DBrs.getInt("TIME_ID"));
        setAvailSizePerc(DBrs.getInt("AVAIL_SIZE_PERC"));
        setAvailIoPerc(DBrs.getInt("AVAIL_IO_PERC"));
        setReadETimePerc(DBrs.getInt("READ_E_TIME_PERC"));
        setWriteETimePerc(DBrs.getInt("WRITE_E_TIME_PERC"));
    }
    /**
     * method implementation to update the current object in the database
     * @param con database connection
     * @return how many rows were affected by the update (should be 1 for
     * success)
     * @exception java.sql.SQLException
     */
    public int update(DBConnection con) throws SQLException
    {
        // Both member maps are cleared so values from an earlier insert or update cannot leak into
        // this statement.
        htColsAndValues.clear();
        htWhereClause.clear();
        // The key goes only into the where clause and is never part of the SET values.
        if (m_TimeId != Integer.MIN_VALUE)
            htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
        else
            throw (new SQLException("ERROR: key TIME_ID not found"));

        // Only set non-key fields are written; a field left at Integer.MIN_VALUE keeps its stored
        // value.
        setNonKeyValues(htColsAndValues);
        if (htWhereClause.size() == 0)
          throw (new SQLException("Method does not work as no primary keys are specified for this table"));

        return DBQueryAssistant.performUpdate("T_PRF_MDISK_GROUP_STAR_THRESHOLD", con, htColsAndValues, htWhereClause);
    }
    /**
     * method implementation to update the object represented in
     * htColsAndValues in the database
     * @param htColsAndValues the object to update (must have the primary keys
     * of the table, and can have every other attribute of the table)
     * @return how many rows were affected by the update (should be 1 for
     * success)
     * @exception java.sql.SQLException
     */
    public int update(DBConnection con, Hashtable htColsAndValues)
        throws SQLException
    {
        if ((con == null) || (htColsAndValues == null))
            throw (new SQLException("ERROR invalid input"));

        htWhereClause.clear();
        // TIME_ID stays in htColsAndValues as well, so it is written back with the same value it
        // matches on.
        if (htColsAndValues.get(getColumnInfo("TIME_ID")) != null)
            htWhereClause.put(getColumnInfo("TIME_ID"), htColsAndValues.get(getColumnInfo("TIME_ID")));
        else
            throw (new SQLException(" ERROR: key TIME_ID not found"));

        if (htWhereClause.size() == 0)
          throw (new SQLException("Method does not work as no primary keys are specified for this table"));

        return DBQueryAssistant.performUpdate("T_PRF_MDISK_GROUP_STAR_THRESHOLD", con, htColsAndValues,
            htWhereClause);
    }
    /**
     * static method implentation to update the database
     * @param htinput the object to update
     * @param htWhereClause the 'where' clause specification
     * @return how many rows were affected by the update (should be 1 for
     * success)
     * @exception java.sql.SQLException
     */
    public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause)
        throws SQLException
    {
        // Both maps come straight from the caller with no key check, so the where clause alone
        // decides which rows change.
        if ((con == null) || (htinput == null) || (htWhereClause == null))
            throw (new SQLException("ERROR invalid input"));

        return DBQueryAssistant.performUpdate("T_PRF_MDISK_GROUP_STAR_THRESHOLD", con, htinput, htWhereClause);
    }
}
