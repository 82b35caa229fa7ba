/*
 * Prepares and launches the platform's cleanup script through a native call. Each entry point
 * picks a source script and copies it to a new temp file with the same extension. It then sets the
 * copy's permissions, chooses a log path and a directory to remove, and passes these to
 * runCleanup. The three-argument cleanup keeps the temp script, the log and the removal directory
 * in static fields, so runCleanupNow can launch the same script later and resetDeleteDirectory can
 * change the target in between. The static initializer fixes the extension from Install.isWindows
 * before any method runs.
 */
package com.syrerio.itsrm.install;

import com.syrerio.itsrm.xmsg.LocalizableException;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Cleanup {

	private static final String WINDOWS_EXTENSION = ".exe";

	private static final String UNIX_EXTENSION = ".sh";

	/**
	 * Either .exe or .sh, chosen once in the static block; it is used both to find the source
	 * script and as the temp file suffix.
	 */
	private static String extension;

	/**
	 * Set only by the three-argument cleanup and read by runCleanupNow.
	 */
	private static String tempName = null;
	
	/**
	 * Directory the script is told to remove; set by cleanup(directory, ...) or
	 * resetDeleteDirectory.
	 */
	private static String deleteDirectory = null;
	
	/**
	 * Log path kept for a later runCleanupNow; it stays null if neither the system property nor
	 * the temp file yields a path.
	 */
	private static String tmpLogFile = null;
	
	static {
		if (Install.isWindows) {
			extension = WINDOWS_EXTENSION;
		} else {
			extension = UNIX_EXTENSION;
		}
	}

	/**
	 * Implemented natively; every call here passes the copied script, the log path, the directory
	 * to remove, and either a JRE path or null.
	 */
	private static native void runCleanup(String script, String log, String remove, String java);


	/**
	 * Uses the GUI installation record when silentGUI is set, else the plain one, and builds the
	 * script path under its tiHome, e.g. tiHome/install/cleanup.sh on Unix.
	 */
	public static void cleanup() throws LocalizableException {
		Installation installation;
		if (InstallData.silentGUI) {
			installation = InstallData.GUIInstallation;
		} else {
			installation = InstallData.installation;
		}
		String source = installation.tiHome + File.separatorChar + "install" + File.separatorChar + "cleanup" + extension;
		
		// In silent mode the script is looked for in an uninstallFiles sibling of tiHome: for
		// /opt/x/TPC it becomes /opt/x/uninstallFiles/install/cleanup.sh, else the same path under
		// the directory from Install.getTPC31InstallDir.
		if (InstallData.silent) {
			int pos = installation.tiHome.lastIndexOf(File.separatorChar);
			source = installation.tiHome.substring(0,pos) + File.separatorChar + "uninstallFiles" + File.separatorChar + "install" + File.separatorChar + "cleanup" + extension;

			File f = new File(source);

			if (!f.exists()) {
				String installLocation = Install.getTPC31InstallDir(installation.tiHome);
				source = installLocation + File.separatorChar + "uninstallFiles" + File.separatorChar + "install" + File.separatorChar + "cleanup" + extension;
			}
		}
		
		File file;
		try {
			// A failure to create the temp file is reported as GEN0002E carrying the I/O message.
			file = Util.createTempFile("CLN",extension);
		} catch (IOException e) {
			Object[] args = {e.getMessage()};
			throw new LocalizableException("GEN0002E",args);
		}
		String tempName = file.getPath();
		tempName = file.getPath();

		// If the copy fails the method returns quietly, with no exception and no cleanup run.
		if (!Util.copyFile(source,tempName)) {
			return;
		}

		Util.setFilePermissions(tempName,493);
		
		String java = null;
		if (InstallData.weInstallJava) {
			java = Util.pathToJRE();			
		}
		
		// The log goes to the TivoliTSRM.log.file system property when set, else to a new temp
		// file named install_ plus a timestamp; if that also fails, null is passed on.
		String log = System.getProperty("TivoliTSRM.log.file");
		if (log == null) {
			try {
				SimpleDateFormat fmt = new SimpleDateFormat("yyMMddhhmmss");
				File tmp = Util.createTempFile("install_" + fmt.format(new Date()), ".log");
				log = tmp.getCanonicalPath();
			} catch (IOException exception) {
			}
		}
		
		if (InstallData.silent) {
			String uninstallFilesLocation = installation.tiHome;
			// The sibling uninstallFiles directory is removed instead of tiHome when no other
			// installation record exists: for silentGUI, installation and agentInstallation are
			// both null; otherwise, GUIInstallation and agentInstallation are both null.
			if (((InstallData.silentGUI) && (InstallData.installation == null && InstallData.agentInstallation == null)) || ((!InstallData.silentGUI) && (InstallData.GUIInstallation == null && InstallData.agentInstallation == null))) {
				int pos = installation.tiHome.lastIndexOf(File.separatorChar);
				uninstallFilesLocation = installation.tiHome.substring(0,pos) + File.separatorChar + "uninstallFiles";
			}
			runCleanup(tempName, log, uninstallFilesLocation, null);
		} else if  (InstallData.silentAGT) {
			StringBuffer buf = new StringBuffer();
			buf.append(Util.getParentDirectory(InstallData.agentInstallDirectory));
			buf.append(File.separator);
			buf.append("Fabric");
			buf.append(File.separator);
			buf.append("readme");
			if (!Util.directoryExists(buf.toString())) {
				buf = new StringBuffer();
				buf.append(Util.getParentDirectory(InstallData.agentInstallDirectory));
				buf.append(File.separator);
				buf.append("service");
				runCleanup(tempName, log, buf.toString(), null);			
			}			
		} else {
			// Only this branch passes a JRE path, which is non-null only when weInstallJava is
			// set.
			runCleanup(tempName, log, InstallData.installation.tiHome, java);
		}
	}

	


	/**
	 * Returns at once for a null directory; a null baseDirectory makes the script path relative to
	 * the working directory.
	 */
	public static void cleanup(String directory, String baseDirectory, boolean runNow) throws LocalizableException {
		if (directory == null) {
			return;
		}

		String source = null;
		if (baseDirectory == null) {
			source = "install" + File.separatorChar + "cleanup" + extension;
		} else {
			source = baseDirectory + File.separatorChar + "install" + File.separatorChar + "cleanup" + extension;
		}

		File dir = new File(directory);
		// A directory that does not exist as given is taken as relative to installDirectory, when
		// that is known.
		if (InstallData.installDirectory != null && !dir.isDirectory()) {
			deleteDirectory = InstallData.installDirectory + File.separatorChar + directory;
		} else {
			deleteDirectory = directory;
		}
		
		// A trailing "Data" directory means the removal starts three levels higher
		String tmp = deleteDirectory.substring(deleteDirectory.lastIndexOf(File.separatorChar) + 1, deleteDirectory.length());
		// For example, /opt/a/b/c/Data becomes /opt/a.
		if (tmp.equals("Data")) {
			for (int i = 0; i < 3; i ++) {
				deleteDirectory = deleteDirectory.substring(0, deleteDirectory.lastIndexOf(File.separatorChar));			
			}
		}

		File file;
		try {
			file = Util.createTempFile("CLN",extension);
		} catch (IOException e) {
			Object[] args = {e.getMessage()};
			throw new LocalizableException("GEN0002E",args);
		}
		// Set before the copy, so it holds the temp path even if the copy then fails.
		tempName = file.getPath();
		tempName = file.getPath();

		if (!Util.copyFile(source,tempName)) {
			return;
		}

		Util.setFilePermissions(tempName,493);

		String java = null;
		if (InstallData.weInstallJava) {
			java = Util.pathToJRE();
		}

		tmpLogFile = System.getProperty("TivoliTSRM.log.file");
		if (tmpLogFile == null) {
			try {
				SimpleDateFormat fmt = new SimpleDateFormat("yyMMddhhmmss");
				File logFile = Util.createTempFile("install_" + fmt.format(new Date()), ".log");
				tmpLogFile = logFile.getCanonicalPath();
			} catch (IOException exception) {
			}
		}		

		// For silent agent installs this may run a cleanup of the service directory in addition to
		// the runNow run below.
		if  (InstallData.silentAGT)  {
			StringBuffer buf = new StringBuffer();
			buf.append(Util.getParentDirectory(InstallData.agentInstallDirectory));
			buf.append(File.separator);
			buf.append("Fabric");
			buf.append(File.separator);
			buf.append("readme");
			if (!Util.directoryExists(buf.toString())) {
				buf = new StringBuffer();
				buf.append(Util.getParentDirectory(InstallData.agentInstallDirectory));
				buf.append(File.separator);
				buf.append("service");
				runCleanup(tempName, tmpLogFile, buf.toString(), null);
			}
		}

		// With runNow false the script is only staged, and runCleanupNow launches it later from
		// the stored fields.
		if (runNow) {
			runCleanup(tempName, tmpLogFile, deleteDirectory, null);			
		}
	}
	
	public static void runCleanupNow() {
		runCleanup(tempName, tmpLogFile, deleteDirectory, null);
	}
	
	/**
	 * Changes only the target of a later runCleanupNow; the staged script and log stay as they
	 * were.
	 */
	public static void resetDeleteDirectory(String directory) {
		deleteDirectory = directory;
	}
}
