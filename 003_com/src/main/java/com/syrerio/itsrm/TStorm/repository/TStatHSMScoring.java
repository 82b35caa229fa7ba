/*
 * Keeps the latest HSM scoring statistic per filesystem and statistic in t_stat_hsm_scoring, and
 * reads it back joined with t_res_filesystem for reports. Writers call prepInsert, then
 * insertStats for each statistic, then closeInsert; insertStats clears older rows through
 * clearHistory, inserts the new row, and hands the new dist_id to the age/size distribution store
 * and the file candidates store. Deleting uses prepDelete, deleteStats and closeDelete, and
 * reporting uses prepSelect, selectStats and closeSelect. Each prep method reassigns the shared
 * inherited statement fields, and selectStmt holds a different query in each mode, so a method
 * works only after its matching prep call. Every row written by one instance carries the same
 * timestamp, read once in the constructor.
 */
package com.syrerio.itsrm.TStorm.repository;

import com.syrerio.itsrm.TStorm.common.SHSMScoring;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.RespHSMScoring;
import com.syrerio.itsrm.TStorm.server.svp.ReportFilter;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.GeneralSQLException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.server.AgentManager;
import com.syrerio.itsrm.server.Server;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.LinkedList;

/** Stores statistics info for the HSM 
 *  scoring policy. The latest is kept only.
 * */
public class TStatHSMScoring extends RepositoryAccess {
	public static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft\n"
		+ "5698-SRM\n"
		+ "(C)Copyright Examplesoft 2000, 2006 All Rights Reserved.\n"
		+ "US Government Users Restricted Rights - Use, duplication \n"
		+ "or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

	private static final String TABLENAME = "t_stat_hsm_scoring";

	/**
	 * Passed to clearHistory as the number of older rows to keep; with 0 every earlier row for the
	 * same filesystem and statistic is deleted, so only the newly inserted row remains for that
	 * pair.
	 */
	public final short STATISTICS_TO_KEEP = 0;

	/**
	 * The 14 placeholders are bound positionally by insertStats, so the setter order there must
	 * follow this column list exactly.
	 */
	private static final String INSERT =
		"insert into "
			+ TABLENAME
			+ " ("
			+ "dist_id, "
			+ "filesystem_id, "
			+ "statistic_id, "
			+ "time_stamp, "
			+ "candidates_counter, "
			+ "score, "
			+ "space_savings, "
			+ "age, "
			+ "migrated_files, "
			+ "migrated_data, "
			+ "premigrated_files, "
			+ "premigrated_data, "
			+ "hsm_version, "
			+ "hsm_state"
			+ ") values (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

	/**
	 * Removes one main row by its dist_id; deleteStatsByDistID deletes the matching distribution
	 * rows before running this.
	 */
	private static final String DELETE = "delete from " + TABLENAME + " where dist_id = ?";

	/**
	 * Joins each HSM row to its filesystem for computer id, mount point, file count, capacity and
	 * used space; the single parameter is the statistic id, bound from the request's profile, and
	 * the column order must match the getter order in selectStats.
	 */
	private static final String SELECT_BASIC =
		"select "
			+ "hsm.dist_id, "
			+ "fs.computer_id, "
			+ "fs.filesystem_id, "
			+ "fs.mount_point, "
			+ "hsm.time_stamp, "
			+ "fs.file_count, "
			+ "hsm.candidates_counter, "
			+ "hsm.score, "
			+ "fs.capacity, "
			+ "fs.used_space, "
			+ "hsm.space_savings, "
			+ "hsm.age, "
			+ "hsm.migrated_files, "
			+ "hsm.migrated_data, "
			+ "hsm.premigrated_files, "
			+ "hsm.premigrated_data, "
			+ "hsm.hsm_version, "
			+ "hsm.hsm_state "
			+ "from "
			+ "t_stat_hsm_scoring hsm, t_res_filesystem fs "
			+ "where "
			+ "hsm.filesystem_id = fs.filesystem_id and "
			+ "hsm.statistic_id = ?";
			
	/**
	 * Followed by a parenthesised list of literal filesystem ids built in prepSelect.
	 */
	private static final String SELECT_IN_CLAUSE = " and hsm.filesystem_id in ";

	/**
	 * Groups rows by computer and then filesystem, newest first within each filesystem.
	 */
	private static final String SELECT_ORDER_BY =
		" order by fs.computer_id ASC, fs.filesystem_id ASC, hsm.time_stamp DESC";

	/**
	 * Oldest first, so clearHistory can delete from the front of the list and keep the newest
	 * rows.
	 */
	private static final String SELECT_CLEAR_HISTORY =
		"select dist_id from " + TABLENAME + " where filesystem_id = ? and statistic_id = ? order by time_stamp ASC";

	/**
	 * Used by deleteStats when prepDelete is called with false; the identifier deleteStats binds
	 * is then a filesystem id.
	 */
	private static final String SELECT_BY_FILESYSTEM_ID =
		"select dist_id from " + TABLENAME + " where filesystem_id = ?";

	/**
	 * Used by deleteStats when prepDelete is called with true; the identifier is then a statistic
	 * id.
	 */
	private static final String SELECT_BY_STATISTIC_ID =
		"select dist_id from " + TABLENAME + " where statistic_id = ?";

	/**
	 * Read once from the database clock in the constructor and written on every insert by this
	 * instance; it stays 0 if that read fails.
	 */
	private long cTimeStamp = 0;

	/**
	 * Child store for the age/size distribution rows, keyed by the dist_id of the main row and
	 * sharing this connection.
	 */
	private TStatAgeSizeDist cTStatAgeSizeDist;
	/**
	 * Child store for file candidates, keyed by statistic id and filesystem id rather than by
	 * dist_id.
	 */
	private TStatFileCandidates cTStatFileCandidates;

	public TStatHSMScoring(Connection pDBconnection) {
		super(pDBconnection);

		if (TraceLogger.enableTrace)
			TraceLogger.entry(TStatHSMScoring.class.getName(), "TStatHSMScoring", "dbc");

		tableName = TABLENAME;

		// instantiate inner objects
		cTStatAgeSizeDist = new TStatAgeSizeDist(pDBconnection);
		cTStatFileCandidates = new TStatFileCandidates(pDBconnection);

		// get current timestamp
		try {
			// If this query fails the exception is only printed and traced, so the object is still
			// built, with timestamp 0.
			cTimeStamp = SQLUtil.getTimestamp(dbc).getTime();
		} catch (SQLException e) {
			e.printStackTrace();
			if (TraceLogger.enableTrace)
				TraceLogger.exception(TStatHSMScoring.class.getName(), "TStatHSMScoring", e);
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(TStatHSMScoring.class.getName(), "TStatHSMScoring");
	} // end constructor

	/**
	 * selectStmt here is the history query that clearHistory needs, and deleteStmt plus the
	 * distribution store's delete are needed because clearing history removes old rows before the
	 * insert.
	 */
	public void prepInsert() throws GeneralException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TStatHSMScoring.class.getName(), "prepInsert", "");

		insertStmt = prepareStmt(INSERT);
		selectStmt = prepareStmt(SELECT_CLEAR_HISTORY);
		deleteStmt = prepareStmt(DELETE);
			
		cTStatAgeSizeDist.prepInsert();
		cTStatAgeSizeDist.prepDelete();
		cTStatFileCandidates.prepInsert();
		
		if (TraceLogger.enableTrace)
			TraceLogger.exit(TStatHSMScoring.class.getName(), "prepInsert");
	} // end prepInsert

	@Override
	public void closeInsert() throws GeneralSQLException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TStatHSMScoring.class.getName(), "closeInsert", "");

		// Closes every statement prepInsert opened, including the history select and the delete,
		// and then the child statements.
		super.closeInsert();
		super.closeSelect();
		super.closeDelete();
		
		cTStatAgeSizeDist.closeInsert();
		cTStatAgeSizeDist.closeDelete();
		cTStatFileCandidates.closeInsert();

		if (TraceLogger.enableTrace)
			TraceLogger.exit(TStatHSMScoring.class.getName(), "closeInsert");
	} //end closeInsert

	/**
	 * The flag decides whether deleteStats treats its argument as a statistic id or a filesystem
	 * id, and the same flag goes to the file candidates store so both stores read the identifier
	 * the same way.
	 */
	public void prepDelete(boolean pByStatisitcID) throws GeneralException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TStatHSMScoring.class.getName(), "prepDelete", "");

		deleteStmt = prepareStmt(DELETE);
		selectStmt = prepareStmt(pByStatisitcID ? SELECT_BY_STATISTIC_ID : SELECT_BY_FILESYSTEM_ID);

		cTStatAgeSizeDist.prepDelete();
		cTStatFileCandidates.prepDelete(pByStatisitcID);

		if (TraceLogger.enableTrace)
			TraceLogger.exit(TStatHSMScoring.class.getName(), "prepDelete");
	} // end prepDelete

	@Override
	public void closeDelete() throws GeneralSQLException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TStatHSMScoring.class.getName(), "closeDelete", "");

		super.closeDelete();
		super.closeSelect();
		
		cTStatAgeSizeDist.closeDelete();
		cTStatFileCandidates.closeDelete();

		if (TraceLogger.enableTrace)
			TraceLogger.exit(TStatHSMScoring.class.getName(), "closeDelete");
	} // end closeDelete

	/**
	 * Builds the query text at run time: a null array means no filesystem filter, while {3, 7}
	 * appends " and hsm.filesystem_id in (3, 7)" before the ordering clause.
	 */
	public void prepSelect(int[] pInClause) throws GeneralException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TStatHSMScoring.class.getName(), "prepSelect", "");

		StringBuffer mSelect = new StringBuffer();
		if (pInClause != null) {
			mSelect.append(SELECT_BASIC);
			mSelect.append(SELECT_IN_CLAUSE);
			mSelect.append("(");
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
		selectStmt = prepareStmt(mSelect.toString());

		cTStatAgeSizeDist.prepSelect();

		if (TraceLogger.enableTrace)
			TraceLogger.exit(TStatHSMScoring.class.getName(), "prepSelect");
	} // end prepSelect

	@Override
	public void closeSelect() throws GeneralSQLException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TStatHSMScoring.class.getName(), "closeSelect", "");

		super.closeSelect();
		
		cTStatAgeSizeDist.closeSelect();

		if (TraceLogger.enableTrace)
			TraceLogger.exit(TStatHSMScoring.class.getName(), "closeSelect");
	} // end closeSelect

	/**
	 * Requires prepInsert. The new dist_id comes from getIdentifier before anything is written;
	 * history is cleared, the main row is inserted and committed, and only then are the child rows
	 * written, so a failing child write leaves the main row already committed.
	 */
	public void insertStats(SHSMScoring pStatistic) throws GeneralException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TStatHSMScoring.class.getName(), "insertStats", "pStatistic");

		int mIdentifier = RepositoryAccess.getIdentifier(9, 1, dbc);
		try {
			clearHistory(pStatistic.getFileSystemID(), pStatistic.getStatisticID(), STATISTICS_TO_KEEP);
			// colIndex restarts at 1 because the setters bind one parameter after another without
			// explicit indexes.
			stmtType = 1;
			stmtPhase = 0;
			colIndex = 1;
			setInt(insertStmt, mIdentifier);
			setInt(insertStmt, pStatistic.getFileSystemID());
			setInt(insertStmt, pStatistic.getStatisticID());
			setTimestamp(insertStmt, cTimeStamp);
			setInt(insertStmt, pStatistic.getCandidatesCounter());
			setDouble(insertStmt, pStatistic.getScore());
			setLong(insertStmt, pStatistic.getSpaceSavings());
			setLong(insertStmt, pStatistic.getAge());
			setInt(insertStmt, pStatistic.getMigratedFiles());
			setLong(insertStmt, pStatistic.getMigratedData());
			setInt(insertStmt, pStatistic.getPreigratedFiles());
			setLong(insertStmt, pStatistic.getPremigratedData());
			setString(insertStmt, pStatistic.getHSMVersion());
			// The HSM state is stored as a short column.
			setShort(insertStmt, (short) pStatistic.getHSMState());
			stmtPhase = 3;
			executeUpdate(insertStmt);
			commit();

			// The distribution rows are tied to this insert through the same new dist_id.
			cTStatAgeSizeDist.insertStats(mIdentifier, pStatistic);
			
			// A null candidates list removes any stored candidates for this statistic and
			// filesystem, so candidates from an earlier insert do not remain beside the new row.
			if (pStatistic.getFileCandidates() != null)
				cTStatFileCandidates.insertStats(pStatistic.getStatisticID(), pStatistic.getFileSystemID(), (byte) 6, pStatistic.getFileCandidates());
			else
				cTStatFileCandidates.deleteStats(pStatistic.getStatisticID(), pStatistic.getFileSystemID(), (byte) 6);
		} catch (SQLException e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(TStatHSMScoring.class.getName(), "insertStats", e);
			sqlError(e);
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(TStatHSMScoring.class.getName(), "insertStats");
	} // end insertStats

	/**
	 * Requires a prepared deleteStmt, from either prepInsert or prepDelete. Child distribution
	 * rows are deleted first, then the main row, then the work is committed.
	 */
	public void deleteStatsByDistID(int pDistID) throws GeneralException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TStatHSMScoring.class.getName(), "deleteStatsByDistID", "pDistID");

		try {
			cTStatAgeSizeDist.deleteStats(pDistID);
			stmtType = 3;
			stmtPhase = 0;
			colIndex = 1;
			setInt(deleteStmt, pDistID);
			stmtPhase = 3;
			executeUpdate(deleteStmt);
			commit();
		} catch (SQLException e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(TStatHSMScoring.class.getName(), "deleteStatsByDistID", e);
			sqlError(e);
		}
		if (TraceLogger.enableTrace)
			TraceLogger.exit(TStatHSMScoring.class.getName(), "deleteStatsByDistID");
	} // end deleteStatsByDistID

	/**
	 * Requires prepDelete. All matching dist_ids are collected and the result set is closed before
	 * any delete runs, because deleteStatsByDistID resets the shared stmtType, stmtPhase and
	 * colIndex fields.
	 */
	public void deleteStats(int pIdentifier) throws GeneralException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TStatHSMScoring.class.getName(), "deleteStats", "pIdentifier");
		
		LinkedList mDistIDs = new LinkedList();
		try {
			stmtType = 0;
			stmtPhase = 0;
			colIndex = 1;
			setInt(selectStmt, pIdentifier);
			stmtPhase = 3;
			resultSet = selectStmt.executeQuery();
			stmtPhase = 1;
			while (nextResult()) {
				colIndex = 1;
				mDistIDs.add(new Integer(getInt(resultSet)));
			}
			closeResultSet();
			
			Iterator mListIterator = mDistIDs.iterator();
			while (mListIterator.hasNext())
				deleteStatsByDistID(((Integer) mListIterator.next()).intValue());

		} catch (SQLException e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(TStatHSMScoring.class.getName(), "selectStats", e);
			sqlError(e);
		}
		
		// The same identifier goes to the file candidates store, which reads it according to the
		// flag given to its own prepDelete.
		cTStatFileCandidates.deleteStats(pIdentifier, (byte) 6);
		
		if (TraceLogger.enableTrace)
			TraceLogger.exit(TStatHSMScoring.class.getName(), "deleteStats");
	} // end deleteStats

	/**
	 * Requires prepSelect. Kept rows are chained behind the dummy node mHead and then copied into
	 * an array; if no row is kept the result is null.
	 */
	public Serializable selectStats(GuiReportReq pGuiReportReq) throws GeneralException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TStatHSMScoring.class.getName(), "selectStats", "pGuiReportReq");

		RespHSMScoring mHead = new RespHSMScoring();
		RespHSMScoring mCurrent = new RespHSMScoring();
		RespHSMScoring mLast = mHead;
		ReportFilter mReportFilter = null;

		boolean mRowSelected = true;
		int mTotalRows = 0;
		int mDistributionID = 0;

		// Without column filters mRowSelected stays true, so every row is kept.
		if (pGuiReportReq.columnFilters != null)
			mReportFilter = new ReportFilter(pGuiReportReq, mCurrent);

		try {
			stmtType = 0;
			stmtPhase = 0;
			colIndex = 1;
			setInt(selectStmt, pGuiReportReq.profile);
			stmtPhase = 3;
			resultSet = selectStmt.executeQuery();
			stmtPhase = 1;
			while (nextResult()) {
				// mCurrent is set to null only after a row is kept, so a rejected row's object is
				// reused and overwritten by the next row.
				if (mCurrent == null)
					mCurrent = new RespHSMScoring();
				colIndex = 1;
				// The first column, dist_id, is not stored in the response and is used only to
				// load the distribution below.
				mDistributionID = getInt(resultSet);
				mCurrent.setComputerID(getInt(resultSet));
				mCurrent.setFileSystemID(getInt(resultSet));
				mCurrent.setFileSystemName(getString(resultSet));
				mCurrent.setScanTimeStamp(getTimestamp(resultSet));
				mCurrent.setFileCount(getInt(resultSet));
				mCurrent.setCandidatesCounter(getInt(resultSet));
				mCurrent.setScore(getDouble(resultSet));
				mCurrent.setCapacity(getLong(resultSet));
				mCurrent.setUsedSpace(getLong(resultSet));
				mCurrent.setSpaceSavings(getLong(resultSet));
				mCurrent.setAge(getLong(resultSet));
				mCurrent.setMigratedFiles(getInt(resultSet));
				mCurrent.setMigratedData(getLong(resultSet));
				mCurrent.setPremigratedFiles(getInt(resultSet));
				mCurrent.setPremigratedData(getLong(resultSet));
				mCurrent.setHSMVersion(getString(resultSet));
				mCurrent.setHSMState((byte) getShort(resultSet));

				if (mReportFilter != null) {
					// The filter checks a clone that has computer names filled in, so the objects
					// returned to the caller do not carry the computer name.
					RespHSMScoring bClone = (RespHSMScoring) mCurrent.clone();
					getComputerNames(bClone, pGuiReportReq.reportSubtype);
					mRowSelected = mReportFilter.isSelected(bClone);
				}
				if (mRowSelected) {
					// Distributions are loaded only for kept rows.
					cTStatAgeSizeDist.selectStats(mDistributionID, mCurrent);
					mLast.setNext(mCurrent);
					mLast = mCurrent;
					mCurrent = null;
					mTotalRows++;
				}
			}
			closeResultSet();
		} catch (SQLException e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(TStatHSMScoring.class.getName(), "selectStats", e);
			sqlError(e);
		}
		if (TraceLogger.enableTrace)
			TraceLogger.exit(TStatHSMScoring.class.getName(), "selectStats");
		// For example, three kept rows give an array of three entries in query order.
		return (mTotalRows > 0 ? packItUp(mHead.getNext(), mTotalRows) : null);
	} // end selectStats

	/**
	 * Requires the history query prepared by prepInsert. It deletes the oldest (count - keep)
	 * rows: with 4 rows and keep 0 all 4 go, and with keep 1 the first 3 in ascending time order
	 * go and the newest survives.
	 */
	private void clearHistory(int pFileSystemID, int pStatisticID, short pStatisticsToKeep) throws GeneralException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TStatHSMScoring.class.getName(), "clearHistory", "");

		LinkedList mDistIDs = new LinkedList();
		try {
			stmtType = 0;
			stmtPhase = 0;
			colIndex = 1;
			setInt(selectStmt, pFileSystemID);
			setInt(selectStmt, pStatisticID);
			stmtPhase = 3;
			resultSet = selectStmt.executeQuery();
			stmtPhase = 1;
			while (nextResult()) { //order by time_stamp asc
				colIndex = 1;
				mDistIDs.add(new Integer(getInt(resultSet)));
			}
			closeResultSet();
			
			if (mDistIDs.size() > pStatisticsToKeep)
				for (short i = 0; i < mDistIDs.size() - pStatisticsToKeep; i++)
					deleteStatsByDistID(((Integer) mDistIDs.get(i)).intValue());

		} catch (SQLException e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(TStatHSMScoring.class.getName(), "selectStats", e);
			sqlError(e);
		}
		if (TraceLogger.enableTrace)
			TraceLogger.exit(TStatHSMScoring.class.getName(), "clearHistory");
	} // end clearHistory

	/**
	 * pTotalRows is reused as the write index, so the list length must equal the count passed in.
	 * Each node is unlinked as it is copied, leaving the array entries with no next link.
	 */
	private RespHSMScoring[] packItUp(RespHSMScoring pHead, int pTotalRows) {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TStatHSMScoring.class.getName(), "packItUp", "pHead, pTotalRows");

		RespHSMScoring current;
		RespHSMScoring[] mResult = new RespHSMScoring[pTotalRows];
		pTotalRows = 0;

		while (pHead != null) {
			current = pHead.getNext();
			pHead.setNext(null);
			mResult[pTotalRows] = pHead;
			pTotalRows++;
			pHead = current;
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(TStatHSMScoring.class.getName(), "packItUp");

		return mResult;
	} // end packItUp
	
	/**
	 * Report subtype 10 looks up each agent name by computer id through the server's AgentManager;
	 * any other subtype sets the name to "unknown". The loop follows next links, so it also names
	 * any nodes chained after the given one.
	 */
	private void getComputerNames(RespHSMScoring pClone, int pSubtype) {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TStatHSMScoring.class.getName(), "getComputerNames", "pClone, pSubtype");
				
		String mComputerName = null;
		AgentManager pAgentManager = Server.getAgentManager();
		
		while (pClone != null) {
			switch (pSubtype) {
				case 10 :
					mComputerName = pAgentManager.getAgentName(pClone.getComputerID());
					pClone.setComputerName(mComputerName);
					break;
				default :
					pClone.setComputerName("unknown");
					break;		
			} //end switch		
			pClone = pClone.getNext();			
		}
		
		if (TraceLogger.enableTrace)
			TraceLogger.exit(TStatHSMScoring.class.getName(), "getComputerNames");
	}
	
} // end class TStatHSMScoring
