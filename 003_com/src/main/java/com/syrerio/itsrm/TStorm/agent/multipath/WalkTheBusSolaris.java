/*
 * Rescans Solaris disk devices and, when a multipath version is given, rebuilds the multipath
 * vpath configuration through a fixed sequence of commands. devfsadm runs first to clean up stale
 * disk device links and create new ones; any stderr output there ends the call at once with 8.
 * Otherwise a one-minute pause is followed by cfgvpath, devfsadm for vpathdd, vpathmkdev, cfgvpath
 * -r, and then devfsadm and vpathmkdev again, with stderr from each of these only traced. rc is
 * overwritten by every executeCommand, so the value returned comes from the last command run.
 */
package com.syrerio.itsrm.TStorm.agent.multipath;

import com.syrerio.itsrm.logging.TraceLogger;

/**
 * This class contains the platform specific implementation for walking the bus.
 */
public class WalkTheBusSolaris extends WalkTheBus
{
   // Constants
   private static String DEVFSADM_DISK = "devfsadm -C -c disk -v";
   /**
    * Run twice, once before and once after cfgvpath -r, so that devices added by the -r step also
    * get processed.
    */
   private static String DEVFSADM_SDD = "devfsadm -i vpathdd";
   /**
    * Absolute paths, so these tools are not looked up on a search path; the same vpathmkdev
    * command is also run twice.
    */
   private static String VPATHMKDEV = "/opt/IBMsdd/bin/vpathmkdev";
   private static String CFGVPATH = "/opt/IBMsdd/bin/cfgvpath";
   private static String CFGVPATH_R = "/opt/IBMsdd/bin/cfgvpath -r";

   /** This method will attempt to do a bus rescan on the Solaris platform. The
    *  RAID multipath version can be specified.
    * @param scheduleId ID from schedule.
    * @param multipathVersion Multipath package version; if set, SDD is configured after the rescan.
    *
    * @return Return code from the CommandProcessor.
    */
   @Override
   public int walkTheBus(int scheduleId, String multipathVersion)
   {
      // Variables
      String methodName = "walkTheBusSolaris()";
      String[] command;
      CommandProcessor cmdProcessor;
      // This initial 8 is replaced at once by the first executeCommand result, so it is returned
      // only on the stderr path.
      int rc = 8;

      if (TraceLogger.enableTrace)
         TraceLogger.entry(getClass().getName(), methodName,
                           "scheduleId = " + scheduleId);

      command = new String[1];
      command[0] = DEVFSADM_DISK;
      cmdProcessor = new CommandProcessor(command, null);
      // With no multipath version this value is what the method returns, unless stderr output
      // forces 8.
      rc = cmdProcessor.executeCommand();

      String stdErr = cmdProcessor.getStdErr();
      // Failure is decided by any stderr text, not by rc, and the early return skips all multipath
      // steps.
      if ((stdErr != null) && (stdErr.length() > 0))
      {
        rc = 8;

        if (TraceLogger.enableTrace)
        {
           TraceLogger.traceMessage(1, getClass().getName(), methodName,
                                    "Error on devfsadm: " + stdErr);
           // The exit trace is written here because this early return bypasses the exit trace at
           // the end of the method.
           TraceLogger.exit(getClass().getName(), methodName, rc);
        }

        return rc;
      }

      if (TraceLogger.enableTrace)
      {
         String stdOut = cmdProcessor.getStdOut();
         TraceLogger.traceMessage(3, getClass().getName(), methodName,
                                  "Rescan output: " + stdOut);
      }

      // If multipath package installed then configure SDD
      if ((multipathVersion != null) && (multipathVersion.length() > 0))
      {
         // Takes a while for the filesystem to settle down after the bus rescan
         // so pause before running cfgvpath
         try
         {
            // 60 * 1000 ms is one minute; an interruption is only traced, and the commands below
            // still run.
            Thread.sleep(60 * 1000);
         }
         catch (java.lang.InterruptedException ie)
         {
            if (TraceLogger.enableTrace)
               TraceLogger.traceMessage(1, getClass().getName(), methodName,
                                        "Could not sleep after rescan");
         }

         command = new String[1];
         command[0] = CFGVPATH;
         cmdProcessor = new CommandProcessor(command, null);
         // From here on each rc replaces the one before, and stderr is only traced, so an error in
         // one step does not stop the next.
         rc = cmdProcessor.executeCommand();

         stdErr = cmdProcessor.getStdErr();
         if ((stdErr != null) && (stdErr.length() > 0))
         {
            if (TraceLogger.enableTrace)
               TraceLogger.traceMessage(1, getClass().getName(), methodName,
                                        "Error on " + CFGVPATH + ": " + stdErr);
         }

         command = new String[1];
         command[0] = DEVFSADM_SDD;
         cmdProcessor = new CommandProcessor(command, null);
         rc = cmdProcessor.executeCommand();

         stdErr = cmdProcessor.getStdErr();
         if ((stdErr != null) && (stdErr.length() > 0))
         {
            if (TraceLogger.enableTrace)
               TraceLogger.traceMessage(1, getClass().getName(), methodName,
                                        "Error on first " + DEVFSADM_SDD + ": " + stdErr);
         }

         command = new String[1];
         command[0] = VPATHMKDEV;
         cmdProcessor = new CommandProcessor(command, null);
         rc = cmdProcessor.executeCommand();

         stdErr = cmdProcessor.getStdErr();
         if ((stdErr != null) && (stdErr.length() > 0))
         {
            if (TraceLogger.enableTrace)
               TraceLogger.traceMessage(1, getClass().getName(), methodName,
                                        "Error on first " + VPATHMKDEV + ": " + stdErr);
         }

         // Add any new devices to the SDD configuration
         command = new String[1];
         command[0] = CFGVPATH_R;
         cmdProcessor = new CommandProcessor(command, null);
         // Its rc is overwritten by the two commands below; the final value comes from the second
         // vpathmkdev.
         rc = cmdProcessor.executeCommand();

         stdErr = cmdProcessor.getStdErr();
         if ((stdErr != null) && (stdErr.length() > 0))
         {
            if (TraceLogger.enableTrace)
               TraceLogger.traceMessage(1, getClass().getName(), methodName,
                                        "Error on cfgvpath -r: " + stdErr);
         }

         command = new String[1];
         // The second devfsadm and vpathmkdev pair repeats the earlier one so that it covers
         // devices that cfgvpath -r just added.
         command[0] = DEVFSADM_SDD;
         cmdProcessor = new CommandProcessor(command, null);
         rc = cmdProcessor.executeCommand();

         stdErr = cmdProcessor.getStdErr();
         if ((stdErr != null) && (stdErr.length() > 0))
         {
            if (TraceLogger.enableTrace)
               TraceLogger.traceMessage(1, getClass().getName(), methodName,
                                        "Error on second " + DEVFSADM_SDD + ": " + stdErr);
         }

         command = new String[1];
         command[0] = VPATHMKDEV;
         cmdProcessor = new CommandProcessor(command, null);
         rc = cmdProcessor.executeCommand();

         stdErr = cmdProcessor.getStdErr();
         if ((stdErr != null) && (stdErr.length() > 0))
         {
            if (TraceLogger.enableTrace)
               TraceLogger.traceMessage(1, getClass().getName(), methodName,
                                        "Error on second " + VPATHMKDEV + ": " + stdErr);
         }
      }

      if (TraceLogger.enableTrace)
         TraceLogger.exit(getClass().getName(), methodName, rc);

      // With a multipath version, this is the executeCommand value of the second vpathmkdev,
      // whatever the earlier steps returned.
      return rc;
   }
}
