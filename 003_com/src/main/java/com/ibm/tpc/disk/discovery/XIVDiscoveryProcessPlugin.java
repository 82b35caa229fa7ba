/*
 * Specializes the generic disk discovery plugin for the device family named by XIVNAME when
 * reached through a CIMOM. Construction loads the CIMOM exclusion list. Device collection through
 * this path always ends with warning HWN021724W. Reported capabilities are narrowed so that access
 * assignment and removal follow expose-path support.
 */
package com.ibm.tpc.disk.discovery;

import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.disk.collection.DiskCIMProcessor;
import com.ibm.tpc.disk.common.log.LogTraceHelper;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class XIVDiscoveryProcessPlugin extends GenericDiscoveryProcessPlugin {

    public static final String XIVNAME = "IBM XIV";
    
    public XIVDiscoveryProcessPlugin(Request pRequest,
            Map pParameters, DiskCIMProcessor pDiskCIMProcessor) {
        super(pRequest, pParameters, pDiskCIMProcessor);
        LogTraceHelper mLTH = LogTraceHelper.entry(cRequest, 
                this, "XIVDiscoveryProcessPlugin", new Object[] {pRequest, pParameters});
        try {
            mLTH.objectCreation(XIVDiscoveryProcessPlugin.class.getName());
            cCIMOMExclusions = readCimomExclusion(mLTH);
        } finally {
            mLTH.exit(this);
        }
    }
    
    @Override
    @SuppressWarnings("rawtypes")
    public List collectDeviceData(String pObjectManagerID,
    		String pCIMOMVersion, boolean extraInfo, HashSet filterInfo, String filterType)
        throws DiscoveryException {
        final String mMethodName = "collectDeviceData";
        LogTraceHelper mLTH = LogTraceHelper.entry(cRequest, 
                this, mMethodName, new Object[] {pObjectManagerID});
        // The exception is thrown unconditionally, with the first CIMOM element (the service URL)
        // and a device-type label as message inserts; the finally block still traces the exit.
        try {
            // no results, report HWN021724W
            throw new DiscoveryException(
                    "", "HWN021724W", new String[]{((String[])cParameters.get("CIMOM"))[0], "XIV"});
        } finally {
            mLTH.exit(null);
        }
    }
    
    @Override
    protected Capabilities correctCapabilities(StorageDeviceData pData) {
        // The capabilities object from pData is changed in place and returned. Example: with
        // expose path unsupported and assign and remove both true, both end up false. With expose
        // path supported, the values pass through unchanged.
        Capabilities mCapab =  pData.getCapabilities();
        // assign and remove is supported if same condition is in expose path true
        if (!mCapab.isExposePathSupported()) {
            mCapab.setAssignAccessSuported(false);
            mCapab.setRemoveAccessSupported(false);
        }
        return mCapab;
    }
}
