/*
 * Runs a silent maintenance pass over an existing GUI installation, driven by a properties file
 * named in the first argument. main calls four steps in a fixed order. doSetup sets the shared
 * InstallData flags and initialises the installer. doConfiguration checks the Java executable and
 * that the configured server exists. doUpgrade runs a list of LongRunner steps and optional
 * cleanup, and exitSuccess then exits with status 0. Every failure goes through exitFailure, which
 * logs and throws SilentInstallException; main catches it and exits with status 1, so no later
 * step runs.
 */
package com.syrerio.itsrm.install;

import com.syrerio.itsrm.common.SoftwareVersion;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public class SilentGUIMaint {

    String COPYRIGHT =
					"Licensed Materials - Property of Example Vendor\n"
							+ "5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n"
							+ "(C)Copyright Example Vendor 2000, 2014 All Rights Reserved.\n"
							+ "US Government Users Restricted Rights - Use, duplication \n"
							+ "or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	private static final String DB_ADMIN_USER = "db.admin.user";
    private static final String DB_ADMIN_PW = "db.admin.pw";

    // Is this a pre-ISMP installation?  If not, we have to create a new log.
    private static boolean createLog = false;
    
    public static void main(String[] argArray) {
    	
    	// check for no args
    	if (argArray.length < 1) {
    		System.err.println(MessageLog.getMessageNoID("INS5001E"));
    		System.exit(1);
    	}
    	
    	// Set only when the property is absent, so a value given with -D at launch is kept.
    	if(System.getProperty("java.net.preferIPv4Stack") == null) {
    		System.setProperty("java.net.preferIPv4Stack", "false");
    	}
    	
    	// check for tracing
    	for (int i = 0; i < argArray.length; i++) {
    		if(argArray[i].equals("-t")) {
    			InstallData.doTracing = true;
    		}
    	}
    	
    	// setup, configure, and upgrade
    	try {
    		SilentServerInstall.readPropertiesFile(argArray[0]);
    		doSetup();
    		doConfiguration();
    		doUpgrade();
    		exitSuccess();
    	}
    	catch (SilentInstallException ex) {
    		System.exit(1);
    	}
    }
    
    private static void doConfiguration() throws SilentInstallException {
        
    	// A null result skips the existence check; a non-null path must name an existing file or
    	// the run fails.
    	InstallData.javaExe = JREDiscovery.discoverJava();
        if (InstallData.javaExe != null) {
        	File f = new File(InstallData.javaExe);
        	if (!f.exists()) {
        		MessageLog.logMessage("INS4031E", InstallData.javaExe);    		
        		exitFailure();
        	}
        }
        
        InstallData.install = false;
        InstallData.maint = true;
    	doGetConfigInfo();
    	SilentGUIInstall.setPortForServer();

		// Read only after setPortForServer has run; if checkServerExists reports no server for
		// this name and port, the maintenance stops.
		int port = InstallData.numericServerPort;
        if (!PortForServer.checkServerExists(InstallData.serverName, port)) {
            exitFailure();
        }
    }

    private static void doGetConfigInfo() {
    	// The GetConfigInfo instance is discarded; only the work its constructor does matters.
    	new GetConfigInfo();
    }
    
    private static void doSetup() throws SilentInstallException {
        InstallData.silent = true;
        InstallData.silentGUI = true;
        InstallData.maint = true;
        // The silent, silentGUI and maint flags are already set when Install.init runs.
        Install.init();
        InstallWhat.logComponentVersion("INS0084I", new SoftwareVersion());
        
        if (InstallData.GUIInstallation == null) {
        }
        
        InstallData.component = 8;
        InstallData.copyUninstaller = true;
        // Cleared here; doConfiguration fills it from JREDiscovery afterwards.
        InstallData.javaExe = null;
        InstallData.maint = true;
    }

    private static void doUpgrade() throws SilentInstallException {
        // Building the list first also decides createLog, which the log copy below reads.
        Iterator i = getLongRunnerIterator();
        while (i.hasNext()) {
            LongRunner r = (LongRunner)i.next();
            r.go();
            // A false status makes exitFailure throw, so the remaining runners and the cleanup are
            // skipped.
            if (!r.status()) {
                exitFailure();
            }
        }
        
        // Copy the install log into the installation's log directory
        if (!InstallData.silent && createLog) {
            // The copy happens only when the log directory already exists, for example
            // /opt/app/log for installDirectory /opt/app on a Unix host.
            String instLogDir = InstallData.installDirectory + File.separator + "log";
            File logDir = new File(instLogDir);
            if (logDir.exists()) {
                InitializeInstall.copyLogFile(instLogDir);
            }
        }
        
        if (InstallData.runCleanup) {
            try {
                Cleanup.cleanup();
            }
            catch (LocalizableException e) {
                // A cleanup error is printed but does not fail the maintenance.
                e.print();
            }
        }
    }

    private static void exitFailure() throws SilentInstallException { 
        // The log file path is echoed to standard output only when the property is defined; the
        // method always ends by throwing, so callers never continue past it.
        String logFile = System.getProperty("TivoliTSRM.log.file");
        
        MessageLog.logMessage("INS1140I");
        MessageLog.logMessage("INS5007E");
        
        if (SilentServerInstall.isDefined(logFile)) {
            String msg =
                MessageLog.getMessageNoID("INS5017E", logFile);
            System.out.println(msg);
        }
        throw new SilentInstallException("INS5017E", new Object[0]);
    }
    
    /**
     * Calls System.exit(0) and does not return; GUIInstallation may be null here.
     */
    private static void exitSuccess() {
        
        Installation installation = InstallData.GUIInstallation;
        if (installation != null && installation.tiGUI != null) {
            InstallWhat.logComponentVersion("INS0087I", installation.tiGUI);
        }
        
        System.getProperty("TivoliTSRM.log.file");
        MessageLog.logMessage("INS5015I");
        MessageLog.logMessage("INS0090T");
        
        System.exit(0);
    }

    private static Iterator getLongRunnerIterator() {
        ArrayList list = new ArrayList();
        
        Installation installation = InstallData.installation;
        // In GUI maintenance, an installation that is not pre-ISMP sets createLog and gets no
        // InitializeInstall step. A missing GUIInstallation or a pre-ISMP one gets
        // InitializeInstall first. InstallSpaceRequirements and CopyTSRM are always added after
        // that, in this order.
        if (InstallData.maint && InstallData.silentGUI) {
            if (InstallData.GUIInstallation != null &&
                    !Install.isPreISMP(InstallData.GUIInstallation.tiGUI)) {
                
                createLog = true;
            }
            else {
                list.add(new InitializeInstall());
            }
        }
        
        list.add(new InstallSpaceRequirements());
        list.add(new CopyTSRM());
        return list.iterator();
    }    
}
