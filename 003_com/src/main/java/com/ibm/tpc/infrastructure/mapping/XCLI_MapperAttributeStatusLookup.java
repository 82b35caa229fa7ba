/*
 * Translates disk status words from the device command line into the numeric operational-status
 * codes used here. A static table is filled once at class load, keyed in lower case, so lookups
 * ignore case. Any word not in the table gives "0".
 */
package com.ibm.tpc.infrastructure.mapping;

import java.util.HashMap;

public class XCLI_MapperAttributeStatusLookup {

    private static HashMap<String, String> diskAttributes = new HashMap<String, String>();

    private static final String DEFAULT_UNKNOWN_OP_STATUS = "0";
    
    private static final String XIV_DISK_OP_OK = "OK";
    private static final String XIV_DISK_OP_FAILED = "Failed";
    private static final String XIV_DISK_OP_PHASING_IN = "Phasing_In";
    
    private static final String TPC_DISK_OP_OK = "2";
    private static final String TPC_DISK_OP_FAILED = "6";
    private static final String TPC_DISK_OP_PHASING_IN = "8";
    
    static {
        diskAttributes.put(XIV_DISK_OP_OK.toLowerCase(), TPC_DISK_OP_OK);
        diskAttributes.put(XIV_DISK_OP_FAILED.toLowerCase(), TPC_DISK_OP_FAILED);
        diskAttributes.put(XIV_DISK_OP_PHASING_IN.toLowerCase(), TPC_DISK_OP_PHASING_IN);
    }
    
    public static String getDiskStatus(String xivStatus) {
        // xivStatus must not be null, because toLowerCase is called on it; for example "FAILED" or
        // "failed" both return "6", and "Degraded" returns "0".
        String status = diskAttributes.get(xivStatus.toLowerCase());
        return ((null == status) ? DEFAULT_UNKNOWN_OP_STATUS : status);
    }
    
}
