/*
 * Maps rows of the T_PRF_BSP_STATS table to objects and back. Each instance holds one row's
 * fields, and its insert, update, delete and retrieve methods turn those fields into
 * column-to-string tables that they hand to DBQueryAssistant. A row is keyed by TIME_ID, COMP_TYPE
 * and ELEMENT_ID. Every keyed method throws an SQLException before reaching the database when any
 * of the three is missing. A field equal to its type's MIN_VALUE counts as unset and is left out.
 * Instance methods clear and refill the inherited htColsAndValues and htWhereClause tables, so
 * calls on one object must not overlap. The Hashtable overloads take caller-built tables keyed by
 * getColumnInfo results instead, and the nested cursor turns query results into objects through
 * setFields.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfBspStatsTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class BspStats extends TPrfBspStatsTable 
{
    /**
     * Walks query results from T_PRF_BSP_STATS, passing the where table and column list to
     * DBCursor. It converts the current row, held in the inherited DBrs, into a BspStats.
     */
    public static class BspStatsCursor extends DBCursor 
    {
        /**
         * The single instance that getAttributes refills and returns on every call.
         */
        private BspStats element = new BspStats();
        /**
         * Kept so that each conversion can pass the connection on to setFields.
         */
        private DBConnection con;

        public BspStatsCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException 
        {
            super("T_PRF_BSP_STATS", con, htWhereClause, columns);
            this.con = con;
        }

        /**
         * Builds a new object on every call, so a returned object keeps its values after the
         * cursor moves on. Returns null while no result set is held.
         */
        public BspStats getObject () throws SQLException 
        {
            BspStats el = null;

            if ( DBrs != null ) 
            {
                el = new BspStats ();
                el.setFields(con, DBrs);
            }

            return el;
        }

        /**
         * Refills and returns the same element each time, so an object returned for one row
         * changes when this is called for the next. Use getObject when results must be kept.
         */
        public BspStats getAttributes() throws SQLException 
        {
            if (DBrs != null ) 
            {
               element.setFields(con, DBrs);
               return element;
            }
            return null;
        }
    }

    /**
     * Only wraps the cursor constructor, so the connection, where table and columns go to DBCursor
     * unchanged.
     */
    public static BspStatsCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException 
    {
        return new BspStatsCursor(con, htWhereClause, columns);
    }

    /**
     * Only clear() runs here, so which fields count as set depends on what it leaves. The keyed
     * methods throw for any key still at its MIN_VALUE.
     */
    public BspStats () 
    {
        clear();
    }

    /**
     * Passing a type's MIN_VALUE for an argument marks that column unset. It is then skipped on
     * insert and update, and for TimeId, CompType or ElementId it makes the keyed methods throw.
     */
    public BspStats(int TimeId, 
                            int DevId, 
                            int ElementId, 
                            short CompType, 
                            int IntervalLen, 
                            int ClockTickInterval, 
                            long TotalIops, 
                            long KbytesTransferred, 
                            long ReadIops, 
                            long ReadHitIops, 
                            long KbytesRead, 
                            long WriteIops, 
                            long WriteHitIops, 
                            long KbytesWritten, 
                            long IoTimeCounter, 
                            long IdleTimeCounter, 
                            long ReadIoTimeCounter, 
                            long WriteIoTimeCounter, 
                            long ReadHitIoTimeCounter, 
                            long WriteHitIoTimeCounter, 
                            long MaintIops, 
                            long MaintTimeCounter, 
                            short MUtilPerc, 
                            int MPoolAct 
                            )
    {
        // clear() runs before the assignments, so the argument values are what these fields end up
        // holding.
        clear();
        m_TimeId = TimeId;
        m_DevId = DevId;
        m_ElementId = ElementId;
        m_CompType = CompType;
        m_IntervalLen = IntervalLen;
        m_ClockTickInterval = ClockTickInterval;
        m_TotalIops = TotalIops;
        m_KbytesTransferred = KbytesTransferred;
        m_ReadIops = ReadIops;
        m_ReadHitIops = ReadHitIops;
        m_KbytesRead = KbytesRead;
        m_WriteIops = WriteIops;
        m_WriteHitIops = WriteHitIops;
        m_KbytesWritten = KbytesWritten;
        m_IoTimeCounter = IoTimeCounter;
        m_IdleTimeCounter = IdleTimeCounter;
        m_ReadIoTimeCounter = ReadIoTimeCounter;
        m_WriteIoTimeCounter = WriteIoTimeCounter;
        m_ReadHitIoTimeCounter = ReadHitIoTimeCounter;
        m_WriteHitIoTimeCounter = WriteHitIoTimeCounter;
        m_MaintIops = MaintIops;
        m_MaintTimeCounter = MaintTimeCounter;
        m_MUtilPerc = MUtilPerc;
        m_MPoolAct = MPoolAct;
    }
    /**
     * Adds every non-key field that is not at its MIN_VALUE, as a decimal string under its column
     * info. For example, m_TotalIops = 1200 adds TOTAL_IOPS → "1200", while m_ReadIops =
     * Long.MIN_VALUE adds nothing. A real value of exactly MIN_VALUE therefore can never be
     * written through this path. DEV_ID is handled here, not with the keys.
     */
    private void setNonKeyValues (Hashtable htColsAndValues) 
    {
        if (m_DevId != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("DEV_ID"), String.valueOf(m_DevId)) ;

        if (m_IntervalLen != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen)) ;

        if (m_ClockTickInterval != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("CLOCK_TICK_INTERVAL"), String.valueOf(m_ClockTickInterval)) ;

        if (m_TotalIops != Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("TOTAL_IOPS"), String.valueOf(m_TotalIops)) ;

        if (m_KbytesTransferred != Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("KBYTES_TRANSFERRED"), String.valueOf(m_KbytesTransferred)) ;

        if (m_ReadIops != Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("READ_IOPS"), String.valueOf(m_ReadIops)) ;

        if (m_ReadHitIops != Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("READ_HIT_IOPS"), String.valueOf(m_ReadHitIops)) ;

        if (m_KbytesRead != Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("KBYTES_READ"), String.valueOf(m_KbytesRead)) ;

        if (m_WriteIops != Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("WRITE_IOPS"), String.valueOf(m_WriteIops)) ;

        if (m_WriteHitIops != Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("WRITE_HIT_IOPS"), String.valueOf(m_WriteHitIops)) ;

        if (m_KbytesWritten != Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("KBYTES_WRITTEN"), String.valueOf(m_KbytesWritten)) ;

        if (m_IoTimeCounter != Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("IO_TIME_COUNTER"), String.valueOf(m_IoTimeCounter)) ;

        if (m_IdleTimeCounter != Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("IDLE_TIME_COUNTER"), String.valueOf(m_IdleTimeCounter)) ;

        if (m_ReadIoTimeCounter != Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("READ_IO_TIME_COUNTER"), String.valueOf(m_ReadIoTimeCounter)) ;

        if (m_WriteIoTimeCounter != Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("WRITE_IO_TIME_COUNTER"), String.valueOf(m_WriteIoTimeCounter)) ;

        if (m_ReadHitIoTimeCounter != Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("READ_HIT_IO_TIME_COUNTER"), String.valueOf(m_ReadHitIoTimeCounter)) ;

        if (m_WriteHitIoTimeCounter != Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("WRITE_HIT_IO_TIME_COUNTER"), String.valueOf(m_WriteHitIoTimeCounter)) ;

        if (m_MaintIops != Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("MAINT_IOPS"), String.valueOf(m_MaintIops)) ;

        if (m_MaintTimeCounter != Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("MAINT_TIME_COUNTER"), String.valueOf(m_MaintTimeCounter)) ;

        if (m_MUtilPerc != Short.MIN_VALUE)
           htColsAndValues.put(getColumnInfo("M_UTIL_PERC"), String.valueOf(m_MUtilPerc)) ;

        if (m_MPoolAct != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("M_POOL_ACT"), String.valueOf(m_MPoolAct)) ;

     }

    /**
     * Writes this object as a new row built from the three keys plus every set non-key field.
     * Unset columns are left out of the insert entirely. Returns whatever performInsert reports.
     */
    public boolean insert(DBConnection con) throws SQLException 
    {
        // Drops columns left over from an earlier call on this object, so they cannot leak into
        // this insert.
        htColsAndValues.clear();

        // The keys are checked in the order TIME_ID, COMP_TYPE, ELEMENT_ID, so the first missing
        // one names the exception. A failure leaves htColsAndValues partly filled until the next
        // call clears it.
        if ( m_TimeId != Integer.MIN_VALUE )
            htColsAndValues.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId)) ;
        else
        throw new SQLException ("ERROR: key TIME_ID not found") ;
        if ( m_CompType != Short.MIN_VALUE )
            htColsAndValues.put(getColumnInfo("COMP_TYPE"), String.valueOf(m_CompType)) ;
        else
        throw new SQLException ("ERROR: key COMP_TYPE not found") ;
        if ( m_ElementId != Integer.MIN_VALUE )
            htColsAndValues.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId)) ;
        else
        throw new SQLException ("ERROR: key ELEMENT_ID not found") ;

        setNonKeyValues(htColsAndValues);
        return DBQueryAssistant.performInsert("T_PRF_BSP_STATS", con, htColsAndValues);
    }

    /**
     * Inserts the caller's table as given, after checking that all three key columns have non-null
     * values. Other entries are not checked, and this object's fields and shared tables are not
     * touched. A null connection or table gives "ERROR invalid input".
     */
    public boolean insert(DBConnection con, Hashtable htinput) throws SQLException 
    {
        if (con != null && htinput != null )
        {
            if ( htinput.get(getColumnInfo("TIME_ID")) == null )
            throw new SQLException (" ERROR: key TIME_ID not found");

            if ( htinput.get(getColumnInfo("COMP_TYPE")) == null )
            throw new SQLException (" ERROR: key COMP_TYPE not found");

            if ( htinput.get(getColumnInfo("ELEMENT_ID")) == null )
            throw new SQLException (" ERROR: key ELEMENT_ID not found");

            return DBQueryAssistant.performInsert("T_PRF_BSP_STATS", con, htinput);
        }

        else throw new SQLException("ERROR invalid input");

    }

    /**
     * Updates the single row named by this object's keys. Only set non-key fields become SET
     * columns, and the key fields go only into the where clause. It returns the count from
     * performUpdate.
     */
    public int update(DBConnection con) throws SQLException 
    {
        htColsAndValues.clear();
        htWhereClause.clear();
        if ( m_TimeId != Integer.MIN_VALUE )
            htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId)) ;
        else
        throw new SQLException ("ERROR: key TIME_ID not found") ;
        if ( m_CompType != Short.MIN_VALUE )
            htWhereClause.put(getColumnInfo("COMP_TYPE"), String.valueOf(m_CompType)) ;
        else
        throw new SQLException ("ERROR: key COMP_TYPE not found") ;
        if ( m_ElementId != Integer.MIN_VALUE )
            htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId)) ;
        else
        throw new SQLException ("ERROR: key ELEMENT_ID not found") ;

        // With only m_TotalIops = 1200 set among non-key fields, the update writes just TOTAL_IOPS
        // = "1200" and leaves every other stored column as it was.
        setNonKeyValues(htColsAndValues);

        if (htWhereClause.size() == 0)
            throw new SQLException ("Method does not work as no primary keys are specified for this table");
        else
            return DBQueryAssistant.performUpdate("T_PRF_BSP_STATS", con, htColsAndValues, htWhereClause);
    }

    /**
     * Copies the three key values out of htinput into the where clause, then passes all of
     * htinput, keys included, as the SET list. The key columns are therefore assigned their own
     * matching values.
     */
    public int update(DBConnection con, Hashtable htinput) throws SQLException 
    {
        if(con != null && htinput != null)
        {
            htWhereClause.clear();
			if ( htinput.get(getColumnInfo("TIME_ID")) == null )
            	throw new SQLException (" ERROR: key TIME_ID not found");
			else
            	htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID"))) ;
			if ( htinput.get(getColumnInfo("COMP_TYPE")) == null )
            	throw new SQLException (" ERROR: key COMP_TYPE not found");
			else
            	htWhereClause.put(getColumnInfo("COMP_TYPE"), htinput.get(getColumnInfo("COMP_TYPE"))) ;
			if ( htinput.get(getColumnInfo("ELEMENT_ID")) == null )
            	throw new SQLException (" ERROR: key ELEMENT_ID not found");
			else
            	htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID"))) ;
            if(htWhereClause.size()==0)
                throw new SQLException("Method does not work as no primary keys are specified for this table");
            return DBQueryAssistant.performUpdate("T_PRF_BSP_STATS", con, htinput, htWhereClause);
        }

        else throw new SQLException("ERROR invalid input");

    }

    /**
     * Deletes the row whose three keys match this object's fields. Non-key fields play no part
     * here.
     */
    public int delete(DBConnection con) throws SQLException 
    {
        htWhereClause.clear();
        if ( m_TimeId != Integer.MIN_VALUE )
            htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId)) ;
        else
        throw new SQLException ("ERROR: key TIME_ID not found") ;
        if ( m_CompType != Short.MIN_VALUE )
            htWhereClause.put(getColumnInfo("COMP_TYPE"), String.valueOf(m_CompType)) ;
        else
        throw new SQLException ("ERROR: key COMP_TYPE not found") ;
        if ( m_ElementId != Integer.MIN_VALUE )
            htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId)) ;
        else
        throw new SQLException ("ERROR: key ELEMENT_ID not found") ;

        if (htWhereClause.size() == 0)
            throw new SQLException ("Method does not work as no primary keys are specified for this table");
        
        return DBQueryAssistant.performDelete("T_PRF_BSP_STATS", con, htWhereClause);
    }

    /**
     * Only the three key entries of htinput are used. Any other entries are ignored, so the delete
     * is always by exact key match.
     */
    public int delete(DBConnection con, Hashtable htinput) throws SQLException 
    {
        if(con != null && htinput != null)
        {
            htWhereClause.clear();
			if ( htinput.get(getColumnInfo("TIME_ID")) == null )
            	throw new SQLException (" ERROR: key TIME_ID not found");
			else
            	htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID"))) ;
			if ( htinput.get(getColumnInfo("COMP_TYPE")) == null )
            	throw new SQLException (" ERROR: key COMP_TYPE not found");
			else
            	htWhereClause.put(getColumnInfo("COMP_TYPE"), htinput.get(getColumnInfo("COMP_TYPE"))) ;
			if ( htinput.get(getColumnInfo("ELEMENT_ID")) == null )
            	throw new SQLException (" ERROR: key ELEMENT_ID not found");
			else
            	htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID"))) ;
            if(htWhereClause.size()==0)
                throw new SQLException("Method does not work as no primary keys are specified for this table");
            return DBQueryAssistant.performDelete("T_PRF_BSP_STATS", con, htWhereClause);
        }

        else throw new SQLException("ERROR invalid input");

    }

    /**
     * Loads the matching row into this object and returns true. It returns false, leaving the
     * fields as they were, when no row matches. At most the first row is read.
     */
    public boolean retrieve(DBConnection con) throws SQLException 
    {
	htWhereClause.clear();
		if ( m_TimeId != Integer.MIN_VALUE )
			htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId)) ;
		else
		throw new SQLException ("ERROR: key TIME_ID not found") ;
		if ( m_CompType != Short.MIN_VALUE )
			htWhereClause.put(getColumnInfo("COMP_TYPE"), String.valueOf(m_CompType)) ;
		else
		throw new SQLException ("ERROR: key COMP_TYPE not found") ;
		if ( m_ElementId != Integer.MIN_VALUE )
			htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId)) ;
		else
		throw new SQLException ("ERROR: key ELEMENT_ID not found") ;

	if(htWhereClause.size() == 0)
		throw new SQLException("Method does not work as no primary keys are specified for this table");

        DBResultSet DBrs = null;
        boolean res = false;

        // The finally block closes the statement even when next() or setFields throws. If
        // performRetrieve itself throws, DBrs stays null and nothing is closed here.
        try
        {
            DBrs = DBQueryAssistant.performRetrieve("T_PRF_BSP_STATS", con, htWhereClause, null);

            if ( DBrs.next())
            {
                setFields(con, DBrs);
                res = true;
            }
        }
        finally { if (DBrs != null) DBrs.getStatement().close(); }

        return res;
    }

    /**
     * Static form that returns a new object for the first matching row, or null when none matches.
     * Key values are taken from htinput as given, without conversion.
     */
    public static BspStats retrieve(DBConnection con, Hashtable htinput) throws SQLException 
    {
        if (con != null && htinput != null)
        {
            // A local table is needed because a static method has no access to the inherited
            // htWhereClause.
            Hashtable htWhereClause = new Hashtable ();
            BspStats el = null;
            if ( htinput.get(getColumnInfo("TIME_ID")) == null )
                throw new SQLException (" ERROR: key TIME_ID not found");
            else 
                htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
            if ( htinput.get(getColumnInfo("COMP_TYPE")) == null )
                throw new SQLException (" ERROR: key COMP_TYPE not found");
            else 
                htWhereClause.put(getColumnInfo("COMP_TYPE"), htinput.get(getColumnInfo("COMP_TYPE")));
            if ( htinput.get(getColumnInfo("ELEMENT_ID")) == null )
                throw new SQLException (" ERROR: key ELEMENT_ID not found");
            else 
                htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));

            if(htWhereClause.size()==0)
                throw new SQLException("Method does not work as no primary keys are specified for this table");

            DBResultSet DBrs = null;
            try 
            {
                DBrs = DBQueryAssistant.performRetrieve("T_PRF_BSP_STATS", con, htWhereClause, null);

                if (DBrs.next())
                {
                    el = new BspStats();
                    el.setFields(con, DBrs);
                }
            }
            finally { if (DBrs != null) DBrs.getStatement().close(); }

            return el;
        }

        else throw new SQLException("ERROR invalid input");

    }

    /**
     * Unlike the keyed methods, this passes both tables straight through with no key check, so the
     * caller's where table alone decides which rows change.
     */
    public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException 
    {
        if(con != null && htinput != null && htWhereClause != null)
            return DBQueryAssistant.performUpdate("T_PRF_BSP_STATS", con, htinput, htWhereClause);

        else throw new SQLException("ERROR invalid input");

    }

    /**
     * Deletes every row matching the caller's where table, with no key check. It fails with "ERROR
     * invalid input" only when the connection or table is null.
     */
    public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException 
    {
        if(con != null && htWhereClause != null)
            return DBQueryAssistant.performDelete("T_PRF_BSP_STATS", con, htWhereClause);

        else throw new SQLException("ERROR invalid input");

    }

    /**
     * Copies every column of the current row into this object through the setters, reading each by
     * name with its matching type. The cursor methods and both retrieve methods rely on it. A
     * result set missing any of these columns cannot be fully read.
     */
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException 
    {
        setTimeId(DBrs.getInt("TIME_ID"));
        setDevId(DBrs.getInt("DEV_ID"));
        setElementId(DBrs.getInt("ELEMENT_ID"));
        setCompType(DBrs.getShort("COMP_TYPE"));
        setIntervalLen(DBrs.getInt("INTERVAL_LEN"));
        setClockTickInterval(DBrs.getInt("CLOCK_TICK_INTERVAL"));
        setTotalIops(DBrs.getLong("TOTAL_IOPS"));
        setKbytesTransferred(DBrs.getLong("KBYTES_TRANSFERRED"));
        setReadIops(DBrs.getLong("READ_IOPS"));
        setReadHitIops(DBrs.getLong("READ_HIT_IOPS"));
        setKbytesRead(DBrs.getLong("KBYTES_READ"));
        setWriteIops(DBrs.getLong("WRITE_IOPS"));
        setWriteHitIops(DBrs.getLong("WRITE_HIT_IOPS"));
        setKbytesWritten(DBrs.getLong("KBYTES_WRITTEN"));
        setIoTimeCounter(DBrs.getLong("IO_TIME_COUNTER"));
        setIdleTimeCounter(DBrs.getLong("IDLE_TIME_COUNTER"));
        setReadIoTimeCounter(DBrs.getLong("READ_IO_TIME_COUNTER"));
        setWriteIoTimeCounter(DBrs.getLong("WRITE_IO_TIME_COUNTER"));
        setReadHitIoTimeCounter(DBrs.getLong("READ_HIT_IO_TIME_COUNTER"));
        setWriteHitIoTimeCounter(DBrs.getLong("WRITE_HIT_IO_TIME_COUNTER"));
        setMaintIops(DBrs.getLong("MAINT_IOPS"));
        setMaintTimeCounter(DBrs.getLong("MAINT_TIME_COUNTER"));
        setMUtilPerc(DBrs.getShort("M_UTIL_PERC"));
        setMPoolAct(DBrs.getInt("M_POOL_ACT"));

    }


}
