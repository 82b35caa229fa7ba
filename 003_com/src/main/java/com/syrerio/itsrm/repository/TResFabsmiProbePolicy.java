/*
 * Writes and checks rows of t_res_fabsmi_probe_policy using the statement, column-index and phase
 * fields inherited from RepositoryAccessor. insert adds one policy row for a schedule under a
 * newly fetched identifier. retrieveByScheduleId reports whether any row exists for a schedule.
 * Both methods set stmtType and then pass any SQLException to the inherited sqlError.
 */
package com.syrerio.itsrm.repository;

import com.syrerio.itsrm.TStorm.repository.RepositoryAccess;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.Connection;
import java.sql.SQLException;

public class TResFabsmiProbePolicy extends RepositoryAccessor {

  private static final String INSERT = "insert into t_res_fabsmi_probe_policy (fabsmi_probe_policy_id, schedule_id, begin_entity_type, cim_alg, block_inband) values (?,?,?,?,?)";

  private static final String SELECT_SID_BY_SID = "select schedule_id from t_res_fabsmi_probe_policy where "
	  + "schedule_id = ? ";
  
  public TResFabsmiProbePolicy(Connection dbc) {
    super(dbc);

    if (TraceLogger.enableTrace)
      TraceLogger.entry(TResFabsmiProbePolicy.class.getName(), "TResFabsmiProbePolicy", "dbc");

    tableName = "t_res_fabsmiprobepolicy";

    if (TraceLogger.enableTrace)
      TraceLogger.exit(TResFabsmiProbePolicy.class.getName(), "TResFabsmiProbePolicy");
  }

  /**
   * Inserts a probe policy row for the given schedule.
   * 
   * @throws GeneralException
   * 
   */
  public void insert(int scheduleID) throws GeneralException {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(TResFabsmiProbePolicy.class.getName(), "insert", "" + scheduleID);

    try {
      insertStmt = prepareStmt(INSERT);
      stmtPhase = 0;
      // setInt and setShort take no position argument, so colIndex is reset to 1 before the five
      // values are bound in the INSERT column order.
      colIndex = 1;
      // The new policy id comes from RepositoryAccess.getIdentifier on this accessor's connection.
      int fab_probe_policy_id = RepositoryAccess.getIdentifier(1, 1, dbc);
      try {
        setInt(insertStmt, fab_probe_policy_id);
        setInt(insertStmt, scheduleID);
        // Fixed values: begin_entity_type 0, cim_alg 1, block_inband 0.
        setShort(insertStmt, (short)0);
        setShort(insertStmt, (short)1);
        setShort(insertStmt, (short)0);
        executeUpdate(insertStmt);
      }
      catch (SQLException e) {
        if (TraceLogger.enableTrace)
          TraceLogger.exception(TResFabsmiProbePolicy.class.getName(), "insert", e);
        // This insert path sets stmtType to 1 and the select path sets it to 0 before each calls
        // sqlError.
        stmtType = 1;
        sqlError(e);
      }
    }
    finally {
      if (TraceLogger.enableTrace)
        TraceLogger.exit(TResFabsmiProbePolicy.class.getName(), "insert");
    }
  }
  
  /**
	 * Checks whether a probe policy exists for the given schedule id.
	 * 
	 * @param scheduleid
	 *            The schedule id.
	 * 
	 * @exception GeneralException
	 *                If an error occurs while accessing resource database
	 */
	public boolean retrieveByScheduleId(int scheduleid) 
	throws GeneralException{
	if (TraceLogger.enableTrace)
	  TraceLogger.entry(TResFabsmiProbePolicy.class.getName(), "retrieveByScheduleId", "scheduleid");
	
	boolean isRetrieved = false;
	
	try {
	  selectStmt = prepareStmt(SELECT_SID_BY_SID);
	  try {
		stmtPhase = 0;
	    colIndex = 1;
	    setInt(selectStmt, scheduleid);
		// stmtPhase is set to 0 for binding, 3 for execution and 1 for reading, so it records the
		// stage in progress when an exception is thrown.
		stmtPhase = 3;
	    resultSet = selectStmt.executeQuery();
	    stmtPhase = 1;
	    // One fetched row is enough, so several rows for the same schedule still give true;
	    // closeSelect runs only on this success path.
	    if(nextResult())
	    	isRetrieved = true;  
	    closeSelect();
	  }
	  catch (SQLException e) {
	    if (TraceLogger.enableTrace)
	      TraceLogger.exception(TResFabsmiProbePolicy.class.getName(), "retrieveByScheduleId", e);
	    stmtType = 0;
	    // On this path cleanup runs before sqlError, in place of the closeSelect call that the
	    // exception skipped.
	    cleanup();
	    sqlError(e);
	  }
	}
	finally{
      if (TraceLogger.enableTrace)
      	TraceLogger.exit(TResFabsmiProbePolicy.class.getName(), "retrieveByScheduleId");
	}
	return isRetrieved;
}
}
