/*
 * Stores and reads rows in t_res_lun_wwn that tie a computer's logical disk ids to WWNs, using
 * statement and column-index state inherited from RepositoryAccess. insert binds to the shared
 * insertStmt, so prepInsert must run first. deleteByComputer and SelectByComputerId prepare their
 * own statements on each call. SelectByComputerId hands each row to fetchLunWWPN.
 */
package com.syrerio.itsrm.TStorm.repository;

import com.syrerio.itsrm.TStorm.common.LogicalDisk;
import com.syrerio.itsrm.TStorm.common.LunWWN;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

public class TResLunWWN extends RepositoryAccess
{
  private static final String INSERT = "insert into t_res_lun_wwn (computer_id, lun_id, wwn, swwn, host) values (?,?,?,?,?)";

  private static final String DELETE_BY_COMPUTER = "delete from t_res_lun_wwn where computer_id = ";

  private static final String SELECT_BY_COMPUTER = "select lun_id, swwn from t_res_lun_wwn where computer_id = ?";

  public TResLunWWN(Connection dbc)
  {
    super(dbc);
    tableName = "t_res_lun_wwn";
  }

  public void deleteByComputer(int computerID)
    throws GeneralException
  {
    // computerID is an int, so the concatenated text holds only its decimal digits; the statement
    // is prepared on each call, and commit follows the try/catch.
    String delete = "delete from t_res_lun_wwn where computer_id = " + Integer.toString(computerID);
    deleteStmt = prepareStmt(delete);
    try {
      executeUpdate(deleteStmt);
    } catch (SQLException e) {
      stmtType = 3;
      sqlError(e);
    }
    commit();
  }

  public void prepInsert()
    throws GeneralException
  {
    insertStmt = prepareStmt("insert into t_res_lun_wwn (computer_id, lun_id, wwn, swwn, host) values (?,?,?,?,?)");
  }

  public void insert(int computerID, LogicalDisk ld)
    throws GeneralException
  {
    LunWWN lw;
    try
    {
      // Walks the disk's LunWWN chain, binding one row per entry to the shared insertStmt.
      for (lw = ld.ldLunWWNs; lw != null; lw = lw.lwNext) {
        long work_wwn;
        try {
          // Parses the WWN text as hex into a signed long. Text that is not hex, or exceeds
          // Long.MAX_VALUE (such as 16 hex digits starting with 8 or higher), throws, and that
          // entry is logged and skipped.
          work_wwn = Long.parseLong(lw.lwWWN, 16);
        }
        catch (NumberFormatException e) {
          MessageLog.logMessage("BTM0573E", lw.lwWWN, e.toString());
          continue;
        }
        setPhase();
        setInt(insertStmt, computerID);
        setInt(insertStmt, ld.ldID);
        // Both forms are stored: the numeric value in wwn and the original text in swwn.
        setLong(insertStmt, work_wwn);
        setString(insertStmt, lw.lwWWN);
        setString(insertStmt, lw.lwHost);
        executeUpdate(insertStmt);
      }

    }
    catch (SQLException e)
    {
      stmtType = 1;
      sqlError(e);
    }
  }

  public LunWWN SelectByComputerId(int compID)
    throws GeneralException
  {
    LunWWN lunWWNList = null;
    LunWWN lun_wwn;
    selectStmt = prepareStmt("select lun_id, swwn from t_res_lun_wwn where computer_id = ?");
    try {
      stmtPhase = 0;
      colIndex = 1;
      setInt(selectStmt, compID);
      stmtPhase = 3;
      resultSet = selectStmt.executeQuery();
      stmtPhase = 1;

      while (nextResult()) {
        lun_wwn = new LunWWN();
        lun_wwn.lwComputerID = compID;
        fetchLunWWPN(lun_wwn, resultSet);
        // Prepended, so rows come back in reverse order; the result is null when the computer has
        // none.
        lun_wwn.lwNext = lunWWNList;
        lunWWNList = lun_wwn;
      }
      closeResultSet();
    }
    catch (SQLException e) {
      if (TraceLogger.enableTrace) {
        TraceLogger.exception(TResEntityWWPN.class.getName(), "selectByComputerId", e);
      }

      stmtType = 0;
      sqlError(e);
    }

    LunWWN traceResult = lunWWNList;
    if (TraceLogger.enableTrace) {
      TraceLogger.exit(TResEntityWWPN.class.getName(), "selectByComputerId", traceResult);
    }
    return traceResult;
  }

  public int fetchLunWWPN(LunWWN temp, ResultSet resultSet)
    throws SQLException, GeneralException
  {
    if (TraceLogger.enableTrace) {
      TraceLogger.entry(TResLogicalDisk.class.getName(), "fetchLunWWPN", "temp, resultSet");
    }

    // Resets the column index so that lun_id and swwn are read in select order; returns the index
    // left after those two reads.
    colIndex = 1;
    temp.lwLunID = getInt(resultSet);
    temp.lwWWN = getString(resultSet);
    int traceResult = colIndex;
    if (TraceLogger.enableTrace) {
      TraceLogger.exit(TResLogicalDisk.class.getName(), "fetchLunWWPN", traceResult);
    }

    return traceResult;
  }
}
