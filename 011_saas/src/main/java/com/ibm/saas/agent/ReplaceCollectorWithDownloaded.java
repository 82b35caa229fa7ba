/*
 * Upgrades an installed data collector in place from a downloaded copy that is the current working
 * directory, then restarts it and reports the outcome to the server. main reads the process ID and
 * target directory from collectorDirectory.properties and validates the target and the downloaded
 * image. It then checks for locked files, uninstalls the old service on Unix, deletes the old
 * files, copies the new ones, merges new keys into the kept configuration files and installs the
 * service. Each checked outcome goes through finalizeAndExit, which may restart the collector,
 * mark the download for deletion, send the result via sendUpgradeResultToDeviceServer, copy logs
 * and end the process. The static path fields that main sets are the state the later methods read.
 */
package com.ibm.saas.agent;

import com.ibm.saas.agent.config.CollectorConfiguration;
import com.ibm.saas.agent.connector.DeviceServerAccessor;
import com.ibm.saas.agent.httpsproxy.HttpsProxyUtil;
import com.ibm.saas.agent.httpsproxy.LinkedProperties;
import com.ibm.saas.agent.logging.LogWrapper;
import com.ibm.tpc.saas.request.DataCollectorUpgradeResult;
import com.ibm.tpc.saas.request.DataCollectorUpgradeStatus;
import com.ibm.tpc.saas.request.ResultRequest;
import com.ibm.tpc.saas.service.ICollectorService;
import com.syrerio.sanmgmt.middleware.data.SecurityContext;
import com.syrerio.sanmgmt.middleware.data.SystemSecurityContext;
import com.syrerio.srm.util.SRMCrypto;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;

/**
 * Replaces the files of the installed collector with the files of the downloaded collector
 * (the current directory), reinstalls the collector service, restarts the collector and
 * sends the upgrade result to the server.
 */
public class ReplaceCollectorWithDownloaded {

   public static final boolean ENABLE_ERROR_SIMULATION = false;

   // bit 1: locked files detected, bit 2: failed to start, bit 4: old files not deleted
   private static int simulation = 0;

   /**
    * With simulation at 0 all three flags are false, so the simulated branches below never run;
    * setting simulation to 5, for example, makes 5 & 1 and 5 & 4 nonzero and turns on the
    * locked-file and failed-delete simulations.
    */
   private static boolean simulateLockedFilesDetected = (simulation & 1) != 0;
   private static boolean simulateFailedToStart = (simulation & 2) != 0;
   private static boolean simulateDeleteOldFilesFailed = (simulation & 4) != 0;

   private static final String CLASS = ReplaceCollectorWithDownloaded.class.getName();

   private static final String LOG_DIR = "log";
   private static final String JRE_DIR = "jre";

   private static final String MESSAGE_LOG = "message.log";
   private static final String TRACE_LOG = "trace.log";

   /**
    * Slots 0 and 1 start null and are filled in main: slot 0 with the image directory, slot 1 with
    * the jre directory only when the image ships no jre and the running JVM is the collector's own
    * jre.
    */
   private static String[] excludeFromVerification = new String[] { null, null, LOG_DIR };

   /**
    * Slot 0 gets the image directory, and slot 1 gets the jre directory when the image ships no
    * jre, so the old jre survives deletion; the two configuration files and the log directory are
    * kept so their contents carry over the upgrade.
    */
   private static String[] excludeFromDelete = new String[] { null, null, "conf/server.properties",
                  "conf/setup.properties", LOG_DIR };

   /**
    * Paths inside the image that are never copied into the collector directory; the configuration
    * files and log directory were kept by the delete step, so the collector's own copies remain,
    * and updateConfigurationFiles later adds only new keys to those configuration files.
    */
   private static String[] excludeFromCopy = new String[] { "conf/server.properties", "conf/setup.properties", LOG_DIR,
                  "collectorDirectory.properties", "bin\\updateCollector.bat", "bin/updateCollector.sh", "pid.txt" };

   /**
    * Built with File.separator so finalizeAndExit can split each entry at its last separatorChar
    * and prefix the file name, e.g. log/message.log becomes log/upgrade_message.log.
    */
   private static final String[] logFiles = new String[] { LOG_DIR + File.separator + MESSAGE_LOG, LOG_DIR + File.separator + TRACE_LOG };

   /**
    * Relative paths that must exist in the current directory for it to count as a valid downloaded
    * collector; main checks these directories first, then the file list of the running platform.
    */
   private static String[] directoriesToExistOnImage = { "bin", "conf", "lib", "nls" };

   private static String[] filesToExistOnImageWindows = { "dataCollector.bat", "installDataCollectorService.bat",
                  "uninstallDataCollectorService.bat", "bin\\updateCollector.bat", "bin\\collectorsrv.exe",
                  "bin\\collectorSrvStartJava.bat", "bin\\collectorSrvStopJava.bat" };

   private static String[] filesToExistOnImageUnix = { "dataCollector.sh", "installDataCollectorService.sh",
                  "uninstallDataCollectorService.sh", "bin/updateCollector.sh" };

   /**
    * Set by main only after validation and read by finalizeAndExit,
    * sendUpgradeResultToDeviceServer and updateConfigurationFiles; it stays null when the
    * directory check fails, which finalizeAndExit and sendUpgradeResultToDeviceServer test before
    * using it.
    */
   private static String collectorDirectory = null; // canonical path

   /**
    * The canonical current directory; it is the source of the copy, and it is excluded from lock
    * verification and deletion, so an image placed inside the collector directory is neither
    * checked nor removed.
    */
   private static String upgradeImageDirectory = null; // canonical path

   /**
    * True only when the first argument is -a in any case; then finalizeAndExit also restarts the
    * old collector and sends the result after a failure, not only after success.
    */
   private static boolean automaticallyLaunched = false;

   /**
    * Assigned by the image validity check in main and reported as the new version on success.
    */
   private static String downloadedVersion = null;

   @SuppressWarnings("unused")
   private static String oldVersion = null;

   /**
    * Zero means the upgrade task is unknown: the result is still built, but
    * sendUpgradeResultToDeviceServer refuses to contact the server.
    */
   private static int processID = 0;

   // NOTE: These must be canonical paths (e.g., on Windows, C:\PROGRA~1 is not allowed.)
   private static String[] someKnownReservedDirectories = { "C:\\", "C:\\Program Files", "C:\\Program Files (x86)", "C:\\ProgramData", "C:\\Users",
                  "C:\\usr", "C:\\Windows", "C:\\Windows\\System32",

      "/", "/root", "/bin", "/usr", "/usr/bin", "/var", "/lib", "/lib64", "/boot", "/sbin", "/sys", "/opt",
                  "/etc", "/sbin", "/home", "/tmp", "/dev" };

   /**
    * Runs the upgrade as a fixed sequence of checks and steps; each failing check calls
    * finalizeAndExit, which never returns because it ends with System.exit, so code after a check
    * only runs when the check passed. Exit codes rise with the stage reached: 1 to 5 for invalid
    * input, 6 for locked files, 7 to 9 once the old installation may have been changed, 10 when
    * the service install fails, and 0 on success.
    */
   public static void main(String[] args) {

      final String method = "main";

      // Set first, before any logging or library call below.
      System.setProperty("tpc.environment", "SAAS_COLLECTOR_AGENT");

      // read the processID and the collector directory from the collectorDirectory.properties file
      Properties collectorDirectoryProperties = CollectorUtil.loadProperties("collectorDirectory.properties");

      // A missing file leaves processID at 0, a non-numeric value is caught and also leaves 0, and
      // the following check folds negative values into 0 as well.
      if (collectorDirectoryProperties != null) {
         try {
            processID = Integer.parseInt(collectorDirectoryProperties.getProperty("processID", "0"));
         } catch (NumberFormatException nfe) {
            // ignore, will check processID later
         }
      }
      if (processID <= 0) {
         processID = 0;
      }

      LogWrapper.entry(processID, CLASS, method);

      LogWrapper.infoMsg("BPCCA0100I", CLASS, method);
      LogWrapper.text(processID, CLASS, method, "The updateCollector utility has been started.");

      // Taken on the current directory before any file is checked or changed.
      CollectorMain.Locker.acquireLock(new File("."));

      // assume for now failure
      DataCollectorUpgradeResult upgradeResult = new DataCollectorUpgradeResult(processID,
                     DataCollectorUpgradeStatus.FAILED, DataCollectorUpgradeStatus.UpgradeFailureDetail.INVALID_PARAMETERS, true);

      // The default INVALID_PARAMETERS result is what the exits for codes 1 to 5 report; later
      // stages build their own result. A missing processID does not stop the run, it only means
      // the final report cannot be sent.
      if (processID == 0) {
         LogWrapper.text(processID, CLASS, method,
                        "The processID of the upgrade task was not supplied, so the updateCollector utility will not be able " +
                                       "to send the upgrade result to the server.");
      }

      // Only the first argument is examined, compared ignoring case; any other arguments are
      // ignored.
      if (args.length > 0 && args[0].equalsIgnoreCase("-a")) {
         automaticallyLaunched = true;
      }

      String argCollectorDirectory = null;

      if (collectorDirectoryProperties != null) {
         argCollectorDirectory = collectorDirectoryProperties.getProperty("collectorDirectory");
      }

      if (argCollectorDirectory == null) {
         LogWrapper.errorMsg("BPCCA0101E", CLASS, method);
         LogWrapper.error(processID, CLASS, method, "The collector directory was not specified in the collectorDirectory.properties file from the collector download directory.");
         finalizeAndExit(1, false, false, false, upgradeResult);

      } else {

         // Trimmed so blanks around the property value do not break the path; an empty value
         // leaves collectorDirectory null, which fails the next check.
         argCollectorDirectory = argCollectorDirectory.trim();
         if (argCollectorDirectory.length() > 0 && new File(CollectorUtil.appendSeparator(argCollectorDirectory)).isDirectory()) {
            collectorDirectory = CollectorUtil.getCanonicalPath(CollectorUtil.appendSeparator(argCollectorDirectory));
         }

         // Rejects a missing, unwritable or root directory. Resetting collectorDirectory to null
         // before exiting makes finalizeAndExit skip the restart and the deletion marker even
         // though startCollector is passed as true.
         if (collectorDirectory == null || !new File(collectorDirectory).isDirectory() || !new File(collectorDirectory).canWrite()
                        || CollectorUtil.isRootDirectory(collectorDirectory)) {
            LogWrapper.errorMsg("BPCCA0102E",
                           CollectorUtil.quoteIfNecessary(collectorDirectory != null ? collectorDirectory : argCollectorDirectory), CLASS, method);
            LogWrapper.error(processID, CLASS, method, "The directory " +
                           CollectorUtil.quoteIfNecessary(collectorDirectory != null ? collectorDirectory : argCollectorDirectory) +
                           " specified as the collector directory for the updateCollector utility is invalid.");
            collectorDirectory = null;
            finalizeAndExit(2, false, false, true, upgradeResult);
         }
      }

      oldVersion = CollectorUtil.getCollectorVersion(collectorDirectory);

      //Check is in reserved directory
      for (String reservedDirectory : someKnownReservedDirectories) {
         // Exact string comparison against the canonical path: /opt itself is refused, while
         // /opt/collector passes.
         if (reservedDirectory.equals(collectorDirectory)) {
            LogWrapper.errorMsg("BPCCA0103E", CollectorUtil.quoteIfNecessary(collectorDirectory), CLASS, method);
            LogWrapper.error(processID, CLASS, method, "The directory " + CollectorUtil.quoteIfNecessary(collectorDirectory) +
                           "  cannot be used as the collector directory for the updateCollector utility.");
            finalizeAndExit(3, false, false, true, upgradeResult);
         }
      }

      // The download is the working directory, so the image path is the canonical form of ".".
      upgradeImageDirectory = CollectorUtil.getCanonicalPath(".");

      boolean validImage = true;

      // downloadedVersion is assigned inside the condition and only read when the directory
      // exists; a null version marks the image invalid, and the later checks are then skipped.
      if (upgradeImageDirectory == null || !new File(upgradeImageDirectory).isDirectory()
                     || (downloadedVersion = CollectorUtil.getCollectorVersion(upgradeImageDirectory)) == null) {
         validImage = false;
      }

      if (validImage) {
         for (String dirName : directoriesToExistOnImage) {
            File fileInImage = new File(upgradeImageDirectory, dirName);
            if (!fileInImage.isDirectory()) {
               validImage = false;
               break;
            }
         }
      }

      if (validImage) {
         // A Windows image must contain the .bat scripts and the service executable, a Unix image
         // only the four shell scripts.
         for (String fileName : CollectorUtil.isWindows() ? filesToExistOnImageWindows : filesToExistOnImageUnix) {
            File fileInImage = new File(upgradeImageDirectory, fileName);
            if (!fileInImage.isFile()) {
               validImage = false;
               break;
            }
         }
      }

      if (!validImage) {
         LogWrapper.errorMsg("BPCCA0104E", CollectorUtil.quoteIfNecessary(upgradeImageDirectory), CLASS, method);
         LogWrapper.error(processID, CLASS, method, "The current directory " + CollectorUtil.quoteIfNecessary(upgradeImageDirectory) +
                        " of the updateCollector utility seems not to be a valid downloaded collector directory.");
         // copyLogs is true from here on, because upgradeImageDirectory is now known and its log
         // files can be copied into the collector directory.
         finalizeAndExit(4, true, false, true, upgradeResult);
      }

      // Check that the collector directory is not a subdirectory of the upgradeImageDirectory
      if (CollectorUtil.appendSeparator(collectorDirectory).startsWith(
                     CollectorUtil.appendSeparator(upgradeImageDirectory))) {
         LogWrapper.errorMsg("BPCCA0105E",
                        new String[] { CollectorUtil.quoteIfNecessary(collectorDirectory), CollectorUtil.quoteIfNecessary(upgradeImageDirectory) },
                        CLASS, method);
         LogWrapper.error(processID, CLASS, method, "The specified collector directory " +
                        CollectorUtil.quoteIfNecessary(collectorDirectory) + " is a subdirectory of the upgrade image directory " +
                        CollectorUtil.quoteIfNecessary(upgradeImageDirectory) + " used by the updateCollector utility.");
         finalizeAndExit(5, true, false, true, upgradeResult);
      }

      excludeFromVerification[0] = upgradeImageDirectory;

      excludeFromDelete[0] = upgradeImageDirectory;

      // When the image brings no jre the old one is kept; if that jre is also the JVM running this
      // utility, its files are open now and would be reported as locked, so they are skipped in
      // verification too.
      if (!new File(upgradeImageDirectory, JRE_DIR).exists()) {
         excludeFromDelete[1] = JRE_DIR;
         if (CollectorUtil.getCanonicalOrAbsolutePath(new File(collectorDirectory, JRE_DIR)).equals(
                        CollectorUtil.getCanonicalOrAbsolutePath(System.getProperty("java.home")))) {
            excludeFromVerification[1] = JRE_DIR;
         }
      }

      // Check the files of the data collector (except the upgrade directory files) are not locked
      List<String> filesInUse = CollectorUtil.verifyFilesInUse(collectorDirectory, excludeFromVerification, 30);

      if (simulateLockedFilesDetected && filesInUse.isEmpty()) {
         filesInUse.add(collectorDirectory + (CollectorUtil.isWindows() ? "\\jre\\bin\\java.exe" : "/jre/bin/java"));
      }

      // Each locked path is quoted and joined with ", " for both log entries; the run stops before
      // anything is changed, with status FAILED and detail LOCKED_FILES_DETECTED.
      if (!filesInUse.isEmpty()) {
         StringBuilder files = new StringBuilder();
         for (String file : filesInUse) {
            if (files.length() > 0) {
               files.append(", ");
            }
            files.append(CollectorUtil.quoteIfNecessary(file));
         }
         LogWrapper.errorMsg("BPCCA0106E", new String[] { CollectorUtil.quoteIfNecessary(collectorDirectory), files.toString() }, CLASS, method);
         LogWrapper.error(processID, CLASS, method, "The collector directory " + CollectorUtil.quoteIfNecessary(collectorDirectory) +
                        " contains locked files: " + files.toString());
         finalizeAndExit(6, true, false, true, new DataCollectorUpgradeResult(processID,
                        DataCollectorUpgradeStatus.FAILED, DataCollectorUpgradeStatus.UpgradeFailureDetail.LOCKED_FILES_DETECTED, true));
      }

      LogWrapper.infoMsg("BPCCA0107I", new String[] { CollectorUtil.quoteIfNecessary(collectorDirectory),
                     CollectorUtil.quoteIfNecessary(upgradeImageDirectory) }, CLASS, method);

      // On Unix the old service is removed with the image's uninstall script, given the collector
      // directory, before any file is deleted; on Windows this only happens in finalizeAndExit
      // after an inconsistent failure.
      if (!CollectorUtil.isWindows()) {
         File uninstallCollectorFile = new File(upgradeImageDirectory, "uninstallDataCollectorService.sh");
         if (uninstallCollectorFile.isFile()) {
            // Starts at 8 so an exception from the command counts as a failure; exit code 1 is
            // accepted like 0 but is not logged as an uninstall.
            int retUninstallCollector = 8;
            try {
               retUninstallCollector = CollectorUtil.executeSimpleCommand(
                              Arrays.asList(uninstallCollectorFile.getAbsolutePath(), collectorDirectory), upgradeImageDirectory, true);

               if (retUninstallCollector == 0) {
                  LogWrapper.text(processID, CLASS, method, "The old data collector service was uninstalled from OS.");
               } else if (retUninstallCollector != 1) {
                  LogWrapper.error(processID, CLASS, method,
                                 "Failed to uninstall the old data collector service from OS (the uninstallDataCollectorService.sh script exited with code " +
                                                retUninstallCollector + ").");
               }
            } catch (Exception e) {
               LogWrapper.exception(processID, CLASS, method, e,
                              "Exception encountered when trying to uninstall the old data collector service from OS");
            }

            if (retUninstallCollector != 0 && retUninstallCollector != 1) {
               LogWrapper.errorMsg("BPCCA0108E", CLASS, method);
               // startCollector is false here and for every later failure, so once the
               // installation may have been changed the old collector is not restarted.
               finalizeAndExit(7, true, false, false, new DataCollectorUpgradeResult(processID,
                              DataCollectorUpgradeStatus.FAILED_INCONSISTENT, DataCollectorUpgradeStatus.UpgradeFailureDetail.UNINSTALL_SERVICE_FAILED,
                              true));
            }
         }
      }

      // Delete the files of the old data collector (except the configuration files, the log directory and the upgrade image)
      boolean successfullyDeleted = !simulateDeleteOldFilesFailed ? CollectorUtil.recursivelyDeleteFiles(collectorDirectory, excludeFromDelete,
                     false) : false;
      // Deletion spares the configuration files, the log directory, the image directory and
      // possibly the jre; a failure here can leave part of the old collector gone, hence
      // FAILED_INCONSISTENT.
      if (!successfullyDeleted) {
         LogWrapper.errorMsg("BPCCA0110E", CollectorUtil.quoteIfNecessary(collectorDirectory), CLASS, method);
         LogWrapper.error(processID, CLASS, method, "Failed to delete the old files of the data collector from the " +
                        CollectorUtil.quoteIfNecessary(collectorDirectory) + " directory.");
         finalizeAndExit(8, true, false, false, new DataCollectorUpgradeResult(processID,
                        DataCollectorUpgradeStatus.FAILED_INCONSISTENT, DataCollectorUpgradeStatus.UpgradeFailureDetail.DELETE_OLD_FILES_FAILED,
                        true));
      }

      //Copy all files and directories of the downloaded data collector into the collector directory
      boolean successfullyCopied = CollectorUtil.recursivelyCopyDirectory(upgradeImageDirectory, collectorDirectory, excludeFromCopy);
      // A failed copy can leave a mix of missing and new files, reported as exit code 9 with
      // FAILED_INCONSISTENT and COPY_FILES_FAILED.
      if (!successfullyCopied) {
         LogWrapper.errorMsg("BPCCA0111E", new String[] { CollectorUtil.quoteIfNecessary(upgradeImageDirectory),
                        CollectorUtil.quoteIfNecessary(collectorDirectory) }, CLASS, method);
         LogWrapper.error(processID, CLASS, method, "Failed to copy the files and directories of the data collector from the " +
                        CollectorUtil.quoteIfNecessary(upgradeImageDirectory) + " directory into the " +
                        CollectorUtil.quoteIfNecessary(collectorDirectory));
         finalizeAndExit(9, true, false, false, new DataCollectorUpgradeResult(processID,
                        DataCollectorUpgradeStatus.FAILED_INCONSISTENT, DataCollectorUpgradeStatus.UpgradeFailureDetail.COPY_FILES_FAILED,
                        true));
      }

      // Must follow the copy: the copy skips the configuration files, and this step then adds the
      // image's new keys to the kept ones. Its failure reports the same exit code 9 and
      // copy-failure detail.
      if (!updateConfigurationFiles()) {
         LogWrapper.error(processID, CLASS, method, "Failed to update the configuration files");
         LogWrapper.errorMsg("BPCCA0111E", new String[] { CollectorUtil.quoteIfNecessary(upgradeImageDirectory),
                        CollectorUtil.quoteIfNecessary(collectorDirectory) }, CLASS, method);
         finalizeAndExit(9, true, false, false, new DataCollectorUpgradeResult(processID,
                        DataCollectorUpgradeStatus.FAILED_INCONSISTENT, DataCollectorUpgradeStatus.UpgradeFailureDetail.COPY_FILES_FAILED,
                        true));
      }

      // install the new data collector service without starting it
      String installCollectorFileName = CollectorUtil.isWindows() ? "installDataCollectorService.bat" : "installDataCollectorService.sh";
      File installCollectorFile = new File(collectorDirectory, installCollectorFileName);

      // Same default of 8 as the uninstall. The script is taken from the collector directory,
      // which now holds the new copy, and nostart is passed because finalizeAndExit starts the
      // collector itself.
      int retInstallCollector = 8;

      try {
         retInstallCollector = CollectorUtil.executeSimpleCommand(Arrays.asList(installCollectorFile.getAbsolutePath(), "nostart", "noconfigureproxy"),
                     collectorDirectory, true);
         if (retInstallCollector == 0) {
            LogWrapper.text(processID, CLASS, method, "The new data collector service was successfully installed into OS.");
         } else if (retInstallCollector != 1) {
            LogWrapper.error(processID, CLASS, method,
                           "Failed to install the data collector service into OS (the " + installCollectorFileName + " script exited with code " +
                                          retInstallCollector + ").");
         }
      } catch (Exception e) {
         LogWrapper.exception(processID, CLASS, method, e,
                        "Exception encountered when trying to uninstall the old data collector service from OS");
      }

      // The files are already new here, so the status is FAILED rather than FAILED_INCONSISTENT;
      // with exit code 10 and startCollector false, the collector is not started.
      if (retInstallCollector != 0 && retInstallCollector != 1) {
         LogWrapper.errorMsg("BPCCA0117E", CLASS, method);
         finalizeAndExit(10, true, false, false, new DataCollectorUpgradeResult(processID,
                        DataCollectorUpgradeStatus.FAILED, DataCollectorUpgradeStatus.UpgradeFailureDetail.INSTALL_SERVICE_FAILED, true));
      }

      // success
      finalizeAndExit(0, true, true, true, new DataCollectorUpgradeResult(processID, downloadedVersion, true));
   }

   /**
    * Common end of every outcome of main; it never returns. The steps run in this order: Windows
    * service cleanup, summary log, deletion marker, collector start, status adjustment,
    * explanatory log, report to the server, log copy, exit. The order matters because the start
    * step sets the stopped flag that the status adjustment and the report then read.
    */
   private static void finalizeAndExit(int exitCode, boolean copyLogs, boolean setForDeletion, boolean startCollector,
                  DataCollectorUpgradeResult upgradeResult) {

      final String method = "finalizeAndExit";
      LogWrapper.entry(processID, CLASS, method, new Object[] { exitCode, copyLogs, setForDeletion, startCollector });

      // On Windows the old service is uninstalled only here, after an inconsistent failure, and
      // with the image's script, since the collector's own copy may already have been deleted.
      if (CollectorUtil.isWindows() && upgradeResult != null &&
                     upgradeResult.getUpgradeStatus() == DataCollectorUpgradeStatus.FAILED_INCONSISTENT) {
         File uninstallCollectorFile = new File(upgradeImageDirectory, "uninstallDataCollectorService.bat");
         if (uninstallCollectorFile.isFile()) {
            // Same convention as in main: 8 stands for an exception, and 0 and 1 are both
            // accepted.
            int retUninstallCollector = 8;
            try {
               retUninstallCollector = CollectorUtil.executeSimpleCommand(
                              Arrays.asList(uninstallCollectorFile.getAbsolutePath(), collectorDirectory), upgradeImageDirectory, true);

               if (retUninstallCollector == 0) {
                  LogWrapper.text(processID, CLASS, method, "The old collector service was uninstalled.");
               } else if (retUninstallCollector != 1) {
                  LogWrapper.error(processID, CLASS, method,
                                 "Failed to uninstall the old data collector service (the uninstallDataCollectorService.bat script exited with code " +
                                                retUninstallCollector + ").");
               }
            } catch (Exception e) {
               LogWrapper.exception(processID, CLASS, method, e,
                              "Exception encountered when trying to uninstall the old data collector service");
            }
            if (retUninstallCollector != 0 && retUninstallCollector != 1) {
               LogWrapper.errorMsg("BPCCA0109E", CLASS, method);
            }
         }
      }

      if (exitCode == 0) {
         LogWrapper.infoMsg("BPCCA0112I", new String[] { CollectorUtil.quoteIfNecessary(collectorDirectory),
                        CollectorUtil.quoteIfNecessary(downloadedVersion) }, CLASS, method);
         LogWrapper.text(processID, CLASS, method, "The data collector from the " +
                        CollectorUtil.quoteIfNecessary(collectorDirectory) + " directory has been successfully upgraded to version " +
                        CollectorUtil.quoteIfNecessary(downloadedVersion));
      } else {
         LogWrapper.errorMsg("BPCCA0113E", CollectorUtil.quoteIfNecessary(collectorDirectory), CLASS, method);
         LogWrapper.error(processID, CLASS, method, "Failed to upgrade the data collector from the " +
                        CollectorUtil.quoteIfNecessary(collectorDirectory) + "  directory.");
      }

      // setForDeletion is true only on success. It writes deleteUpgradeImageDirectory.properties
      // into the collector directory, naming both directories; a failed write is logged and does
      // not change the exit code.
      if (setForDeletion && collectorDirectory != null && collectorDirectory.length() > 0 && new File(collectorDirectory).isDirectory()) {
         Properties props = new Properties();
         props.setProperty("deleteUpgradeImageDirectory", upgradeImageDirectory);
         props.setProperty("collectorDirectory", collectorDirectory);
         if (CollectorUtil.storeProperties(
                        new File(collectorDirectory, "deleteUpgradeImageDirectory.properties").getAbsolutePath(), props, null)) {
            LogWrapper.text(processID, CLASS, method, "Marked that the " +
                           CollectorUtil.quoteIfNecessary(upgradeImageDirectory) +
                           " download directory must be deleted at the next collector successful startup.");
         } else {
            LogWrapper.error(processID, CLASS, method, "Failed to mark that the " +
                           CollectorUtil.quoteIfNecessary(upgradeImageDirectory) +
                           " download directory must be deleted at the next collector successful startup. The download directory must be deleted manually.");
         }
      }

      // Starts the collector only when asked, the directory is valid, and either the upgrade
      // succeeded or the run was launched with -a, in which case the old version is restarted; a
      // manual failed run leaves the collector stopped.
      if (startCollector && collectorDirectory != null && collectorDirectory.length() > 0
                     && new File(collectorDirectory).isDirectory() && (exitCode == 0 || automaticallyLaunched)) {
         List<String> command = new ArrayList<String>();

         // Only the START path below clears this, since START returns at once and its exit code
         // says nothing about the collector.
         boolean waitForProcess = true;

         if (CollectorUtil.isWindows()) {
            // use the dataCollector.bat command if the collector service executable exists
            if (new File(collectorDirectory, "bin/collectorsrv.exe").exists()) {
               command.add(new File(collectorDirectory, "dataCollector.bat").getAbsolutePath());
               command.add("start");
            } else {
               command.add("cmd");
               command.add("/C");
               StringBuilder cmd = new StringBuilder();
               String version = CollectorUtil.getCollectorVersion(collectorDirectory);
               version = version != null ? version + "  " : "";
               // NOTE: 1st parameter to START must be quoted if there are spaces in it, otherwise it is interpreted as window title
               //       2nd parameter to START cannot be quoted if a program to start is specified.
               cmd.append("START \"" + "Data Collector  " + version + collectorDirectory + "\" cmd /C \"" +
                              new File(collectorDirectory, "dataCollector.bat").getAbsolutePath() + "\"");
               command.add(cmd.toString());
               waitForProcess = false; // the exit code of START is not used
            }
         } else {
            // use the dataCollector.sh command if it exists
            if (new File(collectorDirectory, "dataCollector.sh").exists()) {
               command.add(new File(collectorDirectory, "dataCollector.sh").getAbsolutePath());
               command.add("start");
            } else {
               command.add(new File(collectorDirectory, "startDataCollector.sh").getAbsolutePath());
            }
         }

         LogWrapper.infoMsg((exitCode == 0 ? "BPCCA0114I" : "BPCCA0115I"), CLASS, method);
         LogWrapper.text(processID, CLASS, method,
                        (exitCode == 0 ? "Starting the upgraded data collector..." : "Restarting the old data collector..."));

         // Stays 8 when the start is simulated to fail or throws, so both count as a failed start.
         int startCommandExitCode = 8;

         if (!simulateFailedToStart) {
            try {
               startCommandExitCode = CollectorUtil.executeSimpleCommand(command, collectorDirectory, waitForProcess);
               // Without waiting the exit code carries no meaning, so it is forced to 0 and
               // counted as started; the confirmation message is then not logged.
               if (!waitForProcess) {
                  startCommandExitCode = 0;
               }
            } catch (Exception e) {
               LogWrapper.exception(processID, CLASS, method, e, (exitCode == 0 ?
                              "Exception encountered when trying to start the upgraded data collector." :
                              "Exception encountered when trying to restart the old data collector."));
            }
         }

         // A successful start clears the stopped flag, so the result reports a running collector.
         if (startCommandExitCode == 0) {
            if (upgradeResult != null) {
               upgradeResult.setStopped(false);
            }
            if (waitForProcess) {
               LogWrapper.infoMsg((exitCode == 0 ? "BPCCA0118I" : "BPCCA0119I"), CLASS, method);
            }
         } else {
            // exit code 7: the collector was started but did not connect to the server
            if (startCommandExitCode != 7) {
               LogWrapper.error(processID, CLASS, method, (exitCode == 0 ?
                              "Failed to start the upgraded data collector." :
                              "Failed to restart the old data collector."));
               LogWrapper.errorMsg((exitCode == 0 ? "BPCCA0120E" : "BPCCA0121E"), CLASS, method);
            } else {
               LogWrapper.error(processID, CLASS, method, (exitCode == 0 ?
                              "The upgraded data collector failed to connect to the server." :
                              "The old data collector failed to connect to the server."));
               LogWrapper.errorMsg((exitCode == 0 ? "BPCCA0120E" : "BPCCA0121E"), CLASS, method);
            }
            // Only a SUCCESS result is downgraded, to FAILED with RESTART_COLLECTOR_FAILED; other
            // results keep their status and detail. Every failed start, including exit code 7,
            // marks the collector stopped.
            if (upgradeResult != null) {
               if (upgradeResult.getUpgradeStatus() == DataCollectorUpgradeStatus.SUCCESS) {
                  upgradeResult.setSuccess(false);
                  upgradeResult.setUpgradeStatus(DataCollectorUpgradeStatus.FAILED);
                  upgradeResult.setFailureDetail(DataCollectorUpgradeStatus.UpgradeFailureDetail.RESTART_COLLECTOR_FAILED);
               }
               upgradeResult.setStopped(true);
            }
         }
      }

      // This section of the code must be located right after the section for
      // starting the collector.
      if (upgradeResult != null && upgradeResult.isStopped() && upgradeResult.getUpgradeStatus() == DataCollectorUpgradeStatus.FAILED) {
         // The start step above is where the stopped flag is set, so this check must follow it: a
         // FAILED result whose collector is stopped becomes FAILED_STOPPED, including a SUCCESS
         // result just downgraded there.
         upgradeResult.setUpgradeStatus(DataCollectorUpgradeStatus.FAILED_STOPPED);
      }

      if (upgradeResult != null) {
         DataCollectorUpgradeStatus upgradeStatus = upgradeResult.getUpgradeStatus();
         DataCollectorUpgradeStatus.UpgradeFailureDetail failureDetail = upgradeResult.getFailureDetail();
         boolean isStopped = upgradeResult.isStopped();

         // Branch order matters: FAILED_INCONSISTENT is reported first, then the install and
         // restart details, and only then the stopped flag, so an install failure is explained
         // even when the collector is stopped.
         if (upgradeStatus == DataCollectorUpgradeStatus.SUCCESS) {
            LogWrapper.text(processID, CLASS, method, "The collector was upgraded and restarted.");
         } else if (upgradeStatus == DataCollectorUpgradeStatus.FAILED_INCONSISTENT) {
            LogWrapper.infoMsg("BPCCA0116E", CLASS, method);
            LogWrapper.error(processID, CLASS, method, "The data collector failed to be upgraded and might have been " +
                           "partially modified and therefore probably is in an inconsistent state. " +
                           "You must delete the old data collector files, then download and " +
                           "install the latest data collector version manually.");
         } else if (failureDetail == DataCollectorUpgradeStatus.UpgradeFailureDetail.INSTALL_SERVICE_FAILED) {
            // Names the newly copied install script in the collector directory, which the user
            // must run with administrator or root rights.
            String installCollectorFileName = new File(collectorDirectory, (CollectorUtil.isWindows() ?
                           "installDataCollectorService.bat" : "installDataCollectorService.sh")).getAbsolutePath();

            LogWrapper.error(processID, CLASS, method, "The collector was upgraded, but failed " +
                           "to be installed as a service in the operating system. It must be " +
                           "installed manually by invoking the \"" + installCollectorFileName +
                           "\" script. " +
                           (CollectorUtil.isWindows() ? "In order to run this script, you must be " +
                                          "a Windows administrator user and, if some OS security " +
                                          "restrictions are enabled, also to use the \"Run as " +
                                          "administrator\" option." :
                                          "In order to run this script, you must be the root user."));
         } else if (failureDetail == DataCollectorUpgradeStatus.UpgradeFailureDetail.RESTART_COLLECTOR_FAILED) {
            LogWrapper.error(processID, CLASS, method,
                           "The collector was upgraded, but failed to restart or to connect to the server. It must be restarted manually.");
         } else if (!isStopped) {
            LogWrapper.error(processID, CLASS, method,
                           "The collector failed to upgrade. It was restarted at its old version.");
         } else {
            LogWrapper
                           .error(processID, CLASS, method,
                                          "The collector failed to upgrade. It remained at its old version. It failed to restart or to connect to the server. It must be restarted manually.");
         }
      }

      // The result is sent after success, and after a failure only when launched with -a, the same
      // rule as for the restart.
      if ((exitCode == 0 || automaticallyLaunched) && upgradeResult != null) {
         sendUpgradeResultToDeviceServer(upgradeResult);
      }

      if (copyLogs) {
         for (String log : logFiles) {
            String srcLog = new File(upgradeImageDirectory, log).getAbsolutePath();
            // For log/trace.log, p is 3 and dst is log/ + upgrade_ + trace.log, i.e.
            // log/upgrade_trace.log in the collector directory.
            int p = log.lastIndexOf(File.separatorChar);
            String dst = (p < 0 ? "upgrade_" + log : log.substring(0, p + 1) + "upgrade_" + log.substring(p + 1));
            String dstLog = new File(collectorDirectory, dst).getAbsolutePath();
            // A missing log is skipped, and a copy error is only logged; neither changes the exit
            // code.
            if (new File(srcLog).isFile()) {
               try {
                  CollectorUtil.copyTextFile(srcLog, dstLog, false, true);
               } catch (IOException e) {
                  LogWrapper.exception(processID, CLASS, method, e, "Failed to copy log file " + log);
               }
            }
         }
      }

      LogWrapper.exit(processID, CLASS, method);
      // Ends the JVM with the stage's exit code, so no caller in main continues after this.
      System.exit(exitCode);
   }

   /**
    * Loads conf/setup.properties and conf/server.properties from the collector directory, builds
    * the configuration, optionally sets the HTTPS proxy, sets the security context and queues the
    * result through the collector service. Every failure is logged and none is thrown to the
    * caller.
    */
   private static void sendUpgradeResultToDeviceServer(DataCollectorUpgradeResult upgradeResult) {
      final String method = "sendUpgradeResultToDeviceServer";

      LogWrapper.entry(processID, CLASS, method, new Object[] { upgradeResult });

      // Connect to the server and send the upgrade result

      Properties setupProperties = null, serverProperties = null;

      if (collectorDirectory != null) {
         setupProperties = CollectorUtil.loadProperties(new File(collectorDirectory, "conf/setup.properties").getAbsolutePath());
         serverProperties = CollectorUtil.loadProperties(new File(collectorDirectory, "conf/server.properties").getAbsolutePath());
      }

      // A missing processID, either configuration file or the result means nothing is sent.
      if (processID == 0 || setupProperties == null || serverProperties == null || upgradeResult == null) {
         LogWrapper.error(processID, CLASS, method,
                        "Not enough information to contact the server in order to send the upgrade result");
      } else {
         try {
            CollectorConfiguration collectorConfig = new CollectorConfiguration(setupProperties, serverProperties);

            // Set up the HTTPS proxy
            if (collectorConfig.getHttpsProxyHost() != null && collectorConfig.getHttpsProxyPort() != null) {
               // The proxy is set only when both host and port are configured, with the decrypted
               // password when authentication is on. A bad port or any other setup error is
               // logged, and sending continues without the proxy.
               try {
                  int proxyPort = Integer.parseInt(collectorConfig.getHttpsProxyPort());
                  HttpsProxyUtil httpsProxyUtil = null;

                  if (collectorConfig.isHttpsProxyAuthentication()) {
                     String proxyPass = SRMCrypto.decrypt(collectorConfig.getHttpsProxyPasswordEncrypted());
                     httpsProxyUtil = new HttpsProxyUtil(collectorConfig.getHttpsProxyHost(), proxyPort,
                                    collectorConfig.getHttpsProxyUser(), proxyPass);
                  } else {
                     httpsProxyUtil = new HttpsProxyUtil(collectorConfig.getHttpsProxyHost(), proxyPort);
                  }
                  if (httpsProxyUtil != null) {
                     httpsProxyUtil.configureProxy();
                  }

               } catch (NumberFormatException nfe) {
                  LogWrapper.exception(CLASS, method, nfe, "Failed to configure the HTTPS proxy due to an invalid port number of " +
                                 collectorConfig.getHttpsProxyPort());

               } catch (Exception e) {
                  LogWrapper.text(CLASS, method,
                                 "Failed to configure the HTTPS proxy because the password could not be decrypted. " + e.getMessage());
               }
            }

            // The default security context is built from the decrypted installation password
            // before the accessor is created.
            SecurityContext.setDefaultContext(new SystemSecurityContext(SRMCrypto.decrypt(collectorConfig.getInstallationPass())));
            DeviceServerAccessor deviceServerAccessor = new DeviceServerAccessor(collectorConfig.getHostname(), collectorConfig.getPort(),
                           collectorConfig.getProtocol(), collectorConfig.getHttpReadTimeout(), collectorConfig.getHttpNoTcpDelay());
            ICollectorService collectorService = deviceServerAccessor.getCollectorService();

            final int MAX_TRIES = 3;

            ResultRequest resultRequest = new ResultRequest(processID, upgradeResult, null);

            // Starting at 1 means failures at counts 1 and 2 are retried, and the third failure,
            // logged as retry = 3, ends the loop: three attempts in all, with no wait between
            // them.
            int retryCount = 1;

            while (true) {
               try {
                  // Throwable is caught so any error in one attempt counts as a failed try, not as
                  // an end of the loop.
                  collectorService.queueRequestToServer(resultRequest, null);
                  LogWrapper.text(processID, CLASS, method, "The upgrade result " + upgradeResult + " has been sent to the server.");
                  break; // success

               } catch (Throwable th) {
                  if (retryCount < MAX_TRIES) {
                     LogWrapper.exception(processID, CLASS, method, th,
                                    "Exception encountered when trying to send the upgrade result to the server (retry = " +
                                                   retryCount + "). Retrying to send the upgrade result...");
                     retryCount++;
                  } else {
                     LogWrapper.exception(processID, CLASS, method, th,
                                    "Exception encountered when trying to send the upgrade result to the server (retry = " +
                                                   retryCount + "). Failed to send the upgrade result.");
                     break; // fail
                  }
               }
            }

         } catch (Throwable th) {
            // Covers configuration, decryption and accessor setup; a failure there is only logged,
            // and the upgrade result is not sent.
            LogWrapper.exception(processID, CLASS, method, th,
                           "Exception encountered when trying to send the upgrade result to the server. Failed to send the upgrade result.");
         }
      }

      LogWrapper.exit(processID, CLASS, method);
   }

   /**
    * Merges server.properties and then setup.properties from the image into the kept files of the
    * collector: keys that exist only in the image are added with the image's value, and existing
    * keys keep their installed value. For example, installed host=a and image host=b, timeout=30
    * yield host=a, timeout=30. Returns false at the first file that fails.
    */
   private static boolean updateConfigurationFiles() {
      final String method = "updateConfigurationFiles";
      LogWrapper.entry(processID, CLASS, method);

      boolean success = true;

      // list of special properties, which are never taken from the upgrade configuration files
      // and are never added even if they do not exist;
      // the existing values are kept and are updated in a specific way;
      final String[] specialProperties = {};

      // The list is empty, so the set is empty and updateSpecialProperty is never called.
      HashSet<String> specialPropertiesHashSet = new HashSet<String>(specialProperties.length);
      specialPropertiesHashSet.addAll(Arrays.asList(specialProperties));

      String upgradeImageConfDir = new File(upgradeImageDirectory, "conf").getAbsolutePath();
      String collectorConfDir = new File(collectorDirectory, "conf").getAbsolutePath();

      for (String configFileName : new String[] { "server.properties", "setup.properties" }) {
         boolean errorEncountered = false;

         String upgradeImageConfFile = upgradeImageConfDir + File.separator + configFileName;
         String collectorConfFile = collectorConfDir + File.separator + configFileName;

         try {
            LinkedProperties upgradeImageConfProps = LinkedProperties.loadProperties(upgradeImageConfFile);
            LinkedProperties collectorConfProps = LinkedProperties.loadProperties(collectorConfFile);

            // A null from either load counts as an error for this file.
            if (upgradeImageConfProps != null && collectorConfProps != null) {

               // determine if collectorConfProps will be modified
               LinkedProperties collectorConfPropsOrig = new LinkedProperties();
               // The snapshot is taken before merging so the equals test below shows whether any
               // key was added; unchanged files are not rewritten.
               collectorConfPropsOrig.putAll(collectorConfProps);

               // put into collectorConfProps the properties from upgradeImageConfProps which do not exist;
               // and update the special properties
               for (Object keyObj : upgradeImageConfProps.keySet()) {
                  String propertyName = (String) keyObj;
                  if (specialPropertiesHashSet.contains(propertyName)) {
                     updateSpecialProperty(propertyName, configFileName, upgradeImageConfProps, collectorConfProps);
                  } else if (!collectorConfProps.containsKey(propertyName)) {
                     collectorConfProps.setProperty(propertyName, upgradeImageConfProps.getProperty(propertyName));
                  }
               }

               // now overwrite the configuration file if modified
               if (!collectorConfProps.equals(collectorConfPropsOrig)) {
                  // A false from storeProperties counts as an error; only a successful write is
                  // logged as an update.
                  errorEncountered = !LinkedProperties.storeProperties(collectorConfFile, collectorConfProps, null);
                  if (!errorEncountered) {
                     LogWrapper.text(processID, CLASS, method, "The " + configFileName + " configuration file has been updated");
                  }
               }
            } else {
               errorEncountered = true;
               LogWrapper.error(processID, CLASS, method, "Failed to load the " + configFileName + " configuration file");
            }
         } catch (Exception e) {
            errorEncountered = true;
            LogWrapper.exception(processID, CLASS, method, e,
                           "Exception encountered when trying to update the " + configFileName + " configuration file");
         }

         // The break means setup.properties is not touched when server.properties fails.
         if (errorEncountered) {
            LogWrapper.error(processID, CLASS, method, "Failed to update the " + configFileName + " configuration file");
            success = false;
            break;
         }
      }

      LogWrapper.exit(processID, CLASS, method, success);
      return success;
   }

   // no special properties are handled at present
   private static void updateSpecialProperty(String propertyName, String configFileName,
                  LinkedProperties upgradeImageConfProps, LinkedProperties collectorConfProps) throws Exception {
   }

}
