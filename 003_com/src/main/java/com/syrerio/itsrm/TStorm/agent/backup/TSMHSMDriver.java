/*
 * Starts an HSM migrate job for a list of files and reports the HSM state of file systems, all by
 * running external client executables and reading what they write to a log file. initialize must
 * run before runBackup: it splits two extra settings off the base options, finds the BA and HSM
 * client directories, rejects an unsupported client version by throwing, and fills a shared
 * environment block. runBackup writes the file list and, on Windows, makes sure the HSM file space
 * exists before it builds the migrate command and maps its exit status to 0, 4 or 8.
 * isManagedByHSM and checkHSMState both use the inner CheckFileSystem, whose constructor runs the
 * display command on UNIX and parses its output. The directory cache and the environment block
 * handle are static and shared by every instance, while cDirs, cBuffer, cLogFileName and
 * cUnmanagedByHSM belong to one instance; checkHSMState and getHSMClientVersion fill cDirs and the
 * environment themselves when initialize has not run.
 */
package com.syrerio.itsrm.TStorm.agent.backup;

import com.syrerio.itsrm.TStorm.common.BackupAction;
import com.syrerio.itsrm.TStorm.common.Filesystem;
import com.syrerio.itsrm.TStorm.common.HSMScoringDefaults;
import com.syrerio.itsrm.agent.svp.Agent;
import com.syrerio.itsrm.agent.svp.SubprocessRegistry;
import com.syrerio.itsrm.agent.svp.WindowsCommandContext;
import com.syrerio.itsrm.agent.svp.WindowsScriptRunner;
import com.syrerio.itsrm.agent.svp.unixscripts.InternalCommandContext;
import com.syrerio.itsrm.agent.svp.unixscripts.PlatformSpecific;
import com.syrerio.itsrm.agent.svp.unixscripts.UnixScriptRunner;
import com.syrerio.itsrm.backend.RegistryUtil;
import com.syrerio.itsrm.common.EnvUtil;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This class starts a TSM HSM migrate job and redirects the output. before the job is started the TSM HSMclient
 * support and other related values are checked.
 *
 * It also checks the HSM state of file systems.
 *
 */
public class TSMHSMDriver extends BackupDriver implements FilenameFilter, HSMScoringDefaults {

    /**
     * Does all of its work in the constructor, which sets these public flags and counters, and the
     * caller then reads them. cManageable means the file system type is listed, cManaged means the
     * display command succeeded, and cActive means HSM is active. cManageFailed means the attempt
     * to add the file system to HSM failed. It reads the enclosing instance's cDirs, cEnvBlock,
     * cLogFileName and cDsmmigfs, so those must be set before it is created.
     */
    private class CheckFileSystem {
        public boolean cManageable = false;

        public boolean cManaged = false;

        public boolean cManageFailed = false;

        public boolean cActive = false;

        /**
         * Stays 3 when the type is not listed. It becomes 2 for a listed type, 1 when the display
         * output shows the file system but not as active, and 0 when it is active.
         */
        public byte cHSMState = 3;

        public int cMigratedFiles = 0;

        public long cMigratedData = 0L;

        public int cPremigratedFiles = 0;

        public long cPremigratedData = 0L;

        /**
         * Constructor for class CheckFileSystem.
         *
         */
        public CheckFileSystem(Filesystem pFileSystem, boolean pAllInformation, boolean pSeparatorLines) {
            // On Windows no command is run: the outcome depends only on the type list and on
            // whether both client directories were found.
            if (Agent.isWindows) {
                for (short i = 0; i < WIN_FS_TYPES.length; i++) {
                    if (pFileSystem.fsType == WIN_FS_TYPES[i]) {
                        cManageable = true;
                        cHSMState = 2;

                        /*
                         * On Windows the file system counts as active when both client directories are known.
                         */
                        if (cDirs[0] != null && cDirs[1] != null) {
                            cManaged = true;
                            cActive = true;
                            cHSMState = 0;
                        }
                        break;
                    }
                }
            } else {
                // On UNIX a listed type only makes the file system manageable. Commands run only
                // when both client directories are also known; otherwise the flags stay at
                // manageable with state 2.
                for (short i = 0; i < UNIX_FS_TYPES.length; i++) {
                    if (pFileSystem.fsType == UNIX_FS_TYPES[i]) {
                        cManageable = true;
                        cHSMState = 2;
                        break;
                    }
                }
                
                // Every command step below is inside one try block. An exception from starting a
                // process or from reading the log is dropped, and the flags keep whatever values
                // they had reached when it was thrown.
                if(cManageable && (cDirs[0] != null && cDirs[1] != null)) {
                    BufferedReader bLogFile = null;
                    
                    try {
                        if (pSeparatorLines) {
                            MessageLog.getThreadLog().println(SEPARATOR_LINE);
                        }
                        /*
                         * dsmdf with mount point needs to be without a trailing slash !!!! 
                         */
                        String bMountPoint = pFileSystem.fsMountPoint;
                        // The mount point must not be empty, because charAt(-1) would throw, and
                        // the catch below would drop that exception. Example: "/data/" becomes
                        // "/data", while "/data" is left as it is.
                        int bLastChar = bMountPoint.length() - 1;
                        if (bMountPoint.charAt(bLastChar) == File.separatorChar) {
                            bMountPoint = bMountPoint.substring(0, bLastChar);
                        }
                        PlatformSpecific bPS = UnixScriptRunner.getPlatformSpecific();
                        InternalCommandContext bContext = new InternalCommandContext();
                        // Slots 0 to 2 of the argument array are filled here after makeArgvArray
                        // builds it, so the command becomes executable, option, mount point. Its
                        // output goes to cLogFileName, which is parsed next.
                        bContext.exe = cDirs[1] + "/" + DSMDF_UNIX_EXECUTEABLE;
                        bContext.envBlock = cEnvBlock;
                        bContext.argv = makeArgvArray("", 3);
                        bContext.argv[0] = bContext.exe;
                        bContext.argv[1] = DSMDF_UNIX_OPTION;
                        bContext.argv[2] = bMountPoint;
                        
                        bContext.logFileName = cLogFileName;

                        // Each started process is registered only for as long as the code waits
                        // for it, and unregistered once it has exited.
                        bPS.start(bContext);
                        SubprocessRegistry.register(bContext.handle);
                        // Only a zero exit status counts as managed. Any other status sends
                        // control to the dsmmigfs branch below and not to the output parse.
                        if (bContext.waitForExitAndReturnStatus() == 0) {
                            cManaged = true;
                        }
                        SubprocessRegistry.unregister(bContext.handle);
                        
                        // Scans the log line by line for the header of this mount point. The lines
                        // after that header are read in a fixed order: state, migrated size,
                        // premigrated size, migrated files, premigrated files.
                        if (cManaged) {
                            bLogFile = new BufferedReader(new FileReader(cLogFileName));
                            String bLogFileLine = bLogFile.readLine();
                            while(bLogFileLine != null) {
                                
                                // Pattern.quote makes regex characters in the mount point match
                                // literally. Trailing whitespace is allowed, but no other text may
                                // follow, so "/data" does not match a header for "/data2".
                                if (Pattern.compile("HSM\\sFilesystem:[\\s]+" + Pattern.quote(bMountPoint) + "[\\s]*").matcher(bLogFileLine).matches()) {
                                    // Reads the line right after the header. Only a state line
                                    // matching "active" sets cActive and state 0; any other text
                                    // on that line gives state 1.
                                    if (Pattern.compile("FS\\sState:[\\s]+active").matcher(bLogFile.readLine()).matches()) {
                                        cActive = true;
                                        cHSMState = 0;
                                    } else {
                                        cHSMState = 1;
                                    }
                                    
                                    // Only checkHSMState asks for the sizes and counts;
                                    // isManagedByHSM passes false and stops after the state line.
                                    if (pAllInformation) {
                                        Matcher bMatcher = Pattern.compile("^Migrated Size:[\\s]+(\\d+)[\\s]*$").matcher(bLogFile.readLine());
                                        if (bMatcher.matches()) {
                                            // The size is read as a number of kilobytes and turned
                                            // into bytes. Example: "Migrated Size:   10" gives
                                            // 10240. A line that does not match leaves the field
                                            // at 0.
                                            cMigratedData = Long.parseLong(bMatcher.group(1)) * 1024L;
                                        }
                                        
                                        bMatcher = Pattern.compile("^Premigrated Size:[\\s]+(\\d+)[\\s]*$").matcher(bLogFile.readLine());
                                        if (bMatcher.matches()) {
                                            cPremigratedData = Long.parseLong(bMatcher.group(1)) * 1024L;
                                        }
                                        
                                        bMatcher = Pattern.compile("^Migrated Files:[\\s]+(\\d+)[\\s]*$").matcher(bLogFile.readLine());
                                        if (bMatcher.matches()) {
                                            cMigratedFiles = Integer.parseInt(bMatcher.group(1));
                                        }
                                        
                                        bMatcher = Pattern.compile("^Premigrated Files:[\\s]+(\\d+)[\\s]*$").matcher(bLogFile.readLine());
                                        if (bMatcher.matches()) {
                                            cPremigratedFiles = Integer.parseInt(bMatcher.group(1));
                                        }
                                    }
                                    
                                    // Stops after the first matching header, so a later duplicate
                                    // entry for the same mount point is never read.
                                    break;
                                }
                                bLogFileLine = bLogFile.readLine();
                            }
                        } else {
                            // Runs only when the display command failed and the dsmmigfs flag from
                            // initialize is true. When initialize never ran, the flag keeps its
                            // default of false.
                            if (!cManaged && cDsmmigfs) {
                                /* Try to add the file system to HSM with dsmmigfs */
                                bContext = new InternalCommandContext();
                                // Builds a command of the form executable, "add", mount point,
                                // using the same environment block and log file as the display
                                // command.
                                bContext.exe = cDirs[1] + "/" + DSMMIGFS_UNIX_EXECUTEABLE;
                                bContext.envBlock = cEnvBlock;
                                bContext.argv = makeArgvArray("", 3);
                                bContext.argv[0] = bContext.exe;
                                bContext.argv[1] = DSMMIGFS_UNIX_COMMAND;
                                bContext.argv[2] = bMountPoint;
                                
                                bContext.logFileName = cLogFileName;

                                bPS.start(bContext);
                                SubprocessRegistry.register(bContext.handle);
                                // A successful add sets cActive but leaves cManaged false and
                                // cHSMState at 2. isManagedByHSM checks cActive first, so that
                                // caller still treats the file system as usable.
                                if (bContext.waitForExitAndReturnStatus() == 0) {
                                    cActive = true;
                                } else {
                                    cManageFailed = true;
                                }
                                SubprocessRegistry.unregister(bContext.handle);
                            }
                        }

                    } catch (Exception e) {
                    } finally {
                        // Closes the reader only when the parse branch opened it, whether the loop
                        // ended normally or by an exception.
                        if (bLogFile != null) {
                            try {
                                bLogFile.close();
                            } catch (IOException e) {
                            }
                        }
                    }
                    // The closing separator is printed after the try block, so it appears even
                    // when a command or the parse threw.
                    if (pSeparatorLines) {
                        MessageLog.getThreadLog().println(SEPARATOR_LINE);
                    }
                }
            }
            return;
        }
    }

    public static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor\n" + "5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n"
            + "(C)Copyright Example Vendor Corp. 2000, 2014 All Rights Reserved.\n" + "US Government Users Restricted Rights - "
            + "Use, duplication \n" + "or disclosure restricted by GSA ADP Schedule " + "Contract with Example Vendor Corp.";

    /**
     * BA and HSM are the slot indices into cDirs and cDirsCache: slot 0 is the backup-archive
     * client directory and slot 1 is the HSM client directory.
     */
    private static final short BA = 0;

    private static final short HSM = 1;

    /**
     * Shared by every instance and filled by getDirs. It is reused as long as both cached paths
     * are still directories.
     */
    private static String[] cDirsCache = null;

    /**
     * The instance copy of the cached directories. Either entry may be null, and the other methods
     * check for null before they use it.
     */
    private String[] cDirs = null;

    private static final String WIN_REGISTRY_KEY_BA =
        "SOFTWARE\\IBM\\ADSM\\CURRENTVERSION\\BACKUPCLIENT\\";

    private static final String WIN_REGISTRY_KEY_HSM =
        "SOFTWARE\\IBM\\ADSM\\CURRENTVERSION\\HSMCLIENT\\";

    private static final String REGISTRY_PATH = "PATH";

    private static final String REGISTRY_PTFLEVEL = "PTFLEVEL";

    private static final String SEPARATOR_LINE =
        "----------------------------------------------------------------------------------------";

    /*
     * Minimum supported TSM client version/release/level.
     */
    private static final int MIN_TSM_VERSION = 5;

    private static final int MIN_TSM_RELEASE = 3;

    private static final int MIN_TSM_LEVEL = 3;

    /*
     * Minimum supported TSM client version/release/level _new_ format.
     */
    private static final String MIN_NEW_TSM_VERSION = "05030300";

    /*
     * Active windows file system types.
     */
    private static final short[] WIN_FS_TYPES =
    { 3
    };

    /*
     * Active UNIX file system types.
     */
    private static final short[] UNIX_FS_TYPES =
    { 17
    , 21
    , 8
    };

    /*
     * Arrays indices for the migrate command.
     */
    private static final short EXECUTEABLE = 0;

    /**
     * These indices select entries of MIGRATE_UNIX and MIGRATE_WINDOWS. A null entry is one that
     * the platform's command line does not use.
     */
    private static final short MIGRATE_CMD = 1;

    private static final short FILESPACE_CMD = 2;

    private static final short OPTIONS = 3;

    private static final short FILELIST = 4;

    private static final short FILESPACE = 5;

    /*
     * Array to hold migrate command elements.
     */
    private static final String[] MIGRATE_UNIX =
    { "dsmmigrate" /* Executeable */
    , null /* unused on UNIX platform */
    , null /* unused on UNIX platform */
    , "-d" /* Options */
    , "-filelist=" /* File list file */
    , null /* Optionally add a file space */
    };

    /**
     * Windows command pieces. The migrate command is built as executable, MIGRATE_CMD, "-g" with
     * the quoted file space, options, extra options, then the file list path.
     */
    private static final String[] MIGRATE_WINDOWS =
    { "dsmclc.exe" /* Executeable */
    , "migratelist" /* Migrate command */
    , "createfilespace" /* Command to create a file space */
    , "-x replace" /* Options */
    , null /* File list file */
    , "-g" /* Optionally add a file space */
    };

    /*
     * DSMC Command Executeable.
     */

    private static final String DSMC_UNIX_EXECUTEABLE = "dsmc";

    private static final String DSMC_WINDOWS_EXECUTEABLE = "dsmc.exe";

    /*
     * DSMC Command for Windows.
     */
    private static final String DSMC_WINDOWS_COMMAND = "q filespace";

    /*
     * DSMMIGFS:
     * UNIX HSM executeable.
     * UNIX add filesystem to HSM file system
     */
    private static final String DSMMIGFS_UNIX_EXECUTEABLE = "dsmmigfs";
    private static final String DSMMIGFS_UNIX_COMMAND = "add";
    
    /*
     * DSMDF:
     * UNIX HSM filesystem display command
     */
    private static final String DSMDF_UNIX_EXECUTEABLE = "dsmdf";
    private static final String DSMDF_UNIX_OPTION = "-d";
    
    /*
     * Strings to construct TSM client directory names.
     */
    private static final String BA_DIR = "client/ba/bin";

    private static final String HSM_DIR = "client/hsm/bin";

    private static final String BA_FULL_AIX = "/usr/tivoli/tsm/" + BA_DIR;

    private static final String BA_FULL_NON_AIX = "/opt/tivoli/tsm/" + BA_DIR;

    /*
     * Directory containing the TSM inventory.
     */
    private static final String INVENTURY = "tivinv";

    /*
     * Environment variables required by the TSM client.
     */
    private static final String DSM_DIR = "DSM_DIR";

    private static final String DSM_LOG = "DSM_LOG";

    private static final String DSM_CONFIG = "DSM_CONFIG";

    private static final String DSM_OPT = "dsm.opt";

    /*
     * The TSM client version (UNIX only).
     */
    private static String cTSMUnixVersionFile = "TSMBAC";
    /**
     * These two prefixes get a platform suffix in the static block below. accept pairs the first
     * with ".SIG" names and the second with ".SYS" names.
     */
    private static String cNewTSMUnixVersionFile = "TSMBAC";

    static {
        // The suffix depends on Agent.hardwareID.osType. Any value other than the three listed
        // gets the LNX and L suffixes, and on Windows both prefixes stay "TSMBAC".
        if (!Agent.isWindows) {
            if (Agent.hardwareID.osType == 2) {
                cTSMUnixVersionFile = cTSMUnixVersionFile + "AIX";
                cNewTSMUnixVersionFile = cNewTSMUnixVersionFile + "X";
            } else if (Agent.hardwareID.osType == 3) {
                cTSMUnixVersionFile = cTSMUnixVersionFile + "HPX";
                cNewTSMUnixVersionFile = cNewTSMUnixVersionFile + "H";
            } else if (Agent.hardwareID.osType == 6) {
                cTSMUnixVersionFile = cTSMUnixVersionFile + "SUN";
                cNewTSMUnixVersionFile = cNewTSMUnixVersionFile + "S";
            } else {
                cTSMUnixVersionFile = cTSMUnixVersionFile + "LNX";
                cNewTSMUnixVersionFile = cNewTSMUnixVersionFile + "L";
            }
        }
    }

    /*
     * Handle of the environment block passed to the TSM commands.
     */
    private static long cEnvBlock = 0L;

    /**
     * Log file that every command writes to and that CheckFileSystem and checkFileSpace read back.
     * It is set by initialize or by checkHSMState.
     */
    private String cLogFileName;

    /**
     * Reused to build command lines in runBackup and checkFileSpace. Each use starts with
     * setLength(0) so no text is left over from an earlier command.
     */
    private StringBuffer cBuffer = new StringBuffer();

    private BackupAction cMigrationDef;

    private String cFileSpace;

    /**
     * Parsed from the base options in initialize. When true, CheckFileSystem tries to add an
     * unmanaged UNIX file system to HSM.
     */
    private boolean cDsmmigfs = false;

    /**
     * Set by isManagedByHSM whenever the file system is not active. Once set it is never cleared,
     * and from then on runBackup turns a zero migrate status into a warning.
     */
    private boolean cUnmanagedByHSM = false;

    /**
     * @see com.syrerio.itsrm.TStorm.agent.backup.BackupDriver#initialize
     */
    @Override
    public void initialize(BackupAction pMigrationDef, String pLogFileName)
        throws GeneralException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TSMHSMDriver.class.getName(), "initialize", "pMigrationDef, pLogFileName");
        }

        // The options object is kept by reference, so the options are changed in the caller's
        // BackupAction when group 1 is written back below.
        cMigrationDef = pMigrationDef;
        cLogFileName = pLogFileName;

        /*
         * The base options carry the dsmmigfs flag and the Windows HSM file space at their end.
         * Split them off and keep only the remaining options.
         */ 
        Matcher mMatcher =
            Pattern.compile("^(.*) -dsmmigfsAdd=(.+) -filespaceWinHSM=(.+)$").matcher(
            pMigrationDef.baOptions);
        // Example: "-x yes -dsmmigfsAdd=true -filespaceWinHSM=HSMFS" gives options "-x yes", flag
        // "true" and file space "HSMFS". Options without both trailing settings in this order are
        // rejected.
        if (!mMatcher.matches()) {
            throw new GeneralException("STA0503E", null);
        }
        
        cMigrationDef.baOptions = mMatcher.group(1);
        // Boolean parsing treats only "true", in any case, as true; every other text gives false.
        cDsmmigfs = new Boolean(mMatcher.group(2)).booleanValue();
        cFileSpace = mMatcher.group(3);

        // Both directories are required here. If either is null, initialize throws before any
        // version check or environment setup.
        cDirs = getDirs();
        if (cDirs[BA] == null || cDirs[HSM] == null) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exit(TSMHSMDriver.class.getName(), "initialize");
            }
            throw new GeneralException("STA0504E", null);
        }

        /*
         * Log the HSM client directory.
         */
        MessageLog.logMessage("STA0505I", cDirs[HSM]);
        
        // isTSMVersionSupported throws when the version is unknown or too old, so the environment
        // block is only filled for a supported client.
        if (isTSMVersionSupported()) {
            setEnvironment(cDirs);
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TSMHSMDriver.class.getName(), "initialize");
        }

        return;
    }

    /**
     * @see com.syrerio.itsrm.TStorm.agent.backup.BackupDriver#runBackup
     */
    @Override
    public int runBackup(String[] pFileArray, String pUser, String pDomain, String pPassword) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TSMHSMDriver.class.getName(), "runBackup",
                "pFileArray, pUser, pDomain, pPassword");
        }

        // The file list is deleted in the finally block, on success or failure, once it has been
        // created.
        File mTempFile = null;
        int mReturnCode;
        try {
            /*
             * Create a file with file names to be migrated.
             */
            mTempFile = writeFileList(pFileArray);

            PlatformSpecific mPS;
            InternalCommandContext mContext;
            int mStatus;
            // On Windows the whole command line is one string run with the caller's credentials.
            // UNIX uses an argument array and no credentials.
            if (Agent.isWindows) {
                /*
                 * Make sure the HSM file space exists before migrating.
                 */
                checkFileSpace(pUser, pPassword, pDomain);
                
                mPS = WindowsScriptRunner.makePlatformSpecific();
                // The executable path is passed through delimit for the command line string, and
                // it is also stored as the context's exe.
                String bExecuteable = cDirs[HSM] + File.separatorChar +
                    MIGRATE_WINDOWS[EXECUTEABLE];
                cBuffer.setLength(0);
                cBuffer.append(delimit(bExecuteable));
                cBuffer.append(' ');
                cBuffer.append(MIGRATE_WINDOWS[MIGRATE_CMD]);
                cBuffer.append(' ');
                // The file space is quoted by quoteFileSpace, which throws GeneralException on a
                // name that contains a double quote; runBackup catches that and returns 8.
                cBuffer.append(MIGRATE_WINDOWS[FILESPACE] + ' ' + quoteFileSpace(cFileSpace));
                cBuffer.append(' ');
                cBuffer.append(MIGRATE_WINDOWS[OPTIONS]);
                cBuffer.append(' ');
                if (cMigrationDef.baOptions != null) {
                    cBuffer.append(cMigrationDef.baOptions);
                    cBuffer.append(' ');
                }
                // The file list path comes last on the command line, with no option name in front
                // of it.
                cBuffer.append(delimit(mTempFile.getPath()));
                mContext =
                    new WindowsCommandContext(cBuffer.toString(), pUser, pDomain, pPassword, cEnvBlock);
                mContext.exe = bExecuteable;
            } else {
                // UNIX argv is the executable, "-d", then "-filelist=" joined to the temp file
                // path. Slots 0 to 2 are filled here after makeArgvArray builds the array from the
                // base options.
                mPS = UnixScriptRunner.getPlatformSpecific();
                mContext = new InternalCommandContext();
                mContext.exe = cDirs[HSM] + File.separatorChar + MIGRATE_UNIX[EXECUTEABLE];
                mContext.envBlock = cEnvBlock;
                mContext.argv = makeArgvArray(cMigrationDef.baOptions, 3);
                mContext.argv[0] = mContext.exe;
                mContext.argv[1] = MIGRATE_UNIX[OPTIONS];
                cBuffer.setLength(0);
                cBuffer.append(MIGRATE_UNIX[FILELIST]);
                cBuffer.append(mTempFile.getPath());
                mContext.argv[2] = cBuffer.toString();
            }

            mContext.logFileName = cLogFileName;

            /*
             * Run the migrate command, its output goes to the logfile.
             */
            MessageLog.logMessage("STA0422I", "migrate");
            MessageLog.getThreadLog().println(SEPARATOR_LINE);
            // Start, register, wait and unregister run in this order, so the process stays
            // registered for as long as this thread waits on it.
            mPS.start(mContext);
            SubprocessRegistry.register(mContext.handle);
            mStatus = mContext.waitForExitAndReturnStatus();
            SubprocessRegistry.unregister(mContext.handle);
            MessageLog.getThreadLog().println(SEPARATOR_LINE);

            /*
             * Make sure that the command was successful.
             */
            if (cUnmanagedByHSM && mStatus == 0) {
                // Turns success into status 1 when this file system was earlier found not to be
                // active, so the job reports a warning and not success.
                mStatus = 1;
            }
            // Status mapping: 0 gives 0. A status below 12, including a negative one, gives 4; for
            // example 1 gives 4. A status of 12 or more gives 8.
            if (mStatus == 0) {
                MessageLog.logMessage("STA0423I", "migrate");
                mReturnCode = 0;
            } else {
                if (mStatus < 12) {
                    MessageLog.logMessage("STA0431W", "migrate", new Integer(mStatus));
                    mReturnCode = 4;
                } else {
                    MessageLog.logMessage("STA0424E", "migrate", new Integer(mStatus));
                    mReturnCode = 8;
                }
            }
        } catch (GeneralException e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(TSMHSMDriver.class.getName(), "runBackup", e);
            }

            e.print();
            mReturnCode = 8;
        } catch (LocalizableException e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(TSMHSMDriver.class.getName(), "runBackup", e);
            }

            e.print();
            mReturnCode = 8;
        } finally {
            // Runs after every path through the try block, including the catches, so the file list
            // never outlives the call.
            if (mTempFile != null) {
                mTempFile.delete();
            }
        }
        
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TSMHSMDriver.class.getName(), "runBackup",
                mReturnCode);
        }
        
        return mReturnCode;
    }

    /**
     * This method returns the default installation directory for the TSM BA client and the HSM client
     *
     * @return A string array, with the installation directory for the TSM BA client as element 0 and the installation
     *         directory for the TSM HSM client as element 1. (Also possible that the value of element is null.)
     */
    private synchronized static String[] getDirs() {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TSMHSMDriver.class.getName(), "getDirs", "");
        }

        // The caller gets a copy of the cache entries, so later changes to the cache do not reach
        // an array already returned.
        String[] mDirs = new String[2];

        // Both slots start as null on the first call, which forces the lookup below to run.
        if (cDirsCache == null) {
            cDirsCache = new String[2];
            cDirsCache[BA] = null;
            cDirsCache[HSM] = null;
        }

        // The lookup runs again when either cached path is missing or is no longer a directory.
        if (cDirsCache[BA] == null || !new File(cDirsCache[BA]).isDirectory() || cDirsCache[HSM] == null ||
            !new File(cDirsCache[HSM]).isDirectory()) {

            /*
             * Release environment block
             */
            EnvUtil.freeEnvBlock(cEnvBlock);
            // Freeing the block and setting the handle to zero makes setEnvironment allocate a new
            // block for the newly found directories.
            cEnvBlock = 0L;

            // A DSM_DIR environment variable that names a directory takes priority over the
            // registry and the default paths.
            cDirsCache[BA] = EnvUtil.getEnv(DSM_DIR);
            if (cDirsCache[BA] != null && new File(cDirsCache[BA]).isDirectory()) {
                if (Agent.isWindows) {
                    cDirsCache[HSM] =
                        getRegistryValue(WIN_REGISTRY_KEY_HSM, REGISTRY_PATH);
                } else {
                    // The HSM path is derived by replacing the BA part of the path. Example:
                    // "/opt/x/client/ba/bin" becomes "/opt/x/client/hsm/bin".
                    cDirsCache[HSM] = cDirsCache[BA].replaceAll(BA_DIR, HSM_DIR);
                }
            } else {
                if (Agent.isWindows) {
                    cDirsCache[BA] =
                        getRegistryValue(WIN_REGISTRY_KEY_BA, REGISTRY_PATH);
                    cDirsCache[HSM] =
                        getRegistryValue(WIN_REGISTRY_KEY_HSM, REGISTRY_PATH);
                    // Both entries are cleared only when both values are present and neither is a
                    // directory. Any other mix is kept and checked again on the next call.
                    if (cDirsCache[BA] != null && !new File(cDirsCache[BA]).isDirectory() &&
                        cDirsCache[HSM] != null && !new File(cDirsCache[HSM]).isDirectory()) {
                        cDirsCache[BA] = null;
                        cDirsCache[HSM] = null;
                    }
                } else {
                    // The default path depends on Agent.hardwareID.osType: type 2 uses BA_FULL_AIX
                    // and every other type uses BA_FULL_NON_AIX.
                    if (Agent.hardwareID.osType == 2) {
                        cDirsCache[BA] = BA_FULL_AIX;
                    } else {
                        cDirsCache[BA] = BA_FULL_NON_AIX;
                    }
                    cDirsCache[HSM] = cDirsCache[BA].replaceAll(BA_DIR, HSM_DIR);

                    // If either default directory is missing, both are cleared and the location of
                    // /usr/bin/dsmc is tried next.
                    if (!new File(cDirsCache[BA]).isDirectory() ||
                        !new File(cDirsCache[HSM]).isDirectory()) {
                        cDirsCache[BA] = null;
                        cDirsCache[HSM] = null;

                        /*
                         * Check for symbolic links.
                         */
                        File bExecuteable = new File("/usr/bin/dsmc");
                        if (bExecuteable.exists()) {
                            try {
                                // Resolving the canonical path follows symbolic links to the real
                                // file, and the directory part is kept. Example:
                                // "/opt/x/client/ba/bin/dsmc" gives "/opt/x/client/ba/bin".
                                String bDSMMigrate = bExecuteable.getCanonicalPath();
                                cDirsCache[BA] = bDSMMigrate.substring(0,
                                    bDSMMigrate.lastIndexOf(File.separatorChar));
                                cDirsCache[HSM] = cDirsCache[BA].replaceAll(BA_DIR, HSM_DIR);
                            } catch (IOException e) {
                                if (TraceLogger.enableTrace) {
                                    TraceLogger.exception(TSMHSMDriver.class.getName(), "getDsmDir", e);
                                }

                                cDirsCache[BA] = null;
                                cDirsCache[HSM] = null;
                                MessageLog.logException("STA0403E", e);
                            }
                        }
                    }
                }
            }
        }

        // A trailing separator is removed from each path so that later joins with
        // File.separatorChar do not double it. Example: "C:\client\" becomes "C:\client".
        if (cDirsCache[BA] != null && cDirsCache[HSM] != null) {
            int bLastCharBA = cDirsCache[BA].length() - 1;
            int bLastCharHSM = cDirsCache[HSM].length() - 1;
            if (cDirsCache[BA].charAt(bLastCharBA) == File.separatorChar) {
                cDirsCache[BA] = cDirsCache[BA].substring(0, bLastCharBA);
            }
            if (cDirsCache[HSM].charAt(bLastCharHSM) == File.separatorChar) {
                cDirsCache[HSM] = cDirsCache[HSM].substring(0, bLastCharHSM);
            }
        }

        mDirs[BA] = cDirsCache[BA];
        mDirs[HSM] = cDirsCache[HSM];

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TSMHSMDriver.class.getName(), "getDsmDirs", cDirsCache[HSM]);
        }

        return mDirs;
    }

    /**
     * This method reads a value from the Windows registry for a given registry key and registry name.
     *
     * @param pWinRegistryKey The registry key (without the local machine root).
     * @param pKey The name of the values.
     *
     * @return The value.
     */
    private static String getRegistryValue(String pWinRegistryKey, String pKey) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TSMHSMDriver.class.getName(), "getRegistryValue",
                "pWinRegistryKey, pKey");
        }

        String mTraceResult = null;

        // A registry value that is missing or is not a string gives null. A lookup failure is
        // printed and also gives null.
        try {
            Object bKeyValue = RegistryUtil.getValue(pWinRegistryKey, pKey);
            mTraceResult = bKeyValue instanceof String ? (String) bKeyValue : null;
        } catch (LocalizableException e) {
            e.print();
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(TSMHSMDriver.class.getName(), "getRegistryValue", e);
            }

            mTraceResult = null;
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TSMHSMDriver.class.getName(), "getRegistryValue", mTraceResult);
        }

        return mTraceResult;
    }

    /**
     * This method checks if the TSM version is supported and populates class members.
     *
     * @return true if the version is supported; otherwise an exception is thrown.
     */
    private boolean isTSMVersionSupported() throws GeneralException{
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TSMHSMDriver.class.getName(), "isTSMVersionSupported", "");
        }

        // On UNIX getVersion reads cDirs[BA], which initialize has already checked is non-null.
        String mVersion = getVersion();
        boolean mBadVersion = false;

        MutableInteger mVersionInt = new MutableInteger();
        MutableInteger mReleaseInt = new MutableInteger();
        MutableInteger mLevelInt = new MutableInteger();

        // A null version skips all parsing and is reported by the throw below. The suffix of the
        // inventory file name picks which parser is used.
        if (mVersion != null) {
            // Older format: three numbers separated by single non-digit characters. Example:
            // "5.3.2.SIG" parses as 5, 3, 2, which is below 5.3.3, so it is rejected.
            if (mVersion.endsWith(".SIG") || mVersion.endsWith(".SYS")) {
                int bParseIndex = getNumber(mVersion, 0, mVersionInt);
                bParseIndex = getNumber(mVersion, bParseIndex, mReleaseInt);
                bParseIndex = getNumber(mVersion, bParseIndex, mLevelInt);

                // Compares version, then release, then level. A later field only counts when the
                // fields before it are equal to the minimum.
                if (mVersionInt.value < MIN_TSM_VERSION || mVersionInt.value == MIN_TSM_VERSION &&
                    mReleaseInt.value < MIN_TSM_RELEASE || mVersionInt.value == MIN_TSM_VERSION &&
                    mReleaseInt.value == MIN_TSM_RELEASE && mLevelInt.value < MIN_TSM_LEVEL) {
                    mBadVersion = true;
                }
            } else {
                // Newer format: the text is compared as a string against "05030300", which works
                // for fixed-width digit strings. Example: "05020100..." is lower, so it is
                // rejected.
                if (mVersion.compareTo(MIN_NEW_TSM_VERSION) < 0) {
                    mBadVersion = true;
                    // Decodes the three two-digit fields only for the error message. Example:
                    // "05020100" gives 5, 2, 1.
                    char bV1 = mVersion.charAt(0);
                    char bV2 = mVersion.charAt(1);
                    mVersionInt.value = (bV1 - '0') * 10 + (bV2 - '0');
                    char bR1 = mVersion.charAt(2);
                    char bR2 = mVersion.charAt(3);
                    mReleaseInt.value = (bR1 - '0') * 10 + (bR2 - '0');
                    char bL1 = mVersion.charAt(4);
                    char bL2 = mVersion.charAt(5);
                    mLevelInt.value = (bL1 - '0') * 10 + (bL2 - '0');
                }
            }
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TSMHSMDriver.class.getName(), "isTSMVersionSupported", !mBadVersion);
        }
        
        // The exit trace is written before either throw, so a rejected version is still traced
        // with a false result.
        if (mVersion == null) {
            throw new GeneralException("STA0506E", null);
        } 
        if (mBadVersion) {
            throw new GeneralException("STA0509E", new Object[] {mVersionInt, mReleaseInt, mLevelInt});
        }
        return true;
    }

    /**
     * This method gets the TSM version. The method for obtaining the version depends on the operating system. On
     * Windows the registry is used and on UNIX an existing directory entry starting with the name TSMBAC is used.
     *
     * @return The version.
     */
    private String getVersion() {
        String mVersion = null;

        // Windows reads the HSM client's registry level value. UNIX looks for a version file in
        // the inventory directory.
        if (Agent.isWindows) {
            mVersion =
                getRegistryValue(WIN_REGISTRY_KEY_HSM, REGISTRY_PTFLEVEL);
        } else {
            // The inventory directory sits next to the client tree. Example:
            // "/opt/x/client/ba/bin" gives "/opt/x/" followed by INVENTURY. If BA_DIR is not found
            // after position 0, the version stays null.
            int bIndex = cDirs[BA].lastIndexOf(BA_DIR);
            if (bIndex > 0) {
                String bInventoryDir = cDirs[BA].substring(0, bIndex) + INVENTURY;
                File bInventoryFile = new File(bInventoryDir);
                if (bInventoryFile.isDirectory()) {
                    // Only names passed by accept are listed, and the first entry is used. The
                    // order File.list returns is not defined, so with several matches any one of
                    // them may be chosen.
                    String[] bFileArray = bInventoryFile.list(this);
                    if (bFileArray != null && bFileArray.length > 0) {
                        // Strips whichever prefix the name begins with. The rest still ends with
                        // ".SIG" or ".SYS", which isTSMVersionSupported uses to pick its parser.
                        if (bFileArray[0].startsWith(cTSMUnixVersionFile)) {
                            mVersion = bFileArray[0].substring(cTSMUnixVersionFile.length());
                        } else {
                            mVersion = bFileArray[0].substring(cNewTSMUnixVersionFile.length());
                        }
                    }
                }
            }
        }

        return mVersion;
    }

    /**
     * Get a decimal from a string.
     *
     * @param pString The string.
     * @param pOffset The offset where to start parsing.
     * @param pResult Identified integer.
     *
     * @return New offset.
     */
    private int getNumber(String pString, int pOffset, MutableInteger pResult) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TSMHSMDriver.class.getName(), "getNumber",
                "pString, pOffset, pResult");
        }

        // Digits are added onto the current value of pResult, so a fresh MutableInteger is passed
        // for each field. The offset also moves past the first non-digit. Example: "5.3.3" from
        // offset 0 gives 5 and returns 2.
        while (pOffset < pString.length()) {
            char bChar = pString.charAt(pOffset++);
            if (bChar >= '0' && bChar <= '9') {
                pResult.value *= 10;
                pResult.value += bChar - '0';
            } else {
                break;
            }
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TSMHSMDriver.class.getName(), "getNumber",
                pOffset);
        }

        return pOffset;
    }

    /**
     * This method reserves an environment block and sets the required environment variables.
     *
     * @param pDirs An array with the locations for BA and HSM client directories.
     */
    private static synchronized void setEnvironment(String[] pDirs) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TSMHSMDriver.class.getName(), "setEnvironment", "pDirs");
        }

        // The block is allocated only while no handle exists. getDirs resets the handle to zero
        // when the directories change, and this method fills a new block after that.
        if (cEnvBlock == 0L) {
            cEnvBlock = EnvUtil.allocEnvBlock();

            // On Windows DSM_DIR and DSM_LOG are set in the block only when the process
            // environment lacks a valid directory for them. DSM_CONFIG always points to dsm.opt in
            // the HSM directory.
            if (Agent.isWindows) {
                String bValue = EnvUtil.getEnv(DSM_DIR);
                if (bValue == null || !new File(bValue).isDirectory()) {
                    EnvUtil.modifyEnvBlock(cEnvBlock, DSM_DIR, pDirs[BA]);
                }

                EnvUtil.modifyEnvBlock(cEnvBlock, DSM_CONFIG, pDirs[HSM] + File.separatorChar +
                    DSM_OPT);

                bValue = EnvUtil.getEnv(DSM_LOG);
                if (bValue == null || !new File(bValue).isDirectory()) {
                    EnvUtil.modifyEnvBlock(cEnvBlock, DSM_LOG, pDirs[BA]);
                }
            } else {
                // On UNIX only DSM_DIR is set, and it always points to the BA directory.
                EnvUtil.modifyEnvBlock(cEnvBlock, DSM_DIR, pDirs[BA]);
            }
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TSMHSMDriver.class.getName(), "setEnvironment");
        }
    }

    /**
     * This method checks on Windows if the filespace for the HSM Client exists and if not creates it
     *
     */
    private void checkFileSpace(String pUser, String pPassword, String pDomain) throws GeneralException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TSMHSMDriver.class.getName(), "checkFileSpace",
                "pUser, pPassword, pDomain");
        }

        // Becomes true only when a line of the query output matches the HSM file space. A failed
        // query leaves it false, and the file space is then created.
        boolean mFileSpaceExists = false;
        BufferedReader mLogFile = null;

        PlatformSpecific mPS = WindowsScriptRunner.makePlatformSpecific();
        InternalCommandContext mContext = new InternalCommandContext();

        MessageLog.logMessage("STA0518I", '\'' + cFileSpace + '\'');
        MessageLog.getThreadLog().println(SEPARATOR_LINE);

        String bExecuteable;
        int bStatus;
        // Quoting throws for a name that contains a double quote, before any command has been
        // started.
        String mQuotedFileSpace = quoteFileSpace(cFileSpace);
        try {
            /*
             * Issue a q filespace command for the filespace and dsmc directory
             */
            bExecuteable = cDirs[BA] + File.separatorChar + DSMC_WINDOWS_EXECUTEABLE;
            // The query runs the BA client's dsmc.exe. The create step below runs the HSM client's
            // migrate executable.
            cBuffer.setLength(0);
            cBuffer.append(delimit(bExecuteable));
            cBuffer.append(' ');
            cBuffer.append(DSMC_WINDOWS_COMMAND);
            cBuffer.append(' ');
            cBuffer.append(mQuotedFileSpace);
            mContext =
                new WindowsCommandContext(cBuffer.toString(), pUser, pDomain, pPassword, cEnvBlock);
            mContext.exe = bExecuteable;
            mContext.logFileName = cLogFileName;

            /*
             * Start q filespace and look for the HSM file space in the output file
             */
            mPS.start(mContext);
            SubprocessRegistry.register(mContext.handle);
            bStatus = mContext.waitForExitAndReturnStatus();
            // The log is read only for a zero exit status. Any other status counts as "file space
            // not found".
            if (bStatus == 0) {
                mLogFile = new BufferedReader(new FileReader(cLogFileName));
                String bLogFileLine = mLogFile.readLine();
                while (bLogFileLine != null) {
                    // Matches a query output line that starts with whitespace and "1 ", names the
                    // HSM client for Windows, and ends with the exact file space name followed
                    // only by optional whitespace or more text after a space.
                    if (Pattern.compile(
                        "^[\\s]+1\\s.+API:TSM HSM Client for Windows.+\\s" + Pattern.quote(cFileSpace) + "(\\s*|(\\s.*))$").matcher(
                        bLogFileLine).matches()) {
                        mFileSpaceExists = true;
                        break;
                    }
                    bLogFileLine = mLogFile.readLine();
                }
            }
            SubprocessRegistry.unregister(mContext.handle);
        } catch (LocalizableException e) {
            throw new GeneralException("STA0523E", null);
        } catch (FileNotFoundException e) {
            throw new GeneralException("STA0519E", null);
        } catch (IOException e) {
            throw new GeneralException("STA0520E", null);
        } finally {
            if (mLogFile != null) {
                try {
                    mLogFile.close();
                } catch (IOException e) {
                }
            }
        }

        // Example command: the delimited HSM executable, "createfilespace", "-g", then
        // "\"HSMFS\"". Any nonzero exit status throws STA0521E.
        if (!mFileSpaceExists) {
            try {
                mContext = new InternalCommandContext();
                bExecuteable = cDirs[HSM] + File.separatorChar + MIGRATE_WINDOWS[EXECUTEABLE];
                cBuffer.setLength(0);
                cBuffer.append(delimit(bExecuteable));
                cBuffer.append(' ');
                cBuffer.append(MIGRATE_WINDOWS[FILESPACE_CMD]);
                cBuffer.append(' ');
                cBuffer.append(MIGRATE_WINDOWS[FILESPACE] + ' ' + mQuotedFileSpace);
    
                mContext =
                    new WindowsCommandContext(cBuffer.toString(), pUser, pDomain, pPassword, cEnvBlock);
                mContext.exe = bExecuteable;
                mContext.logFileName = cLogFileName;
        
                /*
                 * Write a newline for clearer output.
                 */
                MessageLog.getThreadLog().println("\n\n");
        
                /*
                 * Start the create file space process and wait for it to complete.
                 */
                mPS.start(mContext);
                SubprocessRegistry.register(mContext.handle);
                bStatus = mContext.waitForExitAndReturnStatus();
                SubprocessRegistry.unregister(mContext.handle);
                if (bStatus != 0) {
                    throw new GeneralException("STA0521E", null);
                }
            } catch (LocalizableException e) {
                throw new GeneralException("STA0523E", null);
            }
        }
        MessageLog.getThreadLog().println(SEPARATOR_LINE);
        MessageLog.logMessage("STA0522I", null);
        
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TSMHSMDriver.class.getName(), "checkFileSpace");
        }
    }

    /**
     * Encloses a file space name in double quotes for a Windows command line.
     *
     * @param pFileSpace The file space name.
     *
     * @return The quoted file space name.
     */
    private static String quoteFileSpace(String pFileSpace) throws GeneralException {
        // A double quote inside the name would end the quoted argument early, so such a name is
        // rejected with the same message as malformed options.
        if (pFileSpace.indexOf('"') >= 0) {
            throw new GeneralException("STA0503E", null);
        }
        StringBuffer mQuoted = new StringBuffer(pFileSpace.length() + 4);
        mQuoted.append('"').append(pFileSpace);
        // Each trailing backslash is doubled so that it does not escape the closing quote under
        // the usual Windows argument rules. Example: C:\ becomes "C:\\".
        for (int i = pFileSpace.length() - 1; i >= 0 && pFileSpace.charAt(i) == '\\'; i--) {
            mQuoted.append('\\');
        }
        mQuoted.append('"');
        return mQuoted.toString();
    }

    /**
     * Checks for file names in a directory in order to determine the TSM version.
     */
    public boolean accept(File pDirectory, String pFilename) {
        // Used by getVersion through File.list. It accepts only older-prefix names ending in
        // ".SIG" and newer-prefix names ending in ".SYS".
        return (pFilename.startsWith(cTSMUnixVersionFile) && pFilename.endsWith(".SIG")) ||
            (pFilename.startsWith(cNewTSMUnixVersionFile) && pFilename.endsWith(".SYS"));
    }

    /**
     * Checks if a file system is managed by HSM.
     *
     * @param pFileSystem The object representing the file system.
     *
     * @return True if the file system is managed by HSM. With TSM for Windows the presence 
     *         of the HSM client on the filesystem is returned. With TSM for UNIX the state 
     *         of the HSM filesystem is returned.   
     */
    public boolean isManagedByHSM(Filesystem pFileSystem) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TSMHSMDriver.class.getName(), "isManagedByHSM", "pFilesystem");
        }

        MessageLog.logMessage("STA0422I", "check file system");
        // Passes false for the detailed counts and true for separator lines, so the command output
        // in the job log is framed.
        CheckFileSystem mCheck = new CheckFileSystem(pFileSystem, false, true);
        
        if (mCheck.cActive) {
            MessageLog.logMessage("STA0513I", pFileSystem.fsMountPoint);
        } else {
            // Message choice: an unlisted type gives STA0514E, a failed add gives STA0515E, no
            // managed state gives STA0516E, and managed but not active gives STA0517E. Each of
            // these outcomes sets cUnmanagedByHSM.
            if (!mCheck.cManageable) {
                cUnmanagedByHSM = true;
                MessageLog.logMessage("STA0514E", pFileSystem.fsMountPoint);
            } else {
                if (!mCheck.cManaged && mCheck.cManageFailed) {
                    cUnmanagedByHSM = true;
                    MessageLog.logMessage("STA0515E", pFileSystem.fsMountPoint);
                } else  {
                    if (!mCheck.cManaged) {
                        cUnmanagedByHSM = true;
                        MessageLog.logMessage("STA0516E", pFileSystem.fsMountPoint);
                    } else {
                        cUnmanagedByHSM = true;
                        MessageLog.logMessage("STA0517E", pFileSystem.fsMountPoint);
                    }
                }
            }
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TSMHSMDriver.class.getName(), "isManagedByHSM",
                mCheck.cActive);
        }

        // Only cActive is returned, so on UNIX a file system that was just added by dsmmigfs also
        // counts as managed.
        return mCheck.cActive;
    }
    
    /**
     * This method determines if HSM is active on the native HSM filesystem
     * 
     * @param pFileSystem The object representing the file system.
     * @param pLogFileName the logfile for the TSM command
     * 
     * @return HSM state and space information for the filesystem
     */
    public Object[] checkHSMState(Filesystem pFileSystem, String pLogFileName) {
        // The previous log file is removed before the display command writes to it, so the parse
        // only sees output from this run.
        File mLogFile = new File(pLogFileName);
        
        if (mLogFile.exists()) {
            mLogFile.delete();
        }
        
        // This method can be called without initialize, so the directories and the shared
        // environment block are filled here when they are missing.
        if (cDirs == null) {
            cDirs = getDirs();
        }
        if (cEnvBlock == 0L) {
            setEnvironment(cDirs);
        }
        
        cLogFileName = pLogFileName;
        // Passes true for the sizes and counts, and false for separator lines, because this output
        // is not part of a job log.
        CheckFileSystem mCheck = new CheckFileSystem(pFileSystem, true, false);        

        // Result layout: state as Byte, then migrated files, migrated bytes, premigrated files and
        // premigrated bytes. Counts stay 0 when no matching lines were read.
        Object[] mResult = new Object[5];
        
        mResult[0] = new Byte(mCheck.cHSMState);
        mResult[1] = new Integer(mCheck.cMigratedFiles);
        mResult[2] = new Long(mCheck.cMigratedData);
        mResult[3] = new Integer(mCheck.cPremigratedFiles);
        mResult[4] = new Long(mCheck.cPremigratedData);
        
        return mResult;
                
    }
    
    /**
     * This method returns the installed HSM client version.
     * 
     * @return the version in dotted form, or an empty string if it is not known
     */
    public String getHSMClientVersion() {
        String mVersion = "";
        
        if (cDirs == null) {
            cDirs = getDirs();
        }
        
        // With either directory unknown the result stays an empty string, because getVersion needs
        // the BA directory on UNIX.
        if (cDirs[BA] != null && cDirs[HSM] != null) {
            mVersion = getVersion();
            if (mVersion == null) {
                mVersion = "";
            }
            if (!Pattern.compile("^\\d{1,2}\\.\\d{1,2}\\.\\d{1,2}\\.\\d{1,2}$").matcher(mVersion).matches()) {
                Matcher mMatcher = Pattern.compile("^(\\d{2})(\\d{2})(\\d{2})(\\d{2}).*$").matcher(mVersion);
                if (mMatcher.matches()) {
                    mVersion = Short.toString(Short.parseShort(mMatcher.group(1))) + '.' + 
                               Short.toString(Short.parseShort(mMatcher.group(2))) + '.' + 
                               Short.toString(Short.parseShort(mMatcher.group(3))) + '.' +
                               Short.toString(Short.parseShort(mMatcher.group(4)));
                }
            }
        }
        
        return mVersion;
    }
}
