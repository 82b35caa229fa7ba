package com.ibm.srm.utils.logging;

import com.ibm.srm.utils.runtime.LivenessEvaluator;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class FileUtils {

	private static class FileTimestampPair implements Comparable<FileTimestampPair> {
		public long lastModified;
		public File file;
		
		public FileTimestampPair(File file) {
			this.file = file;
			// The timestamp is read once per file so the sort sees stable keys even if files
			// change during sorting.
			this.lastModified = file.lastModified();
		}
		
		@Override
		public int compareTo(FileTimestampPair ftPair) {
			long ts = ftPair.lastModified;
			
			// Reversed comparison so Arrays.sort puts the newest file first; equal timestamps keep
			// their input order.
			return (this.lastModified > ts ? -1 : (this.lastModified == ts ? 0 : 1));
		}
	}
	
	/**
	 * The sortByLastModified method sorts the files in-place in descending order based on their last modified time.
	 * @param files An array of files.  Note: the file array will be changed (i.e. sorted) by this method.
	 */
	public static void sortByLastModified(File[] files) {
		
		// A null array is left alone; an empty array sorts to nothing.
		if (files == null)
			return;
		
		FileTimestampPair[] ftPairs = new FileTimestampPair[files.length];
		for (int i = 0; i < files.length; i++) {
			ftPairs[i] = new FileTimestampPair(files[i]);
		}
		
		Arrays.sort(ftPairs);
		
		for (int i = 0; i < files.length; i++) {
			files[i] = ftPairs[i].file;
		}
	}
	
	/**
	 * Lists the contents of the specified directory; only lists files (not sub-directories).
	 * 
	 * @param dirName The name of the directory to list files.  If the directory is "logs/data" then the contents of the logs/data directory is returned but not the "date" sub-dir.
	 * @param fileNamePrefix The file name prefix to filter on.  Can be null to not filter based on the file name.
	 * @param sortByLastModified If true, the array of files is sorted by last modified descending (i.e. most recent first).
	 * @return An array of files.
	 */
	public static File[] listFiles(String dirName, final String fileNamePrefix, boolean sortByLastModified){
		
		// Returns null for a null or empty name; also null when the directory does not exist or
		// cannot be read.
		if (dirName == null || dirName.length() == 0)
			return null;

		File dir = new File(dirName);
		
		FileFilter filter = new FileFilter() {
			@Override
			public boolean accept(File file) {
				// A null or empty prefix accepts every non-directory entry.
				return (!file.isDirectory() && (fileNamePrefix == null || fileNamePrefix.length() <= 0 ||  file.getName().startsWith(fileNamePrefix)) );
			}			
		};
		
		File[] files = dir.listFiles(filter);
		
		if (files != null && sortByLastModified)
			FileUtils.sortByLastModified(files);
		
		return files;
	}
	
	/**
	 * Recursively returns all files under the given directory
	 * 
	 * @param directory to be searched for files recursively
	 * @return List of string containing the file paths. If no files are found this returns null.
	 */
	public static List<String> listFilesRecursively(File directory) {
		// Returns null rather than an empty list for a missing directory, a plain file, or a tree
		// with no files.
		if(directory == null || !(directory.exists()) || !(directory.isDirectory())) {
			return null;
		}
		
		List<String> fileList = new ArrayList<String>();
		
		File[] files = directory.listFiles();
		
		if(files != null && files.length > 0) {
			for (File file : files)
			{
				if (file.isFile())
				{
					fileList.add(file.getAbsolutePath());
				}
				else if (file.isDirectory())
				{
					List<String> subDirList = listFilesRecursively(file);
					if (subDirList != null && !subDirList.isEmpty())
					{
						fileList.addAll(subDirList);
					}
				}
			}
		}
		
		if (fileList.size() > 0)
		{
			return fileList;
		}
		else
		{
			return null;
		}
		
	}
	
	/**
	 * Lists the contents of the specified directory; limits to directories only (filters out files).
	 * 
	 * @param dirName The name of the directory to list files.  If the directory given is "logs/data" then the contents that is returned are "date" directories under the logs/data directory.
	 * @param dirNamePrefix The directory name prefix to filter on.  Can be null to not filter based on the name.
	 * @param sortByLastModified If true, the array of directories is sorted by last modified descending (i.e. most recent first).
	 * @return An array of directories.
	 */	
	public static File[] listDirectories(String dirName, final String dirNamePrefix, boolean sortByLastModified){
		
		if (dirName == null || dirName.length() == 0)
			return null;

		File dir = new File(dirName);
		
		FileFilter filter = new FileFilter() {
			@Override
			public boolean accept(File file) {
				// A null or empty prefix accepts every sub-directory.
				return (file.isDirectory() && (dirNamePrefix == null || dirNamePrefix.length() <= 0 ||  file.getName().startsWith(dirNamePrefix)) );
			}			
		};
		
		File[] dirs = dir.listFiles(filter);
		
		if (dirs != null && sortByLastModified)
			FileUtils.sortByLastModified(dirs);
		
		return dirs;		
	}
	
	/**
	 * Deletes files in the specified directory.
	 * 
	 * @param dirName The name of the directory.  If dirName is "logs/data" then only files directly under the "logs/data" directory are considered.
	 * @param fileNamePrefix Optional file name prefix.  Set to null to not filter based on the file name.
	 * @param retainRecent Number of recent files to retain; the rest are deleted.
	 */
	public static void deleteFiles(String dirName, final String fileNamePrefix, int retainRecent) {
		if (retainRecent < 0)
			retainRecent = 0;
		
		// Sorting is skipped when nothing is retained, because then every listed file is deleted
		// regardless of order.
		File[] files = FileUtils.listFiles(dirName, fileNamePrefix, retainRecent > 0);
		
		// For example, 5 files with retainRecent 3 deletes the two oldest, at indexes 3 and 4.
		if (files == null || files.length <= retainRecent)
			return;		// nothing left to do
		
		// Files are sorted descending by last modified time - there are files we want to delete now
		for (int i = retainRecent; i < files.length; i++) {
			try {
				// A failed delete returns false and is ignored, so leftover files are not
				// reported.
				files[i].delete();
			} catch (Throwable e) {
				// Ignore any errors
			}
		}
	}
	
	/**
	 * Deletes directories in the specified directory.
	 * 
	 * @param dirName The name of the directory.  If dirName is "logs/data" then only sub-directories immediately under "logs/data" are considered for deletion.
	 * @param dirNamePrefix Optional directory name prefix.  Set to null to not filter based on the name.
	 * @param retainRecent Number of recent directories to retain; the rest are deleted.
	 */	
	public static void deleteDirectories(String dirName, final String dirNamePrefix, int retainRecent) {
		if (retainRecent < 0)
			retainRecent = 0;
		
		File[] dirs = FileUtils.listDirectories(dirName, dirNamePrefix, retainRecent > 0);
		
		if (dirs == null || dirs.length <= retainRecent)
			return;		// nothing left to do
		
		// Directories are sorted descending by last modified time - there are directories we want to delete now
		for (int i = retainRecent; i < dirs.length; i++) {
			// A null filter deletes the whole sub-tree, including the directory itself.
			FileUtils.deleteRecursive(dirs[i], null, true);
		}
	}
	
	/**
	 * Recursively delete directories and files (files older then retentionPeriod) starting at the root directory specified.
	 * 
	 * @param rootDirName Starting root directory to recursively delete
	 * @param retentionPeriod Milliseconds to look back from now for file deletions ("now minus retentionPeriod" to "now").  
	 * { Specify 0 to delete all files; specify negative value to look forward for deletions ("now" to "now plus retentionPeriod").}
	 * @param deleteRootDirectory Specify true to delete the root directory at the end. 	
	 */
	public static void deleteRecursive(String rootDirName, final long retentionPeriod, boolean deleteRootDirectory) {
		FileFilter filter = new FileFilter() {
			@Override
			public boolean accept(File file) {
				// Directories are always accepted so recursion reaches the files inside; with
				// retentionPeriod 0 every file older than now qualifies.
				return (file.isDirectory() || file.lastModified() < System.currentTimeMillis() - retentionPeriod);
			}			
		};
		
		FileUtils.deleteRecursive(new File(rootDirName), filter, deleteRootDirectory);
	}	
	
	/**
	 * Recursively deletes directories and files starting at the root directory specified.
	 * 
	 * @param rootDir File to represent the root directory.
	 * @param filter Optional (can be null).  FileFilter to filter out directories and files.  FileFilter looks like:
     *      FileFilter filter = new FileFilter() {
	 *		  @Override
	 *        public boolean accept(File file) { 
     *        	return (file.isDirectory() || file.lastModified() < (System.currentTimeMillis() - ttlMS));
	 *  	  }			
	 *      };
	 * @param deleteRootDirectory Specify true to delete the root directory at the end. 
	 */
	public static void deleteRecursive(File rootDir, FileFilter filter, boolean deleteRootDirectory)
	{
		// A file or non-existent path falls through to a plain delete.
		if (rootDir.isDirectory())
		{
			File[] files = null;
			
			if (filter != null) {
				files = rootDir.listFiles(filter);
			}
			else {
				files = rootDir.listFiles();
			}
			
			if (files != null) {
				for (File file : files)
				{
					FileUtils.deleteRecursive(file, filter, true);
				}
			}
			
			// The directory delete fails silently if filtered-out files remain inside it.
			if (deleteRootDirectory) {
				try {
					rootDir.delete();
				} catch (Throwable e) {
					// Ignore any errors
				}
			}
		}
		else
		{
			try {
				rootDir.delete();
			} catch (Throwable e) {
				// Ignore any errors
			}
		}
	}
	
	/**
	 * Deletes the given file or all the subdirectories and files within the given directory.
	 * 
	 * @param dirOrFile The directory/file to delete all subdirectories and files.
	 * @param includingParentDirectory If the parent directory should be deleted too (only if all files in the parent directory can be deleted).
	 * (Ex: dirOrFile = "/opt/ibm/insightscenter/seedservices" and includingParentDirectory = false
	 * the seedservices dir will not be deleted but all the files and directories within the seedservices dir are removed.
	 * But if the parent directory is also to be removed: dirOrFile = "/opt/ibm/insightscenter/seedservices/0.9" and 
	 * includingParentDirectory = true, then the 0.9 directory as well as its parent directory seedservices, if empty, will both be deleted).
	 * 
	 * @return true if the directory (and all the sub-directories) were deleted successfully; Or if the directory is already empty
	 */
	public static boolean deleteRecursivelyAllYouCan(File dirOrFile, boolean includingParentDirectory) {
		if (dirOrFile == null) return false;
		if (includingParentDirectory) {
			// Look to see if this dirOrFile has a parent dir and its parent dir has a parent dir (and go from there)
			String pn = dirOrFile.getParent();
			// Parent handling applies only when the target is at least two levels below a root, so
			// a top-level directory is never removed as a parent.
			if (pn != null && !pn.equals(dirOrFile.getPath())) {
				File pd = new File(pn);
				pn = pd.getParent();
				if (pn != null && !pn.equals(pd.getPath())) {
					boolean ret = FileUtils.deleteRecursivelyAllYouCan(dirOrFile, false);
					if (ret) {
						// If there are no files in the parent directory delete it
						try {
							// The parent is deleted only if it is empty after removing the target;
							// list() returning null is treated as empty.
							String[] parentContains = pd.list();
							if (parentContains == null || parentContains.length == 0)
								pd.delete();
						} catch (Exception e) {
							// Ignore any errors
						}
					}
					return ret;
				}
			}
		}

		try {
			// A path that is already gone counts as success.
			if (!dirOrFile.exists())
				return true;
			if (!dirOrFile.isDirectory())
				return dirOrFile.delete();
			
			// Never delete a directory that has no parent (a root directory)
			String pn = dirOrFile.getParent();
			if (pn == null || pn.equals(dirOrFile.getPath()))
				return false;

			String[] subdirs = dirOrFile.list();	
			if(subdirs != null && subdirs.length > 0) {
				for (String subdir : subdirs) {
					try {
						File f = new File(dirOrFile, subdir);
						if (f.isDirectory()) {
							// Results of nested deletes are ignored; the final delete of this
							// directory reports whether everything went.
							FileUtils.deleteRecursivelyAllYouCan(f, false);
						} else {
							f.delete();
						}
					} catch (Exception e) {
						// Ignore any errors, move on the next file
					}
				}
			}
			// Now delete the directory itself
			return dirOrFile.delete();
		} catch (Exception e) {
			// May have failed to delete the file/folder (perhaps another process); simply return false
			return false;
		}
	}
	/**
	 * Deletes the given file or all the subdirectories and files within the given directory.
	 * 
	 * @param dirOrFileStr The directory/file name to delete all subdirectories and files.
	 * 
	 * @return true if the directory (and all the sub-directories) were deleted successfully; Or if the directory is already empty;
	 */	
	public static boolean deleteRecursivelyAllYouCan(String dirOrFileStr) {
		if (dirOrFileStr == null || dirOrFileStr.trim().length() == 0) return false;
		// The trimmed name is used, so surrounding spaces in the path are dropped.
		File dirOrFile = new File(dirOrFileStr.trim());
		return FileUtils.deleteRecursivelyAllYouCan(dirOrFile, false);
	}

	/**
	 * Removes the old log files from the sub-directories of the given directory based on the prefixes that are provided as parameters.
	 * 
	 * @param dirPath The path of the back_up directory.
	 * @param pLogPrefixes An array of production log prefixes.
	 * @param pLogsToKeep The no.of production logs to keep from back_up directory.
	 */
	public static void deleteFilesWithPrefix(String dirPath, String[] pLogPrefixes, int pLogsToKeep){
		// Keys are a concatenation of .files and .dir string using the value as its prefix.
		String dirKeySuffix = ".dir";
		String fileKeySuffix = ".file";
		
		FileFilter directoryFilter = new FileFilter() {
			@Override
			public boolean accept(File file) {
				boolean isADeviceDirectory = file.isDirectory();
				return isADeviceDirectory;
			}			
		};
		
		// Newest first; files with the same lastModified compare equal, so the TreeSet keeps only
		// one of them and the others are never deleted.
		Comparator<File> comparator = new Comparator<File>() {
			@Override
			public int compare(File o1, File o2) {
				long o1date = o1.lastModified();
				long o2date = o2.lastModified();
				
				if(o1date == o2date){
					return 0;
				}else if(o1date < o2date){
					return 1;
				}else{
					return -1;
				}
			}
		};
		
		File folder = new File(dirPath);
		File dir;
		
		// Returns the list of directory under back_up directory
		File directories[] =  folder.listFiles(directoryFilter);
		if (directories == null)
			return;
		
		for(int i=0; i<directories.length; ++i){
			dir = directories[i];
			// Throws NullPointerException when pLogPrefixes is null.
			Map<String,SortedSet<File>> mPrefixedLogLists = new HashMap<String,SortedSet<File>>(pLogPrefixes.length);
			String files[] = dir.list();// Returns the list of files in the current directory
			
			if(files != null && files.length > 0){
				for(String bLogDir : files)
					for(String bLogPrefix : pLogPrefixes) // Compare with all the possible log prefixes
						if(bLogDir.startsWith(bLogPrefix)){
							File crtFileOrFolder = new File(dir, bLogDir);
							if(crtFileOrFolder.isDirectory()){
								SortedSet<File> bPrefixedLogDirList = mPrefixedLogLists.get(bLogPrefix + dirKeySuffix); // bPrefixedLogDirList has the list of directories for a particular production log that matches prefix
								if(bPrefixedLogDirList == null){
									bPrefixedLogDirList = new TreeSet<File>(comparator);
								}
								bPrefixedLogDirList.add(crtFileOrFolder);
								mPrefixedLogLists.put(bLogPrefix + dirKeySuffix, bPrefixedLogDirList);
							}else{
								SortedSet<File> bPrefixedLogFileList = mPrefixedLogLists.get(bLogPrefix + fileKeySuffix); // bPrefixedLogFileList has the list of files for a particular production log that matches prefix
								if(bPrefixedLogFileList == null){
									bPrefixedLogFileList = new TreeSet<File>(comparator);
								}
								bPrefixedLogFileList.add(crtFileOrFolder);
								mPrefixedLogLists.put(bLogPrefix + fileKeySuffix, bPrefixedLogFileList);
							}
							// Each entry is counted under the first matching prefix only, so
							// prefix order in pLogPrefixes matters when prefixes overlap.
							break;
						}
				
				for(String string : mPrefixedLogLists.keySet()){
					SortedSet<File> bPrefixedLogList = mPrefixedLogLists.get(string);
					File[] bPrefixedLogs = bPrefixedLogList.toArray(new File[bPrefixedLogList.size()]);
					// A pLogsToKeep of 0 or less deletes every matching entry in each group.
					for(int i1=pLogsToKeep; i1<bPrefixedLogs.length;i1++){
						// deletes the production logs that are beyond the number of logs to be kept. 0, 1, 2, .. pLogsToKeep logs are kept. all the remaining logs are removed.
						FileUtils.deleteRecursivelyAllYouCan(bPrefixedLogs[i1], true);
					}
				}
			}
		}
	}
	
	/**
	 * Zip up the given input directory into the given target .zip file.
	 * 
	 * @param dir The input directory.
	 * @param zipFile The full path of the zip file to create
	 * @throws IOException
	 */
	public static void compressDirectory(String dir,String zipFile) throws IOException{
		
		if (dir == null || zipFile == null)
		{
			return ;
		}
		
		File directory = new File(dir);
		List<String> fileList = listFilesRecursively(directory);
		
		if (fileList == null || fileList.isEmpty())
		{
			return;
		}
		
		try (FileOutputStream fos = new FileOutputStream(zipFile);ZipOutputStream zos = new ZipOutputStream(fos)){
			for(String filePath: fileList){
				
				// Get relative name of the file.
				String name = filePath.substring(directory.getAbsolutePath().length()+1, filePath.length());
				ZipEntry zipEntry=new ZipEntry(name);
				zos.putNextEntry(zipEntry);
				
				try (FileInputStream fis = new FileInputStream(filePath)) {		
					byte[] buffer=new byte[1024];
					int length;
					while((length=fis.read(buffer))>0) {
						zos.write(buffer, 0, length);
					}
				}finally{
					// The entry is closed even when reading fails, so the stream stays consistent
					// before the exception propagates.
					zos.closeEntry();
				}
			}
		} catch (IOException e) {
			throw e;
		}catch (Throwable t) {
			// Non-IO throwables are handed to the liveness check and then rethrown as IOException,
			// so callers handle a single exception type.
			LivenessEvaluator.analyzeThrowable(t);
			throw new IOException(t);
		}	
	}
}
