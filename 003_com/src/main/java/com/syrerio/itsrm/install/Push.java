package com.syrerio.itsrm.install;

import com.ibm.tivoli.remoteaccess.FileInfo;
import com.ibm.tivoli.remoteaccess.ProgramOutput;
import com.ibm.tivoli.remoteaccess.RemoteAccess;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.identity.SuperUser;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.util.List;

/**
 * Push out the agent to the specified remote computers.
 */

public class Push extends RemoteOperation
{
	/**
	 * This is only the starting capacity; the StringBuffer grows when a longer UNC path is built.
	 */
	private static final int BUFSIZE = 70;

	// Static strings for ZIP files
	private static final String SETUP_EXE   = "SETUP.EXE";
	private static final String RUN_SETUP   = "RunSETUP.EXE";
	private static final String INSTALL_DIR = "install";
	private static final String AGENT_DIR   = "agent";
	private static final String JAVA_DIR    = "java";
	private static final String CONFIG_DIR  = "config";
	private static final String SERVICE_DIR = "service";
	private static final String UPGRADE     = "upgrade";
	private static final String VERSION_TXT = "version.txt";
	private static final String README_DIR  = "readme";
	private static final String COMMONAGT_DIR = "CommonAgent";
	private static final String SCRIPTS_DIR = "scripts";
	private static final String UPGRADE_TAR = "upgrade.tar";
	private static final String UNTAR_FILES = "readme version.txt";
	/**
	 * Each entry is prefixed with the platform directory and the remote separator in untarFiles
	 * before being passed to the tar extraction.
	 */
	private static final String[] UNTAR_FILES1 = {CONFIG_DIR, AGENT_DIR, INSTALL_DIR, SCRIPTS_DIR, "setup.sh", SERVICE_DIR};

	// Mutex objects
	private static Object solarisMutex = new Object();
	private static Object windowsMutex = new Object();
	private static Object hpuxMutex    = new Object();
	private static Object linuxS390Mutex    = new Object();
	private static Object linuxI386Mutex    = new Object();
	private static Object linuxPowerMutex   = new Object();
	private static Object aixMutex     = new Object();

	// Instance fields
	private StringBuffer  buf; // scratch buffer for building paths
	/**
	 * Fallback location, relative to the current working directory, that is checked when the zip
	 * is not found under InstallData.installDirectory.
	 */
	String   fromDirOld = null;  // network - path to old directory
	String   fromDir = null;  // network - path to directory files are from
	String   agentTraceConfig = null;
	String   OS = null;
	RemoteComputerAccess rca = null;  // local to user add
	int      osType = 0;      // local to user add
	int      retval = 0;
	RemoteAccess ra = null;        // used by remote access client

/**
 * Push constructor
 * @param pComputers a list of RemoteComputers to push the agent to
 */

public Push(List pComputers)
{
	super(pComputers);
	buf = new StringBuffer(BUFSIZE);
}

public static String getRemoteAgentDir(RemoteComputer rc)
{

	// The result is the install directory followed directly by the subagent suffix, so
	// installDirectory should not end with a separator.
	return rc.installDirectory + getSubagentDir(rc);
}

public static String getSubagentDir(RemoteComputer rc)
{
	// This initial value is always overwritten by one of the two branches below.
	char dirSeparator = ';';
	if(rc.ra != null) {
		dirSeparator = rc.ra.getRemoteSeparator();
	} else {
		dirSeparator = '\\';
	}
	// Builds the subagent suffix that is appended to the install directory, using the remote
	// separator. For example, with '/' this gives "/subagents/TPC/Data". Without a remote access
	// interface, Windows backslashes are used.
	String dir = dirSeparator + "subagents" + dirSeparator + "TPC" + dirSeparator + "Data";
	return dir;
}
/**
 * runNoException
 * @param ra
 * @param command to execute
 */
private void runNoException(RemoteAccess ra, String command){
	try {
		ra.run(command);
	} catch (Exception e)
	{
		e.printStackTrace();
	}
} // end runNoException

/**
 * operateOnUserAdded
 * Push the agent code to a computer reached through remote access.
 * @param computer the target computer
 */
protected void operateOnUserAdded(RemoteComputer computer)
{
// Declare local variables here
   String installLoc = null;       // directory to install to
   String  platformDir=null;   // used for copy from package
   String   zipFile=null;     // zip file to copy from and to
   String   tmpCmd=null;

// Is the object reference I was passed reliable? If not, return to caller
   if (computer == null)
	return;

// Without a remote access interface the computer can't be reached
   if (computer.ra == null)
   {
	computer.setStage((short)-7);    // error status
	computer.setupStatus = 1;
	return;
   }     // if bad SSH computer interface
   else  // doing user computer installation
   {
	rca = computer.ra;							// for all remote access classes
	try
	{
	   ra = rca.getRemoteAccess();   // get remote access connection
	}
	catch (Exception e)
	{
	   MessageLog.logMessage("INS3080E", "operateOnUserAdded", e.toString());
	   computer.setStage((short)-7);    // error status
	   computer.setupStatus = 1;
	   return;
	} // exception attempting to get remote access for computer interface

	// The OS checks below are not exclusive. If more than one matches, the later block's
	// platformDir, fromDir and osType win.
	if (computer.ra != null)
	{
	   if (computer.ra.isSolaris())  			// target OS is Solaris
	   {
		platformDir = "solaris";  										// for zip file
		fromDir = InstallData.installDirectory + File.separator + UPGRADE
		   + File.separator + "solaris_sparc";
		fromDirOld = "." + File.separator + UPGRADE
		   + File.separator + "solaris_sparc";
		osType = 6;
	   } // end if solaris
	   if (computer.ra.isLinux())   // target OS is Linux
	   {
		// isS390 and isPowerPC are checked in this order. Any Linux host that is neither is
		// treated as i386.
		if (computer.ra.isS390(ra))	// s390
		platformDir = "linux_s390";
	   	else if (computer.ra.isPowerPC(ra))
		platformDir = "linux_power";
		else
		platformDir = "linux_i386";
		fromDir = InstallData.installDirectory + File.separator + UPGRADE
		   + File.separator + platformDir;
		fromDirOld = "." + File.separator + UPGRADE
		   + File.separator + platformDir;
		osType = 1;
	   } // if linux
	   if (computer.ra.isWindows())   // target OS is Windows
	   {
		platformDir = "windows";   							// for zip file
		fromDir = InstallData.installDirectory + File.separator + UPGRADE
		   + File.separator + "windows_i386";
		fromDirOld = "." + File.separator + UPGRADE
		   + File.separator + "windows_i386";
		osType = 5;
	   } // end if windows
	   if (computer.ra.isHPUX())   		// target OS is Hp-ux
	   {
		platformDir = "hp-ux";   							// for zip file
		fromDir = InstallData.installDirectory + File.separator + UPGRADE
		   + File.separator + "hp-ux_pa-risc";
		fromDirOld = "." + File.separator + UPGRADE
		   + File.separator + "hp-ux_pa-risc";
		osType = 3;
	   } // end if HP-ux
	   if (computer.ra.isAIX())   		// target OS is AIX
	   {
		platformDir = "aix";   							// for zip file - tar file
		fromDir = InstallData.installDirectory + File.separator + UPGRADE
		   + File.separator + "aix_power";
		fromDirOld = "." + File.separator + UPGRADE
		   + File.separator + "aix_power";
		osType = 2;
	   } // end if AIX

/*
 * If zip file does not exist, log an error and go back to the caller.
 */
	   try
  	   {
		// installDirectory and install directory assigned above
		zipFile = fromDir + File.separator + UPGRADE + ".zip";
		File tmp = new File(zipFile);
		// The installed location is tried first and the working-directory-relative location
		// second. If neither holds a regular file, the push fails with stage -7.
		if (!tmp.exists() || !tmp.isFile())
		{
		   zipFile = fromDirOld + File.separator + UPGRADE + ".zip";
		   tmp = new File(zipFile);
		   if (!tmp.exists() || !tmp.isFile())      // zip file to copy does not exist
		   {
			if (zipFile != null)
			   MessageLog.logMessage("INS1021E", zipFile);   // error status
			computer.setStage((short)-7);    // error status
			computer.setupStatus = 1;
			return;
		   } // otherwise old zip file does not exist on network, go back to caller

		} // if new zip does not exist on the network, check for old zip file

/*
 * Copy the package to the remote host and extract it.
 */
		installLoc = getRemoteAgentDir(computer);
		switch (osType)	// non-Windows targets also extract the tar file
		   {

			case 1:  // Linux target
				if (rca.isS390(ra)){
					/* Get control of Grab Mutex */
					synchronized (linuxS390Mutex){
						   // zipFiles is shared by all pushes. Each slot is filled once under its
						   // platform mutex, so the first zip found for a platform is reused by
						   // later computers. The slots are: 0 Solaris, 1 Windows, 2 HP-UX, 3
						   // Linux s390, 4 Linux i386, 5 Linux PowerPC, 6 AIX.
						   if (InstallData.zipFiles[3] == null)   // do once per push
						      InstallData.zipFiles[3] = tmp;
					} // the mutual exclusion code

					computer.setStage((short)4);
					rca.mkDir(installLoc, ra);  // no exception if directory exists

					ra.putZIPFile(InstallData.zipFiles[3].toString(), installLoc);
					untarFiles((short)osType, computer, ra, installLoc);
                    // The service directory sits one level above the agent directory, matching the
                    // two-level move of "service" below.
                    updatePermissions(rca, installLoc);
                    updatePermissions(rca, installLoc+"/../service");
				} // remote host is Linux zSeries
				else if (rca.isPowerPC(ra)){
					/* Get control of Grab Mutex */
					synchronized (linuxPowerMutex){
						   if (InstallData.zipFiles[5] == null)   // do once per push
						      InstallData.zipFiles[5] = tmp;
					} // the mutual exclusion code
					computer.setStage((short)4);
					rca.mkDir(installLoc, ra);  // no exception if directory exists

					ra.putZIPFile(InstallData.zipFiles[5].toString(), installLoc);
					untarFiles((short)osType, computer, ra, installLoc);
                    updatePermissions(rca, installLoc);
                    updatePermissions(rca, installLoc+"/../service");				
				} // remote host is powerPC
				else {
					/* Get control of Grab Mutex */
					synchronized (linuxI386Mutex){
						   if (InstallData.zipFiles[4] == null)   // do once per push
						      InstallData.zipFiles[4] = tmp;
					} // the mutual exclusion code
					computer.setStage((short)4);
					rca.mkDir(installLoc, ra);  // no exception if directory exists

					ra.putZIPFile(InstallData.zipFiles[4].toString(), installLoc);
					untarFiles((short)osType, computer, ra, installLoc);
                    updatePermissions(rca, installLoc);
                    updatePermissions(rca, installLoc+"/../service");

				}		     	     // end remote host is Linux i386
			break;               // end linux Case

			case 2:							// AIX target
				/* Get control of Grab Mutex */
				synchronized (aixMutex){
					   if (InstallData.zipFiles[6] == null)   // do once per push
					      InstallData.zipFiles[6] = tmp;
				} // the mutual exclusion code
				computer.setStage((short)4);
				rca.mkDir(installLoc, ra);  // no exception if directory exists

					ra.putZIPFile(InstallData.zipFiles[6].toString(), installLoc);
					untarFiles((short)osType, computer, ra, installLoc);
				updatePermissions(rca, installLoc);
				updatePermissions(rca, installLoc+"/../service");
			break;               // end aix Case

			case 3:							// HP-ux target
				/* Get control of Grab Mutex */
				synchronized (hpuxMutex){
					   if (InstallData.zipFiles[2] == null)   // do once per push
					      InstallData.zipFiles[2] = tmp;
				} // the mutual exclusion code
				computer.setStage((short)4);
				rca.mkDir(installLoc, ra);  // no exception if directory exists

					ra.putZIPFile(InstallData.zipFiles[2].toString(), installLoc);
					untarFiles((short)osType, computer, ra, installLoc);
				updatePermissions(rca, installLoc);
				updatePermissions(rca, installLoc+"/../service");
			break;               // end HP-ux Case
		
			// Windows targets get only the zip. There is no tar extraction and no chown or chgrp
			// step.
			case 5:							// Windows target
				/* Get control of Grab Mutex */
				synchronized (windowsMutex){
					   if (InstallData.zipFiles[1] == null)   // do once per push
					      InstallData.zipFiles[1] = tmp;
				} // the mutual exclusion code
				computer.setStage((short)4);
				rca.mkDir(installLoc, ra);  // no exception if directory exists

				ra.putZIPFile(InstallData.zipFiles[1].toString(), installLoc);
			break;               // end Windows Case

			case 6:							// Solaris target
				/* Get control of Grab Mutex */
				synchronized (solarisMutex){
					   if (InstallData.zipFiles[0] == null)   // do once per push
					      InstallData.zipFiles[0] = tmp;
				} // the mutual exclusion code
				computer.setStage((short)4);
				rca.mkDir(installLoc, ra);  // no exception if directory exists

					ra.putZIPFile(InstallData.zipFiles[0].toString(), installLoc);
					untarFiles((short)osType, computer, ra, installLoc); 
				updatePermissions(rca, installLoc);
				updatePermissions(rca, installLoc+"/../service");
			break;               // end Solaris Case

			default:
			break;
		} 			// end switch
/*
 * 1. Move the files from the platform directory (the directory extracted
 *    from the zip file) up a level; the service directory goes up two levels.
 * 2. Remove the platform directory. If a remove fails OK.
 */
		try
		{
			// The zip unpacks into a platform-named subdirectory. Its contents are moved out so
			// the agent runs from installLoc itself.
			String workingDir = installLoc + rca.getRemoteSeparator() + platformDir;
			FileInfo[] files = ra.listFiles(workingDir);
			ra.setCurrentDirectory(workingDir);
			for (int i=0; i < files.length; i++) {
				int ft = files[i].getFileType();
				// Only entries whose file type is 1 or 2 are moved. Any other type stays in the
				// platform directory and is deleted with it.
				if (ft == 2 || ft == 1){
					String cmd = (osType == 5 ? "cmd /c move " : "mv ") + files[i].getFilename() + " ..";	
					// "service" goes two levels up, beside the parent of installLoc, while every
					// other entry goes one level up into installLoc.
					String cmd2 = (osType == 5 ? "cmd /c move " : "mv ") + files[i].getFilename() + " .." + rca.getRemoteSeparator() +"..";
					if (!files[i].getFilename().equals(SERVICE_DIR))
						ra.run(cmd);
					else
						ra.run(cmd2);
				}
			}
			// Waits five seconds after the moves before the platform directory is removed
			// recursively.
			Thread.sleep(5000l);
			ra.setCurrentDirectory(installLoc);
			tmpCmd = new String((computer.ra.isWindows() ? "cmd /c rmdir /s /q " : "rm -fr "));
			// A failed remove is only printed, so leftover files do not stop the install.
			runNoException(ra, tmpCmd + "\"" + workingDir + "\"");
		} // try Move and Delete of Net Presented Zip File
		catch (Exception e)
		{
			MessageLog.logMessage("INS3080E", "operateOnUserAdded", e.toString());
			computer.setStage((short)-7);    // error status
			computer.setupStatus = 1;
			return;
		} // exception trying to Move the zip wrapper directory
		
		try{
			rca.mkDir(installLoc + rca.getRemoteSeparator() + "log", ra);  // no exception if directory exists
		}
        catch (Exception e)
        {
		   MessageLog.logMessage("INS3080E", "operateOnUserAdded", e.toString());
		   computer.setStage((short)-7);    // error status
		   computer.setupStatus = 1;
           return;

        } // exception making the log directory
/*
 * Issue command to install to directory. 
 *   Run the setup program in the install directory and check its return code.
 */
	   try	// run setup agent and monitor for success
	   {
			int booleanOptions;	
		// Bit 1 is the scan agent and bit 2 is sent scripts. For example, with both set the option
		// is 3; with only scripts set it is 2.
		if(InstallData.scanAgent) { booleanOptions = 1; } else { booleanOptions = 0; }
		if(InstallData.agentRunsSentScripts) {	booleanOptions |= 2; }

			Integer.toString(booleanOptions);
		ra.setCurrentDirectory(installLoc);
		computer.setupLog = installLoc + rca.getRemoteSeparator() + "setup.log";
		String setup = new String("setup" +(rca.getRemoteSeparator() == '/' ? ".sh" : ".exe"));

		// Position where the subagent suffix starts, used to find the root of an existing install.
		// It is -1 when installLoc does not contain the suffix.
		int index = installLoc.indexOf(getSubagentDir(computer));
		String caLoc;
		// State 0 uses the JRE shipped under CommonAgent in the package. Any other state uses the
		// "jre" directory under the install root. For example, "/opt/X/subagents/TPC/Data" gives
		// "/opt/X/jre".
		if (computer.epInstallState == 0) {
			// The path is wrapped in double quotes so that a location containing spaces stays one
			// argument to setup.
			caLoc = "\"" + installLoc + rca.getRemoteSeparator() + COMMONAGT_DIR + rca.getRemoteSeparator() + "jre" + rca.getRemoteSeparator();
			switch (osType)	 {
	   			case 1:				 //LINUX
					if (rca.isS390(ra)) {
						caLoc += "linux-s390";
					}
					else if (rca.isPowerPC(ra)) {
						caLoc += "linux-ppc";
					}
					else {
						caLoc += "linux-ix86";
					}
					break;
				case 2: case 3: case 5: case 6:		//AIX HP-UX WINDOWS SOLARIS
	   				caLoc += platformDir;
		   		break;
				default:
					// Only osType values 1, 2, 3, 5 and 6 are set above. Any other value ends the
					// push here with stage -7.
					computer.setStage((short)-7);
		   			return;	// should not occur
			}
			caLoc+="\"";
		}
		else {
			caLoc = "\"" + (index == -1 ? installLoc : installLoc.substring(0, index)) + rca.getRemoteSeparator() + "jre" + "\"";
		}
        String optionString = null;
        if (computer.networkName != null) {
            optionString = "-N " + computer.networkName;
        	}
        else {
            optionString = "";
		}

		String nativeAgentLoc = null;
		if( computer.naInstallDirectory != null) {
			if (computer.ra.getOSInfo().isWindows()){
				// The three native agent fields are joined by commas. On Windows the whole value
				// is quoted to keep it one argument.
				nativeAgentLoc = "\""+computer.naInstallDirectory+","+InstallData.uninstallServerName+","+computer.naStop+"\""; 
			}
			else {
				nativeAgentLoc = computer.naInstallDirectory
						  +","+InstallData.uninstallServerName
						  +","+computer.naStop;
			}
		} 
		// round up and get SETUP.EXE command
		String cmd = new String("." +
					rca.getRemoteSeparator() + setup + 
					" " + caLoc +
					(computer.naInstallDirectory != null ? " -an " + nativeAgentLoc + " " : " -a ") +
                    		    optionString + 
					" " + InstallData.serverHost +
					" " + InstallData.serverPort +
					" " + computer.epPort +
					" " + Integer.toString(booleanOptions));

              // Credentials are appended only when a user ID is set, so setup receives either both
              // values or neither.
              if (!com.syrerio.itsrm.common.Util.isEmpty(InstallData.caSrvUserID)) {
                  // The password is quoted for the target's shell, so that it stays one argument.
                  cmd = cmd + " " + InstallData.caSrvUserID +
                              (computer.ra.getOSInfo().isWindows() ? " \"" + InstallData.caSrvPasswd + "\""
                                      : " '" + InstallData.caSrvPasswd.replace("'", "'\\''") + "'");
		}
		computer.setStage((short)11);
		computer.setupStatus = 0;
		   try
		   {
			ProgramOutput programOutput;
			ra.setCurrentDirectory(installLoc);
			if (osType != 5) {
				// On non-Windows hosts, execute permission is applied recursively before setup.sh
				// is run.
				programOutput = ra.run("chmod -R 755 *"); 
			}
			programOutput = ra.run(cmd);
			// A nonzero return from setup is reported as stage -15, which is distinct from the -7
			// used for transfer errors.
			if (0 != programOutput.getReturnCode()) {             // setup failed
				String status = computer.getStatus();
				if (status != null) {
					if(!status.equals(computer.installStatus)) {
						computer.setStatus(status);
					}
				}
				MessageLog.logMessage("INS5259E", "operateOnUserAdded", computer.ourNameForIt);

			if (computer.getStage() != -15)
				computer.setStage((short) -15);

				computer.setupStatus = 1;
				return;
			}
		}     // try to run setup
		catch (Exception e)
		{
			MessageLog.logMessage("INS3080E", "operateOnUserAdded", e.toString());
			computer.setStage((short)-7);    // error status
			computer.setupStatus = 1;
			return;

		}     // exception attempting to run SETUP
	   }
	   catch (Exception e)
	   {
		MessageLog.logMessage("INS3080E", "operateOnUserAdded", e.toString());
		computer.setStage((short)-7);    // error status
		computer.setupStatus = 1;
		return;

	   } // exception attempting to run setup agent with a good start to it
/*
 * Remove the temporary mini probe directory. A failure here is only logged.
 */
	try
	{
			// Cleanup of the mini probe directory happens only after a successful setup. Its
			// failure is logged, but the computer's status is left unchanged.
			ra.setCurrentDirectory(ra.getTempDir());
			tmpCmd = new String((computer.ra.isWindows() ? "cmd /c rmdir /s /q " : "rm -fr "));
			// The parent of the mini probe directory is removed, not just the directory itself.
			String miniProbeDir = new File(computer.ra.getMiniProbeDir()).getParent();
			runNoException(ra, tmpCmd + miniProbeDir);
			rca.setMiniProbeDir(null);
			return;
	     } // try delete of the mini probe directory
	     catch (Exception e)
	     {
		MessageLog.logMessage("INS3080E", "operateOnUserAdded", e.toString());
		return;

	     } // exception trying to delete the mini probe directory


	}
	catch (Exception e)
	{
		MessageLog.logMessage("INS3080E", "operateOnUserAdded", e.toString());
		computer.setStage((short)-7);    // error status
		computer.setupStatus = 1;
		return;

	}

	}
	// Reached only when computer.ra is found null on the second check, after rca and ra were
	// already taken from it.
	computer.setStage((short)-7);    // error status
	computer.setupStatus = 1;

   } 			// end else doing user computer installation

}   // end operateOnUserAdded


/**
 * operateOn
 * @param computer a RemoteComputer object
 */
@Override
protected void operateOn(RemoteComputer computer)
{
	if(computer == null) {
		return;
	}
	// Computers with a remote access interface take the remote access path. The rest of this
	// method works through a Windows administrative share.
	if(computer.ra != null) {
		operateOnUserAdded(computer);
		return;
	}

	String installLoc = getRemoteAgentDir(computer);

	computer.setStage((short)4);

	buf.setLength(0);
	// Builds the UNC path to the drive's admin share. For example, host "H" and installLoc
	// "C:\A\subagents\TPC\Data" give "\\H\C$\A\subagents\TPC\Data". This assumes installDirectory
	// starts with a drive letter and a colon.
	buf.append("\\\\");
	buf.append(computer.ourNameForIt);
	buf.append('\\');
	buf.append(computer.installDirectory.charAt(0));
	buf.append('$');
	buf.append(installLoc.substring(2));

	try {
		String path = buf.toString();
		Util.ensureDirectoryExists(path);
		SuperUser.secureDirectory(path);
		computer.setupLog = path + File.separator + "setup.log";
	} catch(LocalizableException e) {
		e.print();
		computer.setStage((short)-7);
		computer.setupStatus = 1;
		return;
	}

	if(!installLoc.endsWith("\\")) {
		buf.append('\\');
	}
	// Length of the install directory path with its trailing backslash. Each later copy truncates
	// back to this before appending its target name.
	int rootLength = buf.length();

	buf.append("log");

	try {
		Util.ensureDirectoryExists(buf.toString());
	} catch(LocalizableException e) {
		e.print();
		computer.setStage((short)-7);
		computer.setupStatus = 1;
		return;
	}

	buf.setLength(rootLength);
	buf.append(SETUP_EXE);

	if(!Util.copyFile(SETUP_EXE, buf.toString())) {
		computer.setStage((short)-7);
		computer.setupStatus = 1;
		return;
	}

// Copy the service wrapper under a per-computer name
	String serviceName = "trellisins_" + computer.seqNo;

	buf.setLength(rootLength);
	buf.append(serviceName);
	buf.append(".EXE");

	if(!Util.copyFile("remote\\ExecSvc.EXE", buf.toString())) {
		computer.setStage((short)-7);
		computer.setupStatus = 1;
		return;
	}

	buf.setLength(rootLength);
	buf.append(RUN_SETUP);

	if(!Util.copyFile("remote\\RunSETUP.EXE", buf.toString())) {
		computer.setStage((short)-7);
		computer.setupStatus = 1;
		return;
	}

	buf.setLength(rootLength);
	buf.append(VERSION_TXT);

	String versionTxt = "..\\" + VERSION_TXT;
	if(!Util.copyFile(versionTxt, buf.toString())) {
		computer.setStage((short)-7);
		computer.setupStatus = 1;
		return;
	}

	buf.setLength(rootLength);
	buf.append(README_DIR);

	if(!QuietCopier.copy("..\\" + README_DIR, buf.toString())) {
		computer.setStage((short)-7);
		computer.setupStatus = 1;
		return;
	}


	buf.setLength(rootLength);
	buf.append(AGENT_DIR);

	if(!QuietCopier.copy(AGENT_DIR, buf.toString())) {
		computer.setStage((short)-7);
		computer.setupStatus = 1;
		return;
	}
	if (computer.epInstallState == 0) {
		buf.setLength(rootLength);
		buf.append(COMMONAGT_DIR);

		String commonAgtDir = "..\\" + COMMONAGT_DIR;
		if(!QuietCopier.copy(commonAgtDir, buf.toString())) {
			computer.setStage((short)-7);
			computer.setupStatus = 1;
			return;
		}
	}

	buf.setLength(rootLength);
	buf.append(CONFIG_DIR);

	if(!QuietCopier.copy(CONFIG_DIR, buf.toString())) {
		computer.setStage((short)-7);
		computer.setupStatus = 1;
		return;
	}

	buf.setLength(rootLength);
	buf.append(INSTALL_DIR);

	if(!QuietCopier.copy(INSTALL_DIR, buf.toString())) {
		computer.setStage((short)-7);
		computer.setupStatus = 1;
		return;
	}

	buf.setLength(rootLength);
	// As in the remote access path, the service directory is placed beside the agent directory,
	// one level above it.
	buf.append("..\\" + SERVICE_DIR);
	String serviceDir = "..\\" + SERVICE_DIR;	// SERVICE_DIR = "service"

	if(!QuietCopier.copy(serviceDir, buf.toString())) {
		computer.setStage((short)-7);
		computer.setupStatus = 1;
		return;
	}

	buf.setLength(rootLength);
	buf.append(SCRIPTS_DIR);	// SCRIPTS_DIR = "scripts"

	if(!QuietCopier.copy(SCRIPTS_DIR, buf.toString())) {
		computer.setStage((short)-7);
		computer.setupStatus = 1;
		return;
	}

	buf.setLength(0);
	buf.append(installLoc);

	if(!installLoc.endsWith("\\")) {
		buf.append('\\');
	}

	buf.append(serviceName);
	buf.append(".EXE");

	WindowsService service = new WindowsService();

	service.name = serviceName;
	service.displayName = serviceName;
	service.cmdLine = "\"" + buf.toString() + "\"";
	service.interactWithDesktop = false;    // not interactive
	service.shareProcess = false;           // own process
	service.autoStart = false;              // manual start

	service.remoteMachine = computer.ourNameForIt;

	// The stage records how far the service steps got. It is -8 if creating the service fails, -9
	// if starting it fails, and 11 on success. A LocalizableException instead sets -15 and returns
	// early.
	short stage = -8;

	try {
		ServiceUtil.createService(service);
		// make the arg array the biggest size considering all possible options
		int parmsLength = 7;
		if(computer.javaHome != null) {
			++parmsLength;
		}
		if (!com.syrerio.itsrm.common.Util.isEmpty(InstallData.caSrvUserID)) {
			parmsLength += 2;
		}
		if(InstallData.doTracing) {
			++parmsLength;
		}
		if (computer.networkName != null) {
			parmsLength += 2;
		}
		if( computer.naInstallDirectory != null) {
			parmsLength++;
		}
		String[] parms = new String[parmsLength];

		int i = 0;
		parms[i++] = RUN_SETUP; // add the name of target program to run

		String jrePath;
			if (computer.epInstallState == 0) {
			jrePath = installLoc + "\\" + COMMONAGT_DIR + "\\jre" + "\\" + "windows";
				}
		else {
			int index = installLoc.indexOf(getSubagentDir(computer));
			jrePath = (index == -1 ? installLoc : installLoc.substring(0, index)) + "\\" + "jre";
		}
		
	    parms[i++] = jrePath;
				
		String nativeAgentLoc = null;
		String serverHostName = null;
		try
		{
			serverHostName = InetAddress.getLocalHost().getHostName();
		}
		catch( Exception e )
		{
			// If the local host name cannot be resolved, serverHostName stays null and "null" ends
			// up in the native agent value.
			e.toString();
		}
		if( computer.naInstallDirectory != null) {
			// this path is only taken without a remote access interface (Windows share)
			if (computer.ra == null || computer.ra.getOSInfo().isWindows()){
				nativeAgentLoc = "\""+computer.naInstallDirectory+","+serverHostName+","+computer.naStop+"\""; 
			}
			else {
				nativeAgentLoc = computer.naInstallDirectory
						  +","+serverHostName
						  +","+computer.naStop;
			}
				
		}
		// "-an" is followed by its value in the next slot. "-a" takes no value of its own.
		parms[i++] = (computer.naInstallDirectory != null ? "-an" : "-a");
		if (computer.naInstallDirectory != null){
			parms[i++] = nativeAgentLoc;
		}
		if (computer.networkName != null) {
			parms[i++] = "-N";
			parms[i++] = computer.networkName;
		}

		parms[i++] = InstallData.serverHost; // add args
		parms[i++] = InstallData.serverPort;
		parms[i++] = Integer.toString(computer.epPort);

		int booleanOptions;
		if(InstallData.scanAgent) { booleanOptions = 1; } else { booleanOptions = 0; }
		if(InstallData.agentRunsSentScripts) {	booleanOptions |= 2; }
		parms[i++] = Integer.toString(booleanOptions);

		if (!com.syrerio.itsrm.common.Util.isEmpty(InstallData.caSrvUserID)) {
			parms[i++] = InstallData.caSrvUserID;
			parms[i++] = InstallData.caSrvPasswd;
			}

		if(InstallData.doTracing) {
			parms[i++] = "-t";
		}

		stage = -9;

		ServiceUtil.startService(serviceName, computer.ourNameForIt, parms);

		stage = 11;
		// setupStatus 0 is set only after the service has started. If a non-Localizable exception
		// is thrown, setupStatus keeps its previous value.
		computer.setupStatus = 0;
	} catch(LocalizableException e) {
		MessageLog.logMessage("INS5259E", "operateOn", computer.ourNameForIt);
		computer.setStage((short)-15);
		computer.setupStatus = 1;
		return;
	} catch(Exception ex) {
		ex.printStackTrace();
	}

	computer.setStage(stage);
}









/**
 * Extract removable files from tar file for operateOn
 * @param os	operating system type
 * @param remoteComputer	reference to RemoteComputer object
 * @param remoteAccess		reference to RemoteAccess object
 * @param installLoc		install directory on remote system
 * @throws IOException 
 */

private void untarFiles(short os, RemoteComputer remoteComputer,
		RemoteAccess remoteAccess, String installLoc) throws IOException 
{

	// Install state 1 extracts only the listed entries under the platform directory, plus the
	// readme and version.txt. Any other state extracts the whole tar.
	if (remoteComputer.epInstallState == 1) {
		short arch = 0;
		// The arch codes 5 for s390, 1 for PowerPC and 2 for other Linux are passed to
		// Constants.getCPUArchString together with os. For non-Linux targets arch stays 0.
		if (os == 1) {
			RemoteComputerAccess remoteComputerAccess = remoteComputer.ra;
			// This tests the field rca, which is set in operateOnUserAdded, not the local variable
			// read just above it.
			if (rca != null) {
				if (remoteComputerAccess.isS390(remoteAccess)) {
					arch = 5;
				} else if (remoteComputerAccess.isPowerPC(remoteAccess)) {
					arch = 1;
				} else {
					arch = 2;
				}
			}
		}

		String platformDir = Constants.getCPUArchString(os, arch);

		StringBuffer untarList = new StringBuffer();
		for (int i=0; i < UNTAR_FILES1.length; i++) {
			untarList.append(platformDir);
			untarList.append(rca.getRemoteSeparator());
			untarList.append(UNTAR_FILES1[i]);
			untarList.append(" ");
		}
		untarList.append(UNTAR_FILES);

		rca.untarFile(UPGRADE_TAR, installLoc, installLoc, ra,
				true, untarList.toString());
	} else {
		rca.untarFile(UPGRADE_TAR, installLoc, installLoc, ra, true);
	}
}


/**
 * updatePermissions
 * @param rca
 * @param installLoc the remote agent directory
 */
private void updatePermissions(RemoteComputerAccess rca, String installLoc)
{
    String cmd1 = null;
    String cmd2 = null;

    // The ownership change is recursive and uses the uid and gid reported by the remote access
    // object. A failure is logged and does not stop the push.
    cmd1 = "chown -R " + rca.getUid() + " " + installLoc;
    cmd2 = "chgrp -R " + rca.getGid() + " " + installLoc;

	try
    {
        rca.getRemoteObj().run(cmd1);
        rca.getRemoteObj().run(cmd2);
    }
    catch (Exception e)
    {
        MessageLog.logMessage("INS3080E", "updatePermissions", e.toString()); 
    }
}

}
