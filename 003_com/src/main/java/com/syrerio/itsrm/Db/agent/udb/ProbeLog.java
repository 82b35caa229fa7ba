/*
 * Walks the database's archive log directory and builds the log groups and log file records for
 * it. probe stores the rdbms, runs getLogs and turns its outcome into a return code. getLogs reads
 * db.dbArchLogDir, creates an active and an archived LogGroup chained to db.dbLogGroup, and
 * assigns each numbered ".LOG" file to one of them by comparing its number with the head log. File
 * sizes are added to the Database and ArchLogDir totals as the files are found.
 */
package com.syrerio.itsrm.Db.agent.udb;

import com.syrerio.itsrm.Db.agent.common.DbProber;
import com.syrerio.itsrm.Db.common.ArchLogDir;
import com.syrerio.itsrm.Db.common.Database;
import com.syrerio.itsrm.Db.common.LogFile;
import com.syrerio.itsrm.Db.common.LogGroup;
import com.syrerio.itsrm.Db.common.Rdbms;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.RepositoryAccessor;

import java.io.File;
import java.sql.Connection;

/**
 * Probes the log files for an UDB database.
 */
public class ProbeLog extends RepositoryAccessor implements DbProber
{
  /**
   * Set by probe from its argument; getLogs does not read it.
   */
  Rdbms rdbms;
  Database db;

  public ProbeLog(Connection dbc, Database db)
  {
    super(dbc);
    this.db = db;
  }

  public int probe(Rdbms rdbms)
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(ProbeLog.class.getName(), "probe", "rdbms");

    // Stays 8 unless getLogs returns normally, so any GeneralException gives 8 and success gives
    // 0.
    int rc = 8;
    this.rdbms = rdbms;

    try
    {
      getLogs();
      rc = 0;
    }
    catch (GeneralException e)
    {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(ProbeLog.class.getName(), "probe", e);
      if (e.getMessage() != null)
        e.print();
    }

    int traceResult = rc;
    if (TraceLogger.enableTrace)
      TraceLogger.exit(ProbeLog.class.getName(), "probe", traceResult);
    return traceResult;
  }

  /**Probes the log files and log groups*/
  private void getLogs()
      throws GeneralException
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(ProbeLog.class.getName(), "getLogs", "");

    LogGroup actLogGroup = null;
    LogGroup arcLogGroup = null;
    LogFile prevAct = null;
    LogFile prevArc = null;

    ArchLogDir arch = db.dbArchLogDir;
    if (arch == null)
    {
      if (TraceLogger.enableTrace)
        TraceLogger.exit(ProbeLog.class.getName(), "getLogs");
      return;
    }

    // The status is set before the name check, so a directory entry with no name still gets status
    // 7.
    arch.aldStatus = 7;
    if (arch.aldName==null)
    {
      if (TraceLogger.enableTrace)
        TraceLogger.exit(ProbeLog.class.getName(), "getLogs");
      return;
    }
      
    File dir = new File(arch.aldName);
    int logHead, logNbr;
    LogFile logFile = null;

    logNbr = 0;
    logHead = 0;
    // The head log number comes from characters 1 to 7 of the file name, for example
    // "S0000012.LOG" gives 12; without a ".LOG" name logHead stays 0, so every file counts as
    // active.
    if (arch.aldFsName != null && arch.aldFsName.endsWith(".LOG"))
    {
      logHead = Integer.parseInt(arch.aldFsName.substring(1, 8));
    }

    // When the path is not a directory, no groups are created and db.dbLogGroup is left unchanged.
    if (dir.isDirectory())
    {
      actLogGroup = new LogGroup();
      db.dbLogGroup = actLogGroup;
      actLogGroup.lgDbmsType = 3;
      actLogGroup.lgArchived = false;
      actLogGroup.lgGroupID = 1;
      actLogGroup.lgSequence = 0;

      arcLogGroup = new LogGroup();
      actLogGroup.next = arcLogGroup;
      arcLogGroup.lgDbmsType = 3;
      arcLogGroup.lgArchived = true;
      arcLogGroup.lgGroupID = 2;
      arcLogGroup.lgSequence = 1;

      // Files are linked in the order listFiles returns them, which is not sorted by log number.
      File[] archLogs = dir.listFiles();
      for (int i = 0; i < archLogs.length; i++)
      {
        File archLog = archLogs[i];

        if (archLog.isFile() && archLog.getName().endsWith(".LOG"))
        {
          try
          {
            // A name whose characters 1 to 7 are not a number, or that is too short, is skipped
            // and adds nothing to any total.
            String nbr = archLog.getName().substring(1, 8);
            logNbr = Integer.parseInt(nbr);
          }
          catch (Exception e)
          {
            if (TraceLogger.enableTrace)
              TraceLogger.exception(ProbeLog.class.getName(), "getLogs", e);
            logNbr = -1;
            continue;
          }

          logFile = new LogFile();
          logFile.lfAutoextend = false;
          logFile.lfDbmsType = 3;
          logFile.lfFileType = 0;
          logFile.lfName = archLog.getPath();
          logFile.lfFsName=archLog.getPath();
          // Size is in 512-byte units, for example a 1,048,576-byte file gives 2048.
          logFile.lfTotalSize = (int) (archLog.length() / 512);

          db.dbTotalSize += logFile.lfTotalSize;
          db.dbLogSize += logFile.lfTotalSize;
          db.dbLogOnlySize += logFile.lfTotalSize;
          db.dbLogFiles++;
          arch.aldCount++;

          // Files numbered below the head log are archived (group 2); the head log and later ones
          // are active (group 1).
          if (logNbr < logHead)
          {
            logFile.lfGroupID = 2;
            arcLogGroup.lgSize += logFile.lfTotalSize;
            // Each list is appended at its tail through prevArc or prevAct, so the first file
            // found becomes the group's head.
            if (prevArc == null)
              arcLogGroup.lgLogFile = logFile;
            else
              prevArc.next = logFile;

            prevArc = logFile;
            arch.aldSize += logFile.lfTotalSize;
          }
          else
          {
            logFile.lfGroupID = 1;
            actLogGroup.lgSize += logFile.lfTotalSize;
            if (prevAct == null)
              actLogGroup.lgLogFile = logFile;
            else
              prevAct.next = logFile;

            prevAct = logFile;
            // Active sizes are summed into aldDestID, while archived sizes go to aldSize.
            arch.aldDestID += logFile.lfTotalSize;
          }
        }
      }
    }
    if (TraceLogger.enableTrace)
      TraceLogger.exit(ProbeLog.class.getName(), "getLogs");
  }
  
}
