/*
 * Runs an external GUID installer as one long-running install step. process() hands this object to
 * LongRunningProcess to run go(), which calls installGuid() and logs a message for its return
 * code. installGuid builds an OS-specific command, runs it and returns 0 on success, -1 on
 * failure, or 1 when osType has no command. goStatus is set true on every path that runs a command
 * or finds the platform unsupported. It stays false only when the Windows path cannot be made
 * canonical.
 */
package com.syrerio.itsrm.install;

import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.File;
import java.io.IOException;

/**
 * Class to start CommonAgent based Guid (Globally Unique ID) install
 *
 */
public abstract class StartInstallGuid extends InstallProcess implements LongRunner
{

	/**
	 * setInstallType stores any int unchecked; the shown code reads installType only through
	 * getInstallType.
	 */
	public static final int SERVER = 0;
	public static final int AGENT  = 1;
	public static final int REMOTE = 2;
	public static final int GUI = 3;

	private final static int PROGRESS_SIZE = 3;

	private int installType   = SERVER;

	private boolean goStatus;


	/**
	 * Start the long-running process thread calling go()
	 */
	boolean process()
	{
		new LongRunningProcess(this, this);
		return false;
	}


	public boolean status()
	{
		return goStatus;
	}

	/**
	 * Set the installations type for the SRM install
	 */
	public void setInstallType(int type)
	{
		installType = type;
	}


	/**
	 * Retrieve the installation type
	 */
	public int getInstallType()
	{
		return installType;
	}


	/**
	 * Perform the Guid install via the installguid.sh script or msiexec
	 */
	private int installGuid()
	{
		String logFile = null;
		String guidSoftwareDirectory = null;
		String baseDir = null;
		String installScript = null;
		Runtime run = Runtime.getRuntime();
		Process process = null;
		String execCmd = new String();
		boolean platformSupported = false;
		int exitval = 0;

		// Any osType other than 1, 2, 4, 5 and 6 leaves platformSupported false, so nothing runs
		// and 1 is returned.
		switch(Install.osType)
		{
			// Unix platforms
			case 1:
			case 2:
			case 6:

				// Silent runs look for the script under the parent of the working directory,
				// interactive runs under the working directory itself. The trailing space in the
				// script path separates it from the argument, so user.dir /inst gives
				// "/inst/CommonAgent/guid/installguid.sh " followed by the agent install
				// directory.
				if (InstallData.silent) {
					String parentDir = Util.getParentDirectory(System.getProperty("user.dir"));
					installScript = parentDir + File.separatorChar + "CommonAgent" +
					                                    File.separatorChar + "guid" + File.separatorChar + "installguid.sh ";
				} else {
					installScript = System.getProperty("user.dir") + File.separatorChar + "CommonAgent" +
		                               File.separatorChar + "guid" + File.separatorChar + "installguid.sh ";
				}

		        baseDir = InstallData.agentInstallDirectory;
		        execCmd = installScript + baseDir;

		        platformSupported = true;
				break;
					
			// Windows platforms
			case 4:
			case 5:
				
				// Quoting keeps a path with spaces as one msiexec argument.
				logFile = "\"" + InstallData.installDirectory + File.separatorChar
					+ "log" +  File.separator + "guidinstalllog.txt"  + "\"";
				
				// Get absolute path to guid build.
		        if (InstallData.silent) {
		             guidSoftwareDirectory =  System.getProperty("user.dir") +
					File.separatorChar + ".." + File.separatorChar + "CommonAgent" + File.separatorChar + "guid" +
                    File.separatorChar + "w32-ix86" +  File.separatorChar + "TivGuid";
        		} else {
		             guidSoftwareDirectory =  System.getProperty("user.dir") +
					File.separatorChar + "CommonAgent" + File.separatorChar + "guid" +
                    File.separatorChar + "w32-ix86" +  File.separatorChar + "TivGuid";
                }
				try{
					 // Making the path canonical resolves the ".." used for silent runs. On
					 // IOException it returns -1 before goStatus is touched.
					 guidSoftwareDirectory = (new File(guidSoftwareDirectory)).getCanonicalPath();
					 guidSoftwareDirectory = "\"" + guidSoftwareDirectory + "\"";
				}
				catch(IOException ioe){
					System.out.println(ioe);
					return -1;
				}

				// msiexec flags: /I installs the package, /L writes the log, /qn runs with no user
				// interface, and ALLUSERS=1 requests a per-machine install.
				execCmd = "msiexec /I " + guidSoftwareDirectory + " ALLUSERS=1 " +
				          "/L " + logFile + " /qn";
				
				platformSupported = true;
				break;

			default:
				break;
		}

		//
		// Execute OS specific command 
		//
		if(platformSupported){

			//
			// Check for successful execution 
			//
			switch(Install.osType){
				case 1:
				case 2:
				case 6:
					try{
						// goStatus is set before the script runs, so status() reports true even
						// when the script fails; that failure shows only in the log and the -1
						// return.
						goStatus = true;
						MessageLog.logMessage("INS3023I");
						
						process = run.exec(execCmd);
						// The script's exit value is read here, and a nonzero value returns -1.
						exitval = process.waitFor();
						if(exitval != 0){
							MessageLog.logMessage("INS3026E", "Error = " + exitval);
							return -1;
						}
					}catch (Exception e) {
						MessageLog.logMessage("INS3026E", e.toString());
						goStatus = true;
						return -1;
					}
					break;

				case 4:
				case 5:
					String msg = new String();
					MessageLog.logMessage("INS3023I");
					// Util.executeCommand's result is treated as the command's exit code, and 0
					// means success.
					exitval = Util.executeCommand(execCmd);
					goStatus = true;
					if(exitval != 0){						
						msg = "Error = " + exitval;
						MessageLog.logMessage("INS3026E", msg);
						return -1;
					}
					break;
					
				default:
					break;
			}
			// This is reached only after a zero exit code on a supported platform, so guidInstall
			// marks a completed GUID install.
			InstallData.guidInstall = true;
		}else{
			// Return true if platform not supported 
			goStatus = true;
			// go() logs this 1 as INS3025I.
			exitval = 1;
		}

		return exitval;
	}

	public void go()
	{
		// Perform the Guid install
		int retval = installGuid();

		// -1 is not logged here because installGuid already logged the failure.
		switch(retval){
			case 0:
				MessageLog.logMessage("INS3024I");
				break;

			case 1:
				MessageLog.logMessage("INS3025I");
				break;

			// Don't handle other return values
			default:
				break;
		}

	}
}
