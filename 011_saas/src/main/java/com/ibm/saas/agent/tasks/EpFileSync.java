package com.ibm.saas.agent.tasks;

import com.ibm.saas.agent.Collector;
import com.ibm.saas.agent.KeepInContactWithDeviceServer;
import com.ibm.saas.agent.logging.LogWrapper;
import com.ibm.tpc.saas.request.CompressUtil;

import java.io.File;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.io.FileUtils;

/**
 * Execute this task periodically to transfer specific updated files in a given EP data directory
 * back to the device server.
 */
public class EpFileSync implements Runnable {

    public static final String CLASS_NAME = EpFileSync.class.getName();
    
    private String relativeEpDir = null;

    private File epDir = null;

    /**
     * Files found by prefix are added to this set on every run, so it grows and is changed in
     * place; the caller's set is modified.
     */
    private Set<String> relativePathToFilesToSync = null;
    
    private Set<String> runtimePrefixesToSync = null;

    private Long lastCheck = null;

    /**
     * @param relativeEpDir EP directory relative to the working directory
     * @param relativePathToFilesToSync synchronizes only these files (if modified) within this directory.
     * @param runtimePrefixesToSync synchronizes all files starting with these prefixes (if modified) inside this dir.
     */
    public EpFileSync(String relativeEpDir, Set<String> relativePathToFilesToSync, Set<String> runtimePrefixesToSync) {
        this.relativeEpDir = relativeEpDir;
        this.relativePathToFilesToSync = relativePathToFilesToSync;
        this.runtimePrefixesToSync = runtimePrefixesToSync;
        epDir = new File(EPTaskUtil.getWorkingDirectory(relativeEpDir));
    }

    /**
     * Locates any files within the path that have changed since the last run.
     * Bundles up the updated files and ships them to the device server.
     */
    @Override
    public void run() {

        final String method = "run";
        LogWrapper.entry(CLASS_NAME, method);

        // The first run only records the baseline, so files changed before the task started are
        // not sent.
        if (lastCheck == null) {
            // first time -- record the baseline
            lastCheck = System.currentTimeMillis();
        } else {
            try {

                // files that should be synchronized with device server
                Set<String> updatedFileList = new HashSet<String>();
                
                // gather list of all files specified by prefix
                for (String prefix : runtimePrefixesToSync) {
                  // Prefix matches are recomputed on each run so that files created while the EP
                  // runs are included.
                  relativePathToFilesToSync.addAll(getFilesWithPrefix(prefix));
                }

                // get list of all files to check in EPTask-specific directory specified relative to working root
                for( String currFilePath : relativePathToFilesToSync) {
                    File currFile = new File(epDir, currFilePath);
                    // Names that do not exist or are directories are skipped quietly.
                    if (currFile.isFile()) {
                        if (FileUtils.isFileNewer(currFile, lastCheck)) {

                            // modified since last check
                            updatedFileList.add(currFilePath);
                        }
                    }
                }

                // The baseline moves forward even if the zip or the send below throws, so those
                // changes are not retried.
                lastCheck = System.currentTimeMillis();

                if (updatedFileList.size() != 0) {

                    // zip up the files
                    byte[] zip = CompressUtil.zipFiles(updatedFileList, epDir);

                    // send zip to device server to store in Adapter-specific EP data directory
                    long contactTime = System.currentTimeMillis();
                    Collector.getDeviceServerAccessor().getCollectorService().putEpFiles(zip, relativeEpDir);
                    KeepInContactWithDeviceServer.justContacted(contactTime);
                }
            } catch (Throwable t) {
                // Failures are logged and swallowed so a scheduled executor does not cancel the
                // task.
                LogWrapper.exception(getClass().getName(), "run", t);
                
            }
        }

        LogWrapper.exit(CLASS_NAME, method);

    }

    /**
     * Get the list of all files in the epDir whose upper-cased name starts with the designated prefix.
     * @param prefix used to schedule synchronization
     * @return all matching regular files in the epDir
     */
    private Collection<? extends String> getFilesWithPrefix(String prefix) {

        // building a filtered list of all files starting with the prefix
        Set<String> filesWithPrefixList = new HashSet<String>();
        
        // get the list of all files to check in EPTask-specific directory
        String[] files = epDir.list();
        if (files != null) {
            for( String currFilePath : files) {
                // Only the file name is upper-cased, so a prefix matches only if it is given in
                // upper case; "ep" would never match.
                if (currFilePath.toUpperCase().startsWith(prefix)) {
                    File currFile = new File(epDir, currFilePath);
                    if (currFile.isFile()) {
                        filesWithPrefixList.add(currFilePath);
                    }
                }
            }
        }
        
        return filesWithPrefixList;
    }

}
