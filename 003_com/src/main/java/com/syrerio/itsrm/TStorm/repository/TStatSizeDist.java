/*
 * Replaces the size-distribution row for one filesystem and statistic in t_stat_size_dist with
 * eight count-and-size ranges. Callers run prepInsert once to prepare both statements, then
 * insertStats for each distribution; each call deletes the old row before inserting the new one.
 */
package com.syrerio.itsrm.TStorm.repository;

import com.syrerio.itsrm.TStorm.common.SSizeDist;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.Connection;
import java.sql.SQLException;

public class TStatSizeDist extends RepositoryAccess {
    
    private static final String INSERT
            = "insert into t_stat_size_dist"
            + " (filesystem_id, statistic_id, range1_count, range1_size,"
            + " range2_count, range2_size, range3_count, range3_size,"
            + " range4_count, range4_size, range5_count, range5_size,"
            + " range6_count, range6_size, range7_count, range7_size,"
            + " range8_count, range8_size)"
            + " values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    
    private static final String DELETE
            = "delete from t_stat_size_dist"
            + " where filesystem_id = ? and statistic_id = ?";
    
    public TStatSizeDist(Connection dbc) {
        super(dbc);
        if (TraceLogger.enableTrace)
            TraceLogger.entry(TStatSizeDist.class.getName(), "TStatSizeDist", "dbc");
        tableName = "t_stat_size_dist";
        if (TraceLogger.enableTrace)
            TraceLogger.exit(TStatSizeDist.class.getName(), "TStatSizeDist");
    }
    
    public void prepInsert() throws GeneralException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(TStatSizeDist.class.getName(), "prepInsert", "");
        deleteStmt = prepareStmt(DELETE);
        insertStmt = prepareStmt(INSERT);
        if (TraceLogger.enableTrace)
            TraceLogger.exit(TStatSizeDist.class.getName(), "prepInsert");
    }
    
    /**
     * commit is called only after both the delete and the insert, so an existing row for the same
     * filesystem and statistic is replaced, not duplicated.
     */
    public void insertStats(SSizeDist stat) throws GeneralException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(TStatSizeDist.class.getName(), "insertStats", "stat");
        try {
            // First remove any existing row, then insert the new one
            stmtType = 3;
            stmtPhase = 0;
            colIndex = 1;
            setInt(deleteStmt, stat.szdFilesystemID);
            setInt(deleteStmt, stat.szdStatisticID);
            executeUpdate(deleteStmt);
            stmtType = 1;
            stmtPhase = 0;
            // colIndex goes back to 1 so the insert's placeholders start from the first.
            colIndex = 1;
            setInt(insertStmt, stat.szdFilesystemID);
            setInt(insertStmt, stat.szdStatisticID);
            // The remaining sixteen placeholders, range1_count through range8_size, are left to
            // setSizes.
            setSizes(stat.szdCounts, stat.szdSizes);
            executeUpdate(insertStmt);
            commit();
        } catch (SQLException e) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(TStatSizeDist.class.getName(), "insertStats", e);
            sqlError(e);
        }
        if (TraceLogger.enableTrace)
            TraceLogger.exit(TStatSizeDist.class.getName(), "insertStats");
    }
}
