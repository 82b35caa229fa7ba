/*
 * Registers a UDB instance described by an Rdbms, or throws a GeneralException naming why it
 * cannot be used. It loads a native library first, then uses UdbDiscovery to find the instance
 * home and JDBC driver, and stores the home on the Rdbms. On Windows it resolves a generic or
 * empty instance name from the environment or the registry. It then probes the instance and, when
 * a database is configured, opens and closes a test connection. Last, it turns a probe return code
 * above 4 into a specific error.
 */
package com.syrerio.itsrm.Db.agent.udb;

import com.syrerio.itsrm.Db.common.Database;
import com.syrerio.itsrm.Db.common.Rdbms;
import com.syrerio.itsrm.agent.svp.Agent;
import com.syrerio.itsrm.backend.RegistryUtil;
import com.syrerio.itsrm.common.EnvUtil;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.Connection;

public class UdbRegistration {
  /**
   * Changes the passed Rdbms as it goes: rdbHome is set, rdbName may be replaced on Windows, and
   * rdbVersionNbr becomes -1 when no driver is known, so the caller's object is left partly
   * updated when an exception is thrown.
   */
  public static void RegisterIt(Rdbms rdbms) throws GeneralException {
    int rc;
    Connection dbc = null;
    if (TraceLogger.enableTrace) {
      TraceLogger.entry(UdbRegistration.class.getName(), "RegisterIt", "rdbms");
    }
    String[] jdbcDriver = null;
    try {
      // The native library is loaded before any discovery or probing. Any failure, whether a link
      // error or another exception, is traced, its raw text goes to the thread log, and
      // registration stops with the same DBA0128E message.
      Agent.agentEnvironment.loadLibrary("TSRMudba");
    } catch (UnsatisfiedLinkError ue) {
      if (TraceLogger.enableTrace) {
        TraceLogger.exception(UdbRegistration.class.getName(), "RegisterIt", ue);
      }
      MessageLog.getThreadLog().println(ue.getMessage());
      throw new GeneralException(MessageLog.getMessage("DBA0128E"));
    } catch (Exception e) {
      if (TraceLogger.enableTrace) {
        TraceLogger.exception(UdbRegistration.class.getName(), "RegisterIt", e);
      }
      MessageLog.getThreadLog().println(e.getMessage());
      throw new GeneralException(MessageLog.getMessage("DBA0128E"));
    }
    UdbDiscovery ud = new UdbDiscovery(Agent.isWindows, false);
    String udbHome = ud.getUdbHome(rdbms.rdbName);
    // A null home means discovery did not know the instance, so registration stops with DBA0134E
    // carrying the requested name; the driver lookup happens only when the home was found.
    if (udbHome != null) {
      rdbms.rdbHome = udbHome;
      jdbcDriver = ud.getJdbcDriver(rdbms.rdbName);
    } else {
      throw new GeneralException("DBA0134E", new Object[] {rdbms.rdbName});
    }
    // This rename runs after the home and driver lookups, so those lookups used the name as given.
    // Example: rdbName "db2" on Windows becomes the DB2INSTANCE value, or the registry default
    // instance when that variable is unset.
    if (Agent.isWindows &&
        (rdbms.rdbName.equalsIgnoreCase("DB2") || Util.isEmpty(rdbms.rdbName))) {
      rdbms.rdbName = EnvUtil.getEnv("DB2INSTANCE");
      if (rdbms.rdbName == null) {
        rdbms.rdbName = getStringValue("SOFTWARE\\IBM\\DB2\\GLOBAL_PROFILE", "DB2INSTDEF");
      }
    }
    // Registration needs a driver from discovery or one already set on the Rdbms; with neither,
    // rdbVersionNbr is set to -1 before DBA0014E is thrown.
    if (jdbcDriver == null && rdbms.rdbJdbcDriver == null) {
      rdbms.rdbVersionNbr = -1;
      if (TraceLogger.enableTrace) {
        TraceLogger.exit(UdbRegistration.class.getName(), "RegisterIt");
      }
      throw new GeneralException(MessageLog.getMessage("DBA0014E"));
    }
    // The probe code is held in rc and checked only after the connection test below, so a
    // connection failure surfaces before any probe error.
    rc = new ProbeDatabase(null).probe(rdbms);
    UdbConnection cm = new UdbConnection(jdbcDriver, rdbms);
    cm.setConnectionTest(true);
    Database db = rdbms.rdbDatabase;
    // The test connection is made only when a database is attached, and it is closed at once; it
    // serves only to prove that a connection can be made.
    if (db != null) {
      dbc = cm.getConnection(db.dbName);
      cm.closeConnection(dbc);
    }
    // Codes up to 4 are accepted. Above 4, an attached database always gives DBA0054E whatever the
    // code; without one, 9, 10 and 11 each get their own message and any other code gives
    // DBA0055E. Example: rc 10 with no database throws DBA0058E.
    if (rc > 4) {
      if (TraceLogger.enableTrace) {
        TraceLogger.exit(UdbRegistration.class.getName(), "RegisterIt");
      }
      if (rdbms.rdbDatabase != null) {
        throw new GeneralException("DBA0054E", null);
      } else if (rc == 9) {
        throw new GeneralException("DBA0057E", null);
      } else if (rc == 10) {
        throw new GeneralException("DBA0058E", null);
      } else if (rc == 11) {
        throw new GeneralException("DBA0059E", null);
      } else {
        throw new GeneralException("DBA0055E", null);
      }
    }
    if (TraceLogger.enableTrace) {
      TraceLogger.exit(UdbRegistration.class.getName(), "RegisterIt");
    }
    return;
  }

  //*******************************************************************
  //
  //  Function:          getStringValue()
  //
  //  Description:       get string value from the registry
  //
  @SuppressWarnings("deprecation")
  private static String getStringValue(String key, String name) {
    String Res = null;
    if (TraceLogger.enableTrace)
      TraceLogger.entry(UdbRegistration.class.getName(), "getStringValue", "key, name");
    Object keyValue;
    try {
      keyValue = RegistryUtil.getValue(key, name);
      // Only a String value is returned. A missing or non-string value falls through to return
      // null, and a LocalizableException is printed and swallowed, so callers see null rather than
      // an error.
      if (keyValue instanceof String) {
        Res = (String) keyValue;
        if (TraceLogger.enableTrace) TraceLogger.exit(UdbRegistration.class.getName(), "getStringValue", (Object)Res);
        return Res;
      }
    } catch (LocalizableException e) {
      if (TraceLogger.enableTrace) TraceLogger.exception(UdbRegistration.class.getName(), "getStringValue", e);
      e.print();
      Res = null;
    }
    if (TraceLogger.enableTrace) TraceLogger.exit(UdbRegistration.class.getName(), "getStringValue", (Object)Res);
    return Res;
  }
}
