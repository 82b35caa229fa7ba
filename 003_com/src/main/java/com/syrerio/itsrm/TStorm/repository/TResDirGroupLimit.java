package com.syrerio.itsrm.TStorm.repository;

import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.RepositoryAccessor;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * This class provides repository access to the
 * <code>t_res_dir_limit</code> table.
 */

public class TResDirGroupLimit extends RepositoryAccessor{

  /**
   * Values are concatenated into the SQL text rather than bound; all three are numbers, so the
   * string is built as "(ID,limit,units)".
   */
  private static final String INSERT =
    "insert into t_res_dir_limit (group_id, limit, units) values (";
  private static final String SELECT =
    "select limit, units from t_res_dir_limit where group_id = ";  
  private static final String DELETE =
    "delete from t_res_dir_limit where group_id = ";  

  /***********************************************************************
   * Standard constructor.
   *
   * @param dbc Database connection pointer.
   **********************************************************************/

  public TResDirGroupLimit(Connection dbc){
    super(dbc);
    if(TraceLogger.enableTrace)
    	TraceLogger.entry(TResDirGroupLimit.class.getName(),"TResDirGroupLimit","dbc");
    tableName = "t_res_dir_limit";
    if(TraceLogger.enableTrace)
    	TraceLogger.exit(TResDirGroupLimit.class.getName(),"TResDirGroupLimit");
  }

  /***********************************************************************
   * Inserts a new row in the table.
   *
   * @param ID    Group ID.
   * @param limit Limit.
   * @param units Units.
   * @exception GeneralException
   **********************************************************************/

  public void insert(int ID, int limit, byte units) throws GeneralException{
    if(TraceLogger.enableTrace)
    	TraceLogger.entry(TResDirGroupLimit.class.getName(),"insert","ID, limit, units");
    try{
      staticStmt = createStatement();
      staticStmt.executeUpdate(INSERT +
                               ID+","+limit+","+units+")");
      closeStaticStmt();
    }
    catch(SQLException e){
      if(TraceLogger.enableTrace)
    	  TraceLogger.exception(TResDirGroupLimit.class.getName(),"insert",e);
      // 3 here and in delete marks the failed statement as an update for sqlError.
      stmtType = 3;
      sqlError(e);
    }
    if(TraceLogger.enableTrace)
    	TraceLogger.exit(TResDirGroupLimit.class.getName(),"insert");
  }

  /***********************************************************************
   * Retrieves the limit and units for the specified group.
   *
   * @param ID Group ID.
   * @return Array of integers containing limit and units; the limit
   *         is -1 if not found.
   * @exception GeneralException
   **********************************************************************/

  public int[] select(int ID) throws GeneralException{
    if(TraceLogger.enableTrace)
    	TraceLogger.entry(TResDirGroupLimit.class.getName(),"select","ID");
    // With no row, result[0] stays -1 and units stays 0. With several rows, the last row read
    // wins.
    int[] result = new int[2];
    result[0] = -1;
    try{
      staticStmt = createStatement();
      resultSet = staticStmt.executeQuery(SELECT+ID);
      while(nextResult()){
		getPhase();
        result[0] = getInt(resultSet);
        // units is read as a short and widened into the int array.
        result[1] = getShort(resultSet);
      }
      closeStaticStmt();
    }
    catch(SQLException e){
      if(TraceLogger.enableTrace)
    	  TraceLogger.exception(TResDirGroupLimit.class.getName(),"select",e);
      stmtType = 0;
      sqlError(e);
    }
  	if(TraceLogger.enableTrace)
  		TraceLogger.exit(TResDirGroupLimit.class.getName(),"select",result);
    return result;
  }

  /***********************************************************************
   * Deletes the row with the specified ID.
   *
   * @param ID Group ID.
   * @exception GeneralException
   **********************************************************************/

  public void delete(int ID) throws GeneralException{
    if(TraceLogger.enableTrace)
    	TraceLogger.entry(TResDirGroupLimit.class.getName(),"delete","ID");
    try{
      staticStmt = createStatement();
      staticStmt.executeUpdate(DELETE+ID);
      closeStaticStmt();
    }
    catch(SQLException e){
      if(TraceLogger.enableTrace)
    	  TraceLogger.exception(TResDirGroupLimit.class.getName(),"delete",e);
      stmtType = 3;
      sqlError(e);
    }
    if(TraceLogger.enableTrace)
    	TraceLogger.exit(TResDirGroupLimit.class.getName(),"delete");
  }
}
