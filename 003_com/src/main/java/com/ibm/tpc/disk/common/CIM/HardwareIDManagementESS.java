package com.ibm.tpc.disk.common.CIM;

import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.control.data.Token;
import com.ibm.tpc.disk.api.impl.DiskManagerConfigSvc;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.common.util.IDGenerator;
import com.ibm.tpc.disk.common.util.thread.DiskManagerTimeoutException;
import com.ibm.tpc.disk.control.StorageConfigurationPlugin;
import com.ibm.tpc.disk.control.util.StorageHardwareID;

import java.util.ArrayList;
import java.util.Vector;

import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.wbem.WBEMException;

/**
 * This class contains all ESS specific code to work with storage system hardware IDs.
 *
 */
public class HardwareIDManagementESS extends HardwareIDMangement {

    public HardwareIDManagementESS(StorageConfigurationPlugin pPlugin, CIMClientWrapper pCIMClient, CIMObjectPath pStorageSystem,
                                   String pStorageSystemID, Token pToken) {
        super(pPlugin, pCIMClient, pStorageSystem, pStorageSystemID, pToken);
    }

    /**
     * Creates the array of new StorageHardwareIDs. Additionally to the parent implementation the name may be changed to avoid
     * duplicate names on the  storage system.
     *
     * @param pWWPNs A list of WWPNs for these StorageHardwareIDs.
     * @param pHardwareIDNames The optional list of names for these StorageHardwareIDs.
     * @return The list of new StorageHardwareID objects.
     * @throws TPCServerException Thrown in the error case.
     */
    @Override
    public ArrayList<StorageHardwareID> createStorageHardwareIDs(ArrayList<String> pWWPNs, String[] pHardwareIDNames,
                                                                 CIMObjectPath pStorageClientSettingDataCOP,
                                                                 Vector<String> pAllExistingStorageHardwareIDs) throws TPCServerException {
        LogTraceHelper mLTH = LogTraceHelper.entry(
            cToken,
            this,
            "createStorageHardwareIDs",
            new Object[] { pWWPNs, pHardwareIDNames, pStorageClientSettingDataCOP, pAllExistingStorageHardwareIDs });
        ArrayList<StorageHardwareID> mStorageHardwareIDs = new ArrayList<StorageHardwareID>();
        try {
            // With no names given, one null slot per WWPN is created, so every hardware ID gets a
            // generated name in the loop below.
            if (pHardwareIDNames == null || pHardwareIDNames.length == 0) pHardwareIDNames = new String[pWWPNs.size()];

            // truncate names to avoid duplicates
            for (int i = 0; i < pHardwareIDNames.length; i++) {
                // Only names longer than 10 characters are cut at the first dot, so a dotted host
                // name keeps just its leading part.
                if (pHardwareIDNames[i] != null && pHardwareIDNames[i].length() > 10) {
                    int mPoint = pHardwareIDNames[i].indexOf(".");
                    if (mPoint != -1) pHardwareIDNames[i] = pHardwareIDNames[i].substring(0, mPoint);
                }

                int mMaxRetries = 0;
                // Each attempt draws new digits and is rechecked. After 1000 collisions the name
                // stays as it was and is passed on unchanged.
                while (mMaxRetries < 1000) {
                    boolean mFoundSame = false;
                    mMaxRetries++;
                    String mRandomNumber;
                    if (pHardwareIDNames[i] == null || pHardwareIDNames[i].length() == 0) {
                        mRandomNumber = IDGenerator.generateUniqueNumericString(0);
                    } else {
                        // Names over 7 characters become the first 3 characters, a dash, 3
                        // generated digits and the last 3 characters. For example "hostalpha"
                        // becomes "hos-123pha", 10 characters long.
                        if (pHardwareIDNames[i].length() > 7) { // Truncate Entry name
                            mRandomNumber = pHardwareIDNames[i].substring(0, 3) + "-" + IDGenerator.generateUniqueNumericString(3)
                                    + pHardwareIDNames[i].substring(pHardwareIDNames[i].length() - 3, pHardwareIDNames[i].length());
                        } else {
                            // A short name is kept as given when the check allows it at index i.
                            // Otherwise it gets 3 digits appended, and that candidate is checked
                            // again below.
                            if (checkAllowedUniqueStorageHardwareID(pHardwareIDNames[i], i, pHardwareIDNames, pAllExistingStorageHardwareIDs)) {
                                break;
                            } else {
                                mRandomNumber = pHardwareIDNames[i] + IDGenerator.generateUniqueNumericString(3);
                            }
                        }
                    }

                    // Index -1 checks the candidate against every name in the array and every
                    // existing ID. The slot is overwritten only on success.
                    mFoundSame = !checkAllowedUniqueStorageHardwareID(mRandomNumber, -1, pHardwareIDNames, pAllExistingStorageHardwareIDs);
                    if (!mFoundSame) {
                        pHardwareIDNames[i] = mRandomNumber;
                        break;
                    }
                }
            }
            mStorageHardwareIDs = super.createStorageHardwareIDs(pWWPNs, pHardwareIDNames, pStorageClientSettingDataCOP,
                pAllExistingStorageHardwareIDs);
        } finally {
            mLTH.exit(mStorageHardwareIDs);
        }

        return mStorageHardwareIDs;
    }

    /**
     * Redefined to retry getInstance, because the ESS sometimes returns an error for a StorageHardwareID instance although the
     * instance exists.
     *
     * @param pCOP The CIMObjectPath of the instance.
     * @return CIMInstance Returns the StorageHardwareID from the storage system. This represents the CIMInstance.
     * @throws DiskManagerTimeoutException If a timeout occurs during the CIMClient WBEM call.
     * @throws WBEMException If the getInstance call failed.
     * @throws TPCServerException In error cases. This exception may contain extended information.
     */
    @Override
    public CIMInstance retrieveCIMInstance(CIMObjectPath pCOP) throws DiskManagerTimeoutException, WBEMException {
        LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "retrieveCIMInstance", new Object[] { pCOP });
        CIMInstance mCIMInstance = null;
        try {
            int mRetries = DiskManagerConfigSvc.getIntConfigValue("Configuration.ESSGetInstanceRetries", 5);
            int mSleepTime = DiskManagerConfigSvc.getIntConfigValue("Configuration.ESSGetInstanceSleep", 1000);
            // If every attempt fails, the last attempt reaches the error branch and an exception
            // is thrown.
            for (int i = 0; i < mRetries; i++) {
                try {
                    // every WBEM error is retried after a sleep, up to the configured number of retries
                    mCIMInstance = cCimClient.getInstance(pCOP, false, true, null, mLTH);
                    break;

                } catch (WBEMException e) {
                    if (i < mRetries - 1) {
                        // The trace text names NOT_FOUND, but any WBEMException lands here.
                        mLTH.traceHigh("getInstance for " + pCOP + " returned CIM_ERR_NOT_FOUND");
                        Thread.sleep(mSleepTime);
                    } else {
                        TPCServerException bEx = DiskMessageHelper.getTPCServerException("HWN021515E", "getInstance",
                            cCimClient, e, e, mLTH);
                        mLTH.traceError("getInstance for " + pCOP + " failed", bEx);
                        throw bEx;
                    }
                }
            }

        } catch (InterruptedException e) {
            // An interrupted sleep is turned into a TPCServerException.
            throw DiskMessageHelper.getTPCServerException("HWN021503E", null, e, mLTH);
        } finally {
            mLTH.exit(mCIMInstance);
        }
        return mCIMInstance;
    }

}
