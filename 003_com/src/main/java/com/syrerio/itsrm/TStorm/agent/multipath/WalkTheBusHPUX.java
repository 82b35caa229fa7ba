/*
 * Rescans HP-UX disks and, when a multipath version is given, reconfigures SDD vpaths. walkTheBus
 * runs ioscan, then insf -e to create device files, and stops with 8 if either command writes
 * anything to stderr. It then waits a minute and runs cfgvpath, followed by cfgvpath -r only when
 * cfgvpath wrote nothing to stderr. Unlike the AIX walk, it takes no lock from WalkTheBus.
 */
package com.syrerio.itsrm.TStorm.agent.multipath;

import com.syrerio.itsrm.logging.TraceLogger;

public class WalkTheBusHPUX extends WalkTheBus {
  private static String CMD_WALK_THE_BUS = "ioscan -fnC disk";
  private static String CREATE_SPECIAL_DEVICES = "insf -e";
  private static String CFGVPATH = "cfgvpath";
  private static String CFGVPATH_R = "cfgvpath -r";
  
  public WalkTheBusHPUX() {}
  
  /**
   * 8 is the failure code; each command's return code overwrites rc, and rc is forced back to 8
   * when ioscan or insf writes to stderr.
   */
  public int walkTheBus(int scheduleId, String multipathVersion) { int rc = 8;
    String methodName = "walkTheBusHPUX()";
    
    if (TraceLogger.enableTrace) {
      TraceLogger.entry(getClass().getName(), methodName, "scheduleId = " + scheduleId);
    }
    
    String[] rescanCmd = { CMD_WALK_THE_BUS };
    CommandProcessor cmdProcessor = new CommandProcessor(rescanCmd, null);
    rc = cmdProcessor.executeCommand();
    
    String stdErr = cmdProcessor.getStdErr();
    // Any stderr text counts as failure even when the exit code was 0; the return code from
    // executeCommand is then discarded.
    if ((stdErr != null) && (stdErr.length() > 0)) {
      rc = 8;
      if (TraceLogger.enableTrace) {
        TraceLogger.traceMessage(1, 
          getClass().getName(), 
          methodName, 
          "Error on devfsadm: " + stdErr);
        TraceLogger.exit(
          getClass().getName(), 
          methodName, 
          rc);
      }
      return rc;
    }
    if (TraceLogger.enableTrace) {
      String stdOut = cmdProcessor.getStdOut();
      if (TraceLogger.enableTrace)
        TraceLogger.traceMessage(3, 
          getClass().getName(), 
          methodName, 
          "Rescan output: " + stdOut);
    }
    String[] specialDeviceCmd = { CREATE_SPECIAL_DEVICES };
    cmdProcessor = new CommandProcessor(specialDeviceCmd, null);
    
    rc = cmdProcessor.executeCommand();
    
    stdErr = cmdProcessor.getStdErr();
    if ((stdErr != null) && (stdErr.length() > 0)) {
      rc = 8;
      if (TraceLogger.enableTrace) {
        TraceLogger.traceMessage(1, 
          getClass().getName(), 
          methodName, 
          "Error on insf -e: " + stdErr);
        TraceLogger.exit(
          getClass().getName(), 
          methodName, 
          rc);
      }
      return rc;
    }
    
    // The vpath steps run only with a non-empty version; otherwise the result is the return code
    // of insf.
    if ((multipathVersion != null) && (multipathVersion.length() > 0)) {
      try
      {
        // Waits 60 seconds before cfgvpath; an interrupt only ends the wait early and is traced,
        // and cfgvpath still runs.
        Thread.sleep(60000L);
      } catch (InterruptedException e) {
        if (TraceLogger.enableTrace) {
          TraceLogger.traceMessage(1, 
            getClass().getName(), 
            methodName, 
            "Could not sleep after rescan");
        }
      }
      
      String[] sddCmd = { CFGVPATH };
      cmdProcessor = new CommandProcessor(sddCmd, null);
      rc = cmdProcessor.executeCommand();
      
      stdErr = cmdProcessor.getStdErr();
      if ((stdErr != null) && (stdErr.length() > 0)) {
        if (TraceLogger.enableTrace) {
          TraceLogger.traceMessage(1, 
            getClass().getName(), 
            methodName, 
            "Error on cfgvpath: " + stdErr);
        }
      }
      else {
        // Runs only when cfgvpath wrote no stderr; its return code becomes the method's result,
        // and its stderr is only traced.
        String[] sddCmd2 = { CFGVPATH_R };
        cmdProcessor = new CommandProcessor(sddCmd2, null);
        rc = cmdProcessor.executeCommand();
        
        stdErr = cmdProcessor.getStdErr();
        if ((stdErr != null) && (stdErr.length() > 0) && 
          (TraceLogger.enableTrace)) {
          TraceLogger.traceMessage(1, 
            getClass().getName(), 
            methodName, 
            "Error on cfgvpath -r: " + stdErr);
        }
      }
    }
    if (TraceLogger.enableTrace) {
      TraceLogger.exit(
        getClass().getName(), 
        methodName, 
        rc);
    }
    // Result is 8 after an early stop, otherwise the return code of the last command that ran.
    return rc;
  }
}
