/*
 * Reads and replaces a user's report preferences in t_report_prefs, one row per report type and
 * profile, each holding a maximum row count for every report category. getPrefs turns each
 * matching row into a ReportPrefs and links the objects through rpNext. savePrefs takes such a
 * chain and rewrites the user's rows: it deletes them all, then inserts one row per chain element.
 * Both methods use statement, result-set and column-position fields inherited from the base
 * accessor, binding parameters and reading columns by position through colIndex.
 */
package com.syrerio.itsrm.TStorm.repository;

import com.syrerio.itsrm.TStorm.server.guireq.ReportPrefs;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.RepositoryAccessor;

import java.sql.Connection;
import java.sql.SQLException;

public class TReportPrefs extends RepositoryAccessor
{
   /**
    * The column order here is the order in which getPrefs reads the values back, so adding or
    * moving a column means changing both this list and the sequence of getInt calls.
    */
   private static final String SELECT =
      "select report_type, profile_id, fs_max_rows, fs_grp_max_rows, " +
      "dir_max_rows, dir_grp_max_rows, computer_max_rows, " +
      "comp_grp_max_rows, user_max_rows, group_max_rows, " +
      "domain_max_rows, network_max_rows, quota_max_rows, " +
      "datafile_max_rows, ts_max_rows, ts_grp_max_rows, " +
      "database_max_rows, instance_max_rows, tb_max_rows, tb_grp_max_rows " +
      "from t_report_prefs where trellisoft_user = ?";

   private static final String DELETE =
      "delete from t_report_prefs where trellisoft_user = ?";

   /**
    * The first placeholder takes the user name and the other twenty follow SELECT's column order;
    * savePrefs binds its values in exactly this order.
    */
   private static final String INSERT =
      "insert into t_report_prefs (trellisoft_user, report_type, " +
      "profile_id, fs_max_rows, fs_grp_max_rows, dir_max_rows, " +
      "dir_grp_max_rows, computer_max_rows, comp_grp_max_rows, " +
      "user_max_rows, group_max_rows, domain_max_rows, " +
      "network_max_rows, quota_max_rows, datafile_max_rows, " +
      "ts_max_rows, ts_grp_max_rows, database_max_rows, " +
      "instance_max_rows, tb_max_rows, tb_grp_max_rows) " +
      "values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

   public TReportPrefs(Connection dbc)
   {
      super(dbc);
      if (TraceLogger.enableTrace)
      {
         TraceLogger.entry(TReportPrefs.class.getName(), "TReportPrefs",
            "dbc");
      }
      tableName = "t_report_prefs";
      if (TraceLogger.enableTrace)
      {
         TraceLogger.exit(TReportPrefs.class.getName(), "TReportPrefs");
      }
   }

   /**
    * Returns null when the user has no rows. Each row is pushed onto the front of the chain, so
    * the result lists rows in the reverse of the order the query yields them, and the query itself
    * has no order by clause.
    */
   public ReportPrefs getPrefs(String userName) throws
      GeneralException
   {
      if (TraceLogger.enableTrace)
      {
         TraceLogger.entry(TReportPrefs.class.getName(), "getPrefs",
            "userName");
      }
      ReportPrefs prefs, ret = null;

      selectStmt = prepareStmt(SELECT);
      stmtPhase = 0;
      try
      {
         // The bind and read helpers take no position argument and colIndex supplies it, so it is
         // reset to 1 before binding and again before reading each row.
         colIndex = 1;
         setString(selectStmt, userName);
         stmtPhase = 3;
         resultSet = selectStmt.executeQuery();
         stmtPhase = 1;
         while (nextResult())
         {
            prefs = new ReportPrefs();
            colIndex = 1;
            prefs.rpType = getInt(resultSet);
            prefs.rpProfileID = getInt(resultSet);
            prefs.rpFSMaxRows = getInt(resultSet);
            prefs.rpFSGrpMaxRows = getInt(resultSet);
            prefs.rpDirMaxRows = getInt(resultSet);
            prefs.rpDirGrpMaxRows = getInt(resultSet);
            prefs.rpComputerMaxRows = getInt(resultSet);
            prefs.rpCompGrpMaxRows = getInt(resultSet);
            prefs.rpUserMaxRows = getInt(resultSet);
            prefs.rpGroupMaxRows = getInt(resultSet);
            prefs.rpDomMaxRows = getInt(resultSet);
            prefs.rpNetMaxRows = getInt(resultSet);
            prefs.rpQuotaMaxRows = getInt(resultSet);
            prefs.rpDFMaxRows = getInt(resultSet);
            prefs.rpTSMaxRows = getInt(resultSet);
            prefs.rpTSGrpMaxRows = getInt(resultSet);
            prefs.rpDBMaxRows = getInt(resultSet);
            prefs.rpINMaxRows = getInt(resultSet);
            prefs.rpTBMaxRows = getInt(resultSet);
            prefs.rpTBGrpMaxRows = getInt(resultSet);
            // Prepending, for example: with rows A, B, C returned in that order, ret becomes A,
            // then B→A, then C→B→A.
            prefs.rpNext = ret;
            ret = prefs;
         }
      }
      catch (SQLException e)
      {
         if (TraceLogger.enableTrace)
         {
            TraceLogger.exception(TReportPrefs.class.getName(), "getPrefs",
               e);
         }
         stmtType = 0;
         sqlError(e);
      }
      closeSelect();
      if (TraceLogger.enableTrace)
      {
         TraceLogger.exit(TReportPrefs.class.getName(), "getPrefs", ret);
      }
      return ret;
   }

   /**
    * Replaces rather than merges: every existing row for userName is deleted first, then one row
    * is inserted per element of the toSave chain, so passing null leaves the user with no stored
    * preferences.
    */
   public void savePrefs(String userName, ReportPrefs toSave) throws
      GeneralException
   {
      if (TraceLogger.enableTrace)
      {
         TraceLogger.entry(TReportPrefs.class.getName(), "savePrefs",
            "userName, toSave");
      }
      deleteStmt = prepareStmt(DELETE);
      stmtPhase = 0;
      try
      {
         colIndex = 1;
         setString(deleteStmt, userName);
         executeUpdate(deleteStmt);
      }
      catch (SQLException e)
      {
         if (TraceLogger.enableTrace)
         {
            TraceLogger.exception(TReportPrefs.class.getName(),
               "savePrefs", e);
         }
         stmtType = 3;
         sqlError(e);
      }
      // The delete statement is closed before the insert statement is prepared, so only one of the
      // two is held at a time.
      closeDelete();
      insertStmt = prepareStmt(INSERT);
      try
      {
         for (; toSave != null; toSave = toSave.rpNext)
         {
            stmtPhase = 0;
            // The same prepared statement is rebound for every chain element, so colIndex must
            // restart at the first placeholder on each pass.
            colIndex = 1;
            setString(insertStmt, userName);
            setInt(insertStmt, toSave.rpType);
            setInt(insertStmt, toSave.rpProfileID);
            setInt(insertStmt, toSave.rpFSMaxRows);
            setInt(insertStmt, toSave.rpFSGrpMaxRows);
            setInt(insertStmt, toSave.rpDirMaxRows);
            setInt(insertStmt, toSave.rpDirGrpMaxRows);
            setInt(insertStmt, toSave.rpComputerMaxRows);
            setInt(insertStmt, toSave.rpCompGrpMaxRows);
            setInt(insertStmt, toSave.rpUserMaxRows);
            setInt(insertStmt, toSave.rpGroupMaxRows);
            setInt(insertStmt, toSave.rpDomMaxRows);
            setInt(insertStmt, toSave.rpNetMaxRows);
            setInt(insertStmt, toSave.rpQuotaMaxRows);
            setInt(insertStmt, toSave.rpDFMaxRows);
            setInt(insertStmt, toSave.rpTSMaxRows);
            setInt(insertStmt, toSave.rpTSGrpMaxRows);
            setInt(insertStmt, toSave.rpDBMaxRows);
            setInt(insertStmt, toSave.rpINMaxRows);
            setInt(insertStmt, toSave.rpTBMaxRows);
            setInt(insertStmt, toSave.rpTBGrpMaxRows);
            executeUpdate(insertStmt);
         }
      }
      catch (SQLException e)
      {
         if (TraceLogger.enableTrace)
         {
            TraceLogger.exception(TReportPrefs.class.getName(),
               "savePrefs", e);
         }
         stmtType = 1;
         sqlError(e);
      }
      closeInsert();
      // A single commit call here covers the delete and every insert, rather than one commit per
      // row.
      commit();
      if (TraceLogger.enableTrace)
      {
         TraceLogger.exit(TReportPrefs.class.getName(), "savePrefs");
      }
   }
}
