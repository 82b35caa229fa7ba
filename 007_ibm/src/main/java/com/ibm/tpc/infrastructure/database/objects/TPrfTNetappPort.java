package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfTNetappPortTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class TPrfTNetappPort
    extends TPrfTNetappPortTable
{
	/**
	 * A simple cursor for fetching out Database Objects.
	 * The intended use is as follows:
	 * <pre>
	 *         ... supply the correct parameters for the object
	 *         TPrfTNetappPortCursor cursor = TPrfTNetappPort.getCursor(con, htWhereClause, vecOrderBY);
	 *             // Note: if you supply a where clause via htWhereClause then include only the column
	 *             // names in the Hashtable - like COL_NAME (NOT - X.COL_NAME or TABLENAME.COL_NAME).
	 *             // If you're giving the orderby clause then include all columns as in TABLENAME.COL_NAME.
	 *         TPrfTNetappPort t;
	 *         while ((t = cursor.getObject()) != null)
	 *         {
	 *             System.out.println(t.getXXX());
	 *         }
	 *         cursor.close();
	 * </pre>
	 */
	public static class TPrfTNetappPortCursor extends DBCursor
	    {
	        private TPrfTNetappPort            element = new TPrfTNetappPort();
	        private DBConnection        con;

	        /**
	         * Retrieves a series of TPrfTNetappPort objects from the database.
	         *
	         * @param   con             The connection to the TPC repository.
	         * @param   htWhereClause   A Hashtable containing the column names
	         *                          and their values for the WHERE clause of the
	         *                          SELECT statement. If null, all rows from
	         *                          the table will be used.
	         * @param   vecOrderBy       A Vector containing the column names
	         *                          for the ORDER BY clause of the SELECT
	         *                          statement. If null, Order By clause won't be used.
	         *
	         * @exception   SQLException    thrown when unable to retrieve data
	         */
	        public TPrfTNetappPortCursor(  DBConnection con, 
	                Hashtable<ColumnInfo,Object> htWhereClause, 
	                Vector<String> vecOrderBy)
	                throws SQLException
	        {
	            // The table name passed here is the same one every method in this class uses.
	            super("T_PRF_T_NETAPP_PORT", con, htWhereClause, vecOrderBy);
	            this.con = con;
	        }

	        /**
	         * Returns a new object with the attributes of the current
	         * element of the result set, or null if there is no result set.
	         *
	         * @exception   SQLException    thrown when unable to retrieve data
	         */
	        public TPrfTNetappPort getObject()
	            throws SQLException
	        {
	            // Unlike getAttributes, this builds a new object on every call, so returned
	            // objects stay independent of later rows.
	            TPrfTNetappPort el = null;
	            if( DBrs != null )
	            {
	                el = new TPrfTNetappPort();
	                el.setFields(con, DBrs);
	            }
	            return el;
	        }

	        /**
	         * Updates this cursor's reused object with the attributes of the
	         * current element of the result set and returns it, or null if
	         * there is no result set.
	         *
	         * @exception   SQLException    thrown when unable to retrieve data
	         */
	        public TPrfTNetappPort getAttributes()
	            throws SQLException
	        {
	            // The returned object is this cursor's single shared element. Each call overwrites
	            // it, so a caller that keeps results must copy them or use getObject instead.
	            if( DBrs != null )
	            {
	                element.setFields(con, DBrs);
	                return element;
	            }
	            return null;
	        }
	    }

	    /**
	     * Retrieves a series of TPrfTNetappPort objects from the database.
	     *
	     * @param   con             The connection to the TPC repository.
	     * @param   htWhereClause   A Hashtable containing the column names
	     *                          and their values for the WHERE clause of the
	     *                          SELECT statement. If null, all rows from
	     *                          the table will be used.
	     * @param   vecOrderBy       A Vector containing the column names
	     *                          for the ORDER BY clause of the SELECT
	     *                          statement. If null, Order By clause won't be used.
	     *
	     * @exception   SQLException    thrown when unable to retrieve data
	     */
	    static public TPrfTNetappPortCursor getCursor(
	                final DBConnection con, 
	                final Hashtable<ColumnInfo,Object> htWhereClause,
	                final Vector<String> vecOrderBy)
	        throws SQLException
	    {
	        // This is a convenience wrapper that only constructs the cursor. htWhereClause and
	        // vecOrderBy are passed through unchanged.
	        return new TPrfTNetappPortCursor(con, htWhereClause, vecOrderBy);
	    }

    public TPrfTNetappPort()
    {
        // A new object starts cleared. Key fields must be set before insert, update, delete or
        // retrieve, or those methods throw.
        clear();
    }

    public TPrfTNetappPort(
         int    TimeId
        , int    SnapshotId
        , int    DevId
        , int    ElementId
        , int    IntervalLen
        , short    Zone
        , short    SampleTime
        , short    SampleNum
        , int    RecId
        , long    ReadIo
        , long    WriteIo
        , long    TotalIo
        , long    KbytesRead
        , long    KbytesWritten
        , long    KbytesTransferred
        , long    ReadLatency
        , long    WriteLatency
        , long    TotalLatency
        )
    {
        // clear() runs first so the object starts from the cleared state. Every field is then
        // assigned from the arguments.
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
        m_ReadIo = ReadIo;
        m_WriteIo = WriteIo;
        m_TotalIo = TotalIo;
        m_KbytesRead = KbytesRead;
        m_KbytesWritten = KbytesWritten;
        m_KbytesTransferred = KbytesTransferred;
        m_ReadLatency = ReadLatency;
        m_WriteLatency = WriteLatency;
        m_TotalLatency = TotalLatency;
    }

    /**
     * sets the htColsAndValues data field with the non-Key values
     * used by the insert and update methods.
     */
    private void setNonKeyValues(final Hashtable<ColumnInfo, Object> htColsAndValues)
    {
        // Long.MIN_VALUE, Integer.MIN_VALUE and Short.MIN_VALUE are the "not set" markers here. A
        // field holding its marker is left out of the map, so insert and update never write that
        // column. A real value equal to the marker can never be stored.
        if( m_SnapshotId != Integer.MIN_VALUE ) { htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId)); }
        if( m_DevId != Integer.MIN_VALUE ) { htColsAndValues.put(getColumnInfo("DEV_ID"), String.valueOf(m_DevId)); }
        if( m_SampleTime != Short.MIN_VALUE ) { htColsAndValues.put(getColumnInfo("SAMPLE_TIME"), String.valueOf(m_SampleTime)); }
        if( m_SampleNum != Short.MIN_VALUE ) { htColsAndValues.put(getColumnInfo("SAMPLE_NUM"), String.valueOf(m_SampleNum)); }
        if( m_RecId != Integer.MIN_VALUE ) { htColsAndValues.put(getColumnInfo("REC_ID"), String.valueOf(m_RecId)); }
        if( m_ReadIo != Long.MIN_VALUE ) { htColsAndValues.put(getColumnInfo("READ_IO"), String.valueOf(m_ReadIo)); }
        if( m_WriteIo != Long.MIN_VALUE ) { htColsAndValues.put(getColumnInfo("WRITE_IO"), String.valueOf(m_WriteIo)); }
        if( m_TotalIo != Long.MIN_VALUE ) { htColsAndValues.put(getColumnInfo("TOTAL_IO"), String.valueOf(m_TotalIo)); }
        if( m_KbytesRead != Long.MIN_VALUE ) { htColsAndValues.put(getColumnInfo("KBYTES_READ"), String.valueOf(m_KbytesRead)); }
        if( m_KbytesWritten != Long.MIN_VALUE ) { htColsAndValues.put(getColumnInfo("KBYTES_WRITTEN"), String.valueOf(m_KbytesWritten)); }
        if( m_KbytesTransferred != Long.MIN_VALUE ) { htColsAndValues.put(getColumnInfo("KBYTES_TRANSFERRED"), String.valueOf(m_KbytesTransferred)); }
        if( m_ReadLatency != Long.MIN_VALUE ) { htColsAndValues.put(getColumnInfo("READ_LATENCY"), String.valueOf(m_ReadLatency)); }
        if( m_WriteLatency != Long.MIN_VALUE ) { htColsAndValues.put(getColumnInfo("WRITE_LATENCY"), String.valueOf(m_WriteLatency)); }
        if( m_TotalLatency != Long.MIN_VALUE ) { htColsAndValues.put(getColumnInfo("TOTAL_LATENCY"), String.valueOf(m_TotalLatency)); }
    }

    /**
     *  Attempts to insert a new row into this object's table.
     *  All primary key field values must be set in this object.
     *  Any other field values which are set will be inserted too.
     *
     * @return      Whether the insert worked.
     * @param con the connection to use
     */
    @Override
    public boolean insert(final DBConnection con)
        throws SQLException
    {
        // htColsAndValues is an instance field reused across calls. Clearing it first stops
        // columns from an earlier insert or update on this object from leaking into this one. It
        // also means one object should not run two of these operations at once.
        htColsAndValues.clear();
        // The four key columns TIME_ID, ELEMENT_ID, ZONE and INTERVAL_LEN are all required. The
        // first one still at its marker throws before anything is sent to the database.
        if( m_TimeId == Integer.MIN_VALUE ) { throw new SQLException("ERROR: key TIME_ID not found"); }
        htColsAndValues.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
        if( m_ElementId == Integer.MIN_VALUE ) { throw new SQLException("ERROR: key ELEMENT_ID not found"); }
        htColsAndValues.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
        if( m_Zone == Short.MIN_VALUE ) { throw new SQLException("ERROR: key ZONE not found"); }
        htColsAndValues.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));
        if( m_IntervalLen == Integer.MIN_VALUE ) { throw new SQLException("ERROR: key INTERVAL_LEN not found"); }
        htColsAndValues.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen));
        // Non-key columns are added only after every key check has passed, so a failed check sends
        // nothing.
        setNonKeyValues(htColsAndValues);
        return(DBQueryAssistant.performInsert("T_PRF_T_NETAPP_PORT", con, htColsAndValues));
    }

    /**
     * inserts the entire Hashtable
     */
    @Override
    public boolean insert(final DBConnection con, final Hashtable<ColumnInfo,Object> htinput )
        throws SQLException
    {
        if( con == null || htinput == null )
        {
            throw(new SQLException("ERROR invalid input"));
        }
        else {


            // Only the four key columns are checked, and only for presence. The values are not
            // checked, and every other entry in htinput is inserted as given.
            if( htinput.get(getColumnInfo("TIME_ID")) == null )
            {
                throw(new SQLException(" ERROR: key TIME_ID not found"));
            }

            if( htinput.get(getColumnInfo("ELEMENT_ID")) == null )
            {
                throw(new SQLException(" ERROR: key ELEMENT_ID not found"));
            }

            if( htinput.get(getColumnInfo("ZONE")) == null )
            {
                throw(new SQLException(" ERROR: key ZONE not found"));
            }

            if( htinput.get(getColumnInfo("INTERVAL_LEN")) == null )
            {
                throw(new SQLException(" ERROR: key INTERVAL_LEN not found"));
            }
            return (DBQueryAssistant.performInsert("T_PRF_T_NETAPP_PORT", con, htinput));
        }
    }

    /**
     *  Updates the data from this object in the
     *  corresponding entry in the database table
     * @param con the connection to use
     * @return      The number of rows updated.
     */
    @Override
    public int update(final DBConnection con) throws SQLException
    {
        // Both shared maps are cleared so that this update uses only the current field values.
        htColsAndValues.clear();
        htWhereClause.clear();
    
        if( m_TimeId == Integer.MIN_VALUE )
        {
            throw(new SQLException("ERROR: key TIME_ID not found"));
        }
        // Key columns go only into the WHERE clause. The SET clause gets only the non-key fields
        // that are set, so this update never changes a row's key.
        htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));

        if( m_ElementId == Integer.MIN_VALUE )
        {
            throw(new SQLException("ERROR: key ELEMENT_ID not found"));
        }
        htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));

        if( m_Zone == Short.MIN_VALUE )
        {
            throw(new SQLException("ERROR: key ZONE not found"));
        }
        htWhereClause.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));

        if( m_IntervalLen == Integer.MIN_VALUE )
        {
            throw(new SQLException("ERROR: key INTERVAL_LEN not found"));
        }
        htWhereClause.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen));
        // If no non-key field is set, htColsAndValues is passed on empty.
        setNonKeyValues(htColsAndValues);
        if( htWhereClause.size() == 0 )
        {
            throw( new SQLException("Method does not work as no primary keys are specified for this table"));
        }
        return(DBQueryAssistant.performUpdate("T_PRF_T_NETAPP_PORT", con, htColsAndValues, htWhereClause));
    }

    /**
     * update the entire Hashtable
     */
    @Override
    public int update(final DBConnection con, final Hashtable<ColumnInfo,Object> htinput )
        throws SQLException
    {
        if( con == null || htinput == null )
        {
            throw(new SQLException("ERROR invalid input"));
        }
        else {

            // htWhereClause is shared instance state and is refilled from htinput on each call.
            htWhereClause.clear();
            if( htinput.get(getColumnInfo("TIME_ID")) == null )
            {
                throw(new SQLException(" ERROR: key TIME_ID not found"));
            }
            // Key values are copied from htinput as they are, with no conversion to strings.
            htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));

            if( htinput.get(getColumnInfo("ELEMENT_ID")) == null )
            {
                throw(new SQLException(" ERROR: key ELEMENT_ID not found"));
            }
            htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));

            if( htinput.get(getColumnInfo("ZONE")) == null )
            {
                throw(new SQLException(" ERROR: key ZONE not found"));
            }
            htWhereClause.put(getColumnInfo("ZONE"), htinput.get(getColumnInfo("ZONE")));

            if( htinput.get(getColumnInfo("INTERVAL_LEN")) == null )
            {
                throw(new SQLException(" ERROR: key INTERVAL_LEN not found"));
            }
            htWhereClause.put(getColumnInfo("INTERVAL_LEN"), htinput.get(getColumnInfo("INTERVAL_LEN")));
            if( htWhereClause.size() == 0 )
            {
                throw( new SQLException("Method does not work as no primary keys are specified for this table"));
            }
            // The whole of htinput, key columns included, is the SET map. The keys are therefore
            // set to the same values they are matched on.
            return(DBQueryAssistant.performUpdate("T_PRF_T_NETAPP_PORT", con, htinput, htWhereClause));
        }
    }

    /**
     *  Deletes the current object's corresponding entry from the table
     * @param con the connection to use
     * @return      The number of rows deleted.
     */
    @Override
    public int delete(final DBConnection con) throws SQLException
    {
        // Only the four key columns form the WHERE clause, so this deletes at most the row with
        // that exact key.
        htWhereClause.clear();
        if( m_TimeId == Integer.MIN_VALUE )
        {
             throw(new SQLException("ERROR: key TIME_ID not found"));
        }
        htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));

        if( m_ElementId == Integer.MIN_VALUE )
        {
             throw(new SQLException("ERROR: key ELEMENT_ID not found"));
        }
        htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));

        if( m_Zone == Short.MIN_VALUE )
        {
             throw(new SQLException("ERROR: key ZONE not found"));
        }
        htWhereClause.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));

        if( m_IntervalLen == Integer.MIN_VALUE )
        {
             throw(new SQLException("ERROR: key INTERVAL_LEN not found"));
        }
        htWhereClause.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen));
        if( htWhereClause.size() == 0 )
        {
            throw( new SQLException("Method does not work as no primary keys are specified for this table"));
        }
        return(DBQueryAssistant.performDelete("T_PRF_T_NETAPP_PORT", con, htWhereClause));
    }

    /**
     * deletes the entry associated with the htinput Hashtable from the table
     * @param con the connection to use
     */
    @Override
    public int delete(final DBConnection con, final Hashtable<ColumnInfo,Object> htinput )
        throws SQLException
    {
        if( con == null || htinput == null )
        {
            throw(new SQLException("ERROR invalid input"));
        }
        else {

            // Only the four key entries of htinput are used to pick the row. Every other entry is
            // ignored.
            htWhereClause.clear();
            if( htinput.get(getColumnInfo("TIME_ID")) == null )
            {
                throw(new SQLException(" ERROR: key TIME_ID not found"));
            }
            htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));

            if( htinput.get(getColumnInfo("ELEMENT_ID")) == null )
            {
                throw(new SQLException(" ERROR: key ELEMENT_ID not found"));
            }
            htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));

            if( htinput.get(getColumnInfo("ZONE")) == null )
            {
                throw(new SQLException(" ERROR: key ZONE not found"));
            }
            htWhereClause.put(getColumnInfo("ZONE"), htinput.get(getColumnInfo("ZONE")));

            if( htinput.get(getColumnInfo("INTERVAL_LEN")) == null )
            {
                throw(new SQLException(" ERROR: key INTERVAL_LEN not found"));
            }
            htWhereClause.put(getColumnInfo("INTERVAL_LEN"), htinput.get(getColumnInfo("INTERVAL_LEN")));
            if( htWhereClause.size() == 0 )
            {
                throw( new SQLException("Method does not work as no primary keys are specified for this table"));
            }
            return(DBQueryAssistant.performDelete("T_PRF_T_NETAPP_PORT", con, htWhereClause));
        }
    }

    /**
     *  Retrieves the attributes for this object from the database.
     * @param con the connection to use
     * @return      Whether the retrieve worked.
     */
    @Override
    public boolean retrieve(final DBConnection con) throws SQLException
    {

        // Only the key fields need to be set. On success, every other field is overwritten from
        // the row.
        htWhereClause.clear();
        if( m_TimeId == Integer.MIN_VALUE )
        {
            throw(new SQLException("ERROR: key TIME_ID not found"));
        }
        htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));

        if( m_ElementId == Integer.MIN_VALUE )
        {
            throw(new SQLException("ERROR: key ELEMENT_ID not found"));
        }
        htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));

        if( m_Zone == Short.MIN_VALUE )
        {
            throw(new SQLException("ERROR: key ZONE not found"));
        }
        htWhereClause.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));

        if( m_IntervalLen == Integer.MIN_VALUE )
        {
            throw(new SQLException("ERROR: key INTERVAL_LEN not found"));
        }
        htWhereClause.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen));
    
        if( htWhereClause.size() == 0 )
        {
            throw( new SQLException("Method does not work as no primary keys are specified for this table"));
        }
        DBResultSet DBrs=null;
        boolean res = false;
        try
        {
            DBrs = DBQueryAssistant.performRetrieve("T_PRF_T_NETAPP_PORT", con, htWhereClause, null);
            // Only the first matching row is read. If nothing matches, this returns false and
            // leaves the fields unchanged.
            if( DBrs.next() )
            {
                setFields(con, DBrs);
                res = true;
            }
        }
        finally
        {
            // The statement is closed in finally, so it is released even when next() or setFields
            // throws.
            if( DBrs != null )
            {
                DBrs.getStatement().close();
            }
        }
        return res;
    }

    /**
     * returns the entry associated with the htinput Hashtable from the table
     * @param con the connection to use
     */
    public static TPrfTNetappPort retrieve(final DBConnection con, final Hashtable<ColumnInfo,Object> htinput )
        throws SQLException
    {
        // A null connection or a null map falls to the else branch and throws, rather than
        // returning null.
        if( con != null && htinput != null )
        {
            // This method is static and cannot use the instance htWhereClause, so it builds a
            // local map.
            final Hashtable<ColumnInfo,Object> htWhereClause = new Hashtable<ColumnInfo,Object>();
            TPrfTNetappPort el = null;


             if( htinput.get(getColumnInfo("TIME_ID")) == null )
            {
                throw(new SQLException(" ERROR: key TIME_ID not found"));
            }
            htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));

             if( htinput.get(getColumnInfo("ELEMENT_ID")) == null )
            {
                throw(new SQLException(" ERROR: key ELEMENT_ID not found"));
            }
            htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));

             if( htinput.get(getColumnInfo("ZONE")) == null )
            {
                throw(new SQLException(" ERROR: key ZONE not found"));
            }
            htWhereClause.put(getColumnInfo("ZONE"), htinput.get(getColumnInfo("ZONE")));

             if( htinput.get(getColumnInfo("INTERVAL_LEN")) == null )
            {
                throw(new SQLException(" ERROR: key INTERVAL_LEN not found"));
            }
            htWhereClause.put(getColumnInfo("INTERVAL_LEN"), htinput.get(getColumnInfo("INTERVAL_LEN")));
            if( htWhereClause.size() == 0 )
            {
                throw( new SQLException("Method does not work as no primary keys are specified for this table"));
            }
            DBResultSet DBrs=null;
            try
            {
                DBrs = DBQueryAssistant.performRetrieve("T_PRF_T_NETAPP_PORT", con, htWhereClause, null);
                // If no row matches, el stays null and null is returned.
                if( DBrs.next() )
                {
                    el = new TPrfTNetappPort();
                    el.setFields(con, DBrs);
                }
            }
            finally
            {
                if( DBrs != null )
                {
                    DBrs.getStatement().close();
                }
            }
            return el;
            }
        else {
            throw( new SQLException("ERROR invalid input") );
        }
    }
    /**
     *  Updates the rows in the database defined by the where
     * @param con the connection to use
     * @param htWhereClause - The column to value mapping for
     * inclues in the where clause of the sql statement
     * @param htinput - The column to value mapping for the update
     * statement (used in the set clause )
     * @return      The number of rows updated.
     */
    public static int update(final DBConnection con, 
            final Hashtable<ColumnInfo,Object> htinput,
            final Hashtable<ColumnInfo,Object> htWhereClause )
        throws SQLException
    {

        // Unlike the key-based update, this method checks none of the key columns. The given where
        // clause alone decides which rows change.
        if( con != null && htinput != null && htWhereClause != null){
            return(DBQueryAssistant.performUpdate("T_PRF_T_NETAPP_PORT", con, htinput, htWhereClause));
        }
        else
        {
            throw( new SQLException("ERROR invalid input"));
        }
    }

    /**
     *  Deletes the rows in the database defined by the where clause
     * @param con the connection to use
     * @return      The number of rows deleted.
     */
    public static int deletes(final DBConnection con, 
            final Hashtable<ColumnInfo,Object> htWhereClause) throws SQLException
    {

        // No key columns are required here. The given where clause alone decides which rows are
        // deleted.
        if( con != null && htWhereClause != null)
        {
            return(DBQueryAssistant.performDelete("T_PRF_T_NETAPP_PORT", con, htWhereClause));
        }
        else
        {
            throw( new SQLException("ERROR invalid input"));
        }
    }

    /**
     *  Sets this object's attributes from the given DBResultSet of a
     *  retrieve statement that was run in this class.
     * @param con the connection to use
     */
    @Override
    protected void setFields( final DBConnection con, 
                     final DBResultSet DBrs) throws SQLException
    {
        // The column names here must match those used on the write side. A missing column makes
        // the DBResultSet getter throw, which leaves this object only partly filled.
        setTimeId( DBrs.getInt("TIME_ID") );
        setSnapshotId( DBrs.getInt("SNAPSHOT_ID") );
        setDevId( DBrs.getInt("DEV_ID") );
        setElementId( DBrs.getInt("ELEMENT_ID") );
        setIntervalLen( DBrs.getInt("INTERVAL_LEN") );
        // ZONE, SAMPLE_TIME and SAMPLE_NUM are read as short to match the fields' declared types.
        setZone( DBrs.getShort("ZONE") );
        setSampleTime( DBrs.getShort("SAMPLE_TIME") );
        setSampleNum( DBrs.getShort("SAMPLE_NUM") );
        setRecId( DBrs.getInt("REC_ID") );
        setReadIo( DBrs.getLong("READ_IO") );
        setWriteIo( DBrs.getLong("WRITE_IO") );
        setTotalIo( DBrs.getLong("TOTAL_IO") );
        setKbytesRead( DBrs.getLong("KBYTES_READ") );
        setKbytesWritten( DBrs.getLong("KBYTES_WRITTEN") );
        setKbytesTransferred( DBrs.getLong("KBYTES_TRANSFERRED") );
        setReadLatency( DBrs.getLong("READ_LATENCY") );
        setWriteLatency( DBrs.getLong("WRITE_LATENCY") );
        setTotalLatency( DBrs.getLong("TOTAL_LATENCY") );
    }

}
