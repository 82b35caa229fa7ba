package com.ibm.director.storagecontrol;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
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
		+ "(C) Copyright IBM Corp. 2012 All Rights Reserved.\n"
		+ "\n"
		+ "US Government Users Restricted Rights - Use, duplication or\n"
		+ "disclosure restricted by GSA ADP Schedule Contract with\n"
		+ "IBM Corp.\n"
		+ "\n"
		+ "\n")
public class GetHome  {

	//Use static logger to prevent mulitple handlers
	private final static Logger logger = Logger.getLogger("com.ibm.director.storagecontrol");
	//Take care of localized message translation etc
	private final DisplayMessage SCDisplayMessage = new DisplayMessage(logger.getName());

	/**
	 * The logger is static and shared by name, so a handler is added only when no LogFileHandler
	 * is already attached; repeated construction then writes each record once.
	 */
	public GetHome() {

	    
		String log_file_name = "";

		//Set loggers based on OS name
		if (System.getProperty("os.name").contains("Win")) {
			//Windows file location
			log_file_name = "C:\\Windows\\SCinst.log";
		}
		else {
			//Linux file location
			log_file_name = "/var/log/SCinst.log";
		}

		//Configure Log File
		//Store TPC and DD Commands in a global log file
		logger.setUseParentHandlers(false);
		// Each log line goes only to the file handler added below, because parent handlers are
		// turned off above.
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
		// Handlers are compared by class name, so any LogFileHandler counts as present, whatever
		// file it writes.
		for (int i = 0; i < current_handlers.length; i++)
			current_handler_classes.add(
					current_handlers[i].getClass().getName());
		
		//Add missing handlers
		if (!current_handler_classes.containsAll(
				expected_handler_classes)) {
			//Create a new FileHandler to output to log file
			try {
				log_file_handler = new LogFileHandler(
						log_file_name, true);
				
				//Add the FileHandler to the logger
				try {
					// A failure here is reported through executeWithoutLogging, since the log file
					// itself may be what is missing.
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

			// The level is set even when the handler could not be created, and only on the first
			// setup.
			logger.setLevel(Level.INFO);
			
		}  
	}
	
	/**
	 * Returns the Director server home: from the registry on Windows, otherwise from the twgserver
	 * properties file. It returns an empty string when nothing is found, and null when the file
	 * lacks the key.
	 */
	public static String getDirHome() {
		
		String methodName = "GetDirHome";
		String DirHome = "";
		
		//Windows code to retrieve director home from regisrty
		if (System.getProperty("os.name").contains("Win")) {
			
			//get director home directory from windows registry keys
			ShellCommand reg = new ShellCommand(new String[] {"REG", "QUERY",  //$NON-NLS-1$ //$NON-NLS-2$
				"HKEY_LOCAL_MACHINE\\SOFTWARE\\IBM\\IBM Director Server\\CurrentVersion", "/f",  //$NON-NLS-1$ //$NON-NLS-2$
				"Root"}, logger.getName()); //$NON-NLS-1$
			// Registry query output has a header line, then lines of name, type and value.
			ShellCommand.ProcessResult res = reg.execute();
			
			//Get the value of the root key from command output
			//This value will be the director home
			Scanner s = new Scanner(res.OutputStream);
			
			//skip first line
			if (s.hasNextLine())
				s.nextLine();
			
			//read remaining line from output
			while (s.hasNextLine()) {
				String line = s.nextLine();
				
				// Only the first line containing "Root" is used; the tokens after name and type
				// are joined with single spaces, so a path with runs of spaces comes back with one
				// space each.
				if (line.contains("Root")) { //$NON-NLS-1$
					
					//scan the values of the matching line
					Scanner s2 = new Scanner(line);
					//skip first value(root)
					if (s2.hasNext())
						s2.next();
					//skip second(reg_sz)
					if (s2.hasNext())
						s2.next();
					
					// concatenate rest of line to get directory
					while (s2.hasNext()) {
						DirHome = DirHome + s2.next();
						if(s2.hasNext())
							DirHome = DirHome + " "; //$NON-NLS-1$
					} 
					
					break;
				}
			}
		}
		//AIX/linux code to parse director properties
		else {
		    // AIX reads TWG_ROOTDIR and other non-Windows systems read SERVER_HOME from the same
		    // file.
		    if (System.getProperty("os.name").contains("AIX")) { //$NON-NLS-1$
			File f = new File("/etc/ibm/director/twgserver/twgserver"); //$NON-NLS-1$
			if(f.exists()) {
				Properties p = new Properties();
				try {
					// When loading fails the properties stay empty and getProperty returns null,
					// which is what the method returns.
					p.load(new FileInputStream(f));
				} catch (IOException e) {
					logger.logp(Level.SEVERE, "GetHome", methodName, //$NON-NLS-1$
							"Exception while reading twgserver properties file.", e); //$NON-NLS-1$
				}
				DirHome = p.getProperty("TWG_ROOTDIR"); //$NON-NLS-1$
		    }
	  } else {
                File f = new File("/etc/ibm/director/twgserver/twgserver"); //$NON-NLS-1$
                if(f.exists()) {
                        Properties p = new Properties();
                        try {
                                p.load(new FileInputStream(f));
                        } catch (IOException e) {
                                logger.logp(Level.SEVERE, "GetHome", methodName, //$NON-NLS-1$
                                                "Exception while reading twgserver properties file.", e); //$NON-NLS-1$
                        }
                        DirHome = p.getProperty("SERVER_HOME"); //$NON-NLS-1$
                }
          }
		}
		
		logger.logp(Level.INFO, "GetHome", methodName, "dirHome = " + DirHome); //$NON-NLS-1$ //$NON-NLS-2$
		return DirHome;
		
	}
	
	/**
	 * Returns a fixed default TPC location per OS; nothing on disk is checked.
	 */
	public static String getTPCHome() {
            String methodName = "GetTPCHome";
            String TPCHome = "";
            
            //windows TPC default location
        	if (System.getProperty("os.name").contains("Win")) {
        		TPCHome = "C:\\Program Files\\IBM\\TPC";
        	}
          else {
                 TPCHome = "/opt/IBM/TPC";
          }
        	logger.logp(Level.INFO, "GetHome", methodName, "TPCHome = " + TPCHome); //$NON-NLS-1$ //$NON-NLS-2$
        	return TPCHome;
	}
	
        

}
