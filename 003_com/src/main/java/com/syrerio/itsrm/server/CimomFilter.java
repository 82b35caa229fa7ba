package com.syrerio.itsrm.server;

/*
 * Filters CIMOMs by OS type.
 * 
 */
class CimomFilter {
    static boolean isEmbeddedCimom(Napi2Cimom cimom) {
        return ((cimom.ipAddress != null) && 
                (cimom.serviceUrl.indexOf(cimom.ipAddress) > 0));
    }
    /*
     * Accepts CIMOMs of OS type 21 or 36, and embedded CIMOMs of OS type 25
     */
    public static boolean accept(Napi2Cimom cimom) {
        return (cimom.osType == 21 ||
                cimom.osType == 36 ||
                ((cimom.osType == 25) && isEmbeddedCimom(cimom)));
    }
}
