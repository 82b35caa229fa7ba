/*
 * Runs an unattended server install driven by a properties file named on the command line. main
 * loads the file into a static Properties. doSetup checks any earlier installation and records
 * basic values. doConfiguration turns properties into fields of the shared static InstallData:
 * repository type and connection, NAS logins, ports, Agent Manager registration and install
 * directory. doInstall then runs, in order, the steps held by the install controller. Most failed
 * checks go through exitFailure, which logs and throws SilentInstallException so that main exits
 * with status 1; finishing every step exits with 0.
 */
package com.syrerio.itsrm.install;

import com.syrerio.agentmgr.util.security.DESEncrypter;
import com.syrerio.itsrm.Db.agent.sybase.SybaseDevice;
import com.syrerio.itsrm.Db.agent.sybase.SybaseDiscovery;
import com.syrerio.itsrm.Nas.repository.TResPwd;
import com.syrerio.itsrm.Nas.repository.TSnmpCommunity;
import com.syrerio.itsrm.common.Encrypt;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.license.KeyNode;
import com.syrerio.itsrm.repository.RepositoryAccessor;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.server.guireq.LicensedComputer;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.srm.util.SRMCrypto;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * Every member is static, and the steps pass state through installProperties and the static fields
 * of InstallData, Install and SQLUtil rather than through return values.
 */
public class SilentServerInstall {
 	String COPYRIGHT = "Licensed Materials - Property of Examplecorp\n"
 				+  "5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n" 
 				+  "(C)Copyright Examplecorp 2000, 2014 All Rights Reserved.\n"
 				+  "US Government Users Restricted Rights - Use, duplication \n"
 				+  "or disclosure restricted by GSA ADP Schedule Contract with Examplecorp.";
	 
    /**
     * Keys looked up in the silent install file; getProperty trims every value, and keys read as
     * required stop the install when their value is empty.
     */
    private static final String KEY = "key";        // required license key
    private static final String KEY_CB = "key.cb";  // optional license key
    private static final String KEY_DB = "key.db";  // optional license key
 
    private static final String SRV_PORT = "srv.port"; // server port
    private static final String AGT_PORT = "agt.port"; // not used
    private static final String AGT_SCAN = "agt.scan"; 
    private static final String AGT_SCRIPT = "agt.script";
    private static final String ADMIN_GROUP = "admin.group";
    private static final String INSTALL_DIR = "install.dir";
    private static final String USE_SYSTEM = "use.system";
 	
    /*
     * Information about ITSRM repository.
     */
    private static final String DB_TYPE		  = "db.type"; // Repository type
    private static final String DB_HOST		  = "db.host"; // Repository host name	
    private static final String DB_PORT		  = "db.port";
    private static final String DB_ALIAS	  = "db.alias";
    private static final String DB_NAME 	  = "db.name"; // UDB db name
    
    private static final String DB_INSTANCE   = "db.instance";
    private static final String DB_UDBPATH    = "db.udbPath";
    private static final String DB_SERVER  	  = "db.server"; // ORACLE server name	
    private static final String DB_ADMIN_USER = "db.admin.user"; 
    private static final String DB_ADMIN_PW   = "db.admin.pw"; 
    private static final String DB_JDBC 	  = "db.jdbc"; 
    private static final String DB_USER 	  = "db.user"; 
    private static final String DB_TABLESPACE = "db.tablespace"; 
    private static final String DB_FILE_NAME  = "db.file.name"; 
    private static final String DB_FILE_SIZE  = "db.file.size"; 
    private static final String DB_LOG_NAME   = "db.log.name"; 
    private static final String DB_LOG_SIZE   = "db.log.size"; 
    private static final String DB_DMS 		  = "db.dms";  // UDB DMS container
    
    /*
     * Optional NAS daemon credentials and SNMP community string 
     */
    private static final String NAS_USER      = "nas.user"; 
    private static final String NAS_PW        = "nas.pw"; 
    private static final String NAS_SNMP      = "nas.snmp"; 
    private static final String TRACE		  = "trace";
    
    /*
     * Agent Manager registration details
     */
    private static final String MGR_HOST      		= "agt.mgr.host";
    private static final String MGR_PORT      		= "agt.mgr.port";
    private static final String PUB_PORT      		= "agt.mgr.pubport";
    private static final String MGR_USR       		= "agt.mgr.usr";
    private static final String MGR_PSD       		= "agt.mgr.psd";
    private static final String CERT_LOC      		= "agt.crt.loc";
    private static final String REG_PWD		  		= "agt.reg.pwd";
    
    /*
     * ITSRM Agent service account attributes
     * username & password (encrypted) 
     */
    private static final String SERVICE_USER  		= "service.user";
    private static final String SERVICE_PW    		= "service.pw";
    
    /*
     * Agent Manager registration switch
     */
    private static final String MGR_ENABLE    		= "agt.mgr.registration";

    /**
     * Message IDs handed to MessageLog, which logs or formats the localized text; several take the
     * property name or value as an argument.
     */
    static final String MSG_PRODUCT_INSTALLED            = "INS5000E";
    static final String MSG_NO_PROPERTIES_FILE           = "INS5001E";
    static final String MSG_READ_PROPERTIES_ERROR        = "INS5002E";
    static final String MSG_PROPERTY_NOT_DEFINED         = "INS5003E";
    static final String MSG_VALUE_NOT_INTEGER            = "INS5004E";
    static final String MSG_VALUE_NOT_BOOLEAN            = "INS5005E";
    static final String MSG_LICENSE_KEY_EXPIRED          = "INS5006E";
    static final String MSG_INSTALL_EXIT_FAILURE         = "INS5007E";
    static final String MSG_UNRECOGNIZED_DB_TYPE         = "INS5009E";
    static final String MSG_DB_CONNECT_FAILED            = "INS5010E";
    static final String MSG_VALUE_NOT_PATH               = "INS5011E";
    static final String MSG_UDB_DB_DOES_NOT_EXIST        = "INS5012E";
    static final String MSG_DEVICE_NOT_AVAILABLE         = "INS5013E";
    static final String MSG_INSTALL_EXIT_SUCCESS         = "INS5015I";
    static final String MSG_DEVICE_TOO_SMALL             = "INS5018E";

    
    /**
     * Loaded once by readPropertiesFile and read by every getProperty call, so it must be loaded
     * before any other step runs.
     */
    private static Properties installProperties;
    
/**
 * argArray[0] is always taken as the properties file name, so -t must come after it to avoid being
 * read as the file.
 */
public static void main(String[] argArray) {

    // Without a file name nothing can be configured, so an ID-less message goes to stderr and the
    // process exits with 1 before anything is loaded.
    if (argArray.length < 1) { // needs a properties file
        System.err.println(MessageLog.getMessageNoID(MSG_NO_PROPERTIES_FILE));
        System.exit(1);
    }
    for (int ii=0; ii<argArray.length; ii++) {
        if (argArray[ii].equals("-t")) {
            // -t turns on tracing
            InstallData.doTracing = true;
        }
    }

    // Set only when absent, so a value given with -D on the command line is kept.
    if (System.getProperty("java.net.preferIPv4Stack") == null) {
        System.setProperty("java.net.preferIPv4Stack", "false");
    }

    // The order is required: properties must be loaded before any lookup, doSetup initialises
    // Install before configuration, and doInstall runs the controller that doConfiguration builds.
    // Because exitFailure throws, any failed check lands in the catch below.
    try {
        readPropertiesFile(argArray[0]);
        doSetup();
        doConfiguration();
        doInstall();
    } catch (SilentInstallException ex) {
        System.exit(1);
    }
    // Reached only when every step returned without throwing; exitSuccess ends the process with
    // status 0.
    exitSuccess();
}
/**
 ** Install process controller
 **/
private static void doInstall() throws SilentInstallException {
    int ii = 0;
    
    ServerInstall installController = (ServerInstall)Install.installController;
    // The loop stops at the first null entry, so the process array must hold a null after its last
    // step. The controller is read again after each step because a step may replace
    // Install.installController.
    for (Object object = installController.process[ii]; object != null; object = installController.process[ii]) {
        boolean processResult = false;
        // A LongRunner reports its result through status() after go() returns; any other entry is
        // cast to InstallProcess and returns its result directly.
        if (object instanceof LongRunner) {
            ((LongRunner)object).go();
            processResult = ((LongRunner)object).status();
        } else {
            processResult = ((InstallProcess)object).process();
        }
        if (!processResult) {
            // automatic backout of Windows registry changes
            if (InstallData.backout) {
                SilentServerUninstall.doUninstall();
            }
            MessageLog.logMessage("INS1140I");
            exitFailure();
        }
        ii++;
        installController=(ServerInstall)Install.installController;
    }
}

private static void doConfiguration() throws SilentInstallException {
    // A fresh controller for each run; doInstall later reads it back through
    // Install.installController.
    Install.installController = new ServerInstall();

    // The service account is needed only on Windows, so service.user and service.pw are required
    // only there.
    if ( System.getProperty("os.name").startsWith("Win") ) {
    	doServiceInfo();
    }
    doNasConfiguration();
    // Must run before doDbmsSelection, whose switch reads the SQLUtil.repositoryType set here.
    doRepositoryOption();
    doDbmsSelection();
    doPortForServer();
    doAgentManager();

    // Space requirements and the install directory are set after the repository choice;
    // doInstallDirectory checks the driver that the DBMS step recorded.
    doInstallSpaceRequirements();
    doInstallDirectory();

    ServerInstall installController=(ServerInstall)Install.installController;
    // setupInstall runs last, once every InstallData field above has been filled.
    installController.setupInstall();
}

////////////////////////////////////////////////////////////////////////////////
//
/**
 ** Get ITSRM Agent user account name and decrypt the password.
 */
private static void doServiceInfo() throws SilentInstallException {
	
    String passwordDecr;
    try {
    	// service.pw holds an SRMCrypto-encrypted value. A decrypt error throws directly rather
    	// than through exitFailure, so no failure message is logged for it.
    	passwordDecr = SRMCrypto.decrypt(getProperty(SERVICE_PW));
    }	
    catch (Exception e) {
    	throw new SilentInstallException();
    }	
    InstallData.servicePW = passwordDecr;
    InstallData.serviceUser = getProperty(SERVICE_USER);	
}

/**
 ** Get Agent Manager registration information and decrypt the passwords
 */
private static void doAgentManager() throws SilentInstallException {
	
    String passwordDecr;
    String regPwdDecr;
    try {
    	// Both passwords are required and arrive encrypted with SRMCrypto; either one failing to
    	// decrypt aborts without a logged message.
    	passwordDecr = SRMCrypto.decrypt(getProperty(MGR_PSD));
    	regPwdDecr   = SRMCrypto.decrypt(getProperty(REG_PWD));
    }	
    catch (Exception e) {
    	throw new SilentInstallException();
    }

    InstallData.epMgrName     = getProperty(MGR_HOST);
    InstallData.epMgrUsername = getProperty(MGR_USR);
    // Each password is stored re-encrypted: the manager password with Encrypt and the registration
    // password with DESEncrypter, so InstallData never holds plain text.
    InstallData.epMgrPswd     = Encrypt.encrypt(passwordDecr);
    try {
    	InstallData.epPswd = DESEncrypter.encrypt(regPwdDecr);
    }
    catch (Exception e) {
    	throw new SilentInstallException(); }
    
    // Ports are kept as strings and are not checked to be numeric here.
    InstallData.epMgrPort    = getProperty(MGR_PORT);
    InstallData.epPublicPort = getProperty(PUB_PORT);
        
    // Only "true", in any case, gives "YES"; any other value, such as "yes" or "1", gives "NO". A
    // missing value fails as a required property.
    if ( getProperty(MGR_ENABLE).equalsIgnoreCase("true"))
    	InstallData.amRegistered = "YES";
    else
    	InstallData.amRegistered = "NO";
    
  
}


private static void doAgentAccount() throws SilentInstallException {
    // use.system is read only on Windows and must be exactly true or false in any case.
    if (Install.isWindows) {
        InstallData.useSystemAccount = getBooleanProperty(USE_SYSTEM);
    }
}

private static void doInstallDirectory() throws SilentInstallException {
    // Stored as an absolute path, so a relative value resolves against the working directory.
    InstallData.installDirectory = getPathProperty(INSTALL_DIR);

    // The MSSQL JDBC setup is called whenever any driver class name was recorded by the DBMS
    // selection step.
    if ( isDefined(InstallData.repositoryDriver) ) {
        InstallDirectory.doMssqlJdbcSetup();
    }
}

@SuppressWarnings("unused")
private static void checkFreeSpace() throws SilentInstallException {
    // Sums the recorded component sizes plus a fixed allowance of 12 * 5 * 1024 = 61440 bytes.
    long requiredSpace = InstallData.bytesPhysicalInstall +
            InstallData.bytesPhysicalAgent +
            InstallData.bytesPhysicalServer +
            InstallData.bytesPhysicalGui +
            InstallData.bytesPhysicalMnt +
            InstallData.bytesPhysicalSnmp +
            InstallData.bytesPhysicalScripts +
            12 * 5 * 1024; // additional allowance
    
    // Free space is measured on the install directory itself, so installDirectory must be set
    // before this check.
    if (Util.getDirFreeSpace(InstallData.installDirectory) < requiredSpace) {
        MessageLog.logMessage("INS0071E",
                InstallData.installDirectory);
        exitFailure();
    }
}

@SuppressWarnings("unused")
private static void checkDirectory() throws SilentInstallException {
    // A missing directory passes, since the install can create it; an existing path must be an
    // empty directory.
    java.io.File file = new java.io.File(InstallData.installDirectory);
    
    if (file.exists()) {
        if (file.isDirectory()) {
            File[] fileArray = file.listFiles();

            // A null from listFiles is treated like an empty directory.
            if (fileArray != null && fileArray.length > 0) {
                MessageLog.logMessage("INS0074E",
                        file.getPath());
                exitFailure();
            }
        }
        else {
            // The path exists but is a file, so it cannot be used as the install directory.
            MessageLog.logMessage("INS0073E", file.getPath());
            exitFailure();
        }
    }
}

/**
 ** define InstallSpaceRequirements class object
 **/
protected static void doInstallSpaceRequirements() {
    // Runs the space calculation synchronously through go().
    InstallSpaceRequirements installSpaceRequirements = new InstallSpaceRequirements();

    installSpaceRequirements.go();
}

private static void doNasConfiguration() throws SilentInstallException {
    // Both NAS properties are optional; a missing one comes back as an empty string.
    String nasUserName = getProperty(NAS_USER, false);
    String nasPassword = getProperty(NAS_PW, false);
    String passwordDecr;
    try {
    	// The password is decrypted even when nas.pw is empty, so a decrypt failure aborts even
    	// with no NAS login configured.
    	passwordDecr = SRMCrypto.decrypt(nasPassword);
    }	
    catch (Exception e) {
    	throw new SilentInstallException();
    }	
    
    // User and password must be given together: a password without a user fails with INS0098E, a
    // user without a password fails with INS0099E, and neither given is accepted.
    if ( isNotDefined(nasUserName) ) {
    	if ( isDefined(passwordDecr) ) {
    		// password is defined without a user name.  That is illegal.
    		MessageLog.logMessage("INS0098E");
    		exitFailure();
    	}
    } else if ( isNotDefined(passwordDecr) ) {
    	MessageLog.logMessage("INS0099E");
    	exitFailure();
    }
    if (isDefined(nasUserName)) {
    	InstallData.nasUserName = nasUserName;
    	InstallData.nasPassword = passwordDecr;
    }
    // NameList type holds the community strings.
    InstallData.snmpCommunities = null;
    // StringTokenizer treats each '|' as a separate delimiter and skips empty tokens, so
    // "public||private" and "public|private" both give public and private, and an empty property
    // gives no list at all.
    StringTokenizer communitySt = new StringTokenizer(getProperty(NAS_SNMP, false), "||", false);
    NameList community;
    
    while (communitySt.hasMoreTokens()) {
    	community = new NameList();
    	community.nlName = communitySt.nextToken().trim();
    	// Each community is pushed on the front, so the list ends up in reverse order: "a||b"
    	// links b, then a.
    	community.nlNext = InstallData.snmpCommunities;
    	InstallData.snmpCommunities = community;
    }
}

private static void doAgentLicenses() {
    // Sets flags in InstallData.agentLicenses by key type, using the same type numbers that
    // doLicenseKey stores: type 1 sets index 1, otherwise index 5, and type 2 also sets 2, 6, 7
    // and 8.
    LicensedComputer lcSrc = InstallData.agentLicenses;

    if (LicenseKey.keyExists(1)) {
        lcSrc.lcLicensedProducts[1] = true;
    } else {
        lcSrc.lcLicensedProducts[5] = true;
    }

    if (LicenseKey.keyExists(2)) {
        lcSrc.lcLicensedProducts[8] = true;
        lcSrc.lcLicensedProducts[6] = true;
        lcSrc.lcLicensedProducts[2] = true;
        lcSrc.lcLicensedProducts[7] = true;
    }
    }

private static void doPortForServer() throws SilentInstallException {
    // The server host and server name are both the local host name found by Install.
    InstallData.serverHost = InstallData.localHost;
    InstallData.serverName = InstallData.localHost;
    // srv.port must parse as an int. For example, "9549" gives numericServerPort 9549 and
    // serverPort "9549".
    InstallData.numericServerPort = getIntegerProperty(SRV_PORT);
    InstallData.serverPort = "" + InstallData.numericServerPort;
    // Both flags are required and accept only true or false, in any case.
    InstallData.scanAgent = getBooleanProperty(AGT_SCAN);
    InstallData.agentRunsSentScripts = getBooleanProperty(AGT_SCRIPT);
    InstallData.adminGroup = getProperty(ADMIN_GROUP);
}

private static void doRepositorySpace() throws SilentInstallException {
    // Cloudscape needs no user, tablespace or file settings, so the method returns before the
    // checker runs.
    if (SQLUtil.isCloudscape()) {
        // no further questions if using Cloudscape
        return;
    }

    InstallData.trellisoftUser = getProperty(DB_USER);
    InstallData.databaseTablespace = getProperty(DB_TABLESPACE);

    // For Sybase, the data and log device names must match devices found by doSybaseSelection,
    // which fills InstallData.deviceArray.
    if (SQLUtil.isSybase()) {
        String dDeviceName = getProperty(DB_FILE_NAME);
        String lDeviceName = getProperty(DB_LOG_NAME);
        SybaseDevice dDevice = null;
        SybaseDevice lDevice = null;
        
        SybaseDevice[] deviceArray = InstallData.deviceArray;
        // Names match without regard to case, and a later duplicate overrides an earlier one. The
        // same device can be picked for both data and log when both properties name it.
        for (int jj = 0; jj < deviceArray.length; jj++) {
        	if ( deviceArray[jj].sdName.equalsIgnoreCase(dDeviceName) )
        		dDevice = deviceArray[jj];
        	if ( deviceArray[jj].sdName.equalsIgnoreCase(lDeviceName) )
        		lDevice = deviceArray[jj];
        }
        if (dDevice == null) {
            MessageLog.logMessage(MSG_DEVICE_NOT_AVAILABLE, dDeviceName);
            exitFailure();
        }
        // The requested size may not exceed the device's unused space. For example, db.file.size
        // 200 on a device with sdUnused 150 fails with INS5018E.
        dDevice.sdForLogData = false;
        dDevice.sdSelectedSize = getIntegerProperty(DB_FILE_SIZE);
        if (dDevice.sdSelectedSize > dDevice.sdUnused) {
            MessageLog.logMessage(MSG_DEVICE_TOO_SMALL, dDevice.sdName, "" + dDevice.sdSelectedSize);
            exitFailure();
        }
        if (lDevice == null) {
            MessageLog.logMessage(MSG_DEVICE_NOT_AVAILABLE, lDeviceName);
            exitFailure();
        }
        lDevice.sdForLogData = true;
        lDevice.sdSelectedSize = getIntegerProperty(DB_LOG_SIZE);
        if (lDevice.sdSelectedSize > lDevice.sdUnused) {
            MessageLog.logMessage(MSG_DEVICE_TOO_SMALL, lDevice.sdName, "" + lDevice.sdSelectedSize);
            exitFailure();
        }
        // The fixed order is index 0 for data and index 1 for log.
        InstallData.selectedDeviceArray = new SybaseDevice[2];
        InstallData.selectedDeviceArray[0] = dDevice;
        InstallData.selectedDeviceArray[1] = lDevice;
    }
    else { 	// ORACLE and MSSQL and UDB
            // db.file.name is required for every non-Sybase type, but UDB skips the size.
            InstallData.dataFile = getProperty(DB_FILE_NAME);
            if ( !SQLUtil.isUDB() )  // UDB doesn't use this parm
              InstallData.dataFileSize = getIntegerProperty(DB_FILE_SIZE);
            // && binds tighter than ||, so MSSQL always reads a log file and size, UDB reads them
            // only when db.dms is true, and Oracle never does.
            if (SQLUtil.isMSSQL() ||	// MSSQL requires a LOG and/or UDB with DMS
            	SQLUtil.isUDB() && getBooleanProperty(DB_DMS) ) {
            	InstallData.logFile = getProperty(DB_LOG_NAME);
            	InstallData.logFileSize = getIntegerProperty(DB_LOG_SIZE);            	
            }
			 // db.dms is required for UDB and selects the DMS container clause.
			 if (SQLUtil.isUDB()) {
				 RepositorySpace.setUDBContainerClause(getBooleanProperty(DB_DMS));
			 }
    }

    // The checker copies the user, tablespace and data file set just above, so it must be built
    // after them.
    doRepositoryChecker();
}

/**
 ** RepositoryChecker class method
 **/
private static void doRepositoryChecker() throws SilentInstallException {
    // Runs the catalog check synchronously; a false status ends the install.
    RepositoryChecker repositoryChecker = new RepositoryChecker();

    repositoryChecker.go();
    if (!repositoryChecker.status()) {
        exitFailure();
    }
}

/**
 ** repositoryType defined in Oracle, MSSQL, Sybase, UDB calls
 **/
private static void doDbmsSelection() throws SilentInstallException {
    // Cloudscape (6) falls to default and needs no connection set up here.
    switch (SQLUtil.repositoryType) {
        case 1: // Oracle
            doOracleSelection();
            break;
        case 2: // MSSQL
            doMssqlSelection();
            break;
        case 4: // Sybase
            doSybaseSelection();
            break;
        case 5: // UDB
            doUdbSelection();
            break;
        default:
            break;
    }
}

private static void doUdbSelection() throws SilentInstallException {
	// db.tablespace is required for UDB even though doRepositorySpace also reads it later.
	InstallData.databaseTablespace = getProperty(DB_TABLESPACE);
	
    FoundUDBDatabase db = new FoundUDBDatabase();
    String host = InstallData.localHost; 
    String sRemoteHost = getProperty(DB_HOST, false );
    String sDbPort = getProperty(DB_PORT, false );
    // An empty port falls back to 50000, and an empty host falls back to the local host.
    if ( sDbPort == null || sDbPort.length() == 0 )
    	sDbPort = "50000";	// default DB2 port
    
    String sDatabase = getProperty(DB_NAME);
   
    if ( sRemoteHost != null && sRemoteHost.length() != 0 ) {
    	host = sRemoteHost;
    }
    
    db.udbName = sDatabase;
	db.udbAlias = "//" + host + ":" + sDbPort + "/" + sDatabase;	
   
    InstallData.repositoryURL = "jdbc:db2:" + db.udbAlias;
    InstallData.repositoryDriver = "com.ibm.db2.jcc.DB2Driver";

    InstallData.udbDB = db;
    InstallData.udbInstance = db.udbInstance;
    InstallData.udbPath = db.udbPath;
    
    
    // The path is absolute, so a db2jcc.jar value always has a directory part to strip.
    String driver = getPathProperty(DB_JDBC);
    if ( driver.toLowerCase().endsWith("db2jcc.jar") ) { 
        // 11 is the length of "db2jcc.jar" plus one separator. For example,
        // "/opt/db2/java/db2jcc.jar" becomes "/opt/db2/java", then "/opt/db2/java/", and both the
        // license jar and db2jcc.jar are put on the driver list.
        String path = driver.substring(0, driver.length()-11);
        InstallData.jdbcDrivers = new String[2];
        if (!path.endsWith(File.separator)) {
        	path = (path + File.separator);
        }
        InstallData.jdbcDrivers[0] = path + "db2jcc_license_cu.jar";
        InstallData.jdbcDrivers[1] = path + "db2jcc.jar";        
    } else {
        InstallData.jdbcDrivers = new String[1];
        InstallData.jdbcDrivers[0] = driver;
    }

    InstallData.connectProperties = new Properties();
    InstallData.connectProperties.put("user", getProperty(DB_ADMIN_USER));
    // db.admin.pw is read as optional but always decrypted, so an empty value relies on SRMCrypto
    // accepting it.
    String password = getProperty(DB_ADMIN_PW, false );
    
    String passwordDecr;
    try {
    	passwordDecr = SRMCrypto.decrypt(password);
    }	
    catch (Exception e) {
    	throw new SilentInstallException();
    }
    InstallData.connectProperties.put("password", passwordDecr);

    // On Windows the server runs as the DB admin user; elsewhere it runs as root and the admin
    // user is kept only as the DBA login.
    if (Install.isWindows) {
        InstallData.serverUser = getProperty(DB_ADMIN_USER);
        InstallData.udbDBAUser = InstallData.serverUser;
        InstallData.udbDBAPswd = passwordDecr;
    } else {
        InstallData.serverUser = "root";
        InstallData.udbDBAUser = getProperty(DB_ADMIN_USER);
        InstallData.udbDBAPswd = passwordDecr;
    }

    // Opens a connection with the URL, driver and properties set above; null means the connection
    // failed.
    java.sql.Connection dbc = DbmsSelection.setRepositoryConnection();
    // db.user, read in doSetup, doubles as the UDB schema.
    InstallData.udbSchema = InstallData.trellisoftUser;

    if (dbc != null) {
            try {
                Statement stmt = dbc.createStatement();
                // The schema is set first so that insertNasParms writes the NAS login and
                // communities under that schema.
                stmt.executeUpdate("set current schema = " + InstallData.udbSchema);
                stmt.close();
                insertNasParms(dbc);
            }
            catch (GeneralException ex) {
                exitFailure();
            }
            catch (SQLException ex) {
                SQLUtil.logSQLException("SRV0044E", ex, new Object[] {InstallData.repositoryDriver, InstallData.repositoryURL});
                exitFailure();
            }
        // The connection is closed once the schema and NAS writes succeed.
        InstallData.repositoryConnection.closeConnection(dbc);
    } else {
        MessageLog.logMessage(MSG_DB_CONNECT_FAILED, "UDB");
        exitFailure();
    }
}

// Finds the discovered UDB database whose alias matches the db.name property.
private static FoundUDBDatabase getUdbDatabase(UdbDiscovery udbDiscovery) throws SilentInstallException {
    // A null discovery result is handled like no match: INS5012E is logged and exitFailure throws,
    // so the return below is not reached.
    String dbName = getProperty(DB_NAME);
    FoundUDBDatabase[] dbArray = udbDiscovery.getUdbInstances();
    if ( dbArray != null ) {
	    for (int ii = 0; ii < dbArray.length; ii++) {
	        if (dbArray[ii].udbAlias.equalsIgnoreCase(dbName)) {
	            return dbArray[ii];
	        }
	    }
    }
    MessageLog.logMessage(MSG_UDB_DB_DOES_NOT_EXIST, dbName);
    exitFailure();
    return null; // never reached
}

private static void doSybaseSelection() throws SilentInstallException {
    // The URL has no database part. For example, host dbhost and port 5000 give
    // "jdbc:sybase:Tds:dbhost:5000".
    InstallData.repositoryURL = "jdbc:sybase:Tds:" + getProperty(DB_HOST) + ":" + getProperty(DB_PORT);

    InstallData.jdbcDrivers = new String[1];
    String sybasePath = getPathProperty(DB_JDBC);
    // Backslashes become forward slashes, so the later suffix checks see one separator style.
    InstallData.jdbcDrivers[0] = sybasePath.replace('\\', '/');
    // a classes directory needs a trailing separator
    if (InstallData.jdbcDrivers[0].toLowerCase().endsWith("classes")) {
        InstallData.jdbcDrivers[0] += '/'; 
    }
    
    // A jar path selects the jdbc2 driver class; a classes directory or any other path keeps the
    // older class name.
    InstallData.repositoryDriver = "com.sybase.jdbc.SybDriver";
    if (InstallData.jdbcDrivers[0].toLowerCase().endsWith(".jar")) {
    	InstallData.repositoryDriver = "com.sybase.jdbc2.jdbc.SybDriver";
    }

    InstallData.connectProperties = new Properties();
    // Sybase connections use the iso_1 character set.
    InstallData.connectProperties.put("charset", "iso_1");
    InstallData.connectProperties.put("user", getProperty(DB_ADMIN_USER));
    String password = getProperty(DB_ADMIN_PW, false);
    // The password is added only when non-empty; the second, required read cannot fail because the
    // value is known to be non-empty.
    if ( isDefined(password) ) {
    	InstallData.connectProperties.put("password", getProperty(DB_ADMIN_PW));
    }
    
    java.sql.Connection dbc = DbmsSelection.setRepositoryConnection();

    if (dbc != null) {
        // The connection serves only to list the server's devices, which doRepositorySpace later
        // matches against db.file.name and db.log.name.
        SybaseDiscovery sybaseDiscovery = new SybaseDiscovery(Install.isWindows);

            InstallData.deviceArray = sybaseDiscovery.getDevices(dbc);
        InstallData.repositoryConnection.closeConnection(dbc);
    } else {
        MessageLog.logMessage(MSG_DB_CONNECT_FAILED, "Sybase");
        exitFailure();
    }
}

private static void doMssqlSelection() throws SilentInstallException {
    String host = getProperty(DB_HOST);
    String port = getProperty(DB_PORT);
    String driver = getPathProperty(DB_JDBC);

    // setDriver returns the host to use, or null when the driver cannot be set, which is reported
    // with the driver path.
    host = MSSQLSelection.setDriver(host, port, driver);
    if (host == null) {
        MessageLog.logMessage("INS2000E", driver, "null");
        exitFailure();
    }

    String password = getProperty(DB_ADMIN_PW, false);
    if ( isDefined(password) ) {
        // connectProperties is not created in this method, so it must already be non-null when
        // this line runs.
        InstallData.connectProperties.put("password", getProperty(DB_ADMIN_PW));
    }
	
    // The connection is opened only to prove the settings work, then closed at once.
    java.sql.Connection dbc = DbmsSelection.setRepositoryConnection();

    if (dbc != null) {
        InstallData.repositoryConnection.closeConnection(dbc);
    } else {
    	MessageLog.logMessage(MSG_DB_CONNECT_FAILED, "MS SQL Server");
    	exitFailure();
    }
}

private static void doOracleSelection() throws SilentInstallException {
    // For example, host dbhost, port 1521 and server ORCL give
    // "jdbc:oracle:thin:@dbhost:1521:ORCL".
    InstallData.repositoryURL = "jdbc:oracle:thin:@" +
            getProperty(DB_HOST) + ":" +
            getProperty(DB_PORT) + ":" + 
            getProperty(DB_SERVER);
    InstallData.repositoryDriver = "oracle.jdbc.driver.OracleDriver";

    InstallData.jdbcDrivers = new String[1];
    InstallData.jdbcDrivers[0] = getPathProperty(DB_JDBC);
    InstallData.connectProperties = new Properties();
    InstallData.connectProperties.put("user", getProperty(DB_ADMIN_USER));
    String password = getProperty(DB_ADMIN_PW, false);
    if ( isDefined(password) ) {
        InstallData.connectProperties.put("password", getProperty(DB_ADMIN_PW));
    }
	
    java.sql.Connection dbc = DbmsSelection.setRepositoryConnection();
    if (dbc != null) {
        InstallData.repositoryConnection.closeConnection(dbc);
    } else {
        MessageLog.logMessage(MSG_DB_CONNECT_FAILED, "Oracle");
        exitFailure();
    }
}

private static void doRepositoryOption() throws SilentInstallException {
	
    // Compared after lowercasing, so "UDB" and "udb" both give type 5; a missing value fails
    // earlier as a required property.
    String dbType = getProperty(DB_TYPE).toLowerCase();
    
    if ( dbType.equals("cloudscape") )
    	SQLUtil.repositoryType = 6;
    else if ( dbType.equals("oracle") )
    	SQLUtil.repositoryType = 1;
    else if ( dbType.equals("mssql") )
    	SQLUtil.repositoryType = 2;
    else if ( dbType.equals("sybase") )
    	SQLUtil.repositoryType = 4;
    else if ( dbType.equals("udb") )
    	SQLUtil.repositoryType = 5;
    else {
    	// The lowercased value is what appears in the message.
    	MessageLog.logMessage(MSG_UNRECOGNIZED_DB_TYPE, dbType);
    	exitFailure();
	}
}

private static void doLicenseKey() throws SilentInstallException {
    // The required key must come first because doRequiredKey calls LicenseKey.readKeyFromFile,
    // which the optional keys' getKey fallback follows.
    doRequiredKey();
    doOptionalKey(KEY_DB, 1);
    doOptionalKey(KEY_CB, 2);    
}

private static void doOptionalKey(String propertyName, int type )
        throws SilentInstallException {
    String licenseKey;

    // A key given in the file takes priority; otherwise the key of this type from LicenseKey is
    // used.
    licenseKey = getProperty(propertyName, false);
    if (!isDefined(licenseKey)) {
        licenseKey = LicenseKey.getKey(type);
    }
    if (isDefined(licenseKey)) {
        KeyNode keyNode = null;

        try {
            // A null node or a GeneralException both fail the install, so keyNode is non-null
            // after this block.
            keyNode = LicenseKey.validateKey(licenseKey);
            if (keyNode == null) {
                MessageLog.logMessage("GEN0141E", getProperty(KEY));
                exitFailure();
            }
        } catch (GeneralException ex) {
            MessageLog.getThreadLog().println(ex.getMessage());
            MessageLog.logMessage("GEN0141E", getProperty(KEY));
            exitFailure();
        }

            // The validated key fills the slot for its type: 1 for key.db and 2 for key.cb.
            InstallData.licenseKeys[type] = keyNode.key;
    } else {
        // With no key from either source, the slot is cleared.
        InstallData.licenseKeys[type] = null;
    }
}

@SuppressWarnings("unused")
private static void doRequiredKey() throws SilentInstallException {
    String licenseKey;
    KeyNode keyNode = null;
    
    try {
        // Read as optional so that a key known to LicenseKey can stand in when the property is
        // empty.
        licenseKey = getProperty(KEY, false);
        // Loads the stored key before the getKey fallback below, and before doOptionalKey runs.
        LicenseKey.readKeyFromFile();
        
        if (!isDefined(licenseKey)) { // no argument
            licenseKey = LicenseKey.getKey(0);

            if (licenseKey == null) {
            	MessageLog.logMessage("GEN0141E", getProperty(KEY));
            	exitFailure();
            }
        }

        // either get the default or we were given it, either way check the key
        keyNode = LicenseKey.validateKey(licenseKey);
        // Reached with either the given key or the stored one; a null node means the key failed
        // validation.
        if (keyNode == null) {
            MessageLog.logMessage("GEN0141E", licenseKey);
            exitFailure();
        }
    } catch (GeneralException ex) {
        MessageLog.getThreadLog().println(ex.getMessage());
        MessageLog.logMessage("GEN0141E", getProperty(KEY));
        exitFailure();
    }

        // Slot 0 holds the required key, and the whole node is kept for later use.
        InstallData.licenseKeys[0] = keyNode.key;
          InstallData.licenseKeyNode = keyNode;
}

static String getPathProperty(String name) throws SilentInstallException {
    // The property is required. A relative value resolves against the working directory; for
    // example, "srm" run from /opt gives "/opt/srm".
    String path = new File(getProperty(name)).getAbsolutePath();

    if (path == null) {
        MessageLog.logMessage(MSG_VALUE_NOT_PATH, name);
        exitFailure();
    }

    return path;
}

static boolean getBooleanProperty(String name, boolean defaultValue) throws SilentInstallException {
    boolean value;
    // Optional; "TRUE" gives true and "False" gives false, while an empty or other value such as
    // "yes" returns defaultValue.
    String property = getProperty(name, false).toLowerCase();
		
    if (property.equals("true")) {
        value = true;
    }
    else {
        if (property.equals("false")) {
            value = false;
        }
        else {
            value = defaultValue;
        }
    }
    return value;
}

static boolean getBooleanProperty(String name) throws SilentInstallException {
    boolean value;
    // Required; any value other than true or false, in any case, fails with INS5005E.
    String property = getProperty(name).toLowerCase();
		
    if (property.equals("true")) {
        value = true;
    }
    else {
        if (property.equals("false")) {
            value = false;
        }
        else {
            MessageLog.logMessage(MSG_VALUE_NOT_BOOLEAN, name);
            exitFailure();

            // will never be executed !!!
            value = false;
        }
    }
    return value;
}

static int getIntegerProperty(String name) throws SilentInstallException {
    int value = 0;
    if (true) {
        try {
            // Parses the trimmed value: "8080" gives 8080, while "8080x" or "" fails with INS5004E
            // and the parse exception.
            value = Integer.parseInt(getProperty(name));
                
            }
            catch (Exception ex) {
                MessageLog.logException(MSG_VALUE_NOT_INTEGER, ex, name);
                exitFailure();
            }
    }
    return value;
}

 static String getProperty(String name) throws SilentInstallException {
    return getProperty(name, true);
}

static String getProperty(String name, boolean mustBeDefined) throws SilentInstallException {
    String value;
    
    // A key absent from the file yields null here.
    value = installProperties.getProperty(name);
    // The check runs before trimming, so a value of only spaces passes and comes back as an empty
    // string.
    if (mustBeDefined && isNotDefined(value)) {
        MessageLog.logMessage(MSG_PROPERTY_NOT_DEFINED, name);
        exitFailure();
    }
    if (value == null) {
        value = "";
    }
    return value.trim();
}

/**
 **	Stores the NAS login and the SNMP communities in the repository.
 **
 @param	dbc		Connection
 @return	boolean - always true
 */
static boolean insertNasParms(Connection dbc) throws GeneralException {
    // Runs only when a NAS user was configured; the password is stored encrypted with Encrypt and
    // passed with login id -1.
    if ( !com.syrerio.itsrm.common.Util.isEmpty(InstallData.nasUserName) ) {
		TResPwd		pwdAccessor = new TResPwd(dbc);		
		pwdAccessor.prepLoginUpdate();	
		pwdAccessor.updateLogin(-1, InstallData.nasUserName, Encrypt.encrypt(InstallData.nasPassword));	
		pwdAccessor.closeLoginUpdate();
    }
    if ( InstallData.snmpCommunities != null ) {
		TSnmpCommunity	snmpAccessor = new TSnmpCommunity(dbc);
		// The whole linked list from doNasConfiguration is handed over in one call.
		snmpAccessor.insert(InstallData.snmpCommunities, true);
    }
    return true;
}

static boolean isNotDefined(String string) {
    return !isDefined(string);
}

static boolean isDefined(String string) {
    // Only null and "" are undefined; a value of spaces counts as defined.
    return (string != null) && (string.length() > 0);
}

static void readPropertiesFile(String fileName) throws SilentInstallException {
    try {
        // The raw file bytes pass through Util.unescapedByteStream before Properties.load parses
        // them.
        ByteArrayInputStream bis = Util.unescapedByteStream(new FileInputStream(fileName));

        installProperties = new Properties();
        installProperties.load(bis);
    } catch (Exception ex) {
        MessageLog.logException(MSG_READ_PROPERTIES_ERROR, ex, fileName);
        exitFailure();
    }
    // enable tracing, but don't disable if tracing originally enabled on command line
    if (!InstallData.doTracing)
        InstallData.doTracing = SilentServerInstall.getBooleanProperty(TRACE, false);
}

private static void resetRegistryInfo() {
    // The registry state is reset before the old installation entry is removed.
    Install.tsRegistry.resetRegistryInfo();
    try {
        // A removal failure is printed and not rethrown, so the install continues.
        Install.tsRegistry.removeInstallation(InstallData.installation);
    } catch (LocalizableException ex) {
        ex.print();
    }
    // Cleared so later steps treat the machine as having no installation.
    InstallData.installation = null;
}

private static void doSetup() throws SilentInstallException {
    // The silent flag is set before Install.init so that initialisation runs in silent mode.
    InstallData.silent = true;
    Install.init();
    // An installation record left by Install.init means something was installed before.
    if (InstallData.installation != null) {
        if (InstallData.installation.tiServer != null) {
            // product already installed
            MessageLog.logMessage(MSG_PRODUCT_INSTALLED);
            exitFailure();
        } else if ((InstallData.installation.tiServer == null && InstallData.installation.tiGUI == null)
        		|| (InstallData.installation.tiServer == null && InstallData.installation.tiGUI != null
        		&& !Install.isPreISMP(InstallData.installation.tiGUI))) {
            // Reached when the old installation has no server and either no GUI or a GUI for which
            // isPreISMP is false. On osType 2, the leftover is removed first, then the registry
            // entry is cleared; a pre-ISMP GUI leaves the record untouched.
            if (Install.osType == 2) {
                RemoveServerOrAgent rsa = new RemoveServerOrAgent(false);
                rsa.validateIns = true;
                rsa.go();
            }
            resetRegistryInfo();
        }
    }

    // Component 1 and copyUninstaller mark this as a server install that also installs the
    // uninstaller.
    InstallData.component = 1;
    InstallData.copyUninstaller = true;

    InstallData.javaExe = null;
    // db.user and agt.crt.loc are required here, so a missing one stops the install before any
    // configuration.
    InstallData.trellisoftUser = getProperty(DB_USER);

    InstallData.caCertLocation = getProperty(CERT_LOC);
}

private static void exitSuccess() {
    // The success text with the log file path is printed only when TivoliTSRM.log.file was set as
    // a system property.
    String logFile = System.getProperty("TivoliTSRM.log.file");

    MessageLog.logMessage("INS3005T");
    if (isDefined(logFile))
        MessageLog.logMessage(MSG_INSTALL_EXIT_SUCCESS);

    if (isDefined(logFile)) {
        String string = MessageLog.getMessageNoID(MSG_INSTALL_EXIT_SUCCESS, logFile);
        System.out.println(string);
    }

    System.exit(0);
}
/**
 * Always ends by throwing, so callers never continue past it; main catches the exception and exits
 * with 1.
 */
private static void exitFailure() throws SilentInstallException {
	 String logFile = System.getProperty("TivoliTSRM.log.file");
	 MessageLog.logMessage("INS1140I");
	 MessageLog.logMessage(MSG_INSTALL_EXIT_FAILURE);
	 
	 if (isDefined(logFile)) {
	     String string = MessageLog.getMessageNoID(MSG_INSTALL_EXIT_FAILURE, logFile);
	     System.out.println(string);
	 }

	 // The exception carries the constant name as text with no arguments; the user-facing messages
	 // are logged above.
	 throw new SilentInstallException("MSG_INSTALL_EXIT_FAILURE", new Object[0]);
}

/**
 * Checks the DBMS system catalog for objects the install would create, and fails when any of them
 * already exists.
 */
private static class RepositoryChecker extends RepositoryAccessor
implements LongRunner {
    
    /**
     * False until go() finishes every query without finding an existing object.
     */
    private boolean status = false;
    /**
     * The SQL, parameter and error arrays for each DBMS run in parallel: entry i of each belongs
     * to the same check, so their lengths must match.
     */
    private final String[] oracleSql = 
    {
            "select 1 from sys.dba_users where username = ?",
            "select 1 from sys.dba_tablespaces where tablespace_name = ?",
            "select 1 from sys.dba_data_files where file_name = ?"
    };
    private final String[] mssqlSql = 
    {
            "select 1 from syslogins where name = ?",
            "select 1 from sysdatabases where name = ?",
            "select 1 from sysdatabases where filename = ?"
    };
    private final String[] sybaseSql = 
    {
            "select 1 from syslogins where name = ?",
            "select 1 from sysdatabases where name = ?"
    };
    private final String[] udbSql = 
    {
            "select 1 from syscat.schemata where schemaname = ?",
            "select 1 from syscat.tablespaces where tbspace = ?"
    };
    /**
     * These are copied from InstallData when the object is built, so user, tablespace and data
     * file must be set first; all four parameter arrays are built for every type, so user and
     * tablespace must be non-null.
     */
    private String lastUser = InstallData.trellisoftUser;
    private String lastDbTs = InstallData.databaseTablespace;
    private String lastDataFile = InstallData.dataFile;
    /**
     * Oracle and UDB names are uppercased to match how those catalogs store unquoted names; for
     * example, db.user tsrmsrv is looked up as TSRMSRV.
     */
    private String[] oracleParms =
    {
            lastUser.toUpperCase(),
            lastDbTs.toUpperCase(),
            lastDataFile
    };
    private String[] mssqlParms =
    {
            lastUser,
            lastDbTs,
            lastDataFile
    };
    private String[] sybaseParms =
    {
            lastUser,
            lastDbTs
    };
    private String[] udbParms =
    {
            lastUser.toUpperCase(),
            lastDbTs.toUpperCase()
    };
    /**
     * A row found by query i raises the message at index i; for example, an existing Oracle user
     * gives INS2061E.
     */
    private String[] oracleErrors =
    {
            "INS2061E",
            "INS2062E",
            "INS2063E"
    };
    private String[] mssqlErrors =
    {
            "INS2061E",
            "INS2064E",
            "INS2065E"
    };
    private String[] sybaseErrors =
    {
            "INS2061E",
            "INS2064E"
    };
    private String[] udbErrors =
    {
            "INS2201E",
            "INS2062E"
    };
    
    /**
     * The connection is not known at construction time; go() obtains it. The catalog label and the
     * SQL error logging setting apply to every query in this checker.
     */
    public RepositoryChecker() {
        super(null);
        tableName = "system-catalog";
        logSQLErrors = false;
    }
    
    /**
     * Logs the start, runs every check, and reports through status(); a GeneralException is
     * printed and leaves status false.
     */
    public void go() {
        MessageLog.logMessage("INS2066I");
        try {
            // The connection is closed in the finally block even when a check fails.
            dbc = InstallData.repositoryConnection.getConnection();
            checkExistence();
            MessageLog.logMessage("INS2090I");
            
            status = true;
        } catch (GeneralException ex) {
            ex.print();
        } finally {
            InstallData.repositoryConnection.closeConnection(dbc);
        }
    }
    
    public boolean status() {
        return status;
    }
    
    /**
     * Chooses one set of tables by DBMS type; any type other than Oracle, MSSQL or UDB uses the
     * Sybase set.
     */
    private void checkExistence() throws GeneralException {
        String[] sqlTable, parmTable, errorTable;
        
        if (SQLUtil.isOracle()) {
            sqlTable = oracleSql;
            parmTable = oracleParms;
            errorTable = oracleErrors;
        }
        else if (SQLUtil.isMSSQL()) {
            sqlTable = mssqlSql;
            parmTable = mssqlParms;
            errorTable = mssqlErrors;
        }
        else if (SQLUtil.isUDB()) {
            sqlTable = udbSql;
            parmTable = udbParms;
            errorTable = udbErrors;
        }
        else {  // assume Sybase
            // The Sybase set has only two checks and no data file query.
            sqlTable = sybaseSql;
            parmTable = sybaseParms;
            errorTable = sybaseErrors;
        }
        try {
            for (int ii = 0; ii < sqlTable.length; ii++) {
                // Each query binds its single parameter starting at index 1, with the phase
                // marking before and after execution.
                selectStmt = prepareStmt(sqlTable[ii]);
                colIndex = 1;
                stmtPhase = 0;
                setString(selectStmt, parmTable[ii]);
                resultSet = selectStmt.executeQuery();
                stmtPhase = 1;
                
                // Finding a row means the object already exists, so the matching message is
                // thrown; the statement is closed in the finally block either way.
                try {
                    if (nextResult())
                        throw new GeneralException(MessageLog.getMessage(errorTable[ii], null));
                }
                finally {
                    closeSelect();
                }
            } // end for
        }
        catch (SQLException ex) {
            // Any SQL error ends all checks and is passed to sqlError with the current statement
            // state.
            stmtType = 0;
            sqlError(ex);
        }
    }
}
}
