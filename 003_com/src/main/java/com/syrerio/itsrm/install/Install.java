/*
 * Drives the installer: main reads the command-line options into InstallData, then either builds
 * the Swing wizard or hands off to UnattendedInstall. Shared startup runs in two phases: someInit
 * detects the OS, and moreInit loads the native library, checks the environment and reads
 * registered server, GUI and agent installations into InstallData. The wizard is a numbered array
 * of InstallProcess steps walked by curr. Slots 1 to 3 are fixed panels and later slots come from
 * installController. Steps that show no panel run at once, so pressing Next can run several steps
 * in a row.
 */
package com.syrerio.itsrm.install;

import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.SoftwareVersion;
import com.syrerio.itsrm.identity.HardwareID;
import com.syrerio.itsrm.request.Crypto;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.Dimension;
import java.awt.MediaTracker;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * One instance, kept in my, is the wizard and the button listener; most other state is static and
 * shared through InstallData.
 */
public class Install implements ActionListener {
	static final String copyright = "Licensed Materials - Property of Example Vendor\n"
			+ "5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n"
			+ "(C)Copyright Example Vendor 2000, 2014 All Rights Reserved.\n"
			+

			"US Government Users Restricted Rights - Use, duplication \n"
			+ "or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	/**
	 * Shared main window; display and the button handlers all reach it through this field.
	 */
	static InstallFrame frame;
	/**
	 * Index of the step now shown or running; slot 0 holds DummyProcess, so the first nextProcess
	 * moves to 1.
	 */
	private int curr = 0;

	/**
	 * Steps are created lazily by ensureClassExists and kept, so going Back reuses the same panel
	 * objects and their entries.
	 */
	private InstallProcess processes[];

	/**
	 * Supplies every step after slot 3 via getClass(curr); a backout swaps it for an uninstall
	 * controller.
	 */
	static InstallController installController;
	static Install my;
	static TSRMRegistry tsRegistry;

	public static boolean interactive, isWindows;
	/**
	 * osType 0 makes the constructor refuse to run the wizard.
	 */
	public static short osType = 0, CPUArch = 0;
	public static String DisplayosType = "UNKNOWN";
	public static String DisplayCPUArch = "UNKNOWN";
	public static String CAPlatformArch = "UNKNOWN";

	/**
	 * Set by updateDBClasspath when any classpath entry was rewritten.
	 */
	private static boolean updateNeeded = false;
	/**
	 * Lowest step the Back button may return to; -u raises it to 3 and -p to 5.
	 */
	private static int firstPanel = 1;
	private static String tpc31Dir = File.separator + "TPC"; //$NON-NLS-1$

	/**
	 * True only for versions above 5.2.4: 5.2.5 or 5.3.0 gives true, 5.2.4 gives false.
	 */
	static public boolean isBackLeveled(SoftwareVersion sv) {
		if (sv.svVersion > 5 || (sv.svVersion == 5 && sv.svRelease > 2) || ((sv.svVersion == 5) && (sv.svRelease == 2) && sv.svModification > 4)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Rejects a missing version, vendor 0, or 1.x with release below 2; for example 1.1 fails and
	 * 1.2 passes.
	 */
	static private boolean versionCheck(SoftwareVersion sv) {

		// Check vendor
		if (sv == null) {
			return false;
		}

		if (sv.svVendor == 0 || (sv.svVersion == 1 && sv.svRelease < 2)) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Appends one line to the status log opened by createStatusLog, then waits five seconds; any
	 * exception, including a log that was never opened, is swallowed.
	 */
	static public void updateStatus(String status) {
		try {
			if (InstallData.statusFile != null) {
				InstallData.statusFile.write(status + "\n");
			}

			InstallData.statusFile.flush();
			Thread.sleep(5000);

		}

		catch (Exception e) {
			e.toString();
		}
	}

	/**
	 * When a server installation is recorded, its server, agent and GUI versions decide and the
	 * separate agent installation is not checked; otherwise only that agent's version counts. The
	 * -o option skips every check.
	 */
	static public boolean upgradeAllowed() {
		if (InstallData.upgradeOverride) {
			return true;
		}

		Installation in = InstallData.installation;

		if (in != null) {
			if (in.tiServer != null) {
				if (!versionCheck(in.tiServer)) {
					return false;
				}
			}

			if (in.tiAgent != null) {
				if (!versionCheck(in.tiAgent)) {
					return false;
				}
			}

			if (in.tiGUI != null) {
				if (!versionCheck(in.tiGUI)) {
					return false;
				}
			}

			return true;
		}

		AgentInstallation agtInstallation = InstallData.agentInstallation;
		if (agtInstallation != null) {
			if (agtInstallation.tiAgent != null) {
				if (!versionCheck(agtInstallation.tiAgent)) {
					return false;
				}
			}
		}
		return true;
	}

	static private native boolean isBadOSVersion();

	static class DummyProcess extends InstallProcess {
	}

	static private void someInit() {
		// Later steps, the constructor's osType 0 check and the display names all depend on this
		// value.
		osType = HardwareID.getOSType();
		isWindows = Constants.isWindows(osType);
		String lockPath = System.getProperty("java.io.tmpdir") + File.separator + "itpcd_install_lock"; //$NON-NLS-1$
		File lockFile = new File(lockPath);
		try {
			// The lock file is scheduled for deletion only if this run created it, so a file left
			// by another run stays.
			if (lockFile.createNewFile()) {
				lockFile.deleteOnExit();
			}
		} catch (IOException ioe) {
		}

		try {
			// Loading the class by name runs its static initialisation now; a missing class is
			// ignored.
			Class.forName(Crypto.class.getName());
		} catch (ClassNotFoundException cnfe) {
		}

	}

	/**
	 * Splits the ';' list, rewrites entries naming db2java.zip or db2java.jar after a directory
	 * prefix, and joins them again. For example "C:\sql\java\db2java.zip;C:\x\db2jcc.jar" becomes
	 * "C:\sql\java\db2jcc_license_cu.jar;C:\x\db2jcc.jar". An entry that is just "db2java.zip" has
	 * index 0 and is kept.
	 */
	private static void updateDBClasspath(Installation currSvrInstallation) {

		// Replace db2java.zip / db2java.jar entries in the db2 classpath
		// with db2jcc_license_cu.jar.

		if (currSvrInstallation.tiDbClasspath == null)
			return;

		String[] db2ClassPath = currSvrInstallation.tiDbClasspath.split(";");
		int index = 0;

		for (int i = 0; i < db2ClassPath.length; ++i) {
			if ((index = db2ClassPath[i].indexOf("db2java.zip")) > 0) {
				String tmpStr = db2ClassPath[i].substring(0, index);
				db2ClassPath[i] = tmpStr + "db2jcc_license_cu.jar";
				updateNeeded = true;
			}

			if ((index = db2ClassPath[i].indexOf("db2java.jar")) > 0) {
				String tmpStr = db2ClassPath[i].substring(0, index);
				db2ClassPath[i] = tmpStr + "db2jcc_license_cu.jar";
				updateNeeded = true;
			}
		}

		//
		// Rebuild the db2 classpath from the updated entries.
		//
		for (int i = 0; i < db2ClassPath.length; ++i) {

			if (i == 0) {
				currSvrInstallation.tiDbClasspath = db2ClassPath[i];
			} else {
				currSvrInstallation.tiDbClasspath = currSvrInstallation.tiDbClasspath + ";" + db2ClassPath[i];
			}
		}
	}

	/**
	 * Writes tiHome/INSTANCE<tiInstanceID>.DAT, for example INSTANCE1.DAT. If the file cannot be
	 * opened, the error is logged and nothing is written.
	 */
	static void updateInstanceDotDat(String jreExec, Installation installation) {
		// update INSTANCE.DAT with the most recent javaExe information
		PrintWriter writer = null;
		String instanceFile = installation.tiHome + File.separator + "INSTANCE" + installation.tiInstanceID + ".DAT";

		// The writer starts from an empty file holding only the Java path. The file stays: a
		// running server holds its lock on it, by which the installers' StopServer finds it.

		try {
			writer = new PrintWriter(new BufferedWriter(new FileWriter(instanceFile)));
		} catch (Exception e) {
			MessageLog.logMessage(e.getMessage());
			return;
		}

		writer.print(jreExec);

		writer.flush();
		writer.close();
	}

	static private void moreInit() {

		MessageLog.logMessage("INS0000I");

		try {
			String level = "DEBUG_MIN";
			// Tracing level comes from the -t option, so main must have parsed the arguments
			// before this runs.
			if (InstallData.doTracing) {
				level = "DEBUG_MAX";
				MessageLog.logMessage("INS4027I");
			}

			InstallData.installTracer.initInstallTraceLogger(level);
		} catch (LocalizableException le) {
			MessageLog.logMessage(le.getMessage());
		}

		// The native library must be loaded before isBadOSVersion and MessageLog.initNative, which
		// are native calls.
		System.loadLibrary("TSRMins");

		MessageLog.initNative();

		if (isBadOSVersion()) {
			System.exit(8);
		}

		// Require at least 5 KB of free space in the /etc directory.

		if (!isWindows) {
			long freeSpace = Util.getDirFreeSpace("/etc");
			// Needs 5 KB or more; 4096 bytes gives 4 and ends the run with code 9. A result of 0
			// is also treated as failure.
			if (freeSpace == 0 || (freeSpace / 1024) < 5) {
				MessageLog.logMessage("INS5240E");
				System.exit(9);
			}
		}

		// Stays "localhost" if the host name lookup fails.
		InstallData.localHost = "localhost";

		try {
			InstallData.localHost = HardwareID.getLocalHostName();
		} catch (LocalizableException le) {
			le.print();
		}

		try {
			if (isWindows) {
				if (!Util.validateUser()) {
					throw new LocalizableException("INS2080E", null);
				}
			} else {
				System.out.print("user.name = \"" + System.getProperty("user.name", "") + "\"");
			}

		} catch (LocalizableException le) {
			le.print();
			System.exit(8);
		}

		try {
			if (isWindows)
				tsRegistry = new WindowsTSRMRegistry();
			else
				tsRegistry = new UnixTSRMRegistry();

			// Server, GUI and agent installations are read from the platform registry into
			// InstallData, where the panels and controllers pick them up.
			InstallData.installation = tsRegistry.getServerInstallations();

			Installation currSvrInstallation = InstallData.installation;

			InstallData.GUIInstallation = tsRegistry.getGUIInstallations();
			InstallData.agentInstallation = tsRegistry.getAgentInstallations();

			if (currSvrInstallation != null) {

				currSvrInstallation.queryJARs();

				if (currSvrInstallation.tiServer != null) {

					updateDBClasspath(currSvrInstallation);
				}

				// Both branches pick the Java path the same way: first the java15 JRE under the
				// directory from getTPC31InstallDir, else the one under tiHome/..; the result is
				// stored in the registry, InstallData and INSTANCE.DAT, and the server entry is
				// rewritten.
				if (updateNeeded) {
					// The first candidate is <TPC dir>/jre/java15/bin/java; the fallback is
					// tiHome/../jre/java15/bin/java.
					String javaExe = getTPC31InstallDir(InstallData.installation.tiHome) + File.separator + "jre" + File.separator + "java15" + File.separator + "bin" + File.separator + (isWindows ? "java.exe" : "java");
					if (!new File(javaExe).exists())
						javaExe = InstallData.installation.tiHome + File.separator + ".." + File.separator +
								"jre" + File.separator + "java15" + File.separator + "bin" + File.separator + (isWindows ? "java.exe" : "java");

					tsRegistry.setJavaExe(javaExe);
					InstallData.javaExe = javaExe;

					updateInstanceDotDat(InstallData.javaExe, currSvrInstallation);

					tsRegistry.flushServerInstallations();
					tsRegistry.updateServerInstallations(currSvrInstallation);

				} else {
					String javaExe = getTPC31InstallDir(InstallData.installation.tiHome) + File.separator + "jre" + File.separator + "java15" + File.separator + "bin" + File.separator + (isWindows ? "java.exe" : "java");
					if (!new File(javaExe).exists())
						javaExe = InstallData.installation.tiHome + File.separator + ".." + File.separator +
								"jre" + File.separator + "java15" + File.separator + "bin" + File.separator + (isWindows ? "java.exe" : "java");

					tsRegistry.setJavaExe(javaExe);
					InstallData.javaExe = javaExe;

					updateInstanceDotDat(InstallData.javaExe, currSvrInstallation);

					tsRegistry.flushServerInstallations();
					tsRegistry.updateServerInstallations(currSvrInstallation);
				}
			}

			if (InstallData.GUIInstallation != null) {
				Installation CurrGUIInstallation = InstallData.GUIInstallation;
				CurrGUIInstallation.queryJARs();
			} else {

				//
				// Silent maintenance with a pre-ISMP GUI: derive the GUI installation
				// from the server installation.
				//
				if (InstallData.installation != null && InstallData.installation.tiGUI != null 
						&& InstallData.silentGUI && InstallData.maint && isPreISMP(InstallData.installation.tiGUI)) {

					String homeGUI = setGUIDirectory();
					InstallData.GUIInstallation = new Installation(homeGUI);

					InstallData.GUIInstallation.tiGUI = InstallData.installation.tiGUI;
					InstallData.GUIInstallation.tiInstanceID = InstallData.installation.tiInstanceID;
					InstallData.GUIInstallation.tiNext = InstallData.installation.tiNext;
					InstallData.GUIInstallation.tiComponent = InstallData.installation.tiComponent;

					InstallData.GUIInstallation.setQueriedJARs(InstallData.installation.getQueriedJARs());
				}
			}

			AgentInstallation currAgtInstallation = InstallData.agentInstallation;

			if (currAgtInstallation != null) {
				InstallData.preTPCAgent = false;
				currAgtInstallation.readVersionDotTxt();

				// Drop a registered agent installation that has no version information
				if (currAgtInstallation.tiAgent == null && !InstallData.isSuiteInstaller) {
					tsRegistry.removeAgentInstallation(InstallData.agentInstallation);
					tsRegistry.flushAgentInstallations();
					InstallData.agentInstallation = null;
				}
			} else {
				// With no agent installation recorded, a server carrying an agent below version 2
				// means the agent lives in the server's own home directory.
				if (currSvrInstallation != null) {
					if (currSvrInstallation.tiAgent != null && currSvrInstallation.tiAgent.svVersion < 2) {
						InstallData.agentInstallDirectory = InstallData.installation.tiHome;

						if (isWindows) {
							InstallData.endpointServiceName = RemoveServerOrAgent.getWindowsServiceName(true);
						}
					}
				}
			}

		} catch (LocalizableException spe) {
			spe.print();
			// A registry failure ends the run with code 8, like the other fatal startup checks.
			System.exit(8);
		}

		// display name of the OS type
		DisplayosType = Constants.INTERNAL_OSTYPES[osType];
		switch (osType) {
		case 3:
		case 7:
			DisplayosType = "hp-ux";
			break;
		case 4:
		case 5:
			DisplayosType = "win32";
			break;
		}

		// same thing for CPUArch ...
		CPUArch = HardwareID.getCPUArch();
		DisplayCPUArch = Constants.getCPUArchInternalName(CPUArch);

		// platform/architecture name
		switch (osType) {
		case 1:
			switch (CPUArch) {
			case 1:
				CAPlatformArch = "linux-ppc";
				break;
			case 2:
				CAPlatformArch = "linux-ix86";
				break;
			case 5:
				CAPlatformArch = "linux-s390";
				break;
			default:
				CAPlatformArch = "unknown";
				break;
			}
			break;
		case 2:
			CAPlatformArch = "aix";
			break;
		case 3:
		case 7:
			CAPlatformArch = "hp-ux";
			break;
		case 6:
			CAPlatformArch = "solaris";
			break;
		case 4:
		case 5:
			CAPlatformArch = "windows";
			break;
		}

	} /* moreInit */

	/**
	 * Entry for callers that skip main: runs both startup phases in order.
	 */
	public static void init() {
		someInit();
		moreInit();
	}

	/**
	 * Loads a properties file and copies the values under SSH_KEY and RSH_KEY into the port
	 * fields. Returns 0 on success and -1 if the file is missing or cannot be read; a non-numeric
	 * port value throws NumberFormatException from new Integer.
	 */
	@SuppressWarnings({"unchecked", "rawtypes"})
	private static int getRemoteProtocolPorts(String remoteProtocol) {
		String protocols = null;
		FileInputStream in = null;
		Properties p = new Properties();
		File rp = new File(remoteProtocol);

		if (rp.exists()) {
			try {
				in = new FileInputStream(rp);
				p.load(in);
			} catch (Exception e) {
				MessageLog.logMessage("INS3074E", remoteProtocol);
				return -1;
			}

			Enumeration e = p.propertyNames();
			while (e.hasMoreElements()) {
				String key = (String) e.nextElement();
				String value = p.getProperty(key);

				if (value != null) {
					if (key.equals(InstallData.SSH_KEY)) {
						InstallData.SSH_PORT = new Integer(value);
					}

					if (key.equals(InstallData.RSH_KEY)) {
						InstallData.RSH_PORT = new Integer(value);
					}
				}
			}

			try {
				if (null != in) {
					in.close();
				}
			}

			catch (Exception e2) {
			}

			return 0;

		} else {
			MessageLog.logMessage("INS3073E", remoteProtocol);
			return -1;
		}
	}

	/**
	 * Creates or truncates setup.log; on failure statusFile keeps its previous value and
	 * updateStatus then skips the write.
	 */
	public static void createStatusLog(String setupLog) {
		try {
			InstallData.statusFile = new BufferedWriter(new FileWriter(setupLog));
		}

		catch (Exception e) {
			e.toString();
		}
	}

	/**
	 * Runs the agent binary with -stop and waits for it to end; exit code 0 sets daemonShutDown.
	 * On Windows the path is built from loc and quoted, elsewhere from nativeAgentLocation. The
	 * return value is always 0.
	 */
	public static int stopDaemonAgent(String loc) {
		int retval = 0;
		String binary = null;
		String parms = null;

		Runtime run = Runtime.getRuntime(); // obtain Runtime object
		Process process = null;

		if (File.separatorChar == '\\') {
			binary = "\"" + loc + File.separator + "agent" + File.separator + "bin" + File.separator + "Agent.exe" + "\"";
		} else {
			binary = InstallData.nativeAgentLocation + "/agent/bin/Agent";
		}

		parms = "-stop";

		String[] cmdArray = { binary, parms };

		try {
			MessageLog.logMessage("INS8353I", InstallData.nativeAgentLocation);

			// set up a Process object to represent the (constructed) new
			// process.
			process = run.exec(cmdArray);
			process.waitFor();

			if (process.exitValue() == 0) {
				MessageLog.logMessage("INS8354I");
				InstallData.daemonShutDown = true;
			} else {
				MessageLog.logMessage("INS8355E", "" + process.exitValue());
			}

		}

		catch (Exception e) {
			MessageLog.logMessage(e.toString());
		}

		return retval;

	} // stopDaemonAgent

	/**
	 * Expects three comma-separated fields: location, server name and a flag. "/opt/agt,srv1,1"
	 * stores both names and stops the daemon; fewer fields throw NoSuchElementException.
	 */
	private static void parseNativeArg(String arg) {

		StringTokenizer t = new StringTokenizer(arg, ",");
		InstallData.nativeAgentLocation = t.nextToken();
		InstallData.uninstallServerName = t.nextToken();

		if (t.nextToken().equals("1")) {
			stopDaemonAgent(InstallData.nativeAgentLocation);
		}

	}

	public static void main(String[] args) {
		// Only someInit runs here; moreInit waits until the options are parsed, because it reads
		// doTracing.
		someInit();

		interactive = true;

		String[] tmpArgs = null;
		boolean multipleIP = false;

		/** look for unattended install */

		for (int h = 0; h < args.length; h++) {
			// The argument list becomes "-a" followed by args[2] onward, so
			// ["-an","/opt/agt,srv1,0","-t"] becomes ["-a","-t"].
			if (args[h].equals("-an")) {
				parseNativeArg(args[h + 1]);

				tmpArgs = new String[args.length - 1];
				tmpArgs[0] = "-a";

				int k = 2;

				for (int j = 1; j < args.length - 1; j++) {
					tmpArgs[j] = args[k++];
				}

				args = tmpArgs;
			}
		}

		// Install the agent on a specific network interface

		for (int h = 0; h < args.length; h++) {
			// Removes each "-N" and its value: ["-a","-N","eth1","-t"] sets networkName to eth1
			// and leaves ["-a","-t"]. "NO" is removed without setting a name.
			if (args[h].equals("-N")) {
				String tmpName = args[h + 1];
				if (!tmpName.equals("NO")) {
					InstallData.networkName = args[h + 1];
				}

				tmpArgs = new String[args.length - 2];
				int k = 0;
				for (int j = 0; j < args.length; j++) {

					if (args[j].equals("-N")) {
						j++;
						multipleIP = true;

					} else {
						tmpArgs[k++] = args[j];
					}
				}
			}
		}

		if (multipleIP) {
			args = tmpArgs;

		}

		for (int i = 0; i < args.length; i++) {

			if (args[i].equals("-f")) {
				if (i + 1 < args.length) {
					if (-1 == getRemoteProtocolPorts(args[i + 1])) {
						System.exit(9);
					}
				} else {
					MessageLog.logMessage("INS3072E");
					System.exit(9);
				}
			}

			if (args[i].equals("-a")) {
				interactive = false;
				// Unattended runs log progress to setup.log in the working directory.
				String setupLog = System.getProperty("user.dir") + File.separator + "setup.log";
				createStatusLog(setupLog);
			} else if (args[i].equals("-u")) {
				// Uninstall mode: the wizard is forced to start at step 3, and Back stops there.
				firstPanel = 3;
				InstallData.install = false;
				InstallData.forced = true;
			} else if (args[i].equals("-p")) {
				firstPanel = 5;
				InstallData.forced = true;
				InstallData.isForcedRemoteInstall = true;
				InstallData.component = 4;

				// The next argument may give a server as name:port:location; an option there is
				// ignored by verifyServerForRemoteInstall.
				if (i + 1 < args.length) {
					verifyServerForRemoteInstall(args[i + 1]);
				}

				if (i + 3 < args.length) {
					// The miniprobe port is set only if "--miniprobe-service" follows the server
					// argument and its value parses as an integer.
					if (args[i + 2].equals("--miniprobe-service")) {
						try {
							Integer.parseInt(args[i + 3]);
							System.setProperty("miniprobe-service", args[i + 3]);
						} catch (Exception ex) {
							// use default miniprobe service port
						}
					}
				}
			} else if (args[i].equals("-o")) {
				InstallData.upgradeOverride = true;
			} else if (args[i].equals("-t")) {
				InstallData.doTracing = true;
			}
		}

		// Interactive runs build the wizard, whose constructor calls moreInit; unattended runs
		// call moreInit here.
		if (interactive) {
			my = new Install();
		} else {
			moreInit();
			UnattendedInstall.go(args);
		}
	}

	/**
	 * Parses name:port:location and splits only on the first two colons. "srv:9549:C:\TPC" gives
	 * server srv, port "9549" and directory "C:\TPC". A value with fewer colons sets only what was
	 * parsed before the missing colon. The port is passed through Integer, so "09549" is stored as
	 * "9549", and a non-numeric port throws.
	 */
	private static void verifyServerForRemoteInstall(String server) {
		int sep, port;
		String tmpStr = null;
		String portStr = null;
		String servername = null;
		String locationStr = null;

		if (server.startsWith("-")) {
			return;
		}

		if ((sep = server.indexOf(':')) == -1) {
			return;
		}

		InstallData.serverNameForRemote = server.substring(0, sep);
		tmpStr = server.substring(sep + 1);

		if ((sep = tmpStr.indexOf(':')) == -1) {
			return;
		}

		portStr = tmpStr.substring(0, sep);
		locationStr = tmpStr.substring(sep + 1);

		port = new Integer(portStr).intValue();
		InstallData.serverPortForRemote = Integer.toString(port);

		// remember the server's location
		InstallData.installDirectory = locationStr;
	}

	public Install() {
		// you can't get past this point on this unsupported platform
		if (osType == 0) {
			String osName = System.getProperty("os.name", " ");
			Object[] parms = { osName };
			String text = MessageLog.getMessageNoID("INS2008E", parms);
			JOptionPane.showMessageDialog(null, text, "INS2008E", JOptionPane.ERROR_MESSAGE);
			System.exit(8);
		}

		// now get the GUI going...

		frame = new InstallFrame();
		// Fixed room for 100 steps; controllers index into it by step number.
		processes = new InstallProcess[100];

		MessageLog.setDefaultLog(new LogWriter());

		// finish up other initialization
		moreInit();

		if (InstallData.isForcedRemoteInstall) {
			installController = new AgentRemoteInstall();
		}

		// Uninstall was requested but no server or agent installation was found.
		if (InstallData.forced && !InstallData.install && InstallData.installation == null && InstallData.agentInstallation == null) {
			MessageLog.logMessage("INS1090E");
			System.exit(8);
		}

		if (InstallData.install) {
			InstallData.javaExe = JREDiscovery.discoverJava();
		}

		if (InstallData.javaExe != null) {
			File f = new File(InstallData.javaExe);

			if (!InstallData.silent) {
				if (!f.exists()) {
					MessageLog.logMessage("INS4031E", InstallData.javaExe);
					JOptionPane.showConfirmDialog(frame, MessageLog.getMessage("INS4031E", InstallData.javaExe), MessageLog.getMessageNoID("INS4032E"), JOptionPane.DEFAULT_OPTION);
					System.exit(9);
				}
			}
		}

		JPanel tempPanel = new JPanel();
		// The splash image loads asynchronously, and its width and height read as -1 until loading
		// ends, so the code polls every 100 ms before taking its size.
		MediaTracker tracker = new MediaTracker(tempPanel);

		tracker.addImage(SplashPanel.splash, 1);

		while (!tracker.checkAll(true)) {
			try {
				Thread.sleep(100);
			} catch (Exception e) {
			}
		}

		int x = SplashPanel.splash.getWidth(tempPanel);
		int y = SplashPanel.splash.getHeight(tempPanel);
		SplashPanel.splashX = x;
		SplashPanel.splashY = y;

		SplashPanel.splashDim = new Dimension(x, y);

		// Back starts disabled because the first panel has nothing before it.
		frame.prevButton.setEnabled(false);
		frame.prevButton.addActionListener(this);
		frame.nextButton.addActionListener(this);
		frame.cancelButton.addActionListener(this);
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent event) {
				cancel();
			}
		});

		// Placeholder at slot 0 so nextProcess can read a step at curr 0 and move on to step 1.
		processes[0] = new DummyProcess();
		nextProcess();

		// trigger actions
		frame.splitPane.setDividerLocation(400);

		// let er rip!
		frame.show();
	}

	/**
	 * Next first enables Back, then restores its old state if the current panel rejects its
	 * entries. The cast works because nextProcess stops only on a displayed panel. Back moves down
	 * the slots until one shows a panel, and stays enabled only above firstPanel.
	 */
	public void actionPerformed(ActionEvent e) {
		boolean prevButtonState;

		if (e.getSource() == frame.nextButton) {
			prevButtonState = frame.prevButton.isEnabled();
			frame.prevButton.setEnabled(true);
			frame.prevButton.getModel().setRollover(false);

			if ((((InstallPanel) processes[curr]).validateEntries() == true)) {
				nextProcess();
			} else {
				frame.prevButton.setEnabled(prevButtonState);
			}
		} else if (e.getSource() == frame.prevButton) {
			do {
				curr--;
			} while (!displayCurrentPanel());

			frame.prevButton.setEnabled(curr > firstPanel);
			frame.nextButton.setEnabled(true);
			frame.nextButton.getModel().setRollover(false);
		} else if (e.getSource() == frame.cancelButton) {
			cancel();
		}
	}

	static void done() {
		System.exit(0);
	}

	/**
	 * Past the start steps (cancelButton cleared by nextProcess), cancelling during a new install
	 * asks a second time and exits with code 8 without backing out. Before that point it backs out
	 * the partial install. Maintenance runs, and runs with nothing to clean up, just exit with
	 * code 8.
	 */
	private void cancel() {
		int answer;

		answer = JOptionPane.showConfirmDialog(frame, MessageLog.getMessageNoID("INS0006W"), MessageLog.getMessageNoID("INS0005W"), JOptionPane.YES_NO_OPTION);

		if (answer == JOptionPane.YES_OPTION) {
			if (InstallData.cleanupFiles && !InstallData.maint) {
				if (!InstallData.cancelButton) {
					answer = JOptionPane.showConfirmDialog(frame, MessageLog.getMessageNoID("INS4060W"), MessageLog.getMessageNoID("INS0005W"), JOptionPane.YES_NO_OPTION);

					if (answer != JOptionPane.YES_OPTION) {
						return;
					} else {
						System.exit(8);
					}
				}

				InstallData.install = false;
				InstallData.cancel = true;
				frame.cancelButton.setEnabled(false);
				backoutFailedInstall();
			} else {
				System.exit(8);
			}
		}
	}

	/**
	 * Backs out only when installing with backout enabled; otherwise exits with code 16.
	 */
	void abort() {
		JOptionPane.showMessageDialog(frame, "ERROR - ABORTING");

		if (InstallData.install && InstallData.backout) {
			backoutFailedInstall();
		} else {
			System.exit(16);
		}
	}

	/**
	 * Component 1, 2 or 8 chooses the uninstall controller; any other value leaves the install as
	 * it is. The wizard then resets to step 3 and drops later steps, so nextProcess builds step 4
	 * from the uninstall controller.
	 */
	private void backoutFailedInstall() {
		switch (InstallData.component) {
		case 1:
			installController = new ServerUninstall();
			break;

		case 2:
			installController = new AgentLocalUninstall();
			break;

		case 8:
			installController = new GuiUninstall();
			break;

		default:
			// no need to do anything
			return;
		}

		curr = 3;
		clearProcesses();
		LogWriter.setDialogOnError(false);
		nextProcess();
	}

	private boolean displayCurrentPanel() {
		// Steps that are not panels, or panels that choose not to show, return false so callers
		// run or skip them.
		boolean displayed = (processes[curr] instanceof InstallPanel) && ((InstallPanel) processes[curr]).shouldBeDisplayed();

		if (displayed) {
			display(((InstallPanel) processes[curr]).getDisplay());
		}

		return displayed;
	}

	static void display(JComponent jcomp) {
		frame.dialogPanel.removeAll();
		frame.dialogPanel.add(jcomp, "Center");

		// Revalidate and repaint are needed because the container is already visible when its
		// child changes.
		frame.dialogPanel.revalidate();
		frame.dialogPanel.repaint();
	}

	/**
	 * Does nothing while a long-running step is active. Otherwise it advances and, if no panel
	 * shows, runs the step and recurses. A chain of hidden steps therefore runs in one call until
	 * a panel appears or a long runner starts. A failed step aborts, but the chain still continues
	 * after abort returns.
	 */
	void nextProcess() {
		if (!processes[curr].longRunnerRunning) {
			curr++;

			ensureClassExists();

			// From the start steps on, cancel is disabled and the flag tells cancel not to back
			// out.
			if ((processes[curr] instanceof StartAgent) || (processes[curr] instanceof StartServer)) {
				frame.cancelButton.setEnabled(false);
				InstallData.cancelButton = false;
			}

			if (!displayCurrentPanel()) {
				if (!processes[curr].process() && !processes[curr].longRunnerRunning) {
					abort();
				}

				nextProcess();
			}
		}
	}

	/**
	 * Works on the instance in my and clears every slot above curr, so those steps are created
	 * afresh next time.
	 */
	static void clearProcesses() {
		for (int i = my.processes.length - 1; i > my.curr; i--) {
			my.processes[i] = null;

		}
	}

	/**
	 * Fills an empty slot only: slots 1 to 3 are fixed panels, later ones come from the
	 * controller. If the controller has no step and no cancel is under way, the wizard returns to
	 * step 3 and the finished choice is disabled there.
	 */
	private void ensureClassExists() {
		if (processes[curr] == null) {
			if (curr == 1) {
				processes[curr] = new InstallOption();
			} else if (curr == 2) {
				processes[curr] = new LicenseAgreement();
			} else if (curr == 3) {
				processes[curr] = new InstallWhat();
			} else {
				processes[curr] = installController.getClass(curr);

				if ((processes[curr] == null) && !InstallData.cancel) {
					curr = 3;
					clearProcesses();
					InstallWhat.disableCurrent();
					frame.reinstallPrevNext();
				}
			}
		}
	}

	//
	// Get the TPC install location using Data23 location
	//
	private static String setGUIDirectory() {
		// For example "/opt/TPC/data" gives "/opt/TPC/gui".
		return getTPC31InstallDir(InstallData.installation.tiHome) + File.separator + "gui";
	}

	/**
	 * Takes the parent of the given path and keeps it if it already ends with the tpc31Dir name,
	 * ignoring case, else appends that name. "/opt/TPC/data" gives "/opt/TPC";
	 * "/opt/Data23/server" gives "/opt/Data23/TPC". A path without a separator throws
	 * StringIndexOutOfBoundsException.
	 */
	public static String getTPC31InstallDir(String data23InstallLoc) {
		String dir = data23InstallLoc;
		String parentDir = dir.substring(0, dir.lastIndexOf(File.separator));
		if (!parentDir.toLowerCase().endsWith(tpc31Dir.toLowerCase())) {
			dir = parentDir + tpc31Dir;
		} else {
			dir = parentDir;
		}
		return dir;
	}
	
	/**
	 * True only for a non-null version ordered below the one built from 0, 3, 1, 0; null gives
	 * false.
	 */
	static boolean isPreISMP(SoftwareVersion sv) {
		SoftwareVersion current = new SoftwareVersion((byte) 0, (byte)3,(byte)1,(short)0);
		if (sv != null && sv.compareTo(current) < 0) {
			return true;
		}
		return false;
	}

	// panel whose validation result is fixed at construction
	static class DummyPanel extends InstallPanel {
		/**
		 * Fixed at construction, so Next either always moves past this panel or never does.
		 */
		boolean valid = false;

		DummyPanel(boolean valid) {
			this.valid = valid;
		}

		JComponent getDisplay() {
			return new JLabel("dummy panel");
		}

		boolean validateEntries() {
			return valid;
		}
	} // end DummyPanel

}
