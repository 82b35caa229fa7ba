/*
 * Caches logging properties merged from two files and reloads them when either file changes.
 * getLoggingConfiguration loads them on the first call. On later calls it compares each file's
 * modification time with the time recorded at the last load, and rebuilds the merged set if either
 * file is newer. The method is synchronized, so the cached Properties and both timestamps change
 * together.
 */
package com.ibm.collector;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Properties;

import org.apache.commons.io.FileUtils;

public class LoggingConfigurationUtil {
    private File deviceServerLoggingConfigFile = null;
    /**
     * Stays -1 until the first successful load; the first call loads because the cache is null,
     * not because of this value.
     */
    private long deviceServerLoggingConfigFile_lastModified = -1;
    
    private File pmLoggingConfigFile = null;
    private long pmLoggingConfigFile_lastModified = -1;
    
    private Properties combinedLoggingConfiguration = null;
    
    public LoggingConfigurationUtil(File deviceServerLoggingConfigFile, File pmLoggingConfigFile) {
        this.deviceServerLoggingConfigFile = deviceServerLoggingConfigFile;
        this.pmLoggingConfigFile = pmLoggingConfigFile;
    }
    
    public synchronized Properties getLoggingConfiguration() throws FileNotFoundException, IOException {
        if (combinedLoggingConfiguration == null) {
            combinedLoggingConfiguration = loadLoggingConfiguration();
        } else if (
            FileUtils.isFileNewer(deviceServerLoggingConfigFile, deviceServerLoggingConfigFile_lastModified) ||
            FileUtils.isFileNewer(pmLoggingConfigFile, pmLoggingConfigFile_lastModified)
        ) {
            // FileUtils.isFileNewer returns false for a file that does not exist, so deleting a
            // file leaves the cached set in place.
            combinedLoggingConfiguration = loadLoggingConfiguration();
        }

        return combinedLoggingConfiguration;
    }
    
    private Properties loadLoggingConfiguration() throws FileNotFoundException, IOException {
        Properties combined = new Properties();
        
        combined.load(new FileReader(deviceServerLoggingConfigFile));
        
        Properties pmLogging = new Properties();
        pmLogging.load(new FileReader(pmLoggingConfigFile));
        
        // The PM file is loaded second, so on a duplicate key its value replaces the device server
        // one.
        combined.putAll(pmLogging);
        
        // The timestamps are stored only after both files have loaded. If either load throws, the
        // old cache and times stay, and the next call tries again.
        pmLoggingConfigFile_lastModified = pmLoggingConfigFile.lastModified();
        deviceServerLoggingConfigFile_lastModified = deviceServerLoggingConfigFile.lastModified();
        
        return combined;
    }
}
