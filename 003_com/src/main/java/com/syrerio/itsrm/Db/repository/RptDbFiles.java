package com.syrerio.itsrm.Db.repository;

import com.syrerio.itsrm.Db.server.guireq.RespDbFile;
import com.syrerio.itsrm.TStorm.repository.GuiDataProvider;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.RepositoryAccessor;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLException;

/**
 * Generates the report of data, log, control and archive log files of a database.
 */ 
public class RptDbFiles extends RepositoryAccessor implements GuiDataProvider {

  GuiReportReq grr;

  RespDbFile head;
  RespDbFile node;
  int totalRows;

  // Get the database_id for the RDBMS instance identified in
  // grr.selectedResources[0].
  static final String getDBid =
    "select database_id from t_res_database where rdbms_id = ";

  // Select rows from t_res_datafile.
  static final String D_SELECT =
    "select f.file_id, f.filesystem_id, t.name, f.name," +
    "0, f.total_size, f.freespace, f.autoextend " +
    "from   t_res_datafile   f, t_res_tablespace t, t_res_database   d " +
    "where  f.tablespace_id = t.tablespace_id and " +
    " t.database_id   = d.database_id and " +
    " d.database_id   = ";

  // Select rows from t_res_logfile and t_res_log_group.
  static final String L_SELECT =
    "select f.logfile_id, f.filesystem_id, ' ', f.name," +
    "1, g.log_size, -1, '9' " +
    "from   t_res_logfile   f, t_res_log_group g " +
    "where  f.database_id = g.database_id and " +
    " f.group_id    = g.group_id and " +
    " f.database_id = ";

  // Select rows from t_res_logfile only; group_id is returned in the
  // free space column.
  static final String LU_SELECT =
    "select f.logfile_id, f.filesystem_id, ' ', f.name," +
    "1, f.total_size, f.group_id, '9' " +
    "from   t_res_logfile   f " +
    "where  f.database_id = ";

  // Select rows from t_res_logfile and t_res_log_group for all databases
  // of an RDBMS instance.
  static final String L2_SELECT =
    "select f.logfile_id, f.filesystem_id, ' ', f.name," +
    "1, g.log_size, -1, f.autoextend " +
    "from   t_res_logfile   f, t_res_log_group g " +
    "where  f.database_id = g.database_id and " +
    " f.group_id    = g.group_id and " +
    " f.database_id in " +
    " (select database_id from t_res_database where " +
    " rdbms_id = ";

  // Select rows from t_res_datafile for all databases of an RDBMS instance.
  static final String D2_SELECT =
    "select f.file_id, f.filesystem_id, t.name, f.name," +
    "0, f.total_size, f.freespace, f.autoextend " +
    "from   t_res_datafile   f, t_res_tablespace t, t_res_database   d, t_res_rdbms      r " +
    "where  f.tablespace_id = t.tablespace_id and " +
    " t.database_id   = d.database_id and " +
    " d.rdbms_id      = r.rdbms_id and " +
    " d.rdbms_id   = ";

  // Select from t_res_controlfile.
  static final String C_SELECT =
    "select controlfile_id, filesystem_id, ' ', name," +
    "2, file_size, -1, '9' " +
    "from   t_res_controlfile " +
    "where  database_id = ";

  // Select from t_res_arch_log_dir for archive log directory details.
  static final String A_SELECT =
    "select directory_id, filesystem_id, ' ', name," +
    "3, file_size, -1, '9' " +
    "from   t_res_arch_log_dir " +
    "where  database_id = ";

  // Select from t_res_arch_log_dir; dest_id is returned in the free space
  // column.
  static final String AU_SELECT =
    "select directory_id, filesystem_id, ' ', name," +
    "3, file_size, dest_id, '9' " +
    "from   t_res_arch_log_dir " +
    "where  database_id = ";

  public RptDbFiles(Connection dbc) {
    super(dbc);
    if (TraceLogger.enableTrace) TraceLogger.entry(RptDbFiles.class.getName(), "RptDbFiles", "dbc");
    this.tableName = "t_res_tablespace";
    if (TraceLogger.enableTrace) TraceLogger.exit(RptDbFiles.class.getName(), "RptDbFiles");
  }

  /**
   * Generates this report.
   * @param grr GuiReportReq
   * @return Serializable response object
   */
  public Serializable getReportData(GuiReportReq grr) throws GeneralException {
    if (TraceLogger.enableTrace) TraceLogger.entry(RptDbFiles.class.getName(), "getReportData", "grr");
    Serializable traceResult = null;
    String ID, select;
    int dbid = 0;
    this.grr = grr;

    // Only this report/subtype with dbmsType 0 gets an instance resolved to a database; every
    // other case uses the selected resource ID directly in the queries.
    if ((grr.reportType == 59) &&
        (grr.reportSubtype == 43) &&
        (grr.dbmsType == 0)) {

      // The resource is an instance; convert it to its database ID,
      // keeping the instance ID if no database is found.
      ID = Integer.toString(grr.selectedResources[0]);
      try {
        select = getDBid + ID;
        staticStmt = createStatement();
        resultSet = staticStmt.executeQuery(select);
        // Only the first matching database row is used; if the instance has several databases, the
        // rest are ignored.
        if (resultSet.next()) {
          getPhase();
          dbid = getInt(resultSet);
          ID = Integer.toString(dbid);
        }
        else {
          ID = Integer.toString(grr.selectedResources[0]);
        }
        closeStaticStmt();
      }
      catch (SQLException sqlx) {
        if (TraceLogger.enableTrace)
          TraceLogger.exception(RptDbFiles.class.getName(), "getReportData", sqlx);
        stmtType = 0;
        // After a failed lookup, ID still holds the instance ID set above, so the file query below
        // runs with it.
        sqlError(sqlx);
      }
    }
    else
      ID = Integer.toString(grr.selectedResources[0]);

    // The union arms must keep the same eight columns in the same order, because the read loop
    // below takes them by position: id, filesystem id, tablespace, name, file type, size, free
    // space or group/dest id, autoextend.
    if (grr.dbmsType == 0) {
      select = D_SELECT + ID + " union all " +
               L_SELECT + ID + " union all " +
               C_SELECT + ID + " union all " + 
               A_SELECT + ID;
    }
    else if (grr.dbmsType == 3) {
      select = D_SELECT + ID + " union all " +
               LU_SELECT + ID + " union all " +
               AU_SELECT + ID;
    }
    else {
      // D2_SELECT leaves the rdbms_id comparison open, and L2_SELECT leaves its subquery open, so
      // the closing parenthesis after the second ID is what completes the statement.
      select = D2_SELECT + ID + " union all " + L2_SELECT + ID + ") ";
    }

    try {
      staticStmt = createStatement();
      resultSet = staticStmt.executeQuery(select);
      while (resultSet.next()) {
        node = new RespDbFile();
        // node.next will be set when added to the list
        getPhase();

        node.ID = getInt(resultSet);
        node.filesystemID = getInt(resultSet);
        node.tablespace = getString(resultSet);
        node.name = getString(resultSet);
        node.fileType = getByte(resultSet);
        node.fileSize = getLong(resultSet);

        // With dbmsType 3, the seventh column is not free space for log and archive rows, so those
        // rows get -1 and the column is used as described below.
        if (grr.dbmsType == 3) {
          if (node.fileType == 1) {
            node.freeSpace = -1;
            // The free space column holds the group_id here.
            if (getLong(resultSet) == 1)
              node.fileType = 4;
          }
          else if (node.fileType == 3) {
            node.freeSpace = -1;
            // The free space column holds the dest_id here.
            getLong(resultSet);
          }
          else
            node.freeSpace = getLong(resultSet);
        }
        else
          node.freeSpace = getLong(resultSet);

        node.autoExtend = getByte(resultSet);

        // Prepend node to head of linked list so that list can be treated
        // as a queue after it is built.
        node.next = head;
        head = node;
        ++totalRows;
      }
      closeStaticStmt();
    } catch (SQLException sqlx) {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(RptDbFiles.class.getName(), "getReportData", sqlx);
      stmtType = 0;
      sqlError(sqlx);
    }

    // The instance fields head and totalRows are never reset at the start of a call, so packItUp
    // is what leaves them at null and 0 for the next report.
    traceResult = packItUp();

    if (TraceLogger.enableTrace) TraceLogger.exit(RptDbFiles.class.getName(), "getReportData", traceResult);
    return traceResult;
  }

  /**
   * Creates and returns an array of Serializable RespDbFile objects.
   * @return RespDbFile[]
   */
  private RespDbFile[] packItUp() {
    if (TraceLogger.enableTrace) TraceLogger.entry(RptDbFiles.class.getName(), "packItUp", "");
    RespDbFile[] traceResult = null;
    RespDbFile[] respPkt = null;

    // When no rows were read this returns null, not an empty array.
    if (head != null) {

      // Pack response properly.
      respPkt = new RespDbFile[totalRows];

      // Filling the array from its end undoes the reversal made while building the list, so the
      // array keeps query order. For example, 3 rows go into slots 2, 1 and 0, and totalRows ends
      // at 0.
      while (head != null) {
        node = head.next;
        // Each node's link is cleared so that serialising one array element does not also pull in
        // the rest of the chain.
        head.next = null;
        respPkt[--totalRows] = head;
        head = node;
      }
    }
    traceResult = respPkt;

    if (TraceLogger.enableTrace) TraceLogger.exit(RptDbFiles.class.getName(), "packItUp", traceResult);
    return traceResult;
  }
}
