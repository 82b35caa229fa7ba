/*
 * Keeps copies of performance result zips and their summary.properties under a cache folder inside
 * dc-dir, laid out as cache/<sysId>/<zip name without .zip>/, and drains them on one background
 * thread. init must run before the first getInstance, because the constructor reads the dc-dir
 * property from the Properties that init stores. storeCacheEntry copies a result in only after
 * checkSpace accepts its size. The CacheUploader thread then repeatedly takes the oldest entry
 * from getOldestCacheEntry, uploads it and removes it with deleteCacheEntry. The thread ends on
 * requestStop, on the collector stop flag or on an interrupt.
 */
package com.ibm.srm.dc.runtime.sf;

import com.ibm.srm.dc.common.types.RuntimeConstants;
import com.ibm.srm.dc.common.util.StatsUtil;
import com.ibm.srm.dc.runtime.api.constants.RequestType;
import com.ibm.srm.dc.runtime.cache.ControllerService;
import com.ibm.srm.dc.runtime.logging.LoggerUtil;
import com.ibm.srm.dc.runtime.upload.client.UploadUtil;
import com.ibm.srm.utils.logging.ITracer;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Properties;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipFile;

/**
 * Manage the store and forward cache.
 *
 */
public class StoreAndForwardCache {

	private static final String CLASSNAME = StoreAndForwardCache.class.getSimpleName();
	private static final ITracer TRACER = LoggerUtil.getTracer();
	
	/**
	 * Created on the first getInstance call and reused afterwards; startCacheUpload also locks on
	 * it.
	 */
	private static StoreAndForwardCache SINGLETON;;
    /**
     * Written by startCacheUpload and read by stopCacheUpload and cacheUploadRunning, which may
     * run on other threads.
     */
    private volatile CacheUploader cacheUploader = null;
    private static Properties collectorServiceProperties = null;
    private String cacheDir;
    /**
     * Byte limits computed by init from megabyte arguments and compared in checkSpace.
     */
    private static long maxTotalSpaceBytes;
    private static long minFreeSpaceBytes;
	
    /**
     * Wrapper class for a cache entry that contains the summary.properties file and processed performance data zip
     */	
    public class CacheEntry {
		/**
		 * Filled by getOldestCacheEntry with the first and second file listed in an entry folder.
		 */
		private String zipFilePath;
		private String summaryFilePath;
	
		public String getSummaryFilePath() {
		    return summaryFilePath;
		}
		
		/**
		 * Sets summaryFilePath and is called only from getOldestCacheEntry.
		 */
		private void getSummaryFilePath(String cacheObj) {
		    summaryFilePath = cacheObj;
		}
		
		public String getZipFilePath() {
		    return zipFilePath;
		}
		
		private void setZipFilePath(String cachePath) {
		    zipFilePath = cachePath;
		}
	}
    
    /**
     * One upload thread to deplete the cache of stored files
     */
    static class CacheUploader implements Runnable {
        private final String CLASS = CacheUploader.class.getSimpleName();
        /**
         * Set in the finally block whenever run exits, by any path; once it is true,
         * cacheUploadRunning reports the uploader as finished so a new one can be started.
         */
        private boolean completed = false;
        /**
         * Volatile so that a requestStop call from another thread is seen by the loop condition.
         */
        private volatile boolean dcStopRequested = false;
        
        @Override
        public void run() {
            String method = "run";
            // Holds the outcome of the latest attempt and only decides whether a closing message
            // is logged; it stays true if no upload was tried.
            boolean success = true;
            // One thread group per run, passed to every upload call made during that run.
            ThreadGroup sendResultToDeviceServerThreadGroup = new ThreadGroup("SendResultToDeviceServerThreadGroup");
            
            try {
                TRACER.info(CLASS, method, "Starting S&F cache upload", new Object[]{});
                // The loop ends on interrupt, collector stop or requestStop; dcStopRequested also
                // selects the log message and is passed to the upload.
                while (!Thread.currentThread().isInterrupted() && !ControllerService.isCollectorStopRequested() && !dcStopRequested) {
                    
                    // When the cache is empty or the receiver is unreachable, the loop checks
                    // again after a second.
                    if (getInstance().isCacheEmpty() || !isDataRecevierReachable()) {
                        // An interrupt during this sleep throws InterruptedException, which the
                        // Throwable catch below takes, ending run with completed set.
                        Thread.sleep(TimeUnit.SECONDS.toMillis(RuntimeConstants.RETRY_WAIT_INTERVALS[0]));
                    } else {
                    	
                    	CacheEntry cacheEntry = getInstance().getOldestCacheEntry();
                        if (cacheEntry != null) {
                        	String summaryFilepath = cacheEntry.getSummaryFilePath();
                        	// Strips the file name to get the entry folder, e.g.
                        	// cache/SYS1/123/summary.properties gives cache/SYS1/123.
                        	String epWorkingDirPath = summaryFilepath.substring(0, summaryFilepath.lastIndexOf(File.separator));
							Properties props = StatsUtil.loadSummaryProps(epWorkingDirPath, TRACER);
                            success = UploadUtil.uploadPerformanceMonitorResult(epWorkingDirPath, dcStopRequested, sendResultToDeviceServerThreadGroup, RequestType.PERFORMANCE, props);
                            if (success) {
                                // The zip's parent is the same entry folder; it is removed only
                                // after a successful upload, so a failed upload leaves the entry
                                // to be tried again on a later pass.
                                if (!getInstance().deleteCacheEntry(new File(cacheEntry.getZipFilePath()).getParent())) {
                                    TRACER.error(CLASS, method, "Error deleting entry from cache, skipping cache depletion", new Object[]{});
                                    success = false;
                                }
                            } else {
                                TRACER.error(CLASS, method, "Error sending entry from cache, skipping cache depletion for now", new Object[]{});
                            }
                        } else {
                            // A null entry can mean getOldestCacheEntry has already deleted a bad
                            // folder; the loop moves straight on to its next check without
                            // sleeping.
                            TRACER.error(CLASS, method, "Error reading entry from cache, skipping cache depletion", new Object[]{});
                        }
                    }
                }
                
                if (success) {
                    if (dcStopRequested) {
                        TRACER.info(CLASS, method, "Stopping S&F cache upload because of DC shutdown requested", new Object[]{});
                    } else {
                        TRACER.info(CLASS, method, "S&F cache upload completed!", new Object[]{});
                    }
                }
            } catch (Throwable th) {
                // Also catches Throwables that getOldestCacheEntry rethrows after removing a
                // system folder; the uploader then stops until started again.
                TRACER.error(CLASS, method, "Unexpected Error during sample upload: ", th);
            } finally {
                completed = true;
            }
        }
        
        void requestStop() {
            dcStopRequested = true;
        }
    }
    
	/**
	* Initialize StoreAndForwardCache
	*
	*/	
    public static void init(Properties serviceProperty, long maxTotalSpaceByte, long minFreeSpaceByte) {
        collectorServiceProperties = serviceProperty;
        // Arguments are in megabytes, e.g. 500 becomes 500 * 1024 * 1024 = 524,288,000 bytes.
        maxTotalSpaceBytes = maxTotalSpaceByte * 1024 * 1024;
        minFreeSpaceBytes = minFreeSpaceByte * 1024 * 1024;
    }
    
	/**
	* Private constructor for StoreAndForwardCache
	*	
	*/	    
    private StoreAndForwardCache() {
        String method = "StoreAndForwardCache";
        // Requires init to have set collectorServiceProperties; mkdir creates only the last level,
        // so dc-dir itself must already exist.
        cacheDir = collectorServiceProperties.getProperty("dc-dir").concat(File.separator).concat("cache");
        File cDir = new File(cacheDir);
        if (!cDir.exists() && !cDir.mkdir()) {
        	TRACER.error(CLASSNAME, method, "Unable to create store and forward cache directory at " + cacheDir, new Object[]{});
        } 	
    }

	/**
	* Get the current instance of StoreAndForwardCache
	*
	* @return StoreAndForwardCache
	*/    
    public static StoreAndForwardCache getInstance() {
        if (SINGLETON == null) {
            SINGLETON = new StoreAndForwardCache();
        }
        return SINGLETON;
    }

	/**
	* Initializes the CacheUpload
	*
	*/        
    public static void initCacheUpload() {
        getInstance().startCacheUpload();
    }

	/**
	* Stops the CacheUpload
	*
	*/        
    public static void stopCacheUpload() {
        // Does nothing if no uploader has ever been started.
        if (getInstance().cacheUploader != null) {
            getInstance().cacheUploader.requestStop();
        }
    }
    
	/**
	* Checks if datareceiver is reachable by querying the server status
	*
	* @return 	true if the server status response contains status=200
	*			false else
	*/    
    public static boolean isDataRecevierReachable() {
        
        String response = null;
    	
        try
        {	         
        	//query server status          
        	response = ControllerService.getCloudClient().getServerStatus();
            //check response
        	if(response !=null && response.contains("status=200")) {
        		return true;
        	}
        	else
        		return false;
        } catch (Exception e) {                  	
        	return false;
        }
    }
    
	/**
	* Starts the CacheUploader
	*
	*/      
    private void startCacheUpload() {
        String method = "startCacheUpload";

        // The lock makes the running check and the thread start one step for concurrent callers;
        // SINGLETON is non-null here because initCacheUpload called getInstance first.
        synchronized (SINGLETON) {
            // A new uploader replaces the field only when none exists or the previous run has
            // finished.
            if (!cacheUploadRunning()) {
                TRACER.info(CLASSNAME, method, "Create and start new S&F cache upload Thread.", new Object[]{});
                cacheUploader = new CacheUploader();
                Thread cacheUploaderThread = new Thread(cacheUploader, "StoreAndForward_CacheUploader");
                cacheUploaderThread.start();
            } else {
                TRACER.info(CLASSNAME, method, "S&F cache upload already running!", new Object[]{});
            }
        }
    }

	/**
	* Checks if cache upload is running
	*
	* @return true if upload is currently running
	* 		  false else
	*/     
    public boolean cacheUploadRunning() {
        
    	if (cacheUploader != null)
    		TRACER.info(CLASSNAME, "cacheUploadRunning", "Uploader Status", new Object[]{cacheUploader.completed}); 
                		
        // True from creation until the run method reaches its finally block.
        return cacheUploader != null && !cacheUploader.completed;
    }
    
	/**
	* Checks if cache is empty
	*
	* @return true if cache is empty
	* 		  false else
	*/    
    public boolean isCacheEmpty() {
        String method = "isCacheEmpty";
        boolean isEmpty = true;
        
        // Only checks whether cacheDir has any child, so a system folder with no entries left
        // still counts as not empty.
        try (DirectoryStream<Path> dirStream = Files.newDirectoryStream(Paths.get(cacheDir))) {
            isEmpty = !dirStream.iterator().hasNext();
        } catch (IOException e) {
            TRACER.debug(CLASSNAME, method, "Got exception while listing cacheDir", e);
            // A listing failure, such as a missing directory, is reported as empty, so the
            // uploader just sleeps and checks again.
            isEmpty = true;
        }
 
        return isEmpty;
    }

	/**
	* Stores an entry from SummaryOutput within the given directory
	*
	* @return true if storing of the cache entry was successful
	* 		  false else
	*/  
	public boolean storeCacheEntry(String zipDir, String sysId) {
		String method = "storeCacheEntry";
        
        // Accepts names made of digits followed by the zip suffix, e.g. 123.zip but not a1.zip.
        FilenameFilter zipOutputFilter = (directory, fileName) -> fileName.matches("[0-9]+.zip");
        FilenameFilter summaryOutputFilter = (directory, fileName) -> fileName.matches("summary.properties");        

        File[] zipOutFiles = new File(zipDir).listFiles(zipOutputFilter);
        File[] summaryOutFiles = new File(zipDir).listFiles(summaryOutputFilter);
                       
        // With no matching zip nothing is cached and the method still returns true.
        if (zipOutFiles != null && zipOutFiles.length > 0) { 
        	
        	ZipFile zip_file = null;
        	
        	//check available space
            try {
            	// Opening the zip makes an unreadable archive fail with IOException and return
            	// false before anything is copied.
            	zip_file = new ZipFile(zipOutFiles[0]);
            	
	            // The zip file length is passed as the space request in bytes.
	            if (!checkSpace(zipOutFiles[0].length())) {
	            	return false;
	            }
            } catch (IOException e) {
            	TRACER.error(CLASSNAME, method, "Exception while checking for available space", e);
            	return false;
            }
            finally
            {
            	//make sure to close zip_file
            	if(zip_file!=null)
					try {
						zip_file.close();
					} catch (IOException e) {}
            }
            
            //cache zip and summary properties
            String destFileName = zipOutFiles[0].getAbsolutePath().substring(zipOutFiles[0].getAbsolutePath().lastIndexOf(File.separator) + 1);
            
            final Path sourceZip = Paths.get(zipOutFiles[0].getAbsolutePath());
            // Requires a summary.properties in the same folder as the zip.
            final Path sourceSummary = Paths.get(summaryOutFiles[0].getAbsolutePath());
            
            try {//create the same directory in cacheDir
            	// For sysId SYS1 and 123.zip this builds cacheDir/SYS1/123.
            	String destDir = cacheDir.concat(File.separator).concat(sysId).concat(File.separator).concat(destFileName.split(".zip")[0]);
            	File dir = new File(destDir);
                Path destinationZip = Paths.get(destDir.concat(File.separator).concat(destFileName));
                final Path destinationSummary = Paths.get(destDir.concat(File.separator).concat("summary.properties"));
                
                // A new folder gets the summary first, then the zip. If mkdirs fails this
                // returns false without copying.
                if(!dir.exists()) {
                	boolean dirExist = dir.mkdirs();
                	if(dirExist) {
                		Files.copy(sourceSummary, destinationSummary);
                		Files.copy(sourceZip, destinationZip);
                	}
                	return dirExist;
                }
                //copy files to cache dir
                Files.copy(sourceZip, destinationZip);
                Files.copy(sourceSummary, destinationSummary);
                return true;
			} catch (IOException e) {
				TRACER.error(CLASSNAME, method, "Exception while copying files", e);
				return false;
			}
        }     
		return true;
	}
	
	public CacheEntry getOldestCacheEntry() {
		
		String method = "getOldestCacheEntry";
        
        File cdFile = new File(cacheDir);
		// Top-level children are per-system folders; the oldest by lastModified is chosen next.
		File[] files = cdFile.listFiles();

        if (files == null || files.length < 1) {
            TRACER.warning(CLASSNAME, method, "unexpectedly no matching files were found in cache dir",
                    new Object[] {});
            return null;
        }
        
        //sort by oldest
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        
        //system serial folder
        File ocDeviceFile = files[0];
        
        //process ID folders
        File[] processFiles = ocDeviceFile.listFiles();
        
		if (processFiles == null || processFiles.length < 1) {
			TRACER.warning(CLASSNAME, method, "unexpectedly no matching files were found in cache process dir",
			        new Object[] {});
			return null;
        }
		
        // Within the oldest system folder, the entry folder with the smallest lastModified is
        // taken.
        Arrays.sort(processFiles, Comparator.comparingLong(File::lastModified));
        
        File processDir = processFiles[0];
              
        TRACER.debug(CLASSNAME, method, "path of oldest cache entry: " + processDir.getAbsolutePath(), new Object[]{});

        CacheEntry ce = new CacheEntry();
        try {
            // An entry folder holding fewer than two files throws here and is handled by the
            // Exception catch below.
            ce.getSummaryFilePath(processDir.listFiles()[0].getAbsolutePath());
            ce.setZipFilePath(processDir.listFiles()[1].getAbsolutePath());
            return ce;
        } catch (Exception e) {
            TRACER.error(CLASSNAME, method,
                    "caught exception during deserialization, deleting bad cache entry: " + ocDeviceFile.getName(), e);
            // On failure only the bad entry folder is deleted, and its system folder once empty.
            deleteCacheEntry(processDir.getAbsolutePath());
        } catch (Throwable t) {
            TRACER.error(CLASSNAME, method,
                    "caught throwable during deserialization, rethrowing after deleting cache entry to avoid reoccurence: "
                            + ocDeviceFile.getName(),
                    t);
            // For any other Throwable the whole system folder is removed before rethrowing, so the
            // same entry is not picked again.
            deleteCacheEntry(ocDeviceFile.getAbsolutePath());
            throw t;
        }
        return null;
	}
	
    /**
     * Deletes the files directly inside path without recursing, then path itself, then its parent
     * if that is left empty. Returns whether path itself was deleted, which fails if it still
     * holds a subfolder.
     */
    public boolean deleteCacheEntry(String path) {
        boolean ret = false;
        TRACER.info(CLASSNAME, "deleteCacheEntry", "path", new Object[] { path });
        File dir = new File(path);
        for (File file : dir.listFiles()) {
            file.delete();
        }
        ret = dir.delete();
        TRACER.info(CLASSNAME, "deleteCacheEntry", "path", new Object[] { dir.getParentFile() });
        File parent = dir.getParentFile();
        // Removing an emptied system folder keeps getOldestCacheEntry from picking a folder with
        // no entries and lets isCacheEmpty return true.
        if (parent.exists() && parent.list().length == 0) {
            parent.delete();
        }
        return ret;
    }

	/**
	 * Needs both rules: free disk minus the request must exceed minFreeSpaceBytes, and the cache
	 * size plus the request must not exceed maxTotalSpaceBytes. Example: with 100 MB minimum free
	 * (104,857,600), 200,000,000 free and a 10,000,000-byte request, 190,000,000 passes; a
	 * 520,000,000-byte cache plus the request gives 530,000,000, above a 524,288,000 cap, so it
	 * returns false.
	 */
	private boolean checkSpace(long reqSpace) throws IOException {
		String method = "checkSpace";

		// The cache size is summed over all files under cacheDir on every call.
		long cacheSize = getDirSizeInBytes(cacheDir);
		File cDir = new File(cacheDir);
		long availSpace = cDir.getFreeSpace();
		boolean sufficientSpace = false;

		TRACER.debug(CLASSNAME, method, "cacheSize: " + cacheSize + ", reqSpace: " + reqSpace + ", availSpace: " + availSpace, new Object[] {});
		if (availSpace - reqSpace > minFreeSpaceBytes) {
			if ((cacheSize + reqSpace) <= maxTotalSpaceBytes) {
				sufficientSpace = true;
			} else {
				TRACER.error(CLASSNAME, method, "Storing new zip would exceed configured max cache size. "
								+ "Current cacheSize: " + cacheSize + " + reqSpace: " + reqSpace + " > maxTotalSpace: " + maxTotalSpaceBytes, new Object[] {});
			}
		} else {
			TRACER.error(CLASSNAME, method, "Not enough space in cache to store new zip. "
					+ "Current availSpace: " + availSpace + " - reqSpace: "	+ reqSpace + " < minFreeSpace: " + minFreeSpaceBytes, new Object[] {});
		}
		TRACER.info(CLASSNAME, method, "DISK_SPACE", new Object[] { sufficientSpace });
		return sufficientSpace;
	}
	
	private long getDirSizeInBytes(String dirPath) throws IOException {
		Path folder = Paths.get(dirPath);
		// Files.walk visits cacheDir and every level below it; only regular files add their
		// length.
		long size = Files.walk(folder)
						 .filter(p -> p.toFile().isFile())
						 .mapToLong(p -> p.toFile().length())
						 .sum();
		return size;
	}
}
