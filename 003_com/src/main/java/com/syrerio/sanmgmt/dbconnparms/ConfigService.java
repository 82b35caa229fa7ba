/*
 * Holds a node's configuration properties in four local groups backed by files under the conf
 * directory and, on a manager node, in further groups kept in a database, and serves them through
 * get, set and remove calls and a text command dispatcher. startup must run first: it sets the
 * conf path and loads setup.properties, whose tsnm.type entry decides whether the node is a
 * manager. It then loads the user properties and, on a manager, the database and internal files,
 * the database rows, the MQT refresher, the alert manager and the CIM client pool. Each successful
 * setProperty rewrites the whole group file or the database row, then calls back listeners kept in
 * registerTable under lower-cased "name?group" keys. Password commands store values encrypted with
 * SRMCrypto and also update the security context, the database copy and the SOAP client file plus
 * admin script. Alert-listener and MQT calls pass through to their singletons; feature toggles use
 * system properties and a toggles file.
 */
package com.syrerio.sanmgmt.dbconnparms;

import com.ibm.log.Level;
import com.ibm.tpc.authorization.aspect.Authorize;
import com.ibm.tpc.authorization.data.FunctionGroup;
import com.ibm.tpc.common.api.IMQTRefresherService;
import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.api.TPCVersion;
import com.ibm.tpc.common.dbaccess.MQTRefresher;
import com.ibm.tpc.common.ep.wbemclient.WBEMClientWrapperPool;
import com.ibm.tpc.infrastructure.database.objects.ConfigData;
import com.ibm.tpc.monitor.clientalert.AlertManagerService;
import com.syrerio.sanmgmt.Environment;
import com.syrerio.sanmgmt.dbconnparms.data.DBConnPoolParms;
import com.syrerio.sanmgmt.dbconnparms.interfaces.ICallback;
import com.syrerio.sanmgmt.dbconnparms.interfaces.IConfigService;
import com.syrerio.sanmgmt.dbconnparms.interfaces.ISANDBParmsServiceR2;
import com.syrerio.sanmgmt.endpoint.manager.AgentManagerData;
import com.syrerio.sanmgmt.logging.BlockFormatter;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;
import com.syrerio.sanmgmt.middleware.TSNMServiceManager;
import com.syrerio.sanmgmt.middleware.data.MiddlewareCrypto;
import com.syrerio.sanmgmt.middleware.data.SecurityContext;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import com.syrerio.sanmgmt.middleware.data.Status;
import com.syrerio.sanmgmt.middleware.data.SystemSecurityContext;
import com.syrerio.sanmgmt.util.winnative;
import com.syrerio.srm.util.SRMCrypto;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Acts both as the configuration service and as an ICallback listener: startup registers this same
 * service by its name for the MQT quiesce property, so its own propCallback receives those
 * changes.
 */
public class ConfigService implements IConfigService, ICallback {

	private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp\n5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n(C)Copyright Example Corp 2000, 2014 All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	private static final long serialVersionUID = 20001130;
	private static String className = "ConfigService";
	/**
	 * In-memory database connection pool settings, filled by processDBParms from dbProps and
	 * changed in place by setPw; getParms hands out this same object.
	 */
	private DBConnPoolParms dbPoolParms = new DBConnPoolParms();
	/**
	 * One Properties per local group: dbProps, setupProps, userProps and internalProps are loaded
	 * from their file in startup, returned live by getPrivateProperties and rewritten whole by
	 * flush after each change.
	 */
	private Properties dbProps = new Properties();
	private Properties setupProps = new Properties();
	private Properties userProps = new Properties();
	private Properties internalProps = new Properties();
	private Properties schedulerProps = new Properties();
	/**
	 * Static loggers, reassigned by every constructor call and also read by the static setToggle,
	 * which guards traceLogger against null.
	 */
	protected static ILogger traceLogger = null;
	protected static ILogger messageLogger = null;
	public static final String TRACE_NAME = "san.logger.trace.dbparmsTrace";
	public static final String MESSAGE_NAME = "san.dbparmsLog";
	public static final String BUNDLENAME =
		"com.syrerio.sanmgmt.dbconnparms.resources.SANDBParmsService";
	public static final String TEXT_BUNDLENAME =
		"com.syrerio.sanmgmt.dbconnparms.resources.SANDBParmsText";
	/**
	 * Text bundle for the console output of dispatch and the password commands, loaded for the
	 * default locale in the constructor.
	 */
	private ResourceBundle rb = null;
	private static final String statistics = "Running";
	private static final String description =
		"Generic services for getting and saving application properties";

	/**
	 * Run state reported by getStatus; startup and shutdown move it through the numeric states
	 * passed to setRunStatus.
	 */
	public Status status = new Status(5, 9);
	/**
	 * Directory prefix ending in a separator, set by startup to the conf directory; flush and
	 * registerWithAM build file paths from it, and before startup it is null, so string
	 * concatenation would give a path starting with the text null.
	 */
	public String propBaseFn = null;
	/**
	 * True only after startup finds tsnm.type=manager in setup.properties; it gates database reads
	 * and writes, the manager-only console commands and the extra shutdown steps.
	 */
	private boolean isManager = false;
	/**
	 * Installation root taken from the tsnm.baseDir system property when the object is built; the
	 * SOAP client file, its backup and the admin scripts are located under it.
	 */
	private String installLoc = System.getProperty("tsnm.baseDir", "");
	/**
	 * Created lazily by getDBAccess and reused for property reads and writes; startup and
	 * setAuthenticationPw build their own separate DBAccess for the password sync.
	 */
	private DBAccess dbaccess = null;

	/**
	 * Registered property change callbacks, keyed by the lower-cased
	 * "name?group" string.
	 */
	private Hashtable registerTable = new Hashtable();
	/**
	 * File names under propBaseFn; flush writes no file whose name is not one of these four.
	 */
	public static final String dbFile = "tsnmdbparms.properties";
	public static final String userFile = "user.properties";
	public static final String setupFile = "setup.properties";
	public static final String internalFile = "internal.properties";

	//constructor
	public ConfigService() {
	    
	    // The loggers are fetched per instance, so each new instance re-binds the shared static
	    // loggers; className then takes the runtime class name, which differs for a subclass.
	    Locale loc = Locale.getDefault();
	    rb = LogManagerFactory.getBundle(TEXT_BUNDLENAME, loc);
	    traceLogger = LogManagerFactory.getTraceLogger(TRACE_NAME);
	    messageLogger = LogManagerFactory.getMessageLogger(MESSAGE_NAME);
	    messageLogger.setMessageFile(BUNDLENAME);
	    className = this.getClass().getName();
	}

    /**
     ***************************************************************************
     ** updateConfig
     ** Stores the server location, port and installation password in the
     ** setup properties of the ConfigService running at agentName:agentPort.
     **
     ** @param serverName the name of the server
     ** @param port the port of the server
     ** @param password the installation password to store
     ** @param agentName the host of the remote ConfigService
     ** @param agentPort the port of the remote ConfigService
     ** @return the three setProperty return codes concatenated
     */
	public String updateConfig(
		String serverName,
		int port,
		String password,
		String agentName,
		int agentPort)
	{
		
		String setupGroup = "setup";
		String serverNameProp = "manager.loc";
		String serverPortProp = "manager.port";
		String serverPassProp = "installationPass";

		// Binds a proxy to the service registered as ConfigService on the given host and port; the
		// three setProperty calls below run on that remote service, not on this instance.
		ISANDBParmsServiceR2 proxy = (ISANDBParmsServiceR2) ServiceRegistry.bind(
			agentName,
			agentPort,
			"ConfigService",
			ISANDBParmsServiceR2.class,
			2);
		int serverFlag =
			proxy.setProperty(serverNameProp, setupGroup, serverName);
		// The port travels as its decimal text, since properties hold only strings.
		int portFlag =
			proxy.setProperty(serverPortProp, setupGroup, port + "");
		// The password is sent as given; unlike setAuthenticationPw, nothing here encrypts it
		// first.
		int passFlag =
			proxy.setProperty(serverPassProp, setupGroup, password);

		// Each return code is appended as decimal text with no separator, so three successes give
		// "000" and a failed first write of -1 gives "-100"; codes of different width run
		// together.
		String s = serverFlag + "" + portFlag + "" + passFlag;
		return s;
	}

    public native int[] exec(
	String cmd,
	String[] args,
	String[] envp,
	String dir,
	String stdin,
	String stdout,
	int nice,
	boolean closeOnExit,
	boolean postCtrlC);

    @Authorize(functionGroups=FunctionGroup.TPC_ADMIN)
    public DBConnPoolParms getFcdeParms() {

		return null;

	}

	public String getName() {
		return "ConfigService";
	}

	/**
	 * Looks up the display name in a shared service-message bundle for the caller's locale, not in
	 * this service's text bundle; a missing key makes ResourceBundle throw
	 * MissingResourceException.
	 */
	public String getLocalizedName(Locale locale) {
		ResourceBundle rb =
			ResourceBundle.getBundle("com.ibm.tpc.resources.ServiceMessages",
					         locale);
		return rb.getString("ConfigService_Name");
	}

    /**
     * Same bundle as getLocalizedName, read with the description key.
     */
    public String getLocalizedDescription(Locale locale) {
        ResourceBundle rb =
            ResourceBundle.getBundle("com.ibm.tpc.resources.ServiceMessages",
                                     locale);
        return rb.getString("ConfigService_Description");
    }
    
	/**
	 * Returns the live pool settings object, so a caller sees later changes made by processDBParms
	 * or setPw.
	 */
	@Authorize(functionGroups=FunctionGroup.TPC_ADMIN)
    public DBConnPoolParms getParms() {

		return dbPoolParms;

	}
    
	public String getVersion() {
		return "5.2.4.1";
	}
	
	/**
	 * Synchronized so that concurrent first callers still end up sharing one DBAccess instead of
	 * each creating their own.
	 */
	private synchronized DBAccess getDBAccess()
	{
		if (dbaccess == null)
		{
			dbaccess = new DBAccess();
		}
		return dbaccess;
	}

	/**
	 * Returns 0 on success and -1 when reading fails; file entries are added to the caller's
	 * loadProps without clearing it, while a database read only feeds the trace and its result
	 * list is then dropped.
	 */
	private int readConnectionProps(String propFn, Properties loadProps)
	{
		if (traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, this, "readConnectionProps", "entered");
		int retCode = 0;
		FileInputStream in = null;
		ArrayList al = null;
		try
		{
			// if we are a manager, read from database if we don't have a propFn
			if (isManager && (propFn == null || propFn.length() == 0))
			{
				al = getDBAccess().getProperties(null, null, null);
			}
			else
			{
				in = new FileInputStream(propFn);
				loadProps.load(in);
			}
			
			// The per-entry dump runs only when the trace level includes misc data.
			if (traceLogger.isLoggable(IRecordType.TYPE_MISC_DATA))
			{
			    // zap password for now
			    String savePw = dbProps.getProperty("tivoli.sanmgmt.jdbc.dbPassword");
			    if (savePw != null)
				    dbProps.put("tivoli.sanmgmt.jdbc.dbPassword", "********");
				    
				// In the database call loadProps is null, so the else branch walks the fetched
				// ConfigData rows instead, from last to first.
				if (loadProps != null)
				{
					Iterator i = loadProps.keySet().iterator();
					while (i.hasNext()) 
					{
						String key = (String) i.next();
						String value = loadProps.getProperty(key);
						traceLogger.text(IRecordType.TYPE_MISC_DATA, this, "readConnectionProps", "SAN DB Connection parm: " + key + " = " + value);
					}
				}
				else if (al != null)
				{
					for (int i = al.size()-1; i >= 0; i--)
					{
						ConfigData cd = (ConfigData)al.get(i);
						traceLogger.text(IRecordType.TYPE_MISC_DATA, this, "readConnectionProps", "SAN DB Connection parm: " + cd.getContext() + "," + cd.getAttribute() + "=" + cd.getValue());
					}
				}
				
				// remove zap on password 
				if (savePw != null)
				    dbProps.put("tivoli.sanmgmt.jdbc.dbPassword", savePw);
			}
            
            // The success message names the file, so it is skipped for the database read, which
            // has no file name.
            if (propFn!= null && !propFn.isEmpty()) {
                messageLogger.message(IRecordType.TYPE_INFO, className, "readConnectionProps", "DBParms_successfulReadingParms", propFn);
            }
		}
		
		catch (Exception ex)
		{
			messageLogger.message(IRecordType.TYPE_ERR, className, "readConnectionProps", "DBParms_errorReadingParms",propFn);
			messageLogger.exception(IRecordType.TYPE_ERROR_EXC, this, "readConnectionProps", ex);
			retCode = -1;
		}
		finally
		{
			// The stream is closed whatever happened; a failed close is only logged and leaves
			// retCode unchanged.
			try
			{
				if (in != null)
				{
					in.close();
				}
			}
			catch (Exception ioe)
			{
				messageLogger.exception(IRecordType.TYPE_ERROR_EXC, this,
						"readConnectionProps", ioe);
			}
			in = null;
			if (traceLogger.isLogging())
				traceLogger.exit(IRecordType.TYPE_EXIT, this, "readConnectionProps", "exited");
		}

		return retCode;
	}

	/**
	 * Returns true in every case. On a manager the steps undo startup in reverse: the alert
	 * manager stops, the MQT quiesce callback is removed before the refresher stops, and the
	 * database data source is closed last.
	 */
	@Authorize(functionGroups=FunctionGroup.TPC_ADMIN)
    public boolean shutdown() {

		if (traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, this, "shutdown", "entered");
		
		status.setRunStatus(11);
		if (isManager)
		{
		    // Stop the alert manager
			AlertManagerService.getInstance().shutdown();
		    
			// The arguments must match the register call in startup (null URL, same class name),
			// or deRegister finds no pair to remove.
			deRegister("MQTRefresh.quiesce", "DeviceServer", null, "ConfigService");
			MQTRefresher.getInstance().shutdown();
			getDBAccess().closeDataSource();
		}
		status.setRunStatus(10);

		if (traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, this, "shutdown", "exited");
		
		return true;
	}

	@Authorize(functionGroups=FunctionGroup.TPC_ADMIN)
    public boolean startup() {
		if (traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, this, "startup", "entered");
		boolean startOK = true;

		// The conf directory under the environment's home directory holds all four property files;
		// propBaseFn has to be set before any read or flush.
		String baseDir =
			Environment.getEnv().homeDirectory();
		propBaseFn =
			baseDir + File.separator + "conf" + File.separator;
		if (traceLogger.isLogging())
		    traceLogger.text(IRecordType.TYPE_MISC_DATA, this, "startup", "reading parms from " + propBaseFn);

		//read setup parameters
		int retCode1 = readConnectionProps(propBaseFn + setupFile, this.setupProps);

		// process setup parms while we're at it
		processSetupParms();

		// A non-empty manager.port from setup.properties is published as a system property for
		// other code in this JVM.
		String mPort = this.setupProps.getProperty("manager.port", "");
		if (!mPort.equalsIgnoreCase("")) {
		    System.setProperty("manager.port",mPort);
		}

		// read user parameters next
		readConnectionProps(propBaseFn + userFile, this.userProps);

		// process user parms while we're at it
		processUserParms();
        
        // Only the exact, case-sensitive value manager turns on manager mode; any other value or a
        // missing entry leaves the node a non-manager.
        String type = this.setupProps.getProperty("tsnm.type","");
		if (type.equals("manager")) 
			this.isManager=true;
		
		int retCode2 = 0;
		int retCode3 = 0;
		int retcode4 = 0;
		int retcode5 = 0;
		int retcode6 = 0;
 
		// if we're the manager, read the properties out of the database
		if (this.isManager)
	    {
			// read db connection parameters
			retCode2 = readConnectionProps(propBaseFn + dbFile, this.dbProps);
			// process DB parms while we're at it
			processDBParms();

			retCode3 = readConnectionProps(propBaseFn + internalFile, this.internalProps);
			// process internal parms while we're at it
			processInternalParms();
			
			// read parms from the database
			retcode4 = readConnectionProps(null, null);
			
			// and startup the MQT refresher
			retcode5 = MQTRefresher.getInstance().startup() ? 0 : 1;
			
			// register for changes of the MQT quiesce property
			register("MQTRefresh.quiesce", "DeviceServer", null, "ConfigService");
			
			// and startup the TPC alert manager
			try
			{
			    AlertManagerService.startupService();
			}
			catch (TPCServerException pEx)
			{
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, this, "startup", pEx, "AlertManagerService failed");
			    retcode6 = 1;
			}
	    }

		// The codes are summed and the sum compared with zero; a failed setup read alone gives -1
		// and marks startup failed, while all successes give 0.
		if ((retCode1 + retCode2 + retCode3 + retcode4 + retcode5 + retcode6) != 0)
		{
			//something went wrong while starting up
			this.status.setRunStatus(2);
			startOK = false;
		}
		else
		{
			this.status.setRunStatus(8);
			messageLogger.message(IRecordType.TYPE_INFO, this, "startup", "SANDBParmsService_ready");
		}
		
		// The password and CIM steps run on a manager even when startup was marked failed above.
		if (this.isManager)
		{
		    // installationPass is read back in its stored form, which setAuthenticationPw writes
		    // encrypted; a manager needs it in setup.properties, since a null value makes
		    // toCharArray throw.
		    String id = getProperty("server_id", "database");
		    String password = getProperty("installationPass", "setup");	
		    // the host authentication password keys the servers' handshake with this one
		    new MiddlewareCrypto().initialize(password.toCharArray());
	        /**
	         *  synchronize the stored installation password in the database
	         */    
	        DBAccess dba = new DBAccess();
	        // The database copy gets the same stored value as setup.properties, so both agree
	        // after every manager start.
	        dba.syncInstallPassword(id, password);
	
	        //
	        // Prime the CIM client pool with the configured CIM properties.
	        //
	        setCIMClientProperties();
		}	  


		if (traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, this, "startup", "exiting");
		return startOK;
	}
     
    /**
     ***************************************************************************
     ** setAuthenticationPw 
     **
     ** @param pw new raw machine password
     ** @return a string
     */
 	@Authorize(functionGroups=FunctionGroup.TPC_ADMIN)
    public String setAuthenticationPw(String pw) {
        String output="";
        String disc = "";
        String opath = System.getProperty("default.appdir","");
        // step counts the steps finished before an exception: 0 when encryption threw, 1 when
        // storing in setup threw, 2 once the value is saved; the catch uses it to choose between
        // the two failure texts.
        int step = 0;
        if (traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, this, "setAuthenticationPw", "entered");

        try {
        		String encryptedPw = SRMCrypto.encrypt(pw);
                step++;
                // setup.properties keeps the encrypted form, which startup later reads back for
                // the crypto initialisation and the database sync.
                setProperty("installationPass", "setup",encryptedPw);   
                step++;
                // The security context, in contrast, receives the plain password.
                SecurityContext.setDefaultContext(new SystemSecurityContext(pw));
                String id = getProperty("server_id", "database");
                // Only a manager has the database copy; a non-manager updates the file and the
                // security context only.
                if (this.isManager){    
	                DBAccess dba = new DBAccess();
	                dba.syncInstallPassword(id,encryptedPw);
               		}
                output=rb.getString("installationPass_OK");  
           
        } catch (Exception e) {
    		if (step > 1){
    			output = rb.getString("setAuthNotOK2");    		
    		}
    		else {
    			output = rb.getString("setAuthNotOK1");    		
    		}            
            if (traceLogger.isLogging())
    	        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, this, "dispatch(setAuthenticationPw)", e); 
        }
        
        if (traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, this, "setAuthenticationPw", "exited");
        return output;
    }
	/**
	 * Returns the value of key from the SOAP client properties of the deviceServer profile, or
	 * null when the key is absent or the file can't be read; errors are only traced.
	 */
	private String getSoapClientProps(String key) {
	    Properties p = new Properties();
	    FileInputStream in = null;
	    String value = null;
	    String propFileName = installLoc + File.separatorChar +
	    	                "apps" + File.separatorChar +
	                        "was" + File.separatorChar +
						    "profiles" + File.separatorChar +
	                        "deviceServer" + File.separatorChar +
	                        "properties" + File.separatorChar +
	                        "soap.client.props";
		if (traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, this, "getSoapClientProps", "entered");

		try {
	        // read the SOAP client properties
	        in = new FileInputStream(propFileName);
	        p.load(in);
			value = p.getProperty(key);
	        in.close();
		} 
		catch (Exception e) {
            if (traceLogger.isLogging())
   	        	traceLogger.exception(IRecordType.TYPE_ERROR_EXC, this, "dispatch(setWASPw)", e); 
		}

		if (traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, this, "getSoapClientProps", "exited");
		return value;
   }
	/**
	 * Read-modify-write of the whole file: all entries are loaded, one is set and everything is
	 * written back with Properties.store, which keeps neither the original comments nor the
	 * original order. Returns 0 on success and -1 on any failure; when reading fails nothing is
	 * written.
	 */
	private int setSoapClientProps(String key, String pw) {
	    Properties p = new Properties();
	    FileOutputStream out = null;
	    FileInputStream in = null;
	    int retval = 0;
	    String propFileName = installLoc + File.separatorChar +
	    	                "apps" + File.separatorChar +
	                        "was" + File.separatorChar +
						    "profiles" + File.separatorChar +
	                        "deviceServer" + File.separatorChar +
	                        "properties" + File.separatorChar +
	                        "soap.client.props";
		if (traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, this, "setSoapClientProps", "entered");

		try {
	        // read, update and rewrite the SOAP client properties
	        in = new FileInputStream(propFileName);
	        p.load(in);
	        p.setProperty(key,pw);
	        // The input is closed before the same file is reopened for writing.
	        in.close();
	        out = new FileOutputStream(propFileName);
			p.store(out,null);
	        out.close();
	        
		} 
		catch (Exception e) {
            if (traceLogger.isLogging())
   	        	traceLogger.exception(IRecordType.TYPE_ERROR_EXC, this, "dispatch(setWASPw)", e); 
            retval = -1;
		}

		if (traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, this, "setSoapClientProps", "exited");
		return retval;
	}
	/**
	 * Deletes soap.client.props.bak under installLoc/apps/was/properties; File.delete only returns
	 * false on failure and that result is not checked, so a missing backup causes no error.
	 */
	private void deleteBackupFile() {
	    String propFileName = installLoc + File.separatorChar +
	                        "apps" + File.separatorChar +
	                        "was" + File.separatorChar +
						    "properties" + File.separatorChar +
	                        "soap.client.props.bak"; 
	    File backupFile = new File(propFileName);
	    backupFile.delete();
		
	}
	/**
	 * Changes the admin password in a fixed order: the login user id must already be in the SOAP
	 * client file, the new password is written there, and only then is the platform script run.
	 * Returns the setWASOk text when the script reports 0, otherwise the setWASNotOK text.
	 */
	private String setWASPw(String pw) {
		
		String output = "";
	    Runtime run = Runtime.getRuntime(); 
	    Process process = null;
	    String wasScriptUnix = new String();
	    String wasScriptBat = new String();
	    int exitVal = 0;
		String loginUserid = getSoapClientProps("com.ibm.SOAP.loginUserid");
		String[] args = new String[2];
		// A backslash name separator is taken to mean Windows.
		boolean isWindows = (File.separatorChar == '\\');
		if (traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, this, "setWASPw", "entered");
		// Without a stored user id the script has no first argument, so the method stops before
		// the file is touched.
		if (loginUserid == null) {
			output = rb.getString("setWASNotOK");
			return output;
		}
		// If the SOAP client file cannot be rewritten the script is not run.
		if (-1 == setSoapClientProps("com.ibm.SOAP.loginPassword", pw)) {
			output = rb.getString("setWASNotOK");
			return output;
		}		
		
	    // on windows, run the batch script through the native launcher
	    if(isWindows)
	    {
	       	// The native launcher receives one fixed environment entry.
	       	String[] env = new String[1];
	       	env[0] = "WINTEST=worked";
	       	
	       	// Forward slashes in installLoc are turned into backslashes before the script path is
	       	// built, e.g. C:/prog/x becomes C:\prog\x.
	       	StringBuffer tmpBuf = new StringBuffer(installLoc);
	       	for (int i = 0; i < tmpBuf.length(); i++) {
	       		if (tmpBuf.charAt(i) == '/') {
	       			tmpBuf.setCharAt(i, '\\');
	       		}
	       	}
			args[0] = loginUserid;
			args[1] = pw;
		    
			// The path is wrapped in double quotes so a directory name with blanks stays one
			// command.
			wasScriptBat = 	"\"" +  tmpBuf.toString() + File.separatorChar + 
		    				"bin" + File.separatorChar + "w32-ix86" +
					    	File.separatorChar + "ChangeWASAdminPass.bat" + "\"";
		    
			try {
		       winnative nativeExec = new winnative();
				   int[] retval = nativeExec.load_exec(	wasScriptBat,
					   														    			    				 	args,
					   														    			     				env,
					   														    			     				null,
					   														    			     				null, //input
					   														    			     				null, //output
					   														    			     				-1, 
					   														    			     				false,
					   														    			     				true,
					   														    			     				null);
				
				// Only the first element of the array returned by load_exec is checked; 0 there
				// counts as success.
				if ( retval[0] == 0) {
					output = rb.getString("setWASOk");
				} else {
					output = rb.getString("setWASNotOK");
					messageLogger.message(IRecordType.TYPE_ERR, className, "setWASPw", "DBParms_errorSettingWASPassword");
		   		}
		    		    	
		   } catch (Exception e) {
		    	   output = rb.getString("setWASNotOK");
		           if (traceLogger.isLogging())
					   	traceLogger.exception(IRecordType.TYPE_ERROR_EXC, this, "dispatch(setWASPw)", e); 
		   }
	       	
	    }
	    else
	    {
		    try {
		    		// On every non-Windows system the script under bin/aix is used.
		    		wasScriptUnix = installLoc + File.separatorChar + 
		    						"bin" + File.separatorChar + "aix" +
		    						File.separatorChar + "ChangeWASAdminPass.sh";
		    		// pass user id and password as separate arguments so blanks in them are not split
		    		process = run.exec(new String[] { wasScriptUnix, loginUserid, pw });
		    		process.waitFor();
		    		exitVal = process.exitValue();
		    		if (exitVal == 0) {
		    			output = rb.getString("setWASOk");
		    		} else {
		    			output = rb.getString("setWASNotOK");
		    			messageLogger.message(IRecordType.TYPE_ERR, className, "setWASPw", "DBParms_errorSettingWASPassword");
		    		}
		    		
		    } catch (Exception e) {
		    		output = rb.getString("setWASNotOK");
			        if (traceLogger.isLogging())
				   		traceLogger.exception(IRecordType.TYPE_ERROR_EXC, this, "dispatch(setWASPw)", e); 
		    }
	    }
		// The backup is removed after either script path whatever the outcome, but not after the
		// two early returns above.
		deleteBackupFile();
		if (traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, this, "setWASPw", "exited");
		return output;
	}

	    
	/**
	 * Stores the database password encrypted in the database group, written to
	 * tsnmdbparms.properties by flush, and puts the plain value into dbPoolParms. Returns the
	 * setOk text, or an empty string if encryption or storing throws.
	 */
	private String setPw(String pw) {
		String output="";
		if (traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, this, "setPw", "entered");

	        try {
	             String encryptedPw = SRMCrypto.encrypt(pw);
	             setProperty("tivoli.sanmgmt.jdbc.dbPassword","database",encryptedPw);
	             // The in-memory pool parameters get the plain value here, as processDBParms
	             // stores the decrypted one.
	             dbPoolParms.setPassword(pw); // save in memory
	     		 output=rb.getString("setOk");          
	                          
	        } catch (Exception e) {
	        	if (traceLogger.isLogging())
	    	        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, this, "dispatch(setPw)", e);
	        }

		if (traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, this, "setPw", "exited");
		return output;
	}	
	
	/**
	 * args[0] is the option, lower-cased so -WAS and -was both match, and args[1] the password;
	 * setPassword calls this only with exactly two entries. An unknown option leaves the invalid
	 * text.
	 */
	private String setSinglePw(String[] args) {

		String option = args[0].toLowerCase();
		String output=rb.getString("invalid");  
		
		if (traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, this, "setSinglePw", "entered");

		// -all always changes the authentication password and, only on a manager, the database and
		// WAS passwords too; results are joined by newlines, e.g. on a non-manager the
		// authentication result followed by the notManager text.
		if (option.equals("-all")) {
			output = setAuthenticationPw(args[1]);
			if (isManager) {
				output = output + "\n" + setPw(args[1]);
				output = output + "\n" + setWASPw(args[1]);
			}
			else {
				output = output + "\n" + rb.getString("notManager");
			}
		}
		if (option.equals("-was")) {
			output = setWASPw(args[1]);
		}

		if (option.equals("-db2")) {
			output = setPw(args[1]);
		}

		if (option.equals("-auth")) {
			output = setAuthenticationPw(args[1]);
		}
		
		if (traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, this, "setSinglePw", "exited");
		return output;
	
	}
	
	/**
	 * Routes one of three password commands after checking the argument count: one argument for
	 * setauthenticationpw and setpw, two for setsinglepw. A wrong count gives the invalid text and
	 * an unknown name gives an empty string.
	 */
	private String setPassword(String methodName,String[] args) {
		String output="";
		if (traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, this, "setPassword", "entered");

		if (methodName.toLowerCase().equals("setauthenticationpw")) {
			if (args.length != 1) {
				output=rb.getString("invalid");
			}
			else {
				output = setAuthenticationPw(args[0]);
			}
		} 
		if (methodName.toLowerCase().equals("setpw")) {
			if (args.length != 1) {
				output=rb.getString("invalid");
			}
			else {
				output = setPw(args[0]);
			}
		}
		if (methodName.toLowerCase().equals("setsinglepw")) { 
			if (args.length != 2) {
				output=rb.getString("invalid");
			}
			else {
				output = setSinglePw(args);
			}
		}
		if (traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, this, "setPassword", "exited");

		return output;
	}
	
	/**
	 * Console command entry point. The name is matched ignoring case; setauthenticationpw and help
	 * work on any node, every other command only on a manager, where an unknown command gets the
	 * badCommand text and a non-manager gets the notManager text.
	 */
	@Authorize(functionGroups=FunctionGroup.TPC_ADMIN)
    public String dispatch(String methodName, String[] args) {
		if (traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, this, "dispatch", "entered");

		String tempStr = null;
		String output = "";

		String methodName1 = methodName.toLowerCase();
		// Unlike setpw and setsinglepw, this password command is allowed on a non-manager.
		if (methodName1.equals("setauthenticationpw")) { //console method
			output = setPassword(methodName1,args);			
		} else if (methodName1.equals("help")) {
			try {
				// Each help row is a name/description pair formatted by BlockFormatter with the
				// same options array; output is assigned only at the end, so an exception leaves
				// it as the empty string.
				BlockFormatter fmt = new BlockFormatter();

				String twoColumnMessageString1[] = new String[2];
				twoColumnMessageString1[0] = "display";
				twoColumnMessageString1[1] = rb.getString("help5");

				String twoColumnMessageString2[] = new String[2];
				twoColumnMessageString2[0] = "get";
				twoColumnMessageString2[1] = rb.getString("help6");

				String twoColumnMessageString3[] = new String[2];
				twoColumnMessageString3[0] = "set";
				twoColumnMessageString3[1] = rb.getString("help7")+ " " + rb.getString("valid");

				String twoColumnMessageString4[] = new String[2];
				twoColumnMessageString4[0] = "setPw";
				twoColumnMessageString4[1] = rb.getString("help9");

				String twoColumnMessageString5[] = new String[2];
				twoColumnMessageString5[0] = "setAuthenticationPw";
				twoColumnMessageString5[1] = rb.getString("help11");

				String twoColumnMessageString6[] = new String[2];
				twoColumnMessageString6[0] = "setSinglePw";
				twoColumnMessageString6[1] = rb.getString("help13");

				int options[] = { 20, 53 };
				output = rb.getString("header") + "\n" + rb.getString("header1") + "\n" 
				+"\n"+rb.getString("help")+"\n"+
				rb.getString("help1")+"\n"+
				rb.getString("help2")+"\n"+rb.getString("help3")+"\n"+rb.getString("help8")+"\n"+
				rb.getString("help10")+"\n"+rb.getString("help12")+"\n" +
				"\n"+rb.getString("help15")+"\n" +
				"\n"+rb.getString("help4")+
				"\n"+fmt.format(twoColumnMessageString1, options)+
				fmt.format(twoColumnMessageString2, options)+
				fmt.format(twoColumnMessageString3, options)+
				fmt.format(twoColumnMessageString4, options)+
				fmt.format(twoColumnMessageString5, options)+
				fmt.format(twoColumnMessageString6, options);

			} catch (Exception e) {
				if (traceLogger.isLogging())
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, this, "dispatch(help)", e);

			}
		} else {
			if (this.isManager) {

				if (methodName1.equals("set")) {
					// set needs exactly a property name and a value; the name must be one of the
					// listed user properties, compared in lower case, so SnmpTrace and SNMPTRACE
					// are both accepted.
					if (args.length != 2) {
						output=rb.getString("invalid");
					} else {
						tempStr = args[0].toLowerCase();
						if (!(
							tempStr.equals("snmptrapport")
					     || tempStr.equals("hostpollinginterval")
							 || tempStr.equals("snmpcommunityname")
	                         || tempStr.equals("fullattributescan")
	                         || tempStr.equals("srmurl")
	                         || tempStr.equals("outbandagentmonitorinterval")
	                         || tempStr.equals("snmpwritecommunityname")
	                         || tempStr.equals("snmpdefaults")
	                         || tempStr.equals("snmptimeouttracing")
	                         || tempStr.equals("snmptrace")
	                         || tempStr.equals("snmpretrycount")
	                         || tempStr.equals("snmpinitialtimeout") 
	                         || tempStr.equals("performswitchping")
	                         || tempStr.equals("itsanmcapabilityscanretrycount")
	                         || tempStr.equals("itsanmqueryretrycount")
	                         || tempStr.equals("itsanmretrydelay")))
						  {
							output = rb.getString("badProperty") + " " + rb.getString("valid");
						  } else {
							  // Only fullattributescan, performswitchping and the two trace
							  // switches have their value checked; the other listed names accept
							  // any value. E.g. set SnmpTrace ON passes, while set SnmpTrace yes
							  // gives the badValue text.
							  boolean valOk = true;
							  
							  if ((tempStr.equals("fullattributescan"))) {
							  	String tempVal = args[1].toLowerCase();
							  	if (tempVal.equals("never") || tempVal.equals("always") || tempVal.equals("pollnow") || tempVal.equals("timebased") || tempVal.equals("pollnowandtimebased")) {
							  		valOk = true;
							  	} else {
							  		valOk = false;
							  	}
							  }
							  
							  if ((tempStr.equals("performswitchping"))) {
								  	String tempVal = args[1].toLowerCase();
								  	if (tempVal.equals("y") || tempVal.equals("n") || tempVal.equals("yes") || tempVal.equals("no")) {
								  		valOk = true;
								  	} else {
								  		valOk = false;
								  	}
								  }

							  if (tempStr.equals("snmptrace") || tempStr.equals("snmptimeouttracing")) {
								  	String tempVal = args[1].toLowerCase();
								  	if (tempVal.equals("on") || tempVal.equals("off")) { 
								  		valOk = true;
								  	} else {
								  		valOk = false;
								  	}
							  }
							  
							  if (valOk) {
								  	// The name goes through as typed; setProperty matches an
								  	// existing key ignoring case and keeps its stored spelling, so
								  	// no second entry with other casing appears.
								  	int ret = setProperty(args[0], "user", args[1]);
									if (ret == 0) {
										output = rb.getString("saved");
									} else {
										output = rb.getString("errorSaving");
									}
							  } else {
								  output = rb.getString("badValue") + " " + rb.getString("valid1");
							  }
						}
					}
				} else if (methodName1.equals("get")) {
					if (args.length != 1) {
						output=rb.getString("invalid");
					} else {
	                    // get reads only the user group; a missing property is appended by string
	                    // concatenation as the text null.
	                    String temp = getProperty(args[0],"user");
			            output = rb.getString("gotOk")+temp;
					}
				} else if (methodName1.equals("display")) {
					try {

						int options[] = { 40, 20 };
						String twoColumnMessageString[] = new String[2];
						
						BlockFormatter fmt = new BlockFormatter();
						output = rb.getString("header") + "\n" + rb.getString("header1") + "\n" + "\n"+rb.getString("displayHeader")+"\n";
						// display lists the in-memory user properties in Hashtable enumeration
						// order, which is unspecified, so rows are neither sorted nor in file
						// order.
						Enumeration enum1 = userProps.keys();
						while(enum1.hasMoreElements()){
							twoColumnMessageString[0] = (tempStr = enum1.nextElement().toString());
			                twoColumnMessageString[1] = userProps.getProperty(tempStr);
							output = output + fmt.format(twoColumnMessageString, options);
						}
					} catch (Exception e) {
						if (traceLogger.isLogging())
							traceLogger.exception(IRecordType.TYPE_ERROR_EXC, this, "dispatch(display)", e);
					}
				} else if (methodName1.equals("setpw") || methodName1.equals("setsinglepw")) {
					output = setPassword(methodName1,args);
				} else if (methodName1.equals("setsnmpdefaults")) {
					// Each user-group write returns 0 or -1, so the sum is 0 only when all eight
					// writes succeeded; every successful write also notifies its listeners.
					int ret = 0;
					ret = setProperty("SnmpTimeoutTracing", "user", "OFF");
					ret += setProperty("SnmpTrace", "user", "OFF");
					ret += setProperty("SnmpRetryCount", "user", "3");
					ret += setProperty("SnmpInitialTimeout", "user", "1000");
					ret += setProperty("PerformSwitchPing", "user", "NO");
					ret += setProperty("ITSANMCapabilityScanRetryCount", "user", "1");
					ret += setProperty("ITSANMQueryRetryCount", "user", "2");
					ret += setProperty("ITSANMRetryDelay", "user", "100");
					if (ret == 0) {
						output = rb.getString("saved");
					} else {
						output = rb.getString("errorSaving");
					}				
				}		
				else {
					output = rb.getString("badCommand");
				}
			} 
			else {
				output=rb.getString("notManager");
			}
			if (traceLogger.isLogging())
				traceLogger.exit(IRecordType.TYPE_EXIT, this, "disptach", "exited");
		}
		return output;
	}

	/**
	 * The setup, user and internal hooks are empty here; startup calls each right after its group
	 * is read, so a subclass can override them to act on freshly loaded values.
	 */
	public void processSetupParms () {
	}
	public void processUserParms () {
	}
	public void processInternalParms () {
	}
	/**
	 * Copies dbProps into dbPoolParms (pool sizes, database type, driver, URL, user, schema and
	 * the decrypted password) and derives the application driver and URL from the database type
	 * and operating system.
	 */
	public void processDBParms() {
		if (traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, this, "processDBParms", "entered");
		int poolMin;
		try {
			// A missing or non-numeric minimum falls back to 2 and a maximum to 10; e.g. min=abc
			// throws NumberFormatException inside the try and gives 2.
			poolMin = Integer.parseInt(dbProps.getProperty("tivoli.sanmgmt.jdbc.conpool.min", "2"));
		} catch (Exception e) {
			poolMin = 2;
		}
		dbPoolParms.setPoolMin(poolMin);

		int poolMax;
		try {
			poolMax =
				Integer.parseInt(dbProps.getProperty("tivoli.sanmgmt.jdbc.conpool.max", "10"));
		} catch (Exception e) {
			poolMax = 10;
		}
		dbPoolParms.setPoolMax(poolMax);

		String dbType = dbProps.getProperty("tivoli.sanmgmt.jdbc.database");
		dbPoolParms.setDbType(dbType);

		String netDriver = dbProps.getProperty("tivoli.sanmgmt.jdbc.dbDriver");
		dbPoolParms.setDriver(netDriver);

		String tempUrl = dbProps.getProperty("tivoli.sanmgmt.jdbc.dbURL");
		dbPoolParms.setUrl(tempUrl);

        String osName = null;
        boolean linux = false;
	    // os.name decides between the two driver set-ups; only a name starting with linux in any
	    // case counts as Linux.
	    osName = System.getProperty("os.name");

	    traceLogger.text(IRecordType.TYPE_INFO, this, "processDBParms",osName);
	    
	    if (osName.toLowerCase().startsWith("linux")) {
	        linux = true;
	        traceLogger.text(IRecordType.TYPE_INFO, this, "processDBParms","Linux Fabric Manager");
	    } else
	    	traceLogger.text(IRecordType.TYPE_INFO, this, "processDBParms","Win or AIX Fabric Manager");
	    // For the database type tested here on a non-Linux system the application side gets the
	    // fixed app driver class; every other combination reuses the network driver and URL
	    // unchanged.
	    if (dbType.equalsIgnoreCase("db2") && !linux) {
	    	dbPoolParms.setAppDriver("COM.ibm.db2.jdbc.app.DB2Driver");
	    	// When the configured driver name already has app at offset 17, the URL is taken over
	    	// unchanged; otherwise it is rewritten below.
	    	if (dbPoolParms.getDriver().regionMatches(17, "app", 0, 3))
	    	{
	    		dbPoolParms.setAppUrl(tempUrl);
	    	}
	    	else
	    	{
	     	   // Otherwise the application URL keeps the text up to and including the last ':'
	     	   // before any '//' and appends the text after the last '/'. Both separators must be
	     	   // present, or the substring bounds come from -1.
	     	   int lastIndex = tempUrl.lastIndexOf(":", tempUrl.indexOf("//") < 0 ? tempUrl.length() : tempUrl.indexOf("//"));
	     	   int lastIndex1 = tempUrl.lastIndexOf("/");
	     	   String appUrl = tempUrl.substring(0, lastIndex + 1) + tempUrl.substring(lastIndex1+1);
	     	   dbPoolParms.setAppUrl(appUrl);
	    	}
	    } else {
	    	dbPoolParms.setAppDriver(netDriver);
	    	dbPoolParms.setAppUrl(tempUrl);	    	
	     	   
	    }       
		
		
		dbPoolParms.setUser(dbProps.getProperty("tivoli.sanmgmt.jdbc.dbUser"));
		
		dbPoolParms.setSchema(dbProps.getProperty("tivoli.sanmgmt.jdbc.dbSchema"));

		// A missing password key leaves password null; a decryption failure is logged and also
		// leaves null, and in both cases null is stored in dbPoolParms.
		String password = null;
		String temp = dbProps.getProperty("tivoli.sanmgmt.jdbc.dbPassword");
		try	{
            if(temp != null){
                 password = SRMCrypto.decrypt(temp);
            }
        }
        catch(Exception e){
			messageLogger.message(IRecordType.TYPE_ERR, className, "processDBParms","DBParms_errorDecryptingPassword");
			messageLogger.exception(IRecordType.TYPE_ERROR_EXC, this, "processDBParms",e);
        }
        
		dbPoolParms.setPassword(password);

		if (traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, this, "processDBParms", "exiting");
	}
	
	public void processTpcParms() {
	}

	/**
	 * Writes the whole props set to propBaseFn + fn under a fixed comment header, replacing the
	 * file. Returns 0, without writing, for a name outside the four known files, and -1 only when
	 * opening or storing throws; a failed close is just logged.
	 */
	public int flush(Properties props, String fn) {
		int ret = 0;
			if (fn.equals(dbFile) || fn.equals(userFile) || fn.equals(setupFile) || fn.equals(internalFile) )
			{
			    FileOutputStream out = null;
				try
				{
					out = new FileOutputStream(this.propBaseFn + fn);
					props.store(out, "Saved file");
				}
				catch (IOException ioe)
				{
					messageLogger.message(IRecordType.TYPE_ERR, className, "flush", "DBParms_errorSavingProperties", this.propBaseFn+fn);
					messageLogger.exception(IRecordType.TYPE_ERROR_EXC, this, "flush", ioe);
					ret = -1;
				}
				finally
				{
					try
					{
						if (out != null) out.close();
					}
					catch (IOException ioe)
					{
						messageLogger.exception(IRecordType.TYPE_ERROR_EXC, this, "flush", ioe);
					}
				}
			}
		return ret;
	}
	public String getStats() {
		return statistics;
	}
	@Authorize(functionGroups=FunctionGroup.TPC_ADMIN)
    public boolean restore() {
		return true;
	}
	public String getDescription() {
		return description;
	}
	@Authorize(functionGroups=FunctionGroup.TPC_ADMIN)
    public boolean saveState() {
		return true;
	}
	public Status getStatus() {
		return this.status;
	}
	@Authorize(functionGroups=FunctionGroup.TPC_ADMIN)
    public boolean remove() {
		return true;
	}
	/**
	 * The clone matters because getPrivateProperties hands back the live field for local groups;
	 * changes to the copy reach neither memory nor files.
	 */
	@Authorize(functionGroups=FunctionGroup.TPC_ADMIN)
    public Properties getProperties(String group)
	{
		//Always return a copy
		return(Properties) getPrivateProperties(group).clone();
	}
	
	/**
	 * Builds a combined view keyed group?name, e.g. user?SnmpTrace, first from the groups scanned
	 * here and then from the database rows, which overwrite an equal key; local names and groups
	 * match ignoring case, and null means all. Values whose key ends in Pass, Password or .PW are
	 * masked, e.g. setup?installationPass.
	 */
	public Properties getProperties(String name, String group) {
		Properties props = new Properties();
		Properties temp = null;
		ArrayList al = null;
		String key = null;
		Map.Entry elem = null;
		ConfigData cd = null;
		String[] grpLst = { "user", "setup", "database", "internal", "scheduler" };

		// The scan also covers scheduler, which getPrivateProperties serves from the database on a
		// manager and as an empty set elsewhere.
		for (int i = grpLst.length - 1; i >= 0; i--) {
			if (group == null || group.equalsIgnoreCase(grpLst[i])) {
				temp = getPrivateProperties(grpLst[i]);
				Iterator iter = temp.entrySet().iterator();
				while (iter.hasNext()) {
					elem = (Map.Entry) iter.next();
					if (name == null || name.equalsIgnoreCase((String) elem.getKey())) {
						props.put(grpLst[i] + '?' + elem.getKey(), elem.getValue());
					}
				}
			}
		}
		
		// Read all properties from DB
		al = getDBAccess().getProperties(group, name, null);
		if (al != null) {
			for (int i = al.size() - 1; i >= 0; i--) {
				cd = (ConfigData) al.get(i);
				props.put(cd.getContext() + '?' + cd.getAttribute(), cd.getValue());
			}
		}
		
		// Replacing the value of an existing key while iterating keySet changes no keys, so the
		// iteration stays valid.
		Iterator iter = props.keySet().iterator();
		while (iter.hasNext()) {
			key = (String) iter.next();
			if (key.endsWith("Pass") || key.endsWith("Password") || key.endsWith(".PW")) {
				props.put(key, "*****");
			}
		}

		return props;
	}

	/**
	 * Returns the properties of a group: the in-memory properties for the
	 * local groups, otherwise (manager only) the properties read from the database.
	 * @param group name of group to retrieve
	 * @return the properties of the group
	 */
	private Properties getPrivateProperties(String group) {			
		// Group names are compared case-sensitively. Local groups return the live field, so
		// callers that change the result change the service; a non-local group on a non-manager
		// gives a new empty set.
		if (traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, this, "getPrivateProperties", "entered");
		Properties retProp = new Properties();
		if (group.equals("user")){
			retProp = userProps;
		} else if (group.equals("setup")) {
			retProp = setupProps;
		} else if (group.equals("database")) {
			retProp = dbProps;
		} else if (group.equals("internal")) {
			retProp = internalProps;
			
		// read from DB
		} else if (isManager) {
			// Rows are copied from last to first, so when two rows share an attribute the earlier
			// one in the list wins.
			ArrayList al = getDBAccess().getProperties(group, null, null);
			for (int i = al.size()-1; i >= 0; i--)
			{
				ConfigData cd = (ConfigData)al.get(i);
				retProp.put(cd.getAttribute(), cd.getValue());
			}
		}

		if (traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, this, "getPrivateProperties", "exiting");

		return retProp;
	}
	
	@Authorize(functionGroups=FunctionGroup.TPC_ADMIN)
    public String getProperty(String name, String group) {
		if (traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, this, "getProperty", "entered");
		String prop = null;
		String propName = name;
		
		if (group.equals("user")){
			propName = getPropertyName(userProps, name);
			prop = userProps.getProperty(propName);
		} else if (group.equals("setup")) {
			propName = getPropertyName(setupProps, name);
			prop = setupProps.getProperty(propName);
		} else if (group.equals("database")) {
			propName = getPropertyName(dbProps, name);
			prop = dbProps.getProperty(propName);
		} else if (group.equals("internal")) {
			propName = getPropertyName(internalProps, name);
			prop = internalProps.getProperty(propName);
		} else if (isManager) {
			// With both group and name present a single row is fetched; otherwise the first row of
			// the list query is returned.
			if (group != null && name != null) {
				ConfigData cd = getDBAccess().getProperty(group, name);
				if (cd != null) {
					prop = cd.getValue();
				}
			} else {
				ArrayList al = getDBAccess().getProperties(group, name, null);
				if (al != null && al.size() > 0) {
					prop = ((ConfigData)al.get(0)).getValue();
				}
			}
		}
		
		if (traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, this, "getProperty", "exiting");
		return prop;
	}
	@Authorize(functionGroups=FunctionGroup.TPC_ADMIN)
    public int setProperty(String name, String group, String value) {
		String meth = "setProperty";
		if (traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, this, meth, "entered");
		
		int ret = -1;
		String propName = name;
		if (group.equals("user")){
			propName = getPropertyName(userProps, name);
			userProps.put(propName,value);
		    ret = flush(userProps,userFile);
		    
		} else if (group.equals("setup")) {
			propName = getPropertyName(setupProps, name);
			setupProps.put(propName,value);
		    ret = flush(setupProps,setupFile);    	

		} else if (group.equals("database")) {
			propName = getPropertyName(dbProps, name);
			dbProps.put(propName,value);
		    ret = flush(dbProps,dbFile);    	

		} else if (group.equals("internal")) {
			propName = getPropertyName(internalProps, name);
			internalProps.put(propName,value);
		    ret = flush(internalProps,internalFile);    	

		} else if (isManager) {
			// Update/Insert property into DB
			if (!getDBAccess().updateProperty(group, propName, value))
			{
				ret = -1;
				if (messageLogger.isLoggable(IRecordType.TYPE_ERR)) {
					messageLogger.text(IRecordType.TYPE_ERROR, this, meth,
						"Unable to update property " + propName + ".");
				}
				
				if (traceLogger.isLoggable(IRecordType.TYPE_ERR)) {
					traceLogger.text(IRecordType.TYPE_ERROR, this, meth, 
						"Unable to update property " + propName + ".");
				}
			}
			else
			{
				ret = 0;
				//
				// Prime the CIM client pool with the configured CIM properties.
				//
				if (group.equals("CIM"))
				{
					setCIMClientProperties();
				}
			}
		} else {
			ret = -2; // not manager and group is not a local property group
		}
		
		// See if we need to notify any listeners				
		if (ret == 0) {
			notify(propName,group,value);
		}
		
		if (traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, this, meth, "exited");
		
		return ret;
	}

	/**
	 * Retrieves the property name from the current property list that matches the specified property name, ignoring case.
	 * @param props The property list.
	 * @param name The property name.
	 * @return The property name.
	 */
	private String getPropertyName(Properties props, String name) {
		// Falls back to the given name when nothing matches, so a new property keeps the caller's
		// spelling; if two keys differ only in case, which one is returned depends on Hashtable
		// enumeration order.
		String actualName = name;
		for (Enumeration e = props.propertyNames(); e.hasMoreElements();) {
			String propName = (String)e.nextElement();
			if (propName.equalsIgnoreCase(name)) {
				actualName = propName;
				break;
			}
		}
		
		return actualName;
	}

	@Authorize(functionGroups=FunctionGroup.TPC_ADMIN)
    public ArrayList getKeys(String group) {
		ArrayList array = new ArrayList();
		if (traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, this, "getKeys", "entered");

		// Keys are collected from the copy returned by getProperties, so the list does not follow
		// later changes.
		Properties props = this.getProperties(group);
		Enumeration e = props.keys();
		while(e.hasMoreElements()) array.add(e.nextElement());

		if (traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, this, "getKeys", "exited");
		return array;
	}
	/**
	 * Same return codes and storage as setProperty, but a local key must match exactly because no
	 * case-insensitive lookup is done, and no listener is notified.
	 */
	public int remove(String name, String group) {
		int ret = -1;
		if (traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, this, "remove", "entered");
		
		if (group.equals("user")){
			userProps.remove(name);
			ret = flush(userProps,userFile);

		} else if (group.equals("setup")) {
			setupProps.remove(name);
			ret = flush(setupProps,setupFile);    	

		} else if (group.equals("database")) {
			dbProps.remove(name);
			ret = flush(dbProps,dbFile);

		} else if (group.equals("internal")) {
			internalProps.remove(name);
			ret = flush(internalProps,internalFile);

		} else if (isManager) {
			// Remove property from DB
			if (!getDBAccess().deleteProperty(group, name))
			{
				ret = -1;
				if (messageLogger.isLoggable(IRecordType.TYPE_ERR)) {
					messageLogger.text(IRecordType.TYPE_ERROR, this, "remove",
						"Unable to remove property " + name + ".");
				}
				
				if (traceLogger.isLoggable(IRecordType.TYPE_ERR)) {
					traceLogger.text(IRecordType.TYPE_ERROR, this, "remove", 
						"Unable to remove property " + name + ".");
				}
			}
			else
			{
				ret = 0;
				//
				// Prime the CIM client pool with the configured CIM properties.
				//
				if (group.equals("CIM"))
				{
					setCIMClientProperties();
				}
			}
		} else {
			ret = -2; // not manager and group is not a local property group
		}

		if (traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, this, "remove", "exited");

		return ret;
	}
	@Authorize(functionGroups=FunctionGroup.TPC_ADMIN)
    public int register(String name, String group, String callbackURL, String callbackClass) {
		
		if (traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, this, "register", "entered");
		// An empty URL is stored as null, which notifyRegistrars treats as a local service; a null
		// name or group becomes empty, making the key a wildcard for notify, e.g. name null and
		// group user give ?user. The same pair registered twice is stored once, and the result is
		// always 0.
		if (callbackURL!=null && callbackURL.length()==0)
			callbackURL = null;
		if (name==null) name = "";
		if (group==null) group = "";
		Vector tempVector = new Vector();
		String[] array =new String[]{callbackURL, callbackClass };
		String key = ((name + "?" + group).toLowerCase());
		if (this.registerTable.containsKey(key))	{
			tempVector = (Vector)this.registerTable.get(key);
			boolean foundCallback = false;
			for (int i = 0; i < tempVector.size(); i++) {
				String[] tempArray = (String[])tempVector.elementAt(i);
				// equalsOrNull is needed for the URL because local registrations keep null there;
				// the class names are compared with equals.
				if (equalsOrNull(tempArray[0], callbackURL) && tempArray[1].equals(callbackClass))
				{
					foundCallback = true;
					break;
				}	
			}
			if (!foundCallback)
			{				
				tempVector.addElement(array);
				registerTable.put(key, tempVector);
			}
		}
		else
		{
			tempVector.addElement(array);
			this.registerTable.put(key,tempVector);
		}
		if (traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, this, "register", "exited");
			
		return 0;
	}
	@Authorize(functionGroups=FunctionGroup.TPC_ADMIN)
    public int deRegister(String name, String group, String callbackURL, String callbackClass) {
		
		if (traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, this, "deRegister", "entered");
		// Uses the same key and pair normalisation as register and removes every matching pair,
		// dropping the key when its vector empties. Returns 0 whenever the key existed, even if no
		// pair matched, and -1 with an error message when it did not.
		if (callbackURL!=null && callbackURL.length()==0)
			callbackURL = null;			
    	if (name==null) name = "";
    	if (group==null) group = "";
	 	Vector tempVector = new Vector();
		String key = ((name + "?" + group).toLowerCase());
		int retCode = -1;
		if (this.registerTable.containsKey(key)) {
			tempVector = (Vector)this.registerTable.get(key);
			// Walking backwards keeps the indexes of unvisited elements valid while removing.
			for (int i = tempVector.size() - 1; i >= 0; i--) {
				String[] tempArray = (String[])tempVector.elementAt(i);
				if (equalsOrNull(tempArray[0], callbackURL) && tempArray[1].equals(callbackClass)) {
					tempVector.removeElementAt(i);
				}
			}
			if (tempVector.size()!=0) {
				this.registerTable.put(key,tempVector);
		 	} 
		 	else {
		 		this.registerTable.remove(key);
		 	}
			retCode = 0;
		} 
		else {
			messageLogger.message(IRecordType.TYPE_ERR, className, "deRegister", "DBParms_errorRemovingCallback", key);
		}

		if (traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, this, "deRegister", "exited");

		return retCode;
	}		 	

	private boolean notify(String name, String group, String value) {
		if (traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, this, "notify", "entered");
		// Notify the most specific first
    	String key = ((name + "?" + group).toLowerCase());
		if (this.registerTable.containsKey(key)){
			notifyRegistrars((Vector)this.registerTable.get(key),name,group,value);
		}
       	key = (("?" + group).toLowerCase());
		if (this.registerTable.containsKey(key)){
			notifyRegistrars((Vector)this.registerTable.get(key),name,group,value);
		}
       	key = ((name + "?").toLowerCase());
		if (this.registerTable.containsKey(key)){
			notifyRegistrars((Vector)this.registerTable.get(key),name,group,value);
		}
       	key = ("?".toLowerCase());
		if (this.registerTable.containsKey(key)){
			notifyRegistrars((Vector)this.registerTable.get(key),name,group,value);
		}
		if (traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, this, "notify", "exited");
		return true;
	}
	/**
	 * Calls propCallback on each registered callback, bound locally when it
	 * has no URL and remotely otherwise.
	 */
	private void notifyRegistrars(Vector vec, String name, String group, String value) {
		// Each callback is bound anew on every change; a failure to bind or call one is traced and
		// the loop goes on, so one failing registrar does not block the rest.
		if (vec == null)
			return;
		for (int i = 0; i < vec.size(); i++) {
			String[] tempArray = (String[]) vec.elementAt(i);
			ICallback icb = null;
			try {
				if (tempArray[0] == null) {
					icb =
						(ICallback) ServiceRegistry.bindLocal(tempArray[1], ICallback.class);
				} else {
					icb = (ICallback) ServiceRegistry.bind(
							tempArray[0],
							tempArray[1], ICallback.class);
				}
				icb.propCallback(name, group, value);
			} catch (Throwable th) {
				traceLogger.exception(IRecordType.TYPE_ERR, className, "notifyRegistrars", th,"Unable to notify "+tempArray[1]+" at "+(tempArray[0] == null?"localhost":tempArray[0])+" of configuration change (name="+name+", group="+group+", value="+value+").");
			}
		}
	}
	
    /**
     * Merges the AM group from the database into AgentManager/config/endpoint.properties under the
     * conf directory, then registers with the agent manager through a class loaded by name.
     */
    public void registerWithAM()
    {
        String methodName = "registerWithAM";                  
        if (traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, this, "registerWithAM", "entered");
        
        // Update the endpoint.properties properties file with the AM properties stored in
        // the database.
        Properties amPDb = getProperties("AM");
        // The AM group is empty on a non-manager, where getPrivateProperties has no database, so
        // there the file is left alone and only a warning is traced.
        if (amPDb.size() > 0)
        {
        String amConfDir = propBaseFn + "AgentManager" + File.separator + "config";
        String amPropFile = amConfDir + File.separator + "endpoint.properties";
        Properties amP = new Properties();
        try
        {
            // A missing or unreadable file is tolerated: amP stays empty and the file is written
            // from the database values alone.
            FileInputStream in = new FileInputStream(amPropFile);
            amP.load(in);
            in.close();
        }
        catch (IOException ioe)
        {
			if (traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_WARNING, this, "registerWithAM", ioe);
			}
        }
        // Database values override file entries with the same key; keys found only in the file are
        // kept.
        amP.putAll(amPDb);
        FileOutputStream out = null;
        try
        {
        		File dir = new File(amConfDir);
        		if (!dir.exists()) {
        			// The config directory is created when absent so the first write succeeds.
        			dir.mkdirs();
        		}
            out = new FileOutputStream(amPropFile);
            amP.store(out, "AM Properties from DB");
        }
        catch (IOException ioe)
        {
            messageLogger.message(IRecordType.TYPE_ERR, className, "registerWithAM", "DBParms_errorSavingProperties", amPropFile);
            messageLogger.exception(IRecordType.TYPE_ERROR_EXC, this, "registerWithAM", ioe);
   		}
		finally
		{
			try
			{
				if (out != null) out.close();
			}
			catch (IOException ioe)
			{
				if (traceLogger.isLogging()) {
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, this, "registerWithAM",
						ioe);
				}
			}
		}
        }
        else
        {
			if (traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_WARN, this, "registerWithAM", "AM properties not in Database");
			}        	
        }

        
        // Invoke AgentManagerClientWrapper.register() via reflection
	    try
	    {
			// Loading the wrapper by name leaves this class without a compile-time reference to
			// it; any failure to load, construct or call it is only traced at debug level.
			Class client =
				Class.forName("com.syrerio.sanmgmt.endpoint.manager.AgentManagerClientWrapper");
			Constructor clientConst = client.getConstructor(null);
			Object  clientInst = clientConst.newInstance(null);
			Class[] args = new Class[1];
			args[0] = AgentManagerData.class;
			// register receives whatever TSNMServiceManager.amData holds at the moment of the
			// call.
			Object[] argObjs = { TSNMServiceManager.amData };
			Method m = client.getMethod("register",args);
			m.invoke(clientInst,argObjs);
		}
		catch (Exception e)
		{
			if (traceLogger.isLogging())
			{
				traceLogger.exception(Level.DEBUG_MIN, className, methodName, e);      
			}
		}   
        
        if (traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, this, "registerWithAM", "exited");
    }
    
    /**
     * Passes a copy of the CIM group, read from the database on a manager, as the global
     * properties of the WBEM client pools; startup calls it, as do setProperty and remove after
     * each CIM change.
     */
    private void setCIMClientProperties()
    {
        String methodName = "setCIMClientProperties";                  
        if (traceLogger.isLogging())
        	traceLogger.entry(IRecordType.TYPE_ENTRY, this, "setCIMClientProperties", "entered");
        
        //
        // Set the CIM client properties.
        //
        Properties cimP = getProperties("CIM");		
		WBEMClientWrapperPool.setGlobalWBEMClientProperties(cimP);

		if (traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, this, "setCIMClientProperties", "exited");
    }
	
    
	@Authorize(functionGroups=FunctionGroup.TPC_ADMIN)
    public TPCVersion getAPIVersion()
	{
		return new TPCVersion();
	}
	private boolean equalsOrNull(Object op1, Object op2)
	{
		// Null-safe equality: two nulls are equal, a null and a non-null are not.
		return (op1 == null) ? op2 == null : op2 != null && op1.equals(op2);
	}

	/**
	 * Checks AlertListener registrations.
	 * This method checks all AlertListeners that have registered for a specific client.
	 * @param clientIP The client IP
	 * @throws TPCRemoteException
	 * @throws InvalidParameterException
	 */
	@Authorize(functionGroups=FunctionGroup.TPC_ADMIN)
    public boolean checkRegistrations(String clientIP)
		throws TPCRemoteException, InvalidParameterException
	{
		// Delegates to the alert manager service singleton, as do the other alert-listener and
		// alert-definition methods below.
		return AlertManagerService.getAlertManagerService().checkRegistrations(clientIP);
	}

	/**
	 * Checks AlertListener registration.
	 * This method checks an AlertListener that has registered for a specific client.
	 * @param clientIP The client IP
	 * @param clientPort The client port
	 * @throws TPCRemoteException
	 * @throws InvalidParameterException
	 */
	@Authorize(functionGroups=FunctionGroup.TPC_ADMIN)
    public boolean checkRegistration(String clientIP, int clientPort)
		throws TPCRemoteException, InvalidParameterException
	{
		return AlertManagerService.getAlertManagerService().checkRegistration(clientIP, clientPort);
	}

	/**
	 * Deregisters the AlertListeners of a client.
	 * @param clientIP The client IP
	 * @throws TPCRemoteException
	 * @throws InvalidParameterException
	 */
	@Authorize(functionGroups=FunctionGroup.TPC_ADMIN)
    public void deregisterAlertListeners(String clientIP)
		throws TPCRemoteException, InvalidParameterException
	{
		AlertManagerService.getAlertManagerService().deregisterAlertListeners(clientIP);
	}

	/**
	 * Deregisters the AlertListener of a client at the given port.
	 * @param clientIP The client IP
	 * @param clientPort The client port
	 * @throws TPCRemoteException
	 * @throws InvalidParameterException
	 */
	@Authorize(functionGroups=FunctionGroup.TPC_ADMIN)
    public void deregisterAlertListener(String clientIP, int clientPort)
		throws TPCRemoteException, InvalidParameterException
	{
		AlertManagerService.getAlertManagerService().deregisterAlertListener(clientIP, clientPort);
	}

	public void registerAlertListener(String server,
		String transport,
		String clientIP,
		int clientPort,
		long pastAlertTime,
		String alertLevel)
		throws TPCRemoteException, InvalidParameterException
	{
		AlertManagerService.getAlertManagerService().registerAlertListener(
			server, transport, clientIP, clientPort, pastAlertTime, alertLevel);
	}

	/**
	 * Returns List of String arrays.
	 * @param clientIP The client IP.
	 * @return List of currently registered AlertListeners.
	 * @throws TPCRemoteException
	 * @throws InvalidParameterException
	 */
	@Authorize(functionGroups=FunctionGroup.TPC_ADMIN)
    public List<String[]> getRegistrations(String clientIP)
		throws TPCRemoteException, InvalidParameterException
	{
		return AlertManagerService.getAlertManagerService().getRegistrations(clientIP);
	}

	/**
    * Returns the language of the default locale.
    *
    * @return The language of the default locale.
    * @throws TPCRemoteException
    * @throws TPCServerException
    */
	@Authorize(functionGroups=FunctionGroup.TPC_ADMIN)
    public String getLocale() throws TPCRemoteException, TPCServerException
	{
		// Only the language code of the server's default locale, e.g. en, without the country
		// part.
		return Locale.getDefault().getLanguage();
	}

	/**
	 * Disables alert definitions.
	 * @param alertDefIDs Array of IDs of the AlertDefinitions that you want to disable.
	 * @return Array of IDs returned by the alert manager.
	 * @throws TPCRemoteException
	 * @throws InvalidParameterException
	 * @throws MissingParameterException
	 */
	@Authorize(functionGroups=FunctionGroup.TPC_ADMIN)
    public int[] disableAPIAlertDefinitions(int[] alertDefIDs)
		throws TPCRemoteException, InvalidParameterException, MissingParameterException
	{
		return AlertManagerService.getAlertManagerService().disableAPIAlertDefinitions(alertDefIDs);
	}

	/**
	 * Enables alert definitions.
	 * @param alertDefIDs Array of IDs of the AlertDefinitions you want to enable.
	 * @return Array of IDs returned by the alert manager.
	 * @throws TPCRemoteException
	 * @throws InvalidParameterException
	 * @throws MissingParameterException
	 */
	@Authorize(functionGroups=FunctionGroup.TPC_ADMIN)
    public int[] enableAPIAlertDefinitions(int[] alertDefIDs)
		throws TPCRemoteException, InvalidParameterException, MissingParameterException
	{
		return AlertManagerService.getAlertManagerService().enableAPIAlertDefinitions(alertDefIDs);
	}

	/**
	 * Retrieves all alert definition ids.
	 * @return Array of all of the alert definition's ids.
	 * @throws TPCRemoteException
	 */
	@Authorize(functionGroups=FunctionGroup.TPC_ADMIN)
    public int[] getAllAPIAlertDefinitionIDs() throws TPCRemoteException
	{
		return AlertManagerService.getAlertManagerService().getAllAPIAlertDefinitionIDs();
	}

	/**
	 * Perform an immediate MQT refresh.
	 * @param mqtType The MQT type to refresh.
	 * @throws TPCRemoteException
	 */
	public void performMQTRefresh(IMQTRefresherService.MQTRefreshType mqtType) throws TPCRemoteException
	{
		// The MQT methods pass straight through to the MQTRefresher singleton, which startup
		// starts and shutdown stops on a manager.
		MQTRefresher.getInstance().performMQTRefresh(mqtType);
	}
		
	/**
	 * Conditionally perform an immediate MQT refresh.
	 * @param mqtType The MQT type for which to perform a refresh.
	 * @param onlyIfDelayedRefreshRequested true to perform the refresh only if a delayed
	 * refresh request has been submitted.
	 * @return Whether an immediate MQT refresh was performed.
	 * @throws TPCRemoteException
	 */
	public boolean performMQTRefresh(IMQTRefresherService.MQTRefreshType mqtType, boolean onlyIfDelayedRefreshRequested)
		throws TPCRemoteException
	{
		return MQTRefresher.getInstance().performMQTRefresh(mqtType, onlyIfDelayedRefreshRequested);
	}
		
	/**
	 * Request a delayed MQT refresh.
	 * @param mqtType The MQT type to refresh.
	 * @throws TPCRemoteException
	 */
	public void requestMQTRefresh(IMQTRefresherService.MQTRefreshType mqtType) throws TPCRemoteException
	{
		MQTRefresher.getInstance().requestMQTRefresh(mqtType);
	}
		
	/**
	 * Gets whether a delayed MQT refresh has been requested.
	 * @param mqtType The MQT type for which to check refresh.
	 * @return Whether a delayed MQT refresh has been requested.
	 * @throws TPCRemoteException
	 */
	public boolean hasDelayedMQTRefreshRequested(IMQTRefresherService.MQTRefreshType mqtType) throws TPCRemoteException
	{
		return MQTRefresher.getInstance().hasDelayedMQTRefreshRequested(mqtType);
	}

	public void propCallback(String propName, String propContext, String newValue)
	{
        String methodName =  "propCallback";
        if ((traceLogger != null) && (traceLogger.isLogging()))
        	traceLogger.entry(IRecordType.TYPE_ENTRY, className,
					  methodName, propName);
	    // Reached through notifyRegistrars for the registration made in startup; only the quiesce
	    // property of the DeviceServer group, matched ignoring case, is forwarded to the MQT
	    // refresher, while every complete change is traced. A call with any null argument is
	    // traced as an error and forwards nothing.
	    if ((propName != null) && (propContext != null) && (newValue != null)) 
	    {
		// only the MQT quiesce property is forwarded
		if(propContext.equalsIgnoreCase("DeviceServer") && propName.equalsIgnoreCase("MQTRefresh.quiesce"))
		{
			MQTRefresher.getInstance().propCallback(propName, propContext, newValue);
		}

		traceLogger.text(Level.INFO,
					 className, methodName,
					 "The property : name = " + propName +
					 ", group = " + propContext +
					 ", has changed to new value = " + newValue);
	    }
	    else
	    {
		traceLogger.text(Level.ERROR,
					 className, methodName,
					 "Invalid property setting : name = " + propName +
					 ", group = " + propContext +
					 ", value = " + newValue);
	    }
        if ((traceLogger != null) && (traceLogger.isLogging()))
        	traceLogger.exit(IRecordType.TYPE_EXIT, className,
					 methodName, propName);
	}

    /**
     * A toggle is on when its environment variable or system property holds any value but "false"
     * or "off", or when toggles.properties sets it to true.
     */
    public boolean isToggleOn(String toggleName) {
        // Lookup order is environment variable, then system property, then the toggles file with a
        // default of false; e.g. an environment value of 0 or yes counts as on. Because the
        // environment comes first, setToggle has no effect here while a variable of the same name
        // is set.
        String value = System.getenv(toggleName);
        if (value == null) {
            value = System.getProperty(toggleName);
        }
        if (value != null) {
            return !(value.equalsIgnoreCase("false") || value.equalsIgnoreCase("off"));
        }
        return com.ibm.tpc.featuretoggle.Toggles.getTogglesProperty(toggleName, false);
    }

    public void turnToggleOn(String toggleName, boolean saveIt) {
        setToggle(toggleName, true, saveIt);
    }

    public void turnToggleOff(String toggleName, boolean saveIt) {
        setToggle(toggleName, false, saveIt);
    }

    /**
     * Sets the toggle for this process and, when saveIt is set, in the toggles.properties file of
     * the settings folder, where every process of the node reads it.
     */
    private static synchronized void setToggle(String toggleName, boolean on, boolean saveIt) {
        // Static and synchronized, so the read-modify-write of the toggles file is serialized
        // across all instances in this JVM; the system property makes the change visible to
        // isToggleOn in this JVM at once, saved or not.
        System.setProperty(toggleName, Boolean.toString(on));
        if (saveIt) {
            File file = new File(com.ibm.srm.utils.runtime.Environment.getSecretsAndConfigConfigurationDirectory(),
                                 "toggles.properties");
            java.util.Properties toggles = new java.util.Properties();
            try {
                if (file.exists()) {
                    FileInputStream in = new FileInputStream(file);
                    try {
                        toggles.load(in);
                    } finally {
                        in.close();
                    }
                }
                // Turning on writes true; turning off removes the key rather than writing false,
                // so a later read falls back to the false default that isToggleOn passes to
                // getTogglesProperty.
                if (on) {
                    toggles.setProperty(toggleName, "true");
                } else {
                    toggles.remove(toggleName);
                }
                // Parent directories are created before writing so the first save also works where
                // the directory does not exist yet.
                file.getParentFile().mkdirs();
                FileOutputStream out = new FileOutputStream(file);
                try {
                    toggles.store(out, null);
                } finally {
                    out.close();
                }
            } catch (IOException e) {
                // I/O failures are only traced; the system property set above stays in effect.
                if (traceLogger != null) {
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, ConfigService.class.getName(), "setToggle", e);
                }
            }
        }
    }
}
