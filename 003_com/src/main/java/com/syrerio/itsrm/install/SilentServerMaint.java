/*
 * Runs a silent maintenance upgrade of an installed server, driven by a properties file named in
 * the first argument. main calls doSetup, doConfiguration, doUpdateServerConfig and doUpgrade in
 * that order. Setup allocates the process table and requires an existing installation.
 * Configuration installs a ServerMaint as Install.installController and prepares the database
 * login properties. The config update rewrites repository.config, and the upgrade walks the
 * process table through nextProcess. Each failure reaches exitFailure, which logs and throws
 * SilentInstallException so that main exits with status 1; success ends in exitSuccess with status
 * 0.
 */
package com.syrerio.itsrm.install;

import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.common.SoftwareVersion;
import com.syrerio.itsrm.identity.SuperUser;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.repository.Transform;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.srm.util.SRMCrypto;

import java.io.File;
import java.util.Properties;

public class SilentServerMaint {

    String COPYRIGHT =
					"Licensed Materials - Property of Example Vendor\n"
							+ "5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n"
							+ "(C)Copyright Example Vendor 2000, 2014 All Rights Reserved.\n"
							+ "US Government Users Restricted Rights - Use, duplication \n"
							+ "or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";	
	
	// Exception messages
	static final String MSG_SERVER_NOT_INSTALLED = "INS5008E";
	static final String MSG_CANNOT_DROP_DB = "INS5014E";
    static final String MSG_UPGRADE_EXIT_SUCCESS = "INS5016I";
    static final String MSG_UPGRADE_EXIT_FAILURE =  "INS5017E";	
    
    // Constants for accessing properties
    private static final String DB_ADMIN_USER = "db.admin.user";
    private static final String DB_ADMIN_PW = "db.admin.pw";
    private static final String AGENT_SCHEDULED_UPGRADE = "agent.scheduledUpgrades";
    private static final String CERT_LOC = "agt.crt.loc";

    static InstallController installController;

    /**
     * Table of steps, allocated with 100 entries in doSetup, so it is null until doSetup runs;
     * empty slots are filled lazily from the controller.
     */
    private static InstallProcess [] processes;    
    /**
     * Index of the slot last run. nextProcess advances before running anything, so with the
     * starting value 3 the first real step comes from slot 4.
     */
    private static int curr = 3;
 
    /**
     * Holds the result of setDbUser from doConfiguration.
     */
    private static boolean isValidate = false;
    
    public static void main(String[] argArray) { 
    
    	// check for no args
    	if (argArray.length < 1) {
    		System.err.println(MessageLog.getMessageNoID("INS5001E"));
    		System.exit(1);
    	}

    	// Set only when the property is absent, so a -D value given at launch wins.
    	if(System.getProperty("java.net.preferIPv4Stack") == null) {
    		System.setProperty("java.net.preferIPv4Stack", "false");
    	}
    	
    	// check for tracing
    	for (int i = 0; i < argArray.length; i++) {
    		if(argArray[i].equals("-t")) {
    			InstallData.doTracing = true;
    		}
    	}
    	
    	// setup, configure, and upgrade server
    	try {
    		SilentServerInstall.readPropertiesFile(argArray[0]);
    		doSetup();
    		doConfiguration();
            // Runs after doConfiguration, where GetConfigInfo is constructed, and before
            // doUpgrade.
            doUpdateServerConfig();
    		doUpgrade();
    		exitSuccess();
    	}
    	catch (SilentInstallException ex) {
    		System.exit(1);
    	}
    }
    		
    /**
    * Stores the repository password and updates the server configuration.
    */
    private static void doUpdateServerConfig() throws SilentInstallException {
        // With installDirectory /opt/srm on Unix, repCfg becomes
        // /opt/srm/config/repository.config.
        String repositoryConfig =
            InstallData.installDirectory + File.separator + "config"
                + File.separator;
        String repCfg = repositoryConfig + "repository.config";
        
        try {
            Transform.putTransformed(InstallData.trellisoftPasswd, repCfg);
            SuperUser.adminAccessOnly(repCfg);
            ConfigMaint.updateServerConfig();
        }
        catch (Exception ex) {
            System.out.println(ex.toString());
            exitFailure();
        }
    }
    
    private static void doConfiguration() throws SilentInstallException {
    	
    	InstallData.javaExe = JREDiscovery.discoverJava();
        // A null result skips the existence check; a non-null path must name an existing file or
        // the run fails.
        if (InstallData.javaExe != null) {
        	File f = new File(InstallData.javaExe);
        	if (!f.exists()) {
        		MessageLog.logMessage("INS4031E", InstallData.javaExe);    		
        		exitFailure();
        	}
        }
        
    	InstallData.install = false;
        InstallData.maint = true;
        InstallData.udbMigrate = false;
        // nextProcess later asks this controller for each step through ensureClassExists, so it
        // must be in place before doUpgrade.
        Install.installController = new ServerMaint();
    	doGetConfigInfo();
        // setDbUser throws when the admin password cannot be decrypted, which ends the run with
        // status 1.
        isValidate = setDbUser();
		InstallData.scheduleUpgrades =
			SilentServerInstall.getBooleanProperty(AGENT_SCHEDULED_UPGRADE);
        SilentServerInstall.doInstallSpaceRequirements();
    }
    
    private static void doGetConfigInfo() {
    	new GetConfigInfo();
    }
    
    private static void doSetup() throws SilentInstallException {
        InstallData.silent = true;
        Install.init();
        InstallWhat.logComponentVersion("INS0084I", new SoftwareVersion());
        processes = new InstallProcess[100];
        
        // exitFailure throws, so a missing installation stops setup before the component and
        // certificate location are set; exitSuccess depends on this when it reads installation
        // without a null check.
        if (InstallData.installation == null) {
            MessageLog.logMessage(MSG_SERVER_NOT_INSTALLED);
            exitFailure();
        }
        
        InstallData.component = 1;
        InstallData.copyUninstaller = true;
        InstallData.javaExe = null;
        InstallData.caCertLocation =
        	SilentServerInstall.getProperty(CERT_LOC);
        InstallData.maint = true;
    }
        
    private static void doUpgrade () throws SilentInstallException {
    	
    	// Slot 3 gets a placeholder so the null guard in nextProcess passes; nextProcess then
    	// moves to slot 4 and runs the steps from there.
    	processes[curr] = new Install.DummyProcess();
        
    	nextProcess();
    }
    
    private static void ensureClassExists() {
        // Only an empty slot is filled, from Install.installController.getClass with the same
        // index; the slot stays null when the controller returns null, and nextProcess reads that
        // as the end.
        if (processes[curr] == null) {
            processes[curr] = Install.installController.getClass(curr);
            if (processes[curr] == null) {
            }
        }
    }
    
    /**
     * Always throws after logging; the message naming the log file is printed only when the
     * property is defined.
     */
    private static void exitFailure() throws SilentInstallException {
        String logFile = System.getProperty("TivoliTSRM.log.file");
        
        MessageLog.logMessage("INS1140I");

		MessageLog.logMessage("INS5007E");
        if (SilentServerInstall.isDefined(logFile)) {
            String msg =
                MessageLog.getMessageNoID(MSG_UPGRADE_EXIT_FAILURE, logFile);
            System.out.println(msg);
        }
        throw new SilentInstallException(MSG_UPGRADE_EXIT_FAILURE, new Object[0]);
    }
    
    private static void exitSuccess () {
    	
        Installation installation = InstallData.installation;
        // Only tiServer is checked, because doSetup has already stopped the run when installation
        // is null.
        if (installation.tiServer != null) {
            InstallWhat.logComponentVersion("INS0085I", installation.tiServer);
        }
        
        System.getProperty("TivoliTSRM.log.file");
        MessageLog.logMessage("INS5015I");
        MessageLog.logMessage("INS0090T");
        
        System.exit(0);
    }
    
    static void nextProcess() throws SilentInstallException {
        Object o;
        boolean result = false;

        // Returns without advancing while the current slot is empty or its long runner is still
        // running.
        if (processes[curr] == null || processes[curr].longRunnerRunning) {
            return;
        }

        curr ++;

        ensureClassExists();
    
        o = processes[curr];

        // A null slot after the lookup means no step is left, and the run ends here without error.
        if (o == null) {
            // we are done
            MessageLog.logMessage ("INS0090T");
            return; 
        }
    
        // LongRunner steps report through go and then status; other steps return their result from
        // process.
        if (o instanceof LongRunner) {
            ((LongRunner)o).go();
            result =  ((LongRunner)o).status();
        }
        else {
            result = ((InstallProcess)o).process();
        }
               
        if (!result) {
            // With backout set, the server uninstall runs before the failure is reported.
            if (InstallData.backout) {
                SilentServerUninstall.doUninstall();
            }
            MessageLog.logMessage("INS1140I");
            exitFailure();
        }

        // Each successful step recurses into the next one, so the stack grows by one frame per
        // step.
        nextProcess();
    }
    
    /**
     * Put the alternate login into connectProperties.
     * @return boolean True if alternate user was set, otherwise False.
     */
    static boolean setDbUser() throws SilentInstallException {
        
        // connectProperties is set only for repository type 5 and, under the conditions below,
        // type 1. Any other type returns false and leaves connectProperties unchanged.
        if (SQLUtil.repositoryType == 5) {
            InstallData.connectProperties = new Properties();
            
            // Set the DB admin ID and password.
            InstallData.connectProperties.put(
                "user", SilentServerInstall.getProperty(DB_ADMIN_USER));
            
            // Password is encrypted
            String tmp;
            // The stored password is decrypted with SRMCrypto. Any decryption error becomes a
            // SilentInstallException with no message ID, which main turns into status 1 without
            // the exitFailure messages.
            String pw =
                SilentServerInstall.getProperty(DB_ADMIN_PW, false);
            try {
                tmp = SRMCrypto.decrypt(pw);
            }
            catch (Exception e) {
                throw new SilentInstallException();
            }
            
            // An undefined decrypted value leaves out the password entry, but the method still
            // returns true.
            if (SilentServerInstall.isDefined(tmp)) {
                InstallData.connectProperties.put("password", tmp);
            }
            return true;
        }
        else if (SQLUtil.repositoryType ==
            1) {
            Installation in = InstallData.installation;
            
            // Type 1 qualifies only for component 1 with vendor 1 and a release below 3: release 2
            // takes this branch, while release 3 falls through to false.
            if (InstallData.component == 1 &&
            		in.tiServer.svVendor == 1 &&
            		in.tiServer.svRelease < 3) {
                
                InstallData.connectProperties = new Properties();
                
                // Set the DB admin ID and password.
                InstallData.connectProperties.put(
                    "user", SilentServerInstall.getProperty(DB_ADMIN_USER));
                
                // Password is not encrypted
                String pw =
                    SilentServerInstall.getProperty(DB_ADMIN_PW, false);
                // Here the property value is used as read, without decryption.
                if (SilentServerInstall.isDefined(pw)) {
                    InstallData.connectProperties.put("password", pw);
                }
                return true;
            }
        }
        return false;
    }
    
    /**
     * Sets every logical and physical size to 1 byte; the Cloudscape pair is set only when
     * SQLUtil.isCloudscape is true.
     */
    private static void setDummySpaceSize() {
        MutableLong v = new MutableLong();
        long minSize = 1L;
        
        v.value = minSize;
        
        InstallData.bytesLogicalServer = v.value;
        InstallData.bytesPhysicalServer = minSize;
        InstallData.bytesLogicalAgent = v.value;
        InstallData.bytesPhysicalAgent = minSize;
        InstallData.bytesLogicalGui = v.value;
        InstallData.bytesPhysicalGui = minSize;
        InstallData.bytesLogicalSnmp = v.value;
        InstallData.bytesPhysicalSnmp = minSize;
        InstallData.bytesLogicalScripts = v.value;
        InstallData.bytesPhysicalScripts = minSize;
        InstallData.bytesLogicalMnt = v.value;
        InstallData.bytesPhysicalMnt = minSize;
        InstallData.bytesLogicalJava = v.value;
        InstallData.bytesPhysicalJava = minSize;
        InstallData.bytesLogicalService = v.value;
        InstallData.bytesPhysicalService = minSize;
        InstallData.bytesLogicalReadme = v.value;
        InstallData.bytesPhysicalReadme = minSize;
        
        if (SQLUtil.isCloudscape()) {
            InstallData.bytesLogicalCloudscape = v.value;
            InstallData.bytesPhysicalCloudscape = minSize;
        }
        
        InstallData.bytesLogicalInstall = v.value;
        InstallData.bytesPhysicalInstall = minSize;
    }
}
