package com.syrerio.itsrm.install;

import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.xmsg.IntlMessageFormat;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Perform preparatory actions for uninstalling the repository
 */
public class RepositoryUninstall extends InstallProcess implements LongRunner {

  /**
   * Each DBA statement list holds two entries that pair by index with progressMsgs; {0} is the
   * tablespace or database and {1} the user, both filled from dbaSqlParms.
   */
  private static final String[] oracleDBASql = {
    "drop tablespace {0} including contents",
    "drop user {1} cascade"
    };
  private static final String[] mssqlDBASql = {
    "drop database {0}",
    "sp_droplogin {1}"
    };
  private static final String[] udbDBASql = {
    "drop tablespace {0}",
    "drop schema {1} restrict"
    };
  private static final String[] progressMsgs = {
    "INS2115I",
    "INS2116I"
    };
  /**
   * Index 0 feeds {0} and index 1 feeds {1} in the DBA statements, and each entry is also the
   * argument of the matching progress message.
   */
  private Object[] dbaSqlParms = {
    InstallData.databaseTablespace,
    InstallData.trellisoftUser
    };

  private Connection dbc;
  private Statement stmt;

  boolean process() {

    // Only do this if requested and the repository is not Cloudscape.
    // Do this in a separate thread
    if (!InstallData.uninstallRepository || SQLUtil.isCloudscape()) return true;

    // Returning false hands completion to the long-running thread, which calls go() and then
    // status().
    new LongRunningProcess(this, this);
    return false;
  }

  /**
   * Drop tablespace and login.
   */
  public void go() {

    // Any type that is neither Oracle nor UDB is treated as MSSQL.
    String[] dbaSql;
    if (SQLUtil.isOracle())
      dbaSql = oracleDBASql;
    else if (SQLUtil.isUDB())
      dbaSql = udbDBASql;
    else
      dbaSql = mssqlDBASql;

    try {
      // connect to database with specified DBA id
      getConnection();

      // delete the tables if UDB 
      if (SQLUtil.isUDB()) {
        // UdbTableSelector is created after udbSchema is set to the repository user, so the tables
        // dropped are those in that user's schema.
        InstallData.udbSchema = InstallData.trellisoftUser;
        UdbTableSelector uts = new UdbTableSelector(dbc);
        // Tables are dropped before the tablespace and schema because "drop schema ... restrict"
        // fails while objects remain in it.
        uts.dropTables();
      }
  
      // use open connection to drop tablespace, user and close the
      // connection
      for (int i=0; i<dbaSql.length; i++) {
        // Statements run in array order, tablespace or database first and then the user or login.
        // The first failure ends the loop, so later drops are skipped.
        MessageLog.logMessage(progressMsgs[i], dbaSqlParms[i]);
        executeSql(IntlMessageFormat.format(dbaSql[i], dbaSqlParms));
      }
      MessageLog.logMessage("INS2117I");

    } catch (GeneralException x) {
      // The failure is only printed. status() still reports success, so the uninstall goes on.
      x.print();
    } finally {
      closeConnection();
    }
  }

  /**
   * Go was successful if the thread completed
   */
  public boolean status() {
    // Success means the thread finished, even if a drop failed.
    return true;
  }

  /**
   * Create a connection.
   * @exception GeneralException if database access error
   */
  private void getConnection() throws GeneralException {
    String errorMsg;
    try {
      // create connection
      dbc = InstallData.repositoryConnection.getConnection(true);
      // No transactions for the MSSQL INET driver
      if (SQLUtil.isMSSQL() && SQLUtil.isINET(InstallData.repositoryDriver))
        dbc.setTransactionIsolation(Connection.TRANSACTION_NONE);
      stmt = dbc.createStatement();

    } catch (SQLException e) {
      errorMsg = SQLUtil.getSQLExceptionMsg("INS2071E", e, null);
      throw new GeneralException(errorMsg);
    }
  }

  /**
   * Close connection
   */
  private void closeConnection() {
    try {
      if (stmt != null)
        stmt.close();
    } catch (SQLException e) {
    } finally {
      // The connection is returned even when closing the statement throws, and even when
      // getConnection failed and dbc is null.
      InstallData.repositoryConnection.closeConnection(dbc);
    }
  }

  /**
   * Execute a SQL statement
   * @param sqlText the sql statement
   */
  private void executeSql(String sqlText) throws GeneralException {
    try {
      stmt.executeUpdate(sqlText);
    } catch (SQLException e) {
      Object parms[] = { sqlText };
      String errorMsg = SQLUtil.getSQLExceptionMsg("INS2108E", e, parms);
      throw new GeneralException(errorMsg);
    }
  }
}
