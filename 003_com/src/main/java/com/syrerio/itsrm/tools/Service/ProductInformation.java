/*
 * Collects service diagnostics for the product into an HTML report and support files. getProdInfo
 * and getDBInfo each create a new HtmlFile, write system details, run a list of operating-system
 * commands through processCmds, and close the report. processCmds depends on the serviceFile field
 * set by those callers, so it must only run between openHTML and closeHTML. When the Device server
 * is present, getProdInfo also fetches a page from the Service Manager over HTTP through download.
 * The remaining static helpers recursively delete directories and shell-quote the values that go
 * into a generated db2support script.
 */
package com.syrerio.itsrm.tools.Service;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Properties;
import java.util.Vector;

public class ProductInformation {
	public static final String COPYRIGHT = "\nIBM Confidential\n(C) Copyright Tivoli Systems, Inc. 2005.\n5608-VC0\nAll Rights Reserved\nLicensed Material - Property of Tivoli Systems, Inc,\nan IBM company.\nThe source code for this program is not published or otherwise\ndivested of its trade secrets, irrespective of what has\nbeen deposited with the U. S. Copyright Office.\n";
	public static final String PRODUCT_NAME = "\nTivoli Storage Productivity Center Service Program";
	/**
	 * User-facing messages, each in a pair: a short error text and a matching _HELP text that
	 * tells the user what to correct.
	 */
	public static final String ERROR_EXIT_MESASGE = "Error. Exiting Service Tool";
	public static final String SUCCESS_EXIT_MESSAGE = "Service completed successfully. Exiting Service Tool";
	public static final String SUCCESS_EXIT_MESSAGE_COMPONENT = "Service completed successfully for Component: ";
	public static final String SERVICE_TITLE = "Collecting service information for Tivoli Storage Productivity Center...";
	public static final String SERVICE_TITLE_COMPONENT = "Collecting service information for component: ";
	public static final String SERVICE_DB_TITLE = "Collecting service information for the Tivoli Storage Productivity Center database repository";
	public static final String HELP_EXIT_MESSAGE = "Help menu requested";
	public static final String NOT_ENOUGH_PARAMETERS = "Not enough paramaters, refer to the usage message";
	public static final String INVALID_SERVICE_SCRIPT = "Invalid service script";
	public static final String APPS_FOLDER_NOT_FOUND = "The application directory for the system was not found";
	public static final String INSTALLATION_FOR_ALL_NO_COMPONENT_FOUND = "No installed component was found";
	public static final String INSTALLATION_FOR_ALL_WITH_OTHER_FLAGS = "Too many components";
	public static final String INVALID_COMPONENT_FOUND = "Invalid components passed";
	public static final String FAILED_CHECK_INSTALLED_COMPONENTS = "Can not validate any installed component or no installed component was found";
	public static final String INVALID_OUTPUT_PARAMETER = "Invalid output directory";
	public static final String INVALID_FILENAME_PARAMETER = "Invalid filename parameter";
	public static final String NO_INSTALLED_COMPONENTS_SPECIFIED = "None of the specified components were found installed";
	public static final String INVALID_SERVICE_SCRIPT_HELP = "Ensure that the service script is service.sh for UNIX systems and service.bat for Windows systems";
	public static final String APPS_FOLDER_NOT_FOUND_HELP = "The application folder for Windows systems is located in C:\\Program Files and Unix systems/opt";
	public static final String INSTALLATION_FOR_ALL_NO_COMPONENT_FOUND_HELP = "When specifying -all, at least one component must be installed";
	public static final String INSTALLATION_FOR_ALL_WITH_OTHER_FLAGS_HELP = "When specifying -all, do not pass more components";
	public static final String INVALID_COMPONENT_FOUND_HELP = "One or more of the options that were entered are invalid. See the help menu (option -help) for more information.";
	public static final String FAILED_CHECK_INSTALLED_COMPONENTS_HELP = "Verify the registry file for the installed components";
	public static final String INVALID_OUTPUT_PARAMETER_HELP = "Paramater passed after -output must be a directory";
	public static final String INVALID_OUTPUT_DIRECTORY_HELP = "Output directory does not exist, or is not a directory, or is not writable";
	public static final String INVALID_FILENAME_PARAMETER_HELP = "Paramater passed after -filename must be a filename";
	public static final String NO_INSTALLED_COMPONENTS_SPECIFIED_HELP = "Specify at least one component which is installed on the system";
	/**
	 * Fixed names of the archives and files that the service tool produces or collects for each
	 * component.
	 */
	public static final String DATA_ZIP_FILE_NAME = "TPCDATAservice.zip";
	public static final String DEV_ZIP_FILE_NAME = "TPCDEVservice.zip";
	public static final String CA_ZIP_FILE_NAME = "TPCDATACAservice.zip";
	public static final String DEVCA_ZIP_FILE_NAME = "TPCDEVCAservice.zip";
	public static final String CEP_ZIP_FILE_NAME = "TPCCEPService.zip";
	public static final String SRA_ZIP_FILE_NAME = "TPCSRAservice.zip";
	public static final String SRA_AGENT_ZIP_FILE_NAME = "SRAServiceInfo.zip";
	public static final String SRA_ORG_ZIP_FILE_NAME = "TPCServiceInfo.zip";
	public static final String GUI_ZIP_FILE_NAME = "TPCGUIservice.zip";
	public static final String CLI_ZIP_FILE_NAME = "TPCCLIservice.zip";
	public static final String INSTALL_ZIP_FILE_NAME = "TPCINSTALLservice.zip";
	public static final String TPCR_ZIP_FILE_NAME = "TPCRservice.zip";
	public static final String TCR_ZIP_FILE_NAME = "TPCTCRservice.zip";
	public static final String DB_ZIP_FILE_NAME = "TPCDBservice.zip";
	public static final String DB2SUPPORT_ZIP_FILE_NAME = "db2support.zip";
	public static final String SERVICE_FILE_NAME = "TPCServiceInfo.html";
	public static final String SERVICE_DB_FILE_NAME = "TPCDBServiceInfo.html";
	public static final String SERVICE_ZIP_FILE_NAME_PREFIX = "TPCServiceFiles";
	public static final String SERVICE_ZIP_FILE_NAME_SUFFIX = ".zip";
	public static final String SERVICE_VPD_SCRIPT_NAME = "vpd.script";
	public static final String SERVICE_VPD_PROP_NAME = "vpd.properties";
	public static final String SYSTEM_HOST_FILE = "hosts";
	public static final String TPC_VERSION_FILE = "version.txt";
	public static final String MSINFO_OUTPUT_FILE = "msInfo.txt";
	public static final String LICENSE_FILE = "license.txt";
	public static final String JVM_OPTIONS_FILE = "jvm.options";
	public static final String PWTOOL_LOG = "PWTool.log";
	public static final String COI_LIST_FILE = "coiList.txt";
	public static final String SERVICE_FILE_MSG = "Service information was collected in ";
	public static final String SEND_SERVICE_FILE_MSG = "Send the service file to IBM for diagnostic evaluation";
	public static final String ZIP_MSG = "Compressing ";
	public static final String SAVE_MSG = "Saving a copy of file ";
	public static final String EXECUTE_TIME_MSG = "Execution time in seconds: ";
	public static final String TPCDBCFG_FILE = "tpcdbcfg.out";

	/**
	 * Built once during class initialization; getUsage uses only string literals, so it does not
	 * depend on the order of the other static fields.
	 */
	public static final String SERVICE_USAGE = getUsage();

	private static String getUsage() {
		StringBuilder builder = new StringBuilder();
		builder.append("Usage: service [options]\n");
		builder.append("Option -all will be applied when no parameter is present\n\nOptions:\n\t\t");
		builder.append("-all\t\tCollect all service files for Tivoli Storage Productivity Center\n\t\t");
		builder.append("-install\tCollect installation service files\n\t\t");
		builder.append("-data\t\tCollect Data server files\n\t\t");
		builder.append("-device\t\tCollect Device server files\n\t\t");
		builder.append("-cep\t\tCollect CEP server files\n\t\t");
		builder.append("-repl\t\tCollect Replication server files\n\t\t");
		builder.append("-sra\t\tCollect service files for Storage Resource Agents\n\t\t");
		builder.append("-db\t\tCollect service files for DB2\n\t\t");
		builder.append("-cli\t\tCollect service files for the CLI\n\t\t");
		builder.append("-gui\t\tCollect service files for GUI and Web Server\n\t\t");
		builder.append("-tcr\t\tCollect service files for JazzSM and Tivoli Common Reporting\n\t\t");
		builder.append("-help\t\tShow usage\n\t\t");
		builder.append("-nozip\t\tDo not compress the service files\n\t\t");
		builder.append("-output <dir>\tSpecify the output directory\n");

		return builder.toString();
	}

	/**
	 * Created in the constructor and kept for the object's lifetime; it supplies both the system
	 * details and the command list that getProdInfo uses.
	 */
	private PlatformInformation sysInfo = null;
	/**
	 * Replaced by each getProdInfo or getDBInfo call; processCmds and cleanUp act on whichever
	 * report was opened most recently, so neither works before one of those calls.
	 */
	private HtmlFile serviceFile = null;

	public String[] osInfo;

	public String versionInfo;

	/**
	 * The operating-system details are read once here and reused for every report this object
	 * writes.
	 */
	public ProductInformation() {
		sysInfo = new PlatformInformation();

		osInfo = sysInfo.getSystemInfo();
	}

	/**
	 * Returns the canonical path unless the given path contains separator + "service"; in that
	 * case it returns the part of the given string before the last such match, e.g.
	 * "/opt/tpc/service" gives "/opt/tpc". If canonicalisation throws, the given path stands
	 * unchanged.
	 */
	public String setInstallDir(String installDir) {
		String realInstallDir = installDir;
		try {
			realInstallDir = new File(installDir).getCanonicalPath();
		} catch (Exception ex) {
		}
		int realLength = installDir.lastIndexOf(File.separator + "service");
		if (realLength >= 0) {
			realInstallDir = installDir.substring(0, realLength);
		}
		return realInstallDir;
	}

	/**
	 * Order matters: the report is opened and given system details before commands run, and it is
	 * closed before the Service Manager download. The device directory is found as a sibling of
	 * installDir, e.g. "/opt/tpc/data" gives "/opt/tpc/data/../device".
	 */
	public void getProdInfo(String outputDir, String installDir, boolean inDEVEnv, boolean inSRAEnv, boolean inDataEnv) {
		/* Create the serviceFile object and open the HTML */
		serviceFile = new HtmlFile(outputDir + File.separator + SERVICE_FILE_NAME);
		serviceFile.openHTML(PRODUCT_NAME);
		serviceFile.writeSystemInfo(osInfo, SERVICE_TITLE, installDir);

		Vector<String[]> cmdList = sysInfo.buildCommandList(outputDir, installDir, inDEVEnv, inSRAEnv, inDataEnv);

		CommandInformation cmdInfo = new CommandInformation();

		processCmds(cmdInfo, cmdList);

		/* Close the HTML file */
		serviceFile.closeHTML();

		/* Export the service from manager, if DeviceServer is installed */
		if (inDEVEnv) {
			getServiceManagerInfo(installDir + File.separator + ".." + File.separator + "device");
		}
	}

	/**
	 * Returns only the first line of version.txt in the given directory, or null if the file
	 * cannot be opened or read; the reader is closed in every case.
	 */
	public String getVersion(String install_dir) {
		BufferedReader in = null;
		String version = null;
		String fname = install_dir + File.separator + TPC_VERSION_FILE;

		try {
			in = new BufferedReader(new FileReader(fname));
			version = in.readLine();
		} catch (Exception e) {
			System.out.println("Error reading version string from " + fname);
			version = null;
		} finally {
			try {
				if (in != null)
					in.close();
			} catch (IOException e0) {
			}
		}
		return version;
	}

	/**
	 * Runs each non-empty command array in order and writes each command in its own HTML section,
	 * inside one outer section. Output lines are copied only when the command returns 0; a
	 * non-zero code is logged instead. The result is the code of the last failing command, or 0 if
	 * all succeeded, e.g. codes 0, 2, 0, 5 give 5. An empty list yields only the outer section.
	 */
	private int processCmds(CommandInformation cmdInfo, Vector<String[]> cmdList) {

		int retRC = 0;
		serviceFile.openHTMLSection("Executing OS Commands...");

		String cmdArray[] = new String[0];
		String cmdStr;
		int rc = 0;
		String buffer = "";

		for (int i = 0; i < cmdList.size(); i++) {
			cmdArray = cmdList.get(i);

			if (cmdArray.length > 0) {
				cmdStr = cmdInfo.getCommandString(cmdArray);
				serviceFile.openHTMLSection(cmdStr);
				serviceFile.printTrace("Cmd str to execute is ->" + cmdStr + "<-");
				rc = cmdInfo.runCmd(cmdArray);
				if (rc == 0) {
					while ((buffer = cmdInfo.getLine()) != null) {
						serviceFile.printTrace(buffer);
					}
				} else {
					/* an error happened running the cmd */
					serviceFile.printTrace("ERROR(" + rc + ") Running cmd: " + cmdStr);
					retRC = rc;
				}
				// Resets the command helper after each command so the next runCmd starts with
				// fresh output.
				cmdInfo.cleanCmd();
				serviceFile.printTrace(" ");
				serviceFile.closeHTMLSection();
			}
		}

		serviceFile.closeHTMLSection();

		serviceFile.printTrace(" ");
		return retRC;
	}

	/**
	 * Deletes the report from the latest getProdInfo or getDBInfo call; calling it before either
	 * of them fails because serviceFile is still null.
	 */
	public void cleanUp() {

		// Clean the serviceFile file
		new File(serviceFile.getFile()).delete();
	}

	/**
	 * This method exports the TPC service file from the Device via the Service
	 * Manager.
	 * 
	 * @param deviceDir
	 *            The installation folder of the device server.
	 */
	public void getServiceManagerInfo(String deviceDir) {

		// The Service Manager host and port come from manager.loc and manager.port in the device
		// server's conf/setup.properties. Any failure, such as a missing file, ends the method
		// with no message; only download reports its own errors.
		FileInputStream fis = null;
		String propFile = deviceDir + File.separator + "conf" + File.separator + "setup.properties";
		try {
			fis = new FileInputStream(propFile);

			Properties props = new Properties();
			props.load(fis);
			String host = props.getProperty("manager.loc");
			String port = props.getProperty("manager.port");
			String url = "http://" + host + ":" + port + "/ITSRM/ServiceManager?debug=1";
			// The fetched page is saved into the device server's log directory, not into the
			// output directory.
			String serviceManagerFile = deviceDir + File.separator + "log" + File.separator + "ServiceManager.html";
			download(url, serviceManagerFile);
		} catch (Exception ignore) {
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (Exception ignore) {
				}
			}
		}
	}

	/**
	 * Download the resource which is pointed by the provided URL. This resource
	 * will be copied from the URL to the provided location.
	 * 
	 * Failures are reported on the console and are not thrown.
	 * 
	 * @param address
	 *            The URL (address) where to get the resource from.
	 * @param localFile
	 *            The local path where the resource will be copied to.
	 */
	public static void download(String address, String localFile) {
		// The local file is opened before the connection is made, so when the connection or read
		// fails the file may be left empty or holding part of the data.
		OutputStream out = null;
		URLConnection conn = null;
		InputStream in = null;
		int timeoutValue = 300000; // 5 minutes, used for both connecting and reading
		String failedActionMsg = null;
		System.out.println("Requesting information from Service Manager located at: " + address);
		try {

			URL url = new URL(address);
			out = new BufferedOutputStream(new FileOutputStream(localFile));
			conn = url.openConnection();
			conn.setConnectTimeout(timeoutValue);
			conn.setReadTimeout(timeoutValue);
			in = conn.getInputStream();
			byte[] buffer = new byte[1024];
			int numRead;

			// Copies the response in 1024-byte chunks until the stream ends, flushing after each
			// chunk.
			while ((numRead = in.read(buffer)) != -1) {
				out.write(buffer, 0, numRead);
				out.flush();
			}
		} catch (MalformedURLException malformed) {
			failedActionMsg = "Malformed URL: ";

		} catch (SocketTimeoutException ste) {
			failedActionMsg = "Connection timeout has expired when accessing the URL: ";

		} catch (IOException ioe) {
			failedActionMsg = "IO action failed on URL: ";

		} catch (Exception exc) {
			failedActionMsg = "Could not download the resource from URL: ";

		} finally {
			if (failedActionMsg != null) {
				System.out.println(failedActionMsg + address);
				System.out.println("Could not create " + localFile);
			}
			try {
				if (in != null) {
					in.close();
				}
			} catch (Exception ignore) {
			}

			try {
				if (out != null) {
					out.close();
				}
			} catch (Exception ignore) {
			}
		}

	}

	/**
	 * Takes the database name and administrator user from config/InstallVariable.properties,
	 * defaulting to TPCDB and db2inst1 when absent. On Windows db2support runs directly through
	 * db2cmd. On other systems a shell script is generated, made executable and run. If the script
	 * cannot be written, the command list stays empty and the report gets only its section
	 * headers.
	 */
	public void getDBInfo(String outputDir, String installDir) {
		Properties DBProp = findParmsFromProperty(installDir + File.separator + "config" + File.separator
				+ "InstallVariable.properties");

		String dbName = DBProp.getProperty("dbName");
		if (dbName == null) {
			dbName = "TPCDB";
		}

		/* Create the serviceFile object and open the HTML */
		serviceFile = new HtmlFile(outputDir + File.separator + SERVICE_DB_FILE_NAME);
		serviceFile.openHTML(PRODUCT_NAME);
		serviceFile.writeSystemInfo(osInfo, SERVICE_DB_TITLE, installDir);

		Vector<String[]> cmdList = new Vector<String[]>();
		CommandInformation cmdInfo = new CommandInformation();

		String OS = System.getProperty("os.name");
		System.out.println("OS: " + OS);
		String script;
		String scriptPath;

		if (OS.toLowerCase().startsWith("win")) {
			// The /c, /w and /i switches make db2cmd run db2support in the current console and
			// wait until it finishes.
			cmdList.add(new String[] { "db2cmd", "/c", "/w", "/i", "db2support", outputDir, "-d", dbName, "-s" });
		} else {
			String dbUser = DBProp.getProperty("dbUser");
			if (dbUser == null) {
				dbUser = "db2inst1";
			}

			/* Create the script to run the db2support command */
			script = "runStatsCmd.sh";
			scriptPath = outputDir + File.separator + "runStatsCmd.sh";
			if (createDb2SupportScript(outputDir, dbName, dbUser, script)) {
				// chmod runs as a separate command before the script, so the list order must stay
				// chmod first, script second.
				cmdList.add(new String[] { "chmod", "+x", scriptPath });
				cmdList.add(new String[] { scriptPath });
			}
		}

		int rc = processCmds(cmdInfo, cmdList);
		if (rc != 0) {
			System.out.println("Error running the db2support command.");
		}
		/* Close the HTML file */
		serviceFile.closeHTML();
	}

	/**
	 * Deletes files and directories depth first: each child goes before its parent, and a
	 * directory is removed only when it is empty after its children are processed. A child that
	 * cannot be deleted therefore keeps its parent directory too. When printMessage is true, each
	 * deletion is printed.
	 */
	public static void deleteDir(File file, boolean printMessage) throws IOException {
		if (file.isDirectory()) {
			//
			// if directory is empty,
			// then delete the directory itself
			//
			if (file.list().length == 0) {

				file.delete();
				if (printMessage)
					System.out.println("Directory is deleted: " + file.getAbsolutePath());

			} else {

				String[] files = file.list();

				for (String temp : files) {
					File fileToBeDeleted = new File(file, temp);

					deleteDir(fileToBeDeleted, printMessage);
				}

				if (file.list().length == 0) {
					file.delete();
					if (printMessage)
						System.out.println("Directory is deleted: " + file.getAbsolutePath());
				}
			}

		} else {

			file.delete();
			if (printMessage)
				System.out.println("File is deleted: " + file.getAbsolutePath());
		}
	}

	/* Wraps a value in single quotes so that the shell takes it literally */
	private static String shellQuote(String value) {
		// Closes the quote, adds an escaped quote and reopens the quote for every quote in the
		// value, e.g. a'b becomes 'a'\''b'; a null value becomes the text null in quotes.
		return "'" + String.valueOf(value).replace("'", "'\\''") + "'";
	}

	/**
	 * Writes a script that gives the output directory to the database user, removes any old
	 * db2support.zip from the current directory, and runs db2support as that user through su with
	 * all output discarded. Every value taken from properties or arguments passes through
	 * shellQuote. The db2support command is quoted a second time because su -c gets it as a single
	 * argument. Returns false, after printing the stack trace, on any write failure.
	 */
	private boolean createDb2SupportScript(String outputDir, String dbName, String dbUser, String scriptName) {
		boolean actionResult = true;
		try {
			FileWriter out = new FileWriter(new File(outputDir + File.separator + scriptName));
			out.write("#!/bin/sh\n\n");
			out.write("chown -R " + shellQuote(dbUser) + " " + shellQuote(outputDir) + "\n");
			out.write("rm -f db2support.zip\n");
			String db2supportCmd = "db2support " + shellQuote(outputDir) + " -d " + shellQuote(dbName) + " -s";
			out.write("su - " + shellQuote(dbUser) + " -c " + shellQuote(db2supportCmd) + " > /dev/null 2>&1\n\n");
			out.close();
		} catch (Exception e) {
			actionResult = false;
			System.out.println("Creating db2support script failed.");
			e.printStackTrace();
		}
		return actionResult;

	}

	/**
	 * Reads varDBAdmUsr and varDBName from the given file and returns them under the keys dbUser
	 * and dbName. On any failure, such as a missing file, it prints a message and returns an empty
	 * Properties object, so callers have to handle null lookups.
	 */
	public Properties findParmsFromProperty(String propertyPath) {
		Properties tpcDBParms;
		InputStream is;
		Properties DBParms = new Properties();
		try {
			is = new FileInputStream(propertyPath);
			tpcDBParms = new Properties();
			tpcDBParms.load(is);
			is.close();
			String dbUser = tpcDBParms.getProperty("varDBAdmUsr");
			String dbName = tpcDBParms.getProperty("varDBName");
			DBParms.setProperty("dbUser", dbUser);
			DBParms.setProperty("dbName", dbName);
		} catch (Exception e) {
			System.out.println("Exception in finding the db2 params");
		}
		return DBParms;
	}

	/**
	 * Used on Windows to get the DB2 version.
	 * 
	 * @return The DB2 version string or null if the version could not be read.
	 */
	String getDB2VersionWin() {
		String line = null;
		int rc = -1;
		BufferedReader stdout = null;
		BufferedReader stderr = null;
		String version = null;
		int idx = -1;

		try {
			Process proc = Runtime.getRuntime().exec("db2level");

			int retries = 20;
			while (retries > 0) {
				try {
					// exitValue throws while the process is still running, so that exception is
					// the signal to sleep and try again.
					rc = proc.exitValue();
					break;
				} catch (Exception exc) {
					Thread.sleep(1000);
					retries--;
				}
			}

			stdout = new BufferedReader(new InputStreamReader(proc.getInputStream()));

			if (rc == 0) {
				// The scan stops at the first match because version is no longer null after it; if
				// no line matches, null is returned.
				while (((line = stdout.readLine()) != null) && version == null) {

					idx = line.indexOf("\"SQL");

					if (idx != -1) {
						idx++;
						version = line.substring(idx);
						int endVersionIndex = version.indexOf("\" ");
						if (endVersionIndex > 0) {
							version = version.substring(0, endVersionIndex);
						}
					}
				}
			}
		} catch (Exception exc) {
		} finally {
			if (stdout != null)
				try {
					stdout.close();
				} catch (Exception ignore) {
				}
			if (stderr != null)
				try {
					stderr.close();
				} catch (Exception ignore) {
				}
		}

		return version;
	}

}
