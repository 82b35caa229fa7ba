/*
 * Maintains t_res_stat_dir rows, which link a directory ID to a resource directory ID and a group
 * ID, and reads them back. Each write first runs a prep method that stores one statement in the
 * shared insertStmt or deleteStmt. The insert or delete calls that follow re-bind and run that
 * statement, so the matching prep must come first. No method here commits. Reads come in three
 * shapes: filling the specs of a linked SMonDir list, a cursor pair of prepSelectGroupIDs followed
 * by repeated selectGroupIDs, and a list of distinct creator.name group names.
 */
package com.syrerio.itsrm.TStorm.repository;

import com.syrerio.itsrm.TStorm.common.MonDirSpec;
import com.syrerio.itsrm.TStorm.common.SMonDir;
import com.syrerio.itsrm.TStorm.server.guireq.GuiListReq;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.NameListQueryable;
import com.syrerio.itsrm.repository.RepositoryAccessor;
import com.syrerio.itsrm.repository.SQLUtil;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.LinkedList;

/**
 * 
 * This class has SQL statements for managing the t_res_stat_dir table.
 * 
 * 
 */
public class TResStatDir extends RepositoryAccessor implements
		NameListQueryable {

	// Insert statement
	private static final String INSERT = "insert into t_res_stat_dir "
			+ "(directory_id, res_directory_id, dir_group_id) "
			+ "values (?, ?, ?)";

	// Delete statements
	private static final String DELETE_BY_DIRECTORY = "delete from t_res_stat_dir where directory_id = ?";

	/**
	 * Prepared into the same deleteStmt as the other deletes, replacing whichever delete was
	 * prepared before.
	 */
	private static final String DELETE_BY_DIR_AND_GROUP = "delete from t_res_stat_dir where directory_id = ? "
			+ "and dir_group_id = ?";

	/**
	 * Removes the rows of every directory on one file system through the t_stat_directory
	 * subquery; it has a single parameter, so deleteByID can run it.
	 */
	private static final String DELETE_BY_FILESYSTEM = "delete from t_res_stat_dir where directory_id in "
			+ "(select directory_id from t_stat_directory where filesystem_id = ?)";

	/**
	 * The group ID is bound first, then the file system ID, matching the order used in
	 * deleteByGroupFS.
	 */
	private static final String DELETE_BY_GROUP_FS = "delete from t_res_stat_dir where dir_group_id = ? and "
			+ "directory_id in ( select directory_id from t_stat_directory where filesystem_id = ?)";

	// Select statement(s)
	private static final String SELECT_BY_DIRECTORY = "select res_directory_id, dir_group_id from "
			+ "t_res_stat_dir where directory_id = ?";

	/**
	 * prepSelectGroupIDs appends a join to a caller-named table and this ordering; sorting by
	 * directory ID makes rows for one directory arrive together.
	 */
	private static final String SELECT_ALL_GROUPS = "select a.directory_id, a.dir_group_id from "
			+ "t_res_stat_dir a";

	private static final String SELECT_ALL_GROUPS_ORDER = " order by a.directory_id";

	/**
	 * selectGroups places the directory ID between this part and the next, returning group creator
	 * and name ordered by creator, then name.
	 */
	private static final String SELECT_DIR_GROUPS_1 = "select g.creator, g.name from t_res_stat_dir s, "
			+ "t_group g where s.directory_id = ";

	private static final String SELECT_DIR_GROUPS_2 = " and s.dir_group_id = g.group_id order by g.creator, g.name";

	public TResStatDir(Connection dbc) {
		super(dbc);

		if (TraceLogger.enableTrace)
			TraceLogger.entry(TResStatDir.class.getName(), "TResStatDir", "dbc");

		tableName = "t_res_stat_dir";

		if (TraceLogger.enableTrace)
			TraceLogger.exit(TResStatDir.class.getName(), "TResStatDir");
	}

	// Prepare insert statement - must be called before insert
	public void prepInsert() throws GeneralException {
		// The statement stays in insertStmt and is reused by every insert call until it is
		// replaced.
		insertStmt = prepareStmt(INSERT);
	}

	/**
	 * Inserts a single group record on behalf of a file system, directory, or
	 * user. In the case where the group record already exists, note the
	 * exception.
	 * 
	 * @param directoryID
	 *            The STORM directory ID
	 * @param resDirectoryID
	 *            The TRM resource directory ID
	 * @param dirGroupID
	 *            The STORM group ID
	 * @throws GeneralException
	 *             If anything goes wrong.
	 */
	public void insert(int directoryID, int resDirectoryID, int dirGroupID)
			throws GeneralException {

		if (TraceLogger.enableTrace)
			TraceLogger.entry(TResStatDir.class.getName(), "insert",
					"directoryID, resDirectoryID, dirGroupID");

		// colIndex is reset to 1 on each call, so the three binds fill directory, resource
		// directory and group in that order.
		stmtPhase = 0;
		colIndex = 1;
		try {
			setInt(insertStmt, directoryID);
			setInt(insertStmt, resDirectoryID);
			setInt(insertStmt, dirGroupID);
			executeUpdate(insertStmt);
		} catch (SQLException e) {

			if (TraceLogger.enableTrace)
				TraceLogger.exception(TResStatDir.class.getName(), "insert", e);
			// A duplicate key means the row already exists, and it is skipped without raising; any
			// other SQL error is reported as an insert failure.
			if (SQLUtil.isDuplicateKeyViolation(e))
				;
			else {
				stmtType = 1;
				sqlError(e);
			}
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(TResStatDir.class.getName(), "insert");
	}

	// Prepare delete statement - must be called before other deletes
	public void prepDeleteByDirectory() throws GeneralException {
		// deleteByID binds one integer, so it can finish either this statement or the file-system
		// one.
		deleteStmt = prepareStmt(DELETE_BY_DIRECTORY);
	}

	// Prepare delete statement to delete by directory ID and groupID
	public void prepDeleteByDirAndGroup() throws GeneralException {
		deleteStmt = prepareStmt(DELETE_BY_DIR_AND_GROUP);
	}

	// Prepare delete statement
	public void prepDeleteByFilesystem() throws GeneralException {
		deleteStmt = prepareStmt(DELETE_BY_FILESYSTEM);
	}

	// This completes a delete by directory ID or delete by filesystem
	public void deleteByID(int ID) throws GeneralException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TResStatDir.class.getName(), "deleteByID", "ID");
		// Runs whichever statement was last placed in deleteStmt, binding only its first
		// placeholder.
		stmtPhase = 0;
		colIndex = 1;
		try {
			setInt(deleteStmt, ID);
			executeUpdate(deleteStmt);
		} catch (SQLException e) {

			if (TraceLogger.enableTrace)
				TraceLogger.exception(TResStatDir.class.getName(),
						"deleteByID", e);
			stmtType = 3;
			sqlError(e);
		}
		if (TraceLogger.enableTrace)
			TraceLogger.exit(TResStatDir.class.getName(), "deleteByID");
	}

	// Prepare delete statement to delete by group and filesystem ID
	public void prepDeleteByGroupFS() throws GeneralException {
		deleteStmt = prepareStmt(DELETE_BY_GROUP_FS);
	}

	/**
	 * Deletes a group record belonging to a directory that no longer belongs to
	 * a specific file system.
	 * 
	 * @param dirGroupID
	 *            The TRM user group ID
	 * @param filesystemID
	 *            The file system ID
	 * @throws GeneralException
	 *             If anything goes wrong.
	 */
	public void deleteByGroupFS(int dirGroupID, int filesystemID)
			throws GeneralException {

		if (TraceLogger.enableTrace)
			TraceLogger.entry(TResStatDir.class.getName(), "deleteByGroupFS",
					"dirGroupID, filesystemID");

		// Requires prepDeleteByGroupFS to have run beforehand; the binding order is group, then
		// file system.
		stmtPhase = 0;
		colIndex = 1;
		try {
			setInt(deleteStmt, dirGroupID);
			setInt(deleteStmt, filesystemID);
			executeUpdate(deleteStmt);
		} catch (SQLException e) {

			if (TraceLogger.enableTrace)
				TraceLogger.exception(TResStatDir.class.getName(),
						"deleteByGroupFS", e);
			stmtType = 3;
			sqlError(e);
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(TResStatDir.class.getName(), "deleteByGroupFS");
	}

	/**
	 * Fills in directory spec list from database.
	 * 
	 * @param dirList
	 * @throws GeneralException
	 *             If anything goes wrong.
	 */
	public void fillInDirList(SMonDir dirList) throws GeneralException {

		if (TraceLogger.enableTrace)
			TraceLogger.entry(TResStatDir.class.getName(), "fillInDirList",
					"dirList");

		// One statement is prepared, re-bound for each directory in the list, and closed once at
		// the end.
		selectStmt = prepareStmt(SELECT_BY_DIRECTORY);
		try {
			// Walks the SMonDir chain through smNext; a null list runs no queries.
			while (dirList != null) {
				stmtPhase = 0;
				colIndex = 1;
				setInt(selectStmt, dirList.smDirectoryID);
				stmtPhase = 3;
				resultSet = selectStmt.executeQuery();
				// Each directory's smDirSpecs is replaced by a new list, so it ends up empty, not
				// stale, when no rows match.
				dirList.smDirSpecs = new LinkedList<MonDirSpec>();
				MonDirSpec dirSpec = null;
				stmtPhase = 1;
				while (nextResult()) {
					dirSpec = new MonDirSpec();
					colIndex = 1;
					// Columns are read in select order: res_directory_id goes into mdsID and
					// dir_group_id into mdsGroupID.
					dirSpec.mdsID = getInt(resultSet);
					dirSpec.mdsGroupID = getInt(resultSet);
					dirList.smDirSpecs.add(dirSpec);
				}
				// Each directory's result set is closed before the loop moves to the next
				// directory.
				closeResultSet();
				dirList = dirList.smNext;
			}
		} catch (SQLException e) {

			if (TraceLogger.enableTrace)
				TraceLogger.exception(TResStatDir.class.getName(),
						"fillInDirList", e);
			stmtType = 0;
			sqlError(e);
		}

		closeSelect();
		if (TraceLogger.enableTrace)
			TraceLogger.exit(TResStatDir.class.getName(), "fillInDirList");
	}

	public int[] prepSelectGroupIDs(String table, String idColumn)
			throws GeneralException {

		if (TraceLogger.enableTrace)
			TraceLogger.entry(TResStatDir.class.getName(), "prepSelectGroupIDs",
					"table, idColumn");

		// The caller's table and column are joined in as text; for table 't' and column 'c' the
		// query reads '... from t_res_stat_dir a, t b where a.directory_id = b.c order by
		// a.directory_id'.
		String sqlText = SELECT_ALL_GROUPS + ", " + table + " b where "
				+ "a.directory_id = b." + idColumn + SELECT_ALL_GROUPS_ORDER;

		selectStmt = prepareStmt(sqlText);
		try {
			stmtPhase = 3;
			resultSet = selectStmt.executeQuery();
		} catch (SQLException e) {

			if (TraceLogger.enableTrace)
				TraceLogger.exception(TResStatDir.class.getName(),
						"prepSelectGroupIDs", e);
			stmtType = 0;
			sqlError(e);
		}
		// The result set is left open so selectGroupIDs can read it one row at a time.
		stmtPhase = 1;

		// The two-element array is returned for use as the fetch buffer of selectGroupIDs, one
		// slot per selected column.
		int[] traceResult = new int[2];
		if (TraceLogger.enableTrace)
			TraceLogger.exit(TResStatDir.class.getName(), "prepSelectGroupIDs",
					traceResult);
		return traceResult;
	}

	public boolean selectGroupIDs(int[] fetchBuffer) throws GeneralException {

		if (TraceLogger.enableTrace)
			TraceLogger.entry(TResStatDir.class.getName(), "selectGroupIDs",
					"fetchBuffer");

		// Each call advances the open result set by one row. When rows run out, the select is
		// closed and false is returned, so callers loop until false.
		boolean status = nextResult();
		if (status) {
			try {
				colIndex = 1;
				// Slot 0 receives directory_id and slot 1 receives dir_group_id.
				fetchBuffer[0] = getInt(resultSet);
				fetchBuffer[1] = getInt(resultSet);
			} catch (SQLException e) {

				if (TraceLogger.enableTrace)
					TraceLogger.exception(TResStatDir.class.getName(),
							"selectGroupIDs", e);
				stmtType = 0;
				sqlError(e);
			}
		} else
			closeSelect();

		boolean traceResult = status;
		if (TraceLogger.enableTrace)
			TraceLogger.exit(TResStatDir.class.getName(), "selectGroupIDs",
					traceResult);
		return traceResult;
	}

	// Return a name list
	public NameList selectNames(GuiListReq requestData)
			throws GeneralException {

		if (TraceLogger.enableTrace)
			TraceLogger.entry(TResStatDir.class.getName(), "selectNames",
					"requestData");

		// The request's computerID is passed in as the directory ID.
		NameList traceResult = selectGroups(requestData.computerID);
		if (TraceLogger.enableTrace)
			TraceLogger.exit(TResStatDir.class.getName(), "selectNames",
					traceResult);
		return traceResult;
	}

	// Return a list of referencing group names
	public NameList selectGroups(int directoryID) throws GeneralException {

		if (TraceLogger.enableTrace)
			TraceLogger.entry(TResStatDir.class.getName(), "selectGroups",
					"directoryID");

		NameList nameList = null;
		// The int ID is turned into text and placed directly in the SQL, so a new statement is
		// prepared on each call.
		String sqlText = SELECT_DIR_GROUPS_1 + Integer.toString(directoryID)
				+ SELECT_DIR_GROUPS_2;
		// head and prev build a singly linked NameList in result order, with prev as the tail that
		// new names are appended to.
		NameList head = null;
		NameList prev = null;
		selectStmt = prepareStmt(sqlText);

		try {
			stmtPhase = 3;
			resultSet = selectStmt.executeQuery();
			stmtPhase = 1;
			while (nextResult()) {
				boolean found = false;
				NameList element = new NameList();
				colIndex = 1;
				// Names take the form creator.name; for example, creator 'admin' and name 'Logs'
				// give 'admin.Logs'.
				element.nlName = getString(resultSet) + "."
						+ getString(resultSet);
				NameList tmpHead = null;
				// Before appending, the list built so far is searched for an equal name; a match
				// leaves the row out, so each creator.name appears once.
				if (head != null)
					tmpHead = (NameList) head.clone();
				while (tmpHead != null) {
					String eln = element.nlName;
					String tln = tmpHead.nlName;
					if (eln.equals(tln)) {
						found = true;
						break;
					}
					tmpHead = tmpHead.nlNext;
				}
				if (!found) {
					if (prev == null)
						head = element;
					else
						prev.nlNext = element;
					prev = element;
				}
			}
		} catch (SQLException e) {

			if (TraceLogger.enableTrace)
				TraceLogger.exception(TResStatDir.class.getName(),
						"selectGroups", e);
			stmtType = 0;
			sqlError(e);
		}

		closeSelect();

		// null is returned when no groups reference the directory.
		NameList traceResult = head;
		if (TraceLogger.enableTrace)
			TraceLogger.exit(TResStatDir.class.getName(), "selectGroups",
					traceResult);
		return traceResult;
	}
}
