/*
 * Uninstalls the storage-control add-on from a Director server and records each step in a
 * dedicated log file. main hands the arguments to execute, which runs a fixed sequence: parse
 * flags, find the filesystem root and install homes, confirm an administrator, ask for
 * confirmation, and read the Director database properties. It then cleans up Director-side
 * resources, runs the bundled uninstall script, and removes registry keys, files, a group and the
 * farm. Fatal problems stop the process at once through exitUninstall with an UNINSTALL_ code.
 * Later cleanup failures are folded by Math.max into Post_Processing_Return_Code, which only
 * changes the final message and log.
 */
package com.ibm.director.storagecontrol;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.Scanner;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright("""


Licensed Materials - Property of Example Vendor

(C) Copyright Example Vendor Ltd. 2012, 2014 All Rights Reserved.

US Government Users Restricted Rights - Use, duplication or
disclosure restricted by GSA ADP Schedule Contract with
Example Vendor Ltd.


""")

public class StorageControlUninstall {

	/**
	 * Shared by name across the process, so every instance of this class writes to the same
	 * handlers; the constructor checks for an existing file handler before adding one.
	 */
	private static final Logger logger = Logger.getLogger("com.ibm.director.storagecontrol");
	private static final String CLASSNAME = "StorageControlUninstall";
	/**
	 * Writes user-facing messages by key with optional arguments, either also logging them or,
	 * when the log file could not be opened, without logging.
	 */
	private final DisplayMessage SCDisplayMessage = new DisplayMessage(logger.getName());
	/**
	 * Set by the constructor to a fixed path that depends on the operating system, and also passed
	 * to failure messages so the user knows where to look.
	 */
	private String LogFileName                = "";
	/**
	 * Both homes come from GetHome in execute; nearly every path in this class is built from them,
	 * so no step that uses them may run before they are set.
	 */
	private String dirHome                    = "";
	private String tpcHome                    = "";
	/**
	 * Filled once by readDatabaseProperties from the Director's database.properties; only the
	 * rcs.dbuser entry is read from it.
	 */
	private final Properties dirProperties    = new Properties();
	/**
	 * Group that removeGroup deletes; on non-Windows systems it is only removed when it appears in
	 * dbUser's group list.
	 */
	private String TPCGroupName               = "TPCAdmin";
	/**
	 * Taken from rcs.dbuser and later passed to id -nG; stays empty until readDatabaseProperties
	 * has run.
	 */
	private String dbUser                     = "";
	/**
	 * Set by checkArgs from -i; when true, getUserInput skips the confirmation prompt.
	 */
	private boolean silentUninstall           = false;
	private boolean forceDropTPCDB            = false;
	/**
	 * Filesystem root found by walking up from user.dir, for example "/" on Unix or "C:\" on
	 * Windows; used to locate the uninstall log and the HA disk-layout directory.
	 */
	private String System_Root                = "";
	/**
	 * Stays empty until execute copies os.name into it, so the OS branches in the helper methods
	 * assume execute has already started.
	 */
	private String OS_Name                    = "";
	/**
	 * Running maximum of the post-processing step results; with the Math.max folding, the highest
	 * code wins no matter which step produced it.
	 */
	private int Post_Processing_Return_Code   = 0;
	
	/**
	 * Only this exact lowercase string lets an interactive uninstall go on; "Y" or "yes" ends the
	 * run.
	 */
	private static final String USER_RESPONSE_YES = "y";
	private static final String DIRECTOR_ACTIVE   = "Active";
	
	// These are the Return Codes for the uninstall script.
	private static final int UNINSTALL_SUCCESS                     = 0;
	/**
	 * Each UNINSTALL_ code is passed to exitUninstall and becomes the process exit status.
	 */
	private static final int UNINSTALL_FAILED_ADMIN_ACCESS_REQUIRED   = 1;
	private static final int UNINSTALL_FAILED_READING_FILE         = 2;
	private static final int UNINSTALL_FAILED_USAGE_ERROR          = 3;
	private static final int UNINSTALL_FAILED_STORAGE_CONTROL_NOT_FOUND = 4;
	private static final int UNINSTALL_FAILED_READING_USER_INPUT   = 5;
	private static final int UNINSTALL_FAILED_TPC_UNINSTALL_FAILED = 6;
	
	/**
	 * POST_PROCESSING_ codes are never used as an exit status; they only decide between the
	 * success and partial-uninstall messages. With Math.max, if cleanup returns 9 and deactivation
	 * returns 1, 9 is kept.
	 */
	private static final int POST_PROCESSING_SUCCESS                              = 0;
	private static final int POST_PROCESSING_DEACTIVATION_FAILED                  = 1;
	private static final int POST_PROCESSING_REMOVE_UNINSTALL_PATH_FAILED         = 2;
	private static final int POST_PROCESSING_REMOVE_FILE_FAILED                   = 3;
	private static final int POST_PROCESSING_UNINSTALL_SC_HA_MIRRORING_FAILED     = 4;
	private static final int POST_PROCESSING_REMOVE_FARM_FAILED                   = 5;
	private static final int POST_PROCESSING_DIRECTOR_NOT_ACTIVE                  = 6;
	private static final int POST_PROCESSING_REMOVE_GROUP_FAILED                  = 7;
	private static final int POST_PROCESSING_CHECK_UNINSTALL_FAILED               = 8;
	private static final int POST_PROCESSING_CLEANUP_FARM_DATASOURCE_FAILED       = 9;

	/**
	 * Picks the log file path by operating system and attaches a LogFileHandler unless one is
	 * already on the logger. Creating a second instance in the same JVM therefore does not write
	 * every record twice.
	 */
	public StorageControlUninstall() {
		if (System.getProperty("os.name").contains("Win")) 
			LogFileName = "C:"+"\\"+"Windows"+"\\"+"SCuninst.log";
		else
			LogFileName = "/var/log/SCuninst.log";

		// Stops records going to the parent handlers, so log output reaches only the log file and
		// not the console.
		logger.setUseParentHandlers(false);
		
		// The logger is compared by handler class name, so any LogFileHandler already attached
		// counts, whatever file it writes to.
		List<String> installedHandlerList = new ArrayList<String>();
		installedHandlerList.add("com.ibm.director.storagecontrol.LogFileHandler");
		Handler[] hdlers = logger.getHandlers();
		List<String> existingHandlerList  = new ArrayList<String>();
		for (int i=0; i<hdlers.length; i++) {
			existingHandlerList.add(hdlers[i].getClass().getName());
		}
		if (!existingHandlerList.containsAll(installedHandlerList)) {
			try {
				// The second argument is passed as true; if the file cannot be opened, the message
				// is shown without logging, because logging has nowhere to go at that point.
				LogFileHandler fileHandler = new LogFileHandler(LogFileName, true);
				try {
					logger.addHandler(fileHandler);
				} catch (SecurityException se) {
					SCDisplayMessage.executeWithoutLogging("LOG_FILE_HANDLER_NOT_CREATED", se.getMessage());
				}
			} catch (IOException ew) {
				SCDisplayMessage.executeWithoutLogging("LOG_FILE_HANDLER_NOT_CREATED", ew.getMessage());
			}

			// The INFO level is only set when this instance added the handler; otherwise the
			// logger keeps whatever level it already had.
			logger.setLevel(Level.INFO);
		}
	}

	/**
	 * Drives the whole uninstall in a fixed order. Director-side cleanup (farm data sources,
	 * deactivation) must come before the bundled uninstall script, and file and group removal come
	 * after it. Any fatal step ends the process from inside its own method, so later lines run
	 * only if every earlier gate passed.
	 */
	private void execute(String[] args) {
		final String METHOD = "execute";

		logger.logp(Level.INFO, CLASSNAME, METHOD, "-------------------------");
		logger.logp(Level.INFO, CLASSNAME, METHOD, "Storage Control Uninstall");
		logger.logp(Level.INFO, CLASSNAME, METHOD, "-------------------------");

		// Flags must be parsed first: getUserInput reads silentUninstall, and a bad flag should
		// end the run before anything is changed.
		checkArgs(args.clone());

		OS_Name = System.getProperty("os.name");
		
		// Find the System Root Path.
		File sysRoot = new File(System.getProperty("user.dir"));
		// Climbs parent directories until none is left, so "/opt/app/bin" gives "/" and
		// "D:\tools\bin" gives "D:\".
		while (sysRoot.getParent() != null) {
			sysRoot = new File(sysRoot.getParent());
		}
		System_Root = sysRoot.getAbsolutePath();
		logger.logp(Level.INFO, CLASSNAME, METHOD, "System Root = "+System_Root);

		// GetHome is called before checkForAdminUser and the prompt, so every later path uses
		// these values.
		dirHome = GetHome.getDirHome();
		tpcHome = GetHome.getTPCHome();
		// OS_Name was set above, so the Windows or Unix check is chosen correctly; a failed check
		// exits with code 1 before the user is asked anything.
		checkForAdminUser();
		getUserInput();
		// Reading properties after the prompt means a user who answers no never needs a readable
		// database.properties; a missing file still ends the run with code 2 before anything is
		// removed.
		readDatabaseProperties();

		// Both of these calls talk to the running Director through smcli, so they run before the
		// uninstall script removes the components they rely on.
		int cleanupFarmDatasource = cleanupFarmDatasources();
        Post_Processing_Return_Code = Math.max(Post_Processing_Return_Code, cleanupFarmDatasource);
		
		int deactivateStorageControl = deactivateSC();
        Post_Processing_Return_Code = Math.max(Post_Processing_Return_Code, deactivateStorageControl);

		// Call the TPC uninstall script.
		uninstallTPC();

		// Any non-zero result from the check is turned into code 8; the check's own value is not
		// kept.
		int checkUninstallReturn = new CheckUninstall().execute(new String[]{dirHome,"0","1"});
        if ( checkUninstallReturn!=0 ) {
	        Post_Processing_Return_Code = Math.max(Post_Processing_Return_Code, POST_PROCESSING_CHECK_UNINSTALL_FAILED);
        }
		
        int removeUnPathReturn = removeUninstallPath();
        Post_Processing_Return_Code = Math.max(Post_Processing_Return_Code, removeUnPathReturn);

        int uninstallHAMirrorReturn = uninstallSCHAMirroring();
        Post_Processing_Return_Code = Math.max(Post_Processing_Return_Code, uninstallHAMirrorReturn);
		
        // The value returned by cleanupFeatures is folded in directly, so it shares the same
        // "highest wins" scale as the local codes.
        int cleanupFeatureReturn = new CreateManagerFeature().cleanupFeatures();
        Post_Processing_Return_Code = Math.max(Post_Processing_Return_Code, cleanupFeatureReturn);

        // File removal runs after the HA mirroring step, because uninstallSCHAMirroring needs the
        // SCHAConfigureMirror.sh script, which only it deletes.
        int removeFileReturn = removeFiles();
        Post_Processing_Return_Code = Math.max(Post_Processing_Return_Code, removeFileReturn);

        int removeGRPReturn = removeGroup();
        Post_Processing_Return_Code = Math.max(Post_Processing_Return_Code, removeGRPReturn);

        // Farm removal is last and needs Director to be active again at this point; if it is not,
        // code 6 is recorded.
        int removeFarmReturn = removeFarm();
        Post_Processing_Return_Code = Math.max(Post_Processing_Return_Code, removeFarmReturn);

		// Exactly one of these two messages is shown, because the code is never negative.
		if (Post_Processing_Return_Code == POST_PROCESSING_SUCCESS) {
			SCDisplayMessage.executeWithLogging("UNINSTALL_SUCCESS");
		}
		if (Post_Processing_Return_Code > POST_PROCESSING_SUCCESS) {
			SCDisplayMessage.executeWithLogging("PARTIAL_UNINSTALL");
		}
		SCDisplayMessage.executeWithLogging("RESTART_ISD_UNINSTALL");	    

		// The exit status is 0 even after a partial uninstall; the failure is only visible in the
		// message and in the post-processing code that exitUninstall logs.
		exitUninstall(UNINSTALL_SUCCESS);
	}

	/**
	 * Exits with code 1 unless the current user is an administrator. On Windows the user name must
	 * appear in the output of "net localgroup administrators"; elsewhere "id -u" must print 0. It
	 * depends on OS_Name already being set; with an empty OS_Name the Unix branch is taken.
	 */
	public void checkForAdminUser() {
		final String METHOD = "checkForAdminUser";

		// An empty user.name counts as no administrator rights and stops the run before any
		// external command is started.
		if (System.getProperty("user.name").isEmpty()) {
			SCDisplayMessage.executeWithLogging("ADMIN_ACCESS_REQUIRED");
			exitUninstall(UNINSTALL_FAILED_ADMIN_ACCESS_REQUIRED);
		}
		else if (OS_Name.contains("Win")) {
			ShellCommand sc = new ShellCommand(new String[]{"net","localgroup","administrators"}, logger.getName());
			if (sc.execute().OutputStream.contains(System.getProperty("user.name"))) {
				logger.logp(Level.INFO, CLASSNAME, METHOD, System.getProperty("user.name")+" is an administrator.");
			} else {
				logger.logp(Level.INFO, CLASSNAME, METHOD, System.getProperty("user.name")+" is not administrator.");
				SCDisplayMessage.executeWithLogging("ADMIN_ACCESS_REQUIRED");
				exitUninstall(UNINSTALL_FAILED_ADMIN_ACCESS_REQUIRED);
			}
		} else {
			String id = new ShellCommand(new String[]{"id","-u"}, logger.getName()).execute().OutputStream;
			// Newlines are stripped before parsing; any other text in the output makes
			// Integer.parseInt throw NumberFormatException, which is not caught here.
			int UID = Integer.parseInt(id.replace("\n",""));
			logger.logp(Level.INFO, CLASSNAME, METHOD, "UID = "+UID);
			if (UID==0) {
				logger.logp(Level.INFO, CLASSNAME, METHOD, "User is an administrator.");
			} else {
				SCDisplayMessage.executeWithLogging("ADMIN_ACCESS_REQUIRED");
				exitUninstall(UNINSTALL_FAILED_ADMIN_ACCESS_REQUIRED);
			}
		}
	}

	/**
	 * When the run is interactive, it asks for confirmation and lets the uninstall go on only if
	 * the user answers exactly "y". Any other answer, including an empty line, ends the process
	 * with the success code, because declining is not treated as an error.
	 */
	private void getUserInput() {
		final String METHOD = "getUserInput";

		if (!silentUninstall) {
			// We are not doing a silent uninstall, so prompt for user input regarding uninstall.
			SCDisplayMessage.executeWithLogging("READY_TO_UNINSTALL","(y/n)");

			// If readLine fails, exitUninstall ends the process, so this default is never used for
			// the check below.
			String userResponse = "n";
			InputStreamReader isr = new InputStreamReader(System.in);
			BufferedReader br = new BufferedReader(isr);
			try {
				userResponse = br.readLine();
			} catch (IOException e) {
				logger.logp(Level.SEVERE, CLASSNAME, METHOD, "Exception while reading user input.",e);
				exitUninstall(UNINSTALL_FAILED_READING_USER_INPUT);
			}

			// Verify the user entered the response we need to proceed.
			logger.logp(Level.INFO, CLASSNAME, METHOD,  "User responded: '"+userResponse+"'");
			// A closed input stream makes readLine return null, which is not equal to "y", so the
			// run ends cleanly instead of going on.
			if (!USER_RESPONSE_YES.equals(userResponse)) {
				SCDisplayMessage.executeWithLogging("EXITING_UNINSTALL");
				exitUninstall(UNINSTALL_SUCCESS);
			}
		} else {
			logger.logp(Level.INFO, CLASSNAME, METHOD, "Skipping user prompt for uninstall because the user requested a non-interactive uninstall.");
		}
	}

	/**
	 * Loads the Director's database.properties from dirHome/lwi/conf/overrides and takes the
	 * database user name from it. A read failure ends the run with code 2. If the key is absent,
	 * dbUser becomes null.
	 */
	public void readDatabaseProperties() {
		final String METHOD = "readDatabaseProperties";

		File directorDBProperties = new File(dirHome+System.getProperty("file.separator")+
									"lwi"+System.getProperty("file.separator")+
									"conf"+System.getProperty("file.separator")+
									"overrides"+System.getProperty("file.separator")+
									"database.properties");
		try {
			logger.logp(Level.INFO, CLASSNAME, METHOD, "Reading Director Property File...");
			// The FileInputStream is handed to Properties.load and not closed here.
			File inputFile         = new File(directorDBProperties.getAbsolutePath());
			FileInputStream input  = new FileInputStream(inputFile);
			dirProperties.load(input);
		} catch (IOException e) {
			logger.logp(Level.INFO, CLASSNAME, METHOD, "Failed while reading database.properties file.", e);
			exitUninstall(UNINSTALL_FAILED_READING_FILE);
		}

		dbUser = dirProperties.getProperty("rcs.dbuser");
		logger.logp(Level.INFO, CLASSNAME, METHOD, "dbUser = "+ dbUser);
	}

	/**
	 * Runs the bundled uninstall script silently and then decides on success by reading the
	 * installer's log file. It never returns normally on failure: a missing script exits with 4, a
	 * script failure or a log without "Uninstall Success" exits with 6, and an unreadable log
	 * exits with 2.
	 */
	private void uninstallTPC() {
		final String METHOD = "uninstallTPC";

		SCDisplayMessage.executeWithLogging("UNINSTALLING_ISDSC");

		File uninstallScriptFile;
		File uninstallLogFile;
		if (OS_Name.contains("Win")) {
			// The script, its options file uninstETPC.iss and the _uninst directory named in
			// failure messages all sit under tpcHome/_uninst; only the script extension changes by
			// platform.
			uninstallScriptFile = new File(tpcHome+System.getProperty("file.separator")+"_uninst"+System.getProperty("file.separator")+"uninstall.bat");

			// The installer log goes under the filesystem root, for example
			// "C:\WINDOWS\eTPCUninstallLog.log" or "/var/log/eTPCUninstallLog.log", and is read
			// back below.
			uninstallLogFile    = new File(System_Root+System.getProperty("file.separator")+
					"WINDOWS"+System.getProperty("file.separator")+"eTPCUninstallLog.log");
		} else {
			uninstallScriptFile = new File(tpcHome+System.getProperty("file.separator")+"_uninst"+System.getProperty("file.separator")+"uninstall.sh");
			uninstallLogFile    = new File(System_Root+System.getProperty("file.separator")+
					"var"+System.getProperty("file.separator")+"log"+System.getProperty("file.separator")+
					"eTPCUninstallLog.log");
		}

		if (uninstallScriptFile.exists()) {
			ShellCommand.ProcessResult result = new ShellCommand(new String[]{uninstallScriptFile.getAbsolutePath(),
					"-options",
					tpcHome+System.getProperty("file.separator")+"_uninst"+System.getProperty("file.separator")+"uninstETPC.iss",
					"-silent",
					"-is:log",
					uninstallLogFile.getAbsolutePath()}, logger.getName()).execute();
			if ( result.Return_Code != 0) {
				// On Windows the script can remove its own batch file while running, which makes
				// the shell report an error; that one message is tolerated, and the log check
				// below still decides the outcome.
				if (result.ErrorStream.contains("The batch file cannot be found.")) {
					logger.logp(Level.WARNING, CLASSNAME, METHOD, "TPC uninstall removed the batch file that was running.  This is probably ok.");
				} else {
					logger.logp(Level.SEVERE, CLASSNAME, METHOD, "TPC uninstall failed.");
					SCDisplayMessage.executeWithLogging("UNINSTALL_FAILED", tpcHome+System.getProperty("file.separator")+"TPC.log", LogFileName,
							tpcHome+System.getProperty("file.separator")+"_uninst");
					exitUninstall(UNINSTALL_FAILED_TPC_UNINSTALL_FAILED);
				}
			}

			// Check the log for the words 'Uninstall Success' to verify the uninstall was successful.
			BufferedReader br;
			String line;
			String tpcLog = "";
			try {
				br   = new BufferedReader(new FileReader(uninstallLogFile.getAbsolutePath()));
				line = br.readLine();
				while (line != null) {
					// The whole log is joined into one string so a single contains check can find
					// the success marker anywhere in it.
					tpcLog = tpcLog + line + System.getProperty("line.separator");
					line = br.readLine();
				}
			} catch (IOException e) {
				logger.logp(Level.INFO, CLASSNAME, METHOD, "Failed while reading "+uninstallLogFile.getAbsolutePath()+" file.", e);
				SCDisplayMessage.executeWithLogging("UNINSTALL_FAILED",tpcHome+System.getProperty("file.separator")+"TPC.log", 
						LogFileName, tpcHome+System.getProperty("file.separator")+"_uninst");
				exitUninstall(UNINSTALL_FAILED_READING_FILE);
			}
			// This log check runs even when the script exited with 0, so a zero exit code alone is
			// not enough for success.
			if (tpcLog.contains("Uninstall Success")) {
				logger.logp(Level.INFO, CLASSNAME, METHOD, "TPC log indicates TPC uninstall was successful.");
			} else {
				logger.logp(Level.INFO, CLASSNAME, METHOD, "TPC log indicates TPC uninstall failed.");
				SCDisplayMessage.executeWithLogging("UNINSTALL_FAILED", tpcHome+System.getProperty("file.separator")+"TPC.log", LogFileName,
						tpcHome+System.getProperty("file.separator")+"_uninst");
				exitUninstall(UNINSTALL_FAILED_TPC_UNINSTALL_FAILED);
			}
		} else {
			// If the script is not under tpcHome, the product is treated as not installed, and the
			// run stops with code 4 before any post-processing removes anything.
			SCDisplayMessage.executeWithLogging("NO_ISDSC_INSTALL_FOUND");
			exitUninstall(UNINSTALL_FAILED_STORAGE_CONTROL_NOT_FOUND);
		}
	}

	/**
	 * Deactivates the add-on through smcli if its activator jar is present and Director is
	 * running. If the jar is absent, it returns success; if Director is not active, it returns 6;
	 * if deactivation fails, it returns 1. It parses "smcli lsmgrs" line by line and acts only on
	 * the first line that mentions Storage Control.
	 */
	public int deactivateSC() {
		final String METHOD = "deactivateSC";

		int max_return_code = POST_PROCESSING_SUCCESS;

		File targetActivatorJar = new File(dirHome+System.getProperty("file.separator")+"lwi"+System.getProperty("file.separator")+
				"runtime"+System.getProperty("file.separator")+"Activations"+System.getProperty("file.separator")+
				"eclipse"+System.getProperty("file.separator")+"plugins"+System.getProperty("file.separator")+
				"com.ibm.storagecontrol.activator.jar");

		if (targetActivatorJar.exists()) {
			if (isDirectorActive()) {
				logger.logp(Level.INFO, CLASSNAME, METHOD, "Checking Storage Control activation status...");
				ShellCommand.ProcessResult result = new ShellCommand(new String[]{dirHome+System.getProperty("file.separator")+"bin"+
						System.getProperty("file.separator")+"smcli","lsmgrs"}, logger.getName()).execute();
				// Reads the command output one line at a time so each manager entry can be checked
				// on its own.
				Scanner stdin = new Scanner(result.OutputStream);
				while (stdin.hasNextLine()) {
					String nextLine = stdin.nextLine();
					if (nextLine.contains("Storage Control")) {
						if (nextLine.contains("Activated")) {
							logger.logp(Level.INFO, CLASSNAME, METHOD, "Deactivating Storage Control...");
							result = new ShellCommand(new String[]{dirHome+System.getProperty("file.separator")+"bin"+
									System.getProperty("file.separator")+"smcli","deactivatemgrs","Storage Control"}, logger.getName()).execute();
							// Exit codes 0 and 62 are both accepted as a successful deactivation;
							// any other code returns 1 at once.
							if (result.Return_Code == 0 || result.Return_Code == 62) {
								logger.logp(Level.INFO, CLASSNAME, METHOD, "Storage Control was successfully deactivated.");
							} else {
								logger.logp(Level.WARNING, CLASSNAME, METHOD, "Storage Control failed to deactivate.");
								return POST_PROCESSING_DEACTIVATION_FAILED;
							}
						} else {
							logger.logp(Level.INFO, CLASSNAME, METHOD, "Storage Control is not activated.");
						}
						// Returns after the first matching line, so a second line mentioning
						// Storage Control is never looked at.
						return max_return_code;
					}
				}
			} else {
				logger.logp(Level.WARNING, CLASSNAME, METHOD, "Director is not active, cannot deactivate Storage Control.");
				max_return_code    = POST_PROCESSING_DIRECTOR_NOT_ACTIVE;
			}
		} else {
			logger.logp(Level.INFO, CLASSNAME, METHOD, "Storage Control is deactivated, ok to continue uninstall.");
		}

		// Also reached when Director is active but no output line mentions Storage Control; that
		// case counts as success.
		return max_return_code;
	}

	/**
	 * Deletes the Windows registry key for the add-on in both the normal and the Wow6432Node
	 * hives. Each failure is recorded separately, but either failure gives code 2. On other
	 * systems it does nothing and returns 0.
	 */
	private int removeUninstallPath() {
		final String METHOD = "removeUninstallPath";

		int max_return_code = POST_PROCESSING_SUCCESS;

		if (OS_Name.contains("Win")) {
			// "/f" makes REG DELETE run without asking for confirmation, which the unattended flow
			// needs.
			ShellCommand.ProcessResult Return_Code = new ShellCommand(new String[]{"REG","DELETE",
					"HKEY_LOCAL_MACHINE\\SOFTWARE\\IBM\\Director\\ExtInfo\\SC","/f"}, logger.getName()).execute();
			if ( Return_Code.Return_Code != 0) {
				logger.logp(Level.SEVERE, CLASSNAME, METHOD, "Error while removing 32-bit Windows registry entry.");
				max_return_code = Math.max(max_return_code, POST_PROCESSING_REMOVE_UNINSTALL_PATH_FAILED);
			}
			Return_Code = new ShellCommand(new String[]{"REG","DELETE",
					"HKEY_LOCAL_MACHINE\\SOFTWARE\\Wow6432Node\\IBM\\Director\\ExtInfo\\SC","/f"}, logger.getName()).execute();
			if ( Return_Code.Return_Code != 0) {
				logger.logp(Level.SEVERE, CLASSNAME, METHOD, "Error while removing 64-bit Windows registry entry.");
				max_return_code = Math.max(max_return_code, POST_PROCESSING_REMOVE_UNINSTALL_PATH_FAILED);
			}
		}

		return max_return_code;
	}

	/**
	 * Builds the fixed list of installed files, scripts and directories under dirHome, choosing
	 * .bat or .sh script names by platform. It deletes each one that exists, skipping missing ones
	 * without error. The result is 0, or 3 if any delete failed, because delete returns only those
	 * two values.
	 */
	private int removeFiles() {
		final String METHOD = "removeFiles";

		int max_return_code = POST_PROCESSING_SUCCESS;

		int del_return_code=0;

		File etpcJavaOpt = new File(dirHome+System.getProperty("file.separator")+"lwi" + 
				System.getProperty("file.separator") + "conf" +
				System.getProperty("file.separator") + "overrides" +
				System.getProperty("file.separator") + "etpc.javaopt");
		File advmgrProperties = new File(dirHome+System.getProperty("file.separator")+"proddata" + 
				System.getProperty("file.separator") + "advmgr" +
				System.getProperty("file.separator") + "sc_advmgr.properties");
		File advmgrJar = new File(dirHome+System.getProperty("file.separator")+"proddata" + 
				System.getProperty("file.separator") + "advmgr" +
				System.getProperty("file.separator") + "com.ibm.storagecontrol.activator.jar");
		File scLicenseFile = new File(dirHome+System.getProperty("file.separator")+"license" + 
				System.getProperty("file.separator") + "StorageControl");
		File swtag001File = new File(dirHome + System.getProperty("file.separator") + "properties" + 
				System.getProperty("file.separator") + "version" +
				System.getProperty("file.separator") + "IBM_Systems_Director_Storage_Control.4.2.2.swtag");
		File swtag002File = new File(dirHome + System.getProperty("file.separator") + "properties" + 
				System.getProperty("file.separator") + "version" +
				System.getProperty("file.separator") + "IBM_Systems_Director_Storage_Control.4.2.3.swtag");
		File swtag003File = new File(dirHome + System.getProperty("file.separator") + "properties" + 
				System.getProperty("file.separator") + "version" +
				System.getProperty("file.separator") + "IBM_Systems_Director_Storage_Control-4.2.4.swtag");
		File eTPCInstallToolsJarFile = new File(dirHome + System.getProperty("file.separator") + "lib" +
				System.getProperty("file.separator") + "eTPCInstallTools.jar");
		File TPCAPIClientJarFile = new File(dirHome + System.getProperty("file.separator") + "lib" + 
				System.getProperty("file.separator") + "TPCAPIClient.jar");
		File SCVersionPropertiesFile = new File(dirHome + System.getProperty("file.separator") + "StorageControl" + 
				System.getProperty("file.separator") + "SCVersion.properties");
		File scLevelTxtFile = new File(dirHome + System.getProperty("file.separator") + "StorageControl" + 
				System.getProperty("file.separator") + "sclevel.txt");
		File tsaDirectory = new File(dirHome + System.getProperty("file.separator") + "ha" + 
				System.getProperty("file.separator") + "plugins" + System.getProperty("file.separator") + "tsa");
		// Both TSA entries are built from tsaDirectory's absolute path, so they resolve under
		// dirHome/ha/plugins/tsa/activations.
		File scTSAActivation = new File(tsaDirectory.getAbsolutePath() + System.getProperty("file.separator") + "activations" + 
				System.getProperty("file.separator") + "STORAGE_CONTROL");
		File scTSAMonitor = new File(tsaDirectory.getAbsolutePath() + System.getProperty("file.separator") + "activations" + 
				System.getProperty("file.separator") + "SCMonitor.sh");
		File eclipseDirectory= new File(dirHome + System.getProperty("file.separator") + "StorageControl" + 
				System.getProperty("file.separator") + "eclipse");

		File uninstFile1;
		File uninstFile2;
		File cleanupFeaturesScript;
		File stopSCScript;
		File startSCScript;
		File extractImageScript;
		File discoverUnlockScript;
		File scStatusScript;
		if (OS_Name.contains("Win")) {
			uninstFile1 = new File(dirHome+System.getProperty("file.separator")+"StorageControl"+
					System.getProperty("file.separator")+"bin"+System.getProperty("file.separator")+"UninstallStorageControl.bat");
			uninstFile2 = new File(dirHome+System.getProperty("file.separator")+"bin"+
					System.getProperty("file.separator")+"UninstallStorageControl.bat");
			cleanupFeaturesScript = new File(dirHome+System.getProperty("file.separator")+"StorageControl"+
					System.getProperty("file.separator")+"bin"+System.getProperty("file.separator")+"createManagerFeature.bat");
			stopSCScript = new File(dirHome+System.getProperty("file.separator")+"StorageControl"+
					System.getProperty("file.separator")+"bin"+System.getProperty("file.separator")+"stopStorageControl.bat");
			startSCScript = new File(dirHome+System.getProperty("file.separator")+"StorageControl"+
					System.getProperty("file.separator")+"bin"+System.getProperty("file.separator")+"startStorageControl.bat");
			extractImageScript = new File(dirHome+System.getProperty("file.separator")+"StorageControl"+
					System.getProperty("file.separator")+"bin"+System.getProperty("file.separator")+"SCExtractImage.bat");
			discoverUnlockScript = new File(dirHome+System.getProperty("file.separator")+"StorageControl"+
					System.getProperty("file.separator")+"bin"+System.getProperty("file.separator")+"SCDiscoverUnlock.bat");
			scStatusScript = new File(dirHome+System.getProperty("file.separator")+"StorageControl"+
					System.getProperty("file.separator")+"bin"+System.getProperty("file.separator")+"scstatus.bat");
		} else {
			uninstFile1 = new File(dirHome+System.getProperty("file.separator")+"StorageControl"+
					System.getProperty("file.separator")+"bin"+System.getProperty("file.separator")+"UninstallStorageControl.sh");
			uninstFile2 = new File(dirHome+System.getProperty("file.separator")+"bin"+
					System.getProperty("file.separator")+"UninstallStorageControl.sh");
			cleanupFeaturesScript = new File(dirHome+System.getProperty("file.separator")+"StorageControl"+
					System.getProperty("file.separator")+"bin"+System.getProperty("file.separator")+"createManagerFeature.sh");
			stopSCScript = new File(dirHome+System.getProperty("file.separator")+"StorageControl"+
					System.getProperty("file.separator")+"bin"+System.getProperty("file.separator")+"stopStorageControl.sh");
			startSCScript = new File(dirHome+System.getProperty("file.separator")+"StorageControl"+
					System.getProperty("file.separator")+"bin"+System.getProperty("file.separator")+"startStorageControl.sh");
			extractImageScript = new File(dirHome+System.getProperty("file.separator")+"StorageControl"+
					System.getProperty("file.separator")+"bin"+System.getProperty("file.separator")+"SCExtractImage.sh");
			discoverUnlockScript = new File(dirHome+System.getProperty("file.separator")+"StorageControl"+
					System.getProperty("file.separator")+"bin"+System.getProperty("file.separator")+"SCDiscoverUnlock.sh");
			scStatusScript = new File(dirHome+System.getProperty("file.separator")+"StorageControl"+
					System.getProperty("file.separator")+"bin"+System.getProperty("file.separator")+"scstatus.sh");
		}

		if (etpcJavaOpt.exists()) {
			del_return_code = delete(etpcJavaOpt);
			max_return_code = Math.max(max_return_code, del_return_code);
		}
		if (advmgrProperties.exists()) {
			del_return_code = delete(advmgrProperties);
			max_return_code = Math.max(max_return_code, del_return_code);
		}
		if (scLicenseFile.exists()) {
			del_return_code = delete(scLicenseFile);
			max_return_code = Math.max(max_return_code, del_return_code);
		}
		if (advmgrJar.exists()) {
			del_return_code = delete(advmgrJar);
			max_return_code = Math.max(max_return_code, del_return_code);
		}
		if (swtag001File.exists()) {
			del_return_code = delete(swtag001File);
			max_return_code = Math.max(max_return_code, del_return_code);
		}
		if (swtag002File.exists()) {
			del_return_code = delete(swtag002File);
			max_return_code = Math.max(max_return_code, del_return_code);
		}
		if (swtag003File.exists()) {
			del_return_code = delete(swtag003File);
			max_return_code = Math.max(max_return_code, del_return_code);
		}
		if (SCVersionPropertiesFile.exists()) {
			del_return_code = delete(SCVersionPropertiesFile);
			max_return_code = Math.max(max_return_code, del_return_code);
		}
		if (scLevelTxtFile.exists()) {
			del_return_code = delete(scLevelTxtFile);
			max_return_code = Math.max(max_return_code, del_return_code);
		}
		if (eTPCInstallToolsJarFile.exists()) {
			del_return_code = delete(eTPCInstallToolsJarFile);
			max_return_code = Math.max(max_return_code, del_return_code);
		}
		if (TPCAPIClientJarFile.exists()) {
			del_return_code = delete(TPCAPIClientJarFile);
			max_return_code = Math.max(max_return_code, del_return_code);
		}
		// On Windows the first uninstall script is left in place and the log records that it
		// removes itself; on other systems it is deleted like the rest.
		if (uninstFile1.exists()) {
			if (OS_Name.contains("Win")) {
				logger.logp(Level.INFO, CLASSNAME, METHOD, uninstFile1.getAbsolutePath()+" will delete itself.");	
			} else {
				del_return_code = delete(uninstFile1);
				max_return_code = Math.max(max_return_code, del_return_code);
			}
		}
		if (uninstFile2.exists()) {
			del_return_code = delete(uninstFile2);
			max_return_code = Math.max(max_return_code, del_return_code);
		}
		if (cleanupFeaturesScript.exists()) {
			del_return_code = delete(cleanupFeaturesScript);
			max_return_code = Math.max(max_return_code, del_return_code);
		}
		if (stopSCScript.exists()) {
			del_return_code = delete(stopSCScript);
			max_return_code = Math.max(max_return_code, del_return_code);
		}
		if (startSCScript.exists()) {
			del_return_code = delete(startSCScript);
			max_return_code = Math.max(max_return_code, del_return_code);
		}
		if (extractImageScript.exists()) {
			del_return_code = delete(extractImageScript);
			max_return_code = Math.max(max_return_code, del_return_code);
		}
		if (discoverUnlockScript.exists()) {
			del_return_code = delete(discoverUnlockScript);
			max_return_code = Math.max(max_return_code, del_return_code);
		}
		if (scStatusScript.exists()) {
			del_return_code = delete(scStatusScript);
			max_return_code = Math.max(max_return_code, del_return_code);
		}
		if (scTSAActivation.exists()) {
			del_return_code = delete(scTSAActivation);
			max_return_code = Math.max(max_return_code, del_return_code);
		}
		if (scTSAMonitor.exists()) {
			del_return_code = delete(scTSAMonitor);
			max_return_code = Math.max(max_return_code, del_return_code);
		}
		// The eclipse directory is removed with all its contents through the recursive delete.
		if (eclipseDirectory.exists()) {
			del_return_code = delete(eclipseDirectory);
			max_return_code = Math.max(max_return_code, del_return_code);
		}

		return max_return_code;
	}

	/**
	 * Removes HA disk mirroring for the add-on, but only when the disk-layout directory and the
	 * SCHAConfigureMirror.sh script both exist. The mirror remove command runs only if
	 * sc_disklayout.cfg is present. The script is deleted afterward even if removal failed, so a
	 * failed run cannot be retried with it. It returns 4 for a failed remove and 3 for a failed
	 * delete; with Math.max, 4 wins when both fail.
	 */
	private int uninstallSCHAMirroring() {
		final String METHOD = "uninstallSCHAMirroring";

		int max_return_code = POST_PROCESSING_SUCCESS;

		int del_return_code=0;

		// The path is joined to System_Root with no separator, which works because the root path
		// already ends in one; "/" gives "/opt/ibm/vmi/data/disklayout.d".
		File discoveryDirectory = new File(System_Root+"opt"+System.getProperty("file.separator")+"ibm"+System.getProperty("file.separator")+
				"vmi"+System.getProperty("file.separator")+"data"+System.getProperty("file.separator")+"disklayout.d");
		if (discoveryDirectory.exists()) {
			File mirrorScript = new File(dirHome+System.getProperty("file.separator")+"StorageControl"+
					System.getProperty("file.separator")+"bin"+System.getProperty("file.separator")+"SCHAConfigureMirror.sh");
			if (mirrorScript.exists()) {
				File scCfg = new File(System_Root+"opt"+System.getProperty("file.separator")+"ibm"+System.getProperty("file.separator")+
						"vmi"+System.getProperty("file.separator")+"data"+System.getProperty("file.separator")+"disklayout.d"+
						System.getProperty("file.separator")+"sc_disklayout.cfg");
				if (scCfg.exists()) {
					ShellCommand.ProcessResult result = new ShellCommand(new String[]{dirHome+System.getProperty("file.separator")+"StorageControl"+
							System.getProperty("file.separator")+"bin"+System.getProperty("file.separator")+"SCHAConfigureMirror.sh",
							"-o","remove"}, logger.getName()).execute();
					if (result.Return_Code != 0) {
						logger.logp(Level.SEVERE, CLASSNAME, METHOD, "Failed removing Storage Control HA mirroring.");
						max_return_code = Math.max(max_return_code, POST_PROCESSING_UNINSTALL_SC_HA_MIRRORING_FAILED);
					}
				}
				// Checked again because the remove command might have deleted the script itself.
				if (mirrorScript.exists()) {
					del_return_code = delete(mirrorScript);
					max_return_code = Math.max(max_return_code, del_return_code);
				}
			}
		}

		return max_return_code;
	}

	/**
	 * Asks the running Director to remove the data sources under the farm, using smcli
	 * cleanUpStorageControlResources. Success needs both exit code 0 and "Executed Successfully"
	 * in the text form of the result; otherwise it returns 9, or 6 if Director is not active.
	 */
	private int cleanupFarmDatasources() {
		final String METHOD = "cleanupFarmDatasources";

		int max_return_code = POST_PROCESSING_SUCCESS;

		logger.logp(Level.INFO, CLASSNAME, METHOD, "Clean up all the datasources under Storage Control Farm...");
		if (isDirectorActive()) {
			ShellCommand.ProcessResult result = new ShellCommand(new String[]{dirHome + System.getProperty("file.separator") + "bin" +
					System.getProperty("file.separator") + "smcli",
					"cleanUpStorageControlResources"}, logger.getName()).execute();

			if (result.Return_Code != 0) {
				logger.logp(Level.WARNING, CLASSNAME, METHOD, "Clean up Storage Control Farm failed!");
				max_return_code = POST_PROCESSING_CLEANUP_FARM_DATASOURCE_FAILED;
			} else if (result.toString().contains("Executed Successfully")) {
				logger.logp(Level.INFO, CLASSNAME, METHOD, "Storage Control Farm cleanup successful:" + result.toString());
			} else {
				logger.logp(Level.WARNING, CLASSNAME, METHOD, "Storage Control Farm cleanup failed: " + result.toString());
				max_return_code = POST_PROCESSING_CLEANUP_FARM_DATASOURCE_FAILED;
			}
		} else {
			logger.logp(Level.SEVERE, CLASSNAME, METHOD, "Director is not active, cannot cleanup the Storage Control Farm.");
			max_return_code    = POST_PROCESSING_DIRECTOR_NOT_ACTIVE;
		}

		return max_return_code;
	}

	/**
	 * Removes the farm system from Director with "smcli rmsys -t Farm -i" and the local host
	 * address. It returns 5 if the command fails and 6 if Director is not active.
	 */
	private int removeFarm() {
		final String METHOD = "removeFarm";

		logger.logp(Level.INFO, CLASSNAME, METHOD, "Removing Storage Control Farm...");

		int max_return_code = POST_PROCESSING_SUCCESS;

		// The address is looked up before the Director check; if the lookup fails, an empty string
		// is passed as the -i value.
		String LOCAL_HOST   = getLocalHostName();
		if (isDirectorActive()) {
			ShellCommand.ProcessResult result = new ShellCommand(new String[]{dirHome+System.getProperty("file.separator")+"bin"+System.getProperty("file.separator")+"smcli",
					"rmsys","-t","Farm",
					"-i",LOCAL_HOST}, logger.getName()).execute();
			if (result.Return_Code != 0) {
				SCDisplayMessage.executeWithLogging("FAILED_FARM_REMOVAL");
				max_return_code = POST_PROCESSING_REMOVE_FARM_FAILED;
			} else {
				logger.logp(Level.INFO, CLASSNAME, METHOD, "Storage Control Farm removal was successful.");
			}
		} else {
			logger.logp(Level.SEVERE, CLASSNAME, METHOD, "Director is not active, cannot remove the Storage Control Farm.");
			max_return_code    = POST_PROCESSING_DIRECTOR_NOT_ACTIVE;
		}

		return max_return_code;
	}

	public String getLocalHostName() {
		final String METHOD = "getLocalHostName";
		String hostname = "";
		try {
			InetAddress inetAddress = InetAddress.getLocalHost();
			logger.logp(Level.INFO, CLASSNAME, METHOD, "Local Host IP address = "+inetAddress);
			hostname = inetAddress.getHostAddress();
			logger.logp(Level.INFO, CLASSNAME, METHOD, "hostname = "+hostname);
		} catch (UnknownHostException e) {
			logger.logp(Level.SEVERE, CLASSNAME, METHOD, "Exception while getting hostname.",e);
		}

		return hostname;
	}

	/**
	 * Deletes the group named by TPCGroupName. On Windows it always runs "net localgroup ...
	 * /delete". On AIX and other systems it first checks whether the group appears in dbUser's
	 * groups from "id -nG", and then uses rmgroup or groupdel. If the group is not in that list,
	 * nothing is removed and 0 is returned. A failed delete gives code 7.
	 */
	private int removeGroup() {
		final String METHOD = "removeGroup";

		int max_return_code = POST_PROCESSING_SUCCESS;

		logger.logp(Level.INFO, CLASSNAME, METHOD, "Removing TPCAdmin group...");
		if (OS_Name.contains("Win")) {
			ShellCommand.ProcessResult Return_Code = new ShellCommand(new String[]{"net","localgroup",TPCGroupName,"/delete"}, logger.getName()).execute();
			if (Return_Code.Return_Code != 0) {
				logger.logp(Level.SEVERE, CLASSNAME, METHOD, "Error while removing "+TPCGroupName+" group.");
				max_return_code = POST_PROCESSING_REMOVE_GROUP_FAILED;
			}
		} else if (OS_Name.contains("AIX")) {
			ShellCommand.ProcessResult Return_Code = new ShellCommand(new String[]{"id","-nG",dbUser}, logger.getName()).execute();
			// A plain substring test on the space-separated group list, so the group only needs to
			// appear somewhere in the output.
			if (Return_Code.OutputStream.contains(TPCGroupName)) {
				Return_Code = new ShellCommand(new String[]{"rmgroup",TPCGroupName}, logger.getName()).execute();
				if (Return_Code.Return_Code != 0) {
					SCDisplayMessage.executeWithLogging("FAILED_REMOVING_USERGROUP");
					max_return_code = POST_PROCESSING_REMOVE_GROUP_FAILED;
				} else {
					logger.logp(Level.INFO, CLASSNAME, METHOD, "The "+TPCGroupName+" group did not exist.  Nothing to remove.");
				}
			}
		} else {
			ShellCommand.ProcessResult Return_Code = new ShellCommand(new String[]{"id","-nG",dbUser}, logger.getName()).execute();
			if (Return_Code.OutputStream.contains(TPCGroupName)) {
				Return_Code = new ShellCommand(new String[]{"groupdel",TPCGroupName}, logger.getName()).execute();
				if (Return_Code.Return_Code != 0) {
					SCDisplayMessage.executeWithLogging("FAILED_REMOVING_USERGROUP");
					max_return_code = POST_PROCESSING_REMOVE_GROUP_FAILED;
				} else {
					logger.logp(Level.INFO, CLASSNAME, METHOD, "The "+TPCGroupName+" did not exist.  Nothing to remove.");
				}
			}
		}

		return max_return_code;
	}

	/**
	 * Runs the Director status script and reports true only if its output contains "Active". A
	 * missing script, or output without that word, gives false, and callers then record code 6
	 * instead of running smcli.
	 */
	private boolean isDirectorActive() {
		final String METHOD = "isDirectorActive";

		logger.logp(Level.INFO, CLASSNAME, METHOD, "Checking if Director is running...");

		File statusScriptFile;
		if (OS_Name.contains("Win")) {
			statusScriptFile = new File(dirHome+System.getProperty("file.separator")+"bin"+System.getProperty("file.separator")+"smstatus.bat");
		} else {
			statusScriptFile = new File(dirHome+System.getProperty("file.separator")+"bin"+System.getProperty("file.separator")+"smstatus");
		}
		if (statusScriptFile.exists()) {
			ShellCommand.ProcessResult result = new ShellCommand(new String[]{statusScriptFile.getAbsolutePath()}, logger.getName()).execute();
			if (result.OutputStream.contains("Active")) {
				logger.logp(Level.INFO, CLASSNAME, METHOD, "Director is active.");
				return true;
			} else {
				logger.logp(Level.SEVERE, CLASSNAME, METHOD, "Director is not active.");
				return false;
			}
		}
		logger.logp(Level.SEVERE, CLASSNAME, METHOD, "Cannot get Director status.");
		return false;
	}

	/**
	 * Accepts only -i (no prompt) and -f; any other argument shows usage and exits with code 3, so
	 * a single bad flag stops the run. Repeated flags just set the same field again, and an empty
	 * array leaves both defaults in place.
	 */
	private void checkArgs(String[] args) {
		final String METHOD = "checkArgs";

		for (int i=0; i<args.length; i++) {
			if (args[i].equals("-i")) {
				logger.logp(Level.INFO, CLASSNAME, METHOD, "-i option specified, starting silent uninstall.");
				silentUninstall = true;
			} else if (args[i].equals("-f")) {
				logger.logp(Level.INFO, CLASSNAME, METHOD, "-f option specified, enabling force-drop of TPCDB databse.");
				forceDropTPCDB = true;
			} else {
				// OS_Name is not set yet when the arguments are checked.
				if (System.getProperty("os.name").contains("Win")) {
					SCDisplayMessage.executeWithLogging("SHOW_INSTALL_USAGE_WINDOWS");
				} else {
					SCDisplayMessage.executeWithLogging("SHOW_INSTALL_USAGE");
				}
				exitUninstall(UNINSTALL_FAILED_USAGE_ERROR);
			}
		}
	}

	/**
	 * Logs the post-processing code and the exit code, at INFO when they are zero and at WARNING
	 * or SEVERE otherwise, then ends the JVM. Because System.exit does not return, callers need no
	 * return after calling this.
	 */
	private void exitUninstall(int returnCode) {
		final String METHOD = "exitUninstall";
		if (Post_Processing_Return_Code == 0) {
			logger.logp(Level.INFO, CLASSNAME, METHOD, "Post Processing Return Code = "+Post_Processing_Return_Code);
		} else {
			logger.logp(Level.WARNING, CLASSNAME, METHOD, "Post Processing Return Code = "+Post_Processing_Return_Code);
		}
		if (returnCode == 0 ) {
			logger.logp(Level.INFO, CLASSNAME, METHOD, "------------------------------------");
			logger.logp(Level.INFO, CLASSNAME, METHOD, "Exiting Uninstall.  Return Code = "+returnCode);
			logger.logp(Level.INFO, CLASSNAME, METHOD, "------------------------------------");
		} else {
			logger.logp(Level.SEVERE, CLASSNAME, METHOD, "------------------------------------");
			logger.logp(Level.SEVERE, CLASSNAME, METHOD, "Exiting Uninstall.  Return Code = "+returnCode);
			logger.logp(Level.SEVERE, CLASSNAME, METHOD, "------------------------------------");
		}
		System.exit(returnCode);
	}

	/**
	 * Deletes a file, or a directory and everything under it, and returns 0 or 3. Contents are
	 * removed first because File.delete fails on a non-empty directory. If one child cannot be
	 * deleted, the directory delete fails too, and the result stays 3.
	 */
	private static int delete(File file) {
		final String METHOD = "delete";

		int max_return_code = POST_PROCESSING_SUCCESS;

		if (file.isDirectory()) {
			File[] subFiles = file.listFiles();
			// Subdirectories recurse and pass their result up through Math.max, so one failure
			// deep in the tree still gives 3 at the top.
			for (int i=0; i<subFiles.length; i++) {
				File subFile = subFiles[i];
				if (subFile.isDirectory()) {
					logger.logp(Level.FINEST, CLASSNAME, METHOD, "Recursively deleting "+subFile.getAbsolutePath());
					int return_code = delete(subFile);
					max_return_code = Math.max(max_return_code, return_code);
				} else {
					if (subFile.delete()) {
						logger.logp(Level.INFO, CLASSNAME, METHOD, "Successfully deleted "+subFile.getAbsolutePath());
					} else {
						logger.logp(Level.WARNING, CLASSNAME, METHOD, "Failed to delete "+subFile.getAbsolutePath());
						max_return_code = Math.max(max_return_code, POST_PROCESSING_REMOVE_FILE_FAILED);
					}
				}
			}
		}

		if (file.delete()) {
			logger.logp(Level.INFO, CLASSNAME, METHOD, "Successfully deleted "+file.getAbsolutePath());
		} else {
			logger.logp(Level.WARNING, CLASSNAME, METHOD, "Failed to delete "+file.getAbsolutePath());
			max_return_code = Math.max(max_return_code, POST_PROCESSING_REMOVE_FILE_FAILED);
		}

		return max_return_code;
	}

	/**
	 * Each run uses a fresh instance, so all fields start at their defaults before execute sets
	 * them.
	 */
	public static void main(String[] args) {
		new StorageControlUninstall().execute(args.clone());
	}
}
