/*
 * Runs Solaris device-configuration and vpath driver commands as external processes, and hands the
 * Host base class the Solaris storage objects it asks for (VxFS, VeritasLogicalVolume,
 * VeritasVolumeGroup, SolarisDevice). config() reads os.version and picks either the devfsadm
 * sequence for release 5.8 and later or the drvconfig, disks, devlinks sequence for earlier
 * releases. It then runs cfgvpath followed by vpathmkdev, but only when both the package probe and
 * the server probe succeed. Every command helper builds a CmdProcessor from envVar plus a fixed
 * command, runs execCmd, copies output into dbgMsg, logs the return code and returns it. The
 * static isSDD1400 flag set by isSDDInstalled picks the install directory for the vpath and
 * datapath helpers, so that probe must run before them.
 */
package com.syrerio.itsrm.TStorm.agent.extension;

import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;

/**
 * This class contains necessary implementation for a Solaris host
 * @see Host
 */
class SolarisHost extends Host implements ISolarisConstants, IFSExtendExceptions
{
	// --------------<Command Definitions >-------------------------
        
	// Device configuration command
	private static final String DEVFSADM_DISK_CMD = "/usr/sbin/devfsadm -Cc disk";
	/**
	 * Used by configSol7Devices, which runs drvconfig, then disks, then devlinks in that order and
	 * stops at the first one that returns -1.
	 */
	private static final String DRVCONFIG_SCSI_FC_CMD = "/usr/sbin/drvconfig -c scsi -c fibre-channel";
	private static final String DISKS_CMD = "/usr/sbin/disks -C";
	private static final String DEVLINKS_CMD = "/usr/sbin/devlinks";

	// SDD package and process checks
	private static final String CHECK_SDD_133X_CMD = "/usr/bin/pkginfo IBMdpo";
	/**
	 * Second package probe, run only when the CHECK_SDD_133X_CMD probe exits non-zero; success
	 * here is the only way isSDD1400 becomes true.
	 */
	private static final String CHECK_SDD_1400_CMD = "/usr/bin/pkginfo IBMsdd";
	private static final String LIST_PROCESS_CMD = "/usr/bin/ps -ef";
	/**
	 * isSDDServerStarted passes this whole pipeline as one command string, and its answer rests
	 * only on the exit code that execCmd returns for it.
	 */
	private static final String CHECK_SDDSRV_CMD = "/usr/bin/ps -ef | grep sddsrv";

	// SDD installation paths and commands
	private static final String SDD_133X_PATH = "/opt/IBMdpo/bin/";
	/**
	 * The vpath and datapath helpers join one of these two directories with a command name, so the
	 * directory chosen depends on isSDD1400 at the moment the helper runs.
	 */
	private static final String SDD_1400_PATH = "/opt/IBMsdd/bin/";
	private static final String VPATHMKDEV_CMD = "vpathmkdev";
	private static final String SHOWVPATH_CMD = "showvpath";
	private static final String CFGVPATH_CMD = "cfgvpath";
	/**
	 * DATAPATH_SET_CMD already ends in a space, and runDatapathSet adds another one before its
	 * params.
	 */
	private static final String DATAPATH_QUERY_CMD = "datapath query";
	private static final String DATAPATH_SET_CMD = "datapath set ";

	// ESS Utilities commands
	private static final String CHECK_ESSUTL_CMD = "/usr/bin/pkginfo IBMessutl";
	/**
	 * Each of these paths already ends in a space, and runLsEss, runLsSdd and runLsVeritas append
	 * nothing after it.
	 */
	private static final String LSESS_CMD = "/opt/IBMessutl/bin/lsess ";
	private static final String LS2105_CMD = "/opt/IBMessutl/bin/ls2105 ";
	private static final String LSSDD_CMD = "/opt/IBMessutl/bin/lssdd ";
	private static final String LSVP_CMD = "/opt/IBMessutl/bin/lsvp ";
	private static final String LSVERITAS_CMD = "/opt/IBMessutl/bin/lsveritas ";
	private static final String LSDMP_CMD = "/opt/IBMessutl/bin/lsdmp ";

	// -------------<End Command Definitions >------------------------
        
	// Debug variables
	private String dbgMsg = null;
	/**
	 * Static, so every instance shares it; the constructor and config() both set it, and the
	 * STA1130I, STA1131I and STA1132E log calls read it.
	 */
	private static String className = null;

	// True when the IBMsdd package is installed instead of IBMdpo.
	private static boolean isSDD1400 = false;
	
	/**
	 * Static prefix put in front of every command string this class builds; it stays empty until
	 * the first constructor call, after which each command starts with "LANG=C ".
	 */
	private static String envVar = "";

	/**
	 * This is the constructor of this class.
	 * <p>
	 */
	SolarisHost()
	{
		// Trace calls here and in every method are guarded by TraceLogger.enableTrace, so nothing
		// is formatted when tracing is off.
		if (TraceLogger.enableTrace)
			TraceLogger.entry(SolarisHost.class.getName(), "SolarisHost", "");

		// Overwrites the shared static on every construction; an instance of a subclass would
		// store its own class name here for all instances.
		className = this.getClass().getName();
		
		// Run commands in the C locale.
		envVar = "LANG=C ";

		if (TraceLogger.enableTrace)
			TraceLogger.exit(SolarisHost.class.getName(), "SolarisHost");
	}

	/**
	 * Gets a FileSystem object based on OS type.  
	 * 
	 * @param mp This is the mount point of the filesystem.
	 * @return Returns the FileSystem object.
	 */
	@Override
	FileSystem getFileSystem(String mp)
	{
		// The trace records the literal text "mp" as the argument string, not the mount point
		// value.
		if (TraceLogger.enableTrace)
			TraceLogger.entry(SolarisHost.class.getName(), "getFileSystem", "mp");
	
		// Filesystem is VERITAS filesystem for Solaris.
		FileSystem fileSystem = null;
		
		// A new VxFS is built on each call with no caching or check of mp, so two calls for the
		// same mount point give two distinct objects.
		fileSystem = new VxFS(mp);
		
		if (TraceLogger.enableTrace)
			TraceLogger.exit(SolarisHost.class.getName(), "getFileSystem", fileSystem);
			
		return fileSystem;
	}
	
	/**
	 * Gets a LogicalVolume object based on OS type.  
	 * 
	 * @param lv This is the name of the LogicalVolume (VERITAS logical volume on Solaris).
	 * @return Returns the LogicalVolume object.
	 */
	@Override
	LogicalVolume getLogicalVolume(String lv)
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(SolarisHost.class.getName(), "getLogicalVolume", "lv");
				
		// Like getFileSystem, builds a fresh object per call and passes lv through unchecked.
		LogicalVolume logicalVolume = new VeritasLogicalVolume(lv);
		
		if (TraceLogger.enableTrace)
			TraceLogger.exit(SolarisHost.class.getName(), "getLogicalVolume", logicalVolume);
			
		return logicalVolume;
	}
	
	/**
	 * Gets a VolumeGroup object based on OS type.  
	 * 
	 * @param vg This is the name of the VolumeGroup (VERITAS volume group on Solaris).
	 * @return Returns the VolumeGroup object.
	 */
	@Override
	VolumeGroup getVolumeGroup(String vg)
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(SolarisHost.class.getName(), "getVolumeGroup", "vg");

		// Volume group is VERITAS volume group for Solaris.
		VolumeGroup volumeGroup = new VeritasVolumeGroup(vg);
		
		if (TraceLogger.enableTrace)
			TraceLogger.exit(SolarisHost.class.getName(), "getVolumeGroup", volumeGroup);
			
		return volumeGroup;
	}
	
	/**
	 * Gets a Device object based on OS type.  
	 * 
	 * @param lunId This is the identifier of the LUN.
	 * @param paths This is the array of paths to the LUN.
	 * @return Returns the Device object.
	 */
	@Override
	Device getDevice(String lunId, String[] paths) throws FSExtendException
	{
		// lunId and paths go to SolarisDevice as given, with no null or empty check in this
		// method.
		if (TraceLogger.enableTrace)
			TraceLogger.entry(SolarisHost.class.getName(), "getDevice", "lunId, paths");

		// Device is the SolarisDevice for Solaris.
		Device device = new SolarisDevice(lunId, paths);
		
		if (TraceLogger.enableTrace)
			TraceLogger.exit(SolarisHost.class.getName(), "getDevice", device);
			
		return device;
	}
	
	/**
	 * Configures the devices of this host by running the device configuration
	 * commands for the Solaris version, followed by the SDD vpath commands when
	 * SDD is installed and its server is running.
	 * <p>
	 * 
	 * @throws FSExtendException something went wrong in configuring the devices
	 */
	@Override
	void config() throws FSExtendException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(SolarisHost.class.getName(), "config", "");

		// Reset before any helper logs, since the helpers read this shared static in their log
		// calls.
		className = this.getClass().getName();
		
		String methodName = "configureDevices()";
		
		// Solaris 7 or 8 ?
		String version = System.getProperty("os.version");
		// os.version holds the SunOS release string, so this message shows values such as 5.8
		// rather than 8.
		dbgMsg = "Configure device for Solaris " + version;
	    MessageLog.logMessage("STA1133I", dbgMsg);
		
		// Parse version string into its major and minor numbers.
		String[] verParts = version.split("\\.");
		// The major number is the text before the first dot; a version with text in that part
		// makes parseInt throw before any command runs.
		int osMajor = Integer.parseInt(verParts[0]);
		// A version with no dot counts as minor 0. For example, "5" becomes 5.0 and takes the
		// Solaris 7 path, and "5.10" becomes major 5, minor 10 and takes the Solaris 8 path,
		// because the numbers are compared as integers, not text.
		int osMinor = verParts.length > 1 ? Integer.parseInt(verParts[1]) : 0;
		// Solaris reports its SunOS release here, so "5.8" takes the Solaris 8 path and "5.7" the
		// Solaris 7 path; a value that is not a number makes parseInt throw
		// NumberFormatException.
		if (osMajor > 5 || (osMajor == 5 && osMinor >= 8))
			configSol8Devices();
		else
			configSol7Devices();
    		
		// Exceptions thrown by the configure methods leave config without writing this trace exit.
		if (TraceLogger.enableTrace)
			TraceLogger.exit(SolarisHost.class.getName(), "config");
	}

	// Check whether SDD is installed.  
   	boolean isSDDInstalled() 
   	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(SolarisHost.class.getName(), "isSDDInstalled", "");
			
   		String methodName = "isSDDInstalled()";
		boolean sddInstalled = false;
		
		// Cleared at the start so an earlier call's result can't carry over; each later vpath or
		// datapath helper reads whatever value the latest call left.
		isSDD1400 = false;
    		
		String cmd = envVar + CHECK_SDD_133X_CMD;
		// dbgMsg is overwritten at each step, so after this method it holds only the last value
		// assigned: the command string, or the stdout or stderr text.
		dbgMsg = "cmd = " + cmd;
		
		// Initially assume its not there. 
		int rc = -1;
        String[] message = {"    Checking for IBM SDD..."};
		CmdProcessor p = new CmdProcessor(cmd, envVarArray, message);

		// rc starts at -1 only as a placeholder; execCmd's return value always replaces it before
		// any check.
		rc = p.execCmd();
		
		String stdoutMsg = new String(p.getStdOut());
		String stderrMsg = new String(p.getStdErr());
		
		if (stdoutMsg.length() != 0)
		    dbgMsg = dbgMsg = "stdout = \n" + p.getStdOut();

		// When both streams have text, the stderr text replaces the stdout text in dbgMsg, so only
		// one of them is kept.
		if (stderrMsg.length() != 0)
		    dbgMsg = dbgMsg = "stderr = \n" + p.getStdErr();

		// An exit code of 0 from the first probe means installed, and isSDD1400 stays false, so
		// the helpers use SDD_133X_PATH.
		if (rc == 0) 
		{
			// SDD Installed.
			sddInstalled = true;
			MessageLog.logMessage("STA1133I", "SDD Installed: YES");
		} 
		else 
		{	
			//  Now, try another command;  If this fails, SDD is not installed.
			cmd = envVar + CHECK_SDD_1400_CMD;
				
			// The same progress message is reused for the second probe, and its output is not
			// copied into dbgMsg the way the first probe's output is.
			p = new CmdProcessor(cmd, envVarArray, message);
			rc = p.execCmd();
				
			if (rc == 0) 
			{
				sddInstalled = true;
				// Set only here, which steers runCfgVpath, runVpathMkdev, runShowVpath and both
				// datapath helpers to SDD_1400_PATH.
				isSDD1400 = true;
				MessageLog.logMessage("STA1133I", "SDD Installed: YES");
			} 	
			else 
			{
				sddInstalled = false;
				MessageLog.logMessage("STA1133I", "SDD Installed: NO");
			}
		}
		
		// The result is logged with the class and method names on every path, whichever probe
		// decided it.
		MessageLog.logMessage("STA1131I", className, methodName, String.valueOf(sddInstalled));
		
		if (TraceLogger.enableTrace)
			TraceLogger.exit(SolarisHost.class.getName(), "isSDDInstalled", sddInstalled);
			
		return sddInstalled;
	}

	// Check for SDD Server 
	boolean isSDDServerStarted()
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(SolarisHost.class.getName(), "isSDDServerStarted", "");
			
		String methodName = "isSDDServerStarted()";
        boolean sddsrvStarted = false;
    
		// Built by appending to the prefix, giving "LANG=C " followed by the ps and grep pipeline
		// once a constructor has run.
		String cmd = envVar;
		cmd += CHECK_SDDSRV_CMD; 
    	
		dbgMsg = "cmd = " + cmd;
    	
		// Initially assume its not there.
		int rc = -1;
        String[] message = {"    Checking for IBM SDD Server..."};
    	CmdProcessor p = new CmdProcessor(cmd, envVarArray, message);
    	
		rc = p.execCmd();
    	
		String stdoutMsg = new String(p.getStdOut());
		String stderrMsg = new String(p.getStdErr());
		
		if (stdoutMsg.length() != 0)
		    dbgMsg = dbgMsg = "stdout = \n" + p.getStdOut();

		if (stderrMsg.length() != 0)
		    dbgMsg = dbgMsg = "stderr = \n" + p.getStdErr();

        	// Only exit code 0 counts as started; any other return value, including a negative
        	// one, leaves the result false.
        	if (rc == 0)
        	{
        		sddsrvStarted = true;
        	}
        	
		MessageLog.logMessage("STA1131I", className, methodName, String.valueOf(sddsrvStarted));
        	
		if (TraceLogger.enableTrace)
			TraceLogger.exit(SolarisHost.class.getName(), "isSDDServerStarted", sddsrvStarted);
			
		return sddsrvStarted;
	}

	// Method to check for installation of ESS Utilities 
	boolean isESSUtilInstalled()
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(SolarisHost.class.getName(), "isESSUtilInstalled", "");
			
		String methodName = "isESSUtilInstalled()";
		boolean essUtilInstalled = false;
		
		// Uses a fixed package probe with no dependence on isSDD1400.
		String cmd = envVar + CHECK_ESSUTL_CMD; 
			
		dbgMsg = "cmd = " + cmd;
			
		// Initially assume it's not there.
		int rc = -1;
        String[] message = {"    Checking for IBM ESS Utilities..."};
		CmdProcessor p = new CmdProcessor(cmd, envVarArray, message);

		rc = p.execCmd();
			
		String stdoutMsg = new String(p.getStdOut());
		String stderrMsg = new String(p.getStdErr());
		
		if (stdoutMsg.length() != 0)
		    dbgMsg = dbgMsg = "stdout = \n" + p.getStdOut();

		if (stderrMsg.length() != 0)
		    dbgMsg = dbgMsg = "stderr = \n" + p.getStdErr();

		// As with the other probes, only exit code 0 means installed; output text is never
		// inspected.
		if (rc == 0) 
		{
			// ESS Utilities installed.
			essUtilInstalled = true;
		}
        	
		MessageLog.logMessage("STA1131I", className, methodName, String.valueOf(essUtilInstalled));
        	
		if (TraceLogger.enableTrace)
			TraceLogger.exit(SolarisHost.class.getName(), "isESSUtilInstalled", essUtilInstalled);
			
		return essUtilInstalled;
	}

	// --------------------------------------------------------------
	// Private Methods
	// --------------------------------------------------------------

	// Configure Devices for Solaris 8.
	private void configSol8Devices() throws FSExtendException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(SolarisHost.class.getName(), "configSol8Devices", "");
			
		String methodName = "configSol8Devices()";
				
		// Run the devfsadm command to configure devices 
		if (runDevFsAdm() == -1) 
		{
		    // Only -1 counts as failure here, because runDevFsAdm returns execCmd's code
		    // unchanged; any other non-zero exit from devfsadm lets configuration go on.
		    MessageLog.logMessage("STA1132E", className, methodName);
		    FSExtendException fse = new FSExtendException("STA1316E");
		    fse.setSeverity(1);
			// The trace exit is written before the throw so entry and exit stay paired on the
			// failure path as well.
			if (TraceLogger.enableTrace)
				TraceLogger.exit(SolarisHost.class.getName(), "configSol8Devices");
		    throw fse;
		}

		// Any SDD related activity required for SDD installation.
		if (isSDDInstalled() && isSDDServerStarted())       
		{
			// This block runs only when isSDDInstalled() && isSDDServerStarted() both return true,
			// so the server check is skipped when the package is absent. Running isSDDInstalled
			// before the vpath helpers also sets isSDD1400 for them.
			dbgMsg = "Configuring IBM SDD vpath devices...";
			MessageLog.logMessage("STA1133I", dbgMsg);

                	// Run CfgVpath to configure vpath devices.
                	if (runCfgVpath() == -1) 
			{
			    // Each step has its own code: device configuration fails with STA1316E, cfgvpath
			    // with STA1317E and vpathmkdev with STA1318E, so the caller can tell which step
			    // stopped configuration.
			    MessageLog.logMessage("STA1132E", className, methodName);
			    FSExtendException fse = new FSExtendException("STA1317E");
			    fse.setSeverity(1);
				if (TraceLogger.enableTrace)
					TraceLogger.exit(SolarisHost.class.getName(), "configSol8Devices");
			    throw fse;
                	}

			// Now run vpathmkdev
                	if (runVpathMkdev() == -1) 
			{
			    // Reached only after runCfgVpath returned 0, so vpathmkdev never runs against an
			    // unconfigured vpath state.
			    MessageLog.logMessage("STA1132E", className, methodName);
			    FSExtendException fse = new FSExtendException("STA1318E");
			    fse.setSeverity(1);
				if (TraceLogger.enableTrace)
					TraceLogger.exit(SolarisHost.class.getName(), "configSol8Devices");
			    throw fse;
                	}
		}
		
		if (TraceLogger.enableTrace)
			TraceLogger.exit(SolarisHost.class.getName(), "configSol8Devices");
    	
		return;
	}
    
	// Configure devices for a Solaris 7 system.
	private void configSol7Devices() throws FSExtendException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(SolarisHost.class.getName(), "configSol7Devices", "");
			
		String methodName = "configSol7Devices()";
        

		// Execute drvconfig,disks and devlinks to configure the devices.
		if (runDrvConfig() == -1 || runDisks() == -1 || runDevLinks() == -1) 
		{
		    // The || short-circuits, so if drvconfig returns -1 then disks and devlinks are not
		    // run. All three failures share STA1316E, so the exception does not say which command
		    // failed.
		    MessageLog.logMessage("STA1132E", className, methodName);
		    FSExtendException fse = new FSExtendException("STA1316E");
		    fse.setSeverity(1);
			if (TraceLogger.enableTrace)
				TraceLogger.exit(SolarisHost.class.getName(), "configSol7Devices");
		    throw fse;
		}
    	  
		// Any SDD related activity required for SDD installation.
		if (isSDDInstalled() && isSDDServerStarted()) 
		{
			// Same vpath sequence and error codes as the Solaris 8 path, run only after all three
			// device commands returned something other than -1.
			dbgMsg = "Configuring IBM SDD vpath devices...";
			MessageLog.logMessage("STA1133I", dbgMsg);

			// Run CfgVpath to configure vpath devices.
			if (runCfgVpath() == -1) 
			{
			    MessageLog.logMessage("STA1132E", className, methodName);
			    FSExtendException fse = new FSExtendException("STA1317E");
			    fse.setSeverity(1);
				if (TraceLogger.enableTrace)
					TraceLogger.exit(SolarisHost.class.getName(), "configSol7Devices");
			    throw fse;
			}

			// Now run vpathmkdev
			if (runVpathMkdev() == -1) 
			{
			    MessageLog.logMessage("STA1132E", className,methodName);
			    FSExtendException fse = new FSExtendException("STA1318E");
			    fse.setSeverity(1);
				if (TraceLogger.enableTrace)
					TraceLogger.exit(SolarisHost.class.getName(), "configSol7Devices");
			    throw fse;
			}
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(SolarisHost.class.getName(), "configSol7Devices");
	}

	private int runDevFsAdm() 
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(SolarisHost.class.getName(), "runDevFsAdm", "");

		String methodName = "runDevFsAdm()";
        	int rc = -1;
		
		// Once a constructor has run, the command is "LANG=C /usr/sbin/devfsadm -Cc disk".
		String cmd = envVar + DEVFSADM_DISK_CMD;
			
		dbgMsg = "cmd = " + cmd;
        
        String[] message = {"    Issuing devfsadm..."};
        CmdProcessor p = new CmdProcessor(cmd, envVarArray, message);
		
		// The return code is passed back as is; configSol8Devices compares it only with -1.
		rc = p.execCmd();
		
		String stdoutMsg = new String(p.getStdOut());
		String stderrMsg = new String(p.getStdErr());
		
		if (stdoutMsg.length() != 0)
		    dbgMsg = dbgMsg = "stdout = \n" + p.getStdOut();

		if (stderrMsg.length() != 0)
		    dbgMsg = dbgMsg = "stderr = \n" + p.getStdErr();
        
        // Logged with the raw return code, so a non-zero exit shows up here even when the caller
        // carries on.
        MessageLog.logMessage("STA1130I", className, methodName, String.valueOf(rc));
		
		if (TraceLogger.enableTrace)
			TraceLogger.exit(SolarisHost.class.getName(), "runDevFsAdm", rc);
		
        	return rc;
	}
    
	private int runDrvConfig()
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(SolarisHost.class.getName(), "runDrvConfig", "");

		String methodName = "runDrvConfig()";
		int rc = -1;
		
		// Becomes "LANG=C /usr/sbin/drvconfig -c scsi -c fibre-channel"; configSol7Devices runs
		// this first of the three device commands.
		String cmd = envVar + DRVCONFIG_SCSI_FC_CMD;
			
		dbgMsg = "cmd = " + cmd;
	    
	    String[] message = {"    Issuing drvconfig..."};
		CmdProcessor p = new CmdProcessor(cmd, envVarArray, message);
		
		rc = p.execCmd();
		
		String stdoutMsg = new String(p.getStdOut());
		String stderrMsg = new String(p.getStdErr());
		
		if (stdoutMsg.length() != 0)
		    dbgMsg = dbgMsg = "stdout = \n" + p.getStdOut();

		if (stderrMsg.length() != 0)
		    dbgMsg = dbgMsg = "stderr = \n" + p.getStdErr();
	    
		MessageLog.logMessage("STA1130I", className, methodName, String.valueOf(rc));
		
		if (TraceLogger.enableTrace)
			TraceLogger.exit(SolarisHost.class.getName(), "runDrvConfig", rc);
		
		// Returned as is, so a positive exit code does not stop configSol7Devices from running
		// disks next.
		return rc;
	}
	
	private int runDisks()
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(SolarisHost.class.getName(), "runDisks", "");
			
		String methodName = "runDisks()";
		int rc = -1;
		
		// Second of the three device commands; it runs only when drvconfig did not return -1.
		String cmd = envVar + DISKS_CMD;
			
		dbgMsg = "cmd = " + cmd;
        
        	String[] message = {"    Issuing disks..."}; 
		CmdProcessor p = new CmdProcessor(cmd, envVarArray, message);
		
		rc = p.execCmd();

		String stdoutMsg = new String(p.getStdOut());
		String stderrMsg = new String(p.getStdErr());
		
		if (stdoutMsg.length() != 0)
		    dbgMsg = dbgMsg = "stdout = \n" + p.getStdOut();

		if (stderrMsg.length() != 0)
		    dbgMsg = dbgMsg = "stderr = \n" + p.getStdErr();

	    MessageLog.logMessage("STA1130I", className, methodName, String.valueOf(rc));

		if (TraceLogger.enableTrace)
			TraceLogger.exit(SolarisHost.class.getName(), "runDisks", rc);
		
		return rc;
	}   

	private int runDevLinks() 
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(SolarisHost.class.getName(), "runDevLinks", "");

      		String methodName = "runDevLinks()";
      		int rc = -1;
      		
      		// Last of the three device commands; it runs only when both earlier ones did not
      		// return -1.
      		String cmd = envVar + DEVLINKS_CMD;

		dbgMsg = "cmd = " + cmd;
	    
        	String[] message = {"    Issuing devlinks..."};
		CmdProcessor p = new CmdProcessor(cmd, envVarArray, message);
		
		rc = p.execCmd();
    	
		String stdoutMsg = new String(p.getStdOut());
		String stderrMsg = new String(p.getStdErr());
		
		if (stdoutMsg.length() != 0)
		    dbgMsg = dbgMsg = "stdout = \n" + p.getStdOut();

		if (stderrMsg.length() != 0)
		    dbgMsg = dbgMsg = "stderr = \n" + p.getStdErr();

		MessageLog.logMessage("STA1130I", className, methodName, String.valueOf(rc));

		if (TraceLogger.enableTrace)
			TraceLogger.exit(SolarisHost.class.getName(), "runDevLinks", rc);
		
        	return rc;
	}

	private int runCfgVpath() 
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(SolarisHost.class.getName(), "runCfgVpath", "");
			
		String methodName = "runCfgVpath()";
		int rc = -1;
		String cmd = "";
		
		// Reads the static flag left by the latest isSDDInstalled call, or false if that probe has
		// not run, in which case SDD_133X_PATH is used.
		if (isSDD1400)
			cmd = envVar + SDD_1400_PATH + CFGVPATH_CMD; 
		else
			cmd = envVar + SDD_133X_PATH + CFGVPATH_CMD;
				
		dbgMsg = "cmd = " + cmd;
	    
        	String[] message = {"    Issuing cfgvpath..."};
		CmdProcessor p = new CmdProcessor(cmd, envVarArray, message);
		
		rc = p.execCmd();

		String stdoutMsg = new String(p.getStdOut());
		String stderrMsg = new String(p.getStdErr());
		
		if (stdoutMsg.length() != 0)
		    dbgMsg = dbgMsg = "stdout = \n" + p.getStdOut();

		if (stderrMsg.length() != 0)
		    dbgMsg = dbgMsg = "stderr = \n" + p.getStdErr();

		// Any non-negative return code is treated as success.
		if (rc >= 0) 
			rc = 0;
    	
        	// After normalising, an exit code such as 2 is logged and returned as 0, so only a
        	// negative rc reaches configSol8Devices or configSol7Devices, and they throw only on
        	// -1.
        	MessageLog.logMessage("STA1130I", className, methodName, String.valueOf(rc));
			
		if (TraceLogger.enableTrace)
			TraceLogger.exit(SolarisHost.class.getName(), "runCfgVpath", rc);
			
        	return rc;
	}

	private int runVpathMkdev()
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(SolarisHost.class.getName(), "runVpathMkdev", "");
			
		String methodName = "runVpathMkdev()";
		int rc = -1;
		String cmd = "";
		
		// Directory is chosen by isSDD1400, the same way as in runCfgVpath, so both vpath steps
		// use the same install tree.
		if (isSDD1400)
			cmd = envVar + SDD_1400_PATH + VPATHMKDEV_CMD; 
		else
			cmd = envVar + SDD_133X_PATH + VPATHMKDEV_CMD; 
		

		dbgMsg = "cmd = " + cmd;
	    
        	String[] message = {"    Issuing vpathmkdev..."}; 
		CmdProcessor p = new CmdProcessor(cmd, envVarArray, message);
		
		rc = p.execCmd();

		String stdoutMsg = new String(p.getStdOut());
		String stderrMsg = new String(p.getStdErr());
		
		if (stdoutMsg.length() != 0)
		    dbgMsg = dbgMsg = "stdout = \n" + p.getStdOut();

		if (stderrMsg.length() != 0)
		    dbgMsg = dbgMsg = "stderr = \n" + p.getStdErr();

		// Any non-negative return code is treated as success.
		if (rc >= 0) 
			rc = 0;
		
		// The value logged here is the normalised one, so a non-zero exit that was mapped to 0
		// leaves no trace of its original code in this log.
		MessageLog.logMessage("STA1130I", className, methodName, String.valueOf(rc));

		if (TraceLogger.enableTrace)
			TraceLogger.exit(SolarisHost.class.getName(), "runVpathMkdev", rc);
			
        	return rc;

	}

	
	private int runShowVpath()
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(SolarisHost.class.getName(), "runShowVpath", "");
			
		String methodName = "runShowVpath()";
		int rc = -1;
		String cmd = "";
		
		// Same directory choice as the other vpath helpers; it depends on isSDDInstalled having
		// run first.
		if (isSDD1400)
			cmd = envVar + SDD_1400_PATH + SHOWVPATH_CMD; 
		else
			cmd = envVar + SDD_133X_PATH + SHOWVPATH_CMD; 
    	
		dbgMsg = "cmd = " + cmd;
	    
	    	String[] message = {"    Issuing showvpath..."}; 
		CmdProcessor p = new CmdProcessor(cmd, envVarArray, message);
		
		rc = p.execCmd();

		String stdoutMsg = new String(p.getStdOut());
		String stderrMsg = new String(p.getStdErr());
		
		if (stdoutMsg.length() != 0)
		    dbgMsg = dbgMsg = "stdout = \n" + p.getStdOut();

		if (stderrMsg.length() != 0)
		    dbgMsg = dbgMsg = "stderr = \n" + p.getStdErr();

		// Unlike cfgvpath and vpathmkdev, rc is not normalised here, so a positive exit code is
		// returned unchanged.
		MessageLog.logMessage("STA1130I", className, methodName, String.valueOf(rc));
		
		if (TraceLogger.enableTrace)
			TraceLogger.exit(SolarisHost.class.getName(), "runShowVpath", rc);
			
        	return rc;
	}
 
	private int runDatapathQuery(String params)
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(SolarisHost.class.getName(), "runDatapathQuery", "params");
			
		String methodName = "runDatapathQuery()";
		int rc = -1;
		String cmd = "";
		
		// params is appended after one space with no quoting or check. With isSDD1400 false and
		// params "device 0", the command is envVar + SDD_133X_PATH + "datapath query device 0".
		if (isSDD1400)
			cmd = envVar + SDD_1400_PATH + DATAPATH_QUERY_CMD + " " + params; 
		else
			cmd = envVar + SDD_133X_PATH + DATAPATH_QUERY_CMD + " " + params; 
    	
		dbgMsg = "cmd = " + cmd;
	    
	    	String[] message = {"    Issuing datapath query ..."}; 
		CmdProcessor p = new CmdProcessor(cmd, envVarArray, message);
		
		rc = p.execCmd();

		String stdoutMsg = new String(p.getStdOut());
		String stderrMsg = new String(p.getStdErr());
		
		if (stdoutMsg.length() != 0)
		    dbgMsg = dbgMsg = "stdout = \n" + p.getStdOut();

		if (stderrMsg.length() != 0)
		    dbgMsg = dbgMsg = "stderr = \n" + p.getStdErr();

		MessageLog.logMessage("STA1130I", className, methodName, String.valueOf(rc));
			
		if (TraceLogger.enableTrace)
			TraceLogger.exit(SolarisHost.class.getName(), "runDatapathQuery", rc);
			
		return rc;
	}

	private int runDatapathSet(String params)
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(SolarisHost.class.getName(), "runDatapathSet", "params");
			
		String methodName = "runDatapathSet()";
		int rc = -1;
		String cmd = "";
		
		// DATAPATH_SET_CMD already ends in a space, so with params "x" the string ends in
		// "datapath set" followed by two spaces and then "x".
		if (isSDD1400)
			cmd = envVar + SDD_1400_PATH + DATAPATH_SET_CMD + " " + params; 
		else
			cmd = envVar + SDD_133X_PATH + DATAPATH_SET_CMD + " " + params; 
    	
		dbgMsg = "cmd = " + cmd;
	    
	    	String[] message = {"    Issuing datapath set ..."}; 
		CmdProcessor p = new CmdProcessor(cmd, envVarArray, message);
		
		rc = p.execCmd();

		String stdoutMsg = new String(p.getStdOut());
		String stderrMsg = new String(p.getStdErr());
		
		if (stdoutMsg.length() != 0)
		    dbgMsg = dbgMsg = "stdout = \n" + p.getStdOut();

		if (stderrMsg.length() != 0)
		    dbgMsg = dbgMsg = "stderr = \n" + p.getStdErr();

		MessageLog.logMessage("STA1130I", className, methodName, String.valueOf(rc));
			
		if (TraceLogger.enableTrace)
			TraceLogger.exit(SolarisHost.class.getName(), "runDatapathSet", rc);
			
		return rc;
	}

	
	private int runLsEss()
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(SolarisHost.class.getName(), "runLsEss", "");
			
		String methodName = "runLsEss()";
		int rc = -1;
		String cmd = "";
			
		// A fixed path that does not depend on isSDD1400, and no arguments follow the trailing
		// space in LSESS_CMD.
		cmd = envVar + LSESS_CMD; 
    	
		dbgMsg = "cmd = " + cmd;
	    
	    	String[] message = {"    Issuing lsess ..."}; 
		CmdProcessor p = new CmdProcessor(cmd, envVarArray, message);
		
		rc = p.execCmd();

		String stdoutMsg = new String(p.getStdOut());
		String stderrMsg = new String(p.getStdErr());
		
		if (stdoutMsg.length() != 0)
		    dbgMsg = dbgMsg = "stdout = \n" + p.getStdOut();

		if (stderrMsg.length() != 0)
		    dbgMsg = dbgMsg = "stderr = \n" + p.getStdErr();

		MessageLog.logMessage("STA1130I", className, methodName, String.valueOf(rc));
			
		if (TraceLogger.enableTrace)
			TraceLogger.exit(SolarisHost.class.getName(), "runLsEss", rc);
			
		return rc;
	}

	private int runLsSdd()
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(SolarisHost.class.getName(), "runLsSdd", "");
			
		String methodName = "runLsSdd()";
		int rc = -1;
		String cmd = "";
		
		// Same fixed pattern as runLsEss: no arguments, and the return code is passed back without
		// normalising.
		cmd = envVar + LSSDD_CMD; 
    	
		dbgMsg = "cmd = " + cmd;
	    
	    	String[] message = {"    Issuing lssdd ..."}; 
		CmdProcessor p = new CmdProcessor(cmd, envVarArray, message);
		
		rc = p.execCmd();

		String stdoutMsg = new String(p.getStdOut());
		String stderrMsg = new String(p.getStdErr());
		
		if (stdoutMsg.length() != 0)
		    dbgMsg = dbgMsg = "stdout = \n" + p.getStdOut();

		if (stderrMsg.length() != 0)
		    dbgMsg = dbgMsg = "stderr = \n" + p.getStdErr();

		MessageLog.logMessage("STA1130I", className, methodName, String.valueOf(rc));
			
		if (TraceLogger.enableTrace)
			TraceLogger.exit(SolarisHost.class.getName(), "runLsSdd", rc);
			
		return rc;
	}

	private int runLsVeritas()
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(SolarisHost.class.getName(), "runLsVeritas", "");
			
		String methodName = "runLsVeritas()";
		int rc = -1;
		String cmd = "";
		
		// Same fixed pattern as runLsEss and runLsSdd: the command goes out as LSVERITAS_CMD with
		// envVar in front and nothing appended.
		cmd = envVar + LSVERITAS_CMD; 
    	
		dbgMsg = "cmd = " + cmd;
	    
	    	String[] message = {"    Issuing lsveritas ..."}; 
		CmdProcessor p = new CmdProcessor(cmd, envVarArray, message);
		
		rc = p.execCmd();

		String stdoutMsg = new String(p.getStdOut());
		String stderrMsg = new String(p.getStdErr());
		
		if (stdoutMsg.length() != 0)
		    dbgMsg = dbgMsg = "stdout = \n" + p.getStdOut();

		if (stderrMsg.length() != 0)
		    dbgMsg = dbgMsg = "stderr = \n" + p.getStdErr();

		MessageLog.logMessage("STA1130I", className, methodName, String.valueOf(rc));
			
		if (TraceLogger.enableTrace)
			TraceLogger.exit(SolarisHost.class.getName(), "runLsVeritas", rc);
			
		return rc;
	}
}
