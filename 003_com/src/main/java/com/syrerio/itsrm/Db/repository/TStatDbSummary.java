/*
 * Maintains t_stat_db_summary, which holds space summary figures keyed by tablespace and statistic
 * ID. Statements have to be prepared first: prepSelectByStat before fetchByStat, and prepStatSave
 * before saveStats or insert, because these methods use the inherited selectStmt, deleteStmt and
 * insertStmt fields. fetchByStat copies one selected row per call into a SummaryAggregation.
 * saveStats replaces a row by deleting the tablespace/statistic pair and then inserting the new
 * values, and insert commits.
 */
package com.syrerio.itsrm.Db.repository;

import com.syrerio.itsrm.Db.common.TsSummary;
import com.syrerio.itsrm.TStorm.server.svp.SummaryAggregation;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.RepositoryAccessor;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Cares for the t_stat_db_summary table that stores space summary 
 * statistics.
 */

public class TStatDbSummary extends RepositoryAccessor {

    // Preparation / execution statements

    private static final String SELECT_BY_STAT = "select "
    	+ "tablespace_id, total_size, unused_space, table_count, "
        + "index_count, other_count from t_stat_db_summary "
        + "where statistic_id = ?";

    /**
     * The placeholder order fixes the order of the binding calls in insert. freelist_blocks is
     * written here but is not read back by SELECT_BY_STAT.
     */
    private static final String INSERT_STAT = "insert into "
        + "t_stat_db_summary (tablespace_id, statistic_id, "
        + "total_size, unused_space, freelist_blocks, "
        + "table_count, index_count, other_count) "
        + "values (?,?,?,?,?,?,?,?)";

    /**
     * statistic_id comes before tablespace_id, which matches the binding order in saveStats.
     */
    private static final String DELETE_BY_TS_STAT = "delete from "
        + "t_stat_db_summary "
        + "where statistic_id = ? and tablespace_id = ?";


	public TStatDbSummary(Connection dbc) {
		super(dbc);
        
        if (TraceLogger.enableTrace)
            TraceLogger.entry(TStatDbSummary.class.getName(),
                "TStatDbSummary", "dbc");

		tableName = "t_stat_db_summary";

		if (TraceLogger.enableTrace)
			TraceLogger.exit(TStatDbSummary.class.getName(), 
                "TStatDbSummary");
	}


    /**
     * Prepares the statement used to select by statistic ID.
     */

    public void prepSelectByStat()
    throws GeneralException {

        if (TraceLogger.enableTrace)
            TraceLogger.entry(TStatDbSummary.class.getName(), 
                "prepSelectByStat", "");

        // fetchByStat reads the columns in this query's select order.
        selectStmt = prepareStmt(SELECT_BY_STAT);

        if (TraceLogger.enableTrace)
            TraceLogger.exit(TStatDbSummary.class.getName(), 
                "prepSelectByStat");
    }


    /**
     * Fetches a single row from a result set into a aggregation buffer.
     */

    public boolean fetchByStat (SummaryAggregation buffer)
    throws GeneralException {

        if (TraceLogger.enableTrace)
            TraceLogger.entry(TStatDbSummary.class.getName(), 
                "fetchByStat", "buffer");

        // Advances before the try. When no row remains, the result set is closed and false is
        // returned, so a loop that calls this until false also releases the cursor.
        boolean rowFetched = nextResult();

        try {
            if (rowFetched) {
                getPhase();

                // Reads tablespace ID, total size and unused space, which becomes agFreeSpace. The
                // next three reads are the table, index and other counts, evaluated left to right;
                // 10 + 4 + 1 gives an agFileCount of 15.
                buffer.agResourceID = getInt(resultSet);
                buffer.agTotalSize = getLong(resultSet);
                buffer.agFreeSpace = getLong(resultSet);

                // Summing table, index and other counts.

                buffer.agFileCount = 
                    getInt(resultSet) + getInt(resultSet) + getInt(resultSet);
            }
            else
                resultSet.close();
        }
        catch (SQLException e) {

            if (TraceLogger.enableTrace)
                TraceLogger.exception(TStatDbSummary.class.getName(),
                    "fetchByStat", e);

            stmtType = 0;
            stmtPhase = 1;
            sqlError(e);
        }

		boolean traceResult = rowFetched;

        if (TraceLogger.enableTrace)
            TraceLogger.exit(TStatDbSummary.class.getName(),
                "fetchByStat", traceResult);

		return traceResult;
    }


	/**
	 * Prepares the statements used to save summary statistics.
	 */

	public void prepStatSave()
	throws GeneralException {

        if (TraceLogger.enableTrace)
		    TraceLogger.entry(TStatDbSummary.class.getName(),
				"prepStatSave", "");

		// Both statements are prepared together because saveStats runs the delete and then calls
		// insert.
		deleteStmt = prepareStmt(DELETE_BY_TS_STAT);
		insertStmt = prepareStmt(INSERT_STAT);

        if (TraceLogger.enableTrace)
			TraceLogger.exit(TStatDbSummary.class.getName(),
				"prepStatSave");
	}


    /**
     * Saves a row of space summary data for a tablespace. Deletes
     * any existing data for the tablespace/statistic then inserts the
     * provided statistics.
     *
     * @param summary The summary object containing data to be saved.
     */

    public void saveStats(TsSummary summary)
    throws GeneralException {

        if (TraceLogger.enableTrace)
            TraceLogger.entry(TStatDbSummary.class.getName(),
                "saveStats", "summary");

        try {
            setPhase();

            // Deleting first keeps one row per tablespace and statistic ID, so saving the same
            // pair twice replaces the row rather than duplicating it.
            setInt(deleteStmt, summary.tsuStatisticID);
            setInt(deleteStmt, summary.tsuTablespaceID);
            executeUpdate(deleteStmt);

            // The commit inside insert comes after both the delete and the insert have run.
            insert(summary);
        }
        catch (SQLException e) {

            if (TraceLogger.enableTrace)
                TraceLogger.exception(TStatDbSummary.class.getName(),
                    "saveStats", e);

            stmtType = 3;
            sqlError(e);
        }

        if (TraceLogger.enableTrace)
            TraceLogger.exit(TStatDbSummary.class.getName(),
                "saveStats");
    }


    /**
     * Inserts a summary row into the summary table and commits.
     *
     * @param summary The summary object containing data to be saved.
     */

    public void insert(TsSummary summary)
    throws GeneralException {

        if (TraceLogger.enableTrace)
            TraceLogger.entry(TStatDbSummary.class.getName(),
                "insert", "summary");

        try {
            setPhase();

            // Bound in INSERT_STAT's column order; tsuTableCount goes through setLong, while the
            // index and other counts use setInt.
            setInt(insertStmt, summary.tsuTablespaceID);
            setInt(insertStmt, summary.tsuStatisticID);
            setLong(insertStmt, summary.tsuTotalSize);
            setLong(insertStmt, summary.tsuUnusedSpace);
            setLong(insertStmt, summary.tsuFreelistBlocks);
            setLong(insertStmt, summary.tsuTableCount);
            setInt(insertStmt, summary.tsuIndexCount);
            setInt(insertStmt, summary.tsuOtherCount);

            executeUpdate(insertStmt);
            // Commits on every call, so each saved row is its own commit point.
            dbc.commit();
        }
        catch (SQLException e) {

            if (TraceLogger.enableTrace)
                TraceLogger.exception(TStatDbSummary.class.getName(),
                    "insert", e);

            stmtType = 1;
            sqlError(e);
        }

        if (TraceLogger.enableTrace)
            TraceLogger.exit(TStatDbSummary.class.getName(),
                "insert");
    }

}
