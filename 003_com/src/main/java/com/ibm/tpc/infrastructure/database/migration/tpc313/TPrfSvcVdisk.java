/*
 * Copies every row of T_PRF_SVC_VDISK from a source connection to a target connection, or
 * backfills rows already in the target. migrateTable reads only the key, interval and four I/O and
 * KB columns from each source row, sets the other twenty-one fields to -1, and calls createTuple,
 * which writes all twenty-eight fields as one INSERT. updateTuples selects the TIME_ID and
 * ELEMENT_ID pairs in the target and sets those same twenty-one columns to -1 with one UPDATE per
 * pair. Every statement is assembled in one shared buffer, and cleanup closes the last result
 * set's statement and nulls that buffer, so it must come last.
 */
package com.ibm.tpc.infrastructure.database.migration.tpc313;

import com.ibm.tpc.infrastructure.database.migration.MigrationException;
import com.ibm.tpc.infrastructure.database.migration.expert.DBConnection;
import com.ibm.tpc.infrastructure.database.migration.logging.Logger;
import com.ibm.tpc.infrastructure.database.migration.logging.Tracer;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * This class holds the entries of the T_PRF_SVC_VDISK table.
 */
public class TPrfSvcVdisk {

  /**
   * Column values of the row being copied: migrateTable overwrites them for each source row and
   * createTuple reads them, so between calls they hold the last row read.
   */
  private int timeId;
  private int elementId;
  private int intervalLen;
  /**
   * This field and every field from readTime down are never read from the source; migrateTable and
   * updateTuples fill them with -1.
   */
  private short numNodes;
  private long readIO;
  private long writeIO;
  private long readKB;
  private long writeKB;
  private long readTime;
  private long writeTime;
  /**
   * These two are int while their neighbours are long; both kinds are appended as decimal text, so
   * -1 reaches the SQL as the same literal either way.
   */
  private int peakReadTime;
  private int peakWriteTime;
  private long gmWrites;
  private long gmWriteOlaps;
  private long gmWriteTime;
  private long readCacheKB;
  private long writeCacheKB;
  private long readTrks;
  private long writeTrks;
  private long writeFastTrks;
  private long writeThruTrks;
  private long writeFlshTrks;
  private long writeOflwTrks;
  private long prestageTrks;
  private long destageTrks;
  private long readHitTrks;
  private long prestageHitTrks;
  private long dirtyWriteHitTrks;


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
   * Counts source rows read by migrateTable and appears only in the insert trace; it is never
   * reset, so repeated migrateTable calls keep counting upward.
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
  public TPrfSvcVdisk(DBConnection sConnection, DBConnection tConnection,
      Logger log, Tracer trac) throws MigrationException {

    // common variables
    logger = log;
    tracer = trac;

    // method variables
    METHOD = "TPrfSvcVdisk";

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
    sql.append("INSERT INTO T_PRF_SVC_VDISK ");
    sql
        .append("(TIME_ID, ELEMENT_ID, INTERVAL_LEN, NUM_NODES, READ_IO, ");
    sql.append("WRITE_IO, READ_KB, WRITE_KB, READ_TIME, ");
    sql.append("WRITE_TIME, PEAK_READ_TIME, PEAK_WRITE_TIME, ");
    sql.append("GM_WRITES, GM_WRITE_OLAPS, GM_WRITE_TIME, ");
    sql.append("READ_CACHE_KB, WRITE_CACHE_KB, READ_TRKS, WRITE_TRKS, ");
    sql.append("WRITE_FAST_TRKS, WRITE_THRU_TRKS, WRITE_FLSH_TRKS, ");
    sql.append("WRITE_OFLW_TRKS, PRESTAGE_TRKS, DESTAGE_TRKS, READ_HIT_TRKS, ");
    sql.append("PRESTAGE_HIT_TRKS, DIRTY_WRITE_HIT_TRKS) VALUES (");
    // Twenty-eight values follow in the column order above; a column added or moved in the list
    // must have its value placed at the same position, or values land in the wrong columns.
    sql.append(timeId).append(", ").append(elementId).append(", ");
    sql.append(intervalLen).append(", ").append(numNodes).append(", ");
    sql.append(readIO).append(", ").append(writeIO).append(", ");
    sql.append(readKB).append(", ").append(writeKB).append(", ");
    sql.append(readTime).append(", ").append(writeTime).append(", ");
    sql.append(peakReadTime).append(", ").append(peakWriteTime).append(", ");
    sql.append(gmWrites).append(", ").append(gmWriteOlaps).append(", ");
    sql.append(gmWriteTime).append(", ").append(readCacheKB).append(", ");
    sql.append(writeCacheKB).append(", ").append(readTrks).append(", ");
    sql.append(writeTrks).append(", ").append(writeFastTrks).append(", ");
    sql.append(writeThruTrks).append(", ").append(writeFlshTrks).append(", ");
    sql.append(writeOflwTrks).append(", ").append(prestageTrks).append(", ");
    sql.append(destageTrks).append(", ").append(readHitTrks).append(", ");
    sql.append(prestageHitTrks).append(", ").append(dirtyWriteHitTrks);
    sql.append(")");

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
    String sql = "SELECT * FROM T_PRF_SVC_VDISK;";

    rs = sourceConnection.queryDatabase(sql);

    try {
      // An empty source table skips the loop and inserts nothing.
      while (rs.next()) {

        // read the row, then insert it into the target database
        timeId = rs.getInt("TIME_ID");
        elementId = rs.getInt("ELEMENT_ID");
        intervalLen = rs.getInt("INTERVAL_LEN");
        readIO = rs.getLong("READ_IO");
        writeIO = rs.getLong("WRITE_IO");
        readKB = rs.getLong("READ_KB");
        writeKB = rs.getLong("WRITE_KB");

        // set the defaults now
        numNodes = -1;
        readTime = -1;
        writeTime = -1;
        peakReadTime = -1;
        peakWriteTime = -1;
        gmWrites = -1;
        gmWriteOlaps = -1;
        gmWriteTime = -1;
        readCacheKB = -1;
        writeCacheKB = -1;
        readTrks = -1;
        writeTrks = -1;
        writeFastTrks = -1;
        writeThruTrks = -1;
        writeFlshTrks = -1;
        writeOflwTrks = -1;
        prestageTrks = -1;
        destageTrks = -1;
        readHitTrks = -1;
        prestageHitTrks = -1;
        dirtyWriteHitTrks = -1;
        // Incremented before createTuple, so the first source row is traced as Inserted row : 1.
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

    // The same twenty-one -1 defaults as migrateTable; the two lists have to stay in step so
    // migrated and backfilled rows look alike.
    numNodes = -1;
    readTime = -1;
    writeTime = -1;
    peakReadTime = -1;
    peakWriteTime = -1;
    gmWrites = -1;
    gmWriteOlaps = -1;
    gmWriteTime = -1;
    readCacheKB = -1;
    writeCacheKB = -1;
    readTrks = -1;
    writeTrks = -1;
    writeFastTrks = -1;
    writeThruTrks = -1;
    writeFlshTrks = -1;
    writeOflwTrks = -1;
    prestageTrks = -1;
    destageTrks = -1;
    readHitTrks = -1;
    prestageHitTrks = -1;
    dirtyWriteHitTrks = -1;
    int timeID = -1;
    int elementID = -1;
    int count = 0;
    try {
      sql.delete(0, sql.length());
      sql.append("SELECT TIME_ID, ELEMENT_ID FROM T_PRF_SVC_VDISK");
      // The query text is passed before the loop, so rebuilding the buffer for each UPDATE below
      // does not affect the open result set.
      rs = targetConnection.queryDatabase(sql.toString());
      while (rs.next()) {
        timeID = rs.getInt("TIME_ID");
        elementID = rs.getInt("ELEMENT_ID");
        sql.delete(0, sql.length());
        // Example: a key of TIME_ID 5 and ELEMENT_ID 7 yields UPDATE T_PRF_SVC_VDISK SET NUM_NODES
        // = -1, READ_TIME = -1, and so on through DIRTY_WRITE_HIT_TRKS = -1 WHERE TIME_ID = 5 AND
        // ELEMENT_ID = 7.
        sql.append("UPDATE T_PRF_SVC_VDISK SET NUM_NODES = ");
        sql.append(numNodes).append(", READ_TIME = ").append(readTime);
        sql.append(", WRITE_TIME = ").append(writeTime);
        sql.append(", PEAK_READ_TIME = ").append(peakReadTime);
        sql.append(", PEAK_WRITE_TIME = ").append(peakWriteTime);
        sql.append(", GM_WRITES = ").append(gmWrites);
        sql.append(", GM_WRITE_OLAPS = ").append(gmWriteOlaps);
        sql.append(", GM_WRITE_TIME = ").append(gmWriteTime);
        sql.append(", READ_CACHE_KB = ").append(readCacheKB);
        sql.append(", WRITE_CACHE_KB = ").append(writeCacheKB);
        sql.append(", READ_TRKS = ").append(readTrks);
        sql.append(", WRITE_TRKS = ").append(writeTrks);
        sql.append(", WRITE_FAST_TRKS = ").append(writeFastTrks);
        sql.append(", WRITE_THRU_TRKS = ").append(writeThruTrks);
        sql.append(", WRITE_FLSH_TRKS = ").append(writeFlshTrks);
        sql.append(", WRITE_OFLW_TRKS = ").append(writeOflwTrks);
        sql.append(", PRESTAGE_TRKS = ").append(prestageTrks);
        sql.append(", DESTAGE_TRKS = ").append(destageTrks);
        sql.append(", READ_HIT_TRKS = ").append(readHitTrks);
        sql.append(", PRESTAGE_HIT_TRKS = ").append(prestageHitTrks);
        sql.append(", DIRTY_WRITE_HIT_TRKS = ").append(dirtyWriteHitTrks);
        sql.append(" WHERE TIME_ID = ").append(timeID).append(
            " AND ELEMENT_ID = ").append(elementID);
        // count sums the rows each UPDATE reports, so three keys that each match one row give 3.
        count += targetConnection.doUpdate(sql.toString());
      }// end of while
      // Reached only when the loop ends without an SQLException; a failure jumps to the catch
      // block first.
      rs.getStatement().close();
    } catch (SQLException se) {
      // The partial count is traced before the exception is raised, showing how many rows were
      // updated before the failure.
      tracer.trace(8, this, METHOD, count
          + " rows updated in T_PRF_SVC_VDISK.");
      throw new MigrationException(se, (short) 3);
    }

    tracer.trace(8, this, METHOD, count
        + " rows updated in T_PRF_SVC_VDISK.");
    logger.log((short) 1, this, METHOD, count
        + " rows updated in T_PRF_SVC_VDISK.");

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

} // end of class TPrfSvcVdisk
