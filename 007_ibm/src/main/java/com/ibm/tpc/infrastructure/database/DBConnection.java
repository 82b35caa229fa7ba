/*
 * Wraps a pooled JDBC connection so that each statement it opens is recorded with a Throwable
 * holding the creation stack and SQL, and so that closing it returns the physical connection to
 * DBConnPoolDataSource instead of closing it. When commit fails with an SQLState in
 * sqlStateFFDCFailureCodes, performFFDC queries database monitoring functions, runs db2pd, writes
 * a log under the home directory's log/ffdc folder and drops printConnections files for this
 * server and two sibling server directories. A static daemon timer polls for such files every five
 * seconds and writes this process's leased connections into the requesting server's FFDC folder.
 * Static holder fields keep repeated failures for the same unit of work from repeating the full
 * capture, and a one-permit semaphore lets only one capture run at a time.
 */
package com.ibm.tpc.infrastructure.database;

import com.ibm.srm.utils.logging.ComponentType;
import com.ibm.srm.utils.logging.ITracer;
import com.ibm.srm.utils.logging.LogAndTraceManager;
import com.ibm.srm.utils.runtime.Environment;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Semaphore;

/**
 * The wrapped physical connection is the inherited field connection; this class sets it to null
 * once the connection has been handed back to the pool, and several methods treat null as closed.
 */
public class DBConnection extends JDBCWrapperConnection
{
  /**
   * Passed as the class argument of every tracer call made in this class.
   */
  static final String className = DBConnection.class.getSimpleName();
  private static ITracer tracer = LogAndTraceManager
    .getComponentTracer(ComponentType.DATABASE);

  /**
   * Kept only in this wrapper: setSchema does not forward the value to the wrapped connection, so
   * getSchema returns null until setSchema is called.
   */
  private String schema;
  /**
   * Set once, either by close or by isClosed when it finds the physical connection closed; the
   * statement factory methods throw while it is true.
   */
  private boolean closed = false;
  // set when a statement is opened on this connection, cleared by commit, rollback, close or clear
  private boolean transactionActive = false;

  /**
   * Relative path with a trailing separator, appended to a home directory both by performFFDC and
   * by the monitor that writes connection logs.
   */
  private static final String FFDC_DIR = "log" + File.separator + "ffdc"
    + File.separator;

  // Leased connections are printed through files: the instance that
  // encounters an error triggers the printLeasedConnections on all 3
  // instances
  private static final String PRINT_CONN_FILE = "printConnections";
  /**
   * These three names are used both as sibling directory names next to this server's home and as
   * the prefix of the printConnections file content, which the monitor reads back as the
   * requesting server's directory.
   */
  private static final String DATA = "data";
  private static final String DEVICE = "device";
  private static final String ALERT = "alert";
  /**
   * Used as the prefix of the FFDC subdirectory, of the FFDC file name and of the name handed to
   * the monitors, so all of them land in the same folder.
   */
  private static final String XACT_LOG_FULL_FFDC_FILE_PREFIX = "XACTLogFull_";
  /**
   * Multiplied by 1000 when scheduling, giving a 5000 ms polling period.
   */
  private static final long PRINT_CONN_FILE_MONITORING_INTERVAL_SECS = 5;

  /**
   * Keys are the raw driver statements, not the wrappers; each value is a Throwable whose message
   * is the SQL (when known) and whose stack trace marks where the statement was opened. Every
   * iteration locks psCache explicitly, because walking a Hashtable's keys is not atomic even
   * though single calls are synchronized.
   */
  private Hashtable<Statement, Throwable> psCache = new Hashtable<Statement, Throwable>();

  // Static Fields to determine if FFDC needs to be run for XACT LOG FULL
  // Exceptions
  public static long transactionLogHolderID = -1;
  /**
   * Application id last read as holding the oldest transaction; like transactionLogHolderID (-1
   * meaning no holder recorded yet) it is shared by every connection in the process and only
   * written inside performFFDC while the semaphore is held.
   */
  public static Long oldestXactAppId = null;
  /**
   * UOW start time of the top log user at the last full capture; it also becomes part of the FFDC
   * file name.
   */
  public static Timestamp transactionLogHolderTS = null;

  // Run only one FFDC at a time
  private static final Semaphore performingFFDC = new Semaphore(1);

  // Deletes the previous dbtrace file and starts a monitor that looks for
  // printConnections files in the server home directory ("tsnm.baseDir" or
  // "user.dir") and prints the leased connections of this instance into the
  // FFDC directory of the requesting server.
  static
  {
    // The same home directory later serves as the folder the monitor scans, so printConnections
    // files must be written there to be seen; when tsnm.baseDir is unset the working directory is
    // used.
    String homeDirectory = System.getProperty("tsnm.baseDir");
    // Delete the previous dbtrace files
    if (homeDirectory == null)
    {
      homeDirectory = System.getProperty("user.dir");
    }
    // Backslashes become forward slashes so the endsWith("/") check works for Windows paths, for
    // example C:\srv\data becomes C:/srv/data and yields C:/srv/data/log/dbtrace.log.
    homeDirectory = homeDirectory.replaceAll("\\\\", "/");
    StringBuilder fileNamePatternBuilder = new StringBuilder(homeDirectory);
    if (homeDirectory.endsWith("/"))
    {
      fileNamePatternBuilder.append("log/dbtrace.log");
    }
    else
    {
      fileNamePatternBuilder.append("/log/dbtrace.log");
    }
    String dbtraceFileName = fileNamePatternBuilder.toString();
    File dbtrace = new File(dbtraceFileName);
    try
    {
      if (dbtrace.exists())
      {
        // The result of delete is ignored, and any error is swallowed, so class loading never
        // fails over the trace file.
        dbtrace.delete();
      }
    }
    catch(Throwable t)
    {
      //Ignore failure to delete the dbtrace file
    }

    // Copied to a final local so the anonymous TimerTask can capture it.
    final String serverHomeDir = homeDirectory;
    final File printConnectionsDir = new File(serverHomeDir);

    // A daemon timer does not keep the JVM alive; the task runs first with no delay and then every
    // 5000 ms.
    Timer timer = new Timer("PrintConnectionsMonitor", true);
    timer.schedule(new TimerTask()
    {
      @Override
      public void run()
      {
        try
        {
          // Determine if there's a printConnections file
          File[] printConnectionsFiles = printConnectionsDir.listFiles(
            new FilenameFilter()
            {
              @Override
              public boolean accept(File dir, String name)
              {
                // Matches names such as printConnections_12345, where the suffix is the requesting
                // server's currentMillis. If the folder cannot be listed, listFiles yields null
                // and the loop's exception is traced by the outer catch.
                return (name.startsWith(PRINT_CONN_FILE + "_"));
              }
            });

          // Found a printConnections file, create ffdc log here.
          for (File printConnectionsfile : printConnectionsFiles)
          {
            try
            {
              BufferedReader reader = new BufferedReader(new FileReader(
                printConnectionsfile));
              // Only the first line is read; its format is <requesting server dir>_<unique name>.
              // For data_XACTLogFull_42, the first underscore is at index 4, giving
              // serverRequesting data and uniqueFileName XACTLogFull_42. A line without an
              // underscore makes substring(0, -1) throw, which the catch below traces.
              String line = reader.readLine();
              reader.close();
              if (line != null)
              {
                // Print out connections on the server that requested for printConnections 
                String serverRequesting = line.substring(0,
                  line.indexOf("_"));
                // Name of the log file for the connections of the current
                // server
                String serverPrinting = null;
                // In any other environment serverPrinting stays null, and StringBuilder appends it
                // as the text null, producing null.log.
                switch (Environment.getEnvironment())
                {
                  case DATA_SERVER:
                    serverPrinting = "DataServerConnections";
                    break;
                  case DEVICE_SERVER:
                    serverPrinting = "DeviceServerConnections";
                    break;
                  case ALERT_SERVER:
                    serverPrinting = "AlertServerConnections";
                    break;
                  default:
                    break;
                }

                // The result path is
                // <home>/../<requesting>/log/ffdc/<unique>/<Server>Connections.log, the same
                // folder performFFDC created on the requesting server; createNewFile throws if
                // that folder is missing, and the catch traces it.
                String uniqueFileName = line.substring(line.indexOf("_") + 1);
                // Create file
                StringBuilder ffdcFileNameBuilder = new StringBuilder(
                  serverHomeDir).append(File.separator).append("..").append(
                  File.separator).append(serverRequesting).append(
                  File.separator).append(FFDC_DIR).append(uniqueFileName)
                  .append(File.separator).append(serverPrinting).append(".log");
                File ffdcFile = new File(ffdcFileNameBuilder.toString());
                if (!ffdcFile.exists())
                {
                  ffdcFile.createNewFile();
                }

                // Print out leased connections
                PrintWriter pw = new PrintWriter(ffdcFileNameBuilder
                  .toString());
                // PrintWriter opened on a file name truncates any earlier content, so each request
                // leaves only the latest listing from this server.
                DBConnPoolDataSource.printLeasedConnections(pw);
                pw.close();
              }
            }
            catch (Throwable t)
            {
              // Unable to process the printconnections message
              tracer.error(className, "PrintConnectionsMonitor",
                "Unable to process printconnections.", t);
            }
            finally
            {
              // Deleting in finally means each request is handled once even when it fails;
              // otherwise it would be retried every five seconds.
              printConnectionsfile.delete();
            }
          }
        }
        catch (Throwable t)
        {
          tracer.error(className, "PrintConnectionsMonitor",
            "Unable to print leased connections.", t);
        }

      }
    }, 0, PRINT_CONN_FILE_MONITORING_INTERVAL_SECS * 1000);
  }

  /**
   * @param connection
   */
  public DBConnection(Connection connection)
  {
    // Delegates to JDBCWrapperConnection with the pool's default tracking.
    super(connection);
  }

  /**
   * @param connection
   * @param leaseID
   */
  protected DBConnection(Connection connection, long leaseID)
  {
    // Same as above, also passing the lease id to the superclass.
    super(connection, leaseID);
  }

  /**
   * Returns a DBConnection, wrapping the given Connection if needed
   * 
   * @param connection
   */
  public static DBConnection getDBConnection(Connection connection)
  {
    // An existing wrapper is returned as is, so a connection is never wrapped twice and its
    // statement cache and flags stay in one object.
    if (connection instanceof DBConnection)
    {
      return (DBConnection) connection;
    }

    // the caller keeps its connection and hands it back itself: the wrapper is not tracked, so
    // that dropping it leaves the connection open
    return new DBConnection(connection, false);
  }

  /**
   * Used only by getDBConnection, with tracked false.
   */
  private DBConnection(Connection connection, boolean tracked)
  {
    super(connection, tracked);
  }

  /**
   * Writes a line of the database debug trace.
   */
  public static void debugPrintln(String str)
  {
    tracer.debug(className, "debugPrintln", str);
  }

  @Override
  public void setSchema(String schema) throws SQLException
  {
    // Stored locally only; see the schema field.
    this.schema = schema;
  }

  @Override
  public String getSchema()
  {
    return schema;
  }

  /**
   * Returns a tracer to log information
   */
  public static ITracer getTracer()
  {
    return tracer;
  }

  public static void traceQueryTime(String className, String methodName,
    String sql, long timeInMilliSecs)
  {
    // Converts milliseconds to seconds, so 1500 is logged as 1.5, at warning level.
    tracer.warning(className, methodName, "Query time =",
          timeInMilliSecs / 1000.0d, "SQL =", sql);
  }

  public static void traceUpdateTime(String className, String methodName,
    String sql, long timeInMilliSecs, int updateCount)
  {
    tracer.warning(className, methodName, "Update time =",
      timeInMilliSecs / 1000.0, "Update count =", updateCount, "SQL =", sql);
  }

  /**
   * Asks the physical connection directly, bypassing the closed flag and the pool handling in
   * isClosed.
   */
  protected boolean isClosedReal() throws SQLException
  {
    return connection.isClosed();
  }

  /**
   * Really closes the physical connection rather than returning it to the pool as close does.
   */
  protected void closeReal() throws SQLException
  {
    connection.close();
  }

  /**
   * Logs each still-open statement with its creation Throwable, at error level when ffdcEnabled is
   * true and debug level otherwise; statements whose isClosed throws are skipped silently.
   */
  protected void printOpenStatements(boolean ffdcEnabled)
  {
    final String methodName = "printOpenStatements";

    synchronized (psCache)
    {
      Collection<Statement> statements = psCache.keySet();
      if (statements != null)
      {
        for (java.sql.Statement stmt : statements)
        {
          try
          {
            if (!stmt.isClosed())
            {
              if (ffdcEnabled)
              {
                tracer.error(className, "printOpenStatements",
                  "Open statement", psCache.get(stmt));
              }
              else
              {
                tracer.debug(className, "printOpenStatements",
                  "Open statement", psCache.get(stmt));
              }
            }
          }
          catch (SQLException e)
          {
          }
        }
      }
    }

  }

  /**
   * Double-brace initialization creates an anonymous HashSet subclass, which is why it declares a
   * serialVersionUID; the set holds a single SQLState.
   */
  private static final Set<String> sqlStateFFDCFailureCodes = new HashSet<String>()
  {
    private static final long serialVersionUID = 1L;

    {
      add("57011");
    }
  };

  /**
   * Determines whether we should run FFDC based on the sqlException
   * 
   * @param e
   */
  protected static boolean performFFDCforSQLException(SQLException e)
  {
    // A null SQLState is not in the set, so contains returns false and no capture runs.
    return sqlStateFFDCFailureCodes.contains(e.getSQLState());
  }

  /**
   * Unlike the tracer variant, this prints Throwable.toString, which gives the class name and the
   * SQL message but not the creation stack.
   */
  protected void printOpenStatements(PrintWriter pw)
  {
    synchronized (psCache)
    {
      Collection<Statement> statements = psCache.keySet();
      if (statements != null)
      {
        for (java.sql.Statement stmt : statements)
        {
          try
          {
            if (!stmt.isClosed())
            {
              pw.println("Open statement: " + psCache.get(stmt));
            }
          }
          catch (SQLException e)
          {
          }
        }
      }
    }

  }

  /**
   * Run FFDC for Exceptions to gather update information like: 1. Log
   * Utilization information 2. Application information of application holding
   * most of the log 3. Application information of application holding oldest
   * transaction
   * 
   * @param sqlE
   */
  protected void performFFDC(SQLException sqlE)
  {

    final String methodName = "performFFDC";

    // Returning without the permit skips the finally block, so only the thread holding the permit
    // ever releases it.
    boolean acq = performingFFDC.tryAcquire();
    if (!acq)
    {
      // some other thread is already doing FFDC
      // this is ok.
      return;
    }

    boolean addFullInfo = true;
    Statement stmt = null;
    ResultSet rs = null;
    StringBuilder msgBuilder = new StringBuilder();
    PrintWriter pw = null;

    try
    {
      // isClosed may itself return the physical connection to the pool if it finds it closed, in
      // which case nothing is captured.
      if (!this.isClosed())
      {
        String url = this.getConnection().getMetaData().getURL();
        // The database name is the text after the last slash of the URL; a URL ending in /MYDB
        // gives MYDB.
        String dbName = url.substring(url.lastIndexOf("/") + 1);
        String dbUser = this.getConnection().getMetaData().getUserName();
        String sep = System.getProperty("line.separator");
        // Created through this wrapper, so the statement enters psCache and sets transactionActive
        // like any caller's statement.
        stmt = this.createStatement();

        long currentMillis = System.currentTimeMillis();

        // When the function returns no row the local id stays null; a SQL NULL in the column reads
        // as 0 through getLong.
        String sql = "select APPLID_HOLDING_OLDEST_XACT from table(mon_get_transaction_log(-2)) with ur";
        rs = stmt.executeQuery(sql);
        Long lvOldestXactAppId = null;
        if (rs.next())
        {
          lvOldestXactAppId = rs.getLong(1);
        }
        rs.close();
        rs = null;

        // Get the applications with the top 10 log usages
        // There is exactly one application with the highest usage
        // But for debug purposes, get the top 10
        // top 10 log usages:
        // 1. Toplevel APPL ID
        // 2. APPL Name
        // 3. Log Used (MB)

        // Also get the following information:
        // 1. UOW start time
        // 2. UOW stop time (used here as UOW end time)
        sql = " select uow.application_handle AS Appl_Id,  "
            + "SUBSTR(c.application_name, 1, 15) AS Appl_Name, "
            + " c.UOW_START_TIME, c.UOW_STOP_TIME, "
            + " INT(uow.UOW_LOG_SPACE_USED/1024/1024) AS Log_Used "
            + "FROM TABLE(MON_GET_UNIT_OF_WORK(NULL,-1)) AS uow, "
            + "TABLE(MON_GET_CONNECTION(cast(NULL as bigint), -2)) AS c "
            + " where uow.application_id = c.application_id and uow.application_handle = c.application_handle and uow.uow_log_space_used > 0 "
            + " ORDER BY uow_log_space_used DESC fetch first 10 rows only ";

        rs = stmt.executeQuery(sql);

        msgBuilder
          .append("Row\t" + "Appl ID\t" + "Appl Name\t" + "UOW Start time\t"
            + "UOW Stop time\t" + "Log Used (M)");
        msgBuilder.append(sep);

        // Rows arrive in descending log use, so the first row is the top consumer and supplies
        // maxLogID and maxLogTS.
        int rowCount = 0;
        Long maxLogID = null;
        Timestamp maxLogTS = null;
        while (rs.next())
        {
          rowCount++;
          if (maxLogID == null)
          {
            maxLogID = rs.getLong("Appl_Id");
            maxLogTS = rs.getTimestamp("UOW_START_TIME");
          }
          msgBuilder.append(rowCount);
          msgBuilder.append("\t");
          msgBuilder.append(rs.getLong("Appl_Id"));
          msgBuilder.append("\t");
          msgBuilder.append(rs.getString("Appl_Name"));
          msgBuilder.append("\t");
          Timestamp ts = null;
          ts = rs.getTimestamp("UOW_START_TIME");

          // The first row repeats the last recorded holder only when the application handle and the
          // UOW start time match the static values. Comparing the start time as well means the
          // same handle starting a new unit of work is treated as new and gets a full FFDC again.
          if (rowCount > 1 || transactionLogHolderID == -1
            || rs.getLong("Appl_Id") != transactionLogHolderID || ts == null
            || !ts.equals(transactionLogHolderTS))
          {
            // Application ids are not the same as previous iteration
            // OR timestamp is not the same as previous iteration
            msgBuilder.append(ts);
            msgBuilder.append("\t");
            ts = rs.getTimestamp("UOW_STOP_TIME");
            msgBuilder.append(ts);
            msgBuilder.append("\t");
            msgBuilder.append(rs.getInt("Log_Used"));
            msgBuilder.append(sep);
          }
          else
          {
            // Current Application id matches previously seen application id
            // So, we have either already gathered information into FFDC logs,
            // or ffdc thread has already run but the application id
            // has not been removed from transaction_log handle.
            addFullInfo = false;

            // The first row matches the recorded holder. If the oldest-transaction id has changed,
            // the table is discarded, the new id is recorded and maxLogID stays set, so only the
            // oldest-transaction section is written below. Otherwise maxLogID is cleared and the
            // method returns. For example, with holder 42 already recorded at the same start time
            // and the oldest id moving from 7 to 9, the builder is emptied and oldestXactAppId
            // becomes 9.
            if (lvOldestXactAppId != null
              && (lvOldestXactAppId == null || !lvOldestXactAppId
                .equals(oldestXactAppId)))
            {
              // create new ffdc for oldest xact
              // reset msg builder,
              msgBuilder.setLength(0);
              // record new oldest xact id
              oldestXactAppId = lvOldestXactAppId;
            }
            else
            {
              // no need to do any FFDC.
              maxLogID = null;
            }
            // Stops after the first row in this branch, so rowCount stays 1 and no further rows
            // are listed.
            break;
          }

        }
        rs.close();
        rs = null;

        // Nothing new to record
        if (maxLogID == null)
        {
          return;
        }

        // The recorded holder is updated only on a full capture, so a later failure with the same
        // handle and start time reaches the else branch above.
        if (addFullInfo)
        {
          msgBuilder.append("total row count: ").append(rowCount).append(sep);
          msgBuilder.append(sep);

          // Ok, run the FFDC
          // Set the log holder TS and applID to curr TS and applID so future
          // FFDC
          // will not be performed until either of the condition is met:
          // 1. curr TS is not the same as transactionLogHolderTS
          // 2. curr applID is not the same as transactionLogHolderID
          transactionLogHolderTS = maxLogTS;
          transactionLogHolderID = maxLogID;
          oldestXactAppId = lvOldestXactAppId;

          tracer.info(className, methodName,
            "Transaction log full exception first encountered at "
              + currentMillis);
          tracer.error(className, methodName,
            "Creating FFDC information due to encountering SQLException",
            sqlE);
          tracer.info(className, methodName,
            "Application handle holding most of the transaction: " + maxLogID);

          // Log Utilization
          sql = "select log_utilization_percent, total_log_used_kb, total_log_available_kb from sysibmadm.log_utilization";
          rs = stmt.executeQuery(sql);
          msgBuilder.append("Log Used(%)\t" + "Log Used(kb)\t"
            + "Log Available(kb)");
          msgBuilder.append(sep);
          if (rs.next())
          {
            msgBuilder.append(rs.getDouble("log_utilization_percent"));
            msgBuilder.append("\t");
            msgBuilder.append(rs.getLong("total_log_used_kb"));
            msgBuilder.append("\t");
            msgBuilder.append(rs.getLong("total_log_available_kb"));
            msgBuilder.append(sep);
            msgBuilder.append(sep);
          }
          rs.close();
          rs = null;

          // Current Applications
          msgBuilder.append("Current Applications: ");
          msgBuilder.append(sep);
          sql = "SELECT APPLICATION_HANDLE, APPLICATION_NAME FROM TABLE(MON_GET_CONNECTION(cast(NULL as bigint), -2))";
          rs = stmt.executeQuery(sql);

          msgBuilder.append("APPLICATION_HANDLE\t" + "APPLICATION_NAME");
          msgBuilder.append(sep);
          while (rs.next())
          {
            msgBuilder.append(rs.getString("APPLICATION_HANDLE"));
            msgBuilder.append("\t");
            msgBuilder.append(rs.getString("APPLICATION_NAME"));
            msgBuilder.append(sep);
          }
          rs.close();
          rs = null;
          msgBuilder.append(sep);

          BufferedReader in = null;
          Process proc = null;
          try
          {
            // Now issue command: db2pd -db DB_NAME -wlocks
            String[] db2pdCmd = null;
            // On Windows db2pd runs directly; elsewhere it runs through su - <database user> -c,
            // so it gets that user's login environment. Only standard output is read, and waitFor
            // is called after the stream ends, in the finally block.
            if (System.getProperty("os.name").toUpperCase().startsWith(
              "WINDOWS"))
            {
              db2pdCmd = new String[] { "db2pd", "-db", dbName, "-wlocks" };
            }
            else
            {
              db2pdCmd = new String[] { "su", "-", dbUser, 
                  "-c" , "db2pd -db " + dbName + " -wlocks" }; 
            }
            proc = Runtime.getRuntime().exec(db2pdCmd);
            in = new BufferedReader(new InputStreamReader(proc
              .getInputStream()));
            String line = null;
            msgBuilder.append("Output of db2pd -db " + dbName + " -wlocks: ");
            msgBuilder.append(sep);
            while ((line = in.readLine()) != null)
            {
              msgBuilder.append(line);
              msgBuilder.append(sep);
            }
            msgBuilder.append(sep);
          }
          catch (Exception ex)
          {
            tracer.error(className, methodName,
              "Exception while running db2pd -db " + dbName + " -wlocks: ", ex);
          }
          finally
          {
            // proc is set to null so the next command block starts with fresh handles.
            if (proc != null)
            {
              try
              {
                proc.waitFor();
              }
              catch (Exception ex)
              {
              }
              proc = null;
            }

            if (in != null)
            {
              try
              {
                in.close();
              }
              catch (Exception ex)
              {
              }
              in = null;
            }
          }

          // Now issue command: db2pd -db DB_NAME -apinfo maxLogID
          try
          {
            String[] db2pdCmd = null;
            if (System.getProperty("os.name").toUpperCase().startsWith(
              "WINDOWS"))
            {
              // Collects application details for the top log consumer, maxLogID.
              db2pdCmd = new String[] { "db2pd", "-db", dbName, "-apinfo",
                  maxLogID.toString() };
            }
            else
            {
              db2pdCmd = new String[] { "su", "-", dbUser, 
                  "-c" , "db2pd -db " + dbName + " -apinfo " + maxLogID.toString() };
            }
            proc = Runtime.getRuntime().exec(db2pdCmd);
            in = new BufferedReader(new InputStreamReader(proc
              .getInputStream()));
            String line = null;
            msgBuilder.append("Output of db2pd -db " + dbName + " -apinfo "
              + maxLogID + ": ");
            msgBuilder.append(sep);
            while ((line = in.readLine()) != null)
            {
              msgBuilder.append(line);
              msgBuilder.append(sep);
            }
            msgBuilder.append(sep);
          }
          catch (Exception ex)
          {
            tracer.error(className, methodName,
              "Exception while running db2pd -db " + dbName + " -appinfo: ",
              ex);
          }
          finally
          {
            if (proc != null)
            {
              try
              {
                proc.waitFor();
              }
              catch (Exception ex)
              {
              }
              proc = null;
            }

            if (in != null)
            {
              try
              {
                in.close();
              }
              catch (Exception ex)
              {
              }
              in = null;
            }
          }

          // Now issue command: db2pd -db DB_NAME -locks showlocks wait
          try
          {

            String[] db2pdCmd = null;
            if (System.getProperty("os.name").toUpperCase().startsWith(
              "WINDOWS"))
            {
              // Lists locks including waiters for the whole database.
              db2pdCmd = new String[] { "db2pd", "-db", dbName, "-locks",
                "showlocks", "wait" };
            }
            else
            {
              db2pdCmd = new String[] { "su", "-", dbUser, "-c",
                "db2pd -db " + dbName + " -locks showlocks wait" };
            }
            proc = Runtime.getRuntime().exec(db2pdCmd);
            in = new BufferedReader(new InputStreamReader(proc
              .getInputStream()));
            String line = null;
            msgBuilder.append("Output of db2pd -db " + dbName
              + " -locks showlocks wait: ");
            msgBuilder.append(sep);
            while ((line = in.readLine()) != null)
            {
              msgBuilder.append(line);
              msgBuilder.append(sep);
            }
            msgBuilder.append(sep);
          }
          catch (Exception ex)
          {
            tracer.error(className, methodName,
              "Exception while running db2pd -db " + dbName
                + " -locks showlocks wait: ", ex);
          }
          finally
          {
            if (proc != null)
            {
              try
              {
                proc.waitFor();
              }
              catch (Exception ex)
              {
              }
              proc = null;
            }

            if (in != null)
            {
              try
              {
                in.close();
              }
              catch (Exception ex)
              {
              }
              in = null;
            }
          }
        }

        // Always print out oldest xact information if available
        msgBuilder.append("APPLID_HOLDING_OLDEST_XACT");
        msgBuilder.append(sep);
        // Appended in both the full and the oldest-only case; a null id is appended as the text
        // null.
        msgBuilder.append(oldestXactAppId);
        msgBuilder.append(sep);
        // In the check below, equals receives transactionLogHolderID boxed as a Long, so values
        // are compared; with holder 42 and oldest 42 the extra db2pd run is skipped.
        msgBuilder.append(sep);

        // If applID holding the oldest transaction is not the same as the
        // transactionLogHolderID print out db2pd -db DB_NAME -apinfo
        // oldestXactAppid

        if (oldestXactAppId != null
          && !oldestXactAppId.equals(transactionLogHolderID))
        {
          BufferedReader in = null;
          Process proc = null;
          try
          {
            String[] db2pdCmd = null;
            if (System.getProperty("os.name").toUpperCase().startsWith(
              "WINDOWS"))
            {
              db2pdCmd = new String[] { "db2pd", "-db", dbName, "-apinfo",
                  oldestXactAppId.toString() };
            }
            else
            {
              db2pdCmd = new String[] { "su", "-", dbUser, 
                  "-c" , "db2pd -db " + dbName + " -apinfo " + oldestXactAppId.toString() };
            }
            proc = Runtime.getRuntime().exec(db2pdCmd);
            in = new BufferedReader(new InputStreamReader(proc
              .getInputStream()));
            String line = null;
            msgBuilder.append("Output of db2pd -db " + dbName
              + " -apinfo " + oldestXactAppId + ": ");
            msgBuilder.append(sep);
            while ((line = in.readLine()) != null)
            {
              msgBuilder.append(line);
              msgBuilder.append(sep);
            }
          }
          catch (Exception ex)
          {
            tracer.error(className, methodName,
              "Exception while running db2pd -db " + dbName
                + " -locks showlocks wait: ", ex);
          }
          finally
          {
            if (proc != null)
            {
              try
              {
                proc.waitFor();
              }
              catch (Exception ex)
              {
              }
            }

            if (in != null)
            {
              try
              {
                in.close();
              }
              catch (Exception ex)
              {
              }
            }
          }
        }

        // This home directory comes from Environment, not from the system properties used by the
        // static monitor, and is normalized to forward slashes before File.separator pieces are
        // appended.
        String homeDirectory = Environment.getHomeDirectory();
        // Normalize the path separators to '/'
        homeDirectory = homeDirectory.replaceAll("\\\\", "/");
        StringBuilder fileNamePatternBuilder = new StringBuilder(homeDirectory);
        // The file name is XACTLogFull_<holder id>_<start time>.log, with spaces and colons in the
        // timestamp replaced by underscores, or currentMillis when no timestamp is recorded; it
        // sits in log/ffdc/XACTLogFull_<holder id>/.
        String uniqueName = Long.toString(transactionLogHolderID);
        String fileName = XACT_LOG_FULL_FFDC_FILE_PREFIX
          + uniqueName
          + "_"
          + (transactionLogHolderTS != null ? transactionLogHolderTS
            .toString().replace(' ', '_').replace(':', '_') : currentMillis)
          + ".log";

        if (homeDirectory.endsWith(File.separator))
        {
          fileNamePatternBuilder.append(FFDC_DIR);
        }
        else
        {
          fileNamePatternBuilder.append(File.separator).append(FFDC_DIR);
        }

        String ffdcDir = fileNamePatternBuilder.toString();
        fileNamePatternBuilder.append(XACT_LOG_FULL_FFDC_FILE_PREFIX).append(
          uniqueName).append(File.separator);
        String currentFfdcDir = fileNamePatternBuilder.toString();

        fileNamePatternBuilder.append(fileName);
        String ffdcTraceFileName = fileNamePatternBuilder.toString();

        File ffdcTrace = new File(ffdcTraceFileName);
        tracer.info(className, methodName, "FFDC file name: "
          + ffdcTrace.getName() + " path: " + ffdcTrace.getAbsolutePath());
        // A new file means a new holder id or start time. Any earlier folder for the same holder
        // id is renamed to <name>.old after the previous .old folder and its files are deleted, so
        // at most two folders per holder id remain.
        if (!ffdcTrace.exists())
        {
          // PRUNING DIRECTORY LOGIC
          if (ffdcTrace.getParentFile().exists())
          {
            // Existing directory.
            // We will add extension 'old' to its name
            File old = ffdcTrace.getParentFile();
            old = new File(ffdcDir, old.getName() + ".old");
            if (old.exists())
            {
              // Prune the old child files
              String[] files = old.list();
              for (String file : files)
              {
                new File(old, file).delete();
              }
              old.delete();
            }
            // Name the directory as old
            ffdcTrace.getParentFile().renameTo(old);
          }

          // create the parent directory
          ffdcTrace.getParentFile().mkdirs();
          ffdcTrace.createNewFile();
          pw = new PrintWriter(ffdcTrace);
          pw.write(msgBuilder.toString());
          // The content then handed to the monitors is XACTLogFull_<id>, the same folder name as
          // currentFfdcDir, so every server's connection log lands beside this file.
          pw.close();

          // Trigger printLeasedConnections()
          triggerPrintLeasedConnections(XACT_LOG_FULL_FFDC_FILE_PREFIX
            + uniqueName, homeDirectory, currentMillis);

          tracer.error(className, methodName,
            "FFDC information written to " + currentFfdcDir);
          tracer.info(className, methodName, "Completed FFDC at "
            + currentMillis);
        }
        else
        {
          // Append to the existing FFDC file
          pw = new PrintWriter(new FileOutputStream(ffdcTrace, true));
          // This branch is reached when the same holder and start time were captured before, as in
          // the oldest-transaction-only case; the FileOutputStream opened in append mode keeps the
          // earlier content.
          pw.write(msgBuilder.toString());
          pw.close();
        }
      }
    }
    catch (Exception e)
    {
      // Closes a result set left open by a failed query; stmt and pw are handled in finally.
      if (rs != null)
      {
        try
        {
          rs.close();
        }
        catch (Exception ex)
        {
        }
      }
      tracer.error(className, methodName,
        "Unable to issue queries against DB to retrieve further information.",
        e);
      // Dumps whatever was gathered before the failure so partial data reaches the trace.
      tracer.error(className, methodName, "msgBuilder contents: "
        + msgBuilder.toString());
    }
    finally
    {
      if (pw != null)
      {
        try
        {
          pw.close();
        }
        catch (Exception e)
        {
        }
      }
      if (stmt != null)
      {
        try
        {
          stmt.close();
        }
        catch (Exception sqle)
        {
        }
      }
      // Reached on every path after the permit was acquired, including the early return for
      // nothing new.
      performingFFDC.release();
    }
  }

  /**
   * Writes a printConnections_<currentMillis> file into this server's home and into ../<sibling>/
   * for the other two server names, each containing <own server dir>_<uniqueFileName>, so every
   * monitor writes into this server's FFDC folder. An IOException stops the remaining writes and
   * is traced; the default environment writes nothing.
   */
  private void triggerPrintLeasedConnections(String uniqueFileName,
    String homeDirectory, long currentMillis)
  {
    final String methodName = "triggerPrintLeasedConnections";
    // Trigger printLeasedConnections() on all the 3 instances
    String printConnectionsContent = null;
    File printConns = null;
    try
    {
      // Each case writes three files, and only the content prefix and the set of siblings differ
      // between cases.
      switch (Environment.getEnvironment())
      {
        case DATA_SERVER:
          printConnectionsContent = new StringBuilder(DATA).append("_")
            .append(uniqueFileName).toString();
          // 1 Write printConnections to this server
          StringBuilder serverHomeDir = new StringBuilder(homeDirectory)
            .append(File.separator);
          // All three files share the same name, so the timestamp ties them to one capture.
          printConns = new File(serverHomeDir.toString(), PRINT_CONN_FILE
            + "_" + currentMillis);
          printConns.createNewFile();
          BufferedWriter out = new BufferedWriter(new FileWriter(printConns
            .getAbsolutePath()));
          out.write(printConnectionsContent);
          out.close();
          // 2 Write printConnections to device server
          StringBuilder deviceServerHomeDir = new StringBuilder(homeDirectory)
            .append(File.separator).append("..").append(File.separator)
            .append(DEVICE).append(File.separator);
          printConns = new File(deviceServerHomeDir.toString(),
            PRINT_CONN_FILE + "_" + currentMillis);
          printConns.createNewFile();
          out = new BufferedWriter(new FileWriter(printConns
            .getAbsolutePath()));
          out.write(printConnectionsContent);
          out.close();
          // setReadable(true, true) makes the file readable by its owner only; only the
          // data-server case applies it, and only to the sibling files.
          printConns.setReadable(true, true);
          // 3 Write printConnections to alert server
          StringBuilder alertServerHomeDir = new StringBuilder(homeDirectory)
            .append(File.separator).append("..").append(File.separator)
            .append(ALERT).append(File.separator);
          printConns = new File(alertServerHomeDir.toString(), PRINT_CONN_FILE
            + "_" + currentMillis);
          printConns.createNewFile();
          out = new BufferedWriter(new FileWriter(printConns
            .getAbsolutePath()));
          out.write(printConnectionsContent);
          out.close();
          printConns.setReadable(true, true);
          break;
        // Device server: prefix device, siblings data and alert.
        case DEVICE_SERVER:
          printConnectionsContent = new StringBuilder(DEVICE).append("_")
            .append(uniqueFileName).toString();
          // 1 Write printConnections to this server
          serverHomeDir = new StringBuilder(homeDirectory).append(File.separator);
          printConns = new File(serverHomeDir.toString(), PRINT_CONN_FILE
            + "_" + currentMillis);
          printConns.createNewFile();
          out = new BufferedWriter(new FileWriter(printConns.getAbsolutePath()));
          out.write(printConnectionsContent);
          out.close();
          // 2 Write printConnections to data server
          StringBuilder dataServerHomeDir = new StringBuilder(homeDirectory)
            .append(File.separator).append("..").append(File.separator)
            .append(DATA).append(File.separator);
          printConns = new File(dataServerHomeDir.toString(), PRINT_CONN_FILE
            + "_" + currentMillis);
          printConns.createNewFile();
          out = new BufferedWriter(new FileWriter(printConns
            .getAbsolutePath()));
          out.write(printConnectionsContent);
          out.close();
          // 3 Write printConnections to alert server
          alertServerHomeDir = new StringBuilder(homeDirectory).append(
            File.separator).append("..").append(File.separator).append(ALERT)
            .append(File.separator);
          printConns = new File(alertServerHomeDir.toString(), PRINT_CONN_FILE
            + "_" + currentMillis);
          printConns.createNewFile();
          out = new BufferedWriter(new FileWriter(printConns
            .getAbsolutePath()));
          out.write(printConnectionsContent);
          out.close();
          break;
        // Alert server: prefix alert, siblings data and device.
        case ALERT_SERVER:
          printConnectionsContent = new StringBuilder(ALERT).append("_")
            .append(uniqueFileName).toString();
          // 1 Write printConnections to this server
          serverHomeDir = new StringBuilder(homeDirectory).append(File.separator);
          printConns = new File(serverHomeDir.toString(), PRINT_CONN_FILE
            + "_" + currentMillis);
          printConns.createNewFile();
          out = new BufferedWriter(new FileWriter(printConns.getAbsolutePath()));
          out.write(printConnectionsContent);
          out.close();
          // 2 Write printConnections to data server
          dataServerHomeDir = new StringBuilder(homeDirectory).append(
            File.separator).append("..").append(File.separator).append(DATA)
            .append(File.separator);
          printConns = new File(dataServerHomeDir.toString(), PRINT_CONN_FILE
            + "_" + currentMillis);
          printConns.createNewFile();
          out = new BufferedWriter(new FileWriter(printConns
            .getAbsolutePath()));
          out.write(printConnectionsContent);
          out.close();
          // 3 Write printConnections to device server
          deviceServerHomeDir = new StringBuilder(homeDirectory).append(
            File.separator).append("..").append(File.separator).append(DEVICE)
            .append(File.separator);
          printConns = new File(deviceServerHomeDir.toString(),
            PRINT_CONN_FILE + "_" + currentMillis);
          printConns.createNewFile();
          out = new BufferedWriter(new FileWriter(printConns
            .getAbsolutePath()));
          out.write(printConnectionsContent);
          out.close();
          break;
        default:
          break;
      }
    }
    catch (IOException ioEx)
    {
      tracer.error(className, methodName,
        "Unable to create printConnections file.", ioEx);
    }
  }

  /**
   * Lookup is by the raw statement object stored by addToStatementCache, so passing a wrapper
   * would not remove anything.
   */
  protected void removeFromStatementCache(Statement stmt)
  {
    if (stmt != null)
    {
      synchronized (psCache)
      {
        psCache.remove(stmt);
      }
    }
  }

  /**
   * The Throwable is built here so its stack trace records the caller that opened the statement;
   * any statement, including one with no SQL, marks the transaction active.
   */
  private void addToStatementCache(Statement stmt, String sql)
  {
    if (stmt != null)
    {
      synchronized (psCache)
      {
        psCache.put(stmt, (sql != null) ? new Throwable(sql) : new Throwable());
      }
      transactionActive = true;
    }
  }

  /**
   * Closes every statement still open and ignores failures, then empties the cache; close calls it
   * before committing.
   */
  private void drainStatementCache()
  {
    synchronized (psCache)
    {
      if (psCache.size() > 0)
      {
        Enumeration<Statement> enu = psCache.keys();
        while (enu.hasMoreElements())
        {
          Statement stmt = enu.nextElement();
          // do actual close
          try
          {
            if (!stmt.isClosed())
            {
              stmt.close();
            }
          }
          catch (Exception e)
          {
          }
        }

        psCache.clear();
      }
    }
  }

  @Override
  public Connection getConnection() throws SQLException
  {
    // Returning this routes performFFDC's metadata and statement calls through the wrapper.
    return this;
  }

  @Override
  public void commit() throws SQLException
  {
    final String methodName = "commit";
    // After close, connection is null and commit does nothing.
    if (connection == null)
    {
      return;
    }

    try
    {
      connection.commit();
      // The flag is cleared only when the commit succeeds.
      transactionActive = false;
    }
    catch (SQLException e)
    {
      tracer.error(className, methodName, "Error commiting transaction", e);
      // The capture runs on the committing thread before the exception is rethrown, so the caller
      // waits for the queries and db2pd runs unless another thread holds the permit.
      if (performFFDCforSQLException(e))
      {
        performFFDC(e);
      }
      throw e;
    }
  }

  @Override
  public void rollback() throws SQLException
  {
    // The flag stays set if the superclass rollback throws.
    super.rollback();
    transactionActive = false;
  }

  /**
   * Whether a statement was opened on this connection since the last commit, rollback or clear.
   */
  public boolean isTransactionActive()
  {
    return transactionActive;
  }

  /**
   * Resets the connection's transaction state to its initial state.
   */
  public void clear()
  {
    // Only the flag is reset; cached statements stay open and tracked.
    transactionActive = false;
  }

  @Override
  public void close() throws SQLException
  {
    final String methodName = "close";
    // Locking on this makes close idempotent and keeps it from interleaving with isClosed.
    synchronized (this)
    {
      if (closed)
      {
        return;
      }

      closed = true;
      // closed is set before any work, so a failing commit still leaves the wrapper closed.
      transactionActive = false;

      try
      {
        // Statements are closed first, and the commit then ends the unit of work before the
        // physical connection goes back to the pool.
        drainStatementCache();
        connection.commit();
      }
      catch (SQLException se)
      {
        tracer.warning(className, methodName, "Error closing connection", se);
        // The SQLException is logged and not rethrown; the finally block still returns the
        // connection to the pool.
        return;
      }
      finally
      {
        DBConnPoolDataSource.returnConnection(connection);
        // Nulling the field makes commit a no-op and isClosed report true afterwards.
        connection = null;
      }
    }
  }

  @Override
  public boolean isClosed() throws SQLException
  {
    synchronized (this)
    {
      if (closed || connection == null)
      {
        return true;
      }

      // This check runs inside the lock, so a concurrent close cannot set connection to null
      // between the closed check and this line.
      if (connection.isClosed())
      {
        // Unlike close, this path returns the connection to the pool without draining statements
        // or committing.
        closed = true;
        DBConnPoolDataSource.returnConnection(connection);
        connection = null;
        return true;
      }
      else
      {
        return false;
      }
    }
  }

  @Override
  public DBStatement createStatement() throws SQLException
  {
    // Only the closed flag is checked; a wrapper whose connection was nulled by isClosed also has
    // closed set.
    if (closed)
    {
      throw new SQLException("Connection is closed");
    }

    Statement stmt = connection.createStatement();
    // The caller gets the wrapper, while the cache keeps the raw statement as its key.
    DBStatement dbStmt = new DBStatement(stmt, this);
    addToStatementCache(stmt, null);
    return dbStmt;
  }

  @Override
  public DBCallableStatement prepareCall(String sql) throws SQLException
  {
    if (closed)
    {
      throw new SQLException("Connection is closed");
    }

    CallableStatement cs = connection.prepareCall(sql);
    DBCallableStatement dbcs = new DBCallableStatement(cs, this);
    // The SQL is stored on the wrapper as well as in the cache entry.
    dbcs.setSql(sql);
    addToStatementCache(cs, sql);
    return dbcs;
  }

  @Override
  public DBPreparedStatement prepareStatement(String sql) throws SQLException
  {
    if (closed)
    {
      throw new SQLException("Connection is closed");
    }
    DBPreparedStatement dbps = null;
    // Without explicit options, prepared statements are scroll-insensitive and read-only, so their
    // result sets can be scrolled.
    PreparedStatement ps = connection.prepareStatement(sql,
      ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
    dbps = new DBPreparedStatement(ps, this);
    dbps.setSql(sql);
    addToStatementCache(ps, sql);
    return dbps;
  }

  @Override
  public DBPreparedStatement prepareStatement(String sql, int resultSetType,
    int resultSetConcurrency) throws SQLException
  {
    if (closed)
    {
      throw new SQLException("Connection is closed");
    }
    DBPreparedStatement dbps = null;
    PreparedStatement ps = connection.prepareStatement(sql, resultSetType,
      resultSetConcurrency);
    dbps = new DBPreparedStatement(ps, this);
    dbps.setSql(sql);
    addToStatementCache(ps, sql);
    return dbps;
  }

  /**
   * With lob true the driver's default result set type is used; otherwise it behaves like
   * prepareStatement(sql).
   */
  public DBPreparedStatement prepareStatement(String sql, boolean lob)
    throws SQLException
  {
    if (closed)
    {
      throw new SQLException("Connection is closed");
    }
    PreparedStatement ps = null;

    // Only the result set options differ between the two branches; caching and wrapping are
    // identical.
    if (lob)
    {
      ps = connection.prepareStatement(sql);
    }
    else
    {
      ps = connection.prepareStatement(sql, ResultSet.TYPE_SCROLL_INSENSITIVE,
        ResultSet.CONCUR_READ_ONLY);
    }

    if (ps != null)
    {
      DBPreparedStatement dbps = null;
      dbps = new DBPreparedStatement(ps, this);
      dbps.setSql(sql);
      addToStatementCache(ps, sql);
      return dbps;
    }
    return null;
  }
}
