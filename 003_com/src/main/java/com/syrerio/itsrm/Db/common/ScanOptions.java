package com.syrerio.itsrm.Db.common;

import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.logging.TraceLogger;

/** RDBMS Scan Options */
public class ScanOptions {
    /**
     * Limit of the Scan
     */
    private String scanLimitString;
    
    /**
     * Limit of the Scan
     */
    private int scanLimitNumber;
    
    /**
     * Collect table extent info
     */
    private boolean scanExtents;
    
    /**
     * Execute the runstats command
     */
    private boolean scanRunstats;
    
    /**
     * Constructs a scan options object
     */
    public ScanOptions(String options) {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(ScanOptions.class.getName(), "ScanOptions",
                              "options");

        scanLimitNumber = 0;
        scanExtents = false;
        scanRunstats = false;
        // A single space is the default limit string and is what getScanLimitString returns when
        // no options are given.
        scanLimitString = " ";
        if (!Util.isEmpty(options)) {
            // three pieces separated by commas
            // first is string that can be int, empty or may contain
            // just a space
            // second is Y or N
            // third is Y or N
            int separatorIndex = options.indexOf(',');
            if (separatorIndex != -1) {
                // A comma as the last character makes charAt throw
                // StringIndexOutOfBoundsException; any letter other than Y counts as false.
                scanExtents = options.charAt(separatorIndex + 1) == 'Y';
                int bozoIndex = options.indexOf(',', separatorIndex + 1);
                if (bozoIndex != -1) {
                    scanRunstats = options.charAt(bozoIndex + 1) == 'Y';
                }
            } else {
                // no comma so whole thing is limit
                separatorIndex = options.length();
            }
            
            // get the substring before the ','
            scanLimitString = options.substring(0, separatorIndex);
            
            // A limit part that is empty, or only a space if isEmpty treats it so, gives 0; other
            // non-numeric text throws NumberFormatException.
            if (Util.isEmpty(scanLimitString)) {
                scanLimitNumber = 0;
            } else {
                scanLimitNumber = Integer.parseInt(scanLimitString);
            }
        }
        
        if (TraceLogger.enableTrace)
            TraceLogger.exit(ScanOptions.class.getName(), "ScanOptions");
    }

    /** 
     * Set the scan limit. This sets limit for both number and string.
     * @param limit the limit 
     */
    public void setScanLimit(String limit) {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(ScanOptions.class.getName(), "setScanLimit",
                              "limit");

        scanLimitString = limit;
        // The raw string is kept even when it is empty, while the number falls back to 0.
        if (Util.isEmpty(limit)) {
            scanLimitNumber = 0;
        } else {
            scanLimitNumber = Integer.parseInt(limit);
        }

        if (TraceLogger.enableTrace)
            TraceLogger.exit(ScanOptions.class.getName(), "setScanLimit");
    }

    /** 
     * Get the scan limit.
     * @return limit number
     */
    public int getScanLimit() {
        return scanLimitNumber;
    }

    /** 
     * Get the scan limit string. This is like getScanLimit
     * except it may also return a string with a space.
     * @return limit
     */
    public String getScanLimitString() {
        return scanLimitString;
    }

    /** 
     * Set the scan extents.
     * @param state true or false
     */
    public void setScanExtents(boolean state) {
        scanExtents = state;
    }

    /** 
     * Get the scan extents.
     * @return true or false
     */
    public boolean getScanExtents() {
        return scanExtents;
    }

    /** 
     * Set the scan runstats.
     * @param state true or false
     */
    public void setScanRunstats(boolean state) {
        scanRunstats = state;
    }

    /** 
     * Get the scan runstats.
     * @return true or false
     */
    public boolean getScanRunstats() {
        return scanRunstats;
    }

    /** 
     * Returns the ScanOptions as a string.
     * @return the ScanOptions as a string
     */
    public String getOptionsString() {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(ScanOptions.class.getName(),
                              "getOptionsString", "");

        StringBuffer optionsString = new StringBuffer();

        // output scanLimitNumber then scanExtents and scanRunstats
        // output as Y or N for extent or runstats
        if (scanLimitNumber != 0) {
            // The stored string is written, not the number, so it must be the text that produced
            // scanLimitNumber.
            optionsString.append(scanLimitString);
        }
        if (scanExtents) {
            optionsString.append(",Y");
        } else {
            optionsString.append(",N");
        }
        if (scanRunstats) {
            optionsString.append(",Y");
        } else {
            optionsString.append(",N");
        }
        
        String traceResult = optionsString.toString();
        if (TraceLogger.enableTrace)
            TraceLogger.exit(ScanOptions.class.getName(),
                             "getOptionsString", traceResult);

        return traceResult;
    }
}
