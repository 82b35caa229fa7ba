/*
 * Works out which operating system and CPU the JVM runs on and turns that into lists of commands
 * for collecting service diagnostics, each command an argument array for the caller to run.
 * getSystemInfo must be called first: it reads the JVM system properties, stores the architecture,
 * sets osName through setOS, and ends the process for an unrecognised OS name. isWindows,
 * getOSBinDir and buildCommandList all read that stored state. buildCommandList either gathers a
 * local SRA's service output through SRARegistryUtility, or collects network, disk and directory
 * listings, using doesDirExist and getOSBinDir to choose paths; on HP-UX only, it runs lanscan
 * itself to find interfaces. installDirStructureCheck separately derives log directories from the
 * install directory's parent.
 */
package com.syrerio.itsrm.tools.Service;

import java.io.File;
import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;
import java.util.Vector;

/**
 *
 * This class is to collect the service output information
 * based on the os it is run on.
 *
 */
public class PlatformInformation {

	/**
	 * Integer codes stored in osName by setOS and returned by setOSnum; getOSBinDir switches on
	 * them. ERROR_OS marks an os.name that matched none of the prefixes below, and getSystemInfo
	 * ends the process when it sees it.
	 */
	public static final int WINDOWS_OS = 0;
	public static final int AIX_OS = 1;
	public static final int SOLARIS_OS = 2;
	public static final int LINUX_OS = 3;
	public static final int HP_OS = 4;
	public static final int ERROR_OS = -999;

	/**
	 * Prefixes compared case-sensitively with startsWith against the os.name property, so for
	 * example "Windows 10" maps to WINDOWS_OS while "Mac OS X" matches none and maps to ERROR_OS.
	 */
	public static final String WINDOWS = "Windows";
	public static final String AIX = "AIX";
	public static final String SOLARIS = "SunOS";
	public static final String LINUX = "Linux";
	public static final String HP = "HP-UX";

	/**
	 * Directory names returned by getOSBinDir; the DEVICE_ variants are chosen when inDEVEnv is
	 * true, and buildCommandList appends the result to the bin paths it lists.
	 */
	public static final String WINDOWS_BINDIR = "win32_i386";		//Windows
	public static final String DEVICE_WINDOWS_BINDIR = "w32-ix86";	//Windows - device

	public static final String AIX_BINDIR = "aix_power";			//AIX
	public static final String DEVICE_AIX_BINDIR = "aix";			//AIX - device

	public static final String SOLARIS_BINDIR = "solaris_sparc";	//Solaris
	public static final String DEVICE_SOLARIS_BINDIR = "solaris2";	//Solaris - device

	public static final String LINUX_BINDIR = "linux_i386";			//Linux
	public static final String DEVICE_LINUX_BINDIR = "linux";		//Linux - device
	/**
	 * These two Linux names depend on the CPU architecture rather than inDEVEnv: getOSBinDir picks
	 * them when os.arch starts with s390 or ppc.
	 */
	public static final String MAINFRAME_LINUX_BINDIR = "linux_s390"; // Linux System Z
	public static final String LINUX_POWER_BINDIR = "linux_power";  // Linux POWER

	/**
	 * HP-UX has only this one name, returned whether or not inDEVEnv is set.
	 */
	public static final String HP_BINDIR = "hp-ux_pa-risc";			   //HP-UX

	//os name
	public int osName = -1;
	//cpu architecture (string)
	private String cpuArchString;

	/**
	 * Returns the current date time
	 *
	 * @return dateTime
	 */
	private String getDateTime() {
		String dateTime = "";
		Calendar cal = null;
		String DATE_FORMAT = "";
		SimpleDateFormat sdf = null;

		// Both the calendar and the formatter use the JVM default zone, so the text is local
		// wall-clock time: month/day/four-digit year followed by 24-hour hours, minutes and
		// seconds.
		cal = Calendar.getInstance(TimeZone.getDefault());

		DATE_FORMAT = "MM/dd/yyyy HH:mm:ss";
		sdf = new SimpleDateFormat(DATE_FORMAT);
		sdf.setTimeZone(TimeZone.getDefault());
		dateTime = sdf.format(cal.getTime());
		return dateTime;
	}

	/**
	 * Returns Hostname of local machine
	 *
	 * @return hostname
	 */
	private String getHostName() {
		String host = "";
		// Each call resolves the local host anew; on any failure the stack trace is printed and
		// the empty string set above is returned instead of an exception.
		try {
			InetAddress local = InetAddress.getLocalHost();
			host = local.getHostName();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return host;
	}

	/**
	 * Returns IP address of local machine
	 *
	 * @return IP address
	 */
	private String getHostAddress() {
		String ip = "";
		// Resolved separately from getHostName, so name and address come from two lookups; a
		// failed lookup leaves "" in that array slot.
		try {
			InetAddress local = InetAddress.getLocalHost();
			ip = local.getHostAddress();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ip;
	}

	/**
	 * Returns the collected OS information
	 *
	 * @return osInfo
	 */
	public String[] getSystemInfo() {

		// Eleven slots in a fixed order that callers read by position: 0 time, 1 host name, 2 IP,
		// 3 arch, 4 OS name, 5 OS version, 6 Java version, 7 class path, 8 Java home, 9 and 10 VM
		// name and version.
		String[] osInfo = { "", "", "", "", "", "", "", "", "", "", "" };

		osInfo[0] = getDateTime();
		osInfo[1] = getHostName();
		osInfo[2] = getHostAddress();
		osInfo[3] = System.getProperty("os.arch");
		osInfo[4] = System.getProperty("os.name");
		osInfo[5] = System.getProperty("os.version");
		osInfo[6] = System.getProperty("java.version");
		osInfo[7] = System.getProperty("java.class.path");
		osInfo[8] = System.getProperty("java.home");
		osInfo[9] = System.getProperty("java.vm.name");
		osInfo[10] = System.getProperty("java.vm.version");

		// This is the only place cpuArchString and osName are set, so getOSBinDir and
		// buildCommandList depend on this method having run first.
		this.cpuArchString = osInfo[3];
		setOS(osInfo[4]);

		// An unrecognised os.name ends the JVM with status 1 rather than returning; an empty
		// os.name leaves osName at -1, which is not ERROR_OS, so execution continues and later
		// code treats the platform as non-Windows.
		if (osName == PlatformInformation.ERROR_OS) {
			System.out.println("UNKNOWN OS. Exiting Service tool");
			System.exit(1);
		}

		return osInfo;
	}

	/**
	 * Returns True if the OS is Windows
	 *
	 * @return true or false
	 */
	public boolean isWindows() {
		// osName is -1 until getSystemInfo runs, so this reports false before detection.
		if (osName == WINDOWS_OS) {
			return true;
		}
		return false;
	}

	/**
	 * Returns the correct path for bin directory
	 *
	 * @return Operating System and CPU based binary directory
	 */
	public String getOSBinDir(boolean inDEVEnv, int osName) {

		// The osName parameter shadows the field; callers in this class pass the field. The Linux
		// case reads cpuArchString, which is null until getSystemInfo has run.
		switch (osName) {
		case WINDOWS_OS:
			if (inDEVEnv)
				return DEVICE_WINDOWS_BINDIR;
			else
				return WINDOWS_BINDIR;

		case AIX_OS:
			if (inDEVEnv)
				return DEVICE_AIX_BINDIR;
			else
				return AIX_BINDIR;

		case SOLARIS_OS:
			if (inDEVEnv)
				return DEVICE_SOLARIS_BINDIR;
			else
				return SOLARIS_BINDIR;

		case LINUX_OS:
			// Architecture is checked before inDEVEnv, so an os.arch of "s390x" yields linux_s390
			// and "ppc64le" yields linux_power in either environment; any other value such as
			// "amd64" gives linux when inDEVEnv is true and linux_i386 otherwise.
			if (cpuArchString.toLowerCase().startsWith("s390"))
				return MAINFRAME_LINUX_BINDIR;
			else if (cpuArchString.toLowerCase().startsWith("ppc"))
					return LINUX_POWER_BINDIR;
			else if (inDEVEnv)
				return DEVICE_LINUX_BINDIR;
			else
				return LINUX_BINDIR;

		case HP_OS:
			return HP_BINDIR;

		// Unmatched codes, including the initial -1 and ERROR_OS, fall back to the non-device
		// Windows name.
		default:
			return WINDOWS_BINDIR;
		}
	}

	/**
	 * Finds the OS value and stores it in osName
	 *
	 * @param osString
	 *            operating system name
	 */
	private void setOS(String osString) {
		// An empty string leaves osName unchanged, unlike setOSnum, which reports ERROR_OS for it.
		// Prefixes are tested in order and the first match wins.
		if (osString.length() > 0) {
			if (osString.startsWith(WINDOWS)) {
				osName = WINDOWS_OS;
			} else if (osString.startsWith(AIX)) {
				osName = AIX_OS;
			} else if (osString.startsWith(SOLARIS)) {
				osName = SOLARIS_OS;
			} else if (osString.startsWith(LINUX)) {
				osName = LINUX_OS;
			} else if (osString.startsWith(HP)) {
				osName = HP_OS;
			} else
				osName = ERROR_OS;
		}
	}

	/**
	 * Finds the OS value and returns it
	 *
	 * @param osString
	 *            operating system name
	 * @return Operating System value
	 */
	public int setOSnum(String osString) {
		// Same mapping as setOS but without touching the field, so it can classify any name
		// string; both the empty string and an unmatched name give ERROR_OS.
		if (osString.length() > 0) {
			if (osString.startsWith(WINDOWS)) {
				return WINDOWS_OS;
			} else if (osString.startsWith(AIX)) {
				return AIX_OS;
			} else if (osString.startsWith(SOLARIS)) {
				return SOLARIS_OS;
			} else if (osString.startsWith(LINUX)) {
				return LINUX_OS;
			} else if (osString.startsWith(HP)) {
				return HP_OS;
			} else
				return ERROR_OS;
		} else
			return ERROR_OS;
	}

	/**
	 * Builds the log locations next to the install directory,
	 * including the sra log directory if present
	 *
	 * @param installDir
	 *            install directory
	 * @return Set of log locations
	 */
	public Set<String>installDirStructureCheck(String installDir) {
		Set<String> LogPathList = new HashSet<String>();
		// The last character is dropped before searching so that a trailing separator is ignored:
		// "/opt/app/data/" and "/opt/app/data" both give idx 8 and the base "/opt/app". A path
		// with no separator gives idx -1 and substring throws.
		int idx = installDir.substring(0, installDir.length() - 1).lastIndexOf(File.separator);
		// logLocation is therefore a "logs" sibling of the install directory, "/opt/app/logs" in
		// the example above.
		String logLocation = installDir.substring(0, idx) + File.separator + "logs";

		StringBuffer additionalComponentBuffer = new StringBuffer(logLocation);

		// doesDirExist inserts "..", so this tests "/opt/app/logs/../logs/sra" in the example,
		// which names the sra directory inside logLocation.
		if (doesDirExist(logLocation, "logs" + File.separatorChar + "sra")) {
			additionalComponentBuffer.append(File.separator + "sra" + File.separator);
			LogPathList.add(additionalComponentBuffer.toString());
			// Resetting the buffer to logLocation after storing the sra path makes the final add
			// store the plain logs path, so the set holds two entries when sra exists and one
			// otherwise.
			additionalComponentBuffer.replace(0, additionalComponentBuffer.length(), logLocation);
		}
		LogPathList.add(additionalComponentBuffer.toString());
		return LogPathList;
	}

	/**
	 *
	 * Builds the list of OS specific commands to run for collecting
	 * the service information.
	 *
	 * @param outputDir
	 *            output directory
	 * @param installDir
	 *            install directory
	 * @param inDEVEnv
	 *            device environment
	 * @param inSRAEnv
	 *            SRA environment
	 * @param inDataEnv
	 *            data server environment
	 *
	 * @return Vector<String[]> of commands
	 *
	 */
	public Vector<String[]> buildCommandList(String outputDir, String installDir, boolean inDEVEnv, boolean inSRAEnv,
			boolean inDataEnv) {

		// Only the list for the detected platform is filled and returned; the other stays empty.
		Vector<String[]> WinCmdList = new Vector<String[]>();
		Vector<String[]> UnixCmdList = new Vector<String[]>();

		// Index of the drive colon, e.g. 1 for "C:\app", so substring(0, 2) later passes "C:" to
		// fsutil; the > 0 checks skip fsutil when there is no colon (-1) or it comes first.
		int driveLetterIndex = 0;
		if (isWindows())
			driveLetterIndex = installDir.indexOf(':');

		// The SRA branch returns only its own commands; the network, disk and directory listings
		// of the else branch are never added to them.
		if (inSRAEnv) // Buildcommand list for the SRA environment
		{
			System.out.println("Detecting local managed SRA ...");

			String dirSRA = SRARegistryUtility.getLocalManagedSRA();
			// Collection needs a registered SRA directory and both the agent and agent/service
			// paths passing doesDirExist; otherwise a message is printed and an empty vector is
			// returned.
			if (dirSRA != null && doesDirExist(dirSRA + File.separator + "agent", "")
					&& doesDirExist(dirSRA + File.separator + "agent" + File.separator + "service", "")) {
				System.out.println("Local managed SRA detected in '" + dirSRA + "'");
				String dirSRAService = dirSRA + File.separator + "agent" + File.separator + "service";
				String serverZIP = outputDir + File.separator + "SRAServiceInfo.zip";
				String sraZIP = dirSRAService + File.separator + "data" + File.separator + "TPCServiceInfo.zip";
				if (isWindows()) {
					// Order matters: any old SRAServiceInfo.zip in the output directory is deleted
					// before service.bat runs, then the zip at the SRA data path is moved onto
					// that name.
					WinCmdList.add(new String[] { "cmd", "/c", "del", "/Q", serverZIP });
					WinCmdList.add(new String[] { "cmd", "/c", dirSRAService + File.separator + "service.bat" });
					WinCmdList.add(new String[] { "cmd", "/c", "move", sraZIP, serverZIP });
					if (driveLetterIndex > 0)
						WinCmdList.add(
								new String[] { "fsutil", "volume", "diskfree", installDir.substring(0, driveLetterIndex + 1) });
					return WinCmdList;
				} else {
					// On Unix there is no delete step; mv -f overwrites an existing target
					// instead. df -k is always added here, unlike the non-SRA path where it needs
					// inDataEnv.
					UnixCmdList.add(new String[] { dirSRAService + File.separator + "service.sh" });
					UnixCmdList.add(new String[] { "mv", "-f", sraZIP, serverZIP });
					UnixCmdList.add(new String[] { "df", "-k" });
					return UnixCmdList;
				}
			} else {
				if (dirSRA != null) {
					System.out.println("Invalid SRA location detected : " + dirSRA);
				} else {
					System.out.println(
							"No local SRA managed by server " + SRARegistryUtility.getLocalCanonicalHostname() + " detected");
				}
				return new Vector<String[]>();
			}
		} else // Buildcommand list for the non-SRA environment
		{
			if (isWindows()) {
				WinCmdList.add(new String[] { "ipconfig", "/all" });
				WinCmdList.add(new String[] { "netstat", "-a" });

				if (inDataEnv && driveLetterIndex > 0)
					WinCmdList.add(
							new String[] { "fsutil", "volume", "diskfree", installDir.substring(0, driveLetterIndex + 1) });
			} else {
				// HP-UX gets one ifconfig per interface reported by lanscan, which is run here
				// immediately rather than returned; other Unix systems get a single ifconfig -a.
				if (osName == PlatformInformation.HP_OS) {
					CommandInformation cmdInfo = new CommandInformation();

					int rc = cmdInfo.runCmd(new String[] { "lanscan", "-i" });

					// Only a return code of 0 leads to parsing the output; otherwise no ifconfig
					// commands are added on HP-UX.
					if (rc == 0) {
						String buffer = "";

						while ((buffer = cmdInfo.getLine()) != null) {
							buffer = buffer.trim();
							// Each trimmed line is split on single spaces and every token not
							// containing "snap" becomes an interface name, so a line "lan0 snap0"
							// adds only ifconfig lan0.
							String[] tks = buffer.split(" ");

							for (int i = 0; i < tks.length; i++) {
								if (tks[i].indexOf("snap") < 0)
									UnixCmdList.add(new String[] { "ifconfig", tks[i] });
							}
						}
					}
				} else
					UnixCmdList.add(new String[] { "ifconfig", "-a" });

				UnixCmdList.add(new String[] { "netstat", "-a" });

				// Disk usage is collected here only in the data server environment.
				if (inDataEnv)
					UnixCmdList.add(new String[] { "df", "-k" });
			}

			// List the server lib, classes and bin directories.
			if (doesDirExist(installDir, "")) {
				StringBuffer bufServerLib = new StringBuffer("");
				StringBuffer bufServerBin = new StringBuffer("");
				StringBuffer bufServerPath = new StringBuffer("");
				// Stays null unless inDataEnv, so the classes directory is listed only in the data
				// server environment.
				StringBuffer bufServerPatch = null;

				if (isWindows()) {
					if (inDataEnv) {
						bufServerPath.append(installDir);
						bufServerPath.append(File.separator + "server");
						bufServerLib.append(bufServerPath);
						bufServerLib.append(File.separator + "lib");
						bufServerPatch = new StringBuffer(bufServerPath.toString() + File.separator + "classes");
						// Each directory is listed only if it currently exists as a directory, so
						// missing paths add no command.
						if (new File(bufServerLib.toString()).isDirectory()) {
							WinCmdList.add(new String[] { "cmd", "/c", "dir", "/s", bufServerLib.toString() });
						}
					}

					if ((bufServerPatch != null) && (new File(bufServerPatch.toString()).isDirectory())) {
						WinCmdList.add(new String[] { "cmd", "/c", "dir", "/s", bufServerPatch.toString() });
					}

					// The device path is installDir/../device/bin/<dir> and the data path is
					// installDir/server/bin/<dir>, with <dir> from getOSBinDir for the detected
					// OS.
					if (inDEVEnv) {
						bufServerBin.append(installDir);
						bufServerBin.append(File.separator + ".." + File.separator + "device" + File.separator + "bin"
								+ File.separator + getOSBinDir(inDEVEnv, osName));
					}

					if (inDataEnv) {
						bufServerBin.append(installDir);
						bufServerBin.append(File.separator + "server" + File.separator + "bin" + File.separator
								+ getOSBinDir(inDEVEnv, osName));
					}

					// If neither flag is set the buffer stays empty and no bin listing is added.
					if (new File(bufServerBin.toString()).isDirectory()) {
						WinCmdList.add(new String[] { "cmd", "/c", "dir", "/s", bufServerBin.toString() });
					}
				} else {
					// Mirrors the Windows branch, with recursive ls -lR listings in place of dir
					// /s.
					if (inDataEnv) {
						bufServerPath.append(installDir);
						bufServerPath.append(File.separator + "server");
						bufServerLib.append(bufServerPath);
						bufServerLib.append(File.separator + "lib");
						bufServerPatch = new StringBuffer(bufServerPath.toString() + File.separator + "classes");
						if (new File(bufServerLib.toString()).isDirectory()) {
							UnixCmdList.add(new String[] { "ls", "-lR", bufServerLib.toString() });
						}
					}
					if ((bufServerPatch != null) && (new File(bufServerPatch.toString()).isDirectory())) {
						UnixCmdList.add(new String[] { "ls", "-lR", bufServerPatch.toString() });
					}

					if (inDEVEnv) {
						bufServerBin.append(installDir);
						bufServerBin.append(File.separator + ".." + File.separator + "device" + File.separator + "bin"
								+ File.separator + getOSBinDir(inDEVEnv, osName));
					}
					if (inDataEnv) {
						bufServerBin.append(installDir);
						bufServerBin.append(File.separator + "server" + File.separator + "bin" + File.separator
								+ getOSBinDir(inDEVEnv, osName));
					}

					if (new File(bufServerBin.toString()).isDirectory()) {
						UnixCmdList.add(new String[] { "ls", "-lR", bufServerBin.toString() });
					}
				}
			}

			// List the install directory
			if (doesDirExist(installDir, "install")) {
				// The install directory listing is non-recursive (dir or ls -l) of
				// installDir/install.
				StringBuffer bufInstall = new StringBuffer("");

				if (isWindows()) {
					bufInstall.append(installDir);
					bufInstall.append(File.separator + "install");
					WinCmdList.add(new String[] { "cmd", "/c", "dir", bufInstall.toString() });
				} else {
					bufInstall.append(installDir);
					bufInstall.append(File.separator + "install");
					UnixCmdList.add(new String[] { "ls", "-l", bufInstall.toString() });
				}
			}

			List<String> emptyCmd = Arrays.asList(new String[] {});
			if (isWindows()) {
				WinCmdList.removeAll(emptyCmd);
				return WinCmdList;
			} else {
				UnixCmdList.removeAll(emptyCmd);
				return UnixCmdList;
			}
		}
	} // /buildCommandList()

	public boolean doesDirExist(String directory, String subDirectory) {
		File tryDirectory;
		// A null subDirectory tests directory itself; any other value, including "", tests
		// directory + separator + ".." + separator + subDirectory, e.g. ("/opt/app/data",
		// "install") tests "/opt/app/data/../install".
		if (subDirectory == null) {
			tryDirectory = new File(directory);
		} else {
			tryDirectory = new File(directory + File.separator + ".." + File.separator + subDirectory);
		}
		// exists() is true for files as well as directories, so a plain file at the path also
		// counts.
		if (tryDirectory.exists())
			return true;
		else
			return false;

	}
}
