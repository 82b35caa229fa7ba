/*
 * Stores and reads rows of t_stat_time_dist, each holding, per filesystem or directory id,
 * statistic id and statistic type, an average age and ten count/size ranges. Writes go through
 * prepInsert and then insertStats, which deletes any matching row, inserts the new one and
 * commits. Per-statistic reads run prepSelectByStatNType, then execSelectByStatNType, then
 * fetchByStatNType until it returns false. The report paths, getReportData and getBackupData,
 * build SQL with buildReportQuery, which also sets aggregate, idCount and nameCount so the row
 * loops know which columns come back. Those loops build a linked list, optionally filter rows and
 * add agent names, then copy the list into an array. Statement handles, the result set and the
 * column cursor are inherited shared state, so an instance runs one statement sequence at a time.
 */
package com.syrerio.itsrm.TStorm.repository;

import com.syrerio.itsrm.TStorm.common.AccessLoad;
import com.syrerio.itsrm.TStorm.common.FileSummary;
import com.syrerio.itsrm.TStorm.common.STimeDist;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.svp.ReportFilter;
import com.syrerio.itsrm.TStorm.server.svp.TimeDistAggregation;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.Group2ResSqlUtil;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.server.AgentManager;
import com.syrerio.itsrm.server.Server;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLException;

/**
 * The inherited statement fields, resultSet, colIndex and the stmtType/stmtPhase markers are
 * overwritten by every method here, so calls on one instance must not interleave.
 */
public class TStatTimeDist extends RepositoryAccess implements GuiDataProvider {
    //fields
    // for getReportData
    private boolean aggregate;    // true = aggregate, false = basic
    /**
     * aggregate, idCount and nameCount are written by buildReportQuery and read by the row loops
     * of getReportData and getBackupData, so the query must be built before any row is read.
     */
    private int idCount;          // number of id fields expected from SQL
    private int nameCount;        // number of name fields expected from SQL
    //constants
    private static final int RANGES = 10;
    // prepared statements
    private static final String SELECT_BY_STAT_AND_TYPE =
            "select filesystem_id, " +
                    "range1_count, range1_size, " +
                    "range2_count, range2_size, " +
                    "range3_count, range3_size, " +
                    "range4_count, range4_size, " +
                    "range5_count, range5_size, " +
                    "range6_count, range6_size, " +
                    "range7_count, range7_size, " +
                    "range8_count, range8_size, " +
                    "range9_count, range9_size, " +
                    " range10_count, range10_size " +
                    " from t_stat_time_dist where statistic_id = ? " +
                    "and statistic_type = ?";
    /**
     * Used with INSERT by insertStats so that a new row replaces any row with the same filesystem
     * id, statistic id and statistic type.
     */
    private static final String DELETE =
            "delete from t_stat_time_dist " +
                    "where filesystem_id = ? " +
                    "and statistic_id = ? " +
                    "and statistic_type = ?";
    /**
     * Twenty-five placeholders in column order: three keys, statistic_time, avg_age, then twenty
     * range count/size columns.
     */
    private static final String INSERT =
            "insert into t_stat_time_dist " +
                    "(filesystem_id," +
                    "statistic_id, statistic_type, statistic_time, avg_age, range1_count, " +
                    "range1_size, range2_count, range2_size, range3_count, " +
                    "range3_size, range4_count, range4_size, range5_count, " +
                    "range5_size, range6_count, range6_size, " +
                    " range7_count, range7_size, range8_count, " +
                    "range8_size, range9_count, range9_size, " +
                    " range10_count, range10_size)" +
                    "  values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?," +
                    "?,?,?,?,?)";
    /**
     * The first column is sum(avg_age * files in all ten ranges), a weighted total rather than an
     * average; getReportData divides it by the summed counts. The remaining twenty columns are
     * range sums, so an aggregate row has 21 data columns.
     */
    private static final String AGGREGATE_COLS =
            " sum(avg_age * (range1_count + range2_count + range3_count + " +
                    "range4_count + range5_count + range6_count + range7_count + " +
                    "range8_count + range9_count + range10_count)), " +
                    "sum(range1_count), sum(range1_size), sum(range2_count), sum(range2_size), " +
                    "sum(range3_count), sum(range3_size), sum(range4_count), sum(range4_size), " +
                    "sum(range5_count), sum(range5_size), sum(range6_count), sum(range6_size), " +
                    "sum(range7_count), sum(range7_size), sum(range8_count), sum(range8_size), " +
                    " sum(range9_count), sum(range9_size), sum(range10_count), sum(range10_size) ";
    /**
     * Twenty-two data columns: avg_age, the ten count/size pairs, then statistic_time, which only
     * the non-aggregate branch of getReportData reads.
     */
    private static final String NON_AGGREGATE_COLS =
            " avg_age, " +
                    "range1_count, range1_size, range2_count, range2_size, " +
                    "range3_count, range3_size, range4_count, range4_size, " +
                    "range5_count, range5_size, range6_count, range6_size, " +
                    "range7_count, range7_size, " +
                    " range8_count, range8_size, range9_count, range9_size, " +
                    " range10_count, range10_size, " +
                    "statistic_time ";
    /**
     * Ends in a comma, so every builder must append at least one more table after it.
     */
    private static final String REPORT_FROM_CLAUSE =
            " from t_stat_time_dist t,";
    // constructor
    public TStatTimeDist(Connection dbc) {
        super(dbc);
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TStatTimeDist.class.getName(), // source code
                    "TStatTimeDist", // method
                    "dbc");   // params
        }
        // Sets the inherited table name for this table.
        tableName = "t_stat_time_dist";
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TStatTimeDist.class.getName(), // source code
                    "TStatTimeDist"); // method
        }
    }

    /**
     * Must run before insertStats, which uses both prepared statements.
     */
    public void prepInsert() throws GeneralException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TStatTimeDist.class.getName(), // source code
                    "prepInsert", // method
                    "");   // params [none]
        }
        // The delete is prepared first because insertStats runs it before the insert.
        deleteStmt = prepareStmt(DELETE);
        insertStmt = prepareStmt(INSERT);
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TStatTimeDist.class.getName(), // source code
                    "prepInsert"); // method
        }
    }

    /**
     * Writes one time-distribution record by deleting the old row and inserting the new one, then
     * commits both as a single step. A failed statement goes to sqlError before the commit is
     * reached.
     */
    public void insertStats(STimeDist timeDist) throws GeneralException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TStatTimeDist.class.getName(), // source code
                    "insertStats", // method
                    "timeDist");   // params
        }

        try {
            // replace any existing row for this filesystem and statistic
            stmtType = 3;
            stmtPhase = 0;
            colIndex = 1;
            // Parameter order matches DELETE: filesystem id, statistic id, statistic type.
            setInt(deleteStmt, timeDist.tdFilesystemID);
            setInt(deleteStmt, timeDist.tdStatisticID);
            // The type is narrowed to a byte, so only its low eight bits are stored.
            setByte(deleteStmt, (byte) timeDist.tdType);
            executeUpdate(deleteStmt);

            // colIndex is reset so the insert's parameters start again at the first placeholder.
            stmtType = 1;
            stmtPhase = 0;
            colIndex = 1;
            setInt(insertStmt, timeDist.tdFilesystemID);
            setInt(insertStmt, timeDist.tdStatisticID);
            setByte(insertStmt, (byte) timeDist.tdType);
            // statistic_time and then avg_age fill placeholders four and five.
            setTimestamp(insertStmt, timeDist.tdScanTime);
            double averageAge = timeDist.tdAverageAge;
            // Written directly with colIndex++ because the average age is a double and is bound
            // here without a helper.
            insertStmt.setDouble(colIndex++, averageAge);
            // The count and size arrays are handed to setSizes for the twenty range placeholders
            // that follow avg_age.
            setSizes(timeDist.tdCounts, timeDist.tdSizes);
            executeUpdate(insertStmt);
            // Committing only after both updates keeps a row from being deleted without its
            // replacement.
            commit();
        } catch (SQLException e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(TStatTimeDist.class.getName(), // source code
                        "insertStats", // method
                        e);   // exception
            }
            sqlError(e);
        }
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TStatTimeDist.class.getName(), // source code
                    "insertStats"); // method
        }
    }

    /**
     * Prepares the per-statistic query; execSelectByStatNType binds its two placeholders and
     * fetchByStatNType reads the 21 columns it returns.
     */
    public void prepSelectByStatNType() throws GeneralException {
        selectStmt = prepareStmt(
                "select filesystem_id, " +
                        "range1_count, range1_size, " +
                        "range2_count, range2_size, " +
                        "range3_count, range3_size, " +
                        "range4_count, range4_size, " +
                        "range5_count, range5_size, " +
                        "range6_count, range6_size, " +
                        "range7_count, range7_size, " +
                        "range8_count, range8_size, " +
                        "range9_count, range9_size, " +
                        " range10_count, range10_size " +
                        " from t_stat_time_dist where statistic_id = ? " +
                        "and statistic_type = ?");
    }

    /**
     * Requires prepSelectByStatNType to have run first. Opens resultSet for fetchByStatNType to
     * read.
     */
    public void execSelectByStatNType(int id, short type)
            throws GeneralException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TStatTimeDist.class.getName(), // source code
                    "execSelectByStatNType", // method
                    "id, type");   // params
        }
        try {
            // stmtPhase 0 marks parameter binding and 3 marks the query run; sqlError runs with
            // whichever is set when a failure happens.
            stmtPhase = 0;
            colIndex = 1;
            setInt(selectStmt, id);
            // The short is cast to a byte, so out-of-range values wrap; for example 300 becomes
            // 44.
            setByte(selectStmt, (byte) type);
            stmtPhase = 3;
            resultSet = selectStmt.executeQuery();
        } catch (SQLException e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(TStatTimeDist.class.getName(), // source code
                        "execSelectByStatNType", // method
                        e);   // exception
            }
            stmtType = 0;
            sqlError(e);
        }
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TStatTimeDist.class.getName(), // source code
                    "execSelectByStatNType"); // method
        }
    }

    /**
     * Copies the next row into buffer and returns true, or closes resultSet and returns false once
     * rows run out. Call it repeatedly after execSelectByStatNType until it returns false.
     */
    public boolean fetchByStatNType(TimeDistAggregation buffer)
            throws GeneralException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TStatTimeDist.class.getName(), // source code
                    "fetchByStatNType", // method
                    "buffer");   // params
        }
        boolean status = false;
        try {
            // When next() returns false the result set is closed, so no further call should be
            // made without running execSelectByStatNType again.
            status = resultSet.next();
            if (status) {
                colIndex = 1;
                // The filesystem_id column is read into agResourceID; after it come the ten
                // count/size pairs.
                buffer.agResourceID = getInt(resultSet);
                // Reads exactly RANGES pairs, so buffer.agCounts and buffer.agSizes must have at
                // least ten slots.
                for (int i = 0; i < RANGES; i++) {
                    buffer.agCounts[i] = getInt(resultSet);
                    buffer.agSizes[i] = getLong(resultSet);
                }
            } else
                resultSet.close();
        } catch (SQLException e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(TStatTimeDist.class.getName(), // source code
                        "fetchByStatNType", // method
                        e);   // exception
            }
            stmtType = 0;
            stmtPhase = 1;
            sqlError(e);
        }
        boolean traceResult = status; // used for trace
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TStatTimeDist.class.getName(), // source code
                    "fetchByStatNType", // method
                    traceResult);   // return value
        }
        return status;
    }

    /**
     * Returns the time-distribution report for grr as an AccessLoad array, except subtype 28,
     * which RptTimeHist answers. Each row carries ids, names, an average age and the ten ranges.
     * Rows rejected by the column filters are left out.
     */
    public Serializable getReportData(GuiReportReq grr)
            throws GeneralException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TStatTimeDist.class.getName(), // source code
                    "getReportData", // method
                    "grr");   // params
        }
        // time histogram reports are handled elsewhere
        if (grr.reportSubtype == 28) {
            // Subtype 28 returns RptTimeHist's result directly, and none of the code below runs.
            RptTimeHist histRtn = new RptTimeHist(dbc);
            Serializable traceResult;
            traceResult = histRtn.getReportData(grr);
            if (TraceLogger.enableTrace) {
                TraceLogger.exit(TStatTimeDist.class.getName(), // source code
                        "getReportData", // method
                        traceResult);   // return value
            }
            return traceResult;
        }
        AccessLoad resultList = null;
        // al is the row being filled; it becomes null once it joins the list, and the next row
        // then gets a new object. A row the filter rejects keeps al and is overwritten by the next
        // row.
        AccessLoad al = new AccessLoad();   //   holds the current row being built
        int totalRows = 0;
        boolean rowSelected = true;
        ReportFilter filter = null;
        // The filter is built around al, the working row.
        if (grr.columnFilters != null)
        {
            filter = new ReportFilter(grr, al);
        }
        // Builds the SQL and also sets aggregate, idCount and nameCount, which the loop below uses
        // to decide which columns to read.
        String sqlText = buildReportQuery(grr);

        try {
            // The report SQL differs per request, so it is prepared here rather than in a prep
            // method.
            selectStmt = prepareStmt(sqlText);
            stmtPhase = 3;
            resultSet = selectStmt.executeQuery();
            // stmtPhase changes from 3 while running the query to 1 while reading rows.
            stmtPhase = 1;
            while (resultSet.next()) {
                if (al == null)
                    al = new AccessLoad();
                // colIndex restarts at 1 for each row because every read helper moves on from it.
                colIndex = 1;
                // With no id columns, for example a network-wide row, alID1 is set to -3 and the
                // first column read is the age.
                if (idCount == 0)     // no id columns
                {
                    al.alID1 = -3;
                } else {
                    // one id column or more
                    al.alID1 = getInt(resultSet);
                    if (idCount > 1) {
                        al.alID2 = getInt(resultSet);
                    }
                }
                if (nameCount > 0) {
                    // one name column or more
                    al.alName1 = getString(resultSet);
                    if (nameCount > 1) {
                        al.setAlName2(getString(resultSet));
                    }
                }
                // The age column follows the id and name columns; in the aggregate case it holds
                // the weighted sum.
                double age = resultSet.getDouble(colIndex++);
                // A null age ends the whole loop, not just this row, so later rows are not read;
                // an aggregate query over no matching data can return such a row.
                if (resultSet.wasNull())
                    break;
                // Fresh arrays are made for each row, so a row already in the list never shares
                // arrays with the next one.
                al.tdCounts = new long[RANGES];
                al.tdSizes = new long[RANGES];
                // e.g. range1 count, range1 size etc.
                for (int i = 0; i < RANGES; i++) {
                    al.tdCounts[i] = getInt(resultSet);
                    al.tdSizes[i] = getLong(resultSet);
                }
                // When aggregate is true the row came from AGGREGATE_COLS and has no
                // statistic_time column, so only the non-aggregate branch reads the timestamp.
                if (aggregate) {
                    // aggregate calculation because DB returned sum
                    //  of age * counts not the average
                    int fileCount = 0;
                    // The long counts are added into an int through compound assignment, which
                    // narrows each sum.
                    for (int i = 0; i < RANGES; i++) {
                        fileCount += al.tdCounts[i];
                    }
                    // avoid divide by zero
                    if (fileCount > 0) {
                        // The aggregate query returns sum(avg_age * file count) over all ten
                        // ranges, and this divides it by the count over all ten ranges. Example: a
                        // sum of 3000 over 100 files gives an average age of 30. The result is
                        // truncated to an int.
                        al.tdAverageAge = (int) (age / fileCount);
                    }
                } else {
                    // single scan
                    al.tdAverageAge = (int) age;
                    // statistic_time is the last of the 22 non-aggregate columns.
                    al.tdScanTime = getTimestamp(resultSet);
                }
                // Names are resolved on a clone so the filter sees agent names, while al keeps the
                // raw names until the batch step below.
                if (filter != null) {
                    // getComputerNames walks alNext from the clone, so it works on this row and
                    // any nodes linked after it.
                    AccessLoad clone = (AccessLoad) al.clone();
                    getComputerNames(grr, clone, null);
                    rowSelected = filter.isSelected(clone);
                }
                // Selected rows are pushed onto the front of the list, so the list, and the packed
                // array, are in reverse query order; rows read as A, B, C come out as [C, B, A].
                if (rowSelected) {
                    al.alNext = resultList;
                    resultList = al;
                    totalRows++;
                    al = null;
                }
            }
            // The result set is closed after the loop, including when the loop stops early on a
            // null age.
            closeSelect();
        } catch (SQLException e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(TStatTimeDist.class.getName(), // source code
                        "getReportData", // method
                        e);   // exception
            }
            stmtType = 0;
            sqlError(e);
        }
        // Batch reports get agent names for every listed row here; other reports get none from
        // this method.
        if (grr.isBatchReport) {
            getComputerNames(grr, resultList, null);
        }
        // totalRows counts exactly the nodes pushed onto resultList, which packItUp depends on to
        // size its array.
        Serializable traceResult = packItUp(resultList, totalRows);// used for trace
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TStatTimeDist.class.getName(), // source code
                    "getReportData", // method
                    traceResult);   // return value
        }
        return traceResult;
    }

    /**
     * Runs the same report query as getReportData but reduces each row to a FileSummary with a
     * total file count and total size. The age column and any statistic_time are not used.
     */
    public Serializable getBackupData(GuiReportReq grr)
            throws GeneralException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TStatTimeDist.class.getName(), // source code
                    "getBackupData", // method
                    "grr");   // params
        }
        FileSummary resultList = null;        // result list
        FileSummary fsu1 = new FileSummary(); // work row
        int totalRows = 0;
        boolean rowSelected = true;
        ReportFilter filter = null;
        // The filter is bound to fsu1, the working row, in the same way getReportData binds al.
        if (grr.columnFilters != null)
            filter = new ReportFilter(grr, fsu1);
        // As in getReportData, this sets aggregate, idCount and nameCount before any row is read.
        String sqlText = buildReportQuery(grr);
        try {
            selectStmt = prepareStmt(sqlText);
            stmtPhase = 3;
            resultSet = selectStmt.executeQuery();
            stmtPhase = 1;
            // Unlike getReportData, a null age does not end the loop, and every row is read.
            while (resultSet.next()) {
                // fsu1 is null only after the previous row joined the list; a rejected row is
                // reused.
                if (fsu1 == null)
                    fsu1 = new FileSummary();
                colIndex = 1;
                // a row rejected by the filter is reused, so reset its totals
                fsu1.fsuFileCount = 0;
                fsu1.fsuTotalSize = 0;
                //now get first ID value
                if (idCount == 0)     // no id columns
                {
                    fsu1.fsuID1 = -3;
                } else {
                    // one id column or more
                    fsu1.fsuID1 = getInt(resultSet);
                    //now get second ID value
                    if (idCount > 1) {
                        fsu1.fsuID2 = getInt(resultSet);
                    }
                }
                if (nameCount > 0) {
                    // one name column or more
                    fsu1.fsuName1 = getString(resultSet);
                    //now get second name value
                    if (nameCount > 1) {
                        fsu1.setFsuName2(getString(resultSet));
                    }
                }
                // skip the age column
                resultSet.getDouble(colIndex++);
                // Adds the ten range counts and sizes into single totals. Sizes read as 1, 2 and 1
                // with the rest 0 give a total of 4 before scaling.
                for (int i = 0; i < RANGES; i++) {
                    fsu1.fsuFileCount += getInt(resultSet);
                    fsu1.fsuTotalSize += getLong(resultSet);
                }
                // The summed size is multiplied by 512, so the total of 4 from the example above
                // becomes 2048.
                fsu1.fsuTotalSize *= 512L;
                // The filter judges a named clone, and fsu1 itself is left unchanged.
                if (filter != null) {
                    FileSummary clone = (FileSummary) fsu1.clone();
                    getComputerNames(grr, null, clone);
                    rowSelected = filter.isSelected(clone);
                }
                // Selected rows are pushed onto the front of the list, giving reverse query order
                // as in getReportData.
                if (rowSelected) {
                    //pop row to list
                    fsu1.fsuNext = resultList;
                    resultList = fsu1;
                    fsu1 = null;
                    totalRows++;
                }
            }
            closeSelect();
        } catch (SQLException e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(TStatTimeDist.class.getName(), // source code
                        "getBackupData", // method
                        e);   // exception
            }
            stmtType = 0;
            sqlError(e);
        }
        // Agent names are filled in for batch reports only, as in getReportData.
        if (grr.isBatchReport) {
            getComputerNames(grr, null, resultList);
        }
        // backItUp keeps list order and needs totalRows to equal the list length.
        Serializable traceResult = backItUp(resultList, totalRows);// used for trace
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TStatTimeDist.class.getName(), // source code
                    "getBackupData", // method
                    traceResult);   // return value
        }
        return traceResult;
    }

    // private methods
    private String buildReportQuery(GuiReportReq grr) {
        // Chooses the query shape from grr.reportSubtype and records its column layout in
        // aggregate, idCount and nameCount. aggregate starts as true, and only subtypes 8 and 10
        // set it to false.
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TStatTimeDist.class.getName(), // source code
                    "buildReportQuery", // method
                    "grr");   // params
        }
        StringBuffer buffer = new StringBuffer(1024);
        buffer.append("select");
        // Reset on every call because the field survives from the previous report on this
        // instance.
        aggregate = true; // default
        switch (grr.reportSubtype) {
            // Subtype 8 returns one row per directory: directory id, computer id and directory
            // name, with the raw per-scan columns.
            case 8:
                aggregate = false;
                idCount = 2;
                nameCount = 1;
                buildDirQuery(buffer, grr);
                break;
            // Subtype 9 sums directories per group: group id, creator and group name.
            case 9:
                idCount = 1;
                nameCount = 2;
                buildDirGroupQuery(buffer, grr);
                break;
            // Subtype 10 returns one row per filesystem: filesystem id, computer id and mount
            // point, with raw columns.
            case 10:
                aggregate = false;
                idCount = 2;
                nameCount = 1;
                buildFSQuery(buffer, grr);
                break;
            case 11:
                // " distinct" is appended right after "select", before the builder adds its
                // columns.
                buffer.append(" distinct");
                idCount = 1;
                nameCount = 2;
                buildFSGroupQuery(buffer, grr);
                break;
            // Subtype 12 sums all filesystems of each computer into one row keyed by computer id.
            case 12:
                idCount = 1;
                buildCompQuery(buffer, grr);
                break;
            // Subtypes 13 and 82 share a builder; buildCompGroupQuery separates them by group
            // type.
            case 13:
            case 82:
                buffer.append(" distinct");
                idCount = 1;
                nameCount = 2;
                buildCompGroupQuery(buffer, grr);
                break;
            // Subtype 14 sums per domain: domain id and domain name.
            case 14:
                idCount = 1;
                nameCount = 1;
                buildDomainQuery(buffer, grr);
                break;
            // Any other subtype gets a single network-wide aggregate row with only the aggregate
            // columns.
            default:
                buildNetworkQuery(buffer, grr);
                break;
        }
        String traceResult = buffer.toString();  // used for trace
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TStatTimeDist.class.getName(), // source code
                    "buildReportQuery", // method
                    traceResult);   // return value
        }
        return traceResult;
    }

    /**
     * The where clause is appended before the join conditions, because those conditions start with
     * " and" and need the where to come first.
     */
    private void buildDirQuery(StringBuffer buffer, GuiReportReq grr) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TStatTimeDist.class.getName(), // source code
                    "buildDirQuery", // method
                    "buffer, grr");   // params
        }
        // Column order matches the loops' reads: two ids (directory, computer), then one name.
        buffer.append(" d.directory_id, f.computer_id, d.name,");
        buffer.append(NON_AGGREGATE_COLS);
        buffer.append(REPORT_FROM_CLAUSE);
        buffer.append(" t_stat_directory d,");
        buffer.append(" t_res_filesystem f");
        appendWhereClause(buffer, grr);
        // Directory ids are stored in t_stat_time_dist's filesystem_id column, and this join maps
        // them.
        buffer.append(" and d.directory_id = t.filesystem_id");
        buffer.append(" and d.filesystem_id = f.filesystem_id");
        // The directory selection is applied to t.filesystem_id through TStatDir's helper.
        TStatDir.appendInClause(buffer, "t.filesystem_id", grr, true);
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TStatTimeDist.class.getName(), "buildDirQuery"); // method
        }
    }

    /**
     * Sums directories per directory group through t_res_stat_dir, with the group selection added
     * by completeByGroupQuery.
     */
    private void buildDirGroupQuery(StringBuffer buffer, GuiReportReq grr) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TStatTimeDist.class.getName(), // source code
                    "buildDirGroupQuery", // method
                    "buffer, grr");   // params
        }
        // The join table list ends in a comma because initByGroupQuery appends " t_group g"
        // straight after it.
        initByGroupQuery(buffer, grr,
                " t_stat_directory d, t_res_stat_dir r,");
        buffer.append(" and d.directory_id = t.filesystem_id");
        buffer.append(" and d.directory_id = r.directory_id");
        buffer.append(" and r.dir_group_id = g.group_id");
        completeByGroupQuery(buffer, grr);
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TStatTimeDist.class.getName(), "buildDirGroupQuery"); // method
        }
    }

    /**
     * With idSubtype 11 the group-to-resource view is joined as gr and linked to the filesystem
     * after the in-clause.
     */
    private void buildFSQuery(StringBuffer buffer, GuiReportReq grr) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TStatTimeDist.class.getName(), // source code
                    "buildFSQuery", // method
                    "buffer, grr");   // params
        }
        // " distinct" is part of this builder's text, not added by buildReportQuery; the columns
        // are two ids (filesystem, computer) and one name (mount point).
        buffer.append(" distinct f.filesystem_id, f.computer_id, f.mount_point,");
        buffer.append(NON_AGGREGATE_COLS);
        buffer.append(REPORT_FROM_CLAUSE);
        buffer.append(" t_res_filesystem f");
        if (grr.idSubtype == 11)
            buffer.append(", t_view_group2res gr ");
        appendWhereClause(buffer, grr);
        buffer.append(" and f.filesystem_id = t.filesystem_id");
        // The filesystem selection is applied to t.filesystem_id, with gr.group_id also passed to
        // the helper.
        TResFS.appendInClause(buffer, "t.filesystem_id", "gr.group_id", grr, true);
        if (grr.idSubtype == 11)
            buffer.append(" and t.filesystem_id = gr.resource_id");
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TStatTimeDist.class.getName(), "buildFSQuery"); // method
        }
    }

    /**
     * Sums filesystems per group through t_view_group2res; the group-to-resource condition comes
     * from initByGroupQuery2.
     */
    private void buildFSGroupQuery(StringBuffer buffer, GuiReportReq grr) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TStatTimeDist.class.getName(), // source code
                    "buildFSGroupQuery", // method
                    "buffer, grr");   // params
        }
        // An empty joinTable leaves the from list as t, t_group g, t_view_group2res gr.
        initByGroupQuery2(buffer, grr, "");
        buffer.append(" and t.filesystem_id = gr.resource_id");
        buffer.append(" and gr.group_id = g.group_id");
        completeByGroupQuery2(buffer, grr);
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TStatTimeDist.class.getName(), "buildFSGroupQuery"); // method
        }
    }

    /**
     * One aggregate row per computer, grouped by f.computer_id, with the selected computers
     * applied to that column.
     */
    private void buildCompQuery(StringBuffer buffer, GuiReportReq grr) {
        // check for server trace
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TStatTimeDist.class.getName(), // source code
                    "buildCompQuery", // method
                    "buffer, grr");   // params
        }
        // Only one id column comes before the aggregate columns here.
        buffer.append(" f.computer_id,");
        buffer.append(AGGREGATE_COLS);
        buffer.append(REPORT_FROM_CLAUSE);
        buffer.append(" t_res_filesystem f");
        appendWhereClause(buffer, grr);
        buffer.append(" and f.filesystem_id = t.filesystem_id");
        SQLUtil.appendInClause(buffer, "f.computer_id", grr.selectedResources, grr.isResourceInList, true);
        // Grouping by computer makes the sums in AGGREGATE_COLS cover all of that computer's
        // filesystems.
        buffer.append(" group by f.computer_id");
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TStatTimeDist.class.getName(), "buildCompQuery"); // method
        }
    }

    /**
     * Sums filesystems per computer group by joining filesystem to computer to group-resource to
     * group.
     */
    private void buildCompGroupQuery(StringBuffer buffer, GuiReportReq grr) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TStatTimeDist.class.getName(), // source code
                    "buildCompGroupQuery", // method
                    "buffer, grr");   // params
        }
        initByGroupQuery2(buffer, grr, " t_res_filesystem f,");
        buffer.append(" and t.filesystem_id = f.filesystem_id");
        buffer.append(" and f.computer_id = gr.resource_id");
        buffer.append(" and gr.group_id = g.group_id");
        // Subtype 13 keeps groups whose type is not 99, and any other subtype reaching here, which
        // is 82, keeps only type 99.
        if (grr.reportSubtype == 13)
            buffer.append(" and g.group_type <> 99");
        else
            buffer.append(" and g.group_type = 99");
        completeByGroupQuery2(buffer, grr);
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TStatTimeDist.class.getName(), "buildCompGroupQuery"); // method
        }
    }

    /**
     * Sums per domain by joining filesystem, then computer, then domain; the selected domain ids
     * are applied to d.domain_id.
     */
    private void buildDomainQuery(StringBuffer buffer, GuiReportReq grr) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TStatTimeDist.class.getName(), // source code
                    "buildDomainQuery", // method
                    "buffer, grr");   // params
        }
        buffer.append(" d.domain_id, d.name,");
        buffer.append(AGGREGATE_COLS);
        buffer.append(REPORT_FROM_CLAUSE);
        buffer.append(" t_res_domain d, t_stat_computer c, t_res_filesystem f");
        appendWhereClause(buffer, grr);
        buffer.append(" and t.filesystem_id = f.filesystem_id");
        buffer.append(" and f.computer_id = c.computer_id");
        buffer.append(" and c.domain_id = d.domain_id");
        SQLUtil.appendInClause(buffer, "d.domain_id", grr.selectedResources, grr.isResourceInList, true);
        // Grouping by name and id gives one row per domain.
        buffer.append(" group by d.name, d.domain_id");
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TStatTimeDist.class.getName(), "buildDomainQuery"); // method
        }
    }

    /**
     * With no group by, the aggregate functions fold every matching row into one result row.
     */
    private void buildNetworkQuery(StringBuffer buffer, GuiReportReq grr) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TStatTimeDist.class.getName(), // source code
                    "buildNetworkQuery", // method
                    "buffer, grr");   // params
        }
        buffer.append(AGGREGATE_COLS);
        buffer.append(REPORT_FROM_CLAUSE);
        buffer.append(" t_res_filesystem f");
        appendWhereClause(buffer, grr);
        buffer.append(" and t.filesystem_id = f.filesystem_id");
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TStatTimeDist.class.getName(), "buildNetworkQuery"); // method
        }
    }

    /**
     * Appends the where clause that every builder relies on: the statistic id from grr.profile and
     * the statistic type derived from grr.reportType.
     */
    private void appendWhereClause(StringBuffer buffer, GuiReportReq grr) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TStatTimeDist.class.getName(), // source code
                    "appendWhereClause", // method
                    "buffer, grr");   // params
        }
        // map the report type to the statistic type stored in the table
        short statisticType;
        // Report type 11 maps to 0, 12 and 35 to 3, 13 to 6, and any other value to 9.
        switch (grr.reportType) {
            case 11:
                statisticType = 0;
                break;
            case 12:
            case 35:
                statisticType = 3;
                break;
            case 13:
                statisticType = 6;
                break;
            default:
                statisticType = 9;
                break;
        }
        // Both values are written into the SQL text. The type is quoted, so report type 12 with
        // profile 5 gives " where t.statistic_id = 5 and t.statistic_type = '3'".
        buffer.append(" where t.statistic_id = ");
        buffer.append(grr.profile);
        buffer.append(" and t.statistic_type = '");
        buffer.append(statisticType);
        buffer.append("'");
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TStatTimeDist.class.getName(), "appendWhereClause"); // method
        }
    }

    /**
     * Starts a group query: group id, creator and name, then the aggregate columns and the from
     * list. joinTable must end in a comma, or be empty, since " t_group g" follows it directly.
     */
    private void initByGroupQuery(StringBuffer buffer, GuiReportReq grr, String joinTable) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TStatTimeDist.class.getName(), // source code
                    "initByGroupQuery", // method
                    "buffer, grr, joinTable");   // params
        }
        buffer.append(" g.group_id, g.creator, g.name,");
        buffer.append(AGGREGATE_COLS);
        buffer.append(REPORT_FROM_CLAUSE);
        // The where clause comes right after the from list, so callers append their joins as " and
        // ..." conditions.
        buffer.append(joinTable);
        buffer.append(" t_group g");
        appendWhereClause(buffer, grr);
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TStatTimeDist.class.getName(), "initByGroupQuery"); // method
        }
    }

    /**
     * Works like initByGroupQuery but also joins t_view_group2res as gr and applies the resource
     * selection and subtype through Group2ResSqlUtil, so the matching completeByGroupQuery2 adds
     * no in-clause.
     */
    private void initByGroupQuery2(StringBuffer buffer, GuiReportReq grr, String joinTable) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TStatTimeDist.class.getName(), // source code
                    "initByGroupQuery2", // method
                    "buffer, grr, joinTable");   // params
        }
        buffer.append(" g.group_id, g.creator, g.name,");
        buffer.append(AGGREGATE_COLS);
        buffer.append(REPORT_FROM_CLAUSE);
        buffer.append(joinTable);
        buffer.append(" t_group g, t_view_group2res gr");
        appendWhereClause(buffer, grr);
        // The alias "gr" passed here must match the alias appended to the from list above.
        Group2ResSqlUtil.appendG2RWhere(buffer, grr.selectedResources, grr.isResourceInList, true,
                grr.reportSubtype, "gr");
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TStatTimeDist.class.getName(), "initByGroupQuery2"); // method
        }
    }

    /**
     * Ends a group query started by initByGroupQuery by applying the group selection to g.group_id
     * and grouping by creator, name and id.
     */
    private void completeByGroupQuery(StringBuffer buffer, GuiReportReq grr) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TStatTimeDist.class.getName(), // source code
                    "completeByGroupQuery", // method
                    "buffer, grr");   // params
        }
        SQLUtil.appendInClause(buffer, "g.group_id", grr.selectedResources, grr.isResourceInList, true);
        buffer.append(" group by g.creator, g.name, g.group_id");
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TStatTimeDist.class.getName(), "completeByGroupQuery"); // method
        }
    }

    /**
     * Completes the SQL for a group query.
     *
     * @param buffer <code>StringBuffer</code> to hold the SQL
     * @param grr    The original report request.  Should be a Group report request.
     */
    private void completeByGroupQuery2(StringBuffer buffer, GuiReportReq grr) {
        // The resource selection was already added by initByGroupQuery2, so only the group by is
        // appended.
        buffer.append(" group by g.creator, g.name, g.group_id");
    }

    /**
     * Replaces the first name with the agent name for the computer id in each node from the given
     * one to the end of its list, keeping the old first name as the second name. Only subtypes 8,
     * 10 and 12 are changed. A non-null node selects the AccessLoad list; otherwise fnode is
     * walked, and a null fnode does nothing.
     */
    private void getComputerNames(GuiReportReq grr, AccessLoad node, FileSummary fnode) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TStatTimeDist.class.getName(), // source code
                    "getComputerNames", // method
                    "grr, node, fnode");  // params
        }
        AgentManager agentManager;
        int computerID;
        if(node != null) {
            // In these three subtypes a computer id comes back from the query, and it is resolved
            // to an agent name here.
            if (grr.reportSubtype == 8 ||
                    grr.reportSubtype == 10 ||
                    grr.reportSubtype == 12) {
                agentManager = Server.getAgentManager();
                while (node != null) {
                    // keep the first name as the second name before replacing it
                    node.setAlName2(node.alName1);
                    // For subtype 12 the computer id is the first id column; for 8 and 10 it is
                    // the second, after the directory or filesystem id.
                    if (grr.reportSubtype == 12)
                        computerID = node.alID1;
                    else
                        computerID = node.alID2;
                    node.alName1 = agentManager.getAgentName(computerID);
                    node = node.alNext;
                }
            }
        }else {
            // Same rules as above for FileSummary rows: the first name moves to the second name
            // and the agent name takes its place.
            if (grr.reportSubtype == 8 ||
                    grr.reportSubtype == 10 ||
                    grr.reportSubtype == 12) {
                agentManager = Server.getAgentManager();
                while (fnode != null) {
                    // keep the first name as the second name before replacing it
                    fnode.setFsuName2(fnode.fsuName1);
                    if (grr.reportSubtype == 12)
                        computerID = fnode.fsuID1;
                    else
                        computerID = fnode.fsuID2;
                    fnode.fsuName1 = agentManager.getAgentName(computerID);
                    fnode = fnode.fsuNext;
                }
            }
        }
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TStatTimeDist.class.getName(), "getComputerNames"); // method
        }
    }

// change a linked list produced by getReportData into an array
    private AccessLoad[] packItUp(AccessLoad head, int totalRows) {
        // Copies a list into an array in list order and unlinks each node. totalRows is the array
        // size and is then reused as the write index, so it must equal the list length.
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TStatTimeDist.class.getName(), // source code
                    "packItUp", // method
                    "head, totalRows"); // params
        }
        AccessLoad[] result = new AccessLoad[totalRows];
        totalRows = 0;
        AccessLoad next;
        while (head != null) {
            next = head.alNext;
            // Clearing alNext leaves each array element standing alone.
            head.alNext = null;
            result[totalRows] = head;
            totalRows++;
            head = next;
        }
        AccessLoad[] traceResult = result; // used for trace
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TStatTimeDist.class.getName(), // source code
                    "packItUp", // method
                    traceResult); // return value
        }
        return result;
    }

    /**
     * Copies a FileSummary list into an array the same way packItUp does, with the same rule that
     * totalRows must equal the list length.
     */
    private FileSummary[] backItUp(FileSummary head, int totalRows) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TStatTimeDist.class.getName(), // source code
                    "backItUp", // method
                    "head, totalRows"); // params
        }
        // The array is sized from totalRows; the parameter is then reused as the index for the
        // copy.
        FileSummary[] result = new FileSummary[totalRows];
        totalRows = 0;
        FileSummary next; // used to process the loop
        while (head != null) {
            next = head.fsuNext;
            head.fsuNext = null;
            result[totalRows] = head;
            totalRows++;
            head = next;
        }
        FileSummary[] traceResult = result; // used for trace
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TStatTimeDist.class.getName(), // source code
                    "backItUp", // method
                    traceResult); // return value
        }
        return result;
    }
}
