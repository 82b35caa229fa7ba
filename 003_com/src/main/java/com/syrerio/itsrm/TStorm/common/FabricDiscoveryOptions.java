package com.syrerio.itsrm.TStorm.common;

import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.logging.TraceLogger;

/** 
 * Holds the fabric discovery options: the default community string and the scan timeout.
 */
public class FabricDiscoveryOptions
{
    /**
    * Scan timeout
    */
    private int scanTimeout;
    /**
     * Holds the raw timeout text. It is null until the timeout is parsed or set.
     */
    private String scanTimeoutStr;

    /**
    * Default community string
    */
    private String defaultCommunityStr;
    
    /**
     * Constructor; parses a comma-separated "community,timeout," options string.
     */
    public FabricDiscoveryOptions(String options)
    {
        // A timeout is read only when a second comma follows it. Given "public,30", the timeout
        // stays 0 and the string stays null. A non-numeric value throws NumberFormatException.
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(FabricDiscoveryOptions.class.getName(), "FabricDiscoveryOptions", "options");
        }
        this.scanTimeout = 0;
        this.defaultCommunityStr = "";
        
        if ( !Util.isEmpty(options) ) {
            int firstSeparator = options.indexOf(',');
            if (firstSeparator != -1) {
                this.defaultCommunityStr = options.substring(0, firstSeparator);
                int secondSeparator = options.indexOf(',', firstSeparator+1);
                if (secondSeparator != -1) {
                    scanTimeoutStr = options.substring(firstSeparator+1, secondSeparator);
                    if (Util.isEmpty(scanTimeoutStr)) {
                        this.scanTimeout = 0;
                    }
                    else {
                        this.scanTimeout = Integer.parseInt(scanTimeoutStr);
                    }
                }
            }
        }
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(FabricDiscoveryOptions.class.getName(), "FabricDiscoveryOptions");
        }        
    }
    
    /**
     * Set the scan timeout.
     *
     * @param limit the timeout, as a String
     */
    public void setScanTimeout(String limit)
    {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(FabricDiscoveryOptions.class.getName(), "setScanLimit", "limit");
        }
        this.scanTimeoutStr = limit;
        if (Util.isEmpty(limit)) {
            this.scanTimeout = 0;
        }
        else {
            // Throws NumberFormatException for non-numeric text; in that case the raw string has
            // already been stored.
            this.scanTimeout = Integer.parseInt(limit);
        }
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(FabricDiscoveryOptions.class.getName(), "setScanTimeout");
        }
    }
    
    public int getScanTimeout()
    {
        return this.scanTimeout;
    }
    
    public String getScanTimeoutString()
    {
        return this.scanTimeoutStr;
    }
    
    /**
     * Set the default community string
     *
     * @param comm default community string
     */
    public void setDefaultCommunity(String comm)
    {
        this.defaultCommunityStr = comm;
    }
    
    public String getDefaultCommunity()
    {
        return this.defaultCommunityStr;
    }
    
    /**
     * Get the options string. It contains the default community string and the
     * scan timeout information.
     *
     * @return the String concatenated with community string and scan timeout
     */
    public String getOptionsString()
    {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(FabricDiscoveryOptions.class.getName(), "getOptionsString", "");
        }
        StringBuffer opString = new StringBuffer();
        // A null community is written as the text "null".
        opString.append(this.defaultCommunityStr + ',');
        // Produces "community,timeout,," when a timeout is set, or "community,,," when it is 0, so
        // a timeout of 0 is never written out.
        if (scanTimeout != 0) {
            opString.append(this.scanTimeoutStr + ',');
        } else {
            opString.append(',');
        }
        opString.append(',');                        
        
        String traceResult = opString.toString();
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(FabricDiscoveryOptions.class.getName(), "getOptionsString", traceResult);
        }
        return traceResult;
    }
}
