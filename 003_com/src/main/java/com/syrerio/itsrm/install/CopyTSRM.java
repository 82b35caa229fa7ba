/*
 * Runs the file-copy phase of an installer on a worker: process starts a LongRunningProcess, and
 * go switches on InstallData.component (server, agent-only or GUI-only, per its own comments) to
 * copy trees from the install image, write launch scripts, shortcuts and symbolic links, and
 * upgrade or clean up the earlier installation described by InstallData.installation. Every tree
 * copy goes through copyToPath, which advances currentLogicalSize against the totalLogicalSize
 * that go computes before copying, so the progress bar tracks the whole job. State is shared
 * through the static InstallData and Install settings and through instance fields: buf is reused
 * by the cleanup helpers, installedLocales is filled by fillInstalledLocales before
 * getLocalizedJar reads it, and guiShellScript is set by createSHFile before it is made executable
 * and linked. A GeneralException, LocalizableException or other exception stops go and leaves
 * status false.
 */
package com.syrerio.itsrm.install;

import com.syrerio.itsrm.backend.RegistryUtil;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.common.SoftwareVersion;
import com.syrerio.itsrm.identity.HardwareID;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * Copy the TPC for Data program.
 */
public class CopyTSRM extends InstallProcess
implements LongRunner, FilenameFilter
{    
    /**
     * Start-menu folder names, each with a leading backslash so it can be appended to
     * Util.getStartmenuDirectory(); the OLD_ and OLDV3_ folders are deleted on upgrade, and
     * installGui builds the current folder from START_MENU_SUBDIR, adding START_MENU_SUBDIR1
     * unless InstallData.silentGUI is set.
     */
    public static final String OLD_START_MENU_SUBDIR = 
	"\\Tivoli Storage Resource Manager";
    
    public static final String START_MENU_SUBDIR = 
	"\\IBM Tivoli Storage Productivity Center";
    public static final String OLDV3_START_MENU_SUBDIR = 
	"\\IBM TotalStorage Productivity Center";
    public static final String START_MENU_SUBDIR1 = 
	"\\for Data";
    
    /**
     * Unix launcher link paths: a /usr/local/bin path is used when that directory exists and the
     * /usr/bin path otherwise, the TPC variants are chosen when InstallData.silentGUI is set, and
     * the OLD_ links are deleted during upgrades.
     */
    public static final String OLD_GUI_SYMLINK = "/usr/local/bin/TivoliSRM";
    public static final String GUI_SYMLINK = "/usr/local/bin/TPCData";
    public static final String GUI_TPC_SYMLINK = "/usr/local/bin/TPC";
    public static final String OLD_GUI_ALT_SYMLINK = "/usr/bin/TivoliSRM";
    public static final String GUI_ALT_SYMLINK = "/usr/bin/TPCData";
    public static final String GUI_TPC_ALT_SYMLINK = "/usr/bin/TPC";
    
    /**
     * Shortcut file names, each starting with a backslash so it can be appended straight to a
     * start-menu folder path.
     */
    private static final String OLD_SHORTCUT = "\\TivoliSRM.lnk";
    private static final String SHORTCUT = "\\TPCD.lnk";
    private static final String TPC_SHORTCUT = "\\Productivity Center.lnk";
    /**
     * Built once, when the class loads, from the trimmed text of a localized message, so this
     * shortcut name follows the installer's message language.
     */
    private static final String TPC_ASSIST_SHORTCUT = "\\" +
      MessageLog.getMessageNoID("INS8112L",null).trim() + ".lnk";
    
    /**
     * Name of the server tree, used both as the copy source in the image and as the subdirectory
     * under InstallData.installDirectory.
     */
    private static final String SERVER = "server";
    
    /* Jar files that are copied from the install image into the server. */
    private static final String[] INSTALL_FILES = {
	"TPCClasses.zip",
	"remoteaccess.jar",
	"ssh.jar",
        "jlanclient.jar",
    };
    
    /**
     * Copied by copyUninstaller from the image's parent directory into the uninstaller's target
     * directory.
     */
    private static final String UNISTALL_ISS = "uninstall.iss";
    
    /**
     * Indexes into the locale arrays.
     */
    private static final int LANGUAGE = 0;
    private static final int COUNTRY = 1;
    private static final int VARIANT = 2;
    
    /* Status for later reporting. */
    private boolean status = false;
    
    /**
     * Scratch buffer shared by serverCleanup, guiCleanup, agentCleanup and deleteServiceOrScript;
     * each cleanup helper resets it with setLength(0) before use, so none depends on what another
     * left in it.
     */
    private StringBuffer buf = new StringBuffer(200);
    
    /* These are the two readings of the size of the various parts of the    */
    /* job we are about to do.                                               */    
    private long currentLogicalSize;
    /**
     * totalLogicalSize is fixed by go before the first copy; currentLogicalSize starts at zero and
     * grows by each copyToPath call's size, giving Copier the offset of the next step within the
     * whole job.
     */
    private long totalLogicalSize;
    
    /**
     * "List of String[]", each element holds the parts of an installed
     * locale.
     */
    private List installedLocales;
    
    /* The name of the file corresponding to the /usr/local/bin link. */
    private String guiShellScript;
    
    /**
     * Holds the directory handed to removeITLMInvFiles; each maintenance caller overwrites it just
     * before the call.
     */
    private String installDir;

    private Vector invFiles;
    
    
    /**
     * Process this action.  This merely gets a thread going.
     */
    boolean process()
    {
	// Returns false at once; the result of the copy is only known later, through status(), after
	// go has run.
	new LongRunningProcess(this, this);
	return false;
    }
    
    /**
     * Go, copy TPC for Data.  This should not be called by
     * any class other than LongRunningProcess.
     */
    public void go()
    {	
	// Reset first so that any thrown exception or early return reports failure; only the end of
	// the try block sets it true.
	status = false;
	
	SoftwareVersion sv = null;

	// This first switch only sizes the job. For example, an interactive server install (component
	// 1) adds server, twice scripts, snmp, install, cert, service and native agents, then agent,
	// GUI and endpoint, and later Java because weInstallJava is set.
	switch(InstallData.component) {
	case 1: // Installing server
	    
	    // Scripts count twice because the scripts tree can be copied both into the server home and
	    // into the agent directory.
	    totalLogicalSize = 
		InstallData.bytesLogicalServer + 
		InstallData.bytesLogicalScripts*2 + 
		InstallData.bytesLogicalSnmp + 
		InstallData.bytesLogicalInstall +
		InstallData.bytesLogicalCert + 
		InstallData.bytesLogicalService +
		InstallData.bytesLogicalNativeAgents;
	    
	    // An interactive server install also carries the agent, GUI and endpoint payloads and
	    // brings its own Java.
	    if (!InstallData.silent) {
		totalLogicalSize +=
		    InstallData.bytesLogicalAgent +
		    InstallData.bytesLogicalGui + 
		    InstallData.bytesLogicalEndpoint;
		InstallData.weInstallJava = true;
	    }
	    break;
	case 2: // Installing agent only
	    
	    totalLogicalSize =
		InstallData.bytesLogicalAgent;
	    
	    InstallData.weInstallJava = false;

	    // Silent maintenance of an agent also accounts for the uninstaller files, readme, scripts
	    // (counted twice) and service files.
	    if (InstallData.maint && InstallData.silentAGT) {
		totalLogicalSize +=
		    InstallData.bytesLogicalInstall +   // uninstallFiles
		    InstallData.bytesLogicalReadme +
		    2*InstallData.bytesLogicalScripts + // agent.sh and such
		    InstallData.bytesLogicalService;
	    }
	    
	    break;
	case 8: // Installing GUI only
	    // GUI-only installs bring Java unless InstallData.silentGUI is set; the size is reset here
	    // so earlier values do not leak in.
	    InstallData.weInstallJava = true;
	    
	    if (InstallData.silentGUI) {
		InstallData.weInstallJava = false;
	    }
	    
	    // reset java-less size
	    totalLogicalSize = InstallData.bytesLogicalGui;
	    
	    break;
	default:
	    break;
	}
	
	if (InstallData.weInstallJava)
	{
	    totalLogicalSize += InstallData.bytesLogicalJava;
	}
	
	if (InstallData.copyUninstaller) {
	    totalLogicalSize += InstallData.bytesLogicalInstall;
	}
	
	// The progress panel takes an int, so the long total is cast here.
	ProgressPanel.setMaximum((int)totalLogicalSize);
	
	try
	{
	    StringBuffer sb;
	    StringBuffer targetPath;
	    
	    File trcConfigFile;
	    
	    // The second switch does the work for the same component codes as the sizing switch above.
	    switch(InstallData.component) {
	    case 1:
		
		/* SERVER SECTION BEGINS */

		if (InstallData.maint) {
		    // On maintenance, the old inventory files under server/TIVINV are cleared before new
		    // server files are copied in.
		    installDir = InstallData.installDirectory + File.separator + "server";
		    removeITLMInvFiles(installDir);
		}
		
		ConfigMaint.upgradeConfig();

		copyVersionTxt(InstallData.installDirectory);
		
		sb = new StringBuffer(InstallData.installDirectory);
		sb.append(File.separator);
		sb.append(SERVER);
		// Copies the image's server tree to <installDirectory>/server; the message key INS3010T is
		// resolved by copyToPath into the progress label, and a failure throws and ends go.
		copyToPath(SERVER, 
			   sb.toString(), 
			   InstallData.bytesLogicalServer,
			   "INS3010T");
		
		/* Copy these jar files from the install image into the
		 * server. */
		StringBuffer fromBuf = new StringBuffer(100);
		StringBuffer toBuf = new StringBuffer(100);
		// Each source path is relative to the working directory, for example install/ssh.jar
		// copied to <installDirectory>/server/lib/ssh.jar; both buffers are cleared at the end of
		// each pass so the next name starts from scratch.
		for (int i = 0; i < INSTALL_FILES.length; i++)
		{
		    fromBuf.append("install");
		    fromBuf.append(File.separator);
		    fromBuf.append(INSTALL_FILES[i]);
		    
		    toBuf.append(InstallData.installDirectory);
		    toBuf.append(File.separator);
		    toBuf.append(SERVER);
		    toBuf.append(File.separator);
		    toBuf.append("lib");
		    toBuf.append(File.separator);
		    toBuf.append(INSTALL_FILES[i]);
		    
		    Util.copyFileWithException(fromBuf.toString(),
					       toBuf.toString());
		    fromBuf.setLength(0);
		    toBuf.setLength(0);
		}
		
		// check for upgrade from pre-3.1
		if (InstallData.maint) {
		    
		    // Interactive maintenance records the agent in the registry; silent maintenance
		    // instead removes the java directory under the previous installation's home.
		    if (!InstallData.silent) {
			makeTPCAgentRegistry();
		    }
		    else {
			removePreISMPJava();
		    }
		    // On Windows the tool scripts are regenerated, services from vendor code 0 are
		    // altered, and pre-TPC installs have their uninstall entry and service display
		    // changed.
		    if (Install.isWindows) {
			
			WinScripts.makeToolsScripts();

			if (isServerTrelliSoft()) {
	        	    fiddleWithWindowsService(false);
			}
			
			if (isServerPreTPC()) {
			    changeUninstallDisplay();
			    changeServiceDisplay(false);
			}
			
			if (!InstallData.silent && isAgentPreTPC()) {
			    changeUninstallDisplay();
			}
			
		    } else {
			UnixScripts.makeToolsScripts();
			/* Note that this block will be entered on Solaris */
			/* and Linux, but not on AIX.                      */
			if (Install.osType != 2) {
			    UnixScripts.makeServerScripts();

			    if (isServerPreTPC())
				deleteOldStartupScript(false);

			    if (!InstallData.silent && isAgentPreTPC())
				deleteOldStartupScript(true);
			}
			else {
			    // On AIX the old inittab entry is replaced only when the server version has vendor
			    // code 0.
			    if (isServerTrelliSoft()) {
	        		fiddleWithAIXService(false, true);
			    }
			    else {
	        		fiddleWithAIXService(false, false);
			    }
			}
		    }
		    
		    if (!InstallData.silent) {
			RepositoryConnection connection =
			    InstallData.repositoryConnection;
			connection.shutdownCloudscape();
		    }
		}
		
		// Agent-side steps run only for interactive installs where an agent is present.
		if (!InstallData.silent && InstallData.agentInstalled) {
		    if (InstallData.maint) {
			installDir = InstallData.agentInstallDirectory + File.separator + "agent";
			removeITLMInvFiles(installDir);
		    }
		    if (InstallData.maint) {
			if (InstallData.maint && InstallData.preTPCAgent) {
			    // A pre-TPC agent keeps its logs, agent.config and nativelog.config under the
			    // server home; these move them into the agent home.
			    moveAgentLogFiles();
			    moveAgentConfigFile();
			    moveNativeLogConfigFile();
			}
			
			if (Install.isWindows) {
			    WinScripts.makeAgentScripts();
			}			
			else {
			    UnixScripts.makeAgentScripts();
			}
			
			// A vendor code 0 agent gets its service renamed on Windows and on AIX; other Unix
			// systems only get agentCleanup below.
			if ((Install.isWindows ||
			     Install.osType == 2) &&
			    isAgentTrelliSoft()) {
			    
			    if (Install.isWindows) {
			        fiddleWithWindowsService(true);
			    }
			    else {
			    	fiddleWithAIXService(true, true);
			    }
			}
			
			if (isAgentTrelliSoft()) {
			    agentCleanup();
			}
		    }
		}
		
		ConfigCreator.createNasConfig();
		
		sb = new StringBuffer(InstallData.installDirectory);
		sb.append(File.separator);
		sb.append("scripts");
		
		// The scripts tree is the only one copied with renameFirst set to true; everything else
		// goes through the four-argument overload, which passes false.
		copyToPath("scripts", 
			   sb.toString(),
			   InstallData.bytesLogicalScripts,
			   "INS3018T",
			   true);

		// copy over scripts to agent directory
		if (!InstallData.silent && InstallData.agentInstalled) {
			
		    sb = new StringBuffer(InstallData.agentInstallDirectory);
		    sb.append(File.separator);
		    sb.append("scripts");
		
		    copyToPath("scripts", 
			sb.toString(),
			InstallData.bytesLogicalScripts,
			"INS3018T",
			true);
		}
		
		sb = new StringBuffer(InstallData.installDirectory);
		sb.append(File.separator);
		sb.append("snmp");
		copyToPath("snmp", 
			   sb.toString(), 
			   InstallData.bytesLogicalSnmp,
			   "INS3015T");
		
		sb = new StringBuffer(InstallData.installDirectory);
		sb.append(File.separator);
		sb.append("mnt");
		
		// The sra tree's progress share is InstallData.bytesLogicalNativeAgents.
		sb = new StringBuffer(InstallData.installDirectory);
		sb.append(File.separator);
		sb.append("sra");
		copyToPath("sra",
			   sb.toString(),
			   InstallData.bytesLogicalNativeAgents,
			   "INS3021T");
			
		// copy the certificate only on a fresh install or a pre-TPC server upgrade
		if (!InstallData.maint ||
		    (InstallData.maint && isServerPreTPC())) {
		    sb = new StringBuffer(InstallData.installDirectory);
		    sb.append(File.separator);
		    sb.append("cert");
		    if (!InstallData.silent) {
			copyToPath(Constants.TRUSTSTORE_LOCATION,
				   sb.toString(),
				   InstallData.bytesLogicalCert,
				   "INS4083T");
		    }
		    else {
			copyToPath(InstallData.caCertLocation,
				   sb.toString(),
				   InstallData.bytesLogicalCert,
				   "INS4083T");
		    }
		}
		
		//install the tracelog configuration file for both agent and/or server
		sb = new StringBuffer();
		sb.append("config");
		sb.append(File.separator);
		sb.append("ServerTraceLog.config");
		targetPath = new StringBuffer();
		targetPath.append(InstallData.installDirectory);
		targetPath.append(File.separator);
		targetPath.append("config");
		targetPath.append(File.separator);
		targetPath.append("ServerTraceLog.config");
		
		trcConfigFile = new File(targetPath.toString());
		// A missing target gets a plain copy; an existing one is passed to Util.mergeFile with "="
		// as separator instead of being overwritten.
		if (!trcConfigFile.exists())
		    Util.copyFileWithException(sb.toString(), targetPath.toString());
		else {
		    Util.mergeFile(sb.toString(), targetPath.toString(), "=");
		}
		
		
		if (!InstallData.silent && InstallData.agentInstalled) {
		    sb = new StringBuffer();
		    sb.append("config");
		    sb.append(File.separator);
		    sb.append("AgentTraceLog.config");
		    targetPath = new StringBuffer();
		    targetPath.append(InstallData.agentInstallDirectory);
		    targetPath.append(File.separator);
		    targetPath.append("config");
		    targetPath.append(File.separator);
		    targetPath.append("AgentTraceLog.config");
		    
		    trcConfigFile = new File(targetPath.toString());
		    if (!trcConfigFile.exists())
			Util.copyFileWithException(sb.toString(), targetPath.toString());
		    else {
			Util.mergeFile(sb.toString(), targetPath.toString(), "=");
		    }
		}
		
		if (InstallData.maint && InstallData.preTPCAgent) {
		    Install.tsRegistry.rename();
		}
			
		if (!InstallData.silent) {
		    // A false result ends go with status still false, skipping every later step including
		    // the uninstaller copy.
		    if (!installGui()) {
			return;
		    }
		    
		    // upgradePreTPCGui links or makes executable guiShellScript, which installGui has just
		    // set via createSHFile, so it must come after installGui.
		    if (InstallData.maint && isGUIPreTPC()) {
			upgradePreTPCGui();
		    }
		    
		    if (InstallData.maint && isGUITrelliSoft()) {
			guiCleanup();
		    }
		}
		
		// serverCleanup also calls guiCleanup before removing the server pieces.
		if (InstallData.maint && isServerTrelliSoft()) {
		    serverCleanup();
		}
		
		/* SERVER SECTION ENDS */

		break;
	    case 2: // Installing agent only
		
		/* AGENT SECTION BEGINS */

		if (InstallData.maint) {
		
		    // remove the inventory files
		    installDir = InstallData.agentInstallDirectory + File.separator + "agent";
		    removeITLMInvFiles(installDir);
		}
	    
		//install the tracelog configuration file for the agent
		sb = new StringBuffer();
		sb.append("config");
		sb.append(File.separator);
		sb.append("AgentTraceLog.config");
		targetPath = new StringBuffer();
		targetPath.append(InstallData.agentInstallDirectory);
		targetPath.append(File.separator);
		targetPath.append("config");
		// Makes sure the agent's config directory exists before the trace file is copied or merged
		// into it.
		Util.ensureDirectoryExists(targetPath.toString());
		targetPath.append(File.separator);
		targetPath.append("AgentTraceLog.config");
	    
		trcConfigFile = new File(targetPath.toString());
		if (!trcConfigFile.exists())
		    Util.copyFileWithException(sb.toString(), targetPath.toString());
		else {
		    Util.mergeFile(sb.toString(), targetPath.toString(), "=");
		}
		
		sb = new StringBuffer(InstallData.agentInstallDirectory);
		sb.append(File.separator);
		sb.append("scripts");
		
		copyToPath("scripts", 
			   sb.toString(),
			   InstallData.bytesLogicalScripts,
			   "INS3018T",
			   true);
		
		// Upgrading a pre-TPC agent: the registry record is created first, then logs, agent.config
		// and nativelog.config are moved into the agent home.
		if (InstallData.maint && InstallData.preTPCAgent) { 
		    makeTPCAgentRegistry();
		    moveAgentLogFiles();
		    moveAgentConfigFile();
		    moveNativeLogConfigFile();
		}
	        
		if (InstallData.maint) {
	        
		    if (Install.isWindows) {
			/* Only remove the old agent uninstall key if
			 * it was the silent agent that was
			 * installed. */
			if (InstallData.silentAGT &&
			    InstallData.agentInstallation != null &&
			    InstallData.agentInstalled) {
			    
			    // The instance number is appended to the key name, so instance 3 deletes the key
			    // ending in TSRMAGT3, and only if it exists.
			    String IBM_AGT_UNINSTALL_PATH = "SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Uninstall\\TSRMAGT";
			    
			    int instanceID = InstallData.agentInstallation.tiInstanceID;
			    
			    if (RegistryUtil.keyExists(IBM_AGT_UNINSTALL_PATH+instanceID)) {
				RegistryUtil.deleteMachineKey(IBM_AGT_UNINSTALL_PATH+instanceID);
			    }
			}
			
			WinScripts.makeAgentScripts();
		    } 
		    else {
			UnixScripts.makeAgentScripts();
		    }
	    
		    // Non-AIX Unix deletes the old startup script for a pre-TPC agent, Windows relabels
		    // the uninstall entry, and AIX does neither.
		    if (!Install.isWindows &&
			Install.osType != 2) {
			
			if (isAgentPreTPC()) {
			    deleteOldStartupScript(true);
			}
		    }
		    else if (Install.isWindows &&
			     isAgentPreTPC()) {
			changeUninstallDisplay();
		    }
            
		    if (isAgentTrelliSoft()) {
			agentCleanup();
		    }
		    
		    if (InstallData.maint && InstallData.preTPCAgent) {
			Install.tsRegistry.rename();	
		    }
		}
		/* AGENT SECTION ENDS */

		break;
	    case 8: //Installing GUI only
		
		// GUI-only maintenance calls the registry's rename before the GUI is copied.
		if (InstallData.maint) {
		    Install.tsRegistry.rename();
		}
				
		if (!installGui()) {
		    return;
		}
				
		if (InstallData.maint && isGUIPreTPC()) {
		    if (Install.isWindows) {
			changeUninstallDisplay();
		    }

		    upgradePreTPCGui();
		}
		
		if (InstallData.maint && isGUITrelliSoft()) {
		    guiCleanup();
		}
		
	        /* check if we have a pre-3.1 gui and are installing
		 * the GUI in its own directory.
		 * If so, wipe the old gui.
		 */
		if (InstallData.installation != null && InstallData.maint &&
		    InstallData.silentGUI &&
		    CopyTSRM.isPreISMP(InstallData.GUIInstallation.tiGUI)) {
		    
		    if (InstallData.installation.tiServer == null && 
			!InstallData.installation.tiHome.equals(
			 InstallData.GUIInstallation.tiHome)) {
			removePreISMP_Directories();
		    }
		    else {
			removePreISMP_GUIdirectory();
		    }
		}
		
		break;
	    case 16:
		if (InstallData.silent) {
		    copyUninstaller(InstallData.installDirectory);
		}
		break;
	    default:
		break;
	    }
	    
	    // On interactive maintenance with bundled Java, an existing <installDirectory>/java is
	    // renamed to javaold and that directory removed, clearing the way for the new Java.
	    if (!InstallData.silent && InstallData.weInstallJava) {
		
		String directory = 
		    new String(InstallData.installDirectory +
			       File.separator +
			       "java");
	    
        	if (InstallData.maint) {	    
           	    SoftwareVersion tiServer = InstallData.installation.tiServer;
		    
		    File javaDir = new File(directory);
		    if (javaDir.exists()) {
			
			File javaOldDir = new File(directory + "old");			
			javaDir.renameTo(javaOldDir);			
			Util.removeDir(directory + "old");
		    }
		}
	    }	

	    // Uninstaller placement: components 4 and 2 use the agent directory; a server with an
	    // agent uses the install directory and, when interactive, the agent directory too; every
	    // other case uses the install directory.
	    if (InstallData.component == 4 ||
		InstallData.component == 2) {
		
		copyUninstaller(InstallData.agentInstallDirectory);
	    }
	    else if (InstallData.component == 1 &&
		     InstallData.agentInstalled) {
		
		copyUninstaller(InstallData.installDirectory);
		if (!InstallData.silent) {
		    copyUninstaller(InstallData.agentInstallDirectory);
		}
	    }
	    else {
		copyUninstaller(InstallData.installDirectory);
	    }
	    
	    // Both sources are relative to the working directory and name folders in its parent.
	    String readmeSource = new String(".."+File.separator+"readme");
	    String serviceSource = new String(".."+File.separator+"service");
	    
	    if (InstallData.component == 1 ||
		InstallData.component == 2 || 
		InstallData.component == 4 ) { 
		
		// Let's copy over the service files, too.
		if (!InstallData.silent) {

		    StringBuffer destBuf = 
			new StringBuffer(InstallData.agentInstallDirectory);
		    
		    // For the silent agent the service folder goes into the parent that
		    // Util.getParentDirectory returns for the agent directory, while readme stays inside
		    // the agent directory.
		    if (InstallData.silentAGT) {
			destBuf = new StringBuffer(Util.getParentDirectory(InstallData.agentInstallDirectory));
		    }
		    
		    destBuf.append(File.separator);
		    destBuf.append("service");
		    
		    copyToPath(serviceSource, 
		    	       destBuf.toString(),
		    	       InstallData.bytesLogicalService,
		    	       "INS3019T");
		    
		    destBuf = new StringBuffer(InstallData.agentInstallDirectory);
		    destBuf.append(File.separator);
		    destBuf.append("readme");
		    
		    copyToPath(readmeSource,
			       destBuf.toString(),
			       InstallData.bytesLogicalReadme,
			       "INS4026T");
		
		    copyMiscFiles(InstallData.agentInstallDirectory);
		}
	    }
	    
	    // An interactive server install also gets service, readme and the image's loose files in
	    // its own home.
	    if (InstallData.component == 1) 
	    {
		sb = new StringBuffer(InstallData.installDirectory);
		sb.append(File.separator);
		sb.append("service");
		
		if (!InstallData.silent) {
		    
		    copyToPath(serviceSource,
			       sb.toString(),
			       InstallData.bytesLogicalService,
			       "INS3019T");
		    
		    StringBuffer sb2 = new StringBuffer(InstallData.installDirectory);
		    sb2.append(File.separator);
		    sb2.append("readme");
		    
		    copyToPath(readmeSource,
			       sb2.toString(),
			       InstallData.bytesLogicalReadme,
			       "INS4026T");
		    
		    copyMiscFiles(InstallData.installDirectory);
		}
	    }	
	    
	    // Reached only when every step above returned normally.
	    status = true;
	}
	
	/* Errors of this sort will have already been logged and displayed. */
	catch (GeneralException e)
	{
	    status = false;
	    return;
	}
	
	/* Errors of this sort will not have already been logged and
	 * displayed; we'll  have to do it ourselves. */
	catch (LocalizableException e)
	{
	    e.print();
	    status = false;
	    return;
	}
	catch (Exception e) {
	    status = false;
	    return;
	}
    }
    
    /**
     * True only when a previous installation record exists and its server version has vendor code
     * 0; a missing record or version gives false.
     */
    private static boolean isServerTrelliSoft()
    {
	if (InstallData.installation != null) {
	    return isTrelliSoft(InstallData.installation.tiServer);
	}
	
	return false;
    }
    
    
    /**
     * Same test as isServerTrelliSoft, applied to the previous installation's agent version.
     */
    private static boolean isAgentTrelliSoft()
    {
	if (InstallData.installation != null) {
	    return isTrelliSoft(InstallData.installation.tiAgent);
	}
	
	return false;
    }
    
    
    /**
     * Same test, applied to the previous installation's GUI version.
     */
    private static boolean isGUITrelliSoft()
    {
	if (InstallData.installation != null) {
	    return isTrelliSoft(InstallData.installation.tiGUI);
	}
	
	return false;
    }
    
    /**
     * A null version never counts; otherwise only vendor code 0 does.
     */
    private static boolean isTrelliSoft(SoftwareVersion sv)
    {
	return (sv != null && sv.svVendor == 0);
    }
    
    
    /**
     * True only when a previous installation record exists and its server version sorts before the
     * pre-TPC threshold in isPreTPC.
     */
    public static boolean isServerPreTPC()
    {
	if (InstallData.installation != null) {
	    return isPreTPC(InstallData.installation.tiServer);
	}
	else return false;
    }
    
    
    private static boolean isAgentPreTPC()
    {
	if (InstallData.installation != null) {
	    return isPreTPC(InstallData.installation.tiAgent);
	}
	else return false;
    }
    
    
    private static boolean isGUIPreTPC()
    {
	if (InstallData.installation != null) {
	    return isPreTPC(InstallData.installation.tiGUI);
	}
	else return false;
    }
    
    
    /**
     * True when the version compares lower than the one built from vendor 0, major 3, minor 1, fix
     * 0; a null version gives false.
     */
    private static boolean isPreISMP(SoftwareVersion sv)
    {
	SoftwareVersion current = new SoftwareVersion((byte)0, // vendor
						      (byte)3, // major version
						      (byte)1, // minor version
						      (short)0); // fix level
	return (sv != null) && (sv.compareTo(current) < 0);
    }
    
    
    /**
     * Same comparison as isPreISMP with a threshold of vendor 0, major 2, minor 1, fix 0.
     */
    private static boolean isPreTPC(SoftwareVersion sv)
    {
	SoftwareVersion current = new SoftwareVersion((byte)0, // vendor
						      (byte)2, // major version
						      (byte)1, // minor version
						      (short)0); // fix level
	return (sv != null) && (sv.compareTo(current) < 0);
    }

    
    /**
     * Needs InstallData.installation to be non-null. Silent installs delete the old uninstall key
     * for this instance, if present; interactive ones overwrite its DisplayName.
     */
    private static void changeUninstallDisplay() 
	throws LocalizableException {
	
	String instanceString = 
	    String.valueOf(InstallData.installation.tiInstanceID);
	
	String fullPath = "SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Uninstall\\TSRM" +
	    instanceString;
	
	if (InstallData.silent) {
	    if (RegistryUtil.keyExists(fullPath)) {
		RegistryUtil.deleteMachineKey(fullPath);
	    }
	}
	else {
	    
	    String displayName;
	    
	    // Instance 1 uses messages without the instance number; any other instance passes its
	    // number, so instance 2 of an agent-only install gets message INS5114I with "2".
	    if (InstallData.installation.tiInstanceID == 1) {
		if (InstallData.component == 8) 
		{
		    displayName = MessageLog.getMessageNoID("INS5115I");
		}
		else if (InstallData.component == 2)
		{
		    displayName = MessageLog.getMessageNoID("INS5113I");
		}
		else {
		    displayName = MessageLog.getMessageNoID("INS1086I");
		}
	    } else {
		
		if (InstallData.component == 8) 
		{
		    displayName = MessageLog.getMessageNoID("INS5116I",
							    instanceString);
		}
		else if (InstallData.component == 2)
		{
		    displayName = MessageLog.getMessageNoID("INS5114I",
							    instanceString);
		}
		else {
		    displayName = MessageLog.getMessageNoID("INS1087I",
							    instanceString);
		}
	    }		
	    
	    RegistryUtil.setValue(fullPath,
				  "DisplayName",
				  displayName);
	}
    }
    
    /** alter service display on Windows
     */
    private static void changeServiceDisplay(boolean isAgent) 
	throws LocalizableException {
	
	// Example, server instance 2: service "TSRMsrv2" is pointed at
	// <installDirectory>\server\bin\WIN32_I386\TSRMsvc.EXE with the display name from
	// TellOSAboutServer.
	int instanceID = InstallData.installation.tiInstanceID;
	String instanceString = Integer.toString(instanceID);
	
	String svcName;
	String exePath;	
	String displayName;
	
	if (isAgent) {
	    svcName = "TSRMagt" + instanceString;
	    exePath = "\\agent";
	    displayName = TellOSAboutAgent.getDisplayName(instanceID,
							  instanceString);

	}
	else {	    
	    svcName = "TSRMsrv" + instanceString;
	    exePath = "\\server";
	    
	    displayName = TellOSAboutServer.getDisplayName(instanceID,
							   instanceString);
	}
	
	// The executable path is always built under InstallData.installDirectory, for the agent as
	// well as the server.
	exePath = 
	    InstallData.installDirectory +
	    exePath + 
	    "\\bin\\WIN32_I386\\" +
	    "TSRMsvc.EXE";
	
	ServiceUtil.alterWindowsService(svcName,
					exePath,
					displayName);
    }
    
    /**
     * Delete old startup scripts.
     * @param isAgent service is Agent if true or Server otherwise
     */
    private static void deleteOldStartupScript(boolean isAgent) 
	throws LocalizableException {
	
	// set names for agent or server service
	String scriptFileName =  null;
	String upLinkName = null;
	String downLinkName = null;
	String startUpScript = null;
	
	// Example, agent instance 2: script "tsrmagt2", links "S99tsrmagt2" and "K01tsrmagt2", old
	// script at <old home>/agent/tsrmagt2; the server uses S98/K02 and the server subdirectory.
	int instanceID = InstallData.installation.tiInstanceID;
	String instanceString = Integer.toString(instanceID);
	
	// pick up agent version
	if (isAgent) {
	    
	    scriptFileName = "tsrmagt" + instanceString;
	    upLinkName = "S99" + scriptFileName;
	    downLinkName = "K01" + scriptFileName;
	    
	    startUpScript =
		InstallData.installation.tiHome +
		File.separator +
		"agent" +
		File.separator + 
		scriptFileName;
	}
	
	// pick up server version
	else { 
	    scriptFileName = "tsrmsrv" + instanceString;
	    upLinkName = "S98" + scriptFileName;
	    downLinkName = "K02" + scriptFileName;
	    
	    startUpScript =
		InstallData.installation.tiHome +
		File.separator +
		SERVER +
		File.separator + 
		scriptFileName;
	}
	
	// delete scripts
	UnixScripts.deleteScripts(scriptFileName,
				   upLinkName,
				   downLinkName,
				   instanceID);
	
	// now remove the old startup script
	new File(startUpScript).delete();
    }
    
    /** alter service on Windows
     */
    private static void fiddleWithWindowsService(boolean isAgent) 
	throws LocalizableException {
	
	// Same as changeServiceDisplay but for the old service names, for example "TrelliSag1" for
	// agent instance 1 or "TrelliSrv1" for server instance 1.
	int instanceID = InstallData.installation.tiInstanceID;
	String instanceString = Integer.toString(instanceID);
	
	String svcName;
	String exePath;	
	String displayName;
	
	if (isAgent) {
	    svcName = "TrelliSag" + instanceString;
	    exePath = "\\agent";
	    displayName = TellOSAboutAgent.getDisplayName(instanceID,
							  instanceString);

	}
	else {	    
	    svcName = "TrelliSrv" + instanceString;
	    exePath = "\\server";	    
	    displayName = TellOSAboutServer.getDisplayName(instanceID,
							   instanceString);
	}
	
        exePath = 
            InstallData.installDirectory +
            exePath + 
            "\\bin\\WIN32_I386\\" +
            "TSRMsvc.EXE";	
	
	ServiceUtil.alterWindowsService(svcName,
					exePath,
					displayName);
    }
    
    /**
     * Upgrade AIX services: copy the old service to the new name and,
     * if replace is set, replace the old inittab entry.
     */
    private static void fiddleWithAIXService(boolean isAgent, boolean replace)  
	throws LocalizableException {
        
	// calculate path
	int instanceID = InstallData.installation.tiInstanceID;
	String instanceString = Integer.toString(instanceID);
		
	String oldName;
	String newName;
	String exePath;
	
	if (isAgent) {
	    oldName = "trelliagt";
	    newName = "TSRMagt";
	    exePath = "/agent";
	}
	else {
	    oldName = "trellisrv";
	    newName = "TSRMsrv";
	    exePath = "/server";
	}
	
	// Example, agent instance 1: "trelliagt1" is copied to "TSRMagt1" running
	// <installDirectory>/agent/bin/aix_power/TSRMssys.
	oldName	+= instanceString;
	newName	+= instanceString;
        exePath	= InstallData.installDirectory + exePath +
            "/bin/aix_power/TSRMssys";    
	
	// copy the old service to the new name
	ServiceUtil.copyAIXService(oldName, newName, exePath); 
	
	
	// The inittab entry is swapped only when asked; the copied service exists either way.
	if (replace) {
	    TellOSAboutServer.replaceInittab(oldName, newName);
	}
    }
	
    

    /**
     * Clean up after TrelliSoft.  We do not run this for installing the GUI,
     * just the server.
     */
    private void serverCleanup()
    {
	/* Remove the GUI first. */
	guiCleanup();
	
	buf.setLength(0);
	buf.append(InstallData.installDirectory);
	buf.append(File.separatorChar);
	// Remembering these lengths lets the one buffer be rewound to the home, server or config
	// prefix without rebuilding it.
	int homeLength = buf.length();
	
	/* Need to remove server startup stuff. */
	buf.append(SERVER);
	buf.append(File.separatorChar);
	int serverLength = buf.length();

	buf.append("lib");
	buf.append(File.separatorChar);
	buf.append("TrelliSrv.zip");
	File serverZipFile = new File(buf.toString());
	
	buf.setLength(serverLength);
	// The buffer now ends at <home>/server/, where deleteServiceOrScript appends the script name;
	// the server instance is fixed at 1 here.
	deleteServiceOrScript("trellisrv",
			      "S98",
			      "K02",
			      buf, 1);
	
	/* Need to remove tools startup stuff. */
	buf.setLength(serverLength);
	buf.append("tools");
	buf.append(File.separatorChar);
	buf.append("TrelliTools.zip");
	
	File toolZipFile = new File(buf.toString());
	/* Delete the file type of tool if it exists. */
	toolZipFile.delete();
	
	/* Remove the mibs. */
	buf.setLength(homeLength);
	buf.append("snmp");
	buf.append(File.separatorChar);
	buf.append("trellisoft.mib");
	File mibFile = new File(buf.toString());
	mibFile.delete();
	
	/* Change the StorageAlert.config file to TPCD.config */
	buf.setLength(homeLength);
	buf.append("config");
	buf.append(File.separatorChar);
	int configLength = buf.length();
	buf.append("StorageAlert.config");
	File configFile = new File(buf.toString());
	
	buf.setLength(configLength);
	buf.append("TPCD.config");
	File configFile2 = new File(buf.toString());
	// If StorageAlert.config does not exist, renameTo just returns false and nothing changes.
	configFile.renameTo(configFile2);
	
	/* Done last: remove the server jarfile. */
	serverZipFile.delete();
    }
    
    /**
     * Remove the old service (AIX) or the old startup scripts (other
     * Unix).  Nothing is done on Windows.
     */
    private void deleteServiceOrScript(String baseName,
				       String upLinkPrefix,
				       String downLinkPrefix,
				       StringBuffer buffer,
				       int instanceID)
    {
	// Example for ("trellisrv", "S98", "K02", buffer, 1): on AIX the service "trellisrv1" is
	// deinstalled; on other Unix the file buffer+"trellisrv1" is deleted and scripts named
	// "trellisrv", "S98trellisrv" and "K02trellisrv" are removed for instance 1.
	if (Install.isWindows) {
	    return;
	}
	
	String name = baseName + instanceID;
	
	if (Install.osType == 2) 
	{
	    try {
		ServiceUtil.deInstallService(name);
	    }
	    catch (LocalizableException e)
	    {
		// A failure to deinstall is printed but not thrown, so cleanup continues.
		e.print();
	    }
	}
	else {
	    buffer.append(name);
	    new File(buffer.toString()).delete();
	    
	    UnixScripts.deleteScripts(baseName, 
				   upLinkPrefix + baseName,
				   downLinkPrefix + baseName,
				   instanceID);
	}
    }
    
    /**
     * Clean up the TrelliSoft GUI.
     */
    private void guiCleanup()
    {		
	// With silentGUI the GUI files sit directly in the install directory; otherwise they sit in
	// its gui subdirectory.
	buf.setLength(0);
	buf.append(InstallData.installDirectory);
	buf.append(File.separatorChar);
	
	if (!InstallData.silentGUI) {
	    buf.append("gui");
	    buf.append(File.separatorChar);
	}
	
	int guiLength = buf.length();
	buf.append("TrelliSoftGui.jar");
	File guiFile = new File(buf.toString());
	
	// Everything is keyed on TrelliSoftGui.jar existing, and the jar itself is deleted last.
	if (guiFile.exists())
	{

	    if (Install.isWindows)
	    {
		Copier.delete(Util.getStartmenuDirectory() +
			      File.separator +
			      "TrelliSoft");
	    }
	    else
	    {
		buf.setLength(guiLength);
		buf.append("StorageAlert.sh");

		new File(buf.toString()).delete();

		File symlink = new File("/usr/local/bin/StorageAlert");
		
		symlink.delete();
		symlink = new File("/usr/bin/StorageAlert");
		symlink.delete();
	    }
	    
	    buf.setLength(guiLength);
	    buf.append("StorageAlert.html");
	    new File(buf.toString()).delete();
	    
	    guiFile.delete();
	}
    }
    
    /**
     * Clean up the TrelliSoft agent.
     */
    private void agentCleanup()
    {
	// Needs InstallData.agentInstallation to be set, since its instance number picks the service
	// or script name.
	buf.setLength(0);
	buf.append(InstallData.agentInstallDirectory);
	buf.append(File.separatorChar);
	
	buf.append("agent");
	buf.append(File.separatorChar);
	int agentLength = buf.length();
	buf.append("lib");
	buf.append(File.separatorChar);
	buf.append("TrelliSag.zip");
	File agentZipFile = new File(buf.toString());
	
	buf.setLength(agentLength);
	// The buffer is rewound to <agentInstallDirectory>/agent/ so deleteServiceOrScript can append,
	// for example, "trelliagt2" for instance 2.
	int instanceID = InstallData.agentInstallation.tiInstanceID;

	deleteServiceOrScript("trelliagt",
			      "S99",
			      "K01",
			      buf, instanceID);
	
	agentZipFile.delete();
    }
    
    /**
     * Copy the gui.
     */
    private boolean installGui() throws GeneralException
    {
	
	if (InstallData.maint) {
	    
	    // On maintenance, inventory files under gui/TIVINV are cleared before the new GUI arrives.
	    installDir = InstallData.installDirectory + File.separator + "gui";
	    removeITLMInvFiles(installDir);
        }
	
	StringBuffer sb = new StringBuffer(InstallData.installDirectory);
	sb.append(File.separator);
	
	// Without silentGUI the tree goes into <installDirectory>/gui; with it, into the install
	// directory itself.
	if (!InstallData.silentGUI) {
	    sb.append("gui");
	}
	
	copyToPath("gui", 
		   sb.toString(), 
		   InstallData.bytesLogicalGui,
		   "INS3012T");
	
	// This local buffer shadows the shared field, so the cleanup helpers' buffer is untouched
	// here.
	StringBuffer buf = new StringBuffer(200);
	
	try
	{
	    buf.append(InstallData.installDirectory);
	    buf.append(File.separator);	   
	    
	    if (!InstallData.silentGUI) {
		buf.append("gui");
	    }
	    
	    // Must run before createSHFile, because getLocalizedJar reads the installedLocales list
	    // this fills from the just-copied directory.
	    fillInstalledLocales(buf.toString());
	    
	    int len = buf.length();
	    
	    /* Remove TrelliSoft stuff. */
	    Util.removeFile(buf.toString(), "TivoliSRM.html");
	    Util.removeFile(buf.toString(), "TivoliSRM.sh");
	    
	    if (!Install.isWindows)
	    {
		buf.setLength(len);
		
		// createSHFile writes TPCD.sh and leaves buf holding that script's full path, which
		// becomes the link target below.
		createSHFile(buf);
		
		String fileName = buf.toString();
		try {
		    
		    // Silent GUI maintenance removes both old TivoliSRM links before the new one is made.
		    if (InstallData.maint && InstallData.silentGUI) {
			
			File oldLink = 
			    new File(CopyTSRM.OLD_GUI_SYMLINK);
			
			if (oldLink.exists()) oldLink.delete();
			
			File altOldLink = 
			    new File(CopyTSRM.OLD_GUI_ALT_SYMLINK);
			
			if (altOldLink.exists()) altOldLink.delete();
		    }
		    
		    /* Make the shell script executable, then symlink it
		     * into /usr/local/bin or /usr/bin. */
		    Util.setFilePermissions(guiShellScript,
					    0755);

		    // do not link into /usr/local/bin if it is not there
		    String symLink;
		    
		    String msgID = "";
		    
		    // Link choice: with /usr/local/bin present, GUI_SYMLINK or, for silentGUI,
		    // GUI_TPC_SYMLINK; without it, INS1144I is shown in a dialog (or only logged for
		    // silentGUI) and the /usr/bin variant is used.
		    File file = new File("/usr/local/bin");

		    if (file.isDirectory()) {
		    	if (!InstallData.silentGUI) {
			    symLink = GUI_SYMLINK;
		        }
		        else {
			    symLink = GUI_TPC_SYMLINK;
		        }
		    }
		    else { 
		    	msgID = "INS1144I";
		    
		    	if (!InstallData.silentGUI) {
			    String text = MessageLog.getMessageNoID(msgID);
			    JOptionPane.showMessageDialog(Install.frame, 
						      text,
						      msgID,
						      JOptionPane.INFORMATION_MESSAGE);
			    symLink = GUI_ALT_SYMLINK;
		    	}
		    	else {			
			    MessageLog.logMessage(msgID);
			    symLink = GUI_TPC_ALT_SYMLINK;
		    	}
		    }
		    
		    file = new File(symLink);
		    Util.makeSymbolicLink(fileName, symLink);
		}
		catch (LocalizableException e) {
		    // A failure to set permissions or link is printed and the install still counts the GUI
		    // as done.
		    e.print();
		}
	    }
	    else {
		
		// Windows: the shortcut folder is START_MENU_SUBDIR plus START_MENU_SUBDIR1, or
		// START_MENU_SUBDIR alone for silentGUI.
		buf.setLength(0);
		buf.append(Util.getStartmenuDirectory());
	        buf.append(START_MENU_SUBDIR);
	        
	        if (!InstallData.silentGUI) {
		    buf.append(START_MENU_SUBDIR1);
		}
		
		try {
		    
		    // For silentGUI the whole START_MENU_SUBDIR folder and the OLDV3 folder are deleted
		    // before the folder is recreated below.
		    if (InstallData.silentGUI) {
		    	if (Util.fileExists(Util.getStartmenuDirectory() + START_MENU_SUBDIR)) {
			    Copier.delete(Util.getStartmenuDirectory() + START_MENU_SUBDIR);
		    	}
		    	if (Util.fileExists(Util.getStartmenuDirectory() + OLDV3_START_MENU_SUBDIR)) {
			    Copier.delete(Util.getStartmenuDirectory() + OLDV3_START_MENU_SUBDIR);
		    	}
		    	    
		    }
		    
		    Util.ensureDirectoryExists(buf.toString());	
		    StringBuffer buf2 = new StringBuffer();
		    buf2.append(buf);
		    if (!InstallData.silentGUI) {
		    	buf2.append(SHORTCUT);
		    }
		    else {
		    	if (Util.fileExists(Util.getStartmenuDirectory() + START_MENU_SUBDIR + TPC_ASSIST_SHORTCUT)) {
			    Copier.delete(Util.getStartmenuDirectory() + START_MENU_SUBDIR + TPC_ASSIST_SHORTCUT);
			}
                        buf2.append(TPC_SHORTCUT);
		    }
		    
		    String shortCutName = buf2.toString(); // full path to shortcut
		    // An existing shortcut is kept as is, and then tpc.bat is not rewritten either.
		    if (!(new File(shortCutName)).exists()) {
			makeShortcut(shortCutName, buf);
		    }
		    
		}
		catch (LocalizableException e) {
		    e.print();
		}
	    }
	}
	
	catch (IOException e) {
	    // An IOException, for instance from writing TPCD.sh, makes go return with status false.
	    return false;
	}
	
	return true;
    }
    
    /**
     * Scan the gui directory for bundles, and build the list of the locales
     * for which we have bundles.
     */
    private void fillInstalledLocales(String guiDirectory)
    {
	// A fresh list each call, so locales from an earlier scan never remain.
	installedLocales = new LinkedList();
	
	File file = new File(guiDirectory);
	// The accept method of this class limits the listing to .ear and .jar names; the directory
	// must exist here, as installGui has just copied into it.
	String[] names = file.list(this);

	String name;
	
	/* Parse each filename to see which locale information is present; */
	for (int i = 0; i < names.length; i++)
	{
	    name = names[i];	
	    if (!name.endsWith(".ear")) { // skip ear files	
		if (name.startsWith("TSRMgui")) {
		    try {
		    	// Strips the prefix and the ".jar" suffix: "TSRMgui_fr_CA.jar" becomes "_fr_CA",
		    	// parsed to {"", "fr", "CA"}, while "TSRMgui.jar" becomes "" and an empty array,
		    	// which scores 0 later.
		    	name = name.substring("TSRMgui".length(),
				  name.length() - ".jar".length());
		    	installedLocales.add(parseBySingleChar(name, '_'));
		    }
		    catch (IndexOutOfBoundsException io) {
		    	// A name that cannot be cut this way is recorded as a single empty part.
		    	installedLocales.add(new String[]{""});
		    }
		}
	    }
	}
    }
    
    
    /**
     * Break apart s into pieces, using separator to divide them.
     */
    private static String[] parseBySingleChar(String s,
					      char separator)
    {
	// Splits on every separator and keeps empty pieces between separators: "_fr_CA" gives {"",
	// "fr", "CA"}, "a__b" gives {"a", "", "b"}, and "" gives an empty array.
	int pos = 0;
	int lastPos = 0;
	List list = new LinkedList();
	
	while (pos < s.length())
	{
	    if (s.charAt(pos) != separator)
	    {
		pos++;
		continue;
	    }
	    list.add(s.substring(lastPos, pos));
	    pos++;
	    lastPos = pos;
	}

	// Adds the last piece only if characters follow the last separator, so "fr_" gives {"fr"} with
	// no trailing empty piece.
	if (lastPos < pos)
	{
	    list.add(s.substring(lastPos, pos));
	}
	
	String[] result = new String[list.size()];
	
	list.toArray(result);
	return result;
    }
    

    /**
     * Append the given values to buf, putting separator before each
     * one unless buf already ends with '_'.
     */
    private static void reassembleParsed(String[] array,
					 char separator,
					 StringBuffer buf)
    {
	for (int i = 0; i < array.length; i++)
	{
	    // Reads the last character of buf, so buf must not be empty when array is not empty;
	    // getLocalizedJar always passes a path ending in "TSRMgui".
	    char endChar = buf.charAt(buf.length() - 1);
	    // Only '_' is ever inserted. Trace for {"", "fr", "CA"} on ".../TSRMgui": "" gets a
	    // leading '_', giving "TSRMgui_"; "fr" follows the '_' directly, giving "TSRMgui_fr"; "CA"
	    // gets '_', giving "TSRMgui_fr_CA".
	    if ((separator == '_') &&
		(endChar != '_'))
	    {
		buf.append(separator);
	    }
	    buf.append(array[i]);
	}	
    }
    
    private void makeShortcut(String linkPath, StringBuffer buf) 
	throws LocalizableException
    {
	
	// The batch file and its icon live in the GUI directory: <installDirectory>\gui, or the
	// install directory itself for silentGUI.
	String guidir = InstallData.installDirectory; 
	
	if (!InstallData.silentGUI) {
	    guidir += "\\gui";
	}
	
	String guifile = guidir+"\\tpc.bat";
	    
	try { 
	    // FileWriter replaces any existing tpc.bat.
	    PrintWriter writer = new PrintWriter(new BufferedWriter(new FileWriter(guifile)));
	    writer.println("@echo off");
	    writer.println("setlocal");
	    // Switches to the batch file's own drive and directory, so the relative PATH and CLASSPATH
	    // entries resolve from the GUI directory wherever the shortcut starts it.
	    writer.println("%~d0");
	    writer.println("cd %~p0");
	    writer.println("set pstub=%~dp0");
	    // Puts the bundled JRE (one level up from the GUI directory) and the swt\windows native
	    // folder ahead of the existing PATH.
	    writer.println("set PATH=%pstub%..\\jre\\java16\\jre\\bin;%pstub%swt\\windows\\;%PATH%;");
	    writer.println("set CLASSPATH=%pstub%TSRMgui.jar;%pstub%lic.jar;%pstub%TEP\\util.jar;%pstub%TEP\\ras1.jar;%pstub%TEP\\encrypt.jar;%pstub%soap.jar;");
	    // With arguments, nine are saved into param1 to param9 by shifting, then passed along with
	    // up to nine more still left in %1 to %9; without any, the GUI starts with hostString().
	    writer.println("if \"%1\" == \"\" goto start2");
	    writer.println("SET param1=%1%");
	    writer.println("shift");
	    writer.println("SET param2=%1%");
	    writer.println("shift");
	    writer.println("SET param3=%1%");
	    writer.println("shift");
	    writer.println("SET param4=%1%");
	    writer.println("shift");
	    writer.println("SET param5=%1%");
	    writer.println("shift");
	    writer.println("SET param6=%1%");
	    writer.println("shift");
	    writer.println("SET param7=%1%");
	    writer.println("shift");
	    writer.println("SET param8=%1%");
	    writer.println("shift");
	    writer.println("SET param9=%1%");
	    writer.println("shift");
	    writer.println("START javaw -mx1024M -Djava.net.preferIPv4Stack=false com.syrerio.itsrm.gui.GuiMain %param1% %param2% %param3% %param4% %param5% %param6% %param7% %param8% %param9% %1 %2 %3 %4 %5 %6 %7 %8 %9 ");
	    writer.println("goto EOF");
	    writer.println(":start2");
	    // hostString() is expanded now, so the server address is fixed in the batch file when it
	    // is written.
	    writer.println("START javaw -mx1024M -Djava.net.preferIPv4Stack=false com.syrerio.itsrm.gui.GuiMain "+hostString());
	    writer.println("goto EOF");
	    writer.println(":EOF");
	    writer.println("endlocal");
	    writer.close();
	    
	    String [] cmdLine = { guifile };
	    
	    String icon = guidir + "\\dataIcon.ico";
	    // The shortcut runs tpc.bat with dataIcon.ico from the same directory.
	    Util.makeShortcut(cmdLine, linkPath, icon);
	} catch (IOException ioex) {
	    
	}	
    }
    
    private void makeShortcut2(String linkPath, StringBuffer buf) 
	throws LocalizableException {
	
	buf.setLength(0);
	buf.append(InstallData.installDirectory);
	
	if (InstallData.silentGUI) {
	    buf.append("\\..\\tool\\tpcAssist\\tpcAssistant.bat");
	}
	else {
	    buf.append("\\tool\\tpcAssist\\tpcAssistant.bat");
	}
	
	String cmdStr = buf.toString();
	String[] cmdLine = 
	    {cmdStr};
	
	buf.setLength(0);
	buf.append(InstallData.installDirectory);
	
	if (InstallData.silentGUI) {
	    buf.append("\\dataIcon.ico");
	}
	else {
	    buf.append("\\gui\\dataIcon.ico");
	}
	
	String icon = buf.toString();
	Util.makeShortcut(cmdLine, linkPath, icon);
    }
    
    /**
     * Create the .sh file that is linked to from /usr/local/bin.
     */
    private void createSHFile(StringBuffer buf)
	throws IOException
    {
	// On entry buf holds the GUI directory; the script is TPCD.sh inside it, and its path is saved
	// in guiShellScript for the linking steps.
	String fileName = "TPCD.sh";
	MessageLog.logMessage("INS0079I", 
			      fileName,
			      buf.toString());
	
	/* Save the GUI shell script filename for later use. */
	buf.append('/');
	// dirLength marks the directory prefix with its trailing '/', so the buffer can be rewound to
	// build sibling file names.
	int dirLength = buf.length();
	buf.append(fileName);
	guiShellScript = buf.toString();
	fileName = buf.toString();
	
	PrintWriter writer = 
	    new PrintWriter(new BufferedWriter(new FileWriter(fileName)));
	
	/* Let's write stuff. First the shebang line. */
	writer.println("#!/bin/sh");
	
	/* Guess that the jre executable is in a directory other
	 * than the last node of the returned path. */
	String newBinJre = InstallData.javaExe.replace("5","6");
	// Both replacements hit every match: "/opt/app/java5/bin/java" becomes
	// "/opt/app/java6/bin/java" and then "/opt/app/java6/jre/bin/java".
	newBinJre = newBinJre.replace("bin", "jre/bin");
	
	if (Install.osType == 2) {
	    
	    /* For AIX, may need to give LIBPATH for dynamic execution. */
	    int pos = newBinJre.lastIndexOf('/');
	    // For "/opt/app/java6/jre/bin/java" this writes
	    // "LIBPATH=/opt/app/java6/jre/bin/classic:/opt/app/java6/jre/bin".
	    String jreBin = 
		newBinJre.substring(0, pos);

	    StringBuffer jreBuf = new StringBuffer(300);
	    jreBuf.append("LIBPATH=");
	    jreBuf.append(jreBin);
	    jreBuf.append("/classic:");
	    jreBuf.append(jreBin);
	    
	    writer.println(jreBuf.toString());
	    writer.println("export LIBPATH");
	}

	// The native library path points at the aix or linux subdirectory of the install directory;
	// for other os types libpath stays empty.
	String swtdir = InstallData.installDirectory;
	String tepdir =  InstallData.installDirectory;
	if (InstallData.silentGUI)
	   tepdir = tepdir + "/TEP";
	else
	   tepdir = tepdir + "/gui/TEP";
	
	String swtjar = "";
	String tepjar = "";
	String libpath = "";

        // classpath entries for the encryption classes and soap
        String tpcencryptdir = InstallData.installDirectory + "/../data/server/lib";
        // Example with install directory /opt/d:
        // "/opt/d/../data/server/lib/TPCClasses.zip:/opt/d/soap.jar".
        String tpcencryptjar = tpcencryptdir + "/TPCClasses.zip:" + InstallData.installDirectory + "/" + "soap.jar";

	// Each entry carries its own leading colon; on os types other than 1 and 2 tepjar stays empty.
	if (Install.osType == 2) {
	    tepjar += ":" + tepdir + "/util.jar";
	    tepjar += ":" + tepdir + "/ras1.jar";
	    tepjar += ":" + tepdir + "/encrypt.jar";
	    
	    libpath = "-Djava.library.path=\"" + swtdir + "/aix\"";
	}
        else if (Install.osType == 1) {
	    tepjar += ":" + tepdir + "/util.jar";
	    tepjar += ":" + tepdir + "/ras1.jar";
	    tepjar += ":" + tepdir + "/encrypt.jar";
	    
	    libpath = "-Djava.library.path=\"" + swtdir + "/linux\"";
	}
	
	/* Now the case statement. */
	writer.print("case $# in ");
	
	// With no arguments the GUI is pointed at hostString(), for example "srv1:9549"; all output is
	// discarded.
	writer.print("0) ");
	writer.print(newBinJre);
	writer.print(" -Xmx512m ");
	writer.print(libpath);
	writer.print(" -classpath ");
	writer.print(InstallData.installDirectory);
	
	// The base classpath is TSRMgui.jar and lic.jar, in the install directory for silentGUI and in
	// its gui subdirectory otherwise.
	if (InstallData.silentGUI) 
	{
	    writer.print("/");
	    writer.print("TSRMgui.jar");
	    writer.print(":");
	    writer.print(InstallData.installDirectory);
	    writer.print("/");
	    writer.print("lic.jar");
	}
	else
	{
	    writer.print("/");
	    writer.print("gui");
	    writer.print("/");
	    writer.print("TSRMgui.jar");
	    writer.print(":");
	    writer.print(InstallData.installDirectory);
	    writer.print("/");
	    writer.print("gui");
	    writer.print("/");
	    writer.print("lic.jar");
	}
	
	
	buf.setLength(dirLength);
	buf.append("TSRMgui");
	// Passing ".../TSRMgui" lets getLocalizedJar append the locale suffix, for example
	// ".../TSRMgui_fr_CA.jar", or return null when nothing matches.
	String localizedJar = getLocalizedJar(buf);
	// The caller links the script by the path left in buf.
	buf.setLength(dirLength);
	buf.append("TPCD.sh");
	
	if (localizedJar != null)
	{
	    writer.print(":");
	    writer.print(localizedJar);
	}
	
	if (tepdir.length() > 0) {
	    writer.print(":"+tepjar);	
	}
	
	if (tpcencryptdir.length() > 0) {
	    writer.print(":"+tpcencryptjar);	
	}
	
	writer.print(" com.syrerio.itsrm.gui.GuiMain ");
	writer.print(hostString());
	writer.println(" > /dev/null 2>&1 ");
	writer.print(";; ");
	
	// With arguments, ${1+"$@"} passes them through with their quoting intact, and expands to
	// nothing when there are none.
	writer.println("*) ");
	writer.print(newBinJre);
	writer.print(" -Xmx512m ");
	writer.print(libpath);
	writer.print(" -classpath ");
	writer.print(InstallData.installDirectory);
	
	if (InstallData.silentGUI) 
	{
	    writer.print("/");
	    writer.print("TSRMgui.jar");
	    writer.print(":");
	    writer.print(InstallData.installDirectory);
	    writer.print("/");
	    writer.print("lic.jar");
	}
	else
	{
	    writer.print("/");
	    writer.print("gui");
	    writer.print("/");
	    writer.print("TSRMgui.jar");
	    writer.print(":");
	    writer.print(InstallData.installDirectory);
	    writer.print("/");
	    writer.print("gui");
	    writer.print("/");
	    writer.print("lic.jar");
	}
	
	if (localizedJar != null)
	{
	    writer.print(":");
	    writer.print(localizedJar);
	}
	
	if (tepdir.length() > 0) {
	    writer.print(":"+tepjar);	
	}
	
	if (tpcencryptdir.length() > 0) {
	    writer.print(":"+tpcencryptjar);	
	}	
	writer.print(" com.syrerio.itsrm.gui.GuiMain ");
	writer.print("${1+\"$@\"}");
	writer.println(" > /dev/null 2>&1 ");
	 
	writer.println("esac ");
	
	// Closing flushes the buffered writer; without it the script could be left incomplete.
	writer.close();
    }
    
    /**
     * Return the name of the jar file that contains a localization
     * bundle, if it exists; otherwise null.  This method assumes that
     * the user has not hand-changed the contents of the installed GUI
     * directory.
     */
    private String getLocalizedJar(StringBuffer buf)
    {
	// Saved so the buffer can be rewound to the stem for each better candidate.
	int stemLength = buf.length();
	
	Locale locale = Locale.getDefault();
	int bestMatch = 0;
	String result = null;
	
	/* What is the current locale? */
	String[] one = new String[3];
	String s = locale.getLanguage();
	// Empty locale parts stay null, so they never match or disagree in matchLocales.
	if (!com.syrerio.itsrm.common.Util.isEmpty(s))
	{
	    one[LANGUAGE] = s;
	}
	s = locale.getCountry();
	if (!com.syrerio.itsrm.common.Util.isEmpty(s))
	{
	    one[COUNTRY] = s;
	}
	s = locale.getVariant();
	if (!com.syrerio.itsrm.common.Util.isEmpty(s))
	{
	    one[VARIANT] = s;
	}
	
	/* Go through the list of locales that are in the gui directory
	 * and keep the one that matches the current locale best.  An
	 * installed bundle need not be an exact match for the current
	 * machine; a match for one or more of the locale parameters
	 * is enough. */
	String[] other = new String[3];
	Iterator iterator = installedLocales.iterator();
	while (iterator.hasNext())
	{
	    // Cleared each pass so a shorter entry does not inherit parts from the previous one.
	    Arrays.fill(other, null);
	    String[] installed = (String[])iterator.next();
	    int min;
	    // At most three parts are compared; any beyond the variant are ignored.
	    if (installed.length > other.length)
	    {
		min = other.length;
	    }
	    else
	    {
		min = installed.length;
	    }
	    for (int i = 0; i < min; i++)
	    {
		if (com.syrerio.itsrm.common.Util.isEmpty(installed[i]))
		{
		    other[i] = null;
		}
		else
		{
		    other[i] = installed[i];
		}
	    }
	    
	    int q = matchLocales(one, other);
	    // A strictly greater score is needed, so among equal scores the first entry in list order
	    // wins, and a best score of 0 leaves the result null.
	    if (q > bestMatch)
	    {
		bestMatch = q;
		
		// Rewinds buf to the stem passed in, so every candidate is built from the same base. The
		// caller passes ".../TSRMgui", so the name comes out as that path followed by, for
		// example, "_fr_CA.jar".
		buf.setLength(stemLength);
		reassembleParsed(installed, '_', buf);
		buf.append(".jar");
		result = buf.toString();
	    }
	}
	
	return result;
    }
    
    
    /**
     * Return the score, or 0 (failed).  A language match scores 3;
     * a country match adds 1, and, if there is no disagreement, a
     * variant match adds another 1.  For example, compare
     * (en, US, edocs) to (fr, CA, null) to get zero.
     */
    private static int matchLocales(String[] one,
				    String[] other)
    {
	// Examples: (en, US, x) against (en, US, x) scores 5; (en, US) against (en, GB) scores 3 with
	// a disagreement; (en, US) against (null, US) scores 1, since a null slot on either side is
	// skipped.
	int result = 0;
	boolean disagreement = false;
	
	if ((one[LANGUAGE] != null) && (other[LANGUAGE] != null))
	{
	    if (one[LANGUAGE].equalsIgnoreCase(other[LANGUAGE]))
	    {
		result = 3;
	    }
	    else
	    {
		disagreement = true;
	    }	
	}
	
	if ((one[COUNTRY] != null) && other[COUNTRY] != null)
	{
	    if (one[COUNTRY].equalsIgnoreCase(other[COUNTRY]))
	    {
		result++;
	    }
	    else
	    {
		disagreement = true;
	    }
	}
	
	// The variant counts only after some match and with no disagreement, so (en, GB, x) against
	// (en, US, x) stays at 3.
	if ((result > 0) &&
	    (!disagreement) &&
	    (one[VARIANT] != null) &&
	    (other[VARIANT] != null))
	{
	    if (one[VARIANT].equalsIgnoreCase(other[VARIANT]))
	    {
		result++;
	    }
	}
	
	return result;
    }

    /**
     * Returns the host and port of the server.
     */
    private static String hostString()
    {
    	// For host "srv1" and port 9549 this gives "srv1:9549".
    	return InstallData.serverHost + ':' + InstallData.serverPort;
    }
    
    /**
     * Create the uninstaller script.
     * @param gui if true the script runs the uninstaller with "-u",
     *        otherwise with "-uq"
     * @param destDir place to put scripts
     */
    public static void createUninstallScript(boolean gui, String destDir)
    {
	// The script is named uninstall.sh in destDir; if the file cannot be opened, the error is
	// logged and nothing is written.
	String scriptName = destDir + "/" + "uninstall.sh";
	OutputStream raw = null;
	
	try
	{
	    raw = new FileOutputStream(scriptName);
	}
	catch (IOException e)
	{
	    MessageLog.logMessage("INS1016E", e.getMessage());
	}
	
	if (raw != null)
	{
	    PrintWriter out = new PrintWriter(raw);
	    out.println("#!/bin/sh");
	    // INSTALL_HOME is the directory holding the script, so setup.sh is found next to it
	    // wherever the script is called from.
	    out.println("INSTALL_HOME=`/usr/bin/dirname $0`");
	    /* This insures that the correct instance is cleaned
	     * up in the event of multiple instances. */
	    
	    if (SQLUtil.isUDB()) {
		out.println("DB2INSTANCE="+InstallData.udbInstance);
		out.println("export DB2INSTANCE");
	    }
	    
	    out.println("TRACE=");
	    // Strips the first two characters of "X$1": for "-t" that leaves "t", which turns on
	    // TRACE=-t; anything else leaves TRACE empty.
	    out.println("OPT=`/usr/bin/expr X$1 : '..\\(.*\\)'`");
	    
	    StringBuffer check = new StringBuffer();
	    check.append("case \"$OPT\" in\n");
	    check.append("   t)\n");
	    check.append("      TRACE=-t\n");
	    check.append("      ;;\n");
	    check.append("esac\n");
	    out.print(check.toString());
	    
	    // The resulting line reads like "$INSTALL_HOME/setup.sh /path/to/jre -u $TRACE", with the
	    // JRE path left out when Util.pathToJRE returns null.
	    out.print("$INSTALL_HOME/" + "setup.sh" + " ");
	    
	    String javaHome = Util.pathToJRE();
	    if (javaHome != null)
	    {
		out.print(javaHome);
		out.print(' ');
	    }
	    String flags;
	    if (gui) flags = "-u $TRACE"; 
	    else flags = "-uq $TRACE";
	    
	    out.println(flags);
	    
	    out.close();
	    
	    try {
		// A failure to set 0755 is printed but the script is left in place.
		Util.setFilePermissions(scriptName,
					0755);
	    }
	    catch (LocalizableException e) {
		e.print();
	    }
	}
    }
    
    
    /**
     * Copy the uninstaller files to targetDir.
     * @param targetDir location to copy to.  This is a previously
     *        verified directory.  
     */
    private void copyUninstaller(String targetDir)
	throws GeneralException
    {
	// Example with "/opt/x/agent": silent gives install files in /opt/x/uninstallFiles/install,
	// setup in /opt/x/uninstallFiles and uninstall.iss in /opt/x; interactive puts all three
	// inside /opt/x/agent.
	String uninstallFiles = "uninstallFiles";
	
	// add uninstallFiles dir here if silent
	if (InstallData.silent) {
	
	    String origTargetDir = targetDir;
	    // targetDir must contain a separator here, since the text before the last one becomes the
	    // new target.
	    int pos = targetDir.lastIndexOf(File.separatorChar);
	    targetDir = targetDir.substring(0, pos); // chop the last path component
	
	    // silent 3.1 maint uses preISMP parent directory
	    if (InstallData.installation != null && 
		InstallData.maint &&
		InstallData.component == 1) {	    
		// Silent server maintenance of an existing installation takes the directory from
		// Install.getTPC31InstallDir instead.
		targetDir = Install.getTPC31InstallDir(origTargetDir);
	    }
	}
	    
	StringBuffer sb = new StringBuffer(targetDir);
	
	// Avoids a doubled separator when targetDir already ends with one.
	if (!targetDir.endsWith(File.separator)) {
	    sb.append(File.separator);
	}
	if (InstallData.silent) {
	    sb.append(uninstallFiles);
	}
	
	// Bootstrap and script directory: uninstallFiles under the parent when silent, the target
	// itself when interactive.
	String uninstallFileDir = sb.toString();
	if (!InstallData.silent) {
	    uninstallFileDir = targetDir;
	}
	
	sb.append(File.separator);
	sb.append("install");
	copyToPath("install", 
		   sb.toString(),
		   InstallData.bytesLogicalInstall,
		   "INS3016T");
	
	/* Copy the bootstrap file to the uninstaller location. */
	String extension;
	if (Install.isWindows)
	{
	    extension = ".exe";
	}
	else
	{
	    extension = ".sh";
	}
	String bootstrap = "setup" + extension;
	String dest = uninstallFileDir + File.separatorChar + bootstrap;
	
	// setup.exe on Windows or setup.sh elsewhere is copied from the working directory; a failed
	// copy throws GeneralException, which ends go.
	if (!Util.copyFile(bootstrap, dest))
	{
	    throw new GeneralException();
	}
	
	try {
	    Util.setFilePermissions(dest, 0755);
	}
	catch (LocalizableException e) {
	    e.print();
	}

	/* Copy the uninstall.iss file. */
	StringBuffer imagePath = new StringBuffer(".." + 
						  File.separator +
						  UNISTALL_ISS);
	StringBuffer destinationPath = new StringBuffer(targetDir);

	if (!targetDir.endsWith(File.separator)) {
	    destinationPath.append(File.separator);
	}
	destinationPath.append(UNISTALL_ISS);
	
	// uninstall.iss comes from the image's parent directory and lands directly in targetDir, not
	// in uninstallFiles.
	if (!Util.copyFile(imagePath.toString(), destinationPath.toString()))
	{
	    throw new GeneralException();
	}
	
	try {
	    Util.setFilePermissions(destinationPath.toString(), 0644);
	}
	catch (LocalizableException e) {
	    e.print();
	}
	
	/* Create the uninstaller script for Unix. */
	if (!Install.isWindows && !InstallData.silent) {
	    createUninstallScript(true, uninstallFileDir);
	}
    }
    
    /**
     * Tell Copier to copy fromDirectory to toDirectory, and record this
     * activity in the progress indicator.  Throw an exception if we
     * fail. */
    private void copyToPath(String fromDirectory,
			    String toDirectory,
			    long thisLogicalSize,
			    String description)
	throws GeneralException
    {
	// Same as the five-argument form with renameFirst false.
	copyToPath(fromDirectory, toDirectory, thisLogicalSize, description, false);
    }
    private void copyToPath(String fromDirectory,
			    String toDirectory,
			    long thisLogicalSize,
			    String description,
			    boolean renameFirst)
	throws GeneralException
    {
	String copyWhat = MessageLog.getMessageNoID(description);
	MessageLog.logMessage("INS1017I", copyWhat);
	// Copier receives the job total, the progress reached so far and this step's size; a failure
	// throws, so currentLogicalSize only advances after a successful copy.
	Copier.copy(fromDirectory, 
		    toDirectory, 
		    totalLogicalSize,
		    (int)currentLogicalSize,
		    (int)thisLogicalSize,
		    copyWhat,
		    renameFirst);
	/* Error means exception */
	
	currentLogicalSize += thisLogicalSize;
    }

    public boolean status()
    {
	// False until go has run every step without an exception or early return.
	return status;
    }
    
    public boolean accept(File dir,
			  String name)
    {
	// Lets fillInstalledLocales list only .ear and .jar files; the .ear names are dropped later.
	return (name.endsWith(".ear") ||
		name.endsWith(".jar"));
    }

    private void moveAgentLogFiles() {
	// copy the agent log files from the server log directory
	StringBuffer sb = new StringBuffer();
	StringBuffer sb1 = new StringBuffer();
	
	MutableLong result = new MutableLong();

	boolean dirExist = false;
	String hostname = null;

	try {
	    // Agent logs are looked for under <installDirectory>/log/<hostname>, falling back to the
	    // part of the name before the first dot.
	    hostname = HardwareID.getLocalHostName();

	    sb.append(InstallData.installDirectory);
	    sb.append(File.separator);
	    sb.append("log");
	    sb.append(File.separator);
	    
	    int len = sb.length();
	    sb.append(hostname);

	    // The destination always uses the full host name, even when the source is found under the
	    // short one.
	    sb1.append(InstallData.agentInstallDirectory);
	    sb1.append(File.separator);
	    sb1.append("log");
	    sb1.append(File.separator);
	    sb1.append(hostname);
	    
	    // read host named directory	    
	    dirExist = Util.directoryExists(sb.toString());
	    if (dirExist) {	        
	        Util.ensureDirectoryExists(sb1.toString());
	        readLogDirectory(sb.toString(), sb1.toString());
	    }
	    else {
		
		// try shortened name as well
		sb.setLength(len);
		// For "host1.example.com" the second try is <installDirectory>/log/host1; a name without a
		// dot gets no second try.
		int i = hostname.indexOf('.');
		if (i != -1) {
		    sb.append(hostname.substring(0, i));
		
		    dirExist = Util.directoryExists(sb.toString());
		    if (dirExist) {	    
			Util.ensureDirectoryExists(sb1.toString());
			readLogDirectory(sb.toString(), sb1.toString());
		    }
		}
	    }
	}
	catch (LocalizableException e) {
	    e.print();
	}
    }

    public static Hashtable readLogDirectory(String oldLogDir, String newLogDir) {
	
	// Copies every plain file of oldLogDir into newLogDir and maps each old path to its new path;
	// subdirectories are skipped.
	Hashtable t = new Hashtable();
	
	StringBuffer oldFileBuf = new StringBuffer(100);
	oldFileBuf.append(oldLogDir);
	oldFileBuf.append(File.separatorChar);
	
	int oldFileBufLength = oldFileBuf.length();
	
	StringBuffer newFileBuf = new StringBuffer(200);
	newFileBuf.append(newLogDir);
	newFileBuf.append(File.separatorChar);
	
	int newFileBufLength = newFileBuf.length();
	
	try {
	    DirectoryReader dr = new DirectoryReader(oldLogDir, 0);
	    while (dr.next()) {

		if (dr.isDirectory) {
		    continue;
		}
		String lowerCase = dr.name.toLowerCase();
		oldFileBuf.setLength(oldFileBufLength);
		oldFileBuf.append(dr.name);
		
		newFileBuf.setLength(newFileBufLength);
		newFileBuf.append(dr.name);
		
		// The mapping is recorded before the copy, so a failed copy still leaves its entry in the
		// returned table.
		t.put(oldFileBuf.toString(),
		      newFileBuf.toString());
		
		Util.copyFileWithException(oldFileBuf.toString(),
					   newFileBuf.toString());
	    }
	    // Only a complete pass publishes the table to InstallData.agentLogFileLocations; after an
	    // error the partial table is still returned.
	    InstallData.agentLogFileLocations = t;
	}
	catch (LocalizableException e) {
	    e.print();
	}
    
        return t;
    }
    
    private void moveAgentConfigFile() {
	
	// Rewrites <installDirectory>/config/agent.config into the agent's config directory, creating
	// that directory first.
	StringBuffer sb = new StringBuffer();
	StringBuffer sb1 = new StringBuffer();
	
	File agtConfig = null;	
	BufferedReader br = null;
	FileWriter fw = null;
	String s;	
	
	try {
	    
	    sb.append(InstallData.installDirectory);
	    sb.append(File.separator);
	    sb.append("config");
	    sb.append(File.separator);
	    sb.append("agent.config");
	    
	    sb1.append(InstallData.agentInstallDirectory);
	    sb1.append(File.separator);
	    sb1.append("config");
	    Util.ensureDirectoryExists(sb1.toString());	    
	    sb1.append(File.separator);
	    sb1.append("agent.config");
	    
	    agtConfig = new File(sb.toString());

	    br = new BufferedReader(new FileReader(agtConfig));

	    StringBuffer newContent = new StringBuffer();
	    
	    while ((s = br.readLine()) != null) {
		// Any line containing "agentPort" is replaced whole: with InstallData.agentPort 9567,
		// "agentPort=9510" becomes "agentPort=9567".
		if (s.indexOf("agentPort") >= 0) {
		    s = "agentPort"
			+ "=" + InstallData.agentPort;
		}
		
		newContent.append(s);
		newContent.append("\n");
	    }		
	    
	    // Lines are rejoined with "\n" whatever the original line endings were.
	    fw = new FileWriter(sb1.toString());
	    fw.write(newContent.toString());
	    fw.close();
	}
	catch (IOException e) {
	}
	finally {
	    try {
		if (br != null) {
		    br.close();
		}
	    } catch (IOException e) {}
	    try {
		if (fw != null) {
		    fw.close();
		}
	    } catch (IOException e) {}	    
	}
    }

    private void moveNativeLogConfigFile() {
	
	// Copies nativelog.config from the server's config directory into the agent's, creating the
	// latter first; an IOException is ignored.
	StringBuffer sb = new StringBuffer();
	StringBuffer sb1 = new StringBuffer();
	
	try {
	    
	    sb.append(InstallData.installDirectory);
	    sb.append(File.separator);
	    sb.append("config");
	    sb.append(File.separator);
	    sb.append("nativelog.config");
	    
	    sb1.append(InstallData.agentInstallDirectory);
	    sb1.append(File.separator);
	    sb1.append("config");

	    Util.ensureDirectoryExists(sb1.toString());
	    sb1.append(File.separator);
	    sb1.append("nativelog.config");
	    
	    Util.copyFileWithException(sb.toString(), sb1.toString());	
	}
	catch (IOException e) {
	}
    }

    /** 
     * Record the TPC agent installation in the registry when the agent
     * is installed but has no installation record yet.
     */
    private static void makeTPCAgentRegistry() 
	throws LocalizableException
    {
	// Acts only when an agent is installed but has no installation record yet; the new record is
	// also stored in InstallData.agentInstallation for later steps.
	if (InstallData.agentInstallation == null &&
	    InstallData.agentInstalled) {
		
	    AgentInstallation agtInstall = 
		new AgentInstallation(InstallData.agentInstallDirectory);
	    InstallData.agentInstallation = agtInstall;
	    
	    TSRMRegistry tr = Install.tsRegistry;
	    tr.updateAgentInstallations(agtInstall);
	    // The record is written out right after being added.
	    tr.flushAgentInstallations();
	}
    }
    
    /** copy over version.txt to provide version and patch level
     */
    public static void copyVersionTxt(String destDir) {
	
	// Copies ../version.txt into destDir when the file exists; the result of the copy is not
	// checked.
	StringBuffer fromBuf = new StringBuffer(100);
	
	fromBuf.append("..");
	fromBuf.append(File.separatorChar);
	fromBuf.append("version.txt");

	File versionFile = new File(fromBuf.toString());
	if (versionFile.exists()) {
	    Util.copyFile(fromBuf.toString(), destDir + File.separatorChar
			  + "version.txt");
	}
    }

    /**
     * Copy the files of the image's parent directory, except .tar and
     * .zip files, to destDir.  For the silent agent only version.txt
     * is copied.
     */
    public static void copyMiscFiles(String destDir) {
	
	// The silent agent gets only version.txt; everything else gets every plain file from the
	// image's parent directory.
	if (InstallData.silentAGT) {
    	    copyVersionTxt(destDir);	    
	    return;
	}
	

	StringBuffer fromBuf = new StringBuffer(100);
	
	fromBuf.append("..");
	fromBuf.append(File.separatorChar);
	
	int fromLength = fromBuf.length();
	
	StringBuffer toBuf = new StringBuffer(200);
	toBuf.append(destDir);
	toBuf.append(File.separatorChar);
	
	int toLength = toBuf.length();
	
	try {
	    DirectoryReader dr = new DirectoryReader("..", 0);
	    
	    while (dr.next()) {
		
		if (dr.isDirectory) {
		    continue;
		}
		
		// The test is case-insensitive, so "IMAGE.ZIP" is skipped as well as "image.zip".
		String lowerCase = dr.name.toLowerCase();
		
		// exclude .tar and .zip files
		if (!(lowerCase.endsWith(".tar") || lowerCase.endsWith(".zip"))) {
		    fromBuf.setLength(fromLength);
		    fromBuf.append(dr.name);
		    
		    toBuf.setLength(toLength);
		    toBuf.append(dr.name);
		    
		    Util.copyFileWithException(fromBuf.toString(),
					       toBuf.toString());
		}
	    }
	}
	catch (LocalizableException e) {
	    e.print();
	}
    }

    /**
     * Remove the old java directory.
     */
    private void removePreISMPJava() {
	// Uses the previous installation's home, so InstallData.installation must be set.
	File javaDir = new File(InstallData.installation.tiHome + File.separator + "java");
	if (javaDir.exists()) {			    
	    Copier.delete(InstallData.installation.tiHome + File.separator + "java");
	}
    }

    /** 
     * remove gui from 2.x server directory when user has installed 3.x gui
     * in it's own directory.
     */
    private void removePreISMP_GUIdirectory() {
	
	// Removes only the gui subdirectory of the old home.
	File oldGUIdir = new File(InstallData.installation.tiHome + File.separator + "gui");
	if (oldGUIdir.exists()) {
	    Copier.delete(InstallData.installation.tiHome + File.separator + "gui");
	}
    }
    
    /**
     * remove old standalone 2.x gui directory 
     */
    private void removePreISMP_Directories() {
	
	// Removes the old home directory as a whole.
	File oldDir = new File(InstallData.installation.tiHome);
	if (oldDir.exists()) {
	    Copier.delete(InstallData.installation.tiHome);
	}
    }

    /**
     * Upgrades preTPC gui
     */
    private void upgradePreTPCGui() {
	
	// Windows: old start-menu folders are deleted and the current folder and shortcut created if
	// missing; Unix: old links are removed and guiShellScript, set earlier by installGui, is made
	// executable and linked.
	StringBuffer buf = new StringBuffer(200);
	
        File file = null;

	if (Install.isWindows) {
	    file = new File(Util.getStartmenuDirectory() 
		      + CopyTSRM.OLD_START_MENU_SUBDIR);
	    if (file.exists()) 
		Copier.delete(Util.getStartmenuDirectory() + CopyTSRM.OLD_START_MENU_SUBDIR);
	    file = new File(Util.getStartmenuDirectory() 
            	      + CopyTSRM.OLDV3_START_MENU_SUBDIR);
	    if (file.exists()) 
	        Copier.delete(Util.getStartmenuDirectory() + CopyTSRM.OLDV3_START_MENU_SUBDIR);
	    
	    buf.setLength(0);
	    buf.append(Util.getStartmenuDirectory());
	    buf.append(CopyTSRM.START_MENU_SUBDIR);
	    buf.append(CopyTSRM.START_MENU_SUBDIR1);
	    
	    try {
		Util.ensureDirectoryExists(buf.toString());	
		buf.append(CopyTSRM.SHORTCUT);
		
		String shortCutName = buf.toString(); // full path to shortcut
		if (!(new File(shortCutName)).exists()) {
		    makeShortcut(shortCutName, buf);
		}
	    }
	    catch (LocalizableException e) {
		e.print();
	    }
	}
	else {

	    // Both old TivoliSRM link locations are removed before the new link is made.
	    file = new File(CopyTSRM.OLD_GUI_SYMLINK);
	    if (file.exists())
		file.delete();
	    
	    file = new File(CopyTSRM.OLD_GUI_ALT_SYMLINK);
	    if (file.exists()) 
		file.delete();
	    
	    buf.toString();
	    
	    try {
		Util.setFilePermissions(guiShellScript, 0755);
		
		// do not link into /usr/local/bin if it is not there
		String symLink;

		String msgID = "";

		File file2 = new File("/usr/local/bin");		
		// With /usr/local/bin present GUI_SYMLINK is used; otherwise INS1144I is logged (silent)
		// or shown in a dialog and GUI_ALT_SYMLINK is used.
		if (file2.isDirectory()) {
		    symLink = CopyTSRM.GUI_SYMLINK;
		}
		else { 
		    msgID = "INS1144I";
		    
		    if (InstallData.silent) {			
			MessageLog.logMessage(msgID);
		    }
		    else {
			String text = MessageLog.getMessageNoID(msgID);
			
			JOptionPane.showMessageDialog(Install.frame, 
						      text,
						      msgID,
						      JOptionPane.INFORMATION_MESSAGE);
		    }
		    symLink = CopyTSRM.GUI_ALT_SYMLINK;
		}

		Util.makeSymbolicLink(guiShellScript, symLink);
	    }
	    catch (LocalizableException e) {
		e.print();
	    }
	}
    }


    private void removeITLMInvFiles(String dir) {

	// Deletes the plain files in <dir>/TIVINV and leaves its subdirectories; a missing TIVINV
	// directory means nothing to do.
	String invDir = dir + File.separator + "TIVINV";

	try {
	    
	    if (Util.directoryExists(invDir)) {

		DirectoryReader dr = new DirectoryReader(invDir, 0);
		
		while (dr.next()) {
		    
		    if (dr.isDirectory) {
			continue;
		    }
		    Util.removeFile(invDir, dr.name);
		}
	    }
	}
	catch (LocalizableException e) {
	    // A failure is printed and not thrown, so the install continues.
	    e.print();
	}

    }

    /**
     * Upgrades GUI by:
     *
     * Removing old programgroups
     * Creating new programgroup
     *
     * Removing old symlinks
     * Creating new symlinks
     */
    private void upgradePreISMP_GUI() {
	
	StringBuffer buf = new StringBuffer(200);
	
        File file = null;

	if (Install.isWindows) {
	    /* Let's remove the old stuff. */
	    file = new File(Util.getStartmenuDirectory() 
		      + CopyTSRM.OLD_START_MENU_SUBDIR);
	    if (file.exists()) 
		Copier.delete(Util.getStartmenuDirectory() +
	              CopyTSRM.OLD_START_MENU_SUBDIR);
	    file = new File(Util.getStartmenuDirectory() 
	              + CopyTSRM.OLDV3_START_MENU_SUBDIR);
	    if (file.exists()) 
	        Copier.delete(Util.getStartmenuDirectory() +
	              CopyTSRM.OLDV3_START_MENU_SUBDIR);
	    
	    buf.setLength(0);
	    buf.append(Util.getStartmenuDirectory());
	    buf.append(CopyTSRM.START_MENU_SUBDIR);
	    buf.append(CopyTSRM.START_MENU_SUBDIR1);
	    
	    try {
		Util.ensureDirectoryExists(buf.toString());	
		buf.append(CopyTSRM.SHORTCUT);
		
		String shortCutName = buf.toString(); // full path to shortcut
		if (!(new File(shortCutName)).exists()) {
		    makeShortcut(shortCutName, buf);
		}
	    }
	    catch (LocalizableException e) {
		e.print();
	    }
	}
	else {

	    file = new File(CopyTSRM.OLD_GUI_SYMLINK);
	    if (file.exists())
		file.delete();
	    
	    file = new File(CopyTSRM.OLD_GUI_ALT_SYMLINK);
	    if (file.exists()) 
		file.delete();
	    
	    buf.toString();
	    
	    try {
		Util.setFilePermissions(guiShellScript, 0755);
		
		// do not link into /usr/local/bin if it is not there
		String symLink;

		String msgID = "";

		File file2 = new File("/usr/local/bin");		
		if (file2.isDirectory()) {
		    symLink = CopyTSRM.GUI_SYMLINK;
		}
		else { 
		    msgID = "INS1144I";
		    
		    if (InstallData.silent) {			
			MessageLog.logMessage(msgID);
		    }
		    else {
			String text = MessageLog.getMessageNoID(msgID);
			
			JOptionPane.showMessageDialog(Install.frame, 
						      text,
						      msgID,
						      JOptionPane.INFORMATION_MESSAGE);
		    }
		    symLink = CopyTSRM.GUI_ALT_SYMLINK;
		}

		Util.makeSymbolicLink(guiShellScript, symLink);
	    }
	    catch (LocalizableException e) {
		e.print();
	    }
	}
    }
}
