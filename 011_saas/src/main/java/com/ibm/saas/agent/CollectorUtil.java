package com.ibm.saas.agent;

import com.ibm.collector.CollectorIdentification;
import com.ibm.saas.agent.logging.LogWrapper;
import com.ibm.saas.agent.tasks.DownloadTask;
import com.ibm.saas.agent.tasks.EPTaskUtil;
import com.ibm.saas.agent.tasks.ExecuteExternalProcess;
import com.ibm.saas.agent.tasks.ExecuteJavaEPTask;
import com.ibm.saas.agent.tasks.ExecuteJavaEPTaskPM;
import com.ibm.saas.agent.tasks.ExecuteNativeEPTask;
import com.ibm.saas.agent.tasks.ExecuteNativeEPTaskPM;
import com.ibm.saas.agent.tasks.ResolveIpTask;
import com.ibm.saas.agent.tasks.ServiceToolTask;
import com.ibm.srm.dc.common.util.StatsUtil;
import com.ibm.srm.dc.runtime.api.constants.RequestType;
import com.ibm.srm.dc.runtime.logging.LoggerUtil;
import com.ibm.srm.dc.runtime.upload.client.UploadUtil;
import com.ibm.tpc.featuretoggle.Toggles;
import com.ibm.tpc.saas.request.Attachment;
import com.ibm.tpc.saas.request.CompressUtil;
import com.ibm.tpc.saas.request.DownloadResult;
import com.ibm.tpc.saas.request.InternalError;
import com.ibm.tpc.saas.request.ResolveIpResult;
import com.ibm.tpc.saas.request.Result;
import com.ibm.tpc.saas.request.ResultRequest;
import com.ibm.tpc.saas.request.ServiceToolResult;
import com.ibm.tpc.saas.service.ICollectorService;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.io.Reader;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import org.apache.commons.io.FileUtils;

public class CollectorUtil {

	/** The name of the properties file in which the collector directory is stored. */
	public static final String COLLECTOR_DIRECTORY_PROPFILE = "collectorDirectory.properties";
	/** The key for the collector directory in the collector directory properties file. */
	public static final String COLLECTOR_DIRECTORY_PROPERTY = "collectorDirectory";
	/** The key for the process id in the process id properties file. */
	public static final String PROCESS_ID_PROPERTY = "processID";
	/** The name of the file to control whether or not to delete the upgrade image directory. */
	public static final String DELETE_UPGRADE_IMAGE_PROPFILE = "deleteUpgradeImageDirectory.properties";
	/** The key for the deleteUpgradeImageDirectory in the deleteUpgradeImageDirectory properties file. */
	public static final String DELETE_UPGRADE_IMAGE_PROPERTY = "deleteUpgradeImageDirectory";
	/** The name of the version.txt file, which contains the collector version. */
	public static final String VERSION_TXT_FILE = "version.txt";

	public static final String YES		= "BPCCA0151I";
	public static final String NO       = "BPCCA0152I";

	public static final int MAX_SEND_RESULT_RETRIES = 3;

	// Constants used in logging.
	private static final String CLASS	= CollectorUtil.class.getName();

	// Message handling.
	private static final String messageBundleName = "com.ibm.saas.xmsg.CollectorMessages";
	private static ResourceBundle messageBundle = null;

	// OS semantics
	private static final boolean osIsWindows = System.getProperty("os.name", "").toLowerCase(Locale.ENGLISH).startsWith("win");
	private static final boolean osIsAIX = System.getProperty("os.name", "").toLowerCase(Locale.ENGLISH).startsWith("aix");

	// Threads that may be generated to send results to the server
	private static final ThreadGroup sendResultToDeviceServerThreadGroup = new ThreadGroup("SendResultToDeviceServerThreadGroup");

	/** Returns true if this JVM is running on a Windows operating system. */
	public static boolean isWindows() {
		return CollectorUtil.osIsWindows;
	}

	/** Returns true if this JVM is running on a AIX operating system. */
	public static boolean isAIX() {
		return CollectorUtil.osIsAIX;
	}

	/**
	 * Retrieve the version of the collector from the version.txt file.
	 *
	 * @param directory the directory for the collector.
	 * @return the version of the collector stored in the version.txt file.
	 */
	public static String getCollectorVersion(String directory) {
		
		final String method = "getCollectorVersion";
		LogWrapper.entry(CLASS, method, directory);

		String version = null;
		File versionFile = new File(directory,VERSION_TXT_FILE);
		if (versionFile.isFile()) {
			try {
				version = FileUtils.readFileToString(versionFile);
			} catch (IOException e) {
				LogWrapper.exception(CLASS, method, e, "Failed to read collector version from "+quoteIfNecessary(versionFile.getAbsolutePath()));
			}
		}
		else {
			LogWrapper.error(CLASS, method, "The version file "+quoteIfNecessary(versionFile.getAbsolutePath())+" does not exist.");
		}
		if (version != null) {
			version = version.trim();
			// A file holding only whitespace is treated the same as a missing version.
			if (version.length() == 0) {
				version = null;
			}
		}

		LogWrapper.exit(CLASS, method, version);
		return version;
	}

	/**
	 * Read a set of properties from a properties file.
	 *
	 * @param propFilePath path to the properties file.
	 * @return the set of properties in the properties file. null is returned if the file does not exist or an error is encountered reading the file.
	 */
	public static Properties loadProperties(String propFilePath) {
		String method = "loadProperties";

		Properties properties = null;
		File propFile = new File(propFilePath);
		if (propFile.isFile()) {
			properties = new Properties();
			Reader reader = null;
			try {
				reader = new FileReader(propFile);
				properties.load(reader);
			} catch (Exception e) {
				// A partly loaded set is dropped, so callers get null both for a missing file and
				// for a read error, never an incomplete set.
				properties = null;
				LogWrapper.exception(CLASS, method, e, "Failed to load the \""+propFile.getAbsolutePath()+"\" properties file");
			} finally {
				if (reader != null) {
					try {reader.close();} catch (Exception ex) {}
				}
			}
		}

		return properties;
	}

	/**
	 * Write a set of properties to a properties file.
	 *
	 * @param propFilePath path to the properties file.
	 * @param properties the set of properties to write to the properties file.
	 */
	public static boolean storeProperties(String propFilePath, Properties properties, String comment) {
		String method = "storeProperties";

		boolean rez = false;
		File propFile = new File(propFilePath);
		File parentDir = propFile.getParentFile();
		// Writes only if the parent exists and is writable, or can be made. A path with no parent
		// directory gives a null parentDir and a NullPointerException here.
		if ((parentDir.isDirectory() && parentDir.canWrite()) || parentDir.mkdirs()) {
			OutputStream out = null;
			try {
				out = new BufferedOutputStream(new FileOutputStream(propFile));
				properties.store(out, comment);
				// The stream is closed inside the try so a failed flush is reported as failure; it
				// is then set to null so the finally does not close it twice.
				out.close();
				out = null;
				rez = true;
			} catch (Exception e) {
				LogWrapper.exception(CLASS, method, e, "Failed to write the \""+propFile.getAbsolutePath()+"\" properties file");
			} finally {
				if (out != null) {
					try {out.close();} catch (Exception ex) {}
				}
			}
		} else {
			LogWrapper.error(CLASS, method, "Failed to write the \""+propFile.getAbsolutePath()+"\" properties file");
		}
		return rez;
	}

	/**
	 * Append a file separator to a directory name if it does not already ends with a file separator.
	 *
	 * @param directoryName a name of a directory, or null.
	 * @return the directory name, which has a file separator at the end.
	 */
	public static String appendSeparator(String directoryName) {
		if (directoryName != null) {
			if (!directoryName.endsWith(File.separator)) {
				directoryName = directoryName + File.separator;
			}
		}
		return directoryName;
	}

	public static String getCanonicalPath(File file) {
		String canonicalPath = null;
		if (file != null) {
			try {
				canonicalPath = file.getCanonicalPath();
			} catch (IOException ioex) {
				// Ignore exceptions
			}
		}
		return canonicalPath;
	}

	public static String getCanonicalPath(String filePath) {
		return filePath!=null ? getCanonicalPath(new File(filePath)) : null;
	}

	/**
	 * An improved version of getCanonicalPath(File).  If we get an IOException while trying to
	 * get the canonical path, then the absolute path is returned.
	 *
	 * @param file a file, or null.
	 * @return the canonical path of the file, or null if the file is null
	 */
	public static String getCanonicalOrAbsolutePath(File file) {
		String resultPath = null;
		if (file != null) {
			try {
				resultPath = file.getCanonicalPath();
			} catch (IOException e) {
				resultPath = file.getAbsolutePath();
			}
		}
		return resultPath;
	}

	/**
	 * An improved version of getCanonicalPath(String).  If we get an IOException while trying to
	 * get the canonical path, then the absolute path is returned.
	 *
	 * @param filePath a file path, or null.
	 * @return the canonical path of the file, or null if the path is null
	 */
	public static String getCanonicalOrAbsolutePath(String filePath) {
		return filePath!=null ? getCanonicalOrAbsolutePath(new File(filePath)) : null;
	}

	public static boolean isRootDirectory(String canonicalPath) {
		File dir = new File(canonicalPath);
		// Takes a path as given; only a path with no parent part, such as "/" or "C:\", is a root,
		// and a relative name like "a" counts as one too.
		return dir.getParent() == null;
	}

	/**
	 * This is a wrapper for the FileUtils.isSymlink() method that will return false if we are running under
	 * a Windows OS.
	 *
	 * @see FileUtils#isSymlink(File)
	 */
	public static boolean isSymlink(File file) {
		boolean ret = false;
		// Windows always reports false, as does a missing file or an I/O error.
		if ((! isWindows()) && file != null && file.exists()) {
			try {
				ret = FileUtils.isSymlink(file);
			} catch (IOException e) {}
		}
		return ret;
	}

	public static String quoteIfNecessary(String str) {
		if (str == null) {
			return null;
		}
		// Quotes only strings with a space or tab and no quote already in them, e.g. C:\Program
		// Files becomes "C:\Program Files"; this is for log text.
		return (str.indexOf(" ") >= 0 || str.indexOf("\t") >= 0) && str.indexOf("\"") < 0 ? "\""+str+"\"" : str;
	}


	public static int executeSimpleCommand(List<String> command, String workingDirectory, boolean waitFor) throws IOException {
		// On Windows a .bat path is wrapped in quotes in place, changing the caller's list, so
		// reusing the list would quote it again.
		if (isWindows() && command != null && command.size() > 0 && command.get(0).toLowerCase(Locale.ENGLISH).endsWith(".bat")) {
			command.set(0, "\""+command.get(0)+"\"");
		}
		return new ExecuteExternalProcess().executeCommand(command, workingDirectory, 0, null, waitFor);
	}

	public static void copyTextFile(String srcFilePath, String dstFilePath, boolean append, boolean preserveFileDate) throws IOException {
		BufferedReader reader = null;
		PrintWriter writer = null;
		try {
			reader = new BufferedReader(new FileReader(srcFilePath));
			File dstParent = new File(dstFilePath).getParentFile();
			// A destination with no parent directory throws NullPointerException here; the result
			// of mkdirs is not checked, and a failure shows up when the file is opened.
			if (!dstParent.exists()) {
				dstParent.mkdirs();
			}
			writer = new PrintWriter(new FileOutputStream(dstFilePath, append));
			String line;
			while ((line = reader.readLine()) != null) {
				writer.println(line);
			}
		} finally {
			if (writer != null) {
				try {writer.close();} catch (Exception ex) {}
			}
			if (reader != null) {
				try {reader.close();} catch (Exception ex) {}
			}
		}
		// Runs only when the copy did not throw, since an exception leaves the method before this
		// point.
		if (preserveFileDate) {
			new File(dstFilePath).setLastModified(new File(srcFilePath).lastModified());
		}
	}

	/**
	 * Verify if a file is currently locked by another process.
	 *
	 * @param file the file to check
	 *
	 * @return true if the file is locked or a problem occurred
	 */
	public static boolean isFileInUse(File file) {
		if (file == null || (! file.isFile())) {
			return false;
		}

		RandomAccessFile lockFile = null;
		FileChannel lockChannel = null;
		FileLock lock = null;
		boolean lockAccuired = false;
		try {
			// Opening in "rw" mode fails on a read-only or inaccessible file, and the catch then
			// reports it as in use.
			lockFile = new RandomAccessFile(file, "rw");
			lockChannel = lockFile.getChannel();
			// Try acquiring an exclusive lock on the entire file (first parameter=0, second parameter=Long.MAX_VALUE)
			lock = lockChannel.tryLock(0, Long.MAX_VALUE, false);
			lockAccuired = lock != null;
		} catch (Exception e) {
		} finally {
			try {if (lock != null) lock.release();} catch (IOException e) {}
			try {if (lockChannel != null) lockChannel.close();} catch (IOException e) {}
			try {if (lockFile != null) lockFile.close();} catch (IOException e) {}
		}

		// A failure anywhere above leaves lockAccuired false, so errors are reported as "in use".
		return !lockAccuired;
	}

	/**
	 * Check if all the files in the specified directory that are not in the exclude list
	 * are unlocked or the specified maximum time has passed.  Before verifying if the files
	 * are locked on an AIX operating system, the slibclean command is executed, which removes
	 * unused library modules from memory.
	 *
	 * Implementation:
	 *  check if all files are unlocked and return if true
	 *	sleep for 10 seconds or for the remaining time until the max time is reached
	 *	return when files unlocked or max time reached
	 *
	 * @param baseDir the directory to check
	 * @param excludeFilesAndDirectories exclusion list
	 * @param maxAllowedTimeInSeconds max allowed time in seconds
     *
	 * @return list of locked files with names starting with the specified directory name or
	 * the absolute/canonical path of the locked file if it is in a different directory tree
	 */
	public static List<String> verifyFilesInUse(String baseDir, String[] excludeFilesAndDirectories, int maxAllowedTimeInSeconds) {
		final String method = "verifyFilesInUse";

		LogWrapper.entry(CLASS, method, baseDir, excludeFilesAndDirectories, maxAllowedTimeInSeconds);

		ArrayList<String> filesInUse = new ArrayList<String>();

		if (baseDir != null && (new File(baseDir)).isDirectory()) {
	
			File baseDirectory = new File(CollectorUtil.getCanonicalOrAbsolutePath(baseDir));
	
			// Transform excludeFilesAndDirectories to HashSet and canonicalize directories
			HashSet<String> exclude = new HashSet<String>();
			if (excludeFilesAndDirectories != null && excludeFilesAndDirectories.length > 0) {
				for (String excl : excludeFilesAndDirectories) {
					if (excl != null) {
						File exclFile = new File(excl);
						if (! exclFile.isAbsolute()) {
							exclFile = new File(baseDir, excl);
						}
						String exclPath = CollectorUtil.getCanonicalOrAbsolutePath(exclFile);
						exclude.add(exclPath);
					}
				}
			}
	
			// The seconds are multiplied as a long (1000l) so large values do not overflow int; 0
			// or a negative value gives one check with no sleep.
			long finalTime = System.currentTimeMillis()+(maxAllowedTimeInSeconds*1000l);
	
			do {
				// On AIX, slibclean runs before every check so unused libraries held in memory do
				// not show as locked files.
				if (CollectorUtil.isAIX()) {
					try {
						ArrayList<String> slibcleanCommand = new ArrayList<String>(1);
						slibcleanCommand.add("slibclean");
						CollectorUtil.executeSimpleCommand(slibcleanCommand, System.getProperty("user.dir", (new File(".")).getAbsolutePath()), true);
					} catch(Exception e) {
						LogWrapper.exception(CLASS, method, e, "Exception encountered when executing the slibclean command");
					}
				}
		
				filesInUse.clear();
				verifyFilesInUse(baseDirectory, exclude, filesInUse);
		
				if (! filesInUse.isEmpty()) {
					long currentTime = System.currentTimeMillis();
					if (currentTime <= finalTime) {
						long sleepTime = finalTime - currentTime;
						// Sleeps at most 10 seconds between checks, or less when the deadline is
						// closer, e.g. 4000 ms remaining gives a 4000 ms sleep.
						if (sleepTime > 10000) {
							sleepTime = 10000;
						}
						// The interrupt flag is restored but the loop goes on, so later sleeps
						// return at once and the loop spins until the deadline.
						try { Thread.sleep(sleepTime); } catch(InterruptedException iex) { Thread.currentThread().interrupt(); };
					} else {
						break;
					}
				} else {
					break;
				}
			} while (true);
	
			LogWrapper.exit(CLASS, method, "Found "+filesInUse.size()+" locked files");
		}
		else {
			LogWrapper.exit(CLASS, method, "baseDir is null or is not directory");
		}

		return filesInUse;
	}

	private static void verifyFilesInUse(File fileOrDirectory, HashSet<String> exclude, List<String> filesInUse) {
		// Same path matching as deleteFileOrDirectory; excluded directories are skipped with
		// everything below them.
		if (exclude.contains(fileOrDirectory.getAbsolutePath())) return;

		if (! fileOrDirectory.isDirectory()) {
			if (isFileInUse(fileOrDirectory)) {
				filesInUse.add(fileOrDirectory.getPath());
			}
		} else {
			File[] subdirs = fileOrDirectory.listFiles();
			if (subdirs != null && subdirs.length > 0) {
				for (File subdir : subdirs) {
					verifyFilesInUse(subdir, exclude, filesInUse);
				}
			}
		}

		return;
	}

	/**
	 * Recursively delete files and directories.
	 *
	 * @param baseDir the base directory for recursive delete.
	 * @param excludeFilesAndDirectories an optional list of files excluded from delete.
	 * @param deleteBaseDirToo true to delete the base directory, if all excluded files were skipped.
	 * @return true if the delete operation reported success for every file that is not in the exclude list.
	 */
	public static boolean recursivelyDeleteFiles(String baseDir, String[] excludeFilesAndDirectories, boolean deleteBaseDirToo) {
		final String method = "recursivelyDeleteFiles";

		LogWrapper.entry(CLASS, method, baseDir, excludeFilesAndDirectories, deleteBaseDirToo);

		boolean retval = true;

		if (baseDir != null && (new File(baseDir)).isDirectory()) {
	
			File baseDirectory = new File(CollectorUtil.getCanonicalOrAbsolutePath(baseDir));
	
			// Transform excludeFilesAndDirectories to HashSet and canonicalize directories
			HashSet<String> exclude = new HashSet<String>();
			if (excludeFilesAndDirectories != null && excludeFilesAndDirectories.length > 0) {
				for (String excl : excludeFilesAndDirectories) {
					if (excl != null) {
						File exclFile = new File(excl);
						if (! exclFile.isAbsolute()) {
							exclFile = new File(baseDir, excl);
						}
						String exclPath = CollectorUtil.getCanonicalOrAbsolutePath(exclFile);
						exclude.add(exclPath);
					}
				}
			}
	
			retval = deleteFileOrDirectory(baseDirectory, exclude, deleteBaseDirToo);
	
			LogWrapper.exit(CLASS, method, retval);
		}
		else {
			LogWrapper.exit(CLASS, method, "baseDir is null or is not directory");
		}
	
		return retval;
	}

	private static boolean deleteFileOrDirectory(File fileOrDirectory, HashSet<String> exclude, boolean deleteDirToo) {
		boolean retval = true;

		// The exclude set holds canonical paths and is matched against absolute paths of children
		// built from a canonical base, so this matches only when no link lies under the base.
		if (! exclude.contains(fileOrDirectory.getAbsolutePath())) {
			if (! fileOrDirectory.isDirectory()) {
				retval = fileOrDirectory.delete();
			} else {
				File[] subdirs = null;
				// A directory that is a symlink is not entered, so the delete never follows it out
				// of the tree; with deleteDirToo only the link itself is removed.
				if (! CollectorUtil.isSymlink(fileOrDirectory)) {   // Checking for symnlinks will prevent infinite recursion
					subdirs = fileOrDirectory.listFiles();
					if (subdirs != null && subdirs.length > 0) {
						for (File subdir : subdirs) {
							retval &= deleteFileOrDirectory(subdir, exclude, true);
						}
						// The listing is read again after the deletes, so the directory is removed
						// only if it is really empty; an excluded child left inside keeps its
						// parent.
						subdirs = fileOrDirectory.listFiles();  // sometimes length count returned prior to delete is not accurate
					}
				}
				if (deleteDirToo && (subdirs == null || subdirs.length == 0)) {
					// The result of deleting a directory is ignored; the return value reflects
					// only file deletes.
					fileOrDirectory.delete();
				}
			}
		}

		return retval;
	}

	public static boolean recursivelyCopyDirectory(String sourceDir, String targetDir, String[] excludeFilesAndDirectories) {
		final String method = "recursivelyCopyDirectory";

		LogWrapper.entry(CLASS, method, sourceDir, targetDir, excludeFilesAndDirectories);

		boolean rez = false;
		// The target may be missing or an existing directory; if it exists, files already there
		// are kept or overwritten, never removed.
		if (sourceDir != null && (new File(sourceDir)).isDirectory() && //source must be a directory
				targetDir != null && ! (new File(targetDir)).isFile()) { //target must either not exist or be a directory
	
			File sourceDirectory = new File(CollectorUtil.getCanonicalOrAbsolutePath(sourceDir));
			File targetDirectory = new File(CollectorUtil.getCanonicalOrAbsolutePath(targetDir));
	
			// Transform excludeFilesAndDirectories to HashSet and canonicalize directories
			HashSet<String> exclude = new HashSet<String>();
			if (excludeFilesAndDirectories != null && excludeFilesAndDirectories.length > 0) {
				for (String excl : excludeFilesAndDirectories) {
					if (excl != null) {
						File exclFile = new File(excl);
						if (! exclFile.isAbsolute()) {
							exclFile = new File(sourceDir, excl);
						}
						String exclPath = CollectorUtil.getCanonicalOrAbsolutePath(exclFile);
						exclude.add(exclPath);
					}
				}
			}
	
			rez = copyFileOrDirectory(sourceDirectory, targetDirectory, exclude);
	
			LogWrapper.exit(CLASS, method, rez);
		}
		else {
			LogWrapper.exit(CLASS, method, "sourceDir or targetDir null or not directory");
		}

		return rez;
	}

	private static boolean copyFileOrDirectory(File sourceFileOrDirectory, File targetFileOrDirectory, HashSet<String> exclude) {
		final String method = "copyFileOrDirectory";
	
		boolean retval = true;

		if (! exclude.contains(sourceFileOrDirectory.getAbsolutePath())) {
			if (! sourceFileOrDirectory.isDirectory()) {
				try {
					FileUtils.copyFile(sourceFileOrDirectory, targetFileOrDirectory);
					targetFileOrDirectory.setLastModified(sourceFileOrDirectory.lastModified());
					// The executable bit is set for everyone (ownerOnly false) when the source is
					// executable for this process; its return value is ignored.
					targetFileOrDirectory.setExecutable(sourceFileOrDirectory.canExecute(), false);
				} catch (IOException e) {
					LogWrapper.exception(CLASS, method, e, "Failed to copy file "+quoteIfNecessary(sourceFileOrDirectory.getAbsolutePath())+" into "+quoteIfNecessary(targetFileOrDirectory.getAbsolutePath()));
					retval = false;
				}
			} else {
				if (! targetFileOrDirectory.isDirectory()) {
					retval = targetFileOrDirectory.mkdirs();
					if (! retval) {
						LogWrapper.error(CLASS, method, "Failed to create directory "+quoteIfNecessary(targetFileOrDirectory.getAbsolutePath()));
					}
				}
				if (retval) {
					File[] subdirs = sourceFileOrDirectory.listFiles();
					if (subdirs != null && subdirs.length > 0) {
						for (File subdir : subdirs) {
							// Source and target children are built from the same name so the tree
							// is mirrored; one failed child makes the whole copy return false but
							// the others are still copied.
							retval &= copyFileOrDirectory(new File(sourceFileOrDirectory, subdir.getName()), new File(targetFileOrDirectory, subdir.getName()), exclude);
						}
					}
				}
			}
		}

		return retval;
	}

	public static String getMessage(String msgId, String[] msgInserts) {
		final String method = "getMessage";
	
		String msg = null;
	
		try {
			if (CollectorUtil.messageBundle == null) {
				// Loaded lazily and without a lock; two threads may each load it, which only costs
				// a repeat lookup.
				CollectorUtil.messageBundle = ResourceBundle.getBundle(messageBundleName);
			}
			msg = CollectorUtil.messageBundle.getString(msgId);
		} catch (MissingResourceException mre) {
			LogWrapper.error(CLASS, method, "Failed to load the message for the key \""+msgId+"\" from the bundle \""+messageBundleName+"\"");
		}
	
		if (msg != null) {
			// If messaging included single apostrophes, make sure they're now double.
			// Do this (only if they haven't been already doubled) or MessageFormat.format below will mangle message text.
			if (msg.indexOf("''") == -1) {
				msg = msg.replaceAll("\'", "''");
			}
			msg = MessageFormat.format(msg, (Object[])msgInserts);
		} else {
			// When no message is found, the ID and its inserts are returned with spaces between
			// them so the text still carries information.
			msg = msgId;
			if (msgInserts != null && msgInserts.length > 0) {
				for (String insert : msgInserts) {
					msg = msg + " " + insert;
				}
			}
		}
	
		return msg;
	}

	public static boolean confirm(String message) {
		final String method = "confirm";

		LogWrapper.entry(CLASS, method, message);

		boolean rez = false;

		System.out.flush();
		System.out.print(message);
		System.out.flush();

		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
			String answer = null;
			String yes = CollectorUtil.getMessage(CollectorUtil.YES, null).toLowerCase();
			String no  = CollectorUtil.getMessage(CollectorUtil.NO, null).toLowerCase();
			while ((answer=in.readLine()) != null) {
				answer = answer.trim().toLowerCase();
				// Accepts the full yes word or any prefix of it that is not also a prefix of no,
				// so an answer shared by both prompts again; empty lines also prompt again.
				if (answer.length()>0 && (answer.equals(yes) || (yes.startsWith(answer) && !no.startsWith(answer)))) {
					rez = true;
					break;
				} else if (answer.length()>0 && (answer.equals(no) || (no.startsWith(answer) && !yes.startsWith(answer)))) {
					rez = false;
					break;
				} else {
					System.out.print(message);
					System.out.flush();
				}
			}
		} catch (IOException ioex) {
			// Hopefully, never happens.
		}

		// End of input, or a read error, counts as no.
		return rez;
	}

	public static void handleResult(Future<Result> futureResult, CollectorStatus collectorStatus, CollectorIdentification collectorIdentification) throws ExecutionException, InterruptedException {
		final String method = "handleResult";

		Result result = null;
		int processID = Integer.MIN_VALUE;
		Callable<Result> task = null;

		if (futureResult != null) {
			processID = TaskTracker.getInstance().getProcessId(futureResult);

			if (! futureResult.isCancelled()) {
				// Rethrows the task's failure as ExecutionException and propagates interruption;
				// in either case nothing is sent and the task stays in the tracker.
				result = futureResult.get(); // possibly ExecutionException and / or InterruptedException
			} else if (processID != Integer.MIN_VALUE) {
				task = TaskTracker.getInstance().getRunningTaskInfo(processID);
				if ( task instanceof ExecuteJavaEPTask ) {
					result = new Result(processID,((ExecuteJavaEPTask)task).getRelativeEpDir(), InternalError.CANCELLED_IN_COLLECTOR);
				} else if ( task instanceof ExecuteNativeEPTask ) {
					result = new Result(processID,((ExecuteNativeEPTask)task).getRelativeEpDir(), InternalError.CANCELLED_IN_COLLECTOR);
				} else if ( task instanceof DownloadTask ) {
					result = new DownloadResult(processID,null, InternalError.CANCELLED_IN_COLLECTOR);					
				} else if ( task instanceof ResolveIpTask ) {
					result = new ResolveIpResult(processID, InternalError.CANCELLED_IN_COLLECTOR);
				} else if ( task instanceof ServiceToolTask ) {
					result = new ServiceToolResult(processID, InternalError.CANCELLED_IN_COLLECTOR);
				} else {
					result = new Result(processID, null, InternalError.CANCELLED_IN_COLLECTOR);					
				}
			}
			
			// Only positive IDs are reported to the server; a batch ID (negative) or
			// Integer.MIN_VALUE (no tracked ID) skips sending. If the future was cancelled and the
			// ID is positive, result was built above, so it is not null here.
			if (processID > 0) {
				task = TaskTracker.getInstance().getRunningTaskInfo(processID);
				// Only EP execution tasks keep a working directory in the result, so the
				// attachment step in the private send method zips nothing for other task types.
				if ( !(task instanceof ExecuteJavaEPTask ||  task instanceof ExecuteNativeEPTask) ) {
					result.setEpRelativeWorkingDir(null);
				}
				LogWrapper.text(processID, CLASS, method, "Sending " + result + " to queue " + ICollectorService.QUEUES.QUEUE_TO_SERVER.name());
				sendResultToDeviceServer(processID, result, task, collectorStatus, collectorIdentification);
			}

			// Remove the task from the tracker.
			LogWrapper.text(CLASS, method, "Removing from queue " + processID);
			// Runs even when nothing was sent, so a cancelled future with an unknown ID is still
			// cleared from the tracker.
			TaskTracker.getInstance().remove(processID);

			// If we have a negative process ID (which represents a batch of tasks), then remove all of the batched tasks as well.
			if (processID < 0) {
				LogWrapper.text(CLASS, method, "Removing batched process ID " + processID + " from tracker.");
				TaskTracker.getInstance().removeBatchedTasks(processID);
			}
		}
	}// handleResult
	
	/**
	 * Determines if this task is of type ExecuteJavaEPTaskPM or ExecuteNativeEPTaskPM.
	 * 
	 * @param task - a collector task
	 * 
	 * @return true if this task is an instance of ExecuteJavaEPTaskPM or ExecuteNativeEPTaskPM. 
	 */
	private static boolean isPerformanceTask(Callable<Result> task) {
		return (task instanceof ExecuteJavaEPTaskPM || task instanceof ExecuteNativeEPTaskPM);
	}
	
	
	/**
	 * Determines if the collector has been stopped.
	 * Note that if the collector is embedded in the device server, then it is never reported as stopped.
	 * 
	 * @param collectorIdentification - the device server's collector identification object
	 * 
	 * @return true if a stop was requested and the collector is not embedded
	 */
	private static boolean isCollectorStopped(CollectorIdentification collectorIdentification) {
		// A null identification also counts as not stopped.
		return Collector.stopRequested && collectorIdentification != null && !collectorIdentification.isEmbedded();
	}


	/**
	 * Send a {@link Result} to the device server.
	 *
	 * @param processID the process ID associated with the task that generated the result.
	 * @param result the result to return to the device server.
	 * @param task - the task that generated this result.
	 */
	public static void sendResultToDeviceServer(int processID, Result result, Callable<Result> task, CollectorStatus collectorStatus, CollectorIdentification collectorIdentification) {
		final String method = "sendResultToDeviceServer";
		
		// If this is a PM task and the PM feature toggle is enabled, upload the
		// PM(EP) results through UploadUtil.
		if (Toggles.MultiTenantPM_Phase1.isToggleOn() && isPerformanceTask(task)) {
			try {
				String epRelativeWorkingDir = result.getEpRelativeWorkingDir();
				String epWorkingDirPath = (epRelativeWorkingDir == null || epRelativeWorkingDir.trim().length() <= 0) ? null : EPTaskUtil.getWorkingDirectory(epRelativeWorkingDir);
				boolean isCollectorStopped = isCollectorStopped(collectorIdentification);
				UploadUtil.uploadPerformanceMonitorResult(epWorkingDirPath, isCollectorStopped, sendResultToDeviceServerThreadGroup, RequestType.PERFORMANCE,
						StatsUtil.loadSummaryProps(epWorkingDirPath, LoggerUtil.getTracer()));
			} catch (Throwable e) {
				// We don't want any exception to stop us... just log it.
				LogWrapper.exception(CLASS, method, e);
			}
		}
		else if ( Collector.stopRequested && collectorIdentification != null && !collectorIdentification.isEmbedded() ) {
			// NOTE: when the collector runs embedded, this branch is never taken.
			//
			// In this case, attempt to send the result back to the device server on a new thread in order to avoid potential collector hang.
			SendResultToDeviceServer runnable = new SendResultToDeviceServer(processID, result, collectorStatus, collectorIdentification);
			Thread thread = new Thread(sendResultToDeviceServerThreadGroup, runnable);
			thread.setDaemon(true);
			thread.start();
			// Give the thread up to 10 seconds to come back.
			try {thread.join(10*1000);} catch (InterruptedException iex) {Thread.currentThread().interrupt();}
		} else {
			// Send the result on the current thread, retrying on connection errors.
			sendResultToDeviceServer(processID, result, collectorStatus, collectorIdentification, false);
		}
	}

	/**
	 * Send a {@link Result} to the device server.
	 *
	 * @param processID the process ID associated with the task that generated the result.
	 * @param result the result to return to the device server.
	 * @param doNotRetry if the result should not be retried upon error
	 */
	private static void sendResultToDeviceServer(int processID, Result result, CollectorStatus collectorStatus, CollectorIdentification collectorIdentification, boolean doNotRetry) {
		final String method = "sendResultToDeviceServer";

		LogWrapper.entry(processID, CLASS, method, result);

		ICollectorService collectorService = Collector.getDeviceServerAccessor().getCollectorService();
		ResultRequest resultRequest = new ResultRequest(processID, result, collectorIdentification);
		boolean success = false;
		String epRelativeWorkingDir = result.getEpRelativeWorkingDir();
		String epWorkingDirPath = (epRelativeWorkingDir == null || epRelativeWorkingDir.trim().length() <= 0) ? null : EPTaskUtil.getWorkingDirectory(epRelativeWorkingDir);

		if (epWorkingDirPath != null) {
			File epWorkingDir = new File(epWorkingDirPath);
			try {
				if (epWorkingDir.exists() && epWorkingDir.isDirectory()) {
					// The whole directory is zipped into memory as one byte array, so its size is
					// bounded by the heap.
					byte[] zippedOutputDir = CompressUtil.zipDir(epWorkingDir);
					Attachment[] attachments = new Attachment[1];
					attachments[0] = new Attachment(result.getEpRelativeWorkingDir(), zippedOutputDir, "EP working directory");
					resultRequest.setAttachments(attachments);
				}
			} catch (IOException ioex) {
				// A failed zip is logged only when the directory still holds files; an empty or
				// vanished directory is treated as nothing to attach.
				String[] children = epWorkingDir.list();
				if (epWorkingDir.exists() && epWorkingDir.isDirectory() && children != null && children.length > 0) {
					LogWrapper.exception(CLASS, method, ioex, "Failed to attach zipped contents of EP working directory.");
				}
			}
		}

		if (collectorStatus == null) {
			collectorStatus = new CollectorStatus();
		}

		// At most MAX_SEND_RESULT_RETRIES attempts in total (3: the first plus two retries), and
		// only errors that handleConnectionError reports as connection errors are retried; any
		// other error ends the loop after one attempt.
		int retryCount = 1;
		while (true) {
			try {
				long contactTime = System.currentTimeMillis();
				collectorService.queueRequestToServer(resultRequest, collectorIdentification);
				collectorStatus.setConnectionStatus(CollectorStatus.ConnectionStatus.CONNECTED);
				// The contact time is taken before the call so it marks when the request started,
				// not when it finished.
				KeepInContactWithDeviceServer.justContacted(contactTime);
				success = true;
			} catch (Throwable e) {
				if (! collectorStatus.handleConnectionError(e, Collector.getDeviceServerAccessor().getConnectionURL(), CLASS, method)) {
					LogWrapper.exception(processID, CLASS, method, e, "Failed to send the result to the server.");
				} else if (doNotRetry || retryCount >= CollectorUtil.MAX_SEND_RESULT_RETRIES) {
					LogWrapper.error(processID, CLASS, method, "Failed to send the result to the server.");
				} else {
					retryCount++;
					continue;
				}
			}
			break;
		}

		LogWrapper.exit(processID, CLASS, method, success);
	}
	
	
	/**
	 * Waits up to the specified amount of time for any active threads to finish.
	 * This used to allow the collector to gracefully exit and not kill off any active
	 * threads that may be trying to send back the results to the device server.
	 * 
	 * @param timeoutInMilliseconds - length of time to wait in milliseconds
	 * 
	 * @return true if there are no more active threads, false otherwise.
	 */
	public static boolean waitForSendResultToDeviceServerThreads(long timeoutInMilliseconds) {
		// Rounds the timeout up to whole 10-second polls, e.g. 25000 ms gives (25000+9999)/10000 =
		// 3; the loop runs maxIter+1 times, so the thread group is checked once more after the
		// last sleep.
		long maxIter = (timeoutInMilliseconds + 9999) / 10000;
		// We only need to check if there are any entries in array, so 1 is fine...
		Thread[] threads = new Thread[1];
		
		// Each pass sleeps a full 10 seconds whatever the timeout, so a timeout of 0 still checks
		// twice with one 10-second sleep between; an interrupt ends the wait early and returns
		// false with the interrupt flag restored.
		for (long iter=0; iter <= maxIter; iter++) {
			// If there are no threads left, then return true.
			if (sendResultToDeviceServerThreadGroup.enumerate(threads) == 0) {
				return true;
			}
			
			try {
				Thread.sleep(10 * 1000);
			} catch (InterruptedException iex) {
				Thread.currentThread().interrupt();
				break;
			};
		}
		
		return false;
	}
	
	/**
	 * This method sends a kill notification to the device server for each task of a
	 * batched background process. This guarantees that each task within a batch receives
	 * a response when the collector terminates a batched background process.
	 * <br>
	 * In the case of batched tasks, the batch is identified by a negative process ID.
	 * In order to send a kill notification back to the server, we loop over the tasks
	 * contained within a batch and send a notification for each task one-at-a-time to
	 * the server. This method will do nothing if a non-negative batch process ID is passed in.
	 *
	 * @see TaskTracker
	 * @see TaskTracker#removeBatchedTasks
	 *
	 * @param batchProcessID - the process ID of a currently running batch of tasks
	 */
	public static void notifyServerOfKilledBatchedProcesses(int batchProcessID) {
		final String method = "notifyServerOfKilledBatchedProcesses";
		LogWrapper.entry(batchProcessID, CLASS, method);

		// Batches use negative IDs; zero or positive IDs do nothing here. The tasks are removed
		// from the tracker before any notification is sent.
		if ( batchProcessID < 0 ) { // Only send results for the negative (batched) tasks.
			// Remove all tasks associated with this batch ID from the tracker.
			Set<ExecuteJavaEPTask> tasksInBatch = TaskTracker.getInstance().removeBatchedTasks(batchProcessID);
			if ( tasksInBatch != null && tasksInBatch.size() > 0 ) {
				// Use this String just to combine the process IDs for better identification in the logs.
				StringBuilder idString = new StringBuilder();
				for ( ExecuteJavaEPTask currBatchedTask : tasksInBatch ) {
					idString.append(currBatchedTask.getProcessID()).append("(").append(currBatchedTask.getInputFileName()).append(") ");
				}
				LogWrapper.text(batchProcessID, CLASS, method, "Sending kill notification for batch ID "+batchProcessID+" for tasks "+idString.toString());
				// Send a cancelled result for each task in tasksInBatch.
				for ( ExecuteJavaEPTask currBatchedTask : tasksInBatch ) {
					int currProcessID = currBatchedTask.getProcessID();
					Result currBatchedResult = new Result(currProcessID, currBatchedTask.getRelativeEpDir(), InternalError.CANCELLED_IN_COLLECTOR);
					// A fresh CollectorStatus is passed per task, so connection status changes
					// made while sending are not kept anywhere.
					sendResultToDeviceServer(currProcessID, currBatchedResult, currBatchedTask, new CollectorStatus(), Collector.getCollectorIdentification());
				}
			}
		}

		LogWrapper.exit(batchProcessID, CLASS, method);
	}
	
	/**
	 * This method takes a set of tasks removed from the queue before they were executed
	 * and sends a cancelled result for each of them to the server.
	 * 
	 * @param canceledTasksInQueue - a set of tasks that the collector has "canceled" before they had a chance to begin execution.
	 */
	public static void notifyServerOfKilledBatchedProcesses(Set<ExecuteJavaEPTask> canceledTasksInQueue) {
		final String method = "notifyServerOfKilledBatchedProcesses";
		LogWrapper.entry(CLASS, method);
		
		if ( canceledTasksInQueue != null && canceledTasksInQueue.size() > 0 ) {
			LogWrapper.text(CLASS, method, "Sending kill notification for tasks "+canceledTasksInQueue);
			
			for ( ExecuteJavaEPTask currBatchedTask : canceledTasksInQueue ) {
				int currProcessID = currBatchedTask.getProcessID();
				Result currBatchedResult = new Result(currProcessID, currBatchedTask.getRelativeEpDir(), InternalError.CANCELLED_IN_COLLECTOR);
				sendResultToDeviceServer(currProcessID, currBatchedResult, currBatchedTask, new CollectorStatus(), Collector.getCollectorIdentification());
			}
		}

		LogWrapper.exit(CLASS, method);
	}

	private static class SendResultToDeviceServer implements Runnable {
		private int processID;
		private Result result;
		private CollectorStatus collectorStatus;
		private CollectorIdentification collectorIdentification;

		public SendResultToDeviceServer(int processID, Result result, CollectorStatus collectorStatus, CollectorIdentification collectorIdentification) {
			this.processID = processID;
			this.result = result;
			this.collectorStatus = collectorStatus;
			this.collectorIdentification = collectorIdentification;
		}

		public void run() {
			CollectorUtil.sendResultToDeviceServer(this.processID, this.result, this.collectorStatus, this.collectorIdentification, true);
		}
	}

}
