package com.syrerio.itsrm.TStorm.repository;

import com.syrerio.itsrm.TStorm.common.SFileCandidate;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.RespFileCandidates;
import com.syrerio.itsrm.TStorm.server.svp.ReportFilter;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.GeneralSQLException;
import com.syrerio.itsrm.common.SoftwareVersion;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.QueryBySchedule;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.server.AgentManager;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLException;

/**
 * This class provides data repository access to the statistics for
 * file candidates stored in t_stat_file.
 */
public class TStatFileCandidates extends RepositoryAccess {

/**
 * Copyright statement as a constant.
 */
    public static final String COPYRIGHT =
            "Licensed Materials - Property of Example Corp\n" +
                    "5698-SRM\n" +
                    "(C)Copyright Example Corp. 2000, 2006 All Rights Reserved.\n" +
                    "US Government Users Restricted Rights - Use, duplication \n" +
                    "or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";


/**
 * table name string
 */
    private static final String TABLENAME = "t_stat_file";

/**
 * maximum allowed length for file name.
 */
    private static final int MAX_NAME_LENGTH = 2048;

/**
 * Query by schedule.
 */
    private QueryBySchedule queryBySchedule;

/**
 * String buffer.
 */
    private StringBuffer buffer;

/**
 * Flags if delete must be done by statistic id or filesystem id.
 */
    private boolean cByStatisitcID;

/**
 * Insert statement.
 */
    private static final String INSERT = ("insert into " + TABLENAME +
            " (filesystem_id, statistic_id, statistic_type, " +
            "logical_size, physical_size, " +
            "path, name, owner_id, group_id, " +
            "creation_time, access_time, modification_time, " +
            "attributes, score) " +
            "values (?,?,?,?,?,?,?,?,?,?,?,?,?,?)");


/**
 * Delete statement.
 */
    private static final String DELETE = ("delete from " + TABLENAME +
            " where filesystem_id = ? and statistic_id = ? and statistic_type = ?");

/**
 * Delete statement by statistic ID.
 */
    private static final String DELETE_BY_STATISTIC_ID = ("delete from " + TABLENAME +
            " where statistic_id = ? and statistic_type = ?");

/**
 * Delete statement by filesystem ID.
 */
    private static final String DELETE_BY_FILESYSTEM_ID = ("delete from " + TABLENAME +
            " where filesystem_id = ? and statistic_type = ?");

/**
 * Default part of the query that selects file candidates.
 */
    private static final String SELECT_BASIC = ("select usr.computer_id, " +       // 1
            "fs.scanning_comp_id, fs.filesystem_id, " +
            "fs.mount_point, fc.score, " +
            "fc.name, fc.path, fc.physical_size, " +
            "fc.logical_size, fc.access_time, " +
            "fc.modification_time, fc.creation_time, " +
            "fc.attributes, usr.user_id, usr.user_name, " +                           // 15 columns
            "grp.id, grp.group_name " +
            "from t_stat_file fc, " +
            "t_res_filesystem fs, " +
            "t_res_comp_user usr, " +
            "t_res_user_group grp " +
            "where fc.filesystem_id = fs.filesystem_id " +
            "and fc.owner_id = usr.user_id " +
            "and fc.group_id = grp.id " +
            "and fc.statistic_id = ? and fc.statistic_type = ?");

/**
 * "In" clause for list of filesystem IDs.
 */
    private static final String SELECT_IN_CLAUSE = " and fc.filesystem_id in ";

/**
 * Order by clause.
 */
    private static final String SELECT_ORDER_BY = " order by fs.computer_id, " +
            "fs.filesystem_id, fc.score DESC";

/**
 * Constructor.
 *
 * @param pDBconnection the open JDBC database connection
 */
    public TStatFileCandidates(Connection pDBconnection) {

        super(pDBconnection);

        if (TraceLogger.enableTrace) TraceLogger.entry(TStatFileCandidates.class.getName(), "TStatFileCandidates", "dbc");

        tableName = TABLENAME;

        if (TraceLogger.enableTrace) TraceLogger.exit(TStatFileCandidates.class.getName(), "TStatFileCandidates");
    }


/**
 * Prepare parameters for inserting into t_stat_file.<br/>
 * The following SQL commands are supported on this table:
 * <OL>
 * <LI><B>INSERT</B>.
 * <LI><B>DELETE</B>.
 * </OL>
 *
 * @throws GeneralException for parameter exceptions.
 */
    public void prepInsert()
            throws GeneralException {
        if (TraceLogger.enableTrace) TraceLogger.entry(TStatFileCandidates.class.getName(), "prepInsert", "");

        insertStmt = prepareStmt(INSERT);
        deleteStmt = prepareStmt(DELETE);

        if (TraceLogger.enableTrace) TraceLogger.exit(TStatFileCandidates.class.getName(), "prepInsert");
    }


/**
 * Cleanup after an INSERT.
 *
 * @exception GeneralSQLException for cleanup exceptions.
 */
    @Override
    public void closeInsert()
            throws GeneralSQLException {
        if (TraceLogger.enableTrace) TraceLogger.entry(TStatFileCandidates.class.getName(), "closeInsert", "");

        super.closeInsert();
        // prepInsert also prepared deleteStmt, so it is closed along with the insert statement.
        closeDelete();

        if (TraceLogger.enableTrace) TraceLogger.exit(TStatFileCandidates.class.getName(), "closeInsert");
    }


/**
 * Prepare parameters for deleting file candidates of a statistics or filesystem from t_stat_file.
 * This method expects ID of statistics or filesystem and statistics type to delete rows.
 *
 * @param pByStatisitcID Boolean flag if it is delete by statistic ID (TRUE) or filesystem id (FALSE).
 * @throws GeneralException for parameter exceptions.
 */
    public void prepDelete(boolean pByStatisitcID)
            throws GeneralException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(TStatFileCandidates.class.getName(), "prepDelete", "pByStatisitcID");

        // The choice is remembered so that the two-argument deleteStats binds the ID that matches
        // the statement prepared here.
        cByStatisitcID = pByStatisitcID;
        deleteStmt = prepareStmt(pByStatisitcID ? DELETE_BY_STATISTIC_ID : DELETE_BY_FILESYSTEM_ID);

        if (TraceLogger.enableTrace) TraceLogger.exit(TStatFileCandidates.class.getName(), "prepDelete");
    }


/**
 * Prepare to read from t_stat_file.<br/>
 * The only supported SQL commands on this table is the SELECT
 * command.
 *
 * @param pInClause filesystem IDs to restrict the select to, or null for all.
 * @throws GeneralException for parameter exceptions.
 */
    public void prepSelect(int[] pInClause)
            throws GeneralException {
        if (TraceLogger.enableTrace) TraceLogger.entry(TStatFileCandidates.class.getName(), "prepSelect", "");

        StringBuffer mSelect = new StringBuffer();

        // build SQL command
        if (pInClause != null) {

            mSelect.append(SELECT_BASIC);
            mSelect.append(SELECT_IN_CLAUSE);
            mSelect.append("(");

            // The IDs are written straight into the SQL text. A short index limits the list to
            // 32767 entries. An empty array produces "in ()", which is not valid SQL on most
            // databases.
            for (short i = 0; i < pInClause.length; i++) {

                mSelect.append(Integer.toString(pInClause[i]));
                if (i < pInClause.length - 1)
                    mSelect.append(", ");
            }

            mSelect.append(")");
            mSelect.append(SELECT_ORDER_BY);

        } else {
            mSelect.append(SELECT_BASIC);
            mSelect.append(SELECT_ORDER_BY);
        }

        // The order by computer, filesystem and descending score is what lets selectStats count
        // rows per filesystem and keep the highest-scoring ones.
        selectStmt = prepareStmt(new String(mSelect));

        if (TraceLogger.enableTrace) TraceLogger.exit(TStatFileCandidates.class.getName(), "prepSelect");
    }


/**
 * Insert a list of file candidates (file stats) into repository for a particular statistics.
 * ID of statistics and ID of filesystem must be supplied.
 *
 * @param pStatisticID ID of statistics to which these entries belong.
 * @param pFilesystemID ID of filesystem to which these entries belong.
 * @param pStatType Type of statistics.
 * @param pFileList Linked list of SFileCandidate structures representing file candidates.
 * @throws GeneralException if an unexpected condition is encountered.
 */
    public void insertStats(int pStatisticID, int pFilesystemID, byte pStatType, SFileCandidate pFileList)
            throws GeneralException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(TStatFileCandidates.class.getName(), "insertStats", "pStatisticID, pFilesystemID, pStatType, pFileList");

        SFileCandidate mFile;
        int mInsertCounter = 0;

        try {
            // delete any file list that may be already present
            deleteStats(pStatisticID, pFilesystemID, pStatType);

            stmtType = 1;

            for (mFile = pFileList;
                 mFile != null;
                 mFile = (SFileCandidate) mFile.sfNext) {

                String bName = (String) mFile.faName;
                // Names longer than the column limit are logged and skipped, so one oversized
                // entry does not abort the rest of the list.
                if (bName != null && bName.length() > MAX_NAME_LENGTH) {
                    Object[] bParms = {TABLENAME, "name", new Integer(MAX_NAME_LENGTH), bName};
                    MessageLog.logMessage("STS0310E", bParms);
                    continue;
                }

                stmtPhase = 0;
                colIndex = 1;
                setInt(insertStmt, mFile.sfFilesystemID);
                setInt(insertStmt, mFile.sfStatisticID);
                setByte(insertStmt, mFile.sfStatType);
                setLong(insertStmt, mFile.faLength);
                setLong(insertStmt, mFile.faBlocks);
                // The second argument together with setFileAttrs fills the columns from path
                // through attributes. Binding must follow the column order of INSERT, with score
                // last.
                setFileAttrs(mFile, true);
                setDouble(insertStmt, mFile.sfHSMScore);
                executeUpdate(insertStmt);
                // Commits after every sixth insert, when the counter reaches 6, so uncommitted
                // work stays small. The check after the loop commits any remainder.
                if (++mInsertCounter > 5) {
                    commit();
                    mInsertCounter = 0;
                }
            }
            if (mInsertCounter > 0) commit();
        } catch (SQLException e) {
            if (TraceLogger.enableTrace) TraceLogger.exception(TStatFileCandidates.class.getName(), "insert", e);
            sqlError(e);
        }
        if (TraceLogger.enableTrace) TraceLogger.exit(TStatFileCandidates.class.getName(), "insert");
    }


/**
 * Delete a list of file candidates (file stats) from repository for a particular statistics
 * ID of statistics and ID of filesystem must be supplied. Statistics type also must be specified.
 * A deadlock is retried up to three times.
 *
 * @param pStatisticID ID of statistics for which these entries belong, or -1.
 * @param pFileSystemID ID of filesystem for which these entries belong, or -1.
 * @param pStatType statistics type.
 * @throws GeneralException if an unexpected condition is encountered.
 */
    public void deleteStats(int pStatisticID, int pFileSystemID, byte pStatType)
            throws GeneralException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(TStatFileCandidates.class.getName(), "deleteStats", "pStatisticID, pFileSystemID, pStatType");

        int deadlockRetry = 3;

        // The loop runs at most four times: the first try plus three retries. Only a deadlock with
        // retries left pauses and loops again; any other error goes to sqlError.
        while (deadlockRetry >= 0) {
            try {
                stmtType = 3;
                stmtPhase = 0;
                colIndex = 1;
                // A negative ID is left unbound, so the statement prepared in prepDelete decides
                // which IDs are bound. The parameter order filesystem, statistic, type matches
                // DELETE; DELETE_BY_STATISTIC_ID and DELETE_BY_FILESYSTEM_ID each expect exactly
                // one of the two IDs.
                if (pFileSystemID >= 0) setInt(deleteStmt, pFileSystemID);
                if (pStatisticID >= 0) setInt(deleteStmt, pStatisticID);
                setByte(deleteStmt, pStatType);
                executeUpdate(deleteStmt);
                commit();
                break;
            } catch (SQLException e) {
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(TStatFileCandidates.class.getName(), "deleteStats", e);
                if (SQLUtil.isDeadlock(e) && deadlockRetry > 0) {
                    try {
                        // Waits two seconds before retrying, so a deadlocked delete is tried again
                        // after the competing transaction has had time to finish.
                        Thread.sleep(2000);
                    } catch (InterruptedException ie) {
                        sqlError(e);
                    }
                } else {
                    sqlError(e);
                }
            }
            // Reached after a deadlock pause, and also after sqlError if that call returns; the
            // break after a successful commit skips it.
            deadlockRetry--;
        }
        if (TraceLogger.enableTrace) TraceLogger.exit(TStatFileCandidates.class.getName(), "deleteStats");
    }


/**
 * Helper method for delete. Deletes by statistic ID or by filesystem ID, as chosen in prepDelete.
 *
 * @param pIdentifier ID of statistics or of filesystem for which these entries belong.
 * @param pStatType statistics type.
 * @throws GeneralException if an unexpected condition is encountered.
 */
    public void deleteStats(int pIdentifier, byte pStatType)
            throws GeneralException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(TStatFileCandidates.class.getName(), "deleteStats", "pIdentifier, pStatType");

        // The unused ID is passed as -1, so deleteStats binds only the ID that matches the
        // statement chosen in prepDelete. prepDelete must be called first, or cByStatisitcID is
        // still false and the filesystem variant is used.
        if (cByStatisitcID) deleteStats(pIdentifier, -1, pStatType);
        else deleteStats(-1, pIdentifier, pStatType);

        if (TraceLogger.enableTrace) TraceLogger.exit(TStatFileCandidates.class.getName(), "deleteStats");
    }


/**
 * Retrieve file or files for report.
 *
 * @param pGuiReportReq GuiReportReq object containing report parameters.
 * @return array of RespFileCandidates objects, or null if no rows were selected.
 * @throws GeneralException if an unexpected condition is encountered.
 */
    public Serializable selectStats(GuiReportReq pGuiReportReq)
            throws GeneralException {
        if (TraceLogger.enableTrace) TraceLogger.entry(TStatFileCandidates.class.getName(), "selectStats", "pGuiReportReq");

        RespFileCandidates mHead = new RespFileCandidates(), mCurrent = new RespFileCandidates(), mLast = mHead;
        ReportFilter mReportFilter = null;
        boolean mRowSelected = true;
        int mTotalRows = 0, mCurrentRows = 0, mFileSystemID = -1;
        AgentManager mAgentManager = Server.getAgentManager();
        int mLength = 0;
        // check rows to return -- if it is <= 0, return all
        if (pGuiReportReq.rowsToReturn < 1) {
            pGuiReportReq.rowsToReturn = Integer.MAX_VALUE;
        }
        // if column filters used, create object to interpret them
        if (pGuiReportReq.columnFilters != null) {
            mReportFilter = new ReportFilter(pGuiReportReq, mCurrent);
        }

        try {
            // retrieve data ...
            stmtType = 0;
            stmtPhase = 0;
            colIndex = 1;

            setInt(selectStmt, pGuiReportReq.profile);
            // Only rows with statistic type 6 are read, for the profile given in the request.
            setByte(selectStmt, (byte) 6);

            stmtPhase = 3;
            resultSet = selectStmt.executeQuery();
            stmtPhase = 1;
            while (nextResult()) {
                // if we don't have a current object, create one
                if (mCurrent == null) {
                    mCurrent = new RespFileCandidates();
                }
                colIndex = 1;

                mCurrent.computerID = getInt(resultSet);
                mCurrent.scan_comp_id = getInt(resultSet);
                mCurrent.filesystemID = getInt(resultSet);
                mCurrent.filesystem = getString(resultSet);
                mCurrent.score = (float) getDouble(resultSet);
                mCurrent.name = getString(resultSet);
                mCurrent.path = getString(resultSet);
                // The physical_size column holds a block count; multiplying by 512 turns it into
                // bytes, so 10 blocks are reported as 5120 bytes.
                mCurrent.size = getLong(resultSet) * 512;
                mCurrent.logicalSize = getLong(resultSet);
                mCurrent.accessTime = getTimestamp(resultSet);
                mCurrent.modifyTime = getTimestamp(resultSet);
                mCurrent.createTime = getTimestamp(resultSet);
                mCurrent.attributes = getInt(resultSet);
                mCurrent.ownerID = getInt(resultSet);
                mCurrent.owner = getString(resultSet);
                mCurrent.groupID = getInt(resultSet);
                mCurrent.setOSgroup(getString(resultSet));

                // make the path relative to the filesystem mount point
                mLength = mCurrent.filesystem.length();
                if (mCurrent.path.length() <= mLength)
                    mCurrent.path = " ";
                else if (mCurrent.path.charAt(mLength) == '/')
                    mCurrent.path = mCurrent.path.substring(mLength + 1);
                else
                    mCurrent.path = mCurrent.path.substring(mLength);

                // filter row if necessary
                if (mReportFilter != null) {
                    // The filter looks at a clone that has computer names added, so the names are
                    // never placed on the object returned to the caller.
                    RespFileCandidates bClone = (RespFileCandidates) mCurrent.clone();
                    getComputerNames(bClone, pGuiReportReq.reportSubtype);
                    mRowSelected = mReportFilter.isSelected(bClone);
                }
                if (mRowSelected) {

                    // The rows arrive sorted by filesystem, so the count starts over each time the
                    // filesystem ID changes.
                    if (mCurrent.filesystemID != mFileSystemID) {
                        mFileSystemID = mCurrent.filesystemID;
                        mCurrentRows = 0;
                    }

                    // Rows beyond the limit are still read from the result set but skipped, which
                    // also keeps the filesystem change check up to date.
                    if (mCurrentRows >= pGuiReportReq.rowsToReturn) continue;

                    mCurrent.bSupportsAB = false;
                    // bSupportsAB is set only when the scanning agent is at or above version
                    // 1.4.0, and then either the scanning computer is the owning computer or the
                    // owning computer's OS type is not 8.
                    if (mAgentManager.agentVersionAtOrAbove(SoftwareVersion.VERSION_1_4_0, mCurrent.scan_comp_id)) {
                        if (mCurrent.computerID == mCurrent.scan_comp_id)
                            mCurrent.bSupportsAB = true;
                        else if (mAgentManager.getOsType(mCurrent.computerID) != 8)
                            mCurrent.bSupportsAB = true;
                    }

                    // A negative computer ID is replaced by the scanning computer ID, after the
                    // bSupportsAB check that compared the two.
                    if (mCurrent.computerID < 0)
                        mCurrent.computerID = mCurrent.scan_comp_id;

                    // if row passes the filter, move it to the list
                    mLast.next = mCurrent;
                    mLast = mCurrent;
                    mCurrent = null;
                    mCurrentRows++;
                    mTotalRows++;
                }
            }
            closeResultSet();
        } catch (SQLException e) {
            if (TraceLogger.enableTrace) TraceLogger.exception(TStatFileCandidates.class.getName(), "selectStats", e);
            sqlError(e);
        }
        if (TraceLogger.enableTrace) TraceLogger.exit(TStatFileCandidates.class.getName(), "selectStats");

        // mHead is a dummy node, so the list starts at mHead.next. When no rows are selected, null
        // is returned instead of an empty array.
        return mTotalRows > 0 ? packItUp((RespFileCandidates) mHead.next, mTotalRows) : null;
    }

/**
 * Repack list into an array
 *
 * @param pHead Head object of the list
 * @param pTotalRows total number of entries in the list
 * @return array of RespFileCandidates objects
 */
    private RespFileCandidates[] packItUp(RespFileCandidates pHead, int pTotalRows) {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(TStatFileCandidates.class.getName(), "packItUp", "head, totalRows");

        RespFileCandidates[] mResult = new RespFileCandidates[pTotalRows];
        RespFileCandidates mNext;

        // pTotalRows is reused as the write index. The array was sized from it, and the list holds
        // exactly that many nodes.
        pTotalRows = 0;
        for (; pHead != null; pHead = mNext) {
            mNext = (RespFileCandidates) pHead.next;
            // Each node's link is cleared so the array elements do not chain to one another.
            pHead.next = null;
            mResult[pTotalRows++] = pHead;
        }
        if (TraceLogger.enableTrace) TraceLogger.exit(TStatFileCandidates.class.getName(), "packItUp");
        return mResult;
    }

/**
 * Get names of computers for report row.<br>
 * The report row has only ID of a machine. This method retrieves relevant computer
 * name and saves it in each row object of the list.
 *
 * @param pClone Response object to look for computer names.
 * @param pSubtype Report subtype.
 */
    private void getComputerNames(RespFileCandidates pClone, int pSubtype) {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(TStatFileCandidates.class.getName(), "getComputerNames", "pClone, pSubtype");

        AgentManager pAgentManager = Server.getAgentManager();

        // Only a single clone is passed in here. Its next link is expected to be null, since
        // mCurrent is never linked when the clone is made.
        while (pClone != null) {
            switch (pSubtype) {
                // Subtype 10 names the scanning agent. Every other subtype gets "unknown".
                case 10:
                    pClone.computerName = pAgentManager.getAgentName(pClone.scan_comp_id);
                    break;
                default:
                    pClone.computerName = "unknown";
                    break;
            }
            pClone = (RespFileCandidates) pClone.next;
        }
        if (TraceLogger.enableTrace) TraceLogger.exit(TStatFileCandidates.class.getName(), "getComputerNames");
    }
}
