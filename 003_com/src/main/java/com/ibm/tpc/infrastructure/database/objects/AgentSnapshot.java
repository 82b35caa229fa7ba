/*
 * Maps rows of the T_RES_AGENT_SNAPSHOT table to objects and back, using the pair COMPUTER_ID and
 * SNAPSHOT_ID as the row key. Instance methods build column-to-value hashtables from the object's
 * fields and hand them to DBQueryAssistant to insert, update, delete or select. While building
 * those tables they skip any field that still holds its sentinel: Integer.MIN_VALUE, -32768 for
 * the short, or the DBConstants invalid values. Overloads that take a hashtable use the caller's
 * map instead and only check that both key columns are present. Reads come back through setFields,
 * which both retrieve methods and the nested cursor use to copy the current result row into an
 * object. The instance methods clear and refill the inherited htColsAndValues and htWhereClause
 * maps, so concurrent calls on one object would overwrite each other's maps.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResAgentSnapshotTable;

/**
 * Row object whose m_ fields, setters, clear and getColumnInfo are inherited from
 * TResAgentSnapshotTable, since none of them are declared here.
 */
public class AgentSnapshot
 extends TResAgentSnapshotTable
{
    /**
     * Cursor over a query on this table; the inherited DBrs holds the current row and is null when
     * there is no result set.
     */
    public static class AgentSnapshotCursor
        extends DBCursor
    {
        /**
         * Reused by every getAttributes call, so each call overwrites the same instance.
         */
        private AgentSnapshot element = new AgentSnapshot();
        /**
         * Kept only so it can be passed on to setFields for each row.
         */
        private DBConnection con;

        public AgentSnapshotCursor(DBConnection con,
                                   java.util.Hashtable htWhereClause,
                                   java.util.Vector columns)
            throws java.sql.SQLException
        {
            // The table name, filter map and column list go to the DBCursor constructor, which the
            // caller has no other way to reach.
            super("T_RES_AGENT_SNAPSHOT",
                  con,
                  htWhereClause,
                  columns);
            this.con = con;
        }

        /**
         * Builds a new object for each call, so results stay valid after the cursor moves on;
         * returns null when there is no result set.
         */
        public AgentSnapshot getObject()
            throws java.sql.SQLException
        {
            AgentSnapshot el = null;
            if (DBrs != null)
                {
                    el = new AgentSnapshot();
                    el.setFields(con, DBrs);
                }
            return el;
        }

        /**
         * Returns the shared element, so a caller that keeps results across rows must copy them or
         * call getObject instead.
         */
        public AgentSnapshot getAttributes()
            throws java.sql.SQLException
        {
            if (DBrs != null)
                {
                    element.setFields(con, DBrs);
                    return element;
                }
            return null;
        }
    }

    /**
     * Static factory that lets callers open a cursor without naming the nested class.
     */
    public static AgentSnapshotCursor getCursor(DBConnection con,
                                                java.util.Hashtable htWhereClause,
                                                java.util.Vector columns)
        throws java.sql.SQLException
    {
        return new AgentSnapshotCursor(con, htWhereClause, columns);
    }

    public AgentSnapshot()
    {
        // Starts from clear(), so every field not assigned later keeps whatever clear leaves in
        // it.
        this.clear();
    }

    /**
     * Sets all thirteen fields; passing a sentinel such as Integer.MIN_VALUE for a non-key column
     * leaves that column out of later insert and update calls.
     */
    public AgentSnapshot(int SnapshotId,
                         int SnapshotToId,
                         int ComputerId,
                         int PortNumber,
                         int ServerId,
                         String State,
                         java.sql.Timestamp TimeStamp,
                         String ProcessorType,
                         short ProcessorNumber,
                         String Modification,
                         byte[] ProductStates,
                         byte[] ProductVersions,
                         byte[] FeatureSet)
    {
        this.clear();
        m_SnapshotId = SnapshotId;
        m_SnapshotToId = SnapshotToId;
        m_ComputerId = ComputerId;
        m_PortNumber = PortNumber;
        m_ServerId = ServerId;
        m_State = State;
        m_TimeStamp = TimeStamp;
        m_ProcessorType = ProcessorType;
        m_ProcessorNumber = ProcessorNumber;
        m_Modification = Modification;
        m_ProductStates = ProductStates;
        m_ProductVersions = ProductVersions;
        m_FeatureSet = FeatureSet;
    }

    /**
     * Adds each non-key column whose field is not at its sentinel. Key columns are left out so
     * that update never rewrites the key. For example, with m_PortNumber 8080 and m_ServerId
     * Integer.MIN_VALUE, PORT_NUMBER maps to "8080" and SERVER_ID is omitted. Numbers are stored
     * as strings; timestamps and byte arrays are stored as objects.
     */
    private void setNonKeyValues(java.util.Hashtable htColsAndValues)
    {
        if (m_SnapshotToId != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("SNAPSHOT_TO_ID"),
                                String.valueOf(m_SnapshotToId));
        if (m_PortNumber != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("PORT_NUMBER"),
                                String.valueOf(m_PortNumber));
        if (m_ServerId != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("SERVER_ID"),
                                String.valueOf(m_ServerId));
        // String, Timestamp and byte[] fields are compared with != against the DBConstants
        // sentinel objects, so only that exact object counts as unset.
        if (m_State != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("STATE"),
                                m_State);
        if (m_TimeStamp != DBConstants.INVALID_TIMESTAMP_VALUE)
            htColsAndValues.put(getColumnInfo("TIME_STAMP"),
                                m_TimeStamp);
        if (m_ProcessorType != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("PROCESSOR_TYPE"),
                                m_ProcessorType);
        // -32768 is the smallest short and marks PROCESSOR_NUMBER as unset.
        if (m_ProcessorNumber != -32768)
            htColsAndValues.put(getColumnInfo("PROCESSOR_NUMBER"),
                                String.valueOf(m_ProcessorNumber));
        if (m_Modification != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("MODIFICATION"),
                                m_Modification);
        if (m_ProductStates != DBConstants.INVALID_BYTE_ARRAY_VALUE)
            htColsAndValues.put(getColumnInfo("PRODUCT_STATES"),
                                m_ProductStates);
        if (m_ProductVersions != DBConstants.INVALID_BYTE_ARRAY_VALUE)
            htColsAndValues.put(getColumnInfo("PRODUCT_VERSIONS"),
                                m_ProductVersions);
        if (m_FeatureSet != DBConstants.INVALID_BYTE_ARRAY_VALUE)
            htColsAndValues.put(getColumnInfo("FEATURE_SET"),
                                m_FeatureSet);
    }

    /**
     * Throws before any database call if either key still equals Integer.MIN_VALUE; otherwise
     * returns what performInsert returns.
     */
    public boolean insert(DBConnection con)
        throws java.sql.SQLException
    {
        // Clearing first keeps values from an earlier call on this object out of the new insert.
        htColsAndValues.clear();
        if (m_ComputerId == Integer.MIN_VALUE)
            throw new java.sql.SQLException("ERROR: key COMPUTER_ID not found");
        htColsAndValues.put(getColumnInfo("COMPUTER_ID"), m_ComputerId);
        if (m_SnapshotId == Integer.MIN_VALUE)
            throw new java.sql.SQLException("ERROR: key SNAPSHOT_ID not found");
        htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
        setNonKeyValues(htColsAndValues);
        return DBQueryAssistant.performInsert("T_RES_AGENT_SNAPSHOT",
                                              con,
                                              htColsAndValues);
    }

    /**
     * Inserts the caller's map as given, so its keys must be the objects returned by
     * getColumnInfo; this object's fields are not used.
     */
    public boolean insert(DBConnection con, java.util.Hashtable htinput)
        throws java.sql.SQLException
    {
        if ((con == null) || (htinput == null))
            throw new java.sql.SQLException("ERROR invalid input");

        // COMPUTER_ID is checked first, so when both keys are missing the error names COMPUTER_ID.
        if (htinput.get(getColumnInfo("COMPUTER_ID")) == null)
            throw new java.sql.SQLException(" ERROR: key COMPUTER_ID not found");
        else if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
            throw new java.sql.SQLException(" ERROR: key SNAPSHOT_ID not found");

        return DBQueryAssistant.performInsert("T_RES_AGENT_SNAPSHOT",
                                              con,
                                              htinput);
    }

    /**
     * Puts the two keys in the where clause and the set non-key fields in the SET list, then
     * returns performUpdate's int result.
     */
    public int update(DBConnection con)
        throws java.sql.SQLException
    {
        htColsAndValues.clear();
        htWhereClause.clear();
        if (m_ComputerId == Integer.MIN_VALUE)
            throw new java.sql.SQLException("ERROR: key COMPUTER_ID not found");
        htWhereClause.put(getColumnInfo("COMPUTER_ID"), m_ComputerId);
        if (m_SnapshotId == Integer.MIN_VALUE)
            throw new java.sql.SQLException("ERROR: key SNAPSHOT_ID not found");
        htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
        // Only fields that are not at their sentinel are written, so unset fields keep their
        // stored values.
        setNonKeyValues(htColsAndValues);
        if (htWhereClause.size() == 0)
            throw new java.sql.SQLException("Method does not work as no primary keys are specified for this table");
        return DBQueryAssistant.performUpdate("T_RES_AGENT_SNAPSHOT",
                                              con,
                                              htColsAndValues,
                                              htWhereClause);
    }

    /**
     * Copies the two key values into the where clause, but passes the whole htinput as the SET
     * list, so the key columns are also sent as values.
     */
    public int update(DBConnection con, java.util.Hashtable htinput)
        throws java.sql.SQLException
    {
        if ((con == null) || (htinput == null))
            throw new java.sql.SQLException("ERROR invalid input");

        htWhereClause.clear();
        if (htinput.get(getColumnInfo("COMPUTER_ID")) == null)
            throw new java.sql.SQLException(" ERROR: key COMPUTER_ID not found");
        else
            htWhereClause.put(getColumnInfo("COMPUTER_ID"), htinput.get(getColumnInfo("COMPUTER_ID")));
        if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
            throw new java.sql.SQLException(" ERROR: key SNAPSHOT_ID not found");
        else
            htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
        if (htWhereClause.size() == 0)
            throw new java.sql.SQLException("Method does not work as no primary keys are specified for this table");
        return DBQueryAssistant.performUpdate("T_RES_AGENT_SNAPSHOT",
                                              con,
                                              htinput,
                                              htWhereClause);
    }

    /**
     * Deletes the row matching this object's two keys; non-key fields play no part.
     */
    public int delete(DBConnection con)
        throws java.sql.SQLException
    {
        htWhereClause.clear();
        if (m_ComputerId == Integer.MIN_VALUE)
            throw new java.sql.SQLException("ERROR: key COMPUTER_ID not found");
        htWhereClause.put(getColumnInfo("COMPUTER_ID"), m_ComputerId);
        if (m_SnapshotId == Integer.MIN_VALUE)
            throw new java.sql.SQLException("ERROR: key SNAPSHOT_ID not found");
        htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
        if (htWhereClause.size() == 0)
            throw new java.sql.SQLException("Method does not work as no primary keys are specified for this table");
        return DBQueryAssistant.performDelete("T_RES_AGENT_SNAPSHOT",
                                              con,
                                              htWhereClause);
    }

    /**
     * Reads only the two key entries from htinput; any other entries are ignored.
     */
    public int delete(DBConnection con, java.util.Hashtable htinput)
        throws java.sql.SQLException
    {
        if ((con == null) || (htinput == null))
            throw new java.sql.SQLException("ERROR invalid input");

        htWhereClause.clear();
        if (htinput.get(getColumnInfo("COMPUTER_ID")) == null)
            throw new java.sql.SQLException(" ERROR: key COMPUTER_ID not found");
        else
            htWhereClause.put(getColumnInfo("COMPUTER_ID"), htinput.get(getColumnInfo("COMPUTER_ID")));
        if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
            throw new java.sql.SQLException(" ERROR: key SNAPSHOT_ID not found");
        else
            htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
        if (htWhereClause.size() == 0)
            throw new java.sql.SQLException("Method does not work as no primary keys are specified for this table");
        return DBQueryAssistant.performDelete("T_RES_AGENT_SNAPSHOT",
                                              con,
                                              htWhereClause);
    }

    /**
     * Selects by the two keys and loads the first row into this object, returning true. When no
     * row matches it returns false and the fields stay unchanged.
     */
    public boolean retrieve(DBConnection con)
        throws java.sql.SQLException
    {
        htWhereClause.clear();
        if (m_ComputerId == Integer.MIN_VALUE)
            throw new java.sql.SQLException("ERROR: key COMPUTER_ID not found");
        htWhereClause.put(getColumnInfo("COMPUTER_ID"), m_ComputerId);
        if (m_SnapshotId == Integer.MIN_VALUE)
            throw new java.sql.SQLException("ERROR: key SNAPSHOT_ID not found");
        htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
        if (htWhereClause.size() == 0)
            throw new java.sql.SQLException("Method does not work as no primary keys are specified for this table");
        // Declared outside the try so the finally block can close the statement even when next or
        // setFields throws.
        DBResultSet DBrs = null;
        boolean res = false;
        try
            {
                DBrs = DBQueryAssistant.performRetrieve("T_RES_AGENT_SNAPSHOT",
                                                        con,
                                                        htWhereClause,
                                                        null);
                // Only the first matching row is read; the key pair is expected to match at most
                // one row.
                if (DBrs.next())
                    {
                        setFields(con, DBrs);
                        res = true;
                    }
            }
        finally
            {
                // A null DBrs means performRetrieve threw, so there is no statement to close.
                if (DBrs != null)
                    DBrs.getStatement().close();
            }
        return res;
    }

    /**
     * Same lookup as the instance retrieve, but the keys come from htinput, and it returns a new
     * object or null when no row matches.
     */
    public static AgentSnapshot retrieve(DBConnection con, java.util.Hashtable htinput)
        throws java.sql.SQLException
    {
        if ((con == null) || (htinput == null))
            throw new java.sql.SQLException("ERROR invalid input");
        // A local map is used because a static method cannot reach the inherited htWhereClause.
        java.util.Hashtable htWhereClause = new java.util.Hashtable();
        AgentSnapshot el = null;
        if (htinput.get(getColumnInfo("COMPUTER_ID")) == null)
            throw new java.sql.SQLException(" ERROR: key COMPUTER_ID not found");
        else
            htWhereClause.put(getColumnInfo("COMPUTER_ID"), htinput.get(getColumnInfo("COMPUTER_ID")));
        if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
            throw new java.sql.SQLException(" ERROR: key SNAPSHOT_ID not found");
        else
            htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
        if (htWhereClause.size() == 0)
            throw new java.sql.SQLException("Method does not work as no primary keys are specified for this table");
        DBResultSet DBrs = null;
        try
            {
                DBrs = DBQueryAssistant.performRetrieve("T_RES_AGENT_SNAPSHOT",
                                                        con,
                                                        htWhereClause,
                                                        null);
                if (DBrs.next())
                    {
                        el = new AgentSnapshot();
                        el.setFields(con, DBrs);
                    }
            }
        finally
            {
                if (DBrs != null)
                    DBrs.getStatement().close();
            }
        return el;
    }

    /**
     * Updates every row matched by the caller's where clause, with no check for key columns, and
     * returns performUpdate's result.
     */
    public static int update(DBConnection con,
                             java.util.Hashtable htinput, java.util.Hashtable htWhereClause)
        throws java.sql.SQLException
    {
        if ((con == null) || (htinput == null) || (htWhereClause == null))
            throw new java.sql.SQLException("ERROR invalid input");
        return DBQueryAssistant.performUpdate("T_RES_AGENT_SNAPSHOT",
                                              con,
                                              htinput,
                                              htWhereClause);
    }
    
    /**
     * Deletes every row matched by the caller's where clause; nothing requires the key columns to
     * be present.
     */
    public static int deletes(DBConnection con, java.util.Hashtable htWhereClause)
        throws java.sql.SQLException
    {
        if ((con == null) || (htWhereClause == null))
            throw new java.sql.SQLException("ERROR invalid input");
        return DBQueryAssistant.performDelete("T_RES_AGENT_SNAPSHOT",
                                              con,
                                              htWhereClause);
    }

    /**
     * Copies all thirteen columns of the current row, read by name, through the setters; both
     * retrieve methods and the cursor rely on it. The retrieve methods pass null as the column
     * list to performRetrieve.
     */
    protected void setFields(DBConnection con,
                             DBResultSet DBrs)
        throws java.sql.SQLException
    {
        setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
        setSnapshotToId(DBrs.getInt("SNAPSHOT_TO_ID"));
        setComputerId(DBrs.getInt("COMPUTER_ID"));
        setPortNumber(DBrs.getInt("PORT_NUMBER"));
        setServerId(DBrs.getInt("SERVER_ID"));
        setState(DBrs.getString("STATE"));
        setTimeStamp(DBrs.getTimestamp("TIME_STAMP"));
        setProcessorType(DBrs.getString("PROCESSOR_TYPE"));
        setProcessorNumber(DBrs.getShort("PROCESSOR_NUMBER"));
        setModification(DBrs.getString("MODIFICATION"));
        setProductStates(DBrs.getBytes("PRODUCT_STATES"));
        setProductVersions(DBrs.getBytes("PRODUCT_VERSIONS"));
        setFeatureSet(DBrs.getBytes("FEATURE_SET"));
    }
}
