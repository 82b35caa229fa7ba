package com.syrerio.itsrm.TStorm.server.svp;

import com.syrerio.itsrm.common.Unzip;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * This is a tool-class to help roll off old log files. The files are either
 * removed, or archived into a zip file and removed, depending on how the
 * program is run. There are two ways to call the program:
 * 1. LogCleanupTool &lt;retainDays&gt; - old files are removed.
 * 2. LogCleanupTool &lt;retainDays&gt; &lt;archive.zip&gt; - old files are added to
 * the archive and removed.
 */
public class LogCleanupTool
{
	/**
	 * Print the changes to standard out
	 */
	public static boolean printFlag;

	/**
	 * See javadoc notes above.
	 * 
	 * @param args
	 */
	public static void main(String args[])
	{
		// The first argument must be an integer day count; a missing or non-numeric value throws
		// before the try block, so it is not reported through the exit code 1 path.
		int retainDays = Integer.parseInt(args[0]);
		printFlag = true;
		try
		{
			// Any argument count other than one or two does nothing and exits normally.
			if (args.length == 1)
			{
				runLogCleanupTool(retainDays, null, false);
			} else if (args.length == 2)
			{
				String logArchiveName = args[1];
				runLogCleanupTool(retainDays, logArchiveName, true);
			}
		} catch (Exception e)
		{
			e.printStackTrace();
			System.exit(1);
		}
	}
	
	public static void runLogCleanupTool(int retainDays, String logArchiveName, boolean archiveFlag) throws Exception
	{
		// When started from the data directory the install root is taken as its parent, so every
		// search path below is built from the same root either way.
		String tpcLocation = System.getProperty("user.dir");
		if (tpcLocation.endsWith(File.separator + "data"))
		{
			File tpcLocFile = new File(tpcLocation);
			tpcLocation = tpcLocFile.getParent();
		}
		File[] allFiles = getAllFiles(retainDays, tpcLocation);
		if (allFiles == null || allFiles.length == 0)
		{
			printMessage("No files found to remove.");
			return;
		}
		if (archiveFlag) 
		{
			archiveLogs(logArchiveName, allFiles);
		}
		// Files are deleted even when archiving was requested, but only after archiveLogs returns;
		// an exception there stops the run before anything is removed.
		deleteFiles(allFiles);
		if (archiveFlag) 
		{
			printMessage(allFiles.length+" files have been added to "+logArchiveName+" and removed."); 
		}
		else 
		{
			printMessage(allFiles.length+" files have been removed."); 
		}
	}

	private static File[] getAllFiles(int retainDays, String tpcLocation)
	{
		// Starts empty so createResult can always append without a null check.
		File[] foundFiles = new File[0];
		final String fs = File.separator;

		ArrayList<String> logLocations = new ArrayList<String>();
		logLocations.add(tpcLocation + fs + "device" + fs + "log");
		logLocations.add(tpcLocation + fs + "wlp" + fs + "usr" + fs + "servers" + fs + "deviceServer");
		logLocations.add(tpcLocation + fs + "wlp" + fs + "usr" + fs + "servers" + fs + "deviceServer" + fs + "logs");
		logLocations.add(tpcLocation + fs + "data");
		logLocations.add(tpcLocation + fs + "data" + fs + "log");
		

		for (String logLocation : logLocations)
		{
			File[] newFiles = searchFiles(retainDays, logLocation);
			if (newFiles != null)
			{
				foundFiles = createResult(foundFiles, newFiles);
			}
		}

		// These two trees are searched recursively and also report the directories holding old
		// files, so emptied folders can be removed afterwards.
		ArrayList<String> logDirLocations = new ArrayList<String>();
		logDirLocations.add(tpcLocation + fs + "device" + fs + "log" + fs + "epm");
		logDirLocations.add(tpcLocation + fs + "data" + fs + "log" + fs + "output");

		for (String logLocation : logDirLocations)
		{
			// A fresh accumulator per root keeps results from one tree out of the next.
			ArrayList<File> foundFilesArg = new ArrayList<File>();
			File[] newFilesAndFolders = searchFilesAndFolders(retainDays, logLocation, foundFilesArg);
			if (newFilesAndFolders != null)
			{
				foundFiles = createResult(foundFiles, newFilesAndFolders);
			}
		}
		return foundFiles;
	}

	private static File[] createResult(File[] firstFiles, File[] nextFiles)
	{
		File[] resultFiles = new File[firstFiles.length + nextFiles.length];
		System.arraycopy(firstFiles, 0, resultFiles, 0, firstFiles.length);
		System.arraycopy(nextFiles, 0, resultFiles, firstFiles.length, nextFiles.length);
		return resultFiles;
	}

	
	/**
	 * Delete the files represented by the array of File objects provided.
	 * 
	 * @param file File[] array of files to delete.
	 */
	public static void deleteFiles(File[] file)
	{
		// Delete the selected files.
		for (int i = 0; i < file.length; i++)
		{
			if (file[i].exists())
			{
				if (file[i].isDirectory())
				{
					String[] children = file[i].list();
					// The "epm" directory itself is kept even when empty. At most one parent level
					// is removed per entry.
					if (children.length < 1 && !"epm".equals(file[i].getName()))
					{
						File parent = new File(file[i].getParent());
						file[i].delete();
						if (!file[i].exists())
						{
							printMessage("Delete file " + file[i].getAbsolutePath());
						}
						String[] children2 = parent.list();
						if (children2.length < 1 && !"epm".equals(parent.getName()))
						{
							parent.delete();
							if (!parent.exists())
							{
								printMessage("Delete file " + parent.getAbsolutePath());
							}
						}
					}
				} else
				{
					file[i].delete();
					if (!file[i].exists())
					{
						printMessage("Delete file " + file[i].getAbsolutePath());
					}

				}
			}
		}
	}

	/**
	 * Find the files in the specified directory that are older than the
	 * given number of days and may be removed.
	 * 
	 * @param dir directory
	 * @return array of files
	 */

	public static File[] searchFiles(long noOfDays, String dir)
	{
		File directory = new File(dir);
		ArrayList<File> foundFiles = new ArrayList<File>();
		if (directory.exists())
		{
			File[] listFilesAndDirs = directory.listFiles();
			// With an int argument noOfDays is widened to long before multiplying, so e.g. 30 days
			// gives 30 * 86,400,000 = 2,592,000,000 ms without int overflow.
			long purgeTime = System.currentTimeMillis() - (noOfDays * 24 * 60 * 60 * 1000);
			for (File file : listFilesAndDirs)
			{
				if (file.isFile() && (file.lastModified() < purgeTime))
				{
					String parentName = file.getParent();
					String fp = File.separator;
					// In data and deviceServer only tpc logs and non-latest dumps are taken; other
					// old files there are left alone.
					if (parentName.endsWith(fp + "data") || parentName.endsWith(fp + "deviceServer"))
					{
						if (isLogInDataOrDeviceServerDir(file))
						{
							foundFiles.add(file);
						} else if (isHeapDumpOrJavaCore(file) && !isLatestHeapDumpsOrJavacore(file))
						{
							foundFiles.add(file);
						}
					} else
					{
						if (isHeapDumpOrJavaCore(file) && !isLatestHeapDumpsOrJavacore(file))
						{
							foundFiles.add(file);
						} else if (!isHeapDumpOrJavaCore(file) && !isLatestLog(file))
						{
							foundFiles.add(file);
						}
					}
				}
			}
		}
		File[] foundFilesArray = new File[foundFiles.size()];
		for (int i = 0; i < foundFiles.size(); i++)
		{
			foundFilesArray[i] = foundFiles.get(i);
		}
		return foundFilesArray;
	}

	/**
	 * Recursively find the files older than the given number of days, together
	 * with the directories that contain them.
	 * 
	 * @param dir directory
	 * @return array of files
	 */

	public static File[] searchFilesAndFolders(long noOfDays, String dir, ArrayList<File> foundFiles)
	{
		File directory = new File(dir);
		if (directory.exists())
		{
			File[] listFiles = directory.listFiles();
			long purgeTime = System.currentTimeMillis() - (noOfDays * 24 * 60 * 60 * 1000);
			for (File listFile : listFiles)
			{
				if (listFile.isFile())
				{
					if (listFile.lastModified() < purgeTime)
					{
						foundFiles.add(listFile);
						foundFiles.add(directory);
					}
				} else
				{
					searchFilesAndFolders(noOfDays, listFile.getAbsolutePath(), foundFiles);
				}
			}
		}
		File[] foundFilesArray = new File[foundFiles.size()];
		for (int i = 0; i < foundFiles.size(); i++)
		{
			foundFilesArray[i] = foundFiles.get(i);
		}
		return foundFilesArray;
	}
	
	/**
	 * Makes a .zip file from an input of a list of files
	 * 
	 * @param archiveName - path and name of archivefile
	 * @param logFiles - list of log files from purge tool
	 * @throws Exception - exception when making zip
	 */
	public static void archiveLogs(String archiveName, File[] logFiles) throws Exception {
		try {
			String archiveFolder = "";
			// "logs.zip" uses "logs" as the working folder; a name without ".zip" gets the
			// extension appended.
			if (archiveName.contains(".zip")) {
				archiveFolder = archiveName.substring(0,archiveName.lastIndexOf("."));
			}
			else {
				archiveFolder = archiveName;
				archiveName = archiveName+".zip";
			}
			File archiveFile = new File(archiveFolder);
			boolean deleteArchiveFolder = true; 
			// Create the working folder; an already existing one is kept afterwards
			if (!archiveFile.exists()) {
				archiveFile.mkdir();
			}
			else {
				deleteArchiveFolder = false;
			}
			// An existing archive is unpacked first so that rewriting the zip keeps its earlier
			// contents.
			if (new File(archiveName).exists()) {
				unzip(archiveName, archiveFolder);
			}
			for(int i=0;i<logFiles.length;i++)
			{
				String canonical = logFiles[i].getCanonicalPath();
				// Strips a Windows drive prefix such as "C:\" so the absolute path nests under the
				// working folder.
				canonical = canonical.replaceFirst("[a-zA-Z]:\\\\", "");
				File logFileDest = new File(archiveFile.getAbsolutePath(),canonical);
				logFileDest.getParentFile().mkdirs();
				// Lock files are skipped; they are still passed to deleteFiles.
				if (!logFiles[i].getName().endsWith(".lck")) {
					copyFile(logFiles[i],logFileDest);
					printMessage("Zipping up "+logFiles[i].getAbsolutePath());
				}
			}
			makeZip(archiveFile,new File(archiveName));
			if (deleteArchiveFolder) {
				deleteDir(archiveFile);
			}
		} catch (IOException e) {
			throw e;
		}
	}

	/**
	 * Allows for the copying of a source file to a destination
	 * 
	 * @param src - source file
	 * @param dst - destination
	 */
	static public void copyFile(File src, File dst) {
		try {
			// Directories in the list are skipped here; their files are copied individually.
			if (src.isDirectory()) {return;}
			InputStream in = new FileInputStream(src);
			OutputStream out = new FileOutputStream(dst);

			// Transfer bytes from in to out
			byte[] buf = new byte[1024];
			int len;
			while ((len = in.read(buf)) > 0) {
				out.write(buf, 0, len);
			}
			in.close();
			out.close();
			// Keeps the original timestamp, which compressDirectory then stores in the zip entry.
			dst.setLastModified(src.lastModified());
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Creates zip file from a src directory
	 * @param srcDir - Input file to be made into zip
	 * @param dstDir - file to be made for output
	 * @throws IOException - exception thrown when making zip file
	 */
	public static void makeZip (File srcDir, File dstDir)
			throws IOException {
		ZipOutputStream out = null;  
		try {
			out = new ZipOutputStream(new FileOutputStream(dstDir));
			// A null parent name puts top-level files at the root of the zip.
			compressDirectory(srcDir, out, null);
			out.close();

		} finally {

			try { if(out!=null){out.close();} } catch (IOException e) {};
		}
	}

	/**
	 * Compression method
	 * 
	 * @param fileToCompress - File to compress
	 * @param out - info out
	 * @param parentName - name of parent directory path
	 * @throws IOException - exception thrown when compressing a directory
	 */
	private static void compressDirectory(File fileToCompress, FilterOutputStream out,
			String parentName) throws IOException {
		FileInputStream in = null;

		String[] contents = fileToCompress.list();
		byte[] buffer = new byte[1024];

		for (String content : contents) {

			File f = new File(fileToCompress, content);

			if (f.isDirectory()) {
				// Entry names follow the working folder layout relative to srcDir, using the
				// platform separator.
				String path = (parentName!= null) ? (parentName+ File.separator + f.getName()) : f.getName();
				compressDirectory(f, out, path);
			} else {
				try {
					in = new FileInputStream(f);
					ZipEntry zentry;
					int len;
					if (parentName!= null) {
						zentry = new ZipEntry(parentName+ File.separator +
								f.getName());
						zentry.setTime(f.lastModified());
						((ZipOutputStream)out).putNextEntry(zentry);
					} else {
						zentry = new ZipEntry(f.getName());
						zentry.setTime(f.lastModified());
						((ZipOutputStream)out).putNextEntry(zentry);
					}
					while ((len = in.read(buffer)) > 0) {
						out.write(buffer, 0, len);
					}
					out.flush();
					((ZipOutputStream)out).closeEntry();
				} finally {
					if (in != null) {
						try {in.close();} catch (IOException e) {}
					}
				}
			}
		}
	}
	
    /**
     * This utility method will unzip the archive file into the output directory.
     * @param zipFileName reference for zipped file
     * @param outputDir reference for unzipping directory
     * @exception Exception thrown when unzipping fails.
     */
    private static void unzip(String zipFileName, String outputDir) throws Exception
    {
        Unzip unZIP = new Unzip();
        // On non-Windows systems the Unzip overload with "755" and true is used.
        boolean bWindowsOS = System.getProperty("os.name").startsWith("Win");

        try {
            if(bWindowsOS)
            {
                unZIP.unZIP( zipFileName, outputDir );
            }
            else
            {	    
        	    unZIP.unZIP( zipFileName, outputDir, "755", true );	        
	        }	        
	    }
        catch( Exception e )
	    {
	        throw e;
	    }
    } 

	/**
	 * Remove all files from the specified directory.
	 * 
	 * @param file directory.
	 */
	public static void deleteFilesFromDir(File file)
	{
		if (!file.exists())
		{
			return;
		}
		File[] children = file.listFiles();
		for (int i = 0; i < children.length; i++)
		{
			if (children[i].isFile())
			{
				children[i].delete();
				printMessage("Delete file " + children[i].getAbsolutePath());
			}
		}
	}

	public static void deleteDir(File file)
	{
		if (!file.exists())
		{
			return;
		}
		if (file.isDirectory())
		{
			String[] children = file.list();
			for (int i = 0; i < children.length; i++)
			{
				deleteDir(new File(file, children[i]));
			}
			file.delete();
		} else
		{
			file.delete();
		}
	}

	public static void listFiles(File[] foundFiles)
	{

		for (File foundFile : foundFiles)
		{
			System.out.println(foundFile);
		}
	}

	public static boolean isLogInDataOrDeviceServerDir(File file)
	{
		boolean found = false;
		// find() matches anywhere in the name, e.g. "mytpcserver.log" qualifies.
		String pattern = "tpc.*_md|tpc.*\\.log";
		Pattern p = Pattern.compile(pattern);
		Matcher m = p.matcher(file.getName());
		if (m.find())
		{
			found = true;
		}
		return found;
	}

	public static boolean isLatestHeapDumpsOrJavacore(File file)
	{
		boolean isLatest = false;
		// Uses the dump patterns from isHeapDumpOrJavaCore, apart from ".cachedump", so cache
		// dumps are never treated as latest.
		String[] patterns = { ".*heapdump\\..*\\.phd.*", "core\\..*\\.dmp.*", "javacore\\..*\\.txt", ".*\\.tpcdump\\.zip" };
		isLatest = isLatestFileInThePattern(file, patterns);
		return isLatest;
	}

	public static boolean isLatestLog(File file)
	{
		boolean isLatest = false;
		String[] dataPatterns = { "TSRMsrv1\\.out", "TPCD_.*\\.log", "server_.*\\.log", "Scheduler_.*\\.log", "rm.*\\.log", "guidinstalllog\\.txt", "dbtrace.log",
				"Cimom_.*\\.log", "AuditTrace.log", "ServerTrace.*\\.trace", "TPCServiceInfo.html" };
		String devicePatterns[] = { "dbtrace.log", "dmSvcTrace.*log", "traceTPCDeviceServer.*log.*", "tracePerfMgr.*\\.log", "traceFabric.*\\.log",
				"TPCZoneControl.*\\.log", "serviceLog.*\\.txt", "msgTPCDeviceServer.*\\.log", "msgOptimizer.*\\.log" };
		String parentName = file.getParent();
		String fp = File.separator;
		String[] patterns = null;
		// Only data/log and device/log have latest-file rules; elsewhere this returns false.
		if (parentName.endsWith(fp + "data" + fp + "log"))
		{
			patterns = dataPatterns;
			isLatest = isLatestFileInThePattern(file, patterns);
		} else if (parentName.endsWith(fp + "device" + fp + "log"))
		{
			patterns = devicePatterns;
			isLatest = isLatestFileInThePattern(file, patterns);
		}

		return isLatest;
	}

	public static boolean isLatestFileInThePattern(File file, String[] patterns)
	{
		boolean isLatest = false;
		for (int i = 0; i < patterns.length; i++)
		{
			Pattern p = Pattern.compile(patterns[i]);
			Matcher m = p.matcher(file.getName());
			if (m.find())
			{
				isLatest = true;
				String directory = file.getParent();
				// A file is latest when no other file matching the first pattern it matches is
				// newer; ".lck" files are ignored in that comparison and only the first matching
				// pattern is checked.
				Long lastModified = file.lastModified();
				File dir = new File(directory);
				File[] otherFiles = dir.listFiles();
				for (File otherFile : otherFiles)
				{
					Pattern p1 = Pattern.compile(patterns[i]);
					Matcher m1 = p1.matcher(otherFile.getName());
					if (m1.find())
					{
						if ((otherFile.lastModified() > lastModified) && !otherFile.getName().endsWith(".lck"))
						{
							isLatest = false;
							break;
						}
					}
				}
				break;
			}
		}
		return isLatest;
	}

	public static boolean isHeapDumpOrJavaCore(File file)
	{
		String[] patterns = { ".*heapdump\\..*\\.phd.*", "core\\..*\\.dmp.*", "javacore\\..*\\.txt", ".*\\.tpcdump\\.zip", ".*\\.cachedump" };
		boolean result = false;
		for (int i = 0; i < patterns.length; i++)
		{
			Pattern p = Pattern.compile(patterns[i]);
			Matcher m = p.matcher(file.getName());
			if (m.find())
			{
				result = true;
			}
		}
		return result;
	}

	/**
	 * Places message on screen output stream if printer flag is on.
	 * @param msg String - message to be displayed
	 */
	public static void printMessage(String msg)
	{
		if (printFlag)
		{
			System.out.println(msg);
		}
	}
}
