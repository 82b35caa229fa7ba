/*
 * Looks up a storage volume's name by its svid. prepSelectName prepares the query once into
 * selectStmt, and each getVolumeName call re-binds it, so the prepare must come first. The
 * statement stays open between lookups, while each result set is closed.
 */
package com.syrerio.itsrm.TStorm.repository;

import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.RepositoryAccessor;

import java.sql.Connection;
import java.sql.SQLException;

public class TResStorageVolume extends RepositoryAccessor {

	/**
	 * The CASE returns display_name when it is set and falls back to name otherwise.
	 */
	private static final String SELECT_NAME = " SELECT case when display_name is not null then display_name else  name end FROM t_res_storage_volume WHERE svid = ?";

	public TResStorageVolume(Connection dbc) {

		super(dbc);

		if (TraceLogger.enableTrace)
			TraceLogger.entry(TResStorageVolume.class.getName(),
					"TResStorageVolume(", "dbc");

		tableName = "t_res_storage_volume";
		if (TraceLogger.enableTrace)
			TraceLogger.exit(TResStorageVolume.class.getName(),
					"TResStorageVolume");
	}

	// Prepare to select a name
	public void prepSelectName() throws GeneralException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TResStorageVolume.class.getName(),
					"prepSelectName", "");
		selectStmt = prepareStmt(SELECT_NAME);
		if (TraceLogger.enableTrace)
			TraceLogger.exit(TResStorageVolume.class.getName(),
					"prepSelectName");
	}

	// Return the name
	public String getVolumeName(int svID) throws GeneralException {

		if (TraceLogger.enableTrace)
			TraceLogger.entry(TResStorageVolume.class.getName(),
					"getVolumeName", "svID");
		// result stays null when no volume has the given ID.
		String result = null;
		stmtPhase = 0;
		colIndex = 1;
		try {
			setInt(selectStmt, svID);
			stmtPhase = 3;
			resultSet = selectStmt.executeQuery();
			if (nextResult()) {
				stmtPhase = 1;
				colIndex = 1;
				result = getString(resultSet);
			}
		} catch (SQLException e) {

			if (TraceLogger.enableTrace)
				TraceLogger.exception(TResStorageVolume.class.getName(),
						"getVolumeName", e);
			stmtType = 0;
			sqlError(e);
		}
		// Only the result set is closed here, so selectStmt remains prepared for the next lookup.
		closeResultSet();

		String traceResult = result;
		if (TraceLogger.enableTrace)
			TraceLogger.exit(TResStorageVolume.class.getName(),
					"getVolumeName", traceResult);
		return traceResult;
	}
}
