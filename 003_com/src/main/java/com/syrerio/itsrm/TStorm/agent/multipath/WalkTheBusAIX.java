/*
 * Rescans AIX device configuration under a per-schedule lock and reports the disks that appear.
 * walkTheBus takes the lock from WalkTheBus, snapshots the hdisk list, and runs cfgmgr once per FC
 * adapter that getAdapters returns, or a single unrestricted cfgmgr when none are returned. It
 * then reads the hdisk list again and hands both lists to getNewLuns and the result to
 * checkFormatStatus. When a multipath version is given, cfallvpath runs before unlocking, unless
 * the unrestricted cfgmgr run returned 0 with empty stderr.
 */
package com.syrerio.itsrm.TStorm.agent.multipath;

import com.syrerio.itsrm.TStorm.agent.extension.CmdProcessor;
import com.syrerio.itsrm.TStorm.agent.extension.LunFSExtUtil;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;

import java.util.ArrayList;
import java.util.StringTokenizer;
import java.util.Vector;

public class WalkTheBusAIX extends WalkTheBus {
  private static String CMD_WALK_THE_BUS = "/usr/sbin/cfgmgr";
  private static String CMD_LIST_ADAPTERS = "/usr/sbin/lsdev -Cc adapter";
  private static String WHITE_SPACE = " ";
  private static int FAILED = -1;
  private static final String FC_ADAPTER = "FC Adapter";
  private static String CFALLVPATH = "/usr/sbin/cfallvpath";
  public WalkTheBusAIX() {
  }
  
  public int walkTheBus(int scheduleId,String multipathVersion)
  {
    String methodName = "walkTheBusAIX()";
    
    // Starts at 8 and is returned unchanged when the lock cannot be taken; otherwise it ends as
    // the return code of the last cfgmgr run.
    int rc = 8;
    String command = CMD_WALK_THE_BUS;
    String lock = null;
    String stdErr = null;
    CommandProcessor cmdProcessor = null;
    // Stays true in the per-adapter branch; it is cleared only when the unrestricted cfgmgr run
    // returns 0 with no stderr, and that skips cfallvpath.
    boolean bMultipathConfig = true;
    
    if (TraceLogger.enableTrace) {
      TraceLogger.entry(getClass().getName(), methodName, "scheduleId = " + scheduleId);
    }
    
    try
    {
      // lock throws GeneralException when another walk holds the lock for the same scheduleId;
      // nothing has run yet, so returning without unlock is correct here.
      lock = super.lock(scheduleId);
    } catch (GeneralException e) {
      rc = 8;
      if (TraceLogger.enableTrace) {
        TraceLogger.traceMessage(1, getClass().getName(), methodName, "Walk-The-Bus lock already taken");
        TraceLogger.exit(getClass().getName(), methodName, rc);
      }
      return rc;
    }
    
    LunFSExtUtil lunList = new LunFSExtUtil();
    // Taken before any rescan so that it can be compared with the list read afterwards.
    String[] currentLuns = lunList.getHDiskList();
    
    String[] adapters = getAdapters();
    if (adapters != null)
    {
      // Each adapter is configured on its own with "cfgmgr -l <name>"; failures are only traced
      // and the loop goes on, so rc reflects only the last adapter.
      for (int i = 0; i < adapters.length; i++)
      {
        command = CMD_WALK_THE_BUS + " -l " + adapters[i];
        // The whole command line, options included, is passed as a single array element.
        String[] cfgmgr = { command };
        cmdProcessor = new CommandProcessor(cfgmgr, null);
        rc = cmdProcessor.executeCommand();
        
        stdErr = cmdProcessor.getStdErr();
        if ((rc != 0) || ((stdErr != null) && (stdErr.length() > 0)))
        {
          if (TraceLogger.enableTrace) {
            TraceLogger.traceMessage(1, getClass().getName(), methodName, "Error: " + stdErr);
          }
        }
      }
    } else {
      // Reached when no FC adapter was listed or the listing failed: cfgmgr then runs with no
      // adapter restriction.
      String[] cfgmgr = { command };
      cmdProcessor = new CommandProcessor(cfgmgr, null);
      rc = cmdProcessor.executeCommand();
      
      stdErr = cmdProcessor.getStdErr();
      if ((rc == 0) && ((stdErr == null) || (stdErr.length() <= 0)))
      {
        bMultipathConfig = false;
      }
      else if (TraceLogger.enableTrace) {
        TraceLogger.traceMessage(1, getClass().getName(), methodName, "Error: " + stdErr);
      }
      
    }
    
    String[] newLuns = lunList.getHDiskList();
    
    // The before and after hdisk lists go to getNewLuns, and the resulting vector is passed on to
    // checkFormatStatus and traced.
    Vector newLunVect = lunList.getNewLuns(currentLuns, newLuns);
    
    lunList.checkFormatStatus(newLunVect);
    if (TraceLogger.enableTrace) {
      TraceLogger.traceMessage(3, getClass().getName(), methodName, "LUNs discovered: " + newLunVect);
    }
    if ((multipathVersion != null) && (multipathVersion.length() > 0) && 
      (bMultipathConfig)) {
      String[] sddConfig = { CFALLVPATH };
      cmdProcessor = new CommandProcessor(sddConfig, null);
      cmdProcessor.executeCommand();
      stdErr = cmdProcessor.getStdErr();
      
      if ((stdErr != null) && (stdErr.length() > 0) && 
        (TraceLogger.enableTrace)) {
        TraceLogger.traceMessage(1, getClass().getName(), methodName, "Error on cfgvpath command: " + stdErr);
      }
    }
    
    super.unlock(lock);
    
    if (TraceLogger.enableTrace) {
      TraceLogger.exit(getClass().getName(), methodName, rc);
    }
    
    return rc;
  }
  
  /**
   * Returns the first word of each lsdev line containing "FC Adapter"; for example, a line "fcs0
   * Available 10-60 FC Adapter" yields "fcs0". It returns null, never an empty array, when the
   * command fails, throws, or lists no such adapter.
   */
  private String[] getAdapters()
  {
    String methodName = "getAdapters()";
    String[] results = null;
    int rc = 8;
    String stdOut = null;
    String stdErr = null;
    
    if (TraceLogger.enableTrace) {
      TraceLogger.entry(getClass().getName(), methodName, "");
    }
    
    try
    {
      CmdProcessor p = new CmdProcessor(CMD_LIST_ADAPTERS);
      rc = p.execCmd();
      
      if (rc == 0)
      {
        stdOut = p.getStdOut();
        if ((stdOut != null) && (stdOut.length() > 0))
        {
          // Splitting on line-break and form-feed characters gives one token per device line;
          // blank lines produce no token.
          StringTokenizer st = new StringTokenizer(stdOut, "\n\r\f");
          String adapter = null;
          ArrayList adapterList = new ArrayList();
          while (st.hasMoreTokens())
          {
            adapter = st.nextToken();
            if (adapter.indexOf("FC Adapter") != FAILED)
            {
              // The name is the text before the first space; any exception from this parsing lands
              // in the catch below, which leaves results null.
              adapter = adapter.substring(0, adapter.indexOf(WHITE_SPACE));
              adapter = adapter.trim();
              adapterList.add(adapter);
            }
          }
          
          if (adapterList.size() > 0)
          {
            results = new String[adapterList.size()];
            results = (String[])adapterList.toArray(results);
          }
          
        }
        
      }
      else
      {
        stdErr = p.getStdErr();
        if (((stdOut != null) && (stdOut.length() > 0)) || (
          (stdErr != null) && (stdErr.length() > 0))) {
          if (TraceLogger.enableTrace) {
            TraceLogger.traceMessage(1, getClass().getName(), methodName, "Error: " + stdOut + WHITE_SPACE + stdErr);
          }
        }
      }
      
    }
    catch (Exception e)
    {
      // Unlike the other trace calls here, this one is not guarded by enableTrace.
      TraceLogger.traceMessage(1, getClass().getName(), methodName, "Exception: " + e);
    }
    if (TraceLogger.enableTrace) {
      TraceLogger.exit(getClass().getName(), methodName, results);
    }
    return results;
  }
}
