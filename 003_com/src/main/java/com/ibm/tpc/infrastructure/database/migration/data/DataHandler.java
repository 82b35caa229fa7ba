/*
 * Copies every row of each table from a source schema into the same-named table of a target
 * schema, and then offers to start the setup program against the target. handleMigration drives
 * the run. It stops if this component has already run for the two URLs, opens both connections and
 * checks the source schema level in dbConnect, copies data in runMigration, then rolls back
 * pending work and closes the connections in its finally block. runMigration walks the target's
 * table list and, for each source row, has buildSql compose an INSERT in the shared sql buffer,
 * helped by removeColumnName, escapeQuotes and toHexLiteral. The flags continueMigration,
 * cancelMigration and dbConnected carry the outcome from step to step. A static mutex keeps
 * cancelMigration from closing connections while dbConnect or createSchemaPrereq hold them.
 */
package com.ibm.tpc.infrastructure.database.migration.data;

import com.ibm.schryption.Schryption;
import com.ibm.tpc.infrastructure.database.migration.AbstractHandler;
import com.ibm.tpc.infrastructure.database.migration.ErrorConstants;
import com.ibm.tpc.infrastructure.database.migration.MigrationException;
import com.ibm.tpc.infrastructure.database.migration.MigrationMain;
import com.ibm.tpc.infrastructure.database.migration.ProgressMeter;
import com.ibm.tpc.infrastructure.database.migration.constants.GuiLabelConstants;
import com.ibm.tpc.infrastructure.database.migration.db.DBConnectionMgr;
import com.ibm.tpc.infrastructure.database.migration.expert.DBConnection;
import com.ibm.tpc.infrastructure.database.migration.gui.GuiUtilities;
import com.ibm.tpc.infrastructure.database.migration.logging.LogMgr;
import com.ibm.tpc.infrastructure.database.migration.logging.Logger;
import com.ibm.tpc.infrastructure.database.migration.logging.MessageKeys;
import com.ibm.tpc.infrastructure.database.migration.logging.MigrationMessageCatalog;
import com.ibm.tpc.infrastructure.database.migration.logging.Tracer;
import com.ibm.tpc.infrastructure.database.migration.model.DBConnectionData;
import com.ibm.tpc.infrastructure.database.migration.util.ComponentCompletedUtils;
import com.ibm.tpc.infrastructure.database.migration.util.ConfigMgr;
import com.ibm.tpc.infrastructure.database.migration.util.RuntimeExecer;

import java.io.File;
import java.math.BigDecimal;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JOptionPane;

/**
 * Handler for the Data migration phase.
 * This is the Migration Data handler class
 * This class accepts source and target connection information, then migrates the data
 * from the source database to the target database.  
 */

public class DataHandler extends AbstractHandler implements GuiLabelConstants, MessageKeys, ErrorConstants {

	private static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n" +
			"(C)Copyright IBM Corporation 2004.\n" +
			"All Rights Reserved.\n" +
			"US Government Users Restricted Rights - Use, duplication \n" +
			"or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

	/**
	 * Passed as the source name to the logger and tracer calls that identify the class rather than
	 * this instance.
	 */
	private static final String className = DataHandler.class.getName();
    /** The migration logger. */
    private Logger logger;
    /** The migration tracer. */
    private Tracer tracer;
    /** The progress meter for the migration process. */
    private ProgressMeter meter;
    /** The source DBConnectionData. */
    private DBConnectionData source;
    /** The target DBConnectionData. */
    private DBConnectionData target;
    /** The migration source connection.*/
    private DBConnection sourceConnection;
    /** The migration target connection.*/
    private DBConnection targetConnection;

    /** DBConnection Manager for this session*/
    private DBConnectionMgr dbManager;

    private ConfigMgr cm;

    /** The sql statement used throughout the migration. */
    private StringBuffer sql = new StringBuffer(200);
    /**
     * Holds the SELECT against the target table and is used only to get the target column
     * metadata. The sql buffer above is shared: runMigration writes a SELECT into it, buildSql
     * overwrites it with the INSERT that runMigration then runs, and removeColumnName edits it in
     * place, so it holds one statement at a time.
     */
    private StringBuffer sqltarg = new StringBuffer(200);

    /** A <code>boolean</code> TRUE to continue the migration.  This is primarily used to stop the migration
     * if the connection test failed. */
    private boolean continueMigration = false;
    /**
     * Static, so every DataHandler shares these two names; runMigration overwrites them at the
     * start of each run.
     */
    private static String srcSchemaName;
    private static String targSchemaName;
    /** The component name */
    private String component = GuiUtilities.getComponent((short) 10);

    /**
     * Expected source schema level as version, release and modification; dbConnect compares it
     * against the level read from the source.
     */
    public static final short TPC23_VER = 2;
    public static final short TPC23_REL = 3;
    public static final short TPC23_MOD = 0;
    public static final short TPC33_VER = 3;
    public static final short TPC33_REL = 3;
    public static final short TPC33_MOD = 0;
    /**
     * One lock for all instances; dbConnect, createSchemaPrereq and cancelMigration hold it while
     * they read or change the flags and the connections.
     */
    private static Object mutex = new Object();
    /**
     * Set from dbConnect's result; closeConnections clears it once both connections report closed,
     * which keeps handleMigration's last check from closing them a second time.
     */
    private boolean dbConnected = false;
    private boolean createdSchema = false;
    private boolean migrateData = false;
    /**
     * Set by cancelMigration; once true, dbConnect, createSchemaPrereq and launchInstaller do no
     * work and handleMigration does not offer the installer.
     */
    private boolean cancelMigration = false;
    /**
     * Executes the setup command built in launchInstaller and returns its exit code; it is handed
     * this handler's logger and tracer.
     */
    private RuntimeExecer launcher;
    /**
     * Paths relative to the install media that createSchemaPrereq checks with
     * GuiUtilities.isAvailableOnCD; File.separator makes them match the running platform.
     */
    private static String sqlFolder = "data" + File.separator + "sql";
    private static String soapJar = "lib" + File.separator + "soap.jar";
    private static String tpcClassesFile = "data" + File.separator + "install" + File.separator + "TPCClasses.zip";
    /**
     * getPlatformJava joins caFolder and javaExe around a platform directory name.
     */
    private static String caFolder = "CommonAgent" + File.separator + "jre" + File.separator;
    private static String javaExe = File.separator + "bin" + File.separator + "java";
    private static String setupExe = ".." + File.separator + ".." + File.separator + "setup";

    private static final String SilentDBInstall = "com.syrerio.itsrm.install.SilentDatabaseInstall";
    private static final String INSTALL = "install";
    private static final String UNINSTALL = "uninstall";
    private static final String TRACE_LABEL = "trace";
    private static final String MODE_LABEL = "mode";
    private static final String JDBC_DRIVER_LABEL = "jdbcdriver";
    private static final String DBMS_TYPE_LABEL = "dbmstype";
    private static final String SCHEMA_LABEL = "schema";
    private static final String DATABASE_LABEL = "database";
    private static final String DB_PORT_LABEL = "dbport";
    private static final String DB_USER_LABEL = "dbuser";
    private static final String DB_PASSWORD_LABEL = "dbpassword";
    private static final String FILE_TYPE_LABEL = "filetype";
    private static final String TPC_USER_LABEL = "tpcuser";
    private static final String TPC_PASSWORD_LABEL = "tpcpassword";
    private static final String DB2_INSTANCE_LABEL = "db2instance";
    private static final String DB2_PATH_LABEL = "db2path";
    private static final String ORACLE_SERVER_LABEL = "oracleserver";
    private static final String REMOTE_HOST_LABEL = "remotehost";
    private static final String LOG_DIRECTORY_LABEL = "logdirectory";
    private static final String LOG_SIZE_LABEL = "logsize";
    private static final String CONTAINER_SIZE_LABEL = "containersize";
    private static final String CONTAINER_DIRECTORY_LABEL = "containerdirectory";
    private static final String SOURCE_DBMS_TYPE_LABEL = "sourcedbmstype";
    private static final String SOURCE_DB_PORT_LABEL = "sourcedbport";
    private static final String SOURCE_SCHEMA_LABEL = "sourceschema";
    private static final String SOURCE_DATABASE_LABEL = "sourcedatabase";
    private static final String SOURCE_DB_USER_LABEL = "dbuser";
    private static final String SOURCE_DB_PASSWORD_LABEL = "dbpassword";
    private static final String SOURCE_FILE_TYPE_LABEL = "filetype";
    private static final String SOURCE_DB2_INSTANCE_LABEL = "db2instance";
    private static final String SOURCE_DB2_PATH_LABEL = "db2path";
    private static final String SOURCE_ORACLE_SERVER_LABEL = "oracleserver";
    private static final String SOURCE_REMOTE_HOST_LABEL = "sourceremotehost";
    private static final String INSTALL_LOC = "installloc";
    private static final String CREATEDB_LABEL = "createdb";
    private static final String LOG_LOC = "z";


    /**
     * The logger and tracer are created first because the RuntimeExecer built last takes both; the
     * connection manager and config manager are fetched once and reused for the whole run.
     */
    public DataHandler() {
        super();
        logger = LogMgr.getLogger("migration.msg.data");
        tracer = LogMgr.getTracer("migration.trc.data");
        dbManager = getDBConnectionMgr();
        cm = ConfigMgr.getConfigMgr();
        launcher = new RuntimeExecer(logger, tracer);
    }


    /**
   * This method is responsible for migrating data from the source database to the target database. 
   * Forwards to the runMigration method which performs the actual migration.
   * 
   * @param source the source database connection information
   * @param target the target database connection information
   * @param meter the <code>ProgressMeter</code> for this migration process
   */
    @Override
    public void handleMigration(DBConnectionData source, DBConnectionData target, ProgressMeter meter) {
        final String METHOD = "handleMigration";
        String status = null;
        tracer.traceEntry(this, METHOD);
        logger.log((short) 1, this, METHOD, "MIGRATION_STARTED", new String[] { component });
        this.source = source;
        this.target = target;
        this.meter = meter;

        // The meter is set up before any check, so every failure below can be reported to it
        // through injectException.
        meter.init(GuiUtilities.getStringKey("PROGRESS_BAR_DATA_STATUS"), this);

        // checkComponentAlreadyRan throws when this component has already run for this pair of
        // source and target URLs. Only a normal return sets continueMigration, so a repeated run
        // stops here and reaches neither the connections nor the installer.
        try {
            //	check if the Data Component already ran
            ComponentCompletedUtils.checkComponentAlreadyRan((short) 10, source.getUrl(), target.getUrl());
            continueMigration = true;
        } catch (MigrationException me) {
            tracer.trace(10, this, METHOD, MigrationMessageCatalog.getMessage("COMPONENT_ALREADY_RUN", "", new String[] { component }));
            tracer.traceException(this, METHOD, me);
            logger.logException((short) 3, this, METHOD, me);
            logger.log((short) 3, this, METHOD,
                MigrationMessageCatalog.getMessage("COMPONENT_ALREADY_RUN", "", new String[] { component }));
            continueMigration = false;
            meter.injectException(me);
        }

        // Initialize the source and target connections and also reads the Schema Level
        if (continueMigration) {
            try {

                // dbConnect clears continueMigration on entry and sets it again only after both
                // connections are open and the schema level matches, so a thrown exception here
                // also skips the copy below.
                dbConnected = dbConnect();

            } catch (MigrationException me) {
                logger.logException((short) 3, this, METHOD, me);
                tracer.traceException(this, METHOD, me);
                meter.injectException(me);
            }
        }

        //  Makes the call to the runMigration() method to migrate the data
        //  Calls the rollbackConnection() method and closeConnections() method afterwards
        if (continueMigration) {
            meter.changeStatusText(MigrationMessageCatalog.getMessage("MIGRATION_SETUP_SUCCESS_START_PROCESS", "Migration setup successful. Starting to migrate data...")); //Displays the status text on console
                logger.log((short) 1, this, METHOD, "MIGRATION_SETUP_SUCCESS_START_PROCESS");
                tracer.trace(8, this, METHOD, "MIGRATION_SETUP_SUCCESS_START_PROCESS");

            // The start time goes to the meter, and the end time is written on success and on
            // failure, so the elapsed time can be read from the status text.
            meter.changeStatusText(new java.util.Date(System.currentTimeMillis()).toString());
            try {
                runMigration(sourceConnection, targetConnection, source, target, meter);
                // Completion is recorded only after runMigration returns, so a failed copy is not
                // marked as run and can be started again.
                ComponentCompletedUtils.setComponentRan((short) 10, source.getUrl(), target.getUrl());

                meter.changeStatusText(new java.util.Date(System.currentTimeMillis()).toString());
                meter.setCompleted();

            } catch (MigrationException me) {
            	// Clearing the flag on failure keeps launchInstaller from being offered, because
            	// the installer runs only while continueMigration is still true and no cancel was
            	// requested.
            	this.continueMigration = false;
                meter.changeStatusText(new java.util.Date(System.currentTimeMillis()).toString());
                tracer.traceException(this, METHOD, me);
                logger.logException((short) 3, this, METHOD, me);
                meter.changeStatusText(MigrationMessageCatalog.getMessage("GENERAL_FAILED", "Migration process failed."));
                meter.changeStatusText(MigrationMessageCatalog.getMessage("CHECK_LOG", "Please check the log files."));
            } catch (Exception e) {
            	this.continueMigration = false;
                meter.changeStatusText(new java.util.Date(System.currentTimeMillis()).toString());
                tracer.traceException(this, METHOD, e);
                logger.logException((short) 3, this, METHOD, e);
                meter.changeStatusText(MigrationMessageCatalog.getMessage("GENERAL_FAILED", "Migration process failed."));
                meter.changeStatusText(MigrationMessageCatalog.getMessage("CHECK_LOG", "Unknown Error. Please check the log files."));
            } finally {
                // Roll back any uncommitted changes on the target connection
                // and close the source and target connections
                rollbackConnection(targetConnection);
                closeConnections();
            }

        }

        // If there was an error, the connections should be closed here...
        if (!migrateData && !cancelMigration && dbConnected)
            closeConnections();


        //	offer to launch the installer if the migration was not cancelled and did not fail
        if ((cancelMigration == false) && (continueMigration == true))
            launchInstaller();

        tracer.traceExit(this, METHOD);
        return;

    }

    /**	
	 *	If this method is successful it will:
	 *		a)  Attempt to establish connections to both the source and the target databases
	 *		b)  Read the source schema level ensuring it is TPC 2.3.  If not, will throw a Migration Exception
	 *	@return A boolean true if the method succeeded; false otherwise.
	 *	@throws MigrationException if an error occurs trying to connect to the database or reading the schema level.
	 */
    private boolean dbConnect() throws MigrationException {
        final String methodName = "dbConnect";
        tracer.traceEntry(this, methodName);

        boolean connectOK = false;
        String status = null;
        String vendor = null;

        // Holding the shared lock means a cancel request waits until both connections are opened
        // and configured, and a cancel that came first is seen by the check below.
        synchronized (mutex) {
            // Cleared first so that an early exit or a thrown exception leaves the migration
            // stopped.
            continueMigration = false;

            // When cancelled, or when source, target or meter is missing, nothing is opened and
            // false is returned with continueMigration still false.
            if ((cancelMigration == false) && (source != null) && (target != null) && (meter != null)) {

                try {
                    // get source connection and initialize
                    vendor = GuiUtilities.getDatabaseVendor(source.getVendor());
                    status = MigrationMessageCatalog.getMessage("DB_CONNECT_INIT", "Initializing source database connection", new String[] { vendor });

                    meter.changeStatusText(status);

                    // The source is opened and checked before the target is touched, so a wrong
                    // schema level fails without any target connection.
                    sourceConnection = new DBConnection(dbManager.getConnection(source), logger, tracer);
                    // check scheme level
                    short[] wantLevel = new short[3];
                    wantLevel[0] = TPC23_VER;
                    wantLevel[1] = TPC23_REL;
                    wantLevel[2] = TPC23_MOD;

                    short[] readLevel = new short[3];
                    readLevel[0] = 0;
                    readLevel[1] = 0;
                    readLevel[2] = 0;

                    // Fills readLevel with the source schema level in the same order as wantLevel.
                    readLevel = dbManager.readSchemaLevel(sourceConnection.getConnection(), source);

                    // indexes 0, 1, 2 hold version, release and modification
                    if (wantLevel[0] != readLevel[0] || wantLevel[1] != readLevel[1] || wantLevel[2] < readLevel[2]) {
                        String errMsg = null;
                        short errNum = 0;

                        //	Invalid Schema level

                        String[] str = { this.component, (new Short(TPC23_VER)).toString(), (new Short(TPC23_REL)).toString(), (new Short(TPC23_MOD)).toString(), (new Short(readLevel[0])).toString(), (new Short(readLevel[1])).toString(), (new Short(readLevel[2])).toString() };
                        // The message gets the component, the expected level and the level read.
                        // Example: with 2.3.0 expected, a read level of 2.3.0 passes, 2.3.1 fails
                        // because the expected modification 0 is less than 1, and 3.3.0 fails on
                        // the version. The exit is traced here because the throw skips the
                        // traceExit at the end.
                        errMsg = MigrationMessageCatalog.getMessage("SOURCE_SCHEMA_LEVEL_ERR", "Source schema level error", str);
                        errNum = 33;

                        MigrationException e = new MigrationException(errMsg, errNum);
                        logger.logException((short) 3, className, methodName, e);
                        tracer.traceException(className, methodName, e);
                        tracer.traceExit(className, methodName);
                        throw e;
                    }

                    // get target connection
                    vendor = GuiUtilities.getDatabaseVendor(target.getVendor());
                    status = MigrationMessageCatalog.getMessage("DB_CONNECT_INIT", "Initializing target database connection", new String[] { vendor });

                    meter.changeStatusText(status);

                    // Opened only after the source level check has passed.
                    targetConnection = new DBConnection(dbManager.getConnection(target, false), logger, tracer);
                    //Set autocommit mode TRUE on the source, FALSE on the target
                    sourceConnection.getConnection().setAutoCommit(true);

                    // With auto-commit off on the target, runMigration controls when rows are
                    // committed and rollbackConnection can undo work that is still pending.
                    targetConnection.getConnection().setAutoCommit(false);


                    // if we got this far then the connections were established
                    status = MigrationMessageCatalog.getMessage("DB_CONNECTIONS_ESTABLISHED", "The database connections were established");
                    meter.changeStatusText(status);
                    tracer.trace(8, this, methodName, status);
                    logger.log((short) 1, this, methodName, "DB_CONNECTIONS_ESTABLISHED");
                    // save db info if not empty
                    writeDBInfo(source);

                    // This is the only place that sets continueMigration and connectOK, so
                    // handleMigration copies data only when every step above succeeded.
                    continueMigration = true;
                    connectOK = true;
                } catch (SQLException se) {
                    tracer.traceExit(this, methodName);
                    // A SQLException from connecting or setting auto-commit is wrapped with code 4
                    // for handleMigration to log and pass to the meter.
                    throw new MigrationException(se, (short) 4);
                }
            }
            tracer.traceExit(this, methodName);
        }
        return connectOK;
    }

    /**
	 *	Save the entered database source url, user, password and schemaName into the configuration properties
	 *  @param data the DBConnectionData object
	 */
    private void writeDBInfo(DBConnectionData data) {
        final String methodName = "writeDBInfo";
        tracer.traceEntry(className, methodName);

        if (data != null) {

            // User, schema and URL are stored whether or not the password can be encrypted.
            ConfigMgr.setProperty("DM_USER", data.getUser());
            try {
                // The password is passed through Schryption, created with the fixed name shown,
                // and only the result is stored under DM_ENC_PWD.
                Schryption schrypt = new Schryption("TPC_MIGRATION");
                ConfigMgr.setProperty("DM_ENC_PWD", schrypt.enschrypt(data.getPwd()));
            } catch (Exception e) {
                // the password is only kept in encrypted form; if it cannot be encrypted it is not saved
                tracer.traceException(className, methodName, e);
            }
            ConfigMgr.setProperty("DM_SCHEMA", data.getSchemaName());
            ConfigMgr.setProperty("DM_URL", data.getUrl());

        }

        tracer.traceExit(className, methodName);

    }


    /**	
	 *	This method checks the prerequisites for creating the target schema.  
	 *  A MigrationException will be thrown if the schema already exists
	 *	@return A boolean true if the method found all the prereqs.
	 *	@throws MigrationException if a prereq was not met or an error occurs
	 */
    private boolean createSchemaPrereq() throws MigrationException {
        final String methodName = "createSchemaPrereq";
        tracer.traceEntry(className, methodName);

        boolean passedCheck = false;
        String status = null;
        String errMsg = null;
        short errNum = 34;

        // Follows the same pattern as dbConnect: continueMigration is cleared under the lock and
        // set again only when every prerequisite is found.
        synchronized (mutex) {

            continueMigration = false;
            if ((cancelMigration == false) && (target != null) && (meter != null)) {


                //		check to see if the CD is available with sql scripts, soap.jar, java, and tpcClasses.zip files
                status = GuiUtilities.getStringKey("BLANK_LINE");
                meter.changeStatusText(status);
                status = GuiUtilities.getStringKey("CHECK_PREREQ");
                meter.changeStatusText(status);

                //check if the target Schema exists
                boolean schemaExists = dbManager.checkTargetSchema(targetConnection.getConnection(), target);

                if (schemaExists) {
                    //throw exception that the schema already exists
                    errMsg = MigrationMessageCatalog.getMessage("DB_CREATE_SCHEMA_FAIL", "Failed to create schema.  Schema already exists", new String[] { target.getSchemaName() });
                    errNum = 34;
                    MigrationException e = new MigrationException(errMsg, errNum);
                    tracer.traceExit(className, methodName);
                    throw e;
                }

                // Checks run in a fixed order and stop at the first missing item: the SQL folder,
                // then TPCClasses.zip and soap.jar, then the platform java executable. Each miss
                // traces its own reason and then throws through needCDException.
                boolean foundSqls = GuiUtilities.isAvailableOnCD(sqlFolder, true, true);
                boolean foundClasses = false;
                boolean foundSoap = false;
                boolean foundJava = false;

                if (foundSqls == true) {
                    //		check to see if the CD is available with TPCClasses.zip IF the sql directory is found (if the sql scripts are not found, no need to check for the other files)
                    foundClasses = GuiUtilities.isAvailableOnCD(tpcClassesFile, true, false);

                    //		check to see if the CD is available with soap.jar IF the sql directory is found (if the sql scripts are not found, no need to check for the other files)
                    foundSoap = GuiUtilities.isAvailableOnCD(soapJar, true, false);

                    if (foundClasses && foundSoap) {
                        //		find the java executable path for this platform (linux-ix86, windows, solaris, etc..)
                        String java1 = getPlatformJava();
                        //		check to see if the CD is available with CommonAgent/jre/<platform>/bin/java


                        foundJava = GuiUtilities.isAvailableOnCD(java1, true, false);
                        if (foundJava) {
                            //		if all files are found, return true
                            passedCheck = true;
                            continueMigration = true;
                        } else { // if (foundJava)
                            //		if the java version is not available on the CD, error
                            errMsg = GuiUtilities.getStringKey("NO_JAVA_EXE");
                            tracer.trace(8, className, methodName, errMsg);
                            needCDException();
                        } // if (foundJava)
                    } else { // if (foundClasses && foundSoap)
                        //		if the jar files are not found, error
                        errMsg = GuiUtilities.getStringKey("NO_JAR_FILE");
                        tracer.trace(8, className, methodName, errMsg);
                        needCDException();
                    } // if (foundClasses && foundSoap)
                } else { // if (foundSqls)
                    //		if the sql folder is not found, error
                    errMsg = GuiUtilities.getStringKey("NO_SQL_FOLDER");
                    tracer.trace(8, className, methodName, errMsg);
                    needCDException();
                }
            }
            tracer.traceExit(className, methodName);

        }
        // Returns false without throwing only when cancelled or when target or meter is missing;
        // every other failure throws.
        return passedCheck;

    }


    /**
	 *	This method returns the location of the java executable for the platform where this code is running
	 */
    private String getPlatformJava() {
        final String methodName = "getPlatformJava";
        tracer.traceEntry(className, methodName);

        String platformJava = caFolder;
        // os.name is lowercased, so the equalsIgnoreCase tests and startsWith("win") match any
        // capitalisation. For example, an os.name starting with "Windows" yields
        // CommonAgent/jre/windows/bin/java.exe, written with the platform separator.
        String osName = System.getProperty("os.name", " ").toLowerCase();
        if (osName.equalsIgnoreCase("linux")) {
            String osArch = System.getProperty("os.arch", " ");
            osArch = osArch.toLowerCase();

            // Any Linux architecture other than s390 and ppc falls back to linux-ix86, so an amd64
            // machine also gets CommonAgent/jre/linux-ix86/bin/java.
            if (osArch.startsWith("s390")) {
                platformJava = platformJava + "linux-s390" + javaExe;
            } else if (osArch.startsWith("ppc")) {
                platformJava = platformJava + "linux-ppc" + javaExe;
            } else {
                platformJava = platformJava + "linux-ix86" + javaExe;
            }
        } else if (osName.equalsIgnoreCase("SunOS")) {
            platformJava = platformJava + "solaris" + javaExe;
        } else if (osName.startsWith("win")) {
            platformJava = platformJava + "windows" + javaExe + ".exe";
        } else {
            // An unlisted system uses its lowercased os.name as the directory, so "aix" gives
            // CommonAgent/jre/aix/bin/java.
            platformJava = platformJava + osName + javaExe;
        }
        tracer.traceExit(className, methodName);
        return platformJava;

    }


    /**
	 *	This method is called when required files can not be found on the CD
	 */
    private void needCDException() throws MigrationException {
        // Always throws with code 35 and the NEED_INSTALL_CD text, so callers never continue past
        // it; the specific reason is only traced by the caller.
        String errMsg = null;
        short errNum = 35;

        errMsg = GuiUtilities.getStringKey("NEED_INSTALL_CD");

        MigrationException e = new MigrationException(errMsg, errNum);
        throw e;
    }



    /**
	 *	Asks the user whether to launch the installation wizard and, if confirmed, runs the
	 *  local setup program with the target database settings.
	 *  @return the return code of the setup program, or -1 if it was not run
	 */
    private int launchInstaller() {
        final String methodName = "launchInstaller";
        tracer.traceEntry(className, methodName);

        // Cleared on entry, so after this method runs continueMigration no longer reflects the
        // outcome of the copy.
        continueMigration = false;

        String cmd = null;
        String status = null;
        String osName = null;
        int rc = -1;
        boolean setupExists = false;

        // setup.sh, or setup.exe on Windows, is looked for on the install media only to decide
        // whether to ask; the program actually run is the copy under the application directory.
        String setupExe = "setup.sh";
        // if we are on the Windows platform then the file is setup.exe
        osName = System.getProperty("os.name", " ").toLowerCase();
        if (osName.startsWith("win")) {
            setupExe = "setup.exe";
        }
        setupExists = GuiUtilities.isAvailableOnCD(setupExe, true, false);

        if ((setupExists) && (cancelMigration == false) && (target != null)) {

            //prompt the user whether they want to launch the installation wizard
            int dialogType = JOptionPane.QUESTION_MESSAGE;
            int dialogOption = JOptionPane.YES_NO_OPTION;
            String dialogMsg = GuiUtilities.getStringKey("LAUNCH_SETUP");

            // Blocks until the user answers. The dialog is parented to MigrationMain.gui, and any
            // answer other than Yes leaves rc at -1.
            int response = JOptionPane.showConfirmDialog(MigrationMain.gui, dialogMsg, dialogMsg, dialogOption, dialogType);

            if (response == JOptionPane.YES_OPTION) {
                //	use the setup program in the local application directory

                setupExe = cm.getAppDirectory() + GuiUtilities.rootDir + "setup.sh";
                osName = System.getProperty("os.name", " ").toLowerCase();
                if (osName.startsWith("win")) {
                    setupExe = cm.getAppDirectory() + GuiUtilities.rootDir + "setup.exe";
                }

                //	create the setup command string
                StringBuffer sb = new StringBuffer(setupExe);

                // Setup gets a custom install without schema creation, and the target user and
                // password fill both the administrator and the regular user entries, together with
                // the target database and schema.
                sb.append(" -V" + " " + "varCustomInstall=true");
                sb.append(" -V" + " " + "varCreateDBSchm=false");
                sb.append(" -V" + " " + "varDBAdmUsr=" + target.getUser());
                sb.append(" -V" + " " + "varDBAdmPW=" + target.getPwd());
                sb.append(" -V" + " " + "varDBUsrID=" + target.getUser());
                sb.append(" -V" + " " + "varDBUsrPW=" + target.getPwd());
                sb.append(" -V" + " " + "varRmtDBName=" + target.getDBName());
                sb.append(" -V" + " " + "varRmtDBSchm=" + target.getSchemaName());

                cmd = sb.toString();

                // mask the password before the command is written to the log
                String pwd = target.getPwd();
                // Every occurrence of the password is masked in the logged copy only; the executed
                // command keeps it. Example: password pw turns varDBAdmPW=pw into
                // varDBAdmPW=********. An empty password is not replaced, because replacing an
                // empty string would insert the mask between every character.
                String logCmd = (pwd == null || pwd.length() == 0) ? cmd : cmd.replace(pwd, "********");

                logger.log((short) 1, className, methodName, "LAUNCH_INSTALLER");
                logger.log((short) 1, className, methodName, "RUNTIME_EXEC_START", new String[] { logCmd });
                // The exit code from RuntimeExecer.exec is logged with the masked command and
                // becomes the return value.
                rc = launcher.exec(cmd);
                logger.log((short) 1, className, methodName, "RUNTIME_EXEC_STOP", new String[] { logCmd, Integer.toString(rc) });
            }
        }

        tracer.traceExit(className, methodName);
        return rc;
    }

    /** This method does the majority of the work in migrating the data from the source database
     * to the target database.  There are 3 loops in the data migration process.
     * The outer loop is for each table of the target schema, whose names are read from the
     * target database metadata.  You also get a result set for each table.
     * You then iterate through the rows of the source table, second loop, and for each column
     * in a row, third and last inner loop, get the column name and column value.
     * You then write out the SQL statement to insert that row into the table.
     * The case mask column is not being migrated and is being taken out of the sql statement.
     * 
     * @return Always 1; failures are reported by throwing an exception.
     * 
     * @param sourceConnection The source database connection
     * @param targetConnection The target database connection
     * @param source DBConnectionData for the source
     * @param target DBConnectionData for the target
     * @param meter ProgressMeter for status and error messages
     * @exception SQLException
     * @see MigrationException
     */

    public int runMigration(DBConnection sourceConnection, DBConnection targetConnection, DBConnectionData source, DBConnectionData target, ProgressMeter meter) throws SQLException, MigrationException

    {

        final String METHOD = "runMigration";

        // Both shared buffers are emptied so nothing from an earlier call carries into the first
        // statement.
        sql.delete(0, sql.length());
        sqltarg.delete(0, sqltarg.length());

        ResultSet rs;
        ResultSet rstarg;

        targSchemaName = target.getSchemaName();
        srcSchemaName = source.getSchemaName();
        sql.append("LIST TABLES FOR SCHEMA " + srcSchemaName);
        sqltarg.append("LIST TABLES FOR SCHEMA " + targSchemaName);
        // Table names come from the target metadata, so only tables in the target schema are
        // copied, each read from the same-named table in the source schema; a source table missing
        // from the target is never read.
        DatabaseMetaData dbmd = targetConnection.getMetaData();
        List tableNames;
        tableNames = getTableNames(dbmd, targSchemaName);
        long counter = 0;
        int n = tableNames.size();


        //outer loop for all the tables.
        for (int i = 0; i < n; i++) {
            String tableName = (String) tableNames.get(i);


            sql.delete(0, sql.length());
            sqltarg.delete(0, sqltarg.length());
            // Both queries select every column. The source column order builds the INSERT column
            // list, and the target column order supplies the type used to read each value.
            sql.append(" SELECT * FROM ").append(srcSchemaName).append(".").append(tableName);
            sqltarg.append(" SELECT * FROM ").append(targSchemaName).append(".").append(tableName);
            rs = sourceConnection.queryDatabase(sql.toString());
            // The target result set is opened only so its metadata can be passed to buildSql as
            // rsmdtarg.
            rstarg = targetConnection.queryDatabase(sqltarg.toString());


            try {
                logger.log((short) 1, this, METHOD, "TABLE_ATTEMPT", new String[] { tableName });
                String status = MigrationMessageCatalog.getMessage("TABLE_ATTEMPT", "", new String[] { tableName });
                meter.changeStatusText("\n" + status);
                //Second Loop - loops thru the rows of the source table

                ResultSetMetaData rsmd = rs.getMetaData();
                ResultSetMetaData rsmdtarg = rstarg.getMetaData();

                while (rs.next()) {
                    // buildSql replaces the contents of sql with one INSERT for the current source
                    // row, and doUpdate then runs it on the target.
                    buildSql(rs, rstarg, rsmd, rsmdtarg, targSchemaName, tableName);

                    targetConnection.doUpdate(sql.toString());

                    counter++;
                    // counter counts the rows of the current table, and a commit is issued on each
                    // multiple of 4000. Example: for 9500 rows, commits happen at 4000 and 8000,
                    // and the commit after the loop covers the last 1500.
                    if ((counter % 4000) == 0) {
                        //issuing commit every 4000 rows...
                        targetConnection.commit();
                        tracer.trace(8, this, "migrateData", " Commited " + counter + " rows in table " + tableName + ".");
                    }

                }

                //Issuing commit for the last set of rows...
                targetConnection.commit();

                // The trace and the log both report the row count of the table just finished.
                tracer.trace(8, this, "migrateData", " " + counter + " rows inserted in table " + tableName + ".");
                logger.log((short) 1, this, METHOD, "NUM_TUPLES_MIGRATED", new String[] { "" + counter });
                status = MigrationMessageCatalog.getMessage("NUM_TUPLES_MIGRATED", "", new Object[] { new Long(counter) });
                meter.changeStatusText(status);

                // Reset so the next table's count and batch boundaries start from zero.
                counter = 0;

            } catch (SQLException se) {
                // sql still holds the last statement built, so the trace shows the INSERT or
                // SELECT that was in progress.
                tracer.trace(8, this, "migrateData", "Error on sql : " + sql.toString());
                throw new MigrationException(se, (short) 11);
            } catch (MigrationException me) {
                // A MigrationException ends the current table's row loop. Any code other than -803
                // is rewrapped with code 11 and ends the whole run; with -803 the rest of this
                // table's rows are not read and the loop moves on to the next table.
                int code = me.getErrorCode();
               
                // -803 is a duplicate row; it is traced and the next table is processed
                if(code != -803 )
                    throw new MigrationException(me, (short) 11);
                else
                {
                    tracer.trace(8, this, "migrateData", "Duplicate row in table " + tableNames.get(i) + ". Sql: " + sql.toString());
                    tracer.traceException(this, "migrateData", me);
                }

            }

        }

        // Reaching this line means every table was either copied or stopped at a -803 error.
        return 1;
    }


    /**
     * 
     * This method is part of the runMigration.
     * It is 1 of 3 loops.  It is responsible for building the INSERT statement for the current row.
     * Each column has a number for the type that represents what the object type of data is.
     * A case statement has been put in to check for the type of the target column,
     * depending on the data type, the appropriate rs.get(type) will be executed.
     * Columns with null values are left out of the statement.
     * 
     * @param rs ResultSet (source connection)
     * @param rstarg ResultSet (target connection)
     * @param rsmd ResultSetMetaData of the source connection
     * @param rsmdtarg ResultSetMetaData of the target connection
     * @param targSchemaName Target schema name
     * @param tableName The name of the table.
     * @see ResultSet
     * @see ResultSetMetaData
     */
    public void buildSql(ResultSet rs, ResultSet rstarg, ResultSetMetaData rsmd, ResultSetMetaData rsmdtarg, String targSchemaName, String tableName) throws MigrationException

    {
        final String METHOD = "buildSql";
        // skipFlag marks a value that was left out so that no separator follows it; it is reset
        // after each column.
        int skipFlag = 0; //<-Flag that will be set if the column value is retrieved as null.

        sql.delete(0, sql.length());
        // The column list uses the source column labels in source order.
        sql.append("INSERT INTO ").append(targSchemaName).append(".").append(tableName).append(" (");
        //This loop returns the columns for the insert statement.
        try {

        String colName = "";
        for (int j = 1, k = rsmd.getColumnCount(); j <= k; ++j) {

            colName = rsmd.getColumnLabel(j);

            //The column name "partition" has to be quoted in the INSERT statement.
            if (colName.equalsIgnoreCase("partition")) {

                sql.append("\"").append("partition").append("\"").append(", ");

            } else {
                sql.append(colName).append(", ");
            }
        }

        // Change last "," to ")" and add "VALUES ("
        sql.setCharAt(sql.lastIndexOf(","), ')');
        sql.append(" VALUES (");

        if (tableName.indexOf("PREFS") > 0)
            System.out.println("PREFS >0");


        /*-========================================================================----------+
        |This builds the VALUES part of the INSERT statement
        |It loops through the source data, and builds the insert statement  
        |After the target column type is retrieved, it goes into a case statement which then
        |reads the source value in the matching way
        +========================================================================----------*/
        int targi = 0;
        // casemaskctr keeps source and target positions aligned. Example: with source columns ID,
        // case_mask, NAME and target columns ID, NAME, NAME has i = 2 and casemaskctr = 1, so
        // targi = 1 and its type comes from target column 2.
        int casemaskctr = 0;
        for (int i = 0, n = rsmd.getColumnCount(); i < n; i++) {
            colName = rsmd.getColumnLabel(i + 1);
            // The match is exact and case-sensitive, so only a label spelled case_mask in lower
            // case is dropped.
            if (!colName.equals("case_mask")) {
                /*-========================================================================----------+
                |casemaskctr counts the case_mask columns skipped so far, so targi is the
                |position of the column in the target table.
                +========================================================================----------*/
                targi = i - casemaskctr;
                rsmd.getColumnType(i + 1);
                // The target column type selects the getter and the literal form, so each source
                // value is read in the form the target column expects.
                int targtype = rsmdtarg.getColumnType(targi + 1);

                switch (targtype) {

                case java.sql.Types.SMALLINT: {
                    short smlint = rs.getShort(rsmd.getColumnLabel(i + 1));
                    // Primitive getters return 0 for SQL NULL, so wasNull separates a real zero
                    // from a missing value; the String, byte array, Date and BigDecimal cases test
                    // for null directly.
                    if (!rs.wasNull()) {
                        sql.append(smlint);
                    } else {
                        String label = rsmd.getColumnLabel(i + 1);
                        // A null value is left out: the label is passed to removeColumnName, and
                        // skipFlag stops the separator, so nothing is added to VALUES for this
                        // column.
                        removeColumnName(label);
                        skipFlag = 1;
                    }
                    break;
                }
                case java.sql.Types.LONGVARCHAR:
                case java.sql.Types.VARCHAR: {
                    String lvchar = rs.getString(rsmd.getColumnLabel(i + 1));
                    if (lvchar != null) {
                        // Text is wrapped in single quotes, with any quote inside the value
                        // doubled by escapeQuotes.
                        sql.append("'").append(escapeQuotes(lvchar)).append("'");
                    } else {
                        String label = rsmd.getColumnLabel(i + 1);
                        removeColumnName(label);
                        skipFlag = 1;
                    }
                    break;
                }
                case java.sql.Types.BIGINT: {
                    long bgint = rs.getLong(rsmd.getColumnLabel(i + 1));
                    if (!rs.wasNull()) {
                        long l = bgint;
                        sql.append(l);
                    } else {
                        String label = rsmd.getColumnLabel(i + 1);
                        removeColumnName(label);
                        skipFlag = 1;
                    }
                    break;
                }
                case java.sql.Types.INTEGER: {
                    int it = rs.getInt(rsmd.getColumnLabel(i + 1));
                    if (!rs.wasNull()) {
                        sql.append(it);
                    } else {
                        String label = rsmd.getColumnLabel(i + 1);
                        removeColumnName(label);
                        skipFlag = 1;
                    }
                    break;
                }
                case java.sql.Types.FLOAT:
                case java.sql.Types.DOUBLE: {
                    double dblpres = rs.getDouble(rsmd.getColumnLabel(i + 1));
                    if (!rs.wasNull()) {
                        sql.append(dblpres);
                    } else {
                        String label = rsmd.getColumnLabel(i + 1);
                        removeColumnName(label);
                        skipFlag = 1;
                    }
                    break;
                }
                case java.sql.Types.REAL: {
                    float realnum = rs.getFloat(rsmd.getColumnLabel(i + 1));
                    if (!rs.wasNull()) {
                        sql.append(realnum);
                    } else {
                        String label = rsmd.getColumnLabel(i + 1);
                        removeColumnName(label);
                        skipFlag = 1;
                    }
                    break;
                }
                case java.sql.Types.TIMESTAMP: {
                    // checkColdata reads the timestamp column, so the wasNull check that follows
                    // refers to that read and a null timestamp leaves the column out.
                    String coldata = checkColdata(rs, rsmd, tableName, colName, targtype, i);
                    if (!rs.wasNull()) {
                        sql.append("'").append(coldata).append("'");
                    } else {
                        String label = rsmd.getColumnLabel(i + 1);
                        removeColumnName(label);
                        skipFlag = 1;
                    }
                    break;
                }
                case java.sql.Types.VARBINARY: {
                    byte[] varbnry = rs.getBytes(rsmd.getColumnLabel(i + 1));
                    if (varbnry != null) {
                        // Binary data is written as a hexadecimal string constant built by
                        // toHexLiteral.
                        sql.append(toHexLiteral(varbnry));
                    } else {
                        String label = rsmd.getColumnLabel(i + 1);
                        removeColumnName(label);
                        skipFlag = 1;
                    }
                    break;
                }
                case java.sql.Types.DATE: {

                    Date dt = rs.getDate(rsmd.getColumnLabel(i + 1));
                    if (dt != null) {
                        // getDate returns a java.sql.Date, whose toString gives yyyy-mm-dd, and
                        // that text is quoted.
                        sql.append("'").append(dt).append("'");
                    } else {
                        String label = rsmd.getColumnLabel(i + 1);
                        removeColumnName(label);
                        skipFlag = 1;
                    }
                    break;
                }
                case java.sql.Types.TINYINT: {
                    byte tnyint = rs.getByte(rsmd.getColumnLabel(i + 1));
                    if (!rs.wasNull()) { // Check for NULL Values. rs.wasNull() method call can be used to retrieve check this.
                        sql.append(tnyint);
                    } else {
                        String label = rsmd.getColumnLabel(i + 1);
                        removeColumnName(label);
                        skipFlag = 1;
                    }
                    break;
                }

                case java.sql.Types.TIME: {
                    Time time = rs.getTime(rsmd.getColumnLabel(i + 1));
                    if (!rs.wasNull()) {
                        // java.sql.Time prints as hh:mm:ss, which is quoted in the same way as
                        // dates.
                        sql.append("'").append(time).append("'");
                    } else {
                        String label = rsmd.getColumnLabel(i + 1);
                        removeColumnName(label);
                        skipFlag = 1;
                    }
                        break;
                 }
                case java.sql.Types.NUMERIC: {
                    BigDecimal numric = rs.getBigDecimal(rsmd.getColumnLabel(i + 1));
                    if (!rs.wasNull()) {
                        // BigDecimal is appended through its toString, with no quotes.
                        sql.append(numric);
                    } else {
                        String label = rsmd.getColumnLabel(i + 1);
                        removeColumnName(label);
                        skipFlag = 1;
                    }
                    break;
                }
                case java.sql.Types.DECIMAL: {
                    BigDecimal decint = rs.getBigDecimal(rsmd.getColumnLabel(i + 1));

                    if (decint != null) {
                        sql.append(decint);
                    } else {
                        String label = rsmd.getColumnLabel(i + 1);
                        removeColumnName(label);
                        skipFlag = 1;
                    }
                    break;
                }//end case DECIMAL
                case java.sql.Types.CHAR: {
                    String ch = rs.getString(rsmd.getColumnLabel(i + 1));
                    if (ch != null) {
                        sql.append("'").append(escapeQuotes(ch)).append("'");
                    } else {
                        String label = rsmd.getColumnLabel(i + 1);
                        removeColumnName(label);
                        skipFlag = 1;
                    }
                    break;
                }
                case java.sql.Types.LONGVARBINARY: {
                    byte[] lv = rs.getBytes(rsmd.getColumnLabel(i + 1));
                    if (lv != null) {
                        sql.append(toHexLiteral(lv));
                    } else {
                        String label = rsmd.getColumnLabel(i + 1);
                        removeColumnName(label);
                        skipFlag = 1;
                    }
                    break;
                }
                default: {
                    tracer.trace(8, this, "buildSql", "Warning: Table: " + tableName + ", ColumnName: " + rsmd.getColumnLabel(i + 1) + ", ColumnType: " + targtype + ".");
                    // Any target type not listed above is traced with its table, column and type
                    // code, and the value is read with getInt.
                    sql.append(rs.getInt(rsmd.getColumnLabel(i + 1)));
                }
                }
                // Each value that was included gets a trailing ", "; the last one is turned into
                // ")" after the loop.
                if (skipFlag == 1) {
                    skipFlag = 0;
                } else {
                    sql.append(", ");
                }
            } else {
                // the case_mask column is not migrated; remove it from the column list
                casemaskctr++;
                // The column is still listed in the column list built above, so its label is
                // passed to removeColumnName; casemaskctr keeps later target positions aligned.
                String label = rsmd.getColumnLabel(i + 1);
                removeColumnName(label);
            }
        }
        // Change last "," to ")"
        sql.setCharAt(sql.lastIndexOf(","), ')');
        }
        catch(SQLException se)
        {
            // A SQLException while reading metadata or values is wrapped with code 31;
            // runMigration rewraps it with code 11 unless its code is -803.
            throw new MigrationException(se, (short) 31);
        }
    } //End buildSql

    /** Doubles single quotes so the value can be used inside a quoted SQL literal. */
    private static String escapeQuotes(String value) {
        // Example: it's becomes it''s, and buildSql then adds the outer quotes to give 'it''s'.
        return value.replace("'", "''");
    }

    /** Removes a column name and its separator from the column list of the INSERT statement. */
    private void removeColumnName(String label) {
        // The column list runs from just after the first "(" up to ") VALUES (". Entries are
        // separated by ", ", and the loop compares each whole entry with label, starting at pos.
        int listStart = sql.indexOf("(") + 1;
        int listEnd = sql.indexOf(") VALUES (");
        int pos = listStart;
        while (pos <= listEnd) {
            int next = sql.indexOf(", ", pos);
            // A separator found beyond listEnd belongs to the values part, so the current entry is
            // treated as ending at listEnd.
            if (next < 0 || next > listEnd) {
                next = listEnd;
            }
            // Example list A, B, C: removing B deletes "B, " and leaves A, C; removing the last
            // entry C deletes ", C" and leaves A, B; removing the only entry leaves an empty list.
            // Only the first match is removed. If nothing matches, or ") VALUES (" is absent so
            // listEnd is -1, sql is left unchanged.
            if (sql.substring(pos, next).equals(label)) {
                if (next < listEnd) {
                    sql.delete(pos, next + 2);
                } else if (pos > listStart) {
                    sql.delete(pos - 2, next);
                } else {
                    sql.delete(pos, next);
                }
                return;
            }
            pos = next + 2;
        }
    }

    /** Returns the bytes as a hexadecimal string constant. */
    private static String toHexLiteral(byte[] value) {
        final String digits = "0123456789ABCDEF";
        // Capacity is two digits per byte, plus the leading X and the two quotes.
        StringBuffer hex = new StringBuffer(value.length * 2 + 3);
        hex.append("X'");
        for (int b = 0; b < value.length; b++) {
            // Masking with 0xF after the shift removes sign extension, so byte -1 gives F and F.
            // Example: bytes 0x0A and 0xFF give X'0AFF'.
            hex.append(digits.charAt((value[b] >> 4) & 0xF)).append(digits.charAt(value[b] & 0xF));
        }
        return hex.append("'").toString();
    }


    /**
     * This method is part of the runMigration.
     * It is 1 of 3 loops.  It is responsible for getting the list of table names in the schema.
     * It is called only once by the runMigration method.
     * 
     * @param dbMeta DatabaseMetaData
     * @param dbSchema The name of the schema    
     * @return the names of the tables in the schema
     * @see ResultSet
     * @see DatabaseMetaData
     */
    public List getTableNames(DatabaseMetaData dbMeta, String dbSchema) throws MigrationException {
        final String methodName = "getTableNames";

        List tables = new ArrayList();

        ResultSet tableNames = null;

        // Only type TABLE is requested, so views and other objects are skipped; a null catalog and
        // the pattern "%" match every table in dbSchema.
        String[] types = { "TABLE" };

        try {
            tableNames = dbMeta.getTables(null, dbSchema, "%", types);

            String name = null;
            while (tableNames.next()) {

                // Column 3 of a getTables row is TABLE_NAME in JDBC.
                name = tableNames.getString(3);
                tables.add(name);
            }

        } catch (SQLException se) {
            throw new MigrationException(se, (short) 30);
        } finally {
            // The result set is closed on every path, and any failure to close it is ignored.
            try {
                if (tableNames != null)
                    tableNames.close();
            } catch (SQLException se) {
                // Do nothing
                ;
            }
        }
        tracer.traceExit(className, methodName);
        return tables;

    } //End getTableNames

    private String checkColdata(ResultSet rs, ResultSetMetaData rsmd, String tableName, String colName, int coltype, int i) {

        final String methodName = "checkColdata";
        tracer.traceEntry(className, methodName);
        String retdata = "";
        // Only TIMESTAMP is handled; any other type returns "".
        if (coltype == java.sql.Types.TIMESTAMP) {
            try {
                Timestamp tsp = rs.getTimestamp(rsmd.getColumnLabel(i + 1));

                // The pattern keeps milliseconds. A null timestamp leaves retdata as "", and
                // buildSql then drops the column through wasNull.
                SimpleDateFormat sdftsp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

                if (tsp != null) {
                    retdata = sdftsp.format(tsp);
                }
            } catch (SQLException e) {

                try {

                    // the value could not be read as a timestamp; use the first byte of the raw data
                    Object colobj = rs.getObject(rsmd.getColumnLabel(i + 1));
                    byte[] bytedat = (byte[]) colobj;
                    String strinfo = "" + bytedat[0];


                    String replacedata = "1970-01-01 01:00:00.0";
                    if (strinfo.equals("0")) {
                        retdata = "1970-01-01 01:00:00.0";

                    } else {
                        retdata = strinfo;
                    }

                    logger.log((short) 1, this, methodName, "UNEXPECTED_DATA_FORMAT", new String[] { tableName, colName, strinfo, replacedata });

                } catch (SQLException se) {
                }
            }
        }
        tracer.traceExit(className, methodName);
        return retdata;
    }



    /**
	 *	This method is called to cancel the migration.  It sets the cancel flag and
	 *	closes the database connections (if connections have been established).
	 */
    @Override
    public void cancelMigration() {
        final String METHOD = "cancelMigration";
        tracer.traceEntry(this, METHOD);
        String status = null;

        // The request is shown and logged before the lock is taken, so the user sees it even while
        // dbConnect or createSchemaPrereq still holds the lock.
        status = MigrationMessageCatalog.getMessage("MIGRATION_CANCEL", "The user has requested migration be cancelled.", new String[] { component });

        if (meter != null) {
            meter.changeStatusText(status);
        }
        logger.log((short) 2, this, METHOD, "MIGRATION_CANCEL", new String[] { component });

        // The flag is set under the shared lock, so dbConnect and createSchemaPrereq either finish
        // before it or see it when they start; the connections are closed at once.
        synchronized (mutex) {

            cancelMigration = true;

            closeConnections();
            status = MigrationMessageCatalog.getMessage("MIGRATION_CANCELLED", "Migration has been cancelled.", new String[] { component });
            if (meter != null) {
                meter.changeStatusText(status);
            }
            tracer.traceExit(this, METHOD);

        }
    }


    /**
	 *	Close the source and target connections to the database
	 */
    private void closeConnections() {
        final String methodName = "closeConnections";
        tracer.traceEntry(className, methodName);

        String status = null;

        // The closing message is shown only when connections were marked open.
        if (dbConnected) {

            status = MigrationMessageCatalog.getMessage("CLOSING_CONNECTIONS", "Closing database connection...");
            if (meter != null) {
                meter.changeStatusText(status);
            }
        }

        if (sourceConnection != null) {

            try {
                // if the connection is not already closed, then close it
                if (sourceConnection.isClosed() == false) {
                    // A connection with auto-commit off has its pending work committed before it
                    // is closed; connections that are already closed are skipped.
                    if (sourceConnection.getConnection().getAutoCommit() == false)
                        sourceConnection.commit();

                    sourceConnection.close();
                }
            } catch (SQLException ex) {

                status = GuiUtilities.getStringKey("CLOSE_DB_ERROR");
                if (meter != null) {
                    meter.changeStatusText(status);
                }

                System.out.println(ex.getMessage());
                logger.logException((short) 3, className, methodName, ex);
                tracer.traceException(className, methodName, ex);

            } catch (MigrationException me) {
                status = GuiUtilities.getStringKey("CLOSE_DB_ERROR");
                if (meter != null) {
                    meter.changeStatusText(status);
                }

                System.out.println(me.getMessage());
                logger.logException((short) 3, className, methodName, me);
                tracer.traceException(className, methodName, me);
            }
        }

        if (targetConnection != null) {

            try {
                // if the connection is not already closed, then close it
                if (targetConnection.isClosed() == false) {
                    if (targetConnection.getConnection().getAutoCommit() == false)
                        targetConnection.commit();
                    targetConnection.close();
                }
            } catch (SQLException ex) {

                status = GuiUtilities.getStringKey("CLOSE_DB_ERROR");
                if (meter != null) {
                    meter.changeStatusText(status);
                }

                System.out.println(ex.getMessage());
                logger.logException((short) 3, className, methodName, ex);
                tracer.traceException(className, methodName, ex);
            } catch (MigrationException me) {

                status = GuiUtilities.getStringKey("CLOSE_DB_ERROR");
                if (meter != null) {
                    meter.changeStatusText(status);
                }

                System.out.println(me.getMessage());
                logger.logException((short) 3, className, methodName, me);
                tracer.traceException(className, methodName, me);
            }
        }


        // dbConnected is cleared only when both connections exist and are closed; if either was
        // never opened the flag keeps its value.
        try {
            if (sourceConnection != null && targetConnection != null) {
                if (sourceConnection.isClosed() && targetConnection.isClosed()) {
                    dbConnected = false;
                }
            }
        } catch (MigrationException ignore) {
        }

        tracer.traceExit(className, methodName);
    }

    /**
	 *	If any changes were made to the target database, then roll them back
	 */
    private void rollbackConnection(DBConnection connection) {
        final String methodName = "rollbackConnection";
        tracer.traceEntry(className, methodName);
        String status = null;

        // A null connection does nothing, which is the case when dbConnect failed before opening
        // the target.
        if (connection != null) {

            try {
                status = MigrationMessageCatalog.getMessage("ROLLING_BACK", "A failure occurred.  The component is attempting to rollback its changes.");
                if (meter != null) {
                    meter.changeStatusText(status);
                }

                // if the connection is not already closed, then roll it back
                if (connection.isClosed() == false) {
                    connection.rollback();
                }
            } catch (MigrationException me) {
                status = GuiUtilities.getStringKey("ERROR_ROLLBACK");
                if (meter != null) {
                    meter.changeStatusText(status);
                }

                logger.logException((short) 3, className, methodName, me);
                tracer.traceException(className, methodName, me);
            }
        }
        tracer.traceExit(className, methodName);
    }


    /**
     * These getters return what handleMigration stored, which is null before it is first called.
     */
    @Override
    public DBConnectionData getSourceDBData() {
        return source;
    }

    @Override
    public DBConnectionData getTargetDBData() {
        return target;
    }

    @Override
    public Tracer getTracer() {
        return tracer;
    }


    @Override
    public Logger getLogger() {
        return logger;
    }

    @Override
    public ProgressMeter getMeter() {
        return meter;
    }


}
