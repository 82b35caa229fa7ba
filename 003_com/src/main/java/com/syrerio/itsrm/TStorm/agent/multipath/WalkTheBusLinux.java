/*
 * Writes an embedded bash script into a new temporary file in /tmp, makes it executable, runs it
 * to rescan the SCSI and Fibre Channel buses, then deletes it. When /sys/class/scsi_host exists,
 * the script issues a LIP on each Fibre Channel host that offers issue_lip and writes "- - -" to
 * every host's scan file. Otherwise it probes /proc/scsi/scsi over buses 0-1, targets 0-15 and
 * LUNs 0-7 with add-single-device, and leaves a target's other LUNs once LUN 0 can't be added.
 * walkTheBus must call writeScript first, because writeScript sets the rescanScript path that
 * walkTheBus then runs and deletes. If a multipath version is given, walkTheBus waits one minute
 * and runs cfgvpath, and its result is 0 or 8.
 */
package com.syrerio.itsrm.TStorm.agent.multipath;

import com.syrerio.itsrm.logging.TraceLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;

/**
 * This class contains the platform specific implementation for walking the bus.
 */
public class WalkTheBusLinux extends WalkTheBus
{
    // Constants
    private static String RESCAN_SCRIPT = "#!/bin/bash\n" +
      "# Rescan the SCSI/Fibre Channel bus for new LUNs on Linux\n" +
      "\n" +
      "# Make sure we have something to scan\n" +
      "if [[ ! -d /proc/scsi/ ]]; then\n" +
      "   echo \"Error: SCSI subsystem not active\"\n" +
      "   exit 1\n" +
      "fi\n" +
      "\n" +
      "# Return the /sys host adapters - For 2.6 kernels\n" +
      "if [[ -d /sys/class/scsi_host ]]; then\n" +
      "   # Variables\n" +
      "   hostList=\n" +
      "\n" +
      "   if ! ls /sys/class/scsi_host/host* >/dev/null 2>&1; then\n" +
      "      echo \"No SCSI host adapters found in /sys\"\n" +
      "      exit 1;\n" +
      "   fi\n" +
      "\n" +
      "   for hostdir in /sys/class/scsi_host/host*; do\n" +
      "      hostno=${hostdir#/sys/class/scsi_host/host}\n" +
      "      hostname=`cat $hostdir/proc_name`\n" +
      "      hostList=\"$hostList $hostno\"\n" +
      "   done\n" +
      "\n" +
      "   # Find any new LUNs on the host via the /proc file system\n" +
      "   for host in $hostList; do\n" +
      "      # Make sure the FC adapter found the new LUN\n" +
      "      if [[ -f /sys/class/fc_host/host$host/issue_lip ]]; then\n" +
      "         echo \"1\" > /sys/class/fc_host/host$host/issue_lip\n" +
      "      fi\n" +
      "\n" +
      "      # Trigger a rescan of all channels, targets, and LUNs\n" +
      "      # through the /sys interface.\n" +
      "      echo \"- - -\" > /sys/class/scsi_host/host$host/scan\n" +
      "   done # Host loop\n" +
      "else # 2.4 Kernels\n" +
      "   # Variables\n" +
      "   busList=\"0 1\"\n" +
      "   targetList=`seq 0 15`\n" +
      "   lunList=`seq 0 7`\n" +
      "   let found=0\n" +
      "   hostList=\n" +
      "\n" +
      "   # Return the /proc/scsi host adapters - For pre 2.6 kernels\n" +
      "   for driverdir in /proc/scsi/*; do\n" +
      "      driver=${driverdir#/proc/scsi/}\n" +
      "      if test $driver = scsi -o $driver = sg -o $driver = dummy -o $driver = device_info;\n" +
      "         then continue;\n" +
      "      fi\n" +
      "\n" +
      "      for hostdir in $driverdir/*; do\n" +
      "         name=${hostdir#/proc/scsi/*/}\n" +
      "         if test $name = add_map -o $name = map -o $name = mod_parm;\n" +
      "            then continue;\n" +
      "         fi\n" +
      "\n" +
      "         num=$name\n" +
      "         driverinfo=$driver\n" +
      "         if [[ -r $hostdir/status ]]; then\n" +
      "            num=$(printf '%d\\n' `sed -n 's/SCSI host number://p' $hostdir/status`)\n" +
      "            driverinfo=\"$driver:$name\"\n" +
      "         fi\n" +
      "\n" +
      "         hostList=\"$hostList $num\"\n" +
      "      done\n" +
      "   done\n" +
      "\n" +
      "   # Find any new LUNs on the host via the /proc file system\n" +
      "   for host in $hostList; do\n" +
      "      for bus in $busList; do\n" +
      "         for target in $targetList; do\n" +
      "            for lun in $lunList; do\n" +
      "               devId=\"$host $bus $target $lun\"\n" +
      "               grepstr=\"scsi$host Channel: 0*$bus Id: 0*$target Lun: 0*$lun\"\n" +
      "\n" +
      "               # See if the device is known to the host\n" +
      "               new=`cat /proc/scsi/scsi | grep -e \"$grepstr\"`\n" +
      "               if [[ -z \"$new\" ]]; then # Device not known\n" +
      "                  # Add the unknown device with the 'scsi add-single-device' command\n" +
      "                  echo \"scsi add-single-device $devId\" > /proc/scsi/scsi\n" +
      "\n" +
      "                  # See if the device was successfully added\n" +
      "                  new=`cat /proc/scsi/scsi | grep -e\"$grepstr\"`\n" +
      "                  if [[ -z \"$new\" ]]; then\n" +
      "                     # Device not added so this device does not exist\n" +
      "                     # If LUN 0 was not found no use looking for the other LUNs\n" +
      "                     if test $lun = 0; then\n" +
      "                        break;\n" +
      "                     fi\n" +
      "                  else\n" +
      "                     echo \"Found new device: $new\"\n" +
      "                     let found+=1;\n" +
      "                  fi\n" +
      "               fi\n" +
      "            done # LUN loop\n" +
      "         done # Target loop\n" +
      "      done # Bus loop\n" +
      "   done # Host loop\n" +
      "\n" +
      "   echo \"Found $found device(s).\"\n" +
      "fi # 2.4 Kernels";

    /**
     * Only a path template: getName gives "rescanScript" as the temp file prefix and getParentFile
     * gives /tmp as its directory, so the script itself never has exactly this name.
     */
    private static String RESCAN = "/tmp/rescanScript";
    /**
     * The trailing space lets the script path be appended directly, giving a command such as
     * "chmod 755 /tmp/rescanScript<unique part>.tmp", which makes the file readable and executable
     * by everyone and writable by its owner.
     */
    private static String CHMOD = "chmod 755 ";
    /**
     * Given without a directory, unlike the absolute paths that the Solaris version uses.
     */
    private static String CFGVPATH = "cfgvpath";

    /**
     * Holds the temporary script path for the current call; writeScript sets it and walkTheBus
     * reads it both to execute and to delete the file.
     */
    private String rescanScript;

    /**
     * This method will attempt to do a bus rescan on the Linux platform. The
     * RAID multipath version can be specified.
     *
     * @param scheduleId ID from schedule.
     * @param multipathVersion Multipath package version; if set, cfgvpath is run after the rescan.
     *
     * @return 0 on success, 8 on failure.
     */
    @Override
    public int walkTheBus(int scheduleId, String multipathVersion)
   {
        // Variables
      String methodName = "walkTheBusLinux()";
      // Ends as 0 only when the script was written, made executable and ran with nothing on
      // stderr; the cfgvpath step never changes it.
      int rc = 0;

      if (TraceLogger.enableTrace)
         TraceLogger.entry(getClass().getName(), methodName,
                           "scheduleId = " + scheduleId);

      String[] command;
      CommandProcessor cmdProcessor;

      // Write the script
      rc = writeScript();
      // writeScript only returns 0 or 8, so on 8 nothing is executed and 8 is returned straight
      // away.
      if (rc != 8)
      {
         // Kick off the rescan
         command = new String[1];
         // The script path alone is the command, so running it depends on the "#!/bin/bash" first
         // line and on the execute bit that writeScript set.
         command[0] = rescanScript;
         cmdProcessor = new CommandProcessor(command, null);
         cmdProcessor.executeCommand();

         String stdErr = cmdProcessor.getStdErr();
         // The return value of executeCommand is ignored here; any text on stderr, even a single
         // character, is what marks the rescan as failed.
         if ((stdErr != null) && (stdErr.length() > 0))
         {
            if (TraceLogger.enableTrace)
               TraceLogger.traceMessage(1, getClass().getName(), methodName,
                                        "Error on command: " + stdErr);

            rc = 8;
         }

         // The stdout is read only when tracing is on; on the /proc path it holds the script's
         // "Found new device" and "Found N device(s)" lines.
         if (TraceLogger.enableTrace)
         {
            String stdOut = cmdProcessor.getStdOut();
            TraceLogger.traceMessage(3, getClass().getName(), methodName,
                                     "Rescan output: " + stdOut);
         }

         // Delete the script
         File script = new java.io.File(rescanScript);
         // Deletes the script whether the rescan succeeded or not; the boolean result of delete is
         // ignored.
         script.delete();

         // If multipath package installed then resync devices
         if ((multipathVersion != null) && (multipathVersion.length() > 0))
         {
            // Takes a while for the filesystem to settle down after the bus rescan
            // so pause before running cfgvpath
            try
            {
               // 60 * 1000 ms is one minute; this pause happens only when a non-empty multipath
               // version was passed.
               Thread.sleep(60 * 1000);
            }
            catch (java.lang.InterruptedException ie)
            {
               // An interrupted sleep is only traced, and cfgvpath still runs after the shortened
               // pause.
               if (TraceLogger.enableTrace)
                  TraceLogger.traceMessage(1, getClass().getName(), methodName,
                                           "Could not sleep after rescan");
            }

            command = new String[1];
            command[0] = CFGVPATH;
            cmdProcessor = new CommandProcessor(command, null);
            cmdProcessor.executeCommand();

            stdErr = cmdProcessor.getStdErr();
            // cfgvpath errors are traced only, so rc keeps reflecting just the script write and
            // the rescan.
            if ((stdErr != null) && (stdErr.length() > 0))
            {
               if (TraceLogger.enableTrace)
                  TraceLogger.traceMessage(1, getClass().getName(), methodName,
                                           "Error on cfgvpath command: " + stdErr);
            }
         }
      }

      if (TraceLogger.enableTrace)
         TraceLogger.exit(getClass().getName(), methodName, rc);

      return rc;
   }

   /**
    * This methos will write the Linux script that will be used to perform the
    * bus rescan.
    * @return 0 on success, 8 on failure.
    */
   private int writeScript()
   {
      // Variables
      String methodName = "writeScript()";
      String[] command;
      CommandProcessor cmdProcessor;
      int rc = 0;

      // Any exception while creating, writing or closing the file, or while running chmod, goes to
      // the catch below and yields 8.
      try
      {
         File base = new File(RESCAN);
         // createTempFile creates an empty file with a unique name, using "rescanScript" as the
         // prefix, the default ".tmp" suffix because the suffix is null, and /tmp as the
         // directory, so two runs never share one file.
         File script = File.createTempFile(base.getName(), null, base.getParentFile());
         // Stored before writing so that walkTheBus can find the file to run and delete.
         rescanScript = script.getPath();
         FileOutputStream out = new FileOutputStream(script);
         PrintStream stream = new PrintStream(out);
         // The script text ends at "fi # 2.4 Kernels" with no trailing newline, which bash
         // accepts.
         stream.print(RESCAN_SCRIPT);
         // Closing the PrintStream also closes the underlying FileOutputStream, so the later
         // out.close() has no further effect.
         stream.close();
         out.close();

         command = new String[1];
         command[0] = CHMOD + rescanScript;
         cmdProcessor = new CommandProcessor(command, null);
         cmdProcessor.executeCommand();

         String stdErr = cmdProcessor.getStdErr();
         // A chmod failure is seen only through stderr text, and the 8 stops walkTheBus from
         // trying to execute a file that can't be run.
         if ((stdErr != null) && (stdErr.length() > 0))
         {
            if (TraceLogger.enableTrace)
               TraceLogger.traceMessage(1, getClass().getName(), methodName,
                                        "Error on chmod: " + stdErr);

            rc = 8;
         }
      }
      catch (Exception e)
      {
         if (TraceLogger.enableTrace)
            TraceLogger.traceMessage(1, getClass().getName(), methodName,
                                     "Could not create script file: " + e.toString());

         rc = 8;
      }

      // Only 0 or 8 is ever returned, which is the contract walkTheBus checks.
      return rc;
   }
}
