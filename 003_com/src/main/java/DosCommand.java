/*
 * A set of Windows installation helpers run as a command whose integer result becomes the process
 * exit code. main builds the object, whose constructor attaches a log file handler, and execute
 * picks an operation by the second argument. The operations read property files under the Director
 * home and the TPC home, run "net localgroup" or db2cmd through ShellCommand, or rewrite the TPC
 * logging level. readDirectorPropertyFile and readLWILoggingPropertiesFile fill the shared
 * dirProperties and logProperties fields, so they must run before any method reads those fields.
 * Results use SUCCESS (0) and FAIL (1), except where a shell return code is passed through or
 * getLocalHostName returns -1.
 */
import com.ibm.director.storagecontrol.Copyright;
import com.ibm.director.storagecontrol.GetHome;
import com.ibm.director.storagecontrol.LogFileHandler;
import com.ibm.director.storagecontrol.ShellCommand;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class is the java implementation of the DosCommand
 */
@Copyright(
        "\n\nLicensed Materials - Property of Example Vendor\n\n"
                + "(C) Copyright Example Vendor 2011, 2012 All Rights Reserved.\n\n"
                + "US Government Users Restricted Rights - Use, duplication or\n"
                + "disclosure restricted by GSA ADP Schedule Contract with\n"
                + "Example Vendor.\n\n\n")

public class DosCommand {

    /**
     * The same logger name is handed to every ShellCommand and DisplayMessage created here.
     */
    private static final Logger logger = Logger
            .getLogger("com.ibm.director.storagecontrol");
    private final DisplayMessage SCDisplayMessage = new DisplayMessage(logger
            .getName());

    private static final String CLASSNAME = "DosCommand";

    /**
     * Both homes are resolved once per instance, when the object is created, and are used as the
     * roots of every file path built below.
     */
    private final String dirHome = GetHome.getDirHome();
    private final String tpcHome = GetHome.getTPCHome();

    /**
     * Filled by readDirectorPropertyFile and read by addUserGroup and isManagedDB2; repeated loads
     * add to it and replace existing keys.
     */
    private final Properties dirProperties = new Properties(); // Properties
    // object to
    // store key values
    // from the
    // database.properties file
    private final Properties logProperties = new Properties(); // Properties
    // object to
    // store key values
    // from the
    // logging.properties file

    private static final int FAIL = 1;
    /**
     * These values serve both as method results and, through main, as process exit codes.
     */
    private static final int SUCCESS = 0;

    /**
     * Constructor for DosCommand.
     */
    public DosCommand() {
        // The log path depends only on whether "os.name" contains "Win", so any other system,
        // Linux or otherwise, logs to the /var/log path.
        String logPath = "";

        if (System.getProperty("os.name").contains("Win")) {
            logPath = "C:\\Windows\\SCinst.log";
        }
        else {
            logPath = "/var/log/SCinst.log";
        }

        logger.setUseParentHandlers(false); // To prevent twice logging, through
        // console and file handlers.

        ArrayList target = new ArrayList();
        target.add("com.ibm.director.storagecontrol.LogFileHandler");

        Handler handlers[] = logger.getHandlers();
        ArrayList handlerclasses = new ArrayList();

        for (int i = 0; i < handlers.length; i++) {
            handlerclasses.add(handlers[i].getClass().getName());
        }

        // Handlers are matched by class name, so a repeated construction does not attach a second
        // LogFileHandler; the level is set only when one was attempted.
        if (!handlerclasses.containsAll(target)) {
            try {
                LogFileHandler fileHandler = new LogFileHandler(logPath,
                        true);
                try {
                    logger.addHandler(fileHandler);
                } catch (SecurityException secException) {
                    String[] eMsg = { "LOG_FILE_HANDLER_NOT_CREATED",
                            secException.getMessage() };
                    SCDisplayMessage.executeWithoutLogging(eMsg);
                }
            } catch (IOException ioException) {
                String[] msg = { "LOG_FILE_HANDLER_NOT_CREATED",
                        ioException.getMessage() };
                SCDisplayMessage.executeWithoutLogging(msg);
            }
            logger.setLevel(Level.INFO);
        }

    }

    /**
     * Executes the command named by the second argument and returns its
     * result code.
     */
    public int execute(final String[] args) {

        String methodName = "execute";

        // This exits with FAIL unless there are at least two arguments, which guarantees that
        // args[1] below exists; args[0] is never examined.
        checkArgs(args.clone());

        logger.logp(Level.INFO, getClass().getName(), methodName,
                "Executing DosCommand for " + args[1]);

        // The name match is exact and case-sensitive.
        if (args[1].equals("addUserGroup")) {
            return addUserGroup();
        }
        else if (args[1].equals("isManagedDB2")) {
            return isManagedDB2();
        }
        else if (args[1].equals("eTPCInstall")) {
            return eTPCInstall();
        }
        else if (args[1].equals("getInstallStatus")) {
            return getInstallStatus();
        }
        else if (args[1].equals("getLocalHostName")) {
            return getLocalHostName();
        }

        // An operation name that matches none of the five gives FAIL, which is the same code that
        // a failed operation returns.
        return FAIL;
    }

    /**
     * Only a return code of exactly 1 prints the failure message; any other non-zero code from net
     * is returned without a message.
     */
    public int removeGroup() {
        logger.logp(Level.INFO, getClass().getName(), "removeGroup",
                "Removing TPCAdmin group...");
        // The group name is passed as a separate array element rather than being concatenated into
        // a command string.
        ShellCommand.ProcessResult result = new ShellCommand(new String[] { "net",
                "localgroup", "TPCAdmin", "/delete" }, logger.getName())
                .execute();

        if (result.Return_Code == FAIL) {
            String[] msg = { "FAILED_REMOVING_USERGROUP" };
            DisplayMessage.main(msg);
        }

        // The raw return code from net is returned, so it can be a value other than SUCCESS or
        // FAIL.
        return result.Return_Code;
    }

    /**
     * The first command only queries the group; a non-zero result is taken to mean that the group
     * is absent, and the add is then attempted.
     */
    public int createGroup() {
        logger.logp(Level.INFO, getClass().getName(), "createGroup",
                "Creating TPCAdmin group...");
        // Check if the group is already present
        ShellCommand.ProcessResult result = new ShellCommand(new String[] { "net",
                "localgroup", "TPCAdmin" }, logger.getName()).execute();
        // If TPCAdmin has not been found then add it
        if (result.Return_Code != SUCCESS) {
            result = new ShellCommand(new String[] { "net", "localgroup",
                    "TPCAdmin", "/add" }, logger.getName()).execute();
        }

        // This returns the query's code when the group already exists, otherwise the code from the
        // add.
        return result.Return_Code;
    }

    public int addUserGroup() {
        String methodName = "addUserGroup";
        logger.logp(Level.INFO, getClass().getName(), methodName,
                "Adding user group...");
        // Get Database User from Director's database.properties file
        if (readDirectorPropertyFile() == FAIL) {
            // If the properties file cannot be read, no group is created and no user is added.
            return FAIL;
        }

        // create the group if it does not exist
        if (createGroup() == FAIL) {
            return FAIL;
        }

        // The user name comes from the file that readDirectorPropertyFile has just loaded into
        // dirProperties.
        final String db2UserName = dirProperties.getProperty("rcs.dbuser");

        // Check for invalid characters: skip if we find ";", "&", or "|"
        if (db2UserName.contains(";") || db2UserName.contains("&")
                || db2UserName.contains("|")) {
            // Names containing a shell separator (';', '&' or '|') are refused before they reach a
            // net command line.
            logger.logp(Level.INFO, getClass().getName(), methodName,
                    "db2user contains invalid characters: ';' or '&' or '|'");
            return FAIL;
        }
        else {
            // The account running this JVM is added before the database user; its failure is only
            // logged and does not change the result.
            final String currentUserName = System.getProperty("user.name");
            // add the logged-in user to TPCAdmin first; a failure is only logged
            ShellCommand.ProcessResult resultAdd = new ShellCommand(new String[] { "net",
                    "localgroup", "TPCAdmin", currentUserName, "/add" },
                    logger.getName()).execute();
            if (resultAdd.Return_Code > 0) {
                logger.logp(Level.SEVERE, CLASSNAME, methodName,
                        "Adding TPCAdmin group failed.");
            }

            ShellCommand.ProcessResult result = new ShellCommand(new String[] { "net",
                    "localgroup", "TPCAdmin", db2UserName, "/add" },
                    logger.getName()).execute();

            // A return code of 2 is treated the same as 0; any other non-zero code prints
            // FAILED_CREATING_GROUP and is returned unchanged.
            if (result.Return_Code != SUCCESS && result.Return_Code != 2) {
                String[] msg = { "FAILED_CREATING_GROUP" };
                DisplayMessage.main(msg);
                return result.Return_Code;
            }
            return SUCCESS;
        }

    }

    /**
     * SUCCESS only when rcs.ManagedDB2 is present and parses as true; a missing key, an unreadable
     * file or any other value gives FAIL.
     */
    public int isManagedDB2() {
        String methodName = "isManagedDB2";
        logger.logp(Level.INFO, getClass().getName(), methodName,
                "Checking for Managed DB2...");
        if (readDirectorPropertyFile() == FAIL) {
            return FAIL;
        }

        if (dirProperties.containsKey("rcs.ManagedDB2")) {
            String managed = dirProperties.getProperty("rcs.ManagedDB2");
            if (managed == null) {
                return FAIL;
            }
            boolean readManagedDB2;
            // Boolean.parseBoolean accepts "true" in any case, so "TRUE" gives SUCCESS while "yes"
            // or "1" give FAIL.
            if (Boolean.parseBoolean(managed.toLowerCase(Locale.US))) {
                logger.logp(Level.INFO, getClass().getName(), methodName,
                        "Using Managed DB2.");
                readManagedDB2 = true;
            }
            else {
                readManagedDB2 = false;
            }

            if (readManagedDB2) {
                return SUCCESS;
            }
        }

        return FAIL;

    }

    /**
     * Whatever the method name suggests, the result depends only on the install status file:
     * SUCCESS when its InstallStatus value is exactly "0".
     */
    public int isRunningAsAdmin() {
        String methodName = "isRunningAsAdmin";
        logger.logp(Level.INFO, getClass().getName(), methodName,
                "Checking if running as Administrator...");
        try {
            // The path is tpcHome\log\install\installeTPC.status, the same file that
            // getInstallStatus reads.
            final String installStatusFile = tpcHome + File.separator + "log"
                    + File.separator + "install" + File.separator
                    + "installeTPC.status";

            logger.logp(Level.INFO, getClass().getName(), methodName,
                    "Install Status file " + installStatusFile);

            final File f = new File(installStatusFile);
            final Properties statusProperties = new Properties();
            // A missing file raises FileNotFoundException, which is an IOException, so it ends in
            // the FAIL branch below.
            statusProperties.load(new FileInputStream(f));

            final String status = statusProperties.getProperty("InstallStatus");
            logger.logp(Level.INFO, getClass().getName(), methodName, "Status = "
                    + status);
            if (status != null && status.equals("0")) {
                logger.logp(Level.INFO, getClass().getName(), methodName,
                        "Running as Administrator.");
                return SUCCESS;
            }
        } catch (final IOException e) {
            logger
                    .logp(
                            Level.INFO,
                            getClass().getName(),
                            methodName,
                            "Failed while reading installeTPC.status file.",
                            e);
            return FAIL;
        }

        // Reached when the file loads but InstallStatus is absent or anything other than "0", for
        // example "1" or " 0".
        return FAIL;

    }

    /**
     * SUCCESS only when installeTPC.status loads and its InstallStatus value is exactly "0"; a
     * missing file, a missing key or any other value gives FAIL.
     */
    public int getInstallStatus() {
        String methodName = "getInstallStatus";
        logger.logp(Level.INFO, getClass().getName(), methodName,
                "Getting Install Status...");
        try {
            final String installStatusFile = tpcHome + File.separator + "log"
                    + File.separator + "install" + File.separator
                    + "installeTPC.status";

            logger.logp(Level.INFO, getClass().getName(), methodName,
                    "Install Status file = " + installStatusFile);

            final File f = new File(installStatusFile);
            final Properties statusProperties = new Properties();
            statusProperties.load(new FileInputStream(f));

            final String status = statusProperties.getProperty("InstallStatus");
            logger.logp(Level.INFO, getClass().getName(), methodName, "Status = "
                    + status);
            if (status != null && status.equals("0")) {
                return SUCCESS;
            }
        } catch (final IOException e) {
            logger
                    .logp(
                            Level.INFO,
                            getClass().getName(),
                            methodName,
                            "Failed while reading installeTPC.status file.",
                            e);
            return FAIL;
        }

        return FAIL;
    }

    /**
     * This loads lwi\conf\overrides\database.properties under the Director home into the shared
     * dirProperties field and reports only success or failure.
     */
    private int readDirectorPropertyFile() {
        String methodName = "readDirectorPropertyFile";
        logger.logp(Level.INFO, getClass().getName(), methodName,
                "Reading Director Property File...");
        final String directorPropertyFile = dirHome + File.separator + "lwi"
                + File.separator + "conf" + File.separator + "overrides"
                + File.separator + "database.properties";

        try {
            final File f = new File(directorPropertyFile);
            // Properties.load treats backslashes as escape characters, so Windows paths read
            // through this field lose their separators; readWindowsPathFromDirectorPropertyFile
            // exists for such values.
            dirProperties.load(new FileInputStream(f));
            return SUCCESS;
        } catch (final IOException e) {
            logger
                    .logp(
                            Level.INFO,
                            getClass().getName(),
                            methodName,
                            "Failed while reading database.properties file.",
                            e);
            return FAIL;
        }
    }

    /**
     * Reads the database.properties file line by line, splitting each line
     * at "=", and returns the trimmed value of the requested key.
     * 
     * @return the value, or null if the key is not present
     */
    public String readWindowsPathFromDirectorPropertyFile(final String req) {
        // For the line "rcs.DbmsDatabaseAppHome = C:\SQLLIB" this returns "C:\SQLLIB" with the
        // backslash kept, where Properties.load would have read the backslash as an escape.
        final String methodName = "readWindowsPathFromDirectorPropertyFile";
        logger
                .logp(
                        Level.INFO,
                        getClass().getName(),
                        methodName,
                        "Reading Windows path from Director property file...");
        // If the file cannot be opened or read, this stays empty or partly filled, so the lookup
        // returns null or only what was read before the failure.
        final Properties overallprop = new Properties();
        try {

            final String dirPropFile = dirHome + File.separator + "lwi"
                    + File.separator + "conf" + File.separator + "overrides"
                    + File.separator + "database.properties";
            // Open the Director database.properties file
            final FileInputStream fstream = new FileInputStream(dirPropFile);
            // Get the object of DataInputStream
            final DataInputStream in = new DataInputStream(fstream);
            final BufferedReader br = new BufferedReader(
                    new InputStreamReader(in));
            String strLine = null;
            String strModifiedLine = null;
            // Read File Line By Line and add Key pair to the prop object
            while ((strLine = br.readLine()) != null) {

                // Only the text between the first and second "=" is kept, so for "k=a=b" the value
                // is "a"; a later line with the same key replaces an earlier one.
                final String[] parsed = strLine.split("=");
                // Lines without "=" or with nothing after it are skipped; comment lines are not
                // treated specially, so a "#" line that contains "=" is stored as well.
                if (parsed.length > 1) {
                    overallprop.put(parsed[0].trim(), parsed[1].trim());
                }
            }
        } catch (final IOException e) {
            logger
                    .logp(
                            Level.INFO,
                            getClass().getName(),
                            methodName,
                            "Failed while reading database.properties file.",
                            e);
        }
        return overallprop.getProperty(req);
    }

    /**
     * This runs the product's setup.exe silently inside a DB2 command window and returns that
     * process's exit code.
     */
    public int eTPCInstall() {
        final String methodName = "eTPCInstall";

        logger.logp(Level.INFO, getClass().getName(), methodName,
                "Entered eTPCInstall method.");

        // If the key or the file is missing, this is null, and FAIL is returned.
        final String procParam = readWindowsPathFromDirectorPropertyFile("rcs.DbmsDatabaseAppHome");
        // Null means either that the key is missing or that the file could not be read, because
        // readWindowsPathFromDirectorPropertyFile folds both cases together.
        if (procParam == null) {
            logger.logp(Level.INFO, getClass().getName(), methodName,
                    "db2Home path not found in database.properties file.");
            return FAIL;
        }

        // Check for invalid characters: skip if we find ";", "&", or "|"
        if (procParam.contains(";") || procParam.contains("&")
                || procParam.contains("|")) {
            logger.logp(Level.INFO, getClass().getName(), methodName,
                    "db2Home path contains invalid characters: ';' or '&' or '|'");
            return FAIL;
        }
        logger.logp(Level.INFO, getClass().getName(), methodName,
                "After getting property...");

        // setup.exe and setupISPC.iss are expected relative to the working directory
        final String eTPCSourceDirectory = System.getProperty("user.dir");

        // The installer call is a single argument after "/c", for example "C:\src\TPC\setup.exe
        // -options C:\src\setupISPC.iss -silent -is:log ...", where C:\src stands for the working
        // directory.
        final ShellCommand.ProcessResult result = new ShellCommand(
                new String[] {
                        procParam + "\\bin\\db2cmd.exe",
                        "/w",
                        "/i",
                        "/c",
                        eTPCSourceDirectory
                                + System.getProperty("file.separator")
                                + "TPC" + System.getProperty("file.separator")
                                + "setup.exe" + " -options "
                                + eTPCSourceDirectory
                                + System.getProperty("file.separator")
                                + "setupISPC.iss -silent -is:log C:\\WINDOWS\\logeTPC.txt" },
                logger.getName()).execute();

        logger.logp(Level.INFO, getClass().getName(), methodName,
                "After running command.");
        // Both captured streams are written to the log so that the installer's output can be seen
        // after the run.
        logger.logp(Level.INFO, getClass().getName(), methodName, "STDOUT = "
                + result.OutputStream);
        logger.logp(Level.INFO, getClass().getName(), methodName, "STDERR = "
                + result.ErrorStream);

        // returning error code from executing command.
        return result.Return_Code;
    }

    /**
     * This loads lwi\conf\overrides\logging.properties into the shared logProperties field, which
     * seteTPCLoggingLevel later reads for ".level".
     */
    private int readLWILoggingPropertiesFile() {
        String methodName = "readLWILoggingPropertiesFile";

        logger.logp(Level.INFO, getClass().getName(), methodName,
                "Reading LWI logging.properties file...");

        try {
            final String loggingPropertyFile = dirHome + File.separator + "lwi"
                    + File.separator + "conf" + File.separator + "overrides"
                    + File.separator + "logging.properties";

            final File f = new File(loggingPropertyFile);
            logProperties.load(new FileInputStream(f));

            return SUCCESS;

        } catch (final IOException e) {
            logger
                    .logp(
                            Level.INFO,
                            getClass().getName(),
                            methodName,
                            "Failed while reading logging.properties file.",
                            e);

            return FAIL;
        }
    }

    /**
     * Both levels are mapped to numbers before comparing, so different names with the same number
     * count as equal: "finest" (1) and "info" (1) give true, while "severe" (3) and "warning" (2)
     * give false.
     */
    private boolean areLevelsSame(final Map dirLevels, final Map tpcLevels,
            final String dirlevelKey, final String tpclevelKey) {
        String methodName = "areLevelsSame";
        logger.logp(Level.INFO, getClass().getName(), methodName,
                "Checking if levels are the same...");

        final Integer dirValue = (Integer) dirLevels.get(dirlevelKey);

        logger.logp(Level.INFO, getClass().getName(), methodName,
                "dir mapping value is " + dirValue);

        // An unknown level on either side returns true, which the caller treats as "no change
        // needed", so such levels are never rewritten.
        if (dirValue == null) {
            logger.logp(Level.INFO, getClass().getName(), methodName,
                    "No corresponding dirlevel found for " + dirlevelKey);
            return true;
        }

        final Integer tpcValue = (Integer) tpcLevels.get(tpclevelKey);

        logger.logp(Level.INFO, getClass().getName(), methodName,
                "tpc mapping value is " + tpcValue);

        if (tpcValue == null) {
            logger.logp(Level.INFO, getClass().getName(), methodName,
                    "No corresponding dirlevel for " + tpclevelKey);
            return true;
        }

        if (tpcValue.intValue() == dirValue.intValue()) {
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * This makes DataStore.properties' srm.level match the Director's .level by numeric rank, and
     * rewrites the file only when the ranks differ.
     */
    public int seteTPCLoggingLevel() {
        String methodName = "seteTPCLoggingLevel";

        logger.logp(Level.INFO, getClass().getName(), methodName,
                "Setting eTPC logging level");

        // <director log level, integer value>
        final HashMap dirLevels = new HashMap();

        // <tpc log level, integer value>
        final HashMap tpcLevels = new HashMap();

        // put in all kinds of dir levels in the map
        dirLevels.put("finest", 1);
        // The four finest-to-info Director levels all share rank 1, so any of them maps to the TPC
        // level "info".
        dirLevels.put("finer", 1);
        dirLevels.put("fine", 1);
        dirLevels.put("info", 1);
        dirLevels.put("warning", 2);
        dirLevels.put("error", 3);
        dirLevels.put("severe", 3);

        // Each TPC rank has exactly one name, so the lookup in the loop below finds at most one
        // match.
        tpcLevels.put("info", 1);
        tpcLevels.put("warning", 2);
        tpcLevels.put("error", 3);

        // Both results are ignored; if logging.properties cannot be read, logProperties stays
        // empty, ".level" comes back null and the method returns FAIL further down.
        readDirectorPropertyFile();
        readLWILoggingPropertiesFile();

        final Properties tpcProperties = new Properties(); // Properties object
        // to store key
        // values from the
        // TPC properties
        // file

        final String tpcPropertyFile = tpcHome + File.separator
                + "device" + File.separator + "conf" + File.separator
                + "DataStore.properties";

        // A missing or unreadable DataStore.properties ends the method with FAIL before any level
        // comparison is made.
        try {
            File f = new File(tpcPropertyFile);
            tpcProperties.load(new FileInputStream(f));
        } catch (final IOException e) {
            logger.logp(Level.INFO, getClass().getName(), methodName,
                    "Failed while reading TPC Properties file.", e);
            return FAIL;
        }

        final String dirlevel = logProperties.getProperty(".level");
        logger.logp(Level.INFO, getClass().getName(), methodName,
                "dir log property = " + dirlevel);

        // An empty or missing Director level gives FAIL rather than SUCCESS, even though nothing
        // is changed.
        if (dirlevel != null && !dirlevel.equals("")) {
            String tpclevel = tpcProperties.getProperty("srm.level");

            logger.logp(Level.INFO, getClass().getName(), methodName,
                    "tpc log property = " + tpclevel);

            if (tpclevel != null && !tpclevel.equals("")) {
                // Both keys are lowercased with Locale.US so that "SEVERE" and "severe" both find
                // the same map entry.
                final String dirlevelKey = dirlevel.toLowerCase(Locale.US);
                tpclevel = tpclevel.toLowerCase(Locale.US);

                // if the log levels are already the same, then no action is
                // needed.
                if (areLevelsSame(dirLevels, tpcLevels, dirlevelKey, tpclevel)) {
                    logger
                            .logp(
                                    Level.INFO,
                                    getClass().getName(),
                                    methodName,
                                    "No need to do anything since log levels are same.");
                    return SUCCESS;
                }
                else {
                    // When areLevelsSame returns false, both levels are known, so
                    // dirLevels.get(dirlevelKey) is non-null and exactly one TPC name matches its
                    // rank.
                    String newLevel = "";
                    // This picks the TPC level name that has the same number as dirlevelKey.
                    // For example, "severe" (3) becomes "error", and "finest" (1) becomes
                    // "info".
                    for (Map.Entry entry : (Set<Map.Entry>) tpcLevels.entrySet()) {

                        if (((Integer) entry.getValue()).equals(dirLevels.get(dirlevelKey))) {
                            newLevel = (String) entry.getKey();
                        }

                    }

                    tpcProperties.remove("srm.level");
                    tpcProperties.put("srm.level", newLevel);
                    try {
                        File f = new File(tpcPropertyFile);
                        // Properties.store rewrites the whole file in Properties format, with a
                        // blank comment line and a timestamp line at the top, so the original
                        // comments and key order are not kept.
                        tpcProperties.store(new FileOutputStream(f), "");
                        return SUCCESS;
                    } catch (final IOException e) {

                        logger.logp(Level.SEVERE, getClass().getName(),
                                methodName,
                                "Writing TPC Properties file failed.", e);
                        return FAIL;
                    }
                }
            }
            else {
                logger.logp(Level.INFO, getClass().getName(), methodName,
                        "tpc log property is null.");
                // A missing or empty srm.level is not filled in; the file is left untouched and
                // FAIL is returned.
                return FAIL;
            }
        }
        else {
            logger.logp(Level.INFO, getClass().getName(), methodName,
                    "dir log property is null.");
            return FAIL;
        }
    }

    public int getLocalHostName() {
        String methodName = "getLocalHostName";
        logger.logp(Level.INFO, getClass().getName(), methodName,
                "Getting LocalHost name...");
        String addr = "";
        try {
            addr = InetAddress.getLocalHost().getHostAddress();
        } catch (final UnknownHostException e) {
            logger.logp(Level.SEVERE, CLASSNAME, methodName,
                    "Unknown Host Exception.", e);
            // Unlike the other operations, a lookup failure returns -1 rather than FAIL.
            return -1;
        }
        // The address goes to standard output so that a calling script can capture it; the log
        // records only entry and failure.
        System.out.println(addr);
        return 0;
    }

    /**
     * Fewer than two arguments ends the process with FAIL before any operation runs.
     */
    private void checkArgs(final String[] args) {
        if (args.length <= 1) {
            System.exit(FAIL);
        }
    }

    /**
     * Execute the dos command.
     */
    public static void main(final String[] args) {
        // The operation's result becomes the process exit code.
        System.exit(new DosCommand().execute(args.clone()));
    }

}
