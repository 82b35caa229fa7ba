package com.syrerio.itsrm.Db.agent.oracle;

import com.syrerio.itsrm.Db.agent.common.DbProber;
import com.syrerio.itsrm.Db.common.Rdbms;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.SQLException;

/**
 * Class to perform Oracle-specific probe of a database server.
 */
public class Probe extends OracleRepositoryAccessor implements DbProber
 {
   private int rc;
   private Rdbms rdbms;

   /** Constructor */
   public Probe()
    {
      // No connection exists yet; dbc is set in probe once OracleConnection has opened one.
      super(null);
    }

   /**
    * Probe a database server for instance level information.
    * @param rdbms  representation of the database being monitored
    * @return  return code
    */
   public int probe(Rdbms rdbms)

    {
      if (TraceLogger.enableTrace)
         TraceLogger.entry(Probe.class.getName(),"probe","rdbms");

      // Kept in a field so doProbe can pass it to each sub-probe.
      this.rdbms = rdbms;
      OracleConnection cm = null;

      try
       {
         // Open connection

         cm = new OracleConnection(rdbms,false,true);
         dbc = cm.getConnection();

         // Get RDBMS status, database, tablespace and log information

         probeRdbms(rdbms);
         // The sub-probes run in order and stop at the first that throws; the rc of all that
         // finished is the highest seen.
         doProbe(new ProbeDatabase(dbc));
         doProbe(new ProbeTablespace(dbc));
         doProbe(new ProbeLog(dbc));

         // Capacity is added only after all probes have succeeded.
         rdbms.rdbDatabase.dbTotalSize += rdbms.rdbDatabase.dbCapacity;
       } /* try */
      catch (GeneralException e)
       {
         if (TraceLogger.enableTrace)
            TraceLogger.exception(Probe.class.getName(),"probe",e);

         if (e.getMessage() != null)
            MessageLog.getThreadLog().println(e.getMessage());

         // On failure the partial database data is discarded and 8 is returned.
         rdbms.rdbDatabase = null;
         rc = 8;
       }
      finally
       {
         // The connection is closed on every path, including failures before any probe ran.
         if (cm != null)
            cm.closeConnection(dbc);
       }

      int traceResult = rc;

      if (TraceLogger.enableTrace)
         TraceLogger.exit(Probe.class.getName(),
                          "probe",
                          traceResult);

      return traceResult;
    }

   /**
    * Retrieve RDBMS status data.
    * @param rdbms  representation of the database being monitored
    * @throws GeneralException  if the status query fails
    */
   public void probeRdbms(Rdbms rdbms) throws GeneralException

    {
      if (TraceLogger.enableTrace)
         TraceLogger.entry(Probe.class.getName(),"probeRdbms","rdbms");

      tableName = "V$INSTANCE";
      String sqlText = null;

      try
       {
         // Get instance startup time

         sqlText = "select thread#, startup_time from v$instance";
         selectStmt = prepareStmt(sqlText);
         stmtPhase = 3;
         resultSet = selectStmt.executeQuery();

         if (nextResult())
          {
            stmtPhase = 1;
            colIndex = 1;
            rdbms.rdbThreadID = getInt(resultSet);
            rdbms.rdbLastStartTime = getTimestamp(resultSet);
          }
         else
          {
            MessageLog.logMessage("DBA0025W");
            // -1 marks the start time as unknown when v$instance returns no row.
            rdbms.rdbLastStartTime = -1L;
          }

         selectStmt.close();
       }
      catch (SQLException e)
       {
         if (TraceLogger.enableTrace)
            TraceLogger.exception(Probe.class.getName(),"probeRdbms",e);

         stmtType = 0;
         sqlError(e);
       }

      if (TraceLogger.enableTrace)
         TraceLogger.exit(Probe.class.getName(),"probeRdbms");

      return;
    }

   /**
    * Run a probe and consolidate the rc.
    * @param p  probe to be run
    * @throws GeneralException  if the probe returns a code above 4
    */
   private void doProbe(DbProber p) throws GeneralException

    {
      int probeRc;

      if (TraceLogger.enableTrace)
         TraceLogger.entry(Probe.class.getName(), "doProbe", "prober");

      probeRc = p.probe(rdbms);

      // rc holds the highest code so far; a code above 4 aborts the remaining probes by throwing.
      if (probeRc > rc)
       {
         rc = probeRc;

         if (probeRc > 4)
          {
            if (TraceLogger.enableTrace)
               TraceLogger.exit(Probe.class.getName(), "doProbe");

            throw new GeneralException();
          }
       }

      if (TraceLogger.enableTrace)
         TraceLogger.exit(Probe.class.getName(), "doProbe");

      return;
    }
 }
