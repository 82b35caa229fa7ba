package com.syrerio.itsrm.Db.agent.sybase;

import com.syrerio.itsrm.Db.agent.common.DbProber;
import com.syrerio.itsrm.Db.common.Rdbms;
import com.syrerio.itsrm.agent.svp.Agent;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.repository.RepositoryAccessor;
import com.syrerio.itsrm.xmsg.MessageLog;

/**
 * This class probes a Sybase Server. It establishes a connection
 * with the database server and then calls the appropriate
 * probe classes for each type of object ie. ProbeDatabase() for
 * database and device info etc.
 *
 */
public class Probe extends RepositoryAccessor
  implements DbProber
{
   private int rc;
   private Rdbms rdbms;
   // supported version range
   // (can change to add support for a different level)

   private static final int MAX_VERSION = 12005;
   /**
    * Versions are compared as integers, so MIN_VERSION and MAX_VERSION must use the same encoding
    * as rdbVersionNbr, and both limits are inclusive.
    */
   private static final int MIN_VERSION = 11009;

   public Probe()
      {
         super(null);
      }

   /**
    * Returns the highest status any sub-probe reported, or 8 when the connection, the version
    * check or a sub-probe with status above 4 fails.
    */
   public int probe(Rdbms rdbms)
      {
         this.rdbms = rdbms;
         SybaseDiscovery sd = new SybaseDiscovery(Agent.isWindows);
         // Only the first Sybase home found is recorded; if none is found, rdbHome keeps its
         // earlier value and a null array is passed on to getJdbcDriver.
         String[] sybHomes = sd.getSybaseHome(rdbms.rdbName.toLowerCase());
         if (sybHomes != null && sybHomes.length > 0){
           rdbms.rdbHome = sybHomes[0];
         }

         String[] jdbcDriver = sd.getJdbcDriver(sybHomes);
         SybaseConnection cm = new SybaseConnection(jdbcDriver, rdbms);

         try
         {
            // establish a connection and probe the server

            dbc = cm.getConnection();
            probeRdbms();
            // The database probe must run first, because ProbeTablespace walks the rdbDatabase
            // list and the rdbDevice list that ProbeDatabase builds.
            doProbe(new ProbeDatabase(dbc));
            doProbe(new ProbeTablespace(dbc));
         }
         catch (GeneralException e)
         {
            if (e.getMessage() != null)
           MessageLog.getThreadLog().println(e.getMessage());
            // After a failure the partly built database list is dropped, so callers never see
            // incomplete results.
            rdbms.rdbDatabase = null;
            rc = 8;
         }
         finally
         {
             // This runs on success and on failure; dbc may still be unset if getConnection threw.
             cm.closeConnection(dbc);
         }

         return rc;
      }

   public void probeRdbms()
      throws GeneralException
      {
         rdbms.rdbThreadID = 0;          // not used in Sybase
         rdbms.rdbLastStartTime = 0;     // not used in Sybase
         checkVersion();
      }

   private void checkVersion()
      throws GeneralException
      {
         if (rdbms.rdbVersionNbr < MIN_VERSION ||
             rdbms.rdbVersionNbr > MAX_VERSION)
         {
            // version not supported

            throw new GeneralException(MessageLog.getMessage("DBA0101E",
                  rdbms.rdbVersion));
         }
      }

   /**
    * Keeps rc at the worst status seen so far; a status above 4 also stops the remaining probes.
    */
   private void doProbe(DbProber prober)
      throws GeneralException
      {
         int status = prober.probe(rdbms);
         if (status > rc)
         {
            rc = status;
            if (status > 4)
            {
               throw new GeneralException();
            }
         }
      }

}
