package com.syrerio.itsrm.TStorm.repository;

import com.syrerio.itsrm.TStorm.common.EntityWWPN;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

public class TResEntityWWPN extends RepositoryAccess {
	
	private static final String INSERT = "insert into t_res_entity_wwpn (entity_id, entity_type, wwpn, swwpn) values (?,?,?,?)";
	private static final String DELETE_BY_ENTITY_ID = "delete from t_res_entity_wwpn where entity_id = ?";
	private static final String DELETE_BY_ENTITY_ID_AND_WWPN = "delete from t_res_entity_wwpn where entity_id = ? and wwpn = ?";
	private static final String DELETE_BY_ENTITY_ID_AND_TYPE = "delete from t_res_entity_wwpn where entity_id = ? and entity_type = ?";
	private static final String SELECT = "select entity_type, swwpn from t_res_entity_wwpn where entity_id = ?";
	private static final String SELECT_BY_ENTITY_ID = "select entity_id, entity_type, wwpn, swwpn from t_res_entity_wwpn where entity_id = ?";
	private static final String SELECT_ENTITY_ID_BY_WWPN = "select entity_id from t_res_entity_wwpn where entity_type = ? and swwpn = ?";
	
	public TResEntityWWPN(Connection dbc) {
		super(dbc);
		tableName = "t_res_entity_wwpn";
	}

	/**
	 * Delete all WWPNs for the given entity (switch, host, storage controller)
	 * @param entityID
	 * @throws GeneralException
	 */
	public void deleteByEntity_ID(int entityID) throws GeneralException {
		String delete = DELETE_BY_ENTITY_ID;
		deleteStmt = prepareStmt(delete);

		final String METHOD_NAME = "deleteByEntity_ID";
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TResEntityWWPN.class.getName(), METHOD_NAME,
					"entityID");

		try {
			// Configure the parameters for a database delete call.
			stmtPhase = 0; // Statement preparation phase.
			// colIndex is advanced by the setInt call, so it must be reset before binding.
			colIndex = 1; // The first column is column 1.
			// Set the entity id column.
			setInt(deleteStmt, entityID);

			// Call the database.
			stmtPhase = 3; // Statement execution phase.
			executeUpdate(deleteStmt);

		} catch (SQLException e) {
			stmtType = 3; // Set the type of convertStatementNo()
									// statement to a delete.
			sqlError(e); // Translate the SQL exception into a descriptive
							// exception that can be reported to the user.
			if (TraceLogger.enableTrace)
				TraceLogger.exception(TResEntityWWPN.class.getName(), METHOD_NAME, e);
		}

		// Commit the transaction.
		commit();
		closeDelete();

		if (TraceLogger.enableTrace)
			TraceLogger.exit(TResEntityWWPN.class.getName(), "deleteByEntity_ID");
	}

	/**
	 * Insert a new WWPN
	 * @param entityID Entity (switch, host, storage controller)
	 * @param entity_type
	 * @param wwpn String containing the WWPN
	 * @throws GeneralException
	 */
	public void insert(int entityID, byte entity_type, String wwpn) throws GeneralException {
		long work_wwpn = 0;
		String shortWwpn;
		// Only the characters after index 32 are kept for swwpn, and only when the WWPN is longer
		// than 32 characters. getEntityIdByWWPN trims the same way, so lookups match the stored
		// swwpn. A null wwpn reaches new String and throws NullPointerException before any
		// database work.
		if(wwpn != null && wwpn.length() > 32)
			shortWwpn = new String(wwpn.substring(32));
		else
			shortWwpn = new String(wwpn);

		final String METHOD_NAME = "insert";
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TResLogicalDisk.class.getName(), METHOD_NAME,
					"entityID, entity_type, wwpn");
		
        //Create base wwpn to store
		try {
			/*
			 * If wwpn exceeds what a java long can hold, a NumberFormatException will be thrown.  
			 * In this case, the wwpn will be stored as a string in swwpn such that distance and 
			 * full match queries can be done on the wwpn in swwpn.
			 */
			work_wwpn = Long.parseLong(wwpn, 16);
		} catch (NumberFormatException e) {
			// On a parse failure work_wwpn stays 0, so the numeric wwpn column holds 0 and only
			// swwpn carries the value.
			stmtType = 1;
		}
		

		try {
			insertStmt = prepareStmt(INSERT);
			
			// Configure the parameters for a database insert call.
			setPhase();
						
			// Parameter order must follow INSERT: entity_id, entity_type, wwpn, swwpn.
			setInt(insertStmt, entityID);
			setByte(insertStmt, entity_type);
			setLong(insertStmt, work_wwpn);
			setString(insertStmt, shortWwpn);

			// Call the database.
			executeUpdate(insertStmt);
		} catch (SQLException e) {
			stmtType = 1; // Set the type of convertStatementNo()
									// statement to an insert.
			sqlError(e); // Translate the SQL exception into a descriptive
							// exception that can be reported to the user.
			if (TraceLogger.enableTrace)
				TraceLogger.exception(TResEntityWWPN.class.getName(), METHOD_NAME, e);
		}
		// This method does not commit, unlike deleteByEntity_ID.
		closeInsert();

		if (TraceLogger.enableTrace)
			TraceLogger.exit(TResEntityWWPN.class.getName(), METHOD_NAME);
	} // end insert


	/**
	 * Create a list of all WWPNs for the specified entity (switch, host, storage subsystem)
	 * @param entityID entity 
	 * @return list of EntityWWPNs
	 * @throws GeneralException
	 */
	public EntityWWPN getEntityWWPNs(int entityID) throws GeneralException {
		EntityWWPN entityWWPN;
		EntityWWPN wwpnList = null;

		final String METHOD_NAME = "getEntityWWPNs";
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TResLogicalDisk.class.getName(), METHOD_NAME, "entityID");

		try {
			selectStmt = prepareStmt(SELECT);
			
			// Configure the parameters for a database select call.
			stmtPhase = 0; // Statement preparation phase.
			colIndex = 1; // The first column is column 1.
			// Set the entity id column.
			setInt(selectStmt, entityID);

			// Call the database.
			stmtPhase = 3; // Statement execution phase.
			resultSet = selectStmt.executeQuery();
			stmtPhase = 1; // Statement result processing phase.
			// Each row is pushed onto the front of the list, so the list comes out in reverse row
			// order. When no rows match, null is returned.
			while (nextResult()) {
				entityWWPN = new EntityWWPN();
				// The SELECT does not return entity_id, so it is copied from the argument.
				entityWWPN.entityID = entityID;
				fetchEntityWWPN(entityWWPN, resultSet);
				entityWWPN.entityWWPNNext = wwpnList;
				wwpnList = entityWWPN;
			}
			closeResultSet();
		} catch (SQLException e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(TResEntityWWPN.class.getName(), METHOD_NAME, e);
			stmtType = 0;
			sqlError(e);
		}
		closeSelect();
		
		if (TraceLogger.enableTrace)
			TraceLogger.exit(TResEntityWWPN.class.getName(), METHOD_NAME, wwpnList);

		return wwpnList;
	}
	
	/**
	 * Fetch the WWPN data from the database.
	 * @param wwpn EntityWWPN
	 * @param rs database result set
	 * @throws SQLException
	 * @throws GeneralException
	 * @return column index after the select columns
	 */
	public int fetchEntityWWPN(EntityWWPN wwpn, ResultSet rs)
			throws SQLException, GeneralException {
		final String METHOD_NAME = "fetchEntityWWPN";
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TResLogicalDisk.class.getName(), METHOD_NAME, "wwpn, rs");

		// Get data from result set.
		colIndex = 1;
		wwpn.entity_type = getByte(rs);
		wwpn.sWWPN = getString(rs);

		if (TraceLogger.enableTrace)
			TraceLogger.exit(TResLogicalDisk.class.getName(), METHOD_NAME, colIndex);
		return colIndex;
	}

	/**
	 * Get the entity which has the specified WWPN
	 * @param entity_type entity type
	 * @param swwpn WWPN string
	 * @return entity id of the last matching row, or -1 if none matches
	 * @throws GeneralException
	 */
	public int getEntityIdByWWPN(byte entity_type, String swwpn) throws GeneralException {

		String shortWwpn;
		if(swwpn != null && swwpn.length() > 32)
			shortWwpn = new String(swwpn.substring(32));
		else
			shortWwpn = new String(swwpn);
		
		EntityWWPN wwpnList = null;
		// -1 is returned when no row matches.
		int entityID = -1;

		final String METHOD_NAME = "getEntityIdByWWPN";
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TResLogicalDisk.class.getName(), METHOD_NAME, "entityID");

		try {
			selectStmt = prepareStmt(SELECT_ENTITY_ID_BY_WWPN);
			
			// Configure the parameters for a database select call.
			stmtPhase = 0; // Statement preparation phase.
			colIndex = 1; // The first column is column 1.
			// Binding order must follow SELECT_ENTITY_ID_BY_WWPN: entity_type, then swwpn.
			setByte(selectStmt, entity_type);
			setString(selectStmt, shortWwpn);

			// Call the database.
			stmtPhase = 3; // Statement execution phase.
			resultSet = selectStmt.executeQuery();
			stmtPhase = 1; // Statement result processing phase.
			// Each row overwrites entityID, so when several entities share the WWPN the last row
			// returned wins.
			while (nextResult()) {
				// colIndex is reset for every row because getInt advances it.
				colIndex = 1;
				entityID = getInt(resultSet);
			}
			closeResultSet();
		} catch (SQLException e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(TResEntityWWPN.class.getName(), METHOD_NAME, e);
			stmtType = 0;
			sqlError(e);
		}
		closeSelect();
		
		if (TraceLogger.enableTrace)
			TraceLogger.exit(TResEntityWWPN.class.getName(), METHOD_NAME, entityID);

		return entityID;
	}
	
}
