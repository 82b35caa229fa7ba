/*
 * Builds the HWN021614E TPCServerException for WWPNs that have no mappings on a storage system.
 * The single Object parameter takes either one StorageHardwareID or a HardwareIDCollection; in
 * both cases the WWPNs and the system name go to DiskMessageHelper, the error is traced on the
 * supplied LogTraceHelper, and the exception is returned, not thrown.
 */
package com.ibm.tpc.disk.common;

import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.control.util.HardwareIDCollection;
import com.ibm.tpc.disk.control.util.StorageHardwareID;

import java.util.ArrayList;

/**
 * Helper class for generating NAPI method Exceptions
 *
 */
public abstract class TPCExceptionHelper {

    /**
     * Generates an error message and returns a corresponding TPCServerException
     * 
     * @param pStorageHardwareIDOrHardwareIDCollection StorageHardwareID or HardwareIDCollection
     * @param pStorageSystem Storage subsystem name
     * @param mLTH LogTraceHelper
     * @return the HWN021614E exception for the WWPNs without mappings
     */
    public static TPCServerException generateHardwareIDsHaveNoMappingsException(
            final Object pStorageHardwareIDOrHardwareIDCollection, final String pStorageSystem, final LogTraceHelper mLTH) {
        TPCServerException mTPCServerException;
        // A single ID passes its one WWPN as the message insert.
        if (pStorageHardwareIDOrHardwareIDCollection instanceof StorageHardwareID) {
            mTPCServerException = DiskMessageHelper.getTPCServerException("HWN021614E",
                    ((StorageHardwareID) pStorageHardwareIDOrHardwareIDCollection).getWWPN(), pStorageSystem, mLTH);
            mLTH.traceError("No Privileges returned for the StorageHardwareID, it has no mappings.", mTPCServerException);
        } else {
            // Any argument that is not a StorageHardwareID is cast to HardwareIDCollection, so
            // another type fails with a ClassCastException; each list element is likewise cast to
            // StorageHardwareID.
            final ArrayList bStorageHardwareIDs = ((HardwareIDCollection) pStorageHardwareIDOrHardwareIDCollection).getStorageHardwareIDs();
            // The array matches the list size, so an empty collection gives a zero-length WWPN
            // array.
            final String[] bWWPNs = new String[bStorageHardwareIDs.size()];
            for (int i=0; i < bStorageHardwareIDs.size(); i++) {
                bWWPNs[i] = ((StorageHardwareID) bStorageHardwareIDs.get(i)).getWWPN();
            }
            mTPCServerException = DiskMessageHelper.getTPCServerException("HWN021614E", bWWPNs, pStorageSystem, mLTH);
            mLTH.traceError("No Privileges returned for the StorageHardwareCollection, it has no mappings.", mTPCServerException);
        }
        return mTPCServerException;
    }

}
