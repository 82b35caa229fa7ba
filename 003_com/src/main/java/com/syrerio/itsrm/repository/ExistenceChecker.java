package com.syrerio.itsrm.repository;

import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.Connection;
import java.sql.SQLException;

/**
 *   Checks the repository for the existence of a given ID for
 *   a given class of repository object
 *
 */
public class ExistenceChecker extends RepositoryAccessor {
  
  /**
   * These constants are not used in this class.
   */
  public static final String RESOURCE_TYPE = "GLOBAL";
  public static final String RESOURCE_NAME = "DELETE";

  /**
   * Constructor
   */
  public ExistenceChecker(Connection dbc) {
	super(dbc);
  }

  /**
   *   Checks for the existence of the element of the specified type
   *   and specified ID in the repository
   *
   *   @param pTableName name of the table/view to look at, e.g., "t_fab_zone"
   *   @param idColumnName name of column to specify the ID, e.g., "zone_id"
   *   @param ID the row ID of the instance of the object being checked for
   *
   *   @return true if it already exists, false otherwise
   *
   *   @throws GeneralException if any problem occurs
   */
  public boolean check(String pTableName, String idColumnName, int ID)
      throws GeneralException {
	
	if (TraceLogger.enableTrace) TraceLogger.entry(ExistenceChecker.class.getName(), "check", "pTableName, idColumnName, ID");
	boolean result = false;
	// This replaces the inherited table name, so other use of this accessor afterward sees the new
	// table.
	tableName = pTableName;
	
	final StringBuffer buf = new StringBuffer(80);
	buf.append("SELECT COUNT(*) FROM ");
	buf.append(tableName);
	buf.append(" WHERE ");
	buf.append(idColumnName);
	buf.append(" = ");
	buf.append(Integer.toString(ID));
    
	selectStmt = prepareStmt(buf.toString());
	stmtPhase = 3;
	try {
	  resultSet = selectStmt.executeQuery();
	  stmtPhase = 2;
	  // COUNT(*) always returns one row, so the result of next() need not be checked.
	  resultSet.next();
	  stmtPhase = 1;
	  colIndex = 1;
	  // Any count above zero means found, so duplicate IDs still give true.
	  result = (getInt(resultSet) > 0);
	}
	catch (SQLException e) {
	  if (TraceLogger.enableTrace) TraceLogger.exception(ExistenceChecker.class.getName(), "check", e);
	  stmtType = 0;
	  sqlError(e);
	}
	// The select is closed on every path, so the accessor can be reused.
	closeSelect();
	
	if (TraceLogger.enableTrace) TraceLogger.exit(ExistenceChecker.class.getName(), "check", result);	
	return result;
  }
 
}
