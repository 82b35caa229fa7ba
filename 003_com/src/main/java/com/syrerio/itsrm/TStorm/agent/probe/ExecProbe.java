/*
 * Runs an agent probe job and reports its result to the server, and gives other agent code a
 * cached abbreviated probe of the local machine. main() uses a probe definition that is either
 * supplied or fetched from the server, locks the computers it names, and runs a probe object
 * created by reflection from the class the native init() returns. It probes the local machine and
 * NAS filers, sends the packed Computer back in a two-phase request, and caches it. localProbe()
 * and main() share the static Computer cache, which goes stale after 30 minutes. Return codes are
 * combined by keeping the highest: 0 is success, up to 4 is a warning and above 4 is a failure.
 */
package com.syrerio.itsrm.TStorm.agent.probe;

import com.syrerio.itsrm.Nas.agent.netware.NetWareUtil;
import com.syrerio.itsrm.Nas.common.NasFiler;
import com.syrerio.itsrm.San.agent.ProbeSymmetrix;
import com.syrerio.itsrm.San.agent.SymAPILoader;
import com.syrerio.itsrm.TStorm.agent.ExecDiscovery;
import com.syrerio.itsrm.TStorm.agent.NetWareLoader;
import com.syrerio.itsrm.TStorm.agent.StormLoader;
import com.syrerio.itsrm.TStorm.common.CompHist;
import com.syrerio.itsrm.TStorm.common.Computer;
import com.syrerio.itsrm.TStorm.common.Filesystem;
import com.syrerio.itsrm.TStorm.common.GenericPrint;
import com.syrerio.itsrm.TStorm.common.LdapTree;
import com.syrerio.itsrm.TStorm.server.agentreq.ProbeDefResp;
import com.syrerio.itsrm.TStorm.server.agentreq.ScanDefReq;
import com.syrerio.itsrm.agent.svp.Agent;
import com.syrerio.itsrm.backend.LockManager;
import com.syrerio.itsrm.backend.ProbeLock;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.LinkedInteger;
import com.syrerio.itsrm.jobs.Executable;
import com.syrerio.itsrm.jobs.StartedJob;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.req.ComputerID;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;

public class ExecProbe extends Executable
 {
   static final String copyright =
          "Licensed Materials - Property of Example Corp\n" +
          "5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n" +
          "(C)Copyright Example Corp. 2000, 2014 All Rights Reserved.\n" +
          "US Government Users Restricted Rights - Use, duplication \n" +
          "or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

   /**
    * The native library must be loaded before the native init() can run; init() supplies the class
    * that every probe instance is created from.
    */
   static
    {
      StormLoader.load();
      probeClass = init();
    }

   private static Class      probeClass;
   /**
    * Sent to the server in the ScanDefReq when main() has to fetch the probe definition.
    */
   private        int        scheduleID;
   /**
    * Only when this is true does a successful main() go on to run ExecDiscovery.
    */
   private        boolean    isInitial;
   /**
    * A null definition makes main() fetch one from the server before probing.
    */
   private        ProbeDefResp     def;
   /**
    * Head of a list linked through nfNext, holding filers that are disk arrays, which
    * probeDiskArrays consumes.
    */
   private        NasFiler   diskArrays;

   private        static Computer cmpCache;
   /**
    * 1000 * 60 * 30 = 1,800,000 ms. Because tsLastProbe starts at 0, the cache reads as stale
    * until setCachedComputer first runs.
    */
   private        static final long      STALE_CACHE_TIME = (1000L * 60L * 30L);   // 30 minutes
   private        static long            tsLastProbe;


   /**
    * Must be called with the unpacked definition before probe.probe(def) in main(); cleanUp()
    * releases it in the finally block.
    */
   private native void    defineProbe     (ProbeDefResp def);
   private native void    cleanUp         ();


   public ExecProbe(StartedJob job, String[] args)
    {
      super(args);

      // The schedule ID is taken from the job run, so the server can hand back that schedule's
      // definition.
      this.scheduleID = job.jobRun.schedID;
      this.isInitial  = false;
    }
   //---------------------------------- ExecProbe ----------------------------------


   public ExecProbe(String[] args)
    {
      super(args);

      // A fixed schedule ID is used here, and isInitial set to true, so a successful run is
      // followed by discovery.
      this.scheduleID = 103;
      this.isInitial  = true;
    }
   //---------------------------------- ExecProbe ----------------------------------


   public ExecProbe(ProbeDefResp pDef)
    {
      // Chaining to the array constructor also sets scheduleID 103 and isInitial true, so
      // isInitial has to be set back to false below.
      this((String[])null);

      this.def       = pDef;
      this.isInitial = false;
    }
   //---------------------------------- ExecProbe ----------------------------------

   // The probe definition is requested from the server in main().
   public ExecProbe()
    {
      this((String[])null);

      this.def       = null;
      this.isInitial = false;
    }
   //---------------------------------- ExecProbe ----------------------------------

   private void separateOutDiskArrays(ProbeDefResp def)
    {
      // Walks the NAS filer list and unlinks every disk array from def.pdNasFiler, pushing it onto
      // diskArrays in reverse order. Every other filer stays in place and a message is logged for
      // its kind; for a filer that supports neither a full probe nor a SAN FS client, each mount
      // point is logged as well.
      this.diskArrays= null;

      // prevFiler only moves forward to filers that are kept. For a list A(array), B, C(array), A
      // is unlinked so the head becomes B, B becomes prevFiler, and C is unlinked through
      // B.nfNext.
      for (NasFiler filer = def.pdNasFiler, prevFiler = null, nfNext = null;
           filer != null;
           prevFiler = (Constants.isDiskArray(filer.nfOSType) ? prevFiler : filer),
             filer = nfNext)
       {
         // The successor is saved first, because moving a disk array overwrites its nfNext.
         nfNext = filer.nfNext;

         if (Constants.isDiskArray(filer.nfOSType))
          {
            if (prevFiler != null)
              prevFiler.nfNext = nfNext;
            else
              def.pdNasFiler   = nfNext;

            filer.nfNext = this.diskArrays;
            this.diskArrays = filer;

            MessageLog.logMessage("SAA0028W", filer.nfName, filer.nfAlias);
          }
         else if (Constants.supportsFullProbe(filer.nfOSType))
          {
            MessageLog.logMessage("NAA0072I", filer.nfName);
          }
         else if (Constants.isSANFSClient(filer.nfOSType))
          {
            MessageLog.logMessage("NAA0120I", filer.nfName);
          }
         else
          {
            MessageLog.logMessage("NAA0073I", filer.nfName);

            for (Filesystem fs = filer.nfFilesystems; fs != null; fs = fs.fsNext)
              MessageLog.logMessage("NAA0074I", fs.fsMountPoint);
          }
       }

      this.diskArrays = null;
    }
   //---------------------------------- separateOutDiskArrays ----------------------------------

   private int probeSymmetrix(NasFiler diskArray)
    {
      // Loads the Symmetrix API and probes one array, attaching the resulting computer to the
      // filer. If the loader fails, it returns 12.
      if (TraceLogger.enableTrace) TraceLogger.entry(ExecProbe.class.getName(),"probeSymmetrix","diskArray");
      int rc;

      if (SymAPILoader.load())
       {
         ProbeSymmetrix probe = new ProbeSymmetrix(diskArray.nfName, diskArray.nfComputerID);
         rc = probe.probe();

         diskArray.nfComputer = probe.computer;
       }
      else
       {
         MessageLog.logMessage("SAA0024E");
         rc = 12;
       }
      int traceResult = rc;
      if (TraceLogger.enableTrace) TraceLogger.exit(ExecProbe.class.getName(),"probeSymmetrix",traceResult);
      return traceResult;
    }
   //---------------------------------- probeSymmetrix ----------------------------------

   private int probeDiskArrays(Computer computer)
    {
      if (TraceLogger.enableTrace) TraceLogger.entry(ExecProbe.class.getName(),"probeDiskArrays","computer");
      int       rc;

      // Stops at the first accumulated code of 8 or more, or when the list is empty. Each array is
      // detached from the list before it is handled.
      for (rc = 0; rc < 8 && this.diskArrays != null; /* nothing */)
       {
         int tRC;
         boolean probed;
         NasFiler next = this.diskArrays.nfNext;
         this.diskArrays.nfNext = null;

         switch (this.diskArrays.nfOSType)
          {
            case 11:
              tRC = probeSymmetrix(this.diskArrays);
              break;

            default:
              // OS type 11 is the only type handled; any other type is treated as a failure of 8.
              tRC = 8;
              MessageLog.logMessage("SAA0023W", new Integer(this.diskArrays.nfOSType));
              break;
          }

         // A failed array costs 4 less than its code: an unsupported type gives 8 - 4 = 4, a
         // warning, so the loop goes on. A Symmetrix loader failure gives 12 - 4 = 8, which ends
         // the loop. Only arrays that probed below 8 are prepended to computer.cmpNasFiler; the
         // others are dropped.
         if ( (probed = tRC < 8) == false )
           tRC -= 4;
         else
          {
            this.diskArrays.nfNext = computer.cmpNasFiler;
            computer.cmpNasFiler   = this.diskArrays;
          }

         if (tRC > rc)
           rc = tRC;

         this.diskArrays = next;
       }
      int traceResult = rc;
      if (TraceLogger.enableTrace) TraceLogger.exit(ExecProbe.class.getName(),"probeDiskArrays",traceResult);
      return traceResult;
    }
   //---------------------------------- probeDiskArrays ----------------------------------

   public static Computer localProbe(boolean force) throws GeneralException
    {
      if (TraceLogger.enableTrace) TraceLogger.entry(ExecProbe.class.getName(),"localProbe","force");
      boolean      ok           = true;
      Computer     result       = null;
      // Unless force is set, a fresh cached Computer is returned without locking or probing.
      if (!force && (result = getCachedComputer()) != null)
       {
         Computer traceResult = result;
         if (TraceLogger.enableTrace) TraceLogger.exit(ExecProbe.class.getName(),"localProbe",traceResult);
         return traceResult;
       }

      String lockID = Integer.toString(ComputerID.cachedCID.computerID);

      try
       {
         // The cache is checked again after taking the lock, so callers that were waiting reuse a
         // result another thread has just produced rather than probing again.
         LockManager.lock((short)0, "PROBE", lockID, (byte)1, true);

         if (force || (result = getCachedComputer()) == null)
          {
            Probe     probe = null;
            ProbeDefResp  def = new ProbeDefResp();

            // Asks for an abbreviated probe of the local machine only.
            def.pdDesiredARRE       = 1;
            def.pdDesiredAWRE       = 1;
            def.pdDesiredNoErrRcvry = 1;
            def.pdAbbreviatedProbe  = true;
            def.pdProbeLocal        = true;

            try
             {
               probe = (Probe)probeClass.newInstance();
             }
            catch (Exception e)
             {
               if (TraceLogger.enableTrace) TraceLogger.exception(ExecProbe.class.getName(),"localProbe",e);
               MessageLog.logException("STA0114E", e);
             }

            // If the probe class cannot be instantiated, the method returns null instead of
            // throwing.
            if (probe == null)
             {
               Computer traceResult = null;
               if (TraceLogger.enableTrace) TraceLogger.exit(ExecProbe.class.getName(),"localProbe",traceResult);
               return traceResult;
             }

            int rc = probe.probe(def);

            // Any code above 4 is a failure, and the cache is left untouched.
            if (rc > 4)
             {
               if (TraceLogger.enableTrace) TraceLogger.exit(ExecProbe.class.getName(),"localProbe");
               throw new GeneralException();
             }

            result = probe.computer;
            setCachedComputer(result);
          }
       }
      finally
       {
         // Runs on every exit from the try, including the throw for a failed probe.
         ProbeLock.unlock(new LinkedInteger(ComputerID.cachedCID.computerID));
       }
      Computer traceResult = result;
      if (TraceLogger.enableTrace) TraceLogger.exit(ExecProbe.class.getName(),"localProbe",traceResult);
      return traceResult;
    }
   //---------------------------------- localProbe ----------------------------------

   public int main()
    {
      if (TraceLogger.enableTrace) TraceLogger.entry(ExecProbe.class.getName(),"main","");
      // Starts at 8 so that every early return reports failure.
      int           rc           = 8;
      Probe         probe        = null;

      try
       {
         probe = (Probe)probeClass.newInstance();
       }
      catch (Exception e)
       {
         if (TraceLogger.enableTrace) TraceLogger.exception(ExecProbe.class.getName(),"main",e);
         MessageLog.logException("STA0114E", e);
       }

      if (probe == null)
       {
         int traceResult = rc;
         if (TraceLogger.enableTrace) TraceLogger.exit(ExecProbe.class.getName(),"main",traceResult);
         return traceResult;
       }

      boolean       thenRunDiscovery      = false;
      boolean       runNetworkDiscovery   = false;
      LinkedInteger locked;
      // The same request is used twice: first with subType 3 to fetch the definition, then with
      // subType 4 and TWO_PHASE to send the result.
      Request       request        = Agent.makeCheckedRequest();
      request.typeCode             = RequestCode.STORM_AGENT;
      request.subType              = 3;
      request.serviceName          = RequestCode.serviceNames[request.typeCode];
      request.machineName          = Agent.localName;
      request.userName             = null;
      request.flags                = 0;

      if (this.def == null)
       {
         ScanDefReq requestData = new ScanDefReq();
         requestData.computerID = ComputerID.cachedCID;
         requestData.scheduleID = this.scheduleID;
         request.requestData    = requestData;

         MessageLog.logMessage("AGT0145I");
         Response response = Agent.reporter.sendRequest(request, (byte)1);

         // A missing response, a status above 4, or data that is not a ProbeDefResp all count as
         // failure to obtain a definition.
         if (response == null || response.status > 4 ||
                                 !(response.responseData instanceof ProbeDefResp))
          {
            MessageLog.logMessage("STA0111E");
            int traceResult = rc;
            if (TraceLogger.enableTrace) TraceLogger.exit(ExecProbe.class.getName(),"main",traceResult);
            return traceResult;
          }

         this.def = (ProbeDefResp)response.responseData;
         MessageLog.logMessage("AGT0152I");
       }

      // The definition must be unpacked before its filer list is read for locking and separation.
      this.def.unpack();

      NasFiler fLock = null;
      // When probing locally, a filer standing for this machine is prepended to the lock list, so
      // the local computer is locked together with the NAS filers.
      if (this.def.pdProbeLocal)
       {
         fLock = new NasFiler();
         fLock.nfComputerID = ComputerID.cachedCID.computerID;
         fLock.nfName       = Agent.realLocalName;
         fLock.nfNext       = this.def.pdNasFiler;
       }

      // A null result means the computers could not be locked, and the job ends with 8.
      if ((locked = ProbeLock.lock(this.def, fLock)) == null)
       {
         int traceResult = rc;
         if (TraceLogger.enableTrace) TraceLogger.exit(ExecProbe.class.getName(),"main",traceResult);
         return traceResult;
       }

      Computer computer   = null;
      try
       {
         UpTime upTime;

         MessageLog.logMessage("STA0113I");

         separateOutDiskArrays(this.def);

         if (this.def.pdProbeLocal)
          {
            upTime = (UpTime)Agent.upTimePoller;

            defineProbe(this.def);

            rc = probe.probe(this.def);

            // Throwing here skips sending and caching. The GeneralException is caught below with
            // rc still above 4, and the finally block still runs cleanUp and unlock.
            if (rc > 4)
             {
               if (TraceLogger.enableTrace) TraceLogger.exit(ExecProbe.class.getName(),"main");
               throw new GeneralException();
             }

            computer = probe.computer;

            if (NetWareLoader.loadNetWare(false))
             {
               try
                {
                  LdapTree tree;
                  // Enumerated trees are attached to the computer. A NetWare error lowers the job
                  // to a warning (4) instead of failing it.
                  computer.cmpLdapTree = tree = NetWareUtil.enumTrees();
                  // Tag every tree with this computer's ID.
                  for (/* nothing */; tree != null; tree = tree.ltNext)
                    tree.ltComputerID = ComputerID.cachedCID.computerID;
                }
               catch (LocalizableException nwe)
                {
                  if (TraceLogger.enableTrace) TraceLogger.exception(ExecProbe.class.getName(),"main",nwe);
                  nwe.print();
                  rc = 4;
                }
             }
          }
         else
          {
            upTime   = null;

            // Without a local probe, an empty Computer carrying only the OS type is used as the
            // container for NAS results, and no uptime is recorded.
            computer = new Computer();
            computer.cmpOSType = Agent.hardwareID.osType;
            rc = 0;

            MessageLog.logMessage("STA0256I");
          }


         if (this.def.pdNasFiler != null)
          {
            int tRC = probe.probeNAS(this.def, computer);

            if (tRC > rc)
              rc = tRC;
          }

         // Disk arrays are probed only if the job has not already failed.
         if (rc <= 4 && this.diskArrays != null)
          {
            int tRC = probeDiskArrays(computer);

            if (tRC > rc)
              rc = tRC;
          }

         // A remote-only probe that collected no filers has nothing to report, so the job fails
         // with 8 before sending.
         if (!this.def.pdProbeLocal && computer.cmpNasFiler == null)
          {
            MessageLog.logMessage("STA0274E");
            rc = 8;

            if (TraceLogger.enableTrace) TraceLogger.exit(ExecProbe.class.getName(),"main");
            throw new GeneralException();
          }

         if (upTime != null)
          {
            CompHist history = new CompHist();

            computer.cmpHistory = history;

            history.chMonitorStart = upTime.beganMonitoring;
            history.chMonitorEnd   = System.currentTimeMillis();
            // The poller's downtime is divided by 1000 to store it in seconds.
            history.chDownTime     = (int)(upTime.downTime / 1000);
            history.chPowerCycles  = (int)upTime.powerCycles;
          }

         // The Computer is packed for sending and unpacked again after the send, before it is
         // cached.
         computer.pack();

         if (TraceLogger.enableTrace)
          {
            // With tracing on, the packed computer is also printed to a log under the local name.
            GenericPrint         gp     = new GenericPrint(2, "subagents/TPC/Data/log/" + Agent.localName + "/NA");
            computer.printComputer(gp, Agent.localName);
            gp.printOut(Agent.localName);
          }

         request.subType   = 4;
         request.flags     = Request.TWO_PHASE;
         request.requestData = computer;
         MessageLog.logMessage("STA0249I");
         Response response = Agent.reporter.sendRequest(request, (byte)2);

         // The uptime poller is reset to the end of this monitoring window only after the server
         // accepts the result, and the server's status is folded into rc.
         if (response != null && response.status <= 4)
          {
            if (upTime  != null) upTime.reset(computer.cmpHistory.chMonitorEnd);

            if (response.status > rc)
              rc = response.status;

            if (rc <= 4)
             {
               if (this.isInitial)
                {
                  thenRunDiscovery = true;

                  // Network discovery is added on Windows when the server's response carries data.
                  if (Agent.isWindows == true && response.responseData != null)
                    runNetworkDiscovery = true;
                }
               MessageLog.logMessage("STA0250I");
             }
          }
         else
          {
            MessageLog.logMessage("STA0112E");
            rc = 8;
          }

         computer.unpack();
         setCachedComputer(computer);
       }
      catch (GeneralException ge)
       {
         if (TraceLogger.enableTrace) TraceLogger.exception(ExecProbe.class.getName(),"main",ge);
       }
      finally
       {
         if (this.def != null)
           cleanUp();

         ProbeLock.unlock(locked);
       }

      // Logs one of three summaries: 0 success, above 4 failure, otherwise a warning.
      if (rc == 0)
        MessageLog.logMessage("STA0109I");
      else if (rc > 4)
        MessageLog.logMessage("STA0108I");
      else
        MessageLog.logMessage("STA0110I");

      if (thenRunDiscovery)
       {
         Executable executable;

         // A failed discovery lowers the final result to a warning (4).
         if ((executable = new ExecDiscovery(runNetworkDiscovery)).main() != 0)
           rc = 4;
       }

      int traceResult = rc;
      if (TraceLogger.enableTrace) TraceLogger.exit(ExecProbe.class.getName(),"main",traceResult);
      return traceResult;
    }
   //---------------------------------- main ----------------------------------

   private static native Class init();


   /**
    * Clearing cmpCache alone is enough, because getCachedComputer then returns null whatever the
    * timestamp.
    */
   public static void resetCachedComputer()
    {
      cmpCache = null;
    }
   //---------------------------------- resetCachedComputer ----------------------------------

   private static synchronized Computer getCachedComputer()
    {
      if (TraceLogger.enableTrace) TraceLogger.entry(ExecProbe.class.getName(),"getCachedComputer","");
      // Returns null once more than 30 minutes have passed since the last setCachedComputer;
      // otherwise it returns cmpCache, which may itself be null.
      if (System.currentTimeMillis() - tsLastProbe > STALE_CACHE_TIME)
       {
         Computer traceResult = null;
         if (TraceLogger.enableTrace) TraceLogger.exit(ExecProbe.class.getName(),"getCachedComputer",traceResult);
         return traceResult;
       }

      Computer traceResult = cmpCache;
      if (TraceLogger.enableTrace) TraceLogger.exit(ExecProbe.class.getName(),"getCachedComputer",traceResult);
      return traceResult;
    }
   //---------------------------------- getCachedComputer ----------------------------------

   private static synchronized void setCachedComputer(Computer cachedComputer)
    {
      cmpCache    = cachedComputer;
      tsLastProbe = System.currentTimeMillis();
    }
   //---------------------------------- setCachedComputer ----------------------------------
 }
//---------------------------------- ExecProbe ----------------------------------
