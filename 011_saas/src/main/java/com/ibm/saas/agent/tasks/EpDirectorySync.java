package com.ibm.saas.agent.tasks;

import com.ibm.saas.agent.Collector;
import com.ibm.saas.agent.KeepInContactWithDeviceServer;
import com.ibm.saas.agent.logging.LogWrapper;
import com.ibm.tpc.saas.request.CompressUtil;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.io.FileUtils;

/**
 * Execute this task periodically to transfer updated files in a given EP data directory
 * back to the device server.
 * 
 */
public class EpDirectorySync implements Runnable {

    public static final String CLASS_NAME = EpDirectorySync.class.getName();
    
    private String relativeSynchDir = null;

    private File epDir = null;

    private File synchDir = null;

    private Long lastCheck = null;

    /**
     * @param relativeEpDir synchronizes entire directory.
     */
    public EpDirectorySync(String relativeEpDir) {
        // The directory is resolved once here, so later changes to the working directory are not
        // picked up by this task.
        epDir = new File(EPTaskUtil.getWorkingDirectory(relativeEpDir));
        // Only the "events" subdirectory is synchronized, and this relative path is also the
        // destination name passed to the device server.
        relativeSynchDir = relativeEpDir + File.separator + "events";
        synchDir = new File(epDir, "events");
    }

    /**
     * Locates any files within the path that have changed since the last run.
     * Bundles up the updated files and ships them to the device server.
     */
    @Override
    public void run() {

        final String method = "run";
        LogWrapper.entry(CLASS_NAME, method);

        // The first run only sets the baseline, so files already present when the task starts are
        // never sent.
        if (lastCheck == null) {
            // first time -- record the baseline
            lastCheck = System.currentTimeMillis();
        } else {
            try {

                // get the list of files to check in EPTask-specific directory
                String[] files = synchDir.list();

                // list() returns null when the events directory does not exist yet or cannot be
                // read, and then the run does nothing.
                if (files != null) {

                    // files that should be synchronized with device server
                    Set<String> updatedFileList = new HashSet<String>();

                    for (String currFilePath : files) {
                        File currFile = new File(synchDir, currFilePath);
                        // Only regular files directly inside the directory are checked, so
                        // subdirectories are never sent.
                        if (currFile.isFile()) {
                            if (FileUtils.isFileNewer(currFile, lastCheck)) {

                                // modified since last check
                                updatedFileList.add(currFilePath);
                            }
                        }
                    }

                    // The new baseline is taken after the scan but before sending, so a failed
                    // send does not resend the same files on the next run.
                    lastCheck = System.currentTimeMillis();

                    if (updatedFileList.size() != 0) {

                        // zip up the files
                        byte[] zip = CompressUtil.zipFiles(updatedFileList, synchDir);

                        // send zip to device server to store in Adapter-specific EP data directory
                        long contactTime = System.currentTimeMillis();
                        Collector.getDeviceServerAccessor().getCollectorService().putEpFiles(zip, relativeSynchDir);
                        KeepInContactWithDeviceServer.justContacted(contactTime);
                    }
                }
            } catch (Throwable t) {
                if(t instanceof SecurityException)   {
                    
                }

                // Every failure, including errors, is logged and swallowed so the scheduled task
                // keeps running.
                LogWrapper.exception(getClass().getName(), "run", t);
            }
        }

        LogWrapper.exit(CLASS_NAME, method);

    }

}
