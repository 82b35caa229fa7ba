/*
 * Prepares an installation on a progress-dialog thread. go() builds or reuses the installation
 * records held in InstallData for the chosen component, fills in the database settings, writes the
 * records to the registry and picks the Java executable. Only on the first pass in the JVM (the
 * static wentThroughOnce), it also creates log directories, moves the temporary log and trace
 * files there, and for component 1 writes INSTANCE<id>.DAT and creates the scripts directory. It
 * then calls ConfigCreator.create(). Progress advances in four steps, and status() reports true
 * only when every step finished; readInstanceDotDat reads the Java path back from the same file.
 */
package com.syrerio.itsrm.install;

import com.syrerio.itsrm.identity.SuperUser;
import com.syrerio.itsrm.logging.NativeLogManager;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.text.SimpleDateFormat;
import java.util.Date;

public class InitializeInstall extends InstallProcess implements LongRunner {
	/**
	 * Matches the four ProgressPanel.setValue calls in go(), so the bar only reaches its maximum
	 * when every step succeeds.
	 */
	private static final int PROGRESS_SIZE = 4;
	/**
	 * Static, so it outlives any one instance; once set, later runs in the same JVM skip log setup
	 * and the INSTANCE.DAT and scripts steps.
	 */
	private static boolean wentThroughOnce = false;
	private int progressValue;
	/**
	 * Read by status(); cleared at the start of each go() and set only after
	 * ConfigCreator.create() succeeds.
	 */
	private boolean goStatus;
	/**
	 * System property naming the temporary log file; copyLogFile reads it and, in silent mode,
	 * repoints it at the permanent file.
	 */
	private static final String logFileProperty = "TivoliTSRM.log.file";
	private static BufferedReader reader;
	/**
	 * Static so the finally block in go() can close it if writeInstanceDotDat throws while it is
	 * open.
	 */
	private static BufferedWriter writer;

	/**
	 * Builds dir + separator + "INSTANCE" + instance ID + ".DAT"; for example dir "/opt/x" with ID
	 * 3 gives "/opt/x/INSTANCE3.DAT". It reads InstallData.installation, which must already be
	 * set.
	 */
	private static String instanceDotDat(String dir) {
		StringBuffer buf = new StringBuffer(dir);
		buf.append(File.separatorChar);
		buf.append("INSTANCE");
		int instanceID = InstallData.installation.tiInstanceID;
		buf.append(instanceID);
		buf.append(".DAT");
		return buf.toString();
	}

	/**
	 * Sets InstallData.javaExe from the file's first line and returns true. It returns false,
	 * leaving javaExe unchanged, when the file cannot be opened or the first line is missing or
	 * unreadable; errors are logged, not thrown.
	 */
	public static boolean readInstanceDotDat() {
		String instanceDotDat = instanceDotDat(InstallData.installDirectory);
		Reader raw = null;
		try {
			raw = new FileReader(instanceDotDat);
		} catch (IOException e) {
			MessageLog.logException("GEN0029E", e);
		}
		if (raw == null) {
			return false;
		}
		BufferedReader in = new BufferedReader(raw);
		String s = null;
		try {
			s = in.readLine();
		} catch (IOException e) {
			MessageLog.logMessage("GEN0133E", e, instanceDotDat);
		}
		try {
			in.close();
		} catch (IOException e) {
			;
		}
		// readLine gives null for an empty file, so an empty file fails the same way a read error
		// does.
		boolean ok = (s != null);
		if (ok) {
			InstallData.javaExe = s;
		}
		return ok;
	}

	/**
	 * Creates dir if needed and writes InstallData.javaExe as the single line that
	 * readInstanceDotDat reads back; open and write failures become LocalizableExceptions with
	 * different message IDs.
	 */
	private void writeInstanceDotDat(String dir) throws LocalizableException {
		Util.ensureDirectoryExists(dir);
		String instanceDotDat = instanceDotDat(dir);
		try {
			FileWriter mid = new FileWriter(instanceDotDat);
			writer = new BufferedWriter(mid);
		} catch (IOException e) {
			Object[] args = { e.getMessage() };
			throw new LocalizableException("INS1016E", args);
		}
		try {
			writer.write(InstallData.javaExe, 0, InstallData.javaExe.length());
			writer.newLine();
			// The static field is cleared before closing, so the finally block in go() does not
			// close the writer a second time.
			BufferedWriter temp = writer;
			writer = null;
			temp.close();
		} catch (IOException e) {
			Object[] args = { instanceDotDat, e.getMessage() };
			throw new LocalizableException("INS1022E", args);
		}
	}

	@Override
	boolean process() {
		// The work runs in go(), which LongRunningProcess calls; the outcome is reported through
		// status(), not through this return value.
		new LongRunningProcess(this, this);
		return false;
	}

	/**
	 * Since this process is occasionally long running we need to display a
	 * progress dialog. This method gets called by LongRunningProcess. Just make
	 * sure status() then returns the correct results.
	 */
	public void go() {
		// Reset so that a rerun reports failure unless it completes.
		goStatus = false;
		ProgressPanel.setMaximum(PROGRESS_SIZE);
		String logFile = null;
		String traceFile = null;
		try {
			Installation installation = null;
			AgentInstallation agentInstallation = null;
			Install.updateStatus("INIT_INSTALL");

			// Create the installation objects. Don't bother going
			// to the registry. The starting point is always the directory.
			if (InstallData.component == 1) {
				// Reuses InstallData.installation if present; otherwise builds one from the
				// install directory and stores it so that later steps share it.
				installation = InstallData.installation;
				if (installation == null) {
					installation = new Installation(
							InstallData.installDirectory);
					InstallData.installation = installation;
				}
			}

			if (InstallData.component == 8) {
				installation = InstallData.GUIInstallation;
				if (installation == null) {
					installation = new Installation(
							InstallData.installDirectory);
					// Stored back so that the silent console block below and later runs use the
					// same record.
					InstallData.GUIInstallation = installation;
				}
			}

			// Agent records are built only in interactive mode; in silent mode agentInstallation
			// stays null and the agent registry update below is skipped as well.
			if (!InstallData.silent) {
				if (InstallData.component == 1
						|| InstallData.component == 2
						|| InstallData.component == 4) {
					agentInstallation = InstallData.agentInstallation;
					if (agentInstallation == null) {
						agentInstallation = new AgentInstallation(
								InstallData.agentInstallDirectory);
						InstallData.agentInstallation = agentInstallation;
					}
				}
			}

			InstallData.backout = true;
			String logDir = null;

			if (InstallData.component == 1) {
				// Type 5 stores udbInstance and, off Windows, udbPath + "/lib" as the library
				// path, then falls through into default so the tablespace is set too; type 6 sets
				// the Cloudscape directory and clears the tablespace.
				switch (SQLUtil.repositoryType) {
				case 5:
					installation.tiDB2Instance = InstallData.udbInstance;
					if (!Install.isWindows) {
						InstallData.dbLibpath = InstallData.udbPath + "/lib";
						installation.tiDbLibpath = InstallData.dbLibpath;
					}
				default:
					installation.tiDbTs = InstallData.databaseTablespace;
					break;

				case 6:
					Cloudscape.setDirectory();
					installation.tiDbTs = null;
					break;
				}
				installation.tiDbClasspath = Util.buildPath(
						InstallData.jdbcDrivers);
			}

			TSRMRegistry tr = Install.tsRegistry;
			if (!InstallData.silent) {
				if (InstallData.component == 2
						|| InstallData.component == 4
						|| InstallData.component == 1) {
					tr.updateAgentInstallations(agentInstallation);
					tr.flushAgentInstallations();
				}
			}

			// Server registry entries are written for component 1 in every mode, and for component
			// 8 only in interactive mode; silent component 8 is handled in the block further down.
			if (InstallData.component == 1
					|| (!InstallData.silent
					&& InstallData.component == 8)) {
				tr.updateServerInstallations(installation);
				// An interactive install lays down its own Java only when no executable was chosen
				// earlier.
				InstallData.weInstallJava = InstallData.javaExe == null;
				if (InstallData.silent) {
					// We should not lay down our own instance of Java when
					// installing silently
					InstallData.weInstallJava = false;
					// Keep the earlier executable, or else use the running JVM, when no jre/java15
					// folder sits beside the install home.
					String jreExe = getJREdirectory(installation.tiHome);
					if (jreExe != null) {
						InstallData.javaExe = jreExe;
					} else if (InstallData.javaExe == null) {
						InstallData.javaExe = System.getProperty("java.home")
								+ File.separator + "bin" + File.separator + "java"
								+ (Install.isWindows ? ".exe" : "");
					}
					// Silent mode records its choice here, because weInstallJava is now false and
					// the block below is skipped.
					tr.setJavaExe(InstallData.javaExe);
				}
				if (InstallData.weInstallJava) {
					// Point at the java executable under the install home
					StringBuffer dirBuffer = new StringBuffer();
					dirBuffer.append(installation.tiHome);
					dirBuffer.append(File.separatorChar);
					dirBuffer.append("java");
					dirBuffer.append(File.separatorChar);
					dirBuffer.append("bin");
					dirBuffer.append(File.separatorChar);
					dirBuffer.append("java");
					if (Install.isWindows) {
						dirBuffer.append(".exe");
					}
					// For example, tiHome "/opt/x" on Unix gives "/opt/x/java/bin/java"; Windows
					// adds ".exe".
					InstallData.javaExe = dirBuffer.toString();
					tr.setJavaExe(InstallData.javaExe);
				}
				tr.flushServerInstallations();
			}

			if (InstallData.silent && InstallData.component == 8) {
				// silent install of the ISM console
				tr.updateGUIInstallations(installation);
				// Older GUI keys are deleted only in silent maintenance GUI installs where a
				// server installation record exists but has no tiServer value.
				if (InstallData.installation != null
						&& InstallData.installation.tiServer == null
						&& InstallData.maint && InstallData.silentGUI) {
					Install.tsRegistry.deletePreISMP_GUIKeys();
				}

				InstallData.javaExe = getJREdirectory(installation.tiHome);
				tr.setJavaExe(InstallData.javaExe);
				tr.flushServerInstallations();
				tr.flushGUIInstallations();
			}

			MessageLog.logMessage("INS2091I");
			// First progress step: installation records and registry are done.
			ProgressPanel.setValue(++progressValue);

			if (!wentThroughOnce) {
				if (!InstallData.silent) {
					if (InstallData.component == 2
							|| InstallData.component == 4
							|| InstallData.component == 1) {
						// For component 1 in interactive mode, this agent log directory is
						// replaced by the install-directory one just below, so the log and trace
						// files go under the install directory.
						logDir = createLogDir(InstallData.agentInstallDirectory);
					}
				}

				if (InstallData.component == 1
						|| InstallData.component == 8) {
					logDir = createLogDir(InstallData.installDirectory);
				}

				if (!InstallData.silent)
					logFile = copyLogFile(logDir);

				if (InstallData.doTracing == true) {
					String tmpTraceFile = NativeLogManager
							.getTraceLoggerFilename();
					// When a trace file is already open, it is copied into logDir under the part
					// of its name starting at "traceTPCDNative" (for example
					// "/tmp/traceTPCDNative1.log" becomes logDir + "/traceTPCDNative1.log"), and
					// the temporary file is deleted. Otherwise the trace logger is started
					// directly in logDir, and a failure there is only logged.
					if (null != tmpTraceFile) {
						int strLen = tmpTraceFile.length();
						/*
						 * Copy the install trace file into the log directory
						 * and delete the temporary one.
						 */
						String newTraceFile = (logDir + File.separatorChar
								+ tmpTraceFile.substring(
										tmpTraceFile.indexOf(
												"traceTPCDNative"),
										strLen));
						Util.copyFileWithException(tmpTraceFile, newTraceFile);
						NativeLogManager.updateTraceLoggerFilename(logDir);
						File file = new File(tmpTraceFile);
						file.delete();
					} else {
						/* for install */
						try {
							NativeLogManager.reInitInstallTraceLogger(logDir);
						} catch (LocalizableException e) {
							MessageLog.logMessage(e.getMessage());
							/* Don't throw, no trace */
						}
					}
				}
			}
			ProgressPanel.setValue(++progressValue);

			// Set up the INSTANCE.DAT file and the scripts directory
			if (!wentThroughOnce) {
				if (InstallData.component == 1) {
					writeInstanceDotDat(InstallData.installDirectory);
				}
				if (InstallData.component == 1) {
					StringBuffer scriptsDir = new StringBuffer();
					scriptsDir.append(InstallData.installDirectory);
					scriptsDir.append(File.separator);
					scriptsDir.append("scripts");
					Util.ensureDirectoryExists(scriptsDir.toString());
				}
				// Reached only if the writes above did not throw, so a failed write leaves the
				// flag clear for a rerun.
				wentThroughOnce = true;
			}
			ProgressPanel.setValue(++progressValue);

			// A false result returns early with goStatus still false; the finally block still
			// runs.
			if (!ConfigCreator.create())
				return;
			ProgressPanel.setValue(++progressValue);
			goStatus = true;
		} catch (LocalizableException e) {
			e.print();
			Install.updateStatus("INIT_FAILED");
		} catch (Exception e) {
			// Once copyLogFile has run, the failure is logged together with the permanent log file
			// name.
			if (logFile != null) {
				MessageLog.logException("INS2079E", e, logFile);
			} else {
				MessageLog.logException("INS2079E", e);
			}
			Install.updateStatus("INIT_FAILED");
		} finally {
			try {
				// Closes a writer left open by a failed writeInstanceDotDat; close errors are
				// ignored.
				if (writer != null) {
					writer.close();
				}
				if (reader != null) {
					reader.close();
				}
			} catch (IOException e) {
				;
			}
		}
	}

	public boolean status() {
		return goStatus;
	}

	// Creates the log directory if it doesn't already exist.
	static String createLogDir(String baseDir) throws LocalizableException {
		StringBuffer sb = new StringBuffer();
		sb.append(baseDir);
		sb.append(File.separator);
		sb.append("log");
		String logDir = sb.toString();
		Util.ensureDirectoryExists(logDir);
		SuperUser.secureDirectory(logDir);
		return logDir;
	}

	/**
	 * Moves logging to a permanent file in logDir and returns its path, also stored in
	 * InstallData.logFileName. The file keeps the temporary log's base name, or, when the property
	 * is unset, is named install_ plus the current time as yyMMdd_hhmmss plus .log.
	 */
	static String copyLogFile(String logDir) {
		String logFile = null;
		String tmpLogFile = System.getProperty(logFileProperty);
		if (tmpLogFile == null) { // Create a log file name to use
			SimpleDateFormat df = new SimpleDateFormat("yyMMdd_hhmmss");
			StringBuffer sb = new StringBuffer();
			sb.append("install_");
			sb.append(df.format(new Date()));
			sb.append(".log");
			logFile = sb.toString();
		} else {
			logFile = new File(tmpLogFile).getName();
		}
		StringBuffer newLogFile = new StringBuffer();
		newLogFile.append(logDir);
		newLogFile.append(File.separatorChar);
		newLogFile.append(logFile);
		logFile = newLogFile.toString();
		InstallData.logFileName = logFile;
		try {
			// Copy the contents of the temporary log file into our
			// new permanent log file.
			if (tmpLogFile != null) {
				Util.copyFileWithException(tmpLogFile, logFile);
			}
			// Switch to the new log file
			FileOutputStream logStream = new FileOutputStream(logFile, true);
			System.out.close();
			System.err.close();
			PrintStream ps = new PrintStream(logStream);
			// Stderr is redirected in every mode; stdout, the thread log and the property are
			// switched only in silent mode.
			System.setErr(ps);
			if (InstallData.silent) {
				System.setOut(ps);
				MessageLog.setThreadLog(new PrintWriter(logStream, true));
				System.setProperty(logFileProperty, logFile);
			}
			if (tmpLogFile != null) {
				File file = new File(tmpLogFile);
				file.delete();
			}
		} catch (Exception e) {
			// Failures are printed and flagged INIT_FAILED but not thrown, and the computed path
			// is still returned.
			e.printStackTrace();
			// Not a lot we can do here.
			Install.updateStatus("INIT_FAILED");
		}
		return logFile;
	}

	/**
	 * Looks for jre/java15/bin/java in the parent of baseDir, so "/opt/x/home" gives
	 * "/opt/x/jre/java15/bin/java". It returns null if that file is absent or baseDir has no
	 * separator after index 0.
	 */
	static String getJREdirectory(String baseDir) {
		int pos = baseDir.lastIndexOf(File.separatorChar);
		if (pos > 0) {
			String exst = "";
			if (Install.isWindows)
				exst = ".exe";
			String locationJRE = baseDir.substring(0, pos) + File.separator +
				"jre" + File.separator + "java15" + File.separator + "bin" +
				File.separator + "java" + exst;
			if (Util.fileExists(locationJRE)) {
				return locationJRE;
			}
		}
		return null;
	}
}
