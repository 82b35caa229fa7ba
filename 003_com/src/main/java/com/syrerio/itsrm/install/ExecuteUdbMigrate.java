/*
 * Copies repository tables from the current repository into a new target repository over JDBC,
 * then points the installation settings and services at the target. go() connects to the source
 * and lists its tables through database metadata, then connects to the target. For each table it
 * empties the target table, reads every source row and inserts the rows through a prepared
 * statement that has one placeholder per target column. Values are converted on the way: case_mask
 * columns are dropped, some binary columns are deserialized, serialized or trimmed, and nulls are
 * bound as SQL NULL. On success the tiDb settings are repointed and the services are updated; on
 * failure the target is uninstalled and the saved settings are restored. The connection,
 * statement, buffer and sqlText fields are shared state, reused table by table in sequence.
 */
package com.syrerio.itsrm.install;

import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.sql.Connection;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Vector;

/**
 * ExecuteUdbMigrate This class copies the migration data into the new UDB
 * repository. It builds the Insert statements for any table on the fly.
 */
public class ExecuteUdbMigrate extends InstallProcess implements LongRunner {
  
  /**
   * Source repository connection, opened from InstallData.repositoryConnection with
   * SQLUtil.repositoryType. newDbc is the target, opened with type 5 so that getConnection sets
   * its current schema.
   */
  private java.sql.Connection oldDbc;
  private java.sql.Connection newDbc;
  /**
   * One reusable Statement per connection, made by getStatement. oldStmt runs the source selects;
   * newStmt runs the target deletes and the column-count selects.
   */
  private java.sql.Statement oldStmt;
  private java.sql.Statement newStmt;
  
  /**
   * Rebuilt by prepareInsert for each table, so it always belongs to the table being copied.
   */
  private java.sql.PreparedStatement insert_stmt;
  /**
   * Read by status(). It becomes true only from fixUpServices after a full copy, or it is forced
   * true at the end of the rollback in go().
   */
  private boolean goStatus;
  private Vector tabList;
  static private String[] tabtypes = {"TABLE"};
  /**
   * Each buffer starts with a 14-character prefix, for example "select * from ". processTable
   * keeps the prefix by truncating to length 14 before it appends the next table name.
   */
  private StringBuffer select = new StringBuffer("select * from ");
  private StringBuffer insert = new StringBuffer("insert into   ");
  private StringBuffer delete = new StringBuffer("delete from   ");
  
  private static final byte[] bZero = { '\0' };
  private byte fromType;
  private String insert_sql;
  /**
   * Holds the statement or step last attempted, so the SQLException handler in processTable can
   * name it. sqlError starts as {null} because sqlText is null when the array is built, and its
   * slot 0 is refreshed before each log.
   */
  private String sqlText;
  private Object[] sqlError = {sqlText};
  
  /*
   * @see InstallProcess.process()
   */
  boolean process() {
    // Passes this object, as both arguments, to a new LongRunningProcess and returns false. The
    // outcome of the copy is read later through status().
    new LongRunningProcess(this, this);
    return false;
  }
  
  /*
   * @see LongRunner.go()
   */
  public void go() {
    // The four tiDb settings are saved first because the success path overwrites them and the
    // failure path must put them back.
    goStatus = false;
    String saveDB2Instance = InstallData.installation.tiDB2Instance;
    String saveDbClassPath = InstallData.installation.tiDbClasspath;
    String saveDbLibPath = InstallData.installation.tiDbLibpath;
    String saveDbTs = InstallData.installation.tiDbTs;
    MessageLog.logMessage("INS0506I");
    try {
      fromType = SQLUtil.repositoryType;
      oldDbc = getConnection(InstallData.repositoryConnection, fromType);
      // Returning here ends go() at once with goStatus false. The rollback block further down runs
      // only when the try block completes or throws GeneralException.
      if (oldDbc == null) {
        return;
      }
      oldStmt = getStatement(oldDbc);
      if (oldStmt == null) {
        return;
      }
      // build a list of tables
      getTableList();
      
      // get a UDB database connection
      newDbc = getConnection(InstallData.migRepoConnection, (byte) 5);
      if (newDbc == null) {
        return;
      }
      newStmt = getStatement(newDbc);
      if (newStmt == null) {
        return;
      }
      // export old information.
      if (processList()) {
        // fix up all tiDB parms.
        InstallData.installation.tiDB2Instance = InstallData.udbInstance;
        InstallData.installation.tiDbClasspath = Util.buildPath(InstallData.migJdbcDrivers);
        InstallData.installation.tiDbLibpath = InstallData.udbPath + "/lib";
        InstallData.installation.tiDbTs = InstallData.migDatabaseTablespace;
        InstallData.dbLibpath = InstallData.installation.tiDbLibpath;
        goStatus = fixUpServices();
      }
      // Both connections are released whether or not the copy succeeded. For the target, only the
      // connection is handed back to its manager.
      closeConnection(InstallData.repositoryConnection, oldDbc, oldStmt);
      closeConnection(InstallData.migRepoConnection, newDbc, null);
      if (goStatus) {
        MessageLog.logMessage("INS0507I");
      }
    } catch (GeneralException ge) {
      ge.print();
    }
    // Failure path: RepositoryUninstall runs with migration info swapped in. The finally block
    // swaps it back, clears the udb fields and restores the saved tiDb values. It then sets
    // goStatus true, so status() also reports true after a rollback.
    if (goStatus == false) {
      try {
        MessageLog.logMessage("INS0510I");
        UdbMigrate.swapMigInfo(true);
        RepositoryUninstall ru = new RepositoryUninstall();
        ru.go();
      } finally {
        UdbMigrate.swapMigInfo(false);
        InstallData.udbMigrate = false;
        InstallData.dbLibpath = null;
        InstallData.udbInstance = null;
        InstallData.udbPath = null;
        InstallData.installation.tiDB2Instance = saveDB2Instance;
        InstallData.installation.tiDbClasspath = saveDbClassPath;
        InstallData.installation.tiDbTs = saveDbTs;
        InstallData.installation.tiDbLibpath = saveDbLibPath;
        goStatus = true;
      }
    } else {
      // Success path: Cloudscape is shut down through the source connection manager and the schema
      // becomes migUser. Migration info is left swapped in, and the user and password are taken
      // from InstallData.connectProperties.
      RepositoryConnection connection = InstallData.repositoryConnection;
      connection.shutdownCloudscape();
      InstallData.udbSchema = InstallData.migUser;
      UdbMigrate.swapMigInfo(true);
      InstallData.trellisoftUser = (String) InstallData.connectProperties
      .get("user");
      InstallData.trellisoftPasswd = (String) InstallData.connectProperties
      .get("password");
    }
  }
  
  /*
   * @see InstallProcess.status()
   */
  public boolean status() {
    return goStatus;
  }
  
  /*
   * Build a list of repository table names.
   */
  private void getTableList() throws GeneralException {
    java.sql.ResultSet rs = null;
    String errorMsg = null;
    tabList = new Vector();
    // By default the search uses the tablespace as catalog, the repository user as schema and the
    // pattern "t%". The branches switch to upper case or to a fixed schema: APP for Cloudscape,
    // dbo for Sybase.
    String catalog = InstallData.databaseTablespace;
    String schemaPattern = InstallData.trellisoftUser;
    String tableNamePattern = "t%";
    if (SQLUtil.isOracle()) {
      tableNamePattern = "T%";
      schemaPattern = schemaPattern.toUpperCase();
    } else if (SQLUtil.isCloudscape()) {
      catalog = null;
      tableNamePattern = "T%";
      schemaPattern = "APP";
    } else if (SQLUtil.isSybase()) {
      schemaPattern = "dbo";
    }
    try {
      rs = oldDbc.getMetaData().getTables(catalog, schemaPattern,
          tableNamePattern, tabtypes);
      String tdb = null;
      String sch = null;
      String tbn = null;
      String tty = null;
      // Only column 3 of the getTables result, the table name, is kept, in the order the driver
      // returns the rows.
      while (rs.next()) {
        tdb = rs.getString(1);
        sch = rs.getString(2);
        tbn = rs.getString(3);
        tty = rs.getString(4);
        tabList.add(tbn);
      }
    } catch (java.sql.SQLException sqle) {
      Object[] args = {"select repo tables"};
      errorMsg = SQLUtil.getSQLExceptionMsg("INS0508E", sqle, args);
      throw new GeneralException(errorMsg);
    } catch (Exception e) {
      errorMsg = MessageLog.getMessageWithException("INS0509E", e);
      throw new GeneralException(errorMsg);
    }
    // close the results resource.
    try {
      if (rs != null) {
        rs.close();
      }
    } catch (java.sql.SQLException sqle) {
      /* ignore */
    }
  }
  
  /*
   * Process the list of repository table- migrating data to the new
   * repository.
   */
  private boolean processList() throws GeneralException {
    boolean ok = true;
    // The progress bar is scaled to the table count. The first table that fails stops the loop and
    // makes the whole copy fail.
    int tabCount = tabList.size();
    ProgressPanel.setValue(0);
    ProgressPanel.setMaximum(tabCount);
    for (int i = 0; i < tabList.size(); i++) {
      String table = (String) tabList.elementAt(i);
      if (processTable(table) == false) {
        ok = false;
        break;
      }
      ProgressPanel.setValue(i);
    }
    return ok;
  }
  
  /*
   * For each Table get the data and copy.
   */
  private boolean processTable(String table) throws GeneralException {
    MessageLog.logMessage("INS0511I", table);
    // set the buffers up for the commands.
    select.setLength(14);
    select.append(table);
    insert.setLength(14);
    insert.append(table);
    insert.append(" values (");
    delete.setLength(14);
    delete.append(table);
    try {
      // The target rows are deleted and committed before copying, so a repeated copy does not
      // duplicate rows. This commit stands even if a later step fails.
      sqlText = delete.toString();
      newStmt.execute(sqlText);
      newDbc.commit();
      // read data from current table.
      sqlText = select.toString();
      java.sql.ResultSet oldResultSet = oldStmt.executeQuery(sqlText);
      sqlText = "getMetaData()";
      ResultSetMetaData oldMetaData = oldResultSet.getMetaData();
      sqlText = "getColumnCount";
      int oldColCount = oldMetaData.getColumnCount();
      // determine how many columns the target table has
      sqlText = select.toString();
      java.sql.ResultSet newResultSet = newStmt.executeQuery(sqlText);
      ResultSetMetaData newMetaData = newResultSet.getMetaData();
      int newColCount = newMetaData.getColumnCount();
      
      // only the column count is needed, so get rid of the resultset.
      newResultSet.close();
      // Prepare for Inserts into the target table.
      prepareInsert(newColCount, insert);
      // Sized by the source column count and reused for every row. ip counts only the kept
      // columns: for source columns (id, case_mask, name), ip ends at 2, with id and name in slots
      // 0 and 1.
      Object[] dataArray = new Object[oldColCount];
      int[] dataType = new int[oldColCount];
      sqlText = select.toString();
      while (oldResultSet.next()) {
        int ip = 0;
        for (int k = 1; k < oldColCount + 1; k++) {
          // skip all case_mask columns.
          String cName = oldMetaData.getColumnName(k);
          if (!cName.equalsIgnoreCase("case_mask")) {
            dataType[ip] = oldMetaData.getColumnType(k);
            // convert the definition from binary to object
            if ((fromType == 4)
                && (dataType[ip] == java.sql.Types.LONGVARBINARY)
                && (cName.equalsIgnoreCase("definition"))) {
              try {
                InputStream is = oldResultSet.getBinaryStream(k);
                ObjectInputStream oi = new ObjectInputStream(is);
                GuiReportReq grr = (GuiReportReq) oi.readObject();
                dataArray[ip++] = grr;
              } catch (Exception e) {
                MessageLog.logException("STG1170L", e);
                return false;
              }
            } else {
              dataArray[ip++] = oldResultSet.getObject(k);
            }
          }
        }
        // insertRow binds ip values; if it returns false, the table ends with false and no commit.
        if (!insertRow(ip, dataArray, dataType)) {
          return false;
        }
        insert_stmt.executeUpdate();
      }
      // Rows are committed once per table, after all of its inserts.
      insert_stmt.close();
      newDbc.commit();
      oldResultSet.close();
      return true;
    } catch (SQLException sqle) {
      // The log names whatever sqlText last held: the delete, select or insert text, or a metadata
      // step label.
      sqlError[0] = sqlText;
      MessageLog.logException("INS0508E", sqle, sqlError);
      return false;
    }
  }
  
  /*
   * Build the prepared statement.
   */
  private void prepareInsert(int colCount, StringBuffer buf)
  throws SQLException {
    // Adds one placeholder per target column; for colCount 3 the buffer ends in "values (?,?,?)".
    for (int i = 1; i <= colCount; i++) {
      if (i == colCount) {
        buf.append("?)");
      } else {
        buf.append("?,");
      }
    }
    insert_sql = buf.toString();
    sqlText = insert_sql;
    insert_stmt = newDbc.prepareStatement(insert_sql);
  }
  
  /*
   * Setup the columns with the appropriate data found in the resultset. Or null
   * if the source is null.
   */
  private boolean insertRow(int colCount, Object[] dataArray,
      int[] dataType) throws SQLException, GeneralException {
    sqlText = insert_sql;
    for (int i = 1; i <= colCount; i++) {
      // A null value, or any value whose toString is "null" in any case, is bound as SQL NULL with
      // type NUMERIC, whatever the column's type.
      if ((dataArray[i - 1] == null)
          || (dataArray[i - 1].toString().equalsIgnoreCase("null"))) {
        insert_stmt.setNull(i, java.sql.Types.NUMERIC);
      } else if (((fromType == 2)
          && (dataType[i - 1] == java.sql.Types.LONGVARBINARY))
          || (dataArray[i - 1] instanceof GuiReportReq)) {
        java.io.ByteArrayOutputStream bs;
        java.io.ObjectOutputStream os;
        bs = null;
        os = null;
        try {
          // convert the object to a byte stream.
          bs = new java.io.ByteArrayOutputStream(512);
          os = new java.io.ObjectOutputStream(bs);
          os.writeObject(dataArray[i - 1]);
          os.flush();
          insert_stmt.setBytes(i, bs.toByteArray());
          if (os != null) {
            os.close();
          }
          if (bs != null) {
            bs.close();
          }
        } catch (java.io.IOException ie) {
          MessageLog.logException("STG1170L", ie);
          return false;
        }
      } else if ((fromType == 4)
          && ((dataType[i - 1] == java.sql.Types.VARBINARY) || (dataType[i - 1] == java.sql.Types.BINARY))) {
        // drop the last byte of the binary data.
        byte[] ba1 = null;
        byte[] ba2 = null;
        ba1 = (byte[]) dataArray[i - 1];
        if (ba1.length > 1) {
          ba2 = new byte[ba1.length - 1];
          System.arraycopy(ba1, 0, ba2, 0, ba1.length - 1);
        } else {
          ba2 = bZero;
        }
        insert_stmt.setBytes(i, ba2);
      } else {
        // All other values are bound with the source column's java.sql.Types code.
        insert_stmt.setObject(i, dataArray[i - 1], dataType[i - 1]);
      }
    }
    return true;
  }
  
  /*
   * Connect to the repository. For the UDB target the current schema is set
   * to the migration user.
   */
  private Connection getConnection(RepositoryConnection connectionMgr,
      byte dbmsType) throws GeneralException {
    java.sql.Connection dbc = null;
    java.sql.Statement s = null;
    try {
      dbc = connectionMgr.getConnection(true);
      // For type 2 with a driver that SQLUtil.isINET accepts, transactions are turned off on this
      // connection.
      if ((dbmsType == 2) && (SQLUtil.isINET(connectionMgr.driverName))) {
        dbc.setTransactionIsolation(java.sql.Connection.TRANSACTION_NONE);
      }
      // Type 5 marks the target. Its current schema is set to InstallData.migUser and committed,
      // so unqualified table names in processTable resolve there.
      if (dbmsType == 5) {
        s = dbc.createStatement();
        s.executeUpdate("set current schema = " + InstallData.migUser);
        dbc.commit();
      }
    } catch (java.sql.SQLException sqle) {
      // A SQL failure becomes GeneralException INS2071E; the temporary Statement is closed in
      // finally either way.
      String msg = SQLUtil.getSQLExceptionMsg("INS2071E", sqle, null);
      throw new GeneralException(msg);
    } finally {
      if (s != null) {
        try {
          s.close();
        } catch (Exception e) {
          /* ignore */
        }
      }
    }
    return dbc;
  }
  
  /*
   * Close the connections.
   */
  private void closeConnection(RepositoryConnection connectionMgr,
      java.sql.Connection dbc, java.sql.Statement stmt) {
    try {
      // The connection goes back to its manager even when closing the statement throws.
      if (stmt != null) stmt.close();
    } catch (java.sql.SQLException sqle) {
      /* ignore */
    } finally {
      connectionMgr.closeConnection(dbc);
    }
  }
  
  /*
   * Get a statement for a connection.
   */
  private java.sql.Statement getStatement(java.sql.Connection dbc) {
    java.sql.Statement stmt;
    try {
      stmt = dbc.createStatement();
    } catch (SQLException sqle) {
      // On failure the error is printed and null is returned; go() checks for null and stops.
      stmt = null;
      String errorMsg = SQLUtil.getSQLExceptionMsg("INS2071E", sqle, null);
      (new GeneralException(errorMsg)).print();
    }
    return stmt;
  }
  
  /*
   * Save the login userid and passwords in the agent/server services.
   */
  private boolean fixUpServices() {
    boolean result = true;
    // Migration info is swapped in for the service updates and swapped back before returning,
    // whatever the branch result.
    UdbMigrate.swapMigInfo(true);
    if (Install.isWindows) {
      TellOSAboutServer tos = new TellOSAboutServer();
      int instanceID = InstallData.installation.tiInstanceID;
      String instanceString = Integer.toString(instanceID);
      
      WindowsService service = new WindowsService();
      // The service name is the Windows service name plus the instance ID as text. The service
      // account is changed only when addUserAndPassword returns true.
      service.name = tos.windowsSvcName + instanceString;
      service.displayName = TellOSAboutServer.displayName(instanceID, instanceString);
      service.cmdLine = '"'
          + InstallData.installDirectory
          + '\\'
          + tos.subdirectory
          + "\\bin\\WIN32_I386\\TSRMsvc.exe"
          + '"';
      service.interactWithDesktop = false;
      service.shareProcess = false;
      service.autoStart = true;
      service.remoteMachine = null;
      
      if (tos.addUserAndPassword(service)) {
        try {
          ServiceUtil.alterWinServiceUser(service);
        } catch (LocalizableException le) {
          le.print();
          result = false;
        }
      }
    } else if (Install.osType == 2) {
      TellOSAboutServer tos = new TellOSAboutServer();
      result = tos.doServerAIX(true);
    } else {
      try {
        UnixScripts.makeServerScripts();
      } catch (LocalizableException le) {
        le.print();
        result = false;
      }
    }
    UdbMigrate.swapMigInfo(false);
    return result;
  }
  
}
