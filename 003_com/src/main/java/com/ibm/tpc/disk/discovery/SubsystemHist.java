package com.ibm.tpc.disk.discovery;

import com.ibm.tpc.infrastructure.database.tables.TResStoragePoolTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageSubsystemTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageVolumeTable;
import com.ibm.tpc.infrastructure.database.tables.TStatStoragePoolHistTable;
import com.ibm.tpc.infrastructure.database.tables.TStatStorageSubsystemHistTable;
import com.ibm.tpc.infrastructure.database.tables.TStatStorageVolumeHistTable;
import com.syrerio.itsrm.TStorm.common.Settings;
import com.syrerio.itsrm.TStorm.repository.TStormSettings;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.SQLUtil;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 *
 * This class aggregates the storage subsystem, pool, and volume capacity statistics
 * into their history tables and ages off old history.
 */
public class SubsystemHist {

    // The class name used for trace logging.
    private static final String className = SubsystemHist.class.getName();

    // The connection to the database.
    private Connection con = null;

    // The Settings object, which is used to determine how long to keep historical data.
    private Settings settings = null;

    // The oldest daily historical data to keep (in ms).
    private long oldestDaily = 0;

    // The oldest weekly historical data to keep (in ms).
    private long oldestWeekly = 0;

    // The oldest monthly historical data to keep (in ms).
    private long oldestMonthly = 0;

    // The time when we started aggregating.
    private Timestamp runtime = null;

    // The number of rows per transaction when ageing/aggregating.
    static final int CHUNKSIZE = 100;
   
    /**
     * Constructor
     *
     * @param dbc The database connection.
     */
    public SubsystemHist(Connection dbc) {

        // Trace the method entry.
        if (TraceLogger.enableTrace) TraceLogger.entry(className, "SubsystemHist", "dbc");

        // Set the input connection.
        con = dbc;

        // Trace the method exit.
        if (TraceLogger.enableTrace) TraceLogger.exit(className, "SubsystemHist");
    }

    /**
     * Sets the oldest days based on given setting parameters.
     * 
     * @throws GeneralException General exception is thrown when error 
     * occurs due to a recoverable system error. Field replaceable.
     */
    private void setRetentionTimes() throws GeneralException {

        // Trace the method entry.
        if (TraceLogger.enableTrace) TraceLogger.entry(className, "setRetentionTimes");

        // Obtain the Settings parameters.
        TStormSettings setAccessor = new TStormSettings(con);
        // Settings are reloaded on every call, so a retention change takes effect at the next
        // ageing run without a restart.
        settings = setAccessor.getSettings(true);

      	// Set the old time based on the required age and the time now.
    	GregorianCalendar calendar = new GregorianCalendar();
    	Date now = calendar.getTime();

    	// A zero setting leaves oldestDaily at its current value, which is 0 (the epoch) on first
    	// use. ageHist still ages daily rows, so a zero daily setting deletes only rows older than
    	// that.
    	if (settings.seSSDailyHist != 0) {
    	    // Each cutoff starts again from the same "now", so all three are measured from one
    	    // instant and do not add up.
    	    calendar.setTime(now);
    	    // Daily retention is counted in days. With seSSDailyHist = 14 and now at noon on the
    	    // 20th, the cutoff is noon on the 6th, and daily rows older than that are deleted.
    	    calendar.add(Calendar.DAY_OF_MONTH, -(settings.seSSDailyHist));
    	    oldestDaily = calendar.getTime().getTime();
    	}

    	if (settings.seSSWeeklyHist != 0) {
            calendar.setTime(now);
            // Weekly retention is stored in weeks and converted to days. For example,
            // seSSWeeklyHist = 4 moves the cutoff back 28 days.
            calendar.add(Calendar.DAY_OF_MONTH, -(settings.seSSWeeklyHist * 7));
            oldestWeekly = calendar.getTime().getTime();
        }

    	if (settings.seSSMonthlyHist != 0) {
            calendar.setTime(now);
            // Monthly retention uses calendar months, so the length varies. Three months back from
            // 31 May gives 28 or 29 February, because Calendar clamps the day to the month's
            // length.
            calendar.add(Calendar.MONTH, -(settings.seSSMonthlyHist));
            oldestMonthly = calendar.getTime().getTime();
        }

        // Trace the method exit.
        if (TraceLogger.enableTrace) TraceLogger.exit(className, "setRetentionTimes");
    }

    /**
     * Ages off the unneeded historical statistics for the given table.
     *
     * @param table The historical table to age.
     * @throws GeneralException General exception is thrown when error 
     * occurs due to a recoverable system error. Field replaceable.
     */
    private void ageHist(SubsystemHistType table) throws GeneralException {

        // Trace the method entry.
        if (TraceLogger.enableTrace) TraceLogger.entry(className, "ageHist", new String[]{"SubsystemHistType"}, new Object[]{table});
        
        // Work out the time period for which historical statistics should be kept.
        setRetentionTimes();

        // Do the day ageing.
	    ageOff((byte)0, oldestDaily, table);


        // Do the weekly ageing - only if non-zero.
        if (settings.seSSWeeklyHist != 0) {
            // Weekly and monthly rows are aged only when their retention is non-zero, so a zero
            // setting keeps that history without limit. Daily rows are always aged.
            ageOff((byte)1, oldestWeekly, table);
        }

        if (settings.seSSMonthlyHist != 0) {
            ageOff((byte)2, oldestMonthly, table);
        }

        // Trace the method exit.
        if (TraceLogger.enableTrace) TraceLogger.exit(className, "ageHist");
    }

    /**
     * Ages off the unneeded historical statistics for the given table of the
     * given type.
     *
     * @param type The type of statistic to age off (0=daily, 1=weekly, 2=monthly).
     * @param oldestTimestamp The oldest allowed statistic (in ms).
     * @param table The historical table to age.
     * @throws GeneralException General exception is thrown when error 
     * occurs due to a recoverable system error. Field replaceable.
     */
    private void ageOff(byte type, long oldestTimestamp, SubsystemHistType table) throws GeneralException {

        // Trace the method entry.
        if (TraceLogger.enableTrace) TraceLogger.entry(className, "ageOff", new String[]{"byte", "long", "SubsystemHistType"}, new Object[]{ Byte.valueOf(type), Long.valueOf(oldestTimestamp), table});

        // Declarations.
        PreparedStatement selectStmt = null;
        String selectSQL = null;
        ResultSet rs = null;
        SQLException firstException = null;
        boolean isAutoCommit = false;

        // Any other table leaves selectSQL null, and the method then does nothing but restore
        // auto-commit.
        if (table.equals(SubsystemHistType.STORAGE_SUBSYSTEM))    { selectSQL = SELECT_OLD_STORAGE_SUBSYSTEM_HIST; }
        else if (table.equals(SubsystemHistType.STORAGE_POOL))    { selectSQL = SELECT_OLD_STORAGE_POOL_HIST; }
        else if (table.equals(SubsystemHistType.STORAGE_VOLUME))  { selectSQL = SELECT_OLD_STORAGE_VOLUME_HIST; }

        try {
            if (selectSQL != null) {
        	    // The caller's auto-commit state is captured before it is changed so that the
        	    // finally block can put it back whatever happens.
        	    isAutoCommit = con.getAutoCommit();
        	    // Auto-commit is switched off so that deletions are grouped into CHUNKSIZE-row
        	    // transactions instead of one commit per row.
        	    con.setAutoCommit(false);
        	    // CONCUR_UPDATABLE is required so rs.deleteRow() can remove rows through the
        	    // cursor. HOLD_CURSORS_OVER_COMMIT keeps the cursor open across the per-chunk
        	    // commits; without it the first commit would close the result set and the next
        	    // rs.next() would fail.
        	    selectStmt = con.prepareStatement(
        	    	selectSQL,
        	    	ResultSet.TYPE_FORWARD_ONLY, 
        	    	ResultSet.CONCUR_UPDATABLE,
        	    	ResultSet.HOLD_CURSORS_OVER_COMMIT);
        	    // Parameter order follows SELECT_OLD_*_HIST: first the cutoff time for
        	    // "STATISTIC_TIME < ?", then the type for "STATISTIC_TYPE = ?".
        	    int index = 1;

                // set the time
        	    selectStmt.setTimestamp(index++, new Timestamp(oldestTimestamp));
        	    // set the type
        	    selectStmt.setByte(index++, type);

        	    rs = selectStmt.executeQuery();

        	    // This counts deletions since the last commit. For example, 250 old rows give
        	    // commits after rows 100 and 200, and the final commit after the loop takes the
        	    // last 50.
        	    int counter = 0;
        	    // Loop through all of the entries and delete the ones that are too old.
        	    while (rs.next())  {
        		    // Remove this row.
        		    try {
        		        rs.deleteRow();
        		        // Each chunk is committed separately.
        		        if (++counter == CHUNKSIZE) {
        		            con.commit();
        		            counter = 0;
        		        }
        		    } catch (SQLException sqle){
        		        // A failed delete rolls back only the uncommitted part of the current
        		        // chunk, so up to CHUNKSIZE-1 earlier deletions are undone, and the count
        		        // restarts. The loop then goes on with the next row, so one bad row does
        		        // not stop the ageing.
        		        counter = 0;
        		        // save the first exception
        	            if (firstException == null) firstException = sqle;
        	            // rollback the last chunk 
        	            try { con.rollback();  } catch (SQLException e) {}
        		    }
        	    } 
	    
        	    // Commit the last block of deletions.
        	    con.commit();
                // Deletions committed before and after the failure stay in place. Only the first
                // error is reported, after the final commit, so a caller sees a failure even
                // though most rows may have been removed.
                if (firstException != null) {
                    // throw the first exception 
                    Object[] args = { table.getTableName() };
        	        // This is thrown inside the try, so it is not an SQLException and skips the
        	        // catch below. The finally block still closes the cursor and restores
        	        // auto-commit.
        	        throw SQLUtil.getGeneralSQLException("SRV0085E", firstException, args );
                }
            }
        } catch (SQLException sqle) {
            // rollback the last chunk 
            try { con.rollback(); } catch (SQLException e) {}
            Object[] args = { table.getTableName() };
	        // This path covers failures outside the per-row handling, such as prepare, execute,
	        // cursor movement or the final commit. Only the uncommitted chunk is rolled back.
	        throw SQLUtil.getGeneralSQLException("SRV0085E", sqle, args );
        } finally {
            // The result set and statement are closed before auto-commit is restored. Close errors
            // are ignored so they cannot hide the exception being thrown.
            if (rs != null) try { rs.close(); } catch (SQLException e) {}
            if (selectStmt != null) try { selectStmt.close(); } catch (SQLException e) {}
            // restore autocommit value
            try { con.setAutoCommit(isAutoCommit); } catch (SQLException e) {}
            // Trace the method exit.
            if (TraceLogger.enableTrace) TraceLogger.exit(className, "ageOff");
        }      
    }

    /**
     * Aggregates the statistics of the given type.
     *
     * @param statType The statistic type for the historical statistics (0=daily, 1=weekly, 2=monthly).
     * @param timestamp The timestamp of the statistics.
     * @throws GeneralException General exception is thrown when error 
     * occurs due to a recoverable system error. Field replaceable.
     */
    public void aggregateHist(byte statType, long timestamp) throws GeneralException {

        // Trace the method entry.
        if (TraceLogger.enableTrace) TraceLogger.entry(className, "aggregateHist", new String[]{"byte", "long"}, new Object[]{Byte.valueOf(statType), Long.valueOf(timestamp)});

        // initialize Timestamp variables from computed and passed values
        runtime =  new Timestamp(timestamp);
        // This stays null for daily runs. Their select statements have no placeholder, so it is
        // never bound.
        Timestamp historyTimestamp = null;

        // Daily statistics (type 0) are read from the live resource tables. Weekly and monthly
        // ones are copied from the latest daily snapshot in the history tables.
        boolean useDailyHist = (statType != 0); 
        // get the latest timestamp of the daily storage subsystem stat type
        // so we can use that to filter the daily hist data to in order
        // to build the wkly and monthly ones
        if (useDailyHist) {
            // This is the newest daily snapshot time at or before runtime. The weekly and monthly
            // selects match it exactly, so they copy one daily snapshot and do not average
            // several.
            historyTimestamp = getLatestTimestamp(runtime);
        }

        // Aggregate the storage subsystem statistics first
        aggregate(SubsystemHistType.STORAGE_SUBSYSTEM, 
                useDailyHist ? SELECT_DAILY_STORAGE_SUBSYSTEM_HIST : SELECT_STORAGE_SUBSYSTEM, 
                INSERT_SUBSYSTEM_HIST,
	    		statType,
                historyTimestamp); 

	    // Aggregate the storage pool statistics.
        aggregate(SubsystemHistType.STORAGE_POOL,
                useDailyHist ? SELECT_DAILY_STORAGE_POOL_HIST : SELECT_STORAGE_POOL, 
                INSERT_POOL_HIST,
	    		statType,
                historyTimestamp); 

	    // Aggregate the storage volume statistics.	
        aggregate(SubsystemHistType.STORAGE_VOLUME, 
            useDailyHist ? SELECT_DAILY_STORAGE_VOLUME_HIST : SELECT_STORAGE_VOLUME,        
	    	INSERT_VOLUME_HIST,
			statType,
            historyTimestamp);

        // Age off the daily statistics.
	    if (statType == 0) {
        	// Ageing runs only after a daily aggregation, and only after all three tables have
        	// been filled. A failure in any aggregate call throws first, so ageing is skipped.
        	ageHist(SubsystemHistType.STORAGE_SUBSYSTEM);
        	ageHist(SubsystemHistType.STORAGE_POOL);
        	// Each ageHist call re-reads the settings and recomputes the cutoffs.
        	ageHist(SubsystemHistType.STORAGE_VOLUME);
    	}

        // Trace the method exit.
        if (TraceLogger.enableTrace) TraceLogger.exit(className, "aggregateHist");
    }

    /**
     * Aggregates a given table
     *
     * @param table The historical table to fill.
     * @param selectSQL The select sql statement
     * @param insertSQL The insert sql statement
     * @param type The type of statistic to aggregate (0=daily, 1=weekly, 2=monthly).
     * @param histTimestamp The timestamp of the latest history entry used to filter from the
     * daily history to build the wkly and monthly data (can be set to null for the daily request) 
     * @throws GeneralException General exception is thrown when error 
     * occurs due to a recoverable system error. Field replaceable.
     */
    private void aggregate(SubsystemHistType table, String selectSQL, String insertSQL, byte type, Timestamp histTimestamp)
        throws GeneralException {
        // Trace the method entry.
        if (TraceLogger.enableTrace) TraceLogger.entry(className, "aggregate", 
            new String[]{"SubsystemHistType", "String", "String", "byte", "Timestamp"}, 
            new Object[]{table,selectSQL, insertSQL, Byte.valueOf(type), histTimestamp});

    	ResultSet rs = null;

        // Declarations.
        PreparedStatement selectStmt = null;
    	PreparedStatement insertStmt = null;
    	boolean isAutoCommit = false;

    	try {

    	    // Get current state of auto commit.
    	    isAutoCommit = con.getAutoCommit();
    	    // Disable auto-commit.
    	    con.setAutoCommit(false);
    	    // Only the weekly and monthly selects carry a "STATISTIC_TIME = ?" placeholder.
    	    // Binding parameter 1 on a daily select would fail because it has no parameters.
    	    selectStmt = con.prepareStatement(selectSQL);

    	    // For weekly and monthly stat types
            if (type != 0)  {
                // Select the daily history of the latest daily timestamp.
                selectStmt.setTimestamp(1, histTimestamp);
            }

    	    rs = selectStmt.executeQuery();

    		int counter = 0;

            // One insert statement is prepared once and re-bound for every row. Every parameter is
            // set on each pass, so no value is left over from the previous row.
            insertStmt = con.prepareStatement(insertSQL);

            while (rs.next()) {

	    	    // Copy the row into the statistics history.	    
	    	    counter++;

		        // Insert parameters 1 and 2 are the run time and type, so index always runs two
		        // ahead of rsindex. Result column n goes to insert parameter n+2.
		        int index=0;
		        int rsindex=0;
		        index++; insertStmt.setTimestamp(index, runtime);
	            index++; insertStmt.setByte(index, type);
	            // The subsystem select returns 21 columns and the insert takes 23 parameters. The
	            // order must match INSERT_SUBSYSTEM_HIST column for column; column 4 is the
	            // computed used space from SELECT_STORAGE_USED_SPACE.
	            if (table.equals(SubsystemHistType.STORAGE_SUBSYSTEM)) { 
		            index++; rsindex++;
	                // The subsystem id is read as an int. The last two ints are the volume and
	                // disk counts.
	                setIntNullable(insertStmt, rs, index, rsindex);	
	                index++; rsindex++;
	                setBigDecimalNullable(insertStmt, rs, index, rsindex);
	                index++; rsindex++;
	                setBigDecimalNullable(insertStmt, rs, index, rsindex);
	                index++; rsindex++; 
	                setBigDecimalNullable(insertStmt, rs, index, rsindex);
		            index++; rsindex++;
	                setBigDecimalNullable(insertStmt, rs, index, rsindex);
		            index++; rsindex++;
	                setBigDecimalNullable(insertStmt, rs, index, rsindex);	
	                index++; rsindex++;
	                setBigDecimalNullable(insertStmt, rs, index, rsindex);	
                    index++; rsindex++;
	                setBigDecimalNullable(insertStmt, rs, index, rsindex);	
                    index++; rsindex++; 
	                setBigDecimalNullable(insertStmt, rs, index, rsindex);
	                index++; rsindex++;
	                setBigDecimalNullable(insertStmt, rs, index, rsindex);	
	                index++; rsindex++;
	                setBigDecimalNullable(insertStmt, rs, index, rsindex);	
    		        index++; rsindex++;
	                setBigDecimalNullable(insertStmt, rs, index, rsindex);
	                index++; rsindex++;
	                setBigDecimalNullable(insertStmt, rs, index, rsindex);	
	                index++; rsindex++;
	                setBigDecimalNullable(insertStmt, rs, index, rsindex);	
	                index++; rsindex++;
	                setBigDecimalNullable(insertStmt, rs, index, rsindex);	
                    index++; rsindex++;	
                    setBigDecimalNullable(insertStmt, rs, index, rsindex);	
                    index++; rsindex++;	
                    setBigDecimalNullable(insertStmt, rs, index, rsindex);	
                    index++; rsindex++;	
                    setBigDecimalNullable(insertStmt, rs, index, rsindex);	
                    index++; rsindex++;	
                    setBigDecimalNullable(insertStmt, rs, index, rsindex);
		            index++; rsindex++;
	                setIntNullable(insertStmt, rs, index, rsindex);	
    		        index++; rsindex++;
	                setIntNullable(insertStmt, rs, index, rsindex);	
    	        } else if (table.equals(SubsystemHistType.STORAGE_POOL)) {
		            // The pool select returns 15 columns and the insert takes 17. After the id
		            // come 11 decimals; the last three ints are the backend volume count, the
		            // volume count and the subsystem id.
		            index++; rsindex++;
	                setIntNullable(insertStmt, rs, index, rsindex);	
    		        index++; rsindex++;
	                setBigDecimalNullable(insertStmt, rs, index, rsindex);
	                index++; rsindex++;
	                setBigDecimalNullable(insertStmt, rs, index, rsindex);
	                index++; rsindex++;
	                setBigDecimalNullable(insertStmt, rs, index, rsindex);
	                index++; rsindex++;
	                setBigDecimalNullable(insertStmt, rs, index, rsindex);
	                index++; rsindex++;
	                setBigDecimalNullable(insertStmt, rs, index, rsindex);
	                index++; rsindex++;
	                setBigDecimalNullable(insertStmt, rs, index, rsindex);
	                index++; rsindex++;
	                setBigDecimalNullable(insertStmt, rs, index, rsindex);
	                index++; rsindex++;
	                setBigDecimalNullable(insertStmt, rs, index, rsindex);
	                index++; rsindex++;
	                setBigDecimalNullable(insertStmt, rs, index, rsindex);
	                index++; rsindex++;
	                setBigDecimalNullable(insertStmt, rs, index, rsindex);
	                index++; rsindex++;
	                // The overallocation percentage is copied as an int, so any fractional part in
	                // the source is not kept.
	                setIntNullable(insertStmt, rs, index, rsindex);	
	                index++; rsindex++;
	                setIntNullable(insertStmt, rs, index, rsindex);	
	                index++; rsindex++;
	                setIntNullable(insertStmt, rs, index, rsindex);	
	                index++; rsindex++;
	                setIntNullable(insertStmt, rs, index, rsindex);	
    	        } else if (table.equals(SubsystemHistType.STORAGE_VOLUME)) {
		            // The volume select returns 7 columns and the insert takes 9. The order is the
		            // volume id, four decimals, then the subsystem id and pool id.
		            index++; rsindex++;
	                setIntNullable(insertStmt, rs, index, rsindex);	
	                index++; rsindex++;
	                setBigDecimalNullable(insertStmt, rs, index, rsindex);
		            index++; rsindex++;
	                setBigDecimalNullable(insertStmt, rs, index, rsindex);	
	                index++; rsindex++;
	                setBigDecimalNullable(insertStmt, rs, index, rsindex);	
	                index++; rsindex++;
	                setBigDecimalNullable(insertStmt, rs, index, rsindex);	
    		        index++; rsindex++;
	                setIntNullable(insertStmt, rs, index, rsindex);	
	                index++; rsindex++;
	                setIntNullable(insertStmt, rs, index, rsindex);	
    	        }
    	        
    	        // Insert the row.
                insertStmt.execute();

                // Only aggregate limited number of rows per transaction
                if (counter == CHUNKSIZE) { 
                    // Rows inserted in earlier chunks stay committed if a later row fails. A
                    // failed run can therefore leave a partial set of rows for this time and type.
                    con.commit();
                    counter = 0;
                }
            }

            // Commit what's left.
            con.commit();

        } catch (SQLException sqle) {
            // rollback the last chunk 
            try {
                // The rollback undoes only the rows inserted since the last chunk commit.
                con.rollback(); 
            } catch (SQLException e) {}
            
            if (TraceLogger.enableTrace) TraceLogger.exception(className, "aggregate", sqle);

            Object[] args = { table.getTableName() };
            // The message names the history table being filled so the failing table can be
            // identified.
            throw SQLUtil.getGeneralSQLException("SRV0083E", sqle, args);
        } finally {
	        // Close the rs, select and insert statement objects.
            if (rs != null) try { rs.close(); } catch (SQLException e) {}
            if (selectStmt != null) try { selectStmt.close(); } catch (SQLException e) {}
            if (insertStmt != null) try { insertStmt.close(); } catch (SQLException e) {}

			// Reset the "AutoCommit" state.
			try { 
    			// The caller's auto-commit mode is restored even after a failure, so the shared
    			// connection is handed back in the state it arrived in.
    			con.setAutoCommit(isAutoCommit);
    		} catch (SQLException e) {}

            // Trace the method exit.
            if (TraceLogger.enableTrace) TraceLogger.exit(className, "aggregate");
        }
    }        

    /**
     * Sets the integer as null if the result set for the given result set column index
     * was null, otherwise sets the int value.
     *
     * @param insertStmt The prepared statement that will be set with the value.
     * @param rs The result set
     * @param index The prepared statement column index
     * @param rsindex Result set column index
     * @throws SQLException
     */
    private void setIntNullable(PreparedStatement insertStmt, ResultSet rs, int index, int rsindex) throws SQLException {
        // Set val.
        int intValue = rs.getInt(rsindex);
		// getInt returns 0 for SQL NULL, so wasNull is needed to keep NULL apart from a real zero.
		// The selects turn negative values into NULL, and this keeps them NULL in history.
		if (rs.wasNull())
			insertStmt.setNull(index, Types.INTEGER);
		else
			insertStmt.setInt(index, intValue);
    }

    /**
     * Sets the big integer as null if the result set for the given result set column index
     * was null, otherwise sets the decimal value.
     *
     * @param insertStmt The prepared statement that will be set with the value.
     * @param rs The result set
     * @param index The prepared statement column index
     * @param rsindex Result set column index
     * @throws SQLException
     */
    private void setBigDecimalNullable(PreparedStatement insertStmt, ResultSet rs, int index, int rsindex) throws SQLException {    
        // Set val.
        BigDecimal bigDecimal = rs.getBigDecimal(rsindex);
		// Checking wasNull keeps a NULL column as NULL in the history row. Without it the null
		// would simply be passed on as a BigDecimal value.
		if (rs.wasNull())
			insertStmt.setNull(index, Types.BIGINT);
		else
			insertStmt.setBigDecimal(index, bigDecimal);
    }

    /**
     * Return latest timestamp value from the history table <= the provided timestamp
     * 
     * @param timestamp filter used for the table select
     * @return latest timestamp value <= the provided timestamp
     * @throws GeneralException General exception is thrown when error 
     * occurs due to a recoverable system error. Field replaceable.
     */
    private Timestamp getLatestTimestamp(Timestamp timestamp) throws GeneralException {
        // Trace the method entry.
        if (TraceLogger.enableTrace) TraceLogger.entry(className, "getLatestTimestamp", new String[]{"Timestamp"}, new Object[]{timestamp});
        
        PreparedStatement selectStmt = null;
        ResultSet rs = null;

        Timestamp latestTimestamp = null;

        try {
            selectStmt = con.prepareStatement(SELECT_LATEST_DAILY_HIST);
            selectStmt.setTimestamp(1, timestamp);
            rs = selectStmt.executeQuery();
            // There should be one return
            rs.next();
            // max() always returns exactly one row, so next() is not checked. The value is NULL
            // when no daily subsystem history exists at or before the given time, and the weekly
            // or monthly selects then match no rows.
            latestTimestamp = rs.getTimestamp(1);
            // The commit ends the read transaction, so no locks from this query are held while
            // aggregation runs.
            con.commit();
        } catch (SQLException sqle) {
            try { con.rollback(); } catch (SQLException e) {}
            // Errors are reported against the subsystem history table, because the latest time is
            // taken from it alone. Pools and volumes are assumed to share the same snapshot times.
            Object[] args =  { SubsystemHistType.STORAGE_SUBSYSTEM.getTableName() };
            throw SQLUtil.getGeneralSQLException("SRV0082E", sqle, args);
        } finally {
            if (rs != null) try { rs.close(); } catch (SQLException e) {}
            if (selectStmt != null) try { selectStmt.close(); } catch (SQLException e) {}
            // Trace the method exit.
            if (TraceLogger.enableTrace) TraceLogger.exit(className, "getLatestTimestamp");
        }
        return latestTimestamp;
    }
            
    /**
     * Used to indicate which table is being aggregated.
     */
    private enum SubsystemHistType {
        /**
         * Table names are resolved once when the enum is initialised. They are used only in error
         * messages here.
         */
        STORAGE_SUBSYSTEM (TStatStorageSubsystemHistTable.getTablename()),
        STORAGE_POOL    (TStatStoragePoolHistTable.getTablename()),
        STORAGE_VOLUME  (TStatStorageVolumeHistTable.getTablename()); 

        private String tableName;
        SubsystemHistType(String tableName) { this.tableName = tableName; }
        public String getTableName() { return tableName; };
    }

    // SQL statement to insert into the storage subsystem history table.
    private static final String INSERT_SUBSYSTEM_HIST = new StringBuilder() 
        .append("insert into ")
        .append(TStatStorageSubsystemHistTable.getTablename())
        .append(" ( ")
        .append("STATISTIC_TIME").append(", ")
        .append("STATISTIC_TYPE").append(", ")
        .append("SUBSYSTEM_ID").append(", ")
        .append("ALLOCATED_CAPACITY").append(", ")
        .append("AVAILABLE_CAPACITY").append(", ")
        .append("USED_CAPACITY").append(", ")
        .append("BACKEND_STORAGE_CAPACITY").append(", ")
        .append("PROVIDED_BACKEND_CAPACITY").append(", ")
        .append("DISK_GROUP_FREE_SPACE").append(", ")
        .append("STORAGE_POOL_CAPACITY").append(", ")
        .append("STORAGE_POOL_FREE_SPACE").append(", ")
        .append("STORAGE_POOL_REAL_CONFIGURED_SPACE").append(", ")
        .append("STORAGE_POOL_REAL_FREE_SPACE").append(", ")
        .append("ASSIGNED_VOLUME_CAPACITY").append(", ")
        .append("OPEN_VOLUME_CAPACITY").append(", ")
        .append("ZOS_VOLUME_CAPACITY").append(", ")
        .append("USABLE_VOLUME_CAPACITY").append(", ")
        .append("SRA_VOLUME_CAPACITY").append(", ")
        .append("DISK_CAPACITY").append(", ")
        .append("PHYSICAL_DISK_CAPACITY").append(", ")
        .append("OVERHEAD").append(", ")
        .append("NUMBER_OF_VOLUMES").append(", ")
        .append("NUMBER_OF_DISKS").append(" ) ")
        .append(" values ")
        .append(" ( ")
        .append(" ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ? ")
        .append(" ) ")
        .toString(); 
    
    // SQL statement to insert into the storage pool history table.
    private static final String INSERT_POOL_HIST = new StringBuilder() 
        .append("insert into ")
        .append(TStatStoragePoolHistTable.getTablename())
        .append(" ( ")
        .append("STATISTIC_TIME").append(", ")
        .append("STATISTIC_TYPE").append(", ")
        .append("POOL_ID").append(", ")
        .append("CAPACITY").append(", ")
        .append("FREE_SPACE").append(", ")
        .append("USED_CAPACITY").append(", ")
        .append("CONFIGURED_SPACE").append(", ")
        .append("REPOSITORY_CAPACITY").append(", ")
        .append("REPOSITORY_USED_CAPACITY").append(", ")
        .append("REAL_CAPACITY").append(", ")
        .append("VIRTUAL_CAPACITY").append(", ")
        .append("ASSIGNED_CAPACITY").append(", ")
        .append("UNASSIGNED_CAPACITY").append(", ")
        .append("OVERALLOCATION_PCT").append(", ")
        .append("NUMBER_OF_BACKEND_VOLUMES").append(", ")
        .append("NUMBER_OF_VOLUMES").append(", ")
        .append("SUBSYSTEM_ID").append(" ) ")   
        .append(" values ")
        .append(" ( ")
        .append(" ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ? ")
        .append(" ) ")
        .toString(); 
       
    // SQL statement to insert rows into the storage volume history table. 
    private static final String INSERT_VOLUME_HIST = new StringBuilder() 
        .append("insert into ")
        .append(TStatStorageVolumeHistTable.getTablename())
        .append(" ( ")
        .append("STATISTIC_TIME").append(", ")
        .append("STATISTIC_TYPE").append(", ")
        .append("SVID").append(", ")
        .append("CAPACITY").append(", ")
        .append("OVERHEAD").append(", ")
        .append("USED_SPACE").append(", ")
        .append("REAL_CAPACITY").append(", ")
        .append("SUBSYSTEM_ID").append(", ")
        .append("POOL_ID").append(" ) ")
        .append(" values ")
        .append(" ( ")
        .append(" ?, ?, ?, ?, ?, ?, ?, ?, ? ")
        .append(" ) ")                
        .toString(); 

    /**
     * Used space for subsystems with OS_TYPE 53 is made of two parts. The first is the virtual
     * capacity of pools with IS_SE_POOL 0 plus the used capacity of pools with IS_SE_POOL 1. The
     * second is the real capacity of volumes with a CHILD_POOL_ID above 0 and IS_SE_VOLUME not 1,
     * minus the total managed space of pools with IS_SE_POOL 1. Each part is wrapped in coalesce,
     * so a NULL inside one part turns that whole part into 0. Other subsystems use the plain sum
     * of pool used capacity. Only detectable rows are counted in every branch.
     */
    public static final String SELECT_STORAGE_USED_SPACE = new StringBuilder()
        .append(" case when ss.").append("OS_TYPE").append("=").append(53)
            .append(" then coalesce(")
                .append("( select sum(case when sp.").append("IS_SE_POOL").append("=0 then sp.").append("VIRTUAL_CAPACITY").append(" end)")
                    .append(" + sum(case when sp.").append("IS_SE_POOL").append("=1 then sp.").append("USED_CAPACITY").append(" end) ")
                    .append(" from ").append(TResStoragePoolTable.getTablename()).append(" sp ")
                    .append(" where sp.").append("SUBSYSTEM_ID").append("=ss.").append("SUBSYSTEM_ID")
                    .append(" and sp.").append("DETECTABLE").append("=1 ")
                    .append(" ),0)")
                .append(" + ").append("coalesce (")
                    .append("(select sum(case when (v.").append("CHILD_POOL_ID").append(" > 0") 
                    .append(" AND v.").append("IS_SE_VOLUME").append(" <> 1) then v.").append("REAL_CAPACITY").append(" end) ")
                    .append("\t\t\tfrom ").append(TResStorageVolumeTable.getTablename()).append(" v where v.").append("SUBSYSTEM_ID").append("=ss.").append("SUBSYSTEM_ID")
                    .append(" and v.").append("DETECTABLE").append("=1) - ")
                    .append("(select sum(case when p.").append("IS_SE_POOL").append("=1 then p.").append("TOTAL_MANAGED_SPACE").append(" end )  ")
                    .append(" from ").append(TResStoragePoolTable.getTablename()).append(" p where p.").append("SUBSYSTEM_ID").append("=ss.").append("SUBSYSTEM_ID")
                    .append("  and p.").append("DETECTABLE").append("=1 ")
                    .append(" ),0) ")
            .append("else coalesce ( (select sum(sp.").append("USED_CAPACITY").append(") ")
                .append("from ").append(TResStoragePoolTable.getTablename()).append(" sp where sp.").append("SUBSYSTEM_ID").append("=ss.").append("SUBSYSTEM_ID")
                .append("  and sp.").append("DETECTABLE").append("=1 ")
                .append("), 0) ")
        .append(" end ")
        .toString();
 
    // The SQL select statement for getting the storage subsystem data in the table
    // needed for the aggregation; negative values are selected as NULL.
    private static final String SELECT_STORAGE_SUBSYSTEM = new StringBuilder()
        .append("select ss.").append("SUBSYSTEM_ID").append(", ")
        .append("case when ss.").append("ALLOCATED_CAPACITY").append(" >= 0 then ss.").append("ALLOCATED_CAPACITY").append(" else NULL end, ")
        .append("case when ss.").append("AVAILABLE_CAPACITY").append(" >= 0 then ss.").append("AVAILABLE_CAPACITY").append(" else NULL end, ")
        .append(SELECT_STORAGE_USED_SPACE)
        .append(" , ")
        .append("case when ss.").append("BACKEND_STORAGE_CAPACITY").append(" >= 0 then ss.").append("BACKEND_STORAGE_CAPACITY").append(" else NULL end, ")
        .append("case when ss.").append("PROVIDED_BACKEND_CAPACITY").append(" >= 0 then ss.").append("PROVIDED_BACKEND_CAPACITY").append(" else NULL end, ")
        .append("case when ss.").append("DG_FREESPACE").append(" >= 0 then ss.").append("DG_FREESPACE").append(" else NULL end, ")
        .append("case when ss.").append("VG_CAPACITY").append(" >= 0 then ss.").append("VG_CAPACITY").append(" else NULL end, ")
        .append("case when ss.").append("VG_FREESPACE").append(" >= 0 then ss.").append("VG_FREESPACE").append(" else NULL end, ")
        .append("case when ss.").append("VG_REAL_CONFIGURED_SPACE").append(" >= 0 then ss.").append("VG_REAL_CONFIGURED_SPACE").append(" else NULL end, ")
        .append("case when ss.").append("VG_REAL_FREE_SPACE").append(" >= 0 then ss.").append("VG_REAL_FREE_SPACE").append(" else NULL end, ")
        .append("case when ss.").append("LGLDISK_ASSIGNED_CAPACITY").append(" >= 0 then ss.").append("LGLDISK_ASSIGNED_CAPACITY").append(" else NULL end, ")
        .append("case when ss.").append("LUN_CAPACITY").append(" >= 0 then ss.").append("LUN_CAPACITY").append(" else NULL end, ")
        .append("case when ss.").append("LUN_CAPACITY_ZOS").append(" >= 0 then ss.").append("LUN_CAPACITY_ZOS").append(" else NULL end, ")
        .append("case when ss.").append("USABLE_LUN_CAPACITY").append(" >= 0 then ss.").append("USABLE_LUN_CAPACITY").append(" else NULL end, ")
        .append("case when ss.").append("DATAMGR_VISIBLE_LUN_CAPACITY").append(" >= 0 then ss.").append("DATAMGR_VISIBLE_LUN_CAPACITY").append(" else NULL end, ")
        .append("case when ss.").append("DISK_CAPACITY").append(" >= 0 then ss.").append("DISK_CAPACITY").append(" else NULL end, ")
        .append("case when ss.").append("PHYSICAL_DISK_CAPACITY").append(" >= 0 then ss.").append("PHYSICAL_DISK_CAPACITY").append(" else NULL end, ")
        .append("case when ss.").append("OVERHEAD").append(" >= 0 then ss.").append("OVERHEAD").append(" else NULL end, ")
        .append("case when ss.").append("N_LUNS").append(" >= 0 then ss.").append("N_LUNS").append(" else NULL end, ")
        .append("case when ss.").append("N_DISKS").append(" >= 0 then ss.").append("N_DISKS").append(" else NULL end ")
        .append(" from ").append(TResStorageSubsystemTable.getTablename()).append(" ss ")
        .append(" where ss.").append("LAST_PROBE_TIME").append(" is not NULL")
        .append(" and (ss.").append("DETECTABLE").append(" = 1 or ss.").append("DETECTABLE").append(" is NULL) ")
        .toString();

    // The SQL select statement for getting the storage pool data from the table for aggregation.
    public static final String SELECT_STORAGE_POOL = new StringBuilder()
        .append("select sp.").append("POOL_ID").append(", ")
        .append("case when sp.").append("TOTAL_MANAGED_SPACE").append(" >= 0 then sp.").append("TOTAL_MANAGED_SPACE").append(" else NULL end, ")
        .append("case when sp.").append("REMAINING_MANAGED_SPACE").append(" >= 0 then sp.").append("REMAINING_MANAGED_SPACE").append(" else NULL end, ")
        .append("case when sp.").append("USED_CAPACITY").append(" >= 0 then sp.").append("USED_CAPACITY").append(" else NULL end, ")
        .append("case when sp.").append("CONFIGURED_SPACE").append(" >= 0 then sp.").append("CONFIGURED_SPACE").append(" else NULL end, ")
        .append("case when sp.").append("REPOSITORY_CAPACITY").append(" >= 0 then sp.").append("REPOSITORY_CAPACITY").append(" else NULL end, ")
        .append("case when sp.").append("USED_REPOSITORY_CAP").append(" >= 0 then sp.").append("USED_REPOSITORY_CAP").append(" else NULL end, ")
        .append("case when sp.").append("REAL_CAPACITY").append(" >= 0 then sp.").append("REAL_CAPACITY").append(" else NULL end, ")
        .append("case when sp.").append("VIRTUAL_CAPACITY").append(" >= 0 then sp.").append("VIRTUAL_CAPACITY").append(" else NULL end, ")
        .append("case when sp.").append("SURFACED_LUN_CAP").append(" >= 0 then sp.").append("SURFACED_LUN_CAP").append(" else NULL end, ")
        .append("case when sp.").append("UNSURFACED_LUN_CAP").append(" >= 0 then sp.").append("UNSURFACED_LUN_CAP").append(" else NULL end, ")
        .append("case when sp.").append("OVERALLOCATION_PERCENTAGE").append(" >= 0 then sp.").append("OVERALLOCATION_PERCENTAGE").append(" else NULL end, ")
        .append("case when sp.").append("NUMBER_OF_BACKEND_VOLUMES").append(" >= 0 then sp.").append("NUMBER_OF_BACKEND_VOLUMES").append(" else NULL end, ")
        .append("case when sp.").append("NUMBER_OF_STORAGE_VOLUMES").append(" >= 0 then sp.").append("NUMBER_OF_STORAGE_VOLUMES").append(" else NULL end, ")
        .append("sp.").append("SUBSYSTEM_ID").append("  from ").append(TResStoragePoolTable.getTablename()).append(" sp")
        .append(" inner join ").append(TResStorageSubsystemTable.getTablename()).append(" ss ")
        .append(" on sp.").append("SUBSYSTEM_ID").append(" = ss.").append("SUBSYSTEM_ID").append(" ")
        .append(" where ss.").append("LAST_PROBE_TIME").append(" is not NULL")
        .append(" and (sp.").append("DETECTABLE").append(" = 1 or sp.").append("DETECTABLE").append(" is NULL) ")
        .toString();
    
    // The SQL select statement for getting the storage volume data from the table for aggregation.
    private static final String SELECT_STORAGE_VOLUME = new StringBuilder()
        .append("select sv.").append("SVID").append(", ")
        .append("case when sv.").append("CAPACITY").append(" >= 0 then sv.").append("CAPACITY").append(" else NULL end, ")
        .append("case when sv.").append("OVERHEAD").append(" >= 0 then sv.").append("OVERHEAD").append(" else NULL end, ")
        .append("case when sv.").append("USED_SPACE").append(" >= 0 then sv.").append("USED_SPACE").append(" else NULL end, ")
        .append("case when sv.").append("REAL_CAPACITY").append(" >= 0 then sv.").append("REAL_CAPACITY").append(" else NULL end, ")
        .append("sv.").append("SUBSYSTEM_ID").append(", sv.").append("POOL_ID").append(" ")
        .append(" from ").append(TResStorageVolumeTable.getTablename()).append(" sv")
        .append(" inner join ").append(TResStorageSubsystemTable.getTablename()).append(" ss ")
        .append(" on sv.").append("SUBSYSTEM_ID").append(" = ss.").append("SUBSYSTEM_ID").append(" ")
        .append(" where ss.").append("LAST_PROBE_TIME").append(" is not NULL")
        .append(" and (sv.").append("DETECTABLE").append(" = 1 or sv.").append("DETECTABLE").append(" is NULL) ")
        .toString();
    
    // The SQL query to select the daily storage subsystem statistic history for aggregation.
    // This can be used for building wkly and monthly aggregates.
    private static final String SELECT_DAILY_STORAGE_SUBSYSTEM_HIST = new StringBuilder()
        .append("select ").append("SUBSYSTEM_ID").append(", ")
        .append("ALLOCATED_CAPACITY").append(", ")
        .append("AVAILABLE_CAPACITY").append(", ")
        .append("USED_CAPACITY").append(", ")
        .append("BACKEND_STORAGE_CAPACITY").append(", ")
        .append("PROVIDED_BACKEND_CAPACITY").append(", ")
        .append("DISK_GROUP_FREE_SPACE").append(", ")
        .append("STORAGE_POOL_CAPACITY").append(", ")
        .append("STORAGE_POOL_FREE_SPACE").append(", ")
        .append("STORAGE_POOL_REAL_CONFIGURED_SPACE").append(", ")
        .append("STORAGE_POOL_REAL_FREE_SPACE").append(", ")
        .append("ASSIGNED_VOLUME_CAPACITY").append(", ")
        .append("OPEN_VOLUME_CAPACITY").append(", ")
        .append("ZOS_VOLUME_CAPACITY").append(", ")
        .append("USABLE_VOLUME_CAPACITY").append(", ")
        .append("SRA_VOLUME_CAPACITY").append(", ")
        .append("DISK_CAPACITY").append(", ")
        .append("PHYSICAL_DISK_CAPACITY").append(", ")
        .append("OVERHEAD").append(", ")
        .append("NUMBER_OF_VOLUMES").append(", ")
        .append("NUMBER_OF_DISKS")
        .append(" from ").append(TStatStorageSubsystemHistTable.getTablename())
        .append(" where ").append("STATISTIC_TIME").append(" = ? ") 
        .append(" and ").append("STATISTIC_TYPE").append(" = '").append(0).append("' ")
        .toString();
    
    // The SQL query to select the daily pool statistic history from the table for aggregation.
    private static final String SELECT_DAILY_STORAGE_POOL_HIST = new StringBuilder()
        .append("select ").append("POOL_ID").append(", ")
        .append("CAPACITY").append(", ")
        .append("FREE_SPACE").append(", ")
        .append("USED_CAPACITY").append(", ")
        .append("CONFIGURED_SPACE").append(", ")
        .append("REPOSITORY_CAPACITY").append(", ")
        .append("REPOSITORY_USED_CAPACITY").append(", ")
        .append("REAL_CAPACITY").append(", ")
        .append("VIRTUAL_CAPACITY").append(", ")
        .append("ASSIGNED_CAPACITY").append(", ")
        .append("UNASSIGNED_CAPACITY").append(", ")
        .append("OVERALLOCATION_PCT").append(", ")
        .append("NUMBER_OF_BACKEND_VOLUMES").append(", ")
        .append("NUMBER_OF_VOLUMES").append(", ")
        .append("SUBSYSTEM_ID")
        .append(" from ").append(TStatStoragePoolHistTable.getTablename())
        .append(" where ").append("STATISTIC_TIME").append(" = ? ") 
        .append(" and ").append("STATISTIC_TYPE").append(" = '").append(0).append("' ")
        .toString();
        
    // The SQL query to select all daily statstics for the volume statistics
    // from the table for aggreation.
    private static final String SELECT_DAILY_STORAGE_VOLUME_HIST = new StringBuilder()
        .append("select ").append("SVID").append(", ")
        .append("CAPACITY").append(", ")
        .append("OVERHEAD").append(", ")
        .append("USED_SPACE").append(", ")
        .append("REAL_CAPACITY").append(", ")
        .append("SUBSYSTEM_ID").append(", ")
        .append("POOL_ID")
        .append(" from ").append(TStatStorageVolumeHistTable.getTablename())
        .append(" where ").append("STATISTIC_TIME").append(" = ? ")
        .append(" and ").append("STATISTIC_TYPE").append(" = '").append(0).append("' ")
        .toString();
        
    // The SQL query to select old storage subsystem statistics of a given type
    // from the table for ageing.
    private static final String SELECT_OLD_STORAGE_SUBSYSTEM_HIST = new StringBuilder()
        .append("select * ")
        .append(" from ").append(TStatStorageSubsystemHistTable.getTablename())
        .append(" where ").append("STATISTIC_TIME").append(" < ? ")
        .append(" and ").append("STATISTIC_TYPE").append(" = ? ")
        .toString();
        
    // The SQL query to select old storage pool statistics of a given type
    // from the table for ageing.
    private static final String SELECT_OLD_STORAGE_POOL_HIST = new StringBuilder()
        .append("select * ")
        .append(" from ").append(TStatStoragePoolHistTable.getTablename())
        .append(" where ").append("STATISTIC_TIME").append(" < ? ")
        .append(" and ").append("STATISTIC_TYPE").append(" = ? ")
        .toString();
        
    // The SQL query to select old storage volume statistics of a given type
    // from the table for ageing.
    private static final String SELECT_OLD_STORAGE_VOLUME_HIST = new StringBuilder()
        .append("select * ")
        .append(" from ").append(TStatStorageVolumeHistTable.getTablename())
        .append(" where ").append("STATISTIC_TIME").append(" < ? ")
        .append(" and ").append("STATISTIC_TYPE").append(" = ? ")
        .toString();
        
    // The SQL query to select the latest daily storage subsystem statistic time.
    private static final String SELECT_LATEST_DAILY_HIST = new StringBuilder()
        .append("select max(").append("STATISTIC_TIME").append(") ")
        .append(" from ").append(TStatStorageSubsystemHistTable.getTablename())
        .append(" where ").append("STATISTIC_TIME").append(" <= ? ")
        .append(" and ").append("STATISTIC_TYPE").append(" = '").append(0).append("' ")
        .toString();
}
