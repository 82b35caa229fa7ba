package com.syrerio.itsrm.TStorm.agent.backup;

import com.syrerio.itsrm.Nas.agent.NasUtil;
import com.syrerio.itsrm.Nas.common.NasFiler;
import com.syrerio.itsrm.TStorm.agent.Mounts;
import com.syrerio.itsrm.TStorm.agent.scan.FilesystemScan;
import com.syrerio.itsrm.TStorm.common.BackupAction;
import com.syrerio.itsrm.TStorm.common.Filesystem;
import com.syrerio.itsrm.TStorm.common.LdapTree;
import com.syrerio.itsrm.agent.svp.Agent;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.jobs.StartedJob;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.File;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

/**
 * This class invokes a backup driver to archive (backup) a list of files.
 */
public class FileArchiveBackup {

    static final public String COPYRIGHT =
    "Licensed Materials - Property of Acme Holdings\n" +
    "5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n" +
    "(C)Copyright Acme Holdings 2000, 2014 All Rights Reserved.\n" +
    "US Government Users Restricted Rights - Use, duplication \n" +
    "or disclosure restricted by GSA ADP Schedule Contract with Acme Holdings.";

    private static final String[] BACKUP_DRIVER_CLASSES = {
        "com.syrerio.itsrm.TStorm.agent.backup.TSMDriver",
        "com.syrerio.itsrm.TStorm.agent.backup.TSMDriver",
        "com.syrerio.itsrm.TStorm.agent.backup.TSMDriver",
        "com.syrerio.itsrm.TStorm.agent.backup.TSMHSMDriver"
    };

    private static final String[] BACKUP_TYPE_MSGIDS = {
        "STA0411I", "STA0412I", "STA0412I", "STA0510I"
    };

    private static HashMap lockMap = new HashMap();

    private StartedJob job;
    private BackupAction backupDef;
    private int rc;

    public FileArchiveBackup(StartedJob job, BackupAction backupDef) {
        this.job = job;
        this.backupDef = backupDef;
    }

    /**
     * Backup a list of files.
     * @return a return code to the caller
     */
    public int doBackup() {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(FileArchiveBackup.class.getName(), "doBackup", "");
        // baType picks an entry in both BACKUP_DRIVER_CLASSES and BACKUP_TYPE_MSGIDS, so both
        // arrays must stay the same length and in the same order; values 0 to 2 use TSMDriver and
        // 3 uses TSMHSMDriver.
        if (backupDef.baType >= BACKUP_DRIVER_CLASSES.length) {
            String bMessage = backupDef.baType == 3 ? "STA0507E" : "STA0407E";
            MessageLog.logMessage(bMessage, new Integer(backupDef.baType));
            if (TraceLogger.enableTrace)
                TraceLogger.exit(FileArchiveBackup.class.getName(), "doBackup", 8);
            return 8;
        }
        // create backup driver
        BackupDriver driver = null;
        try {
            Class clazz = Class.forName(BACKUP_DRIVER_CLASSES[backupDef.baType]);
            driver = (BackupDriver) clazz.newInstance();
        } catch (Exception e) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(FileArchiveBackup.class.getName(), "doBackup", e);
            String bMessage = backupDef.baType == 3 ? "STA0508E" : "STA0408E";
            MessageLog.logMessage(bMessage, BACKUP_DRIVER_CLASSES[backupDef.baType]);
            e.printStackTrace(MessageLog.getThreadLog());
            if (TraceLogger.enableTrace)
                TraceLogger.exit(FileArchiveBackup.class.getName(), "doBackup", 8);
            return 8;
        }
        Filesystem fsList = arrangeFilesystems();
        logBackupDef(fsList);
        ArrayList lockedFiles = new ArrayList();
        try {
            driver.initialize(backupDef, job.logFileName);
            // For type 3 the list is relinked in place to keep only filesystems managed by HSM;
            // the fsNext links of the dropped entries are overwritten, so the original list cannot
            // be walked again.
            if (backupDef.baType == 3) {
                Filesystem fs_managed_head = null;
                Filesystem fs_managed_current = null;
                for (Filesystem fs = fsList; fs != null; fs = fs.fsNext) {
                    if ( ((TSMHSMDriver)driver).isManagedByHSM(fs) ) {
                        if (fs_managed_head == null) {
                              fs_managed_head = fs ;
                              fs_managed_current = fs ;
                        } else {
                            fs_managed_current.fsNext = fs ;
                            fs_managed_current = fs ;
                        }
                    }
                }
                if (fs_managed_current != null) {
                    fs_managed_current.fsNext = null;
                }
                // No managed filesystem means nothing to archive; the caller gets the warning
                // code 4.
                if (fs_managed_head == null) {
                    if (TraceLogger.enableTrace)
                        TraceLogger.exit(FileArchiveBackup.class.getName(), "doBackup", 4);
                    return 4;
                }
                fsList = fs_managed_head ;
            }
            translateFileNames(fsList);
            lockFiles(fsList, lockedFiles);
            ArrayList fileList = new ArrayList();
            NasFiler prevFiler = null; // filer for prior filesystem
            for (Filesystem fs = fsList; fs != null; fs = fs.fsNext) {
                if (fs.fsScanned) {
                    // on Windows, back up each filer separately
                    // since login user and domain are taken per filer
                    NasFiler filer = fs.fsNasFiler;
                    // The filer list was grouped by arrangeFilesystems, so a change of filer marks
                    // the end of a group; the first call passes an empty list and does nothing,
                    // and the last group is flushed after the loop.
                    if (filer != prevFiler && Agent.isWindows) {
                        driveBackup(driver, prevFiler, fileList);
                        prevFiler = filer;
                        fileList.clear();
                    }
                    // Qualified local paths of files to be backed up
                    String[] fileArray = backupDef.baFile[fs.fsID];
                    for (int i = 0; i < fileArray.length; i++) {
                        String fileName = fileArray[i];
                        if (fileName != null)
                            fileList.add(fileName);
                    }
                }
            }
            driveBackup(driver, prevFiler, fileList);
        } catch (GeneralException e) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(FileArchiveBackup.class.getName(), "doBackup", e);
            String errorMsg = e.getMessage();
            if (errorMsg != null)
                MessageLog.getThreadLog().println(errorMsg);
            rc = 8;
        } finally {
            // Unlocking runs in finally so a failed backup still releases its files; lockedFiles
            // holds only keys this job put in, so other jobs' locks are never removed.
            unlockFiles(lockedFiles);
        }
        if (TraceLogger.enableTrace)
            TraceLogger.exit(FileArchiveBackup.class.getName(), "doBackup", rc);
        return rc;
    }

    /**
     * Arrange that the filesystems in the backup report are grouped by filer.
     * Use the FilesystemScan technique for grouping by node.
     * @return the first filesystem in the arranged list
     */
    private Filesystem arrangeFilesystems() {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(FileArchiveBackup.class.getName(), "arrangeFilesystems", "");
        // link all filesystems into a list
        Filesystem fsHead = null;
        for (int i = 0; i < backupDef.baFilesystem.length; i++) {
            Filesystem fs = backupDef.baFilesystem[i];
            // fsID keeps the index into baFile, because the list is reordered and the links are
            // rebuilt from here on.
            fs.fsID = i; // remember ID in backup report
            fs.fsNext = fsHead;
            fsHead = fs;
            NasFiler filer = fs.fsNasFiler;
            if (filer != null) {
                // A filer of a cluster resource group is dropped, so its filesystems are handled
                // as local ones.
                if (Constants.isClusterResourceGroup(filer.nfOSType))
                    fs.fsNasFiler = null;
                else
                    filer.nfFilesystems = null;
            }
            // Sorting happens before translation and locking, so the files are logged and backed
            // up in name order.
            Arrays.sort(backupDef.baFile[i]); // sort file names
        }
        Filesystem traceResult = FilesystemScan.arrangeFilesystems(fsHead);
        if (TraceLogger.enableTrace)
            TraceLogger.exit(FileArchiveBackup.class.getName(), "arrangeFilesystems", traceResult);
        return traceResult;
    }

    /**
     * Log the backup definition.
     */
    private void logBackupDef(Filesystem fsList) {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(FileArchiveBackup.class.getName(), "logBackupDef", "fsList");
        MessageLog.logMessage(BACKUP_TYPE_MSGIDS[backupDef.baType]);
        if (backupDef.baDeleteFile)
            MessageLog.logMessage("STA0413I");
        // A new NasFiler sentinel is unequal to any entry and to null, so the first filesystem
        // always logs its filer header, including STA0415I for local filesystems.
        NasFiler lastFiler = new NasFiler();
        for (Filesystem fs = fsList; fs != null; fs = fs.fsNext) {
            if (fs.fsNasFiler != lastFiler) {
                lastFiler = fs.fsNasFiler;
                if (lastFiler == null)
                    MessageLog.logMessage("STA0415I");
                else
                    MessageLog.logMessage("STA0414I", lastFiler.nfName);
            }
            logFileNames(backupDef.baFile[fs.fsID]);
        }
        if (TraceLogger.enableTrace)
            TraceLogger.exit(FileArchiveBackup.class.getName(), "logBackupDef");
    }

    /**
     * Write the names of the files to be backed up to the log.
     * Add indentation to distinguish file names from other log lines.
     */
    private void logFileNames(String[] files) {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(FileArchiveBackup.class.getName(), "logFileNames", "files");
        PrintWriter writer = MessageLog.getThreadLog();
        for (int j = 0; j < files.length; j++) {
            writer.print("                                     ");
            writer.println(files[j]);
        }
        if (TraceLogger.enableTrace)
            TraceLogger.exit(FileArchiveBackup.class.getName(), "logFileNames");
    }

    /**
     * Translate TStorm mount point names to local names on this host.
     * @param fsHead the first filesystem in the arranged list
     */
    private void translateFileNames(Filesystem fsHead) throws GeneralException {
        /* Also replaces all file separators with '\\' for backup files that reside on Windows filesystems
         */
        if (TraceLogger.enableTrace)
            TraceLogger.entry(FileArchiveBackup.class.getName(), "translateFileNames", "fsHead");
        HashMap unixMountsMap = null;
        Mounts sanfsMounts = null;
        if (!Agent.isWindows) {
            unixMountsMap = new HashMap();
            FilesystemScan.makeMountsMap(unixMountsMap);
            // An empty mount table means no NAS name can be mapped on this Unix host, so the whole
            // backup fails before any file is locked.
            if (unixMountsMap.isEmpty()) {
                if (TraceLogger.enableTrace)
                    TraceLogger.exit(FileArchiveBackup.class.getName(), "translateFileNames");
                throw new GeneralException();
            }
        }
        for (Filesystem fs = fsHead; fs != null; fs = fs.fsNext) {
            // Every filesystem starts out as good; the translate steps clear the flag when one
            // fails, and later steps skip filesystems with the flag cleared.
            fs.fsScanned = true; // file names for backup are good
            NasFiler filer = fs.fsNasFiler;
            if (Agent.isWindows) {
                if (filer != null)
                    translateWinFileNames(filer, fs);
                // Separators are rewritten only after a successful translation; a failed
                // filesystem is never backed up.
                if (fs.fsScanned) // good name of local path to backup file
                    replaceFileSeparator(backupDef.baFile[fs.fsID]);
            } else {
                if (filer != null)
                    translateUnixFileNames(filer, fs, unixMountsMap);
            }
        }
        if (TraceLogger.enableTrace)
            TraceLogger.exit(FileArchiveBackup.class.getName(), "translateFileNames");
    }

    /**
     * Translate a TStorm mount point name to a local name on this Windows host.
     */
    private void translateWinFileNames(NasFiler filer, Filesystem fs) {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(FileArchiveBackup.class.getName(), "translateWinFileNames", "filer, fs");
        String localPath = null;
        if (Constants.isSANFSClient(filer.nfOSType)) {
            Mounts mounts = new Mounts();
            mounts.openMnttab();
            if (mounts.findSanFSDriveForScan(filer.nfName))
                localPath = mounts.mountPoint;
            else
                MessageLog.logMessage("STA0416E", fs.fsMountPoint, filer.nfName);
        } else {
                LdapTree ldapTree = filer.nfLdapTree;
                String netwkName = FilesystemScan.networkName(filer);
                // The export names are looked up only for filers that are not new and only when
                // this filesystem has none yet.
                if (Util.isEmpty(fs.fsExportName) && !filer.nfNewFiler)
                    FilesystemScan.getExportNames(filer, ldapTree);
                if (Util.isEmpty(fs.fsExportName)) {
                    MessageLog.logMessage("STA0418E", fs.fsMountPoint, netwkName);
                }
                else {
                    boolean loggedIn = false;
                    try {
                        NasUtil.cifsLogIn(FilesystemScan.filerDomain(filer), netwkName,
                                ldapTree.ltLdapUser, ldapTree.ltPassword);
                        loggedIn = true;
                        localPath = "\\\\" + netwkName + '\\' + fs.fsExportName;
                    } catch (LocalizableException e) {
                        if (TraceLogger.enableTrace)
                            TraceLogger.exception(FileArchiveBackup.class.getName(), "translateWinFileNames", e);
                        MessageLog.logMessage("STA0428E", netwkName);
                        e.print();
                    }
                    // The CIFS session is only used to prove the credentials here; driveBackup
                    // later passes the same user and domain to the driver.
                    if (loggedIn) {
                        NasUtil.cifsLogOut(netwkName);
                    }
                }
        }
        if (localPath == null) {
            fs.fsScanned = false; // filesystem fails
            String bMessage = backupDef.baType == 3 ? "STA0511E" : "STA0417E";
            MessageLog.logMessage(bMessage);
            logFileNames(backupDef.baFile[fs.fsID]);
            rc = 8;
        } else
            translate(fs, localPath);
        if (TraceLogger.enableTrace)
            TraceLogger.exit(FileArchiveBackup.class.getName(), "translateWinFileNames");
    }

    /**
     * Translate a TStorm mount point name to a local name on this Unix host.
     */
    private void translateUnixFileNames(NasFiler filer, Filesystem fs, HashMap mountsMap) {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(FileArchiveBackup.class.getName(), "translateUnixFileNames", "filer, fs, mountsMap");
        String s;
        if (Constants.isSANFSClient(filer.nfOSType))
            s = filer.nfName;
        else
            s = filer.nfNetworkName + ':' + fs.fsMountPoint;
        Mounts mount = (Mounts)mountsMap.get(s);
        // The mount point "/vol/vol0" may be mounted as the filer root, so "network:/" is tried as
        // a second key.
        if (mount == null && fs.fsMountPoint.equals("/vol/vol0")) {
            s = filer.nfNetworkName + ":/";
            mount = (Mounts)mountsMap.get(s);
        }
        if (mount == null) {
            fs.fsScanned = false; // filesystem fails
            MessageLog.logMessage("STA0419E", s);
            String bMessage = backupDef.baType == 3 ? "STA0511E" : "STA0417E";
            MessageLog.logMessage(bMessage);
            logFileNames(backupDef.baFile[fs.fsID]);
            rc = 8;
        } else
            translate(fs, mount.mountPoint);
        if (TraceLogger.enableTrace)
            TraceLogger.exit(FileArchiveBackup.class.getName(), "translateUnixFileNames");
    }

    /**
     * Translate vendor mount point names to local names.
     */
    private void translate(Filesystem fs, String localPath) {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(FileArchiveBackup.class.getName(), "translate", "fs, localPath");
        String[] files = backupDef.baFile[fs.fsID];
        int localPathLen = localPath.length();
        int fsMountPointLen = fs.fsMountPoint.length();
        StringBuffer buffer = new StringBuffer();
        buffer.append(localPath); // reused for each file name
        // The separator is added only when the mount point ends in '/' and the local path does
        // not, because the substring below removes the mount point together with its trailing '/'.
        // For example, local path "\\\\n\\e", mount point "/vol/a/" and file "/vol/a/x" give
        // "\\\\n\\e\\x".
        if (buffer.charAt(localPathLen - 1) != File.separatorChar
                && fs.fsMountPoint.charAt(fsMountPointLen - 1) == '/') {
            buffer.append(File.separatorChar); // keep the trailing separator of the mount point
            localPathLen++;
        }
        // On the first name that does not start with the mount point, the whole filesystem fails
        // and the loop stops, so names already changed and names not yet changed stay mixed in the
        // array.
        for (int i = 0; i < files.length;) { // no increment
            String fileName = files[i];
            if (fileName.startsWith(fs.fsMountPoint)) { // to catch wrong mount point
                String fileNameTail = fileName.substring(fsMountPointLen);
                buffer.setLength(localPathLen);
                buffer.append(fileNameTail);
                files[i] = buffer.toString();
                i++; // increment
            } else {
                fs.fsScanned = false; // mount point name mismatch
                MessageLog.logMessage("STA0420E", fs.fsMountPoint,
                    fs.fsNasFiler.nfName);
                String bMessage = backupDef.baType == 3 ? "STA0511E" : "STA0417E";
                MessageLog.logMessage(bMessage);
                logFileNames(files);
                rc = 8;
                break;
            }
        }
        if (TraceLogger.enableTrace)
            TraceLogger.exit(FileArchiveBackup.class.getName(), "translate");
    }

    /**
     * Replace file separators with \.
     */
    private void replaceFileSeparator(String[] fileArray) {
        for (int i = 0; i < fileArray.length; i++)
            fileArray[i] = fileArray[i].replace('/', '\\');
    }

    /**
     * Lock the files so that a file can be archived by only one job at a time.
     * @param fsHead the first Filesystem object in the list
     * @param lockedFiles an empty and unshared list for receiving lock hash keys
     */
    private void lockFiles(Filesystem fsHead, ArrayList lockedFiles) {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(FileArchiveBackup.class.getName(), "lockFiles", "fsHead, lockedFiles");
        String jobName = job.jobRun.schedCreator + '.' + job.jobRun.getSchedName();
        // The thread log is created before entering the synchronized block, so the STA0421W
        // messages inside it do not have to set up the log while the lock is held.
        MessageLog.getThreadLog(); // pre-create log for the log messages below
        // One static map is shared by all instances, so the check-then-put for each file must
        // happen under this lock to keep two jobs from claiming the same file.
        synchronized (lockMap) {
            for (Filesystem fs = fsHead; fs != null; fs = fs.fsNext) {
                // Only filesystems still marked fsScanned take locks, so a filesystem that failed
                // translation never blocks other jobs and never has its files added to
                // lockedFiles.
                if (fs.fsScanned) {
                    String[] fileArray = backupDef.baFile[fs.fsID];
                    int fileCount = fileArray.length; // number of files to back up on this mount
                    for (int i = 0; i < fileArray.length; i++) {
                        String fileName = fileArray[i];
                        // The lock key is the translated local path, not the vendor mount point
                        // name, so two jobs reaching the same file through the same local path
                        // collide here.
                        String lockingJob = (String)lockMap.get(fileName);
                        if (lockingJob == null) { // fileName is ok to use
                            lockMap.put(fileName, jobName); // ignore the type of backup for the lock
                            lockedFiles.add(fileName);
                        } else { // a file that cannot be backed up by this job
                            // Nulling the entry keeps array positions intact; the later file-list
                            // build in doBackup skips null names, so a file locked by another job
                            // is left out without shifting the rest.
                            fileArray[i] = null; // a file that will be skipped
                            fileCount--; // decrement file count
                            MessageLog.logMessage("STA0421W", fileName, lockingJob);
                            // The warning level 4 is only raised to, never lowered, so an earlier
                            // 8 from translation is kept.
                            if (rc < 4)
                                rc = 4;
                        }
                    }
                    // When every file on the mount is held by other jobs, the mount is dropped so
                    // no empty backup is driven for it.
                    if (fileCount == 0) // all files ignored, skip the mount
                        fs.fsScanned = false;
                }
            }
        }
        if (TraceLogger.enableTrace)
            TraceLogger.exit(FileArchiveBackup.class.getName(), "lockFiles");
    }

    /**
     * Release the locks on the files.
     * @param lockedFiles the list of keys to remove from the lock hash map
     */
    private void unlockFiles(ArrayList lockedFiles) {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(FileArchiveBackup.class.getName(), "unlockFiles", "lockedFiles");
        if (!lockedFiles.isEmpty()) {
            synchronized (lockMap) {
                for (Iterator i = lockedFiles.iterator(); i.hasNext();)
                    lockMap.remove(i.next());
            }
        }
        if (TraceLogger.enableTrace)
            TraceLogger.exit(FileArchiveBackup.class.getName(), "unlockFiles");
    }

    /**
     * Call the archive driver to archive the files.
     * @param filer the NAS filer for the files, null for local filesystems
     * @param fileList the list of files to archive
     */
    private void driveBackup(BackupDriver driver, NasFiler filer, ArrayList fileList) {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(FileArchiveBackup.class.getName(), "driveBackup", "driver, filer, fileList");
        if (!fileList.isEmpty()) {
            String[] fileArray = (String[])fileList.toArray(new String[fileList.size()]);
            String user = null;
            String password = null;
            String domain = null;
            if (Agent.isWindows && filer != null && !Constants.isSANFSClient(filer.nfOSType)) {
                // login information of the Windows NAS filer
                LdapTree loginInfo  = filer.nfLdapTree;
                user = loginInfo.ltLdapUser;
                password = loginInfo.ltPassword;
                domain = FilesystemScan.filerDomain(filer);
            }
            int returnCode = driver.runBackup(fileArray, user, domain, password);
            // The highest return code is kept, so 8 from translation or 4 from locking is not
            // hidden by a driver result of 0.
            if (returnCode > rc)
                rc = returnCode;
        }
        if (TraceLogger.enableTrace)
            TraceLogger.exit(FileArchiveBackup.class.getName(), "driveBackup");
    }

}
