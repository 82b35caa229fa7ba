/*
 * Reads the product version string from the JDBC metadata of the connection held by the
 * RepositoryAccessor base. It stores the string as rdbVersion and encodes it into the integer
 * rdbVersionNbr.
 */
package com.syrerio.itsrm.Db.agent.udb;

import com.syrerio.itsrm.Db.common.Rdbms;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.RepositoryAccessor;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;

public class UdbVersion extends RepositoryAccessor {
  public UdbVersion(Connection dbc) {
    super(dbc);
  }

  public void GetVersion(Rdbms rdbms) throws GeneralException {
    if (TraceLogger.enableTrace) {
      TraceLogger.entry(UdbVersion.class.getName(), "GetVersion", "rdbms");
    }
    String version = null;
    int ver = 0;
    int rel = 0;
    DatabaseMetaData dm = null;
    // Both fields are reset first, so an earlier value does not survive a failed or unparseable
    // read.
    rdbms.rdbVersion = null;
    rdbms.rdbVersionNbr = 0;
    try {
      dm = dbc.getMetaData();
      if (dm != null) {
        rdbms.rdbVersion = dm.getDatabaseProductVersion();
        version = rdbms.rdbVersion;
      }
    } catch (SQLException e) {
      if (TraceLogger.enableTrace) {
        TraceLogger.exception(UdbVersion.class.getName(), "GetVersion", e);
      }
      MessageLog.logMessage("DBA0116E", version);
      // If sqlError returns, version is still null, so rdbVersionNbr stays 0.
      stmtType = 0;
      sqlError(e);
    }
    if (version != null) {
      // For "SQL08"/"SQL09" strings, the digits after "SQL" become the number, e.g. "SQL09010"
      // gives 9010. Otherwise a dotted string gives version*1000 + release: "9.7.0" gives 9007,
      // "10.5" (one dot) gives 10000, and a string with no dot leaves 0.
      if (version.startsWith("SQL08") || version.startsWith("SQL09")) {
        rdbms.rdbVersionNbr = Integer.parseInt(version.substring(3));
      } else {
        int i = version.indexOf('.');
        if (i > 0) {
          ver = Integer.parseInt(version.substring(0, i));
          int j = version.indexOf('.', i + 1);
          if (j > 0) {
            rel = Integer.parseInt(version.substring(i + 1, j));
          }
          rdbms.rdbVersionNbr = (ver * 1000) + rel;
        }
      }
    }
    if (TraceLogger.enableTrace) {
      TraceLogger.exit(UdbVersion.class.getName(), "GetVersion");
    }
    return;
  }
}
