/*
 * Asks the CIM server, through the wrapper held in the inherited cParams, for the storage extents
 * a volume is based on, and returns their IDs. The query is retried with a growing pause while it
 * comes back empty. If it is still empty, or the query fails, a TPCServerException is raised.
 */
package com.ibm.tpc.disk.collection;

import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.disk.common.CIM.VolumeManagement;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.common.util.thread.DiskManagerTimeoutException;
import com.ibm.tpc.disk.control.util.ConfigurationParameter;

import java.io.IOException;
import java.util.Vector;

import javax.wbem.WBEMException;
import javax.cim.CIMObjectPath;
import javax.wbem.CloseableIterator;

public class SubProbeVolumeDS extends SubProbeVolume {

    /**
     * Passes both arguments unchanged to SubProbeVolume.
     */
    public SubProbeVolumeDS(ConfigurationParameter pParams, VolumeManagement pVolumeManagement) {
        super(pParams, pVolumeManagement);
    }

    /**
     * retrieve extents associated to this volume
     * 
     * @param pVolume
     * @return IDs of the associated extents
     * @throws TPCServerException
     *             if no extents are returned after all retries
     */
    public Vector retrieveAssociatedExtents(CIMObjectPath pVolume) throws TPCServerException {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "retrieveAssociatedExtents", new Object[] { pVolume });
        Vector mExtents = new Vector();

        try {
            /*
             * Query the extents, retrying a limited number of times with an
             * increasing delay while none are returned.
             */
            int bMaxRetries = 5;
            // Counts queries made so far; the pause before each query is this count in seconds.
            int bRetryCount = 0;
            CloseableIterator mCIMExtents = null;

            // Gives at most six queries, with pauses of 0, 1, 2, 3, 4 and 5 seconds, up to about
            // 15 seconds in all; an interrupted sleep is ignored.
            do {
                try {
                    Thread.sleep((bRetryCount) * 1000);
                } catch (Exception bEx) {
                }
                // Closes the previous empty result before it is replaced.
                if (mCIMExtents != null) {
                    mCIMExtents.close();
                }
                mCIMExtents = (CloseableIterator) cParams.getCIMClientWrapper().associatorNames(pVolume, "CIM_BasedOn", "CIM_StorageExtent",
                        null, null, mLTH);
                bRetryCount++;
            } while (!mCIMExtents.hasNext() && (bRetryCount <= bMaxRetries));

            // An empty result after the last try means the device could not be reached.
            if (!mCIMExtents.hasNext()) {
                mCIMExtents.close();
                TPCServerException bEx = DiskMessageHelper.getTPCServerException("HWN021531E", cParams.getCIMClientWrapper().toString(),
                        cParams.getStorageSubsystemID(), mLTH);
                mLTH.traceError("No StorageExtents returned from CIMOM, Device is not reachable", bEx);
                throw bEx;
            } else {
                // Each object path is turned into its extent ID in the order the server returns
                // them.
                while (mCIMExtents.hasNext()) {
                    CIMObjectPath mCurObj = (CIMObjectPath) mCIMExtents.next();

                    String mCurExtentID = getExtentIDFromCIMObjectPath(mCurObj);
                    mExtents.add(mCurExtentID);
                }
            }
            mCIMExtents.close();
            return mExtents;
        } catch (WBEMException e) {
            mLTH.traceError("Internal error: WBEMException", e);
            throw DiskMessageHelper.getTPCServerException("HWN021515E", "associatorNames",
                    cParams.getCIMClientWrapper().toString(), e.toString(), e, mLTH);
        } finally {
            // Runs on every exit, so the trace records the list even when an exception is thrown,
            // possibly empty.
            mLTH.exit(mExtents);
        }
    }

}
