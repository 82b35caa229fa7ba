package com.syrerio.itsrm.Db.agent.common;

import com.syrerio.itsrm.Db.common.AgentDbScan;
import com.syrerio.itsrm.Db.common.Database;
import com.syrerio.itsrm.Db.common.Rdbms;
import com.syrerio.itsrm.Db.common.Tablespace;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.RepositoryAccessor;
import com.syrerio.itsrm.xmsg.MessageLog;

/**
 * The abstract class extended by the RDBMS specific implementations of remote database
 * scanning.
 */
public abstract class DbScanner extends RepositoryAccessor {

  /** The time of the scan in milliseconds. */
  protected long scanTime = System.currentTimeMillis();


  /**
   * Construct a DbScanner.
   */
  public DbScanner() {

    // No repository context is passed; any repository access made through this scanner depends on
    // the superclass handling the null argument.
    super(null);
  }


  /**
   * Implements remote database scanning.
   *
   * @param rdbms the RDBMS instance to be scanned
   * @param dbScan DbScan request object
   * @param userArgs The user-supplied arguments from the DbScan agent job definition.
   * @return the return code
   */
  public abstract int scan(Rdbms rdbms, AgentDbScan dbScan, String[] userArgs);


  /**
   * Write a 'found' tablespace message.
   *
   * @param rdbms the RDBMS
   * @param db the database containing the tablespace
   * @param ts the tablespace
   */
  public void logTablespace(Rdbms rdbms, Database db, Tablespace ts) {

    if (TraceLogger.enableTrace) {
      TraceLogger.entry(DbScanner.class.getName(), "logTablespace", "rdbms, db, ts");
    }

    // RDBMS types 0 and 3 report tablespace names
    if (rdbms.rdbType == 0 ||
        rdbms.rdbType == 3) {

      MessageLog.logMessage("DBA0038I", db.dbName, ts.tsName, rdbms.rdbName);
    } else {

      MessageLog.logMessage("DBA0110I", db.dbName, rdbms.rdbName);
    }

    // Zero means the tablespace was seen in this scan, and it clears any earlier missing mark, so
    // a later logMissingTs sees zero and sets it to -1 again.
    ts.tsRemovedTime = 0;  // mark tablespace as found

    if (TraceLogger.enableTrace) {
      TraceLogger.exit(DbScanner.class.getName(), "logTablespace");
    }

    return;
  }


  /**
   * Write a 'missing' tablespace message.
   *
   * @param rdbms the RDBMS
   * @param db the database containing the tablespace
   * @param ts the tablespace
   */
  public void logMissingTs(Rdbms rdbms, Database db, Tablespace ts) {

    if (TraceLogger.enableTrace) {
      TraceLogger.entry(DbScanner.class.getName(), "logMissingTs", "rdbms, db, ts");
    }

    // RDBMS types 0 and 3 report tablespace names
    if (rdbms.rdbType == 0 ||
        rdbms.rdbType == 3) {

      MessageLog.logMessage("DBA0039W", db.dbName, ts.tsName, rdbms.rdbName);
    } else {

      MessageLog.logMessage("DBA0111W", db.dbName, rdbms.rdbName);
    }
    // Only a zero (found) time becomes -1; a nonzero removed time already recorded is kept, so
    // repeated misses do not overwrite it.
    if (ts.tsRemovedTime == 0) {
      ts.tsRemovedTime = -1;  // mark tablespace as missing
    }

    if (TraceLogger.enableTrace) {
      TraceLogger.exit(DbScanner.class.getName(), "logMissingTs");
    }

    return;
  }
}
