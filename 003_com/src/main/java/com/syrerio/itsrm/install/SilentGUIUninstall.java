/*
 * Silently removes a GUI installation, driven by a properties file named in the first argument.
 * main reads the properties and then calls three steps. doSetup checks that a GUI installation
 * exists and that it has the expected component bit. doConfiguration gathers config info, and
 * doUninstall runs the RemoveSoftware step and optional cleanup. Each failure path calls
 * exitFailure, which logs, points to the log file when one is defined, and throws
 * SilentInstallException; main turns that into exit status 1.
 */
package com.syrerio.itsrm.install;

import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.ArrayList;
import java.util.Iterator;

public class SilentGUIUninstall {

    String COPYRIGHT =
					"Licensed Materials - Property of Example Vendor\n"
							+ "5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n"
							+ "(C)Copyright Example Vendor 2000, 2014 All Rights Reserved.\n"
							+ "US Government Users Restricted Rights - Use, duplication \n"
							+ "or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    
    static final String MSG_GUI_NOT_INSTALLED = "INS5008E";
    static final String MSG_UNINSTALL_EXIT_SUCCESS = "INS5016I";
    static final String MSG_UNINSTALL_EXIT_FAILURE = "INS5017E";
    
    public static void main(String[] argArray) { 	
    
    	// check for no args
    	if (argArray.length < 1) {
    		System.err.println(MessageLog.getMessageNoID("INS5001E"));
    		System.exit(1);
    	}
    	
    	// check for tracing
    	for (int i = 0; i < argArray.length; i++) {
    		if(argArray[i].equals("-t")) {
    			InstallData.doTracing = true;
    		}
    	}
    	
    	// setup, configure, and uninstall
    	try {
	    	SilentServerInstall.readPropertiesFile(argArray[0]);
	        doSetup();
	        doConfiguration();
	        doUninstall();
    	}
    	catch (SilentInstallException ex) {
    		System.exit(1);
    	}
    	
    	// Runs only when no SilentInstallException escaped.
    	exitSuccess();
    }
    
    static void doUninstall() throws SilentInstallException {

        // Runners go in list order; a false status throws out through exitFailure, so later
        // runners and the cleanup are skipped.
        Iterator i = getLongRunnerIterator();
        while (i.hasNext()) {
            LongRunner r = (LongRunner)i.next();
            r.go();
            if (!r.status()) {
                exitFailure();
            }
        }
        
        // doSetup clears runCleanup, so this branch runs only if the flag was set again
        // afterwards; a LocalizableException here is printed rather than failing the uninstall.
        if (InstallData.runCleanup) {
            try {
                Cleanup.cleanup();
            }
            catch (LocalizableException e) {
                e.print();
            }
        }
    }
    
    private static Iterator getLongRunnerIterator() {
        
        ArrayList list = new ArrayList();

        Installation installation = InstallData.GUIInstallation;

        // The list always holds a single RemoveSoftware runner.
        list.add(new RemoveSoftware());
        return list.iterator();
    }
       
    private static void doConfiguration() throws SilentInstallException {
    	doGetConfigInfo();
    }
    
    private static void doGetConfigInfo() {
    	new GetConfigInfo();
    }
    
    private static void doSetup() throws SilentInstallException {
        InstallData.silent = true;
        InstallData.silentGUI = true;
        Install.init();
        
        Installation installation = InstallData.GUIInstallation;
        if (installation == null) {
            MessageLog.logMessage("INS1090E");
            // exitFailure throws, so for a missing installation neither the else branch nor the
            // flag settings below run.
            exitFailure();
        }
        else {
            // queryJARs runs before the component test, which passes only when the low bit of
            // tiComponent is set: 5 passes, 4 fails.
            installation.queryJARs();
            if ((installation.tiComponent &
                    1) == 0) {
                MessageLog.logMessage(MSG_GUI_NOT_INSTALLED);
                exitFailure();
            }
        }
        
        // These flags are set only after the installation has passed both checks.
        InstallData.install = false;
        InstallData.forced = true;
        InstallData.component = 8;
        InstallData.uninstallRepository = false;
        InstallData.runCleanup = false;
    }
    
    private static void exitSuccess() {
        String logFile = System.getProperty("TivoliTSRM.log.file");
        MessageLog.logMessage("INS2102I");
        
        // The log path is printed only when the property is defined; exit status 0 follows either
        // way.
        if (SilentServerInstall.isDefined(logFile)) {
            String msg = MessageLog.getMessageNoID(MSG_UNINSTALL_EXIT_SUCCESS, logFile);
            System.out.println(msg);
        }
        System.exit(0);
    }
    
    /**
     * Always throws after logging, carrying MSG_UNINSTALL_EXIT_FAILURE; main catches it and exits
     * with status 1.
     */
    private static void exitFailure() throws SilentInstallException { 
        String logFile = System.getProperty("TivoliTSRM.log.file");

        MessageLog.logMessage("INS2103E");

        if (SilentServerInstall.isDefined(logFile)) {
            String msg =
                MessageLog.getMessageNoID(MSG_UNINSTALL_EXIT_FAILURE, logFile);
            System.out.println(msg);
        }
        throw new SilentInstallException(MSG_UNINSTALL_EXIT_FAILURE, new Object[0]);
    }
}
