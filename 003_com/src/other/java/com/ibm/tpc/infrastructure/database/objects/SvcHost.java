package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfSvcHostTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/*
 * Table Interface class for T_PRF_SVC_HOST
 */
public class SvcHost extends TPrfSvcHostTable {
    
    /**
     * Cursor over T_PRF_SVC_HOST that turns the current row into a SvcHost. It keeps one reusable
     * element for getAttributes() and the connection for setFields(), because setFields() takes
     * the connection as an argument.
     */
    public static class SvcHostCursor extends DBCursor {
        /**
         * This single instance is overwritten on every getAttributes() call. A caller that keeps a
         * returned reference will see its values change as the cursor moves, so use getObject()
         * when each row must survive.
         */
        private SvcHost element = new SvcHost();
        private DBConnection con = null;

        public SvcHostCursor(DBConnection con, Hashtable htWhereClause,
                Vector columns) throws SQLException {
            super("T_PRF_SVC_HOST", con, htWhereClause, columns);
            // The connection is also given to the superclass, but it is kept here so that
            // setFields() can be passed it when rows are read.
            this.con = con;
        }

    
    /**
     * Get an object from the cursor.
     * @throws SQLException If any database errors occur.
     */ 
    public SvcHost getObject() throws SQLException {
        // A new SvcHost is made per call, so objects returned from earlier rows are not changed by
        // later ones.
        SvcHost el = null;
        // DBrs is null when no result set is open, and then null is returned instead of an object.
        if(DBrs != null) {
            el = new SvcHost();
            el.setFields(con, DBrs);
        }
        return el;
    }

    /**
     * Get the current row attributes.
     * @throws SQLException If any database errors occur.
     */ 
    public SvcHost getAttributes()
        throws SQLException { 
        // This shares the null rule of getObject() but returns the same element each time, which
        // avoids an allocation per row.
        if(DBrs != null) { 
            element.setFields(con, DBrs);
            return element;
        } else {
            return null;
        }
    }
    }
    
    /**
     * Create a cursor. The user of the cursor object can get 
     * objects one by one using getObject() or getAttributes().
     * The user is responsible for calling next() and close() on the cursor.
     * @param con - The DB connection  
     * @param htWhereClause - A Hashtable consisting of column names and values
     *          This is used to build the WHERE clause, the entries of which
     *          will be ANDed together. Can be null.
     * @param columns - The set of columns of interest in the Vector
     *
     */
    public static SvcHostCursor getCursor(
            DBConnection con, Hashtable htWhereClause, Vector columns)
            throws SQLException {
        // The cursor is created already positioned by the superclass query, but the caller must
        // still call next() before reading a row and must close() it afterwards.
        return new SvcHostCursor(con, htWhereClause, columns);
    }

    //Constructors
    /**
     * Default Constructor
     */
    public SvcHost() {
        // clear() is expected to reset every field to its MIN_VALUE marker. That marker is the
        // "not set" value tested by insert, update, delete and retrieve.
        clear();
    }
    
    /**
     * Constructor with all columns
     */
    public SvcHost(int TimeId, int DevId, int ElementId,
        int IntervalLen, int NumVols, long ReadIo, long WriteIo, long ReadKb,
        long WriteKb, long ReadTime, long WriteTime, long PeakReadTime,
        long PeakWriteTime, long GmWrites, long GmWriteOlaps, 
        long GmWriteTime, long ReadCacheKb, long WriteCacheKb, 
        long ReadTrks, long WriteTrks, long WriteFastTrks, long WriteThruTrks, 
        long WriteFlshTrks, long WriteOflwTrks, long PrestageTrks, 
        long DestageTrks, long ReadHitTrks, long PrestageHitTrks, 
        long DirtyWriteHitTrks, long HostTime, long MNprfIo, long MNprfKb) {
        // Fields are reset first so that any field this constructor does not assign still holds
        // its not-set marker.
        clear();

        m_TimeId = TimeId;
        m_DevId = DevId;
        m_ElementId = ElementId;
        m_IntervalLen = IntervalLen;
        m_NumVols = NumVols;
        m_ReadIo = ReadIo;
        m_WriteIo = WriteIo;
        m_ReadKb = ReadKb;
        m_WriteKb = WriteKb;
        m_ReadTime = ReadTime;
        m_WriteTime = WriteTime;
        m_PeakReadTime = PeakReadTime;
        m_PeakWriteTime = PeakWriteTime;
        m_GmWrites = GmWrites;
        m_GmWriteOlaps = GmWriteOlaps;
        m_GmWriteTime = GmWriteTime;
        m_ReadCacheKb = ReadCacheKb;
        m_WriteCacheKb = WriteCacheKb;
        m_ReadTrks = ReadTrks;
        m_WriteTrks = WriteTrks;
        m_WriteFastTrks = WriteFastTrks;
        m_WriteThruTrks = WriteThruTrks;
        m_WriteFlshTrks = WriteFlshTrks;
        m_WriteOflwTrks = WriteOflwTrks;
        m_PrestageTrks = PrestageTrks;
        m_DestageTrks = DestageTrks;
        m_ReadHitTrks = ReadHitTrks;
        m_PrestageHitTrks = PrestageHitTrks;
        m_DirtyWriteHitTrks = DirtyWriteHitTrks;
        m_HostTime = HostTime;
        m_MNprfIo = MNprfIo;
        m_MNprfKb = MNprfKb;
    }
    
    /**
     * Only fields that differ from their MIN_VALUE marker are copied, so columns never set are
     * left out of the INSERT or UPDATE. The side effect is that Integer.MIN_VALUE or
     * Long.MIN_VALUE can never be written as a real value. TIME_ID and ELEMENT_ID are not added
     * here because the callers handle them as keys.
     */
    private void setNonKeyValues(Hashtable htColsAndValues) { 
        if (m_DevId != Integer.MIN_VALUE) { 
            htColsAndValues.put(getColumnInfo("DEV_ID"), String.valueOf(m_DevId));
        } 
        if (m_IntervalLen != Integer.MIN_VALUE) { 
          htColsAndValues.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen));
        } 
        if (m_NumVols != Integer.MIN_VALUE) { 
            htColsAndValues.put(getColumnInfo("NUM_VOLS"), String.valueOf(m_NumVols));
        } 
        if (m_ReadIo != Long.MIN_VALUE) { 
            htColsAndValues.put(getColumnInfo("READ_IO"), String.valueOf(m_ReadIo));
        } 
        if (m_WriteIo != Long.MIN_VALUE) { 
            htColsAndValues.put(getColumnInfo("WRITE_IO"), String.valueOf(m_WriteIo));
        } 
        if (m_ReadKb != Long.MIN_VALUE) { 
            htColsAndValues.put(getColumnInfo("READ_KB"), String.valueOf(m_ReadKb));
        } 
        if (m_WriteKb != Long.MIN_VALUE) { 
            htColsAndValues.put(getColumnInfo("WRITE_KB"), String.valueOf(m_WriteKb));
        } 
        if (m_ReadTime != Long.MIN_VALUE) { 
            htColsAndValues.put(getColumnInfo("READ_TIME"), String.valueOf(m_ReadTime));
        } 
        if (m_WriteTime != Long.MIN_VALUE) { 
            htColsAndValues.put(getColumnInfo("WRITE_TIME"), String.valueOf(m_WriteTime));
        } 
        if (m_PeakReadTime != Long.MIN_VALUE) { 
            htColsAndValues.put(getColumnInfo("PEAK_READ_TIME"), String.valueOf(m_PeakReadTime));
        } 
        if (m_PeakWriteTime != Long.MIN_VALUE) { 
            htColsAndValues.put(getColumnInfo("PEAK_WRITE_TIME"), String.valueOf(m_PeakWriteTime));
        } 
        if (m_GmWrites != Long.MIN_VALUE) { 
            htColsAndValues.put(getColumnInfo("GM_WRITES"), String.valueOf(m_GmWrites));
        } 
        if (m_GmWriteOlaps != Long.MIN_VALUE) { 
            htColsAndValues.put(getColumnInfo("GM_WRITE_OLAPS"), String.valueOf(m_GmWriteOlaps));
        } 
        if (m_GmWriteTime != Long.MIN_VALUE) { 
            htColsAndValues.put(getColumnInfo("GM_WRITE_TIME"), String.valueOf(m_GmWriteTime));
        } 
        if (m_ReadCacheKb != Long.MIN_VALUE) { 
            htColsAndValues.put(getColumnInfo("READ_CACHE_KB"), String.valueOf(m_ReadCacheKb));
        } 
        if (m_WriteCacheKb != Long.MIN_VALUE) { 
            htColsAndValues.put(getColumnInfo("WRITE_CACHE_KB"), String.valueOf(m_WriteCacheKb));
        } 
        if (m_ReadTrks != Long.MIN_VALUE) { 
            htColsAndValues.put(getColumnInfo("READ_TRKS"), String.valueOf(m_ReadTrks));
        } 
        if (m_WriteTrks != Long.MIN_VALUE) { 
            htColsAndValues.put(getColumnInfo("WRITE_TRKS"), String.valueOf(m_WriteTrks));
        } 
        if (m_WriteFastTrks != Long.MIN_VALUE) { 
            htColsAndValues.put(getColumnInfo("WRITE_FAST_TRKS"), String.valueOf(m_WriteFastTrks));
        } 
        if (m_WriteThruTrks != Long.MIN_VALUE) { 
            htColsAndValues.put(getColumnInfo("WRITE_THRU_TRKS"), String.valueOf(m_WriteThruTrks));
        } 
        if (m_WriteFlshTrks != Long.MIN_VALUE) { 
            htColsAndValues.put(getColumnInfo("WRITE_FLSH_TRKS"), String.valueOf(m_WriteFlshTrks));
        } 
        if (m_WriteOflwTrks != Long.MIN_VALUE) { 
            htColsAndValues.put(getColumnInfo("WRITE_OFLW_TRKS"), String.valueOf(m_WriteOflwTrks));
        } 
        if (m_PrestageTrks != Long.MIN_VALUE) { 
            htColsAndValues.put(getColumnInfo("PRESTAGE_TRKS"), String.valueOf(m_PrestageTrks));
        } 
        if (m_DestageTrks != Long.MIN_VALUE) { 
            htColsAndValues.put(getColumnInfo("DESTAGE_TRKS"), String.valueOf(m_DestageTrks));
        } 
        if (m_ReadHitTrks != Long.MIN_VALUE) { 
            htColsAndValues.put(getColumnInfo("READ_HIT_TRKS"), String.valueOf(m_ReadHitTrks));
        } 
        if (m_PrestageHitTrks != Long.MIN_VALUE) { 
            htColsAndValues.put(getColumnInfo("PRESTAGE_HIT_TRKS"), String.valueOf(m_PrestageHitTrks));
        } 
        if (m_DirtyWriteHitTrks != Long.MIN_VALUE) { 
            htColsAndValues.put(getColumnInfo("DIRTY_WRITE_HIT_TRKS"), String.valueOf(m_DirtyWriteHitTrks));
        } 
        if (m_HostTime != Long.MIN_VALUE) { 
            htColsAndValues.put(getColumnInfo("HOST_TIME"), String.valueOf(m_HostTime));
        } 
        if (m_MNprfIo != Long.MIN_VALUE) { 
            htColsAndValues.put(getColumnInfo("M_NPRF_IO"), String.valueOf(m_MNprfIo));
        } 
        if (m_MNprfKb != Long.MIN_VALUE) { 
            htColsAndValues.put(getColumnInfo("M_NPRF_KB"), String.valueOf(m_MNprfKb));
        } 
    }
    
    /**
     * This method takes the connection, gets the insertable DAO set (the set of
     * all values that this DAO currently knows and can insert) and create a row
     * in the database.
     * 
     * @param con
     * @return true if the insert was successful
     * @throws SQLException
     */
    @Override
    public boolean insert(DBConnection con) throws SQLException {
        // htColsAndValues is an instance field that is reused between calls. It is cleared first
        // so that columns from an earlier insert or update do not leak into this one.
        htColsAndValues.clear();
        // TIME_ID and ELEMENT_ID are the key columns. A missing key stops the insert before
        // anything is sent to the database.
        if (m_TimeId == Integer.MIN_VALUE) { 
            throw new java.sql.SQLException ("ERROR: key TIME_ID not found");
        } 
        htColsAndValues.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
        if (m_ElementId == Integer.MIN_VALUE) { 
            throw new java.sql.SQLException ("ERROR: key ELEMENT_ID not found");
        } 
        htColsAndValues.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
        // Non-key columns are added after the keys. Any field still at its marker is omitted, so
        // the database default or NULL applies to it.
        setNonKeyValues(htColsAndValues);
        return DBQueryAssistant.performInsert("T_PRF_SVC_HOST", con, htColsAndValues);
    }

    /**
     * This method inserts a row into the T_PRF_SVC_HOST table
     * @param con - The DB connection
     * @param htinput - A Hashtable containing the column names and values
     *                  currently the primary key values are required
     * @throws SQLException
     * @return true if the insert was successful
     */
    @Override
    public boolean insert(DBConnection con, Hashtable htinput)
        throws SQLException {

        // The caller's map is passed through as is. Only the presence of both key columns is
        // checked, not their values or any other column.
        if (con == null || htinput == null) {
            throw new SQLException("ERROR invalid input");
        }
        if (htinput.get(getColumnInfo("TIME_ID")) == null) {
            throw new SQLException(" ERROR: key TIME_ID not found");
        }
        if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
            throw new SQLException(" ERROR: key ELEMENT_ID not found");
        }

        return DBQueryAssistant.performInsert("T_PRF_SVC_HOST", con, htinput);
    }

    @Override
    public int update(DBConnection con) throws SQLException {
        // Both shared maps are cleared, because the keys go to the WHERE clause and the non-key
        // values go to SET.
        htColsAndValues.clear();
        htWhereClause.clear();
        if (m_TimeId == Integer.MIN_VALUE) { 
            throw new java.sql.SQLException("ERROR: key TIME_ID not found");
        } 
        htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
        if (m_ElementId == Integer.MIN_VALUE) { 
            throw new java.sql.SQLException("ERROR: key ELEMENT_ID not found");
        } 
        htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
        // If every non-key field is still at its marker, htColsAndValues is empty. What
        // performUpdate does with an empty SET list depends on DBQueryAssistant.
        setNonKeyValues(htColsAndValues);
        // After two successful puts the size is at least 2, so this check cannot fail on the paths
        // that reach it.
        if (htWhereClause.size() == 0) { 
            throw new SQLException( 
                "Method does not work as no primary keys are specified for this table");
        } 
        return DBQueryAssistant.performUpdate("T_PRF_SVC_HOST", con, htColsAndValues, htWhereClause);
    }

    /**
     * This method updates rows into the T_PRF_SVC_HOST table
     * @param con - The DB connection
     * @param htinput - A Hashtable containing the column names and values
     *                  currently the PKEY has to be specified in this Hashtable
     * @throws SQLException
     * @return The number of rows updated
     */
    @Override
    public int update(DBConnection con, Hashtable htinput)
        throws SQLException {

        if (con == null || htinput == null) {
            throw new SQLException("ERROR invalid input");
        }
        // Only the WHERE map is rebuilt here. The SET values come directly from htinput, and that
        // includes the key columns themselves.
        htWhereClause.clear();
        if (htinput.get(getColumnInfo("TIME_ID")) == null) {
            throw new SQLException(" ERROR: key TIME_ID not found");
        }
        // The key values are copied without conversion, so they keep whatever type the caller
        // stored in htinput.
        htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
        if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
            throw new SQLException(" ERROR: key ELEMENT_ID not found");
        }
        htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
        if (htWhereClause.size() == 0) {
            throw new SQLException( 
                "Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performUpdate("T_PRF_SVC_HOST", con, htinput, htWhereClause);
    }

    @Override
    public int delete(DBConnection con) throws SQLException {
        // The WHERE clause is built only from the two key fields, so at most the row matching this
        // object's key is deleted.
        htWhereClause.clear();
        if (m_TimeId == Integer.MIN_VALUE) { 
            throw new java.sql.SQLException("ERROR: key TIME_ID not found");
        } 
        htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
        if (m_ElementId == Integer.MIN_VALUE) { 
            throw new java.sql.SQLException("ERROR: key ELEMENT_ID not found");
        } 
        htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
        if (htWhereClause.size() == 0) { 
            throw new SQLException( 
            "Method does not work as no primary keys are specified for this table");
        } 
        return DBQueryAssistant.performDelete("T_PRF_SVC_HOST", con, htWhereClause);
    }

    /**
     * This method deletes rows from the T_PRF_SVC_HOST given the primary
     * key colunmns
     * @param con - The DB connection
     * @param htinput - A Hashtable containing the column names and values
     *                  currently the PKEYs has to be specified in this HashTable
     * @throws SQLException
     * @return The number of rows deleted
     */
    @Override
    public int delete(DBConnection con, Hashtable htinput)
        throws SQLException {

        if (con == null || htinput == null) {
            throw new SQLException("ERROR invalid input");
        }
        // Any non-key entries in htinput are ignored. Only TIME_ID and ELEMENT_ID narrow the
        // delete.
        htWhereClause.clear();
        if (htinput.get(getColumnInfo("TIME_ID")) == null) {
            throw new SQLException(" ERROR: key TIME_ID not found");
        }
        htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
        if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
            throw new SQLException(" ERROR: key ELEMENT_ID not found");
        }
        htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
        if (htWhereClause.size() == 0) {
            throw new SQLException( 
                "Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performDelete("T_PRF_SVC_HOST", con, htWhereClause);
    }

    @Override 
    public boolean retrieve(DBConnection con) throws SQLException { 
        // This fills this object from the database row matching its current TIME_ID and
        // ELEMENT_ID.
        htWhereClause.clear();
        if (m_TimeId == Integer.MIN_VALUE) { 
            throw new java.sql.SQLException ("ERROR: key TIME_ID not found");
        } 
        htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
        if (m_ElementId == Integer.MIN_VALUE) { 
            throw new java.sql.SQLException ("ERROR: key ELEMENT_ID not found");
        } 
        htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
        if (htWhereClause.size() == 0) { 
            throw new SQLException(
            "Method does not work as no primary keys are specified for this table");
        } 
        DBResultSet DBrs = null;
        boolean res = false;
        try {
            DBrs = DBQueryAssistant.performRetrieve("T_PRF_SVC_HOST", con, htWhereClause, null); 
            // Only the first row is used because of the break. Over a full key at most one row is
            // expected, and res stays false when none matches.
            while (DBrs.next()) {
                setFields(con, DBrs);
                res = true;
                break;
            }
        } finally {
            // The statement behind the result set is closed even when setFields() throws, so a
            // failed read does not leave it open.
            if (DBrs != null)
                DBrs.getStatement().close();
        }
        return res;
    }

    /**
     * Performs a retrieve operation based on the primary keys present in the
     * supplied input Hashtable
     * 
     * @param con
     *            The DB connection
     * @param htinput
     *            A Hashtable containing the column names and values; the PKEY
     *            columns must be supplied
     * @return A SvcHost object containing all the values in the database,
     *         or null if none found
     * @throws SQLException
     */
    public static SvcHost retrieve(DBConnection con, Hashtable htinput)
        throws SQLException {

        if (con == null || htinput == null) {
            throw new SQLException("ERROR invalid input");
        }
        // A local map is used because this method is static and cannot reach the instance
        // htWhereClause.
        Hashtable htWhereClause = new Hashtable();
        SvcHost el = null;
        if (htinput.get(getColumnInfo("TIME_ID")) == null) {
            throw new SQLException(" ERROR: key TIME_ID not found");
        }
        htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
        if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
            throw new SQLException(" ERROR: key ELEMENT_ID not found");
        }
        htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
        if (htWhereClause.size() == 0) {
            throw new SQLException(
                "Method does not work as no primary keys are specified for this table");
        }
        DBResultSet DBrs = null;
        try {
            DBrs = DBQueryAssistant.performRetrieve("T_PRF_SVC_HOST", con, htWhereClause, null);
            // A new SvcHost is built from the first matching row only. When nothing matches, null
            // is returned instead of an empty object.
            while (DBrs.next()) {
                el = new SvcHost();
                el.setFields(con, DBrs);
                break;
            }
        } finally {
            if (DBrs != null) 
                DBrs.getStatement().close();
        }
        return el;
    }

    /**
     * This method updates rows into the T_PRF_SVC_HOST table based on the
     * conditions in the WhereClause
     * 
     * @param con
     *            DBConnection
     * @param htinput
     *            Hashtable containing the column names and values to be updated
     * @param htWhereClause
     *            Hashtable containing the column names and values that need to
     *            be ANDed in the WhereClause
     * @return The number of rows updated
     * @throws SQLException
     */
    public static int update(DBConnection con, Hashtable htinput,
        Hashtable htWhereClause) throws SQLException {
        
        // The WHERE map is passed on without checks. An empty map adds no conditions, so the
        // update may reach every row, depending on how DBQueryAssistant builds the statement.
        if (con == null || htinput == null || htWhereClause == null) {
            throw new SQLException("ERROR invalid input");
        }
        return DBQueryAssistant.performUpdate("T_PRF_SVC_HOST", con, htinput,
                htWhereClause);
    }

    /**
     * This method deletes rows from the T_PRF_SVC_HOST table based on the
     * conditions in the WhereClause
     * 
     * @param con
     *            DBConnection
     * @param htWhereClause
     *            Hashtable containing the column names and values that need to
     *            be ANDed in the WhereClause
     * @return The number of rows deleted
     * @throws SQLException
     */
    public static int deletes(DBConnection con, Hashtable htWhereClause)
        throws SQLException {
        
        // As with the static update, an empty htWhereClause gives no conditions, so every row of
        // the table may be deleted.
        if (con == null || htWhereClause == null) {
            throw new SQLException("ERROR invalid input");
        }
        return DBQueryAssistant.performDelete("T_PRF_SVC_HOST", con, htWhereClause);
    } 

    /**
     * Initialize values from the database
     *
     * @param con
     *            The DB connection
     * @param DBrs
     *            The result set from the database
     */
    @Override
    protected void setFields(DBConnection con, DBResultSet DBrs)
        throws SQLException {

            // Each column is read through its setter. getInt and getLong give 0 for a SQL NULL, so
            // a NULL column becomes 0, not the MIN_VALUE marker. A later update() will then write
            // 0 back for that column.
            setTimeId(DBrs.getInt("TIME_ID"));
            setDevId(DBrs.getInt("DEV_ID"));
            setElementId(DBrs.getInt("ELEMENT_ID"));
            setIntervalLen(DBrs.getInt("INTERVAL_LEN"));
            setNumVols(DBrs.getInt("NUM_VOLS"));
            setReadIo(DBrs.getLong("READ_IO"));
            setWriteIo(DBrs.getLong("WRITE_IO"));
            setReadKb(DBrs.getLong("READ_KB"));
            setWriteKb(DBrs.getLong("WRITE_KB"));
            setReadTime(DBrs.getLong("READ_TIME"));
            setWriteTime(DBrs.getLong("WRITE_TIME"));
            setPeakReadTime(DBrs.getLong("PEAK_READ_TIME"));
            setPeakWriteTime(DBrs.getLong("PEAK_WRITE_TIME"));
            setGmWrites(DBrs.getLong("GM_WRITES"));
            setGmWriteOlaps(DBrs.getLong("GM_WRITE_OLAPS"));
            setGmWriteTime(DBrs.getLong("GM_WRITE_TIME"));
            setReadCacheKb(DBrs.getLong("READ_CACHE_KB"));
            setWriteCacheKb(DBrs.getLong("WRITE_CACHE_KB"));
            setReadTrks(DBrs.getLong("READ_TRKS"));
            setWriteTrks(DBrs.getLong("WRITE_TRKS"));
            setWriteFastTrks(DBrs.getLong("WRITE_FAST_TRKS"));
            setWriteThruTrks(DBrs.getLong("WRITE_THRU_TRKS"));
            setWriteFlshTrks(DBrs.getLong("WRITE_FLSH_TRKS"));
            setWriteOflwTrks(DBrs.getLong("WRITE_OFLW_TRKS"));
            setPrestageTrks(DBrs.getLong("PRESTAGE_TRKS"));
            setDestageTrks(DBrs.getLong("DESTAGE_TRKS"));
            setReadHitTrks(DBrs.getLong("READ_HIT_TRKS"));
            setPrestageHitTrks(DBrs.getLong("PRESTAGE_HIT_TRKS"));
            setDirtyWriteHitTrks(DBrs.getLong("DIRTY_WRITE_HIT_TRKS"));
            setHostTime(DBrs.getLong("HOST_TIME"));
            setMNprfIo(DBrs.getLong("M_NPRF_IO"));
            setMNprfKb(DBrs.getLong("M_NPRF_KB"));
    }
}
