package com.ibm.srm.dc.common.util;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

public class TrackContactWithRestService {

    private final static long MAX_INTERVAL = 60000;
    private final static String  LAST_CONTACTED_FILE_NAME_REST = "LAST_CONTACTED_REST";
    /**
     * Stays null until initialize runs. Until then, justContacted only updates the in-memory time
     * and never touches a file.
     */
    private static File f_rest;
    private static long previousContactedTime = 0;

    /**
     * The marker file path is dcDir/log/LAST_CONTACTED_REST. The log directory is not created
     * here.
     */
    public synchronized static void initialize(String dcDir)
    {
        String dcLogDir = dcDir.concat(File.separator).concat("log").concat(File.separator);          
        f_rest = new File(dcLogDir, LAST_CONTACTED_FILE_NAME_REST);
    }       

    public  synchronized static void justContacted(long contactTime){
        
        long currentTimeMillis = System.currentTimeMillis();
        // A contact time in the future means the clock moved back. Updating anyway stops a large
        // stored previousContactedTime from blocking updates for good.
        boolean systemClockChangeDetected = (contactTime > currentTimeMillis);
                
        // only when the interval difference since the previous contact time is > the max interval will you update the file
        // This should prevent the file from not getting updated if System date is changed.
        if (systemClockChangeDetected || (contactTime - previousContactedTime) > MAX_INTERVAL) {
            previousContactedTime = contactTime;
            try
            {

                if (f_rest != null) {               
                    // Touching the file updates its modification time, which is the only record of
                    // the contact. The file's content is never written.
                    FileUtils.touch(f_rest);
                }

            }catch(IOException ioexp) {
                // failures to touch the marker file are ignored
            }catch(Throwable t) {
                // failures to touch the marker file are ignored
            }
        }     

    }
}
