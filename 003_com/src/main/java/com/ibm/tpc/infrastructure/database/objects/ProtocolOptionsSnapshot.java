package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResProtocolOptionsSnapshotTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A data structure for rows in the T_RES_PROTOCOL_OPTIONS_SNAPSHOT table
 */

public class ProtocolOptionsSnapshot extends TResProtocolOptionsSnapshotTable
{

    public static class ProtocolOptionsSnapshotCursor extends DBCursor
    {
        private ProtocolOptionsSnapshot element;
        private DBConnection con;

        public ProtocolOptionsSnapshotCursor(DBConnection con,
                                             Hashtable htWhereClause,
                                             Vector    columns) throws SQLException
        {
            super("T_RES_PROTOCOL_OPTIONS_SNAPSHOT", con, htWhereClause, columns);
            element = new ProtocolOptionsSnapshot();
            this.con = con;
        }

        public ProtocolOptionsSnapshot getObject() throws SQLException
        {
            ProtocolOptionsSnapshot el = null;
            // DBrs is the current row held by DBCursor; it is null when no row is positioned, and
            // then no object is returned.
            if(DBrs != null)
            {
                // A fresh object is built for each call, so results stay valid after the cursor
                // moves on.
                el = new ProtocolOptionsSnapshot();
                el.setFields(con, DBrs);
            }
            return el;
        }

        /**
         * The same element is reused and refilled on every call, so a caller that keeps the result
         * sees it change as the cursor moves; use getObject to keep rows apart.
         */
        public ProtocolOptionsSnapshot getAttributes() throws SQLException
        {
            if(DBrs != null)
            {
                element.setFields(con, DBrs);
                return element;
            }
            return null;
        }
    }

    public static ProtocolOptionsSnapshotCursor getCursor(DBConnection con,
                                                          Hashtable    htWhereClause,
                                                          Vector       columns)
                                                          throws SQLException
    {
        return new ProtocolOptionsSnapshotCursor(con, htWhereClause, columns);
    }


    /**
     * Default constructor. Creates an object and initializes all its member
     * variables to the default values.
     */
    public ProtocolOptionsSnapshot()
    {
          // clear() sets every field to its unset marker, which insert, update and the other key
          // checks rely on.
          clear();
    }

    /**
     * Creates an object and initializes all member variables with given values.
     * This method and the member variables are defined based on the definition
     * of the corresponding table in the schema.
     *
     */
     public ProtocolOptionsSnapshot(int      SnapshotId,
                                 int      ProtocolOptionsId,
                                 int      ExportProtocolId,
                                 String   AnonGid,
                                 String   AnonUid,
                                 int      SubsystemId,
                                 int      ProtocolOptions,
                                 short    Detectable,
                                 Timestamp UpdateTimestamp,
                                 String   ClientName,
                                 String   AccessControl,
                                 String   Comment,
                                 String   Redirect,
                                 int      SnapshotToId,
                                 String   Uri,
                                 int      Position)
     {
         // Calling clear() first leaves any field not in this argument list at its unset marker.
         clear();
         m_SnapshotId                     = SnapshotId;
         m_ProtocolOptionsId              = ProtocolOptionsId;
         m_ExportProtocolId               = ExportProtocolId;
         m_AnonGid                        = AnonGid;
         m_AnonUid                        = AnonUid;
         m_SubsystemId                    = SubsystemId;
         m_ProtocolOptions                = ProtocolOptions;
         m_Detectable                     = Detectable;
         m_UpdateTimestamp                = UpdateTimestamp;
         m_ClientName                     = ClientName;
         m_AccessControl                  = AccessControl;
         m_Comment                        = Comment;
         m_Redirect                       = Redirect;
         m_SnapshotToId                   = SnapshotToId;
         m_Uri                            = Uri;
         m_Position                       = Position;
     }

    /**
     * Sets all non-key data values that are set into the Hashtable given as argument.
     * This method is called from methods insert() and update() to collect data values
     * to be written.
     *
     */
    private void setNonKeyValues(Hashtable htColsAndValues)
    {
        // Integer.MIN_VALUE, Short.MIN_VALUE and the INVALID_* constants mark a field as unset;
        // only fields holding some other value are written, so an update leaves unset columns as
        // they are in the row.
        if(m_ExportProtocolId != Integer.MIN_VALUE)
           htColsAndValues.put(getColumnInfo("EXPORT_PROTOCOL_ID"), String.valueOf(m_ExportProtocolId));
        // Strings are compared by reference, so only the exact INVALID_STRING_VALUE instance
        // counts as unset; an equal string built elsewhere is still written.
        if(m_AnonGid != DBConstants.INVALID_STRING_VALUE)
           htColsAndValues.put(getColumnInfo("ANON_GID"), m_AnonGid);
        if(m_AnonUid != DBConstants.INVALID_STRING_VALUE)
           htColsAndValues.put(getColumnInfo("ANON_UID"), m_AnonUid);
        if(m_SubsystemId != Integer.MIN_VALUE)
           htColsAndValues.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
        if(m_ProtocolOptions != Integer.MIN_VALUE)
           htColsAndValues.put(getColumnInfo("PROTOCOL_OPTIONS"), String.valueOf(m_ProtocolOptions));
        if(m_Detectable != Short.MIN_VALUE)
           htColsAndValues.put(getColumnInfo("DETECTABLE"), String.valueOf(m_Detectable));
        // The timestamp goes in as a Timestamp object, while the numeric columns go in as their
        // decimal strings.
        if(m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE)
           htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
        if(m_ClientName != DBConstants.INVALID_STRING_VALUE)
           htColsAndValues.put(getColumnInfo("CLIENT_NAME"), m_ClientName);
        if(m_AccessControl != DBConstants.INVALID_STRING_VALUE)
           htColsAndValues.put(getColumnInfo("ACCESS_CONTROL"), m_AccessControl);
        if(m_Comment != DBConstants.INVALID_STRING_VALUE)
           htColsAndValues.put(getColumnInfo("COMMENT"), m_Comment);
        if(m_Redirect != DBConstants.INVALID_STRING_VALUE)
           htColsAndValues.put(getColumnInfo("REDIRECT"), m_Redirect);
        if(m_SnapshotToId != Integer.MIN_VALUE)
           htColsAndValues.put(getColumnInfo("SNAPSHOT_TO_ID"), String.valueOf(m_SnapshotToId));
        if(m_Uri != DBConstants.INVALID_STRING_VALUE)
           htColsAndValues.put(getColumnInfo("URI"), m_Uri);
        if(m_Position != Integer.MIN_VALUE)
           htColsAndValues.put(getColumnInfo("POSITION"), String.valueOf(m_Position));
     }

    /**
     * Inserts data in the database table based on the invoking object data values.
     * All primary key column values should be set for this operation to perform
     * successfully.  All non-key columns that are set are inserted with their
     * current values. If one or more values of this object were not
     * loaded, but this data was available in the database, it is
     * recommended to load the entire row from the database table
     * before calling insert().
     */
     @Override
     public boolean insert(DBConnection con) throws SQLException
    {
        // htColsAndValues is a field reused across calls, so it is cleared first to drop values
        // left over from an earlier insert or update.
        htColsAndValues.clear();
        // Both key columns are required; a missing key throws before anything is sent to the
        // database.
        if(m_ProtocolOptionsId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key PROTOCOL_OPTIONS_ID not found");
        htColsAndValues.put(getColumnInfo("PROTOCOL_OPTIONS_ID"), String.valueOf(m_ProtocolOptionsId));
        if(m_SnapshotId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key SNAPSHOT_ID not found");
        htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
        setNonKeyValues(htColsAndValues);
        return (DBQueryAssistant.performInsert("T_RES_PROTOCOL_OPTIONS_SNAPSHOT", con, htColsAndValues));
    }

    /**
     * Inserts in a table with input colnames and values as strings.
     *
     */
     @Override
     public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
    {
        // The caller's table is passed through as is: only the two key columns are checked, and
        // other entries are written unchanged.
        if (con!=null && htinput!=null)
        {
            if(htinput.get(getColumnInfo("PROTOCOL_OPTIONS_ID")) == null)
                throw new SQLException(" ERROR: key PROTOCOL_OPTIONS_ID not found");
            if(htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
                throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
            return (DBQueryAssistant.performInsert("T_RES_PROTOCOL_OPTIONS_SNAPSHOT", con, htinput));
        }
        else
            throw new SQLException("ERROR invalid input");
    }

    /**
     * Updates a row in the database table based on the primary key columns
     * To do an update, all the primary keys must be set before calling this function.
     * Takes all the non-key values and updates them.
     *
     */
    @Override
    public int update(DBConnection con) throws SQLException
    {
        // Both shared maps are cleared so that keys or values from an earlier call cannot leak
        // into this statement's SET or WHERE parts.
        htColsAndValues.clear();
        htWhereClause.clear();

        if(m_ProtocolOptionsId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key PROTOCOL_OPTIONS_ID not found");
        htWhereClause.put(getColumnInfo("PROTOCOL_OPTIONS_ID"), String.valueOf(m_ProtocolOptionsId));
        if(m_SnapshotId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key SNAPSHOT_ID not found");
        htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
        // The keys go only into the WHERE clause and never into the SET list, so this update
        // cannot change a row's primary key.
        setNonKeyValues(htColsAndValues);

        // With both keys always added above, the map cannot be empty here, so this check never
        // throws.
        if(htWhereClause.size() == 0)
        {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return(DBQueryAssistant.performUpdate("T_RES_PROTOCOL_OPTIONS_SNAPSHOT", con, htColsAndValues, htWhereClause));
    }

    /**
     * The htinput should contain the colnames and values as strings.
     *
     */
    @Override
    public int update(DBConnection con, Hashtable htinput) throws SQLException
    {
        // htinput serves as the SET values and also supplies the WHERE keys, so the key columns
        // are also written back with their own values.
        if (con!=null && htinput!=null)
        {
            htWhereClause.clear();

            if(htinput.get(getColumnInfo("PROTOCOL_OPTIONS_ID")) == null)
                throw new SQLException(" ERROR: key PROTOCOL_OPTIONS_ID not found");
            htWhereClause.put(getColumnInfo("PROTOCOL_OPTIONS_ID"), htinput.get(getColumnInfo("PROTOCOL_OPTIONS_ID")));
            if(htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
                throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
            htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));

            if(htWhereClause.size() == 0)
            {
                throw new SQLException("Method does not work as no primary keys are specified for this table");
            }

            return (DBQueryAssistant.performUpdate("T_RES_PROTOCOL_OPTIONS_SNAPSHOT", con, htinput, htWhereClause));
        }
        else
        {
            throw new SQLException("ERROR invalid input");
        }
    }

    /**
     * Deletes a row in the database table based on the primary key columns.
     * All primary key column values must be set in the object,
     * only the row corresponding to these values is deleted.
     * Returns the number of rows that are deleted.
     *
     */
    @Override
    public int delete(DBConnection con) throws SQLException
    {
        // Clearing matters because htWhereClause is a shared field; stale entries would narrow or
        // change which rows are deleted.
        htWhereClause.clear();

        if(m_ProtocolOptionsId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key PROTOCOL_OPTIONS_ID not found");
        htWhereClause.put(getColumnInfo("PROTOCOL_OPTIONS_ID"), String.valueOf(m_ProtocolOptionsId));
        if(m_SnapshotId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key SNAPSHOT_ID not found");
        htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));

        if(htWhereClause.size() == 0)
        {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return(DBQueryAssistant.performDelete("T_RES_PROTOCOL_OPTIONS_SNAPSHOT", con, htWhereClause));
    }

    /**
     * htinput should contain the colnames and values as strings.
     *
     */
    @Override
    public int delete(DBConnection con, Hashtable htinput) throws SQLException
    {
        if(con!=null && htinput!=null)
        {
            htWhereClause.clear();

            if(htinput.get(getColumnInfo("PROTOCOL_OPTIONS_ID")) == null)
                throw new SQLException(" ERROR: key PROTOCOL_OPTIONS_ID not found");
            htWhereClause.put(getColumnInfo("PROTOCOL_OPTIONS_ID"), htinput.get(getColumnInfo("PROTOCOL_OPTIONS_ID")));
            if(htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
                throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
            htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));

            if(htWhereClause.size() == 0)
            {
                throw new SQLException("Method does not work as no primary keys are specified for this table");
            }
            return(DBQueryAssistant.performDelete("T_RES_PROTOCOL_OPTIONS_SNAPSHOT", con, htWhereClause));
        }
        else
        {
            throw new SQLException("ERROR invalid input");
        }
    }

    /**
     * Loads a row in the database table based on the primary key columns.
     * All primary key column values must be set in the object,
     * only the row corresponding to these values is loaded.
     */
    @Override
    public boolean retrieve(DBConnection con) throws SQLException
    {
        // The object's own key fields pick the row, and the remaining fields are overwritten only
        // when a row is found.
        htWhereClause.clear();

        if(m_ProtocolOptionsId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key PROTOCOL_OPTIONS_ID not found");
        htWhereClause.put(getColumnInfo("PROTOCOL_OPTIONS_ID"), String.valueOf(m_ProtocolOptionsId));
        if(m_SnapshotId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key SNAPSHOT_ID not found");
        htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));

        if(htWhereClause.size() == 0)
        {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        DBResultSet DBrs = null;
        boolean res = false;
        try
        {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_PROTOCOL_OPTIONS_SNAPSHOT", con, htWhereClause, null);
            // Only the first row is read; with both key columns in the WHERE clause, at most one
            // row is expected.
            if(DBrs.next())
            {
               setFields(con, DBrs);
               // On a false result the object keeps its earlier field values, so callers must
               // check the return before using them.
               res = true;
            }
         }
         finally
         {
            // Closing the statement releases the result set in all cases, including when setFields
            // throws partway.
            if(DBrs!= null) DBrs.getStatement().close();
         }
         return res;
     }


    /**
     * Loads a row in the database table based on input colnames and values as strings.
     *
     */
    public static ProtocolOptionsSnapshot retrieve(DBConnection con, Hashtable htinput)
                                throws SQLException
    {
        if(con!=null && htinput!=null)
        {
            // A local where clause is used because this method is static and cannot reach the
            // instance's shared maps.
            Hashtable htWhereClause = new Hashtable();
            ProtocolOptionsSnapshot el = null;

            if(htinput.get(getColumnInfo("PROTOCOL_OPTIONS_ID")) == null)
                throw new SQLException(" ERROR: key PROTOCOL_OPTIONS_ID not found");
            htWhereClause.put(getColumnInfo("PROTOCOL_OPTIONS_ID"), htinput.get(getColumnInfo("PROTOCOL_OPTIONS_ID")));
            if(htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
                throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
            htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));

            if(htWhereClause.size() == 0)
            {
                 throw new SQLException("Method does not work as no primary keys are specified for this table");
            }

            DBResultSet DBrs = null;
            try
            {
                DBrs = DBQueryAssistant.performRetrieve("T_RES_PROTOCOL_OPTIONS_SNAPSHOT", con, htWhereClause, null);
                // Returns null when no row matches; a new object is built only for a found row.
                if(DBrs.next())
                {
                    el = new ProtocolOptionsSnapshot();
                    el.setFields(con, DBrs);
                }
             }
             finally
             {
                 if(DBrs!= null) DBrs.getStatement().close();
             }
             return el;
        }
        else
        {
            throw new SQLException("ERROR invalid input");
        }
    }


    /**
     * Updates rows in the database table. htinput and htWhereClause
     * should contain the colnames and values as strings.
     *
     */
    public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause)
                         throws SQLException
    {
        // No key check is made here, so the WHERE table alone decides how many rows change; an
        // empty one may reach every row.
        if(con!=null && htinput!=null && htWhereClause!=null)
        {
            return(DBQueryAssistant.performUpdate("T_RES_PROTOCOL_OPTIONS_SNAPSHOT", con, htinput, htWhereClause));
        }
        else
        {
            throw new SQLException("ERROR invalid input");
        }
    }

    /**
     * Deletes from the database table. htWhereClause should contain the colnames and values as strings.
     *
     */
    public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
    {
        // As with the static update, the WHERE table is passed through unchecked, and the returned
        // count is the number of rows deleted.
        if(con!=null && htWhereClause!=null)
        {
            return(DBQueryAssistant.performDelete("T_RES_PROTOCOL_OPTIONS_SNAPSHOT", con, htWhereClause));
        }
        else
        {
            throw new SQLException("ERROR invalid input");
        }
    }

    /**
     * Sets values to member variables based on the row fetched from the
     * database.
     */
    @Override
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
    {
        // Columns are read by name, so each name must match the table's column and the order of
        // these calls does not matter.
        setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
        setProtocolOptionsId(DBrs.getInt("PROTOCOL_OPTIONS_ID"));
        // A SQL NULL in an integer column reads as 0 here rather than as the unset marker, so a
        // later update writes it back as 0.
        setExportProtocolId(DBrs.getInt("EXPORT_PROTOCOL_ID"));
        setAnonGid(DBrs.getString("ANON_GID"));
        setAnonUid(DBrs.getString("ANON_UID"));
        setSubsystemId(DBrs.getInt("SUBSYSTEM_ID"));
        setProtocolOptions(DBrs.getInt("PROTOCOL_OPTIONS"));
        setDetectable(DBrs.getShort("DETECTABLE"));
        setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
        setClientName(DBrs.getString("CLIENT_NAME"));
        setAccessControl(DBrs.getString("ACCESS_CONTROL"));
        setComment(DBrs.getString("COMMENT"));
        setRedirect(DBrs.getString("REDIRECT"));
        setSnapshotToId(DBrs.getInt("SNAPSHOT_TO_ID"));
        setUri(DBrs.getString("URI"));
        setPosition(DBrs.getInt("POSITION"));
   }
}
