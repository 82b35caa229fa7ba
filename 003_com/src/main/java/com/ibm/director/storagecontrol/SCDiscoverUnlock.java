/*
 * Command-line task that discovers the local Farm system and unlocks it, reporting the outcome as
 * the process exit code. execute polls SCStatus until it returns 0 or 120 s of waits pass,
 * requires smstatus output to contain "Active", and reads credentials from
 * dirHome/lwi/conf/overrides/database.properties. discoverAndUnlockFarm then runs smcli discover
 * for the local IP, waits for the Farm entry and two access-point URLs, and pings it. unlockFarm
 * passes the stored password to smcli accesssys through a temporary file and checks AccessState.
 * Instance fields carry values between these steps, so they must run in this order.
 */
package com.ibm.director.storagecontrol;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.Scanner;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright("\n"
		+ "\n"
		+ "Licensed Materials - Property of IBM\n"
		+ "\n"
		+ "(C) Copyright IBM Corp. 2013 All Rights Reserved.\n"
		+ "\n"
		+ "US Government Users Restricted Rights - Use, duplication or\n"
		+ "disclosure restricted by GSA ADP Schedule Contract with\n"
		+ "IBM Corp.\n"
		+ "\n"
		+ "\n")
public class SCDiscoverUnlock {

	//Use static logger to prevent mulitple handlers
	private final static Logger logger = Logger.getLogger("com.ibm.director.storagecontrol");

	/**
	 * Passed as the source class to every logp call, so LogRecordFormatter prints this short name
	 * rather than the package-qualified class name.
	 */
	private final static String CLASSNAME = "SCDiscoverUnlock";
	
	//Take care of localized message translation etc
	private final DisplayMessage SCDisplayMessage = new DisplayMessage(logger.getName());

	/**
	 * Textual IP address of this host, set by discoverAndUnlockFarm; it is the -i target of every
	 * smcli call and part of the access-point URLs.
	 */
	private String localIP ="";
	/**
	 * Filled by execute from GetHome.getDirHome; every command is run from its bin subdirectory,
	 * so an empty value makes paths start at the separator.
	 */
	private String dirHome = "";
	/**
	 * Topmost ancestor of the working directory, such as "/" on Linux; unlockFarm puts the
	 * password file under its tmp directory on non-Windows systems.
	 */
	private String System_Root = "";
	private Properties DatabaseProperties;
	/**
	 * These hold "INVALID" until execute reads database.properties; after that each is null if its
	 * key is absent from the file.
	 */
	private String DB2USER = "INVALID";
	private String DB2EncryptedPassword = "INVALID";
	private String DB2PORT = "INVALID";

	/**
	 * Matched as a substring anywhere in smstatus output, not as a separate field.
	 */
	private static final String DIRECTOR_ACTIVE = "Active";
	
	/**
	 * Compared with equals against the second token of the lssys AccessState output.
	 */
	private static final String FARM_UNLOCKED = "Unlocked";
	
	/**
	 * Milliseconds between polls; with the 120000 ms timeout a wait loop runs at most 24 times
	 * (120000 / 5000). Only sleep time is counted, so command run time makes real waits longer.
	 */
	private static final long STATUS_UPDATE_INTERVAL = Long.parseLong("5000");
	private static final long STATUS_TIMEOUT = Long.parseLong("120000");
	
	/**
	 * Exit codes: execute returns one of these and main hands it to System.exit, letting a caller
	 * tell at which step the run stopped.
	 */
	private static final int SC_DISCOVER_UNLOCK_SUCCESS = 0;
	private static final int SC_DISCOVER_UNLOCK_FAILED = 1;
	private static final int SC_DISCOVER_UNLOCK_FAILED_DIRECTOR_NOT_ACTIVE = 2;
	private static final int SC_DISCOVER_UNLOCK_FAILED_FARM_DISCOVERY = 3;
	private static final int SC_DISCOVER_UNLOCK_FAILED_READING_FILE = 4;
	private static final int SC_DISCOVER_UNLOCK_FAILED_UNLOCKING_FARM = 5;
	private static final int SC_DISCOVER_UNLOCK_FAILED_CREDENTIALS_FILE_DOES_NOT_EXIST = 6;
	private static final int SC_DISCOVER_UNLOCK_FAILED_SAVING_CREDENTIALS_FILE = 7;
	private static final int SC_DISCOVER_UNLOCK_FAILED_TIMEOUT = 8;
	private static final int SC_DISCOVER_UNLOCK_FAILED_RSAP_DISCOVERY = 9;
	

	/**
	 * Attaches one appending LogFileHandler, writing SCruntime.log under C:\Windows or /var/log,
	 * to the package logger that GetHome also uses.
	 */
	public SCDiscoverUnlock() {

		String log_file_name = "";

		//Set loggers based on OS name
		if (System.getProperty("os.name").contains("Win")) {
			//Windows file location
			log_file_name = "C:\\Windows\\SCruntime.log";
		}
		else {
			//Linux file location
			log_file_name = "/var/log/SCruntime.log";
		}

		//Configure Log File
		//Store TPC and DD Commands in a global log file
		logger.setUseParentHandlers(false);
		LogFileHandler log_file_handler;
		
		//Expected Log file handler classes
		List<String> expected_handler_classes =
				new ArrayList<String>();
		expected_handler_classes.add(
				"com.ibm.director.storagecontrol.LogFileHandler");
		//Get current log file handlers
		Handler[] current_handlers =
				logger.getHandlers();
		List<String> current_handler_classes =
				new ArrayList<String>();
		// Handlers are compared by class name, so if GetHome or an earlier instance in this JVM
		// already attached a LogFileHandler, no second one is added and records keep going to that
		// first file.
		for (int i = 0; i < current_handlers.length; i++)
			current_handler_classes.add(
					current_handlers[i].getClass().getName());
		
		//Add missing handlers
		if (!current_handler_classes.containsAll(
				expected_handler_classes)) {
			//Create a new FileHandler to output to log file
			try {
				// If the file cannot be opened, the IOException is shown through
				// executeWithoutLogging, since the logger has no file output yet; the level below
				// is still set.
				log_file_handler = new LogFileHandler(
						log_file_name, true);
				
				//Add the FileHandler to the logger
				try {
					logger.addHandler(log_file_handler);
				//Unable to set security
				} catch (SecurityException se) {
					//Le's see if we can output something to
					// a user
					SCDisplayMessage.executeWithoutLogging(
							new String[] {"LOG_FILE_HANDLER_NOT_CREATED", //$NON-NLS-1$
									se.getMessage()});
				}

			//Unable to retrieve file handler
			} catch (IOException ie) {
				//Le's see if we can output something to a
				// user
				SCDisplayMessage.executeWithoutLogging(
						new String[] {"LOG_FILE_HANDLER_NOT_CREATED", //$NON-NLS-1$
								ie.getMessage()});
			}

			// Set only when a handler was missing, so a logger already configured keeps its level
			// on later constructions.
			logger.setLevel(Level.INFO);
		}  
	}


	/**
	 * Runs the checks that must pass before discovery and returns an exit code; once they pass,
	 * the code comes from discoverAndUnlockFarm.
	 */
	public int execute() {
		
		String methodName = "execute";
		//execute smstatus
		SCStatus scStatus = new SCStatus();
		// One check before the loop, so a server that is already up costs no wait and is logged as
		// found after 0 seconds.
		int discoveryRc = scStatus.execute(new String[] {"-silent"});
		
		//call smstatus and wait if it does not return active
		long totalStatusTime = 0;
		// Each pass re-runs the check and then sleeps 5 s; the counter rises before the sleep, so
		// if the first retry returns 0 the log reports 5 seconds.
		while((discoveryRc != 0) && (totalStatusTime < STATUS_TIMEOUT)) {
			discoveryRc = scStatus.execute(new String[] {"-silent"});
			totalStatusTime += STATUS_UPDATE_INTERVAL;
			
			try {
				Thread.sleep(STATUS_UPDATE_INTERVAL);
			} catch (InterruptedException e) {
				logger.logp(Level.SEVERE, CLASSNAME, methodName, "Thread was interrupted while sleeping.", e);
			}
		}
			
		//display error message if server is not up before timeout
		if((discoveryRc != 0) && (totalStatusTime >= STATUS_TIMEOUT)) {
			// Reached only when the last retry still returned nonzero with the counter at 120000;
			// a 0 on that last retry falls to the success branch.
			logger.logp(Level.SEVERE, CLASSNAME, methodName, "Timed out while waiting for TPC server to start.");
			return SC_DISCOVER_UNLOCK_FAILED_TIMEOUT;
		}
		else {
			//log message that server has started
			logger.logp(Level.INFO, CLASSNAME, methodName, "TPC server was found online after " + (totalStatusTime/Long.parseLong("1000")) + " seconds.");
		}
		
		//find the file system root
		File root = new File(System.getProperty("user.dir"));
		// Climbs parents of the working directory to the top, e.g. /home/user/run to /home/user to
		// /home to /, or to a drive root such as C:\ on Windows.
		while (root.getParent() != null)
			root = new File(root.getParent());
		
		System_Root = root.getAbsolutePath();
		
		logger.logp(Level.INFO, CLASSNAME, methodName, "System Root = " + System_Root);
		
		// Must come before the smstatus call and every smcli call, since all of them build their
		// path from dirHome.
		dirHome = GetHome.getDirHome();
		
		//verify that director is active
		//get status from command line
		ShellCommand cmd = null;
		// The script name depends on the OS: smstatus.bat on Windows, smstatus elsewhere.
		if (System.getProperty("os.name").contains("Win")) {
			cmd = new ShellCommand(new String[] {
					dirHome + System.getProperty("file.separator") 
					+ "bin" + System.getProperty("file.separator")
					+ "smstatus.bat" }, 
					logger.getName());
		}
		else {
			cmd = new ShellCommand(new String[] {
					dirHome + System.getProperty("file.separator") 
					+ "bin" + System.getProperty("file.separator")
					+ "smstatus" }, 
					logger.getName());
		}
			
		ShellCommand.ProcessResult res = cmd.execute();
			
		//if director is not active log error and exit
		if(!(res.OutputStream.contains(DIRECTOR_ACTIVE))) {
			// Any output without the word Active, including empty output, ends the run here with
			// code 2, before credentials are read.
			logger.logp(Level.INFO, CLASSNAME, methodName, "Director server must be Active in order to discover and unlock the Storage Control Farm.");
			return SC_DISCOVER_UNLOCK_FAILED_DIRECTOR_NOT_ACTIVE;
		}
		
		//read DB2 credentials from file
		//setup path for database.properties file
		String filepath = dirHome + File.separator + "lwi" +
				File.separator + "conf" +
				File.separator + "overrides" +
				File.separator + "database.properties";

		//Create properties for database.properties file
		DatabaseProperties = new Properties();

		//Load database.properties
		FileInputStream fileinput;

		// A missing or unreadable file returns code 4 before any smcli command runs.
		try {
			File fl = new File(filepath);
			fileinput = new FileInputStream(fl);
			DatabaseProperties.load(fileinput);
		} catch (IOException ex) {
			logger.logp(Level.INFO, CLASSNAME, methodName, "Failed while reading database.properties file.", ex);
			return SC_DISCOVER_UNLOCK_FAILED_READING_FILE;
		}

		//read database.properties file
		//Database information
        DB2USER = DatabaseProperties.getProperty("rcs.dbuser");
        // Stored exactly as read; unlockFarm later writes this text unchanged into the file passed
        // to accesssys -X.
        DB2EncryptedPassword = DatabaseProperties.getProperty("rcs.dbpassword");
        DB2PORT = DatabaseProperties.getProperty("rcs.dbport");

       	// Only user and port are logged; the password value is not written to the log.
       	if (logger.isLoggable(Level.INFO)) {
        	logger.logp(Level.INFO, CLASSNAME, methodName, "DB2USER = " + DB2USER);
        	logger.logp(Level.INFO, CLASSNAME, methodName, "DB2PORT = " + DB2PORT);
        }
        
        // Whatever discoverAndUnlockFarm returns, success or a failure code, becomes this method's
        // result unchanged.
        return discoverAndUnlockFarm();
	}
	
	/**
	 * Discovers the Farm at the local IP, waits for it and then for its two access points, pings
	 * it and unlocks it; both waits share one 120 s budget.
	 */
	private int discoverAndUnlockFarm() {
		
		String methodName = "DiscoverAndUnlockFarm";
		
		// If the local host cannot be resolved this is an empty string, which is still passed as
		// -i and built into the URLs.
		localIP = getLocalHostName();
		
		//discover the Storage Control Farm
		ShellCommand smcli = new ShellCommand(new String[] {
				dirHome + System.getProperty("file.separator") + "bin" 
				+ System.getProperty("file.separator") + "smcli", "discover", "-i",
				localIP, "-t", "Farm" 
				}, logger.getName());
		
		ShellCommand.ProcessResult res = smcli.execute();
			
		//if the discover is unsuccesful, log error and exit
		if(res.Return_Code != 0) {
			logger.logp(Level.INFO, CLASSNAME, methodName, "Storage Control Farm discovery failed.");
			return SC_DISCOVER_UNLOCK_FAILED_FARM_DISCOVERY;
		}
		
		//verify that the Storage Control Farm was discovered
		smcli = new ShellCommand(new String[] {
				dirHome + System.getProperty("file.separator") + "bin" 
				+ System.getProperty("file.separator") + "smcli", "lssys", "-t", "Farm",
				"-i", localIP,
				"-T", "-A", "AccessState" }, logger.getName());
		
		// lssys output containing the text Farm is taken as proof that the discovered entry
		// exists.
		res = smcli.execute();
		
		//wait for Farm MEP to be created after discover completes
		long totalStatusTime = 0;
		// Polling goes on only while time remains, the output lacks Farm and lssys succeeds; a
		// nonzero return code stops the wait at once and is reported below as a discovery failure.
		while( (totalStatusTime < STATUS_TIMEOUT) && !(res.OutputStream.contains("Farm")) && (res.Return_Code == 0)) {
			logger.logp(Level.INFO, CLASSNAME, methodName, "Farm MEP was not created yet.  Checking agian for Farm MEP.");
			
			smcli = new ShellCommand(new String[] {
					dirHome + System.getProperty("file.separator") + "bin" 
					+ System.getProperty("file.separator") + "smcli", "lssys", "-t", "Farm",
					"-i", localIP,
					"-T", "-A", "AccessState" }, logger.getName());
			
			res = smcli.execute();
			
			// This counter is not reset before the access-point wait, so time spent here comes out
			// of that wait; e.g. 8 polls (40000 ms) leave at most 16 more.
			totalStatusTime+= STATUS_UPDATE_INTERVAL;
			try {
			
				Thread.sleep(STATUS_UPDATE_INTERVAL);
			
			} catch (InterruptedException e) {
			
				logger.logp(Level.SEVERE, CLASSNAME, methodName, "Thread was interrupted while sleeping.", e);
			
			}
		}
		
		//farm not discovered
		if(res.Return_Code != 0) {
			logger.logp(Level.SEVERE, CLASSNAME, methodName, "Storage Control Farm discovery failed.");
			return SC_DISCOVER_UNLOCK_FAILED_FARM_DISCOVERY;
		}
		
		//farm not discovered
		if(!(res.OutputStream.contains("Farm"))) {
			// Reached when the budget ran out while lssys kept succeeding without listing Farm.
			logger.logp(Level.SEVERE, CLASSNAME, methodName, "The Storage Control Farm was not discovered.");
			return SC_DISCOVER_UNLOCK_FAILED_FARM_DISCOVERY;
		}
		
		logger.logp(Level.INFO, CLASSNAME, methodName, "The Storage Control Farm was successfully discovered.");
		
		// This same command object is re-executed on each poll in the loop below.
		smcli = new ShellCommand(new String[] {
				dirHome + System.getProperty("file.separator") + "bin" 
				+ System.getProperty("file.separator") + "smcli", "lsresources",
				"RemoteServiceAccessPoint" }, logger.getName());
		
		res = smcli.execute();
		
		//loop over lsresources output and look for RSAPS
		//the time already spent waiting for the Farm MEP counts towards the timeout
        String tpcServerAddressIPv6 = "http://[" + localIP + "]:9550/";
        String tpcServerAddressIPv4 = "http://" + localIP + ":9550/";
        String tpcDB2AddressIPv6 = "http://[" + localIP + "]:" + DB2PORT + "/";
        String tpcDB2AddressIPv4 = "http://" + localIP + ":" + DB2PORT + "/";
		
		// The output is tested before each sleep, so if the Farm wait used up the budget this loop
		// never runs and only the single lsresources result above is tested.
		while (totalStatusTime < STATUS_TIMEOUT) {
            logger.logp(Level.INFO, CLASSNAME, methodName, "Searching for RSAP with: " + tpcServerAddressIPv4);		    
            logger.logp(Level.INFO, CLASSNAME, methodName, "Searching for RSAP with: " + tpcDB2AddressIPv4);

		    // Look for all IPv6 RSAPs first.
		    if (res.OutputStream.contains(tpcServerAddressIPv6) && res.OutputStream.contains(tpcDB2AddressIPv6)) {
            // Both the server URL and the database URL must appear for the same address family;
            // one of each from different families does not end the search.
            logger.logp(Level.INFO, CLASSNAME, methodName, "TPC RSAPs found for IPv6.");
		        break;
		    }
		    
		    // Then look for all IPv4 RSAPs.
            if (res.OutputStream.contains(tpcServerAddressIPv4) && res.OutputStream.contains(tpcDB2AddressIPv4)) {
            logger.logp(Level.INFO, CLASSNAME, methodName, "TPC RSAPs found for IPv4.");
                break;
            } 

            logger.logp(Level.INFO, CLASSNAME, methodName, "IPv6 TPC Server RSAP found: " + res.OutputStream.contains(tpcServerAddressIPv6));
            logger.logp(Level.INFO, CLASSNAME, methodName, "IPv6 TPC DB RSAP found: " + res.OutputStream.contains(tpcDB2AddressIPv6));
            logger.logp(Level.INFO, CLASSNAME, methodName, "IPv4 TPC Server RSAP found: " + res.OutputStream.contains(tpcServerAddressIPv4));
            logger.logp(Level.INFO, CLASSNAME, methodName, "IPv4 TPC DB RSAP found: " + res.OutputStream.contains(tpcDB2AddressIPv4));
			
			totalStatusTime+= STATUS_UPDATE_INTERVAL;
			try {
			
				Thread.sleep(STATUS_UPDATE_INTERVAL);
			
			} catch (InterruptedException e) {
			
				logger.logp(Level.SEVERE, CLASSNAME, methodName, "Thread was interrupted while sleeping.", e);
			
			}

			// Re-run after the sleep, so the output tested after the loop comes from the last
			// poll.
			res = smcli.execute();			
		}
		
        //Not found, log error and return failure
        if ((!res.OutputStream.contains(tpcServerAddressIPv6) || !res.OutputStream.contains(tpcDB2AddressIPv6))
                && (!res.OutputStream.contains(tpcServerAddressIPv4) || !res.OutputStream.contains(tpcDB2AddressIPv4))) {
            // Fails only when both families are incomplete, the same test the loop uses; checking
            // res here also accepts a last poll that succeeded just as time ran out.
            logger.logp(Level.SEVERE, CLASSNAME, methodName, "Required local TPC Server and DB2 RSAPs were not found.");
            return SC_DISCOVER_UNLOCK_FAILED_RSAP_DISCOVERY;
        }
		
		//wait before pinging the farm
		try {
			// Pauses 5 s between finding the access points and pinging, and again between pinging
			// and unlocking.
			Thread.sleep(STATUS_UPDATE_INTERVAL);
		} catch (InterruptedException e) {
			logger.logp(Level.SEVERE, CLASSNAME, methodName, "Thread was interrupted while sleeping.", e);
		}
		
		//ping the Storage Control Farm
		smcli = new ShellCommand(new String[] {
				dirHome + System.getProperty("file.separator") + "bin" 
				+ System.getProperty("file.separator") + "smcli", "pingsys", "-l", "2",
				"-t", "Farm", "-i", localIP
				}, logger.getName());
		
		res = smcli.execute();
		
		
		//wait before unlocking the farm
		try {
			Thread.sleep(STATUS_UPDATE_INTERVAL);
		} catch (InterruptedException e) {
			logger.logp(Level.SEVERE, CLASSNAME, methodName, "Thread was interrupted while sleeping.", e);
		}
		
		return unlockFarm();
		
	}

	/**
	 * Writes the stored password to a temporary file, runs smcli accesssys with it, deletes the
	 * file, then reads AccessState to confirm the Farm reports Unlocked.
	 */
	private int unlockFarm() {
		
		String methodName = "UnlockFarm";
		
		try {
			
			File encryptedPasswordFile = null;
			
			String encryptedPasswordFilePath = ""; 
			
			// The directory is C:\temp on Windows and System_Root plus tmp elsewhere, e.g. /tmp
			// when System_Root is "/"; execute must have set System_Root first.
			if (System.getProperty("os.name").contains("Win")) 
				encryptedPasswordFilePath = "C:" + System.getProperty("file.separator") + "temp" + 
			System.getProperty("file.separator");
			else
				encryptedPasswordFilePath = System_Root + 
				"tmp" + System.getProperty("file.separator");
			
			encryptedPasswordFilePath += "encpfile";
			
			// Only the parent of the built path is used: mkdirs creates it if absent, and
			// createTempFile picks a unique name with the encpfile prefix, ending in .tmp because
			// no suffix is given.
			File file = new File(encryptedPasswordFilePath).getParentFile();
			file.mkdirs();
			encryptedPasswordFile = File.createTempFile("encpfile", null, file);
			// Clearing read and write for everyone, then granting them to the owner only, limits
			// the file to its owner where the file system supports such permissions.
			encryptedPasswordFile.setReadable(false, false);
			encryptedPasswordFile.setReadable(true, true);
			encryptedPasswordFile.setWritable(false, false);
			encryptedPasswordFile.setWritable(true, true);
			PrintWriter pw = null;
			pw = new PrintWriter(encryptedPasswordFile);

			pw.println(DB2EncryptedPassword);
			pw.close();
		
			// createTempFile has already created the file, so this fails only if it was removed
			// since; that case returns code 6.
			if(encryptedPasswordFile.exists()) {
			
				ShellCommand smcli = new ShellCommand(new String[] {
						dirHome + System.getProperty("file.separator") + "bin" 
						+ System.getProperty("file.separator") + "smcli", "accesssys", "-u",
						DB2USER, "-X", encryptedPasswordFile.getCanonicalPath(), "-t", "Farm", "-i", localIP
						}, logger.getName());
				
				// The file is deleted right after this call, before its return code is checked.
				ShellCommand.ProcessResult res = smcli.execute();
				
				//remove encrypted password file
				encryptedPasswordFile.delete();
				
				//accept return codes 0 and 51
				if ( (res.Return_Code == 0) || (res.Return_Code == 51) ) {
					// Reached for accesssys return code 0 or 51; any other code returns 5 without
					// reading the state.
					smcli = new ShellCommand(new String[] {
							dirHome + System.getProperty("file.separator") + "bin" 
							+ System.getProperty("file.separator") + "smcli", "lssys", "-t", "Farm",
							"-i", localIP, "-A", "AccessState" }, logger.getName());
					
					res = smcli.execute();
					
					// Expects output such as "AccessState Unlocked": the first token is skipped
					// and the second is taken as the state.
					Scanner s = new Scanner(res.OutputStream);
					
					String value = "";
					//skip AccessState
					if (s.hasNext())	
						s.next();
					
					// With fewer than two tokens, value stays empty, fails the comparison and
					// returns code 5.
					if (s.hasNext())
						value = s.next();
					else
						logger.logp(Level.SEVERE, CLASSNAME, methodName, "Error while trying to get Storage Control Farm State.");
					
					//if unlocked, log message and return success
					if(value.equals(FARM_UNLOCKED)) {
						logger.logp(Level.INFO, CLASSNAME, methodName, "Storage Control Farm was successfully unlocked.");
						return SC_DISCOVER_UNLOCK_SUCCESS;
					}
					//if not unlocked, log message and exit
					else {
						logger.logp(Level.INFO, CLASSNAME, methodName, "Storage Control Farm failed to unlock.");
						return SC_DISCOVER_UNLOCK_FAILED_UNLOCKING_FARM;
					}
				}
				//accesssys failed
				else {
					return SC_DISCOVER_UNLOCK_FAILED_UNLOCKING_FARM;
				}
			}
			
			//if credentials file does not exist, log message and return failure
			else {
				logger.logp(Level.INFO, CLASSNAME, methodName, "Storage Control failed to save credential information.");
				return SC_DISCOVER_UNLOCK_FAILED_CREDENTIALS_FILE_DOES_NOT_EXIST;
			}
		}
		catch (IOException e) {
			// Reached when the temporary file cannot be created or opened for writing; returns
			// code 7.
			logger.logp(Level.INFO, CLASSNAME, methodName, "Exception while working with encpfile", e);
			return SC_DISCOVER_UNLOCK_FAILED_SAVING_CREDENTIALS_FILE;
		}
	}
	
	/**
	 * Despite its name, returns the local host's textual IP address, or an empty string if the
	 * local host cannot be resolved.
	 */
	public String getLocalHostName() {
		String methodName = "getLocalHostName";
		String hostname = "";
		try {
			InetAddress address;
			address = InetAddress.getLocalHost();
			
			logger.logp(Level.INFO, CLASSNAME, methodName, "Local Host IP address = " + address);
			hostname = address.getHostAddress();
			
			logger.logp(Level.INFO, CLASSNAME, methodName, "hostname = " + hostname);
		} catch (UnknownHostException e) {
			logger.logp(Level.SEVERE, CLASSNAME, methodName, "Exception while getting hostname.", e);
		}
		return hostname;
	}

	/**
	 * Constructing the object first sets up the log file before execute runs; the returned code
	 * becomes the process exit status.
	 */
	public static void main(String[] args) {
		SCDiscoverUnlock su = new SCDiscoverUnlock();
		System.exit(su.execute());
	}
}
