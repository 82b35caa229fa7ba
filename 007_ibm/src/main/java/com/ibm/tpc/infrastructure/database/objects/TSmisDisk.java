/*
 * Maps rows of the T_PRF_T_SMIS_DISK table to Java objects and back, using the typed fields
 * inherited from the table class. Instance methods take the four key columns TIME_ID, ELEMENT_ID,
 * ZONE and INTERVAL_LEN from the object's own fields, treating a MIN_VALUE field as unset, and
 * hand column maps to DBQueryAssistant for insert, update, delete and retrieve. Static overloads
 * take caller-built hashtables instead and skip the object fields entirely. The instance methods
 * reuse the inherited htColsAndValues and htWhereClause maps, clearing them at the start of each
 * call, so one object should not run two of these calls at once. Rows read back go through
 * setFields, which the cursor class also uses to turn each current row into an object.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfTSmisDiskTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class TSmisDisk extends TPrfTSmisDiskTable
{   

    /**
     * Walks a query over the same table, built by DBCursor from a where-clause map and a column
     * list, and turns the current result row into a TSmisDisk on request.
     */
    public static class TSmisDiskCursor extends DBCursor
    {
        /**
         * Single reusable instance that getAttributes fills in place, so every call hands back
         * this same object with the previous row's values overwritten.
         */
        private TSmisDisk element = new TSmisDisk();
        /**
         * Kept so that setFields, which takes a connection, can be called for each row.
         */
        private DBConnection con;

        public TSmisDiskCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns) throws SQLException
        {
            super("T_PRF_T_SMIS_DISK",con,htWhereClause,columns);
            this.con = con;
        }

        /**
         * Builds a fresh object for the current row, so callers may keep each result across later
         * rows; returns null when the cursor holds no result set.
         */
        public TSmisDisk getObject() throws SQLException
        {
            TSmisDisk el = null;
            if (DBrs != null)
            {
                el = new TSmisDisk();
                el.setFields(con,DBrs);
            }
            return el;
        }

        /**
         * Cheaper than getObject because nothing is allocated, but a caller that keeps the
         * returned object must copy what it needs before reading the next row. It also returns
         * null without a result set.
         */
        public TSmisDisk getAttributes() throws SQLException
        {
            if (DBrs != null)
            {                
                element.setFields(con,DBrs);
                return element;
            }
            return null;
        }
        
    }

    /**
     * Factory that only forwards to the cursor constructor; a null where-clause or column list is
     * passed through unchanged for DBCursor to handle.
     */
    public static TSmisDiskCursor getCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns) throws SQLException
    {
        return new TSmisDiskCursor(con,htWhereClause,columns);
    }

    
    /**
     * clear() runs after super() so the object starts from the table class's cleared state; the
     * key checks in insert, update, delete and retrieve then reject it until the four key fields
     * are set.
     */
    public TSmisDisk()
    {
        super();
        clear();
    }
    
    /**
     * Arguments are positional and many share the double type, so a swapped pair such as ReadIo
     * and ReadHitIo compiles and is stored silently. clear() runs first and every field is then
     * assigned, so no field keeps its cleared value unless the caller passes MIN_VALUE itself.
     */
    public TSmisDisk( int TimeId, int SnapshotId, int DevId, int ElementId, int IntervalLen, short Zone, short SampleTime, short SampleNum, int RecId, double TotalIo, double TotalHitIo,
            double KbytesTransferred, double IoTime, double ReadIo, double ReadHitIo, double ReadIoTime, double ReadHitIoTime, double ReadSeqIo, double ReadSeqHitIo, double KbytesRead, double WriteIo,
            double WriteHitIo, double WriteIoTime, double WriteHitIoTime, double WriteSeqIo, double WriteSeqHitIo, double KbytesWritten, double IdleTime, double MaintOp, double MaintTime, short MDiskUtil,
            double ReadNrmIo, double ReadNrmHitIo, double WriteNrmIo, double WriteNrmHitIo) 
	{
		super();
		clear();
		m_TimeId = TimeId;
		m_SnapshotId = SnapshotId;
		m_DevId = DevId;
		m_ElementId = ElementId;
		m_IntervalLen = IntervalLen;
		m_Zone = Zone;
		m_SampleTime = SampleTime;
		m_SampleNum = SampleNum;
		m_RecId = RecId;
		m_TotalIo = TotalIo;
		m_TotalHitIo = TotalHitIo;
		m_KbytesTransferred = KbytesTransferred;
		m_IoTime = IoTime;
		m_ReadIo = ReadIo;
		m_ReadHitIo = ReadHitIo;
		m_ReadIoTime = ReadIoTime;
		m_ReadHitIoTime = ReadHitIoTime;
		m_ReadSeqIo = ReadSeqIo;
		m_ReadSeqHitIo = ReadSeqHitIo;
		m_KbytesRead = KbytesRead;
		m_WriteIo = WriteIo;
		m_WriteHitIo = WriteHitIo;
		m_WriteIoTime = WriteIoTime;
		m_WriteHitIoTime = WriteHitIoTime;
		m_WriteSeqIo = WriteSeqIo;
		m_WriteSeqHitIo = WriteSeqHitIo;
		m_KbytesWritten = KbytesWritten;
		m_IdleTime = IdleTime;
		m_MaintOp = MaintOp;
		m_MaintTime = MaintTime;
		m_MDiskUtil = MDiskUtil;
		m_ReadNrmIo = ReadNrmIo;
		m_ReadNrmHitIo = ReadNrmHitIo;
		m_WriteNrmIo = WriteNrmIo;
		m_WriteNrmHitIo = WriteNrmHitIo;
                
	}

    
    /**
     * Adds each non-key column whose field is not at its type's MIN_VALUE, turning the number into
     * text with String.valueOf. For example, m_TotalIo = 12.5 is stored as "12.5" under TOTAL_IO,
     * while a field left at its sentinel is omitted and so is not written by insert or update. For
     * doubles the sentinel is Double.MIN_VALUE, the smallest positive double, so a stored value
     * equal to exactly that is also treated as unset.
     */
    private void setNonKeyValues(Hashtable<ColumnInfo, Object> htColsAndValues)
    {
        if (m_SnapshotId != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
        if (m_DevId != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("DEV_ID"), String.valueOf(m_DevId));
        if (m_SampleTime != Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("SAMPLE_TIME"), String.valueOf(m_SampleTime));
        if (m_SampleNum != Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("SAMPLE_NUM"), String.valueOf(m_SampleNum));
        if (m_RecId != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("REC_ID"), String.valueOf(m_RecId));
        if (m_TotalIo != Double.MIN_VALUE) htColsAndValues.put(getColumnInfo("TOTAL_IO"), String.valueOf(m_TotalIo));
        if (m_TotalHitIo != Double.MIN_VALUE) htColsAndValues.put(getColumnInfo("TOTAL_HIT_IO"), String.valueOf(m_TotalHitIo));
        if (m_KbytesTransferred != Double.MIN_VALUE) htColsAndValues.put(getColumnInfo("KBYTES_TRANSFERRED"), String.valueOf(m_KbytesTransferred));
        if (m_IoTime != Double.MIN_VALUE) htColsAndValues.put(getColumnInfo("IO_TIME"), String.valueOf(m_IoTime));
        if (m_ReadIo != Double.MIN_VALUE) htColsAndValues.put(getColumnInfo("READ_IO"), String.valueOf(m_ReadIo));
        if (m_ReadHitIo != Double.MIN_VALUE) htColsAndValues.put(getColumnInfo("READ_HIT_IO"), String.valueOf(m_ReadHitIo));
        if (m_ReadIoTime != Double.MIN_VALUE) htColsAndValues.put(getColumnInfo("READ_IO_TIME"), String.valueOf(m_ReadIoTime));
        if (m_ReadHitIoTime != Double.MIN_VALUE) htColsAndValues.put(getColumnInfo("READ_HIT_IO_TIME"), String.valueOf(m_ReadHitIoTime));
        if (m_ReadSeqIo != Double.MIN_VALUE) htColsAndValues.put(getColumnInfo("READ_SEQ_IO"), String.valueOf(m_ReadSeqIo));
        if (m_ReadSeqHitIo != Double.MIN_VALUE) htColsAndValues.put(getColumnInfo("READ_SEQ_HIT_IO"), String.valueOf(m_ReadSeqHitIo));
        if (m_KbytesRead != Double.MIN_VALUE) htColsAndValues.put(getColumnInfo("KBYTES_READ"), String.valueOf(m_KbytesRead));
        if (m_WriteIo != Double.MIN_VALUE) htColsAndValues.put(getColumnInfo("WRITE_IO"), String.valueOf(m_WriteIo));
        if (m_WriteHitIo != Double.MIN_VALUE) htColsAndValues.put(getColumnInfo("WRITE_HIT_IO"), String.valueOf(m_WriteHitIo));
        if (m_WriteIoTime != Double.MIN_VALUE) htColsAndValues.put(getColumnInfo("WRITE_IO_TIME"), String.valueOf(m_WriteIoTime));
        if (m_WriteHitIoTime != Double.MIN_VALUE) htColsAndValues.put(getColumnInfo("WRITE_HIT_IO_TIME"), String.valueOf(m_WriteHitIoTime));
        if (m_WriteSeqIo != Double.MIN_VALUE) htColsAndValues.put(getColumnInfo("WRITE_SEQ_IO"), String.valueOf(m_WriteSeqIo));
        if (m_WriteSeqHitIo != Double.MIN_VALUE) htColsAndValues.put(getColumnInfo("WRITE_SEQ_HIT_IO"), String.valueOf(m_WriteSeqHitIo));
        if (m_KbytesWritten != Double.MIN_VALUE) htColsAndValues.put(getColumnInfo("KBYTES_WRITTEN"), String.valueOf(m_KbytesWritten));
        if (m_IdleTime != Double.MIN_VALUE) htColsAndValues.put(getColumnInfo("IDLE_TIME"), String.valueOf(m_IdleTime));
        if (m_MaintOp != Double.MIN_VALUE) htColsAndValues.put(getColumnInfo("MAINT_OP"), String.valueOf(m_MaintOp));
        if (m_MaintTime != Double.MIN_VALUE) htColsAndValues.put(getColumnInfo("MAINT_TIME"), String.valueOf(m_MaintTime));
        if (m_MDiskUtil != Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("M_DISK_UTIL"), String.valueOf(m_MDiskUtil));
        if (m_ReadNrmIo != Double.MIN_VALUE) htColsAndValues.put(getColumnInfo("READ_NRM_IO"), String.valueOf(m_ReadNrmIo));
        if (m_ReadNrmHitIo != Double.MIN_VALUE) htColsAndValues.put(getColumnInfo("READ_NRM_HIT_IO"), String.valueOf(m_ReadNrmHitIo));
        if (m_WriteNrmIo != Double.MIN_VALUE) htColsAndValues.put(getColumnInfo("WRITE_NRM_IO"), String.valueOf(m_WriteNrmIo));
        if (m_WriteNrmHitIo != Double.MIN_VALUE) htColsAndValues.put(getColumnInfo("WRITE_NRM_HIT_IO"), String.valueOf(m_WriteNrmHitIo));
    }
    
    /**
     * Clearing first keeps columns from an earlier call on this object out of the new row.
     */
    public boolean insert(DBConnection con) throws SQLException
    {
        htColsAndValues.clear();

        // setting keys
        if (m_TimeId == Integer.MIN_VALUE) throw new SQLException("ERROR: key TIME_ID not found");
        // Each key is checked before it is put, so the method fails on the first unset key in the
        // order TIME_ID, ELEMENT_ID, ZONE, INTERVAL_LEN and sends nothing to the database.
        htColsAndValues.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
        if (m_ElementId == Integer.MIN_VALUE) throw new SQLException("ERROR: key ELEMENT_ID not found");
        htColsAndValues.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
        if (m_Zone == Short.MIN_VALUE) throw new SQLException("ERROR: key ZONE not found");
        htColsAndValues.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));
        if (m_IntervalLen == Integer.MIN_VALUE) throw new SQLException("ERROR: key INTERVAL_LEN not found");
        htColsAndValues.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen));

        // setting non-key values
        setNonKeyValues(htColsAndValues);

        // Returns whatever boolean performInsert reports; the row contains the four keys plus only
        // the non-key columns that are set.
        return DBQueryAssistant.performInsert("T_PRF_T_SMIS_DISK", con, htColsAndValues);
    }
    
    /**
     * Only checks that the four key columns have non-null values in htinput; every entry of
     * htinput, keys included, is passed to performInsert exactly as given, without conversion to
     * text.
     */
    public boolean insert(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException
    {
        if (con != null && htinput != null)
        {
             if (htinput.get(getColumnInfo("TIME_ID")) == null) throw new SQLException(" ERROR: key TIME_ID not found");
             if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) throw new SQLException(" ERROR: key ELEMENT_ID not found");
             if (htinput.get(getColumnInfo("ZONE")) == null) throw new SQLException(" ERROR: key ZONE not found");
             if (htinput.get(getColumnInfo("INTERVAL_LEN")) == null) throw new SQLException(" ERROR: key INTERVAL_LEN not found");
 
            return DBQueryAssistant.performInsert("T_PRF_T_SMIS_DISK", con, htinput);
        }
        else throw new SQLException("ERROR invalid input");
    }
    
    /**
     * Both shared maps are cleared because this method fills both: the keys go to the where clause
     * and the set non-key fields become the SET values.
     */
    public int update(DBConnection con) throws SQLException
    {
        htColsAndValues.clear(); 
        htWhereClause.clear();

        // setting key values
        if (m_TimeId == Integer.MIN_VALUE) throw new SQLException("ERROR: key TIME_ID not found");
        // The keys only select the row and are never in htColsAndValues, so this method cannot
        // change a row's key columns.
        htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
        if (m_ElementId == Integer.MIN_VALUE) throw new SQLException("ERROR: key ELEMENT_ID not found");
        htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
        if (m_Zone == Short.MIN_VALUE) throw new SQLException("ERROR: key ZONE not found");
        htWhereClause.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));
        if (m_IntervalLen == Integer.MIN_VALUE) throw new SQLException("ERROR: key INTERVAL_LEN not found");
        htWhereClause.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen));

        // setting non-key values
        setNonKeyValues(htColsAndValues);

        if (htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");

        // Returns the int from performUpdate. If every non-key field is unset, htColsAndValues is
        // empty when passed.
        return DBQueryAssistant.performUpdate("T_PRF_T_SMIS_DISK", con, htColsAndValues, htWhereClause);

    } 
    
    /**
     * The keys are copied out of htinput into the where clause, but htinput itself, still holding
     * those keys, is passed as the values to set, so the key columns are rewritten with the same
     * values they are matched on.
     */
    public int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException
    {
        if (con != null && htinput != null)
        {
            // Only the where clause is cleared; htColsAndValues is not touched because htinput
            // serves as the value map here.
            htWhereClause.clear();

            if (htinput.get(getColumnInfo("TIME_ID")) == null) throw new SQLException(" ERROR: key TIME_ID not found");
            htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
            if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) throw new SQLException(" ERROR: key ELEMENT_ID not found");
            htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
            if (htinput.get(getColumnInfo("ZONE")) == null) throw new SQLException(" ERROR: key ZONE not found");
            htWhereClause.put(getColumnInfo("ZONE"), htinput.get(getColumnInfo("ZONE")));
            if (htinput.get(getColumnInfo("INTERVAL_LEN")) == null) throw new SQLException(" ERROR: key INTERVAL_LEN not found");
            htWhereClause.put(getColumnInfo("INTERVAL_LEN"), htinput.get(getColumnInfo("INTERVAL_LEN")));
 
            if (htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");

            // Key values go into the where clause as the objects found in htinput, not converted
            // with String.valueOf as the instance overload does.
            return DBQueryAssistant.performUpdate("T_PRF_T_SMIS_DISK", con, htinput, htWhereClause);

        }
        throw new SQLException("ERROR invalid input");
    }
    
    /**
     * Deletes by the object's four key fields alone; the non-key fields have no effect on which
     * rows are removed.
     */
    public int delete(DBConnection con) throws SQLException
    {
        htWhereClause.clear();

        // setting key values
        if (m_TimeId == Integer.MIN_VALUE) throw new SQLException("ERROR: key TIME_ID not found");
        htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
        if (m_ElementId == Integer.MIN_VALUE) throw new SQLException("ERROR: key ELEMENT_ID not found");
        htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
        if (m_Zone == Short.MIN_VALUE) throw new SQLException("ERROR: key ZONE not found");
        htWhereClause.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));
        if (m_IntervalLen == Integer.MIN_VALUE) throw new SQLException("ERROR: key INTERVAL_LEN not found");
        htWhereClause.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen));

        // Checking if there are keys found otherwise failing
        if (htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");

        // Returns the int from performDelete.
        return DBQueryAssistant.performDelete("T_PRF_T_SMIS_DISK", con, htWhereClause);
    }
    
    /**
     * Only the four key entries of htinput are used; any other columns in it are ignored when
     * choosing rows to delete.
     */
    public int delete(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException
    {
        if (con != null && htinput != null)
        {
            htWhereClause.clear();
            if (htinput.get(getColumnInfo("TIME_ID")) == null) throw new SQLException(" ERROR: key TIME_ID not found");
            htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
            if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) throw new SQLException(" ERROR: key ELEMENT_ID not found");
            htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
            if (htinput.get(getColumnInfo("ZONE")) == null) throw new SQLException(" ERROR: key ZONE not found");
            htWhereClause.put(getColumnInfo("ZONE"), htinput.get(getColumnInfo("ZONE")));
            if (htinput.get(getColumnInfo("INTERVAL_LEN")) == null) throw new SQLException(" ERROR: key INTERVAL_LEN not found");
            htWhereClause.put(getColumnInfo("INTERVAL_LEN"), htinput.get(getColumnInfo("INTERVAL_LEN")));

            if (htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");

            return DBQueryAssistant.performDelete("T_PRF_T_SMIS_DISK", con, htWhereClause);
        }
        else throw new SQLException("ERROR invalid input");
    }
    
    /**
     * Fills this object from the row matching its four key fields and returns true, or returns
     * false and leaves the fields unchanged when no row matches.
     */
    public boolean retrieve(DBConnection con) throws SQLException
    {
        htWhereClause.clear();

        // setting key values
        if (m_TimeId == Integer.MIN_VALUE) throw new SQLException("ERROR: key TIME_ID not found");
        htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
        if (m_ElementId == Integer.MIN_VALUE) throw new SQLException("ERROR: key ELEMENT_ID not found");
        htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
        if (m_Zone == Short.MIN_VALUE) throw new SQLException("ERROR: key ZONE not found");
        htWhereClause.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));
        if (m_IntervalLen == Integer.MIN_VALUE) throw new SQLException("ERROR: key INTERVAL_LEN not found");
        htWhereClause.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen));

        // Checking if there are keys found otherwise failing
        if (htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");

        DBResultSet DBrs = null;
        boolean res = false;
        try
        {
            // A null column list is passed, so which columns come back is left to performRetrieve;
            // setFields then reads all 35 by name.
            DBrs = DBQueryAssistant.performRetrieve("T_PRF_T_SMIS_DISK", con, htWhereClause, null);

            // Only the first row is read; later rows, if any, are ignored.
            if(DBrs.next())
            {
                // There should be only 1 row as all keys are given
                setFields(con, DBrs);
                res = true;
            }
        }
        finally
        {
            // Runs whether or not next() or setFields throws, closing the statement behind the
            // result set. If performRetrieve itself throws, DBrs is still null and nothing is
            // closed here.
            if (DBrs != null)
            {
                DBrs.getStatement().close();
            }
        }
        return res;
    }
    
    
    /**
     * Static, so it builds a local where-clause map instead of the shared instance one, and it
     * returns a new object for the first matching row or null when none matches.
     */
    public static TSmisDisk retrieve(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException
    {
        if (con != null && htinput != null)
        {
            // Keeps this lookup separate from the htWhereClause field, which a static method
            // cannot reach.
            Hashtable<ColumnInfo, Object> htWhereClause = new Hashtable<ColumnInfo, Object>();
            TSmisDisk el = null;

            if (htinput.get(getColumnInfo("TIME_ID")) == null) throw new SQLException(" ERROR: key TIME_ID not found");
            // Key values are taken from htinput as they are, so their type must be one that
            // performRetrieve accepts for these columns; other entries in htinput are not used.
            htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
            if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) throw new SQLException(" ERROR: key ELEMENT_ID not found");
            htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
            if (htinput.get(getColumnInfo("ZONE")) == null) throw new SQLException(" ERROR: key ZONE not found");
            htWhereClause.put(getColumnInfo("ZONE"), htinput.get(getColumnInfo("ZONE")));
            if (htinput.get(getColumnInfo("INTERVAL_LEN")) == null) throw new SQLException(" ERROR: key INTERVAL_LEN not found");
            htWhereClause.put(getColumnInfo("INTERVAL_LEN"), htinput.get(getColumnInfo("INTERVAL_LEN")));

            if (htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");

            DBResultSet DBrs = null;
            try
            {
                DBrs = DBQueryAssistant.performRetrieve("T_PRF_T_SMIS_DISK", con, htWhereClause, null);

                // el stays null unless a row is found, which is how callers tell a missed lookup
                // from a hit.
                if(DBrs.next())
                {
                    el = new TSmisDisk();
                    el.setFields(con, DBrs);
                }
            }
            finally
            {
                if (DBrs != null)
                {
                    // Closes the statement in every case once a result set exists, including when
                    // setFields throws partway through the row.
                    DBrs.getStatement().close();
                }
            }
            return el;
        }
        else throw new SQLException("ERROR invalid input");
    }
    
    /**
     * Checks none of the key columns: the caller's where clause may match any number of rows, and
     * an empty one is passed to performUpdate as given.
     */
    public static int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException
    {
        if (con != null && htinput != null && htWhereClause != null)
        {
            return DBQueryAssistant.performUpdate("T_PRF_T_SMIS_DISK", con, htinput, htWhereClause);
        }
        else throw new SQLException("ERROR invalid input");
    }
    
    /**
     * Like the static update, only null arguments are refused; the rows removed are whatever
     * performDelete matches for the given map, and its int result is returned.
     */
    public static int deletes(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException
    {
        if (con != null && htWhereClause != null)
        {
            return DBQueryAssistant.performDelete("T_PRF_T_SMIS_DISK", con, htWhereClause);
        }
        else throw new SQLException("ERROR invalid input");
    }
    
    /**
     * Copies every column of the current row, keys included, through the setters in column order,
     * so the result set must already be positioned on a row. Shorts are read with getShort and
     * counters with getDouble, matching the field types used by the constructor.
     */
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
    {

        // Keys are set here as well, so after retrieve or a cursor read the object carries valid
        // keys and can be passed straight to update or delete.
        setTimeId(DBrs.getInt("TIME_ID"));
        setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
        setDevId(DBrs.getInt("DEV_ID"));
        setElementId(DBrs.getInt("ELEMENT_ID"));
        setIntervalLen(DBrs.getInt("INTERVAL_LEN"));
        setZone(DBrs.getShort("ZONE"));
        setSampleTime(DBrs.getShort("SAMPLE_TIME"));
        setSampleNum(DBrs.getShort("SAMPLE_NUM"));
        setRecId( DBrs.getInt("REC_ID") );
        setTotalIo( DBrs.getDouble("TOTAL_IO") );
        setTotalHitIo( DBrs.getDouble("TOTAL_HIT_IO") );
        setKbytesTransferred( DBrs.getDouble("KBYTES_TRANSFERRED") );
        setIoTime( DBrs.getDouble("IO_TIME") );
        setReadIo( DBrs.getDouble("READ_IO") );
        setReadHitIo( DBrs.getDouble("READ_HIT_IO") );
        setReadIoTime( DBrs.getDouble("READ_IO_TIME") );
        setReadHitIoTime( DBrs.getDouble("READ_HIT_IO_TIME") );
        setReadSeqIo( DBrs.getDouble("READ_SEQ_IO") );
        setReadSeqHitIo( DBrs.getDouble("READ_SEQ_HIT_IO") );
        setKbytesRead( DBrs.getDouble("KBYTES_READ") );
        setWriteIo( DBrs.getDouble("WRITE_IO") );
        setWriteHitIo( DBrs.getDouble("WRITE_HIT_IO") );
        setWriteIoTime( DBrs.getDouble("WRITE_IO_TIME") );
        setWriteHitIoTime( DBrs.getDouble("WRITE_HIT_IO_TIME") );
        setWriteSeqIo( DBrs.getDouble("WRITE_SEQ_IO") );
        setWriteSeqHitIo( DBrs.getDouble("WRITE_SEQ_HIT_IO") );
        setKbytesWritten( DBrs.getDouble("KBYTES_WRITTEN") );
        setIdleTime( DBrs.getDouble("IDLE_TIME") );
        setMaintOp( DBrs.getDouble("MAINT_OP") );
        setMaintTime( DBrs.getDouble("MAINT_TIME") );
        setMDiskUtil( DBrs.getShort("M_DISK_UTIL") );
        setReadNrmIo( DBrs.getDouble("READ_NRM_IO") );
        setReadNrmHitIo( DBrs.getDouble("READ_NRM_HIT_IO") );
        setWriteNrmIo( DBrs.getDouble("WRITE_NRM_IO") );
        setWriteNrmHitIo( DBrs.getDouble("WRITE_NRM_HIT_IO") );
    }
        
}
