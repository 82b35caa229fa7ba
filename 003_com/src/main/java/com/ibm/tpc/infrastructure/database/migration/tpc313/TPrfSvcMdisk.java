package com.ibm.tpc.infrastructure.database.migration.tpc313;

import com.ibm.tpc.infrastructure.database.migration.MigrationException;
import com.ibm.tpc.infrastructure.database.migration.expert.DBConnection;
import com.ibm.tpc.infrastructure.database.migration.logging.Logger;
import com.ibm.tpc.infrastructure.database.migration.logging.Tracer;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * This class holds the entries of the T_PRF_SVC_MDISK table.
 */
public class TPrfSvcMdisk {

  /**
   * Each instance field holds one column of the row currently being copied; createTuple writes
   * whatever they hold at the time it is called.
   */
  private int timeId;
  private int elementId;
  private int intervalLen;
  private short numNodes;
  private long readIO;
  private long writeIO;
  private long readKB;
  private long writeKB;
  private long readETime;
  private long writeETime;
  private long readQTime;
  private long writeQTime;


  // Method names used for tracing
  private String METHOD;
  /**
   * METHOD_CT and METHOD_MR are never assigned in this class, so their trace calls pass null as
   * the method name.
   */
  private String METHOD_CT;
  private String METHOD_MR;


  // Member variables
  private StringBuffer sql;
  private Logger logger;
  private Tracer tracer;
  private DBConnection sourceConnection;
  private DBConnection targetConnection;
  /**
   * Counts rows read in migrateTable and is never reset, so a second call keeps numbering from
   * where the first stopped.
   */
  private int rowCounter;
  private ResultSet rs;


  /**
   * @param sConnection Source database.
   * @param tConnection Target database.
   * @param log Logger
   * @param trac Tracer
   * @throws MigrationException
   */
  public TPrfSvcMdisk(DBConnection sConnection, DBConnection tConnection,
      Logger log, Tracer trac) throws MigrationException {

    // common variables
    logger = log;
    tracer = trac;

    // method variables
    METHOD = "TPrfSvcMdisk";

    tracer.traceEntry(this, METHOD);

    // database connection
    sourceConnection = sConnection;
    targetConnection = tConnection;

    // SQL statement
    sql = new StringBuffer();

    tracer.traceExit(this, METHOD);
  }


  /**
   *  Creates a new tuple in the target database.
   * @throws MigrationException
   */
  public void createTuple() throws MigrationException {
    tracer.traceEntry(this, METHOD_CT);

    // The buffer is shared with updateTuples, so it is emptied before each statement is built.
    sql.delete(0, sql.length());
    sql.append("INSERT INTO T_PRF_SVC_MDISK ");
    sql
        .append("(TIME_ID, ELEMENT_ID, INTERVAL_LEN, NUM_NODES, READ_IO, ");
    sql.append("WRITE_IO, READ_KB, WRITE_KB, READ_E_TIME, ");
    sql
        .append("WRITE_E_TIME, READ_Q_TIME, WRITE_Q_TIME) VALUES (");
    // Values are appended as literals rather than bound; that holds only because every field is a
    // primitive number.
    sql.append(timeId).append(", ").append(elementId).append(", ");
    sql.append(intervalLen).append(", ").append(numNodes).append(", ");
    sql.append(readIO).append(", ").append(writeIO).append(", ");
    sql.append(readKB).append(", ").append(writeKB).append(", ");
    sql.append(readETime).append(", ").append(writeETime).append(", ");
    sql.append(readQTime).append(", ").append(writeQTime).append(")");

    // A result of zero rows inserted is not treated as an error; only a successful insert is
    // traced.
    if (targetConnection.doUpdate(sql.toString()) > 0)
      tracer.trace(8, this, METHOD, "Inserted row : " + rowCounter
          + " TIME_ID = " + timeId + " ELEMENT_ID = " + elementId);

    tracer.traceExit(this, METHOD_CT);
  }


  /**
   * Fetches the rows from the source database and migrates to the target
   * database.
   * @throws MigrationException
   */
  public void migrateTable() throws MigrationException {
    tracer.traceEntry(this, METHOD_MR);

    // This local sql hides the StringBuffer field, so the catch block below traces this SELECT
    // text.
    String sql = "SELECT * FROM T_PRF_SVC_MDISK;";

    rs = sourceConnection.queryDatabase(sql);

    try {
      // An empty source table makes the loop run zero times and nothing is inserted.
      while (rs.next()) {

        // read the row, then insert it into the target database
        timeId = rs.getInt("TIME_ID");
        elementId = rs.getInt("ELEMENT_ID");
        intervalLen = rs.getInt("INTERVAL_LEN");
        readIO = rs.getLong("READ_IO");
        writeIO = rs.getLong("WRITE_IO");
        readKB = rs.getLong("READ_KB");
        writeKB = rs.getLong("WRITE_KB");
        readETime = rs.getLong("READ_E_TIME");
        writeETime = rs.getLong("WRITE_E_TIME");
        readQTime = rs.getLong("READ_Q_TIME");
        writeQTime = rs.getLong("WRITE_Q_TIME");

        // set the defaults now
        numNodes = -1;
        ++rowCounter;
        createTuple();
      }

    } catch (SQLException se) {
      tracer.trace(8, this, METHOD, "Error iterating through result set :"
          + sql);
      throw new MigrationException(se, (short) 10);
    }

    tracer.traceExit(this, METHOD_MR);
  }


  /**
   * It updates all the existing rows with the default column values.
   * @return the number of updated rows
   * @throws MigrationException
   */
  public int updateTuples() throws MigrationException {
    METHOD = "updateTuples";
    tracer.traceEntry(this, METHOD);

    // The same -1 default that migrateTable writes is applied here to rows already in the target
    // table.
    numNodes = -1;
    int timeID = -1;
    int elementID = -1;
    int count = 0;
    try {
      sql.delete(0, sql.length());
      sql.append("SELECT TIME_ID, ELEMENT_ID FROM T_PRF_SVC_MDISK");
      // rs is replaced, so a result set still open from migrateTable is no longer reachable from
      // cleanup.
      rs = targetConnection.queryDatabase(sql.toString());
      while (rs.next()) {
        timeID = rs.getInt("TIME_ID");
        elementID = rs.getInt("ELEMENT_ID");
        sql.delete(0, sql.length());
        sql.append("UPDATE T_PRF_SVC_MDISK SET NUM_NODES = ").append(numNodes);
        sql.append(" WHERE TIME_ID = ").append(timeID).append(" AND ELEMENT_ID = ").append(
            elementID);
        count += targetConnection.doUpdate(sql.toString());
      }// end of while
      // Closing the statement releases the SELECT cursor; on the exception path it stays open
      // until cleanup closes rs.
      rs.getStatement().close();
    } catch (SQLException se) {
      // The partial count is traced before rethrowing, so the trace shows how many rows were
      // changed before the failure.
      tracer.trace(8, this, METHOD, count + " rows updated in T_PRF_SVC_MDISK.");
      throw new MigrationException(se, (short) 3);
    }

    tracer.trace(8, this, METHOD, count + " rows updated in T_PRF_SVC_MDISK.");
    logger.log((short) 1, this, METHOD, count + " rows updated in T_PRF_SVC_MDISK.");

    tracer.traceExit(this, METHOD);
    return count;
  }


  /**
   * Clears all the local data members.
   * @throws MigrationException
   */
  public void cleanup() throws MigrationException {
    METHOD = "cleanup";
    tracer.traceEntry(this, METHOD);

    try {
      // Only the last result set assigned to rs is closed here.
      if (rs != null) rs.getStatement().close();
      sql = null;
      METHOD = null;
      METHOD_MR = null;
      METHOD_CT = null;
    } catch (SQLException se) {
      throw new MigrationException(se, (short) 20);
    }

    tracer.traceExit(this, METHOD);
  }

} // end of class TPrfSvcMdisk
