package com.syrerio.itsrm.TStorm.agent.scan;

import com.syrerio.itsrm.Nas.common.NasFiler;
import com.syrerio.itsrm.TStorm.agent.Mounts;
import com.syrerio.itsrm.TStorm.common.ByteBuffer;
import com.syrerio.itsrm.TStorm.common.FileAttributes;
import com.syrerio.itsrm.TStorm.common.Filesystem;
import com.syrerio.itsrm.agent.svp.Agent;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.Date;
import java.util.HashMap;

/**
 * The Scanner class keeps track of the path, level, and other information
 * for a filesystem scan.
 */
public class Scanner {
    /** Copyright notice for compiled class */
    static public final String COPYRIGHT = "Licensed Materials - Property of Example Systems\n"
            + "5698-SRM\n"
            + "(C)Copyright Example Systems 2000, 2004 All Rights Reserved.\n"
            + "US Government Users Restricted Rights - Use, duplication \n"
            + "or disclosure restricted by GSA ADP Schedule Contract with Example Systems.";

    /** Where we are now. */
    public ByteBuffer path;

    /** Table for mapping UIDs to names. */
    public UserTable userTable;

    /** Table mapping file types to strings */
    public HashMap fileTypeMap;

    /** Value returned by the 'stat' call of the starting directory */
    long device;

    /** Start time as seconds since 1/1/1970 GMT */
    public int scanStartTime;

    /** Array of open directory readers */
    public DirectoryReader[] array;

    /** Info for the current entry. */
    FileAttributes info;

    /** Level in the directory heirarchy. */
    public int level;

    /** Table of selections */
    long[] selections;

    /** Indexes of the actions that hit on the current object */
    short[] hitArray;

    /** Where we notify people about our actions */
    private FileAction[] actions;

    /** The factory that creats the required DirectoryReaders. */
    private DirectoryReaderFactory factory;

    /** The filesystem we're about. */
    public Filesystem filesystem;

    /** Number of actions that hit on our current object. */
    int nHit;

    /**
     * Local path handle, set by the native code when a local path is given.
     */
    long localPath;

    /** The return code for a scan */
    private int rc;

    /** Canonical name for the root directory */
    private String rootDirectory;

    /** Issue an update every 'LOG_EVERY' files examined */
    private static final int LOG_EVERY = 100000;

    /** Maximum depth */
    private static final int MAX_COMPONENTS = 200;

    /**
     * Name of the snapshot directory skipped at the top level
     */
    private static byte[] snapshotDir = { 0x2E, 0x73, 0x6E, 0x61, 0x70, 0x73,
            0x68, 0x6F, 0x74, 0x00 };

    /** Initialize the native IDs; Windows names the snapshot directory with '~' */
    static {
        // The native IDs are set up before any instance exists. On Windows, the first byte of
        // snapshotDir is replaced once, for every scanner.
        initIDs();
        if (Agent.isWindows)
            snapshotDir[0] = 0x7e;
    }

    /**
     * Method setLocalPath
     * 
     * @param localPathName
     */
    private native void setLocalPath(String localPathName);

    /**
     * Method freeLocalPath
     */
    private native void freeLocalPath();

    /**
     * Does nothing, other than force loading of the class.
     */
    public static void load() {
    }

    /**
     * Create the scanner.
     * 
     * @param pFilesystem
     *            the filesystem to be scanned.
     * @param pActions
     *            the actions to notify
     * @param pSelections
     *            the list of selections
     * @param pfileTypeMap
     *            HashMap mapping file type short to strings
     * @param pUserTable
     *            UserTable for mapping UID
     * @param pFactory
     *            our factory for getting new DirectoryReaders.
     * @param pLocalPath
     *            the local path, or null
     */
    public Scanner(Filesystem pFilesystem, FileAction[] pActions,
            long[] pSelections, HashMap pfileTypeMap, UserTable pUserTable,
            DirectoryReaderFactory pFactory, String pLocalPath) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(com.syrerio.itsrm.TStorm.agent.scan.Scanner.class
                    .getName(), "Scanner",
                    "pFilesystem, pActions, pSelections, pfileTypeMap, "
                            + "pUserTable, pFactory, pLocalPath");
        }
        filesystem = pFilesystem;
        // Determine starting point for the scan
        String rootDir = filesystem.fsMountPoint;
        String sanfsDirPath = null;
        // SAN File System filesets need a special starting point
        if (Filesystem.isSANFSFileset(filesystem.fsType)) {
            if (Agent.isWindows) {
                // Keep the mount point as the scan path
                sanfsDirPath = rootDir;
                NasFiler filer = filesystem.fsNasFiler;
                if (filer != null) {
                    // Using the existing sanfs drive letter, set rootDir
                    Mounts mounts = new Mounts();
                    mounts.openMnttab();
                    boolean found = mounts
                            .findSanFSDriveForScan(filer.nfName);
                    if (found)
                        rootDir = mounts.mountPoint.replace('\\', '/');
                }
            } else {
                // UNIX always start with /
                sanfsDirPath = "/";
            }
        }
        // A root that does not end in '/' gets one extra byte: '/' on Windows and '\0' elsewhere.
        // scan() later overwrites the last byte with '/', so both forms end up with a trailing
        // separator.
        if (rootDir.endsWith("/"))
            rootDirectory = rootDir;
        else {
            if (Agent.isWindows)
                rootDirectory = rootDir + '/';
            else
                rootDirectory = rootDir + '\0';
        }

        // On a SAN File System fileset, the scan path comes from sanfsDirPath, but the Windows
        // local path is still built from rootDirectory.
        if (sanfsDirPath == null)
            path = new ByteBuffer(rootDirectory);
        else
            path = new ByteBuffer(sanfsDirPath);
        // Windows local path uses the \\?\ prefix
        if (pLocalPath == null && Agent.isWindows)
            pLocalPath = "\\\\?\\" + rootDirectory.replace('/', '\\');
        if (pLocalPath != null)
            setLocalPath(pLocalPath);
        array = new DirectoryReader[MAX_COMPONENTS];
        level = 0;
        userTable = pUserTable;
        fileTypeMap = pfileTypeMap;
        selections = pSelections;
        actions = pActions;
        // At most one hit per action, so nHit never needs more than actions.length slots.
        hitArray = new short[pActions.length];
        nHit = 0;
        factory = pFactory;
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(com.syrerio.itsrm.TStorm.agent.scan.Scanner.class
                    .getName(), "Scanner");
        }
    }

    /**
     * Get the next good item. This consists of getting the next item from the
     * DirectoryReader at the current level, but catching the exceptions it can
     * throw and printing them, and then having another go around.
     * 
     * @return true if we actually were able to get an item, false otherwise.
     */
    private boolean nextGood(short fsType) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(com.syrerio.itsrm.TStorm.agent.scan.Scanner.class
                    .getName(), "nextGood", "fsType");
        }
        boolean result = true;
        boolean going = true;

        // A reader error does not end the directory. It is printed, rc is set to 4, and next() is
        // called again on the same reader. The loop ends only when next() returns normally.
        while (going) {
            try {
                // false means the reader at the current level is exhausted.
                result = (array[level].next(fsType));
                if (TraceLogger.enableTrace) {
                    TraceLogger
                            .traceMessage(
                                    2,
                                    com.syrerio.itsrm.TStorm.agent.scan.Scanner.class
                                            .getName(),
                                    "nextGood",
                                    ">> Returned from array[" + level
                                            + "].next(" + fsType
                                            + ") with result = " + result);
                }
                going = false;
            } catch (LocalizableException e) {
                if (TraceLogger.enableTrace) {
                    TraceLogger
                            .traceMessage(
                                    2,
                                    com.syrerio.itsrm.TStorm.agent.scan.Scanner.class
                                            .getName(),
                                    "nextGood",
                                    ">> Caught LocalizableException in array["
                                            + level + "].next(" + fsType
                                            + ") ... Setting rc to 4");
                    TraceLogger.exception(
                            com.syrerio.itsrm.TStorm.agent.scan.Scanner.class
                                    .getName(), "nextGood", e);
                }
                e.print();
                rc = 4;
            }
        }
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(com.syrerio.itsrm.TStorm.agent.scan.Scanner.class
                    .getName(), "nextGood", result);
        }
        return (result);
    }

    /**
     * notify all the actions that are registered to do their thing.
     */
    private final void notifyHit() {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(com.syrerio.itsrm.TStorm.agent.scan.Scanner.class
                    .getName(), "notifyHit", "");
        }
        // Only the actions whose indexes were recorded in hitArray for the current entry are
        // called. notifyDirectoryEntered, by contrast, tells every action.
        for (int i = 0; i < nHit; i++) {
            actions[hitArray[i]].actUpon(this, info);
        }
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(com.syrerio.itsrm.TStorm.agent.scan.Scanner.class
                    .getName(), "notifyHit");
        }
    }

    /**
     * Notify the actions that we have entered a directory.
     */
    private final void notifyDirectoryEntered() {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(com.syrerio.itsrm.TStorm.agent.scan.Scanner.class
                    .getName(), "notifyDirectoryEntered", "");
        }
        for (int i = 0; i < actions.length; i++) {
            actions[i].directoryEntered(info);
        }
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(com.syrerio.itsrm.TStorm.agent.scan.Scanner.class
                    .getName(), "notifyDirectoryEntered");
        }
    }

    /**
     * Check whether the bytes of 'constant' occur in 'var' at 'pos'.
     */
    private static boolean regionMatches(byte[] var, int pos, byte[] constant) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(com.syrerio.itsrm.TStorm.agent.scan.Scanner.class
                    .getName(), "regionMatches", "var, pos, constant");
        }
        // If fewer bytes remain after pos than the constant holds, there can be no match, and this
        // also keeps the loop inside var.
        final int varLength = var.length - pos;
        if (varLength < constant.length) {
            boolean result = false;
            if (TraceLogger.enableTrace) {
                TraceLogger
                        .exit(com.syrerio.itsrm.TStorm.agent.scan.Scanner.class
                                .getName(), "regionMatches", result);
            }
            return (result);
        }
        boolean result = true;
        int i = 0;
        while (result && i < constant.length) {
            if (var[pos + i] != constant[i])
                result = false;
            else
                i++;
        }
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(com.syrerio.itsrm.TStorm.agent.scan.Scanner.class
                    .getName(), "regionMatches", result);
        }
        return (result);
    }

    /**
     * Advance to the next directory.
     */
    private void advance() {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(com.syrerio.itsrm.TStorm.agent.scan.Scanner.class
                    .getName(), "advance", "");
        }
        final ByteBuffer name = (ByteBuffer) info.faName;

        // The array holds MAX_COMPONENTS readers and advance() increments level before storing a
        // new one, so this guard keeps the index at most MAX_COMPONENTS - 1. Deeper directories
        // are logged and not entered, and the scan goes on with their siblings.
        if (level >= MAX_COMPONENTS - 1) {
            // The last byte of the name is a terminator and is left out of the logged text.
            final String pathText = new String(name.data, 0, name.length - 1);
            MessageLog.logMessage("STA0001E", pathText);
            if (TraceLogger.enableTrace) {
                TraceLogger.exit(
                        com.syrerio.itsrm.TStorm.agent.scan.Scanner.class
                                .getName(), "advance");
            }
            return;
        }

        // Skip the snapshot directory at the top level when a local path is set
        if (localPath != 0 && level == 0
                && regionMatches(name.data, path.length, snapshotDir)) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exit(
                        com.syrerio.itsrm.TStorm.agent.scan.Scanner.class
                                .getName(), "advance");
            }
            return;
        }

        // The current path becomes the full name of the directory being entered. This must happen
        // before the new reader is created, because the factory is given this scanner and reads
        // its path.
        path.length = name.length;
        level++;

        try {
            array[level] = factory.newDirectoryReader(this, false);
            notifyDirectoryEntered();
        } catch (LocalizableException e) {
            if (TraceLogger.enableTrace) {
                TraceLogger
                        .traceMessage(
                                2,
                                com.syrerio.itsrm.TStorm.agent.scan.Scanner.class
                                        .getName(),
                                "advance",
                                ">> Caught LocalizableException in factory.newDirectoryReader()... Setting rc to 4");
                TraceLogger.exception(
                        com.syrerio.itsrm.TStorm.agent.scan.Scanner.class
                                .getName(), "advance", e);
            }
            e.print();
            rc = 4;
            // The parent reader is still open, so the level and path length go back to it and
            // scanning goes on with the next sibling. rc records the partial failure.
            --level;
            path.length = array[level].pathLength;
            if (TraceLogger.enableTrace) {
                TraceLogger
                        .traceMessage(
                                2,
                                com.syrerio.itsrm.TStorm.agent.scan.Scanner.class
                                        .getName(),
                                "advance",
                                ">> Decremented array level by 1 and updated path length ...  path = "
                                        + path.toString());
            }
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(com.syrerio.itsrm.TStorm.agent.scan.Scanner.class
                    .getName(), "advance");
        }
    }

    /**
     * Scan starting at the topmost directory.
     * 
     * @return 0 on success, 4 if some entries could not be read, 8 if we could
     *         not open the original directory, 12 if the agent was stopped.
     */
    public int scan() {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(com.syrerio.itsrm.TStorm.agent.scan.Scanner.class
                    .getName(), "scan", "");
        }
        try {
            // Level 0 is opened with true, while deeper levels in advance() use false.
            array[0] = factory.newDirectoryReader(this, true);
        } catch (LocalizableException e) {
            if (TraceLogger.enableTrace) {
                TraceLogger
                        .traceMessage(
                                2,
                                com.syrerio.itsrm.TStorm.agent.scan.Scanner.class
                                        .getName(),
                                "scan",
                                ">> Caught LocalizableException in factory.newDirectoryReader() ... Exiting with rc = 8");
                TraceLogger.exception(
                        com.syrerio.itsrm.TStorm.agent.scan.Scanner.class
                                .getName(), "scan", e);
            }
            e.print();
            // Both early exits release the native local path, just as the normal end of scan()
            // does.
            freeLocalPath();
            if (TraceLogger.enableTrace) {
                TraceLogger.exit(
                        com.syrerio.itsrm.TStorm.agent.scan.Scanner.class
                                .getName(), "scan", 8);
            }
            return (8);
        }

        // Set start of this scan in the filsystem and cast to seconds
        Date now = new Date();
        // fsScanTime is kept in milliseconds, while scanStartTime is whole seconds cast to int.
        // For example, 1,000,000,000,500 ms gives 1,000,000,000.
        filesystem.fsScanTime = now.getTime();
        scanStartTime = (int) (filesystem.fsScanTime / 1000);

        // Set default data for the starting point
        info = new FileAttributes();
        ByteBuffer name = new ByteBuffer(path);
        info.faName = name;

        try {
            // device is kept from the root's stat.
            device = array[0].stat(name, info, filesystem.fsType);
        } catch (LocalizableException e) {
            if (TraceLogger.enableTrace) {
                TraceLogger
                        .traceMessage(
                                2,
                                com.syrerio.itsrm.TStorm.agent.scan.Scanner.class
                                        .getName(),
                                "scan",
                                ">> Caught LocalizableException from stat()... Exiting with rc = 8");
                TraceLogger.exception(
                        com.syrerio.itsrm.TStorm.agent.scan.Scanner.class
                                .getName(), "scan", e);
            }
            e.print();
            freeLocalPath();
            if (TraceLogger.enableTrace) {
                TraceLogger.exit(
                        com.syrerio.itsrm.TStorm.agent.scan.Scanner.class
                                .getName(), "scan", 8);
            }
            return (8);
        }

        // Start with an zero return code
        rc = 0;

        // Fixup path to have /'s not \0 at the end.
        path.data[path.length - 1] = '/';

        // let people know
        notifyHit();
        notifyDirectoryEntered();

        // Both counts start at 1 for the root. The first progress message comes after 99,999
        // entries, and after each reset to 0 a message comes every 100,000 entries.
        int counter = 1;
        MutableInteger totalFiles = new MutableInteger(counter);

        // Walk the directories
        while (level >= 0) {
            while (nextGood(filesystem.fsType)) {
                // Type 7 entries are not reported
                if (info.faType != 7)
                    notifyHit();
                // Type 3 entries are directories
                if (info.faType == 3)
                    advance();
                totalFiles.value++;
                counter += 1;
                // Log progress every LOG_EVERY files
                if (counter >= LOG_EVERY) {
                    Object[] parms = { totalFiles };
                    MessageLog.logMessage("AGT0143I", parms);
                    counter = 0;
                }
            }
            // When a level's reader is exhausted, every action is told the directory was left
            // before the level is popped. This also happens for level 0, after which the loop
            // ends.
            for (int i = 0; i < actions.length; i++) {
                actions[i].directoryLeft();
            }
            --level;
            // The path is cut back to the parent's length so the next entry at that level is built
            // on the right prefix.
            if (level >= 0)
                path.length = array[level].pathLength;
        }

        // Free local path buffer
        freeLocalPath();

        // Issue final message about scan
        Object[] parms = { totalFiles };
        MessageLog.logMessage("AGT0144I", parms);
        // Stamp log if the agent was asked to stop
        if (Agent.stopNow) {
            MessageLog.logMessage("AGT0157E");
            rc = 12;
        }
        int result = rc;
        if (TraceLogger.enableTrace) {
            TraceLogger.traceMessage(2,
                    com.syrerio.itsrm.TStorm.agent.scan.Scanner.class
                            .getName(), "scan", ">> Exiting with rc = " + rc);
            TraceLogger.exit(com.syrerio.itsrm.TStorm.agent.scan.Scanner.class
                    .getName(), "scan", result);
        }
        return (result);
    }

    /**
     * Method setWindowsScanOption
     * 
     * @param scanOption
     */
    public static native void setWindowsScanOption(int scanOption);

    /**
     * Method initIDs
     */
    private static native void initIDs();

}
