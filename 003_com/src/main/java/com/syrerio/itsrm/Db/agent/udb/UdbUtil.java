/*
 * Helpers for a DB2 instance: native calls set the instance environment and find its home, and the
 * external udbexec command lists databases and tablespaces. Both listing methods build the same
 * argv (adding "-t" when the agent trace level is DEBUG_MAX), run it with the decrypted password,
 * and parse its key=value output lines into linked lists. Each list is built by prepending, so it
 * comes back in the reverse of output order. The exit code is read only after all output has been
 * consumed. A code above 4 rejects the result: getDatabases throws or returns a code-carrying
 * record, and getTablespaces returns null.
 */
package com.syrerio.itsrm.Db.agent.udb;

import com.syrerio.itsrm.Db.common.Database;
import com.syrerio.itsrm.Db.common.Rdbms;
import com.syrerio.itsrm.agent.svp.Agent;
import com.syrerio.itsrm.common.Encrypt;
import com.syrerio.itsrm.common.EnvUtil;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.NativeLogManager;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.BufferedReader;
import java.io.IOException;

public class UdbUtil {
  /**
   * Native method; setDb2InstanceEnv is its only caller in this class.
   */
  private native static void setDb2Instance(String db2Instance);

  private native static String getDb2Home(String db2Instance);

  /**
   * Has no effect on Windows. Elsewhere the native setter is called only when DB2INSTANCE is unset
   * or differs from the requested name.
   */
  public static void setDb2InstanceEnv(String db2Instance) {
    if (TraceLogger.enableTrace) {
      TraceLogger.entry(UdbUtil.class.getName(), "setDb2InstanceEnv", "db2Instance");
    }
    // The instance environment is left untouched on Windows
    if (Agent.isWindows) {
      if (TraceLogger.enableTrace) {
        TraceLogger.exit(UdbUtil.class.getName(), "setDb2InstanceEnv");
      }
      return;
    }
    String curr = EnvUtil.getEnv("DB2INSTANCE");
    if (curr == null) {
      setDb2Instance(db2Instance);
      if (TraceLogger.enableTrace) {
        TraceLogger.exit(UdbUtil.class.getName(), "setDb2InstanceEnv");
      }
      return;
    }
    // compareTo is case-sensitive, so "db2inst1" against a current "DB2INST1" still calls the
    // native setter.
    if (curr.compareTo(db2Instance) != 0) {
      setDb2Instance(db2Instance);
    }
    if (TraceLogger.enableTrace) {
      TraceLogger.exit(UdbUtil.class.getName(), "setDb2InstanceEnv");
    }
  }

  /**
   * Returns the native lookup's result unchanged.
   */
  public static String findUdbHome(String db2Instance) {
    return (getDb2Home(db2Instance));
  }

  /**
   * Returns null when udbexec cannot run or its output cannot be read. It throws on exit code 8,
   * returns a single marker record for any other code above 4, and otherwise returns the parsed
   * list, which is null when no DBNAME line appeared.
   */
  public static UDBDatabase getDatabases(Rdbms rdbms) throws GeneralException {
    if (TraceLogger.enableTrace) {
      TraceLogger.entry(UdbUtil.class.getName(), "getDatabases", "rdbms");
    }
    int rc = 0;
    int iStart = 0;
    int iEnd = 0;
    String parm = null;
    String value = null;
    UDBDatabase db = null;
    UDBDatabase udbList = null;
    String line;
    UdbExec uexec = new UdbExec();
    String[] argv;
    String agentTraceLevel = "";
    // If the trace config cannot be read, the level stays "" and no "-t" flag is added.
    try {
      agentTraceLevel = (String) NativeLogManager.getTraceConfig().get("level");
    } catch (LocalizableException e) {
      if (TraceLogger.enableTrace) {
        TraceLogger.exception(UdbUtil.class.getName(), "getDatabases", e);
      }
      MessageLog.logException("", e);
    }
    if (agentTraceLevel.equals("DEBUG_MAX"))
      argv = new String[5];
    else
      argv = new String[4];
    argv[0] = "udbexec";
    argv[1] = "dblist";
    argv[2] = rdbms.rdbName;
    argv[3] = rdbms.rdbLoginID;
    if (agentTraceLevel.equals("DEBUG_MAX"))
      argv[4] = "-t";

    // The password is kept encrypted on the Rdbms and is decrypted only for this call.
    rc = uexec.execCmd(argv, rdbms.rdbName, Encrypt.decrypt(rdbms.rdbPassword));
    // A positive code from launching the command means no output is parsed at all.
    if (rc > 0) {
      if (TraceLogger.enableTrace) {
        TraceLogger.exit(UdbUtil.class.getName(), "getDatabases", (Object) null);
      }
      return null;
    }
    BufferedReader br = uexec.buffReader;
    try {
      while ((line = br.readLine()) != null) {
        // indexOf > 0 skips lines with no "=" or with "=" first. The value keeps everything after
        // the first "=", so "DBPATH=/a=b" gives key DBPATH and value "/a=b". Keys not matched
        // below are ignored.
        if (line.indexOf("=") > 0) {
          iStart = 0;
          iEnd = line.indexOf("=");
          parm = line.substring(iStart, iEnd);
          value = line.substring(iEnd + 1, line.length());

          // DBNAME opens a new record and prepends it, and every later key until the next DBNAME
          // fills that record, so the output must give DBNAME before a database's other keys.
          // Flags start at consistent=true and all others false until a key overrides them.
          // Example: DBNAME=A then DBNAME=B yields the list B -> A.
          if (parm.equalsIgnoreCase("DBNAME")) {
            db = new UDBDatabase();
            db.dbNext = udbList;
            udbList = db;
            db.dbName = value;
            db.dbBackupPending = false;
            db.dbConsistent = true;
            db.dbLogRetain = false;
            db.dbLogUserExit = false;
            db.dbRestorePending = false;
            db.dbRollforwardPending = false;
            continue;
          }
          if (parm.equalsIgnoreCase("DBPATH")) {
            db.dbPath = value;
            continue;
          }
          if (parm.equalsIgnoreCase("DBNODENUM")) {
            // Numeric keys go through Integer.parseInt; a non-numeric value throws
            // NumberFormatException, which is not caught in this method.
            db.dbNodeNum = Integer.parseInt(value);
            continue;
          }
          if (parm.equalsIgnoreCase("DBCATNODENUM")) {
            db.dbCatNodeNum = Integer.parseInt(value);
            continue;
          }
          if (parm.equalsIgnoreCase("DBNUMSEGS")) {
            db.dbNumSegs = Integer.parseInt(value);
            continue;
          }
          if (parm.equalsIgnoreCase("DBLOGFILESIZE")) {
            db.dbLogFileSize = Integer.parseInt(value);
            continue;
          }
          if (parm.equalsIgnoreCase("DBLOGPRIMARY")) {
            db.dbLogPrimary = Integer.parseInt(value);
            continue;
          }
          if (parm.equalsIgnoreCase("DBLOGSECONDARY")) {
            db.dbLogSecondary = Integer.parseInt(value);
            continue;
          }
          if (parm.equalsIgnoreCase("DBDAYSRETENTION")) {
            db.dbDaysRetention = Integer.parseInt(value);
            continue;
          }
          if (parm.equalsIgnoreCase("DBNUMBACKUPS")) {
            db.dbNumBackups = Integer.parseInt(value);
            continue;
          }
          if (parm.equalsIgnoreCase("DBLOGRETAIN")) {
            // Boolean keys use getBool, so only values starting with an upper-case "F" turn a flag
            // off.
            db.dbLogRetain = getBool(value);
            continue;
          }
          if (parm.equalsIgnoreCase("DBLOGUSEREXIT")) {
            db.dbLogUserExit = getBool(value);
            continue;
          }
          if (parm.equalsIgnoreCase("DBBACKUPPENDING")) {
            db.dbBackupPending = getBool(value);
            continue;
          }
          if (parm.equalsIgnoreCase("DBCONSISTENT")) {
            db.dbConsistent = getBool(value);
            continue;
          }
          if (parm.equalsIgnoreCase("DBRESTOREPENDING")) {
            db.dbRestorePending = getBool(value);
            continue;
          }
          if (parm.equalsIgnoreCase("DBROLLFORWARDPENDING")) {
            db.dbRollforwardPending = getBool(value);
            continue;
          }
          if (parm.equalsIgnoreCase("DBLOGPATH")) {
            db.dbLogPath = value;
            continue;
          }
          if (parm.equalsIgnoreCase("DBLOGHEAD")) {
            db.dbLogHead = value;
            continue;
          }
        }
      }
      br.close();
    } catch (IOException e) {
      if (TraceLogger.enableTrace) {
        TraceLogger.exception(UdbUtil.class.getName(), "getDatabases", e);
      }
      MessageLog.logMessage("DBA0132E", "udbexec dblist", e.getMessage());
      if (TraceLogger.enableTrace) {
        TraceLogger.exit(UdbUtil.class.getName(), "getDatabases", (Object) null);
      }
      return null;
    }
    // The command's exit code is read only after the output has been consumed and the reader
    // closed.
    rc = uexec.getRC();
    if (rc > 4) {
      // Code 8 is traced even when tracing is off and thrown as DBA0012E; any other code above 4
      // is returned as a one-element marker record.
      if (rc == 8) {
        String errMsg = MessageLog.getMessage("DBA0012E");
        GeneralException ex = new GeneralException(errMsg);
        TraceLogger.exception(UdbUtil.class.getName(), "getDatabases", ex);
        throw ex;
      } else {
        // Carries the return code back to the caller in dbLogFileSize
        UDBDatabase dbRC = new UDBDatabase();
        // A real list cannot be told apart from this record except by its name "VEHICLE4RC".
        dbRC.dbName = "VEHICLE4RC";
        dbRC.dbLogFileSize = rc;
        dbRC.dbNext = null;
        if (TraceLogger.enableTrace) {
          TraceLogger.exit(UdbUtil.class.getName(), "getDatabases", dbRC);
        }
        return dbRC;
      }
    }
    if (TraceLogger.enableTrace) {
      TraceLogger.exit(UdbUtil.class.getName(), "getDatabases", udbList);
    }
    return udbList;
  }

  /**
   * The prefix check is case-sensitive: "FALSE" gives false, while "false", "N" or "0" give true.
   */
  private static boolean getBool(String value) {
    if (value.startsWith("F"))
      return false;
    else
      return true;
  }

  /**
   * Works like getDatabases, adding the database name and node number to the udbexec tslist
   * arguments. Every failure, including an exit code above 4, returns null rather than throwing.
   */
  public static UDBTablespace getTablespaces(Rdbms rdbms, Database db, int node) {
    if (TraceLogger.enableTrace) {
      TraceLogger.entry(UdbUtil.class.getName(), "getTablespaces", "rdbms, db, node");
    }
    int rc = 0;
    int iStart = 0;
    int iEnd = 0;
    String parm = null;
    String value = null;
    UDBContainer cnt = null;
    UDBTablespace uts = null;
    UDBTablespace utsList = null;
    String line;
    UdbExec uexec = new UdbExec();
    String[] argv;
    String agentTraceLevel = "";

    try {
      agentTraceLevel = (String) NativeLogManager.getTraceConfig().get("level");
    } catch (LocalizableException e) {
      if (TraceLogger.enableTrace) {
        TraceLogger.exception(UdbUtil.class.getName(), "getTablespaces", e);
      }
      MessageLog.logException("", e);
    }
    if (agentTraceLevel.equals("DEBUG_MAX"))
      argv = new String[7];
    else
      argv = new String[6];
    argv[0] = "udbexec";
    argv[1] = "tslist";
    argv[2] = rdbms.rdbName;
    argv[3] = db.dbName;
    argv[4] = rdbms.rdbLoginID;
    argv[5] = Integer.toString(node);
    if (agentTraceLevel.equals("DEBUG_MAX"))
      argv[6] = "-t";

    rc = uexec.execCmd(argv, rdbms.rdbName, Encrypt.decrypt(rdbms.rdbPassword));
    if (rc > 0) {
      if (TraceLogger.enableTrace) {
        TraceLogger.exit(UdbUtil.class.getName(), "getTablespaces", (Object) null);
      }
      return null;
    }
    BufferedReader br = uexec.buffReader;
    try {
      while ((line = br.readLine()) != null) {
        if (line.indexOf("=") > 0) {
          iStart = 0;
          iEnd = line.indexOf("=");
          parm = line.substring(iStart, iEnd);
          value = line.substring(iEnd + 1, line.length());

          // The case-sensitive "TS" prefix separates tablespace keys from container keys; a key
          // such as "tsname" goes to the container branch and matches nothing there.
          if (parm.startsWith("TS")) {
            // TSNAME opens a new tablespace and prepends it with an empty container list, but its
            // value is not stored. Later TS keys fill this newest tablespace.
            if (parm.equalsIgnoreCase("TSNAME")) {
              uts = new UDBTablespace();
              uts.tsNext = utsList;
              utsList = uts;
              uts.tsContainerList = null;
              continue;
            }
            if (parm.equalsIgnoreCase("TSID")) {
              uts.tsOID = Integer.parseInt(value);
              continue;
            }
            if (parm.equalsIgnoreCase("TSSTATUS")) {
              uts.tsStatus = Integer.parseInt(value);
              continue;
            }
            if (parm.equalsIgnoreCase("TSNUMCONTAINERS")) {
              uts.tsNumContainers = Integer.parseInt(value);
              continue;
            }
            if (parm.equalsIgnoreCase("TSTOTALPAGES")) {
              // Page counts are parsed as long, while IDs, status and container counts are parsed
              // as int.
              uts.tsTotalPages = Long.parseLong(value);
              continue;
            }
            if (parm.equalsIgnoreCase("TSUSEABLEPAGES")) {
              uts.tsUseablePages = Long.parseLong(value);
              continue;
            }
            if (parm.equalsIgnoreCase("TSUSEDPAGES")) {
              uts.tsUsedPages = Long.parseLong(value);
              continue;
            }
          } else {
            // CNTNAME prepends a container to the most recently opened tablespace, so containers
            // must follow their tablespace in the output and end up in reverse order. Later CNT
            // keys fill this newest container.
            if (parm.equalsIgnoreCase("CNTNAME")) {
              cnt = new UDBContainer();
              cnt.cntNext = uts.tsContainerList;
              uts.tsContainerList = cnt;
              cnt.cntName = value;
              continue;
            }
            if (parm.equalsIgnoreCase("CNTID")) {
              cnt.cntID = Integer.parseInt(value);
              continue;
            }
            if (parm.equalsIgnoreCase("CNTTYPE")) {
              cnt.cntType = Integer.parseInt(value);
              continue;
            }
            if (parm.equalsIgnoreCase("CNTTOTALPAGES")) {
              cnt.cntTotalPages = Long.parseLong(value);
              continue;
            }
            if (parm.equalsIgnoreCase("CNTUSEABLEPAGES")) {
              cnt.cntUseablePages = Long.parseLong(value);
              continue;
            }
            if (parm.equalsIgnoreCase("CNTUNDERDBDIR")) {
              cnt.cntUnderDbDir = getBool(value);
              continue;
            }
            if (parm.equalsIgnoreCase("CNTOK")) {
              cnt.cntOK = getBool(value);
              continue;
            }
          }
        }
      }
      br.close();
    } catch (IOException e) {
      if (TraceLogger.enableTrace) {
        TraceLogger.exception(UdbUtil.class.getName(), "getTablespaces", e);
      }
      MessageLog.logMessage("DBA0132E", "udbexec tslist", e.getMessage());
      if (TraceLogger.enableTrace) {
        TraceLogger.exit(UdbUtil.class.getName(), "getTablespaces", (Object) null);
      }
      return null;
    }
    // An exit code above 4 discards the whole parsed list.
    rc = uexec.getRC();
    if (rc > 4) {
      if (TraceLogger.enableTrace) {
        TraceLogger.exit(UdbUtil.class.getName(), "getTablespaces", (Object) null);
      }
      return null;
    }
    if (TraceLogger.enableTrace) {
      TraceLogger.exit(UdbUtil.class.getName(), "getTablespaces", utsList);
    }
    return utsList;
  }
}
