/*
 * Copies every row of the T_PRF_SVC_MDISK_GROUP table from a source connection to a target
 * connection, or fills two columns of rows already in the target with -1. migrateTable walks the
 * source result set, loads each row's columns into the instance fields, sets VDSK_READ_TIME and
 * VDSK_WRITE_TIME to -1 and calls createTuple, which turns those fields into one INSERT statement.
 * updateTuples instead selects the keys of the target rows and issues one UPDATE per key. All
 * statements are built in one shared buffer, and cleanup closes the last result set's statement
 * and nulls that buffer, so it has to be the final call.
 */
package com.ibm.tpc.infrastructure.database.migration.tpc313;

import com.ibm.tpc.infrastructure.database.migration.MigrationException;
import com.ibm.tpc.infrastructure.database.migration.expert.DBConnection;
import com.ibm.tpc.infrastructure.database.migration.logging.Logger;
import com.ibm.tpc.infrastructure.database.migration.logging.Tracer;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * This class holds the entries of the T_PRF_SVC_MDISK_GROUP table.
 */
public class TPrfSvcMdiskGroup {

  /**
   * Column values of the row being copied: migrateTable overwrites them for each source row and
   * createTuple reads them, so between calls they hold the last row read.
   */
  private int timeId;
  private int elementId;
  private int intervalLen;
  private short numMDisks;
  private short numVDisks;
  private long mdskReadIO;
  private long mdskWriteIO;
  private long mdskReadKB;
  private long mdskWriteKB;
  private long mdskReadETime;
  private long mdskWriteETime;
  private long mdskReadQTime;
  private long mdskWriteQTime;
  private long vdskReadIO;
  private long vdskWriteIO;
  private long vdskReadKB;
  private long vdskWriteKB;
  /**
   * Never read from the source; migrateTable and updateTuples both set these two to -1 before they
   * are written.
   */
  private long vdskReadTime;
  private long vdskWriteTime;


  // Method names used for tracing
  private String METHOD;
  private String METHOD_CT;
  private String METHOD_MR;


  // Member variables
  private StringBuffer sql;
  private Logger logger;
  private Tracer tracer;
  private DBConnection sourceConnection;
  private DBConnection targetConnection;
  /**
   * Counts source rows read by migrateTable and is used only in the insert trace message; it is
   * never reset, so a second migrateTable call continues from the previous total.
   */
  private int rowCounter;
  /**
   * Last result set opened by migrateTable or updateTuples, kept so cleanup can close its
   * statement.
   */
  private ResultSet rs;


  /**
   * @param sConnection Source database.
   * @param tConnection Target database.
   * @param log Logger
   * @param trac Tracer
   * @throws MigrationException
   */
  public TPrfSvcMdiskGroup(DBConnection sConnection, DBConnection tConnection,
      Logger log, Tracer trac) throws MigrationException {

    // common variables
    logger = log;
    tracer = trac;

    // method variables
    METHOD = "TPrfSvcMdiskGroup";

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

    // Clearing first matters because the buffer still holds the previous INSERT or UPDATE text.
    sql.delete(0, sql.length());
    sql.append("INSERT INTO T_PRF_SVC_MDISK_GROUP ");
    sql
        .append("(TIME_ID, ELEMENT_ID, INTERVAL_LEN, NUM_MDISKS, NUM_VDISKS ,");
    sql.append(" MDSK_READ_IO, MDSK_WRITE_IO, MDSK_READ_KB, MDSK_WRITE_KB, ");
    sql
        .append("MDSK_READ_E_TIME, MDSK_WRITE_E_TIME, MDSK_READ_Q_TIME, ");
    sql.append("MDSK_WRITE_Q_TIME, VDSK_READ_IO, VDSK_WRITE_IO, ");
    sql.append("VDSK_READ_KB, VDSK_WRITE_KB, VDSK_READ_TIME, ");
    sql.append("VDSK_WRITE_TIME) VALUES (");
    // Values are appended as bare numeric literals in the same order as the column list, so a
    // column added to the list needs its value appended at the same position.
    sql.append(timeId).append(", ").append(elementId).append(", ");
    sql.append(intervalLen).append(", ").append(numMDisks).append(", ");
    sql.append(numVDisks).append(", ").append(mdskReadIO).append(", ");
    sql.append(mdskWriteIO).append(", ").append(mdskReadKB).append(", ");
    sql.append(mdskWriteKB).append(", ").append(mdskReadETime).append(", ");
    sql.append(mdskWriteETime).append(", ").append(mdskReadQTime).append(", ");
    sql.append(mdskWriteQTime).append(", ").append(vdskReadIO).append(", ");
    sql.append(vdskWriteIO).append(", ").append(vdskReadKB).append(", ");
    sql.append(vdskWriteKB).append(", ").append(vdskReadTime).append(", ");
    sql.append(vdskWriteTime).append(")");

    // The update count only decides whether to trace; a zero count passes without any message.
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

    // This local String shadows the buffer field, so createTuple can clear and reuse the buffer
    // inside the loop without touching this query text.
    String sql = "SELECT * FROM T_PRF_SVC_MDISK_GROUP;";

    rs = sourceConnection.queryDatabase(sql);

    try {
      // An empty source table skips the loop and inserts nothing.
      while (rs.next()) {

        // read the row, then insert it into the target database
        timeId = rs.getInt("TIME_ID");
        elementId = rs.getInt("ELEMENT_ID");
        intervalLen = rs.getInt("INTERVAL_LEN");
        numMDisks = rs.getShort("NUM_MDISKS");
        numVDisks = rs.getShort("NUM_VDISKS");
        mdskReadIO = rs.getLong("MDSK_READ_IO");
        mdskWriteIO = rs.getLong("MDSK_WRITE_IO");
        mdskReadKB = rs.getLong("MDSK_READ_KB");
        mdskWriteKB = rs.getLong("MDSK_WRITE_KB");
        mdskReadETime = rs.getLong("MDSK_READ_E_TIME");
        mdskWriteETime = rs.getLong("MDSK_WRITE_E_TIME");
        mdskReadQTime = rs.getLong("MDSK_READ_Q_TIME");
        mdskWriteQTime = rs.getLong("MDSK_WRITE_Q_TIME");
        vdskReadIO = rs.getLong("VDSK_READ_IO");
        vdskWriteIO = rs.getLong("VDSK_WRITE_IO");
        vdskReadKB = rs.getLong("VDSK_READ_KB");
        vdskWriteKB = rs.getLong("VDSK_WRITE_KB");

        // set the defaults now
        vdskReadTime = -1;
        vdskWriteTime = -1;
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

    // Same -1 defaults as migrateTable, applied here to rows already present in the target.
    vdskReadTime = -1;
    vdskWriteTime = -1;
    int timeID = -1;
    int elementID = -1;
    int count = 0;
    try {
      sql.delete(0, sql.length());
      sql.append("SELECT TIME_ID, ELEMENT_ID FROM T_PRF_SVC_MDISK_GROUP");
      // The query text is passed before the loop, so rebuilding the buffer for each UPDATE below
      // does not affect the open result set.
      rs = targetConnection.queryDatabase(sql.toString());
      while (rs.next()) {
        timeID = rs.getInt("TIME_ID");
        elementID = rs.getInt("ELEMENT_ID");
        sql.delete(0, sql.length());
        // Example: a row with TIME_ID 5 and ELEMENT_ID 7 yields UPDATE T_PRF_SVC_MDISK_GROUP SET
        // VDSK_READ_TIME = -1, VDSK_WRITE_TIME = -1 WHERE TIME_ID = 5 AND ELEMENT_ID = 7.
        sql.append("UPDATE T_PRF_SVC_MDISK_GROUP SET VDSK_READ_TIME = ");
        sql.append(vdskReadTime).append(", VDSK_WRITE_TIME = ");
        sql.append(vdskWriteTime).append(" WHERE TIME_ID = ");
        sql.append(timeID).append(" AND ELEMENT_ID = ").append(elementID);
        // count sums the rows each UPDATE reports, so three keys that each match one row give 3.
        count += targetConnection.doUpdate(sql.toString());
      }// end of while
      rs.getStatement().close();
    } catch (SQLException se) {
      // The partial count is traced before the exception is raised, showing how many rows were
      // updated before the failure.
      tracer.trace(8, this, METHOD, count
          + " rows updated in T_PRF_SVC_MDISK_GROUP.");
      throw new MigrationException(se, (short) 3);
    }

    tracer.trace(8, this, METHOD, count
        + " rows updated in T_PRF_SVC_MDISK_GROUP.");
    logger.log((short) 1, this, METHOD, count
        + " rows updated in T_PRF_SVC_MDISK_GROUP.");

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
      // Closes the statement behind whichever result set was assigned last; once the buffer is
      // nulled, createTuple and updateTuples can no longer be called on this object.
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

} // end of class TPrfSvcMdiskGroup
