/*
 * Runs a command-line installer that checks the host, installs a bundled TPC package against an
 * existing DB2 database, copies the StorageControl payload into the home returned by
 * GetHome.getDirHome, and then applies a series of post-install settings. main builds one
 * instance, whose constructor attaches a file log handler, and execute drives every step in a
 * fixed order while sharing results through instance fields. readDatabaseProperties fills the
 * database fields that checkDB2, addUserGroup, createETPCISSFile and changeDB2Settings read later,
 * and checkInstalledVersion sets UpdateInstall and skipTPCInstall, which decide which steps run. A
 * failed check calls exitInstall, which ends the JVM through System.exit with an
 * INSTALLATION_FAILED code, so nothing after that call runs. Post-install steps never stop the
 * run; each returns a POST_PROCESSING code and execute keeps the largest one. Platform branches
 * test whether os.name contains "Win", contains "AIX", or neither.
 */
package com.ibm.director.storagecontrol;

import com.ibm.director.storagecontrol.ShellCommand.ProcessResult;
import com.ibm.lex.lapapp.LAP;
import com.ibm.lwi.security.crypto.PasswordUtil;
import com.syrerio.srm.util.SRMCrypto;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Properties;
import java.util.Scanner;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2012, 2015 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class StorageControlInstall
{
	//Logger
	private static final Logger logger = Logger.getLogger("com.ibm.director.storagecontrol");
	/**
	 * Passed as the source class to every logp call, so log records name this class even when the
	 * logger is shared with other classes.
	 */
	private static final String CLASSNAME = "StorageControlInstall";
	//Properties objects
	private final Properties dirProperties = new Properties();
	/**
	 * Loaded by execute from SCVersion.properties in the working directory; its keys give the
	 * bundled TPC version in plain and padded form, the StorageControl version strings, and the
	 * release parts that name the swtag file in copyFiles.
	 */
	private final Properties SCVersionProperties = new Properties();
	//Director variables
	private String LogFileName = "";
	private String dirHome = "";
	/**
	 * Filled by execute with the root of the working directory's path, such as "/" on Linux and
	 * AIX or a drive root such as "C:\" on Windows; copyFiles and disableTPCStartupOnOSReboot
	 * build absolute paths from it.
	 */
	private String System_Root = "";
	/**
	 * The working directory at start; extractTPC and installTPC locate the archive, the extracted
	 * TPC folder and setupISPC.iss relative to it.
	 */
	private String Current_Directory = "";
	private String dbUser = "";
	/**
	 * Holds the rcs.dbpassword text as read; execute decodes it into decryptedPassword with
	 * PasswordUtil.passwordDecode only after every check has passed.
	 */
	private String dbEncryptedPassword = "";
	/**
	 * Set once in execute and reused by createETPCISSFile, which encrypts it again with SRMCrypto,
	 * and by changeDB2Settings on Windows.
	 */
	private String decryptedPassword = "";
	private String dbPort = "";
	/**
	 * Taken from rcs.DbmsDatabaseAppHome; checkDB2 and installTPC source db2profile from it, and
	 * the Windows install runs db2cmd.exe from its bin folder.
	 */
	private String db2Home = "";
	/**
	 * Taken from rcs.DbmsDatabaseHome or a fallback; createETPCISSFile joins it with dbUser to
	 * place the TPCDB containers and logs.
	 */
	private String db2InstanceHome = "";
	private String dbProvider = "";
	private String localhost = "localhost";
	private String tpcHome = "";
	/**
	 * Lower bounds for the version property of version.srv; checkDirector compares them as
	 * strings.
	 */
	private String validVersion1 = "6.3";
	private String validVersion2 = "6.3.0";
	private String Installed_TPC_Version_Original = "";
	/**
	 * Built by checkInstalledVersion in the form release.major.minor.build-NNNNN so it can be
	 * compared as a string with TPCVersionWithBuildPadded.
	 */
	private String Installed_TPC_Version = "";
	/**
	 * Release, major, minor and build start at "0", and a part missing from the installed version
	 * text keeps that value.
	 */
	private String Installed_TPC_Release = "0";
	private String Installed_TPC_Major = "0";
	private String Installed_TPC_Minor = "0";
	private String Installed_TPC_Build = "0";
	/**
	 * Starts empty; checkInstalledVersion appends the padding zeros and then the build.
	 */
	private String Installed_TPC_Build_Padded = "";
	
	private String New_ETPC_Version = "";
	private String StorageControlVersion = "";
	private String StorageControlVersionWithBuildPadded = "";
	private String directorVersion = "";
	/**
	 * Set by -i; makes the license step and the TPC folder handling run without prompting.
	 */
	private boolean silentInstall = false;
	/**
	 * Set by -f and passed on to CheckInstallRequirements as a string.
	 */
	private boolean forceDropTPCDB = false;
	/**
	 * Set by -r; only in a silent run does it let extractTPC delete an existing TPC folder instead
	 * of exiting.
	 */
	private boolean forceRemoveTPCExtractionDirectory = false;
	/**
	 * Shows messages by key; executeWithLogging also writes them to the log, executeWithoutLogging
	 * does not.
	 */
	private final DisplayMessage SCDisplayMessage = new DisplayMessage(logger.getName());
	private String OS_Name = "";
	/**
	 * Group created by createGroup, given to the members added in addUserGroup, and written to
	 * setupISPC.iss as varTPCSUGrp.
	 */
	private String TPCGroupName = "TPCAdmin";
	/**
	 * Set when dirHome/vmi/data/isdvmi.version exists; it changes the usermod flags, runs
	 * mirroring, skips the discovery unlock and its wait, and changes where the activator jar is
	 * copied.
	 */
	private boolean isCSDA = false;
	private boolean isDB2ESE = false;
	/**
	 * Parsed with Boolean.parseBoolean, so a missing rcs.ManagedDB2 or any text other than "true"
	 * in any letter case gives false and the DB2 version checks run.
	 */
	private boolean managedDB2 = false;
	/**
	 * Set only by checkInstalledVersion: true when <tpcHome>/version.txt exists.
	 */
	private boolean UpdateInstall = false;
	/**
	 * Set by the "UM" argument, which has no dash; skips the admin check and deletes the archive
	 * after extraction.
	 */
	private boolean isUpdateManager = false;
	/**
	 * Set when the installed TPC is the same as or newer than the bundled one; execute then skips
	 * extractTPC and installTPC but still runs every post-install step.
	 */
	private boolean skipTPCInstall = false;
	private String DB2Version = "";
	
	/**
	 * Largest POST_PROCESSING code seen so far. Since steps are merged with Math.max, a later
	 * success never hides an earlier failure; for example 4 from copyFiles followed by 2 from
	 * disableTPCStartupOnOSReboot leaves 4.
	 */
	private int Post_Processing_Return_Code = 0;
	
	private static final String DB2_9_7 = "9.7";
	private static final String TOTAL_VISIBLE_MEMORY_SIZE = "TotalVisibleMemorySize";
	private static final String FREE_PHYSICAL_MEMORY = "FreePhysicalMemory";
	private static final String MEM_TOTAL = "MemTotal:";
	private static final String MEM_FREE = "MemFree:";
	private static final String MEM_BUFFERS = "Buffers:";
	private static final String MEM_CACHED = "Cached:";
	private static final String FREESPACE = "FreeSpace";
	/**
	 * Status value in status.dat that displayLicense treats as acceptance; any other value exits
	 * with code 14.
	 */
	private static final String LICENSE_AGREEMENT_ACCEPT = "9";
	/**
	 * The only answer that makes extractTPC delete the existing folder; the match is exact, so "Y"
	 * or "yes" keeps the folder.
	 */
	private static final String USER_RESPONSE_YES = "y";
	
	/**
	 * Process exit codes passed to exitInstall; each failure point uses its own value, and 0 is
	 * used only at the end of execute.
	 */
	private static final int INSTALLATION_SUCCESSFUL                                        = 0;
	private static final int INSTALLATION_FAILED_READING_FILE                               = 1;
	private static final int INSTALLATION_FAILED_INSTALL_REQUIREMENTS                       = 2;
	private static final int INSTALLATION_FAILED_USAGE_ERROR                                = 3;
	private static final int INSTALLATION_FAILED_ISDSC_OLDER_INSTALLING                     = 4;
	private static final int INSTALLATION_FAILED_ADMIN_ACCESS_REQUIRED                     = 5;
	private static final int INSTALLATION_FAILED_CREATING_GROUP                             = 6;
	private static final int INSTALLATION_FAILED_INVALID_CHARACTERS_IN_PROPERTY             = 7;
	private static final int INSTALLATION_FAILED_INVALID_DATABASE_TYPE                      = 8;
	private static final int INSTALLATION_FAILED_INVALID_DB2_VERSION                        = 9;
	private static final int INSTALLATION_FAILED_PROPERTY_NULL                              = 10;
	private static final int INSTALLATION_FAILED_CREATING_ISS                               = 11;
	private static final int INSTALLATION_FAILED_NOT_ENOUGH_MEMORY                         = 12;
	private static final int INSTALLATION_FAILED_NOT_ENOUGH_DISK_SPACE                      = 13;
	private static final int INSTALLATION_FAILED_LICENSE_DECLINED                           = 14;
	private static final int INSTALLATION_FAILED_TPC_DIR_EXISTS_NO_FORCE_FLAG               = 15;
	private static final int INSTALLATION_FAILED_READING_USER_INPUT                         = 16;
	private static final int INSTALLATION_FAILED_EXTRACTING_TPC                             = 17;
	private static final int INSTALLATION_FAILED_DURING_TPC_INSTALL                         = 18;
	private static final int INSTALLATION_FAILED_TPC_INSTALL_STATUS                         = 19;
	private static final int INSTALLATION_FAILED_ENCRYPTING_PASSWORD                        = 20;
	private static final int INSTALLATION_FAILED_DIRECTOR_REGISTRY_VERSION_NOT_FOUND        = 21;
	private static final int INSTALLATION_FAILED_DIRECTOR_NOT_INSTALLED                     = 22;
	private static final int INSTALLATION_FAILED_INVALID_DIRECTOR_VERSION                   = 23;
	private static final int INSTALLATION_FAILED_DIRECTOR_VERSION_FILE_NOT_FOUND           	= 24;
	
	/**
	 * Results of post-install steps, numbered so that Math.max keeps the highest-numbered failure;
	 * these codes are returned, never passed to System.exit.
	 */
	private static final int POST_PROCESSING_SUCCESS                                        = 0;
	private static final int POST_PROCESSING_INSTALL_SC_HA_MIRRORING_FAILED                 = 1;
	private static final int POST_PROCESSING_DISABLE_TPC_STARTUP_ON_OS_REBOOT_FAILED        = 2;
	private static final int POST_PROCESSING_SET_UNINSTALL_PATH_FAILED                      = 3;
	private static final int POST_PROCESSING_FILE_COPY_FAILED                               = 4;
	private static final int POST_PROCESSING_APPLY_HOTFIX_FAILED                            = 5;
	private static final int POST_PROCESSING_SC_DISCOVER_UNLOCK_FAILED                      = 6;
	private static final int POST_PROCESSING_REMOVE_FILE_FAILED                             = 7;
	private static final int POST_PROCESSING_CHANGE_DB2_SETTING_FAILED                      = 8;
	

	/**
	 * Chooses the log path from os.name and attaches one LogFileHandler to the shared package
	 * logger unless a handler of that class is already attached.
	 */
	public StorageControlInstall()
	{
		// Create unique installation log file name for Win/Linux
		if (System.getProperty("os.name").contains("Win"))
			LogFileName = "C:\\Windows\\SCinst.log";
		else
			LogFileName = "/var/log/SCinst.log";
		
		/* Add file handler if not already added.
		 * This allows a calling process to add its own file hander.
		 */
		logger.setUseParentHandlers(false);
		// Handlers are matched by class name, so a caller that already attached its own
		// LogFileHandler keeps it, and building more instances adds no second file handler.
		ArrayList<String> expectedHandlers = new ArrayList<String>();
		expectedHandlers.add("com.ibm.director.storagecontrol.LogFileHandler");
		
		Handler[] existingHandlers = logger.getHandlers();
		ArrayList<String> existingNames = new ArrayList<String>();
		for (int i = 0; i < existingHandlers.length; i++)
		{
			existingNames.add(existingHandlers[i].getClass().getName());
		}
		
		// If expected handler does not exist then add it
		if(!existingNames.containsAll(expectedHandlers))
		{
			// A failure to open the log file or to attach the handler is shown on the console
			// only, through executeWithoutLogging, and the install goes on without a log file.
			try
			{
				LogFileHandler logFileHandler = new LogFileHandler(LogFileName, true);
				try
				{
					logger.addHandler(logFileHandler);
				}
				catch (SecurityException se)
				{
					SCDisplayMessage.executeWithoutLogging(new String[] {"LOG_FILE_HANDLER_NOT_CREATED", se.getMessage()});
				}
			}
			catch (IOException ioe)
			{
				SCDisplayMessage.executeWithoutLogging(new String[] {"LOG_FILE_HANDLER_NOT_CREATED", ioe.getMessage()});
			}

			// The level is set only when this constructor adds the handler, so a caller that set
			// up its own handler keeps its own level.
			logger.setLevel(java.util.logging.Level.INFO);
		}
	}
	
	/**
	 * Runs argument parsing, host checks, the TPC install and the post-install steps in that
	 * order, and ends in exitInstall, so it never returns normally. Arguments are validated first,
	 * so a usage error exits before any file is read or any host setting is changed.
	 */
	public void execute(String[] args)
	{
		final String METHODNAME = "execute";
		logger.logp(Level.INFO, CLASSNAME, METHODNAME, "----------------------------");
		logger.logp(Level.INFO, CLASSNAME, METHODNAME, "Storage Control Installation");
		logger.logp(Level.INFO, CLASSNAME, METHODNAME, "----------------------------");
		
		//Check Arguments
		checkArgs(args.clone());
		// Set after checkArgs, which therefore reads os.name itself; every later method branches
		// on OS_Name.
		OS_Name = System.getProperty("os.name");
		
		//Set the System Root Variable
		File systemRoot = new File(System.getProperty("user.dir"));
		// Walks up from the working directory to the path with no parent, for example /opt/pkg/sc
		// gives / and C:\pkg\sc gives C:\.
		while(systemRoot.getParent() != null)
		{
			systemRoot = new File(systemRoot.getParent());
		}
		System_Root = systemRoot.getAbsolutePath();
		logger.logp(Level.INFO, CLASSNAME, METHODNAME, "System Root = " + System_Root);
		
		//Set Director and TPC Home Paths
		dirHome = GetHome.getDirHome();
		tpcHome = GetHome.getTPCHome();
		
		//Set Current Directory
		Current_Directory = System.getProperty("user.dir");
		logger.logp(Level.INFO, CLASSNAME, METHODNAME, "Current Directory = " + Current_Directory);
		
		// Verify that the extracted storageControl SCVersion property file exists and load
		File scVersionPropertyFile = new File(System.getProperty("user.dir") + System.getProperty("file.separator") + "SCVersion.properties");
		try
		{
			// SCVersion.properties must sit in the working directory; without it the install stops
			// with code 1 before the admin, database and host checks run.
			SCVersionProperties.load(new FileInputStream(scVersionPropertyFile));
		}
		catch (IOException ioe)
		{
			//This should never happen
			logger.logp(Level.INFO, CLASSNAME, METHODNAME, "Exception reading SCVersion.properties file.", ioe);
			exitInstall(INSTALLATION_FAILED_READING_FILE);
		}
		
		// New_ETPC_Version later names the archive in extractTPC and the hotfix log files in
		// applyTPCHotFix.
		New_ETPC_Version = SCVersionProperties.getProperty("TPCVersionWithBuild");
		logger.logp(Level.INFO, CLASSNAME, METHODNAME, "New_ETPC_Version=" + New_ETPC_Version);
		
		StorageControlVersion = SCVersionProperties.getProperty("StorageControlVersion");
		logger.logp(Level.INFO, CLASSNAME, METHODNAME, "StorageControlVersion=" + StorageControlVersion);
		
		StorageControlVersionWithBuildPadded = SCVersionProperties.getProperty("StorageControlVersionWithBuildPadded");
		logger.logp(Level.INFO, CLASSNAME, METHODNAME, "StorageControlVersionWithBuildPadded=" + StorageControlVersionWithBuildPadded);
		//Check if CSDA is being installed
		File csdaFile = new File(dirHome + System.getProperty("file.separator")
					+ "vmi" + System.getProperty("file.separator")
					+ "data" + System.getProperty("file.separator")
					+ "isdvmi" + ".version");
		// Only the existence of the file matters; its content is never read.
		if(csdaFile.exists())
			isCSDA = true;
			

		//Do not need to check for admin for updates
		if(!isUpdateManager)
			checkForAdminUser();
		//Read the database settings from the Director property file
		readDatabaseProperties();
		//Check Director installation and version
		checkDirector();
		//Check database provider, DB2 version and edition
		checkDB2();
		//Check Memory Available
		checkMemory();
		//Check installed version to see if this is an update install
		checkInstalledVersion();
		//Create the group and add the users to it
		addUserGroup();
		// By this point readDatabaseProperties has filled the fields used by checkDB2 and
		// addUserGroup, and checkInstalledVersion has set UpdateInstall and skipTPCInstall.
		// checkForAdminUser ran before checkInstalledVersion, so UpdateInstall was still false
		// inside it.
		if(UpdateInstall)
		{
			logger.logp(Level.INFO, CLASSNAME, METHODNAME, "This is an update install.");
			
		}
		else
		{
			// Only a fresh install checks disk space, shows the license and runs
			// CheckInstallRequirements; an update goes straight to the password decode and the TPC
			// steps.
			logger.logp(Level.INFO, CLASSNAME, METHODNAME, "This is a fresh install.");
			//Check if there is enough disk space
			checkDiskSpace();
			displayLicense();
			//Check the install requirements
			CheckInstallRequirements chkReq = new CheckInstallRequirements();
			// CheckInstallRequirements receives the home path and the -i and -f flags as the
			// strings "true" or "false"; any return value above 0 stops the install with code 2.
			int installRequirementsReturnCode = chkReq.execute(new String[] {dirHome, Boolean.toString(silentInstall), Boolean.toString(forceDropTPCDB)});
			if(installRequirementsReturnCode > 0)
			{
				//Install Requirements FAILED!
				exitInstall(INSTALLATION_FAILED_INSTALL_REQUIREMENTS);
			}
		}
		// Decoded here, after every check has passed, and kept in a field for createETPCISSFile
		// and changeDB2Settings.
		decryptedPassword = PasswordUtil.passwordDecode(dbEncryptedPassword);
		//Create setupISPC.iss
		createETPCISSFile(dbUser, decryptedPassword, dbPort, localhost);
		//Extract ISDSC Installer files
		
		if(skipTPCInstall)
		{
			// setupISPC.iss has still been written above, even though no setup program will read
			// it on this path.
			logger.logp(Level.INFO, CLASSNAME, METHODNAME, "Skipping TPC installation.");
		}
		else
		{
			// extractTPC must run before installTPC, which starts the setup program from the TPC
			// folder that extractTPC fills; each of them exits the process on failure.
			extractTPC();
			installTPC();
		}
		
		// From here on a failure does not stop the run: each step returns a POST_PROCESSING code,
		// and only the largest one is kept.
		int copyFileReturnCode = copyFiles();
		Post_Processing_Return_Code = Math.max(Post_Processing_Return_Code, copyFileReturnCode);
		
		//Install SC-HA Appliance Mirroring
		if(isCSDA)
		{
			// Mirroring is attempted only when isCSDA is set; installSCHAMirroring itself also
			// checks that its files exist.
			int HAMirrorReturnCode = installSCHAMirroring();
			Post_Processing_Return_Code = Math.max(Post_Processing_Return_Code, HAMirrorReturnCode);
		}
		// Runs on every install, including when the TPC install was skipped, and returns 0 when
		// nothing needs disabling.
		int TPCStartupReturnCode = disableTPCStartupOnOSReboot();
		Post_Processing_Return_Code = Math.max(Post_Processing_Return_Code, TPCStartupReturnCode);
		int setUninstallPathReturnCode = setUninstallPath();
		Post_Processing_Return_Code = Math.max(Post_Processing_Return_Code, setUninstallPathReturnCode);
		// May stop and restart StorageControl and wait about two minutes when hotfixes are found.
		int applyTPCHotFixReturnCode = applyTPCHotFix();
		Post_Processing_Return_Code = Math.max(Post_Processing_Return_Code, applyTPCHotFixReturnCode);
		//Call the function to change the db2 settings for log archiving
		int changeDB2SettingsReturnCode = changeDB2Settings();
		Post_Processing_Return_Code = Math.max(Post_Processing_Return_Code, changeDB2SettingsReturnCode);

		// Outside CSDA the install waits one minute before the discovery unlock; with CSDA neither
		// the wait nor the unlock runs.
		if(!isCSDA)
		{
			try
			{
				Thread.sleep(60000); //1 minute
			}
			catch(InterruptedException ie)
			{
				logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Exception while thread was sleeping.", ie);
			}
			if(!UpdateInstall)
			{
				SCDiscoverUnlock unlockExecute = new SCDiscoverUnlock();
				// A non-zero result from SCDiscoverUnlock is recorded as code 6, whatever its
				// value.
				int SCDiscoverUnlockReturnCode = unlockExecute.execute();
				//Discovery is unlocked only on a fresh install
				if(SCDiscoverUnlockReturnCode != 0)
					Post_Processing_Return_Code = Math.max(Post_Processing_Return_Code, POST_PROCESSING_SC_DISCOVER_UNLOCK_FAILED);
			}
		}

		if(!UpdateInstall)
		{
			CreateManagerFeature feature = new CreateManagerFeature();
			// Its return value is merged unchanged with Math.max, so any non-zero result counts as
			// a post-processing failure.
			int createManagerFeatureReturnCode = feature.execute();
			Post_Processing_Return_Code = Math.max(Post_Processing_Return_Code, createManagerFeatureReturnCode);
		}
		
		// The message depends only on whether a post-processing step failed; the exit code passed
		// below is 0 in both cases.
		if(UpdateInstall)
		{
			if(Post_Processing_Return_Code == POST_PROCESSING_SUCCESS)
				SCDisplayMessage.executeWithLogging(new String[] {"UPDATE_SUCCESS"});
			else
				SCDisplayMessage.executeWithLogging(new String[] {"PARTIAL_UPDATE"});
		}
		else	//Fresh install
		{
			if(Post_Processing_Return_Code == POST_PROCESSING_SUCCESS)
				SCDisplayMessage.executeWithLogging(new String[] {"INSTALL_SUCCESS"});
			else
				SCDisplayMessage.executeWithLogging(new String[] {"PARTIAL_INSTALL"});
		}
		
		// Shown after every run that gets this far, whether update or fresh, full or partial.
		SCDisplayMessage.executeWithLogging(new String[] {"RESTART_ISD"});
				
		// exitInstall ends the JVM with 0 even after a partial install;
		// Post_Processing_Return_Code is only logged there.
		exitInstall(INSTALLATION_SUCCESSFUL);
	}
	
	/**
	 * Accepts the flags in any order, and repeating one has no extra effect; the first unknown
	 * argument shows the usage text for the platform and exits with code 3. With no arguments
	 * every flag keeps its default, which gives an interactive run.
	 */
	private void checkArgs(String[] args)
	{
		final String METHODNAME = "checkArgs";		
		for(int i = 0; i < args.length; i++)
		{
			if(args[i].equals("-i"))
            {
				logger.logp(Level.INFO, CLASSNAME, METHODNAME, "-i option specified, starting silent install.");
                silentInstall = true;
            }
			else if(args[i].equals("-f"))
			{
				logger.logp(Level.INFO, CLASSNAME, METHODNAME, "-f option specified, enabling force-drop of TPCDB databse.");
                forceDropTPCDB = true;
			}
			else if(args[i].equals("UM"))
			{
				logger.logp(Level.INFO, CLASSNAME, METHODNAME, "UM option specified, install is via Update Manager.");
				isUpdateManager = true;
			}
			else if(args[i].equals("-r"))
			{
				logger.logp(Level.INFO, CLASSNAME, METHODNAME, "-r option specified, will force remove TPC extraction directory.");
				forceRemoveTPCExtractionDirectory = true;
			}
			else
			{
				//Invalid parameter, display usage and exit
				if (System.getProperty("os.name").contains("Win"))
					SCDisplayMessage.executeWithLogging(new String[] {"SHOW_INSTALL_USAGE_WINDOWS"});
				else
					SCDisplayMessage.executeWithLogging(new String[] {"SHOW_INSTALL_USAGE"});
				exitInstall(INSTALLATION_FAILED_USAGE_ERROR);
			}
		}
	}
	
	/**
	 * Returns one value from database.properties by splitting each line at '=' instead of using
	 * Properties.load, which treats backslashes as escapes; "rcs.DbmsDatabaseHome = D:\db2" yields
	 * "D:\db2" after trimming. Only the text between the first and second '=' is kept, lines
	 * without '=' are skipped, a later duplicate key replaces an earlier one, and a missing key
	 * gives null. The file is read again on every call.
	 */
	public String readWindowsPathFromDirectorPropertyFile(String propertyName){
		final String METHODNAME = "readWindowsPathFromDirectorPropertyFile";
		logger.logp(Level.INFO, CLASSNAME, METHODNAME, "Reading Windows path from Director property file...");
		Properties dbProperties = new Properties();
		
		try {
			String dbPropDir = dirHome + File.separator + "lwi" + File.separator + "conf" + File.separator + "overrides" + File.separator + "database.properties";
			DataInputStream in = new DataInputStream(new FileInputStream(dbPropDir));
			BufferedReader br = new BufferedReader(new InputStreamReader(in));
			String strLine = null;
			   while ((strLine = br.readLine()) != null)   {
			     String[] propertyArr= strLine.split("=");
			     if(propertyArr.length > 1) {
			    	 dbProperties.put(propertyArr[0].trim(), propertyArr[1].trim());
			     }  	 
			   }
		}
		catch(IOException ioe)
		{
			logger.logp(Level.INFO, CLASSNAME, METHODNAME, "Failed while reading database.properties file.", ioe);
			exitInstall(INSTALLATION_FAILED_READING_FILE);
		}
		return dbProperties.getProperty(propertyName);
	}
	
	/**
	 * Chooses between fresh and update install from <tpcHome>/version.txt and, for an update,
	 * decides whether the bundled TPC is installed at all. The first whitespace-separated token
	 * containing "TPC_" gives the installed version, which is split at dots; the last part is
	 * always taken as the build, and earlier parts fill release, major and minor in that order.
	 */
	private void checkInstalledVersion()
	{
		final String METHODNAME = "checkInstalledVersion";
		//Check for version.txt under <TPC_HOME>
		File TPCVersionFileText = new File(tpcHome + System.getProperty("file.separator") + "version.txt");
		//If version.txt does not exist, free to proceed.  There is no installed TPC or SC
		//If found, then check installed version
		if(TPCVersionFileText.exists() == true)
		{
			UpdateInstall = true;

			String VersionFileText = "";
			//Read the contents of version.txt
			try
			{
				BufferedReader in = new BufferedReader(new FileReader(TPCVersionFileText));
				String str;
				//Dump the content of the file into a string variable VersionFileText
				while ((str = in.readLine()) != null) 
				{
					// The whole file is joined with line separators so that the Scanner below can
					// find the token on any line.
					VersionFileText += str + System.getProperty("line.separator");
				}
			}
			catch(IOException ioe)
			{
				logger.logp(Level.INFO, CLASSNAME, METHODNAME, "Failed while reading " + TPCVersionFileText.getAbsolutePath() + ".", ioe);
				exitInstall(INSTALLATION_FAILED_READING_FILE);
			}
			logger.logp(Level.INFO, CLASSNAME, METHODNAME, "TPCVersionFileText = " + VersionFileText);
			//Scan the string and snatch the version
			Scanner s1 = new Scanner(VersionFileText);
			// If no token contains "TPC_", the original version stays empty and every part keeps
			// its default, giving 0.0.0.build-00000.
			while(s1.hasNext() == true)
			{
				String temp = s1.next();
				if(temp.contains("TPC_"))
				{
					Installed_TPC_Version_Original = temp.replace("TPC_", "");
					logger.logp(Level.INFO, CLASSNAME, METHODNAME, "Found TPC Version = " + Installed_TPC_Version_Original);
					break;
				}
			}
			
			Scanner s4 = new Scanner(Installed_TPC_Version_Original);
			s4.useDelimiter("\\.");
			
			String temp = "";
			// The last section of the version is always taken as the build number
			if (s4.hasNext())
			{
				temp = s4.next();
				if (s4.hasNext())
				{
					Installed_TPC_Release = temp;
					logger.logp(Level.INFO, CLASSNAME, METHODNAME, "Installed_TPC_Release = " + Installed_TPC_Release);
				}
				else
				{
					Installed_TPC_Build = temp;
					logger.logp(Level.INFO, CLASSNAME, METHODNAME, "Installed_TPC_Build = " + Installed_TPC_Build);
				}
			}
			if (s4.hasNext())
			{
				temp = s4.next();
				if (s4.hasNext())
				{
					Installed_TPC_Major = temp;
					logger.logp(Level.INFO, CLASSNAME, METHODNAME, "Installed_TPC_Major = " + Installed_TPC_Major);
				}
				else
				{
					Installed_TPC_Build = temp;
					logger.logp(Level.INFO, CLASSNAME, METHODNAME, "Installed_TPC_Build = " + Installed_TPC_Build);
				}
			}
			if (s4.hasNext())
			{
				temp = s4.next();
				if (s4.hasNext())
				{
					Installed_TPC_Minor = temp;
					logger.logp(Level.INFO, CLASSNAME, METHODNAME, "Installed_TPC_Minor = " + Installed_TPC_Minor);
				}
				else
				{
					Installed_TPC_Build = temp;
					logger.logp(Level.INFO, CLASSNAME, METHODNAME, "Installed_TPC_Build = " + Installed_TPC_Build);
				}
			}
			// With five or more parts this block only logs a warning, and the build keeps its
			// default "0".
			if (s4.hasNext())
			{
				temp = s4.next();
				if (s4.hasNext())
				{
					logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "There were more version parameters than expected.");
				}
				else
				{
					Installed_TPC_Build = temp;
					logger.logp(Level.INFO, CLASSNAME, METHODNAME, "Installed_TPC_Build = " + Installed_TPC_Build);
				}
			}
			
			// Compose the number of build to String with 5 digits, padding zero necessary
			int buildlength = Installed_TPC_Build.length();
			for (int i = buildlength; i < 5; i++)
				Installed_TPC_Build_Padded = Installed_TPC_Build_Padded + "0";
			Installed_TPC_Build_Padded = Installed_TPC_Build_Padded + Installed_TPC_Build;
			
			// Combine into the TPC version format
			Installed_TPC_Version = Installed_TPC_Release + "." + Installed_TPC_Major + "." + Installed_TPC_Minor + "." + "build-" + Installed_TPC_Build_Padded;
			
			logger.logp(Level.INFO, CLASSNAME, METHODNAME, "Installed TPC Version = " + Installed_TPC_Version);
			// String.compareTo orders the two strings character by character, not numerically. An
			// installed version that is newer or equal sets skipTPCInstall; an older one shows
			// UPDATING_NEW_VERSION and lets TPC be installed over it. UpdateInstall stays true in
			// all three cases.
			if(Installed_TPC_Version.compareTo(SCVersionProperties.getProperty("TPCVersionWithBuildPadded")) > 0){
				logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "TPC " + Installed_TPC_Version + " is already installed, which version is new than current SC contained TPC, so will skipped TPC install");
				SCDisplayMessage.executeWithLogging(new String[] {"ISDSC_ALREADY_INSTALLED"});
				skipTPCInstall = true;
			}
			else if(Installed_TPC_Version.compareTo(SCVersionProperties.getProperty("TPCVersionWithBuildPadded")) == 0){
				SCDisplayMessage.executeWithLogging(new String[] {"ISDSC_ALREADY_INSTALLED"});
				skipTPCInstall = true;
			}
			else{
				SCDisplayMessage.executeWithLogging(new String[] {"UPDATING_NEW_VERSION", Installed_TPC_Version, StorageControlVersion});
			}
		}
		else
		{
			logger.logp(Level.INFO, CLASSNAME, METHODNAME, TPCVersionFileText.getAbsolutePath() + " does not exist.  Assuming fresh install.");
			UpdateInstall = false;
		}
	}
	
	/**
	 * On Windows the user name must appear anywhere in the text printed by net localgroup
	 * administrators; on other systems id -u must print 0. Any other result exits with code 5.
	 */
	public void checkForAdminUser()
	{
		final String METHODNAME = "checkForAdminUser";
		//Get User Info
		if (System.getProperty("user.name").isEmpty() && !UpdateInstall)
		{
			SCDisplayMessage.executeWithLogging(new String[]{"ADMIN_ACCESS_REQUIRED"});
			exitInstall(INSTALLATION_FAILED_ADMIN_ACCESS_REQUIRED);
		}
		else if(OS_Name.contains("Win"))
		{
			// Check if admin user is running this batch file
			ShellCommand checkForAdminUserProcess = new ShellCommand(new String[] {"net", "localgroup", "administrators"}, logger.getName());
			String returnValue = checkForAdminUserProcess.execute().OutputStream;
			if (returnValue.contains(System.getProperty("user.name")))
			{
				logger.logp(Level.INFO, CLASSNAME, METHODNAME, System.getProperty("user.name") + " is an administrator.");
			}
			else
			{	
				logger.logp(Level.INFO, CLASSNAME, METHODNAME, System.getProperty("user.name") + " is not administrator.");
				SCDisplayMessage.executeWithLogging(new String[]{"ADMIN_ACCESS_REQUIRED"});
				exitInstall(INSTALLATION_FAILED_ADMIN_ACCESS_REQUIRED);
			}
		}
		else
		{
			//Run id -u command to get the User Process ID.
			ShellCommand checkForAdminUserProcess = new ShellCommand(new String[] {"id", "-u"}, logger.getName());
			String returnValue = checkForAdminUserProcess.execute().OutputStream;

			// The newline printed by id is removed before parsing, so "0\n" gives uid 0.
			int uid = Integer.parseInt(returnValue.replace("\n", ""));
			logger.logp(Level.INFO, CLASSNAME, METHODNAME, "UID = " +  uid);
			//If the process ID is not 0, then the user is not root
			if (uid != 0)
			{
				SCDisplayMessage.executeWithLogging(new String[]{"ADMIN_ACCESS_REQUIRED"});
				exitInstall(INSTALLATION_FAILED_ADMIN_ACCESS_REQUIRED);
			}
		}
	}
	
	/**
	 * Loads database.properties with Properties.load for the plain rcs.* values, but reads the two
	 * path values through readWindowsPathFromDirectorPropertyFile so their backslashes survive. It
	 * must run before checkDB2, addUserGroup and createETPCISSFile, which read the fields it sets;
	 * an unreadable file exits with code 1.
	 */
	public void readDatabaseProperties()
	{
		final String METHODNAME = "readDatabaseProperties";
		
		//Define path to Director Property file
		String dirPropPath = dirHome + File.separator + "lwi" + File.separator + 
					"conf" + File.separator + "overrides" + File.separator + "database.properties";
		//Read Director Property File
		try
		{
			logger.logp(Level.INFO, CLASSNAME, METHODNAME, "Reading Director Property File...");
			
			File dirPropFile = new File(dirPropPath);
			
			dirProperties.load(new FileInputStream(dirPropFile));
		}
		catch(IOException ioe)
		{
			logger.logp(Level.INFO, CLASSNAME, METHODNAME, "Failed while reading database.properties file.", ioe);
			exitInstall(INSTALLATION_FAILED_READING_FILE);
		}
		
		//Define db Properties
		dbUser = dirProperties.getProperty("rcs.dbuser");
		dbEncryptedPassword = dirProperties.getProperty("rcs.dbpassword");
		dbPort = dirProperties.getProperty("rcs.dbport");
		db2Home = readWindowsPathFromDirectorPropertyFile("rcs.DbmsDatabaseAppHome");
		db2InstanceHome = readWindowsPathFromDirectorPropertyFile("rcs.DbmsDatabaseHome");
		// When rcs.DbmsDatabaseHome is missing, Windows falls back to drive C:, and other systems
		// take the home directory field of the /etc/passwd line matched for dbUser.
		if (db2InstanceHome == null){
			if(OS_Name.contains("Win"))
				db2InstanceHome = "C:";
			else
			{
				//The user name is passed as a positional parameter so the shell does not interpret it
				ShellCommand getDB2InstanceHome = new ShellCommand(new String[] {"/bin/sh", "-c", "cat /etc/passwd | grep \"$1\" | awk -F':' '{print $6}'", "sh", String.valueOf(dbUser)}, logger.getName());
				// Only the first output line is used; when nothing matches, db2InstanceHome stays
				// null.
				ShellCommand.ProcessResult getDB2InstanceHomeResult = getDB2InstanceHome.execute();
				Scanner s5 = new Scanner(getDB2InstanceHomeResult.OutputStream);
				if(s5.hasNextLine()){
					db2InstanceHome = s5.nextLine();
				}
			}
		}else{
			// A value with no colon is treated as a bare drive letter, so "D" becomes "D:" and
			// createETPCISSFile can build D:\<user>\TPCDB from it.
			if (OS_Name.contains("Win") && db2InstanceHome.indexOf(':') == -1)
				db2InstanceHome = db2InstanceHome.trim() + ":";
		}
		logger.logp(Level.INFO, CLASSNAME, METHODNAME, "dbmsHome got from environment:" + db2InstanceHome);
		dbProvider = dirProperties.getProperty("rcs.dbprovider");
		managedDB2 = Boolean.parseBoolean(dirProperties.getProperty("rcs.ManagedDB2"));
		
		if((logger.isLoggable(Level.INFO)))
		{
			logger.logp(Level.INFO, CLASSNAME, METHODNAME, "dbUser = " + dbUser);
			logger.logp(Level.INFO, CLASSNAME, METHODNAME, "dbPort = " + dbPort);
			logger.logp(Level.INFO, CLASSNAME, METHODNAME, "db2Home = " + db2Home);
			logger.logp(Level.INFO, CLASSNAME, METHODNAME, "dbprovider = " + dbProvider);
			logger.logp(Level.INFO, CLASSNAME, METHODNAME, "managedDB2 = " + managedDB2);
		}
	}
	
	/**
	 * Creates the TPCGroupName group, then adds dbUser and the account running the install to it
	 * with each platform's own tools. dbUser is checked for ';', '&' and '|' before any command
	 * here receives it. On Windows and Linux a failed addition of the current account is only
	 * logged or ignored, while a failed addition of dbUser exits with code 6; on AIX one chgroup
	 * call covers both users, and its failure exits.
	 */
	public void addUserGroup()
	{
		final String METHODNAME = "addUserGroup";
		logger.logp(Level.INFO, CLASSNAME, METHODNAME, "Adding user group...");
		createGroup();
		if((dbUser.contains(";")) || (dbUser.contains("&")) || (dbUser.contains("|")))
		{
			logger.logp(Level.INFO, CLASSNAME, METHODNAME, "dbUser" + dbUser + " contains invalid characters: ';' or '&' or '|'");
			exitInstall(INSTALLATION_FAILED_INVALID_CHARACTERS_IN_PROPERTY);
		}
		if(OS_Name.contains("Win"))
		{
			//Define User Name and Add to the Group
			String userName = System.getProperty("user.name");
			ShellCommand addDirUserToGroup = new ShellCommand(new String[] {"net", "localgroup", TPCGroupName, userName, "/add"}, logger.getName());
			ShellCommand.ProcessResult addDirUserToGroupResult = addDirUserToGroup.execute();
			// Failing to add the running account is only logged; the install goes on.
			if(addDirUserToGroupResult.Return_Code != 0)
			{
				logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Adding user to the " + TPCGroupName + " group failed.");
			}
			
			ShellCommand type = new ShellCommand(new String[] {"net", "localgroup", TPCGroupName, dbUser, "/add"}, logger.getName());
			ShellCommand.ProcessResult typeResult = type.execute();
			//If the group was not added successfully
			if(typeResult.Return_Code != 0 && typeResult.Return_Code != 2) //return code 2 means that the user is already a member of the group
			{
				DisplayMessage.main(new String[] {"FAILED_CREATING_GROUP"});
				exitInstall(INSTALLATION_FAILED_CREATING_GROUP);
			}
		}
		else if(OS_Name.contains("AIX"))
		{
			String userName = System.getProperty("user.name");
			// Both users go into one users= list in a single call, with the current account taken
			// from user.name.
			ShellCommand type = new ShellCommand(new String[] {"chgroup", "users=" + dbUser +"," + userName, TPCGroupName}, logger.getName());
			ShellCommand.ProcessResult typeResult = type.execute();
			//If the group was not added successfully
			if(typeResult.Return_Code != 0){
				SCDisplayMessage.executeWithLogging(new String[] {"FAILED_CREATING_GROUP" });
				logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Failure while adding " + dbUser + " and " + userName + " to the " + TPCGroupName + " group.");
				exitInstall(INSTALLATION_FAILED_CREATING_GROUP);
			}
		}
		else
		{
			//Add DB2 admin user to the Group and return status
			//Check if user is already part of the group
			ShellCommand getDBUserFromGroup = new ShellCommand(new String[] {"id", "-nG", dbUser}, logger.getName());
			ShellCommand.ProcessResult getDBUserFromGroupResult = getDBUserFromGroup.execute();
			if(getDBUserFromGroupResult.OutputStream.contains(TPCGroupName))
			{
				logger.logp(Level.INFO, CLASSNAME, METHODNAME, "DB2 user " + dbUser + " is already part of the " + TPCGroupName + " group.");
			}
			
			// On this branch the current account comes from id -nu rather than from user.name.
			ShellCommand getDiradminUser = new ShellCommand(new String[] {"id", "-nu"}, logger.getName());
			ShellCommand.ProcessResult getDiradminUserResult = getDiradminUser.execute();
			// The trailing newline of the command output is removed.
			String diradminUser = getDiradminUserResult.OutputStream.replace("\n", "");
			
			//Check if diradmin user adds to the group
			ShellCommand getDiradminUserFromGroup = new ShellCommand(new String[] {"id", "-nG", diradminUser}, logger.getName());
			ShellCommand.ProcessResult getDiradminUserFromGroupResult = getDiradminUserFromGroup.execute();
			if(getDiradminUserFromGroupResult.OutputStream.contains(TPCGroupName))
			{
				logger.logp(Level.INFO, CLASSNAME, METHODNAME, "Admin user " + diradminUser + " is already part of the " + TPCGroupName + " group.");
			}
			
			// With isCSDA the group is added with usermod -A; otherwise -a -G appends the
			// supplementary group without removing the user's other groups. The result of this
			// call is not checked.
			if( isCSDA ){
				ShellCommand addDiradminUserToGroupResult = new ShellCommand(new String[] {"usermod","-A", TPCGroupName, diradminUser}, logger.getName());
				addDiradminUserToGroupResult.execute();
			}else{
				ShellCommand addDiradminUserToGroupResult = new ShellCommand(new String[] {"usermod","-a", "-G", TPCGroupName, diradminUser}, logger.getName());
				addDiradminUserToGroupResult.execute();
			}
			
			ShellCommand addDBUserToGroup;
			if( isCSDA ){
				addDBUserToGroup = new ShellCommand(new String[] {"usermod","-A", TPCGroupName, dbUser}, logger.getName());
			}else{
				addDBUserToGroup = new ShellCommand(new String[] {"usermod","-a", "-G", TPCGroupName, dbUser}, logger.getName());
			}
			ShellCommand.ProcessResult addDBUserToGroupResult = addDBUserToGroup.execute();
			if(addDBUserToGroupResult.Return_Code != 0)
			{
				logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Failed to add DB2 user " + dbUser + " to " + TPCGroupName + " group.");
				SCDisplayMessage.executeWithLogging(new String[] {"FAILED_CREATING_GROUP"});
				exitInstall(INSTALLATION_FAILED_CREATING_GROUP);
			}
		}
	}
	
	/**
	 * Makes sure TPCGroupName exists. Windows queries the group first and creates it only when the
	 * query fails; AIX and Linux try to create it directly and accept the tool's already-exists
	 * code. Any other failure exits with code 6.
	 */
	public void createGroup()
	{
		final String METHODNAME = "createGroup";
		logger.logp(Level.INFO, CLASSNAME, METHODNAME, "Creating " + TPCGroupName + " group...");
		if(OS_Name.contains("Win"))
		{
			//Check if group exists already
			ShellCommand checkForGroup = new ShellCommand(new String[] {"net", "localgroup", TPCGroupName}, logger.getName());
			ShellCommand.ProcessResult checkForGroupResult = checkForGroup.execute();
			
			if(checkForGroupResult.Return_Code != 0)
			{
				logger.logp(Level.INFO, CLASSNAME, METHODNAME, "The " + TPCGroupName + " group did not exist.");
				//Create the group
				ShellCommand createGroup = new ShellCommand(new String[] {"net", "localgroup", TPCGroupName, "/add"}, logger.getName());
				ShellCommand.ProcessResult createGroupResult = createGroup.execute();
				//If the group was not created successfully
				if(createGroupResult.Return_Code != 0)
				{
					logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Creating the " + TPCGroupName + " group failed.");
					SCDisplayMessage.executeWithLogging(new String[] {"FAILED_CREATING_GROUP"});
					exitInstall(INSTALLATION_FAILED_CREATING_GROUP);
				}
			}
			else
			{
				logger.logp(Level.INFO, CLASSNAME, METHODNAME, "The " + TPCGroupName + " group already exists.");
			}
		}
		else if(OS_Name.contains("AIX"))
		{
			ShellCommand createGroup = new ShellCommand(new String[] {"mkgroup", TPCGroupName}, logger.getName());
			ShellCommand.ProcessResult createGroupResult = createGroup.execute();
			//If the group was not created successfully
			if(createGroupResult.Return_Code != 0)
			{
				//If return code == 17, then the group already exists
				if(createGroupResult.Return_Code != 17)
				{	
					logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Making " + TPCGroupName + " group failed.");
					SCDisplayMessage.executeWithLogging(new String[] {"FAILED_CREATING_GROUP"});
					exitInstall(INSTALLATION_FAILED_CREATING_GROUP);
				}
			}
		}
		else
		{
			ShellCommand createGroup = new ShellCommand(new String[] {"groupadd", TPCGroupName}, logger.getName());
			ShellCommand.ProcessResult createGroupResult = createGroup.execute();
			//If the group was not added successfully
			if(createGroupResult.Return_Code != 0)
			{
				//If return code == 9, then the group already exists
				if(createGroupResult.Return_Code != 9)
				{	
					logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Adding " + TPCGroupName + " group failed.");
					SCDisplayMessage.executeWithLogging(new String[] {"FAILED_CREATING_GROUP"});
					exitInstall(INSTALLATION_FAILED_CREATING_GROUP);
				}
			}
		}
	}
	
	/**
	 * Confirms the server package is installed, through a registry query on Windows, lslpp on AIX
	 * and rpm elsewhere, then reads the version property of <dirHome>/version.srv. A failed
	 * package check, a missing version.srv and a version that is too low each exit with their own
	 * code.
	 */
	public void checkDirector()
	{
		final String METHODNAME = "checkDirector";
		if(OS_Name.contains("Win"))
		{
			//Check for Director Installation
			ShellCommand checkDirector = new ShellCommand(new String[] {"REG", "QUERY",
					"HKEY_LOCAL_MACHINE\\SOFTWARE\\IBM\\IBM Director Server\\CurrentVersion", "/f", "Version"}, logger.getName());

			ShellCommand.ProcessResult directorResult = checkDirector.execute();
			if(directorResult.Return_Code > 0)
			{
				exitInstall(INSTALLATION_FAILED_DIRECTOR_REGISTRY_VERSION_NOT_FOUND);
			}
		}
		else if(OS_Name.contains("AIX"))
		{
			ShellCommand checkDirector = new ShellCommand(new String[] {"lslpp", "-l", "DirectorServer"}, logger.getName());
			ShellCommand.ProcessResult directorResult = checkDirector.execute();
			if(directorResult.Return_Code != 0)
			{
				exitInstall(INSTALLATION_FAILED_DIRECTOR_NOT_INSTALLED);
			}
		}
		else
		{
			//Check for Director Installation
			ShellCommand checkDirector = new ShellCommand(new String[] {"rpm", "-qa", "ISDServer"}, logger.getName());
			ShellCommand.ProcessResult directorResult = checkDirector.execute();
			if(directorResult.Return_Code > 0)
			{
				exitInstall(INSTALLATION_FAILED_DIRECTOR_NOT_INSTALLED);
			}
		}
		//Check version.srv for version number
		String versionLoc = dirHome + System.getProperty("file.separator") + "version.srv";
		File versionFile = new File(versionLoc);
		//Read version.srv File
		if(versionFile.exists())
		{
			Properties versionProps = new Properties();
			try
			{
				versionProps.load(new FileInputStream(versionFile));
			}
			catch(IOException ioe)
			{
				logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Exception while reading Director version.srv file.", ioe);
				exitInstall(INSTALLATION_FAILED_READING_FILE);
			}
			directorVersion = versionProps.getProperty("version");
			logger.logp(Level.INFO, CLASSNAME, METHODNAME, "Director Version = " + directorVersion);
			if(directorVersion.compareTo(validVersion1) < 0 && directorVersion.compareTo(validVersion2) < 0)
			{
				exitInstall(INSTALLATION_FAILED_INVALID_DIRECTOR_VERSION);
			}
		}
		else
		{
			exitInstall(INSTALLATION_FAILED_DIRECTOR_VERSION_FILE_NOT_FOUND);
		}
	}
	
	/**
	 * Requires dbProvider to contain "DB2Provider" and, unless managedDB2 is true, a DB2 9.7
	 * Enterprise Server Edition install on Linux and AIX. On Windows the registry query output is
	 * only logged and never ends the install.
	 */
	public void checkDB2()
	{
		final String METHODNAME = "checkDB2";
		if(!dbProvider.contains("DB2Provider"))
		{
			logger.logp(Level.INFO, CLASSNAME, METHODNAME, "Invalid Database configuration found.");
			exitInstall(INSTALLATION_FAILED_INVALID_DATABASE_TYPE);
		}
		
		if(managedDB2)
		{
			logger.logp(Level.INFO, CLASSNAME, METHODNAME, "Using Managed DB2, version always ok.");
		}
		else
		{
			logger.logp(Level.INFO, CLASSNAME, METHODNAME, "Not using Managed DB2, need to check version.");
			if(OS_Name.contains("Win"))
			{
				//Check version
				ShellCommand checkDB2Version = new ShellCommand(new String[] {"REG", "QUERY",
						"HKEY_LOCAL_MACHINE\\SOFTWARE\\IBM\\DB2\\DB2 Enterprise Server Edition\\CurrentVersion"}, logger.getName());
				ShellCommand.ProcessResult checkVersionResult = checkDB2Version.execute();
				if(checkVersionResult.OutputStream.contains("Version"))
				{
					logger.logp(Level.INFO, CLASSNAME, METHODNAME, "Checking For Version=9");
				}
				if(checkVersionResult.OutputStream.contains("Release"))
				{
					logger.logp(Level.INFO, CLASSNAME, METHODNAME, "Checking for Release=7");
				}
			}
			else	//Linux and AIX
			{
				// Each query sources db2profile from db2Home in the same shell, so db2licm runs
				// with the DB2 environment that the profile sets.
				ShellCommand checkDB2Version = new ShellCommand(new String[] {"/bin/sh", "-c", ". " + db2Home + System.getProperty("file.separator") + "db2profile" + " && db2licm -v"}, logger.getName());
				ShellCommand.ProcessResult checkVersionResult = checkDB2Version.execute();
				DB2Version = checkVersionResult.OutputStream.replace("\n", "");  //Gets something like "9.7"
				// This is an exact string match after the newline is removed, so any other extra
				// text or whitespace in the command output fails the check.
				if(!DB2Version.equals(DB2_9_7))
				{
					logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Not running DB2 version 9.7");
					exitInstall(INSTALLATION_FAILED_INVALID_DB2_VERSION);
				}
				
				ShellCommand checkDB2ESE = new ShellCommand(new String[] {"/bin/sh", "-c", ". " + db2Home + System.getProperty("file.separator") + "db2profile" + " && db2licm -l"}, logger.getName());
				ShellCommand.ProcessResult checkDB2ESEResult = checkDB2ESE.execute();
				
				// Every output line is scanned, and any line containing both "Product identifier"
				// and "db2ese" sets isDB2ESE; without one the install exits with code 8.
				Scanner s3 = new Scanner(checkDB2ESEResult.OutputStream);
				while(s3.hasNextLine() == true){
					String strLine = s3.nextLine();
					if(strLine.contains("Product identifier") && strLine.contains("db2ese")){
						isDB2ESE = true;
						logger.logp(Level.INFO, CLASSNAME, METHODNAME, "DB2 Enterprise Server Edition found.");
					}
					
				}
				
				if(isDB2ESE == false)
				{
					exitInstall(INSTALLATION_FAILED_INVALID_DATABASE_TYPE);
				}
			}
		}
	}
	
	/**
	 * Writes the silent-install options file setupISPC.iss into the working directory, where
	 * installTPC later points the setup program through Current_Directory. The parameters shadow
	 * the fields of the same name, and execute passes those fields in. Each -V or -P line is one
	 * option, and the password line carries SRMCrypto output rather than the decoded text.
	 */
	private void createETPCISSFile(String dbUser, String dbDecryptedPassword, String dbPort, String localhost)
	{
		final String METHODNAME = "createETPCISSFile";
		logger.logp(Level.INFO, CLASSNAME, METHODNAME, "Creating setupISPC.iss file...");
		logger.logp(Level.INFO, CLASSNAME, METHODNAME, "dbUser = " + dbUser);
		logger.logp(Level.INFO, CLASSNAME, METHODNAME, "dbPort = " + dbPort);
		logger.logp(Level.INFO, CLASSNAME, METHODNAME, "localhost = " + localhost);
		try {
			PrintWriter pw = new PrintWriter(new FileWriter("setupISPC.iss"), false);
			pw.println("-V varTPCSUGrp=" + TPCGroupName);
			if(OS_Name.contains("Win"))
				pw.println("-P installLocation=\"C:\\Program Files\\IBM\\TPC\"");
			else
				pw.println("-P installLocation=/opt/IBM/TPC/");
			pw.println("-V varDBAdmUsr=" + dbUser);
			pw.println("-V varDevSrvPort=9550");
			pw.println("-V varSNMPTrapPort=49153");
			pw.println("-V varDevSrvName=" + localhost);
			pw.println("-V varCheckMemorySize=false");
			pw.println("-V varDBPort=" + dbPort); 
			pw.println("-V varNeverListenOnSnmpTrapPort=true");
			// Example: db2InstanceHome "/home/dbadm" and dbUser "dbadm" give
			// /home/dbadm/dbadm/TPCDB, and "C:" with "dbadm" gives C:\dbadm\TPCDB; the six
			// container and log options below all get this one path.
			String dbTargetPosition = db2InstanceHome + File.separator + dbUser + File.separator + "TPCDB";
			logger.logp(Level.INFO, CLASSNAME, METHODNAME, "dbTargetPosition for install parameter:" + dbTargetPosition);
			pw.println("-V varKeyContDir=" + dbTargetPosition);
			pw.println("-V varBigContDir=" + dbTargetPosition);
			pw.println("-V varTempContDir=" + dbTargetPosition);
			pw.println("-V varTempUser=" + dbTargetPosition);
			pw.println("-V varTransLogDir=" + dbTargetPosition);
			pw.println("-V varNormalContDir=" + dbTargetPosition);
			
			String encryptedPassword = "INVALID";
			try {
				// Any '=' in the encrypted text is written as "&#61;", so the only '=' on the line
				// is the one after varDBAdmPW. If encryption fails, the install exits with code
				// 20.
				encryptedPassword = SRMCrypto.encrypt(dbDecryptedPassword).replaceAll("=", "&#61;");
			} catch (Exception e) {
				logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Exception while encrypting password.", e);
				exitInstall(INSTALLATION_FAILED_ENCRYPTING_PASSWORD);
			}
			pw.println("-V varDBAdmPW=" + encryptedPassword);
			
			pw.close();
		} catch (IOException ioe) {
			logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Exception while creating setupISPC.iss file.", ioe);
			exitInstall(INSTALLATION_FAILED_CREATING_ISS);
		}

		logger.logp(Level.INFO, CLASSNAME, METHODNAME, "Created setupISPC.iss file.");
		// The existence check after writing covers the case where no IOException was raised but
		// the file is still absent; it exits with code 11, like a write failure.
		File SetupISSCheck = new File("setupISPC.iss");
		if(SetupISSCheck.exists() == true)
		{
			logger.logp(Level.INFO, CLASSNAME, METHODNAME, "Successfully created setupISPC.iss");
		}
		else
		{
			logger.logp(Level.INFO, CLASSNAME, METHODNAME, "Failed Creating setupISPC.iss File.");
			SCDisplayMessage.executeWithLogging(new String[] {"FAILED_CREATING_ISS"});
			exitInstall(INSTALLATION_FAILED_CREATING_ISS);
		}
	}
	
	/**
	 * Reads total and free memory in KB for the platform and exits with code 12 when either is
	 * below its minimum. On Linux free memory is MemFree plus Buffers plus Cached from
	 * /proc/meminfo; on Windows and AIX buffers and cached stay "0", so free is the single
	 * reported value. A total that is never found stays "0" and fails the first check.
	 */
	private void checkMemory()
	{
		final String METHODNAME = "checkMemory";
		//Check for Available memory
		ShellCommand totalVisibleMemory;
		ShellCommand.ProcessResult totalVisibleMemoryResult;
		ShellCommand freePhysicalMemory;
		ShellCommand.ProcessResult freePhysicalMemoryResult;
		
		String totalMem = "0";
		String free = "0";
		String buffers = "0";
		String cached = "0";
		
		if(OS_Name.contains("Win"))
		{
			//Check if Total Memory is Sufficient
			totalVisibleMemory = new ShellCommand(new String[] {"wmic", "path", "Win32_OperatingSystem", "get", TOTAL_VISIBLE_MEMORY_SIZE}, logger.getName());
			totalVisibleMemoryResult = totalVisibleMemory.execute();
			Scanner s1 = new Scanner (totalVisibleMemoryResult.OutputStream);
			String temp;
			// wmic prints the column name and then the value, so the first token that differs from
			// the name is taken.
			while(s1.hasNext() == true)
			{
				temp = s1.next();
				if(!temp.equals(TOTAL_VISIBLE_MEMORY_SIZE))
				{
					totalMem = temp;
					break;
				}
			}
			//Check if Free Memory is Sufficient
			freePhysicalMemory = new ShellCommand(new String[] {"wmic", "path", "Win32_OperatingSystem", "get", FREE_PHYSICAL_MEMORY}, logger.getName());

			freePhysicalMemoryResult = freePhysicalMemory.execute();
			Scanner s2 = new Scanner (freePhysicalMemoryResult.OutputStream);
			while(s2.hasNext() == true)
			{
				temp = s2.next();
				if(!temp.equals(FREE_PHYSICAL_MEMORY))
				{
					free = temp;
					break;
				}
			}
		}
		else if(OS_Name.contains("AIX"))
		{
			//svmon -G -O unit=KB
			ShellCommand svmonCommand = new ShellCommand(new String[] {"svmon", "-G", "-O", "unit=KB"}, logger.getName());
			ShellCommand.ProcessResult svmonResult = svmonCommand.execute();
			
			Scanner s2 = new Scanner(svmonResult.OutputStream);
			while(s2.hasNextLine() == true){
				String tempStr = s2.nextLine();
				// Only a line starting with "memory" is used: its second whitespace-separated
				// field becomes totalMem and its seventh becomes free. If the line has fewer
				// fields, continue moves on to the next output line; break ends the scan once both
				// values are read.
				if(tempStr.matches("^memory.*")){
					Scanner s3 = new Scanner(tempStr);
					if(s3.hasNext()){
						s3.next();
						if(s3.hasNext()){
							totalMem = s3.next();
							
						}
						else{
							logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Unexpected format of svmon output.");
							continue;
						}
						if(s3.hasNext()){
							s3.next();
						}
						else{
							logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Unexpected format of svmon output.");
							continue;
						}
						if(s3.hasNext()){
							s3.next();
						}
						else{
							logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Unexpected format of svmon output.");
							continue;
						}
						if(s3.hasNext()){
							s3.next();
						}
						else{
							logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Unexpected format of svmon output.");
							continue;
						}
						if(s3.hasNext()){
							s3.next();
						}
						else{
							logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Unexpected format of svmon output.");
							continue;
						}
						if(s3.hasNext()){
							free = s3.next();
						}
						else{
							logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Unexpected format of svmon output.");
							continue;
						}
						break;
						
					}
					else{
						logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Unexpected format of svmon output.");
						continue;
					}
				}
			}
		}
		else
		{
			//Check if Total Memory is Sufficient
			ShellCommand checkTotalMemory = new ShellCommand(new String[] {"cat", "/proc/meminfo"}, logger.getName());
			ShellCommand.ProcessResult checkTotalMemoryResult = checkTotalMemory.execute();
			Scanner s2 = new Scanner(checkTotalMemoryResult.OutputStream);
			String temp;
			// Tokens come in pairs such as "MemTotal:" and "8000000"; exact matches keep entries
			// like "SwapCached:" from being taken as "Cached:".
			while(s2.hasNext() == true)
			{
				temp = s2.next();
				if(temp.equals(MEM_TOTAL))
				{
					if(s2.hasNext())
					{
						totalMem = s2.next();
					}
					else
					{
						logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Unexpected format of /proc/meminfo output.");
					}
				}
				else if(temp.equals(MEM_FREE))
				{
					if(s2.hasNext())
					{
						free = s2.next();
					}
					else
					{
						logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Unexpected format of /proc/meminfo output.");
					}
				}
				else if(temp.equals(MEM_BUFFERS))
				{
					if(s2.hasNext())
					{
						buffers = s2.next();
					}
					else
					{
						logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Unexpected format of /proc/meminfo output.");
					}
				}
				else if(temp.equals(MEM_CACHED))
				{
					if(s2.hasNext())
					{
						cached = s2.next();
					}
					else
					{
						logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Unexpected format of /proc/meminfo output.");
					}
				}
			}
		}
		
		// Example: MemFree 500000, Buffers 100000 and Cached 300000 give 900000 KB, which passes
		// the 819200 KB free minimum.
		long freeCalc = Long.parseLong(free) + Long.parseLong(buffers) + Long.parseLong(cached);
		
		logger.logp(Level.INFO, CLASSNAME, METHODNAME, "Total Available Memory = " + (Long.parseLong(totalMem)));
		logger.logp(Level.INFO, CLASSNAME, METHODNAME, "Free Memory = " + freeCalc);

		//Minimum memory required to install in KB
		long minTotalMem = 3014656l; //minimum total memory required
		long minFreeMem = 819200l; //800MB minimum free memory required
		logger.logp(Level.INFO, CLASSNAME, METHODNAME, "Required Total Available Memory = " + minTotalMem);
		logger.logp(Level.INFO, CLASSNAME, METHODNAME, "Required Free Memory = " + minFreeMem);

		// A shortage of total memory exits before the free check runs, and both failures use code
		// 12 with different messages.
		if(Long.parseLong(totalMem) >= minTotalMem)
			logger.logp(Level.INFO, CLASSNAME, METHODNAME, "Total available memory check passed.");
		else
		{
			logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Total available memory check failed.");
			SCDisplayMessage.executeWithLogging(new String[] {"NOT_ENOUGH_MEMORY"});
			exitInstall(INSTALLATION_FAILED_NOT_ENOUGH_MEMORY);
		}
		if(freeCalc >= minFreeMem)
			logger.logp(Level.INFO, CLASSNAME, METHODNAME, "Free memory check passed.");
		else
		{
			logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Free memory check failed.");
			SCDisplayMessage.executeWithLogging(new String[] {"NOT_ENOUGH_FREE_MEMORY"});
			exitInstall(INSTALLATION_FAILED_NOT_ENOUGH_MEMORY);
		}
	}
	
	/**
	 * Measures free space where TPC will be placed and exits with code 13 when it is short.
	 * Windows reads FreeSpace in bytes for the drive of dirHome, and Linux multiplies free blocks
	 * by block size from stat -f; both compare against one byte minimum. AIX reads df -k for five
	 * locations in KB and checks each against its own minimum. The ...Text strings are only
	 * message arguments and take no part in any comparison.
	 */
	private void checkDiskSpace()
	{
		final String METHODNAME = "checkDiskSpace";
		long freeSpace = 0l;
		String optRequiredText = "2.60";
		String tmpRequiredText = "2.15";
		String homeRequiredText = "400";
		String etcRequiredText = "10";
		long minFreeSpaceOpt = 2726298l;
		long minFreeSpaceTemp = 2254439l;
		long minFreeSpaceHome = 409600l;//400MB
		long minSpaceOnEtc = 10l;
		long minFreeTempSpace = 262144l;//256MB
		long freeOptSpace = 0l;
		long freeTempSpace = 0l;
		long freeHomeSpace = 0l;
		long freeEtcSpace = 0l;
		long freeAvailSpace = 0l;
		String tpcInstallDir = null;
		int IsTpcInstallDirUsable = 0;
		ShellCommand chckSpace;
		ShellCommand.ProcessResult chckSpaceResult;
		
		//Check the space of the directory that contains the TPC home
		String tpcCurrentDir = "/TPC";
		
		// tpcInstallDir is the part of tpcHome before the first "/TPC", so /opt/IBM/TPC gives
		// /opt/IBM; it is measured only if it exists as a directory, otherwise /opt is.
		if(!OS_Name.contains("Win")){
			if(tpcHome.indexOf(tpcCurrentDir) != -1){
				tpcInstallDir = tpcHome.substring(0, tpcHome.indexOf(tpcCurrentDir));
			}
			else{
				logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "directory TPC not found in tpc home path : " + tpcHome + ", will use /opt to check space");
			}
			
			if(tpcInstallDir != null){
				File tpcInstallDirFile = new File(tpcInstallDir);
				if(tpcInstallDirFile.exists() && tpcInstallDirFile.isDirectory()){
					IsTpcInstallDirUsable = 1;
				}
				else{
					logger.logp(Level.WARNING, CLASSNAME, METHODNAME, tpcInstallDir + " does not exist or is a file, will use /opt to check space");
				}
			}
		}
		
		if(OS_Name.contains("Win"))
		{
			// The first two characters of dirHome are taken as the drive id, so C:\Program
			// Files\... gives C:.
			String dirHomeEnv = dirHome.substring(0,2);
			chckSpace = new ShellCommand(new String[] {"wmic", "path", "win32_logicaldisk" , "where", "deviceid=" + "\"" + dirHomeEnv + "\"" , "get", "FreeSpace"}, logger.getName());
			chckSpaceResult = chckSpace.execute();
			Scanner s1 = new Scanner (chckSpaceResult.OutputStream);
			// Every token other than the header is parsed, and the last one wins because the loop
			// does not break.
			while(s1.hasNext()){
				String temp = s1.next();
				if(!temp.equals(FREESPACE)){
					freeSpace = Long.parseLong(temp);
				}
			}
		}
		else if (OS_Name.contains("AIX")){
			//check available space for /opt, /tmp, /home, /etc and the current directory
            if(IsTpcInstallDirUsable != 0){
            	chckSpace = new ShellCommand(new String[] {"df", "-k", tpcInstallDir}, logger.getName());
            }
            else{
                chckSpace = new ShellCommand(new String[] {"df", "-k", "/opt"}, logger.getName());
            }
            
        	chckSpaceResult = chckSpace.execute();
        	Scanner s1 = new Scanner (chckSpaceResult.OutputStream);
        	// Each AIX df block takes the first line containing its search text and parses the
        	// third whitespace-separated field; /opt and /tmp look for "opt" and "tmp", /home for
        	// "home", and /etc and "." for "dev". When no line matches, that value stays 0 and the
        	// check below fails.
        	while(s1.hasNextLine()){
        		String temp = s1.nextLine();
        		if(temp.contains("opt")){
        			Scanner s2 = new Scanner (temp);
        			if(s2.hasNext()){
    					s2.next();
    					if(s2.hasNext()){
    						s2.next();
    						if(s2.hasNext()){
    							freeOptSpace = Long.parseLong(s2.next());
    							break;
    						}
    					}
        			}
        		}
        	}
        	
            chckSpace = new ShellCommand(new String[] {"df", "-k", "/tmp"}, logger.getName());
            chckSpaceResult = chckSpace.execute();
            Scanner s2 = new Scanner (chckSpaceResult.OutputStream);
        	while(s2.hasNextLine()){
        		String temp = s2.nextLine();
        		if(temp.contains("tmp")){
        			Scanner s3 = new Scanner (temp);
        			if(s3.hasNext()){
    					s3.next();
    					if(s3.hasNext()){
    						s3.next();
    						if(s3.hasNext()){
    							freeTempSpace = Long.parseLong(s3.next());
    							break;
    						}
    					}
        			}
        		}
        	}
        	
            chckSpace = new ShellCommand(new String[] {"df", "-k", "/home"}, logger.getName());
            chckSpaceResult = chckSpace.execute();
            Scanner s3 = new Scanner (chckSpaceResult.OutputStream);
        	while(s3.hasNextLine()){
        		String temp = s3.nextLine();
        		if(temp.contains("home")){
        			Scanner s4 = new Scanner (temp);
        			if(s4.hasNext()){
    					s4.next();
    					if(s4.hasNext()){
    						s4.next();
    						if(s4.hasNext()){
    							freeHomeSpace = Long.parseLong(s4.next());
    							break;
    						}
    					}
        			}
        		}
        	}
        	
            chckSpace = new ShellCommand(new String[] {"df", "-k", "/etc"}, logger.getName());
            chckSpaceResult = chckSpace.execute();
            Scanner s4 = new Scanner (chckSpaceResult.OutputStream);
        	while(s4.hasNextLine()){
        		String temp = s4.nextLine();
        		if(temp.contains("dev")){
        			Scanner s5 = new Scanner (temp);
        			if(s5.hasNext()){
    					s5.next();
    					if(s5.hasNext()){
    						s5.next();
    						if(s5.hasNext()){
    							freeEtcSpace = Long.parseLong(s5.next());
    							break;
    						}
    					}
        			}
        		}
        	}
        	
            chckSpace = new ShellCommand(new String[] {"df", "-k", "."}, logger.getName());
            chckSpaceResult = chckSpace.execute();
            Scanner s5 = new Scanner (chckSpaceResult.OutputStream);
        	while(s5.hasNextLine()){
        		String temp = s5.nextLine();
        		if(temp.contains("dev")){
        			Scanner s6 = new Scanner (temp);
        			if(s6.hasNext()){
    					s6.next();
    					if(s6.hasNext()){
    						s6.next();
    						if(s6.hasNext()){
    							freeAvailSpace = Long.parseLong(s6.next());
    							break;
    						}
    					}
        			}
        		}
        	}
		}else{
			long blockSize = 0l;
			long freeBlocks = 0l;
			
			//Get Number of Free Blocks
			if(IsTpcInstallDirUsable != 0)
				chckSpace = new ShellCommand(new String[] {"stat", "-f", "-c", "%a", tpcInstallDir}, logger.getName());
			else
				chckSpace = new ShellCommand(new String[] {"stat", "-f", "-c", "%a", "/opt"}, logger.getName());
			chckSpaceResult = chckSpace.execute();
			String temp = chckSpaceResult.OutputStream.replace("\n", "");
			// stat prints one number and a newline; the newline is removed before parsing.
			freeBlocks = Long.parseLong(temp);
			logger.logp(Level.INFO, CLASSNAME, METHODNAME, "Free Blocks = " + freeBlocks);
			
			//Get Block Size
			if(IsTpcInstallDirUsable != 0)
				chckSpace = new ShellCommand(new String[] {"stat", "-f", "-c", "%s", tpcInstallDir}, logger.getName());
			else
				chckSpace = new ShellCommand(new String[] {"stat", "-f", "-c", "%s", "/opt"}, logger.getName());
			chckSpaceResult = chckSpace.execute();
			temp = chckSpaceResult.OutputStream.replace("\n", "");
			blockSize = Long.parseLong(temp);
			logger.logp(Level.INFO, CLASSNAME, METHODNAME, "Blocksize = " + blockSize);
			logger.logp(Level.INFO, CLASSNAME, METHODNAME, "Free Space = " + (freeBlocks * blockSize)); //this is returned in bytes
			// Example: 1000000 free blocks of 4096 bytes give 4096000000 bytes, which is below the
			// 5529770394-byte minimum, so the check fails.
			freeSpace = freeBlocks * blockSize;
		}
		
		if(OS_Name.contains("AIX")){
			logger.logp(Level.INFO, CLASSNAME, METHODNAME, "Available /opt free space = " + freeOptSpace); //this is returned in kilobytes
			logger.logp(Level.INFO, CLASSNAME, METHODNAME, "Required /opt free space = " + minFreeSpaceOpt); 
			logger.logp(Level.INFO, CLASSNAME, METHODNAME, "Available /tmp free space = " + freeTempSpace); //this is returned in kilobytes
			logger.logp(Level.INFO, CLASSNAME, METHODNAME, "Required /tmp free space = " + minFreeSpaceTemp); 
			logger.logp(Level.INFO, CLASSNAME, METHODNAME, "Available /home free space = " + freeHomeSpace); //this is returned in kilobytes
			logger.logp(Level.INFO, CLASSNAME, METHODNAME, "Required /home free space = " + minFreeSpaceHome);
			logger.logp(Level.INFO, CLASSNAME, METHODNAME, "Available /etc free space = " + freeEtcSpace); //this is returned in kilobytes
			logger.logp(Level.INFO, CLASSNAME, METHODNAME, "Required /etc free space = " + minSpaceOnEtc);
			logger.logp(Level.INFO, CLASSNAME, METHODNAME, "Available temporary free space = " + freeAvailSpace); //this is returned in kilobytes
			logger.logp(Level.INFO, CLASSNAME, METHODNAME, "Required temporary free space = " + minFreeTempSpace);
			
			// Any one of the five values below its minimum fails the whole check, and the message
			// lists the required sizes from the text strings.
			if(freeOptSpace < minFreeSpaceOpt || freeTempSpace < minFreeSpaceTemp || freeHomeSpace < minFreeSpaceHome
					 || freeEtcSpace < minSpaceOnEtc ||  freeAvailSpace < minFreeTempSpace){
				logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Disk Space Check Failed.");
				SCDisplayMessage.executeWithLogging(new String[] {"NOT_ENOUGH_DISKSPACE_AIX", optRequiredText, tmpRequiredText, homeRequiredText, etcRequiredText });
				exitInstall(INSTALLATION_FAILED_NOT_ENOUGH_DISK_SPACE);
			}
			else{
				logger.logp(Level.INFO, CLASSNAME, METHODNAME, "Disk Space Check Passed.");
			}
		}
		else{
			//Minimum space needed to install in Bytes
			long minFreeSpace = Long.parseLong("5529770394");
			
			logger.logp(Level.INFO, CLASSNAME, METHODNAME, "Available free space = " + freeSpace); //this is returned in bytes
			logger.logp(Level.INFO, CLASSNAME, METHODNAME, "Required free space = " + minFreeSpace);
			
			if(freeSpace >= minFreeSpace)
				logger.logp(Level.INFO, CLASSNAME, METHODNAME, "Disk Space Check Passed.");
			else
			{
				logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Disk Space Check Failed.");
				SCDisplayMessage.executeWithLogging(new String[] {"NOT_ENOUGH_DISKSPACE"});
				exitInstall(INSTALLATION_FAILED_NOT_ENOUGH_DISK_SPACE);
			}
		}
	}
	
	/**
	 * Permits every permission check but turns any System.exit call into a SecurityException, so
	 * displayLicense can run LAP.main, which may exit, and still continue afterwards.
	 */
	class SCSecurityManager extends SecurityManager
	{
		public void checkPermission(Permission perm){}
		public void checkPermission(Permission perm, Object context){}
        public void checkExit(int value)
        {
            throw new SecurityException();
        }
	}
	
	/**
	 * Runs the license tool under SCSecurityManager, restores the previous security manager, then
	 * reads the outcome from status.dat; only Status equal to "9" lets the install go on, and
	 * anything else exits with code 14.
	 */
	private void displayLicense()
	{
		final String METHODNAME = "displayLicense";
		String licensePropertiesLoc = dirHome + System.getProperty("file.separator") 
		+ "license" + System.getProperty("file.separator") + "StorageControl";		
	
		// Install security manager to prevent LAP from exiting.
		SecurityManager scInstallAgreementSecurityManager = System.getSecurityManager();
        // The previous manager, which may be null, is kept so that it can be put back after the
        // tool returns or tries to exit.
        System.setSecurityManager(new SCSecurityManager());
		// Run the License Agreement Process
        try
        {
        	logger.logp(Level.INFO, CLASSNAME, METHODNAME, "Launching License Agreement Process...");
			new LAP();
			// A silent run shows INSTALL_AGREED and passes -t 5 to the tool; an interactive run
			// asks in text mode.
			if(silentInstall == true)
			{
				SCDisplayMessage.executeWithLogging(new String[] {"INSTALL_AGREED"});
				LAP.main(new String[] {"-l", "agreement", "-s", licensePropertiesLoc, "-t", "5"});
			}
			else
			{
				LAP.main(new String[] {"-l", "agreement", "-s", licensePropertiesLoc,"-text_only"});
			}
			logger.logp(Level.INFO, CLASSNAME, METHODNAME, "License Agreement Process finished.");
        }
        catch(SecurityException se)
        {
        	// This catch is reached when the tool calls System.exit; the flow then continues as
        	// after a normal return.
        	logger.logp(Level.INFO, CLASSNAME, METHODNAME, "Caught System.exit from License Agreement Process.", se);
        }
        //Restore the default security manager
        System.setSecurityManager(scInstallAgreementSecurityManager);
	
		//Read the current license status
		String inputLicenseAgreementStatusFileName = licensePropertiesLoc + System.getProperty("file.separator")
					+ "license" + System.getProperty("file.separator") 
					+ "status.dat";
		// status.dat is read from <dirHome>/license/StorageControl/license/, and a missing file
		// exits with code 1.
		File LicenseAgreementStatusFile = new File(inputLicenseAgreementStatusFileName);
		Properties licenseAgreementProperties = new Properties();
		logger.logp(Level.INFO, CLASSNAME, METHODNAME, "LicenseAgreementStatusFile = " + LicenseAgreementStatusFile.getAbsolutePath());
		try
		{
			licenseAgreementProperties.load(new FileInputStream(LicenseAgreementStatusFile));
		}
		catch(IOException ioe)
		{
			logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Exception while reading License Agreement Status file.", ioe);
			exitInstall(INSTALLATION_FAILED_READING_FILE);
		}
		
		String status = licenseAgreementProperties.getProperty("Status");
		logger.logp(Level.INFO, CLASSNAME, METHODNAME, "LicenseAgreementStatus = " + status);
		
		//If status is not 9, then exit
		if(status.equals(LICENSE_AGREEMENT_ACCEPT))
			logger.logp(Level.INFO, CLASSNAME, METHODNAME, "License Agreement accepted by the user.");
		else
		{
			logger.logp(Level.INFO, CLASSNAME, METHODNAME, "License Agreement declined by the user.");
			exitInstall(INSTALLATION_FAILED_LICENSE_DECLINED);
		}
		
	}
	
	/**
	 * Unpacks the TPC archive from the working directory into <user.dir>/TPC, choosing the archive
	 * name from the platform and New_ETPC_Version, such as TPC_<version>_EE_aix.tar on AIX. In a
	 * silent run an existing TPC folder is removed only with -r, and without it the install exits
	 * with code 15; interactively it is removed only when the user types exactly "y". Otherwise
	 * the archive is unpacked into the existing folder.
	 */
	private void extractTPC()
	{
		final String METHODNAME = "extractTPC";
		SCDisplayMessage.executeWithLogging(new String[] {"EXTRACTING_ISDSC"});
		//Create the <ETPC_ROOT> directory if it does not exist
		File TPCExtractionDirectory = new File(System.getProperty("user.dir") + System.getProperty("file.separator") + "TPC");
		logger.logp(Level.INFO, CLASSNAME, METHODNAME, "TPCExtractionDirectory = " + TPCExtractionDirectory.getAbsolutePath());
		
		//If the extraction directory already exists, then prompt user to remove it.
		if(TPCExtractionDirectory.exists())
		{
			if(silentInstall)
			{
				if(!forceRemoveTPCExtractionDirectory)
				{
					SCDisplayMessage.executeWithLogging(new String[] {"TPC_DIR_EXISTS_NO_FORCE_FLAG"});
					exitInstall(INSTALLATION_FAILED_TPC_DIR_EXISTS_NO_FORCE_FLAG);
				}
				else
					delete(TPCExtractionDirectory);
			}
			else //!silentInstall
			{
				SCDisplayMessage.executeWithLogging(new String[] {"REMOVE_TPC_EXTRACTION_DIR"});
				InputStreamReader sysIn = new InputStreamReader(System.in);
				BufferedReader reader = new BufferedReader(sysIn);
				String userChoice = "n";
				try
				{
					userChoice = reader.readLine();
				}
				catch(IOException ioe)
				{
					logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Exception while reading user input.", ioe);
					exitInstall(INSTALLATION_FAILED_READING_USER_INPUT);
				}
				logger.logp(Level.INFO, CLASSNAME, METHODNAME, "User responded: " + "'" + userChoice + "'");
				if(userChoice.equals(USER_RESPONSE_YES))
				{
					delete(TPCExtractionDirectory);
				}
			}
		}
		if(!TPCExtractionDirectory.exists())
		{
			logger.logp(Level.INFO, CLASSNAME, METHODNAME, "Creating TPC Extraction Directory: " + TPCExtractionDirectory.getAbsolutePath());
			// Creates the folder when it is absent, including after a delete; mkdir makes only
			// this last level, whose parent is the working directory.
			TPCExtractionDirectory.mkdir();
		}
		ShellCommand extractTPCBundle;
		ProcessResult extractTPCBundleResult;
		File ExtractFile = null;
		if(OS_Name.contains("Win"))
		{
			//Extract TPC Bundle using ISD Bundle
			ExtractFile = new File(Current_Directory + System.getProperty("file.separator") + "TPC_" + New_ETPC_Version +"_EE_windows.exe");
			// On Windows the archive is an executable run with -o from inside the TPC folder
			// through cmd; the Unix branches cd into the folder and untar there.
			extractTPCBundle = new ShellCommand(new String[] {"cmd", "/c", "cd", TPCExtractionDirectory.getAbsolutePath(), "&&", ExtractFile.getAbsolutePath(), "-o"}, logger.getName());
		}
		else if(OS_Name.contains("AIX"))
		{
			//Extract etpcsp tar ball
			ExtractFile = new File(Current_Directory + System.getProperty("file.separator") + "TPC_" + New_ETPC_Version + "_EE_aix.tar");
			extractTPCBundle = new ShellCommand(new String[] {"/bin/sh", "-c", "cd " + TPCExtractionDirectory.getAbsolutePath() + " && " + "tar xf " + ExtractFile.getAbsolutePath()}, logger.getName());
		}
		else
		{
			//Extract etpcsp 32 bit tar ball
			ExtractFile = new File(Current_Directory + System.getProperty("file.separator") + "TPC_" + New_ETPC_Version + "_EE_linux_ix86.tar");
			extractTPCBundle = new ShellCommand(new String[] {"/bin/sh", "-c", "cd " + TPCExtractionDirectory.getAbsolutePath() + " && " + "tar xf " + ExtractFile.getAbsolutePath()}, logger.getName());
		}
		extractTPCBundleResult = extractTPCBundle.execute();
		//If the TPC bundle was not extracted successfully
		if(extractTPCBundleResult.Return_Code != 0)
		{
			logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Extracting TPC bundle failed.");
			SCDisplayMessage.executeWithLogging(new String[] {"FAILED_EXTRACTING_ISDSC"});
			exitInstall(INSTALLATION_FAILED_EXTRACTING_TPC);
		}
		
		// Under Update Manager the archive is deleted after a successful extract; a failed delete
		// is only logged.
		if((isUpdateManager) && (ExtractFile.exists()))
		{
			if(ExtractFile.delete())  //Success
				logger.logp(Level.INFO, CLASSNAME, METHODNAME, "Successfully deleted " + ExtractFile.getAbsolutePath());
			else
				logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Unable to delete " + ExtractFile.getAbsolutePath());
		}
	}
	/**
	 * Runs the extracted setup program silently with setupISPC.iss: on Windows inside db2cmd,
	 * elsewhere after sourcing db2profile, with AIX also setting umask 022. Success needs both a
	 * zero exit code and getInstallStatus returning 0; either failure shows the reason from
	 * CheckTPCInstallFailureReason and exits with code 18 or 19.
	 */
	private void installTPC()
	{
		final String METHODNAME= "installTPC";
		SCDisplayMessage.executeWithLogging(new String[] {"INSTALLING_ISDSC"});
		ShellCommand installTPC;
		ProcessResult installTPCResult;
		if(OS_Name.contains("Win"))
		{
			installTPC = new ShellCommand(new String[] {db2Home + "\\bin\\db2cmd.exe", "/w", "/i", "/c", Current_Directory + System.getProperty("file.separator") + "TPC" + System.getProperty("file.separator") + 
					"setup.exe " + "-is:javahome " + Current_Directory + System.getProperty("file.separator") + "TPC\\was\\w32-ix86\\java\\jre\\ " + "-options " + Current_Directory + System.getProperty("file.separator") 
					+ "setupISPC.iss -silent -is:log C:\\WINDOWS\\eTPCInstall.log"}, logger.getName());
			installTPCResult = installTPC.execute();

			if(installTPCResult.Return_Code != 0)
			{
				logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "TPC setup script failed with return code = " + installTPCResult.Return_Code + ".");
				CheckTPCInstallFailureReason reason = new CheckTPCInstallFailureReason();
				SCDisplayMessage.executeWithLogging(reason.execute());
				exitInstall(INSTALLATION_FAILED_DURING_TPC_INSTALL);
			}
		}
		else if(OS_Name.contains("AIX"))
		{
			installTPC = new ShellCommand(new String[]  {"/bin/sh", "-c", ". " + db2Home + System.getProperty("file.separator") + "db2profile" + " && umask 022 && " + Current_Directory + System.getProperty("file.separator") + "TPC" + System.getProperty("file.separator") + 
					"setup.sh" + " -options " + Current_Directory + System.getProperty("file.separator") + "setupISPC.iss -silent -is:log /var/log/eTPCInstall.log"}, logger.getName());
			installTPCResult = installTPC.execute();
			
			if(installTPCResult.Return_Code != 0)
			{
				logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "TPC setup script failed with return code = " + installTPCResult.Return_Code + ".");
				CheckTPCInstallFailureReason reason = new CheckTPCInstallFailureReason();
				SCDisplayMessage.executeWithLogging(reason.execute());
				exitInstall(INSTALLATION_FAILED_DURING_TPC_INSTALL);
			}
		}
		else
		{
			installTPC = new ShellCommand(new String[] {"/bin/sh", "-c", ". " + db2Home + System.getProperty("file.separator") + "db2profile" + " && " + Current_Directory + System.getProperty("file.separator") + "TPC" + System.getProperty("file.separator") + 
					"setup.sh" + " -options " + Current_Directory + System.getProperty("file.separator") + "setupISPC.iss -silent -is:log /var/log/eTPCInstall.log"}, logger.getName());
			installTPCResult = installTPC.execute();
			
			if(installTPCResult.Return_Code != 0)
			{
				logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "TPC setup script failed with return code = " + installTPCResult.Return_Code + ".");
				
				CheckTPCInstallFailureReason reason = new CheckTPCInstallFailureReason();
				SCDisplayMessage.executeWithLogging(reason.execute());
				exitInstall(INSTALLATION_FAILED_DURING_TPC_INSTALL);
			}
		}

		// A zero exit code is not taken alone: the status file written by the setup must also
		// report 0.
		if(getInstallStatus() > 0)
		{
			logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "TPC install indicates bad install status.");
			CheckTPCInstallFailureReason reason = new CheckTPCInstallFailureReason();
			SCDisplayMessage.executeWithLogging(reason.execute());
			exitInstall(INSTALLATION_FAILED_TPC_INSTALL_STATUS);
		}
	}
	
	/**
	 * Returns 0 only when <tpcHome>/log/install/installeTPC.status can be read and its
	 * InstallStatus is exactly "0"; a missing file, a missing key or any other value gives 1.
	 */
	public int getInstallStatus()
	{
		final String METHODNAME = "getInstallStatus";
		logger.logp(Level.INFO, CLASSNAME, METHODNAME, "Getting Install Status...");
		try 
		{
			String installStatusFileName = tpcHome + File.separator + "log" + File.separator + "install" + File.separator
										   + "installeTPC.status";
										
			logger.logp(Level.INFO, CLASSNAME, METHODNAME, "Install Status file = " + installStatusFileName);
			File installstatus = new File(installStatusFileName);
			Properties props = new Properties();
			props.load(new FileInputStream(installstatus));
			String status = props.getProperty("InstallStatus");
			logger.logp(Level.INFO, CLASSNAME, METHODNAME, "Status = " + status);
			if(status != null && status.equals("0"))
				return 0;
			else
				return 1;
		} 
		catch (IOException ioe) 
		{
			logger.logp(Level.INFO, CLASSNAME, METHODNAME, "Failed while reading installeTPC.status file.", ioe);
			return 1;
		}
	}
	/**
	 * Copies the StorageControl payload from the working directory into dirHome and related
	 * folders, and returns the largest code from its copy and delete calls: 0 when all succeeded,
	 * 7 when a delete failed, 4 when a copy failed and no delete did. Several steps run only when
	 * a particular folder already exists, and a missing folder just skips that step.
	 */
	private int copyFiles()
	{
		final String METHODNAME = "copyFiles";
		
		int returnCode = 0;
		File libDirLoc = new File(dirHome + System.getProperty("file.separator") + "StorageControl" + System.getProperty("file.separator") + "lib");
		// mkdirs comes first so that copy sees an existing directory and copies each child of the
		// source lib folder into it.
		libDirLoc.mkdirs();
		returnCode = Math.max(returnCode, copy(new File("StorageControl" + System.getProperty("file.separator") + "lib"), libDirLoc));
		
		File binDirLoc = new File(dirHome + System.getProperty("file.separator") + "StorageControl" + System.getProperty("file.separator") + "bin");
		binDirLoc.mkdirs();
		returnCode = Math.max(returnCode, copy(new File("StorageControl" + System.getProperty("file.separator") + "bin"), binDirLoc));
		
		/* Create the plugins directory & DON'T copy any files into it, 
		 * so the user has a place to put Storage Control plugins.
		 */
		if(!UpdateInstall)
		{
			File pluginsDirLoc = new File(dirHome + System.getProperty("file.separator") + "StorageControl" + System.getProperty("file.separator") + "eclipse" + System.getProperty("file.separator") + "plugins");
			if (!pluginsDirLoc.exists())
				pluginsDirLoc.mkdir();
		}

		File scFirewallFile = new File("firewall" + System.getProperty("file.separator") + "sc_firewall.xml");
		// The firewall file is copied only when both it and the appends/firewall folder exist.
		if(scFirewallFile.exists())
		{
			File fireWallLoc = new File(dirHome + System.getProperty("file.separator") + "vmi" + System.getProperty("file.separator") + "data"
										+ System.getProperty("file.separator") + "conf" + System.getProperty("file.separator") + "appends"
										+ System.getProperty("file.separator") + "firewall");

			//Copy only if the firewall appends directory exists
			if(fireWallLoc.exists())
				returnCode = Math.max(returnCode, copy(scFirewallFile, fireWallLoc));

		}

		File postActiveScriptFolder = new File(dirHome + System.getProperty("file.separator") + "vmi" + System.getProperty("file.separator") + "data" +
											   System.getProperty("file.separator") + "postactive.d");
		
		// When postactive.d exists, the old SCDiscoverUnlock.sh link is removed and initSC.sh is
		// linked into the folder with ln -s -f; only the removal's result is logged, and neither
		// command changes the return code.
		if(postActiveScriptFolder.exists())
		{
			//Remove the old link to SCDiscoverUnlock.sh
			ShellCommand removeHardLink = new ShellCommand(new String[] {"rm", "-rf", postActiveScriptFolder.getAbsolutePath() + System.getProperty("file.separator") + "SCDiscoverUnlock.sh"}, logger.getName());
			ShellCommand.ProcessResult removeHardLinkResult = removeHardLink.execute();
			if(removeHardLinkResult.Return_Code != 0)
			{
				logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Removing symbolic link for SCDiscoverUnlock.sh failed.");
			}
			//create symbolic link to initSC.sh
			ShellCommand createHardLink = new ShellCommand(new String[] {"ln", "-s", "-f", dirHome + System.getProperty("file.separator") + "StorageControl" +
													 System.getProperty("file.separator") + "bin" + System.getProperty("file.separator") + "initSC.sh",
													 postActiveScriptFolder.getAbsolutePath()}, logger.getName());
			createHardLink.execute();
		}
		
		File hatsaPlugin = new File(dirHome + System.getProperty("file.separator") + "ha" + System.getProperty("file.separator") + "plugins" + System.getProperty("file.separator") + "tsa");
		// With the tsa plugin folder present, the HA activation files are copied and two older
		// scripts are removed; those delete results are not checked.
		if(hatsaPlugin.exists())
		{
			File activationsFolder = new File(dirHome + System.getProperty("file.separator") + "ha" + System.getProperty("file.separator") + "plugins" + System.getProperty("file.separator") + "tsa" + System.getProperty("file.separator") + "activations");
			returnCode = Math.max(returnCode, copy(new File("ha" + System.getProperty("file.separator") + "STORAGE_CONTROL"), activationsFolder));
			returnCode = Math.max(returnCode, copy(new File("ha" + System.getProperty("file.separator") + "SCMonitor.sh"), activationsFolder));
			
			//Remove any files created by previous releases
			File schaConfig = new File(hatsaPlugin.getAbsolutePath() + System.getProperty("file.separator") + "m.6" + System.getProperty("file.separator") + "SCHAConfig.sh");
			if(schaConfig.exists())
				schaConfig.delete();
			File schaServicesOld = new File(hatsaPlugin.getAbsolutePath() + System.getProperty("file.separator") + ".." + System.getProperty("file.separator") + "conf" + System.getProperty("file.separator") + "SCHAServices.sh");
			if(schaServicesOld.exists())
				schaServicesOld.delete();
		}
		
		
		File diskLayoutDir = new File(System_Root + System.getProperty("file.separator") + "opt" + System.getProperty("file.separator") + "ibm" + System.getProperty("file.separator")
				+ "vmi" + System.getProperty("file.separator") + "data" + System.getProperty("file.separator") + "disklayout.d");
		// Both mirror files are copied only when disklayout.d exists under
		// System_Root/opt/ibm/vmi/data.
		if(diskLayoutDir.exists())
		{
			File imagesConfigureMirror = new File("ha" + System.getProperty("file.separator") + "images" + System.getProperty("file.separator") + "SCHAConfigureMirror.sh");
			File lwiConfigureMirror = new File(dirHome + System.getProperty("file.separator") + "StorageControl" + System.getProperty("file.separator") + "bin" + System.getProperty("file.separator") + "SCHAConfigureMirror.sh");
			
			File imagesDiskLayout = new File("ha" + System.getProperty("file.separator") + "images" + System.getProperty("file.separator") + "sc_disklayout.cfg");
			File vmiDataDiskLayout = new File(System_Root + System.getProperty("file.separator") + "opt" + System.getProperty("file.separator") + "ibm" + System.getProperty("file.separator")
											  + "vmi" + System.getProperty("file.separator") + "data" + System.getProperty("file.separator") + "disklayout.d" + "/sc_disklayout.cfg");
			returnCode = Math.max(returnCode, copy(imagesConfigureMirror, lwiConfigureMirror));
			returnCode = Math.max(returnCode, copy(imagesDiskLayout, vmiDataDiskLayout));
		}
		

		File keysFolder = new File(dirHome + System.getProperty("file.separator") + "keys");
		if(!keysFolder.exists())
			keysFolder.mkdir();

		File licenseFile = new File(dirHome + System.getProperty("file.separator") + "keys" +
							System.getProperty("file.separator") + "P5765DRX_004_002_advstorage___0_000_090.lic");
		// The license key file is copied only when it is not already present, so an existing one
		// is never replaced.
		if(!licenseFile.exists())
			returnCode = Math.max(returnCode, copy(new File("P5765DRX_004_002_advstorage___0_000_090.lic"),
						new File(dirHome + System.getProperty("file.separator") + "keys" +
						System.getProperty("file.separator") + "P5765DRX_004_002_advstorage___0_000_090.lic")));
		
		//Don't copy the etpc.javaopt overrides file on an update
		if(UpdateInstall == false)
		{
			File ETPCJavaoptLoc =  new File(dirHome + System.getProperty("file.separator") + "lwi" + System.getProperty("file.separator") + "conf" + System.getProperty("file.separator") + "overrides" + System.getProperty("file.separator") + "etpc.javaopt");
			returnCode = Math.max(returnCode, copy(new File("etpc.javaopt"), ETPCJavaoptLoc));
		}
		File scAdvmgrPropertiesLoc = new File(dirHome + System.getProperty("file.separator") + "proddata" + System.getProperty("file.separator") + "advmgr" + System.getProperty("file.separator") + "sc_advmgr.properties");
		returnCode = Math.max(returnCode, copy(new File("sc_advmgr.properties"), scAdvmgrPropertiesLoc));
		
		// On an update outside CSDA, restore the old location if either activator copy is missing
		if(!isCSDA && UpdateInstall)
		{
			// The copies of the activator jar that result: a fresh install outside CSDA writes
			// both locations; an update outside CSDA always writes the new one and writes the old
			// one when either was missing; CSDA writes only the new one.
			File dirActivatorLoc_new = new File(dirHome + System.getProperty("file.separator") + "proddata" + System.getProperty("file.separator") + "advmgr" + System.getProperty("file.separator") + "com.ibm.storagecontrol.activator.jar");  //New location
			File dirActivatorLoc = new File(dirHome + System.getProperty("file.separator") + "lwi" + System.getProperty("file.separator") + "runtime" + System.getProperty("file.separator") + "Activations" + System.getProperty("file.separator") + "eclipse" + System.getProperty("file.separator") + "plugins" + System.getProperty("file.separator") + "com.ibm.storagecontrol.activator.jar");  //Old location
			
			if(!dirActivatorLoc_new.exists() || !dirActivatorLoc.exists())
				returnCode = Math.max(returnCode, copy(new File("com.ibm.storagecontrol.activator.jar"), dirActivatorLoc));
		}
		//Always copy to the new location
		File dirActivatorLoc_new = new File(dirHome + System.getProperty("file.separator") + "proddata" + System.getProperty("file.separator") + "advmgr" + System.getProperty("file.separator") + "com.ibm.storagecontrol.activator.jar");
		returnCode = Math.max(returnCode, copy(new File("com.ibm.storagecontrol.activator.jar"), dirActivatorLoc_new));
		
		//Copy to the old location as well
		if(!isCSDA && !UpdateInstall)
		{
			File dirActivatorLoc = new File(dirHome + System.getProperty("file.separator") + "lwi" + System.getProperty("file.separator") + "runtime" + System.getProperty("file.separator") + "Activations" + System.getProperty("file.separator") + "eclipse" + System.getProperty("file.separator") + "plugins" + System.getProperty("file.separator") + "com.ibm.storagecontrol.activator.jar");
			returnCode = Math.max(returnCode, copy(new File("com.ibm.storagecontrol.activator.jar"), dirActivatorLoc));
		}		

		File scLevelLoc = new File(dirHome + System.getProperty("file.separator") + "StorageControl" + System.getProperty("file.separator") + "sclevel.txt");
		returnCode = Math.max(returnCode, copy(new File("StorageControl" + System.getProperty("file.separator") + "sclevel.txt"), scLevelLoc));
		
		File scVersionPropertyFile = new File(dirHome + System.getProperty("file.separator") + "StorageControl" + System.getProperty("file.separator") + "SCVersion.properties");
		returnCode = Math.max(returnCode, copy(new File("SCVersion.properties"), scVersionPropertyFile));
		
		// Every file in properties/version whose name contains the marker string is deleted before
		// the new swtag is copied; release 4, major 2 and minor 1 give a name ending in
		// -4.2.1.swtag.
		File versionSwtagLoc = new File(dirHome + System.getProperty("file.separator") + "properties" + System.getProperty("file.separator") + "version");
		if(versionSwtagLoc.exists()){
			File[] fileArray = versionSwtagLoc.listFiles();
			for(int num = 0; num < fileArray.length; num++){
				if(fileArray[num].getName().contains("IBM_Systems_Director_Storage_Control"))
					returnCode = Math.max(returnCode, delete(fileArray[num]));
			}
			returnCode = Math.max(returnCode, copy(new File("IBM_Systems_Director_Storage_Control-" + SCVersionProperties.getProperty("StorageControlRelease") + "." + SCVersionProperties.getProperty("StorageControlMajor") + "." + SCVersionProperties.getProperty("StorageControlMinor") + ".swtag"), 
					new File(versionSwtagLoc.getAbsolutePath() + System.getProperty("file.separator") + "IBM_Systems_Director_Storage_Control-" + SCVersionProperties.getProperty("StorageControlRelease") + "." + SCVersionProperties.getProperty("StorageControlMajor") + "." + SCVersionProperties.getProperty("StorageControlMinor") + ".swtag")));
		}
		// The eclipse content is copied only on a fresh install, so an update keeps what is
		// already there.
		if(!UpdateInstall)
		{
			File eclipseLoc = new File(dirHome + System.getProperty("file.separator") + "StorageControl" + System.getProperty("file.separator") + "eclipse");
			returnCode = Math.max(returnCode, copy(new File("eclipse"), eclipseLoc));
		}
		return returnCode;
	}
	
	/**
	 * Runs SCHAConfigureMirror.sh -o add only when the disklayout.d folder, sc_disklayout.cfg and
	 * the script that copyFiles placed in StorageControl/bin all exist; otherwise it returns 0
	 * without doing anything. A non-zero exit from the script gives code 1.
	 */
	private int installSCHAMirroring()
	{
		final String METHODNAME = "installSCHAMirroring";
		int returnCode = 0;
		
		File diskLayoutDir = new File("/opt/ibm/vmi/data/disklayout.d");
		File diskLayoutFile = new File("/opt/ibm/vmi/data/disklayout.d/sc_disklayout.cfg");
		File lwiConfigureMirror = new File(dirHome + System.getProperty("file.separator") + "StorageControl" + System.getProperty("file.separator") + "bin" + System.getProperty("file.separator") + "SCHAConfigureMirror.sh");
		if(diskLayoutDir.exists() && diskLayoutFile.exists() && lwiConfigureMirror.exists())
		{
			ShellCommand configureMirror = new ShellCommand(new String[] {dirHome + System.getProperty("file.separator") + "StorageControl" + System.getProperty("file.separator") + "bin" + System.getProperty("file.separator") + "SCHAConfigureMirror.sh", "-o", "add"}, logger.getName());
			ProcessResult mirrorResult = configureMirror.execute();
			
			if(mirrorResult.Return_Code != 0)
			{
				logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "SCHAConfigureMirror.sh failed.");
				returnCode = POST_PROCESSING_INSTALL_SC_HA_MIRRORING_FAILED;
			}
		}
		
		return returnCode;
	}
	
	/**
	 * Keeps TPC from starting at boot. Windows sets the service's start type to demand, AIX
	 * deletes the K90 and S90 links in rc2.d, and Linux runs chkconfig --del only when the init
	 * script exists. Any failure gives code 2, and missing links or a missing script count as
	 * success.
	 */
	private int disableTPCStartupOnOSReboot()
	{
		final String METHODNAME = "disableTPCStartupOnOSReboot";
		int returnCode = 0;
		//Disable TPC from starting up during OS reboot
		if(OS_Name.contains("Win"))
		{
			//On windows, use the sc command (service controller) from a command line to disable the service from starting the TPC server
			ShellCommand disableTPCStartup = new ShellCommand(new String[] {"sc", "config", "IBMWAS61Service - DeviceServer", "start=", "demand"}, logger.getName());
			ProcessResult disableTPCStartupResult = disableTPCStartup.execute();
			if(disableTPCStartupResult.Return_Code != 0)
			{
				logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Disabling the Windows service from starting the TPC server at OS startup failed.");
				returnCode = POST_PROCESSING_DISABLE_TPC_STARTUP_ON_OS_REBOOT_FAILED;
			}
		}
		else if(OS_Name.contains("AIX"))
		{
			//On AIX, remove the S##itsanm_manager and K##itsanm_manager links from /etc/rc.d
			//Disabling the daemon service
			File itsanm_manager_kill = new File( System_Root + "etc" + System.getProperty("file.separator") + "rc.d" + System.getProperty("file.separator") + "rc2.d" + System.getProperty("file.separator") + "K90itsanm_manager");
			File itsanm_manager_start = new File(System_Root + System.getProperty("file.separator") + "etc" + System.getProperty("file.separator") + "rc.d" + System.getProperty("file.separator") + "rc2.d" + System.getProperty("file.separator") + "S90itsanm_manager");
			if(itsanm_manager_kill.exists())
			{
				if(!itsanm_manager_kill.delete()){
					logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Disabling the TPC daemon from starting the TPC server as OS startup failed.");
					returnCode = POST_PROCESSING_DISABLE_TPC_STARTUP_ON_OS_REBOOT_FAILED;
				}
			}
			if(itsanm_manager_start.exists())
			{
				if(!itsanm_manager_start.delete()){
					logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Disabling the TPC daemon from starting the TPC server as OS startup failed.");
					returnCode = POST_PROCESSING_DISABLE_TPC_STARTUP_ON_OS_REBOOT_FAILED;
				}
			}
		}
		else //Linux
		{
			//On Linux, use chkconfig to remove service from startup 
			File itsanm_manager = new File("/etc/init.d/itsanm_manager");
			if(itsanm_manager.exists())
			{
				ShellCommand disableTPCStartup = new ShellCommand(new String[] {"/sbin/chkconfig", "--del", "itsanm_manager"}, logger.getName());
				ProcessResult disableTPCStartupResult = disableTPCStartup.execute();
				if(disableTPCStartupResult.Return_Code != 0)
				{
					logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Disabling the TPC daemon from starting the TPC server as OS startup failed.");
					returnCode = POST_PROCESSING_DISABLE_TPC_STARTUP_ON_OS_REBOOT_FAILED;
				}
			}
		}
		return returnCode;
	}
	/**
	 * Windows only: writes the ExtensionName and uninstall values under the ExtInfo\SC key in both
	 * the normal and the Wow6432Node registry views. Each REG ADD runs even after an earlier one
	 * fails, any failure gives code 3, and other platforms return 0 at once.
	 */
	private int setUninstallPath()
	{
		final String METHODNAME = "setUninstallPath";
		int returnCode = POST_PROCESSING_SUCCESS;
		//Add the extensionName and UninstallPath for the uninstaller to the Windows Registry
		if(OS_Name.contains("Win"))
		{
			// The stored uninstall command includes the -i argument as part of the value.
			String unInstAdvMgrBat = dirHome + System.getProperty("file.separator") + "StorageControl" + System.getProperty("file.separator") + "bin" + System.getProperty("file.separator") + "UninstallStorageControl.bat -i";
			
			//32 bit Windows registry
			//
			//Set ExtensionName
			ShellCommand setExtensionName32 = new ShellCommand(new String[] {"REG", "ADD", "HKEY_LOCAL_MACHINE\\SOFTWARE\\IBM\\Director\\ExtInfo\\SC", "/v", 
					"ExtensionName", "/t", "REG_EXPAND_SZ", "/d", "\"IBM Systems Director Storage Control\"", "/f"}, logger.getName());
			ProcessResult setExtensionName32Result = setExtensionName32.execute();
			if(setExtensionName32Result.Return_Code != 0)
			{
				logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Setting the ExtensionName in the 32-bit Windows registry failed.");
				returnCode = Math.max(returnCode, POST_PROCESSING_SET_UNINSTALL_PATH_FAILED);
			}
			//Set Uninstall Path
			ShellCommand setUninstallPath32 = new ShellCommand(new String[] {"REG", "ADD", "HKEY_LOCAL_MACHINE\\SOFTWARE\\IBM\\Director\\ExtInfo\\SC", "/v",
					"uninstall", "/t", "REG_EXPAND_SZ", "/d", unInstAdvMgrBat, "/f"}, logger.getName());

			ProcessResult setUninstallPath32Result = setUninstallPath32.execute();
			if(setUninstallPath32Result.Return_Code != 0)
			{
				logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Setting the uninstall path in the 32-bit Windows registry failed.");
				returnCode = Math.max(returnCode, POST_PROCESSING_SET_UNINSTALL_PATH_FAILED);
			}
			
			//64 bit Windows registry
			//
			//Set ExtensionName
			ShellCommand setExtensionName64 = new ShellCommand(new String[] {"REG", "ADD", "HKEY_LOCAL_MACHINE\\SOFTWARE\\Wow6432Node\\IBM\\Director\\ExtInfo\\SC", "/v", 
					"ExtensionName", "/t", "REG_EXPAND_SZ", "/d", "\"IBM Systems Director Storage Control\"", "/f"}, logger.getName());
			ProcessResult setExtensionName64Result = setExtensionName64.execute();
			if(setExtensionName64Result.Return_Code != 0)
			{
				logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Setting the ExtensionName in the 64-bit Windows registry failed.");
				returnCode = Math.max(returnCode, POST_PROCESSING_SET_UNINSTALL_PATH_FAILED);
			}
			//Set Uninstall Path
			ShellCommand setUninstallPath64 = new ShellCommand(new String[] {"REG", "ADD", "HKEY_LOCAL_MACHINE\\SOFTWARE\\Wow6432Node\\IBM\\Director\\ExtInfo\\SC", "/v",
					"uninstall", "/t", "REG_EXPAND_SZ", "/d", unInstAdvMgrBat, "/f"}, logger.getName());

			ProcessResult setUninstallPath64Result = setUninstallPath64.execute();
			if(setUninstallPath64Result.Return_Code != 0)
			{
				logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Setting the uninstall path in the 64-bit Windows registry failed.");
				returnCode = Math.max(returnCode, POST_PROCESSING_SET_UNINSTALL_PATH_FAILED);
			}
		}
		return returnCode;
	}
	
	//This method is only called by the copy method
	private int copyFile(File input, File output, boolean copy)
	{
		// Copies one file, with copy as the replace flag; copy() always passes true, so an
		// existing target is deleted first, and a failed delete returns 4 without copying.
		final String METHODNAME = "copyFile";
		InputStream in = null;
		OutputStream out = null;

		try
		{
			if(output.exists() == false)
			{
				//File does not exist
			}
			else //File already exists
			{
				logger.logp(Level.INFO, CLASSNAME, METHODNAME, "Destination file " + output.getAbsolutePath() + " exists.");
				if(!copy)
				{	
					logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Replace was not specified.");
					return POST_PROCESSING_FILE_COPY_FAILED;
				}
				else
				{
					logger.logp(Level.INFO, CLASSNAME, METHODNAME, "Attempting to replace the file...");
					
					if(!output.delete())
					{
						logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Failed to remove " + output.getAbsolutePath());
						return POST_PROCESSING_FILE_COPY_FAILED;
					}
					else
					{
						logger.logp(Level.INFO, CLASSNAME, METHODNAME, "Successfully removed " + output.getAbsolutePath());
					}
				}
			}
			in = new FileInputStream(input);
			out = new FileOutputStream(output);
			// Bytes are copied in 1024-byte chunks until read returns -1 at end of file, so an
			// empty source gives an empty target.
			byte[] b = new byte[1024];
			int count = in.read(b);
			while (count > 0)
			{
				out.write(b, 0, count);
				count = in.read(b);
			}

			in.close();
			out.close();
			// The target's read, write and execute flags follow what the running user may do with
			// the source, so copied scripts stay executable.
			output.setReadable(input.canRead());
			output.setWritable(input.canWrite());
			output.setExecutable(input.canExecute());
			
			//On non-Windows systems make copied properties files readable by owner and group only
			if(input.getName().endsWith("properties") && !OS_Name.contains("Win"))
            {
				// A source whose name ends in "properties" gets chmod 440 on the copy outside
				// Windows; a failed chmod returns 4 even though the bytes were already copied.
				ShellCommand setProps = null;
				logger.logp(Level.INFO, CLASSNAME, METHODNAME, "Executing chmod 440 for " + output.getAbsolutePath());
				setProps = new ShellCommand(new String[] {"chmod", "440", output.getAbsolutePath()}, logger.getName());
                
				ProcessResult setPropsResult = setProps.execute();
				
				if(setPropsResult.Return_Code != 0)
                {
                        logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "chmod failed for " + output.getAbsolutePath());
                        return POST_PROCESSING_FILE_COPY_FAILED;
                }
            }
		}
		catch (IOException ioe)
		{
			// A missing source also ends here through FileInputStream, giving 4.
			logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Error while copying file " + input + " to " + output, ioe);
			return POST_PROCESSING_FILE_COPY_FAILED;
		}
		
		logger.logp(Level.INFO, CLASSNAME, METHODNAME, "File copied from " + input + " to " + output);
		return POST_PROCESSING_SUCCESS;
	}
	
	/**
	 * Copies a file or a whole tree and returns the largest copyFile code. A destination that is
	 * an existing directory receives the source under its own name; any other destination is taken
	 * as the full target path, and its parent folders are created. For a source folder each child
	 * is copied to the same name under output, recursing into subfolders.
	 */
	private int copy(File input, File output) 
	{	
		int returnCode = POST_PROCESSING_SUCCESS;
		final String METHODNAME = "copy";
		if (output.isDirectory())
		{
			if(output.exists() == false)
			{
				logger.logp(Level.INFO, CLASSNAME, METHODNAME, "Making directories for " + output);
				output.mkdirs();
			}
		}
		else if(output.getParentFile().exists() == false)
		{
			logger.logp(Level.INFO, CLASSNAME, METHODNAME, "Making directories for " + output.getParentFile());
			output.getParentFile().mkdirs();
		}

		if (input.isDirectory())
		{
			// Example: copying StorageControl/lib to <home>/StorageControl/lib sends
			// StorageControl/lib/a.jar to <home>/StorageControl/lib/a.jar; the recursive call sees
			// a non-directory target and creates its parent if needed.
			for (String f : input.list())
				returnCode = Math.max(returnCode, copy(new File(input, f), new File(output, f)));
		}
		else
		{
			if (output.isDirectory())
				output = new File(output.getAbsolutePath() + System.getProperty("file.separator") + input.getName());
			returnCode = Math.max(returnCode, copyFile(input, output, true));
		}
		return returnCode;
	}
	
	/**
	 * Deletes a file, or a folder after deleting its content depth first, and returns 7 if
	 * anything could not be deleted, otherwise 0. A failed child does not stop the rest, and the
	 * folder delete then also fails because the folder is not empty.
	 */
	private static int delete(File f)
	{
		final String METHODNAME = "delete";
		int returnCode = POST_PROCESSING_SUCCESS;
		if (f.isDirectory()) 
		{
			File[] pluginFiles = f.listFiles();
			for(int i = 0; i < pluginFiles.length; i++)
			{
				if(pluginFiles[i].isDirectory())
				{
					logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Recursively deleting " + pluginFiles[i].getAbsolutePath());
					returnCode = Math.max(returnCode, delete(pluginFiles[i]));
				}
				//If delete is successful
				else if(pluginFiles[i].delete())
				{
					logger.logp(Level.INFO, CLASSNAME, METHODNAME, "Successfully deleted " + pluginFiles[i].getAbsolutePath());					
				}
				else
				{
					logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Failed to delete " + pluginFiles[i].getAbsolutePath());
					returnCode = Math.max(returnCode, POST_PROCESSING_REMOVE_FILE_FAILED);
				}
			}
		}
		if(f.delete())
			logger.logp(Level.INFO, CLASSNAME, METHODNAME, "Successfully deleted " + f.getAbsolutePath());
		else
		{
			logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Failed to delete " + f.getAbsolutePath());
			returnCode = Math.max(returnCode, POST_PROCESSING_REMOVE_FILE_FAILED);
		}
		return returnCode;
	}

	/**
	* Create and run a DB2 script that enables log archiving and sets
	* the TPC configuration values
	*
	*/
	private int changeDB2Settings()
	{
		final String METHODNAME = "changeDB2Settings";
		ShellCommand db2BatchFile = null;
		// Only a non-zero exit from the db2 run, a missing database home on Windows, or an
		// exception gives 8; output without "completed successfully" is only logged as a warning.
		int dbScriptCreationReturnCode = POST_PROCESSING_SUCCESS;
		try {
			//create the db2 script file
			String scriptFilename = "TPCDB2LogArchiveCommands.properties";
			logger.logp(Level.INFO, CLASSNAME, METHODNAME, "Create db2 script file: " + scriptFilename);
			File scriptFile = new File(scriptFilename);
			scriptFile.setReadable(true, false);
			if(System.getProperty("os.name").contains("Win")) {
				logger.logp(Level.INFO, CLASSNAME, METHODNAME, "Apply db script in Windows system:" + scriptFile.getAbsolutePath());
				PrintWriter pw = new PrintWriter(new FileWriter(scriptFile.getAbsolutePath()), false);
				
				//Change the value for the tpc setting
				pw.println("connect to tpcdb user " + dbUser + " using " + decryptedPassword);
				// The insert adds archiveEpmLogs, and the merge sets three DiskManager settings,
				// updating rows whose attribute already exists and inserting the rest, so running
				// it again does not duplicate those three rows.
				pw.println("insert into tpc.t_res_config_data values ('archiveEpmLogs', 'true', 'DeviceServer')");
				pw.println("merge into tpc.T_RES_CONFIG_DATA c using table ( values ('Configuration.UseMultipleWWPNsPerHost','true','DiskManager'), ('Configuration.HostnameTPCHandlingEnabled','true','DiskManager'), ('Configuration.HostnameTPCHandlingPrefix','VMC_','DiskManager')) n (ATTRIBUTE, VALUE, CONTEXT) on (n.attribute = c.attribute) when matched then update set  c.value = n.value when not matched then insert (attribute, value, context) values (n.attribute, n.value, n.context)");
				pw.close();
				
				// The local dirHome shadows the field with a fresh GetHome value. The database
				// home is then found by a raw line scan in which the first line containing
				// rcs.DbmsDatabaseAppHome decides; a line such as "rcs.DbmsDatabaseAppHome="
				// splits into one element, because split drops trailing empty strings, and returns
				// 8.
				String dirHome = GetHome.getDirHome();		
				String dbConfigFile = dirHome + File.separator + "lwi" + File.separator 
				+ "conf" + File.separator + "overrides" + File.separator + "database.properties";
				logger.logp(Level.INFO, CLASSNAME, METHODNAME, "dbConfigFile Location: " + dbConfigFile);
				// Read db config file
				String dbLine = "";
				String dbHome="";
				BufferedReader brdbConfigFile = new BufferedReader(new FileReader(dbConfigFile));
				//Find the value for rcs.DbmsDatabaseAppHome.
				while ((dbLine = brdbConfigFile.readLine()) != null) {
					if (dbLine.contains("rcs.DbmsDatabaseAppHome")) {
						String[] splitDBLine = dbLine.split("=");
						if (splitDBLine.length > 1) {
							dbHome = splitDBLine[1];
							break;
						} else {
							logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "There is no db home set. Cannot run db2cmd, return as error");
							dbScriptCreationReturnCode = POST_PROCESSING_CHANGE_DB2_SETTING_FAILED;
							return dbScriptCreationReturnCode;
						}
					}
				}
				
				logger.logp(Level.INFO, CLASSNAME, METHODNAME, "DB location :" + dbHome);
				if(dbHome.isEmpty()){
					logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "There is no db home set. Cannot run db2cmd, return as error");	
					dbScriptCreationReturnCode = POST_PROCESSING_CHANGE_DB2_SETTING_FAILED;
					return dbScriptCreationReturnCode;
				}else{
					// The db command
					String db2cmdHome = dbHome.trim() + File.separator + "bin" + File.separator + "db2cmd";
					ShellCommand cmd = new ShellCommand(new String[] {db2cmdHome, "/w", "/i", "/c",
							"db2 -vsf " + scriptFile.getAbsolutePath()}, logger.getName());
					db2BatchFile = cmd;
				}
			} else {
				logger.logp(Level.INFO, CLASSNAME, METHODNAME, "Apply db script in Linux system:" + scriptFile.getAbsolutePath());
				
				// The connect line names no user because the script is later run as dbUser through
				// su -.
				PrintWriter pw = new PrintWriter(new FileWriter(scriptFile.getAbsolutePath()), false);
				
				//change the value of the tpc setting
				pw.println("connect to TPCDB");
				pw.println("insert into tpc.t_res_config_data values ('archiveEpmLogs', 'true', 'DeviceServer')");
				pw.println("merge into tpc.T_RES_CONFIG_DATA c using table ( values ('Configuration.UseMultipleWWPNsPerHost','true','DiskManager'), ('Configuration.HostnameTPCHandlingEnabled','true','DiskManager'), ('Configuration.HostnameTPCHandlingPrefix','VMC_','DiskManager')) n (ATTRIBUTE, VALUE, CONTEXT) on (n.attribute = c.attribute) when matched then update set  c.value = n.value when not matched then insert (attribute, value, context) values (n.attribute, n.value, n.context)");
				pw.close();

				//We need the file to be readable by the db2 user
				ShellCommand filePermissions = new ShellCommand(new String[] {"chmod", "644", scriptFilename}, logger.getName());
				filePermissions.execute();

				//Run the script file, if its Unix, then we need to su to the db2 user and run as that user
				db2BatchFile = new ShellCommand(new String[] {"su","-", dbUser, "-c", "db2 -vsf " + scriptFile.getAbsolutePath()}, logger.getName());
			}

			//Run DB2 script file
			ProcessResult db2BatchRC = db2BatchFile.execute();
			// The script is deleted right after it runs, and again in finally so that it is also
			// removed on the early returns and on exceptions.
			scriptFile.delete();
			
			if(db2BatchRC.Return_Code == 0){
				logger.logp(Level.INFO, CLASSNAME, METHODNAME, "TPC log archiving configured successfully! Message : " + db2BatchRC.toString());
				
				if(!db2BatchRC.toString().contains("completed successfully")){
					logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Change TPC log archiving setting failed: " + db2BatchRC.toString());
				}
			} else {
				logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Error while configuring TPC log archiving: " + db2BatchRC.toString());
				dbScriptCreationReturnCode = POST_PROCESSING_CHANGE_DB2_SETTING_FAILED;
			}
		}
		catch (IOException ioe)
		{
			logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Error while configuring TPC log archiving: " + ioe);
			dbScriptCreationReturnCode = POST_PROCESSING_CHANGE_DB2_SETTING_FAILED;
		}
		catch (Exception ex)
		{
			logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Error while configuring TPC log archiving: " + ex);
			dbScriptCreationReturnCode = POST_PROCESSING_CHANGE_DB2_SETTING_FAILED;
		}
		finally
		{
			new File("TPCDB2LogArchiveCommands.properties").delete();
		}
		
		return dbScriptCreationReturnCode;
	}
	
	/**
	 * Applies each I*_TPC_*.zip in the working directory that has no log file yet by unpacking it
	 * into tpcHome with the jar tool found there, stopping StorageControl before and starting it
	 * after. A minute-long wait comes before the stop and another after the start. A failing
	 * hotfix gives 5, but the remaining ones are still applied and the service is still started.
	 */
	private int applyTPCHotFix()
	{
		final String METHODNAME = "applyTPCHotFix";
		int returnCode = POST_PROCESSING_SUCCESS;
		String userDir = System.getProperty("user.dir");
		//TPC HotFix files are named I*_TPC_*.zip
		ArrayList<File> TPCHotFixes = new ArrayList<File>(Arrays.asList(new File(userDir).listFiles(new SCFileFilter("I.*_TPC_.*.zip"))));
		ArrayList<File> hotFixesToApply = new ArrayList<File>();
		logger.logp(Level.INFO, CLASSNAME, METHODNAME, "TPC HotFix Files: " + TPCHotFixes.size());
		if(TPCHotFixes.size() > 0)
		{
			//Check if hotfix has already been applied
			//Get list of installed hotfixes
			for(int num = 0; num < TPCHotFixes.size(); num++)
			{
				logger.logp(Level.INFO, CLASSNAME, METHODNAME, "Checking if " + TPCHotFixes.get(num).getAbsolutePath() + " needs to be applied.");
				// The applied marker is built as <tpcHome>/device/log followed directly by the
				// first seven name characters, so I123456_TPC_x.zip with version 5.2 gives
				// <tpcHome>/device/logI123456_TPC_5.2.txt; when that file is absent, the hotfix
				// still needs applying.
				File hotfixLogFile = new File(tpcHome + System.getProperty("file.separator") + "device" + System.getProperty("file.separator")
						+ "log" + TPCHotFixes.get(num).getName().substring(0, 7) + "_TPC_" + this.New_ETPC_Version + ".txt");
				
				if(!hotfixLogFile.exists())
				{
					logger.logp(Level.INFO, CLASSNAME, METHODNAME, "TPC HotFix " + TPCHotFixes.get(num).getAbsolutePath() + " needs to be applied.");
					hotFixesToApply.add(TPCHotFixes.get(num));
				}
			}
			
			logger.logp(Level.INFO, CLASSNAME, METHODNAME, "TPC HotFixes to apply: " + hotFixesToApply.size());
			if(hotFixesToApply.size() > 0)
			{
				//Wait one minute, then stop storage control and apply the hotfixes
				SCDisplayMessage.executeWithLogging(new String[] {"APPLY_HOTFIX"});
				try
				{
					Thread.sleep(60000); //1 minute
				}
				catch(InterruptedException ie)
				{
					logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Exception while thread was sleeping.", ie);
				}
				//Stop SC service, unzip the hotfix jars under the <TPC_HOME> and then start SC service
				StopStorageControl stopTPCServer = new StopStorageControl();
				stopTPCServer.execute(new String[] {});
				
				for(int num = 0; num < hotFixesToApply.size(); num++)
				{	
					ShellCommand applyTPCHotFix = null;
					if(System.getProperty("os.name").contains("Win"))
					{
						// Windows quotes every path so that paths with spaces stay single
						// arguments; jar xvf extracts into the current directory, which cd sets to
						// tpcHome.
						applyTPCHotFix = new ShellCommand(new String[] {"cmd", "/c", "cd \"" + tpcHome + "\"" + " && " + "\"" + tpcHome + System.getProperty("file.separator") + "jre" + System.getProperty("file.separator") + "bin"
							+ System.getProperty("file.separator") + "jar" + "\" xvf \"" + hotFixesToApply.get(num).getAbsolutePath() + "\""}, logger.getName());
					}
					else //For any sort of Linux platform
					{
						applyTPCHotFix = new ShellCommand(new String[] {"/bin/sh", "-c", "cd " + tpcHome + " && " + tpcHome + System.getProperty("file.separator") + "jre" + System.getProperty("file.separator") + "bin" + System.getProperty("file.separator")
								+ "jar xvf " + hotFixesToApply.get(num).getAbsolutePath()}, logger.getName());
					}				
					ProcessResult applyTPCHotFixResult = applyTPCHotFix.execute();
					if(applyTPCHotFixResult.Return_Code == 0)
					{
						logger.logp(Level.INFO, CLASSNAME, METHODNAME, hotFixesToApply.get(num).getAbsolutePath() + " applied successfully.");
					}
					else
					{
						logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Applying TPC Hotfix " + hotFixesToApply.get(num).getAbsolutePath() + " failed.");
						returnCode = POST_PROCESSING_APPLY_HOTFIX_FAILED;
					}
				}
				
				//Start storage control service
				StartStorageControl startTPCServer = new StartStorageControl();
				startTPCServer.execute(new String[] {});
				try
				{
					Thread.sleep(60000); //1 minute
				}
				catch(InterruptedException ie)
				{
					logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Exception while thread was sleeping.", ie);
				}
			}
		}
		else
		{
			logger.logp(Level.INFO, CLASSNAME, METHODNAME, "No TPC HotFixes to install.");
		}
		return returnCode;
	}
	
	/**
	 * Always ends the JVM with returnCode, so callers never continue after it. When dirHome/vmi
	 * and the activator jar in the old lwi location both exist, it first waits one minute and
	 * stops StorageControl. Post_Processing_Return_Code is logged but never becomes the exit code.
	 */
	private void exitInstall(int returnCode)
	{
		final String METHODNAME="exitInstall";
		if((new File(dirHome + System.getProperty("file.separator") + "vmi")).exists() &&
				(new File(dirHome + System.getProperty("file.separator") + "lwi" + System.getProperty("file.separator") + "runtime"
						+ System.getProperty("file.separator") + "Activations" + System.getProperty("file.separator") 
						+ "eclipse" + System.getProperty("file.separator") + "plugins" + System.getProperty("file.separator")
						+ "com.ibm.storagecontrol.activator.jar")).exists())
		{
			try
			{
				Thread.sleep(60000); //1 minute
			}
			catch(InterruptedException ie)
			{
				logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Exception while thread was sleeping.", ie);
			}
			//Stop Storage Control
			StopStorageControl stopTPCServer = new StopStorageControl();
			stopTPCServer.execute(new String[] {});
		}
		if(this.Post_Processing_Return_Code == POST_PROCESSING_SUCCESS)
			logger.logp(Level.INFO, CLASSNAME, METHODNAME, "Post Processing Return Code = " + this.Post_Processing_Return_Code);
		else
			logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Post Processing Return Code = " + this.Post_Processing_Return_Code);
		if(returnCode == INSTALLATION_SUCCESSFUL)
		{
			logger.logp(Level.INFO, CLASSNAME, METHODNAME, "----------------------------------");
			logger.logp(Level.INFO, CLASSNAME, METHODNAME, "Exiting Install.  Return Code = " + returnCode);
			logger.logp(Level.INFO, CLASSNAME, METHODNAME, "----------------------------------");
		}
		else
		{
			logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "----------------------------------");
			logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Exiting Install.  Return Code = " + returnCode);
			logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "----------------------------------");
		}
		System.exit(returnCode);
	}
	
	public static void main(String[] args)
	{
		// Building the instance attaches the log handler before execute logs anything; execute
		// then exits the JVM itself.
		StorageControlInstall install = new StorageControlInstall();
		install.execute(args.clone());
	}
	/**
	 * Accepts files whose whole name matches the regular expression given at construction;
	 * String.matches needs the full name to match, not just a part of it.
	 */
	public class SCFileFilter implements FileFilter{
		private String expression = "";
	
		public SCFileFilter(String expression){
			this.expression = expression;
		}
		
		@Override
		public boolean accept(File pathname) {
			if(pathname.getName().matches(expression)){
				return true;
			}
			else{
				return false;
			}
		}
	}
}
