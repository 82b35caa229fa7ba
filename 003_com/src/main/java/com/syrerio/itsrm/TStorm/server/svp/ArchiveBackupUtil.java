package com.syrerio.itsrm.TStorm.server.svp;

import com.syrerio.itsrm.Nas.common.NasFiler;
import com.syrerio.itsrm.TStorm.agent.probe.ProbeWin32;
import com.syrerio.itsrm.TStorm.agent.scan.FilesystemScan;
import com.syrerio.itsrm.TStorm.common.BackupAction;
import com.syrerio.itsrm.TStorm.common.Computer;
import com.syrerio.itsrm.TStorm.common.Filesystem;
import com.syrerio.itsrm.TStorm.common.LdapTree;
import com.syrerio.itsrm.TStorm.repository.TResExport;
import com.syrerio.itsrm.TStorm.repository.TResFS;
import com.syrerio.itsrm.backend.CommonProbe;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.jobs.StartedJob;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.File;
import java.io.PrintWriter;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * This class contains methods shared by the archive and backup job handlers.
 */
public class ArchiveBackupUtil {

    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp\n" +
        "5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n" +
        "(C)Copyright Example Corp. 2000, 2014 All Rights Reserved.\n" +
        "US Government Users Restricted Rights - Use, duplication \n" +
        "or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Contains entries for files which are in the process of
     * being archived or backed-up.
     * The key is the fully qualified file name and the value
     * is the name of the job locking the file.
     * The same lockMap is used for archive and backup jobs.
     */
    private static HashMap lockMap = new HashMap();

    private StartedJob job;

    private BackupAction backupDef;

    private int rc;

    // Message IDs logged for each backup type, indexed by backup type
    private static final String[] BACKUP_TYPE_MSGIDS = {"STA0411I", "STA0412I", "STA0412I", "STA0510I"};


    /**
     * Sets the started job and the backup definition.
     *
     * @param job          started job
     * @param backupDef    backup definition
     */
    public ArchiveBackupUtil(StartedJob job, BackupAction backupDef) {
        this.job = job;
        this.backupDef = backupDef;
    }


    /**
     * Restructures the filesystems list in the backup definition
     * into a filesystem tree.
     */
    private Filesystem arrangeFilesystems() {
        if (TraceLogger.enableTrace) TraceLogger.entry(ArchiveBackupUtil.class.getName(), "arrangeFilesystems", "");

        // The loop prepends each filesystem, so the list is in reverse order of baFilesystem; fsID
        // records the original index so baFile[fsID] still finds the matching file names.
        Filesystem fsHead = null;
        for (int i = 0; i < backupDef.baFilesystem.length; i++) {
            Filesystem fs = backupDef.baFilesystem[i];

            fs.fsID = i;
            fs.fsNext = fsHead;
            fsHead = fs;

            NasFiler filer = fs.fsNasFiler;
            if (filer != null) {
                // Cluster resource groups are handled as local filesystems, so their filer link is
                // dropped; for other filers the filer's own filesystem list is cleared before the
                // tree is rebuilt.
                if (Constants.isClusterResourceGroup(filer.nfOSType)) {
                    fs.fsNasFiler = null;

                } else {
                    filer.nfFilesystems = null;
                }
            }

            // Sort backup definition file names

            Arrays.sort(backupDef.baFile[i]);
        }

        // The returned head may differ from fsHead, so callers must use this result rather than
        // the list built above.
        Filesystem traceResult = FilesystemScan.arrangeFilesystems(fsHead);
        if (TraceLogger.enableTrace) TraceLogger.exit(ArchiveBackupUtil.class.getName(), "arrangeFilesystems", traceResult);
        return traceResult;
    }


    /**
     * Converts the file names in the input backup definitions
     * from global recoverable file system names to server or
     * client system names.
     */
    private void translateFileNames(Filesystem fsHead, short osType) throws GeneralException {
        if (TraceLogger.enableTrace) TraceLogger.entry(ArchiveBackupUtil.class.getName(), "translateFileNames", "fsHead");

        boolean isWindows = Constants.isWindows(osType);
        for (Filesystem fs = fsHead; fs != null; fs = fs.fsNext) {
            // Every filesystem starts out marked as scanned; the translate helpers clear the flag
            // when a name cannot be mapped, and later steps skip unmarked filesystems.
            fs.fsScanned = true;

            NasFiler filer = fs.fsNasFiler;
            if (isWindows) {
                if (filer != null) translateWinFileNames(filer, fs);

                // Common code translates '/' to '\' for file names within
                // the filesystem.

                if (fs.fsScanned) replaceFileSeparator(backupDef.baFile[fs.fsID]);

            } else if (filer != null) {
                translateUnixFileNames(filer, fs);
            }
        }
        if (TraceLogger.enableTrace) TraceLogger.exit(ArchiveBackupUtil.class.getName(), "translateFileNames");
    }


    /**
     * Converts the file names in the input backup for a Windows client or server.
     */
    private void translateWinFileNames(NasFiler filer, Filesystem fs) {
        if (TraceLogger.enableTrace) TraceLogger.entry(ArchiveBackupUtil.class.getName(), "translateWinFileNames", "filer, fs");

        String localPath = null;
        if (Constants.isSANFSClient(filer.nfOSType)) {
            if (!Util.isEmpty(fs.fsMountPoint)) {
                localPath = fs.fsMountPoint;
            } else {
                MessageLog.logMessage("STA0416E", fs.fsMountPoint, filer.nfName);
            }

        } else {
            LdapTree ldapTree = filer.nfLdapTree;
            String netwkName = FilesystemScan.networkName(filer);
            // Export names are looked up only once per filer, since getExportNames sets nfNewFiler
            // even when the lookup finds nothing.
            if (Util.isEmpty(fs.fsExportName) && !filer.nfNewFiler) getExportNames(filer, ldapTree);

            if (Util.isEmpty(fs.fsExportName)) {
                MessageLog.logMessage("STA0418E", fs.fsMountPoint, netwkName);
            } else {
                // This builds a UNC path, for example "\\filer1\share" from network name "filer1"
                // and export "share".
                localPath = "\\\\" + netwkName + '\\' + fs.fsExportName;
            }
        }

        // When no local path can be found, the filesystem is dropped from the run, its files are
        // listed in the log and the return code is raised to 8.
        if (localPath == null) {
            fs.fsScanned = false;
            MessageLog.logMessage("STA0417E");
            logFileNames(backupDef.baFile[fs.fsID]);
            rc = 8;

        } else {
            translate(fs, localPath);
        }
        if (TraceLogger.enableTrace) TraceLogger.exit(ArchiveBackupUtil.class.getName(), "translateWinFileNames");
    }


    /**
     * Converts the file names in the input backup definitions
     * for a non-Windows client or server.
     */
    private void translateUnixFileNames(NasFiler filer, Filesystem fs) {
        if (TraceLogger.enableTrace) TraceLogger.entry(ArchiveBackupUtil.class.getName(), "translateUnixFileNames", "filer, fs");

        String localPath;
        if (Constants.isSANFSClient(filer.nfOSType)) {
            localPath = filer.nfName;

        } else {
            // For example, network name "nas1" and mount point "/data" give "nas1:/data".
            localPath = filer.nfNetworkName + ':' + fs.fsMountPoint;
        }

        // Special handling for netapp /vol/vol0

        if (fs.fsMountPoint.equals("/vol/vol0")) localPath = filer.nfNetworkName + ":/";

        translate(fs, localPath);
        if (TraceLogger.enableTrace) TraceLogger.exit(ArchiveBackupUtil.class.getName(), "translateUnixFileNames");
    }


    /**
     * Translates the mount point to the local path.
     */
    private void translate(Filesystem fs, String localPath) {
        if (TraceLogger.enableTrace) TraceLogger.entry(ArchiveBackupUtil.class.getName(), "translate", "fs, localPath");

        String[] files = backupDef.baFile[fs.fsID];
        int localPathLen = localPath.length();
        int fsMountPointLen = fs.fsMountPoint.length();
        StringBuffer buffer = new StringBuffer();
        buffer.append(localPath);
        // Adds one separator only when the local path does not already end in one and the mount
        // point ends in '/'. For example, "nas1:" with "/vol/" gives "nas1:" plus the separator,
        // and "/vol/x" becomes that prefix plus "x".
        if (buffer.charAt(localPathLen - 1) != File.separatorChar && fs.fsMountPoint.charAt(fsMountPointLen - 1) == '/') {
            buffer.append(File.separatorChar);
            localPathLen++;
        }

        for (int i = 0; i < files.length; i++) {
            String fileName = files[i];
            // Every name must start with the mount point. The first name that does not marks the
            // whole filesystem unscanned and stops the loop, so names after it stay untranslated
            // and names before it are already rewritten.
            if (fileName.startsWith(fs.fsMountPoint)) {
                String fileNameTail = fileName.substring(fsMountPointLen);
                buffer.setLength(localPathLen);
                buffer.append(fileNameTail);
                files[i] = buffer.toString();

            } else {
                fs.fsScanned = false;
                MessageLog.logMessage("STA0420E", fs.fsMountPoint, fs.fsNasFiler.nfName);
                // baType 3 uses its own error message ID; every other type shares STA0417E.
                String bMessage = backupDef.baType == 3 ? "STA0511E" : "STA0417E";
                MessageLog.logMessage(bMessage);
                logFileNames(files);
                rc = 8;
                break;
            }
        }

        if (TraceLogger.enableTrace) TraceLogger.exit(ArchiveBackupUtil.class.getName(), "translate");
    }


    /**
     * Replaces all / separators in a list of file names
     * with \.
     *
     * @param fileArray           array of file names
     */
    private void replaceFileSeparator(String fileArray[]) {
        for (int i = 0; i < fileArray.length; i++) {
            fileArray[i] = fileArray[i].replace('/', '\\');
        }
    }


    /**
     * Locks files before they are either archived or backed-up.
     *
     * @param fsHead         head of the filesystems list
     * @param lockedFiles    files locked by this client
     */
    private void lockFiles(Filesystem fsHead, ArrayList lockedFiles) {
        if (TraceLogger.enableTrace) TraceLogger.entry(ArchiveBackupUtil.class.getName(), "lockFiles", "fsHead, lockedFiles");

        String jobName = job.jobRun.schedCreator + '.' + job.jobRun.getSchedName();

        // The returned log is not used; the call is made only for its effect of getting the thread
        // log ready before the lock is taken.
        MessageLog.getThreadLog();
        // lockMap is static and shared by archive and backup jobs on all threads, so every read
        // and write holds its monitor.
        synchronized (lockMap) {
            for (Filesystem fs = fsHead; fs != null; fs = fs.fsNext) {
                if (fs.fsScanned) {
                    String[] fileArray = backupDef.baFile[fs.fsID];
                    int fileCount = fileArray.length;
                    for (int i = 0; i < fileArray.length; i++) {
                        String fileName = fileArray[i];
                        String lockingJob = (String) lockMap.get(fileName);
                        if (lockingJob == null) {
                            lockMap.put(fileName, jobName);
                            lockedFiles.add(fileName);

                        } else {
                            // A file that another job already holds is set to null in baFile
                            // rather than removed, so later readers must skip null entries. A
                            // filesystem whose files are all held is marked unscanned, and rc
                            // becomes at least 4.
                            fileArray[i] = null;
                            fileCount--;
                            MessageLog.logMessage("STA0421W", fileName, lockingJob);
                            if (rc < 4) rc = 4;
                        }
                    }
                    if (fileCount == 0) fs.fsScanned = false;
                }
            }
        }

        if (TraceLogger.enableTrace) TraceLogger.exit(ArchiveBackupUtil.class.getName(), "lockFiles");
    }


    /**
     * Unlocks files and removes them from the list of locked files
     * after they are archived or backed-up.
     *
     * @param lockedFiles    files locked by this client
     */
    private void unlockFiles(ArrayList lockedFiles) {
        if (TraceLogger.enableTrace) TraceLogger.entry(ArchiveBackupUtil.class.getName(), "unlockFiles", "lockedFiles");

        // Only names this job added go in lockedFiles, so this never releases another job's locks.
        if (!lockedFiles.isEmpty()) {
            synchronized (lockMap) {
                Iterator iterator = lockedFiles.iterator();
                while (iterator.hasNext()) lockMap.remove(iterator.next());
            }
        }

        if (TraceLogger.enableTrace) TraceLogger.exit(ArchiveBackupUtil.class.getName(), "unlockFiles");
    }


    /**
     * Arranges the filesystems and files. Returns a hash table of
     * filenames keyed by filesystem ID.
     */
    public Hashtable<Integer, ArrayList<String>> arrangeFiles(short osType) {
        if (TraceLogger.enableTrace) TraceLogger.entry(ArchiveBackupUtil.class.getName(), "arrangeFiles", "");

        Hashtable<Integer, ArrayList<String>> table = new Hashtable<Integer, ArrayList<String>>();
        ArrayList<String> fileList = new ArrayList<String>();
        ArrayList<String> detailedInfoList = new ArrayList<String>();
        Filesystem fsList = arrangeFilesystems();
        logBackupDef(fsList);

        Connection dbc = null;
        try {
            dbc = Server.getConnection();

            // Convert Windows and NAS file names to server or client file names

            translateFileNames(fsList, osType);

            NasFiler prevFiler = null;
            // fsID stays -1 if no filesystem is scanned, so the final put then files an empty list
            // under key -1.
            int fsID = -1;
            for (Filesystem fs = fsList; fs != null; fs = fs.fsNext) {
                if (fs.fsScanned) {
                    NasFiler filer = fs.fsNasFiler;
                    int fsIndex = fs.fsID;

                    // Retrieve the filesystem info from the repository

                    TResFS tFilesystem = new TResFS(dbc);
                    tFilesystem.prepSelectByMountPoint();
                    tFilesystem.getByMountPoint(fs);
                    tFilesystem.closeSelect();

                    // put the list of filenames in the table keyed by filesystem ID;
                    // for windows, a new entry is put only when the filer changes
                    if (filer != prevFiler && Constants.isWindows(osType)) {
                        if (fsID != -1) table.put(new Integer(fsID), fileList);
                        prevFiler = filer;
                        fileList = new ArrayList<String>();
                    }

                    // getByMountPoint can overwrite fs.fsID with the repository ID. That ID is
                    // kept as the table key, and fsIndex is restored so baFile can still be
                    // indexed.
                    fsID = fs.fsID;
                    fs.fsID = fsIndex;

                    // For non-Windows every filesystem's names go into one list under the last ID.
                    String[] fileArray = backupDef.baFile[fs.fsID];
                    for (int i = 0; i < fileArray.length; i++) {
                        String fileName = fileArray[i];
                        if (fileName != null) {
                            fileList.add(fileName);
                         }
                    }
                }
            }
            table.put(new Integer(fsID), fileList); 

        } catch (Exception e) {
            // Any failure sets rc to 8 but still returns the table built so far.
            if (TraceLogger.enableTrace) TraceLogger.exception(ArchiveBackupUtil.class.getName(), "doBackup", e);
            String errorMsg = e.getMessage();
            if (errorMsg != null) MessageLog.getThreadLog().println(errorMsg);
            rc = 8;

        } finally {
            Server.returnConnection(dbc);
        }

        if (TraceLogger.enableTrace) TraceLogger.exit(ArchiveBackupUtil.class.getName(), "arrangeFiles", rc);
        return table;
    }

    
    
    /**
     * Gets the export names for the specified Windows NAS filer.
     *
     * @param filer    NAS filer
     * @param tree    LDAP tree
     */
    public static void getExportNames(NasFiler filer, LdapTree tree) {
        if (TraceLogger.enableTrace) TraceLogger.entry(ArchiveBackupUtil.class.getName(), "getExportNames", "filer, tree");

        Computer computer = new Computer();
        filer.nfComputer = computer;
        // Setting nfNewFiler before the lookup stops translateWinFileNames from retrying for this
        // filer, even if the lookup fails.
        filer.nfNewFiler = true;
        if (getExportsForFiler(filer, tree)) {
            // This walk stops at the first filesystem that belongs to a different filer, so it
            // relies on a filer's filesystems being adjacent in the list.
            for (Filesystem fs = filer.nfFilesystems; fs != null && fs.fsNasFiler == filer; fs = fs.fsNext) {
                if (Util.isEmpty(fs.fsExportName)) {
                    if (filer.nfOSType == 10){
                        ProbeWin32.findNetAppExportName(fs, filer);
                    } else {
                        ProbeWin32.findExportName(fs, filer);
                    }
                }
            }
        }
        // The temporary Computer only holds exports for this lookup and is detached afterwards.
        filer.nfComputer = null;

        if (TraceLogger.enableTrace) TraceLogger.exit(ArchiveBackupUtil.class.getName(), "getExportNames");
    }


    /**
     * Gets the export names for the specified Windows NAS filer.
     *
     * @param filer    NAS filer
     *
     * @return    true if export names were returned
     */
    private static boolean getExportsForFiler(NasFiler filer, LdapTree tree) {
        if (TraceLogger.enableTrace) TraceLogger.entry(ArchiveBackupUtil.class.getName(), "getExportsForFiler", "filer, tree");

        boolean traceResult = true;
        String networkName = FilesystemScan.networkName(filer);

        Computer comp = filer.nfComputer;
        if (comp == null) {
            traceResult = false;
            if (TraceLogger.enableTrace) TraceLogger.exit(ArchiveBackupUtil.class.getName(), "getExportsForFiler", traceResult);
            return traceResult;
        }

        Connection dbc = null;
        try {
            dbc = Server.getConnection();
            if (dbc == null) {
                traceResult = false;
                if (TraceLogger.enableTrace) TraceLogger.exit(ArchiveBackupUtil.class.getName(), "getExportsForFiler", traceResult);
                return traceResult;
            }

            TResExport tExport = new TResExport(dbc);
            comp.cmpExport = tExport.selectByComputer(comp.cmpID);

        } catch (GeneralException e) {
            traceResult = false;
            if (TraceLogger.enableTrace) TraceLogger.exception(ArchiveBackupUtil.class.getName(), "getExportsForFiler", e);
            return traceResult;

        } finally {
            Server.returnConnection(dbc);
        }
        CommonProbe.sortExports(filer.nfComputer);
        // Success here also needs a network name; the exports may have been loaded even when this
        // returns false.
        traceResult = networkName != null;
        if (TraceLogger.enableTrace) TraceLogger.exit(ArchiveBackupUtil.class.getName(), "getExportsForFiler", traceResult);
        return traceResult;
    }


    /**
     * Prints the file names to the thread's message log.
     *
     * @param files     files names
     */
    private void logFileNames(String[] files) {
        if (TraceLogger.enableTrace) TraceLogger.entry(ArchiveBackupUtil.class.getName(), "logFileNames", "files");

        PrintWriter writer = MessageLog.getThreadLog();
        for (int j = 0; j < files.length; j++) {
            writer.print("                                     ");
            writer.println(files[j]);
        }
        if (TraceLogger.enableTrace) TraceLogger.exit(ArchiveBackupUtil.class.getName(), "logFileNames");
    }


    /**
     * Prints the backup definitions to the message log.
     *
     * @param fsList    filesystems list
     */
    private void logBackupDef(Filesystem fsList) {
        if (TraceLogger.enableTrace) TraceLogger.entry(ArchiveBackupUtil.class.getName(), "logBackupDef", "fsList");

        // Indexed directly by baType, so the type must be 0 to 3; types 1 and 2 share a message.
        MessageLog.logMessage(BACKUP_TYPE_MSGIDS[backupDef.baType]);
        if (backupDef.baDeleteFile) MessageLog.logMessage("STA0413I");

        // A fresh sentinel filer makes sure the first filesystem always logs a header, even when
        // its filer is null.
        NasFiler lastFiler = new NasFiler();
        for (Filesystem fs = fsList; fs != null; fs = fs.fsNext) {
            if (fs.fsNasFiler != lastFiler) {
                lastFiler = fs.fsNasFiler;
                if (lastFiler == null) {
                    MessageLog.logMessage("STA0415I");

                } else {
                    MessageLog.logMessage("STA0414I", lastFiler.nfName);
                }
            }
            logFileNames(backupDef.baFile[fs.fsID]);
        }
        if (TraceLogger.enableTrace) TraceLogger.exit(ArchiveBackupUtil.class.getName(), "logBackupDef");
    }
}
