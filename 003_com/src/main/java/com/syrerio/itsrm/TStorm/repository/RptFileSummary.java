package com.syrerio.itsrm.TStorm.repository;

import com.syrerio.itsrm.TStorm.common.DirSpace;
import com.syrerio.itsrm.TStorm.common.Domain;
import com.syrerio.itsrm.TStorm.common.FileSummary;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.svp.ReportFilter;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.Group2ResSqlUtil;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.server.AgentManager;
import com.syrerio.itsrm.server.Server;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;

/**
 * Report data provider for the statistics summary table. Each report subtype builds its own select
 * list, and the read loop in getReportData consumes columns in the same order, driven by idCount,
 * nameCount, getCapacity and fetchDirCols. Any change to a select list must be matched in the read
 * loop.
 */
public class RptFileSummary extends RepositoryAccess
implements GuiDataProvider {

    /**
     * Set when the query selects a capacity column
     */
    private boolean getCapacity = false;

    /**
     * Need to know domain name for a couple reports
     */
    private TResDomain domainAccessor;
    /**
     * Cache of domains already looked up by appendDomain. It is created on first use, together
     * with domainKey and stringBuf.
     */
    private HashMap domainMap;
    /**
     * Reusable lookup key, so a cache probe does not allocate a new Domain for every row.
     */
    private Domain domainKey;
    private StringBuffer stringBuf;

    /**
     * Hold # of id and name columns found while building the query. Used at runtime to save the
     * column values in the right fields to create the response.
     */
    private int idCount;
    /**
     * nameCount is 0, 1 or 2. It is set by buildReportQuery before any row is read.
     */
    private int nameCount;

    /**
     * Exclude directories that have been removed
     *
     */
    private boolean excludeRemovedDirs;

    /**
     * List only directories that have been removed
     *
     */
    private boolean removedDirsOnly;

    /**
     * Utility to build names
     */
    private StringBuffer buffer = new StringBuffer(64);
    /**
     * Resolves computer IDs to names, both for the row filter and for batch reports.
     */
    private AgentManager agentManager = Server.getAgentManager();
    /**
     * Set per request in getReportData. When true, getComputerNames moves the name read from the
     * row into the second name and puts the computer name first.
     */
    private boolean getComputerName;
    /**
     * True for every type 18 report except subtype 9. getComputerNames then casts each node to
     * DirSpace, so it relies on fetchDirCols producing DirSpace rows.
     */
    private boolean dirSpaceByDir;

    /**
     * Cached directory group limits, applied to each row read
     */
    private HashMap groupLimitCache;
    /**
     * Reusable probe key for groupLimitCache. DirGroupLimit compares on groupID only, so setting
     * groupID is enough.
     */
    private DirGroupLimit groupLimitKey;

    /**
     * Columns built depending on how user wants to slice the data
     */
    private static final String AGGREGATE_COLS =
        " sum(s.file_count), sum(s.directory_count), sum(s.total_size)";
    private static final String NON_AGGREGATE_COLS =
        " s.file_count, s.directory_count, s.total_size";
    private static final String MONITORED_DIRECTORY_COLS =
        ", u.user_name, u.domain_id, u.computer_id," +
        " p.group_name, p.domain_id, p.computer_id," +
        " d.creation_time, d.access_time, d.modification_time," +
        " d.scan_time, d.discovered_time, d.removed_time, d.attributes";
    private static final String REPORT_FROM_CLAUSE =
        " from t_stat_summary s,";

    /**
     * Report accessor for the statistics summary table
     *
     * @param dbc  The database connection to be used
     */
    public RptFileSummary(Connection dbc) {
        super(dbc);
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(RptFileSummary.class.getName(),
                    "RptFileSummary", "dbc");
        }
        // Table name used by the inherited repository code.
        tableName = "T_STAT_SUMMARY";
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(RptFileSummary.class.getName(), "RptFileSummary");
        }
    }

    /**
     * Implementation of interface method recognized by the data fetcher
     *
     * @param grr the request object
     * @return the answer
     * @throws GeneralException
     */
    public Serializable getReportData(GuiReportReq grr) throws GeneralException {

        if (TraceLogger.enableTrace) {
            TraceLogger.entry(RptFileSummary.class.getName(),
                    "getReportData", "grr");
        }

        /**
         * Make sure this always get reset
         */
        grr.histSubtype = 0;

        // Type 34 reports are handed off whole to the time histogram or backup accessors and never
        // reach the summary query below.
        if (grr.reportType == 34) {
            if (grr.reportSubtype == 28) {
                RptTimeHist histRtn = new RptTimeHist(dbc);
                Serializable traceResult = histRtn.getReportData(grr);

                if (TraceLogger.enableTrace) {
                    TraceLogger.exit(RptFileSummary.class.getName(),
                            "getReportData", traceResult);
                }

                return traceResult;
            } else {
                TStatTimeDist incrementAccessor =
                    new TStatTimeDist(dbc);
                Serializable traceResult = incrementAccessor.getBackupData(grr);

                if (TraceLogger.enableTrace) {
                    TraceLogger.exit(RptFileSummary.class.getName(),
                            "getReportData", traceResult);
                }

                return traceResult;
            }
        } else {
            if (grr.reportType == 18) {
                // Type 18 reads the statistics stored under profile -2. appendWhereClause writes
                // this value into "s.statistic_id = ".
                grr.profile = -2;
            }
            if (grr.reportSubtype == 28) {
                RptSpaceHist histAccessor = new RptSpaceHist(dbc);
                Serializable traceResult = histAccessor.getReportData(grr);

                if (TraceLogger.enableTrace) {
                    TraceLogger.exit(RptFileSummary.class.getName(),
                            "getReportData",traceResult);
                }

                return traceResult;
            } else {
                FileSummary resultList = null;
                int totalRows = 0;
                boolean fetchDirCols = false;

                if (grr.reportType == 18) {
                    // These directory subtypes also select the owner, group and time columns of
                    // MONITORED_DIRECTORY_COLS. Their rows are DirSpace objects instead of plain
                    // FileSummary.
                    fetchDirCols = (grr.reportSubtype == 36 ||
                                    grr.reportSubtype == 34 ||
                                    grr.reportSubtype == 19 ||
                                    grr.reportSubtype == 37 ||
                                    grr.reportSubtype == 35 ||
                                    grr.reportSubtype == 8);
                }

                /**
                 * These report queries return computer IDs.  Turn them into computer names
                 */
                getComputerName = (grr.reportSubtype == 12 ||
                        grr.reportSubtype == 10 ||
                        grr.reportSubtype == 8 ||
                        grr.reportSubtype == 36 ||
                        grr.reportSubtype == 34 ||
                        grr.reportSubtype == 19 ||
                        grr.reportSubtype == 37 ||
                        grr.reportSubtype == 35);

                dirSpaceByDir = ((grr.reportType == 18) &&
                                 (grr.reportSubtype != 9));

                // The first row object is created before the loop so that ReportFilter can be
                // built against it. Later rows are created inside the loop.
                DirSpace dir = null;
                FileSummary sum;
                if (fetchDirCols) {
                    dir = new DirSpace();
                    sum = dir;
                } else {
                    sum = new FileSummary();
                }

                boolean rowSelected = true;
                ReportFilter filter = null;
                if (grr.columnFilters != null) {
                    filter = new ReportFilter(grr, sum);
                }

                if (grr.reportType == 18 &&
                    grr.reportSubtype == 9) {
                    // Directory group reports attach a limit to each row. All limits are loaded up
                    // front, and a non-null groupLimitCache switches on the per-row lookup.
                    presetGroupLimits();
                }

                // buildReportQuery also sets idCount, nameCount, getCapacity and the
                // removed-directory flags, so it must run before the row loop reads any column.
                String sqlText = buildReportQuery(grr);

                try {
                    selectStmt = prepareStmt(sqlText);


                    // The removed-time comparison in buildDirQuery is the statement's only "?"
                    // parameter, so binding starts at index 1.
                    if (grr.reportType == 18 && (excludeRemovedDirs || removedDirsOnly)) {
                        /**
                         * These params are used in the date/time comparisons
                         */
                        stmtPhase = 0;
                        colIndex = 1;

                        /**
                         * One day in milliseconds
                         */
                        setTimestamp(selectStmt, 24L*60*60*1000);
                    }

                    stmtPhase = 3;
                    resultSet = selectStmt.executeQuery();
                    // The values assigned to stmtPhase and stmtType are states used by the
                    // inherited error handling in sqlError.
                    stmtPhase = 1;

                    while (resultSet.next()) {
                        // sum is set to null only after a row is kept. A row the filter rejects
                        // leaves its object in sum, and the next row overwrites it.
                        if (sum == null) {
                            if (fetchDirCols) {
                                dir = new DirSpace();
                                sum = dir;
                            } else {
                                sum = new FileSummary();
                            }
                        }

                        /**
                         * All report queries select at least one column
                         */
                        colIndex = 1;

                        if (idCount == 0) {
                            // The network summary selects no id column, so rows get the -3 marker
                            // instead.
                            sum.fsuID1 = -3;
                        } else {
                            sum.fsuID1 = getInt(resultSet);
                            if (idCount > 1) {
                                sum.fsuID2 = getInt(resultSet);
                            }
                        }

                        if (nameCount > 0) {
                            sum.fsuName1 = getString(resultSet);
                            if (nameCount > 1) {
                                sum.setFsuName2(getString(resultSet));
                            }
                        }
                        if (getCapacity) {
                            sum.fsuFileSystemCapacity = getLong(resultSet);
                        }
                        sum.fsuFileCount = getInt(resultSet);
                        // An aggregate query with no matching rows still returns one row, with
                        // null sums. This stops the loop before that row is added to the list.
                        if (resultSet.wasNull()) {
                            /**
                             * No statistics matched the query
                             */
                            break;
                        }
                        sum.fsuDirectoryCount = getInt(resultSet);
                        // total_size is stored in 512-byte units. For example, 10 becomes 5120
                        // bytes.
                        sum.fsuTotalSize = getLong(resultSet) * 512L;
                        // The zero check avoids division by zero. The average uses long division,
                        // so 5120 bytes over 3 files gives 1706.
                        if (sum.fsuFileCount > 0) {
                            sum.fsuAverageSize = sum.fsuTotalSize / sum.fsuFileCount;
                        }
                        if (fetchDirCols) {
                            dir.dsOwner = getString(resultSet);
                            dir.dsOwnerDomID = getInt(resultSet);
                            dir.dsOwnerCompID = getInt(resultSet);
                            dir.setDsOSGroup(getString(resultSet));
                            dir.dsGroupDomID = getInt(resultSet);
                            dir.dsGroupCompID = getInt(resultSet);
                            dir.dsCreateTime = getTimestamp(resultSet);
                            dir.dsAccessTime = getTimestamp(resultSet);
                            dir.dsModifyTime = getTimestamp(resultSet);
                            dir.dsScanTime = getTimestamp(resultSet);
                            dir.dsDiscoveredTime = getTimestamp(resultSet);
                            dir.dsRemoveTime = getTimestamp(resultSet);
                            dir.dsAttributes = getInt(resultSet);
                            // Domain and computer IDs of 0 or less mean there is nothing to
                            // append.
                            if (dir.dsOwnerDomID > 0) {
                                dir.dsOwner = appendDomain(dir.dsOwner, dir.dsOwnerDomID);
                            }
                            if (dir.dsGroupDomID > 0) {
                                dir.setDsOSGroup(appendDomain(dir.getDsOSGroup(), dir.dsGroupDomID));
                            }
                        }
                        // groupLimitCache is non-null only when presetGroupLimits ran, which
                        // happens for type 18 subtype 9.
                        if (groupLimitCache != null) {
                            getDirGroupLimit(sum);
                        }
                        if (filter != null) {
                            /**
                             * Resolve computer names on a copy so the original row stays
                             * unchanged
                             */
                            FileSummary clone = (FileSummary) sum.clone();
                            getComputerNames(grr, clone);
                            rowSelected = filter.isSelected(clone);
                        }
                        if (rowSelected) {
                            // Each kept row is pushed onto the front of the list. The list
                            // therefore ends up in reverse read order, and totalRows counts its
                            // length for packItUp.
                            sum.fsuNext = resultList;
                            resultList = sum;
                            sum = null;
                            ++totalRows;
                        }
                    }
                    closeSelect();
                } catch (SQLException e) {
                    if (TraceLogger.enableTrace) {
                        TraceLogger.exception(RptFileSummary.class.getName(),
                                "getReportData", e);
                    }
                    stmtType = 0;
                    sqlError(e);
                } finally {
                    // domainAccessor is opened lazily by appendDomain. It is closed here whether
                    // or not the query failed.
                    if (domainAccessor != null) {
                        try {
                            domainAccessor.closeSelect();
                        } catch (GeneralException ignored) {
                            if (TraceLogger.enableTrace) {
                                TraceLogger.exception(RptFileSummary.class.getName(),
                                        "getReportData", ignored);
                            }
                        }
                    }
                }

                // When exactly one resource is selected in a directory report, its directory
                // groups are attached to the head row only.
                if (fetchDirCols && grr.selectedResources != null &&
                    grr.selectedResources.length == 1 && grr.isResourceInList &&
                    resultList != null) {
                    /**
                     * Look up the directory groups when exactly one resource was selected
                     */
                    dir = (DirSpace) resultList;
                    // The head of the list is the last row that was read.
                    TResStatDir groupRtn = new TResStatDir(dbc);
                    dir.groupHdr = groupRtn.selectGroups(dir.fsuID1);
                }
                if (grr.isBatchReport) {
                    // A null resultList is fine here, because getComputerNames stops at the first
                    // null node.
                    getComputerNames(grr, resultList);
                }
                Serializable traceResult = packItUp(resultList, totalRows);

                if (TraceLogger.enableTrace) {
                    TraceLogger.exit(RptFileSummary.class.getName(),
                            "getReportData", traceResult);
                }

                return traceResult;
            }
        }
    }

    /**
     * Build the report query for the requested subtype
     *
     * @param grr    incoming request parameters from the GUI
     * @return  SQL text ready to execute
     */
    private String buildReportQuery(GuiReportReq grr) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(RptFileSummary.class.getName(),
                        "buildReportQuery", "grr");
        }
        StringBuffer buffer = new StringBuffer(1024);
        // Subtypes 11 and 13 use select distinct. The other subtypes use a plain select.
        if (grr.reportSubtype != 11 &&
            grr.reportSubtype != 13) {
            buffer.append("select");
        } else {
            buffer.append("select distinct");
        }

        /**
         * assume one id column and one name column
         */
        idCount = 1;
        nameCount = 1;

        switch (grr.reportSubtype) {

        case 19:
        case 34:
        case 36:
        case 37:
            // The case falls through on purpose: these subtypes share the directory query with 8
            // and 35 and only add the removed-directory filter.
            excludeRemovedDirs = true;
        case 8:
        case 35:
            if (grr.reportSubtype == 35) {
                removedDirsOnly = true;
            }
            // The directory query selects directory_id and computer_id as its two id columns.
            idCount = 2;
            buildDirQuery(buffer, grr);
            break;
        case 9:
            // The group queries select group_id plus two names, creator and name.
            nameCount = 2;
            buildDirGroupQuery(buffer, grr);
            break;
        case 10:
            idCount = 2;
            buildFSQuery(buffer, grr);
            break;
        case 11:
            nameCount = 2;
            buildFSGroupQuery(buffer, grr);
            break;
        case 12:
            // The computer query selects only computer_id. Its name is resolved later from the
            // agent manager.
            nameCount = 0;
            buildCompQuery(buffer, grr);
            break;
        case 13:
        case 82:
            nameCount = 2;
            buildCompGroupQuery(buffer, grr);
            break;
        case 14:
            buildDomainQuery(buffer, grr);
            break;
        default:
            // Subtypes not listed fall back to a whole-system summary with no id or name column.
            idCount = 0;
            nameCount = 0;
            buildNetworkQuery(buffer, grr);
            break;
        }
        String traceResult = buffer.toString();
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(RptFileSummary.class.getName(),
                        "buildReportQuery", traceResult);
        }

        return traceResult;
    }

    /**
     * Selecting directory statistics on a or a list of file systems
     *
     * @param buffer Passed in buffer joining the statistics table with the directory table
     * @param grr    incoming request parameters from the GUI
     */
    private void buildDirQuery(StringBuffer buffer, GuiReportReq grr) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(RptFileSummary.class.getName(), "buildDirQuery", "buffer, grr");
        }
        // The select order is id, id, name, then capacity if present, then the three counts.
        // getReportData reads the columns in exactly this order.
        buffer.append(" d.directory_id, f.computer_id, d.name,");
        if (grr.reportType == 31) {
            buffer.append(" f.capacity,");
            getCapacity = true;
        }
        // For directory rows, s.filesystem_id holds the directory ID, as the join below shows.
        buffer.append(" s.file_count, s.directory_count, s.total_size");
        if (grr.reportType == 18) {
            buffer.append(MONITORED_DIRECTORY_COLS);
        }
        buffer.append(REPORT_FROM_CLAUSE);
        buffer.append(" t_stat_directory d,");
        buffer.append(" t_res_filesystem f");
        if (grr.reportType == 18) {
            buffer.append(", t_res_comp_user u, t_res_user_group p");
        }
        appendWhereClause(buffer, grr);
        buffer.append(" and d.directory_id = s.filesystem_id");
        buffer.append(" and d.filesystem_id = f.filesystem_id");

        /**
         * Join the directory owner and group
         */
        if (grr.reportType == 18) {
            buffer.append(" and d.owner_id = u.user_id");
            buffer.append(" and d.group_id = p.id");
            // The removed time is compared against the timestamp bound to the "?" in
            // getReportData.
            if (excludeRemovedDirs) {
                /**
                 * Compare the removed time against the bound timestamp parameter
                 */
                buffer.append(" and d.removed_time <= ?");
            } else if (removedDirsOnly) {
                buffer.append(" and d.removed_time > ?");
            }
        }
        TStatDir.appendInClause(buffer, "s.filesystem_id", grr, true);
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(RptFileSummary.class.getName(), "buildDirQuery");
        }
    }

    /**
     * Selecting directory statistics grouped by directory group
     *
     * @param buffer Passed in buffer joining the statistics table with the directory table
     * @param grr    incoming request parameters from the GUI
     */
    private void buildDirGroupQuery(StringBuffer buffer, GuiReportReq grr) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(RptFileSummary.class.getName(), "buildDirGroupQuery", "buffer, grr");
        }
        // getCapacity is not set here, so this query adds a capacity column only if the flag is
        // already true.
        initByGroupQuery(buffer, grr, " t_stat_directory d, t_res_stat_dir r,");
        buffer.append(" and d.directory_id = s.filesystem_id");
        buffer.append(" and d.directory_id = r.directory_id");
        buffer.append(" and r.dir_group_id = g.group_id");
        completeByGroupQuery(buffer, grr);
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(RptFileSummary.class.getName(), "buildDirGroupQuery");
        }
    }

    /**
     * Selecting file system statistics on a or a list of file systems
     *
     * @param buffer Passed in buffer joining the statistics table with the file system table
     * @param grr    incoming request parameters from the GUI
     */
    private void buildFSQuery(StringBuffer buffer, GuiReportReq grr) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(RptFileSummary.class.getName(), "buildFSQuery", "buffer, grr");
        }

        buffer.append(" f.filesystem_id, f.computer_id, f.mount_point,");
        buffer.append(" f.capacity,");
        // This flag is set while the select list is built, and the read loop then expects a
        // capacity column after the name columns.
        getCapacity = true;
        buffer.append(" s.file_count, s.directory_count, s.total_size");
        buffer.append(REPORT_FROM_CLAUSE);
        buffer.append(" t_res_filesystem f");
        // The group-to-resource view is joined only when the ids in the request are group ids.
        if (grr.idSubtype == 11) {
            buffer.append(", t_view_group2res gr");
        }
        appendWhereClause(buffer, grr);

        buffer.append(" and f.filesystem_id = s.filesystem_id");
        TResFS.appendInClause(buffer, "s.filesystem_id", "gr.group_id", grr, true);
        if (grr.idSubtype == 11) {
            buffer.append(" and s.filesystem_id = gr.resource_id");
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(RptFileSummary.class.getName(), "buildFSQuery");
        }
    }

    /**
     * Selecting file system statistics on a or a list of file systems within a group file systems
     *
     * @param buffer Passed in buffer joining the statistics table with the group to file systems
     *               tables
     * @param grr    incoming request parameters from the GUI
     */
    private void buildFSGroupQuery(StringBuffer buffer, GuiReportReq grr) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(RptFileSummary.class.getName(), "buildFSGroupQuery", "buffer, grr");
        }

        // The flag must be set before initByGroupQuery2, which checks it to decide whether to add
        // sum(f.capacity).
        getCapacity = true;
        initByGroupQuery2(buffer, grr, " t_res_filesystem f,");
        buffer.append(" and s.filesystem_id = f.filesystem_id");
        buffer.append(" and f.filesystem_id = gr.resource_id");
        buffer.append(" and gr.group_id = g.group_id");
        completeByGroupQuery2(buffer, grr);

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(RptFileSummary.class.getName(), "buildFSGroupQuery");
        }
    }

    /**
     * Selecting file system statistics on a or a list of file systems grouped by computer
     *
     * @param buffer Passed in buffer joining the statistics table with the computer table
     * @param grr    incoming request parameters from the GUI
     */
    private void buildCompQuery(StringBuffer buffer, GuiReportReq grr) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(RptFileSummary.class.getName(), "buildCompQuery", "buffer, grr");
        }

        buffer.append(" f.computer_id,");
        buffer.append(" sum(f.capacity),");
        getCapacity = true;
        buffer.append(" sum(s.file_count), sum(s.directory_count), sum(s.total_size)");
        buffer.append(REPORT_FROM_CLAUSE);
        buffer.append(" t_res_filesystem f");
        appendWhereClause(buffer, grr);
        buffer.append(" and f.filesystem_id = s.filesystem_id");
        SQLUtil.appendInClause(buffer, "f.computer_id", grr.selectedResources, grr.isResourceInList, true);
        buffer.append(" group by f.computer_id");
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(RptFileSummary.class.getName(), "buildCompQuery");
        }
    }

    /**
     * Selecting file system statistics on a or a list of file systems grouped by computer group
     *
     * @param buffer        Passed in buffer joining the statistics table with the file system,
     *                      group and view of group to file system tables
     * @param grr           incoming request parameters from the GUI
     */
    private void buildCompGroupQuery(StringBuffer buffer, GuiReportReq grr) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(RptFileSummary.class.getName(), "buildCompGroupQuery",
                        "buffer, grr");
        }

        // The flag must be set before initByGroupQuery2, which checks it when it writes the select
        // list.
        getCapacity = true;
        initByGroupQuery2(buffer, grr, " t_res_filesystem f,");
        buffer.append(" and s.filesystem_id = f.filesystem_id");
        Group2ResSqlUtil.appendG2RWhere(buffer, grr.selectedResources,
            grr.isResourceInList, true, grr.reportSubtype, "gr");
        buffer.append(" and f.computer_id = gr.resource_id");
        // Subtype 13 keeps groups of every type except 99. Subtype 82 keeps only type 99 groups.
        if (grr.reportSubtype == 13) {
            buffer.append(" and g.group_type <> 99");
        } else {
            buffer.append(" and g.group_type = 99");
        }
        buffer.append(" and gr.group_id = g.group_id");
        completeByGroupQuery2(buffer, grr);

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(RptFileSummary.class.getName(), "buildCompGroupQuery");
        }
    }

    /**
     * Selecting file system statistics on a or a list of file systems grouped by domain
     *
     * @param buffer Passed in buffer joining the statistics table with the domain table
     * @param grr    incoming request parameters from the GUI
     */
    private void buildDomainQuery(StringBuffer buffer, GuiReportReq grr) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(RptFileSummary.class.getName(), "buildDomainQuery", "buffer, grr");
        }

        buffer.append(" d.domain_id, d.name,");
        buffer.append(" sum(f.capacity),");
        getCapacity = true;
        buffer.append(" sum(s.file_count), sum(s.directory_count), sum(s.total_size)");
        buffer.append(REPORT_FROM_CLAUSE);
        buffer.append(" t_res_domain d, t_stat_computer c, t_res_filesystem f");
        appendWhereClause(buffer, grr);
        buffer.append(" and s.filesystem_id = f.filesystem_id");
        buffer.append(" and f.computer_id = c.computer_id");
        buffer.append(" and c.domain_id = d.domain_id");
        SQLUtil.appendInClause(buffer, "d.domain_id", grr.selectedResources, grr.isResourceInList, true);
        // Grouping by name as well as domain_id lets d.name appear in the select list next to the
        // sums.
        buffer.append(" group by d.name, d.domain_id");

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(RptFileSummary.class.getName(), "buildDomainQuery");
        }
    }

    /**
     * Summarizing file system statistics across the entire system
     *
     * @param buffer Passed in buffer joining the statistics table with the file systems table
     * @param grr    incoming request parameters from the GUI
     */
    private void buildNetworkQuery(StringBuffer buffer, GuiReportReq grr) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(RptFileSummary.class.getName(), "buildNetworkQuery", "buffer, grr");
        }

        /**
         * Summarize all the storage for this network
         */
        buffer.append(" sum(f.capacity),");
        getCapacity = true;
        buffer.append(" sum(s.file_count), sum(s.directory_count), sum(s.total_size)");
        buffer.append(REPORT_FROM_CLAUSE);
        buffer.append(" t_res_filesystem f");
        appendWhereClause(buffer, grr);
        buffer.append(" and s.filesystem_id = f.filesystem_id");

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(RptFileSummary.class.getName(), "buildNetworkQuery");
        }
    }

    /**
     * Common where clause addition found in all report queries
     *
     * @param  buffer the text builder object
     * @param  grr    incoming request parameters from the GUI
     */
    private void appendWhereClause(StringBuffer buffer, GuiReportReq grr) {
        // Every report query starts its where clause here. Each condition added after it therefore
        // begins with " and".
        buffer.append(" where s.statistic_id = ");
        buffer.append(grr.profile);
    }

    /**
     * Start of a statistical report query organized by groups
     *
     * @param buffer    SQL statement builder
     * @param grr       incoming request parameters from the GUI
     * @param joinTable name of table joining group and statistical data
     */
    private void initByGroupQuery(StringBuffer buffer, GuiReportReq grr, String joinTable) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(RptFileSummary.class.getName(), "initByGroupQuery",
                        "buffer, grr, joinTable");
        }

        // Select order is group_id, then creator and name as the two names, then capacity if
        // getCapacity is set, then the sums.
        buffer.append(" g.group_id, g.creator, g.name,");
        if (getCapacity) {
            buffer.append(" sum(f.capacity),");
        }
        buffer.append(" sum(s.file_count), sum(s.directory_count), sum(s.total_size)");
        buffer.append(REPORT_FROM_CLAUSE);
        buffer.append(joinTable);
        buffer.append(" t_group g");
        appendWhereClause(buffer, grr);

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(RptFileSummary.class.getName(), "initByGroupQuery");
        }
    }

    /**
     * Start of a statistical report query organized by groups, joined through the group to
     * resource view
     *
     * @param buffer    SQL statement builder
     * @param grr       incoming request parameters from the GUI
     * @param joinTable name of table joining group and statistical data
     */
    private void initByGroupQuery2(StringBuffer buffer, GuiReportReq grr, String joinTable) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(RptFileSummary.class.getName(), "initByGroupQuery2",
                        "buffer, grr, joinTable");
        }

        buffer.append(" g.group_id, g.creator, g.name,");
        if (getCapacity) {
            buffer.append(" sum(f.capacity),");
        }
        buffer.append(" sum(s.file_count), sum(s.directory_count), sum(s.total_size)");
        buffer.append(REPORT_FROM_CLAUSE);
        buffer.append(joinTable);
        // The trailing alias gr is the name later conditions use for the group-to-resource view.
        buffer.append(" t_group g, t_view_group2res gr ");
        appendWhereClause(buffer, grr);

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(RptFileSummary.class.getName(), "initByGroupQuery2");
        }
    }

    /**
     * Statistical reports organized by group
     *
     * @param buffer SQL statement builder
     * @param grr    incoming request parameters from the GUI
     */
    private void completeByGroupQuery(StringBuffer buffer, GuiReportReq grr) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(RptFileSummary.class.getName(), "completeByGroupQuery", "buffer, grr");
        }

        SQLUtil.appendInClause(buffer, "g.group_id", grr.selectedResources, grr.isResourceInList, true);
        buffer.append(" group by g.creator, g.name, g.group_id");

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(RptFileSummary.class.getName(), "completeByGroupQuery");
        }
    }

    /**
     * Statistical reports organized by group
     *
     * @param buffer SQL statement builder
     * @param grr    incoming request parameters from the GUI
     */
    private void completeByGroupQuery2(StringBuffer buffer, GuiReportReq grr) {
        // Grouping by creator and name as well as group_id lets those columns appear in the select
        // list next to the sums.
        buffer.append(" group by g.creator, g.name, g.group_id");
    }

    /**
     * Find domain's name and append in '@ name' style
     *
     * @param name     Name to be appended to
     * @param domainID Domain ID
     */
    private String appendDomain(String name, int domainID) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(RptFileSummary.class.getName(), "appendDomain",
                    "name, domainID");
        }

        if (domainMap == null) {
            /**
             * first time here
             */
            domainMap = new HashMap();
            domainKey = new Domain();
            stringBuf = new StringBuffer(64);
        }
        // The cache hits only if Domain equality and hashing depend on domID alone.
        domainKey.domID = domainID;
        Domain domain = (Domain) domainMap.get(domainKey);
        if (domain == null) {
            domain = new Domain();
            domain.domID = domainID;
            try {
                if (domainAccessor == null) {
                    domainAccessor = new TResDomain(dbc);
                    // The fetch statement is prepared once and reused for every domain that is not
                    // yet cached. getReportData closes it.
                    domainAccessor.prepFetchByID();
                }
                domainAccessor.fetchByID(domain);
                // The fetched domain serves as both key and value, so later probes using domainKey
                // find it.
                domainMap.put(domain, domain);
            } catch (GeneralException e) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(RptFileSummary.class.getName(), "appendDomain", e);
                }
                    String traceResult = name;

                if (TraceLogger.enableTrace) {
                    TraceLogger.exit(RptFileSummary.class.getName(),
                        "appendDomain", traceResult);
                }

                    return traceResult;
                }
            }

            stringBuf.setLength(0);
            stringBuf.append(name);
            stringBuf.append(" @ ");
            stringBuf.append(domain.domName);
            String traceResult = stringBuf.toString();

            if (TraceLogger.enableTrace) {
                TraceLogger.exit(RptFileSummary.class.getName(), "appendDomain", traceResult);
            }

            return traceResult;
        }

    /**
     * Read in the limits for the directory groups on this system.  All of them are read into
     * memory instead of one read for each directory in the report
     *
     * @throws GeneralException  If anything goes wrong
     */
    private void presetGroupLimits() throws GeneralException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(RptFileSummary.class.getName(), "cacheDirGroupLimits", "");
        }

        try {
            /**
             * Cache all directory group limits, keyed by group ID
             */
            groupLimitCache = new HashMap();
            groupLimitKey = new DirGroupLimit();

            String select =
                "select group_id, limit, units from  t_res_dir_limit";
            selectStmt = prepareStmt(select);
            stmtPhase = 3;
            resultSet = selectStmt.executeQuery();
            stmtPhase = 1;
            while (resultSet.next()) {
                // getPhase is called before each row is read.
                getPhase();
                DirGroupLimit limit = new DirGroupLimit();
                limit.groupID = getInt(resultSet);
                limit.groupLimit = getInt(resultSet);
                limit.groupLimitUnit = getShort(resultSet);
                groupLimitCache.put(limit, limit);
            }
            closeSelect();
        } catch (SQLException e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(RptFileSummary.class.getName(), "cacheDirGroupLimits", e);
            }
            stmtType = 0;
            sqlError(e);
        }
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(RptFileSummary.class.getName(), "cacheDirGroupLimits");
        }
    }

    /**
     * Find directory limit based on its directory group. Multiply by a 1024 for each unit.
     *
     * @param node         Statistics node
     * @throws GeneralException
     */
    private void getDirGroupLimit(FileSummary node) throws GeneralException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(RptFileSummary.class.getName(), "getDirGroupLimit", "node");
        }

        // -1 means the directory group has no limit.
        node.fsuDirGroupLimit = -1L;
        groupLimitKey.groupID = node.fsuID1;
        DirGroupLimit limit = (DirGroupLimit) groupLimitCache.get(groupLimitKey);
        if (limit != null) {
            // Each unit above 1 adds a factor of 1024, and the shared multiply below adds one
            // more. Unit 2 scales by 1024^2: a limit of 5 becomes 5242880. Units 3 and 4 scale by
            // 1024^3 and 1024^4. Any other unit scales by 1024.
            switch (limit.groupLimitUnit) {
            case 4:
                limit.groupLimit *= 1024L;
            case 3:
                limit.groupLimit *= 1024L;
            case 2:
                limit.groupLimit *= 1024L;
                break;
            default:
                break;
            }
            limit.groupLimit *= 1024L;
            node.fsuDirGroupLimit = limit.groupLimit;
        }
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(RptFileSummary.class.getName(), "getDirGroupLimit");
        }
    }

    /**
     * Turn Computer IDs in statistic node to names
     *
     * @param grr  request from client
     * @param node   Statistics node read from the DBase
     */
    private void getComputerNames(GuiReportReq grr, FileSummary node) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(RptFileSummary.class.getName(), "getComputerNames", "grr, node");
        }

        while (node != null) {
            if (getComputerName) {
                node.setFsuName2(node.fsuName1);
                // For the computer report the computer ID is the first id. For the other subtypes
                // it is the second id.
                int computerID = (grr.reportSubtype == 12 ? node.fsuID1 : node.fsuID2);
                node.fsuName1 = agentManager.getAgentName(computerID);
            }
            if (dirSpaceByDir) {
                /**
                 * Computer names appended to directory owner names and DS group names
                 * for directory report
                 */
                DirSpace dirSpace = (DirSpace) node;
                if (dirSpace.dsOwnerCompID > 0) {
                    dirSpace.dsOwner = appendComputer(dirSpace.dsOwner, dirSpace.dsOwnerCompID);
                }
                if (dirSpace.dsGroupCompID > 0) {
                    dirSpace.setDsOSGroup(appendComputer(dirSpace.getDsOSGroup(),
                            dirSpace.dsGroupCompID));
                }
            }

            node = node.fsuNext;
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(RptFileSummary.class.getName(), "getComputerNames");
        }
    }

    /**
     * Find computer's name and append in '@ name' style
     *
     * @param name        Name to be appended to
     * @param computerID  Computer ID
     */
    private String appendComputer(String name,int computerID) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(RptFileSummary.class.getName(), "appendComputer",
                    "name, computerID");
        }

        // The shared buffer is reset on every call, so the string must be copied out before the
        // next call.
        buffer.setLength(0);
        buffer.append(name);
        buffer.append(" @ ");
        buffer.append(agentManager.getAgentName(computerID));
        String traceResult = buffer.toString();

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(RptFileSummary.class.getName(), "appendComputer", traceResult);
        }

        return traceResult;
    }

    /**
     * reverse list, and save the object list in a array to return to client
     *
     * @param head The head of the list to reverse
     * @param totalRows The length of the list to convert to an array
     * @return The array, top of the list would have been the tail
     */
    private FileSummary[] packItUp(FileSummary head, int totalRows) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(RptFileSummary.class.getName(),
                    "packItUp", "head, totalRows");
        }

        // The array is sized from the count taken while the list was built, so the two must agree.
        // Index 0 holds the last row read.
        FileSummary[] result = new FileSummary[totalRows];
        totalRows = 0;
        FileSummary next;
        while (head != null) {
            next = head.fsuNext;
            // The link is cleared so array entries do not carry list pointers back to the client.
            head.fsuNext = null;
            result[totalRows] = head;
            ++totalRows;
            head = next;
        }

        FileSummary[] traceResult = result;
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(RptFileSummary.class.getName(), "packItUp", traceResult);
        }

        return traceResult;
    }

    /**
     * How to find a directory group limit
     */
    private static class DirGroupLimit {
        int groupID;
        long groupLimit;
        short groupLimitUnit;

        /**
         * Hashing and equality use groupID only, so a probe key holding just a group ID finds the
         * cached limit.
         */
        public int hashCode() {
            return this.groupID;
        }

        public boolean equals(Object pRight) {
            if (TraceLogger.enableTrace) {
                TraceLogger.entry(DirGroupLimit.class.getName(),
                            "equals", "pRight");
            }

            DirGroupLimit right = (DirGroupLimit) pRight;
            boolean traceResult = this.groupID == right.groupID;

            if (TraceLogger.enableTrace) {
                TraceLogger.exit(DirGroupLimit.class.getName(), "equals",traceResult);
            }

            return traceResult;
        }
    }
}
