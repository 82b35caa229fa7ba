package com.syrerio.itsrm.repository;

import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.server.guireq.UserPreferences;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * This class represents the T_USER_PREFERENCES table. Its primary role will be to read and save user preferences.
 */
public class TUserPrefs extends RepositoryAccessor {
	/**
	 * The userid for whom preferences will be saved.
	 */
	String userID;

	/**
	 * An object representing user preferences.
	 */
	UserPreferences prefs;

	/**
	 * SQL to get general user preferences.
	 */
	private static final String FETCH = "select look_and_feel, "
			+ "max_panel_chain, " + "max_panels, "
			+ "show_login_alerts, " + "tab_to_display, "
			+ "export_path, " + "space_units "
			+ "from t_user_preferences where user_id = ?";

	/**
	 * SQL to insert general user preferences.
	 */
	private static final String INSERT = "insert into t_user_preferences ("
			+ "look_and_feel, " + "max_panel_chain, " + "max_panels, "
			+ "show_login_alerts, " + "tab_to_display, " + "export_path, "
			+ "space_units, " + "user_id) " + "values (?,?,?,?,?,?,?,?)";

	/**
	 * SQL to update general user preferences.
	 */
	private static final String UPDATE = "update t_user_preferences"
			+ "   set look_and_feel = ?, " + "max_panel_chain = ?, "
			+ "max_panels = ?, " + "show_login_alerts = ?, "
			+ "tab_to_display = ?, " + "export_path = ?, " + "space_units = ? "
			+ "where user_id = ?";

	/**
	 * Class constructor.
	 * 
	 * @param dbc
	 *            an open connection to a database.
	 */
	public TUserPrefs(Connection dbc) {
		super(dbc);
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TUserPrefs.class.getName(), "TUserPrefs", "dbc");

		tableName = "t_user_preferences";

		if (TraceLogger.enableTrace)
			TraceLogger.exit(TUserPrefs.class.getName(), "TUserPrefs");
	}

	/**
	 * Get user preferences.
	 * 
	 * @param userID
	 *            the user that requested his preferences
	 * @return an object representing user preferences.
	 * @exception GeneralException
	 *                if a database problem occurs
	 */
	public UserPreferences getUserPref(String userID) throws GeneralException {

		if (TraceLogger.enableTrace)
			TraceLogger.entry(TUserPrefs.class.getName(), "getUserPref",
					"userID");

		// Returned as built when the user has no row, so callers get the UserPreferences defaults.
		UserPreferences prefs = new UserPreferences();

		stmtType = 0;
		selectStmt = prepareStmt(FETCH);

		try {
			stmtPhase = 0;
			colIndex = 1;
			setString(selectStmt, userID);

			stmtPhase = 3;
			resultSet = selectStmt.executeQuery();

			if (nextResult()) {
				stmtPhase = 1;
				// Columns are read in the order of the FETCH select list; colIndex moves forward
				// with each get call.
				colIndex = 1;

				prefs.lookAndFeel = getString(resultSet);
				prefs.maxDDIs = getInt(resultSet);
				prefs.maxPanels = getInt(resultSet);
				prefs.showLoginAlerts = getByte(resultSet);
				prefs.tabToDisplay = getByte(resultSet);
				prefs.exportPath = getString(resultSet);
				prefs.spaceUnits = getByte(resultSet);
			}

			// closeSelect runs only on success; when the query fails, cleanup is left to sqlError
			// or the caller.
			closeSelect();

		} catch (SQLException e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(TUserPrefs.class.getName(),
						"getUserPref", e);

			sqlError(e);
		}

		if (TraceLogger.enableTrace)
			TraceLogger
					.exit(TUserPrefs.class.getName(), "getUserPref", prefs);
		return prefs;
	}

	/**
	 * Save user preferences.
	 * 
	 * @param userID
	 *            the user that requested to save his preferences
	 * @param prefs
	 *            an object representing user preferences.
	 * @exception GeneralException
	 *                if a database problem occurs
	 */
	public void saveUserPref(String userID, UserPreferences prefs)
			throws GeneralException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TUserPrefs.class.getName(), "saveUserPref",
					"userID, prefs");

		// Stored in fields because update() and insert() take no arguments and setFields reads
		// these values.
		this.userID = userID;
		this.prefs = prefs;

		try {
			// updating the db first
			if (this.update() == 0) {
				// no row updated so insert the first time
				insert();
			}
		} catch (SQLException e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(TUserPrefs.class.getName(),
						"saveUserPref", e);
			sqlError(e);
		}
		if (TraceLogger.enableTrace)
			TraceLogger.exit(TUserPrefs.class.getName(), "saveUserPref");
	}

	/**
	 * Update user parameter (preferences).
	 * 
	 * @return the number of rows updated
	 * @exception GeneralException
	 *                if a database problem occurs. SQLException
	 */
	private int update() throws SQLException, GeneralException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TUserPrefs.class.getName(), "update", "");

		stmtType = 2;
		updateStmt = prepareStmt(UPDATE);

		// UPDATE and INSERT both end with user_id and use the same column order, so one binder
		// serves both statements.
		setFields(updateStmt);

		int status = executeUpdate(updateStmt);
		// Committing on the shared connection also commits any other pending work on it.
		dbc.commit();

		closeUpdate();

		if (TraceLogger.enableTrace)
			TraceLogger.exit(TUserPrefs.class.getName(), "update", status);

		return status;
	}

	/**
	 * Insert user parameter (preferences).
	 * 
	 * @exception GeneralException
	 *                if a database problem occurs. SQLException
	 */
	private void insert() throws SQLException, GeneralException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TUserPrefs.class.getName(), "insert", "");

		stmtType = 1;
		insertStmt = prepareStmt(INSERT);

		setFields(insertStmt);

		executeUpdate(insertStmt);
		dbc.commit();

		closeInsert();

		if (TraceLogger.enableTrace)
			TraceLogger.exit(TUserPrefs.class.getName(), "insert");
	}

	/**
	 * Binds the preference values and the user id to the statement.
	 */
	private void setFields(PreparedStatement stmt) throws SQLException {
		stmtPhase = 0;
		colIndex = 1;

		setString(stmt, prefs.lookAndFeel);
		setInt(stmt, prefs.maxDDIs);
		setInt(stmt, prefs.maxPanels);

		setByte(stmt, prefs.showLoginAlerts);
		setByte(stmt, prefs.tabToDisplay);
		setString(stmt, prefs.exportPath);
		setByte(stmt, prefs.spaceUnits);
		// Bound last, because user_id is the final placeholder in both the UPDATE and INSERT
		// statements.
		setString(stmt, userID);
	}
}
