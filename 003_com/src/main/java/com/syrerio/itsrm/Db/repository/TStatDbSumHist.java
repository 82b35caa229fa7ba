package com.syrerio.itsrm.Db.repository;

import com.syrerio.itsrm.Db.common.TsSummary;
import com.syrerio.itsrm.TStorm.common.CuStatDef;
import com.syrerio.itsrm.TStorm.common.History;
import com.syrerio.itsrm.TStorm.repository.TStatHist;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * Cares for the t_stat_db_sum_hist table that stores space summary 
 * statistics.
 */

public class TStatDbSumHist extends TStatHist {

    /**
     * Only accumulator rows with a positive accum_count are fetched, which keeps genAverages from
     * dividing by zero.
     */
    private static final String FETCH_ACCUMULATORS = "select object_id, "
    	+ "statistic_id, statistic_type, statistic_time, accum_count, "
    	+ "object_count, total_size, unused_space "
    	+ "from t_stat_db_sum_hist where statistic_type = ? and accum_count > 0";

    /**
     * The column order puts the three key columns last so that setIDs can bind them after the
     * values, the same way as in the update statements.
     */
    private static final String INSERT_HIST = "insert into t_stat_db_sum_hist "
    	+ "(statistic_time, accum_count, object_count, total_size, "
    	+ "unused_space, statistic_type, object_id, statistic_id) "
    	+ "values (?,?,?,?,?,?,?,?)";

    /**
     * Adds one sample to the running totals and bumps accum_count by one; later averages divide
     * the totals by that count.
     */
    private static final String INCREMENT_ACCUMULATORS = "update "
    	+ "t_stat_db_sum_hist set object_count = (object_count + ?), "
    	+ "total_size = (total_size + ?), unused_space = (unused_space + ?), "
    	+ "accum_count = (accum_count + 1) "
    	+ "where statistic_type = ? and object_id = ? and statistic_id = ?";

    /**
     * Zeroes the totals and the count and restamps the time, which starts a new accumulation
     * period.
     */
    private static final String RESET_ACCUMULATORS = "update "
        + "t_stat_db_sum_hist set object_count = 0, total_size = 0, "
        + "unused_space = 0, accum_count = 0, statistic_time = ? "
        + "where statistic_type = ? and object_id = ? and statistic_id = ?";

    /**
     * Removes rows older than the given time for one type, object and statistic key.
     */
    private static final String AGE_OFF_HIST = "delete from t_stat_db_sum_hist "
        + "where statistic_time < ? and statistic_type = ? "
        + "and object_id = ? and statistic_id = ?";


    /**
     * Object count shared by saveHist, insertHist, updateAccumulator and genAverages; each caller
     * must set it before binding.
     */
    private long count;


	public TStatDbSumHist(Connection dbc) {
		super(dbc);
        
        if (TraceLogger.enableTrace)
            TraceLogger.entry(TStatDbSumHist.class.getName(),
                "TStatDbSumHist", "dbc");

		tableName = "t_stat_db_sum_hist";

		if (TraceLogger.enableTrace)
			TraceLogger.exit(TStatDbSumHist.class.getName(), 
				"TStatDbSumHist");
	}


    /**
     * Prepares the various statements used to save the historical data.
     * This is called before looping through any number of items.
     */

    public void prepHistSave()
    throws GeneralException {

        if (TraceLogger.enableTrace)
            TraceLogger.entry(TStatDbSumHist.class.getName(),
                "prepHistSave", "");

        insertStmt = prepareStmt(INSERT_HIST);
        updateStmt = prepareStmt(INCREMENT_ACCUMULATORS);

        // Deletion statement used by age-off.

        deleteStmt = prepareStmt(AGE_OFF_HIST);

        if (TraceLogger.enableTrace)
            TraceLogger.exit(TStatDbSumHist.class.getName(),
                "prepHistSave");
    }


    /**
     * Only difference from the base class version is to compute the
     * count only in one place.
     */

    @Override
    public void saveHist(CuStatDef statDef, History h)
    throws GeneralException {

        if (TraceLogger.enableTrace)
            TraceLogger.entry(TStatDbSumHist.class.getName(),
                "saveHist", "statDef, h");

		TsSummary hist = (TsSummary)h;

        // Example: 10 tables, 4 indexes and 1 other object give a count of 15, which is written as
        // object_count.
        count = hist.tsuTableCount + hist.tsuIndexCount
            + hist.tsuOtherCount;

        // The base class is expected to call insertHist or updateAccumulator, and both of them
        // read count.
        super.saveHist(statDef, h);
        
        if (TraceLogger.enableTrace)
            TraceLogger.exit(TStatDbSumHist.class.getName(),
                "saveHist");
    }


    /**
     * Inserts the space summary statistics for the given tablespace
     * into the history table.
     *
     * @param h A TsSummary object.
     */

    @Override
    public void insertHist(History h)
    throws GeneralException {

        if (TraceLogger.enableTrace)
            TraceLogger.entry(TStatDbSumHist.class.getName(),
                "insertHist", "h");

        try {
            TsSummary hist = (TsSummary)h;

            setPhase();

            // Binding order must match INSERT_HIST: time, accumulation count, object count, size,
            // unused space, then the IDs.
            setTimestamp(insertStmt, hist.hsStatisticTime);
            setShort(insertStmt, hist.hsAccumCount);
            setLong(insertStmt, count);
            setLong(insertStmt, hist.tsuTotalSize);
            setLong(insertStmt, hist.tsuUnusedSpace);

            setIDs(insertStmt, hist);
            executeUpdate(insertStmt);
        }
        catch (SQLException e) {

            if (TraceLogger.enableTrace)
                TraceLogger.exception(TStatDbSumHist.class.getName(),
                    "insertHist", e);

            stmtType = 1;
            sqlError(e);
        }

        if (TraceLogger.enableTrace)
            TraceLogger.exit(TStatDbSumHist.class.getName(),
                "insertHist");
    }


    /**
     * Updates the space summary accumulator for the given tablespace.
     *
     * @return The number of rows updated.
     *
     * @param h A TsSummary object.
     */

    @Override
    protected int updateAccumulator(History h)
    throws SQLException, GeneralException {

        if (TraceLogger.enableTrace)
            TraceLogger.entry(TStatDbSumHist.class.getName(),
                "updateAccumulator", "h");

        TsSummary hist = (TsSummary)h;

        // Binding order must match INCREMENT_ACCUMULATORS: object count, size and unused space
        // deltas first, then the key through setIDs.
        setLong(updateStmt, count);
        setLong(updateStmt, hist.tsuTotalSize);
        setLong(updateStmt, hist.tsuUnusedSpace);

        setIDs(updateStmt, hist);
        int traceResult = executeUpdate(updateStmt);

        if (TraceLogger.enableTrace)
            TraceLogger.exit(TStatDbSumHist.class.getName(),
                "updateAccumulator", traceResult);

        return traceResult;
    }


    @Override
    protected void setIDs(PreparedStatement pStmt, History h)
    throws SQLException {

        if (TraceLogger.enableTrace)
            TraceLogger.entry(TStatDbSumHist.class.getName(),
                "setIDs", "pStmt, h");

        TsSummary hist = (TsSummary)h;

        // Binding type, tablespace and statistic last serves INSERT_HIST, INCREMENT_ACCUMULATORS,
        // RESET_ACCUMULATORS and AGE_OFF_HIST alike.
        setByte(pStmt, hist.hsStatisticType);
        setInt(pStmt, hist.tsuTablespaceID);
        setInt(pStmt, hist.tsuStatisticID);

        if (TraceLogger.enableTrace)
            TraceLogger.exit(TStatDbSumHist.class.getName(),
                "setIDs");
    }


    /**
     * Generates the averages for space summary accumulators. The
     * averages are inserted into history and the accumulators reset.
     *
     * @param accumType The type of record being averaged.
     * 
     * @param statType The type of average.
     * 
     * @param timestamp Time stamp for minimum/maximum/average records.
     */

    public void genAverages(byte accumType, byte statType, long timestamp)
    throws GeneralException {

        if (TraceLogger.enableTrace)
            TraceLogger.entry(TStatDbSumHist.class.getName(),
                "genAverages", "accumType, statType, timestamp");

        // New inner accumulator and 'average' space summary objects

        TsSummary accumulator = new TsSummary();
        // A single average object is reused for every accumulator row, so every field insertHist
        // reads is overwritten on each pass.
        TsSummary average = new TsSummary();

        accumulator.hsStatisticType = accumType;
        accumulator.hsStatisticTime = timestamp;

        // This replaces selectStmt, insertStmt and updateStmt, so statements prepared by
        // prepHistSave are no longer in use afterwards.
        prepSpaceAverages();
        execFetchAccumulator(accumulator);

        while (fetchAccumulator(accumulator)) {
            average.tsuTablespaceID = accumulator.tsuTablespaceID;
            average.tsuStatisticID = accumulator.tsuStatisticID;
            average.hsStatisticType = statType;
            average.hsStatisticTime = timestamp;
            average.hsAccumCount = 0;
            // Integer division truncates: a total of 1000 over 3 samples averages to 333.
            average.tsuUnusedSpace = accumulator.tsuUnusedSpace / accumulator.hsAccumCount;
            average.tsuTotalSize = accumulator.tsuTotalSize / accumulator.hsAccumCount;
            // fetchAccumulator loads object_count into tsuTableCount, so this is the mean of all
            // objects, not of tables alone; insertHist writes count as object_count.
            count = accumulator.tsuTableCount / accumulator.hsAccumCount;
            
            insertHist(average);

            // Sets the new time that RESET_ACCUMULATORS writes for the next period.
            accumulator.hsStatisticTime = timestamp;
            resetAccumulator(accumulator);
        }

        closeAverages();

        if (TraceLogger.enableTrace)
            TraceLogger.exit(TStatDbSumHist.class.getName(),
                "genAverages");
    }


    /**
     * Prepares the various statements used by space summary average
     * generation. This is called before looping through any number of 
     * items.
     */

    public void prepSpaceAverages()
    throws GeneralException {

        if (TraceLogger.enableTrace)
            TraceLogger.entry(TStatDbSumHist.class.getName(),
                "prepSpaceAverages", "");

        // Generic select for an array of accumulators

        selectStmt = prepareStmt(FETCH_ACCUMULATORS);

        // Insertion statement used to write averages to history table

        insertStmt = prepareStmt(INSERT_HIST);

        // Accumulators are reset as soon as possible after extraction

        updateStmt = prepareStmt(RESET_ACCUMULATORS);

        if (TraceLogger.enableTrace)
            TraceLogger.exit(TStatDbSumHist.class.getName(),
                "prepSpaceAverages");
    }


    /**
     * Fetches the next space summary accumulator.
     *
     * @param hist The space summary accumulator.
     *
     * @return A flag indicating whether an accumulator has been 
     * retrieved.
     */

    private boolean fetchAccumulator(TsSummary hist)
    throws GeneralException {

        if (TraceLogger.enableTrace)
            TraceLogger.entry(TStatDbSumHist.class.getName(),
                "fetchAccumulator", "hist");

        try {
            if (!nextResult()) {
                boolean traceResult = false;

                if (TraceLogger.enableTrace)
                    TraceLogger.exit(TStatDbSumHist.class.getName(),
                        "fetchAccumulator", traceResult);

                return traceResult;
            }

            // Fields are read by position in FETCH_ACCUMULATORS column order.
            setPhase();

            hist.tsuTablespaceID = getInt(resultSet);
            hist.tsuStatisticID = getInt(resultSet);
            hist.hsStatisticType = getByte(resultSet);
            hist.hsStatisticTime = getTimestamp(resultSet);
            hist.hsAccumCount = getShort(resultSet);
            // Holds the accumulated object_count, the combined table, index and other total.
            hist.tsuTableCount = getInt(resultSet);
            hist.tsuTotalSize = getLong(resultSet);
            hist.tsuUnusedSpace = getLong(resultSet);


        }
        catch (SQLException e) {

            if (TraceLogger.enableTrace)
                TraceLogger.exception(TStatDbSumHist.class.getName(),
                    "fetchAccumulator", e);

            stmtType = 0;
            sqlError(e);

            boolean traceResult = false;

            if (TraceLogger.enableTrace)
                TraceLogger.exit(TStatDbSumHist.class.getName(),
                    "fetchAccumulator", traceResult);

            return traceResult;
        }
 
        boolean traceResult = true;

        if (TraceLogger.enableTrace)
            TraceLogger.exit(TStatDbSumHist.class.getName(),
                "fetchAccumulator", traceResult);

        return traceResult;
    }

}
