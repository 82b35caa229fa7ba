/*
 * Updates or removes the agent's package-database entry by running a shell script from the agent
 * install directory, as a long-running step started through process(). setPkgOpType must set
 * UPDATE or REMOVE before go() runs; UNKNOWN or any other value only logs INS3036E. Both script
 * runners act only when osType is 6. They pass the agent install directory as the script's
 * argument and return its exit code, -1 if running it throws, or 1 on other platforms. go() turns
 * each code into a log message.
 */
package com.syrerio.itsrm.install;

import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.File;

/**
 * Class to process pkg.info or pkgcdb files for Agent Package based Install
 *
 */
public abstract class StartProcessPkginfo extends InstallProcess implements LongRunner
{
	public static final int UNKNOWN = 0;
	public static final int UPDATE = 1;
	public static final int REMOVE = 2;

	/**
	 * With the default UNKNOWN, go() logs an error and leaves goStatus at false.
	 */
	private int pkgOpType   = UNKNOWN;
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
	 * Set the installations type for the Agent Package Install
	 */
	public void setPkgOpType(int type)
	{
		pkgOpType = type;
	}


	/**
	 * Perform the update pkginfo file via updatepkginfo.sh script
	 */
	private int updatePkginfo()
	{
		String baseDir = null;
		String installScript = null;
		Runtime run = Runtime.getRuntime();
		Process process = null;
		String execCmd = new String();
		boolean platformSupported = false;
		int exitval = 0;

		switch(Install.osType)
		{
			case 6:

				// For an agentInstallDirectory of /opt/agent the command is
				// "/opt/agent/agent/pkg/updatepkginfo.sh /opt/agent".
				baseDir = InstallData.agentInstallDirectory;
		        installScript = baseDir + File.separatorChar + "agent" + 
		                               File.separatorChar + "pkg" + File.separatorChar + "updatepkginfo.sh ";
		        execCmd = installScript + baseDir;

		        platformSupported = true;
				break;
		    
			default:
				break;
		}

		//
		// Execute updatepkginfo.sh script and check for successful execution 
		//
		if(platformSupported){

			switch(Install.osType){
				case 6:
					try{
						goStatus = true;
						MessageLog.logMessage("INS3028I");
						
						process = run.exec(execCmd);
						// waitFor blocks until the script ends; without it exitValue would throw
						// IllegalThreadStateException while the script was still running.
						process.waitFor();
						exitval = process.exitValue();
					}catch (Exception e) {
						MessageLog.logMessage("INS3031E", e.toString());
						goStatus = true;
						return -1;
					}
					break;

				default:
					break;
			}
		}else{
			// On other platforms nothing runs, and go() logs the resulting 1 as INS3030I.
			goStatus = true;
			exitval = 1;
		}

		return exitval;
	}

	/**
	 * Perform the remove pkginfo file via removepkginfo.sh script
	 */
	private int removePkginfo()
	{
		String baseDir = null;
		String installScript = null;
		Runtime run = Runtime.getRuntime();
		Process process = null;
		String execCmd = new String();
		boolean platformSupported = false;
		int exitval = 0;

		switch(Install.osType)
		{
			case 6:

				// This mirrors updatePkginfo, running removepkginfo.sh with the same directory
				// argument.
				baseDir = InstallData.agentInstallDirectory;
		        installScript = baseDir + File.separatorChar + "agent" + 
		                               File.separatorChar + "pkg" + File.separatorChar + "removepkginfo.sh ";
		        execCmd = installScript + baseDir;

		        platformSupported = true;
				break;
		    
			default:
				break;
				
		}

		//
		// Execute removepkginfo.sh script and check for successful execution 
		//
		if(platformSupported){
			switch(Install.osType){
				case 6:
					try{
						goStatus = true;
						MessageLog.logMessage("INS3032I");
						
						process = run.exec(execCmd);
						process.waitFor();
						exitval = process.exitValue();
					}catch (Exception e) {
						MessageLog.logMessage("INS3035E", e.toString());
						goStatus = true;
						return -1;
					}
					break;

				default:
					break;
			}
		}else{
			goStatus = true;
			exitval = 1;
		}

		return exitval;
	}

	public void go()
	{
		if( pkgOpType == UPDATE ){
			
			// Update the pkgcdb file
			int retval = updatePkginfo();

			// -1 is skipped because the exception was already logged as INS3031E.
			if(retval != -1){
				switch(retval){
					case 0:
						MessageLog.logMessage("INS3029I");
						break;

					case 1:
						MessageLog.logMessage("INS3030I");
						break;

					// Any exit code other than 0 or 1 is reported as an error.
					default:
						MessageLog.logMessage("INS3030E", "IBMtpcda");
				}
			}
		}else if( pkgOpType == REMOVE ){
			
			// Remove from the pkgcdb file
			int retval = removePkginfo();

			if(retval != -1){
				switch(retval){
					case 0:
						MessageLog.logMessage("INS3033I");
						break;

					case 1:
						MessageLog.logMessage("INS3034I");
						break;

					// For removal only, exit code 2 logs a warning rather than the error used for
					// other unexpected codes.
					case 2:
						MessageLog.logMessage("INS3035W", "IBMtpcda");
						break;

					default:
						MessageLog.logMessage("INS3034E", "IBMtpcda");
				}
			}
		}else{
			// Invalid pkg operation type
			MessageLog.logMessage("INS3036E");
		}

	}
}
