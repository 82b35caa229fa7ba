package com.syrerio.itsrm.Db.agent.common;

import com.syrerio.itsrm.Db.common.ArchLogDir;
import com.syrerio.itsrm.Db.common.ControlFile;
import com.syrerio.itsrm.Db.common.DataFile;
import com.syrerio.itsrm.Db.common.Database;
import com.syrerio.itsrm.Db.common.Device;
import com.syrerio.itsrm.Db.common.LogFile;
import com.syrerio.itsrm.Db.common.LogGroup;
import com.syrerio.itsrm.Db.common.Rdbms;
import com.syrerio.itsrm.Db.common.Tablespace;
import com.syrerio.itsrm.TStorm.server.agentreq.ScanDefReq;
import com.syrerio.itsrm.agent.svp.Agent;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.jobs.Executable;
import com.syrerio.itsrm.jobs.StartedJob;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.req.ComputerID;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

/**
 * This class is the main entry point into the RDBMS specific probers that do actual work.  It
 * loads the appropriate prober class, as needed, and invokes its 'probe' entry point.
 *
 * The ExecDbProbe 'main' method does the following things:
 *
 *   1.  Identifies the RDBMS to be probed.
 *   2.  Get the DB management definitions from the server, if not supplied by the job.
 *   3.  Probe the DBMS instances using the appropriate plugin interface.
 *   4.  Report the results back to the server.
 */
public class ExecDbProbe extends Executable {

  /** Software copyright. */
  static final String copyright =
      "Licensed Materials - Property of Sample Vendor\n" +
          "5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n" +
          "(C)Copyright Sample Vendor 2000, 2014 All Rights Reserved.\n" +
          "US Government Users Restricted Rights - Use, duplication \n" +
          "or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor";

  /** The global set of locks to prevent multiple simultaneous probes of an RDBMS instance. */
  private static HashMap rdbmsLocks = new HashMap();

  /** The type of file system identifier. */
  private byte fileType;

  /** The table of concrete DbProbe class names. */
  private static String[] probeClassNames = {
      "com.syrerio.itsrm.Db.agent.oracle.Probe",
      "com.syrerio.itsrm.Db.agent.sqlserver.Probe",
      "com.syrerio.itsrm.Db.agent.sybase.Probe",
      "com.syrerio.itsrm.Db.agent.udb.Probe"
  };

  /** The table of concrete DbProbe names (for messages). */
  public static String[] dbmsTypeNames = {
      "Oracle",
      "MS SQLServer",
      "Sybase Instance",
      "UDB Instance"
  };

  /** The list of RDBMS instances to be probed. */
  private Rdbms rdbmsList;

  /** The started job object. */
  private StartedJob startedJob;

  /** The list of locks owned by this instance of DbProbe. */
  private Rdbms[] myLocks;

  /** The return code that is returned to the job launcher. */
  private int rc = 0;

  /** The id of the 'DB scan' schedule */
  private int scheduleID;


  /**
   * Construct the DB probe.
   *
   * @param startedJob the started job object
   * @param userArgs The user-supplied arguments from the DbProbe agent job definition.
   */
  public ExecDbProbe(StartedJob startedJob, String[] userArgs) {

    super(userArgs);

    if (TraceLogger.enableTrace) {
      TraceLogger.entry(ExecDbProbe.class.getName(), "ExecDbProbe", "startedJob, args");
    }

    this.startedJob = startedJob;
    // The schedule ID is read here because main sends it to the server when the job context does
    // not carry the RDBMS list.
    this.scheduleID = startedJob.jobRun.schedID;

    if (TraceLogger.enableTrace) {
      TraceLogger.exit(ExecDbProbe.class.getName(), "ExecDbProbe");
    }

    return;
  }


  /**
   * The 'main' method for the RDBMS probers.
   *
   * Each RDBMS instance is 'probed' by the matching prober class from probeClassNames.
   *
   * @return the return code
   */
  @Override
  public int main() {

    if (TraceLogger.enableTrace) {
      TraceLogger.entry(ExecDbProbe.class.getName(), "main", "");
    }

    MessageLog.logMessage("DBA0102I");  // Starting Db probe.

    int traceRC ;
    try {

      Request request;
      Response response;

      // If the job context already carries the RDBMS, use it.  Otherwise ask the
      //   server for the RDBMS list of this schedule.
      request = Agent.makeCheckedRequest();
      request.typeCode = RequestCode.STORM_AGENT;
      request.serviceName = RequestCode.serviceNames[request.typeCode];
      request.machineName = Agent.localName;
      request.userName = null;
      request.flags = 0;

      // A job whose context is already an Rdbms skips the server round trip; the request object is
      // still built because it is reused below to report the results.
      if (startedJob.context instanceof Rdbms) {

        rdbmsList = (Rdbms)startedJob.context;

      } else {

        request.subType = 7;

        ScanDefReq requestData = new ScanDefReq();
        request.requestData = requestData;
        requestData.computerID = ComputerID.cachedCID;
        requestData.scheduleID = scheduleID;

        MessageLog.logMessage("AGT0145I");

        response = Agent.reporter.sendRequest(request, (byte) 1);

        // A status above 4 is treated as an error, the same as no response; statuses 0 to 4 are
        // accepted.
        if (response == null || response.status > 4) {

          MessageLog.logMessage("DBA0002E");  // No response from server for RDBMS list request.

          if (TraceLogger.enableTrace) {
            TraceLogger.exit(ExecDbProbe.class.getName(), "main");
          }
          throw new GeneralException();
        }
        if (!(response.responseData instanceof Rdbms)) {

          MessageLog.logMessage("DBA0006E");  // Server did not return Rdbms object

          if (TraceLogger.enableTrace) {
            TraceLogger.exit(ExecDbProbe.class.getName(), "main");
          }
          throw new GeneralException();
        }

        rdbmsList = (Rdbms)response.responseData;

        MessageLog.logMessage("AGT0152I");
      }

      // Locking comes before probing so two jobs never probe the same RDBMS at once; if lock
      // throws, myLocks stays null and unlock in the finally block releases nothing.
      lock();
      logRdbmsList();
      probe();

      // probe leaves rdbmsList null only when the list was empty, so an empty list sends no report
      // to the server.
      if (rdbmsList != null) {

        request.subType = 8;
        request.flags = Request.TWO_PHASE;
        request.requestData = rdbmsList;

        MessageLog.logMessage("STA0249I");

        response = Agent.reporter.sendRequest(request, (byte) 2);

        if (response == null || response.status > 4) {

          MessageLog.logMessage("DBA0008E");  // Response missing or error from server
          rc = 8;
        } else if (response.status > rc) {

          // The return code keeps the worst of the probe results and the server status, so a
          // server warning cannot lower a probe error.
          rc = response.status;
        }
      }
    } catch (GeneralException e) {

      if (TraceLogger.enableTrace) {
        TraceLogger.exception(ExecDbProbe.class.getName(), "main", e);
      }

      rc = 8;
    } finally {

      unlock();
    }

    // 0 is success, above 4 is failure, and 1 to 4 is a warning.
    if (rc == 0) {

      MessageLog.logMessage("DBA0004I");
    } else if (rc > 4) {

      MessageLog.logMessage("DBA0003I");
    } else {

      MessageLog.logMessage("DBA0005I");
    }

    traceRC = rc ;
    if (TraceLogger.enableTrace) {
      TraceLogger.exit(ExecDbProbe.class.getName(), "main", traceRC);
    }

    return traceRC ;
  }


  /**
   * Lock this RDBMS or throw an exception if locked by another instance of DbProbe.
   * Exceptions are thrown in order to guarantee that unlocking occurs regardless
   * of other failures in 'main'.
   *
   * @throws GeneralException if the RDBMS is locked by another instance of DbProbe
   */
  private void lock() throws GeneralException {

    if (TraceLogger.enableTrace) {
      TraceLogger.entry(ExecDbProbe.class.getName(), "lock", "");
    }

    MutableInteger key = new MutableInteger();
    int i = 0;

    // Every RDBMS is checked before any lock is taken, so a conflict on any one of them leaves the
    // shared map unchanged.
    synchronized (rdbmsLocks) {

      for (Rdbms rdbms = rdbmsList; rdbms != null; rdbms = rdbms.rdbNext) {

        // The reused key only works for lookup if MutableInteger compares and hashes by value.
        key.value = rdbms.rdbID;
        if (rdbmsLocks.containsKey(key)) {

          MessageLog.logMessage("DBA0007E", rdbms.rdbName);  // job already running for rdbName

          if (TraceLogger.enableTrace) {
            TraceLogger.exit(ExecDbProbe.class.getName(), "lock");
          }
          throw new GeneralException();
        }
        i++;
      }

      myLocks = new Rdbms[i];
      for (Rdbms rdbms = rdbmsList; rdbms != null; rdbms = rdbms.rdbNext) {

        // A new key object goes into the map for each entry; reusing one mutable key would change
        // keys already stored.
        key = new MutableInteger(rdbms.rdbID);
        rdbmsLocks.put(key, rdbms);
        // The array is filled from the end; the order does not matter because unlock removes every
        // entry.
        myLocks[--i] = rdbms;
      }
    }

    if (TraceLogger.enableTrace) {
      TraceLogger.exit(ExecDbProbe.class.getName(), "lock");
    }

    return;
  }


  /**
   * Unlock this RDBMS.
   */
  private void unlock() {

    if (TraceLogger.enableTrace) {
      TraceLogger.entry(ExecDbProbe.class.getName(), "unlock", "");
    }

    if (myLocks != null) {

      MutableInteger key = new MutableInteger();
      synchronized (rdbmsLocks) {

        // Only this job's own entries are removed, so locks held by other jobs stay in place.
        for (int i = 0; i < myLocks.length; i++) {

          if (myLocks[i] != null) {

            key.value = myLocks[i].rdbID;
            rdbmsLocks.remove(key);
          }
        }
      }
    }

    if (TraceLogger.enableTrace) {
      TraceLogger.exit(ExecDbProbe.class.getName(), "unlock");
    }
    return;
  }


  /**
   * Log the list of RDBMS instances.
   */
  private void logRdbmsList() {

    if (TraceLogger.enableTrace) {
      TraceLogger.entry(ExecDbProbe.class.getName(), "logRdbmsList", "");
    }

    MessageLog.logMessage("DBA0023I");  // list of servers header

    StringBuffer sb = new StringBuffer(80);
    // The spaces indent each name under the header; setLength trims back to this prefix before
    // every name.
    sb.append("                                     ");
    int prefixLen = sb.length();

    for (Rdbms rdbms = rdbmsList; rdbms != null; rdbms = rdbms.rdbNext) {

      sb.setLength(prefixLen);
      sb.append(rdbms.rdbName);

      MessageLog.getThreadLog().println(sb.toString());
    }

    if (TraceLogger.enableTrace) {
      TraceLogger.exit(ExecDbProbe.class.getName(), "logRdbmsList");
    }

    return;
  }


  /**
   * Probe all of our RDBMS instances, updating 'rc' as needed.  Throws an
   * exception if we have trouble with the probe.
   *
   * @throws GeneralException if there is a problem with the RDBMS prober class name
   */
  private void probe() throws GeneralException {

    if (TraceLogger.enableTrace) {
      TraceLogger.entry(ExecDbProbe.class.getName(), "probe", "");
    }

    // For each RDBMS that we were given to probe, invoke the appropriate
    //   plugin entry point.  Keep track of the 'worst' return code and
    //   put each probed RDBMS on the list that is reported to the server.
    Rdbms probedList = null;
    Rdbms rdbms;
    while (rdbmsList != null) {

      rdbms = rdbmsList;
      // The list is taken apart while it is walked, so on a throw rdbmsList holds only the entries
      // not yet probed, and the ones already probed are not reported.
      rdbmsList = rdbms.rdbNext;

      // rdbType indexes both probeClassNames and dbmsTypeNames, so those tables must stay in the
      // same order; any type beyond them ends the whole probe.
      if (rdbms.rdbType >= probeClassNames.length) {

        MessageLog.logMessage("DBA0009E", Byte.toString(rdbms.rdbType), rdbms.rdbName); // db not supported.

        if (TraceLogger.enableTrace) {
          TraceLogger.exit(ExecDbProbe.class.getName(), "probe");
        }
        throw new GeneralException();
      }

      MessageLog.logMessage("DBA0024I", dbmsTypeNames[rdbms.rdbType], rdbms.rdbName); // db probe starting

      String className = probeClassNames[rdbms.rdbType];
      Class classObj;
      DbProber prober;
      try {

        classObj = Class.forName(className);
        // The prober is loaded by name, so only the classes for the types actually present need to
        // be on the classpath.
        prober = (DbProber)classObj.newInstance();

      } catch (Exception e) {

        if (TraceLogger.enableTrace) {
          TraceLogger.exception(ExecDbProbe.class.getName(), "probe", e);
        }
        MessageLog.logException("DBA0010E", e, className);

        if (TraceLogger.enableTrace) {
          TraceLogger.exit(ExecDbProbe.class.getName(), "probe");
        }
        throw new GeneralException();
      }

      // the prober returns the worst rc we need to send back
      int localRC = prober.probe(rdbms);
      if (localRC > rc) {

        rc = localRC;
      }

      MessageLog.logMessage("DBA0123I", dbmsTypeNames[rdbms.rdbType], rdbms.rdbName, Integer.toString(localRC));

      // A local rc of 8 or more marks only this RDBMS as failed; the other RDBMS entries are still
      // probed and reported.
      if (localRC >= 8) {

        rdbms.rdbProbeStatus = 1; // failed probe status
      }

      // Paths are resolved before pack, and each probed RDBMS is pushed to the front, so the
      // reported list is in reverse probe order.
      getCanonicalPaths(rdbms);
      rdbms.pack();  // save space

      rdbms.rdbNext = probedList;
      probedList = rdbms;
    }

    rdbmsList = probedList;

    if (TraceLogger.enableTrace) {
      TraceLogger.exit(ExecDbProbe.class.getName(), "probe");
    }

    return;
  }


  /**
   * Resolve the canonical path for all files.
   *
   * @param rdbms the RDBMS to update
   */
  private void getCanonicalPaths(Rdbms rdbms) {

    if (TraceLogger.enableTrace) {
      TraceLogger.entry(ExecDbProbe.class.getName(), "getCanonicalPaths", "rdbms");
    }

    for (Device dv = rdbms.rdbDevice; dv != null; dv = (Device)dv.next) {

      dv.dvFsName = getCanonicalPath(dv.dvPathName);
      // fileType is whatever the getCanonicalPath call just above it recorded, so each type must
      // be read right after its own path is resolved.
      dv.dvFsType = fileType;

      if (dv.dvMirrorPathName != null) {

        dv.dvMirrorFsName = getCanonicalPath(dv.dvMirrorPathName);
        dv.dvMirrorFsType = fileType;
      }
    }

    for (Database db = rdbms.rdbDatabase; db != null; db = (Database)db.next) {

      for (ControlFile cf = db.dbCntlFile; cf != null; cf = (ControlFile)cf.next) {

        cf.cfFsName = getCanonicalPath(cf.cfName);
      }

      for (ArchLogDir ld = db.dbArchLogDir; ld != null; ld = (ArchLogDir)ld.next) {

        ld.aldFsName = getCanonicalPath(ld.aldName);
      }

      for (Tablespace ts = db.dbTablespace; ts != null; ts = (Tablespace)ts.next) {

        for (DataFile df = ts.tsDataFile; df != null; df = (DataFile)df.next) {

          df.dfFsName = getCanonicalPath(df.dfName);
          df.dfFileType = fileType;
        }
      }

      for (LogGroup lg = db.dbLogGroup; lg != null; lg = (LogGroup)lg.next) {

        for (LogFile lf = lg.lgLogFile; lf != null; lf = (LogFile)lf.next) {

          lf.lfFsName = getCanonicalPath(lf.lfName);
          lf.lfFileType = fileType;
        }
      }
    }

    if (TraceLogger.enableTrace) {
      TraceLogger.exit(ExecDbProbe.class.getName(), "getCanonicalPaths");
    }

    return;
  }


  /**
   * Resolve the canonical path for a file and record its file type in 'fileType':
   * 0 for a regular file (always on Windows), 1 otherwise.
   *
   * @param fileName the file name
   * @return the canonical file path, or null if it cannot be resolved
   */
  private String getCanonicalPath(String fileName) {

    if (TraceLogger.enableTrace) {
      TraceLogger.entry(ExecDbProbe.class.getName(), "getCanonicalPath", "fileName");
    }

    File f = new File(fileName);
    try {

      // fileType is set before canonicalization, so it is recorded even when resolution fails and
      // null is returned. A path that does not exist on a non-Windows system gets 1.
      this.fileType = (Agent.isWindows || f.isFile()) ? (byte) 0 : (byte) 1;
      String retString ;
      retString = f.getCanonicalPath();
      if (TraceLogger.enableTrace) {
        TraceLogger.exit(ExecDbProbe.class.getName(), "getCanonicalPath", retString);
      }

      return retString;
    } catch (IOException e) {

      if (TraceLogger.enableTrace) {
        TraceLogger.exception(ExecDbProbe.class.getName(), "getCanonicalPath", e);
      }
      // A failure is only a warning; the file is still reported, with a null canonical name.
      MessageLog.logMessage("DBA0046W", e, fileName);

      if (TraceLogger.enableTrace) {
        TraceLogger.exit(ExecDbProbe.class.getName(), "getCanonicalPath", (String) null);
      }
    }
    return null;
  }
}
